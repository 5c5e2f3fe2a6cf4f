/*
 * Stores location records in a local SQLite table and reads them back. Database wraps the inner
 * helper, which creates the table the first time the database is opened. getdata returns a cursor
 * over all rows, insertdata adds one row of six text values, and isTableEmpty counts the rows.
 */
package com.welvera.lightmob.Tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database {

	Context c;
	DbHelp dbh;

	public Database(Context c) {
		this.c = c;
		dbh = new DbHelp(c);
	}

	// retriving data

	public Cursor getdata() {

		SQLiteDatabase sdb = dbh.getReadableDatabase(); // opening db

		// All-null arguments select every column of every row; the cursor is returned open and is
		// not closed here.
		Cursor c = sdb.query("ohho_locs", null, null, null, null, null, null,
				null);

		return c;
	}

	public long insertdata(String lats, String longs, String place,
			String mytime, String dist, String batlevels) {
		SQLiteDatabase db = dbh.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("latitude", lats);
		cv.put("longitude", longs);
		cv.put("place", place);
		cv.put("time", mytime);
		cv.put("distance", dist);
		cv.put("batrylevel", batlevels);

		// insert returns the new row id, or -1 if the row could not be written.
		return db.insert("ohho_locs", null, cv);
	}

	// returns true when the table holds at least one row
	public boolean isTableEmpty() {
		SQLiteDatabase db = dbh.getReadableDatabase();
		String count = "SELECT count(*) FROM ohho_locs";
		Cursor mcursor = db.rawQuery(count, null);

		// count(*) always yields exactly one row, so moveToFirst succeeds even when the table has
		// no rows.
		mcursor.moveToFirst();
		int icount = mcursor.getInt(0);
		mcursor.close();
		if (icount > 0)
			return true;
		else
			return false;
	}

	// creating database
	public class DbHelp extends SQLiteOpenHelper {

		public static final String DB_NAME = "oho.db";
		public static final int DB_VERSION = 1;

		public DbHelp(Context c) {
			super(c, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every column is text, so numbers such as distance and battery level are stored as
			// strings.
			db.execSQL("create table ohho_locs(latitude text, longitude text, place text, time text,distance text,batrylevel text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
