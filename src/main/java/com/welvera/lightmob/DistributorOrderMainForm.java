/*
 * Shows a one-tab order screen and, from the upload menu item, sends every locally stored order to
 * a SOAP service. onCreate reads Sh_id and AC_id from shared preferences and wires the pager and
 * tab host so each follows the other. onOptionsItemSelected opens the writable database into db1,
 * asks the SQLite helper whether order rows exist for Sh_id, checks that a network is up, and then
 * starts Labour_u. Labour_u fills AddNewClientStat.ordermain_arr from db1 in the background and
 * uploads it. On the UI thread it deletes the sent rows when the reply is "1", clears the shared
 * lists and closes db1, so db1 must be open before the task runs and is closed by whichever path
 * ends the upload.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.DistributorSNewOrderPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

public class DistributorOrderMainForm extends AppCompatActivity  implements MaterialTabListener {

    /**
     * Writable database opened on each upload request and shared with Labour_u, which reads and
     * deletes through it and closes it at the end of onPostExecute.
     */
    SQLiteDatabase db1;
    MaterialTabHost tabs;
    ViewPager pager;
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * Shop id from preferences, "0" when never stored; used here only to ask the helper whether
     * any order row exists before an upload starts.
     */
    String Sh_id;
    /**
     * Copied into every master record that Labour_u builds.
     */
    String AC_id;
    /**
     * Written by doInBackground and read by onPostExecute, which runs afterwards on the UI thread;
     * the value "1" is the success case.
     */
    String upload_reply ;
    /**
     * Holds the current master row's id while Labour_u builds that row's line-item query.
     */
    String ord_id;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_order_main_form);
        getSupportActionBar().hide();
        // Titles handed to the adapter; the tab loop below adds one tab per page the adapter
        // reports.
        CharSequence Titles[] = {"Category"};

        // Both preference reads use the same private file, and each returns "0" for a key that was
        // never stored.
        SharedPreferences prefs = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        Sh_id = prefs.getString("Sh_id", "0");

        // Initiate Pager and adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DistributorSNewOrderPageAdapter(DistributorOrderMainForm.this,getSupportFragmentManager(), Titles));
        SharedPreferences prefs1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        AC_id = prefs1.getString("AC_id", "0");


        // assiging the tab layout to the material tab host
        tabs = (MaterialTabHost) this.findViewById(R.id.tabs);

        // when swiping between pages, select the respective tab
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                tabs.setSelectedNavigationItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Also selects a tab mid-swipe, using the index of the leftmost visible page, so
                // the tab can change before the swipe settles.
                tabs.setSelectedNavigationItem(position);
            }

        });

        // Registering this activity as each tab's listener is what routes tab taps to
        // onTabSelected.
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

        // Moves the pager to the tapped tab's index, the other half of the two-way sync set up in
        // onCreate.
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

        int id = item.getItemId();
        // Only the upload item is handled here; every item, handled or not, still goes on to the
        // superclass.
        if (id == R.id.upload) {

            // db1 is opened before the checks so it is ready for Labour_u; the two branches below
            // that start no task close it again themselves.
            DBHelper = new RKRPavizhamSQLiteHelper(DistributorOrderMainForm.this);
            db1 = DBHelper.getWritableDatabase();

            // A separate helper instance answers the existence check and is closed right away,
            // leaving db1 open.
            RKRPavizhamSQLiteHelper help = new RKRPavizhamSQLiteHelper(DistributorOrderMainForm.this);
            boolean val = help.IfRowexistsinOrderTable(Sh_id);
            help.close();

            if (val == true) {
                // The task starts only when rows exist and some network reports connected; db1
                // then stays open until onPostExecute closes it.
                if (hasConnection() == true) {
                    Labour_u task = new Labour_u();
                    task.execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                    db1.close();

                }
            } else {
                Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
                db1.close();

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true once one of three checks finds a connected network: the Wi-Fi network first,
     * then the active network, then the mobile network. A null lookup counts as not connected. For
     * example, with Wi-Fi off and mobile data up, the second check passes and "Active" is logged.
     */
    public boolean hasConnection() {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
            flag = true;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                flag = true;
            } else {
                NetworkInfo mobile = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                    flag = true;
                }
            }
        }
        return flag;

    }


    /**
     * Builds the order payload from ordermaster_tab and ordertrans_tab into
     * AddNewClientStat.ordermain_arr, then calls the "insert_order" upload. The result goes into
     * upload_reply and is handled on the UI thread.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;
        /**
         * Every ord_id read from ordermaster_tab, in row order; onPostExecute deletes only these
         * ids, so rows added after the read stay in the database.
         */
        ArrayList<String> ord_ids = new ArrayList<String>();

        private ProgressDialog pDialog;
        public static final int GET = 1;
        public static final int POST = 2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The non-cancelable progress dialog covers the screen until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(DistributorOrderMainForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                ArrayList<ordermaster_tab> ordermaster_arr = new ArrayList<ordermaster_tab>();
                ArrayList<ordertrans_tab> ordertrans_arr = new ArrayList<ordertrans_tab>();
                Log.d("hai2", "hai");

                // Reads every master row in the table, not only those for Sh_id, so one call sends
                // all stored orders.
                String sq_basic = "SELECT * FROM ordermaster_tab";
                Cursor cursor_basic = db1.rawQuery(sq_basic, null);

                if (cursor_basic.moveToFirst()) {
                    do {
                        // ord_id is overwritten for each row. Every id read is kept in ord_ids,
                        // and onPostExecute deletes by those values.
                        ord_id = cursor_basic.getString(0);
                        ord_ids.add(ord_id);

                        ordermaster_tab main_tab = new ordermaster_tab();

                        // Columns 3, 5, 6, 7 and 9 map by position onto SH_id, ord_addedby,
                        // ord_nature, ord_amount and ord_discount; reordering the table's columns
                        // would move values into the wrong fields.
                        main_tab.set_SH_id(cursor_basic.getString(3));
                        main_tab.set_ord_addedby(cursor_basic.getString(5));
                        main_tab.set_ord_nature(cursor_basic.getString(6));
                        main_tab.set_ord_amount(cursor_basic.getString(7));
                        main_tab.set_ord_discount(cursor_basic.getString(9));
                        main_tab.set_AC_id(AC_id);
                        Log.i("shid", cursor_basic.getString(3));
                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // The id is joined into the SQL text, so for ord_id "12" this runs SELECT
                        // * FROM ordertrans_tab where ord_id=12.
                        String sq_trans_basic = "SELECT * FROM ordertrans_tab where ord_id=" + ord_id;
                        Cursor cursor_trans = db1.rawQuery(sq_trans_basic, null);
                        if (cursor_trans.moveToFirst()) {
                            do {
                                ordertrans_tab trans_tab = new ordertrans_tab();
                                // Line columns map by position: 2 pr_id, 3 quantity, 4 discount
                                // rate, 5 discount percent, 6 unit rate, 7 total weight.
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
                                // The same list object is set on each pass, so after the loop the
                                // master holds all of its lines; a master with no lines never has
                                // set_Trans called.
                                main_tab.set_Trans(tt);

                            } while (cursor_trans.moveToNext());
                        }
                        cursor_trans.close();
                        // Appended to the shared static list, which onPostExecute clears after the
                        // upload whatever the reply.
                        AddNewClientStat.ordermain_arr.add(main_tab);

                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();

                Log.d("hai4", "hai");

                final SoapNetwork com = new SoapNetwork();
                final String method = "insert_order";
                // upload_reply receives the service reply. If anything above throws, the exception is
                // logged and upload_reply is set to an empty reply.
                upload_reply = com.uploadNewOrder(method);
                Log.d("result", upload_reply);
            } catch (Exception e) {
                Log.e("result", "upload failed", e);
                upload_reply = "";
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reached even when the background work failed, because doInBackground catches any
            // Exception and returns normally.
            pDialog.dismiss();


            // Both shared lists are emptied before the reply is checked, so the next upload
            // rebuilds the payload from the database and no order is appended twice.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try {
                // Only the exact reply "1" counts as success; any other reply keeps the rows for a
                // later upload. A failed upload leaves upload_reply empty, so it counts as a failure.
                if (upload_reply.equals("1")) {

                    // Line rows are removed before their master row, for every ord_id
                    // read.
                    for (String id : ord_ids) {
                        // With ord_ids [4, 7] this issues four deletes: lines then master for 4,
                        // then lines then master for 7.
                        db1.execSQL("delete from ordertrans_tab where ord_id=" + id);
                        db1.execSQL("delete from ordermaster_tab where ord_id=" + id);
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(DistributorOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // After OK, both outcomes restart this same screen: finish() ends the
                            // current instance and a fresh one is started.
                            Intent i = new Intent(DistributorOrderMainForm.this, DistributorOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();

                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(DistributorOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent i = new Intent(DistributorOrderMainForm.this, DistributorOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
            } catch (Exception e) {

                // If building either result dialog throws, the user is sent to OrderRouteClients
                // as a new task with the back stack cleared.
                Intent i = new Intent(DistributorOrderMainForm.this, OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);

            }
            // Closed on every path through onPostExecute, ending the db1 lifetime that began in
            // onOptionsItemSelected.
            db1.close();

        }
    }
}
