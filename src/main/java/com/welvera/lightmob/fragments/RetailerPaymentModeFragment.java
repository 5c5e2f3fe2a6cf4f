/*
 * Lets the user pick a payment mode for the current order from a spinner filled from local SQLite
 * tables, and passes the choice to the rest of the order flow through static fields of
 * AddNewClientStat. onCreateView loads the modes and restores an earlier choice, first from
 * AddNewClientStat.orderentry_arr_statthree and otherwise from a stored order entry for the
 * current Sh_id, then wires the buttons. The host activity must be a RetailerConfirm, because both
 * buttons cast it to move between its items.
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
import com.welvera.lightmob.RetailerConfirm;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class RetailerPaymentModeFragment extends Fragment {
	Button btsave,back;
	/**
	 * payment_mode_id follows the spinner: the selection listener sets it to the chosen mode's id,
	 * or to "" when nothing is selected, and save copies it out.
	 */
	String payment_mode_id = "",Sh_id;
	/**
	 * payment_mode_name_arr and payment_mode_id_arr are parallel, so spinner item i has the id at
	 * index i of payment_mode_id_arr.
	 */
	ArrayList<String> payment_mode_name_arr, payment_mode_id_arr,maxcredit_id_arr;
	Spinner spPaymentMode;
	SQLiteDatabase db;
	RKRPavizhamSQLiteHelper dbm,dbtemp,DBHelper_Retrieve;
	ArrayAdapter<String> paymentmodeArrayAdapter;
	ArrayList<StockReturntype_mob> prop;
	ArrayList<OrderEntry> oe;
	boolean isTrue;
	/**
	 * Slot 0 is handed on as the max credit value on save; a new String array starts with that
	 * slot null.
	 */
	String[] selectionPosition;
	
	public RetailerPaymentModeFragment(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_mode, container, false);
		
		btsave=(Button) view.findViewById(R.id.btsave);
		spPaymentMode=(Spinner) view.findViewById(R.id.spPaymentMode);
		back=(Button) view.findViewById(R.id.btnBack);
		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		// AddNewClientStat.basic_for_order and AddNewClientStat.pos must already be set before
		// this view is created, or this lookup fails.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		
		selectionPosition = new String[1];
		
		prop.addAll(dbtemp.getMaxCreditLimit());
		
		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();
		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		// Column 1 of each row is read as the mode id and column 2 as its display name.
		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);
		if (cursor_payment_mode.moveToFirst()) {
			do {
				// keep only the first id for each distinct payment mode name
				if (!payment_mode_name_arr.contains(cursor_payment_mode.getString(2))) {
					// Example: rows (a,Cash), (b,Cash), (c,Card) give names [Cash, Card] and ids
					// [a, c].
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));
				}
				
			} while (cursor_payment_mode.moveToNext());
			Log.d("size", "" + payment_mode_name_arr.size());

		}
		cursor_payment_mode.close();
		// Each query closes its cursor and database before a new helper opens the next one.
		db.close();
		
		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
		if (cursor_max_mode.moveToFirst()) {
			do {
				// Every row's column 1 is kept, duplicates included.
				maxcredit_id_arr.add(cursor_max_mode.getString(1));

			} while (cursor_max_mode.moveToNext());

		}
		cursor_max_mode.close();
		db.close();
		
		paymentmodeArrayAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, payment_mode_name_arr);
		spPaymentMode.setAdapter(paymentmodeArrayAdapter);
		
		spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spPaymentMode.getSelectedItemPosition();
				// position indexes straight into the id list because the adapter was built on the
				// parallel name list.
				payment_mode_id = payment_mode_id_arr.get(position).toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				payment_mode_id = "";
			}
		});
		
		oe = new ArrayList<OrderEntry>();
		
		// An in-memory choice from an earlier save wins; the database is read only when there is
		// none.
		if(!AddNewClientStat.orderentry_arr_statthree.isEmpty()){
			// indexOf turns the saved id back into a spinner position.
			spPaymentMode.setSelection(payment_mode_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0).getpaymentmode()));
		}else{
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if(isTrue){
				oe = dbm.getOrderEntry(Sh_id);
				// A stored mode equal to the literal text "null" is skipped, so the spinner stays
				// at its default position.
				if(!oe.get(0).getpaymentmode().equals("null")){
					spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe.get(0).getpaymentmode()));
				}
			}else{
				// With no stored row for Sh_id, the first mode is selected.
				spPaymentMode.setSelection(0);
			}
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RetailerConfirm activity = (RetailerConfirm) getActivity();
		        // Back moves the host to item 1.
		        activity.setPreviousItem(1, true);
			}
		});
		
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0]; 
				
				Log.i("payment id...", AddNewClientStat.f_paymentmode);
				
				// A fresh list on every save means it holds exactly one entry, which the restore
				// step above reads as element 0.
				AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
				
				OrderEntry b1 = new OrderEntry();
				b1.setpaymentmode(payment_mode_id);
				b1.setMaxCredit(selectionPosition[0]);
				AddNewClientStat.orderentry_arr_statthree.add(b1);
				
				final AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");

				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di,
									int which) {
								RetailerConfirm activity = (RetailerConfirm) getActivity();
						        // OK moves the host to item 3 and then closes the dialog.
						        activity.setCurrentItem(3, true);
								di.cancel();
							}
						});

				alert.show();
			}
		});
		
		return view;
	}
	
}
