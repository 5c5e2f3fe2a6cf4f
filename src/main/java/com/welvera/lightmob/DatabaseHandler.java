package com.welvera.lightmob;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the attendance punches and GPS track points waiting to be sent to the tracking server.
 * A row has issend 0 until the server accepts it, then 1 (updatePunchRow). The plain counts and lowest
 * ids select the rows still to send; the _delete ones select the rows already sent, which are trimmed.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "tracking.db";
	private static final String TABLE_PUNCH = "punch";
	private static final String TABLE_TRACK = "track";
	private static final String COLUMNS = "(id integer primary key autoincrement, url text, uid text, lats text,"
			+ " longs text, mytime text, place text, dist text, accur text, batlevels text, md5 text, pin text,"
			+ " status text, issend integer default 0, punchdate text)";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_PUNCH + COLUMNS);
		db.execSQL("create table " + TABLE_TRACK + COLUMNS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private int queryInt(String sql, String... args) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public int getPunchCount() {
		return queryInt("select count(*) from punch where issend = 0");
	}

	public int getPunchLowestId() {
		return queryInt("select min(id) from punch where issend = 0");
	}

	public int getPunchCount_delete() {
		return queryInt("select count(*) from punch where issend = 1");
	}

	public int getPunchLowestId_delete() {
		return queryInt("select min(id) from punch where issend = 1");
	}

	/**
	 * Punches made on the given day; day is the yyyy/MM/dd start of punchdate.
	 */
	public int getPunchCounts(String day) {
		return queryInt("select count(*) from punch where substr(punchdate, 1, 10) = ?", day);
	}

	public PunchDetail getPunchRow(int id) {
		Cursor cursor = getReadableDatabase().rawQuery("select * from punch where id = ?",
				new String[] { String.valueOf(id) });
		try {
			return cursor.moveToFirst() ? toPunchDetail(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	public List<PunchDetail> getAllPunchDatas() {
		List<PunchDetail> punchDetails = new ArrayList<PunchDetail>();
		Cursor cursor = getReadableDatabase().rawQuery("select * from punch", null);
		while (cursor.moveToNext()) {
			punchDetails.add(toPunchDetail(cursor));
		}
		cursor.close();
		return punchDetails;
	}

	public void updatePunchRow(int id, int issend) {
		getWritableDatabase().execSQL("update punch set issend = ? where id = ?", new Object[] { issend, id });
	}

	public void deletePunchRow(int id) {
		getWritableDatabase().execSQL("delete from punch where id = ?", new Object[] { id });
	}

	public int getTrackCount_delete() {
		return queryInt("select count(*) from track where issend = 1");
	}

	public int getTrackLowestId_delete() {
		return queryInt("select min(id) from track where issend = 1");
	}

	public void deleteTrackRow(int id) {
		getWritableDatabase().execSQL("delete from track where id = ?", new Object[] { id });
	}

	private PunchDetail toPunchDetail(Cursor c) {
		PunchDetail punch = new PunchDetail(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
				c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
				c.getString(10), c.getString(11), c.getString(12), c.getString(14));
		punch.set_issend(c.getString(13));
		return punch;
	}
}
