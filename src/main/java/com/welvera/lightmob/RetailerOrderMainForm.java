/*
 * Shows a six-page tabbed order screen for one shop and, from the options menu, uploads that
 * shop's locally stored orders. onCreate links a ViewPager and a MaterialTabHost so that swiping
 * and tab taps keep each other in step. It reads AC_id from shared preferences and Sh_id from the
 * entry at AddNewClientStat.pos in AddNewClientStat.basic_for_order. The upload item checks
 * connectivity, opens a writable database into db1 and runs Labour_u. Labour_u loads the shop's
 * ordermaster_tab rows, with their ordertrans_tab and Discount_mob rows, into
 * AddNewClientStat.ordermain_arr and then calls SoapNetwork.uploadNewOrder. On a reply of "1" the
 * shop's local order rows are deleted, and either way the shared lists are cleared and db1 is
 * closed.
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
import android.widget.Toast;

import com.welvera.lightmob.adapters.RetailerSNewOrderPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.RetailerSNewOrderFragment;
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
 * Acts as its own tab listener, so a tap on any tab moves the pager to the page with the same
 * index.
 */
public class RetailerOrderMainForm extends AppCompatActivity implements MaterialTabListener {
    ViewPager pager;
    MaterialTabHost tabs;
    /**
     * The tabs are built from the adapter's page titles, so this order fixes the tab positions,
     * with index 5 the last tab.
     */
    CharSequence Titles[] = {"Category", "Non Performing", "Seasonal", "New Products", "Focus Productt ", "Scheme"};
    /**
     * Sh_id is placed into every query and delete in Labour_u. upload_reply is set in
     * doInBackground and read in onPostExecute.
     */
    String AC_id, Sh_id, upload_reply;
    /**
     * Listed in the same order as Titles.
     */
    Fragment[] mFragment = {new RetailerSNewOrderFragment(), new NonPerformingFragment(),
            new SeasonalFragment(), new NewProductFragment(), new ProductOfMonthFragment(), new SchemeFragment()};
    /**
     * Id of the master row being read, used to select that order's trans and discount rows.
     */
    String ord_id;
    /**
     * Opened in onOptionsItemSelected just before Labour_u starts and closed at the end of
     * onPostExecute, so the task relies on it being open throughout.
     */
    SQLiteDatabase db1;
    RKRPavizhamSQLiteHelper DBHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_order_main_form);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        pager.setAdapter(new RetailerSNewOrderPageAdapter(this, getSupportFragmentManager(), Titles));

        SharedPreferences sp1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // Falls back to "0" when no AC_id has been saved.
        AC_id = sp1.getString("AC_id", "0");
        // AddNewClientStat.pos must be a valid index into basic_for_order, or onCreate throws
        // here.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        getSupportActionBar().hide();
        // Both callbacks select the tab at the given position. onPageScrolled reports the leftmost
        // visible page, so the highlight moves during a drag and not only when a page settles.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        //set the tabs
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
        // The tab position is used directly as the page index.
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
        getMenuInflater().inflate(R.menu.retailer_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the upload item is handled here; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.itemupload) {
            if (hasConnection()) {
                // A new helper and connection are made on each upload, and onPostExecute closes
                // the connection.
                DBHelper = new RKRPavizhamSQLiteHelper(this);
                db1 = DBHelper.getWritableDatabase();
                Labour_u task = new Labour_u();
                task.execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the Wi-Fi network, then the active network, then the mobile network, stopping at the
     * first that is connected. A connected active network sets wifiDataAvailable even if it is
     * mobile, which has no effect because only the OR of both flags is returned.
     */
    public boolean hasConnection() {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("CON", "Wifi");
            wifiDataAvailable = true;
        } else {
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                Log.d("CON", "Active");
                wifiDataAvailable = true;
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
     * Decodes the image with inSampleSize 2, which halves each side, so a 2000x1500 photo becomes
     * 1000x750. It re-encodes that as JPEG at quality 100 and returns it Base64 with DEFAULT
     * flags, which wrap lines. If the path can't be decoded, decodeFile returns null and the
     * compress call throws, so "0" is returned.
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
            byte[] b = baos.toByteArray();
            convertedImage = Base64.encodeToString(b, Base64.DEFAULT);
            Log.i("File",file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }

        return convertedImage;
    }
    /**
     * Runs the read-and-upload off the main thread, with a progress dialog shown from onPreExecute
     * until onPostExecute.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;
        Context context;
        private ProgressDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Bound to the activity; dismissed first thing in onPostExecute.
            pDialog = new ProgressDialog(RetailerOrderMainForm.this);
            pDialog.setMessage("Please wait...");

            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                ArrayList<ordermaster_tab> mm = new ArrayList<>();
                ArrayList<ordertrans_tab> tt = new ArrayList<>();
                Log.d("hai2", "hai");

                // SELECT * with positional getString calls, so every index below depends on the
                // table's column order; column 0 is the order id.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab where SH_id=" + Sh_id, null);
                if (cursor_basic.moveToFirst()) {
                    do {
                        ord_id = cursor_basic.getString(0);
                        ordermaster_tab m_tab = new ordermaster_tab();
                        m_tab.set_SH_id(cursor_basic.getString(3));
                        m_tab.set_ord_addedby(cursor_basic.getString(5));
                        m_tab.set_ord_nature(cursor_basic.getString(6));
                        m_tab.set_ord_amount(cursor_basic.getString(7));
                        m_tab.set_ord_discount(cursor_basic.getString(9));
                        m_tab.setremarks(cursor_basic.getString(10));
                        m_tab.setgrandtotal(cursor_basic.getString(17));
                        m_tab.settotaldiscount(cursor_basic.getString(18));
                        m_tab.setdiscountinRs(cursor_basic.getString(19));
                        m_tab.setfromdate(cursor_basic.getString(20));
                        m_tab.settodate(cursor_basic.getString(21));
                        m_tab.setpaymentmode(cursor_basic.getString(22));
                        m_tab.settinno(cursor_basic.getString(23));
                        m_tab.setifnotin(cursor_basic.getString(24));
                        // Each order gets a single-entry signature list. The name comes from
                        // column 26 and the file is the image at the path in column 25, converted
                        // by ConvertImage, which yields "0" when the image can't be read.
                        ArrayList<Signature_mob> si = new ArrayList<>();
                        Signature_mob ic_tab = new Signature_mob();
                        ic_tab.setsignature_name(cursor_basic.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);
                        m_tab.set_S(si);
                        m_tab.setDistributor(cursor_basic.getString(27));
                        m_tab.setMaxCredit(cursor_basic.getString(28));
                        m_tab.setsignature(cursor_basic.getString(26));
                        m_tab.setTotQty(cursor_basic.getString(30));
                        m_tab.setLat(cursor_basic.getString(31));
                        m_tab.setLon(cursor_basic.getString(32));
                        m_tab.setmobile(cursor_basic.getString(33));
                        m_tab.setemail(cursor_basic.getString(34));
                        m_tab.set_AC_id(AC_id);
                        Log.i("shid",cursor_basic.getString(3));
                        ArrayList<ordertrans_tab> tt1 = new ArrayList<>();
                        // set_Trans is called on every row with the same growing list, so the
                        // order ends up holding all its rows. An order with no trans rows never
                        // has set_Trans called.
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=" + ord_id + " and sh_id=" + Sh_id, null);
                        if (cursor_trans.moveToFirst()) {
                            do {
                                ordertrans_tab t_tab = new ordertrans_tab();
                                t_tab.set_pr_id(cursor_trans.getString(2));
                                t_tab.set_ot_qnty(cursor_trans.getString(3));
                                t_tab.set_ot_unitrate(cursor_trans.getString(6));
                                t_tab.set_ot_totalweight(cursor_trans.getString(7));
                                t_tab.set_ot_discountrate(cursor_trans.getString(4));
                                t_tab.set_ot_discountper(cursor_trans.getString(5));
                                Log.i("prid",cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));
                                tt1.add(t_tab);
                                m_tab.set_Trans(tt1);
                            } while (cursor_trans.moveToNext());
                        }
                        cursor_trans.close();
                        ArrayList<Discount_mob> dm=new ArrayList<>();
                        // Built the same way as the trans list; an order with no discount rows
                        // never has set_D called.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=" + ord_id + " and Sh_id=" + Sh_id, null);
                        if (d_trans.moveToFirst()) {
                            do {
                                Discount_mob d_tab = new Discount_mob();
                                d_tab.setdiscount_id(d_trans.getString(1));
                                d_tab.setdiscount_per(d_trans.getString(2));
                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));
                                dm.add(d_tab);
                                m_tab.set_D(dm);
                            } while (d_trans.moveToNext());
                        }
                        d_trans.close();
                        // Each order is appended to the shared static list, which onPostExecute
                        // clears whatever the outcome.
                        AddNewClientStat.ordermain_arr.add(m_tab);

                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();
                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // Any exception while reading rows or uploading lands in the catch below and
                // leaves upload_reply empty.
                upload_reply = com1.uploadNewOrder("insert_order");
                Log.d("result", upload_reply);
            } catch (Exception e) {
                upload_reply = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Cleared before the result is checked, so a later upload starts from empty lists even
            // if this one failed.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try {
                // When doInBackground failed before the upload returned, upload_reply is empty, so the
                // user is told the upload was not successful and the orders stay on the device.
                if (upload_reply.equals("1")) {
                    // Runs only on a reply of "1". It removes the shop's trans, master,
                    // order-entry and discount rows, so any other reply keeps them on the device
                    // for another attempt.
                    db1.execSQL("delete from ordertrans_tab where sh_id=" + Sh_id);
                    db1.execSQL("delete from ordermaster_tab where SH_id=" + Sh_id);
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + Sh_id);
                    db1.execSQL("delete from Discount_mob where Sh_id=" + Sh_id);
                    AlertDialog.Builder alert = new AlertDialog.Builder(RetailerOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            // Finishes and restarts this same screen, so a fresh instance is built
                            // for the same AddNewClientStat.pos.
                            Intent i = new Intent(RetailerOrderMainForm.this, RetailerOrderMainForm.class);
                            finish();
                            startActivity(i);

                        }
                    });
                    alert.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(RetailerOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            Intent i = new Intent(RetailerOrderMainForm.this, RetailerOrderMainForm.class);
                            finish();
                            startActivity(i);

                        }
                    });
                    alert.show();
                }
            }catch (Exception e)
            {
                // Reached when a delete or building the dialog throws. It opens OrderRouteClients
                // with NEW_TASK and CLEAR_TASK, which removes the activities already in the task.
                Intent i=new Intent(RetailerOrderMainForm.this,OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }
            // Runs once the dialog is shown, before OK is tapped; any deletes have already
            // finished by then.
            db1.close();

        }


    }
}
