/*
 * Lets the user view and save a remark. The starting text comes from the in-memory
 * AddNewClientStat.orderentry_arr_stat when AddNewClientStat.Ord_id is "0", and otherwise from the
 * first order entry stored in the local database for the selected shop. Saving rejects an empty
 * remark. Otherwise it stores the text in AddNewClientStat.f_remarks and as the only entry of a
 * new orderentry_arr_stat, then confirms with a dialog whose OK button moves the host to item 1.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PreviousCommentsFragment extends Fragment{

    EditText tvRemarks;
    Button btsave;
    ArrayList<OrderEntry> oe;
    String Sh_id;
    RKRPavizhamSQLiteHelper dbm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        tvRemarks = (EditText) view.findViewById(R.id.tvRemarks);
        btsave = (Button)view.findViewById(R.id.btsave);
        oe = new ArrayList<OrderEntry>();

        // AddNewClientStat.pos must be a valid index into basic_for_order before this view is
        // created.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        Log.i("static ord", AddNewClientStat.Ord_id);
        // if static variable order id is zero
        if (AddNewClientStat.Ord_id.equals("0")) {
            tvRemarks.setText("");
            // The field stays blank unless the cached list has an entry, and then only the first
            // entry's remark is shown.
            if (!AddNewClientStat.orderentry_arr_stat.isEmpty())
                tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());

        } else {
            // retrieve order details of shop id
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            // Needs at least one stored entry for this shop id, since only the first one's remark
            // is read.
            oe = dbm.getOrderEntry(Sh_id);
            tvRemarks.setText(oe.get(0).getremarks());
        }

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly empty text is rejected; a remark made of spaces passes.
                if (tvRemarks.getText().toString().equals("")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please Enter a Remark");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }
                    });
                    alert.show();
                } else {
                    AddNewClientStat.f_remarks = tvRemarks.getText().toString();

                    // A new list replaces the old one, so any earlier entries are dropped and it
                    // holds only this remark.
                    AddNewClientStat.orderentry_arr_stat = new ArrayList<OrderEntry>();
                    OrderEntry b1 = new OrderEntry();
                    b1.setremarks(tvRemarks.getText().toString());
                    AddNewClientStat.orderentry_arr_stat.add(b1);

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Saved successfully !!!");
                    alert.setMessage("Please fill Discounts if any");
                    // The OK handler casts the host activity to PreviousOrderEntryConfirm and
                    // calls setCurrentItem(1, true) on it, so this fragment must be hosted by that
                    // activity.
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            ((PreviousOrderEntryConfirm) getActivity()).setCurrentItem(1, true);
                            di.cancel();
                        }
                    });
                    alert.show();

                }
            }
        });
        return view;
    }
}
