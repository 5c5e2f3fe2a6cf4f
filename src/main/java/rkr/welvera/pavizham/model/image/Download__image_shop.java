/*
 * Persists shop image download records in SQLite together with each record's image rows, which
 * live in the Image_list_shop table and are linked through dis_id. Insert writes the header, lets
 * SQLite assign dis_id, moves each attached image onto that id and then reloads the record.
 * deleteRow removes the images before the header. Every read goes through
 * cursorToDownload__image_shop, which loads the image list of each row. Each Image_list_shop
 * access opens and closes its own helper, separate from this instance's database.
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
import java.util.Iterator;
import java.util.List;

public class Download__image_shop {

	String uid;
	Long dis_id;
	String SH_id;
	String img_date;
	List<Image_list_shop> img = new ArrayList<Image_list_shop>();

	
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
	public String getImg_date() {
		return img_date;
	}
	public void setImg_date(String img_date) {
		this.img_date = img_date;
	}
	public List<Image_list_shop> getImg() {
		return img;
	}
	public void setImg(List<Image_list_shop> img) {
		this.img = img;
	}
	
	static final String CM_dis_id = "dis_id";
	static final String CM_uid = "uid";
	static final String CM_SH_id = "SH_id";
	/**
	 * The img_date field is stored in a column named ord_date.
	 */
	static final String CM_img_date = "ord_date";

	public static final String TABLE = "Download__image_shop";

	public static final String DATABASE_CREATE = "create table " + TABLE
			+ "("

			+ CM_dis_id + " integer primary key autoincrement , "
			+ CM_uid + " text not null, "
			+ CM_SH_id + " text not null, "
			+ CM_img_date + " text not null);";

	private String[] allColumns = { CM_dis_id, CM_uid, CM_SH_id, CM_img_date };

	Context context;

	public Download__image_shop(Context context) {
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
	 * dis_id is left out so the autoincrement key assigns it; a failed insert yields -1 and the
	 * method returns null.
	 */
	public Download__image_shop Insert(Download__image_shop obj) {
		ContentValues values = new ContentValues();
		values.put(CM_uid, obj.getUid());
		values.put(CM_SH_id, obj.getSH_id());
		values.put(CM_img_date, obj.getImg_date());
		long insertId = database.insert(TABLE, null, values);
		Log.i("InserID", "" + insertId);
		if (insertId == -1) {
			return null;
		}
		Cursor cursor = database.query(TABLE, allColumns, CM_dis_id + " = "
				+ insertId, null, null, null, null);
		cursor.moveToFirst();
		Download__image_shop newObj = cursorToDownload__image_shop(cursor);
		cursor.close();
		
		Image_list_shop obj1 = new Image_list_shop(context);
		obj1.open();
		// Each image gets the new dis_id, which also changes the caller's objects. Deleting by its
		// ils_id first removes any earlier copy (a null ils_id deletes nothing), and the fresh
		// Insert gives the row a new ils_id.
		for (Iterator<Image_list_shop> itr = obj.getImg().iterator(); itr
				.hasNext();) {
			Image_list_shop ils = itr.next();
			ils.setDis_id(newObj.getDis_id());
			obj1.deleteRow(ils);
			obj1.Insert(ils);
		}
		obj1.close();
		// The record is read again because newObj loaded its image list before the images were
		// linked, so that list would miss them.
		Cursor cursorwithlist = database.query(TABLE, allColumns, CM_dis_id
				+ " = " + insertId, null, null, null, null);
		cursorwithlist.moveToFirst();
		Download__image_shop newObjwithList = cursorToDownload__image_shop(cursorwithlist);
		cursorwithlist.close();
		return newObjwithList;
	}

	public void deleteRow(Download__image_shop obj) {
		
		// Only the images in obj's own list are deleted, matched by ils_id; image rows linked to
		// this dis_id but absent from that list remain.
		Image_list_shop obj1 = new Image_list_shop(context);
		obj1.open();
		for (Iterator<Image_list_shop> itr = obj.getImg().iterator(); itr
				.hasNext();) {
			Image_list_shop ils = itr.next();
			obj1.deleteRow(ils);
		}
		obj1.close();
		database.delete(TABLE, CM_dis_id + " = " + obj.getDis_id(), null);
		System.out.println("Row deleted with id: " + obj.getDis_id());
	}

	public List<Download__image_shop> getAllRows() {
		List<Download__image_shop> list = new ArrayList<Download__image_shop>();
		Cursor cursor = database.query(TABLE, allColumns, null,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Download__image_shop obj = cursorToDownload__image_shop(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}
	
	/**
	 * Filters on uid, SH_id and img_date at once; String.valueOf binds a null field as the text
	 * "null", so it matches only that literal.
	 */
	public List<Download__image_shop> getAllRows(Download__image_shop dis) {
		List<Download__image_shop> list = new ArrayList<Download__image_shop>();
		Cursor cursor = database.query(TABLE, allColumns, CM_uid + " = ? and " + CM_SH_id + " = ? and " + CM_img_date + " = ?",
				new String[] { String.valueOf(dis.getUid()), String.valueOf(dis.getSH_id()), String.valueOf(dis.getImg_date()) },
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Download__image_shop obj = cursorToDownload__image_shop(cursor);
			list.add(obj);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return list;
	}
	private Download__image_shop cursorToDownload__image_shop(Cursor cursor) {
		Download__image_shop obj = new Download__image_shop(context);
		obj.setDis_id(cursor.getLong(0));
		obj.setUid(cursor.getString(1));
		obj.setSH_id(cursor.getString(2));
		obj.setImg_date(cursor.getString(3));
		// Each row read costs one extra query on Image_list_shop, so a list of n records runs n+1
		// queries.
		Image_list_shop obj1 = new Image_list_shop(context);
		obj1.open();
		obj.setImg(obj1.getAllRows(obj.getDis_id()));
		obj1.close();
		return obj;
	}
}
