package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.ShowClients1;
import com.welvera.lightmob.model.State;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectEditClient extends AppCompatActivity {
	String AC_id;
	String Sh_id;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	SQLiteDatabase db1;
	ListView l1;
	LinearLayout lvhide;

	ArrayList<Showclients> l_show;
	ArrayList<ShowClients1> state_temp;
	ArrayList<ShowClients1> dist_temp;
	ArrayList<ShowClients1> route_temp;
	ArrayList<State> state_arr;
	ArrayList<District> dist_arr;
	ArrayList<Route> route_arr;
	ArrayList<String> client_name_arr;
	ArrayAdapter<State> stateadapter;
	ArrayAdapter<District> distadapter;
	ArrayAdapter<Route> routeadapter;
	Spinner route_spn;

	String statepos, itemstate, distpos, item, routepos, routeitem;
	Spinner spState, spDistrict;

	RKRPavizhamSQLiteHelper dbtemp;
	TextView tvR, tvS;
	MyCustomAdapter dataAdapter;
	MyCustomAdaptertemp dataAdaptertemp;
	final int upload_client = 1;
	final int search = 3;
	final int add_client = 2;
	String selectQuery_basic_detail1 = "";
	DatabaseHelperAddClient dbclient;
	String select_query_search = "";
	String client_id = "0";
	String attendance_request = "";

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
	List<client_type> items = new ArrayList<client_type>();
	Cursor cursor_state1 = null;
	Cursor cursor_state2 = null;
	/**
	 * This holds one client row for the list: id, name, owner, mobile and status.
	 */
	class Showclients {
		public Showclients() {
		}
		public String getC_name() {
			return c_name;
		}
		public void setC_name(String n) {
			c_name = n;
		}
		public String getC_id() {
			return c_id;
		}
		public void setC_id(String n) {
			c_id = n;
		}
		public String getC_owner() {
			return c_owner;
		}
		public void setC_owner(String n) {
			c_owner  = n;
		}
		public String getC_mobile() {
			return c_mobile;
		}
		public void setC_mobile(String n) {
			c_mobile  = n;
		}
		String c_name, c_id, c_owner, c_mobile, c_status;
		public String getC_status() {
			return c_status;
		}
		public void setC_status(String n) {
			c_status = n;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_edit_client);
		lvhide = (LinearLayout) findViewById(R.id.lvhide);
		// The static flag is read once at creation, so later changes to it only apply when the
		// screen is recreated.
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
		State st = new State();
		st.setState_name("Select State");
		st.setState_Id("0");
		state_arr.addAll(dbtemp.getState());
		// The placeholder goes in at index 0 after the database rows, so spinner position 0 is the
		// prompt and position n maps to state_arr.get(n).
		state_arr.add(0, st);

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
		SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", 0);
		// Both keys fall back to "0" when they have never been stored.
		AC_id = sp.getString("AC_id", "0");
		Sh_id = sp.getString("S", "0");
		Log.i("setshopid", Sh_id);
		// Only when opened from the tab is the list filled at start. Otherwise it stays empty
		// until a state is chosen.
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
			Cursor cursor_state1 = db1.rawQuery(selectQuery_basic_detail1, null);
			if (cursor_state1.moveToFirst()) {
				do {
					// Columns are read by position from SELECT *, so index 1 is the id, 2 the
					// name, 3 the owner, 11 the mobile and 26 the status. Adding or reordering
					// table columns before index 26 shifts these values.
					if (!client_name_arr.contains(cursor_state1.getString(2))) {
						Showclients s1 = new Showclients();
						s1.setC_id(cursor_state1.getString(1));
						s1.setC_name(cursor_state1.getString(2));
						s1.setC_mobile(cursor_state1.getString(11));
						s1.setC_owner(cursor_state1.getString(3));
						s1.setC_status(cursor_state1.getString(26));
						l_show.add(s1);
					}
				} while (cursor_state1.moveToNext());
			}

			Log.d("", "l_show ======== " + l_show);

			dataAdapter = new MyCustomAdapter(SelectEditClient.this, R.layout.addclientlistitem, l_show);
			l1.setAdapter(dataAdapter);
		}
		
		spState.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				statepos = state_arr.get(arg2).getState_Id();
				itemstate = state_arr.get(arg2).getState_name();
				// Every dependent widget is hidden first. Picking the prompt again therefore
				// leaves district and route hidden, and only a real state shows the district row.
				spDistrict.setVisibility(View.INVISIBLE);
				tvR.setVisibility(View.INVISIBLE);
				tvS.setVisibility(View.INVISIBLE);
				route_spn.setVisibility(View.INVISIBLE);
				// The prompt is recognised by its name, so this text must stay identical to the
				// one set on the placeholder in onCreate.
				if (!itemstate.equals("Select State")) {
					tvS.setVisibility(View.VISIBLE);
					spDistrict.setVisibility(View.VISIBLE);
					tvR.setVisibility(View.INVISIBLE);
					route_spn.setVisibility(View.INVISIBLE);

					state_temp = dbclient.setAdapterforState(statepos);
					dataAdaptertemp = new MyCustomAdaptertemp(SelectEditClient.this, R.layout.addclientlistitem, state_temp);

					l1.setAdapter(dataAdaptertemp);
					dataAdaptertemp.notifyDataSetChanged();

					dist_arr.clear();
					// The list is cleared and the same placeholder re-added first on every state
					// change, so position 0 stays the prompt and stale districts from the previous
					// state are dropped.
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
					// This does the same as for districts: route position 0 is always the "Select
					// Route" prompt, and the old routes are discarded.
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
		route_spn.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				route_spn.getSelectedItemPosition();
				routepos = route_arr.get(arg2).getRoute_Id();
				routeitem = route_arr.get(arg2).getRoute_name();
				// Picking the route prompt leaves the list showing the district's clients rather
				// than clearing it.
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
		
		getMenuInflater().inflate(R.menu.clientedit, menu);
		menu.findItem(R.id.action_search);
		setupSearchView(menu);

		// Item id 1 equals upload_client, so onOptionsItemSelected routes this entry to the upload
		// case. The ids 1, 2 and 3 must stay distinct.
		menu.add(0, 1, 0, "Upload").setShowAsAction(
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
            case upload_client:
            	DatabaseHelperAddClient dbaddclient = new DatabaseHelperAddClient(
						SelectEditClient.this);
				// Upload needs both stored rows and a network. Each missing condition gets its own
				// toast and starts nothing.
				boolean value = dbaddclient.IfRowexistsinClientTablewithoutorder();
				DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
				db1 = DBHelper_Retrieve1.getWritableDatabase();
			  	if (value) 
			  	{
			  		if(hasConnection())
			  		{
						Log.d("haiii", "haiii");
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
            	// The flag is set to false before the launch, so the started screen reads add mode
            	// and not a value left from an earlier edit.
            	AddNewClientStat.edit_client = false;
    			Intent intent_main = new Intent(SelectEditClient.this, Pavizham.class);
    			// With CLEAR_TOP and SINGLE_TOP, an existing instance in the back stack is reused
    			// and the activities above it are closed instead of a new copy being stacked.
    			intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			startActivity(intent_main);
            break;

            default:
        }
	    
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

	private void alertDialog(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Information");
		alert.setMessage(msg);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				Intent i = new Intent(SelectEditClient.this, Home.class);
				// NEW_TASK with CLEAR_TASK starts Home in a fresh task and drops the whole back
				// stack, so back cannot return here.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				SelectEditClient.this.finish();
				startActivity(i);
			}
		});
		alert.show();
	}

	/**
	 * This returns the Base64 text of the JPEG, or "0" when anything fails, including a null
	 * bitmap from an unreadable file, whose compress call throws and is caught.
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

			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byte[] imageInByte = baos.toByteArray();

			// DEFAULT inserts a line break every 76 characters, so the result contains newlines.
			convertedImage = Base64.encodeToString(imageInByte, Base64.DEFAULT);
			Log.i("File", file);

		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}

		return convertedImage;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and returns true, so the activity is not finished by default. The
		// dialog decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			exitByBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void exitByBackKey() 
	{
		// The dialog is not cancelable, so the user must answer Yes or No. No only closes the
		// dialog.
		new AlertDialog.Builder(SelectEditClient.this)
				.setTitle("Sales Tracking")
				.setIcon(R.drawable.kitex)
				.setCancelable(false)
				.setMessage("Do you want to go back?")

				.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						// Yes starts Home and finishes this screen, so it is not kept under Home.
						Intent i = new Intent(SelectEditClient.this,Home.class);
						startActivity(i);
						finish();

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).show();
	}
	
}
