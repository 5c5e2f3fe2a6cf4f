/*
 * Shows the confirmation screen for a new client's order: it totals the order lines held in
 * AddNewClientStat, saves the order into local SQLite tables and uploads the client and order
 * through a SOAP call. onCreate sums quantities, gross values and per-line percentage discounts,
 * then lets schemeCalculationOverAll apply any overall scheme, which can replace
 * AddNewClientStat.grand_total. Tapping continue runs save() first, which writes master, line and
 * discount rows under a preference-backed order counter, then asks for confirmation. With a
 * network and GPS enabled, uploadData opens the client database and starts Labour_u. Labour_u
 * reads the client row and the shop's saved order back, turns stored image paths into Base64,
 * calls the service, and on a reply of "1" deletes the shop's local rows and returns to the route
 * list. Most state passes through static fields of AddNewClientStat, which other screens share.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dorex.gps_finder.GPSTracker;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;

/**
 * Screen totals live in instance fields, while anything other screens read back, such as
 * grand_total, ord_amount and the order line list, lives in AddNewClientStat.
 */
public class AddClientOrderSummary extends AppCompatActivity {
	
	/**
	 * Built once in onCreate over AddNewClientStat.order_det_arr; its getView also writes each
	 * line's discounted total back onto the line objects.
	 */
	MyCustomAdapter2 dataAdapter2;
	// gps
	GPSTracker gp;
	// final constants for setting
	final int edit_order = 1, scheme_cal_screen = 2, product_of_month = 3,
			credit_limit = 4;
	EditText grand_t, grand_discount_order;
	ListView order_confirm_list;
	/**
	 * Running totals filled by the loop in onCreate: total_grand_total sums getTotal, total_kg and
	 * d_total_quantity both sum getQuantity, dicounttotal sums the percentage discounts and
	 * disgrosstotal sums the discounted line values; d_total_rate and disc keep their initial 0 in
	 * this class.
	 */
	double outstanding_due = 100, total_grand_total = 0, d_total_size = 0,
			d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0,
			d_total_gross_vale = 0, disc = 0, d_total_vat = 0,
			d_total_amount = 0, total_kg = 0, d_total_vat_amount = 0, 
			dicounttotal=0, discountperitem=0,disgrosstotal=0;

