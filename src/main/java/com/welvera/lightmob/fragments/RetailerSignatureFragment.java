/*
 * Shows the retailer's captured signature as the last step of an order flow hosted by
 * RetailerConfirm, then sends the order to a server or keeps it on the device. The order's fields
 * live in static members of AddNewClientStat that earlier screens fill. onCreateView reads the
 * shop id from that state. onResume loads the signature image from the in-memory entry or from the
 * local database. The Labour_u task copies the state into a model object, calls SoapNetwork and
 * reports the reply: "1" clears the state and the shop's local rows, while any other reply lets
 * save() write the order into local tables under the next number kept in shared preferences.
 */
package com.welvera.lightmob.fragments;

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
import com.welvera.lightmob.CaptureSignature;
import com.welvera.lightmob.OrderRouteClients;
import com.welvera.lightmob.R;
import com.welvera.lightmob.RetailerConfirm;
import com.welvera.lightmob.RetailerOrderSummary;
import com.welvera.lightmob.RetailerShop;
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

import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

/**
 * Fields below are shared between the click listeners, onResume, the upload task and save(); db1
 * is opened once per view and closed either after a successful upload or in onDestroyView.
 */
public class RetailerSignatureFragment extends Fragment {

    /**
     * Raw reply of the upload call; it is set to null when the call threw, which sends
     * onPostExecute to the failure branch.
     */
    String upload_reply;
    /**
     * Created lazily by the task's onPreExecute and reused on later runs; onDestroy dismisses it
     * and sets it to null so a later run builds a fresh one.
     */
    ProgressDialog pDialog;
    Button back, btnconfirm;
    /**
     * Collects the local order records built by save(); one is appended per call.
     */
    ArrayList<ordermaster_tab> order_master_arr;
    GPSTracker gp;
    ImageView iv;
    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db1;
    /**
     * Sh_id is the selected shop's id, read once in onCreateView; AC_id comes from shared
     * preferences with default "0" and is sent with the uploaded order.
     */
    String Sh_id, AC_id;
    RKRPavizhamSQLiteHelper dbtemp;
    File mypath;
    public int count = 1;
    public String current = null;
    LinearLayout mContent;
    RKRPavizhamSQLiteHelper dbm;
    ArrayList<OrderEntry> oe;
    Button sign_btn;
    boolean isTrue;
    /**
     * Request code passed with the CaptureSignature launch and matched in onActivityResult.
     */
    public static final int SIGNATURE_ACTIVITY = 1;

    private String uniqueId;
    View mView;

    private EditText yourName;
    private Bitmap mBitmap;
    Bitmap bitmap;
    Button mClear, mCancel, mGetSign;

