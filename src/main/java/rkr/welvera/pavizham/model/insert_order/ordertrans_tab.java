/*
 * Stores order line items in the SQLite table ordertrans_tab, and each instance is both a single
 * line item (the plain fields and their getters and setters) and the gateway to the table. A
 * caller fills one instance with setters and passes it to Insert, updateAll or a delete method on
 * another instance that has been opened. The read methods turn each cursor row back into a new
 * instance through cursorToordertrans_tab. Most methods use the shared database field, so open()
 * must come first, while updateAll and If_PR_ID_alreadyExists fetch the database themselves. Every
 * value, quantities and rates included, is held and stored as text.
 */
package rkr.welvera.pavizham.model.insert_order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class ordertrans_tab {

   // Database table
	public static final String TABLE = "ordertrans_tab";

	// Table columns
	static final String CM_ot_id = "ot_id";
	/**
	 * These names are used by DATABASE_CREATE, allColumns and the where clauses, but Insert,
	 * updateAll and If_PR_ID_alreadyExists spell most column names as literals, so renaming a
	 * column means changing those literals as well. Only ord_id, PR_id, ot_qty and ot_unit_rate
	 * are declared not null.
	 */
	static final String CM_ord_id = "ord_id";
	static final String CM_PR_id = "PR_id";
	static final String CM_ot_qty = "ot_qty";
	static final String CM_ot_discount = "ot_discount";
	static final String CM_ot_discount_percent = "ot_discount_per";
	static final String CM_ot_unit_rate = "ot_unit_rate";
	static final String CM_sc_id = "sc_id";
	static final String CM_sh_id = "sh_id";
	static final String CM_prod_name = "prod_name";
	static final String CM_prod_code = "prod_code";
	static final String CM_ot_total_weight = "ot_total_weight";
	static final String CM_ot_total = "ot_total";
	static final String CM_ot_currentstock = "ot_currentstock";
	static final String CM_ot_requestedqty = "ot_requestedqty";
	static final String CM_ot_discount_product = "ot_discount_product";
	static final String CM_Ot_spproduct = "Ot_spproduct";
	static final String CM_Ot_sou_id = "Ot_sou_id";
	static final String CM_Ot_discout_spoutput = "Ot_discout_spoutput";
	static final String CM_Ot_is_discount = "Ot_is_discount";
  // Database creation sql statement
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_ot_id + " integer primary key autoincrement , " + CM_ord_id
			+ " text not null, " + CM_PR_id + " text not null, " + CM_ot_qty
            + " text not null, " + CM_ot_discount + " text, "
			+ CM_ot_discount_percent + " text, " + CM_ot_unit_rate
			+ " text not null, " + CM_ot_total_weight + " text, " + CM_sc_id
			+ " text, " + CM_sh_id + " text, " + CM_prod_name + " text, "
			+ CM_prod_code + " text, " + CM_ot_total + " text, "
			+ CM_ot_currentstock + " text, " + CM_ot_requestedqty + " text,"
			+ CM_ot_discount_product + " text, " + CM_Ot_discout_spoutput
			+ " text, " + CM_Ot_sou_id + " text, " + CM_Ot_spproduct + " text, "
			+ CM_Ot_is_discount + " text" + ");";

	/**
	 * Each instance builds its own helper, including the ones made per row by
	 * cursorToordertrans_tab, and no database is held until open(), updateAll or
	 * If_PR_ID_alreadyExists is called.
	 */
	public ordertrans_tab(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	/**
	 * The order here sets the cursor positions that cursorToordertrans_tab reads by index, so
	 * inserting or moving an entry shifts what each setter receives.
	 */
	private String allColumns[] = new String[] { CM_ot_id, CM_ord_id, CM_PR_id,
            CM_ot_qty, CM_ot_discount, CM_ot_discount_percent,
			CM_ot_unit_rate, CM_ot_total_weight, CM_sc_id, CM_sh_id,
			CM_prod_name, CM_prod_code, CM_ot_total, CM_ot_currentstock,
			CM_ot_requestedqty, CM_ot_discount_product, CM_Ot_spproduct,
			CM_Ot_sou_id, CM_Ot_discout_spoutput, CM_Ot_is_discount };

	// Database fields
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	Context context;
	String ot_id;
	String ord_id;
	String PR_id;
	String ot_qty;
	String ot_discount;
	String ot_discount_per;
	String ot_unit_rate;

	String ot_total_weight;
	String sc_id;
	String sh_id;
	String prod_name;
	String prod_code;
	String total;
	String currentstock;
	String requestedqty;
	String ot_discount_product;
	String Ot_spproduct;
	String Ot_sou_id;
	String Ot_discout_spoutput;
	String Ot_is_discount;
	/**
	 * This is not a table column, and Insert reads it only when PR_id is "0000".
	 */
	public String ps_id;

	public String getOt_discount_product() {
		return ot_discount_product;
	}
	public void setOt_discount_product(String ot_discount_product) {
		this.ot_discount_product = ot_discount_product;

	}

	public String getPs_id() {
		return ps_id;
	}
	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}


	public String getOt_is_discount() {
		return Ot_is_discount;
	}
	public void setOt_is_discount(String ot_is_discount) {
		Ot_is_discount = ot_is_discount;
	}
	public String getOt_discout_spoutput() {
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

	/**
	 * This value is the ot_total column.
	 */
	public String getTotalSum() {
		return total;
	}

	public void setTotalSum(String prod_name) {
		this.total = prod_name;
	}

	public String get_ot_currentstock() {
		return currentstock;
	}

	public void set_ot_currentstock(String discountper) {
		this.currentstock = discountper;
	}

	public String get_ot_requestedqty() {
		return requestedqty;
	}

	public void set_ot_requestedqty(String discountper) {
		this.requestedqty = discountper;
	}

	public String getSc_id() {
		return sc_id;
	}

	public void setSc_id(String ot_id) {
		this.sc_id = ot_id;
	}

	public String getSh_id() {
		return sh_id;
	}

	public void setSh_id(String ot_id) {
		this.sh_id = ot_id;
	}

	public String getOt_id() {
		return ot_id;
	}

	public void setOt_id(String ot_id) {
		this.ot_id = ot_id;
	}

	public String getOrd_id() {
		return ord_id;
	}

	public void setOrd_id(String ord_id) {
		this.ord_id = ord_id;
	}

	public String getPR_id() {
		return PR_id;
	}

	public void setPR_id(String pR_id) {
		PR_id = pR_id;
	}

	public String getOt_qty() {
		return ot_qty;
	}

	public void setOt_qty(String ot_qty) {
		this.ot_qty = ot_qty;
	}

	public String getOt_discount() {
		return ot_discount;
	}

	public void setOt_discount(String ot_discount) {
		this.ot_discount = ot_discount;
	}

	public String getOt_discount_percent() {
		return ot_discount_per;
	}

	public void setOt_discount_percent(String ot_discount) {
		this.ot_discount_per = ot_discount;
	}

	public String getOt_unit_rate() {
		return ot_unit_rate;
	}

	public void setOt_unit_rate(String ot_unit_rate) {
		this.ot_unit_rate = ot_unit_rate;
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

	public String getOt_total_weight() {
		return ot_total_weight;
	}

	public void setOt_total_weight(String ot_total_weight) {
		this.ot_total_weight = ot_total_weight;
	}

	/**
	 * Insert, deleteRow, deletewithshid, deleteAll and both getAllRows overloads use the database
	 * field directly, so this must run on the same instance before any of them.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * This closes through this instance's helper, and open() must be called again before the
	 * database field is used.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * ot_id is left out so that SQLite's autoincrement assigns it. A null PR_id on the argument
	 * throws at the equals call before anything is written. A null in a not-null column makes the
	 * insert fail instead of throwing.
	 */
	public void Insert(ordertrans_tab ore) {

		ContentValues values = new ContentValues();
		values.put("ord_id", ore.getOrd_id());
		// "0000" marks a product whose id is carried in ps_id instead
		if(ore.getPR_id().equals("0000")){
			values.put("PR_id", ore.getPs_id());
		}else{
			values.put("PR_id", ore.getPR_id());
		}
		values.put("ot_qty", ore.getOt_qty());
		values.put("ot_discount", ore.getOt_discount());
		values.put("ot_discount_per", ore.getOt_discount_percent());
		values.put("ot_unit_rate", ore.getOt_unit_rate());
		values.put("ot_total_weight", ore.getOt_total_weight());
		values.put("sc_id", ore.getSc_id());
        values.put("sh_id", ore.getSh_id());
		values.put("prod_name", ore.getProd_name());
		values.put("ot_discount_product", ore.getOt_discount_product());
		values.put("prod_code", ore.getProd_code());
		values.put("ot_total", ore.getTotalSum());
		values.put("ot_currentstock", ore.get_ot_currentstock());
		values.put("ot_requestedqty", ore.get_ot_requestedqty());
		values.put("ot_discount_product", ore.getOt_discount_product());
		values.put("Ot_sou_id", ore.getOt_sou_id());
		values.put("Ot_spproduct", ore.getOt_spproduct());
		values.put("Ot_is_discount", ore.getOt_is_discount());

		values.put("Ot_discout_spoutput", ore.getOt_discout_spoutput());

		// insert returns the new row id, or -1 when the row was not written, and that value is
		// only logged.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "OT :- " + insertId);
		Cursor cursor = database.query(TABLE, allColumns, CM_ot_id + " = ?",
				new String[] { String.valueOf(ore.getOt_id()) }, null, null, null);
		cursor.close();

	}

	/**
	 * Works without open(), because it gets the writable database from this table's helper
	 * itself. It changes ot_qty and ot_total on every row with this PR_id and sc_id, across
	 * all orders.
	 */
	public void updateAll(ordertrans_tab uce) {

		// This replaces the shared database field, so open-dependent calls made on this instance
		// afterwards also work.
		database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("ot_qty", uce.getOt_qty());
		values.put("ot_total", uce.getTotalSum());
		// For example, PR_id "12" and sc_id "3" update every line of product 12 with that sc_id in
		// all orders, and not only in the current one.
		database.update(TABLE, values, CM_PR_id + " = ? AND "
				+ CM_sc_id + " = ?", new String[] { uce.getPR_id(),
				uce.getSc_id() });
		Cursor cursor = database.query(TABLE, allColumns, CM_PR_id + " = ?",
				new String[] { String.valueOf(uce.getPR_id()) }, null, null, null);
		cursor.close();

	}

	/**
	 * This matches by ot_id, so the argument needs the id that cursorToordertrans_tab filled from
	 * the table. The object passed to Insert has no id, because the database assigns one.
	 */
	public void deleteRow(ordertrans_tab cde) {

		database.delete(TABLE, CM_ot_id + " = ?",
				new String[] { String.valueOf(cde.getOt_id()) });
		System.out.println("Row deleted with id: " + cde.getOt_id());
	}

	/**
	 * This removes every row that shares the sh_id, which may span several lines.
	 */
	public void deletewithshid(ordertrans_tab cde) {
		System.out.println("shid intrans is : " + cde.getSh_id());
		database.delete(TABLE, CM_sh_id + "=?",
				new String[] { String.valueOf(cde.getSh_id()) });
		System.out.println("Row deleted with id: " + cde.getSh_id());
	}

	/**
	 * This empties the table for all orders.
	 */
	public void deleteAll() {

		database.delete(TABLE, null, null);
		System.out.println("Order trans Table Deleted ALL");
	}

	/**
	 * No where clause and no ordering are given, so the rows come back in whatever order SQLite
	 * returns them.
	 */
	public List<ordertrans_tab> getAllRows() {
		List<ordertrans_tab> m = new ArrayList<ordertrans_tab>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ordertrans_tab nt2 = cursorToordertrans_tab(cursor);
			m.add(nt2);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return m;
	}

	/**
	 * Uses the same PR_id and sc_id match as updateAll, and like it works without open(). A
	 * null argument becomes the text "null" and matches only rows that hold it.
	 */
	public boolean If_PR_ID_alreadyExists(String PR_ID, String sc_ID) {
		database = dbHelper.getWritableDatabase();
		String sqlquery = "select * from " + TABLE + " where " + CM_PR_id + "=?"
				+ " and " + CM_sc_id + "=?";
		Cursor cursor = database.rawQuery(sqlquery, new String[] {
				String.valueOf(PR_ID), String.valueOf(sc_ID) });
		// The count covers all matching rows, so two duplicate lines still give true.
		int count = cursor.getCount();
		Log.i("Cursor Count : ", String.valueOf(count));
		cursor.close();
		return count > 0 ? true : false;
	}

	/**
	 * This returns the lines of one order by ord_id. A null id becomes the text "null", and an
	 * unknown id gives an empty list.
	 */
	public List<ordertrans_tab> getAllRows(String id) {
		List<ordertrans_tab> m = new ArrayList<ordertrans_tab>();
		Cursor cursor = database.query(TABLE, allColumns, CM_ord_id + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ordertrans_tab nt2 = cursorToordertrans_tab(cursor);
			m.add(nt2);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return m;
	}

	/**
	 * This reads by position in allColumns, not by column name. Positions 16 to 19 (Ot_spproduct,
	 * Ot_sou_id, Ot_discout_spoutput and Ot_is_discount) are not read, so those fields stay null
	 * on the objects it returns.
	 */
	private ordertrans_tab cursorToordertrans_tab(Cursor cursor) {
		ordertrans_tab tc = new ordertrans_tab(context);
		// The integer key is turned into text, so a row id of 7 becomes "7" for later use in
		// deleteRow.
		tc.setOt_id("" + cursor.getInt(0));
		tc.setOrd_id(cursor.getString(1));
		tc.setPR_id(cursor.getString(2));
		tc.setOt_qty(cursor.getString(3));
		tc.setOt_discount(cursor.getString(4));
		tc.setOt_discount_percent(cursor.getString(5));
		tc.setOt_unit_rate(cursor.getString(6));
		tc.setSc_id(cursor.getString(8));
		tc.setSh_id(cursor.getString(9));
		tc.setProd_name(cursor.getString(10));
		tc.setProd_code(cursor.getString(11));
		tc.setTotalSum(cursor.getString(12));
		tc.set_ot_currentstock(cursor.getString(13));
		tc.set_ot_requestedqty(cursor.getString(14));
		// Position 7 is ot_total_weight because allColumns places it before sc_id, even though
		// DATABASE_CREATE declares it in a different spot.
		tc.setOt_total_weight(cursor.getString(7));
		tc.setOt_discount_product(cursor.getString(15));

		return tc;
	}
}
