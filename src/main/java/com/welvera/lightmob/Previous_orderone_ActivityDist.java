/*
 * Reads three ids (uid, utid, AC_id) from the "com.welvera.pavizham" shared preferences, settles
 * which shop to ask about, and starts StockUpdateTask at once. That task shows a non-cancelable
 * progress dialog, calls WebService.get_purchase_date off the main thread and stores the rows in
 * the purchase_date field. Only after that does onPostExecute build MyCustomAdapter, which takes
 * its row count and row data straight from that field. Each row shows its "pdates" value and
 * passes the same value on as the "prev_date" extra.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
 * Lists the purchase dates on record for the shop picked in AddNewClientStat, or for a distributor's
 * own shop. Each row's button opens Previous_orderthree_ActivityDist for that date.
 */
public class Previous_orderone_ActivityDist extends AppCompatActivity {

    Button btnSearch;

    ListView listViewStock;

    /**
     * One map per row returned by get_purchase_date. StockUpdateTask assigns it on the background
     * thread and MyCustomAdapter reads it on the main thread after the task ends; it is null until
     * the task runs.
     */
    ArrayList<HashMap<String, String>> purchase_date;
    MyCustomAdapter dataAdapter;
    String utid, acid, uid, sh_id;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Static, so they outlive this instance; each onCreate points them at its own views and sets
     * both dates to today.
     */
    static EditText edtTxtFromDate, edtTxtToDate;
    static String fromDate, toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previous_orderone);

        initComponents();
        setListeners();
    }

    private void initComponents() {
        edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        // Each id falls back to "0" when its key is absent from the preferences file.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // A distributor (stored shop "S" other than "0") re-orders for his own shop; otherwise
        // AddNewClientStat.basic_for_order must be filled and pos must be a valid index before
        // this screen starts, or get throws.
        sh_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S", "0");
        if (sh_id.equals("0")) {
            sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        }

        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mdformat21 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        // Both dates start as today in yyyy-MM-dd form; nothing on this screen changes them, and
        // get_purchase_date is not given them.
        fromDate = mdformat.format(cal.getTime());
        toDate = mdformat.format(cal.getTime());
    }

    private void setListeners() {

        // The fetch runs as soon as the screen is created; the list has no adapter until the task
        // finishes.
        new StockUpdateTask().execute();
    }

    private void populateList() {

        // Must only run after the task has assigned purchase_date, since getCount reads it and
        // would throw while it is still null.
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
            super(context, R.layout.previous_order_one_row);

            mContext = context;
        }

        /**
         * No items are handed to the ArrayAdapter itself, so the count has to come from
         * purchase_date.
         */
        @Override
        public int getCount() {
            return purchase_date.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder = null;

            // A recycled row already carries its ViewHolder as its tag, so the view lookups run
            // only when a row is first inflated.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.previous_order_one_row, null);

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
            // Both this and ord_id read "pdates", so the date a row shows is the same value it
            // passes on.
            final String clientName = hmObj.get("pdates");
            final String uFname = hmObj.get("U_Fname");
            final String toaId = hmObj.get("toa_id");
            final String ord_id = hmObj.get("pdates");
            final String shId = hmObj.get("SH_id");
            final String ordAddedBy = hmObj.get("ord_addedby");
            final String ordType = hmObj.get("ord_type");
            final String totalQty = hmObj.get("total_qty");

            // Numbering starts at 1: position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtClientName.setText(clientName);

            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Previous_orderone_ActivityDist.this, Previous_orderthree_ActivityDist.class);

                    Bundle bundle = new Bundle();
                    // Previous_orderthree_ActivityDist reads this extra as prev_date and sends it,
                    // with the shop id, to get_order_id.
                    bundle.putString("prev_date", ord_id);
                    i.putExtras(bundle);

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

            // Not cancelable, so Back cannot close it while the request runs; onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(Previous_orderone_ActivityDist.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // purchase_date is reset to an empty list before the call, so when the call throws,
            // the empty catch swallows the exception and that empty list is still returned.
            array_list = new ArrayList<>();
            purchase_date = new ArrayList<>();
            try {

                purchase_date = new WebService(context).get_purchase_date(acid, sh_id);

            } catch (Exception e) {
            }
            return purchase_date;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // Only a null returned by get_purchase_date reaches the toast; after an exception the
            // empty list is shown as no rows.
            if (result != null)
                populateList();
            else
                Toast.makeText(Previous_orderone_ActivityDist.this, "Try again!", Toast.LENGTH_LONG).show();
        }

    }
}
