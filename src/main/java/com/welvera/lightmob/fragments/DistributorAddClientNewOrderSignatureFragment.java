/*
 * Drives the signature step of an add-client order wizard and can save and upload the resulting
 * order. When the view is built, the client id Sh_id is taken from shared preferences or, failing
 * that, from the current AddNewClientStat entry. onResume then shows the captured signature, read
 * from the in-memory signature list or from the stored order entry for that client. The confirm
 * button sends the user either to the capture screen or on to the order summary. save() writes the
 * order held in AddNewClientStat into local tables. uploadData() starts Labour_u, which reads the
 * client row, Base64-encodes its images, posts order and client through SoapNetwork, and on
 * success clears the shared state and the local rows for that client.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.dorex.gps_finder.GPSTracker;
import com.welvera.lightmob.AddClientConfirm;
import com.welvera.lightmob.AddClientOrderSummary;
import com.welvera.lightmob.CaptureSignature;
import com.welvera.lightmob.OrderRouteClients;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.BasicPart1;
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
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;

/**
 * A wizard page hosted by AddClientConfirm. Nearly all order data is read from, and reset in, the
 * static fields of AddNewClientStat, so this page depends on the earlier pages having filled them.
 */
public class DistributorAddClientNewOrderSignatureFragment extends Fragment {

