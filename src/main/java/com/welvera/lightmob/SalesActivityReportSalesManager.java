/*
 * Shows a sales activity report for one sales executive, picked from a spinner, over a date range
 * entered through two date pickers. onCreate loads the executive list from a local store into the
 * spinner and stores the chosen executive's id in user_id on each selection. On the button press
 * it fetches report rows from a web service off the UI thread and binds them to the list through
 * MyCustomAdapter. Touching either date field opens a dialog by id through onCreateDialog, and
 * that dialog's listener writes the picked date back into the field. The fetch reads user_id and
 * both fields at press time, so the current selection and dates are sent.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.welvera.lightmob.salesmanager.Sales_executives_list;

import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.WebService;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class SalesActivityReportSalesManager extends Activity {
	
	
	
	
	EditText to_date,from_dATE;	
	Spinner sales_execitives_spn;
	Button get_client_btn;
	
	/**
	 * The two ids route showDialog to onCreateDialog, which picks the from-date or to-date
	 * listener by them, so they must stay distinct.
	 */
	final int  DATE_DIALOG_ID = 0;
	final int  DATE_DIALOG_ID1 = 1;
	/**
	 * Executive id sent to the web service; it is set on each spinner selection and stays empty
	 * until the first one.
	 */
	String user_id="";
	Calendar cal;
	Cursor cursor_state1 = null;
	ArrayAdapter<Sales_executives_list> salesexecutiveArrayAdapter;
	/**
	 * Backs the spinner adapter in the same order, so a spinner position indexes this list
	 * directly.
	 */
	ArrayList<Sales_executives_list> sales_activity_list = null;
	
	/**
	 * Report rows last returned by the web service; replaced on every search.
	 */
	ArrayList<Sales_activity_mob> sales_activity_list1 = null;
	ListView list_client_details;
	String uid ="";
	MyCustomAdapter dataAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_activity_report_sales_manager);
		list_client_details=(ListView)findViewById(R.id.feedback_report_order);
		from_dATE=(EditText)findViewById(R.id.from_date_edt);
		to_date=(EditText)findViewById(R.id.to_date_edt);
		sales_execitives_spn=(Spinner)findViewById(R.id.sales_exe_spn);
		sales_activity_list = new ArrayList<Sales_executives_list>();
		sales_activity_list1 = new ArrayList<Sales_activity_mob>();
		Sales_executives_list s_mob = new Sales_executives_list(this.getApplicationContext());
		// The store is opened before getAllRows reads from it.
		s_mob.open();
		sales_activity_list=(ArrayList<Sales_executives_list>)s_mob.getAllRows();
		salesexecutiveArrayAdapter = new  ArrayAdapter<Sales_executives_list>(SalesActivityReportSalesManager.this,android.R.layout.simple_list_item_1,sales_activity_list);
		sales_execitives_spn.setAdapter(salesexecutiveArrayAdapter);
		SharedPreferences settings = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		uid = settings.getString("U_id", "0");
		sales_execitives_spn.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				 // The spinner's own selected position is used rather than the callback argument;
				 // both index the same list that backs the adapter.
				 int position1 = sales_execitives_spn.getSelectedItemPosition();
			       	  Sales_executives_list s_m = sales_activity_list.get(position1);
			       	  user_id = s_m.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		get_client_btn=(Button)findViewById(R.id.search_feedback_btn);
		get_client_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The web service is called off the UI thread, and the rows are listed once it answers.
				// Both dates go as the raw field text. When picked, that text is in the yyyy-MM-dd
				// form the date listeners write; otherwise it is whatever the field holds.
				new AsyncTask<String, Void, Void>() {
					@Override
					protected Void doInBackground(String... dates) {
						WebService ws = new WebService(SalesActivityReportSalesManager.this.getApplicationContext());
						// Runs on a worker thread and stores the result in the field; AsyncTask
						// runs onPostExecute on the UI thread only after this returns, so the
						// adapter sees the new rows.
						sales_activity_list1=ws.get_Sales_online_sales_activity_report(user_id, dates[0], dates[1]);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// A new adapter is built for each search, so the list shows only the
						// latest rows instead of adding them to earlier ones.
						dataAdapter = new MyCustomAdapter(SalesActivityReportSalesManager.this,
								R.layout.forsalesactivityreportsm, sales_activity_list1);
						list_client_details.setAdapter(dataAdapter);
					}
				}.execute(from_dATE.getText().toString(), to_date.getText().toString());
			}
		});
		from_dATE.setOnTouchListener(new OnTouchListener() {

			@Override
	        public boolean onTouch(View v, MotionEvent event) {
	         
	         SalesActivityReportSalesManager.this.showDialog(DATE_DIALOG_ID);
	         // Returning false leaves the touch unconsumed, so the field still gets the event
	         // after the dialog is requested.
	         return false;
	        }

		});
		to_date.setOnTouchListener(new OnTouchListener() {

			@Override
	        public boolean onTouch(View v, MotionEvent event) {
	         
	         SalesActivityReportSalesManager.this.showDialog(DATE_DIALOG_ID1);
	         return false;
	        }

		});
	}
	/**
	 * Caches one row's text views on the row view's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		TextView h_sl;
		TextView client_name;
		TextView h_order_not;
		TextView h_marketing_activity;
		TextView h_customer_complaint;
		TextView h_remarks;
	}

	/**
	 * Binds report rows to the list layout. The base adapter counts the list passed in, while
	 * getView reads each row from its own copy made at construction; both hold the same rows in
	 * the same order.
	 */
	public class MyCustomAdapter extends ArrayAdapter<Sales_activity_mob> {

		private ArrayList<Sales_activity_mob> FileNeededList = new ArrayList<Sales_activity_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<Sales_activity_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder;

			// A row view is inflated and its holder built only when no recycled view is given;
			// otherwise the holder stored on the tag is reused.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forsalesactivityreportsm, null);
				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView
						.findViewById(R.id.TXT_sl);
				holder.client_name = (TextView) convertView.findViewById(R.id.TXT_shop_name);	
				holder.h_order_not = (TextView) convertView.findViewById(R.id.TXT_order_or_not);
				holder.h_marketing_activity = (TextView) convertView.findViewById(R.id.TXT_marketing_activity_status);
				holder.h_customer_complaint = (TextView) convertView.findViewById(R.id.TXT_customer_complaint);
				holder.h_remarks = (TextView) convertView.findViewById(R.id.TXT_remarks);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Sales_activity_mob fileNeededList = FileNeededList.get(position);
			// The serial column is 1-based: position 0 shows 1.
			holder.h_sl.setText(Integer.toString(position + 1) );			
			// Each getter shown here must return non-null, since toString is called on its value.
			holder.client_name.setText(fileNeededList.getSH_name().toString());
			holder.h_order_not.setText(fileNeededList.getSa_isOrder().toString());
			holder.h_marketing_activity.setText(fileNeededList.getSa_mkt_act_status().toString());
			holder.h_remarks.setText(fileNeededList.getSa_Remarks().toString());
			return convertView;

		}
	}
	@Override
	protected Dialog onCreateDialog(int id)
	{
	 Dialog dialog = null; 
	 
	 // Both pickers open on today's date; Android calls this once per id and reuses the dialog, so
	 // later openings show the date last picked.
	 Calendar c = Calendar.getInstance(); 
	 int cyear = c.get(Calendar.YEAR); 
	 int cmonth = c.get(Calendar.MONTH); 
	 int cday = c.get(Calendar.DAY_OF_MONTH); 
	 
	 // An id matching neither case falls through the switch and returns null.
	 switch (id)
	 {
	 case DATE_DIALOG_ID:
	  dialog = new DatePickerDialog(this, mDateSetListener,cyear,cmonth,cday);
	  break;
	 case DATE_DIALOG_ID1:
		  dialog = new DatePickerDialog(this, mDateSetListener1,cyear,cmonth,cday);
		  break;
	 }
	 return dialog;
	}
	/**
	 * Shared by both listeners; each overwrites it before copying it into its own field.
	 */
	String date_selected="";
	// Formats the picked date as yyyy-MM-dd into the "from" field
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		@Override
	 public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	      // Starts unpadded, then each check rewrites it with zeros. When month and day are both
	      // below 10, the last rewrite pads both, so monthOfYear 2 and day 5 end as the year
	      // followed by -03-05. Month 11 and day 20 pass no check and stay as -11-20.
	      date_selected  =   String.valueOf(year)+"-"+ String.valueOf(monthOfYear+1)+"-"+ String.valueOf(dayOfMonth);
			 if (monthOfYear+1 <10){
				 date_selected  =   String.valueOf(year)+"-0"+ String.valueOf(monthOfYear+1)+"-"+ String.valueOf(dayOfMonth);
			 }
			 if(dayOfMonth <10){
		 	 date_selected  =   String.valueOf(year)+"-"+ String.valueOf(monthOfYear+1)+"-0"+ String.valueOf(dayOfMonth);}
			 if (monthOfYear+1 <10 && dayOfMonth <10){
				 date_selected  =   String.valueOf(year)+"-0"+ String.valueOf(monthOfYear+1)+"-0"+ String.valueOf(dayOfMonth);
			 }
		 cal = Calendar.getInstance();
	     cal.set(Calendar.YEAR, year);
	     cal.set(Calendar.MONTH, monthOfYear);
	     cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);     
	     Calendar today = Calendar.getInstance();
	       from_dATE.setText(date_selected);
	 }

	};
	// Formats the picked date as yyyy-MM-dd into the "to" field
	private DatePickerDialog.OnDateSetListener mDateSetListener1 =
			new DatePickerDialog.OnDateSetListener() {

			@Override
		 public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		      // Same padding steps as the from-date listener; only the target field differs.
		      date_selected  =   String.valueOf(year)+"-"+ String.valueOf(monthOfYear+1)+"-"+ String.valueOf(dayOfMonth);
				 if (monthOfYear+1 <10){
					 date_selected  =   String.valueOf(year)+"-0"+ String.valueOf(monthOfYear+1)+"-"+ String.valueOf(dayOfMonth);
				 }
				 if(dayOfMonth <10){
			 	 date_selected  =   String.valueOf(year)+"-"+ String.valueOf(monthOfYear+1)+"-0"+ String.valueOf(dayOfMonth);}
				 if (monthOfYear+1 <10 && dayOfMonth <10){
					 date_selected  =   String.valueOf(year)+"-0"+ String.valueOf(monthOfYear+1)+"-0"+ String.valueOf(dayOfMonth);
				 }
			 cal = Calendar.getInstance();
		     cal.set(Calendar.YEAR, year);
		     cal.set(Calendar.MONTH, monthOfYear);
		     cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);     
		     Calendar today = Calendar.getInstance();
		       to_date.setText(date_selected);
		       
		 }
		 	 };

}
