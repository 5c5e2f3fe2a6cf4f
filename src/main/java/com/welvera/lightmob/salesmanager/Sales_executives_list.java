/*
 * Keeps sales executives in a local SQLite table, and one class serves both as a row holding an id
 * and a name and as the accessor that inserts, reads and deletes those rows. A caller builds it
 * with a Context, calls open, then uses the insert, delete or read methods, and finally calls
 * close. open must come first because the database field is set only there. Rows read back are new
 * instances that share this one's Context.
 */
package com.welvera.lightmob.salesmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.SalesManagerSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Sales_executives_list {

	/**
	 * These names are used both as ContentValues keys and as query columns, so they must match the
	 * column names in DATABASE_CREATE.
	 */
	static final String CM_id = "id";
	static final String CM_Name = "Name";
	
	public String id;
	public String Name;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	@Override
	public String toString() {
		// The text form is the name alone, and it is null when no name was set.
		return this.Name;
	}
	
	
	// ********** DATA BASE ****
	public static final String TABLE = "sales_executives_list";

	
	/**
	 * Builds "create table sales_executives_list(id integer , Name text);". Since id has no
	 * primary key or unique constraint, inserting the same id twice keeps both rows.
	 */
	public static final String DATABASE_CREATE = "create table "
			+ TABLE + "(id integer"
			+ " , Name text" + ");";
	
	private SalesManagerSQLiteHelper dbHelper;
	private SQLiteDatabase database;
	private String[] allColumns = {CM_id, CM_Name};
	
	Context context;

	public Sales_executives_list(Context context) {
		this.context = context;
		dbHelper = new SalesManagerSQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	public void Insert(Sales_executives_list obj)
	{
		ContentValues values = new ContentValues();
		values.put(CM_id, obj.getId());
		values.put(CM_Name, obj.getName());
		
		// insert returns -1 on failure instead of throwing, and the result is only logged.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", ""+insertId);
	}
	
	 public void deleteRow(Sales_executives_list obj) {
		    database.delete( TABLE, CM_id
		            + " = ?", new String[] { String.valueOf(obj.getId()) });
		    System.out.println("Row deleted with id: " + obj.getId());
		  }
	 
	 public void deleteAll() {
		    database.delete(TABLE, null, null);
		    System.out.println("All Rows Deleted");
		  }
	 
	 /**
	  * Reads by position, which relies on allColumns listing id before Name; reordering that array
	  * would swap the two values.
	  */
	 private Sales_executives_list cursorToSales_executives_list(Cursor cursor) {
		  Sales_executives_list obj = new Sales_executives_list(context);
		  obj.setId(cursor.getString(0));
		  obj.setName(cursor.getString(1));
		  
		   return obj;
		  }
	 

	// *** GET ALL TABLE ROW *****
	public  List<Sales_executives_list> getAllRows() {
		List<Sales_executives_list> comments = new ArrayList<Sales_executives_list>();

		Cursor cursor = database.query(TABLE, allColumns, null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Sales_executives_list obj = cursorToSales_executives_list(cursor);
			comments.add(obj);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return comments;
	}
	
	// *** GET WHERE CONDITION ROW *****
		public  ArrayList<Sales_executives_list> getAllRows(String id) {
			ArrayList<Sales_executives_list> comments = new ArrayList<Sales_executives_list>();

				// Because id has no constraint, this can return several rows, or an empty list
				// when none match.
				Cursor cursor = database.query(TABLE, allColumns, CM_id + " = ?", new String[] { String.valueOf(id) }, null, null, null);
	
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Sales_executives_list obj = cursorToSales_executives_list(cursor);
					comments.add(obj);
					cursor.moveToNext();
				}
				// Make sure to close the cursor
				cursor.close();
				return comments;
		}

}
