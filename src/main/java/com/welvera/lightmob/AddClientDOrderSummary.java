/*
 * Shows a summary of the order lines held in the static AddNewClientStat.order_det_arr and totals
 * their quantities, gross values and per-line discounts. It then applies any overall scheme
 * discount to AddNewClientStat.grand_total. When Continue is pressed, save() writes the order
 * master, line and discount rows for the shop to the local SQLite tables before the confirmation
 * dialog appears. On confirmation, with a network and GPS available, the Labour_u task reads the
 * client record and the saved order back from SQLite into static lists and calls the SOAP service.
 * A reply of "1" deletes the shop's local rows and returns to OrderRouteClients; any other outcome
 * keeps them and returns to AddClientOrderMainForm. The screen shares state through
 * AddNewClientStat and the "com.welvera.pavizham" preferences (id, AC_id, uid, ord_id), so save()
 * must run before uploadData().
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

/**
 * Activity holding the running totals, the two databases and the progress dialog that the adapter,
 * the save path and the upload task all share.
 */
@SuppressWarnings("unused")
public class AddClientDOrderSummary extends AppCompatActivity {

    ListView order_confirm_list;
    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db;
    EditText grand_t, grand_discount_order;
    TextView total_amount, total_gross_value, total_quantity, total_size, total_rate, total_unit_rate, disc_per,
            total_vat, total_vat_amount;
    Button continuebtn;
    /**
     * Shop id read from preferences; 0 means the shop comes from the selected entry in
     * AddNewClientStat.basic_for_order instead.
     */
    int id;
    /**
     * Sh_id keys every local query and delete in this screen; AC_id is copied unchanged into the
     * uploaded client and order records.
     */
    String Sh_id, AC_id;
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;
    double outstanding_due = 100;
    ArrayList<ordermaster_tab> order_master_arr;
    /**
     * Sums built in onCreate. total_grand_total adds the raw line totals, total_kg adds the same
     * quantities as d_total_quantity for the KG scheme test, dicounttotal adds the per-line
     * discount money, and disgrosstotal adds the discounted line totals.
     */
    double total_grand_total = 0, d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0, d_total_gross_vale = 0, disc = 0
            , d_total_vat = 0, d_total_amount = 0, total_kg = 0, d_total_vat_amount = 0, dicounttotal = 0, discountperitem = 0, disgrosstotal = 0;
    /**
     * Gains one VAT-inclusive line total every time a row is drawn, redraws included, so its size
     * follows the drawing count rather than the line count.
     */
    ArrayList<Double> total_hs;
    /**
     * Order database opened in onCreate; the upload task reads it and onPostExecute closes it.
     */
    SQLiteDatabase db1;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Reply text from the SOAP call, set in doInBackground and tested against "1" in
     * onPostExecute; it stays null if the call never returns.
     */
    String upload_reply;
    /**
     * Whether a master row already existed for the shop when save() ran.
     */
    boolean isTrue;
    /**
     * Order id of the master row being packed in doInBackground; it is used to select that order's
     * line and discount rows.
     */
    String ord_id;

