/*
 * Records which os_id values apply to an order in the SQLite table scheme_applicable_tab, one row
 * per pair under an autoincrement sa_id. As with the order lines, each instance holds one row's
 * fields and also runs the queries. open() must be called before Insert, the deletes or the reads,
 * because they all use the shared database field. Reads rebuild rows as new instances through
 * cursorToscheme_applicable_tab.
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

public class scheme_applicable_tab {

	// Database table
	public static final String TABLE = "scheme_applicable_tab";

	// Table columns
	static final String CM_sa_id = "sa_id";
	static final String CM_ord_id = "ord_id";
	static final String CM_os_id = "os_id";

	// Database creation sql statement
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_sa_id + " integer primary key autoincrement , " + CM_ord_id
			+ " text not null, " + CM_os_id + " text not null" + ");";

	/**
	 * Each instance, including each one built per row on reads, gets its own helper.
	 */
	public scheme_applicable_tab(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	/**
	 * The positions here, sa_id then ord_id then os_id, are the indexes read by
	 * cursorToscheme_applicable_tab.
	 */
	private String allColumns[] = new String[] { CM_sa_id, CM_ord_id, CM_os_id };

	// Database fields
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	Context context;
	String sa_id;
	String ord_id;
	String os_id;

	public String getSa_id() {
		return sa_id;
	}

	public void setSa_id(String sa_id) {
		this.sa_id = sa_id;
	}

	public String getOrd_id() {
		return ord_id;
	}

	public void setOrd_id(String ord_id) {
		this.ord_id = ord_id;
	}

	public String getOs_id() {
		return os_id;
	}

	public void setOs_id(String os_id) {
		this.os_id = os_id;
	}

	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * sa_id is assigned by autoincrement. Both remaining columns are not null, so a missing ord_id
	 * or os_id makes the insert fail and the logged id is -1.
	 */
	public void Insert(scheme_applicable_tab ore) {
		ContentValues values = new ContentValues();
		values.put(CM_ord_id, ore.getOrd_id());
		values.put(CM_os_id, ore.getOs_id());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID ", "SA :-" + insertId);
		Cursor cursor = database.query(TABLE, allColumns, CM_sa_id + " = ?",
				new String[] { String.valueOf(ore.getSa_id()) }, null, null, null);
		cursor.close();
	}

	/**
	 * The argument must carry the sa_id read back from the table, and an instance that was only
	 * passed to Insert has none.
	 */
	public void deleteRow(scheme_applicable_tab cde) {
		database.delete(TABLE, CM_sa_id + " = ?",
				new String[] { String.valueOf(cde.getSa_id()) });
		System.out.println("Row deleted with id: " + cde.getSa_id());
	}

	

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("Scheme applicable table Deleted ALL");
	}

	public List<scheme_applicable_tab> getAllRows() {
		List<scheme_applicable_tab> m = new ArrayList<scheme_applicable_tab>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			scheme_applicable_tab nt2 = cursorToscheme_applicable_tab(cursor);
			m.add(nt2);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return m;
	}
	/**
	 * This gives every scheme row linked to one ord_id. An id with no rows, or a null id, which
	 * becomes the text "null", gives an empty list.
	 */
	public List<scheme_applicable_tab> getAllRows(String id) {
		List<scheme_applicable_tab> m = new ArrayList<scheme_applicable_tab>();
		Cursor cursor = database.query(TABLE, allColumns, CM_ord_id + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			scheme_applicable_tab nt2 = cursorToscheme_applicable_tab(cursor);
			m.add(nt2);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return m;
	}
	/**
	 * The sa_id integer becomes text, for example 4 becomes "4", to match the String fields.
	 */
	private scheme_applicable_tab cursorToscheme_applicable_tab(
			Cursor cursor) {
		scheme_applicable_tab tc = new scheme_applicable_tab(context);
		tc.setSa_id("" + cursor.getInt(0));
		tc.setOrd_id(cursor.getString(1));
		tc.setOs_id(cursor.getString(2));
		return tc;
	}
}
