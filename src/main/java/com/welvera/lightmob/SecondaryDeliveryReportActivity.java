/*
 * Shows a secondary delivery report for a from–to date range and lets the user open the products
 * of each delivery. onCreate builds the leave spinner labels, looks up the views, sets both dates
 * to today and wires the date pickers and the search button; no data loads until search is
 * pressed. StockUpdateTask clears the static AddNewClientStat.target_arr, shows a progress dialog
 * and assigns array_list from WebService.getSecondaryDeliveryReport on the background thread.
 * onPostExecute rebuilds the adapter whether or not the call succeeded. DatePickerFragment writes
 * picked dates into the static fromDate and toDate and into the visible fields.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Secondary_Delivary_Report;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class SecondaryDeliveryReportActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {
    /**
     * The dates are static so the static DatePickerFragment can write picked dates into them; it
     * reaches the date fields through its current activity.
     */
    EditText edtTxtToDate;
    EditText edtTxtFromDate;
    static String fromDate = null;
    static String toDate = null;
    ListView listViewStock;
    String uid, utid, acid;
    MyCustomAdapter dataAdapter;
    ArrayList<Secondary_Delivary_Report> array_list;
    /**
     * Written by getCount each time the list asks for the row count, so it holds the size of the
     * list last shown.
     */
    int array_size;
    String username;
    String ac_id, sh_id;
    TextView totexpense;
    Button btnSearch;
    ProgressDialog progressDialog;
    double tot_target = 0;
    TextView executivename;
    int count = 1;
    Spinner spn_leave;
    private String[] arraySpinner;
    /**
     * Holds the spinner position as a string; "0" is the "All" entry.
     */
    String leave_id ="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_delivery_report);

        // Label order sets the positions stored in leave_id: picking "Sick Leave" (index 2) gives
        // leave_id "2". This must run before initComponents, which passes the array to the spinner
        // adapter.
        arraySpinner = new String[] {
                "All", "Casual Leave", "Sick Leave",
                "Other Leaves ", "Half day Leave with Permission", "First half leave", "Second half leave", "Full day Leave with Permission"
        };

        initComponents();
        setListeners();
        // array_list must be non-null before the first search. If that search fails with an
        // exception, the adapter falls back to an empty list.
        array_list = new ArrayList<>();
        // AC_id defaults to "0", which matches no branch, so no custom icon is set.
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

    }

    private void initComponents() {


        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        executivename = (TextView) findViewById(R.id.exname);

        totexpense = (TextView) findViewById(R.id.texpense);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);

        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
        username = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("username", "");

        // yyyy-MM-dd feeds the service and dd-MM-yyyy the fields; both range ends start as today,
        // so the first search covers a single day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        edtTxtToDate.setText(dateFormat1.format(cal.getTime()));

        spn_leave = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        spn_leave.setAdapter(adapter);
        // The activity itself receives selection events, which update leave_id.
        spn_leave.setOnItemSelectedListener(this);

    }

    private void setListeners() {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerFragment newFragment = new SecondaryDeliveryReportActivity.DatePickerFragment();
                // i = 1 marks the from date; the to-date listener below uses 2.
                newFragment.i = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        edtTxtToDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerFragment newFragment = new SecondaryDeliveryReportActivity.DatePickerFragment();
                newFragment.i = 2;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each click starts a new task that reads the current fromDate and toDate.
                new SecondaryDeliveryReportActivity.StockUpdateTask().execute();
            }
        });

    }

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        // 1 = the picked date is the from date, 2 = the to date
        int i;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // Restoring i in onCreate makes it available before onCreateDialog runs and before
                // any onDateSet call.
                i = savedInstanceState.getInt("i", i);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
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
            // digits; for example, month 8 and day 3 give m "09" and d "03".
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

            // The stored value uses yyyy-MM-dd while the field shows dd-MM-yyyy; any i other than
            // 1 or 2 changes nothing.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                ((SecondaryDeliveryReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (i == 2) {
                toDate = year + "-" + m + "-" + d;
                ((SecondaryDeliveryReportActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);
            }

        }
    }

    private void populateList() {

        // The adapter captures the current array_list reference. It is rebuilt after each load so
        // that it shows the latest list.
        dataAdapter = new MyCustomAdapter(SecondaryDeliveryReportActivity.this, array_list);
        listViewStock.setAdapter(dataAdapter);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The position maps straight onto the label array built in onCreate.
        leave_id = String.valueOf(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    public class StockUpdateTask extends AsyncTask<Void, Void, List> {

        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared static list is emptied before each load starts.
            AddNewClientStat.target_arr.clear();
            pDialog = new ProgressDialog(SecondaryDeliveryReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            progressDialog = pDialog;

        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            try {
                // If this call throws, array_list is emptied and null is returned, so a failed
                // search shows no rows and a toast.
                array_list = new WebService(context).getSecondaryDeliveryReport(uid, fromDate, toDate);

            } catch (Exception ex) {
                array_list = new ArrayList<>();
                return null;
            }

            // Returns the same list that was stored, so a non-null result means the service
            // returned a list.
            return array_list;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // The toast appears when the service call returns null or throws.
            if (result != null) {

                populateList();


            } else {
                // The adapter is rebuilt on failure too, so the rows of a previous search are
                // replaced by the empty or null list.
                populateList();
                Toast.makeText(SecondaryDeliveryReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }


        }

    }

    /**
     * getCount and getView both read perf, the list captured when the adapter was built.
     */
    public class MyCustomAdapter extends ArrayAdapter<Secondary_Delivary_Report> {
        Context mContext;
        private ArrayList<Secondary_Delivary_Report> perf;

        public MyCustomAdapter(Context context, ArrayList<Secondary_Delivary_Report> perfone) {
            super(context, R.layout.list_row_secondarydeliveryreport);
            mContext = context;
            perf = perfone;
        }

        public int getCount() {
            // A null list, which the service call may return, counts as zero rows instead of
            // throwing.
            array_size = perf == null ? 0 : perf.size();
            return array_size;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Row views are looked up once and cached in the tag; recycled rows reuse them.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_row_secondarydeliveryreport, null);

                holder = new ViewHolder();

                holder.ord_no = (TextView) convertView.findViewById(R.id.ord_no);
                holder.DateTime = (TextView) convertView.findViewById(R.id.DateTime);
                holder.SH_Name = (TextView) convertView.findViewById(R.id.SH_Name);
                holder.TotalAmount = (TextView) convertView.findViewById(R.id.TotalAmount);
                holder.DistName = (TextView) convertView.findViewById(R.id.DistName);
                holder.btnDetails = (Button) convertView.findViewById(R.id.btnDetails);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Each field comes from the report object at this position through its getter.
            String ord_no = perf.get(position).getOrd_no();
            String DateTime = perf.get(position).getOrd_date();
            String SH_Name = perf.get(position).getSH_Name();
            String TotalAmount = perf.get(position).getTotalAmount();
            final String order_id = perf.get(position).getOrd_id();
            String DistName = perf.get(position).getDistName();

            holder.ord_no.setText(ord_no);
            holder.DateTime.setText(DateTime);
            holder.SH_Name.setText(SH_Name);
            holder.TotalAmount.setText(TotalAmount);
            holder.DistName.setText(DistName);

            // Set again on every bind so that a recycled row opens the delivery now shown in it;
            // the id is passed under the key "order_id".
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent i = new Intent(SecondaryDeliveryReportActivity.this, Secondary_delivery_productActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("order_id", order_id);
                    i.putExtras(mBundle);
                    startActivity(i);

                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView ord_no, DateTime, SH_Name, TotalAmount ,DistName;


            Button btnDetails;

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity's window if it ends while a
        // load is running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
