/*
 * Shows a one-tab pager of previous orders and, from the upload menu item, sends every order
 * stored in ordermaster_tab to the server. The upload runs in Labour_u: onOptionsItemSelected
 * opens db1, and doInBackground reads each master row into AddNewClientStat.ordermain_arr, adding
 * its ordertrans_tab lines, the Discount_mob rows and a Base64 signature from ConvertImage. It
 * then calls SoapNetwork.uploadNewOrder. onPostExecute clears the static lists, deletes the sent
 * rows only when the reply is "1", shows the outcome and closes db1. The fields ord_id,
 * upload_reply and db1 are shared between the activity and the task.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.PreviousOrderPagerAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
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
 * Acts as the listener for its own tab host, so tab taps drive the pager while the page listener
 * below drives the tab selection.
 */
public class PreviousOrderMainForm extends AppCompatActivity implements MaterialTabListener {

    ViewPager pager;
    MaterialTabHost tabs;
    /**
     * Server reply from the last upload; null when doInBackground caught an exception.
     */
    String upload_reply;
    String ord_id;
    String AC_id;
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * Opened for each upload in onOptionsItemSelected and closed at the end of onPostExecute;
     * whether it is open decides if a new upload may start.
     */
    SQLiteDatabase db1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_order_main_form);

        CharSequence Titles[];
        // One title gives the adapter one page, so the loop below adds a single tab.
        Titles=new CharSequence[]{"Category"};
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PreviousOrderPagerAdapter(PreviousOrderMainForm.this,getSupportFragmentManager(), Titles));

        SharedPreferences shareActivation = this.getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE);
        // Account id saved in shared preferences, "0" when the key is absent; it is copied into
        // every uploaded order.
        AC_id = shareActivation.getString("AC_id", "0");

        tabs = (MaterialTabHost) this.findViewById(R.id.tabs);
        // Keeps the tab strip in step with swipes; the tabs' listener (this activity) moves the
        // pager the other way.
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
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                tabs.addTab(tabs.newTab()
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_main_form,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Starts an upload only when no database handle is open, so a second tap while a task
        // still holds db1 open does nothing; onPostExecute closes db1, which lets the next tap
        // through.
        if(id == R.id.itemupload && (db1 == null || !db1.isOpen()))
        {

            DBHelper = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper.getWritableDatabase();
            Labour_u mTask1 = new Labour_u();
            mTask1.execute();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the upload payload off the main thread and applies the reply on the main thread;
     * onPreExecute and onPostExecute show and dismiss the progress dialog around the work.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        Context context;
        private ProgressDialog pDialog;
        public static final int GET = 1;
        public static final int POST = 2;
        /**
         * Ids of the master rows read by this run; each new task gets a fresh list, so a
         * successful reply deletes only rows read in this run.
         */
        private ArrayList<String> uploadedIds = new ArrayList<String>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PreviousOrderMainForm.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                ArrayList<Signature_mob> si;
                ArrayList<Discount_mob> dm;
                ArrayList<ordertrans_tab> tt;

                ArrayList<String> prid = new ArrayList<String>();
                ArrayList<String> otqty = new ArrayList<String>();
                Log.d("hai2", "hai");

                // Columns are read by position from SELECT *, so every index below depends on the
                // table's column order; index 0 is the id used both to fetch lines and to delete
                // rows.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab",null);
                if(cursor_basic.moveToFirst())
                {
                    do
                    {

                        // ord_id is overwritten on each row. Each row's id is also kept in
                        // uploadedIds, which the deletes in onPostExecute use.
                        ord_id = cursor_basic.getString(0);
                        uploadedIds.add(ord_id);
                        ordermaster_tab main_tab= new ordermaster_tab();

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

                        si = new ArrayList<Signature_mob>();
                        Signature_mob ic_tab = new Signature_mob();
                        // Column 25 holds an image file path; the image is sent as Base64 text, or
                        // as "0" if it can't be read.
                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);
                        main_tab.setDistributor(cursor_basic.getString(27));
                        main_tab.setMaxCredit(cursor_basic.getString(28));
                        main_tab.set_AC_id(AC_id);

                        Log.i("shid", cursor_basic.getString(3));

                        tt = new ArrayList<ordertrans_tab>();
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id="+ord_id,null);
                        if(cursor_trans.moveToFirst())
                        {
                            do
                            {
                                ordertrans_tab trans_tab= new ordertrans_tab();
                                trans_tab.set_pr_id(cursor_trans.getString(2));
                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab.set_ot_discountper(cursor_trans.getString(5));

                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));

                                tt.add(trans_tab);

                                // Passing the same list again on each pass leaves main_tab holding
                                // all lines of the order; an order with no lines never reaches
                                // this call, so set_Trans is not called for it.
                                main_tab.set_Trans(tt);

                            }while(cursor_trans.moveToNext());
                        }
                        cursor_trans.close();

                        dm = new ArrayList<Discount_mob>();
                        // Reads the whole Discount_mob table again for every order, so each order
                        // carries the same discount list; with an empty table set_D is never
                        // called.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob",null);
                        if(d_trans.moveToFirst())
                        {
                            do
                            {
                                Discount_mob tab= new Discount_mob();

                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));

                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));

                                dm.add(tab);

                                main_tab.set_D(dm);

                            }while(d_trans.moveToNext());
                        }
                        d_trans.close();
                        // Appended to a static list that is cleared only in onPostExecute; without
                        // that clear, orders from an earlier run would be sent again.
                        AddNewClientStat.ordermain_arr.add(main_tab);
                    }while(cursor_basic.moveToNext());
                }
                cursor_basic.close();
                Log.d("hai4", "hai");

                SoapNetwork com = new SoapNetwork();
                // If anything above throws, the catch sets upload_reply to null.
                upload_reply = com.uploadNewOrder("insert_order");

                Log.d("result", upload_reply);

            }catch(Exception e){
                Log.e("Labour_u", "Upload failed", e);
                upload_reply = null;
            }




            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            // Cleared before the reply is checked, so the next upload rebuilds the payload from
            // the tables whatever the outcome.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try
            {
                // "1" is the reply treated as success. A null upload_reply throws here and is handled by
                // the catch, which leaves for OrderRouteClients.
                if(upload_reply.equals("1"))
                {
                    // Lines are removed before their master row, both keyed on each ord_id
                    // kept from the loop.
                    for (String uid : uploadedIds) {
                        db1.execSQL("delete from "+"ordertrans_tab"+" where "+"ord_id"+"="+uid);
                        db1.execSQL("delete from "+"ordermaster_tab"+" where "+"ord_id"+"="+uid);
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(PreviousOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            // Both outcomes restart this activity: finish removes this instance
                            // and startActivity opens a fresh one.
                            Intent i = new Intent(PreviousOrderMainForm.this, PreviousOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }

                else
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(PreviousOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            Intent i = new Intent(PreviousOrderMainForm.this, PreviousOrderMainForm.class);
                            finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
            }
            catch(Exception e)
            {
                Log.e("Labour_u", "Upload result not handled", e);
                Toast.makeText(PreviousOrderMainForm.this, "Uploading not successfull", Toast.LENGTH_LONG).show();
                Intent i= new Intent(PreviousOrderMainForm.this, OrderRouteClients.class);
                // These flags start OrderRouteClients in a new task with the old task cleared, so
                // Back does not return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }





            // Closing here lets onOptionsItemSelected open a new handle on the next upload tap.
            db1.close();


        }
    }
    /**
     * Decodes the image at half width and height (inSampleSize 2, so 1200x800 becomes 600x400) and
     * re-encodes it as JPEG at quality 100. It returns the bytes as Base64 text with DEFAULT
     * flags, which insert line breaks. If decodeFile returns null for a path it can't decode,
     * compress throws and the method returns "0".
     */
    public String ConvertImage(String file) {
        String convertedImage = "0";

        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPurgeable = true;
            Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteImage = baos.toByteArray();

            convertedImage = Base64.encodeToString(byteImage, Base64.DEFAULT);

            Log.i("File", file);
        }
        catch(Exception e){
            Log.e("Exception", "Ayyo poye  : "+e.getLocalizedMessage());
        }
        return convertedImage;
    }
}
