/*
 * Shows the signature captured for the order of the currently selected shop, and lets the user
 * capture a new one or continue to the order summary. All order data comes from static fields of
 * AddNewClientStat, which other screens fill in. The shared preferences file
 * "com.welvera.pavizham" supplies the user id and account id, and holds the last order number.
 * Labour_u reads the statics into a model, hands it to SoapNetwork through a static list, and uses
 * the reply to decide whether to clear the shop's local rows. save() writes the same order to
 * local tables instead, and it is the only code here that stores the incremented order number back
 * to preferences.
 */
package com.welvera.lightmob.fragments;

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
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.dorex.gps_finder.GPSTracker;
import com.welvera.lightmob.CaptureSignature;
import com.welvera.lightmob.OrderRouteClients;
import com.welvera.lightmob.PurchaseConfirm;
import com.welvera.lightmob.PurchaseOrderSummary;
import com.welvera.lightmob.R;
import com.welvera.lightmob.ShopDetailsOrder;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.Declaration_mob;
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

public class PurchaseSignatureFragment extends Fragment {
	/**
	 * dbm is created in onResume for order-entry lookups, and dbtemp is created in onCreateView
	 * for the writes done by save().
	 */
	RKRPavizhamSQLiteHelper dbm, dbtemp;
	Button sign_btn, btnconfirm, back;
	/**
	 * This writable database is opened once in onCreateView. On a successful upload it is used for
	 * the deletes and then closed, and onDestroyView closes it only if it is still open.
	 */
	SQLiteDatabase db1;
	/**
	 * Written by doInBackground and read by onPostExecute; it holds null when the build or the
	 * send threw.
	 */
	String upload_reply;
	ImageView iv;
	ArrayList<OrderEntry> oe;
	/**
	 * Reused flag: onResume stores the saved-entry check in it, and save() stores the shop-id
	 * check.
	 */
	boolean isTrue;
	/**
	 * Shop id of the selected shop, taken once in onCreateView; it is the key for every local
	 * lookup and delete in this fragment.
	 */
	String Sh_id;
	public int count = 1;
	/**
	 * Created the first time onPreExecute runs and reused after that; onDestroy dismisses it and
	 * sets it to null.
	 */
	ProgressDialog pDialog;
	String shop_id;
	/**
	 * ord_id is set by the upload task to the stored order number plus one, as a string.
	 */
	String AC_id, ord_id;
	RKRPavizhamSQLiteHelper DBHelper;
	private String uniqueId;
	private Bitmap mBitmap;
	Button mCancel, mClear, mGetSign;
	LinearLayout mContent;
	View mView;

