/*
 * For each product whose filter row has PRT_id "2", counts how many distinct shops ordered it and
 * the total quantity ordered, using the stored order details of the current user. It then shows
 * name, shop count and quantity per product through OtherCategoryListAnalysisAdapter. The order
 * rows are loaded into the static AddNewClientStat.order_det_arr_stock, so other code reading that
 * field sees this user's rows. Every filter row adds exactly one entry to each of three parallel
 * lists, so index i in product_name, order_taken and quantity always describes the same product.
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
import com.welvera.lightmob.adapters.OtherCategoryListAnalysisAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class NonPerformingFragmentAnalysis extends  Fragment{

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;

    SQLiteDatabase db ;

    /**
     * Cleared at the start of onCreateView, so a recreated view starts from the current filter
     * rows rather than adding to the old ones.
     */
    List<CM_Product_Filter> listcpf = new ArrayList<CM_Product_Filter>();
    List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.othercategory_fragmentanalysis, container, false);
        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("2"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();


        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        CM_Product_Filter cpf;

        list.clear();

        OrderDetails o_det = new OrderDetails(getActivity());
        o_det.open();
        // Falls back to "0" when no uid is stored in the shared preferences file.
        String uid = getActivity().getSharedPreferences("com.welvera.pavizham",
                getActivity().MODE_PRIVATE).getString("uid", "0");


        // Replaces the static list on every view creation; the order-details object is closed
        // right after the read.
        AddNewClientStat.order_det_arr_stock = (ArrayList)o_det.getAllRows(uid);
        o_det.close();
        // Holds the distinct-shop count per product, as text, in the same order as product_name
        // and quantity.
        ArrayList<String> order_taken=new ArrayList<String>();


        ArrayList<String> order_taken_shop=new ArrayList<String>();
        int k=0;
        ArrayList<String> quantity=new ArrayList<String>();
        double quantit=0;
        ArrayList<String> product_name=new ArrayList<String>();
        Iterator<CM_Product_Filter> itr = listcpf.iterator();
        while (itr.hasNext()) {
            cpf = itr.next();

            // k, quantit and the shop set are reset for each product, so counts never carry over
            // from the previous filter row.
            k=0;
            quantit=0;
            order_taken_shop.clear();
            Log.d("oredr_det_arr_size",""+AddNewClientStat.order_det_arr_stock.size());
            for (int j = 0; j < AddNewClientStat.order_det_arr_stock.size(); j++) {
                Log.d("checking", cpf.getPr_id().toString() + "   " + AddNewClientStat.order_det_arr_stock.get(j).getPr_id());
                // Both ids are compared as text, so an order row matches only when its Pr_id
                // string equals the filter's Pr_id rendered by toString.
                if (cpf.getPr_id().toString().equals(AddNewClientStat.order_det_arr_stock.get(j).getPr_id())) {
                    Log.d("product_id", "" + cpf.getPr_id());

                    // Both branches below add the row's quantity, and a shop id is added and
                    // counted only when it is new. Example: rows for one product from shop A with
                    // quantity 2, shop A with 3 and shop B with 1 give k = 2 and quantit = 6.0.
                    if (order_taken_shop.isEmpty()) {
                        order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                        k+=1;
                        quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());

                    } else {


                        if (order_taken_shop.contains(AddNewClientStat.order_det_arr_stock.get(j).getSh_id())) {
                            quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                        } else {
                            order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                            k += 1;
                            quantit+=Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                        }

                    }
                }
            }
            // The count is stored as a string because the adapter takes lists of String.
            order_taken.add(""+k);
            // The quantity text keeps the double's form, so a total of 6 shows as "6.0".
            quantity.add(quantit+"");
            product_name.add(DBHelper_Retrieve.getproduct_name(""+cpf.getPr_id()));
            Log.d("jjjj",DBHelper_Retrieve.getproduct_name(""+cpf.getPr_id()));

        }

        // Closed only after the loop, since every product name lookup goes through this helper.
        DBHelper_Retrieve.close();
        OtherCategoryListAnalysisAdapter adapter = new OtherCategoryListAnalysisAdapter(getActivity(),product_name,order_taken,quantity);
        ListView lv = (ListView) view.findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);
        return view;
    }


}
