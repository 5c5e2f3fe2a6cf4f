/*
 * Loads payment modes and credit periods from the local SQLite tables into two spinners, restores
 * an earlier choice for the current shop, and on Save copies the chosen ids into AddNewClientStat.
 * The spinner listeners write the selected ids into fields (payment_mode_id and
 * selectionPosition). The Save handler reads only those fields, so what is stored is whatever the
 * spinners last reported. A choice is restored first from the in-memory orderentry_arr_statthree
 * left by an earlier Save, then from a stored order entry for the shop; otherwise the first item
 * of each list is selected.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

/**
 * Lets the user pick a payment mode and a maximum credit period for the current shop's order. When
 * Save is pressed, the choices are stored in AddNewClientStat for the final order save.
 */
public class DistributorPaymentModeFragment extends Fragment  {
	
	/**
	 * Id of the selected payment mode. It stays empty until the spinner reports a selection and is
	 * reset to empty when nothing is selected.
	 */
	String payment_mode_id = "";
	Button btsave;
	Spinner spPaymentMode, spMaxCredit;
	SQLiteDatabase db;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve,dbm,dbtemp; 
	ArrayList<StockReturntype_mob> prop;
	ArrayList<OrderEntry> oe;
	ArrayList<String> payment_mode_name_arr;
	ArrayList<String> payment_mode_id_arr;
	ArrayList<String> maxcredit_id_arr;
	ArrayAdapter<String>  paymentmodeArrayAdapter;
	/**
	 * One-element holder for the selected max credit id. The max credit listener writes it and
	 * Save reads it; it is null when nothing is selected.
	 */
	String[] selectionPosition;
	String Sh_id;
	boolean isTrue;
	
	
	public DistributorPaymentModeFragment() {
		// this is empty constructor
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_payment_mode, container, false);
		 btsave = (Button)view.findViewById(R.id.btsave);
		spPaymentMode = (Spinner)view.findViewById(R.id.spPaymentMode);
		spMaxCredit = (Spinner)view.findViewById(R.id.spMaxCredit);
		prop    =new ArrayList<StockReturntype_mob>();
		dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
		// Shop of the order being edited, taken from the entry at AddNewClientStat.pos in
		// basic_for_order; it is used below to look up a saved order entry.
		Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		selectionPosition = new String[1];
		prop.addAll(dbtemp.getMaxCreditLimit()); 
		
		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();

	    //select payment mode table
		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);
 		// looping through all rows and adding to list
		if (cursor_payment_mode.moveToFirst()) {
			do {
				// Rows are de-duplicated by name (column 2). The name and its id (column 1) are
				// added together, so both lists stay parallel and a spinner position indexes the
				// matching id; when two rows share a name, only the first row's id is kept.
				if (!payment_mode_name_arr.contains(cursor_payment_mode.getString(2))) {      
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));
	    		}
			} while (cursor_payment_mode.moveToNext());
			Log.d("size",""+payment_mode_name_arr.size());
		}
		cursor_payment_mode.close();
		DBHelper_Retrieve.close();
		//select max_credit table
		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
 		// looping through all rows and adding to list
		if (cursor_max_mode.moveToFirst()) {
			do {
					// Takes column 1 of every row with no de-duplication, so this list has one
					// entry per table row.
					maxcredit_id_arr.add(cursor_max_mode.getString(1));

			} while (cursor_max_mode.moveToNext());
		}
		cursor_max_mode.close();
		DBHelper_Retrieve.close();
				
		paymentmodeArrayAdapter = new ArrayAdapter<String> (getActivity(), android.R.layout.simple_list_item_1,payment_mode_name_arr);
	    spPaymentMode.setAdapter(paymentmodeArrayAdapter);
	    spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        	
	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            	
	            	int selectedPosition = spPaymentMode.getSelectedItemPosition();
	            	// Maps the spinner position to an id through the parallel list built above, so
	            	// the position is used rather than the displayed name.
	            	payment_mode_id = payment_mode_id_arr.get(position).toString();
                    }

	            @Override
	            public void onNothingSelected(AdapterView<?> parent) {
	            	payment_mode_id="";
	            }
	        });
	    // The credit periods are shown from prop, read from the same table in the same order as
	    // maxcredit_id_arr, so the chosen position indexes the id that Save stores.
	    spMaxCredit.setAdapter(new ArrayAdapter<StockReturntype_mob> (getActivity(), android.R.layout.simple_list_item_1,prop));
	    spMaxCredit.setVisibility(View.VISIBLE);
	    spMaxCredit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        	
	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            	selectionPosition[0] = maxcredit_id_arr.get(position);
                    }

	            @Override
	            public void onNothingSelected(AdapterView<?> parent) {
	            	selectionPosition[0]=null;
	            }
	        });
	    
	    
		oe=new ArrayList<OrderEntry>();
		// orderentry_arr_statthree is filled only by this page's Save, so a non-empty list means
		// the user already saved here, and those ids win over the database.
		if(!AddNewClientStat.orderentry_arr_statthree.isEmpty()){
			spPaymentMode.setSelection(payment_mode_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0).getpaymentmode()));
			spMaxCredit.setSelection(maxcredit_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0).getMaxCredit()));
			 
		}else{	  
			   dbm=new RKRPavizhamSQLiteHelper(getActivity());
				// Falls back to the shop's stored order entry; only its first row is read.
				isTrue = dbm.If_row_alreadyExists(Sh_id);
				if(isTrue)
				{
				
					oe=dbm.getOrderEntry(Sh_id);
					// A stored literal "null" string means no value was saved, so the spinner
					// keeps its default item. A max credit stored as null (the other payment
					// pages save none) counts the same.
					if(!oe.get(0).getpaymentmode().equals("null")){
							spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe.get(0).getpaymentmode()));
					}
		
					if(!String.valueOf(oe.get(0).getMaxCredit()).equals("null")){
						spMaxCredit.setSelection(maxcredit_id_arr.indexOf(oe.get(0).getMaxCredit()));
					}
		
				}
				else{
						// With no saved choice anywhere, the first payment mode and the first
						// credit period are shown.
						spPaymentMode.setSelection(0);
						spMaxCredit.setSelection(0);
				}
		
		}
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Publishes the choices for the final order save, then replaces
				// orderentry_arr_statthree with a single entry so that reopening the page restores
				// these ids.
				AddNewClientStat.f_paymentmode=payment_mode_id;
				AddNewClientStat.f_maxcredit=selectionPosition[0];
				
				Log.i("payment id...",AddNewClientStat.f_paymentmode);
				AddNewClientStat.orderentry_arr_statthree=new  ArrayList<OrderEntry>();	
				OrderEntry b1=new OrderEntry();
				b1.setpaymentmode(payment_mode_id);
				b1.setMaxCredit(selectionPosition[0]);
				AddNewClientStat.orderentry_arr_statthree.add(b1);
				
				// Only a confirmation: its OK button just closes the dialog, and nothing is
				// written to the database here.
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");
				
				
				alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di,int arg1) {
						
						di.cancel();
					}
			});	
				
			alert.show();
				
			}
		});

		
		return view;
	}

	

}