	TextView total_size, total_quantity, total_rate,disc_per,
			total_unit_rate, total_gross_value, total_vat, total_amount,
			total_vat_amount;
	/**
	 * Client database, opened only in uploadData; Labour_u reads the client row and, on success,
	 * deletes it through this handle.
	 */
	SQLiteDatabase db;
	Button continuebtn, sign_btn;
	/**
	 * Gets one entry each time getView draws a row, so its size grows with every redraw and scroll
	 * rather than with the number of lines.
	 */
	ArrayList<Double> total_hs;
	ArrayList<ordermaster_tab> order_master_arr;
	/**
	 * Writes the order entry and net-value rows in save; DBHelper below is the same helper class
	 * and its db1 holds the master, line and discount tables read during upload.
	 */
	RKRPavizhamSQLiteHelper dbtemp;
	/**
	 * dbval marks the shop's order as taken in save; DBHelper_Retrieve is created in uploadData
	 * only to open db.
	 */
	DatabaseHelperAddClient DBHelper_Retrieve, dbval;
	private ProgressDialog pDialog;
	RKRPavizhamSQLiteHelper DBHelper;
	SQLiteDatabase db1;
	/**
	 * Set by Labour_u from column 0 of each master row and used in that row's line and discount
	 * queries; save declares its own int ord_id that hides this field.
	 */
	String ord_id;
	boolean isTrue;
int id;
	/**
	 * Read from preferences with default "0" and copied onto every uploaded client and order
	 * record.
	 */
	String AC_id;
	/**
	 * Reply of the last upload attempt; it keeps its earlier value, null the first time, when
	 * doInBackground throws before the call returns.
	 */
	String Sh_id, upload_reply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distributor_order_entry_confirm);
		order_master_arr = new ArrayList<ordermaster_tab>();
         gp = new GPSTracker(this);
		order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
		continuebtn = (Button) findViewById(R.id.continuebtn);
		grand_t = (EditText) findViewById(R.id.grand_total_order);
		total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
		total_rate = (TextView) findViewById(R.id.TXT_total_rate);
		total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
		total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
		total_vat = (TextView) findViewById(R.id.TXT_total_vat);
		total_amount = (TextView) findViewById(R.id.TXT_total_amount);
		total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);
		// The rate column is hidden; d_total_rate stays 0, so the text set below never shows a
		// real sum.
		total_rate.setVisibility(View.INVISIBLE);
		grand_discount_order= (EditText)findViewById(R.id.grand_discount_order);
		// Both reads use the same private preference file; id defaults to 0 and AC_id to "0" when
		// absent.
		final SharedPreferences prefs = getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		id = prefs.getInt("id", 0);
		final SharedPreferences prefs1 = getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		AC_id = prefs1.getString("AC_id", "0");
		dbtemp=new RKRPavizhamSQLiteHelper(this);
		dbval=new DatabaseHelperAddClient(this);
		// A stored id other than 0 wins; otherwise the shop comes from the selected entry of
		// AddNewClientStat.basic_for_order, which must then exist at pos.
		if(id!=0)
		{
			Sh_id=String.valueOf(id);
			
		}
		else
		{
			 Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
					.getSH_id();
		}
		
		DBHelper = new RKRPavizhamSQLiteHelper(this);
		// db1 stays open for the activity's life: Labour_u queries it and closes it only after a
		// successful upload.
		db1 = DBHelper.getWritableDatabase();
		getSupportActionBar().hide();
		total_hs = new ArrayList<Double>();
		// The adapter is handed the static list itself, so rows follow that list's order and
		// objects.
		dataAdapter2 = new MyCustomAdapter2(AddClientOrderSummary.this,
				R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);
		order_confirm_list.setAdapter(dataAdapter2);
		for (int i = 0; i <AddNewClientStat.order_det_arr.size(); i++) {
			// total_amount is set from getTotal here and read back a few lines below into
			// d_total_amount.
			AddNewClientStat.order_det_arr.get(i).setTotal_amount(""+Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));
			total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
			d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
			total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
		 	d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
		 	d_total_gross_vale+= Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
		 	d_total_amount+= Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
		 	
			// Example line: unit rate 200, discount 10 and quantity 3 give disprice 200/100×10 =
			// 20, a discount of 3×20 = 60 and a discounted value of (200−20)×3 = 540, so
			// dicounttotal grows by 60 and disgrosstotal by 540.
			double disprice=(Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate())/100)* Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());

		
			
			discountperitem=(Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity())*disprice);
			
			dicounttotal+=discountperitem;
		
			// The pattern keeps one decimal, so a discount total of 60.37 is stored in
			// totaldiscounts as "60.4", while the discount field shows the whole number 60.
			DecimalFormat threZeroes = new DecimalFormat("#0.0");
		      String twt = threZeroes.format(dicounttotal);
		      grand_discount_order.setText(String.valueOf((int) Math.round(dicounttotal)));
		      AddNewClientStat.totaldiscounts=String.valueOf(twt);
		      
			double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			double diff = orginalp-disprice;
			double orginalprice=(diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()));
			disgrosstotal+=orginalprice;
			// Rewritten on every pass, so it holds the full discounted sum after the last line;
			// with no lines it keeps whatever value it had before this screen.
			AddNewClientStat.grand_total=String.valueOf(disgrosstotal);
		 }
		// Runs after the loop because the scheme code reads total_kg and total_grand_total; a
		// matching overall scheme replaces grand_total with a value based on total_grand_total
		// rather than disgrosstotal.
		schemeCalculationOverAll();
			
			// grand_total is empty here only when there were no lines and no scheme set it; then
			// the field shows the rounded disgrosstotal (0) and the discount amount is
			// d_total_amount, otherwise the field shows grand_total unrounded and the amount is
			// dicounttotal. ord_discount is "0.0" in both cases because disc stays 0.
			if(AddNewClientStat.grand_total.equalsIgnoreCase("")){
			grand_t.setText(""+Math.round(disgrosstotal));
			AddNewClientStat.ord_amount=""+total_grand_total;
			AddNewClientStat.ord_discount=""+disc;
			AddNewClientStat.ord_discount_amount=""+d_total_amount;}
			else{
				grand_t.setText(""+AddNewClientStat.grand_total);
				AddNewClientStat.ord_amount=""+total_grand_total;
				AddNewClientStat.ord_discount=""+disc;
				AddNewClientStat.ord_discount_amount=""+dicounttotal;	
				}	
		// Read from the field after it is set, so total_st matches what the user sees.
		AddNewClientStat.total_st=grand_t.getText().toString();
		total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
		 total_rate.setText("Rate \n" + d_total_rate);
		 total_gross_value.setText("Gross Value \n" + Math.round(d_total_gross_vale));
		 total_amount.setText("Amount \n" + Math.round(disgrosstotal));
		// save() runs before the confirmation dialog, so the order is already in the local tables
		// when the user answers, even on No; each tap saves again under a new order number,
		// replacing the shop's earlier local order.
		continuebtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				save();

				AlertDialog.Builder alert = new AlertDialog.Builder(
						AddClientOrderSummary.this);
				alert.setTitle("Message");
				alert.setMessage("Do you want to confirm the order?");
				alert.setCancelable(false);
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int arg1) {

								// Network is checked before GPS; with GPS off the user is sent
								// toward settings and must tap continue again, which repeats save,
								// to upload.
								if (hasConnection()) {
							
									di.cancel();
									final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
									
									if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
								     uploadData();
										
									  }
									  else{
										  showGPSDisabledAlertToUser();
										 
									
									  }
									
									
								} else {
									// Without a connection the in-memory lines are cleared and the
									// route list opens as a fresh task; the rows written by save
									// stay in the local tables.
									Toast.makeText(AddClientOrderSummary.this,
											"Please check your internet connection",

											Toast.LENGTH_LONG).show();
									AddNewClientStat.order_det_arr.clear();
									di.cancel();
									Intent i = new Intent(
											AddClientOrderSummary.this,
											OrderRouteClients.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);

								}
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
							}
						});
				alert.show();

			}
		});

	}
	/**
	 * Dismisses a still-showing progress dialog so it is not left attached to a destroyed window.
	 */
	@Override
	public void onDestroy(){
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing()){
            pDialog.dismiss();
            pDialog = null;
        }
    }
	/**
	 * Only opens the location settings screen; nothing here resumes the upload when the user comes
	 * back.
	 */
	private void showGPSDisabledAlertToUser(){
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
	    .setCancelable(false)
	    .setPositiveButton("Goto Settings Page To Enable GPS",
	        new DialogInterface.OnClickListener(){
	        public void onClick(DialogInterface dialog, int id){
	            Intent callGPSSettingIntent = new Intent(
	            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	            startActivity(callGPSSettingIntent);
	        }
	    });
	    alertDialogBuilder.setNegativeButton("Cancel",
	    new DialogInterface.OnClickListener(){
	        public void onClick(DialogInterface dialog, int id){
	            dialog.cancel();
	        }
	    });
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.show();
	}
	/**
	 * Returns the image at the path as Base64 JPEG text, or "0" when anything fails; a path that
	 * cannot be decoded makes decodeFile return null and the compress call throw into the catch.
	 */
	public String ConvertImage(String file) {
		String convertedImage = "0";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves width and height, so a 4000×3000 photo is encoded at
			// 2000×1500, a quarter of the pixels.
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// Base64.DEFAULT wraps the encoded text with line breaks.
			convertedImage = Base64.encodeToString(baos.toByteArray(),
					Base64.DEFAULT);
			Log.i("File", file);
		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}
		return convertedImage;
	}

	/**
	 * Returns true at the first connected network found, checking Wi-Fi, then the active network,
	 * then mobile data; false only when all three are null or disconnected.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			 Log.d("CON", "Wifi");
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Log.d("CON", "Active");
			return true;
		}

		NetworkInfo mobileNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			Log.d("CON", "Mobile");
			return true;
		}

		return false;
	}

	/**
	 * db must be open before the task starts, since doInBackground reads the client row through
	 * it.
	 */
	private void uploadData() {

		DBHelper_Retrieve = new DatabaseHelperAddClient(this);
		db = DBHelper_Retrieve.getWritableDatabase();
		AddClientOrderSummary.Labour_u task = new AddClientOrderSummary.Labour_u();
		task.execute();

	}

	/**
	 * Writes the current order for Sh_id into local tables so Labour_u can read it back, replacing
	 * any earlier local order of the same shop. Order numbers come from a preference counter that
	 * is incremented here and stored only after the master insert.
	 */
	private void save() {
		AddNewClientStat.orderentry_arr_stat.clear();
		AddNewClientStat.orderentry_arr_statOne.clear();
		AddNewClientStat.orderentry_arr_stattwo.clear();
		AddNewClientStat.orderentry_arr_statthree.clear();
		AddNewClientStat.orderentry_arr_statfour.clear();
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.newclient_name = "";
		// Marks the shop as having an order before anything else is written.
		dbval.updateIsOrderTaken("1",Sh_id);
		final SharedPreferences prefs = getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		// Example: a stored 41 makes this order 42, and 42 is written back at the end.
		int ord_id = prefs.getInt("ord_id", 0);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		String formattedDate2 = dateFormat.format(cal.getTime());

		// The non-short-circuit | evaluates all eight checks; if any one is empty all eight are
		// reset, so f_cash "5" with an empty f_special both end as "0".
		if (AddNewClientStat.f_seasonal.equals("")
				| AddNewClientStat.f_scheme.equals("")
				| AddNewClientStat.f_quantity.equals("")
				| AddNewClientStat.f_additional.equals("")
				| AddNewClientStat.f_special.equals("")
				| AddNewClientStat.f_cash.equals("")
				| AddNewClientStat.f_totaldiscount.equals("")
				| AddNewClientStat.f_discountinrs.equals("")) {
			AddNewClientStat.f_seasonal = "0";
			AddNewClientStat.f_scheme = "0";
			AddNewClientStat.f_quantity = "0";
			AddNewClientStat.f_additional = "0";
			AddNewClientStat.f_special = "0";
			AddNewClientStat.f_cash = "0";
			AddNewClientStat.f_totaldiscount = "0";
			AddNewClientStat.f_discountinrs = "0";
		}

		ord_id++;

		ordermaster_tab o1 = new ordermaster_tab(this);
		o1.setOrd_id(ord_id + "");
		o1.setOrd_no(ord_id + "");
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(Sh_id);
		o1.setIsNewClient("1");
		o1.setOrd_delv_date(formattedDate2);
		String uid = getSharedPreferences("com.welvera.pavizham",
				MODE_PRIVATE).getString("uid", "0");

		o1.setOrd_addedby(uid);
		o1.setOrd_nature("11");
		o1.setOrd_amount(AddNewClientStat.ord_amount);
		o1.setOrd_discount("0");
		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount_amount);
		o1.setremarks(AddNewClientStat.f_remarks);
		o1.setmobile(AddNewClientStat.f_mobile);
		o1.setemail(AddNewClientStat.f_email);
		o1.setseasonalD(AddNewClientStat.f_seasonal);
		o1.setschemeD(AddNewClientStat.f_scheme);
		o1.setquantityD(AddNewClientStat.f_quantity);
		o1.setadditionalD(AddNewClientStat.f_additional);
		o1.setspecialD(AddNewClientStat.f_special);
		o1.setcashD(AddNewClientStat.f_cash);
		o1.setgrandtotal(AddNewClientStat.f_grandtot);
		o1.settotaldiscount(AddNewClientStat.f_totaldiscount);
		o1.setdiscountinRs(AddNewClientStat.f_discountinrs);
		o1.setfromdate(AddNewClientStat.f_fromdate);
		o1.settodate(AddNewClientStat.f_todate);

		o1.setpaymentmode(AddNewClientStat.f_paymentmode);

		o1.settinno(AddNewClientStat.f_tinno);
		o1.setifnotin(AddNewClientStat.f_ifnotin);
        o1.setTotQty(AddNewClientStat.tot_qty);
        // When canGetLocation is false, the lat and lon left in AddNewClientStat by an earlier
        // order are kept and saved with this one.
        if(gp.canGetLocation()){
            Double latitude = gp.getLatitude();
            Double longitude=gp.getLongitude();
            AddNewClientStat.lat=Double.toString(latitude);
            AddNewClientStat.lon=Double.toString(longitude);
        }
        o1.setLat(AddNewClientStat.lat);
        o1.setLon(AddNewClientStat.lon);


		if (!AddNewClientStat.f_distributer.equals("0")) {
			o1.setDistributor(AddNewClientStat.f_distributer);
		} else {
			o1.setDistributor("0");
		}

		o1.setMaxCredit(AddNewClientStat.f_maxcredit);
		o1.setSignature(AddNewClientStat.f_sig);
		o1.setSignatureName(AddNewClientStat.f_signame);
	

		// Only the first net-total entry is saved, keyed by the new order number.
		if (AddNewClientStat.ordersum_arr_stat.isEmpty()) {

		} else {
			
					
			dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), String.valueOf(ord_id), AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
		

		}
		
		// Keeps one order entry row per shop by deleting the existing row before inserting.
		if(dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)){
			
			dbtemp.deleteOrderEntry(Sh_id);
			dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig,Sh_id, AddNewClientStat.f_mobile,AddNewClientStat.f_email);
		}else {
			dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig,Sh_id, AddNewClientStat.f_mobile,AddNewClientStat.f_email);

		}
		// Discount rows are numbered from 1 in list order and tagged with shop and order number so
		// Labour_u can select them by both.
		for (int i = 0; i < AddNewClientStat.order_confirm_arr
				.size(); i++) {
			Discount_mob ot1 = new Discount_mob(this);
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setdis_percentage(AddNewClientStat.order_confirm_arr
					.get(i).getdiscountpercentage());
     
			ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
			ot1.setSh_id(Sh_id);
			ot1.setOrd_id(ord_id + "");

			o1.getD().add(ot1);
		}

		// Line rows also number from 1; the quantity stored is getActualQty and the shop id is
		// each line's own, not Sh_id.
		for (int i = 0; i < AddNewClientStat.order_det_arr
				.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(this);
			ot1.setOrd_id(ord_id + "");
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getActualQty());
          	ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i)
					.getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i)
					.getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i)
					.getTot_weight());
			ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
			

			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock());
			ot1.set_ot_requestedqty("0");
			ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());
			o1.getOt().add(ot1);
		}
		order_master_arr.add(o1);
		o1.open();
		Log.i("Call", "Insert ");
		Log.i("shid>>>", o1.getSH_id());
		// If the shop already has a master row, its master, line and discount rows are all removed
		// first, so only the newest order per shop stays locally.
		isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());

		if (isTrue) {
			o1.deleteRowwithshid(o1);
			ordertrans_tab o2 = new ordertrans_tab(this);
			o2.setSh_id(o1.getSH_id());
			o2.open();
			o2.deletewithshid(o2);
			o2.close();
			Discount_mob mb = new Discount_mob(this);
			mb.open();
			mb.deletewithshid(Sh_id);
			mb.close();

		}
		o1.Insert(o1);
		o1.close();
		// commit writes the counter synchronously, so the next save reads the new value.
		getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE)
				.edit()
				.putInt("ord_id", ord_id)
				.commit();

		new OrderDetails(this);
		// Each line is updated when its product and scheme-client pair already exists, otherwise
		// inserted; a toast appears for every updated line.
		for (OrderDetails to_t : AddNewClientStat.order_det_arr) {

			OrderDetails o2 = new OrderDetails(this);
			boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());
			o2.open();
			Log.i("bool", String.valueOf(val));
			if (val) {
				o2.updateAll(to_t);
				Toast.makeText(this, "Data saved Successfully",
						Toast.LENGTH_LONG).show();
			} else {
				o2.Insert(to_t);

			}
			o2.close();

		}
	}
	/**
	 * Gathers overall schemes for the shop: its scheme links first, then for each link the scheme
	 * rows of type "4"; any found go to OverAllSchemeConfirm. An exception, such as an empty
	 * basic_for_order, is logged and leaves the totals as computed, and both tables are closed in
	 * finally.
	 */
	public void schemeCalculationOverAll() {
		CM_order_scheme_mob schmDBobj = null;
		CM_scheme_client_mob schmSH_idDBobj = null;

		try {
			Log.i("Scheme", "Overall Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();

			schmDBobj = new CM_order_scheme_mob(
					AddClientOrderSummary.this);
			schmDBobj.open();
			Log.i("DB", "Orderr Scheme Table Opened");

			schmSH_idDBobj = new CM_scheme_client_mob(
					AddClientOrderSummary.this);
			schmSH_idDBobj.open();
			Log.i("DB", "Scheme Client Table Opened");

			// The shop here is read from basic_for_order at pos, not from Sh_id, so a shop id
			// taken from preferences is not used for the lookup.
			schmSHIDList
					.addAll(schmSH_idDBobj
							.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(
									AddNewClientStat.pos).getSH_id()));

			for (Iterator<CM_scheme_client_mob> itrInner = schmSHIDList
					.iterator(); itrInner.hasNext();) {

				Log.i("Iterator", "schmSHIDList has next");

				schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4",
						(itrInner.next()).getOs_id()));
			}

			if (schmListOverAll.size() > 0) {

				OverAllSchemeConfirm(schmListOverAll);

				Log.i("Scheme called", "Over All Scheme called");
			}

		} catch (Exception e) {
			Log.e("Exception", "Type is not satisfying : " + e.getMessage());
		} finally {
			if (schmDBobj != null) schmDBobj.close();
			if (schmSH_idDBobj != null) schmSH_idDBobj.close();
		}

	}

	public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {

		Log.i("Scheme", "Over all Scheme  Called");
		// total starts at 0 and is set only for unit ids "1" and "3"; any other unit reuses the
		// total of the previous scheme in the list, or 0 for the first.
		Double total = 0.0,totalfromedittextKG = total_kg,totalfromedittextAMT = total_grand_total;

		Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
		while (itrSchmList.hasNext()) {

			CM_order_scheme_mob cosm = itrSchmList.next();

			// For Units
			if (cosm.getSchu_id().equalsIgnoreCase("1")) {
				total = totalfromedittextKG;
			}

			// For Amount
			else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
				total = totalfromedittextAMT;
			}
			// Both limits are inclusive: with limits 500 and 1000, totals of 500 and 1000 both
			// qualify. Every qualifying scheme is applied in turn.
			if (total >= Double.parseDouble(cosm.getOs_lower_limit())
					&& total <= Double.parseDouble(cosm.getOs_upper_limit())) {

				OverAllSchemeUnit(cosm, total);
			} else {
				Log.e("Limit",
						"Limit not satisfying : lower : "
								+ cosm.getOs_lower_limit() + " Upper : "
								+ cosm.getOs_upper_limit());
			}

		}
	}

	/**
	 * Records the scheme id once, then dispatches on the output type: 5 applies a percentage, 6 a
	 * fixed amount, and other ids are only logged.
	 */
	public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())){
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		}
		
		Log.i("Scheme", "Over all Unit Called");
		switch (Integer.parseInt(cosm.getSou_id())) {

		// For Percentage
		case 5:
			OverAllSchemePercentage(cosm, total);
			break;

		// For Amount
		case 6:
			OverAllSchemeAmount(cosm, total);
			break;

		default:
			Log.e("Else case", "Unit is not satisfying");
			break;

		}
	}

	/**
	 * Always starts from total_grand_total, so when several schemes qualify the last one applied
	 * sets grand_total.
	 */
	public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
		Double totalfromedittextAMT = total_grand_total;
		Log.i("Scheme", "Over all Percentage Called");

		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());

		// Percentage of the amount total. For example, 1000 × (10 / 100) = 100 off.
		Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
		Double discountedTotal = total - percentage;

		Log.i("Calc", "Calculated Total : " + discountedTotal);

		// total cancels out, leaving total_grand_total minus percentage: with an amount total of
		// 1000, 10 percent and a quantity total of 50, discountedTotal is 50−100 = −50 and the
		// result is 1000−50−50 = 900.
		totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;

		AddNewClientStat.grand_total = "" + totalfromedittextAMT;
		AddNewClientStat.totaloverall = total;
		AddNewClientStat.percentageoverall = percentage;

	}

	/**
	 * Same pattern with a fixed amount: grand_total becomes total_grand_total minus the output,
	 * such as 1000−75 = 925, and percentageoverall holds the amount 75 rather than a percentage.
	 */
	public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
		Log.i("Scheme", "Over all Amount Called");
		Double totalfromedittextAMT = total_grand_total;

		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());

		Double discountedTotal = total
				- Double.parseDouble(cosm.getOs_output());

		Log.i("Calc", "Calculated Total : " + discountedTotal);

		totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;

		AddNewClientStat.grand_total = "" + totalfromedittextAMT;
		AddNewClientStat.totaloverall = total;
		AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());

	}

	/**
	 * Row adapter for the order lines; it keeps its own list of the line references taken at
	 * construction and recomputes each row's discounted total while drawing.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		public MyCustomAdapter2(Context mContext, int textViewResourceId,
				ArrayList<OrderDetails> ad_list) {
			super(mContext, textViewResourceId, ad_list);
			// Lines added to ad_list after construction are not copied into FileNeededList.
			FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {

			TextView h_sl, h_unit, h_discount, h_prod_name, h_quantity,
					h_rate, h_total_weight, h_gross_value, h_disc_per,
					h_vat_amount, h_total, h_vat;
		}

		/**
		 * Inflates and caches the row views on first use, then reuses them through the ViewHolder
		 * stored as the view's tag.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fororderscreenmmm, null);
				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.TXT_product_name);

				holder.h_quantity = (TextView) convertView
						.findViewById(R.id.TXT_Quantity);

				holder.h_rate = (TextView) convertView
						.findViewById(R.id.TXT_Rate);
				holder.h_discount = (TextView) convertView
						.findViewById(R.id.TXT_Discount);

				holder.h_total_weight = (TextView) convertView
						.findViewById(R.id.TXT_totalwt);
				holder.h_gross_value = (TextView) convertView
						.findViewById(R.id.TXT_grossvalue);
				holder.h_total = (TextView) convertView
						.findViewById(R.id.TXT_total);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			OrderDetails fileNeededList = FileNeededList.get(position);
			holder.h_sl.setText(Integer.toString((position + 1)));
			holder.h_prod_name.setText(fileNeededList.getProd_name());
			holder.h_quantity.setText(fileNeededList.getQuantity());
			holder.h_rate.setText(fileNeededList.getUnit_rate());
			// Example: rate 200, discount 10 and quantity 3 give disprice 20 and a discounted line
			// total of 540; totoalprice and disorginalprice use the same formula and are equal.
			double disprice=(Double.parseDouble(fileNeededList.getUnit_rate())/100)* Double.parseDouble(fileNeededList.getDiscountPercent());
			double newprice=Double.parseDouble(fileNeededList.getUnit_rate())-disprice;
			double totoalprice=(newprice * Double.parseDouble(fileNeededList.getQuantity()));
			
			double orginalp = Double.parseDouble(fileNeededList.getUnit_rate());
			double diff = orginalp-disprice;
			double disorginalprice=(diff * Double.parseDouble(fileNeededList.getQuantity()));
			
			// This changes the shared line object, so later reads of getTotal from order_det_arr,
			// as in save, can reflect what was drawn.
			fileNeededList.setTotal(String.valueOf(totoalprice));	
			holder.h_discount.setText(fileNeededList.getDiscountPercent());
			// gross value rounded to two decimals
			holder.h_gross_value.setText(""
					+ Math.round(Double.parseDouble(fileNeededList
							.getGross_value()) * Math.pow(10, 2))
							/ Math.pow(10, 2));
			holder.h_total_weight.setText(fileNeededList.getActualQty());
		double total_h = Double.parseDouble(fileNeededList.getTotal());
		// Shows the discounted value rounded to a whole number, so 540.4 shows as 540.
		holder.h_total.setText(""
				+ Math.round(disorginalprice));

			total_hs.add(total_h);
			Log.d("total hs size", "" + total_hs.size());
			return convertView;

		}

	}

	/**
	 * Collects this shop's client rows and pending orders from the local tables and sends them in
	 * one SOAP call. The reply is kept in upload_reply.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {

		Context context;
		public static final int GET = 1;
		public static final int POST = 2;
		/**
		 * Creates the progress dialog once and reuses it on later uploads; it cannot be cancelled,
		 * so the user waits for onPostExecute.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pDialog == null){
                pDialog = new ProgressDialog(AddClientOrderSummary.this);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
            }
            pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				

				Cursor cursor_basic = null;
				// Only rows for this shop with insert_type 1 are sent.
				cursor_basic = db.rawQuery(
						"SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id="
								+ Sh_id + " and insert_type=1", null);

				if (cursor_basic.moveToFirst()) {

					do {
						CM_Mob_ClientDetails bp = new CM_Mob_ClientDetails();

						bp.setSH_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("client_id")));
						bp.setSH_Name(cursor_basic.getString(cursor_basic
								.getColumnIndex("party_name")));
						bp.setSH_Owner(cursor_basic.getString(cursor_basic
								.getColumnIndex("owner_name")));
						bp.setSH_Address(cursor_basic.getString(cursor_basic
								.getColumnIndex("address")));
						bp.setC_name(cursor_basic.getString(cursor_basic
								.getColumnIndex("city")));
						bp.setDi_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("district_id")));
						bp.setSH_pin(cursor_basic.getString(cursor_basic
								.getColumnIndex("pincode")));
						bp.setSH_Phone(cursor_basic.getString(cursor_basic
								.getColumnIndex("phone_number")));
						bp.setSH_Mobile(cursor_basic.getString(cursor_basic
								.getColumnIndex("owner_mobile")));
						bp.setSH_Email(cursor_basic.getString(cursor_basic
								.getColumnIndex("email")));
						bp.setSH_Website(cursor_basic.getString(cursor_basic
								.getColumnIndex("website")));
						bp.setSH_Qrcode(cursor_basic.getString(cursor_basic
								.getColumnIndex("SH_Qrcode")));
						bp.setSH_TinNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("tin_no")));
						bp.setSH_TanNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("tan_no")));
						bp.setSH_PanNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("pan_no")));
						bp.setSH_CstNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("cst_no")));
						bp.setSh_EccNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("ecc_no")));
						bp.setSH_Isinterstate(cursor_basic.getString(cursor_basic
								.getColumnIndex("is_interstate")));
						bp.setSH_AccNo(cursor_basic.getString(cursor_basic
								.getColumnIndex("account_no")));
						bp.setSH_BankName(cursor_basic.getString(cursor_basic
								.getColumnIndex("bank_name")));
						bp.setSH_Branch(cursor_basic.getString(cursor_basic
								.getColumnIndex("branch_name")));
						bp.setSH_Ifsc(cursor_basic.getString(cursor_basic
								.getColumnIndex("ifsc_code")));
						bp.setCT_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("CT_id")));
						bp.setCC_Id(cursor_basic.getString(cursor_basic
								.getColumnIndex("CC_id")));
						bp.setSH_distributer(cursor_basic.getString(cursor_basic
								.getColumnIndex("distributer")));
						bp.setSH_CreditLimit(cursor_basic.getString(cursor_basic
								.getColumnIndex("credit_limit")));
						bp.setSH_creditPeriod(cursor_basic.getString(cursor_basic
								.getColumnIndex("credit_period")));
						bp.setpat_cheque_period(cursor_basic.getString(cursor_basic
								.getColumnIndex("cheque_period")));
						bp.setpat_cheque_date(cursor_basic.getString(cursor_basic
								.getColumnIndex("cheque_date")));
						bp.setpat_cheque_days(cursor_basic.getString(cursor_basic
								.getColumnIndex("cheque_days")));
						bp.setSH_Sugestedby(cursor_basic.getString(cursor_basic
								.getColumnIndex("SH_Sugestedby")));
						bp.setpm_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("pm_id")));
						bp.setSH_isdistributer(cursor_basic.getString(cursor_basic
								.getColumnIndex("isdistributer")));
						bp.setSH_Addedby(cursor_basic.getString(cursor_basic
								.getColumnIndex("addedby")));
						bp.setR_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("rid")));
						bp.setSH_GpsN(cursor_basic.getString(cursor_basic
								.getColumnIndex("gpsn")));
						bp.setSH_GpsE(cursor_basic.getString(cursor_basic
								.getColumnIndex("gpse")));

						bp.setFile1(cursor_basic.getString(cursor_basic
								.getColumnIndex("shop_image")));

						bp.setlNumber(cursor_basic.getString(cursor_basic
								.getColumnIndex("i_number")));
						bp.setlDetails(cursor_basic.getString(cursor_basic
								.getColumnIndex("i_details")));
						bp.setlIssuedOn(cursor_basic.getString(cursor_basic
								.getColumnIndex("i_issuedate")));
						bp.setlValidUpto(cursor_basic.getString(cursor_basic
								.getColumnIndex("i_validupto")));
						bp.setFile2(cursor_basic.getString(cursor_basic
								.getColumnIndex("i_image")));

						bp.setpNumber(cursor_basic.getString(cursor_basic
								.getColumnIndex("p_number")));
						bp.setpDetails(cursor_basic.getString(cursor_basic
								.getColumnIndex("p_details")));
						bp.setpIssuedOn(cursor_basic.getString(cursor_basic
								.getColumnIndex("p_issuedate")));
						bp.setpValidUpto(cursor_basic.getString(cursor_basic
								.getColumnIndex("p_validupto")));
						bp.setFile4(cursor_basic.getString(cursor_basic
								.getColumnIndex("p_image")));

						bp.setvNumber(cursor_basic.getString(cursor_basic
								.getColumnIndex("v_number")));
						bp.setvDetails(cursor_basic.getString(cursor_basic
								.getColumnIndex("v_details")));
						bp.setvIssuedOn(cursor_basic.getString(cursor_basic
								.getColumnIndex("v_issuedate")));
						bp.setvValidUpto(cursor_basic.getString(cursor_basic
								.getColumnIndex("v_validupto")));
						bp.setFile3(cursor_basic.getString(cursor_basic
								.getColumnIndex("v_image")));

						bp.setTaluk_id(cursor_basic.getString(cursor_basic
								.getColumnIndex("taluk_id")));
						// The preference AC_id, not a stored column, goes on each record.
						bp.setAC_id(AC_id);
						// Each of the four images is sent as a one-element list: file1 from
						// shop_image, file2 from i_image, file3 from v_image and file4 from
						// p_image; a path that fails to convert becomes "0".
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
						AddNewClientStat.lk.add(bp);

					} while (cursor_basic.moveToNext());

				}

				cursor_basic.close();
				// for main order
				String uid = getSharedPreferences("com.welvera.pavizham",
						MODE_PRIVATE).getString("uid", "0");

				// Master columns are read by position, so these indexes follow the table's column
				// order and shift if that order changes.
				Cursor cursor_master = db1.rawQuery(
						"SELECT * FROM ordermaster_tab where SH_id=" + Sh_id,
						null);

				if (cursor_master.moveToFirst()) {
					do {
						com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();
						// Overwrites the field for each master row; the line and discount queries
						// below use this row's value.
						ord_id = cursor_master.getString(0);
						main_tab.set_SH_id(Sh_id);
						main_tab.set_ord_addedby(uid);
						main_tab.set_ord_nature("11");
						main_tab.set_ord_amount(cursor_master.getString(7));
						main_tab.set_ord_discount("0");
						main_tab.setremarks(cursor_master.getString(10));
						main_tab.setmobile(cursor_master.getString(33));
						main_tab.setemail(cursor_master.getString(34));
						main_tab.setgrandtotal(cursor_master.getString(17));
						main_tab.settotaldiscount(cursor_master.getString(18));
						main_tab.setdiscountinRs(cursor_master.getString(19));
						main_tab.setfromdate(cursor_master.getString(20));
						main_tab.settodate(cursor_master.getString(21));
						main_tab.setpaymentmode(cursor_master.getString(22));
						main_tab.settinno(cursor_master.getString(23));
						main_tab.setifnotin(cursor_master.getString(24));
						main_tab.setseasonalD(cursor_master.getString(11));
						main_tab.setschemeD(cursor_master.getString(12));
						main_tab.setquantityD(cursor_master.getString(13));
						main_tab.setadditionalD(cursor_master.getString(14));
						main_tab.setspecialD(cursor_master.getString(15));
						main_tab.setcashD(cursor_master.getString(16));
                        main_tab.setTotQty(cursor_master.getString(30));
                        main_tab.setLat(cursor_master.getString(31));
                        main_tab.setLon(cursor_master.getString(32));
						ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
						Signature_mob ic_tab = new Signature_mob();
						ic_tab.setsignature_name(cursor_master.getString(26));
						// Column 25 is an image path turned into Base64 signature text; column 26
						// is the signer's name.
						ic_tab.setsignature_file(ConvertImage(cursor_master
								.getString(25)));
						si.add(ic_tab);
						main_tab.set_S(si);
						ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
						Declaration_mob Dc_tab = new Declaration_mob();
						// Column 24 is read both as the ifnotin value above and as the declaration
						// image path here.
						Dc_tab.setdeclaration_file(ConvertImage(cursor_master
								.getString(24)));
						Di.add(Dc_tab);
						main_tab.set_Declaration(Di);
						main_tab.setDistributor(cursor_master.getString(27));
						main_tab.setMaxCredit("0");
						main_tab.set_AC_id(AC_id);
						ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
						Cursor cursor_trans = null;
						
							 cursor_trans = db1.rawQuery(
										"SELECT * FROM ordertrans_tab where ord_id="
												+ ord_id + " and sh_id=" + Sh_id,
										null);

								if (cursor_trans.moveToFirst()) {
									do {
										com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();
										trans_tab.set_pr_id(cursor_trans.getString(2));
										trans_tab.set_ot_qnty(cursor_trans.getString(3));
										
										trans_tab.set_ot_unitrate(cursor_trans.getString(6));
										trans_tab.set_ot_totalweight(cursor_trans
												.getString(7));
										// Line discounts are sent as "0"; the saved discount
										// percentages travel in the discount rows below.
										trans_tab.set_ot_discountrate("0");
										trans_tab.set_ot_discountper("0");
										trans_tab.set_ot_currentstock(cursor_trans
												.getString(13));
										trans_tab.set_ot_requestedqty("0");

										tt.add(trans_tab);
										// The same list is set on every pass, so the order ends up
										// with all its lines; with no line rows it is never set.
										main_tab.set_Trans(tt);
									} while (cursor_trans.moveToNext());
								}
						
								
								cursor_trans.close();
								ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
								// Every uploaded order carries its saved discount rows, matched on
								// the same order and shop as the line rows.
								Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?", new String[]{ord_id, Sh_id});
								if (d_trans.moveToFirst()) {
									do {
										com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();
										tab.setdiscount_id(d_trans.getString(1));
										tab.setdiscount_per(d_trans.getString(2));
										dm.add(tab);
									} while (d_trans.moveToNext());
								}
								d_trans.close();
								
								main_tab.set_D(dm);
								
								AddNewClientStat.ordermain_arr.add(main_tab);
					} while (cursor_master.moveToNext());
					
				}

				cursor_master.close();
				// lk and ordermain_arr are static. They are cleared after every upload, whatever
				// the reply.
				SoapNetwork com1 = new SoapNetwork();
				// The call receives only the method name; the records built above are in the
				// static lists of AddNewClientStat.
				upload_reply = com1.uploadNewOrderClient1("Insert_New_Order_Client_New");
				Log.d("result", upload_reply);

			} catch (Exception e) {
				Log.e("Exception", "Upload failed : " + e.getMessage());
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// The dialog is dismissed only while the activity is not finishing.
			if (!AddClientOrderSummary.this.isFinishing() && pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

			try {

				// Success is exactly the reply "1"; null or any other text goes to the failure
				// branch.
				if ("1"
						.equals(upload_reply)) {
					// Clears the shared order state, then deletes the shop's rows from both
					// databases so the order is not sent again, and closes both handles.
					AddNewClientStat.ordermain_arr.clear();
					AddNewClientStat.ordertrans_arr.clear();
					AddNewClientStat.lk.clear();
					AddNewClientStat.order_det_arr.clear();
					AddNewClientStat.orderentry_arr_stat.clear();
					AddNewClientStat.orderentry_arr_statOne.clear();
					AddNewClientStat.orderentry_arr_stattwo.clear();
					AddNewClientStat.orderentry_arr_statthree.clear();
					AddNewClientStat.orderentry_arr_statfour.clear();
					AddNewClientStat.orderentry_arrsig_stat.clear();
					AddNewClientStat.newclient_name = "";
					AddNewClientStat.lat="";
					AddNewClientStat.lon="";
				    AddNewClientStat.tot_qty="";
				    AddNewClientStat.f_signame="";
					db1.execSQL("delete from ordertrans_tab where sh_id="
							+ Sh_id);
					db1.execSQL("delete from ordermaster_tab where SH_id="
							+ Sh_id);
					db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id="
							+ Sh_id);
					db1.execSQL("delete from Discount_mob where Sh_id="
							+ Sh_id);

					db.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id="
							+ Sh_id);
					db.close();
					db1.close();

					AlertDialog.Builder alert = new AlertDialog.Builder(
							AddClientOrderSummary.this);
					alert.setTitle("Information");
					alert.setCancelable(false);
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di,
										int arg1) {

									di.cancel();

									// Returns to the route list as a new task and finishes this
									// screen.
									Intent i = new Intent(
											AddClientOrderSummary.this,
											OrderRouteClients.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);

									finish();
								}
							});
					
					alert.show();
					

				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							AddClientOrderSummary.this);
					alert.setTitle("Information");
					alert.setCancelable(false);
					// The local rows stay so the order can be sent later, but the payload lists
					// are cleared so a retry does not add these records a second time; only db is
					// closed, and the form screen opens as a new task.
					AddNewClientStat.ordermain_arr.clear();
					AddNewClientStat.lk.clear();
					db.close();
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di,
										int arg1) {

									di.cancel();

									Intent i = new Intent(
											AddClientOrderSummary.this,
											AddClientOrderMainForm.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									finish();
								}
							});
					alert.show();
				}

			} catch (Exception e) {
			}

		}

	}
	@Override
	public void onBackPressed() {
		// frontside in AddNewClientStat is set to false after the default back handling.
		super.onBackPressed();
		AddNewClientStat.frontside = false;
	}



	
	
	}
