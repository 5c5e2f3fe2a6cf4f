/*
 * Shows the payment-mode step of an order wizard. It loads payment modes from the local SQLite
 * tables into a spinner, restores the mode chosen earlier, and on save writes the choice into
 * static fields of AddNewClientStat before paging the host on. The spinner listener keeps
 * payment_mode_id in step with the selected row, and the save handler reads that field, so the
 * name list and the id list must stay index-aligned. For a new order (Ord_id "0") the earlier
 * choice comes from orderentry_arr_statthree; otherwise it is read from the stored order entry for
 * the client's Sh_id.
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

import com.welvera.lightmob.OrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PaymentModeFragment extends Fragment {
	Button btsave;
	Spinner spPaymentMode;
	SQLiteDatabase db;
	ArrayList<StockReturntype_mob> prop;
	/**
	 * Stays empty until the spinner reports a selection; save stores whatever value is here at
	 * that moment.
	 */
	String payment_mode_id = "";
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	ArrayList<String> payment_mode_name_arr;
	ArrayList<String> payment_mode_id_arr,maxcredit_id_arr;
	ArrayAdapter<String>paymentmodeArrayAdapter;
	RKRPavizhamSQLiteHelper dbm;
	RKRPavizhamSQLiteHelper dbtemp;
	String[] selectionPosition;
	ArrayList<OrderEntry> oe;
	String Sh_id;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_mode,  container, false);

		btsave=(Button)view.findViewById(R.id.btsave);

		spPaymentMode=(Spinner)view.findViewById(R.id.spPaymentMode);
		prop = new ArrayList<StockReturntype_mob>();
		// Id of the client at AddNewClientStat.pos, used below to look up that client's stored
		// order entry.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		selectionPosition = new String[1];
		prop.addAll(dbtemp.getMaxCreditLimit());

		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();
		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);

		if (cursor_payment_mode.moveToFirst()) {
			do {
				// Rows are deduplicated by name (column 2), and the id in column 1 is added only
				// with the first occurrence, so index i names the same mode in both lists. For
				// rows (5, "Cash") and (7, "Cash"), only id 5 is kept.
				if(!payment_mode_name_arr.contains(cursor_payment_mode.getString(2)))
				{
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));
				}
			} while (cursor_payment_mode.moveToNext());

			Log.d("size", ""+payment_mode_name_arr.size());
		}
		cursor_payment_mode.close();
		// The first connection is closed before a second helper opens the next table.
		db.close();
		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);

		if (cursor_max_mode.moveToFirst()) {
			do {
				// Column 1 of every MAXCREDITLIST_TABLE row is collected, with no deduplication.
				maxcredit_id_arr.add(cursor_max_mode.getString(1));
			} while (cursor_max_mode.moveToNext());
		}
		cursor_max_mode.close();
		db.close();
		// payment mode list from the local db
		paymentmodeArrayAdapter = new ArrayAdapter<String>(PaymentModeFragment.this.getActivity(), android.R.layout.simple_list_item_1, payment_mode_name_arr);
		spPaymentMode.setAdapter(paymentmodeArrayAdapter);

		//=======Mode of Payment==========

		spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// The adapter is built on payment_mode_name_arr, so position indexes
			// payment_mode_id_arr directly.
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				spPaymentMode.getSelectedItemPosition();
				// payment mode id according to the selected position
				payment_mode_id = payment_mode_id_arr.get(position).toString();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
				// Clearing the id makes a save with no selection store an empty payment mode.
				payment_mode_id = "";
			}

		});
		oe = new ArrayList<OrderEntry>();
		if(AddNewClientStat.Ord_id.equals("0"))
			{
			spPaymentMode.setSelection(0);
				if(!AddNewClientStat.orderentry_arr_statthree.isEmpty()){
					// indexOf maps the saved mode id back to its spinner row.
					spPaymentMode.setSelection(payment_mode_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0).getpaymentmode()));
				}
			}else{
				dbm = new RKRPavizhamSQLiteHelper(getActivity());
				oe = dbm.getOrderEntry(Sh_id);
				// The stored value is compared with the text "null". When it matches, the spinner
				// keeps its default row.
				if(!oe.get(0).getpaymentmode().equals("null")){
					spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe.get(0).getpaymentmode()));
				}
			}

		//=============Button For continue and Save ==========================

		btsave.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Save copies the choice into static fields and replaces orderentry_arr_statthree
				// with a fresh one-element list, which the new-order branch above reads when this
				// fragment is rebuilt.
				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0];
				Log.i("payment id...", AddNewClientStat.f_paymentmode );
					AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
					OrderEntry b1 = new OrderEntry();
					b1.setpaymentmode(payment_mode_id);
					b1.setMaxCredit(selectionPosition[0]);
					AddNewClientStat.orderentry_arr_statthree.add(b1);
					AlertDialog.Builder alert=new AlertDialog.Builder(PaymentModeFragment.this.getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Declaration");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface di, int arg1) {
							((OrderEntryConfirm)PaymentModeFragment.this.getActivity()).setCurrentItem(4, true);
							di.cancel();
						}

					});

					alert.show();
			}


		});

		return view;


	}

}
