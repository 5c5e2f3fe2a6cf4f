/*
 * Shows a leave report for the signed-in user over a chosen date range and leave type. onCreate
 * picks the action bar icon from the stored account id. initComponents loads the user ids from
 * shared preferences, sets both dates to today and wires the spinner, and setListeners hooks up
 * the date fields and the search button. The date picker writes the static fromDate and toDate in
 * yyyy-MM-dd form and shows dd-MM-yyyy in the fields. Search runs StockUpdateTask, which asks
 * WebService for rows using those dates and leave_id and stores them in array_list, and
 * populateList binds that list to the ListView through MyCustomAdapter.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.leavereport_mob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class LeaveReportActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
	Button btnSearch;
	String utid, uid,acid,ac_id;
	 String username;
	 EditText edtTxtFromDate,edtTxtToDate;
	/**
	 * Static so the nested static DatePickerFragment can write them; they hold the yyyy-MM-dd form
	 * sent to the service, not the dd-MM-yyyy text shown in the fields.
	 */
	static String fromDate, toDate;
	ListView listViewStock;
	MyCustomAdapter dataAdapter;
	ArrayList<leavereport_mob> array_list;
	TextView  executivename, totexpense;
	String sh_id;
	ProgressDialog progressDialog;

	double tot_target = 0;
	int count = 1;
	/**
	 * Spinner position as a string; "0" is the "All" entry and stays the value until the spinner
	 * reports a selection.
	 */
	String leave_id="0";
	int array_size;
	Spinner spn_leave;
	private String[] arraySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leavereport);
		// Order matters: onItemSelected and StockUpdateTask treat the position in this array as
		// the leave type id, with 0 meaning all types.
		arraySpinner = new String[] {
				"All","Casual Leave","Sick Leave","Other Leaves ","Half day Leave with Permission","First half leave","Second half leave","Full day Leave with Permission"
		};
		// Falls back to "0" when no account id is stored, and then none of the three icon branches
		// match.
		ac_id = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		if(ac_id.equals("1")){
			getSupportActionBar().setIcon(R.drawable.kitex);
		}else if(ac_id.equals("2")){
			getSupportActionBar().setIcon(R.drawable.saras);
		}else if(ac_id.equals("3")){
			getSupportActionBar().setIcon(R.drawable.anna);
		}
		// initComponents must run before setListeners, since the listeners are attached to views
		// it looks up.
		initComponents();
		setListeners();

		// Starts empty; StockUpdateTask replaces it with the service result before populateList
		// reads it.
		array_list = new ArrayList<leavereport_mob>();

	}

	private void initComponents() {
		edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
		executivename = (TextView) findViewById(R.id.exname);
		totexpense = (TextView) findViewById(R.id.texpense);
		edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);



		listViewStock = (ListView) findViewById(R.id.listViewStock);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		uid = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");


		utid = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
		acid = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		username = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("username", "");
		// The same day in two forms: dateFormat feeds the request strings and dateFormat1 the
		// visible text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
		edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
		spn_leave = (Spinner)findViewById(R.id.spinner);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout .simple_spinner_item, arraySpinner);
		spn_leave.setAdapter(adapter);
		spn_leave.setOnItemSelectedListener(this);
	}

	private void setListeners() {

		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				// dateField tells the fragment which static date and which field onDateSet
				// updates.
				newFragment.dateField = 1;
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		edtTxtToDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.dateField = 2;
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is created on each click, since an AsyncTask instance can be executed
				// only once.
				new StockUpdateTask().execute();
			}
		});



	}

	private void populateList() {
		// Builds a new adapter over the current array_list, which StockUpdateTask has just
		// replaced, so the list shows only the latest search.
		dataAdapter = new MyCustomAdapter(this, array_list);
		listViewStock.setAdapter(dataAdapter);
	}

	/**
	 * Date picker shared by both date fields; it writes the chosen day into the static dates and
	 * into the matching field of the hosting LeaveReportActivity.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		// 1 = from date, 2 = to date
		int dateField;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Restores which field is being edited when the dialog is recreated, using the value
			// saved by onSaveInstanceState.
			if (savedInstanceState != null) {
				dateField = savedInstanceState.getInt("dateField");
			}

			// The dialog always opens on today, not on the date already in the field.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dateField", dateField);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m, d;
			// Pads month and day to two digits; the picker's month is zero-based, so month 2 and
			// day 7 give m "03" and d "07".
			if (month + 1 >= 10 && day >= 10) {
				m = String.valueOf(month + 1);
				d = String.valueOf(day);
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
			// Any dateField other than 1 or 2 leaves both dates unchanged.
			if (dateField == 1) {
				fromDate = year + "-" + m + "-" + d;
				((LeaveReportActivity) getActivity()).edtTxtFromDate.setText(d + "-"
						+ m + "-" + year);
			} else if (dateField == 2) {
				toDate = year + "-" + m + "-" + d;
				((LeaveReportActivity) getActivity()).edtTxtToDate.setText(d + "-"
						+ m + "-" + year);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a progress dialog still showing so it is not left attached to a destroyed
		// window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	/**
	 * Fetches the report off the main thread and then shows it; a null result from doInBackground
	 * means the call threw.
	 */
	public class StockUpdateTask extends AsyncTask<Void, Void, List> {
		Context context;
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Empties a list held by AddNewClientStat before each search.
			AddNewClientStat.target_arr.clear();
			pDialog = new ProgressDialog(LeaveReportActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			// Kept in the activity field so onDestroy can dismiss it if the activity goes away
			// during the request.
			progressDialog = pDialog;
		}

		protected ArrayList doInBackground(Void... args) {

			try {
				// Spinner position 0 ("All") requests every leave type
				if(leave_id.equals("0")){


					// The last argument differs between the two calls: "1" here with type "0", and
					// "2" below with the chosen position as the type id.
					array_list = new WebService(context).getLeaveReport(
					fromDate, toDate, uid, acid,"0","1");
				}else{

					array_list = new WebService(context).getLeaveReport(
							fromDate, toDate, uid, acid,leave_id,"2");
				}

			} catch (Exception e) {
				// Any failure returns null, which onPostExecute turns into a "Try again!" toast
				// while the previous list stays on screen.
				return null;
			}
			return array_list;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(List result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			if (result != null) {
				// populateList reads array_list, which doInBackground assigned, rather than
				// result; on success both refer to the same list.
				populateList();
			} else {
				Toast.makeText(LeaveReportActivity.this, "Try again!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the leave type id, so "All" at position 0 maps to "0".
		leave_id = String.valueOf(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Caches a row's views on the recycled convertView so getView looks them up only once per row
	 * view.
	 */
	private class ViewHolder {
		TextView fromdate;
		TextView todate;
		TextView Leavetype_name;
		TextView lv_status;
		TextView Leave_added_date;
		TextView Remark;
		Button btnDetails;
	}

	public class MyCustomAdapter extends ArrayAdapter<leavereport_mob> {

		Context mContext;
		private ArrayList<leavereport_mob> perf;

		public MyCustomAdapter(Context context, ArrayList<leavereport_mob> perfone) {
			super(context, R.layout.list_row_leavereport);
			mContext = context;
			perf = perfone;
		}

		@Override
		public int getCount() {
			// Also records the row count in array_size on each call.
			array_size=perf.size();
			return perf.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and tags a new row only when the list has no view to recycle; otherwise the
			// tag already holds its views.
			if (convertView == null) {

				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = li.inflate(R.layout.list_row_leavereport, null);

				holder = new ViewHolder();
				holder.fromdate = (TextView) convertView
						.findViewById(R.id.fromdate);

				holder.todate = (TextView) convertView
						.findViewById(R.id.todate);

				holder.Leavetype_name = (TextView) convertView
						.findViewById(R.id.Leavetype_name);

				holder.lv_status = (TextView) convertView
						.findViewById(R.id.lv_status);

				holder.Leave_added_date = (TextView) convertView
						.findViewById(R.id.Leave_added_date);



				holder.Remark = (TextView) convertView
						.findViewById(R.id.Remark);



				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}


				String fromdate = perf.get(position).getFromdate();
				String todate = perf.get(position).getTodate();
				String Leavetype_name = perf.get(position).getLeavetype_name();
				String lsts = perf.get(position).getLv_status();
					String lv_status="";
				// Status codes: "0" shows processing, "1" shows Approve, and any other value shows
				// Reject.
				if(lsts.equals("0")){
					lv_status ="processing";
				}else if(lsts.equals("1")){
					lv_status ="Approve";
				}
				else{
					lv_status = "Reject";
				}

				String Leave_added_date = perf.get(position).getLeave_added_date();


				String Remark = perf.get(position).getRemark();


				// Keeps the first ten characters, enough for a yyyy-MM-dd date, and drops anything
				// after them; a string shorter than ten characters throws
				// StringIndexOutOfBoundsException.
				String fd=fromdate.substring(0,10);
				String td=todate.substring(0,10);
				String lad=Leave_added_date.substring(0,10);


				holder.fromdate.setText(fd);
				holder.todate.setText(td);
				holder.Leavetype_name.setText(Leavetype_name);
				holder.lv_status.setText(lv_status);
				holder.Leave_added_date.setText(lad);

				// The service sends "anyType{}" for an empty remark
				if(Remark.equals("anyType{}")){
					holder.Remark.setText("No Remarks");
				}else{
					holder.Remark.setText(Remark);
				}



			return convertView;
		}
	}


}
