/*
 * Shows a payment report for the signed-in user over a chosen date range. onCreate reads saved
 * preferences, picks an action bar icon, sets both dates to today and wires the date fields to
 * DatePickerFragment and the search button to StockUpdateTask. The picker stores the date as
 * yyyy-MM-dd in the static fromDate/toDate and shows dd-MM-yyyy in the field. The task fetches
 * rows for uid and those two dates on a worker thread, then replaces array_list and binds a new
 * MyCustomAdapter. The spinner records its selected position in leave_id.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.welvera.lightmob.model.Paymentreport_mob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class PaymentReportActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The static DatePickerFragment writes the chosen dates back through its current activity.
     */
    EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Static so the static DatePickerFragment can set them; they are shared by every instance of
     * this activity and hold the yyyy-MM-dd form sent to the service.
     */
    static String fromDate, toDate;
    Button btnSearch;
    ListView listViewStock;
    private String[] arraySpinner;
    double tot_target = 0;
    int count = 1;

    ArrayList<Paymentreport_mob> array_list;
    TextView executivename, totexpense;
    /**
     * leave_id starts as "0", which is the position of "All", the spinner's first entry.
     */
    String uid, utid, acid, username, sh_id, leave_id = "0";
    int array_size;
    Spinner spn_leave;
    String ac_id;
    /**
     * Holds the running task's dialog so onDestroy can close it.
     */
    ProgressDialog progressDialog;
    MyCustomAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentreport);
        // Spinner labels; onItemSelected stores an entry's index, so "Sick Leave" becomes "2".
        arraySpinner = new String[]{
                "All", "Casual Leave", "Sick Leave", "Other Leaves ", "Half day Leave with Permission",
                "First half leave", "Second half leave", "Full day Leave with Permission"};
        // If a key is missing, AC_id falls back to "0", which matches no branch below, so no icon
        // is set.
        SharedPreferences ref = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        ac_id = ref.getString("AC_id", "0");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        if (ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        } else if (ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        } else if (ac_id.equals("3")) {
            getSupportActionBar().setIcon(R.drawable.anna);
        }

        // initComponents must run before setListeners, which attaches listeners to the views it
        // looks up; array_list starts empty and no adapter is set until the first search returns.
        initComponents();
        setListeners();
        array_list = new ArrayList<Paymentreport_mob>();
    }

    private void initComponents() {

        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        executivename = (TextView) findViewById(R.id.exname);
        totexpense = (TextView) findViewById(R.id.texpense);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        username = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("username", "");
        // One instant in two formats: yyyy-MM-dd for the values sent to the service, dd-MM-yyyy
        // for the fields; both start at today, so an immediate search covers a single day.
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
        spn_leave.setOnItemSelectedListener(this);
    }

    private void setListeners() {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click builds a fresh fragment, and pickerId tells onDateSet which field and
                // date to update.
                DatePickerFragment newFragment = new DatePickerFragment();
                // 1 = from date
                newFragment.pickerId = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        edtTxtToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // 2 = to date
                newFragment.pickerId = 2;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask can run only once, so every search needs a new task.
                new StockUpdateTask().execute();
            }
        });
    }


    private void populateList() {

        // A new adapter is built for each result, so the list shows the array_list that was just
        // assigned.
        dataAdapter = new MyCustomAdapter(PaymentReportActivity.this, array_list);
        listViewStock.setAdapter(dataAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the dismiss when no search has run or the dialog is already gone; otherwise it
        // closes the dialog so its window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // No menu item is handled here; everything goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Static, as the framework needs in order to recreate the fragment; pickerId survives
     * recreation through onSaveInstanceState and the restore in onCreateDialog.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        // Which date field to fill: 1 = from date, 2 = to date
        int pickerId;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Falls back to the current pickerId, so a recreated dialog, for example after
            // rotation, still fills the same field.
            if (savedInstanceState != null) {
                pickerId = savedInstanceState.getInt("pickerId", pickerId);
            }
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("pickerId", pickerId);
        }

        /**
         * DatePickerDialog gives a zero-based month, so one is added, and both parts are padded to
         * two digits: month 2 and day 5 become "03" and "05".
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String mDay, mMonth;
            // This branch handles both parts already having two digits; the else branch pads month
            // and day separately.
            if ((month + 1 >= 10) && (day >= 10)) {
                mDay = String.valueOf(day);
                mMonth = String.valueOf(month + 1);
            } else {
                if (month + 1 < 10) {
                    mMonth = "0" + (month + 1);
                } else
                    mMonth = String.valueOf(month + 1);
                if (day < 10) {
                    mDay = "0" + (day);
                } else
                    mDay = String.valueOf(day);
            }
            // A pickerId other than 1 or 2 changes nothing; the cast requires that the fragment is
            // shown from a PaymentReportActivity.
            if (pickerId == 1) {
                fromDate = year + "-" + mMonth + "-" + mDay;
                ((PaymentReportActivity) getActivity()).edtTxtFromDate.setText(mDay + "-" + mMonth + "-" + year);
            } else if (pickerId == 2) {
                toDate = year + "-" + mMonth + "-" + mDay;
                ((PaymentReportActivity) getActivity()).edtTxtToDate.setText(mDay + "-" + mMonth + "-" + year);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog, fetches on a worker thread and updates the list on the UI
     * thread in onPostExecute.
     */
    public class StockUpdateTask extends AsyncTask<Void, Void, List> {

        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears AddNewClientStat's static target_arr before each request.
            AddNewClientStat.target_arr.clear();
            pDialog = new ProgressDialog(PaymentReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Shared with the activity field so onDestroy can close it if the activity goes away
            // mid-request.
            progressDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... params) {
            try {
                // If this call throws, null is returned and the "Try again!" toast shows, as it
                // does when the service itself returns null.
                return new WebService(context).getPaymentReport(uid, fromDate, toDate);

            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List jsonObj) {
            super.onPostExecute(jsonObj);
            pDialog.dismiss();
            // On null the previous list and adapter stay on screen and only the toast appears.
            if (jsonObj != null) {
                // The cast requires the service to return an ArrayList of Paymentreport_mob.
                array_list = (ArrayList<Paymentreport_mob>) jsonObj;
                populateList();
            } else {
                Toast.makeText(PaymentReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the position as text, so "Casual Leave" at index 1 gives "1".
        leave_id = String.valueOf(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The super call gets no list, so the base adapter holds no items; getCount and getView are
     * overridden to read the report rows instead.
     */
    public class MyCustomAdapter extends ArrayAdapter<Paymentreport_mob> {

        Context mContext;
        private ArrayList<Paymentreport_mob> perf;

        public MyCustomAdapter(Context context, ArrayList<Paymentreport_mob> perfone) {
            super(context, R.layout.list_row_leavereport);
            this.mContext = context;
            this.perf = perfone;
        }

        @Override
        public int getCount() {
            // Counts the activity's array_list rather than perf and records the size in
            // array_size; populateList passes array_list as perf, so both refer to the same list
            // when the adapter is built.
            array_size = array_list.size();
            return array_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Inflates the row and looks up its six TextViews only when no recycled row is given,
            // then caches them in the tag so reused rows skip findViewById.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_row_paymentreport, null);
                viewHolder = new ViewHolder();
                viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
                viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
                viewHolder.shop_type = (TextView) convertView.findViewById(R.id.shop_type);
                viewHolder.payment_mode = (TextView) convertView.findViewById(R.id.payment_mode);
                viewHolder._date = (TextView) convertView.findViewById(R.id._date);
                viewHolder.remarks = (TextView) convertView.findViewById(R.id.remarks);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each value is shown exactly as the report row holds it, with no formatting.
            String shop_name = perf.get(position).getShop_name();
            String amount = perf.get(position).getAmount();
            String shop_type = perf.get(position).getShop_type();
            String payment_mode = perf.get(position).getPayment_mode();
            String _date = perf.get(position).get_date();
            String remarks = perf.get(position).getRemarks();

            viewHolder.shop_name.setText(shop_name);
            viewHolder.amount.setText(amount);
            viewHolder.shop_type.setText(shop_type);
            viewHolder.payment_mode.setText(payment_mode);
            viewHolder._date.setText(_date);
            viewHolder.remarks.setText(remarks);
            return convertView;
        }

        /**
         * Holds the views of one row so they are looked up once per inflated row.
         */
        private class ViewHolder {
            TextView shop_name, amount, shop_type, _date, remarks, payment_mode;
            Button btnDetails;
        }

    }
}
