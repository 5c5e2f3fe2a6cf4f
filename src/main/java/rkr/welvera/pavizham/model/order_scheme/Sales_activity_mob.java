/*
 * Stores sales-activity records in the local SQLite table Sales_Activity and maps its rows to and
 * from instances of this same class. Each instance is both a data row and the accessor for the
 * table. An instance built with a Context owns a helper. open() must run before any insert,
 * update, delete or query, because only open() assigns the database handle, and close() releases
 * the helper afterwards. Rows are written field by field from another instance's getters and read
 * back through a cursor whose column order is fixed by allColumns.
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

public class Sales_activity_mob {
	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	Context context;
	/**
	 * The order here fixes the cursor indexes read in cursorToSales_activity_mob, from index 0 for
	 * SH_id to index 7 for sa_datetime, so adding or reordering columns means changing both
	 * places.
	 */
	private String[] allColumns = { "SH_id", "SH_name", "U_id", "sa_isOrder",
			"sa_mkt_act_status", "sa_cust_complainant", "sa_Remarks",
			"sa_datetime" };

	public static final String TABLE = "Sales_Activity";
	static final String CM_SH_id = "SH_id";
	static final String CM_SH_name = "SH_name";
	static final String CM_U_id = "U_id";
	static final String CM_sa_isOrder = "sa_isOrder";
	static final String CM_sa_mkt_act_status = "sa_mkt_act_status";
	static final String CM_sa_cust_complainant = "sa_cust_complainant";
	static final String CM_sa_Remarks = "sa_Remarks";
	static final String CM_sa_datetime = "sa_datetime";

	/**
	 * The table has no primary key or unique constraint, so several rows can share one SH_id, and
	 * the update and delete methods below then act on all of them.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_SH_id + " integer , " + CM_SH_name + " text , " + CM_U_id
			+ " text , " + CM_sa_isOrder + " text , " + CM_sa_mkt_act_status
			+ " text , " + CM_sa_cust_complainant + " text , " + CM_sa_Remarks
			+ " text , " + CM_sa_datetime + " text);";

	public String SH_id;
	public String SH_name;
	public String U_id;
	public String sa_isOrder;
	public String sa_mkt_act_status;
	public String sa_cust_complainant;
	public String sa_Remarks;
	public String sa_datetime;

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getU_id() {
		return U_id;
	}

	public void setU_id(String u_id) {
		U_id = u_id;
	}

	public String getSa_isOrder() {
		return sa_isOrder;
	}

	public void setSa_isOrder(String sa_isOrder) {
		this.sa_isOrder = sa_isOrder;
	}

	public String getSa_mkt_act_status() {
		return sa_mkt_act_status;
	}

	public void setSa_mkt_act_status(String sa_mkt_act_status) {
		this.sa_mkt_act_status = sa_mkt_act_status;
	}

	public String getSa_cust_complainant() {
		return sa_cust_complainant;
	}

	public void setSa_cust_complainant(String sa_cust_complainant) {
		this.sa_cust_complainant = sa_cust_complainant;
	}

	public String getSa_Remarks() {
		return sa_Remarks;
	}

	public void setSa_Remarks(String sa_Remarks) {
		this.sa_Remarks = sa_Remarks;
	}

	public String getSa_datetime() {
		return sa_datetime;
	}

	public void setSa_datetime(String sa_datetime) {
		this.sa_datetime = sa_datetime;
	}

	public String getSH_name() {
		return SH_name;
	}

	public void setSH_name(String sH_name) {
		SH_name = sH_name;
	}

	/**
	 * Each instance gets its own helper, including every row object built while reading a cursor,
	 * but only an instance whose open() was called can run queries.
	 */
	public Sales_activity_mob(Context context) {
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
	 * Copies all eight fields of obj, not of this instance, into a new row; this instance only
	 * supplies the open database. SH_id is bound as text into an integer column, where SQLite's
	 * type affinity stores numeric text as an integer.
	 */
	public void Insert(Sales_activity_mob obj) {
		ContentValues values = new ContentValues();
		values.put(CM_SH_id, obj.getSH_id());
		values.put(CM_SH_name, obj.getSH_name());
		values.put(CM_U_id, obj.getU_id());
		values.put(CM_sa_isOrder, obj.getSa_isOrder());
		values.put(CM_sa_mkt_act_status, obj.getSa_mkt_act_status());
		values.put(CM_sa_cust_complainant, obj.getSa_cust_complainant());
		values.put(CM_sa_Remarks, obj.getSa_Remarks());
		values.put(CM_sa_datetime, obj.getSa_datetime());

		// insert returns the new rowid, or -1 when the insert fails, and the value is only logged,
		// not returned.
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
	}

	/**
	 * Overwrites only the status, complainant and remarks columns of every row whose SH_id equals
	 * obj's, and leaves the order flag, name, user and time unchanged.
	 */
	public void Update_feedback_det(Sales_activity_mob obj) {
		ContentValues values = new ContentValues();
		values.put(CM_sa_mkt_act_status, obj.getSa_mkt_act_status());
		values.put(CM_sa_cust_complainant, obj.getSa_cust_complainant());
		values.put(CM_sa_Remarks, obj.getSa_Remarks());
		// update returns the number of rows changed, so the value logged under this tag is a row
		// count, 0 when no row has that SH_id.
		long insertId1 = database.update(TABLE, values, CM_SH_id + " = ?",
				new String[] { String.valueOf(obj.getSH_id()) });
		Log.i("InserID", "" + insertId1);

	}

	/**
	 * Sets only sa_isOrder on every row that matches obj's SH_id; for example, two activity rows
	 * with the same SH_id both get the new flag.
	 */
	public void Update_order_status_det(Sales_activity_mob obj) {
		ContentValues values = new ContentValues();
		values.put(CM_sa_isOrder, obj.getSa_isOrder());
		long insertId1 = database.update(TABLE, values, CM_SH_id + " = ?",
				new String[] { String.valueOf(obj.getSH_id()) });
		Log.i("InserID", "" + insertId1);

	}

	/**
	 * Removes every row with obj's SH_id, not just one, because SH_id is not unique.
	 */
	public void deleteRow(Sales_activity_mob obj) {
		database.delete(TABLE, CM_SH_id + " = ?",
				new String[] { String.valueOf(obj.getSH_id()) });
		System.out.println("Row deleted with id: " + obj.getSH_id());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	/**
	 * Reads by position, so the cursor must come from a query using allColumns and must sit on a
	 * valid row; every value comes back as a string.
	 */
	private Sales_activity_mob cursorToSales_activity_mob(Cursor cursor) {
		Sales_activity_mob obj = new Sales_activity_mob(context);
		obj.setSH_id(cursor.getString(0));
		obj.setSH_name(cursor.getString(1));
		obj.setU_id(cursor.getString(2));
		obj.setSa_isOrder(cursor.getString(3));
		obj.setSa_mkt_act_status(cursor.getString(4));
		obj.setSa_cust_complainant(cursor.getString(5));
		obj.setSa_Remarks(cursor.getString(6));
		obj.setSa_datetime(cursor.getString(7));

		return obj;
	}

	public List<Sales_activity_mob> getAllRows() {
		List<Sales_activity_mob> list = new ArrayList<Sales_activity_mob>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Sales_activity_mob obj = cursorToSales_activity_mob(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public ArrayList<Sales_activity_mob> getAllRows(String sh_id) {
		ArrayList<Sales_activity_mob> list = new ArrayList<Sales_activity_mob>();
		// String.valueOf leaves a non-null id unchanged, but turns a null id into the text null,
		// which is then the value matched against SH_id.
		Cursor cursor = database.query(TABLE, allColumns, CM_SH_id + " = ?",
				new String[] { String.valueOf(sh_id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Sales_activity_mob obj = cursorToSales_activity_mob(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

}
