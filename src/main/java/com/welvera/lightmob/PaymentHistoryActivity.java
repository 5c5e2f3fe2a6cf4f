/*
 * Shows the payment history of the shop at AddNewClientStat.pos in a list. On open, bgrunner loads
 * it with "0","0" as the dates; the Search button runs StockUpdateTask with the range picked in
 * the two date fields. Both tasks store their rows in array_list and rebuild MyCustomAdapter,
 * which reads array_list directly for its count and its rows. DatePickerFragment writes the static
 * fromDate/toDate strings and the visible fields, with its dateField choosing which pair.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class PaymentHistoryActivity  extends AppCompatActivity {
	MyCustomAdapter dataAdapter;
	/**
	 * This list is shared by both tasks and read by the adapter on every getCount and getView, so
	 * it must be non-null whenever an adapter is set.
	 */
	ArrayList<HashMap<String, Object>> array_list;
	String uid,utid,acid,sh_id;
	ListView listViewStock;
	Button btnSearch;
	/**
	 * This holds the dialog of the most recently started task, so onDestroy can dismiss it.
	 */
	ProgressDialog progressDialog;
	/**
	 * The static DatePickerFragment writes the fields through its current activity and the static
	 * strings directly. The strings hold yyyy-MM-dd for the query, while the fields show dd-MM-yyyy.
	 */
	EditText edtTxtFromDate,edtTxtToDate;
	static String fromDate,toDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymenthistory);
		initComponents();
		setListeners();
		new bgrunner().execute();
	}

	private void initComponents() {
		edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
		listViewStock = (ListView) findViewById(R.id.listViewStock);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid","0");
		utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid","0");
		acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id","0");
		// AddNewClientStat.pos must index an existing entry, or get() throws here.
		sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		// Both ends of the range start as today, year-first for the query and day-first in the
		// fields.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
		edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
	}

	private void setListeners(){
		edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// dateField is set before show() so that onDateSet knows to write the from date
				// (1) rather than the to date (2).
				DatePickerFragment newFragment = new DatePickerFragment();newFragment.dateField = 1;newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		edtTxtToDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DatePickerFragment newFragment = new DatePickerFragment();newFragment.dateField = 2;newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each click starts a new task that reads the static range at that moment.
				new StockUpdateTask().execute();
			}
		});
	}
	public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList>{
		private ProgressDialog pDialog;
		Context context;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PaymentHistoryActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			progressDialog = pDialog;
		}
		@Override
		protected ArrayList doInBackground(Void... arg0) {
			// If the call throws, the list stays empty, so an empty list is shown instead of the
			// toast; the toast appears only when the service returns null.
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			try {
				// If either string holds the text "null", the query falls back to "0","0", as the
				// initial load does.
				if(fromDate.equals("null") || toDate.equals("null"))
					list = new WebService(context).getpaymenthistorylist("0","0",sh_id);
				else
					list = new WebService(context).getpaymenthistorylist(fromDate,toDate,sh_id);
			} catch (Exception e) {
			}

			return list;
		}
		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if(result!=null){
				array_list = result;
				populateList();
			}
			else
				Toast.makeText(PaymentHistoryActivity.this, "Try again!", Toast.LENGTH_LONG).show();

		}
	}
	/**
	 * A fresh adapter is made each time; its rows come from array_list rather than from the
	 * adapter's own item store.
	 */
	private void populateList() {
		dataAdapter = new MyCustomAdapter(PaymentHistoryActivity.this);
		listViewStock.setAdapter(dataAdapter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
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
	// Class MyCustomAdapter
	public class MyCustomAdapter extends ArrayAdapter<String> {
		Context mContext;
		public MyCustomAdapter(Context con) {
			super(con, R.layout.paymenthistorylist);
			mContext=con;
		}
		public int getCount() {
			return array_list.size();
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated only when no recycled view is given; otherwise the holder stored
			// in the tag saves the findViewById lookups.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.paymenthistorylist, null);
				holder = new ViewHolder();
				holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
				holder.txtshopname = (TextView) convertView.findViewById(R.id.txtshopname);
				holder.txtshoptype = (TextView) convertView.findViewById(R.id.txtshoptype);
				holder.txtamount = (TextView) convertView.findViewById(R.id.txtamount);
				holder.txtpaymentmode = (TextView) convertView.findViewById(R.id.txtpaymentmode);
				holder.txtadddedby = (TextView) convertView.findViewById(R.id.txtadddedby);
				holder.txtremarks = (TextView) convertView.findViewById(R.id.txtremarks);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HashMap<String, Object> map = array_list.get(position);
			String shop_name = (String)map.get("shop_name");String shop_type = (String)map.get("shop_type");String amount = (String)map.get("amount");String payment_mode = (String)map.get("payment_mode");String addedby = (String)map.get("addedby");String remarks = (String)map.get("remarks");

			// The serial number is position plus one, so the first row shows 1.
			holder.txtSlNo.setText(Integer.toString(position+1));
			holder.txtshopname.setText(shop_name);
			holder.txtshoptype.setText(shop_type);
			holder.txtamount.setText(amount);
			holder.txtpaymentmode.setText(payment_mode);
			holder.txtadddedby.setText(addedby);
			holder.txtremarks.setText(remarks);

			return convertView;
		}

		private class ViewHolder {
			TextView txtSlNo,txtshopname,txtshoptype,txtamount,txtpaymentmode,txtadddedby,txtremarks;
		}
	}
	// Class bgrunner
	public class bgrunner extends AsyncTask<String, String, String> {
		Context context;
		private ProgressDialog pDialog;

		public void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if(result!=null){
				populateList();
			}
			else
				Toast.makeText(PaymentHistoryActivity.this, "Try again!", Toast.LENGTH_LONG).show();
		}
		/**
		 * The result is "1" for a non-null list and null when the service returns null. It stays
		 * "0" after an exception, and because "0" is non-null the empty list assigned above is
		 * still shown.
		 */
		public String doInBackground(String... params) {
			String success = "0";
			array_list = new ArrayList<HashMap<String, Object>>();
			try {
				array_list  = new WebService(context).getpaymenthistorylist("0","0",sh_id);
				Log.i("sucess", "in Fragment One");
				success = array_list != null ? "1" : null;
			}
			catch (Exception ex) {
				Log.e("Execption", "Sync Error : " + ex.getMessage());
			}
			return success;
		}
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PaymentHistoryActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			progressDialog = pDialog;
		}
	}

	/**
	 * dateField is saved in the instance state so that a fragment recreated after a configuration
	 * change still knows its target field.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		// 1 = from date, 2 = to date
		int dateField;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Without this restore, the default 0 would match neither branch and the picked date
			// would be dropped.
			if (savedInstanceState != null)
				dateField = savedInstanceState.getInt("dateField", dateField);
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dateField", dateField);
		}

		/**
		 * The month is zero-based. For example, month 10 and day 12 pass the first branch and give
		 * "11" and "12" with no padding.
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
			// Any other dateField value updates neither the strings nor the fields.
			if (dateField==1){
				fromDate=year+"-"+m+"-"+d;
				((PaymentHistoryActivity) getActivity()).edtTxtFromDate.setText(d+"-"+m+"-"+year);
			} else if (dateField==2){
				toDate=year+"-"+m+"-"+d;
				((PaymentHistoryActivity) getActivity()).edtTxtToDate.setText(d+"-"+m+"-"+year);
			}

		}
	}
}
