/*
 * Stores order lines in the SQLite table orderdetails_tab and is also the bean for one line, so
 * each instance both carries field values and owns a helper and database handle. Insert and
 * InsertAddClient add rows, updateAll rewrites rows matched on pr_id and sc_id, and the two
 * existence checks count rows for such a pair; each of these fetches a writable database itself.
 * getAllRows, deleteRow and deleteAll use the database field as left by open() or an earlier
 * write, so one of those must run first. Reads go through cursorToOrderDetails_tab, which maps
 * columns by position in allColumns and adds product name, code, unit name and size through helper
 * lookups. Every stored value is text, and the user id comes from shared preferences.
 */
package com.welvera.lightmob.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one line's values in public or package fields and also owns its own helper,
 * so objects built while reading rows each get a fresh helper from the constructor.
 */
public class OrderDetails implements Cloneable{
	SQLiteDatabase db;
	RKRPavizhamSQLiteHelper dbm;
	/**
	 * Set by open() and by each write or existence method; getAllRows, deleteRow and deleteAll use
	 * it as it is, so on a new object it stays null until one of those has run.
	 */
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	
	/**
	 * Actual_quantity is a separate field from actquantity behind getActualQty, and neither has a
	 * column in the table.
	 */
	public String getActual_quantity() {
		
		return Actual_quantity;
	}

	public void setActual_quantity(String actual_quantity) {
		
		Actual_quantity = actual_quantity;
	}
	
	/**
	 * ot_qty lives only in memory; no method here writes it to or reads it from the table.
	 */
	public String getOt_qty() {
		
		return ot_qty;
	}


	public void setOt_qty(String ot_qty) {
		
		this.ot_qty = ot_qty;
	}



	/**
	 * InsertAddClient and updateAll store this value in the ot_discount_product column, but
	 * cursorToOrderDetails_tab does not copy that column back, so rows read from the table leave
	 * it null.
	 */
	public String getDiscount_product() {
		
		return discount_product;
	}


	public void setDiscount_product(String discount_product) {
		
		this.discount_product = discount_product;
	}

	public String getOt_is_discount() {
		
		return Ot_is_discount;
	}

     public void setOt_is_discount(String ot_is_discount) {
		
		Ot_is_discount = ot_is_discount;
	}
     /**
      * The ot_discount_product column is filled from discount_product, not from this field.
      */
     public String getOt_discount_product() {
		
		return ot_discount_product;
	}


