/*
 * Serves both as a row object for the distorderdetails_tab SQLite table and as the helper that
 * writes and reads those rows. Insert and InsertAddClient build ContentValues from another
 * instance's getters and insert a row. Both take uid from the app's shared preferences, and Insert
 * also takes Sh_id from there. updateAll rewrites quantity, totals and weight for a pr_id and
 * sc_id pair. Every read goes through cursorToOrderDetails_tab, which maps columns by position and
 * fills product name, code, unit name and size through RKRPavizhamSQLiteHelper lookups. The write
 * and check methods take the writable database themselves, while getAllRows, deleteRow and
 * deleteAll use the database field, so open() or one of those methods must run first.
 */
package com.welvera.lightmob.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable so that clone() below can call Object.clone without it throwing.
 */
public class DistributorOrderDetails implements Cloneable{
	/**
	 * Set by open() and by each write or existence-check method. getAllRows, deleteRow and
	 * deleteAll use it as it stands, so on a fresh instance they get null until one of those has
	 * run.
	 */
	private SQLiteDatabase database;
	public String pr_id;
	public String sc_id;
	public String quantity;
	public String price;
	public String total;
	public String discount;
	public String un_id;
	public String ps_id;
	private RKRPavizhamSQLiteHelper dbHelper;
	public String prod_name;	
	public String prod_code;
	public String un_name;
	public String ps_name;
	public String vat;
	public String vat_amount;
	public String tot_weight;
	
	/**
	 * PRConversion has no column in distorderdetails_tab. It is never written by the insert or
	 * update methods, and is null on objects built by the mapper.
	 */
	public String getPRConversion() {
		return PRConversion;
	}

	public void setPRConversion(String pRConversion) {
		PRConversion = pRConversion;
	}
	

	public String PRConversion;
	public String gross_value;	
	public String total_amount;
	public String unit_rate;
	/**
	 * Written only by Insert, from the Sh_id preference. InsertAddClient leaves this column unset,
	 * and the mapper fills the field from column 1.
	 */
	public String sh_id;
	/**
	 * Exposed as ActualQty. No column stores it, so it lives only on the object.
	 */
	String actquantity;
	public String getActualQty() {
		return actquantity;
	}

	public void setActualQty(String actquantity) {
		this.actquantity = actquantity;
	}
	
	
	/**
	 * Filled by the mapper from the discount column, the same column that fills discount.
	 */
	public String discount_percent;
	/**
	 * Read through getSignature and getSignatureName. No column of the table stores either value.
	 */
	String ord_Signatue;
	String ord_SignatureName;
	/**
	 * Table name used by every query here except the ordertrans_tab check. DATABASE_CREATE builds
	 * it with an autoincrement _id plus fifteen text columns.
	 */
	public static final String TABLE = "distorderdetails_tab";
	/**
	 * Column-name keys for ContentValues. Only the names that appear in DATABASE_CREATE match real
	 * columns, and CM_total_weight maps to tot_weight.
	 */
	static final String CM_id = "_id";
    static final String CM_sh_id = "sh_id";
    static final String CM_uid = "uid";
    static final String CM_pr_id = "pr_id";
    static final String CM_sc_id = "sc_id";
    static final String CM_quantity = "quantity";
    static final String CM_total = "total";
    static final String CM_un_id = "un_id";
    static final String CM_ps_id = "ps_id";
    static final String CM_price = "price";
    static final String CM_discount = "discount";
    static final String CM_gross_value = "gross_value";
    static final String CM_vat = "vat";
    static final String CM_unit_rate = "unit_rate";
    static final String CM_vat_amount = "vat_amount";
    static final String CM_total_weight = "tot_weight";
    static final String CM_ord_Signatue = "ord_Signatue";
    static final String CM_ord_SignatureName = "ord_SignatureName";
    static final String CM_remarks = "remarks";
    static final String CM_seasonalD = "seasonalD";
    static final String CM_schemeD = "schemeD";
    static final String CM_quantityD = "quantityD";
    static final String CM_additionalD = "additionalD";
    static final String CM_specialD = "specialD";
    static final String CM_cashD = "cashD";
    static final String CM_grandtotal = "grandtotal";
    static final String CM_totaldiscount = "totaldiscount";
    static final String CM_discountinRs = "discountinRs";
    static final String CM_distributer = "distributer";
    static final String CM_maxcredit = "maxcredit";
    static final String CM_fromdate = "fromdate";
    static final String CM_todate = "todate";
    static final String CM_paymentmode = "paymentmode";
    static final String CM_deliverymode = "deliverymode";
    static final String CM_tinno = "tinno";
    static final String CM_ifnotin = "ifnotin";
    String ord;
	
