/*
 * Lets the user refresh the device's local SQLite copies of server data, one group per button:
 * clients, products, prices, product images, advertisements, schemes, miscellaneous lookups,
 * retailer requests and stock. Every click handler first checks hasConnection. Several then run a
 * prepare method on the UI thread that empties the target tables and stores database handles in
 * fields, and start an AsyncTask. The task fetches SOAP replies or calls the WebserviceCall,
 * Webservice and WebService helpers, and writes rows through those same fields. The tasks share
 * progress dialog fields that onDestroy dismisses, and the back key returns to the Home screen.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;
import com.welvera.lightmob.utils.Webservice;
import com.welvera.lightmob.utils.WebserviceCall;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import rkr.welvera.pavizham.model.WebService;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Database handles shared between the UI-thread prepare methods and the tasks they start. Most
     * come from DBHelper, and SQLiteOpenHelper hands back its one cached database while it stays
     * open, so the numbered fields usually name the same connection. db1 is the exception whenever
     * it is reassigned from a DatabaseHelperAddClient. A task can use only a field that the method
     * before it assigned; for example, DownloadNetwork relies on download() having set db5, db11
     * and db12.
     */
    SQLiteDatabase db,db1,db2,db3,db4,db5,db6,db7,db8,db9,db10,db11,db12,db13,db14,db15,db19,db20,
            database,data,dbread;

    /**
     * Given a new helper in bgrunner.onPreExecute each time a retailer download starts.
     */
    RKRPavizhamSQLiteHelper rkr;

    /**
     * Main helper behind most handle fields. downloadTwo and downloadschemes close it and replace
     * it with a new instance, so a handle taken from the old instance before that point belongs to
     * a closed helper.
     */
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * A second helper of the same class, built with the application context; its handles go into
     * database and data.
     */
    RKRPavizhamSQLiteHelper DBHelperdd;
    /**
     * Used by ClientDownload to check and clear visit status before a client download.
     */
    RKRPavizhamSQLiteHelper rkrhelp;
    /**
     * Account id and user id, read once in onCreate from the shared preferences file; both default
     * to "0" when nothing is stored. ac_id picks the action bar icon and is sent with most
     * fetches.
     */
    String ac_id,u_id;
    String server_date;
    /**
     * progress is created in onCreate and later replaced by several tasks' onPreExecute.
     * downloadschemes and HelpDownload reuse whatever instance it holds at that moment, so two
     * tasks running together can end up pointing at one dialog.
     */
    ProgressDialog pd,progress,pg;
    /**
     * Helper for the client tables. db1 takes its writable handle in the client button handler, in
     * Miscellaneousdownload and in HelpDownload.
     */
    DatabaseHelperAddClient DBHelper_Retrieve1;
    /**
     * The buttons found by id in onCreate each get a click listener that checks connectivity
     * before starting their download.
     */
    Button client_download_btn,client_refresh_btn,product_img_download_btn,product_btn,productprice_download_btn,
            miscellaneous_btn,retailer_btn,stock_btn,advertise_download_btn,schemedown_btn;
    /**
     * Request objects for the SOAP calls. Each is built once in onCreate with the shared namespace
     * and a server method name, then reused on every click; the shown code adds no parameters to
     * them.
     */
    SoapObject advertisementGetRequest = null;
    SoapObject countryRequest = null;
    SoapObject stateRequest = null;
    SoapObject districtRequest = null;
    SoapObject stockReturnRequest = null;
    SoapObject productImgRequest = null;
    SoapObject DistributerRequest = null;
    SoapObject MaxCreditPeriodRequest = null;
    SoapObject customerOutstandingRequest = null;
    SoapObject productGetRequest = null;
    SoapObject clientTypeRequest = null;
    SoapObject clientSubTypeRequest = null;
    SoapObject helpRequest = null;
    SoapObject routeRequest = null;
    SoapObject paymentmodeRequest = null;
    SoapObject pricelevelRequest = null;
    SoapObject productcategoryRequest = null;
    SoapObject productsubcategoryRequest = null;
    SoapObject productsizeRequest = null;
    SoapObject unitRequest = null;
    SoapObject productpriceRequest = null;
    SoapObject expensemanagerRequest = null;
    SoapObject getClientDetailsRequest = null;
    SoapObject productpricetransRequest=null;
    SoapObject promotionschemeRequest;
    SoapObject salesschemeRequest;
    SoapObject salesschemeperiodRequest;
    SoapObject discountschemeRequest;
    /**
     * Route ids handed unchanged to getclient_refresh_update by client_refresh_buttonTask.
     */
    List<Route_fetch_ids> route_ids = new ArrayList<Route_fetch_ids>();
    /**
     * Dialogs owned by DownloadAdvertisement, bgrunnertwo and bgrunner, kept in fields so that
     * onDestroy can dismiss them.
     */
    ProgressDialog ad,bgrunnertwopg,bgrunnerpg;
    /**
     * A separate helper and handle for the advertisement table. download_advertisement opens
     * db_advertise, and DownloadAdvertisement inserts through it.
     */
    RKRPavizhamSQLiteHelper DBHelpadvertise;
    SQLiteDatabase db_advertise;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        client_download_btn = (Button) findViewById(R.id.client_download_btn);
        advertise_download_btn = (Button)findViewById(R.id.advertise_download_btn);
        product_img_download_btn = (Button) findViewById(R.id.product_img_download_btn);
        product_btn = (Button) findViewById(R.id.product_btn);
        productprice_download_btn = (Button) findViewById(R.id.productprice_download_btn);
        retailer_btn = (Button) findViewById(R.id.retailer_btn);
        stock_btn = (Button) findViewById(R.id.stock_btn);
        schemedown_btn = (Button)findViewById(R.id.scheme_btn);
        miscellaneous_btn = (Button) findViewById(R.id.miscellaneous_btn);
        // progress must be non-null before downloadschemes or HelpDownload runs, because those two
        // use it without creating a dialog of their own.
        pd = new ProgressDialog(this);
        progress = new ProgressDialog(this);
        // Both ids come from this one preferences file, and a missing key yields "0".
        SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        ac_id = sp.getString("AC_id", "0");

        // Home display is enabled so that the icon chosen below can appear in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Picks one of three icons by account id. Any other value, including the default "0",
        // leaves the action bar without an icon being set here.
        if(ac_id.equals("1")){
            getSupportActionBar().setIcon(R.drawable.kitex);
        }
        else if(ac_id.equals("2")){
            getSupportActionBar().setIcon(R.drawable.saras);
        }
        else if(ac_id.equals("3")){
            getSupportActionBar().setIcon(R.drawable.anna);
        }

        u_id = sp.getString("uid", "0");
        // Both helpers are built here, but downloadTwo and downloadschemes later swap DBHelper for
        // a fresh instance.
        DBHelper = new RKRPavizhamSQLiteHelper(this);
        DBHelperdd = new RKRPavizhamSQLiteHelper(getApplicationContext());


        rkrhelp=new RKRPavizhamSQLiteHelper(this);
        DBHelpadvertise = new  RKRPavizhamSQLiteHelper(this);


        // Each request is tied to one server method. SoapNetwork receives the same namespace and
        // method name again when it sends the request.
        countryRequest = new SoapObject(
                "http://tempuri.org/", "GetCountry");
        stateRequest = new SoapObject(
                "http://tempuri.org/", "GetState");
        districtRequest = new SoapObject(
                "http://tempuri.org/", "GetDistrict");
        stockReturnRequest = new SoapObject(
                "http://tempuri.org/", "get_StockReturnType");
        MaxCreditPeriodRequest = new SoapObject(
                "http://tempuri.org/", "Get_Max_Credit_Period");
        customerOutstandingRequest = new SoapObject(
                "http://tempuri.org/", "get_customer_outstanding");
        advertisementGetRequest = new SoapObject(
                "http://tempuri.org/", "Get_Advertistement");
        expensemanagerRequest = new SoapObject(
                "http://tempuri.org/", "expense_head");
        productGetRequest = new SoapObject(
                "http://tempuri.org/", "Get_Product");
        clientTypeRequest = new SoapObject(
                "http://tempuri.org/", "Get_Clienttype");
        clientSubTypeRequest = new SoapObject(
                "http://tempuri.org/", "Get_Clientcat");
        productImgRequest = new SoapObject(
                "http://tempuri.org/", "Get_product_img");
        routeRequest = new SoapObject("http://tempuri.org/",
                "Get_Route");
        helpRequest = new SoapObject(
                "http://tempuri.org/", "Gethelp");
        promotionschemeRequest= new SoapObject("http://tempuri.org/",
                "Get_promotion_scheme");
        salesschemeRequest= new SoapObject("http://tempuri.org/",
                "Get_sales_scheme");
        salesschemeperiodRequest= new SoapObject("http://tempuri.org/",
                "Get_scheme_period");
        discountschemeRequest= new SoapObject("http://tempuri.org/",
                "Get_discount_scheme");

        paymentmodeRequest = new SoapObject(
                "http://tempuri.org/", "Getpaymentmode");
        productcategoryRequest = new SoapObject(
                "http://tempuri.org/", "get_productcat");
        productsubcategoryRequest = new SoapObject(
                "http://tempuri.org/", "get_product_sub_cat");
        productsizeRequest = new SoapObject(
                "http://tempuri.org/", "Get_productSize");
        productpriceRequest = new SoapObject(
                "http://tempuri.org/", "Get_ProductPrice");
        productpricetransRequest = new SoapObject(
                "http://tempuri.org/",
                "Get_ProductPrice_categorywise");
        getClientDetailsRequest = new SoapObject(
                "http://tempuri.org/", "getClientDetails");


        // Client download. db1 must be assigned here, because ClientDownload.onPreExecute deletes
        // rows through it before the fetch.
        client_download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {

                    DBHelper_Retrieve1 = new DatabaseHelperAddClient(SettingsActivity.this);
                    db1 = DBHelper_Retrieve1.getWritableDatabase();
                    // COUNT(*) always returns exactly one row, so moveToFirst lands on it and
                    // getInt(0) reads the count. Here the count only decides whether a log line is
                    // written.
                    Cursor basicinfoCur = db1.rawQuery("SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE", null);
                    if (basicinfoCur != null) {
                        basicinfoCur.moveToFirst();
                        if (basicinfoCur.getInt(0) == 0) {
                            Log.e("EmptyTable", "" + basicinfoCur.getInt(0));
                        }
                    }
                    // The cursor is closed before the task starts, so only the db1 handle carries
                    // over into ClientDownload.
                    closeCursors(basicinfoCur);
                    ClientDownload task = new ClientDownload();
                    task.execute();

                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Price download: downloadTwo empties both price tables on the UI thread and then starts
        // productpricedownload.
        productprice_download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {
                    downloadTwo();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Product download: download() empties the product, category and subcategory tables, then
        // DownloadNetwork refills them and runs the state, district, distributor and credit
        // fetches.
        product_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {

                    download();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Advertisement download: download_advertisement resets the advertisement table, then
        // starts DownloadAdvertisement.
        advertise_download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {

                    download_advertisement();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Product image download; this is the only handler that uses a long toast when there is no
        // connection.
        product_img_download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {
                    download_product_img();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_LONG).show();
                }
            }
        });
        // db3 is assigned here, but downloadschemes closes DBHelper and writes through a new
        // handle in db.
        schemedown_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasConnection()) {
                    db3 = DBHelper.getWritableDatabase();
                    new downloadschemes().execute();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Miscellaneous download: downloadOne empties the lookup tables, then
        // Miscellaneousdownload refills them.
        miscellaneous_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {
                    downloadOne();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Retailer requests and stock go straight to their tasks, with no local table work
        // beforehand.
        retailer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {


                    new bgrunner().execute();

                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        stock_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()) {

                    new bgrunnertwo().execute();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

            }


    /**
     * Clears the scheme tables, then calls the WebService fetches one after another. Only
     * get_scheme and get_target_settings receive the stored uid, which defaults to "0". There is
     * no try block in doInBackground.
     */
    public class downloadschemes extends AsyncTask<String, Void, String> {

        /**
         * Reuses the dialog held in progress, either the one from onCreate or one left there by an
         * earlier task, rather than building a new dialog.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Closing and replacing the helper gives this task a freshly opened handle. Every
            // delete below goes through db from the new helper.
            DBHelper.close();
            DBHelper = new RKRPavizhamSQLiteHelper(SettingsActivity.this);
            db = DBHelper.getWritableDatabase();
            // All scheme tables are emptied before any fetch starts. If a fetch fails, the tables
            // stay empty or only partly filled until the next run.
            db.delete("CM_Scheme_mob", null, null);
            db.delete("CM_order_scheme_mob", null, null);
            db.delete("CM_scheme_client_mob", null, null);
            db.delete("CM_scheme_output_product_mob", null, null);
            db.delete("CM_scheme_output_unit_mob", null, null);
            db.delete("CM_scheme_product_mob", null, null);
            db.delete("CM_scheme_unit_mob", null, null);
            db.delete("Cm_scheme_type_mob", null, null);
            db.delete("CM_scheme_product_mob", null, null);


            // The WebService calls run one after another in this order, and their return values
            // are not used here.
            WebService ws =new WebService(SettingsActivity.this);
            SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            // The uid is read again here rather than taken from u_id, so a value saved after
            // onCreate is picked up.
            String uid = sp.getString("uid", "0");
            ws.Get_CM_Product_Filter();
            ws.get_SchemeLimit();
            ws.get_SchemeOutputunit();
            ws.get_SchemeType();
            ws.get_SchemeUnit();
            ws.get_scheme_master();
            ws.get_Unit_convert();
            ws.get_scheme(uid);
            ws.get_target_settings(uid);
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The toast reports completion whatever the calls above did.
            progress.dismiss();
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true consumes the back key and stops the default handling, so back always goes
     * through exitByBackKeyOne.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKeyOne();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts Home and finishes this activity, which removes it from the back stack.
     */
    protected void exitByBackKeyOne() {

        Intent i = new Intent(SettingsActivity.this,Home.class);
        startActivity(i);
        finish();
    }
    /**
     * Empties both complaint category tables through the DBHelperdd handle, then starts
     * Downloadcategory to refill them. Each count only decides between logging alone and logging
     * plus a delete.
     */
    private void downloadcategory() {
        data = DBHelperdd.getWritableDatabase();
        Cursor complaintcatCur = data.rawQuery("SELECT COUNT(*) FROM COMPLAINT_CATEGORY_TABLE", null);
        if (complaintcatCur != null) {
            complaintcatCur.moveToFirst();
            if (complaintcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + complaintcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + complaintcatCur.getInt(0));
                data.delete("COMPLAINT_CATEGORY_TABLE", null, null);
            }
        }
        Cursor complaintsubcatCur = data.rawQuery("SELECT COUNT(*) FROM COMPLAINT_SUBCATEGORY_TABLE", null);
        if (complaintsubcatCur != null) {
            complaintsubcatCur.moveToFirst();
            if (complaintsubcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + complaintsubcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + complaintsubcatCur.getInt(0));
                data.delete("COMPLAINT_SUBCATEGORY_TABLE", null, null);
            }
        }

        Downloadcategory task=new Downloadcategory();
        task.execute();
    }

    /**
     * Fetches complaint categories and then subcategories for ac_id through WebserviceCall. A
     * failure is only logged, so the toast still says the download is complete.
     */
    public class Downloadcategory extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared progress field with a new dialog; onPostExecute dismisses
            // whatever the field holds at that later point.
            progress = new ProgressDialog(SettingsActivity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.show();

        }
        @Override
        protected String doInBackground(String... params) {
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                com1.getcomplaintcategory("DownloadCategory", ac_id);
                com1.getcomplaintsubcategory("DownloadSubCategory", ac_id);
            }catch(Exception e){
                Log.e("Exception", e.toString());
            }
            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissal is skipped once the activity is finishing or the dialog is gone, because
            // onDestroy may already have dismissed progress and set it to null.
            if (!SettingsActivity.this.isFinishing() && progress!=null &&progress.isShowing()) {
                progress.dismiss();
            }

            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the miscellaneous download on the UI thread. It takes the handle fields that
     * Miscellaneousdownload writes through, empties each lookup table that has rows, and then
     * starts the task.
     */
    private void downloadOne() {

        // All of these come from DBHelper, so while it stays open they name one cached connection.
        // The task later inserts through db, db4, db7, db10 and db15.
        db = DBHelper.getWritableDatabase();
        db1 = DBHelper.getWritableDatabase();
        db2 = DBHelper.getWritableDatabase();
        db3 = DBHelper.getWritableDatabase();
        db4 = DBHelper.getWritableDatabase();
        db5 = DBHelper.getWritableDatabase();
        db6 = DBHelper.getWritableDatabase();
        db7 = DBHelper.getWritableDatabase();
        db8 = DBHelper.getWritableDatabase();
        db20 = DBHelper.getWritableDatabase();
        db10 = DBHelper.getWritableDatabase();
        db11 = DBHelper.getWritableDatabase();
        db12 = DBHelper.getWritableDatabase();
        db13 = DBHelper.getWritableDatabase();
        db14 = DBHelper.getWritableDatabase();
        db15 = DBHelper.getWritableDatabase();
        database = DBHelperdd.getWritableDatabase();

        // Example: with 5 country rows the count is 5, so the else branch logs 5 and deletes all
        // five rows; with 0 rows only the log line runs.
        Cursor CountryCur = db1.rawQuery(
                "SELECT COUNT(*) FROM COUNTRY_TABLE", null);
        if (CountryCur != null) {
            CountryCur.moveToFirst();
            if (CountryCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
                db1.delete("COUNTRY_TABLE", null, null);

            }
        }

        Cursor stateCur = db2.rawQuery(
                "SELECT COUNT(*) FROM STATE_TABLE", null);
        if (stateCur != null) {
            stateCur.moveToFirst();
            if (stateCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
                db2.delete("STATE_TABLE", null, null);

            }
        }

        Cursor districtCur = db3.rawQuery(
                "SELECT COUNT(*) FROM DISTRICT_TABLE", null);
        if (districtCur != null) {
            districtCur.moveToFirst();
            if (districtCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
                db3.delete("DISTRICT_TABLE", null, null);
            }
        }

        Cursor stockretCur = db4.rawQuery(
                "SELECT COUNT(*) FROM STOCKRETURN_TABLE", null);
        if (stockretCur != null) {
            stockretCur.moveToFirst();
            if (stockretCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
                db4.delete("STOCKRETURN_TABLE", null, null);
            }
        }

        Cursor ClientCur = db7.rawQuery(
                "SELECT COUNT(*) FROM CLIENT_TABLE", null);
        if (ClientCur != null) {
            ClientCur.moveToFirst();
            if (ClientCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
                db7.delete("CLIENT_TABLE", null, null);
            }
        }

        // Client categories are cleared through db20 here and refilled through db by the task;
        // both handles come from DBHelper.
        Cursor ClientCat = db20.rawQuery(
                "SELECT COUNT(*) FROM CLIENT_CATEGORY_TABLE", null);
        if (ClientCat != null) {
            ClientCat.moveToFirst();
            if (ClientCat.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCat.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCat.getInt(0));
                db20.delete("CLIENT_CATEGORY_TABLE", null, null);
            }
        }

        Cursor ClientCatCur = db8.rawQuery(
                "SELECT COUNT(*) FROM CLIENT_SUBTYPE_TABLE", null);
        if (ClientCatCur != null) {
            ClientCatCur.moveToFirst();
            if (ClientCatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
                db8.delete("CLIENT_SUBTYPE_TABLE", null, null);
            }
        }

        Cursor paymentmodeCur = db10.rawQuery(
                "SELECT COUNT(*) FROM PAYMENT_MODE_TABLE", null);
        if (paymentmodeCur != null) {
            paymentmodeCur.moveToFirst();
            if (paymentmodeCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
                db10.delete("PAYMENT_MODE_TABLE", null, null);
            }
        }

        Cursor help_Cur1 = db13.rawQuery(
                "SELECT COUNT(*) FROM UNIT_TYPE_TABLE", null);
        if (help_Cur1 != null) {
            help_Cur1.moveToFirst();
            if (help_Cur1.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur1.getInt(0));
            } else {
                db13.delete("UNIT_TYPE_TABLE", null, null);
            }
        }
        // Both expense tables are checked and emptied through db15.
        Cursor CM_expense = db15.rawQuery(
                "SELECT COUNT(*) FROM EXPENSE_MANAGER_TABLE", null);
        if (CM_expense != null) {
            CM_expense.moveToFirst();
            if (CM_expense.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CM_expense.getInt(0));
            } else {
                Log.e("EXPENSE_MANAGER_TABLE", "" + CM_expense.getInt(0));
                db15.delete("EXPENSE_MANAGER_TABLE", null, null);
            }
        }
        Cursor CM_Expence_amount = db15.rawQuery(
                "SELECT COUNT(*) FROM USER_EXPENCE_TABLE_NAME", null);
        if (CM_Expence_amount != null) {
            CM_Expence_amount.moveToFirst();
            if (CM_Expence_amount.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CM_Expence_amount.getInt(0));
            } else {
                Log.e("USER_EXPENCE_TABLE_NAME", "" + CM_Expence_amount.getInt(0));
                db15.delete("USER_EXPENCE_TABLE_NAME", null, null);
            }
        }


        // The cursors stay open until every count has been read, then all are closed together
        // before the task starts.
        closeCursors(CountryCur, stateCur, districtCur, stockretCur, ClientCur, ClientCat, ClientCatCur,
                paymentmodeCur, help_Cur1, CM_expense, CM_Expence_amount);
        // The task runs after the tables are emptied. If it fails partway, the tables it had not
        // reached stay empty.
        Miscellaneousdownload task = new Miscellaneousdownload();
        task.execute();
    }

    /**
     * Empties the product image table through db6 and starts DownloadProductImage, which inserts
     * through the same field.
     */
    private void download_product_img(){

        db6 = DBHelper.getWritableDatabase();
        Cursor subprodimgCur = db6.rawQuery(
                "SELECT COUNT(*) FROM SUB_PRODUCT_IMAGE_TABLE", null);
        if (subprodimgCur != null) {
            subprodimgCur.moveToFirst();
            if (subprodimgCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
                db6.delete("SUB_PRODUCT_IMAGE_TABLE", null, null);
            }

            // The task is started inside the null check, so a null count cursor means no download
            // runs.
            DownloadProductImage task = new DownloadProductImage();
            task.execute();
        }

    }

    /**
     * Resets the advertisement table and starts DownloadAdvertisement. As with product images, the
     * task runs only when the count cursor is non-null.
     */
    private void download_advertisement(){


        db_advertise = DBHelpadvertise.getWritableDatabase();
        Cursor advertisemetimgCur = db_advertise.rawQuery("SELECT COUNT(*) FROM ADD_ADVERTISEMENT_TABLE", null);
        if (advertisemetimgCur != null) {
            advertisemetimgCur.moveToFirst();
            if (advertisemetimgCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + advertisemetimgCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + advertisemetimgCur.getInt(0));
                // Dropping the table rather than deleting its rows also removes its AUTOINCREMENT
                // counter, so new rows start again from _id 1.
                db_advertise.execSQL("DROP TABLE IF EXISTS ADD_ADVERTISEMENT_TABLE");

            }
            // Because the create uses if not exists, a table that was empty and kept is left as it
            // is. Its column names must match the keys DownloadAdvertisement puts: Gl_id, Gl_Title
            // and Gl_Image.
            db_advertise.execSQL("create table if not exists ADD_ADVERTISEMENT_TABLE(_id integer primary key autoincrement, Gl_id text, Gl_Title text, Gl_Image text)");
            DownloadAdvertisement task = new DownloadAdvertisement();
            task.execute();
        }

    }

    /**
     * Refills the product, category, subcategory and size tables; download() has already emptied
     * the first three. doInBackground returns the exception text on failure, which onPostExecute
     * turns into the error toast, while null means success.
     */
    public class DownloadNetwork extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(SettingsActivity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.show();

        }
        @Override
        protected String doInBackground(String... params) {
            try {
                // com1 serves the distributor fetch only; the state, district and credit calls
                // each use a new Webservice.
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                new Webservice().Get_State(SettingsActivity.this);
                // Everything here runs in one try. These four calls catch their own failures and
                // keep the old rows; an exception while reading a reply below skips the inserts after it.
                com1.getdistributer("Get_Distributer ", ac_id);
                new Webservice().Get_District(SettingsActivity.this);
                new Webservice().Get_MaxCredit(SettingsActivity.this);


                // All four replies are fetched before any row is written. An exception from any
                // fetch, or a null reply reaching toString, stops the task before any product row
                // goes in.
                SoapObject productResultObject = SoapNetwork.getSoapResponse(
                        productGetRequest, "http://tempuri.org/", "Get_Product",SettingsActivity.this);
                SoapObject productcategoryResultObject = SoapNetwork
                        .getSoapResponse(productcategoryRequest,
                                "http://tempuri.org/", "get_productcat",SettingsActivity.this);

                SoapObject productsubcategoryResultObject = SoapNetwork
                        .getSoapResponse(productsubcategoryRequest,
                                "http://tempuri.org/", "get_product_sub_cat",SettingsActivity.this);
                SoapObject productsizeResultObject = SoapNetwork
                        .getSoapResponse(productsizeRequest, "http://tempuri.org/",
                                "Get_productSize",SettingsActivity.this);


                String productResult = productResultObject.toString();
                Log.e("productResult", ""+productResult);
                // Each child of the reply is one product, and its named properties are copied as
                // strings.
                int productResultItemCount = productResultObject
                        .getPropertyCount();
                for (int i = 0; i < productResultItemCount; i++) {
                    SoapObject soapProductResObj = (SoapObject) productResultObject
                            .getProperty(i);

                    String prId = soapProductResObj.getProperty("Pr_id")
                            .toString();
                    String prName = soapProductResObj
                            .getProperty("PR_name").toString();
                    String PR_code = soapProductResObj
                            .getProperty("PR_code").toString();
                    String pr_Basicamount = soapProductResObj
                            .getProperty("pr_Basicamount").toString();
                    String PR_MRP = soapProductResObj
                            .getProperty("PR_MRP").toString();
                    String PR_instamount = soapProductResObj
                            .getProperty("PR_instamount")
                            .toString();
                    String PR_Duedate = soapProductResObj
                            .getProperty("PR_Duedate").toString();
                    String PR_Discount = soapProductResObj
                            .getProperty("PR_Discount")
                            .toString();
                    String PR_creditlimit = soapProductResObj
                            .getProperty("PR_creditlimit")
                            .toString();
                    String PR_Paymenyperiod = soapProductResObj
                            .getProperty("PR_Paymenyperiod")
                            .toString();
                    String AC_id = soapProductResObj
                            .getProperty("AC_id").toString();
                    String UN_id = soapProductResObj
                            .getProperty("UN_id").toString();
                    String PR_Kvat = soapProductResObj
                            .getProperty("PR_Kvat").toString();
                    String PR_dimension = soapProductResObj
                            .getProperty("PR_dimension").toString();
                    String SC_id = soapProductResObj
                            .getProperty("SC_id").toString();
                    String PR_Conversion = soapProductResObj
                            .getProperty("PR_Conversion").toString();

                    // Downloaded products are stored as not deleted.
                    String PR_isdelete="0";


                    Log.e("Name", ""+prName);

                    // PR_Desc gets a fixed literal, and the PR_dimension value is stored under the
                    // PS_id column.
                    ContentValues values = new ContentValues();
                    values.put("pr_id", prId);
                    values.put("pr_name", prName);
                    values.put("PR_Desc","haiiii");
                    values.put("PR_code", PR_code);
                    values.put("pr_Basicamount", pr_Basicamount);
                    values.put("PR_MRP",PR_MRP);
                    values.put("PR_instamount", PR_instamount);
                    values.put("PR_Duedate", PR_Duedate);
                    values.put("PR_Discount", PR_Discount);
                    values.put("PR_creditlimit", PR_creditlimit);
                    values.put("PR_Paymenyperiod", PR_Paymenyperiod);
                    values.put("AC_id",AC_id);
                    values.put("UN_id",UN_id);
                    values.put("PR_Kvat",PR_Kvat);
                    values.put("PS_id",PR_dimension);
                    values.put("SC_id", SC_id);
                    values.put("PR_Conversion", PR_Conversion);
                    values.put("PR_isdelete",PR_isdelete);
                    // Inserts through db5, which download() assigned. A row that fails gives -1
                    // rather than an exception, so the loop carries on.
                    db5.insert(
                            "PRODUCT_TABLE",
                            null, values);

                }
                String productcatResult = productcategoryResultObject
                        .toString();
                Log.e("productcatResult", productcatResult);

                int productcatResultItemCount = productcategoryResultObject
                        .getPropertyCount();

                for (int i = 0; i < productcatResultItemCount; i++) {
                    SoapObject soapClientCatObj = (SoapObject) productcategoryResultObject
                            .getProperty(i);
                    String PC_id = soapClientCatObj.getProperty("PC_id")
                            .toString();
                    String PC_name = soapClientCatObj.getProperty("PC_name")
                            .toString();

                    ContentValues values = new ContentValues();
                    values.put("PC_id", PC_id);
                    values.put("PC_name",
                            PC_name);
                    // Categories go in through db11 and subcategories below through db12; both
                    // were assigned in download().
                    db11.insert ("PRODUCT_CAT_TABLE",
                            null, values);

                }
                String productsubcatResult = productsubcategoryResultObject
                        .toString();
                Log.d("productsubcatResult",
                        "productsubcatResult" + productsubcatResult);

                int productsubcatResultItemCount = productsubcategoryResultObject
                        .getPropertyCount();

                for (int i = 0; i < productsubcatResultItemCount; i++) {
                    SoapObject soapClientCatObj = (SoapObject) productsubcategoryResultObject
                            .getProperty(i);
                    String SC_id = soapClientCatObj.getProperty("SC_id")
                            .toString();
                    String PC_id = soapClientCatObj.getProperty("PC_id")
                            .toString();
                    String SC_name = soapClientCatObj.getProperty("SC_name")
                            .toString();

                    ContentValues values = new ContentValues();
                    values.put("SC_id", SC_id);
                    values.put("PC_id", PC_id);
                    values.put("SC_name",
                            SC_name);
                    db12.insert(
                            "PRODUCT_SUB_CAT_TABLE",
                            null, values);

                }
                // Unlike the other three tables, the size table is emptied here on the background
                // thread, right before its rows are inserted.
                db12.delete("SUB_PRODUCT_SIZE_TABLE", null, null);
                for (int i = 0; i < productsizeResultObject.getPropertyCount(); i++) {
                    SoapObject soapSizeObj = (SoapObject) productsizeResultObject.getProperty(i);
                    ContentValues values = new ContentValues();
                    values.put("PS_id", soapSizeObj.getProperty("PS_id").toString());
                    values.put("PS_Size", soapSizeObj.getProperty("PS_Size").toString());
                    db12.insert("SUB_PRODUCT_SIZE_TABLE", null, values);
                }

                // db comes from DBHelper like db5, db11 and db12, so this closes the connection
                // those inserts used.
                db.close();

            }
            catch (Exception e) {
                Log.e("Exception", e.toString());
                return e.toString();
            }
            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!SettingsActivity.this.isFinishing() && progress!=null &&progress.isShowing()) {
                progress.dismiss();
            }
            // result is non-null only when the catch returned the exception text.
            if (result != null) {
                Toast.makeText(getApplicationContext(), "Error in downloading.Please Check your network Connectivity", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fetches product images through a dedicated SoapNetwork call and inserts them through db6,
     * which download_product_img set. Errors are only logged and null is returned in every case,
     * so the completion toast always shows.
     */
    public class DownloadProductImage extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(SettingsActivity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // Each child of the reply carries pi_id, pi_name, pi_file and pr_id, and these are
                // copied unchanged into the image table.
                SoapObject advertisementResultObject = SoapNetwork
                        .getSoapResponseproduct_img(productImgRequest,
                                "http://tempuri.org/", "Get_product_img",SettingsActivity.this);
                String advertisementresult = advertisementResultObject.toString();
                Log.e("productImageresult", ""+advertisementresult);
                int advertisementResultItemCount = advertisementResultObject
                        .getPropertyCount();
                for (int i = 0; i < advertisementResultItemCount; i++) {
                    SoapObject soapProductResObj = (SoapObject) advertisementResultObject
                            .getProperty(i);

                    String pi_id = soapProductResObj.getProperty("pi_id")
                            .toString();
                    String pi_name = soapProductResObj
                            .getProperty("pi_name").toString();

                    String pi_file = soapProductResObj
                            .getProperty("pi_file").toString();

                    String pr_id = soapProductResObj
                            .getProperty("pr_id").toString();

                    ContentValues values = new ContentValues();
                    values.put("pi_id", pi_id);
                    values.put("pi_name", pi_name);
                    values.put("pi_file", pi_file);
                    values.put("pr_id", pr_id);
                    // The insert depends on the table download_product_img just emptied; the rows
                    // from an earlier run are already gone.
                    db6.insert(
                            "SUB_PRODUCT_IMAGE_TABLE",
                            null, values);

                }

            }
            catch (Exception e) {
                Log.e("Exception", e.toString());
            }
            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && progress!=null &&progress.isShowing()) {
                progress.dismiss();
            }

            Toast.makeText(getApplicationContext(), "Product image Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the advertisement table that download_advertisement just reset, using its own dialog
     * field ad.
     */
    public class DownloadAdvertisement extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A separate field from progress, so that this dialog does not interfere with other
            // tasks' dialogs.
            ad = new ProgressDialog(SettingsActivity.this);
            ad.setMessage("Loading...");
            ad.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ad.setIndeterminate(true);
            ad.setCanceledOnTouchOutside(false);
            ad.setCancelable(false);
            ad.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // Uses the advertisement-specific SoapNetwork call. Rows go in through
                // db_advertise, the handle that recreated the table.
                SoapObject advertisementResultObject = SoapNetwork
                        .getSoapResponseadvertisement(advertisementGetRequest,
                                "http://tempuri.org/", "Get_Advertistement",SettingsActivity.this);
                String advertisementresult = advertisementResultObject.toString();
                Log.e("advertisementresult", ""+advertisementresult);
                int advertisementResultItemCount = advertisementResultObject
                        .getPropertyCount();
                for (int i = 0; i < advertisementResultItemCount; i++) {
                    SoapObject soapProductResObj = (SoapObject) advertisementResultObject
                            .getProperty(i);

                    String Gl_id = soapProductResObj.getProperty("Gl_id")
                            .toString();
                    String Gl_Title = soapProductResObj
                            .getProperty("Gl_Title").toString();

                    String Gl_Image = soapProductResObj
                            .getProperty("Gl_Image").toString();

                    ContentValues values = new ContentValues();
                    values.put("Gl_id", Gl_id);
                    values.put("Gl_Title", Gl_Title);
                    values.put("Gl_Image", Gl_Image);
                    db_advertise.insert("ADD_ADVERTISEMENT_TABLE",
                            null, values);

                }

            }
            catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Error in downloading.Please Check your network Connectivity",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Null is returned even after the catch, so onPostExecute shows the completion toast
            // after any error toast.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && ad!=null && ad.isShowing()) {
                ad.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Advertisement Download Complete", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Prepares the product download. It takes the handles DownloadNetwork writes through, empties
     * the product, category and subcategory tables when they have rows, and starts the task.
     */
    private void download() {
        db = DBHelper.getWritableDatabase();

        db1 = DBHelper.getWritableDatabase();
        db5 = DBHelper.getWritableDatabase();
        db11 = DBHelper.getWritableDatabase();
        db12 = DBHelper.getWritableDatabase();
        db14 = DBHelper.getWritableDatabase();
        database = DBHelperdd.getWritableDatabase();

        // The size table is not touched here; DownloadNetwork empties it itself.
        Cursor ProductCur = db5.rawQuery(
                "SELECT COUNT(*) FROM PRODUCT_TABLE", null);
        if (ProductCur != null) {
            ProductCur.moveToFirst();
            if (ProductCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
                db5.delete("PRODUCT_TABLE", null, null);
            }
        }


        Cursor prodcatCur = db11.rawQuery(
                "SELECT COUNT(*) FROM PRODUCT_CAT_TABLE", null);
        if (prodcatCur != null) {
            prodcatCur.moveToFirst();
            if (prodcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
                db11.delete("PRODUCT_CAT_TABLE", null, null);
            }
        }

        Cursor productsubcatCur = db12.rawQuery(
                "SELECT COUNT(*) FROM PRODUCT_SUB_CAT_TABLE", null);
        if (productsubcatCur != null) {
            productsubcatCur.moveToFirst();
            if (productsubcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
                db12.delete("PRODUCT_SUB_CAT_TABLE", null, null);
            }
        }



            // The cursors are closed before the task starts; the task writes through db5, db11,
            // db12 and db.
            closeCursors(ProductCur, prodcatCur, productsubcatCur);
            DownloadNetwork task = new DownloadNetwork();
            task.execute();


    }//method download


    /**
     * Checks Wi-Fi first, then the active network, then mobile data, and reports true as soon as
     * one of them is connected. A connected network does not show that the server can be reached,
     * so the fetches can still fail after this returns true.
     */
    public boolean hasConnection() {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi
        final android.net.NetworkInfo wifi = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            connected = true;

            Log.d("CON", "Wifi");
        } else {
            // Active network
            final android.net.NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnected()) {
                connected = true;
                Log.d("CON", "Active");
            } else {
                // Mobile
                final android.net.NetworkInfo mobile = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    connected = true;
                    Log.d("CON", "Mobile");
                }
            }
        }

        return connected;
    }

    /**
     * Takes any number of cursors and skips nulls, so callers can pass every query result without
     * checking each one.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor c : cursors) {
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Dismisses every dialog field that is still showing, because a dialog left open when its
     * activity is destroyed leaks its window. Setting the fields to null makes the tasks'
     * onPostExecute checks skip dismissal if they finish later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that was created but is no longer showing is left in its field.
        if(this.ad!=null && this.ad.isShowing())
        {
            this.ad.dismiss();
            this.ad = null;
        }
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
            pg = null;
        }
        if (bgrunnertwopg != null && bgrunnertwopg.isShowing()) {
            bgrunnertwopg.dismiss();
            bgrunnertwopg = null;
        }
        if(bgrunnerpg != null && bgrunnerpg.isShowing()){
            bgrunnerpg.dismiss();
            bgrunnerpg = null;
        }

    }


    /**
     * Prepares the price download. It recreates DBHelper, takes fresh handles, empties both price
     * tables when they have rows, and starts productpricedownload.
     */
    private void downloadTwo() {

        // Closing first releases the connection that earlier downloads left open through the old
        // helper, before a new helper is built.
        DBHelper.close();
        DBHelper = new RKRPavizhamSQLiteHelper(this);

        db = DBHelper.getWritableDatabase();
        db1 = DBHelper.getWritableDatabase();
        db2 = DBHelper.getWritableDatabase();
        db3 = DBHelper.getWritableDatabase();
        db4 = DBHelper.getWritableDatabase();
        db5 = DBHelper.getWritableDatabase();
        db6 = DBHelper.getWritableDatabase();
        db7 = DBHelper.getWritableDatabase();
        db8 = DBHelper.getWritableDatabase();
        db10 = DBHelper.getWritableDatabase();
        db11 = DBHelper.getWritableDatabase();
        db12 = DBHelper.getWritableDatabase();
        db13 = DBHelper.getWritableDatabase();
        db14 = DBHelper.getWritableDatabase();
        db15= DBHelper.getWritableDatabase();
        database = DBHelperdd.getWritableDatabase();
        db19 = DBHelper.getWritableDatabase();

        // getReadableDatabase normally returns the same writable database once it is open, so
        // dbread reads the connection db19 deletes through.
        dbread= DBHelper.getReadableDatabase();




        Cursor help_Cur2 = db14.rawQuery(
                "SELECT COUNT(*) FROM PRODUCT_PRICE_TABLE", null);
        if (help_Cur2 != null) {
            help_Cur2.moveToFirst();
            if (help_Cur2.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur2.getInt(0));
            } else {
                // Here the count only gates the delete; nothing is logged on this branch.
                db14.delete("PRODUCT_PRICE_TABLE",null,null);
            }
        }

        // The trans table is counted through dbread but emptied through db19, the handle
        // productpricedownload inserts with.
        Cursor hel_Cur2 = dbread.rawQuery(
                "SELECT COUNT(*) FROM PRODUCT_PRICE_TRANS_TABLE", null);
        if (hel_Cur2 != null) {
            hel_Cur2.moveToFirst();
            if (hel_Cur2.getInt(0) == 0) {
                Log.e("EmptyTable", "" + hel_Cur2.getInt(0));
            } else {
                db19.delete("PRODUCT_PRICE_TRANS_TABLE",null,null);
            }
        }


        closeCursors(help_Cur2, hel_Cur2);
        // Starts after both cursors are closed; the task relies on db14 and db19 as assigned
        // above.
        productpricedownload ppd = new productpricedownload();
        ppd.execute();

    }


    /**
     * Fills PRODUCT_PRICE_TRANS_TABLE from Get_ProductPrice_categorywise and PRODUCT_PRICE_TABLE
     * from Get_ProductPrice. downloadTwo must have cleared both tables and assigned db14 and db19
     * before this runs.
     */
    public class productpricedownload extends AsyncTask<String, Void, String> {
        /**
         * Replaces the shared progress field with a new dialog for this run.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(SettingsActivity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // Category-wise prices are fetched and stored first. The fetch for plain prices
                // starts only after that loop has finished.
                SoapObject productpricetransResultObject = SoapNetwork
                        .getSoapResponse(productpricetransRequest,
                                "http://tempuri.org/",
                                "Get_ProductPrice_categorywise", SettingsActivity.this);
                String productpricetransResult = productpricetransResultObject.toString();
                Log.e("productpriceResult", productpricetransResult);
                int productpricetransResultItemCount = productpricetransResultObject
                        .getPropertyCount();
                // Example: a reply with 40 children runs the loop 40 times, with one insert and
                // one log line for each index from 0 to 39.
                for (int i = 0; i < productpricetransResultItemCount; i++) {
                    SoapObject soapClientCatObj = (SoapObject) productpricetransResultObject
                            .getProperty(i);


                    String pp_id = soapClientCatObj.getProperty("pp_id").toString();
                    String pr_id = soapClientCatObj.getProperty("pr_id").toString();
                    // The server's ST_id value is stored in the pl_id column, and the plain price
                    // loop below uses the same mapping.
                    String pl_id = soapClientCatObj.getProperty("ST_id").toString();
                    String pp_rate = soapClientCatObj.getProperty("pp_rate").toString();
                    String SH_id = soapClientCatObj.getProperty("SH_id").toString();
                    String pp_discount = soapClientCatObj.getProperty("pp_discount").toString();
                    String pp_margin = soapClientCatObj.getProperty("pp_margin").toString();
                    String ct_id = soapClientCatObj.getProperty("ct_id").toString();

                    ContentValues values = new ContentValues();
                    values.put("pp_id", pp_id);
                    values.put("pr_id", pr_id);
                    values.put("pl_id", pl_id);
                    values.put("pp_rate", pp_rate);
                    values.put("SH_id", SH_id);
                    values.put("pp_discount", pp_discount);
                    values.put("pp_margin", pp_margin);
                    values.put("ct_id", ct_id);
                    // insert returns the new row id, or -1 when the row could not be written. The
                    // two outputs below only report that id and the loop index; they do not change
                    // the flow.
                    long r = db19.insert("PRODUCT_PRICE_TRANS_TABLE", null, values);

                    System.out.println("OOOOOOOOOOOOOOOOOOOOOO "+String.valueOf(r));
                    Log.i("inserting price trans",String.valueOf(i));


                }

                // The product prices go back into PRODUCT_PRICE_TABLE, which downloadTwo emptied.
                SoapObject productpriceResultObject = SoapNetwork
                        .getSoapResponse(productpriceRequest,
                                "http://tempuri.org/",
                                "Get_ProductPrice", SettingsActivity.this);
                // Unlike the loop above, no ct_id is put for these rows.
                for (int i = 0; i < productpriceResultObject.getPropertyCount(); i++) {
                    SoapObject soapClientCatObj = (SoapObject) productpriceResultObject
                            .getProperty(i);

                    ContentValues values = new ContentValues();
                    values.put("pp_id", soapClientCatObj.getProperty("pp_id").toString());
                    values.put("pr_id", soapClientCatObj.getProperty("pr_id").toString());
                    values.put("pl_id", soapClientCatObj.getProperty("ST_id").toString());
                    values.put("pp_rate", soapClientCatObj.getProperty("pp_rate").toString());
                    values.put("SH_id", soapClientCatObj.getProperty("SH_id").toString());
                    values.put("pp_discount", soapClientCatObj.getProperty("pp_discount").toString());
                    values.put("pp_margin", soapClientCatObj.getProperty("pp_margin").toString());
                    db14.insert("PRODUCT_PRICE_TABLE", null, values);
                }
                // db14 and db19 were both taken from the same helper in downloadTwo, so closing
                // db14 already closes the handle the insert loops used.
                db14.close();
                db19.close();

            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
            // null is returned on both success and failure, so the completion toast always shows.
            return null;
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && progress!=null &&progress.isShowing()) {
                progress.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches current stock for ac_id through WebserviceCall while its own dialog field,
     * bgrunnertwopg, is showing. No local table is emptied first, and failures are logged while
     * the completion toast still shows.
     */
    public class bgrunnertwo extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bgrunnertwopg = new ProgressDialog(SettingsActivity.this);
            bgrunnertwopg.setMessage("Loading...");
            bgrunnertwopg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            bgrunnertwopg.setIndeterminate(true);
            bgrunnertwopg.setCancelable(false);
            bgrunnertwopg.setCanceledOnTouchOutside(false);
            bgrunnertwopg.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            String uid = sp.getString("uid", "0");
            SharedPreferences sp1 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            String da = sp1.getString("dat", "2014-01-12");
            try{
                // Only ac_id is passed to getCurrentStock.
                WebserviceCall com1 = new WebserviceCall(
                        getApplicationContext());
                com1.getCurrentStock("Get_Current_Stock", ac_id);

            }
            catch (Exception e) {
                Log.e("Exception", e.toString());

            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && bgrunnertwopg!=null &&bgrunnertwopg.isShowing()) {
                bgrunnertwopg.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fetches purchase requests for ac_id and the stored uid through WebserviceCall while
     * bgrunnerpg is showing. As in the stock task, failures are only logged.
     */
    public class bgrunner extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            bgrunnerpg = new ProgressDialog(SettingsActivity.this);
            bgrunnerpg.setMessage("Loading...");
            bgrunnerpg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            bgrunnerpg.setCancelable(false);
            bgrunnerpg.setCanceledOnTouchOutside(false);
            bgrunnerpg.show();
            // A new helper is stored in rkr on each run, before the background work starts.
            rkr = new RKRPavizhamSQLiteHelper(SettingsActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String v_id;
            SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            // The uid is read again from preferences, and a missing key sends "0".
            v_id = sp.getString("uid", "0");
            SharedPreferences sp1 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            String da = sp1.getString("dat", "2014-01-12");
            try {
                WebserviceCall com1 = new WebserviceCall(
                        getApplicationContext());
                com1.getRetailerRequest("Get_Purchase_Request", ac_id, v_id);

            }
            catch (Exception e) {
                Log.e("Exception", e.toString());

            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && bgrunnerpg!=null &&bgrunnerpg.isShowing()) {
                bgrunnerpg.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Refills the lookup tables that downloadOne emptied, plus the help table. It sends the
     * country request, hands expense amounts, states, districts, taluks and complaint categories
     * to WebserviceCall, and fetches the remaining replies before writing any rows, help rows
     * first. Everything runs in one try, so the first exception skips all later inserts and
     * closes, and the toast still reports completion.
     */
    public class Miscellaneousdownload extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(SettingsActivity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // The country reply is kept here and parsed only after the help rows have been
                // written.
                SoapObject countryResultObject = SoapNetwork.getSoapResponse(countryRequest,
                        "http://tempuri.org/", "GetCountry",SettingsActivity.this);
                // ac_id and u_id come from onCreate's preference reads, so a change to the stored
                // user after the screen opened is not seen here.
                com1.getexpenceamt("expense_amount", ac_id, u_id);

                com1.getstate("GetState", ac_id, u_id);

                com1.getdistrict("GetDistrict", ac_id, u_id);

                com1.getTaluk("Get_Taluk", ac_id);

                com1.getcomplaintcategory("DownloadCategory", ac_id);
                com1.getcomplaintsubcategory("DownloadSubCategory", ac_id);

                // These replies are held until the write phase below, where each one is parsed
                // into its own table.
                SoapObject stockReturnObject = SoapNetwork
                        .getSoapResponse(stockReturnRequest,
                                "http://tempuri.org/", "get_StockReturnType",SettingsActivity.this);

                SoapObject expenseResultObject = SoapNetwork
                        .getSoapResponse(expensemanagerRequest,
                                "http://tempuri.org/", "expense_head",SettingsActivity.this);

                SoapObject clientTypeResultObject = SoapNetwork
                        .getSoapResponse(clientTypeRequest,
                                "http://tempuri.org/", "Get_Clienttype",SettingsActivity.this);

                SoapObject clientCatResultObject = SoapNetwork
                        .getSoapResponse(clientSubTypeRequest,
                                "http://tempuri.org/", "Get_Clientcat",SettingsActivity.this);

                SoapObject paymentmodeResultObject = SoapNetwork
                        .getSoapResponse(paymentmodeRequest,
                                "http://tempuri.org/", "Getpaymentmode",SettingsActivity.this);
                SoapNetwork
                        .getSoapResponse(pricelevelRequest,
                                "http://tempuri.org/", "Getpricelevel",SettingsActivity.this);
                SoapNetwork
                        .getSoapResponse(productsizeRequest, "http://tempuri.org/",
                                "Get_productSize",SettingsActivity.this);

                // Help
                SoapObject helpResultObject = SoapNetwork.getSoapResponseone(helpRequest,
                        "http://tempuri.org/", "Gethelp");

                // The help table is emptied right before it is refilled. From here db1 points at
                // the client helper's handle instead of DBHelper's, and it is closed once the help
                // rows are in.
                DBHelper_Retrieve1 = new DatabaseHelperAddClient(SettingsActivity.this);
                db1 = DBHelper_Retrieve1.getWritableDatabase();
                db1.delete("ADD_CLIENT_HELP_TABLE", null, null);

                String countryResult = helpResultObject.toString();
                Log.e("countryResult", ""+countryResult);
                int countryResultItemCount = helpResultObject.getPropertyCount();

                for (int i = 0; i < countryResultItemCount; i++) {
                    SoapObject soapcountryResObj = (SoapObject) helpResultObject.getProperty(i);

                    String sp_id = soapcountryResObj.getProperty("sp_id").toString();
                    String sp_data = soapcountryResObj.getProperty("sp_data").toString();

                    Log.e("Name", ""+sp_id);

                    ContentValues values = new ContentValues();
                    values.put("sp_id", sp_id);
                    values.put("sp_data", sp_data);
                    System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@-----"+sp_data);
                    db1.insert("ADD_CLIENT_HELP_TABLE",
                            null, values);

                }
                db1.close();

                // Country rows go in through db, from DBHelper, into the table that downloadOne
                // emptied.
                int countryItemCount = countryResultObject.getPropertyCount();
                for (int i = 0; i < countryItemCount; i++) {
                    SoapObject soapCountryObj = (SoapObject) countryResultObject.getProperty(i);

                    ContentValues values = new ContentValues();
                    values.put("CY_id", soapCountryObj.getProperty("CY_id").toString());
                    values.put("CY_name", soapCountryObj.getProperty("CY_name").toString());
                    db.insert("COUNTRY_TABLE", null, values);
                }

                String stockReturnResult = stockReturnObject.toString();
                Log.e("stockReturnResult", ""+stockReturnResult);

                int stockReturnResultItemCount = stockReturnObject
                        .getPropertyCount();
                // Each stock return type child supplies srt_id and a name, and both are inserted
                // through db4.
                for (int i = 0; i < stockReturnResultItemCount; i++) {
                    SoapObject soapstockReturnResObj = (SoapObject) stockReturnObject
                            .getProperty(i);

                    String srt_id = soapstockReturnResObj.getProperty(
                            "srt_id").toString();
                    String srt_name = soapstockReturnResObj.getProperty(
                            "srt_name").toString();

                    Log.e("Name", ""+srt_name);


                    ContentValues values = new ContentValues();
                    values.put("srt_id", srt_id);
                    values.put("srt_name ",
                            srt_name);
                    db4.insert(
                            "STOCKRETURN_TABLE",
                            null, values);

                }

                String clientTypeResult = clientTypeResultObject.toString();

                int clientTypeResultItemCount = clientTypeResultObject
                        .getPropertyCount();
                for (int i = 0; i < clientTypeResultItemCount; i++) {
                    SoapObject soapClientObj = (SoapObject) clientTypeResultObject
                            .getProperty(i);

                    // The reply property CT_Id is stored under the column ct_id, and CT_name under
                    // ct_name.
                    String ctId = soapClientObj.getProperty("CT_Id")
                            .toString();
                    String ctName = soapClientObj.getProperty("CT_name")
                            .toString();

                    Log.e("aa", "id" + ctId + "ctName" + ctName);

                    ContentValues values = new ContentValues();
                    values.put("ct_id", ctId);
                    values.put("ct_name", ctName);
                    db7.insert(
                            "CLIENT_TABLE",
                            null, values);

                }

                String clientCategoryResult = clientCatResultObject.toString();

                int clientCategoryResultItemCount = clientCatResultObject
                        .getPropertyCount();
                for (int i = 0; i < clientCategoryResultItemCount; i++) {
                    SoapObject soapClientObj = (SoapObject) clientCatResultObject
                            .getProperty(i);

                    String ccId = soapClientObj.getProperty("CC_Id")
                            .toString();
                    String ccName = soapClientObj.getProperty("CC_Name")
                            .toString();
                    String ccCode = soapClientObj.getProperty("CC_Code")
                            .toString();

                    ContentValues values = new ContentValues();
                    values.put("CC_Id", ccId);
                    values.put("CC_Name", ccName);
                    values.put("CC_Code", ccCode);
                    // Client categories are written through db, although downloadOne emptied the
                    // table through db20; both come from DBHelper.
                    db.insert(
                            "CLIENT_CATEGORY_TABLE",
                            null, values);

                }

                String paymentmodeResult = paymentmodeResultObject.toString();
                Log.e("paymentmodeResult", paymentmodeResult);

                int paymentmodeResultItemCount = paymentmodeResultObject
                        .getPropertyCount();
                for (int i = 0; i < paymentmodeResultItemCount; i++) {
                    SoapObject soapClientCatObj = (SoapObject) paymentmodeResultObject
                            .getProperty(i);
                    String DES_id = soapClientCatObj.getProperty("pm_id")
                            .toString();
                    String DES_name = soapClientCatObj.getProperty("pm_name")
                            .toString();

                    Log.e("pm_id", DES_id);

                    ContentValues values = new ContentValues();
                    values.put("pm_id",
                            DES_id);
                    values.put("pm_name",
                            DES_name);
                    db10.insert(
                            "PAYMENT_MODE_TABLE",
                            null, values);

                }

                String expenseheadResult = expenseResultObject.toString();
                Log.e("expenseheadResult", expenseheadResult);

                int expenseheadResultItemCount = expenseResultObject
                        .getPropertyCount();
                // Expense heads are stored as ldg_id and ldg_name pairs through db15.
                // USER_EXPENCE_TABLE_NAME, also emptied by downloadOne, is not written in this
                // loop.
                for (int i = 0; i < expenseheadResultItemCount; i++) {
                    SoapObject soapClientObj = (SoapObject) expenseResultObject
                            .getProperty(i);

                    String ldg_id = soapClientObj.getProperty("ldg_id")
                            .toString();
                    String ldg_name = soapClientObj.getProperty("ldg_name")
                            .toString();

                    ContentValues values = new ContentValues();
                    values.put("ldg_id", ldg_id);
                    values.put("ldg_name",
                            ldg_name);
                    db15.insert("EXPENSE_MANAGER_TABLE",
                            null, values);

                }

                // These five fields share DBHelper's connection, and they are closed only when
                // every step above has succeeded.
                db.close();
                db7.close();
                db10.close();
                db4.close();
                db15.close();




            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && progress!=null &&progress.isShowing()) {
                progress.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Resets visit status and the client rows with insert_type 2, then fetches server time, routes,
     * client details and the sales executives the user manages for the stored uid. It has its own
     * dialog field, pg.
     */
    public class ClientDownload extends AsyncTask<String,Void,String> {


        /**
         * Runs on the UI thread before the fetch. The client button handler must already have
         * assigned db1, because the delete below goes through it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pg = new ProgressDialog(SettingsActivity.this);
            pg.setMessage("Loading...");

            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pg.setCanceledOnTouchOutside(false);
            pg.setCancelable(false);

            pg.show();

            // Ifvisitstatusnotempty gates delete_visitStatus, so nothing is deleted when no visit
            // status is stored.
            boolean num=rkrhelp.Ifvisitstatusnotempty();

            if (num)
            {
                rkrhelp.delete_visitStatus();

            }

             // Only rows with insert_type 2 are removed; rows with any other insert_type are kept.
             db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");


        }

        protected String doInBackground(String... arg) {
            String v_id;

            // The uid defaults to "0" when absent, and that value is sent as it is.
            SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            v_id = sp.getString("uid", "0");
            SharedPreferences sp1 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
            String da = sp1.getString("dat", "2014-01-12");
            try {
                WebserviceCall com1 = new WebserviceCall(
                        getApplicationContext());
                // The four calls run in order inside one try, so the first one that throws skips
                // the rest.
                com1.getserver("getservertime");
                // Routes are fetched with ac_id and the uid, and client details with the uid
                // alone.
                com1.getroute("Get_Route", ac_id, v_id);
                com1.getclient("getClientDetails", v_id);
                // Uses the application context, unlike the WebService built with the activity in
                // downloadschemes.
                new WebService(getApplicationContext()).get_Sales_Executives_by_Mgr(v_id);

            }
            catch (Exception e) {
                Log.e("Exception", e.toString());
                return e.toString();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!SettingsActivity.this.isFinishing() && pg!=null &&pg.isShowing()) {
                pg.dismiss();
            }
            // A non-null result is the exception text returned from the catch.
            if (result != null) {
                Toast.makeText(getApplicationContext(), "Error in downloading.Please Check your network Connectivity",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Download Complete",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fetches help text and adds it to ADD_CLIENT_HELP_TABLE through a fresh client-helper handle.
     * Unlike the help step in Miscellaneousdownload, the table is not emptied first. There is no
     * try, and the task reuses the shared progress dialog, which must already exist.
     */
    public class HelpDownload extends AsyncTask<String,Void,String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Changes the message and style of whatever dialog progress holds at this moment.
            progress.setMessage("Loading Help Datas...");

            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject helpResultObject = SoapNetwork.getSoapResponseone(helpRequest,
                    "http://tempuri.org/", "Gethelp");

            // db1 is reassigned to the client helper's handle here and closed after the loop.
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(SettingsActivity.this);
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            String countryResult = helpResultObject.toString();
            Log.e("countryResult", ""+countryResult);
            int countryResultItemCount = helpResultObject.getPropertyCount();

            for (int i = 0; i < countryResultItemCount; i++) {
                SoapObject soapcountryResObj = (SoapObject) helpResultObject.getProperty(i);

                String sp_id = soapcountryResObj.getProperty("sp_id").toString();
                String sp_data = soapcountryResObj.getProperty("sp_data").toString();

                Log.e("Name", ""+sp_id);

                ContentValues values = new ContentValues();
                values.put("sp_id", sp_id);
                values.put("sp_data", sp_data);
                db1.insert("ADD_CLIENT_HELP_TABLE",
                        null, values);

            }
            db1.close();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();

            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a client refresh with route_ids, ac_id, u_id and server_date, then fetches routes
     * again for the stored uid. The refresh call's return value is shown in a long toast. The
     * dialog lives in pDialog, a field of this task, so onDestroy does not dismiss it.
     */
    public class client_refresh_buttonTask extends AsyncTask<Void, Void, String> {
        private ProgressDialog pDialog;
        Context context;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SettingsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = null;
            try {
                SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
                String v_id = sp.getString("uid", "0");
                WebserviceCall com1 = new WebserviceCall(
                        getApplicationContext());
                // If the refresh call throws, the empty catch leaves result null and the route
                // fetch is skipped; the toast then reads Client refresh !null.
                result = com1.getclient_refresh_update(route_ids,
                        "Refresh_Client", ac_id, u_id, server_date);
                com1.getroute("Get_Route", ac_id, v_id);
            } catch (Exception e) {

            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed without the finishing check the other tasks make.
            pDialog.dismiss();
            Toast.makeText(SettingsActivity.this,
                    "Client refresh !" + result, Toast.LENGTH_LONG).show();
        }
    }



}
