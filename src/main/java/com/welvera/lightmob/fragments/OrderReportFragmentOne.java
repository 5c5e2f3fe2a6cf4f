/*
 * Order report screen backed by a web service. On creation it fetches the order list with "0" as
 * flag and dates; the Search button fetches again with flag "1" and the chosen from and to dates.
 * Each fetch replaces the field array_list, which MyCustomAdapter reads directly for its row count
 * and row data. DatePickerFragment writes picked dates into the static fromDate and toDate
 * (yyyy-MM-dd, sent to the service) and the static edit texts (dd-MM-yyyy, shown to the user);
 * being static, they are reachable from the static nested picker without a fragment reference. A
 * row's Details button fetches that order's lines into arr through bggetDetails, and showPopup
 * then shows the first line; its cancel button clears arr.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

public class OrderReportFragmentOne extends Fragment {

    /**
     * Detail rows of the order last opened with Details; written by bggetDetails and read by
     * showPopup.
     */
    ArrayList<HashMap<String, Object>> arr;
    /**
     * Current report rows, replaced by each list fetch; the adapter indexes into it on every bind.
     */
    ArrayList<HashMap<String, Object>> array_list;

    /**
     * Read once from the shared preferences in initComponents, each falling back to "0"; acid and
     * sh_id go into every web service call.
     */
    String uid, utid, acid, sh_id;
    /**
     * Flag passed first to getOrderReportList by the Search task, where the initial load passes
     * "0".
     */
    String One = "1";

    MyCustomAdapter dataAdapter;
    /**
     * Static so that DatePickerFragment, a static nested class, can set the text after a date is
     * picked.
     */
    static EditText edtTxtFromDate, edtTxtToDate;
    ListView listViewStock;
    TextView date;
    Button btnSearch;

    /**
     * Always held in yyyy-MM-dd, the form sent to getOrderReportList; the edit texts show the same
     * date as dd-MM-yyyy.
     */
    static String fromDate, toDate;


    public OrderReportFragmentOne() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_report_fragment_one, container, false);

        // initComponents must run before the task starts, because the background work reads acid
        // and sh_id and populateList needs listViewStock.
        initComponents(view);
        setListeners(view);

        new bgrunner().execute();

        return view;
    }

    private void initComponents(View v) {


        edtTxtFromDate = (EditText) v.findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) v.findViewById(R.id.edtTxtToDate);

        listViewStock = (ListView) v.findViewById(R.id.listViewStock);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);

        uid = getActivity().getSharedPreferences("com.welvera.pavizham",
                getActivity().MODE_PRIVATE).getString("uid", "0");
        utid = getActivity().getSharedPreferences("com.welvera.pavizham",
                getActivity().MODE_PRIVATE).getString("utid", "0");
        acid = getActivity().getSharedPreferences("com.welvera.pavizham",
                getActivity().MODE_PRIVATE).getString("AC_id", "0");
        sh_id = getActivity().getSharedPreferences("com.welvera.pavizham",
                getActivity().MODE_PRIVATE).getString("Sh_id", "0");

        // Two formats of the same instant: dateFormat feeds the service fields and dateFormat1 the
        // visible fields, so both start on today.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        fromDate=dateFormat.format(cal.getTime());
        toDate=dateFormat.format(cal.getTime());

        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        edtTxtToDate.setText(dateFormat1.format(cal.getTime()));

    }

    private void setListeners(View v) {

        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument 1 makes the picker write the from-date; 2 below makes it write the
                // to-date.
                DialogFragment newFragment = new DatePickerFragment(1);
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

            }
        });

        edtTxtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment(2);
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is needed on each tap, since an AsyncTask instance runs only once.
                new StockUpdateTask().execute();
            }
        });

    }

    /**
     * A fresh adapter is set after each fetch; it shows the current array_list because its count
     * and rows come from that field, not from ArrayAdapter's own item list, which stays empty.
     */
    private void populateList() {
        dataAdapter = new MyCustomAdapter(getActivity());
        listViewStock.setAdapter(dataAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {


        /**
         * Selects the target field in onDateSet: 1 for the from-date, 2 for the to-date; any other
         * value changes nothing.
         */
        int i;

        public DatePickerFragment(int i) {
            this.i = i;
        }

        /**
         * The fragment manager recreates the picker through this constructor after a turn; i then
         * comes back from the saved state.
         */
        public DatePickerFragment() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saving i lets a picker recreated through the no-argument constructor still know
            // which field it fills.
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Keeps the current i when the bundle holds no "i" entry.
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

        /**
         * DatePicker gives a zero-based month, hence the +1; month and day are padded to two
         * digits so both strings keep a fixed width.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            String m, d;
            // Shortcut when both are already two digits; otherwise each part is padded on its own.
            // Example: month index 2 and day 7 give m = "03" and d = "07", so fromDate ends
            // "-03-07" and the field starts "07-03-".
            if (((month + 1) >= 10) && (day >= 10)) {
                d = String.valueOf(day);
                m = String.valueOf(month + 1);

            } else {
                if ((month + 1) < 10) {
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

            // The service string is year first and the visible string day first, matching the two
            // formats used in initComponents.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (i == 2) {
                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText(d + "-" + m + "-" + year);
            }
        }

    }

    /**
     * Fetches the lines of one order (param[0] is ord_id) into arr and opens the popup when the
     * result holds a line.
     */
    public class bggetDetails extends AsyncTask<String, Void, ArrayList> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            // An empty result is treated like a failure here, because showPopup reads the first
            // row of arr and needs at least one.
            if (result != null && !result.isEmpty()) {
                showPopup(getActivity());

            } else
                Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
                        .show();

        }

        @Override
        protected ArrayList doInBackground(String... param) {
            // arr is set before the call, so if the call throws, the exception is swallowed and
            // the empty list is returned, which onPostExecute answers with "Try again!" as it
            // does a null result.
            arr = new ArrayList<HashMap<String, Object>>();
            try {
                arr = new WebService(context).getOrderReportDetails(
                        acid, param[0], sh_id);

            } catch (Exception e) {

            }

            // Returns arr itself, so the result checked in onPostExecute and the list read by
            // showPopup are the same object.
            return arr;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }
    }

    /**
     * Runs the Search query for the dates currently held in fromDate and toDate.
     */
    public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected ArrayList doInBackground(Void... params) {

            // Set before the call so that, when the call throws, an empty list is returned and the
            // list view is refreshed to show no rows.
            array_list = new ArrayList<HashMap<String, Object>>();

            try {
                // The flag One together with the picked dates selects the date-bounded report; "0"
                // is passed in the same place as in the initial load.
                array_list = new WebService(context).getOrderReportList(
                        One, fromDate, toDate, acid, "0", sh_id);

            } catch (Exception e) {

            }

            return array_list;

        }

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            // Only null counts as failure; an empty list still replaces the shown rows, leaving
            // the list empty.
            if (result != null) {
                populateList();

            } else
                Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
                        .show();

        }
    }

    /**
     * Initial load started from onCreateView; passes "0" for the flag and both dates, with the
     * stored acid and sh_id.
     */
    public class bgrunner extends AsyncTask<Void, Void, ArrayList> {
        Context context;
        private ProgressDialog pDialog;

        @Override
        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            if (result != null) {
                populateList();

            } else
                Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
                        .show();

        }

        @Override
        protected ArrayList doInBackground(Void... params) {
            // As in StockUpdateTask, the empty list stays when the call throws, so a failed first
            // load shows an empty list rather than a toast.
            array_list = new ArrayList<HashMap<String, Object>>();
            try {
                array_list = new WebService(context).getOrderReportList(
                        "0", "0", "0", acid, "0", sh_id);

            } catch (Exception e) {

            }

            return array_list;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }
    }

    /**
     * Built on ArrayAdapter<String> only for its base behavior; every row comes from the HashMaps
     * in array_list.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {
        Context mContext;

        public MyCustomAdapter(Context context) {

            super(context, R.layout.list_row_orderreportone);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Read on each call, so the count follows whichever list the last fetch stored.
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder holder = null;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // view is first inflated.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_row_orderreportone,
                        null);
                holder = new ViewHolder();


                holder.txtSlNo = (TextView) convertView.findViewById(R.id.txtSlNo);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                holder.txtClientName = (TextView) convertView
                        .findViewById(R.id.txtClientName);

                holder.txtOrderTakenBy = (TextView) convertView.findViewById(R.id.txtOrderTakenBy);
                holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
                holder.btnDetails = (Button)convertView.findViewById(R.id.btnDetails);



                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }


            HashMap<String, Object> map = null;
            // Row maps carry string values under ord_date, SH_Name, U_Fname, ord_id and
            // ord_status, cast to String below.
            map = array_list.get(position);

            final String date =  (String) map.get("ord_date");
            final String clientName = (String) map
                    .get("SH_Name");
            final String orderTakenBy =(String) map
                    .get("U_Fname");

            final String ord_id =(String) map
                    .get("ord_id");
            final String ord_status =(String) map
                    .get("ord_status");


            // Serial numbers are one-based: position 0 shows "1".
            holder.txtSlNo.setText(Integer.toString(position+1));
            // Keeps the first ten characters of ord_date, which is the date part when the value
            // begins in yyyy-MM-dd form.
            holder.txtDate.setText(date.substring(0, 10));
            holder.txtClientName.setText(clientName);
            holder.txtOrderTakenBy.setText(orderTakenBy);

            // Status codes map as "0" Pending Approval, "1" Approved and "2" Rejected.
            if(ord_status.equals("0")){
                holder.txtStatus.setText("Pending Approval");
            }else if(ord_status.equals("1")){
                holder.txtStatus.setText("Approved");
            }else if(ord_status.equals("2")){
                holder.txtStatus.setText("Rejected");
            }


            // The listener is set again on every bind, so the captured ord_id always belongs to the
            // row currently shown.
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped position is kept in the preferences; the popup does not read it.
                    getActivity().getSharedPreferences(
                            "com.welvera.pavizham", getActivity().MODE_PRIVATE)
                            .edit().putInt("setPosition", position).commit();
                    // The ord_id of this row is the only argument bggetDetails uses, as param[0].
                    new bggetDetails().execute(ord_id);
                }
            });

            return convertView;
        }

        /**
         * Caches a row's views so that rebinding a recycled row skips the lookups.
         */
        private class ViewHolder {
            TextView txtSlNo, txtDate, txtClientName, txtOrderTakenBy,txtStatus,txtRoute;
            Button btnDetails;

        }
    }

    /**
     * Shows one order line in a focusable, content-sized popup centered on the screen; it requires
     * arr to hold at least one row, which bggetDetails checks before calling.
     */
    public void showPopup(Activity context) {
        int popupWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View layout = layoutInflater.inflate(R.layout.popup_item, null);


        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setFocusable(true);
        // The popup is shown before its fields are filled; the texts set afterwards still appear,
        // because they go into the views already in the popup.
        popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
        final TextView pdtname = (TextView) layout.findViewById(R.id.tvpdtname);
        final TextView status = (TextView) layout.findViewById(R.id.tvstatus);
        final TextView qty = (TextView) layout.findViewById(R.id.tvqty);
        final TextView discountper = (TextView) layout.findViewById(R.id.EX_dp);
        final TextView unitrate = (TextView) layout.findViewById(R.id.EX_ur);
        final TextView discrate = (TextView) layout.findViewById(R.id.EX_dr);
        final TextView totalwt = (TextView) layout.findViewById(R.id.EX_tw);


        // arr holds the detail rows of the tapped order only, so its first row is shown; the
        // order's place in the list is no index into them.
        final HashMap<String, Object> map = arr
                .get(0);

        final String s = (String) map.get("Pr_id");
        String PR_name = (String) map.get("PR_name");
        String ot_qty = (String) map.get("ot_qty");
        String ord_status = (String) map.get("ord_status");
        String ot_discount_per = (String) map.get("ot_discount_per");
        String ot_unit_rate = (String) map.get("ot_unit_rate");
        String ot_discount_rate = (String) map.get("ot_discount_rate");
        String ot_total_weight = (String) map.get("ot_total_weight");


        pdtname.setText(PR_name);

        // Uses the same status code mapping as the list rows.
        if(ord_status.equals("0")){
            status.setText("Pending Approval");
        }else if(ord_status.equals("1")){
            status.setText("Approved");
        }else if(ord_status.equals("2")){
            status.setText("Rejected");
        }


        qty.setText(ot_qty);
        discountper.setText(ot_discount_per);
        unitrate.setText(ot_unit_rate);
        discrate.setText(ot_discount_rate);
        totalwt.setText(ot_total_weight);

        final Button add = (Button) layout.findViewById(R.id.btn_expense_Add);
        // The popup layout has an Add button, hidden here so the popup only displays the line.
        add.setVisibility(View.INVISIBLE);

        Button cancel = (Button) layout.findViewById(R.id.btn_expense_cancel);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing arr when the popup closes means no order's lines stay in it; the next
                // Details tap fills it again.
                arr.clear();

                popup.dismiss();

            }
        });


    }
}
