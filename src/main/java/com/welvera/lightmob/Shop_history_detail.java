/*
 * Shows a shop's history for a chosen date range as a list. On creation it reads the user and
 * account ids from shared preferences and the shop id from the shared AddNewClientStat selection.
 * It then fills both date fields with today. Tapping a date field opens DatePickerFragment, which
 * writes the picked date into the static fromDate/toDate strings and into the matching field. The
 * search button runs StockUpdateTask, which fetches rows from WebService off the UI thread and
 * hands them to array_list and a new adapter. Each row with a ProductiveCalls value other than "0"
 * offers a button that opens Shop_History_details_Activity for that row's date and the shop.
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

public class Shop_history_detail extends AppCompatActivity {

    Button btnSearch;

    /**
     * Static so the static DatePickerFragment can write the picked date into them; they hold the
     * views found by the latest initComponents call.
     */
    static EditText edtTxtFromDate, edtTxtToDate;
    /**
     * Dates in yyyy-MM-dd form sent to the web service, while the edit texts show the same dates
     * as dd-MM-yyyy.
     */
    static String fromDate, toDate;
    ListView listViewStock;
    MyCustomAdapter dataAdapter;
    ProgressDialog progressDialog;
    String uid, acid, sh_id,utid;
    /**
     * Rows of the last search, each a map read under the keys totalqty, totalshopvist,
     * paymentcollect, ProductiveCalls and datess; the adapter reads it directly rather than
     * holding its own items.
     */
    ArrayList<HashMap<String, Object>> array_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_history_one);


        initComponents();
        setListeners();
    }

    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        // Each of these preferences falls back to "0" when its key is absent.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // Shop id of the entry at AddNewClientStat.pos, used both as the search filter and as an
        // extra for the details screen.
        sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        // Both dates start at today, so a search before any picking covers just the current day.
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());

        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
    }

    private void setListeners() {
        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment;
                newFragment = new DatePickerFragment();
                newFragment.i = 1;
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });

        edtTxtToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment;
                newFragment = new DatePickerFragment();
                newFragment.i = 2;
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new task is made for every tap, since an AsyncTask instance can be executed
                // only once.
                new StockUpdateTask().execute();
            }
        });
    }

    private void populateList() {

        // The adapter is rebuilt on each search; it shows whatever array_list holds at that
        // moment.
        dataAdapter = new MyCustomAdapter(this);
        listViewStock.setAdapter(dataAdapter);
    }

    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_shophistory_one);
            mContext = context;
        }

        @Override
        public int getCount() {
            // The ArrayAdapter is given no items of its own, so the count must come from
            // array_list, which onPostExecute sets before populateList attaches the adapter.
            return array_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Child views are looked up only for a newly inflated row; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_row_shophistory_one, null);

                holder = new ViewHolder();

                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.totalqty = (TextView) convertView.findViewById(R.id.totalqty);
                holder.totalshopvist = (TextView) convertView.findViewById(R.id.totalshopvist);
                holder.paymentcollect = (TextView) convertView.findViewById(R.id.paymentcollect);
                holder.ProductiveCalls = (TextView) convertView.findViewById(R.id.ProductiveCalls);
                holder.btnDetails = (Button) convertView.findViewById(R.id.btnDetails);
                holder.datess = (TextView) convertView.findViewById(R.id.datess);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, Object> map = array_list.get(position);

            final String totalqty = (String) map.get("totalqty");
            final String totalshopvist = (String) map.get("totalshopvist");
            final String paymentcollect = (String) map.get("paymentcollect");
            final String ProductiveCalls = (String) map.get("ProductiveCalls");
            final String datess = (String) map.get("datess");


            // Visibility is set in both branches because a recycled row may still carry the state
            // of the row it showed before.
            if (ProductiveCalls.equals("0")) {
                holder.btnDetails.setVisibility(View.GONE);
            } else {
                holder.btnDetails.setVisibility(View.VISIBLE);
            }


            // The serial number is one-based: position 0 shows 1.
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.totalqty.setText(totalqty);
            holder.totalshopvist.setText(totalshopvist);
            holder.paymentcollect.setText(paymentcollect);
            holder.ProductiveCalls.setText(ProductiveCalls);
            // Only the first ten characters of datess are shown, so the value must be at least ten
            // characters long; the full value is what goes to the details screen.
            holder.datess.setText(datess.substring(0, 10));

            // A fresh listener is set on every bind so a recycled button captures this row's
            // datess rather than an earlier row's.
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Shop_history_detail.this,
                            Shop_History_details_Activity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("datess", datess);
                    mBundle.putString("sh_id", sh_id);

                    i.putExtras(mBundle);
                    startActivity(i);
                }
            });


            return convertView;
        }

        private class ViewHolder {
            TextView txtSlNo;
            TextView totalqty, totalshopvist, paymentcollect,
                    ProductiveCalls,
                    datess;
            Button btnDetails;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        // 1 = from date, 2 = to date
        int i;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Keeps the target field across recreation, because the framework rebuilds the
            // fragment with its no-argument constructor, where i would be 0 and onDateSet would
            // update neither date.
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads i back only on recreation; a first creation keeps the value set by the click
            // listener.
            if (savedInstanceState != null) {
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

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String d, m;
            // month is zero-based, hence month + 1, and each part is padded to two digits, so day
            // 5 becomes "05" and month index 2 becomes "03".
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
            // Stores the query date as year-month-day and shows day-month-year in the field.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText((d + "-" + m + "-" + year));
            } else if (i == 2) {
                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText((d + "-" + m + "-" + year));
            }

        }
    }

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {
        private ProgressDialog pDialog;
        Context context;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Shop_history_detail.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // The dialog is also stored in the activity field so onDestroy can dismiss it if the
            // activity goes away while loading.
            progressDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            // The result goes into array_list only in onPostExecute, on the UI thread. If the call
            // throws, the empty list stays, which is not null, so an empty list is shown and no
            // toast appears.
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            try {
                WebService objWebService = new WebService(context);
                list = objWebService.getShopDetailsOne(fromDate, toDate, acid, uid,
                        sh_id);
            } catch (Exception e) {

            }
            return list;
        }

        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Null comes only from getShopDetailsOne returning null; any non-null list, even an
            // empty one, replaces array_list and rebuilds the adapter.
            if (result != null) {
                array_list = result;
                populateList();
            } else {
                Toast.makeText(Shop_history_detail.this, "Try again!", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }
}
