/*
 * Shows a performance report requested with status "0". On creation and on each Search click,
 * StockUpdateTask loads Performance records from WebService on a background thread behind a
 * blocking progress dialog and writes them straight into array_list; a new MyCustomAdapter is then
 * built over that list. The request reads acid and uid from shared preferences and the static
 * fromDate, which starts as today and changes through DatePickerFragment. Each bound row sets the
 * activity's summary TextViews and takes its product and quantity from
 * AddNewClientStat.target_arr, which the task empties before every request.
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
import com.welvera.lightmob.model.Performance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class PerformanceReportSecondaryActivity extends AppCompatActivity {
    /**
     * The static DatePickerFragment reaches these through its current activity.
     */
    EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Static so the static DatePickerFragment can set them. They are shared by all instances of
     * this class, are separate from any other class's statics, and are kept in yyyy-MM-dd form for
     * the request.
     */
    static String fromDate,toDate;
    /**
     * Preference values that fall back to "0" when a key is absent.
     */
    String acid,uid,utid;
    /**
     * Summary views outside the list; only getView writes them.
     */
    TextView ExistingVisitedOutlets,NewVisitedOutlets,TotalVisitedOutlets,ProductiveCalls,OrderTakenQuantity,ExistingCustomerOrderAmt,NewCustomerOrderAmt,TotalOrderAmount,TotalAmountCollected;

    ListView listViewStock;
    MyCustomAdapter dataAdapter;
    /**
     * Last argument of every getPerformanceList call from this screen.
     */
    String status="0";

    Button btnSearch;
    /**
     * Written by doInBackground on the background thread, then handed to a new adapter by
     * populateList once onPostExecute sees a non-null result.
     */
    ArrayList<Performance> array_list;
    /**
     * Lets onDestroy dismiss the running task's dialog.
     */
    ProgressDialog progressDialog;
    String ac_id;
    String sh_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performancereport);

        initComponents();
        setListeners();
        array_list=new ArrayList<>();
        ac_id= getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Ids "1", "2" and "3" each choose an action bar icon; other values, including the default
        // "0", set none.
        if(ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        }
        else if(ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        }else if (ac_id.equals("3")){
            getSupportActionBar().setIcon(R.drawable.anna);

        }
        // The first load runs immediately for today's date.
        new StockUpdateTask().execute();
    }

    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        ExistingVisitedOutlets=(TextView)findViewById(R.id.tvevo);
        NewVisitedOutlets=(TextView)findViewById(R.id.tvnvo);
        TotalVisitedOutlets=(TextView)findViewById(R.id.tvtvo);
        ProductiveCalls=(TextView)findViewById(R.id.tvpc);
        OrderTakenQuantity=(TextView)findViewById(R.id.tvotq);
        ExistingCustomerOrderAmt=(TextView)findViewById(R.id.tvecoa);
        NewCustomerOrderAmt=(TextView)findViewById(R.id.tvncoa);
        TotalOrderAmount=(TextView)findViewById(R.id.tvtoa);
        TotalAmountCollected=(TextView)findViewById(R.id.tvtac);

        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        uid=getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");
        utid=getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("utid", "0");
        acid=getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("AC_id", "0");
        // The request form is yyyy-MM-dd and the display form is dd-MM-yyyy, both taken from the
        // same Calendar instant.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate=dateFormat.format(cal.getTime());
        toDate=dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
    }

    private void setListeners() {
        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // Target 1 sends the picked date to fromDate and to the from-date field.
                newFragment.pickerTarget = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // Each click starts a fresh task; fromDate is read when doInBackground runs.
                new StockUpdateTask().execute();
            }
        });
    }
   private void populateList() {
        // The adapter keeps the list reference it is given, so a later reassignment of array_list
        // leaves the current adapter unchanged until the next successful load builds a new one
        // here.
        dataAdapter = new MyCustomAdapter(PerformanceReportSecondaryActivity.this,array_list);
        listViewStock.setAdapter(dataAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A still-visible dialog is dismissed so it does not outlive the destroyed activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested class so the fragment manager can recreate it. It writes the static dates and
     * the date fields of its current activity.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        // 1 = from date, 2 = to date
        int pickerTarget;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // A recreated fragment would otherwise hold 0, matching neither branch of onDateSet,
            // and the chosen date would be ignored.
            outState.putInt("pickerTarget", pickerTarget);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Keeps the field's current value if the key is missing.
                pickerTarget = savedInstanceState.getInt("pickerTarget", pickerTarget);
            }
// Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // These are zero-based months, which DatePickerDialog takes as they are.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

// Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;
            // month + 1 turns the zero-based month into the calendar month. Each part is padded on
            // its own, so both end up two digits: month 10 and day 9 give m "11" and d "09".
            if ((month + 1) < 10 || day < 10) {
                if ((month + 1) < 10)
                    m = "0" + (month + 1);
                else
                    m = String.valueOf(month + 1);
                if (day < 10)
                    d = "0" + day;
                else
                    d = String.valueOf(day);

            } else {

                d = String.valueOf(day);
                m = String.valueOf(month + 1);

            }
            // pickerTarget is saved with the fragment's state, so a recreated fragment keeps it.
            if (pickerTarget == 1) {
                // With that example fromDate becomes year + "-11-09" and the field shows "09-11-"
                // + year. The cast requires the host to be a PerformanceReportSecondaryActivity.
                fromDate = year + "-" + m + "-" + d;
                ((PerformanceReportSecondaryActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (pickerTarget == 2) {
                toDate = year + "-" + m + "-" + d;
                ((PerformanceReportSecondaryActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);
            }
        }

    }

    /**
     * One request cycle: the dialog is shown on the UI thread, the service is called off it, and
     * the result is applied back on the UI thread.
     */
    public class StockUpdateTask extends AsyncTask<Void, Void, List> {


        android.content.Context context;

        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // getView indexes this shared list by row position, so it has to hold at least as many
            // entries as perf before rows are drawn.
            AddNewClientStat.target_arr.clear();
            pDialog = new ProgressDialog(PerformanceReportSecondaryActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancellable, so the screen stays blocked until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            progressDialog = pDialog;
        }

        @Override
        protected List doInBackground(Void... arg0) {
            // A null return from the service is also stored in array_list and then reaches
            // onPostExecute as null.
            try {


                // On an exception array_list keeps its previous value and null is returned.
                array_list = new WebService(context).getPerformanceList(fromDate,fromDate,acid,uid,status);

            } catch (Exception e) {
                return null;
            }


            // Returns the same list the field now holds, so onPostExecute needs no assignment of
            // its own.
            return array_list;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            // The dialog is dismissed before either branch, so the screen unblocks after both
            // success and failure.
            pDialog.dismiss();

            // "Try again!" shows when the returned list is null or the load failed.
            if (result != null) {

                // A non-null empty list still rebuilds the adapter and leaves the list with no
                // rows.
                populateList();

            } else {
                Toast.makeText(PerformanceReportSecondaryActivity.this, "Try again!", Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * ArrayAdapter's internal list stays empty; getCount and getView are overridden to read perf,
     * the list passed in.
     */
    public class MyCustomAdapter extends ArrayAdapter<Performance> {

        Context mContext;

        private ArrayList<Performance> perf;

        public MyCustomAdapter(Context context, ArrayList<Performance> perfone) {
            super(context, R.layout.list_row_stoke_update);
            mContext = context;
            this.perf = perfone;
        }


        @Override
        public int getCount() {
            // The count comes from perf, the same list the rows are read from.
            return perf.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates only when the ListView offers no recycled view; the ViewHolder in the tag
            // covers reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_row_performancereport, null);
                holder = new ViewHolder();
                holder.subcategory = (TextView) convertView.findViewById(R.id.tvsubcategory);
                holder.quantity = (TextView) convertView.findViewById(R.id.tvquantity);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


                // Ten values are read from the record at this position; the row itself shows only
                // the product and quantity taken from target_arr.
                final String  totalqty=perf.get(position).getTotal_Quantity(), totalcolpay=perf.get(position).getTotalCollPay(),totaloamt=perf.get(position).getTotalOAmnt(),totalonamt=perf.get(position).getTotalONAmnt(), totalocamt=perf.get(position).getTotalOCAmnt(),shopvisitedc=perf.get(position).getShopVisitedC(),ordertaken=perf.get(position).getOrder_Taken(),shopvisitedn=perf.get(position).getShopVisitedN(),shopvisitedt=perf.get(position).getShopVisitedT(),extorder=perf.get(position).getExistOrdAmt();


                // Same index as perf, so target_arr must have an entry for every position getCount
                // reports.
                holder.subcategory.setText(AddNewClientStat.target_arr.get(position).getProduct());
                holder.quantity.setText(AddNewClientStat.target_arr.get(position).getQuantity());
            // These writes go to the activity's summary views, so they end up showing the values
            // of the row bound last.
            TotalAmountCollected.setText(totalcolpay);
            TotalOrderAmount.setText(totaloamt);
            NewCustomerOrderAmt.setText(totalonamt);
            ExistingCustomerOrderAmt.setText(extorder);
            ExistingVisitedOutlets.setText(shopvisitedc);
            OrderTakenQuantity.setText(totalqty);
            NewVisitedOutlets.setText(shopvisitedn);
            TotalVisitedOutlets.setText(shopvisitedt);
            ProductiveCalls.setText(ordertaken);

            return convertView;
        }

        /**
         * Caches a row's views in its tag; only subcategory and quantity are assigned.
         */
        private class ViewHolder {
            TextView txtSlNo,subcategory,quantity;
            Button btnDetails;

        }
    }
}
