/*
 * Keeps discount entries, each a discount id and percentage tied to Sh_id and Ord_id values, in
 * the SQLite table Discount_mob. Each instance acts both as the row holder and as the object that
 * reads and writes the table. After construction, open() must be called to set the database field
 * that Insert, the delete methods and getAllRows use. getAllRows turns each result row back into a
 * new instance through cursorToordertrans_tab.
 */
package rkr.welvera.pavizham.model.insert_order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Discount_mob {

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;
	/**
	 * cursorToordertrans_tab reads by position: 0 is ot_id, 1 is dis_id, 2 is dis_percentage, 3 is Sh_id, 4 is Ord_id.
	 */
	private String[] allColumns = { "ot_id", "dis_id", "dis_percentage","Sh_id","Ord_id" };

	Context context;

	static final String CM_Sh_id = "Sh_id";
	static final String CM_Ord_id = "Ord_id";
	static final String CM_dis_id = "dis_id";
	static final String CM_dis_percentage = "dis_percentage";

	static final String CM_ot_id = "ot_id";

	public static final String TABLE = "Discount_mob";
	/**
	 * Apart from the autoincrement key ot_id, the columns are plain text with no not-null rule, so
	 * an insert with null values stores those columns as NULL.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("
			+ CM_ot_id + " integer primary key autoincrement , " + CM_dis_id
			+ " text, " + CM_dis_percentage + " text, " + CM_Sh_id + " text, "
			+ CM_Ord_id + " text);";

	/**
	 * ord backs getOrd_id and setOrd_id, and sh_id backs getSh_id and setSh_id.
	 */
	String ot_id, dis_id, dis_percentage,sh_id,ord;

	public String getOt_id() {
		return ot_id;
	}

	public void setOt_id(String ot_id) {
		this.ot_id = ot_id;
	}

	public String getdis_id() {
		return dis_id;
	}

	public void setdis_id(String ot_id) {
		this.dis_id = ot_id;
	}

	public String getdis_percentage() {
		return dis_percentage;
	}

	public void setdis_percentage(String ord_id) {
		this.dis_percentage = ord_id;
	}
	
	public String getSh_id() {
		return sh_id;
	}

	public void setSh_id(String ord_id) {
		this.sh_id = ord_id;
	}

	public String getOrd_id() {
		return ord;
	}

	public void setOrd_id(String ord_id) {
		this.ord = ord_id;
	}
	

	/**
	 * database stays null until open() is called, so every other database method depends on that
	 * call coming first.
	 */
	public Discount_mob(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	// To open the database
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	// To close the database
	public void close() {
		dbHelper.close();
	}

	// To Insert into database

	public void Insert(Discount_mob obj) {
		// ot_id is not put, so SQLite generates it; insertId is the new key, or -1 if the insert
		// failed, and is only logged.
		ContentValues values = new ContentValues();

		values.put(CM_dis_id, obj.getdis_id());
		values.put(CM_dis_percentage, obj.getdis_percentage());
		values.put(CM_Sh_id, obj.getSh_id());
		values.put(CM_Ord_id, obj.getOrd_id());

		long insertId = database
				.insert(Discount_mob.TABLE, null, values);
		Log.i("InserID", "OT :- " + insertId);
		Cursor cursor = database.query(Discount_mob.TABLE, allColumns,
				CM_ot_id + " = " + obj.getOt_id(), null, null, null, null);
		cursor.close();
	}

	// To delete a row from database

	public void deleteRow(Discount_mob obj) {
		// Removes the row whose key equals obj's ot_id, which must be a value read back from the
		// table.
		database.delete(Discount_mob.TABLE, CM_ot_id + " = "
				+ obj.getOt_id(), null);
		System.out.println("Row deleted with id: " + obj.getOt_id());
	}
	
	// To delete the rows with the given Sh_id from database

		public void deletewithshid(String obj) {
			System.out.println("shid intrans is : "+obj);
			// Removes every row whose Sh_id matches the given value, which can be zero, one or
			// several rows; the value is joined into the where text as it is.
			database.delete(Discount_mob.TABLE, CM_Sh_id + "=" + obj, null);
			System.out.println("Row deleted with id: " + obj);
		}
		

	// To empty entire table
	public void deleteAll() {
		
		// A null where clause removes every row.
		database.delete(Discount_mob.TABLE, null, null);
		System.out.println("Order trans Table Deleted ALL");
	}

	// To get all entries from the table
	public List<Discount_mob> getAllRows() {

		List<Discount_mob> list = new ArrayList<Discount_mob>();

		Cursor cursor = database.query(Discount_mob.TABLE, allColumns,
				null, null, null, null, null);

		// An empty table leaves isAfterLast true from the start, so an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Discount_mob obj = cursorToordertrans_tab(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return list;

	}

	// to retrieve data from the database

	private Discount_mob cursorToordertrans_tab(Cursor cursor) {
		Discount_mob obj = new Discount_mob(context);
		// ot_id is read as an int and turned into text by string concatenation, so 7 becomes "7".
		obj.setOt_id("" + cursor.getInt(0));
		obj.setdis_id(cursor.getString(1));
		obj.setdis_percentage(cursor.getString(2));
		obj.setSh_id(cursor.getString(3));
		obj.setOrd_id(cursor.getString(4));

		return obj;
	}
}
