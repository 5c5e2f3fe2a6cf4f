/*
 * Lets the user search shops by name from the local client table and shows the downloaded
 * outstanding list for the chosen shop. Each query change runs loadSearch, which builds a
 * MatrixCursor from DatabaseHelperAddClient results and attaches a new suggestion adapter. Picking
 * a suggestion calls download with that shop's name and id. download fetches through Webservice on
 * a background thread into list, and on success setList binds it to the ListView. The items field
 * feeds the cursor rows, the adapter's labels and the suggestion listener, so their positions must
 * stay in the same order.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.welvera.lightmob.adapters.AccounttListAdapter;
import com.welvera.lightmob.model.Tally_customer_outstanding_mob;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class CustomerOutstanding extends AppCompatActivity {

	Webservice ws = new Webservice();
	AlertDialogManager alt = new AlertDialogManager();
	/**
	 * list is replaced in the background and read by setList only after a successful download.
	 */
	List<Tally_customer_outstanding_mob> list = new ArrayList<Tally_customer_outstanding_mob>();
	ListView lh;
	String uid ;

	SearchView shopNameSearch;
	List<client_type> items = new ArrayList<client_type>();
	Tally_customer_outstanding_mob DBobj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_customer_outstanding);
         lh = (ListView) findViewById(R.id.listhome);

        SharedPreferences userdetails = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // uid falls back to "0" when no user id is stored and is sent with every outstanding
        // request.
        uid = userdetails.getString("uid", "0");

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		shopNameSearch = (SearchView)findViewById(R.id.svReceiptShopNameSearch);
		shopNameSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		shopNameSearch.setQueryHint("Search Shop Name");

		// Both submit and every text change rerun the search, so each keystroke queries the
		// database.
		shopNameSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				loadSearch(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newstring) {
				loadSearch(newstring);
				return true;
			}

		});;
	}

	private void loadSearch(String newstring)
	{

		/**
		 * Loading Suggestions for the text
		 */
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			// On devices below Honeycomb the method does nothing, and no suggestions appear.
			DatabaseHelperAddClient db = new DatabaseHelperAddClient(
					this);
			items = db.searchClient_list(newstring);

			// CursorAdapter needs an "_id" column. Rows are added in items order, so row i matches
			// items index i.
			String[] columns = { "_id", "text" };
			Object[] temp = new Object[] { 0, "default" };

			MatrixCursor cursor = new MatrixCursor(columns);

			for (int i = 0; i < items.size(); i++) {

				temp[0] = items.get(i).getCT_Id();
				temp[1] = items.get(i).getCT_name();

				cursor.addRow(temp);

			}

			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			// Getting the 'search' view.
			shopNameSearch = (SearchView)findViewById(R.id.svReceiptShopNameSearch);
			shopNameSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			// The adapter takes its labels from items, not from the cursor's "text" column.
			final SearchViewAdapter searchadapter = new SearchViewAdapter(this, cursor,items);

			// setting the cursor adapter for the searchList
			shopNameSearch.setSuggestionsAdapter(searchadapter);
			shopNameSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

				@Override
				public boolean onSuggestionSelect(int position) {
					// position indexes items directly, which holds because the cursor rows were
					// built in the same order.
					download(items.get(position).getCT_name(), items.get(position).getCT_Id());
					// Clearing the query also fires onQueryTextChange with an empty string, which
					// reruns loadSearch.
					shopNameSearch.setQuery("", false);
					return false;
				}

				@Override
				public boolean onSuggestionClick(int position) {
					download(items.get(position).getCT_name(), items.get(position).getCT_Id());
					shopNameSearch.setQuery("", false);
					return false;
				}

			});

		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_customer_outstanding, menu);
		return true;
	}

	/**
	 * Downloads the outstanding list of the selected shop and shows it.
	 */
	private void download(final String sh_name, final String sh_id) {

		if (ws.isConnectedToInternet(CustomerOutstanding.this)) {
			new AsyncTask<Object, Object, String>() {

				ProgressDialog pDialog;

				@Override
				protected void onPreExecute() {
					pDialog = new ProgressDialog(CustomerOutstanding.this);
					pDialog.setMessage("Downloading.  Please wait...");
					pDialog.setCancelable(false);
					pDialog.show();
				}

				@Override
				protected String doInBackground(Object... params) {
					// The task reports "1" only when get_customer_outstanding returns without
					// throwing. Any exception yields "0".
					String s = "0";
					try {
						list  = ws.get_customer_outstanding(uid,sh_name,sh_id,CustomerOutstanding.this);
						Log.i("uid in CO",uid);
						Log.i("sh_name in CO",sh_name);
						Log.i("sh_id in CO",sh_id);

						Log.i("sucess","incustomer outstanding");
						s = "1";

					} catch (Exception e) {
						Log.e("Execption", "Sync Error : " + e.getMessage());
						s = "0";
					}
					return s;
				}

				@Override
				protected void onPostExecute(String result) {
					if (pDialog.isShowing())
						pDialog.dismiss();
					Log.i("Result custmr outstndng",result);

					if (result.equals("0")) {
						alt.showAlertDialog(CustomerOutstanding.this,
								"Download Error",
								"Some thing Happen while downloading", true);
					} else if (result.equals("1")) {
						setList();
					}
				}
			}.execute(null, null, null);
		} else {
			// Without a connection no task starts and the list keeps its previous contents.
			alt.showAlertDialog(CustomerOutstanding.this, "Internet Error",
					"Please check your Internet Connection", true);
		}

	}

	public class SearchViewAdapter extends CursorAdapter {

		private TextView text;
		private List items;

		public SearchViewAdapter(Context context, Cursor cursor, List items2) {
			// The false flag turns off auto-requery for this static MatrixCursor.
			super(context, cursor, false);
			this.items = items2;
		}

		@Override
		public void bindView(View v, Context context, Cursor c) {
			text = (TextView) v.findViewById(R.id.text);
			// The label is the toString of the item at the cursor's row position, so the cursor
			// and items must have equal length and order.
			text.setText(items.get(c.getPosition()).toString());
		}

		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = li.inflate(R.layout.item, parent, false);
			text = (TextView) v.findViewById(R.id.text);
			return v;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is intercepted: Home is opened and this screen finished instead of the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKeyOne();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void exitByBackKeyOne() {

		Intent i = new Intent(CustomerOutstanding.this, Home.class);
		startActivity(i);
		finish();
	}

	private void setList() {
		// A new adapter is built on each download, so the list shows only the last selected shop.
		AccounttListAdapter adp = new AccounttListAdapter(this,
				R.layout.customer_outstanding_listitem, list);
		Log.i("list in outstanding",list+"size"+list.size());
		lh.setAdapter(adp);

	}


}
