/*
 * Shows the direct-sale entry screen as a ViewPager with one tab per adapter page, keeping the
 * tabs and pages in sync in both directions. The menu's upload item sends the direct-sale rows
 * stored locally for the current shop to a SOAP service. Upload runs only if the check for local
 * rows succeeds and a network is connected. The Labour_u task does the work. It reads the rows
 * from db1 off the UI thread and then reports the result on the UI thread. It deletes the shop's
 * local rows only when the service answers "1". The shop id comes from the shared AddNewClientStat
 * list at index pos, and the rows reach the network layer through static AddNewClientStat lists.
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

import com.welvera.lightmob.adapters.DirectSalePageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Direct_Sale_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class DirectSaleForm extends AppCompatActivity implements MaterialTabListener{
    ViewPager pager;
    MaterialTabHost tabs;
    String shop_id,Sh_id;
    RKRPavizhamSQLiteHelper DBHelper;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db1;
    String upload_reply;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_sale_form);

        final CharSequence Titles[] = {"Category"};
        // Precondition: AddNewClientStat.basic_for_order must hold an element at index pos; this
        // id scopes both the existence check and the rows that are uploaded and deleted.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // Creating The  Adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DirectSalePageAdapter(this,getSupportFragmentManager() , Titles));

        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        // When the page changes in the ViewPager, update the Tabs accordingly
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page at the left edge, so the tab follows the
                // finger as well as the settled page.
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
        // Adds one tab per adapter page, titled from the adapter, with this activity as listener
        // so a tab tap moves the pager.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.addTab(tabs.newTab()
                            .setText(pager.getAdapter().getPageTitle(i))
                            .setTabListener(this)
            );
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_direct_sale_form, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.upload) {
            // db1 is opened here and closed in onPostExecute, or below when no upload starts. Each
            // upload opens a new one because the previous upload closed it.
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper_Retrieve.getWritableDatabase();
            boolean val;
            RKRPavizhamSQLiteHelper helper = new RKRPavizhamSQLiteHelper(this);
            // The rows are checked through a separate helper instance; when the check returns
            // false, nothing is sent and the user is told there is no data.
            val = helper.IfRowexistsinDirectSaleTable(Sh_id);

            if (val) {
                // hasConnection only sees whether a network is connected, not whether the service
                // answers; a server failure shows up later as a reply other than "1".
                if (hasConnection()) {
                    Labour_u com = new Labour_u();
                    com.execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!",
                            Toast.LENGTH_SHORT).show();
                    db1.close();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Data to Upload",
                        Toast.LENGTH_SHORT).show();
                db1.close();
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
     * Checks Wi-Fi first, then the active network, then mobile data, and returns true at the first
     * that is connected; the log tag records which check succeeded.
     */
    public boolean hasConnection() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

    public class Labour_u extends AsyncTask<Void, Void, Void>
    {
        Context context;
        public final static int GET = 1;
        public final static int POST = 2;

        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(DirectSaleForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // SELECT * with fixed column indexes ties this code to the table's column order:
                // SH_id is read from index 9, Pr_id from 1, quantity from 7 and AC_id from 10.
                // Adding or reordering columns shifts these reads.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM DIRECTSALE_TABLE where SH_id=?", new String[]{Sh_id});
                if (cursor_basic.moveToFirst()) {
                    do {
                        Direct_Sale_mob ds_tab = new Direct_Sale_mob();
                        ds_tab.set_SH_id(cursor_basic.getString(9));
                        ds_tab.set_Pr_id(cursor_basic.getString(1));
                        ds_tab.set_Quantity(cursor_basic.getString(7));
                        ds_tab.set_AC_id(cursor_basic.getString(10));

                        Log.i("shid",cursor_basic.getString(9));
                        Log.i("prid",cursor_basic.getString(1));
                        Log.i("qty", cursor_basic.getString(7));
                        Log.i("acid", cursor_basic.getString(10));
                        // Rows reach the upload only through the static ds_arr; uploadDirectSale
                        // receives just the method name.
                        AddNewClientStat.ds_arr.add(ds_tab);
                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();
                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // If an exception is thrown before this assignment, upload_reply keeps its
                // previous value, which is null on a fresh activity, and onPostExecute treats
                // anything but "1" as a failed upload.
                upload_reply = com1.uploadDirectSale("insert_direct_sale");

                Log.d("result", upload_reply);
            } catch (Exception e) {
                // The exception is only logged; the task still reaches onPostExecute, which
                // reports the outcome from upload_reply.
                Log.e("result", "upload failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so the dialogs below and db1.close() happen after the
            // background work has finished.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            pDialog.dismiss();

            // The lists are cleared whatever the upload outcome.
            AddNewClientStat.main_arr.clear();
            AddNewClientStat.trans_arr.clear();
            AddNewClientStat.ds_arr.clear();
            try {

                // Comparing from the literal side keeps a null reply on the failure branch instead
                // of throwing.
                if ("1".equals(upload_reply)) {
                    // Local rows are deleted only after the service confirms with "1", so a failed
                    // upload leaves them in place to be sent again.
                    db1.execSQL("delete from DIRECTSALE_TABLE where SH_id=?", new Object[]{Sh_id});

                    AlertDialog.Builder alert = new AlertDialog.Builder(DirectSaleForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.cancel();
                            // Finishing and restarting this same activity reloads the form, so its
                            // pages are built again after the upload.
                            Intent i = new Intent(DirectSaleForm.this, DirectSaleForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();


                } else {

                    AlertDialog.Builder alert = new AlertDialog.Builder(DirectSaleForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.cancel();
                            Intent i = new Intent(DirectSaleForm.this, DirectSaleForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }

            } catch (Exception e) {

                // When the local delete or the dialogs throw, the user is sent to
                // OrderRouteClients; NEW_TASK with CLEAR_TASK starts it in a cleared task, so the
                // earlier screens are removed from the back stack.
                Intent i = new Intent(DirectSaleForm.this, OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }
            // db1 is closed on every path through this method, including after the fallback to
            // OrderRouteClients.
            db1.close();
        }

    }
}
