/*
 * Stores payment-and-delivery records for orders in the SQLite table order_account_mob. Each
 * instance is both a row holder, through the public String fields and their getters and setters,
 * and the object that writes and reads those rows. The constructor builds a helper from the
 * context, and open() puts the writable database into a field. Insert, deleteRow, deleteAll and
 * both getAllRows use that field, so they only work after open(). Reads select the columns in
 * allColumns, and cursorToCM_order_account_mob turns each row back into a new instance, matching
 * columns by position.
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

public class CM_order_account_mob {
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * Its order is the index order that cursorToCM_order_account_mob reads with getString(0) to
	 * getString(10). Reordering it without changing that method would put values into the wrong
	 * fields.
	 */
	private String[] allColumns = { "oa_id", "ord_id", "pm_id", "oa_advance",
			"BT_id", "oa_bank", "oa_branch", "oa_chequeno", "oa_delivery_date",
			"oa_delivery_place", "dh_id" };

	Context context;

	/* oa_id, ord_id, pm_id, oa_advance, BT_id,oa_bank,oa_branch,oa_chequeno,oa_delivery_date,oa_delivery_place,dh_id */

	static final String CM_oa_id = "oa_id";
	static final String CM_ord_id = "ord_id";
	static final String CM_pm_id = "pm_id";
	static final String CM_oa_advance= "oa_advance";
	static final String CM_BT_id = "BT_id";
	static final String CM_oa_bank = "oa_bank";
	static final String CM_oa_branch = "oa_branch";
	
	static final String CM_oa_cheque_no = "oa_chequeno";
	static final String CM_oa_delivery_date = "oa_delivery_date";
	static final String CM_delivery_place = "oa_delivery_place";
	static final String CM_dh_id= "dh_id";
	
	public static final String TABLE = "order_account_mob";
	/**
	 * Every column but oa_id is declared text not null, so SQLite assigns oa_id on insert and
	 * rejects a row in which any other value is null.
	 */
	public static final String DATABASE_CREATE = "create table "
			+ TABLE
			+ "("
			+CM_oa_id
			+ " integer primary key autoincrement , "
			+ CM_ord_id
			+ " text not null, "
			+ CM_pm_id
			+ " text not null, "
			+ CM_oa_advance
			+ " text not null, " 
			+ CM_BT_id
			+ " text not null, " 
			+ CM_oa_bank
			+ " text not null, " 
			+ CM_oa_branch
			+ " text not null, " 
			+ CM_oa_cheque_no
			+ " text not null, "
			+ CM_oa_delivery_date
			+ " text not null, "
			+ CM_delivery_place
			+ " text not null, "
			+ CM_dh_id+ " text not null);";

	
	/**
	 * These hold one row's values as strings, including oa_id, which is read back as text even
	 * though its column is an integer key.
	 */
	public String oa_id,ord_id,pm_id,oa_advance,BT_id,oa_bank,oa_branch,oa_chequeno,oa_delivery_date,oa_delivery_place,dh_id;
	
	
	
	public String getOa_id() {
		return oa_id;
	}

	public void setOa_id(String oa_id) {
		this.oa_id = oa_id;
	}

	public String getPm_id() {
		return pm_id;
	}

	public void setPm_id(String pm_id) {
		this.pm_id = pm_id;
	}

	public String getOa_advance() {
		return oa_advance;
	}

	public void setOa_advance(String oa_advance) {
		this.oa_advance = oa_advance;
	}

	public String getBT_id() {
		return BT_id;
	}

	public void setBT_id(String bT_id) {
		BT_id = bT_id;
	}

	public String getOa_bank() {
		return oa_bank;
	}

	public void setOa_bank(String oa_bank) {
		this.oa_bank = oa_bank;
	}

	public String getOa_branch() {
		return oa_branch;
	}

	public void setOa_branch(String oa_branch) {
		this.oa_branch = oa_branch;
	}

	public String getOa_chequeno() {
		return oa_chequeno;
	}

	public void setOa_chequeno(String oa_chequeno) {
		this.oa_chequeno = oa_chequeno;
	}

	public String getOa_delivery_date() {
		return oa_delivery_date;
	}

	public void setOa_delivery_date(String oa_delivery_date) {
		this.oa_delivery_date = oa_delivery_date;
	}

	public String getOa_delivery_place() {
		return oa_delivery_place;
	}

	public void setOa_delivery_place(String oa_delivery_place) {
		this.oa_delivery_place = oa_delivery_place;
	}

	public String getDh_id() {
		return dh_id;
	}

	public void setDh_id(String dh_id) {
		this.dh_id = dh_id;
	}
	
	
	

	public String getOrd_id() {
		return ord_id;
	}

	public void setOrd_id(String ord_id) {
		this.ord_id = ord_id;
	}

	/**
	 * Each instance gets its own helper, including each one built per row while reading, and
	 * database stays null until open() is called.
	 */
	public CM_order_account_mob(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	// To open the database
	public void open() throws SQLException {
		// Must run before any insert, delete or query on this instance, because those methods use
		// database directly and would hit a null pointer otherwise.
		database = dbHelper.getWritableDatabase();
	}

	// To close the database
	public void close() {
		// Closes through the helper, so later reads or writes need open() again.
		dbHelper.close();
	}

	// To Insert into database

	public void Insert(CM_order_account_mob obj) {
		// oa_id is left out so the autoincrement key is generated by SQLite.
		ContentValues values = new ContentValues();
		values.put(CM_ord_id, obj.getOrd_id());
		values.put(CM_pm_id, obj.getPm_id());
		values.put(CM_oa_advance, obj.getOa_advance());
		values.put(CM_BT_id, obj.getBT_id());
		values.put(CM_oa_bank, obj.getOa_bank());
		values.put(CM_oa_branch, obj.getOa_branch());
		values.put(CM_oa_cheque_no, obj.getOa_chequeno());
		values.put(CM_oa_delivery_date, obj.getOa_delivery_date());
		values.put(CM_delivery_place, obj.getOa_delivery_place());
		values.put(CM_dh_id, obj.getDh_id());

		// Android's insert returns the new row id, or -1 when the row is rejected, for example
		// when a getter returned null for a not-null column; the id is only logged and is not
		// stored back in obj.
		long insertId = database.insert(CM_order_account_mob.TABLE, null,
				values);
		Log.i("InserID", "OT :- " + insertId);
		Cursor cursor = database.query(CM_order_account_mob.TABLE, allColumns,
				CM_oa_id + " = " + obj.getOa_id(), null, null, null, null);
		cursor.close();
	}

	// To delete a row from database

	public void deleteRow(CM_order_account_mob obj) {
		// Removes the row whose key equals obj's oa_id, so obj needs an id read back from the
		// table, such as one from getAllRows.
		database.delete(CM_order_account_mob.TABLE, CM_oa_id + " = "
				+ obj.getOa_id(), null);
		System.out.println("Row deleted with id: " + obj.getOa_id());
	}

	// To empty entire table
	public void deleteAll() {

		// A null where clause removes every row in the table.
		database.delete(CM_order_account_mob.TABLE, null, null);
		System.out.println("Order trans Table Deleted ALL");
	}

	// To get all entries from the table
	public List<CM_order_account_mob> getAllRows() {

		List<CM_order_account_mob> list = new ArrayList<CM_order_account_mob>();

		Cursor cursor = database.query(CM_order_account_mob.TABLE, allColumns,
				null, null, null, null, null);

		// On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
		// is skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_order_account_mob obj = cursorToCM_order_account_mob(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return list;

	}
	
	// To get particular entries from the table
		public List<CM_order_account_mob> getAllRows(String ord_id) {

			List<CM_order_account_mob> list = new ArrayList<CM_order_account_mob>();

			// Only rows whose ord_id column equals the given value are read; the value is appended
			// to the selection text as it is.
			Cursor cursor = database.query(CM_order_account_mob.TABLE, allColumns, CM_ord_id + " = " + ord_id, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CM_order_account_mob obj = cursorToCM_order_account_mob(cursor);
				list.add(obj);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();
			return list;

		}

	// to retrieve data from the database

	private CM_order_account_mob cursorToCM_order_account_mob(Cursor cursor) {
		// Builds a fresh instance from the cursor's current row without moving the cursor; the
		// caller advances it.
		CM_order_account_mob obj = new CM_order_account_mob(context);
		obj.setOa_id(cursor.getString(0));
		obj.setOrd_id(cursor.getString(1));
		obj.setPm_id(cursor.getString(2));
		obj.setOa_advance(cursor.getString(3));
		obj.setBT_id(cursor.getString(4));
		obj.setOa_bank(cursor.getString(5));
		obj.setOa_branch(cursor.getString(6));
		obj.setOa_chequeno(cursor.getString(7));
		obj.setOa_delivery_date(cursor.getString(8));
		obj.setOa_delivery_place(cursor.getString(9));
		obj.setDh_id(cursor.getString(10));
		
		

		return obj;
	}

}
