package com.welvera.lightmob.utils;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import com.welvera.lightmob.dao.OrderDetails;
import java.util.ArrayList;

/**
 * SQLite helper for the local database: table name constants and the SQL
 * statements that create the tables.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {

	Context context;

	/**
	 * Raising this makes SQLiteOpenHelper run its upgrade step on databases that already exist.
	 * Every create statement here uses "if not exists", so running them again only adds tables
	 * that are missing. A table that already exists keeps its old columns, so a column added to
	 * one of these strings needs an ALTER TABLE or a drop and recreate before existing installs
	 * see it.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * This is the database file name. Changing it opens a new, empty file, and rows saved under
	 * the old name are no longer read.
	 */
	private static final String DATABASE_NAME = "kitex";

	ArrayList<OrderDetails> order_det_arr;

	// ==============Table name, columns, create statement for TIME ==========

	static final String ADD_SERVER_DATE = "SERVER_DATE";
	/**
	 * This is a single column with no _id. Nothing limits the table to one row, so a reader gets
	 * every row that has been inserted.
	 */
	private static String DATABASE_ADD_SERVER_DATE_TABLE_CREATE = "create table if not exists " + ADD_SERVER_DATE
			+ "( server_time text)";

	// ================Table name, columns, create statement for GALLERY
	// ITEM==========
	static final String ADD_ADVERTISEMENT_TABLE_NAME = "ADD_ADVERTISEMENT_TABLE";

	/**
	 * Android cursor adapters look for a column named _id. AUTOINCREMENT also means a deleted
	 * row's _id is never handed out again, because SQLite tracks the highest value in
	 * sqlite_sequence.
	 */
	private static String DATABASE_ADD_ADVERTISEMENT_TABLE_CREATE = "create table if not exists "
			+ ADD_ADVERTISEMENT_TABLE_NAME
			+ "(_id integer primary key autoincrement, Gl_id text, Gl_Title text, Gl_Image text)";

	static final String PROMOTION_SCHEME_TABLE_NAME = "PROMOTION_SCHEME_TABLE";
	private static String DATABASE_PROMOTION_SCHEME_TABLE_CREATE = "create table if not exists "
			+ PROMOTION_SCHEME_TABLE_NAME + "( _id integer primary key autoincrement, psm_id text, psm_name text)";

	static final String SALES_SCHEME_TABLE_NAME = "SALES_SCHEME_TABLE";
	private static String DATABASE_SALES_SCHEME_TABLE_CREATE = "create table if not exists " + SALES_SCHEME_TABLE_NAME
			+ "( _id integer primary key autoincrement, ssm_id text, ssm_name text)";

	static final String SALES_SCHEME_PERIOD_TABLE_NAME = "SALES_SCHEME_PERIOD_TABLE";
	private static String DATABASE_SALES_SCHEME_PERIOD_TABLE_CREATE = "create table if not exists "
			+ SALES_SCHEME_PERIOD_TABLE_NAME + "( _id integer primary key autoincrement, sp_id text, sp_name text)";

	/**
	 * The stored table name is this exact string, including the trailing _NAME. Raw SQL must use
	 * the same text, and changing the value leaves existing rows in a table under the old name.
	 */
	static final String USER_EXPENCE_TABLE_NAME = "USER_EXPENCE_TABLE_NAME";
	private static String DATABASE_USER_EXPENCE_TABLE_CREATE = "create table if not exists "
			+ USER_EXPENCE_TABLE_NAME
			+ "( _id integer primary key autoincrement, ea_id text, U_id text,ea_amount text,ldg_id text)";

	// ==============Table name, columns, create statement for COUNTRY==========

	static final String COUNTRY_TABLE_NAME = "COUNTRY_TABLE";
	/**
	 * No server id column here or in the other lookup tables has a UNIQUE constraint. Inserting
	 * the same list twice keeps both copies under new _id values, so a list has to be cleared or
	 * checked before it is loaded again.
	 */
	private static String DATABASE_COUNTRY_TABLE_CREATE = "create table if not exists " + COUNTRY_TABLE_NAME
			+ "( _id integer primary key autoincrement, CY_id text, CY_name text)";

	// ==============Table name, columns, create statement for STATE=========
	static final String STATE_TABLE_NAME = "STATE_TABLE";
	/**
	 * CY_id matches COUNTRY_TABLE.CY_id by value only. No FOREIGN KEY is declared, so deleting a
	 * country leaves its states in place, and a state can name a country that is not stored.
	 */
	private static String DATABASE_STATE_TABLE_CREATE = "create table if not exists " + STATE_TABLE_NAME
			+ "( _id integer primary key autoincrement, SE_id text, SE_name text, CY_id text)";

	static final String COMPLAINT_CATEGORY_TABLE_NAME = "COMPLAINT_CATEGORY_TABLE";

	private static String DATABASE_COMPLAINT_CATEGORY_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_CATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, Cat_id text, Cat_name text, Cat_code text)";

	static final String COMPLAINT_SUBCATEGORY_TABLE_NAME = "COMPLAINT_SUBCATEGORY_TABLE";

	private static String DATABASE_COMPLAINT_SUBCATEGORY_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_SUBCATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, Sc_id text, Cat_id text, SubCat_name text,SubCat_code text)";

	static final String COMPLAINT_TABLE_NAME = "COMPLAINT_TABLE";

	/**
	 * desc is also an SQL keyword. Quote it as "desc" in hand-written queries so it is not read as
	 * a sort direction.
	 */
	private static String DATABASE_COMPLAINT_TABLE_CREATE = "create table if not exists " + COMPLAINT_TABLE_NAME
			+ "( _id integer primary key autoincrement,"
			+ "cat_id text,cat_name text,subcat_id text,subcat_name text,desc text,pr_id text,pr_name text,sh_id text)";

	static final String SHOPTIME_TABLE_NAME = "SHOPTIME_TABLE";
	/**
	 * Column names are case-insensitive in SQLite. sh_id here, Sh_id in INSERTORDERENTRY_TABLE and
	 * SH_id elsewhere all name the same column when used in SQL.
	 */
	private static String DATABASE_SHOPTIME_TABLE_CREATE = "create table if not exists " + SHOPTIME_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,u_id text,time text,status text)";

	static final String DISTRICT_TABLE_NAME = "DISTRICT_TABLE";
	/**
	 * SE_id links a district to STATE_TABLE by value only, with no constraint, the same as the
	 * state to country link.
	 */
	private static String DATABASE_DISTRICT_TABLE_CREATE = "create table if not exists " + DISTRICT_TABLE_NAME
			+ "( _id integer primary key autoincrement, Di_id text, Di_name text, SE_id text)";

	static final String STOCKRETURN_TABLE_NAME = "STOCKRETURN_TABLE";

	private static String DATABASE_STOCKRETURN_TABLE_CREATE = "create table if not exists " + STOCKRETURN_TABLE_NAME
			+ "( _id integer primary key autoincrement, srt_id text, srt_name text)";

	static final String DISTRIBUTORLIST_TABLE_NAME = "DISTRIBUTORLIST_TABLE";

	private static String DATABASE_DISTRIBUTORLIST_TABLE_CREATE = "create table if not exists "
			+ DISTRIBUTORLIST_TABLE_NAME
			+ "( _id integer primary key autoincrement, Distributer_id text, Distributer_name text)";

	static final String MAXCREDITLIST_TABLE_NAME = "MAXCREDITLIST_TABLE";

	private static String DATABASE_MAXCREDITLIST_TABLE_CREATE = "create table if not exists "
			+ MAXCREDITLIST_TABLE_NAME + "( _id integer primary key autoincrement,CRP_id text,CRP_Period text)";

	static final String INSERTORDERENTRY_TABLE_NAME = "INSERTORDERENTRY_TABLE";

	/**
	 * Every column, including amounts, quantities and dates, is declared text. ORDER BY and
	 * comparisons therefore work on characters, so '10' sorts before '9' and '100' < '20' is true.
	 * Cast to REAL or INTEGER when numeric order matters.
	 */
	private static String DATABASE_INSERTORDERENTRY_TABLE_CREATE = "create table if not exists "
			+ INSERTORDERENTRY_TABLE_NAME
			+ "( _id integer primary key autoincrement,ord_id text,remarks text,seasonal text,scheme text,quantity text,additional text,special text,cash text,grand text,totdiscount text,discountinrs text,fromdate text,todate text,deliverymode text,distributor text,paymentmode text,maxcreditperiod text,tinno text,ifnotin text,signame text,sig text,Sh_id text,mobile text,email text)";

	static final String VISITSTATUS_TABLE_NAME = "VISITSTATUS_TABLE";

	private static String DATABASE_VISITSTATUS_TABLE_CREATE = "create table if not exists " + VISITSTATUS_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text)";

	static final String NETVALUES_TABLE_NAME = "NETVALUES_TABLE";

	/**
	 * totalsum, grandtotal and totalqty are text. SQLite's sum() converts numeric-looking text,
	 * but a value that is not a number adds 0.
	 */
	private static String DATABASE_NETVALUES_TABLE_CREATE = "create table if not exists " + NETVALUES_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,sc_id text,ord_id text,totalsum text,grandtotal text,totalqty text)";

	static final String PURCHASEREQUEST_TABLE_NAME = "PURCHASEREQUEST_TABLE";

	private static String DATABASE_PURCHASEREQUEST_TABLE_CREATE = "create table if not exists "
			+ PURCHASEREQUEST_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,pr_id text,stock text,qty text)";

	static final String PRODUCTSTOCKRETURN_TABLE_NAME = "PRODUCTSTOCKRETURN_TABLE";

	private static String DATABASE_PRODUCTSTOCKRETURN_TABLE_CREATE = "create table if not exists "
			+ PRODUCTSTOCKRETURN_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,quantity text,stock_return text,stock_return_id text,srm_addedBy text,SH_id text,AC_id text)";

	static final String DIRECTSALE_TABLE_NAME_P = "DIRECTSALE_TABLE_P";

	/**
	 * The _P table keeps only the product id, the shop quantity and the owner ids.
	 * DIRECTSALE_TABLE below also stores names, codes, categories and LastUpdatedDate. A column
	 * added to one of them is not added to the other.
	 */
	private static String DATABASE_DIRECTSALE_TABLE_CREATE_P = "create table if not exists "
			+ DIRECTSALE_TABLE_NAME_P
			+ "( _id integer primary key autoincrement,Pr_id text,shopquantity text,srm_addedBy text,SH_id text,AC_id text)";
	static final String DIRECTSALE_TABLE_NAME = "DIRECTSALE_TABLE";

	private static String DATABASE_DIRECTSALE_TABLE_CREATE = "create table if not exists " + DIRECTSALE_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,shopquantity text,srm_addedBy text,SH_id text,AC_id text,LastUpdatedDate text)";

	static final String INSERTORDER_TABLE_NAME = "INSERTORDER_TABLE";

	/**
	 * Totals and weights (total_wt, total, dp, da) are stored per row as text alongside quantity,
	 * so they are kept as they were written and are not recomputed from the product table.
	 */
	private static String DATABASE_INSERTORDER_TABLE_CREATE = "create table if not exists " + INSERTORDER_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,quantity text,srm_addedBy text,SH_id text,AC_id text,total_wt text,total text,dp text,da text,unid text)";

	static final String LIVESTOCK_TABLE_NAME = "LIVESTOCK_TABLE";

	private static String DATABASE_LIVESTOCK_TABLE_CREATE = "create table if not exists " + LIVESTOCK_TABLE_NAME
			+ "( _id integer primary key autoincrement,Product text,companyquantity text,Pr_id text,Sc_id text)";

	static final String TALUK_TABLE_NAME = "TALUK_TABLE";
	/**
	 * Di_id links a taluk to DISTRICT_TABLE by value only, so each level of the country, state,
	 * district and taluk chain must be filtered separately.
	 */
	private static String DATABASE_TALUK_TABLE_CREATE = "create table if not exists " + TALUK_TABLE_NAME
			+ "( _id integer primary key autoincrement, T_id text, T_name text, Di_id text)";

	static final String PRODUCT_TABLE_NAME = "PRODUCT_TABLE";
	/**
	 * PR_isdelete is a text flag like every other column here. A filter on it must compare against
	 * the exact string stored, because text '0' and integer 0 are different values in a text
	 * column.
	 */
	private static String DATABASE_PRODUCT_TABLE_CREATE = "create table if not exists " + PRODUCT_TABLE_NAME
			+ "( _id integer primary key autoincrement, pr_id text, pr_name text, PR_Desc text, PR_code text, PR_Kvat text, pr_Basicamount text, PR_MRP text, PR_instamount text, PR_Duedate text, PR_Discount text, PR_creditlimit text, PR_Paymenyperiod text, AC_id text, UN_id text, Br_id text, PS_id text, SC_id text,PR_Conversion text,PR_isdelete text)";

	static final String SUB_PRODUCT_SIZE_TABLE_NAME = "SUB_PRODUCT_SIZE_TABLE";
	/**
	 * The extra spaces inside the column list are ignored by SQLite and have no effect on the
	 * column names.
	 */
	private static String DATABASE_SUB_PRODUCT_SIZE_TABLE_CREATE = "create table if not exists "
			+ SUB_PRODUCT_SIZE_TABLE_NAME + "( _id integer primary key autoincrement, PS_id  text, PS_Size   text)";

	static final String SUB_PRODUCT_IMAGE_TABLE_NAME = "SUB_PRODUCT_IMAGE_TABLE";
	private static String DATABASE_SUB_PRODUCT_IMAGE_TABLE_CREATE = "create table if not exists "
			+ SUB_PRODUCT_IMAGE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pi_id text , pi_name text, pi_file text, pr_id text)";
	static final String COMPLAINT_IMAGE_TABLE_NAME = "COMPLAINT_IMAGE_TABLE";
	/**
	 * This key column is named id rather than _id. Android's CursorAdapter needs a column called
	 * _id, so a query on this table must alias id AS _id before its cursor can feed one.
	 */
	private static String DATABASE_COMPLAINT_IMAGE_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_IMAGE_TABLE_NAME
			+ "(id integer primary key autoincrement, pi_name text, pi_file text, pr_id text,SH_ID text)";

	static final String CLIENT_TABLE_NAME = "CLIENT_TABLE";
	/**
	 * With not null, SQLiteDatabase.insert returns -1 and adds no row if either value is missing.
	 * insertOrThrow raises an exception in the same case.
	 */
	private static String DATABASE_CLIENT_TABLE_CREATE = "create table if not exists " + CLIENT_TABLE_NAME
			+ "( _id integer primary key autoincrement, CT_Id text not null, CT_name text not null)";

	static final String CLIENT_CATEGORY_TABLE_NAME = "CLIENT_CATEGORY_TABLE";
	/**
	 * All three category columns are not null, so a category from the server with no code cannot
	 * be stored.
	 */
	private static String DATABASE_CLIENT_CATEGORY_TABLE_CREATE = "create table if not exists "
			+ CLIENT_CATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, CC_Id text not null, CC_Name text not null,CC_Code text not null)";

	static final String CLIENT_SUBTYPE_TABLE_NAME = "CLIENT_SUBTYPE_TABLE";
	private static String DATABASE_CLIENT_SUBTYPE_TABLE_CREATE = "create table if not exists "
			+ CLIENT_SUBTYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, CST_Id text , CST_name text, CT_Id text)";

	static final String CLIENT_BANKTYPE_TABLE_NAME = "CLIENT_BANKTYPE_TABLE";
	private static String DATABASE_BANKTYPE_TABLE_CREATE = "create table if not exists " + CLIENT_BANKTYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, BT_id text , BT_name text )";

	static final String CLIENT_PURCHASETYPE_TABLE_NAME = "CLIENT_PURCHASETYPE_TABLE";
	private static String DATABASE_PURCHASETYPE_TABLE_CREATE = "create table if not exists "
			+ CLIENT_PURCHASETYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, PT_id text , PT_name text )";

	static final String CLIENT_DESIGNATION_TABLE_NAME = "CLIENT_DESIGNATION_TABLE";
	private static String DATABASE_DESIGNATION_TABLE_CREATE = "create table if not exists "
			+ CLIENT_DESIGNATION_TABLE_NAME
			+ "( _id integer primary key autoincrement, DES_id text , DES_name text )";

	static final String CLIENT_DISCOUNT_SCHEME_TABLE_NAME = "DISCOUNT_SCHEME_TABLE";

	static final String INSERT_CLIENT_BASIC_INFO_TABLE_NAME = "INSERT_CLIENT_BASIC_INFO_TABLE";
	private static String DATABASE_INSERT_CLIENT_BASIC_INFO = "create table if not exists "
			+ INSERT_CLIENT_BASIC_INFO_TABLE_NAME
			+ "( _id integer primary key autoincrement, party_name text , owner_name text, owner_dob text, "
			+ "owner_mobile text, application_date text, recomended_by text, date_of_joining text, building_no text,"
			+ " address text, state text, district text, taluk text,state_id text, district_id text, taluk_id text, pincode text, "
			+ "phone_number text, email text , website text)";

	static final String ROUTE_TABLE_NAME = "ROUTE_TABLE";
	/**
	 * R_Id and R_name reject null. Di_id may be null, so a route can exist with no district.
	 */
	private static String DATABASE_ROUTE_TABLE_CREATE = "create table if not exists " + ROUTE_TABLE_NAME
			+ "( _id integer primary key autoincrement, R_Id text not null, R_name text not null,Di_id text)";

	static final String QUANTITY_LIMIT_TABLE_NAME = "QUANTITY_LIMIT_TABLE";
	private static String DATABASE_QUANTITY_LIMIT_TABLE_CREATE = "create table if not exists "
			+ QUANTITY_LIMIT_TABLE_NAME + "( _id integer primary key autoincrement, ql_id text , ql_name text )";

	static final String DAMAGE_SETTLEMENT_TABLE_NAME = "DAMAGE_SETTLEMENT_TABLE";
	private static String DATABASE_DAMAGE_SETTLEMENT_TABLE_CREATE = "create table if not exists "
			+ DAMAGE_SETTLEMENT_TABLE_NAME + "( _id integer primary key autoincrement, ds_id text , ds_name text )";

	static final String DELIVERY_ORDER_TABLE_NAME = "DELIVERY_ORDER_TABLE";
	private static String DATABASE_DELIVERY_ORDER_TABLE_CREATE = "create table if not exists "
			+ DELIVERY_ORDER_TABLE_NAME + "( _id integer primary key autoincrement, do_id text , do_name text )";

	static final String DELIVERY_PERIOD_TABLE_NAME = "DELIVERY_PERIOD_TABLE";
	private static String DATABASE_DELIVERY_PERIOD_TABLE_CREATE = "create table if not exists "
			+ DELIVERY_PERIOD_TABLE_NAME + "( _id integer primary key autoincrement, dp_id text , dp_name text )";

	static final String DELIVERY_TERMS_TABLE_NAME = "DELIVERY_TERMS_TABLE";
	private static String DATABASE_DELIVERY_TERMS_TABLE_CREATE = "create table if not exists "
			+ DELIVERY_TERMS_TABLE_NAME + "( _id integer primary key autoincrement, lt_id text , lt_name text )";

	static final String DELIVERY_THROUGH_TABLE_NAME = "DELIVERY_THROUGH_TABLE";
	private static String DATABASE_DELIVERY_THROUGH_TABLE_CREATE = "create table if not exists "
			+ DELIVERY_THROUGH_TABLE_NAME + "( _id integer primary key autoincrement, dh_id text , dh_name text )";

	static final String DELIVERY_TIME_TABLE_NAME = "DELIVERY_TIME_TABLE";
	private static String DATABASE_DELIVERY_TIME_TABLE_CREATE = "create table if not exists " + DELIVERY_TIME_TABLE_NAME
			+ "( _id integer primary key autoincrement, det_id text , det_name text )";

	static final String DELIVERY_TYPE_TABLE_NAME = "DELIVERY_TYPE_TABLE";
	private static String DATABASE_DELIVERY_TYPE_TABLE_CREATE = "create table if not exists " + DELIVERY_TYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, dt_id text , dt_name text )";

	static final String PAYMENT_TYPE_TABLE_NAME = "PAYMENT_TYPE_TABLE";
	private static String DATABASE_PAYMENT_TYPE_TABLE_CREATE = "create table if not exists " + PAYMENT_TYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pyt_id text , pyt_name text )";

	static final String PAYMENT_MODE_TABLE_NAME = "PAYMENT_MODE_TABLE";
	private static String DATABASE_PAYMENT_MODE_TABLE_CREATE = "create table if not exists " + PAYMENT_MODE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pm_id text , pm_name text )";

	static final String PRICE_LEVEL_TABLE_NAME = "PRICE_LEVEL_TABLE";
	private static String DATABASE_PRICE_LEVEL_TABLE_CREATE = "create table if not exists " + PRICE_LEVEL_TABLE_NAME
			+ "( _id integer primary key autoincrement, pl_id text , pl_name text )";

	static final String RETURN_SETTLEMENT_TABLE_NAME = "RETURN_SETTLEMENT_TABLE";
	private static String DATABASE_RETURN_SETTLEMENT_TABLE_CREATE = "create table if not exists "
			+ RETURN_SETTLEMENT_TABLE_NAME + "( _id integer primary key autoincrement, rs_id text , rs_name text )";

	static final String AREA_FINALIZED_TABLE_NAME = "AREA_FINALIZED_TABLE";
	private static String DATABASE_AREA_FINALIZED_TABLE_CREATE = "create table if not exists "
			+ AREA_FINALIZED_TABLE_NAME + "( _id integer primary key autoincrement, af_id text , af_name text )";

	static final String COMPETITOR_TABLE_NAME = "COMPETITOR_TABLE";
	private static String DATABASE_COMPETITOR_TABLE_CREATE = "create table if not exists " + COMPETITOR_TABLE_NAME
			+ "( _id integer primary key autoincrement, cmm_id text, cmm_name text)";

	static final String CREDIT_PERIOD_TABLE_NAME = "CREDIT_PERIOD_TABLE";
	private static String DATABASE_CREDIT_PERIOD_TABLE_CREATE = "create table if not exists "
			+ CREDIT_PERIOD_TABLE_NAME + "( _id integer primary key autoincrement, cpr_id text, cpr_name text)";

	static final String MAIN_PRODUCT_TABLE_NAME = "MAIN_PRODUCT_TABLE";
	private static String DATABASE_MAIN_PRODUCT_TABLE_CREATE = "create table if not exists " + MAIN_PRODUCT_TABLE_NAME
			+ "( _id integer primary key autoincrement, mp_id text, mp_name text)";

	static final String VEHICLE_TYPE_TABLE_NAME = "VEHICLE_TYPE_TABLE";
	private static String DATABASE_VEHICLE_TYPE_TABLE_CREATE = "create table if not exists " + VEHICLE_TYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, vt_id text, vt_name text)";

	static final String PRODUCT_CAT_TABLE_NAME = "PRODUCT_CAT_TABLE";
	private static String DATABASE_PRODUCT_CAT_TABLE_CREATE = "create table if not exists " + PRODUCT_CAT_TABLE_NAME
			+ "( _id integer primary key autoincrement, PC_id text, PC_name text)";

	static final String PRODUCT_SUBCAT_TABLE_NAME = "PRODUCT_SUB_CAT_TABLE";
	private static String DATABASE_PRODUCT_SUBCAT_TABLE_CREATE = "create table if not exists " + PRODUCT_SUBCAT_TABLE_NAME
			+ "( _id integer primary key autoincrement, SC_id text, PC_id text, SC_name text)";

	static final String UNIT_TYPE_TABLE_NAME = "UNIT_TYPE_TABLE";
	private static String DATABASE_UNIT_TYPET_TABLE_CREATE = "create table if not exists " + UNIT_TYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, UN_id text, UN_name text, UN_symbol text)";

	static final String EXPENSE_MANAGER_TABLE_NAME = "EXPENSE_MANAGER_TABLE";
	private static String DATABASE_EXPENSE_MANAGER_TABLE_CREATE = "create table if not exists "
			+ EXPENSE_MANAGER_TABLE_NAME
			+ "( _id integer primary key autoincrement, ldg_id text not null, ldg_name text not null)";

	static final String ADD_EXPENSE_TABLE_NAME = "ADD_EXPENSE_TABLE";
	/**
	 * Every column except bill is not null. An expense saved without a bill succeeds, but one with
	 * a null amount, date or description is rejected.
	 */
	private static String DATABASE_ADD_EXPENSE_TABLE_CREATE = "create table if not exists " + ADD_EXPENSE_TABLE_NAME
			+ "( _id integer primary key autoincrement, exp_id text not null, Ldg_id text not null, exp_date text not null,"
			+ " exp_description text not null, exp_amount text not null, exp_added_by text not null,bill text)";

	static final String PRODUCT_PRICE_TABLE_NAME = "PRODUCT_PRICE_TABLE";
	private static String DATABASE_PRODUCT_PRICE_TABLE_CREATE = "create table if not exists "
			+ PRODUCT_PRICE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pp_id text, pr_id text, pl_id text,pp_rate text,SH_id text,pp_discount text,pp_margin text)";
	static final String PRODUCT_PRICE_TRANS_TABLE_NAME = "PRODUCT_PRICE_TRANS_TABLE";
	/**
	 * This has the same columns as PRODUCT_PRICE_TABLE plus ct_id, as a separate table. Rows
	 * written to one are never seen by queries on the other.
	 */
	private static String DATABASE_PRODUCT_PRICE_TRANS_TABLE_CREATE = "create table if not exists "
			+ PRODUCT_PRICE_TRANS_TABLE_NAME
			+ "( _id integer primary key autoincrement, pp_id text, pr_id text, pl_id text,pp_rate text,SH_id text,pp_discount text,pp_margin text,ct_id text)";

}
