/*
 * Collects a from and to delivery date and a delivery mode, either company direct or through a
 * distributor, for the current shop. onCreateView loads the distributor list, then restores state
 * from the stage-two list in AddNewClientStat, else from the stored order row, else from today's
 * date and the shop's own distributor. The mode spinner listener writes the mode id and
 * distributor id into AddNewClientStat, and DatePickerFragment writes picked dates into the static
 * fields and text boxes. Save checks that both date boxes are filled, copies everything into a
 * one-entry stage-two list and asks the host activity to show item 5.
 */
package com.welvera.lightmob.fragments;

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

import com.welvera.lightmob.R;
import com.welvera.lightmob.RetailerConfirm;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RetailerDeliveryDateFragment extends Fragment {

	/**
	 * These are static so the static nested DatePickerFragment can write to them, and they point
	 * at the views from the most recent onCreateView.
	 */
	static EditText edtTxtFromDate, edtTxtToDate;
	Button btsave, back;
	/**
	 * These hold the yyyy-MM-dd form, while a date set by the picker is shown as dd-MM-yyyy in the
	 * text boxes.
	 */
	static String fromDate, toDate;

	RKRPavizhamSQLiteHelper dbm, dbtemp;
	boolean isTrue;
	ArrayList<OrderEntry> oe;
	Spinner deliverymode;
	String item;
	String Sh_id;
	/**
	 * One-element holder for the distributor id most recently picked in the distributor spinner.
	 */
	String[] selectionPosition;
	ArrayList<StockReturntype_mob> prop;
	DatabaseHelperAddClient helper;
	Spinner spDistributor;
	TextView tvdist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delivery_date,
				container, false);

		// The order is significant: position 0 is mode id "0" and position 1 is mode id "1", and
		// saved ids are restored by using them as spinner positions.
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
		// Distributor spinner positions index into prop, and saved distributors are matched
		// against getSrt_id to find their position.
		prop.addAll(helper.getDistributer());

		edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");

		Calendar cal = Calendar.getInstance();
		// Both default to today, and take the saved dates when the fields are restored below.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());

		oe = new ArrayList<OrderEntry>();

		// SELECT DELIVERY MODE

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

			edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo
					.get(0).getfromdate());

			edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0)
					.gettodate());
			fromDate = AddNewClientStat.f_fromdate;
			toDate = AddNewClientStat.f_todate;

			// The text "null" counts as no saved mode; any other value must parse as an integer
			// position.
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0)
					.getdeliverymode().equals("null")) {

				deliverymode
						.setSelection(Integer
								.parseInt(AddNewClientStat.orderentry_arr_stattwo
										.get(0).getdeliverymode()));

			}

			if (!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor()
					.equals("null")) {

				// The loop does not stop at a match, so the last matching position wins, and no
				// match leaves the spinner at position 0.
				for (int i = 0; i < prop.size(); i++) {
					if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
						spDistributor.setSelection(i);
					}
				}
			}

		} else {

			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);

			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);

				// The date text is restored as stored, which is the yyyy-MM-dd date saved with the
				// order.
				edtTxtFromDate.setText(oe.get(0).getfromdate());
				edtTxtToDate.setText(oe.get(0).gettodate());
				fromDate = oe.get(0).getfromdate();
				toDate = oe.get(0).gettodate();

				Log.i("val.....", oe.get(0).getdeliverymode());

				// An empty mode falls back to Company Direct; a non-numeric value makes
				// Integer.valueOf throw NumberFormatException.
				if (!oe.get(0).getdeliverymode().equals("")) {
					deliverymode.setSelection(Integer.valueOf(oe.get(0)
							.getdeliverymode()));
				} else {
					deliverymode.setSelection(0);
				}

				// "0", "null" and "" all mean no distributor was stored.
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
				// A new order shows today as dd-MM-yyyy, while fromDate and toDate keep the
				// yyyy-MM-dd form set above.
				edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
				edtTxtToDate.setText(dateFormat1.format(cal.getTime()));

				// A shop distributor of "0" means the shop has none, so the mode defaults to
				// Company Direct.
				if (AddNewClientStat.ShDistributor.equals("0")) {
					deliverymode.setSelection(0);
					spDistributor.setSelection(0);
				} else {
					// Position of the retailer's distributor; prop.size() when not found
					int index;
					for (index = 0; index < prop.size(); index++) {
						if (AddNewClientStat.ShDistributor.equals(prop
								.get(index).getSrt_id())) {
							break;
						}
					}

					deliverymode.setSelection(1);

					// Example: with three distributors and no match, the loop ends with index 3,
					// so the spinner falls back to position 0.
					spDistributor.setSelection(index < prop.size() ? index : 0);
					spDistributor.setVisibility(View.VISIBLE);
				}

			}
		}

		// The spinner also reports the selection made above once it is laid out, so the
		// AddNewClientStat mode fields are filled even if the user never touches it.
		deliverymode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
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

							// The position is -1 when the distributor list is empty, which leads
							// to the warning below.
							int post = spDistributor.getSelectedItemPosition();
							if (post != -1) {
								AddNewClientStat.f_distributer = prop.get(post)
										.getSrt_id();
								AddNewClientStat.f_deliverymode = "Through Distributor";
								AddNewClientStat.f_deliverymodeid = "1";

								// The distributor listener is attached only after Through
								// Distributor is chosen, so distributor changes made before that
								// do not reach f_distributer; each later choice replaces the
								// listener.
								spDistributor
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												
												int pos = spDistributor
														.getSelectedItemPosition();
												// The spinner position is mapped back to the
												// distributor id through prop.
												selectionPosition[0] = prop
														.get(pos).getSrt_id();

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
								alert.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface di,
													int which) {
												di.cancel();
											}
										});

								alert.show();
							}
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

						// Only the distributor controls are hidden; the AddNewClientStat fields
						// keep their last values.
						tvdist.setVisibility(View.INVISIBLE);
						spDistributor.setVisibility(View.INVISIBLE);

					}
				});

		setListeners();
		return view;
	}

	private void setListeners() {

		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int dateType = 1;
				// dateType 1 sends the picked date to the from fields and 2 sends it to the to
				// fields.
				DialogFragment newFragment = new DatePickerFragment(dateType);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		edtTxtToDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int dateType = 2;
				DialogFragment newFragment = new DatePickerFragment(dateType);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((RetailerConfirm) getActivity()).setPreviousItem(3, true);
			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only emptiness is checked; the code never compares the from date with the to
				// date.
				if (edtTxtFromDate.getText().toString().equals("")
						|| edtTxtToDate.getText().toString().equals("")) {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Please Select Delivery Date");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface di,
										int which) {
									di.cancel();
								}
							});

					alert.show();
				} else {
					// AddNewClientStat gets the yyyy-MM-dd strings, while the OrderEntry below
					// gets the displayed text of the boxes.
					AddNewClientStat.f_fromdate = fromDate;
					AddNewClientStat.f_todate = toDate;

					// A fresh list with a single entry replaces the old one, and onCreateView
					// restores from index 0.
					AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();

					OrderEntry o1 = new OrderEntry();

					o1.setfromdate(edtTxtFromDate.getText().toString());
					o1.settodate(edtTxtToDate.getText().toString());
					// This stores the mode id "0" or "1", which onCreateView later uses as the
					// spinner position.
					o1.setdeliverymode(AddNewClientStat.f_deliverymodeid);
					o1.setDistributor(AddNewClientStat.f_distributer);

					AddNewClientStat.orderentry_arr_stattwo.add(o1);

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Signature");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface di,
										int which) {
									((RetailerConfirm) getActivity())
											.setCurrentItem(5, true);
									di.cancel();
								}
							});

					alert.show();
				}

			}
		});

	}

	/**
	 * dateType is passed through the constructor and kept in the saved state: 1 is the from date
	 * and 2 is the to date. Lint is suppressed for the non-default constructor.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		int dateType;

		public DatePickerFragment(int dateType) {
			this.dateType = dateType;
		}

		/**
		 * The fragment manager recreates the picker through this constructor after a turn;
		 * dateType then comes back from the saved state.
		 */
		public DatePickerFragment() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dateType", dateType);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// The default argument keeps the value set by the constructor when the key is
				// absent.
				dateType = savedInstanceState.getInt("dateType", dateType);
			}
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
					year, month, day);
			DatePicker dp = dpd.getDatePicker();
			// The minimum date is now, so past days cannot be picked.
			dp.setMinDate(c.getTimeInMillis());

			return dpd;
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Zero-pad month and day; store yyyy-MM-dd and show dd-MM-yyyy
			String m, d;
			// DatePicker months are zero-based. Example: month 2 and day 5 give m "03" and d "05",
			// so the stored value is year-03-05 and the box shows 05-03-year.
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
					d = "0" + day;
				} else {
					d = String.valueOf(day);
				}
			}

			// A dateType other than 1 or 2 leaves both dates unchanged.
			if (dateType == 1) {
				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-" + m + "-" + year);
			} else if (dateType == 2) {
				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);
			}

		}
	}
}