	public void setOt_discount_product(String ot_discount_product) {
		
		this.ot_discount_product = ot_discount_product;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares context, dbHelper and database with
	 * the original, and close() on either closes the shared helper. The class implements
	 * Cloneable, so the catch only wraps a checked exception the call is declared to throw.
	 */
	@Override
	public OrderDetails clone() {
	  try {
	       return (OrderDetails) super.clone();
	      } catch (CloneNotSupportedException ex) {
	          throw new RuntimeException(ex);
	      }
	  }

	/**
	 * Holds the shop id Insert last read from preferences, where 0 also means that none is stored.
	 */
	int id;
	Context context;
	public static final String TABLE = "orderdetails_tab";
	/**
	 * Line values are kept as strings and stored in text columns, so nothing here parses or checks
	 * them as numbers.
	 */
	public String type, total, sh_id, discount_product,combodiscount;
	public String pr_id, discount_percent;
	public String sc_id, PRConversion;
	public String quantity;
	public String price;
	public String ot_qty,Actual_quantity;
	public String un_id;
	public String ps_id, prod_name, prod_code, un_name, ps_name;
	public String discount;
	public String gross_value;
	public String vat;
	public String unit_rate;
	public String vat_amount;
	String ord;
	public String total_amount, tot_weight;
	String Ot_discout_spoutput;
	String Ot_sou_id;
	String Ot_spproduct;
	String Ot_is_discount, ot_discount_product;
	static final String CM_id = "_id";
	static final String CM_sh_id = "sh_id";
	static final String CM_uid = "uid";
	static final String CM_pr_id = "pr_id";
	static final String CM_sc_id = "sc_id";
	static final String CM_quantity = "quantity";
	static final String CM_total = "total";
	static final String CM_price = "price";
	static final String CM_un_id = "un_id";
	static final String CM_ps_id = "ps_id";
	static final String CM_discount = "discount";
	static final String CM_discount_percent = "discount_percent";
	static final String CM_gross_value = "gross_value";
	static final String CM_vat = "vat";
	static final String CM_unit_rate = "unit_rate";
	static final String CM_vat_amount = "vat_amount";
	static final String CM_total_weight = "tot_weight";
	static final String CM_ot_discount_product = "ot_discount_product";
	static final String CM_Ot_discout_spoutput = "Ot_discout_spoutput";
	static final String CM_Ot_sou_id = "Ot_sou_id";
	static final String CM_Ot_spproduct = "Ot_spproduct";

	static final String CM_Ot_is_discount = "Ot_is_discount";

	static final String CM_additionalD = "additionalD";
	static final String CM_cashD = "cashD";
	static final String CM_deliverymode = "deliverymode";
	static final String CM_discountinRs = "discountinRs";
	static final String CM_distributer = "distributer";
	static final String CM_fromdate = "fromdate";
	static final String CM_grandtotal = "grandtotal";
	static final String CM_ifnotin = "ifnotin";
	static final String CM_maxcredit = "maxcredit";
	static final String CM_ord_Signatue = "ord_Signatue";
	static final String CM_ord_SignatureName = "ord_SignatureName";
	static final String CM_paymentmode = "paymentmode";
	static final String CM_quantityD = "quantityD";
	static final String CM_remarks = "remarks";
	static final String CM_schemeD = "schemeD";
	static final String CM_seasonalD = "seasonalD";
	static final String CM_specialD = "specialD";
	static final String CM_tinno = "tinno";
	static final String CM_todate = "todate";
	static final String CM_totaldiscount = "totaldiscount";

	/**
	 * The order must match DATABASE_CREATE and the positional reads in cursorToOrderDetails_tab,
	 * for example index 3 is pr_id, 10 is discount and 15 is tot_weight. Inserting a name in the
	 * middle shifts every later index.
	 */
	private String[] allColumns = { CM_id, CM_sh_id, CM_uid, CM_pr_id,
			CM_sc_id, CM_quantity, CM_total, CM_price, CM_un_id, CM_ps_id,
			CM_discount, CM_gross_value, CM_vat, CM_unit_rate, CM_vat_amount,
			CM_total_weight, CM_ot_discount_product, CM_Ot_discout_spoutput,
			CM_Ot_sou_id, CM_Ot_spproduct, CM_Ot_is_discount };
	/**
	 * Every column except _id is text; _id is the autoincrement key whose value insert returns and
	 * InsertAddClient queries back.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE
			+ "(" + CM_id + " integer primary key autoincrement , " + CM_sh_id
			+ " text, " + CM_uid + " text, " + CM_pr_id + " text, " + CM_sc_id
			+ " text, " + CM_quantity + " text, " + CM_total + " text, "
			+ CM_price + " text, " + CM_un_id + " text, " + CM_ps_id
			+ " text, " + CM_discount + " text, " + CM_gross_value + " text, "
			+ CM_vat + " text, " + CM_unit_rate + " text, " + CM_vat_amount
			+ " text, " + CM_total_weight + " text," + CM_ot_discount_product
			+ " text, " + CM_Ot_discout_spoutput + " text, " + CM_Ot_sou_id
			+ " text, " + CM_Ot_spproduct + " text, " + CM_Ot_is_discount
			+ " text);";
	/**
	 * None of the fields from here on has a column in the table; they live only in memory and are
	 * reached through the accessors at the end of the class.
	 */
	String reqqty;
	String currentstock;
	String remarks;
	String ord_SignatureName;
	String quantityD;
	String cquantity;
	String squantity;
	String specialD;
	String additionalD;
	String cashD;
	String seasonalD;
	String grandtotal;
	String maxcredit;
	String ifnotin;
	String tinno;
	String actquantity;
	String paymentmode;
	String pstock;
	String rtot;
	String pquantity;
	String discountinRs;
	String deliverymode;
	String schemeD;
	String fromdate;
	String todate;
	String ord_Signatue;
	String distributer;
	String totaldiscount;

	/**
	 * Only builds the helper; no database is opened until open() or a write method is called.
	 */
	public OrderDetails(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closing the helper also closes the database it handed out, so call open() or a write method
	 * again before using the readers or the delete methods.
	 */
	public void close() {
		dbHelper.close();
	}

	//// [START] Update Query
	public void updateAll(OrderDetails obj) {
		// Rewrites quantity, total, size, discount, ot_discount_product, gross value and weight on
		// every row whose pr_id and sc_id match obj, across all shops and users; sh_id, uid, un_id
		// and unit_rate keep their stored values.
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CM_quantity, obj.getQuantity());
		values.put(CM_total, obj.getTotal());
		values.put(CM_ps_id, obj.getPs_id());
		values.put(CM_discount, obj.getDiscount());
		values.put(CM_discount, obj.getDiscountPercent());
		values.put(CM_gross_value, obj.getGross_value());
		values.put(CM_ot_discount_product, obj.getDiscount_product());
		values.put(CM_total_weight, obj.getTot_weight());
		// A pair with no row changes nothing, and update returns 0.
		String strFilter = CM_pr_id + " = ? AND " +CM_sc_id + " = ?";
		String[] strArgs = new String[] { obj.getPr_id(), obj.getSc_id() };
		int num = database.update(TABLE, values, strFilter, strArgs);
		String str = String.valueOf(num);
		
	}
	//// [END] Update Query

	//// [START] Insert Query
	public OrderDetails InsertAddClient(OrderDetails obj) {
		// Takes database from the object's one helper, so open() is not needed first and close()
		// closes it.
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		// uid defaults to "0" when none is stored. sh_id is never set here, so the row keeps a
		// null sh_id and getAllRows(uid, sh_id) cannot return it, because = never matches null;
		// getAllRows(uid) does.
		SharedPreferences prefst = context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		String uid= prefst.getString("uid", "0");
		values.put(CM_uid, uid);
		values.put(CM_pr_id, obj.getPr_id());
		values.put(CM_sc_id, obj.getSc_id());
		values.put(CM_quantity, obj.getQuantity());
		values.put(CM_total, obj.getTotal());
		values.put(CM_un_id, obj.getUn_id());
		values.put(CM_ps_id, obj.getPs_id());
		values.put(CM_discount, obj.getDiscount());
		values.put(CM_discount, obj.getDiscountPercent());
		values.put(CM_ot_discount_product, obj.getDiscount_product());
		values.put(CM_gross_value, obj.getGross_value());
		values.put(CM_unit_rate, obj.getUnit_rate());
		values.put(CM_total_weight, obj.getTot_weight());
		// insert returns the new _id, or -1 if it fails. With -1 the query below finds no row, and
		// reading the empty cursor throws.
		long insertId = database.insert(TABLE, null, values);

		Log.i("InserID", "OT :- " + insertId);
		// String.valueOf turns the row id into a bind argument
		Cursor cursor = database.query(TABLE, allColumns, CM_id + " = ?",
				new String[] { String.valueOf(insertId) }, null, null, null);
		cursor.moveToFirst();
		// The object returned is rebuilt from the stored row, so it is not obj: it carries the
		// looked-up product name, code, unit name and size name, and has no Ot_ values.
		OrderDetails newObj = cursorToOrderDetails_tab(cursor);
		cursor.close();
		return newObj;
	}

	/**
	 * Same check as If_PR_ID_alreadyExists but against ordertrans_tab, which must have pr_id and
	 * sc_id columns. The cursor is closed before returning.
	 */
	public boolean If_PR_ID_alreadyExistsintrans(String pr_id, String sc_id) {
		String str;
		Cursor c;
		database = dbHelper.getWritableDatabase();
		str = "select * from ordertrans_tab where " + CM_pr_id + "=?"
				+ " and " + CM_sc_id + "=?";

		// String.valueOf turns a null id into the text "null", which only matches rows holding
		// that literal text.
		c = database.rawQuery(str, new String[] { String.valueOf(pr_id), String.valueOf(sc_id) });
		Log.i("Cursor Count : ", String.valueOf(c.getCount()));
		// Any count above zero gives true; for example, two stored rows for the same pair still
		// give true.
		int count = c.getCount();
		c.close();
		if (count > 0) {
			return true;
		} else
			return false;

	}

	/**
	 * Counts orderdetails_tab rows for this pr_id and sc_id in any shop and for any user, binding
	 * the ids the same way as the ordertrans_tab check, and returns true when there is at least
	 * one.
	 */
	public boolean If_PR_ID_alreadyExists(String pr_id, String sc_id) {
		String str;
		Cursor c;
		database = dbHelper.getWritableDatabase();
		str = "select * from orderdetails_tab where " + CM_pr_id + "=?"
				+ " and " + CM_sc_id + "=?";

		c = database.rawQuery(str, new String[] { String.valueOf(pr_id), String.valueOf(sc_id) });
		Log.i("Cursor Count : ", String.valueOf(c.getCount()));
		int count = c.getCount();
		c.close();
		if (count > 0) {
			return true;
		} else
			return false;

	}

	/**
	 * Appends one row without checking for an existing pr_id/sc_id pair and without reading the
	 * row back, so calling it twice for the same line stores two rows.
	 */
	public void	Insert(OrderDetails obj) {
		
		String sh_id;
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// A stored shop id wins; otherwise the line's own shop (a distributor's own order has no selected client), else the client selected for the order
		SharedPreferences prefs = context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		// A stored id of 0 cannot be told apart from the default, so it is treated as no stored
		// shop; for example, a stored id of 57 gives sh_id "57".
		id = prefs.getInt("id", 0);
		if(id != 0){
			sh_id = String.valueOf(id);
		}else{
			// The fallback reads the static list AddNewClientStat.basic_for_order at index
			// AddNewClientStat.pos, which must already hold an entry there whenever obj has no
			// sh_id.
			sh_id = obj.getSh_id() != null ? obj.getSh_id() : AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		}

		SharedPreferences prefst = context.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		String uid = prefst.getString("uid", "0");
		values.put(CM_sh_id, sh_id);
		values.put(CM_uid, uid);
		values.put(CM_pr_id, obj.getPr_id());
		values.put(CM_sc_id, obj.getSc_id());
		values.put(CM_quantity, obj.getQuantity());
		values.put(CM_total, obj.getTotal());
		values.put(CM_un_id, obj.getUn_id());
		values.put(CM_ps_id, obj.getPs_id());
		values.put(CM_discount, obj.getDiscount());
		values.put(CM_discount, obj.getDiscountPercent());
		values.put(CM_gross_value, obj.getGross_value());
		values.put(CM_vat, obj.getVat());
		values.put(CM_unit_rate, obj.getUnit_rate());
		values.put(CM_total_weight, obj.getTot_weight());
		// Only this method writes vat and the Ot_discout_spoutput, Ot_spproduct, Ot_sou_id and
		// Ot_is_discount columns; a null getter result is stored as a null column value.
		values.put(CM_Ot_discout_spoutput, obj.getOt_discout_spoutput());
		values.put(CM_Ot_spproduct, obj.getOt_spproduct());
		values.put(CM_Ot_sou_id, obj.getOt_sou_id());
		values.put(CM_Ot_is_discount, obj.getOt_is_discount());

		// The returned row id, or -1 on failure, is only logged and is not passed back to the
		// caller.
		long insertId = database.insert(TABLE, null, values);

		Log.i("InserID", "OT :- " + insertId);

		
	}

	//// [END] Insert Query

	//// [START] Select Query -- Placing (Data From DB -> Object/Bean)
	private OrderDetails cursorToOrderDetails_tab(Cursor cursor) {
		// Reads the current cursor row by position in allColumns order; the caller positions the
		// cursor beforehand and closes it afterwards.
		OrderDetails obj = new OrderDetails(context);
		obj.setPr_id(cursor.getString(3));
		obj.setSc_id(cursor.getString(4));
		obj.setQuantity(cursor.getString(5));
		obj.setTotal(cursor.getString(6));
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
		// sh_id comes from column 1, while _id, uid and columns 16 to 20 are queried but not
		// copied into the object.
		obj.setSh_id(cursor.getString(1));

		
		// Each row builds a new helper into the dbm field and makes three lookups, so reading n
		// rows creates n helpers.
		dbm = new RKRPavizhamSQLiteHelper(context);
		ArrayList<CM_Mob_Products> prod_det = new ArrayList<CM_Mob_Products>();
		prod_det = dbm.getProductDescription(obj.getPr_id());
		// Expects getProductDescription to return at least one product for pr_id; an empty list
		// makes get(0) throw and ends the whole read.
		obj.setProd_name(prod_det.get(0).getPR_name());
		obj.setProd_code(prod_det.get(0).getPR_code());
		String unit_name = dbm.getunit_name(obj.getUn_id());
		String ps_name = dbm.getproductsize(obj.getPr_id());
		obj.setUn_name(unit_name);
		obj.setPs_name(ps_name);
		return obj;
	}

	public List<OrderDetails> getAllRows(String uid, String sh_id) {
		List<OrderDetails> list = new ArrayList<OrderDetails>();
		// Rows with a null sh_id, such as those from InsertAddClient, never match this filter.
		Cursor cursor = database.query(TABLE, allColumns, CM_sh_id + " = ? and " + CM_uid + " = ?",
				new String[] { String.valueOf(sh_id), String.valueOf(uid) }, null, null, null);
		// When no row matches, moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OrderDetails obj = cursorToOrderDetails_tab(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public List<OrderDetails> getAllRows(String uid) {
		List<OrderDetails> list = new ArrayList<OrderDetails>();
		// Returns every row for the user whatever its shop, including rows whose sh_id is null.
		Cursor cursor = database.query(TABLE, allColumns, CM_uid + " = ?",
				new String[] { String.valueOf(uid) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OrderDetails obj = cursorToOrderDetails_tab(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	//// [END] Select Query

	//// [START] Delete Query
	public void deleteRow(OrderDetails obj) {

		String id = obj.getPr_id();

		// Deletes by pr_id alone, so every row for that product goes, whatever its sc_id, shop or
		// user; a null pr_id is bound as the text "null".
		database.delete(TABLE, CM_pr_id + " = ?", new String[] { String.valueOf(obj.getPr_id()) });
		System.out.println("Row deleted with id: " + id);
	}

	public void deleteAll() {
		// A null where clause removes every row in the table, for all users and shops.
		database.delete(TABLE, null, null);
		System.out.println("Order trans Table Deleted ALL");
	}
	//// [END] Delete Query

	//// [START] Getter / Setter Methods
	public String getOt_discout_spoutput() {
		
		// The Ot_ values are written only by Insert and never filled in when rows are read back.
		return Ot_discout_spoutput;
	}

	public void setOt_discout_spoutput(String ot_discout_spoutput) {
		Ot_discout_spoutput = ot_discout_spoutput;
	}

	public String getOt_sou_id() {
		
		return Ot_sou_id;
	}

	public void setOt_sou_id(String ot_sou_id) {
		
		Ot_sou_id = ot_sou_id;
	}

	public String getOt_spproduct() {
		
		return Ot_spproduct;
	}

	public void setOt_spproduct(String ot_spproduct) {
		Ot_spproduct = ot_spproduct;
	}

	public String getOrd() {
		
		return ord;
	}

	public void setOrd(String ord) {
		
		this.ord = ord;
	}

	public String getUnit_rate() {
		
		return unit_rate;
	}

	public void setUnit_rate(String unit_rate) {
		
		this.unit_rate = unit_rate;
	}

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

	public String getPr_id() {
		
		return pr_id;
	}

	public void setPr_id(String pr_id) {
		
		this.pr_id = pr_id;
	}

	public String getSc_id() {
		
		return sc_id;
	}

	public void setSc_id(String sc_id) {
		
		this.sc_id = sc_id;
	}

	/**
	 * PRConversion, like type and ord, is held only in memory.
	 */
	public String getPRConversion() {
		
		return PRConversion;
	}

	public void setPRConversion(String PRConversion) {
		
		this.PRConversion = PRConversion;
	}

	public String getQuantity() {
		
		return quantity;
	}

	public void setQuantity(String quantity) {
		
		this.quantity = quantity;
	}

	public String getType() {
		
		return type;
	}

	public void setType(String type) {
		
		this.type = type;
	}

	public String getProd_name() {
		
		return prod_name;
	}

	public void setProd_name(String prod_name) {
		
		this.prod_name = prod_name;
	}

	public String getProd_code() {
		
		return prod_code;
	}

	public void setProd_code(String prod_code) {
		
		this.prod_code = prod_code;
	}

	public String getUn_id() {
		
		return un_id;
	}

	public void setUn_id(String un_id) {
		
		this.un_id = un_id;
	}

	public String getPs_id() {
		
		return ps_id;
	}

	public void setPs_id(String ps_id) {
		
		this.ps_id = ps_id;
	}
	
	/**
	 * combodiscount has no column, so it is lost once the object is written and read back.
	 */
	public String getComboDiscount() {
		
		return combodiscount;
	}

	public void setComboDiscount(String combodiscount) {
		
		this.combodiscount = combodiscount;
	}

	public String getDiscount() {
		
		return discount;
	}

	public void setDiscount(String discount) {
		
		this.discount = discount;
	}

	public String getDiscountPercent() {
		
		return discount_percent;
	}

	public void setDiscountPercent(String discount_percent) {
		
		this.discount_percent = discount_percent;
	}

	public String getGross_value() {
		
		return gross_value;
	}

	public void setGross_value(String gross_value) {
		
		this.gross_value = gross_value;
	}

	public String getVat() {
		
		return vat;
	}

	public void setVat(String vat) {
		
		this.vat = vat;
	}

	public String getUn_name() {
		
		return un_name;
	}

	public void setUn_name(String un_name) {
		
		this.un_name = un_name;
	}

	public String getPs_name() {
		
		return ps_name;
	}

	public void setPs_name(String ps_name) {
		
		this.ps_name = ps_name;
	}

	public String getVat_amount() {
		
		return vat_amount;
	}

	public void setVat_amount(String vat_amount) {
		
		this.vat_amount = vat_amount;
	}

	public String getTotal_amount() {
		
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		
		this.total_amount = total_amount;
	}

	public String getTot_weight() {
		
		return tot_weight;
	}

	public void setTot_weight(String tot_weight) {
		
		this.tot_weight = tot_weight;
	}

	/**
	 * Insert uses this value as the shop id only when no shop id is stored in preferences.
	 */
	public String getSh_id() {
		
		return sh_id;
	}

	public void setSh_id(String sh_id) {
		
		this.sh_id = sh_id;
	}

	/**
	 * The signature, remarks, discount breakdown and date fields below are never stored by this
	 * class.
	 */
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

	public String getremarks() {
		
		return remarks;
	}

	public void setremarks(String remarks) {
		
		this.remarks = remarks;
	}

	public String getCurrentStock() {
		
		return currentstock;
	}

	public void setCurrentStock(String currentstock) {
		
		this.currentstock = currentstock;
	}

	public String getRequestedQuantity() {
		
		return reqqty;
	}

	public void setRequestedQuantity(String reqqty) {
		
		this.reqqty = reqqty;
	}

	public String getseasonalD() {
		
		return seasonalD;
	}

	public void setseasonalD(String seasonalD) {
		
		this.seasonalD = seasonalD;
	}

	public String getschemeD() {
		
		return schemeD;
	}

	public void setschemeD(String schemeD) {
		
		this.schemeD = schemeD;
	}

	public String getquantityD() {
		
		return quantityD;
	}

	public void setquantityD(String quantityD) {
		
		this.quantityD = quantityD;
	}

	public String getadditionalD() {
		
		return additionalD;
	}

	public void setadditionalD(String additionalD) {
		
		this.additionalD = additionalD;
	}

	public String getspecialD() {
		
		return specialD;
	}

	public void setspecialD(String specialD) {
		
		this.specialD = specialD;
	}

	public String getcashD() {
		
		return cashD;
	}

	public void setcashD(String cashD) {
		
		this.cashD = cashD;
	}

	public String getgrandtotal() {
		
		return grandtotal;
	}

	public void setgrandtotal(String grandtotal) {
		
		this.grandtotal = grandtotal;
	}

	public String gettotaldiscount() {
		
		return totaldiscount;
	}

	public void settotaldiscount(String totaldiscount) {
		
		this.totaldiscount = totaldiscount;
	}

	public String getdiscountinRs() {
		
		return discountinRs;
	}

	public void setdiscountinRs(String discountinRs) {
		
		this.discountinRs = discountinRs;
	}

	public String getDistributor() {
		
		return distributer;
	}

	public void setDistributor(String distributer) {
		
		this.distributer = distributer;
	}

	public String getMaxCredit() {
		
		return maxcredit;
	}

	public void setMaxCredit(String maxcredit) {
		
		this.maxcredit = maxcredit;
	}

	public String getfromdate() {
		
		return fromdate;
	}

	public void setfromdate(String fromdate) {
		
		this.fromdate = fromdate;
	}

	public String gettodate() {
		
		return todate;
	}

	public void settodate(String todate) {
		
		this.todate = todate;
	}

	public String getpaymentmode() {
		
		return paymentmode;
	}

	public void setpaymentmode(String paymentmode) {
		
		this.paymentmode = paymentmode;
	}

	public String gettinno() {
		
		return tinno;
	}

	public void settinno(String tinno) {
		
		this.tinno = tinno;
	}

	/**
	 * ifnotin has only this getter, so it can be set only by assigning the package-private field
	 * directly.
	 */
	public String getifnotin() {
		
		return ifnotin;
	}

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

	public String getActualQty() {
		
		return actquantity;
	}

	public void setActualQty(String actquantity) {
		
		this.actquantity = actquantity;
	}

	/**
	 * rtot has no column and is held only in memory.
	 */
	public String getRTotal() {
		
		return rtot;
	}

	public void setRTotal(String rtot) {
		
		this.rtot = rtot;
	}
	//// [END] Getter / Setter Methods
}
