/*
 * Lists the orders for the currently selected shop within a chosen date range and opens the
 * details screen for any one of them. The two dates are held in static fields so that the static
 * DatePickerFragment can update them. Each date is kept in two forms: year-first for the web
 * service and day-first for the on-screen field. The Search button runs StockUpdateTask, which
 * fetches rows in the background and, on success, stores them in array_list and attaches a fresh
 * adapter that reads that list directly. Each row's Details button starts
 * StockUpdateDetailsActivity with the order's ord_id and ord_type.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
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

import com.welvera.lightmob.core.AddNewClientStat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class StockUpdateActivity extends AppCompatActivity {

    // ============================================================ Class fields

    static EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Year-first copies of the from and to dates that are sent to the service. They are static,
     * together with the two date fields, because the static DatePickerFragment has no reference to
     * the activity and writes to them directly.
     */
    static String fromDate, toDate;
    /**
     * The first three values are read from shared preferences, and any missing key gives "0".
     * sh_id comes from the shop picked on an earlier screen.
     */
    String uid, utid, acid, sh_id;

    Button btnSearch;
    ListView listViewStock;

    /**
     * Holds the rows from the last successful search, each one a map keyed by the service's field
     * names. It stays null until the first success, so the adapter, whose getCount reads it, is
     * only attached once the list has been set.
     */
    ArrayList<HashMap<String, Object>> array_list;

    MyCustomAdapter dataAdapter;
    /**
     * Keeps a reference to the running task's dialog so that onDestroy can dismiss it.
     */
    ProgressDialog progressDialog;

    // ========================================================= Override methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_update);
        // Must come before setListeners, because the listeners are attached to the views that
        // initComponents looks up.
        initComponents();
        setListeners();

    }

    // ======================================================== Private methods

    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
        // Reads the shop id from AddNewClientStat's static list at index pos, so that list must be
        // filled and pos set before this screen starts.
        sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // Default both dates to today
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The same instant is formatted twice: year-first for fromDate and toDate, and day-first
        // for the text fields.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        final java.util.Calendar cal = java.util.Calendar.getInstance();
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
    }

    private void setListeners() {
        edtTxtFromDate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerFragment newFragment = new DatePickerFragment();
                        // Tells the fragment which date to write: 1 updates fromDate and its
                        // field, 2 updates toDate.
                        newFragment.i = 1;
                        newFragment.show(getSupportFragmentManager(), "datePicker");
                    }
                });
        edtTxtToDate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerFragment newFragment = new DatePickerFragment();
                        newFragment.i = 2;
                        newFragment.show(getSupportFragmentManager(), "datePicker");
                    }
                });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts a new task that uses whatever fromDate and toDate hold at that
                // moment.
                new StockUpdateTask().execute();
            }
        });
    }

    private void populateList() {
        // A new adapter is built on each successful search. It keeps no items of its own and reads
        // array_list at draw time.
        dataAdapter = new MyCustomAdapter(this);
        listViewStock.setAdapter(dataAdapter);
    }

    // ============================================================= Inner class(s)

    public class MyCustomAdapter extends ArrayAdapter<String> {
        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_stoke_update);
            mContext = context;
        }

        /**
         * The ArrayAdapter superclass is created with no items, so the row count comes only from
         * array_list.
         */
        @Override
        public int getCount() {
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A row view is inflated only when there is none to reuse. Its child views are cached
            // in a ViewHolder stored as the tag, so recycled rows skip the findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_row_stoke_update, null);
                holder = new ViewHolder();

                holder.txtSlNo = convertView.findViewById(R.id.txtSlNo);
                holder.txtDate = convertView.findViewById(R.id.txtDate);
                holder.txtClientName = convertView.findViewById(R.id.txtClientName);
                holder.txtOrderTakenBy = convertView.findViewById(R.id.txtOrderTakenBy);
                holder.txtStatus = convertView.findViewById(R.id.txtStatus);
                holder.txtQty = convertView.findViewById(R.id.txtQty);
                holder.btnDetails = convertView.findViewById(R.id.btnDetails);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every value is read from the service map by key and cast to String.
            final HashMap<String, Object> map = array_list.get(position);
            final String date = (String) map.get("ord_date");
            final String clientName = (String) map.get("SH_Name");
            final String orderTakenBy = (String) map.get("U_Fname");
            final String toa_id = (String) map.get("toa_id");
            final String ord_id = (String) map.get("ord_id");
            final String SH_id = (String) map.get("SH_id");
            final String ord_addedby = (String) map.get("ord_addedby");
            final String ord_type = (String) map.get("ord_type");
            final String total_qty = (String) map.get("total_qty");

            // The serial number starts at 1, so position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            // Keeps only the first ten characters of ord_date.
            holder.txtDate.setText(date.substring(0, 10));
            holder.txtClientName.setText(clientName);
            holder.txtOrderTakenBy.setText(orderTakenBy);
            holder.txtQty.setText(total_qty);
            // Only ord_type values "0" and "1" are given a status label.
            if (ord_type.equals("0")) {
                holder.txtStatus.setText("First Processing");
            } else if (ord_type.equals("1")) {
                holder.txtStatus.setText("Pending Processing");
            }

            // The listener is set again on every draw, so a recycled view always opens the order
            // it currently shows.
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen reads ord_id and ord_type back out of these extras.
                    Intent i = new Intent(StockUpdateActivity.this, StockUpdateDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("ord_id", ord_id);
                    mBundle.putString("ord_type", ord_type);
                    i.putExtras(mBundle);

                    StockUpdateActivity.this.startActivity(i);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView txtSlNo, txtDate, txtClientName, txtOrderTakenBy, txtRoute, txtStatus, txtQty;
            Button btnDetails;
        }
    }

    // ------------------------------------------------------------- StockUpdateTask

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {
        private ProgressDialog pDialog;
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StockUpdateActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Copied to the activity's field so that onDestroy can reach it.
            progressDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            // Stays null when the call fails, which the screen shows as "Try again!".
            ArrayList<HashMap<String, Object>> list = null;

            try {
                // Runs off the UI thread, so the result goes into array_list only in
                // onPostExecute, not while the shown adapter reads it.
                list = new WebService(context).getOrderApproveList(utid, fromDate, toDate,
                        acid, uid, sh_id);
            } catch (Exception e) {
            }

            // Whatever the service returned is passed on as is, or null if the call threw.
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            // Null when the call failed, whether the service returned null or threw.
            if (result != null) {
                array_list = result;
                populateList();
            } else {
                Toast.makeText(StockUpdateActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Declared static so the framework can recreate it on its own. For that reason it reaches the
     * dates and fields through the outer class's static members.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        // 1 = from date, 2 = to date
        int i;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saves i so that a fragment recreated after a configuration change still knows which
            // date it sets.
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Restores i after recreation. If the key is missing, the current value is kept.
                i = savedInstanceState.getInt("i", i);
            }
            // Use the current date as the default date in the picker
            final java.util.Calendar c = java.util.Calendar.getInstance();
            // The picker always opens on today, not on the date the field already shows.
            int year = c.get(java.util.Calendar.YEAR);
            int month = c.get(java.util.Calendar.MONTH);
            int day = c.get(java.util.Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Zero-pad month and day
            String m;
            String d;
            // The picker's month is 0-based, hence month + 1. For example, month 2 and day 5 fall
            // into the else branch and give m "03" and d "05", while month 11 and day 12 take the
            // first branch and give "12" and "12".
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

            // With m "03" and d "05" in year Y, fromDate becomes "Y-03-05" and the field shows
            // "05-03-Y". Any i other than 1 or 2 changes nothing.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (i == 2) {
                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText(d + "-" + m + "-" + year);
            }
        }
    }



    // ========================================================= Override method(s)

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing when the activity is destroyed is dismissed here, so its
        // window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // ========================================================= Override method(s)

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
