/*
 * Shows and confirms the customer signature for a depot order, then uploads the order or keeps it
 * on the device. The order data comes from static fields of AddNewClientStat that earlier screens
 * fill in. onResume shows the signature image from the in-memory signature list or, failing that,
 * from the stored order entry for the current shop. The Labour_u task copies those static fields
 * into a model object, adds it to AddNewClientStat.ordermain_arr and calls SoapNetwork. A reply of
 * "1" deletes the shop's local order rows; any other reply lets save() write the order to the
 * local tables under the next number from the "ord_id" preference.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

/**
 * Fragment hosted by DepoConfirm. The back button casts the activity to that type, so any other
 * host would throw ClassCastException on that click.
 */
public class DpoSignatureFragment extends Fragment {

	Button sign_btn;
	ImageView iv;
	Button btnconfirm, back;

	ArrayList<ordermaster_tab> order_master_arr;
	/**
	 * dbm is created on each onResume that finds no in-memory signature; dbtemp is created once
	 * per view and is used by save() for the net values and order-entry rows.
	 */
	RKRPavizhamSQLiteHelper dbm, dbtemp;
	/**
	 * Scratch flag reused for two different existence checks: a stored order entry in onResume and
	 * an existing master row in save().
	 */
	boolean isTrue;
	ArrayList<OrderEntry> oe;

	/**
	 * Shop id read once in onCreateView from the entry of AddNewClientStat.basic_for_order at
	 * AddNewClientStat.pos; it keys every local delete and lookup in this fragment.
	 */
	String Sh_id;
	/**
	 * Shared by Labour_u and onDestroy; it is created lazily and reused across uploads, and is
	 * dismissed in onDestroy so it does not outlive the fragment.
	 */
	ProgressDialog pDialog;
	/**
	 * Server reply of the last upload; only the exact string "1" counts as success in
	 * onPostExecute.
	 */
	String upload_reply;
	RKRPavizhamSQLiteHelper DBHelper;
	GPSTracker gp;
	/**
	 * Writable database opened in onCreateView. The success path of the upload closes it, and
	 * onDestroyView closes it only if it is still open, so it is never closed twice.
	 */
	SQLiteDatabase db1;

	String shop_id;
	private String uniqueId;
	public int count = 1;

	View mView;
	LinearLayout mContent;
	Button mClear, mGetSign, mCancel;
	File mypath;
	public String current = null;
	
