/*
 * Builds the first of two party-details forms: party type and sub type spinners, a users field,
 * and two add/remove lists of main products and competitor brands. Lookup tables are read through
 * RKRPavizhamSQLiteHelper into parallel name and id lists that back the spinners, and each
 * selection listener turns the spinner position back into an id. Chosen products, competitors and
 * the saved party details live in static fields of AddNewClientStat, so they outlive this fragment
 * and are shared with the rest of the flow. In edit mode the stored client rows are read through
 * DatabaseHelperAddClient to prefill the form, but a list is only loaded when its static list is
 * still empty. Pressing save replaces the stored party details with the current selections.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.PartyDetails1;
import com.welvera.lightmob.dao.Products1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PartyDetailsFragmentOne extends Fragment
{
    Spinner party_type_spn, party_sub_type_spn, main_product_et, competitors_brand_et;
    EditText users_customers_et;
    Button main_product_btn, competitors_brand_btn, save;
    ListView main_product_list, competitors_brand_list;
    /**
     * The lists come in name/id pairs (competitorarrayList with competitorIdArrayList,
     * product_finalized_name with product_finalized_id, client_type_arr with client_type_id_arr,
     * client_subtype_arr with client_subtype_id_arr); the name list backs a spinner and the same
     * index in the id list gives the row's id, so both must always be filled and cleared together.
     */
    ArrayList<String> competitorarrayList, competitorIdArrayList, product_finalized_name, product_finalized_id, client_type_arr, client_subtype_arr, client_type_id_arr, client_subtype_id_arr;
    ArrayAdapter<String> competitorArrayAdapter, productArrayAdapter, clienttypeArrayAdapter, clientsubtypeArrayAdapter;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    DatabaseHelperAddClient DBHelper_Retrieve1;
    SQLiteDatabase db, db1;
    Handler handler;
    /**
     * Ids of the current spinner choices, set by the selection listeners and read when products,
     * competitors or the party details are stored; each starts empty until its spinner reports a
     * selection.
     */
    String pr_id = "", com_id = "", client_type_id = "", client_sub_type_id = "", product_id = "", competitor_id = "";
    /**
     * Values read from the stored party row in edit mode; edit_party_subtype_name is what the
     * party type listener later uses to pick the matching sub type.
     */
    String edit_party_type_id = "", edit_subparty_party_id = "", edit_party_type_name = "", edit_party_subtype_name = "";
    String selectQuery_product = "SELECT * FROM MAIN_PRODUCT_TABLE", selectQuery_competitor = "SELECT * FROM COMPETITOR_TABLE", selectQuery_client_type = "SELECT * FROM CLIENT_TABLE";
    Cursor cursor_party = null;
    String selectQuery_party_detail = "", selectQuery_main_product_detail = "", selectQuery_competitor_detail = "";

    /**
     * Adapters for the two added-item lists; a fresh one is built every time the backing static
     * list changes, because each adapter keeps its own copy of the rows.
     */
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;

    /**
     * Wires the whole form in one pass: binds views, loads the three lookup tables, installs the
     * spinner listeners, prefills from the database or from static state, then installs the save
     * and add buttons.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_party_detail_one, container, false);

        party_type_spn = (Spinner) view.findViewById(R.id.party_type_spinner);
        party_sub_type_spn = (Spinner) view.findViewById(R.id.party_sub_type_spinner);
        users_customers_et = (EditText) view.findViewById(R.id.users_customers_edit_text);
        main_product_et = (Spinner) view.findViewById(R.id.main_product_edit_text);

        competitors_brand_et = (Spinner) view.findViewById(R.id.competitors_brand_edit_text);
        main_product_btn = (Button) view.findViewById(R.id.main_product_add_btn);
        competitors_brand_btn = (Button) view.findViewById(R.id.competitors_brand_btn_add);

        main_product_list = (ListView) view.findViewById(R.id.main_product_list);
        competitors_brand_list = (ListView) view.findViewById(R.id.competitors_list);
        save = (Button) view.findViewById(R.id.party_details_one_add_btn);

        competitorarrayList = new ArrayList<>();
        competitorIdArrayList = new ArrayList<>();
        product_finalized_name = new ArrayList<>();
        product_finalized_id = new ArrayList<>();
        client_type_arr = new ArrayList<String>();
        client_subtype_arr = new ArrayList<String>();
        client_type_id_arr = new ArrayList<String>();
        client_subtype_id_arr = new ArrayList<String>();

        // The adapters wrap the same ArrayList objects that the loops below fill, so adding to a
        // list and calling notifyDataSetChanged is enough to refresh a spinner; the lists must not
        // be replaced by new instances.
        productArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, product_finalized_name);
        competitorArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, competitorarrayList);
        clienttypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, client_type_arr);
        clientsubtypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, client_subtype_arr);
        party_type_spn.setAdapter(clienttypeArrayAdapter);

        main_product_et.setAdapter(productArrayAdapter);
        competitors_brand_et.setAdapter(competitorArrayAdapter);

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        // Column 2 is used as the display name and column 1 as the id. A name already in the list
        // is skipped, so only the first id for a repeated name is kept: rows (1,"A"), (2,"B"),
        // (3,"A") give names [A, B] and ids [1, 2].
        Cursor cursor_main_product = db.rawQuery(selectQuery_product, null);
        if (cursor_main_product.moveToFirst()) {
            do {
                if (!product_finalized_name.contains(cursor_main_product.getString(2))) {
                    product_finalized_name.add(cursor_main_product.getString(2));
                    product_finalized_id.add(cursor_main_product.getString(1));
                }
            } while (cursor_main_product.moveToNext());
            productArrayAdapter.notifyDataSetChanged();
            Log.d("size", "" + product_finalized_name.size());
        }
        cursor_main_product.close();

        // Clearing before the query keeps the name and id lists the same length and in step, which
        // the position-to-id lookups in the listeners depend on.
        client_type_arr.clear();
        client_type_id_arr.clear();
        Cursor cursor_client_type = db.rawQuery(selectQuery_client_type, null);
        if (cursor_client_type.moveToFirst()) {
            do {
                if (!client_type_arr.contains(cursor_client_type.getString(2))) {
                    client_type_arr.add(cursor_client_type.getString(2));
                    client_type_id_arr.add(cursor_client_type.getString(1));
                }
            } while (cursor_client_type.moveToNext());
            clienttypeArrayAdapter.notifyDataSetChanged();
            Log.d("size", "" + client_type_id_arr.size());
        }
        cursor_client_type.close();

        competitorarrayList.clear();
        competitorIdArrayList.clear();
        Cursor cursor_competitor = db.rawQuery(selectQuery_competitor, null);
        if (cursor_competitor.moveToFirst()) {
            do {
                if (!competitorarrayList.contains(cursor_competitor.getString(2))) {
                    competitorarrayList.add(cursor_competitor.getString(2));
                    competitorIdArrayList.add(cursor_competitor.getString(1));
                }
            } while (cursor_competitor.moveToNext());
            competitorArrayAdapter.notifyDataSetChanged();
            Log.d("size", "" + client_type_id_arr.size());
        }
        cursor_competitor.close();
        // The database is closed here; each later query opens a new helper and connection of its
        // own.
        db.close();
        handler = new Handler();

        party_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs whenever a party type is chosen, including the first selection the spinner
            // reports on its own. It maps the position to a type id, reloads the sub types for
            // that id and then restores a sub type choice where one is known.
            public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long rowId) {

                int position = party_type_spn.getSelectedItemPosition();

                // The id is concatenated into the SQL text as is, so the sub type query matches
                // CT_Id against the id string taken from column 1 of CLIENT_TABLE.
                client_type_id = client_type_id_arr.get(position).toString();
                // Reload the sub types belonging to the selected party type
                String selectQuery_client_subtype = "SELECT * FROM CLIENT_SUBTYPE_TABLE where CT_Id=" + client_type_id;
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                client_subtype_arr.clear();
                client_subtype_id_arr.clear();
                // The stored sub type id is reset because the old one belongs to the previous
                // party type; it stays empty if the new type has no sub types, since the sub type
                // listener then has nothing to report.
                client_sub_type_id = "";
                Cursor cursor_client_subtype = db.rawQuery(selectQuery_client_subtype, null);
                if (cursor_client_subtype.moveToFirst()) {
                    do {
                        if (!client_subtype_arr.contains(cursor_client_subtype.getString(2))) {
                            client_subtype_arr.add(cursor_client_subtype.getString(2));
                            client_subtype_id_arr.add(cursor_client_subtype.getString(1));
                        }
                    } while (cursor_client_subtype.moveToNext());

                    clientsubtypeArrayAdapter.notifyDataSetChanged();
                    Log.d("size", "" + client_subtype_arr.size());
                }
                cursor_client_subtype.close();
                db.close();
                // Resetting the adapter makes the spinner rebuild from the refilled list and
                // select its first item again, which in turn fires the sub type listener with the
                // new ids.
                party_sub_type_spn.setAdapter(clientsubtypeArrayAdapter);
                // In edit mode the sub type is matched by its trimmed display name rather than by
                // id, using edit_party_subtype_name from the stored party row read further down in
                // this method. If no name matches, the spinner keeps whatever it selected after
                // the adapter reset.
                if (AddNewClientStat.edit_client) {

                    party_sub_type_spn.setAdapter(clientsubtypeArrayAdapter);

                    for (int j = 0; j < clientsubtypeArrayAdapter.getCount(); j++) {
                        if (edit_party_subtype_name.equals(clientsubtypeArrayAdapter.getItem(j).toString().trim())) {
                            party_sub_type_spn.setSelection(j);
                            break;
                        }
                    }
                } else if (!AddNewClientStat.party_details1_arr_stat.isEmpty()
                        && client_type_id.equals(AddNewClientStat.party_details1_arr_stat.get(0).getClient_type_id())) {
                    // Outside edit mode, a sub type saved earlier is restored only when the saved
                    // party type is the one now selected; indexOf gives -1 when the saved id is
                    // not among the loaded sub types, and the check then leaves the selection
                    // alone.
                    int party_sub_type_pos = client_subtype_id_arr.indexOf(AddNewClientStat.party_details1_arr_stat.get(0).getClient_subtype_id());
                    if (party_sub_type_pos >= 0) {
                        party_sub_type_spn.setSelection(party_sub_type_pos);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        party_sub_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Keeps client_sub_type_id in step with the visible sub type by indexing the parallel
            // id list with the spinner's current position.
            public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long rowId) {

                int position = party_sub_type_spn.getSelectedItemPosition();

                client_sub_type_id = client_subtype_id_arr.get(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        main_product_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Records the id of the product currently shown, which the add button stores alongside
            // the product name.
            public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long rowId) {

                int position = main_product_et.getSelectedItemPosition();

                product_id = product_finalized_id.get(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        competitors_brand_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Records the id of the competitor currently shown, which the competitor add button
            // stores alongside the name.
            public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long rowId) {

                int position = competitors_brand_et.getSelectedItemPosition();

                competitor_id = competitorIdArrayList.get(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Edit mode prefills the form from the stored client rows. insert_type 1 is queried when
        // AddNewClientStat.from_tab is set and insert_type 2 otherwise, with the same client_id in
        // all three queries.
        if (AddNewClientStat.edit_client) {
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();
            if(AddNewClientStat.from_tab){
                selectQuery_party_detail = "SELECT * FROM ADD_CLIENT_PARTY_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id+" and insert_type=1";
                selectQuery_main_product_detail = "SELECT * FROM ADD_CLIENT_PRODUCT_DETAILS_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=1";
                selectQuery_competitor_detail = "SELECT * FROM ADD_CLIENT_COMPETITOR_DETAILS_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=1";
            }else {
                selectQuery_party_detail = "SELECT * FROM ADD_CLIENT_PARTY_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id+" and insert_type=2";
                selectQuery_main_product_detail = "SELECT * FROM ADD_CLIENT_PRODUCT_DETAILS_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=2";
                selectQuery_competitor_detail = "SELECT * FROM ADD_CLIENT_COMPETITOR_DETAILS_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=2";
            }
            cursor_party = db1.rawQuery(selectQuery_party_detail, null);
            // Stored party row columns as used here: 2 holds the party type name, 3 its id, 4 the
            // sub type name, 5 the sub type id and 6 the users text. With several matching rows,
            // each pass overwrites the previous values, so the last row wins.
            if (cursor_party.moveToFirst()) {
                do {
                    users_customers_et.setText(cursor_party.getString(6));
                    // The party type is chosen by comparing the trimmed stored name with each
                    // spinner entry; setting the selection is what makes the party type listener
                    // reload the sub types and then look for edit_party_subtype_name.
                    for (int i = 0; i < clienttypeArrayAdapter.getCount(); i++) {
                        if (cursor_party.getString(2).trim().equals(clienttypeArrayAdapter.getItem(i).toString())) {
                            party_type_spn.setSelection(i);
                            edit_party_type_name = party_type_spn.getSelectedItem().toString();
                            break;
                        }
                    }
                    edit_party_type_id = cursor_party.getString(3);
                    edit_subparty_party_id = cursor_party.getString(5);
                    edit_party_subtype_name = cursor_party.getString(4);
                } while (cursor_party.moveToNext());
            }
            cursor_party.close();
            // Products are read from the database only while the static list is empty; otherwise
            // the list built earlier in this session, with any adds and removals, is shown as it
            // is.
            if(AddNewClientStat.product_add_arr_stat.isEmpty()) {
                Cursor cursor_product = db1.rawQuery(selectQuery_main_product_detail, null);
                if (cursor_product.moveToFirst()) {
                    do {
                        // Stored product rows supply the name from column 2 and the id from column
                        // 3.
                        Products1 p1 = new Products1();

                        p1.setProduct_name(cursor_product.getString(2));
                        p1.setProduct_id(cursor_product.getString(3));

                        // The adapter is built only after all rows are added, because it copies
                        // the list when it is created and would not see later additions.
                        AddNewClientStat.product_add_arr_stat.add(p1);
                    } while (cursor_product.moveToNext());

                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.product_add_arr_stat);
                    main_product_list.setAdapter(dataAdapter);
                }
                cursor_product.close();
            }else{
                dataAdapter = new MyCustomAdapter(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.product_add_arr_stat);
                main_product_list.setAdapter(dataAdapter);
            }

            // Same rule as for products: a non-empty static competitor list is kept and shown
            // instead of being reloaded.
            if(AddNewClientStat.competitor_add_arr_stat.isEmpty()) {
                Cursor cursor_competitor1 = db1.rawQuery(selectQuery_competitor_detail, null);
                if (cursor_competitor1.moveToFirst()) {
                    do {
                        Products1 p1 = new Products1();

                        // The stored competitor id is mapped back to its display name through the
                        // parallel lists. If that id is missing from COMPETITOR_TABLE, the stored
                        // id itself is shown as the name.
                        int com_pos=competitorIdArrayList.indexOf(cursor_competitor1.getString(2));
                        String com_name=com_pos >= 0 ? competitorarrayList.get(com_pos) : cursor_competitor1.getString(2);
                        p1.setProduct_name(com_name);

                        // The id kept on the item is the stored competitor id, even when the name
                        // fell back to that id.
                        p1.setProduct_id(cursor_competitor1.getString(2));

                        AddNewClientStat.competitor_add_arr_stat.add(p1);
                    } while (cursor_competitor1.moveToNext());
                    dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.competitor_add_arr_stat);
                    competitors_brand_list.setAdapter(dataAdapter2);
                }
                cursor_competitor1.close();
            }
            else{
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.competitor_add_arr_stat);
                competitors_brand_list.setAdapter(dataAdapter2);
            }
            db1.close();
        }else{
            // Without edit mode, the form is refilled from the details saved by an earlier press
            // of save, if any; the sub type is chosen again by the party type listener once that
            // type's sub types are loaded.
            if(!AddNewClientStat.party_details1_arr_stat.isEmpty()){
                int party_type_pos=client_type_id_arr.indexOf(AddNewClientStat.party_details1_arr_stat.get(0).getClient_type_id());
                int party_sub_type_pos=client_subtype_id_arr.indexOf(AddNewClientStat.party_details1_arr_stat.get(0).getClient_subtype_id());
                party_type_spn.setSelection(party_type_pos);
                party_sub_type_spn.setSelection(party_sub_type_pos);
                users_customers_et.setText(AddNewClientStat.party_details1_arr_stat.get(0).getUsers().toString());
            }
            if(!AddNewClientStat.product_add_arr_stat.isEmpty()){
                dataAdapter = new MyCustomAdapter(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.product_add_arr_stat);
                main_product_list.setAdapter(dataAdapter);
            }
            if(!AddNewClientStat.competitor_add_arr_stat.isEmpty()){
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.competitor_add_arr_stat);
                competitors_brand_list.setAdapter(dataAdapter2);
            }
        }

        // Replaces any previously saved party details with a single new entry built from the
        // current selections, sets the distributer flag, and shows a dialog asking for the second
        // details form.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AddNewClientStat.party_details1_arr_stat = new ArrayList<>();
                PartyDetails1 p1 = new PartyDetails1();
                p1.setClient_subtype_id(client_sub_type_id);
                // The sub type spinner can be empty when the chosen party type has no sub types,
                // and an empty name is stored in that case.
                p1.setClient_subtype_name(party_sub_type_spn.getSelectedItem() == null ? "" : party_sub_type_spn.getSelectedItem().toString());
                p1.setClient_type_id(client_type_id);
                p1.setClient_type_name(party_type_spn.getSelectedItem().toString());
                p1.setUsers(users_customers_et.getText().toString());
                AddNewClientStat.party_details1_arr_stat.add(p1);
                // The flag depends only on the selected type's display name, compared ignoring
                // case, so a type named "distributer" in any casing sets it.
                if (party_type_spn.getSelectedItem().toString().equalsIgnoreCase("Distributer")) {
                    AddNewClientStat.distributer = true;
                } else {
                    AddNewClientStat.distributer = false;
                }
                Log.d("haiii", "hai" + AddNewClientStat.distributer);

                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Warning !!!");
                alert.setMessage("Party details one saved succesfully. Please fill party details two");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                        // Sends an empty message with what 0 to the Handler created in
                        // onCreateView once the dialog is dismissed.
                        handler.sendEmptyMessage(0);
                    }
                });
                alert.show();
            }
        });

        main_product_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Duplicates are detected by display name, not id, by collecting the names of the
                // products already added and checking the selected name against them.
                ArrayList<String> product_arr = new ArrayList<>();
                for (int i = 0; i < AddNewClientStat.product_add_arr_stat.size(); i++) {
                    product_arr.add(AddNewClientStat.product_add_arr_stat.get(i).getProduct_name());
                }

                if (product_arr.contains(main_product_et.getSelectedItem().toString())) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Same Product Added already");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.cancel();
                        }
                    });
                    alert.show();
                } else {

                    // The stored id is whatever the product listener last recorded in product_id,
                    // which follows the spinner's current selection.
                    Products1 p1 = new Products1();
                    p1.setProduct_name(main_product_et.getSelectedItem().toString());
                    p1.setProduct_id(product_id);

                    AddNewClientStat.product_add_arr_stat.add(p1);

                    // A new adapter is built instead of notifying the old one, since each adapter
                    // reads from its own copy of the list.
                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.product_add_arr_stat);
                    main_product_list.setAdapter(dataAdapter);
                }
            }
        });

        competitors_brand_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same duplicate check as for products, comparing competitor display names already
                // in the static list.
                ArrayList<String> competitor_arr = new ArrayList<>();
                for (int i = 0; i < AddNewClientStat.competitor_add_arr_stat.size(); i++) {
                    competitor_arr.add(AddNewClientStat.competitor_add_arr_stat.get(i).getProduct_name());
                }

                if (competitor_arr.contains(competitors_brand_et.getSelectedItem().toString())) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Same Competitor Added already");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.cancel();
                        }
                    });
                    alert.show();
                } else {
                    // Competitors reuse the Products1 type: the name goes into product_name and
                    // the competitor id into product_id.
                    Products1 p1 = new Products1();
                    p1.setProduct_name(competitors_brand_et.getSelectedItem().toString());
                    p1.setProduct_id(competitor_id);

                    AddNewClientStat.competitor_add_arr_stat.add(p1);

                    dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.competitor_add_arr_stat);
                    competitors_brand_list.setAdapter(dataAdapter2);
                }
            }
        });
        return view;
    }

    /**
     * Reloads the sub types for edit_party_type_id, the party type id read from the stored row,
     * using the same dedupe-by-name and parallel-list rules as the party type listener, then
     * resets the sub type spinner so it rebuilds from the new list.
     */
    void loadingSpinner() {

        String selectQuery_client_subtype = "SELECT * FROM CLIENT_SUBTYPE_TABLE where CT_Id=" + edit_party_type_id;
        Log.d("select", "" + selectQuery_client_subtype);
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        client_subtype_arr.clear();
        client_subtype_id_arr.clear();
        Cursor cursor_client_subtype = db.rawQuery(selectQuery_client_subtype, null);
        if (cursor_client_subtype.moveToFirst()) {
            do {
                if (!client_subtype_arr.contains(cursor_client_subtype.getString(2))) {
                    client_subtype_arr.add(cursor_client_subtype.getString(2));
                    client_subtype_id_arr.add(cursor_client_subtype.getString(1));
                }
            } while (cursor_client_subtype.moveToNext());
            clientsubtypeArrayAdapter.notifyDataSetChanged();
            db.close();
            Log.d("sizesss", "" + client_subtype_arr.size());
        }

        party_sub_type_spn.setAdapter(clientsubtypeArrayAdapter);
    }

    /**
     * Shows the added competitors with a delete icon per row; deleting removes the item from
     * AddNewClientStat.competitor_add_arr_stat and swaps in a new adapter.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<Products1> {
        private ArrayList<Products1> FileNeededList = new ArrayList<Products1>();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<Products1> ad_list) {
            super(context, textViewResourceId, ad_list);
            // The rows are copied into FileNeededList when the adapter is built, so getView always
            // draws from this copy and later changes to the static list only show up through a new
            // adapter.
            FileNeededList.addAll(ad_list);

        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final PartyDetailsFragmentOne.MyCustomAdapter2.ViewHolder holder;
            Log.v("ConvertView", String.valueOf(position));

            // Row views are inflated once and their child views kept in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.main_products_handled_list_item, null);

                holder = new MyCustomAdapter2.ViewHolder();
                holder.h_product = (TextView) convertView.findViewById(R.id.main_products_added_text_view);

                holder.h_edit = (ImageView) convertView.findViewById(R.id.main_products_del_button);

                convertView.setTag(holder);
            } else {
                holder = (PartyDetailsFragmentOne.MyCustomAdapter2.ViewHolder) convertView.getTag();
            }
            final Products1 fileNeededList = FileNeededList.get(position);
            holder.h_product.setText(fileNeededList.getProduct_name());
            // The click listener is set again on every bind so a recycled row removes the item at
            // its current position, not the one it first showed.
            holder.h_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AddNewClientStat.competitor_add_arr_stat.isEmpty()) {

                        // Removal is by position in the static list, which matches the row shown
                        // because this adapter's copy was taken from that list and is rebuilt
                        // after every change.
                        AddNewClientStat.competitor_add_arr_stat.remove(position);

                        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.competitor_add_arr_stat);
                        competitors_brand_list.setAdapter(dataAdapter2);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView h_product;
            ImageView h_edit;
        }
    }

    /**
     * Same row layout and delete behaviour as MyCustomAdapter2, but backed by
     * AddNewClientStat.product_add_arr_stat for the main products list.
     */
    public class MyCustomAdapter extends ArrayAdapter<Products1> {
        private ArrayList<Products1> FileNeededList = new ArrayList<Products1>();

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<Products1> ad_list) {
            super(context, textViewResourceId, ad_list);
            // As in MyCustomAdapter2, the copy taken here is what getView reads, so a new adapter
            // is needed after the static list changes.
            FileNeededList.addAll(ad_list);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final PartyDetailsFragmentOne.MyCustomAdapter.ViewHolder holder;
            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.main_products_handled_list_item, null);

                holder = new PartyDetailsFragmentOne.MyCustomAdapter.ViewHolder();
                holder.h_product = (TextView) convertView.findViewById(R.id.main_products_added_text_view);

                holder.h_edit = (ImageView) convertView.findViewById(R.id.main_products_del_button);

                convertView.setTag(holder);
            } else {
                holder = (PartyDetailsFragmentOne.MyCustomAdapter.ViewHolder) convertView.getTag();
            }
            final Products1 fileNeededList = FileNeededList.get(position);
            holder.h_product.setText(fileNeededList.getProduct_name());
            holder.h_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AddNewClientStat.product_add_arr_stat.isEmpty()) {

                        // The item is removed from the shared static list first and the list view
                        // then gets a new adapter, so the copy it shows matches the list saved
                        // with the client.
                        AddNewClientStat.product_add_arr_stat.remove(position);

                        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.main_products_handled_list_item, AddNewClientStat.product_add_arr_stat);
                        main_product_list.setAdapter(dataAdapter);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView h_product;
            ImageView h_edit;
        }
    }
}
