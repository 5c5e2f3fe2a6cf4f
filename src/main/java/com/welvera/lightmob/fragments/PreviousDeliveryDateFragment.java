/*
 * Runs the delivery step of the previous-order wizard. It collects from and to delivery dates, a
 * delivery mode, and, for distributor delivery, a distributor from the local distributor list.
 * Spinner listeners write the mode and distributor straight into static AddNewClientStat fields as
 * the user picks them. The save button copies those fields, together with the two date texts, into
 * orderentry_arr_stattwo and moves to the payment page. Earlier values are restored first, from
 * that list for a new order (Ord_id "0") or from the stored order entry for Sh_id, and the
 * listeners are attached afterwards. The date fields are static so the nested picker dialog can
 * write into them.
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

import com.welvera.lightmob.PreviousOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PreviousDeliveryDateFragment extends Fragment {
	String[] selectionPosition;
	Button btsave;
	ArrayList<StockReturntype_mob> prop;
	RKRPavizhamSQLiteHelper dbtemp;
	/**
	 * These are static so DatePickerFragment can reach them. They point at the views of the most
	 * recently created instance of this fragment.
	 */
	static EditText edtTxtFromDate,edtTxtToDate;
	/**
	 * Holds dates as yyyy-MM-dd, while the text fields show dd-MM-yyyy. Save reads the field text,
	 * not these.
	 */
	static String fromDate,toDate;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;
	Spinner deliverymode,spDistributor;
	TextView tvdist;
	ArrayList<OrderEntry> oe;
