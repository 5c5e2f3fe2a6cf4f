/*
 * Lets the user choose a payment mode for the order in the add-client flow. onCreateView reads
 * PAYMENT_MODE_TABLE into parallel name and id lists that back the spinner, with names
 * deduplicated. It also reads column 1 of MAXCREDITLIST_TABLE into maxcredit_id_arr. The selection
 * listener keeps payment_mode_id in step with the spinner, and earlier input is restored from
 * AddNewClientStat.orderentry_arr_statthree first, otherwise from a stored order entry for Sh_id.
 * Save writes the id and selectionPosition[0] into AddNewClientStat, replaces
 * orderentry_arr_statthree with one entry, and on OK asks the host for item 4.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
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

import com.welvera.lightmob.AddClientConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class DistributorAddClientNewOrderPaymentModeFragment extends Fragment {

	Button btsave;
	RKRPavizhamSQLiteHelper dbtemp;
	ArrayList<StockReturntype_mob> prop;
	String[] selectionPosition;
	/**
	 * Index i of payment_mode_name_arr and payment_mode_id_arr refers to the same table row.
	 */
	ArrayList<String> payment_mode_name_arr, payment_mode_id_arr, maxcredit_id_arr;
	/**
	 * Stays "" until the spinner reports a selection, and goes back to "" when nothing is
	 * selected.
	 */
	String payment_mode_id="";
	Spinner spPaymentMode;
	Button back;
	boolean isTrue;
	ArrayList<OrderEntry> oe;
	int id;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;

	ArrayAdapter<String> paymentmodeArrayAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_payment_mode, container,
				false);

		btsave = (Button) view.findViewById(R.id.btsave);
		spPaymentMode = (Spinner) view.findViewById(R.id.spPaymentMode);
		back = (Button) view.findViewById(R.id.btnBack);

		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());

		// An id of 0 means none is stored, so the id comes from the order at AddNewClientStat.pos.
		id = this
				.getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getInt("id", 0);
		if (id != 0) {

			Sh_id = String.valueOf(id);

		} else {

			Sh_id = AddNewClientStat.basic_for_order
					.get(AddNewClientStat.pos).getSH_id();

		}

		selectionPosition = new String[1];

		prop.addAll(dbtemp.getMaxCreditLimit());

		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();

		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_payment_mode = db
				.rawQuery(selectQuery_payment_mode, null);
		if (cursor_payment_mode.moveToFirst()) {

			do {

				// Skip payment modes whose name is already listed
				if (!payment_mode_name_arr.contains(cursor_payment_mode
						.getString(2))) {

					// Name and id are added together so the lists stay aligned; a repeated name
					// keeps the id from its first row.
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));
				}

			} while (cursor_payment_mode.moveToNext());

			Log.d("size", "" + payment_mode_name_arr.size());

		}
		// The first helper is closed before a new one is opened for the second query.
		cursor_payment_mode.close();
		DBHelper_Retrieve.close();

		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
		if (cursor_max_mode.moveToFirst()) {

			do {

				// Collects column 1 of every row, including duplicates.
				maxcredit_id_arr.add(cursor_max_mode.getString(1));

			} while (cursor_max_mode.moveToNext());

		}
		cursor_max_mode.close();
		DBHelper_Retrieve.close();

		paymentmodeArrayAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, payment_mode_name_arr);
		spPaymentMode.setAdapter(paymentmodeArrayAdapter);

		spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				int pos_paymentmode = spPaymentMode.getSelectedItemPosition();
				// position indexes payment_mode_id_arr because the adapter lists
				// payment_mode_name_arr in the same order.
				payment_mode_id = payment_mode_id_arr.get(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				payment_mode_id = "";

			}
		});

		oe = new ArrayList<OrderEntry>();

		if (!AddNewClientStat.orderentry_arr_statthree.isEmpty()) {


			// Maps the saved id back to its spinner position through the id list.
			spPaymentMode
					.setSelection(payment_mode_id_arr
							.indexOf(AddNewClientStat.orderentry_arr_statthree
									.get(0).getpaymentmode()));

		} else {

			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
		 		oe = dbm.getOrderEntry(Sh_id);
				// The literal string "null" marks an unset payment mode, leaving the default
				// selection.
				if(!oe.get(0).getpaymentmode().equals("null")) {

					spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe
							.get(0).getpaymentmode()));
				}

			} else {

				spPaymentMode.setSelection(0);

			}

		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				((AddClientConfirm) getActivity()).setPreviousItem(2, true);
			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Stores whichever id the listener last recorded.
				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0];

				Log.i("payment id...", AddNewClientStat.f_paymentmode);

				// A fresh list replaces any earlier one, so reloads read its single entry at
				// get(0).
				AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
				OrderEntry b1 = new OrderEntry();
				b1.setpaymentmode(payment_mode_id);
				b1.setMaxCredit(selectionPosition[0]);
				AddNewClientStat.orderentry_arr_statthree.add(b1);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");

				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							// Asks the host for item 4 only after the user confirms.
							@Override
							public void onClick(DialogInterface di, int arg1) {
								((AddClientConfirm) getActivity())
										.setCurrentItem(4, true);
								di.cancel();
							}
						});

				alert.show();

			}
		});

		return view;

	}

}
