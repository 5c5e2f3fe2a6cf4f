/*
 * Shows the line items of one order in a list. On creation it reads the order id from the
 * launching intent and a few user values from shared preferences. It then starts a background
 * fetch that fills the shared field array_list from the web service, with a blocking progress
 * dialog shown meanwhile. Only when that fetch returns a non-null list does it build the adapter.
 * The adapter reads every row straight from array_list, so the field must be filled before the
 * list is bound.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class OrderReportDetailsActivity extends AppCompatActivity {
    /**
     * Written by the fetch task on its background thread and read by MyCustomAdapter on the UI
     * thread; it is null after a failed fetch, which is why the adapter is only created on
     * success.
     */
    ArrayList<HashMap<String,Object>> array_list;

    ListView listViewStock;
    MyCustomAdapter dataAdapter;
    String ord_type,uid,utid,acid,ord_id;
    Button btnSubmit;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderreportdetails);

        // Must run before the fetch task starts, because doInBackground reads ord_id that this
        // call sets.
        initComponents();
        new GetStockUpdateDetailsTask().execute();
        setListeners();
    }

    private void initComponents() {
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        // Each of these falls back to the string "0" when the key is absent from the preferences
        // file.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // The activity must be started with extras; if there are none, getExtras() returns null
        // and this line throws, and a missing ord_id key leaves ord_id null.
        ord_id = getIntent().getExtras().getString("ord_id");
    }

    private void setListeners() {
    }

    private void populateList() {
        // The adapter holds no items of its own, so a new instance is enough to show whatever
        // array_list currently contains.
        dataAdapter = new MyCustomAdapter(this);
        listViewStock.setAdapter(dataAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressDialog is only assigned by the fetch task, so this dismisses that dialog if the
        // activity is destroyed while the fetch is still running, avoiding a leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void alert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private String dialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.input_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        final String[] message = {"null"};

        final EditText edtTxt = (EditText) promptView.findViewById(R.id.edtTxt);

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!edtTxt.getText().toString().equals("")) {
                            message[0] = edtTxt.getText().toString();
                        }
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        return message[0];
    }

    public class SetStockUpdateDetailsTask extends AsyncTask<Void, Void, String> {

        private ProgressDialog pDialog;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderReportDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = null;

            try {
                result = new WebService(context).updateStock(array_list, "Order_Approve_Reject");
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            if (result != null) {
                Toast.makeText(OrderReportDetailsActivity.this, "Stock updated successfully!", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(OrderReportDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the order's line items off the UI thread, showing a non-cancelable progress dialog
     * from start to finish.
     */
    public class GetStockUpdateDetailsTask extends AsyncTask<Void, Void, ArrayList> {

        private ProgressDialog pDialog;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderReportDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Shares the dialog with onDestroy so it can still be dismissed if the activity goes
            // away before onPostExecute.
            progressDialog = pDialog;
        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // This empty list is replaced on success by the service result; it only remains if the
            // service call returns without throwing.
            array_list = new ArrayList<>();

            try {
                array_list = new WebService(context).getOrderReportDetailsList(ord_id);
            } catch (Exception e) {
                // Null marks the failure for onPostExecute, which then shows "Try again!" and
                // leaves the list unbound.
                array_list = null;
            }

            return array_list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // A non-null but empty list still binds the adapter and simply shows no rows.
            if (result != null) {
                populateList();
            } else {
                Toast.makeText(OrderReportDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Extends ArrayAdapter<String> but ignores its own item list: getCount and getView are
     * overridden to read the HashMap rows in array_list.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_orderreportdetails);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Needs array_list to be non-null, which holds because populateList is only called
            // after a non-null fetch result.
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated and its four text views are looked up only once; recycled rows
            // get the same holder back from the view's tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) OrderReportDetailsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_row_orderreportdetails, null);
                holder = new ViewHolder();

                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
                holder.txtProductQuantity = (TextView) convertView.findViewById(R.id.txtProductQuantity);
                holder.txtProductPrice = (TextView) convertView.findViewById(R.id.txtProductPrice);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HashMap<String,Object> map = array_list.get(position);

            // Each value is cast to String, so a non-String value under these keys throws
            // ClassCastException when the row is drawn.
            String product_name = (String) map.get("product_name");
            String qnty = (String) map.get("qnty");
            String price = (String) map.get("prdunitrate");

            // Serial numbers are 1-based: the row at position 0 shows "1", and position 4 shows
            // "5".
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtProductName.setText(product_name);
            holder.txtProductQuantity.setText(qnty);
            holder.txtProductPrice.setText(price);

            return convertView;
        }

        private class ViewHolder {
            TextView txtSlNo, txtProductName, txtProductQuantity, txtProductPrice;
            RadioGroup radioGroup;
            RadioButton radioButton1, radioButton2,radioButton3;
        }
    }

}
