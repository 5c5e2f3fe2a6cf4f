/*
 * Shows the order ids that WebService.get_order_id returns for the stored AC_id, the shop selected
 * in AddNewClientStat and the date received in the "prev_date" extra. onCreate gathers these
 * inputs and starts StockUpdateTask, which fills the purchase_date field in the background behind
 * a non-cancelable progress dialog. MyCustomAdapter is built only afterwards and reads its rows
 * from that field. A row's button saves that row's "ordid" under "prev_ord_id" and opens
 * RetailerOrderMainForm. When its pickerId is 1 or 2, DatePickerFragment writes a chosen date into
 * the class's static fields.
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

public class Previous_orderthree_Activity extends AppCompatActivity {

    Button btnSearch;

    ListView listViewStock;

    /**
     * Rows from get_order_id, one map per order. It is null until StockUpdateTask assigns it, and
     * MyCustomAdapter then reads it on the main thread.
     */
    ArrayList<HashMap<String, String>> purchase_date;
    MyCustomAdapter dataAdapter;
    String utid, acid, uid, sh_id, clientName1, prev_date;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Static so that the static DatePickerFragment, which holds no reference to an activity, can
     * reach them; they point at the views of whichever instance ran initComponents last.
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
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // The shop always comes from AddNewClientStat here, so basic_for_order must hold an entry
        // at pos before this screen starts, or get throws.
        sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mdformat21 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        fromDate = mdformat.format(cal.getTime());
        toDate = mdformat.format(cal.getTime());
        // The caller must supply extras; with none, getExtras returns null and this line throws,
        // while a missing key only leaves prev_date null for the request.
        prev_date = getIntent().getExtras().getString("prev_date");
    }

    private void setListeners() {

        new StockUpdateTask().execute();
    }

    private void populateList() {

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
            // The ArrayAdapter holds no items of its own, so the row count is the size of
            // purchase_date.
            return purchase_date.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder = null;

            // Recycled rows keep their ViewHolder in the tag, so inflation and lookups happen once
            // per row view.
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
            // The "ordid" value is both the text shown in the row and the id saved when its button
            // is pressed.
            final String clientName = hmObj.get("ordid");
            final String uFname = hmObj.get("U_Fname");
            final String toaId = hmObj.get("toa_id");
            final String pdates = hmObj.get("pdates");
            final String shId = hmObj.get("SH_id");
            final String ordAddedBy = hmObj.get("ord_addedby");
            final String ordType = hmObj.get("ord_type");
            final String totalQty = hmObj.get("total_qty");

            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtClientName.setText(clientName);

            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Previous_orderthree_Activity.this, RetailerOrderMainForm.class);
                    // If a RetailerOrderMainForm is already in the task, every activity above it,
                    // this list included, is finished before it is shown.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // commit writes synchronously, so the id is stored before startActivity runs;
                    // the single key keeps only the id from the last button pressed.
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

            // Not cancelable, so Back cannot dismiss it during the request; onPostExecute closes
            // it.
            pDialog = new ProgressDialog(Previous_orderthree_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // purchase_date is reset to an empty list first, so when get_order_id throws, the
            // empty catch leaves that list as the result.
            array_list = new ArrayList<>();
            purchase_date = new ArrayList<>();
            try {

                purchase_date = new WebService(context).get_order_id(acid, sh_id, prev_date);

            } catch (Exception e) {
            }
            return purchase_date;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // The toast appears only if get_order_id returns null; a swallowed exception yields an
            // empty list and no rows.
            if (result != null)
                populateList();
            else
                Toast.makeText(Previous_orderthree_Activity.this, "Try again!", Toast.LENGTH_LONG).show();
        }

    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Chooses the target in onDateSet: 1 for the start date, 2 for the end date; any other
         * value, including the default 0, changes nothing.
         */
        int pickerId;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The picker opens on the current date; Calendar.MONTH is zero-based, the same base
            // onDateSet receives.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            String m, d;

            // Months arrive zero-based, so one is added before padding. A month or day below 10
            // gets a leading zero: month 2 and day 5 give m "03" and d "05". When both are 10 or
            // more, no padding is needed, and the first branch handles that case directly.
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

                // The stored string is year-first, matching initComponents, while the field shows
                // day-first, as in dd-MM-yyyy.
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText(d + "-" + m + "-" + year);

            } else if (pickerId == 2) {

                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText(d + "-" + m + "-" + year);
            }

        }
    }

}
