/*
 * Runs the Comments page of the order confirmation pager. It fills the remarks, mobile and email
 * fields, and on save it checks them and keeps them for the rest of the order flow. The fields are
 * filled first from the entry already held in AddNewClientStat.orderentry_arr_stat, or else from a
 * database row for the selected shop. After that, the mobile and email fields are replaced with
 * the shop's own contact details. Saving puts a single new OrderEntry in that shared list and
 * copies the values into AddNewClientStat's f_ fields. When the user taps OK, the hosting
 * RetailerConfirm moves to page 1.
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

public class RetailerCommentsFragment extends Fragment {
    EditText tvRemarks, tvmobile, tvmailid;
    Button back, btsave;
    RKRPavizhamSQLiteHelper dbm;
    ArrayList<OrderEntry> oe;
    boolean isTrue;
    String Sh_id, phone, email;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);

        tvRemarks = (EditText) view.findViewById(R.id.tvRemarks);
        tvmobile = (EditText) view.findViewById(R.id.tvmobile);
        tvmailid = (EditText) view.findViewById(R.id.tvmailid);
        btsave = (Button) view.findViewById(R.id.btsave);
        back = (Button) view.findViewById(R.id.btnBack);
        // INVISIBLE keeps the button's layout space. Its click listener is still set below.
        back.setVisibility(View.INVISIBLE);
        oe = new ArrayList<>();

        // Needs basic_for_order and pos to point at the selected shop before this view is built.
        // The mobile and email values must not be null, because equals is called on them below.
        String mobile = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Mobile();
        String eid = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Email();

        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        Log.i("static ord", AddNewClientStat.Ord_id);
        // An entry saved earlier from this page wins over the database row.
        if (!AddNewClientStat.orderentry_arr_stat.isEmpty()) {

            tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());
            tvmobile.setText(AddNewClientStat.orderentry_arr_stat.get(0).getmobile());
            tvmailid.setText(AddNewClientStat.orderentry_arr_stat.get(0).getemail());
        } else {
            AddNewClientStat.orderentry_arr_stat.clear();
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            // When a row exists for Sh_id, the first element of getOrderEntry is read, so that
            // list must hold at least one entry.
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            if (isTrue) {

                oe = dbm.getOrderEntry(Sh_id);
                tvRemarks.setText(oe.get(0).getremarks());
                tvmobile.setText(oe.get(0).getmobile());
                tvmailid.setText(oe.get(0).getemail());
            } else {
                tvRemarks.setText("");
                tvmobile.setText("");
                tvmailid.setText("");

            }
        }

        // Both branches overwrite the mobile field, so the mobile loaded above is always replaced.
        // A stored "", "0" or "NIL" blanks it.
        if (mobile.equals("") || mobile.equals("0") || mobile.equals("NIL")) {
            tvmobile.setText("");
        } else
            tvmobile.setText(mobile);
        // "", "0" and "NIL" count as no email and blank the field.
        if (eid.equals("") || eid.equals("0") || eid.equals("NIL")) {
            tvmailid.setText("");
        } else
            tvmailid.setText(eid);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((RetailerConfirm) getActivity()).setPreviousItem(0, true);

            }
        });
        btsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each save starts a new list, so index 0, which onCreateView reads back, always
                // holds the latest entry.
                AddNewClientStat.orderentry_arr_stat = new ArrayList<>();
                OrderEntry b1 = new OrderEntry();
                phone = tvmobile.getText().toString();
                email = tvmailid.getText().toString();

                // An empty mobile is allowed. Otherwise it must be exactly ten digits:
                // "9876543210" passes, while "+919876543210" sets the error and returns without
                // saving.
                if (!phone.equals("")) {
                    if (!phone.matches("[0-9]{10}")) {
                        tvmobile.setError("Invalid mobile number");
                        return;
                    }

                }
                if (!email.equals("")) {
                    if (!email.matches(emailPattern)) {
                        tvmailid.setError("Invalid email");
                        return;
                    }

                }
                {

                    // A blank field is stored as a placeholder rather than an empty string: "Nil"
                    // for remarks and "0" for mobile and email. The value goes both to the static
                    // f_ field and to b1.
                    if (tvRemarks.getText().toString().equals("")) {
                        AddNewClientStat.f_remarks = "Nil";
                        b1.setremarks("Nil");
                    } else {
                        AddNewClientStat.f_remarks = tvRemarks.getText().toString();
                        b1.setremarks(tvRemarks.getText().toString());
                    }
                    if (tvmobile.getText().toString().equals("")) {
                        AddNewClientStat.f_mobile = "0";
                        b1.setmobile("0");
                    } else {
                        AddNewClientStat.f_mobile = tvmobile.getText().toString();
                        b1.setmobile(tvmobile.getText().toString());
                    }
                    if (tvmailid.getText().toString().equals("")) {
                        AddNewClientStat.f_email = "0";
                        b1.setemail("0");
                    } else {
                        AddNewClientStat.f_email = tvmailid.getText().toString();
                        b1.setemail(tvmailid.getText().toString());
                    }
                    // The entry is stored before the dialog opens. So it stays saved even if the
                    // dialog is dismissed without OK, in which case the page does not move.
                    AddNewClientStat.orderentry_arr_stat.add(b1);
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Saved successfully !!!");
                    alert.setMessage("Please fill Discounts if any");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            ((RetailerConfirm) getActivity()).setCurrentItem(1, true);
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