    SQLiteDatabase db;
	/**
	 * context is kept for the shared preferences reads and for building the per-row helpers in the
	 * mapper.
	 */
	Context context; RKRPavizhamSQLiteHelper  dbm;
	
	/**
	 * Builds the helper but opens nothing, so database stays null until open() or a write or check
	 * method takes it.
	 */
	public DistributorOrderDetails(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}
	
	// TABLE CREATE QUERY
	
	public static final String DATABASE_CREATE = "create table distorderdetails_tab(_id integer primary key autoincrement "
											   		+", sh_id text"											   		
											   		+", uid text"
										   			+", pr_id text"
										   			+", sc_id text"
													+", quantity text"
													+", total text"
													+", price text"
													+", un_id text"
													+", ps_id text"
													+", discount text"
													+", gross_value text" 
													+", vat text"
													+", unit_rate text"
													+", vat_amount text"
										            +", tot_weight text"
										            +");";


	// DataBase Fields
	private String[] allColumns = {"_id","sh_id","uid","pr_id","sc_id","quantity", "total","price","un_id","ps_id","discount","gross_value","vat","unit_rate", "vat_amount","tot_weight"};

	/**
	 * Stores the writable database for getAllRows, deleteRow and deleteAll, which do not fetch it
	 * themselves.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper made in the constructor. The helpers the mapper creates for each row are
	 * separate objects.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Object.clone gives a shallow copy: the copy shares context, dbHelper, database and every
	 * String value with this instance. The catch cannot be reached, since the class implements
	 * Cloneable.
	 */
	@Override
	public DistributorOrderDetails clone() {
	    try {
	        return (DistributorOrderDetails) super.clone();
	    } catch (CloneNotSupportedException e) {
	        throw new RuntimeException(e);
	    }
	}

	
	
	

/**
 * Rewrites quantity, total, ps_id, discount, gross_value and tot_weight on every row whose pr_id
 * and sc_id both match obj. It then returns a fresh object mapped from the first row matching
 * pr_id alone. Columns not put here, such as un_id and unit_rate, keep their stored values.
 */
public DistributorOrderDetails updateAll(DistributorOrderDetails obj) {
		// Each call takes database afresh from dbHelper, so open() is not needed before this
		// method.
		database = dbHelper.getWritableDatabase();
		String strFilter = "pr_id = ? AND sc_id = ?";
		ContentValues args = new ContentValues();
		args.put(CM_quantity, obj.getQuantity());
		args.put(CM_total, obj.getTotal());
		args.put(CM_ps_id, obj.getPs_id());
		args.put(CM_discount, obj.getDiscount());
		args.put(CM_discount, obj.getDiscountPercent());
		args.put(CM_gross_value, obj.getGross_value());
		args.put(CM_total_weight, obj.getTot_weight());
		// update returns the number of changed rows. A row with the same pr_id but another sc_id
		// is not touched.
		String.valueOf(database.update(TABLE, args, strFilter,
				new String[] { obj.getPr_id(),obj.getSc_id() }));
		
		// Read back by pr_id only. When several sc_id rows share that pr_id, the result is
		// whichever one the query yields first, not necessarily the row just updated.
		Cursor cursor = database.query(TABLE, allColumns, "pr_id = ?", new String[] { obj.getPr_id() }, null, null,
				null);
		// Places the cursor on the first match, which is the position the mapper reads.
		cursor.moveToFirst();
		DistributorOrderDetails newObj = cursorToOrderDetails_tab(cursor);
		cursor.close();
		return newObj;
	}
	
	


/**
 * Inserts a row tagged with the uid preference but no sh_id, then maps the first row with obj's
 * pr_id. That row is the new one only when no earlier row shares the pr_id.
 */
public DistributorOrderDetails InsertAddClient(DistributorOrderDetails obj) {
	database = dbHelper.getWritableDatabase();
	ContentValues values = new ContentValues();
	SharedPreferences sharedpreferences = 
	context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
	// uid falls back to the string "0" when the preference is absent.
	String uid = sharedpreferences.getString("uid", "0");
	values.put(CM_uid , uid);
	values.put(CM_pr_id , obj.getPr_id());
	values.put(CM_sc_id , obj.getSc_id());
	values.put(CM_quantity , obj.getQuantity());
	values.put(CM_total , obj.getTotal());
	values.put(CM_un_id, obj.getUn_id());
	values.put(CM_ps_id, obj.getPs_id());
	values.put(CM_discount, obj.getDiscount());
	values.put(CM_discount, obj.getDiscountPercent());
	values.put(CM_gross_value, obj.getGross_value());
	values.put(CM_unit_rate, obj.getUnit_rate());
	values.put(CM_total_weight, obj.getTot_weight());
	// insert returns the new _id, or -1 when the row could not be inserted. Here the value is only
	// logged.
	long insertId = database.insert(TABLE  , null,
			values);
	Log.i("InserID","OT :- "+insertId);
	
	Cursor cursor = database.query(TABLE, allColumns, "pr_id = ?", new String[] { obj.getPr_id() }, null, null,
			null);
	cursor.moveToFirst();
	DistributorOrderDetails newObj = cursorToOrderDetails_tab(cursor);
	cursor.close();
	return newObj;
}


