/*
 * Keeps notification messages in a local SQLite table, with one class serving as both the row
 * object and its accessor. After open() fetches a writable database, Insert, deleteRow, deleteAll
 * and getAllRows all work through that shared database field, and close() releases the helper.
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

public class Notification_fetch {

	String message;
	Long notid;
	Long U_id;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Long getNotid() {
		return notid;
	}

	public void setNotid(Long notid) {
		this.notid = notid;
	}

	public Long getU_id() {
		return U_id;
	}

	public void setU_id(Long u_id) {
		U_id = u_id;
	}

	static final String CM_message = "message";
	static final String CM_notid = "notid";
	static final String CM_U_id = "U_id";

	public static final String TABLE = "Notification_fetch";

	/**
	 * No column is a key, so several rows may share the same notid.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("

	+ CM_message + " text not null , " + CM_notid
			+ " text not null , " + CM_U_id + " text not null );";

	private String[] allColumns = { CM_message, CM_notid, CM_U_id };

	Context context;

	public Notification_fetch(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper this instance created; further data calls need open() again.
	 */
	public void close() {
		dbHelper.close();
	}

	public Notification_fetch Insert(Notification_fetch obj) {
		ContentValues values = new ContentValues();
		values.put(CM_message, obj.getMessage());
		// The Long ids go into text columns and are read back with getLong, which converts the
		// stored digits to a number.
		values.put(CM_notid, obj.getNotid());
		values.put(CM_U_id, obj.getU_id());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		// The query reads back by notid and takes the first match, so when duplicates exist, the
		// returned object may be an older row with that notid rather than the one just written.
		Cursor cursor = database.query(TABLE, allColumns, CM_notid + " = "
				+ obj.getNotid(), null, null, null, null);
		cursor.moveToFirst();
		Notification_fetch newObj = cursorToNotification_fetch(cursor);
		cursor.close();
		return newObj;
	}

	public void deleteRow(Notification_fetch obj) {
		// Removes every row carrying this notid, not just one.
		database.delete(TABLE, CM_notid + " = " + obj.getNotid(), null);
		System.out.println("Row deleted with id: " + obj.getMessage());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	public List<Notification_fetch> getAllRows() {
		List<Notification_fetch> list = new ArrayList<Notification_fetch>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Notification_fetch obj = cursorToNotification_fetch(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	/**
	 * Indexes 0 to 2 follow the order of allColumns.
	 */
	private Notification_fetch cursorToNotification_fetch(Cursor cursor) {
		Notification_fetch obj = new Notification_fetch(context);
		obj.setMessage(cursor.getString(0));
		obj.setNotid(cursor.getLong(1));
		obj.setU_id(cursor.getLong(2));
		return obj;
	}
}
