/*
 * Shows an order-entry screen with six tabbed pages and uploads the locally stored orders when the
 * upload menu item is pressed. The ViewPager and the MaterialTabHost keep each other in step:
 * swipes move the tab highlight, and tab taps move the pager. An upload opens a writable database
 * into db1, then runs a background task. The task copies every order, with its lines and
 * discounts, into the static AddNewClientStat.ordermain_arr and sends it through SoapNetwork. On
 * the UI thread, a reply of "1" deletes the sent rows, db1 is closed, and the screen restarts. The
 * outer fields db1, upload_reply, ord_id and AC_id are shared between the activity and the task.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.welvera.lightmob.adapters.NewOrderPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.CategoryFragment;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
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

public class OrderMainForm extends AppCompatActivity implements MaterialTabListener {
    /**
     * Reads every order in ordermaster_tab, with its ordertrans_tab rows and all Discount_mob
     * rows, into AddNewClientStat.ordermain_arr. It then calls uploadNewOrder("insert_order") and
     * keeps the reply in upload_reply for onPostExecute.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;
        Context context;
        private ProgressDialog pDialog;
        /**
         * Holds the id of each master row in the order the cursor read them. A new Labour_u is
         * made for each upload, so this list starts empty each time. It is only used to delete
         * rows after a reply of "1".
         */
        private final ArrayList<String> ord_ids = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to this activity and stays up until onPostExecute dismisses it,
            // whatever the upload's outcome.
            pDialog = new ProgressDialog(OrderMainForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ArrayList<ordermaster_tab> array_ordermaster = new ArrayList<>();
            ArrayList<ordertrans_tab> array_ordertrans = new ArrayList<>();

            try {
                Log.d("hai2", "hai");


                // Columns are read by position below, so the table's column order must match the
                // indexes used: 0 is the order id, and 3 to 28 are the fields copied. db1 must
                // already be open, which onOptionsItemSelected ensures before it starts the task.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab", null);
                try {
                if (cursor_basic.moveToFirst()) {
                    do {
                        // This is overwritten for each order. Each id is also kept in ord_ids,
                        // and onPostExecute deletes rows by those ids.
                        ord_id = cursor_basic.getString(0);
                        ord_ids.add(ord_id);

                        ordermaster_tab main_tab = new ordermaster_tab();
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


                        // Each order carries exactly one Signature_mob. Column 25 holds an image
                        // file path, which ConvertImage turns into Base64 text, or "0" if the
                        // image cannot be read.
                        ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                        Signature_mob ic_tab = new Signature_mob();


                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);

                        main_tab.set_S(si);
                        main_tab.setDistributor(cursor_basic.getString(27));
                        main_tab.setMaxCredit(cursor_basic.getString(28));
                        // AC_id was read from shared preferences in onCreate, so every order in
                        // one upload gets the same value.
                        main_tab.set_AC_id(AC_id);


                        Log.i("shid", cursor_basic.getString(3));


                        // The same list object is handed to set_Trans on each pass, so it ends up
                        // holding all lines for this order. set_Trans is only called when at least
                        // one line row exists.
                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=" + ord_id, null);
                        if (cursor_trans.moveToFirst()) {
                            do {

                                ordertrans_tab trans_tab = new ordertrans_tab();

                                trans_tab.set_pr_id(cursor_trans.getString(2));
                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab.set_ot_discountper(cursor_trans.getString(5));


                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));

                                tt.add(trans_tab);
                                main_tab.set_Trans(tt);
                            }
                            while (cursor_trans.moveToNext());
                        }
                        cursor_trans.close();

                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        // The whole Discount_mob table is read again for each order, so every
                        // order receives the same discount list. As with the lines, set_D is only
                        // called when that table has rows.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob", null);
                        if (d_trans.moveToFirst()) {
                            do {

                                Discount_mob tab = new Discount_mob();

                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));

                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));

                                dm.add(tab);
                                main_tab.set_D(dm);
                            }
                            while (d_trans.moveToNext());
                        }
                        d_trans.close();


                        // The list is static, shared state. onPostExecute clears it after every
                        // upload, so orders from one upload are not added again on the next.
                        AddNewClientStat.ordermain_arr.add(main_tab);


                    } while (cursor_basic.moveToNext());
                }
                } finally {
                    cursor_basic.close();
                }


                Log.d("hai4", "hai");
                // The orders collected above stay in AddNewClientStat while this call runs.
                SoapNetwork com = new SoapNetwork();
                // If anything above throws, this line is skipped and the catch sets upload_reply to an
                // empty reply, so onPostExecute shows the failure dialog and keeps the orders.
                upload_reply = com.uploadNewOrder("insert_order");

                Log.d("result", upload_reply);


            } catch (Exception e) {
                Log.e("Labour_u", "Upload failed", e);
                upload_reply = "";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Both static lists are cleared whatever the reply. A later upload then rebuilds them
            // from the database rather than appending to stale entries.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try {
                // Only the exact reply "1" counts as success. Any other reply, including the empty
                // string set on failure, leaves every local row in place so it can be sent again.
                if (upload_reply.equals("1")) {
                    // Transaction rows are deleted before their master row, for every ord_id
                    // read in doInBackground.
                    for (String id : ord_ids) {
                        db1.execSQL("delete from ordertrans_tab where ord_id=" + id);
                        db1.execSQL("delete from ordermaster_tab where ord_id=" + id);
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(OrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();

                            // Finishing and then starting a fresh instance reloads the tab pages
                            // from scratch. Both dialog buttons do this, so the user always lands
                            // on a new copy of this screen.
                            Intent i = new Intent(OrderMainForm.this, OrderMainForm.class);
                            OrderMainForm.this.finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
                else {


                    AlertDialog.Builder alert = new AlertDialog.Builder(OrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();

                            Intent i = new Intent(OrderMainForm.this, OrderMainForm.class);
                            OrderMainForm.this.finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
            } catch (Exception e) {
                // This is reached when the dialogs fail. The flags clear the task, so back does not
                // return to this screen.
                Intent i = new Intent(OrderMainForm.this, OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OrderMainForm.this.finish();
                startActivity(i);
            }
            // This runs right after the dialog is shown, not when OK is pressed. The next upload
            // opens a new connection in onOptionsItemSelected.
            db1.close();

        }
    }

    MaterialTabHost tabs;
    ViewPager pager;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute.
     */
    String upload_reply;
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * Opened only when the upload item is pressed and closed at the end of onPostExecute. The task
     * relies on it being open for that whole span.
     */
    SQLiteDatabase db1;
    /**
     * ord_id holds the last id the task read. AC_id comes from preferences and is "0" when none is
     * saved.
     */
    String ord_id,AC_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_main_form);

        // Six titles in the same order as the fragments below. The adapter gets the titles, and
        // the tab count later comes from the adapter.
        CharSequence Titles[]={"Category","Non Performing","Seasonal","New Products","Focus Productt ","Scheme"};

        Fragment[] fragments = new Fragment[]{new CategoryFragment(), new NonPerformingFragment(),new SeasonalFragment(),new NewProductFragment(),new ProductOfMonthFragment(),new SchemeFragment()};





        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new NewOrderPageAdapter(OrderMainForm.this,getSupportFragmentManager(),Titles));


        // Reads the shared preference file by name. Any code writing AC_id must use the same file
        // name and key.
        AC_id = OrderMainForm.this.getSharedPreferences("com.welvera.pavizham", OrderMainForm.this.MODE_PRIVATE).getString("AC_id", "0");



        tabs = (MaterialTabHost) findViewById(R.id.tabs);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating on every scroll callback moves the tab highlight while a swipe is still
                // in progress, not only when it ends.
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

        // Adds one tab per adapter page, using the page's title. Setting this activity as the
        // listener lets onTabSelected move the pager, which completes the two-way sync.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.addTab(
                    tabs.newTab()
                            .setText(pager.getAdapter().getPageTitle(i))
                            .setTabListener(this)
            );
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // when the tab is clicked the pager swipe content to the tab position
        pager.setCurrentItem(materialTab.getPosition());

        switch (materialTab.getPosition()) {

            case 0:

                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:

                break;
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
        // Only the upload item starts a task. Each press opens a fresh helper and writable
        // database, which onPostExecute closes.
        if (item.getItemId() == R.id.itemupload) {
            DBHelper = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper.getWritableDatabase();


            // An AsyncTask instance can run only once, so each press needs a new one.
            Labour_u task = new Labour_u();
            task.execute();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes the image at the given path at half its width and height: inSampleSize 2 turns
     * 2000x1000 into 1000x500. It then re-encodes it as JPEG at quality 100 and returns the bytes
     * as Base64 with DEFAULT flags, which puts line breaks in the text. It returns "0" whenever
     * any step throws. For example, a missing file makes decodeFile return null, and the compress
     * call then fails.
     */
    public String ConvertImage(String file) {
        String imageBase64 = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPurgeable = true;
            Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            final byte[] imageBytes = baos.toByteArray();

            imageBase64 = android.util.Base64.encodeToString(imageBytes,
                    android.util.Base64.DEFAULT);
            Log.i("File", file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : "
                    + e.getLocalizedMessage());
        }
        return imageBase64;

    }

}
