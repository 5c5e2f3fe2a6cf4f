/*
 * Shows and collects a client's counts of drivers, office staff and field staff on a form. When
 * AddNewClientStat.edit_client is set, the fields are filled from ADD_CLIENT_HR_TABLE rows for the
 * current client id, filtered by insert_type 1 or 2 depending on from_tab. Otherwise they are
 * filled from the first entry of the shared hr_details_arr_stat list, if it has one. Pressing save
 * replaces that shared list with one HRDetails built from the fields, and the dialog's OK button
 * then finishes the host activity and opens Pavizham.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.Pavizham;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.HRDetails;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.util.ArrayList;

public class HrFragment extends Fragment {

    EditText no_of_driver_et, no_of_office_staff_et, no_of_field_staff_et;
    Button save;

    SQLiteDatabase db;
    DatabaseHelperAddClient DBHelper_Retrieve;
    String selectQuery_basic_detail = "";



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hr_details, container, false);
        no_of_driver_et = (EditText) view.findViewById(R.id.no_of_drivers_edit_text);
        no_of_office_staff_et = (EditText) view.findViewById(R.id.no_of_office_staff_edit_text);
        no_of_field_staff_et = (EditText) view.findViewById(R.id.no_of_field_staff_edit_text);

        save = (Button) view.findViewById(R.id.hr_fragment_save_btn);


        // Editing reads stored values from the database, while a new client reuses whatever
        // hr_details_arr_stat holds, which the save handler below fills.
        if (AddNewClientStat.edit_client) {
            DBHelper_Retrieve = new DatabaseHelperAddClient(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            if (AddNewClientStat.from_tab) {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_HR_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
            } else {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_HR_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
            }
            Cursor cursor_hr = db.rawQuery(selectQuery_basic_detail, null);
            // Columns 2, 3 and 4 hold the driver, office staff and field staff counts. If several
            // rows match, each one overwrites the fields, so the last row's values remain. If no
            // row matches, the fields stay empty.
            if (cursor_hr.moveToFirst()) {
                do {
                    no_of_driver_et.setText(cursor_hr.getString(2).toString());
                    no_of_office_staff_et.setText(cursor_hr.getString(3).toString());
                    no_of_field_staff_et.setText(cursor_hr.getString(4).toString());
                } while (cursor_hr.moveToNext());
            }
            // The cursor and database are opened anew each time the view is created, so both are
            // closed here before the view is returned.
            cursor_hr.close();
            db.close();
        } else {
            if (!AddNewClientStat.hr_details_arr_stat.isEmpty()) {
                no_of_driver_et.setText(AddNewClientStat.hr_details_arr_stat.get(0).getC_no_driver());
                no_of_office_staff_et.setText(AddNewClientStat.hr_details_arr_stat.get(0).getC_no_office_staff());
                no_of_field_staff_et.setText(AddNewClientStat.hr_details_arr_stat.get(0).getC_no_field_staff());
            }
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HRDetails h1 = new HRDetails();
                // A fresh list is assigned on every save, so it holds exactly one HRDetails and
                // earlier entries are dropped. The branch above reads only index 0. Values go into
                // this shared static list, not into the database.
                AddNewClientStat.hr_details_arr_stat = new ArrayList<>();
                h1.setC_no_driver(no_of_driver_et.getText().toString());
                h1.setC_no_field_staff(no_of_field_staff_et.getText().toString());
                h1.setC_no_office_staff(no_of_office_staff_et.getText().toString());
                AddNewClientStat.hr_details_arr_stat.add(h1);

                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                alert.setTitle("Warning !!!");
                alert.setMessage("Infrastructure and hr details saved succesfully");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int arg1) {
                        // Leaving the screen waits until the user presses OK: the dialog is
                        // dismissed, the host activity is finished and Pavizham is started from
                        // this fragment.
                        di.cancel();
                        Intent i = new Intent(getActivity(), Pavizham.class);
                        getActivity().finish();
                        startActivity(i);
                    }
                });
                alert.show();
            }
        });

        return view;
    }
}