    RKRPavizhamSQLiteHelper dbtemp;
    DatabaseHelperAddClient dbval, DBHelper_Retrieve;
    /**
     * Shared by the task's pre and post steps and by onDestroy, so the dialog can be dismissed
     * from whichever runs first.
     */
    private ProgressDialog pDialog;
    /**
     * Created in onCreate so that save() can read the current position.
     */
    GPSTracker gp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypuchaseordersummary);
        order_master_arr = new ArrayList<>();
        gp = new GPSTracker(AddClientDOrderSummary.this);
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
        // Both values come from the same private preferences file that save() later updates with
        // the order counter.
        id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("id", 0);
        AC_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        dbtemp = new RKRPavizhamSQLiteHelper(this);
        dbval = new DatabaseHelperAddClient(this);


        // A stored shop id wins; otherwise the id of the client selected at AddNewClientStat.pos
        // is used.
        if (id != 0) {
            Sh_id = String.valueOf(id);
        } else {
            Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        }
        DBHelper = new RKRPavizhamSQLiteHelper(AddClientDOrderSummary.this);
        // A writable handle, because onPostExecute deletes the shop's rows through it after a
        // successful upload.
        db1 = DBHelper.getWritableDatabase();

        getSupportActionBar().hide();


        total_hs = new ArrayList<>();
        // The adapter copies the list reference's items into its own list, but the items are the
        // same OrderDetails objects, so getView's setTotal changes the shared lines.
        dataAdapter2 = new MyCustomAdapter2(AddClientDOrderSummary.this, R.layout.purchasefororderscreenmmm, AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);
        // One pass over the lines builds every total. Example line with unit rate 200, 5 percent
        // discount and quantity 3: disprice = 200/100*5 = 10 per unit, discountperitem = 30, and
        // the discounted line total = (200-10)*3 = 570.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

            // Copies the line total into total_amount as a parsed double, so "250" becomes
            // "250.0", and d_total_amount sums those copies.
            AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));
            total_grand_total = total_grand_total + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            d_total_quantity = d_total_quantity + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            total_kg = total_kg + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());

            d_total_unit_rate = d_total_unit_rate + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale = d_total_gross_vale + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            d_total_amount = d_total_amount + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());


            double disprice = (Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate()) / 100) * Double.parseDouble
                    (AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * disprice;
            dicounttotal = dicounttotal + discountperitem;
            // The running discount is formatted to one decimal for totaldiscounts and rounded to a
            // whole number for the field; both are rewritten on every pass, so the values after
            // the loop cover the whole order.
            DecimalFormat threZeroes = new DecimalFormat("#0.0");
            String twt = threZeroes.format(dicounttotal);
            grand_discount_order.setText(String.valueOf((int) Math.round(dicounttotal)));
            AddNewClientStat.totaldiscounts = String.valueOf(twt);


            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal = disgrosstotal + orginalprice;
            // Rewritten on every pass, so after the loop it holds the sum of the discounted line
            // totals as text, for example "570.0"; with no lines it keeps whatever value it had
            // before.
            AddNewClientStat.grand_total = String.valueOf(disgrosstotal);
        }

        // Must run after the loop, because the scheme tests read total_kg and total_grand_total,
        // and it may replace AddNewClientStat.grand_total with a scheme-adjusted amount that is
        // shown just below.
        schemeCalculationOverAll();

        // An empty grand_total shows the rounded discounted sum, which is 0 with no lines;
        // otherwise the possibly scheme-adjusted grand_total is parsed and shown. The two branches
        // also differ in which sum becomes ord_discount_amount.
        if (AddNewClientStat.grand_total.equalsIgnoreCase("")) {
            grand_t.setText("" + Math.round(disgrosstotal));
            AddNewClientStat.ord_amount = "" + Math.round(total_grand_total);
            AddNewClientStat.ord_discount = "" + Math.round(disc);
            AddNewClientStat.ord_discount_amount = "" + Math.round(d_total_amount);
        } else {
            grand_t.setText("" + Math.round(Double.parseDouble(AddNewClientStat.grand_total)));
            AddNewClientStat.ord_amount = "" + Math.round(total_grand_total);
            AddNewClientStat.ord_discount = "" + Math.round(disc);
            AddNewClientStat.ord_discount_amount = "" + Math.round(dicounttotal);
        }
        // The displayed grand total text becomes the stored total_st, so it carries the same
        // rounding as the field.
        AddNewClientStat.total_st = grand_t.getText().toString( );

        total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
        total_rate.setText("Rate \n" + Math.round(d_total_rate));
        // Gross value shows the summed gross values of the lines.
        total_gross_value.setText("Gross Value \n" + Math.round(d_total_gross_vale));
        // Amount shows the discounted line sum before any scheme adjustment, so it can differ from
        // the grand total field.
        total_amount.setText("Amount \n" + Math.round(disgrosstotal));


        // save() runs before the question is asked, so the order is already stored locally even if
        // the user answers No.
        continuebtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                save();

                AlertDialog.Builder alert = new AlertDialog.Builder(AddClientDOrderSummary.this);
                alert.setTitle("Message");
                alert.setMessage("Do you want to confirm the order?");
                alert.setCancelable(false);
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int arg1) {

                        // The upload needs both a connection and the GPS provider. Without a
                        // connection the in-memory lines are cleared and the app restarts at
                        // OrderRouteClients with a cleared task, while the rows saved locally
                        // remain.
                        if (hasConnection()) {

                            di.cancel();
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            // With GPS off only the settings prompt appears; nothing is uploaded
                            // until Continue is pressed again, which runs save() once more.
                            if (statusOfGPS) {
                                uploadData();
                            } else {
                                showGPSDisabledAlertToUser();
                            }
                        } else {
                            Toast.makeText(AddClientDOrderSummary.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                            AddNewClientStat.order_det_arr.clear();
                            di.cancel();
                            Intent i = new Intent(AddClientDOrderSummary.this, OrderRouteClients.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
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
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the activity goes away while the task is still running, since
        // onPostExecute skips the dismiss when the activity is finishing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Neither button of this prompt starts the upload. The positive button only opens the system
     * location settings screen.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddClientDOrderSummary.this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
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
     * Row adapter for the summary list; it also rewrites each drawn line's total to its discounted
     * value.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        /**
         * getView reads items from this copy, which is filled once in the constructor.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context mContext, int layoutResourceId,
                                ArrayList<OrderDetails> ad_list) {

            super(mContext, layoutResourceId, ad_list);

            this.FileNeededList.addAll(ad_list);
        }


        /**
         * Caches the row's view lookups so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView h_sl;
            TextView h_prod_name;
            TextView h_quantity;
            TextView h_unit;
            TextView h_rate;
            TextView h_size;
            TextView h_unit_rate;
            TextView TXT_Discount;
            TextView h_gross_value;
            TextView h_vat;
            TextView h_discount, h_disc_per;
            TextView h_vat_amount;
            TextView h_total, h_requestedqty, h_currentstock;
            TextView h_total_weight;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            // A row layout is inflated only when no recycled view is offered; otherwise the cached
            // holder is reused.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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


            OrderDetails fileNeededList = FileNeededList.get(position);

            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            // The shown quantity is scaled by the product's conversion factor and formatted to one
            // decimal, for example 12 × 2.5 = "30.0".
            double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
            double cval = prconversion * Double.parseDouble(fileNeededList.getQuantity());
            DecimalFormat thre = new DecimalFormat("#0.0");
            String cvalt = thre.format(cval);

            holder.h_quantity.setText(cvalt);
            holder.h_unit.setText(fileNeededList.getUn_name());
            holder.h_rate.setText(fileNeededList.getUnit_rate());
            holder.h_size.setText(fileNeededList.getPs_name());
            holder.h_unit_rate.setText("" + Math.round(Double.parseDouble(fileNeededList.getUnit_rate())));
            holder.h_discount.setText(fileNeededList.getDiscount());
            // This text is replaced further down by the stored gross value, rounded to two
            // decimals the same way.
            holder.h_gross_value.setText("" + (Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100) / 100.0));
            holder.h_vat.setText(fileNeededList.getVat());
            holder.h_total_weight.setText(fileNeededList.getTot_weight());

            // total_h adds VAT to the line total, for example 1000 at 5 percent gives 1050; it
            // only goes into total_hs.
            double vat_h = Double.parseDouble(fileNeededList.getVat());
            double total_h = Double.parseDouble(fileNeededList.getTotal());
            holder.h_vat_amount.setText("" + (Math.round(Double.parseDouble(fileNeededList.getVat_amount()) * 100) / 100.0));
            total_h += (total_h * vat_h) / 100;
            holder.h_total.setText("" + (Math.round(Double.parseDouble(fileNeededList.getTotal_amount()) * 100) / 100.0));

            // Same per-unit discount as in onCreate. The discounted total is written back into the
            // shared line, so save() stores it as TotalSum, but only for rows that have been
            // drawn.
            double disprice = (Double.parseDouble(fileNeededList.getUnit_rate()) / 100) * Double.parseDouble
                    (fileNeededList.getDiscountPercent());
            double newprice = (Double.parseDouble(fileNeededList.getUnit_rate())) - disprice;
            final double totoalprice = newprice * Double.parseDouble(fileNeededList.getQuantity());

            // Recomputes the discounted line total the same way as totoalprice; its rounded value
            // replaces the total text set earlier.
            double orginalp = Double.parseDouble(fileNeededList.getUnit_rate());
            double diff = orginalp - disprice;
            double disorginalprice = diff * Double.parseDouble(fileNeededList.getQuantity());
            fileNeededList.setTotal(String.valueOf(totoalprice));
            holder.h_discount.setText(fileNeededList.getDiscount());
            holder.h_gross_value.setText("" + (Math.round(Double.parseDouble(fileNeededList.getGross_value()) * 100) / 100.0));
            // The weight cell ends up showing the actual quantity rather than the total weight set
            // above.
            holder.h_total_weight.setText(fileNeededList.getActualQty());

            total_hs.add(total_h);

            holder.h_total.setText("" + Math.round(disorginalprice));

            Log.d("total hs size", "" + total_hs.size());

            return convertView;

        }

    }

    /**
     * Opens the add-client database that doInBackground reads and onPostExecute closes, so it must
     * happen before the task starts.
     */
    private void uploadData() {
        DBHelper_Retrieve = new DatabaseHelperAddClient(this);
        db = DBHelper_Retrieve.getWritableDatabase();

        Labour_u task = new Labour_u();
        task.execute();
    }

    /**
     * Builds one order master for the shop, with its line and discount rows, replaces any earlier
     * local order for that shop, and advances the order counter in preferences.
     */
    private void save() {
        Double latitude = 0.0, longitude = 0.0;
        // Empties the static entry lists and the new client name before the order is written.
        AddNewClientStat.orderentry_arr_stat.clear( );
        AddNewClientStat.orderentry_arr_statOne.clear( );
        AddNewClientStat.orderentry_arr_stattwo.clear( );
        AddNewClientStat.orderentry_arr_statthree.clear( );
        AddNewClientStat.orderentry_arr_statfour.clear( );
        AddNewClientStat.orderentry_arrsig_stat.clear( );
        AddNewClientStat.newclient_name = "";


        // Marks the client as having an order in the add-client database.
        dbval.updateIsOrderTaken("1", Sh_id);

        // Next order id is the stored counter plus one, for example 41 becomes 42. It is written
        // back only after the master insert, so an exception before then leaves the counter
        // unchanged.
        int ord_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("ord_id", 0);
        String formattedDate;
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = df2.format(Calendar.getInstance( ).getTime( ));

        // The single | evaluates every test. If any one of the eight discount fields is empty, all
        // eight are reset to "0", including those that held values; for example, f_cash ""
        // together with f_scheme "5" leaves both at "0".
        if (AddNewClientStat.f_seasonal.equals("") | AddNewClientStat.f_scheme.equals("") |
                AddNewClientStat.f_quantity.equals("") | AddNewClientStat.f_additional.equals("")
                | AddNewClientStat.f_special.equals("") | AddNewClientStat.f_cash.equals(
                "") | AddNewClientStat.f_totaldiscount.equals("") | AddNewClientStat.f_discountinrs.equals("")) {

            AddNewClientStat.f_seasonal = "0";
            AddNewClientStat.f_scheme = "0";
            AddNewClientStat.f_quantity = "0";
            AddNewClientStat.f_additional = "0";
            AddNewClientStat.f_special = "0";
            AddNewClientStat.f_cash = "0";
            AddNewClientStat.f_totaldiscount = "0";
            AddNewClientStat.f_discountinrs = "0";
        }

        ord_id = ord_id + 1;
        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate);
        o1.setSH_id(Sh_id);
        o1.setIsNewClient("1");
        o1.setOrd_delv_date(formattedDate);
        String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        // The order-level discount is always sent as "0"; the discount money goes into
        // Ord_disc_Amount instead.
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

        // With no fix, lat and lon keep their earlier static values, while the local latitude and
        // longitude stay 0.0 and are what the geocoder receives.
        if (gp.canGetLocation( )) {
            latitude = gp.getLatitude( );
            longitude = gp.getLongitude( );
            AddNewClientStat.lat = Double.toString(latitude);
            AddNewClientStat.lon = Double.toString(longitude);
        }

        o1.setLat(AddNewClientStat.lat);
        o1.setLon(AddNewClientStat.lon);

        // Reverse geocoding builds "featureName,locality" from the first result. An IOException or
        // an empty result leaves AddNewClientStat.Locations as it was.
        try {
            //address
            Geocoder geocoder;
            String Locations;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault( ));
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty( )) {
                String city = addresses.get(0).getLocality( );
                addresses.get(0).getAddressLine(3);
                String knownName = addresses.get(0).getFeatureName( );
                Locations = knownName + "," + city;

                AddNewClientStat.Locations = Locations;
            }
        } catch (IOException e) {
            e.printStackTrace( );
        }
        o1.setPlaceLocation(AddNewClientStat.Locations);

        if (!AddNewClientStat.f_distributer.equals("0")) {
            o1.setDistributor(AddNewClientStat.f_distributer);
        } else {
            o1.setDistributor("0");
        }
        o1.setMaxCredit(AddNewClientStat.f_maxcredit);
        o1.setSignature(AddNewClientStat.f_sig);
        o1.setSignatureName(AddNewClientStat.f_signame);

        // Only the first order-summary entry is stored as net values, under the new order id.
        if (!AddNewClientStat.ordersum_arr_stat.isEmpty( )) {

            dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id( ),
                    AddNewClientStat.ordersum_arr_stat.get(0).getsc_id( ), String.valueOf(ord_id),
                    AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal( ), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal( ),
                    AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity( ));
        }

        // Both branches insert the same entry row; an existing row for the shop is deleted first
        // so the shop keeps one entry.
        if (dbtemp.If_shid_alreadyExistsInorderentry(Sh_id)) {
            dbtemp.deleteOrderEntry(Sh_id);

            dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
                    AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash,
                    AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
                    AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode,
                    AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame,
                    AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        } else {

            dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
                    AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash,
                    AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
                    AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode,
                    AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame,
                    AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);
        }
        // Discount rows are numbered from 1 and attached to the master's discount list.
        for (int i = 0; i < AddNewClientStat.order_confirm_arr.size( ); i++) {
            Discount_mob ot1 = new Discount_mob(AddClientDOrderSummary.this);
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage( ));
            ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid( ));
            ot1.setSh_id(Sh_id);
            ot1.setOrd_id("" + ord_id);
            o1.getD( ).add(ot1);

        }
        // One line row per order line, numbered from 1, taking the actual quantity and a requested
        // quantity of "0". TotalSum is the line total, which getView may already have replaced
        // with the discounted value.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size( ); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(AddClientDOrderSummary.this);
            ot1.setOrd_id("" + ord_id);
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getActualQty( ));
            ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id( ));
            ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent( ));
            ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate( ));
            ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight( ));
            ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id( ));
            ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id( ));
            ot1.set_ot_currentstock(AddNewClientStat.order_det_arr.get(i).getCurrentStock( ));
            ot1.set_ot_requestedqty("0");
            ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal( ));
            o1.getOt( ).add(ot1);

        }

        order_master_arr.add(o1);
        o1.open( );
        Log.i("Call", "Insert ");
        Log.i("shid>>>", o1.getSH_id( ));
        // When the shop already has a master row, the shop-keyed delete methods on the master,
        // line and discount tables run before the insert, so a repeated save replaces the order
        // instead of adding another.
        isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id( ));
        if (isTrue) {
            o1.deleteRowwithshid(o1);
            ordertrans_tab o2 = new ordertrans_tab(AddClientDOrderSummary.this);
            o2.setSh_id(o1.getSH_id( ));
            o2.open( );
            o2.deletewithshid(o2);
            o2.close( );
            Discount_mob mb = new Discount_mob(AddClientDOrderSummary.this);
            mb.open( );
            mb.deletewithshid(Sh_id);
            mb.close( );
        }


        // Insert is given the master with its line and discount lists attached.
        o1.Insert(o1);
        o1.close( );

        // commit() writes the new counter synchronously, before the line upserts below.
        getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit( )
                .putInt("ord_id", ord_id).commit( );

        // Each line is updated when a row with the same product and sc id exists and inserted
        // otherwise; a toast appears for every updated line.
        OrderDetails to_t = new OrderDetails(this);
        for (OrderDetails aArray : AddNewClientStat.order_det_arr) {
            to_t = aArray;
            OrderDetails o2 = new OrderDetails(AddClientDOrderSummary.this);
            boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id( ), to_t.getSc_id( ));
            o2.open( );
            Log.i("bool", String.valueOf(val));
            if (val) {
                o2.updateAll(to_t);

                Toast toast = Toast.makeText(AddClientDOrderSummary.this, "Data saved Successfully", Toast.LENGTH_LONG);
                toast.show( );

            } else {
                o2.Insert(to_t);
            }
            o2.close( );
        }
    }

    /**
     * Background upload. It packs the shop's client record and saved order into static lists,
     * calls the SOAP service, then on the main thread either removes the local copies or reports
     * failure.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is built once and reused on later runs; it cannot be cancelled by the
            // user.
            if (pDialog == null) {
                pDialog = new ProgressDialog(AddClientDOrderSummary.this);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
            }
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // Only client rows for this shop with insert_type 1 are read; each becomes one
                // CM_Mob_ClientDetails appended to AddNewClientStat.lk, with the account id taken
                // from preferences.
                Cursor cursor_basic = db.rawQuery("SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + Sh_id + " and insert_type=1", null);
                if (cursor_basic.moveToFirst( )) {
                    do {

                        CM_Mob_ClientDetails bp = new CM_Mob_ClientDetails();
                        bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("client_id")));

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
                        bp.setSH_Location(cursor_basic.getString(cursor_basic.getColumnIndex("sh_location")));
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


                        // Each of the four stored image paths is turned into Base64 by
                        // ConvertImage, which gives "0" when the file cannot be read, and each is
                        // wrapped in a one-item list.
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


                        // These lists are cleared after every upload, whatever the reply.
                        AddNewClientStat.lk.add(bp);


                    } while (cursor_basic.moveToNext( ));
                }
                cursor_basic.close( );
                String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");

                // Master columns are read by position, so these indexes must match the column
                // order of ordermaster_tab; for example, index 0 is the order id and index 7 the
                // amount.
                Cursor cursor_master = db1.rawQuery("SELECT * FROM ordermaster_tab where " +
                        "SH_id=" + Sh_id, null);
                if (cursor_master.moveToFirst( )) {
                    do {
                        com.welvera.lightmob.model.ordermaster_tab main_tab = new com.welvera.lightmob.model.ordermaster_tab();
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
                        main_tab.setseasonalD((cursor_master.getString(11)));
                        main_tab.setschemeD((cursor_master.getString(12)));
                        main_tab.setquantityD((cursor_master.getString(13)));
                        main_tab.setadditionalD((cursor_master.getString(14)));
                        main_tab.setspecialD((cursor_master.getString(15)));
                        main_tab.setcashD((cursor_master.getString(16)));

                        main_tab.setTotQty(cursor_master.getString(30));
                        main_tab.setLat(cursor_master.getString(31));
                        main_tab.setLon(cursor_master.getString(32));
                        main_tab.setPlaceLocation(cursor_master.getString(40));


                        // The signature name comes from column 26 and its image path from column
                        // 25, which is encoded like the client images.
                        ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                        Signature_mob ic_tab = new Signature_mob();
                        ic_tab.setsignature_name(cursor_master.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_master.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);

                        ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                        Declaration_mob Dc_tab = new Declaration_mob();
                        Dc_tab.setdeclaration_file(ConvertImage(cursor_master.getString(24)));
                        Di.add(Dc_tab);
                        main_tab.set_Declaration(Di);

                        main_tab.setDistributor(cursor_master.getString(27));
                        main_tab.setMaxCredit("0");
                        main_tab.set_AC_id(AC_id);


                        ArrayList<com.welvera.lightmob.model.ordertrans_tab> tt = new ArrayList<com.welvera.lightmob.model.ordertrans_tab>();
                        // Lines are selected by both order id and shop; their discount rate and
                        // percent are sent as "0" whatever is stored.
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=" + ord_id + " and sh_id=" + Sh_id, null);

                        if (cursor_trans.moveToFirst( )) {
                            do {
                                com.welvera.lightmob.model.ordertrans_tab trans_tab = new com.welvera.lightmob.model.ordertrans_tab();
                                trans_tab.set_pr_id(cursor_trans.getString(2));
                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab.set_ot_discountrate("0");
                                trans_tab.set_ot_discountper("0");
                                trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                                trans_tab.set_ot_requestedqty("0");


                                tt.add(trans_tab);
                                main_tab.set_Trans(tt);
                            } while (cursor_trans.moveToNext( ));
                        }
                        cursor_trans.close( );
                        ArrayList<com.welvera.lightmob.model.Discount_mob> dm = new ArrayList<com.welvera.lightmob.model.Discount_mob>();
                        // The order's saved discount rows, matched on the same order and shop as
                        // the line rows.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?", new String[]{ord_id, Sh_id});
                        // Column 1 gives the discount id and column 2 its percentage.
                        if (d_trans.moveToFirst( )) {
                            do {
                                com.welvera.lightmob.model.Discount_mob tab = new com.welvera.lightmob.model.Discount_mob();
                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));
                                dm.add(tab);
                            } while (d_trans.moveToNext( ));
                        }
                        d_trans.close( );
                        main_tab.set_D(dm);

                        // One packed order per master row for the shop.
                        AddNewClientStat.ordermain_arr.add(main_tab);


                    } while (cursor_master.moveToNext( ));

                }
                cursor_master.close( );
                // The service's reply string is kept in upload_reply for onPostExecute, where only "1"
                // counts as success. If anything above throws, the catch leaves upload_reply as it was.
                SoapNetwork com = new SoapNetwork();
                upload_reply = com.uploadNewOrderClient1("Insert_New_Order_Client_New");
                Log.d("result", upload_reply);

            } catch (Exception e) {
                Log.e("Upload", "Order upload failed", e);
            }
            return null;
        }

        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // The dismiss is skipped while the activity is finishing, because onDestroy dismisses
            // the dialog in that case.
            if (!AddClientDOrderSummary.this.isFinishing( )) {
                if (pDialog != null && pDialog.isShowing( )) {
                    pDialog.dismiss( );
                }
            }
            try {
                // Only the reply "1" counts as success. A null reply, left when the call failed
                // before returning, falls to the failure branch.
                if ("1".equals(upload_reply)) {
                    AddNewClientStat.ordermain_arr.clear( );
                    AddNewClientStat.ordertrans_arr.clear( );
                    AddNewClientStat.lk.clear( );
                    AddNewClientStat.order_det_arr.clear( );
                    AddNewClientStat.orderentry_arr_stat.clear( );
                    AddNewClientStat.orderentry_arr_statOne.clear( );
                    AddNewClientStat.orderentry_arr_stattwo.clear( );
                    AddNewClientStat.orderentry_arr_statthree.clear( );
                    AddNewClientStat.orderentry_arr_statfour.clear( );
                    AddNewClientStat.orderentry_arrsig_stat.clear( );
                    AddNewClientStat.newclient_name = "";
                    AddNewClientStat.lat = "";
                    AddNewClientStat.lon = "";
                    AddNewClientStat.tot_qty = "";
                    AddNewClientStat.f_signame = "";

                    // After a successful upload, the shop's rows are removed from the four order
                    // tables and from the client table, so nothing for this shop is left to
                    // resend.
                    db1.execSQL("delete from ordertrans_tab where sh_id=" + Sh_id);
                    db1.execSQL("delete from ordermaster_tab where SH_id=" + Sh_id);
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + Sh_id);
                    db1.execSQL("delete from Discount_mob where Sh_id=" + Sh_id);
                    db.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + Sh_id);

                    db.close();
                    db1.close();

                    AlertDialog.Builder alert = new AlertDialog.Builder(AddClientDOrderSummary.this);
                    alert.setTitle("Information");
                    alert.setCancelable(false);
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                    Intent i = new Intent(AddClientDOrderSummary.this, OrderRouteClients.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();

                                }
                            });

                    alert.show();
                } else {
                    // On failure the locally saved rows stay in place. Only the packed lists are
                    // emptied, so the next attempt rebuilds them without duplicates.
                    AddNewClientStat.ordermain_arr.clear( );
                    AddNewClientStat.lk.clear( );
                    db.close();
                    db1.close();
                    AlertDialog.Builder alert = new AlertDialog.Builder(AddClientDOrderSummary.this);
                    alert.setTitle("Information");
                    alert.setCancelable(false);
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                    // Failure returns to the order form with a cleared task
                                    // instead of to the route list.
                                    Intent i = new Intent(AddClientDOrderSummary.this, AddClientOrderMainForm.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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

    /**
     * Decodes at half size in each dimension (inSampleSize 2, so 1600×1200 becomes 800×600),
     * recompresses as JPEG at quality 100, and Base64-encodes with line breaks. Any exception,
     * including a null or unreadable file, returns "0".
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
            byte[] byteArrayImage = baos.toByteArray();
            convertedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            Log.i("File", file);

        } catch (Exception e) {

            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }


        return convertedImage;
    }

    /**
     * Checks Wi-Fi, then the active network, then mobile data, and returns true as soon as one
     * reports a connection.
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

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            Log.d("CON", "Mobile");
            return true;
        }

        return false;
    }


    /****************** Overall Scheme Calculation ******************************/


    public void schemeCalculationOverAll() {
        // Collects the overall schemes linked to the selected client and applies those whose
        // limits the order meets. Any exception, such as an empty client list or a non-numeric
        // field further down, is logged, and both tables are still closed in finally.
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
            Log.i("Scheme", "Overall Scheme Calculation Called");
            schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open( );
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open( );
            Log.i("DB", "Scheme Client Table Opened");
            // Uses the client at AddNewClientStat.pos even when Sh_id came from preferences.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(
                    AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id( ))); //get all scheme with our SHID

            for (Iterator<CM_scheme_client_mob> itrInner =
                 schmSHIDList.iterator( ); itrInner.hasNext( ); ) {
                Log.i("Iterator", "schmSHIDList has next");

                CM_scheme_client_mob cscm = itrInner.next( );

                // For each linked scheme id, the scheme rows fetched with the fixed value "4" are
                // added to the candidate list.
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", cscm.getOs_id( )));
            }

            // With no candidates, grand_total keeps the discounted line sum set in onCreate.
            if (schmListOverAll.size( ) > 0) {
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called", "Over All Scheme called");
            }
        } catch (Exception e) {
            Log.e("Exception", "Type is not satisfying : " + e.getMessage( ));
        } finally {
            if (schmDBobj != null) {
                schmDBobj.close( );
            }
            if (schmSH_idDBobj != null) {
                schmSH_idDBobj.close( );
            }
        }
    }


    /**
     * Tests each candidate against an inclusive range. Each match recomputes grand_total from
     * total_grand_total, so the last matching scheme decides the final value.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");
        Double total = 0.0;
        Double totalfromedittextKG = this.total_kg; // for KG summation
        Double totalfromedittextAMT = this.total_grand_total;// for amount summation


        for (Iterator<CM_order_scheme_mob> itrSchmList =
             schmListOverAll.iterator( ); itrSchmList.hasNext( ); ) {
            CM_order_scheme_mob cosm = itrSchmList.next( );
            // A schu_id of "1" compares the summed quantity and "3" the raw amount; any other
            // value keeps the previous candidate's total, which is 0.0 for the first one.
            if (cosm.getSchu_id( ).equalsIgnoreCase("1")) {
                total = totalfromedittextKG;
            } else if (cosm.getSchu_id( ).equalsIgnoreCase("3")) {
                total = totalfromedittextAMT;
            }
            // Inclusive bounds: with lower 500 and upper 1000, totals of 500, 750 and 1000 all
            // qualify.
            if (total >= Double.parseDouble(cosm.getOs_lower_limit( ))
                    && total <= Double.parseDouble(cosm.getOs_upper_limit( ))) {
                OverAllSchemeUnit(cosm, total);
            } else {
                Log.e("Limit",
                        "Limit not satisfying : lower : " + cosm.getOs_lower_limit( )
                                + " Upper : " + cosm.getOs_upper_limit( )
                );

            }
        }
    }


    /**
     * Records the scheme id once in os_id_appl, then dispatches on sou_id. A non-numeric sou_id
     * throws, and the catch in schemeCalculationOverAll logs it.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm,
                                  Double total) {

        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id( ))) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id( ));
        }
        Log.i("Scheme", "Over all Unit Called");
        switch (Integer.parseInt(cosm.getSou_id( ))) {
            case 5: //percentage
                OverAllSchemePercentage(cosm, total);
                break;
            case 6: //Amount
                OverAllSchemeAmount(cosm, total);
                break;

            default:
                Log.e("Else case", "Unit is not satisfying");
                break;

        }
    }


    /**
     * The result reduces to the raw amount minus output percent of that amount, whichever measure
     * total holds. Example: amount 1000 with output 5 gives percentage 50 and grand_total "950.0".
     * This starts from the undiscounted total_grand_total, not from the per-line discounted sum.
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {

        Double totalfromedittextAMT = this.total_grand_total;
        Log.i("Scheme", "Over all Percentage Called");

        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output( ));
        Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output( )) / 100);
        Double discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = (totalfromedittextAMT - total) + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
    }

    /**
     * The result reduces to the raw amount minus the flat output. Example: 1000 with output 75
     * gives "925.0", and percentageoverall holds 75, the amount rather than a percentage.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = this.total_grand_total;

        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output( ));
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output( ));
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = (totalfromedittextAMT - total) + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output( ));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the static frontside flag after the default back handling.
        AddNewClientStat.frontside = false;
    }
}
