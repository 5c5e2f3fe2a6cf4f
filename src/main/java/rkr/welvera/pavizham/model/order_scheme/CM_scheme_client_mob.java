/*
 * Maps rows of the CM_scheme_client_mob table, each pairing an SH_id with an order scheme's os_id,
 * and acts as the table's data-access helper once open() is called. Rows are read through
 * cursorToCM_scheme_client_mob, which copies three columns into a new instance per row; the list
 * queries filter by nothing, by os_id or by SH_id. CM_order_scheme_mob calls getAllRows(os_id) to
 * fill a scheme's client list. Callers open() before any insert, delete or query, and close()
 * afterwards.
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

public class CM_scheme_client_mob {
	
	
	public static final String TABLE = "CM_scheme_client_mob" ;
	/**
	 * scl_id is an integer primary key, so it doubles as SQLite's rowid, and a successful insert
	 * returns a value equal to scl_id.
	 */
	public static final String DATABASE_CREATE = "create table CM_scheme_client_mob(scl_id integer primary key , SH_id text not null, os_id test not null);";
	
	/******* COLUMN DECLARATION *******/
	
	static final String CM_scl_id = "scl_id";
	static final String CM_SH_id = "SH_id";
	static final String CM_os_id = "os_id";
	
	/**
	 * All three values are held as strings, including the integer scl_id.
	 */
	String scl_id,SH_id,os_id;
	
	/******* GETTER SETTER*******/
	public String getScl_id() {
		return scl_id;
	}

	public void setScl_id(String scl_id) {
		this.scl_id = scl_id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getOs_id() {
		return os_id;
	}

	public void setOs_id(String os_id) {
		this.os_id = os_id;
	}
	/**
	 * These static accessors expose the table and column names to other packages, since the column
	 * constants themselves are package-private.
	 */
	public static String getTable() {
		return TABLE;
	}

	public static String getCmSclId() {
		return CM_scl_id;
	}

	public static String getCmShId() {
		return CM_SH_id;
	}

	public static String getCmOsId() {
		return CM_os_id;
	}
	
	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}
	
	/*******Database OPerations*******/

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * Order fixes indexes 0 to 2 read in cursorToCM_scheme_client_mob; the database field above is
	 * null until open().
	 */
	private String[] allColumns = {CM_scl_id,CM_SH_id,CM_os_id};

	Context context;
	
	/*******Constructor*******/
	
	public CM_scheme_client_mob(Context con)
	{
		this.context = con;
		dbHelper = new RKRPavizhamSQLiteHelper(con);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/*******INSERT METHOD*******/
	
	public CM_scheme_client_mob Insert(CM_scheme_client_mob obj) {
		CM_scheme_client_mob comment = null;
		ContentValues values = new ContentValues();
		// A null scl_id is passed through as null, leaving SQLite to assign the next rowid as the
		// id.
		values.put(CM_scl_id,obj.getScl_id());
		values.put(CM_SH_id,obj.getSH_id());
		values.put(CM_os_id,obj.getOs_id());
		
		// Returns -1 on failure, such as a duplicate scl_id; here it is also the fallback key for
		// the read-back.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		// Returns the stored row, not obj. If scl_id is null, the row gets a generated id, and
		// that id is looked up instead.
		Cursor cursor = database.query(TABLE, allColumns, CM_scl_id + " = ?",
				new String[] { obj.getScl_id() != null ? obj.getScl_id() : String.valueOf(insertId) }, null, null, null);
		cursor.moveToFirst();
		comment = cursorToCM_scheme_client_mob(cursor);
		cursor.close();

		return comment;
		
	}
	
	/*******DELETE ROW*******/
	
	public void deleteRow(CM_scheme_client_mob arc) {
		// Deletes only the row with arc's scl_id.
		database.delete(TABLE, CM_scl_id + " = ?", new String[] { String.valueOf(arc.getScl_id()) });
		System.out.println("Row deleted with id: " + arc.getScl_id());
	}
	
	/*******DELETE ALL ROWS*******/
	
	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}
	
	/*******GET ALL ROWS*******/
	
	public List<CM_scheme_client_mob> getAllRows() {
		List<CM_scheme_client_mob> comments = new ArrayList<CM_scheme_client_mob>();

		Cursor cursor = database.query(TABLE,
				allColumns, null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_scheme_client_mob comment = cursorToCM_scheme_client_mob(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}
	
	/*******GET ALL ROWS With OSID*******/
	
	public List<CM_scheme_client_mob> getAllRows(String os_id) {
		List<CM_scheme_client_mob> comments = new ArrayList<CM_scheme_client_mob>();

		// Used by CM_order_scheme_mob to load a scheme's client list; an os_id with no rows gives
		// an empty list.
		Cursor cursor = database.query(TABLE,
				allColumns, CM_os_id + " = ?", new String[] { String.valueOf(os_id) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_scheme_client_mob comment = cursorToCM_scheme_client_mob(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}
	
	

	private CM_scheme_client_mob cursorToCM_scheme_client_mob(Cursor cursor) {
		CM_scheme_client_mob comment = new CM_scheme_client_mob(context);
		
		comment.setScl_id(cursor.getString(0));
		comment.setSH_id(cursor.getString(1));
		comment.setOs_id(cursor.getString(2));

		return comment;

	}

	public List<CM_scheme_client_mob> getAllRowsWithSH_id(String SH_id) {
		List<CM_scheme_client_mob> comments = new ArrayList<CM_scheme_client_mob>();

		// SH_id is not unique, so this can return several rows, one per stored pairing.
		Cursor cursor = database.query(TABLE,
				allColumns, CM_SH_id + " = ?", new String[] { String.valueOf(SH_id) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_scheme_client_mob comment = cursorToCM_scheme_client_mob(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}

}
