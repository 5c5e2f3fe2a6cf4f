/*
 * Shows a complaint report filtered by a date range and by one of three filter types: product,
 * status or shop. Choosing a filter type in the first spinner reveals the matching control. A
 * product or shop suggestion, a status choice, or the Search button then runs download().
 * download() fetches complaint rows on a background task, using the static fromDate and toDate and
 * the chosen filter id, and setList() binds the rows to the list view. The static date picker
 * fragment writes those dates, and the two search boxes take their suggestions from local SQLite
 * helpers through a MatrixCursor and SearchViewAdapter.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.adapters.ComplaintListAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Complaint_details;
import com.welvera.lightmob.model.Product_Name_Report;
import com.welvera.lightmob.model.leavereport_mob;
import com.welvera.lightmob.model.shop_name_report;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

/**
 * Both spinner listeners write leave_id, and search_value (set only by the first spinner) decides
 * which filter id download() sends, so the filter type must be chosen before a download can
 * succeed.
 */
public class ComplaintReportActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
	
	TextView executivename,totexpense;
	Button btnSearch;
	EditText edtTxtFromDate,edtTxtToDate;
	/**
	 * Static so the static DatePickerFragment can write them; always held in yyyy-MM-dd form,
	 * which is what download() passes to the web service.
	 */
	static String fromDate,toDate;
	 double tot_target = 0;
	 String shop_name_id,product_name_id;
	 int count = 1;
     ListView lh;
 	 /**
 	  * leave_id starts as "0" and is overwritten with the selected position by whichever spinner
 	  * changed last; StockUpdateTask treats "0" as a separate case.
 	  */
 	 String ac_id,uid,acid,search_value,username,utid,leave_id = "0";
 	 ArrayList<leavereport_mob> array_list;
     MyCustomAdapter dataAdapter = null;
     Spinner spn_leave,spinner_status;
     SearchView shopNameSearch,searchView_product;
     int array_size;
     private String[] arraySpinner;
     private String[] arraySpinner_status;
     String Status_value;
     String sh_id;
     ProgressDialog progressDialog;
     /**
      * Replaced on every shop search; suggestion positions index straight into this list, so it
      * must stay in step with the cursor rows built from it.
      */
     List<shop_name_report> items = new ArrayList<shop_name_report>();
     List<Product_Name_Report> items_product = new ArrayList<Product_Name_Report>();
     LinearLayout linear_status,linear_searchview2,linear_searchView_product;
     Webservice ws = new Webservice();
 	
 	/**
 	 * Filled by download() on the background thread and read by setList() afterwards on the UI
 	 * thread.
 	 */
 	List<Complaint_details> list = new ArrayList<Complaint_details>();
 	AlertDialogManager alt = new AlertDialogManager();
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_report);

		// Positions 1, 2 and 3 of the first array become search_value "1", "2" and "3"; positions
		// 1 and 2 of the status array become Status_value "0" and "1".
		arraySpinner = new String[] { "Select", "productwise", "Statuswise", "Shopwise" };
		arraySpinner_status = new String[] { "Select", "Pending", "Solved" };
		ac_id=this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		 
		 getSupportActionBar().setDisplayShowHomeEnabled(true);
		 getSupportActionBar().setDisplayShowTitleEnabled(true);
		 
		 // Picks one of three action-bar icons from the AC_id preference; any other value,
		 // including the default "0", leaves the default icon.
		 if(ac_id.equals("1"))
		 {
			 getSupportActionBar().setIcon(R.drawable.kitex);
		 }
		 else if(ac_id.equals("2"))
		 {
			 getSupportActionBar().setIcon(R.drawable.saras);
		 }
		 else if(ac_id.equals("3"))
		 {
			 getSupportActionBar().setIcon(R.drawable.anna);
		 }
		 // initComponents() must run first because setListeners() attaches to the views it looks
		 // up.
		 initComponents();
			setListeners();
			
			// Created only after initComponents(); the leave-row adapter and task read it later,
			// not during setup.
			array_list = new ArrayList<leavereport_mob>();
	}

	/**
	 * Attaches the shop search box to this activity's searchable configuration; suggestions are
	 * rebuilt by loadSearch() on each change.
	 */
	public void searching_from_db() {
		SearchManager searchManager1 = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		shopNameSearch = (SearchView) findViewById(R.id.searchView2);
		shopNameSearch.setSearchableInfo(searchManager1.getSearchableInfo(getComponentName()));
		shopNameSearch.setQueryHint("Search Shop Name");

		shopNameSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						loadSearch(query);
						return true;
					}
					@Override
					public boolean onQueryTextChange(String newText) {
						loadSearch(newText);
						return true;
					}
				});
	}
	
	public void searching_from_db_products() {
		SearchManager searchManager_product = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView_product = (SearchView) findViewById(R.id.searchView_product);
		searchView_product.setSearchableInfo(searchManager_product.getSearchableInfo(getComponentName()));
		searchView_product.setQueryHint("Search Product Name");

		searchView_product.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						loadSearch_productname(query);
						return true;
					}
					@Override
					public boolean onQueryTextChange(String newText) {
						loadSearch_productname(newText);
						return true;
					}
				});
	}
	
	/**
	 * Queries shop names matching the text and builds a two-column cursor (_id, text) for the
	 * suggestion adapter; below HONEYCOMB it does nothing.
	 */
	private void loadSearch(String query) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			DatabaseHelperAddClient db = new DatabaseHelperAddClient(ComplaintReportActivity.this);
			items = db.searchShop_name(query);
			String[] columns = new String[] { "_id", "text" };
			// One array is reused for each row: both slots are overwritten and then added before
			// the next iteration.
			Object[] temp = new Object[] { 0, "default" };

			MatrixCursor cursor = new MatrixCursor(columns);

			// Row i of the cursor comes from items.get(i), and both the adapter and the suggestion
			// listener rely on that index match.
			for (int i = 0; i < items.size(); i++) {
				temp[0] = items.get(i).getCT_Id();
				temp[1] = items.get(i).getCT_name();
				cursor.addRow(temp);
			}
			SearchManager searchManager1 = (SearchManager) getSystemService( Context.SEARCH_SERVICE);
			shopNameSearch = (SearchView) findViewById(R.id.searchView2);
			shopNameSearch.setSearchableInfo(searchManager1
					.getSearchableInfo(getComponentName()));

			shopNameSearch.setSuggestionsAdapter(new SearchViewAdapter(ComplaintReportActivity.this,cursor, items));
			shopNameSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
				@Override
				public boolean onSuggestionSelect(int position) {
					// The position is a cursor row, so the same index picks the shop id from
					// items; a download with search_value "3" then uses it.
					shop_name_id = items.get(position).getCT_Id();
					download();
					
					// Clears the box without submitting, so no extra query runs through
					// onQueryTextSubmit.
					shopNameSearch.setQuery("", false);
					return false;
				}
				@Override
				public boolean onSuggestionClick(int position) {
					shop_name_id= items.get(position).getCT_Id();
					download();
					
					shopNameSearch.setQuery("", false);
					return false;
				}
			});
		}
	}
	
	/**
	 * Same as loadSearch() but for product names from the other helper; the chosen id goes into
	 * product_name_id for search_value "1".
	 */
	private void loadSearch_productname(String query) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(ComplaintReportActivity.this);
			items_product = db.searchProduct_name(query);
			String[] columns = new String[] { "_id", "text" };
			Object[] temp = new Object[] { 0, "default" };

			MatrixCursor cursor = new MatrixCursor(columns);

			for (int i = 0; i < items_product.size(); i++) {
				temp[0] = items_product.get(i).getCT_Id();
				temp[1] = items_product.get(i).getCT_name();
				cursor.addRow(temp);
			}
			SearchManager searchManager1 = (SearchManager) getSystemService( Context.SEARCH_SERVICE);
			searchView_product = (SearchView) findViewById(R.id.searchView_product);
			searchView_product.setSearchableInfo(searchManager1
					.getSearchableInfo(getComponentName()));
			searchView_product.setSuggestionsAdapter(new SearchViewAdapter(ComplaintReportActivity.this,cursor, items_product));
			searchView_product.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
				@Override
				public boolean onSuggestionSelect(int position) {
					product_name_id = items_product.get(position).getCT_Id();
					download();
					searchView_product.setQuery("", false);
					return false;
				}
				@Override
				public boolean onSuggestionClick(int position) {
					product_name_id= items_product.get(position).getCT_Id();
					download();
					searchView_product.setQuery("", false);
					return false;
				}
			});
		}
	}
	
	/**
	 * Looks up views, reads the user ids from preferences, sets both dates to today and wires the
	 * two spinners and both search boxes.
	 */
	private void initComponents() {
		
		edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
		executivename=(TextView)findViewById(R.id.exname);
		totexpense=(TextView)findViewById(R.id.texpense);
		edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
		lh=(ListView)findViewById(R.id.listViewStock);
		btnSearch = (Button)findViewById(R.id.btnSearch);
		
		// Missing preferences fall back to "0" for the ids and to an empty user name.
		uid = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
		utid = this.getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("utid", "0");
		acid =  this.getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("AC_id", "0");
		username =  this.getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("username", "");
		
		// The first format is the value sent to the server, and the second is what the user sees
		// in the date fields.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");

		Calendar cal = Calendar.getInstance();
		// Both ends default to today, so Search works without opening a picker.
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());
		
		edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
		edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
		
		spn_leave = (Spinner) findViewById(R.id.spinner);
		spinner_status = (Spinner) findViewById(R.id.spinner_status);
		ArrayAdapter<String> adapter;
		ArrayAdapter<String> adapter_status;
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner);
		adapter_status = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner_status);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spn_leave.setAdapter(adapter);
		spinner_status.setAdapter(adapter_status);
		// Choosing a status downloads at once; position 0 ("Select") changes leave_id but starts
		// no download.
		spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

						leave_id = String.valueOf(position);
						if (leave_id.equals("1")) {
							Status_value = "0";
							download();
						} else if (leave_id.equals("2")) {
							Status_value = "1";
							download();
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			
		// The first spinner is handled by this activity's own onItemSelected(), which only toggles
		// visibility and never downloads.
		spn_leave.setOnItemSelectedListener(this);
		searching_from_db();
		searching_from_db_products();
		
		linear_status=(LinearLayout)findViewById(R.id.linear_status);
		linear_searchview2=(LinearLayout)findViewById(R.id.linear_searchview2);
		linear_searchView_product=(LinearLayout)findViewById(R.id.linear_searchView_product);
		
		// All three filter controls stay hidden until a filter type is chosen.
		linear_searchview2.setVisibility(View.INVISIBLE);
		linear_searchView_product.setVisibility(View.INVISIBLE);
		linear_status.setVisibility(View.INVISIBLE);
		
	}
	
	private void setListeners()
	{
		edtTxtFromDate.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				// dateTarget tells onDateSet() which field and which static date to update.
				newFragment.dateTarget = 1;
			    newFragment.show(getSupportFragmentManager(), "datePicker");
					
			}});
		edtTxtToDate.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.dateTarget = 2;
			    newFragment.show(getSupportFragmentManager(), "datePicker");		
			}});
		btnSearch.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Uses whatever filter type and id are currently set, together with the current
				// dates.
				download();
			}});
		
		
	}
	
	/**
	 * The fragment is static and keeps no reference to the activity. It writes its result into the
	 * static date strings and the date fields of its current activity.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		// 1 = from date field, 2 = to date field
		int dateTarget;
		/**
		 * Keeps dateTarget across re-creation (for example rotation), since a recreated fragment
		 * starts with the field at 0 and would update neither date.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dateTarget", dateTarget);
		}
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null)
				dateTarget = savedInstanceState.getInt("dateTarget");
			// Use the current date as the default date in the picker

			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// The picker always opens on today, not on the date already shown in the field.
			return new DatePickerDialog(getActivity(), this, year, month, day);
      }
      /**
       * DatePicker months are zero-based, hence month + 1. Each part is zero-padded to two digits:
       * month index 2 and day 5 give m = "03" and d = "05".
       */
      @Override
      public void onDateSet(DatePicker view, int year, int month, int day) {
    	  
    	   String m,d ;
		 	
		 	
		 	if(month + 1 >= 10 && day >= 10 )
		 	{
		 		d = String.valueOf(day);
		 		m = String.valueOf(month + 1);
		 	}
		 	else
		 	{
		 		if((month + 1) < 10 )
			 		m = "0" + String.valueOf(month + 1);
			 	else
			 		m = String.valueOf(month + 1);
			 	
			 	if(day < 10)
			 		d = "0" + String.valueOf(day);
			 	else
			 		d = String.valueOf(day);
		 	}
		 	
		 	// The stored date is year-m-d and the field shows d-m-year; any dateTarget other than
		 	// 1 or 2 changes nothing.
		 	if(dateTarget == 1)
		 	{
		 		fromDate = year + "-" + m + "-" + d;
		 		((ComplaintReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
		 	}
		 	else if(dateTarget == 2)
		 	{
		 		toDate = year + "-" + m + "-" + d;
		 		((ComplaintReportActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);
		 	} 
		      
      }
}

	/**
	 * Binds the leave rows in array_list to the shared list view, replacing any complaint adapter
	 * set there.
	 */
	private void populateList() {
        dataAdapter = new MyCustomAdapter(this, array_list);
        lh.setAdapter(dataAdapter);
    }
	
	/**
	 * Dismisses the most recent progress dialog so it is not left attached to a destroyed window.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Defers every menu item to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    return super.onOptionsItemSelected(item);
	}
	/**
	 * Row clicks are accepted but ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
	}
	/**
	 * Shows leave rows from the list passed in; the base class gets no list, so getCount() and
	 * getView() read perf directly.
	 */
	public class MyCustomAdapter extends ArrayAdapter<leavereport_mob> {

		Context mContext; 
		private ArrayList<leavereport_mob> perf;
	
		public MyCustomAdapter(Context context, ArrayList<leavereport_mob> perfone) {
			// The list is not handed to the superclass, so the row count comes only from the
			// getCount() override.
			super(context, R.layout.list_row_leavereport);
			
			mContext = context;
			perf = perfone;
		}

		@Override
		public int getCount() {
			// Records the row count in array_size as a side effect each time the list asks for it.
			array_size = perf.size();
			return perf.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
				
			// Inflates and caches the row's text views only for new rows; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_row_leavereport, null);

				holder = new ViewHolder();
			
				holder.fromdate = (TextView) convertView.findViewById(R.id.fromdate);
				holder.todate = (TextView) convertView.findViewById(R.id.todate);
				holder.Leavetype_name = (TextView) convertView.findViewById(R.id.Leavetype_name);
				holder.lv_status = (TextView) convertView.findViewById(R.id.lv_status);
				holder.Leave_added_date = (TextView) convertView.findViewById(R.id.Leave_added_date);
				holder.Remark = (TextView) convertView.findViewById(R.id.Remark);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String fromdate = perf.get(position).getFromdate();
			String todate = perf.get(position).getTodate();
			String Leavetype_name = perf.get(position).getLeavetype_name();
			String lv_status = perf.get(position).getLv_status();
			String Leave_added_date = perf.get(position).getLeave_added_date();
			String Remark = perf.get(position).getRemark();
			
			// Keeps the first 10 characters, the date part of a longer timestamp; a value shorter
			// than 10 characters throws StringIndexOutOfBoundsException.
			String fd = fromdate.substring(0, 10);
			String td = todate.substring(0, 10);
			String lad = Leave_added_date.substring(0, 10);
					
			holder.fromdate.setText(fd);
			holder.todate.setText(td);
			holder.Leavetype_name.setText(Leavetype_name);
			holder.lv_status.setText(lv_status);
			holder.Leave_added_date.setText(lad);
			holder.Remark.setText(Remark);
				
			return convertView;
		}

		private class ViewHolder {

			TextView fromdate;
			TextView todate;
			TextView Leavetype_name;
			TextView lv_status;
			TextView Leave_added_date;
			TextView Remark;
			Button btnDetails;
		}

	}

	/**
	 * Handles the filter-type spinner: it sets search_value and shows only the control for that
	 * filter type.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		leave_id = String.valueOf(position);
		
		// Position 3 shows the shop search, 2 the status spinner and 1 the product search;
		// position 0 hides all three and leaves search_value as it was.
		if (leave_id.equals("3")) {
			search_value = "3";
			linear_searchView_product.setVisibility(View.INVISIBLE);
			linear_status.setVisibility(View.INVISIBLE);
			linear_searchview2.setVisibility(View.VISIBLE);
		} 
		else if(leave_id.equals("2")) {
			search_value = "2";
			linear_status.setVisibility(View.VISIBLE);
			linear_searchView_product.setVisibility(View.INVISIBLE);
			linear_searchview2.setVisibility(View.INVISIBLE);
		}else if (leave_id.equals("1")) {
			search_value = "1";
			linear_status.setVisibility(View.INVISIBLE);
			linear_searchView_product.setVisibility(View.VISIBLE);
			linear_searchview2.setVisibility(View.INVISIBLE);
		} else {
			linear_searchview2.setVisibility(View.INVISIBLE);
			linear_status.setVisibility(View.INVISIBLE);
			linear_searchView_product.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	/**
	 * Suggestion adapter whose rows are labelled from the parallel list rather than from the
	 * cursor's text column.
	 */
	public class SearchViewAdapter extends CursorAdapter {
		private List items;
		private TextView text;
		public SearchViewAdapter(Context context,
				Cursor cursor, List items) {
			// autoRequery is false, so the cursor is never re-queried; a new adapter is built on
			// each search instead.
			super(context, cursor, false);
			this.items = items;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			((TextView) view.findViewById(R.id.text)).setText(items.get(cursor.getPosition()).toString());
		}

		/**
		 * Inflates the row layout that bindView() fills through its text view.
		 */
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.item, parent, false);
			text = (TextView) view.findViewById(R.id.text);
			return view;
		}
	}
	
	/**
	 * Checks connectivity first and shows an alert without starting a task if there is none;
	 * otherwise it fetches complaints for the current filter on a background task.
	 */
	private void download()
	   {
		   	if(ws.isConnectedToInternet(ComplaintReportActivity.this))
			 {
			 	new AsyncTask<Object, Object, String>()
				{
					ProgressDialog pDialog;
					@Override
					protected void onPreExecute() {
					pDialog = new ProgressDialog(ComplaintReportActivity.this);
						pDialog.setMessage("Downloading.  Please wait...");
						pDialog.setCancelable(false); 
						pDialog.show();
						// Exposed through the field so onDestroy() can dismiss it; a later
						// download overwrites the field with its own dialog.
						progressDialog = pDialog;
					}
					@Override
					protected String doInBackground(Object... params) {
						try
						{
							// The filter id sent depends on search_value: product id for "1",
							// status for "2", shop id for "3". If no filter type was ever chosen,
							// search_value is null, the call throws inside the try and the task
							// returns "0".
							if(search_value.equals("1")){
								Log.i("fromDate", fromDate);
								Log.i("toDate", toDate);
								Log.i("product_name_id", product_name_id);
								Log.i("search_value", search_value);
								Log.i("acid", acid);
								list = ws.get_complaint_details(fromDate , toDate , product_name_id , search_value, acid,ComplaintReportActivity.this);
							}else if(search_value.equals("2")){
								Log.i("fromDate", fromDate);
								Log.i("toDate", toDate);
								Log.i("Status_value", Status_value);
								Log.i("search_value", search_value);
								Log.i("acid", acid);
								
								list = ws.get_complaint_details(fromDate , toDate , Status_value , search_value, acid,ComplaintReportActivity.this);
							}else if(search_value.equals("3")){
								Log.i("fromDate", fromDate);
								Log.i("toDate", toDate);
								Log.i("shop_name_id", shop_name_id);
								Log.i("search_value", search_value);
								Log.i("acid", acid);
								
								list = ws.get_complaint_details(fromDate , toDate , shop_name_id , search_value, acid,ComplaintReportActivity.this);
							}
							
							// "1" means the call finished without an exception; it says nothing
							// about how many rows came back.
							return "1";
						}
						catch(Exception ex)
						{
							// Any exception, including one from the web service call, becomes "0"
							// and so the download error alert.
							Log.e("Execption","Sync Error : " + ex.getMessage());return "0";
						}
					}
					@Override
					protected void onPostExecute(String result)
					{
						// The dialog is dismissed before the result is handled, whether the
						// download succeeded or failed.
						if (pDialog.isShowing())
							pDialog.dismiss(); 
						Log.i("Result custmr outstndng",result);
						if(result.equals("0"))
						{
							alt.showAlertDialog(ComplaintReportActivity.this, "Download Error", "Some thing Happen while downloading", true);
							
						}
						else if(result.equals("1"))
						{	
							setList();
						}
					}
				}.execute(null, null, null);
					
			 }
			 else
			 	alt.showAlertDialog(ComplaintReportActivity.this, "Internet Error", "Please check your Internet Connection", true);
			
			
	   }
	   
	   /**
	    * Wraps the downloaded list in a new ComplaintListAdapter; list.size() in the log line
	    * assumes list is not null.
	    */
	   private void setList() {
		   ComplaintListAdapter adp = new ComplaintListAdapter(ComplaintReportActivity.this, R.layout.complaint_details_list_item, list);
		   Log.i("list in outstanding", list+"size"+list.size());
		   // Replaces whatever adapter the shared list view held, including a leave-row adapter.
		   lh.setAdapter(adp);
	   }
	   
	   /**
	    * Back is consumed here (returns true) and sent to exitByBackKeyOne(); every other key
	    * keeps its default handling.
	    */
	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;

			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				exitByBackKeyOne();
				break;

			default:
				result = super.onKeyDown(keyCode, event);
				break;
			}

			return result;
		}
	   
	   /**
	    * Opens Home and finishes this activity, so Back lands on a new Home screen instead of
	    * whatever screen came before this one.
	    */
	   protected void exitByBackKeyOne() {
			Intent i = new Intent(this, Home.class);
			startActivity(i);
			finish();
	   }
	
	/**
	 * Loads leave rows into array_list in the background and, on success, shows them with
	 * populateList().
	 */
	public class StockUpdateTask extends AsyncTask<Void, Void, List> {
		Context context;
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Empties the shared static target_arr before each run.
			AddNewClientStat.target_arr.clear();
			pDialog = new ProgressDialog(ComplaintReportActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected ArrayList doInBackground(Void... params) {
			try {
				
				// leave_id "0" sends leave id "0" with mode "1"; any other position is sent as the
				// leave id with mode "2".
				if(leave_id.equals("0")){
				array_list = new WebService(context).getLeaveReport(fromDate,toDate,uid,acid,"0","1");}
				else{
					array_list = new WebService(context).getLeaveReport(fromDate,toDate,uid,acid,leave_id,"2");
				}
				 
			}catch (Exception e) {return null;}
			// The result is the same list object stored in array_list, which populateList() then
			// reads.
			return array_list;
		}
		@Override
		protected void onPostExecute(List result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			// A null result or a failed load shows the retry toast. An empty list is still displayed.
			if (result != null) {
				populateList();
			} else
				Toast.makeText(ComplaintReportActivity.this, "Try again!",Toast.LENGTH_LONG).show();

		}
	}
}
