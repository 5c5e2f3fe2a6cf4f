/*
 * Builds a per-product order summary for the product filter rows with Prt_id "1". It loads the
 * order rows returned for the "uid" preference value into the shared
 * AddNewClientStat.order_det_arr_stock. For each filtered product it then counts the distinct
 * Sh_id values among matching orders and sums their quantities. The product name, the count and
 * the total go into three parallel lists that OtherCategoryListAnalysisAdapter reads by matching
 * index.
 */
package com.welvera.lightmob.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.OtherCategoryListAnalysisAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class NewProductFragmentAnalysis extends Fragment {

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;
    /**
     * Kept as fields and cleared in onCreateView, so a recreated view starts empty.
     */
    List<CM_Product_Filter> listcpf = new ArrayList<CM_Product_Filter>();
    List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.othercategory_fragmentanalysis, container, false);
        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("1"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        list.clear();
        OrderDetails o_det = new OrderDetails(getActivity());
        o_det.open();
        FragmentActivity activity = getActivity();
        String uid = activity
                .getSharedPreferences("com.welvera.pavizham", FragmentActivity.MODE_PRIVATE)
                .getString("uid","0");
        // Replaces the shared static list, so code reading order_det_arr_stock afterwards sees
        // these rows.
        AddNewClientStat.order_det_arr_stock = (ArrayList)o_det.getAllRows(uid);
        o_det.close();
        ArrayList<String> order_taken=new ArrayList<>();
        ArrayList<String> order_taken_shop=new ArrayList<>();
        ArrayList<String> quantity=new ArrayList<>();
        ArrayList<String> product_name=new ArrayList<>();
        Iterator<CM_Product_Filter> itr = listcpf.iterator();
        while (itr.hasNext()) {
            CM_Product_Filter cpf = itr.next();
            // k counts distinct Sh_id values and quantit sums the quantity of every matching row;
            // order_taken_shop is reset for each product.
            int k=0;
            double quantit=0;
            order_taken_shop.clear();
            for(int j=0;j<AddNewClientStat.order_det_arr_stock.size();j++)
            {
                // Example: rows Sh_id A qty 2, Sh_id A qty 3 and Sh_id B qty 1 give k = 2 and
                // quantit = 6.0, stored as "2" and "6.0". Each quantity must parse as a double, or
                // the NumberFormatException ends onCreateView.
                if(cpf.getPr_id().toString().equals(AddNewClientStat.order_det_arr_stock.get(j).getPr_id()))
                {
                    if(order_taken_shop.isEmpty())
                    {
                        order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                        k++;
                        quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                    }
                    else if(order_taken_shop.contains(AddNewClientStat.order_det_arr_stock.get(j).getSh_id()))
                    {
                        quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                    }
                    else
                    {
                        order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                        k++;
                        quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                    }
                }
            }
            // One entry per filtered product goes into each of the three lists, keeping them
            // aligned for the adapter.
            order_taken.add(""+k);
            quantity.add(""+quantit);
            product_name.add(DBHelper_Retrieve.getproduct_name(""+cpf.getPr_id()));
            list.addAll(DBHelper_Retrieve.getProductDescription("" + cpf.getPr_id()));
            // Guarded because no description rows may have been added yet.
            if (!list.isEmpty()) {
                Log.d("list_value",list.get(0).getAC_id());
            }
            Log.i("Size", "Product list size while adding : " + list.size() + "with prd_id : " + cpf.getPr_id() + cpf.getPf_id() + cpf.getPrt_id() + cpf.getPf_date());
        }
        DBHelper_Retrieve.close();
        OtherCategoryListAnalysisAdapter adapter = new OtherCategoryListAnalysisAdapter(getActivity(), product_name,order_taken,quantity);
        ListView lv = (ListView) view.findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);
        return view;
    }
}
