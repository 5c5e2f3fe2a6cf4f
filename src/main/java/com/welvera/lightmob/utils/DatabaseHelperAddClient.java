/*
 * Keeps a local SQLite store of clients (parties/shops) in a database file named kitexclient and
 * answers the lookups the app's client screens make on it. Server data enters through
 * add_clientfromServer, which inserts a full row, and update_client_exist, which overwrites rows
 * with the same client_id; both write insert_type 2, state_id "2", add_edit 1 and isOrderTaken
 * "0". updateIsOrderTaken then changes the order flag, and the exists and count helpers read that
 * flag and insert_type. The single-field lookups, name and city searches, route, district and
 * state filters, new-party report and distributor list map cursor columns into model objects.
 * Several of them read columns by fixed position, so they depend on the column order of the create
 * statement.
 */
package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvera.lightmob.dao.NewpartyReportModel;
import com.welvera.lightmob.model.ShowClients1;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.model.shop_name_report;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file lazily and calls onCreate only when the file does not exist yet.
 * With version 1 and an empty onUpgrade, tables added to onCreate reach only installs that have no
 * database file.
 */
public class DatabaseHelperAddClient extends SQLiteOpenHelper
{
	

	/**
	 * The null cursor factory selects the framework's default cursor. No database is opened here;
	 * the first getReadableDatabase or getWritableDatabase call opens it, and creates it if
	 * needed.
	 */
	public DatabaseHelperAddClient(Context context)
	{
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
	}

	 
	
	 /**
	  * Name of the database file in the app's private database directory; changing it starts a
	  * new, empty store.
	  */
	 private static final String DATABASE_NAME = "kitexclient";
	 /**
	  * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which does nothing
	  * in its current form.
	  */
	 private static final int DATABASE_VERSION = 1;
	 
	 
	//  ##########################    Client Basic Info Table ###############################
	 
	 static final String ADD_CLIENT_BASIC_INFO_TABLE_NAME = "ADD_CLIENT_BASIC_INFO_TABLE";
	 
	 /**
	  * FOREIGN_KEY_ID, BASIC_INFO_ID and FOREIGN_KEY_ID1 all hold the same column name, the
	  * autoincrement key column of the basic-info table.
	  */
	 static final String FOREIGN_KEY_ID = "_id";
	 
	 Context context;
	 
     static final String BASIC_INFO_ID = "_id"; 
     
     static final String FOREIGN_KEY_ID1 = "_id"; 
     /**
      * Name of the side table whose create statement follows the basic-info schema.
      */
     static final String ADD_CLIENT_HELP_TABLE_NAME = "ADD_CLIENT_HELP_TABLE";
     
     // column indexes noted on the right
     private static String DATABASE_ADD_CLIENT_BASIC_INFO = "create table if not exists "
    		 +ADD_CLIENT_BASIC_INFO_TABLE_NAME+
 			"( _id integer primary key autoincrement,"+
 			"client_id text, " +// 1
 			"party_name text , " +// 2
 			"owner_name text," +//3
 			"address text, "+//4
 			"city text,"+//5
 		    "state_id text, "+//6
 		    "district_id text, "+//7
 			"pincode text, "+//8
 		    "phone_number text, "+//9
 			"addedby integer,"+//10
 			"owner_mobile text, "+//11
 			"email text , " +//12
 			"website text, " +//13
 			"gpse text, " +//14
 			"gpsn text," + //15
 			"SH_Qrcode text," + //16
 			"tin_no text, " +//17
 			"tan_no text, " +//18
 			"pan_no text, " +//19
 			"cst_no text, " +//20
 			"ecc_no text," + //21
 			"is_interstate text," + //22
 			"account_no text,"+ //23
 			"bank_name text, "+//24
 			"branch_name text, "+//25
 			"ifsc_code text,"+//26
 			"CT_id text,"+//27
 			"CC_id,"+//28
 			"distributer text,"+//29
 			"credit_limit text,"+//30
 			"credit_period text,"+//31
 			"cheque_period text,"+//32
 			"cheque_date text,"+//33
 			"cheque_days text, "+//34
 			"SH_Sugestedby text,"+//35
 			"rid text, "+//36
 			"pm_id text,"+//37
 			"isdistributer text,"+//38 
 			"insert_type integer, "+//39
 			"add_edit integer,"+//40
 			"shop_image text,"+//41          
 			"p_number text,"+//42                
 			"p_details text,"+//43      
 			"p_issuedate text,"+//44       
  			"p_validupto text,"+//45        
 			"p_image text,"+//46         
 			"i_number text,"+//47      
 			"i_details text,"+//48        
 			"i_issuedate text,"+//49        
 			"i_validupto text,"+//50        
 			"i_image text,"+//51         
 			"v_number text,"+//52         
 			"v_details text,"+//53        
 			"v_issuedate text,"+//54        
 			"v_validupto text,"+//55         
 			"v_image text,"+//56         
 			"SH_distributer text," +//57
 			"parent text,"  +//58
 			"isOrderTaken text,"  +//59     
 			"taluk_id text,"  +//60     
 			"SH_Isdelete text,"  +//61   
 			"sh_location text)";  

     
     
     
     
