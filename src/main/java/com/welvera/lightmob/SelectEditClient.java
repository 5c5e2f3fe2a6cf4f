/*
 * Lists locally stored client records from ADD_CLIENT_BASIC_INFO_TABLE. The user can narrow the
 * list with state, district and route spinners or with a search box, open a client for editing,
 * and upload pending records to a SOAP service. The static flags in AddNewClientStat decide three
 * things: which rows onCreate lists, which query and SOAP method an upload uses, and whether the
 * add-client menu entry appears. Labour_u runs the upload. It reads rows through the shared db1
 * handle with selectQuery_basic_detail, converts each row's four image paths to Base64 JPEG text
 * and fills AddNewClientStat.lk. It then calls SoapNetwork.upload, and on a "1" reply deletes the
 * local rows. Each list row's Edit button stores the client id in AddNewClientStat.client_id and
 * starts Pavizham or DistributorPavizham, chosen by the shop id saved in shared preferences.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.ShowClients1;
import com.welvera.lightmob.model.State;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose state is shared across its listeners, adapters and the upload task through the
 * fields below. The query strings and db1 must be set before Labour_u runs, because doInBackground
 * reads them without setting them.
 */
public class SelectEditClient extends AppCompatActivity {
	/**
	 * Account id read from shared preferences key "AC_id" (default "0"); it is copied into every
	 * record that Labour_u uploads.
	 */
	String AC_id;
	/**
	 * Shop id read from preferences key "S" (default "0"). The Edit buttons open Pavizham when it
	 * equals "0" and DistributorPavizham for any other value.
	 */
	String Sh_id;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	/**
	 * Shared between the list loading and Labour_u. onOptionsItemSelected reopens it just before
	 * an upload, and onPostExecute closes it afterwards.
	 */
	SQLiteDatabase db1; // database handle
	ListView l1;
	LinearLayout lvhide;

	/**
	 * Rows shown through MyCustomAdapter. onCreate fills it in from_tab mode and download appends
	 * search hits to it.
	 */
	ArrayList<Showclients> l_show;
	ArrayList<ShowClients1> state_temp;
	ArrayList<ShowClients1> dist_temp;
	ArrayList<ShowClients1> route_temp;
	ArrayList<State> state_arr;
	ArrayList<District> dist_arr;
	ArrayList<Route> route_arr;
	/**
	 * Party names already added by a search download. download and the list loaders skip any row
	 * whose name is in it, so clicking the same suggestion twice adds it once.
	 */
	ArrayList<String> client_name_arr;
	ArrayAdapter<State> stateadapter;
	ArrayAdapter<District> distadapter;
	ArrayAdapter<Route> routeadapter;
	Spinner route_spn;

	/**
	 * Id and name of the current state, district and route selections. A name equal to its "Select
	 * ..." placeholder means nothing is chosen, and no filtering happens.
	 */
	String statepos, itemstate, distpos, item, routepos, routeitem;
	Spinner spState, spDistrict;

	RKRPavizhamSQLiteHelper dbtemp;
	TextView tvR, tvS;
	MyCustomAdapter dataAdapter;
	MyCustomAdaptertemp dataAdaptertemp;
	/**
	 * Item ids given to menu.add and matched by the switch in onOptionsItemSelected.
	 */
	final int upload_client = 1;
	final int search = 3;
	final int add_client = 2;
	/**
	 * Query that fills the list in from_tab mode. It takes every insert_type=1 row, sorted by
	 * party name.
	 */
	String selectQuery_basic_detail1 = "";
	DatabaseHelperAddClient dbclient;
	String select_query_search = "";
	String client_id = "0";
	// Hold the result of upload
	String upload_result = "";

	/**
	 * Query that Labour_u runs to pick the rows to upload. onCreate sets it for both modes, and
	 * search_state sets it again for from_tab.
	 */
	String selectQuery_basic_detail = "";
	String selectQuery_main_product_detail = "";
	String selectQuery_competitor_detail = "";
	String selectQuery_country_state = "";
	String selectQuery_vehicle_detail = "";
	String selectQuery_godown_detail = "";
	String selectQuery_payment_terms = "";
	String selectQuery_payment_type = "";
	String selectQuery_price_level = "";
	String selectQuery_payment_mode = "";
	String selectQuery_purchase_detail = "";
	String selectQuery_delivery_details = "";
	String selectQuery_sales_support = "";
	String selectQuery_special_sales = "";
	String selectQuery_promotion_scheme = "";
	String selectQuery_promotion_activity = "";
	String selectQuery_approved_details = "";
	String selectQuery_area_of_operation = "";
	String selectQuery_final_product = "";
	String selectQuery_image = "";
	/**
	 * Search results from searchClient_list, replaced on every query change. Suggestion positions
	 * index into this list, so it must match the suggestion cursor row for row.
	 */
	List<client_type> items = new ArrayList<client_type>();
	Cursor cursor_client = null;
	Cursor cursor_search = null;
	/**
	 * Adds nothing to ShowClients1; it only serves as the element type of l_show and
	 * MyCustomAdapter.
	 */
	class Showclients extends ShowClients1 {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_edit_client);
		// The filter panel is hidden or shown from AddNewClientStat.showclient, read once when the
		// activity is created.
		lvhide = (LinearLayout) findViewById(R.id.lvhide);
		if (!AddNewClientStat.showclient) {
			lvhide.setVisibility(View.GONE);
		} else {
			lvhide.setVisibility(View.VISIBLE);
		}
		spState = (Spinner) findViewById(R.id.spState);
		spDistrict = (Spinner) findViewById(R.id.spDistrict);
		route_spn = (Spinner) findViewById(R.id.route_list);
		dist_arr = new ArrayList<District>();
		state_arr = new ArrayList<State>();
		route_arr = new ArrayList<Route>();
		client_name_arr = new ArrayList<String>();
		dbtemp = new RKRPavizhamSQLiteHelper(this);
		dbclient = new DatabaseHelperAddClient(this);
		// A placeholder with id "0" is put at index 0 so the spinner's first entry means no state.
		// The listeners recognise it by its name "Select State".
		State st = new State();
		st.setState_name("Select State");
		st.setState_Id("0");
		state_arr.addAll(dbtemp.getState());
		state_arr.add(0, st);

