/*
 * Shows the distributor's pending order lines from AddNewClientStat.order_det_arr, sums their
 * quantity, gross value and discounts, and writes the resulting amount and discount strings back
 * into AddNewClientStat fields. Confirming goes through a credit-limit dialog: choosing Yes stores
 * the order in the local ordermaster_tab and ordertrans_tab tables through save() and opens the
 * signature screen. A separate path (showalert, uploadData and the Labour_u task) reads this
 * shop's saved orders from SQLite and sends them through SoapNetwork. When the reply is "1" it
 * deletes the local rows. The overall-scheme methods compare total_kg or the discounted amount
 * against scheme limits and write a reduced grand total into AddNewClientStat. Because most state
 * sits in static AddNewClientStat fields, the order in which onCreate, save and the scheme methods
 * run decides what later reads of those fields see.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.DistributorOrderDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;

/**
 * onCreate computes all sums and labels once. Later redraws of rows change item totals but do not
 * recompute the sums or the labels set there.
 */
public class DistributorOrderEntryConfirm extends AppCompatActivity

{
    SlidingTabLayout tabs;
    ListView order_confirm_list;
    /**
     * Gets one entry, the row's rounded total plus its VAT percentage, every time getView draws a
     * row. Scrolling and redraws add more entries, so its size is not the line count.
     */
    ArrayList<Double> total_hs;
    Button confirm_bt;

    final int edit_order = 1, scheme_cal_screen = 2, product_of_month = 3, credit_limit = 4;

    TextView total_quantity, total_rate, total_unit_rate, total_gross_value, total_vat, total_amount, total_vat_amount;
    EditText grand_t;
    EditText grand_discount_order;
    /**
     * Formats with at most one decimal and no trailing zero, so 570.0 shows as "570" and 12.34 as
     * "12.3".
     */
    DecimalFormat df = new DecimalFormat("###.#");

    /**
     * outstanding_due stays 100.0 and is added to the order amount in the credit check. total_kg
     * sums line quantities. After onCreate, total_grand_total holds the discounted gross, which
     * the scheme methods read.
     */
    double outstanding_due = 100.0, total_grand_total = 0.0, total_kg = 0.0, d_total_size = 0.0;

    /**
     * Sum of each line's rupee discount from getdiscountinRs; subtracted once from disgrosstotal
     * after the loop.
     */
    double discountinrs = 0.0;
    /**
     * Account and shop ids read from the shared preferences in onCreate, defaulting to "0". Sh_id
     * selects which local rows are uploaded, deleted and replaced.
     */
    String AC_id, Sh_id;

    double d_total_quantity = 0.0, d_total_rate = 0.0, d_total_unit_rate = 0.0, d_total_gross_vale = 0.0, disc = 0.0,
            d_total_vat = 0.0, d_total_amount = 0.0, d_total_vat_amount = 0.0;
    TextView total_size, disc_per;

    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db1;

    MyCustomAdapter2 dataAdapter2;
    String sh_id;

    /**
     * Collects the ordermaster_tab built by save(); each call to save appends one entry.
     */
    ArrayList<ordermaster_tab> order_master_arr;

