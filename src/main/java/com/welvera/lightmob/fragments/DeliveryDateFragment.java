/*
 * Collects the delivery date range, the delivery mode and, for distributor delivery, the
 * distributor for an order. The page loads the distributor list from the database, then restores
 * earlier values. For a new order they come from the entry staged in AddNewClientStat; for an
 * existing order, from the stored order entry. Spinner listeners write the current mode and
 * distributor straight into AddNewClientStat statics. Save copies the two date fields and those
 * statics into one staged OrderEntry, then moves the host pager to page 3. The date picker is a
 * static nested class, so it reaches the date fields through static references.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.OrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DeliveryDateFragment extends Fragment {

    /**
     * Picked dates in yyyy-MM-dd form, kept apart from the dd-MM-yyyy text the fields show. They
     * are static so the static picker class can write them.
     */
    static String fromDate, toDate;
    /**
     * Static so DatePickerFragment can set them; they refer to the fields of the most recently
     * created view.
     */
    static EditText edtTxtFromDate, edtTxtToDate;
    Spinner deliverymode,spDistributor;
    TextView tvdist;

    Button btsave;
    String Sh_id;
    RKRPavizhamSQLiteHelper dbm,dbtemp;
    ArrayList<OrderEntry> oe;
    String item;
    ArrayList<StockReturntype_mob> prop;
    String[] selectionPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_delivery_date,container,false);

        // The order matters: index 0 is company direct and index 1 is through distributor. This
        // matches the mode ids "0" and "1" that the listeners store, so a stored id can be passed
        // straight back to setSelection.
        String[] stringarray = { "Company Direct", "Through Distributor"};
        selectionPosition=new String[1];
        deliverymode = (Spinner) view.findViewById(R.id.spDeliveryMode);
        spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
        tvdist=(TextView) view.findViewById(R.id.tvdist);
        btsave=(Button) view.findViewById(R.id.btsave);

        prop = new ArrayList<StockReturntype_mob>();
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        // prop backs the distributor spinner, so spinner positions index prop directly.
        prop.addAll(dbtemp.getDistributer());

        edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Today's date seeds fromDate, toDate and the from field, which is shown as dd-MM-yyyy.
        // The branch below either overwrites or clears the field.
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
        oe=new ArrayList<OrderEntry>();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringarray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        deliverymode.setAdapter(spinnerArrayAdapter);

        // ArrayAdapter shows each distributor entry by its toString text.
        ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(getActivity(), android.R.layout.simple_spinner_item, prop);
        distadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        spDistributor.setAdapter(distadapter);
        // For a new order, both date fields start empty and both spinners start at their first
        // entries. An earlier Save that staged values in orderentry_arr_stattwo overrides these
        // defaults.
        if (AddNewClientStat.Ord_id.equals("0"))
        {
            edtTxtFromDate.setText("");
            edtTxtToDate.setText("");

            deliverymode.setSelection(0);
            spDistributor.setSelection(0);

            if (!AddNewClientStat.orderentry_arr_stattwo.isEmpty()) {
                edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).getfromdate());
                edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).gettodate());
                // Staged fields may hold the literal text "null", which is skipped. Any other
                // mode must parse as an int, or parseInt throws.
                if (!AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode().equals("null") ) {
                    deliverymode.setSelection(Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode()));
                }
                if(!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals("null") )
                {
                    // Linear search by Srt_id with no break, so the last match wins. With no
                    // match, the first entry stays selected.
                    for (int i = 0; i < prop.size(); i++) {
                        if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
                            spDistributor.setSelection(i);
                        }
                    }
                }


            }
        }
        else
        {
            // For an existing order, the first stored entry for this shop supplies the dates, mode
            // and distributor, so at least one entry must exist.
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe=dbm.getOrderEntry(Sh_id);
            edtTxtFromDate.setText(oe.get(0).getfromdate());
            edtTxtToDate.setText(oe.get(0).gettodate());
            Log.i("val.....",oe.get(0).getdeliverymode());
            // An empty stored mode falls back to index 0. Any other value must parse as an integer
            // that indexes the two-item mode list; for example, "1" selects through distributor.
            if(!oe.get(0).getdeliverymode().equals("")){
                deliverymode.setSelection((Integer.valueOf(oe.get(0).getdeliverymode())));}
                else {deliverymode.setSelection(0);}
            // The values "0", "null" and "" all mean no distributor and leave the first entry
            // selected.
            if(oe.get(0).getDistributor().equals("0") || oe.get(0).getDistributor().equals("null") || oe.get(0).getDistributor().equals(""))
            {
                spDistributor.setSelection(0);
            } else {
                for (int i = 0; i < prop.size(); i++) {
                    if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
                        spDistributor.setSelection(i);
                    }
                }
            }

        }

        // This listener is attached after the restore step. Each mode it reports writes the mode
        // text, the mode id and the distributor into AddNewClientStat, and Save reads those
        // statics later.
        deliverymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                item = (String) deliverymode.getSelectedItem();

                // Company direct stores distributor "0" and hides the distributor label and
                // spinner.
                if(item.equals("Company Direct")) {
                    tvdist.setVisibility(View.INVISIBLE);
                    spDistributor.setVisibility(View.INVISIBLE);
                    AddNewClientStat.f_distributer="0";
                    AddNewClientStat.f_deliverymode="Company Direct";
                    AddNewClientStat.f_deliverymodeid="0";
                }
                else if(item.equals("Through Distributor")) {
                    tvdist.setVisibility(View.VISIBLE);
                    spDistributor.setVisibility(View.VISIBLE);
                    // The distributor already shown is taken at once, and the listener follows
                    // later choices. position indexes prop, the same list that backs distadapter,
                    // so the stored value is that entry's Srt_id.
                    int post = spDistributor.getSelectedItemPosition();
                    if (post != -1) {
                        AddNewClientStat.f_distributer = prop.get(post).getSrt_id();
                        AddNewClientStat.f_deliverymode = "Through Distributor";
                        AddNewClientStat.f_deliverymodeid = "1";
                    }
                    // Each time this mode is chosen, a new distributor listener replaces the
                    // previous one. From then on, every distributor choice overwrites the three
                    // statics.
                    spDistributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectionPosition[0] = prop.get(position).getSrt_id();
                            AddNewClientStat.f_distributer=selectionPosition[0];
                            AddNewClientStat.f_deliverymode="Through Distributor";
                            AddNewClientStat.f_deliverymodeid="1";

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            AddNewClientStat.f_deliverymodeid="0";
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no mode selected, the mode id falls back to "0" and the distributor
                // controls are hidden. f_distributer keeps its last value.
                AddNewClientStat.f_deliverymodeid="0";
                tvdist.setVisibility(View.INVISIBLE);
                spDistributor.setVisibility(View.INVISIBLE);
            }

});

        setListeners();
        return view;
    }


    // In this method we are defining all listeners
    private void setListeners() {
        // Picker id 1 makes onDateSet fill the from field, and id 2 (below) fills the to field.
        // Both dialogs share the tag "datePicker".
        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date fields must be non-empty. The text saved is the dd-MM-yyyy display
                // form, not fromDate or toDate.
                if(!edtTxtFromDate.getText().toString().equals("") && !edtTxtToDate.getText().toString().equals(""))
                {
                    AddNewClientStat.f_fromdate=edtTxtFromDate.getText().toString();
                    AddNewClientStat.f_todate=edtTxtToDate.getText().toString();



                    // Save replaces the staged list with one entry, which the new-order branch
                    // reads back as element 0. Mode and distributor come from the statics the
                    // spinner listeners last wrote, so without a callback they keep whatever
                    // values those statics already held.
                    AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();
                    OrderEntry o1=new OrderEntry();
                    o1.setfromdate(edtTxtFromDate.getText().toString());
                    o1.settodate(edtTxtToDate.getText().toString());

                    o1.setdeliverymode(AddNewClientStat.f_deliverymodeid);
                    o1.setDistributor(AddNewClientStat.f_distributer);
                    AddNewClientStat.orderentry_arr_stattwo.add(o1);

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Saved successfully !!!");
                    alert.setMessage("Please Select Mode of payment");
                    // The host must be an OrderEntryConfirm, because the cast fails otherwise.
                    // Pressing OK moves its pager to page 3.
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((OrderEntryConfirm)getActivity()).setCurrentItem(3,true);
                            dialog.cancel();
                        }
                    });
                    alert.show();
                }
                else
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please Select Delivery Date");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    alert.show();
                }



            }});
    }

    /**
     * Date dialog whose result pickerId routes to one of the outer class's two static date fields.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        int pickerId;

        /**
         * Chooses which field receives the date: 1 for from and 2 for to. Any other value makes
         * onDateSet store nothing.
         */
        public DatePickerFragment(int id) {
            super();
            this.pickerId = id;
        }

        /**
         * The fragment manager recreates the picker through this constructor after a turn;
         * pickerId then comes back from the saved state.
         */
        public DatePickerFragment() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saving pickerId lets onCreateDialog restore it after the no-argument constructor has
            // rebuilt the fragment.
            outState.putInt("pickerId", pickerId);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // If the key is absent, the current id is kept as the default.
                pickerId = savedInstanceState.getInt("pickerId", pickerId);
            }

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar's month is zero-based, which is also what DatePickerDialog expects.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * Zero-padded day and month from the last onDateSet call.
         */
        String d,m;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // month is zero-based, so month + 1 is the calendar month. Both branches pad month and
            // day to two digits; for example, month 2 and day 5 give m "03" and d "05".
            if ((month + 1 >= 10) && (day >= 10)){
                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            }

            else {
                if ((month + 1) < 10)
                    m = "0" + (month + 1);
                else
                    m = String.valueOf(month + 1);
                if (day < 10)
                    d = "0" + day;
                else
                    d = String.valueOf(day);
            }
            // The same values are stored as year-m-d in the static date string and shown as
            // d-m-year in the field. For example, day 5 of month index 2 shows "05-03-" followed
            // by the year.
            if (pickerId == 1) {
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText(d + "-" + m + "-" + year);
            } else if (pickerId == 2) {
                toDate = year + "-" + m + "-" + d;
                edtTxtToDate.setText(d + "-" + m + "-" + year);
            }

        }
    }
}
