/*
 * Builds a list of the products whose filter rows carry PRT_id "2". It reads those filter rows
 * through CM_Product_Filter, then looks up each row's product descriptions by Pr_id through
 * RKRPavizhamSQLiteHelper. It gathers them into one list and gives that list to
 * OtherCategoryListAdapter on the layout's list view. All of this runs synchronously inside
 * onCreateView, each time the view is created.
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

public class NonPerformingFragment extends Fragment {

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;

    SQLiteDatabase db ;

    /**
     * Both lists are fields that outlive the view, so onCreateView clears them before refilling;
     * without that, a recreated view would show every product a second time.
     */
    List<CM_Product_Filter> listcpf = new ArrayList<CM_Product_Filter>();
    List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.othercategory_fragment, container, false);
        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        // The filter rows are read between open and close on the same object, and only rows whose
        // PRT_id is "2" are taken.
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("2"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();


        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        CM_Product_Filter cpf;

        list.clear();
        Iterator<CM_Product_Filter> itr = listcpf.iterator();

        while (itr.hasNext()) {

            cpf = itr.next();
            // Each filter row appends every description found for its Pr_id, so a Pr_id that
            // appears in two filter rows puts its products in the list twice.
            list.addAll(DBHelper_Retrieve.getProductDescription(""+cpf.getPr_id()));
            Log.i("Size","Product list size while adding : "+list.size()+"with prd_id : "+cpf.getPr_id()+cpf.getPf_id()+cpf.getPrt_id()+cpf.getPf_date());
        }
        // The helper is closed only after the loop, because every getProductDescription call goes
        // through it.
        DBHelper_Retrieve.close();

        OtherCategoryListAdapter adapter = new OtherCategoryListAdapter(getActivity(),list);
        ListView lv = (ListView)view. findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);
        return view;
    }

}
