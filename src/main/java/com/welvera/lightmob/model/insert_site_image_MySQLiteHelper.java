/*
 * Creates and upgrades the SQLite database that holds the Insert_Image table. The column-name
 * constants here are shared with insert_site_image_datasource, which uses them for inserts,
 * queries and deletes. onCreate drops any existing table before creating it, and onUpgrade does
 * the same, so a version change discards every stored image row.
 */
package com.welvera.lightmob.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class insert_site_image_MySQLiteHelper extends SQLiteOpenHelper{
	
	public static final String link = "link";
	public static final String file_name = "file_name";
	public static final String file_string = "file_string";
	public static final String file = "file";
	public static final String tittle = "tittle";
	public static final String prjid = "prjid";
	public static final String Pcode = "Pcode";
	public static final String id = "id";

	public static final String TABLE_recieptlist = "Insert_Image";
	private static final String DATABASE_NAME = "Nirmithi_insert_image";
	/**
	 * Raising this number makes onUpgrade drop the table along with all its rows.
	 */
	private static final int DATABASE_VERSION = 1;

	 /**
	  * prjid and file_string are NOT NULL, so an insert missing either one fails, and id
	  * autoincrements as the key that createinsert_site reads back. The file column is declared
	  * text, but SQLite keeps the byte arrays the datasource writes there as blobs.
	  */
	 private static final String DATABASE_CREATE = "create table "
		      + TABLE_recieptlist + "(" 
		      + link+ " text , "
		      + file_name+" text , "
		      + file+" text , "
		      + tittle+" text , "
		      + prjid+ " text not null , "
		      + Pcode + " text , "
		      + file_string+" text not null ,"
		      + id+" integer primary key autoincrement "
		      + ")";
	
	/**
	 * The null argument selects the default cursor factory.
	 */
	public insert_site_image_MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase database_image) {
		database_image.execSQL("DROP TABLE IF EXISTS " + TABLE_recieptlist);
		database_image.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_recieptlist);
	    onCreate(db);
	}
}
