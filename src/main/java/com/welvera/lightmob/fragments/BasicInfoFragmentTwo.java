/*
 * Runs one page of a client entry form. It fills cascading state, district, route and taluk
 * spinners from SQLite lookup tables, and holds address and contact fields, a GPS reading and a
 * camera photo. Save validates these, packs them into one BasicInfo2 in the static
 * AddNewClientStat.basic_info2_arr_stat, and pages the host forward. Each spinner is backed by a
 * pair of parallel lists: names for display and ids at the same index. onCreateView prefills from
 * the stored client in edit mode, else from a previously saved BasicInfo2, else with placeholders.
 * Touching a spinner reloads its child lists and installs the item-selected listeners that keep
 * reloading them.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.dorex.gps_finder.GPSTracker;
import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.BasicInfo2;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Depends on static AddNewClientStat values being set before the view is created. edit_client and
 * from_tab decide how fields are prefilled, client_id picks the stored rows, and
 * basic_info1_arr_stat must be non-empty for Save to go ahead. The GPS results are written into
 * its latitude, longitude and ClientLocations fields.
 */
public class BasicInfoFragmentTwo extends Fragment {
    Spinner state_spn, district_spn, route_spn, taluk_spn;
    Button btn_gps, upload_image, save, back;
    EditText edit_text_city, pincode_et, phone_no_et, email_et, website_et, gps_et;
    EditText district_idd, route_idd, taluk_idd;

    String city_et, pincode, phone, email, gps;
    /**
     * Ids picked through the spinners. They start empty, and Save treats an empty route_id the
     * same as "0" or the text "null": no route chosen.
     */
    String state_id = "", district_id = "", route_id = "";
    /**
     * Values of the client being restored. The id fields come from the stored row or from the last
     * saved BasicInfo2 and become spinner positions through indexOf on the id lists. The name
     * fields are compared with adapter text when a spinner is touched.
     */
    String edit_state_id = "", edit_district_id = "", edit_taluk_id = "", edit_state_name = "", edit_district_name = "", edit_taluk_name = "", edit_route_id = "", edit_route_name = "", edit_selected_state = "";

    ArrayList<District> route_arr, taluk_arr;
    /**
     * Each spinner uses a pair of lists kept in step: the name at index i is shown, and the id at
     * index i is its key. Every loading loop adds to both lists together, so a position from
     * getSelectedItemPosition() indexes the id list directly. Adding to only one list would shift
     * every later lookup by one.
     */
    ArrayList<String> state_name_arr, district_name_arr, route_name_arr, taluk_name_arr;
    ArrayList<String> state_id_arr, district_id_arr, route_id_arr, taluk_id_arr;

    /**
     * taluk_id is set only by the taluk spinner's item-selected listener, from taluk_id_arr at the
     * chosen position.
     */
    String taluk_id, taluk_name, SH_ID, dir;

    Bitmap bitmap, location_image;
    /**
     * Set by onActivityResult after a captured photo has been written, and set back to null if
     * writing fails.
     */
    File destinationFile;
    /**
     * Path of the stored shop image in edit mode. It is set whenever the stored path is non-null,
     * even when no file exists there.
     */
    File imgFile;
    ImageView iv;

    ArrayAdapter<String> stateArrayAdapter, districtArrayAdapter, routeArrayAdapter, talukArrayAdapter;
    ArrayAdapter<District> routeAdapter;
    ArrayAdapter<District> talukadapter;

    String city;

    Handler handler;

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    DatabaseHelperAddClient DBHelper_Retrieve1;
    RKRPavizhamSQLiteHelper dbtemp;
    SQLiteDatabase db, db1;

    String Shop_id;

