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
import android.location.Address;
import android.location.Geocoder;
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
import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

/**
 * Activity behind the order summary screen; it is started with the order lines already placed in
 * AddNewClientStat and leaves by clearing the task and opening ShopDetailsOrder or
 * OrderRouteClients.
 */
public class PurchaseOrderSummary extends AppCompatActivity {

	/**
	 * Created lazily by Labour_u.onPreExecute and reused across uploads; onDestroy dismisses it
	 * and sets it to null so it is not left showing after the activity is gone.
	 */
	ProgressDialog pDialog;
	SlidingTabLayout tabs;
	ListView order_confirm_list;
	ArrayList<ordermaster_tab> order_master_arr;
	boolean isTrue;
	EditText grand_t,grand_discount_order;
	TextView total_quantity,total_rate,total_gross_value,total_amount,disc_per;
	/**
	 * Sh_id is the shop chosen on the earlier screen, read once in onCreate from basic_for_order
	 * at pos; AC_id comes from shared preferences, is "0" when absent, and is sent with each
	 * uploaded master row.
	 */
	String Sh_id,AC_id;
	MyCustomAdapter2 dataAdapter2;
	/**
	 * db1 is the writable handle the upload task queries and, after a successful upload, deletes
	 * from and closes; dbtemp is a second helper that save() uses for the order-entry and
	 * net-value tables. onDestroy closes both helpers.
	 */
	SQLiteDatabase db1;
	RKRPavizhamSQLiteHelper DBHelper;
	RKRPavizhamSQLiteHelper dbtemp;
	String ord_id;
	Button confirm_bt;
	String upload_reply;
	final int edit_order=1;
	final int scheme_cal_screen = 2;
	final int product_of_month = 3;
	final int credit_limit = 4;

	double outstanding_due=100;
	GPSTracker gp;
	Button continuebtn,sign_btn;
	public PurchaseOrderSummary() {
		super();
	}

	/**
	 * Shows at most one decimal place and drops trailing zeros, with no grouping: 1234.56 shows as
	 * 1234.6 and 12.0 as 12.
	 */
	DecimalFormat df = new DecimalFormat("###.#");
	/**
	 * Summed and reduced in onCreate, but its final value there is disgrosstotal, because a later
	 * assignment replaces the running result.
	 */
	double total_grand_total = 0;
	TextView total_vat_amount, total_vat, total_unit_rate, total_size;

	/**
	 * Footer totals, summed once per activity instance in onCreate from the shared order lines.
	 */
	double d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0, d_total_gross_vale = 0;
	double disc=0;

	double d_total_vat = 0, d_total_amount = 0;

