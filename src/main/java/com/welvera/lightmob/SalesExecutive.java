/*
 * Home screen for a sales executive. It wires buttons to other screens and runs background jobs
 * that pull data from SOAP web services into local SQLite tables. onCreate reads the device id and
 * the stored account and user ids, then initComponents finds the views and builds the database
 * helpers and SOAP request templates before setListeners attaches click handlers to those buttons.
 * A master-data refresh starts in download(), which empties each lookup table and then launches
 * DownloadNetwork to fetch the lists and insert the rows again. The client-download button opens
 * db1 and runs ClientDownload, which replaces earlier downloaded client rows in one transaction,
 * while AsyLogin and gcm() cover device-id login and push registration.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.welvera.data.Gcm.ServerUtilities;
import com.welvera.data.Gcm.WakeLocker;
import com.welvera.lightmob.Tracker.GPSTracker;
import com.welvera.lightmob.Tracker.HttpRequestClass;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import rkr.welvera.pavizham.model.WebService;

/**
 * Activity state is kept in plain fields shared between the UI thread, the click handlers and the
 * AsyncTask subclasses below, so a field set in one place is often read in another.
 */
public class SalesExecutive extends AppCompatActivity {
	/**
	 * DBHelper serves the master-data tables used by download() and DownloadNetwork;
	 * DBHelper_Retrieve1 is created lazily by the client-download click and supplies db1 for
	 * ClientDownload.
	 */
	DatabaseHelperAddClient DBHelper, DBHelper_Retrieve1;
	RKRPavizhamSQLiteHelper DBHelperdd;
	/**
	 * db is opened by download(), closed there, and opened again inside DownloadNetwork; db1 is
	 * opened on the UI thread by the client-download click and then used on ClientDownload's
	 * worker thread; database is opened from DBHelperdd in download().
	 */
	SQLiteDatabase db,db1,database;
	Button feedback_btn, add_client_btn, order_btn, product_btn, track_btn,
			everyday_update_btn,customer_outstanding_btn, edit_client_btn,client_download_btn,expense_manger;
	Button punchin_btn;
	/**
	 * One dialog is shared by DownloadNetwork and ClientDownload: each task shows it in
	 * onPreExecute and dismisses it in onPostExecute.
	 */
	ProgressDialog progress;
	/**
	 * Holds the server-registration task while it runs; onPostExecute sets it back to null, so
	 * onDestroy cancels only a task that may still be running.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * SOAP request templates; the ones assigned in initComponents are reused by DownloadNetwork on
	 * every refresh rather than rebuilt per call.
	 */
	SoapObject countryRequest=null, stateRequest=null,
			districtRequest=null;
	SoapObject stockReturnRequest=null,customerOutstandingRequest=null,productGetRequest=null,clientTypeRequest=null;
	SoapObject clientSubTypeRequest=null,routeRequest=null,paymentmodeRequest=null,pricelevelRequest=null;
	SoapObject productcategoryRequest=null,productsubcategoryRequest=null,productsizeRequest=null,unitRequest=null;
	SoapObject productpriceRequest=null,expensemanagerRequest=null;
	/**
	 * Collects absolute paths of the files found by deleteImagesFromSdcard, in the same order as
	 * listFile.
	 */
	ArrayList<String> imagePaths;
	String knoxid;
	String utypeid;
	SoapObject getClientDetailsRequest=null;
	SharedPreferences prefs;
	/**
	 * Last directory listing from deleteImagesFromSdcard; the delete loop there walks this array
	 * after the listing step fills it.
	 */
	File[] listFile;
	HttpRequestClass htp;
	String u_id,ac_id;
	/**
	 * imeno is filled in onCreate from the telephony service; userid is written by AsyLogin's
	 * background step and read in its onPostExecute, where the text "0" means the device is not
	 * registered.
	 */
	String imeno="",userid="";
	/**
	 * Separate dialog used only by AsyLogin, so a punch-in never competes with the shared download
	 * dialog.
	 */
	ProgressDialog pd ;
	/**
	 * Prefix for the device-check request; AsyLogin appends the device id and a further query
	 * parameter to it.
	 */
	String url1 = "http://server.example/Moblinks/check_ime?ime=";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_executive);

		// getDeviceId needs the READ_PHONE_STATE permission at runtime; the result is kept in
		// imeno for AsyLogin's request.
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		prefs = this.getSharedPreferences("Login_prefs", Context.MODE_PRIVATE);
		imeno = telephonyManager.getDeviceId();

		pd = new ProgressDialog(this);
		// initComponents must run before setListeners, because the listeners are attached to the
		// Button fields that initComponents fills; reversing them would set listeners on null
		// references.
		initComponents();
		setListeners();
		// Both ids come from the "com.welvera.pavizham" preferences with "0" as the default when
		// nothing has been saved yet; DownloadNetwork sends them as ac_id and U_id. They are set
		// before onCreate returns, so any click-triggered task sees them.
		ac_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		u_id = getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");

	}

	/** GCM Notification for register */
	private void gcm() {
		// Allowing all operations on the current thread stops StrictMode from throwing
		// NetworkOnMainThreadException for network work done on the UI thread in this method. The
		// flow is: no local registration id means a new registration is requested; an id that
		// exists locally but is not marked registered on the server is sent to the server on a
		// background task.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is kept in a static field of AddNewClientStat so other screens can read it
		// without asking the telephony service again.
		AddNewClientStat.TELEPHONE_ID = telephonyManager.getDeviceId();
		Log.d("imei", "" + AddNewClientStat.TELEPHONE_ID);
		WebService ws = new WebService(getApplicationContext());
		// Registration and the message receiver are set up only when WebService reports a
		// connection; offline, the user only sees a toast.
		if (ws.isConnectedToInternet()) {
			// checkDevice and checkManifest verify that the device and the app manifest support
			// GCM before any registration call.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			// The receiver is registered only on this online path, which is why onDestroy wraps
			// unregisterReceiver in a try: unregistering a receiver that was never registered
			// throws IllegalArgumentException.
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"com.welvera.data.Gcm.DISPLAY_MESSAGE"));
			final String regId = GCMRegistrar.getRegistrationId(this);
			// GCMRegistrar returns an empty string when the device has no registration id yet;
			// register() then starts registration asynchronously and this method does not wait for
			// the result.
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {

				if (!GCMRegistrar.isRegisteredOnServer(this)) {

					// Sending the id to the server is network work, so it runs in doInBackground;
					// the user id sent along defaults to "0" when none is saved.
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							ServerUtilities.register(
									SalesExecutive.this, regId, getSharedPreferences(
											"com.welvera.pavizham",
											Context.MODE_PRIVATE).getString(
											"uid", "0"));
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Clearing the field marks the task as finished, so onDestroy skips
							// the cancel call.
							mRegisterTask = null;
						}
					};
					mRegisterTask.execute(null, null, null);
				}
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Please check your internet Connection",
					Toast.LENGTH_LONG).show();
		}
	}

	/** Receiving push messages */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		// Each push broadcast reads the "message" extra and briefly acquires and then releases the
		// wake lock held by WakeLocker.
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
			WakeLocker.acquire(getApplicationContext());
			WakeLocker.release();
		}
	};

	private void initComponents() {

		// The buttons are looked up from activity_sales_executive, which onCreate has already set
		// as the content view; findViewById before setContentView would return null.
		feedback_btn = (Button) findViewById(R.id.feedback_btn);
		add_client_btn =  (Button) findViewById(R.id.add_client_btn);
		edit_client_btn = (Button) findViewById(R.id.edit_client_btn);
		customer_outstanding_btn = (Button) findViewById(R.id.customer_outstanding_btn);
		client_download_btn = (Button) findViewById(R.id.client_download_btn);
		product_btn = (Button) findViewById(R.id.product_btn);
		track_btn = (Button) findViewById(R.id.track_btn);
		everyday_update_btn = (Button) findViewById(R.id.everyday_update_btn);
		order_btn = (Button) findViewById(R.id.order_button);
		// The expense button field is bound to the view whose id is stock_button.
		expense_manger = (Button) findViewById(R.id.stock_button);

		// Each template names one web method in the same namespace; DownloadNetwork later passes
		// that namespace and the method name again to SoapNetwork together with the template.
		countryRequest=new SoapObject("http://tempuri.org/","GetCountry");
		stateRequest=new SoapObject("http://tempuri.org/","GetState");
		districtRequest=new SoapObject("http://tempuri.org/","GetDistrict");
		stockReturnRequest=new SoapObject("http://tempuri.org/","get_StockReturnType");
		customerOutstandingRequest=new SoapObject("http://tempuri.org/","get_customer_outstanding");
		productGetRequest=new SoapObject("http://tempuri.org/","Get_Products");
		clientTypeRequest=new SoapObject("http://tempuri.org/","Get_Clienttype");
		clientSubTypeRequest=new SoapObject("http://tempuri.org/","GetClientSubType");
		routeRequest=new SoapObject("http://tempuri.org/","Get_Route");
		paymentmodeRequest=new SoapObject("http://tempuri.org/","Getpaymentmode");
		productcategoryRequest=new SoapObject("http://tempuri.org/","get_productcat");
		productsubcategoryRequest=new SoapObject("http://tempuri.org/","get_product_sub_cat");
		productpriceRequest=new SoapObject("http://tempuri.org/","Get_ProductPrice");
		// Created here so deleteImagesFromSdcard can add to it without a null check.
		imagePaths=new ArrayList<String>();
		getClientDetailsRequest=new SoapObject("http://tempuri.org/", "getClientDetails");
		progress = new ProgressDialog(this);
		// DBHelper backs download() and DownloadNetwork, while DBHelperdd is built on the
		// application context and opened in download() as database.
		DBHelper = new DatabaseHelperAddClient(this);
		DBHelperdd = new RKRPavizhamSQLiteHelper(getApplicationContext());

	}

	private void setListeners() {

		// Most buttons simply open another activity; only client download, edit client,
		// outstanding and add client do extra work before or instead of that.
		order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(SalesExecutive.this,OrderRouteClients.class));
			}
		});
		product_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(SalesExecutive.this, CategoryFragmentpro.class));
			}
		});

		track_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(SalesExecutive.this, ShowTracking.class));
			}
		});

		expense_manger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent expense_i = new Intent(SalesExecutive.this, ExpenseListing.class);
				startActivity(expense_i);

			}
		});


		// Opens the writable database and starts ClientDownload; this click is the place where db1
		// is opened for that task.
		client_download_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The helper is created once and reused on later clicks.
				if (DBHelper_Retrieve1 == null) {
					DBHelper_Retrieve1 = new DatabaseHelperAddClient(SalesExecutive.this);
				}
				// ClientDownload's background code uses db1 directly without opening it, so this
				// line has to run before the task is started.
				db1 = DBHelper_Retrieve1.getWritableDatabase();
				// The row count only drives a log line when the table is empty; the download runs
				// whatever the count is.
				Cursor basicinfoCur = db1.rawQuery("SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE", null);

				if (basicinfoCur != null) {
					basicinfoCur.moveToFirst();

					if (basicinfoCur.getInt(0) == 0) {
						Log.e("EmptyTable", "" + basicinfoCur.getInt(0));
					}
					basicinfoCur.close();
				}

				// A fresh task object is made per click because an AsyncTask instance can be
				// executed only once.
				ClientDownload task=new ClientDownload();
				task.execute();

			}
		});


		edit_client_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

						Intent i = new Intent(SalesExecutive.this, SelectEditClient.class);
						// from_tab=false marks this as the edit path into SelectEditClient; add
						// client opens the same screen with from_tab=true.
						AddNewClientStat.from_tab = false;
						startActivity(i);
					
			}
		});

		feedback_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SalesExecutive.this, FeedBack.class));

			}
		});

		customer_outstanding_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

					Intent i = new Intent(SalesExecutive.this, CustomerOutstanding.class);
					// The same static flag is cleared before opening the outstanding screen, as on
					// the edit path.
					AddNewClientStat.from_tab = false;
					startActivity(i);
				
			}
		});

		everyday_update_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(SalesExecutive.this,
						DistributorReports.class));

			}
		});

		add_client_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starting a new client resets every static list of AddNewClientStat used by the
				// client form and clears help, so data from a previous client does not carry over
				// into the new one.
				AddNewClientStat.basic_info1_arr_stat = new ArrayList<>();
				AddNewClientStat.basic_info2_arr_stat = new ArrayList<>();
				AddNewClientStat.accounts_arr_stat = new ArrayList<>();
				AddNewClientStat.purchase_arr_stat = new ArrayList<>();
				AddNewClientStat.delivery_detais_arr_stat = new ArrayList<>();
				AddNewClientStat.approved_details_arr_stat = new ArrayList<>();
				AddNewClientStat.payment_terms_arr_stat = new ArrayList<>();
				AddNewClientStat.hr_details_arr_stat = new ArrayList<>();
				AddNewClientStat.product_add_arr_stat = new ArrayList<>();
				AddNewClientStat.competitor_add_arr_stat = new ArrayList<>();
				AddNewClientStat.party_details1_arr_stat = new ArrayList<>();
				AddNewClientStat.country_state_arr_stat = new ArrayList<>();
				AddNewClientStat.area_of_operation_arr_stat = new ArrayList<>();
				AddNewClientStat.shop_godown_arr_stat = new ArrayList<>();
				AddNewClientStat.vehicle_shop_arr_stat = new ArrayList<>();
				AddNewClientStat.sales_and_support_arr_stat1 = new ArrayList<>();
				AddNewClientStat.promotion_activity_stat = new ArrayList<>();
				AddNewClientStat.sales_and_support_arr_stat2 = new ArrayList<>();
				AddNewClientStat.product_finalized_arr_stat = new ArrayList<>();
				AddNewClientStat.help = "";
				// Images left in the pictures folder from an earlier client are removed before the
				// form opens.
				deleteImagesFromSdcard();
				Intent i = new Intent(SalesExecutive.this, SelectEditClient.class);
				// from_tab=true marks the add path; the flag is set after the lists are reset and
				// before the activity starts.
				AddNewClientStat.from_tab = true;
				startActivity(i);
				
			}
		});

	}

	/**
	 * Walks every network returned by the connectivity service and returns true at the first one
	 * in CONNECTED state; a missing service, no network list or no connected entry all give false.
	 */
	public boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Lists the files in the "1" subfolder of the public Pictures directory, records their paths,
	 * then deletes them one by one.
	 */
	public void deleteImagesFromSdcard() {
		Log.e("reading images", "prjid"+AddNewClientStat.client_id);
		Log.e("PRJID", AddNewClientStat.client_id);
		File file= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/1/");
		String s=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/1/";

		// Only an existing directory is listed; a missing folder leaves listFile as it was before
		// this call.
		if (file.isDirectory())
		{
			listFile = file.listFiles();
			Log.e("reading images", "Suces");

			// Paths are appended in listing order, so imagePaths.get(i) matches listFile[i] only
			// while imagePaths started empty.
			for (int i = 0; i < listFile.length; i++) {
				imagePaths.add(listFile[i].getAbsolutePath());
				Log.e("reading images", "Suces2");
				Log.e("filepath", imagePaths.get(i).toString());
			}
		}

		// Delete the collected images; failures are ignored
		try {
			// If listFile was never set, the loop throws on its length and the empty catch ends
			// the method without deleting anything; File.delete reports failure by returning
			// false, which is ignored here.
			for (int i = 0; i < listFile.length; i++) {
				listFile[i].delete();
				Log.e("reading images", "Suces2");
				Log.e("filepath", imagePaths.get(i).toString());
			}
		}catch (Exception e){

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu comes from R.menu.home; returning true makes it show.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.notification:
				// Opens the notifications screen.
				final Intent notificationIntent = new Intent(this, Notifications.class);
				startActivity(notificationIntent);
				break;
			case R.id.logout:
				// commit writes the login=false flag synchronously, so the flag is saved before
				// the activity finishes and Login starts.
				getSharedPreferences("com.welvera.pavizham",
						Context.MODE_PRIVATE).edit()
						.putBoolean("login", false).commit();
				Intent b = new Intent(SalesExecutive.this,
						Login.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Login instance
				// in the task, and finish() takes this screen off the stack as well.
				b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(b);
				break;

		}

		// Both handled items still fall through here, so the method returns whatever the
		// superclass returns for those ids.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empties each master-data table and then starts DownloadNetwork to refill them; all deletes
	 * finish before the download begins.
	 */
	private void download(){

		// db is opened here and closed at the end of this method; DownloadNetwork reopens it on
		// its worker thread.
		db = DBHelper.getWritableDatabase();
		database = DBHelperdd.getWritableDatabase();

		//country
		Cursor CountryCur = db.rawQuery("SELECT COUNT(*) FROM COUNTRY_TABLE", null);

		if (CountryCur!= null) {
			CountryCur.moveToFirst();


			if (CountryCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+CountryCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+CountryCur.getInt(0));
				// Passing null as the where clause deletes every row of the table.
				db.delete("COUNTRY_TABLE", null, null);
			}
			CountryCur.close();
		}
		//state
		Cursor stateCur = db.rawQuery("SELECT COUNT(*) FROM STATE_TABLE", null);

		if (stateCur != null) {
			stateCur.moveToFirst();


			if (stateCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+stateCur.getInt(0));


			} else {
				Log.e("EmptyTable",""+stateCur.getInt(0));
				db.delete("STATE_TABLE", null, null);

			}
			stateCur.close();
		}
		//district
		Cursor districtCur = db.rawQuery("SELECT COUNT(*) FROM DISTRICT_TABLE", null);

		if (districtCur!= null) {
			districtCur.moveToFirst();


			if (districtCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+districtCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+districtCur.getInt(0));
				db.delete("DISTRICT_TABLE", null, null);
			}
			districtCur.close();
		}
		//stockreturn
		Cursor stockretCur = db.rawQuery("SELECT COUNT(*) FROM STOCKRETURN_TABLE", null);

		if (stockretCur!= null) {
			stockretCur.moveToFirst();


			if (stockretCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+stockretCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+stockretCur.getInt(0));
				db.delete("STOCKRETURN_TABLE", null, null);
			}
			stockretCur.close();
		}
		//product
		Cursor ProductCur = db.rawQuery("SELECT COUNT(*) FROM PRODUCT_TABLE", null);

		if (ProductCur!= null) {
			ProductCur.moveToFirst();


			if (ProductCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+ProductCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+ProductCur.getInt(0));
				db.delete("PRODUCT_TABLE", null, null);
			}
			ProductCur.close();
		}

		//sub_product_image
		Cursor subprodimgCur= db.rawQuery("SELECT COUNT(*) FROM SUB_PRODUCT_IMAGE_TABLE", null);

		if (subprodimgCur!= null) {
			subprodimgCur.moveToFirst();


			if (subprodimgCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+subprodimgCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+subprodimgCur.getInt(0));
				db.delete("SUB_PRODUCT_IMAGE_TABLE", null, null);
			}
			subprodimgCur.close();
		}
		//client_table
		Cursor ClientCur = db.rawQuery("SELECT COUNT(*) FROM CLIENT_TABLE", null);

		if (ClientCur!= null) {
			ClientCur.moveToFirst();


			if (ClientCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+ClientCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+ClientCur.getInt(0));
				db.delete("CLIENT_TABLE", null, null);
			}
			ClientCur.close();
		}


		//client_category
		Cursor ClientCatCur = db.rawQuery("SELECT COUNT(*) FROM CLIENT_SUBTYPE_TABLE", null);

		if (ClientCatCur != null) {
			ClientCatCur.moveToFirst();


			if (ClientCatCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+ClientCatCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+ClientCatCur.getInt(0));
				db.delete("CLIENT_SUBTYPE_TABLE", null, null);
			}
			ClientCatCur.close();
		}
		//route
		Cursor routeCur = db.rawQuery("SELECT COUNT(*) FROM ROUTE_TABLE", null);

		if (routeCur!= null) {
			routeCur.moveToFirst();


			if (routeCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+routeCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+routeCur.getInt(0));
				db.delete("ROUTE_TABLE", null, null);
			}
			routeCur.close();
		}
		//payment_mode
		Cursor paymentmodeCur = db.rawQuery("SELECT COUNT(*) FROM PAYMENT_MODE_TABLE", null);

		if (paymentmodeCur!= null) {
			paymentmodeCur.moveToFirst();


			if (paymentmodeCur.getInt(0) == 0) {
				Log.e("EmptyTable",""+paymentmodeCur.getInt(0));


			}else{
				Log.e("EmptyTable",""+paymentmodeCur.getInt(0));
				db.delete("PAYMENT_MODE_TABLE", null, null);
			}
			paymentmodeCur.close();
		}

		//product_cat
		Cursor prodcatCur=db.rawQuery("SELECT COUNT(*) FROM PRODUCT_CAT_TABLE", null);
		if(prodcatCur!=null){
			prodcatCur.moveToFirst();

			if (prodcatCur.getInt(0)==0){
				Log.e("EmptyTable",""+prodcatCur.getInt(0));
			}else{
				Log.e("EmptyTable",""+prodcatCur.getInt(0));
				db.delete("PRODUCT_CAT_TABLE",null,null);
			}
			prodcatCur.close();
		}
		//product_sub_cat
		Cursor productsubcatCur=db.rawQuery("SELECT COUNT(*) FROM PRODUCT_SUB_CAT_TABLE", null);
		if(productsubcatCur!=null){
			productsubcatCur.moveToFirst();

			if (productsubcatCur.getInt(0)==0){
				Log.e("EmptyTable",""+productsubcatCur.getInt(0));
			}else{
				Log.e("EmptyTable",""+productsubcatCur.getInt(0));
				db.delete("PRODUCT_SUB_CAT_TABLE", null, null);
			}
			productsubcatCur.close();
		}
		//unit_type
		Cursor help_Cur1=db.rawQuery("SELECT COUNT(*) FROM UNIT_TYPE_TABLE",null);
		if(help_Cur1!=null){
			help_Cur1.moveToFirst();

			if (help_Cur1.getInt(0)==0){
				Log.e("EmptyTable",""+help_Cur1.getInt(0));
			}else{
				// Unit types and product prices are cleared without logging the count.
				db.delete("UNIT_TYPE_TABLE", null, null);
			}
			help_Cur1.close();
		}
		//product_price
		Cursor help_Cur2=db.rawQuery("SELECT COUNT(*) FROM PRODUCT_PRICE_TABLE",null);
		if(help_Cur2!=null){
			help_Cur2.moveToFirst();

			if (help_Cur2.getInt(0)==0){
				Log.e("EmptyTable",""+help_Cur2.getInt(0));
			}else{
				db.delete("PRODUCT_PRICE_TABLE",null,null);
			}
			help_Cur2.close();
		}
		//EXPENSE_MANGER_TABLE

		Cursor CM_expense = db.rawQuery("SELECT COUNT(*) FROM EXPENSE_MANAGER_TABLE", null);

		if (CM_expense != null) {
			CM_expense.moveToFirst();


			if (CM_expense.getInt(0) == 0) {
				Log.e("EmptyTable",""+CM_expense.getInt(0));

			} else {
				Log.e("EXPENSE_MANAGER_TABLE",""+CM_expense.getInt(0));
				db.delete("EXPENSE_MANAGER_TABLE", null, null);

			}
			CM_expense.close();
		}

		// The handle is closed before the task starts, so the background thread never uses a
		// connection this method still holds.
		db.close();

		// The task runs after the tables were emptied; if it fails part way, the tables stay empty
		// or partly filled until the next refresh.
		new DownloadNetwork().execute();

	}

	@Override
	protected void onDestroy() {
		// Cancels a server-registration task that is still running so it does not outlive the
		// activity.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// The receiver is registered only on gcm()'s online path, so unregistering can throw; the
		// exception is logged and super.onDestroy still runs.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegisterReceiverError", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Fetches the lookup lists from the web services, then writes each list into its SQLite table
	 * on the same worker thread.
	 */
	public class DownloadNetwork extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner is indeterminate and not cancelable, so the user waits until
			// onPostExecute dismisses it.
			progress.setMessage("Loading...");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setIndeterminate(true);
			progress.setCancelable(false);
			progress.show();

		}
		/**
		 * All network calls run first and all inserts afterwards, so the database is opened only
		 * once every response has arrived.
		 */
		@Override
		protected String doInBackground(String... params) {
			/*********************************** Country ********************************************/

			SoapObject countryResultObject=SoapNetwork.getSoapResponse(
					countryRequest,"http://tempuri.org/","GetCountry",SalesExecutive.this);
			/*********************************** State ********************************************/
			SoapObject stateResultObject=SoapNetwork.getSoapResponse(stateRequest, "http://tempuri.org/","GetState",SalesExecutive.this);
			/********************************* District ********************************************/

			Map<String, String> getdistrict = new LinkedHashMap<String, String>();
			getdistrict.put("ac_id", ac_id);
			getdistrict.put("U_id", u_id);
			final SoapObject districtResultObject = WebService.connect(
					"GetDistrict", getdistrict);
			/******************************* StockReturn Type ***********************************************/
			SoapObject stockReturnObject=SoapNetwork.getSoapResponse(stockReturnRequest,
					"http://tempuri.org/","get_StockReturnType",SalesExecutive.this);


			/****************************** Product **************************************************/

			Map<String, String> getpdts = new LinkedHashMap<String, String>();
			getpdts.put("ac_id", ac_id);
			getpdts.put("U_id", u_id);
			final SoapObject productResultObject = WebService.connect(
					"Get_Products", getpdts);
			/******************************** Client Type *********************************************/
			SoapObject clientTypeResultObject=SoapNetwork.getSoapResponse(clientTypeRequest, "http://tempuri.org/"
					,"Get_Clienttype",SalesExecutive.this);
			/******************************* Client category *********************************************/
			SoapObject clientCatResultObject=SoapNetwork.getSoapResponse(clientSubTypeRequest, "http://tempuri.org/",
					"Get_Clientcat",SalesExecutive.this);
			/******************************* route ***********************************************/

			Map<String, String> getroute = new LinkedHashMap<String, String>();
			getroute.put("ac_id", ac_id);
			getroute.put("U_id", u_id);
			final SoapObject routeResultObject = WebService.connect(
					"Get_Route", getroute);
			/******************************* payment_mode *********************************************/
			SoapObject paymentmodeResultObject=SoapNetwork.getSoapResponse(paymentmodeRequest,"http://tempuri.org/",
					"Getpaymentmode",SalesExecutive.this);
			/**************************** price_level ***********************************************/
			SoapNetwork.getSoapResponse(pricelevelRequest,"http://tempuri.org/",
					"Getpricelevel",SalesExecutive.this);
			/****************************** product_cat***********************************************/

			Map<String, String> getpdtcat = new LinkedHashMap<String, String>();
			getpdtcat.put("ac_id", ac_id);
			getpdtcat.put("U_id", u_id);
			final SoapObject productcategoryResultObject = WebService.connect(
					"get_productcat", getpdtcat);
			/******************************product_subcat ************************************************/

			Map<String, String> getproductsubcat = new LinkedHashMap<String, String>();
			getproductsubcat.put("ac_id", ac_id);
			getproductsubcat.put("U_id", u_id);
			final SoapObject productsubcategoryResultObject = WebService.connect(
					"get_product_sub_cat", getproductsubcat);
			/*****************************product_size **************************************************/
			SoapNetwork.getSoapResponse(productsizeRequest,"http://tempuri.org/",
					"Get_productSize",SalesExecutive.this);
			/*****************************product price****************************************************/
			SoapObject productpriceResultObject=SoapNetwork.getSoapResponse(productpriceRequest,"http://tempuri.org/",
					"Get_ProductPrice",SalesExecutive.this);


			/****************************  SQLite insert *******************************************************/
			db = DBHelper.getWritableDatabase();
			/***************************** State Table ***********************************/
			String stateResult = stateResultObject.toString();
			Log.e("stateResult", "" + stateResult);
			int stateResultItemCount = stateResultObject.getPropertyCount();

			// Each child property is one state record; the server's ST_id is stored in the SE_id
			// column together with the name and its country id CY_id.
			for (int i = 0; i < stateResultItemCount; i++) {
				SoapObject soapstateResObj = (SoapObject) stateResultObject.getProperty(i);
				String SE_id = soapstateResObj.getProperty("ST_id").toString();
				String SE_name = soapstateResObj.getProperty("SE_name").toString();
				String CY_id = soapstateResObj.getProperty("CY_id").toString();
				Log.e("Name", "" + SE_id);
				ContentValues values = new ContentValues();
				values.put("SE_id", SE_id);
				values.put("SE_name", SE_name);
				values.put("CY_id", CY_id);
				db.insert("STATE_TABLE", null, values);
			}

			// Countries go back into the country table that was emptied before the download.
			for (int i = 0; i < countryResultObject.getPropertyCount(); i++) {
				SoapObject soapCountryObj = (SoapObject) countryResultObject.getProperty(i);
				ContentValues values = new ContentValues();
				values.put("CY_id", soapCountryObj.getProperty("CY_id").toString());
				values.put("CY_name", soapCountryObj.getProperty("CY_name").toString());
				db.insert("COUNTRY_TABLE", null, values);
			}


			/***************************** District Table ***********************************/
			String districtResult = districtResultObject.toString();
			Log.e("districtResult", "" + districtResult);
			int districtResultItemCount = districtResultObject.getPropertyCount();

			// Districts keep their own id and name and store the parent state id, sent as ST_id,
			// in the SE_id column, which links them to STATE_TABLE.
			for (int i = 0; i < districtResultItemCount; i++) {
				SoapObject soapdistrictResObj = (SoapObject) districtResultObject.getProperty(i);
				String Di_id = soapdistrictResObj.getProperty("Di_id").toString();
				String Di_name = soapdistrictResObj.getProperty("Di_name").toString();
				String SE_id = soapdistrictResObj.getProperty("ST_id").toString();
				Log.e("Name", "" + Di_id);
				ContentValues values = new ContentValues();
				values.put("Di_id", Di_id);
				values.put("Di_name", Di_name);
				values.put("SE_id", SE_id);
				db.insert("DISTRICT_TABLE", null, values);
			}


			/**************************** StockReturn Type ********************************/
			String stockReturnResult = stockReturnObject.toString();
			Log.e("stockReturnResult", "" + stockReturnResult);
			int stockReturnResultItemCount = stockReturnObject.getPropertyCount();

			// Each stock-return type is one row built from srt_id and srt_name.
			for (int i = 0; i < stockReturnResultItemCount; i++) {
				SoapObject soapstockReturnResObj = (SoapObject) stockReturnObject.getProperty(i);
				String srt_id = soapstockReturnResObj.getProperty("srt_id").toString();
				String srt_name = soapstockReturnResObj.getProperty("srt_name").toString();
				Log.e("Name", "" + srt_name);
				ContentValues values = new ContentValues();
				values.put("srt_id", srt_id);
				values.put("srt_name ", srt_name);
				db.insert("STOCKRETURN_TABLE", null, values);
			}
			/***************************** Product Table ***********************************/

			String productResult = productResultObject.toString();
			Log.e("productResult", "" + productResult);
			int productResultItemCount = productResultObject.getPropertyCount();

			// Each product child holds flat fields plus a nested "img" list; the images are
			// inserted first, then the product row itself.
			for (int i = 0; i < productResultItemCount; i++) {
				SoapObject soapProductResObj = (SoapObject) productResultObject.getProperty(i);
				String prId = soapProductResObj.getProperty("Pr_id").toString();
				String prName = soapProductResObj.getProperty("PR_name").toString();
				String PR_code = soapProductResObj.getProperty("PR_code").toString();
				String pr_Basicamount = soapProductResObj.getProperty("pr_Basicamount").toString();
				String PR_MRP = soapProductResObj.getProperty("PR_MRP").toString();
				String PR_instamount = soapProductResObj.getProperty("PR_instamount").toString();
				String PR_Duedate = soapProductResObj.getProperty("PR_Duedate").toString();
				String PR_Discount = soapProductResObj.getProperty("PR_Discount").toString();
				String PR_creditlimit = soapProductResObj.getProperty("PR_creditlimit").toString();
				String PR_Paymenyperiod = soapProductResObj.getProperty("PR_Paymenyperiod").toString();
				String AC_id = soapProductResObj.getProperty("AC_id").toString();
				String UN_id = soapProductResObj.getProperty("UN_id").toString();
				String PR_Kvat = soapProductResObj.getProperty("PR_Kvat").toString();
				String PR_dimension = soapProductResObj.getProperty("PR_dimension").toString();
				String SC_id = soapProductResObj.getProperty("SC_id").toString();

				ContentValues values2= new ContentValues();
				// The img property is read as a nested SoapObject whose children are image
				// records.
				SoapObject soapProductResObj3 = (SoapObject) soapProductResObj.getProperty("img");
				int productResultItemCount2 = soapProductResObj3.getPropertyCount();
				// values2 is reused across images, but each pass puts all four keys again, so
				// every insert carries the current image's values.
				for (int j = 0; j < productResultItemCount2; j++) {
					SoapObject soapProductResObj4 = (SoapObject) soapProductResObj3.getProperty(j);
					String pi_id1 = soapProductResObj4.getProperty("pi_id").toString();
					String pi_name1 = soapProductResObj4.getProperty("pi_name").toString();
					String pi_file1 = soapProductResObj4.getProperty("pi_file").toString();
					String pr_id1 = soapProductResObj4.getProperty("pr_id").toString();

					values2.put("pi_id", pi_id1);
					values2.put("pi_name", pi_name1);
					values2.put("pi_file", pi_file1);
					values2.put("pr_id", pr_id1);
					db.insert("SUB_PRODUCT_IMAGE_TABLE", null, values2);
				}

				Log.e("Name", "" + prName);
				ContentValues values = new ContentValues();
				values.put("pr_id", prId);
				values.put("pr_name", prName);
				values.put("PR_Desc","haiiii");
				values.put("PR_code", PR_code);
				values.put("pr_Basicamount", pr_Basicamount);
				values.put("PR_MRP", PR_MRP);
				values.put("PR_instamount", PR_instamount);
				values.put("PR_Duedate", PR_Duedate);
				values.put("PR_Discount", PR_Discount);
				values.put("PR_creditlimit", PR_creditlimit);
				values.put("PR_Paymenyperiod", PR_Paymenyperiod);
				values.put("AC_id", AC_id);
				values.put("UN_id", UN_id);
				values.put("PR_Kvat", PR_Kvat);
				// The server's PR_dimension value is written into the PS_id column.
				values.put("PS_id", PR_dimension);
				values.put("SC_id", SC_id);
				db.insert("PRODUCT_TABLE", null, values);

			}
			/***************************** Client Table ***********************************/
			String clientTypeResult = clientTypeResultObject.toString();
			int clientTypeResultItemCount = clientTypeResultObject.getPropertyCount();

			// Client types are stored in CLIENT_TABLE, mapping CT_Id and CT_name to ct_id and
			// ct_name.
			for (int i = 0; i < clientTypeResultItemCount; i++) {
				SoapObject soapClientObj = (SoapObject) clientTypeResultObject.getProperty(i);
				String ctId = soapClientObj.getProperty("CT_Id").toString();
				String ctName = soapClientObj.getProperty("CT_name").toString();
				Log.e("aa", "id" + ctId + "ctName" + ctName);
				ContentValues values = new ContentValues();
				values.put("ct_id", ctId);
				values.put("ct_name", ctName);
				db.insert("CLIENT_TABLE", null, values);
			}

			/***************************** Client category Table ***********************************/
			String clientCategoryResult = clientCatResultObject.toString();
			int clientCategoryResultItemCount = clientCatResultObject.getPropertyCount();

			// Client categories carry id, name and code and are inserted into
			// CLIENT_CATEGORY_TABLE.
			for (int i = 0; i < clientCategoryResultItemCount; i++) {
				SoapObject soapClientObj = (SoapObject) clientCatResultObject.getProperty(i);
				String ccId = soapClientObj.getProperty("CC_Id").toString();
				String ccName = soapClientObj.getProperty("CC_Name").toString();
				String ccCode = soapClientObj.getProperty("CC_Code").toString();

				ContentValues values = new ContentValues();
				values.put("CC_Id", ccId);
				values.put("CC_Name", ccName);
				values.put("CC_Code", ccCode);
				db.insert("CLIENT_CATEGORY_TABLE", null, values);
			}

			/***************************** route Table ***********************************/
			String routeResult = routeResultObject.toString();
			Log.e("routeResult",routeResult);
			int routeResultItemCount = routeResultObject.getPropertyCount();

			// Each route keeps its id, name and the district id Di_id, which links it to
			// DISTRICT_TABLE.
			for (int i = 0; i < routeResultItemCount; i++) {
				SoapObject soapClientCatObj = (SoapObject) routeResultObject.getProperty(i);
				String DES_id = soapClientCatObj.getProperty("R_Id").toString();
				String DES_name = soapClientCatObj.getProperty("R_name").toString();
				String Dist_id = soapClientCatObj.getProperty("Di_id").toString();
				Log.e("R_Id",DES_id);

				ContentValues values = new ContentValues();
				values.put("R_Id", DES_id);
				values.put("R_name", DES_name);
				values.put("Di_id", Dist_id);
				db.insert("ROUTE_TABLE", null, values);
			}
			/**************************** payment_mode table ****************************************/
			String paymentmodeResult = paymentmodeResultObject.toString();
			Log.e("paymentmodeResult",paymentmodeResult);
			int paymentmodeResultItemCount = paymentmodeResultObject.getPropertyCount();

			// Payment modes are stored as id and name pairs.
			for (int i = 0; i < paymentmodeResultItemCount; i++) {
				SoapObject soapClientCatObj = (SoapObject) paymentmodeResultObject.getProperty(i);
				String DES_id = soapClientCatObj.getProperty("pm_id").toString();
				String DES_name = soapClientCatObj.getProperty("pm_name").toString();
				Log.e("pm_id",DES_id);

				ContentValues values = new ContentValues();
				values.put("pm_id", DES_id);
				values.put("pm_name", DES_name);
				db.insert("PAYMENT_MODE_TABLE", null, values);
			}
			/**************************** product_category table *******************************/
			String productcatResult=productcategoryResultObject.toString();
			Log.e("productcatResult",productcatResult);
			int productcatResultItemCount=productcategoryResultObject.getPropertyCount();

			// Product categories give PC_id and PC_name; subcategories below refer back to them
			// through PC_id.
			for(int i=0;i<productcatResultItemCount;i++){
				SoapObject soapClientCatObj = (SoapObject) productcategoryResultObject.getProperty(i);
				String PC_id = soapClientCatObj.getProperty("PC_id").toString();
				String PC_name = soapClientCatObj.getProperty("PC_name").toString();


				ContentValues values = new ContentValues();
				values.put("PC_id", PC_id);
				values.put("PC_name", PC_name);
				db.insert("PRODUCT_CAT_TABLE", null, values);
			}
			/**************************** product_subcategory table **********************************/
			String productsubcatResult=productsubcategoryResultObject.toString();
			Log.d("productsubcatResult","productsubcatResult"+productsubcatResult);
			int productsubcatResultItemCount=productsubcategoryResultObject.getPropertyCount();

			// Each subcategory stores SC_id, its parent PC_id and its name; products point at
			// subcategories through SC_id.
			for(int i=0;i<productsubcatResultItemCount;i++){
				SoapObject soapClientCatObj = (SoapObject) productsubcategoryResultObject.getProperty(i);
				String SC_id = soapClientCatObj.getProperty("SC_id").toString();
				String PC_id= soapClientCatObj.getProperty("PC_id").toString();
				String SC_name= soapClientCatObj.getProperty("SC_name").toString();

				ContentValues values = new ContentValues();
				values.put("SC_id", SC_id);
				values.put("PC_id", PC_id);
				values.put("SC_name", SC_name);
				db.insert("PRODUCT_SUB_CAT_TABLE", null, values);
			}
			/*********************************** Product_price Table **********************************/
			String productpriceResult=productpriceResultObject.toString();
			Log.e("productpriceResult",productpriceResult);
			int productpriceResultltItemCount=productpriceResultObject.getPropertyCount();

			// One row per product price; the server's ST_id goes into the pl_id column, alongside
			// the product id, shop id, rate, discount and margin.
			for (int i=0;i<productpriceResultltItemCount;i++){
				SoapObject soapClientCatObj = (SoapObject) productpriceResultObject.getProperty(i);
				String pp_id=soapClientCatObj.getProperty("pp_id").toString();
				String pr_id=soapClientCatObj.getProperty("pr_id").toString();
				String pl_id=soapClientCatObj.getProperty("ST_id").toString();
				String pp_rate=soapClientCatObj.getProperty("pp_rate").toString();
				String SH_id=soapClientCatObj.getProperty("SH_id").toString();
				String pp_discount=soapClientCatObj.getProperty("pp_discount").toString();
				String pp_margin=soapClientCatObj.getProperty("pp_margin").toString();

				ContentValues values=new ContentValues();
				values.put("pp_id",pp_id);
				values.put("pr_id",pr_id);
				values.put("pl_id",pl_id);
				values.put("pp_rate",pp_rate);
				values.put("SH_id",SH_id);
				values.put("pp_discount",pp_discount);
				values.put("pp_margin",pp_margin);
				db.insert("PRODUCT_PRICE_TABLE",null,values);

			}

			// Closing here releases the handle opened on this thread; the null return value is not
			// used by onPostExecute.
			db.close();

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			// Dismissing on the UI thread ends the non-cancelable spinner; the toast is shown even
			// when some lists came back empty.
			progress.dismiss();

			Toast.makeText(getApplicationContext(),"Download Complete",Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Checks this device's id with the server and, when the reply is not "0", stores the login
	 * state and starts GPS tracking.
	 */
	public class  AsyLogin extends AsyncTask<String,Integer,String>{

		@Override
		protected String doInBackground(String... params) {
			htp = new HttpRequestClass();
			new ArrayList<String>();
			try {

				// The request URL is url1 plus the device id plus a fixed query parameter; the
				// reply text becomes userid. On a parse or I/O error the stack trace is printed
				// and userid keeps its earlier value.
				String result =  htp.getsingleinformation(url1+imeno+"&&md5=YOUR_MD5_KEY");
				userid = result.toString();
				Log.d("","useriddddddd========"+userid);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The AsyLogin dialog is not cancelable, so it stays until onPostExecute dismisses it.
			pd.setMessage("Punching....Please wait");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.setMessage("Sucess");
			pd.dismiss();

			// A reply of "0" means the server did not recognise this device id, so nothing is
			// stored and the service is not started.
			if(userid.equals("0")){

				Toast.makeText(getApplicationContext(), "You are not a registered user.. Please contact admin", 4000 ).show();

			}else{


				boolean islogin=true;

				// userid, knoxid and islogin=true are written to Login_prefs, the same preferences
				// file onCreate opens.
				prefs = getSharedPreferences("Login_prefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("userid", userid);
				editor.putString("knoxid", knoxid);
				editor.putBoolean("islogin", islogin).commit();
				editor.commit();

				// Tracking starts only after the login state is saved, so GPSTracker can read it
				// from preferences.
				Intent gpsTrack = new Intent(getApplicationContext(),GPSTracker.class);
				startService(gpsTrack);

			}





		}

	}
	/**
	 * Pulls the client list for the current user and replaces the previously downloaded rows in
	 * ADD_CLIENT_BASIC_INFO_TABLE.
	 */
	public class ClientDownload extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the same shared progress dialog as DownloadNetwork, with the same spinner
			// settings.
			progress.setMessage("Loading...");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setIndeterminate(true);
			progress.setCancelable(false);
			progress.show();


		}


		@Override
		protected String doInBackground(String... params) {

			// The user id defaults to "0" and the date to "2014-01-12" when the preferences hold
			// no value; both are passed to the web service calls below.
			String v_id = getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");
			String dat = getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("dat", "2014-01-12");

			// getSoapResponse1 sends the request with the user id; its result feeds both
			// get_feedback and the insert loop below.
			SoapObject getClientResultObject = SoapNetwork.getSoapResponse1(
					getClientDetailsRequest, "http://tempuri.org/",
					"getClientDetails", v_id);

			// The feedback and sales-executive calls run before the client rows are written, on
			// this worker thread.
			WebService ws = new WebService(getApplicationContext());
			ws.get_feedback(getClientResultObject, v_id, dat);
			ws.get_Sales_Executives_by_Mgr(v_id);

			// The delete and all inserts share one transaction: any exception, such as a missing
			// property in one record, skips setTransactionSuccessful, and endTransaction then
			// rolls back, so the old downloaded rows survive a failed download.
			db1.beginTransaction();
			try {
				// Only rows with insert_type=2, the value this loop writes below, are removed;
				// rows with any other insert_type stay in the table.
				db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");
				int productResultItemCount = getClientResultObject.getPropertyCount();

				// Each child of the response is one client; every field is read by name and turned
				// into text before it goes into ContentValues.
				for (int i = 0; i < productResultItemCount; i++) {
					SoapObject getclientResObj = (SoapObject) getClientResultObject
							.getProperty(i);


					String SH_id = (getclientResObj.getProperty("SH_id").toString());
					String SH_Name = (getclientResObj.getProperty("SH_Name")
							.toString());
					String SH_Owner = (getclientResObj.getProperty("SH_Owner")
							.toString());
					String SH_Address = (getclientResObj
							.getProperty("SH_Address").toString());
					String C_name = (getclientResObj.getProperty("C_name")
							.toString());
					String Di_id = (getclientResObj.getProperty("Di_id")
							.toString());
					String SH_pin = (getclientResObj.getProperty("SH_pin")
							.toString());
					String SH_Phone = (getclientResObj
							.getProperty("SH_Phone").toString());
					String SH_Addedby = (getclientResObj
							.getProperty("SH_Addedby").toString());
					String SH_Mobile = (getclientResObj
							.getProperty("SH_Mobile").toString());
					String SH_Email = (getclientResObj.getProperty("SH_Email")
							.toString());
					String SH_Website = (getclientResObj.getProperty("SH_Website")
							.toString());
					String SH_GpsN = (getclientResObj.getProperty("SH_GpsN")
							.toString());
					String SH_GpsE = (getclientResObj.getProperty("SH_GpsE")
							.toString());
					String SH_Qrcode = (getclientResObj.getProperty("SH_Qrcode")
							.toString());
					String SH_TinNo = (getclientResObj.getProperty("SH_TinNo")
							.toString());
					String SH_TanNo = (getclientResObj.getProperty("SH_TanNo")
							.toString());

					String SH_PanNo = (getclientResObj.getProperty("SH_PanNo")
							.toString());
					String SH_CstNo = (getclientResObj.getProperty("SH_CstNo")
							.toString());
					String Sh_EccNo = (getclientResObj.getProperty("Sh_EccNo")
							.toString());
					String SH_Isinterstate = (getclientResObj.getProperty("SH_Isinterstate")
							.toString());
					String SH_AccNo = (getclientResObj.getProperty("SH_AccNo")
							.toString());
					String SH_BankName = (getclientResObj.getProperty("SH_BankName")
							.toString());
					String SH_Branch = (getclientResObj.getProperty("SH_Branch")
							.toString());
					String SH_Ifsc = (getclientResObj.getProperty("SH_Ifsc")
							.toString());
					String CT_id = (getclientResObj.getProperty("CT_id")
							.toString());
					String CC_Id = (getclientResObj.getProperty("CC_Id")
							.toString());
					String SH_distributer = (getclientResObj.getProperty("SH_distributer")
							.toString());
					String SH_CreditLimit = (getclientResObj.getProperty("SH_CreditLimit")
							.toString());
					String SH_creditPeriod = (getclientResObj.getProperty("SH_creditPeriod")
							.toString());
					String pat_cheque_period = (getclientResObj.getProperty("pat_cheque_period")
							.toString());
					String pat_cheque_date = (getclientResObj.getProperty("pat_cheque_date")
							.toString());
					String pat_cheque_days = (getclientResObj.getProperty("pat_cheque_days")
							.toString());
					String SH_Sugestedby = (getclientResObj.getProperty("SH_Sugestedby")
							.toString());
					String R_id = (getclientResObj.getProperty("R_id")
							.toString());
					String pm_id = (getclientResObj.getProperty("pm_id")
							.toString());
					String SH_isdistributer = (getclientResObj.getProperty("SH_isdistributer")
							.toString());



					ContentValues values = new ContentValues();
					// Downloaded clients are written with add_edit=1.
					values.put("add_edit",1);
					values.put("client_id", SH_id);
					values.put("party_name", SH_Name);
					values.put("owner_name", SH_Owner);
					values.put("address", SH_Address);
					values.put("city", C_name);
					// state_id is always written as "1" rather than taken from the response, while
					// district_id comes from the record.
					values.put("state_id", "1");
					values.put("district_id", Di_id);
					values.put("pincode", SH_pin);
					values.put("phone_number", SH_Phone);
					values.put("addedby", SH_Addedby);
					values.put("owner_mobile", SH_Mobile);
					values.put("email", SH_Email);
					values.put("website", SH_Website);
					values.put("gpsn", SH_GpsN);
					values.put("gpse", SH_GpsE);
					values.put("SH_Qrcode", SH_Qrcode);
					values.put("tin_no", SH_TinNo);
					values.put("tan_no", SH_TanNo);
					values.put("pan_no", SH_PanNo);
					values.put("cst_no", SH_CstNo);
					values.put("ecc_no", Sh_EccNo);
					values.put("is_interstate", SH_Isinterstate);
					values.put("account_no", SH_AccNo);
					values.put("bank_name", SH_BankName);
					values.put("branch_name", SH_Branch);
					values.put("ifsc_code", SH_Ifsc);
					values.put("CT_id", CT_id);
					values.put("CC_id", CC_Id);
					values.put("distributer", SH_distributer);
					values.put("credit_limit", SH_CreditLimit);
					values.put("credit_period", SH_creditPeriod);
					values.put("cheque_period", pat_cheque_period);
					values.put("cheque_date", pat_cheque_date);
					values.put("cheque_days", pat_cheque_days);
					values.put("SH_Sugestedby", SH_Sugestedby);
					values.put("rid", R_id);
					values.put("pm_id", pm_id);
					values.put("isdistributer", SH_isdistributer);
					Log.d("","getClientResultObject===== "+getClientResultObject.toString());
					// insert_type "2" tags the row as downloaded, which is what the delete at the
					// start of the next run matches.
					values.put("insert_type", "2");
					db1.insert("ADD_CLIENT_BASIC_INFO_TABLE", null, values);
				}
				// Marks the transaction for commit only after every record was inserted without an
				// exception.
				db1.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// endTransaction commits when the transaction was marked successful and rolls back
				// otherwise.
				db1.endTransaction();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The spinner is dismissed whether the transaction committed or rolled back.
			progress.dismiss();
		}

	}

}
