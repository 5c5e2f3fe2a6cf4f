/*
 * Records one payment for the shop and customer at AddNewClientStat.pos and sends it to the web
 * service. On start, GetBankDetailsTask fetches the bank list, and populateBankList turns it into
 * the bank spinner. On save, the form is checked against rules that depend on the payment mode,
 * the user confirms in a dialog, and UpdatePaymentCollectionTask sends the single map that save()
 * left in array_list. Both tasks share one progress dialog, and the static date string is written
 * by DatePickerFragment and read by save().
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.utils.AlertDialogManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class PaymentCollectionActivity  extends AppCompatActivity {
	
	/**
	 * One dialog is shared by both tasks, so each task shows it in onPreExecute and dismisses it
	 * in onPostExecute.
	 */
	private ProgressDialog pDialog;
	
    Spinner spinnerPaymentMode, spinnerBank;
	/**
	 * The spinner position is used as the index, so position 3 sends pm_id "3"; a spinner with
	 * more than ten entries would index past this array.
	 */
	String[] paymentModeArray = {"0","1","2","3","4","5","6","7","8","9"};
	/**
	 * These are parallel arrays where index 0 holds the placeholder ("0", "Select Bank") and index
	 * i holds bank list entry i-1, so spinner positions map straight to bank ids.
	 */
	String[] bankIdArray, bankNameArray;
	EditText editTextNo, editTextAmount, editTextBranch;
	/**
	 * The static DatePickerFragment writes the field through its current activity and date
	 * directly. date holds yyyy-MM-dd for sending, while the field shows dd-MM-yyyy.
	 */
	EditText editTextDate;
	static String date;
	Button btnReset, btnSave;
	AlertDialogManager alt=new AlertDialogManager();
	/**
	 * array_list holds the one payment map built by save(); array_list_bank holds the bank maps
	 * returned by the service.
	 */
	ArrayList<HashMap<String, Object>> array_list, array_list_bank;
	/**
	 * U_id and AC_id come from shared preferences with a default of "0"; SH_id and CT_id come from
	 * the selected client entry.
	 */
	private String U_id, AC_id, CT_id, SH_id;
	LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_collection);
		initComponents();
		// Without a connection the bank spinner keeps only its placeholder, so any mode other than
		// position 1 cannot pass the bank check in save().
		if(hasConnection())
		new GetBankDetailsTask().execute();
		else
			Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
		setListeners();
	}

	private void initComponents() {
		editTextAmount = (EditText) findViewById(R.id.editTextAmount);
		editTextBranch = (EditText) findViewById(R.id.editTextBranch);
		editTextNo = (EditText) findViewById(R.id.editTextNo);
		editTextDate = (EditText) findViewById(R.id.editTextDate);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnSave = (Button) findViewById(R.id.btnSave);
		spinnerPaymentMode = (Spinner) findViewById(R.id.spinnerPaymentMode);
		spinnerBank = (Spinner) findViewById(R.id.spinnerBank);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		
		U_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid","0");
		AC_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id","0");
		// AddNewClientStat.pos must index an existing entry in basic_for_order, or get() throws
		// and onCreate fails.
		SH_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		CT_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getCT_id();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// The same moment is kept in two forms: year-first in date for sending, and day-first in
		// the field for display.
		date = dateFormat.format(cal.getTime());
		editTextDate.setText(dateFormat1.format(cal.getTime()));
		array_list_bank = new ArrayList<HashMap<String, Object>>();
		// The bank list is still empty here, so the spinner shows only "Select Bank" until
		// GetBankDetailsTask refills it; this also keeps bankIdArray non-null for save().
		populateBankList();
	}

	private void setListeners(){
		editTextDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment();newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reset();
			}
		});
		// Position 0 hides both the detail fields and Save, position 1 shows Save with the detail
		// fields hidden, and any higher position shows both.
		spinnerPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				if(position == 0){
					linearLayout.setVisibility(View.GONE);
					btnSave.setVisibility(View.GONE);
				}else if(position == 1){
					linearLayout.setVisibility(View.GONE);
					btnSave.setVisibility(View.VISIBLE);
				}else{
					linearLayout.setVisibility(View.VISIBLE);
					btnSave.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	/**
	 * Clearing the static date too means save() treats the pay date as missing until a new one is
	 * picked.
	 */
	private void reset(){
		spinnerPaymentMode.setSelection(0);
		spinnerBank.setSelection(0);
		editTextAmount.setText("");
		editTextNo.setText("");
		editTextDate.setText("");
		date ="";
		editTextBranch.setText("");
	}

	private void save(){
		// The placeholder position yields BNK_id "0".
		String BNK_id = bankIdArray[spinnerBank.getSelectedItemPosition()];
		String branch_name = editTextBranch.getText().toString();
		String amount = editTextAmount.getText().toString();
		String pay_Date = date;
		String c_D_N_no = editTextNo.getText().toString();
		String pm_id = paymentModeArray[spinnerPaymentMode.getSelectedItemPosition()];

		// The map is built before validation on every click, but the task only sends it once the
		// dialog is confirmed.
		array_list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("Pay_id", "0");
		map.put("SH_id", SH_id);
		map.put("Amount", amount);
		map.put("pm_id", pm_id);
		map.put("CT_id", CT_id);
		map.put("BNK_id", BNK_id);
		// Empty optional values are sent as "0" rather than as empty strings.
		map.put("Branch_name", branch_name.equals("")?"0":branch_name);
		map.put("C_D_N_no", c_D_N_no.equals("")?"0":c_D_N_no);
		map.put("Pay_Date", pay_Date.equals("")?"0":pay_Date);
		map.put("U_id", U_id);
		map.put("AC_id", AC_id);
		array_list.add(map);

		// Mode position 1 needs only an amount; every other mode needs an amount, a number, a date
		// and a real bank. In the else branch every missing field is flagged at once, not just the
		// first.
		if(spinnerPaymentMode.getSelectedItemPosition() == 1){
			if(amount.equals(""))
				editTextAmount.setError("Required field");
			else
				alert();
		}
		else if(!amount.equals("") && !c_D_N_no.equals("") && !pay_Date.equals("") && spinnerBank.getSelectedItemPosition()!= 0){
			alert();
		}
		else{
			if(amount.equals(""))
				editTextAmount.setError("Required field");
			if(c_D_N_no.equals(""))
				editTextNo.setError("Required field");
			if(pay_Date.equals(""))
				editTextDate.setError("Required field");
			if(spinnerBank.getSelectedItemPosition() == 0)
				alt.showAlertDialog(PaymentCollectionActivity.this, "Alert", "Please select Bank", true);
		}
	}
	/**
	 * The upload starts only on OK; Cancel closes the dialog and leaves the form as it was.
	 */
	private void alert(){
		new AlertDialog.Builder(this)
		.setTitle("Proceed?")
		.setMessage("Are you sure entered data are correct?")
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(hasConnection())
					new UpdatePaymentCollectionTask().execute();
				else
					Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create()
		.show();
	}

	/**
	 * Dismissing here covers an activity that closes while a task still shows the shared dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Checks Wi-Fi first, then the active network, then mobile, and returns true on the first one
     * that is connected.
     */
    public boolean hasConnection() {
        boolean rt = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            rt = true;
            Log.d("CON","Wifi");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                rt = true;
                Log.d("CON","Active");
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    rt = true;
                    Log.d("CON","Mobile");
                } else {
                    // not connected to the internet
                    rt = false;
                }
            }
        }
        return rt;
    }
    /**
     * Any exception from the service is swallowed and turns into null. Any non-null result counts
     * as success and closes the activity, whatever its content.
     */
    public class UpdatePaymentCollectionTask extends AsyncTask<Void, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.show();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			try {
				result = new WebService(PaymentCollectionActivity.this).UpdatePaymentCollection(array_list, "Insert_Payment_Collection");
			} catch (Exception e) {}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if(result!=null){
				Toast.makeText(PaymentCollectionActivity.this, "Payment collection updated successfully!", Toast.LENGTH_LONG).show();
				finish();
			}
			else
				Toast.makeText(PaymentCollectionActivity.this, "Try again!", Toast.LENGTH_LONG).show();
		}
	}
    /**
     * Rebuilds both arrays at one more than the list size. For example, 3 banks give arrays of
     * length 4, and bankIdArray[2] is the second bank's BNK_id. Setting a new adapter also resets
     * the selection to the placeholder.
     */
    private void populateBankList() {
    	bankIdArray = new String[array_list_bank.size()+1];
    	bankNameArray = new String[array_list_bank.size()+1];
    	bankIdArray[0] = "0";
    	bankNameArray[0] = "Select Bank";
		for (int i = 1; i < array_list_bank.size()+1; i++) {
		    HashMap<String, Object> map = array_list_bank.get(i-1);
		    bankIdArray[i] = (String) map.get("BNK_id");
		    bankNameArray[i] = (String) map.get("BNK_name");
		}
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankNameArray);
	    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerBank.setAdapter(spinnerAdapter);
    }
    /**
     * doInBackground replaces array_list_bank, and onPostExecute rebuilds the spinner from it on
     * the UI thread.
     */
    public class GetBankDetailsTask extends AsyncTask<Void, Void, ArrayList>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.show();
		}
		@Override
		protected ArrayList doInBackground(Void... arg0) {
			// If the call throws, null is returned and the toast is shown, as for a null from the
			// service.
			array_list_bank = new ArrayList<HashMap<String, Object>>();
			try {
				array_list_bank = new WebService(PaymentCollectionActivity.this).getBankDetailsList();
				Log.d("", "array_list_bank========"+array_list_bank);
			} catch (Exception e) {
				array_list_bank = null;
			}
			return array_list_bank;
		}
		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if(result!=null){
				populateBankList();
			}
			else
				Toast.makeText(PaymentCollectionActivity.this, "No internet. Try again!", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * This is a static nested class, so it reaches the form only by casting getActivity(), and it
	 * hands the chosen date back through the static date field.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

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

		/**
		 * The month arrives zero-based, so one is added, and each part is zero-padded to two
		 * digits. For example, month 2 and day 5 give m "03" and d "05", so date becomes
		 * year-03-05 and the field shows 05-03-year.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m,d;
			if ((month+1>=10)&&(day>=10)){
				d = String.valueOf(day);
				m = String.valueOf(month+1);
			}else {
				if (month+1<10){
					m= "0"+(month+1);
				}else{
					m= String.valueOf(month+1);
				}
				if (day<10){
					d = "0"+day;
				}else{
					d =String.valueOf(day);
				}
			}
			// Do something with the date chosen by the user
			date =year+"-"+m+"-"+d;
			((PaymentCollectionActivity) getActivity()).editTextDate.setText(d+"-"+m+"-"+year);
		}
	}
}
