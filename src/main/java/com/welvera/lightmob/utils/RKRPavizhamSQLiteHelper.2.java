package com.welvera.lightmob.utils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvera.lightmob.Advertise_fetch;
import java.util.ArrayList;

/**
 * Owns the local SQLite schema. All tables are created in onCreate and dropped and recreated in
 * onUpgrade, and the class also has a few read helpers over those tables. Every id and amount
 * column is declared text, so values come back as strings and callers do their own number
 * conversion.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {
	/**
	 * The shared create statements use "if not exists", so running one against a database that
	 * already has the table does nothing instead of failing. The inline statements in onCreate
	 * lack this guard.
	 */
	private static String DATABASE_PROMOTION_SCHEME_TABLE_CREATE = "create table if not exists PROMOTION_SCHEME_TABLE( _id integer primary key autoincrement, psm_id text, psm_name text)";
	private static String DATABASE_SALES_SCHEME_TABLE_CREATE = "create table if not exists SALES_SCHEME_TABLE( _id integer primary key autoincrement, ssm_id text, ssm_name text)";
	private static String DATABASE_SALES_SCHEME_PERIOD_TABLE_CREATE = "create table if not exists SALES_SCHEME_PERIOD_TABLE( _id integer primary key autoincrement, sp_id text, sp_name text)";
	/**
	 * The table this creates is named USER_EXPENCE_TABLE_NAME, and queries must use that exact
	 * name. ea_amount is text, so sums need a cast or Java-side parsing.
	 */
	private static String DATABASE_USER_EXPENCE_TABLE_CREATE = "create table if not exists USER_EXPENCE_TABLE_NAME( _id integer primary key autoincrement, ea_id text, U_id text,ea_amount text,ldg_id text)";

	private static String DATABASE_COUNTRY_TABLE_CREATE = "create table if not exists COUNTRY_TABLE( _id integer primary key autoincrement, CY_id text, CY_name text)";
	/**
	 * CY_id links a state to COUNTRY_TABLE only by matching values. No foreign key is declared, so
	 * creation order does not matter and orphan rows are not rejected.
	 */
	private static String DATABASE_STATE_TABLE_CREATE = "create table if not exists STATE_TABLE( _id integer primary key autoincrement, SE_id text, SE_name text, CY_id text)";
	private static String DATABASE_COMPLAINT_CATEGORY_TABLE_CREATE = "create table if not exists COMPLAINT_CATEGORY_TABLE( _id integer primary key autoincrement, Cat_id text, Cat_name text, Cat_code text)";
	private static String DATABASE_COMPLAINT_SUBCATEGORY_TABLE_CREATE = "create table if not exists COMPLAINT_SUBCATEGORY_TABLE( _id integer primary key autoincrement, Sc_id text, Cat_id text, SubCat_name text,SubCat_code text)";
	private static String DATABASE_COMPLAINT_TABLE_CREATE = "create table if not exists COMPLAINT_TABLE( _id integer primary key autoincrement,cat_id text,cat_name text,subcat_id text,subcat_name text,desc text,pr_id text,pr_name text,sh_id text)";
	private static String DATABASE_SHOPTIME_TABLE_CREATE = "create table if not exists SHOPTIME_TABLE( _id integer primary key autoincrement,sh_id text,u_id text,time text,status text)";

	// ================== Add advertisement
	// =============================///
	private static String DATABASE_ADD_ADVERTISEMENT_TABLE_CREATE = "create table if not exists ADD_ADVERTISEMENT_TABLE(_id integer primary key autoincrement, Gl_id text, Gl_Title text, Gl_Image text)";

	// ================== DISTRICT TABLE ========================================///
	private static String DATABASE_DISTRICT_TABLE_CREATE = "create table if not exists DISTRICT_TABLE( _id integer primary key autoincrement, Di_id text, Di_name text, SE_id text)";
	// ================== STOCK RETURN TABLE ========================================///
	private static String DATABASE_STOCKRETURN_TABLE_CREATE = "create table if not exists STOCKRETURN_TABLE( _id integer primary key autoincrement, srt_id text, srt_name text)";
	// ================== DISTRIBUTOR LIST TABLE ========================================///
	private static String DATABASE_DISTRIBUTORLIST_TABLE_CREATE = "create table if not exists DISTRIBUTORLIST_TABLE( _id integer primary key autoincrement, Distributer_id text, Distributer_name text)";
	// ================== MAX CREDIT LIST TABLE ========================================///
	private static String DATABASE_MAXCREDITLIST_TABLE_CREATE = "create table if not exists MAXCREDITLIST_TABLE( _id integer primary key autoincrement,CRP_id text,CRP_Period text)";
	// ================== VISIT TABLE
	// ========================================///
	private static String DATABASE_VISITSTATUS_TABLE_CREATE = "create table if not exists VISITSTATUS_TABLE( _id integer primary key autoincrement,sh_id text)";
	// ================== NET VALUES TABLE
	// ========================================///
	private static String DATABASE_NETVALUES_TABLE_CREATE = "create table if not exists NETVALUES_TABLE( _id integer primary key autoincrement,sh_id text,sc_id text,ord_id text,totalsum text,grandtotal text,totalqty text)";
	// ================== PURCHASE REQUEST TABLE
	// ========================================///
	private static String DATABASE_PURCHASEREQUEST_TABLE_CREATE = "create table if not exists PURCHASEREQUEST_TABLE( _id integer primary key autoincrement,sh_id text,pr_id text,stock text,qty text)";
	// ================== Add Server Date ========================================///
	private static String DATABASE_ADD_SERVER_DATE_TABLE_CREATE = "create table if not exists SERVER_DATE( server_time text)";
	// ================== Direct Sale Table New  ========================================///

	private static String DATABASE_DIRECTSALE_TABLE_CREATE_P = "create table if not exists DIRECTSALE_TABLE_P( _id integer primary key autoincrement,Pr_id text,shopquantity text,srm_addedBy text,SH_id text,AC_id text)";
	// ================== Direct Sale Table New Temp ========================================///
	private static String DATABASE_DIRECTSALE_TABLE_CREATE = "create table if not exists DIRECTSALE_TABLE( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,shopquantity text,srm_addedBy text,SH_id text,AC_id text,LastUpdatedDate text)";
	/**
	 * Product names and quantities are stored as text alongside the Pr_id and Sc_id ids, so a
	 * stock lookup by product returns strings only.
	 */
	private static String DATABASE_LIVESTOCK_TABLE_CREATE = "create table if not exists LIVESTOCK_TABLE( _id integer primary key autoincrement,Product text,companyquantity text,Pr_id text,Sc_id text)";
	Context context;

	public RKRPavizhamSQLiteHelper(Context context) {
		// The file name "kitex" and version 1 are what the framework compares on open. Raising the
		// number is the only thing that makes onUpgrade run on devices that already hold the file.
		super(context, "kitex", null, 1);
		this.context = context;
	}

	// Creates all tables.
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// ================== CM_Order_Master ========================================///
		database.execSQL("create table ordermaster_tab(ord_id integer primary key autoincrement , ord_no text not null, ord_date text not null, SH_id text not null, ord_delv_date text not null, ord_addedby text not null, ord_nature text not null, ord_amount text not null, ord_discount text, ord_disc_amount text, remarks text, seasonalD text, schemeD text, quantityD text, additionalD text, specialD text, cashD text, grandtotal text, totaldiscount text, discountinRs text, fromdate text, todate text, paymentmode text, tinno text, ifnotin text, ord_Signatue text, ord_SignatureName text, distributer text, maxcredit text, isNewCient text, ord_totQty text, ord_lat text, ord_lon text, mobile text, email text, ord_discount_overall text, ord_overll_discount text, sou_id text, spoutput text, sp_discount text, ord_location text);");
		// ================== CM_Order_Trans ========================================///
		database.execSQL("create table ordertrans_tab(ot_id integer primary key autoincrement , ord_id text not null, PR_id text not null, ot_qty text not null, ot_discount text, ot_discount_per text, ot_unit_rate text not null, ot_total_weight text, sc_id text, sh_id text, prod_name text, prod_code text, ot_total text, ot_currentstock text, ot_requestedqty text,ot_discount_product text, Ot_discout_spoutput text, Ot_sou_id text, Ot_spproduct text, Ot_is_discount text);");
		// ================== Discount
		// ========================================///
		database.execSQL("create table Discount_mob(ot_id integer primary key autoincrement , dis_id text, dis_percentage text, Sh_id text, Ord_id text);");
		// ========================== Scheme Applicable
		// ====================================//
		database.execSQL("create table scheme_applicable_tab(sa_id integer primary key autoincrement , ord_id text not null, os_id text not null);");
		// ================== CM_Unit_Convert ========================================///
		database.execSQL("create table CM_Unit_Convert_mob(UC_id integer primary key , UC_From text , UC_To text , UC_value text );");
		// ========================== CM_Product_Filter
		// ====================================//
		database.execSQL("create table CM_Product_Filter(pf_id text primary key , prt_id text not null, pr_id text not null, pf_date text not null);");
		// ====================== Order Details ====================//
		database.execSQL("create table orderdetails_tab(_id integer primary key autoincrement , sh_id text, uid text, pr_id text, sc_id text, quantity text, total text, price text, un_id text, ps_id text, discount text, gross_value text, vat text, unit_rate text, vat_amount text, tot_weight text,ot_discount_product text, Ot_discout_spoutput text, Ot_sou_id text, Ot_spproduct text, Ot_is_discount text);");

		// ================== CM_Download_Image ========================================///
		database.execSQL("create table Image_list_shop(ils_id integer primary key autoincrement , dis_id integer , uid text not null, SH_id text not null, file text not null);");

		// The table name has a double underscore, and any query against it must spell it the same
		// way. dis_id is the autoincrement key here, while Image_list_shop stores dis_id as a
		// plain integer column.
		database.execSQL("create table Download__image_shop(dis_id integer primary key autoincrement , uid text not null , SH_id text not null, ord_date text not null);");

		// ====================== Notification_fetch ==============================//
		database.execSQL("create table Notification_fetch(message text not null , notid text not null , U_id text not null );");
		// ================== order_account_mob ========================================/.//
		database.execSQL("create table order_account_mob(oa_id integer primary key autoincrement , ord_id text not null, pm_id text not null, oa_advance text not null, BT_id text not null, oa_bank text not null, oa_branch text not null, oa_chequeno text not null, oa_delivery_date text not null, oa_delivery_place text not null, dh_id text not null);");
		// ===================== Target Settings =======================//
		database.execSQL("create table Target_settings(ts_id integer primary key , no_parties_visit text not null , sles_qty text not null , sales_amount text not null);");
		// =================== Time based =====================//
		database.execSQL("create table Time_Based(t_id integer primary key , sh_id text not null , party_name text not null , time text not null , tr_longitude text not null , tr_latitude text not null , tr_difference text not null , order_no text not null);");
		// ====================== Sales Analysis activity ===========================//
		database.execSQL("create table Sales_Activity(SH_id integer , SH_name text , U_id text , sa_isOrder text , sa_mkt_act_status text , sa_cust_complainant text , sa_Remarks text , sa_datetime text);");
		// DIRECTSALE_TABLE_P and DIRECTSALE_TABLE, created further down, are separate tables. They
		// share Pr_id, shopquantity, srm_addedBy, SH_id and AC_id, but only DIRECTSALE_TABLE has
		// the extra product and date columns.
		database.execSQL(DATABASE_DIRECTSALE_TABLE_CREATE_P);
		// ================ Directory tables ==============================
		database.execSQL(DATABASE_COUNTRY_TABLE_CREATE);
		database.execSQL(DATABASE_STATE_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_CATEGORY_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_SUBCATEGORY_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_TABLE_CREATE);
		database.execSQL(DATABASE_SHOPTIME_TABLE_CREATE);
		database.execSQL(DATABASE_ADD_ADVERTISEMENT_TABLE_CREATE);
		// DISTRICT_TABLE points at a state through SE_id the same way STATE_TABLE points at a
		// country through CY_id, with matching text values and no constraint.
		database.execSQL(DATABASE_DISTRICT_TABLE_CREATE);
		database.execSQL(DATABASE_STOCKRETURN_TABLE_CREATE);
		database.execSQL(DATABASE_DISTRIBUTORLIST_TABLE_CREATE);
		database.execSQL(DATABASE_MAXCREDITLIST_TABLE_CREATE);
		database.execSQL(DATABASE_INSERTORDERENTRY_TABLE_CREATE);
		database.execSQL(DATABASE_VISITSTATUS_TABLE_CREATE);
		database.execSQL(DATABASE_NETVALUES_TABLE_CREATE);
		database.execSQL(DATABASE_PURCHASEREQUEST_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCTSTOCKRETURN_TABLE_CREATE);
		database.execSQL(DATABASE_DIRECTSALE_TABLE_CREATE);
		database.execSQL(DATABASE_INSERTORDER_TABLE_CREATE);
		database.execSQL(DATABASE_LIVESTOCK_TABLE_CREATE);
		// ============================================================================

		database.execSQL(DATABASE_USER_EXPENCE_TABLE_CREATE);
		database.execSQL(DATABASE_TALUK_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_TABLE_CREATE);
		database.execSQL(DATABASE_SUB_PRODUCT_IMAGE_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_IMAGE_TABLE_CREATE);
		database.execSQL(DATABASE_SUB_PRODUCT_SIZE_TABLE_CREATE);
		database.execSQL(DATABASE_CLIENT_TABLE_CREATE);
		database.execSQL(DATABASE_CLIENT_CATEGORY_TABLE_CREATE);
		database.execSQL(DATABASE_CLIENT_SUBTYPE_TABLE_CREATE);
		database.execSQL(DATABASE_BANKTYPE_TABLE_CREATE);
		database.execSQL(DATABASE_PURCHASETYPE_TABLE_CREATE);
		database.execSQL(DATABASE_DESIGNATION_TABLE_CREATE);
		database.execSQL(DATABASE_INSERT_CLIENT_BASIC_INFO);
		// ============================================================================
		database.execSQL(DATABASE_ROUTE_TABLE_CREATE);
		database.execSQL(DATABASE_QUANTITY_LIMIT_TABLE_CREATE);
		database.execSQL(DATABASE_DAMAGE_SETTLEMENT_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_ORDER_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_PERIOD_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_TERMS_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_THROUGH_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_TIME_TABLE_CREATE);
		database.execSQL(DATABASE_DELIVERY_TYPE_TABLE_CREATE);
		database.execSQL(DATABASE_PAYMENT_TYPE_TABLE_CREATE);
		database.execSQL(DATABASE_PAYMENT_MODE_TABLE_CREATE);
		database.execSQL(DATABASE_PRICE_LEVEL_TABLE_CREATE);
		database.execSQL(DATABASE_RETURN_SETTLEMENT_TABLE_CREATE);
		database.execSQL(DATABASE_AREA_FINALIZED_TABLE_CREATE);
		database.execSQL(DATABASE_COMPETITOR_TABLE_CREATE);
		database.execSQL(DATABASE_CREDIT_PERIOD_TABLE_CREATE);
		database.execSQL(DATABASE_MAIN_PRODUCT_TABLE_CREATE);
		database.execSQL(DATABASE_VEHICLE_TYPE_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_CAT_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_SUBCAT_TABLE_CREATE);
		database.execSQL(DATABASE_UNIT_TYPET_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_PRICE_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_PRICE_TRANS_TABLE_CREATE);
		database.execSQL(DATABASE_EXPENSE_MANAGER_TABLE_CREATE);
		database.execSQL(DATABASE_ADD_EXPENSE_TABLE_CREATE);
		database.execSQL(DATABASE_ADD_SERVER_DATE_TABLE_CREATE);
		database.execSQL(DATABASE_PROMOTION_SCHEME_TABLE_CREATE);
		database.execSQL(DATABASE_SALES_SCHEME_TABLE_CREATE);
		database.execSQL(DATABASE_SALES_SCHEME_PERIOD_TABLE_CREATE);
		// ================== Add CM_Scheme
		// ========================================///
		database.execSQL("create table CM_Scheme_mob(sch_id integer primary key , sch_name text , scht_id text , sch_ismult_limit text , sch_isdeleted text ,CT_id text );");
		// =================== CM_order_scheme_mob
		// ================================///
		database.execSQL("create table CM_order_scheme_mob(os_id integer , scht_id text not null, schu_id text not null, os_upper_limit text not null, os_lower_limit text not null, sou_id text not null, os_name text , os_output text not null, os_fromdate text not null, os_todate text not null, os_isactive text not null, sch_id text not null );");
		// =================== CM_scheme_client_mob
		// ================================///
		database.execSQL("create table CM_scheme_client_mob(scl_id integer primary key , SH_id text not null, os_id test not null);");
		// ==================== CM_combo_product ================//
		database.execSQL("create table CM_combo_product(cp_id integer primary key , os_id text not null, pr_id text not null, cp_quantity text not null, cp_discount text not null, isPerkg text not null);");
		// ================== CM_scheme_limit_mob ========================================///
		database.execSQL("create table CM_scheme_limit_mob(schl_id integer primary key , schl_name text not null);");
		// ================== CM_scheme_output_unit_mob
		// ========================================///
		database.execSQL("create table CM_scheme_output_unit_mob(sou_id integer primary key , sou_name text not null);");
		// ================== CM_scheme_type_mob ========================================///
		database.execSQL("create table Cm_scheme_type_mob(scht_id integer primary key , scht_name text not null);");
		// ================== CM_scheme_unit_mob ========================================///
		database.execSQL("create table CM_scheme_unit_mob(schu_id integer primary key , schu_name text not null);");
		// ================== CM_scheme_output_product_mob
		// ========================================///
		database.execSQL("create table CM_scheme_output_product_mob(sop_id integer primary key , pr_id text not null, sop_no text not null, os_id text not null);");
		// ============================ Inserting Scheme Product
		// ====================================//
		database.execSQL("create table CM_scheme_product_mob(sp_id integer primary key , os_id text not null, pr_id text not null, sp_output text not null);");
		
	}

	/**
	 * Runs only when the version passed to the constructor is higher than the version stored in
	 * the file. There is no migration: the drops above discard the stored rows before the schema
	 * is rebuilt.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logged as a warning because every dropped table loses its data, and nothing is copied
		// elsewhere first.
		Log.w(RKRPavizhamSQLiteHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		
		// Each table that onCreate builds without "if not exists" has to be dropped here by its
		// exact name before onCreate(db) runs again. Otherwise that create statement throws
		// because the table already exists, and the upgrade stops partway.
		db.execSQL("DROP TABLE IF EXISTS ordermaster_tab");
		db.execSQL("DROP TABLE IF EXISTS ordertrans_tab");
		db.execSQL("DROP TABLE IF EXISTS Discount_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_Unit_Convert_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_Product_Filter");
		db.execSQL("DROP TABLE IF EXISTS orderdetails_tab");
		db.execSQL("DROP TABLE IF EXISTS Image_list_shop");
		db.execSQL("DROP TABLE IF EXISTS Download__image_shop");
		db.execSQL("DROP TABLE IF EXISTS Notification_fetch");
		db.execSQL("DROP TABLE IF EXISTS order_account_mob");
		db.execSQL("DROP TABLE IF EXISTS Target_settings");
		db.execSQL("DROP TABLE IF EXISTS Time_Based");
		db.execSQL("DROP TABLE IF EXISTS Sales_Activity");
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ADD_SERVER_DATE_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_SHOPTIME_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_PRODUCT_PRICE_TRANS_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_PROMOTION_SCHEME_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_SALES_SCHEME_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_SALES_SCHEME_PERIOD_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_DIRECTSALE_TABLE_CREATE_P);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_USER_EXPENCE_TABLE_CREATE);
		db.execSQL("DROP TABLE IF EXISTS create table CM_order_scheme_mob(os_id integer , scht_id text not null, schu_id text not null, os_upper_limit text not null, os_lower_limit text not null, sou_id text not null, os_name text , os_output text not null, os_fromdate text not null, os_todate text not null, os_isactive text not null, sch_id text not null );");
		db.execSQL("DROP TABLE IF EXISTS create table CM_scheme_client_mob(scl_id integer primary key , SH_id text not null, os_id test not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_scheme_product_mob(sp_id integer primary key , os_id text not null, pr_id text not null, sp_output text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table scheme_applicable_tab(sa_id integer primary key autoincrement , ord_id text not null, os_id text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_combo_product(cp_id integer primary key , os_id text not null, pr_id text not null, cp_quantity text not null, cp_discount text not null, isPerkg text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_scheme_limit_mob(schl_id integer primary key , schl_name text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_scheme_output_unit_mob(sou_id integer primary key , sou_name text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table Cm_scheme_type_mob(scht_id integer primary key , scht_name text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_scheme_unit_mob(schu_id integer primary key , schu_name text not null);");
		db.execSQL("DROP TABLE IF EXISTS create table CM_Scheme_mob(sch_id integer primary key , sch_name text , scht_id text , sch_ismult_limit text , sch_isdeleted text ,CT_id text );");
		// Rebuilds the schema after the drops. Tables whose statements use "if not exists" are
		// left alone when they already exist, so any such table not dropped above keeps its old
		// rows and old column layout.
		onCreate(db);
	}

	/**
	 * Returns the stored UC_value text for one from/to unit pair. It returns an empty string when
	 * either argument is null or when no row matches, so callers must treat "" as "no conversion"
	 * before parsing a number.
	 */
	public String getconvertionamount(String uc_from,String uc_to)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String conv_amnt="";
		// a null id matches no row
		if (uc_from == null || uc_to == null) {
			return conv_amnt;
		}
		String selectQuery = "SELECT * FROM CM_Unit_Convert_mob where UC_From=? and UC_To=?";
		
		// The two ids are bound to the ? placeholders rather than joined into the SQL text, so
		// quotes inside an id cannot change the query.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { uc_from, uc_to });
		if (cursor.moveToFirst()) {
		
			do {
				// Index 3 is UC_value, following the column order in the CM_Unit_Convert_mob
				// create statement (UC_id, UC_From, UC_To, UC_value). Reordering those columns
				// changes what this returns. When several rows match the same from/to pair, each
				// pass overwrites the value, so the last row read wins.
				conv_amnt = cursor.getString(3);
			}
			while (cursor.moveToNext());
		}
		cursor.close();

		return conv_amnt;
	
	}
	
	/**
	 * Reads every row of ADD_ADVERTISEMENT_TABLE into a new list in cursor order. An empty table
	 * gives an empty list, never null.
	 */
	public ArrayList<Advertise_fetch> getadvertisements() {

		ArrayList<Advertise_fetch> arr_advertisement = new ArrayList<Advertise_fetch>();

		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();

		// 2. build query
		String selectQuery = "SELECT * FROM ADD_ADVERTISEMENT_TABLE";

		// 3. go over each row, build an Advertise_fetch and add it to list
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst returns false on an empty result, so the do/while body never runs for zero
		// rows.
		if (cursor.moveToFirst()) {
			do {
				Advertise_fetch advertise = new Advertise_fetch();
				// Indices follow the create order of ADD_ADVERTISEMENT_TABLE: 0 _id, 1 Gl_id, 2
				// Gl_Title, 3 Gl_Image. Adding or moving a column in that statement shifts every
				// getter below.
				advertise.setId(cursor.getInt(0));
				advertise.setTitle(cursor.getString(1));
				advertise.setName(cursor.getString(2));
				advertise.setImage(cursor.getString(3));

				arr_advertisement.add(advertise);
			} while (cursor.moveToNext());
		}

		// The cursor is closed only after the loop has copied every row into plain objects, so the
		// list stays usable once the cursor is gone.
		cursor.close();

		return arr_advertisement;
	}

	
}
