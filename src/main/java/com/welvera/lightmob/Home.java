/*
 * Serves as a menu screen: it reads account and user values from shared preferences, opens the
 * local SQLite databases and wires each button to start another screen and finish itself. onCreate
 * registers the device with GCM when a network is connected. The options menu logs out, refreshes
 * clients and products, or uploads pending local data. Each kind of pending data (orders for
 * existing clients, new clients with orders, new clients without orders, expenses) has its own
 * AsyncTask: it reads rows from SQLite, gathers them into static lists on AddNewClientStat and
 * calls a SOAP upload, then clears those lists and deletes the sent rows when the reply is "1".
 * The tasks share the activity's database fields, so onCreate opens data1 to data5 and the menu
 * opens db1 and datahelper1 just before starting the tasks that use them; download() empties the
 * master tables and then runs DownloadNetwork to fill them again.
 */
package com.welvera.lightmob;

import android.app.ActivityManager;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvera.data.Gcm.ServerUtilities;
import com.welvera.lightmob.Tracker.GPSTracker;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.Product_fetch_ids;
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
import com.welvera.lightmob.utils.Webservice;
import com.welvera.lightmob.utils.WebserviceCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import rkr.welvera.pavizham.model.WebService;

/**
 * State lives in package-private fields that the inner AsyncTask classes read and write directly,
 * also from doInBackground on worker threads. AsyncTask.execute uses one serial executor on
 * current Android releases, so tasks started from here run one after another rather than at the
 * same time.
 */
public class Home extends AppCompatActivity {
    // Strings Initializations
    TextView user;
    /**
     * ac_id and AC_id both hold the "AC_id" preference: ac_id picks the exit dialog and goes into
     * the web-service calls, while AC_id is stamped on each uploaded order and client. ord_id,
     * ord_id1 and sh_id are overwritten for each row the upload tasks read, imeno is sent in the
     * tracker lookup in AsyLogin, and userid holds that lookup's reply.
     */
    String imei, ac_id, u_id, uname, server_date, ord_id, AC_id, ord_id1,
            sh_id, knoxid, imeno = "", userid = "";

    Boolean isTrackingRunning;
    TelephonyManager telephonyManager;

    // Database Initializations
    SQLiteDatabase db, db1, db2, db3, db4, db5, db6, db7, db8, db9, db10, db11,
            db12, db13, db14, db15, data1, data2,
            data3,data4,data5,database,datahelper1;

    RKRPavizhamSQLiteHelper dbtemp;

    /**
     * Built afresh by the upload menu just before clientrunner starts; its writable database goes
     * into datahelper1, which that task reads from and deletes through.
     */
    DatabaseHelperAddClient datahelper;

    // ProgressDialog
    ProgressDialog progress, pg;

    /**
     * Kept so onDestroy can cancel a server registration that is still running; onPostExecute sets
     * it back to null when the task ends.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;

     /**
      * Filled by client_refresh from the local database on the UI thread, then read by
      * client_refresh_buttonTask in the background and sent with the refresh request.
      */
     List<Route_fetch_ids> route_ids = new ArrayList<Route_fetch_ids>();

    /**
     * Filled by product_refresh from the local database before product_refresh_buttonTask sends it
     * with the refresh request.
     */
    List<Product_fetch_ids> product_ids_list = new ArrayList<Product_fetch_ids>();

    /**
     * SQLiteOpenHelper hands back its cached connection while that connection stays open, so
     * data1, data3, data4 and data5, all opened from this helper in onCreate, refer to one
     * database object; bgrunner uses all four.
     */
    RKRPavizhamSQLiteHelper rkrHelper;
    /**
     * Opens the add-client database; bgrunner reads ADD_CLIENT_BASIC_INFO_TABLE rows through its
     * connection in data2 and deletes them there after a successful upload.
     */
    DatabaseHelperAddClient addclientHelper_Retrieve1;

    //GCM broadcast receiver
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "message" extra of a broadcast on one of the actions registered in
            // onCreate or gcm.
            String newMessage = intent.getExtras().getString("message");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // These five buttons are found here and the rest in initComponents; setListeners attaches
        // to buttons from both places, so it has to run after both.
        punchin_btn = (Button) findViewById(R.id.attendance);
        vieworder = (Button) findViewById(R.id.vieworder);
        expensemanager = (Button) findViewById(R.id.expensemanager);
        settings_btn = (Button) findViewById(R.id.settings_btn);
        viewadvertisement_btn = (Button) findViewById(R.id.viewadvertisement_btn);

        // getDeviceId needs the phone-state permission; without it the call throws a
        // SecurityException and onCreate stops here.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        LocationManager systemService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Login_prefs is a different preference file from com.welvera.pavizham. It holds the tracker
        // userid, knoxid and islogin written by AsyLogin, while the account and session values
        // below come from com.welvera.pavizham.
        prefs = getSharedPreferences("Login_prefs",MODE_PRIVATE);
        // The device id is read three times, into imeno, the static CommonUtilities.TELEPHONE_ID
        // and imei; AsyLogin appends the imeno copy to its request.
        imeno=telephonyManager.getDeviceId();
        CommonUtilities.TELEPHONE_ID = telephonyManager.getDeviceId();
        imei=telephonyManager.getDeviceId();
        // pd is the dialog AsyLogin shows and dismisses, so it has to exist before that task runs.
        pd = new ProgressDialog(this);

        // With the default "0", exitByBackKey matches none of its cases, so Back shows no dialog
        // and, because onKeyDown still returns true, does nothing at all. AC_id reads the same key
        // just below, so after onCreate the two fields hold the same value.
        ac_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("AC_id", "0");
        // u_id is the "uid" preference, defaulting to "0"; it is passed to
        // ServerUtilities.register and to the district and client refresh calls.
        u_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("AC_id", "0");
        // uname has to be read before initComponents, which shows it after a leading space in
        // tvuser; with no stored name the label reads " 0".
        uname = getSharedPreferences("com.welvera.pavizham",
                Context.MODE_PRIVATE).getString("username", "0");
        rkrHelper = new RKRPavizhamSQLiteHelper(this);
        data1 = rkrHelper.getWritableDatabase();
        data3 = rkrHelper.getWritableDatabase();
        data4 = rkrHelper.getWritableDatabase();
        data5 = rkrHelper.getWritableDatabase();

        addclientHelper_Retrieve1 = new DatabaseHelperAddClient(this);
        data2 = addclientHelper_Retrieve1.getWritableDatabase();

        // initComponents must come before setListeners: it finds add_client_btn, order_btn and the
        // other buttons the listeners attach to, and it builds f and DBHelper, which later actions
        // read.
        initComponents();
        setListeners();


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setIcon(R.drawable.kitex);
        getSupportActionBar().setIcon(R.drawable.kitex);

