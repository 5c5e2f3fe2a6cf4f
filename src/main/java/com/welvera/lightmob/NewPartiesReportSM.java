/*
 * Fetches a new-parties report for a chosen sales executive and date range from the web service
 * and lists it. Picking an executive in the spinner stores that executive's id in user_id.
 * Touching either date field opens a date picker whose listener writes a zero-padded
 * year-month-day string into that field. The search button then sends user_id and the two field
 * texts to the web service on a background task, and builds MyCustomAdapter2 from the result on
 * the UI thread.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.Report_New_Parties;
import com.welvera.lightmob.salesmanager.Sales_executives_list;

import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.WebService;

public class NewPartiesReportSM extends Activity {

	ListView stock_report_list;
	EditText from_dATE;
	EditText to_date;
	Button get_client_btn;
	Spinner sales_execitives_spn;
	ArrayList<Sales_executives_list> sales_activity_list;
	ArrayList<Report_New_Parties> sales_activity_list1;
	ArrayAdapter<Sales_executives_list> salesexecutiveArrayAdapter;
	
	ListView sales_analysis_report_list;

	MyCustomAdapter2 dataAdapter2 ;
	Calendar cal;
	/**
	 * Dialog ids handed to showDialog and matched in onCreateDialog: 0 opens the from-date picker
	 * and 1 opens the to-date picker.
	 */
	final int DATE_DIALOG_ID = 0;
	final int DATE_DIALOG_ID1 = 1;
	/**
	 * Stays empty until the spinner reports a selection, so a search made before that sends an
	 * empty executive id.
	 */
	String user_id ="";
	/**
	 * Shared scratch string that both date listeners overwrite before copying it into their own
	 * field.
	 */
	String date_selected = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_parties_report_sm);

		stock_report_list = (ListView) findViewById(R.id.new_party_report);
		from_dATE = (EditText) findViewById(R.id.from_date_edt);
		to_date = (EditText) findViewById(R.id.to_date_edt);
		sales_execitives_spn = (Spinner) findViewById(R.id.sales_exe_spn);
		sales_activity_list = new ArrayList<Sales_executives_list>();
		sales_activity_list1 = new ArrayList<Report_New_Parties>();
		
		

		Sales_executives_list s_mob = new Sales_executives_list(getApplicationContext());
		s_mob.open();
		
		// The spinner shows the executives held in the local Sales_executives_list table. Each
		// entry's label comes from its toString, through simple_list_item_1.
		sales_activity_list = (ArrayList<Sales_executives_list>) s_mob
				.getAllRows();
		s_mob.close();
		salesexecutiveArrayAdapter = new ArrayAdapter<Sales_executives_list>(
				this, android.R.layout.simple_list_item_1,
				sales_activity_list);

		sales_execitives_spn
				.setAdapter(salesexecutiveArrayAdapter);
		sales_execitives_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						

						// The position is read back from the spinner instead of the callback
						// argument. Both give the index into sales_activity_list, because the
						// adapter wraps that same list.
						int position1 = sales_execitives_spn
								.getSelectedItemPosition();

						user_id = sales_activity_list.get(
								position1).getId();

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		
		get_client_btn = (Button)findViewById(R.id.search_feedback_btn);
		get_client_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The web service is called off the UI thread, and the rows are listed once it answers.
				// Both dates are sent exactly as the fields show them, normally the yyyy-MM-dd
				// text the date listeners write. Empty fields go out as empty strings.
				new AsyncTask<String, Void, Void>() {
					@Override
					protected Void doInBackground(String... dates) {
						WebService ws = new WebService(getApplicationContext());
						// The result replaces sales_activity_list1. onPostExecute reads it only
						// after this method returns.
						sales_activity_list1 = ws.get_Report_New_Parties(user_id, dates[0], dates[1]);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// A new adapter is built for each search, so the list always shows only
						// the latest response.
						dataAdapter2 = new MyCustomAdapter2(NewPartiesReportSM.this, R.layout.fornewpartyreportsm,
						sales_activity_list1);
						stock_report_list.setAdapter(dataAdapter2);
					}
				}.execute(from_dATE.getText().toString(), to_date.getText().toString());
				
			}
		});
		
		from_dATE.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// The touch event is not consumed, so the EditText still handles it after the
				// picker is requested.
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});
		
		to_date.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				showDialog(DATE_DIALOG_ID1);
				return false;
			}
		});
		

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers start on today's date. Any id other than the two constants returns null, so
		// no dialog is shown.
		Dialog dialog = null;
		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, cyear, cmonth,
					cday);

			break;
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, cyear, cmonth,
					cday);

			break;
		

		
		}
		return dialog;
	}
	
	private android.app.DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// adding 1 to monthOfYear because it starts from 0
			date_selected = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-".concat(String
							.valueOf(dayOfMonth + 0));
			
			// The zero padding is built in steps, and each later branch overwrites the earlier
			// ones. For example, monthOfYear 2 and dayOfMonth 5 first give month 3, which becomes
			// "-03". The day branch then rebuilds the string with "-05" but an unpadded "-3". The
			// last branch covers both cases and yields "year-03-05". A month of 11 with day 5
			// stops at the day branch as "year-11-05".
			if(monthOfYear + 1 < 10)
			{
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-".concat(String
								.valueOf(dayOfMonth + 0));
			}
			if(dayOfMonth < 10)
			{
				date_selected = String.valueOf(year) + "-"
						+ String.valueOf(monthOfYear + 1) + "-0".concat(String
								.valueOf(dayOfMonth + 0));
			}
			if(monthOfYear + 1 < 10 && dayOfMonth < 10)
			{
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-0".concat(String
								.valueOf(dayOfMonth + 0));
			}

			// cal receives the chosen date, but nothing in this screen reads it afterwards.
			cal = Calendar.getInstance();
			
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DATE, dayOfMonth);
			Calendar.getInstance();
			
			
			
			
			// Set selected date into Text View
			from_dATE.setText(date_selected);

		}
	};
	
	private android.app.DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// adding 1 to monthOfYear because it starts from 0
			date_selected = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-".concat(String
							.valueOf(dayOfMonth + 0));
			
			// The padding steps are the same as in mDateSetListener. When both the month and the
			// day are under 10, only the final branch gives the fully padded result.
			if(monthOfYear + 1 < 10)
			{
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-".concat(String
								.valueOf(dayOfMonth + 0));
			}
			if(dayOfMonth < 10)
			{
				date_selected = String.valueOf(year) + "-"
						+ String.valueOf(monthOfYear + 1) + "-0".concat(String
								.valueOf(dayOfMonth + 0));
			}
			if(monthOfYear + 1 < 10 && dayOfMonth < 10)
			{
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-0".concat(String
								.valueOf(dayOfMonth + 0));
			}

			cal = Calendar.getInstance();
			
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DATE, dayOfMonth);
			Calendar.getInstance();
			
			
			
			
			// Set selected date into Text View
			to_date.setText(date_selected);

		}
	};
	/**
	 * Lists web service rows in R.layout.fornewpartyreportsm. It shares its row ids with the local
	 * report, so the same TextView fields are reused for Report_New_Parties values.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<Report_New_Parties> {

		private ArrayList<Report_New_Parties> FileNeededList;

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<Report_New_Parties> ad_list) {
			super(context, textViewResourceId, ad_list);

			// Rows shown by getView come from this copy, taken when the adapter is built in
			// onPostExecute.
			this.FileNeededList = new ArrayList<Report_New_Parties>();
			this.FileNeededList.addAll(ad_list);

		}
		
		private class ViewHolder {

			TextView h_sl, h_name, h_contact_det, h_party_type, h_party_sub_type,h_credit_cash, h_approved_person,h_amount;
			
		}

		
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fornewpartyreportsm, null);
				holder = new ViewHolder();
				
				holder.h_sl = (TextView) convertView
						.findViewById(R.id.slNo);
				holder.h_name = (TextView) convertView
						.findViewById(R.id.name);
				holder.h_contact_det = (TextView) convertView
						.findViewById(R.id.contact_details);
				holder.h_party_type = (TextView) convertView
						.findViewById(R.id.party_type);
				holder.h_party_sub_type = (TextView) convertView
						.findViewById(R.id.party_subtype);
				holder.h_credit_cash = (TextView) convertView
						.findViewById(R.id.cash_credit);
				holder.h_approved_person = (TextView) convertView
						.findViewById(R.id.approved_person);
				holder.h_amount = (TextView) convertView
						.findViewById(R.id.first_order_quantity);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Report_New_Parties fileNeededList = FileNeededList.get(position);

			// The serial number is position + 1, so numbering starts at 1.
			holder.h_sl.setText(Integer.toString(position + 1));
			holder.h_name.setText(fileNeededList.getName());
			holder.h_contact_det.setText(fileNeededList.getContactDetails());
			holder.h_party_type.setText(fileNeededList.getTypeofParty());
			holder.h_party_sub_type.setText(fileNeededList.getTypeofpartycategory());
			holder.h_credit_cash.setText(fileNeededList.getCerditorcash());
			// The approved-person TextView is filled from getSaDate in this report.
			holder.h_approved_person.setText(fileNeededList.getSaDate());
			holder.h_amount.setText(fileNeededList.getFirstOrderQty());

			return convertView;

		}
	
	}

}
