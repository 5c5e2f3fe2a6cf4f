/*
 * Shows a six-tab order screen for one shop and uploads that shop's locally stored client and
 * order data. onCreate picks the shop id Sh_id, either from shared preferences or from the
 * selected entry in AddNewClientStat, and keeps the tab strip and the ViewPager in step. The
 * upload menu item opens both local databases into the fields db and db1, checks that an order
 * exists for Sh_id, and starts Labour_u. Labour_u reads the client, order, order-line and discount
 * rows, turns stored image paths into Base64 text, fills the static AddNewClientStat lists and
 * makes a SOAP call. Its onPostExecute clears those lists, deletes the local rows only when the
 * reply is "1", shows the result and closes both databases.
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

import com.welvera.lightmob.adapters.DAddClientNewOrderPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderFragment;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Implements MaterialTabListener so that tapping a tab moves the pager, while the pager listener
 * in onCreate moves the tab highlight the other way.
 */
public class AddClientDOrderMainForm extends AppCompatActivity implements MaterialTabListener {


    /**
     * Tab strip whose tab indexes match the pager's page indexes one to one, because both are
     * built from the same adapter count.
     */
    MaterialTabHost tabs;
    ViewPager pager;

    /**
     * Helper and handle for the client database, which holds ADD_CLIENT_BASIC_INFO_TABLE; db is
     * assigned only when the upload item is chosen and closed at the end of Labour_u.
     */
    DatabaseHelperAddClient DBHelper_Retrieve1;
    /**
     * Helper for the order database, which holds ordermaster_tab, ordertrans_tab, Discount_mob and
     * INSERTORDERENTRY_TABLE; db1 has the same open and close cycle as db.
     */
    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db1, db;
    /**
     * AC_id comes from preferences with "0" as its default and is stamped on every uploaded client
     * and order; upload_reply holds the server reply string written by Labour_u.
     */
    String AC_id, upload_reply;
    int id_val;
    /**
     * Shop id used unquoted in every query and delete below, so it has to be a plain number for
     * the SQL to match rows.
     */
    String Sh_id;
    /**
     * Id of the ordermaster_tab row being read, taken from that row's first column, and used to
     * select that order's lines and discounts.
     */
    String ord_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_order_main_form);
        // Six page titles; the adapter receives only this array, so the page count and tab count
        // both come from its length.
        CharSequence Titles[] = {"Category", "Non Performing", "Seasonal", "New Products", "Focus Productt ", "Scheme"};
        Fragment fragments[] = new Fragment[]{new DistributorAddClientNewOrderFragment(), new NonPerformingFragment(), new SeasonalFragment(), new NewProductFragment(), new ProductOfMonthFragment(), new SchemeFragment()};

        pager = (ViewPager) findViewById(R.id.pagerd);
        pager.setAdapter(new DAddClientNewOrderPageAdapter(this, getSupportFragmentManager(), Titles));
        // AC_id and id are read from the same private preferences file; a missing id gives the
        // default 0.
        AC_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        id_val = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("id", 0);
        // A stored id of 0 means no shop id is saved, so Sh_id falls back to the entry at
        // AddNewClientStat.pos in basic_for_order; that list and index must already be set by the
        // caller, or get fails.
        if (id_val != 0) {
            Sh_id = String.valueOf(id_val);
        } else {
            Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        }
        Log.i("shid>>", Sh_id);

        tabs = (MaterialTabHost) findViewById(R.id.tabsd);
        getSupportActionBar().hide();

        // Keeps the highlighted tab equal to the visible page, both while a swipe is under way and
        // when it settles.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position here is the page at the left edge during a drag, so the highlight
                // follows that page as the user swipes.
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
        // Add a tab for every page and listen for tab selection
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Tab i is added for page i, which lets onTabSelected pass the tab position straight
            // to setCurrentItem.
            tabs.addTab(
                    tabs.newTab()
                            .setText(pager.getAdapter().getPageTitle(i))
                            .setTabListener(this)
            );

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the new task with CLEAR_TASK then
        // empties the back stack, so back from SelectEditClient does not come back here.
        super.onBackPressed();
        finish();
        Intent i = new Intent(AddClientDOrderMainForm.this,SelectEditClient.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // Tab position equals the page index, because the tabs were added in adapter order.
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
        // Only the upload item is handled here; every other item goes straight to the superclass
        // call at the end.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.itemupload) {
            // Both databases are opened on each upload and kept in fields, because Labour_u reads
            // them on its worker thread and its onPostExecute runs the deletes and closes them.
            DBHelper = new RKRPavizhamSQLiteHelper(this);
            db1 = DBHelper.getWritableDatabase();

            DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
            db = DBHelper_Retrieve1.getWritableDatabase();

            // A separate helper instance answers whether ordermaster data exists for Sh_id; with
            // no order there is nothing to send, and the upload task is never started.
            RKRPavizhamSQLiteHelper rkrdb1 = new RKRPavizhamSQLiteHelper(getApplicationContext());
            boolean val1 = rkrdb1.IfRowexistsinOrderTable(Sh_id);
            if (val1) {

                // The network check runs only after the data check, so a shop with no order gets
                // "No Data to Upload" even when offline.
                if (hasConnection()) {
                    Labour_u task = new Labour_u();
                    task.execute();

                } else {

                    Toast.makeText(getApplicationContext(), "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass result is returned whether or not the upload branch ran.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns an image file into Base64 text, or returns "0" when this fails. The file is decoded at
     * half width and half height, so a 2000x1500 photo becomes 1000x750, a quarter of the pixels.
     * It is then re-encoded as JPEG at quality 100. When the path can't be decoded, myBitmap is
     * null and compress throws; the catch logs this and the initial "0" is returned.
     */
    public String ConvertImage(String file) {
        String convertedImage = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 keeps every second pixel in each direction, which cuts memory to
            // about a quarter before the image is compressed.
            options.inSampleSize = 2;

            options.inPurgeable = true;
            Bitmap myBitmap = BitmapFactory.decodeFile(file, options);

            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] array = baos.toByteArray();
            // Base64.DEFAULT adds a line break every 76 output characters.
            convertedImage = Base64.encodeToString(array, Base64.DEFAULT);
            Log.i("File", file);


        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;
    }


    /**
     * Returns true as soon as one of three checks finds a connected network: Wi-Fi first, then the
     * active network, then mobile data. The log tag records which check succeeded, for example
     * "Active" when Wi-Fi is off and another network is up.
     */
    public boolean hasConnection() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        boolean flag = false;
        NetworkInfo wifiNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            flag = true;
            Log.d("CON", "Wifi");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                flag = true;
                Log.d("CON", "Active");
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    flag = true;
                    Log.d("CON", "Mobile");
                }
            }
        }
        return flag;

    }

    /**
     * Runs the upload in three steps: a blocking progress dialog on the UI thread, data gathering
     * and the SOAP call on a worker thread, then cleanup and the result dialog back on the UI
     * thread.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {

        Context context;

        private ProgressDialog pDialog;

        public static final int GET = 1;
        public static final int POST = 2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before every run, so a "1" left from an earlier upload can't make this run
            // look successful.
            upload_reply = null;

            pDialog = new ProgressDialog(AddClientDOrderMainForm.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user can't act on the screen until onPostExecute dismisses
            // the dialog.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // One BasicPart1 per matching client row; these are copied into
                // CM_Mob_ClientDetails after all the order rows have been read.
                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();
                ArrayList<image_client_mob> l_shop = new ArrayList<image_client_mob>();
                ArrayList<image_clientlicense_mob> l_license = new ArrayList<image_clientlicense_mob>();
                ArrayList<image_clientvisa_mob> l_visa = new ArrayList<image_clientvisa_mob>();

                ArrayList<image_clientpass_mob> p_visa = new ArrayList<image_clientpass_mob>();

                ArrayList<ordermaster_tab> ot_tab = new ArrayList<ordermaster_tab>();
                // Selects only client rows with insert_type=1 for this shop.
                Cursor cursor_basic = db.rawQuery("SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id="+Sh_id+" and insert_type=1", null);

                // With no matching row, moveToFirst is false, the loop is skipped and l_part1
                // stays empty, so no client details are added to AddNewClientStat.lk.
                if (cursor_basic.moveToFirst()) {
                    do {
                        BasicPart1 bp = new BasicPart1();
                        // Columns are looked up by name here, so this mapping does not depend on
                        // the table's column order, unlike the order queries below.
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

                        // Stored image paths: File1 is the shop image, File2 the license image,
                        // File3 the visa image and File4 the pass image, which is why the wrapping
                        // below uses them in that order.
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
                        // The account id from preferences replaces any stored value for every
                        // client row.
                        bp.setAC_id(AC_id);


                        // Each image is wrapped in a one-element list. ConvertImage always returns
                        // a string ("0" on failure), so each list holds exactly one entry even
                        // when the file is missing.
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


                        l_part1.add(bp);


                    } while (cursor_basic.moveToNext());
                }
                cursor_basic.close();

                // Every order for the shop is read by column position, not by name, so the indexes
                // used below depend on ordermaster_tab keeping its column order.
                Cursor cursor_basic1 = db1.rawQuery("SELECT * FROM ordermaster_tab where SH_id=" + Sh_id, null);

                if (cursor_basic1.moveToFirst()) {
                    do {
                        // Read once per order row, before the line and discount queries that
                        // filter on it.
                        ord_id = cursor_basic1.getString(0);
                        ordermaster_tab main_tab = new ordermaster_tab();

                        main_tab.set_SH_id(cursor_basic1.getString(3));
                        main_tab.set_ord_addedby(cursor_basic1.getString(5));
                        main_tab.set_ord_nature(cursor_basic1.getString(6));
                        main_tab.set_ord_amount(cursor_basic1.getString(7));
                        main_tab.set_ord_discount(cursor_basic1.getString(9));
                        main_tab.setremarks(cursor_basic1.getString(10));
                        main_tab.setgrandtotal(cursor_basic1.getString(17));
                        main_tab.settotaldiscount(cursor_basic1.getString(18));
                        main_tab.setdiscountinRs(cursor_basic1.getString(19));

                        main_tab.setfromdate(cursor_basic1.getString(20));
                        main_tab.settodate(cursor_basic1.getString(21));
                        main_tab.setpaymentmode(cursor_basic1.getString(22));
                        main_tab.settinno(cursor_basic1.getString(23));
                        main_tab.setifnotin(cursor_basic1.getString(24));
                        // Columns 11 to 16 hold the separate discount kinds: seasonal, scheme,
                        // quantity, additional, special and cash.
                        main_tab.setseasonalD(cursor_basic1.getString(11));
                        main_tab.setschemeD(cursor_basic1.getString(12));
                        main_tab.setquantityD(cursor_basic1.getString(13));
                        main_tab.setadditionalD(cursor_basic1.getString(14));
                        main_tab.setspecialD(cursor_basic1.getString(15));
                        main_tab.setcashD(cursor_basic1.getString(16));
                        // Column 26 is used both as the signature value and as the signature name;
                        // the signature image path comes from column 25.
                        main_tab.setsignature(cursor_basic1.getString(26));
                        main_tab.setTotQty(cursor_basic1.getString(30));
                        main_tab.setLat(cursor_basic1.getString(31));
                        main_tab.setLon(cursor_basic1.getString(32));
                        main_tab.setmobile(cursor_basic1.getString(33));
                        main_tab.setemail(cursor_basic1.getString(34));

                        ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                        Signature_mob ic_tab = new Signature_mob();
                        ic_tab.setsignature_name(cursor_basic1.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_basic1.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);

                        ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                        Declaration_mob Dc_tab = new Declaration_mob();
                        // Column 24 supplies the declaration image path and also the ifnotin value
                        // set above.
                        Dc_tab.setdeclaration_file(ConvertImage(cursor_basic1.getString(24)));
                        Di.add(Dc_tab);
                        main_tab.set_Declaration(Di);

                        main_tab.setDistributor(cursor_basic1.getString(27));
                        main_tab.setMaxCredit(cursor_basic1.getString(28));
                        main_tab.set_AC_id(AC_id);




                        Log.i("shid", cursor_basic1.getString(3));

                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // Lines are matched on both shop id and the current ord_id, so each order
                        // gets only its own lines.
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where sh_id=" + Sh_id + " and ord_id=" + ord_id, null);
                        if (cursor_trans.moveToFirst()) {
                            do {
                                ordertrans_tab trans_tab = new ordertrans_tab();

                                trans_tab.set_pr_id(cursor_trans.getString(2));
                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                trans_tab.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab.set_ot_discountper(cursor_trans.getString(5));
                                trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                                trans_tab.set_ot_requestedqty(cursor_trans.getString(14));


                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));
                                tt.add(trans_tab);
                                // set_Trans is given the same growing list on each pass, so after
                                // the loop the order holds all of its lines; an order with no
                                // lines never has set_Trans called.
                                main_tab.set_Trans(tt);


                            } while (cursor_trans.moveToNext());
                        }
                        cursor_trans.close();

                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        // Discount rows for this order, read the same way as the lines, with
                        // discount id from column 1 and percentage from column 2.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id="+ord_id+" and Sh_id="+Sh_id, null);
                        if (d_trans.moveToFirst()) {
                            do {

                                Discount_mob tab = new Discount_mob();

                                tab.setdiscount_id(d_trans.getString(1));

                                tab.setdiscount_per(d_trans.getString(2));

                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));


                                dm.add(tab);
                                // As with the lines, an order with no discount rows never has
                                // set_D called.
                                main_tab.set_D(dm);


                            } while (d_trans.moveToNext());
                        }
                        d_trans.close();
                        // Orders go into the static AddNewClientStat.ordermain_arr, which
                        // onPostExecute clears after the call, whatever the outcome.
                        AddNewClientStat.ordermain_arr.add(main_tab);


                    } while (cursor_basic1.moveToNext());


                }

                cursor_basic1.close();

                // Copies each client row into a CM_Mob_ClientDetails. The fields from SH_id to
                // SH_GpsN go through toString(), so a null in any of them throws. The outer catch
                // then skips the SOAP call, upload_reply stays null, and the failure dialog is
                // shown. The later fields are passed as they are, nulls included.
                for (int i = 0; i < l_part1.size(); i++) {

                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();
                    lk1.setSH_id(l_part1.get(i).getSH_id().toString());
                    lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());
                    lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());
                    lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());
                    lk1.setC_name(l_part1.get(i).getC_name().toString());
                    lk1.setDi_id(l_part1.get(i).getDi_id().toString());
                    lk1.setSH_pin(l_part1.get(i).getSH_pin().toString());

                    lk1.setSH_Phone(l_part1.get(i).getSH_Phone().toString());
                    lk1.setSH_Mobile(l_part1.get(i).getSH_Mobile().toString());
                    lk1.setSH_Email(l_part1.get(i).getSH_Email().toString());
                    lk1.setSH_Website(l_part1.get(i).getSH_Website().toString());
                    lk1.setSH_Addedby(l_part1.get(i).getSH_Addedby().toString());
                    lk1.setR_id(l_part1.get(i).getR_id().toString());
                    lk1.setSH_GpsE(l_part1.get(i).getSH_GpsE().toString());
                    lk1.setSH_GpsN(l_part1.get(i).getSH_GpsN().toString());
                    lk1.setSH_Qrcode(l_part1.get(i).getSH_Qrcode());

                    lk1.setSH_TinNo(l_part1.get(i).getSH_TinNo());
                    lk1.setSH_TanNo(l_part1.get(i).getSH_TanNo());

                    lk1.setSH_PanNo(l_part1.get(i).getSH_PanNo());
                    lk1.setSH_CstNo(l_part1.get(i).getSH_CstNo());

                    lk1.setSh_EccNo(l_part1.get(i).getSh_EccNo());
                    lk1.setSH_Isinterstate(l_part1.get(i).getSH_Isinterstate());


                    lk1.setSH_AccNo(l_part1.get(i).getSH_AccNo());
                    lk1.setSH_BankName(l_part1.get(i).getSH_BankName());

                    lk1.setSH_Branch(l_part1.get(i).getSH_Branch());
                    lk1.setSH_Ifsc(l_part1.get(i).getSH_Ifsc());

                    lk1.setCT_id(l_part1.get(i).getCT_id());
                    lk1.setCC_Id(l_part1.get(i).getCC_Id());

                    lk1.setSH_distributer(l_part1.get(i).getSH_distributer());
                    lk1.setSH_CreditLimit(l_part1.get(i).getSH_CreditLimit());
                    lk1.setSH_creditPeriod(l_part1.get(i).getSH_creditPeriod());
                    lk1.setpat_cheque_period(l_part1.get(i).getpat_cheque_period());
                    lk1.setpat_cheque_date(l_part1.get(i).getpat_cheque_date());
                    lk1.setpat_cheque_days(l_part1.get(i).getpat_cheque_days());
                    lk1.setSH_Sugestedby(l_part1.get(i).getSH_Sugestedby());
                    lk1.setpm_id(l_part1.get(i).getpm_id());
                    lk1.setSH_isdistributer(l_part1.get(i).getSH_isdistributer());

                    lk1.setlNumber(l_part1.get(i).getlNumber());
                    lk1.setlDetails(l_part1.get(i).getlDetails());
                    lk1.setlIssuedOn(l_part1.get(i).getlIssuedOn());
                    lk1.setlValidUpto(l_part1.get(i).getlValidUpto());
                    lk1.setpNumber(l_part1.get(i).getpNumber());
                    lk1.setpDetails(l_part1.get(i).getpDetails());
                    lk1.setpIssuedOn(l_part1.get(i).getpIssuedOn());
                    lk1.setpValidUpto(l_part1.get(i).getpValidUpto());
                    lk1.setvNumber(l_part1.get(i).getvNumber());
                    lk1.setvDetails(l_part1.get(i).getvDetails());
                    lk1.setvIssuedOn(l_part1.get(i).getvIssuedOn());
                    lk1.setvValidUpto(l_part1.get(i).getvValidUpto());

                    // The one-element image lists built while reading the cursor are passed on as
                    // they are.
                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());
                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());
                    // Client details go into the static AddNewClientStat.lk, which is cleared in
                    // onPostExecute.
                    AddNewClientStat.lk.add(lk1);

                }


                Log.d("hai4", "hai");
                //network//
                SoapNetwork com1 = new SoapNetwork();

                // The reply string is kept in the activity field upload_reply. Only the exact reply "1"
                // counts as success in onPostExecute.
                upload_reply = com1.uploadNewOrderClient1("Insert_New_Order_Client");
                Log.d("result", upload_reply);

            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first, so that one of the two result dialogs is shown in its place.
            pDialog.dismiss();
            // The static lists are cleared on success and on failure alike, so a retry rebuilds
            // them from the database and does not send entries twice.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            AddNewClientStat.lk.clear();

            try {
                // upload_reply is assigned only when the SOAP call returns. If doInBackground failed
                // before that, upload_reply is still null from onPreExecute, and the failure dialog
                // appears.
                if ("1".equals(upload_reply)) {

                    // Upload accepted: drop the local order and client rows for this shop
                    db1.execSQL("delete from ordertrans_tab where sh_id=" + Sh_id);
                    db1.execSQL("delete from ordermaster_tab where SH_id=" + Sh_id);
                    db1.execSQL("delete from Discount_mob where Sh_id=" + Sh_id);
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + Sh_id);
                    // The client row lives in the other database, so this delete goes through db,
                    // not db1; it removes every row for client_id, not just those with
                    // insert_type=1.
                    db.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + Sh_id);

                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            AddClientDOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The OK button finishes this screen and opens
                                    // SelectEditClient, this time without the task-clearing flags
                                    // used on back press.
                                    Intent i = new Intent(AddClientDOrderMainForm.this,
                                            SelectEditClient.class);
                                    finish();

                                    startActivity(i);
                                }
                            });
                    alert.show();
                } else {
                    // On failure the local rows are kept, so the same data can be uploaded again
                    // from this screen.
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            AddClientDOrderMainForm.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alert.show();
                }


            } catch (Exception e) {

            }
            // db1 and db are closed after any deletes have run. onOptionsItemSelected opens new
            // handles before each upload.
            db1.close();
            db.close();


        }
    }

}