    /**
     * Checks a different table, ordertrans_tab, for rows with the given pr_id and sc_id. It
     * returns true when at least one row matches.
     */
    public boolean If_PR_ID_alreadyExistsintrans(String pr_id,String sc_id)
    {
    
    String query="";
    
    database = dbHelper.getWritableDatabase();
    query = "select * from ordertrans_tab where pr_id=? and sc_id=?";

    // pr_id and sc_id are bound as arguments rather than spliced into the SQL text.
    Cursor c = database.rawQuery(query, new String[] { pr_id, sc_id });
    int count = c.getCount();
    c.close();
    Log.i("Cursor Count : ",String.valueOf(count));
    
    if (count > 0) 
    {
    return true;
    }
    else 
    {
    return false;
    }
	
	}
    /**
     * Same check against distorderdetails_tab. A count of 1 or 2 gives true, and 0 gives false.
     */
    public boolean If_PR_ID_alreadyExists(String pr_id,String sc_id)
    { 
	String query="";
	database = dbHelper.getWritableDatabase();
	query = "select * from distorderdetails_tab where pr_id=? and sc_id=?";

	Cursor c = database.rawQuery(query, new String[] { pr_id, sc_id });
	int count = c.getCount();
	c.close();
	Log.i("Cursor Count : ",String.valueOf(count));
	
	if (count > 0) 
	{
	return true;
	}
	else 
	{
	return false;
	}
	
	}
    
    /**
     * Inserts a row stamped with the Sh_id and uid preferences, then reads it back by the _id that
     * insert returned, so the result is exactly the new row.
     */
    public DistributorOrderDetails Insert(DistributorOrderDetails obj) {
    	database = dbHelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	
    	SharedPreferences sharedpreferences = 
    			context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
    	// The key is Sh_id with a capital S, and a missing key gives "0". Both preference reads
    	// below use the same file.
    	String sh_id = sharedpreferences.getString("Sh_id", "0");
    	
    	SharedPreferences sharedpreferencesu = 
    	context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
    	String uid = sharedpreferencesu.getString("uid", "0");
    	values.put(CM_sh_id , sh_id);
    	
    	
    	values.put(CM_uid , uid);
    	values.put(CM_pr_id , obj.getPr_id());
    	values.put(CM_sc_id , obj.getSc_id());
    	values.put(CM_quantity , obj.getQuantity());
    	values.put(CM_total , obj.getTotal());
    	values.put(CM_un_id, obj.getUn_id());
    	values.put(CM_ps_id, obj.getPs_id());
    	values.put(CM_discount, obj.getDiscount());
    	values.put(CM_discount, obj.getDiscountPercent());
    	values.put(CM_gross_value, obj.getGross_value());
    	values.put(CM_unit_rate, obj.getUnit_rate());
    	values.put(CM_total_weight, obj.getTot_weight());
    	long insertId = database.insert(TABLE  , null,
    			values);
    	Log.i("InserID","OT :- "+insertId);
    	
    	// Querying by insertId finds this row even when other rows share its pr_id.
    	Cursor cursor = database.query(TABLE, allColumns, "_id = ?", new String[] { String.valueOf(insertId) }, null, null,
    			null);
    	cursor.moveToFirst();
    	DistributorOrderDetails newObj = cursorToOrderDetails_tab(cursor);
    	cursor.close();
    	return newObj;
    }