	double total_kg=0;
	double d_total_vat_amount = 0;
	/**
	 * Gets one VAT-inclusive total per getView call, so it grows each time a row is rendered or
	 * re-rendered while scrolling, not once per order line.
	 */
	ArrayList<Double> total_hs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypuchaseordersummary);

		order_master_arr = new ArrayList<>();



		// save() asks this tracker whether a location is available and for its latitude and
		// longitude.
		gp = new GPSTracker(PurchaseOrderSummary.this);

		order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
		grand_t = (EditText) findViewById(R.id.grand_total_order);
		total_quantity=(TextView)findViewById(R.id.TXT_total_quantity);


		continuebtn = (Button) findViewById(R.id.continuebtn);

		// AddNewClientStat.pos must index an existing entry of basic_for_order filled by the
		// earlier screen.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		// The same preferences file is read again by save() and the upload task; it holds AC_id,
		// uid and the ord_id counter.
		SharedPreferences sh = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		AC_id=sh.getString("AC_id", "0");
		DBHelper = new RKRPavizhamSQLiteHelper(this);
		db1 = DBHelper.getWritableDatabase();
		dbtemp = new RKRPavizhamSQLiteHelper(PurchaseOrderSummary.this);

		total_rate = (TextView) findViewById(R.id.TXT_total_rate);
		total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
		total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
		total_vat = (TextView) findViewById(R.id.TXT_total_vat);
		total_amount = (TextView) findViewById(R.id.TXT_total_amount);
		grand_discount_order = (EditText) findViewById(R.id.grand_discount_order);

		total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);

		total_rate.setVisibility(View.INVISIBLE);

		total_hs = new ArrayList<>();
		// The adapter gets the shared order_det_arr; rows render after onCreate returns and
		// getView rewrites each line's total, so the sums below see the totals as they came from
		// the earlier screen.
		dataAdapter2 = new MyCustomAdapter2(this,
				R.layout.purchasefororderscreenmmm, AddNewClientStat.order_det_arr);
		order_confirm_list.setAdapter(dataAdapter2);

		// Every numeric field is a string parsed with Double.parseDouble; a null, empty or
		// non-numeric value throws here and onCreate fails, so the earlier screen must fill them
		// all. An empty list leaves every total at zero.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

			// Copies total into total_amount in double form, e.g. "100" becomes "100.0", so the
			// amount sum below matches the line totals.
			AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));

			// discountinrs and the other accumulators declared further down are instance fields
			// set at construction, so they already hold 0 or "" when this loop starts adding.
			discountinrs+= Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
			total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getActualQty());
			total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
			d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
			d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
			d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());

			d_total_vat_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getVat_amount());


			// Discounted line value: quantity times price, multiplied again by PRConversion only
			// when it exceeds 1. Example: quantity 4, price 25, conversion 1 gives 100; with
			// conversion 12 it gives 1200.
			double disprice = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getPrice());
			double pcnversion = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getPRConversion());
			if(pcnversion<=1) {
				discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * disprice;
			} else {
				discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * disprice * pcnversion;
			}
			dicounttotal += discountperitem;
			// Each product discount is appended after a space and a null becomes the text "null",
			// removed when shown below: rows "2%" and null build " 2% null" and display " 2% ".
			discproduct = discproduct +" "+ String.valueOf(AddNewClientStat.order_det_arr.get(i).getOt_discount_product());
			DecimalFormat threZeroes = new DecimalFormat("#0.00");
			// Re-formatted on every pass with two decimals, so after the loop totaldiscounts and
			// grand_total hold the full discounted sum, e.g. 1300 becomes "1300.00". With an empty
			// list neither is written and both keep earlier values.
			String twt = threZeroes.format(dicounttotal);
			AddNewClientStat.totaldiscounts = String.valueOf(twt);
			// Price drop per unit times quantity, without PRConversion: unit rate 30, price 25 and
			// quantity 4 add 20 to disgrosstotal.
			double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			double diff = orginalp - disprice;
			double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
			disgrosstotal += orginalprice;
			AddNewClientStat.grand_total = twt;
		}

		// Rupee discounts are added after the loop, so disgrosstotal is the whole saving: 20 from
		// the example above plus discountinrs of 5 gives 25.
		disgrosstotal = disgrosstotal + discountinrs;
		total_grand_total = total_grand_total - dicounttotal;
		// With a zero discounted sum the discount box shows the collected product discount texts;
		// otherwise it shows the sum through df.
		if (dicounttotal==0) {
			grand_discount_order.setText(String.valueOf(discproduct.replace("null","")));
		} else {
			grand_discount_order.setText(df.format(dicounttotal));
		}
		// Reads grand_t before schemeCalculationOverAll can write it, so total_st gets the
		// layout's initial text.
		AddNewClientStat.total_st=grand_t.getText().toString();
		// Replaces the net amount computed two steps up, so total_grand_total ends as the saving.
		total_grand_total = disgrosstotal;
		// Math.round rounds half up, so a quantity sum of 2.5 shows as 3.
		total_quantity.setText("Quantity "+ "\n" + Math.round(d_total_quantity) + "");
		total_rate.setText("Rate " +"\n"+ Math.round(d_total_rate));

		// ord_amount is the two-decimal discounted sum that save() stores as the order amount.
		AddNewClientStat.ord_amount = ""+AddNewClientStat.totaldiscounts;
		total_gross_value.setText("Gross Value " + "\n" + df.format(d_total_gross_vale));
		total_amount.setText("Amount " + "\n" + AddNewClientStat.totaldiscounts);
		// Must run after dicounttotal and total_kg are final, since OverAllSchemeConfirm compares
		// them with scheme limits and may append to grand_discount_order and write grand_t.
		schemeCalculationOverAll();
		// Captured after the scheme step, so it includes any appended scheme lines; save() stores
		// it as the overall discount.
		AddNewClientStat.ord_overall_discount = grand_discount_order.getText().toString();

		// When no scheme wrote grand_t, the grand total box falls back to the discount text.
		if(grand_t.getText().toString().equals("")) {
			grand_t.setText(AddNewClientStat.ord_overall_discount);
		}

		// Only Yes saves. Online with GPS on: save then upload; online with GPS off: only the
		// settings prompt and nothing is saved; offline: save locally and go to ShopDetailsOrder
		// in a fresh task.
		continuebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Double total_amnt=Double.parseDouble("0");
				AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseOrderSummary.this);
				alert.setTitle("Message");
				alert.setCancelable(false);
				alert.setMessage("Do you want to confirm the order?");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int arg1) {

						if (hasConnection()) {
							di.cancel();
							LocationManager locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
							// isProviderEnabled only reports whether the GPS provider is switched
							// on, not whether a fix exists; save() falls back to the last stored
							// lat and lon when the tracker has none.
							boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
							if(enabled){
								// save() must finish before uploadData, because Labour_u reads the
								// rows save() just wrote from the same database.
								save();
								uploadData();

							}
							else {
								showGPSDisabledAlertToUser();
							}

						} else {
							Toast.makeText(PurchaseOrderSummary.this, "Please check your internet Connectivity..Data saved successfully", Toast.LENGTH_SHORT).show();
							save();
							di.cancel();
							Intent i = new Intent(PurchaseOrderSummary.this, ShopDetailsOrder.class);
							// NEW_TASK with CLEAR_TASK removes this activity and the rest of the
							// back stack, so Back cannot return to the saved order.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(i);
						}


					}
				});
				alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int arg1) {
						di.cancel();
					}
				});

				alert.show();
			}

		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if ((pDialog != null) && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
		// Closes both helpers; db1 may already have been closed by a successful upload.
		DBHelper.close();
		dbtemp.close();
	}

	/**
	 * Offers the system location settings; accepting leaves this screen open, and since nothing
	 * was saved the user must confirm again afterwards.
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
	 * Tries Wi-Fi, then the active network, then mobile data, returning true at the first that
	 * reports connected; the log tag names which one matched. Returns false only when all three
	 * are absent or disconnected.
	 */
	public boolean hasConnection() {
		boolean hasConnection = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			hasConnection = true;
			Log.d("CON", "Wifi");

		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				hasConnection = true;
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

				if (mobileNetwork != null && mobileNetwork.isConnected()) {
					hasConnection = true;
					Log.d("CON", "Mobile");
				}
			}
		}
		return hasConnection;
	}

	/**
	 * Starts the background upload; the task reads and writes fields of this activity, so it
	 * relies on save() having run first.
	 */
	private void uploadData() {
		PurchaseOrderSummary.Labour_u task = new PurchaseOrderSummary.Labour_u();
		task.execute();

	}
	/**
	 * Returns the image at the path as Base64 JPEG text, or "0" when anything fails, including a
	 * path BitmapFactory cannot decode, since it then returns null and compress throws.
	 */
	public String ConvertImage(String file)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 halves width and height, so a 2000x1500 photo decodes as 1000x750, a
			// quarter of the pixels.
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			// Quality 100 keeps the JPEG as close to the decoded bitmap as the format allows; the
			// downscaling above does the size reduction.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			String convertedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			Log.i("File", file);
			return convertedImage;
		}
		catch(Exception e)
		{
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
			return "0";
		}

	}
	/**
	 * discountinrs sums the lines' rupee discounts; discountperitem is the loop's per-line scratch
	 * value.
	 */
	double discountperitem=0,discountinrs=0;

   String discproduct="";
   /**
    * Sum of discounted line values; also the base amount that overall schemes are measured against
    * and discount from.
    */
   double dicounttotal = 0;
    double disgrosstotal=0;
	/**
	 * Writes the current order for the shop into the local tables, replacing any order already
	 * stored for the same Sh_id, then advances the ord_id counter and marks the shop as ordered.
	 * Runs on the UI thread and uses dbtemp plus each model object's own open and close.
	 */
	private void save() {
		Double latitude=0.0,longitude=0.0;
		// Clears the order-entry lists and shop name before the rows are built, so they are empty
		// afterwards whether or not an upload follows.
		AddNewClientStat.orderentry_arr_stat.clear();
		AddNewClientStat.orderentry_arr_statOne.clear();
		AddNewClientStat.orderentry_arr_stattwo.clear();
		AddNewClientStat.orderentry_arr_statthree.clear();
		AddNewClientStat.orderentry_arr_statfour.clear();
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.Sh_name="";
		// The single | evaluates every test; if any of the eight fields is empty, all eight are
		// reset to "0", filled ones included. Example: f_cash "5" with f_scheme "" leaves f_cash
		// as "0".
		if (AddNewClientStat.f_seasonal.equals("")|AddNewClientStat.f_scheme.equals("")|AddNewClientStat.f_quantity.equals("")|AddNewClientStat.f_additional.equals("")|AddNewClientStat.f_special.equals("")|AddNewClientStat.f_cash.equals("")|AddNewClientStat.f_totaldiscount.equals("")|AddNewClientStat.f_discountinrs.equals(""))
		{
			AddNewClientStat.f_seasonal="0";
			AddNewClientStat.f_scheme="0";
			AddNewClientStat.f_quantity="0";
			AddNewClientStat.f_additional="0";
			AddNewClientStat.f_special="0";
			AddNewClientStat.f_cash="0";
			AddNewClientStat.f_totaldiscount="0";
			AddNewClientStat.f_discountinrs="0";


		}
		SharedPreferences sh = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		// The new order number is the stored counter plus one, e.g. stored 41 gives 42 for both
		// Ord_id and Ord_no; the counter is written back only after the master insert returns, so
		// an exception before then leaves it unchanged.
		int ord = sh.getInt("ord_id", 0);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		String formattedDate2 = dateFormat.format(cal.getTime());
		ord++;
		new OrderConfirmDetails();
		ordermaster_tab o1 = new ordermaster_tab(this);
		o1.setOrd_id(ord+"");

		o1.setOrd_no(ord + "");
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id());
		o1.setIsNewClient("0");
		o1.setOrd_delv_date(formattedDate2);
		SharedPreferences shuid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		String uid = shuid.getString("uid","0");
		o1.setOrd_addedby(uid);
		o1.setOrd_nature("11");
		o1.setOrd_amount(AddNewClientStat.ord_amount);
		o1.setOrd_discount("0");
		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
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
		o1.setOrd_overll_discount(AddNewClientStat.ord_overall_discount);
		o1.setSou_id(AddNewClientStat.ord_overall_sou_id);
		o1.setSp_discount(AddNewClientStat.ord_overall_spoutput);
		o1.setTotQty(AddNewClientStat.tot_qty);
		o1.setSpoutput(AddNewClientStat.ord_overall_spoutput);
		// Without a location, latitude and longitude stay 0.0 and the order keeps whatever lat and
		// lon the shared fields last held.
		if (gp.canGetLocation()) {
			latitude = gp.getLatitude();
			longitude = gp.getLongitude();
			AddNewClientStat.lat = Double.toString(latitude);
			AddNewClientStat.lon = Double.toString(longitude);
		}
		o1.setLat(AddNewClientStat.lat);
		o1.setLon(AddNewClientStat.lon);

		// Reverse geocodes the coordinates above, 0.0 included; an IOException from Geocoder is
		// logged and Locations keeps its previous value.
		Geocoder geocoder;
		String city = "";
		String knownName="";
		try {
			geocoder = new Geocoder(this, Locale.getDefault());
			List<Address> addresses = geocoder
					.getFromLocation(latitude, longitude, 1);
			// The geocoder may find no address for the position
			if (addresses != null && !addresses.isEmpty()) {
				city = addresses.get(0).getLocality();
				knownName = addresses.get(0).getFeatureName();
				AddNewClientStat.Locations = knownName+","+city;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		o1.setPlaceLocation(AddNewClientStat.Locations);
		if(!AddNewClientStat.f_distributer.equals("0")) {
			o1.setDistributor(AddNewClientStat.f_distributer);
		} else {
			o1.setDistributor("0");
		}
		o1.setMaxCredit(AddNewClientStat.f_maxcredit);
		o1.setSignature(AddNewClientStat.f_sig);
		o1.setSignatureName(AddNewClientStat.f_signame);
		// Only the first entry of ordersum_arr_stat is stored, keyed by the new order number.
		if(!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
			dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), String.valueOf(ord), AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
		}
		// Delete then insert keeps one order-entry row per shop; both branches insert the same
		// values.
		if(dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
			dbtemp.deleteOrderEntry(Sh_id);
			dbtemp.insertOrderEntry(String.valueOf(ord), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,AddNewClientStat.f_signame,AddNewClientStat.f_sig,Sh_id,AddNewClientStat.f_mobile,AddNewClientStat.f_email);

		} else {
			dbtemp.insertOrderEntry(String.valueOf(ord), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,AddNewClientStat.f_signame,AddNewClientStat.f_sig,Sh_id,AddNewClientStat.f_mobile,AddNewClientStat.f_email);
		}

		// Discount and transaction children get 1-based Ot_id values in list order and carry the
		// new order number, which the upload queries match on together with the shop id.
		for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
			Discount_mob ot1 = new Discount_mob(this);
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
			ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
			ot1.setSh_id(Sh_id);
			ot1.setOrd_id(ord + "");
			o1.getD().add(ot1);


		}

		// One ordertrans_tab per order line; its quantity comes from ActualQty, not Quantity.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(this);
			ot1.setOrd_id(ord + "");
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getActualQty());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
			ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
			ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock());
			ot1.set_ot_requestedqty(AddNewClientStat.order_det_arr.get(i).getRequestedQuantity());
			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());
			ot1.setOt_sou_id(AddNewClientStat.order_det_arr.get(i).getOt_sou_id());
			ot1.setOt_spproduct(AddNewClientStat.order_det_arr.get(i).getOt_discout_spoutput());
			ot1.setOt_discout_spoutput(AddNewClientStat.order_det_arr.get(i).getOt_discout_spoutput());
			ot1.setOt_is_discount(AddNewClientStat.order_det_arr.get(i).getOt_is_discount());
			ot1.setPs_id(AddNewClientStat.order_det_arr.get(i).getPs_id());
			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			o1.getOt().add(ot1);
		}



		order_master_arr.add(o1);
		o1.open();
		Log.i("Call", "Insert ");
		Log.i("shid>>>", o1.getSH_id());
		// An older pending order for the same shop is deleted with its transaction and discount
		// rows first, so only the newest order per shop is stored and later uploaded.
		isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
		if (isTrue) {
			o1.deleteRowwithshid(o1);
			ordertrans_tab o2 = new ordertrans_tab(this);
			o2.setSh_id(o1.getSH_id());
			o2.open();
			o2.deletewithshid(o2);
			o2.close();
			Discount_mob mb = new Discount_mob(PurchaseOrderSummary.this);
			mb.open();
			mb.deletewithshid(Sh_id);
			mb.close();


		}
		o1.Insert(o1);
		o1.close();


		// commit() writes synchronously, so the new counter is stored before Labour_u reads it.
		sh.edit().putInt("ord_id",ord).commit();


		new OrderDetails(this);
		// Each line is updated when a row with the same pr_id and sc_id pair exists, otherwise
		// inserted; a toast shows for each update.
		for(OrderDetails data:AddNewClientStat.order_det_arr){
			OrderDetails to_t=new OrderDetails(this);
			boolean val;
			val=to_t.If_PR_ID_alreadyExists(data.getPr_id(),data.getSc_id());
			to_t.open();
			Log.i("bool", String.valueOf(val));
			if (val) {
				to_t.updateAll(data);
				Toast.makeText(this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
			} else {
				to_t.Insert(data);
			}
			to_t.close();
		}


		// Marks the shop's sales activity as having an order by setting Sa_isOrder to "1".
		Sales_activity_mob s_mob = new Sales_activity_mob(
				PurchaseOrderSummary.this);
		s_mob.open();
		s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		s_mob.setSa_isOrder("1");
		s_mob.Update_order_status_det(s_mob);
		s_mob.close();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AddNewClientStat.frontside = false;
	}

	/**
	 * Uploads the stored orders of the current shop off the UI thread: onPreExecute shows a
	 * blocking dialog, doInBackground builds model objects from the tables and calls SoapNetwork,
	 * and onPostExecute acts on the reply string. It reads Sh_id, AC_id and db1 from the activity
	 * and writes ord_id and upload_reply.
	 */
	public class Labour_u extends
			AsyncTask<Void, Void, String> {
		public static final int GET = 1;
		public static final int POST = 2;
		Context context;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pDialog == null) {
				pDialog = new ProgressDialog(PurchaseOrderSummary.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
			}
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {

				List<ordertrans_tab> ortnew_arr = new ArrayList<ordertrans_tab>();
				List<ordermaster_tab> otmnew_arr = new ArrayList<ordermaster_tab>();
				Log.d("hai2", "hai");
				SharedPreferences sh = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
				// Recomputes the counter plus one, but when rows exist the loop replaces ord_id
				// with each row's stored id.
				int ord = sh.getInt("ord_id", 0);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				String formattedDate2 = dateFormat.format(cal.getTime());
				ord++;
				ord_id = String.valueOf(ord);
				String uid=sh.getString("uid", "0");
				// SELECT * with fixed column indexes: every getString position below must match
				// the column order of ordermaster_tab, ordertrans_tab and Discount_mob as created,
				// or values land in the wrong fields.
				Cursor cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab where SH_id=?", new String[]{String.valueOf(Sh_id)});
				if (cursor_basic.moveToFirst()) {
					do {
						// This is the model package's ordermaster_tab, not the imported database
						// class of the same name, hence the full name.
						com.welvera.lightmob.model.ordermaster_tab main_tab=new com.welvera.lightmob.model.ordermaster_tab();
						ord_id=cursor_basic.getString(0);
						main_tab.set_SH_id(cursor_basic.getString(3));
						main_tab.set_ord_addedby(cursor_basic.getString(5));
						main_tab.set_ord_nature("11");
						main_tab.set_ord_amount(cursor_basic.getString(7));
						main_tab.set_ord_discount("0");
						main_tab.setremarks(cursor_basic.getString(10));
						main_tab.setmobile(cursor_basic.getString(33));
						main_tab.setemail(cursor_basic.getString(34));
						main_tab.setgrandtotal(cursor_basic.getString(17));
						main_tab.settotaldiscount(cursor_basic.getString(18));
						main_tab.setdiscountinRs(cursor_basic.getString(19));
						main_tab.setfromdate(cursor_basic.getString(20));
						main_tab.settodate(cursor_basic.getString(21));
						main_tab.setpaymentmode(cursor_basic.getString(22));
						main_tab.settinno(cursor_basic.getString(23));
						main_tab.setifnotin(cursor_basic.getString(24));
						main_tab.setseasonalD(cursor_basic.getString(11));
						main_tab.setschemeD(cursor_basic.getString(12));
						main_tab.setquantityD(cursor_basic.getString(13));
						main_tab.setadditionalD(cursor_basic.getString(14));
						main_tab.setspecialD(cursor_basic.getString(15));
						main_tab.setcashD(cursor_basic.getString(16));
						main_tab.setTotQty(cursor_basic.getString(30));
						main_tab.setLat(cursor_basic.getString(31));
						main_tab.setLon(cursor_basic.getString(32));
						main_tab.setPlaceLocation(cursor_basic.getString(40));
						main_tab.setOrd_overall_discount(cursor_basic.getString(35));
						main_tab.setSp_discount(cursor_basic.getString(39));
						main_tab.setSpoutput(cursor_basic.getString(38));
						main_tab.setSou_id(cursor_basic.getString(37));
						// Each master row carries one signature and one declaration, each image
						// turned into Base64 text or "0" by ConvertImage.
						ArrayList<Signature_mob> si = new ArrayList<>();
						Signature_mob ic_tab = new Signature_mob();
						ic_tab.setsignature_name(cursor_basic.getString(26));
						ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
						si.add(ic_tab);
						main_tab.set_S(si);
						ArrayList<Declaration_mob> Di = new ArrayList<>();
						Declaration_mob Dc_tab=new Declaration_mob();
						Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24))	);
						Di.add(Dc_tab);
						main_tab.set_Declaration(Di);
						main_tab.setDistributor(cursor_basic.getString(27));
						main_tab.setMaxCredit("0");
						main_tab.set_AC_id(AC_id);
						ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<>();
						// Lines are matched on both the row's ord_id and the shop, so only the
						// children written with this master row are included.
						Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=? and sh_id=?", new String[]{String.valueOf(ord_id), String.valueOf(Sh_id)});
						if (cursor_trans.moveToFirst()) {
							do{
								com.welvera.lightmob.model.ordertrans_tab trans_tab=new com.welvera.lightmob.model.ordertrans_tab();
								trans_tab.set_pr_id(cursor_trans.getString(2));
								trans_tab.set_ot_qnty(cursor_trans.getString(3));
								trans_tab.set_ot_unitrate(cursor_trans.getString(6));
								trans_tab.set_ot_totalweight(cursor_trans.getString(7));
								trans_tab.set_ot_discountrate(cursor_trans.getString(16));
								trans_tab.set_ot_discountper(cursor_trans.getString(16));
								trans_tab.set_ot_currentstock(cursor_trans.getString(13));
								trans_tab.set_ot_requestedqty(cursor_trans.getString(14));
								trans_tab.setOt_is_discount(cursor_trans.getString(19));
								trans_tab.setSpoutput(cursor_trans.getString(16));
								trans_tab.setSou_id(cursor_trans.getString(17));
								trans_tab.setSp_discount(cursor_trans.getString(18));
								tt.add(trans_tab);
								// set_Trans receives the same list on every pass, so after the
								// loop the master holds all lines; with no lines it is never
								// called, and the discounts below work the same way.
								main_tab.set_Trans(tt);
							}while (cursor_trans.moveToNext());
						}
						cursor_trans.close();
						ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
						Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?", new String[]{String.valueOf(ord_id), String.valueOf(Sh_id)});
						if (d_trans.moveToFirst()) {
							do {
								com.welvera.lightmob.model.Discount_mob tab=new com.welvera.lightmob.model.Discount_mob();
								tab.setdiscount_id(d_trans.getString(1));
								tab.setdiscount_per(d_trans.getString(2));
								dm.add(tab);
								main_tab.set_D(dm);

							} while (d_trans.moveToNext());
						}
						d_trans.close();

						// ordermain_arr is filled before uploadNewOrder is called and cleared in
						// onPostExecute whatever the reply.
						AddNewClientStat.ordermain_arr.add(main_tab);

					} while (cursor_basic.moveToNext());
				}
				cursor_basic.close();
				Log.d("hai4", "hai");
				SoapNetwork com = new SoapNetwork();
				upload_reply = com.uploadNewOrder("insert_order");
				Log.d("result", upload_reply);
			} catch (Exception e) {
				Log.e("Exception", "Upload failed", e);
			}

			// If an exception occurs before the assignment above, upload_reply keeps whatever it held,
			// which is null on first use. onPostExecute treats null as the error branch.
			return upload_reply;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if ((pDialog != null) && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			AddNewClientStat.ordermain_arr.clear();
			AddNewClientStat.ordertrans_arr.clear();
			AddNewClientStat.order_det_arr.clear();
			if (result != null) {
				try {

					// upload_reply holds the same value as result here; exactly "1" counts as
					// success and any other text as failure.
					if (upload_reply.equals("1")) {
						AddNewClientStat.orderentry_arr_stat.clear();
						AddNewClientStat.orderentry_arr_statOne.clear();
						AddNewClientStat.orderentry_arr_stattwo.clear();
						AddNewClientStat.orderentry_arr_statthree.clear();
						AddNewClientStat.orderentry_arr_statfour.clear();
						AddNewClientStat.orderentry_arrsig_stat.clear();
						AddNewClientStat.Sh_name="";
						AddNewClientStat.lat="";
						AddNewClientStat.lon="";
						AddNewClientStat.tot_qty="";
						AddNewClientStat.f_signame="";


						// Removes the shop's rows from all four order tables and then closes db1,
						// after which this activity can no longer query it.
						db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
						db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});
						db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?", new Object[]{Sh_id});
						db1.execSQL("delete from Discount_mob where Sh_id=?", new Object[]{Sh_id});
						db1.close();


					   AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseOrderSummary.this);
						alert.setTitle("Information");
						alert.setCancelable(false);
						alert.setMessage("Data uploaded successfully");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
					      		Intent i = new Intent(PurchaseOrderSummary.this, ShopDetailsOrder.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(i);
								finish();

							}
						});
						alert.show();

					} else {
						// On a non-"1" reply the local rows are kept and the user is still sent to
						// ShopDetailsOrder.
						AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseOrderSummary.this);
						alert.setTitle("Information");
						alert.setCancelable(false);
						alert.setMessage("Uploading not successfull");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
								Intent i = new Intent(PurchaseOrderSummary.this, ShopDetailsOrder.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(i);
								finish();
							}
						});
						alert.show();
					}
				} catch (Exception e) {

                  // An exception while handling the reply sends the user to OrderRouteClients
                  // instead, with no dialog.
                  Intent i=new Intent(PurchaseOrderSummary.this,OrderRouteClients.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					finish();
					startActivity(i);
				}
			} else {
				// A null result means no reply was stored; the user stays on this screen and the
				// saved rows remain.
				AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseOrderSummary.this);
				alert.setTitle("Information");
				alert.setCancelable(false);
				alert.setMessage("Error Occured");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int arg1) {
						di.cancel();
					}
				});
				alert.show();
			}

		}
	}

	/**
	 * Renders one row per order line from its own copy of the list taken at construction; the copy
	 * holds the same OrderDetails objects, so changes made here are seen by save().
	 */
	public class MyCustomAdapter2  extends ArrayAdapter<OrderDetails> {

		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			Log.v("ConvertView", String.valueOf(position));

			// Views are inflated and looked up only for new rows; recycled rows reuse the holder
			// kept as the view's tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.purchasefororderscreenmmm, null);

				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
				holder.h_quantity=(TextView)convertView.findViewById(R.id.TXT_Quantity);
				holder.h_unit=(TextView)convertView.findViewById(R.id.TXT_unit);
				holder.h_rate =(TextView)convertView.findViewById(R.id.TXT_Rate);
				holder.h_size=(TextView)convertView.findViewById(R.id.TXT_size);
				holder.h_unit_rate=(TextView)convertView.findViewById(R.id.TXT_unitrate);
				holder.h_discount=(TextView)convertView.findViewById(R.id.TXT_Discount);
				holder.h_gross_value=(TextView)convertView.findViewById(R.id.TXT_grossvalue);
				holder.h_vat=(TextView)convertView.findViewById(R.id.TXT_vat);
				holder.h_vat_amount=(TextView)convertView.findViewById(R.id.TXT_vat_amount);
				holder.h_total=(TextView)convertView.findViewById(R.id.TXT_total);
				holder.h_total_weight = (TextView) convertView.findViewById(R.id.TXT_total_weight);

			   convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OrderDetails fileNeededList = FileNeededList.get(position);

			holder.h_sl.setText(Integer.toString(position + 1));
			holder.h_prod_name.setText(fileNeededList.getProd_name());


			// Displayed quantity is Quantity times PRConversion with one decimal: quantity 4 at
			// conversion 12 shows "48.0".
			double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
			double cval = Double.parseDouble(fileNeededList.getQuantity()) * prconversion;

			DecimalFormat thre = new DecimalFormat("#0.0");
			String cvalt = thre.format(cval);
			holder.h_quantity.setText(cvalt);
			holder.h_unit.setText(fileNeededList.getUn_name());
			holder.h_rate.setText(fileNeededList.getUnit_rate());
			holder.h_size.setText(fileNeededList.getPs_name());
			holder.h_unit_rate.setText(df.format(Double.parseDouble(fileNeededList.getUnit_rate())));
			holder.h_discount.setText(fileNeededList.getDiscountPercent());
			double t1 = Double.parseDouble(fileNeededList.getTotal()) * 100;
			double t2 = t1/100;
			holder.h_gross_value.setText(df.format(t2));
			holder.h_vat.setText(fileNeededList.getVat());
			holder.h_total_weight.setText(fileNeededList.getTot_weight());

			// total_h adds VAT to the rounded line total: a total of 99.6 rounds to 100, and VAT 5
			// makes 105.0, which is appended to total_hs.
			double vat_h= (Double.parseDouble(fileNeededList.getVat()));
			double total_h= Double.parseDouble(String.valueOf((Math.round(Double.parseDouble(fileNeededList.getTotal())))));
			double percent = total_h;
			// VAT amount rounded to two decimals and then shown with df's one: 12.342 becomes
			// 12.34 and displays as 12.3.
			holder.h_vat_amount.setText(df.format( ((Math.round(Double.parseDouble(fileNeededList.getVat_amount())*100)))/100.0 ));
			total_h = percent + ((vat_h*percent)/100);
			double t5 = Double.parseDouble(fileNeededList.getTotal_amount()) * 100;
			double t6 = t5/100;
			holder.h_total.setText(df.format(t6));


			// Total and gross value are recomputed from price and unit rate, times PRConversion
			// above 1, and setTotal writes the new total into the shared line that save() sends as
			// TotalSum. Example: quantity 4, price 25, rate 30, conversion 1 give total 100.0 and
			// gross 120.
			double newprice = Double.parseDouble(fileNeededList.getPrice());
			double prcversion=Double.parseDouble(fileNeededList.getPRConversion());
			double oldprice = Double.parseDouble(fileNeededList.getUnit_rate());
			if(prcversion<=1) {
				double totoalprice = newprice * Double.parseDouble(fileNeededList.getQuantity());
				double gprice = oldprice * Double.parseDouble(fileNeededList.getQuantity());
				holder.h_total.setText(df.format(totoalprice));
				holder.h_gross_value.setText(df.format(gprice));
				fileNeededList.setTotal(String.valueOf(totoalprice));

			} else {
				double totoalprice = Double.parseDouble(fileNeededList.getQuantity()) * newprice * prcversion;
				double gprice = Double.parseDouble(fileNeededList.getQuantity()) * oldprice * prcversion;
				holder.h_gross_value.setText(df.format(gprice));
				holder.h_total.setText(df.format(totoalprice));
				fileNeededList.setTotal(String.valueOf(totoalprice));
			}
			// Later setText calls replace earlier ones: discount, gross value and weight end as
			// getDiscount with "null" removed, Gross_value and ActualQty.
			holder.h_discount.setText(fileNeededList.getDiscount().replace("null",""));
			double t7 = Double.parseDouble(fileNeededList.getGross_value()) * 100;
			double t8 = t7/100;
			holder.h_gross_value.setText(df.format(t8));
			holder.h_total_weight.setText(fileNeededList.getActualQty());
			total_hs.add(total_h);
			Log.d("total hs size", total_hs.size() + "");


			return convertView;

		}

		/**
		 * Holds the row's views so findViewById runs once per inflated row.
		 */
		private class ViewHolder {
			TextView h_sl, h_prod_name,h_quantity,h_unit,h_rate,h_size,h_unit_rate,
					h_discount,h_gross_value,h_vat,h_total,h_disc_per,TXT_Discount,h_requestedqty,
					h_vat_amount,h_currentstock,h_total_weight;
		}
	}

	/**
	 * Collects the overall schemes linked to the current shop and passes any found to
	 * OverAllSchemeConfirm. Each scheme-client row gives an os_id, and scheme rows matching "4"
	 * and that os_id are added, so an os_id listed twice adds its schemes twice. Any exception
	 * stops the rest and is only logged; finally closes both tables even then.
	 */
	public void schemeCalculationOverAll( ) {
		CM_order_scheme_mob schmDBobj = null;
		CM_scheme_client_mob schmSH_idDBobj = null;
		try {
			Log.i("Scheme", "Overall Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();

			schmDBobj = new CM_order_scheme_mob(PurchaseOrderSummary.this);
			schmDBobj.open();
			Log.i("DB", "Orderr Scheme Table Opened");
			schmSH_idDBobj = new CM_scheme_client_mob(PurchaseOrderSummary.this);
			schmSH_idDBobj.open();
			Log.i("DB", "Scheme Client Table Opened");


			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order
					.get(AddNewClientStat.pos).getSH_id()));

			Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
			while (itrInner.hasNext()) {
				Log.i("Iterator", "schmSHIDList has next");
				schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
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





	/**
	 * Picks the amount each scheme is measured by from its schu_id: "1" uses total_kg and "3" uses
	 * dicounttotal, while any other value reuses the previous scheme's total and sid, or 0.0 and
	 * "" for the first. Limits are inclusive, so lower 100 and upper 500 accept 100, 300 and 500.
	 * Each matching scheme discounts the same base dicounttotal, so discounts do not compound.
	 */
	public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
		Log.i("Scheme", "Over all Scheme  Called");
		Double total = 0.0,activatoValue = 0.0;
		String sid = "";
		Double totalfromedittextKG =total_kg ;
		Double totalfromedittextAMT =  dicounttotal;
		Double totalNewAmnt = dicounttotal;
		Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
		CM_order_scheme_mob cosm;
		while (itrSchmList.hasNext())

		{

			cosm = itrSchmList.next();
			if (cosm.getSchu_id().equalsIgnoreCase("1") ) {

				total = totalfromedittextKG;
				sid = "1";
			}

			else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
				sid = "3";
				total = totalfromedittextAMT;

			}
			if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
				OverAllSchemeUnit(cosm, totalNewAmnt, sid);
			} else {

				Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
			}
		}
	}

	/**
	 * Records the os_id once in os_id_appl, even when the unit matches neither case, then
	 * dispatches on sou_id: 5 runs the percentage routine and 6 the amount routine. A non-numeric
	 * sou_id throws NumberFormatException, caught in schemeCalculationOverAll, which then skips
	 * all remaining schemes.
	 */
	public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total, String sid) {
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		}
		Log.i("Scheme", "Over all Unit Called");

		switch (Integer.parseInt(cosm.getSou_id())) {

			case 5:
				OverAllSchemePercentage(cosm, total, sid,"5");
				break;
			case 6:
				OverAllSchemeAmount(cosm, total, sid,"6");

				break;

			default:
				Log.e("Else case", "Unit is not satisfying");
		}
	}

	/**
	 * Takes output per cent of total; since total is subtracted and added back, the result is
	 * total minus that share. Example: total 1200 and output 5 give 60 off and 1140, written to
	 * grand_total and grand_t.
	 */
	public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total, String sid, String soid) {
		Double percentage;
		Double totalfromedittextAMT = total;
		Log.i("Scheme", "Over all Percentage Called");
		Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
		percentage = total * (Double.parseDouble(cosm.getOs_output()) / 100);
		Double discountedTotal = total - percentage;
		Log.i("Calc", "Calculated Total : " + discountedTotal);
		totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
		AddNewClientStat.grand_total = totalfromedittextAMT + "";

		AddNewClientStat.totaloverall = total; 	AddNewClientStat.percentageoverall = percentage;
		// == compares string references; the values passed by OverAllSchemeConfirm and
		// OverAllSchemeUnit are interned literals, so "1" and "5" match, and the caller always
		// passes "5", so the % wording is used. Both sid branches do the same work.
		if(sid=="1")
		{
			if(soid=="5") {
				AddNewClientStat.ord_overall_sou_id = "5"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
				// Each applied scheme wraps the existing text in a leading " + " and adds a line,
				// so two schemes give two prefixes, while grand_t keeps only the last scheme's
				// result.
				grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" %");
				grand_t.setText(" "+df.format(totalfromedittextAMT));

			}
			else
			{
				AddNewClientStat.ord_overall_sou_id = "6"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
				grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" RS/-");
				grand_t.setText(" "+df.format(totalfromedittextAMT));
			}
		}
		else
		{
			if(soid=="5")
			{
			AddNewClientStat.ord_overall_sou_id = "5"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
			grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" %");
			grand_t.setText(" "+df.format(totalfromedittextAMT));

			}
			else
			{
			AddNewClientStat.ord_overall_sou_id = "6"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
			grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" RS/-");
			grand_t.setText(" "+df.format(totalfromedittextAMT));

			}
		}
	}
	/**
	 * Subtracts the scheme output as a fixed amount: total 1200 and output 100 give 1100, stored
	 * in grand_total. The caller passes "6", so the RS/- branches run, and both of them write
	 * grand_t.
	 */
	public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total, String sid,String Soid){
		{
			Log.i("Scheme", "Over all Amount Called");
			Double totalfromedittextAMT = total;
			Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
			Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
			Log.i("Calc", "Calculated Total : " + discountedTotal);
			totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
			AddNewClientStat.grand_total = totalfromedittextAMT + "";
			AddNewClientStat.totaloverall = total;
			AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());

			if(sid=="3"){
		if(Soid=="5") {
			AddNewClientStat.ord_overall_sou_id = "5"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
			grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" %");
			grand_t.setText(" "+df.format(totalfromedittextAMT));

		} else {
			AddNewClientStat.ord_overall_sou_id = "6"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
			grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" RS/-");
			grand_t.setText(" "+df.format(totalfromedittextAMT));
		}
	}
    else {
					if (Soid == "5") {
						AddNewClientStat.ord_overall_sou_id = "5";
						AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
						grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : " + cosm.getOs_output() + " %");


			} else {
				AddNewClientStat.ord_overall_sou_id = "6"; AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
				grand_discount_order.setText(" + "+grand_discount_order.getText().toString() + "\n" + "  Discount Overall : "+cosm.getOs_output()+" RS/-");
				grand_t.setText(" "+df.format(totalfromedittextAMT));
			}
		}
	}
}

}
