/*
 * Lists the order lines for one shop and date: the sh_id and datess extras, with the user and
 * account ids from preferences, go to the service in a background task whose reply is kept in the
 * array_list field. On success populateList attaches an adapter that reads rows from that field by
 * position and shows product, quantity, rate, the SC_name and PC_name columns and a shortened
 * order date. The submit button starts a second task that posts the same list back to updateStock
 * and closes the screen on success. Both tasks show a modal wait dialog and a retry toast on
 * failure.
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

public class Shop_History_details_Activity extends AppCompatActivity {

	MyCustomAdapter dataAdapter;
	ListView listViewStock;
	Button btnSubmit;
	String uid, utid, acid, sh_id, dates;
	/**
	 * Filled by the load task, read by the adapter per row and sent whole by the update task; the
	 * adapter casts each value it shows to String.
	 */
	ArrayList<HashMap<String, Object>> array_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_history_details_two);
		initComponents();
		new GetStockUpdateDetailsTask().execute();
		setListeners();
	}

	private void initComponents() {
		listViewStock = (ListView) findViewById(R.id.listViewStock);
		// Must be found here, before setListeners attaches the click handler to it.
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		
		// Keys missing from the preferences file read as "0".
		uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
		acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		// The extras Bundle must be non-null or the next lines throw; a missing datess or sh_id
		// key yields null, which is passed on to the service as is.
		Bundle mBundle = getIntent().getExtras();
		dates = mBundle.getString("datess");
		sh_id = mBundle.getString("sh_id");
	}

	private void setListeners() {
		// Each tap starts a new update task that sends the current array_list.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new SetStockUpdateDetailsTask().execute();
			}
		});
		
	}

	/**
	 * A new adapter is built on each call; it keeps no copy of the rows and reads array_list
	 * directly.
	 */
	private void populateList() {
		dataAdapter = new MyCustomAdapter(this);
		listViewStock.setAdapter(dataAdapter);
	}

	

	
	/**
	 * Loads the shop's history rows off the UI thread; the raw ArrayList result only tells success
	 * (non-null) from failure.
	 */
	public class GetStockUpdateDetailsTask extends AsyncTask<Void, Void, ArrayList>{
		Context context;
		private ProgressDialog pDialog ;
		 
		/**
		 * setCancelable(false) keeps the wait dialog up until onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Shop_History_details_Activity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * The reply is stored in array_list; arguments go to the service in the order uid, sh_id,
		 * dates, acid.
		 */
		@Override
		protected ArrayList doInBackground(Void... arg0) {
			// Begins with an empty list. If the call throws, null is returned, so the retry toast is
			// shown, as it is when the service itself returns null.
			array_list = new ArrayList<HashMap<String, Object>>();
			try {
				array_list = new WebService(context).getShopHistoryDetailList(uid,sh_id,dates,acid);
			} catch (Exception e) {
				return null;
			}
			return array_list;
		}
		
		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			// Dismissed before the branch so the dialog closes whether or not the load worked.
			pDialog.dismiss();
			
			// Any non-null result, even an empty list, builds the adapter; an empty list shows
			// zero rows.
			if (result != null) {
				populateList();
			}else
				Toast.makeText(Shop_History_details_Activity.this,  "Try again!", Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Posts the whole array_list with the "Order_Approve_Reject" tag to updateStock when the
	 * submit button is tapped.
	 */
	public class SetStockUpdateDetailsTask extends AsyncTask<Void, Void, String>{
		Context context;
		private ProgressDialog pDialog ;
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Shop_History_details_Activity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Starts as null, and a swallowed exception leaves it null, which onPostExecute treats
			// as failure.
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
				Toast.makeText(Shop_History_details_Activity.this,  "Stock updated successfully!", Toast.LENGTH_LONG).show();
				finish();
			}else
				Toast.makeText(Shop_History_details_Activity.this,  "Try again!", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * getCount and getView both read array_list instead of the item list kept by ArrayAdapter
	 * itself.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		Context mContext;

		public MyCustomAdapter(Context context) {
			super(context, R.layout.list_row_history_details_two);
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
			// Only new rows are inflated and their seven TextViews looked up; recycled rows reuse
			// the ViewHolder stored in their tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.list_row_history_details_two, null);

				holder = new ViewHolder();
				holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
				holder.ot_qty = (TextView) convertView.findViewById(R.id.ot_qty);
				holder.PR_name = (TextView) convertView.findViewById(R.id.PR_name);
				holder.ot_unit_rate = (TextView) convertView.findViewById(R.id.ot_unit_rate);
				holder.SC_name = (TextView) convertView.findViewById(R.id.SC_name);
				holder.PC_name = (TextView) convertView.findViewById(R.id.PC_name);
				holder.ord_date = (TextView) convertView.findViewById(R.id.ord_date);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, Object> map = array_list.get(position);
			String ot_qty = (String) map.get("ot_qty");
			String PR_name = (String) map.get("PR_name");
			String ot_unit_rate = (String) map.get("ot_unit_rate");
			String SC_name = (String) map.get("SC_name");
			String PC_name = (String) map.get("PC_name");
			// Keeps only the first ten characters of ord_date, so a 19-character value shows
			// characters 0 to 9; the value must be present and at least ten characters long, or
			// substring throws.
			String od = ((String) map.get("ord_date")).substring(0,10);
			
			// Serial numbers are 1-based: position 0 shows "1", position 2 shows "3".
			holder.txtSlNo.setText(Integer.toString(position + 1));
			holder.ot_qty.setText(ot_qty);
			holder.PR_name.setText(PR_name);
			holder.ot_unit_rate.setText(ot_unit_rate);
			holder.SC_name.setText(SC_name);
			holder.PC_name.setText(PC_name);
			holder.ord_date.setText(od);
			return convertView;
		}

		private class ViewHolder {
			TextView txtSlNo, ot_qty, PR_name, ot_unit_rate, SC_name, PC_name, ord_date;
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
