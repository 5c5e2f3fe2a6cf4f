/*
 * Lets the user pick a state, a district and a route from local database lists in three chained
 * autocomplete fields, then fetches the matching tracked clients from a web service and puts a
 * coloured marker for each on a Google map. Picking a state reloads the district suggestions, and
 * picking a district reloads the route suggestions, each clearing its dependent field first. Each
 * picked id is also written to shared preferences. The search button starts the bgrunner task.
 * That task shows a blocking progress dialog, fills the shared sd_arr list off the UI thread, then
 * on the UI thread turns each row's hex colour into a marker hue and moves the camera onto it.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.State;
import com.welvera.lightmob.model.TrackClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class ShowTracking extends AppCompatActivity {

    private GoogleMap map;

    private LatLng latlng;

    AutoCompleteTextView actState, actDistrict, actRoute;

    /**
     * Backing lists handed to the three adapters; district and route are cleared before each
     * refill, while state is filled once in onCreate.
     */
    List<State> state = new ArrayList<State>();
    List<District> district = new ArrayList<District>();
    List<Route> route = new ArrayList<Route>();

    RKRPavizhamSQLiteHelper dbm;

    /**
     * Ids of the last picked state, district and route: posC feeds the district query, posD the
     * route query and the search, posR the search.
     */
    String posC, posD, posR;

    Button search;

    /**
     * Overwritten on every pass of the marker loop, so afterwards they hold the last client's
     * values.
     */
    String client_name, city_name, color, lat, lon ;

    double latitude, longitude ;

    ProgressDialog pd ;
    Webservice ws;
    /**
     * Starts empty, is replaced by the web service result in doInBackground and is read by
     * onPostExecute.
     */
    List<TrackClient> sd_arr;
    /**
     * Account id sent with every search; "0" when none is stored.
     */
    String AC_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tracking);

        actState = (AutoCompleteTextView) findViewById(R.id.autoState);

        actDistrict = (AutoCompleteTextView) findViewById(R.id.autoDistrict);

        actRoute = (AutoCompleteTextView) findViewById(R.id.autoRoute);

        search = (Button) findViewById(R.id.btn_search);

        map = ((MapFragment) getFragmentManager().findFragmentById(
                R.id.map)).getMap();

        pd = new ProgressDialog(this);
        ws = new Webservice();
        sd_arr = new ArrayList<TrackClient>();

        // Reads from the same preference file the pick handlers below write to; the default "0" is
        // used when the key is absent.
        SharedPreferences mPrefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        AC_id = mPrefs.getString("AC_id", "0");

        // Suggestions appear after a single typed character.
        actState.setThreshold(1);
        actDistrict.setThreshold(1);
        actRoute.setThreshold(1);

        // Only states are loaded up front; district and route suggestions stay empty until a
        // state, then a district, is picked.
        setAutoCompleteContentForState();

        actState.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is the State object held by the adapter, so its id is used rather than
                // the list position.
                State itm = (State) parent.getItemAtPosition(position);
                posC = itm.getState_Id();

                Log.i("State position", posC);

                SharedPreferences mPrefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();

                // commit() writes synchronously and its boolean result is ignored.
                editor.putString("StatePosition", posC).commit();

                // Clears the district text and list before reloading, so districts of the previous
                // state don't linger; the route field is left untouched here.
                if (posC != null) {
                    actDistrict.setText("");
                    district.clear();

                    setAutoCompleteContentForDistrict();
                }
            }
        });

        actDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                District itm = (District) parent.getItemAtPosition(position);
                posD = itm.getDistrict_Id();
                Log.i("District position", posD);

                SharedPreferences mPrefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();

                editor.putString("DistrictPosition", posD).commit();

                // Same pattern one level down: route text and list are cleared before loading
                // routes for this district.
                if (posD != null) {
                    actRoute.setText("");
                    route.clear();

                    setAutoCompleteContentForRoute();

                }
            }
        });

        actRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Route itm = (Route) parent.getItemAtPosition(position);
                posR = itm.getRoute_Id();
                Log.i("route position", posR);

                SharedPreferences mPrefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();

                // Only stores the id; the search reads posR directly.
                editor.putString("RoutePosition", posR).commit();

            }

        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no route picked, "0" is sent in place of a route id; posD is sent as is and
                // is null if no district was picked.
                if (posR == null) {
                    new bgrunner().execute(posD, "0");

                } else {
                    new bgrunner().execute(posD, posR);
                    // After a search with a route, posR becomes "0", so later searches also send
                    // "0" until another route is picked.
                    posR = "0";
                }

            }


        });




    }








    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always opens Home and finishes this screen instead of returning to whatever was
        // below it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitByBackKeyOne();

            //prevent the default action
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitByBackKeyOne() {

        Intent i = new Intent(this, Home.class);
        startActivity(i);
        finish();
    }


    public void setAutoCompleteContentForState() {

        // A new helper is opened on each call; state is appended to without clearing, and onCreate
        // is its only caller here.
        dbm = new RKRPavizhamSQLiteHelper(this);
        state.addAll(dbm.searchStateForAutoCompleteView());
        ArrayAdapter<State> data = new ArrayAdapter<State>(this,
                android.R.layout.select_dialog_item, state);

        Log.i("spinner data n frag one", String.valueOf(data));

        actState.setAdapter(data);
    }

    public void setAutoCompleteContentForDistrict() {

        dbm = new RKRPavizhamSQLiteHelper(this);

        // Queries districts for posC; the click handler has already cleared district.
        district.addAll(dbm.searchDistrictForAutoCompleteView(posC));

        ArrayAdapter<District> data = new ArrayAdapter<District>(this,
                android.R.layout.select_dialog_item, district);

        Log.i("spinner data n frag one", String.valueOf(data));


        actDistrict.setAdapter(data);
    }

    public void setAutoCompleteContentForRoute() {

        dbm = new RKRPavizhamSQLiteHelper(this);
        // Queries routes for posD; the click handler has already cleared route.
        route.addAll(dbm.searchRouteForAutoCompleteView(posD));
        ArrayAdapter<Route> data = new ArrayAdapter<Route>(this,
                android.R.layout.select_dialog_item, route);

        Log.i("spinner data n frag one", String.valueOf(data));


        actRoute.setAdapter(data);
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_tracking, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Inner task so it can use the activity's pd, ws, sd_arr and AC_id. Its params are the
     * district id and the route id, in that order, and it returns "1" on success or "0" when the
     * web call threw.
     */
    public class bgrunner extends AsyncTask<String, String, String>
    {
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // A null result is handled the same as a failed call.
            if(result==null || "0".equals(result)){
                Toast.makeText(getApplicationContext(),"Sorry Could'nt connect to Server.please try again : ", Toast.LENGTH_LONG).show();

            }else {


                // Nothing here clears the map, so markers from earlier searches remain; the camera
                // moves to each marker in turn and ends on the last.
                for (int i = 0; i < sd_arr.size(); i++) {

                    TrackClient tc = sd_arr.get(i);

                    lat = tc.getGpse();
                    lon = tc.getGpsn();


                    Log.i("lat", lat);
                    Log.i("lon", lon);

                    client_name = tc.getClient_Name();
                    Log.i("client name", client_name);

                    city_name = tc.getCity_Name();
                    Log.i("city name", city_name);

                    color = tc.getColour();

                    // A coordinate that is not a number throws NumberFormatException here.
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lon);

                    // colour comes as "#RRGGBB"; its hue tints the marker
                    String HexColor = tc.getColour();
                    Log.i("color code",  tc.getColour());
                    // Characters 1-2, 3-4 and 5-6 after the leading # are parsed as base-16 red,
                    // green and blue bytes; a string shorter than 7 characters makes substring
                    // throw.
                    int R = Integer.parseInt(HexColor.substring(1, 3), 16);
                    int G = Integer.parseInt(HexColor.substring(3, 5), 16);
                    int B = Integer.parseInt(HexColor.substring(5, 7), 16);

                    // The hue comes back as a fraction in [0,1), and defaultMarker takes degrees;
                    // for example #00FF00 gives R=0, G=255, B=0, h = 2/6 ≈ 0.333 and about 120
                    // degrees.
                    double hue = (rgbToHsl(R, G, B).h) * 360;
                    System.out.println("The hue value is " + hue);



                    latlng = new LatLng(latitude, longitude);

                    map.addMarker(new MarkerOptions().position(latlng).title(client_name).snippet(city_name).icon(BitmapDescriptorFactory.defaultMarker((float) hue)));

                    // Jumps straight to zoom 15, then animates to the same zoom over 2000 ms.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);


                }
            }
        }

        /**
         * Scales each 0-255 channel to [0,1], takes lightness as the midpoint of the largest and
         * smallest channel, and derives saturation from their spread d. The dominant channel picks
         * a hue sector from 0 to 6, which is divided by 6; for #FF0000, max is r and h = (0-0)/1 +
         * 0 = 0.
         */
        private Hsl rgbToHsl(double r, double g, double b) {
            r /= 255;
            g /= 255;
            b /= 255;
            double max = Math.max(Math.max(r, g), b), min = Math.min(Math.min(r, g), b);
            double h = (max + min) / 2;
            double s = (max + min) / 2;
            double l = (max + min) / 2;

            // All channels are equal, so d would be zero; hue and saturation are set to 0 rather
            // than dividing by it.
            if (max == min) {
                h = s = 0; // achromatic
            } else {
                double d = max - min;
                s = l > 0.5 ? d / (2 - max - min) : d / (max + min);
                // The +6 when g < b keeps hue non-negative; pure magenta gives (0-1)/1 + 6 = 5,
                // then 5/6.
                if (max == r)
                    h = (g - b) / d + (g < b ? 6 : 0);
                else if (max == g)
                    h = (b - r) / d + 2;
                else
                    h = (r - g) / d + 4;
                h /= 6;
            }
            return new Hsl(h, s, l);
        }

        @Override
        public void onPreExecute() {
            // Non-cancelable, so it stays up until onPostExecute dismisses it.
            pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String result1="1";
            try  {

                // On success sd_arr is replaced wholesale; any exception is caught below and turns
                // the result into "0".
                sd_arr= ws.showclientinmap(AC_id, params[0], params[1], ShowTracking.this);

                Log.i("sucess","in detail report");



            } catch (Exception ex) {
                Log.e("Execption", "Sync Error : " + ex.getMessage());
                result1="0";
            }
            return result1;
        }

        /**
         * Holds the three HSL fractions returned by rgbToHsl.
         */
        public class Hsl {
            public Hsl(double h, double s, double l) {
                this.h = h;
                this.s = s;
                this.l = l;
            }

            public double h;
            public double s;
            public double l;
        }

    }



}
