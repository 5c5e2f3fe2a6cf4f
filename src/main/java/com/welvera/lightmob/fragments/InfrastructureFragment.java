/*
 * Collects a client's godown entries and vehicle entries into two shared lists on AddNewClientStat
 * and shows each list in its own ListView. At view creation the vehicle-type spinner is filled
 * from VEHICLE_TYPE_TABLE, with names and ids kept in parallel lists. In edit mode, a shared list
 * that is still empty is loaded from ADD_CLIENT_VEHICLE_TABLE or ADD_CLIENT_GODOWN_TABLE for the
 * current client and insert_type; a list that already has entries is shown as it is. The add
 * buttons check the input fields, append an entry and rebuild the adapter. Each row's delete icon
 * removes its entry from the shared list and rebuilds the adapter in the same way, because both
 * adapters copy the list when built.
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
import com.welvera.lightmob.dao.Shop_godown_tab;
import com.welvera.lightmob.dao.Vehicle_shop;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class InfrastructureFragment extends Fragment {
    EditText no_of_godown_et, godown_address_et, total_squarefeet_et, software_used_et,
            pos_billing_et, no_of_vehicles_et, tonnage_et, vehicle_branding_et;

    /**
     * These adapters are replaced, not updated, after every add or delete, because each one reads
     * rows from its own snapshot of the shared list.
     */
    MyCustomAdapter2 dataAdapter2;
    MyCustomAdapter dataAdapter;
    Spinner vehicle_type_et;
    Button save, godown_btn, vehicle_btn;
    /**
     * These are parallel lists: index i of the names matches index i of the ids. Both the spinner
     * listener and the edit-mode lookup rely on this.
     */
    ArrayList<String> vehicle_brand_name_arr, vehicle_brand_id_arr;
    /**
     * Holds the id of the vehicle type currently selected. The spinner listener sets it, and each
     * added vehicle stores it. It stays empty until the spinner reports a selection.
     */
    String vehicle_type_id = "";
    String selectQuery_state = "SELECT * FROM STATE_TABLE", selectQuery_vehicle_brand = "SELECT * FROM VEHICLE_TYPE_TABLE";
    String selectQuery_vehicle_detail = "", selectQuery_godown_detail = "";
    ArrayAdapter<String> vbrandArrayAdapter;
    ListView vehicle_list, godown_list;
    DatabaseHelperAddClient DBHelper_Retrieve1;
    Handler handler;

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db, db1;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infrastructure, container, false);
        no_of_godown_et = (EditText) view.findViewById(R.id.no_of_godown_edit_text);
        godown_address_et = (EditText) view.findViewById(R.id.godown_address_edit_text);
        total_squarefeet_et = (EditText) view.findViewById(R.id.total_sqarefeet_edit_text);
        software_used_et = (EditText) view.findViewById(R.id.software_used_edit_text);
        pos_billing_et = (EditText) view.findViewById(R.id.pos_billing_edit_text);
        no_of_vehicles_et = (EditText) view.findViewById(R.id.no_of_vehicles_edit_text);
        vehicle_type_et = (Spinner) view.findViewById(R.id.vehicle_type_edit_text);
        tonnage_et = (EditText) view.findViewById(R.id.tonnage_edit_text);
        vehicle_branding_et = (EditText) view.findViewById(R.id.vehicle_branding_edit_text);
        save = (Button) view.findViewById(R.id.fragment_save_btn);
        godown_btn = (Button) view.findViewById(R.id.godown_details_add);
        vehicle_btn = (Button) view.findViewById(R.id.vehicle_details_add);
        godown_list = (ListView) view.findViewById(R.id.godown_list_view);
        vehicle_list = (ListView) view.findViewById(R.id.vehicle_list_view);

        vehicle_brand_name_arr = new ArrayList<>();
        vehicle_brand_id_arr = new ArrayList<>();
        vbrandArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, vehicle_brand_name_arr);
        vehicle_type_et.setAdapter(vbrandArrayAdapter);

        // Vehicle types come from the database behind RKRPavizhamSQLiteHelper, while the client
        // rows below come from DatabaseHelperAddClient, so two helpers and two database handles
        // are used.
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        Cursor cursor_vehicle_b = db.rawQuery(selectQuery_vehicle_brand, null);
        if (cursor_vehicle_b.moveToFirst()) {
            do {
                // Rows are de-duplicated by name (column 2), and only the first id (column 1) seen
                // for a name is kept, so both lists stay the same length. For example, rows with
                // id '7' and id '9' that are both named 'Truck' add 'Truck' once, with id '7'.
                if (!vehicle_brand_name_arr.contains(cursor_vehicle_b.getString(2))) {
                    vehicle_brand_name_arr.add(cursor_vehicle_b.getString(2));
                    vehicle_brand_id_arr.add(cursor_vehicle_b.getString(1));
                }
            } while (cursor_vehicle_b.moveToNext());

            // The adapter wraps vehicle_brand_name_arr directly, so notifying it is enough for the
            // spinner to show the names just added.
            vbrandArrayAdapter.notifyDataSetChanged();
            Log.d("size", "" + vehicle_brand_name_arr.size());
        }
        cursor_vehicle_b.close();
        db.close();
        handler = new Handler();
        //spinners item selected listeners
        vehicle_type_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The spinner position can index the id list because both lists were filled in the
                // same order.
                int position = vehicle_type_et.getSelectedItemPosition();
                vehicle_type_id = vehicle_brand_id_arr.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Stored rows are loaded only in edit mode. insert_type is 1 when from_tab is set and 2
        // otherwise, for both tables.
        if (AddNewClientStat.edit_client) {
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();
            if (AddNewClientStat.from_tab) {
                selectQuery_vehicle_detail = "SELECT * FROM ADD_CLIENT_VEHICLE_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
                selectQuery_godown_detail = "SELECT * FROM ADD_CLIENT_GODOWN_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";

            } else {
                selectQuery_vehicle_detail = "SELECT * FROM ADD_CLIENT_VEHICLE_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
                selectQuery_godown_detail = "SELECT * FROM ADD_CLIENT_GODOWN_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";

            }
            // Rows are loaded only while the shared list is empty. This keeps stored rows from
            // being appended a second time when the view is recreated and entries were already
            // loaded or added.
            if (AddNewClientStat.vehicle_shop_arr_stat.isEmpty()) {
                Cursor cursor_vehicle = db1.rawQuery(selectQuery_vehicle_detail, null);
                if (cursor_vehicle.moveToFirst()) {
                    do {
                        Vehicle_shop v1 = new Vehicle_shop();
                        String vehicle_type = "";
                        // Column 2 holds the vehicle type id, and its name is found by position in
                        // the parallel lists. Every stored id must therefore be present in the
                        // type list loaded above.
                        int v_pos = vehicle_brand_id_arr.indexOf(cursor_vehicle.getString(2));
                        vehicle_type = vehicle_brand_name_arr.get(v_pos);

                        v1.setTonnage(cursor_vehicle.getString(3));
                        v1.setVehicle_branding(cursor_vehicle.getString(4));
                        v1.setVehicle_type(vehicle_type);
                        v1.setVehicle_type_id(cursor_vehicle.getString(2));
                        AddNewClientStat.vehicle_shop_arr_stat.add(v1);
                    } while (cursor_vehicle.moveToNext());
                    // An adapter is set on both branches, so the list view has one even when the
                    // client has no stored vehicles.
                    dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                    vehicle_list.setAdapter(dataAdapter2);
                } else {
                    dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                    vehicle_list.setAdapter(dataAdapter2);
                }
                cursor_vehicle.close();
            } else {
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                vehicle_list.setAdapter(dataAdapter2);
            }
            // Godown rows follow the same load-once rule. Columns 2, 3, 4 and 5 map to address,
            // total square feet, software used and POS billing.
            if (AddNewClientStat.shop_godown_arr_stat.isEmpty()) {
                //for godown details
                Cursor cursor_godown = db1.rawQuery(selectQuery_godown_detail, null);
                if (cursor_godown.moveToFirst()) {
                    do {
                        Shop_godown_tab s1 = new Shop_godown_tab();
                        s1.setGodown_address(cursor_godown.getString(2));
                        s1.setPos_billing(cursor_godown.getString(5));
                        s1.setSoftware_used(cursor_godown.getString(4));
                        s1.setTotal_square_feet(cursor_godown.getString(3));
                        AddNewClientStat.shop_godown_arr_stat.add(s1);
                    } while (cursor_godown.moveToNext());
                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.godown_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                    godown_list.setAdapter(dataAdapter);
                } else {
                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.godown_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                    godown_list.setAdapter(dataAdapter);
                }
                cursor_godown.close();
            } else {
                dataAdapter = new MyCustomAdapter(getActivity(), R.layout.godown_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                godown_list.setAdapter(dataAdapter);
            }
            db1.close();

        } else {
            // Outside edit mode no database is read. Entries already held in the shared lists are
            // shown again, and an empty list leaves its ListView without an adapter.
            if (!AddNewClientStat.shop_godown_arr_stat.isEmpty()) {
                dataAdapter = new MyCustomAdapter(getActivity(), R.layout.godown_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                godown_list.setAdapter(dataAdapter);
            }
            if (!AddNewClientStat.vehicle_shop_arr_stat.isEmpty()) {
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                vehicle_list.setAdapter(dataAdapter2);
            }
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
            }
        });

        godown_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field counts as missing when its text is empty. All four godown fields must be
                // filled before an entry is added; otherwise a warning dialog is shown and nothing
                // changes.
                if (godown_address_et.getText().toString().equalsIgnoreCase(null) || godown_address_et.getText().toString().equalsIgnoreCase("") ||
                        pos_billing_et.getText().toString().equalsIgnoreCase(null) || pos_billing_et.getText().toString().equalsIgnoreCase("") ||
                        software_used_et.getText().toString().equalsIgnoreCase(null) || software_used_et.getText().toString().equalsIgnoreCase("") ||
                        total_squarefeet_et.getText().toString().equalsIgnoreCase(null) || total_squarefeet_et.getText().toString().equalsIgnoreCase("")) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please enter all the details for Godown");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }
                    });
                    alert.show();
                } else {
                    Shop_godown_tab s1 = new Shop_godown_tab();
                    s1.setGodown_address(godown_address_et.getText().toString());
                    s1.setPos_billing(pos_billing_et.getText().toString());
                    s1.setSoftware_used(software_used_et.getText().toString());
                    s1.setTotal_square_feet(total_squarefeet_et.getText().toString());
                    // The entry goes into the shared static list, so it outlives this fragment's
                    // view. A new adapter is then built over a fresh copy, and the inputs are
                    // cleared for the next entry.
                    AddNewClientStat.shop_godown_arr_stat.add(s1);
                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.godown_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                    godown_list.setAdapter(dataAdapter);
                    godown_address_et.setText("");
                    pos_billing_et.setText("");
                    software_used_et.setText("");
                    total_squarefeet_et.setText("");
                }
            }
        });

        vehicle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tonnage and branding are checked here, because the vehicle type always
                // comes from the spinner selection.
                if (tonnage_et.getText().toString().equalsIgnoreCase(null) || tonnage_et.getText().toString().equalsIgnoreCase("") ||
                        vehicle_branding_et.getText().toString().equalsIgnoreCase(null) || vehicle_branding_et.getText().toString().equalsIgnoreCase("")) {

                    new AlertDialog.Builder(getActivity())
                            .setTitle("Warning !!!")
                            .setMessage("Please enter all the details for Vehicle")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                }
                            }).show();
                } else {
                    Vehicle_shop v1 = new Vehicle_shop();
                    v1.setTonnage(tonnage_et.getText().toString());
                    v1.setVehicle_branding(vehicle_branding_et.getText().toString());
                    // The type name is read from the spinner's current item and the id from
                    // vehicle_type_id. Both refer to the same choice once the selection listener
                    // has run for it.
                    v1.setVehicle_type(vehicle_type_et.getSelectedItem().toString());
                    v1.setVehicle_type_id(vehicle_type_id);
                    AddNewClientStat.vehicle_shop_arr_stat.add(v1);
                    dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                    vehicle_list.setAdapter(dataAdapter2);
                    tonnage_et.setText("");
                    vehicle_branding_et.setText("");
                }
            }
        });
        return view;
    }


    /**
     * List adapter for vehicle entries. getView reads rows from FileNeededList, a copy filled in
     * the constructor, not from the shared list passed to super.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<Vehicle_shop> {
        private ArrayList<Vehicle_shop> FileNeededList = new ArrayList<>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<Vehicle_shop> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_type;
            TextView h_tonnage;
            TextView h_branding;
            ImageView h_delete;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder;
            // A view is inflated only when no recycled view is passed in. On reuse, the ViewHolder
            // stored as the tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vehicle_handled_list_item, null);
                holder = new ViewHolder();
                holder.h_type = (TextView) convertView.findViewById(R.id.type_text);
                holder.h_tonnage = (TextView) convertView.findViewById(R.id.tonnage_text);
                holder.h_branding = (TextView) convertView.findViewById(R.id.branding_text);
                holder.h_delete = (ImageView) convertView.findViewById(R.id.main_products_del_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Vehicle_shop fileNeededList = FileNeededList.get(position);
            holder.h_type.setText((fileNeededList.getVehicle_type()));
            holder.h_tonnage.setText(fileNeededList.getTonnage());
            holder.h_branding.setText(fileNeededList.getVehicle_branding());

            // The delete listener captures this row's position. It removes that index from the
            // shared list and sets a new adapter, so every row is rebound with its current
            // position and the new snapshot.
            holder.h_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emptiness check stops remove from being called on an empty shared list.
                    if (!AddNewClientStat.vehicle_shop_arr_stat.isEmpty()) {
                        AddNewClientStat.vehicle_shop_arr_stat.remove(position);
                        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.vehicle_shop_arr_stat);
                        vehicle_list.setAdapter(dataAdapter2);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Godown counterpart of MyCustomAdapter2, with the same snapshot and rebuild-on-delete
     * behaviour. Each row shows address, square feet, software and POS billing.
     */
    public class MyCustomAdapter extends ArrayAdapter<Shop_godown_tab> {
        private ArrayList<Shop_godown_tab> FileNeededList = new ArrayList<>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<Shop_godown_tab> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_address;
            TextView h_squarefeet;
            TextView h_software;
            TextView h_pos;
            ImageView h_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder;
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.godown_handled_list_item, null);
                holder = new ViewHolder();
                holder.h_address = (TextView) convertView.findViewById(R.id.address_text);
                holder.h_squarefeet = (TextView) convertView.findViewById(R.id.square_feet_text);
                holder.h_software = (TextView) convertView.findViewById(R.id.software_text);
                holder.h_pos = (TextView) convertView.findViewById(R.id.pos_text);
                holder.h_delete = (ImageView) convertView.findViewById(R.id.main_products_del_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row data comes from the constructor's copy, indexed by the position the ListView
            // asks for.
            final Shop_godown_tab fileNeededList = FileNeededList.get(position);
            holder.h_address.setText((fileNeededList.getGodown_address()));
            holder.h_squarefeet.setText(fileNeededList.getTotal_square_feet());
            holder.h_software.setText(fileNeededList.getSoftware_used());
            holder.h_pos.setText(fileNeededList.getPos_billing());

            holder.h_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AddNewClientStat.shop_godown_arr_stat.isEmpty()) {
                        // Removing by the captured position and then setting a new adapter keeps
                        // displayed rows and their positions in step after each delete.
                        AddNewClientStat.shop_godown_arr_stat.remove(position);
                        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.vehicle_handled_list_item, AddNewClientStat.shop_godown_arr_stat);
                        godown_list.setAdapter(dataAdapter);
                    }
                }
            });

            return convertView;
        }
    }


}