    String selectQuery_state = "SELECT * FROM STATE_TABLE";
    String selectQuery_route = "SELECT * FROM ROUTE_TABLE";
    String selectQ_district = "SELECT * FROM DISTRICT_TABLE";
    String selectQ_taluk = "SELECT * FROM TALUK_TABLE";
    String selectQuery_basic_detail = "";
    /**
     * Tags the camera launch so onActivityResult acts only on that result. Results with any other
     * request code pass through untouched.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
    /**
     * Used only in the edit-mode branch of onCreateView, where it holds the stored client's
     * basic-info rows.
     */
    Cursor cursor_basic = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_basic_info_two, container, false);

        upload_image = (Button) v.findViewById(R.id.upload_shop_image);
        state_spn = (Spinner) v.findViewById(R.id.state_spinner);
        district_spn = (Spinner) v.findViewById(R.id.district_spinner);
        taluk_spn = (Spinner) v.findViewById(R.id.sptaluk);

        edit_text_city = (EditText) v.findViewById(R.id.edit_text_city);
        pincode_et = (EditText) v.findViewById(R.id.pincode_edit_text);
        phone_no_et = (EditText) v.findViewById(R.id.phone_number_edit_text);
        email_et = (EditText) v.findViewById(R.id.email_edit_text);
        website_et = (EditText) v.findViewById(R.id.web_site_edit_text);
        route_spn = (Spinner) v.findViewById(R.id.route_spinner);
        btn_gps = (Button) v.findViewById(R.id.basic_info_set_gps);
        gps_et = (EditText) v.findViewById(R.id.web_GPS_VALUE);

        iv = (ImageView) v.findViewById(R.id.ivUploadShopImage);
        save = (Button) v.findViewById(R.id.basic_info_save_bt2);
        back = (Button) v.findViewById(R.id.btnBack);

        // Takes a reading as soon as the view is built, for new and edited clients alike. The
        // reading overwrites the static coordinates, and gps_et shows them as, for example,
        // "Latitude= 9.5, Longitude= 76.3". The edit-mode branch later replaces only this
        // displayed text with the stored values.
        GPSTracker gp = new GPSTracker(getActivity());
        if (gp.canGetLocation()) {

            try {

                Double lat = gp.getLatitude();
                Double lng = gp.getLongitude();

                AddNewClientStat.latitude = Double.toString(lat);
                AddNewClientStat.longitude = Double.toString(lng);
                AddNewClientStat.ClientLocations = "";

                gps_et.setText("Latitude= " + AddNewClientStat.latitude + ", Longitude= " + AddNewClientStat.longitude);


                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(getActivity(), Locale.getDefault());

                // At most one address is requested, and only entry 0 is read. Only IOException is
                // handled. On it, the coordinates already set are kept and ClientLocations stays
                // empty rather than keeping an earlier client's place.
                addresses = geocoder.getFromLocation(lat, lng, 1); // 1 = max number of results
                if (addresses != null && !addresses.isEmpty()) {
                    String city = addresses.get(0).getLocality();
                    String knownName = addresses.get(0).getFeatureName();
                    // Joins feature name and locality with a comma. String concatenation turns a
                    // null part into the text "null", so a missing locality gives something like
                    // "12,null".
                    String place = knownName + "," + city;

                    AddNewClientStat.ClientLocations = place;
                }

                Toast.makeText(getActivity(), "gps_results" + AddNewClientStat.latitude + AddNewClientStat.longitude + " @" + AddNewClientStat.ClientLocations, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // With no location source, the static coordinates and place are cleared so a reading
            // taken for an earlier client does not carry over into this one.
            AddNewClientStat.latitude = "";
            AddNewClientStat.longitude = "";
            AddNewClientStat.ClientLocations = "";
        }
        // A stored "0" under key "S", or no stored value at all, leaves the form editable. Any
        // other value puts it in read-only mode through disableAll(). SH_ID is checked again when
        // the edit branch decides whether to show Save.
        SharedPreferences sh = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        SH_ID = sh.getString("S", "0");
        if (SH_ID.equals("0")) {
            enableAll();

        } else {
            disableAll();
        }

        // The lists are created once per view and handed to the adapters below. Later code only
        // clears and adds to these same objects, then calls notifyDataSetChanged(). Assigning a
        // new list would leave the spinner showing the old one.
        state_name_arr = new ArrayList<>();
        district_name_arr = new ArrayList<>();
        state_id_arr = new ArrayList<>();
        district_id_arr = new ArrayList<>();
        route_id_arr = new ArrayList<>();
        route_name_arr = new ArrayList<>();
        taluk_id_arr = new ArrayList<>();
        taluk_name_arr = new ArrayList<>();
        taluk_arr = new ArrayList<>();
        route_arr = new ArrayList<>();

        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());


        District route = new District();
        route.setDistrict_name("Select Route");
        route.setDistrict_Id("0");
        route_arr.add(0, route);

        District taluk = new District();
        taluk.setDistrict_name("Select Taluk");
        taluk.setDistrict_Id("0");
        taluk_arr.add(0, taluk);

        stateArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, state_name_arr);
        districtArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, district_name_arr);
        routeArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, route_name_arr);
        routeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, route_arr);
        talukadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, taluk_arr);
        talukArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, taluk_name_arr);

        state_spn.setAdapter(stateArrayAdapter);
        district_spn.setAdapter(districtArrayAdapter);
        route_spn.setAdapter(routeArrayAdapter);
        taluk_spn.setAdapter(talukArrayAdapter);


        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/CrustAndCrumbPics/";

        // Opens the device camera, and the photo comes back in onActivityResult. Save is made
        // visible at once, before any result arrives, which also undoes an earlier hide by the
        // no-routes check.
        upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                save.setVisibility(View.VISIBLE);

            }
        });

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        // The placeholder goes in before any row, so position 0 in both state lists is "Select
        // State" with id "0" and real states start at position 1.
        state_name_arr.add(0, "Select State");
        state_id_arr.add(0, "0");
        //load states

        Cursor cursor_state = db.rawQuery(selectQuery_state, null);
        cursor_state.getCount();

        if (cursor_state.moveToFirst()) {

            do {

                // Rows are de-duplicated by name (column 2), while column 1 supplies the id. A
                // later row with a name already listed is skipped, so the first id wins: rows (3,
                // X) then (7, X) give only X with id 3. Every loading loop below follows the same
                // rule.
                if (!state_name_arr.contains(cursor_state.getString(2))) {
                    state_name_arr.add(cursor_state.getString(2));
                    state_id_arr.add(cursor_state.getString(1));
                }

            } while (cursor_state.moveToNext());
            stateArrayAdapter.notifyDataSetChanged();
            Log.d("size state", "" + state_name_arr.size());

        }

        cursor_state.close();
        // Rebinding puts the selection back at position 0, the "Select State" placeholder. The
        // next two lines read that position, so state_id becomes "0" here. It changes only when a
        // state listener fires.
        state_spn.setAdapter(stateArrayAdapter);

        int pos1 = state_spn.getSelectedItemPosition();

        state_id = state_id_arr.get(pos1).toString();

        // Loads every district with no state filter and no placeholder. The new-client branch
        // below swaps these for a lone "Select District", edit mode reloads them for the stored
        // state, and the restore branch keeps them as they are.
        Cursor cursor_district = db.rawQuery(selectQ_district, null);

        if (cursor_district.moveToFirst()) {
            do {
                if (!district_name_arr.contains(cursor_district.getString(2))) {
                    district_name_arr.add(cursor_district.getString(2));
                    district_id_arr.add(cursor_district.getString(1));
                }
            } while (cursor_district.moveToNext());

            districtArrayAdapter.notifyDataSetChanged();
            Log.d("size district", "" + district_name_arr.size());
        }
        cursor_district.close();
        district_spn.setAdapter(districtArrayAdapter);


        // This reload runs when the spinner is touched, before the user picks anything. It
        // therefore uses the state selected before this touch, and it runs again for every touch
        // event in the gesture. The item-selected listener installed by setStateListener() handles the state the
        // user actually picks.
        state_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Reads the position that was showing before the touch. With the placeholder still
                // at 0, state_id is "0", and the query then matches only districts whose SE_id is
                // 0.
                int position = state_spn.getSelectedItemPosition();
                state_id = state_id_arr.get(position).toString();

                String selectQuery_district = "SELECT * FROM DISTRICT_TABLE where SE_id=" + state_id;
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                district_name_arr.clear();
                district_id_arr.clear();
                //clear the dependent taluk and route lists
                taluk_arr.clear();
                taluk_name_arr.clear();
                taluk_id_arr.clear();

                route_name_arr.clear();
                route_id_arr.clear();
                // Notifying now empties the route and taluk spinners at once, so they never show
                // children of a different state while the new districts load.
                talukArrayAdapter.notifyDataSetChanged();
                routeArrayAdapter.notifyDataSetChanged();


                Cursor cursor_district = db.rawQuery(selectQuery_district, null);
                if (cursor_district.moveToFirst()) {
                    do {
                        if (!district_name_arr.contains(cursor_district.getString(2))) {
                            district_name_arr.add(cursor_district.getString(2));
                            district_id_arr.add(cursor_district.getString(1));

                        }
                    } while (cursor_district.moveToNext());
                    districtArrayAdapter.notifyDataSetChanged();
                    Log.d("size district", "" + district_name_arr.size());

                }
                cursor_district.close();
                db.close();
                // Rebinding moves the district spinner back to its first entry before the restore
                // below picks one.
                district_spn.setAdapter(districtArrayAdapter);

                //Edit client code:
                if (AddNewClientStat.edit_client) {

                    for (int i = 0; i < districtArrayAdapter.getCount(); i++) {
                        if (edit_district_name.equals(districtArrayAdapter.getItem(i).toString())) {
                            district_spn.setSelection(i);
                            break;
                        }
                    }

                } else if (!AddNewClientStat.basic_info2_arr_stat.isEmpty()) {
                    edit_district_name = AddNewClientStat.basic_info2_arr_stat.get(0).getC_district().toString();
                    int district_pos = district_name_arr.indexOf(edit_district_name);
                    district_spn.setSelection(district_pos);
                }


                // Installed here rather than in onCreateView, so the setSelection calls made while
                // the form was filled did not trigger a district reload. Each touch puts a fresh
                // listener in place of the previous one.
                setStateListener();

                // Returning false lets the spinner handle the touch as usual and open its
                // dropdown.
                return false;
            }
        });
        district_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();

                route_name_arr.clear();
                route_id_arr.clear();
                taluk_name_arr.clear();
                taluk_id_arr.clear();

                // Uses the district selected before this touch, as the state spinner does.
                // district_id_arr has no placeholder after a state reload or in edit mode, so
                // position 0 there is a real district.
                int position = district_spn.getSelectedItemPosition();

                district_id = district_id_arr.get(position).toString();
                talukArrayAdapter.notifyDataSetChanged();

                routeArrayAdapter.notifyDataSetChanged();
                String selectQuery_district_route = "SELECT * FROM ROUTE_TABLE where Di_id=" + district_id;
                Cursor cursor_route = db.rawQuery(selectQuery_district_route, null);


                if (cursor_route.moveToFirst()) {
                    do {
                        if (!route_name_arr.contains(cursor_route.getString(2))) {
                            route_name_arr.add(cursor_route.getString(2));
                            route_id_arr.add(cursor_route.getString(1));


                        }
                    } while (cursor_route.moveToNext());
                    routeArrayAdapter.notifyDataSetChanged();
                    Log.d("size route", "" + route_name_arr.size());

                }
                cursor_route.close();
                route_spn.setAdapter(routeArrayAdapter);

                // Restores the route the same way the state touch restores the district: by
                // edit_route_name in edit mode, or by the route name in the last saved BasicInfo2.
                if (AddNewClientStat.edit_client) {

                    for (int i = 0; i < routeArrayAdapter.getCount(); i++) {
                        if (edit_route_name.equals(routeArrayAdapter.getItem(i).toString())) {
                            route_spn.setSelection(i);
                            break;
                        }
                    }

                } else if (!AddNewClientStat.basic_info2_arr_stat.isEmpty()) {
                    edit_route_name = AddNewClientStat.basic_info2_arr_stat.get(0).getC_route_name().toString();
                    int route_pos = route_name_arr.indexOf(edit_route_name);
                    route_spn.setSelection(route_pos);
                }

                //Taluks
                String selectQuery_taluk = "SELECT * FROM TALUK_TABLE where Di_id=" + district_id;
                // Taluks use the same Di_id filter as routes and the same open db, which is closed
                // only after both loads.
                Cursor cursor_taluk = db.rawQuery(selectQuery_taluk, null);

                if (cursor_taluk.moveToFirst()) {
                    do {
                        if (!taluk_name_arr.contains(cursor_taluk.getString(2))) {
                            taluk_name_arr.add(cursor_taluk.getString(2));
                            taluk_id_arr.add(cursor_taluk.getString(1));
                        }
                    } while (cursor_taluk.moveToNext());
                    talukArrayAdapter.notifyDataSetChanged();
                    Log.d("size route", "" + taluk_name_arr.size());

                }
                cursor_taluk.close();
                db.close();
                taluk_spn.setAdapter(talukArrayAdapter);

                if (AddNewClientStat.edit_client) {

                    for (int i = 0; i < talukArrayAdapter.getCount(); i++) {
                        if (edit_taluk_name.equals(talukArrayAdapter.getItem(i).toString())) {
                            taluk_spn.setSelection(i);
                            break;
                        }
                    }

                } else if (!AddNewClientStat.basic_info2_arr_stat.isEmpty()) {
                    edit_taluk_name = AddNewClientStat.basic_info2_arr_stat.get(0).getTaluk_name().toString();
                    int taluk_pos = taluk_name_arr.indexOf(edit_taluk_name);
                    taluk_spn.setSelection(taluk_pos);
                }


                // setDistrictListener() replaces the district item-selected listener set in onCreateView. From the
                // first touch on, every district change reloads both routes and taluks instead of
                // only updating district_id.
                setDistrictListener();

                return false;
            }
        });
        district_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Until setDistrictListener() replaces this listener, a district change only records the id. Routes
                // and taluks are not reloaded here.
                int position1 = district_spn.getSelectedItemPosition();

                district_id = district_id_arr.get(position1).toString();
                System.out.println("########################################---  " + district_id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Keeps taluk_id in step with the chosen taluk. If the spinner reports no selected item, a
        // "Select taluk" entry with id "0" is put at index 0 of both lists and the adapter is
        // rebound. Once that entry is chosen, taluk_id is "0", which Save refuses.
        taluk_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (taluk_spn.getSelectedItem() != null) {
                    int position1 = taluk_spn.getSelectedItemPosition();
                    taluk_id = taluk_id_arr.get(position1).toString();
                } else {
                    taluk_name_arr.add(0, "Select taluk");
                    taluk_id_arr.add(0, "0");
                    talukArrayAdapter.notifyDataSetChanged();
                    taluk_spn.setAdapter(talukArrayAdapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Follows the taluk listener's pattern for route_id. A route_id of "0" from the
        // placeholder makes Save show a "Select Route" alert.
        route_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (route_spn.getSelectedItem() != null) {
                    int position1 = route_spn.getSelectedItemPosition();
                    route_id = route_id_arr.get(position1).toString();
                } else {
                    route_name_arr.add(0, "Select Route");
                    route_id_arr.add(0, "0");
                    routeArrayAdapter.notifyDataSetChanged();
                    route_spn.setAdapter(routeArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        // Edit mode reads the stored client from a second database through DatabaseHelperAddClient
        // (db1), while the location lookups keep using db.
        if (AddNewClientStat.edit_client) {
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            // from_tab chooses which insert_type is read: 1 when true, 2 otherwise. Both queries
            // filter by the client_id in AddNewClientStat.
            if (AddNewClientStat.from_tab == true) {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=" + 1;
            } else {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=" + 2;
            }
            cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);

            // Every matching row is applied in turn, and each one overwrites the same fields. With
            // several rows, the form shows the last row's values.
            if (cursor_basic.moveToFirst()) {
                do {

                    // First selects the state whose name equals the row's column 11 after
                    // trimming. The id-based selection a few lines later replaces this choice when
                    // the derived state id is in the list.
                    for (int i = 0; i < stateArrayAdapter.getCount(); i++) {
                        if (cursor_basic.getString(11).trim().equals(stateArrayAdapter.getItem(i).toString())) { // for an exact match
                            state_spn.setSelection(i);
                            edit_selected_state = state_spn.getSelectedItem().toString();
                            break;
                        }
                    }

                    // The stored row holds district, route and taluk ids. The state id is derived
                    // from the district through the lookup helper's getStateid.
                    edit_district_id = cursor_basic.getString(cursor_basic.getColumnIndex("district_id"));
                    edit_state_id = dbtemp.getStateid(edit_district_id);
                    edit_route_id = cursor_basic.getString(cursor_basic.getColumnIndex("rid"));
                    edit_taluk_id = cursor_basic.getString(cursor_basic.getColumnIndex("taluk_id"));

                    edit_text_city.setText(cursor_basic.getString(cursor_basic.getColumnIndex("city")));
                    // Selects by id position: with state ids ["0","4","9"] and edit_state_id "9",
                    // indexOf gives 2 and the third entry is chosen.
                    state_spn.setSelection(state_id_arr.indexOf(edit_state_id));

                    // Districts, then routes, then taluks are reloaded for the stored ids, in that
                    // order, each list filtered by its parent. Each selection is made by finding
                    // the stored id in the freshly loaded id list.
                    district_name_arr.clear();
                    district_id_arr.clear();
                    Cursor cursor_d = db.rawQuery("SELECT * FROM DISTRICT_TABLE where SE_id=" + edit_state_id, null);

                    if (cursor_d.moveToFirst()) {
                        do {
                            if (!district_name_arr.contains(cursor_d.getString(2))) {
                                district_name_arr.add(cursor_d.getString(2));
                                district_id_arr.add(cursor_d.getString(1));

                            }
                        } while (cursor_d.moveToNext());
                        districtArrayAdapter.notifyDataSetChanged();
                        Log.d("size district", "" + district_name_arr.size());

                    }
                    cursor_d.close();
                    district_spn.setSelection(district_id_arr.indexOf(edit_district_id));

                    route_name_arr.clear();
                    route_id_arr.clear();

                    Cursor cursor_route = db.rawQuery("SELECT * FROM ROUTE_TABLE where Di_id=" + edit_district_id, null);


                    // A district with no routes hides Save and shows a warning, since no route
                    // could be chosen. When routes exist, Save is shown only if the form is
                    // editable, so read-only mode stays read-only.
                    if (cursor_route.getCount() < 1) {
                        save.setVisibility(View.INVISIBLE);
                        Toast.makeText(getActivity(), "No routes assigned for the selected District", Toast.LENGTH_LONG).show();
                    } else if (SH_ID.equals("0")) {
                        save.setVisibility(View.VISIBLE);
                    }

                    if (cursor_route.moveToFirst()) {
                        do {
                            if (!route_name_arr.contains(cursor_route.getString(2))) {
                                route_name_arr.add(cursor_route.getString(2));
                                route_id_arr.add(cursor_route.getString(1));

                            }
                        } while (cursor_route.moveToNext());
                        routeArrayAdapter.notifyDataSetChanged();
                        Log.d("size route", "" + route_name_arr.size());

                    }
                    cursor_route.close();
                    route_spn.setSelection(route_id_arr.indexOf(edit_route_id));

                    Cursor cursor_taluk = db.rawQuery("SELECT * FROM TALUK_TABLE where Di_id=" + edit_district_id, null);
                    if (cursor_taluk.moveToFirst()) {
                        do {
                            if (!taluk_name_arr.contains(cursor_taluk.getString(2))) {
                                taluk_name_arr.add(cursor_taluk.getString(2));
                                taluk_id_arr.add(cursor_taluk.getString(1));

                            }
                        } while (cursor_taluk.moveToNext());
                        talukArrayAdapter.notifyDataSetChanged();
                        Log.d("size taluk", "" + taluk_name_arr.size());

                    }
                    cursor_taluk.close();
                    taluk_spn.setSelection(taluk_id_arr.indexOf(edit_taluk_id));
                    Log.i("printing talukid", taluk_id_arr + "");


                    // All location lookups for every row use db, so it is closed only after the
                    // last row. The remaining fields come from db1.
                    pincode_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));
                    phone_no_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("phone_number")));
                    email_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("email")));
                    website_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("website")));

                    // Only the displayed text takes the stored coordinates, with gpse as latitude
                    // and gpsn as longitude. AddNewClientStat.latitude and longitude keep the
                    // fresh reading from onCreateView.
                    gps_et.setText("Latitude= " + cursor_basic.getString(cursor_basic.getColumnIndex("gpse")) + ", Longitude= " + cursor_basic.getString(cursor_basic.getColumnIndex("gpsn")));

                    // A null stored path leaves imgFile unchanged. A path to a missing file still
                    // sets imgFile but shows no image.
                    if (cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")) != null) {

                        imgFile = new File(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));

                        Log.i("file path", imgFile + "");

                        if (imgFile.exists()) {

                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            iv.setImageBitmap(myBitmap);

                        }
                    }
                } while (cursor_basic.moveToNext());
            }
            cursor_basic.close();
            db1.close();
            db.close();
        } else if (!AddNewClientStat.basic_info2_arr_stat.isEmpty()) {

            // Restores from the BasicInfo2 saved earlier on this page. The coordinates shown are
            // the current static ones, not values from that entry.
            pincode_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_pincode().toString());
            phone_no_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_phone().toString());
            email_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_email().toString());
            website_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_website().toString());
            gps_et.setText("Latitude= " + AddNewClientStat.latitude + ", Longitude= " + AddNewClientStat.longitude);

            // An entry saved without any photo holds the text "null" as its path. No file of that
            // name is expected, so normally no image is shown.
            File imgFile = new File(AddNewClientStat.basic_info2_arr_stat.get(0).getC_shop_image());
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            }

            // Selections are restored by the position of each saved id in its id list, as those
            // lists stand at this point.
            edit_route_id = AddNewClientStat.basic_info2_arr_stat.get(0).getC_route_id().toString();
            edit_state_id = AddNewClientStat.basic_info2_arr_stat.get(0).getC_state_id().toString();
            edit_district_id = AddNewClientStat.basic_info2_arr_stat.get(0).getC_district_id().toString();
            edit_taluk_id = AddNewClientStat.basic_info2_arr_stat.get(0).getTaluk_id().toString();
            route_spn.setSelection(route_id_arr.indexOf(edit_route_id));
            district_spn.setSelection(district_id_arr.indexOf(edit_district_id));
            state_spn.setSelection(state_id_arr.indexOf(edit_state_id));
            taluk_spn.setSelection(taluk_id_arr.indexOf(edit_taluk_id));

            edit_state_name = AddNewClientStat.basic_info2_arr_stat.get(0).getC_state().toString();

        }
        //else if both edit_client and previous saved array list are empty

        else {

            // For a new client, each dependent list holds only a "Select ..." entry with id "0".
            // Route and taluk ids therefore start as "0", and Save refuses them until real entries
            // are loaded by touching the state and district spinners.
            district_name_arr.clear();
            district_id_arr.clear();

            district_name_arr.add(0, "Select District");
            district_id_arr.add(0, "0");

            districtArrayAdapter.notifyDataSetChanged();

            route_name_arr.clear();
            route_id_arr.clear();

            route_name_arr.add(0, "Select Route");
            route_id_arr.add(0, "0");
            routeArrayAdapter.notifyDataSetChanged();

            taluk_name_arr.clear();
            taluk_id_arr.clear();

            taluk_name_arr.add(0, "Select Taluk");
            taluk_id_arr.add(0, "0");
            talukArrayAdapter.notifyDataSetChanged();

        }


        // Takes a new reading on demand. When no location source is available, the tracker's
        // settings alert is shown and the cleared values stay empty.
        btn_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing first means a failed or unavailable reading leaves empty values behind
                // rather than the previous client's.
                AddNewClientStat.latitude = "";
                AddNewClientStat.longitude = "";
                AddNewClientStat.ClientLocations = "";

                GPSTracker gp = new GPSTracker(getActivity());
                if (gp.canGetLocation()) {

                    try {

                        Double lat = gp.getLatitude();
                        Double lng = gp.getLongitude();

                        AddNewClientStat.latitude = Double.toString(lat);
                        AddNewClientStat.longitude = Double.toString(lng);


                        gps_et.setText("Latitude= " + AddNewClientStat.latitude + ", Longitude= " + AddNewClientStat.longitude);


                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());

                        addresses = geocoder.getFromLocation(lat, lng, 1); // 1 = max number of results
                        if (addresses != null && !addresses.isEmpty()) {
                            String city = addresses.get(0).getLocality();
                            String knownName = addresses.get(0).getFeatureName();
                            String place = knownName + "," + city;

                            AddNewClientStat.ClientLocations = place;
                        }

                        Toast.makeText(getActivity(), "gps_results" + AddNewClientStat.latitude + AddNewClientStat.longitude + " @" + AddNewClientStat.ClientLocations, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
// Call method to display alert popup
                    gp.showSettingsAlert();
                }
            }
        });

        // Asks the host to page back to item 0 without storing anything from this page.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClientFormHost) getActivity()).setPreviousItem(0, true);
            }
        });

        // Checks run in a fixed order and stop at the first failure: page one saved, city and
        // pincode present, route chosen, taluk chosen, phone format. The BasicInfo2 is built and
        // stored only when all of them pass.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                city_et = edit_text_city.getText().toString();
                pincode = pincode_et.getText().toString();
                phone = phone_no_et.getText().toString();
                email = email_et.getText().toString();
                gps = gps_et.getText().toString();

                // Without an entry in basic_info1_arr_stat, this page refuses to store anything
                // and only shows the warning.
                if (AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please save Basic Details one before saving Basic Details two");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alert.show();
                } else if (edit_text_city.getText().toString().equals("") || pincode_et.getText().toString().equals("")) {
                    if (city_et.equals("")) {
                        edit_text_city.setError("Required field");
                    }
                    if (pincode.equals("")) {
                        pincode_et.setError("Required field");
                    }
                } else {
                    // Route, and then taluk, are refused when the id is "0" (the placeholder),
                    // empty, or the literal text "null". The taluk check also fails when that
                    // spinner has no selected item.
                    if (route_id.equals("0") || route_id.equals("") || route_id.equals("null")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Warning !!!");
                        alert.setMessage("Select Route");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert.show();

                    } else if (taluk_spn.getSelectedItem() == null || taluk_id.equals("0") || taluk_id.equals("") || taluk_id.equals("null")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Warning !!!");
                        alert.setMessage("Select Taluk");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert.show();

                    } else {
                        // Phone is optional, but if entered it must be exactly eleven digits and
                        // nothing else. "12345678901" passes, while "1234567890" (ten digits) and
                        // "1234-567890" fail.
                        if (!phone.equals("") && !phone.matches("[0-9]{11}")) {
                            phone_no_et.setError("Invalid Landline number");
                        } else {
                            BasicInfo2 b2 = new BasicInfo2();
                            // The static list is replaced rather than appended to. It therefore
                            // always holds one entry, and index 0 is the latest save, which the
                            // restore branch reads.
                            AddNewClientStat.basic_info2_arr_stat = new ArrayList<BasicInfo2>();

                            b2.setC_district(district_spn.getSelectedItem().toString());
                            b2.setC_district_id(district_id);
                            b2.setTaluk_name(taluk_spn.getSelectedItem().toString());
                            b2.setTaluk_id(taluk_id);

                            // An empty email, like an empty website below, is stored as "0" rather
                            // than as empty text.
                            if (!email_et.getText().toString().equals("")) {
                                b2.setC_email(email_et.getText().toString());
                            } else {
                                b2.setC_email("0");
                            }

                            b2.setC_phone(phone_no_et.getText().toString());
                            b2.setC_pincode(pincode_et.getText().toString());
                            b2.setC_state(state_spn.getSelectedItem().toString());

                            // In edit mode, the saved state id is the one derived from the stored
                            // district at load time, not state_id from the spinner. The chosen id
                            // is also copied to AddNewClientStat.state_id.
                            if (AddNewClientStat.edit_client) {
                                b2.setC_state_id(edit_state_id);
                                AddNewClientStat.state_id = edit_state_id;
                            } else {
                                b2.setC_state_id(state_id);
                                AddNewClientStat.state_id = state_id;
                            }
                            b2.setC_city(edit_text_city.getText().toString());

                            if (!website_et.getText().toString().equals("")) {
                                b2.setC_website(website_et.getText().toString());
                            } else {
                                b2.setC_website("0");
                            }


                            b2.setC_route_id(route_id);
                            if (route_spn.getSelectedItem() != null)
                                b2.setC_route_name(route_spn.getSelectedItem().toString());

                            // If no photo was taken in this fragment, destinationFile is null and
                            // the image loaded for the edited client is kept. With neither,
                            // String.valueOf stores the text "null".
                            b2.setC_shop_image(String.valueOf(destinationFile != null ? destinationFile : imgFile));
                            AddNewClientStat.basic_info2_arr_stat.add(b2);
                            Log.d("b2", AddNewClientStat.basic_info2_arr_stat.get(0).getC_phone());

                            // Confirms the save and pages the host to item 2 once OK is pressed.
                            if (route_spn.getSelectedItem() != null && taluk_spn.getSelectedItem() != null) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning !!!");
                                alert.setMessage("Basic Information saved succesfully");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((ClientFormHost) getActivity()).setCurrentItem(2, true);
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            } else if (route_spn.getSelectedItem() == null) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning !!!");
                                alert.setMessage("Select Route");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            } else if (taluk_spn.getSelectedItem() == null) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning !!!");
                                alert.setMessage("Select Taluk");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            }
                        }
                    }
                }
            }
        });
        return v;

    }

    // Reloads the districts whenever the selected state changes
    public void setStateListener() {

        // Picking a state reloads districts filtered by its SE_id and rebinds the district
        // adapter, which moves that spinner to its first district. Route and taluk lists are not
        // touched here.
        state_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                district_name_arr.clear();
                district_id_arr.clear();

                int position1 = state_spn.getSelectedItemPosition();
                // state_id follows the new pick, so later queries from the touch listener and the
                // value Save stores both see it.
                state_id = state_id_arr.get(position1).toString();

                String selectQuery_district = "SELECT * FROM DISTRICT_TABLE where SE_id=" + state_id;
                Cursor cursor_district = db.rawQuery(selectQuery_district, null);
                if (cursor_district.moveToFirst()) {
                    do {
                        if (!district_name_arr.contains(cursor_district.getString(2))) {
                            district_name_arr.add(cursor_district.getString(2));
                            district_id_arr.add(cursor_district.getString(1));
                        }
                    } while (cursor_district.moveToNext());
                    districtArrayAdapter.notifyDataSetChanged();
                    Log.d("size state", "" + district_name_arr.size());

                }

                cursor_district.close();
                db.close();
                district_spn.setAdapter(districtArrayAdapter);

                // Re-installs the district listener each time a state is picked, so a district
                // change from then on always reloads routes and taluks.
                setDistrictListener();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Reloads the routes and taluks whenever the selected district changes
    public void setDistrictListener() {
        // Clears the dependent lists, then reloads routes and taluks for the picked district from
        // one open db. Save is hidden with a warning when the district has no routes, and shown
        // otherwise.
        district_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                                                       DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                                                       db = DBHelper_Retrieve.getWritableDatabase();

                                                       taluk_arr.clear();
                                                       route_arr.clear();
                                                       route_name_arr.clear();
                                                       route_id_arr.clear();

                                                       taluk_name_arr.clear();
                                                       taluk_id_arr.clear();

                                                       int position1 = district_spn.getSelectedItemPosition();
                                                       district_id = district_id_arr.get(position1).toString();
                                                       String selectQuery_district_route = "SELECT * FROM ROUTE_TABLE where Di_id=" + district_id;

                                                       Cursor cursor_route = db.rawQuery(selectQuery_district_route, null);
                                                       if (cursor_route.getCount() < 1) {
                                                           save.setVisibility(View.INVISIBLE);
                                                           Toast.makeText(getActivity(), "No routes assigned for the selected District", Toast.LENGTH_LONG).show();
                                                       } else {
                                                           save.setVisibility(View.VISIBLE);
                                                       }
                                                       if (cursor_route.moveToFirst()) {
                                                           do {

                                                               if (!route_name_arr.contains(cursor_route.getString(2))) {
                                                                   route_name_arr.add(cursor_route.getString(2));
                                                                   route_id_arr.add(cursor_route.getString(1));


                                                               }
                                                           } while (cursor_route.moveToNext());
                                                           routeArrayAdapter.notifyDataSetChanged();
                                                           Log.d("size route", "" + route_name_arr.size());

                                                       }
                                                       cursor_route.close();
                                                       // Rebinding returns the route spinner, and below the
                                                       // taluk spinner, to its first entry. route_id and
                                                       // taluk_id follow that entry when their own
                                                       // listeners next fire.
                                                       route_spn.setAdapter(routeArrayAdapter);
                                                       Cursor cursor_taluk = db.rawQuery("SELECT * FROM TALUK_TABLE where Di_id=" + district_id, null);
                                                       if (cursor_taluk.moveToFirst()) {
                                                           do {
                                                               if (!taluk_name_arr.contains(cursor_taluk.getString(2))) {
                                                                   taluk_name_arr.add(cursor_taluk.getString(2));
                                                                   taluk_id_arr.add(cursor_taluk.getString(1));
                                                               }
                                                           } while (cursor_taluk.moveToNext());
                                                           talukArrayAdapter.notifyDataSetChanged();
                                                           Log.d("size route", "" + taluk_name_arr.size());

                                                       }
                                                       cursor_taluk.close();
                                                       db.close();
                                                       taluk_spn.setAdapter(talukArrayAdapter);


                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> adapterView) {

                                                   }
                                               }
        );
    }


    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Read-only mode, used when the preference value is not "0". Inputs are disabled, and the
     * Save, photo upload and GPS buttons are hidden rather than disabled.
     */
    private void disableAll() {
        state_spn.setEnabled(false);
        district_spn.setEnabled(false);
        edit_text_city.setEnabled(false);
        pincode_et.setEnabled(false);
        phone_no_et.setEnabled(false);
        email_et.setEnabled(false);
        website_et.setEnabled(false);
        route_spn.setEnabled(false);
        gps_et.setEnabled(false);
        save.setVisibility(View.INVISIBLE);
        upload_image.setVisibility(View.INVISIBLE);
        btn_gps.setVisibility(View.INVISIBLE);
    }

    /**
     * Editable mode for the "0" preference value. It turns back on every input and button that
     * disableAll() affects.
     */
    private void enableAll() {
        state_spn.setEnabled(true);
        district_spn.setEnabled(true);
        edit_text_city.setEnabled(true);
        pincode_et.setEnabled(true);
        phone_no_et.setEnabled(true);
        email_et.setEnabled(true);
        website_et.setEnabled(true);
        route_spn.setEnabled(true);
        gps_et.setEnabled(true);
        save.setVisibility(View.VISIBLE);
        upload_image.setVisibility(View.VISIBLE);
        btn_gps.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the camera request, and only when the camera reports RESULT_OK. A cancelled
        // capture leaves destinationFile and the preview unchanged.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                // The photo goes to a fixed folder under the external storage root. mkdirs()
                // creates the folder when needed and returns false if it already exists.
                File filepath = Environment.getExternalStorageDirectory();
                File dir = new File(filepath.getAbsolutePath()
                        + "/CrustAndCrumb/");
                dir.mkdirs();
                // The file name is fixed, so each capture replaces the previous photo on disk.
                destinationFile = new File(dir, "ShopImage.png");
                Log.i("filepath",destinationFile+"");
                OutputStream output = null;
                try {
                    output = new FileOutputStream(
                            destinationFile);
                    if (data.getExtras() != null) {
                        // With no output URI given, the camera returns only a small thumbnail
                        // Bitmap in the "data" extra. That thumbnail is what gets shown and
                        // written.
                        bitmap = (Bitmap) data.getExtras().get("data");
                        // Set the image in imageview for display
                        iv.setImageBitmap(bitmap);
                    }
                    // PNG is lossless, so compress() ignores the quality argument of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while writing drops destinationFile, so Save falls back to
                    // imgFile, and the user sees a toast.
                    destinationFile = null;
                    Toast.makeText(getActivity(), "Could not save the shop image", Toast.LENGTH_LONG).show();
                } finally {
                    // The stream is closed whether or not the write succeeded.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    void loadingSpinner(){

        String selectQuery_district = "SELECT * FROM DISTRICT_TABLE where SE_id=" + edit_state_id;
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        district_name_arr.clear();
        district_id_arr.clear();

        Cursor cursor_district = db.rawQuery(selectQuery_district, null);

        if (cursor_district.moveToFirst()) {
            do {
                if (!district_name_arr.contains(cursor_district.getString(2))) {
                    district_name_arr.add(cursor_district.getString(2));
                    district_id_arr.add(cursor_district.getString(1));
                }
            } while (cursor_district.moveToNext());
            districtArrayAdapter.notifyDataSetChanged();
            db.close();
            Log.d("sizesss", "" + district_name_arr.size());

        }
    }
}
