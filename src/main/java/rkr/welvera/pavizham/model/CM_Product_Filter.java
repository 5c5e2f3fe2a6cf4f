/*
 * Stores product filter rows in a local SQLite table, with one class serving as both the row value
 * and the table accessor. A caller builds an instance with a Context, calls open() to get a
 * writable database, then inserts, deletes or queries, and calls close() when done. Every data
 * method uses the database field that open() sets. All four columns are text, so the three Long
 * ids are written as decimal strings and parsed back with Long.parseLong when rows are read.
 */
package rkr.welvera.pavizham.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CM_Product_Filter {

	String pf_date;
	Long pf_id;
	Long prt_id;
	Long pr_id;

	public String getPf_date() {
		return pf_date;
	}

	public void setPf_date(String pf_date) {
		this.pf_date = pf_date;
	}

	public Long getPf_id() {
		return pf_id;
	}

	public void setPf_id(Long pf_id) {
		this.pf_id = pf_id;
	}

	public Long getPrt_id() {
		return prt_id;
	}

	public void setPrt_id(Long prt_id) {
		this.prt_id = prt_id;
	}

	public Long getPr_id() {
		return pr_id;
	}

	public void setPr_id(Long pr_id) {
		this.pr_id = pr_id;
	}

	static final String CM_pf_id = "pf_id";
	static final String CM_prt_id = "prt_id";
	static final String CM_pr_id = "pr_id";
	static final String CM_pf_date = "pf_date";

	public static final String TABLE = "CM_Product_Filter";

	/**
	 * Schema used by the shared helper; pf_id is the text primary key, so two rows with the same
	 * id cannot coexist.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("

	+ CM_pf_id + " text primary key , " + CM_prt_id
			+ " text not null, " + CM_pr_id + " text not null, " + CM_pf_date
			+ " text not null);";

	/**
	 * The order here fixes the indexes 0 to 3 that cursorToGet_CM_Product_Filter reads.
	 */
	private String[] allColumns = { CM_pf_id, CM_prt_id, CM_pr_id, CM_pf_date };

	Context context;

	public CM_Product_Filter(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Every getter is dereferenced with toString, so all four fields must be set; a null one
	 * throws NullPointerException before anything is written.
	 */
	public CM_Product_Filter Insert(CM_Product_Filter obj) {
		ContentValues values = new ContentValues();
		values.put(CM_pf_id, obj.getPf_id().toString());
		values.put(CM_prt_id, obj.getPrt_id().toString());
		values.put(CM_pr_id, obj.getPr_id().toString());
		values.put(CM_pf_date, obj.getPf_date().toString());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		// The row is read back by pf_id rather than by insertId, so if the insert is refused
		// because that pf_id already exists, the row already stored is returned instead of the one
		// passed in.
		Cursor cursor = database.query(TABLE, allColumns, CM_pf_id + " = "
				+ obj.getPf_id(), null, null, null, null);
		cursor.moveToFirst();
		CM_Product_Filter newObj = cursorToGet_CM_Product_Filter(cursor);
		cursor.close();
		return newObj;
	}

	public void deleteRow(CM_Product_Filter obj) {
		database.delete(TABLE, CM_pf_id + " = " + obj.getPf_id(), null);
		System.out.println("Row deleted with id: " + obj.getPf_id());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	public List<CM_Product_Filter> getAllRowsWithPRT_id(String Prt_id) {
		List<CM_Product_Filter> list = new ArrayList<CM_Product_Filter>();
		Cursor cursor = database.query(TABLE, allColumns, CM_prt_id + " = ?",
				new String[] { String.valueOf(Prt_id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_Product_Filter obj = cursorToGet_CM_Product_Filter(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	/**
	 * pf_date is matched by exact text equality, so month must be the same string that Insert
	 * stored as pf_date.
	 */
	public List<CM_Product_Filter> getAllRowsWithPRT_idandMonth(String Prt_id,
			String month) {
		List<CM_Product_Filter> list = new ArrayList<CM_Product_Filter>();
		Cursor cursor = database.query(TABLE, allColumns, CM_prt_id
				+ " = ? and " + CM_pf_date + " = ?",
				new String[] { String.valueOf(Prt_id), String.valueOf(month) },
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_Product_Filter obj = cursorToGet_CM_Product_Filter(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	public List<CM_Product_Filter> getAllRows() {
		List<CM_Product_Filter> list = new ArrayList<CM_Product_Filter>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_Product_Filter obj = cursorToGet_CM_Product_Filter(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	private CM_Product_Filter cursorToGet_CM_Product_Filter(Cursor cursor) {
		CM_Product_Filter obj = new CM_Product_Filter(context);
		// Stored text such as "42" is parsed back to 42L; a non-numeric value would throw
		// NumberFormatException.
		obj.setPf_id(Long.parseLong(cursor.getString(0)));
		obj.setPrt_id(Long.parseLong(cursor.getString(1)));
		obj.setPr_id(Long.parseLong(cursor.getString(2)));
		obj.setPf_date(cursor.getString(3));
		return obj;
	}
}
