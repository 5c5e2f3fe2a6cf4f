/*
 * Shows a stock detail report in a list, first unfiltered and then narrowed to one product picked
 * from search suggestions. onCreateView starts bgrunner for the full report and wires the
 * SearchView, so that each typed or submitted query makes loadSearch rebuild the suggestions from
 * the local product table. Picking a suggestion calls download, which runs a background fetch for
 * that product. Both bgrunner and download assign the shared sd_arr off the main thread, and
 * setList then builds a fresh adapter over it on the main thread. AC_id is read once from shared
 * preferences and goes into every report request.
 */
package com.welvera.lightmob.fragments;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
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

public class StockDetailFragmentOne extends Fragment {

	/**
	 * Report rows shown by companyList. Each background load replaces the whole list instead of
	 * adding to it, and setList reads it afterwards.
	 */
	List<ProductStockDetail> sd_arr;
	ListView companyList;
	ProgressDialog pd;
	Webservice ws;
	String AC_id;
	StockDetailReportListAdapter dataAdapter;

	RKRPavizhamSQLiteHelper dbtemp;

	Spinner pdt;

	SearchView shopNameSearch;

	RKRPavizhamSQLiteHelper DBHelper;

	ArrayList<ProductCat_mob> prod_cat_arr = new ArrayList<ProductCat_mob>();

	AlertDialogManager alt = new AlertDialogManager();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(
				R.layout.fragment_stock_detail_fragment_one, container, false);

		companyList = (ListView) view.findViewById(R.id.listView1);
		sd_arr = new ArrayList<ProductStockDetail>();
		ws = new Webservice();
		pd = new ProgressDialog(getActivity());
		SharedPreferences sp = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		// Falls back to "0" when no AC_id has been stored. The value is passed as the third
		// argument of every getStockDetailReport call.
		AC_id = sp.getString("AC_id", "0");

		// The first load passes null as the product id, so the report is not narrowed to one
		// product.
		new bgrunner().execute();

		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		shopNameSearch = (SearchView) view
				.findViewById(R.id.svReceiptPdtNameSearch);
		shopNameSearch.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		shopNameSearch.setQueryHint("Search Product Name");

		// listening to search query text change
		shopNameSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {

				loadSearch(query, view);

				return true;
			}

