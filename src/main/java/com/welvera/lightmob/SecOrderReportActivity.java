/*
 * Loads an order report for one chosen date from a web service and lists each order with a button
 * that opens its details. onCreate picks the action bar icon from the stored account id, sets the
 * date field to today, wires the listeners and starts the first load. StockUpdateTask shows a
 * blocking progress dialog, calls WebService.getOrderReport off the main thread and, on success,
 * stores the rows in array_list before rebuilding the adapter. MyCustomAdapter keeps no rows of
 * its own and reads array_list directly, so array_list must be set before populateList runs.
 * DatePickerFragment writes the picked date back into the static fromDate and the visible field.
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

public class SecOrderReportActivity extends AppCompatActivity {
    /**
     * The dates are static because the static DatePickerFragment writes the picked date into
     * them; it reaches the date fields through its current activity.
     */
    EditText edtTxtToDate;
    EditText edtTxtFromDate;
    static String fromDate=null;
    static String toDate=null;
    ListView listViewStock;
    String uid, utid, acid;
    MyCustomAdapter dataAdapter;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Fixed value sent as the second argument of every getOrderReport request.
     */
    String p_s_id = "2";
    String ac_id,sh_id;
    Button btnSearch;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderreport);

        // AC_id falls back to "0" when it was never stored; "0" matches none of the branches
        // below, so the action bar keeps no custom icon.
        ac_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        if (ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        } else if (ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        } else if (ac_id.equals("3")) {
            getSupportActionBar().setIcon(R.drawable.anna);
        }

        // initComponents must run before setListeners, because the listeners attach to the views
        // it looks up.
        initComponents();
        setListeners();
        // The first load runs straight away and, unlike the search button, skips the hasConnection
        // check.
        new StockUpdateTask().execute();
    }

    private void initComponents() {

        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);

        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");

        // Two formats are kept: yyyy-MM-dd is what the service receives in fromDate, and
        // dd-MM-yyyy is what the user sees in the field.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));

    }

    private void setListeners() {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // i = 1 tells the fragment that the picked date replaces fromDate and the
                // from-date field.
                DatePickerFragment newFragment = new SecOrderReportActivity.DatePickerFragment();
                newFragment.i = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A new load starts only when some network is connected; otherwise a toast is
                // shown and the current list stays as it is.
                if (hasConnection()) {
                    new StockUpdateTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        // 1 = the picked date is the from date
        int i;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saving i lets a recreated fragment still know which date it edits; onCreateDialog
            // reads it back.
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // The current i is the default, so a bundle without the key leaves the value set
                // before show().
                i = savedInstanceState.getInt("i", i);
            }
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;
            // DatePicker months are zero-based, so 1 is added, and month and day are padded to two
            // digits; for example, month 2 and day 5 give m "03" and d "05".
            if ((month + 1) >= 10 && (day) >= 10) {
                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            } else {
                if ((month + 1) < 10) {
                    m = "0" + (month + 1);
                } else {
                    m = String.valueOf(month + 1);
                }
                if ((day) < 10) {
                    d = "0" + (day);
                } else {
                    d = String.valueOf(day);
                }

            }

            // Only the from date is handled; any other i leaves fromDate and the field unchanged.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                ((SecOrderReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            }


        }
    }

    private void populateList() {

        // The adapter holds no items itself; its getCount and getView read the activity's
        // array_list field.
        dataAdapter = new MyCustomAdapter(SecOrderReportActivity.this);
        listViewStock.setAdapter(dataAdapter);


    }

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {

        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SecOrderReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Stored in the activity field so onDestroy can dismiss it if the activity ends while
            // the load is still running.
            progressDialog = pDialog;

        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            // Stays null when the call throws, because the exception is caught and dropped;
            // onPostExecute treats null as a failure.
            ArrayList list = null;
            try {

                // If the getOrderReport call fails, it returns null and the screen shows "Try again!".
                list = new WebService(context).getOrderReport(fromDate, p_s_id, acid, uid);

            } catch (Exception ex) {

            }

            return list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (result != null) {
                // The field must be replaced before populateList, since the new adapter reads rows
                // from it on demand.
                array_list = result;

                populateList();


            } else {
                Toast.makeText(SecOrderReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }

    public class MyCustomAdapter extends ArrayAdapter<String> {
        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_orderreport);
            mContext = context;
        }

        /**
         * Overrides ArrayAdapter's own (empty) item storage; the row count is the size of
         * array_list.
         */
        public int getCount() {
            return array_list.size();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCustomAdapter.ViewHolder holder = null;

            // The row views are looked up once and cached in the tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_row_orderreport, null);

                holder = new MyCustomAdapter.ViewHolder();

                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtshname = (TextView) convertView.findViewById(R.id.txtshname);
                holder.txtdistName = (TextView) convertView.findViewById(R.id.txtdistName);
                holder.txtTotQty = (TextView) convertView.findViewById(R.id.txtTotQty);
                holder.txtTotamt = (TextView) convertView.findViewById(R.id.txtTotamt);
                holder.txtTotdisc = (TextView) convertView.findViewById(R.id.txtTotdisc);
                holder.btnDetails = (Button) convertView.findViewById(R.id.btnDetails);

                convertView.setTag(holder);
            } else {
                holder = (MyCustomAdapter.ViewHolder) convertView.getTag();


            }
            // Each row is a map keyed by the service's field names; every value is cast to String,
            // so a value of another type would throw ClassCastException here.
            HashMap<String, Object> map = array_list.get(position);

           final  String shname = (String) map.get("SH_Name");
           final  String totamt = (String) map.get("ord_total_amount");
           final  String totdiscamt = (String) map.get("ord_total_disc_amount");
           final  String ord_id = (String) map.get("ord_id");
           final  String totqty = (String) map.get("total_qty");
           final String dist_name = (String) map.get("dist_name");

            // Serial number is one-based: position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtshname.setText(shname);

            holder.txtTotQty.setText(totqty);
            holder.txtTotamt.setText(totamt);
            holder.txtTotdisc.setText(totdiscamt);
            holder.txtdistName.setText(dist_name);

            // The listener is set again on every bind so that a recycled row opens the order now
            // shown in it; the id is passed under the key "ord_id".
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent i = new Intent(SecOrderReportActivity.this, OrderReportDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("ord_id", ord_id);

                    i.putExtras(mBundle);
                    startActivity(i);

                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView txtSlNo, txtshname, txtdistName, txtTotQty, txtTotamt, txtTotdisc;
            Button btnDetails;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving its window when the activity is
        // destroyed mid-load.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks Wi-Fi first, then the active network, then mobile data, returning true at the first
     * connected one and logging which one matched under the tag "CON".
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;

        NetworkInfo networkInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("CON", "Wifi");
            return true;
        }
        activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.d("CON", "Active");
            return true;
        }

        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("CON", "Mobile");
            return true;
        }

        return false;
    }

}
