/*
 * Lets a user pick a client to take an order from, and uploads stored orders. Three radio-selected
 * modes filter the client table by district plus route, taluk or city. Each choice queries the
 * local client database, copies rows into BasicPart1 objects in the shared static list
 * AddNewClientStat.basic_for_order, and builds a new MyCustomAdapter over that list. A row's
 * button records the visit and opens an order screen chosen by client type, handing over the row
 * index and other values through AddNewClientStat fields. The upload menu item runs Labour_u,
 * bgrunner, or Labour_u followed by bgrunner, depending on which kinds of stored orders the
 * database helper reports.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Most state lives in fields shared by the spinner listeners, the search code and the two upload
 * tasks. distpos holds the chosen district id. route_id_arr and route_name_arr hold the current
 * second-level list. cursor_client and db1 are reassigned by whichever query ran last. Keep this
 * in mind when adding a new path that reads them.
 */
public class OrderRouteClients extends AppCompatActivity {

    final int upload_client = 1;
    String selectQuery_route = "SELECT * FROM ROUTE_TABLE";
    /**
     * Two parallel lists reused in turn by the route, taluk and city spinners. Index p in
     * route_name_arr, the text a spinner shows, pairs with the id at index p in route_id_arr.
     * After each fill, index 0 holds the placeholder text with id "0".
     */
    ArrayList<String> route_id_arr, route_name_arr;
    ArrayAdapter<String> routeArrayAdapter;
    ListView list_client_details;
    /**
     * Ids and labels of the current selections. Each spinner listener writes its own pair from the
     * same position it was handed.
     */
    String route_id = "", item, taluk_id = "", city_id = "", cityitem;
    String talukitem, upload_reply, sh_id, routeitem, ord_id, ord_id1;
    Spinner route_spn, spDistrict, spDistricttwo, spDistrictone, sptaluk, spcity;
    ArrayList<BasicPart1> basic_arr;
    LinearLayout linear1, linear2, linear3;
    /**
     * Separate RKRPavizhamSQLiteHelper instances. dbtemp supplies the assigned districts and
     * rkhelp the client type names. rkr records visit status and shop times. rkrHelper opens
     * data1, and DBHelper is created by the upload menu to open the db1 that Labour_u uses.
     */
    RKRPavizhamSQLiteHelper dbtemp, rkhelp, rkrHelper, DBHelper;
    /**
     * Districts for all three district spinners. Index 0 holds a "Select District" entry with id
     * "0", and the listeners test that name text to tell that no district is chosen.
     */
    ArrayList<District> dist_arr;
    ArrayAdapter<District> distadapter;

    /**
     * Kept as fields rather than locals, so the spinner listeners, download and both setAdapter
     * methods all write the same cursor_client. The route listener uses cursor_route_client.
     */
    Cursor cursor_client = null, cursor_route_client = null;
    ArrayAdapter<String> talukArrayAdapter;
    Button get_client_btn, search_taluk;

    /**
     * The adapter currently on the client list. It is replaced whenever the list contents change,
     * because the adapter copies its rows when it is built.
     */
    MyCustomAdapter dataAdapter;
    TextView tvR, tvC, tvT;
    /**
     * distpos is the selected district id as text. It is joined into the SQL of every later client
     * query, so it must be set before setAdapter or any route, taluk or city listener runs.
     */
    String pos, distpos;
    ArrayAdapter<String> cityArrayAdapter;
    private SearchView searchView;
    SearchView shopNameSearch;
    /**
     * User and account ids, read once in onCreate. AC_id is copied into every uploaded client and
     * order.
     */
    String uid = "", AC_id;
    /**
     * data1 is the order database from rkrHelper and data2 the client database from
     * addclientHelper_Retrieve1. Both are opened in onCreate and stay open for the city listener
     * and bgrunner.
     */
    SQLiteDatabase data1, data2;
    /**
     * db reads the route and taluk tables. db1 is pointed at the client database by the spinner
     * listeners, download and the setAdapter methods, and at the order database by the upload menu
     * just before Labour_u starts.
     */
    SQLiteDatabase db1, db, sqldatabase;
    String result1 = "", result2 = "", result3 = "", SH_ID;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve, rkr;
    DatabaseHelperAddClient DBHelper_Retrieve1, addclientHelper_Retrieve1;
    /**
     * Hits from the last client search. loadSearch1 replaces the list, and both the suggestion
     * listener and SearchViewAdapter index into it by position, so its order must match the
     * suggestion cursor rows.
     */
    List<client_type> items = new ArrayList<>();
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    String[] selectionPosition;

    private static final double TODO = 0.0;