    /**
     * Filled by onActivityResult from the "data" extra of the capture result.
     */
    Bitmap bitmap;
    /**
     * Created on first use in onPreExecute and reused by later runs; onDestroy dismisses it and
     * sets it to null.
     */
    private ProgressDialog pDialog;
    /**
     * db is opened by uploadData and used by the upload task, which closes it. db1 is opened in
     * onCreateView and closed in onDestroyView, or earlier by the task after a successful upload.
     */
    SQLiteDatabase db,db1;
    private String uniqueId;
    DatabaseHelperAddClient dbval;
    /**
     * Client id used as the key for every lookup, update and delete in this page.
     */
    String Sh_id;
    ArrayList<OrderEntry> oe;
    public static String tempDir;
    public int count = 1;
    public String current = null;
    View mView;
    Button mClear, back, mCancel, mGetSign, sign_btn,btnconfirm;
    File mypath;
    ImageView iv;
    /**
     * Scratch flag shared by onResume and save for their "row already exists" checks.
     */
    boolean isTrue;
    /**
     * Written by doInBackground and read by onPostExecute. Only "1" counts as success.
     */
    String upload_reply;
    /**
     * Request code that onActivityResult matches for the capture screen's result.
     */
    public static final int SIGNATURE_ACTIVITY = 1;
    private EditText yourName;
    int id;
    RKRPavizhamSQLiteHelper DBHelper;
    DatabaseHelperAddClient DBHelper_Retrieve;
    /**
     * save appends each order master it builds.
     */
    ArrayList<ordermaster_tab> order_master_arr;
    RKRPavizhamSQLiteHelper dbm;
    /**
     * Helper that save uses for the net-total row and the order-entry row.
     */
    RKRPavizhamSQLiteHelper dbtemp;
    private Bitmap mBitmap;
    LinearLayout mContent;
    /**
     * Location source for the lat/lon stored in save and sent by the upload task.
     */
    GPSTracker gp;
    String shop_id;
    /**
     * Loaded from preferences with default "0" and copied into every uploaded client record and
     * order master.
     */
    String AC_id;
    /**
     * String form of the next order number, set by doInBackground. save declares a local int of
     * the same name that hides this field.
     */
    String ord_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the signature layout and wires its buttons. Sh_id is fixed here and every later
        // method uses it.
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        sign_btn = (Button) view.findViewById(R.id.sign_btn);
        iv = (ImageView) view.findViewById(R.id.ivimage);
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        back = (Button) view.findViewById(R.id.btnBack);
        order_master_arr = new ArrayList<ordermaster_tab>();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        // Confirm starts hidden. onResume decides when to show it.
        btnconfirm.setVisibility(View.INVISIBLE);
        dbval = new DatabaseHelperAddClient(getActivity());
        SharedPreferences LocationServicePref = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        AC_id = LocationServicePref.getString("AC_id", "0");
        gp = new GPSTracker(getActivity());
        oe = new ArrayList<OrderEntry>();
        SharedPreferences ide = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // A stored "id" of 0 means no id was saved. In that case Sh_id comes from basic_for_order
        // at index AddNewClientStat.pos, so that list must have an entry there. Example: a stored
        // id of 57 gives Sh_id "57".
        id = ide.getInt("id", 0);
        if (id != 0) {
            Sh_id = String.valueOf(id);
        } else {
            Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        }
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        // Opened once per view. The upload's success path closes it, and onDestroyView closes it
        // if it is still open.
        db1 = DBHelper.getWritableDatabase();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddClientConfirm) getActivity()).setPreviousItem(4, true);
            }
        });
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // The ImageView is the test for whether a signature exists. onResume sets it to
                // null when none is stored. With no image the capture screen opens without a
                // result request, and a toast is shown.
                if (iv.getDrawable() == null) {
                    Toast.makeText(getActivity(), "Please get the Signature!!!", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getActivity(), CaptureSignature.class);
                    startActivity(i);
                } else {
                    // With an image present, the flow moves on to the order summary screen.
                    Intent i = new Intent(getActivity(), AddClientOrderSummary.class);
                    startActivity(i);
                }

            }
        });
        sign_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureSignature.class);
                // The capture screen is started from the activity with SIGNATURE_ACTIVITY, so the
                // result reaches the activity's onActivityResult. onResume reloads the image when
                // the page returns.
                getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Runs each time the page becomes visible, including after the capture screen closes, so
        // the image shown stays current.
        super.onResume();
        // Hidden first. Both branches below make it visible, so after onResume confirm is always
        // shown.
        btnconfirm.setVisibility(View.INVISIBLE);
        // A signature held in memory takes priority over a stored order entry. Only the first
        // element's file path is used.
        if(!AddNewClientStat.orderentry_arrsig_stat.isEmpty()) {
            btnconfirm.setVisibility(View.VISIBLE);
            File imgFile = new File(AddNewClientStat.orderentry_arrsig_stat.get(0).getSignature());
            Log.i("file path", String.valueOf(imgFile));
            // If the file is missing, iv keeps whatever image it had before.
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            }
        } else {
            // No in-memory signature, so fall back to the order entry stored for this client.
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            btnconfirm.setVisibility(View.VISIBLE);
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            // If_row_alreadyExists decides whether a stored entry exists; oe.get(0) is read only
            // in that case.
            if (isTrue) {
                oe = dbm.getOrderEntry(Sh_id);
                // Copies the stored signer name back into shared state so that save and upload
                // send it.
                AddNewClientStat.f_signame = oe.get(0).getSignatureName();
                File imgFile = new File(oe.get(0).getSignature());
                Log.i("file path", String.valueOf(imgFile));
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    iv.setImageBitmap(myBitmap);
                }
            } else {
                // Clearing the image makes the confirm button open the capture screen.
                iv.setImageDrawable(null);
            }
        }
    }

    /**
     * db must be open before execute, because doInBackground queries it and onPostExecute deletes
     * from it and closes it.
     */
    private void uploadData() {
        DBHelper_Retrieve = new DatabaseHelperAddClient(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        Labour_u Insert_task = new Labour_u();
        Insert_task.execute();
    }

    @Override
    public void onDestroyView() {
        // Guarded by isOpen because a successful upload may have closed db1 already.
        if (db1 != null && db1.isOpen()) {
            db1.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its window. Nulling it also stops
        // onPostExecute from dismissing it again.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns the image at the given path as Base64 JPEG text, or "0" if anything fails.
     * inSampleSize 2 halves each side while decoding (a 1000x800 photo becomes 500x400), and the
     * result is recompressed at quality 100. An unreadable path gives no bitmap, so compress
     * throws and "0" is returned.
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
            byte[] imageArray = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output. The receiving side has to accept
            // them.
            convertedImage = Base64.encodeToString(imageArray, Base64.DEFAULT);
            Log.i("File", file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;
    }

    /*GPS ENABLING*/
    private void showGPSDisabledAlertToUser() {
        // Builds a dialog that cannot be dismissed by tapping outside. The positive button opens
        // the system location settings, and the negative button only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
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

    /*IF CONNECTION AVAILABLE*/
    public boolean hasConnection() {
        // Returns true as soon as one network is connected, checking Wi-Fi, then the active
        // network, then mobile. Each log line names the branch that matched. It needs an attached
        // activity, because getActivity() is dereferenced.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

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

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            Log.d("CON", "Mobile");
            return true;
        }

        return false;
    }


    private void save() {
        // The in-memory entry lists and the client name are cleared first. The f_* fields, the
        // order amounts and the detail lists read below are left alone.
        AddNewClientStat.orderentry_arr_stat.clear();
        AddNewClientStat.orderentry_arr_statOne.clear();
        AddNewClientStat.orderentry_arr_stattwo.clear();
        AddNewClientStat.orderentry_arr_statthree.clear();
        AddNewClientStat.orderentry_arr_statfour.clear();
        AddNewClientStat.orderentry_arrsig_stat.clear();
        AddNewClientStat.newclient_name = "";
        // Marks the client's order as taken before any order row is written.
        dbval.updateIsOrderTaken("1", Sh_id);

        SharedPreferences ide = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // Next order number is the stored counter plus one. A stored 41 gives 42, used as both ord
        // id and ord no. It is written back only after the master insert, so if that step throws,
        // the next save reuses 42.
        int ord_id = ide.getInt("ord_id", 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Both the order date and the delivery date are today, in yyyy-MM-dd form.
        String formattedDate2 = dateFormat.format(cal.getTime());
        ord_id = ord_id + 1;
        new OrderConfirmDetails();

        ordermaster_tab o1 = new ordermaster_tab(getActivity());
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(Sh_id);
        o1.setIsNewClient("1");
        o1.setOrd_delv_date(formattedDate2);
        String uid = ide.getString("uid", "0");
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

        // Lat/lon are refreshed only when a fix is available. Otherwise the last values kept in
        // AddNewClientStat are stored.
        if (gp.canGetLocation()) {
            Double lati = gp.getLatitude();
            Double longi = gp.getLongitude();
            AddNewClientStat.lat = Double.toString(lati);
            AddNewClientStat.lon = Double.toString(longi);
        }
        o1.setLat(AddNewClientStat.lat);
        o1.setLon(AddNewClientStat.lon);

        // f_distributer must not be null, because equals is called on it. Both branches end up
        // storing its value.
        if (!AddNewClientStat.f_distributer.equals("0")) {
            o1.setDistributor(AddNewClientStat.f_distributer);
        } else {
            o1.setDistributor("0");
        }
        o1.setMaxCredit(AddNewClientStat.f_maxcredit);
        o1.setSignature(AddNewClientStat.f_sig);
        o1.setSignatureName(AddNewClientStat.f_signame);

        /*NETTOTAL INFORMATION STORED IN TABLE*/
        if(!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
            dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), String.valueOf(ord_id), AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
        }

        // Any existing entry for this client is deleted first, so the client keeps a single entry
        // row. Both branches insert the same values.
        if(dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
            dbtemp.deleteOrderEntry(Sh_id);

            dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash,
                    AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode,
                    AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        } else {
            dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash,
                    AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode,
                    AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        }
        // Discount lines get Ot_id values numbered 1 to n in list order and carry this order's
        // number.
        for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
            Discount_mob ot1 = new Discount_mob(getActivity());
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
            ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
            ot1.setSh_id(Sh_id);
            ot1.setOrd_id("" + ord_id);
            o1.getD().add(ot1);
        }

        // One transaction row per order line, numbered 1 to n. The requested quantity is always
        // "0".
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getActivity());
            ot1.setOrd_id("" + ord_id);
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
        // The table must be open before the existence check, the deletes and the insert below.
        o1.open();
        Log.i("Call", "Insert ");
        Log.i("shid>>>", o1.getSH_id());
        isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
        // An earlier saved order for this client is removed together with its transaction and
        // discount rows. The insert then replaces that order instead of adding a second one.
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
        o1.Insert(o1);
        o1.close();

        // commit writes the counter before returning, so a later save or upload reads the new
        // value.
        ide.edit().putInt("ord_id", ord_id).commit();

        new OrderDetails(getActivity());
        // Upserts each order line into the order-details table, keyed by product id and Sc_id. A
        // toast is shown for each line that was updated rather than inserted.
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
            OrderDetails o = new OrderDetails(getActivity());
            String pr_id = to_t.getPr_id();
            String Sc_id = to_t.getSc_id();
            boolean val = o.If_PR_ID_alreadyExists(pr_id, Sc_id);
            o.open();
            Log.i("bool", String.valueOf(val));
            if (val) {
                o.updateAll(to_t);
                Toast.makeText(getActivity(), "Data saved Successfully",
                        Toast.LENGTH_LONG).show();
            } else {
                o.Insert(to_t);
            }
            o.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the capture request is handled, and only when the result is OK. The capture screen
        // must return extras that hold "status", because getString is called on extras without a
        // null check.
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
                        // Shows the toast near the top of the screen, offset 105 and 50 pixels.
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();
                    }
                }
                break;
        }
    }

    /**
     * Runs the upload off the UI thread. The fragment must still be attached while it runs,
     * because doInBackground and onPostExecute call getActivity().
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;

        public static final int GET = 1;
        public static final int POST = 2;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A single dialog is reused across runs. Making it non-cancelable keeps the user on
            // this page until the upload ends.
            if (pDialog == null) {
                pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
            }
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // The whole body is one try block, so a failure at any step leaves upload_reply null.
            try {


                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();


                //Local DB


                String selectQuery_basic = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + Sh_id + " and insert_type=1";
                // Reads the new-client rows for Sh_id whose insert_type is 1, using db, which
                // uploadData opened.
                Cursor cursor_basic = db.rawQuery(selectQuery_basic, null);

                // looping through all rows and adding to list
                if (cursor_basic.moveToFirst()) {
                    do {
                        BasicPart1 bp = new BasicPart1();
                        // The client id sent is the table's _id column, not client_id.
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
                        bp.setAC_id(AC_id);

                        ArrayList<image_client_mob> si = new ArrayList<>();
                        image_client_mob ic_tab = new image_client_mob();

                        // Each of the four stored image paths is encoded and wrapped in a
                        // one-element list. Any path that cannot be decoded is sent as "0". File2
                        // holds i_image, File3 holds v_image, and File4 holds p_image.
                        ic_tab.set_shopimage(ConvertImage(bp.getFile1()));

                        si.add(ic_tab);
                        bp.setShop(si);


                        ArrayList<image_clientlicense_mob> li = new ArrayList<>();
                        image_clientlicense_mob icl_tab = new image_clientlicense_mob();

                        icl_tab.set_limage(ConvertImage(bp.getFile2()));

                        li.add(icl_tab);
                        bp.setlicense(li);


                        ArrayList<image_clientvisa_mob> vi = new ArrayList<>();
                        image_clientvisa_mob icv_tab = new image_clientvisa_mob();

                        icv_tab.set_visaimage(ConvertImage(bp.getFile3()));

                        vi.add(icv_tab);
                        bp.setvisa(vi);

                        ArrayList<image_clientpass_mob> pi = new ArrayList<>();
                        image_clientpass_mob icp_tab = new image_clientpass_mob();

                        icp_tab.set_passimage(ConvertImage(bp.getFile4()));

                        pi.add(icp_tab);
                        bp.setpass(pi);

                        l_part1.add(bp);
                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();


                Log.d("hai2", "hai");
                // Same derivation as in save: stored counter plus one, so 41 gives "42". The
                // counter is not written back here.
                int ord = 1;

                SharedPreferences ide = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                ord = ide.getInt("ord_id", 0);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                String formattedDate2 = dateFormat.format(cal.getTime());
                ord = ord + 1;
                ord_id = String.valueOf(ord);


                String uid = ide.getString("uid", "0");


                // Fully qualified names separate these upload models from the local-table classes
                // of the same names imported at the top.
                com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();
                main_tab.set_SH_id(Sh_id);
                main_tab.set_ord_addedby(uid);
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
                // The master carries the signer's name. The image itself goes in the Signature_mob
                // list below.
                main_tab.setsignature(AddNewClientStat.f_signame);


                main_tab.setTotQty(AddNewClientStat.tot_qty);

                if (gp.canGetLocation()) {
                    Double lati = gp.getLatitude();
                    Double longi = gp.getLongitude();
                    AddNewClientStat.lat = Double.toString(lati);
                    AddNewClientStat.lon = Double.toString(longi);
                }
                main_tab.setLat(AddNewClientStat.lat);
                main_tab.setLon(AddNewClientStat.lon);

                Signature_mob ic_tab;
                ArrayList<Signature_mob> si = new ArrayList<>();
                ic_tab = new Signature_mob();

                ic_tab.setsignature_name(AddNewClientStat.f_signame);
                // The signature file at path f_sig is sent as Base64, or as "0" if it cannot be
                // decoded.
                ic_tab.setsignature_file(ConvertImage(AddNewClientStat.f_sig));

                si.add(ic_tab);

                main_tab.set_S(si);


                Declaration_mob ic_Dtab;
                ArrayList<Declaration_mob> Di = new ArrayList<>();
                ic_Dtab = new Declaration_mob();


                // f_ifnotin is treated as an image path here and encoded as the declaration file.
                ic_Dtab.setdeclaration_file(ConvertImage(AddNewClientStat.f_ifnotin));


                Di.add(ic_Dtab);
                main_tab.set_Declaration(Di);

                if (!AddNewClientStat.f_distributer.equals("0")) {
                    main_tab.setDistributor(AddNewClientStat.f_distributer);
                } else {
                    main_tab.setDistributor("0");
                }
                main_tab.setMaxCredit(AddNewClientStat.f_maxcredit);

                main_tab.set_AC_id(AC_id);

                com.welvera.lightmob.model.ordertrans_tab trans_tab;
                ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<>();
                // Discount rate and percent are sent as "0" on every line. set_Trans is called on
                // each pass with the same growing list, so it ends up holding every line. With no
                // order lines, it is never called.
                for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
                    trans_tab = new com.welvera.lightmob.model.ordertrans_tab();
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

                com.welvera.lightmob.model.Discount_mob tab;
                ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<>();
                // Same pattern for discounts: set_D is called only when at least one discount
                // exists.
                for (int i = 0; i < AddNewClientStat.order_confirm_arr.size();i++) {
                    tab = new com.welvera.lightmob.model.Discount_mob();
                    tab.setdiscount_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
                    tab.setdiscount_per(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
                    dm.add(tab);

                    main_tab.set_D(dm);
                }
                // The order goes into a shared static list that stays filled until onPostExecute
                // clears it.
                AddNewClientStat.ordermain_arr.add(main_tab);


                // One client-details record per row read above, appended to the shared
                // AddNewClientStat.lk list.
                for (int i = 0; i < l_part1.size(); i++) {
                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();

                    // The first fifteen fields go through toString, so a null in any of them
                    // throws here. That ends the task body before the upload call, and upload_reply keeps
                    // whatever value it had before.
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
                    // From here on, values are copied as they are, so nulls pass through without
                    // error.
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

                    // The image lists are handed over as the same list objects built above.
                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());

                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());
                    AddNewClientStat.lk.add(lk1);
                }

                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // Only the method name is passed. The order and client data sit in the shared
                // lists filled above.
                upload_reply = com1.uploadNewOrderClient1("Insert_New_Order_Client");
                Log.d("result", upload_reply);
            } catch (Exception e) {
                Log.e("Exception", "Upload not completed: " + e.getLocalizedMessage(), e);
                // Marks the failure so that onPostExecute takes the error path.
                upload_reply = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread once the upload attempt ends, whatever its result.
            super.onPostExecute(result);
            // pDialog is set to null only in onDestroy, so here it is null only if the fragment
            // was destroyed while the task ran.
            if (pDialog != null) pDialog.dismiss();

            // These shared lists are cleared whatever the result, so the next upload starts from
            // empty lists. The order lines in order_det_arr are cleared only on success, so after
            // a failure another run sends them again.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            AddNewClientStat.lk.clear();

            try {
                // upload_reply holds the reply of the latest call, or null if it threw. A null upload_reply.equals
                // throws here and the catch below shows the failure toast.
                if (upload_reply.equals("1")) {
                    // On success, the order lines, entry lists and per-order fields are reset to
                    // empty, ready for a new client.
                    AddNewClientStat.order_det_arr.clear();

                    AddNewClientStat.orderentry_arr_stat.clear();
                    AddNewClientStat.orderentry_arr_statOne.clear();
                    AddNewClientStat.orderentry_arr_stattwo.clear();
                    AddNewClientStat.orderentry_arr_statthree.clear();
                    AddNewClientStat.orderentry_arr_statfour.clear();
                    AddNewClientStat.orderentry_arrsig_stat.clear();

                    AddNewClientStat.newclient_name = "";
                    AddNewClientStat.lat = "";
                    AddNewClientStat.lon = "";
                    AddNewClientStat.tot_qty = "";
                    AddNewClientStat.f_signame = "";
                    // Removes this client's local order, transaction, entry and discount rows,
                    // then closes db1.
                    db1.execSQL("delete from ordertrans_tab where sh_id=" + Sh_id);
                    db1.execSQL("delete from ordermaster_tab where SH_id=" + Sh_id);
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + Sh_id);
                    db1.execSQL("delete from Discount_mob where Sh_id=" + Sh_id);
                    db1.close();

                    // Removes the new-client row that was uploaded, then closes db.
                    db.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + Sh_id);
                    db.close();

                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity());
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            // Pressing OK opens the route client list in a fresh task and finishes
                            // the wizard's activity.
                            Intent i = new Intent(getActivity(), OrderRouteClients.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            getActivity().finish();
                        }
                    });
                    alert.show();
                } else {

                    // Any reply other than "1" keeps every local row, so another run can send the
                    // same order again.
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity());
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }
                    });
                    alert.show();
                }
            } catch (Exception e) {

                Toast.makeText(getActivity(), "Data uploading not successfull", Toast.LENGTH_LONG).show();
            }
            // Closes db on the paths that did not already close it. The isOpen check covers the
            // success path.
            if (db.isOpen()) db.close();
        }
    }
}
