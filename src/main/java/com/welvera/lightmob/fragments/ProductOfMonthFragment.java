/*
 * Lists this month's products: it reads CM_Product_Filter rows with type "4" and the current
 * month, then looks up the product descriptions for each row's product id and shows them through
 * OtherCategoryListAdapter. Any exception while loading is logged, and the inflated view is still
 * returned, possibly with an empty list.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class ProductOfMonthFragment extends Fragment
{

    ListView lv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view =inflater.inflate(R.layout.othercategory_fragment, container, false);

        try
        {

       lv = (ListView)view.findViewById(R.id.filtered_list_order);


        // "MM" yields a two-digit month, so March gives "03". That string is passed to the filter
        // query.
        SimpleDateFormat dateformat = new SimpleDateFormat("MM");
        String month = dateformat.format(Calendar.getInstance().getTime());
        Log.i("Month","Month : "+month);
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        // listcpf is a field that outlives each onCreateView call, so clearing it keeps a rebuilt
        // view from showing rows twice.
        listcpf.clear();
            listcpf.addAll(cpfdbobj.getAllRowsWithPRT_idandMonth("4", month));
        Log.i("size","list of Product_Filter size : "+listcpf.size());
        cpfdbobj.close();
        listUpdater();

        }
        catch (Exception e){
            Log.e("Exception"," : "+e.getLocalizedMessage());
        }
        return view;
    }
    /**
     * These fields are initialised when the fragment is constructed, so they already exist when
     * onCreateView uses them above.
     */
    List<CM_Product_Filter> listcpf =new ArrayList<>();
    List<CM_Mob_Products> list =new ArrayList<>();
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;
    public void listUpdater(){

        DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
        db=DBHelper_Retrieve.getWritableDatabase();
        // A filter row can add several products, and products shared by two filter rows appear
        // twice.
        list.clear();
        Iterator value = listcpf.iterator();

        while (value.hasNext()) {
            CM_Product_Filter cpf = (CM_Product_Filter) (value.next());
            list.addAll(DBHelper_Retrieve.getProductDescription(""+cpf.getPr_id()));
            Log.i("Size","Product list size while adding : "+list.size()+"with prd_id : "+ cpf.getPr_id()+cpf.getPf_id()+cpf.getPrt_id()+cpf.getPf_date());
        }
        DBHelper_Retrieve.close();

        final OtherCategoryListAdapter adapter = new OtherCategoryListAdapter(getActivity(), list);
        lv.setAdapter(adapter);
    }
}