	/**
	 * Maps the row at the cursor's current position by index, so the indices must follow
	 * allColumns: 1 sh_id, 3 pr_id, 4 sc_id, 5 quantity, 6 total, 7 price, 8 un_id, 9 ps_id, 10
	 * discount, 11 gross_value, 12 vat, 13 unit_rate, 14 vat_amount, 15 tot_weight. _id at 0 and
	 * uid at 2 are not copied. Reordering allColumns would shift every field.
	 */
	private DistributorOrderDetails cursorToOrderDetails_tab(Cursor cursor) {
		List<CM_Mob_Products> prod_det;
		DistributorOrderDetails obj = new DistributorOrderDetails(context);
		obj.setPr_id(cursor.getString(3));
		obj.setSc_id(cursor.getString(4));
		obj.setQuantity(cursor.getString(5));
		obj.setTotal(cursor.getString(6));
		// Column 10 fills both discount_percent here and discount below, so after a read the two
		// fields are equal.
		obj.setDiscountPercent(cursor.getString(10));
		obj.setPrice(cursor.getString(7));
		obj.setUn_id(cursor.getString(8));
		obj.setPs_id(cursor.getString(9));
	    obj.setDiscount(cursor.getString(10));
	    obj.setGross_value(cursor.getString(11));
	    obj.setVat(cursor.getString(12));
	    obj.setUnit_rate(cursor.getString(13));
	    obj.setVat_amount(cursor.getString(14));
	    obj.setTot_weight(cursor.getString(15));
	    obj.setSh_id(cursor.getString(1));
	    // A new helper is built for every row mapped. It is stored in dbm on this instance, not on
	    // obj.
	    dbm = new RKRPavizhamSQLiteHelper(context);
	    List<CM_Mob_Products> cmc = new ArrayList<CM_Mob_Products>(); 
	    // get(0) needs at least one product description for the pr_id; an empty list throws
	    // IndexOutOfBoundsException.
	    prod_det = dbm.getProductDescription(obj.getPr_id());
	    obj.setProd_name(prod_det.get(0).getPR_name());
	    obj.setProd_code(prod_det.get(0).getPR_code());
	    String unit_name = dbm.getunit_name(obj.getUn_id());
	    // The size name is fetched through getproductsize with the pr_id.
	    String ps_name = dbm.getproductsize(obj.getPr_id());
	    obj.setUn_name(unit_name);
	    obj.setPs_name(ps_name);
		return obj;
	}

	/**
	 * Needs open() first. Returns one object per row matching both sh_id and uid. An empty result
	 * gives an empty list: moveToFirst fails, isAfterLast is then true, and the loop never runs.
	 */
	public List<DistributorOrderDetails> getAllRows(String uid, String sh_id) {
		List<DistributorOrderDetails> distOrderdetail = new ArrayList<DistributorOrderDetails>();
		Cursor cursor = database.query(TABLE, allColumns, "sh_id = ? and uid = ?", new String[] { sh_id, uid }, null, null, null);
		cursor.moveToFirst();
		// Each row goes through the mapper, so each one also triggers the product, unit and size
		// lookups.
		while (cursor.isAfterLast() == false) {
			DistributorOrderDetails obj = cursorToOrderDetails_tab(cursor);
			distOrderdetail.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return distOrderdetail;
		
	}
	
	/**
	 * Same loop as above but filtered on uid alone, so rows from every sh_id of that user come
	 * back.
	 */
	public List<DistributorOrderDetails> getAllRows(String uid) {
		List<DistributorOrderDetails> order_details = new ArrayList<DistributorOrderDetails>();
		Cursor cursor = database.query(TABLE, allColumns, "uid = ?", new String[] { uid },
				null, null, null);
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			DistributorOrderDetails obj = cursorToOrderDetails_tab(cursor);
			order_details.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return order_details;
	}

	/**
	 * Needs open() first. Deletes every row with obj's pr_id, whatever its sc_id or uid.
	 */
	public void deleteRow(DistributorOrderDetails obj) {
		database.delete(TABLE,
				"pr_id = ?", new String[] { obj.getPr_id() });
		System.out.println("Row deleted with id: " + obj.getPr_id());
	}

	/**
	 * Needs open() first. Removes every row of distorderdetails_tab for all users.
	 */
	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("Order trans Table Deleted ALL");
	}
	
	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	/**
	 * Written by both insert methods but not by updateAll, so an update keeps the stored rate.
	 */
	public String getUnit_rate() {
		return unit_rate;
	}

	public void setUnit_rate(String unit_rate) {
		this.unit_rate = unit_rate;
	}

