/*
 * Shows and collects a client's tax, bank and payment-term details as one page of a multi-page
 * client form run by a ClientFormHost activity. onCreateView binds the widgets and fills the
 * payment-mode spinner from PAYMENT_MODE_TABLE. It then prefills the fields from
 * ADD_CLIENT_BASIC_INFO_TABLE when AddNewClientStat.edit_client is set, and from the shared
 * AddNewClientStat.accounts_arr_stat list otherwise. Saving works only once
 * AddNewClientStat.basic_info1_arr_stat holds something; it then replaces accounts_arr_stat with a
 * single Accounts object built from the fields and moves the host to page 3. The static
 * AddNewClientStat fields are the state this page shares with the rest of the form.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.Accounts;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PurchaseDetailsFragmentOne extends Fragment {

    Button save, back;
    EditText tan_no_edit_text, cst_no_edit_text, ecc_no_edit_text, tin_no_et,
            pan_no_et, ifsc_code_et, bank_name_et, account_no_et,
            branch_name_et, credit_limit_et, credit_period_et, cheque_limit_et,
            cheque_days_et, cheque_issue_date_et;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    DatabaseHelperAddClient DBHelper_Retrieve1;
    SQLiteDatabase db, db1;
    /**
     * Value of shared preference key "S", defaulting to "0"; any other value puts the page into
     * read-only mode through disableAll.
     */
    String SH_ID;
    String selectQuery_banktype = "SELECT * FROM CLIENT_BANKTYPE_TABLE";
    String payment_type_id = "";
    String payment_mode_id = "";

    String selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";

    /**
     * Parallel lists filled together from PAYMENT_MODE_TABLE: entry i of the name list, which the
     * spinner shows, belongs with entry i of the id list, so a spinner position can index the ids
     * directly.
     */
    ArrayList<String> payment_mode_name_arr, payment_mode_id_arr;

    ArrayAdapter<String> quantityusedArrayAdapter, paymentmodeArrayAdapter,
            creditperiodArrayAdapter, chequeissuedayArrayAdapter,
            paymentdayArrayAdapter;

    /**
     * Values copied into the Accounts object on save; the save handler overwrites each one only
     * when its field is non-empty, so an empty field keeps whatever value is held here, which
     * starts as "0".
     */
    String credit_limit = "0";
    String credit_period = "0";
    String cheque_limit = "0";
    String cheque_date = "0";
    String cheque_days = "0";
    Spinner spinner_mode_of_payment;
    /**
     * The payment-mode listener toggles linear_cheque1, linear_cheque2 and linear_credit1;
     * linear_credit2 and linear_online are bound but never toggled in this class.
     */
    LinearLayout linear_cheque1, linear_cheque2, linear_credit1, linear_credit2;
    LinearLayout linear_online;

    Spinner payment_days_spn;

    String selectQuery_basic_detail = "";
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.activity_accounts_and_purchase_details, null);

        SH_ID = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S", "0");

        tan_no_edit_text = (EditText) view.findViewById(R.id.tan_no_edit_text);
        cst_no_edit_text = (EditText) view.findViewById(R.id.cst_no_edit_text);
        ecc_no_edit_text = (EditText) view.findViewById(R.id.ecc_no_edit_text);
        tin_no_et = (EditText) view.findViewById(R.id.tin_no_edit_text);
        pan_no_et = (EditText) view.findViewById(R.id.pan_no_edit_text);
        ifsc_code_et = (EditText) view.findViewById(R.id.ifsc_code_edit_text);
        bank_name_et = (EditText) view.findViewById(R.id.bank_name_edit_text);
        account_no_et = (EditText) view.findViewById(R.id.account_no_edit_text);
        spinner_mode_of_payment = (Spinner) view.findViewById(R.id.spinner_mode_of_payment);
        branch_name_et = (EditText) view.findViewById(R.id.branch_name_edit_text);
        save = (Button) view.findViewById(R.id.accounts_purchase_save_bt1);
        back = (Button) view.findViewById(R.id.btnBack);
        payment_days_spn = (Spinner) view.findViewById(R.id.payment_days_text);

        credit_limit_et = (EditText) view.findViewById(R.id.credit_limit_edit_text);
        credit_period_et = (EditText) view.findViewById(R.id.credit_period_edit_text);
        cheque_limit_et = (EditText) view.findViewById(R.id.cheque_limit_edit_text);
        cheque_issue_date_et = (EditText) view.findViewById(R.id.cheque_issued_date);
        cheque_days_et = (EditText) view.findViewById(R.id.cheque_days_edit_text);

        linear_cheque1 = (LinearLayout) view.findViewById(R.id.linear_cheque1);
        linear_cheque2 = (LinearLayout) view.findViewById(R.id.linear_cheque2);
        linear_credit1 = (LinearLayout) view.findViewById(R.id.linear_credit1);
        linear_credit2 = (LinearLayout) view.findViewById(R.id.linear_credit2);
        linear_online = (LinearLayout) view.findViewById(R.id.linear_payment2);

        payment_mode_name_arr = new ArrayList<String>();
        payment_mode_id_arr = new ArrayList<String>();

        paymentmodeArrayAdapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, payment_mode_name_arr);
        spinner_mode_of_payment.setAdapter(paymentmodeArrayAdapter);

        // All three cheque and credit rows start visible; the spinner listener hides some of them
        // once a mode with id "1" or "2" is selected.
        linear_cheque1.setVisibility(view.VISIBLE);
        linear_cheque2.setVisibility(view.VISIBLE);
        linear_credit1.setVisibility(view.VISIBLE);

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        // This database is opened only to read the payment modes and is closed straight after the
        // cursor, before any listener can run.
        db = DBHelper_Retrieve.getWritableDatabase();

        // Runs before the prefill below, and disabled fields still take the text set later, so a
        // read-only page still shows the stored values.
        if (!SH_ID.equals("0")) {
            disableAll();
        } else {
            enableAll();
        }

        Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);

        // looping through all rows and adding to list

        if (cursor_payment_mode.moveToFirst()) {
            do {

                // Column 2 holds the mode name and column 1 its id; a name already in the list is
                // skipped together with its id, so a duplicate name keeps the id of its first row
                // and both lists stay the same length.
                if (!payment_mode_name_arr.contains(cursor_payment_mode.getString(2))) {
                    payment_mode_name_arr.add(cursor_payment_mode.getString(2));
                    payment_mode_id_arr.add(cursor_payment_mode.getString(1));
                }
            } while (cursor_payment_mode.moveToNext());

            Log.d("size", payment_mode_name_arr.size() + "");
            // The adapter wraps payment_mode_name_arr itself, so the names added above appear in
            // the spinner once it is notified.
            paymentmodeArrayAdapter.notifyDataSetChanged();

        }
        cursor_payment_mode.close();
        db.close();

        if (AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
        }

        // Chooses which rows show from the id of the picked mode, not its name. For example,
        // picking position 0 looks up payment_mode_id_arr.get(0): id "1" shows only the credit
        // row, id "2" shows only the two cheque rows, and any other id leaves the rows as they
        // were.
        spinner_mode_of_payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                int position = spinner_mode_of_payment.getSelectedItemPosition();

                payment_mode_id = payment_mode_id_arr.get(position).toString();
                if (payment_mode_id.equals("1")) {
                    linear_cheque1.setVisibility(View.GONE);
                    linear_cheque2.setVisibility(View.GONE);
                    linear_credit1.setVisibility(View.VISIBLE);
                } else if (payment_mode_id.equals("2")) {
                    linear_cheque1.setVisibility(View.VISIBLE);
                    linear_cheque2.setVisibility(View.VISIBLE);
                    linear_credit1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Edit mode reads the stored client row instead of the in-memory list. insert_type picks
        // which stored copy is used: 1 when AddNewClientStat.from_tab is set, 2 otherwise.
        if (AddNewClientStat.edit_client) { // fetch through database
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();
            int payment_mode_pos;
            if (AddNewClientStat.from_tab) {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
            } else {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
            }

            Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);
            if (cursor_basic.moveToFirst()) {
                // Each matching row is applied in turn, so if several rows match, the widgets and
                // purchase_id end up holding the last row's values.
                do {
                    // pm_id is a mode id, so it is looked up among the ids.
                    payment_mode_pos = payment_mode_id_arr.indexOf(cursor_basic.getString(cursor_basic.getColumnIndex("pm_id")));

                    tin_no_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("tin_no")));
                    pan_no_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("pan_no")));
                    ifsc_code_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("ifsc_code")));
                    bank_name_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("bank_name")));
                    branch_name_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("branch_name")));
                    account_no_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("account_no")));
                    tan_no_edit_text.setText(cursor_basic.getString(cursor_basic.getColumnIndex("tan_no")));
                    cst_no_edit_text.setText(cursor_basic.getString(cursor_basic.getColumnIndex("cst_no")));
                    ecc_no_edit_text.setText(cursor_basic.getString(cursor_basic.getColumnIndex("ecc_no")));

                    credit_limit_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("credit_limit")));
                    credit_period_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("credit_period")));
                    cheque_limit_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_period")));

                    cheque_issue_date_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_date")));
                    cheque_days_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_days")));

                    // payment_mode_pos is the index of the stored pm_id in the id list, which is
                    // also the spinner position of that mode's name because both lists share
                    // indices.
                    spinner_mode_of_payment.setSelection(payment_mode_pos);

                    // Holds the client_id column of the row just read, which the WHERE clause tied
                    // to AddNewClientStat.client_id.
                    AddNewClientStat.purchase_id = cursor_basic.getString(cursor_basic.getColumnIndex("client_id"));
                } while (cursor_basic.moveToNext());
            }
            cursor_basic.close();
            db1.close();
        } else {
            // Otherwise restores what this page saved earlier in the same session. Only entry 0 is
            // read, and the save handler only ever puts one entry in the list. The payment-mode
            // spinner is not set in this branch.
            if (!AddNewClientStat.accounts_arr_stat.isEmpty()) {
                tin_no_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_tin_no());
                pan_no_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_pan_no());
                ifsc_code_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_ifsc_code());
                bank_name_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_bank_name());
                branch_name_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_branch_name());
                account_no_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_account_no());
                tan_no_edit_text.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_tan_no());
                cst_no_edit_text.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_cst_no());
                ecc_no_edit_text.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_ecc_no());


                credit_limit_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_credit_limit());
                credit_period_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_credit_period());
                cheque_limit_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_limit());

                cheque_issue_date_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_issued_date());
                cheque_days_et.setText(AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_days());
            }
        }

        // Back moves the host to page 1 without touching accounts_arr_stat, so unsaved edits on
        // this page are not kept in the shared list.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((ClientFormHost) getActivity()).setPreviousItem(1, true);

            }

        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Blocks saving until the basic-details page has put something into
                // basic_info1_arr_stat; the dialog only closes itself and nothing is stored.
                if (AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please save Basic Details ");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alert.show();
                } else {
                    // Each credit and cheque value is taken from its field only when the field is
                    // non-empty; otherwise the matching field of this class keeps its current
                    // value.
                    if (!credit_limit_et.getText().toString().equals(""))
                        credit_limit = credit_limit_et.getText().toString();

                    if (!credit_period_et.getText().toString().equals(""))
                        credit_period = credit_period_et.getText().toString();

                    if (!cheque_limit_et.getText().toString().equals(""))
                        cheque_limit = cheque_limit_et.getText().toString();

                    if (!cheque_issue_date_et.getText().toString().equals(""))
                        cheque_date = cheque_issue_date_et.getText().toString();

                    if (!cheque_days_et.getText().toString().equals(""))
                        cheque_days = cheque_days_et.getText().toString();


                    // A new list replaces the old one, so each save leaves exactly one Accounts
                    // entry, the one the restore branch reads back with get(0).
                    AddNewClientStat.accounts_arr_stat = new ArrayList();

                    Accounts a1 = new Accounts();
                    // Text fields left empty are stored as "0" rather than as an empty string; for
                    // example, a blank account number field gives setC_account_no("0").
                    if (!account_no_et.getText().toString().equals(""))
                        a1.setC_account_no(account_no_et.getText().toString());
                    else
                        a1.setC_account_no("0");

                    if (!bank_name_et.getText().toString().equals(""))
                        a1.setC_bank_name(bank_name_et.getText().toString());
                    else
                        a1.setC_bank_name("0");


                    // Stores the selected mode's display name, not its id from
                    // payment_mode_id_arr.
                    a1.setC_payment_mode(spinner_mode_of_payment.getSelectedItem().toString());

                    if (!branch_name_et.getText().toString().equals(""))
                        a1.setC_branch_name(branch_name_et.getText().toString());
                    else
                        a1.setC_branch_name("0");


                    if (!ifsc_code_et.getText().toString().equals(""))
                        a1.setC_ifsc_code(ifsc_code_et.getText().toString());
                    else
                        a1.setC_ifsc_code("0");

                    if (!pan_no_et.getText().toString().equals(""))
                        a1.setC_pan_no(pan_no_et.getText().toString());
                    else
                        a1.setC_pan_no("0");

                    if (!tin_no_et.getText().toString().equals(""))
                        a1.setC_tin_no(tin_no_et.getText().toString());
                    else
                        a1.setC_tin_no("0");


                    if (!tan_no_edit_text.getText().toString().equals(""))
                        a1.setC_tan_no(tan_no_edit_text.getText().toString());
                    else
                        a1.setC_tan_no("0");


                    if (!cst_no_edit_text.getText().toString().equals(""))
                        a1.setC_cst_no(cst_no_edit_text.getText().toString());
                    else
                        a1.setC_cst_no("0");

                    if (!ecc_no_edit_text.getText().toString().equals(""))
                        a1.setC_ecc_no(ecc_no_edit_text.getText().toString());
                    else
                        a1.setC_ecc_no("0");


                    a1.setC_credit_limit(credit_limit);

                    a1.setC_credit_period(credit_period);

                    a1.setC_cheque_limit(cheque_limit);

                    a1.setC_cheque_days(cheque_days);

                    a1.setC_cheque_issued_date(cheque_date);
                    AddNewClientStat.accounts_arr_stat.add(a1);
                    // Logs the stored bank name, read back from entry 0 of the new list, right
                    // after the add.
                    Log.d("accounts", AddNewClientStat.accounts_arr_stat.get(0).getC_bank_name() + "");


                    // The host moves to page 3 only when OK is tapped, so the page stays in view
                    // until the dialog is acknowledged.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Warning !!!")
                            .setMessage(
                                    "Account details saved succesfully. Please fill KYC Form One")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    ((ClientFormHost) getActivity()).setCurrentItem(3, true);
                                }
                            }).show();

                }
            }
        });

        return view;
    }

    /**
     * Makes the page read-only: every input, the spinner included, is disabled and save is hidden
     * while back stays usable. INVISIBLE keeps the button's space in the layout, so the rest of
     * the page does not shift.
     */
    private void disableAll(){

        tan_no_edit_text.setEnabled(false);
        cst_no_edit_text.setEnabled(false);
        ecc_no_edit_text.setEnabled(false);
        tin_no_et.setEnabled(false);
        pan_no_et.setEnabled(false);
        ifsc_code_et.setEnabled(false);
        bank_name_et.setEnabled(false);
        account_no_et.setEnabled(false);
        spinner_mode_of_payment.setEnabled(false);
        branch_name_et.setEnabled(false);
        credit_limit_et.setEnabled(false);
        credit_period_et.setEnabled(false);
        cheque_limit_et.setEnabled(false);
        cheque_issue_date_et.setEnabled(false);
        cheque_days_et.setEnabled(false);

        save.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses disableAll for the same widgets and shows save again; onCreateView calls it when
     * SH_ID is "0".
     */
    private void enableAll(){

        tan_no_edit_text.setEnabled(true);
        cst_no_edit_text.setEnabled(true);
        ecc_no_edit_text.setEnabled(true);
        tin_no_et.setEnabled(true);
        pan_no_et.setEnabled(true);
        ifsc_code_et.setEnabled(true);
        bank_name_et.setEnabled(true);
        account_no_et.setEnabled(true);
        spinner_mode_of_payment.setEnabled(true);
        branch_name_et.setEnabled(true);
        credit_limit_et.setEnabled(true);
        credit_period_et.setEnabled(true);
        cheque_limit_et.setEnabled(true);
        cheque_issue_date_et.setEnabled(true);
        cheque_days_et.setEnabled(true);

        save.setVisibility(View.VISIBLE);
    }
}
