/*
 * Shows a list of visit notes for the stored user on one chosen date, loaded from
 * WebService.getVisitNoteReport. onCreate reads the preferences, sets the date to today, wires the
 * date field and the search button, sets the action-bar icon and starts StockUpdateTask at once;
 * each search click runs the task again with the current static fromDate. The task replaces
 * array_list with the service result, and populateList wraps that list in a new MyCustomAdapter.
 * The adapter numbers rows from 1, fills in shop, address, date, note and remarks, and writes the
 * employee name into executivename. DatePickerFragment writes a picked date back into fromDate and
 * the visible field.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.visitnote_mob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class VisitNoteReportActivity extends AppCompatActivity {
    TextView executivename;
    ListView listViewStock;
    Button btnSearch;
    MyCustomAdapter dataAdapter ;
    ArrayList<visitnote_mob> array_list;
    /**
     * These dates are static so the static DatePickerFragment can write to them. It reaches the
     * date fields through its current activity.
     */
    static String fromDate;
    static String toDate;
    String acid,ac_id;
    String uid;
    String sh_id,utid;
    String username;
/**
 * The field shows dd-MM-yyyy while fromDate holds the same day as yyyy-MM-dd; initComponents and
 * onDateSet update both together.
 */
EditText edtTxtFromDate,edtTxtToDate;
    /**
     * Points at the dialog of the most recent StockUpdateTask so that onDestroy can dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitnotereport);
        initComponents();
        setListeners();
        // This empty list is replaced by the service result as soon as the first task finishes.
        array_list = new ArrayList<visitnote_mob>();

        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        ac_id = (shared.getString("AC_id", "0"));
        /**
         * Action Bar
         */
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        if(ac_id.equals("1"))
        {
            getSupportActionBar().setIcon(R.drawable.kitex);
        }
        else if(ac_id.equals("2"))
        {
            getSupportActionBar().setIcon(R.drawable.saras);
        }
        else if(ac_id.equals("3"))
        {
            getSupportActionBar().setIcon(R.drawable.anna);
        }

        // Loads the report for today straight away, before the user touches the search button.
        new StockUpdateTask().execute();
    }

    private void initComponents() {
        edtTxtFromDate =(EditText)findViewById(R.id.edtTxtFromDate);
        executivename=(TextView)findViewById(R.id.exname);
        listViewStock=(ListView)findViewById(R.id.listViewStock);
        btnSearch =(Button)findViewById(R.id.btnSearch);
        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        uid = (shared.getString("uid", "0"));
        utid = (shared.getString("utid", "0"));
        acid = (shared.getString("AC_id", "0"));
        username = (shared.getString("username", ""));
        /**
         * Date picker
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                "dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate=dateFormat.format(cal.getTime());

        toDate=dateFormat.format(cal.getTime());
        // dateFormat1 gives the display form; for example, the day held as yyyy-MM-dd in fromDate
        // appears here as dd-MM-yyyy.
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
    }

    private void setListeners() {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // A pickerId of 1 makes onDateSet update fromDate and edtTxtFromDate.
                newFragment.pickerId = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Each click starts a new task, which reads whatever
                                             // fromDate holds at that moment.
                                             new StockUpdateTask().execute();
                                         }
                                     });
    }

    // Method to populate list
    private void populateList() {
        dataAdapter = new MyCustomAdapter(this, array_list);
        listViewStock.setAdapter(dataAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, so it does not
        // stay attached to a window that no longer exists.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    public class StockUpdateTask extends AsyncTask<Void, Void, List> {

        private ProgressDialog pDialog;
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The shared AddNewClientStat.target_arr is emptied before every load, even though
            // this class does not read it.
            AddNewClientStat. target_arr.clear();
            pDialog = new ProgressDialog(VisitNoteReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Publishing the dialog through the activity field lets onDestroy dismiss the dialog
            // of whichever task started last.
            progressDialog = pDialog;

        }

        @Override
        protected ArrayList doInBackground(Void... params) {
            try {
                // On an exception, null is returned, so "Try again!" is shown.
                array_list = new WebService(context).getVisitNoteReport(fromDate, uid);
            } catch (Exception e) {
                return null;
            }
            return array_list;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // A null list from the service or a failed load reaches the "Try again!" branch. Each
            // successful load builds a new adapter.
            if (result != null) {
                populateList();
            } else {
                Toast.makeText(VisitNoteReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }
    public class MyCustomAdapter extends ArrayAdapter<visitnote_mob> {

        Context mContext;

        private ArrayList<visitnote_mob> perf;

        public MyCustomAdapter(Context context, ArrayList<visitnote_mob> perfone) {
            // As in the other adapters, super gets no list, so the row count and contents come
            // only from getCount and getView.
            super(context, R.layout.list_row_visitnotereport);
            mContext = context;
            perf = perfone;
        }

        /**
         * Counts perf, the list this adapter was built with.
         */
        @Override
        public int getCount() {
            return perf.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored in the tag, so lookups happen once
            // per inflated row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_row_visitnotereport, null);
                holder = new ViewHolder();

                holder.slno=(TextView)convertView.findViewById(R.id.tvslno);
                holder.shopname = (TextView) convertView.findViewById(R.id.tvshopname);
                holder.shopaddress=(TextView)convertView.findViewById(R.id.tvshopaddress);
                holder.date=(TextView)convertView.findViewById(R.id.tvdate);
                holder.visitnote=(TextView)convertView.findViewById(R.id.tvvisitnote);
                holder.remarks=(TextView)convertView.findViewById(R.id.tvremarks);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String shopname=perf.get(position).getshopname();
            String visitnote=perf.get(position).getvisitnote();
            String date=perf.get(position).getdate();
            String emp_name=perf.get(position).getemp_name();
            String remarks=perf.get(position).getremarks();
            String shopaddr=perf.get(position).getshopaddr();

            // Positions start at 0, so the serial column reads 1, 2, 3 and so on; position 0 shows
            // "1".
            holder.slno.setText(Integer.toString(position+1));
            holder.shopname.setText(shopname);
            holder.visitnote.setText(visitnote);
            holder.date.setText(date);
            holder.remarks.setText(remarks);
            holder.shopaddress.setText(shopaddr);
            // Every row that is drawn overwrites the header, so executivename shows emp_name from
            // whichever row was bound most recently.
            executivename.setText(emp_name);


            return convertView;

        }


        private class ViewHolder {
            TextView shopname,shopaddress,date,remarks,visitnote,slno;
            TextView txtSlNo;
            Button btnDetails;
        }
    }

    /**
     * Static so the framework can recreate it. It writes the static dates and the date fields of
     * its current activity.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        // 1 = from date, 2 = to date
        int pickerId;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Keeps pickerId across recreation, because the framework rebuilds the fragment
            // through its no-argument constructor, which would otherwise leave pickerId at 0.
            outState.putInt("pickerId", pickerId);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // The second argument keeps the current pickerId when the key is absent.
                pickerId = savedInstanceState.getInt("pickerId", pickerId);
            }
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date, not on the date currently in the field.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;
            // DatePickerDialog reports months from 0, so month + 1 is the calendar month. Month
            // index 2 and day 5 take the else branch and become "03" and "05"; month index 10 and
            // day 12 take the first branch and become "11" and "12".
            if ((month + 1) >= 10 && day >= 10) {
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
                    d = String.valueOf((day));
                }
            }
            // getActivity() must be a VisitNoteReportActivity for the cast. pickerId 1 writes
            // fromDate and the from field; pickerId 2 writes toDate and the to field.
            if (pickerId == 1) {
                fromDate = year + "-" + m + "-" + d;
                ((VisitNoteReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (pickerId == 2) {
                toDate = year + "-" + m + "-" + d;
                ((VisitNoteReportActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);

            }
        }
    }

}
