package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

/**
 * The distributor's stock update: StockUpdateActivity's screen for the orders sent to the
 * distributor's own shop (Sh_id of the login). Details opens DistributerStockUpdateDetailsActivity,
 * which comes back here after an update. The dates are kept in StockUpdateActivity's static fields,
 * which its date picker writes.
 */
public class DistributorStockUpdateActivity extends AppCompatActivity {

    String uid, utid, acid, sh_id;
    ListView listViewStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_update);
        StockUpdateActivity.edtTxtFromDate = (EditText) findViewById(R.id.edtTxtFromDate);
        StockUpdateActivity.edtTxtToDate = (EditText) findViewById(R.id.edtTxtToDate);
        listViewStock = (ListView) findViewById(R.id.listViewStock);

        SharedPreferences prefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        uid = prefs.getString("uid", "0");
        utid = prefs.getString("utid", "0");
        acid = prefs.getString("AC_id", "0");
        sh_id = prefs.getString("Sh_id", "0");

        Calendar cal = Calendar.getInstance();
        StockUpdateActivity.fromDate = StockUpdateActivity.toDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        StockUpdateActivity.edtTxtFromDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
        StockUpdateActivity.edtTxtToDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));

        View.OnClickListener pickDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockUpdateActivity.DatePickerFragment newFragment = new StockUpdateActivity.DatePickerFragment();
                newFragment.i = v.getId() == R.id.edtTxtFromDate ? 1 : 2;
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        };
        StockUpdateActivity.edtTxtFromDate.setOnClickListener(pickDate);
        StockUpdateActivity.edtTxtToDate.setOnClickListener(pickDate);
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StockUpdateTask().execute();
            }
        });
    }

    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(DistributorStockUpdateActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(Void... arg0) {
            return new WebService(DistributorStockUpdateActivity.this).getOrderApproveList(utid,
                    StockUpdateActivity.fromDate, StockUpdateActivity.toDate, acid, uid, sh_id);
        }

        @Override
        protected void onPostExecute(final ArrayList<HashMap<String, Object>> array_list) {
            pDialog.dismiss();
            if (array_list == null) {
                Toast.makeText(DistributorStockUpdateActivity.this, "Try again!", Toast.LENGTH_LONG).show();
                return;
            }
            listViewStock.setAdapter(new ArrayAdapter<HashMap<String, Object>>(DistributorStockUpdateActivity.this,
                    R.layout.list_row_stoke_update, array_list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.list_row_stoke_update, null);
                    }
                    final HashMap<String, Object> map = array_list.get(position);
                    ((TextView) convertView.findViewById(R.id.txtSlNo)).setText(Integer.toString(position + 1));
                    ((TextView) convertView.findViewById(R.id.txtDate)).setText(((String) map.get("ord_date")).substring(0, 10));
                    ((TextView) convertView.findViewById(R.id.txtClientName)).setText((String) map.get("SH_Name"));
                    ((TextView) convertView.findViewById(R.id.txtOrderTakenBy)).setText((String) map.get("U_Fname"));
                    ((TextView) convertView.findViewById(R.id.txtQty)).setText((String) map.get("total_qty"));
                    ((TextView) convertView.findViewById(R.id.txtStatus)).setText(
                            "0".equals(map.get("ord_type")) ? "First Processing" : "Pending Processing");
                    convertView.findViewById(R.id.btnDetails).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(DistributorStockUpdateActivity.this, DistributerStockUpdateDetailsActivity.class);
                            i.putExtra("ord_id", (String) map.get("ord_id"));
                            i.putExtra("ord_type", (String) map.get("ord_type"));
                            startActivity(i);
                        }
                    });
                    return convertView;
                }
            });
        }
    }
}
