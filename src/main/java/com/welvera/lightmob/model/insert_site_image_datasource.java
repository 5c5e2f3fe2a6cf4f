/*
 * Stores and fetches image rows in the Insert_Image table. The constructor only builds the helper,
 * so open must run before any other call because it sets the database field, and close releases
 * it. createinsert_site writes one insert_site_image and reads it back by its new id,
 * getAllCommentsWithPrjID lists the rows for a project id, and the delete methods remove rows by
 * project id or by row id. Every read goes through cursorToinsert, which depends on the order of
 * allColumns.
 */
package com.welvera.lightmob.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class insert_site_image_datasource {
	
	private SQLiteDatabase database_image;
	private insert_site_image_MySQLiteHelper db_image_Helper;
	/**
	 * This order fixes the cursor indexes that cursorToinsert uses, from 0 for link through 7 for
	 * id, so reordering it breaks the mapping.
	 */
	private String[] allColumns = { insert_site_image_MySQLiteHelper.link, insert_site_image_MySQLiteHelper.file_name,
			insert_site_image_MySQLiteHelper.file, insert_site_image_MySQLiteHelper.tittle, insert_site_image_MySQLiteHelper.prjid,
			insert_site_image_MySQLiteHelper.Pcode,insert_site_image_MySQLiteHelper.file_string,insert_site_image_MySQLiteHelper.id
	};

	public insert_site_image_datasource(Context context) {
		db_image_Helper = new insert_site_image_MySQLiteHelper(context);
	}

	/**
	 * Until this runs, database_image is null and every query, insert or delete throws
	 * NullPointerException.
	 */
	public void open() throws SQLException {
		database_image = db_image_Helper.getWritableDatabase();
	}

	public void close() {
		db_image_Helper.close();
	}

	/**
	 * Saves one image row and returns it as read back from the table, with its generated id, or null
	 * if the insert fails. prjid
	 * must be non-null because it is trimmed, and the trimmed value is stored, so later lookups
	 * must use the trimmed id.
	 */
	public insert_site_image createinsert_site(insert_site_image obj) {
		ContentValues values = new ContentValues();
		values.put(insert_site_image_MySQLiteHelper.link,obj.getlink());
		values.put(insert_site_image_MySQLiteHelper.file_name,obj.getfilename());
		values.put(insert_site_image_MySQLiteHelper.file,obj.getfile());
		values.put(insert_site_image_MySQLiteHelper.tittle,obj.gettitle());
		values.put(insert_site_image_MySQLiteHelper.prjid,obj.getprjid().trim());
		values.put(insert_site_image_MySQLiteHelper.Pcode,obj.getPcode());
		values.put(insert_site_image_MySQLiteHelper.file_string,obj.getfilestring());
		// insert returns -1 on failure, for example a null file_string, and the lookup for id = -1
		// then finds no row.
		long insertId = database_image.insert(insert_site_image_MySQLiteHelper.TABLE_recieptlist, null,
				values);
Log.i("InsertID", ""+insertId);
		Cursor cursor = database_image.query(
				insert_site_image_MySQLiteHelper.TABLE_recieptlist, allColumns,
				insert_site_image_MySQLiteHelper.id + " = " + insertId, null, null, null,
				null);
Log.i("Cursor", ""+cursor.toString());
		insert_site_image caseFilesList = null;
		try {
			if (cursor.moveToFirst()) {
				caseFilesList = cursorToinsert(cursor);
			}
		} finally {
			cursor.close();
		}
		return caseFilesList;
	}
	
	/**
	 * Removes every row with exactly this prjid in one statement, passing the id as a bound
	 * argument.
	 */
	public void deleteAll(String  Prjid) {
		// a null id matches no row
		if (Prjid == null) {
			return;
		}
		database_image.delete(insert_site_image_MySQLiteHelper.TABLE_recieptlist, insert_site_image_MySQLiteHelper.prjid
				+ " = ?", new String[] { Prjid });
	}

	/**
	 * The id arrives as text, but the integer key column converts it before comparing, so "7"
	 * matches row 7.
	 */
	public void deleteRow(String id) {
		if (id == null) {
			return;
		}
		database_image.delete(insert_site_image_MySQLiteHelper.TABLE_recieptlist, insert_site_image_MySQLiteHelper.id
				+ " = ?", new String[] { id });
	}

	
	public List<insert_site_image> getAllCommentsWithPrjID(String PrjId) {
		List<insert_site_image> isms = new ArrayList<insert_site_image>();
		// A null id returns an empty list without querying.
		if (PrjId == null) {
			return isms;
		}
		Cursor cursor = database_image.query(
				insert_site_image_MySQLiteHelper.TABLE_recieptlist, allColumns,
				insert_site_image_MySQLiteHelper.prjid + " = ?", new String[] { PrjId }, null, null,
				null);
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop runs
		// zero times and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			insert_site_image ism = cursorToinsert(cursor);
			isms.add(ism);
			cursor.moveToNext();
		}

		cursor.close();
		return isms;
	}
	
	/**
	 * Builds an object from the cursor's current row by index, with file read through getBlob and
	 * id through getInt. shid, prid and imgfile have no column, so they stay null.
	 */
	private insert_site_image cursorToinsert(Cursor cursor) {
		insert_site_image ismg = new insert_site_image();
		ismg.setlink(cursor.getString(0));
		ismg.setfilename(cursor.getString(1));
		ismg.setfile(cursor.getBlob(2));
		ismg.settitle(cursor.getString(3));
		ismg.setprjid(cursor.getString(4));
		ismg.setPcode(cursor.getString(5));
		ismg.setfilestring(cursor.getString(6));
		ismg.set_id(cursor.getInt(7));
		
		return ismg;
	}
	

}
