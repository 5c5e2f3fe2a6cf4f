/*
 * Shows one day's order report, loaded from a web service on a background thread. It loads once on
 * open for today's date, and again when Search is pressed with a connection. The date picker
 * writes the chosen date into the static fromDate, which StockUpdateTask sends along with ids read
 * from shared preferences. A non-null reply replaces array_list, and the list adapter draws each
 * row from it. Each row has a button that opens the details screen for that order's id. The
 * action-bar icon is picked from the saved AC_id.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class OrderReportActivity extends AppCompatActivity {
    MyCustomAdapter dataAdapter;
    /**
     * Lets onDestroy dismiss the task's dialog if the activity is destroyed while a request is
     * still running.
     */
    ProgressDialog progressDialog;
    ListView listViewStock;
    Button btnSearch;
    /**
     * The static DatePickerFragment reaches these through its current activity.
     */
    EditText edtTxtFromDate, edtTxtToDate;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Static so that the static DatePickerFragment can write fromDate. fromDate uses the
     * yyyy-MM-dd form, matching what initComponents stores.
     */
    static String fromDate, toDate;
    String uid, utid;
    String acid;
    String ac_id;
    /**
     * p_s_id stays "1" and is always sent as the second argument to getOrderReport.
     */
    String p_s_id = "1", sh_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderreport);

        initComponents();
        setListeners();
        // Reads the same preference key as acid in initComponents. This copy only chooses the
        // icon, and any value other than "1", "2" or "3" leaves the default.
        ac_id = OrderReportActivity.this.getSharedPreferences("com.welvera.pavizham", OrderReportActivity.this.MODE_PRIVATE).getString("AC_id", "0");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        if (ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        } else if (ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        } else if (ac_id.equals("3")) {
            getSupportActionBar().setIcon(R.drawable.anna);
        }
        // The first load runs without the connectivity check that the Search button applies.
        new StockUpdateTask().execute();

    }

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {
        Context context;
        private ProgressDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderReportActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it while getOrderReport is running.
            // onPostExecute or onDestroy closes it.
            pDialog.setCancelable(false);
            pDialog.show();
            progressDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            // Kept local until onPostExecute. If the getOrderReport call fails, it returns null
            // and the screen shows "Try again!".
            ArrayList<HashMap<String, Object>> list = null;

            try {
                WebService webservice = new WebService(context);
                list = webservice.getOrderReport(fromDate, p_s_id, acid, uid);


            } catch (Exception e) {
            }

            return list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (result != null) {
                // The new result replaces the previous list completely, and populateList binds a
                // new adapter to it.
                array_list = result;
                populateList();
            } else {
                // Shown when getOrderReport returns null or fails.
                Toast.makeText(OrderReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }


    }


    private void initComponents() {

        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        uid = OrderReportActivity.this.getSharedPreferences("com.welvera.pavizham", OrderReportActivity.this.MODE_PRIVATE).getString("uid", "0");
        utid = OrderReportActivity.this.getSharedPreferences("com.welvera.pavizham", OrderReportActivity.this.MODE_PRIVATE).getString("utid", "0");
        acid = OrderReportActivity.this.getSharedPreferences("com.welvera.pavizham", OrderReportActivity.this.MODE_PRIVATE).getString("AC_id", "0");
        // Two formats are kept apart: yyyy-MM-dd is what the query sends, and dd-MM-yyyy is what
        // the field shows. The date picker writes the same two forms.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));

    }


    private void setListeners() {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search only runs when hasConnection finds a connected network. Otherwise a toast
                // is shown and the current list is kept.
                if (hasConnection()) {
                    new StockUpdateTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

    }


    private void populateList() {

        // A new adapter is built on each load. It has no backing array of its own and reads rows
        // from array_list.
        dataAdapter = new MyCustomAdapter(OrderReportActivity.this);
        listViewStock.setAdapter(dataAdapter);
    }


    /**
     * Writes the chosen date into the static fromDate and the date field of its current activity.
     * The next search uses it.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        // 1 selects the "from" date, the only date this screen picks
        int i = 1;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m;
            String d;
            // Pads month and day to two digits. DatePicker months start at 0, so month 2 and day 5
            // become "03" and "05", while month 10 and day 12 take the first branch as "11" and
            // "12".
            if (month + 1 >= 10 && day >= 10) {
                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            } else {
                if (month + 1 < 10) {
                    m = "0" + (month + 1);
                } else {
                    m = String.valueOf(month + 1);
                }
                if (day < 10) {
                    d = "0" + day;
                } else {
                    d = String.valueOf(day);
                }
            }

            if (i == 1) {
                fromDate = year + "-" + (m) + "-" +(d);
                ((OrderReportActivity) getActivity()).edtTxtFromDate.setText((d) + "-" + (m) + "-" + year);
            }
        }


    }

    /**
     * Returns true as soon as Wi-Fi, the active network or the mobile network reports itself
     * connected, checked in that order. It returns false only when all three are absent or not
     * connected.
     */
    public boolean hasConnection() {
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

    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            // Passes the row layout but no list, so the count and the row contents come from the
            // getCount and getView overrides below.
            super(context, R.layout.list_row_orderreport);
            mContext = context;
        }

        @Override
        public int getCount() {
            // array_list must be non-null here. onPostExecute assigns a non-null result before
            // populateList runs.
            return array_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated only when there is no recycled view. Its child views are
            // looked up once and stored in the tag, and recycled rows reuse that holder.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_row_orderreport, null);
                holder = new ViewHolder();


                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtshname = (TextView) convertView.findViewById(R.id.txtshname);
                holder.txtdistName = (TextView) convertView.findViewById(R.id.txtdistName);
                holder.txtTotQty = (TextView) convertView.findViewById(R.id.txtTotQty);
                holder.txtTotamt = (TextView) convertView.findViewById(R.id.txtTotamt);
                holder.txtTotdisc = (TextView) convertView.findViewById(R.id.txtTotdisc);
                holder.btnDetails = (Button) convertView.findViewById(R.id.btnDetails);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each value is cast to String, so a map entry of another type would throw here. A
            // missing key yields null, which setText treats as empty.
            HashMap<String, Object> map = array_list.get(position);
            final String shname = (String) map.get("SH_Name");
            final String totamt = (String) map.get("ord_total_amount");
            final String totdiscamt = (String) map.get("ord_total_disc_amount");
            final String ord_id = (String) map.get("ord_id");
            final String totqty = (String) map.get("total_qty");
            final String dist_name = (String) map.get("dist_name");

            // The serial number is 1-based: position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtshname.setText(shname);
            holder.txtTotQty.setText(totqty);
            holder.txtTotamt.setText(totamt);
            holder.txtTotdisc.setText(totdiscamt);
            holder.txtdistName.setText(dist_name);
            // The listener is set again on every bind, because a recycled row would otherwise open
            // the order it showed before. Each listener captures this row's own ord_id.
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(OrderReportActivity.this, OrderReportDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("ord_id", ord_id);
                    i.putExtras(mBundle);
                    startActivity(i);
                }
            });


            return convertView;
        }

        /**
         * Caches the row's child views so scrolling does not repeat the findViewById lookups.
         */
        private class ViewHolder {
            TextView txtSlNo;
            TextView txtshname;
            TextView txtdistName;
            TextView txtTotQty;
            TextView txtTotamt;
            TextView txtTotdisc;
            Button btnDetails;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity's window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
