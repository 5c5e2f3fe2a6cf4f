package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.District;
import java.util.ArrayList;

/*
 * Database methods that insert order products and read product, order and route rows.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper{

	ArrayList<OrderDetails> order_det_arr;
	Context context;
	
	
	public String insertInsertOrderProduct(String pr_id,String sc_id,String PC_id,String sub_cat,String product_name,String code,String quantity,String client_id,String sh_id,String AC_id,String total,String dp,String discountAmount,String unid)
	{
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				
				contentValues.put("Pr_id", pr_id);
				contentValues.put("Sc_id", sc_id); 
				contentValues.put("PC_id", PC_id); 
				contentValues.put("sub_category_name", sub_cat); 
				contentValues.put("product_name", product_name); 
				contentValues.put("code", code);
				contentValues.put("quantity", quantity);
				// The client id is stored in the srm_addedBy column, not in a column named after
				// the client.
				contentValues.put("srm_addedBy", client_id);
				contentValues.put("SH_id", sh_id);
				contentValues.put("AC_id", AC_id);
				// Every inserted row gets a total weight of "0.0"; no parameter feeds this column.
				contentValues.put("total_wt", "0.0");
				contentValues.put("total", total);
				contentValues.put("dp", dp);
				contentValues.put("da", discountAmount);
				contentValues.put("unid", unid);
				// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails
				// instead of throwing, so callers receive "-1" as a string on failure.
				String msg=String.valueOf(db.insert("INSERTORDER_TABLE", null, contentValues));
				Log.i("order inserted",msg);
				return msg;
	
		
}
	
	
	
	/**
	 * Stock return rows for one Sc_id and SH_id pair, one product object per row.
	 */
	public ArrayList<CM_Mob_Products> getAllStockReturn(String sc_id, String Sh_id) {
		CM_Mob_Products p_prod = null;
		 ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		 SQLiteDatabase db = this.getReadableDatabase();
		 
		    String selectQuery = "SELECT * FROM PRODUCTSTOCKRETURN_TABLE where Sc_id=? and SH_id=?";
		 
		    // Columns are read by position, so these indexes depend on the column order of
		    // PRODUCTSTOCKRETURN_TABLE. Column 0 is never read.
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { sc_id, Sh_id });
		 
		    
		    // moveToFirst returns false on an empty result, so no rows give an empty list.
		    if (cursor.moveToFirst()) {
		        do {
		        	p_prod= new CM_Mob_Products();
		        	p_prod.setPr_id(cursor.getString(1));
		        	
					p_prod.setPR_name(cursor.getString(5));
					p_prod.setPR_code(cursor.getString(6));
					p_prod.setQuantity(cursor.getString(7));
					p_prod.setStock_Return(cursor.getString(8));
					p_prod.setStock_Return_Id(cursor.getString(9));
					Log.i("set srid",cursor.getString(9));
					p_prod.setSC_id(cursor.getString(2));
					arr_prod.add(p_prod);
		          
		        } while (cursor.moveToNext());
		    }
		    return  arr_prod;
	}



	/**
	 * Builds one OrderDetails per ordertrans_tab row of this shop joined to its product. DISTINCT
	 * drops rows that are identical across every selected column.
	 */
	public ArrayList<OrderDetails> getDatafromordertrans_tab(String Sh_id) {
		Cursor c1 = null;
		
		 OrderDetails p_prod = null;
		 ArrayList<OrderDetails> arr_prod = null;
		 
		    String selectQuery = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<OrderDetails>();
		    	// Indexes follow the select list: 0 pr_id, 1 pr_name, 2 PR_code, 3 SC_id, 4
		    	// ot_total_weight, 5 ord_id, 6 ot_total, 7 ot_unit_rate, 8 sh_id, 9
		    	// ot_currentstock, 10 ot_requestedqty, 11 ot_total_weight again, 12 PR_Conversion.
		    	selectQuery =  
		    			"SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name,PRODUCT_TABLE.PR_code," +
		    					"PRODUCT_TABLE.SC_id,ordertrans_tab.ot_total_weight," +
		    					"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    					"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock," +
		    					"ordertrans_tab.ot_requestedqty,ordertrans_tab.ot_total_weight," +
		    					"PRODUCT_TABLE.PR_Conversion FROM PRODUCT_TABLE " +
		    					"INNER JOIN ordertrans_tab on " +
		    					"PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id where ordertrans_tab.sh_id=?";
		    	c1 = db.rawQuery(selectQuery,new String[] { Sh_id });
		    	 
		    	if (c1 != null) {
		    		while(c1.moveToNext() ){
		    			p_prod=new OrderDetails(context);

		    			// default values, then the values read from the row
		    			p_prod.setGross_value("0.0");
		    			p_prod.setDiscountPercent("0");
		    			p_prod.setActualQty("0");
		    			p_prod.setGross_value("0");
		    			p_prod.setVat("0");
		    			p_prod.setVat_amount("0");
		    			p_prod.setDiscount("0");
		    			p_prod.setdiscountinRs("0");
		    			p_prod.setOt_spproduct("0");
		    			p_prod.setSc_id("0");
		    			p_prod.setProd_name("0");
		    			p_prod.setProd_code("0");
		    			p_prod.setOt_discount_product("0");
		    			p_prod.setOt_discout_spoutput("0");
		    			p_prod.setOt_sou_id("0");
		    			p_prod.setOt_is_discount("1");
		    			p_prod.setDiscountPercent("0");
		    			p_prod.setGross_value("0");
		    			p_prod.setVat("0");
		    			p_prod.setTotal_amount("0");
		    			p_prod.setTotal("0");
		    			p_prod.setVat_amount("0");
		    			p_prod.setDiscount("0");
		    			p_prod.setdiscountinRs("0");
		    			p_prod.setQuantity("0");
		    			p_prod.setUnit_rate("0");
		    			p_prod.setPr_id("0000");
		    			p_prod.setQuantity("0");
		    			p_prod.setProd_code("0");
		    			
		    			p_prod.setPs_id("0");
		    			p_prod.setPs_name("0");
		    			p_prod.setUn_id("0");
		    			p_prod.setUn_name("0");
		    			p_prod.setOt_qty("0");

		    			// Only the fields set below are overwritten from the row. The rest keep
		    			// the defaults above, for example Ot_is_discount stays "1" and Ps_id stays
		    			// "0".
		    			p_prod.setPr_id(c1.getString(0));

		    			p_prod.setProd_name(c1.getString(1));

		    			p_prod.setPRConversion(c1.getString(12));
		    			p_prod.setOrd(c1.getString(5));

		    			p_prod.setProd_code(c1.getString(2));

		    			// Quantity and total weight both come from ot_total_weight at index 4.
		    			// ActualQty reads the same column through its second copy at index 11.
		    			p_prod.setQuantity(c1.getString(4));

		    			p_prod.setTotal(c1.getString(6));

		    			p_prod.setSh_id(c1.getString(8));

		    			p_prod.setUn_id(c1.getString(2));

		    			p_prod.setUnit_rate(c1.getString(7));

		    			p_prod.setPrice(c1.getString(7));

		    			p_prod.setActualQty(c1.getString(11));
		    			p_prod.setTot_weight(c1.getString(4));
		    			p_prod.setCurrentStock(c1.getString(9));
		    			p_prod.setGross_value(c1.getString(6));
		    			p_prod.setRequestedQuantity(c1.getString(10));
		    			p_prod.setSc_id(c1.getString(3));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		}
		    	}
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }
		    return  arr_prod;
	}



	/**
	 * Lists the products already ordered for Sh_id, followed by all other products, each priced
	 * for ct_id and state_id.
	 */
	public ArrayList<CM_Mob_Products> getValuesfromordertrans_tab(
			String sc_id, String Sh_id, String ct_id, String state_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod = null,p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		    	
		    	// products already in the order, with their price for the given category and state
		    	c1 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name," +
		    			"PRODUCT_TABLE.PR_code,PRODUCT_TABLE.SC_id,ordertrans_tab.ot_qty," +
		    			"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    			"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock,ordertrans_tab.ot_requestedqty," +
		    			"PRODUCT_TABLE.PR_Conversion" +
		    			" FROM PRODUCT_TABLE INNER JOIN ordertrans_tab on PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id " +
		    			"where ordertrans_tab.sh_id=? ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    	
		    	
		    	if (c1 != null) {
		    		
		    		while(c1.moveToNext() ){
		    			p_prod=new CM_Mob_Products();
		    			
		    			
		    			
		    			p_prod.setPr_id(c1.getString(1));
		    			p_prod.setPR_name(c1.getString(2));
		    			p_prod.setOrdid(c1.getString(6));
		    			p_prod.setPR_code(c1.getString(2));
		    			p_prod.setQuantity(c1.getString(5));
		    			p_prod.setTotal(c1.getString(7));
		    			p_prod.setUN_id("0");
		    			p_prod.setPR_MRP("0");
		    			p_prod.setShid(c1.getString(9));
		    			p_prod.setPRConversion(c1.getString(12));
		    			p_prod.setSQuantity("0");
		    			
		    			p_prod.setCQuantity("0");
		    			p_prod.setPpRate(c1.getString(13));
		    			
		    			p_prod.setSC_id(c1.getString(17));
		    			
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    			
		    		}
		    	}
		    	
		    	
		    // remaining products that are not in the order
		c2 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE " +
				"where Pr_id NOT IN" +
				" (select PR_id from ordertrans_tab where sh_id=?) " +
				"ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
				" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
  
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();    			
				p_prod_p.setPr_id(c2.getString(1));
				p_prod_p.setPR_name(c2.getString(2));
				p_prod_p.setPR_Desc(c2.getString(3));
				p_prod_p.setPR_code(c2.getString(4));
				p_prod_p.setPR_Artno(c2.getString(5));
				p_prod_p.setPr_Basicamount(c2.getString(6));
				p_prod_p.setPR_MRP(c2.getString(7));
				p_prod_p.setPR_instamount(c2.getString(8));
				p_prod_p.setPR_Duedate(c2.getString(9));
				p_prod_p.setPR_Discount(c2.getString(10));
				p_prod_p.setPR_creditlimit(c2.getString(11));
				p_prod_p.setPR_Paymenyperiod(c2.getString(12));
				p_prod_p.setAC_id(c2.getString(13));
				p_prod_p.setUN_id(c2.getString(14));
				p_prod_p.setBr_id(c2.getString(15));
				p_prod_p.setPS_id(c2.getString(16));
				p_prod_p.setSC_id(c2.getString(17));
				p_prod_p.setPRConversion(c2.getString(18));
		    			p_prod_p.setSQuantity("0");
		    			p_prod_p.setCQuantity("0");
		    			p_prod_p.setPpRate(c2.getString(20));
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    }
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return  arr_prod;
	}



	/**
	 * This is the purchase variant of getValuesfromordertrans_tab. It also sets unit rate and
	 * resets the purchase quantity and stock fields to "0".
	 */
	public ArrayList<CM_Mob_Products> getValuesforpurchasefromordertrans_tab(
			String sc_id, String Sh_id, String ct_id, String state_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod_p = null;
		 OrderDetails p_prod = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		 ArrayList<OrderDetails> arr_prod2 = null;
		 // The field is replaced by a new empty list on every call.
		 order_det_arr = new ArrayList<OrderDetails>();
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		    	arr_prod2 = new ArrayList<OrderDetails>();
		    	// The rows match the order query in getValuesfromordertrans_tab. Both pp_rate and
		    	// pp_discount are appended after the twelve columns of the inner select.
		    	c1 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name," +
		    			"PRODUCT_TABLE.PR_code,PRODUCT_TABLE.SC_id,ordertrans_tab.ot_qty," +
		    			"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    			"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock,ordertrans_tab.ot_requestedqty," +
		    			"PRODUCT_TABLE.PR_Conversion" +
		    			" FROM PRODUCT_TABLE INNER JOIN ordertrans_tab on PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id " +
		    			"where ordertrans_tab.sh_id=? ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    	
		    	
		    	if (c1 != null) {
		    		
		    		while(c1.moveToNext() ){
		    			p_prod_p=new CM_Mob_Products();
		    			// Each ordered row fills two objects: the product shown in the list and an
		    			// OrderDetails holding its id, quantity, total and conversion.
		    			p_prod=new OrderDetails(context);
		    				    			
		    			// Indexes follow the inner select list: 0 pr_id, 1 pr_name, 2 PR_code, 3
		    			// SC_id, 4 ot_qty, 5 ord_id, 6 ot_total, 7 ot_unit_rate, 8 sh_id, 11
		    			// PR_Conversion, then 12 pp_rate.
		    			p_prod_p.setPr_id(c1.getString(0));
		    			p_prod_p.setPR_name(c1.getString(1));
		    			p_prod_p.setOrdid(c1.getString(5));
		    			p_prod_p.setPR_code(c1.getString(2));
		    			p_prod_p.setQuantity(c1.getString(4));
		    			p_prod_p.setTotal(c1.getString(6));
		    			p_prod_p.setUN_id("0");
		    			p_prod_p.setUnitRate(c1.getString(7));
		    			p_prod_p.setPR_MRP("0");
		    			p_prod_p.setShid(c1.getString(8));
		    			p_prod_p.setSC_id(c1.getString(3));
		    			p_prod_p.setPRConversion(c1.getString(11));
		    			p_prod_p.setPStock("0");
		    			p_prod_p.setSQuantity("0");
		    			p_prod_p.setPQuantity("0");
		    			p_prod_p.setPpRate(c1.getString(12));
		    			
		    			p_prod.setPr_id(c1.getString(0));
		    			p_prod.setQuantity(c1.getString(4));
		    			p_prod.setTotal(c1.getString(6));
		    			p_prod.setPRConversion(c1.getString(11));
		    			p_prod.setPStock("0");
		    			p_prod.setSQuantity("0");
		    			p_prod.setPQuantity("0");
		    			arr_prod.add(p_prod_p);
		    			arr_prod2.add(p_prod);
		    			Log.d("first", "first");
		    			
		    		}
		    	}
		    	
		 // Products that already have an ordertrans_tab row for this sh_id are excluded. A product
		 // returned by the first query is not added again here.
		 c2 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE " +
		    			"where Pr_id NOT IN" +
		    			" (select PR_id from ordertrans_tab where sh_id=?) " +
		    			"ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    
		    while (c2.moveToNext()){

		    	p_prod_p=new CM_Mob_Products();   
		    	
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));
		    			p_prod_p.setPRConversion(c2.getString(18));
		    			p_prod_p.setPQuantity("0");
		    			p_prod_p.setPStock("0");
		    			p_prod_p.setSQuantity("0"); 
		    			p_prod_p.setPpRate(c2.getString(20));
		    			
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 	
		    	
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    Log.d("@@@@@@@@@@",String.valueOf(arr_prod.size()));
		    return  arr_prod;
	}



	/**
	 * All products of one SC_id, read by position from PRODUCT_TABLE. On an exception it returns
	 * the rows read so far.
	 */
	public ArrayList<CM_Mob_Products> getValuesPurchaseRequest(
			String sc_id) {
		Cursor c2=null;
		 CM_Mob_Products p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
          	  arr_prod = new ArrayList<CM_Mob_Products>();

		c2 = db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=?", new String[] { sc_id });
  
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();
		    			
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));

		    				
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return  arr_prod;
	}



	/**
	 * Returns the rows already inserted for this Sc_id first, then the category's other products.
	 */
	public ArrayList<CM_Mob_Products> getValuesfornewclientinsertorder(
			String sc_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod = null,p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		     	// INSERTORDER_TABLE is read by position. Index 11 holds total_wt, 12 total, 14 the
		     	// discount amount and 15 unid, which is set as UN_id.
		     	c1 = db.rawQuery("SELECT * FROM INSERTORDER_TABLE where Sc_id=?", new String[] { sc_id });
		    	if (c1 != null) {
		    		while(c1.moveToNext() ){
		    			p_prod=new CM_Mob_Products();

		    			p_prod.setPr_id(c1.getString(1));

		    			p_prod.setPR_name(c1.getString(5));
		    			p_prod.setPR_code(c1.getString(6));
		    			p_prod.setQuantity(c1.getString(7));

		    				p_prod.setTotalwt(c1.getString(11));
		    			p_prod.setTotal(c1.getString(12));

		    				p_prod.setdiscamount(c1.getString(14));
		    				p_prod.setUN_id(c1.getString(15));
		    	
		    			p_prod.setSC_id(c1.getString(2));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		}
		    	}
		    	
		    	
		    	 
		         // The NOT IN subquery checks every row of INSERTORDER_TABLE, not just rows for
		         // this Sc_id. A product already inserted under any category is therefore left out
		         // here.
		         c2 = db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=? and Pr_id NOT IN (select Pr_id from INSERTORDER_TABLE)", new String[] { sc_id });
		    
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();

		    			
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));

		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 		    	
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return arr_prod;
	}



	/**
	 * Returns the ROUTE_TABLE rows of one district, mapped onto District objects. Column 1 becomes
	 * the id and column 2 the name.
	 */
	public ArrayList<District> getassignedRoute(String district_id) {
		Cursor c1 = null;
		District p_prod = null;
		 ArrayList<District> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<District>();
		     	c1 = db.rawQuery("SELECT * FROM ROUTE_TABLE where Di_id=?", new String[] { district_id });
		    	if (c1 != null) {

		    		while(c1.moveToNext() ){

		    			p_prod=new District();

		    			p_prod.setDistrict_Id(c1.getString(1));
		    			p_prod.setDistrict_name(c1.getString(2));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		} 

		    	}
		    }
		     catch (Exception e) {
		    	e.printStackTrace();
		    }
	
		    return arr_prod;
	}

}
