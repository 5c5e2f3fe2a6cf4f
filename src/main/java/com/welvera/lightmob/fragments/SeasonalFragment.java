/*
 * Lists the products tied to the product filter rows whose PRT_id is "3". Filter rows are read
 * first through CM_Product_Filter. Each row's pr_id is then looked up with getProductDescription,
 * and the products are appended to one list that OtherCategoryListAdapter shows in the ListView.
 * All database work finishes before the adapter is built, so the adapter only sees the in-memory
 * list.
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

public class SeasonalFragment extends Fragment {

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;
    List<CM_Product_Filter> listcpf = new ArrayList<>();
    List<CM_Mob_Products> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.othercategory_fragment, container, false);

        // Both lists are fields that survive view recreation, so they are cleared before refilling
        // to avoid duplicate rows.
        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("3"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        list.clear();

        Iterator<CM_Product_Filter> itr = listcpf.iterator();
        while (itr.hasNext()) {
            CM_Product_Filter cpf = itr.next();
            // Products are appended in filter-row order; a pr_id present in two filter rows adds
            // its products twice.
            list.addAll(DBHelper_Retrieve.getProductDescription("" + cpf.getPr_id()));
            Log.i("Size", "Product list size while adding : " + list.size() + "with prd_id : " + cpf.getPr_id() + cpf.getPf_id() + cpf.getPrt_id() + cpf.getPf_date());
        }
        // Closed here because the loop is the helper's last use; the adapter needs no open
        // database.
        DBHelper_Retrieve.close();

        OtherCategoryListAdapter adapter = new OtherCategoryListAdapter(getActivity(), list);

        ListView lv = (ListView) view.findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);

        return view;
    }
}
