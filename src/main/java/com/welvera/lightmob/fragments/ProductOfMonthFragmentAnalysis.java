/*
 * Shows, for each product filtered under type "4" for the current month, how many distinct shops
 * ordered it and the total quantity ordered. onCreateView loads the filter rows into listcpf and
 * then calls listUpdater. listUpdater reloads the signed-in user's order lines into the shared
 * static AddNewClientStat.order_det_arr_stock and matches them against each filter row by product
 * id. The shop counts, totals and product names go into three parallel lists handed to the list
 * adapter. The database helper opened in listUpdater stays in fields until onDestroyView closes
 * it.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class ProductOfMonthFragmentAnalysis extends Fragment{
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	ListView lv;
	List<CM_Product_Filter> listcpf = new ArrayList<CM_Product_Filter>();
	List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.othercategory_fragmentanalysis, container, false);
		try {

			lv=(ListView)view.findViewById(R.id.filtered_list_order);
			// "MM" yields a two-digit, zero-padded month such as "03", which is the form passed to
			// the filter query along with type id "4".
			SimpleDateFormat dateformat = new SimpleDateFormat("MM");
			String month = dateformat.format(Calendar.getInstance().getTime());
			Log.i("Month", "Month : "+month);
			CM_Product_Filter cpfdbobj = new CM_Product_Filter(getActivity());
			cpfdbobj.open();
			// Cleared before refilling so a recreated view does not append to rows still held in
			// the fragment's field.
			listcpf.clear();
			listcpf.addAll(cpfdbobj.getAllRowsWithPRT_idandMonth("4",month));
			Log.i("size", "list of Product_Filter size : "+listcpf.size());

			cpfdbobj.close();
			listUpdater();
		} catch (Exception e) {
			Log.e("Exception", " : "+e.getLocalizedMessage());
		}
		return  view;
	}


	public void listUpdater(){
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		list.clear();
		OrderDetails o_det = new OrderDetails(getActivity());
		o_det.open();
		// The user id comes from the "uid" preference, defaulting to "0", and the result replaces
		// the shared static list.
		AddNewClientStat.order_det_arr_stock = (ArrayList) o_det.getAllRows(getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0"));
		o_det.close();

		ArrayList<String> order_taken=new ArrayList<>();
		ArrayList<String> order_taken_shop=new ArrayList<>();
		ArrayList<String> quantity=new ArrayList<>();
		ArrayList<String> product_name = new ArrayList<String>();

		for (Iterator<CM_Product_Filter> itr = listcpf.iterator(); itr.hasNext();) {
			CM_Product_Filter cpf = itr.next();
			int k=0;
			double quantit=0;
			// Reset for each filter row so shops are counted afresh per product.
			order_taken_shop.clear();
			// k counts distinct shops that ordered this product; quantit sums all ordered quantities
			for (int j=0;j<AddNewClientStat.order_det_arr_stock.size();j++) {
				if(cpf.getPr_id().toString().equals(AddNewClientStat.order_det_arr_stock.get(j).getPr_id())){
					// The empty-list branch and the not-yet-seen branch act the same: they record
					// the shop, count it and add the quantity, while a repeat shop only adds
					// quantity. For example, rows A:2, A:3 and B:1 give k=2 and quantit=6.0.
					if(order_taken_shop.isEmpty()){
						order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
						k++;
						quantit=quantit+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
					}else if(order_taken_shop.contains(AddNewClientStat.order_det_arr_stock.get(j).getSh_id())){
						quantit=quantit+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
					}else{
						order_taken_shop.add(AddNewClientStat.order_det_arr_stock.get(j).getSh_id());
						k++;
						quantit=quantit+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
					}

				}

			}

			// These three lists stay aligned by index, one entry per filter row in listcpf order,
			// with numbers stored as strings such as "2" and "6.0".
			order_taken.add(""+k);
			quantity.add(""+quantit);
			product_name.add( DBHelper_Retrieve.getproduct_name(""+cpf.getPr_id()));

			Log.d("jjjj", DBHelper_Retrieve.getproduct_name(""+cpf.getPr_id()));

			list.addAll(DBHelper_Retrieve.getProductDescription(""+cpf.getPr_id()));
			Log.i("Size", "Product list size while adding : "+list.size()+
					"with prd_id : "+cpf.getPr_id()+cpf.getPf_id()+cpf.getPrt_id()+cpf.getPf_date());
		}
		OtherCategoryListAnalysisAdapter adapter=new OtherCategoryListAnalysisAdapter(getActivity(),product_name,
				order_taken,quantity);
		lv.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		// Releases the handle and helper opened by listUpdater, and nulling them avoids reusing
		// closed objects later.
		super.onDestroyView();
		if (db != null) {
			db.close();
			db = null;
		}
		if (DBHelper_Retrieve != null) {
			DBHelper_Retrieve.close();
			DBHelper_Retrieve = null;
		}
	}
}
