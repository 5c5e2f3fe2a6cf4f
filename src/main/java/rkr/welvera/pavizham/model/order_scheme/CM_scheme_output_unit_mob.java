/*
 * Holds a sou_id and sou_name pair and also acts as the data-access object for the two-column
 * CM_scheme_output_unit_mob table. Callers construct it with a Context, call open() before Insert
 * or either delete method, and call close() afterwards. Insert writes a row and reads it back
 * through cursorToCM_scheme_limit_mob, which returns a new, unopened instance carrying only the
 * two values.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

public class CM_scheme_output_unit_mob {

public static final String TABLE = "CM_scheme_output_unit_mob";
static final String CM_sou_id = "sou_id";
static final String CM_sou_name = "sou_name";
/**
 * sou_id is an integer primary key, so it aliases the rowid and must be unique, and sou_name
 * cannot be null.
 */
public static final String DATABASE_CREATE = 
"create table " + TABLE + "(" +
CM_sou_id +" integer primary key , "+
CM_sou_name +" text not null);";
private String[] allColumns = {
		CM_sou_id,
		CM_sou_name
	};
String sou_id;
String sou_name;


private SQLiteDatabase database;
private RKRPavizhamSQLiteHelper dbHelper;
Context context;

public String getSou_id() {
	return sou_id;
}
public void setSou_id(String sou_id) {
	this.sou_id = sou_id;
}
public String getSou_name() {
	return sou_name;
}
public void setSou_name(String sou_name) {
	this.sou_name = sou_name;
}




public CM_scheme_output_unit_mob(Context context) {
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
 * Inserts o's values and logs the returned rowid, which is -1 on failure. It then returns the row
 * fetched again by sou_id, so the result shows what the table actually stores.
 */
public CM_scheme_output_unit_mob Insert(CM_scheme_output_unit_mob o)
{
	ContentValues values = new ContentValues();
	values.put(CM_sou_id, o.getSou_id()); 
	values.put(CM_sou_name, o.getSou_name());
	
	long insertId = database.insert(TABLE, null,
	        values);
	
	Log.i("InserID", insertId+"");
	Cursor cursor = database.query(TABLE,
	        allColumns, CM_sou_id + " = ?", new String[] { String.valueOf(o.getSou_id()) },
	        null, null, null);


	cursor.moveToFirst();
	CM_scheme_output_unit_mob cDateNowSync = cursorToCM_scheme_limit_mob(cursor);
	cursor.close();
	return cDateNowSync;
}

/**
 * Matches on sou_id alone, and deleting an id that is absent changes nothing.
 */
public void deleteRow(CM_scheme_output_unit_mob row) {
	database.delete(TABLE, CM_sou_id
	        + " = ?", new String[] { String.valueOf(row.getSou_id()) });
	System.out.println("Row deleted with id: " + row.getSou_id());
}

public void deleteAll() {
	database.delete(TABLE, null, null);
	System.out.println("All Rows Deleted");
}


/**
 * Reads index 0 as sou_id and index 1 as sou_name, matching the order in allColumns.
 */
private CM_scheme_output_unit_mob cursorToCM_scheme_limit_mob(Cursor cursor) {
	CM_scheme_output_unit_mob c = new CM_scheme_output_unit_mob(context);
	c.setSou_id(cursor.getString(0));
	c.setSou_name(cursor.getString(1));

	return c;
}
}
