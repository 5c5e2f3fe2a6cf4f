/*
 * Stores and retrieves rows of CM_scheme_product_mob, each linking an sp_id to an os_id, a pr_id
 * and an sp_output value. The class doubles as row object and data-access object. After
 * construction with a Context, open() must run before any other database method, since it alone
 * sets database. Rows can be fetched all at once, by os_id, or by a pr_id and os_id pair. Each
 * query walks its cursor into a list of new instances through cursorToCM_scheme_product_mob, and
 * ComboProductListAdapter prints these rows' pr_id names and sp_output.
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

public class CM_scheme_product_mob {
public static final String TABLE = "CM_scheme_product_mob";
static final String CM_sp_id = "sp_id";
static final String CM_os_id = "os_id";
static final String CM_pr_id = "pr_id";
static final String CM_sp_output = "sp_output";
/**
 * sp_id is an integer primary key and must be unique per row. os_id, pr_id and sp_output may not
 * be null, so an Insert with any of them unset fails.
 */
public static final String DATABASE_CREATE = 
"create table " + TABLE + "(" +
CM_sp_id +" integer primary key , "+
CM_os_id +" text not null, "+
CM_pr_id +" text not null, "+
CM_sp_output +" text not null);";
/**
 * This order sets the cursor indexes 0 to 3 used in cursorToCM_scheme_product_mob.
 */
private String[] allColumns = {
		CM_sp_id,
		CM_os_id,
		CM_pr_id,
		CM_sp_output
	};
String sp_id;
String os_id;
String pr_id;
/**
 * Kept as text, and the adapter prints it as-is beside a product name.
 */
String sp_output;
public String getSp_id() {
	return sp_id;
}
public void setSp_id(String sp_id) {
	this.sp_id = sp_id;
}
public String getOs_id() {
	return os_id;
}
public void setOs_id(String os_id) {
	this.os_id = os_id;
}
public String getPr_id() {
	return pr_id;
}
public void setPr_id(String pr_id) {
	this.pr_id = pr_id;
}
public String getSp_output() {
	return sp_output;
}
public void setSp_output(String sp_output) {
	this.sp_output = sp_output;
}
public static String getDatabaseCreate() {
	return DATABASE_CREATE;
}



/**
 * Null until open() runs, and read by every insert, delete and query.
 */
private SQLiteDatabase database;
private RKRPavizhamSQLiteHelper dbHelper;
Context context;
public CM_scheme_product_mob(Context context) {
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
 * Writes the four fields and logs the rowid from insert, which is -1 on a constraint failure. It
 * then selects the row back by o's sp_id and returns that new instance.
 */
public CM_scheme_product_mob Insert(CM_scheme_product_mob o)
{
	ContentValues values = new ContentValues();
	values.put(CM_sp_id, o.getSp_id()); 
	values.put(CM_os_id, o.getOs_id());
	values.put(CM_pr_id, o.getPr_id());
	values.put(CM_sp_output, o.getSp_output());
	
	long insertId = database.insert(TABLE, null,
	        values);
	
	Log.i("InserID", insertId+"");
	Cursor cursor = database.query(TABLE,
	        allColumns, CM_sp_id + " = ?", new String[] { String.valueOf(o.getSp_id()) },
	        null, null, null);


	cursor.moveToFirst();
	CM_scheme_product_mob cDateNowSync = cursorToCM_scheme_product_mob(cursor);
	cursor.close();
	return cDateNowSync;
}

/**
 * Deletes by sp_id only, ignoring row's other fields.
 */
public void deleteRow(CM_scheme_product_mob row) {
	database.delete(TABLE, CM_sp_id
	        + " = ?", new String[] { String.valueOf(row.getSp_id()) });
	System.out.println("Row deleted with id: " + row.getSp_id());
}

public void deleteAll() {
	database.delete(TABLE, null, null);
	System.out.println("All Rows Deleted");
}



/**
 * Returns every row, or an empty list for an empty table, since moveToFirst then leaves the cursor
 * after the last row.
 */
public List<CM_scheme_product_mob> getAllRows() {
	List<CM_scheme_product_mob> CM_scheme1Rows = new ArrayList<CM_scheme_product_mob>();
	Cursor cursor = database.query(TABLE,
			allColumns, null, null, null, null, null);
	cursor.moveToFirst();

	while (!cursor.isAfterLast()) {
		CM_scheme_product_mob cDateNowSync = cursorToCM_scheme_product_mob(cursor);
		CM_scheme1Rows.add(cDateNowSync);
		cursor.moveToNext();
	}
	cursor.close();
	return CM_scheme1Rows;
}

/**
 * Filters on os_id as a bound text parameter. For example, os_id "3" returns only rows whose os_id
 * column is "3", while a null argument is bound as the string "null".
 */
public List<CM_scheme_product_mob> getAllRows(String os_id) {
	List<CM_scheme_product_mob> CM_scheme1Rows = new ArrayList<CM_scheme_product_mob>();
	Cursor cursor = database.query(TABLE,
			allColumns, CM_os_id+" = ?", new String[] { String.valueOf(os_id) }, null, null, null);
	cursor.moveToFirst();

	while (!cursor.isAfterLast()) {
		CM_scheme_product_mob cDateNowSync = cursorToCM_scheme_product_mob(cursor);
		CM_scheme1Rows.add(cDateNowSync);
		cursor.moveToNext();
	}
	cursor.close();
	return CM_scheme1Rows;
}

/**
 * Builds a new instance from the current cursor row by index, so any change to allColumns must be
 * mirrored here.
 */
private CM_scheme_product_mob cursorToCM_scheme_product_mob(Cursor cursor) {
	CM_scheme_product_mob c = new CM_scheme_product_mob(context);
	c.setSp_id(cursor.getString(0));
	c.setOs_id(cursor.getString(1));
	c.setPr_id(cursor.getString(2));
	c.setSp_output(cursor.getString(3));

	return c;
}

/**
 * Both conditions must hold. With pr_id "12" and os_id "3", only rows having both values are
 * returned, so the list can be empty even when each value exists on its own.
 */
public List<CM_scheme_product_mob> getAllRowsWithPr_id(String pr_id,String os_id) {
	List<CM_scheme_product_mob> CM_scheme1Rows = new ArrayList<CM_scheme_product_mob>();
	Cursor cursor = database.query(TABLE,
			allColumns, CM_pr_id+" = ? and "+CM_os_id+" = ?", new String[] { String.valueOf(pr_id), String.valueOf(os_id) }, null, null, null);
	cursor.moveToFirst();

	while (!cursor.isAfterLast()) {
		CM_scheme_product_mob cDateNowSync = cursorToCM_scheme_product_mob(cursor);
		CM_scheme1Rows.add(cDateNowSync);
		cursor.moveToNext();
	}
	cursor.close();
	return CM_scheme1Rows;
}

}