			@Override
			public boolean onQueryTextChange(String query) {

				// load the search results as the user types the query without
				// submitting it
				loadSearch(query, view);

				return true;
			}
		});

		return view;
	}

	/**
	 * Turns the product rows matching query into a cursor, installs it as the suggestion list and
	 * attaches a listener that fetches the report for the chosen row.
	 */
	private void loadSearch(String query, View view) {

		// Below Honeycomb the method does nothing, so no suggestions appear.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
			prod_cat_arr = DBHelper.getProductForSearchView(query);

			// CursorAdapter needs a column named "_id". Each row holds the product's PC_id there
			// and its PC_name under "text".
			String[] columns = new String[] { "_id", "text" };
			Object[] temp = new Object[] { 0, "default" };

			MatrixCursor cursor = new MatrixCursor(columns);

			// Row i of the cursor comes from element i of prod_cat_arr. A suggestion's position
			// can therefore index the list directly: with three matches, a click on position 2
			// downloads the third product.
			for (int i = 0; i < prod_cat_arr.size(); i++) {
				temp[0] = prod_cat_arr.get(i).getPC_id();
				temp[1] = prod_cat_arr.get(i).getPC_name();
				cursor.addRow(temp);
			}

			Log.i("pdt arr", String.valueOf(prod_cat_arr.size()));

			SearchManager searchManager = (SearchManager) getActivity()
					.getSystemService(Context.SEARCH_SERVICE);

			shopNameSearch = (SearchView) view
					.findViewById(R.id.svReceiptPdtNameSearch);
			shopNameSearch.setSearchableInfo(searchManager
					.getSearchableInfo(getActivity().getComponentName()));

			shopNameSearch.setSuggestionsAdapter(new SearchViewAdapter(
					getActivity(), cursor, prod_cat_arr));

			// The listener reads the prod_cat_arr field when a suggestion is clicked, not when it
			// is built. Each call replaces that field before installing the new adapter, so
			// positions match the latest suggestions.
			shopNameSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

				@Override
				public boolean onSuggestionSelect(int position) {
					
					download(prod_cat_arr.get(position).getPC_name(), prod_cat_arr.get(position)
							.getPC_id());
					// Passing false clears the box without firing onQueryTextSubmit.
					shopNameSearch.setQuery("", false);
					// Returning false leaves the SearchView's own suggestion handling in place
					// after the download starts.
					return false;
				}

				@Override
				public boolean onSuggestionClick(int position) {

					download(prod_cat_arr.get(position).getPC_name(), prod_cat_arr.get(position)
							.getPC_id());
					shopNameSearch.setQuery("", false);
					return false;
				}
			});
		}
	}

	/**
	 * Fetches the report for one product (client "0") in the background and shows it. Without a
	 * connection only an alert is shown and no task runs.
	 */
	private void download(String pr_name, final String pr_id) {

		if (ws.isConnectedToInternet(getActivity())) {

			AsyncTask<Object, Object, String> downloadCusto = new AsyncTask<Object, Object, String>() {
				ProgressDialog pDialog;

				@Override
				protected void onPreExecute() {

					pDialog = new ProgressDialog(getActivity());
					pDialog.setMessage("Downloading.  Please wait...");
					pDialog.setCancelable(false);
					pDialog.show();
				}

				@Override
				protected String doInBackground(Object... params)

				{
					String result = "";
					try {
						// If the call throws, sd_arr is never assigned and keeps the rows from the
						// previous load.
						sd_arr = ws.getStockDetailReport("0", pr_id, AC_id,
								getActivity());
						Log.i("array size", String.valueOf(sd_arr.size()));
						Log.i("pdtid in CO", pr_id);
						Log.i("sucess", "incustomer outstanding");
						result = "1"; // Success
					} catch (Exception e) {
						Log.e("Execption", "Sync Error : " + e.getMessage());
						result = "0"; // failure

					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					// Turned during the load: this page, and its dialog's window, went with the old screen.
					if (getActivity() == null) {
						return;
					}
					// here is the place where you could get the result and show
					// it on the ListView
					if (pDialog.isShowing())
						pDialog.dismiss();
					// The dialog is closed before the result is checked, so both outcomes close
					// it.
					Log.i("Result custmr outstndng", result);

					// On "0" an alert appears and the list keeps its old adapter. Only "1"
					// rebuilds the list.
					if (result.equals("0")) {

						alt.showAlertDialog(getActivity(), "Download Error",
								"Some thing Happen while downloading", true);

					} else if (result.equals("1")) {
						setList();
					}
				}

			};
			downloadCusto.execute(null, null, null);
		} else {
			alt.showAlertDialog(getActivity(), "Internet Error",
					"Please check your Internet Connection", true);
		}
	}

	/**
	 * Builds a new adapter over whatever list sd_arr currently points to, which is why a
	 * reassigned sd_arr shows up without notifying the old adapter.
	 */
	private void setList() {

		dataAdapter = new StockDetailReportListAdapter(getActivity(),
				R.layout.stockdetailreport_listitem, sd_arr);
		companyList.setAdapter(dataAdapter);
	}

	/**
	 * Runs the first, unfiltered load behind the shared pd dialog.
	 */
	public class bgrunner extends AsyncTask<String, String, String> {
		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Turned during the load: this page, and its dialog's window, went with the old screen.
			if (getActivity() == null) {
				return;
			}

			// setList runs for a "0" result too. After a failed first load that shows the empty
			// list created in onCreateView.
			setList();
			pd.dismiss();

		}

		@Override
		public String doInBackground(String... params) {
			String result = "";
			try {

				sd_arr = ws.getStockDetailReport("0", null, AC_id,
						getActivity());
				Log.i("sucess", "in Fragment One");
				result = "1"; // Success
			} catch (Exception e) {
				Log.e("Execption", "Sync Error : " + e.getMessage());
				result = "0"; // failure

			}
			return result;
		}

		@Override
		public void onPreExecute() {
			// The message is set after show(). setMessage on a dialog that is already showing
			// updates its text.
			pd.show();
			pd.setMessage("Loading Data..Please wait");
			pd.setCancelable(false);
			super.onPreExecute();
		}

	}

	public void getAllProductCategory() {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}

	/**
	 * Suggestion rows take their text from the list element's toString at the cursor's position
	 * and ignore the cursor's own columns. This relies on the cursor rows and the list being in
	 * the same order.
	 */
	public class SearchViewAdapter extends CursorAdapter {

		private TextView text;
		private List prod_cat_arr;

		public SearchViewAdapter(Context context, Cursor cursor, List pdt_arr) {
			super(context, cursor, false);
			this.prod_cat_arr = pdt_arr;

		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			// recycled rows skip newView, so look up the row's own TextView
			text = (TextView) view.findViewById(R.id.text);
			text.setText(prod_cat_arr.get(cursor.getPosition()).toString());

		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// bindView later fills the R.id.text view of this layout.
			View view = inflater.inflate(R.layout.item, parent, false);

			text = (TextView) view.findViewById(R.id.text);

			return view;

		}
	}
}