		// dt and rt are kept as single placeholder objects. They are put back at index 0 each time
		// the district or route list is rebuilt.
		District dt = new District();
		dt.setDistrict_Id("0");
		dt.setDistrict_name("Select District");

		Route rt = new Route();
		rt.setRoute_Id("0");
		rt.setRoute_name("Select Route");

		tvR = (TextView) findViewById(R.id.tvR);
		tvS = (TextView) findViewById(R.id.tvS);
		stateadapter = new ArrayAdapter<State>(this,
				android.R.layout.simple_list_item_1, state_arr);
		stateadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spState.setAdapter(stateadapter);
		l_show = new ArrayList<Showclients>();
		l1 = (ListView) findViewById(R.id.list1);
		SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		AC_id = sp.getString("AC_id", "0");
		Sh_id = sp.getString("S", "0");
		Log.i("setshopid", Sh_id);
		// In from_tab mode the list shows every insert_type=1 row. The upload query is narrower:
		// it also needs a non-null client_id and isOrderTaken=0, so the list can show rows that an
		// upload leaves out.
		if(AddNewClientStat.from_tab)
		{
			selectQuery_basic_detail1 = "SELECT * FROM "
					+ "ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1"
					+ " ORDER BY "
					+ "party_name asc";
			
			selectQuery_basic_detail = "SELECT * FROM "
					+ "ADD_CLIENT_BASIC_INFO_TABLE where client_id not null and insert_type=1 and isOrderTaken=0 "
					+ " ORDER BY "
					+ "party_name asc";

			DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
			db1 = DBHelper_Retrieve1.getWritableDatabase();
			// Columns are read by position: 1 id, 2 party name, 3 owner, 11 mobile, 26 status.
			// These indexes must follow the table's column order.
			Cursor cursor_client = db1.rawQuery(selectQuery_basic_detail1, null);
			if (cursor_client.moveToFirst()) {
				do {
					// client_name_arr was created empty a few lines above and nothing is added to
					// it here, so in onCreate every row is added.
					if (!client_name_arr.contains(cursor_client.getString(2))) {
						Showclients s1 = new Showclients();
						s1.setC_id(cursor_client.getString(1));
						s1.setC_name(cursor_client.getString(2));
						s1.setC_mobile(cursor_client.getString(11));
						s1.setC_owner(cursor_client.getString(3));
						s1.setC_status(cursor_client.getString(26));
						l_show.add(s1);
					}
				} while (cursor_client.moveToNext());
			}
			cursor_client.close();

			Log.d("", "l_show ======== " + l_show);

			// MyCustomAdapter copies l_show when it is built, so rows appended to l_show later
			// appear only after a new adapter is set.
			dataAdapter = new MyCustomAdapter(SelectEditClient.this, R.layout.addclientlistitem, l_show);
			l1.setAdapter(dataAdapter);
		}
		else
		{
			// Outside from_tab mode no list is loaded here. The list stays empty until a spinner
			// or a search fills it, and an upload takes insert_type=2 rows with add_edit=2.
			selectQuery_basic_detail = "SELECT * FROM "
					+ "ADD_CLIENT_BASIC_INFO_TABLE where client_id not null and insert_type=2 and add_edit=2"
					+ " ORDER BY "
					+ "party_name asc";
		}
		