    boolean isTrue;
    String ord_id;
    /**
     * Reply text from SoapNetwork.uploadNewOrder; onPostExecute treats only "1" as success.
     */
    String upload_reply;
    /**
     * Running totals of the percentage discount in rupees and of the line values after that
     * discount. discproduct joins the lines' product-discount texts with spaces.
     */
    double dicounttotal = 0.0;
    double discountperitem = 0.0, disgrosstotal = 0.0;
    String discproduct = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_entry_distributor);

        order_master_arr = new ArrayList<ordermaster_tab>();
        grand_discount_order = (EditText) findViewById(R.id.grand_discount_order);

        order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);

        confirm_bt = (Button) findViewById(R.id.order_entry_confirm_btn);
        grand_t = (EditText) findViewById(R.id.grand_total_order);

        total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
        total_rate = (TextView) findViewById(R.id.TXT_total_rate);
        total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
        total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
        total_vat = (TextView) findViewById(R.id.TXT_total_vat);
        total_amount = (TextView) findViewById(R.id.TXT_total_amount);
        total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);
        total_rate.setVisibility(View.INVISIBLE);

        AC_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("AC_id", "0");
        Sh_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("Sh_id", "0");
        total_hs = new ArrayList<Double>();

        // The adapter copies the list's references, so setTotal in getView changes the same
        // OrderDetails objects held in AddNewClientStat.order_det_arr.
        dataAdapter2 = new MyCustomAdapter2(this, R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);

        // Every line value is a numeric string. A null or non-numeric value throws here and stops
        // onCreate. These sums read Total_amount, copied from getTotal before any row is drawn;
        // getView later overwrites each item's Total with the discounted price.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            // On a fresh start Total_amount is copied from Total first; after recreation it keeps
            // that copy. d_total_amount below sums the same values as total_grand_total.
            if (savedInstanceState == null)
                AddNewClientStat.order_det_arr.get(i).setTotal_amount(""+(Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal())));

            discountinrs += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
            d_total_vat_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getVat_amount());

            // Per-unit discount from the percentage: unit rate 200 at 5 percent gives 10. With
            // quantity 3 this adds 30 to dicounttotal, and the discounted line value (200 - 10) *
            // 3 = 570 is added to disgrosstotal.
            double disprice = ((Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate()) / 100.0) *
                    Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getDiscountPercent()));
            discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * (disprice);
            dicounttotal = dicounttotal + discountperitem;
            // A null product text is appended as " null"; that word is stripped before display
            // below.
            discproduct = discproduct.concat(" " + AddNewClientStat.order_det_arr.get(i).getOt_discount_product());
            DecimalFormat threZeroes = new DecimalFormat("#0.0");
            // totaldiscounts is rewritten on every pass, so after the loop it holds the whole
            // running total to one decimal, for example "30.0".
            String twt = threZeroes.format(dicounttotal);
            AddNewClientStat.totaldiscounts = String.valueOf(twt);
            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = (diff) * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal = disgrosstotal + orginalprice;
            // Also rewritten on each pass, so after a non-empty list it is the undiscounted
            // Total_amount sum and never empty. With an empty list the loop does not run and
            // grand_total keeps its earlier value.
            AddNewClientStat.grand_total = String.valueOf(total_grand_total);



        }

        // The rupee discounts summed from getdiscountinRs are taken off the discounted gross.
        disgrosstotal = disgrosstotal - discountinrs;
        // Here total_grand_total becomes the undiscounted sum less the percentage discount: a
        // Total_amount sum of 600 gives 600 - 30 = 570. It is replaced by disgrosstotal further
        // down.
        total_grand_total = total_grand_total - dicounttotal;
        // With no percentage discount on any line, the field shows the joined product-discount
        // texts instead of a number. Otherwise it shows the rounded rupee discount, such as 30.
        if (dicounttotal == 0.0) {
            grand_discount_order.setText(String.valueOf(discproduct.replace("null", "")));

        } else {
            grand_discount_order.setText(String.valueOf((int) Math.round(dicounttotal)));
        }

        // The empty branch is taken only when the list was empty and grand_total was already "",
        // and then every sum is 0. In the other branch the field shows the rounded undiscounted
        // sum, ord_amount gets that sum less the discount, and ord_discount_amount gets the
        // discount, not d_total_amount.
        if(AddNewClientStat.grand_total.equalsIgnoreCase("")){
            grand_t.setText(""+Math.round(disgrosstotal));
            AddNewClientStat.ord_amount=""+Math.round(total_grand_total);
            AddNewClientStat.ord_discount=""+Math.round(dicounttotal);
            AddNewClientStat.ord_discount_amount=""+Math.round(d_total_amount);
        }else{
           grand_t.setText(""+Math.round(Double.parseDouble(AddNewClientStat.grand_total)));
            AddNewClientStat.ord_amount=""+Math.round(total_grand_total);
            AddNewClientStat.ord_discount=""+Math.round(dicounttotal);
            AddNewClientStat.ord_discount_amount=""+Math.round(dicounttotal);
        }

        // total_st copies the text just placed in grand_t, so it carries the same rounded figure.
        AddNewClientStat.total_st = grand_t.getText().toString();
        // From here total_grand_total is the discounted gross less the rupee discounts. The Amount
        // label, OverAllSchemeConfirm and both scheme calculators read this value.
        total_grand_total = disgrosstotal;
        total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
        // d_total_rate is never added to, so this writes 0 into the rate view hidden above.
        total_rate.setText("Rate \n" + Math.round(d_total_rate));
        // The "Gross Value" label shows d_total_gross_vale, the summed gross values of the lines.
        total_gross_value.setText("Gross Value \n" + Math.round(d_total_gross_vale));
        total_amount.setText("Amount \n" + Math.round(total_grand_total));

        // Confirming either shows the credit warning or opens the account-confirm screen. Only the
        // warning's Yes path saves the order.
        confirm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RKRPavizhamSQLiteHelper obj = new RKRPavizhamSQLiteHelper(DistributorOrderEntryConfirm.this);
                // credit_limit_d is 0 and outstanding_due is 100.0, so the warning shows whenever
                // d_total_amount is above -100, which holds for any non-negative order total. With
                // d_total_amount 570 the message reports an excess of 670.
                double credit_limit_d = Double.parseDouble("0");
                if (credit_limit_d < (d_total_amount + outstanding_due)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(DistributorOrderEntryConfirm.this);

                    alert.setTitle("Warning !!!");


                    alert.setMessage("Your Credit limit is " + credit_limit_d + " Rupees. Grand Total exceeds by "
                            + ((d_total_amount + outstanding_due) - credit_limit_d) + " Rupees." + "\nGrand total: "
                            + d_total_amount + "\nOutstanding due: " + outstanding_due + ".\nDo you want to proceed anyway");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {

                            // startActivity only queues the launch, so save() still runs here and
                            // reads AddNewClientStat before the signature screen is created.
                            Intent i = new Intent(DistributorOrderEntryConfirm.this, DistributorOrderSignature.class);
                            startActivity(i);
                            save();
                        }
                    });

                    // No only closes the dialog; nothing is saved and this screen stays open.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();

                        }
                    });

                    alert.show();
                } else {
                    // Reached only when d_total_amount plus 100 is at most 0.
                    Intent i = new Intent(DistributorOrderEntryConfirm.this, OrderEntryAccountConfirm.class);
                    startActivity(i);
                }

            }
        });

    }


    /**
     * Runs the default back handling first, then empties the distributor line list and resets
     * frontside.
     */
    public void onBackPressed() {
        super.onBackPressed();
        AddNewClientStat.distorder_det_arr.clear();
        AddNewClientStat.frontside = false;

    }

    /**
     * Asks for confirmation and cannot be dismissed without a choice. When a network is reported
     * it starts the upload; otherwise it shows a toast, opens ShopDetailsOrder and finishes this
     * activity.
     */
    public void showalert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Message");

        alert.setCancelable(false);
        alert.setMessage("Do you want to confirm the order?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();
                if (hasConnection()) {
                    di.cancel();
                    uploadData();

                } else {

                    Toast.makeText(DistributorOrderEntryConfirm.this, "Please check your internet Connectivity..Data saved successfully", Toast.LENGTH_SHORT).show();
                    di.cancel();
                    Intent i = new Intent(DistributorOrderEntryConfirm.this, ShopDetailsOrder.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();

            }
        });

        alert.show();

    }

    /**
     * Opens the writable database into db1 before starting the task. doInBackground reads through
     * it, and onPostExecute deletes through it and closes it.
     */
    private void uploadData() {
        DBHelper = new RKRPavizhamSQLiteHelper(this);
        db1 = DBHelper.getWritableDatabase();
        Labour_u task = new Labour_u();
        task.execute();
    }

    /**
     * Tries Wi-Fi first, then the active network, then the mobile network, and stops at the first
     * one reported connected. Any of them counts, so the two flags differ only in which one was
     * found.
     */
    public boolean hasConnection() {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("CON", "Wifi");
            wifiDataAvailable = true;
        } else {
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                Log.d("CON", "Active");
                mobileDataAvailable = true;
            } else {
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    Log.d("CON", "Mobile");
                    mobileDataAvailable = true;
                }
            }
        }
        return wifiDataAvailable || mobileDataAvailable;
    }

    /**
     * Runs the upload off the main thread. The progress dialog shown in onPreExecute cannot be
     * cancelled and stays until onPostExecute dismisses it.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;
        private ProgressDialog pDialog;

        public static final int GET = 1;
        public static final int POST = 2;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DistributorOrderEntryConfirm.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            Cursor cursor_basic = null;
            try {
                ArrayList<com.welvera.lightmob.model.ordermaster_tab> main_a = new ArrayList<com.welvera.lightmob.model.ordermaster_tab>();
                ArrayList<com.welvera.lightmob.model.ordertrans_tab> trans_a = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
                com.welvera.lightmob.model.ordermaster_tab main_tab;
                com.welvera.lightmob.model.ordertrans_tab trans_tab;

                Log.d("hai2", "hai");
                // Every saved order header for this shop is sent, not only the one just saved.
                // Columns are read by position: 0 order id, 3 shop id, 5 added by, 6 nature, 7
                // amount and 9 discount.
                cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab where SH_id=?", new String[]{Sh_id});
                if (cursor_basic.moveToFirst()) {
                    do {
                        // The ord_id field keeps the id of the header being read, which binds the
                        // line query just below.
                        ord_id = cursor_basic.getString(0);

                        main_tab = new com.welvera.lightmob.model.ordermaster_tab();
                        main_tab.set_SH_id(cursor_basic.getString(3));
                        main_tab.set_ord_addedby((cursor_basic.getString(5)));
                        main_tab.set_ord_nature(cursor_basic.getString(6));
                        main_tab.set_ord_amount(cursor_basic.getString(7));
                        main_tab.set_ord_discount(cursor_basic.getString(9));
                        // The account id comes from preferences, not from the stored row.
                        main_tab.set_AC_id(AC_id);
                        Log.i("shid", cursor_basic.getString(3));

                        ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
                        // Lines are matched on both order id and shop id. Positions 2 to 7 map to
                        // product, quantity, discount rate, discount percent, unit rate and total
                        // weight.
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=? and sh_id=?",
                                new String[]{ord_id, Sh_id});
                        if (cursor_trans.moveToFirst()) {
                            do {
                                trans_tab = new com.welvera.lightmob.model.ordertrans_tab();

                                trans_tab.set_pr_id(cursor_trans.getString(2));
                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab.set_ot_discountper(cursor_trans.getString(5));

                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));
                                Log.i("otdisc ", cursor_trans.getString(4));

                                tt.add(trans_tab);
                                // The same list is set again after each line, so the header ends
                                // up with all its lines. A header with no lines never gets
                                // set_Trans.
                                main_tab.set_Trans(tt);

                            } while (cursor_trans.moveToNext());
                        }
                        cursor_trans.close();

                        // Headers collect in the shared static AddNewClientStat.ordermain_arr.
                        // onPostExecute clears it, together with ordertrans_arr, whatever the
                        // outcome.
                        AddNewClientStat.ordermain_arr.add(main_tab);


                    } while (cursor_basic.moveToNext());
                }


                Log.d("hai4", "hai");
                SoapNetwork com = new SoapNetwork();
                upload_reply = com.uploadNewOrder("insert_order");
                Log.d("result", upload_reply);

            } catch (Exception e) {
                // On any exception upload_reply keeps its previous value and may be null. The equals check
                // in onPostExecute then throws, and its catch sends the user to
                // DistributorStockistActivity.
                return null;
            } finally {
                // Closes the header cursor on every path, including the early return from the
                // catch.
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
            // Both shared lists are cleared before the reply is checked, so after a failed upload
            // the orders remain only in SQLite.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try {

                // Only the exact reply "1" counts as success; any other text shows the failure
                // dialog.
                if (upload_reply.equals("1")) {
                    // Local rows for the shop are removed only after a successful upload, lines
                    // first and then headers. The next upload query therefore no longer finds
                    // them.
                    db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});

                    AlertDialog.Builder alert = new AlertDialog.Builder(DistributorOrderEntryConfirm.this);

                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            Intent i = new Intent(DistributorOrderEntryConfirm.this, OrderRouteClients.class);
                            // Calling finish() before startActivity still launches
                            // OrderRouteClients; this activity is just removed from the back
                            // stack.
                            finish();
                            startActivity(i);

                        }
                    });

                    alert.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(DistributorOrderEntryConfirm.this);

                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            Intent i = new Intent(DistributorOrderEntryConfirm.this, DistributorStockistActivity.class);

                            finish();
                            startActivity(i);

                        }
                    });

                    alert.show();
                }
            } catch (Exception e) {
                Intent i = new Intent(DistributorOrderEntryConfirm.this, DistributorStockistActivity.class);

                finish();
                startActivity(i);

            }


            // Closes the database opened in uploadData on every path; the dialog handlers above do
            // not use it.
            db1.close();
        }
    }

    /**
     * Writes the order to the local tables and returns nothing. It is called from the credit
     * warning's Yes handler.
     */
    private void save() {

        // Order ids come from a counter in preferences that starts at 0, so the first order gets
        // 1. The new value is stored only after the insert below.
        int ord_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getInt("ord_id", 0);

        // Get the date today using Calendar object.
        SimpleDateFormat dateFormat = null;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());


        ord_id = ord_id + 1;
        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        // The order is the distributor's own: its shop id comes from the preference Sh_id.
        o1.setSH_id(Sh_id);
        o1.setOrd_delv_date(formattedDate2);
        String uid = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        // Nature "11" and discount "0" are fixed. The discount-amount field gets ord_discount, the
        // rounded percentage discount set in onCreate.
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        // Lines come from distorder_det_arr, not from the order_det_arr list shown on this screen.
        for (int i = 0; i < AddNewClientStat.distorder_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());

            ot1.setOrd_id("" + ord_id);
            ot1.setOt_id(Integer.toString(i + 1));// sequential row id within the same ord id
            ot1.setOt_qty(AddNewClientStat.distorder_det_arr.get(i).getQuantity());
            ot1.setPR_id(AddNewClientStat.distorder_det_arr.get(i).getPr_id());
            ot1.setOt_discount(AddNewClientStat.distorder_det_arr.get(i).getDiscount().trim());
            ot1.setOt_discount_percent(AddNewClientStat.distorder_det_arr.get(i).getDiscountPercent());
            ot1.setOt_unit_rate(AddNewClientStat.distorder_det_arr.get(i).getUnit_rate());

            ot1.setOt_total_weight(AddNewClientStat.distorder_det_arr.get(i).getTot_weight());
            ot1.setTotalSum(AddNewClientStat.distorder_det_arr.get(i).getTotal());
            ot1.setSh_id(AddNewClientStat.distorder_det_arr.get(i).getSh_id());
            ot1.setSc_id(AddNewClientStat.distorder_det_arr.get(i).getSc_id());

            o1.getOt().add(ot1);
        }


        order_master_arr.add(o1);
        o1.open();
        Log.i("Call", "Insert ");
        // A shop keeps one pending local order. If a header already exists for it, the old header
        // and all of the shop's lines are deleted before the new order is inserted.
        isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
        if (isTrue) {
            o1.deleteRowwithshid(o1);
            ordertrans_tab o2 = new ordertrans_tab(this);
            o2.setSh_id(o1.getSH_id());
            o2.open();
            o2.deletewithshid(o2);
            o2.close();

        }
        o1.Insert(o1);
        o1.close();


        // commit() writes the counter synchronously, so the next save reads the incremented id.
        getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).edit().putInt("ord_id",
                ord_id).commit();

        // Each distributor line is then upserted, keyed by pr_id and sc_id. An existing pair is
        // updated, with a toast for each update, and a new pair is inserted.
        for (DistributorOrderDetails to_t : AddNewClientStat.distorder_det_arr) {

            DistributorOrderDetails o2 = new DistributorOrderDetails(this);

            boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));
            if (val) {
                o2.updateAll(to_t);
                Toast.makeText(this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            } else {
                o2.Insert(to_t);
            }
            o2.close();
        }

    }

    /**
     * Finds overall schemes for the shop at AddNewClientStat.pos in basic_for_order. Each
     * scheme-client row for that shop yields order-scheme rows looked up with "4" and the row's
     * os_id. Any exception, including ones from the scheme calculations, is only logged, and both
     * tables are closed in finally.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
            schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");

            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            for (Iterator itrInner = schmSHIDList.iterator(); itrInner.hasNext(); ) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", ((CM_scheme_client_mob) itrInner.next()).getOs_id()));
            }


            // With no matching schemes, nothing in AddNewClientStat changes.
            if (schmListOverAll.size() > 0) {
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called", "Over All Scheme called");

            }


        } catch (Exception e) {
            Log.e("Exception", "Type is not satisfying : " + e.getMessage());
        } finally {
            if (schmDBobj != null)
                schmDBobj.close();
            if (schmSH_idDBobj != null)
                schmSH_idDBobj.close();
        }
    }


    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");

        Double total = Double.valueOf(0.0);
        Double totalfromedittextKG = total_kg;
        Double totalfromedittextAMT = total_grand_total;
        CM_order_scheme_mob cosm;


        for (Iterator itrSchmList = schmListOverAll.iterator(); itrSchmList.hasNext(); ) {
            cosm = (CM_order_scheme_mob) itrSchmList.next();


            // Schu_id "1" compares the total quantity and "3" the discounted amount. Any other
            // value leaves total as it was for the previous scheme, or 0.0 for the first one.
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {


                total = totalfromedittextKG;
            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                total = totalfromedittextAMT;
            }
            // Both limits are inclusive: with lower 500 and upper 1000, an amount of 570 applies
            // the scheme and 1000.5 does not.
            if ((total >= Double.parseDouble(cosm.getOs_lower_limit())) && (total <= Double.parseDouble(cosm.getOs_upper_limit()))) {
                OverAllSchemeUnit(cosm, total);
            } else {
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }

        }

    }

    /**
     * Records the scheme id in os_id_appl only once, then dispatches on sou_id: 5 takes a
     * percentage and 6 a fixed amount. A non-numeric sou_id throws NumberFormatException, which
     * the catch in schemeCalculationOverAll logs.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        Log.i("Scheme", "Over all Unit Called");
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5:
                OverAllSchemePercentage(cosm, total);
                break;
            case 6:
                OverAllSchemeAmount(cosm, total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }

    /**
     * Every applied scheme starts again from total_grand_total, so when several qualify only the
     * last one's result stays in grand_total.
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Scheme", "Over all Percentage Called");
        Double percentage = 100.0;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // The rupee value of the percentage, always taken from the amount: 570 at output 10 gives
        // 57.
        percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / percentage);
        Double discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        // When total is the amount itself, this reduces to the discounted total. When total is
        // weight, the percentage of the amount is still taken off the amount.
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        // percentageoverall stores that rupee value, not the percentage itself.
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;

    }

    /**
     * Flat version: an amount of 570 with output 50 gives 570 - 570 + 520 = 520. Since total
     * cancels out, the result is the amount minus the output even when total is the weight.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;

        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());
    }

    /**
     * Draws each order line from its own list, copied from the one given. ArrayAdapter keeps the
     * original list, which it uses to count rows.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);

            this.FileNeededList.addAll(ad_list);
        }

        /**
         * Caches a row's text views in the view tag so that recycled rows skip the findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView h_sl;
            TextView h_prod_name, h_quantity, h_rate, h_size, h_unit_rate, h_discount, h_total, h_gross_value, h_vat, h_vat_amount, h_unit;
            TextView h_requestedqty;
            TextView h_currentstock, h_disc_per;
            TextView h_total_weight;
            TextView TXT_Discount;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates purchasefororderscreenmmm, not the layout id passed to the constructor,
                // without a parent.
                convertView = vi.inflate(R.layout.purchasefororderscreenmmm, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_quantity = (TextView) convertView.findViewById(R.id.TXT_Quantity);
                holder.h_unit = (TextView) convertView.findViewById(R.id.TXT_unit);
                holder.h_rate = (TextView) convertView.findViewById(R.id.TXT_Rate);
                holder.h_size = (TextView) convertView.findViewById(R.id.TXT_size);
                holder.h_unit_rate = (TextView) convertView.findViewById(R.id.TXT_unitrate);
                holder.h_discount = (TextView) convertView.findViewById(R.id.TXT_Discount);
                holder.h_gross_value = (TextView) convertView.findViewById(R.id.TXT_grossvalue);
                holder.h_vat = (TextView) convertView.findViewById(R.id.TXT_vat);
                holder.h_vat_amount = (TextView) convertView.findViewById(R.id.TXT_vat_amount);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
                holder.h_total_weight = (TextView) convertView.findViewById(R.id.TXT_total_weight);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();


            }

            // Several views are written twice below, and the second write is what shows: discount
            // text, gross value, total weight (actual quantity) and line total.
            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            holder.h_quantity.setText(fileNeededList.getQuantity());
            holder.h_unit.setText(fileNeededList.getUn_name());
            holder.h_rate.setText(fileNeededList.getUnit_rate());

            holder.h_size.setText(fileNeededList.getPs_name());
            holder.h_unit_rate.setText(df.format(Double.parseDouble(fileNeededList.getUnit_rate())));
            holder.h_discount.setText(fileNeededList.getDiscountPercent());
            holder.h_gross_value.setText(df.format(((Double.parseDouble(fileNeededList.getTotal()) * 100.0) / 100.0)));
            holder.h_vat.setText(fileNeededList.getVat());
            holder.h_total_weight.setText(fileNeededList.getTot_weight());

            double vat_h = Double.parseDouble(fileNeededList.getVat());
            // total_h adds VAT to the rounded line total: 600 at 5 percent VAT gives 630. Because
            // setTotal below replaces getTotal, a redraw of the same row starts from the
            // discounted total instead.
            double total_h = Double.parseDouble(String.valueOf(Math.round(Double.parseDouble(fileNeededList.getTotal()))));
            holder.h_vat_amount.setText(df.format(Math.round((Double.parseDouble(fileNeededList.getVat_amount()) * 100.0)) / 100.0));
            total_h = total_h + ((total_h * vat_h) / 100.0);
            holder.h_total.setText(df.format(Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0 / 100.0));
            // Same per-unit discount as in onCreate: unit rate 200, 5 percent and quantity 3 give
            // 570, which becomes the item's Total and the shown line total. totoalprice and
            // disorginalprice always hold the same value.
            double disprice = ((Double.parseDouble(fileNeededList.getUnit_rate()) / 100.0) *
                    Double.parseDouble(fileNeededList.getDiscountPercent()));
            double newprice = Double.parseDouble(fileNeededList.getUnit_rate()) - (disprice);

            double totoalprice = newprice * (Double.parseDouble(fileNeededList.getQuantity()));

            double orginalp = Double.parseDouble(fileNeededList.getUnit_rate());

            double diff = orginalp - disprice;

            double disorginalprice = (diff) * Double.parseDouble(fileNeededList.getQuantity());
            fileNeededList.setTotal(String.valueOf(totoalprice));

            // Removing "null" handles a discount stored as the text null.
            holder.h_discount.setText(fileNeededList.getDiscount().replace("null", ""));
            holder.h_gross_value.setText(df.format(Double.parseDouble(fileNeededList.getGross_value()) * 100.0 / 100.0));
            holder.h_total_weight.setText(fileNeededList.getActualQty());

            // Appended on every call, so total_hs grows with each redraw of any row.
            total_hs.add(total_h);
            holder.h_total.setText(df.format(disorginalprice * 100 / 100.0));
            Log.d("total hs size", "" + total_hs.size());

            return convertView;

        }

    }

}
