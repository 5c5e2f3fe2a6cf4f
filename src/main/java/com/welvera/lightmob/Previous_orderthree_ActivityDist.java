/*
 * onCreate resolves the shop id, first from the stored "S" value and otherwise from
 * AddNewClientStat, takes the date from the "prev_date" extra, and starts StockUpdateTask. The
 * task shows a non-cancelable progress dialog and fills the purchase_date field from
 * WebService.get_order_id in the background. Only then does it hand the list to MyCustomAdapter,
 * which reads the row count and rows from that field. At click time a row's button checks "S"
 * again to choose the target form and saves the row's "ordid" under "prev_ord_id".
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

/**
 * Lists the order ids for the selected shop on the date received from
 * Previous_orderone_ActivityDist. A row's button saves the id and opens
 * PurchaseRequestOrderMainForm, or a distributor's own DistributorOrderMainForm.
 */
public class Previous_orderthree_ActivityDist extends AppCompatActivity {

    Button btnSearch;

    ListView listViewStock;

    /**
     * One map per order from get_order_id. It stays null until StockUpdateTask assigns it, and the
     * adapter reads it afterwards on the main thread.
     */
    ArrayList<HashMap<String, String>> purchase_date;
    MyCustomAdapter dataAdapter;
    String utid, acid, uid, sh_id, clientName1, prev_date;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Static so the static DatePickerFragment can write to them without an activity reference;
     * each onCreate repoints them at its own views.
     */
    static EditText edtTxtFromDate, edtTxtToDate;
    static String fromDate, toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previous_orderthree);

        initComponents();
        setListeners();
    }

    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        // Each id defaults to "0" when its key is missing from the preferences file.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // A distributor (stored shop "S" other than "0") re-orders for his own shop; otherwise
        // AddNewClientStat.pos must index an existing entry of basic_for_order, or get throws.
        sh_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S", "0");
        if (sh_id.equals("0")) {
            sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        }

        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mdformat21 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        // Both dates start as today in year-first form; they are not part of the get_order_id
        // request.
        fromDate = mdformat.format(cal.getTime());
        toDate = mdformat.format(cal.getTime());
        // Requires extras from the caller: without them getExtras returns null and this line
        // throws. Previous_orderone_ActivityDist supplies the row's "pdates" value here.
        prev_date = getIntent().getExtras().getString("prev_date");
    }

    private void setListeners() {

        new StockUpdateTask().execute();
    }

    private void populateList() {

        // Only called once the task has assigned purchase_date, because getCount reads that field.
        dataAdapter = new MyCustomAdapter(this);
        listViewStock.setAdapter(dataAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.previous_order_three_row);

            mContext = context;
        }

        @Override
        public int getCount() {
            // The base ArrayAdapter is given no items, so the count comes from purchase_date.
            return purchase_date.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder = null;

            // A reused row view already carries its ViewHolder as its tag; only a newly inflated
            // row needs the view lookups.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.previous_order_three_row, null);

                holder = new ViewHolder();

                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                holder.txtClientName = (TextView) convertView.findViewById(R.id.txtClientName);
                holder.txtOrderTakenBy = (TextView) convertView.findViewById(R.id.txtOrderTakenBy);
                holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);

                holder.btnDetails = (Button) convertView.findViewById(R.id.btnDetails);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> hmObj = purchase_date.get(position);

            final String ordDate = hmObj.get("ord_date");
            // The row shows its "ordid" value, and the button saves the same value.
            final String clientName = hmObj.get("ordid");
            final String uFname = hmObj.get("U_Fname");
            final String toaId = hmObj.get("toa_id");
            final String pdates = hmObj.get("pdates");
            final String shId = hmObj.get("SH_id");
            final String ordAddedBy = hmObj.get("ord_addedby");
            final String ordType = hmObj.get("ord_type");
            final String totalQty = hmObj.get("total_qty");

            // Rows are numbered from 1, so position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtClientName.setText(clientName);

            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                // The target form is decided from the stored "S" value as it is at click time, not
                // from sh_id; "0" leads to PurchaseRequestOrderMainForm.
                @Override
                public void onClick(View v) {

                    // A distributor's own re-order goes back to his own order form.
                    Intent i = new Intent(Previous_orderthree_ActivityDist.this, getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S", "0").equals("0") ? PurchaseRequestOrderMainForm.class : DistributorOrderMainForm.class);
                    // With CLEAR_TOP, an existing order form in the task has the
                    // activities above it finished, this one included.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // commit stores the order id synchronously before startActivity runs; each
                    // press overwrites the single "prev_ord_id" key.
                    getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("prev_ord_id", clientName).commit();
                    startActivity(i);

                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView txtSlNo, txtRoute, txtDate, txtClientName, txtOrderTakenBy, txtQty, txtStatus;
            Button btnDetails;
        }

    }

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {

        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so Back cannot close it mid-request; onPostExecute dismisses it.
            pDialog = new ProgressDialog(Previous_orderthree_ActivityDist.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // purchase_date becomes an empty list before the call, so if get_order_id throws, the
            // empty catch returns that empty list.
            array_list = new ArrayList<>();
            purchase_date = new ArrayList<>();
            try {

                // The request carries acid, the resolved shop id and the date from the extra.
                purchase_date = new WebService(context).get_order_id(acid, sh_id, prev_date);

            } catch (Exception e) {
            }
            return purchase_date;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // Only a null from get_order_id shows the toast; after an exception the screen shows
            // an empty list.
            if (result != null)
                populateList();
            else
                Toast.makeText(Previous_orderthree_ActivityDist.this, "Try again!", Toast.LENGTH_LONG).show();
        }

    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Picks the field onDateSet fills: 1 writes the start date, 2 the end date, and any other
         * value, including the default 0, writes nothing.
         */
        int pickerId;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The dialog opens on today, with Calendar's zero-based month passed as
            // DatePickerDialog expects.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            String m, d;

            // The month arrives zero-based and is shifted by one. Values under 10 get a leading
            // zero, so month 8 and day 3 give m "09" and d "03". The first branch covers the case
            // where neither needs padding.
            if ((month + 1) >= 10 && day >= 10) {

                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            } else {
                if ((month + 1) < 10) {
                    m = "0" + (month+1);
                } else {
                    m = String.valueOf(month+1);
                }
                if (day < 10) {
                    d = "0" + day;
                } else {
                    d = String.valueOf(day);
                }
            }

            if (pickerId == 1) {

                // Kept year-first like the value from initComponents, while the field shows the
                // day-first form, such as "03-09-" followed by the year.
                fromDate = year + "-" + m + "-" + d;
                // edtTxtFromDate is static, so the text lands in the field of whichever instance
                // last ran initComponents.
                edtTxtFromDate.setText(d + "-" + m + "-" + year);

            } else if (pickerId == 2) {

                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText(d + "-" + m + "-" + year);
            }

        }
    }

}