		// On each state choice the district and route controls are hidden first. For a real state,
		// the district spinner is then shown again, the list is filtered to that state's clients,
		// and the district spinner is rebuilt.
		spState.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				statepos = state_arr.get(arg2).getState_Id();
				itemstate = state_arr.get(arg2).getState_name();
				spDistrict.setVisibility(View.INVISIBLE);
				tvR.setVisibility(View.INVISIBLE);
				tvS.setVisibility(View.INVISIBLE);
				route_spn.setVisibility(View.INVISIBLE);
				// The placeholder entry leaves the district and route controls hidden and keeps
				// the list that was shown before.
				if (!itemstate.equals("Select State")) {
					tvS.setVisibility(View.VISIBLE);
					spDistrict.setVisibility(View.VISIBLE);
					tvR.setVisibility(View.INVISIBLE);
					route_spn.setVisibility(View.INVISIBLE);

					// setAdapterforState returns the state's clients. They go into a fresh
					// MyCustomAdaptertemp, which replaces whatever adapter the list had.
					state_temp = dbclient.setAdapterforState(statepos);
					dataAdaptertemp = new MyCustomAdaptertemp(SelectEditClient.this, R.layout.addclientlistitem, state_temp);

					l1.setAdapter(dataAdaptertemp);
					dataAdaptertemp.notifyDataSetChanged();

					// Clearing first stops the new state's districts from being appended to the
					// previous state's. The placeholder is put back at index 0 so that position 0
					// again means no district.
					dist_arr.clear();
					dist_arr.add(dt);
					dist_arr.addAll(dbtemp.getcorrespondingDistrict(statepos));
					distadapter = new ArrayAdapter<District>(
							SelectEditClient.this,
							android.R.layout.simple_spinner_item, dist_arr);
					distadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spDistrict.setAdapter(distadapter);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spDistrict.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				distpos = dist_arr.get(arg2).getDistrict_Id();
				item = dist_arr.get(arg2).getDistrict_name();
				route_spn.setVisibility(View.INVISIBLE);
				Log.i("did", "" + distpos);
				if (!item.equals("Select District")) {

					tvR.setVisibility(View.VISIBLE);
					route_spn.setVisibility(View.VISIBLE);

					dist_temp = dbclient.setAdapterforDistrict(distpos);
					dataAdaptertemp = new MyCustomAdaptertemp(SelectEditClient.this, R.layout.addclientlistitem,dist_temp);

					l1.setAdapter(dataAdaptertemp);
					dataAdaptertemp.notifyDataSetChanged();

					route_arr.clear();
					route_arr.add(rt);
					route_arr.addAll(dbtemp.getcorrespondingRoute(distpos));
					routeadapter = new ArrayAdapter<Route>(SelectEditClient.this,
							android.R.layout.simple_spinner_item, route_arr);
					routeadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					route_spn.setAdapter(routeadapter);

				} else {
					tvR.setVisibility(View.INVISIBLE);
					route_spn.setVisibility(View.INVISIBLE);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// A real district filters the list to its clients and rebuilds the route spinner with the
		// route placeholder first. The placeholder hides the route controls and keeps the previous
		// list.
		spDistrict.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				distpos = dist_arr.get(arg2).getDistrict_Id();
				item = dist_arr.get(arg2).getDistrict_name();
				route_spn.setVisibility(View.INVISIBLE);
				Log.i("did", "" + distpos);
				if (!item.equals("Select District")) {

					tvR.setVisibility(View.VISIBLE);
					route_spn.setVisibility(View.VISIBLE);

					dist_temp = dbclient.setAdapterforDistrict(distpos);
					dataAdaptertemp = new MyCustomAdaptertemp(SelectEditClient.this, R.layout.addclientlistitem,dist_temp);

					l1.setAdapter(dataAdaptertemp);
					dataAdaptertemp.notifyDataSetChanged();

					// Cleared and refilled for the same reason as dist_arr, so routes of an
					// earlier district do not stay in the spinner.
					route_arr.clear();
					route_arr.add(rt);
					route_arr.addAll(dbtemp.getcorrespondingRoute(distpos));
					routeadapter = new ArrayAdapter<Route>(SelectEditClient.this,
							android.R.layout.simple_spinner_item, route_arr);
					routeadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					route_spn.setAdapter(routeadapter);

				} else {
					tvR.setVisibility(View.INVISIBLE);
					route_spn.setVisibility(View.INVISIBLE);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// A real route replaces the list with that route's clients. Choosing the route placeholder
		// changes nothing, so the district's list stays on screen.
		route_spn.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				route_spn.getSelectedItemPosition();
				routepos = route_arr.get(arg2).getRoute_Id();
				routeitem = route_arr.get(arg2).getRoute_name();
				if (!routeitem.equals("Select Route")) {

					route_temp = dbclient.setAdapterforRoute(routepos);
					dataAdaptertemp = new MyCustomAdaptertemp(SelectEditClient.this, R.layout.addclientlistitem, route_temp);

					l1.setAdapter(dataAdaptertemp);
					dataAdaptertemp.notifyDataSetChanged();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The inflated menu supplies the search item that setupSearchView wires up. Upload is
		// always added, while Add New Client appears only in from_tab mode.
		getMenuInflater().inflate(R.menu.clientedit, menu);
		menu.findItem(R.id.action_search);
		setupSearchView(menu);

		// Item id upload_client makes onOptionsItemSelected route this entry to the upload
		// case. The ids upload_client, add_client and search must stay distinct.
		menu.add(0, upload_client, 0, "Upload").setShowAsAction(
			MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		if(AddNewClientStat.from_tab)
		{
			menu.add(0, add_client, 0, "Add New Client").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_IF_ROOM
							| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.e("id=", "" + item.getItemId());
        switch (item.getItemId()) {
           
            case search:
               
                break;
            // An upload starts only when IfRowexistsinClientTablewithoutorder reports rows and a
            // network is connected; otherwise a toast explains why nothing happens.
            case upload_client:
            	DatabaseHelperAddClient dbaddclient = new DatabaseHelperAddClient(
						SelectEditClient.this);
				boolean value = dbaddclient.IfRowexistsinClientTablewithoutorder();
			  	if (value) 
			  	{
			  		if(hasConnection())
			  		{
						Log.d("haiii", "haiii");
						// Any open db1 is closed and a fresh writable handle is opened, so
						// Labour_u reads from an open database. onPostExecute closes this handle
						// when the upload ends.
						if (db1 != null && db1.isOpen()) {
							db1.close();
						}
						DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
						db1 = DBHelper_Retrieve1.getWritableDatabase();
						// A new task is built each time because an AsyncTask instance can be
						// executed only once.
						Labour_u task = new Labour_u();
						task.execute();
			  		}
			  		else{
			  			Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
			  		}
			  	}
			  	else{
			  		Toast.makeText(getApplicationContext(), "No Data to upload", Toast.LENGTH_SHORT).show();
			  	}
                break;
            case add_client:
            	// edit_client is cleared before Pavizham opens, while the Edit buttons in the list
            	// set it to true. The flags bring an existing Pavizham instance in this task to
            	// the front instead of stacking a new one.
            	AddNewClientStat.edit_client = false;
    			Intent intent_main = new Intent(SelectEditClient.this, Pavizham.class);
    			intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			startActivity(intent_main);
            break;

            default:
        }
	    
		// The superclass result is returned for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	
	/** To check internet Connection **/
	public boolean hasConnection() {
		boolean isAvailable = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
			return true;
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				Log.d("CON", "Active");
				return true;
			} else {
				NetworkInfo mobile = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					Log.d("CON", "Mobile");
					return true;
				} else {
					return isAvailable;
				}
			}
		}
	}

	/**
	 * Used by Labour_u to report the upload result. Pressing OK closes this screen and starts Home
	 * in a cleared new task, so the back stack no longer holds this activity.
	 */
	private void alertDialog(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Information");
		alert.setMessage(msg);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				Intent i = new Intent(SelectEditClient.this, Home.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				SelectEditClient.this.finish();
				startActivity(i);
			}
		});
		alert.show();
	}

	/**
	 * Returns the image at the given path as Base64 text of a JPEG, or "0" when anything fails.
	 * For example, a path that cannot be decoded gives a null bitmap, compress then throws, and
	 * the catch keeps "0".
	 */
	public String ConvertImage(String file) {

		String convertedImage = "0";

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();

			// down sizing image
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);

			// Quality 100 keeps the re-encoded JPEG at full quality. The size saving comes only
			// from the sampling above.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byte[] imageInByte = baos.toByteArray();

			// Base64.DEFAULT wraps its output with line breaks, so the text sent to the server
			// contains newlines.
			convertedImage = Base64.encodeToString(imageInByte, Base64.DEFAULT);
			Log.i("File", file);

		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}

