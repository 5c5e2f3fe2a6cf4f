/*
 * Runs one step of a purchase flow hosted by PurchaseConfirm, where the user picks a from date, a
 * to date, a delivery mode and, for distributor delivery, a distributor. onCreateView fills the
 * two spinners and then sets the fields from one of three sources, in this order: the entry held
 * in AddNewClientStat.orderentry_arr_stattwo, the database row for the shop's Sh_id, or today's
 * date with the shop's own distributor. Spinner listeners write the chosen mode id and distributor
 * id into AddNewClientStat statics. The nested date picker writes into the static fromDate, toDate
 * and EditText fields. Save copies all of these into a new single-entry list in AddNewClientStat.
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

import com.welvera.lightmob.PurchaseConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseDeliveryDateFragment extends Fragment {

    /**
     * Static so the static nested DatePickerFragment can set their text; they point at the views
     * of the most recently created fragment view.
     */
    static EditText edtTxtFromDate,edtTxtToDate;
    /**
     * Kept as yyyy-MM-dd, while the EditTexts show dd-MM-yyyy. Both start as today and change
     * when a date is picked, or take the saved dates when the text is restored below.
     */
    static String fromDate,toDate;
    Button btsave,back;
    DatabaseHelperAddClient helper;
    /**
     * dbtemp is created but not read here; dbm is created only when no entry is held in
     * AddNewClientStat.
     */
    RKRPavizhamSQLiteHelper dbtemp,dbm;

    String item,Sh_id;
    Spinner deliverymode,spDistributor;
    TextView tvdist;
    /**
     * One-element holder for the distributor id picked in the inner spinner listener.
     */
    String []selectionPosition;
    /**
     * Distributor list in the same order as the distributor spinner's adapter, so a spinner
     * position indexes straight into it.
     */
    ArrayList<StockReturntype_mob> prop;
    ArrayList<OrderEntry> oe;
    boolean isTrue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_delivery_date, container,
                false);
        // Position 0 pairs with mode id "0" and position 1 with id "1"; restored mode ids are used
        // as spinner positions, so this order must not change.
        String[] stringarray = { "Company Direct", "Through Distributor" };

        selectionPosition = new String[1];

        deliverymode   = (Spinner) view.findViewById(R.id.spDeliveryMode);
        spDistributor = (Spinner) view.findViewById(R.id.spDistributor);
        tvdist = (TextView) view.findViewById(R.id.tvdist);
        // Reads the shop id of the selected shop; AddNewClientStat.pos must be a valid index into
        // basic_for_order.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        btsave = (Button) view.findViewById(R.id.btsave);
        back = (Button) view.findViewById(R.id.btnBack);
        prop = new ArrayList<StockReturntype_mob>();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());

        helper = new DatabaseHelperAddClient(getActivity());
        prop.addAll(helper.getDistributer());

        edtTxtFromDate = (EditText) view.findViewById(R.id.edtTxtFromDate);
        edtTxtToDate = (EditText) view.findViewById(R.id.edtTxtToDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate = dateFormat.format(cal.getTime());
        toDate = dateFormat.format(cal.getTime());
        oe = new ArrayList<OrderEntry>();

        android.widget.ArrayAdapter<String> spinnerArrayAdapter = new android.widget.ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item, stringarray);

        spinnerArrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        deliverymode.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(getActivity(), android.R.layout.simple_spinner_item, prop);
        distadapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spDistributor.setAdapter(distadapter);

        // A held entry takes precedence over the database, so values saved earlier in this flow
        // win over stored ones.
        if(!AddNewClientStat.orderentry_arr_stattwo.isEmpty()){

            edtTxtFromDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).getfromdate());
            edtTxtToDate.setText(AddNewClientStat.orderentry_arr_stattwo.get(0).gettodate());
            // The text fields get the dd-MM-yyyy strings of the held entry, while fromDate and
            // toDate get the yyyy-MM-dd values saved alongside them.
            fromDate = AddNewClientStat.f_fromdate;
            toDate = AddNewClientStat.f_todate;
            // Unset fields arrive as the string "null". Any other mode must parse as an int.
            if(!AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode().equals("null")) {
                // The stored mode id becomes the spinner position directly, so "1" selects
                // "Through Distributor".
                deliverymode.setSelection(Integer.parseInt(AddNewClientStat.orderentry_arr_stattwo.get(0).getdeliverymode()));
            }
            if(!AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals("null")){
                // There is no break, so the last matching distributor wins; with no match the
                // spinner stays at position 0.
                for (int i = 0; i < prop.size(); i++) {
                    if (AddNewClientStat.orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
                        spDistributor.setSelection(i);
                    }
                }
            }


        }else {
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            isTrue = dbm.If_row_alreadyExists(Sh_id);

            if (isTrue) {
                // If a row exists, getOrderEntry is expected to return at least one entry, because
                // index 0 is read without a check.
                oe = dbm.getOrderEntry(Sh_id);

                edtTxtFromDate.setText(oe.get(0).getfromdate());
                edtTxtToDate.setText(oe.get(0).gettodate());
                // Both the text and the static fields take the same stored string, with no format
                // conversion.
                fromDate = oe.get(0).getfromdate();
                toDate = oe.get(0).gettodate();
                Log.i("val.....",oe.get(0).getdeliverymode());
                // An empty mode falls back to "Company Direct"; any other value must parse as an
                // int.
                if(!oe.get(0).getdeliverymode().equals("")) {
                    deliverymode.setSelection(Integer.valueOf(oe.get(0).getdeliverymode()));
                }else{
                    deliverymode.setSelection(0);
                }
                // "0", "null" and an empty string all mean no distributor, so the first list entry
                // is shown.
                if (oe.get(0).getDistributor().equals("0") ||
                        oe.get(0).getDistributor().equals("null") ||
                        oe.get(0).getDistributor().equals("")) {
                    spDistributor.setSelection(0);
                } else {
                    for (int i = 0; i < prop.size(); i++) {
                        if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
                            spDistributor.setSelection(i);
                        }
                    }
                }

            } else {
                edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
                edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
                // A shop distributor of "0" means the shop is served directly by the company.
                if (AddNewClientStat.ShDistributor.equals("0")) {
                    deliverymode.setSelection(0);
                    spDistributor.setSelection(0);
                } else {
                    // find the list position of the shop's own distributor
                    int i;
                    for (i = 0; i<prop.size();i++){
                        if (AddNewClientStat.ShDistributor.equals(prop.get(i).getSrt_id())){
                            break;
                        }
                    }
                    deliverymode.setSelection(1);
                    // If the loop ran to the end, i equals prop.size(); for example, with 3
                    // distributors and no match, i is 3 and position 0 is used instead.
                    spDistributor.setSelection(i < prop.size() ? i : 0);
                    spDistributor.setVisibility(View.VISIBLE);

                }
            }
        }

        deliverymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the label text, so these strings must match stringarray exactly.
                item = (String) deliverymode.getSelectedItem();
                if (item.equals("Company Direct")) {
                    tvdist.setVisibility(View.INVISIBLE);
                    spDistributor.setVisibility(View.INVISIBLE);
                    // Direct delivery clears the distributor to "0" and records mode id "0" for
                    // save.
                    AddNewClientStat.f_distributer = "0";
                    AddNewClientStat.f_deliverymode = "Company Direct";
                    AddNewClientStat.f_deliverymodeid = "0";
                } else if (item.equals("Through Distributor")) {
                    tvdist.setVisibility(View.VISIBLE);
                    spDistributor.setVisibility(View.VISIBLE);
                    // Position -1 means the distributor list is empty; the statics are then left
                    // as they were.
                    int post = spDistributor.getSelectedItemPosition();
                    if (post != -1) {
                        AddNewClientStat.f_distributer = prop.get(post).getSrt_id();
                        AddNewClientStat.f_deliverymode = "Through Distributor";
                        AddNewClientStat.f_deliverymodeid = "1";
                    }

                    // Registered on each switch to "Through Distributor", replacing the previous
                    // listener; distributor picks made before the first such switch are not
                    // recorded.
                    spDistributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            int pos = spDistributor.getSelectedItemPosition();
                            // The spinner position indexes prop because both share one order.
                            selectionPosition[0] = prop.get(pos).getSrt_id();
                            AddNewClientStat.f_distributer = selectionPosition[0];
                            AddNewClientStat.f_deliverymode = "Through Distributor";
                            AddNewClientStat.f_deliverymodeid = "1";


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only hides the views; the mode and distributor statics keep their last values.
                tvdist.setVisibility(View.INVISIBLE);
                spDistributor.setVisibility(View.INVISIBLE);
            }
        });



        setListeners();

        return view;
    }

    private void setListeners() {
        edtTxtFromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 1 tells the picker to write the from date; the to-date listener passes 2.
                DatePickerFragment newFragment = new DatePickerFragment(1);


                newFragment.show(getActivity().getSupportFragmentManager(),
                        "datePicker");
            }
        });

        edtTxtToDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment(2);
                newFragment.show(getActivity().getSupportFragmentManager(),
                        "datePicker");
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PurchaseConfirm)getActivity()).setPreviousItem(3, true);
            }
        });

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only checks that the fields are not blank; it does not check that the to date
                // falls on or after the from date.
                if (edtTxtFromDate.getText().toString().equals("") || edtTxtToDate.getText().toString().equals("")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please Select Delivery Date");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int arg1) {
                                    dialog.cancel();

                                }
                            });
                    alert.show();
                } else {
                    // Keeps the yyyy-MM-dd forms for a later restore, while the entry below stores
                    // the displayed dd-MM-yyyy text.
                    AddNewClientStat.f_fromdate = fromDate;
                    AddNewClientStat.f_todate = toDate;

                    // A fresh list replaces any earlier entry, so it never holds more than this
                    // one.
                    AddNewClientStat.orderentry_arr_stattwo = new ArrayList<OrderEntry>();

                    OrderEntry o = new OrderEntry();
                    o.setfromdate(edtTxtFromDate.getText().toString());
                    o.settodate(edtTxtToDate.getText().toString());
                    // Mode and distributor come from the spinner listeners; if neither ran, they
                    // keep whatever AddNewClientStat held before.
                    o.setdeliverymode(AddNewClientStat.f_deliverymodeid);
                    o.setDistributor(AddNewClientStat.f_distributer);
                    AddNewClientStat.orderentry_arr_stattwo.add(o);


                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Saved successfully !!!");
                    alert.setMessage("Please Fill Your Signature");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int arg1) {
                                    ((PurchaseConfirm) getActivity()).setCurrentItem(5, true);

                                    dialog.cancel();


                                }


                            });
                    alert.show();

                }

            }
        });


    }

    /**
     * A dialog that picks a date from today onwards and writes it into the parent fragment's
     * static date fields.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        // 1 = from date, 2 = to date
        int dateField = 0;

        public DatePickerFragment(int i) {
            // Sets which field onDateSet writes to.
            dateField = i;
        }

        /**
         * The fragment manager recreates the picker through this constructor after a turn;
         * dateField then comes back from the saved state.
         */
        public DatePickerFragment() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved so that a picker recreated through the empty constructor still knows its
            // target field.
            outState.putInt("dateField", dateField);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Without a saved value dateField stays 0, and onDateSet then changes nothing.
                dateField = savedInstanceState.getInt("dateField", dateField);
            }
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dpd =  new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker dp = dpd.getDatePicker();
            // Opens on today each time, not on the date already shown, and blocks earlier days.
            dp.setMinDate(c.getTimeInMillis());
            return dpd;
        }

        /**
         * month is zero-based, so 1 is added. Both parts are padded to two digits; for example,
         * month 2 and day 5 give m "03" and d "05".
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m,d;
            if (((month + 1) >= 10) && ((day) >= 10)) {

                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            } else {
                if ((month + 1) < 10) {
                    m = "0" + (month + 1);

                } else {
                    m = String.valueOf(month + 1);
                }
                if ((day) < 10) {
                    d = "0" + (day);

                } else {
                    d = String.valueOf(day);
                }

            }

            // A dateField other than 1 or 2 is ignored; 1 sets the yyyy-MM-dd static and the
            // dd-MM-yyyy text of the from field.
            if (dateField == 1) {
                fromDate = year + "-" + m + "-" + d;
                edtTxtFromDate.setText(d + "-" + m + "-" + year);

            } else if (dateField == 2) {
                // The same as above for the to field.
                toDate = year + "-" + m + "-" + d;

                edtTxtToDate.setText(d + "-" + m + "-" + year);

            }
        }
    }


}
