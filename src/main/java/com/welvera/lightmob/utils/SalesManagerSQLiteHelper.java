/*
 * Opens the local database at version 1 and creates the executives table the first time it is
 * used. Raising the version makes onUpgrade drop that table and create it again, so any stored
 * rows are lost.
 */
package com.welvera.lightmob.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvera.lightmob.salesmanager.Sales_executives_list;

public class SalesManagerSQLiteHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "salesmanagers_pavizham";

	public SalesManagerSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		database.execSQL(Sales_executives_list.DATABASE_CREATE);


	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(SalesManagerSQLiteHelper.class.getName(), "Upgrading database from version " + oldVersion +
				" to " + newVersion + ", which will destroy all old data");

		// IF EXISTS keeps the drop from failing when the table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + Sales_executives_list.TABLE);

		onCreate(db);
	}
}