		return convertedImage;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and only the confirmation dialog decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			exitByBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void exitByBackKey() 
	{
		// The dialog cannot be dismissed without a button. Yes starts Home and finishes this
		// activity, and No just closes the dialog.
		new AlertDialog.Builder(SelectEditClient.this)
				.setTitle("Sales Tracking")
				.setIcon(R.drawable.kitex)
				.setCancelable(false)
				.setMessage("Do you want to go back?")

				.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						Intent i = new Intent(SelectEditClient.this,Home.class);
						startActivity(i);
						finish();

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).show();
	}

    /**
     * Helper and handle that download opens for each chosen suggestion and closes at its end. They
     * are separate from db1, which the upload uses.
     */
    DatabaseHelperAddClient dbhelper_search;
    private SearchView searchView;
    Button db;
    SQLiteDatabase db2;

    /**
     * The parameter is the whole Menu, which both setup and loadSearch1 need in order to look up
     * the search item.
     */
    private void setupSearchView(final Menu searchItem) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem mSearchMenuItem = searchItem.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        int options = searchView.getImeOptions();
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to a full-screen text editor in
        // landscape, so the suggestions stay visible.
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setQueryHint("Search Shop Name");
        // Typing and submitting both rebuild the suggestions, so the list follows each keystroke.
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                loadSearch1(searchItem, newText);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                loadSearch1(searchItem, query);
                return true;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);
    }

    private void loadSearch1(Menu menu, String newFilter) {
        //check if the Android version is 11 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //get an instance of the db handler and retrieve suggestions from it
            DatabaseHelperAddClient db = new DatabaseHelperAddClient(this);
            // searchClient_list gives the matching client types for the typed text. Both the
            // suggestion cursor and the click handler use this list.
            items = db.searchClient_list(newFilter);


            //specify columns to retrieve -- these are required by SearchView
            String[] columns = new String[]{"_id",
                    "text",
            };

            // row buffer reused for every row added to the matrix cursor
            Object[] temp = new Object[]{0, "default"};

            // The suggestion cursor holds one row per result, in the same order as items.
            // SearchViewAdapter reads the display text from items by cursor position, so the two
            // must stay aligned.
            MatrixCursor cursor = new MatrixCursor(columns);
            // iterate through the arraylist
            for (int i = 0; i < items.size(); i++) {

                temp[0] = items.get(i).getCT_Id();
                temp[1] = items.get(i).getCT_name();

                cursor.addRow(temp);
            }
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);

            searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            // A new adapter and a new click listener are installed on every query change, so a
            // click always refers to the latest results.
            searchView.setSuggestionsAdapter(new SearchViewAdapter(SelectEditClient.this, cursor, items));

            //load the chosen client into the list and clear the query
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int i) {
                    // Highlighting a suggestion loads nothing; only a click loads the client.
                    // Returning false leaves SearchView free to run its default suggestion
                    // handling too.
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int i) {
                    // Position i indexes the current items list. Its id and name load that client
                    // into the list, and the query is then cleared.
                    download(items.get(i).getCT_name(), items.get(i).getCT_Id());
                    searchView.setQuery("", false);
                    return false;
                }

            });

        }
    }

    /**
     * Appends the client whose client_id equals sh_id to l_show and shows the enlarged list. sh_id
     * is placed straight into the SQL text, so it must be a bare numeric id.
     */
    private void download(String sh_name, String sh_id) {

        dbhelper_search = new DatabaseHelperAddClient(SelectEditClient.this);
        db2 = dbhelper_search.getWritableDatabase();


        select_query_search = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE" + " " +
                "where client_id=" + sh_id;
        Cursor cursor_search = db2.rawQuery(select_query_search, null);

        if (cursor_search.moveToFirst()) {
            do {

                // Each added name is also recorded, so picking the same client again adds no
                // second row.
                if (!client_name_arr.contains(cursor_search.getString(2))) {
                    Showclients s2 = new Showclients();

                    s2.setC_id(cursor_search.getString(1));
                    s2.setC_name(cursor_search.getString(2));
                    s2.setC_mobile(cursor_search.getString(11));
                    s2.setC_owner(cursor_search.getString(3));
                    s2.setC_status(cursor_search.getString(26));

                    l_show.add(s2);
                    client_name_arr.add(cursor_search.getString(2));
                }
            } while (cursor_search.moveToNext());
        }
        cursor_search.close();
        // Only the search handle db2 is closed here; db1 stays open for the upload path.
        db2.close();
        Log.d("", "l_show ======== " + l_show);
        // A new adapter is needed because MyCustomAdapter draws from the copy of l_show it made
        // when built.
        dataAdapter = new MyCustomAdapter(SelectEditClient.this, R.layout.addclientlistitem, l_show);
        l1.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();

    }

    /**
     * Repeats the from_tab loading done in onCreate: it resets both queries, reopens db1 and
     * appends every insert_type=1 row to l_show. Rows are appended without clearing l_show first,
     * and only names recorded in client_name_arr by download are skipped.
     */
    public void search_state() {
        if (AddNewClientStat.from_tab) {
            selectQuery_basic_detail1 = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 ORDER BY party_name asc";

            selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id not null"
                    + " " + "and"
                    + " " + "insert_type=1"
                    + " " + "and"
                    + " " + "isOrderTaken"
                    + "="
                    + "0"
                    + " " + "ORDER BY party_name asc";
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            Cursor cursor_client = db1.rawQuery(selectQuery_basic_detail1, null);
            if (cursor_client.moveToFirst()) {
                do {

                    if (!client_name_arr.contains(cursor_client.getString(2))) {
                        Showclients s1 = new Showclients();

                        s1.setC_id(cursor_client.getString(1));
                        s1.setC_name(cursor_client.getString(2));
                        s1.setC_mobile(cursor_client.getString(11));
                        s1.setC_owner(cursor_client.getString(3));
                        s1.setC_status(cursor_client.getString(26));

                        l_show.add(s1);
                    }
                } while (cursor_client.moveToNext());
            }
            Log.d("", "l_show ======== " + l_show);
            dataAdapter = new MyCustomAdapter(this, R.layout.addclientlistitem, l_show);
            l1.setAdapter(dataAdapter);
        }


    }

    //adapter class for suggestions
    public class SearchViewAdapter extends CursorAdapter {

        private TextView text;
        private List items;

        public SearchViewAdapter(Context context, Cursor cursor, List items) {
            super(context, cursor, false);
            this.items = items;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            // get the object that's current based on the cursor and pull the
            // suggestion from that
            ((TextView) view.findViewById(R.id.text)).setText(items.get(cursor.getPosition())
                    .toString());
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Each suggestion row is inflated from R.layout.item, which must contain a TextView
            // with id text for bindView to fill.
            final View view = inflater.inflate(R.layout.item,
                    parent, false);

            text = (TextView) view.findViewById(R.id.text);

            return view;
        }
    }

	/**
	 * Uploads the rows chosen by selectQuery_basic_detail. It runs the query on db1 in the
	 * background, then the result handling and cleanup on the UI thread. db1 must be open before
	 * execute, because doInBackground uses it without opening it.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void>
	{
		public  static final int GET         = 1;
		public  static final int POST        = 2;

		Context context ;

		// Progress Dialog
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(SelectEditClient.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Reset so that a failure before the SOAP call leaves "", which onPostExecute reports
			// as an unsuccessful upload.
			upload_result = "";
			try
			{

                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();

                // Unlike the list loaders, columns here are looked up by name, so this part does
                // not depend on column order.
                Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);
                if (cursor_basic.moveToFirst()) {
                    do {
                        // Collect one client record with its images
                        BasicPart1 bp = new BasicPart1();
                        bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("_id")));
                        bp.setSH_Name(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));
                        bp.setSH_Owner(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));
                        bp.setSH_Address(cursor_basic.getString(cursor_basic.getColumnIndex("address")));
                        bp.setC_name(cursor_basic.getString(cursor_basic.getColumnIndex("city")));
                        bp.setDi_id(cursor_basic.getString(cursor_basic.getColumnIndex("district_id")));
                        bp.setSH_pin(cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));
                        bp.setSH_Phone(cursor_basic.getString(cursor_basic.getColumnIndex("phone_number")));
                        bp.setSH_Mobile(cursor_basic.getString(cursor_basic.getColumnIndex("owner_mobile")));
                        bp.setSH_Email(cursor_basic.getString(cursor_basic.getColumnIndex("email")));
                        bp.setSH_Website(cursor_basic.getString(cursor_basic.getColumnIndex("website")));
                        bp.setSH_Qrcode(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Qrcode")));
                        bp.setSH_TinNo(cursor_basic.getString(cursor_basic.getColumnIndex("tin_no")));
                        bp.setSH_TanNo(cursor_basic.getString(cursor_basic.getColumnIndex("tan_no")));
                        bp.setSH_PanNo(cursor_basic.getString(cursor_basic.getColumnIndex("pan_no")));
                        bp.setSH_CstNo(cursor_basic.getString(cursor_basic.getColumnIndex("cst_no")));
                        bp.setSh_EccNo(cursor_basic.getString(cursor_basic.getColumnIndex("ecc_no")));
                        bp.setSH_Isinterstate(cursor_basic.getString(cursor_basic.getColumnIndex("is_interstate")));
                        bp.setSH_AccNo(cursor_basic.getString(cursor_basic.getColumnIndex("account_no")));
                        bp.setSH_BankName(cursor_basic.getString(cursor_basic.getColumnIndex("bank_name")));
                        bp.setSH_Branch(cursor_basic.getString(cursor_basic.getColumnIndex("branch_name")));
                        bp.setSH_Ifsc(cursor_basic.getString(cursor_basic.getColumnIndex("ifsc_code")));
                        bp.setCT_id(cursor_basic.getString(cursor_basic.getColumnIndex("CT_id")));
                        bp.setCC_Id(cursor_basic.getString(cursor_basic.getColumnIndex("CC_id")));
                        bp.setSH_distributer(cursor_basic.getString(cursor_basic.getColumnIndex("distributer")));
                        bp.setSH_CreditLimit(cursor_basic.getString(cursor_basic.getColumnIndex("credit_limit")));
                        bp.setSH_creditPeriod(cursor_basic.getString(cursor_basic.getColumnIndex("credit_period")));
                        bp.setpat_cheque_period(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_period")));
                        bp.setpat_cheque_date(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_date")));
                        bp.setpat_cheque_days(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_days")));
                        bp.setSH_Sugestedby(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Sugestedby")));
                        bp.setpm_id(cursor_basic.getString(cursor_basic.getColumnIndex("pm_id")));
                        bp.setSH_isdistributer(cursor_basic.getString(cursor_basic.getColumnIndex("isdistributer")));
                        bp.setSH_Addedby(cursor_basic.getString(cursor_basic.getColumnIndex("addedby")));
                        bp.setR_id(cursor_basic.getString(cursor_basic.getColumnIndex("rid")));
                        bp.setSH_GpsN(cursor_basic.getString(cursor_basic.getColumnIndex("gpsn")));
                        bp.setSH_GpsE(cursor_basic.getString(cursor_basic.getColumnIndex("gpse")));
                        bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));
                        bp.setlNumber(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));
                        bp.setlDetails(cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));
                        bp.setlIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("i_issuedate")));
                        bp.setlValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("i_validupto")));
                        bp.setFile2(cursor_basic.getString(cursor_basic.getColumnIndex("i_image")));
                        bp.setpNumber(cursor_basic.getString(cursor_basic.getColumnIndex("p_number")));
                        bp.setpDetails(cursor_basic.getString(cursor_basic.getColumnIndex("p_details")));
                        bp.setpIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("p_issuedate")));
                        bp.setpValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("p_validupto")));
                        bp.setFile4(cursor_basic.getString(cursor_basic.getColumnIndex("p_image")));
                        bp.setvNumber(cursor_basic.getString(cursor_basic.getColumnIndex("v_number")));
                        bp.setvDetails(cursor_basic.getString(cursor_basic.getColumnIndex("v_details")));
                        bp.setvIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("v_issuedate")));
                        bp.setvValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("v_validupto")));
                        bp.setFile3(cursor_basic.getString(cursor_basic.getColumnIndex("v_image")));
                        bp.setTaluk_id(cursor_basic.getString(cursor_basic.getColumnIndex("taluk_id")));
                        // Every record carries the account id read from preferences, not a value
                        // from the table.
                        bp.setAC_id(AC_id);

                        // Each of the four image kinds goes into its own one-element list.
                        // ConvertImage gives "0" for any path it cannot read, so a missing image
                        // still produces an entry.
                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        ic_tab.set_shopimage(ConvertImage(bp.getFile1()));

                        si.add(ic_tab);
                        bp.setShop(si);

                        ArrayList<image_clientlicense_mob> li = new ArrayList<image_clientlicense_mob>();
                        image_clientlicense_mob icl_tab = new image_clientlicense_mob();
                        icl_tab.set_limage(ConvertImage(bp.getFile2()));
                        li.add(icl_tab);
                        bp.setlicense(li);

                        ArrayList<image_clientvisa_mob> vi = new ArrayList<image_clientvisa_mob>();
                        image_clientvisa_mob icv_tab = new image_clientvisa_mob();
                        icv_tab.set_visaimage(ConvertImage(bp.getFile3()));
                        vi.add(icv_tab);
                        bp.setvisa(vi);

                        ArrayList<image_clientpass_mob> pi = new ArrayList<image_clientpass_mob>();
                        image_clientpass_mob icp_tab = new image_clientpass_mob();
                        icp_tab.set_passimage(ConvertImage(bp.getFile4()));
                        pi.add(icp_tab);
                        bp.setpass(pi);

                        l_part1.add(bp);

                    }
                    while (cursor_basic.moveToNext());
                }

                // Each collected row is copied into a CM_Mob_ClientDetails and added to the static
                // AddNewClientStat.lk, which onPostExecute clears whatever the outcome.
                for (int i = 0; i < l_part1.size(); i++) {

                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();

                    // The fifteen fields from here to the GPS coordinates call toString(). A null
                    // column in any of them throws, the catch below skips the SOAP call, and
                    // upload_result stays "", which is reported as a failure.
                    lk1.setSH_id(l_part1.get(i).getSH_id().toString());
                    lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());
                    lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());
                    lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());
                    lk1.setC_name(l_part1.get(i).getC_name().toString());
                    lk1.setDi_id(l_part1.get(i).getDi_id().toString());
                    lk1.setSH_pin(l_part1.get(i).getSH_pin().toString());
                    lk1.setSH_Phone(l_part1.get(i).getSH_Phone().toString());
                    lk1.setSH_Mobile(l_part1.get(i).getSH_Mobile().toString());
                    lk1.setSH_Email(l_part1.get(i).getSH_Email().toString());
                    lk1.setSH_Website(l_part1.get(i).getSH_Website().toString());
                    lk1.setSH_Addedby(l_part1.get(i).getSH_Addedby().toString());
                    lk1.setR_id(l_part1.get(i).getR_id().toString());
                    lk1.setSH_GpsE(l_part1.get(i).getSH_GpsE().toString());
                    lk1.setSH_GpsN(l_part1.get(i).getSH_GpsN().toString());
                    lk1.setSH_Qrcode(l_part1.get(i).getSH_Qrcode());
                    lk1.setSH_TinNo(l_part1.get(i).getSH_TinNo());
                    lk1.setSH_TanNo(l_part1.get(i).getSH_TanNo());
                    lk1.setSH_PanNo(l_part1.get(i).getSH_PanNo());
                    lk1.setSH_CstNo(l_part1.get(i).getSH_CstNo());
                    lk1.setSh_EccNo(l_part1.get(i).getSh_EccNo());
                    lk1.setSH_Isinterstate(l_part1.get(i).getSH_Isinterstate());
                    lk1.setSH_AccNo(l_part1.get(i).getSH_AccNo());
                    lk1.setSH_BankName(l_part1.get(i).getSH_BankName());
                    lk1.setSH_Branch(l_part1.get(i).getSH_Branch());
                    lk1.setSH_Ifsc(l_part1.get(i).getSH_Ifsc());
                    lk1.setCT_id(l_part1.get(i).getCT_id());
                    lk1.setCC_Id(l_part1.get(i).getCC_Id());
                    lk1.setSH_distributer(l_part1.get(i).getSH_distributer());
                    lk1.setSH_CreditLimit(l_part1.get(i).getSH_CreditLimit());
                    lk1.setSH_creditPeriod(l_part1.get(i).getSH_creditPeriod());
                    lk1.setpat_cheque_period(l_part1.get(i).getpat_cheque_period());
                    lk1.setpat_cheque_date(l_part1.get(i).getpat_cheque_date());
                    lk1.setpat_cheque_days(l_part1.get(i).getpat_cheque_days());
                    lk1.setSH_Sugestedby(l_part1.get(i).getSH_Sugestedby());
                    lk1.setpm_id(l_part1.get(i).getpm_id());
                    lk1.setSH_isdistributer(l_part1.get(i).getSH_isdistributer());
                    lk1.setlNumber(l_part1.get(i).getlNumber());
                    lk1.setlDetails(l_part1.get(i).getlDetails());
                    lk1.setlIssuedOn(l_part1.get(i).getlIssuedOn());
                    lk1.setlValidUpto(l_part1.get(i).getlValidUpto());
                    lk1.setpNumber(l_part1.get(i).getpNumber());
                    lk1.setpDetails(l_part1.get(i).getpDetails());
                    lk1.setpIssuedOn(l_part1.get(i).getpIssuedOn());
                    lk1.setpValidUpto(l_part1.get(i).getpValidUpto());
                    lk1.setvNumber(l_part1.get(i).getvNumber());
                    lk1.setvDetails(l_part1.get(i).getvDetails());
                    lk1.setvIssuedOn(l_part1.get(i).getvIssuedOn());
                    lk1.setvValidUpto(l_part1.get(i).getvValidUpto());

                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());
                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());

                    AddNewClientStat.lk.add(lk1);

                }

				SoapNetwork com = new SoapNetwork();

				 // The SOAP method follows the same mode flag as the queries: InsertClientDetails
				 // for from_tab rows, updateClientDetails otherwise.
				 if (AddNewClientStat.from_tab)
				 {
					 upload_result = com.upload("InsertClientDetails");
					 Log.d("result", "result====" + upload_result);
				 }
				 else
				 {
					 upload_result = com.upload("updateClientDetails");
					 Log.d("result", "result====" + upload_result);
				 }
				 }
			catch(Exception e)
			{
				// Any exception is only logged. upload_result keeps whatever value it had, so a
				// failure before the call is reported as unsuccessful.
				Log.d("result","result====" + upload_result);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismiss the progress dialog
			pDialog.dismiss();
            // The static upload lists are cleared before the result is checked, so a failed upload
            // leaves nothing queued for the next try. The next try rebuilds its records from the
            // table.
            AddNewClientStat.upload = false;

            AddNewClientStat.lk.clear();
            AddNewClientStat.c_product.clear();
            AddNewClientStat.c_purchase_details.clear();


			// Check upload is success or not
			try
			{
				// Only a response equal to "1", ignoring case, counts as success. Any other value
				// leaves the local rows in place. If upload_result was never assigned, this
				// call throws and the catch below runs.
				if (upload_result.equalsIgnoreCase("1")) {
					// Delete the uploaded records from the table
					if (AddNewClientStat.from_tab)
					{
						// Removes the rows matching the from_tab filter: insert_type=1 with
						// isOrderTaken=0.
						db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 and isOrderTaken=0");
					}
					else
					{
						// Outside from_tab mode every insert_type=2 row is removed.
						db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");
					}


					alertDialog("Data uploaded successfully");
				} else {
					// Output failure message
					alertDialog("Data uploading not successful");
				}
			}
			catch (Exception e)
			{
				// If the result check or the delete throws, the activity simply closes without a
				// dialog.
				finish();
			}


			// Closed here so the handle reopened in onOptionsItemSelected does not stay open.
			// Another upload reopens it.
			db1.close();
		}
	}

	/**
	 * Shows the l_show rows, each with a serial number, shop name, owner, mobile and an Edit
	 * button. It copies the list it is given when built, so later changes need a new adapter.
	 */
	public class MyCustomAdapter extends ArrayAdapter<Showclients> {

		private ArrayList<Showclients> FileNeededList = new ArrayList<>();

		public MyCustomAdapter(Context context, int textViewResourceId,
							   ArrayList<Showclients> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {

			Button h_edit;


			TextView h_sl, h_sh_name, h_sh_owner, h_mobile;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			Log.v("ConvertView", String.valueOf(position));

			// Rows are inflated once and then recycled. Their views are cached in a ViewHolder
			// stored as the view's tag.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = vi.inflate(R.layout.addclientlistitem, null);


				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sln);
				holder.h_sh_name = (TextView) convertView.findViewById(R.id.TXT_s_name);
				holder.h_sh_owner = (TextView) convertView.findViewById(R.id.TXT_o_name);
				holder.h_mobile = (TextView) convertView.findViewById(R.id.TXT_mob);

				holder.h_edit = (Button) convertView.findViewById(R.id.BTN_edit);


				convertView.setTag(holder);

			} else

				holder = (ViewHolder) convertView.getTag();

			final Showclients fileNeededList = FileNeededList.get(position);


			// The serial number is the position plus one, so the first row shows 1.
			holder.h_sl.setText(Integer.toString(position+1));
			holder.h_sh_name.setText(fileNeededList.getC_name().toString());
			holder.h_sh_owner.setText(fileNeededList.getC_owner().toString());
			holder.h_mobile.setText(fileNeededList.getC_mobile().toString());

			// The click listener is set on every bind, so a recycled row edits the client it now
			// shows, not the one it first showed.
			holder.h_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AddNewClientStat.edit_client=true;
					// The client id is stored in AddNewClientStat.client_id for the editing screen
					// to read. This activity finishes, and startActivity still starts the editor.
					if(Sh_id.equals("0"))
					{
						Intent i = new Intent(SelectEditClient.this, Pavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}
					else
					{
						Intent i = new Intent(SelectEditClient.this, DistributorPavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}

				}
			});

			return convertView;

		}

	}

	/**
	 * Same row layout and Edit behaviour as MyCustomAdapter, but for the ShowClients1 lists that
	 * the state, district and route filters return. It also copies its list when built.
	 */
	public class MyCustomAdaptertemp extends ArrayAdapter<ShowClients1> {

		private ArrayList<ShowClients1> FileNeededList = new ArrayList<>();

		public MyCustomAdaptertemp(Context context, int textViewResourceId,
								   ArrayList<ShowClients1> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {

			Button h_edit;


			TextView h_sl, h_sh_name, h_sh_owner, h_mobile;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			Log.v("ConvertView", String.valueOf(position));

			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = vi.inflate(R.layout.addclientlistitem, null);


				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sln);
				holder.h_sh_name = (TextView) convertView.findViewById(R.id.TXT_s_name);
				holder.h_sh_owner = (TextView) convertView.findViewById(R.id.TXT_o_name);
				holder.h_mobile = (TextView) convertView.findViewById(R.id.TXT_mob);

				holder.h_edit = (Button) convertView.findViewById(R.id.BTN_edit);


				convertView.setTag(holder);

			} else

				holder = (ViewHolder) convertView.getTag();

			// The row reads from the adapter's own copy, so it shows the filter result as it was
			// when the adapter was created.
			final ShowClients1 fileNeededList = FileNeededList.get(position);


			holder.h_sl.setText(Integer.toString(position+1));
			holder.h_sh_name.setText(fileNeededList.getC_name().toString());
			holder.h_sh_owner.setText(fileNeededList.getC_owner().toString());
			holder.h_mobile.setText(fileNeededList.getC_mobile().toString());

			holder.h_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AddNewClientStat.edit_client=true;
					// Same rule as the main adapter: shop id "0" opens Pavizham, any other id
					// opens DistributorPavizham, with the client id stored first.
					if(Sh_id.equals("0"))
					{
						Intent i = new Intent(SelectEditClient.this, Pavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}
					else
					{
						Intent i = new Intent(SelectEditClient.this, DistributorPavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}

				}
			});

			return convertView;

		}

	}
}
