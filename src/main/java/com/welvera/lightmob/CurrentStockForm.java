/*
 * Shows a one-page tabbed current-stock screen for the shop chosen in AddNewClientStat and uploads
 * that shop's rows from the local CURRENTSTOCK_TABLE. The upload menu item opens a writable
 * database into db1 and checks that stock rows exist and that a network is connected. It then
 * starts Labour_u, which reads the rows in the background, fills AddNewClientStat.ds_arr1 and
 * calls SoapNetwork.uploadCurrentStock. On the UI thread, Labour_u clears the shared lists,
 * deletes the shop's rows only on a "1" reply, shows the outcome and closes db1. db1 and Sh_id are
 * shared by the activity and the task, so onCreate and the menu handler must run before the task
 * does.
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

import com.welvera.lightmob.adapters.CurrentStockPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Current_stock_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class CurrentStockForm extends AppCompatActivity implements MaterialTabListener{
    ViewPager pager;
    MaterialTabHost tabs;
    /**
     * Sh_id is the shop filter for both the select and the delete of the upload.
     */
    String Sh_id,shop_id;
    SQLiteDatabase db1;
    /**
     * DBHelper and db1 are opened per upload tap and outlive the handler; Labour_u reads and
     * writes through db1 and closes it.
     */
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * upload_reply is written on the background thread and read in onPostExecute, which AsyncTask
     * runs after doInBackground returns.
     */
    String upload_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_sale_form);
        // The single title is handed to the page adapter, whose page count drives the tab loop
        // below.
        CharSequence Titles[] = {"Category"};

        // Sh_id is taken from the client entry at AddNewClientStat.pos, so that list and index
        // must be set before this screen opens.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // Assigning the ViewPager
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new CurrentStockPageAdapter(this,getSupportFragmentManager(),Titles));

        tabs = (MaterialTabHost) findViewById(R.id.tabs);

        // Setting the pageChangeListener to the before created viewpager and not the tabLayout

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

        // Adds one tab per adapter page, titled by getPageTitle. This activity is each tab's
        // listener, so a tap goes to onTabSelected.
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
        // Only the upload item gets handling here. Every other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.upload) {

            // db1 stays open on the upload path and is closed by onPostExecute. The two branches
            // that start no task close it themselves.
            DBHelper = new RKRPavizhamSQLiteHelper(CurrentStockForm.this);
            db1 = DBHelper.getWritableDatabase();
            // The existence check uses its own helper instance, separate from db1.
            RKRPavizhamSQLiteHelper rk = new RKRPavizhamSQLiteHelper(getApplicationContext());
            boolean rowExists = rk.IfRowexistsinCurrentStock();

            if (rowExists) {
                if (hasConnection()) {

                    // execute runs onPreExecute at once on the UI thread, then the query and
                    // upload off it.
                    Labour_u text = new Labour_u();
                    text.execute();
                } else {
                    db1.close();
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                db1.close();
                Toast.makeText(getApplicationContext(), "No Data to upload", Toast.LENGTH_SHORT).show();
            }

        }
        // The superclass result is returned for the upload item as well.
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {

       // Keeps the pager in step when a tab is tapped.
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

    /**
     * Uploads the current stock rows of the selected shop.
     */
    public class Labour_u extends AsyncTask<Void,Void,Void> {

        /**
         * The dialog is shown before the background work and dismissed first in onPostExecute.
         */
        private ProgressDialog pDialog;
        Context context;
        public static final int GET = 1;
        public static final int POST = 2;

        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CurrentStockForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Selects every column of the shop's rows, with Sh_id joined into the SQL text.
                Cursor cur_basic = db1.rawQuery("SELECT * FROM CURRENTSTOCK_TABLE where SH_id=" + Sh_id, null);

                try {
                // If the shop has no rows, the loop is skipped and the upload call still runs.
                if (cur_basic.moveToFirst()) {
                    do {

                        Current_stock_mob ds_tab = new Current_stock_mob();
                        // Columns are read by position: 9 SH_id, 1 Pr_id, 7 Quantity, 10 AC_id and
                        // 11 updatedDate. Reordering the table's columns would silently mismatch
                        // these fields.
                        ds_tab.set_SH_id(cur_basic.getString(9));
                        ds_tab.set_Pr_id(cur_basic.getString(1));
                        ds_tab.set_Quantity(cur_basic.getString(7));
                        ds_tab.set_AC_id(cur_basic.getString(10));
                        ds_tab.set_updatedDate(cur_basic.getString(11));

                        Log.i("shid",cur_basic.getString(9));
                        Log.i("prid",cur_basic.getString(1));
                        Log.i("qty",cur_basic.getString(7));
                        Log.i("acid",cur_basic.getString(10));

                        // Each row is appended to the shared list that the upload call reads.
                        AddNewClientStat.ds_arr1.add(ds_tab);

                    } while (cur_basic.moveToNext());
                }
                } finally {
                    // The cursor is closed even when a getter throws. The exception then reaches
                    // the outer catch, which sets the empty reply.
                    cur_basic.close();
                }

                Log.d("hai4","hai");
                SoapNetwork com1 = new SoapNetwork();
                // Keeps the server reply for onPostExecute, where "1" means success. If anything
                // above throws, upload_reply is set to an empty reply.
                upload_reply = com1.uploadCurrentStock("insert_Current_Stock");
                Log.d("result", upload_reply) ;
            } catch (Exception e) {
                Log.e("result", "Current stock upload failed", e);
                upload_reply = "";
            }



            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog after uploading
            pDialog.dismiss();

            // The shared lists are cleared whatever the upload outcome.
            AddNewClientStat.main_arr.clear();
            // Clearing happens after the background work finishes, so the next upload starts from
            // empty lists.
            AddNewClientStat.trans_arr.clear();
            AddNewClientStat.c_product.clear();
            AddNewClientStat.ds_arr1.clear();

            try{
                // If upload_reply is null this throws. The catch below then sends the user to
                // OrderRouteClients.
                if(upload_reply.equals("1"))
                {
                    // Rows are deleted only after a "1" reply, so a failed upload keeps them for
                    // another try.
                    db1.execSQL("delete from CURRENTSTOCK_TABLE where SH_id=" + Sh_id);
                    AlertDialog.Builder alert = new AlertDialog.Builder(CurrentStockForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            dialog.cancel();
                            // Finishing and then starting this activity with CLEAR_TASK rebuilds
                            // the screen in a fresh task.
                            Intent i = new Intent(CurrentStockForm.this, CurrentStockForm.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(i);

                        }
                    });
                    alert.show();
                }
                else
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(CurrentStockForm.this);
                    alert.setTitle("Information");
                    // Any reply other than "1" reaches here, including the empty reply set by the
                    // background catch. Nothing is deleted.
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            dialog.cancel();
                            finish();

                        }
                    });
                    alert.show();
                }
            }
            catch (Exception e)
            {
                Intent i = new Intent(CurrentStockForm.this, OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }

            // db1 is closed only after the delete above has run. The dialog click handlers do not
            // use it.
            db1.close();

        }

    }
    /**
     * Checks Wi-Fi first, then the active network, then the mobile network, and returns true if
     * any reports connected. For example, with Wi-Fi off and mobile data on, the active-network
     * check succeeds, logs "Active" and the result is true.
     */
    public boolean hasConnection() {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            wifiDataAvailable = true;
            Log.d("CON", "Wifi");
        } else {
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                mobileDataAvailable = true;
                Log.d("CON", "Active");
            } else {
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    mobileDataAvailable = true;
                    Log.d("CON", "Mobile");
                }
            }
        }

        // The two flags only differ in the logs. Callers get a single yes or no.
        return wifiDataAvailable || mobileDataAvailable;
    }

}
