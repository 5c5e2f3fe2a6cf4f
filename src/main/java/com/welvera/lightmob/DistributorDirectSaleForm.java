/*
 * Hosts the direct-sale entry screen for the shop whose Sh_id is in shared preferences, and
 * uploads that shop's saved direct sales from the local DIRECTSALE_TABLE. The pager and the tab
 * host are kept in step both ways: page changes select the tab, and tab taps move the pager. The
 * upload menu item checks that rows exist and that a network is up. Labour_u then copies the rows
 * into the static AddNewClientStat.ds_arr and calls the SOAP upload. db1 is opened in
 * onOptionsItemSelected, used by the task and closed at the end of its onPostExecute, so the task
 * depends on that order.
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.DistributorDirectSalePageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Direct_Sale_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class DistributorDirectSaleForm extends AppCompatActivity implements MaterialTabListener {

    MaterialTabHost tabs;
    ViewPager pager;
    /**
     * Opened for each upload in onOptionsItemSelected and shared with Labour_u, which queries and
     * deletes through it and closes it when done.
     */
    SQLiteDatabase db1;
    RKRPavizhamSQLiteHelper DBHelper;

    String Sh_id,shop_id;

    /**
     * Reply of the last upload, written on the background thread and read in onPostExecute. It is
     * not assigned when the upload block throws.
     */
    String upload_reply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_direct_sale_form);
        // There is one title, so the pager holds one page and the loop below adds one tab.
        CharSequence Titles[] = {"Category"};

        // A shop id that was never stored becomes "0", and the existence check and the upload then
        // look for rows with that id.
        Sh_id = this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DistributorDirectSalePageAdapter(this, getSupportFragmentManager(), Titles));

        tabs = (MaterialTabHost) findViewById(R.id.tabs);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Selecting during a scroll as well keeps the tab on the page given by position,
                // which is the leftmost visible page.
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


        // Tabs are built from the adapter's titles in order, so tab index i matches page i, which
        // onTabSelected relies on.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.addTab(
                    tabs.newTab()
                            .setText(pager.getAdapter().getPageTitle(i))
                            .setTabListener(this)


            );
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_direct_sale_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Other menu items fall through to the default handling below, and upload also returns
        // through it after starting the task.
        if (id == R.id.upload) {
            DBHelper = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper.getWritableDatabase();
            // A second helper instance serves only the existence check, while db1 stays open for
            // the task.
            RKRPavizhamSQLiteHelper d = new RKRPavizhamSQLiteHelper(this);
            boolean val2 = d.IfRowexistsinDirectSaleTable(Sh_id);
            // Upload needs both stored rows for this shop and a connection. If either is missing,
            // a toast is shown and nothing is started.
            if (val2 == true) {
                if(hasConnection())
                {
                    Labour_u task = new Labour_u();
                    task.execute();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
        if(materialTab.getPosition()==5)
        {
        }

    }


    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }


    /**
     * Copies this shop's stored direct-sale rows into AddNewClientStat.ds_arr and uploads them.
     * The reply is left in upload_reply.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {

        /**
         * Left cancelable, so Back can dismiss it while the upload runs.
         */
        private ProgressDialog pDialog;
        Context context;
        public static final int GET = 1;
        public static final int POST = 2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DistributorDirectSaleForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Columns are read by index from SELECT *, so indexes 9, 1, 7 and 10 feed the shop
                // id, product id, quantity and AC_id setters only while the table keeps its column
                // order.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM DIRECTSALE_TABLE where SH_id=?", new String[]{Sh_id});
                if (cursor_basic.moveToFirst()) {
                    do {
                        Direct_Sale_mob ds_tab = new Direct_Sale_mob();

                        ds_tab.set_SH_id(cursor_basic.getString(9));
                        ds_tab.set_Pr_id(cursor_basic.getString(1));
                        ds_tab.set_Quantity(cursor_basic.getString(7));
                        ds_tab.set_AC_id(cursor_basic.getString(10));
                        Log.i("shid", cursor_basic.getString(9));
                        Log.i("prid", cursor_basic.getString(1));
                        Log.i("qty", cursor_basic.getString(7));
                        Log.i("acid", cursor_basic.getString(10));

                        // ds_arr is cleared only in onPostExecute, so these rows are appended to
                        // whatever it already holds.
                        AddNewClientStat.ds_arr.add(ds_tab);

                    } while (cursor_basic.moveToNext());
                }
                Log.d("hai4", "hai");
                SoapNetwork network=new SoapNetwork();
                // The rows reach the upload only through AddNewClientStat.ds_arr, filled above,
                // since this call takes just the operation name. If anything in this block throws,
                // upload_reply is not assigned.
                upload_reply=network.uploadDirectSale("insert_direct_sale");
                Log.d("result", upload_reply);
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the reply is checked, so it is gone even when the
            // catch path leaves the screen.
            pDialog.dismiss();
            // All three static lists are cleared after every attempt, success or not, so the next
            // upload rebuilds ds_arr from the table.
            AddNewClientStat.main_arr.clear();
            AddNewClientStat.trans_arr.clear();
            AddNewClientStat.ds_arr.clear();
            try {
                // Only a reply of exactly "1" counts as success and deletes this shop's local
                // rows. Any other reply keeps the rows for another upload. A null upload_reply throws here
                // and ends in the catch below.
                if (upload_reply.equals("1")) {
                    db1.execSQL("delete from DIRECTSALE_TABLE where SH_id=?", new Object[]{Sh_id});
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            DistributorDirectSaleForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");

                    alert.setPositiveButton("OK",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface di, int which) {
                                    di.cancel();
                                    // The activity finishes and starts itself again, so the form
                                    // opens fresh with the uploaded rows already deleted.
                                    Intent i = new Intent(
                                            DistributorDirectSaleForm.this,
                                            DistributorDirectSaleForm.class);
                                    finish();
                                    startActivity(i);
                                }
                            });

                    alert.show();
                } else {

                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            DistributorDirectSaleForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");

                    alert.setPositiveButton("OK",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface di, int which) {
                                    di.cancel();
                                    // Failure restarts the form the same way, and the rows stay in
                                    // the table for the next upload.
                                    Intent i = new Intent(
                                            DistributorDirectSaleForm.this,
                                            DistributorDirectSaleForm.class);
                                    finish();
                                    startActivity(i);
                                }
                            });

                    alert.show();

                }
            } catch (Exception e) {

                // Reached when upload_reply is null or the success path throws. The task is cleared and
                // the route client list starts fresh.
                Intent i = new Intent(DistributorDirectSaleForm.this,
                        OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);

            }

            // Closed after any delete in the success path. The dialogs' OK handlers do not use
            // db1.
            db1.close();

        }

    }

    //Checking Network Connectivity
    public boolean hasConnection() {
        // Starts true and turns false only when Wi-Fi, the active network and mobile data all
        // report no connection. The first connected one found is logged.
        boolean res = true;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // Gives Info on whether WIFI is connected or not.
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
            } else {
                NetworkInfo mobile_n = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile_n != null && mobile_n.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    res = false;
                }
            }
        }
        return res;
    }

}
