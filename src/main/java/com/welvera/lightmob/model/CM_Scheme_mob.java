/*
 * Acts both as a scheme record and as the data-access object for the CM_Scheme_mob SQLite table.
 * The constructor only builds a helper from the Context. open() must run before Insert, deleteRow,
 * deleteAll or getWithSch_id, because those use the database field that only open() sets; close()
 * closes the helper. Insert writes a record and then reads it back by sch_id. Rows come back
 * through cursorToCM_Scheme_mob, which maps columns by their position in allColumns.
 */
package com.welvera.lightmob.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

public class CM_Scheme_mob {


    String sch_id;
    String sch_name;
    String scht_id;
    String sch_ismult_limit;
    String sch_isdeleted;
    String ctid;

    /**
     * Column names used both in DATABASE_CREATE and in queries; the ctid field is stored in a
     * column named CT_id, not ctid.
     */
    static final String CM_sch_id 			= "sch_id";
    static final String CM_sch_name 		= "sch_name";
    static final String CM_scht_id 			= "scht_id";
    static final String CM_sch_ismult_limit = "sch_ismult_limit";
    static final String CM_sch_isdeleted 	= "sch_isdeleted";
    static final String CM_ctid 			= "CT_id";

    // Database table
    public static final String TABLE = "CM_Scheme_mob";

    // Database creation SQL statement
    public static final String DATABASE_CREATE = "create table "
            + TABLE+ "("
            + CM_sch_id 			+ " integer primary key"
            + " , " + CM_sch_name 	+ " text"
            + " , " + CM_scht_id 	+ " text"
            + " , " + CM_sch_ismult_limit + " text"
            + " , " + CM_sch_isdeleted 	+ " text"
            + " ," + CM_ctid 			+ " text"
            + " );";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Every instance builds its own helper, including the records made by cursorToCM_Scheme_mob,
     * but only an instance on which open() was called has a database to query.
     */
    private RKRPavizhamSQLiteHelper dbHelper;
    /**
     * The order here fixes the cursor indexes in cursorToCM_Scheme_mob: 0 sch_id, 1 sch_name, 2
     * scht_id, 3 sch_ismult_limit, 4 sch_isdeleted, 5 CT_id. Reordering this array means changing
     * those indexes too.
     */
    private String[] allColumns = { CM_sch_id, CM_sch_name, CM_scht_id, CM_sch_ismult_limit, CM_sch_isdeleted, CM_ctid};
    Context context;

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getSch_id() {
        return sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public String getSch_name() {
        return sch_name;
    }

    public void setSch_name(String sch_name) {
        this.sch_name = sch_name;
    }

    public String getScht_id() {
        return scht_id;
    }

    public void setScht_id(String scht_id) {
        this.scht_id = scht_id;
    }

    public String getSch_ismult_limit() {
        return sch_ismult_limit;
    }

    public void setSch_ismult_limit(String sch_ismult_limit) {
        this.sch_ismult_limit = sch_ismult_limit;
    }

    public String getSch_isdeleted() {
        return sch_isdeleted;
    }

    public void setSch_isdeleted(String sch_isdeleted) {
        this.sch_isdeleted = sch_isdeleted;
    }

    public CM_Scheme_mob(Context context) {
        this.context = context;
        dbHelper = new RKRPavizhamSQLiteHelper(context);
    }

    public void open() throws SQLException {
        // Sets the database field that every query and delete method in this class reads.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public CM_Scheme_mob Insert(CM_Scheme_mob Values) {
        ContentValues values = new ContentValues();
        // sch_id is put as text into the integer primary key column, and the read-back below
        // matches on that same value.
        values.put(CM_sch_id, Values.getSch_id());
        values.put(CM_sch_name, Values.getSch_name());
        values.put(CM_scht_id, Values.getScht_id());
        values.put(CM_sch_ismult_limit, Values.getSch_ismult_limit());
        values.put(CM_sch_isdeleted, Values.getSch_isdeleted());
        values.put(CM_ctid, Values.getCtid());

        // SQLiteDatabase.insert returns -1 when the insert fails, for example on a duplicate
        // sch_id. That result is only logged, so the query below may still return an existing row
        // with that id.
        long insertId = database.insert(TABLE, null, values);
        Log.i("InserID",insertId+"");
        Cursor cursor = database.query(TABLE, allColumns, CM_sch_id + " = ?",
                new String[] { String.valueOf(Values.getSch_id()) }, null, null, null);
        // The moveToFirst result is not checked; if no row has this sch_id, the cursor has no
        // current row and the getString calls in cursorToCM_Scheme_mob throw.
        cursor.moveToFirst();
        CM_Scheme_mob newObj = cursorToCM_Scheme_mob(cursor);
        cursor.close();

        return newObj;
    }

    public void deleteRow(CM_Scheme_mob GridRowItems) {
        // Only the sch_id of the passed record is used; String.valueOf turns a null id into the
        // text "null", which is then matched as a value.
        database.delete(TABLE, CM_sch_id + " = ?",
                new String[] { String.valueOf(GridRowItems.getSch_id()) });
        System.out.println("Row deleted with id: " + GridRowItems.getSch_id());
    }

    public void deleteAll() {
        database.delete(TABLE, null, null);
        System.out.println("All Rows Deleted");
    }

    /**
     * Copies by index rather than by column name, so it depends on the cursor having been queried
     * with allColumns in its declared order.
     */
    private CM_Scheme_mob cursorToCM_Scheme_mob(Cursor cursor) {
        CM_Scheme_mob objIns = new CM_Scheme_mob(context);
        objIns.setSch_id(cursor.getString(0));
        objIns.setSch_isdeleted(cursor.getString(4));
        objIns.setSch_ismult_limit(cursor.getString(3));
        objIns.setSch_name(cursor.getString(1));
        objIns.setScht_id(cursor.getString(2));
        objIns.setCtid(cursor.getString(5));

        return objIns;
    }


    /**
     * Returns the first matching row; sch_id is the primary key, so at most one row can match. The
     * same empty-cursor case as in Insert applies when no row has this id.
     */
    public CM_Scheme_mob getWithSch_id(String sch_id) {
        Cursor cursor = database.query(TABLE,
                allColumns, CM_sch_id + " = ?", new String[] { String.valueOf(sch_id) },
                null, null, null);

        cursor.moveToFirst();
        CM_Scheme_mob newObj = cursorToCM_Scheme_mob(cursor);
        cursor.close();
        return newObj;
    }

}