        // When no network is connected, no receiver is registered; onDestroy's unregisterReceiver
        // then throws and its catch logs the error.
        if (hasConnection()) {
            // checkDevice and checkManifest throw when the device or the manifest does not meet
            // GCM's needs, before the receiver below is registered.
            GCMRegistrar.checkDevice(this);


            GCMRegistrar.checkManifest(this);

            // Registered only on this connected path; onDestroy unregisters it.
            registerReceiver(mHandleMessageReceiver, new IntentFilter(
                    "com.welvera.kitex.DISPLAY_MESSAGE"));

            // An empty id means this app has no GCM registration yet; a stored id leads to the
            // app-server registration below unless GCMRegistrar already marks the device as
            // registered there.
            final String regId = GCMRegistrar.getRegistrationId(this);
            Log.d("regid", regId);
            if (regId.equals("")) {
                // register only starts GCM registration and returns; the sender id names who may
                // message this device, and the registration id is delivered later, not returned
                // here, so this path sends nothing to the app server.
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
            } else {
                // Device is already registered on GCM; register it on the app
                // server as well, off the UI thread. The task is cancelled in onDestroy().
                if (GCMRegistrar.isRegisteredOnServer(this)) {
                } else {

                    // The task is an anonymous inner class, so the activity is captured in a final
                    // local to hand to ServerUtilities.register on the worker thread.
                    final Context context = this;
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {

                            // Register on our server
                            ServerUtilities.register(context, regId, u_id);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Clearing the field lets onDestroy skip the cancel once the task has
                            // finished.
                            mRegisterTask = null;
                        }

                    };
                    // execute AsyncTask
                    mRegisterTask.execute(null, null, null);

                }
            }
        } else {
            // Shown instead of any GCM setup; registration is not tried again until the activity
            // is created again.
            Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Back is always reported as handled, even when exitByBackKey shows no dialog, so the system
     * never closes the screen on Back by itself; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bResult = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            bResult = true;
        } else {
            bResult = super.onKeyDown(keyCode, event);
        }
        return bResult;
    }

    /**
     * Shows a non-cancellable Yes/No dialog whose icon depends on ac_id being "1", "2" or "3"; Yes
     * finishes the activity. Any other ac_id, including the default "0", shows nothing.
     */
    protected void exitByBackKey() {
        if (ac_id.equals("1")) {
            // setCancelable(false) blocks Back and outside taps, so the dialog closes only through
            // one of its two buttons.
            AlertDialog alertbox = new AlertDialog.Builder(Home.this)
                    .setTitle("Acme Sales")
                    .setIcon( R.drawable.kitex)
                    .setCancelable(false)
                    .setMessage("Are you sure, you want to Exit?")

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }

                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {

                        // The empty listener is enough to close the dialog, because AlertDialog
                        // dismisses itself after a button callback returns.
                        public void onClick(DialogInterface arg0, int arg1) {


                        }
                    }).show();
        } else if (ac_id.equals("2")) {
            // Same dialog as the "1" case with a different icon; a new account id needs its own
            // branch here or Back does nothing for it.
            AlertDialog alertbox = new AlertDialog.Builder(Home.this)
                    .setTitle("Acme Sales").setIcon( R.drawable.saras)
                    .setCancelable(false).setMessage("Are you sure, you want to Exit?")

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }

                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {


                        }
                    }).show();
        } else if (ac_id.equals("3")) {
            // Third account id; only the icon differs from the other two cases.
            AlertDialog alertbox = new AlertDialog.Builder(Home.this)
                    .setTitle("Acme Sales").setIcon( R.drawable.anna)
                    .setCancelable(false).setMessage("Are you sure, you want to Exit?")

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                        // do something when the button is clicked

                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }

                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).show();
        }

    }


    /**
     * Alternative GCM setup that checks connectivity through the WebService helper, listens on a
     * second action and registers under a second sender id. It also stores the device id in the
     * static AddNewClientStat.TELEPHONE_ID and logs it.
     */
    private void gcm() {
        // permitAll removes StrictMode checks for the calling thread, here the UI thread, so
        // network or disk work there no longer throws NetworkOnMainThreadException; the policy
        // stays in force after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()

                .permitAll().build();

        StrictMode.setThreadPolicy(policy);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        AddNewClientStat.TELEPHONE_ID = telephonyManager.getDeviceId();

        Log.d("imei", "" + AddNewClientStat.TELEPHONE_ID);
        WebService ws = new WebService(getApplicationContext());

        if (ws.isConnectedToInternet()) {
            /**** GCM *****/

            GCMRegistrar.checkDevice(this);


            GCMRegistrar.checkManifest(this);

            // The same receiver object is registered here under a second action.
            registerReceiver(mHandleMessageReceiver, new IntentFilter("com.welvera.data.Gcm.DISPLAY_MESSAGE"));
            final String regId = GCMRegistrar.getRegistrationId(this);
            // An empty id starts GCM registration and returns; the registration id arrives later,
            // outside this method.
            if (regId.equals("")) {
                GCMRegistrar.register(this, "YOUR_SECOND_GCM_SENDER_ID");
            } else {
                if (GCMRegistrar.isRegisteredOnServer(this)) {

                } else {
                    // This task's doInBackground returns at once; its only effect is clearing
                    // mRegisterTask in onPostExecute, so onDestroy has nothing to cancel.
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            mRegisterTask = null;
                        }

                    };

                    // execute AsyncTask
                    mRegisterTask.execute(null, null, null);
                }
            }
        } else {
            // Internet Connection is not present

            Toast.makeText(getApplicationContext(),
                    "Please check your internet Connection", Toast.LENGTH_LONG)
                    .show();
            // stop executing code by return
            return;
        }
    }

    /**** Initializing Components ****/
    RKRPavizhamSQLiteHelper rkr;
    /**
     * Buttons are looked up in onCreate and initComponents and given listeners in setListeners;
     * any button setListeners touches must be found first, or setOnClickListener throws a
     * NullPointerException.
     */
    Button livestock_btn,track_btn,target,everydayleave_ent,everyday_update_btn,order_btn,helpact_btn,add_client_btn,edit_client_btn,customer_outstanding_btn
            ,punchin_btn,vieworder,punchin_btnin,expense_manger,product_btn,feedback_btn,client_download_btn,expensemanager,feed_back_btn,viewadvertisement_btn,settings_btn;
    protected LocationManager locationManager;

    /**
     * SOAP request objects built once in initComponents, each naming a namespace and a server
     * method, and sent by DownloadNetwork and HelpDownload through SoapNetwork.
     */
    SoapObject countryRequest = null;
    SoapObject stateRequest = null;
    SoapObject districtRequest = null;
    SoapObject stockReturnRequest = null;
    SoapObject DistributerRequest = null;
    SoapObject MaxCreditPeriodRequest = null;
    SoapObject customerOutstandingRequest = null;
    SoapObject productGetRequest = null;
    SoapObject clientTypeRequest = null;
    SoapObject clientSubTypeRequest = null;
    SoapObject routeRequest = null;
    SoapObject helpRequest = null;
    SoapObject paymentmodeRequest = null;

    SoapObject pricelevelRequest = null;
    SoapObject productcategoryRequest = null;
    SoapObject productsubcategoryRequest = null;
    SoapObject productsizeRequest = null;
    SoapObject unitRequest = null;
    SoapObject productpriceRequest = null;
    SoapObject expensemanagerRequest = null;
    SoapObject getClientDetailsRequest = null;
    /**
     * expenserunner declares no dialog of its own and uses this field; the other upload tasks keep
     * a private pDialog that hides it.
     */
    private ProgressDialog pDialog;
    /**
     * Set by deleteImagesFromSdcard to the files of the Pictures/1 folder and kept between calls.
     */
    File[] listFile;

    /******
     * method need to be called whenever you want to get reference to the
     * widgets
     ******/
    private void initComponents() {
        // Finds the buttons not found in onCreate, fills the user label, and builds the SOAP
        // requests and database helpers that the download and upload code reads later.
        add_client_btn = (Button) findViewById(R.id.add_client_btn);
        edit_client_btn = (Button) findViewById(R.id.edit_client_btn);
        user=(TextView)findViewById(R.id.tvuser);
        // uname was read in onCreate before this call; the leading space is part of the shown
        // text.
        user.setText(" "+uname);
        livestock_btn=(Button)findViewById(R.id.livestock_btn);
        customer_outstanding_btn=(Button)findViewById(R.id.customer_outstanding_btn);

        product_btn=(Button)findViewById(R.id.product_btn);
        helpact_btn=(Button)findViewById(R.id.helpact_btn);
        track_btn=(Button)findViewById(R.id.track_btn);

        everydayleave_ent=(Button) findViewById(R.id.everydayleave_ent);
        everyday_update_btn=(Button) findViewById(R.id.everyday_update_btn);
        order_btn=(Button) findViewById(R.id.order_button);
        // Each request carries the method name as its SOAP operation; DownloadNetwork passes the
        // same name again to getSoapResponse, so renaming a method means changing both places.
        countryRequest = new SoapObject(
                "http://tempuri.org/", "GetCountry");
        stateRequest = new SoapObject("http://tempuri.org/",
                "GetState");
        districtRequest = new SoapObject(
                "http://tempuri.org/", "GetDistrict");

        stockReturnRequest = new SoapObject(
                "http://tempuri.org/", "get_StockReturnType");

        MaxCreditPeriodRequest = new SoapObject(
                "http://tempuri.org/", "Get_Max_Credit_Period");
        customerOutstandingRequest = new SoapObject(
                "http://tempuri.org/", "get_customer_outstanding");

        helpRequest = new SoapObject(
                "http://tempuri.org/", "Gethelp");

        expensemanagerRequest=new SoapObject(

                "http://tempuri.org/", "expense_head");
        productGetRequest = new SoapObject(
                "http://tempuri.org/", "Get_Products");
        clientTypeRequest = new SoapObject(
                "http://tempuri.org/", "Get_Clienttype");
        clientSubTypeRequest = new SoapObject(
                "http://tempuri.org/", "GetClientSubType");
        routeRequest = new SoapObject(
                "http://tempuri.org/", "Get_Route");
        paymentmodeRequest = new SoapObject(

                "http://tempuri.org/", "Getpaymentmode");

        productcategoryRequest = new SoapObject(

                "http://tempuri.org/", "get_productcat");

        productsubcategoryRequest = new SoapObject(

                "http://tempuri.org/", "get_product_sub_cat");
        productpriceRequest = new SoapObject(
                "http://tempuri.org/", "Get_ProductPrice");



        // f is created here and nowhere else, so deleteImagesFromSdcard must not run before
        // initComponents; later calls keep adding to this same list.
        f = new ArrayList<String>();
        getClientDetailsRequest = new SoapObject(
                "http://tempuri.org/", "getClientDetails");


        // DBHelper is the helper download() opens its connections from, and the upload menu
        // replaces it before starting Labour_u; DBHelperdd is a second helper built on the
        // application context that gives download() its database field.
        DBHelper = new RKRPavizhamSQLiteHelper(this);



        DBHelperdd =  new RKRPavizhamSQLiteHelper(getApplicationContext());

    }

    /**** Setting Listeners ****/
    private void setListeners() {
        // Each listener starts one screen and then calls finish(), which removes Home from the
        // back stack, so Back from the new screen does not return to this instance.
        order_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,OrderRouteClients.class));
                finish();
            }
        });
        product_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,CategoryFragmentpro.class));
                finish();
            }
        });
        viewadvertisement_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,AdvertiseActivity.class));
                finish();
            }
        });
        helpact_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,HelpActivity.class));
                finish();
            }
        });
        track_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,ShowTracking.class));
                finish();
            }
        });

        everydayleave_ent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,Leave_Appoinment.class));
                finish();
            }
        });
        vieworder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this,ViewOrderActivity.class));
                finish();
            }
        });

        punchin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,AttendanceActivity.class));
                finish();
            }
        });

        expensemanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent expense_i = new Intent(Home.this, ExpenseListing.class);
                startActivity(expense_i);
                finish();
            }
        });
        settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settings = new Intent(Home.this,SettingsActivity.class);
                startActivity(settings);
                finish();
            }
        });

        edit_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showclient and from_tab are static flags read by other screens. from_tab false
                // marks the edit path for the client list and form.
                AddNewClientStat.showclient =true;
                // Edit and add both open SelectEditClient; they differ in the showclient and
                // from_tab values set before the start, and the add path also clears the form
                // data.
                Intent i = new Intent(Home.this,SelectEditClient.class);
                AddNewClientStat.from_tab = false;
                startActivity(i);
                finish();

            }
        });
        livestock_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Home.this,LiveStockActivity.class);
                // from_tab is read by the client screens; the upload menu sets it again before
                // clientrunner starts.
                AddNewClientStat.from_tab = false;

                startActivity(i);
                finish();
            }
        });
        customer_outstanding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Home.this,CustomerOutstanding.class);
                AddNewClientStat.from_tab = false;
                startActivity(i);
                finish();
            }
        });
        everyday_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this,Reports.class));
                finish();
            }
        });
        // The add path resets every form list in AddNewClientStat to a fresh empty list and help
        // to an empty string, so the new-client form starts blank. New lists replace the old ones
        // rather than clearing them, so any object still holding an old list keeps its contents.
        add_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewClientStat.showclient = false;
                AddNewClientStat.basic_info1_arr_stat = new ArrayList<>();
                AddNewClientStat.basic_info2_arr_stat = new ArrayList<>();
                AddNewClientStat.accounts_arr_stat = new ArrayList<>();
                AddNewClientStat.purchase_arr_stat = new ArrayList<>();
                AddNewClientStat.delivery_detais_arr_stat = new ArrayList<>();
                AddNewClientStat.approved_details_arr_stat = new ArrayList<>();
                AddNewClientStat.payment_terms_arr_stat = new ArrayList<>();
                AddNewClientStat.hr_details_arr_stat = new ArrayList<>();
                AddNewClientStat.product_add_arr_stat = new ArrayList<>();
                AddNewClientStat.competitor_add_arr_stat = new ArrayList<>();
                AddNewClientStat.party_details1_arr_stat = new ArrayList<>();
                AddNewClientStat.country_state_arr_stat = new ArrayList<>();
                AddNewClientStat.area_of_operation_arr_stat = new ArrayList<>();
                AddNewClientStat.shop_godown_arr_stat = new ArrayList<>();
                AddNewClientStat.vehicle_shop_arr_stat = new ArrayList<>();
                AddNewClientStat.sales_and_support_arr_stat1 = new ArrayList<>();
                AddNewClientStat.promotion_activity_stat = new ArrayList<>();
                AddNewClientStat.sales_and_support_arr_stat2 = new ArrayList<>();
                AddNewClientStat.product_finalized_arr_stat = new ArrayList<>();
                AddNewClientStat.help="";
                // deleteImagesFromSdcard empties the Pictures/1 folder before the new client form opens.
                deleteImagesFromSdcard();
                Intent i = new Intent(Home.this,SelectEditClient.class);

                // true marks the add path; the upload menu sets the same flag before clientrunner,
                // which picks its server method from it.
                AddNewClientStat.from_tab = true;
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * f collects file paths in deleteImagesFromSdcard and is not cleared there, so paths from earlier calls
     * stay at the front of the list.
     */
    ArrayList<String> f;// list of file paths

    //Network Connetivity checking
    public boolean hasConnection() {
        // Checks Wi-Fi first, then the active network, then mobile data; the first connected one
        // returns true and logs which one matched. It returns false only when all three lookups
        // give null or a network that is not connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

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

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state, and
     * false when the manager is null, the list is null, or no entry passes that test.
     */
    public boolean isConnectedToInternet(Context ct)
    {
        ConnectivityManager connectivity = (ConnectivityManager) ct
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }
    /**
     * Compares the service's class name with every running service; Integer.MAX_VALUE asks for all
     * of them. On newer Android releases the platform lists only this app's own services, which
     * still covers a check for one of the app's services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    RKRPavizhamSQLiteHelper DBHelperdd;
    RKRPavizhamSQLiteHelper DBHelper;
    DatabaseHelperAddClient DBHelper_Retrieve1;

    //Reading Images from Sdcard and deleting them
    public void deleteImagesFromSdcard()
    {
        // Lists the files of the public Pictures/1 folder into listFile and f, then deletes each
        // of them; the folder itself stays.
        Log.e("reading images", "prjid" + AddNewClientStat.client_id);
        Log.e("PRJID", AddNewClientStat.client_id);
        //Reading images Folder from Sdcard
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "1" + "/");
        String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/1" + "/";

        // If the folder is absent, listFile keeps whatever an earlier call stored, null on the
        // very first call, and only the delete loop runs.
        if (file.isDirectory()) {

            listFile = file.listFiles();            // Creates array of files from the folder

            Log.e("reading images", "Suces");

            for (int i = 0; i < listFile.length; i++) {

                // Paths are appended, so after a first call with three files and a second call
                // with two, f holds five paths and f.get(0) and f.get(1) log the first call's
                // paths.
                f.add(listFile[i].getAbsolutePath());
                Log.e("reading images", "Suces2");
                Log.e("filepath", f.get(i).toString());


            }//for

        } //if folder avilabl

        // File.delete returns false rather than throwing when a file cannot be removed, and the
        // result is not checked; a non-empty subfolder is not removed. A null listFile makes the
        // loop throw, and the empty catch ends the method quietly.
        try {
            for (int i = 0; i < listFile.length; i++) {

                listFile[i].delete();
                Log.e("reading images", "Suces2");
                Log.e("filepath", f.get(i).toString());

            }//for

        }
        catch (Exception e)
        {}

    }
    /******
     * method need to be called whenever you want to create menu
     ******/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true makes the items from R.menu.home visible.
        return true;
    }

    /******
     * method used to provide actions for on click menus
     ******/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case breaks to the final super call, whose default result for a menu item is
        // false.
        switch (item.getItemId()) {
            case R.id.notification:
                Intent notificationIntent = new Intent(Home.this, Notifications.class);
                startActivity(notificationIntent);
                finish();
                break;
            // commit() writes login=false to disk before Login starts. FLAG_ACTIVITY_CLEAR_TOP
            // removes the activities above an existing Login in the task, and finishing Home first
            // still lets startActivity run from this context.
            case R.id.logout:
                getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).edit().putBoolean("login",false).commit();
                Intent b = new Intent(Home.this, Login.class);
                b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Home.this.finish();
                startActivity(b);
                break;
            // Each kind of pending data starts its own task, so one tap can launch up to four
            // uploads. Under the serial executor of AsyncTask.execute they run in the order
            // started: Labour_u, bgrunner, clientrunner, then expenserunner, each with its own
            // progress dialog.
            case R.id.datatobeuploaded:


                RKRPavizhamSQLiteHelper rkrdb = new RKRPavizhamSQLiteHelper(getApplicationContext());
                boolean order = rkrdb.IfRowexistsinOrderTableWithoutClient();
                boolean clientwithorder = rkrdb.IfRowexistsinOrderTableWithClient();
                boolean expense = rkrdb.IfRowexistsinExpenseTable();
                DatabaseHelperAddClient dbaddclient = new DatabaseHelperAddClient(this);
                boolean clientwithoutorder = dbaddclient.IfRowexistsinClientTablewithoutorder();


                // With all four flags false the menu only shows this toast and starts no task.
                if ((!order)&&(!clientwithorder)&&(!expense)&&(!clientwithoutorder))
                {
                    Toast.makeText(getApplicationContext(), "No Data to upload", Toast.LENGTH_SHORT).show();
                }

                else {
                    // Labour_u reads and deletes through db1 and closes it when it ends, so db1 is
                    // opened again here from a new DBHelper before each run.
                    if (order) {
                        if (hasConnection()) {
                            DBHelper = new RKRPavizhamSQLiteHelper(this);
                            db1 = DBHelper.getWritableDatabase();


                            Labour_u task = new Labour_u();
                            task.execute();

                        }

                        else {
                            Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // bgrunner needs no setup here: it uses data1 to data5, opened once in
                    // onCreate.
                    if (clientwithorder) {
                          if (hasConnection()) {


                            bgrunner a1 = new bgrunner();
                            a1.execute();


                        } else {
                            Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                        }


                    }
                    // clientrunner reads and deletes through datahelper1, so it is opened here
                    // from a new helper before the task starts.
                    if (clientwithoutorder) {
                        if (hasConnection()) {
                            datahelper = new DatabaseHelperAddClient(this);
                            datahelper1 = datahelper.getWritableDatabase();
                            // clientrunner reads only new clients (insert_type=1), so from_tab is set
                            // to the add path whichever Home button set it last.
                            AddNewClientStat.from_tab = true;

                            clientrunner b1 = new clientrunner();
                            b1.execute();

                        } else {
                            Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // expenserunner opens its own database in doInBackground, so nothing is
                    // prepared here.
                    if (expense) {

                        if (hasConnection()) {



                            expenserunner c1 = new expenserunner();
                            c1.execute();


                        } else {
                            Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                break;

            // client_refresh and product_refresh each check connectivity and start their own task;
            // the two tasks run one after the other.
            case R.id.refresh:

                client_refresh();
                product_refresh();

                break;

            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }
    /******
     * method called to clear the local master tables and download them again
     ******/
    private void download() {

        // Precondition: DBHelper must exist, which initComponents ensures. Because
        // SQLiteOpenHelper returns its cached connection, db to db15 (db9 is not opened here) all
        // name one database object; database comes from DBHelperdd.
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
        db15 = DBHelper.getWritableDatabase();
        database =DBHelperdd.getWritableDatabase();

        // Each block counts the rows of one master table and deletes them only when the count is
        // not zero; deleting from an empty table changes nothing, so the count only decides what
        // is logged. A count of 12, for example, logs 12 and empties COUNTRY_TABLE.
        String sql = "SELECT COUNT(*) FROM COUNTRY_TABLE";

        Cursor CountryCur = db1.rawQuery(sql, null);

        if (CountryCur != null) {
            CountryCur.moveToFirst();
            if (CountryCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + CountryCur.getInt(0));
                db1.delete("COUNTRY_TABLE", null, null);
            }
        }

        String statesql = "SELECT COUNT(*) FROM STATE_TABLE";

        Cursor stateCur = db2.rawQuery(statesql, null);

        if (stateCur != null) {
            stateCur.moveToFirst();
            if (stateCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stateCur.getInt(0));
                db2.delete("STATE_TABLE", null, null);
            }
        }

        String districtsql = "SELECT COUNT(*) FROM DISTRICT_TABLE";

        Cursor districtCur = db3.rawQuery(districtsql, null);

        if (districtCur != null) {
            districtCur.moveToFirst();
            if (districtCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + districtCur.getInt(0));
                db3.delete("DISTRICT_TABLE", null, null);
            }
        }

        String stockRetsql = "SELECT COUNT(*) FROM STOCKRETURN_TABLE";

        Cursor stockretCur = db4.rawQuery(stockRetsql, null);

        if (stockretCur != null) {
            stockretCur.moveToFirst();
            if (stockretCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + stockretCur.getInt(0));
                db4.delete("STOCKRETURN_TABLE", null, null);
            }
        }

        String ProductSql = "SELECT COUNT(*) FROM PRODUCT_TABLE";

        Cursor ProductCur = db5.rawQuery(ProductSql, null);

        if (ProductCur != null) {
            ProductCur.moveToFirst();
            if (ProductCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ProductCur.getInt(0));
                db5.delete("PRODUCT_TABLE", null, null);
            }
        }

        String subProdImageSql = "SELECT COUNT(*) FROM SUB_PRODUCT_IMAGE_TABLE";

        Cursor subprodimgCur = db6.rawQuery(subProdImageSql, null);

        if (subprodimgCur != null) {
            subprodimgCur.moveToFirst();
            if (subprodimgCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + subprodimgCur.getInt(0));
                db6.delete("SUB_PRODUCT_IMAGE_TABLE", null, null);
            }
        }

        // CLIENT_TABLE is where DownloadNetwork stores client types, so it is cleared with the
        // other master tables.
        String clientSql = "SELECT COUNT(*) FROM CLIENT_TABLE";

        Cursor ClientCur = db7.rawQuery(clientSql, null);

        if (ClientCur != null) {
            ClientCur.moveToFirst();
            if (ClientCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCur.getInt(0));
                db7.delete("CLIENT_TABLE", null, null);
            }
        }

        String clientCatSql = "SELECT COUNT(*) FROM CLIENT_SUBTYPE_TABLE";

        Cursor ClientCatCur = db8.rawQuery(clientCatSql, null);

        if (ClientCatCur != null) {
            ClientCatCur.moveToFirst();
            if (ClientCatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + ClientCatCur.getInt(0));
                db8.delete("CLIENT_SUBTYPE_TABLE", null, null);
            }
        }


        String paymentmodeSql = "SELECT COUNT(*) FROM PAYMENT_MODE_TABLE";

        Cursor paymentmodeCur = db10.rawQuery(paymentmodeSql, null);

        if (paymentmodeCur != null) {
            paymentmodeCur.moveToFirst();
            if (paymentmodeCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + paymentmodeCur.getInt(0));
                db10.delete("PAYMENT_MODE_TABLE", null, null);
            }
        }
        String prodcatSql = "SELECT COUNT(*) FROM PRODUCT_CAT_TABLE";

        Cursor prodcatCur = db11.rawQuery(prodcatSql, null);

        if (prodcatCur != null) {
            prodcatCur.moveToFirst();
            if (prodcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + prodcatCur.getInt(0));
                db11.delete("PRODUCT_CAT_TABLE", null, null);
            }
        }
        String productsubcatSql = "SELECT COUNT(*) FROM PRODUCT_SUB_CAT_TABLE";

        Cursor productsubcatCur = db12.rawQuery(productsubcatSql, null);

        if (productsubcatCur != null) {
            productsubcatCur.moveToFirst();
            if (productsubcatCur.getInt(0) == 0) {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
            } else {
                Log.e("EmptyTable", "" + productsubcatCur.getInt(0));
                db12.delete("PRODUCT_SUB_CAT_TABLE", null, null);
            }
        }

        // This block and the next delete without logging the count.
        String unitSql = "SELECT COUNT(*) FROM UNIT_TYPE_TABLE";

        Cursor help_Cur1 = db13.rawQuery(unitSql, null);

        if (help_Cur1 != null) {
            help_Cur1.moveToFirst();
            if (help_Cur1.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur1.getInt(0));
            } else {
                db13.delete("UNIT_TYPE_TABLE", null, null);
            }
        }

        String productpriceSql = "SELECT COUNT(*) FROM PRODUCT_PRICE_TABLE";

        Cursor help_Cur2 = db14.rawQuery(productpriceSql, null);

        if (help_Cur2 != null) {
            help_Cur2.moveToFirst();
            if (help_Cur2.getInt(0) == 0) {
                Log.e("EmptyTable", "" + help_Cur2.getInt(0));
            } else {
                db14.delete("PRODUCT_PRICE_TABLE", null, null);
            }
        }

        String CM_exse = "SELECT COUNT(*) FROM EXPENSE_MANAGER_TABLE";

        Cursor CM_expense = db15.rawQuery(CM_exse, null);

        if (CM_expense != null) {
            CM_expense.moveToFirst();
            if (CM_expense.getInt(0) == 0) {
                Log.e("EmptyTable", "" + CM_expense.getInt(0));
            } else {
                Log.e("EXPENSE_MANAGER_TABLE", "" + CM_expense.getInt(0));
                db15.delete("EXPENSE_MANAGER_TABLE", null, null);
            }
        }

        // The tables are emptied on the UI thread before the download starts, so if the download
        // fails partway the tables stay empty or hold only the rows inserted before the failure.
        new DownloadNetwork().execute();
    }

    /******
     * method called from async task to get values from service
     ******/
    public class DownloadNetwork extends AsyncTask<String, Void, String> {
        /**
         * progress is created once and reused by later runs; HelpDownload shows the same dialog.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (progress == null) {
                progress = new ProgressDialog(Home.this);
                progress.setMessage("Loading...");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
            }

            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The calls run one after another in this order; any exception in a call or while
            // storing a result jumps to the catch, and rows inserted before it stay in the tables.
            try {
                // WebserviceCall and Webservice make their own requests for states, districts,
                // distributors and the maximum credit period; their results are not kept in this
                // method.
                WebserviceCall com1 = new WebserviceCall(
                        getApplicationContext());
                // This local String named WebService hides the imported WebService class inside
                // this method.
                String WebService = "http://tempuri.org/";
                String districtMethod = "GetDistrict";

                String stockReturnMethod = "get_StockReturnType";

                String productMethod = "Get_Products";

                String clientTypeMethod = "Get_Clienttype";
                String clientCatMethod = "Get_Clientcat";
                String distills = "Get_Distributer ";
                final String expensevalue_method = "expense_head";

                //GetCountry WebService Call
                SoapObject countryResultObject = SoapNetwork
                        .getSoapResponse(countryRequest,
                                "http://tempuri.org/", "GetCountry",
                                Home.this);

                //GetState WebService Call

                new Webservice().Get_State(Home.this);
                //GetDistrict WebService Call

                com1.getdistrict(districtMethod, ac_id, u_id);
                //GetDistributor WebService Call

                com1.getdistributer(distills, ac_id);


                //MaxcreditPeriod WebService Call

                new Webservice().Get_MaxCredit(Home.this);

                //StockReturn WebService Call
                SoapObject stockReturnObject = SoapNetwork
                        .getSoapResponse(stockReturnRequest,
                                WebService, stockReturnMethod,
                                Home.this);

                //Product WebService Call
                SoapObject productResultObject = SoapNetwork
                        .getSoapResponse(productGetRequest, WebService,
                                productMethod, Home.this);

                //Expense Class get Value
                SoapObject expenseResultObject = SoapNetwork
                        .getSoapResponse(expensemanagerRequest,
                                WebService, expensevalue_method,
                                Home.this);

                //ClientType WebService Call
                SoapObject clientTypeResultObject = SoapNetwork
                        .getSoapResponse(clientTypeRequest, WebService,
                                clientTypeMethod, Home.this);

                //ClientCategory WebService Call
                SoapObject clientCatResultObject = SoapNetwork
                        .getSoapResponse(clientSubTypeRequest,
                                WebService, clientCatMethod,
                                Home.this);

                //Payment Mode WebService Call
                String paymentMethod = "Getpaymentmode";

                String pricelevel = "Getpricelevel";
                String productcat = "get_productcat";
                String procat = "get_product_sub_cat";
                String prosize = "Get_productSize";
                String proprice = "Get_ProductPrice";
                // The payment mode, product category, subcategory and price replies are kept for
                // storing below, while the price level and product size replies are discarded.
                SoapObject paymentmodeResultObject = SoapNetwork
                        .getSoapResponse(paymentmodeRequest,
                                WebService, paymentMethod, Home.this);
                //PriceLevel WebService Call

                SoapNetwork.getSoapResponse(pricelevelRequest, WebService, pricelevel, Home.this);
                //ProductCategory WebService Call
                SoapObject productcategoryResultObject = SoapNetwork
                        .getSoapResponse(productcategoryRequest,
                                WebService, productcat, Home.this);

                //ProductSubCategory WebService Call
                SoapObject productsubcategoryResultObject = SoapNetwork
                        .getSoapResponse(
                                productsubcategoryRequest, WebService,
                                procat, Home.this);

                //ProductSize WebService Call
                SoapNetwork.getSoapResponse(productsizeRequest, WebService, prosize, Home.this);

                //ProductPrice WebService Call
                SoapObject productpriceResultObject = SoapNetwork
                        .getSoapResponse(productpriceRequest,
                                WebService, proprice, Home.this);

                /** Stock return types **/
                String stockRetResult = stockReturnObject.toString();
                Log.e("stockReturnResult",
                        stockRetResult + "");
                // Each property of a reply is one row as a SoapObject. The loops read named
                // fields, put them into ContentValues and insert one row per item, so a reply of
                // three stock return types adds three rows. getProperty with a name throws when
                // that field is absent, which ends the whole download in the catch.
                int stockReturnResultItemCount = stockReturnObject
                        .getPropertyCount();

                for (int i = 0; i < stockReturnResultItemCount; i++) {
                    SoapObject soapstockReturnResObj = (SoapObject) stockReturnObject
                            .getProperty(i);

                    String srt_id = soapstockReturnResObj.getProperty("srt_id").toString();
                    String srt_name = soapstockReturnResObj.getProperty("srt_name").toString();

                    Log.e("Name", "" + srt_name);


                    ContentValues values = new ContentValues();

                    values.put("srt_id", srt_id);
                    values.put("srt_name ", srt_name);

                    db4.insert("STOCKRETURN_TABLE", null, values);
                }

                // Countries go back into the country table that was emptied before the download.
                for (int i = 0; i < countryResultObject.getPropertyCount(); i++) {
                    SoapObject soapCountryObj = (SoapObject) countryResultObject.getProperty(i);

                    ContentValues values = new ContentValues();
                    values.put("CY_id", soapCountryObj.getProperty("CY_id").toString());
                    values.put("CY_name", soapCountryObj.getProperty("CY_name").toString());
                    // db4 and db1 are one connection, so inserting through db4 reaches the
                    // COUNTRY_TABLE that download() emptied through db1.
                    db4.insert("COUNTRY_TABLE", null, values);
                }


                String productResult = productResultObject.toString();
                Log.e("productResult",
                        productResult + "");
                int productResultItemCount = productResultObject
                        .getPropertyCount();
                for (int i = 0; i < productResultItemCount; i++) {
                    SoapObject soapProductResObj = (SoapObject) productResultObject
                            .getProperty(i);

                    String prId = soapProductResObj.getProperty("Pr_id")
                            .toString();
                    String prName = soapProductResObj.getProperty("PR_name")
                            .toString();
                    String PR_code = soapProductResObj.getProperty("PR_code")
                            .toString();
                    String pr_Basicamount = soapProductResObj.getProperty("pr_Basicamount")
                            .toString();

                    String PR_MRP = soapProductResObj
                            .getProperty("PR_MRP").toString();
                    String PR_instamount = soapProductResObj
                            .getProperty("PR_instamount").toString();
                    String PR_Duedate = soapProductResObj.getProperty("PR_Duedate")
                            .toString();
                    String PR_Discount = soapProductResObj.getProperty("PR_Discount")
                            .toString();
                    String PR_creditlimit = soapProductResObj.getProperty("PR_creditlimit")
                            .toString();
                    String PR_Paymenyperiod = soapProductResObj.getProperty("PR_Paymenyperiod")
                            .toString();
                    // This local AC_id hides the activity's AC_id inside the loop, so the product
                    // row stores the server's value, not the user's preference.
                    String AC_id = soapProductResObj.getProperty("AC_id")
                            .toString();
                    String UN_id = soapProductResObj.getProperty("UN_id")
                            .toString();
                    String PR_Kvat = soapProductResObj.getProperty("PR_Kvat")
                            .toString();
                    String PR_dimension = soapProductResObj.getProperty("PR_dimension")
                            .toString();
                    String SC_id = soapProductResObj.getProperty("SC_id")
                            .toString();


                    // values2 is created once per product and reused for each image; the four puts
                    // replace the same keys every time, so each insert carries only the current
                    // image.
                    ContentValues values2 = new ContentValues();

                    // img holds this product's images as a nested list, each stored as one
                    // SUB_PRODUCT_IMAGE_TABLE row before the product row itself.
                    SoapObject soapProductResObj3 = (SoapObject) soapProductResObj.getProperty("img");

                    int productResultItemCount2 = soapProductResObj3
                            .getPropertyCount();
                    for (int j = 0; j < productResultItemCount2; j++) {
                        SoapObject soapProductResObj4 = (SoapObject) soapProductResObj3
                                .getProperty(j);

                        String pi_id1 = soapProductResObj4.getProperty("pi_id").toString();
                        String pi_name1 = soapProductResObj4.getProperty("pi_name").toString();
                        String pi_file1 = soapProductResObj4.getProperty("pi_file").toString();
                        String pr_id1 = soapProductResObj4.getProperty("pr_id").toString();

                        values2.put("pi_id", pi_id1);
                        values2.put("pi_name", pi_name1);
                        values2.put("pi_file", pi_file1);
                        values2.put("pr_id", pr_id1);


                        db6.insert("SUB_PRODUCT_IMAGE_TABLE", null, values2);

                    }

                    Log.e("Name", "" + prName);


                    ContentValues values = new ContentValues();

                    values.put("pr_id", prId);
                    values.put("pr_name", prName);
                    // PR_Desc gets a fixed text rather than a server value, and the server's
                    // PR_dimension is stored under the PS_id column.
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
                    values.put("PS_id", PR_dimension);
                    values.put("SC_id", SC_id);


                    db5.insert("PRODUCT_TABLE", null, values);

                }

                // Getting Client Types
                String clientTypeResult = clientTypeResultObject.toString();
                // Client types go into CLIENT_TABLE through db7.
                int clientTypeResultItemCount = clientTypeResultObject
                        .getPropertyCount();

                for (int i = 0; i < clientTypeResultItemCount; i++) {
                    SoapObject soapClientObj = (SoapObject) clientTypeResultObject
                            .getProperty(i);

                    String ctId = soapClientObj.getProperty("CT_Id").toString();
                    String ctName = soapClientObj.getProperty("CT_name")
                            .toString();

                    Log.e("aa", "id" + ctId + "ctName"
                            + ctName);

                    ContentValues values = new ContentValues();
                    values.put("ct_id", ctId);
                    values.put("ct_name", ctName);

                    db7.insert("CLIENT_TABLE", null, values);
                }

                // Getting ClientCategory

                String clientCatResult = clientCatResultObject.toString();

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


                    // Client categories are stored in CLIENT_CATEGORY_TABLE through db, the same
                    // connection as db8.
                    db.insert("CLIENT_CATEGORY_TABLE",
                            null, values);
                }

                //Getting paymentmode

                String paymentmodeResult = paymentmodeResultObject.toString();

                Log.e("paymentmodeResult",
                        paymentmodeResult);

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

                    values.put("pm_id", DES_id);
                    values.put("pm_name", DES_name);

                    db10.insert("PAYMENT_MODE_TABLE", null, values);
                }
                //Getting ProductCategory

                String productcatResult = productcategoryResultObject.toString();

                Log.e("productcatResult",
                        productcatResult);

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
                    values.put("PC_name", PC_name);

                    db11.insert("PRODUCT_CAT_TABLE", null,
                            values);

                }
                //Getting ProductSubCategory

                String productsubcatResult = productsubcategoryResultObject
                        .toString();

                Log.d("productsubcatResult",
                        "productsubcatResult"
                                + productsubcatResult);

                int productsubcatResultItemCount = productsubcategoryResultObject
                        .getPropertyCount();
                // Each subcategory keeps its parent category id in PC_id.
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
                    values.put("SC_name", SC_name);

                    db12.insert("PRODUCT_SUB_CAT_TABLE",
                            null, values);

                }

                //Getting ProductPrice

                String productpriceResult = productpriceResultObject
                        .toString();

                Log.e("productpriceResult",
                        productpriceResult);

                int productpriceResultltItemCount = productpriceResultObject
                        .getPropertyCount();
                for (int i = 0; i < productpriceResultltItemCount; i++) {
                    SoapObject soapClientCatObj = (SoapObject) productpriceResultObject
                            .getProperty(i);

                    String pp_id = soapClientCatObj.getProperty("pp_id")
                            .toString();
                    String pr_id = soapClientCatObj.getProperty("pr_id")
                            .toString();
                    // The server's ST_id is stored in the pl_id column.
                    String pl_id = soapClientCatObj.getProperty("ST_id")
                            .toString();
                    String pp_rate = soapClientCatObj.getProperty("pp_rate")
                            .toString();
                    String SH_id = soapClientCatObj.getProperty("SH_id")
                            .toString();
                    String pp_discount = soapClientCatObj.getProperty("pp_discount")
                            .toString();
                    String pp_margin = soapClientCatObj.getProperty("pp_margin")
                            .toString();

                    ContentValues values = new ContentValues();

                    values.put("pp_id", pp_id);
                    values.put("pr_id", pr_id);
                    values.put("pl_id", pl_id);
                    values.put("pp_rate", pp_rate);
                    values.put("SH_id", SH_id);
                    values.put("pp_discount", pp_discount);
                    values.put("pp_margin", pp_margin);


                    db14.insert("PRODUCT_PRICE_TABLE",
                            null, values);
                }

            /********
             * Getting Values from webservices for cmexpense
             **************/

                String expenseheadResult = expenseResultObject.toString();

                Log.e("expenseheadResult",
                        expenseheadResult);

                int expenseheadResultItemCount = expenseResultObject
                        .getPropertyCount();
                // Expense heads go into EXPENSE_MANAGER_TABLE, which download() emptied first.
                for (int i = 0; i < expenseheadResultItemCount; i++) {
                    SoapObject soapClientObj = (SoapObject) expenseResultObject
                            .getProperty(i);

                    String ldg_id = soapClientObj.getProperty("ldg_id")
                            .toString();
                    String ldg_name = soapClientObj.getProperty("ldg_name")
                            .toString();


                    ContentValues values = new ContentValues();

                    values.put("ldg_id", ldg_id);
                    values.put("ldg_name", ldg_name);
                    db15.insert("EXPENSE_MANAGER_TABLE",
                            null, values);
                }

                // db is the same object as db1 to db15 here, so this closes them all; code that
                // uses one of those fields afterwards has to open it again from a helper.
                db.close();
            } catch (Exception e) {
                // Any failure returns this message, which onPostExecute shows instead of the
                // success text.
                return "Error in downloading.Please Check your network Connectivity";
            }
            // null means success; onPostExecute turns it into "Download Complete".
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing only while the activity is not finishing and the dialog is showing keeps
            // this from touching a window that is being torn down.
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }

            Toast.makeText(getApplicationContext(),
                    result == null ? "Download Complete" : result, Toast.LENGTH_SHORT).show();

        }

    }


    /******
     * method to convert Image to String
     ******/
    public String ConvertImage(String file1) {
        // Returns "0" when anything fails, such as a null path or a file BitmapFactory cannot
        // decode, since decodeFile then returns null and compress throws inside the try.
        String convertedImage = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 1600x1200 photo decodes as 800x600, a quarter
            // of the pixels; inPurgeable has an effect only on older Android releases.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            Bitmap b = BitmapFactory.decodeFile(file1,options);


            // Quality 100 keeps the most JPEG detail; Base64.DEFAULT adds a line break after every
            // 76 output characters.
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();

            convertedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            Log.i("File", file1);

        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }

        return convertedImage;
    }

    /******
     * General Alert Dialog method
     ******/
    private void alertDialog(String msg) {
        // Shows msg with a single OK button that cancels the dialog; clientrunner uses it when an
        // upload reply is not "1".
        AlertDialog.Builder aler = new AlertDialog.Builder(this);
        aler.setTitle("Information");
        aler.setMessage(msg);
        aler.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface di, int arg1) {
                        di.cancel();
                    }
                });
        aler.show();
    }


    /******
     * Method called from OnDestroy
     ******/
    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the registration thread if it is still running.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }


        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as after an offline start; GCMRegistrar.onDestroy is then skipped and the
        // error is logged.
        try {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
            Log.e("UnRegisterReceiverError", "> " + e.getMessage());
        }
        // Dismissing the shared dialogs here keeps a destroyed activity from leaking their
        // windows.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
        super.onDestroy();

    }

    /*************** product_refresh ******************************************/

    public void product_refresh() {

        // The product ids are read on the UI thread into product_ids_list before the task starts;
        // the task only reads the field.
        RKRPavizhamSQLiteHelper db_product_refresh = new RKRPavizhamSQLiteHelper(this);
        product_ids_list= db_product_refresh.product_fetch_ids();

        if (hasConnection()) {
            new product_refresh_buttonTask().execute();
        }

        else {
            Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_LONG).show();
        }


    }
    /**
     * Loads the last client download date and the route ids on the UI thread into server_date and
     * route_ids, then starts client_refresh_buttonTask when a network is connected.
     */
    public void client_refresh(){
        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(this);

        server_date = db.getServerDateclientdownload();



        route_ids=db.route_ids();

        if (hasConnection()) {
            new client_refresh_buttonTask().execute();
        } else {
            Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_LONG).show();

        }


    }

    // Shows the Play Services resolution dialog, or closes the screen if the device is unsupported
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any code other than SUCCESS either shows the Play Services resolution
        // dialog or, when the user cannot resolve it, closes the screen; the method returns false
        // in both cases.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9).show();
            } else {
                Log.i("tag", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /*************** product_refresh_button *********************************/
    public class product_refresh_buttonTask extends AsyncTask<Void, Void, String> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run makes its own non-cancellable dialog, which onPostExecute dismisses.
            pDialog = new ProgressDialog(Home.this);

            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = null;

            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());

                // Any exception is swallowed and result stays null, so the toast then reads
                // "Product refresh !null".
                result = com1.product_refresh_update(product_ids_list,"Refresh_Products");

            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            Toast.makeText(Home.this, "Product refresh !"+result, Toast.LENGTH_LONG).show();



        }

    }



    /*************** client_refresh_button *********************************/
    public class client_refresh_buttonTask extends AsyncTask<Void, Void, String> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Home.this);

            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = null;

            try {
                // v_id reads the same "uid" key as u_id.
                String v_id  = getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");

                WebserviceCall com1 = new WebserviceCall(getApplicationContext());


                // If the refresh call throws, getroute is skipped and the toast shows null.
                result = com1.getclient_refresh_update(route_ids,"Refresh_Client",ac_id, u_id, server_date);

                com1.getroute("Get_Route", ac_id, v_id);

            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            Toast.makeText(Home.this, "Client refresh !"+result, Toast.LENGTH_LONG).show();



        }

    }
    /****************
     * Order upload for existing clients
     ***********************************************************/
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;
        Context context;
        private ProgressDialog pDialog;
        /**
         * Collected while reading so onPostExecute can delete the child rows of exactly the orders
         * that were read.
         */
        private ArrayList<String> uploaded_ord_ids = new ArrayList<String>();
        // Each upload task keeps its own reply, so it never reads the reply of another upload.
        private String upload_reply;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog stays cancellable, unlike the dialogs of the other upload tasks.
            pDialog = new ProgressDialog(Home.this);

            pDialog.setMessage("Please wait...");

            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                ArrayList<Signature_mob> si ;

                ArrayList<Declaration_mob> Di ;
                Signature_mob ic_tab ;
                Declaration_mob Dc_tab ;

                Log.d("hai2", "hai");
                // db1 was opened by the upload menu just before this task; the query takes the
                // orders marked isNewCient=0.
                String sql_main = "SELECT * FROM ordermaster_tab where isNewCient=0";
                Cursor cursor_basic = db1.rawQuery(sql_main, null);
                if (cursor_basic.moveToFirst()) {
                    do {

                        // Columns are read by position: 0 is the order id, 3 the client id, 25 the
                        // signature image path, 26 its name, and so on. Adding or reordering
                        // columns in ordermaster_tab shifts these indexes.
                        ord_id = cursor_basic.getString(0);
                        uploaded_ord_ids.add(ord_id);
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
                        main_tab.setseasonalD(cursor_basic.getString(11));
                        main_tab.setschemeD(cursor_basic.getString(12));
                        main_tab.setquantityD(cursor_basic.getString(13));
                        main_tab.setadditionalD(cursor_basic.getString(14));
                        main_tab.setspecialD(cursor_basic.getString(15));
                        main_tab.setcashD(cursor_basic.getString(16));
                        main_tab.setsignature(cursor_basic.getString(26));
                        main_tab.setTotQty(cursor_basic.getString(30));
                        main_tab.setLat(cursor_basic.getString(31));
                        main_tab.setLon(cursor_basic.getString(32));
                        main_tab.setmobile(cursor_basic.getString(33));
                        main_tab.setemail(cursor_basic.getString(34));

                        // Column 24 goes out both as ifnotin and, converted to Base64, as the
                        // declaration image; column 25 is converted as the signature image.
                        si = new ArrayList<Signature_mob>();
                        ic_tab = new Signature_mob();
                        ic_tab.setsignature_name(cursor_basic.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);

                        Di = new ArrayList<Declaration_mob>();
                        Dc_tab = new Declaration_mob();

                        Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24)));
                        Di.add(Dc_tab);
                        main_tab.set_Declaration(Di);

                        main_tab.setDistributor(cursor_basic.getString(27));
                        main_tab.setMaxCredit(cursor_basic.getString(28));
                        main_tab.set_AC_id(AC_id);
                        Log.i("shid", cursor_basic.getString(3));

                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // The id is joined into the SQL as a bare value, which matches numeric
                        // order ids.
                        String sql_trans = "SELECT * FROM ordertrans_tab where ord_id="+ord_id;
                        Cursor cursor_trans = db1.rawQuery(sql_trans, null);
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
                                // set_Trans receives the same growing list on every row, so after
                                // the loop it holds all rows; for an order with no transaction
                                // rows it is never called.
                                main_tab.set_Trans(tt);
                            } while (cursor_trans.moveToNext());
                        }

                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        String discount_query = "SELECT * FROM Discount_mob where Ord_id="+ord_id;

                        Cursor d_trans = db1.rawQuery(discount_query, null);
                        if (d_trans.moveToFirst()) {
                            do {

                                Discount_mob tab = new Discount_mob();
                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));

                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));
                                dm.add(tab);

                                main_tab.set_D(dm);

                            } while (d_trans.moveToNext());

                        }

                        // uploadNewOrder is given only a method name; the orders travel in this
                        // static list, which onPostExecute clears.
                        AddNewClientStat.ordermain_arr.add(main_tab);



                    } while (cursor_basic.moveToNext());
                }

                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // upload_reply is this task's own field. The value "1" from the server means
                // success and triggers the local deletes in onPostExecute.
                upload_reply = com1.uploadNewOrder("insert_order");
                Log.d("result", upload_reply);

            } catch (Exception e) {

            }
            // Exceptions are swallowed, leaving upload_reply null for onPostExecute to handle.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Both lists are cleared whatever the outcome; the rows stay in the tables until a
            // reply of "1", so a failed upload is rebuilt from them next time.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();

            try {
                // A null upload_reply, left when the upload threw before assigning it, makes equals throw.
                // The catch turns that into the connectivity toast.
                if (upload_reply.equals("1")) {

                    // Child rows are deleted for each sent order id, then every isNewCient=0
                    // master row goes.
                    for (String id : uploaded_ord_ids) {
                        db1.execSQL("delete from ordertrans_tab where ord_id="+id);
                        db1.execSQL("delete from INSERTORDERENTRY_TABLE where ord_id="+id);
                        db1.execSQL("delete from Discount_mob where Ord_id="+id);
                    }
                    db1.execSQL("delete from ordermaster_tab where isNewCient=0");

                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Home.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                }
                            });
                    alert.show();

                }
            } catch (Exception e) {
                Toast.makeText(Home.this,"Please check your internet Connectivity",Toast.LENGTH_LONG).show();

            }
            // Closing db1 is why the upload menu opens it again before each Labour_u.
            db1.close();

        }
    }


    /*********** bgrunner**********/

    public class bgrunner extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;
        Context context;
        private ProgressDialog pDialog;
        /**
         * Client ids of the sent orders; onPostExecute deletes by these ids.
         */
        private ArrayList<String> uploaded_sh_ids = new ArrayList<String>();
        private String upload_reply;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Home.this);

            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);

            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();

			/* client */

                String sql_client = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where isOrderTaken=1 and insert_type=1";
                // data2 is the add-client database from onCreate; the query takes new clients
                // (insert_type=1) that have an order (isOrderTaken=1).
                Cursor cursor_basic = data2.rawQuery(sql_client, null);
                if (cursor_basic.moveToFirst()) {

                    do {

                        BasicPart1 bp = new BasicPart1();
                        // Columns are found by name here, so their order does not matter, but a
                        // name the table lacks gives getColumnIndex -1 and getString then throws.
                        bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("client_id")));
                        bp.setSH_Name(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));
                        bp.setSH_Owner(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));
                        bp.setSH_Address(cursor_basic.getString(cursor_basic.getColumnIndex("address")));
                        bp.setC_name(cursor_basic.getString(cursor_basic.getColumnIndex("city")));
                        bp.setDi_id(cursor_basic.getString(cursor_basic.getColumnIndex("district_id")));
                        bp.setSH_pin (cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));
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
                        bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));
                        bp.setlNumber(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));
                        bp.setlDetails (cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));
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
                        bp.setAC_id(AC_id);
                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        // Each of the four stored image paths is turned into Base64 by
                        // ConvertImage, or into "0" when the file cannot be read.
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
                String sql_main1 = "SELECT * FROM ordermaster_tab where isNewCient=1";
                // data1 holds the orders taken for new clients, marked isNewCient=1.
                Cursor cursor_basic1 = data1.rawQuery(sql_main1, null);

                if (cursor_basic1.moveToFirst()) {
                    do {

                        ord_id1 = cursor_basic1.getString(0);

                        sh_id = cursor_basic1.getString(3);
                        uploaded_sh_ids.add(sh_id);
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
                        main_tab.setseasonalD(cursor_basic1.getString(11));
                        main_tab.setschemeD(cursor_basic1.getString(12));
                        main_tab.setquantityD(cursor_basic1.getString(13));
                        main_tab.setadditionalD(cursor_basic1.getString(14));
                        main_tab.setspecialD(cursor_basic1.getString(15));
                        main_tab.setcashD(cursor_basic1.getString(16));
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

                        Dc_tab.setdeclaration_file(ConvertImage(cursor_basic1.getString(24)));

                        Di.add(Dc_tab);
                        main_tab.set_Declaration(Di);

                        main_tab.setDistributor(cursor_basic1.getString(27));
                        main_tab.setMaxCredit(cursor_basic1.getString(28));
                        main_tab.set_AC_id(AC_id);
                        Log.i("shid", cursor_basic1.getString(3));

                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // Transaction rows are matched on both the client id and the order id.
                        String sql_trans1 = "SELECT * FROM ordertrans_tab where sh_id="+sh_id+" and ord_id="+ord_id1;
                        Cursor cursor_trans = data3.rawQuery(sql_trans1, null);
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
                                main_tab.set_Trans(tt);
                            }

                            while (cursor_trans.moveToNext());
                        }
                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        String discount_query = "SELECT * FROM Discount_mob where Ord_id="+ord_id1+" and Sh_id="+sh_id;
                        Cursor d_trans = data4.rawQuery(discount_query, null);
                        if (d_trans.moveToFirst()) {
                            do {

                                Discount_mob tab = new Discount_mob();
                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));
                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));
                                dm.add(tab);
                                main_tab.set_D(dm);
                            } while (d_trans.moveToNext());
                        }

                        AddNewClientStat.ordermain_arr.add(main_tab);

                    } while (cursor_basic1.moveToNext());
                }

                // Copies each BasicPart1 into a CM_Mob_ClientDetails in the static
                // AddNewClientStat.lk, which onPostExecute clears. toString() on the first fields
                // makes a NULL in any of those columns throw, so the catch ends the task before
                // the upload call.
                for(int i=0;i<l_part1.size();i++){
                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();
                    lk1.setSH_id(l_part1.get(i).getSH_id().toString());
                    lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());
                    lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());
                    lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());
                    lk1.setC_name(l_part1.get(i).getC_name().toString());
                    lk1.setDi_id(l_part1.get(i).getDi_id().toString());


                    lk1.setSH_pin (l_part1.get(i).getSH_pin().toString());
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
                    lk1.setlDetails (l_part1.get(i).getlDetails());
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
                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());
                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());
                    AddNewClientStat.lk.add(lk1);


                }

                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // New clients and their orders go up in a single call; "1" in upload_reply means success.
                upload_reply = com1.uploadNewOrderClient1("Insert_New_Order_Client");
                Log.d("result", upload_reply);

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // All three static lists are cleared whatever the reply.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();

            AddNewClientStat.lk.clear();

            try {
                // A null reply makes equals throw into the catch, as in Labour_u.
                if (upload_reply.equals("1")){

                    // For each sent client id, its order lines, discounts, entry rows and its
                    // client row with isOrderTaken=1 are removed; data3, data4 and data5 are the
                    // same connection as data1.
                    for (String id : uploaded_sh_ids) {
                        data3.execSQL("delete from ordertrans_tab where sh_id="+id);
                        data4.execSQL("delete from Discount_mob where Sh_id="+id);
                        data5.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id="+id);

                        data2.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id="+id+" and isOrderTaken=1");
                    }
                    // After the per-client deletes, every new-client order master row goes.
                    data1.execSQL("delete from ordermaster_tab where isNewCient=1");


                }
                else
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Home.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                }
                            });
                    alert.show();

                }
            } catch (Exception e) {
                Toast.makeText(Home.this,"Please check your internet Connectivity",Toast.LENGTH_LONG).show();

            }



        }

    }


    /***** clientrunner*****************/
    public class clientrunner extends AsyncTask<Void, Void, Void> {
        public static final int GET = 1;
        public static final int POST = 2;
        Context context;
        private ProgressDialog pDialog;
        /**
         * This task's own reply; "1" in any letter case counts as success.
         */
        private String upload_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Home.this);

            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);

            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();

			/* client */

                String sql_client = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where isOrderTaken=0 and insert_type=1";
                // datahelper1 was opened by the upload menu; the query takes new clients
                // (insert_type=1) with no order taken (isOrderTaken=0).
                Cursor cursor_basic = datahelper1.rawQuery(sql_client, null);
                if (cursor_basic.moveToFirst()) {

                    do {

                        BasicPart1 bp = new BasicPart1();
                        bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("client_id")));
                        bp.setSH_Name(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));
                        bp.setSH_Owner(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));
                        bp.setSH_Address(cursor_basic.getString(cursor_basic.getColumnIndex("address")));
                        bp.setC_name(cursor_basic.getString(cursor_basic.getColumnIndex("city")));
                        bp.setDi_id(cursor_basic.getString(cursor_basic.getColumnIndex("district_id")));
                        bp.setSH_pin (cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));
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
                        bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));
                        bp.setlNumber(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));
                        bp.setlDetails (cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));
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
                        bp.setAC_id(AC_id);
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
                for(int i=0;i<l_part1.size();i++){
                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();
                    lk1.setSH_id(l_part1.get(i).getSH_id().toString());
                    lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());
                    lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());
                    lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());
                    lk1.setC_name(l_part1.get(i).getC_name().toString());
                    lk1.setDi_id(l_part1.get(i).getDi_id().toString());


                    lk1.setSH_pin (l_part1.get(i).getSH_pin().toString());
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
                    lk1.setlDetails (l_part1.get(i).getlDetails());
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
                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());
                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());
                    AddNewClientStat.lk.add(lk1);


                }


                // The clients reach the upload call only through AddNewClientStat.lk, filled just
                // above.
                SoapNetwork com1 = new SoapNetwork();

                // from_tab is set to true by the upload menu just before this task, as the rows
                // read above are new clients. It picks the server method here and the rows deleted
                // in onPostExecute, so the two must stay in step.
                if (AddNewClientStat.from_tab == true) {

                    // upload_result is this task's own field; "1" means success.
                    upload_result = com1.upload("InsertClientDetails");

                    Log.d("result", "result====" + upload_result);

                } else {
                    upload_result = com1.upload("updateClientDetails");


                    Log.d("result", "result====" + upload_result);
                }




            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // upload and the three static lists are reset whatever the reply.
            AddNewClientStat.upload = false;

            AddNewClientStat.lk.clear();
            AddNewClientStat.c_product.clear();

            AddNewClientStat.c_purchase_details.clear();

            try {
                // A null upload_result, left when doInBackground threw, makes equalsIgnoreCase
                // throw into the catch, so the rows stay.
                if (upload_result.equalsIgnoreCase("1")) {

                    if (AddNewClientStat.from_tab == true) {

                        // On success with from_tab true, the new clients without an order are
                        // deleted, the same rows the query read.
                        datahelper1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 and isOrderTaken=0");


                    }
                    else

                    datahelper1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");

                } else {
                    // On any reply other than "1" the rows stay for a later upload.
                    alertDialog("Data uploading not successful");

                }
            } catch (Exception e) {
                Toast.makeText(Home.this, "Please check your internet Connectivity", Toast.LENGTH_LONG).show();

            }

        }

    }

    //Download for help
    public class HelpDownload extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Precondition: progress must already exist, and only DownloadNetwork creates it.
            progress.setMessage("Loading Help Datas...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // getSoapResponseone takes no context, unlike getSoapResponse.
            SoapObject expenseResultObject = SoapNetwork
                    .getSoapResponseone(helpRequest,
                            "http://tempuri.org/",
                            "Gethelp");
            // Reassigns the shared db1 field to the add-client database, where
            // ADD_CLIENT_HELP_TABLE lives, and closes it at the end.
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(Home.this);
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            String countryResult = expenseResultObject.toString();
            Log.e("countryResult",
                    countryResult + "");
            int countryResultItemCount = expenseResultObject
                    .getPropertyCount();

            // Getting Help Values

            for (int i = 0; i < countryResultItemCount; i++) {
                SoapObject soapcountryResObj = (SoapObject) expenseResultObject
                        .getProperty(i);

                String sp_id = soapcountryResObj.getProperty("sp_id").toString();
                String sp_data = soapcountryResObj.getProperty("sp_data").toString();

                Log.e("Name", "" + sp_id);


                ContentValues values = new ContentValues();

                values.put("sp_id", sp_id);
                values.put("sp_data", sp_data);

                // Rows are added to what the table already holds; nothing clears it first.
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
            Toast.makeText(getApplicationContext(),
                    "Download Complete", Toast.LENGTH_SHORT).show();

        }

    }

    //Download of current stock
    public class bgrunnertwo extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pg == null) {
                pg = new ProgressDialog(Home.this);
                pg.setMessage("Loading...");
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.setIndeterminate(true);
                pg.setCancelable(false);
            }
            pg.show();
        }

        @Override
        protected String doInBackground(String... params) {
            getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
            getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("dat", "2014-01-12");
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // Stock is fetched for the account in ac_id.
                com1.getCurrentStock("Get_Current_Stock", ac_id);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "Error in downloading.Please check your network connectivity", Toast.LENGTH_SHORT).show();
                Log.e("Exception", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isFinishing() && pg != null && pg.isShowing()) {
                pg.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }

    }

    //Download of routes and clients
    public class ClientDownload extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pg == null) {
                pg = new ProgressDialog(Home.this);
                pg.setMessage("Loading...");
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.setIndeterminate(true);
                pg.setCancelable(false);
            }
            pg.show();
            // onPreExecute runs on the UI thread, so these deletes finish before the download
            // starts; visit status rows are removed only when the helper reports some.
            rkr = new RKRPavizhamSQLiteHelper(Home.this);
            db = rkr.getWritableDatabase();
            db9 = rkr.getWritableDatabase();
            boolean num = rkr.Ifvisitstatusnotempty();
            if (num) {
                db.execSQL("delete from VISITSTATUS_TABLE");
            }
            // Precondition: db1 must be an open connection to a database with
            // ADD_CLIENT_BASIC_INFO_TABLE; this removes the clients with insert_type=2.
            db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");
        }

        @Override
        protected String doInBackground(String... params) {
            String v_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
            getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("dat", "2014-01-12");
            try {
                WebserviceCall com1 = new WebserviceCall(getApplicationContext());
                // Routes are fetched before clients, both for the user id in v_id.
                com1.getroute("Get_Route", ac_id, v_id);
                com1.getclient("getClientDetails", v_id);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "Error in downloading.Please Check your network Connectivity", Toast.LENGTH_SHORT).show();
                Log.e("Exception", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isFinishing() && pg != null && pg.isShowing()) {
                pg.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
        }

    }

    /********** expense Submit *****************************/


    public class expenserunner extends AsyncTask<Void, Void, String> {

        List<ExpenseManager1> plist = new ArrayList<ExpenseManager1>();
        private String upload_result;

        protected void onPreExecute() {
            super.onPreExecute();

            // pDialog here is the activity's field, not a field of this task.
            pDialog = new ProgressDialog(Home.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();


        }

        @Override
        protected String doInBackground(Void... arg0) {

            try {
                // This local db hides the activity's db field; db1 is reassigned to its
                // connection.
                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                db1 = db.getWritableDatabase();


                // Every expense row is read; columns 1 to 7 map by position, with column 7 the
                // image path.
                String sql = "SELECT * FROM ADD_EXPENSE_TABLE";
                Cursor cursor = db1.rawQuery(sql, null);
                if (cursor.moveToFirst()) {
                    do {

                        ExpenseManager1 expenseRow = new ExpenseManager1();
                        expenseRow.setExp_id(cursor.getString(1));
                        expenseRow.setExp_head_id(cursor.getString(2));
                        expenseRow.setExp_date(cursor.getString(3));
                        expenseRow.setExp_description(cursor.getString(4));
                        expenseRow.setExp_amount(cursor.getString(5));
                        expenseRow.setExp_added_by(cursor.getString(6));
                        expenseRow.setImage(cursor.getString(7));


                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        ic_tab.set_shopimage(ConvertImage(expenseRow.getImage()));
                        si.add(ic_tab);
                        expenseRow.setShop(si);
                        // upload_newexpense is given only a method name; the rows travel in the
                        // static expense_arr, which onPostExecute clears.
                        AddNewClientStat.expense_arr.add(expenseRow);
                    } while (cursor.moveToNext());

                }

                WebService com1 = new WebService(getApplicationContext());
                // With no rows no upload runs and upload_result stays null.
                if (!AddNewClientStat.expense_arr.isEmpty()) {
                    upload_result = com1.upload_newexpense("insert_expense");
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e("post error", e.toString());
            }
            // upload_result is this task's own field, so it is null when no upload ran here.
            return upload_result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                Log.e("Progress", "Enter");
                pDialog.dismiss();
            }
            AddNewClientStat.expense_arr.clear();
            // Comparing from the literal side means a null result is simply unequal, so it counts
            // as failure and the rows stay in the table.
            if (!"1".equals(result)) {
                Toast.makeText(getApplicationContext(), "Data uploading unsuccessfull", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Data Upload Success",Toast.LENGTH_LONG).show();
            RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
            // Runs only after a reply of "1".
            db.delete_expense_list();

        }

        /**
         * Same steps as Home.ConvertImage; calls inside this task resolve to this copy.
         */
        public String ConvertImage(String file1) {
            String convertedImage = "0";
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inPurgeable = true;
                Bitmap b = BitmapFactory.decodeFile(file1,options);


                b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                convertedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                Log.i("File", file1);

            } catch (Exception e) {
                Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
            }

            return convertedImage;
        }
        /**
         * Checks the active network and then mobile data, without the Wi-Fi step of
         * Home.hasConnection; calls inside this task resolve to this version.
         */
        public boolean hasConnection() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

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

    }

    /**tracker service***/

    public class  AsyLogin extends AsyncTask<String, Integer, String>{

        @Override
        protected String doInBackground(String... params) {

            // result starts empty, so a failed request returns "" rather than null.
            String result = "";
            htp = new com.welvera.lightmob.Tracker.HttpRequestClass();

            try {
                // The request is url1 followed by the device id in imeno and a key parameter; the
                // reply body is kept as both result and userid. ParseException and IOException are
                // printed and leave result at "".
                result =  htp.getsingleinformation(url1+imeno+"&&"+"md5=YOUR_TRACKER_KEY");
                userid = result.toString();
                Log.d("", "useriddddddd========"+userid);

            }catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return result;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // pd was created in onCreate and is reused on each run.
            pd.setMessage("Punching....Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.setMessage("Success");
            pd.dismiss();

            // A reply of "0" in quotes means the device is not registered; otherwise the reply is
            // stored with its quotes stripped, so a reply of "17" in quotes is saved as 17.
            if(result.equals("\"0\"")) {
                Toast.makeText(getApplicationContext(), "You are not a registered user.. Please contact admin", Toast.LENGTH_LONG).show();
            }
            else
            {
                boolean islogin=true;
                prefs=getSharedPreferences("Login_prefs",MODE_PRIVATE);

                SharedPreferences.Editor editor=prefs.edit();
                editor.putString("userid", userid.replace("\"", ""));
                editor.putString("knoxid", knoxid);
                editor.putBoolean("islogin", islogin);

                // commit() writes synchronously, so the values are stored before GPSTracker
                // starts.
                editor.commit();


                startService(new Intent(getApplicationContext(), GPSTracker.class));

                // Only the label changes; the button's listener still opens AttendanceActivity.
                punchin_btn.setText("Punch Out");

            }
        }
    }
    /**
     * Points at the Login_prefs file; set in onCreate and again in AsyLogin.
     */
    SharedPreferences prefs;
    boolean isGPSEnabled = false;
    com.welvera.lightmob.Tracker.HttpRequestClass hp;

    /**
     * Base of the tracker lookup; AsyLogin appends the device id and a key parameter to it.
     */
    String url1 = "http://tracker.example/TrackService/check_ime?ime=";
    /**
     * Created in onCreate; AsyLogin shows and dismisses it.
     */
    ProgressDialog pd;
    /**
     * Created anew on each AsyLogin run.
     */
    com.welvera.lightmob.Tracker.HttpRequestClass htp;


}
