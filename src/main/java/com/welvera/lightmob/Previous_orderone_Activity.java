/*
 * Lists the dates of previous orders for the shop selected in AddNewClientStat and opens the
 * detail screen for a chosen date. onCreate wires the views, reads ids from shared preferences and
 * the selected shop's SH_id, then starts StockUpdateTask, which calls
 * WebService.get_purchase_date(acid, sh_id) off the main thread and stores the result in
 * purchase_date. On a non-null result the adapter is attached; it reads purchase_date directly,
 * numbering rows from 1 and showing each map's "pdates" value. Each row's button passes that value
 * as "prev_date" to Previous_orderthree_Activity.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.welvera.lightmob.core.AddNewClientStat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class Previous_orderone_Activity extends AppCompatActivity{
	
	static EditText edtTxtFromDate;
	static EditText edtTxtToDate;

	static String fromDate;
	static String toDate;
	String acid,uid,utid;

	ListView listViewStock;
	Button btnSearch;
	ArrayList<HashMap<String, Object>> array_list;
	ArrayList<HashMap<String, String>> purchase_date;
	MyCustomAdapter dataAdapter ;
	String sh_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previous_orderone);

		initComponents();
		// This starts the date fetch; initComponents must run first because the task needs acid
		// and sh_id.
		setListeners();
	}
	private void initComponents() {
		edtTxtFromDate	=	(EditText)findViewById(R.id.edtTxtFromDate);
		edtTxtToDate	=	(EditText)findViewById(R.id.edtTxtToDate);

		listViewStock	= 	(ListView) findViewById(R.id.listViewStock);

		btnSearch		=	(Button) findViewById(R.id.btnSearch);

		SharedPreferences shareActivation = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		uid = shareActivation.getString("uid", "0");
		utid = shareActivation.getString("utid", "0");
		acid = shareActivation.getString("AC_id", "0");

		// Requires AddNewClientStat.pos to be a valid index into basic_for_order; otherwise get
		// throws.
		sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();

		// Both dates start as today's date in sdf1's year-month-day pattern.
		fromDate	=	sdf1.format(cal.getTime());
		toDate		=	sdf1.format(cal.getTime());
	
	}
	private void setListeners() {
		StockUpdateTask task = new StockUpdateTask();
		task.execute();
	}
	public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {
		Context context;
		private ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Previous_orderone_Activity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected ArrayList doInBackground(Void... arg0) {

			array_list		=	new ArrayList<HashMap<String, Object>>();
			purchase_date		=	new ArrayList<HashMap<String, String>>();
			
			try{
				// If the call throws, purchase_date keeps the empty list made above, so
				// onPostExecute gets a non-null result and shows an empty list; the toast appears
				// only when the service returns null.
				purchase_date = new WebService(context).get_purchase_date(acid,sh_id);
				}
			catch(Exception e){
				
			}
			return purchase_date;
		}
		@Override
		protected void onPostExecute(ArrayList result) {
			
			super.onPostExecute(result);
			
			pDialog.dismiss();
			
			if(result!=null){
				populateList();
			}
			else
				Toast.makeText(Previous_orderone_Activity.this, "Try again!", Toast.LENGTH_LONG).show();
		}
	}
	private void populateList(){
		dataAdapter =  new MyCustomAdapter(this);
		
		listViewStock.setAdapter(dataAdapter);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	public class MyCustomAdapter extends ArrayAdapter<String> {

		Context mContext;
		
		public MyCustomAdapter(Context context) {
			// No items are given to the base class; getCount and getView read the outer
			// purchase_date instead.
			super(context, R.layout.previous_order_one_row);
			mContext = context;
		}

		@Override
		public int getCount() {
			return purchase_date.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			String clientName,ord_id;
			HashMap<String, String> detailMap = null;
			
			String uname,ord_date,ord_addedby,ord_type,toa_id,sh_id,total_qty;
			
			// Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.previous_order_one_row, null);
				holder = new ViewHolder();
				holder.txtSlNo	 		= (TextView)convertView.findViewById(R.id.txtSlNo);
				holder.txtDate			= (TextView)convertView.findViewById(R.id.txtDate);
				holder.txtClientName	= (TextView)convertView.findViewById(R.id.txtClientName);
				holder.txtOrderTakenBy 	= (TextView)convertView.findViewById(R.id.txtOrderTakenBy);
				holder.txtStatus 		= (TextView)convertView.findViewById(R.id.txtStatus);
				holder.btnDetails		= (Button)convertView.findViewById(R.id.btnDetails);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			detailMap	=	purchase_date.get(position);
			
			ord_date		=	detailMap.get("ord_date");
			clientName		=	detailMap.get("pdates");
			uname			=	detailMap.get("U_Fname");
			toa_id			=	detailMap.get("toa_id");
			// The row text and the value sent to the detail screen both come from "pdates".
			ord_id			=	detailMap.get("pdates");
			sh_id			=	detailMap.get("SH_id");
			ord_addedby		=	detailMap.get("ord_addedby");
			ord_type		=	detailMap.get("ord_type");
			total_qty		=	detailMap.get("total_qty");

			// Serial numbers count from 1, so position 0 shows "1".
			holder.txtSlNo.setText(Integer.toString(position+1));
			holder.txtClientName.setText(clientName);
			
			// The listener is replaced on every bind, so a recycled row sends its current row's
			// date rather than the date of the row it was first built for.
			holder.btnDetails.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Previous_orderone_Activity.this, Previous_orderthree_Activity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("prev_date", ord_id);
					i.putExtras(mBundle);
					startActivity(i);
				}
			});
			
			return convertView;
		}
		private class ViewHolder {
			TextView txtSlNo;
			TextView txtDate;
			TextView txtClientName;
			TextView txtQty;
			TextView txtOrderTakenBy;
			TextView txtStatus;
			TextView txtRoute;
			Button btnDetails;
		}
	}
	
}
