/*
 * Serves as the distributor home screen. On start it reads the logged-in user's name and ids from
 * shared preferences, records the device id and binds buttons that each open another screen. When
 * a network is available it also sets up GCM push registration and a receiver for a local
 * display-message broadcast. Nested AsyncTask classes refresh local SQLite tables from SOAP
 * services: download() empties the master-data tables on the UI thread, then starts
 * DownloadNetwork, which writes through the db handle that download() opened and closes it at the
 * end. The client tasks write downloaded clients, tagged insert_type 2, through the db1 handle
 * opened at startup, and every task shares one ProgressDialog that is shown in onPreExecute and
 * dismissed in onPostExecute.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.welvera.data.Gcm.ServerUtilities;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.data.Gcm.WakeLocker;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import rkr.welvera.pavizham.model.WebService;

/**
 * The nested task classes are inner classes, so they read the request objects, database handles,
 * ids and the progress dialog from the enclosing instance rather than taking them as parameters;
 * whatever a field holds at the moment a task runs is what that task uses.
 */
public class DistributorStockistActivity extends AppCompatActivity{

    /**
     * The buttons are looked up in initComponents and given click handlers in setListeners, so
     * setListeners has to run after initComponents, or the handlers would be set on null
     * references.
     */
    Button add_client_btn,edit_client_btn, settings_btn, customer_outstanding_btn, neworder_btn,product_btn,stockreturn_btn
            ,everyday_update_btn,directsale_button,stockupdat_btn,client_download_btn;
    TextView user;
    /**
     * uname feeds the user label. ac_id and u_id are sent as the ac_id and U_id parameters of the
     * WebService calls in DownloadNetwork, and u_id also goes to the GCM server registration
     * started in onCreate.
     */
    String uname,ac_id,u_id;

    /**
     * Each request is a SoapObject that carries a namespace and a method name and is built in
     * initComponents. DownloadNetwork passes the prepared ones to SoapNetwork.getSoapResponse
     * without adding any properties, so those calls send no arguments.
     */
    SoapObject countryRequest = null;
    SoapObject stateRequest = null;
    SoapObject districtRequest = null;
    SoapObject stockReturnRequest = null;
    SoapObject customerOutstandingRequest = null;
    SoapObject productGetRequest = null;
    SoapObject clientTypeRequest = null;
    SoapObject clientSubTypeRequest = null;
    SoapObject routeRequest = null;
    SoapObject paymentmodeRequest = null;
    SoapObject pricelevelRequest = null;
    SoapObject productcategoryRequest = null;
    SoapObject productsubcategoryRequest = null;
    SoapObject productsizeRequest = null;
    SoapObject unitRequest = null;
    SoapObject productpriceRequest = null;
    SoapObject expensemanagerRequest = null;

    /**
     * Holds the server-registration task while it runs. Its onPostExecute sets this back to null,
     * which lets onDestroy tell whether there is still a running task to cancel.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * db is opened in download() and closed at the end of DownloadNetwork.doInBackground, so it is
     * open only between those two points. db1 is opened once in initComponents and is used by
     * ClientDownload, clientdown and populatedatabase.
     */
    SQLiteDatabase db, db1;
    /**
     * Filled by deleteImagesFromSdcard with the absolute path of each file it lists before
     * deleting.
     */
    ArrayList<String> imagePaths;
    /**
     * Two instances of the same helper class: DBHelper uses the activity context and backs db,
     * while DBHelperdd uses the application context and backs db1 and database.
     */
    RKRPavizhamSQLiteHelper DBHelper,DBHelperdd;

    /**
     * The file array from the directory listing in deleteImagesFromSdcard; the delete loop there
     * walks over it.
     */
    File[] listFile;
    /**
     * One dialog shared by DownloadNetwork, ClientDownload and clientdown. Each of them sets
     * message and style before showing it, so two tasks running at once would show and dismiss the
     * same dialog.
     */
    ProgressDialog progress;

    /**
     * A second writable handle from DBHelperdd, opened in download() next to db.
     */
    SQLiteDatabase database;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve1;
    /**
     * The client-details request is prepared in initComponents. array_list receives the client
     * maps fetched by clientdown, or null when that fetch throws.
     */
    SoapObject getClientDetailsRequest = null;
    ArrayList<HashMap<String, Object>> array_list;

