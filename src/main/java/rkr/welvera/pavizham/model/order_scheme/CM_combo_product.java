/*
 * Maps one row of the CM_combo_product table to an object and also acts as that table's
 * data-access helper. An instance either carries the six column values as strings or, after
 * open(), runs inserts, deletes and queries on a writable database from RKRPavizhamSQLiteHelper.
 * Rows read back go through cursorToCM_combo_product, which builds a fresh instance per row, so
 * results are value holders whose own database stays unopened. open() must be called before
 * Insert, the delete methods or getAllRows, and close() when done.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CM_combo_product {
	
	
	/**
	 * cp_id is an integer primary key, so inserting a null cp_id gets a generated id while reusing
	 * an existing cp_id makes the insert fail; every other column, including quantity, discount
	 * and the isPerkg flag, is text.
	 */
	public static final String DATABASE_CREATE = "create table CM_combo_product(cp_id integer primary key , os_id text not null, pr_id text not null, cp_quantity text not null, cp_discount text not null, isPerkg text not null);";
	public static final String TABLE = "CM_combo_product" ;
	
	/******* COLUMN DECLARATION *******/
	
	static final String CM_cp_id = "cp_id";
	static final String CM_os_id = "os_id";
	static final String CM_pr_id = "pr_id";
	static final String CM_cp_quantity = "cp_quantity";
	static final String CM_cp_discount = "cp_discount";
	static final String CM_isPerkg = "isPerkg";
	
	
	/**
	 * All values stay strings exactly as written to or read from the table; nothing here parses
	 * them as numbers.
	 */
	String cp_id,os_id,pr_id,cp_quantity,cp_discount,isPerkg;
	
	/******* GETTER SETTER*******/
	
	public String getCp_id() {
		return cp_id;
	}
	public void setCp_id(String cp_id) {
		this.cp_id = cp_id;
	}
	public String getOs_id() {
		return os_id;
	}
	public void setOs_id(String os_id) {
		this.os_id = os_id;
	}
	public String getPr_id() {
		return pr_id;
	}
	public void setPr_id(String pr_id) {
		this.pr_id = pr_id;
	}
	public String getCp_quantity() {
		return cp_quantity;
	}
	public void setCp_quantity(String cp_quantity) {
		this.cp_quantity = cp_quantity;
	}
	public String getCp_discount() {
		return cp_discount;
	}
	public void setCp_discount(String cp_discount) {
		this.cp_discount = cp_discount;
	}
	public String getIsPerkg() {
		return isPerkg;
	}
	public void setIsPerkg(String isPerkg) {
		this.isPerkg = isPerkg;
	}


	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}

	/**
	 * Null until open() runs, and every database method uses it, so calling them first throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * This order fixes the cursor indexes 0 to 5 read in cursorToCM_combo_product; reordering it
	 * alone would put values into the wrong fields.
	 */
	private String[] allColumns = { CM_cp_id,CM_os_id,CM_pr_id,CM_cp_quantity,CM_cp_discount,CM_isPerkg};

	Context context;
	
	/*******Constructor*******/
	
	public CM_combo_product(Context con)
	{
		this.context = con;
		// Only builds the helper; no database is opened until open().
		dbHelper = new RKRPavizhamSQLiteHelper(con);
	}

	/*******Database OPerations*******/
	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/*******INSERT METHOD*******/
	
	public CM_combo_product Insert(CM_combo_product obj) {
		CM_combo_product comment = null;
		ContentValues values = new ContentValues();
		values.put(CM_cp_id,obj.getCp_id());
		values.put(CM_os_id,obj.getOs_id());
		values.put(CM_pr_id,obj.getPr_id());
		values.put(CM_cp_quantity,obj.getCp_quantity());
		values.put(CM_cp_discount,obj.getCp_discount());
		values.put(CM_isPerkg,obj.getIsPerkg());
		
		// insert returns the new rowid, or -1 if it fails, for example on a duplicate cp_id; the
		// value is only logged.
		long insertId = database.insert(TABLE, null, values);
		
		Log.i("InserID", "" + insertId);

		// The read-back goes by obj's cp_id, not insertId, so after a failed insert on a duplicate
		// id it returns the row already stored under that id rather than obj's values.
		Cursor cursor = database.query(TABLE, allColumns, CM_cp_id + " = ?", new String[] { String.valueOf(obj.getCp_id()) },
				null, null, null);
		cursor.moveToFirst();
		comment = cursorToCM_combo_product(cursor);


		cursor.close();

		return comment;
		
	}
	
	/*******DELETE ROW*******/
	
	public void deleteRow(CM_combo_product arc) {
		// Deletes by cp_id alone; arc's other fields are ignored.
		database.delete(TABLE, CM_cp_id + " = ?", new String[] { String.valueOf(arc.getCp_id()) });
		System.out.println("Row deleted with id: " + arc.getCp_id());
	}
	
	/*******DELETE ALL ROWS*******/
	
	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}
	
	/*******GET ALL ROWS*******/
	
	public List<CM_combo_product> getAllRows() {
		List<CM_combo_product> comments = new ArrayList<CM_combo_product>();

		Cursor cursor = database.query(TABLE,
				allColumns, null, null, null, null, null);

		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_combo_product comment = cursorToCM_combo_product(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}
	
	/*******GET ALL ROWS With OSID*******/
		
		public List<CM_combo_product> getAllRows(String os_id) {
			List<CM_combo_product> comments = new ArrayList<CM_combo_product>();

			// Returns every combo row for one os_id, in whatever order SQLite yields them, since
			// no ordering is given.
			Cursor cursor = database.query(TABLE,
					allColumns, CM_os_id + " = ?", new String[] { String.valueOf(os_id) }, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CM_combo_product comment = cursorToCM_combo_product(cursor);
				comments.add(comment);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
			return comments;
		}

	private CM_combo_product cursorToCM_combo_product(Cursor cursor) {
		// Each row becomes a new instance that holds only column values; its own database is never
		// opened here.
		CM_combo_product comment = new CM_combo_product(context);
		
		
		comment.setCp_id(cursor.getString(0));
		comment.setOs_id(cursor.getString(1));
		comment.setPr_id(cursor.getString(2));
		comment.setCp_quantity(cursor.getString(3));
		comment.setCp_discount(cursor.getString(4));
		comment.setIsPerkg(cursor.getString(5));
		
		return comment;

	}

}
