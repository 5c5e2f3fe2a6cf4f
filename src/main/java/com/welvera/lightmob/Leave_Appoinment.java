/*
 * Lets the user submit a leave request with a date range, a leave type and a remark. onCreate
 * reads the account and user ids from shared preferences. initComponents sets both dates to today
 * and fills the leave type spinner, and setListeners wires up the date fields and the submit
 * button. The date picker writes the static fromDate and toDate in yyyy-MM-dd form and shows
 * dd-MM-yyyy in the static EditTexts. Submit runs GetSearchListTask, which sends everything as
 * query parameters of one HTTP GET and reports the outcome in a toast, while the back key always
 * returns to Home.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Leave_Appoinment extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	ImageButton imageBtn_from_date, imageBtn_to_date;
	/**
	 * Static so the static DatePickerFragment can set their text directly; they point at the views
	 * of the most recently created instance.
	 */
	static EditText edtTxtFromDate, edtTxt_to_date;
	EditText edtTxt_content;
	Button btnSubmit;
	String ac_id;
	/**
	 * Holds each line read from the response and then the whole trimmed body; it is written on the
	 * background thread.
	 */
	String line;
	ProgressDialog p, pd;
	String utypeid, u_id;
	static String fromDate, toDate;
	SharedPreferences prefs;
	/**
	 * Set only by onItemSelected, as the spinner position plus one.
	 */
	String leave_id,knoxid;
	Spinner S;
	private String[] arraySpinner;
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		prefs = getSharedPreferences("Login_prefs", MODE_PRIVATE);
		p = new ProgressDialog(this);
		// The position in this array plus one is sent as LeaveType_id, so Casual Leave is 1 and
		// Full day Leave with Permission is 7.
		arraySpinner = new String[] {
				"Casual Leave","Sick Leave","Other Leaves ","Half day Leave with Permission","First half leave","Second half leave","Full day Leave with Permission"
		};
		pd = new ProgressDialog(this);
		// Both default to "0" when nothing is stored and go into the request unchanged.
		ac_id = this.getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		u_id = this.getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		initComponents();
		setListeners();
	}

	private void initComponents() {

		edtTxtFromDate = (EditText) findViewById(R.id.edtTxt_from_date);
		edtTxt_to_date = (EditText) findViewById(R.id.edtTxt_to_date);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		S = (Spinner)findViewById(R.id.spinner_leave_type);
		imageBtn_from_date = (ImageButton) findViewById(R.id.imageBtn_from_date);
		imageBtn_to_date = (ImageButton) findViewById(R.id.imageBtn_to_date);
		edtTxt_content = (EditText) findViewById(R.id.edtTxt_content);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
		edtTxt_to_date.setText(dateFormat1.format(cal.getTime()));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout .simple_spinner_item, arraySpinner);
		S.setAdapter(adapter);
		S.setOnItemSelectedListener(this);

	}

	private void setListeners() {

		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.dateField = 1;
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});

		edtTxt_to_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.dateField = 2;
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});


		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				new GetSearchListTask().execute();

			}
		});



	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Leave type ids on the server start at 1
		int leave = position+1;
		 // For example, position 3 gives leave_id "4" for Half day Leave with Permission.
		 leave_id = String.valueOf(leave);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private class GetSearchListTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			p.setMessage("Loading...");
			p.setCancelable(false);
			p.show();
			// Hides the button while the request runs so the same leave cannot be submitted twice;
			// onPostExecute shows it again.
			btnSubmit.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Only the remark is URL-encoded, since it is free text; the other values are
				// appended as they are.
				String message = URLEncoder.encode(edtTxt_content.getText().toString(), "UTF-8");


				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				// Today's date in yyyy-MM-dd form, sent as Leave_Added_Date.
				String formattedDate = df.format(c.getTime());



					// All seven values travel as query parameters of a single GET request.
					String req = "http://leave-tracker.example/TrackService/Add_Leave?FromDate="
							+ fromDate
							+ "&&ToDate="
							+ toDate
							+ "&&U_id="
							+ u_id
							+ "&&LeaveType_id="
							+ leave_id
							+ "&&Remark="
							+ message
							+ "&&Leave_Added_Date="
							+ formattedDate
							+"&&AC_id=" + ac_id;
					Log.d("result", "" + req);

					HttpClient client = new DefaultHttpClient();
					HttpGet request = new HttpGet(req);
					HttpResponse response = client.execute(request);

					// Any status other than 200 counts as a connection error; with 200, result
					// stays null, which onPostExecute treats as success whatever the body says.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						BufferedReader rd = new BufferedReader(
								new InputStreamReader(response.getEntity()
										.getContent()));
						StringBuilder builder = new StringBuilder();
						// Reads the body line by line and adds back the newline that readLine
						// strips.
						while ((line = rd.readLine()) != null) {
							builder.append(line + "\n");
						}
						line = builder.toString().trim();
						Log.d("result", line);
					}

				 else {
					result = "Connection Error..";
				}

			} catch (Exception e) {
				// Encoding, network and read failures all end here with the same message.
				result = "Connection Error..";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {


			p.dismiss();


			// result1 is the error to show; the form is cleared only when the leave was sent.
			if (result1 == null) {
				// Clearing the fields does not reset the static fromDate and toDate, which keep
				// the last submitted values.
				edtTxtFromDate.setText("");
				edtTxt_to_date.setText("");
				edtTxt_content.setText("");
			}
			// The button comes back in both outcomes, so a failed request can be sent again.
			btnSubmit.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(),
					result1 == null ? "Data Uploaded Successfully" : result1, Toast.LENGTH_SHORT).show();


			super.onPostExecute(result1);
		}

	}

	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		// 1 = from date, 2 = to date
		int dateField;

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dateField", dateField);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// Keeps the value already set if the key is missing from the bundle.
				dateField = savedInstanceState.getInt("dateField", dateField);
			}

			// The dialog opens on today regardless of the dates already chosen.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m, d;
			// Pads month and day to two digits; the picker's month is zero-based, so month 8 and
			// day 9 give "09" and "09".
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
			// Updates the static EditText directly rather than going through the hosting activity.
			if (dateField == 1) {
				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-"
						+ m + "-" + year);
			} else if (dateField == 2) {
				toDate = year + "-" + m + "-" + d;
				edtTxt_to_date.setText(d + "-"
						+ m + "-" + year);
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so it never reaches the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKeyOne();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts Home and finishes this activity, so back always leads to Home rather than to
	 * whichever screen opened this one.
	 */
	protected void exitByBackKeyOne() {
		Intent ownerlogin2 = new Intent(this, Home.class);
		startActivity(ownerlogin2);
		finish();

	}
}
