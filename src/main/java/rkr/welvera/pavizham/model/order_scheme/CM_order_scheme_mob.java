/*
 * Holds one row of the CM_order_scheme_mob table together with lists of related rows, and acts as
 * the table's data-access helper once open() is called. Reading a row goes through
 * cursorToCM_order_scheme_mob, which opens CM_scheme_product_mob, CM_scheme_client_mob and
 * CM_scheme_output_product_mob, loads their rows for the same os_id into the scm, scmt and scom
 * lists, and closes them again. os_id is not a key here, so several rows can share it, and
 * deleteRow and the os_id queries act on all of them. open() must run before any insert, delete or
 * query.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CM_order_scheme_mob {
	
	
	/**
	 * No column is a primary key, so duplicate os_id values are allowed and rows differ only by
	 * SQLite's implicit rowid; os_name is the one column that may be null.
	 */
	public static final String DATABASE_CREATE = "create table CM_order_scheme_mob(os_id integer , scht_id text not null, schu_id text not null, os_upper_limit text not null, os_lower_limit text not null, sou_id text not null, os_name text , os_output text not null, os_fromdate text not null, os_todate text not null, os_isactive text not null, sch_id text not null );";
	public static final String TABLE = "CM_order_scheme_mob" ;

	/******* COLUMN DECLARATION *******/
		
		static final String CM_os_id = "os_id";
		static final String CM_scht_id = "scht_id";
		static final String CM_schu_id = "schu_id";
		static final String CM_os_upper_limit = "os_upper_limit";
		static final String CM_os_lower_limit = "os_lower_limit";
		static final String CM_sou_id = "sou_id";
		static final String CM_os_name = "os_name";
		static final String CM_os_output = "os_output";
		static final String CM_os_fromdate = "os_fromdate";
		static final String CM_os_todate = "os_todate";
		static final String CM_os_isactive = "os_isactive";
		static final String CM_sch_id = "sch_id";
		
		/**
		 * os_prid has no column in DATABASE_CREATE or allColumns, so Insert never stores it and
		 * rows read back leave it null.
		 */
		String os_id,scht_id,schu_id,os_upper_limit,os_lower_limit,sou_id,os_name,os_output,os_fromdate,os_todate,os_isactive,sch_id,os_prid;
		
		/**
		 * scm, scmt and scom are replaced with query results in cursorToCM_order_scheme_mob for
		 * every row read from the table.
		 */
		List<CM_scheme_product_mob> scm = new ArrayList<CM_scheme_product_mob>();
		List<CM_scheme_client_mob> scmt = new ArrayList<CM_scheme_client_mob>();
		List<CM_scheme_output_product_mob> scom = new ArrayList<CM_scheme_output_product_mob>();
		/**
		 * cursorToCM_order_scheme_mob does not fill scomb, so rows read from the table keep this
		 * empty list unless setScomb is called.
		 */
		List<CM_combo_product> scomb = new ArrayList<CM_combo_product>();
		
	/******* GETTER SETTER*******/
		

		public String getOs_prid() {
			return os_prid;
		}

		public void setOs_prid(String os_prid) {
			this.os_prid = os_prid;
		}

		public String getSch_id() {
			return sch_id;
		}

		public void setSch_id(String sch_id) {
			this.sch_id = sch_id;
		}

		public static String getDatabaseCreate() {
			return DATABASE_CREATE;
		}

		/**
		 * Null until open(); every insert, delete and query uses it.
		 */
		private SQLiteDatabase database;
		private RKRPavizhamSQLiteHelper dbHelper;
		/**
		 * Twelve columns whose order fixes the cursor indexes 0 to 11 read in
		 * cursorToCM_order_scheme_mob.
		 */
		private String[] allColumns = { CM_os_id,CM_scht_id,CM_schu_id,CM_os_upper_limit,CM_os_lower_limit,CM_sou_id,
				CM_os_name,CM_os_output,CM_os_fromdate,CM_os_todate,CM_os_isactive,CM_sch_id };

		Context context;
	
	/*******Constructor*******/
	
	public CM_order_scheme_mob(Context con)
	{
		this.context = con;
		dbHelper = new RKRPavizhamSQLiteHelper(con);
	}
	
	/*******Database OPerations*******/
	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/*******INSERT METHOD*******/
	
	public CM_order_scheme_mob Insert(CM_order_scheme_mob obj) {
		CM_order_scheme_mob comment = null;
		ContentValues values = new ContentValues();
		// Values come from obj, not from this helper's own fields; os_prid and the four lists are
		// not written.
		values.put(CM_os_id,obj.getOs_id());
		values.put(CM_scht_id,obj.getScht_id());
		values.put(CM_schu_id,obj.getSchu_id());
		values.put(CM_os_upper_limit,obj.getOs_upper_limit());
		values.put(CM_os_lower_limit,obj.getOs_lower_limit());
		values.put(CM_sou_id,obj.getSou_id());
		values.put(CM_os_name,obj.getOs_name());
		values.put(CM_os_output,obj.getOs_output());
		values.put(CM_os_fromdate,obj.getOs_fromdate());
		values.put(CM_os_todate,obj.getOs_todate());
		values.put(CM_os_isactive,obj.getOs_isactive());
		values.put(CM_sch_id,obj.getSch_id());
		
		// insertId is logged and used by the read-back query below.
		long insertId = database.insert(TABLE, null, values);
		
		Log.i("InserID", "" + insertId);

		// os_id is not unique, so the row just inserted is read back by its rowid.
		Cursor cursor = database.query(TABLE, allColumns, "rowid = ?", new String[] { String.valueOf(insertId) },
				null, null, null);
		// If the insert failed, insertId is -1 and no row matches, so the read-back relies on the
		// insert succeeding. The row is rebuilt through cursorToCM_order_scheme_mob, so the
		// returned object also carries the product, client and output lists already stored for its
		// os_id.
		cursor.moveToFirst();
		comment = cursorToCM_order_scheme_mob(cursor);


		cursor.close();

		return comment;
		
	}
	
	/*******DELETE ROW*******/
	
	public void deleteRow(CM_order_scheme_mob arc) {
		// Removes every row sharing arc's os_id, not just one, because os_id is not unique.
		database.delete(TABLE, CM_os_id + " = ?", new String[] { String.valueOf(arc.getOs_id()) });
		System.out.println("Row deleted with id: " + arc.getOs_id());
	}
	
	/*******DELETE ALL ROWS*******/
	
	public void deleteAll() {
		database.delete(TABLE, null, null);
		System.out.println("All Rows Deleted");
	}
	
	/*******GET ALL ROWS*******/
	
	public List<CM_order_scheme_mob> getAllRows() {
		List<CM_order_scheme_mob> comments = new ArrayList<CM_order_scheme_mob>();

		Cursor cursor = database.query(TABLE,
				allColumns, null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_order_scheme_mob comment = cursorToCM_order_scheme_mob(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}
	
	/**
	 * Arguments arrive as (scht_id, Os_id), but the selection binds Os_id first to match the where
	 * clause; swapping the array entries would swap the two filters.
	 */
	public List<CM_order_scheme_mob> getAllRowsWithOSIDnSCHTID(String scht_id,String Os_id) {
		List<CM_order_scheme_mob> comments = new ArrayList<CM_order_scheme_mob>();

		Cursor cursor = database.query(TABLE,
				allColumns, CM_os_id + " = ? and " + CM_scht_id + " = ?",
				new String[] { String.valueOf(Os_id), String.valueOf(scht_id) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_order_scheme_mob comment = cursorToCM_order_scheme_mob(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}

	/**
	 * Builds one scheme from the cursor's current row and fills its child lists by os_id. The
	 * three child helpers are opened and closed on every call, so reading n rows opens each child
	 * table n times. Column indexes must follow allColumns.
	 */
	private CM_order_scheme_mob cursorToCM_order_scheme_mob(Cursor cursor) {
		CM_order_scheme_mob comment = new CM_order_scheme_mob(context);
		CM_scheme_product_mob scm = new CM_scheme_product_mob(context);
		scm.open();
		CM_scheme_client_mob scmt = new CM_scheme_client_mob(context);
		scmt.open();
		CM_scheme_output_product_mob scom = new CM_scheme_output_product_mob(context);
		scom.open();
		
		comment.setOs_id(cursor.getString(0));
		comment.setScht_id(cursor.getString(1));
		comment.setSchu_id(cursor.getString(2));
		comment.setOs_upper_limit(cursor.getString(3));
		comment.setOs_lower_limit(cursor.getString(4));
		comment.setSou_id(cursor.getString(5));
		comment.setOs_name(cursor.getString(6));
		comment.setOs_output(cursor.getString(7));
		comment.setOs_fromdate(cursor.getString(8));
		comment.setOs_todate(cursor.getString(9));
		comment.setOs_isactive(cursor.getString(10));
		// These lookups need os_id already set, which is why index 0 is read before them.
		comment.setScm(scm.getAllRows(comment.getOs_id()));
		comment.setScmt(scmt.getAllRows(comment.getOs_id()));
		comment.setScom(scom.getAllRows(comment.getOs_id()));
		scm.close();
		scmt.close();
		scom.close();
		// Read last, but from index 11, its position in allColumns.
		comment.setSch_id(cursor.getString(11));
		

		return comment;

	}

	public String getOs_id() {
		return os_id;
	}

	public void setOs_id(String os_id) {
		this.os_id = os_id;
	}

	public String getScht_id() {
		return scht_id;
	}

	public void setScht_id(String scht_id) {
		this.scht_id = scht_id;
	}

	public String getSchu_id() {
		return schu_id;
	}

	public void setSchu_id(String schu_id) {
		this.schu_id = schu_id;
	}

	public String getOs_upper_limit() {
		return os_upper_limit;
	}

	public void setOs_upper_limit(String os_upper_limit) {
		this.os_upper_limit = os_upper_limit;
	}

	public String getOs_lower_limit() {
		return os_lower_limit;
	}

	public void setOs_lower_limit(String os_lower_limit) {
		this.os_lower_limit = os_lower_limit;
	}

	public String getSou_id() {
		return sou_id;
	}

	public void setSou_id(String sou_id) {
		this.sou_id = sou_id;
	}

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	public String getOs_output() {
		return os_output;
	}

	public void setOs_output(String os_output) {
		this.os_output = os_output;
	}

	public String getOs_fromdate() {
		return os_fromdate;
	}

	public void setOs_fromdate(String os_fromdate) {
		this.os_fromdate = os_fromdate;
	}

	public String getOs_todate() {
		return os_todate;
	}

	public void setOs_todate(String os_todate) {
		this.os_todate = os_todate;
	}

	public String getOs_isactive() {
		return os_isactive;
	}

	public void setOs_isactive(String os_isactive) {
		this.os_isactive = os_isactive;
	}

	public List<CM_scheme_product_mob> getScm() {
		return scm;
	}

	public void setScm(List<CM_scheme_product_mob> scm) {
		this.scm = scm;
	}

	public List<CM_scheme_client_mob> getScmt() {
		return scmt;
	}

	public void setScmt(List<CM_scheme_client_mob> scmt) {
		this.scmt = scmt;
	}

	public List<CM_scheme_output_product_mob> getScom() {
		return scom;
	}

	public void setScom(List<CM_scheme_output_product_mob> scom) {
		this.scom = scom;
	}

	public List<CM_combo_product> getScomb() {
		return scomb;
	}

	public void setScomb(List<CM_combo_product> scomb) {
		this.scomb = scomb;
	}
	
	/**
	 * Every row shares the given os_id, so the map is keyed by each row's position in the result:
	 * with three rows sharing the os_id, the keys are "0", "1" and "2", in the query's order.
	 */
	public Map<String, CM_order_scheme_mob> getAllRowsWithOs_id(String Os_id) {
		// LinkedHashMap keeps insertion order on iteration, which is what makes the keys come out
		// in cursor order.
		Map<String, CM_order_scheme_mob> comments = new LinkedHashMap<String,CM_order_scheme_mob>();

		Cursor cursor = database.query(TABLE,
				allColumns, CM_os_id + " = ?", new String[] { String.valueOf(Os_id) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CM_order_scheme_mob comment = cursorToCM_order_scheme_mob(cursor);
			comments.put(String.valueOf(cursor.getPosition()), comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}
	
}
