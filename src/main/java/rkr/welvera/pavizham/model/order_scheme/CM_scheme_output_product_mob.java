/*
 * Maps one row of the CM_scheme_output_product_mob SQLite table to a plain object, and the same
 * class also serves as the data-access object for that table. A caller constructs it with a
 * Context, calls open() to get a writable database, runs Insert, the delete methods or the
 * queries, and calls close() when done. open() must come first because it is the only place
 * database is assigned. Rows read back become new instances through
 * cursorToCM_scheme_output_product_mob. Those instances share the Context but are never opened, so
 * they serve only as value holders.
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

public class CM_scheme_output_product_mob {

public static final String TABLE = "CM_scheme_output_product_mob";
static final String CM_sop_id = "sop_id";
static final String CM_pr_id = "pr_id";
static final String CM_sop_no = "sop_no";
static final String CM_os_id = "os_id";
/**
 * sop_id is an integer primary key, so in SQLite it aliases the rowid and must be unique. A second
 * insert with the same sop_id fails, and insert then returns -1 instead of throwing. The other
 * three columns reject null.
 */
public static final String DATABASE_CREATE = 
"create table " + TABLE + "(" +
CM_sop_id +" integer primary key , "+
CM_pr_id +" text not null, "+
CM_sop_no +" text not null, "+
CM_os_id +" text not null);";
/**
 * This order fixes the cursor indexes 0 to 3 that cursorToCM_scheme_output_product_mob reads, so
 * reordering one without the other swaps fields.
 */
private String[] allColumns = {
		CM_sop_id,
		CM_pr_id,
		CM_sop_no,
		CM_os_id
	};
/**
 * Every row value is held as a string, including sop_id, which the table stores as an integer.
 */
String sop_id;
String pr_id;
String sop_no;
String os_id;


/**
 * Null until open() is called, and every insert, delete and query reads it.
 */
private SQLiteDatabase database;
private RKRPavizhamSQLiteHelper dbHelper;
Context context;

public String getSop_id() {
	return sop_id;
}
public void setSop_id(String sop_id) {
	this.sop_id = sop_id;
}

public String getPr_id() {
	return pr_id;
}
public void setPr_id(String pr_id) {
	this.pr_id = pr_id;
}

public String getos_id() {
	return os_id;
}
public void setos_id(String os_id) {
	this.os_id = os_id;
}




public static String getTable() {
	return TABLE;
}
public static String getCmSopId() {
	return CM_sop_id;
}
public static String getCmPrId() {
	return CM_pr_id;
}
public static String getCmOsIds() {
	return CM_os_id;
}
public static String getDatabaseCreate() {
	return DATABASE_CREATE;
}
public String getSop_no() {
	return sop_no;
}
public void setSop_no(String sop_no) {
	this.sop_no = sop_no;
}





public CM_scheme_output_product_mob(Context context) {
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
 * Writes o's four fields as a new row, then reads the row back by o's sop_id and returns it as a
 * fresh instance rather than o itself. The rowid from insert, or -1 on failure, is only logged.
 */
public CM_scheme_output_product_mob Insert(CM_scheme_output_product_mob o)
{
	ContentValues values = new ContentValues();
	values.put(CM_sop_id, o.getSop_id()); 
	values.put(CM_pr_id, o.getPr_id());
	values.put(CM_sop_no, o.getSop_no());
	values.put(CM_os_id, o.getos_id());

	long insertId = database.insert(TABLE, null,
	        values);
	
	Log.i("InserID", insertId+"");
	// The lookup uses the caller's sop_id, not insertId. With an integer primary key the two agree
	// when sop_id was given: sop_id "7" yields insertId 7.
	Cursor cursor = database.query(TABLE,
	        allColumns, CM_sop_id + " = ?", new String[] { String.valueOf(o.getSop_id()) },
	        null, null, null);


	cursor.moveToFirst();
	CM_scheme_output_product_mob cDateNowSync = cursorToCM_scheme_output_product_mob(cursor);
	cursor.close();
	return cDateNowSync;
}

/**
 * Only row's sop_id is used, so its other fields may be unset, and nothing changes when no row
 * matches.
 */
public void deleteRow(CM_scheme_output_product_mob row) {
	database.delete(TABLE, CM_sop_id
	        + " = ?", new String[] { String.valueOf(row.getSop_id()) });
	System.out.println("Row deleted with id: " + row.getSop_id());
}

public void deleteAll() {
	database.delete(TABLE, null, null);
	System.out.println("All Rows Deleted");
}







/**
 * Returns rows in storage order. An empty table gives an empty list, because moveToFirst on an
 * empty cursor leaves isAfterLast true and the loop never runs.
 */
public List<CM_scheme_output_product_mob> getAllRows() {
	List<CM_scheme_output_product_mob> CM_scheme1Rows = new ArrayList<CM_scheme_output_product_mob>();
	Cursor cursor = database.query(TABLE,
			allColumns, null, null, null, null, null);
	cursor.moveToFirst();

	while (!cursor.isAfterLast()) {
		CM_scheme_output_product_mob cDateNowSync = cursorToCM_scheme_output_product_mob(cursor);
		CM_scheme1Rows.add(cDateNowSync);
		cursor.moveToNext();
	}
	cursor.close();
	return CM_scheme1Rows;
}


/**
 * Same walk as getAllRows() but keeps only rows whose os_id text equals the bound argument. A null
 * argument is bound as the string "null" by String.valueOf.
 */
public List<CM_scheme_output_product_mob> getAllRows(String os_id) {
	List<CM_scheme_output_product_mob> CM_scheme1Rows = new ArrayList<CM_scheme_output_product_mob>();
	Cursor cursor = database.query(TABLE,
			allColumns, CM_os_id+" = ?", new String[] { String.valueOf(os_id) }, null, null, null);
	cursor.moveToFirst();

	while (!cursor.isAfterLast()) {
		CM_scheme_output_product_mob cDateNowSync = cursorToCM_scheme_output_product_mob(cursor);
		CM_scheme1Rows.add(cDateNowSync);
		cursor.moveToNext();
	}
	cursor.close();
	return CM_scheme1Rows;
}


/**
 * Copies the current cursor row by position into a new instance. getString on the integer sop_id
 * column returns its decimal text, for example "7".
 */
private CM_scheme_output_product_mob cursorToCM_scheme_output_product_mob(Cursor cursor) {
	CM_scheme_output_product_mob c = new CM_scheme_output_product_mob(context);
	c.setSop_id(cursor.getString(0));
	c.setPr_id(cursor.getString(1));
	c.setSop_no(cursor.getString(2));
	c.setos_id(cursor.getString(3));

	return c;
}
}
