/*
 * Stores image file rows in SQLite, each tied to a download record through a nullable dis_id and
 * also tagged with uid and SH_id. The class is both row object and accessor: open() sets the
 * database used by Insert, deleteRow, deleteAll and the three getAllRows overloads, and close()
 * releases the helper. Rows can be listed by dis_id, by the uid and SH_id pair, or all at once,
 * each mapped by cursorToImage_list_shop.
 */
package rkr.welvera.pavizham.model.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Image_list_shop {

	Long ils_id;
	Long dis_id;
	String uid;
	String SH_id;
	String file;

	public Long getIls_id() {
		return ils_id;
	}

	public void setIls_id(Long ils_id) {
		this.ils_id = ils_id;
	}

	public Long getDis_id() {
		return dis_id;
	}

	public void setDis_id(Long dis_id) {
		this.dis_id = dis_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	static final String CM_ils_id = "ils_id";
	static final String CM_dis_id = "dis_id";
	static final String CM_uid = "uid";
	static final String CM_SH_id = "SH_id";
	static final String CM_file = "file";

	public static final String TABLE = "Image_list_shop";

	/**
	 * dis_id is the only column allowed to be null, so an image row may have no linked record.
	 */
	public static final String DATABASE_CREATE = "create table " + TABLE + "("

	+ CM_ils_id + " integer primary key autoincrement , " + CM_dis_id
			+ " integer , " + CM_uid + " text not null, " + CM_SH_id
			+ " text not null, " + CM_file + " text not null);";

	private String[] allColumns = { CM_ils_id, CM_dis_id, CM_uid, CM_SH_id,
			CM_file };

	Context context;

	public Image_list_shop(Context context) {
		this.context = context;
		dbHelper = new RKRPavizhamSQLiteHelper(context);
	}

	private SQLiteDatabase database;
	private RKRPavizhamSQLiteHelper dbHelper;

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * ils_id is not written; SQLite assigns it and the row is fetched back by that new id.
	 */
	public Image_list_shop Insert(Image_list_shop obj) {
		ContentValues values = new ContentValues();
		values.put(CM_dis_id, obj.getDis_id());
		values.put(CM_uid, obj.getUid());
		values.put(CM_SH_id, obj.getSH_id());
		values.put(CM_file, obj.getFile());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		Cursor cursor = database.query(TABLE, allColumns, CM_ils_id + " = "
				+ insertId, null, null, null, null);
		// If the insert failed, insertId is -1, no autoincrement row has that id, and null is
		// returned instead of reading an empty cursor.
		Image_list_shop newObj = cursor.moveToFirst() ? cursorToImage_list_shop(cursor) : null;
		cursor.close();
		return newObj;
	}

	public void deleteRow(Image_list_shop obj) {
		// A null ils_id gives the clause ils_id = null, which SQL never treats as true, so nothing
		// is deleted.
		database.delete(TABLE, CM_ils_id + " = " + obj.getIls_id(), null);
		System.out.println("Row deleted with id: " + obj.getFile());
	}

	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}

	public List<Image_list_shop> getAllRows(Long Dis_id) {
		List<Image_list_shop> list = new ArrayList<Image_list_shop>();
		// Dis_id is concatenated into the clause; a null value becomes dis_id = null, which
		// matches no row. An image inserted with no dis_id therefore appears only through the
		// other overloads.
		Cursor cursor = database.query(TABLE, allColumns, CM_dis_id + " = "
				+ Dis_id, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Image_list_shop obj = cursorToImage_list_shop(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	/**
	 * uid and SH_id must both match exactly; rows from any dis_id are returned.
	 */
	public List<Image_list_shop> getAllRows(String uid, String SH_id) {
		List<Image_list_shop> list = new ArrayList<Image_list_shop>();
		Cursor cursor = database.query(TABLE, allColumns, CM_uid + " = ?"
				+ " and " + CM_SH_id + " = ?",
				new String[] { String.valueOf(uid), String.valueOf(SH_id) },
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Image_list_shop obj = cursorToImage_list_shop(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	public List<Image_list_shop> getAllRows() {
		List<Image_list_shop> list = new ArrayList<Image_list_shop>();
		Cursor cursor = database.query(TABLE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Image_list_shop obj = cursorToImage_list_shop(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}

	private Image_list_shop cursorToImage_list_shop(Cursor cursor) {
		Image_list_shop obj = new Image_list_shop(context);
		obj.setIls_id(cursor.getLong(0));
		// The null check keeps an unlinked row's dis_id null, since getLong cannot return null for
		// a NULL column.
		obj.setDis_id(cursor.isNull(1) ? null : cursor.getLong(1));
		obj.setUid(cursor.getString(2));
		obj.setSH_id(cursor.getString(3));
		obj.setFile(cursor.getString(4));
		return obj;
	}
}
