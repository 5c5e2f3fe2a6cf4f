/*
 * Lets the user pick a delivery date range and a delivery mode for the selected order, plus a
 * distributor when the mode is Through Distributor. onCreateView fills the mode spinner with two
 * fixed entries and the distributor spinner from DatabaseHelperAddClient. It then prefills the
 * fields from the saved page entry, else from the database row for the order, else from today's
 * date and the client's default distributor. The spinner listeners write the chosen mode and
 * distributor into AddNewClientStat whenever the selection changes. The date fields open
 * DatePickerFragment, which writes into the static date fields and EditTexts, and Save copies
 * everything into a single OrderEntry before moving the pager on.
 */
package com.welvera.lightmob;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DepoDeliveryFragment extends Fragment {

	Spinner deliverymode;
	ArrayList<OrderEntry> oe;
	Button btsave, back;
	Spinner spDistributor;
	ArrayList<StockReturntype_mob> prop;
	RKRPavizhamSQLiteHelper dbtemp;
	String item;
	DatabaseHelperAddClient helper;
	/**
	 * Static so the static nested DatePickerFragment can write them; fromDate and toDate hold
	 * yyyy-MM-dd while the two EditTexts show dd-MM-yyyy.
	 */
	static String fromDate, toDate;
	/**
	 * One-element array so the anonymous listener can write into it; it holds the srt_id last
	 * picked in the distributor spinner.
	 */
	String[] selectionPosition;
	static EditText edtTxtFromDate, edtTxtToDate;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;
	TextView tvdist;
	boolean isTrue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delivery_date,
				container, false);
		// Spinner positions double as mode ids: position 0 is stored as "0" and position 1 as "1",
		// so a stored id can be passed straight to setSelection.
		String[] stringarray = { "Company Direct", "Through Distributor" };
		selectionPosition = new String[1];
		deliverymode = (Spinner) view.findViewById(R.id.spDeliveryMode);
		spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
		tvdist = (TextView) view.findViewById(R.id.tvdist);
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		btsave = (Button) view.findViewById(R.id.btsave);
		back = (Button) view.findViewById(R.id.btnBack);
		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		helper = new DatabaseHelperAddClient(getActivity());
		prop.addAll(helper.getDistributer());

		edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// Both default to today in the storage format; the prefill branches below may replace
		// them.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		oe = new ArrayList<OrderEntry>();

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, stringarray);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliverymode.setAdapter(spinnerArrayAdapter);

		ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(
				getActivity(), android.R.layout.simple_spinner_item, prop);
		distadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDistributor.setAdapter(distadapter);


		if (!AddNewClientStat.orderentry_arr_stattwo.isEmpty()) {
			edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(
					0).getfromdate());
			edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0)
					.gettodate());
			// These come from f_fromdate and f_todate, which Save filled from fromDate and toDate,
			// so they keep the yyyy-MM-dd form while the fields get the display text.
			fromDate = AddNewClientStat.f_fromdate;
			toDate = AddNewClientStat.f_todate;
			// The text "null" is excluded because the stored mode and distributor can hold it; any
			// other mode value is parsed as the spinner index.
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0)
					.getdeliverymode().equals("null"))
				deliverymode.setSelection(Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo
						.get(0).getdeliverymode()));
			// The loop keeps the last match; with no match the distributor spinner stays at
			// position 0.
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor()
					.equals("null"))
				for (int i = 0; i < prop.size(); i++) {
					if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
						spDistributor.setSelection(i);
					}
				}
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				edtTxtFromDate.setText(oe.get(0).getfromdate());
				edtTxtToDate.setText(oe.get(0).gettodate());
				fromDate = oe.get(0).getfromdate();
				toDate = oe.get(0).gettodate();
				Log.i("val.....", oe.get(0).getdeliverymode());
				// An empty stored mode falls back to Company Direct; any other value must parse as
				// an int, or valueOf throws NumberFormatException.
				if (!oe.get(0).getdeliverymode().equals("")) {
					deliverymode.setSelection(Integer.valueOf(oe.get(0)
							.getdeliverymode()));

				} else {
					deliverymode.setSelection(0);
				}
				// "0", "null" and the empty string all mean no distributor, and each selects the
				// first entry.
				if (oe.get(0).getDistributor().equals("0")
						|| oe.get(0).getDistributor().equals("null")
						|| oe.get(0).getDistributor().equals("")) {
					spDistributor.setSelection(0);

				} else {
					for (int i = 0; i < prop.size(); i++) {
						if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
							spDistributor.setSelection(i);
						}
					}

				}
			} else {
				edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
				edtTxtToDate.setText(dateFormat1.format(cal.getTime()));

				// ShDistributor "0" means the client has no default distributor, so Company Direct
				// is chosen.
				if (AddNewClientStat.ShDistributor.equals("0")) {
					deliverymode.setSelection(0);
					spDistributor.setSelection(0);
				} else {
					int i;
					// The loop leaves i equal to prop.size() when no srt_id matches, and the guard
					// below then falls back to position 0. For example, with three distributors
					// and no match, i ends at 3 and position 0 is selected.
					for (i = 0; i < prop.size(); i++) {
						if (AddNewClientStat.ShDistributor.equals(prop.get(i)
								.getSrt_id()))
							break;
					}
					deliverymode.setSelection(1);
					spDistributor.setSelection(i < prop.size() ? i : 0);
					spDistributor.setVisibility(View.VISIBLE);
				}

			}
		}

		deliverymode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Spinner also reports the initial selection once after layout, so the
						// prefilled mode updates AddNewClientStat and the distributor visibility
						// too.
						item = (String) deliverymode.getSelectedItem();
						if (item.equals("Company Direct")) {
							tvdist.setVisibility(View.INVISIBLE);
							spDistributor.setVisibility(View.INVISIBLE);
							AddNewClientStat.f_distributer = "0";
							AddNewClientStat.f_deliverymode = "Company Direct";
							AddNewClientStat.f_deliverymodeid = "0";

						} else if (item.equals("Through Distributor")) {

							tvdist.setVisibility(View.VISIBLE);
							spDistributor.setVisibility(View.VISIBLE);
							// getSelectedItemPosition returns -1 when the distributor list is
							// empty, and that case gets the warning dialog instead.
							int post = spDistributor.getSelectedItemPosition();
							if (post != -1) {
								AddNewClientStat.f_distributer = (prop.get(post)
										.getSrt_id());
								AddNewClientStat.f_deliverymode = "Through Distributor";
								AddNewClientStat.f_deliverymodeid = "1";
								// The distributor listener is attached only here, so distributor
								// changes reach AddNewClientStat only after Through Distributor
								// has been selected.
								spDistributor
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												int pos = spDistributor
														.getSelectedItemPosition();

												// pos indexes prop directly because distadapter
												// wraps that same list.
												selectionPosition[0] = prop.get(pos)
														.getSrt_id();
												AddNewClientStat.f_distributer = selectionPosition[0];
												AddNewClientStat.f_deliverymode = "Through Distributor";
												AddNewClientStat.f_deliverymodeid = "1";
												AddNewClientStat.f_deliverymodeid = "1";
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parent) {

											}
										});
							} else {
								AlertDialog.Builder alert = new AlertDialog.Builder(
										getActivity());
								alert.setTitle("Warning !!!");
								alert.setMessage("No Disrtibutor");
								alert.setPositiveButton(
										"OK",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface di,
													int arg1) {
                                                di.cancel();
											}
										});
								alert.show();
							}

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// With no mode selected, the distributor views are hidden but
						// AddNewClientStat is left unchanged.
						tvdist.setVisibility(View.INVISIBLE);
						spDistributor.setVisibility(View.INVISIBLE);
					}
				});

		setListeners();
		return view;
	}

	private void setListeners() {
		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// The int tells the picker which field to fill: 1 for the from date, 2 for the to
				// date.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		edtTxtToDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});
		// Back asks the host to move to item 3.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DepoConfirm) getActivity()).setPreviousItem(3, true);
			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only empty date fields block saving; mode and distributor are taken as they
				// currently stand in AddNewClientStat.
				if (!(edtTxtFromDate.getText().toString().equals(""))
						&& !(edtTxtToDate.getText().toString().equals(""))) {

					AddNewClientStat.f_fromdate = fromDate;
					AddNewClientStat.f_todate = toDate;

					// Replacing the list keeps one entry, which the prefill reads back at index 0
					// when the page is rebuilt.
					AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();
					OrderEntry o1 = new OrderEntry();
					o1.setfromdate(edtTxtFromDate.getText().toString());
					o1.settodate(edtTxtToDate.getText().toString());
					// The mode is stored as its id, which matches the index parsed back in the
					// prefill.
					o1.setdeliverymode(AddNewClientStat.f_deliverymodeid);
					o1.setDistributor(AddNewClientStat.f_distributer);
					AddNewClientStat.orderentry_arr_stattwo.add(o1);

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Signautre");

					// OK moves the host DepoConfirm pager to item 5.
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									((DepoConfirm) getActivity())
											.setCurrentItem(5, true);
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

	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * Selects the target field: 1 writes the from date, 2 writes the to date, and any other
		 * value writes nothing.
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
			// Saving i lets a picker rebuilt through the empty constructor keep writing to the
			// same field.
			outState.putInt("i", i);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// The default argument keeps the current i when the key is absent.
				i = savedInstanceState.getInt("i", i);
			}
			// Use the current date as the default date in the picker
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
					year, month, day);
			DatePicker dp = dpd.getDatePicker();
			// The minimum is the current moment, so days before today cannot be picked.
			dp.setMinDate(c.getTimeInMillis());

			return dpd;
		}

		/**
		 * month arrives zero-based, hence the + 1 throughout.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m, d;
			// Pads month and day to two digits. For example, month 2 and day 5 give m "03" and d
			// "05", while month 10 and day 12 take this first branch unchanged as "11" and "12".
			if (month + 1 >= 10 && day >= 10) {

				d = String.valueOf(day);
				m = String.valueOf(month + 1);
			} else {
				if (month + 1 < 10) {
					m = "0" + (month + 1);
				} else {
					m = String.valueOf(month + 1);
				}
				if (day < 10) {
					d = "0" + (day);
				} else {
					d = String.valueOf(day);
				}

			}
			if (i == 1) {

				// The stored value is year-month-day while the field shows day-month-year, so in
				// the example above fromDate ends in -03-05 and the field text starts with 05-03-.
				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-" + m + "-" + year);

			} else if (i == 2) {
				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);

			}
		}
	}
}
