/*
 * Shows a list of products picked out by a filter table for the current month. onCreate reads the
 * device month as two digits and loads the matching filter rows into listcpf. listUpdater then
 * looks up each filter row's product id in the products database, appends the results to list, and
 * binds them to the ListView through OtherCategoryListAdapter. listUpdater needs lv and listcpf
 * set first, so it runs last in onCreate, and any exception during this setup is only logged.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.welvera.lightmob.adapters.OtherCategoryListAdapter;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.CM_Product_Filter;

public class ProductOfMonth extends Activity {
	
	ListView lv;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	/**
	 * Filter rows for the current month, cleared and refilled in onCreate.
	 */
	List<CM_Product_Filter> listcpf = new ArrayList<>();
	/**
	 * Products shown in the list, kept in listcpf order; a product id that appears in several
	 * filter rows is added once for each row.
	 */
	List<CM_Mob_Products> list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_of_month);
		
		
		try{
			lv = (ListView)findViewById(R.id.filtered_list_order);
			// "MM" yields a zero-padded month, for example "03" for March, which is passed as the
			// month argument below.
			SimpleDateFormat dateformat = new SimpleDateFormat("MM");
			String month = dateformat.format(Calendar.getInstance().getTime());
			Log.i("Month", "Month : " + month);
			
			
			CM_Product_Filter cpfdbobj = new CM_Product_Filter(ProductOfMonth.this);
			cpfdbobj.open();
			listcpf.clear();
			// Rows are matched on the fixed value passed here and on the month string; if none
			// match, listcpf stays empty and the list shows nothing.
			listcpf.addAll(cpfdbobj.getAllRowsWithPRT_idandMonth("4", month));
			Log.i("size", "list of Product_Filter size : " + listcpf.size()); 
			cpfdbobj.close();
			listUpdater();
		}catch(Exception e){
			Log.e("Exception", " : " + e.getLocalizedMessage());
		}
		
		
		}

	public void listUpdater(){
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(ProductOfMonth.this);
		db = DBHelper_Retrieve.getWritableDatabase();
		list.clear();
		
		Iterator<CM_Product_Filter> itr = listcpf.iterator(); 
		while(itr.hasNext()){
			CM_Product_Filter cpf = itr.next();
			// Each product id is turned into a String for the lookup, and every returned row is
			// appended, so an id with no rows adds nothing.
			list.addAll(DBHelper_Retrieve.getProductDescription(""+cpf.getPr_id()));
			Log.i("Size", "Product list size while adding : " + list.size() + "with prd_id : " + cpf.getPr_id() + cpf.getPf_id() + cpf.getPrt_id() + cpf.getPf_date());
			
		}
		// The helper is closed before the adapter is built, because the rows are already held in
		// list.
		DBHelper_Retrieve.close();
			
		OtherCategoryListAdapter adapter = new OtherCategoryListAdapter (ProductOfMonth.this, list);
		lv.setAdapter(adapter);
	}
	}