	/**
	 * Filled from the price column by the mapper. None of the write methods in this class put it.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}


	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * @return the pr_id
	 */
	
	public String getPr_id() {
		return pr_id;
	}

	/**
	 * @param pr_id
	 *            the pr_id to set
	 */
	public void setPr_id(String pr_id) {
		this.pr_id = pr_id;
	}

	/**
	 * @return the sC_id
	 */
	public String getSc_id() {
		return sc_id;
	}

	/**
	 * @param sc_id
	 *            the sC_id to set
	 */
	public void setSc_id(String sc_id) {
		this.sc_id = sc_id;
	}

	
	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the prod_Name
	 */
	public String getProd_name() {
		return prod_name;
	}

	/**
	 * @param prod_name
	 *            the prod_Name to set
	 */
	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}


	/**
	 * @return the prod_code
	 */
	public String getProd_code() {
		return prod_code;
	}

	/**
	 * @param prod_code
	 *            the prod_code to set
	 */
	public void setProd_code(String prod_code) {
		this.prod_code = prod_code;
	}

	/**
	 * @return the un_id
	 */
	public String getUn_id() {
		return un_id;
	}

	/**
	 * @param un_id
	 *            the un_id to set
	 */
	public void setUn_id(String un_id) {
		this.un_id = un_id;
	}

	/**
	 * @return the ps_id
	 */
	public String getPs_id() {
		return ps_id;
	}

	/**
	 * @param ps_id
	 *            the ps_id to set
	 */
	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}

	/**
	 * @return the discount
	 */
	public String getDiscount() {
		return discount;
	}

	/**
	 * @param discount
	 *            the discount to set
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	
	/**
	 * @return the discount percent
	 */
	public String getDiscountPercent() {
		return discount_percent;
	}

	/**
	 * @param discount_per
	 *            the discount percent to set
	 */
	public void setDiscountPercent(String discount_per) {
		this.discount_percent = discount_per;
	}
	
	/**
	 * @return the gross value
	 */
	public String getGross_value() {
		return gross_value;
	}

	/**
	 * @param gross_value
	 *            the gross value to set
	 */
	public void setGross_value(String gross_value) {
		this.gross_value = gross_value;
	}

	/**
	 * @return the vat
	 */
	
	public String getVat() {
		// Filled from the vat column by the mapper. Like vat_amount, it is not put by the write
		// methods here.
		return vat;
	}

	/**
	 * @param vat
	 *            the vat to set
	 */
	public void setVat(String vat) {
		this.vat = vat;
	}

	/**
	 * @return the un_name
	 */
	public String getUn_name() {
		return un_name;
	}

	/**
	 * @param un_name
	 *            the un_name to set
	 */
	public void setUn_name(String un_name) {
		this.un_name = un_name;
	}

	/**
	 * @return the ps_name
	 */
	public String getPs_name() {
		return ps_name;
	}

	/**
	 * @param ps_name
	 *            the ps_name to set
	 */
	public void setPs_name(String ps_name) {
		this.ps_name = ps_name;
	}
	
	 /**
	 * @return the vat amount
	 */
	
	public String getVat_amount() {
		return vat_amount;
	}

	/**
	 * @param vat_amount
	 *            the vat amount to set
	 */
	public void setVat_amount(String vat_amount) {
		this.vat_amount = vat_amount;
	}
	
	 /**
	 * @return the total amount
	 */
	
	public String getTotal_amount() {
		// total_amount has no column and is separate from total, which is stored.
		return total_amount;
	}

	/**
	 * @param total_amount
	 *            the total amount to set
	 */
	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	/**
	 * Stored in the tot_weight column, which CM_total_weight names. Both insert methods and
	 * updateAll write it.
	 */
	public String getTot_weight() {
		return tot_weight;
	}

	public void setTot_weight(String tot_weight) {
		this.tot_weight = tot_weight;
	}

	
	 /**
	 * @return the sh_id 
	 */
	public String getSh_id() {
		return sh_id;
	}

	/**
	 * @param sh_id
	 *            the sh_id to set
	 */
	public void setSh_id(String sh_id) {
		this.sh_id = sh_id;
	}
	
	public String getSignature() {
		return ord_Signatue;
	}

	public void setSignature(String ord_Signatue) {
		this.ord_Signatue = ord_Signatue;	
		}
	
	public String getSignatureName() {
		return ord_SignatureName;
	}

	public void setSignatureName(String ord_SignatureName) {
		this.ord_SignatureName = ord_SignatureName;	
		}

	/**
	 * remarks and the fields that follow, down to rtot, have no column in distorderdetails_tab.
	 * They live only on the object and are carried over by clone().
	 */
	String remarks;
	
	public String getremarks() {
		return remarks;
	}

	public void setremarks(String remarks) {
		this.remarks = remarks;	
		}
	String currentstock;
	
	public String getCurrentStock() {
		return currentstock;
	}

	public void setCurrentStock(String currentstock) {
		this.currentstock = currentstock;	
		}
	
	String reqqty;
	
	public String getRequestedQuantity() {
		return reqqty;
	}

	public void setRequestedQuantity(String reqqty) {
		this.reqqty = reqqty;	
		}
	
	/**
	 * The discount parts below are separate strings. Nothing in this class sums them into
	 * totaldiscount or grandtotal.
	 */
	String seasonalD;
	public String getseasonalD() {
		return seasonalD;
	}

	public void setseasonalD(String seasonalD) {
		this.seasonalD = seasonalD;	
		}
	
	String schemeD;
	public String getschemeD() {
		return schemeD;
	}

	public void setschemeD(String schemeD) {
		this.schemeD = schemeD;	
		}
	
	String quantityD;
	public String getquantityD() {
		return quantityD;
	}

	public void setquantityD(String quantityD) {
		this.quantityD = quantityD;	
		}
	
	String additionalD;
	public String getadditionalD() {
		return additionalD;
	}

	public void setadditionalD(String additionalD) {
		this.additionalD = additionalD;	
		}
	
	String specialD;
	public String getspecialD() {
		return specialD;
	}

	public void setspecialD(String specialD) {
		this.specialD = specialD;	
		}
	
	String cashD;
	public String getcashD() {
		return cashD;
	}

	public void setcashD(String cashD) {
		this.cashD = cashD;	
		}

	String grandtotal;
	public String getgrandtotal() {
		return grandtotal;
	}

	public void setgrandtotal(String grandtotal) {
		this.grandtotal = grandtotal;	
		}
	
	String totaldiscount;
	public String gettotaldiscount() {
		return totaldiscount;
	}

	public void settotaldiscount(String totaldiscount) {
		this.totaldiscount = totaldiscount;	
		}
	String discountinRs;
	public String getdiscountinRs() {
		return discountinRs;
	}

	public void setdiscountinRs(String discountinRs) {
		this.discountinRs = discountinRs;	
		}
	
	String distributer;
	public String getDistributor() {
		return distributer;
	}

	public void setDistributor(String distributer) {
		this.distributer = distributer;	
		}
	  
	String maxcredit;
	public String getMaxCredit() {
		return maxcredit;
	}

	public void setMaxCredit(String maxcredit) {
		this.maxcredit = maxcredit;	
		}
	
	String fromdate;
	public String getfromdate() {
		return fromdate;
	}

	public void setfromdate(String fromdate) {
		this.fromdate = fromdate;	
		}
	
	String todate;
	public String gettodate() {
		return todate;
	}

	public void settodate(String todate) {
		this.todate = todate;	
		}
	
	String paymentmode;
	public String getpaymentmode() {
		return paymentmode;
	}

	public void setpaymentmode(String paymentmode) {
		this.paymentmode = paymentmode;	
		}
	
	String deliverymode;
	
	String tinno;
	public String gettinno() {
		return tinno;
	}

	public void settinno(String tinno) {
		this.tinno = tinno;	
		}
	
	String ifnotin;
	public String getifnotin() {
		return ifnotin;
	}
	
	/**
	 * Declared together, each with a getter and setter below. None of them is read or written by
	 * the database methods.
	 */
	String pstock,pquantity,squantity,cquantity,rtot;

	
	public String getPStock() {
		return pstock;
	}

	public void setPStock(String pstock) {
		this.pstock = pstock;
	}
	
	public String getPQuantity() {
		return pquantity;
	}

	public void setPQuantity(String pquantity) {
		this.pquantity = pquantity;
	}
	
	public String getSQuantity() {
		return squantity;
	}

	public void setSQuantity(String squantity) {
		this.squantity = squantity;
	}
	
	public String getCQuantity() {
		return cquantity;
	}

	public void setCQuantity(String cquantity) {
		this.cquantity = cquantity;
	}
	
	/**
	 * Returns rtot, which is separate from both total and total_amount.
	 */
	public String getRTotal() {
		return rtot;
	}

	public void setRTotal(String rtot) {
		this.rtot = rtot;
	}

	}
