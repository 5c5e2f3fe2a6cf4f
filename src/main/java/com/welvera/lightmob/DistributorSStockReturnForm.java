/*
 * Shows a one-page stock-return form in a ViewPager with a matching tab strip, and adds an upload
 * menu action that sends locally saved stock-return rows to the server. The upload action first
 * asks the helper whether rows exist for the stored shop id and whether a network is connected,
 * and only then starts Labour_u, which reads PRODUCTSTOCKRETURN_TABLE through db1, opened by the
 * menu handler. The task fills the static AddNewClientStat.main_arr, calls the SOAP upload, clears
 * the static lists, deletes the uploaded rows on success and closes db1. Each result dialog
 * finishes this activity and starts it again.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.DistributorStockReturnPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.stockreturnmain_tab;
import com.welvera.lightmob.model.stockreturntrans_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

public class DistributorSStockReturnForm extends AppCompatActivity implements MaterialTabListener
{
    MaterialTabHost tabs;
    ViewPager pager;
    /**
     * db1 is opened in onOptionsItemSelected and used by Labour_u. It is closed there on the
     * no-data and no-network paths, or at the end of Labour_u.onPostExecute after an upload.
     */
    SQLiteDatabase   db1;
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * shop_id holds the last shop read in doInBackground, and upload_reply holds the server reply,
     * or null when the upload throws.
     */
    String Sh_id,shop_id,upload_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_sstock_return_form);

        // One title gives one page and one tab, because the loop below adds a tab for each adapter
        // page.
        CharSequence Titles[] = {"Category"};

        // The shop id comes from the shared "com.welvera.pavizham" preferences and is "0" when none
        // is stored. It is used only to check whether any rows exist to upload.
        SharedPreferences f1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        Sh_id = f1.getString("Sh_id", "0");

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DistributorStockReturnPageAdapter(this,getSupportFragmentManager(), Titles));

        tabs = (MaterialTabHost) this.findViewById(R.id.tabs);
        // Keeps the tab selection in step with the pager. During a swipe, onPageScrolled selects
        // the tab of the first page on screen, and onPageSelected sets the final one.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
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
        // Adds one tab per adapter page with this activity as listener. The tab callbacks below
        // are empty, so tapping a tab does not move the pager.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.addTab(tabs.newTab().setText(pager.getAdapter().getPageTitle(i)).setTabListener(this));}
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_stock_return_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.upload)
        {
            // db1 must be open before the task starts, because doInBackground and onPostExecute
            // both read and write through it.
            DBHelper = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper.getWritableDatabase();
            // A separate local helper is used only for the existence check, which looks at rows
            // for the stored Sh_id, while the task reads every shop in the table.
            RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(DistributorSStockReturnForm.this);
            boolean val = DBHelper.IfRowexistsinStockTable(Sh_id);
            if(val)
            {
                // Without a connection the database is closed here, since the task that would
                // close it is not started.
                if (hasConnection())
                {
                    Labour_u is = new Labour_u();
                    is.execute();
                }
                else
                {
                    db1.close();
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                db1.close();
                Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one header entry per shop, each holding its product rows, in the static
     * AddNewClientStat.main_arr. It then calls the SOAP upload, and the reply string in upload_reply
     * decides what onPostExecute shows.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void>
    {
        /**
         * Shown in onPreExecute and dismissed first in onPostExecute, so it stays up during both
         * the query and the upload.
         */
        private ProgressDialog pDialog;
        public static final int POST = 2;
        public static final int GET = 1;
        Context context;
        /**
         * Shop ids read in doInBackground. After a successful upload, onPostExecute deletes the
         * rows of exactly these shops.
         */
        ArrayList<String> shopIds = new ArrayList<String>();
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(DistributorSStockReturnForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            try {
                ArrayList<stockreturnmain_tab> stockmain = new ArrayList<stockreturnmain_tab>();
                ArrayList<stockreturntrans_tab> stockdata = new ArrayList<stockreturntrans_tab>();
                Log.d("hai2", "hai");

                // Gives one header per distinct shop, added-by and AC_id combination. The inner
                // loop then keeps that shop's product rows with the header's added-by and AC_id.
                Cursor c = db1.rawQuery("SELECT distinct SH_id,srm_addedBy,AC_id FROM PRODUCTSTOCKRETURN_TABLE",null);

                if (c.moveToFirst())
                {
                    do
                    {
                        // shop_id is overwritten on every pass. Each value is kept in shopIds,
                        // which the delete in onPostExecute uses.
                        shop_id = c.getString(0);
                        shopIds.add(shop_id);
                        stockreturnmain_tab stocktab = new stockreturnmain_tab();

                        stocktab.set_SH_id(c.getString(0));
                        stocktab.set_srm_added_by(c.getString(1));
                        stocktab.set_AC_id(c.getString(2));

                        Log.i("shid",c.getString(0));

                        ArrayList<stockreturntrans_tab> tt = new ArrayList<stockreturntrans_tab>();
                        // Selects every row of this header's shop, and the check below skips rows
                        // from other added-by or AC_id pairs. Example: if shop 7 has rows with
                        // AC_id 1 and 2, the outer query gives two headers for shop 7, and each
                        // one keeps only its own rows.
                        Cursor c2 = db1.rawQuery("SELECT Pr_id,quantity,stock_return_id,srm_addedBy,AC_id FROM PRODUCTSTOCKRETURN_TABLE where SH_id=" + shop_id, null);

                        if (c2.moveToFirst()) {
                            do {
                                // TextUtils.equals treats two nulls as equal, so a row with a null
                                // added-by or AC_id still matches a header whose value is also
                                // null.
                                if (!TextUtils.equals(c2.getString(3), c.getString(1))
                                        || !TextUtils.equals(c2.getString(4), c.getString(2))) {
                                    continue;
                                }
                                stockreturntrans_tab saletrans = new stockreturntrans_tab();
                                saletrans.set_PR_id(c2.getString(0));
                                saletrans.set_srtn_qnty(c2.getString(1));
                                saletrans.set_srt_id(c2.getString(2));


                                Log.i("prid",c2.getString(0));
                                Log.i("srtnqty",c2.getString(1));
                                Log.i("srt_id ",c2.getString(2));

                                tt.add(saletrans);

                                // The same list tt is passed on every match, so after the loop the
                                // header holds all its matching rows. If no row matches, set_srt
                                // is never called for that header.
                                stocktab.set_srt(tt);

                            }
                            while (c2.moveToNext());
                        }
                        c2.close();

                        // Headers go into the shared static list that the SOAP upload reads.
                        // onPostExecute clears it afterwards, so the next upload starts empty.
                        AddNewClientStat.main_arr.add(stocktab);

                    }

                    while (c.moveToNext());
                }
                c.close();

                Log.d("hai4","hai");
                SoapNetwork com1 = new SoapNetwork();

                // Any exception in this block is logged and leaves upload_reply null, so it counts as a
                // failed upload.
                upload_reply=com1.uploadStockReturn("insert_stockreturn");

                Log.d("result", upload_reply);
            }
            catch(Exception e)
            {
                upload_reply = null;
                Log.e("upload", "Stock return upload failed", e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            pDialog.dismiss();
            // The static lists are cleared before the reply is checked, whatever the outcome.
            // After a failed upload, the next attempt builds them again from the rows still in the
            // database.
            AddNewClientStat.main_arr.clear();
            AddNewClientStat.trans_arr.clear();

            try {

                // Only a reply of exactly "1" counts as success. Only then are the local rows for
                // the uploaded shops deleted, so they are not sent again.
                if ("1".equals(upload_reply)) {
                    // shopIds can repeat a shop. Example: headers for shops 3, 3 and 5 give [3, 3,
                    // 5], and the second delete for shop 3 removes nothing.
                    for (String sid : shopIds) {
                        String delque = "delete from PRODUCTSTOCKRETURN_TABLE where SH_id=" + sid;

                        db1.execSQL(delque);
                    }

                    AlertDialog.Builder alert=new AlertDialog.Builder(DistributorSStockReturnForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int which)
                        {
                            dialog.cancel();
                            // Finishing and then starting the same activity reloads the form after
                            // the dialog closes.
                            Intent i=new Intent(DistributorSStockReturnForm.this,DistributorSStockReturnForm.class) ;
                            finish();
                            startActivity(i);

                        }
                    });

                    alert.show();//This is used to show the alert Dialog.
                }
                else
                {
                    AlertDialog.Builder alert=new AlertDialog.Builder(DistributorSStockReturnForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int which)
                        {
                            dialog.cancel();
                            Intent i=new Intent(DistributorSStockReturnForm.this,DistributorSStockReturnForm.class) ;
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();//This is used to show the alert Dialog.
                }
            }
            catch(Exception e)
            {

            }
            // Reached after either dialog is shown. The dialog buttons only restart the activity
            // and do not touch the database.
            db1.close();
        }

    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {

    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }

    /**
     * Checks Wi-Fi first, then the active network, then mobile data, and stops at the first one
     * reported as connected. The active-network case sets the Wi-Fi flag, so the two flags matter
     * only through their OR.
     */
    public boolean hasConnection()
    {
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
                wifiDataAvailable = true;
            } else {
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    mobileDataAvailable = true;
                    Log.d("CON", "Mobile");
                }
            }
        }
        return wifiDataAvailable || mobileDataAvailable;
    }
}
