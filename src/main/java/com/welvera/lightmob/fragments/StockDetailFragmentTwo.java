/*
 * Shows a stock detail report filtered by a client, a product or both, chosen through two
 * AutoCompleteTextViews filled from local database helpers. Choosing a client stores its id in
 * shared preferences under "ClientPosition" and runs bgrunner for that client alone. Choosing a
 * product runs bgrunnerTwo, which reads the stored client id back and asks for that client and
 * product together. Both tasks share the pd dialog and the sd_arr list. Each swaps a new adapter
 * into clientList when it finishes, and on failure each clears the list and shows a toast.
 */
package com.welvera.lightmob.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.StockDetailReportListAdapter;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class StockDetailFragmentTwo extends Fragment {

	List<ProductStockDetail> sd_arr;
	ListView clientList;
	ProgressDialog pd;
	Webservice ws;
	/**
	 * posC and posP hold the ids of the most recently chosen client and product.
	 */
	String AC_id, posC,posP,u_id;

	StockDetailReportListAdapter dataAdapter;

	Spinner pdt;

	SearchView shopNameSearch;

	DatabaseHelperAddClient dh;
	RKRPavizhamSQLiteHelper DBHelper;
	
	ArrayList<ProductCat_mob> prod_cat_arr = new ArrayList<ProductCat_mob>();
	List<client_type> items = new ArrayList<client_type>();
	AutoCompleteTextView actClient, actProduct;
	
	AlertDialogManager alt = new AlertDialogManager();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_stock_detail_fragment_two, container, false);
	
		sd_arr = new ArrayList<ProductStockDetail>();
		pd = new ProgressDialog(getActivity());
		
		actClient = (AutoCompleteTextView) view.findViewById(R.id.spnOrderClient);
		actProduct = (AutoCompleteTextView) view.findViewById(R.id.spnOrderProduct);
		actClient.setThreshold(1);
		// A threshold of 1 makes suggestions appear after the first typed character.
		actProduct.setThreshold(1);
		
		setAutoCompleteContentForClient(view);
		setAutoCompleteContentForProduct(view);
		
		clientList = (ListView) view.findViewById(R.id.listView1);

		ws = new Webservice();

		SharedPreferences sp = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		AC_id = sp.getString("AC_id", "0");
		
		actClient.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The item is taken from the adapter view, not from items, because the position
				// refers to the filtered suggestion list shown, not to items.
				client_type itm = (client_type) parent.getItemAtPosition(position);
				posC = itm.getCT_Id();
				Log.i("client position", posC);
				SharedPreferences p = getActivity().getSharedPreferences(
						"com.welvera.pavizham", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = p.edit();
				// commit() writes synchronously, so the id is stored before this task or any later
				// bgrunnerTwo reads it.
				ed.putString("ClientPosition", posC);
				ed.commit();
				// Loads the report for this client with no product filter.
				new bgrunner().execute(posC);

			}
		});

		actProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				ProductCat_mob item = (ProductCat_mob) a.getItemAtPosition(position);
				 long in = a.getItemIdAtPosition(position);
				 posP = item.getPC_id();
				
				Log.i("pdt id", "" + posP);
				Log.i("item name", "" + item);
				Log.i("...id", "" + in);
				
				// The product id is combined with the stored client id inside bgrunnerTwo, not
				// with posC.
				new bgrunnerTwo().execute(posP);
			}
		});

		return view;
	}

	/**
	 * Replaces the list adapter with one over the current sd_arr, so a list reassigned by a task
	 * is displayed.
	 */
	private void setListForClient() {

		dataAdapter = new StockDetailReportListAdapter(getActivity(),
				R.layout.stockdetailreport_listitem, sd_arr);
		clientList.setAdapter(dataAdapter);
	}

	private void setListForProduct() {

		dataAdapter = new StockDetailReportListAdapter(getActivity(),
				R.layout.stockdetailreport_listitem, sd_arr);
		clientList.setAdapter(dataAdapter);
		dataAdapter.notifyDataSetChanged();
	}

	
	/*** Set AutoComplete Text View  For Client ***/
	
		public void setAutoCompleteContentForClient(View view) {
			dh = new DatabaseHelperAddClient(getActivity());			
			// items is cleared first, so a repeat call does not add another copy of every
			// client.
			items.clear();
			// items also backs the ArrayAdapter created below, which filters and shows these
			// client_type entries.
			items.addAll(dh.searchClientForAutoCompleteView());
			ArrayAdapter<client_type> data = new ArrayAdapter<client_type>(
					getActivity(),
					android.R.layout.select_dialog_item, items);

			Log.i("spinner data n frag one", String.valueOf(data));
			actClient.setAdapter(data);
		}

		/*** Set AutoComplete Text View  For Product ***/
		public void setAutoCompleteContentForProduct(View view) {
			DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

			// prod_cat_arr is cleared first in the same way, so repeat calls do not duplicate the products.
			prod_cat_arr.clear();
			// prod_cat_arr backs the product adapter below, and its entries are what the product
			// click listener receives.
			prod_cat_arr.addAll(DBHelper.getProductForAutoCompleteView());

			ArrayAdapter<ProductCat_mob> data = new ArrayAdapter<ProductCat_mob>(
					getActivity(),
					android.R.layout.select_dialog_item, prod_cat_arr);

			Log.i("spinner data n frag one", String.valueOf(data));
			actProduct.setAdapter(data);
		}
		


	
	public class SearchViewAdapter extends CursorAdapter {

		private TextView text;
		private List items;

		public SearchViewAdapter(Context context, Cursor cursor, List pdt_arr) {
			super(context, cursor, false);
			this.items = pdt_arr;

		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			((TextView) view.findViewById(R.id.text)).setText(items.get(cursor.getPosition()).toString());

		}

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
	 * Product report task. params[0] must be the product id, and the client id comes from shared
	 * preferences.
	 */
	public class bgrunnerTwo extends AsyncTask<String, String, String> {

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Turned during the load: this page, and its dialog's window, went with the old screen.
			if (getActivity() == null) {
				return;
			}

			// Any result other than "1" replaces sd_arr with an empty list, so rows from the
			// previous selection are not shown under the new one.
			if (!"1".equals(result)) {
				sd_arr = new ArrayList<ProductStockDetail>();
				Toast.makeText(getActivity(), "Unable to load report", Toast.LENGTH_SHORT).show();
			}
			setListForProduct();
			pd.dismiss();

		}

		@Override
		public String doInBackground(String... params) {
			String result = "";
			// Falls back to "0" when no client has been picked yet. For example, client "12" then
			// product "5" requests ("12", "5", AC_id); product "5" alone requests ("0", "5",
			// AC_id).
			String strClientID = StockDetailFragmentTwo.this.getActivity()
					.getSharedPreferences("com.welvera.pavizham",
							Context.MODE_PRIVATE).getString("ClientPosition",
							"0");

			try {

				sd_arr = ws.getStockDetailReport(strClientID, params[0], AC_id,
						getActivity());
				Log.i("sucess", "in detail report");
				result = "1"; // Success
			} catch (Exception e) {
				Log.e("Execption", "Sync Error : " + e.getMessage());
				result = "0"; // failure

			}
			return result;
		}

		@Override
		public void onPreExecute() {
			// pd is shared with bgrunner, so whichever task finishes first dismisses the single
			// dialog.
			pd.show();
			pd.setMessage("Loading Data..Please wait");
			pd.setCancelable(false);
			super.onPreExecute();
		}

	}

	/**
	 * Client report task. params[0] must be the client id. As in bgrunnerTwo, a failed call
	 * empties the list and shows a notice.
	 */
	public class bgrunner extends AsyncTask<String, String, String> {

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Turned during the load: this page, and its dialog's window, went with the old screen.
			if (getActivity() == null) {
				return;
			}

			if (!"1".equals(result)) {
				sd_arr = new ArrayList<ProductStockDetail>();
				Toast.makeText(getActivity(), "Unable to load report", Toast.LENGTH_SHORT).show();
			}
			setListForClient();
			pd.dismiss();

		}

		@Override
		public String doInBackground(String... params) {
			String result = "";
			try {

				// Passes null as the product id, so the report covers every product of this
				// client.
				sd_arr = ws.getStockDetailReport(params[0], null, AC_id,
						getActivity());
				Log.i("sucess", "in detail report");
				result = "1"; // Success
			} catch (Exception e) {
				Log.e("Execption", "Sync Error : " + e.getMessage());
				result = "0"; // failure

			}
			return result;
		}

		@Override
		public void onPreExecute() {
			pd.show();
			pd.setMessage("Loading Data..Please wait");
			pd.setCancelable(false);
			super.onPreExecute();
		}

	}
}
