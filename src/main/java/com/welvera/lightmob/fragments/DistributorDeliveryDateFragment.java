/*
 * Collects the delivery date range, the delivery mode and, for distributor delivery, the
 * distributor for the current shop's order. The distributor spinner lists rows read from the
 * database. Dates are picked through DatePickerFragment, which writes into static fields shared
 * with this fragment: fromDate and toDate as yyyy-MM-dd, and the edit texts as dd-MM-yyyy. Mode
 * and distributor choices go straight into AddNewClientStat's f_ fields as the spinners change.
 * Save requires both dates, copies them into AddNewClientStat and replaces orderentry_arr_stattwo
 * with a one-entry list. That list is read before the database entry when the view is built again.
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
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DistributorDeliveryDateFragment extends Fragment {
	/**
	 * Static so that the static nested DatePickerFragment can write to them. They refer to the
	 * views of the most recently built view.
	 */
	static EditText edtTxtFromDate, edtTxtToDate;
	/**
	 * Kept as yyyy-MM-dd for storage, while the edit texts show dd-MM-yyyy.
	 */
	static String fromDate, toDate;
	RKRPavizhamSQLiteHelper dbm;
	String Sh_id, item;
	TextView tvdist;
	Button btsave;
	Spinner deliverymode, spDistributor;
	ArrayList<OrderEntry> oe;
	/**
	 * A one-element array so the anonymous distributor listener can assign into it.
	 */
	String[] selectionPosition;
	RKRPavizhamSQLiteHelper dbtemp;
	ArrayList<StockReturntype_mob> prop;
	boolean isTrue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_delivery_date, container,false);

		// Position 0 is Company Direct and position 1 is Through Distributor. These match the mode
		// ids "0" and "1" stored below, so a saved id can be restored directly as a spinner
		// position.
		final String[] stringarray = new String[] { "Company Direct","Through Distributor" };
		selectionPosition = new String[1];
		deliverymode = (Spinner) view.findViewById(R.id.spDeliveryMode);
		spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
		tvdist = (TextView) view.findViewById(R.id.tvdist);
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		btsave = (Button) view.findViewById(R.id.btsave);
		
		prop = new ArrayList<StockReturntype_mob>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		prop.addAll(dbtemp.getDistributer());

		
		edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// Both default to today, and take the saved dates when the fields are restored below.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());

		oe = new ArrayList<OrderEntry>();
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, stringarray); 
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliverymode.setAdapter(spinnerArrayAdapter);
		
		// ArrayAdapter shows each StockReturntype_mob using its toString().
		ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(getActivity(),
				android.R.layout.simple_spinner_item, prop); 
		distadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDistributor.setAdapter(distadapter);
		// Values saved in this session take priority over the database. The stored mode is parsed
		// as a spinner position, the distributor is found in prop by its Srt_id, and the literal
		// "null" skips restoring that spinner.
		if (!AddNewClientStat.orderentry_arr_stattwo.isEmpty()) {
			edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo
					.get(0).getfromdate());
			edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0)
					.gettodate());
			fromDate = AddNewClientStat.f_fromdate;
			toDate = AddNewClientStat.f_todate;
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0)
					.getdeliverymode().equals("null")) {
				// For example, a stored mode of "1" selects position 1, Through Distributor.
				deliverymode.setSelection(Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo
								.get(0).getdeliverymode()));
			}
			if (!AddNewClientStat.orderentry_arr_stattwo.get(0)
					.getDistributor().equals("null")) {
				// The loop does not stop at a match, so the last matching row wins. If no Srt_id
				// matches, the spinner keeps its current position.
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
				edtTxtFromDate.setText(oe.get(0).getfromdate());
				edtTxtToDate.setText(oe.get(0).gettodate());
				fromDate = oe.get(0).getfromdate();
				toDate = oe.get(0).gettodate();
				Log.i("val.....",oe.get(0).getdeliverymode());
				// An empty stored mode falls back to position 0, Company Direct.
				if(!oe.get(0).getdeliverymode().equals("")){
					deliverymode.setSelection(Integer.valueOf(oe.get(0).getdeliverymode()));
				}else{
					deliverymode.setSelection(0);
				}
				// "0", "null" and "" all mean that no distributor was saved, so the first row is
				// selected.
				if(oe.get(0).getDistributor().equals("0") || oe.get(0).getDistributor().equals("null") 
						|| oe.get(0).getDistributor().equals("")){
					spDistributor.setSelection(0);
				}else{
					for (int i = 0; i < prop.size(); i++) {
						if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
							spDistributor.setSelection(i);
						}
					}
				}
			} else {
				// With no saved entry both date fields stay empty, and Save refuses to store
				// anything until both dates are picked.
				edtTxtFromDate.setText("");
				edtTxtToDate.setText("");
				deliverymode.setSelection(0);
				spDistributor.setSelection(0);
			}
		}
		
		
		
		deliverymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The selected text is compared with the same strings given to the adapter in
				// stringarray.
				item = (String) deliverymode.getSelectedItem();
				if (item.equals("Company Direct")) {
					tvdist.setVisibility(View.INVISIBLE);
					spDistributor.setVisibility(View.INVISIBLE);
					// Company Direct stores "0" for both the distributor and the mode id.
					AddNewClientStat.f_distributer = "0";
					AddNewClientStat.f_deliverymode ="Company Direct";
					AddNewClientStat.f_deliverymodeid ="0";

				} else if (item.equals("Through Distributor")) {
					tvdist.setVisibility(View.VISIBLE);
					spDistributor.setVisibility(View.VISIBLE);
					// The distributor already shown is taken at once; the listener below
					// follows later choices.
					int post = spDistributor.getSelectedItemPosition();
					if (post != -1) {
						AddNewClientStat.f_distributer = prop.get(post).getSrt_id();
						AddNewClientStat.f_deliverymode = "Through Distributor";
						AddNewClientStat.f_deliverymodeid = "1";
					}
					// A listener is attached each time Through Distributor is chosen. It replaces
					// any earlier listener, so only one is active.
					spDistributor
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// Stores the distributor's srt_id, not the spinner position.
									selectionPosition[0] = prop.get(position)
											.getSrt_id();
									AddNewClientStat.f_distributer = selectionPosition[0];
									AddNewClientStat.f_deliverymode="Through Distributor";
									AddNewClientStat.f_deliverymodeid ="1";
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
									// Only the mode id is reset; the stored distributor is left as
									// it was.
									AddNewClientStat.f_deliverymodeid ="0";
								}

							});
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Hides the distributor row and resets only the mode id.
				AddNewClientStat.f_deliverymodeid ="0";
				tvdist.setVisibility(View.INVISIBLE);
				spDistributor.setVisibility(View.INVISIBLE);
			}
		});

		// Must run after the edit texts and btsave have been found above, because the listeners
		// are attached to those views.
		setListeners();

		return view;
	}

	/**
	 * Suppresses the lint check against a fragment constructor that takes arguments.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends android.support.v4.app.DialogFragment
			implements DatePickerDialog.OnDateSetListener {
		// 1 sets the from date, 2 the to date
		int i;
		/**
		 * Used when the picker is opened from setListeners, which passes 1 or 2.
		 */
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
			outState.putInt("i", i);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// If the key is missing, the current i is kept.
				i = savedInstanceState.getInt("i", i);
			}
			// The dialog always opens on today's date, not on the date already in the field.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Pads the month and day to two digits. For example, month index 2 and day 5 give m
			// "03" and d "05"; fromDate ends in "-03-05" and the field shows "05-03-" followed by
			// the year.
			String d = "";
			String m = "";
			// Both values already have two digits, so neither needs padding.
			if ((month+1) >= 10 && day >= 10) {
				d = String.valueOf(day);
				m = String.valueOf(month+1);
			} else {
				if ((month+1) < 10) {
					m = "0" + (month+1);
				} else {
					m = String.valueOf(month+1);
				}
				if (day < 10) {
					d = "0" + day;
				} else {
					d = String.valueOf(day);
				}
			}
			// A value of i other than 1 or 2 leaves both dates unchanged.
			if (i == 1) {
			fromDate = year + "-" + m + "-" + d;
			edtTxtFromDate.setText(d + "-" + m + "-" + year);
			} else if (i == 2) {
				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);
			}
		}

	}

	private void setListeners() {
		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both pickers use the same tag, "datePicker"; the number passed in tells them
				// apart.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),"datePicker");

			}
		});

		edtTxtToDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),"datePicker");

			}
		});
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the dates are checked. The delivery mode and distributor are saved as they
				// currently stand.
				if(edtTxtFromDate.getText().toString().equals("") ||
						edtTxtToDate.getText().toString().equals("")){
					
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

					alert.setTitle("Warning !!!");
					alert.setMessage("Please Select Delivery Date");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface di, int arg1) {
							di.cancel();
						}
					});
					alert.show();
				}else{
					
				// AddNewClientStat receives yyyy-MM-dd, while the entry below keeps the dd-MM-yyyy
				// text so the fields can be shown again.
				AddNewClientStat.f_fromdate = fromDate;
				AddNewClientStat.f_todate = toDate;
				AddNewClientStat.orderentry_arr_stattwo=new ArrayList<OrderEntry>();
				OrderEntry o1=new OrderEntry();
				o1.setfromdate(edtTxtFromDate.getText().toString());
				o1.settodate(edtTxtToDate.getText().toString());
				// Stores the mode id, "0" or "1", which onCreateView parses back into a spinner
				// position.
				o1.setdeliverymode(AddNewClientStat.f_deliverymodeid);
				// Stores either a distributor's Srt_id or "0" for Company Direct.
				o1.setDistributor(AddNewClientStat.f_distributer);
				AddNewClientStat.orderentry_arr_stattwo.add(o1);
				
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please Select Mode of payment");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface di, int arg1) {
						di.cancel();
					}
				});
				alert.show();
				}
				
			}
		});
		
	}
}