     /**
      * Stores sp_id and sp_data text pairs. Its autoincrement key column is named
      * _id_party_details, not _id as in the other tables.
      */
     private static String DATABASE_ADD_CLIENT_HELP_DETAILS = "create table if not exists "
			+ ADD_CLIENT_HELP_TABLE_NAME + "( _id_party_details"
			+ " integer primary key autoincrement," +
 			" sp_id text,"+
			" sp_data text)";
		 
     

	/**
	 * Runs once per database file, inside the transaction SQLiteOpenHelper opens for creation. "if
	 * not exists" makes each statement a no-op when the table is already present.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
			// The basic-info table must keep its column order, because the list builders below
			// read columns by position.
			db.execSQL(DATABASE_ADD_CLIENT_BASIC_INFO);
			db.execSQL(DATABASE_ADD_CLIENT_HELP_DETAILS);
			// Shop photos that SaveAddClientFragment stores with a new client.
			db.execSQL("create table if not exists ADD_CLIENT_IMAGE_TABLE(_id integer primary key autoincrement,"
					+ " client_id integer, sim_id text, sim_file text, add_edit integer, insert_type integer)");
			// The client detail screens (KYC and terms) read a stored client's sections from these
			// tables by client_id and insert_type when editing. Nothing on the device fills them, so
			// they hold no rows and those screens show what is entered there.
			for (String section : new String[] {"PARTY_DETAILS", "PRODUCT_DETAILS", "COMPETITOR_DETAILS",
					"COUNTRY_STATE_DETAILS", "AREA_OF_OPERATION_DETAILS", "ACCOUNT_AND_PURCHASE_DETAILS", "HR", "GODOWN",
					"VEHICLE", "SALES_AND_SUPPORT", "SPECIAL_SALES_DETAILS", "PROMOTION_SCHEME", "PROMOTION_ACTIVITY",
					"PAYMENT_TERMS", "DELIVERY_DETAILS", "APPROVED_DETAILS", "FINAL_PRODUCT"}) {
				// Builds one table per section name. For example, "PAYMENT_TERMS" yields
				// ADD_CLIENT_PAYMENT_TERMS_TABLE, which new_party_report queries. Each section
				// table has only _id, client_id and insert_type.
				db.execSQL("create table if not exists ADD_CLIENT_" + section + "_TABLE(_id integer primary key autoincrement,"
						+ " client_id integer, insert_type integer)");
			}
			Log.e("abcd", "database");					
	} 
		

	/**
	 * Only invoked when DATABASE_VERSION exceeds the stored version. As written, that would leave
	 * every existing table and row unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}



    /**
     * Inserts one new row per call and does not check client_id first. Two calls for the same id
     * leave two rows, and the single-field lookups then return the later row's value.
     * get_client_exist and update_client_exist let callers choose between insert and update.
     */
    public void add_clientfromServer(String SH_id,String SH_Name,String SH_Owner,String SH_Address,String C_name,String Di_id,
    	String SH_pin,String SH_Phone,String SH_Addedby,String SH_Mobile,String SH_Email,String SH_Website,String SH_GpsE,String SH_GpsN,
    	String SH_Qrcode,String SH_TinNo,String SH_TanNo,String SH_PanNo,String SH_CstNo,String Sh_EccNo,String SH_Isinterstate,String SH_AccNo,
    	String SH_BankName,String SH_Branch,String SH_Ifsc,String CT_id,String CC_Id,String SH_distributer,
    	String SH_CreditLimit,String SH_creditPeriod,String pat_cheque_period,String pat_cheque_date,String pat_cheque_days,String SH_Sugestedby,
    	String R_id,String pm_id,String SH_isdistributer,String parent,String taluk,String SH_Isdelete,String SH_Location) {

    	Log.e("j", "");
         SQLiteDatabase mydb;
         try { 
	         
         // Opening the database and the insert share this try block. Any exception is only logged,
         // so the caller gets no signal of failure. insert itself reports constraint errors by
         // returning -1, which is ignored here.
         mydb = this.getWritableDatabase();
         
         ContentValues values = new ContentValues();
         // add_edit 1 and insert_type 2 mark the row as coming from the server rather than entered
         // on the device.
         values.put("add_edit",1);
         values.put("client_id", SH_id);
         values.put("party_name", SH_Name);
         values.put("owner_name", SH_Owner);
         values.put("address", SH_Address);
         values.put("city", C_name);
         // state_id is always the literal "2", because the method has no state parameter. getSEid
         // and get_Stateid therefore return "2" for rows written here, and setAdapterforState
         // finds them only when passed "2".
         values.put("state_id", "2");
         values.put("district_id",Di_id);
         values.put("pincode", SH_pin);
         values.put("phone_number",SH_Phone);
         // addedby is an integer column, so SQLite stores a numeric string such as "12" as the
         // integer 12 and keeps a non-numeric string as text.
         values.put("addedby",SH_Addedby);
         values.put("owner_mobile",SH_Mobile);
         values.put("email",SH_Email);
         values.put("website",SH_Website);
         values.put("gpsn",SH_GpsN);
         values.put("gpse",SH_GpsE);
         values.put("SH_Qrcode",SH_Qrcode);
         values.put("tin_no",SH_TinNo);
         values.put("tan_no",SH_TanNo);
         values.put("pan_no",SH_PanNo);
         values.put("cst_no",SH_CstNo);
         values.put("ecc_no",Sh_EccNo);
         values.put("is_interstate",SH_Isinterstate);
         values.put("account_no",SH_AccNo);
         values.put("bank_name",SH_BankName);
         values.put("branch_name",SH_Branch);
         values.put("ifsc_code",SH_Ifsc);
         values.put("CT_id",CT_id);
         values.put("CC_id",CC_Id);
         // The same SH_distributer argument also goes into the SH_distributer column further down,
         // so both columns always hold equal values for rows written here.
         values.put("distributer",SH_distributer);
         values.put("credit_limit",SH_CreditLimit);
         values.put("credit_period",SH_creditPeriod);
         values.put("cheque_period",pat_cheque_period);
         values.put("cheque_date",pat_cheque_date);
         values.put("cheque_days",pat_cheque_days); 
         values.put("SH_Sugestedby",SH_Sugestedby); 
         values.put("rid",R_id); 
         values.put("pm_id",pm_id); 
         values.put("isdistributer",SH_isdistributer); 
         values.put("SH_distributer",SH_distributer); 
         values.put("parent",parent);
         // isOrderTaken is a text column. The queries below compare it with the literals 1 and 0,
         // which SQLite converts to '1' and '0' under the column's text affinity, so "0" stored
         // here matches isOrderTaken=0.
         values.put("isOrderTaken","0");
         values.put("taluk_id",taluk);
         values.put("SH_Isdelete",SH_Isdelete);
         values.put("sh_location",SH_Location);
         // The integer column stores "2" as 2, matching the insert_type=2 filters of the list
         // builders. This method never writes insert_type 1, which the new-party queries look for.
         values.put("insert_type","2");


         mydb.insert(ADD_CLIENT_BASIC_INFO_TABLE_NAME, null, values);

  		 // Closes the helper's shared connection; the next get*Database call opens a fresh one.
  		 mydb.close();
         }catch ( Exception e1) {
             
      	   Log.i("error",e1.toString());
         }
 	}

