package com.welvera.lightmob;

import android.content.ContentValues;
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
		return getRow(TABLE_PUNCH, id);
	}

	private PunchDetail getRow(String table, int id) {
		Cursor cursor = getReadableDatabase().rawQuery("select * from " + table + " where id = ?",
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

	public void addPunch(PunchDetail punch) {
		getWritableDatabase().insert(TABLE_PUNCH, null, toValues(punch));
	}

	public void addTrack(PunchDetail track) {
		getWritableDatabase().insert(TABLE_TRACK, null, toValues(track));
	}

	public int getTrackCount() {
		return queryInt("select count(*) from track where issend = 0");
	}

	public int getTrackLowestId() {
		return queryInt("select min(id) from track where issend = 0");
	}

	public PunchDetail getTrackRow(int id) {
		return getRow(TABLE_TRACK, id);
	}

	public void updateTrackRow(int id, int issend) {
		getWritableDatabase().execSQL("update track set issend = ? where id = ?", new Object[] { issend, id });
	}

	private ContentValues toValues(PunchDetail p) {
		ContentValues values = new ContentValues();
		values.put("url", p.get_url());
		values.put("uid", p.get_uid());
		values.put("lats", p.get_lats());
		values.put("longs", p.get_longs());
		values.put("mytime", p.get_mytime());
		values.put("place", p.get_place());
		values.put("dist", p.get_dist());
		values.put("accur", p.get_accur());
		values.put("batlevels", p.get_batlevels());
		values.put("md5", p.get_md5());
		values.put("pin", p.get_pin());
		values.put("status", p.get_status());
		values.put("issend", p.get_issend());
		values.put("punchdate", p.get_punchdate());
		return values;
	}

	private PunchDetail toPunchDetail(Cursor c) {
		PunchDetail punch = new PunchDetail(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
				c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
				c.getString(10), c.getString(11), c.getString(12), c.getString(14));
		punch.set_issend(c.getString(13));
		return punch;
	}
}
