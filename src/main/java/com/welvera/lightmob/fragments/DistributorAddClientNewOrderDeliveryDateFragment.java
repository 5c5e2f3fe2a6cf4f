/*
 * Collects an order's delivery window and delivery mode for the add-client flow, keeping the
 * choices in static fields of AddNewClientStat for later steps to read. onCreateView fills a mode
 * spinner and a distributor spinner from helper.getDistributer(). It then restores earlier input,
 * first from AddNewClientStat.orderentry_arr_stattwo and otherwise from a stored order entry for
 * Sh_id. Tapping a date field opens DatePickerFragment, which writes through the outer class's
 * static fields. Save needs both date fields non-empty, records one OrderEntry, and on OK asks the
 * host for item 3; Back asks for item 1.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.AddClientConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DistributorAddClientNewOrderDeliveryDateFragment extends Fragment {

	RKRPavizhamSQLiteHelper dbtemp;
	DatabaseHelperAddClient helper;
	Button btsave, back;
	/**
	 * Static so the static nested DatePickerFragment can reach it; each onCreateView points it at
	 * the newest view.
	 */
	static EditText edtTxtFromDate;
	/**
	 * Holds the from date as yyyy-MM-dd, unlike the dd-MM-yyyy text shown in the field; save
	 * copies it to AddNewClientStat.f_fromdate.
	 */
	static String fromDate;
	/**
	 * A one-element array so the anonymous distributor listener can write to it.
	 */
	String[] selectionPosition;
	TextView tvdist;
	/**
	 * Distributor list backing distadapter in the same order, so a spinner position is also an
	 * index into this list.
	 */
	ArrayList<StockReturntype_mob> prop;
	String item;
	static EditText edtTxtToDate;
	Spinner deliverymode, spDistributor;
	static String toDate;
	boolean isTrue;
	ArrayList<OrderEntry> oe;
	int id;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_delivery_date,
				container, false);

		String[] stringarray = { "Company Direct", "Through Distributor" };

		selectionPosition = new String[1];

		deliverymode = (Spinner) view.findViewById(R.id.spDeliveryMode);
		spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
		tvdist = (TextView) view.findViewById(R.id.tvdist);
		back = (Button) view.findViewById(R.id.btnBack);
		// An id of 0 means none is stored in preferences, so the id is taken from the order at
		// AddNewClientStat.pos instead.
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
		btsave = (Button) view.findViewById(R.id.btsave);

		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		helper = new DatabaseHelperAddClient(getActivity());
		prop.addAll(helper.getDistributer());
		edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		final SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// These stay at today's date until a date is picked, or take the saved dates when the
		// fields below are filled from saved state. Save copies these values, not the field text.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		oe = new ArrayList<OrderEntry>();

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item,
				stringarray);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliverymode.setAdapter(spinnerArrayAdapter);

		ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(
				getActivity(), android.R.layout.simple_spinner_item, prop);
		distadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDistributor.setAdapter(distadapter);
		// In-memory input from an earlier save takes priority over the database.
		if (!AddNewClientStat.orderentry_arr_stattwo.isEmpty()) {

			// The saved entry holds the dd-MM-yyyy field text, while f_fromdate and f_todate hold
			// yyyy-MM-dd, so the two are restored separately.
			edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo
					.get(0).getfromdate());
			edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0)
					.gettodate());
			fromDate = AddNewClientStat.f_fromdate;
			toDate = AddNewClientStat.f_todate;

			// The literal string "null" marks an unset value. Any other non-numeric mode makes
			// parseInt throw.
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0)
					.getdeliverymode().equals("null")) {

				// A stored mode id of "0" or "1" is used directly as a spinner position. This
				// works because stringarray puts Company Direct at 0 and Through Distributor at 1,
				// matching the ids the listener writes.
				deliverymode.setSelection(Integer
						.parseInt(AddNewClientStat.orderentry_arr_stattwo
								.get(0).getdeliverymode()));

			}
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor()
					.equals("null")) {

				// The spinner selects the entry whose Srt_id matches. If several match, the last
				// one wins; if none match, the default position stays.
				for (int i = 0; i < prop.size(); i++) {
					if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
						spDistributor.setSelection(i);
					}
				}

			}

		} else {

			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// Falls back to a stored order entry for this Sh_id when nothing is held in memory.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {

				oe = dbm.getOrderEntry(Sh_id);
				// Here the field text and the static date strings take the same stored value.
				edtTxtFromDate.setText(oe.get(0).getfromdate());
				edtTxtToDate.setText(oe.get(0).gettodate());
				fromDate = oe.get(0).getfromdate();
				toDate = oe.get(0).gettodate();
				Log.i("val.....", oe.get(0).getdeliverymode());
				if (!oe.get(0).getdeliverymode().equals("")) {

					deliverymode.setSelection(Integer.valueOf(oe.get(0)
							.getdeliverymode()));

				} else {

					deliverymode.setSelection(0);

				}
				// "0", "null" or "" all mean no distributor, so the first entry is selected.
				if (oe.get(0).getDistributor().equals("0") || oe.get(0).getDistributor().equals("null") || oe.get(0).getDistributor().equals("")) {

					spDistributor.setSelection(0);

				} else {

					for (int i = 0; i < prop.size(); i++) {
						if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
							spDistributor.setSelection(i);
						}
					}

				}

			} else {
				
				// With no saved data the fields stay blank, so save refuses until both dates are
				// picked.
				edtTxtFromDate.setText("");
				edtTxtToDate.setText("");
				deliverymode.setSelection(0);
				spDistributor.setSelection(0);
			}

		}


		// Each selection writes the mode id and distributor into AddNewClientStat; save later
		// reads f_deliverymodeid and f_distributer from there.
		deliverymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				item = (String) deliverymode.getSelectedItem();
				if (item.equals("Company Direct")) {

					tvdist.setVisibility(View.INVISIBLE);
					spDistributor.setVisibility(View.INVISIBLE);
					// "0" marks no distributor, which matches the "0" check used when loading a
					// stored entry.
					AddNewClientStat.f_distributer = "0";
					AddNewClientStat.f_deliverymode = "Company Direct";
					AddNewClientStat.f_deliverymodeid = "0";

				} else if (item.equals("Through Distributor")) {

					tvdist.setVisibility(View.VISIBLE);
					spDistributor.setVisibility(View.VISIBLE);

					// This position indexes prop because distadapter lists prop in the same order.
					// An empty prop gives position -1, and the fields keep their values.
					int post = spDistributor.getSelectedItemPosition();
					if (post != -1) {
						AddNewClientStat.f_distributer = prop.get(post).getSrt_id();
						AddNewClientStat.f_deliverymode = "Through Distributor";
						AddNewClientStat.f_deliverymodeid = "1";
					}
					// The distributor listener is only set once Through Distributor is chosen, and
					// each pass through this branch replaces the previous listener.
					spDistributor
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {

									// pos indexes prop through the adapter's shared order.
									int pos = spDistributor
											.getSelectedItemPosition();
									selectionPosition[0] = prop.get(pos)
											.getSrt_id();
									AddNewClientStat.f_distributer = selectionPosition[0];
									AddNewClientStat.f_deliverymode = "Through Distributor";
									AddNewClientStat.f_deliverymodeid = "1";

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				tvdist.setVisibility(View.INVISIBLE);
				spDistributor.setVisibility(View.INVISIBLE);
			}
		});

		setListeners();

		return view;
	}

	/**
	 * Needs the views and back/btsave assigned first, which is why onCreateView calls it last.
	 */
	private void setListeners() {

		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The argument 1 tells the picker to write the from date; 2 below targets the to
				// date.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		edtTxtToDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			// Asks the host AddClientConfirm for item 1 through setPreviousItem.
			@Override
			public void onClick(View arg0) {

				((AddClientConfirm) getActivity()).setPreviousItem(1, true);
			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks the field text, not fromDate/toDate, because those always hold a date
				// (today by default).
				if (!edtTxtFromDate.getText().toString().equals("")
						&& !edtTxtToDate.getText().toString().equals("")) {

					// The static yyyy-MM-dd strings go to the f_ fields, while the OrderEntry
					// below gets the dd-MM-yyyy field text.
					AddNewClientStat.f_fromdate = fromDate;
					AddNewClientStat.f_todate = toDate;
					// A fresh list replaces any earlier one, so it holds one entry and reloads
					// read get(0).
					AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();
					OrderEntry o1 = new OrderEntry();
					o1.setfromdate(edtTxtFromDate.getText().toString());
					o1.settodate(edtTxtToDate.getText().toString());
					// Mode id and distributor are whatever the spinner listeners last wrote, not
					// read from the spinners here.
					o1.setdeliverymode(AddNewClientStat.f_deliverymodeid);
					o1.setDistributor(AddNewClientStat.f_distributer);
					AddNewClientStat.orderentry_arr_stattwo.add(o1);
					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please Select Mode of payment");

					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								// Asks the host for item 3 only after the user confirms.
								@Override
								public void onClick(DialogInterface di,int arg1) {
									((AddClientConfirm) getActivity())
											.setCurrentItem(3, true);
									di.cancel();
								}
							});

					alert.show();

				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Please Select Delivery Date");

					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									di.cancel();

								}

							});

					alert.show();
				}

			}
		});

	}

	/**
	 * Date dialog whose chosen date is written back into the outer fragment's static fields,
	 * picking the from or to pair by i.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * 1 targets the from date, 2 the to date; onDateSet ignores any other value.
		 */
		int i;

		public DatePickerFragment(int i) {

			this.i = i;
		}

		/**
		 * The fragment manager recreates the picker through this constructor after a turn; i then
		 * comes back from the saved state.
		 */
		public DatePickerFragment() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Keeps i across recreation, since the no-argument constructor leaves it 0.
			outState.putInt("i", i);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				i = savedInstanceState.getInt("i", i);
			}

			// The picker always opens at today's date, not at the date already in the field.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);

		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			String m, d;

			// Pads month and day to two digits; the picker's month is 0-based, hence +1. For
			// example, month 2 and day 5 give m "03" and d "05", so the field shows 05-03-Y and
			// the stored string is Y-03-05.
			if (month + 1 >= 10 && day >= 10) {

				d = String.valueOf(day);
				m = String.valueOf(month + 1);

			} else if (month + 1 < 10) {

				m = "0" + (month + 1);
				if (day < 10) {

					d = "0" + day;

				} else {

					d = String.valueOf(day);

				}

			} else {

				m = String.valueOf(month + 1);
				if (day < 10) {

					d = "0" + day;

				} else {

					d = String.valueOf(day);

				}

			}

			// Writes the outer class's static fields, which are the views from the latest
			// onCreateView.
			if (i == 1) {

				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-" + m + "-" + year);

			} else if (i == 2) {

				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);

			}
		}

	}

}
