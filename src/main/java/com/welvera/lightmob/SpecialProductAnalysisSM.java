/*
 * Shows a special-product report for one sales executive over a date range. The executive spinner
 * is filled from rows read through Sales_executives_list, and picking one stores its id in
 * user_id. Touching either date field opens a date picker whose listener writes the zero-padded
 * date into that field. The search button passes user_id and both field texts to
 * get_Special_Product in a background task. When it finishes, a new MyCustomAdapter2 lists the
 * returned rows. Dialog ids tie each field to its picker: DATE_DIALOG_ID for the from date,
 * DATE_DIALOG_ID1 for the to date.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.Reportspecialproduct;
import com.welvera.lightmob.salesmanager.Sales_executives_list;

import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.WebService;

public class SpecialProductAnalysisSM extends Activity {
    /**
     * Passed to showDialog by the field touch listeners and matched in onCreateDialog.
     */
    final int DATE_DIALOG_ID = 0;
    final int DATE_DIALOG_ID1 = 1;
    ListView stock_report_list,sales_analysis_report_list;
    /**
     * user_id stays empty until the spinner reports a selection; date_selected is scratch text
     * written by both date listeners.
     */
    String user_id = "", date_selected = "";
    EditText from_dATE,to_date;
    ArrayAdapter<Sales_executives_list> salesexecutiveArrayAdapter;
    Spinner sales_execitives_spn;
    Button get_client_btn;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Report rows from the last search, replaced by each web service call.
     */
    ArrayList<Reportspecialproduct> sales_activity_list1;
    ArrayList<Sales_executives_list> sales_activity_list;
    Calendar cal;

    /**
     * Builds a picker starting at today's date for either id and returns null for any other. The
     * activity calls this only the first time an id is shown and reuses that dialog afterwards, so
     * later openings keep the last picked date.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // get the current date
        final Calendar c = Calendar.getInstance();
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);
        // create a new DatePickerDialog with values you want to show
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, cyear, cmonth, cday);
            case DATE_DIALOG_ID1:
                return new DatePickerDialog(this, mDateSetListener1, cyear, cmonth, cday);
            default:
                break;
        }
        return null;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_product_analysis_sm);
        stock_report_list               = (ListView) findViewById(R.id.special_product_list);
        from_dATE                       = (EditText) findViewById(R.id.from_date_edt);
        to_date                         = (EditText) findViewById(R.id.to_date_edt);

        sales_execitives_spn            = (Spinner) findViewById(R.id.sales_exe_spn);
        sales_activity_list             = new ArrayList<Sales_executives_list>();
        sales_activity_list1            = new ArrayList<Reportspecialproduct>();



        // The table is opened before all rows are read; the cast requires getAllRows to return an
        // ArrayList.
        Sales_executives_list s_mob = new Sales_executives_list(getApplicationContext());
        s_mob.open();
        sales_activity_list         = (ArrayList<Sales_executives_list>) s_mob.getAllRows();
        salesexecutiveArrayAdapter  = new ArrayAdapter<Sales_executives_list>(
                this, android.R.layout.simple_list_item_1, sales_activity_list);
        sales_execitives_spn.setAdapter(salesexecutiveArrayAdapter);
        sales_execitives_spn
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long rowId) {

                        int id = sales_execitives_spn
                                .getSelectedItemPosition();
                        // The selected position indexes sales_activity_list, the same list the
                        // spinner adapter shows, so position and row stay aligned.
                        user_id = sales_activity_list.get(id).getId();

                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });
        get_client_btn = (Button) findViewById(R.id.search_feedback_btn);
        get_client_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The web service is called off the UI thread, and the rows are listed once it answers.
                // The dates are sent exactly as the fields hold them: the yyyy-MM-dd text the
                // pickers write, or empty if nothing was set.
                new AsyncTask<String, Void, Void>() {
                    @Override
                    protected Void doInBackground(String... dates) {
                        WebService ws=new WebService(getApplicationContext());
                        // Assigned on the background thread; onPostExecute reads it on the UI
                        // thread only after doInBackground has returned.
                        sales_activity_list1            = ws.get_Special_Product(user_id, dates[0], dates[1]);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // A fresh adapter is built per search and copies the rows, so later
                        // changes to sales_activity_list1 don't reach the list on screen.
                        dataAdapter2                    = new MyCustomAdapter2(SpecialProductAnalysisSM.this, R.layout.forspecialproductreportsm, sales_activity_list1);
                        stock_report_list.setAdapter(dataAdapter2);
                    }
                }.execute(from_dATE.getText().toString(), to_date.getText().toString());


            }
        });

        from_dATE.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText handle the touch as usual; the listener runs
                // for each touch event of a gesture, not once per tap.
                showDialog(DATE_DIALOG_ID);
                return false;
            }
        });

        to_date.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(DATE_DIALOG_ID1);

                return false;
            }
        });

    }






    /**
     * Report row adapter that keeps its own copy of the rows and draws each with the
     * forspecialproductreportsm layout, reusing recycled row views.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<Reportspecialproduct> {

        private ArrayList<Reportspecialproduct> FileNeededList;

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<Reportspecialproduct> ad_list) {
            super(context, textViewResourceId, ad_list);
            // getView reads this copy, so the rows shown are fixed when the adapter is built.
            this.FileNeededList             = new ArrayList<Reportspecialproduct>();
            this.FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {

            TextView h_sl, h_date,h_product_name,h_product_type,h_order_taken,h_quantity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            // A new row is inflated and its six text views are looked up once; the holder is
            // stored as the tag so recycled rows skip the lookups.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.forspecialproductreportsm, null);

                holder = new ViewHolder();

                holder.h_sl         = (TextView) convertView.findViewById(R.id.slNo);
                holder.h_date       = (TextView) convertView.findViewById(R.id.date);
                holder.h_product_name       = (TextView) convertView.findViewById(R.id.product_name);
                holder.h_product_type       = (TextView) convertView.findViewById(R.id.product_type);
                holder.h_order_taken       = (TextView) convertView.findViewById(R.id.oredr_taken);
                holder.h_quantity       = (TextView) convertView.findViewById(R.id.quantity);




                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Reportspecialproduct fileNeededList = FileNeededList.get(position);
            // Serial numbers are 1-based: position 0 shows 1.
            holder.h_sl.setText(Integer.toString(position+1));
            holder.h_date.setText(fileNeededList.getSaDate());
            holder.h_product_name.setText(fileNeededList.getProductName());
            holder.h_product_type.setText(fileNeededList.getProductType());
            holder.h_order_taken.setText(fileNeededList.getCOrderTaken());
            holder.h_quantity.setText(fileNeededList.getCQuantity());



            return convertView;
        }

    }
    // the call back received when the user "sets" the Date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear is zero-based, hence the +1. Each later branch rebuilds the whole
            // string, so the last matching branch wins. For month index 2 and day 5, the second
            // branch pads only the month and the third only the day. The fourth then rewrites it
            // with both padded, ending in -03-05.
            date_selected = String.valueOf(year) + "-"
                    + String.valueOf(monthOfYear + 1) + "-"
                    + String.valueOf(dayOfMonth);
            if (monthOfYear + 1 < 10) {
                date_selected = String.valueOf(year) + "-0"
                        + String.valueOf(monthOfYear + 1) + "-"
                        + String.valueOf(dayOfMonth);

            }

            if (dayOfMonth < 10) {
                date_selected = String.valueOf(year) + "-"
                        + String.valueOf(monthOfYear + 1) + "-0"
                        + String.valueOf(dayOfMonth);
            }

            if (monthOfYear + 1 < 10 && dayOfMonth < 10) {
                date_selected = String.valueOf(year) + "-0"
                        + String.valueOf(monthOfYear + 1) + "-0"
                        + String.valueOf(dayOfMonth);

            }
            cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            Calendar.getInstance();

            // Only the from-date field is set by this listener.
            from_dATE.setText(date_selected);

        }
    };
    // the call back received when the user "sets" the Date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Same formatting as mDateSetListener, but the result goes into the to-date field.
            date_selected = String.valueOf(year) + "-"
                    + String.valueOf(monthOfYear + 1) + "-"
                    + String.valueOf(dayOfMonth);
            if (monthOfYear + 1 < 10) {
                date_selected = String.valueOf(year) + "-0"
                        + String.valueOf(monthOfYear + 1) + "-"
                        + String.valueOf(dayOfMonth);

            }

            if (dayOfMonth < 10) {
                date_selected = String.valueOf(year) + "-"
                        + String.valueOf(monthOfYear + 1) + "-0"
                        + String.valueOf(dayOfMonth);
            }

            if (monthOfYear + 1 < 10 && dayOfMonth < 10) {
                date_selected = String.valueOf(year) + "-0"
                        + String.valueOf(monthOfYear + 1) + "-0"
                        + String.valueOf(dayOfMonth);

            }
            cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            Calendar.getInstance();

            to_date.setText(date_selected);
        }
    };

}
