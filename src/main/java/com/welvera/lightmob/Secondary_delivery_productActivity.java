/*
 * Shows the product lines of one order, picked by the order_id extra, in a list. onCreate reads
 * the user and account ids from shared preferences and the extra, then starts a background load
 * whose reply is kept in the array_list field. Once that load succeeds, populateList attaches an
 * adapter that reads rows straight from the field by position. A second task can post the same
 * list back to the service and closes the screen on success. Both tasks show a modal wait dialog
 * while they run and a retry toast on failure.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class Secondary_delivery_productActivity extends AppCompatActivity {

	MyCustomAdapter dataAdapter;
	ListView listViewStock;
	Button btnSubmit;
	String uid, utid, acid, ord_id, ord_type;
	/**
	 * Shared by both tasks and the adapter: filled by the load task, read row by row in getView
	 * and sent whole by the update task; getView casts each value it shows to String.
	 */
	ArrayList<HashMap<String, Object>> array_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondary_delivery_product);
		initComponents();
		// The list stays empty until the load's onPostExecute calls populateList, since no adapter
		// is set before then.
		new GetStockUpdateDetailsTask().execute();
		setListeners();
	}

	private void initComponents() {
		listViewStock = (ListView) findViewById(R.id.listViewStock);

		// Keys missing from the preferences file read as "0".
		uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
		acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		// The launching intent must carry extras, or this throws; a missing order_id key leaves
		// ord_id null.
		ord_id = getIntent().getExtras().getString("order_id");
	}

	private void setListeners() {
	}

	/**
	 * The adapter holds no copy of the rows and reads array_list directly, so the list shows
	 * whatever the field holds when it redraws.
	 */
	private void populateList() {
		dataAdapter = new MyCustomAdapter(this);
		listViewStock.setAdapter(dataAdapter);
	}

	
	/**
	 * Loads the order's rows off the UI thread; the raw ArrayList result only tells success
	 * (non-null) from failure.
	 */
	public class GetStockUpdateDetailsTask extends AsyncTask<Void, Void, ArrayList>{
		Context context;
		private ProgressDialog pDialog ;
		 
		/**
		 * Runs on the UI thread before the load; setCancelable(false) keeps the wait dialog up
		 * until onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Secondary_delivery_productActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * The reply goes into the array_list field rather than to the adapter, so populateList
		 * must run only after this returns.
		 */
		@Override
		protected ArrayList doInBackground(Void... arg0) {
			// Starts from an empty list. If the service call throws, null is returned, so the retry
			// toast is shown, as it is when the service itself returns null.
			array_list = new ArrayList<HashMap<String, Object>>();
			try {
				array_list = new WebService(context).getSecondary_delivery_product(ord_id);
			} catch (Exception e) {
				return null;
			}
			return array_list;
		}
		
		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			// Dismissed before the branch so the dialog closes on both success and failure.
			pDialog.dismiss();
			
			// Any non-null result, an empty list included, builds the adapter; an empty list gives
			// zero rows.
			if (result != null) {
				populateList();
			}else
				Toast.makeText(Secondary_delivery_productActivity.this,  "Try again!", Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Sends the whole array_list with the "Order_Approve_Reject" tag to updateStock; an exception
	 * is swallowed and leaves result null, which takes the retry branch.
	 */
	public class SetStockUpdateDetailsTask extends AsyncTask<Void, Void, String>{
		Context context;
		private ProgressDialog pDialog ;
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Secondary_delivery_productActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			try {
				result = new WebService(context).updateStock(array_list, "Order_Approve_Reject");
			} catch (Exception e) {}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			
			// Any non-null reply counts as success, after which finish() closes the screen.
			if (result != null) {
				Toast.makeText(Secondary_delivery_productActivity.this,  "Stock updated successfully!", Toast.LENGTH_LONG).show();
				finish();
			}else
				Toast.makeText(Secondary_delivery_productActivity.this,  "Try again!", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * getCount and getView both read array_list instead of the item list kept by ArrayAdapter
	 * itself.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		Context mContext;

		public MyCustomAdapter(Context context) {
			super(context, R.layout.list_row_secondary_delivery_product);
			mContext = context;
		}

		@Override
		public int getCount() {
			// array_list is non-null here, because the adapter is only built after a load that
			// returned a non-null list.
			return array_list.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Only new rows are inflated and their TextViews looked up; recycled rows reuse the
			// ViewHolder stored in their tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.list_row_secondary_delivery_product, null);

				holder = new ViewHolder();
				holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
				holder.PR_name = (TextView) convertView.findViewById(R.id.PR_name);
				holder.ot_qty = (TextView) convertView.findViewById(R.id.ot_qty);
				holder.oa_last_appr_case = (TextView) convertView.findViewById(R.id.oa_last_appr_case);
				holder.ot_appr_status = (TextView) convertView.findViewById(R.id.ot_appr_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, Object> map = array_list.get(position);
			String PR_name = (String) map.get("PR_name");
			String ot_qty = (String) map.get("ot_qty");
			String oa_last_appr_case = (String) map.get("oa_last_appr_case");
			String ot_appr_status = (String) map.get("ot_appr_status");

			// Maps the status code to a label: "0" gives Processing, "1" Approve, "2" Reject, and
			// any other value keeps "pending"; every row needs ot_appr_status, since equals is
			// called on it.
			String tt="pending";
			if (ot_appr_status.equals("0")){
				tt = "Processing";
			}
			else if (ot_appr_status.equals("1")){
				tt = "Approve";
			}
			else if (ot_appr_status.equals("2")){
				tt = "Reject";
			}

			// Serial numbers are 1-based: position 0 shows "1", position 4 shows "5".
			holder.txtSlNo.setText(Integer.toString(position + 1));
			holder.PR_name.setText(PR_name);
			holder.ot_qty.setText(ot_qty);
			holder.oa_last_appr_case.setText(oa_last_appr_case);
			holder.ot_appr_status.setText(tt);
			return convertView;
		}

		private class ViewHolder {
			TextView txtSlNo, PR_name, ot_qty,oa_last_appr_case, ot_appr_status;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Shows a message box that cannot be cancelled; its OK listener does nothing, so OK just
	 * closes it.
	 */
	private void alert(String title, String message){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(title)
	    	.setMessage(message)
	        .setCancelable(false)
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	        	
	        }
	        });
        AlertDialog alert11 = builder1.create();
        alert11.show();
	}

	private String dialog(){
		LayoutInflater li = LayoutInflater.from(this);
		View promptView = li.inflate(R.layout.input_dialog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptView);

		// A one-element array lets the anonymous OK listener store the typed text, since a
		// captured local must be final; the initial value is the four-letter string "null".
		final String[] message = {"null"};

		final EditText edtTxt = (EditText) promptView.findViewById(R.id.edtTxt);

// setup a dialog window
		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// Empty input leaves message[0] at its initial value.
					public void onClick(DialogInterface dialog, int id) {
						// get user input and set it to result
						// edit text
						if (!edtTxt.getText().toString().equals(""))
							message[0] = edtTxt.getText().toString();
					}
				});

// create an alert dialog
		AlertDialog alertD = alertDialogBuilder.create();
		alertD.show();

		return message[0];
	}
}
