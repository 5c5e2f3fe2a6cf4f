/*
 * Builds an order summary for the filter rows whose PRT_id is "3". The current user's order
 * details are first loaded into the static AddNewClientStat.order_det_arr_stock, which other code
 * shares. For each filter row, the loop then counts the distinct shops that ordered that product
 * and totals their quantities. The results go into three lists kept in step by index, holding
 * name, shop count and quantity, which OtherCategoryListAnalysisAdapter shows in the ListView.
 */
package com.welvera.lightmob.fragments;

import android.content.Context;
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

public class SeasonalFragmentAnalysis extends Fragment {

    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;
    List<CM_Product_Filter> listcpf = new ArrayList<>();
    List<CM_Mob_Products> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.othercategory_fragmentanalysis, container, false);

        listcpf.clear();
        CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
        cpfdbobj.open();
        listcpf.addAll(cpfdbobj.getAllRowsWithPRT_id("3"));
        Log.i("size", "list of Product_Filter size : " + listcpf.size());
        cpfdbobj.close();

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        list.clear();

        OrderDetails o_det = new OrderDetails(getActivity());
        o_det.open();
        // The user id comes from the app's shared preferences; "0" is used when none is stored.
        String uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        // Replaces whatever order_det_arr_stock held before, so other readers of that static list
        // see this user's rows after this call.
        AddNewClientStat.order_det_arr_stock = (ArrayList<OrderDetails>) o_det.getAllRows(uid);
        o_det.close();

        ArrayList<String> order_taken = new ArrayList<>();
        ArrayList<String> order_taken_shop = new ArrayList<>();
        ArrayList<String> quantity = new ArrayList<>();
        ArrayList<String> product_name = new ArrayList<>();

        Iterator<CM_Product_Filter> itr = listcpf.iterator();

        while (itr.hasNext()) {
            CM_Product_Filter cpf = itr.next();

            //product Order quantity
            int k = 0;
            double quantit = 0;
            order_taken_shop.clear();
            for (int j = 0; j < AddNewClientStat.order_det_arr_stock.size(); j++) {
                // Matches on the product id as text. Example: lines for this product from shop A
                // with qty 2, shop A with qty 3 and shop B with qty 1 give k = 2 and quantit =
                // 6.0.
                if (cpf.getPr_id().toString().equals(AddNewClientStat.order_det_arr_stock.get(j).getPr_id())) {
                    // A shop id is added and counted once, when first seen; a repeat shop only
                    // adds its quantity. The empty-list branch does the same as the not-yet-seen
                    // branch.
                    if (order_taken_shop.isEmpty()) {
                        order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                        k++;
                        // Double.parseDouble throws NumberFormatException if a stored quantity is
                        // not a number, which ends onCreateView.
                        quantit = quantit + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                    } else {
                        if (order_taken_shop.contains(AddNewClientStat.order_det_arr_stock.get(j).getSh_id())) {
                            quantit = quantit + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                        } else {
                            order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
                            k++;
                            quantit = quantit + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
                        }
                    }
                }
            }
            order_taken.add("" + k);
            // The sum is stored as a double's text, so 6 becomes "6.0".
            quantity.add("" + quantit);

            ArrayList<CM_Mob_Products> templist = new ArrayList();
            Log.d("product_id", "" + cpf.getPr_id());
            List<CM_Mob_Products> list_prod_det = DBHelper_Retrieve.getProductDescription("" + cpf.getPr_id());
            Log.d("list size", "" + list_prod_det.size());
            // Every row gets the same name text, one entry per filter row, which keeps
            // product_name the same length as order_taken and quantity.
            product_name.add("default name");

            list.addAll(DBHelper_Retrieve.getProductDescription("" + cpf.getPr_id()));
            Log.i("Size", "Product list size while adding : " + list.size() + "with prd_id : " + cpf.getPr_id() + cpf.getPf_id() + cpf.getPrt_id() + cpf.getPf_date());
        }

        DBHelper_Retrieve.close();

        // The adapter takes the three lists, which are aligned by index with the filter rows.
        OtherCategoryListAnalysisAdapter adapter = new OtherCategoryListAnalysisAdapter(getActivity(), product_name, order_taken, quantity);

        ListView lv = (ListView) view.findViewById(R.id.filtered_list_order);
        lv.setAdapter(adapter);

        return view;
    }
}
