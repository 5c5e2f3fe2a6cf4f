/*
 * Shows a confirmation summary of the order lines in the shared order_det_arr for the shop at
 * AddNewClientStat.pos. It totals those lines with their per-line discount percentages and any
 * overall schemes stored for that shop. Once the user confirms, it writes the order into the local
 * SQLite tables. Most state is shared through the statically imported AddNewClientStat fields:
 * onCreate reads them, and save, the scheme methods and the upload task write and clear them. With
 * a network and GPS, save is followed by the Labour_u task, which reads the shop's saved order
 * back, hands it to SoapNetwork and deletes the local rows after a reply of "1"; without a network
 * the order is only saved locally.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.provider.Settings;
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

import static com.welvera.lightmob.core.AddNewClientStat.*;

/**
 * The double fields carry running totals computed once in onCreate, and the overall-scheme methods
 * read total_kg and total_grand_total from them, so onCreate's line loop must finish before
 * schemeCalculationOverAll runs.
 */
public class RetailerOrderSummary extends AppCompatActivity {
    ProgressDialog pDialog;
    ListView order_confirm_list;
    MyCustomAdapter2 dataAdapter2;
    EditText grand_discount_order, grand_t;
    Button continuebtn, sign_btn;
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;
    GPSTracker gp;
    /**
     * Collects each ordermaster_tab built by save; a new activity starts with it empty.
     */
    ArrayList<ordermaster_tab> order_master_arr;
    TextView disc_per;
    /**
     * db1, opened from this helper, is the writable database that the upload task queries and
     * deletes from; it is closed after a successful upload.
     */
    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db1;
    TextView total_size, total_quantity, total_rate, total_unit_rate, total_gross_value, total_vat, total_amount,
            total_vat_amount;
    /**
     * Second helper, used by save for the order-entry and net-value rows.
     */
    RKRPavizhamSQLiteHelper dbtemp;
    double outstanding_due = 100;
    /**
     * Pattern "###.##" prints at most two decimals, with no trailing zeros and no grouping, so
     * 540.0 becomes "540" and 12.5 stays "12.5"; the decimal separator follows the default locale.
     */
    DecimalFormat df = new DecimalFormat("###.##");
    /**
     * After onCreate, dicounttotal holds quantity times the per-unit rupee discount summed over
     * all lines, disgrosstotal holds the discounted line values, and total_grand_total holds the
     * lines' getTotal values before discount.
     */
    double total_grand_total = 0, d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0,
            d_total_gross_vale = 0, disc = 0, d_total_vat = 0, d_total_amount = 0, total_kg = 0, d_total_vat_amount = 0, dicounttotal = 0, discountperitem = 0, disgrosstotal = 0;
    /**
     * ord_id holds the order id the upload task last read from ordermaster_tab; discproduct
     * gathers each line's discount-product text, separated by spaces.
     */
    String ord_id, discproduct = "";
    boolean isTrue;
    /**
     * Gets one entry each time the adapter draws a row, so rows that are redrawn add further
     * entries.
     */
    ArrayList<Double> total_hs;
    String Sh_id, AC_id;
    /**
     * Flat rupee discount added to dicounttotal after the line loop; it starts at 0.
     */
    double discountinrs = 0;
    /**
     * SoapNetwork's reply to the last upload; onPostExecute compares it with "1".
     */
    String upload_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityordersummary);
        order_master_arr = new ArrayList<ordermaster_tab>();
        // Defaults to "0" when the preference is missing; the upload task attaches it to every
        // order it sends.
        AC_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE)
                .getString("AC_id", "0");
        // Built here so that save can ask it for the current position at confirm time.
        gp = new GPSTracker(this);


        DBHelper = new RKRPavizhamSQLiteHelper(RetailerOrderSummary.this);
        db1 = DBHelper.getWritableDatabase();

        // Id of the selected shop; every local delete and query in save and the upload task is
        // scoped to it.
        Sh_id = basic_for_order.get(AddNewClientStat.pos).getSH_id();

        dbtemp = new RKRPavizhamSQLiteHelper(RetailerOrderSummary.this);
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
        grand_discount_order = (EditText) findViewById(R.id.grand_discount_order);


        total_rate.setVisibility(View.INVISIBLE);
        getSupportActionBar().hide();

        total_hs = new ArrayList<Double>();

        // The adapter shows order_det_arr; drawing a row calls setTotal on the same OrderDetails
        // objects, and that happens only after this method has read getTotal in the loop below.
        dataAdapter2 = new MyCustomAdapter2(RetailerOrderSummary.this, R.layout.fororderscreenmmm, order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);

        // Each line's quantity, rate, gross value, total and discount percent are parsed with
        // Double.parseDouble, so an empty or non-numeric value throws NumberFormatException here.
        for (int i = 0; i < order_det_arr.size(); i++) {

            order_det_arr.get(i).setTotal_amount(
                    "" + Double.parseDouble(order_det_arr.get(i).getTotal()));
            // total_kg and d_total_quantity receive the same sum; total_kg is the one the
            // quantity-measured schemes compare against their limits.
            total_kg += Double.parseDouble(order_det_arr.get(i).getQuantity());
            total_grand_total += Double.parseDouble(order_det_arr.get(i)
                    .getTotal());
            d_total_quantity += Double.parseDouble(order_det_arr.get(i)
                    .getQuantity());
            d_total_unit_rate += Double.parseDouble(order_det_arr.get(i)
                    .getUnit_rate());
            d_total_gross_vale += Double.parseDouble(order_det_arr.get(i)
                    .getGross_value());
            d_total_amount += Double.parseDouble(order_det_arr.get(i).getTotal_amount());

            // Example: rate 200, discount 10 % and quantity 3 give disprice 20 per unit,
            // discountperitem 60 and a discounted line value of (200 − 20) × 3 = 540.
            double disprice = (Double.parseDouble(order_det_arr.get(i).getUnit_rate()) / 100) * Double.parseDouble(order_det_arr.get(i).getDiscountPercent());
            discountperitem = Double.parseDouble(order_det_arr.get(i).getQuantity()) * disprice;
            dicounttotal = dicounttotal + discountperitem;
            discproduct = discproduct + " " + String.valueOf(order_det_arr.get(i).getOt_discount_product());
            // Set on each pass with one decimal, such as "60.0"; after the loop it is replaced by
            // a rounded value.
            DecimalFormat threZeroes = new DecimalFormat("#0.0");
            String twt = threZeroes.format(dicounttotal);
            totaldiscounts = String.valueOf(twt);

            double orginalp = Double.parseDouble(order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = diff * Double.parseDouble(order_det_arr.get(i).getQuantity());

            disgrosstotal = disgrosstotal + orginalprice;
            // Rewritten on each pass with the running discounted sum, so after the loop it holds
            // the sum over all lines, "540" for the single line above.
            grand_total = String.valueOf(df.format(disgrosstotal));
        }
        // The flat rupee discount joins the per-line discounts, and the combined discount is then
        // taken off the discounted sum: 540 − 60 = 480 in the example.
        dicounttotal = dicounttotal + discountinrs;
        disgrosstotal = disgrosstotal - dicounttotal;

        // Math.round gives the nearest whole rupee, so 60.4 becomes "60" and 60.5 becomes "61".
        totaldiscounts = String.valueOf(Math.round(dicounttotal));

        // With no discount the field shows the collected discount-product texts instead; replace
        // strips every "null" that String.valueOf produced for lines without one.
        if (dicounttotal == 0.0) {
            grand_discount_order.setText(String.valueOf(discproduct.replace("null", "")));
        } else {
            grand_discount_order.setText(String.valueOf(df.format(dicounttotal)));
        }


        double d = (d_total_amount - dicounttotal);
        // Shows the sum of the lines' totals before any discount.
        total_amount.setText("Amount \n" + df.format(d_total_amount));


        // grand_total is set on every loop pass, so the first branch, which shows disgrosstotal,
        // runs only when there were no lines and grand_total was already empty; otherwise the box
        // shows grand_total.
        if (grand_total.equalsIgnoreCase("")) {
            grand_t.setText("" + df.format(disgrosstotal));
            // ord_amount always records the undiscounted sum; ord_discount_amount records the line
            // totals in this branch and the combined discount in the other.
            ord_amount = "" + total_grand_total;
            ord_discount = "" + disc;
            ord_discount_amount = "" + d_total_amount;

        } else {
            grand_t.setText("" + grand_total);
            ord_amount = "" + total_grand_total;
            ord_discount = "" + disc;
            ord_discount_amount = "" + dicounttotal;

        }
        // Captured before schemeCalculationOverAll runs, so total_st never includes an
        // overall-scheme reduction.
        total_st = grand_t.getText().toString();

        // Quantity is rounded to the nearest whole number for display.
        total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
        total_rate.setText("Rate \n" + d_total_rate);
        total_gross_value.setText("Gross Value \n"
                + df.format(d_total_gross_vale));
        // Runs last because the scheme methods append to the discount text and overwrite the
        // grand-total box set above.
        schemeCalculationOverAll();

        continuebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double global = 0;

                AlertDialog.Builder alert = new AlertDialog.Builder(
                        RetailerOrderSummary.this);
                alert.setTitle("Message");
                alert.setCancelable(false);
                alert.setMessage("Do you want to confirm the order?");
                alert.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface di,
                                                int arg1) {
                                // Connectivity is checked before GPS, and both must pass for save
                                // to be followed by an upload.
                                if (hasConnection()) {
                                    di.cancel();
                                    LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
                                    if (service
                                            .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        // save must run first, because the upload task reads the
                                        // order back from the ordermaster_tab rows for this shop.
                                        save();
                                        uploadData();
                                    } else {
                                        // With GPS off nothing is saved; the user is sent toward
                                        // the settings and must confirm again.
                                        showGPSDisabledAlertToUser();
                                    }
                                } else {
                                    // No network: keep the order locally and go back to the shop list
                                    Toast.makeText(
                                            RetailerOrderSummary.this,
                                            "Please check your internet Connectivity..Data saved successfully",
                                            Toast.LENGTH_SHORT).show();
                                    save();
                                    di.cancel();
                                    Intent i = new Intent(
                                            RetailerOrderSummary.this,
                                            shop());
                                    // NEW_TASK together with CLEAR_TASK removes this activity and
                                    // everything below it from the task, so Back cannot return to
                                    // the summary.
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

    /** The shop screen that the summary returns to. */
    Class<?> shop() {
        // Used by the offline path and by both upload-reply dialogs; the exception path in
        // onPostExecute goes to OrderRouteClients instead.
        return RetailerShop.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a progress dialog that is still showing from leaking its window
        // when the activity is destroyed during an upload.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Tries Wi-Fi, then the active network of any type, then mobile data, stopping at the first
     * connected one; an active non-Wi-Fi network still sets the Wi-Fi flag, which changes only the
     * log tag since the flags are OR-ed. Returns false when none is connected.
     */
    public boolean hasConnection() {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            wifiDataAvailable = true;
            Log.d("CON", "Wifi");

        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                wifiDataAvailable = true;
                Log.d("CON", "Active");
            } else {
                NetworkInfo mobileNetwork = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetwork != null && mobileNetwork.isConnected()) {
                    mobileDataAvailable = true;
                    Log.d("CON", "Mobile");
                }
            }
        }

        return wifiDataAvailable || mobileDataAvailable;
    }

    private void uploadData() {

        // An AsyncTask instance can run only once, so each upload builds a new one.
        Labour_u task = new Labour_u();
        task.execute();

    }

    /**
     * Builds one ordermaster_tab for the selected shop with its discount and line children,
     * replaces any earlier pending order of that shop in the local tables, and then advances the
     * stored order counter. It runs on the UI thread, including the blocking Geocoder lookup.
     */
    private void save() {

        Double a = 0.0d;
        Double b = 0.0d;
        // The shared order-entry lists and Sh_name are cleared before anything is written, so they
        // are empty even if a later step throws.
        orderentry_arr_stat.clear();
        orderentry_arr_statOne.clear();
        orderentry_arr_stattwo.clear();
        orderentry_arr_statthree.clear();
        orderentry_arr_statfour.clear();
        orderentry_arrsig_stat.clear();
        Sh_name = "";

        // The new id is the stored counter plus one, so a missing key gives 1; the counter is
        // stored only after the master row is inserted.
        int ord_id = getSharedPreferences("com.welvera.pavizham",
                MODE_PRIVATE).getInt("ord_id", 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());

        // The single | operators evaluate all eight checks; if any field is empty, all eight are
        // reset to "0", including ones that held values.
        if (f_seasonal.equals("") | f_scheme.equals("") | f_quantity.equals("") | f_additional.equals("") | f_special.equals("") | f_cash.equals("") | f_totaldiscount.equals("") | f_discountinrs.equals("")) {
            f_seasonal = "0";
            f_scheme = "0";
            f_quantity = "0";
            f_additional = "0";
            f_special = "0";
            f_cash = "0";
            f_totaldiscount = "0";
            f_discountinrs = "0";
        }


        ord_id++;
        OrderConfirmDetails oc = new OrderConfirmDetails();

        ordermaster_tab o1 = new ordermaster_tab(
                RetailerOrderSummary.this);
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setIsNewClient("0");
        o1.setOrd_delv_date(formattedDate2);
        String uid = getSharedPreferences("com.welvera.pavizham",
                MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount_amount);
        o1.setremarks(f_remarks);
        o1.setmobile(AddNewClientStat.f_mobile);
        o1.setemail(AddNewClientStat.f_email);
        o1.setseasonalD(f_seasonal);
        o1.setschemeD(f_scheme);
        o1.setquantityD(f_quantity);
        o1.setadditionalD(f_additional);
        o1.setspecialD(f_special);
        o1.setcashD(f_cash);
        o1.setgrandtotal(f_grandtot);
        o1.settotaldiscount(f_totaldiscount);
        o1.setdiscountinRs(f_discountinrs);
        o1.setfromdate(f_fromdate);
        o1.settodate(f_todate);
        o1.setpaymentmode(f_paymentmode);
        o1.settinno(f_tinno);
        o1.setifnotin(f_ifnotin);
        o1.setTotQty(AddNewClientStat.tot_qty);

        // Without a fix, a and b stay 0.0 and lat and lon keep whatever values the shared fields
        // already held.
        if (gp.canGetLocation()) {
            a = gp.getLatitude();
            b = gp.getLongitude();
            lat = Double.toString(a);
            lon = Double.toString(b);
        }

        o1.setLat(lat);
        o1.setLon(lon);
        try {
            Geocoder geocoder;
            List<Address> addresses;
            // Reverse geocoding uses a and b, which are 0.0 when there was no fix; on an
            // IOException or an empty result, Locations keeps its previous value.
            geocoder = new Geocoder(this, Locale.getDefault());

            addresses = geocoder.getFromLocation(a, b, 1);

            if (addresses != null && !addresses.isEmpty()) {
                String city = addresses.get(0).getLocality();
                addresses.get(0).getAddressLine(3);
                String knownName = addresses.get(0).getFeatureName();
                // Built as feature name, comma, locality; either part prints as "null" when the
                // address lacks it.
                Locations = knownName + "," + city;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        o1.setPlaceLocation(Locations);

        if (!f_distributer.equals("0")) {
            o1.setDistributor(f_distributer);

        } else {
            o1.setDistributor("0");
        }

        o1.setMaxCredit(f_maxcredit);
        o1.setSignature(f_sig);
        o1.setSignatureName(f_signame);

        // Only the first summary entry's net values are stored, keyed with the new order id.
        if (!ordersum_arr_stat.isEmpty()) {
            dbtemp.insertnetvalues(ordersum_arr_stat.get(0).getSh_id(), ordersum_arr_stat
                            .get(0).getsc_id(), String.valueOf(ord_id),
                    ordersum_arr_stat.get(0).getNetTotal(), ordersum_arr_stat
                            .get(0).getNetGrandTotal(), ordersum_arr_stat
                            .get(0).getNetQuantity());

        }

        // An existing order-entry row for Sh_id is deleted before the insert that both branches
        // make, so this path leaves one entry per shop.
        if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id) == true) {
            dbtemp.deleteOrderEntry(Sh_id);
            dbtemp.insertOrderEntry(
                    String.valueOf(ord_id),
                    f_remarks, f_seasonal, f_scheme,
                    f_quantity, f_additional,
                    f_special, f_cash, f_grandtot,
                    f_totaldiscount,
                    f_discountinrs, f_fromdate,
                    f_todate, f_deliverymodeid, f_distributer,
                    f_paymentmode, f_maxcredit, f_tinno,
                    f_ifnotin, f_signame, f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        } else {
            dbtemp.insertOrderEntry(
                    String.valueOf(ord_id),
                    f_remarks, f_seasonal, f_scheme,
                    f_quantity, f_additional,
                    f_special, f_cash, f_grandtot,
                    f_totaldiscount,
                    f_discountinrs, f_fromdate,
                    f_todate, f_deliverymodeid, f_distributer,
                    f_paymentmode, f_maxcredit, f_tinno,
                    f_ifnotin, f_signame, f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        }

        // Discount rows are numbered from 1 in list order and carry the new order id and this
        // shop's Sh_id.
        for (int i = 0; i < order_confirm_arr.size(); i++) {
            Discount_mob ot1 = new Discount_mob(
                    RetailerOrderSummary.this);
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setdis_percentage(order_confirm_arr.get(i).getdiscountpercentage());
            ot1.setdis_id(order_confirm_arr.get(i).getdiscountid());
            ot1.setSh_id(Sh_id);
            ot1.setOrd_id(ord_id + "");
            o1.getD().add(ot1);

        }

        // Line rows are also numbered from 1; the stored quantity is getActualQty rather than the
        // displayed getQuantity, and the requested quantity is always "0".
        for (int i = 0; i < order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(
                    RetailerOrderSummary.this);
            ot1.setOrd_id(ord_id + "");
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(order_det_arr.get(i).getActualQty());

            ot1.setPR_id(order_det_arr.get(i).getPr_id());
            ot1.setOt_discount_percent(order_det_arr.get(i)
                    .getDiscountPercent());
            ot1.setOt_unit_rate(order_det_arr.get(i).getUnit_rate());
            ot1.setOt_total_weight(order_det_arr.get(i).getTot_weight());
            ot1.setSc_id(order_det_arr.get(i).getSc_id());
            ot1.setSh_id(order_det_arr.get(i).getSh_id());
            ot1.set_ot_currentstock(order_det_arr.get(i).getCurrentStock());
            ot1.set_ot_requestedqty("0");
            ot1.setTotalSum(order_det_arr.get(i).getTotal());
            o1.getOt().add(ot1);
        }

        order_master_arr.add(o1);

        o1.open();
        Log.i("Call", "Insert ");
        Log.i("shid>>>", o1.getSH_id());
        // If a master row for this SH_id already exists, that row and the shop's line and discount
        // rows are deleted before o1 is inserted.
        isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
        if (isTrue == true) {
            // Replace any earlier pending order of this shop
            o1.deleteRowwithshid(o1);
            ordertrans_tab o2 = new ordertrans_tab(
                    RetailerOrderSummary.this);
            o2.setSh_id(o1.getSH_id());
            o2.open();
            o2.deletewithshid(o2);
            o2.close();

            Discount_mob mb = new Discount_mob(
                    RetailerOrderSummary.this);
            mb.open();
            mb.deletewithshid(Sh_id);
            mb.close();

        }


        o1.Insert(o1);
        o1.close();

        // commit writes synchronously, so a Labour_u started right after save reads this new
        // counter.
        getSharedPreferences("com.welvera.pavizham",
                MODE_PRIVATE).edit().putInt("ord_id", ord_id).commit();

        OrderDetails to_t = new OrderDetails(
                RetailerOrderSummary.this);
        // Each line is updated when a row with its product id and sc id already exists, and
        // inserted otherwise.
        for (OrderDetails tod : order_det_arr) {
            OrderDetails o2 = new OrderDetails(
                    RetailerOrderSummary.this);
            boolean val = o2.If_PR_ID_alreadyExists(tod.getPr_id(),
                    tod.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));
            if (val == true) {
                o2.updateAll(tod);
            } else {
                o2.Insert(tod);
            }
            o2.close();

        }

    }

    /**
     * Looks up the schemes linked to the selected shop, keeps those of scheme type "4" and passes
     * them to OverAllSchemeConfirm when any exist. Both tables are closed in finally; an exception
     * is logged and the remaining schemes are skipped.
     */
    public void schemeCalculationOverAll() {// Calculation For Over All Scheme
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();

            // Enabling Data Base For Order Scheme
            schmDBobj = new CM_order_scheme_mob(
                    RetailerOrderSummary.this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");

            // Enabling Data Base For Scheme Client
            schmSH_idDBobj = new CM_scheme_client_mob(
                    RetailerOrderSummary.this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");

            // Getting All Os_id related to SH_id
            schmSHIDList.addAll(schmSH_idDBobj
                    .getAllRowsWithSH_id(basic_for_order.get(AddNewClientStat.pos).getSH_id()));

            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                // For each client link, the matching type "4" rows for its Os_id are added, so a
                // scheme linked twice appears twice.
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4",
                        itrInner.next().getOs_id()));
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

    // Confirming Over All Scheme: 1.Limit
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        // Each scheme is checked against the total it is measured in: Schu_id "1" uses the total
        // quantity and "3" the amount before discount. Any other Schu_id reuses the previous
        // scheme's total and sid, or 0 and "" for the first scheme. Limits are inclusive: with
        // lower 1000 and upper 5000, amounts of 2400 and 5000 both qualify.
        Log.i("Scheme", "Over all Scheme  Called");
        Double total = 0.00;
        String sid = "";
        Double totalfromedittextKG = total_kg;
        Double totalfromedittextAMT = total_grand_total;
        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            CM_order_scheme_mob cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {
                total = totalfromedittextKG;
                sid = "1";
            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                sid = "3";
                total = totalfromedittextAMT;
            }
            if (total >= Double.parseDouble(cosm.getOs_lower_limit())
                    && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
                OverAllSchemeUnit(cosm, total, sid);
            } else {
                Log.e("Limit",
                        "Limit not satisfying : lower : "
                                + cosm.getOs_lower_limit() + " Upper : "
                                + cosm.getOs_upper_limit());
            }
        }
    }

    /**
     * Called once for each scheme whose limits were met, in list order.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total,
                                  String sid) {
        // 2.Unit
        if (!os_id_appl.contains(cosm.getOs_id())) {
            // os_id_appl records each qualifying scheme id once, even when several rows share it.
            os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        // Sou_id 5 applies a percentage and 6 a flat amount; other numbers apply nothing, and a
        // non-numeric value throws, which schemeCalculationOverAll catches and logs.
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5:
                OverAllSchemePercentage(cosm, total, sid, "5");
                break;
            case 6:
                OverAllSchemeAmount(cosm, total, sid, "6");
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }

    /**
     * The percentage is always taken of total_grand_total, whatever unit the scheme is measured
     * in: with 2400 and an Os_output of 5, percentage is 120 and grand_total becomes "2280".
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total,
                                        String sid, String soid) {
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands", "Total : " + total + "  OutPut : "
                + cosm.getOs_output());
        Double percentage = totalfromedittextAMT
                * (Double.parseDouble(cosm.getOs_output()) / 100);


        Double discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);

        // The "- total + total" terms cancel, so the result is the amount total less the
        // percentage. Each qualifying scheme overwrites grand_total, while the discount text keeps
        // accumulating.
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        grand_total = "" + df.format(totalfromedittextAMT);
        // totaloverall and percentageoverall keep only the last qualifying scheme's values.
        totaloverall = total;
        percentageoverall = percentage;

        // The callers pass the literals "1", "3" or "" and "5", and identical string literals are
        // interned, so these identity checks match them. Every call from OverAllSchemeUnit appends
        // a "%" line and sets the box to the rounded result with a leading space, such as " 2280".
        if (sid == "1") {
            if (soid == "5") {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " %");
                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            } else {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " RS/-");
                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            }
        } else {
            if (soid == "5") {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " %");
                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            } else {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " RS/-");
                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            }
        }
    }

    /**
     * The flat Os_output is subtracted from the measured total, and since the total terms cancel
     * it comes off the amount in every case: an amount of 2400 with an output of 150 shows "
     * 2250", even for a quantity-measured scheme.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total,
                                    String sid, String Soid) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Operands", "Total : " + total + "  OutPut : "
                + cosm.getOs_output());
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);

        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;

        grand_total = "" + df.format(totalfromedittextAMT);

        totaloverall = total;
        // Holds the rupee output here, not a percentage.
        percentageoverall = Double
                .parseDouble(cosm.getOs_output());

        // OverAllSchemeUnit passes "6", so an amount-measured scheme appends an "RS/-" line and
        // updates the box, and a quantity-measured one does the same through the last branch.
        if (sid == "3") {
            if (Soid == "5") {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " %");

                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            } else {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " RS/-");
                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            }
        } else {
            if (Soid == "5") {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " %");
            } else {
                grand_discount_order
                        .setText(grand_discount_order.getText().toString()
                                + "\n" + "  Discount Overall : "
                                + cosm.getOs_output()
                                + " RS/-");

                grand_t.setText(" " + Math.round(totalfromedittextAMT));
            }
        }

    }


    /**
     * Renders one row per order line from a copy of the list taken at construction. Drawing a row
     * writes the line's discounted total back into its OrderDetails object, which is shared with
     * order_det_arr because addAll copies references.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_sl, h_prod_name, h_quantity, h_rate, h_discount,
                    h_total_weight, h_gross_value, h_total;
            TextView h_unit, h_disc_per, h_vat, h_vat_amount;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder = null;

            // A new row is inflated and its views are looked up once; recycled rows read the same
            // holder back from the tag.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) RetailerOrderSummary.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fororderscreenmmm, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView
                        .findViewById(R.id.TXT_product_name);
                holder.h_quantity = (TextView) convertView.findViewById(R.id.TXT_Quantity);
                holder.h_rate = (TextView) convertView.findViewById(R.id.TXT_Rate);
                holder.h_discount = (TextView) convertView
                        .findViewById(R.id.TXT_Discount);
                holder.h_total_weight = (TextView) convertView
                        .findViewById(R.id.TXT_totalwt);
                holder.h_gross_value = (TextView) convertView
                        .findViewById(R.id.TXT_grossvalue);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());

            // The displayed quantity is quantity × PRConversion with one decimal, so 3 × 12 shows
            // "36.0".
            double prconversion = Double.parseDouble(fileNeededList.getPRConversion());

            double cval = Double.parseDouble(fileNeededList.getQuantity()) * prconversion;

            DecimalFormat thre = new DecimalFormat("#0.0");
            String cvalt = thre.format(cval);
            holder.h_quantity.setText(cvalt);

            holder.h_rate.setText(fileNeededList.getUnit_rate());

            // Same discount arithmetic as onCreate: rate 200, 10 % and quantity 3 give 540, stored
            // as "540.0" by setTotal and shown as "540".
            double disprice = (Double.parseDouble(fileNeededList.getUnit_rate()) / 100) * Double.parseDouble(fileNeededList.getDiscountPercent());
            double newprice = Double.parseDouble(fileNeededList.getUnit_rate()) - disprice;
            double totoalprice = newprice * Double.parseDouble(fileNeededList.getQuantity());


            double diff = Double.parseDouble(fileNeededList.getUnit_rate()) - disprice;
            double disorginalprice = diff * Double.parseDouble(fileNeededList.getQuantity());

            fileNeededList.setTotal(String.valueOf(totoalprice));


            holder.h_discount.setText(fileNeededList.getDiscountPercent());
            holder.h_gross_value.setText(df.format(Double.parseDouble(fileNeededList
                    .getGross_value()) * 100 / 100));
            // The weight column shows the unconverted quantity.
            holder.h_total_weight.setText(fileNeededList.getQuantity());

            double total_h = Double.parseDouble(fileNeededList.getTotal());

            holder.h_total.setText(df.format(disorginalprice));
            // Appended on every draw of this position.
            total_hs.add(total_h);

            Log.d("total hs size", total_hs.size() + "");

            return convertView;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared frontside flag once the screen is left with Back.
        frontside = false;
    }

    /**
     * The positive button only opens the system location settings; nothing is saved.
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
 * Runs the upload off the UI thread. onPreExecute shows the activity's non-cancelable progress
 * dialog, and doInBackground rebuilds this shop's saved orders as model objects in ordermain_arr
 * and calls SoapNetwork. onPostExecute then handles the reply on the UI thread.
 */
