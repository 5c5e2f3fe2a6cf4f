/*
 * Builds the client purchase-details form: three lookup tables fill the purchase type, delivery
 * period and designation spinners, each backed by a name list that the spinner shows and an id
 * list at the same indexes. The fields are then prefilled, from the client database row when
 * AddNewClientStat.edit_client is set, otherwise from a Purchase already held in
 * AddNewClientStat.purchase_arr_stat, with contact, email and phone first taken from the
 * basic-info lists when no purchase exists yet. Spinner listeners keep the id of each current
 * selection in fields that the save button reads. Saving requires account details in
 * AddNewClientStat, stores one new Purchase there, then finishes this activity and starts
 * Pavizham.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.welvera.lightmob.Pavizham;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.Purchase;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PurchaseDetailsFragmentTwo extends Fragment  {
    Spinner purchase_period_spn, purchase_type_spn, desination_spn;
    EditText purchase_support_et, contact_person_et, email_et, phone_no_et;
    Button save;
    /**
     * Ids of the current spinner selections, written only by the item-selected listeners and read
     * by the save button; each stays empty until its spinner reports a selection.
     */
    String purchase_type_id = "", designation_id = "", purchase_period_id = "";
    ArrayAdapter<String> purchasetypeArrayAdapter, designationArrayAdapter, purchaseperiodArrayAdapter;
    /**
     * Name and id lists are kept in step: entry i of a name list and entry i of its id list come
     * from the same table row, so a spinner position indexes straight into the id list.
     */
    ArrayList<String> purchase_type_name_arr;
    ArrayList<String> purchase_type_id_arr;
    ArrayList<String> designation_type_name_arr;
    ArrayList<String> designation_id_arr;
    ArrayList<String> purchase_period_name_arr;
    ArrayList<String> purchase_period_id_arr;

    /**
     * Each lookup table is read as column 1 = id and column 2 = display name.
     */
    String selectQuery_purchase_type = "SELECT * FROM CLIENT_PURCHASETYPE_TABLE";
    String selectQuery_designation = "SELECT * FROM CLIENT_DESIGNATION_TABLE";
    String selectQuery_purchase_period =
            "SELECT * FROM DELIVERY_PERIOD_TABLE";
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    /**
     * Helper for the client details database, used only in edit mode; DBHelper_Retrieve serves the
     * lookup tables.
     */
    DatabaseHelperAddClient DBHelper_Retrieve1;
    SQLiteDatabase db, db1;
    String selectQuery_basic_detail = "";
    Handler handler;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_accounts_and_purchase_details2, null);

        purchase_type_spn = (Spinner) view.findViewById(R.id.purchase_type_spinner);
        purchase_period_spn = (Spinner) view.findViewById(R.id.purchase_period_spinner);
        desination_spn = (Spinner) view.findViewById(R.id.designation_spinner);
        purchase_support_et = (EditText) view.findViewById(R.id.purchase_support_edit_text);

        contact_person_et = (EditText) view.findViewById(R.id.contact_person_edit_text);
        email_et = (EditText) view.findViewById(R.id.email_account_purchase_edit_text);
        phone_no_et = (EditText) view.findViewById(R.id.phone_number_account_purchase_edit_text);
        save = (Button) view.findViewById(R.id.account_purchase_save_bt2);
        // The lists must exist before the adapters below, because each adapter keeps a reference
        // to its list and shows later additions after notifyDataSetChanged.
        purchase_type_name_arr = new ArrayList<>();
        purchase_type_id_arr = new ArrayList<>();
        designation_type_name_arr = new ArrayList<>();
        designation_id_arr = new ArrayList<>();
        purchase_period_name_arr  =new ArrayList<>();
        purchase_period_id_arr  =new ArrayList<>();
        purchaseperiodArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, purchase_period_name_arr);
        purchasetypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, purchase_type_name_arr);
        designationArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, designation_type_name_arr);
        purchase_period_spn.setAdapter(purchaseperiodArrayAdapter);
        purchase_type_spn.setAdapter(purchasetypeArrayAdapter);
        desination_spn.setAdapter(designationArrayAdapter);

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        Cursor cursor_purchase_type = db.rawQuery(selectQuery_purchase_type, null);
        if (cursor_purchase_type.moveToFirst()) {
            do {
                // Rows are de-duplicated by name, and a skipped row's id is skipped too, so the
                // first id for a name wins; e.g. rows (5, "Retail") then (7, "Retail") leave one
                // entry, "Retail" with id 5.
                if (!purchase_type_name_arr.contains(cursor_purchase_type.getString(2))) {
                    purchase_type_name_arr.add(cursor_purchase_type.getString(2));
                    purchase_type_id_arr.add(cursor_purchase_type.getString(1));
                }
            } while (cursor_purchase_type.moveToNext());
            Log.d("size", "" + purchase_type_name_arr.size());
            purchasetypeArrayAdapter.notifyDataSetChanged();
            purchase_type_spn.setAdapter(purchasetypeArrayAdapter);
        }
        purchase_period_name_arr.clear();
        purchase_period_id_arr.clear();
        Cursor cursor_purchase = db.rawQuery(selectQuery_purchase_period, null);
        if (cursor_purchase.moveToFirst()) {
            do {
                if (!purchase_period_name_arr.contains(cursor_purchase.getString(2))) {
                    purchase_period_name_arr.add(cursor_purchase.getString(2));
                    purchase_period_id_arr.add(cursor_purchase.getString(1));
                }
            } while (cursor_purchase.moveToNext());
            purchaseperiodArrayAdapter.notifyDataSetChanged();
            Log.d("size", "" + purchase_period_name_arr.size());
        }

        designation_type_name_arr.clear();
        designation_id_arr.clear();
        // Same pattern for designations; this is the last of the three lookup queries on db.
        Cursor cursor_designation = db.rawQuery(selectQuery_designation, null);
        if (cursor_designation.moveToFirst()) {
            do {
                if (!designation_type_name_arr.contains(cursor_designation.getString(2))) {
                    designation_type_name_arr.add(cursor_designation.getString(2));
                    designation_id_arr.add(cursor_designation.getString(1));
                }
            } while (cursor_designation.moveToNext());
            designationArrayAdapter.notifyDataSetChanged();
            // Closes the lookup database after all three queries; this line runs only when the
            // designation table returned at least one row.
            db.close();
            Log.d("size", "" + purchase_type_name_arr.size());
        }

        // Prefills contact details from basic info only while no purchase is saved; this reads
        // index 0 of both basic_info1_arr_stat and basic_info2_arr_stat, so basic_info2_arr_stat
        // must be non-empty whenever basic_info1_arr_stat is.
        if (!AddNewClientStat.basic_info1_arr_stat.isEmpty() && AddNewClientStat.purchase_arr_stat.isEmpty()) {
            contact_person_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_owner_name());
            email_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_email());
            phone_no_et.setText(AddNewClientStat.basic_info2_arr_stat.get(0).getC_phone());
        }
        purchase_period_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Maps the selected position to the id at the same index in the period id list; a
                // Spinner also reports its initial selection, so the id gets set without user
                // action once the list has items.
                int positon = purchase_period_spn.getSelectedItemPosition();
                purchase_period_id = purchase_period_id_arr.get(positon).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        purchase_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                int positon = purchase_type_spn.getSelectedItemPosition();
                purchase_type_id = purchase_type_id_arr.get(positon).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        desination_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                int positon = desination_spn.getSelectedItemPosition();
                designation_id = designation_id_arr.get(positon).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Edit mode: the stored row is looked up by client_id, with insert_type 1 when opened from
        // the tab flow and 2 otherwise.
        if(AddNewClientStat.edit_client){
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();
            if (AddNewClientStat.from_tab) {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_ACCOUNT_AND_PURCHASE_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";

            } else {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_ACCOUNT_AND_PURCHASE_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
            }
            Cursor cursor_purchase_details = db1.rawQuery(selectQuery_basic_detail, null);
            if (cursor_purchase_details.moveToFirst()) {
                do {
                    // Stored rows hold display names (columns 12, 14 and 18), so positions are
                    // found in the name lists here, whereas the in-memory branch below matches on
                    // ids; each row found overwrites the fields, so the last matching row wins.
                    int purchase_type_pos = purchase_type_name_arr.indexOf(cursor_purchase_details.getString(12));
                    int purchase_period_pos = purchase_period_name_arr.indexOf(cursor_purchase_details.getString(14));
                    int designation_pos = designation_type_name_arr.indexOf(cursor_purchase_details.getString(18));

                    purchase_type_spn.setSelection(purchase_type_pos);
                    purchase_period_spn.setSelection(purchase_period_pos);
                    desination_spn.setSelection(designation_pos);
                    // Columns 16, 17, 20 and 21 hold purchase support, contact person, email and
                    // phone.
                    purchase_support_et.setText(cursor_purchase_details.getString(16));
                    contact_person_et.setText(cursor_purchase_details.getString(17));
                    email_et.setText(cursor_purchase_details.getString(20));
                    phone_no_et.setText(cursor_purchase_details.getString(21));

                } while (cursor_purchase_details.moveToNext());
                db1.close();
            }

        }else {
            // Only the first Purchase in the in-memory list is used; its stored ids are looked up
            // in the id lists to get spinner positions.
            if (!AddNewClientStat.purchase_arr_stat.isEmpty()) {
                int purchase_type_pos = purchase_type_id_arr.indexOf(AddNewClientStat.purchase_arr_stat.get(0).getC_purchase_type_id().toString());
                int purchase_period_pos = purchase_period_id_arr.indexOf(AddNewClientStat.purchase_arr_stat.get(0).getC_purchase_period_id().toString());
                int designation_pos = designation_id_arr.indexOf(AddNewClientStat.purchase_arr_stat.get(0).getC_designation_id().toString());

                purchase_type_spn.setSelection(purchase_type_pos);
                purchase_period_spn.setSelection(purchase_period_pos);
                desination_spn.setSelection(designation_pos);
                purchase_support_et.setText(AddNewClientStat.purchase_arr_stat.get(0).getC_purchase_support().toString());

                contact_person_et.setText(AddNewClientStat.purchase_arr_stat.get(0).getC_contact_person().toString());
                email_et.setText(AddNewClientStat.purchase_arr_stat.get(0).getC_email().toString());
                phone_no_et.setText(AddNewClientStat.purchase_arr_stat.get(0).getC_phone_number().toString());
            }
        }


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account details must already be in AddNewClientStat.accounts_arr_stat; otherwise
                // only a warning is shown and nothing is saved.
                if (AddNewClientStat.accounts_arr_stat.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please save Account details before saving purchase details");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            handler.sendEmptyMessage(1);
                        }
                    });
                    alert.show();
                } else {
                    Purchase p1 = new Purchase();
                    // A fresh list replaces the old one, so repeated saves keep exactly one
                    // Purchase, the latest.
                    AddNewClientStat.purchase_arr_stat = new ArrayList<>();
                    p1.setC_contact_person(contact_person_et.getText().toString());
                    // Display names come from the spinners' selected items and ids from the
                    // listener-tracked fields; every spinner needs a selected item here, since
                    // toString is called on it.
                    p1.setC_designation(desination_spn.getSelectedItem().toString());
                    p1.setC_designation_id(designation_id);
                    p1.setC_email(email_et.getText().toString());
                    p1.setC_phone_number(phone_no_et.getText().toString());
                    p1.setC_purchase_period(purchase_period_spn.getSelectedItem().toString());
                    p1.setC_purchase_period_id(purchase_period_id);
                    p1.setC_purchase_support(purchase_support_et.getText().toString());
                    p1.setC_purchase_type(purchase_type_spn.getSelectedItem().toString());
                    p1.setC_purchase_type_id(purchase_type_id);

                    AddNewClientStat.purchase_arr_stat.add(p1);
                    Log.d("purchase2", "" + AddNewClientStat.purchase_arr_stat.get(0));
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Accounts and purchase details saved succesfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            // The current activity is finished before Pavizham is started; the
                            // saved purchase lives on in AddNewClientStat's static lists, not in
                            // this fragment.
                            Intent i = new Intent(getActivity(), Pavizham.class);
                            getActivity().finish();
                            startActivity(i);
                        }
                    });
                    alert.show();
                }
            }
        });
        return view;
    }
}
