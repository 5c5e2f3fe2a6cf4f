/*
 * Keeps target settings (visit count, sales quantity and sales amount) in the SQLite table
 * Target_settings, with ts_id as primary key. Each instance is both a row value and a table
 * accessor. open() must be called before Insert, deleteRow, deleteAll or getAllRows, and close()
 * afterwards. Insert writes a row and reads it back, so the caller receives the stored copy.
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

public class Target_settings_mob {
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	Context context;
	/**
	 * Cursor indexes 0 to 3 follow this order. The column names differ from the field names, so,
	 * for example, sles_qty is read into ts_sales_qty.
	 */
	private String[] allColumns = { "ts_id", "no_parties_visit", "sles_qty",
			"sales_amount" };

	public static final String TABLE = "Target_settings";
	static final String CM_ts_id = "ts_id";
	static final String CM_ts_no_parties_visit = "no_parties_visit";
	static final String CM_ts_sales_qty = "sles_qty";
	static final String CM_sales_amount = "sales_amount";

	/**
	 * Every column except ts_id is not null, so inserting an object with a null visit count,
	 * quantity or amount fails.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_ts_id + " integer primary key , " + CM_ts_no_parties_visit
			+ " text not null , " + CM_ts_sales_qty + " text not null , "
			+ CM_sales_amount + " text not null);";

	public String ts_id;
	public String ts_no_parties_to_visit;
	public String ts_sales_qty;
	public String ts_sales_amount;

	public String getTs_id() {
		return ts_id;
	}

	public void setTs_id(String ts_id) {
		this.ts_id = ts_id;
	}

	public String getTs_no_parties_to_visit() {
		return ts_no_parties_to_visit;
	}

	public void setTs_no_parties_to_visit(String ts_no_parties_to_visit) {
		this.ts_no_parties_to_visit = ts_no_parties_to_visit;
	}

	public String getTs_sales_qty() {
		return ts_sales_qty;
	}

	public void setTs_sales_qty(String ts_sales_qty) {
		this.ts_sales_qty = ts_sales_qty;
	}

	public String getTs_sales_amount() {
		return ts_sales_amount;
	}

	public void setTs_sales_amount(String ts_sales_amount) {
		this.ts_sales_amount = ts_sales_amount;
	}

	public Target_settings_mob(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * The caller supplies ts_id here. After inserting, the method queries by that ts_id and
	 * returns a new object built from the first matching row. If the insert failed because the
	 * ts_id already existed, the returned object holds the row that was already there.
	 */
	public Target_settings_mob Insert(Target_settings_mob obj) {
		ContentValues values = new ContentValues();
		values.put(CM_ts_id, obj.getTs_id());
		values.put(CM_ts_no_parties_visit, obj.getTs_no_parties_to_visit());
		values.put(CM_ts_sales_qty, obj.getTs_sales_qty());
		values.put(CM_sales_amount, obj.getTs_sales_amount());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		Cursor cursor = database.query(TABLE, allColumns, CM_ts_id + " = ?",
				new String[] { String.valueOf(obj.getTs_id()) }, null, null,
				null);
		Target_settings_mob newObj;
		// The try/finally closes the cursor even when reading the row throws.
		try {
			cursor.moveToFirst();
			newObj = cursorToTarget_settings_mob(cursor);
		} finally {
			cursor.close();
		}
		return newObj;
	}

	/**
	 * ts_id is the primary key, so at most one row is removed.
	 */
	public void deleteRow(Target_settings_mob obj) {
		database.delete(TABLE, CM_ts_id + " = ?",
				new String[] { String.valueOf(obj.getTs_id()) });
		System.out.println("Row deleted with id: " + obj.getTs_id());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	private Target_settings_mob cursorToTarget_settings_mob(Cursor cursor) {
		Target_settings_mob obj = new Target_settings_mob(context);
		obj.setTs_id(cursor.getString(0));
		obj.setTs_no_parties_to_visit(cursor.getString(1));
		obj.setTs_sales_qty(cursor.getString(2));
		obj.setTs_sales_amount(cursor.getString(3));
		return obj;
	}

	public List<Target_settings_mob> getAllRows() {
		List<Target_settings_mob> list = new ArrayList<Target_settings_mob>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		// An empty table skips the loop and returns an empty list.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Target_settings_mob obj = cursorToTarget_settings_mob(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

}
