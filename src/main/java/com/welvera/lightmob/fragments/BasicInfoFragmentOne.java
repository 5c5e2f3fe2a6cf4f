/*
 * Shows and saves the first page of a client form: party, owner, mobile, recommender, address,
 * interstate and distributor flags, plus category, client type and distributor pickers.
 * onCreateView binds the views and opens two databases. populate then fills the three spinners
 * from lookup tables and prefills the fields, either from a stored client row in edit mode or from
 * the draft kept in AddNewClientStat, and setListeners wires the checkboxes and the save button.
 * Each spinner is backed by a name list and an id list kept in step, with a placeholder at
 * position 0 whose id is "0". Saving checks the text fields and mobile number, replaces the shared
 * draft with a new BasicInfo1, and on valid selections offers to move the host to its next page.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.BasicInfo1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class BasicInfoFragmentOne extends Fragment {

    Spinner spinnerCategory;
    Spinner spinnerClientType;
    Spinner spinnerDistributor;
    EditText address_et;
    EditText owner_mobile_number_et;
    EditText owner_name_et;
    EditText party_name_et;
    Calendar cal;
    CheckBox checkbox;
    CheckBox checkbox1;
    Button save;
    String recommend;
    String mobile;
    String owner_name;
    EditText recomended_by_et;
    /**
     * Holds 0 or 1 to match checkbox. populate and the checkbox listener set it, and the save
     * handler writes it into the draft as a string.
     */
    Integer isInterState = 0;
    /**
     * A value of 1 means a distributor must be picked and the distributor picker is shown; 0 comes
     * from a checked checkbox1. Starting at 1 fits a form whose checkbox1 starts unchecked.
     */
    Integer isDistributor = 1;
    String selectQuery_basic_detail = "";
    String date_selected = "";
    /**
     * The name and id lists work in pairs: client_category_array with category_id_array,
     * client_type_array with type_id_array, and distributer_array with distributer_id_array. A
     * spinner position indexes both lists of its pair, so every add must go to both lists.
     */
    ArrayList<String> client_category_array;
    ArrayList<String> category_id_array;
    ArrayList<String> type_id_array;
    ArrayList<String> distributer_id_array;
    /**
     * db reads the category and type lookups through RKRPavizhamSQLiteHelper, and db1 reads client
     * rows through DatabaseHelperAddClient. populate closes both, and it reopens db1 for the
     * edit-mode read.
     */
    SQLiteDatabase db, db1;
    RKRPavizhamSQLiteHelper DBHelper;
    DatabaseHelperAddClient DBHelper_Retrieve;
    String address;
    String partyname;
    ArrayList<String> client_category_code_array;
    Handler handler;
    ArrayList<String> client_type_array;
    ArrayList<String> distributer_array;
    TextView tvD;
    ArrayAdapter<String> clientCategoryArrayAdapter;
    ArrayAdapter<String> clientTypeArrayAdapter;
    ArrayAdapter<String> distributerArrayAdapter;
    String edit_category_name = "";
    String category_id = "";
    String category_code = "";
    String edit_type_name = "";
    String type_id = "";
    /**
     * Read from preferences in onCreateView. "0", which is also the default when the key is
     * absent, leaves the form editable.
     */
    String SH_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_info_one, container, false);
        SharedPreferences saved_values = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // Any value other than "0" makes the whole form read-only below.
        SH_ID = saved_values.getString("S", "0");
        // initComponents must run first, because populate needs the bound views and the databases
        // it opens.
        initComponents(v);
        // populate runs before any listener is attached, so the checkbox states it restores do not
        // fire listeners. It sets isInterState, isDistributor and the picker visibility itself.
        populate();
        if (!SH_ID.equals("0")) {
            disableAll();
        } else {
            enableAll();
        }
        setListeners();
        // The listeners are attached by now, so checking checkbox1 here also runs its listener:
        // isDistributor becomes 0 and the distributor picker is hidden and reset to its
        // placeholder. If populate already checked it, the state does not change and the listener
        // does not fire.
        if (!AddNewClientStat.from_tab) {
            checkbox1.setChecked(true);
        }
        return v;
    }

    /**
     * Locks every input and hides save so that a stored record can only be viewed. INVISIBLE keeps
     * the button's space in the layout, and tvD is left as it is.
     */
    private void disableAll() {
        party_name_et.setEnabled(false);
        owner_name_et.setEnabled(false);
        checkbox.setEnabled(false);
        checkbox1.setEnabled(false);
        owner_mobile_number_et.setEnabled(false);
        spinnerCategory.setEnabled(false);
        recomended_by_et.setEnabled(false);
        spinnerClientType.setEnabled(false);
        spinnerDistributor.setEnabled(false);
        address_et.setEnabled(false);
        save.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses disableAll. onCreateView uses it when SH_ID is "0".
     */
    private void enableAll() {
        party_name_et.setEnabled(true);
        owner_name_et.setEnabled(true);
        checkbox.setEnabled(true);
        checkbox1.setEnabled(true);
        owner_mobile_number_et.setEnabled(true);
        spinnerCategory.setEnabled(true);
        recomended_by_et.setEnabled(true);
        spinnerClientType.setEnabled(true);
        spinnerDistributor.setEnabled(true);
        address_et.setEnabled(true);
        save.setVisibility(View.VISIBLE);
    }

    private void initComponents(View v) {

        party_name_et = (EditText) v.findViewById(R.id.party_name_edit_text);
        owner_name_et = (EditText) v.findViewById(R.id.owner_name_edit_text);
        checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        checkbox1 = (CheckBox) v.findViewById(R.id.checkbox1);
        tvD = (TextView) v.findViewById(R.id.tvD);
        owner_mobile_number_et = (EditText) v.findViewById(R.id.owner_mobile_name_edit_text);
        spinnerCategory = (Spinner) v.findViewById(R.id.spinnerCategory);
        recomended_by_et = (EditText) v.findViewById(R.id.recomendedby_name_edit_text);
        spinnerClientType = (Spinner) v.findViewById(R.id.spinnerClientType);
        spinnerDistributor = (Spinner) v.findViewById(R.id.spinnerDistributor);
        address_et = (EditText) v.findViewById(R.id.address_edit_text);
        save = (Button) v.findViewById(R.id.basic_info_save_bt1);
        client_category_array = new ArrayList<String>();
        client_category_code_array = new ArrayList<String>();
        category_id_array = new ArrayList<String>();
        distributer_array = new ArrayList<String>();
        client_type_array = new ArrayList<String>();
        type_id_array = new ArrayList<String>();
        distributer_id_array = new ArrayList<String>();
        // Both helpers get writable handles, though this fragment only reads through them.
        DBHelper_Retrieve = new DatabaseHelperAddClient(getActivity());
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        db1 = DBHelper_Retrieve.getWritableDatabase();
    }

    /**
     * Loads the three spinner lists, binds the adapters and then prefills the form. The adapters
     * must be set before the setSelection calls, or positions would refer to an empty spinner.
     */
    private void populate() {
        String selectQuery_category = "";
        // Clearing first keeps a repeated call from adding a second placeholder and duplicate
        // rows.
        client_category_array.clear();
        category_id_array.clear();
        client_category_array.add(0, "Select Category");
        category_id_array.add(0, "0");
        selectQuery_category = "SELECT * FROM CLIENT_CATEGORY_TABLE";
        Cursor c = db.rawQuery(selectQuery_category, null);
        int s = c.getCount();
        // Column 2 is used as the shown name and column 1 as its id. A name seen again is skipped
        // along with its id, so the first row's id wins. For example, rows (id 5, "Retail") and
        // (id 9, "Retail") give a single "Retail" entry with id "5".
        if (c.moveToFirst()) {
            do {
                if (!client_category_array.contains(c.getString(2))) {
                    client_category_array.add(c.getString(2));
                    category_id_array.add(c.getString(1));
                }
            } while (c.moveToNext());
            Log.d("size", "client_category_array === " + client_category_array.size());

        }
        c.close();

        String selectQuery_client_category = "SELECT * FROM CLIENT_TABLE";
        client_type_array.clear();
        type_id_array.clear();
        client_type_array.add(0, "Select Type");
        type_id_array.add(0, "0");
        Cursor c2 = db.rawQuery(selectQuery_client_category, null);
        if (c2.moveToFirst()) {
            do {
                if (!client_type_array.contains(c2.getString(2))) {

                    client_type_array.add(c2.getString(2));
                    type_id_array.add(c2.getString(1));
                }
            } while (c2.moveToNext());
            Log.d("size", "client_type_array_size===== " + client_type_array.size());
        }
        c2.close();
        // Both lookups that use db are done, so it is closed here and this fragment does not use
        // it again.
        db.close();

        String selectQuery_client_distributor = "";
        // When editing, the client itself is left out so it cannot become its own distributor.
        // Integer.parseInt throws NumberFormatException if client_id is not numeric. Both queries
        // list only rows whose CT_id is 1004.
        if (AddNewClientStat.edit_client) {
            selectQuery_client_distributor = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id !=" + Integer.parseInt(AddNewClientStat.client_id) + " and CT_id="+"1004";
        } else {
            selectQuery_client_distributor = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where CT_id="+"1004";
        }
        distributer_array.clear();
        distributer_id_array.clear();
        distributer_array.add(0, "Select Distributer");
        distributer_id_array.add(0, "0");
        Cursor c3 = db1.rawQuery(selectQuery_client_distributor, null);
        if (c3.moveToFirst()) {
            do {
                if (!distributer_array.contains(c3.getString(2))) {

                    distributer_array.add(c3.getString(2));
                    distributer_id_array.add(c3.getString(1));
                }
            } while (c3.moveToNext());
            Log.d("size", "distributer_array_size===== " + distributer_array.size());
        }
        c3.close();
        db1.close();


        // Each adapter wraps its name list directly, so adapter position i lines up with index i
        // of the matching id list.
        clientCategoryArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, client_category_array);
        clientTypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, client_type_array);
        distributerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, distributer_array);
        spinnerCategory.setAdapter(clientCategoryArrayAdapter);
        spinnerClientType.setAdapter(clientTypeArrayAdapter);
        spinnerDistributor.setAdapter(distributerArrayAdapter);

        if (AddNewClientStat.edit_client) {
            if (AddNewClientStat.from_tab) {
                // insert_type picks which stored copy of the client to load: 1 when the form is
                // opened from the tab, 2 otherwise.
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
            } else {
                selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
            }
            // db1 was closed after the distributor query, so it is reopened for this read.
            db1 = DBHelper_Retrieve.getWritableDatabase();
            Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);
            // Every matching row is applied in turn, so if several rows match, the last one's
            // values stay in the fields.
            if (cursor_basic.moveToFirst()) {
                do {
                    party_name_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));
                    owner_name_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));
                    owner_mobile_number_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("owner_mobile")));
                    recomended_by_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Sugestedby")));
                    address_et.setText(cursor_basic.getString(cursor_basic.getColumnIndex("address")));
                    // The flag is read as text and parsed, so Integer.valueOf throws if the column
                    // holds anything that is not an integer.
                    isInterState = Integer.valueOf(cursor_basic.getString(cursor_basic.getColumnIndex("is_interstate")));
                    if(isInterState ==1){
                        checkbox.setChecked(true);
                    }else
                        checkbox.setChecked(false);
                    isDistributor = Integer.valueOf(cursor_basic.getString(cursor_basic.getColumnIndex("isdistributer")));
                    // An isDistributor of 1 shows the picker and leaves checkbox1 unchecked; any
                    // other value checks it and hides the picker. No listener is attached yet, so
                    // visibility has to be set here by hand.
                    if(isDistributor==1){
                        checkbox1.setChecked(false);
                        tvD.setVisibility(View.VISIBLE);
                        spinnerDistributor.setVisibility(View.VISIBLE);
                    }else{
                        checkbox1.setChecked(true);
                        tvD.setVisibility(View.INVISIBLE);
                        spinnerDistributor.setVisibility(View.INVISIBLE);
                    }


                    // Stored ids are turned back into spinner positions through the id lists. An
                    // id that is not in its list gives indexOf -1.
                    spinnerClientType.setSelection(type_id_array.indexOf(cursor_basic.getString(cursor_basic.getColumnIndex("CT_id"))));
                    spinnerCategory.setSelection(category_id_array.indexOf(cursor_basic.getString(cursor_basic.getColumnIndex("CC_id"))));
                    spinnerDistributor.setSelection(distributer_id_array.indexOf(cursor_basic.getString(cursor_basic.getColumnIndex("distributer"))));
                } while (cursor_basic.moveToNext());
            }
            cursor_basic.close();
            db1.close();
        } else {
            // When not editing, the draft saved by an earlier tap on save is restored from element
            // 0 of the shared list. If the list is empty, the form keeps its blank defaults.
            if (!AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
                party_name_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_party_name());
                owner_name_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_owner_name());
                owner_mobile_number_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_owner_mob());
                recomended_by_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_sugested_by());
                address_et.setText(AddNewClientStat.basic_info1_arr_stat.get(0).getC_address());
                isInterState = Integer.valueOf(AddNewClientStat.basic_info1_arr_stat.get(0).getC_is_interstate());
                if(isInterState ==1){
                    checkbox.setChecked(true);
                }else
                    checkbox.setChecked(false);
                isDistributor = Integer.valueOf(AddNewClientStat.basic_info1_arr_stat.get(0).getC_isDistributor());
                if(isDistributor==1){
                    checkbox1.setChecked(false);
                    tvD.setVisibility(View.VISIBLE);
                    spinnerDistributor.setVisibility(View.VISIBLE);
                }else{
                    checkbox1.setChecked(true);
                    tvD.setVisibility(View.INVISIBLE);
                    spinnerDistributor.setVisibility(View.INVISIBLE);
                }


                // This is the same id-to-position mapping as the edit branch, using the draft's
                // ids.
                spinnerClientType.setSelection(type_id_array.indexOf(AddNewClientStat.basic_info1_arr_stat.get(0).getC_CT_id()));
                spinnerCategory.setSelection(category_id_array.indexOf(AddNewClientStat.basic_info1_arr_stat.get(0).getC_CC_Id()));
                spinnerDistributor.setSelection(distributer_id_array.indexOf(AddNewClientStat.basic_info1_arr_stat.get(0).getC_distributer()));

            }
        }

    }

    private void setListeners() {
        // Keeps isInterState in step with checkbox: 1 when checked, 0 when unchecked.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    isInterState = 1;
                } else {
                    isInterState = 0;
                }
            }
        });
        // A checked checkbox1 means no distributor is needed, so the distributor picker is hidden
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    isDistributor = 0;
                    tvD.setVisibility(View.INVISIBLE);
                    // Resetting to the placeholder makes the picker show "Select Distributer"
                    // again, rather than an earlier choice, if checkbox1 is later unchecked.
                    spinnerDistributor.setSelection(0);
                    spinnerDistributor.setVisibility(View.INVISIBLE);

                } else {
                    isDistributor = 1;
                    tvD.setVisibility(View.VISIBLE);
                    spinnerDistributor.setVisibility(View.VISIBLE);
                }
            }
        });

        // Nothing happens when a selection is made. The save handler reads the selected positions
        // directly.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerClientType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read once for the emptiness checks, with no trimming, so a field
                // holding only spaces counts as filled.
                address = address_et.getText().toString();
                mobile = owner_mobile_number_et.getText().toString();
                owner_name = owner_name_et.getText().toString();
                partyname = party_name_et.getText().toString();
                // The party name is published to shared state before any check, so it changes even
                // when the save is rejected.
                AddNewClientStat.Sh_name = partyname;
                recommend = recomended_by_et.getText().toString();
                // This first check shows one warning dialog if any text field is empty and sets an
                // error on each empty field. Nothing is stored in that case.
                if (address_et.getText().toString().equals("") || owner_mobile_number_et.getText().toString().equals("")
                        || owner_name_et.getText().toString().equals("") || party_name_et.getText().toString().equals("") || recomended_by_et.getText().toString().equals("")
                        ) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("All the details are mandatory to fill");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alert.show();
                    if (address.equals("")) {
                        address_et.setError("Required feild");
                    }
                    if (mobile.equals("")) {
                        owner_mobile_number_et.setError("Required feild");
                    }
                    if (owner_name.equals("")) {
                        owner_name_et.setError("Required feild");
                    }
                    if (partyname.equals("")) {
                        party_name_et.setError("Required feild");
                    }
                    if (recommend.equals("")) {
                        recomended_by_et.setError("Required feild");
                    }
                } else {



                        // matches needs the whole string to be exactly ten digits. "9876543210"
                        // passes, while "98765 43210" and "+919876543210" fail. On failure only
                        // the field error is set, with no dialog and no draft change.
                        if (!(mobile.matches("[0-9]{10}"))) {
                            owner_mobile_number_et.setError("Invalid mobile number");
                        } else {
                            // The draft becomes a fresh one-element list before the spinner
                            // selections are checked. It therefore holds the current values,
                            // placeholder ids of "0" included, even when a warning follows.
                            AddNewClientStat.basic_info1_arr_stat = new ArrayList<BasicInfo1>();
                            final BasicInfo1 b1 = new BasicInfo1();
                            b1.setC_address(address_et.getText().toString());
                            b1.setC_owner_mob(owner_mobile_number_et.getText().toString());
                            b1.setC_owner_name(owner_name_et.getText().toString());
                            b1.setC_party_name(party_name_et.getText().toString());
                            b1.setC_sugested_by(recomended_by_et.getText().toString());
                            // Both flags are stored as "0" or "1" strings, which populate parses
                            // back when the draft is restored.
                            b1.setC_is_interstate(isInterState.toString() + "");
                            b1.setC_isDistributor(isDistributor.toString()+"");
                            // The selected position indexes the id list, so the placeholder at
                            // position 0 yields "0".
                            b1.setC_CT_id(type_id_array.get(spinnerClientType.getSelectedItemPosition()));
                            Log.i("ccid",type_id_array.get(spinnerClientType.getSelectedItemPosition()));
                            b1.setC_CC_Id(category_id_array.get(spinnerCategory.getSelectedItemPosition()));

                            // The client type id is also published on its own to shared state.
                            AddNewClientStat.ct_id = type_id_array.get(spinnerClientType.getSelectedItemPosition());
                            // When the picker is hidden, the distributor is stored as "0" instead
                            // of the hidden spinner's selection.
                            if(isDistributor ==1) {
                                b1.setC_distributer(distributer_id_array.get(spinnerDistributor.getSelectedItemPosition()));
                                b1.setC_is_distributer(distributer_id_array.get(spinnerDistributor.getSelectedItemPosition()));
                            }else
                                b1.setC_distributer("0");
                            b1.setC_is_distributer("0");
                            AddNewClientStat.basic_info1_arr_stat.add(b1);
                            // The checks below compare display text with the placeholder literals
                            // added in populate, so those strings must stay the same in both
                            // places.
                            String sctpye = spinnerClientType.getSelectedItem().toString();
                            String sc = spinnerCategory.getSelectedItem().toString();
                            String sd = spinnerDistributor.getSelectedItem().toString();
                            // Branches are tried in order. Type and category chosen with the
                            // picker hidden saves. With the picker visible and a distributor
                            // chosen it also saves, and with the placeholder still showing it
                            // warns about the distributor. Otherwise a missing category is
                            // reported before a missing type. Picker visibility decides whether a
                            // distributor is required; checkbox1 changes it together with
                            // isDistributor.
                            if (!sctpye.equals("Select Type") && !sc.equals("Select Category") && spinnerDistributor.getVisibility() ==View.INVISIBLE) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Saved successfully !!!");
                                alert.setMessage("Basic Information one saved successfully. Please fill Basic information two also");
                                // Tapping OK asks the host activity, cast to ClientFormHost, to
                                // switch to item 1 with animation. The cast throws
                                // ClassCastException if the fragment sits in any other activity.
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        ((ClientFormHost) getActivity()).setCurrentItem(1, true);
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            }else if (!sctpye.equals("Select Type") && !sc.equals("Select Category") && spinnerDistributor.getVisibility() ==View.VISIBLE && !sd.equals("Select Distributer")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Saved successfully !!!");
                                alert.setMessage("Basic Information one saved successfully. Please fill Basic information two also");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        ((ClientFormHost) getActivity()).setCurrentItem(1, true);
                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            }else if (!sctpye.equals("Select Type") && !sc.equals("Select Category") && spinnerDistributor.getVisibility() ==View.VISIBLE && sd.equals("Select Distributer")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning!!!");
                                alert.setMessage("Select Distributer");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        dialog.cancel();
                                    }
                                });
                                alert.show();
                            }else if (sc.equals("Select Category")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning!!!");
                                alert.setMessage("Select Category");
                                // The OK handler is empty, and the dialog closes anyway because
                                // AlertDialog buttons dismiss it after their listener runs.
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });
                                alert.show();
                            } else if (sctpye.equals("Select Type")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning!!!");
                                alert.setMessage("Select Type");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });
                                alert.show();
                            } else if (sd.equals("Select Distributer") && spinnerDistributor.getVisibility() ==View.VISIBLE) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning!!!");
                                alert.setMessage("Select Distributer");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });
                                alert.show();
                            }
                        }


                }
            }
        });

    }


}
