/*
 * Shows a performance report for the stored user and account. On creation and on each Search
 * click, StockUpdateTask fetches Performance records from WebService on a background thread behind
 * a blocking progress dialog, then MyCustomAdapter binds one row per record. The request takes
 * acid and uid from shared preferences and the static fromDate, which starts as today and changes
 * through DatePickerFragment. Each bound row also fills the activity's summary TextViews and reads
 * its product and quantity from AddNewClientStat.target_arr, which the task empties before every
 * request. initComponents has to run before setListeners and the first task, since both use the
 * views, ids and date it sets up.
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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Performance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class PerformanceReportActivity extends AppCompatActivity {
    /**
     * The static DatePickerFragment reaches these through its current activity.
     */
    EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Kept in yyyy-MM-dd form for the request and static so the static DatePickerFragment can
     * write them; initComponents sets both to today, and being static they are shared by every
     * instance of this activity.
     */
    static String fromDate,toDate;
    /**
     * Read from shared preferences, with "0" used when a key is missing; acid and uid go into
     * every request.
     */
    String acid,uid,utid;
    /**
     * Summary views outside the list; only MyCustomAdapter.getView writes them.
     */
    TextView ExistingVisitedOutlets,NewVisitedOutlets,TotalVisitedOutlets,ProductiveCalls,OrderTakenQuantity,ExistingCustomerOrderAmt,NewCustomerOrderAmt,TotalOrderAmount,TotalAmountCollected;

    ListView listViewStock;
    MyCustomAdapter dataAdapter;
    /**
     * Sent as the last argument of every getPerformanceList call made from this screen.
     */
    String status="1";

    Button btnSearch;
    /**
     * Replaced rather than appended to on each successful load; the adapter's count reads it at
     * call time.
     */
    ArrayList<Performance> array_list;
    /**
     * Points at the running task's dialog so onDestroy can dismiss one that is still on screen.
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
        // Each of the ids "1", "2" and "3" picks its own action bar icon; any other value,
        // including the default "0", sets no icon.
        if(ac_id.equals("1")) {
            getSupportActionBar().setIcon(R.drawable.kitex);
        }
        else if(ac_id.equals("2")) {
            getSupportActionBar().setIcon(R.drawable.saras);
        }else if (ac_id.equals("3")){
            getSupportActionBar().setIcon(R.drawable.anna);

        }
        // The first load runs at once for today's date, so the screen fills without a Search
        // click.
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
        // The request uses yyyy-MM-dd while the field shows dd-MM-yyyy; both format the same
        // moment, so fromDate and the field start on the same day.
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
                // Target 1 routes the picked date to fromDate and to the from-date field.
                newFragment.pickerTarget = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // Each click starts a fresh task; doInBackground reads fromDate when it runs, so
                // the date picked last is the one sent.
                new StockUpdateTask().execute();
            }
        });
    }
   private void populateList() {
       // A new adapter is built on each successful load rather than refreshing the old one; its
       // count and rows read array_list, so setting it on the ListView redraws from the list just
       // loaded.
       dataAdapter = new MyCustomAdapter(PerformanceReportActivity.this);
        listViewStock.setAdapter(dataAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still open when the activity is destroyed is dismissed here so it does not
        // outlive the window it was shown in.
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
            // Without this a recreated fragment would hold 0, which matches neither branch in
            // onDateSet, so the picked date would be dropped.
            outState.putInt("pickerTarget", pickerTarget);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Falls back to the field's current value when the key is absent.
                pickerTarget = savedInstanceState.getInt("pickerTarget", pickerTarget);
            }
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, the same form DatePickerDialog takes, so no adjustment
            // is made here; onDateSet adds 1 later.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;
            // month arrives zero-based, so month + 1 is the calendar month. The outer test only
            // decides whether any padding is needed; the inner tests pad each part separately, so
            // m and d always end up two digits. For month 2 and day 5: m is "03" and d is "05".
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
                // Continuing the example, fromDate becomes year + "-03-05" while the field shows
                // "05-03-" + year. The cast needs the fragment to be attached to a
                // PerformanceReportActivity.
                fromDate = year + "-" + m + "-" + d;
                ((PerformanceReportActivity) getActivity()).edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (pickerTarget == 2) {
                toDate = year + "-" + m + "-" + d;
                ((PerformanceReportActivity) getActivity()).edtTxtToDate.setText(d + "-" + m + "-" + year);
            }
        }

    }

    /**
     * Runs one report request. onPreExecute shows the dialog on the UI thread, doInBackground
     * calls the web service off it, and onPostExecute, back on the UI thread, either swaps in the
     * new list or shows a toast.
     */
    public class StockUpdateTask extends AsyncTask<Void, Void, List> {


        android.content.Context context;

        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // getView reads this shared list by row position, so rows can only be bound once it
            // holds at least as many entries as array_list.
            AddNewClientStat.target_arr.clear();
            pDialog = new ProgressDialog(PerformanceReportActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancellable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            pDialog.setCancelable(false);
            pDialog.show();
            progressDialog = pDialog;
        }

        @Override
        protected List doInBackground(Void... arg0) {
            ArrayList<Performance> list = null;
            try {


                // Any exception leaves the result null, so onPostExecute shows the toast and
                // array_list keeps its previous value.
                list = new WebService(context).getPerformanceList(fromDate,fromDate,acid,uid,status);

            } catch (Exception e) {
            }


            return list;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (result != null) {

                // The cast holds because doInBackground only ever returns its
                // ArrayList<Performance> local or null.
                array_list = (ArrayList<Performance>) result;
                populateList();

            } else {
                // Only null reaches this toast; an empty list takes the branch above and leaves
                // the list with no rows.
                Toast.makeText(PerformanceReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * The super constructor gets no items, so ArrayAdapter's own list stays empty; getCount and
     * getView are overridden to work from the activity's array_list instead.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_performancereport);
            mContext = context;

        }


        @Override
        public int getCount() {
            // Reads the outer field on every call, so the count follows whatever list array_list
            // refers to at that moment.
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A row view is inflated only when the ListView has none to recycle; the ViewHolder
            // stored in the tag saves the findViewById lookups when a row is reused.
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
             // Row data comes from two lists at the same index: the Performance record from
             // array_list, and the product and quantity from AddNewClientStat.target_arr.
             final Performance cpr = array_list.get(position);

                final String  totalqty=cpr.getTotal_Quantity(), totalcolpay=cpr.getTotalCollPay(),totaloamt=cpr.getTotalOAmnt(),totalonamt=cpr.getTotalONAmnt(), totalocamt=cpr.getTotalOCAmnt(),shopvisitedc=cpr.getShopVisitedC(),ordertaken=cpr.getOrder_Taken(),shopvisitedn=cpr.getShopVisitedN(),shopvisitedt=cpr.getShopVisitedT(),extorder=cpr.getExistOrdAmt();

            // Logs the target list size, which can be compared with getCount when checking the
            // index rule above.
            Log.i("size of target arr", String.valueOf(AddNewClientStat.target_arr.size()));
                holder.subcategory.setText(AddNewClientStat.target_arr.get(position).getProduct());
                holder.quantity.setText(AddNewClientStat.target_arr.get(position).getQuantity());
            // These writes go to the activity's summary views, not to the row, so after scrolling
            // they show the values of whichever row was bound last.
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
         * Caches a row's views in its tag; getView assigns only subcategory and quantity.
         */
        private class ViewHolder {
            TextView txtSlNo,subcategory,quantity;
            Button btnDetails;

        }
    }
}
