package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.welvera.lightmob.dao.ComplaintManager;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.Product_Image;
import com.welvera.lightmob.model.StockReturntype_mob;
import java.util.ArrayList;

/**
 * Read and write helpers over the app's local SQLite tables. Every read uses SELECT * and picks
 * fields by column position, so the table layouts and the indices in these methods must change
 * together.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {

	  /**
	   * Products of sub-category p_sub_cat_id that have no PRODUCTSTOCKRETURN_TABLE row for shop
	   * sh_id, in table order. Returns an empty list when nothing matches. Arguments pass through
	   * String.valueOf, so a null id is bound as the text "null" instead of making rawQuery throw.
	   */
	  public ArrayList<CM_Mob_Products> getProducts(String p_sub_cat_id,String sh_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
	        		+ " and Pr_id NOT IN (select Pr_id from PRODUCTSTOCKRETURN_TABLE where Sh_id=?)";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery,
	        		new String[] {String.valueOf(p_sub_cat_id), String.valueOf(sh_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	// Indices follow the column order of SELECT * on PRODUCT_TABLE: column 0 is
	            	// never read and 1 to 17 map in sequence, so inserting or reordering a table
	            	// column shifts every field below. The same mapping is repeated in the three
	            	// other product queries and has to change with them.
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	
	        return arr_prod;
	    }
	  
	 /**
	  * Same mapping as getProducts, but hides products that already have a DIRECTSALE_TABLE row
	  * for this shop.
	  */
	 public ArrayList<CM_Mob_Products> getProductsforDirectSales(String p_sub_cat_id,String sh_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
	        		+ " and Pr_id NOT IN (select Pr_id from DIRECTSALE_TABLE where Sh_id=?)";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery,
	        		new String[] {String.valueOf(p_sub_cat_id), String.valueOf(sh_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));
	
	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	
	        return arr_prod;
	    }
	  
	  /**
	   * Unlike getProducts, a PRODUCTSTOCKRETURN_TABLE row for a product from any shop hides it
	   * here. Results are sorted by pr_name ascending; SQLite ignores case in column names, so
	   * pr_name and Pr_id refer to the same columns as the other spellings in this class.
	   */
	  public ArrayList<CM_Mob_Products> getProductsforCFragmentPro(String p_sub_cat_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
		  String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
				  + " and Pr_id NOT IN (select Pr_id from PRODUCTSTOCKRETURN_TABLE) ORDER BY pr_name asc";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(p_sub_cat_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	
	        return arr_prod;
	    }
			
	  /**
	   * Returns a list even though it looks up a single pr_id. The list is empty when the id is
	   * unknown and holds more than one entry if PRODUCT_TABLE has repeated ids.
	   */
	  public ArrayList<CM_Mob_Products> getProductDescription(String pr_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
	        
	        Log.d("select query",selectQuery);

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	Log.d("entered with p_name",""+pr_id);
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	
	        return arr_prod;
	    }
	  
	  /**
	   * True when shop sh_id has at least one INSERTORDERENTRY_TABLE row; the rows themselves are
	   * not read.
	   */
	  public boolean If_row_alreadyExists(String sh_id) {
		   boolean row_exist = false;
		
			    SQLiteDatabase db = this.getReadableDatabase();
			
			    String sql = "select * from INSERTORDERENTRY_TABLE where Sh_id=?";
			    Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(sh_id)});
			    Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
			    
			    	if( cursor.getCount() > 0)
			    	{
			    		row_exist = true;
			    	}
			    	else
			    	{
			    		row_exist = false;
			    	}
			    	
			    return row_exist;
	  }
	  
	  public ArrayList<OrderEntry> getOrderEntry(String sh_id) {
		  ArrayList<OrderEntry> arr_prod = new ArrayList<OrderEntry>();

		  // 1. get reference to readable DB
		  SQLiteDatabase db = this.getReadableDatabase();

		  // 2. build query
		  String selectQuery = "SELECT * FROM INSERTORDERENTRY_TABLE where Sh_id=?";

		  Log.d("select query",selectQuery);

		  // 3. go over each row, build data
		  Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id)});

		  if (cursor.moveToFirst()) {
			  do {

				  OrderEntry p_prod = new OrderEntry();

				  // Columns 0 and 1 are skipped, and column 22 is not read between the signature
				  // and mobile fields, so these indices depend on the table keeping exactly that
				  // layout.
				  p_prod.setremarks(cursor.getString(2));
				  p_prod.setseasonalD(cursor.getString(3));
				  p_prod.setschemeD(cursor.getString(4));
				  p_prod.setquantityD(cursor.getString(5));
				  p_prod.setadditionalD(cursor.getString(6));
				  p_prod.setspecialD(cursor.getString(7));
				  p_prod.setcashD(cursor.getString(8));
				  p_prod.setgrandtotal(cursor.getString(9));
				  p_prod.settotaldiscount(cursor.getString(10));
				  p_prod.setdiscountinRs(cursor.getString(11));
				  p_prod.setfromdate(cursor.getString(12));
				  p_prod.settodate(cursor.getString(13));
				  p_prod.setdeliverymode(cursor.getString(14));
				  p_prod.setDistributor(cursor.getString(15));
				  p_prod.setpaymentmode(cursor.getString(16));
				  p_prod.setMaxCredit(cursor.getString(17));
				  p_prod.settinno(cursor.getString(18));
				  p_prod.setifnotin(cursor.getString(19));
				  p_prod.setSignatureName(cursor.getString(20));
				  p_prod.setSignature(cursor.getString(21)); 
				  
				   p_prod.setmobile(cursor.getString(23));
				   p_prod.setemail(cursor.getString(24));

				// Add order entry to arr_prod
				arr_prod.add(p_prod);
			} while (cursor.moveToNext());
		}

		return arr_prod;
	    }
	
	  /**
	   * Product_Image rows for one product; an unknown pr_id yields an empty list.
	   */
	  public ArrayList<Product_Image> getProductDImages(String pr_id) {
	        
		  ArrayList<Product_Image> arr_prod = new ArrayList<Product_Image>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM SUB_PRODUCT_IMAGE_TABLE where pr_id=?";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	Product_Image p_prod = new Product_Image();
	            	
	            	// The product id sits in column 4, after the image id, name and file in
	            	// columns 1 to 3. The order of the setter calls has no effect.
	            	p_prod.setPr_id((cursor.getString(4)));                
	            	p_prod.setPi_id((cursor.getString(1)));                
	            	p_prod.setPi_name((cursor.getString(2)));                
	            	p_prod.setPi_file((cursor.getString(3)));              

	                // Add image to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	
	        return arr_prod;
	    }
	  
	  /**
	   * StockReturntype_mob is used as a plain id and name pair: column 1 becomes the id and
	   * column 2 the name, as in getDistributer and getStockReturn.
	   */
	  public ArrayList<StockReturntype_mob> getMaxCreditLimit() {
				
			  ArrayList<StockReturntype_mob> arr_stock = new ArrayList<StockReturntype_mob>();            
		        
		        // 1. get reference to readable DB  
		        String selectQuery = "SELECT  * FROM MAXCREDITLIST_TABLE";                
		        SQLiteDatabase db = this.getReadableDatabase();            
		        Cursor cursor = db.rawQuery(selectQuery, null);                  
		        
		        // 3. go over each row, build item and add it to list    
		        if (cursor.moveToFirst()) {                
		            do {                   
		            	StockReturntype_mob mb = new StockReturntype_mob();                    
		            	
		            	mb.setSrt_name(cursor.getString(2));
		            	mb.setSrt_id(cursor.getString(1));
		                
		               Log.i("spinner id from db",cursor.getString(1));
		              
		                arr_stock.add(mb);              
		            } while (cursor.moveToNext());            
		        }        
		        
		        // getCount reports the total row count regardless of cursor position, so reading
		        // it after the loop gives the same number as before it.
		        int count= cursor.getCount(); 
			    String cou=String.valueOf(count); 
			    System.out.println("getpropcateg count"+cou);   
			    Log.e("getpropcat count",cou);     
		        cursor.close();              
		        // After close, the next getReadableDatabase or getWritableDatabase call on this
		        // helper opens the database again.
		        db.close();        
		                
		        return arr_stock;        
	 }
	  public ArrayList<StockReturntype_mob> getDistributer() {
			
		  ArrayList<StockReturntype_mob> arr_stock = new ArrayList<StockReturntype_mob>();            
	        
	        // 1. get reference to readable DB  
	        String selectQuery = "SELECT  * FROM DISTRIBUTORLIST_TABLE";                
	        SQLiteDatabase db = this.getReadableDatabase();            
	        Cursor cursor = db.rawQuery(selectQuery, null);                  
	        
	        // 3. go over each row, build item and add it to list    
	        if (cursor.moveToFirst()) {                
	            do {                   
	            	StockReturntype_mob mb = new StockReturntype_mob();                    
	            	
	            	mb.setSrt_name(cursor.getString(2));
	            	mb.setSrt_id(cursor.getString(1));
	                
	               Log.i("spinner id from db",cursor.getString(1));
	              
	                arr_stock.add(mb);              
	            } while (cursor.moveToNext());            
	        }        
	        
	        int count= cursor.getCount(); 
		    String cou=String.valueOf(count); 
		    System.out.println("getpropcateg count"+cou);   
		    Log.e("getpropcat count",cou);     
	        cursor.close();              
	        db.close();        
	                
	        return arr_stock;        
 }
	  
	  public ArrayList<ProductStockDetail> getLiveStockProduct(String pr_id) {
					
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT * FROM LIVESTOCK_TABLE where Pr_id=?";
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ProductStockDetail mb = new ProductStockDetail();                    
			            	
			            	// Column layout of LIVESTOCK_TABLE as read here: 1 product, 2
			            	// quantity, 3 Pr_id, 4 Sc_id. getLiveStockList reads the same layout.
			            	mb.setProduct(cursor.getString(1));
			            	mb.setQuantity(cursor.getString(2));
			                mb.setPr_Id(cursor.getString(3));
			                mb.setSc_Id(cursor.getString(4));
			               Log.i("spinner id from db",cursor.getString(1));
			              
			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
				    cursor.close();              
		        db.close();        

		        return arr_stock;
	  }
	  
	  /**
	   * Only columns 1 and 2 of PRODUCT_TABLE are kept, as id and name. Quantity and Sc_Id stay
	   * unset on these entries.
	   */
	  public ArrayList<ProductStockDetail> getProductList() {
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();          
		       
		        // 1. get reference to readable DB  
		        String selectQuery = "SELECT  * FROM PRODUCT_TABLE";                
		        SQLiteDatabase db = this.getReadableDatabase();            
		        Cursor cursor = db.rawQuery(selectQuery, null);                  
		        
		        // 3. go over each row, build item and add it to list    
		        if (cursor.moveToFirst()) {                
		            do {                   
		            	ProductStockDetail mb = new ProductStockDetail();                    
		            	
		            	mb.setPr_Id(cursor.getString(1));
		            	mb.setProduct(cursor.getString(2));
		               
		               Log.i("spinner id from db",cursor.getString(1));
		              
		                arr_stock.add(mb);              
		            } while (cursor.moveToNext());            
		        }        
		        
		        int count= cursor.getCount(); 
			    String cou=String.valueOf(count); 
			    System.out.println("getpropcateg count"+cou);   
			    Log.e("getpropcat count",cou);     
		        cursor.close();              
		        db.close();        
		                
		        return arr_stock;        
	}
	  
	  public ArrayList<ProductStockDetail> getLiveStockList() {
		
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM LIVESTOCK_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ProductStockDetail mb = new ProductStockDetail();                    
			            	
			            	mb.setProduct(cursor.getString(1));
			            	mb.setQuantity(cursor.getString(2));
			                mb.setPr_Id(cursor.getString(3));
			                mb.setSc_Id(cursor.getString(4));
			               Log.i("spinner id from db",cursor.getString(1));
			              
			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        
			                
			        return arr_stock;        
	}
	  
	  	public ArrayList<ComplaintManager> getComplaintList() {
		
		  ArrayList<ComplaintManager> arr_stock = new ArrayList<ComplaintManager>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM COMPLAINT_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ComplaintManager mb = new ComplaintManager();                    
			            	
			            	// Only columns 2, 4, 5 and 7 are read. Columns 0, 1, 3, 6 and any
			            	// beyond 7 stay in the table.
			            	mb.setCategory(cursor.getString(2));
			            	mb.setSubcategory(cursor.getString(4));
			                mb.setDesc(cursor.getString(5));
			                mb.setProduct(cursor.getString(7));
			              
			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        
			                
			        return arr_stock;        
	}
	  	
	  public ArrayList<StockReturntype_mob> getStockReturn() {

		  ArrayList<StockReturntype_mob> arr_stock = new ArrayList<StockReturntype_mob>();            

			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM STOCKRETURN_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  

			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	StockReturntype_mob mb = new StockReturntype_mob();                    

			            	mb.setSrt_name(cursor.getString(2));
			            	mb.setSrt_id(cursor.getString(1));

			               Log.i("spinner id from db",cursor.getString(1));

			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        

			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        

			        return arr_stock;        
	}
	  
	   public  String   getprconversion(String pr_id)
	  {
		 
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  // Column 18 sits past the 1 to 17 range that getProducts maps. If several
			    	  // rows share pr_id, the last row read wins, and "" comes back when none
			    	  // match.
			    	  unit_rate=(cursor.getString(18));

			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        
	
	  }
	  
	   /**
	    * Same query and column as getunitratebyshid: column 4 of the PRODUCT_PRICE_TABLE row for
	    * this shop and product. The last matching row wins, and "" comes back when none match.
	    */
	   public  String   getunitrate1(String sh_id , String pr_id)
		  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_PRICE_TABLE where SH_id=? and pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id), String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  unit_rate=(cursor.getString(4));

			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	    
	   /**
	    * True when CURRENTSTOCK_TABLE already has a row for this Pr_id and Sc_id pair. The row
	    * contents are not read.
	    */
	   public boolean If_PR_ID_alreadyExistsInCurrentStock(String pr_id,String sc_id) {
		    boolean row_exist = false;

		    SQLiteDatabase db = this.getReadableDatabase();

		    String sql = "select * from CURRENTSTOCK_TABLE where Pr_id=? and Sc_id=?";
		    Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(pr_id), String.valueOf(sc_id)});
		    Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));

		    	if( cursor.getCount() > 0)
		    	{
		    		row_exist = true;
		    	}
		    	else
		    	{
		    		row_exist = false;
		    	}

		    return row_exist;
	   }
	   
	   /**
	    * Sets the shop quantity and update date on every CURRENTSTOCK_TABLE row with this Pr_id
	    * and Sc_id pair, the same pair If_PR_ID_alreadyExistsInCurrentStock looks for.
	    */
	   public boolean updateAllCurrentStock(String sc_id,String quantity,String pr_id,String LastUpdated)
		{
			boolean flag = false;                    
			SQLiteDatabase db = this.getWritableDatabase();            
			ContentValues contentValues = new ContentValues();            
			contentValues.put("shopquantity", quantity);
			contentValues.put("LastUpdatedDate",LastUpdated);

			// Only shopquantity and LastUpdatedDate change; the other columns written by
			// insertCurrentStock keep their values. The where arguments go in as pr_id then sc_id
			// to match the clause, which is not the parameter order of this method.
			String abc =String.valueOf( db.update("CURRENTSTOCK_TABLE", contentValues,                    
			"Pr_id = ? AND Sc_id = ?", new String[] {pr_id,sc_id}));
			                   
			if (abc != null) 
			{
				flag = true;
				Log.i("stck_retn table updated", abc);
			}
			return flag;			

		}            
	   
	   /**
	    * Adds one CURRENTSTOCK_TABLE row. Nothing in this method looks for an existing row with
	    * the same Pr_id and Sc_id; If_PR_ID_alreadyExistsInCurrentStock answers that question.
	    */
	   public  String insertCurrentStock(String pr_id,String sc_id,String PC_id,String sub_cat,String product_name,
			   String code,String quantity,String client_id,String sh_id,String AC_id,String LastUpdated)
	   {
		    SQLiteDatabase db = this.getWritableDatabase();

		    ContentValues contentValues = new ContentValues();
		    contentValues.put("Pr_id", pr_id); 
		    contentValues.put("Sc_id", sc_id); 
		    contentValues.put("PC_id", PC_id);
		    contentValues.put("sub_category_name", sub_cat); 
		    contentValues.put("product_name", product_name);
		    contentValues.put("code", code); 
		    contentValues.put("shopquantity", quantity);
		    contentValues.put("srm_addedBy", client_id); //client id
		    contentValues.put("SH_id", sh_id);
		    contentValues.put("AC_id", AC_id);
		    contentValues.put("LastUpdatedDate", LastUpdated);
		    
		    // insert returns the new row id, or -1 when the row could not be written, so the
		    // caller gets "-1" as text on failure.
		    String msg =String.valueOf(db.insert("CURRENTSTOCK_TABLE",null,contentValues));

		    Log.i("user_location inserted", msg);
		    return msg;	

	   }
	   
	  public  String   getunitrate(String pr_id)
	  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  // Column 7 is the one getProducts stores through setPR_MRP, so this value
			    	  // does not depend on the shop, unlike the PRODUCT_PRICE_TABLE lookups.
			    	  unit_rate=(cursor.getString(7));
			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	  
	   public  String   getunitratebyshid(String sh_id,String pr_id)
		  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_PRICE_TABLE where SH_id=? and pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id), String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  unit_rate=(cursor.getString(4));
			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	
}
