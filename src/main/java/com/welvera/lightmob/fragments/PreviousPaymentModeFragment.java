/*
 * Builds the payment-mode step of an order. It reads payment modes from the local SQLite database
 * into two parallel lists, names and ids, and shows the names in a spinner. The id of the chosen
 * entry is tracked as the selection changes. Before the user picks, it preselects a mode. When
 * Ord_id is "0", that mode comes from AddNewClientStat.orderentry_arr_statthree; otherwise it
 * comes from the order entry stored for the shop. Saving copies the chosen id and the max-credit
 * slot into AddNewClientStat statics, which is how later screens read them, and then asks the host
 * activity to show item 4.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.welvera.lightmob.PreviousOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PreviousPaymentModeFragment extends Fragment {
    Spinner spPaymentMode;
    ArrayList<StockReturntype_mob> prop;
    String Sh_id;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    RKRPavizhamSQLiteHelper dbm;

    Button btsave;
    RKRPavizhamSQLiteHelper dbtemp;

    /**
     * payment_mode_name_arr and payment_mode_id_arr grow together, so index i of one always
     * matches index i of the other. maxcredit_id_arr holds column 1 of each MAXCREDITLIST_TABLE
     * row.
     */
    ArrayList<String> payment_mode_name_arr,payment_mode_id_arr,maxcredit_id_arr;
    String payment_mode_id="";
    /**
     * A one-element array whose only slot is read as the max-credit value when saving.
     */
    String[] selectionPosition;
    SQLiteDatabase db;

    ArrayAdapter<String> paymentmodeArrayAdapter;
    ArrayList<OrderEntry> oe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_mode, container, false);
        btsave = (Button)view.findViewById(R.id.btsave);
        spPaymentMode = (Spinner)view.findViewById(R.id.spPaymentMode);
        prop = new ArrayList<StockReturntype_mob>();
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        selectionPosition = new String[1];
        prop.addAll(dbtemp.getMaxCreditLimit());
        payment_mode_name_arr=new ArrayList<String>();
        payment_mode_id_arr=new ArrayList<String>();
        maxcredit_id_arr = new ArrayList<String>();
        String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
        DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);
        if (cursor_payment_mode.moveToFirst()) {
            do {
                // Names are deduplicated on column 2, and only the first row with a given name
                // keeps its id. For example, rows (id 1, "Cash") and (id 2, "Cash") give names
                // ["Cash"] and ids ["1"].
                if(!payment_mode_name_arr.contains(cursor_payment_mode.getString(2))) {
                    payment_mode_name_arr.add(cursor_payment_mode.getString(2));
                    payment_mode_id_arr.add(cursor_payment_mode.getString(1));
                }
            } while (cursor_payment_mode.moveToNext());
            Log.d("size",""+payment_mode_name_arr.size());
        }
        cursor_payment_mode.close();
        DBHelper_Retrieve.close();
        String selectQuery_max_mode = "SELECT * FROM MAXCREDITLIST_TABLE";
        DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        Cursor cursor_max_mode = db.rawQuery(selectQuery_max_mode, null);
        if (cursor_max_mode.moveToFirst()) {
            do {
                maxcredit_id_arr.add(cursor_max_mode.getString(1));
            } while (cursor_max_mode.moveToNext());
        }
        cursor_max_mode.close();
        DBHelper_Retrieve.close();

        paymentmodeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, payment_mode_name_arr);
        spPaymentMode.setAdapter(paymentmodeArrayAdapter);
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                spPaymentMode.getSelectedItemPosition();
                // The spinner position indexes the id list directly, which works only because both
                // lists were filled in the same order.
                payment_mode_id = payment_mode_id_arr.get(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty id means no mode is chosen, and it is saved as such if the user saves
                // now.
                payment_mode_id="";
            }

        });
        oe = new ArrayList<OrderEntry>();
        // With Ord_id "0", the preselection comes from orderentry_arr_statthree, which the save
        // button below fills. Otherwise it comes from the order entry stored for Sh_id.
        if (AddNewClientStat.Ord_id.equals("0")) {
            spPaymentMode.setSelection(0);
            if (!AddNewClientStat.orderentry_arr_statthree.isEmpty()){
                // indexOf returns -1 when the saved id is not among the loaded ids, and
                // setSelection then receives -1.
                spPaymentMode.setSelection(payment_mode_id_arr.indexOf(AddNewClientStat.orderentry_arr_statthree.get(0).getpaymentmode()));
            }
        } else {
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            // The literal text "null" marks a stored entry without a payment mode. oe.get(0)
            // requires at least one stored entry for Sh_id.
            if (!oe.get(0).getpaymentmode().equals("null")) {
                spPaymentMode.setSelection(payment_mode_id_arr.indexOf(oe.get(0).getpaymentmode()));
            }
        }
        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewClientStat.f_paymentmode = payment_mode_id;
                AddNewClientStat.f_maxcredit = selectionPosition[0];
                Log.i("payment id...",AddNewClientStat.f_paymentmode);
                // A new list is made on every save, so it always holds exactly one entry, the one
                // read back above when the fragment is rebuilt.
                AddNewClientStat.orderentry_arr_statthree=new ArrayList<OrderEntry>();
                OrderEntry b1 = new OrderEntry();
                b1.setpaymentmode(payment_mode_id);
                b1.setMaxCredit(selectionPosition[0]);
                AddNewClientStat.orderentry_arr_statthree.add(b1);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Saved successfully !!!");
                alert.setMessage("Please fill Declaration");
                alert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                ((PreviousOrderEntryConfirm)getActivity()).setCurrentItem(4, true);
                                di.cancel();
                            }
                        });
                alert.show();
            }
        });
        return view;
    }
}
