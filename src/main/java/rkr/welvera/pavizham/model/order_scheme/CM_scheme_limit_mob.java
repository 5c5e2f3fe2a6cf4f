/*
 * Maps rows of the two-column CM_scheme_limit_mob table, an id and a name, and acts as its
 * data-access helper after open(). It can insert a row and read it back, delete one row by schl_id
 * or clear the table. It has no list queries, so the private cursor mapper is used only by Insert.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

public class CM_scheme_limit_mob {
	
	/**
	 * schl_id is an integer primary key, so a duplicate id makes insert fail and a null id gets a
	 * generated one.
	 */
	public static final String DATABASE_CREATE = "create table CM_scheme_limit_mob(schl_id integer primary key , schl_name text not null);";
	public static final String TABLE = "CM_scheme_limit_mob" ;
	
	/******* COLUMN DECLARATION *******/
	static final String CM_schl_id = "schl_id";
	static final String CM_schl_name = "schl_name";
	
	String schl_id,schl_name;
	/******* GETTER SETTER*******/
	
	public String getSchl_id() {
		return schl_id;
	}

	public void setSchl_id(String schl_id) {
		this.schl_id = schl_id;
	}

	public String getSchl_name() {
		return schl_name;
	}

	public void setSchl_name(String schl_name) {
		this.schl_name = schl_name;
	}
	
	/*******Database OPerations*******/

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * Order fixes indexes 0 and 1 read in cursorToCM_scheme_limit_mob.
	 */
	private String[] allColumns = { CM_schl_id,CM_schl_name };

	Context context;
	
	/*******Constructor*******/
	
	public CM_scheme_limit_mob(Context con)
	{
		this.context = con;
		dbHelper = new RKRPavizhamSQLiteHelper(con);
	}

	/*******Database OPerations*******/
	
	public void open() throws SQLException {
		// Must run before Insert or either delete method, since all of them use this field.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/*******INSERT METHOD*******/
	public CM_scheme_limit_mob Insert(CM_scheme_limit_mob obj) {
		CM_scheme_limit_mob comment = null;
		ContentValues values = new ContentValues();
		values.put(CM_schl_id,obj.getSchl_id());
		values.put(CM_schl_name,obj.getSchl_name());
		// The result is only logged; -1 means the insert failed.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		// The read-back goes by obj's schl_id, so if the insert failed on a duplicate id, the
		// returned row is the one already stored, not obj's values.
		Cursor cursor = database.query(TABLE, allColumns, CM_schl_id + " = ?",
				new String[] { String.valueOf(obj.getSchl_id()) }, null, null, null);
		cursor.moveToFirst();
		comment = cursorToCM_scheme_limit_mob(cursor);
		cursor.close();

		return comment;
		
	}
	
	/*******DELETE ROW*******/
	
	public void deleteRow(CM_scheme_limit_mob arc) {
		// Deletes by schl_id alone; arc's schl_name is ignored.
		database.delete(TABLE, CM_schl_id + " = ?", new String[] { String.valueOf(arc.getSchl_id()) });
		System.out.println("Row deleted with id: " + arc.getSchl_id());
	}
	
	/*******DELETE ALL ROW*******/
	
	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}
	
	private CM_scheme_limit_mob cursorToCM_scheme_limit_mob(Cursor cursor) {
		CM_scheme_limit_mob comment = new CM_scheme_limit_mob(context);
		
		comment.setSchl_id(cursor.getString(0));
		comment.setSchl_name(cursor.getString(1));
		return comment;

	}

}
