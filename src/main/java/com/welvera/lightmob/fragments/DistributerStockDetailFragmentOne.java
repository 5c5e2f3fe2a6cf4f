/*
 * Shows a distributor's stock detail report in a list. When the view is created it reads the
 * account id and shop id from the "com.welvera.pavizham" preferences and starts bgrunner, which
 * fetches that shop's report into sd_arr off the main thread. After the fetch, setList wraps
 * sd_arr in a fresh StockDetailReportListAdapter on the list view. download fetches a single
 * product's report the same way, with its own dialog and alerts, and loadSearch with
 * SearchViewAdapter turns matching local product rows into a cursor and its rows.
 */
package com.welvera.lightmob.fragments;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.StockDetailReportListAdapter;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class DistributerStockDetailFragmentOne extends Fragment{
	
	ListView companyList;
	StockDetailReportListAdapter dataAdapter;
	RKRPavizhamSQLiteHelper DBHelper;
	Spinner pdt;
	
	 ArrayList<ProductCat_mob> prod_cat_arr=new ArrayList<ProductCat_mob>();
	 /**
	  * Report rows for the list; each finished fetch swaps in a whole new reference instead of
	  * adding to it.
	  */
	 List<ProductStockDetail> sd_arr;
	 SearchView shopNameSearch;
	 String AC_id,Sh_id;
	 Webservice ws;
	 /**
	  * Progress dialog for bgrunner runs: onPreExecute shows it and onPostExecute dismisses it.
	  */
	 ProgressDialog pd;

	 //---added for Alert Dailog---
	 AlertDialogManager alt = new AlertDialogManager();

	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_diststock_detail_fragment_one, container, false);
		
		companyList = (ListView)v.findViewById(R.id.listView1);
        
        // Starting empty gives setList a list to wrap even when the first fetch throws before
        // assigning sd_arr.
        sd_arr=new ArrayList<ProductStockDetail>();
         ws=new Webservice();
		 pd=new ProgressDialog(getActivity());
		 // Both ids come from the "com.welvera.pavizham" preferences. A missing key yields "0",
		 // which is passed on to the web service unchanged.
		 AC_id=this.getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");		
		 Sh_id=this.getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S","0");
		 
		    
			// The shop id from preferences picks the report, so the list fills once per view
			// creation with no user input.
			new bgrunner().execute(Sh_id);
		    
		    SearchManager searchManager = (SearchManager)this.getActivity().getSystemService(Context.SEARCH_SERVICE);
		
		return v;
	}
	
	 /**
	  * Builds a two-column cursor of products matching result, with PC_id as _id and PC_name as
	  * text, since CursorAdapter needs an _id column; before Honeycomb nothing happens.
	  */
	 private void loadSearch(String result,View v){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		       DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		      prod_cat_arr = DBHelper.getProductForSearchView(result);
		       
		        String[] columns = new String[] { "_id", "text" };
		        Object[] temp = new Object[] { 0, "default" };
		   
		        MatrixCursor cursor = new MatrixCursor(columns);
		   
		        for(int i = 0; i < prod_cat_arr.size(); i++) {

		   				temp[0] = prod_cat_arr.get(i).getPC_id();
		   				temp[1] = prod_cat_arr.get(i).getPC_name();

		   				cursor.addRow(temp);
		   
		  		      }
		          
		        Log.i("pdt arr", String.valueOf(prod_cat_arr.size()));
		        
		        SearchManager searchManager = (SearchManager)this.getActivity().getSystemService(Context.SEARCH_SERVICE);
		        
		  }
			}
	 /**
	  * Runs only when Webservice reports a connection, else the internet alert is shown and
	  * nothing is fetched. The request passes "0" first, then the product id and AC_id, and
	  * success rebuilds the list through setList.
	  */
	 private void download(final String pr_name, final String pr_id) {

			if (ws.isConnectedToInternet(getActivity())) {
				new AsyncTask<Object, Object, String>() {
					ProgressDialog pDialog;

					@Override
					protected void onPreExecute() {
						pDialog = new ProgressDialog(getActivity());
						pDialog.setMessage("Downloading.  Please wait...");
						pDialog.setCancelable(false);
						pDialog.show();
					}

					@Override
					protected String doInBackground(Object... params) {
						// Stays "0" unless both the fetch and the size log finish, so any
						// exception, including a null sd_arr at size(), ends in the error alert.
						String result = "0";
						try {

							
							sd_arr = ws.getStockDetailReport("0", pr_id, AC_id, getActivity());
							
							Log.i("array size", String.valueOf(sd_arr.size()));
							Log.i("pdtid in CO", pr_id);

							Log.i("sucess", "incustomer outstanding");
							result = "1";

						} catch (Exception e) {
							Log.e("Execption", "Sync Error : " + e.getMessage());

							result = "0";
						}
						return result;

					}

					@Override
					protected void onPostExecute(String result) {
						
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
						Log.i("Result custmr outstndng", result);
						if (result.equals("0")) {
							alt.showAlertDialog(getActivity(), "Download Error",
									"Some thing Happen while downloading", true);
							

						} else if (result.equals("1")) {

							setList();

						}

					}

				}.execute(null, null, null);

			} else {
				alt.showAlertDialog(getActivity(), "Internet Error",
						"Please check your Internet Connection", true);
			}
		}	
	 /**
	  * Creates a new adapter on each call, so the list shows whatever sd_arr reference a
	  * background task left last.
	  */
	 private void setList() {
			dataAdapter = new StockDetailReportListAdapter(getActivity(),
					R.layout.stockdetailreport_listitem, sd_arr);

			companyList.setAdapter(dataAdapter);
					

		}
	 /**
	  * Replaces prod_cat_arr with every product category from the local database; loadSearch
	  * overwrites the same field with its matches.
	  */
	 public void  getAllProductCategory(){
			DBHelper=new RKRPavizhamSQLiteHelper(getActivity());
			prod_cat_arr=DBHelper.getProductCategory();
		}
	 
	 /**
	  * doInBackground returns "1" on success and "0" when the web service throws. onPostExecute
	  * calls setList for both, so after a failure the list shows whatever sd_arr held before.
	  */
	 public class bgrunner extends  AsyncTask<String, String, String>{

			@Override
			public void onPostExecute(String result) {
				super.onPostExecute(result);
				// Turned during the load: this page, and its dialog's window, went with the old screen.
				if (getActivity() == null) {
					return;
				}
				
				setList();

				pd.dismiss();
			}   	  	

			@Override
			public String doInBackground(String... ids) {
				String res="0";
				try {
					
					sd_arr=ws.getDistributorStockDetailReportforclient(ids[0], AC_id, getActivity());
					
					Log.i("sucess", "in Fragment One");
					res="1";

				} catch (Exception e) {
					Log.e("Execption", "Sync Error : " + e.getMessage());

					res="0";
				}

				return res;

			}
			@Override
			public void onPreExecute() {
				
				pd.show();
				pd.setMessage("Loading Data..Please wait");
				pd.setCancelable(false);
				super.onPreExecute();
				
			}

		}	
	 
	 /**
	  * Row text comes from the constructor's list at the cursor's position, not from the cursor's
	  * columns, so the list must be at least as long as the cursor.
	  */
	 public class SearchViewAdapter extends CursorAdapter {
		   
		    private List prodcat;
		    private TextView text;
		   
		    public SearchViewAdapter(Context context, Cursor cursor, List items) {
		        super(context, cursor, false);
		        prodcat = items;
		    }
		   
		    @Override
		    public void bindView(View view, Context context, Cursor cursor) {
		        text.setText(prodcat.get(cursor.getPosition()).toString());
		    }
		   
		    @Override
		    public View newView(Context context, Cursor cursor, ViewGroup parent) {
		        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View view = inflater.inflate(R.layout.item, parent, false);
		       
		        text = (TextView) view.findViewById(R.id.text);
		   
		        return view;
		    }
		}
}