    /**
     * Writes id into isOrderTaken for every row whose client_id equals Sh_id. With the text
     * column, passing "1" makes the row match IfRowexistsinClientTable and
     * IfOrderRowexistsinClientTable.
     */
    public boolean updateIsOrderTaken(String id,String Sh_id)
	{
		boolean rtnflg=true;
		String update_value;
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isOrderTaken", id);
        // update returns the number of rows changed, and String.valueOf of an int is never null.
        // The first branch therefore always runs. For an unknown Sh_id, update returns 0,
        // update_value is "0" and the method still returns true.
        update_value = String.valueOf(db1.update(ADD_CLIENT_BASIC_INFO_TABLE_NAME, contentValues,"client_id = ?", new String[] {Sh_id}));

        if (update_value != null) 
        {
        	 Log.i("ADD_CLIENT uptd", update_value);
        	 rtnflg=true;
        }
        else
        {
        	rtnflg=false;
        }
	    return rtnflg;
	}
      
	/**
	 * Lists server-written rows (insert_type 2) whose rid equals the given route id. It returns an
	 * empty list when none match.
	 */
	public ArrayList<ShowClients1> setAdapterforRoute(String rid) {

		ArrayList<ShowClients1> clientList = new ArrayList<ShowClients1>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery_client = "SELECT * FROM " + ADD_CLIENT_BASIC_INFO_TABLE_NAME +" where insert_type=2 and rid=?";
		Cursor	cursor_client = db.rawQuery(selectQuery_client, new String[] {rid});

		if (cursor_client.moveToFirst()) {
			do {
				ShowClients1 s1 = new ShowClients1();

				// Positions follow the create statement: 1 client_id, 2 party_name, 11
				// owner_mobile, 4 address, 26 ifsc_code. Inserting or moving a column before
				// position 26 shifts what each getString(n) here reads.
				s1.setC_id(cursor_client.getString(1));
				s1.setC_name(cursor_client.getString(2));
				s1.setC_mobile(cursor_client.getString(11));
				s1.setC_owner(cursor_client.getString(4));
				s1.setC_status(cursor_client.getString(26));

				clientList.add(s1);

			} while (cursor_client.moveToNext());
		}
		// The cursor is closed before returning. The database stays open for the other methods of
		// this helper.
		cursor_client.close();

		return clientList;
	}
	/**
	 * Same column mapping as setAdapterforRoute, filtered on district_id instead of rid.
	 */
	public ArrayList<ShowClients1> setAdapterforDistrict(String distid) {

		ArrayList<ShowClients1> clientList = new ArrayList<ShowClients1>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery_client = "SELECT * FROM " + ADD_CLIENT_BASIC_INFO_TABLE_NAME +" where insert_type=2 and district_id=?";
		Cursor	cursor_client = db.rawQuery(selectQuery_client, new String[] {distid});

		if (cursor_client.moveToFirst()) {
			do {
				ShowClients1 s1 = new ShowClients1();

				s1.setC_id(cursor_client.getString(1));
				s1.setC_name(cursor_client.getString(2));
				s1.setC_mobile(cursor_client.getString(11));
				s1.setC_owner(cursor_client.getString(4));
				s1.setC_status(cursor_client.getString(26));

				clientList.add(s1);

			} while (cursor_client.moveToNext());
		}
		cursor_client.close();

		return clientList;
	}
	/**
	 * Same column mapping as setAdapterforRoute, filtered on state_id. Rows written by the two
	 * server methods all hold "2" there.
	 */
	public ArrayList<ShowClients1> setAdapterforState(String stateid) {

		ArrayList<ShowClients1> clientList = new ArrayList<ShowClients1>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery_client = "SELECT * FROM " + ADD_CLIENT_BASIC_INFO_TABLE_NAME +" where insert_type=2 and state_id=?";
		Cursor	cursor_client = db.rawQuery(selectQuery_client, new String[] {stateid});

		if (cursor_client.moveToFirst()) {
			do {
				ShowClients1 s1 = new ShowClients1();

				s1.setC_id(cursor_client.getString(1));
				s1.setC_name(cursor_client.getString(2));
				s1.setC_mobile(cursor_client.getString(11));
				s1.setC_owner(cursor_client.getString(4));
				s1.setC_status(cursor_client.getString(26));

				clientList.add(s1);

			} while (cursor_client.moveToNext());
		}
		cursor_client.close();

		return clientList;
	}


	

