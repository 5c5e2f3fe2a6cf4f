/*
 * Lets a sales manager pick a sales executive and a date range, then fetches that executive's
 * stock-based sales report from a web service. The spinner's selection callback keeps user_id in
 * step with the chosen executive. Touching the from or to field opens a date picker that writes
 * zero-padded yyyy-MM-dd text into that field. The search button reads user_id and both fields,
 * fetches the rows in the background, and then installs a fresh adapter on the list. The adapter
 * only copies fields from each row into its views, so no amounts are computed on the device.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.Report_Stock_Based;
import com.welvera.lightmob.salesmanager.Sales_executives_list;

import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.WebService;

public class StockBasedReportSM extends Activity {

	/**
	 * Executives shown in the spinner, loaded once in onCreate from the local table; spinner
	 * positions map one to one onto this list.
	 */
	ArrayList<Sales_executives_list> sales_activity_list;
	ArrayAdapter<Sales_executives_list> salesexecutiveArrayAdapter;
	Spinner sales_execitives_spn;
	/**
	 * Report rows from the latest search; this list is written on the background thread and read
	 * in onPostExecute.
	 */
	ArrayList<Report_Stock_Based> sales_activity_list1;
	EditText from_dATE, to_date;
	Calendar cal;
	String date_selected = "";
	Button get_client_btn;
	/**
	 * Id of the selected executive; it stays empty until the spinner reports a selection, and that
	 * empty string is what a search would send.
	 */
	String user_id = "";
	ListView stock_report_list;
	MyCustomAdapter2 dataAdapter2;

	/**
	 * Dialog ids passed to showDialog: 0 opens the picker for the from date, and DATE_DIALOG_ID1
	 * (1) opens the one for the to date.
	 */
	final int DATE_DIALOG_ID = 0;

	@Override
	protected Dialog onCreateDialog(int id) {

		final Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		Dialog datePkr = null;

		switch (id) {

		case DATE_DIALOG_ID:

			datePkr = new DatePickerDialog(StockBasedReportSM.this,
					mDateSetListener, cyear, cmonth, cday);
			break;

		case DATE_DIALOG_ID1:

			datePkr = new DatePickerDialog(StockBasedReportSM.this,
					mDateSetListener1, cyear, cmonth, cday);
			break;

		}

		return datePkr;

	}

	final int DATE_DIALOG_ID1 = 1;

	/**
	 * Formats the picked date and writes it into the from field. The three ifs are checked in
	 * order and the last match wins: for month index 2 and day 7, the first gives -03-7, the
	 * second -3-07 and the third -03-07, so both parts end up padded.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			date_selected = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth);

			// monthOfYear is zero-based, so pad the displayed month below 10
			if (monthOfYear + 1 < 10)
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-"
						+ String.valueOf(dayOfMonth);
			if (dayOfMonth < 10)
				date_selected = String.valueOf(year) + "-"
						+ String.valueOf(monthOfYear + 1) + "-0"
						+ String.valueOf(dayOfMonth);
			if (monthOfYear + 1 < 10 && dayOfMonth < 10)
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-0"
						+ String.valueOf(dayOfMonth);

			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			Calendar cur_cal = Calendar.getInstance();

			from_dATE.setText(date_selected);

		}

	};

	/**
	 * Formats the date the same way as mDateSetListener, but writes the result into the to field.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			date_selected = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth);

			// monthOfYear is zero-based, so pad the displayed month below 10
			if (monthOfYear + 1 < 10)
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-"
						+ String.valueOf(dayOfMonth);
			if (dayOfMonth < 10)
				date_selected = String.valueOf(year) + "-"
						+ String.valueOf(monthOfYear + 1) + "-0"
						+ String.valueOf(dayOfMonth);
			if (monthOfYear + 1 < 10 && dayOfMonth < 10)
				date_selected = String.valueOf(year) + "-0"
						+ String.valueOf(monthOfYear + 1) + "-0"
						+ String.valueOf(dayOfMonth);

			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			Calendar cur_cal = Calendar.getInstance();

			to_date.setText(date_selected);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_based_report_sm);

		stock_report_list = (ListView) findViewById(R.id.stock_report_order);
		from_dATE = (EditText) findViewById(R.id.from_date_edt);
		to_date = (EditText) findViewById(R.id.to_date_edt);

		sales_execitives_spn = (Spinner) findViewById(R.id.sales_exe_spn);
		sales_activity_list = new ArrayList<Sales_executives_list>();
		sales_activity_list1 = new ArrayList<Report_Stock_Based>();
		Sales_executives_list s_mob = new Sales_executives_list(
				getApplicationContext());
		s_mob.open();
		sales_activity_list = (ArrayList<Sales_executives_list>) s_mob
				.getAllRows();
		salesexecutiveArrayAdapter = new ArrayAdapter<Sales_executives_list>(
				this, android.R.layout.simple_list_item_1, sales_activity_list);
		sales_execitives_spn.setAdapter(salesexecutiveArrayAdapter);

		sales_execitives_spn
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The position is read back from the spinner rather than taken from the
						// callback argument; both index sales_activity_list, which backs the
						// spinner's adapter.
						int position1 = sales_execitives_spn
								.getSelectedItemPosition();
						user_id = sales_activity_list.get(position1).getId();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		get_client_btn = (Button) findViewById(R.id.search_feedback_btn);

		get_client_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The web service is called off the UI thread, and the rows are listed once it answers.
				// The dates are sent as the raw field text, which the pickers fill in as
				// yyyy-MM-dd. Each search replaces the list with a new adapter.
				new AsyncTask<String, Void, Void>() {
					@Override
					protected Void doInBackground(String... dates) {
						WebService ws = new WebService(getApplicationContext());
						sales_activity_list1 = ws.get_stock_based_report(user_id,
								dates[0], dates[1]);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						dataAdapter2 = new MyCustomAdapter2(StockBasedReportSM.this,
								R.layout.forstockbasedreport, sales_activity_list1);
						stock_report_list.setAdapter(dataAdapter2);
					}
				}.execute(from_dATE.getText().toString(), to_date.getText().toString());
			}
		});

		// Touching either date field opens its picker, and returning false lets the EditText
		// handle the touch as well.
		from_dATE.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});

		to_date.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID1);
				return false;
			}
		});
	}

	/**
	 * Works like the local report's adapter, except that the category, amount and date come
	 * ready-made from each web service row, so nothing is looked up in the database while drawing.
	 * Rows use the forstockbasedreportsm layout, which adds a date column.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<Report_Stock_Based> {

		private ArrayList<Report_Stock_Based> FileNeededList = new ArrayList<Report_Stock_Based>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<Report_Stock_Based> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {
			TextView h_sl;
			TextView h_category;
			TextView h_prod_name;
			TextView h_quantity;
			TextView h_amount;
			TextView h_date;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forstockbasedreportsm, null);

				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.slNo);
				holder.h_category = (TextView) convertView
						.findViewById(R.id.cat_name);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.prod_name);
				holder.h_quantity = (TextView) convertView
						.findViewById(R.id.quantity);
				holder.h_amount = (TextView) convertView
						.findViewById(R.id.amount);
				holder.h_date = (TextView) convertView
						.findViewById(R.id.datee);

				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}

			final Report_Stock_Based fileNeededList = FileNeededList
					.get(position);

			// Serial numbers are one-based list positions, so they follow list order rather than
			// any id from the row.
			holder.h_sl.setText(Integer.toString(position + 1));

			// Category Name

			holder.h_category.setText(fileNeededList.getCatagoryName());
			holder.h_prod_name.setText(fileNeededList.getProductName());
			holder.h_quantity.setText(fileNeededList.getQty());
			holder.h_amount.setText(fileNeededList.getAmount());
			holder.h_date.setText(fileNeededList.getSaDate());

			return convertView;

		}

	}
}
