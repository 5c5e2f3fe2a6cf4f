/*
 * Lets the user pick a payment mode for the current shop's order and stores the choice in
 * AddNewClientStat before moving the host pager on. onCreateView loads distinct mode names and
 * their ids from PAYMENT_MODE_TABLE into parallel lists that back a spinner, and reads
 * MAXCREDITLIST_TABLE ids into another list. The initial selection comes from an entry saved
 * earlier in memory, else from the stored order entry for the shop, else the first item. Save
 * writes the chosen id into AddNewClientStat and a new one-element orderentry_arr_statthree. A
 * dialog then sends the host DepoConfirm to page 3, while Back sends it to page 1.
 */
package com.welvera.lightmob;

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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class DepoPaymentModeFragment extends Fragment {
	ArrayList<OrderEntry> oe;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve, dbtemp;
	ArrayAdapter<String> paymentmodeArrayAdapter;
	Spinner spPaymentMode;
	Button btsave, back;
	String payment_mode_id = "";
	ArrayList<String> payment_mode_name_arr;
	boolean isTrue;
	ArrayList<StockReturntype_mob> prop;
	ArrayList<String> payment_mode_id_arr, maxcredit_id_arr;
	SQLiteDatabase db;
	RKRPavizhamSQLiteHelper dbm;
	String Sh_id;
	/**
	 * Its single slot is what save stores as the max credit, both in f_maxcredit and in the saved
	 * entry.
	 */
	String[] selectionPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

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
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		selectionPosition = new String[1];

		prop.addAll(dbtemp.getMaxCreditLimit());

		payment_mode_name_arr = new ArrayList<String>();
		payment_mode_id_arr = new ArrayList<String>();
		maxcredit_id_arr = new ArrayList<String>();

		// Select All Query which is for Taking Payment Mode ID and Name only
		String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";

		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();

		Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode,
				null);

		// Names are de-duplicated, keeping the first id seen for each name. An id is only added
		// alongside its name, so both lists stay index-aligned with the spinner.
		if (cursor_payment_mode.moveToFirst()) {
			do {
				if (!payment_mode_name_arr.contains(cursor_payment_mode
						.getString(2))) {
					payment_mode_name_arr.add(cursor_payment_mode.getString(2));
					payment_mode_id_arr.add(cursor_payment_mode.getString(1));
				}
			} while (cursor_payment_mode.moveToNext());

			Log.d("size", "" + payment_mode_name_arr.size());

		}
		cursor_payment_mode.close();
		// Each of the two queries opens and closes its own helper.
		DBHelper_Retrieve.close();

		// Select All Query which is for Taking MaxCredit Limit Details
		String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";

		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();

		Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);

		if (cursor_max_mode.moveToFirst()) {
			do {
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

						// position indexes payment_mode_id_arr directly. This holds because the
						// adapter shows payment_mode_name_arr in the same order.
						payment_mode_id = payment_mode_id_arr.get(position)
								.toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						payment_mode_id = "";
					}

				});
		oe = new ArrayList<OrderEntry>();

		// A choice saved earlier in this session takes priority. indexOf gives -1 for an id not in
		// the list and Math.max turns that into 0, so a saved id missing from the table selects
		// the first item.
		if (!AddNewClientStat.orderentry_arr_statthree.isEmpty()) {

			spPaymentMode.setSelection(Math.max(0, payment_mode_id_arr
					.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0)
							.getpaymentmode())));
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());		
			// Otherwise the selection falls back to the order entry stored for this shop, if there
			// is one.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				
				oe = dbm.getOrderEntry(Sh_id);

				
				// The string "null" marks a stored entry without a payment mode. In that case the
				// spinner keeps its default selection.
				if(!oe.get(0).getpaymentmode().equals("null")){
					spPaymentMode.setSelection(Math.max(0, payment_mode_id_arr.indexOf(oe.get(0).getpaymentmode())));	
				}				
			} else {
				spPaymentMode.setSelection(0);
			}
		}

		// Moves the hosting DepoConfirm pager back to page 1; the cast requires this fragment to
		// live in DepoConfirm.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DepoConfirm) getActivity()).setPreviousItem(1, true);
			}
		});
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Saves whatever id the spinner listener last set, which is "" if
				// onNothingSelected ran.
				AddNewClientStat.f_paymentmode = payment_mode_id;
				AddNewClientStat.f_maxcredit = selectionPosition[0];

				Log.i("payment id...", AddNewClientStat.f_paymentmode);

				// A new list replaces the old one, so only the latest choice is kept, and a return
				// to this page restores it through the check above.
				AddNewClientStat.orderentry_arr_statthree = new ArrayList<OrderEntry>();
				OrderEntry b1 = new OrderEntry();
				b1.setpaymentmode(payment_mode_id);
				b1.setMaxCredit(selectionPosition[0]);

				AddNewClientStat.orderentry_arr_statthree.add(b1);

				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Declaration");
				// Pressing OK advances the host pager to page 3.
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								((DepoConfirm) getActivity()).setCurrentItem(3, true);

								dialog.cancel();

							}
						});

				alert.show();
			}
		});

		return view;
	}

	

}
