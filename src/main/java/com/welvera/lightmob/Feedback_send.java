/*
 * Collects marketing status, customer feedback and remarks for one client and posts them through
 * WebService on a background task. The client is the entry at AddNewClientStat.pos in
 * AddNewClientStat.basic_for_order. onCreate reads the ids, then initComponents binds views and
 * seeds the dates before setListeners wires the buttons. Submitting runs save, which copies the
 * inputs into fields that the AsyncTask reads on its worker thread. Date pickers run in a static
 * fragment that writes into the static date fields and views.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rkr.welvera.pavizham.model.WebService;

public class Feedback_send extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
	
	Button btnSubmit;
	/**
	 * These are static so the static DatePickerFragment can write chosen dates into them; every
	 * instance of this activity shares them.
	 */
	static EditText edtTxtFromDate,edtTxt_marketingsatus,edtTxt_customerfedback,edtTxt_remarks,edtTxt_to_date;
	EditText edtTxt_content;
	ImageButton imageBtn_from_date,imageBtn_to_date;
	SharedPreferences prefs;
	String ac_id;String line;String knoxid;String mytime;
	String u_id;
	String leave_id;
	private String Sh_id,SH_id,AC_id,U_id,Fb_id,Marketing_status,Customer_feedback,Remarks,Fb_date;
	String utypeid; Spinner S;

	ProgressDialog p;
	ProgressDialog progress;
	/**
	 * Kept as yyyy-MM-dd, while the matching text fields show dd-MM-yyyy.
	 */
	static String toDate,fromDate;
	private String[] arraySpinner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		prefs = getSharedPreferences("Login_prefs", MODE_PRIVATE);		
		
		p = new ProgressDialog(this);
		
		// A selected position p becomes leave_id p + 1.
		arraySpinner = new String[] {"Casual Leave", "Sick Leave", "Other Leaves ", "Half day Leave with Permission", "First half leave", "Second half leave", "Full day Leave with Permission"
    };	
		
		        pd = new ProgressDialog(this);
		        ac_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		        u_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		        // basic_for_order must already be filled and pos must index it before this screen
		        // starts, otherwise get throws.
		        Sh_id= AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
				initComponents();
				setListeners();
			}
			
			
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				finish();
			}
			
			private void initComponents() {
				
				
				edtTxtFromDate = (EditText) findViewById(R.id.edtTxt_from_date);
				edtTxt_to_date = (EditText) findViewById(R.id.edtTxt_to_date);
				btnSubmit = (Button) findViewById(R.id.btn_submit);
				S=(Spinner)findViewById(R.id.spinner_leave_type);
				imageBtn_from_date = (ImageButton) findViewById(R.id.imageBtn_from_date);
				imageBtn_to_date= (ImageButton) findViewById(R.id.imageBtn_to_date);
				edtTxt_content = (EditText) findViewById(R.id.edtTxt_content);
				

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
				Calendar cal = Calendar.getInstance();
			
				// Both dates start as today, in both formats.
				fromDate = dateFormat.format(cal.getTime());
				toDate = dateFormat.format(cal.getTime());
				edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
				edtTxt_to_date.setText(dateFormat1.format(cal.getTime()));
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, arraySpinner);
				S.setAdapter(adapter);
		    	S.setOnItemSelectedListener(this);
		    	
				edtTxt_marketingsatus=(EditText)findViewById(R.id.edtTxt_marketingsatus);
				edtTxt_customerfedback=(EditText)findViewById(R.id.edtTxt_customerfedback);
				edtTxt_remarks=(EditText)findViewById(R.id.edtTxt_remarks);
				
				// This is captured once here and sent as Fb_date on save, so the timestamp is when
				// the screen opened; hh is a 12-hour clock with an AM/PM marker.
				mytime = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new Date()).toString();

			}
			
			private void setListeners() {
				imageBtn_from_date.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFragment newFragment = new DatePickerFragment();
						((DatePickerFragment) newFragment).dateField = 1;
						newFragment.show(getSupportFragmentManager(), "datePicker");
						return;
					}
				});
				
				imageBtn_to_date.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFragment newFragment = new DatePickerFragment();
						((DatePickerFragment) newFragment).dateField = 2;
						newFragment.show(getSupportFragmentManager(), "datePicker");
						return;
					}
				});
				
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						save();
					}
				});
			}

			public static class DatePickerFragment extends DialogFragment
					implements DatePickerDialog.OnDateSetListener {

				int dateField;

				@Override
				public Dialog onCreateDialog(Bundle savedInstanceState) {
					// Use the current date as the default date in the picker
					final Calendar c = Calendar.getInstance();
					int year = c.get(Calendar.YEAR);
					int month = c.get(Calendar.MONTH);
					int day = c.get(Calendar.DAY_OF_MONTH);


					// Create a new instance of DatePickerDialog and return it
					return new DatePickerDialog(getActivity(), this, year, month, day);
				}


				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					String m, d;

					// DatePicker months are zero-based, so one is added, and values under 10 are
					// zero-padded. For example, month 2 and day 5 give m "03" and d "05", stored
					// as year-03-05 and shown as 05-03-year.
					if (month + 1 >= 10 && day >= 10) {
						d = String.valueOf(day);
						m = String.valueOf(month + 1);
					} else {
						if (month + 1 < 10)
							m = "0" + (month + 1);
						else
							m = String.valueOf(month + 1);
						if (day < 10)
							d = "0" + day;
						else
							d = String.valueOf(day);
					}

					if (dateField == 1) {
						fromDate = year + "-" + m + "-" + d;
						edtTxtFromDate.setText(d + "-" + m + "-" + year);
					} else if (dateField == 2) {
						toDate = year + "-" + m + "-" + d;
						edtTxt_to_date.setText(d + "-" + m + "-" + year);
					}
				}

			}
		
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					
					
					// For example, the third item gives leave_id "3".
					int leave=position+1;
					leave_id=String.valueOf(leave);
				}
				
				
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			
				private void save() {
					Marketing_status= edtTxt_marketingsatus.getText().toString();
					Customer_feedback= edtTxt_customerfedback.getText().toString();
					Remarks = edtTxt_remarks.getText().toString();
					// These fields are read later by doInBackground, so they must all be set
					// before the task is executed.
					Fb_id="0";
					SH_id=Sh_id;
					AC_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
					U_id  = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
					Fb_date=mytime;
					
				
					// Only a non-empty marketing status goes on to the connectivity check and
					// upload; an empty one becomes "Nil" and nothing is sent.
					if(Marketing_status.equals("")){
						Marketing_status="Nil";

					}else{
						if (hasConnection()) {
							new Send_customr_feedbak_task().execute();
							
						}else{
							Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
						}
					}
				}
				

				/**
				 * Wi-Fi, then the active network, then mobile are checked in that order, and the
				 * first connected one returns true.
				 */
				public boolean hasConnection() {
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (wifiNetwork != null && wifiNetwork.isConnected()) {
						Log.d("CON", "Wifi");
						return true;
					}

					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isConnected()) {
						Log.d("CON", "Active");
						return true;
					}

					NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (mobileNetwork != null && mobileNetwork.isConnected()) {
						Log.d("CON", "Mobile");
						return true;
					}

					return false;
				}

			/**
			 * Opens Home and closes this screen.
			 */
			protected void exitByBackKeyOne() {
				Intent i = new Intent(Feedback_send.this, Home.class);
				startActivity(i);
				finish();
			}
			private class Send_customr_feedbak_task extends AsyncTask<Void,Void,String>{


				@Override
				protected void onPreExecute() {

					p.setMessage("Loading...");
					p.setCancelable(false);
					p.show();

					// Hiding the button stops a second tap from sending again while the request
					// runs; it is shown again only on failure.
					btnSubmit.setVisibility(View.GONE);

					super.onPreExecute();
				}

				@Override
				protected String doInBackground(Void... arg0) {

					String result = null;

					try {
						WebService ws = new WebService(Feedback_send.this);
						// Any exception is logged and leaves result null, which onPostExecute
						// treats as a failure.
						result = ws.Feedback(Fb_id,SH_id,AC_id,U_id,Marketing_status,Customer_feedback,Remarks,Fb_date, "Insert_Feedback");
					} catch (Exception e) {
						Log.e("Feedback_send", "Feedback send failed", e);
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);

					p.dismiss();
				
					
					// Any non-null reply counts as success; its contents are not inspected.
					if(result != null){
						
						
						Toast.makeText(Feedback_send.this,"Feedback send successfully!", Toast.LENGTH_LONG).show();
						finish();


					}else{
						Toast.makeText(Feedback_send.this,"Try again!", Toast.LENGTH_LONG).show();
						btnSubmit.setVisibility(View.VISIBLE);
					}



				}

			}

	ProgressDialog pd;



}