	ArrayList<ordermaster_tab> order_master_arr;
	private EditText yourName;
	GPSTracker gp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_signature, container,
				false);

		sign_btn = (Button) view.findViewById(R.id.sign_btn);
		iv = (ImageView) view.findViewById(R.id.ivimage);
		btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
		back = (Button) view.findViewById(R.id.btnBack);
		order_master_arr = new ArrayList<ordermaster_tab>();
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		// Hidden until onResume decides what to show.
		btnconfirm.setVisibility(View.INVISIBLE);
		SharedPreferences shared = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		// Falls back to "0" when no account id is stored; the value is sent as the order's AC_id.
		AC_id = shared.getString("AC_id", "0");
		oe = new ArrayList<OrderEntry>();
		// AddNewClientStat.pos must index basic_for_order, otherwise get throws before the view is
		// returned.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		// The location source is shared by the upload task and save().
		gp = new GPSTracker(getActivity());
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db1 = DBHelper.getWritableDatabase();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((PurchaseConfirm) getActivity()).setPreviousItem(4, true);

			}
		});

		btnconfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null drawable means onResume loaded no signature image, so the user is sent to
				// capture one instead of going on to the summary.
				if (iv.getDrawable() == null) {
					Toast.makeText(getActivity(), "Please get the Signature!!!",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), CaptureSignature.class));

				} else {
					Intent i = new Intent(getActivity(), PurchaseOrderSummary.class);
					// If the summary activity is already in the back stack, CLEAR_TOP removes the
					// activities above it and brings it to the front rather than stacking a new
					// copy.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}

			}
		});

		sign_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), CaptureSignature.class);
				// Started through the activity with request code SIGNATURE_ACTIVITY (1).
				getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
			}
		});
		return view;

	}

	public static String tempDir;
	public String current = null;
	/**
	 * Set by onActivityResult from the "data" extra of the capture result.
	 */
	Bitmap bitmap;
	File mypath;

	@Override
	public void onResume() {
		super.onResume();
		// Both branches below make the button visible again, so confirm stays usable and its click
		// decides by whether the image view holds a drawable.
		btnconfirm.setVisibility(View.INVISIBLE);

		// In-memory signature entries take priority over the database, and the first entry's
		// getSignature value is used as a file path.
		if (!AddNewClientStat.orderentry_arrsig_stat.isEmpty()) {
			btnconfirm.setVisibility(View.VISIBLE);
			File imgFile = new File(
					AddNewClientStat.orderentry_arrsig_stat.get(0)
							.getSignature());
			Log.i("file path", imgFile + "");
			// The image is decoded only when the file exists; otherwise the image view keeps
			// whatever drawable it already had.
			if (imgFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath());
				iv.setImageBitmap(myBitmap);
			}
        }else {
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            btnconfirm.setVisibility(View.VISIBLE);
            // When a saved entry exists for this shop, the first row supplies both the signature
            // name, which is copied to f_signame so the upload sends it, and the image path.
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            if (isTrue) {
                oe = dbm.getOrderEntry(Sh_id);
                AddNewClientStat.f_signame = oe.get(0).getSignatureName();
                File imgFile = new File(oe.get(0).getSignature());
                Log.i("file path", imgFile + "");
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                            .getAbsolutePath());
                    iv.setImageBitmap(myBitmap);
                }
            } else {
                // With no drawable, a confirm click goes to the capture screen.
                iv.setImageDrawable(null);
            }
        }

	}

	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int SIGNATURE_ACTIVITY = 1;

	private void uploadData() {
		// An AsyncTask instance can run only once, so a new task is built for each upload.
		Labour_u task2 = new Labour_u();
		task2.execute();
	}

	/**
	 * Shows a blocking dialog, builds and sends the order in the background, then on the UI thread
	 * clears the order statics and routes the user according to the reply.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {
		public static final int GET = 1;
		public static final int POST = 2;
		Context context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built only once per fragment and is not cancelable, so the user cannot
			// dismiss it while the upload runs.
			if (pDialog == null) {
				pDialog = new ProgressDialog(
						getActivity());
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);

			}
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				ArrayList<String> tlist = new ArrayList<String>();
				ArrayList<String> ord_desc = new ArrayList<String>();

				Log.d("hai2", "hai");

				// The next order number is the stored value plus one, with 0 when nothing is
				// stored; for example, a stored 41 gives order 42. This task does not write it
				// back.
				int ord_id = (getActivity().getSharedPreferences(
						"com.welvera.pavizham", Context.MODE_PRIVATE)).getInt(
						"ord_id", 0);

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

				Calendar cal = Calendar.getInstance();
				String f_date = dateFormat.format(cal.getTime());
				ord_id = ord_id + 1;

				// The qualified this is needed because the local int ord_id shadows the String
				// field.
				PurchaseSignatureFragment.this.ord_id = String.valueOf(ord_id);
				 SharedPreferences shared = getActivity().getSharedPreferences(
		  				  "com.welvera.pavizham", Context.MODE_PRIVATE);
				String LG_id = shared.getString("uid", "0");
				// Uses the fully qualified model type, because the imported ordermaster_tab is a
				// different class, and that one is used by save().
				com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();

				main_tab.set_SH_id(AddNewClientStat.basic_for_order
						.get(AddNewClientStat.pos).
						getSH_id());
				main_tab.set_ord_addedby(LG_id);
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

				// TOT QTY
				main_tab.setseasonalD(AddNewClientStat.f_seasonal);
				main_tab.setschemeD(AddNewClientStat.f_scheme);
				main_tab.setquantityD(AddNewClientStat.f_quantity);
				main_tab.setadditionalD(AddNewClientStat.f_additional);
				main_tab.setspecialD(AddNewClientStat.f_special);
				main_tab.setcashD(AddNewClientStat.f_cash);
				main_tab.setTotQty(AddNewClientStat.tot_qty);

				// The location is refreshed only when it is available; otherwise the lat/lon
				// statics are sent as they are, which is empty after a successful upload has reset
				// them.
				if (gp.canGetLocation() == true) {
					Double a = gp.getLatitude();
					Double b = gp.getLongitude();

					AddNewClientStat.lat = Double.toString(a);
					AddNewClientStat.lon = Double.toString(b);

				}
				main_tab.setLat(AddNewClientStat.lat);
				main_tab.setLon(AddNewClientStat.lon);

				ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
				Signature_mob ic_tab = new Signature_mob();

				ic_tab.setsignature_name(AddNewClientStat.f_signame);
				// ConvertImage returns "0" when the file can't be decoded, so the signature field
				// then carries "0" instead of image data.
				String byte_stream1 = ConvertImage(AddNewClientStat.f_sig);
				ic_tab.setsignature_file(byte_stream1);
				si.add(ic_tab);
				main_tab.set_S(si);

				ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
				Declaration_mob Dc_tab = new Declaration_mob();
				String byte_stream = ConvertImage(AddNewClientStat.f_ifnotin);
				Dc_tab.setdeclaration_file(byte_stream);
				Di.add(Dc_tab);
				main_tab.set_Declaration(Di);

				// f_distributer must not be null: equals on null throws, and the catch below turns
				// that into a null reply.
				if (!AddNewClientStat.f_distributer.equals("0")) {
					main_tab.setDistributor(AddNewClientStat.f_distributer);
				}else {
					main_tab.setDistributor("0");
				}

				main_tab.setMaxCredit(AddNewClientStat.f_maxcredit);

				main_tab.set_AC_id(AC_id);

				ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
				// Each order line becomes one trans entry. set_Trans receives the same list on
				// every pass, so it ends up holding all the lines; with no lines it is never
				// called.
				for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

					com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();

					trans_tab.set_pr_id(AddNewClientStat.order_det_arr.get(i)
							.getPr_id());
					trans_tab.set_ot_qnty(AddNewClientStat.order_det_arr.get(i)
							.getQuantity());
					trans_tab
							.set_ot_unitrate(AddNewClientStat.order_det_arr
									.get(i).getUnit_rate());
					trans_tab.set_ot_totalweight(AddNewClientStat.order_det_arr
							.get(i).getTot_weight());
					// Line-level discounts are sent as "0"; the order's discounts go in the
					// Discount_mob list built next.
					trans_tab.set_ot_discountrate("0");
					trans_tab.set_ot_discountper("0");
					
					trans_tab.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock());
					trans_tab.set_ot_requestedqty(AddNewClientStat.order_det_arr.get(i).getRequestedQuantity());

					tt.add(trans_tab);
					main_tab.set_Trans(tt);
				}

				ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
				// One discount entry is added per confirmed discount, with the same pattern of
				// setting the list inside the loop.
				for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
					com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();

					tab.setdiscount_id(AddNewClientStat.order_confirm_arr
							.get(i).getdiscountid());
					tab.setdiscount_per(AddNewClientStat.order_confirm_arr.get(
							i).getdiscountpercentage());

					dm.add(tab);
					main_tab.set_D(dm);

				}

				// The order reaches the network layer only through this static list, since
				// uploadNewOrder is given just the operation name.
				AddNewClientStat.ordermain_arr.add(main_tab);

				Log.d("hai4", "hai");
				SoapNetwork com = new SoapNetwork();
				// The reply is compared with "1" in onPostExecute.
				upload_reply = com.uploadNewOrder("insert_order");
				Log.d("result", upload_reply);

			} catch (Exception e) {
				// Any failure while building or sending ends up as a null reply.
				Log.e("Exception", "Upload not completed: " + e.getLocalizedMessage(), e);
				upload_reply = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog may already be gone if onDestroy ran, hence the checks.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// These lists are cleared whatever the outcome, so after a failed upload the order
			// lines must be entered again before another send.
			AddNewClientStat.ordermain_arr.clear();
			AddNewClientStat.ordertrans_arr.clear();
			
			AddNewClientStat.order_det_arr.clear();

			try {
				// If the upload threw, upload_reply is null; a null here throws and lands in the catch
				// below.
				if (upload_reply.equals("1")) {
					
					// A reply of "1" clears the order-entry statics, deletes this shop's rows from
					// the four local tables, and then closes db1.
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
					
					db1.execSQL("delete from ordertrans_tab where sh_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from ordermaster_tab where SH_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?",
							new Object[] { Sh_id });
					db1.execSQL("delete from Discount_mob where Sh_id=?",
							new Object[] { Sh_id });

					// db1 is not reopened after this; onDestroyView's isOpen check keeps it from
					// being closed twice.
					db1.close();

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface di, int arg1) {
									di.cancel();
									// OK opens the shop details screen and finishes the host
									// activity.
									Intent i = new Intent(getActivity(),
											ShopDetailsOrder.class);
									startActivity(i);
									getActivity().finish();

								}
							});
					alert.show();

				} else {
					// Any other reply leaves the local rows in place, so the order stays stored on
					// the device.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface di, int arg1) {
									di.cancel();
									getActivity().finish();

									Intent i = new Intent(getActivity(),
											ShopDetailsOrder.class);
									startActivity(i);

								}
							});
					alert.show();

				}
			} catch (Exception e) {
				// A null reply lands here, as does any failure while showing the dialogs. The user
				// is restarted at OrderRouteClients in a new task with the old task cleared.
				Intent i = new Intent(getActivity(), OrderRouteClients.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				getActivity().finish();
				startActivity(i);
			}
		}

	}

	/**
	 * Decodes the file at half size in each dimension (inSampleSize 2 turns 1000x800 into
	 * 500x400), re-encodes it as JPEG at quality 100, and returns it as Base64. If decodeFile
	 * returns null, compress throws, the exception is logged, and "0" is returned.
	 */
	public String ConvertImage(String file) {

		String convertedImage = "0";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPurgeable = true;

			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);

			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// Base64.DEFAULT inserts line breaks into the encoded text.
			convertedImage = Base64.encodeToString(baos.toByteArray(),
					Base64.DEFAULT);
			Log.i("File", file);
		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}

		return convertedImage;
	}

	/**
	 * Builds a dialog the user must answer: the positive button opens the system location settings
	 * and the negative one just closes it.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setMessage("GPS is disabled in your device. Would you like to enable it?")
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
	 * Checks Wi-Fi first, then the active network, then mobile, and returns true at the first one
	 * found connected. It returns false when all three are null or disconnected.
	 */
	public boolean hasConnection() {
		boolean retVal = false;
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			retVal = true;
			Log.d("CON", "Wifi");
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				retVal = true;
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobile = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					retVal = true;
					Log.d("CON", "Mobile");
				}
			}
		}
		return retVal;
	}

	/**
	 * Stores the current order locally under the next order number. The entry statics are cleared
	 * first, but the fields used below, such as f_sig and order_det_arr, are left as they are.
	 */
	private void save() {
		AddNewClientStat.orderentry_arr_stat.clear();
		AddNewClientStat.orderentry_arr_statOne.clear();
		AddNewClientStat.orderentry_arr_stattwo.clear();
		AddNewClientStat.orderentry_arr_statthree.clear();
		AddNewClientStat.orderentry_arr_statfour.clear();
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.Sh_name="";
		// Same derivation as the upload task (stored value + 1). Here it is persisted after the
		// insert, so a second call gets the number after that.
		int ord_id = (getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE)).getInt(
				"ord_id", 0);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate2 = dateFormat.format(Calendar.getInstance()
				.getTime());
		
		ord_id = ord_id + 1;
		// Order Info
		OrderConfirmDetails o_det = new OrderConfirmDetails();
		// This model, built with a context, does its own database access through open/close.
		ordermaster_tab o1= new ordermaster_tab(getActivity());
		o1.setOrd_id(ord_id + "");
		o1.setOrd_no(ord_id + "");
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(AddNewClientStat.basic_for_order.get(
								AddNewClientStat.pos)
								.getSH_id());
		o1.setIsNewClient("0");
		o1.setOrd_delv_date(formattedDate2);
		SharedPreferences shared = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		String uid = shared.getString(
				"uid", "0");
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
		// TOT QTY
		o1.setTotQty(AddNewClientStat.tot_qty);
		if (gp.canGetLocation() == true) {
			Double a = gp.getLatitude();
			Double b = gp.getLongitude();

			AddNewClientStat.lat = Double.toString(a);
			AddNewClientStat.lon = Double.toString(b);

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

		// Only the first order-summary entry is stored as net values, keyed by the new order
		// number.
		if (!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
			dbtemp.insertnetvalues(
					AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(),
					AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(),
					String.valueOf(ord_id),
					AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(),
					AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(),
					AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
		}
	
		// Replace any existing order entry for this shop
		if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
			dbtemp.deleteOrderEntry(Sh_id);
			dbtemp.insertOrderEntry(String.valueOf(ord_id),
					AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal,
					AddNewClientStat.f_scheme, AddNewClientStat.f_quantity,
					AddNewClientStat.f_additional, AddNewClientStat.f_special,
					AddNewClientStat.f_cash, AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs,
					AddNewClientStat.f_fromdate, AddNewClientStat.f_todate,
					AddNewClientStat.f_deliverymodeid,
					AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode,
					AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno,
					AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame,
					AddNewClientStat.f_sig,
					Sh_id,
					AddNewClientStat.f_mobile,
					AddNewClientStat.f_email
					);
		} else {
			dbtemp.insertOrderEntry(String.valueOf(ord_id),
					AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal,
					AddNewClientStat.f_scheme, AddNewClientStat.f_quantity,
					AddNewClientStat.f_additional, AddNewClientStat.f_special,
					AddNewClientStat.f_cash, AddNewClientStat.f_grandtot,
					AddNewClientStat.f_totaldiscount,
					AddNewClientStat.f_discountinrs,
					AddNewClientStat.f_fromdate, AddNewClientStat.f_todate,
					AddNewClientStat.f_deliverymodeid,
					AddNewClientStat.f_distributer,
					AddNewClientStat.f_paymentmode,
					AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno,
					AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame,
					AddNewClientStat.f_sig,
					Sh_id,
					AddNewClientStat.f_mobile,
					AddNewClientStat.f_email
					);
		}

		// Discount rows are numbered from "1" and linked to both Sh_id and the new order number;
		// getD must return a list for add to succeed.
		for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
			Discount_mob ot1 = new Discount_mob(getActivity());
			ot1.setOt_id(Integer.toString(i+1));
			
			ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
			ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
			ot1.setSh_id(Sh_id);
			ot1.setOrd_id(ord_id+"");
			o1.getD().add(ot1);
		}
		
		// Order lines are also numbered from "1", but each one takes its shop id from its own
		// detail object.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(getActivity());

			ot1.setOrd_id(ord_id + "");
			ot1.setOt_id(Integer.toString(i+1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i)
					.getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i)
					.getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i)
					.getTot_weight());
			ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
			ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i)
                    .getCurrentStock());
			ot1.set_ot_requestedqty(AddNewClientStat.order_det_arr.get(i)
							.getRequestedQuantity());
			ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
			ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());

			o1.getOt().add(ot1);
		}
		
		order_master_arr.add(o1);

		// Inserting into ordermaster_tab and ordertrans_tab
		o1.open();
		Log.i("Call", "Insert ");
		Log.i("shid>>>" , o1.getSH_id());
		
		
		// An existing master row for the shop is deleted, together with its trans and discount
		// rows, before the insert, so a shop has one stored order at a time.
		isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
		if (isTrue) {
			o1.deleteRowwithshid(o1);
			ordertrans_tab ot=new ordertrans_tab(getActivity());
			ot.setSh_id(o1.getSH_id());
			ot.open();
			ot.deletewithshid(ot);
			ot.close();
			
			Discount_mob mb=new Discount_mob(getActivity());
			mb.open();
			mb.deletewithshid(Sh_id);
			mb.close();
			
			
		}
		
		o1.Insert(o1);
		o1.close();

		SharedPreferences shared1 = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = shared1.edit();
		// commit writes synchronously, and it happens only after the order rows are inserted.
		e.putInt("ord_id", ord_id);
		e.commit();
		
		OrderDetails to = new OrderDetails(getActivity());
		boolean b;
		// Each product is upserted by (Pr_id, Sc_id): inserted when absent, otherwise updated with
		// updateAll, showing one toast per updated product.
		for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
			to = new OrderDetails(getActivity());
			b = to.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
			to.open();
			Log.i("bool", b + "");
			if (!(b)) {
				to.Insert(to_t);
			} else {
				{
					to.updateAll(to_t);
					Toast.makeText(
							getActivity(),
							"Data Updated Successfully",
							Toast.LENGTH_LONG).show();
				}

			}

			to.close();

		}
		
		// Marks the shop's sales-activity record as having an order ("1").
		Sales_activity_mob s_mob = new Sales_activity_mob(getActivity());
		s_mob.open();
		s_mob.setSH_id(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_Name());
		s_mob.setSa_isOrder("1");
		s_mob.Update_order_status_det(s_mob);
		s_mob.close();

	}
	
	@Override
	public void onDestroyView() {
		// The success path of the upload may already have closed it.
		if (db1 != null && db1.isOpen()) {
			db1.close();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing it here avoids leaking the dialog's window, and the null makes the next
		// onPreExecute build a new dialog for the current activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the SIGNATURE_ACTIVITY result is handled. A successful result stores the "data"
		// bitmap and, when "status" equals "done" in any case, shows a toast near the top of the
		// screen.
		switch (requestCode) {
		case SIGNATURE_ACTIVITY:
			if (resultCode == getActivity().RESULT_OK) {

				Bundle bundle = data.getExtras();
				if (data.getExtras() != null) {
					bitmap = (Bitmap) data.getExtras().get("data");
				}
				String status = bundle.getString("status");
				if (status.equalsIgnoreCase("done")) {
					Toast toast = Toast.makeText(getActivity(),
							"Signature capture successful!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 105, 50);
					toast.show();
				}
			}
			break;
		default:
			break;
		}
	}
}
