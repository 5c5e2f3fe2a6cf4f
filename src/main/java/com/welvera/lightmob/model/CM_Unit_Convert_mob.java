/*
 * Combines one unit-conversion record (UC_id, UC_From, UC_To, UC_value, all held as strings) with
 * data access for the CM_Unit_Convert_mob table. open() sets the database that Insert, deleteRow
 * and deleteAll use, and close() closes the helper. Insert stores a record and returns a fresh
 * copy read back by UC_id. That copy is built by cursorToCM_Unit_Convert_mob.
 */
package com.welvera.lightmob.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

public class CM_Unit_Convert_mob {

	String UC_id;
	String UC_From;
	Context context;
	public String getUC_id() {
		return UC_id;
	}


	public void setUC_id(String uC_id) {
		UC_id = uC_id;
	}


	public String getUC_From() {
		return UC_From;
	}


	public void setUC_From(String uC_From) {
		UC_From = uC_From;
	}


	public String getUC_To() {
		return UC_To;
	}


	public void setUC_To(String uC_To) {
		UC_To = uC_To;
	}


	public String getUC_value() {
		return UC_value;
	}


	public void setUC_value(String uC_value) {
		UC_value = uC_value;
	}

	String UC_To;
	String UC_value;
	
	static final String CM_UC_id = "UC_id";
	static final String CM_UC_From = "UC_From";
	static final String CM_UC_To = "UC_To";
	static final String CM_UC_value = "UC_value";

	// Database table
	public static final String TABLE = "CM_Unit_Convert_mob";
	// Database creation SQL statement
	public static final String DATABASE_CREATE = "create table " + TABLE
			+ "(" + CM_UC_id + " integer primary key" + " , " 
			+ CM_UC_From + " text" + " , " 
			+ CM_UC_To + " text" + " , " 
			+ CM_UC_value + " text" + " );";

	// Database fields
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * Positions here are the indexes read in cursorToCM_Unit_Convert_mob: 0 UC_id, 1 UC_From, 2
	 * UC_To, 3 UC_value.
	 */
	private String[] allColumns = {CM_UC_id,CM_UC_From, CM_UC_To,
			CM_UC_value };

	public CM_Unit_Convert_mob(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	public CM_Unit_Convert_mob Insert(CM_Unit_Convert_mob Values) {
		ContentValues values = new ContentValues();
		values.put(CM_UC_id, Values.getUC_id());
		values.put(CM_UC_From, Values.getUC_From());
		values.put(CM_UC_To, Values.getUC_To());
		values.put(CM_UC_value, Values.getUC_value());
		

		// insert yields -1 on failure, such as a repeated UC_id; the value is only logged, and the
		// row is read back by UC_id either way.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID",""+insertId);
		Cursor cursor = database.query(TABLE, allColumns, CM_UC_id + " = ?",
				new String[] { String.valueOf(Values.getUC_id()) }, null, null, null);
		// With no matching row, moveToFirst returns false and the index reads that follow throw,
		// since this result is not checked.
		cursor.moveToFirst();
		CM_Unit_Convert_mob newObj = cursorToCM_Unit_Convert_mob(cursor);
		cursor.close();

		return newObj;
	}

	/**
	 * Matches on UC_id alone; the From, To and value fields of the argument play no part.
	 */
	public void deleteRow(CM_Unit_Convert_mob GridRowItems) {
		database.delete(TABLE, CM_UC_id + " = ?",
				new String[] { String.valueOf(GridRowItems.getUC_id()) });
		System.out.println("Row deleted with id: " + GridRowItems.getUC_id());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	/**
	 * The new instance gets its own helper but no open database; it is used only as a value
	 * holder.
	 */
	private CM_Unit_Convert_mob cursorToCM_Unit_Convert_mob(Cursor cursor) {
		CM_Unit_Convert_mob objIns = new CM_Unit_Convert_mob(context);
		
		objIns.setUC_id(cursor.getString(0));
		objIns.setUC_value(cursor.getString(3));
		objIns.setUC_From(cursor.getString(1));
		objIns.setUC_To(cursor.getString(2));
		
		return objIns;
	}

}
