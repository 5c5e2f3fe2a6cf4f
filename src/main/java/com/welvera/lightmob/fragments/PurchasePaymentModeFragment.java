/*
 * Lets the user choose a payment mode for an order and keeps it in AddNewClientStat.
 * PAYMENT_MODE_TABLE fills the spinner through a name list and a parallel id list, and the
 * listener tracks the id of the current choice. The initial selection comes from the in-memory
 * orderentry_arr_statthree if present, else from the stored order entry for this Sh_id, else
 * position 0. Save writes the choice to AddNewClientStat and a new one-element order-entry list,
 * then a dialog moves PurchaseConfirm to page 3; back moves it to page 1.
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

import com.welvera.lightmob.PurchaseConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PurchasePaymentModeFragment extends Fragment {
	Button btsave, back;
	ArrayList<OrderEntry> oe;
	boolean isTrue;
	RKRPavizhamSQLiteHelper dbtemp, dbm;
	String Sh_id;
	/**
	 * Id of the selected payment mode, kept by the spinner listener and reset to empty when
	 * nothing is selected.
	 */
	String payment_mode_id = "";
	ArrayList<StockReturntype_mob> prop;
	Spinner spPaymentMode;
	ArrayList<String> payment_mode_name_arr, payment_mode_id_arr,
			maxcredit_id_arr;
	/**
	 * One-element holder whose value save copies into f_maxcredit and the order entry's max
	 * credit.
	 */
	String[] selectionPosition;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	ArrayAdapter<String> paymentmodeArrayAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater
				.inflate(R.layout.fragment_payment_mode, container, false);

		btsave = (Button) view.findViewById(R.id.btsave);
		back = (Button) view.findViewById(R.id.btnBack);
		spPaymentMode = (Spinner) view.findViewById(R.id.spPaymentMode);
		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		// Sh_id comes from the order's basic record at AddNewClientStat.pos, so pos must index
		// into basic_for_order.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		selectionPosition = new String[1];
		prop.addAll(dbtemp.getMaxCreditLimit());

		payment_mode_name_arr = new ArrayList<>();
		payment_mode_id_arr = new ArrayList<>();
		maxcredit_id_arr = new ArrayList<>();

		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);
		if (cursor_payment_mode.moveToFirst()) {
			do {

				// Payment modes are de-duplicated by name (column 2), keeping the id (column 1) of
				// the first row with that name.
				if (!payment_mode_name_arr.contains(cursor_payment_mode
						.getString(2))) {

					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));

				}

			} while (cursor_payment_mode.moveToNext());
			Log.d("size", "" + payment_mode_name_arr.size());

		}
		cursor_payment_mode.close();

		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
		if (cursor_max_mode.moveToFirst()) {
			do {

				// Column 1 of every MAXCREDITLIST_TABLE row is collected, without de-duplication.
				maxcredit_id_arr.add(cursor_max_mode.getString(1));

			} while (cursor_max_mode.moveToNext());

		}
		cursor_max_mode.close();
		// Both queries share one database handle, closed after the second cursor is done.
		db.close();

		paymentmodeArrayAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, payment_mode_name_arr);
		spPaymentMode.setAdapter(paymentmodeArrayAdapter);

		spPaymentMode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						spPaymentMode.getSelectedItemPosition();
						// The position argument indexes the id list, which matches the adapter's
						// name list entry for entry.
						payment_mode_id = payment_mode_id_arr.get(position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						payment_mode_id = "";
					}
				});

		oe = new ArrayList<OrderEntry>();
		// Precedence for the initial choice: a mode saved earlier in this session, then the stored
		// order entry, then the first mode.
		if (!AddNewClientStat.orderentry_arr_statthree.isEmpty()) {

			// Saved values are payment mode ids, so the position is found in the id list, not the
			// name list.
			spPaymentMode
					.setSelection(payment_mode_id_arr
							.indexOf(AddNewClientStat.orderentry_arr_statthree
									.get(0).getpaymentmode()));

		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {

				oe = dbm.getOrderEntry(Sh_id);
				// A stored mode of the literal text "null" is treated as no mode chosen and leaves
				// the spinner's default selection.
				if (!oe.get(0).getpaymentmode().equals("null")) {

					spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe
							.get(0).getpaymentmode()));

				}

			} else {

				spPaymentMode.setSelection(0);

			}
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((PurchaseConfirm) getActivity()).setPreviousItem(1, true);

			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0];
				Log.i("payment id...", AddNewClientStat.f_paymentmode);

				// A new list replaces any earlier one, so it always holds only the latest choice.
				AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
				OrderEntry b1 = new OrderEntry();

				b1.setpaymentmode(payment_mode_id);

				b1.setMaxCredit(selectionPosition[0]);

				AddNewClientStat.orderentry_arr_statthree.add(b1);

				final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface di, int arg1) {

						((PurchaseConfirm) getActivity()).setCurrentItem(3, true);
						di.cancel();
					}
				});
				alert.show();

			}
		});

		return view;
	}
}
