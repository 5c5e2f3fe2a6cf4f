/*
 * Holds a scht_id and scht_name pair and also acts as the data-access object for the two-column
 * Cm_scheme_type_mob table. Callers construct it with a Context, call open() before Insert or
 * either delete method, and call close() afterwards. Insert writes a row and reads it back through
 * cursorToCM_scheme_limit_mob, which returns a new, unopened instance holding only the two values.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

public class Cm_scheme_type_mob {
public static final String TABLE = "Cm_scheme_type_mob";
static final String CM_scht_id = "scht_id";
static final String CM_scht_name = "scht_name";
/**
 * scht_id is an integer primary key, so it aliases the rowid and must be unique, and scht_name
 * cannot be null.
 */
public static final String DATABASE_CREATE = 
"create table " + TABLE + "(" +
CM_scht_id +" integer primary key , "+
CM_scht_name +" text not null);";
private String[] allColumns = {
		CM_scht_id,
		CM_scht_name
	};
String scht_id;
String scht_name;


private SQLiteDatabase database;
private RKRPavizhamSQLiteHelper dbHelper;
Context context;

public String getScht_id() {
	return scht_id;
}
public void setScht_id(String scht_id) {
	this.scht_id = scht_id;
}
public String getScht_name() {
	return scht_name;
}
public void setScht_name(String scht_name) {
	this.scht_name = scht_name;
}




public Cm_scheme_type_mob(Context context) {
	this.context=context;
	this.dbHelper = new RKRPavizhamSQLiteHelper(context);
}

public void open() throws SQLException {
	database = dbHelper.getWritableDatabase();
}

public void close() {
	dbHelper.close();
}


/**
 * Inserts o's values and logs the rowid, which is -1 on failure. It then returns the row re-read
 * by scht_id, so the caller gets what the table stores.
 */
public Cm_scheme_type_mob Insert(Cm_scheme_type_mob o)
{
	ContentValues values = new ContentValues();
	values.put(CM_scht_id, o.getScht_id()); 
	values.put(CM_scht_name, o.getScht_name());
	
	long insertId = database.insert(TABLE, null,
	        values);
	
	Log.i("InserID", insertId+"");
	Cursor cursor = database.query(TABLE,
	        allColumns, CM_scht_id + " = ?", new String[] { String.valueOf(o.getScht_id()) },
	        null, null, null);


	cursor.moveToFirst();
	Cm_scheme_type_mob cDateNowSync = cursorToCM_scheme_limit_mob(cursor);
	cursor.close();
	return cDateNowSync;
}

/**
 * Matches on scht_id alone, and an absent id deletes nothing.
 */
public void deleteRow(Cm_scheme_type_mob row) {
	database.delete(TABLE, CM_scht_id
	        + " = ?", new String[] { String.valueOf(row.getScht_id()) });
	System.out.println("Row deleted with id: " + row.getScht_id());
}

public void deleteAll() {
	database.delete(TABLE, null, null);
	System.out.println("All Rows Deleted");
}


/**
 * Reads index 0 as scht_id and index 1 as scht_name, matching the order in allColumns.
 */
private Cm_scheme_type_mob cursorToCM_scheme_limit_mob(Cursor cursor) {
	Cm_scheme_type_mob c = new Cm_scheme_type_mob(context);
	c.setScht_id(cursor.getString(0));
	c.setScht_name(cursor.getString(1));

	return c;
}
}