    /**
     * Builds the screen and wires the three filter modes. The route panel linear1 starts visible
     * and the taluk and city panels start hidden. All district spinners share one adapter over
     * dist_arr, and the two database handles data1 and data2 are opened here for later use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_route_clients);

        search_taluk = (Button) findViewById(R.id.search_taluk);

        linear1 = (LinearLayout) findViewById(R.id.lvlinearlayout1);
        linear2 = (LinearLayout) findViewById(R.id.lvlinearlayout2);
        linear3 = (LinearLayout) findViewById(R.id.lvlinearlayout3);
        // Only the route panel shows at first; the radio group switches panels later.
        linear2.setVisibility(View.INVISIBLE);
        linear3.setVisibility(View.INVISIBLE);

        // Placeholder district at index 0 with id "0". Every listener compares the name text
        // "Select District", so a change to this text has to be made in each check as well.
        District dt = new District();
        dt.setDistrict_name("Select District");
        dt.setDistrict_Id("0");

        tvR = (TextView) findViewById(R.id.tvR);
        tvT = (TextView) findViewById(R.id.tvT);
        tvC = (TextView) findViewById(R.id.tvC);
        route_spn = (Spinner) findViewById(R.id.route_name_list_order);
        spDistrict = (Spinner) findViewById(R.id.spDistrict);
        spDistrictone = (Spinner) findViewById(R.id.spDistrictone);
        spDistricttwo = (Spinner) findViewById(R.id.spDistricttwo);
        sptaluk = (Spinner) findViewById(R.id.taluk_spn);
        spcity = (Spinner) findViewById(R.id.city_spn);
        list_client_details = (ListView) findViewById(R.id.client_list_order);

        selectionPosition = new String[1];
        route_id_arr = new ArrayList<String>();
        route_name_arr = new ArrayList<String>();
        basic_arr = new ArrayList<BasicPart1>();

        dist_arr = new ArrayList<District>();
        dist_arr.add(0, dt);

        // user and account ids from shared preferences
        SharedPreferences sh2 = getSharedPreferences("com.welvera.pavizham",
                MODE_PRIVATE);
        // Absent keys fall back to "0", so later inserts and uploads get "0" rather than null when
        // no id has been stored.
        uid = sh2.getString("uid", "0");

        SharedPreferences preferences = getSharedPreferences(
                "com.welvera.pavizham",
                Context.MODE_PRIVATE);
        AC_id = preferences.getString("AC_id", "0");

        dbtemp = new RKRPavizhamSQLiteHelper(this);
        rkr = new RKRPavizhamSQLiteHelper(this);
        rkhelp = new RKRPavizhamSQLiteHelper(this);
        rkrHelper = new RKRPavizhamSQLiteHelper(this);
        // data1 and data2 are opened once here and reused by the city listener and by bgrunner,
        // which reads and deletes through them.
        data1 = rkrHelper.getWritableDatabase();
        addclientHelper_Retrieve1 = new DatabaseHelperAddClient(this);
        data2 = addclientHelper_Retrieve1.getWritableDatabase();

        // Assigned districts are appended after the placeholder, so spinner position p maps to
        // dist_arr.get(p). For example, with two assigned districts, positions 1 and 2 are those
        // districts.
        dist_arr.addAll(dbtemp.getassignedDistrict());
        // Gives the shared static client list a new empty value, so client rows left there from an
        // earlier visit to this screen are dropped.
        AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

        // One adapter over dist_arr serves all three district spinners, so refilling dist_arr
        // changes what each of them shows once it is notified.
        distadapter = new ArrayAdapter<District>(this,
                android.R.layout.simple_spinner_item,
                dist_arr);
        distadapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDistrict.setAdapter(distadapter);
        spDistrictone.setAdapter(distadapter);
        spDistricttwo.setAdapter(distadapter);

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this);
        // db is used for the ROUTE_TABLE and TALUK_TABLE lookups in the listeners below.
        db = DBHelper_Retrieve.getWritableDatabase();
        // Route mode. It runs when the district spinner settles on an item, including the first
        // selection after an adapter is set. A real district first lists all of that district's
        // clients through setAdapter, then fills the route spinner. The placeholder hides the
        // route spinner and empties the client list.
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // distpos is written before setAdapter runs, because that query reads it.
                distpos = dist_arr.get(position).getDistrict_Id();
                item = dist_arr.get(position).getDistrict_name();
                route_spn.setVisibility(View.INVISIBLE);
                Log.i("did", "" + distpos);
                if (!item.equals("Select District")) {

                    tvR.setVisibility(View.VISIBLE);
                    route_spn.setVisibility(View.VISIBLE);

                    // setAdapter shows every client in the district, sorted by party_name, until a
                    // route is picked. The route listener then narrows the list.
                    setAdapter();
                    // The shared id and name lists are cleared and reseeded with the placeholder
                    // at index 0 with id "0". The route listener's check against "Select Route"
                    // depends on this entry.
                    route_name_arr.clear();
                    route_id_arr.clear();
                    route_name_arr.add(0, "Select Route");
                    route_id_arr.add(0, "0");

                    String route = "SELECT * FROM ROUTE_TABLE where Di_id=" + distpos;

                    Cursor cursor_route = null;
                    try {
                        // Column 1 is taken as the route id and column 2 as its name, by position,
                        // so the column order of ROUTE_TABLE matters here.
                        cursor_route = db.rawQuery(route, null);
                        if (cursor_route.moveToFirst()) {
                            do {
                                // A name already in the list is skipped, keeping the id read
                                // first. Rows (7, "East") and (12, "East") give one entry, "East",
                                // with id 7.
                                if (!route_name_arr.contains(cursor_route.getString(2))) {
                                    route_name_arr.add(cursor_route.getString(2));
                                    route_id_arr.add(cursor_route.getString(1));
                                }
                            } while (cursor_route.moveToNext());
                            Log.d("size", "" + route_name_arr.size());
                        }
                    } finally {
                        if (cursor_route != null) {
                            cursor_route.close();
                        }
                    }

                    // The new adapter wraps route_name_arr itself. The taluk and city adapters
                    // wrap that same list object, so refilling it for another mode changes the
                    // data behind this spinner too.
                    routeArrayAdapter = new ArrayAdapter<String>(OrderRouteClients.this,
                            android.R.layout.simple_list_item_1, route_name_arr);
                    route_spn.setAdapter(routeArrayAdapter);

                } else {

                    tvR.setVisibility(View.INVISIBLE);
                    route_spn.setVisibility(View.INVISIBLE);

                    // Placeholder chosen: the shared list is emptied and a new adapter is set over
                    // it, so the list view shows no clients.
                    AddNewClientStat.basic_for_order.clear();
                    dataAdapter = new MyCustomAdapter(OrderRouteClients.this,
                            R.layout.fororderclient,
                            AddNewClientStat.basic_for_order);
                    list_client_details.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Taluk mode, built the same way as route mode. For a real district, the search_taluk
        // button and the taluk spinner appear, the district's clients load, and taluk ids and
        // names from TALUK_TABLE fill the shared lists.
        spDistrictone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                distpos = dist_arr.get(position).getDistrict_Id();
                item = dist_arr.get(position).getDistrict_name();
                sptaluk.setVisibility(View.INVISIBLE);

                Log.i("did", "" + distpos);
                if (!item.equals("Select District")) {

                    tvT.setVisibility(View.VISIBLE);
                    search_taluk.setVisibility(View.VISIBLE);
                    sptaluk.setVisibility(View.VISIBLE);

                    setAdapter();
                    route_name_arr.clear();
                    route_id_arr.clear();
                    route_name_arr.add(0, "Select Taluk");
                    route_id_arr.add(0, "0");

                    // Columns 1 and 2 are again read by position, as the taluk id and the taluk
                    // name.
                    String route = "SELECT * FROM TALUK_TABLE where Di_id=" + distpos;

                    Cursor cursor_taluk = null;
                    try {
                        cursor_taluk = db.rawQuery(route, null);
                        if (cursor_taluk.moveToFirst()) {
                            do {
                                // Duplicate taluk names keep only the first id read, as in the
                                // route fill.
                                if (!route_name_arr.contains(cursor_taluk.getString(2))) {
                                    route_name_arr.add(cursor_taluk.getString(2));
                                    route_id_arr.add(cursor_taluk.getString(1));
                                }
                            } while (cursor_taluk.moveToNext());
                            Log.d("size", "" + route_name_arr.size());
                        }
                    } finally {
                        // The close sits in finally, so the cursor is released even when reading a
                        // row throws.
                        cursor_taluk.close();
                    }


                    // Creating adapter for spinner
                    talukArrayAdapter = new ArrayAdapter<String>(OrderRouteClients.this, android.R.layout.simple_list_item_1, route_name_arr);


                    // attaching data adapter to spinner
                    sptaluk.setAdapter(talukArrayAdapter);

                } else {

                    tvT.setVisibility(View.INVISIBLE);
                    search_taluk.setVisibility(View.INVISIBLE);
                    sptaluk.setVisibility(View.INVISIBLE);

                    AddNewClientStat.basic_for_order.clear();
                    dataAdapter = new MyCustomAdapter(OrderRouteClients.this,
                            R.layout.fororderclient,
                            AddNewClientStat.basic_for_order);
                    list_client_details.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Location mode. City names come from the client table itself on data2, as distinct pairs
        // of city and district_id for the chosen district.
        spDistricttwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                distpos = dist_arr.get(position).getDistrict_Id();
                item = dist_arr.get(position).getDistrict_name();
                spcity.setVisibility(View.INVISIBLE);

                Log.i("did", "" + distpos);
                if (!item.equals("Select District")) {

                    tvC.setVisibility(View.VISIBLE);
                    search_taluk.setVisibility(View.VISIBLE);
                    spcity.setVisibility(View.VISIBLE);

                    setAdapter();
                    route_name_arr.clear();
                    route_id_arr.clear();
                    route_name_arr.add(0, "Select City");
                    route_id_arr.add(0, "0");

                    // Column 0 is the city name and column 1 the district id. route_id_arr
                    // therefore holds the district id for each city rather than a separate city
                    // id, and city_id later gets that value.
                    String route = "SELECT distinct city,district_id FROM ADD_CLIENT_BASIC_INFO_TABLE where district_id=" + distpos;


                    Cursor cursor_city = null;
                    try {
                        cursor_city = data2.rawQuery(route, null);
                        if (cursor_city.moveToFirst()) {
                            do {
                                // All rows share one district_id, so the distinct query already
                                // yields each city once; the contains check only guards the name
                                // list.
                                if (!route_name_arr.contains(cursor_city.getString(0))) {
                                    route_name_arr.add(cursor_city.getString(0));
                                    route_id_arr.add(cursor_city.getString(1));
                                }
                            } while (cursor_city.moveToNext());
                            Log.d("size", "" + route_name_arr.size());
                        }
                    } finally {
                        cursor_city.close();
                    }
                    // Creating adapter for spinner
                    cityArrayAdapter = new ArrayAdapter<String>(OrderRouteClients.this, android.R.layout.simple_list_item_1, route_name_arr);

                    // attaching data adapter to spinner
                    spcity.setAdapter(cityArrayAdapter);

                } else {

                    tvC.setVisibility(View.INVISIBLE);
                    search_taluk.setVisibility(View.INVISIBLE);
                    spcity.setVisibility(View.INVISIBLE);

                    AddNewClientStat.basic_for_order.clear();
                    dataAdapter = new MyCustomAdapter(OrderRouteClients.this,
                            R.layout.fororderclient,
                            AddNewClientStat.basic_for_order);
                    list_client_details.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the clients of the chosen city in the chosen district, sorted by party_name. The
        // city name goes in as a bound argument, so names with quotes need no escaping; distpos is
        // still joined into the text.
        spcity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                int position1 = spcity.getSelectedItemPosition();
                // pos indexes route_id_arr, which the city fill left in step with the items of
                // spcity.
                city_id = route_id_arr.get(pos)
                        .toString();
                cityitem = (String) spcity.getSelectedItem();
                // For the placeholder nothing runs, so the list keeps whatever it showed before.
                if (!cityitem
                        .equals("Select City")) {

                    // A new helper and handle are made on each selection, and db1 now points at
                    // the client database.
                    DBHelper_Retrieve1 = new DatabaseHelperAddClient(
                            OrderRouteClients.this);
                    db1 = DBHelper_Retrieve1.getWritableDatabase();

                    // A new list object replaces the shared one. An adapter built earlier over the
                    // old list keeps its own copied rows.
                    AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

                    String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where"
                            + " city = ? and district_id=" + distpos+ " ORDER BY party_name asc";

                    try {
                        cursor_client = db1.rawQuery(
                                selectQuery_basic_detail, new String[]{cityitem});
                        // A count of zero takes the else branch below, which sets an empty adapter
                        // so the previous clients disappear.
                        if (cursor_client.getCount() > 0) {

                            if (cursor_client
                                    .moveToFirst()) {
                                do {
                                    BasicPart1 bp = new BasicPart1();
                                    // Columns here are looked up by name, so the column order of
                                    // the client table does not matter. The order tables in the
                                    // upload tasks are read by position instead.
                                    bp.setSH_id(cursor_client.getString(cursor_client
                                            .getColumnIndex("client_id")));
                                    bp.setSH_Name(cursor_client.getString(cursor_client
                                            .getColumnIndex("party_name")));
                                    bp.setSH_Owner(cursor_client.getString(cursor_client
                                            .getColumnIndex("owner_name")));
                                    bp.setSH_Address(cursor_client.getString(cursor_client
                                            .getColumnIndex("address")));
                                    bp.setC_name(cursor_client.getString(cursor_client
                                            .getColumnIndex("city")));
                                    bp.setStateid(cursor_client.getString(cursor_client.getColumnIndex("state_id")));
                                    bp.setDi_id(cursor_client.getString(cursor_client
                                            .getColumnIndex("district_id")));
                                    bp.setSH_pin(cursor_client.getString(cursor_client
                                            .getColumnIndex("pincode")));
                                    bp.setSH_Phone(cursor_client.getString(cursor_client
                                            .getColumnIndex("phone_number")));
                                    bp.setSH_Mobile(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("owner_mobile")));
                                    bp.setSH_Email(cursor_client.getString(cursor_client
                                            .getColumnIndex("email")));
                                    bp.setSH_Website(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("website")));
                                    bp.setSH_Qrcode(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("SH_Qrcode")));
                                    bp.setSH_TinNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("tin_no")));
                                    bp.setSH_TanNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("tan_no")));
                                    bp.setSH_PanNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("pan_no")));
                                    bp.setSH_CstNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cst_no")));
                                    bp.setSh_EccNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("ecc_no")));
                                    bp.setSH_Isinterstate(cursor_client.getString(cursor_client.getColumnIndex("is_interstate")));

                                    bp.setSH_AccNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("account_no")));
                                    bp.setSH_BankName(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("bank_name")));
                                    bp.setSH_Branch(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("branch_name")));
                                    bp.setSH_Ifsc(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("ifsc_code")));
                                    bp.setCT_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("CT_id")));
                                    bp.setCC_Id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("CC_id")));

                                    // This mode reads the distributer column into SH_distributer;
                                    // the taluk and route modes read a column named
                                    // SH_distributer.
                                    bp.setSH_distributer(cursor_client.getString(cursor_client.getColumnIndex("distributer")));
                                    bp.setSH_CreditLimit(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("credit_limit")));

                                    bp.setSH_creditPeriod(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("credit_period")));
                                    bp.setpat_cheque_period(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_period")));
                                    bp.setpat_cheque_date(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_date")));
                                    bp.setpat_cheque_days(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_days")));

                                    bp.setSH_Sugestedby(cursor_client.getString(cursor_client.getColumnIndex("SH_Sugestedby")));
                                    bp.setpm_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("pm_id")));
                                    bp.setSH_isdistributer(cursor_client.getString(cursor_client.getColumnIndex("isdistributer")));
                                    bp.setSH_Addedby(cursor_client.getString(cursor_client.getColumnIndex("addedby")));
                                    bp.setR_id(cursor_client.getString(cursor_client.getColumnIndex("rid")));
                                    bp.setSH_GpsN(cursor_client.getString(cursor_client.getColumnIndex("gpsn")));
                                    bp.setSH_GpsE(cursor_client.getString(cursor_client.getColumnIndex("gpse")));
                                    // The parent column is stored through setRemarks.
                                    bp.setRemarks(cursor_client.getString(cursor_client.getColumnIndex("parent")));

                                    AddNewClientStat.basic_for_order.add(bp);
                                } while (cursor_client
                                        .moveToNext());
                                // The adapter is built only after the loop has finished.
                                // MyCustomAdapter copies the list in its constructor, so rows
                                // added later would not appear.
                                dataAdapter = new MyCustomAdapter(
                                        OrderRouteClients.this,
                                        R.layout.fororderclient,
                                        AddNewClientStat.basic_for_order);
                                list_client_details
                                        .setAdapter(dataAdapter);
                                dataAdapter
                                        .notifyDataSetChanged();
                            }
                        } else {
                            // No clients in this city: the list is emptied and an empty adapter
                            // set.
                            AddNewClientStat.basic_for_order
                                    .clear();
                            dataAdapter = new MyCustomAdapter(
                                    OrderRouteClients.this,
                                    R.layout.fororderclient,
                                    AddNewClientStat.basic_for_order);
                            list_client_details
                                    .setAdapter(dataAdapter);
                            dataAdapter
                                    .notifyDataSetChanged();

                        }
                    } finally {
                        // Closed in finally, whichever branch ran.
                        cursor_client.close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the clients of the chosen taluk within the chosen district, sorted by party_name.
        // Both ids are joined into the SQL as bare numbers.
        sptaluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                int position1 = sptaluk.getSelectedItemPosition();
                // The selected position indexes route_id_arr, which the taluk fill kept in step
                // with the taluk names.
                taluk_id = route_id_arr.get(pos)
                        .toString();

                talukitem = (String) sptaluk
                        .getSelectedItem();

                // With the placeholder nothing runs, and the district-wide list stays on screen.
                if (!talukitem
                        .equals("Select Taluk")) {
                    DBHelper_Retrieve1 = new DatabaseHelperAddClient(
                            OrderRouteClients.this);
                    db1 = DBHelper_Retrieve1
                            .getWritableDatabase();

                    AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

                    // Example: taluk_id "14" and distpos "3" give "... where taluk_id = 14 and
                    // district_id=3 ORDER BY party_name asc".
                    String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where"
                            + " taluk_id = " + taluk_id + " and district_id=" + distpos+" ORDER BY party_name asc";

                    try {
                        cursor_client = db1
                                .rawQuery(
                                        selectQuery_basic_detail,
                                        null);
                        if (cursor_client.getCount() > 0) {
                            if (cursor_client.moveToFirst()) {
                                do {

                                    BasicPart1 bp = new BasicPart1();
                                    bp.setSH_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("client_id")));
                                    bp.setSH_Name(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("party_name")));
                                    bp.setSH_Owner(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("owner_name")));
                                    bp.setSH_Address(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("address")));
                                    bp.setC_name(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("city")));
                                    bp.setDi_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("district_id")));
                                    bp.setSH_pin(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("pincode")));
                                    bp.setSH_Phone(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("phone_number")));
                                    bp.setSH_Mobile(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("owner_mobile")));
                                    bp.setSH_Email(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("email")));
                                    bp.setSH_Website(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("website")));
                                    bp.setSH_Qrcode(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("SH_Qrcode")));
                                    bp.setSH_TinNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("tin_no")));
                                    bp.setSH_TanNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("tan_no")));
                                    bp.setSH_PanNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("pan_no")));
                                    bp.setSH_CstNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cst_no")));
                                    bp.setSh_EccNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("ecc_no")));
                                    bp.setSH_Isinterstate(cursor_client.getString(cursor_client.getColumnIndex("is_interstate")));

                                    bp.setSH_AccNo(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("account_no")));
                                    bp.setSH_BankName(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("bank_name")));
                                    bp.setSH_Branch(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("branch_name")));
                                    bp.setSH_Ifsc(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("ifsc_code")));
                                    bp.setCT_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("CT_id")));
                                    bp.setCC_Id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("CC_id")));

                                    // Reads the SH_distributer column, as the route mode does.
                                    bp.setSH_distributer(cursor_client.getString(cursor_client.getColumnIndex("SH_distributer")));
                                    bp.setSH_CreditLimit(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("credit_limit")));

                                    bp.setSH_creditPeriod(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("credit_period")));
                                    bp.setpat_cheque_period(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_period")));
                                    bp.setpat_cheque_date(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_date")));
                                    bp.setpat_cheque_days(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("cheque_days")));

                                    bp.setSH_Sugestedby(cursor_client.getString(cursor_client.getColumnIndex("SH_Sugestedby")));
                                    bp.setpm_id(cursor_client
                                            .getString(cursor_client
                                                    .getColumnIndex("pm_id")));
                                    bp.setSH_isdistributer(cursor_client.getString(cursor_client.getColumnIndex("isdistributer")));
                                    bp.setSH_Addedby(cursor_client.getString(cursor_client.getColumnIndex("addedby")));
                                    bp.setR_id(cursor_client.getString(cursor_client.getColumnIndex("rid")));
                                    bp.setSH_GpsN(cursor_client.getString(cursor_client.getColumnIndex("gpsn")));
                                    bp.setSH_GpsE(cursor_client.getString(cursor_client.getColumnIndex("gpse")));
                                    bp.setRemarks(cursor_client.getString(cursor_client.getColumnIndex("parent")));

                                    AddNewClientStat.basic_for_order.add(bp);

                                } while (cursor_client.moveToNext());
                                // Built after the loop so that the copy inside the adapter holds
                                // every row.
                                dataAdapter = new MyCustomAdapter(
                                        OrderRouteClients.this,
                                        R.layout.fororderclient,
                                        AddNewClientStat.basic_for_order);
                                list_client_details
                                        .setAdapter(dataAdapter);
                                dataAdapter
                                        .notifyDataSetChanged();

                            }
                        } else {
                            // No clients in this taluk: the list is emptied and an empty adapter
                            // set.
                            AddNewClientStat.basic_for_order
                                    .clear();
                            dataAdapter = new MyCustomAdapter(
                                    OrderRouteClients.this,
                                    R.layout.fororderclient,
                                    AddNewClientStat.basic_for_order);
                            list_client_details
                                    .setAdapter(dataAdapter);
                            dataAdapter
                                    .notifyDataSetChanged();
                        }
                    } finally {
                        cursor_client.close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the clients on the chosen route in the chosen district, matched on the rid column
        // and sorted by party_name.
        route_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                int position = route_spn.getSelectedItemPosition();
                // arg2 is the picked position. route_id_arr was filled in step with the route
                // names, so the same index gives that route's id.
                route_id = route_id_arr.get(arg2).toString();
                routeitem = (String) route_spn
                        .getSelectedItem();
                // With the placeholder nothing changes, so the district-wide list from setAdapter
                // stays on screen.
                if (!routeitem
                        .equals("Select Route")) {
                    DBHelper_Retrieve1 = new DatabaseHelperAddClient(
                            OrderRouteClients.this);
                    db1 = DBHelper_Retrieve1
                            .getWritableDatabase();

                    AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

                    // Example: route id "7" and distpos "3" give "... where rid = 7 and
                    // district_id=3 ORDER BY party_name asc".
                    String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where"
                            + " rid = " + route_id + " and district_id=" + distpos + " ORDER BY party_name asc";

                    try {
                        cursor_route_client = db1
                                .rawQuery(
                                        selectQuery_basic_detail,
                                        null);

                        // With no rows, no adapter is built here, so the list view keeps the
                        // adapter it already had.
                        if (cursor_route_client.moveToFirst()) {
                            do {
                                BasicPart1 bp = new BasicPart1();
                                bp.setSH_id(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("client_id")));
                                bp.setSH_Name(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("party_name")));
                                bp.setSH_Owner(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("owner_name")));
                                bp.setSH_Address(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("address")));
                                bp.setC_name(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("city")));
                                bp.setDi_id(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("district_id")));
                                bp.setSH_pin(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("pincode")));
                                bp.setSH_Phone(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("phone_number")));
                                bp.setSH_Mobile(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("owner_mobile")));
                                bp.setSH_Email(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("email")));
                                bp.setSH_Website(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("website")));
                                bp.setSH_Qrcode(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("SH_Qrcode")));
                                bp.setSH_TinNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("tin_no")));
                                bp.setSH_TanNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("tan_no")));
                                bp.setSH_PanNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("pan_no")));
                                bp.setSH_CstNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("cst_no")));
                                bp.setSh_EccNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("ecc_no")));
                                bp.setSH_Isinterstate(cursor_route_client.getString(cursor_route_client.getColumnIndex("is_interstate")));
                                bp.setSH_AccNo(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("account_no")));
                                bp.setSH_BankName(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("bank_name")));
                                bp.setSH_Branch(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("branch_name")));
                                bp.setSH_Ifsc(cursor_route_client.getString
                                        (cursor_route_client
                                                .getColumnIndex("ifsc_code")));
                                bp.setCT_id(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("CT_id")));
                                bp.setCC_Id(cursor_route_client.getString(cursor_route_client
                                        .getColumnIndex("CC_id")));

                                bp.setSH_distributer(cursor_route_client.getString(cursor_route_client.getColumnIndex("SH_distributer")));
                                bp.setSH_CreditLimit(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("credit_limit")));

                                bp.setSH_creditPeriod(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("credit_period")));
                                bp.setpat_cheque_period(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("cheque_period")));
                                bp.setpat_cheque_date(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("cheque_date")));
                                bp.setpat_cheque_days(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("cheque_days")));

                                bp.setSH_Sugestedby(cursor_route_client.getString(cursor_route_client.getColumnIndex("SH_Sugestedby")));
                                bp.setpm_id(cursor_route_client
                                        .getString(cursor_route_client
                                                .getColumnIndex("pm_id")));
                                bp.setSH_isdistributer(cursor_route_client.getString(cursor_route_client.getColumnIndex("isdistributer")));
                                bp.setSH_Addedby(cursor_route_client.getString(cursor_route_client.getColumnIndex("addedby")));
                                bp.setR_id(cursor_route_client.getString(cursor_route_client.getColumnIndex("rid")));
                                bp.setSH_GpsN(cursor_route_client.getString(cursor_route_client.getColumnIndex("gpsn")));
                                bp.setSH_GpsE(cursor_route_client.getString(cursor_route_client.getColumnIndex("gpse")));
                                bp.setRemarks(cursor_route_client.getString(cursor_route_client.getColumnIndex("parent")));

                                AddNewClientStat.basic_for_order.add(bp);

                            } while (cursor_route_client.moveToNext());
                            // The new adapter copies the completed list, so it shows every client
                            // read above.
                            dataAdapter = new MyCustomAdapter(
                                    OrderRouteClients.this,
                                    R.layout.fororderclient,
                                    AddNewClientStat.basic_for_order);
                            list_client_details
                                    .setAdapter(dataAdapter);
                            dataAdapter
                                    .notifyDataSetChanged();

                        }
                    } finally {
                        cursor_route_client.close();
                    }
                }
            }

            public void onNothingSelected(
                    AdapterView<?> arg0) {

            }
        });

        // The radio group switches between the three modes. Each case rebuilds dist_arr with the
        // placeholder first, gives that mode's district spinner a new adapter, and shows only that
        // mode's panel. GONE hides the other panels and also removes the space they take.
        RadioGroup group = (RadioGroup) this
                .findViewById(R.id.radioGroup1);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDISTROUTE:

                        // dist_arr is refilled in place. The other district spinners, whose
                        // adapters wrap the same list, see the new contents as well.
                        dist_arr.clear();
                        dist_arr.addAll(dbtemp
                                .getassignedDistrict());
                        District dm = new District();
                        dm.setDistrict_name("Select District");
                        dm.setDistrict_Id("0");
                        dist_arr.add(0, dm);
                        distadapter = new ArrayAdapter<District>(
                                OrderRouteClients.this,
                                android.R.layout.simple_spinner_item,
                                dist_arr);
                        distadapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A new adapter puts the spinner back at position 0, the placeholder, so
                        // the mode starts with no district chosen.
                        spDistrict.setAdapter(distadapter);
                        // This calls notifyDataSetChanged on the current client adapter, so one
                        // has to exist before a mode switch. The district spinners' first
                        // placeholder selection creates it.
                        dataAdapter.notifyDataSetChanged();
                        linear1.setVisibility(View.VISIBLE);
                        linear2.setVisibility(View.GONE);
                        linear3.setVisibility(View.GONE);
                        break;
                    case R.id.rbDISTTALUK: {
                        dist_arr.clear();
                        dist_arr.addAll(dbtemp
                                .getassignedDistrict());
                        District dc = new District();
                        dc.setDistrict_name("Select District");
                        dc.setDistrict_Id("0");
                        dist_arr.add(0, dc);

                        distadapter = new ArrayAdapter<District>(
                                OrderRouteClients.this,
                                android.R.layout.simple_spinner_item,
                                dist_arr);
                        distadapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Only the taluk mode's spinner gets the new adapter in this case.
                        spDistrictone.setAdapter(distadapter);
                        dataAdapter.notifyDataSetChanged();
                        linear1.setVisibility(View.GONE);
                        linear2.setVisibility(View.VISIBLE);
                        linear3.setVisibility(View.GONE);
                    }
                    break;
                    case R.id.rbLOCATION: {
                        dist_arr.clear();
                        dist_arr.addAll(dbtemp
                                .getassignedDistrict());
                        District dl = new District();
                        dl.setDistrict_name("Select District");
                        dl.setDistrict_Id("0");
                        dist_arr.add(0, dl);
                        distadapter = new ArrayAdapter<District>(
                                OrderRouteClients.this,
                                android.R.layout.simple_spinner_item,
                                dist_arr);
                        distadapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Only the location mode's spinner gets the new adapter in this case.
                        spDistricttwo.setAdapter(distadapter);
                        dataAdapter.notifyDataSetChanged();
                        dataAdapter.notifyDataSetChanged();
                        linear3.setVisibility(View.VISIBLE);
                        linear1.setVisibility(View.GONE);
                        linear2.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Row adapter for the client list. The constructor copies the passed list into FileNeededList
     * and getView reads only that copy, while the row count comes from the list given to
     * ArrayAdapter. The two match only while the passed list is not changed after construction,
     * which is why every query builds a new adapter rather than editing the list.
     */
    public class MyCustomAdapter extends
            ArrayAdapter<BasicPart1> {

        private ArrayList<BasicPart1> FileNeededList = new ArrayList<BasicPart1>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<BasicPart1> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        /**
         * Holds a row's views on the row through setTag, so a recycled row skips the findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView h_sl, client_name, client_loaction, client_route_no, client_status;
            Button select;
            TextView remark, type, sname, status;

        }

        /**
         * Binds one client row and its button. Besides setting the text, each bind asks rkhelp for
         * the type name and rkr for the visit status, and writes shop_id to preferences, so
         * scrolling repeats these database reads.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates forshowclient regardless of the resource id given to the constructor;
                // that id only goes to ArrayAdapter.
                convertView = vi.inflate(R.layout.forshowclient, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.client_name = (TextView) convertView
                        .findViewById(R.id.TXT_shop_name);
                holder.client_loaction = (TextView) convertView
                        .findViewById(R.id.TXT_owner_name);
                holder.client_route_no = (TextView) convertView
                        .findViewById(R.id.TXT_mobile);
                holder.type=(TextView)convertView.findViewById(R.id.TXT_type);
                holder.sname=(TextView)convertView.findViewById(R.id.TXT_sname);
                holder.status=(TextView)convertView.findViewById(R.id.TXTstatus);

                holder.select = (Button) convertView.findViewById(R.id.BTN_edit);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BasicPart1 fileNeededList = FileNeededList.get(position);

            // Rows are numbered from 1: position 0 shows "1".
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.client_name.setText(fileNeededList.getSH_Owner());
            holder.client_loaction.setText(fileNeededList.getSH_Address());
            holder.client_route_no.setText(fileNeededList.getSH_Mobile());
            holder.sname.setText(fileNeededList.getSH_Name());

            Log.d("ctype", "fileNeededList.getCT_id()=====" + fileNeededList.getCT_id());
            final String ctype = rkhelp.getType(fileNeededList
                    .getCT_id());
            final String ct_id=fileNeededList.getCT_id().toString();
            Log.d("ctype", "ctype=====" + ctype);
            // An empty type name is shown as "New Client", but ctype itself stays empty for the
            // click handler. There such a client reaches the last branch unless its CT_id is
            // "1004" or "1003".
            if (!ctype.equals(""))
                holder.type.setText(ctype);
            else {
                holder.type.setText("New Client");
            }

            // shop_id is written on every bind, so after scrolling it holds the id of the row
            // drawn last, not of the row that was clicked.
            SharedPreferences sh = getSharedPreferences("com.welvera.pavizham",
                    MODE_PRIVATE);
            sh.edit()
                    .putString("shop_id", fileNeededList.getSH_id())
                    .commit();
            String state = rkr.getStatus(fileNeededList.getSH_id());
            // A non-empty status string from rkr marks the row "visited"; an empty one marks it
            // "Not visited".
            if(!state.equals("")) {
                holder.status.setText("visited");
            }
            else
                holder.status.setText("Not visited");

            // Starting an order. Background services start, the static order-entry lists are
            // emptied, the visit is recorded, and then the order screen for this client type opens
            // and this activity finishes.
            holder.select.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // startService on a service that is already running delivers another start
                    // request rather than a second instance, so repeated clicks do not multiply
                    // these services.
                    Intent intent_track = new Intent(OrderRouteClients.this, GPSTracker2.class);
                    startService(intent_track);
                    Intent intentService = new Intent(OrderRouteClients.this, DataSendService_track.class);
                    startService(intentService);

                    Intent intent_punch_service = new Intent(OrderRouteClients.this, DataSendService_punch.class);
                    startService(intent_punch_service);


                    Intent intentService_delete_track = new Intent(OrderRouteClients.this, delete_track_rows.class);
                    startService(intentService_delete_track);

                    // Emptying the shared order-entry and signature lists keeps entries from an
                    // earlier client out of this order.
                    AddNewClientStat.orderentry_arr_stat.clear();
                    AddNewClientStat.orderentry_arr_statOne.clear();
                    AddNewClientStat.orderentry_arr_stattwo.clear();
                    AddNewClientStat.orderentry_arr_statthree.clear();
                    AddNewClientStat.orderentry_arr_statfour.clear();
                    AddNewClientStat.orderentry_arrsig_stat.clear();

                    AddNewClientStat.Sh_name = "";

                    // DBHelper_Retrieve1 is assigned by setAdapter, the spinner listeners and
                    // download. One of them filled this list, so it is set by the time a row can
                    // be clicked.
                    String state_id=DBHelper_Retrieve1.get_Stateid(fileNeededList.getSH_id());
                    String sh_distributor=fileNeededList.getSH_distributer();
                    // A client already present in the visit table gets an update, otherwise an
                    // insert. getStatus then reports it as visited the next time its row is bound.
                    boolean item = rkr.If_shid_alreadyExistsInVisitStatus(fileNeededList.getSH_id());
                    if (item) {
                        rkr.updatevisitstatus(fileNeededList.getSH_id());
                    } else {
                        notifyDataSetChanged();
                        rkr.insertvisitstatus(fileNeededList.getSH_id());

                    }

                    Calendar c = Calendar.getInstance();
                    // Local time in the form yyyy-MM-dd HH:mm:ss, always 19 characters. uid is the
                    // user id read in onCreate, and the last argument is the fixed "0".
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String datetime = df.format(c.getTime());
                    rkr.insertshoptime(fileNeededList.getSH_id(), uid, datetime, "0");
                    System.out.println("###################################### " + ctype + "@@@@@@@@@" + ct_id);
                    // When this check fails, checkPlayServices has already shown its own dialog or
                    // toast, and the else branch adds the update warning on top of it.
                    if (checkPlayServices()) {
                        // Dispatch on the client's CT_id string, or for a sub retailer on its type
                        // name. The final else takes every other value, including blank.
                        if (ct_id.equals("1004")) {
                            Intent i = new Intent(OrderRouteClients.this, ShopDetailsOrder.class);
                            // pos is this row's index. It is also the index of the same BasicPart1
                            // in basic_for_order, as long as that list is not replaced before the
                            // next screen reads it.
                            AddNewClientStat.pos = position;
                            AddNewClientStat.ShDistributor = sh_distributor;
                            AddNewClientStat.ctype = ctype;
                            AddNewClientStat.sid = state_id;
                            startActivity(i);
                            finish();
                        } else if (ct_id.equals("1003")) {

                            Intent i = new Intent(OrderRouteClients.this, RetailerShop.class);
                            AddNewClientStat.pos = position;
                            AddNewClientStat.ShDistributor = sh_distributor;
                            AddNewClientStat.ctype = ctype;
                            AddNewClientStat.sid = state_id;

                            startActivity(i);
                            finish();
                        } else if (ctype.equals("Sub Retailer")) {
                            // This branch sets only pos and ctype, so ShDistributor and sid keep
                            // whatever an earlier click left in them.
                            Intent i = new Intent(OrderRouteClients.this, SubRetailerShop.class);
                            AddNewClientStat.pos = position;
                            AddNewClientStat.ctype = ctype;
                            startActivity(i);
                            finish();
                        } else {
                            // The last branch also hands over the owner name through
                            // newclient_name.
                            Intent i = new Intent(OrderRouteClients.this, DepoShop.class);
                            AddNewClientStat.pos = position;
                            AddNewClientStat.ShDistributor = sh_distributor;
                            AddNewClientStat.newclient_name = fileNeededList.getSH_Owner();
                            AddNewClientStat.ctype = ctype;
                            AddNewClientStat.sid = state_id;
                            startActivity(i);
                            finish();
                        }
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(OrderRouteClients.this);
                        alert.setTitle("Warning");
                        alert.setMessage("Update Play Services");
                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface di, int arg1) {
                                        di.cancel();

                                    }
                                });
                        alert.show();
                    }
                }


            });


            return convertView;
        }
    }

    /**
     * Inflates the menu and hooks up the search box. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.orderroute_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        setupSearchView(menu);

        return true;
    }

    /**
     * The upload item picks what to send. When IfRowexistsinOrderTableWithoutClient reports rows,
     * Labour_u runs, and it checks IfRowexistsinOrderTableWithClient itself afterwards to start
     * bgrunner. Otherwise bgrunner runs alone if that second check reports rows, and with neither
     * a toast says there is nothing to upload.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.itemupload:


                RKRPavizhamSQLiteHelper rkrdb = new RKRPavizhamSQLiteHelper(getApplicationContext());

                boolean val = rkrdb.IfRowexistsinOrderTableWithoutClient();
                if (val) {
                    // Each task runs only with a connection; otherwise a toast asks the user to
                    // check connectivity and nothing is sent.
                    if (hasConnection()) {
                        // db1 is pointed at the order database here because Labour_u reads and
                        // deletes through db1 and closes it when it ends.
                        DBHelper = new RKRPavizhamSQLiteHelper(this);
                        db1 = DBHelper.getWritableDatabase();

                        Labour_u task = new Labour_u();
                        task.execute();
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                "Please check your internet Connectivity!!!",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {

                    RKRPavizhamSQLiteHelper rkrdb1 = new RKRPavizhamSQLiteHelper(getApplicationContext());

                    boolean val1 = rkrdb1.IfRowexistsinOrderTableWithClient();
                    if (val1) {

                        if (hasConnection()) {
                            new bgrunner().execute();
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Please check your internet Connectivity!!!",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                "No Data to upload",
                                Toast.LENGTH_SHORT).show();

                    }


                }


                break;


            default:
                break;


        }
        // Every item, including upload, also goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes a clicked radio button and applies a mode switch like the group listener does. It uses
     * INVISIBLE rather than GONE, so hidden panels keep their space, and it refills dist_arr in
     * place without setting a new spinner adapter.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rbDISTROUTE:
                if (checked) {

                    dist_arr.clear();
                    dist_arr.addAll(dbtemp.getassignedDistrict());
                    District dm = new District();
                    dm.setDistrict_name("Select District");
                    dm.setDistrict_Id("0");
                    dist_arr.add(0, dm);

                    // Notifies the client adapter rather than distadapter, so the district
                    // spinners redraw only when their own adapters next refresh.
                    dataAdapter.notifyDataSetChanged();
                    linear1.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.INVISIBLE);
                    linear3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rbDISTTALUK:
                if (checked) {
                    dist_arr.clear();
                    dist_arr.addAll(dbtemp.getassignedDistrict());
                    District dm = new District();
                    dm.setDistrict_name("Select District");
                    dm.setDistrict_Id("0");
                    dist_arr.add(0, dm);
                    dataAdapter.notifyDataSetChanged();
                    linear1.setVisibility(View.INVISIBLE);
                    linear2.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rbLOCATION:
                // In location mode the client list is emptied only when the button is checked. The
                // adapter rebuild and the panel switch below run either way.
                if (checked) {
                    AddNewClientStat.basic_for_order
                            .clear();


                }
                dataAdapter = new MyCustomAdapter(
                        OrderRouteClients.this,
                        R.layout.fororderclient,
                        AddNewClientStat.basic_for_order);
                list_client_details
                        .setAdapter(dataAdapter);
                dataAdapter
                        .notifyDataSetChanged();
                linear3.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.INVISIBLE);
                linear2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Configures the action bar search box and sends every text change and every submit to
     * loadSearch1, so suggestions refresh on each keystroke.
     */
    private void setupSearchView(final Menu searchItem) {

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem mSearchMenuItem = searchItem.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);

        // The searchable configuration comes from this activity's own component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        int options = searchView.getImeOptions();
        // Adds IME_FLAG_NO_EXTRACT_UI to the existing options, so the keyboard does not switch to
        // full-screen text entry in landscape.
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setQueryHint("Search Shop Name");

        // Both callbacks return true, marking the text as handled by this listener.
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                loadSearch1(searchItem, newText);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                loadSearch1(searchItem, query);

                return true;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);
    }

    /**
     * Reports true as soon as one of three checks finds a connected network: Wi-Fi first, then the
     * active network, then mobile. con is never set, so false means all three checks failed.
     */
    public boolean hasConnection() {
        boolean con = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
            return true;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                return true;
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                    return true;
                }

            }
        }
        return con;
    }

    /**
     * Runs a client search for the query and shows the hits as suggestions under the search box.
     * Each call opens a new helper, replaces items, builds a two-column cursor and sets a new
     * suggestions adapter with a new listener.
     */
    private void loadSearch1(Menu menu, String query) {

        // On versions older than HONEYCOMB the search shows no suggestions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            DatabaseHelperAddClient db  = new DatabaseHelperAddClient(this);
            items = db.searchClient_list(query);
            // CursorAdapter needs a column named _id; the text column carries the label.
            String[] columns = new String[]{"_id", "text"};
            Object[] temp = new Object[]{0, "default"};

            MatrixCursor cursor = new MatrixCursor(columns);

            for (int i = 0; i < items.size(); i++) {
                // Row i gets the CT_Id and CT_name of items.get(i), so cursor row i and list entry
                // i describe the same hit. SearchViewAdapter and the listener below rely on this.
                temp[0] = items.get(i).getCT_Id();
                temp[1] = items.get(i).getCT_name();
                cursor.addRow(temp);
            }

            // Set up the SearchManager configuration information with our capabilities
            SearchManager manager = (SearchManager) getSystemService(SEARCH_SERVICE);
            MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
            searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));

            searchView.setSuggestionsAdapter(new SearchViewAdapter(this, cursor, items));
            // position is the suggestion row, used directly as an index into items. Returning
            // false leaves the SearchView's default handling in place after the list has been
            // loaded, and setQuery with false clears the box without submitting.
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    // The hit's CT_Id is passed as the client_id that download looks up.
                    download(items.get(position).getCT_name(), items.get(position).getCT_Id());
                    searchView.setQuery("", false);
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    download(items.get(position).getCT_name(), items.get(position).getCT_Id());
                    searchView.setQuery("", false);
                    return false;
                }

            });
        }

    }

    private void loadSearch(String query) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            DatabaseHelperAddClient  db = new DatabaseHelperAddClient(this);
            items = db.searchcityfromClient_list(query);
            String[] columns = new String[]{"_id", "text"};
            Object[] temp = new Object[]{0, "default"};

            MatrixCursor cursor = new MatrixCursor(columns);

            for (int i = 0; i < items.size(); i++) {

                temp[0] = items.get(i).getCT_Id();
                temp[1] = items.get(i).getCT_name();

                cursor.addRow(temp);

            }

        }
    }

    /**
     * Shows the single client whose client_id equals id, joined into the SQL as a bare number.
     * When no row matches, nothing on screen changes.
     */
    private void download(String sh_name, String id) {

        DBHelper_Retrieve1 = new DatabaseHelperAddClient(OrderRouteClients.this);
        db1 = DBHelper_Retrieve1.getWritableDatabase();
        AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

        // Example: id "52" gives "... where client_id=52".
        String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + id;
        cursor_client = db1.rawQuery(selectQuery_basic_detail, null);

        if (cursor_client.moveToFirst()) {
            do {
                BasicPart1 bp = new BasicPart1();

                bp.setSH_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("client_id")));
                bp.setSH_Name(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("party_name")));
                bp.setSH_Owner(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("owner_name")));
                bp.setSH_Address(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("address")));
                bp.setC_name(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("city")));
                bp.setDi_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("district_id")));
                bp.setSH_pin(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("pincode")));
                bp.setSH_Phone(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("phone_number")));
                bp.setSH_Mobile(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("owner_mobile")));
                bp.setSH_Email(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("email")));
                bp.setSH_Website(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("website")));
                bp.setSH_Qrcode(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("SH_Qrcode")));
                bp.setSH_TinNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("tin_no")));
                bp.setSH_TanNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("tan_no")));
                bp.setSH_PanNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("pan_no")));
                bp.setSH_CstNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("cst_no")));
                bp.setSh_EccNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("ecc_no")));
                bp.setSH_Isinterstate(cursor_client.getString(cursor_client.getColumnIndex("is_interstate")));
                bp.setSH_AccNo(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("account_no")));
                bp.setSH_BankName(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("bank_name")));
                bp.setSH_Branch(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("branch_name")));
                bp.setSH_Ifsc(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("ifsc_code")));
                bp.setCT_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("CT_id")));
                bp.setCC_Id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("CC_id")));
                // Reads the SH_distributer column, as the route and taluk modes do.
                bp.setSH_distributer(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("SH_distributer")));
                bp.setSH_CreditLimit(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("credit_limit")));
                bp.setSH_creditPeriod(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("credit_period")));
                bp.setpat_cheque_period(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("cheque_period")));
                bp.setpat_cheque_date(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("cheque_date")));
                bp.setpat_cheque_days(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("cheque_days")));

                bp.setSH_Sugestedby(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("SH_Sugestedby")));
                bp.setpm_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("pm_id")));
                bp.setSH_isdistributer(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("isdistributer")));
                bp.setSH_Addedby(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("addedby")));
                bp.setR_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("rid")));
                bp.setSH_GpsN(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("gpsn")));
                bp.setSH_GpsE(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("gpse")));
                bp.setRemarks(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("parent")));


                AddNewClientStat.basic_for_order
                        .add(bp);

            } while (cursor_client.moveToNext());
            cursor_client.close();
            // The adapter is built after the loop, so its copied rows include the match.
            dataAdapter = new MyCustomAdapter(OrderRouteClients.this, R.layout.fororderclient, AddNewClientStat.basic_for_order);
            list_client_details.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Suggestion adapter whose rows show items.get(position).toString(). The cursor only supplies
     * the row count and the position, so items and the cursor must have the same length and order.
     */
    public class SearchViewAdapter extends CursorAdapter {
        private List items;
        private TextView text;

        public SearchViewAdapter(Context context, Cursor cursor, List items) {
            // false turns off auto-requery, so the cursor is not re-run when content changes; each
            // search builds a new cursor instead.
            super(context, cursor, false);
            this.items = items;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {


            ((TextView) view.findViewById(R.id.text)).setText(items.get(cursor.getPosition()).toString());
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent and attachToRoot false applies the parent's layout
            // parameters without adding the view; the adapter adds it.
            View view = inflater.inflate(R.layout.item, parent, false);

            text = (TextView) view.findViewById(R.id.text);
            return view;
        }
    }

    /**
     * Turns an image file into Base64 JPEG text for upload, returning "0" when anything fails
     * along the way.
     */
    public String ConvertImage(String file) {
        String convertedImage = "0";
        Bitmap myBitmap;
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 4000 by 3000 photo decodes as 2000 by 1500, a
            // quarter of the pixels and memory.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            // decodeFile returns null when the file cannot be decoded. The compress call below
            // then throws, and the catch leaves the result at "0".
            myBitmap = BitmapFactory.decodeFile(file,
                    options);

            // Quality 100 keeps the most detail and gives the largest output string.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] myByteArray = baos.toByteArray();

            // Base64.DEFAULT breaks the text into lines of 76 characters, so the
            // receiver must accept those line breaks.
            convertedImage = Base64.encodeToString(myByteArray, Base64.DEFAULT);
            Log.i("File", file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }
        return convertedImage;
    }

    /**
     * Lists every client of district distpos in table order, without sorting. It builds no adapter
     * when there are no rows, and it reads the distributer column.
     */
    public void setAdapterwithShopName() {
        DBHelper_Retrieve1 = new DatabaseHelperAddClient(OrderRouteClients.this);
        db1 = DBHelper_Retrieve1.getWritableDatabase();

        AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

        // Example: distpos "3" gives "... where district_id=3".
        String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where"
                + " district_id=" + distpos;

        cursor_client = db1.rawQuery(
                selectQuery_basic_detail, null);
        if (cursor_client.moveToFirst()) {
            do {
                BasicPart1 bp = new BasicPart1();

                bp.setSH_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("client_id")));
                bp.setSH_Name(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("party_name")));
                bp.setSH_Owner(cursor_client.getString(cursor_client.getColumnIndex("owner_name")));
                bp.setSH_Address(cursor_client.getString(cursor_client.getColumnIndex("address")));
                bp.setC_name(cursor_client.getString(cursor_client.getColumnIndex("city")));
                bp.setDi_id(cursor_client.getString(cursor_client.getColumnIndex("district_id")));
                bp.setSH_pin(cursor_client.getString(cursor_client.getColumnIndex("pincode")));
                bp.setSH_Phone(cursor_client.getString(cursor_client.getColumnIndex("phone_number")));
                bp.setSH_Mobile(cursor_client.getString(cursor_client.getColumnIndex("owner_mobile")));
                bp.setSH_Email(cursor_client.getString(cursor_client.getColumnIndex("email")));
                bp.setSH_Website(cursor_client.getString(cursor_client.getColumnIndex("website")));
                bp.setSH_Qrcode(cursor_client.getString(cursor_client.getColumnIndex("SH_Qrcode")));
                bp.setSH_TinNo(cursor_client.getString(cursor_client.getColumnIndex("tin_no")));
                bp.setSH_TanNo(cursor_client.getString(cursor_client.getColumnIndex("tan_no")));
                bp.setSH_PanNo(cursor_client.getString(cursor_client.getColumnIndex("pan_no")));
                bp.setSH_CstNo(cursor_client.getString(cursor_client.getColumnIndex("cst_no")));
                bp.setSh_EccNo(cursor_client.getString(cursor_client.getColumnIndex("ecc_no")));
                bp.setSH_Isinterstate(cursor_client.getString(cursor_client.getColumnIndex("is_interstate")));

                bp.setSH_AccNo(cursor_client.getString(cursor_client.getColumnIndex("account_no")));
                bp.setSH_BankName(cursor_client.getString(cursor_client.getColumnIndex("bank_name")));
                bp.setSH_Branch(cursor_client.getString(cursor_client.getColumnIndex("branch_name")));
                bp.setSH_Ifsc(cursor_client.getString(cursor_client.getColumnIndex("ifsc_code")));
                bp.setCT_id(cursor_client.getString(cursor_client.getColumnIndex("CT_id")));
                bp.setCC_Id(cursor_client.getString(cursor_client.getColumnIndex("CC_id")));

                bp.setSH_distributer(cursor_client.getString(cursor_client.getColumnIndex("distributer")));
                bp.setSH_CreditLimit(cursor_client.getString(cursor_client.getColumnIndex("credit_limit")));

                bp.setSH_creditPeriod(cursor_client.getString(cursor_client.getColumnIndex("credit_period")));
                bp.setpat_cheque_period(cursor_client.getString(cursor_client.getColumnIndex("cheque_period")));
                bp.setpat_cheque_date(cursor_client.getString(cursor_client.getColumnIndex("cheque_date")));
                bp.setpat_cheque_days(cursor_client.getString(cursor_client.getColumnIndex("cheque_days")));

                bp.setSH_Sugestedby(cursor_client.getString(cursor_client.getColumnIndex("SH_Sugestedby")));
                bp.setpm_id(cursor_client.getString(cursor_client.getColumnIndex("pm_id")));
                bp.setSH_isdistributer(cursor_client.getString(cursor_client.getColumnIndex("isdistributer")));
                bp.setSH_Addedby(cursor_client.getString(cursor_client.getColumnIndex("addedby")));
                bp.setR_id(cursor_client.getString(cursor_client.getColumnIndex("rid")));
                bp.setSH_GpsN(cursor_client.getString(cursor_client.getColumnIndex("gpsn")));
                bp.setSH_GpsE(cursor_client.getString(cursor_client.getColumnIndex("gpse")));
                bp.setRemarks(cursor_client.getString(cursor_client.getColumnIndex("parent")));

                AddNewClientStat.basic_for_order.add(bp);

            } while (cursor_client.moveToNext());
            cursor_client.close();
            dataAdapter = new MyCustomAdapter(OrderRouteClients.this, R.layout.fororderclient, AddNewClientStat.basic_for_order);
            list_client_details.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists every client of district distpos sorted by party_name and always sets a new adapter,
     * so a district without clients empties the list. The route, taluk and city district listeners
     * call it before filling their second spinner.
     */
    public void setAdapter() {
        DBHelper_Retrieve1 = new DatabaseHelperAddClient(OrderRouteClients.this);
        db1 = DBHelper_Retrieve1.getWritableDatabase();

        AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();

        // Example: distpos "3" gives "... where district_id=3 ORDER BY party_name asc".
        String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where"
                + " district_id=" + distpos + " ORDER BY party_name asc";

        cursor_client = db1.rawQuery(
                selectQuery_basic_detail, null);
        if (cursor_client.moveToFirst()) {
            do {
                BasicPart1 bp = new BasicPart1();

                bp.setSH_id(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("client_id")));
                bp.setSH_Name(cursor_client
                        .getString(cursor_client
                                .getColumnIndex("party_name")));
                bp.setSH_Owner(cursor_client.getString(cursor_client.getColumnIndex("owner_name")));
                bp.setSH_Address(cursor_client.getString(cursor_client.getColumnIndex("address")));
                bp.setC_name(cursor_client.getString(cursor_client.getColumnIndex("city")));
                bp.setDi_id(cursor_client.getString(cursor_client.getColumnIndex("district_id")));
                bp.setSH_pin(cursor_client.getString(cursor_client.getColumnIndex("pincode")));
                bp.setSH_Phone(cursor_client.getString(cursor_client.getColumnIndex("phone_number")));
                bp.setSH_Mobile(cursor_client.getString(cursor_client.getColumnIndex("owner_mobile")));
                bp.setSH_Email(cursor_client.getString(cursor_client.getColumnIndex("email")));
                bp.setSH_Website(cursor_client.getString(cursor_client.getColumnIndex("website")));
                bp.setSH_Qrcode(cursor_client.getString(cursor_client.getColumnIndex("SH_Qrcode")));
                bp.setSH_TinNo(cursor_client.getString(cursor_client.getColumnIndex("tin_no")));
                bp.setSH_TanNo(cursor_client.getString(cursor_client.getColumnIndex("tan_no")));
                bp.setSH_PanNo(cursor_client.getString(cursor_client.getColumnIndex("pan_no")));
                bp.setSH_CstNo(cursor_client.getString(cursor_client.getColumnIndex("cst_no")));
                bp.setSh_EccNo(cursor_client.getString(cursor_client.getColumnIndex("ecc_no")));
                bp.setSH_Isinterstate(cursor_client.getString(cursor_client.getColumnIndex("is_interstate")));

                bp.setSH_AccNo(cursor_client.getString(cursor_client.getColumnIndex("account_no")));
                bp.setSH_BankName(cursor_client.getString(cursor_client.getColumnIndex("bank_name")));
                bp.setSH_Branch(cursor_client.getString(cursor_client.getColumnIndex("branch_name")));
                bp.setSH_Ifsc(cursor_client.getString(cursor_client.getColumnIndex("ifsc_code")));
                bp.setCT_id(cursor_client.getString(cursor_client.getColumnIndex("CT_id")));
                bp.setCC_Id(cursor_client.getString(cursor_client.getColumnIndex("CC_id")));

                bp.setSH_distributer(cursor_client.getString(cursor_client.getColumnIndex("SH_distributer")));
                System.out.println("QWWWWWQQQQQQQQQQQQQQQ " + cursor_client.getString(cursor_client.getColumnIndex("SH_distributer")));

                bp.setSH_CreditLimit(cursor_client.getString(cursor_client.getColumnIndex("credit_limit")));
                bp.setSH_creditPeriod(cursor_client.getString(cursor_client.getColumnIndex("credit_period")));
                bp.setpat_cheque_period(cursor_client.getString(cursor_client.getColumnIndex("cheque_period")));
                bp.setpat_cheque_date(cursor_client.getString(cursor_client.getColumnIndex("cheque_date")));
                bp.setpat_cheque_days(cursor_client.getString(cursor_client.getColumnIndex("cheque_days")));

                bp.setSH_Sugestedby(cursor_client.getString(cursor_client.getColumnIndex("SH_Sugestedby")));
                bp.setpm_id(cursor_client.getString(cursor_client.getColumnIndex("pm_id")));
                bp.setSH_isdistributer(cursor_client.getString(cursor_client.getColumnIndex("isdistributer")));
                bp.setSH_Addedby(cursor_client.getString(cursor_client.getColumnIndex("addedby")));
                bp.setR_id(cursor_client.getString(cursor_client.getColumnIndex("rid")));
                bp.setSH_GpsN(cursor_client.getString(cursor_client.getColumnIndex("gpsn")));
                bp.setSH_GpsE(cursor_client.getString(cursor_client.getColumnIndex("gpse")));
                bp.setRemarks(cursor_client.getString(cursor_client.getColumnIndex("parent")));

                AddNewClientStat.basic_for_order.add(bp);

            } while (cursor_client.moveToNext());
            cursor_client.close();
            dataAdapter = new MyCustomAdapter(OrderRouteClients.this, R.layout.fororderclient, AddNewClientStat.basic_for_order);
            list_client_details.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
        } else {
            // Even with no rows the adapter is rebuilt over the new empty list, which clears the
            // clients shown before.
            cursor_client.close();
            dataAdapter = new MyCustomAdapter(OrderRouteClients.this, R.layout.fororderclient, AddNewClientStat.basic_for_order);
            list_client_details.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * super.onBackPressed finishes this activity. Home is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above Home when it is already in the
     * task and brings it forward.
     */
    @Override

    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Uploads the clients flagged isOrderTaken=1 and insert_type=1 together with the orders
     * flagged isNewCient=1. doInBackground gathers both into static lists and calls the service.
     * onPostExecute clears those lists and deletes the uploaded rows only on a "1" reply.
     */
    public class bgrunner extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;
        /**
         * Client ids of every order read. onPostExecute deletes exactly these clients' rows, and a
         * repeated id only repeats the same deletes.
         */
        private ArrayList<String> uploaded_sh_ids = new ArrayList<String>();

        public static final int GET = 1;
        public static final int POST = 2;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderRouteClients.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog while the upload runs.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();

                // Only rows with both isOrderTaken=1 and insert_type=1 are sent; a row with either
                // flag 0 stays local.
                Cursor cursor_basic = data2
                        .rawQuery(
                                "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where isOrderTaken=1 and insert_type=1",
                                null);
                if (cursor_basic.moveToFirst()) {
                    do {
                        BasicPart1 bp = new BasicPart1();
                        // For these rows SH_id comes from client_id, the id the device gave the new client.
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
                        // File1 to File4 take the paths from sh_location, i_image, v_image and
                        // p_image. Each is converted to Base64 below and wrapped in a one-element
                        // list.
                        bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("sh_location")));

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
                        // Every client carries the account id read from preferences.
                        bp.setAC_id(AC_id);

                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        // An image that cannot be read becomes "0" rather than stopping the batch,
                        // because ConvertImage catches its own errors.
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
                    }while(cursor_basic.moveToNext());
                    }

                    // Columns below are read by position, so the ordermaster_tab column order must
                    // match these indexes: 0 is the order id, 3 the client id, 25 the signature
                    // path and 26 the signature name. Column 24 feeds both setifnotin and the
                    // declaration image.
                    Cursor cursor_basic1 = data1
                            .rawQuery(
                                    "SELECT * FROM ordermaster_tab where isNewCient=1",
                                    null);
                    if (cursor_basic1.moveToFirst()) {
                        do {
                            // ord_id1 and sh_id are fields. After the loop they hold the values of
                            // the last order read; onPostExecute deletes by every sh_id collected here.
                            ord_id1=cursor_basic1.getString(0);
                            sh_id=cursor_basic1.getString(3);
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
                            main_tab.setPlaceLocation(cursor_basic1.getString(40));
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
                            // Lines are matched on both sh_id and ord_id, joined into the SQL. For
                            // example, sh_id 52 and ord_id 8 give "where sh_id=52 and ord_id=8".
                            Cursor cursor_trans = data1
                                    .rawQuery(
                                            "SELECT * FROM ordertrans_tab where sh_id="
                                                    + sh_id
                                                    + " and ord_id="
                                                    + ord_id1, null);
                            if (cursor_trans.moveToFirst()) {
                                do {
                                    ordertrans_tab trans_tab = new ordertrans_tab();
                                    trans_tab.set_pr_id(cursor_trans
                                            .getString(2));
                                    trans_tab.set_ot_qnty(cursor_trans
                                            .getString(3));
                                    trans_tab.set_ot_unitrate(cursor_trans
                                            .getString(6));
                                    trans_tab.set_ot_totalweight(cursor_trans
                                            .getString(7));
                                    trans_tab.set_ot_discountrate(cursor_trans
                                            .getString(4));
                                    trans_tab.set_ot_discountper(cursor_trans
                                            .getString(5));
                                    trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                                    trans_tab.set_ot_requestedqty(cursor_trans.getString(14));
                                    Log.i("prid",
                                            cursor_trans.getString(2));
                                    Log.i("otqty",
                                            cursor_trans.getString(3));

                                    tt.add(trans_tab);
                                    // set_Trans gets the same list object on each pass, so after
                                    // the loop the order holds every line. An order with no lines
                                    // never calls it.
                                    main_tab.set_Trans(tt);

                                } while (cursor_trans.moveToNext());
                            }
                            cursor_trans.close();
                            ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();

                            // Discounts are matched on Ord_id and Sh_id, and added through set_D
                            // the same way as the lines.
                            Cursor d_trans = data1
                                    .rawQuery(
                                            "SELECT * FROM Discount_mob where Ord_id="
                                                    + ord_id1+" and Sh_id="+sh_id,
                                            null);
                            if (d_trans.moveToFirst()) {
                                do {
                                    Discount_mob tab = new Discount_mob();
                                    tab.setdiscount_id(d_trans
                                            .getString(1));
                                    tab.setdiscount_per(d_trans
                                            .getString(2));
                                    Log.i("did",
                                            d_trans.getString(1));
                                    Log.i("dqty",
                                            d_trans.getString(2));

                                    dm.add(tab);
                                    main_tab.set_D(dm);

                                } while (d_trans.moveToNext());
                            }
                            d_trans.close();


                            // The finished order goes to the static AddNewClientStat.ordermain_arr
                            // that the service call follows.
                            AddNewClientStat.ordermain_arr.add(main_tab);
                        } while (cursor_basic1.moveToNext());
                    }
                    cursor_basic1.close();

                    // Each gathered client becomes a CM_Mob_ClientDetails in AddNewClientStat.lk,
                    // carrying the four image lists built above.
                    for (int i = 0; i < l_part1.size(); i++) {
                        CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();

                        // toString() is called on these fields, so a null column throws here. The
                        // catch below then skips the upload for the whole batch.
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
                        lk1.setSH_Location(l_part1.get(i).getSH_Location().toString());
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
                        lk1.setShop(l_part1.get(i).getShop());
                        lk1.setlicense(l_part1.get(i).getlicense());
                        lk1.setvisa(l_part1.get(i).getvisa());
                        lk1.setpass(l_part1.get(i).getpass());
                        lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                        lk1.setAC_id(l_part1.get(i).getAC_id());

                        AddNewClientStat.lk.add(lk1);

                    }


                    Log.d("hai4", "hai");
                    // uploadNewOrderClient1 receives only the method name. The data gathered above
                    // sits in AddNewClientStat.ordermain_arr and AddNewClientStat.lk.
                    SoapNetwork com1 = new SoapNetwork();

                    upload_reply = com1.uploadNewOrderClient1("Insert_New_Order_Client");

                    Log.d("result", upload_reply);
                } catch (Exception e) {
                    upload_reply = null;
                }

                return null;
            }


        /**
         * Runs on the UI thread. upload_reply holds the server's reply, and only "1" counts as success.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // The static lists are cleared whatever the outcome. A retry rebuilds them from the
            // tables, which still hold the data after a failure.
            pDialog.dismiss();
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            AddNewClientStat.lk.clear();

            try {
                // upload_reply is set to null if doInBackground threw, and the failure dialog appears.
                if ("1".equals(upload_reply)) {

                    // Example: uploaded_sh_ids [52, 60] removes the lines, discounts and entries
                    // of clients 52 and 60, and their client rows that have isOrderTaken=1.
                    for (String id : uploaded_sh_ids) {
                        data1.execSQL("delete from ordertrans_tab where sh_id="
                                + id);
                        data1.execSQL("delete from Discount_mob where Sh_id=" + id);
                        data1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=" + id);
                        data2.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id="+ id+" and isOrderTaken=1");
                    }
                    // Order headers are removed by the new-client flag; the other deletes use
                    // each uploaded sh_id.
                    data1.execSQL("delete from ordermaster_tab where isNewCient=1");

                    AlertDialog.Builder alert = new AlertDialog.Builder(OrderRouteClients.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface di, int arg1) {
                                    di.cancel();
                                    // After success this screen restarts, so the lists reload from
                                    // the now smaller tables.
                                    Intent i = new Intent(OrderRouteClients.this,
                                            OrderRouteClients.class);
                                    startActivity(i);
                                    finish();

                                }
                            });
                    alert.show();
                } else {


                    AlertDialog.Builder alert = new AlertDialog.Builder(OrderRouteClients.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface di, int arg1) {
                                    di.cancel();

                                    Intent i = new Intent(OrderRouteClients.this,
                                            OrderRouteClients.class);
                                    // NEW_TASK with CLEAR_TASK clears the whole task before this
                                    // screen starts, so activities below it, such as Home, are
                                    // removed as well.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();

                                }
                            });
                    alert.show();

                }
            } catch (Exception e) {

            }

        }

        }

    /**
     * Uploads the orders flagged isNewCient=0 through db1, which the upload menu opens on the
     * order database just before this task starts. On a "1" reply it deletes those orders, then
     * starts bgrunner when IfRowexistsinOrderTableWithClient reports rows, or shows a success
     * dialog otherwise.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;
        /**
         * Order ids of every order read. onPostExecute deletes the lines, entries and discounts of
         * each of them.
         */
        private ArrayList<String> uploaded_ord_ids = new ArrayList<String>();

        public static final int GET = 1;
        public static final int POST = 2;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderRouteClients.this);
            // Unlike bgrunner's dialog, this one is left cancelable.
            pDialog.setMessage("Please wait...");

            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Log.d("hai2", "hai");
                // Columns are read by position with the same indexes as in bgrunner, so both tasks
                // depend on one ordermaster_tab layout.
                Cursor cursor_basic = db1.rawQuery(
                        "SELECT * FROM ordermaster_tab where isNewCient=0", null);

                if (cursor_basic.moveToFirst()) {
                	do {
                // ord_id is a field. After the loop it holds the id of the last order read; every
                // id is collected so onPostExecute deletes lines, entries and discounts for each.
                ord_id=cursor_basic.getString(0);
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
                main_tab.setPlaceLocation(cursor_basic.getString(40));
                main_tab.setmobile(cursor_basic.getString(33));
                main_tab.setemail(cursor_basic.getString(34));

                ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                Signature_mob ic_tab = new Signature_mob();
                ic_tab.setsignature_name(cursor_basic.getString(26));
                ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                si.add(ic_tab);

                main_tab.set_S(si);

                ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                Declaration_mob Dc_tab = new Declaration_mob();
                Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24)));
                Di.add(Dc_tab);

                main_tab.set_Declaration(Di);

                main_tab.setDistributor(cursor_basic.getString(27));
                main_tab.setMaxCredit(cursor_basic.getString(28));
                main_tab.set_AC_id(AC_id);

                Log.i("shid", cursor_basic.getString(3));
                ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                // Lines are matched on ord_id only. For example, ord_id 8 gives "where ord_id=8".
                Cursor cursor_trans = db1
                        .rawQuery(
                                "SELECT * FROM ordertrans_tab where ord_id="
                                        + ord_id, null);
                if (cursor_trans.moveToFirst()) {
                    do {
                        ordertrans_tab trans_tab = new ordertrans_tab();
                        trans_tab.set_pr_id(cursor_trans
                                .getString(2));
                        trans_tab.set_ot_qnty(cursor_trans
                                .getString(3));
                        trans_tab.set_ot_unitrate(cursor_trans
                                .getString(6));
                        trans_tab.set_ot_totalweight(cursor_trans
                                .getString(7));
                        trans_tab.set_ot_discountrate(cursor_trans
                                .getString(4));
                        trans_tab.set_ot_discountper(cursor_trans
                                .getString(5));
                        trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                        trans_tab.set_ot_requestedqty(cursor_trans.getString(14));
                        Log.i("prid",
                                cursor_trans.getString(2));
                        Log.i("otqty",
                                cursor_trans.getString(3));

                        tt.add(trans_tab);
                        main_tab.set_Trans(tt);

                    }while(cursor_trans.moveToNext());
                    }
                cursor_trans.close();
                ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();

                // Discounts are matched on Ord_id only.
                Cursor d_trans = db1
                        .rawQuery(
                                "SELECT * FROM Discount_mob where Ord_id="
                                        + ord_id,
                                null);
                if (d_trans.moveToFirst()) {
                    do {
                        Discount_mob tab = new Discount_mob();
                        tab.setdiscount_id(d_trans
                                .getString(1));
                        tab.setdiscount_per(d_trans
                                .getString(2));
                        Log.i("did",
                                d_trans.getString(1));
                        Log.i("dqty",
                                d_trans.getString(2));

                        dm.add(tab);
                        main_tab.set_D(dm);

                    } while (d_trans.moveToNext());
                }
                d_trans.close();


                AddNewClientStat.ordermain_arr.add(main_tab);
                	}while(cursor_basic.moveToNext());
                }
                cursor_basic.close();

                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();

                // insert_order receives only the method name; the orders are in
                // AddNewClientStat.ordermain_arr.
                upload_reply = com1.uploadNewOrder("insert_order");

                Log.d("result", upload_reply);


            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            pDialog.dismiss();
            // Both order lists are cleared whatever the reply, so bgrunner, if it starts next,
            // begins with an empty ordermain_arr.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();

            try {
                // A null upload_reply lands in the catch below, which restarts this activity.
                if (upload_reply.equals("1")) {

                    // Example: uploaded_ord_ids [8, 9] removes the lines, entries and discounts
                    // with ord_id 8 and 9.
                    for (String id : uploaded_ord_ids) {
                        db1.execSQL("delete from ordertrans_tab where ord_id="
                                + id);
                        db1.execSQL("delete from INSERTORDERENTRY_TABLE where ord_id="
                                + id);
                        db1.execSQL("delete from Discount_mob where Ord_id="
                                + id);
                    }
                    // All existing-client headers are removed by flag; lines, entries and
                    // discounts are removed by each uploaded ord_id.
                    db1.execSQL("delete from ordermaster_tab where isNewCient=0");


                   // Orders for clients added on this device are sent by a second task, so one tap
                   // on upload can send both kinds in turn.
                   RKRPavizhamSQLiteHelper rkrdb2 = new RKRPavizhamSQLiteHelper(getApplicationContext());

                    boolean val2 = rkrdb2.IfRowexistsinOrderTableWithClient();
                    if (val2) {
                        // orders for new clients are uploaded next
                        new bgrunner().execute();
                    } else {

                        AlertDialog.Builder alert = new AlertDialog.Builder(OrderRouteClients.this);
                        alert.setTitle("Information");
                        alert.setMessage("Data uploaded successfully");
                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface di, int arg1) {
                                        di.cancel();
                                        // With nothing more to send, the screen closes rather than
                                        // restarting.
                                        finish();

                                    }
                                });
                        alert.show();
                    }
                } else {


                    AlertDialog.Builder alert = new AlertDialog.Builder(OrderRouteClients.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface di, int arg1) {
                                    di.cancel();

                                    Intent i = new Intent(OrderRouteClients.this,
                                            OrderRouteClients.class);
                                    startActivity(i);
                                    finish();

                                }
                            });
                    alert.show();

                }
            } catch (Exception e) {

                // Any exception while handling the reply restarts this screen in a cleared task.
                Intent i = new Intent(OrderRouteClients.this,
                        OrderRouteClients.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }

            // Runs after any follow-up bgrunner has been started. bgrunner uses data1 and data2,
            // which come from other helper instances, so closing db1 here leaves them open.
            db1.close();
        }
    }

    /**
     * Method to verify google play services on the device
     */
    private boolean checkPlayServices() {
        // Returns true only when Play services report SUCCESS. For an error the user can resolve,
        // the library's dialog is shown with PLAY_SERVICES_RESOLUTION_REQUEST; for any other error
        // a long toast is shown.
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this,
                        "context device is not supported.",
                        Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }
}