	/**
	 * Returns "" when no row has this client_id. With duplicate client_id rows, the loop
	 * overwrites SE_id, so the last row read supplies the value.
	 */
	public String getSEid(String sh_id)
	{
		SQLiteDatabase sqlLiteDb = this.getReadableDatabase();
	  String SE_id="";
			
		String selectQuery = "SELECT state_id FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=?";
		 Log.d("prodt", selectQuery);
		 Cursor cursor = sqlLiteDb.rawQuery(selectQuery, new String[] {sh_id});
		// keeps the value of the last matching row
		if (cursor.moveToFirst())
		{
			do 
			{
				Log.d("state_id",cursor.getString(cursor.getColumnIndex("state_id")));
				 SE_id=cursor.getString(cursor.getColumnIndex("state_id"));
			}while (cursor.moveToNext());
		}
		cursor.close();
		return SE_id;
   }




	/**
	 * The query is wrapped in % on both sides, so it matches anywhere in party_name. SQLite's
	 * default LIKE ignores case for ASCII letters only.
	 */
	public List<shop_name_report> searchShop_name(String query) { 

		List<shop_name_report> shopList = new ArrayList<shop_name_report>();
		SQLiteDatabase sqlLiteDb = this.getReadableDatabase();

		// client_id is text, so the literal 0 compares as '0'. Rows with client_id '0' are
		// skipped, and so are rows with NULL client_id, because a comparison with NULL is never
		// true.
		String selectQuery = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where party_name LIKE ? AND client_id!=  0 ";
		Cursor cursor = sqlLiteDb.rawQuery(selectQuery, new String[] {"%"+query+"%"});



		if (cursor.moveToFirst())
		{
			do {
				shop_name_report shop=new shop_name_report();
				shop.setCT_Id(cursor.getString(1));
				// The label joins column 2 (party_name) and column 4 (address) with a space. For
				// example, "Star Stores" and "Main Rd" give "Star Stores Main Rd". A NULL address
				// appends the text "null" through Java string concatenation.
				shop.setCT_name(cursor.getString(2)+" "+cursor.getString(4));
				shopList.add(shop);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return shopList;
	}











	/**
	 * Deletes every row with this client_id, duplicates included. getReadableDatabase normally
	 * hands back the same writable connection, which is why execSQL can delete through it.
	 */
	public void delete_client_exist(String sh_id)
	{
		SQLiteDatabase db_get_client_exist = this.getReadableDatabase();


		db_get_client_exist.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where client_id=?", new Object[] {sh_id});

	}


	/**
	 * credit_limit is text, returned as stored. Returns "" when the client is absent, or the last
	 * row's value when the id has duplicates.
	 */
	public String get_creditlimit_for_shop(String sh_id)
	 {
		  SQLiteDatabase db = this.getReadableDatabase();
		  String credit_limit="";
		  String selectQuery = "SELECT credit_limit FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=?";
		    Cursor cursor = db.rawQuery(selectQuery, new String[] {sh_id});

		   // keeps the value of the last matching row
		    if (cursor.moveToFirst())
		    {
		     do 
		     {
		      credit_limit=cursor.getString(cursor.getColumnIndex("credit_limit"));
		     }while (cursor.moveToNext());
		    }
		    cursor.close();
		    return credit_limit;
	 
	 }
	
	
	/**
	 * Same query and result rules as getSEid, without the logging.
	 */
	public String get_Stateid(String sh_id)
	 {
		  SQLiteDatabase db = this.getReadableDatabase();
		  String state_id="";
		  String selectQuery = "select state_id from ADD_CLIENT_BASIC_INFO_TABLE where client_id=?";
		    Cursor cursor = db.rawQuery(selectQuery, new String[] {sh_id});

		   // keeps the value of the last matching row
		    if (cursor.moveToFirst())
		    {
		     do 
		     {
		    	 state_id=cursor.getString(cursor.getColumnIndex("state_id"));
		     }while (cursor.moveToNext());
		    }
		    cursor.close();
		    return state_id;
	 
	 }

	/**
	 * Checks the whole table, not one client. It returns true when any row has isOrderTaken '1'.
	 * getCount runs the query to completion, so this walks all matching rows.
	 */
	public boolean IfRowexistsinClientTable()
	{
		String sql = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		sql = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where isOrderTaken=1";
		cursor = db.rawQuery(sql, null);
		Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;

	}
	
	
	/**
	 * True when at least one row with a non-null client_id has insert_type 1 and isOrderTaken '0'.
	 * None of the writers in this class produce insert_type 1.
	 */
	public boolean IfRowexistsinClientTablewithoutorder()
	{
		String sql = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		sql = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id not null and insert_type=1 and isOrderTaken=0";
		cursor = db.rawQuery(sql, null);
		Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;

	}

	/**
	 * Counts rows where client_id and SH_Isdelete both equal the given strings. For example, two
	 * rows for client "15" with SH_Isdelete "0" give 2, and no match gives 0.
	 */
	public int get_client_exist(String sh_id,String is_delete) 
	{
		   int count=0;	   
    	   String countquesry="SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE client_id=? AND SH_Isdelete= ?";
    	   

		SQLiteDatabase db_get_client_exist = this.getWritableDatabase(); 
	  Cursor cursor =db_get_client_exist.rawQuery(countquesry, new String[] {sh_id, is_delete});
	   
	    if (cursor != null) 
	    {    
	    	cursor.moveToFirst();
	    	// Both branches yield the COUNT value. The zero branch only adds a log line, since
	    	// count already starts at 0.
	    	if ( cursor.getInt(0) == 0 )
		      {        
		    	  Log.e("EmptyTable", "" + cursor.getInt(0));
		    	  
		      } 
	    	else
	    	{
				 count=cursor.getInt(0);
				 
	    	}
	    	
	    }
		cursor.close();
		return count;
	}



	/**
	 * Per-client version of IfRowexistsinClientTable. It is true when any row for sh_id has
	 * isOrderTaken '1'.
	 */
	public boolean IfOrderRowexistsinClientTable(String sh_id)
	{
		String sql = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		sql = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=? and isOrderTaken=1";
		cursor = db.rawQuery(sql, new String[] {sh_id});
		Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;

	}
	/**
	 * Overwrites every column of every row whose client_id equals SH_id with the same values
	 * add_clientfromServer would insert. It never inserts, so an unknown SH_id changes nothing.
	 */
	public String update_client_exist(String SH_id,String SH_Name,String SH_Owner,String SH_Address,String C_name,String Di_id,
	    	String SH_pin,String SH_Phone,String SH_Addedby,String SH_Mobile,String SH_Email,String SH_Website,String SH_GpsE,String SH_GpsN,
	    	String SH_Qrcode,String SH_TinNo,String SH_TanNo,String SH_PanNo,String SH_CstNo,String Sh_EccNo,String SH_Isinterstate,String SH_AccNo,
	    	String SH_BankName,String SH_Branch,String SH_Ifsc,String CT_id,String CC_Id,String SH_distributer,
	    	String SH_CreditLimit,String SH_creditPeriod,String pat_cheque_period,String pat_cheque_date,String pat_cheque_days,String SH_Sugestedby,
	    	String R_id,String pm_id,String SH_isdistributer,String parent,String taluk,String SH_Isdelete,String SH_Location)
	{
    	String update_value;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("add_edit",1);
        values.put("client_id", SH_id);
        values.put("party_name", SH_Name);
        values.put("owner_name", SH_Owner);
        values.put("address", SH_Address);
        values.put("city", C_name);
        values.put("state_id", "2");
        values.put("district_id",Di_id);
        values.put("pincode", SH_pin);
        values.put("phone_number",SH_Phone);
        values.put("addedby",SH_Addedby);
        values.put("owner_mobile",SH_Mobile);
        values.put("email",SH_Email);
        values.put("website",SH_Website);
        values.put("gpsn",SH_GpsN);
        values.put("gpse",SH_GpsE);
        values.put("SH_Qrcode",SH_Qrcode);
        values.put("tin_no",SH_TinNo);
        values.put("tan_no",SH_TanNo);
        values.put("pan_no",SH_PanNo);
        values.put("cst_no",SH_CstNo);
        values.put("ecc_no",Sh_EccNo);
        values.put("is_interstate",SH_Isinterstate);
        values.put("account_no",SH_AccNo);
        values.put("bank_name",SH_BankName);
        values.put("branch_name",SH_Branch);
        values.put("ifsc_code",SH_Ifsc);
        values.put("CT_id",CT_id);
        values.put("CC_id",CC_Id);
        values.put("distributer",SH_distributer);
        values.put("credit_limit",SH_CreditLimit);
        values.put("credit_period",SH_creditPeriod);
        values.put("cheque_period",pat_cheque_period);
        values.put("cheque_date",pat_cheque_date);
        values.put("cheque_days",pat_cheque_days);
        values.put("SH_Sugestedby",SH_Sugestedby);
        values.put("rid",R_id);
        values.put("pm_id",pm_id);
        values.put("isdistributer",SH_isdistributer);
        values.put("SH_distributer",SH_distributer);
        values.put("parent",parent);
        // Writing "0" here clears any order flag that updateIsOrderTaken set for this client.
        values.put("isOrderTaken","0");
        values.put("taluk_id",taluk);
        values.put("SH_Isdelete",SH_Isdelete);
        values.put("sh_location",SH_Location);
        values.put("insert_type","2");

        // As in updateIsOrderTaken, the row count converted to a string is never null. The method
        // therefore returns "1" even when zero rows were updated.
        update_value = String.valueOf(db.update(ADD_CLIENT_BASIC_INFO_TABLE_NAME,
                values, "client_id = ?",
                new String[] {SH_id}));

        if (update_value != null) 
        {
        	 Log.i("client table updated", update_value);
        	 return "1";
        }
        else
        {
        	return "0";
        }
	}

	
	
	/**
	 * Returns the stored pm_id text, "" when the client is absent, or the last duplicate row's
	 * value.
	 */
	public String get_payment_mode(String sh_id)
	 {
		  SQLiteDatabase db = this.getReadableDatabase();
		  String payment_mode="";
		  String selectQuery = "SELECT pm_id FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id=?";
		    Cursor cursor = db.rawQuery(selectQuery, new String[] {sh_id});

		   // keeps the value of the last matching row
		    if (cursor.moveToFirst())
		    {
		     do 
		     {
		    	 payment_mode=cursor.getString(cursor.getColumnIndex("pm_id"));
		     }while (cursor.moveToNext());
		    }
		    cursor.close();
		    return payment_mode;
	 
	 }
	
	
	
	
	
	 
	    /**
	     * Matches city by prefix only (query followed by %). It returns address as the name and
	     * client_id as the id.
	     */
	    public List<client_type> searchcityfromClient_list(String query) { 
		 
		 List<client_type> clientList = new ArrayList<client_type>();
		 SQLiteDatabase sqlLiteDb = this.getReadableDatabase();
		 
		 // distinct applies to the (address, client_id) pair. The same address under two client
		 // ids appears twice, while duplicate rows for one client appear once.
		 String selectQuery = "SELECT distinct address,client_id FROM ADD_CLIENT_BASIC_INFO_TABLE where city LIKE ? AND client_id!=  0 ";
		 Cursor cursor = sqlLiteDb.rawQuery(selectQuery, new String[] {query+"%"});

		 
		 
		 if (cursor.moveToFirst())
		 {
		  do {
		    client_type client=new client_type();
		    // These indices follow the select list: 0 is address and 1 is client_id.
		    client.setCT_Id(cursor.getString(1));
		    client.setCT_name(cursor.getString(0));
		    clientList.add(client);
		  } while (cursor.moveToNext());
		 }
		 cursor.close();
		 
		return clientList;
	}

	    
	    
	    
	    
		/**
		 * Same filter and label as searchShop_name, wrapped in client_type instead of
		 * shop_name_report.
		 */
		public List<client_type> searchClient_list(String query) { 
		
			List<client_type> clientList = new ArrayList<client_type>();
			SQLiteDatabase sqlLiteDb = this.getReadableDatabase();
			
			String selectQuery = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where party_name LIKE ? AND client_id!=  0 ";
			Cursor cursor = sqlLiteDb.rawQuery(selectQuery, new String[] {"%"+query+"%"});

			
			
			if (cursor.moveToFirst())
			{
				do {
				   client_type client=new client_type();
				   client.setCT_Id(cursor.getString(1));
				   client.setCT_name(cursor.getString(2)+" "+cursor.getString(4));
				   clientList.add(client);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return clientList;
		}
	 
	

	
	/**
	 * Has no filter at all. Every row is listed, including rows with client_id '0' or NULL and
	 * duplicate client_ids.
	 */
	public List<client_type> searchClientForAutoCompleteView() { 
		 
		 List<client_type> clientList = new ArrayList<client_type>();
		 SQLiteDatabase sqlLiteDb = this.getReadableDatabase();
		 
		 String selectQuery = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE";
		 Cursor cursor = sqlLiteDb.rawQuery(selectQuery, null);

		 
		 
		 if (cursor.moveToFirst())
		 {
		  do {
		    client_type client=new client_type();
		    client.setCT_Id(cursor.getString(1));
		    client.setCT_name(cursor.getString(2));
		    clientList.add(client);
		  } while (cursor.moveToNext());
		 }
		 cursor.close();
		 
		return clientList;
	}
	
	
	/**
	 * Flattens three values per matching row into one list. Two rows give six strings, with row k
	 * at positions 3k to 3k+2. No rows give an empty list.
	 */
	public ArrayList<String> get_account_purch_det(String sh_id)
	 {
		   SQLiteDatabase db = this.getReadableDatabase();
		    ArrayList<String> acc_pur_det=new	ArrayList<String>();
		    
		   
		    String selectQuery = "SELECT * FROM ADD_CLIENT_ACCOUNT_AND_PURCHASE_DETAILS_TABLE where client_id=?";
		    Cursor cursor = db.rawQuery(selectQuery, new String[] {sh_id});

		   // looping through all rows and adding to list
		    if (cursor.moveToFirst())
		    {
		     do 
		     {
		    	 
		    	 acc_pur_det.add(cursor.getString(8));
		    	 acc_pur_det.add(cursor.getString(9));
		    	 acc_pur_det.add(cursor.getString(10));
		    	 
		     }while (cursor.moveToNext());
		    }
		    cursor.close();
		    return acc_pur_det;
	  }
	
	
	
	
	

	   /**
	    * Counts all rows of the basic-info table regardless of insert_type or flags.
	    */
	   public int get_client_table_count() 
	   {
		   int count=0;	   
    	   String countquesry="SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE";
		
           
		SQLiteDatabase db_get_productvalue_count = this.getReadableDatabase(); 
	  Cursor cursor = db_get_productvalue_count.rawQuery(countquesry, null);
	   
	    if (cursor != null) 
	    {    
	    	cursor.moveToFirst();
	    	if ( cursor.getInt(0) == 0 )
		      {        
		    	  Log.e("EmptyTable", "" + cursor.getInt(0));
		    	  
		      } 
	    	else
	    	{
				 count=cursor.getInt(0);
				 
	    	}
	    	
	    }
		cursor.close();
		return count;
		  
	       
	   }
	   
	   
	   
	   
	   
	   
	   

		   /**
		    * Counts only insert_type 1 rows, the same set new_party_report lists.
		    */
		   public int get_client_table_new_parties_count() 
		   {
			   int count=0;	   
	    	   String countquesry="SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE insert_type=1";
			
	           
			SQLiteDatabase db_get_productvalue_count = this.getReadableDatabase(); 
		  Cursor cursor = db_get_productvalue_count.rawQuery(countquesry, null);
		   
  		    if (cursor != null) 
		    {    
  		    	cursor.moveToFirst();
  		    	if ( cursor.getInt(0) == 0 )
  			      {        
  			    	  Log.e("EmptyTable", "" + cursor.getInt(0));
  			    	  
  			      } 
  		    	else
  		    	{
  					 count=cursor.getInt(0);
  					 
  		    	}
		    	
		    }
			cursor.close();
			return count;
			  
		       
		   }
	 
		   
		   

          /**
           * Builds one report entry per insert_type 1 client. Each entry combines the client row
           * with that client's rows in the party-details and payment-terms section tables. It
           * issues two extra queries per client, so cost grows with the number of new parties.
           */
          public ArrayList<NewpartyReportModel> new_party_report() {
        	  
        	  SQLiteDatabase db = this.getReadableDatabase();
        	  ArrayList<NewpartyReportModel> new_part_report_det=new ArrayList<NewpartyReportModel>();
        	   
        	      
        	  
        	    String selectQuery="SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1";
        	    Cursor cursor = db.rawQuery(selectQuery, null);
        	    
        	  
                   if (cursor.moveToFirst())
 		            {
 		    	     do 
 		    	     {
 		    	    	 NewpartyReportModel obj1=new NewpartyReportModel();
 		    	    	 String sh_id=cursor.getString(1);
 		    	    	 
 		    	    	 obj1.setSh_id(sh_id);
 		    	    	 // Every entry gets "1" as its serial number; the value is not counted per
 		    	    	 // row.
 		    	    	 obj1.setSlno("1");
 		    	    	 obj1.setName(cursor.getString(2));
 		    	    	 // Column 11 is owner_mobile in the basic-info layout.
 		    	    	 obj1.setContact_det(cursor.getString(11));
 		    	    	 
 		    	    	 
 		    	    	 // When a client has several party-detail rows, each pass overwrites the
 		    	    	 // type fields, so the last row read wins. With none, the fields are left
 		    	    	 // unset here.
 		    	    	 String selectQuery_party="SELECT * FROM ADD_CLIENT_PARTY_DETAILS_TABLE where client_id=?";
 		    	    	 Cursor cursor_party = db.rawQuery(selectQuery_party, new String[] {sh_id});
 		    	    	 
 		     	    	    if (cursor_party.moveToFirst())
 		 		            {
 		     	    	     do 
 		     	    	     {
 		     	    	    	 String p_type=cursor_party.getString(2);
 		     	    	    	 String p_Sub_type=cursor_party.getString(4);
 		     	    	    	 
 		     	    	    	 obj1.setParty_type(p_type);
 		     	    	    	 obj1.setParty_sub_type(p_Sub_type);
 		     	    	     }
 		     	    	    while (cursor_party.moveToNext());
 		     	    	   }
 		     	    	    cursor_party.close();
 		     	    	    
 		     	    	    
 		     	    	    
 		     	    	    // credit_cash, approved person and first order quantity are set only
 		     	    	    // when a payment-terms row exists for this client.
 		     	    	    String selectQuery_payment="SELECT * FROM ADD_CLIENT_PAYMENT_TERMS_TABLE where client_id=?";
 		    	    	 Cursor cursor_payment = db.rawQuery(selectQuery_payment, new String[] {sh_id});
 		    	    	 
 		     	    	    if (cursor_payment.moveToFirst())
 		 		            {
 		     	    	     do 
 		     	    	     {
 		     	    	    	 String credit_cash=cursor_payment.getString(6);
 		     	    	    	
 		     	    	    	 obj1.setCredit_cash(credit_cash);
 		     	    	    	 obj1.setApproed_person(" ");
 		     	    	    	 obj1.setFirst_order_quantity("0");
 		     	    	     }
 		     	    	    while (cursor_payment.moveToNext());
 		     	    	   }
 		     	    	    cursor_payment.close();
 		     	    	    
 		     	    	    
 		     	    	    // The entry is added whether or not either section table had rows for
 		     	    	    // the client.
 		     	    	    new_part_report_det.add(obj1);
 		    	    	 	    

 		    	     }while (cursor.moveToNext());
 		    	    }
                   cursor.close();
        	    
		    return new_part_report_det;
        	  
          }
          
          


/**
 * Lists every client whose CT_id is 1004, with client_id as the id and party_name as the name.
 */
public ArrayList<StockReturntype_mob> getDistributer() {

    final ArrayList<StockReturntype_mob> arr_stock = new  ArrayList<StockReturntype_mob>();



    // The number is concatenated straight into the SQL. CT_id is a text column, so SQLite compares
    // it as '1004'.
    String selectQuery = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where CT_id="+"1004";


    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);
    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
        do {

            StockReturntype_mob mb = new StockReturntype_mob();
            mb.setSrt_name(cursor.getString(2));
            mb.setSrt_id(cursor.getString(1));


            Log.i("spinner id from db", cursor.getString(1));

            arr_stock.add(mb);

        } while (cursor.moveToNext());
    }
    // getCount is read after the loop and is used only for the two log lines.
    int count=cursor.getCount();
   String cou= String.valueOf(count);
    System.out.println("getpropcateg count"+cou);
    Log.e("getpropcat count",cou);
    cursor.close();
    // Closes the helper's shared connection after reading. The next get*Database call on this
    // helper reopens it.
    db.close();

    return arr_stock;
}
          
	   
	   


	
	
	
	
}
