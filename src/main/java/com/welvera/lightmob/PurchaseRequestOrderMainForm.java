/*
 * Shows a tabbed order-entry screen for one Sh_id and uploads the orders stored for it. onCreate
 * reads Sh_id from the static AddNewClientStat.basic_for_order list at AddNewClientStat.pos and
 * reads AC_id from shared preferences. It then ties a ViewPager to a tab host, so a swipe selects
 * the matching tab and a tab tap turns the pager. The inner Labour_u task reads every saved order
 * for that Sh_id from db1, with its lines, discounts and a Base64 signature image, into
 * AddNewClientStat.ordermain_arr. It then calls the SOAP upload, and on a reply of "1" deletes
 * that Sh_id's rows from four tables. db1 must be open before the task runs, and the task closes
 * it when it ends.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.welvera.lightmob.adapters.PurchaseRequestPagerAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.PurchaseCategoryFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Implements MaterialTabListener so the tab host can call onTabSelected with the tapped tab's
 * position; the pager and the tabs are kept in step in both directions.
 */
public class PurchaseRequestOrderMainForm extends AppCompatActivity implements MaterialTabListener {
    /**
     * Passed to PurchaseRequestPagerAdapter in onCreate; the tabs take their labels from that
     * adapter's getPageTitle, and the tab loop runs up to the adapter's getCount, not this array's
     * length.
     */
    CharSequence Titles[] = {"Category", "Non Performing", "Seasonal", "New Products", "Focus Productt ", "Scheme"};
    Fragment[] mFragment = new Fragment[]{new PurchaseCategoryFragment(),
            new NonPerformingFragment(),
            new SeasonalFragment(), new NewProductFragment(),
            new ProductOfMonthFragment(), new SchemeFragment()};
    ViewPager pager;
    /**
     * Sh_id filters every query and delete in Labour_u. ord_id is overwritten for each order row
     * so the line and discount queries read that row's children. upload_reply carries the server
     * answer from doInBackground to onPostExecute.
     */
    String AC_id, Sh_id, ord_id, result1, result2, result3, upload_reply;
    /**
     * Read and then closed by Labour_u; it must already be open when that task starts and is
     * closed once onPostExecute ends.
     */
    SQLiteDatabase db1;
    private ViewPager mPager;
    MaterialTabHost tabs;
    RKRPavizhamSQLiteHelper DBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_request_order_main_form);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter has to be set before the tab loop below, which asks pager.getAdapter() for
        // the page count and titles.
        PurchaseRequestPagerAdapter adapter = new PurchaseRequestPagerAdapter(PurchaseRequestOrderMainForm.this, getSupportFragmentManager(), Titles);
        pager.setAdapter(adapter);
        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // Falls back to "0" when no AC_id has been stored; this value is copied into every
        // uploaded order.
        this.AC_id = shared.getString("AC_id", "0");
