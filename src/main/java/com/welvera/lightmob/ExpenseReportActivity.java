/*
 * Shows an expense report from the web service for the saved user between two chosen dates, plus
 * the total for that range. On creation and on each Search tap, two background tasks run side by
 * side: one fetches the rows into array_list and binds them to the list, and the other fetches the
 * total and writes it to the total field. A static date picker fragment writes the yyyy-MM-dd
 * query form into the static fromDate/toDate and the dd-MM-yyyy display form into the edit texts.
 * Both tasks send the user id and account id read from shared preferences in initComponents.
 */
package com.welvera.lightmob;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.welvera.lightmob.model.expensereport_mob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class ExpenseReportActivity extends AppCompatActivity {
    /**
     * The static DatePickerFragment reaches these through its current activity.
     */
    EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Static so the static DatePickerFragment can write them; initComponents resets both to today
     * on every onCreate.
     */
    static String fromDate, toDate;
    ListView listViewStock;
    Button btnSearch;
    double tot_target=0;
    /**
     * uid and acid are sent with each report request; ac_id only chooses the action bar icon.
     */
    String uid,acid,username,ac_id,utid,sh_id;
    MyCustomAdapter dataAdapter;
    int count = 1;
    TextView executivename,totexpense;
    /**
     * Replaced by the service result in StockUpdateTask's background step.
     */
    ArrayList<expensereport_mob> array_list;
    /**
     * Written by the adapter's getCount.
     */
    int array_size;
    /**
     * Hold each task's progress dialog so onDestroy can dismiss any still showing.
     */
    ProgressDialog listDialog, totalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensereport);

        initComponents();
        setListeners();
        array_list = new ArrayList<expensereport_mob>();

        ac_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Only "1", "2" and "3" set an icon; any other value keeps the default.
        if (ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        } else if (ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        } else if (ac_id.equals("3")) {
            getSupportActionBar().setIcon(R.drawable.anna);
        }



        // The first load uses today's date for both ends of the range.
        new StockUpdateTask().execute();
        new StockUpdateTask_tot().execute();
    }

    /**
     * Must run before setListeners, which attaches listeners to the views found here. Both dates
     * start on today, kept as yyyy-MM-dd for queries and shown as dd-MM-yyyy.
     */
    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        executivename=(TextView)findViewById(R.id.exname);
        totexpense=(TextView)findViewById(R.id.texpense);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        username = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("username", "");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate = dateFormat.format(cal.getTime());
        toDate=dateFormat.format(cal.getTime());

        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
    }

    private void setListeners() {
        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // target tells onDateSet which date and field to fill: 1 for from, 2 for to.
                newFragment.target = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });

        edtTxtToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.target = 2;
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });

        // Reruns both tasks with whatever dates the picker last stored.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StockUpdateTask().execute();
                new StockUpdateTask_tot().execute();
            }
        });
    }

    /**
     * Builds a new adapter over the current array_list on each call.
     */
    private void populateList() {
        dataAdapter = new MyCustomAdapter(this, array_list);
        listViewStock.setAdapter(dataAdapter);
    }

    /**
     * Static, so the system can recreate it after a configuration change; it reaches the activity
     * through getActivity.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        // 1 = from date, 2 = to date
        int target;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Restores target after recreation; left at 0, it would match neither branch in
            // onDateSet and the pick would be lost.
            if (savedInstanceState != null) {
                target = savedInstanceState.getInt("target", target);
            }

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("target", target);
        }

        /**
         * The picker's month is zero-based, so one is added; single-digit months and days are
         * zero-padded, e.g. month index 2 and day 5 give m "03" and d "05".
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;
            // Takes the short path only when both parts already have two digits; otherwise each
            // part is padded on its own.
            if (month + 1 >= 10 && day >= 10) {
                d = String.valueOf(day);
                m = String.valueOf((month + 1));
            } else {
                if (month + 1 < 10) {
                    m = "0" + (month + 1);
                } else {
                    m = String.valueOf((month + 1));
                }

                if (day < 10) {
                    d = "0" + day;
                } else {
                    d = String.valueOf(day);
                }
            }

            // The static field gets year-month-day for the service, while the field shows
            // day-month-year.
            if (target == 1) {
                fromDate = year + "-" + m + "-" + d;
                ((ExpenseReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (target == 2) {
                toDate = year + "-" + m + "-" + d;
                ((ExpenseReportActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);
            }

        }
    }

    /**
     * Dismisses any task dialog still showing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
        if (totalDialog != null && totalDialog.isShowing()) {
            totalDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    /**
     * The superclass is given no list, so row count and row data come from perf through the
     * getCount and getView overrides.
     */
    public class MyCustomAdapter extends ArrayAdapter<expensereport_mob> {
        Context mContext;
        private ArrayList<expensereport_mob> perf;

        public MyCustomAdapter(Context context,ArrayList<expensereport_mob> perfone) {
            super(context, R.layout.list_row_expensereport);
            this.mContext = context;
            this.perf = perfone;
        }

        private class ViewHolder {
            TextView expenses, date, amount, txtSlNo;
            Button btnDetails;
        }


        @Override
        public int getCount() {
            // Counts perf and records the size in array_size as a side effect.
            array_size=perf.size();
            return perf.size();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Inflates a row only when none can be recycled; otherwise the cached holder comes
            // back from the tag.
            if (convertView == null) {


                LayoutInflater vi = (LayoutInflater) getSystemService(

                        Context.LAYOUT_INFLATER_SERVICE);


                convertView = vi.inflate(R.layout.list_row_expensereport, null);
                holder = new ViewHolder();
                holder.expenses = (TextView) convertView.findViewById(R.id.tvexpenses);
                holder.date = (TextView) convertView.findViewById(R.id.tvdate);
                holder.amount = (TextView) convertView.findViewById(R.id.tvamount);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }


            final String exname = perf.get(position).getexpense();
            final String date = perf.get(position).getdate();
            final String emp_name = perf.get(position).getexname();
            final String amount = perf.get(position).getamount();

            holder.expenses.setText(exname);
            holder.date.setText(date);
            holder.amount.setText(amount);
            // Each bound row overwrites the header name, so it shows the employee of the last row
            // rendered.
            executivename.setText(emp_name);
            return convertView;
        }

    }

    /**
     * Fetches the report rows for the current dates, holding a non-cancelable dialog while it
     * runs.
     */
    public class StockUpdateTask extends AsyncTask<Void, Void, List> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the shared static target list on the UI thread before the fetch.
            AddNewClientStat.target_arr.clear();

            pDialog = new ProgressDialog(ExpenseReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            listDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            try {


                WebService com = new WebService(context);
                // If this throws, array_list keeps its earlier value and null is returned.
                array_list = com.getExpenseReport(fromDate,toDate,uid,acid);

            } catch (Exception e) {
                // A null result makes onPostExecute show "Try again!" instead of rebinding the
                // list.
                return null;
            }
            return array_list;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            if (result != null) {
                // On success, binds array_list, which the background step has just replaced.
                populateList();
            } else {
                Toast.makeText(ExpenseReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Fetches the expense total for the same dates and user, alongside StockUpdateTask.
     */
    public class StockUpdateTask_tot extends AsyncTask<Void, Void, Double> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AddNewClientStat.target_arr.clear();

            pDialog = new ProgressDialog(ExpenseReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            totalDialog = pDialog;
        }

        @Override
        protected Double doInBackground(Void... arg0) {
            // Stays null if the call throws, so onPostExecute shows "Try again!" instead of a
            // total.
            Double total = null;
            try {

                WebService com = new WebService(context);
                total = com.getExpenseTotal(fromDate, toDate, uid, acid);

            } catch (Exception e) {
            }
            return total;
        }

        @Override
        protected void onPostExecute(Double result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            if (result != null) {
                // Shown as String.valueOf gives it, e.g. 1500.0 shows "1500.0".
                totexpense.setText(String.valueOf(result));
            } else {
                Toast.makeText(ExpenseReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();

            }
        }
    }

}
