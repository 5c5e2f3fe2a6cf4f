/*
 * Loads the products of one order from the web service, lets the user approve or reject each row
 * and set a processed quantity, then posts the whole list back. onCreate reads the user ids from
 * shared preferences and the order id and type from the intent, then starts
 * GetStockUpdateDetailsTask. Its result fills array_list, which populateList seeds with defaults
 * before MyCustomAdapter binds it. Row listeners write the user's choices into each row's HashMap
 * in place, and the submit button sends that same array_list through SetStockUpdateDetailsTask. On
 * a non-null reply the screen moves to DistributorStockUpdateActivity and finishes.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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

public class DistributerStockUpdateDetailsActivity extends AppCompatActivity {
    /**
     * Row maps from the service, keyed by names such as PR_id, ot_qty and oa_last_appr_case. The
     * adapter reads this list, the row listeners change its maps in place, and the submit task
     * sends it as is, so any key written into a row reaches the server.
     */
    ArrayList<HashMap<String, Object>> array_list;
    MyCustomAdapter dataAdapter;
    ListView listViewStock;
    Button btnSubmit;
    /**
     * Shared by every row's radio listener. Each listener sets it and at once copies it into its
     * own row, so between events it only reflects the last row changed.
     */
    String stat = "1";

    /**
     * Order id and type pick which order's products are fetched, and uid, utid and acid are passed
     * with them to the fetch call.
     */
    String ord_type, ord_id, uid,utid,acid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_update_details);
        initComponents();
        // The fetch runs on a background thread and reports back through onPostExecute, which
        // calls populateList. Until then the list has no adapter.
        new GetStockUpdateDetailsTask().execute();
        setListeners();
    }

    private void initComponents() {
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // All three values come from the same preferences file, and a key that was never stored
        // yields "0", which is then sent to the service as is.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        // A missing extra leaves ord_type or ord_id null, and that null is then passed to the
        // fetch call.
        Bundle mBundle = getIntent().getExtras();
        ord_type = mBundle.getString("ord_type");
        ord_id = mBundle.getString("ord_id");
    }

    private void setListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new task is created per click. It sends array_list with whatever status,
                // comment and new_quantity the rows hold at that moment.
                new SetStockUpdateDetailsTask().execute();

            }
        });
    }

    private void populateList() {
        // Every row gets the default status, comment, acid and userid before any row is bound.
        for (HashMap<String, Object> row : array_list) {
            row.put("acid", acid);
            row.put("userid", uid);
            row.put("status", "1");
            row.put("comment", "n");
        }
        // The adapter is built only after the defaults are in place, so a row never scrolled into
        // view is still submitted with status "1" and comment "n".
        dataAdapter = new MyCustomAdapter(DistributerStockUpdateDetailsActivity.this);
        listViewStock.setAdapter(dataAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable dialog with the given title and message, whose OK button only closes
     * it.
     */
    private void alert(final String title, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                }).create().show();
    }


    /**
     * getCount and getView read the activity's array_list directly rather than the ArrayAdapter's
     * own item store, which stays empty.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_stoke_update);
            mContext = context;
        }

        @Override
        public int getCount() {
            // The count follows array_list. The adapter is created only in populateList after a
            // non-null fetch, so the list is set by the time this runs.
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in its tag. A new row is inflated without a
            // parent and its views are looked up once.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_row_stoke_update_details, null);

                holder = new ViewHolder();

                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
                holder.txtRequestedQuantity = (TextView) convertView.findViewById(R.id.txtRequestedQuantity);
                holder.edtTxtProcessedQuantity = (EditText) convertView.findViewById(R.id.edtTxtProcessedQuantity);
                holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radioGroup);
                holder.radioButton1 = (RadioButton) convertView.findViewById(R.id.radioButton1);
                holder.radioButton2 = (RadioButton) convertView.findViewById(R.id.radioButton2);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Final so the listeners created for this bind write into this row's own HashMap.
            final HashMap<String, Object> map = array_list.get(position);
            String prId = (String) map.get("PR_id");
            String PR_name = (String) map.get("PR_name");
            String ordId = (String) map.get("ord_id");
            String oaId = (String) map.get("oa_id");
            String otId = (String) map.get("ot_id");
            String apprNo = (String) map.get("apprno");
            String tapprNo = (String) map.get("tapprno");
            String otIsSpecial = (String) map.get("ot_isspecial");
            // The watcher compares against this value as read at bind time. The radio listener may
            // later overwrite the map's oa_last_appr_case with ot_qty, which a later bind of this
            // row would then read.
            final String oa_last_appr_case = (String) map.get("oa_last_appr_case");
            final String ot_numb_case = (String) map.get("ot_qty");
            String otCutSize = (String) map.get("ot_cutsize");
            String newQuantity = (String) map.get("new_quantity");

            // These keys are also set for every row when the list is populated.
            map.put("acid",acid);
            map.put("userid",uid);

            // The serial number is one-based: position 0 shows 1.
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtProductName.setText(PR_name);
            // Appending "" turns a null ot_qty into the text "null" instead of passing null to
            // setText.
            holder.txtRequestedQuantity.setText(ot_numb_case + "");

            // Each bind resets the field to the requested quantity before this row's text watcher
            // is attached, so the watcher does not write it into map.
            if (holder.watcher != null) {
                holder.edtTxtProcessedQuantity.removeTextChangedListener(holder.watcher);
            }
            holder.edtTxtProcessedQuantity.setText(ot_numb_case + "");


            // Radio button 1 maps to status "1" and radio button 2 to "3". status and comment are
            // written when the selection changes, and the first radio button is selected once this
            // listener is attached, so a row left as shown is submitted as approved.
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioButton1) {
                        stat = "1";
                    } else if (checkedId == R.id.radioButton2) {
                        stat = "3";
                    }

                    map.put("status", stat);
                    map.put("comment", "n");
                    map.put("oa_last_appr_case", ot_numb_case);
                }
            });
            holder.radioButton1.setChecked(true);
            // The holder is copied to a final local so the anonymous watcher can reach this row's
            // EditText.
            final ViewHolder finalHolder = holder;
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so clearing the field leaves the last new_quantity in
                    // the map.
                    if (!finalHolder.edtTxtProcessedQuantity.getText().toString().equals("")) {
                        // The trimmed text is compared as an integer with the bound. Example: with
                        // oa_last_appr_case "10", typing "8" stores "8", "10" stores "10" since
                        // equal passes, and "12" stores "0".
                        if (Integer.parseInt(finalHolder.edtTxtProcessedQuantity.getText().toString().trim()) <= Integer.parseInt(oa_last_appr_case)) {
                            map.put("new_quantity", finalHolder.edtTxtProcessedQuantity.getText().toString().trim());
                        } else {
                            map.put("new_quantity", "0");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is added only after the setText above and kept in the holder, so the
            // next bind of this view can remove it first.
            holder.edtTxtProcessedQuantity.addTextChangedListener(holder.watcher);

            return convertView;
        }

        /**
         * Caches a row's views so a recycled convertView skips findViewById, and holds the watcher
         * now attached to its EditText so it can be detached.
         */
        private class ViewHolder {
            TextView txtSlNo, txtProductName, txtRequestedQuantity;
            EditText edtTxtProcessedQuantity;
            RadioGroup radioGroup;
            RadioButton radioButton1, radioButton2, radioButton3;
            TextWatcher watcher;
        }
    }

    /**
     * Fetches the order's products off the main thread. The list is stored in array_list as well
     * as returned, because populateList reads the field.
     */
    public class GetStockUpdateDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        Context context;

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DistributerStockUpdateDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // A thrown service call gives a null result, so the retry toast is shown.
            array_list = new ArrayList<>();
            try {
                array_list = new WebService(context).getOrderApproveProductList(ord_id,utid,acid,uid,ord_type);
            } catch (Exception ex) {
                return null;
            }

            return array_list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            // Null arrives when the service returns null or the call fails.
            if (result != null) {
                populateList();
            } else {
                Toast.makeText(DistributerStockUpdateDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the edited rows under the operation name "Order_Approve_Reject". Success depends only
     * on the reply being non-null, and its content is not checked.
     */
    public class SetStockUpdateDetailsTask extends AsyncTask<Void, Void, String> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DistributerStockUpdateDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String value = null;
            try {
                // Any exception is dropped and leaves value null, which onPostExecute treats as a
                // failure.
                value = new WebService(context).updateStock(array_list, "Order_Approve_Reject");
            } catch (Exception ex) {
            }

            return value;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (result != null) {
                Toast.makeText(DistributerStockUpdateDetailsActivity.this, "Stock updated successfully!", Toast.LENGTH_LONG).show();
                // Calling finish after startActivity removes this screen, so Back from the list
                // does not return to the submitted order.
                startActivity(new Intent(DistributerStockUpdateDetailsActivity.this,DistributorStockUpdateActivity.class));
                finish();
            } else {
                Toast.makeText(DistributerStockUpdateDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