// AddNewClientStat.pos must be a valid index into basic_for_order when this screen opens, or get
// throws IndexOutOfBoundsException and onCreate fails.
Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        tabs = (MaterialTabHost) findViewById(R.id.tabs);
getSupportActionBar().hide();
        // Only swipes are mirrored to the tabs here; taps go the other way through onTabSelected.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // when user do a swipe the selected tab change
                tabs.setSelectedNavigationItem(position);

            }

            @Override
            public void onPageSelected(int position) {
                // when user do a swipe the selected tab change
                tabs.setSelectedNavigationItem(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One tab per adapter page, in page order, so tab i matches page i; onTabSelected relies
        // on this to turn the pager.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.addTab(tabs.newTab().setText(pager.getAdapter().getPageTitle(i)).setTabListener(this));
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // Turns the pager to the tapped tab; the pager's change then reaches onPageSelected, which
        // selects that same tab again.
        pager.setCurrentItem(materialTab.getPosition());
        if (materialTab.getPosition() == 5) {

        }

    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_main_form, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the help item acts here: it opens HelpActivity and finishes this screen. The upload
        // item and every other item get no handling in this method and go on to the superclass.
        if (id != R.id.itemupload && id == R.id.itemhelp) {
            startActivity(new Intent(PurchaseRequestOrderMainForm.this, HelpActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes the image at the given path at half width and half height, re-encodes it as JPEG at
     * quality 100 and returns it Base64-encoded, or "0" if any step throws. Example: a 2000x1500
     * photo decodes to 1000x750, a quarter of the pixels. A missing or unreadable file makes
     * decodeFile return null, so compress throws; the catch logs it and the caller gets "0".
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
            // Base64.DEFAULT wraps its output into lines, so the returned string contains newline
            // characters.
            convertedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            Log.i("File", file);


        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;
    }






    /**
     * Runs the upload off the main thread. onPreExecute shows a progress dialog, doInBackground
     * builds the order list and calls the server, and onPostExecute, back on the main thread,
     * dismisses the dialog, reports the outcome and closes db1.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;

        private ProgressDialog pDialog;
        public static final int GET = 1;
        public static final int POST = 2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the main thread before doInBackground starts; onPostExecute dismisses it
            // in every outcome, because doInBackground catches its own exceptions.
            pDialog = new ProgressDialog(PurchaseRequestOrderMainForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();

        }


        @Override
        protected Void doInBackground(Void... params) {


            try {
                ArrayList<ordermaster_tab> maaster_array = new ArrayList<ordermaster_tab>();
                ArrayList<ordertrans_tab> trans_tab = new ArrayList<ordertrans_tab>();
                Log.d("hai2", "hai");

                // Selects every stored order for Sh_id, not just one, so all of them go out in one
                // upload and are all deleted together on success.
                String sql_basic = "SELECT * FROM ordermaster_tab where SH_id=" + Sh_id;
                Cursor cursor_basic = db1.rawQuery(sql_basic, null);
                // An empty result skips the loop, so the upload still runs with nothing added to
                // ordermain_arr.
                if (cursor_basic.moveToFirst()) {
                    do {
                        // Column 0 is kept in the ord_id field because the line and discount
                        // queries below need it for this row.
                        ord_id = cursor_basic.getString(0);
                        ordermaster_tab main_tab = new ordermaster_tab();
                        // With SELECT *, each getString index is a column position in
                        // ordermaster_tab, so adding or reordering columns in that table shifts
                        // every mapping here. Positions 1, 2, 4, 8 and 29 are not read.
                        main_tab.set_SH_id(cursor_basic.getString(3));
                        main_tab.set_ord_addedby(cursor_basic.getString(5));
                        main_tab.set_ord_nature(cursor_basic.getString(6));
                        main_tab.set_ord_amount(cursor_basic.getString(7));
                        main_tab.set_ord_discount(cursor_basic.getString(9));
                        main_tab.setremarks(cursor_basic.getString(10));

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
                        main_tab.setsignature(cursor_basic.getString(26));
                        // The signature is sent twice: column 26 as a plain field on the order,
                        // and again as the name in a one-element Signature_mob list. That entry's
                        // file is the image path in column 25, turned into Base64 by ConvertImage;
                        // a bad path leaves "0" as the file.
                        ArrayList<Signature_mob> si=new ArrayList<>();
                        Signature_mob ic_tab=new Signature_mob();
                        ic_tab.setsignature_name(cursor_basic.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);
                        main_tab.setDistributor(cursor_basic.getString(27));
                        main_tab.setMaxCredit(cursor_basic.getString(28));
                        main_tab.setTotQty(cursor_basic.getString(30));
                        main_tab.setLat(cursor_basic.getString(31));
                        main_tab.setLon(cursor_basic.getString(32));
                        main_tab.setmobile(cursor_basic.getString(33));
                        main_tab.setemail(cursor_basic.getString(34));
                        // AC_id comes from preferences, not from the row, so every order in one
                        // upload carries the same value.
                        main_tab.set_AC_id(AC_id);

                        Log.i("shid", cursor_basic.getString(3));

                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // Lines are matched on both ord_id and sh_id, so only this order's lines
                        // for this Sh_id are attached.
                        String sql_trans = "SELECT * FROM ordertrans_tab where ord_id=" + ord_id + " and sh_id=" + Sh_id;
                        Cursor cursor_trans = db1.rawQuery(sql_trans, null);
                        if (cursor_trans.moveToFirst()) {
                            do {
                                ordertrans_tab trans_tab1 = new ordertrans_tab();
                                trans_tab1.set_pr_id(cursor_trans.getString(2));
                                trans_tab1.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab1.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab1.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab1.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab1.set_ot_discountper(cursor_trans.getString(5));

                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));
                                tt.add(trans_tab1);
                                // Sets the same growing list on each pass; when the order has no
                                // lines, set_Trans is not called at all.
                                main_tab.set_Trans(tt);
                            } while (cursor_trans.moveToNext());
                        }
                        // Each inner cursor is closed before the next order row is read, so at
                        // most one cursor per child table is open at a time.
                        cursor_trans.close();
                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        String sql_d_trans = "SELECT * FROM Discount_mob where Ord_id=" + ord_id + " and Sh_id=" + Sh_id;
                        Cursor d_trans = db1.rawQuery(sql_d_trans, null);
                        if (d_trans.moveToFirst()) {
                            do {
                                Discount_mob tab = new Discount_mob();
                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));
                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));
                                dm.add(tab);
                                // As with the lines, set_D is called only when the order has at
                                // least one discount row.
                                main_tab.set_D(dm);
                            } while (d_trans.moveToNext());
                        }
                        d_trans.close();


                        // The order is added to the static list, which onPostExecute clears, so
                        // the list holds these orders only while this task runs.
                        AddNewClientStat.ordermain_arr.add(main_tab);

                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();
                Log.d("hai4", "hai");
                SoapNetwork com = new SoapNetwork();
                // uploadNewOrder gets only the operation name; the orders built above sit in
                // AddNewClientStat.ordermain_arr and are not passed as an argument.
                upload_reply = com.uploadNewOrder("insert_order");
                Log.d("result", upload_reply);
            } catch (Exception e) {
                Log.e("Exception", "Upload failed : " + e.getLocalizedMessage());
                upload_reply = "";
            }


            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();   //first loading progress dismiss

            // Both shared lists are emptied before the reply is checked, whatever the outcome, so
            // a later run rebuilds them from the database.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();

            // When the read or the upload threw, upload_reply is empty, so the failure dialog shows and
            // the rows stay.
            try {
                // Only the exact string "1" counts as success; any other reply, including "",
                // shows the failure dialog.
                if (upload_reply.equals("1")) {
                    // Removes every row for Sh_id from the four tables, matching the SELECT above
                    // that sent all orders for that Sh_id. The deletes run before the dialog
                    // appears, so they take effect even if OK is never tapped.
                    db1.execSQL("delete from ordertrans_tab where sh_id=" + Sh_id);
                    db1.execSQL("delete from ordermaster_tab where SH_id=" + Sh_id);
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + Sh_id);
                    db1.execSQL("delete from Discount_mob where Sh_id=" + Sh_id);
                    AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseRequestOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Both OK handlers finish this screen and start a fresh instance of
                            // it, which runs onCreate again with the current AddNewClientStat.pos.
                            Intent i = new Intent(PurchaseRequestOrderMainForm.this, PurchaseRequestOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });


                    alert.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseRequestOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent i = new Intent(PurchaseRequestOrderMainForm.this, PurchaseRequestOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
            } catch (Exception e) {
                // Reached when handling the reply throws, for example when a delete fails; the
                // flags clear the task's back stack and start OrderRouteClients as its new root.
                Intent i = new Intent(PurchaseRequestOrderMainForm.this, OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);


            }
            // Runs after either dialog is shown or after the redirect, so db1 is closed in every
            // outcome; running the task again needs it opened again.
            db1.close();


        }
    }

    /**
     * Checks Wi-Fi, then the active network, then mobile data, and returns true at the first one
     * that is connected, logging which it was. It returns false only when all three are missing or
     * not connected.
     */
    public boolean hasConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {

            Log.d("CON", "Wifi");
            return true;
        }
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (null != activeNetwork) {

            if (activeNetwork.isConnected()) {

                Log.d("CON", "Active");
                return true;
            }
        }

        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {

            Log.d("CON", "Mobile");
            return true;
        }

        return false;
    }
}