	/**
	 * Request code passed with the CaptureSignature launch and matched in onActivityResult.
	 */
	public static final int SIGNATURE_ACTIVITY = 1;
	private Bitmap mBitmap;
	/**
	 * ord_id is the next order number derived in doInBackground; AC_id comes from preferences with
	 * "0" when unset.
	 */
	String ord_id, AC_id;
	/**
	 * Set from the "data" extra of the signature result; the image view is filled from the saved
	 * file in onResume, not from this field.
	 */
	Bitmap bitmap;
	private EditText yourName;
	public static String tempDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_signature, container,
				false);
		// Bind the buttons and image view from fragment_signature before any listener uses them.
		sign_btn = (Button) view.findViewById(R.id.sign_btn);
		iv = (ImageView) view.findViewById(R.id.ivimage);
		btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
		back = (Button) view.findViewById(R.id.btnBack);
		order_master_arr = new ArrayList<ordermaster_tab>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		// Kept hidden until onResume decides what to show; both branches of onResume make it
		// visible again.
		btnconfirm.setVisibility(View.INVISIBLE);
		{
			SharedPreferences pref3 = getActivity().getSharedPreferences(
					"com.welvera.pavizham", Context.MODE_PRIVATE);
			// Falls back to "0" when the preference was never written; the value is sent with the
			// uploaded order.
			AC_id = pref3.getString("AC_id", "0");
		}
		oe = new ArrayList<OrderEntry>();
		// Throws if AddNewClientStat.pos is not a valid index into basic_for_order, so earlier
		// screens must have selected a shop.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		gp = new GPSTracker(getActivity());
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db1 = DBHelper.getWritableDatabase();

		 // Steps the host DepoConfirm back; the arguments 4 and true are passed through unchanged
		 // to setPreviousItem.
		 back.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				 ((DepoConfirm) getActivity()).setPreviousItem(4, true);
			}
		});
			
		 
		btnconfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A missing drawable means no signature is shown yet, so the user is sent to
				// capture one instead of moving on.
				if (iv.getDrawable() == null) {
					Toast.makeText(getActivity(), "Please get the Signature!!!",
							Toast.LENGTH_SHORT).show();
					// Started without a request code, so no result from this launch comes back to
					// onActivityResult.
					startActivity(new Intent(getActivity(),
							CaptureSignature.class));
				} else {
					Intent i = new Intent(getActivity(), DepoOrderSmmary.class);
					// CLEAR_TOP drops activities above an existing DepoOrderSmmary instead of
					// stacking a second copy.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});

		sign_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(getActivity(), CaptureSignature.class);
				// Launched through the activity, so the host activity receives the result. This
				// fragment's onActivityResult runs only if the activity passes it on.
				getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
			}

		});
		return view;

	}
	

	@Override
	public void onResume() {
		super.onResume();

		// Hide first so that a failure while loading the image leaves the button hidden.
		btnconfirm.setVisibility(View.INVISIBLE);
		// The in-memory signature list, filled during the current order, takes precedence over
		// anything stored in the database.
		if (!AddNewClientStat.orderentry_arrsig_stat.isEmpty()) {
			btnconfirm.setVisibility(View.VISIBLE);
			File imgFile = new File(
					AddNewClientStat.orderentry_arrsig_stat.get(0)
							.getSignature());

			Log.i("file path", String.valueOf(imgFile));
			// A missing file leaves the image view as it was, with the confirm button still shown.
			if (imgFile.exists()) {

				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath());
				iv.setImageBitmap(myBitmap);
			}
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// Loaded before the existence check as well; the list is loaded again inside the true
			// branch.
			oe = dbm.getOrderEntry(Sh_id);
			btnconfirm.setVisibility(View.VISIBLE);
			// get(0) below is reached only when this check is true, so it relies on the check
			// matching at least one row from getOrderEntry.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				// The stored signer name is copied into the static field so the upload and save()
				// send it with the order.
				AddNewClientStat.f_signame = oe.get(0).getSignatureName();
				File imgFile = new File(oe.get(0).getSignature());

				Log.i("file path", String.valueOf(imgFile));
				if (imgFile.exists()) {

					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
							.getAbsolutePath());
					iv.setImageBitmap(myBitmap);
				}
			} else {
				// No signature anywhere: clearing the image makes the confirm button redirect to
				// signature capture, and the signer name is reset.
				iv.setImageDrawable(null);
				AddNewClientStat.f_signame = "";
			}
		}
	}

	/**
	 * Runs the upload on a background thread through Labour_u; the dialog and the result handling
	 * run on the UI thread.
	 */
	private void uploadData() {
		Labour_u task = new Labour_u();
		task.execute();
	}

	@Override
	public void onDestroyView() {
		// The isOpen check matters because a successful upload has already closed db1.
		if (db1 != null && db1.isOpen()) {
			db1.close();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Returns the image at path file as Base64 JPEG text, or "0" if anything fails. A missing or
	 * unreadable file makes decodeFile return null, the compress call then throws, and the catch
	 * keeps "0".
	 */
	public String ConvertImage(String file) {
		String convertedImage = "0";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and height, so an 800x600 image becomes 400x300, a quarter of
			// the pixels.
			options.inSampleSize = 2;
			
	        options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			// Quality 10 of 100 keeps the payload small at the cost of image detail.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
			byte[] b = baos.toByteArray();
			// Base64.DEFAULT inserts line breaks into the output text.
			convertedImage = Base64.encodeToString(b, Base64.DEFAULT);
			Log.i("File", file);

		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}

		return convertedImage;
	}

	/**
	 * Non-cancelable dialog offering the system location settings; Cancel only closes it.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setMessage(
						"GPS is disabled in your device. Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Goto Settings Page To Enable GPS",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent callGPSSettingIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
	 * Returns true as soon as Wi-Fi, then the active network, then mobile data reports connected;
	 * false is returned only when all three checks fail.
	 */
	public boolean hasConnection() {

		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobile = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					Log.d("CON", "Mobile");
				} else {
					return connected;
				}
			}
		}
		return true;
	}

	/**
	 * Background upload of the current order. onPreExecute shows the progress dialog,
	 * doInBackground builds and sends the order, and onPostExecute clears state and either
	 * confirms or saves locally.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {

		public static final int GET = 1;
		public static final int POST = 2;

		Context context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reusing an existing dialog avoids stacking a new one on each run.
			if (pDialog == null) {

				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
			}
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
				{
					Log.d("hai2", "hai");

					// The stored counter is only read here. save() is the only place that writes
					// it, so ord_id equals the number save() will use for the same order.
					int ord = getActivity().getSharedPreferences(
							"com.welvera.pavizham", Context.MODE_PRIVATE)
							.getInt("ord_id", 0);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					dateFormat.format(cal.getTime());
					// Next order number: a stored value of 41 gives 42, and a missing value gives
					// 1.
					ord = ord + 1;
					ord_id = String.valueOf(ord);

					SharedPreferences pref = getActivity()
							.getSharedPreferences("com.welvera.pavizham",
									Context.MODE_PRIVATE);

					// User id recorded as the order's creator, "0" when unset.
					String uid = pref.getString("uid", "0");
					
					com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();

					main_tab.set_SH_id(AddNewClientStat.basic_for_order
							.get(AddNewClientStat.pos).getSH_id());
					main_tab.set_ord_addedby(uid);
					// Order nature "11" is also what save() stores, so the uploaded and local
					// copies agree.
					main_tab.set_ord_nature("11");
					main_tab.set_ord_amount(AddNewClientStat.ord_amount);
					main_tab.set_ord_discount("0");
					main_tab.setremarks(AddNewClientStat.f_remarks);
					main_tab.setmobile(AddNewClientStat.f_mobile);
					main_tab.setemail(AddNewClientStat.f_email);
					main_tab.setgrandtotal(AddNewClientStat.f_grandtot);
					main_tab.settotaldiscount(AddNewClientStat.f_totaldiscount);
					main_tab.setdiscountinRs(AddNewClientStat.f_discountinrs);
					main_tab.setfromdate(AddNewClientStat.f_fromdate);
					main_tab.settodate(AddNewClientStat.f_todate);
					main_tab.setpaymentmode(AddNewClientStat.f_paymentmode);
					main_tab.settinno(AddNewClientStat.f_tinno);
					main_tab.setifnotin(AddNewClientStat.f_ifnotin);

					main_tab.setseasonalD(AddNewClientStat.f_seasonal);
					main_tab.setschemeD(AddNewClientStat.f_scheme);
					main_tab.setquantityD(AddNewClientStat.f_quantity);
					main_tab.setadditionalD(AddNewClientStat.f_additional);
					main_tab.setspecialD(AddNewClientStat.f_special);
					main_tab.setcashD(AddNewClientStat.f_cash);
					main_tab.setTotQty(AddNewClientStat.tot_qty);

					// When no fix is available, the latitude and longitude from an earlier order
					// stay in the static fields and are sent instead.
					if (gp.canGetLocation()) {
						Double latitude = gp.getLatitude();
						Double longitude = gp.getLongitude();
						AddNewClientStat.lat = Double.toString(latitude);
						AddNewClientStat.lon = Double.toString(longitude);
					}
					
					main_tab.setLat(AddNewClientStat.lat);
					main_tab.setLon(AddNewClientStat.lon);
					ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
					Signature_mob ic_tab = new Signature_mob();
					ic_tab.setsignature_name(AddNewClientStat.f_signame);
					// Signature image file path converted to Base64; a failure sends "0" instead
					// of image data.
					ic_tab.setsignature_file(ConvertImage(AddNewClientStat.f_sig));
					si.add(ic_tab);
					main_tab.set_S(si);
					ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
					Declaration_mob Dc_tab = new Declaration_mob();
					// The path in f_ifnotin is also converted as the declaration image, while the
					// raw value is sent as ifnotin above.
					Dc_tab.setdeclaration_file(ConvertImage(AddNewClientStat.f_ifnotin));
					Di.add(Dc_tab);
					main_tab.set_Declaration(Di);
					
					// equals is called on f_distributer, so it must not be null; both branches end
					// with the same value.
					if (!AddNewClientStat.f_distributer.equals("0")) {
						main_tab.setDistributor(AddNewClientStat.f_distributer);
					} else {
						main_tab.setDistributor("0");
					}
					main_tab.setMaxCredit(AddNewClientStat.f_maxcredit);
					main_tab.set_AC_id(AC_id);
					ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
					// One transaction row per line in order_det_arr, with discount and requested
					// quantity fixed at "0". set_Trans is called with the same list each pass, so
					// with no lines it is never called.
					for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
						com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();
						trans_tab.set_pr_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
						trans_tab.set_ot_qnty(AddNewClientStat.order_det_arr.get(i).getQuantity());
						trans_tab.set_ot_unitrate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
						trans_tab.set_ot_totalweight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
						trans_tab.set_ot_discountrate("0");
						trans_tab.set_ot_discountper("0");
						trans_tab.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock());
						trans_tab.set_ot_requestedqty("0");
						tt.add(trans_tab);

						main_tab.set_Trans(tt);
					}
					ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
					// One discount entry per row of order_confirm_arr; as with the lines, set_D is
					// only called when there is at least one row.
					for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
						com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();
						
						tab.setdiscount_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
						tab.setdiscount_per(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
						dm.add(tab);

						main_tab.set_D(dm);

					}

					// The order reaches SoapNetwork only through this static list, since
					// uploadNewOrder is given just the method name.
					AddNewClientStat.ordermain_arr.add(main_tab);
					Log.d("hai4", "hai");
					SoapNetwork com = new SoapNetwork();
					upload_reply = com.uploadNewOrder("insert_order");
					Log.d("result", upload_reply);
					
				}

			} catch (Exception e) {
				// Any failure while building or sending is logged and swallowed, so onPostExecute
				// still runs with whatever upload_reply holds.
				Log.e("Labour_u", "Upload failed", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before any result dialog so the two never overlap.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// ordermain_arr and ordertrans_arr are cleared whatever the result; after a failed
			// upload order_det_arr is kept until save() has read it along with the remaining
			// static fields.
			AddNewClientStat.ordermain_arr.clear();
			AddNewClientStat.ordertrans_arr.clear();

			// On success the order lines are no longer needed; on failure they are kept for
			// save().
			if ("1".equals(upload_reply)) {
				AddNewClientStat.order_det_arr.clear();
			}
			try {
				// If the upload threw before upload_reply was assigned, upload_reply is null here and the
				// failure dialog is shown, so the order is saved locally.
				if ("1".equals(upload_reply)) {
					AddNewClientStat.orderentry_arr_stat.clear();
					AddNewClientStat.orderentry_arr_statOne.clear();
					AddNewClientStat.orderentry_arr_stattwo.clear();
					AddNewClientStat.orderentry_arr_statthree.clear();
					AddNewClientStat.orderentry_arr_statfour.clear();
					AddNewClientStat.orderentry_arrsig_stat.clear();
					AddNewClientStat.Sh_name = "";
					AddNewClientStat.lat = "";
					AddNewClientStat.lon = "";
					AddNewClientStat.tot_qty = "";
					AddNewClientStat.f_signame = "";
					// Success removes every locally stored copy of this shop's order, from the
					// transaction, master, entry and discount tables, so it is not kept for a
					// later upload.
					db1.execSQL("delete from ordertrans_tab where sh_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from ordermaster_tab where SH_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from Discount_mob where Sh_id=?",
							new Object[] { Sh_id });
					// Closed here; onDestroyView checks isOpen so it does not close it a second
					// time.
					db1.close();

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									di.cancel();
									// Starts a new RetailerShop and finishes this activity once
									// the user acknowledges the success message.
									Intent i = new Intent(getActivity(),
											RetailerShop.class);
									startActivity(i);
									getActivity().finish();
								}
							});
					alert.show();

				} else {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di,
										int arg1) {
									// save() reads order_det_arr and the other static fields, so
									// the lines are cleared only after it returns.
									save();
									AddNewClientStat.order_det_arr.clear();

									di.cancel();
									getActivity().finish();
									Intent i = new Intent(getActivity(),
											RetailerShop.class);
									// NEW_TASK with CLEAR_TASK starts RetailerShop as the only
									// activity of a fresh task, removing the order screens.
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);

								}
							});
					alert.show();

				}

			} catch (Exception e) {
				// Any exception while reporting the result drops the order lines and goes back to
				// the route client list in a fresh task.
				AddNewClientStat.order_det_arr.clear();
				Intent i = new Intent(getActivity(), OrderRouteClients.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);

				getActivity().finish();
				startActivity(i);
			}
		}
	}

	/**
	 * Stores the current order in the local tables under the next order number, replacing any
	 * earlier order for the same shop, and advances the "ord_id" counter. The upload failure
	 * dialog calls it.
	 */
	private void save() {
		// The in-memory entry lists are cleared first; the rest of the method reads only the f_
		// fields, order_det_arr, order_confirm_arr and ordersum_arr_stat.
		AddNewClientStat.orderentry_arr_stat.clear();
		AddNewClientStat.orderentry_arr_statOne.clear();
		AddNewClientStat.orderentry_arr_stattwo.clear();
		AddNewClientStat.orderentry_arr_statthree.clear();
		AddNewClientStat.orderentry_arr_statfour.clear();
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.Sh_name = "";
		int ord = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getInt("ord_id", 0);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// get current date time with Calendar()
		Calendar cal = Calendar.getInstance();
		// One yyyy-MM-dd date, e.g. 2024-03-05, is used for both the order date and the delivery
		// date.
		String formattedDate2 = dateFormat.format(cal.getTime());

		ord = ord + 1;
		OrderConfirmDetails od = new OrderConfirmDetails();

		ordermaster_tab o1 = new ordermaster_tab(getActivity());

		// Order id and order number are the same value, e.g. 42 when the stored counter is 41.
		o1.setOrd_id("" + ord);
		o1.setOrd_no("" + ord);
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id());
		o1.setIsNewClient("0");
		o1.setOrd_delv_date(formattedDate2);
		SharedPreferences pref = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		String uid = pref.getString("uid", "0");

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
		
		o1.setTotQty(AddNewClientStat.tot_qty);

		// Get Location
		if (gp.canGetLocation()) {
			Double latitude = gp.getLatitude();
			Double longitude = gp.getLongitude();
			AddNewClientStat.lat = Double.toString(latitude);
			AddNewClientStat.lon = Double.toString(longitude);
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

		// Only the first summary row is stored, tagged with this order number.
		if (!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
			dbtemp.insertnetvalues(
					AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(),
					AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), ""
							+ ord, AddNewClientStat.ordersum_arr_stat.get(0)
							.getNetTotal(), AddNewClientStat.ordersum_arr_stat
							.get(0).getNetGrandTotal(),
					AddNewClientStat.ordersum_arr_stat.get(0)
							.getNetQuantity());
		}

		// An existing order entry for the shop is deleted before inserting, so each shop keeps one
		// entry; both branches insert the same values.
		if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
			dbtemp.deleteOrderEntry(Sh_id);
			dbtemp.insertOrderEntry(""+ ord, AddNewClientStat.f_remarks,
					AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
					AddNewClientStat.f_quantity, AddNewClientStat.f_additional,
					AddNewClientStat.f_special, AddNewClientStat.f_cash,
					AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
					AddNewClientStat.f_todate,AddNewClientStat.f_deliverymodeid,AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode,AddNewClientStat.f_maxcredit,
					AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,
					AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id,
					AddNewClientStat.f_mobile, AddNewClientStat.f_email);
		} else{
			dbtemp.insertOrderEntry(""+ord, AddNewClientStat.f_remarks,
					AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
					AddNewClientStat.f_quantity, AddNewClientStat.f_additional,
					AddNewClientStat.f_special, AddNewClientStat.f_cash,
					AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
					AddNewClientStat.f_todate,AddNewClientStat.f_deliverymodeid,AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode,AddNewClientStat.f_maxcredit,
					AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,
					AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id,
					AddNewClientStat.f_mobile, AddNewClientStat.f_email);
		}
		
		// Discount rows get sequence ids starting at 1, e.g. 1, 2, 3 for three rows, and carry the
		// shop and order ids.
		for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
			Discount_mob ot1 = new Discount_mob(getActivity());
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
			ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
			ot1.setSh_id(Sh_id);
			ot1.setOrd_id("" + ord);
			o1.getD().add(ot1);

		}
			// Transaction rows are numbered from 1 in the same way, one per order line, with
			// requested quantity fixed at "0".
			for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

			ordertrans_tab ot1 = new ordertrans_tab(getActivity());

			ot1.setOrd_id("" + ord);
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());

			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());

			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
			
			ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			
			ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock());
			
			ot1.set_ot_requestedqty("0");
			
			ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());
			
			o1.getOt().add(ot1);

		}
		
		order_master_arr.add(o1);

		// The master table object must be opened before the existence check, deletes and insert
		// below, and closed after them.
		o1.open();

		Log.i("Call", "Insert ");

		Log.i("shid>>>", o1.getSH_id());
		// If the shop already has a stored order, its master, transaction and discount rows are
		// deleted first so the insert replaces that order.
		isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
		if (isTrue) {
			o1.deleteRowwithshid(o1);
			ordertrans_tab o2 = new ordertrans_tab(getActivity());
			o2.setSh_id(o1.getSH_id());
			o2.open();
			o2.deletewithshid(o2);
			o2.close();

            Discount_mob mb = new Discount_mob(getActivity());
            mb.open();
            mb.deletewithshid(Sh_id);
            mb.close();

		}

		// Inserts the master row together with the transaction and discount rows collected on o1.
		o1.Insert(o1);
		
		o1.close();
		// commit writes the counter synchronously, so the next order starts from this number plus
		// one.
		getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).edit().putInt("ord_id", ord).commit();

		OrderDetails to_t = new OrderDetails(getActivity());
		for (OrderDetails to_ti : AddNewClientStat.order_det_arr) {
			
			OrderDetails o2 = new OrderDetails(getActivity());
			

			// An existing line for the same product id and sc id is updated, otherwise a new line
			// is inserted; each update shows its own toast.
			boolean v = o2.If_PR_ID_alreadyExists(to_ti.getPr_id(),to_ti.getSc_id());
			o2.open();
			Log.i("bool", String.valueOf(v));
			if (v) {
				o2.updateAll(to_ti);
				Toast.makeText(getActivity(), "Data Updated Successfully",
						Toast.LENGTH_LONG).show();
			} else {

				o2.Insert(to_ti);
			}
			o2.close();
		}

		Sales_activity_mob s_mob = new Sales_activity_mob(getActivity());
		s_mob.open();
		

		s_mob.setSH_id(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		
		// Marks the current shop's sales activity as having an order.
		s_mob.setSa_isOrder("1");
		s_mob.Update_order_status_det(s_mob);

		s_mob.close();
		

	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only SIGNATURE_ACTIVITY with RESULT_OK is handled; other codes and cancellations are
		// ignored.
		switch (requestCode) {
		case SIGNATURE_ACTIVITY:
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				if (data.getExtras() != null) {

					// Keeps any thumbnail bitmap returned under the "data" key.
					bitmap = (Bitmap) data.getExtras().get("data");

				}
				String status = bundle.getString("status");
				// The status check is case-insensitive, so "DONE" also shows the success toast.
				if (status.equalsIgnoreCase("done")) {
					Toast toast = Toast.makeText(getActivity(),
							"Signature capture successful!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 105, 50);
					toast.show();
				}
			}
			break;
		}
	}
}
