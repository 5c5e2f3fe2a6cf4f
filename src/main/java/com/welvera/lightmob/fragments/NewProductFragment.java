/*
 * Lists product descriptions for every product filter row with Prt_id "1". It reads those rows
 * through CM_Product_Filter, asks RKRPavizhamSQLiteHelper for each row's product descriptions, and
 * hands the combined list to OtherCategoryListAdapter for the ListView.
 */
package com.welvera.lightmob.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.OtherCategoryListAdapter;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class NewProductFragment extends Fragment {

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;
    /**
     * Both lists are fields, so they are cleared in onCreateView to avoid duplicates when the view
     * is created again.
     */
    List<CM_Product_Filter> listcpf = new ArrayList<CM_Product_Filter>();
    List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.othercategory_fragment, container, false);
        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        // open must come before the query, and close only after the rows have been copied into
        // listcpf.
        cpfdbobj.open();
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("1"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        list.clear();
        Iterator<CM_Product_Filter> itr = listcpf.iterator();
        // Results are appended in filter order; every description row returned for a product id is
        // added.
        while (itr.hasNext()) {
            CM_Product_Filter cpf = itr.next();
            list.addAll(DBHelper_Retrieve.getProductDescription("" + cpf.getPr_id()));
            Log.i("Size", "Product list size while adding : " + list.size() + "with prd_id : " + cpf.getPr_id() + cpf.getPf_id() + cpf.getPrt_id() + cpf.getPf_date());
        }
        DBHelper_Retrieve.close();
        OtherCategoryListAdapter adapter = new OtherCategoryListAdapter(getActivity(), list);
        ListView lv = (ListView) view.findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);
        return view;
    }
}
