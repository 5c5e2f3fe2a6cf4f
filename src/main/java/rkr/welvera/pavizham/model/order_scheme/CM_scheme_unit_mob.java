/*
 * Holds a schu_id and schu_name pair and also acts as the data-access object for the two-column
 * CM_scheme_unit_mob table. Callers construct it with a Context, call open() before Insert or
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

public class CM_scheme_unit_mob {
public static final String TABLE = "CM_scheme_unit_mob";
static final String CM_schu_id = "schu_id";
static final String CM_schu_name = "schu_name";
/**
 * schu_id is an integer primary key, so it aliases the rowid and must be unique, and schu_name
 * cannot be null.
 */
public static final String DATABASE_CREATE = 
"create table " + TABLE + "(" +
CM_schu_id +" integer primary key , "+
CM_schu_name +" text not null);";
private String[] allColumns = {
		CM_schu_id,
		CM_schu_name
	};
String schu_id;
String schu_name;


private SQLiteDatabase database;
private RKRPavizhamSQLiteHelper dbHelper;
Context context;

public String getSchu_id() {
	return schu_id;
}
public void setSchu_id(String schu_id) {
	this.schu_id = schu_id;
}
public String getSchu_name() {
	return schu_name;
}
public void setSchu_name(String schu_name) {
	this.schu_name = schu_name;
}




public CM_scheme_unit_mob(Context context) {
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
 * by schu_id, so the caller gets what the table stores.
 */
public CM_scheme_unit_mob Insert(CM_scheme_unit_mob o)
{
	ContentValues values = new ContentValues();
	values.put(CM_schu_id, o.getSchu_id()); 
	values.put(CM_schu_name, o.getSchu_name());
	
	long insertId = database.insert(TABLE, null,
	        values);
	
	Log.i("InserID", insertId+"");
	Cursor cursor = database.query(TABLE,
	        allColumns, CM_schu_id + " = ?", new String[] { String.valueOf(o.getSchu_id()) },
	        null, null, null);


	cursor.moveToFirst();
	CM_scheme_unit_mob cDateNowSync = cursorToCM_scheme_limit_mob(cursor);
	cursor.close();
	return cDateNowSync;
}

/**
 * Matches on schu_id alone, and an absent id deletes nothing.
 */
public void deleteRow(CM_scheme_unit_mob row) {
	database.delete(TABLE, CM_schu_id
	        + " = ?", new String[] { String.valueOf(row.getSchu_id()) });
	System.out.println("Row deleted with id: " + row.getSchu_id());
}

public void deleteAll() {
	database.delete(TABLE, null, null);
	System.out.println("All Rows Deleted");
}


/**
 * Reads index 0 as schu_id and index 1 as schu_name, matching the order in allColumns.
 */
private CM_scheme_unit_mob cursorToCM_scheme_limit_mob(Cursor cursor) {
	CM_scheme_unit_mob c = new CM_scheme_unit_mob(context);
	c.setSchu_id(cursor.getString(0));
	c.setSchu_name(cursor.getString(1));

	return c;
}
}
