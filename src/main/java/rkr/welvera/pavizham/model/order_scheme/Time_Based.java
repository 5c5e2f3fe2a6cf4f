/*
 * Records timed visits in the SQLite table Time_Based: the SH_id, party name, time, longitude,
 * latitude, a difference value and an order number, with t_id as the row key. Each instance is
 * both a row value and a table accessor; open() must be called before any write or read, and
 * close() after. Inserts let SQLite assign t_id, reads return either all rows or those for one
 * sh_id, and deletes go by t_id or clear the whole table.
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

public class Time_Based {
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	Context context;
	/**
	 * Indexes 0 to 7 used in cursorToTime_Based follow this order, so the order number is read
	 * from index 7.
	 */
	private String[] allColumns = { "t_id", "sh_id", "party_name", "time",
			"tr_longitude", "tr_latitude", "tr_difference", "order_no" };

	public static final String TABLE = "Time_Based";
	static final String CM_t_id = "t_id";
	static final String CM_sh_id = "sh_id";
	static final String CM_party_name = "party_name";
	static final String CM_time = "time";
	static final String CM_longitude = "tr_longitude";
	static final String CM_latitude = "tr_latitude";
	static final String CM_tr_difference = "tr_difference";
	static final String CM_order_no = "order_no";

	/**
	 * t_id is an integer primary key, which in SQLite aliases the rowid and is filled in
	 * automatically when omitted; every other column is not null.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_t_id + " integer primary key , " + CM_sh_id
			+ " text not null , " + CM_party_name + " text not null , "
			+ CM_time + " text not null , " + CM_longitude
			+ " text not null , " + CM_latitude + " text not null , "
			+ CM_tr_difference + " text not null , " + CM_order_no
			+ " text not null);";

	public String t_id;
	public String sh_id;
	public String party_name;
	public String time;
	public String tr_longitude;
	public String tr_latitude;
	public String tr_difference;
	/**
	 * Holds the value of the order_no column.
	 */
	public String oredr_no;

	public String getT_id() {
		return t_id;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	public String getSh_id() {
		return sh_id;
	}

	public void setSh_id(String sh_id) {
		this.sh_id = sh_id;
	}

	public String getParty_name() {
		return party_name;
	}

	public void setParty_name(String party_name) {
		this.party_name = party_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTr_longitude() {
		return tr_longitude;
	}

	public void setTr_longitude(String tr_longitude) {
		this.tr_longitude = tr_longitude;
	}

	public String getTr_latitude() {
		return tr_latitude;
	}

	public void setTr_latitude(String tr_latitude) {
		this.tr_latitude = tr_latitude;
	}

	public String getTr_difference() {
		return tr_difference;
	}

	public void setTr_difference(String tr_difference) {
		this.tr_difference = tr_difference;
	}

	public String getOredr_no() {
		return oredr_no;
	}

	public void setOredr_no(String oredr_no) {
		this.oredr_no = oredr_no;
	}

	public Time_Based(Context context) {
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
	 * t_id is not put, so SQLite assigns the next rowid. The t_id field of obj stays unchanged,
	 * and the new id is only logged.
	 */
	public void Insert(Time_Based obj) {
		ContentValues values = new ContentValues();
		values.put(CM_sh_id, obj.getSh_id());
		values.put(CM_party_name, obj.getParty_name());
		values.put(CM_time, obj.getTime());
		values.put(CM_longitude, obj.getTr_longitude());
		values.put(CM_latitude, obj.getTr_latitude());
		values.put(CM_tr_difference, obj.getTr_difference());
		values.put(CM_order_no, obj.getOredr_no());
		// If any of the seven fields is null, the not null constraint makes insert return -1 and
		// nothing is written.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
	}

	/**
	 * Matches on t_id, so obj must carry an id read back from the table, such as one returned by
	 * getAllRows; Insert does not set t_id on the object it writes.
	 */
	public void deleteRow(Time_Based obj) {
		database.delete(TABLE, CM_t_id + " = ?",
				new String[] { String.valueOf(obj.getT_id()) });
		System.out.println("Row deleted with id: " + obj.getT_id());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	/**
	 * Values come back as strings, even the integer t_id; for example, rowid 12 becomes "12".
	 */
	private Time_Based cursorToTime_Based(Cursor cursor) {
		Time_Based obj = new Time_Based(context);
		obj.setT_id(cursor.getString(0));
		obj.setSh_id(cursor.getString(1));
		obj.setParty_name(cursor.getString(2));
		obj.setTime(cursor.getString(3));
		obj.setTr_longitude(cursor.getString(4));
		obj.setTr_latitude(cursor.getString(5));
		obj.setTr_difference(cursor.getString(6));
		obj.setOredr_no(cursor.getString(7));
		return obj;
	}

	public List<Time_Based> getAllRows() {
		List<Time_Based> list = new ArrayList<Time_Based>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		// With no rows the loop body never runs and the list is empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Time_Based obj = cursorToTime_Based(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public ArrayList<Time_Based> getAllRows(String sh_id) {
		ArrayList<Time_Based> list = new ArrayList<Time_Based>();
		// The sh_id match is an exact text comparison, and String.valueOf turns a null argument
		// into the text null.
		Cursor cursor = database.query(TABLE, allColumns, CM_sh_id + " = ?",
				new String[] { String.valueOf(sh_id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Time_Based obj = cursorToTime_Based(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

}