    /**
     * uname is read before initComponents because initComponents writes it into the user label.
     * ac_id and u_id are read afterwards but before the registration task is built, and that task
     * reads u_id from the field when it runs in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_stockist);

        // All login data is read from the "com.welvera.pavizham" preferences. A missing value comes
        // back as "0".
        SharedPreferences objLoginPreferences = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        uname = objLoginPreferences.getString("username", "0");
        TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. The value is kept in the static
        // TELEPHONE_ID field of CommonUtilities, where other code can read it without a context.
        CommonUtilities.TELEPHONE_ID = tMgr.getDeviceId();
        initComponents();
        setListeners();

        ac_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
        u_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");

        // The action bar is used without a null check, so the activity's theme has to supply one.
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle("Sample Brand");
        ab.setIcon(R.drawable.kitex);
        // Push setup runs only when hasConnection reports a connected network. When it does not,
        // the receiver is never registered, which is why onDestroy wraps unregisterReceiver in a
        // try block.
        if (hasConnection())
        {
            // Make sure the device has the proper dependencies.
            GCMRegistrar.checkDevice(this);

            // Make sure the manifest was properly set
            GCMRegistrar.checkManifest(this);
            // The receiver listens for broadcasts carrying this action string and stays registered
            // until onDestroy removes it.
            registerReceiver(mHandleMessageReceiver, new IntentFilter("com.welvera.kitex.DISPLAY_MESSAGE"));

            // Get GCM registration id
            final String regId = GCMRegistrar.getRegistrationId(this);
            // GCMRegistrar returns an empty id when the device has no registration yet, which the
            // check below turns into a fresh register call. A non-empty id skips straight to the
            // server-side check.
            Log.d("regid", regId);
            // Check if regid already presents
            if (regId.equals("")) {
                // Registration is not present, register now with GCM
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
            } else {
                // Device is already registered on GCM
                if (!GCMRegistrar.isRegisteredOnServer(this)) {
                    // Try to register again, but not in the UI thread.
                    // It's also necessary to cancel the thread onDestroy(),
                    // hence the use of AsyncTask instead of a raw thread.
                    final Context context = this;
                    // The anonymous task captures context and the final regId, so it needs nothing
                    // from the UI thread while it runs in the background.
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Register on our server
                            ServerUtilities.register(context, regId, u_id);
                            // Returning null satisfies the Void result type. The outcome of the
                            // server call is not inspected here.
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Clearing the field marks the registration as finished, so onDestroy
                            // will not try to cancel a task that has already completed.
                            mRegisterTask = null;
                        }

                    };
                    // The three nulls fill the Void varargs, and doInBackground ignores its
                    // parameters.
                    mRegisterTask.execute(null, null, null);
                }
            }

        } else {

            // Without a connection this toast is the only effect: no GCM setup and no receiver
            // registration happen for this run of onCreate.
            Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds the views, builds the SOAP request objects and opens db1. The user label gets a
     * leading space before the name, so a uname of abc shows as " abc".
     */
    private void initComponents() {

        add_client_btn = (Button)findViewById(R.id.add_client_btn);
        edit_client_btn = (Button)findViewById(R.id.edit_client_btn);
        settings_btn = (Button)findViewById(R.id.settings_btn);
        customer_outstanding_btn=(Button)findViewById(R.id.customer_outstanding_btn);
        neworder_btn=(Button)findViewById(R.id.neworder_btn);
        product_btn=(Button)findViewById(R.id.product_btn);
        stockreturn_btn=(Button)findViewById(R.id.stockreturn_btn);
        user=(TextView)findViewById(R.id.tvuser);
        user.setText(" "+uname);
        everyday_update_btn=(Button)findViewById(R.id.everyday_update_btn);
        directsale_button=(Button)findViewById(R.id.directsale_button);
        stockupdat_btn=(Button)findViewById(R.id.stockupdat_btn);
        // These request objects only name a method. DownloadNetwork reuses some of them as they
        // are, while the calls that need ac_id and U_id go through WebService.connect with a
        // parameter map instead.
        countryRequest = new SoapObject("http://tempuri.org/", "GetCountry");
        stateRequest = new SoapObject("http://tempuri.org/", "GetState");
        districtRequest = new SoapObject("http://tempuri.org/", "GetDistrict");
        stockReturnRequest = new SoapObject("http://tempuri.org/", "get_StockReturnType");
        customerOutstandingRequest = new SoapObject("http://tempuri.org/", "get_customer_outstanding");
        productGetRequest = new SoapObject("http://tempuri.org/", "Get_Products");
        clientTypeRequest = new SoapObject("http://tempuri.org/", "Get_Clienttype");
        clientSubTypeRequest = new SoapObject("http://tempuri.org/", "GetClientSubType");
        routeRequest = new SoapObject("http://tempuri.org/", "Get_Route");
        paymentmodeRequest = new SoapObject("http://tempuri.org/", "Getpaymentmode");
        productcategoryRequest = new SoapObject("http://tempuri.org/", "get_productcat");
        productsubcategoryRequest = new SoapObject("http://tempuri.org/", "get_product_sub_cat");
        pricelevelRequest = new SoapObject("http://tempuri.org/", "Getpricelevel");
        productsizeRequest = new SoapObject("http://tempuri.org/", "Get_productSize");
        productpriceRequest = new SoapObject("http://tempuri.org/", "Get_ProductPrice");
        imagePaths = new ArrayList<String>();
        getClientDetailsRequest=new SoapObject("http://tempuri.org/", "getClientDetails");
        // The dialog is created here once and reused by every task rather than built per run.
        progress=new ProgressDialog(DistributorStockistActivity.this);
        DBHelper = new RKRPavizhamSQLiteHelper(this);
        DBHelperdd = new RKRPavizhamSQLiteHelper(getApplicationContext());
        // db1 is opened writable at startup so that ClientDownload.onPreExecute and
        // populatedatabase can run SQL on it straight away without reopening the database.
        db1 = DBHelperdd.getWritableDatabase();

   }
    /**
     * Each handler opens another screen with an explicit intent. None of them call finish, so this
     * activity stays on the back stack under the screen it opens.
     */
    private void setListeners() {

        directsale_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DistributorStockistActivity.this,DistributorDirectSaleForm.class));
            }
        });
        neworder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prev_ord_id is reset to "0" before the order form opens. commit writes
                // synchronously, so the new screen already reads the reset value when it starts.
                getSharedPreferences("com.welvera.pavizham",MODE_PRIVATE).edit().putString("prev_ord_id","0").commit();
                startActivity(new Intent(DistributorStockistActivity.this,DistributorOrderMainForm.class));
            }
        });
        stockreturn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DistributorStockistActivity.this,DistributorSStockReturnForm.class));
            }
        });
        product_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DistributorStockistActivity.this,CategoryFragmentpro.class));
            }
        });

        stockupdat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent expense_i = new Intent(DistributorStockistActivity.this, DistributorStockUpdateActivity.class);
                startActivity(expense_i);
            }
        });

        edit_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flags on AddNewClientStat are set before startActivity, so the
                // started screen reads showclient as true and from_tab as false.
                AddNewClientStat.showclient= true;
                Intent i = new Intent(DistributorStockistActivity.this, SelectEditClient.class);
                AddNewClientStat.from_tab = false;
                startActivity(i);
            }
        });


        settings_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(DistributorStockistActivity.this, SettingsActivity.class);
                // from_tab is cleared here as well, so the settings screen reads false whatever an
                // earlier screen left in that static field.
                AddNewClientStat.from_tab = false;
                startActivity(i);
            }
        });

          /*Everyday Update button*/
        everyday_update_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(DistributorStockistActivity.this, DistributorReports.class));
            }
        });

    }


    /**
     * Returns true when the active network is connected, and otherwise falls back to the mobile
     * network's state. For example, connected Wi-Fi gives true with the log "Active"; no active
     * network but a connected mobile link gives true with "Mobile"; neither gives false.
     */
    public boolean hasConnection()
    {
        boolean isconnected=false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork!=null && activeNetwork.isConnected())
        {
            isconnected=true;
            Log.d("CON","Active");
        }
        else
        {
            // getNetworkInfo for the mobile type returns null on devices without a mobile radio,
            // which the null check below covers.
            activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(activeNetwork!=null && activeNetwork.isConnected())
            {
                isconnected=true;
                Log.d("CON","Mobile");
            }
        }

        return isconnected;
    }

    /**
     * Handles the display-message broadcast registered in onCreate. It pulls the message extra and
     * briefly holds a wake lock through WakeLocker, acquiring and releasing it within the same
     * call. getExtras is dereferenced directly, so a sender has to attach at least one extra.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract the payload from the message
            String newMessage = intent.getExtras().getString("message");
            WakeLocker.acquire(getApplicationContext());

            // Releasing wake lock
            WakeLocker.release();
        }
    };

    /**
     * Lists the files in the folder named 1 under the public Pictures directory, records their
     * absolute paths in imagePaths, then deletes each file. The client id is only logged and does
     * not choose the folder.
     */
    public void deleteImagesFromSdcard() {

        Log.e("reading images", "prjid" + AddNewClientStat.client_id);
        Log.e("PRJID", AddNewClientStat.client_id);

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "1" + "/");
        String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "1" + "/";
        // The listing step runs only when the path exists as a directory. When it does not, the
        // delete loop below works on whatever listFile already holds.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            Log.e("reading images", "Suces");
            for (int i = 0; i < listFile.length; i++) {
                imagePaths.add(listFile[i].getAbsolutePath());
                Log.e("reading images", "Suces2");
                Log.e("filepath", imagePaths.get(i).toString());
            }
        }
        try {
            // The delete loop sits in a try block whose empty catch discards any exception.
            // File.delete reports failure by returning false, which is not checked, so a file that
            // cannot be removed is skipped silently.
            for (int i = 0; i < listFile.length; i++) {

                listFile[i].delete();
                Log.e("reading images", "Suces2");
                Log.e("filepath", imagePaths.get(i).toString());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Creating options menu with notification and logout entries.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the distributer menu, which supplies the notification and logout items handled
        // below. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.distributer, menu);
        return true;
    }

    /**
     * Both handled items finish this activity. The result of super is returned for every item,
     * handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.notification:
                Intent notificationIntent = new Intent(DistributorStockistActivity.this, Notifications.class);
                startActivity(notificationIntent);
                // Finishing here removes this screen, so backing out of Notifications does not
                // return to it.
                finish();
                break;
            case R.id.logout:
                // Seeting the Login as false on Clicking LOGOUT Button
                getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).edit().putBoolean("login", false).commit();
                // The login flag is cleared with commit before Login starts, so the login screen
                // sees false. CLEAR_TOP drops any activities above an existing Login instance in
                // the task.
                Intent b = new Intent(DistributorStockistActivity.this, Login.class);
                b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(b);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Intercepts the back key to ask for confirmation instead of closing at once. Every other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                exitByBackKey();

                //by indicating we have handled the event, the view that originated the event will not handle it as well.
                result = true;
                break;

            default:
                result =  super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    /**
     * Builds a non-cancelable confirmation dialog, so neither back nor a tap outside can dismiss
     * it. Yes finishes the activity; No has an empty handler and only closes the dialog.
     */
    protected void exitByBackKey() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this)
                .setTitle("Sales Tracking")
                .setIcon(R.drawable.mera_hocks).setCancelable(false)
                .setMessage("Are you sure, you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
        alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {}
        });

        alertbox.show();
    }

    /**
     * Fetches master data from the SOAP services and inserts it into local tables through db. It
     * relies on download() having opened db and emptied those tables first, and it closes db on
     * both the failure path and the success path. doInBackground returns null on success or an
     * error message on failure, and onPostExecute turns either into a toast.
     */
    public class DownloadNetwork extends AsyncTask<String, Void, String>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is set non-cancelable, so the user waits until onPostExecute dismisses
            // it.
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {


            //web service response
            SoapObject countryResultObject = SoapNetwork.getSoapResponse(countryRequest, "http://tempuri.org/", "GetCountry",DistributorStockistActivity.this);
            // The calls run one after another on this background thread, and every response is
            // fetched before any row is written, so one slow service delays the whole run.
            SoapObject stateResultObject = SoapNetwork.getSoapResponse(stateRequest, "http://tempuri.org/", "GetState", DistributorStockistActivity.this);



            // LinkedHashMap iterates in put order, so ac_id always comes before U_id. The same
            // two-entry map is built again for products, routes and both product-category calls.
            Map<String, String> getdistrict = new LinkedHashMap<String, String>();
            getdistrict.put("ac_id", ac_id);
            getdistrict.put("U_id", u_id);
            SoapObject districtResultObject = WebService.connect("GetDistrict", getdistrict);


            SoapObject stockReturnObject = SoapNetwork.getSoapResponse(stockReturnRequest, "http://tempuri.org/", "get_StockReturnType",DistributorStockistActivity.this);

            Map<String, String> getpdts = new LinkedHashMap<String, String>();
            getpdts.put("ac_id", ac_id);
            getpdts.put("U_id", u_id);
            SoapObject productResultObject = WebService.connect("Get_Products", getpdts);


            SoapObject clientTypeResultObject = SoapNetwork.getSoapResponse(clientTypeRequest, "http://tempuri.org/", "Get_Clienttype",DistributorStockistActivity.this);
            // Client categories are fetched by sending the client-subtype request object under the
            // method name Get_Clientcat, and the rows go into CLIENT_CATEGORY_TABLE.
            SoapObject clientCatResultObject = SoapNetwork.getSoapResponse(clientSubTypeRequest, "http://tempuri.org/", "Get_Clientcat",DistributorStockistActivity.this);

            Map<String, String> getroute = new LinkedHashMap<String, String>();
            getroute.put("ac_id", ac_id);
            getroute.put("U_id", u_id);
            SoapObject routeResultObject = WebService.connect("Get_Route", getroute);


            SoapObject paymentmodeResultObject = SoapNetwork.getSoapResponse(paymentmodeRequest, "http://tempuri.org/", "Getpaymentmode",DistributorStockistActivity.this);
            SoapObject pricelevelResultObject = SoapNetwork.getSoapResponse(pricelevelRequest, "http://tempuri.org/", "Getpricelevel", DistributorStockistActivity.this);


            Map<String, String> getpdtcat = new LinkedHashMap<String, String>();
            getpdtcat.put("ac_id", ac_id);
            getpdtcat.put("U_id", u_id);
            SoapObject productcategoryResultObject = WebService.connect("get_productcat", getpdtcat);


            Map<String, String> getproductsubcat = new LinkedHashMap<String, String>();
            getproductsubcat.put("ac_id", ac_id);
            getproductsubcat.put("U_id", u_id);
            SoapObject productsubcategoryResultObject = WebService.connect("get_product_sub_cat", getproductsubcat);

            SoapObject productsizeResultObject = SoapNetwork.getSoapResponse(productsizeRequest, "http://tempuri.org/", "Get_productSize",DistributorStockistActivity.this);
            SoapObject productpriceResultObject = SoapNetwork.getSoapResponse(productpriceRequest, "http://tempuri.org/", "Get_ProductPrice", DistributorStockistActivity.this);

            // A null among these results ends the run with "Try again!". download() has already
            // emptied the tables, so they stay empty until a later run succeeds. db is closed on
            // this path too, and download() reopens it before the next run.
            if (stateResultObject == null || districtResultObject == null || stockReturnObject == null
                    || productResultObject == null || clientTypeResultObject == null || clientCatResultObject == null
                    || routeResultObject == null || paymentmodeResultObject == null || productcategoryResultObject == null
                    || productsubcategoryResultObject == null || productpriceResultObject == null) {
                db.close();
                return "Try again!";
            }
            // Every block below follows one pattern: getPropertyCount gives the number of rows,
            // each property is cast to a SoapObject, the named fields are read with toString, and
            // one ContentValues row is inserted per item.
            String stateResult = stateResultObject.toString();
            Log.e("stateResult", "" + stateResult);
            int stateResultItemCount = stateResultObject.getPropertyCount();
            for (int i = 0; i < stateResultItemCount; i++) {
                SoapObject soapstateResObj = (SoapObject) stateResultObject.getProperty(i);
                String SE_id = soapstateResObj.getProperty("SE_id").toString();
                String SE_name = soapstateResObj.getProperty("SE_name").toString();
                String CY_id = soapstateResObj.getProperty("CY_id").toString();
                Log.e("Name", "" + SE_id);
                ContentValues values = new ContentValues();
                values.put("SE_id", SE_id);
                values.put("SE_name", SE_name);
                values.put("CY_id", CY_id);
                // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a
                // constraint. The returned id is not checked here or in the blocks below, so such
                // rows are dropped quietly.
                db.insert("STATE_TABLE", null, values);
            }

            // Countries go back into the country table that was emptied before the download.
            for (int i = 0; i < countryResultObject.getPropertyCount(); i++) {
                SoapObject soapCountryObj = (SoapObject) countryResultObject.getProperty(i);
                ContentValues values = new ContentValues();
                values.put("CY_id", soapCountryObj.getProperty("CY_id").toString());
                values.put("CY_name", soapCountryObj.getProperty("CY_name").toString());
                db.insert("COUNTRY_TABLE", null, values);
            }

            String districtResult = districtResultObject.toString();
            Log.e("districtResult", "" + districtResult);
            // Each district keeps the SE_id of its state, which links it to the state rows
            // inserted above.
            int districtResultItemCount = districtResultObject.getPropertyCount();
            for (int i = 0; i < districtResultItemCount; i++) {
                SoapObject soapdistrictResObj = (SoapObject) districtResultObject.getProperty(i);
                String Di_id = soapdistrictResObj.getProperty("Di_id").toString();
                String Di_name = soapdistrictResObj.getProperty("Di_name").toString();
                String SE_id = soapdistrictResObj.getProperty("SE_id").toString();
                Log.e("Name", "" + Di_id);

                ContentValues values = new ContentValues();
                values.put("Di_id", Di_id);
                values.put("Di_name", Di_name);
                values.put("SE_id", SE_id);

                db.insert("DISTRICT_TABLE", null, values);
            }

            String stockReturnResult = stockReturnObject.toString();
            Log.e("stockReturnResult", "" + stockReturnResult);
            int stockReturnResultItemCount = stockReturnObject.getPropertyCount();
            // Stock-return types are stored as id and name pairs in STOCKRETURN_TABLE.
            for (int i = 0; i < stockReturnResultItemCount; i++) {
                SoapObject soapstockReturnResObj = (SoapObject) stockReturnObject.getProperty(i);
                String srt_id = soapstockReturnResObj.getProperty("srt_id").toString();
                String srt_name = soapstockReturnResObj.getProperty("srt_name").toString();
                Log.e("Name", "" + srt_name);

                ContentValues values = new ContentValues();
                values.put("srt_id", srt_id);
                values.put("srt_name ", srt_name);

                db.insert("STOCKRETURN_TABLE", null, values);
            }

            String productResult = productResultObject.toString();
            Log.e("productResult", "" + productResult);
            // Each product is read field by field. Its nested img element holds image rows, which
            // are written to SUB_PRODUCT_IMAGE_TABLE before the product row itself.
            int productResultItemCount = productResultObject.getPropertyCount();
            for (int i = 0; i < productResultItemCount; i++) {
                SoapObject soapProductResObj = (SoapObject) productResultObject.getProperty(i);
                String prId = soapProductResObj.getProperty("Pr_id").toString();
                String prName = soapProductResObj.getProperty("PR_name").toString();

                String PR_code = soapProductResObj.getProperty("PR_code").toString();
                String pr_Basicamount = soapProductResObj.getProperty("pr_Basicamount").toString();
                String PR_MRP = soapProductResObj.getProperty("PR_MRP").toString();
                String PR_instamount = soapProductResObj.getProperty("PR_instamount").toString();
                String PR_Duedate = soapProductResObj.getProperty("PR_Duedate").toString();
                String PR_Discount = soapProductResObj.getProperty("PR_Discount").toString();
                String PR_creditlimit = soapProductResObj.getProperty("PR_creditlimit").toString();
                String PR_Paymenyperiod = soapProductResObj.getProperty("PR_Paymenyperiod").toString();
                String AC_id = soapProductResObj.getProperty("AC_id").toString();
                String UN_id = soapProductResObj.getProperty("UN_id").toString();
                String PR_Kvat = soapProductResObj.getProperty("PR_Kvat").toString();
                String PR_dimension = soapProductResObj.getProperty("PR_dimension").toString();
                String SC_id = soapProductResObj.getProperty("SC_id").toString();

                // values2 is created once per product and reused for each of its images. All four
                // keys are put again for every image, so no column carries over from the previous
                // one. Example: a product with two images inserts two image rows, then one
                // PRODUCT_TABLE row.
                ContentValues values2 = new ContentValues();
                SoapObject soapProductResObj3 = (SoapObject) soapProductResObj.getProperty("img");
                int productResultItemCount2 = soapProductResObj3.getPropertyCount();
                for (int j = 0; j < productResultItemCount2; j++) {
                    SoapObject soapProductResObj4 = (SoapObject) soapProductResObj3.getProperty(j);

                    String pi_id1 = soapProductResObj4.getProperty("pi_id").toString();
                    String pi_name1 = soapProductResObj4.getProperty("pi_name").toString();
                    String pi_file1 = soapProductResObj4.getProperty("pi_file").toString();
                    String pr_id1 = soapProductResObj4.getProperty("pr_id").toString();


                    values2.put("pi_id", pi_id1);
                    values2.put("pi_name", pi_name1);
                    values2.put("pi_file", pi_file1);
                    values2.put("pr_id", pr_id1);

                    db.insert("SUB_PRODUCT_IMAGE_TABLE", null, values2);
                }
                Log.e("Name", "" + prName);
                ContentValues values = new ContentValues();
                values.put("pr_id", prId);
                values.put("pr_name", prName);
                // PR_Desc is filled with fixed text rather than a value from the response.
                values.put("PR_Desc", "haiiii");
                values.put("PR_code", PR_code);
                values.put("pr_Basicamount", pr_Basicamount);
                values.put("PR_MRP", PR_MRP);
                values.put("PR_instamount", PR_instamount);
                values.put("PR_Duedate", PR_Duedate);
                values.put("PR_Discount", PR_Discount);
                values.put("PR_creditlimit", PR_creditlimit);
                values.put("PR_Paymenyperiod", PR_Paymenyperiod);
                values.put("AC_id", AC_id);
                values.put("UN_id", UN_id);
                values.put("PR_Kvat", PR_Kvat);
                // The PR_dimension field of the response is stored in the PS_id column.
                values.put("PS_id", PR_dimension);
                values.put("SC_id", SC_id);


                db.insert("PRODUCT_TABLE", null, values);
            }

            // Client types go into CLIENT_TABLE under the lowercase ct_id and ct_name columns,
            // while the response names them CT_Id and CT_name.
            String clientTypeResult = clientTypeResultObject.toString();
            int clientTypeResultItemCount = clientTypeResultObject.getPropertyCount();
            for (int i = 0; i < clientTypeResultItemCount; i++) {
                SoapObject soapClientObj = (SoapObject) clientTypeResultObject.getProperty(i);
                String ctId = soapClientObj.getProperty("CT_Id").toString();
                String ctName = soapClientObj.getProperty("CT_name").toString();
                Log.e("aa", "id" + ctId+"ctName"+ctName);


                ContentValues values = new ContentValues();
                values.put("ct_id", ctId);
                values.put("ct_name", ctName);

                db.insert("CLIENT_TABLE", null, values);
            }


            // Client categories, each with an id, a name and a code, go into
            // CLIENT_CATEGORY_TABLE, which download() clears without counting its rows first.
            String clientCategoryResult = clientCatResultObject.toString();
            int clientCategoryResultItemCount = clientCatResultObject.getPropertyCount();
            for (int i = 0; i < clientCategoryResultItemCount; i++) {
                SoapObject soapClientObj = (SoapObject) clientCatResultObject.getProperty(i);
                String ccId = soapClientObj.getProperty("CC_Id").toString();
                String ccName = soapClientObj.getProperty("CC_Name").toString();
                String ccCode = soapClientObj.getProperty("CC_Code").toString();


                ContentValues values = new ContentValues();
                values.put("CC_Id", ccId);
                values.put("CC_Name", ccName);
                values.put("CC_Code", ccCode);

                db.insert("CLIENT_CATEGORY_TABLE", null, values);
            }

            String routeResult = routeResultObject.toString();
            Log.e("routeResult", routeResult);
            int routeResultItemCount = routeResultObject.getPropertyCount();
            // Each route row keeps its R_Id, its R_name and the district id Di_id, so routes can
            // be matched to DISTRICT_TABLE rows by that id.
            for (int i = 0; i < routeResultItemCount; i++) {
                SoapObject soapClientCatObj = (SoapObject) routeResultObject.getProperty(i);
                String DES_id = soapClientCatObj.getProperty("R_Id").toString();
                String DES_name = soapClientCatObj.getProperty("R_name").toString();
                String Dist_id = soapClientCatObj.getProperty("Di_id").toString();
                Log.e("R_Id", DES_id);
                ContentValues values = new ContentValues();
                values.put("R_Id", DES_id);
                values.put("R_name", DES_name);
                values.put("Di_id", Dist_id);
                db.insert("ROUTE_TABLE", null, values);
            }

            String paymentmodeResult = paymentmodeResultObject.toString();
            Log.e("paymentmodeResult", paymentmodeResult);
            int paymentmodeResultItemCount = paymentmodeResultObject.getPropertyCount();
            // Payment modes are plain id and name pairs.
            for (int i = 0; i < paymentmodeResultItemCount; i++) {
                SoapObject soapClientCatObj = (SoapObject) paymentmodeResultObject.getProperty(i);
                String DES_id = soapClientCatObj.getProperty("pm_id").toString();
                String DES_name = soapClientCatObj.getProperty("pm_name").toString();
                Log.e("pm_id", DES_id);
                ContentValues values = new ContentValues();
                values.put("pm_id", DES_id);
                values.put("pm_name", DES_name);
                db.insert("PAYMENT_MODE_TABLE", null, values);
            }

            String productcatResult = productcategoryResultObject.toString();
            Log.e("productcatResult", productcatResult);
            int productcatResultItemCount = productcategoryResultObject.getPropertyCount();
            // Product categories are written before their subcategories. Each subcategory row
            // below keeps its parent PC_id, and the product rows above point at subcategories
            // through SC_id.
            for (int i = 0; i < productcatResultItemCount; i++) {
                SoapObject soapClientCatObj = (SoapObject) productcategoryResultObject.getProperty(i);
                String PC_id = soapClientCatObj.getProperty("PC_id").toString();
                String PC_name = soapClientCatObj.getProperty("PC_name").toString();
                ContentValues values = new ContentValues();
                values.put("PC_id", PC_id);
                values.put("PC_name", PC_name);
                db.insert("PRODUCT_CAT_TABLE", null, values);
            }

            String productsubcatResult = productsubcategoryResultObject.toString();
            Log.d("productsubcatResult", "productsubcatResult" + productsubcatResult);
            int productsubcatResultItemCount = productsubcategoryResultObject.getPropertyCount();
            for (int i = 0; i < productsubcatResultItemCount; i++) {
                SoapObject soapClientCatObj = (SoapObject) productsubcategoryResultObject.getProperty(i);
                String SC_id = soapClientCatObj.getProperty("SC_id").toString();
                String PC_id = soapClientCatObj.getProperty("PC_id").toString();
                String SC_name = soapClientCatObj.getProperty("SC_name").toString();

                ContentValues values = new ContentValues();
                values.put("SC_id", SC_id);
                values.put("PC_id", PC_id);
                values.put("SC_name", SC_name);
                db.insert("PRODUCT_SUB_CAT_TABLE", null, values);
            }


            String productpriceResult = productpriceResultObject.toString();
            Log.e("productpriceResult", productpriceResult);
            int productpriceResultltItemCount = productpriceResultObject.getPropertyCount();
            // Price rows link a product to a level: the response's SE_id field is stored in the
            // pl_id column, together with rate, SH_id, discount and margin. Example: a row with
            // pr_id 7 and SE_id 2 is stored as pr_id 7, pl_id 2.
            for (int i = 0; i < productpriceResultltItemCount; i++) {
                SoapObject soapClientCatObj = (SoapObject) productpriceResultObject.getProperty(i);
                String pp_id = soapClientCatObj.getProperty("pp_id").toString();
                String pr_id = soapClientCatObj.getProperty("pr_id").toString();
                String pl_id = soapClientCatObj.getProperty("SE_id").toString();
                String pp_rate = soapClientCatObj.getProperty("pp_rate").toString();
                String SH_id = soapClientCatObj.getProperty("SH_id").toString();
                String pp_discount = soapClientCatObj.getProperty("pp_discount").toString();
                String pp_margin = soapClientCatObj.getProperty("pp_margin").toString();

                ContentValues values = new ContentValues();
                values.put("pp_id", pp_id);
                values.put("pr_id", pr_id);
                values.put("pl_id", pl_id);
                values.put("pp_rate", pp_rate);
                values.put("SH_id", SH_id);
                values.put("pp_discount", pp_discount);
                values.put("pp_margin", pp_margin);

                db.insert("PRODUCT_PRICE_TABLE", null, values);
            }

            // Closing db ends this run's handle. download() gets a fresh one from DBHelper before
            // the next run.
            db.close();


            // null tells onPostExecute that the download succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed for both outcomes, then a toast shows "Download Complete"
            // for a null result or the returned message otherwise.
            progress.dismiss();

            Toast.makeText(getApplicationContext(), result == null ? "Download Complete" : result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the calling thread. It opens db and database, empties each master-data table, then
     * starts DownloadNetwork to refill them. For each table it counts the rows and deletes only
     * when the count is non-zero. Example: a COUNTRY_TABLE with 12 rows logs 12 and is emptied,
     * while an empty table logs 0 and is left alone, so both cases end with an empty table.
     */
    private void download() {
        db = DBHelper.getWritableDatabase();
        database=DBHelperdd.getWritableDatabase();

        Cursor CountryCur = db.rawQuery("SELECT COUNT(*) FROM COUNTRY_TABLE", null);
        if (CountryCur != null){
            // COUNT(*) always yields exactly one row, so moveToFirst lands on it and getInt(0)
            // reads the count.
            CountryCur.moveToFirst();
            if (CountryCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
                db.delete("COUNTRY_TABLE", null, null);
            }
            CountryCur.close();
        }
        Cursor stateCur = db.rawQuery("SELECT COUNT(*) FROM STATE_TABLE", null);
        if (stateCur != null){
            stateCur.moveToFirst();
            if (stateCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
                db.delete("STATE_TABLE", null, null);
            }
            stateCur.close();
        }
        Cursor districtCur = db.rawQuery("SELECT COUNT(*) FROM DISTRICT_TABLE", null);
        if (districtCur != null){
            districtCur.moveToFirst();
            if (districtCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
                db.delete("DISTRICT_TABLE", null, null);
            }
            districtCur.close();
        }
        Cursor stockretCur = db.rawQuery("SELECT COUNT(*) FROM STOCKRETURN_TABLE", null);
        if (stockretCur != null){
            stockretCur.moveToFirst();
            if (stockretCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
                db.delete("STOCKRETURN_TABLE", null, null);
            }
            stockretCur.close();
        }
        Cursor ProductCur = db.rawQuery("SELECT COUNT(*) FROM PRODUCT_TABLE", null);
        if (ProductCur != null){
            ProductCur.moveToFirst();
            if (ProductCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
                db.delete("PRODUCT_TABLE", null, null);
            }
            ProductCur.close();
        }
        Cursor subprodimgCur = db.rawQuery("SELECT COUNT(*) FROM SUB_PRODUCT_IMAGE_TABLE", null);
        if (subprodimgCur != null){
            subprodimgCur.moveToFirst();
            if (subprodimgCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
                db.delete("SUB_PRODUCT_IMAGE_TABLE", null, null);
            }
            subprodimgCur.close();
        }

        Cursor ClientCur = db.rawQuery("SELECT COUNT(*) FROM CLIENT_TABLE", null);
        if (ClientCur != null){
            ClientCur.moveToFirst();
            if (ClientCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
                db.delete("CLIENT_TABLE", null, null);
            }
            ClientCur.close();
        }
        // The client subtype table is emptied here, and CLIENT_CATEGORY_TABLE is deleted right
        // after it without a count check.
        Cursor ClientCatCur = db.rawQuery("SELECT COUNT(*) FROM CLIENT_SUBTYPE_TABLE", null);
        if (ClientCatCur != null){
            ClientCatCur.moveToFirst();
            if (ClientCatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
                db.delete("CLIENT_SUBTYPE_TABLE", null, null);
            }
            ClientCatCur.close();
        }
        db.delete("CLIENT_CATEGORY_TABLE", null, null);
        Cursor routeCur = db.rawQuery("SELECT COUNT(*) FROM ROUTE_TABLE", null);
        if (routeCur != null){
            routeCur.moveToFirst();
            if (routeCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + routeCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + routeCur.getInt(0));
                db.delete("ROUTE_TABLE", null, null);
            }
            routeCur.close();
        }
        Cursor paymentmodeCur = db.rawQuery("SELECT COUNT(*) FROM PAYMENT_MODE_TABLE", null);
        if (paymentmodeCur != null){
            paymentmodeCur.moveToFirst();
            if (paymentmodeCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
                db.delete("PAYMENT_MODE_TABLE", null, null);
            }
            paymentmodeCur.close();
        }
        Cursor prodcatCur = db.rawQuery("SELECT COUNT(*) FROM PRODUCT_CAT_TABLE", null);
        if (prodcatCur != null){
            prodcatCur.moveToFirst();
            if (prodcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
                db.delete("PRODUCT_CAT_TABLE", null, null);
            }
            prodcatCur.close();
        }
        Cursor productsubcatCur = db.rawQuery("SELECT COUNT(*) FROM PRODUCT_SUB_CAT_TABLE", null);
        if (productsubcatCur != null){
            productsubcatCur.moveToFirst();
            if (productsubcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
                db.delete("PRODUCT_SUB_CAT_TABLE", null, null);
            }
            productsubcatCur.close();
        }

        // UNIT_TYPE_TABLE and PRODUCT_PRICE_TABLE are emptied without logging their non-zero
        // counts.
        Cursor help_Cur1 = db.rawQuery("SELECT COUNT(*) FROM UNIT_TYPE_TABLE", null);
        if (help_Cur1 != null){
            help_Cur1.moveToFirst();
            if (help_Cur1.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur1.getInt(0));
            } else {
                db.delete("UNIT_TYPE_TABLE", null, null);
            }
            help_Cur1.close();
        }

        Cursor help_Cur2 = db.rawQuery("SELECT COUNT(*) FROM PRODUCT_PRICE_TABLE", null);
        if (help_Cur2 != null){
            help_Cur2.moveToFirst();
            if (help_Cur2.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur2.getInt(0));
            } else {
                db.delete("PRODUCT_PRICE_TABLE", null, null);
            }
            help_Cur2.close();
        }

        //EXPENSE MANAGER TABLE
        Cursor CM_expense = db.rawQuery("SELECT COUNT(*) FROM EXPENSE_MANAGER_TABLE", null);
        // The expense manager table is cleared as well. DownloadNetwork inserts no rows into it or
        // into UNIT_TYPE_TABLE.
        if (CM_expense != null){
            CM_expense.moveToFirst();
            if (CM_expense.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CM_expense.getInt(0));
            } else {
                Log.e("EXPENSE_MANAGER_TABLE", "" + CM_expense.getInt(0));
                db.delete("EXPENSE_MANAGER_TABLE", null, null);
            }
            CM_expense.close();
        }

        // The task starts only after every table is cleared. It has to start after db is opened
        // here, since it writes through db and closes it at the end.
        new DownloadNetwork().execute();
    }

    /**
     * Cancels a still-running server-registration task with interruption, then unregisters the
     * receiver and releases GCMRegistrar's resources. unregisterReceiver throws
     * IllegalArgumentException when the receiver was never registered, as happens when onCreate
     * found no connection; the catch logs that and still lets super.onDestroy run.
     */
    @Override
    protected void onDestroy() {
        // Cancel AsyncTask
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        try {
            // Unregister Broadcast Receiver
            unregisterReceiver(mHandleMessageReceiver);
            // Clear internal resources.
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
            Log.e("UnRegisterReceiverError", "> " + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Fetches the user's clients through WebService.connect and inserts each one into
     * ADD_CLIENT_BASIC_INFO_TABLE through db1, tagged insert_type 2. Rows with any other
     * insert_type are not touched by this task.
     */
    public class ClientDownload extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            // The earlier downloaded rows are deleted on the UI thread before the network call, so
            // a fetch that fails after this point leaves no downloaded clients in the table.
            db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");
        }

        @Override
        protected String doInBackground(String... params) {


            // The user id is read from preferences on each run and sent as the uid parameter of
            // getClientDetails.
            String v_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
            Log.i("ddddd././,,", v_id);

            String date = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("dat", "2014-01-12");


            Map<String, String> input = new LinkedHashMap<String, String>();
            input.put("uid", v_id);
            SoapObject getClientResultObject = WebService.connect("getClientDetails",input);

            // The whole loop sits in one try block. A null response makes getPropertyCount throw,
            // which is caught and printed; an exception partway through keeps the rows already
            // inserted and skips the rest.
            try {

                int productResultItemCount = getClientResultObject.getPropertyCount();
                for (int i = 0; i < productResultItemCount; i++) {

                   SoapObject getclientResObj = (SoapObject) getClientResultObject.getProperty(i);

                            String SH_id = getclientResObj.getProperty("SH_id").toString();
                            String SH_Name = getclientResObj.getProperty("SH_Name").toString();

                    String SH_Owner;
                    /*Check un-availability of owner name*/
                    if(getclientResObj.getProperty("SH_Owner").toString().equals("anyType{}"))
                    {
                        SH_Owner = "N/A";
                    }
                    else {
                        SH_Owner = getclientResObj.getProperty("SH_Owner").toString();
                    }
                    String SH_Address = getclientResObj.getProperty("SH_Address").toString();
                    String C_name = getclientResObj.getProperty("C_name").toString();
                    String Di_id = getclientResObj.getProperty("Di_id").toString();
                    String SH_pin = getclientResObj.getProperty("SH_pin").toString();
                    String SH_Phone = getclientResObj.getProperty("SH_Phone").toString();
                    String SH_Addedby = getclientResObj.getProperty("SH_Addedby").toString();
                    String SH_Mobile = getclientResObj.getProperty("SH_Mobile").toString();
                    String SH_Email = getclientResObj.getProperty("SH_Email").toString();
                    String SH_Website = getclientResObj.getProperty("SH_Website").toString();
                    String SH_GpsN = getclientResObj.getProperty("SH_GpsN").toString();
                    String SH_GpsE =getclientResObj.getProperty("SH_GpsE").toString();
                    String SH_Qrcode = getclientResObj.getProperty("SH_Qrcode").toString();
                    String SH_TinNo =getclientResObj.getProperty("SH_TinNo").toString();
                    String SH_TanNo = getclientResObj.getProperty("SH_TanNo").toString();
                    String SH_PanNo = getclientResObj.getProperty("SH_PanNo").toString();

                    String SH_CstNo =getclientResObj.getProperty("SH_CstNo").toString();
                    String Sh_EccNo =getclientResObj.getProperty("Sh_EccNo").toString();
                    String SH_Isinterstate = getclientResObj.getProperty("SH_Isinterstate").toString();
                    String SH_AccNo =getclientResObj.getProperty("SH_AccNo").toString();
                    String SH_BankName = getclientResObj.getProperty("SH_BankName").toString();
                    String SH_Branch = getclientResObj.getProperty("SH_Branch").toString();
                    String SH_Ifsc = getclientResObj.getProperty("SH_Ifsc").toString();
                    String CT_id = getclientResObj.getProperty("CT_id").toString();
                    String CC_Id = getclientResObj.getProperty("CC_Id").toString();
                    String SH_distributer = getclientResObj.getProperty("SH_distributer").toString();
                    String SH_CreditLimit = getclientResObj.getProperty("SH_CreditLimit").toString();
                    String SH_creditPeriod = getclientResObj.getProperty("SH_creditPeriod").toString();
                    String pat_cheque_period =getclientResObj.getProperty("pat_cheque_period").toString();
                    String pat_cheque_date = getclientResObj.getProperty("pat_cheque_date").toString();
                    String pat_cheque_days =getclientResObj.getProperty("pat_cheque_days").toString();
                    String SH_Sugestedby = getclientResObj.getProperty("SH_Sugestedby").toString();
                    String R_id = getclientResObj.getProperty("R_id").toString();
                    String pm_id =getclientResObj.getProperty("pm_id").toString();
                    String SH_isdistributer =getclientResObj.getProperty("SH_isdistributer").toString();



                    ContentValues values = new ContentValues();
                    // add_edit is fixed at 1 and state_id at "1" for every downloaded client,
                    // whatever the response holds for them.
                    values.put("add_edit", 1);
                    values.put("client_id", SH_id);
                    values.put("party_name", SH_Name);
                    values.put("owner_name", SH_Owner);
                    values.put("address", SH_Address);
                    values.put("city", C_name);
                    values.put("state_id", "1");
                    values.put("district_id", Di_id);
                    values.put("pincode", SH_pin);
                    values.put("phone_number", SH_Phone);
                    values.put("addedby", SH_Addedby);
                    values.put("owner_mobile", SH_Mobile);
                    values.put("email", SH_Email);
                    values.put("website", SH_Website);
                    values.put("gpsn", SH_GpsN);
                    values.put("gpse", SH_GpsE);
                    values.put("SH_Qrcode", SH_Qrcode);
                    values.put("tin_no", SH_TinNo);
                    values.put("tan_no", SH_TanNo);
                    values.put("pan_no", SH_PanNo);
                    values.put("cst_no", SH_CstNo);
                    values.put("ecc_no", Sh_EccNo);
                    values.put("is_interstate", SH_Isinterstate);
                    values.put("account_no", SH_AccNo);
                    values.put("bank_name", SH_BankName);
                    values.put("branch_name", SH_Branch);
                    values.put("ifsc_code", SH_Ifsc);
                    values.put("CT_id", CT_id);
                    values.put("CC_id", CC_Id);
                    values.put("distributer", SH_distributer);
                    values.put("credit_limit", SH_CreditLimit);
                    values.put("credit_period", SH_creditPeriod);
                    values.put("cheque_period", pat_cheque_period);
                    values.put("cheque_date", pat_cheque_date);
                    values.put("cheque_days", pat_cheque_days);
                    values.put("SH_Sugestedby", SH_Sugestedby);
                    values.put("rid", R_id);
                    values.put("pm_id", pm_id);
                    values.put("isdistributer", SH_isdistributer);
                    Log.d("","getClientResultObject===== "+getClientResultObject.toString());
                    // insert_type "2" is the same tag that onPreExecute deletes by, so each run
                    // first clears the rows written by the previous one.
                    values.put("insert_type", "2");
                    db1.insert("ADD_CLIENT_BASIC_INFO_TABLE", null, values);

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // The result is always null, and onPostExecute only dismisses the dialog, so the user
            // sees no message on success or on failure.
            return null;
        }


        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);


            progress.dismiss();

        }
    }
    /**
     * Writes each fetched client map as one row of ADD_CLIENT_BASIC_INFO_TABLE through db1, with
     * the same column mapping and the same fixed add_edit, state_id and insert_type values as
     * ClientDownload. It runs on the UI thread from clientdown.onPostExecute. Every map has to
     * hold all the keys read below: a missing key returns null and toString then throws, so later
     * rows are not written while earlier ones stay. Example: a list of three complete maps gives
     * three inserts.
     */
    private void populatedatabase(ArrayList<HashMap<String, Object>> list1) {


        // One ContentValues object is reused across rows. Every key is put again on each pass, so
        // nothing from the previous client remains in it.
        ContentValues values = new ContentValues();

        for (int i = 0; i < list1.size(); i++) {

            values.put("add_edit", 1);
            values.put("client_id", list1.get(i).get("SH_id").toString());
            values.put("party_name", list1.get(i).get("SH_Name").toString());
            values.put("owner_name", list1.get(i).get("SH_Owner").toString());
            values.put("address", list1.get(i).get("SH_Address").toString());
            values.put("city", list1.get(i).get("C_name").toString());
            values.put("state_id", "1");
            values.put("district_id", list1.get(i).get("Di_id").toString());
            values.put("pincode", list1.get(i).get("SH_pin").toString());
            values.put("phone_number", list1.get(i).get("SH_Phone").toString());
            values.put("addedby", list1.get(i).get("SH_Addedby").toString());
            values.put("owner_mobile", list1.get(i).get("SH_Mobile").toString());
            values.put("email", list1.get(i).get("SH_Email").toString());
            values.put("website", list1.get(i).get("SH_Website").toString());
            values.put("gpsn", list1.get(i).get("SH_GpsN").toString());
            values.put("gpse", list1.get(i).get("SH_GpsE").toString());
            values.put("SH_Qrcode", list1.get(i).get("SH_Qrcode").toString());
            values.put("tin_no", list1.get(i).get("SH_TinNo").toString());
            values.put("tan_no", list1.get(i).get("SH_TanNo").toString());
            values.put("pan_no", list1.get(i).get("SH_PanNo").toString());
            values.put("cst_no", list1.get(i).get("SH_CstNo").toString());
            values.put("ecc_no", list1.get(i).get("Sh_EccNo").toString());
            values.put("is_interstate", list1.get(i).get("SH_Isinterstate").toString());
            values.put("account_no", list1.get(i).get("SH_AccNo").toString());
            values.put("bank_name", list1.get(i).get("SH_BankName").toString());
            values.put("branch_name", list1.get(i).get("SH_Branch").toString());
            values.put("ifsc_code", list1.get(i).get("SH_Ifsc").toString());
            values.put("CT_id", list1.get(i).get("CT_id").toString());
            values.put("CC_id", list1.get(i).get("CC_Id").toString());
            values.put("distributer", list1.get(i).get("SH_distributer").toString());
            values.put("credit_limit", list1.get(i).get("SH_CreditLimit").toString());
            values.put("credit_period", list1.get(i).get("SH_creditPeriod").toString());
            values.put("cheque_period", list1.get(i).get("pat_cheque_period").toString());
            values.put("cheque_date", list1.get(i).get("pat_cheque_date").toString());
            values.put("cheque_days", list1.get(i).get("pat_cheque_days").toString());
            values.put("SH_Sugestedby", list1.get(i).get("SH_Sugestedby").toString());
            values.put("rid", list1.get(i).get("R_id").toString());
            values.put("pm_id", list1.get(i).get("pm_id").toString());
            values.put("isdistributer", list1.get(i).get("SH_isdistributer").toString());
            values.put("insert_type", "2");

            db1.insert("ADD_CLIENT_BASIC_INFO_TABLE", null, values);
        }
    }

    /**
     * Fetches the client list with WebService.getClientDetailz off the UI thread and hands it to
     * populatedatabase on the UI thread. Unlike ClientDownload, it deletes the old downloaded rows
     * only after the fetch returns, not before it starts.
     */
    public class clientdown extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(Void... arg0) {
            // array_list starts as an empty list and is then replaced by the fetched list, or by
            // null when the call throws.
            array_list = new ArrayList<>();

            // The user id from preferences is the only argument passed to getClientDetailz.
            String v_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
            try {

                // If the call throws, array_list is set to null, so onPostExecute shows the
                // "Try again!" toast, as it does when getClientDetailz itself returns null.
                array_list = new WebService(DistributorStockistActivity.this).getClientDetailz(v_id);
            } catch (Exception e) {
                array_list = null;
            }

            return array_list;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {

            super.onPostExecute(result);

            // The dialog is dismissed before the delete and the inserts, which then run on the UI
            // thread.
            progress.dismiss();

            // A null result is treated as a failed download and leaves the earlier downloaded
            // clients in place. An empty list passes this check and simply adds no rows.
            if (result != null) {
                // Only rows tagged insert_type 2 are removed, and populatedatabase writes that same
                // tag again, so repeated downloads replace earlier downloaded clients instead of
                // piling up copies.
                db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");

                populatedatabase(result);

            } else {
                Toast.makeText(DistributorStockistActivity.this, "Try again!", Toast.LENGTH_LONG).show();

            }

        }

    }


}