public class Labour_u extends AsyncTask<Void, Void, String> {
    Context context;
    public static final int GET = 1;
    public static final int POST = 2;

    @SuppressWarnings("unused")
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is created once and kept in pDialog, so a second upload reuses it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(
                    RetailerOrderSummary.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
        }
        pDialog.show();

    }


    @Override
    protected String doInBackground(Void... arg0) {
        try {
            Log.d("hai2", "hai");

            // ord is the stored counter plus one, but ord_id is replaced by column 0 of each
            // master row read below; the counter value remains only when no row exists.
            int ord = getSharedPreferences("com.welvera.pavizham",
                    MODE_PRIVATE).getInt("ord_id", 0);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            String formattedDate2 = dateFormat.format(cal.getTime());
            ord++;
            ord_id = String.valueOf(ord);


            String uid = getSharedPreferences("com.welvera.pavizham",
                    MODE_PRIVATE).getString("uid", "0");
            // Reads every master row saved for this shop; columns are read by position, so the
            // code depends on the table's column order.
            Cursor cursor_basic = db1
                    .rawQuery(
                            "SELECT * FROM ordermaster_tab where SH_id=?",
                            new String[]{Sh_id});
            if (cursor_basic.moveToFirst()) {
                do {

                    com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();

                    ord_id = cursor_basic.getString(0);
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


                    ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                    Signature_mob ic_tab = new Signature_mob();
                    ic_tab.setsignature_name(cursor_basic.getString(26));
                    // The signature path in column 25 is read from disk and turned into Base64
                    // text by ConvertImage, which yields "0" when the file cannot be decoded.
                    ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                    si.add(ic_tab);
                    main_tab.set_S(si);


                    ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                    Declaration_mob Dc_tab = new Declaration_mob();
                    Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24)));
                    Di.add(Dc_tab);
                    main_tab.set_Declaration(Di);
                    main_tab.setDistributor(cursor_basic.getString(27));
                    main_tab.setMaxCredit("0");
                    main_tab.set_AC_id(AC_id);

                    ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
                    // Line rows are matched on both the master row's order id and the shop;
                    // discount rate and percent are sent as "0" whatever was saved.
                    Cursor cursor_trans = db1
                            .rawQuery(
                                    "SELECT * FROM ordertrans_tab where ord_id=?"
                                            + " and sh_id=?",
                                    new String[]{ord_id, Sh_id});
                    if (cursor_trans.moveToFirst()) {
                        do {
                            com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();

                            trans_tab.set_pr_id(cursor_trans.getString(2));
                            trans_tab.set_ot_qnty(cursor_trans.getString(3));
                            trans_tab
                                    .set_ot_unitrate(cursor_trans.getString(6));
                            trans_tab
                                    .set_ot_totalweight(cursor_trans.getString(7));
                            trans_tab.set_ot_discountrate("0");
                            trans_tab.set_ot_discountper("0");
                            trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                            trans_tab.set_ot_requestedqty("0");

                            tt.add(trans_tab);
                            // set_Trans runs only when at least one line row exists.
                            main_tab.set_Trans(tt);

                        } while (cursor_trans.moveToNext());

                    }
                    cursor_trans.close();
                    // Every uploaded order carries its saved discount rows, matched on the same
                    // order and shop as the line rows.
                    ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
                    Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?",
                            new String[]{ord_id, Sh_id});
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


                    // ordermain_arr is a shared list; the upload call below receives only the
                    // operation name.
                    ordermain_arr.add(main_tab);

                } while (cursor_basic.moveToNext());

            }
            cursor_basic.close();

            SoapNetwork com = new SoapNetwork();
            upload_reply = com.uploadNewOrder("insert_order");

            Log.d("result", upload_reply);

        } catch (Exception e) {
            // On any exception upload_reply keeps its earlier value, null if no upload has
            // returned in this activity, and onPostExecute then shows the error dialog.
            Log.e("Exception", "Upload failed : " + e.getMessage(), e);
        }
        return upload_reply;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // The shared order lists are cleared on every result, failures included; the saved
        // database rows remain until an upload succeeds.
        ordermain_arr.clear();
        ordertrans_arr.clear();
        order_det_arr.clear();


        // A null reply shows an error dialog and leaves the user on the summary.
        if (result != null) {

            try {
                // Only a reply of exactly "1" counts as success.
                if (upload_reply.equals("1")) {

                    orderentry_arr_stat.clear();
                    orderentry_arr_statOne.clear();
                    orderentry_arr_stattwo.clear();
                    orderentry_arr_statthree.clear();
                    orderentry_arr_statfour.clear();
                    orderentry_arrsig_stat.clear();

                    Sh_name = "";
                    lat = "";
                    lon = "";
                    AddNewClientStat.tot_qty = "";
                    AddNewClientStat.f_signame = "";


                    // Uploaded: drop the locally kept copy of this shop's order
                    db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from Discount_mob where Sh_id=?", new Object[]{Sh_id});

                    // db1 is closed here, so this activity cannot query it again; the user is sent
                    // to the shop screen next.
                    db1.close();
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            RetailerOrderSummary.this);
                    alert.setTitle("Information");
                    alert.setCancelable(false);
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface di,
                                                    int arg1) {
                                    di.cancel();
                                    Intent i = new Intent(
                                            RetailerOrderSummary.this,
                                            shop());
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });
                    alert.show();

                } else {
                    // Any other reply keeps the locally saved rows, so the order stays pending for
                    // this shop, and still leaves for the shop screen.
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            RetailerOrderSummary.this);
                    alert.setTitle("Information");
                    alert.setCancelable(false);
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface di,
                                                    int arg1) {

                                    di.cancel();
                                    Intent i = new Intent(
                                            RetailerOrderSummary.this,
                                            shop());
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            });
                    alert.show();
                }

            } catch (Exception e) {
                // If handling the reply throws, the user goes to OrderRouteClients instead of the
                // shop screen, with no message.
                Intent i = new Intent(
                        RetailerOrderSummary.this,
                        OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }

        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    RetailerOrderSummary.this);
            alert.setTitle("Information");
            alert.setCancelable(false);
            alert.setMessage("Error Occured: " + result);
            alert.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface di,
                                            int arg1) {
                            di.cancel();
                        }
                    });
            alert.show();
        }

    }
}

    /**
     * Decodes the file at half width and height (inSampleSize 2, so 800×600 becomes 400×300),
     * compresses it as JPEG at quality 10 and returns Base64 DEFAULT text, which includes line
     * breaks. Any failure, including a missing file for which decodeFile returns null, returns
     * "0".
     */
    public String ConvertImage(String file) {

        String convertedImage = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPurgeable = true;

            Bitmap myBitmap = BitmapFactory.decodeFile(file, options);

            myBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
            convertedImage = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
            Log.i("File",file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;
    }
}
