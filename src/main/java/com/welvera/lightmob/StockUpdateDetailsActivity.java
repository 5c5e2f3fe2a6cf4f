/*
 * Loads the product lines of a single order, lets the user set a processed quantity and a status
 * for each line, and submits the edited list. ord_id and ord_type arrive as intent extras, and
 * GetStockUpdateDetailsTask fetches the lines into array_list as soon as the screen is created.
 * The adapter writes the user's edits straight into the same HashMaps it displays.
 * SetStockUpdateDetailsTask then sends that whole list to WebService.updateStock. Rows are never
 * recycled, so each row's input widgets and listeners stay tied to a single map.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class StockUpdateDetailsActivity extends AppCompatActivity {

    // ============================================================ Class fields

    String uid, utid, acid, ord_type, ord_id;

    Button btnSubmit;
    ListView listViewStock;

    /**
     * Holds the product lines of this order. The adapter adds keys such as new_quantity, status,
     * comment, acid and userid to these maps, and the submit task sends the list exactly as it
     * stands.
     */
    ArrayList<HashMap<String, Object>> array_list;

    MyCustomAdapter dataAdapter;

    // ========================================================= Override methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_update_details);
        initComponents();
        // The load starts before the Submit listener is set. Submit sends whatever array_list
        // holds at the moment it is tapped.
        new GetStockUpdateDetailsTask().execute();
        setListeners();

    }

    // ======================================================== Private methods

    private void initComponents() {
        listViewStock = (ListView) findViewById(R.id.listViewStock);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");

        //get the bundle
        Bundle mBundle = getIntent().getExtras();
        // These extras are put in by StockUpdateActivity's Details button. The screen expects both
        // keys to be present.
        ord_type = mBundle.getString("ord_type");
        ord_id = mBundle.getString("ord_id");
    }

    private void setListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetStockUpdateDetailsTask().execute();
            }
        });
    }

    private void populateList() {
        dataAdapter = new MyCustomAdapter(this);
        listViewStock.setAdapter(dataAdapter);
    }

    // ============================================================= Inner class(s)
    // ------------------------------------------------------------ GetStockUpdateDetailsTask

    public class GetStockUpdateDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        private ProgressDialog pDialog;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StockUpdateDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList doInBackground(Void... arg0) {
            // A thrown service call gives a null result, so the retry toast is shown.
            array_list = new ArrayList<>();

            try {
                // The service result replaces the list outright. If the service returns null,
                // onPostExecute shows the retry toast.
                array_list = new WebService(context).getOrderApproveProductList(ord_id, utid,
                        acid, uid, ord_type);
            } catch (Exception e) {
                return null;
            }

            return array_list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (result != null) {
                // The adapter reads array_list itself, so only the non-null check on result is
                // needed here.
                populateList();
            } else {
                Toast.makeText(StockUpdateDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // ------------------------------------------------------------ SetStockUpdateDetailsTask

    public class SetStockUpdateDetailsTask extends AsyncTask<Void, Void, String> {
        private ProgressDialog pDialog;

        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StockUpdateDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = null;

            try {
                // Sends the full list, including every key the adapter added to each row's map.
                result = new WebService(context).updateStock(array_list, "Order_Approve_Reject");
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            // Any non-null reply counts as success; its content is not inspected.
            if (result != null) {
                Toast.makeText(StockUpdateDetailsActivity.this, "Stock updated successfully!", Toast.LENGTH_LONG).show();
                // Finishing returns to the order list, which still shows its earlier search
                // results.
                finish();
            } else {
                Toast.makeText(StockUpdateDetailsActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class MyCustomAdapter extends ArrayAdapter<String> {
        Context mContext;

        public MyCustomAdapter(Context context) {
            super(context, R.layout.list_row_stoke_update);
            mContext = context;
        }

        @Override
        public int getCount() {
            // The count comes from array_list, not from ArrayAdapter's own empty item list.
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // getView inflates the details row layout itself, so the layout passed to super is
                // never used for drawing.
                convertView = inflater.inflate(R.layout.list_row_stoke_update_details, null);
                holder = new ViewHolder();

                holder.txtSlNo = convertView.findViewById(R.id.txtSlNo);
                holder.txtProductName = convertView.findViewById(R.id.txtProductName);
                holder.txtRequestedQuantity = convertView.findViewById(R.id.txtRequestedQuantity);
                holder.edtTxtrequiredqty = convertView.findViewById(R.id.edtTxtProcessedQuantity);
                holder.radioGroup = convertView.findViewById(R.id.radioGroup);
                holder.radioButton1 = convertView.findViewById(R.id.radioButton1);
                holder.radioButton2 = convertView.findViewById(R.id.radioButton2);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This is the live map inside array_list, so every put below changes what Submit will
            // send.
            final HashMap<String, Object> map = array_list.get(position);
            final String PR_id = (String) map.get("PR_id");
            final String PR_name = (String) map.get("PR_name");
            final String ord_id = (String) map.get("ord_id");
            final String oa_id = (String) map.get("oa_id");
            final String ot_id = (String) map.get("ot_id");
            final String ot_qty = (String) map.get("ot_qty");
            final String ot_unit_rate = (String) map.get("ot_unit_rate");
            final String oa_last_appr_case = (String) map.get("oa_last_appr_case");
            final String apprno = (String) map.get("apprno");
            final String tapprno = (String) map.get("tapprno");


            // Runs every time the row is drawn. new_quantity starts as the requested quantity only
            // on the first draw, so a value typed through the watcher below is kept.
            map.put("acid", acid);
            // acid and userid are copied onto every row so that each map carries them when it is
            // submitted.
            map.put("userid", uid);
            map.put("ot_qty", ot_qty);
            if (!map.containsKey("new_quantity")) {
                map.put("new_quantity", ot_qty);
            }
            holder.txtSlNo.setText(Integer.toString(position + 1));
            holder.txtProductName.setText(PR_name);
            holder.txtRequestedQuantity.setText(ot_qty);
            // The first radio button sets status to "1" and the second sets it to "3". A row with
            // neither button checked has no status key.
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioButton1) {
                        map.put("status", "1");
                    } else if (checkedId == R.id.radioButton2) {
                        map.put("status", "3");
                    }
                    map.put("comment", "test");
                }
            });
            // Processed quantity may not exceed the requested quantity
            holder.edtTxtrequiredqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so new_quantity keeps its previous value. For
                    // example, with ot_qty "10", typing "8" stores "8", while typing "12" shows
                    // the warning and clears the field.
                    if (!holder.edtTxtrequiredqty.getText().toString().equals("")) {
                        int k = Integer.parseInt(ot_qty);
                        if (Integer.parseInt(holder.edtTxtrequiredqty.getText().toString().trim()) <= k) {
                            map.put("new_quantity", holder.edtTxtrequiredqty.getText().toString().trim());
                        } else {
                            alert("Warning !", "Processed Quantity must be smaller than Requested Quantity");
                            // Clearing the field runs onTextChanged again with empty text, which
                            // the check above skips.
                            holder.edtTxtrequiredqty.setText("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            return convertView;
        }

        // One view type per row so rows are never recycled
        @Override
        public int getViewTypeCount() {
            // Each position gets its own view type, so the list view never hands one row's views
            // to another row. Math.max keeps the count at 1 or more when the list is empty. For
            // example, 5 rows give 5 types, and getItemViewType returns 0 to 4.
            return Math.max(1, getCount());
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private class ViewHolder {
            TextView txtSlNo, txtProductName, txtRequestedQuantity;
            EditText edtTxtrequiredqty;
            RadioGroup radioGroup;
            RadioButton radioButton1, radioButton2;
        }
    }

    /**
     * Shows a modal message that can only be closed with OK, whose handler does nothing.
     */
    private void alert(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }

    private String dialog() {
        View promptView = LayoutInflater.from(this)
                .inflate(R.layout.input_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        // A one-element array lets the OK listener write a value that the method can read. It
        // starts as the string "null", and OK replaces it only when the field is non-empty.
        final String[] message = {"null"};
        final EditText edtTxt = promptView.findViewById(R.id.edtTxt);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!edtTxt.getText().toString().equals("")) {
                            message[0] = edtTxt.getText().toString();
                        }
                    }
                })
                .create()
                .show();

        return message[0];
    }

    // ========================================================= Override method(s)

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