String item;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delivery_date,  container, false);
		// Order matters: the stored delivery mode id "0" or "1" is used directly as the spinner
		// row when restoring, so row 0 must stay Company Direct and row 1 Through Distributor.
		String[] stringarray = {"Company Direct", "Through Distributor"};

		selectionPosition = new String[1];
		deliverymode = (Spinner) view.findViewById(R.id.spDeliveryMode);
		spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
		tvdist = (TextView) view.findViewById(R.id.tvdist);
		btsave = (Button) view.findViewById(R.id.btsave);
		prop = new ArrayList<StockReturntype_mob>();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		// The distributor spinner shows each item through its toString, and rows are matched to
		// stored ids by getSrt_id.
		prop.addAll(dbtemp.getDistributer());
		edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);
		// default delivery dates
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat3=new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// Both default to today's date. The text fields are not filled from them, so they start
		// empty for a new order.
		fromDate=dateFormat.format(cal.getTime());
		toDate=dateFormat.format(cal.getTime());
		oe=new ArrayList<OrderEntry>();
		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				PreviousDeliveryDateFragment.this.getActivity(), android.R.layout.simple_spinner_item, stringarray);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deliverymode.setAdapter(spinnerArrayAdapter);
		ArrayAdapter<StockReturntype_mob>distadapter = new ArrayAdapter<StockReturntype_mob>(
				PreviousDeliveryDateFragment.this.getActivity(), android.R.layout.simple_spinner_item, prop);
		distadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDistributor.setAdapter(distadapter);
		if(AddNewClientStat.Ord_id.equals("0")){
			edtTxtFromDate.setText("");
			edtTxtToDate.setText("");
			deliverymode.setSelection(0);
			spDistributor.setSelection(0);
			if(!AddNewClientStat.orderentry_arr_stattwo.isEmpty()){
				edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).getfromdate());
				edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).gettodate());
				if(!AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode().equals("null")) {
				// The saved mode id is parsed as the spinner row, for example "1" selects Through
				// Distributor.
				deliverymode.setSelection(Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode()));
				System.out.println("@@@@@@@@@@@DEliveryMode: "+Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode()));
				}
				// The text "null" means no distributor was saved. Otherwise the loop selects the
				// row whose Srt_id matches, the last match wins, and with no match the selection
				// stays at row 0.
				if(!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals("null"))
					for (int i = 0; i < prop.size(); i++) {
						if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
							spDistributor.setSelection(i);
						}
					}
			}
		}else{
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			oe= dbm.getOrderEntry(Sh_id);
			edtTxtFromDate.setText(oe.get(0).getfromdate());
			edtTxtToDate.setText(oe.get(0).gettodate());
			Log.i("val.....",oe.get(0).getdeliverymode());
			// An empty stored mode falls back to row 0, Company Direct.
			if(!oe.get(0).getdeliverymode().equals(""))
			{
				deliverymode.setSelection(Integer.valueOf(oe.get(0).getdeliverymode()));
			}else
			{
				deliverymode.setSelection(0);
			}
			// "0", "null" and "" all mean no distributor, so the first row is shown.
			if(oe.get(0).getDistributor().equals("0") || oe.get(0).getDistributor().equals("null")
					||	oe.get(0).getDistributor().equals("")){
				spDistributor.setSelection(0);
			}
			else
				for (int i = 0; i < prop.size(); i++) {
					if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
						spDistributor.setSelection(i);
					}
				}
		}

		// This listener is attached after the restore. It fires once when the spinner is first
		// laid out, so the restored mode also writes the static fields.
		deliverymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				// Labels are compared by text, so these strings must match stringarray exactly.
				item = (String) deliverymode.getSelectedItem();

				if(item.equals("Company Direct"))
				{
					tvdist.setVisibility(View.INVISIBLE);
					spDistributor.setVisibility(View.INVISIBLE);
					// Company Direct always resets the distributor to "0" and the mode id to "0".
					AddNewClientStat.f_distributer = "0";
					AddNewClientStat.f_deliverymode = "Company Direct";
					AddNewClientStat.f_deliverymodeid = "0";
				}
				else if(item.equals("Through Distributor"))
				{
					tvdist.setVisibility(View.VISIBLE);
					spDistributor.setVisibility(View.VISIBLE);
					// The distributor already shown is taken at once, and the listener follows
					// later choices: each sets the mode id to "1" and stores that distributor's
					// Srt_id. Picking Company Direct resets the distributor to "0".
					int post = spDistributor.getSelectedItemPosition();
					// The position is -1 when the spinner has nothing selected, for example when
					// the distributor list is empty. The static fields are then left unchanged.
					if (post != -1) {
						AddNewClientStat.f_distributer = prop.get(post).getSrt_id();
						AddNewClientStat.f_deliverymode = "Through Distributor";
						AddNewClientStat.f_deliverymodeid = "1";
					}
					// A new listener replaces the previous one each time Through Distributor is
					// chosen, so listeners do not pile up.
					spDistributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
												   long arg3) {

							// The adapter is built on prop, so arg2 indexes prop directly.
							selectionPosition[0] = prop.get(arg2).getSrt_id();
							AddNewClientStat.f_distributer = selectionPosition[0];
							AddNewClientStat.f_deliverymode = "Through Distributor";
							AddNewClientStat.f_deliverymodeid = "1";
						}

						@Override
						public void onNothingSelected(AdapterView<?> parentView) {
							// Only the mode id is reset; f_distributer keeps its last value.
							AddNewClientStat.f_deliverymodeid = "0";
						}

					});
				}

			}

			public void onNothingSelected(AdapterView<?> parentView) {
				// With no mode selected, the mode id is reset and the distributor controls are
				// hidden.
				AddNewClientStat.f_deliverymodeid = "0";
				tvdist.setVisibility(View.INVISIBLE);
				spDistributor.setVisibility(View.INVISIBLE);
			}

		});





		setListeners();
		return view;
	}

	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		/**
		 * Selects the target field: 1 is the from date, 2 is the to date, and any other value
		 * leaves both unchanged.
		 */
		int i;
		public DatePickerFragment(int i){this.i=i;}

		/**
		 * The fragment manager recreates the picker through this constructor after a turn; i then
		 * comes back from the saved state.
		 */
		public DatePickerFragment() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Saving i lets the no-argument constructor path recover which field the picker fills.
			outState.putInt("i", i);
		}
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// If the key is absent, i keeps its current value.
				i = savedInstanceState.getInt("i", i);
			}
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// zero-pad month and day to two digits
			String d, m;
			// The month arrives 0-based, hence the +1. When both values are already two digits no
			// padding is needed. For example, month 2 and day 5 give m "03" and d "05".
			if ((month + 1) >= 10 && day >= 10) {
				d = String.valueOf(day);
				m = String.valueOf(month + 1);
			} else {
				if ((month + 1) < 10)
					m = "0" + (month + 1);
				else
					m = String.valueOf(month + 1);
				if (day < 10)
					d = "0" + day;
				else
					d = String.valueOf(day);
			}
			if(i==1) {
				// The static string is year-first, while the field shows day-first, so for those
				// values the field reads 05-03 followed by the year.
				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-" + m + "-" + year);
			}else if(i==2) {
				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);
			}
		}
	}
	private void setListeners()
	{
		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both pickers share the tag "datePicker". The constructor argument decides which
				// field receives the date.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
			}
		});
		edtTxtToDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
			}
		});
		btsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving requires both date fields to be non-empty; otherwise only the warning
				// dialog is shown.
				if ((!edtTxtFromDate.getText().toString().equals(""))&&(!edtTxtToDate.getText().toString().equals("")))
				{
					// Stores the field text, which is dd-MM-yyyy when set through the picker, or
					// whatever text was restored.
					AddNewClientStat.f_fromdate = edtTxtFromDate.getText().toString();
					AddNewClientStat.f_todate = edtTxtToDate.getText().toString();
					AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();
					OrderEntry o1 = new OrderEntry();
					o1.setfromdate(edtTxtFromDate.getText().toString());
					o1.settodate(edtTxtToDate.getText().toString());
					// Mode and distributor come from the static fields last written by the spinner
					// listeners, not read from the spinners here.
					o1.setdeliverymode(
							AddNewClientStat.f_deliverymodeid);
					o1.setDistributor(AddNewClientStat.f_distributer);
					AddNewClientStat.orderentry_arr_stattwo.add(o1);

					AlertDialog.Builder alert = new AlertDialog.Builder(PreviousDeliveryDateFragment.this.getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please Select Mode of payment");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface di, int arg1) {
							((PreviousOrderEntryConfirm) PreviousDeliveryDateFragment.this.getActivity())
									.setCurrentItem(3, true);
							di.cancel();
						}

					});

					alert.show();
				}else{
					// The warning only closes itself and leaves the user on this page.
					AlertDialog.Builder alert=new AlertDialog.Builder(PreviousDeliveryDateFragment.this.getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Please Select Delivery Date");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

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
