/*
 * Lets the user enter and save remarks for the current order of the shop selected in
 * AddNewClientStat. On open it shows the remark already held in
 * AddNewClientStat.orderentry_arr_stat. Failing that, it shows the first stored order entry for
 * that shop from the local database, or else nothing. Saving puts the text only into the static
 * AddNewClientStat fields, and this fragment writes nothing to the database.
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

public class DistributorCommentsFragment extends Fragment {

    EditText tvRemarks;
    Button btsave;
    boolean   isTrue;
    String Sh_id;
    RKRPavizhamSQLiteHelper dbm;
    ArrayList<OrderEntry> oe;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        tvRemarks = (EditText) view.findViewById(R.id.tvRemarks);
        btsave=(Button)view.findViewById(R.id.btsave);

        oe=new ArrayList<OrderEntry>();
        // Reads the shop at AddNewClientStat.pos, so that index must be valid in basic_for_order
        // before this view is created.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        Log.i("static ord",AddNewClientStat.Ord_id);
        if(!AddNewClientStat.orderentry_arr_stat.isEmpty())
        {
            tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());

        }

        else
        {
            // The list is already empty on this branch. The database is consulted only when no
            // remark is held in memory.
            AddNewClientStat.orderentry_arr_stat.clear();
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            if(isTrue)
            {
                // Only the first entry's remark is shown, even when the shop has several rows.
                oe=dbm.getOrderEntry(Sh_id);
                tvRemarks.setText(oe.get(0).getremarks());
            }
            else
            {
                tvRemarks.setText("");
            }
        }
        btsave.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Only an exactly empty string is refused, so a remark made of spaces is saved.
                if ((tvRemarks.getText().toString()).equals("")) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please Enter a Remark");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }
                    });

                    alert.show();
                }
                else
                {
                    AddNewClientStat.f_remarks=tvRemarks.getText().toString();
                    // A new one-element list replaces any earlier entries, so reopening the
                    // fragment shows this remark from memory rather than from the database.
                    AddNewClientStat.orderentry_arr_stat =new ArrayList<OrderEntry>();
                    // This local shadows the oe field, and only its remark is set.
                    OrderEntry oe=new OrderEntry();
                    oe.setremarks(tvRemarks.getText().toString());
                    AddNewClientStat.orderentry_arr_stat.add(oe);
                    final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Saved successfully !!!");
                    alert.setMessage("Please fill Discounts if any");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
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
