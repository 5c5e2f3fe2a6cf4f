/*
 * Shows a captured signature for the current shop's order and, once the user confirms, saves the
 * order into local SQLite tables and uploads it. onResume loads the signature image from the
 * in-memory AddNewClientStat list or, if that is empty, from the stored order entry. The sign
 * button launches CaptureSignature for a result. Confirming requires GPS to be on; save() runs
 * first, writing master, transaction, discount and order-entry rows keyed by the shop id, and
 * uploadData() follows only when a network is connected. The Labour_u task rereads those rows into
 * AddNewClientStat.ordermain_arr and sends them through SoapNetwork; on a reply of "1" it deletes
 * the shop's master and transaction rows.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.dorex.gps_finder.GPSTracker;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class DistributorOrderSignature extends Activity {

	// Request code for the signature capture activity
	public static final int SIGNATURE_ACTIVITY = 1;

	private String uniqueId;
	private EditText yourName;
	private Bitmap mBitmap;
	View mView;
	LinearLayout mContent;
	RKRPavizhamSQLiteHelper dbtemp;
	Button mClear, mGetSign, mCancel, back, btnconfirm, sign_btn;
	RKRPavizhamSQLiteHelper dbm;
	public String current = null;
	ArrayList<ordermaster_tab> order_master_arr;
	public static String tempDir;
	public int count = 1;
	File mypath;
	ImageView iv;
	ProgressDialog pDialog;
	RKRPavizhamSQLiteHelper DBHelper;

	SQLiteDatabase db1;
	/**
	 * Shop and account ids are read from shared preferences in onCreate and default to "0". Sh_id
	 * keys every local query, delete and save on this screen.
	 */
	String Sh_id, AC_id;
	ArrayList<OrderEntry> oe;
	/**
	 * ord_id is overwritten for each master row the upload task reads. upload_reply holds the raw
	 * SOAP reply that onPostExecute compares with "1".
	 */
	String shop_id, ord_id, upload_reply;

	/**
	 * Reused for two existence checks: the master-row lookup in onResume and the SH_id check in
	 * save().
	 */
	boolean isTrue;
	GPSTracker gp;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordersignature);
		sign_btn = (Button) findViewById(R.id.sign_btn);
		iv = (ImageView) findViewById(R.id.ivimage);
		btnconfirm = (Button) findViewById(R.id.btnconfirm);
		order_master_arr = new ArrayList<ordermaster_tab>();
		dbtemp = new RKRPavizhamSQLiteHelper(DistributorOrderSignature.this);
		// Hidden here; onResume makes it visible again in both of its branches.
		btnconfirm.setVisibility(View.INVISIBLE);
		AC_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		oe = new ArrayList<OrderEntry>();
		Sh_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");
		gp = new GPSTracker(DistributorOrderSignature.this);

		DBHelper = new RKRPavizhamSQLiteHelper(this);

		// One writable handle serves the upload task's queries and the deletes in onPostExecute,
		// which closes it at the end.
		db1 = DBHelper.getWritableDatabase();

		btnconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no image shown, the user is sent to CaptureSignature. This start has no
				// request code, so onActivityResult is not called for it, and the image is picked
				// up again by onResume.
				if (iv.getDrawable() == null) {
					Toast.makeText(DistributorOrderSignature.this,
							"Please get the Signature!!!", Toast.LENGTH_SHORT)
							.show();
					Intent i = new Intent(DistributorOrderSignature.this,
							CaptureSignature.class);
					startActivity(i);
				} else {

					RKRPavizhamSQLiteHelper dbs;
					dbs = new RKRPavizhamSQLiteHelper(
							DistributorOrderSignature.this);
					Double.parseDouble("0");
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DistributorOrderSignature.this);
					alert.setTitle("Message");
					alert.setCancelable(false);
					alert.setMessage("Do you want to confirm the order?");
					alert.setPositiveButton("Yes",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface di, int arg1) {
									LocationManager img = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

									// Saving and uploading both require GPS to be on. If it is
									// off, nothing is saved and only the settings prompt appears.
									boolean enabled = img
											.isProviderEnabled(LocationManager.GPS_PROVIDER);

									// Check if enabled and if not send user to
									// the GPS settings
									if (enabled) {

										// Offline path: the order is kept only in the local
										// tables, and the user returns to
										// DistributorStockistActivity with a cleared task stack,
										// so Back cannot reach this screen.
										if (!hasConnection()) {

											Toast toast = Toast
													.makeText(
															DistributorOrderSignature.this,
															"Please check your internet Connectivity..Data saved successfully",
															Toast.LENGTH_SHORT);
											toast.show();
											save();
											di.cancel();
											Intent i = new Intent(
													DistributorOrderSignature.this,
													DistributorStockistActivity.class);
											i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(i);
											return;
										} else {
											di.cancel();
											// save() must finish before uploadData(), because the
											// task reads the rows save() has just written for
											// Sh_id.
											save();
											uploadData();
										}

									} else {
										showGPSDisabledAlertToUser();
									}

								}

							});
					alert.setNegativeButton("No",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int arg1) {
									di.cancel();
								}
							});
					alert.show();
				}
			}
		});
		sign_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DistributorOrderSignature.this,
						CaptureSignature.class);
				// The result arrives in onActivityResult under SIGNATURE_ACTIVITY.
				startActivityForResult(i, SIGNATURE_ACTIVITY);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// The in-memory AddNewClientStat.orderentry_arrsig_stat list takes precedence; the stored
		// order entry for Sh_id is consulted only when that list is empty.
		btnconfirm.setVisibility(View.INVISIBLE);
		if (!AddNewClientStat.orderentry_arrsig_stat.isEmpty()) {
			btnconfirm.setVisibility(View.VISIBLE);
			// Only the first entry's path is used. If the file is missing, the ImageView keeps
			// whatever it showed before.
			File imgFile = new File(AddNewClientStat.orderentry_arrsig_stat
					.get(0).getSignature());
			Log.i("file path", String.valueOf(imgFile));
			if (imgFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath());
				iv.setImageBitmap(myBitmap);
			}
		} 
		else {
			dbm = new RKRPavizhamSQLiteHelper(DistributorOrderSignature.this);
			oe = dbm.getSignature(Sh_id);
			btnconfirm.setVisibility(View.VISIBLE);
			// When a master row exists, getSignature must return at least one entry, since index 0
			// is read without a size check. Both name and path must be non-null before the image
			// is loaded and f_signame is restored.
			isTrue = dbm.If_row_alreadyExistsinmaster(Sh_id);
			if (isTrue) {
				oe = dbm.getSignature(Sh_id);
				if (oe.get(0).getSignatureName() != null
						&& oe.get(0).getSignature() != null) {
					AddNewClientStat.f_signame = oe.get(0).getSignatureName();
					File imgFile = new File(oe.get(0).getSignature());
					Log.i("file path", String.valueOf(imgFile));
					if (imgFile.exists()) {
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
								.getAbsolutePath());
						iv.setImageBitmap(myBitmap);
					}
				}
			}
			else
			{
				// With no saved order for this shop, the image and signature name are cleared, so
				// a confirm tap leads to the capture screen.
				iv.setImageDrawable(null);
				AddNewClientStat.f_signame ="";
			}
		}

	}

	/**
	 * Runs the upload as an AsyncTask; onPreExecute shows the progress dialog on the UI thread
	 * before the background work starts.
	 */
	private void uploadData() {
		Labour_u task = new Labour_u();
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog window from leaking when the activity is destroyed
		// mid-upload. Labour_u stores its dialog in this field so it can be reached here.
		if ((pDialog != null) && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Uploads the shop's saved order. onPreExecute blocks the UI with a non-cancelable dialog,
	 * doInBackground builds the payload and calls SoapNetwork, and onPostExecute reports the
	 * result and navigates away.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pDialog;
		Context context;
		public static final int GET = 1;
		public static final int POST = 2;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DistributorOrderSignature.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			DistributorOrderSignature.this.pDialog = pDialog;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Cursor cursor_basic = null;
			try {
				Log.d("hai2", "hai");
				// Columns are read by position, so the table's column order must match: index 0 is
				// taken as ord_id, 3 the shop id, 5 added-by, 6 nature, 7 amount, 9 discount, 10
				// the signature file path and 11 the signature name.
				cursor_basic = db1.rawQuery(
						"SELECT * FROM ordermaster_tab where SH_id=" + Sh_id,
						null);

				if (cursor_basic.moveToFirst()) {
					do {
						ord_id = cursor_basic.getString(0);
						com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();

						main_tab.set_SH_id(cursor_basic.getString(3));
						main_tab.set_ord_addedby(cursor_basic.getString(5));
						main_tab.set_ord_nature(cursor_basic.getString(6));
						main_tab.set_ord_amount(cursor_basic.getString(7));
						main_tab.set_ord_discount(cursor_basic.getString(9));

						ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
						Signature_mob ic_tab = new Signature_mob();
						ic_tab.setsignature_name(cursor_basic.getString(11));
						// The signature image is sent inline as Base64 JPEG text. If decoding
						// fails, ConvertImage returns "0" instead.
						ic_tab.setsignature_file(ConvertImage(cursor_basic
								.getString(10)));
						si.add(ic_tab);
						main_tab.set_S(si);

						main_tab.set_AC_id(AC_id);
						Log.i("shid", cursor_basic.getString(3));

						ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
						// Transaction lines are matched on both the current order id and the shop
						// id. An order with no lines never calls set_Trans.
						Cursor cursor_trans = db1
								.rawQuery(
										"SELECT * FROM ordertrans_tab where ord_id="
												+ ord_id + " and sh_id=" + Sh_id,
										null);
						if (cursor_trans.moveToFirst()) {
							do {
								com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();

								trans_tab.set_pr_id(cursor_trans.getString(2));
								trans_tab
										.set_ot_qnty(cursor_trans.getString(3));
								trans_tab.set_ot_unitrate(cursor_trans
										.getString(6));
								trans_tab.set_ot_totalweight(cursor_trans
										.getString(7));
								trans_tab.set_ot_discountrate(cursor_trans
										.getString(4));
								trans_tab.set_ot_discountper(cursor_trans
										.getString(5));

								tt.add(trans_tab);
								// The same list is passed again on each row, so after the last
								// call main_tab holds the full list.
								main_tab.set_Trans(tt);
							} while (cursor_trans.moveToNext());
						}
						cursor_trans.close();

						// discount
						ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
						Cursor d_trans = db1
								.rawQuery(
										"SELECT * FROM Discount_mob where Ord_id="
												+ ord_id + " and Sh_id=" + Sh_id,
										null);
						if (d_trans.moveToFirst()) {
							do {
								com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();
								tab.setdiscount_id(d_trans.getString(1));
								tab.setdiscount_per(d_trans.getString(2));
								dm.add(tab);
								main_tab.set_D(dm);
							} while (d_trans.moveToNext());
						}
						d_trans.close();
						// Appends to a static list, which onPostExecute clears after every run
						// whatever the outcome.
						AddNewClientStat.ordermain_arr.add(main_tab);
					} while (cursor_basic.moveToNext());
				}
				// This loop has an empty body and ends at once, because the cursor is already past
				// its last row. The block after it therefore runs once, even when no master rows
				// were found.
				while (cursor_basic.moveToNext());{

					Log.d("hai4", "hai");
					SoapNetwork com = new SoapNetwork();

					// The reply string is kept in upload_reply for onPostExecute.
					upload_reply = com.uploadNewOrderdistr("insert_order");
					Log.d("result", upload_reply);

				}

			} catch (Exception e) {
				// On any failure the exception is logged and upload_reply keeps its earlier value.
				Log.e("upload", "Upload failed", e);
				return null;
			} finally {
				// The master cursor is closed here on both paths; the inner cursors are closed
				// inline after each use.
				if (cursor_basic != null) {
					cursor_basic.close();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// The static payload lists are emptied before the reply is checked, so a later run
			// rebuilds them from the stored rows.
			AddNewClientStat.ordermain_arr.clear();
			AddNewClientStat.ordertrans_arr.clear();
			AddNewClientStat.distorder_det_arr.clear();
			try {
				// Only the exact reply "1" counts as success. If the upload threw before setting
				// upload_reply, the unsuccessful dialog is shown.
				if ("1".equals(upload_reply)) {
					// On success only this shop's transaction and master rows are removed. After a
					// failed upload they stay for a later attempt.
					db1.execSQL("delete from ordertrans_tab where sh_id="
							+ Sh_id);
					db1.execSQL("delete from ordermaster_tab where SH_id="
							+ Sh_id);

					AlertDialog.Builder alert = new AlertDialog.Builder(
							DistributorOrderSignature.this);
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									di.cancel();

									Intent i = new Intent(
											DistributorOrderSignature.this,
											DistributorStockistActivity.class);
									// Calling finish() before startActivity takes this screen off
									// the back stack; both dialog buttons end on
									// DistributorStockistActivity.
									finish();
									startActivity(i);
								}
							});
					alert.show();

				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DistributorOrderSignature.this);
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									di.cancel();
									Intent i = new Intent(DistributorOrderSignature.this,DistributorStockistActivity.class);
									finish();
									startActivity(i);

								}
							});
					alert.show();
				}
			} 
			catch (Exception e) 
			{
				// If building or showing a dialog throws, the user is still moved on to
				// DistributorStockistActivity.
				Intent i = new Intent(DistributorOrderSignature.this,DistributorStockistActivity.class);
				finish();
				startActivity(i);
			}
			// Closes the handle opened in onCreate, after the deletes above have used it.
			db1.close();
		}
	}

	// Converts an image file to a Base64 encoded JPEG string

	public String ConvertImage(String file) {
		// Returns "0" when the file cannot be decoded or encoded, so callers get that value rather
		// than an exception.
		String convertedImage = "0";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 decodes at half width and height, so a 1200x800 signature becomes
			// 600x400, a quarter of the pixels. The JPEG is then written at quality 100.
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageAsBytes = baos.toByteArray();
			// Base64.DEFAULT inserts line breaks into the encoded text.
			convertedImage = Base64.encodeToString(imageAsBytes,
					Base64.DEFAULT);
			Log.i("File", file);

		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());

		}

		return convertedImage;
	}

	/**
	 * Only offers a jump to the system location settings. Nothing is saved here, so the user must
	 * tap confirm again after enabling GPS.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(
						"GPS is disabled in your device. Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Goto Settings Page To Enable GPS",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent callGPSSettingIntent = new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Checks Wi-Fi, then the active network, then mobile data, and returns true at the first one
	 * that reports connected; returns false if none does.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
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
	 * Writes the current order from AddNewClientStat into the local tables, replacing any earlier
	 * order kept for this shop.
	 */
	private void save() {
		// The in-memory entry lists are cleared first, including the signature list onResume
		// reads; the f_ fields are still read below.
		AddNewClientStat.orderentry_arr_stat.clear();
		AddNewClientStat.orderentry_arr_statOne.clear();
		AddNewClientStat.orderentry_arr_stattwo.clear();
		AddNewClientStat.orderentry_arr_statthree.clear();
		AddNewClientStat.orderentry_arr_statfour.clear();
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.Sh_name = "";

		// Order ids come from a counter in preferences: a stored 41 gives order 42 here, and 42 is
		// written back after the master insert. With no stored value, the first order is 1.
		int ord_id = getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getInt("ord_id", 0);
		String formattedDate2 = "";
		// The order date and the delivery date are both set to today in yyyy-MM-dd form.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calobj1 = Calendar.getInstance();
		formattedDate2 = dateFormat.format(calobj1.getTime());
		ord_id++;

		OrderConfirmDetails o_details;
		ordermaster_tab o1;
		OrderDetails et;
		o_details = new OrderConfirmDetails();

		o1 = new ordermaster_tab(DistributorOrderSignature.this);
		o1.setOrd_id("" + ord_id);
		o1.setOrd_no("" + ord_id);
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(Sh_id);
		o1.setIsNewClient("0");
		o1.setOrd_delv_date(formattedDate2);
		String uid = getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("uid", "0");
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
		o1.setTotQty(AddNewClientStat.tot_qty);

		// Latitude and longitude are refreshed only when GPSTracker can get a location; otherwise
		// the previous static values are stored.
		if (gp.canGetLocation()) {
			Double a = gp.getLatitude();
			Double b = gp.getLongitude();
			AddNewClientStat.lat = Double.toString(a);
			AddNewClientStat.lon = Double.toString(b);

		}
		o1.setLat(AddNewClientStat.lat);
		o1.setLon(AddNewClientStat.lon);

		// f_distributer must be non-null here, since equals is called on it.
		if (!AddNewClientStat.f_distributer.equals("0")) {
			o1.setDistributor(AddNewClientStat.f_distributer);
		} 
		else {
			o1.setDistributor("0");
		}
		
		o1.setMaxCredit(AddNewClientStat.f_maxcredit);
		o1.setSignature(AddNewClientStat.f_sig);
		o1.setSignatureName(AddNewClientStat.f_signame);

		// Net totals are stored only from the first summary entry, under the new order id.
		if (!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
			dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0)
					.getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0)
					.getsc_id(), String.valueOf(ord_id),
					AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(),
					AddNewClientStat.ordersum_arr_stat.get(0)
							.getNetGrandTotal(),
					AddNewClientStat.ordersum_arr_stat.get(0)
							.getNetQuantity());
		}
		

		// Keeps one order-entry row per shop: an existing row is deleted before the same insert
		// runs.
		if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
			dbtemp.deleteOrderEntry(Sh_id);
			dbtemp.insertOrderEntry(String.valueOf(ord_id),
					AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal,
					AddNewClientStat.f_scheme, AddNewClientStat.f_quantity,
					AddNewClientStat.f_additional, AddNewClientStat.f_special,
					AddNewClientStat.f_cash, AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
					AddNewClientStat.f_todate,
					AddNewClientStat.f_deliverymodeid,
					AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit,
					AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,
					AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id,
					AddNewClientStat.f_mobile, AddNewClientStat.f_email);
		} else {
			dbtemp.insertOrderEntry(String.valueOf(ord_id),
					AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal,
					AddNewClientStat.f_scheme, AddNewClientStat.f_quantity,
					AddNewClientStat.f_additional, AddNewClientStat.f_special,
					AddNewClientStat.f_cash, AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
					AddNewClientStat.f_todate,
					AddNewClientStat.f_deliverymodeid,
					AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit,
					AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,
					AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id,
					AddNewClientStat.f_mobile, AddNewClientStat.f_email);
		}

		// Discount ot ids are 1-based positions in order_confirm_arr, so the third discount gets
		// "3".
		for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
			Discount_mob ot1 = new Discount_mob(DistributorOrderSignature.this);
			ot1.setOt_id(Integer.toString(i + 1));

			ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i)
					.getdiscountpercentage());

			ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i)
					.getdiscountid());
			ot1.setSh_id(Sh_id);
			ot1.setOrd_id("" + ord_id);
			o1.getD().add(ot1);
		}

		// Each order line becomes a transaction row under the new order id, with Ot_id numbered
		// from 1 in list order. The shop id comes from each line rather than from Sh_id.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(
					DistributorOrderSignature.this);
			ot1.setOrd_id("" + ord_id);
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
			// To set current stock,requested qty
			ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i)
					.getCurrentStock());
			ot1.set_ot_requestedqty(AddNewClientStat.order_det_arr.get(i)
					.getRequestedQuantity());
			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());

			o1.getOt().add(ot1);

		}
		order_master_arr.add(o1);
		o1.open();
		Log.i("Call", "Insert ");
		Log.i("shid>>>", o1.getSH_id());
		// If this shop already has a master row, its master, transaction and discount rows are
		// deleted first. The insert below then replaces the earlier order instead of adding a
		// second one.
		isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
		if (isTrue) {
			o1.deleteRowwithshid(o1);
			ordertrans_tab o2 = new ordertrans_tab(
					DistributorOrderSignature.this);
			o2.setSh_id(o1.getSH_id());
			o2.open();
			o2.deletewithshid(o2);
			o2.close();

			Discount_mob mb = new Discount_mob(DistributorOrderSignature.this);
			mb.open();
			mb.deletewithshid(Sh_id);
			mb.close();

		}

		// Insert receives the master with the discount and transaction lists attached above.
		o1.Insert(o1);
		o1.close();

		// commit() writes synchronously, so the next save() reads the incremented counter.
		getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.edit().putInt("ord_id", ord_id).commit();

		et = new OrderDetails(DistributorOrderSignature.this);

		// Per-product rows are upserted by product id and sc_id: an existing pair is updated and
		// announced with a toast, otherwise a new row is inserted.
		for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
			OrderDetails o2 = new OrderDetails(DistributorOrderSignature.this);

			boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(),
					to_t.getSc_id());
			o2.open();
			Log.i("bool", String.valueOf(val));
			if (val) {
				o2.updateAll(to_t);
				Toast.makeText(DistributorOrderSignature.this,
						"Data Updated Successfully", Toast.LENGTH_LONG).show();
			} else {
				o2.Insert(to_t);
			}

			o2.close();
		}

		Sales_activity_mob s_mob;
		s_mob = new Sales_activity_mob(DistributorOrderSignature.this);
		s_mob.open();
		s_mob.setSH_id(Sh_id);
		s_mob.setSH_name("");
		// Marks the shop's sales activity as having an order.
		s_mob.setSa_isOrder("1");

		s_mob.Update_order_status_det(s_mob);

		s_mob.close();

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Only SIGNATURE_ACTIVITY results are handled; any other request code is ignored.
		switch (requestCode) {
		case SIGNATURE_ACTIVITY:
			if (resultCode == RESULT_OK) {
				// A RESULT_OK reply must carry extras with a "status" string, since both are read
				// without a null check. Only "done", ignoring case, shows the success toast.
				Bundle bundle = data.getExtras();
				if (data.getExtras() != null) {

					// The "data" extra is kept in bitmap; the image on screen comes from the
					// signature file that onResume loads.
					bitmap = (Bitmap) data.getExtras().get("data");

				}
				String status = bundle.getString("status");
				if (status.equalsIgnoreCase("done")) {
					Toast toast = Toast.makeText(DistributorOrderSignature.this,
							"Signature capture successful!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 105, 50);
					toast.show();
				}
			}
			break;

		}
	}
}
