/*
 * Lets the user pick a payment mode for a client's new order and stores the choice in shared
 * static order state. Payment mode names and ids are read from the local SQLite PAYMENT_MODE_TABLE
 * into parallel lists, and the names fill a spinner. The spinner is preselected from an earlier
 * save in this session, or else from the client's stored order entry. Its listener keeps the
 * chosen id in a field. Save copies that id into AddNewClientStat, replaces the session
 * order-entry list with one entry, and moves the parent activity's pager to item 3.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

import com.welvera.lightmob.AddClientDConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class AddClientNewOrderPaymentModeFragment extends  Fragment {

	Button btsave,back;

	ArrayList<StockReturntype_mob> prop;
	Spinner spPaymentMode;
	/**
	 * Kept parallel with payment_mode_id_arr: index i of each list describes the same table row,
	 * so a spinner position maps straight to an id.
	 */
	ArrayList<String> payment_mode_name_arr;
	ArrayList<String> payment_mode_id_arr;
	ArrayList<String> maxcredit_id_arr;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	ArrayAdapter<String> paymentmodeArrayAdapter;
	/**
	 * Id of the currently selected payment mode; the listener sets it, it becomes "0" when nothing
	 * is selected, and save copies it.
	 */
	String payment_mode_id = "";
	String[] selectionPosition;
	String Sh_id;
	int id;
	ArrayList<OrderEntry> oe;
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	RKRPavizhamSQLiteHelper dbtemp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_mode, container,false);
		
		btsave = (Button) view.findViewById(R.id.btsave);
		spPaymentMode = (Spinner) view.findViewById(R.id.spPaymentMode);
		back=(Button)view.findViewById(R.id.btnBack);

		prop = new ArrayList<StockReturntype_mob>();
		dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
		SharedPreferences prefs = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE);
		// Falls back to 0 when the key is absent, in which case the client id comes from the
		// client at AddNewClientStat.pos instead.
		id=prefs.getInt("id", 0);
		if(id!=0){
			Sh_id=String.valueOf(id);
		}else{
			Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		}
		selectionPosition = new String[1];
		prop.addAll(dbtemp.getMaxCreditLimit());

		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();

		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE"; // Retreive Payment
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode,
				null);
		if (cursor_payment_mode.moveToFirst()) {
			do {
				// Only the first row for each name (column 2) is kept, together with its id
				// (column 1), so names stay unique and the two lists stay the same length and
				// aligned.
				if (!payment_mode_name_arr.contains(cursor_payment_mode
						.getString(2))) {
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));

				}
			} while (cursor_payment_mode.moveToNext());
			Log.d("size", payment_mode_name_arr.size() + "");
		}
		cursor_payment_mode.close();
		DBHelper_Retrieve.close();

		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE"; // Retrieve max credit list
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
		if (cursor_max_mode.moveToFirst()) {
			do {
				// Collects column 1 of every row, with no removal of duplicates.
				maxcredit_id_arr.add(cursor_max_mode.getString(1));

			} while (cursor_max_mode.moveToNext());
		}
		cursor_max_mode.close();
		DBHelper_Retrieve.close();
		paymentmodeArrayAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, payment_mode_name_arr);
		spPaymentMode.setAdapter(paymentmodeArrayAdapter);

		spPaymentMode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						spPaymentMode.getSelectedItemPosition();
						// Position indexes the id list because the adapter was built from the
						// matching name list.
						payment_mode_id = payment_mode_id_arr.get(position)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

						payment_mode_id = "0";
					}
				});
		oe=new ArrayList<OrderEntry>();
		// A payment mode saved earlier in this session takes precedence over the one in the stored
		// order.
		if(!AddNewClientStat.orderentry_arr_statthree.isEmpty()){
			
			// Turns the saved id back into a spinner position by finding its index in the id list.
			spPaymentMode.setSelection(payment_mode_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree
					.get(0).getpaymentmode()));
		}else{
			dbm=new RKRPavizhamSQLiteHelper(getActivity());
			isTrue=dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe=dbm.getOrderEntry(Sh_id);
				// The literal string "null" marks a stored order without a payment mode; in that
				// case the spinner keeps its default position.
				if(!oe.get(0).getpaymentmode().equals("null")){
				spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe
						.get(0).getpaymentmode()));
				}
			}else{
				spPaymentMode.setSelection(0);
			}
		}
		back.setOnClickListener(new View.OnClickListener() {

			// Goes back to item 1 of the parent activity's pager.
			@Override
			public void onClick(View v) {
				((AddClientDConfirm) getActivity()).setPreviousItem(1, true);
			}
		});
		btsave.setOnClickListener(new View.OnClickListener() {					

			@Override
			public void onClick(View v) {
				// Publishes the choice through static fields that other steps of the client flow
				// can read.
				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0];
				Log.i("payment id...",AddNewClientStat.f_paymentmode);
				// Replaces the list rather than appending, so it holds only this entry. When the
				// fragment is rebuilt, that entry takes the branch at the isEmpty check.
				AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
				OrderEntry orderEntry = new OrderEntry();
				orderEntry.setpaymentmode(payment_mode_id);
				orderEntry.setMaxCredit(selectionPosition[0]);
				AddNewClientStat.orderentry_arr_statthree.add(orderEntry);
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());			

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								((AddClientDConfirm) getActivity()).setCurrentItem(3, true);
								dialog.cancel();
							}
						});
				alert.show();
			}
		});
		return view;
	}
}
