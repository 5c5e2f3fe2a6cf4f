/*
 * Lets the user build a client's lists of operated country/state pairs and areas of operation,
 * both held in static lists on AddNewClientStat so they outlive this fragment. onCreateView fills
 * the country spinner from COUNTRY_TABLE. Picking a country reloads the state spinner from
 * STATE_TABLE, and picking a state records its id. The add buttons append to the static lists. In
 * edit mode, empty static lists are first seeded from the saved client tables. Each list is shown
 * through an inner adapter that snapshots the list, so every change builds a fresh adapter, and
 * each row's delete icon removes its entry by index.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

import com.welvera.lightmob.Pavizham;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.CountryState1;
import com.welvera.lightmob.dao.Products1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PartyDetailsFragmentTwo extends Fragment {

    /**
     * Despite the _et suffix these two are spinners; only the area field is free text.
     */
    Spinner countries_operated_et;
    Spinner region_state_operated_et;
    EditText area_of_operation_et;

    Button save;
    Button region_state_operated_btn;
    Button countries_operated_btn;
    Button area_of_operation_btn;

    ListView countries_operated_list;
    ListView state_region_operated_list;
    ListView area_of_operation_list;

    /**
     * These adapters are replaced, not refreshed, after every add or delete because each copies
     * its list when built.
     */
    MyCustomAdapter dataAdapter=null;
    MyCustomAdapter2 dataAdapter2=null;

    ArrayAdapter<String> stateArrayAdapter;
    ArrayAdapter<String> countryArrayAdapter;

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    DatabaseHelperAddClient DBHelper_Retrieve1;

    /**
     * Country names and ids are kept as parallel lists: index i of country_id_arr is the id of the
     * spinner item at position i. The state lists follow the same rule.
     */
    ArrayList<String> country_name_arr;
    ArrayList<String> country_id_arr;
    ArrayList<String> state_name_arr;
    ArrayList<String> state_id_arr;

    ArrayList<CountryState1> country_state_arr;

    /**
     * Set by the spinner listeners and copied into each new CountryState1; state_id stays "" until
     * a state has been selected at least once.
     */
    String state_id = "";
    String country_id= "";


    /**
     * Each helper's database is opened, read and closed within one step, so these handles are not
     * kept open between events.
     */
    SQLiteDatabase db = null;
    SQLiteDatabase db1 = null;

    String selectQuery_country = "SELECT * FROM COUNTRY_TABLE";
    /**
     * Built in onCreateView only when editing a client, with client_id and insert_type filled in.
     */
    String selectQuery_country_state = "";
    String selectQuery_area_of_operation = "";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pary_detail_two, container, false);

        countries_operated_et = (Spinner) view.findViewById(R.id.countries_operated_name_edit_text);
        region_state_operated_et = (Spinner) view.findViewById(R.id.region_state_name_edit_text);
        area_of_operation_et = (EditText) view.findViewById(R.id.area_of_oper_name_edit_text);

        region_state_operated_btn = (Button) view.findViewById(R.id.region_state_btn_add);
        area_of_operation_btn = (Button) view.findViewById(R.id.area_of_oper_btn_add);

        countries_operated_list = (ListView) view.findViewById(R.id.countries_operated_list);
        area_of_operation_list = (ListView) view.findViewById(R.id.area_of_oper_list);

        save = (Button) view.findViewById(R.id.party_detail_two_save_add);

        country_name_arr = new ArrayList<String>();
        country_id_arr = new ArrayList<String>();



        state_name_arr = new ArrayList<String>();
        state_id_arr = new ArrayList<String>();


        country_state_arr = new ArrayList<CountryState1>();

        // Both adapters wrap the live name lists, so clearing and refilling those lists plus
        // notifyDataSetChanged updates the spinners in place.
        stateArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, state_name_arr);
        countryArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, country_name_arr);

        countries_operated_et.setAdapter(countryArrayAdapter);
        region_state_operated_et.setAdapter(stateArrayAdapter);

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        country_name_arr.clear();
        country_id_arr.clear();

        Cursor cursor_country = db.rawQuery(selectQuery_country,null);

        // Column 2 is read as the name and column 1 as the id. A name already seen is skipped
        // along with its id, which keeps the two lists aligned. With rows (5, "India") and (7,
        // "India"), only id 5 is kept, at position 0.
        if (cursor_country.moveToFirst()) {
            do {
                if(!country_name_arr.contains(cursor_country.getString(2))) {

                    country_name_arr.add(cursor_country.getString(2));
                    country_id_arr.add(cursor_country.getString(1));
                }
            } while (cursor_country.moveToNext());
            countryArrayAdapter.notifyDataSetChanged();
            Log.d("size",""+state_name_arr.size());
        }
        cursor_country.close();
        db.close();

        // In edit mode the lists come from storage unless the static lists already hold entries,
        // for example from an earlier visit to this fragment, which are then shown as they are.
        if(AddNewClientStat.edit_client){

            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            // from_tab chooses insert_type 1, otherwise 2. client_id is concatenated straight into
            // the SQL text.
            if(AddNewClientStat.from_tab){

                selectQuery_country_state = "SELECT * FROM ADD_CLIENT_COUNTRY_STATE_DETAILS_TABLE"
                        +" where client_id="+AddNewClientStat.client_id+" and insert_type=1";

                selectQuery_area_of_operation = "SELECT * FROM ADD_CLIENT_AREA_OF_OPERATION_DETAILS_TABLE"
                        +" where client_id="+AddNewClientStat.client_id+" and insert_type=1";

            }else{

                selectQuery_country_state = "SELECT * FROM ADD_CLIENT_COUNTRY_STATE_DETAILS_TABLE"
                        +" where client_id="+AddNewClientStat.client_id+" and insert_type=2";

                selectQuery_area_of_operation = "SELECT * FROM ADD_CLIENT_AREA_OF_OPERATION_DETAILS_TABLE"
                        +" where client_id="+AddNewClientStat.client_id+" and insert_type=2";
            }

            // Saved rows supply country name at column 2, country id at 3, state name at 4 and
            // state id at 5. If the query returns no rows, no adapter is set and the list stays
            // empty.
            if(AddNewClientStat.country_state_arr_stat.isEmpty()){
                Cursor cursor_country_state = db1.rawQuery(selectQuery_country_state,null);
                if(cursor_country_state.moveToFirst()){
                    do {
                        CountryState1 c1 = new CountryState1();
                        c1.setCountry_id(cursor_country_state.getString(3));
                        c1.setCountry_name(cursor_country_state.getString(2));
                        c1.setState_id(cursor_country_state.getString(5));
                        c1.setState_name(cursor_country_state.getString(4));
                        AddNewClientStat.country_state_arr_stat.add(c1);
                    } while (cursor_country_state.moveToNext());
                    dataAdapter = new MyCustomAdapter(getActivity(),R.layout.country_state_handled_list_item,AddNewClientStat.country_state_arr_stat);
                    countries_operated_list.setAdapter(dataAdapter);
                }
                cursor_country_state.close();
            }else{
                dataAdapter = new MyCustomAdapter(getActivity(),R.layout.country_state_handled_list_item,AddNewClientStat.country_state_arr_stat);
                countries_operated_list.setAdapter(dataAdapter);
            }

            // Each saved area row becomes a Products1 whose product name holds the area text from
            // column 2.
            if(AddNewClientStat.area_of_operation_arr_stat.isEmpty()){
                Cursor cursor_area_of_operation = db1.rawQuery(selectQuery_area_of_operation,null);

                if(cursor_area_of_operation.moveToFirst()){
                    do {
                        Products1 p1 = new Products1();
                        p1.setProduct_name(cursor_area_of_operation.getString(2));
                        AddNewClientStat.area_of_operation_arr_stat.add(p1);
                    } while (cursor_area_of_operation.moveToNext());
                    dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.area_of_operation_arr_stat);
                    area_of_operation_list.setAdapter(dataAdapter2);
                }
                cursor_area_of_operation.close();
            }else{
                dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.area_of_operation_arr_stat);
                area_of_operation_list.setAdapter(dataAdapter2);
            }
            db1.close();
        }else {
            // Outside edit mode nothing is read from storage; an adapter is attached only when the
            // static list already has entries.
            if(!AddNewClientStat.area_of_operation_arr_stat.isEmpty()){
                dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.area_of_operation_arr_stat);
                area_of_operation_list.setAdapter(dataAdapter2);
            }
            if(!AddNewClientStat.country_state_arr_stat.isEmpty()){
                dataAdapter = new MyCustomAdapter(getActivity(),R.layout.country_state_handled_list_item,AddNewClientStat.country_state_arr_stat);
                countries_operated_list.setAdapter(dataAdapter);
            }


        }


        // Runs whenever the country spinner's selection is set, including the first selection
        // after the adapter is attached. It turns the selected position into a country id through
        // the parallel id list.
        countries_operated_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                int position = countries_operated_et.getSelectedItemPosition();

                country_id = country_id_arr.get(position).toString();

                // country_id is placed unquoted in the SQL, so it is compared as whatever value
                // the COUNTRY_TABLE id column held.
                String selectQuery_state = "SELECT * FROM STATE_TABLE where CY_id="+country_id;

                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();

                // The state lists are cleared before the query so the spinner shows only the
                // chosen country's states; names are deduplicated the same way as countries.
                state_name_arr.clear();
                state_id_arr.clear();

                Cursor cursor_state = db.rawQuery(selectQuery_state,null);

                if (cursor_state.moveToFirst()) {
                    do {
                        if(!state_name_arr.contains(cursor_state.getString(2))) {

                            state_name_arr.add(cursor_state.getString(2));
                            state_id_arr.add(cursor_state.getString(1));
                        }
                    } while (cursor_state.moveToNext());
                    stateArrayAdapter.notifyDataSetChanged();
                    Log.d("size",""+state_name_arr.size());
                }
                cursor_state.close();
                db.close();

                region_state_operated_et.setAdapter(stateArrayAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // state_id is taken from state_id_arr at the same position, relying on the state lists
        // having been filled by the country listener.
        region_state_operated_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                int position = region_state_operated_et.getSelectedItemPosition();

                state_id = state_id_arr.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });



        // Save writes nothing itself: it finishes the host activity and starts Pavizham, leaving
        // the static lists as they are.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(),Pavizham.class);
                getActivity().finish();
                startActivity(i);

            }
        });

        region_state_operated_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The duplicate check compares state names only, across every stored pair whatever
                // its country, so the same state name under two countries is rejected.
                ArrayList<String> state_arr = new ArrayList<>();

                for(int i=0;i<AddNewClientStat.country_state_arr_stat.size();i++){
                    state_arr.add(AddNewClientStat.country_state_arr_stat.get(i).getState_name());
                }


                // The state spinner has no selection when the chosen country has no states, and
                // the click is then ignored.
                if(region_state_operated_et.getSelectedItem() == null){
                    return;
                }
                if(state_arr.contains(region_state_operated_et.getSelectedItem().toString())){

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Same State Added already");
                    alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }});
                    alert.show();

                }else{

                    // The ids come from the fields the listeners last set, while the names come
                    // from the spinners' current items.
                    CountryState1 c1 = new CountryState1();
                    c1.setCountry_id(country_id);
                    c1.setCountry_name(countries_operated_et.getSelectedItem().toString());
                    c1.setState_id(state_id);
                    c1.setState_name(region_state_operated_et.getSelectedItem().toString());

                    AddNewClientStat.country_state_arr_stat.add(c1);

                    dataAdapter = new MyCustomAdapter(getActivity(),R.layout.country_state_handled_list_item,AddNewClientStat.country_state_arr_stat);
                    countries_operated_list.setAdapter(dataAdapter);

                }

            }
        });

        area_of_operation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected; text of spaces alone is not equal to "" and is
                // added.
                if(!area_of_operation_et.getText().toString().equalsIgnoreCase(null)
                        && !area_of_operation_et.getText().toString().equalsIgnoreCase("")){

                    Products1 p1 = new Products1();
                    p1.setProduct_name(area_of_operation_et.getText().toString());
                    AddNewClientStat.area_of_operation_arr_stat.add(p1);
                    dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.area_of_operation_arr_stat);
                    area_of_operation_list.setAdapter(dataAdapter2);
                    // Clearing the field after a successful add lets the next area be typed at
                    // once.
                    area_of_operation_et.setText("");

                }else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please enter any area of operation");
                    alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }});
                    alert.show();
                }

            }
        });

        return view;
    }
    /**
     * Shows area-of-operation entries, one text and one delete icon per row.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<Products1> {

        private ArrayList<Products1> FileNeededList = new ArrayList<Products1>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<Products1> ad_list) {
            super(context,textViewResourceId,ad_list);

            // The list is copied, so later changes to the static list are not seen by this
            // adapter; callers build a new adapter instead.
            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_state;
            ImageView h_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            Log.v("ConvertView", String.valueOf(position));

            // A recycled row already holds its ViewHolder in its tag, so views are only looked up
            // when a row is inflated.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.main_products_handled_list_item, null);

                holder = new ViewHolder();

                holder.h_state = (TextView) convertView.findViewById(R.id.main_products_added_text_view);
                holder.h_delete = (ImageView) convertView.findViewById(R.id.main_products_del_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Products1 fileNeededList = FileNeededList.get(position);

            holder.h_state.setText(fileNeededList.getProduct_name());

            // The listener is reattached on every call so it captures this call's position. The
            // delete removes that index from the static list, not from this adapter's copy, then
            // replaces the adapter so indexes match again.
            holder.h_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!AddNewClientStat.area_of_operation_arr_stat.isEmpty()){
                        AddNewClientStat.area_of_operation_arr_stat.remove(position);
                        dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.area_of_operation_arr_stat);
                        area_of_operation_list.setAdapter(dataAdapter2);
                    }

                }
            });

            return convertView;

        }

    }
    /**
     * Shows country/state pairs, with country text, state text and a delete icon per row.
     */
    public class MyCustomAdapter extends ArrayAdapter<CountryState1> {

        private ArrayList<CountryState1> FileNeededList = new ArrayList<CountryState1>();

        /**
         * Rows are built by getView, which always inflates country_state_handled_list_item, so the
         * layout id passed in only reaches the base ArrayAdapter.
         */
        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<CountryState1> ad_list) {
            super(context,textViewResourceId,ad_list);

            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_country;
            TextView h_state;
            ImageView h_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.country_state_handled_list_item, null);

                holder = new ViewHolder();

                holder.h_country = (TextView) convertView.findViewById(R.id.countries_text);
                holder.h_state = (TextView) convertView.findViewById(R.id.states_text);
                holder.h_delete = (ImageView) convertView.findViewById(R.id.main_products_del_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row reads from the snapshot taken at construction, which matches the static list
            // as long as every change is followed by a new adapter.
            CountryState1 fileNeededList = FileNeededList.get(position);

            holder.h_state.setText(fileNeededList.getState_name());
            holder.h_country.setText(fileNeededList.getCountry_name());

            holder.h_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The empty check guards remove; position is the index this row was drawn
                    // with, and the list is rebuilt right after so later positions shift down by
                    // one.
                    if(!AddNewClientStat.country_state_arr_stat.isEmpty()){
                        AddNewClientStat.country_state_arr_stat.remove(position);
                        dataAdapter = new MyCustomAdapter(getActivity(),R.layout.main_products_handled_list_item,AddNewClientStat.country_state_arr_stat);
                        countries_operated_list.setAdapter(dataAdapter);
                    }


                }
            });



            return convertView;

        }

    }


}