    String ord_id;
    /**
     * Intent action for the system location settings screen, opened from the GPS alert.
     */
    private final static String gpsSettingActivity = "android.settings.LOCATION_SOURCE_SETTINGS";
    String shop_id;
    public static String tempDir;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_signature, container, false);
        sign_btn = (Button) view.findViewById(R.id.sign_btn);
        iv = (ImageView) view.findViewById(R.id.ivimage);
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        back = (Button) view.findViewById(R.id.btnBack);
        order_master_arr = new ArrayList<ordermaster_tab>();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        // Hidden here; onResume runs after this and decides again whether the button is shown.
        btnconfirm.setVisibility(View.INVISIBLE);

        // The same preferences file is read again by the upload task and by save() for "uid" and
        // the "ord_id" counter.
        SharedPreferences shared1 = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        AC_id = (shared1.getString("AC_id", "0"));
        oe = new ArrayList<OrderEntry>();

        // AddNewClientStat.pos must be a valid index into basic_for_order, otherwise this throws
        // before any listener is set.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // One tracker is kept for the fragment's life; the upload task and save() read coordinates
        // from it only when canGetLocation() is true.
        gp = new GPSTracker(getActivity());


        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        // db1 is used only by the success branch of onPostExecute to delete this shop's local
        // rows.
        db1 = DBHelper.getWritableDatabase();

        // The host must be a RetailerConfirm, since the cast throws otherwise; it is asked to go
        // back with the arguments 4 and true.
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((RetailerConfirm) getActivity()).setPreviousItem(4, true);
            }
        });

        btnconfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // An empty image view means onResume found no signature, so the user is sent to
                // capture one instead of moving on; the view itself is only refreshed when
                // onResume runs again.
                if (iv.getDrawable() == (null)) {
                    Toast.makeText(getActivity(), "Please get the Signature!!!", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getActivity(), CaptureSignature.class);
                    startActivity(i);
                } else {

                    Intent i = new Intent(getActivity(), RetailerOrderSummary.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                    // RetailerOrderSummary in the task and brings it forward rather than stacking
                    // a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            }
        });


        sign_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureSignature.class);
                // Started through the host activity, so the result goes to the activity's
                // onActivityResult with SIGNATURE_ACTIVITY as the request code.
                getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);

            }
        });

        return  view;
    }


    /**
     * Chooses where the signature comes from: an in-memory entry in orderentry_arrsig_stat wins,
     * otherwise the local table is checked for a saved entry of this shop. In both cases the
     * confirm button becomes visible, and the image is set only when the stored path names an
     * existing file, so a stale path leaves the view as it was.
     */
    public void onResume() {
        super.onResume();
        btnconfirm.setVisibility(View.INVISIBLE);
        if (!AddNewClientStat.orderentry_arrsig_stat.isEmpty()) {
            btnconfirm.setVisibility(View.VISIBLE);
            // Only the first entry is used, and getSignature() is treated as a file path.
            File imgFile = new File(AddNewClientStat.orderentry_arrsig_stat.get(0).getSignature());
            Log.i("file path", String.valueOf(imgFile));
            if (imgFile.exists()) {

                // decodeFile returns null for a file it cannot decode, and passing null here
                // clears the view.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);

            }
        } else {

            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            btnconfirm.setVisibility(View.VISIBLE);
            // The lookup decides between restoring the saved signature and clearing it; the saved
            // name is also copied into f_signame so the upload and save() send it.
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            if (isTrue == true) {
                oe = dbm.getOrderEntry(Sh_id);
                AddNewClientStat.f_signame = oe.get(0).getSignatureName();
                File imgFile = new File(oe.get(0).getSignature());
                Log.i("file path", String.valueOf(imgFile));
                if (imgFile.exists()) {

                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    iv.setImageBitmap(myBitmap);

                }
            } else {
                // Clearing the drawable makes the next confirm click route back to
                // CaptureSignature.
                iv.setImageDrawable(null);
                AddNewClientStat.f_signame = "";

            }
        }
    }


    /**
     * Makes a new Labour_u on each call, since an AsyncTask object can be executed only once.
     */
    private void uploadData() {
        // execute the Async operation
        Labour_u task = new RetailerSignatureFragment.Labour_u();
        task.execute();

    }

    /**
     * Builds the order from AddNewClientStat in the background, uploads it, and then, on the main
     * thread, shows the result and either clears or saves the order. It uses the outer fragment's
     * fields and calls getActivity() in both phases, so it needs the fragment to stay attached
     * until it finishes.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;
        public static final int GET = 1;
        public static final int POST = 2;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            if (pDialog == null) {
                pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);

            }

            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // server phase
            try {
                ArrayList<OrderDetails> order_det_arr2 = new ArrayList<OrderDetails>();
                ArrayList<ordermaster_tab> ordermain_arr1 = new ArrayList<ordermaster_tab>();
                Log.d("hai2", "hai");
                SharedPreferences shared = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                // The counter is incremented here only to fill ord_id and is not written back, so
                // save() reads the same stored value and reaches the same number; for example a
                // stored 7 gives "8" here and "8" again in save().
                int syncpos = (shared.getInt("ord_id", 0));
                syncpos++;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                String formattedDate2 = dateFormat.format(cal.getTime());
                ord_id = String.valueOf(syncpos);
                SharedPreferences shared1 = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                // uid defaults to "0" when none is stored and is sent as the order's added-by
                // value.
                String uid = (shared1.getString("uid", "0"));

                com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();
                main_tab.set_SH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
                main_tab.set_ord_addedby(uid);
                // Order nature and discount are fixed at "11" and "0" for every order sent from
                // this screen.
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

                // Without a location fix the previous lat and lon in AddNewClientStat are sent
                // unchanged; after an earlier successful upload these are empty strings.
                if (gp.canGetLocation()) {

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
                // Images are sent as Base64 strings from ConvertImage; a missing or unreadable
                // file is sent as "0".
                ic_tab.setsignature_file(ConvertImage(AddNewClientStat.f_sig));
                si.add(ic_tab);
                main_tab.set_S(si);


                ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                Declaration_mob Dc_tab = new Declaration_mob();
                // The same f_ifnotin value set as a plain field above is read here as an image
                // path.
                Dc_tab.setdeclaration_file(ConvertImage(AddNewClientStat.f_ifnotin));
                Di.add(Dc_tab);
                main_tab.set_Declaration(Di);

                // equals is called on f_distributer, so it must not be null; a value of "0" stays
                // "0".
                if (!AddNewClientStat.f_distributer.equals("0")) {
                    main_tab.setDistributor(AddNewClientStat.f_distributer);
                } else {
                    main_tab.setDistributor("0");
                }
                main_tab.setMaxCredit(AddNewClientStat.f_maxcredit);


                main_tab.set_AC_id(AC_id);

                //Transaction Table
                ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
                // One transaction row per OrderDetails entry, with discount and requested quantity
                // fixed at "0"; when order_det_arr is empty set_Trans is never called.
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
                // One discount row per confirmed discount; when order_confirm_arr is empty set_D
                // is never called on main_tab.
                for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
                    com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();
                    tab.setdiscount_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
                    tab.setdiscount_per(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
                    dm.add(tab);
                    main_tab.set_D(dm);
                }

                // The order is appended to the shared ordermain_arr before uploadNewOrder runs
                // with "insert_order"; onPostExecute clears that list whatever the reply.
                AddNewClientStat.ordermain_arr.add(main_tab);
                Log.d("hai4", "hai");
                SoapNetwork com = new SoapNetwork();
                upload_reply = com.uploadNewOrder("insert_order");
                Log.d("result", upload_reply);
            } catch (Exception e) {
                // Any failure while building or sending the order ends here, and the null reply
                // takes the failure branch.
                Log.e("Exception", "Upload not completed: " + e.getLocalizedMessage(), e);
                upload_reply = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog may already be gone if onDestroy ran first, hence the null and isShowing
            // checks.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


            // The details are copied before the shared lists are cleared so the failure dialog can
            // put them back for save(), which reads order_det_arr.
            final ArrayList<OrderDetails> savedDetails = new ArrayList<OrderDetails>(AddNewClientStat.order_det_arr);
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            AddNewClientStat.order_det_arr.clear();

            try {
                // A result of exactly "1" counts as success. If the upload threw, upload_reply is null
                // and the failure dialog below stores the order locally.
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
                    // Removes this shop's rows from four local tables, passing the shop id as a
                    // bind argument; db1 is then closed, and onDestroyView checks isOpen before
                    // closing it again.
                    db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from Discount_mob where Sh_id=?", new Object[]{Sh_id});
                    db1.close();
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            Intent i = new Intent(getActivity(), RetailerShop.class);
                            startActivity(i);
                            // The host activity is finished after RetailerShop starts, so Back
                            // does not return to this screen.
                            getActivity().finish();
                        }
                    });

                    alert.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            // Restores the details, writes them with save(), then clears them
                            // again so the next order starts empty.
                            AddNewClientStat.order_det_arr.addAll(savedDetails);
                            save();
                            AddNewClientStat.order_det_arr.clear();
                            di.cancel();

                            getActivity().finish();
                            Intent i = new Intent(getActivity(), RetailerShop.class);
                            // NEW_TASK with CLEAR_TASK starts RetailerShop as the root of a fresh
                            // task and drops the activities behind it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);


                        }
                    });

                    alert.show();

                }
            } catch (Exception e) {

                // Any exception while handling the reply skips the dialogs and restarts the task
                // at OrderRouteClients.
                Intent i = new Intent(getActivity(), OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().finish();
                startActivity(i);

            }

        }

    }


    @Override
    public void onDestroyView() {
        // db1 may already have been closed by a successful upload, hence the isOpen check.
        if (db1 != null && db1.isOpen()) {
            db1.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing dialog from outliving its window; setting it to null
        // makes onPreExecute build a new one.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Decodes the file at half width and half height (inSampleSize 2, so 1200x800 becomes
     * 600x400), recompresses it as JPEG at quality 10 and returns the bytes as Base64 with DEFAULT
     * flags, which wrap long output into lines. Returns "0" when anything fails, such as a path
     * that yields no bitmap, because compress on null throws.
     */
    public String ConvertImage(String file) {

        Bitmap myBitmap = null;
        String convertedImage = "0";
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPurgeable = true;
            myBitmap = BitmapFactory.decodeFile(file, options);
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);

            byte[] array = baos.toByteArray();
            convertedImage = Base64.encodeToString(array, Base64.DEFAULT);
            Log.i("File", file);

        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;


    }


    /**
     * Offers to open the system location settings; the dialog cannot be dismissed by Back or an
     * outside touch, only by its two buttons, and Cancel just closes it.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        gpsSettingActivity);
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
     * Returns true when Wi-Fi, the active network or mobile data reports a connection, and false
     * only when none does; a null NetworkInfo counts as not connected.
     */
    public boolean hasConnection() {
        boolean hasConnected = true;

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks wifi first, then the active network, then mobile data
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
            } else {
                NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetwork != null && mobileNetwork.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    hasConnected = false;
                }
            }
        }


        return hasConnected;
    }


    /**
     * Keeps the current order on the device so it can be handled later. It clears the in-memory
     * order entry lists, builds an ordermaster_tab under the next order number, and replaces this
     * shop's order entry, master, transaction and discount rows. It then advances the stored
     * counter, inserts or updates each product detail and marks the shop's sales activity as
     * ordered. It reads order_det_arr, so the caller must fill that list first.
     */
    private void save() {
        AddNewClientStat.orderentry_arr_stat.clear();
        AddNewClientStat.orderentry_arr_statOne.clear();
        AddNewClientStat.orderentry_arr_stattwo.clear();
        AddNewClientStat.orderentry_arr_statthree.clear();
        AddNewClientStat.orderentry_arr_statfour.clear();
        AddNewClientStat.orderentry_arrsig_stat.clear();

        AddNewClientStat.Sh_name = "";
        SharedPreferences shared = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        int syncpos = (shared.getInt("ord_id", 0));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        // For example, a stored ord_id of 41 becomes 42, which is used as the order id, the order
        // number, the id on every transaction and discount row and on the net values row, and is
        // written back only after the insert.
        syncpos++;
        final OrderConfirmDetails orderconfirmdetails = new OrderConfirmDetails();
        final ordermaster_tab o1 = new ordermaster_tab(getActivity());

        o1.setOrd_id(""+ syncpos);
        o1.setOrd_no(""+syncpos);
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setIsNewClient("0");
        // Order date and delivery date are both today, in yyyy-MM-dd form.
        o1.setOrd_delv_date(formattedDate2);
        SharedPreferences shared1 = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        String uid = (shared1.getString("uid", "0"));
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

        if (gp.canGetLocation()) {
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

        // Net totals come from the first ordersum_arr_stat entry only and are skipped when that
        // list is empty.
        if (!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
            dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), "" + syncpos, AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
        }

        // Both branches insert the same row; when the shop already has one it is deleted first, so
        // the table keeps one entry per shop.
        if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
            dbtemp.deleteOrderEntry(Sh_id);
            dbtemp.insertOrderEntry("" + syncpos, AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        } else {


            dbtemp.insertOrderEntry("" + syncpos, AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);

        }


        rkr.welvera.pavizham.model.insert_order.Discount_mob ot2;


        for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
            ot2 = new rkr.welvera.pavizham.model.insert_order.Discount_mob(getActivity());
            // Row ids restart at 1 for each order (i+1), so they are unique only together with the
            // order id.
            ot2.setOt_id(Integer.toString(i+1));
            ot2.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
            ot2.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
            ot2.setSh_id(Sh_id);
            ot2.setOrd_id("" + syncpos);
            o1.getD().add(ot2);
        }


        rkr.welvera.pavizham.model.insert_order.ordertrans_tab ot1;
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ot1 = new rkr.welvera.pavizham.model.insert_order.ordertrans_tab(getActivity());
            ot1.setOrd_id("" + syncpos);
            ot1.setOt_id(Integer.toString(i+1));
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

        o1.open();
        Log.i("Call", "Insert ");
        Log.i("shid>>>", o1.getSH_id());
        isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
        // An existing master row for this shop is replaced: the master, its transaction rows and
        // its discount rows are deleted before the new record is inserted.
        if (isTrue) {
            o1.deleteRowwithshid(o1);


            ordertrans_tab o2 = new ordertrans_tab(getActivity());
            o2.setSh_id(o1.getSH_id());
            o2.open();
            o2.deletewithshid(o2);
            o2.close();

            rkr.welvera.pavizham.model.insert_order.Discount_mob mb = new rkr.welvera.pavizham.model.insert_order.Discount_mob(getActivity());
            mb.open();
            mb.deletewithshid(Sh_id);
            mb.close();

        }
        o1.Insert(o1);


        o1.close();

        // commit writes synchronously and runs after the insert, so an exception above leaves the
        // counter unchanged and the same number is used next time.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit();
        editor.putInt("ord_id", syncpos);
        editor.commit();
        OrderDetails to_t = new OrderDetails(getActivity());

        for (OrderDetails to_t1 : AddNewClientStat.order_det_arr) {

            to_t = to_t1;
            boolean val;
            final OrderDetails o4 = new OrderDetails(getActivity());
            // Rows are matched on product id and sc id together; a match is updated and anything
            // else is inserted.
            val = o4.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o4.open();
            Log.i("bool", String.valueOf(val));
            if (val) {

                o4.updateAll(to_t);
                // One toast is shown for each updated product.
                Toast.makeText(getActivity(), "Data Updated Successfully", Toast.LENGTH_LONG).show();
            } else {

                o4.Insert(to_t);

            }
            o4.close();

        }

        // Sets Sa_isOrder to "1" for this shop's id and name through Update_order_status_det.
        Sales_activity_mob s_mob = new Sales_activity_mob(getActivity());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();


    }


    /**
     * Handles only SIGNATURE_ACTIVITY with RESULT_OK. It keeps the returned "data" bitmap in the
     * bitmap field and shows a toast near the top when the "status" extra equals "done", ignoring
     * case. Other request codes and result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SIGNATURE_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (data.getExtras() != null) {

                        bitmap = (Bitmap) data.getExtras().get("data");
                    }

                    String status = extras.getString("status");
                    if (status.equalsIgnoreCase("done")) {
                        Toast toast = Toast.makeText(getActivity(), "Signature capture successful!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();

                    }

                }
                break;
        }
    }


}
