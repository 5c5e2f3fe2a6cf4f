/*
 * Stores the app's offline data in one SQLite database. That covers lookup lists (products,
 * prices, places, routes, schemes) and work recorded on the device (orders, stock returns, direct
 * sales, current stock, complaints, expenses, shop visits and times). Each public method gets a
 * connection from the helper, runs one or a few queries with bound arguments, and copies the rows
 * into model objects or a single string. Most single-value lookups walk every match, so the last
 * row wins. Insert methods return the new row id as text, which is "-1" when SQLite rejects the
 * row. A few methods read the current shop from AddNewClientStat's static list and position, so
 * that state must be filled before they run, and order readers pass the stored Context to the
 * models they build.
 */
package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.welvera.lightmob.Advertise_fetch;
import com.welvera.lightmob.Route_fetch_ids;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.ComplaintManager;
import com.welvera.lightmob.dao.DistributorOrderDetails;
import com.welvera.lightmob.dao.ExpenseHead;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Expence_amount;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CompCat;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.Product_Image;
import com.welvera.lightmob.model.Product_Name_Report;
import com.welvera.lightmob.model.Product_fetch_ids;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.State;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.model.insert_site_image;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_product_mob;
import rkr.welvera.pavizham.model.order_scheme.Time_Based;

/**
 * Owns the local SQLite schema. All tables are created in onCreate and dropped and recreated in
 * onUpgrade, and the class also has a few read helpers over those tables. Every id and amount
 * column is declared text, so values come back as strings and callers do their own number
 * conversion.
 * <p>
 * Most readers use SELECT * and read columns by position, so each getString index depends on the
 * table's column order, and changing a table's columns shifts every index below.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Context from the constructor. It is handed on to the OrderDetails, DistributorOrderDetails
	 * and Time_Based objects built here, and to the DatabaseHelperAddClient that the client-count
	 * methods open, so it must stay valid as long as the helper is used.
	 */
	Context context;

	/**
	 * Passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on a device
	 * holding an older file. Only the tables that onUpgrade drops are rebuilt with new columns;
	 * the rest keep their old layout.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "kitex";

	/**
	 * Holds OrderDetails objects for the purchase view. getValuesforpurchasefromordertrans_tab
	 * replaces it with a new empty list at the start of each call.
	 */
	ArrayList<OrderDetails> order_det_arr;

	// ==============Table name, columns, create statement for TIME ==========

	static final String ADD_SERVER_DATE = "SERVER_DATE";
	/**
	 * Single-column table with no key. getServerDateclientdownload returns server_time from the
	 * last row the cursor yields, so a caller that wants exactly one value keeps at most one row
	 * here.
	 */
	private static String DATABASE_ADD_SERVER_DATE_TABLE_CREATE = "create table if not exists " + ADD_SERVER_DATE
			+ "( server_time text)";

	// ================Table name, columns, create statement for GALLERY
	// ITEM==========
	static final String ADD_ADVERTISEMENT_TABLE_NAME = "ADD_ADVERTISEMENT_TABLE";

	/**
	 * getadvertisements reads it by position: _id 0, Gl_id 1, Gl_Title 2, Gl_Image 3.
	 * getadvertisements_image looks a row up by the autoincrement _id, not by Gl_id.
	 */
	private static String DATABASE_ADD_ADVERTISEMENT_TABLE_CREATE = "create table if not exists "
			+ ADD_ADVERTISEMENT_TABLE_NAME
			+ "(_id integer primary key autoincrement, Gl_id text, Gl_Title text, Gl_Image text)";

	/**
	 * Plain id/name list with an autoincrement _id, like the sales-scheme and scheme-period tables
	 * below. All three appear in onUpgrade's drop list, so an upgrade rebuilds them empty.
	 */
	static final String PROMOTION_SCHEME_TABLE_NAME = "PROMOTION_SCHEME_TABLE";
	private static String DATABASE_PROMOTION_SCHEME_TABLE_CREATE = "create table if not exists "
			+ PROMOTION_SCHEME_TABLE_NAME + "( _id integer primary key autoincrement, psm_id text, psm_name text)";

	/**
	 * Same id/name shape as the promotion table, keyed by ssm_id.
	 */
	static final String SALES_SCHEME_TABLE_NAME = "SALES_SCHEME_TABLE";
	private static String DATABASE_SALES_SCHEME_TABLE_CREATE = "create table if not exists " + SALES_SCHEME_TABLE_NAME
			+ "( _id integer primary key autoincrement, ssm_id text, ssm_name text)";

	/**
	 * Same id/name shape, keyed by sp_id.
	 */
	static final String SALES_SCHEME_PERIOD_TABLE_NAME = "SALES_SCHEME_PERIOD_TABLE";
	private static String DATABASE_SALES_SCHEME_PERIOD_TABLE_CREATE = "create table if not exists "
			+ SALES_SCHEME_PERIOD_TABLE_NAME + "( _id integer primary key autoincrement, sp_id text, sp_name text)";

	/**
	 * The constant's value is the table name itself, so the table really is called
	 * USER_EXPENCE_TABLE_NAME. getAllGet_Expenseitem names it literally and reads ea_amount at
	 * index 3 (_id 0, ea_id 1, U_id 2, ea_amount 3, ldg_id 4).
	 */
	static final String USER_EXPENCE_TABLE_NAME = "USER_EXPENCE_TABLE_NAME";
	private static String DATABASE_USER_EXPENCE_TABLE_CREATE = "create table if not exists "
			+ USER_EXPENCE_TABLE_NAME
			+ "( _id integer primary key autoincrement, ea_id text, U_id text,ea_amount text,ldg_id text)";

	// ==============Table name, columns, create statement for COUNTRY==========

	static final String COUNTRY_TABLE_NAME = "COUNTRY_TABLE";
	/**
	 * Countries sit above states: STATE_TABLE rows carry a CY_id pointing here, but no method in
	 * this class filters on it.
	 */
	private static String DATABASE_COUNTRY_TABLE_CREATE = "create table if not exists " + COUNTRY_TABLE_NAME
			+ "( _id integer primary key autoincrement, CY_id text, CY_name text)";

	// ==============Table name, columns, create statement for STATE=========
	static final String STATE_TABLE_NAME = "STATE_TABLE";
	/**
	 * SE_id at index 1 and SE_name at index 2 are what getState and searchStateForAutoCompleteView
	 * read. DISTRICT_TABLE links back to a state through its own SE_id column.
	 */
	private static String DATABASE_STATE_TABLE_CREATE = "create table if not exists " + STATE_TABLE_NAME
			+ "( _id integer primary key autoincrement, SE_id text, SE_name text, CY_id text)";

	/**
	 * Top level of the two-level complaint classification, whose sub-category rows point back
	 * through Cat_id.
	 */
	static final String COMPLAINT_CATEGORY_TABLE_NAME = "COMPLAINT_CATEGORY_TABLE";

	/**
	 * getcomplaintcategory lists every row with the id at index 1 and the name at index 2.
	 * Cat_code is stored but not read here.
	 */
	private static String DATABASE_COMPLAINT_CATEGORY_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_CATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, Cat_id text, Cat_name text, Cat_code text)";

	static final String COMPLAINT_SUBCATEGORY_TABLE_NAME = "COMPLAINT_SUBCATEGORY_TABLE";

	/**
	 * getcomplaintsubcat filters on Cat_id to list the children of one category, so a sub-category
	 * row must carry its parent's Cat_id exactly as stored in the category table.
	 */
	private static String DATABASE_COMPLAINT_SUBCATEGORY_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_SUBCATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, Sc_id text, Cat_id text, SubCat_name text,SubCat_code text)";

	/**
	 * Complaints recorded on the device, one row per insertComplaint call.
	 */
	static final String COMPLAINT_TABLE_NAME = "COMPLAINT_TABLE";

	/**
	 * Each row stores both ids and display names. getComplaintList can then show category (2),
	 * sub-category (4), description (5) and product name (7) without joining other tables.
	 */
	private static String DATABASE_COMPLAINT_TABLE_CREATE = "create table if not exists " + COMPLAINT_TABLE_NAME
			+ "( _id integer primary key autoincrement,"
			+ "cat_id text,cat_name text,subcat_id text,subcat_name text,desc text,pr_id text,pr_name text,sh_id text)";

	/**
	 * Shop-in and shop-out log written by insertshoptime.
	 */
	static final String SHOPTIME_TABLE_NAME = "SHOPTIME_TABLE";
	/**
	 * Rows with status "0" are the shop-in entries that insertshoptime looks back at when a status
	 * "1" row is added for the same sh_id. The time text must be a form SQLite's strftime
	 * understands; otherwise the minute difference computed there comes back null.
	 */
	private static String DATABASE_SHOPTIME_TABLE_CREATE = "create table if not exists " + SHOPTIME_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,u_id text,time text,status text)";

	/**
	 * One level below STATE_TABLE and one above ROUTE_TABLE and TALUK_TABLE, which both point here
	 * through Di_id.
	 */
	static final String DISTRICT_TABLE_NAME = "DISTRICT_TABLE";
	/**
	 * Di_id 1, Di_name 2, SE_id 3. getStateid reads index 3 to go from a district to its state,
	 * and the district readers filter on SE_id.
	 */
	private static String DATABASE_DISTRICT_TABLE_CREATE = "create table if not exists " + DISTRICT_TABLE_NAME
			+ "( _id integer primary key autoincrement, Di_id text, Di_name text, SE_id text)";

	/**
	 * Stock-return reasons offered as a list; getStockReturn reads srt_id at 1 and srt_name at 2.
	 */
	static final String STOCKRETURN_TABLE_NAME = "STOCKRETURN_TABLE";

	private static String DATABASE_STOCKRETURN_TABLE_CREATE = "create table if not exists " + STOCKRETURN_TABLE_NAME
			+ "( _id integer primary key autoincrement, srt_id text, srt_name text)";

	/**
	 * Distributor choices; getDistributer packs each row into a StockReturntype_mob.
	 */
	static final String DISTRIBUTORLIST_TABLE_NAME = "DISTRIBUTORLIST_TABLE";

	/**
	 * getDistributer reads Distributer_id at index 1 and Distributer_name at 2.
	 */
	private static String DATABASE_DISTRIBUTORLIST_TABLE_CREATE = "create table if not exists "
			+ DISTRIBUTORLIST_TABLE_NAME
			+ "( _id integer primary key autoincrement, Distributer_id text, Distributer_name text)";

	/**
	 * Credit-period choices, read by getMaxCreditLimit.
	 */
	static final String MAXCREDITLIST_TABLE_NAME = "MAXCREDITLIST_TABLE";

	/**
	 * getMaxCreditLimit reads CRP_id at 1 and CRP_Period at 2, packed into StockReturntype_mob
	 * just like distributors and return types.
	 */
	private static String DATABASE_MAXCREDITLIST_TABLE_CREATE = "create table if not exists "
			+ MAXCREDITLIST_TABLE_NAME + "( _id integer primary key autoincrement,CRP_id text,CRP_Period text)";

	/**
	 * Header of an order being entered for a shop: discounts, totals, delivery and payment choices
	 * and the signature.
	 */
	static final String INSERTORDERENTRY_TABLE_NAME = "INSERTORDERENTRY_TABLE";

	/**
	 * Positions 1 to 24 follow the order that insertOrderEntry fills and getOrderEntry reads:
	 * ord_id 1, remarks 2, through sig 21, Sh_id 22, mobile 23, email 24. A new column belongs at
	 * the end, or every index in getOrderEntry moves.
	 */
	private static String DATABASE_INSERTORDERENTRY_TABLE_CREATE = "create table if not exists "
			+ INSERTORDERENTRY_TABLE_NAME
			+ "( _id integer primary key autoincrement,ord_id text,remarks text,seasonal text,scheme text,quantity text,additional text,special text,cash text,grand text,totdiscount text,discountinrs text,fromdate text,todate text,deliverymode text,distributor text,paymentmode text,maxcreditperiod text,tinno text,ifnotin text,signame text,sig text,Sh_id text,mobile text,email text)";

	/**
	 * List of shops marked visited in the current session, one sh_id per row.
	 */
	static final String VISITSTATUS_TABLE_NAME = "VISITSTATUS_TABLE";

	/**
	 * insertvisitstatus adds a row without looking for an existing one, so nothing here stops
	 * duplicate sh_id rows. If_shid_alreadyExistsInVisitStatus lets a caller test before
	 * inserting.
	 */
	private static String DATABASE_VISITSTATUS_TABLE_CREATE = "create table if not exists " + VISITSTATUS_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text)";

	/**
	 * Per-order totals written by insertnetvalues.
	 */
	static final String NETVALUES_TABLE_NAME = "NETVALUES_TABLE";

	/**
	 * Each insertnetvalues call adds a row, so the same shop, sub-category and order can appear
	 * more than once.
	 */
	private static String DATABASE_NETVALUES_TABLE_CREATE = "create table if not exists " + NETVALUES_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,sc_id text,ord_id text,totalsum text,grandtotal text,totalqty text)";

	/**
	 * Purchase requests per product, read by getp_request and IfRowexistsinRetailerRequest.
	 */
	static final String PURCHASEREQUEST_TABLE_NAME = "PURCHASEREQUEST_TABLE";

	/**
	 * The readers filter on pr_id only. Requests from different shops for the same product
	 * therefore all count, and getp_request returns the qty of whichever row comes last.
	 */
	private static String DATABASE_PURCHASEREQUEST_TABLE_CREATE = "create table if not exists "
			+ PURCHASEREQUEST_TABLE_NAME
			+ "( _id integer primary key autoincrement,sh_id text,pr_id text,stock text,qty text)";

	/**
	 * Stock returns recorded at a shop, one row per product and sub-category as kept by the
	 * insert/update/exists methods.
	 */
	static final String PRODUCTSTOCKRETURN_TABLE_NAME = "PRODUCTSTOCKRETURN_TABLE";

	/**
	 * Index layout used by getAllStockReturn, getValues and getAllStock: Pr_id 1, Sc_id 2,
	 * product_name 5, code 6, quantity 7, stock_return 8, stock_return_id 9, SH_id 11.
	 */
	private static String DATABASE_PRODUCTSTOCKRETURN_TABLE_CREATE = "create table if not exists "
			+ PRODUCTSTOCKRETURN_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,quantity text,stock_return text,stock_return_id text,srm_addedBy text,SH_id text,AC_id text)";

	/**
	 * Smaller direct-sale table used by the ...pavizham methods.
	 */
	static final String DIRECTSALE_TABLE_NAME_P = "DIRECTSALE_TABLE_P";

	/**
	 * Has no Sc_id, name, code or date columns. The ...pavizham insert, update and exists methods
	 * work on it and can only match rows by Pr_id.
	 */
	private static String DATABASE_DIRECTSALE_TABLE_CREATE_P = "create table if not exists "
			+ DIRECTSALE_TABLE_NAME_P
			+ "( _id integer primary key autoincrement,Pr_id text,shopquantity text,srm_addedBy text,SH_id text,AC_id text)";
	/**
	 * Direct sales recorded at a shop.
	 */
	static final String DIRECTSALE_TABLE_NAME = "DIRECTSALE_TABLE";

	/**
	 * Index layout read by getnetvalues, getCurrentStock and getAllDirectSale: Pr_id 1, Sc_id 2,
	 * product_name 5, code 6, shopquantity 7, SH_id 9, LastUpdatedDate 11.
	 */
	private static String DATABASE_DIRECTSALE_TABLE_CREATE = "create table if not exists " + DIRECTSALE_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,shopquantity text,srm_addedBy text,SH_id text,AC_id text,LastUpdatedDate text)";

	static final String CURRENTSTOCK_TABLE_NAME = "CURRENTSTOCK_TABLE";

	/**
	 * Current stock recorded at a client. Same columns as DIRECTSALE_TABLE; CurrentStockForm
	 * reads Pr_id, shopquantity, SH_id, AC_id and LastUpdatedDate by position (1, 7, 9, 10, 11).
	 */
	private static String DATABASE_CURRENTSTOCK_TABLE_CREATE = "create table if not exists " + CURRENTSTOCK_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,shopquantity text,srm_addedBy text,SH_id text,AC_id text,LastUpdatedDate text)";

	/**
	 * Order lines being built, one row per product, sub-category and shop.
	 */
	static final String INSERTORDER_TABLE_NAME = "INSERTORDER_TABLE";

	/**
	 * Index layout read by getValuesforinsertorder and getValuesfornewclientinsertorder: Pr_id 1,
	 * Sc_id 2, product_name 5, code 6, quantity 7, total_wt 11, total 12, dp 13, da 14, unid 15.
	 */
	private static String DATABASE_INSERTORDER_TABLE_CREATE = "create table if not exists " + INSERTORDER_TABLE_NAME
			+ "( _id integer primary key autoincrement,Pr_id text,Sc_id text,PC_id text,sub_category_name text,product_name text,code text,quantity text,srm_addedBy text,SH_id text,AC_id text,total_wt text,total text,dp text,da text,unid text)";

	/**
	 * Company stock per product.
	 */
	static final String LIVESTOCK_TABLE_NAME = "LIVESTOCK_TABLE";

	/**
	 * The product name comes before the ids here (Product 1, companyquantity 2, Pr_id 3, Sc_id 4),
	 * the reverse of the other stock tables. That is why every live-stock reader takes the product
	 * id from index 3.
	 */
	private static String DATABASE_LIVESTOCK_TABLE_CREATE = "create table if not exists " + LIVESTOCK_TABLE_NAME
			+ "( _id integer primary key autoincrement,Product text,companyquantity text,Pr_id text,Sc_id text)";

	/**
	 * Taluks sit under districts.
	 */
	static final String TALUK_TABLE_NAME = "TALUK_TABLE";
	/**
	 * Same shape as DISTRICT_TABLE one level down: T_id 1, T_name 2, parent Di_id 3.
	 * getassignedTaluk filters on Di_id.
	 */
	private static String DATABASE_TALUK_TABLE_CREATE = "create table if not exists " + TALUK_TABLE_NAME
			+ "( _id integer primary key autoincrement, T_id text, T_name text, Di_id text)";

	/**
	 * Product master that most of the readers below join or read by position.
	 */
	static final String PRODUCT_TABLE_NAME = "PRODUCT_TABLE";
	/**
	 * Positions: pr_id 1, pr_name 2, PR_Desc 3, PR_code 4, PR_Kvat 5, pr_Basicamount 6, PR_MRP 7,
	 * PR_instamount 8, PR_Duedate 9, PR_Discount 10, PR_creditlimit 11, PR_Paymenyperiod 12, AC_id
	 * 13, UN_id 14, Br_id 15, PS_id 16, SC_id 17, PR_Conversion 18, PR_isdelete 19. A SELECT *
	 * gives 20 columns, so a column a join appends after it starts at index 20.
	 */
	private static String DATABASE_PRODUCT_TABLE_CREATE = "create table if not exists " + PRODUCT_TABLE_NAME
			+ "( _id integer primary key autoincrement, pr_id text, pr_name text, PR_Desc text, PR_code text, PR_Kvat text, pr_Basicamount text, PR_MRP text, PR_instamount text, PR_Duedate text, PR_Discount text, PR_creditlimit text, PR_Paymenyperiod text, AC_id text, UN_id text, Br_id text, PS_id text, SC_id text,PR_Conversion text,PR_isdelete text)";

	/**
	 * Product sizes, keyed by PS_id.
	 */
	static final String SUB_PRODUCT_SIZE_TABLE_NAME = "SUB_PRODUCT_SIZE_TABLE";
	/**
	 * getproductsize maps a product's PS_id (PRODUCT_TABLE index 16) to PS_Size at index 2 here.
	 */
	private static String DATABASE_SUB_PRODUCT_SIZE_TABLE_CREATE = "create table if not exists "
			+ SUB_PRODUCT_SIZE_TABLE_NAME + "( _id integer primary key autoincrement, PS_id  text, PS_Size   text)";

	/**
	 * Images belonging to products.
	 */
	static final String SUB_PRODUCT_IMAGE_TABLE_NAME = "SUB_PRODUCT_IMAGE_TABLE";
	/**
	 * getProductDImages reads pi_id 1, pi_name 2, pi_file 3 and pr_id 4.
	 */
	private static String DATABASE_SUB_PRODUCT_IMAGE_TABLE_CREATE = "create table if not exists "
			+ SUB_PRODUCT_IMAGE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pi_id text , pi_name text, pi_file text, pr_id text)";
	/**
	 * Images attached to complaints, per product and shop.
	 */
	static final String COMPLAINT_IMAGE_TABLE_NAME = "COMPLAINT_IMAGE_TABLE";
	/**
	 * The key column is named id, not _id. insertcomplaintimage reads the new row back with "where
	 * id=", and cursorToinsertcomplaint maps positions 0 to 4 in this order.
	 */
	private static String DATABASE_COMPLAINT_IMAGE_TABLE_CREATE = "create table if not exists "
			+ COMPLAINT_IMAGE_TABLE_NAME
			+ "(id integer primary key autoincrement, pi_name text, pi_file text, pr_id text,SH_ID text)";

	/**
	 * Client types, used by getType.
	 */
	static final String CLIENT_TABLE_NAME = "CLIENT_TABLE";
	/**
	 * Both columns are not null. An insert that leaves either out fails, and SQLiteDatabase.insert
	 * then returns -1 instead of throwing.
	 */
	private static String DATABASE_CLIENT_TABLE_CREATE = "create table if not exists " + CLIENT_TABLE_NAME
			+ "( _id integer primary key autoincrement, CT_Id text not null, CT_name text not null)";

	/**
	 * Client categories with code; every column is required.
	 */
	static final String CLIENT_CATEGORY_TABLE_NAME = "CLIENT_CATEGORY_TABLE";
	private static String DATABASE_CLIENT_CATEGORY_TABLE_CREATE = "create table if not exists "
			+ CLIENT_CATEGORY_TABLE_NAME
			+ "( _id integer primary key autoincrement, CC_Id text not null, CC_Name text not null,CC_Code text not null)";

	/**
	 * Client sub-types point to their type through CT_Id.
	 */
	static final String CLIENT_SUBTYPE_TABLE_NAME = "CLIENT_SUBTYPE_TABLE";
	private static String DATABASE_CLIENT_SUBTYPE_TABLE_CREATE = "create table if not exists "
			+ CLIENT_SUBTYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, CST_Id text , CST_name text, CT_Id text)";

	/**
	 * Bank types, read by get_bank_type.
	 */
	static final String CLIENT_BANKTYPE_TABLE_NAME = "CLIENT_BANKTYPE_TABLE";
	/**
	 * get_bank_type returns BT_name from index 2.
	 */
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
	private static String DATABASE_DISCOUNT_SCHEME_TABLE_CREATE = "create table if not exists "
			+ CLIENT_DISCOUNT_SCHEME_TABLE_NAME
			+ "( _id integer primary key autoincrement, DSC_id text , DSC_name text )";

	/**
	 * Basic details of a client entered on the device.
	 */
	static final String INSERT_CLIENT_BASIC_INFO_TABLE_NAME = "INSERT_CLIENT_BASIC_INFO_TABLE";
	/**
	 * State, district and taluk are kept both as names and as ids, so the row can be shown without
	 * lookups.
	 */
	private static String DATABASE_INSERT_CLIENT_BASIC_INFO = "create table if not exists "
			+ INSERT_CLIENT_BASIC_INFO_TABLE_NAME
			+ "( _id integer primary key autoincrement, party_name text , owner_name text, owner_dob text, "
			+ "owner_mobile text, application_date text, recomended_by text, date_of_joining text, building_no text,"
			+ " address text, state text, district text, taluk text,state_id text, district_id text, taluk_id text, pincode text, "
			+ "phone_number text, email text , website text)";

	/**
	 * Routes sit under districts.
	 */
	static final String ROUTE_TABLE_NAME = "ROUTE_TABLE";
	/**
	 * R_Id 1, R_name 2, Di_id 3. Route readers filter on Di_id, and getassignedDistrict joins on
	 * it to find districts that have routes.
	 */
	private static String DATABASE_ROUTE_TABLE_CREATE = "create table if not exists " + ROUTE_TABLE_NAME
			+ "( _id integer primary key autoincrement, R_Id text not null, R_name text not null,Di_id text)";

	/**
	 * The id/name lists from here down to UNIT_TYPE_TABLE share the same shape: an autoincrement
	 * _id, an id at index 1 and a name at index 2.
	 */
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

	/**
	 * Price levels; pl_id in the price tables refers to these ids.
	 */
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

	/**
	 * Product categories, parents of PRODUCT_SUB_CAT_TABLE rows.
	 */
	static final String PRODUCT_CAT_TABLE_NAME = "PRODUCT_CAT_TABLE";
	/**
	 * getProductCategory() lists PC_id at 1 and PC_name at 2. The one-argument getProductCategory
	 * reads PC_name at 2 after finding the PC_id.
	 */
	private static String DATABASE_PRODUCT_CAT_TABLE_CREATE = "create table if not exists " + PRODUCT_CAT_TABLE_NAME
			+ "( _id integer primary key autoincrement, PC_id text, PC_name text)";

	/**
	 * The table name differs from the constant's wording: it is PRODUCT_SUB_CAT_TABLE, which the
	 * readers name literally.
	 */
	static final String PRODUCT_SUBCAT_TABLE_NAME = "PRODUCT_SUB_CAT_TABLE";
	/**
	 * SC_id 1, PC_id 2, SC_name 3. getProductCategory(String) walks from a sub-category to its
	 * parent category through PC_id at index 2.
	 */
	private static String DATABASE_PRODUCT_SUBCAT_TABLE_CREATE = "create table if not exists " + PRODUCT_SUBCAT_TABLE_NAME
			+ "( _id integer primary key autoincrement, SC_id text, PC_id text, SC_name text)";

	static final String UNIT_TYPE_TABLE_NAME = "UNIT_TYPE_TABLE";
	/**
	 * getunit_name returns index 3 here, which is UN_symbol rather than UN_name.
	 */
	private static String DATABASE_UNIT_TYPET_TABLE_CREATE = "create table if not exists " + UNIT_TYPE_TABLE_NAME
			+ "( _id integer primary key autoincrement, UN_id text, UN_name text, UN_symbol text)";

	static final String EXPENSE_MANAGER_TABLE_NAME = "EXPENSE_MANAGER_TABLE";
	/**
	 * Expense heads (ledgers): ldg_id 1, ldg_name 2, both required.
	 */
	private static String DATABASE_EXPENSE_MANAGER_TABLE_CREATE = "create table if not exists "
			+ EXPENSE_MANAGER_TABLE_NAME
			+ "( _id integer primary key autoincrement, ldg_id text not null, ldg_name text not null)";

	static final String ADD_EXPENSE_TABLE_NAME = "ADD_EXPENSE_TABLE";
	/**
	 * Every column except bill is not null. An add_Expense row missing any of them is rejected,
	 * insert returns -1 for it and the loop goes on. getExpenseDetails treats bill as a file path
	 * and turns it into Base64 through ConvertImage.
	 */
	private static String DATABASE_ADD_EXPENSE_TABLE_CREATE = "create table if not exists " + ADD_EXPENSE_TABLE_NAME
			+ "( _id integer primary key autoincrement, exp_id text not null, Ldg_id text not null, exp_date text not null,"
			+ " exp_description text not null, exp_amount text not null, exp_added_by text not null,bill text)";

	static final String PRODUCT_PRICE_TABLE_NAME = "PRODUCT_PRICE_TABLE";
	/**
	 * Same columns as PRODUCT_PRICE_TRANS_TABLE without the trailing ct_id. The rate and discount
	 * readers in this class query the trans table.
	 */
	private static String DATABASE_PRODUCT_PRICE_TABLE_CREATE = "create table if not exists "
			+ PRODUCT_PRICE_TABLE_NAME
			+ "( _id integer primary key autoincrement, pp_id text, pr_id text, pl_id text,pp_rate text,SH_id text,pp_discount text,pp_margin text)";
	static final String PRODUCT_PRICE_TRANS_TABLE_NAME = "PRODUCT_PRICE_TRANS_TABLE";
	/**
	 * Layout: pp_id 1, pr_id 2, pl_id 3, pp_rate 4, SH_id 5, pp_discount 6, pp_margin 7, ct_id 8.
	 * Rate readers take index 4 and discount readers index 6. Callers key a price either by shop
	 * (SH_id and pr_id) or by ct_id, pr_id and pl_id.
	 */
	private static String DATABASE_PRODUCT_PRICE_TRANS_TABLE_CREATE = "create table if not exists "
			+ PRODUCT_PRICE_TRANS_TABLE_NAME
			+ "( _id integer primary key autoincrement, pp_id text, pr_id text, pl_id text,pp_rate text,SH_id text,pp_discount text,pp_margin text,ct_id text)";


	/**
	 * SQLiteOpenHelper opens nothing here. The file is opened at the first getReadableDatabase or
	 * getWritableDatabase call, and that is when onCreate or onUpgrade runs.
	 */
	public RKRPavizhamSQLiteHelper(Context context) {
		super(context, "kitex", null, DATABASE_VERSION);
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

		// Image_list_shop rows hold a dis_id that refers to rows here by value only. No foreign
		// key is declared, so deleting a row here leaves its image rows in place.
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
		// No table declares a foreign key, so the order of these statements does not matter. The
		// plain create table statements above lack if not exists and fail if their table is
		// already there, which is why onUpgrade drops every one of them before calling this
		// method.
		database.execSQL(DATABASE_DIRECTSALE_TABLE_CREATE_P);
		// ================ Directory tables ==============================
		database.execSQL(DATABASE_COUNTRY_TABLE_CREATE);
		database.execSQL(DATABASE_STATE_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_CATEGORY_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_SUBCATEGORY_TABLE_CREATE);
		database.execSQL(DATABASE_COMPLAINT_TABLE_CREATE);
		database.execSQL(DATABASE_SHOPTIME_TABLE_CREATE);
		database.execSQL(DATABASE_ADD_ADVERTISEMENT_TABLE_CREATE);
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
		// Created with the same column list as DIRECTSALE_TABLE, so the index layout given for
		// that table holds here as well.
		database.execSQL(DATABASE_CURRENTSTOCK_TABLE_CREATE);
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
		database.execSQL(DATABASE_DISCOUNT_SCHEME_TABLE_CREATE);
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
		// Price tables are created after the product and price-level lists, but SQLite does not
		// check that link.
		database.execSQL(DATABASE_PRODUCT_PRICE_TABLE_CREATE);
		database.execSQL(DATABASE_PRODUCT_PRICE_TRANS_TABLE_CREATE);
		database.execSQL(DATABASE_EXPENSE_MANAGER_TABLE_CREATE);
		database.execSQL(DATABASE_ADD_EXPENSE_TABLE_CREATE);
		// SERVER_DATE holds a single text column; see getServerDateclientdownload.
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

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logged at warning level with the old and new version numbers before any table is
		// dropped.
		Log.w(RKRPavizhamSQLiteHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		
		// Every table that onCreate builds with a plain create table statement is dropped here;
		// otherwise recreating it would fail with "table already exists". Tables built with if not
		// exists that are missing from this list survive an upgrade with their rows and old
		// columns, so a column change to one of them also needs a DROP line here.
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
		// These eight if-not-exists tables are dropped too, so they come back empty with their
		// current columns after onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + ADD_SERVER_DATE);
		db.execSQL("DROP TABLE IF EXISTS " + SHOPTIME_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + PRODUCT_PRICE_TRANS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + PROMOTION_SCHEME_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SALES_SCHEME_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SALES_SCHEME_PERIOD_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DIRECTSALE_TABLE_NAME_P);
		db.execSQL("DROP TABLE IF EXISTS " + USER_EXPENCE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS CM_order_scheme_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_client_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_product_mob");
		db.execSQL("DROP TABLE IF EXISTS scheme_applicable_tab");
		db.execSQL("DROP TABLE IF EXISTS CM_combo_product");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_limit_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_output_unit_mob");
		db.execSQL("DROP TABLE IF EXISTS Cm_scheme_type_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_unit_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_scheme_output_product_mob");
		db.execSQL("DROP TABLE IF EXISTS CM_Scheme_mob");
		// Rebuilds the dropped tables. The if-not-exists statements skip every table that is still
		// present.
		onCreate(db);
	}

	/**
	 * Looks up the conversion value for one from/to unit pair in CM_Unit_Convert_mob (UC_value at
	 * index 3). Returns "" when either argument is null or no row matches; with several matches
	 * the last one wins. Example: with a stored row (9, "2", "1", "1000"), the arguments "2" and
	 * "1" give "1000".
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
		
		// Both arguments are bound as text and compared with the text columns UC_From and UC_To,
		// so "2" and "2.0" are different keys.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { uc_from, uc_to });
		if (cursor.moveToFirst()) {
		
			do {
				conv_amnt = cursor.getString(3);
			}
			while (cursor.moveToNext());
		}
		cursor.close();

		return conv_amnt;
	
	}
	
	/**
	 * Builds one Advertise_fetch per row in table order. The integer _id becomes the id, index 1
	 * (Gl_id) goes to setTitle, index 2 (Gl_Title) to setName and index 3 to setImage. Returns an
	 * empty list when the table is empty.
	 */
	public ArrayList<Advertise_fetch> getadvertisements() {

		ArrayList<Advertise_fetch> arr_advertisement = new ArrayList<Advertise_fetch>();

		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();

		// 2. build query
		String selectQuery = "SELECT * FROM ADD_ADVERTISEMENT_TABLE";

		// 3. go over each row, build an Advertise_fetch and add it to list
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Advertise_fetch advertise = new Advertise_fetch();
				advertise.setId(cursor.getInt(0));
				advertise.setTitle(cursor.getString(1));
				advertise.setName(cursor.getString(2));
				advertise.setImage(cursor.getString(3));

				arr_advertisement.add(advertise);
			} while (cursor.moveToNext());
		}

		cursor.close();

		return arr_advertisement;
	}

	
	/**
	 * Keeps only R_Id (index 1) of each route, in table order; the list is empty when ROUTE_TABLE
	 * is.
	 */
	public List<Route_fetch_ids> route_ids() {
		List<Route_fetch_ids> Get_Routeids_list = new ArrayList<Route_fetch_ids>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM ROUTE_TABLE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Route_fetch_ids Get_routeids = new Route_fetch_ids();
				Get_routeids.setIds(cursor.getString(1));
				Get_Routeids_list.add(Get_routeids);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return Get_Routeids_list;
	}

	/**
	 * Deletes every PRODUCT_TABLE row whose pr_id equals the argument. Several copies left by
	 * repeated add_productfromServer calls go in one call.
	 */
	public void delete_product_exist(String PR_ID) {
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("delete from PRODUCT_TABLE where pr_id=?",
				new Object[] { PR_ID });
	}

	
	/**
	 * Overwrites every column of the rows whose pr_id matches PR_Id, pr_id included, and inserts
	 * nothing when no row matches; add_productfromServer adds new products. The argument order
	 * differs from the table's column order (PR_Kvat comes after UN_id here), so values are placed
	 * by column name, not by position.
	 */
	public String update_product_exist(String PR_Id,
			String pr_name, String PR_Desc,
			String PR_code, String pr_Basicamount, String PR_MRP,
			String PR_instamount, String PR_Duedate, String PR_Discount,
			String PR_creditlimit, String PR_Paymenyperiod, String AC_id,
			String UN_id, String PR_Kvat, String PS_id, String SC_id,
			String PR_Conversion, String PR_isdelete) {

		String update_value;
		String a;

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("pr_id", PR_Id);
		values.put("pr_name", pr_name);
		values.put("PR_Desc", PR_Desc);
		values.put("PR_code", PR_code);
		values.put("pr_Basicamount", pr_Basicamount);
		values.put("PR_MRP", PR_MRP);
		values.put("PR_instamount", PR_instamount);
		values.put("PR_Duedate", PR_Duedate);
		values.put("PR_Discount", PR_Discount);
		values.put("PR_creditlimit", PR_creditlimit);
		values.put("PR_Paymenyperiod", PR_Paymenyperiod);
		values.put("AC_id", AC_id);
		values.put("UN_id", UN_id);
		values.put("PR_Kvat", PR_Kvat);
		values.put("PS_id", PS_id);
		values.put("SC_id", SC_id);
		values.put("PR_Conversion", PR_Conversion);
		values.put("PR_isdelete", PR_isdelete);

		// update row

		update_value = String.valueOf(db.update("PRODUCT_TABLE", values, "pr_id = ?",
				new String[] { PR_Id }));

		if (update_value != null) {
			Log.i("product table updated", update_value);
			a = "1";

		} else {
			a = "0";
		}

		return a;

	}

	/**
	 * Inserts a product row without checking for an existing pr_id. get_product_exist or
	 * delete_product_exist can be used first to keep one row per product. A row SQLite rejects is
	 * dropped silently, because insert returns -1 instead of throwing.
	 */
	public void add_productfromServer(String PR_Id,
			String pr_name, String PR_Desc,
			String PR_code, String pr_Basicamount, String PR_MRP,
			String PR_instamount, String PR_Duedate, String PR_Discount,
			String PR_creditlimit, String PR_Paymenyperiod, String AC_id,
			String UN_id, String PR_Kvat, String PS_id, String SC_id,
			String PR_Conversion, String PR_isdelete) {

		Log.e("j", "");
		SQLiteDatabase mydb1 = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pr_id", PR_Id);
		values.put("pr_name", pr_name);
		values.put("PR_Desc", PR_Desc);
		values.put("PR_code", PR_code);
		values.put("pr_Basicamount", pr_Basicamount);
		values.put("PR_MRP", PR_MRP);
		values.put("PR_instamount", PR_instamount);
		values.put("PR_Duedate", PR_Duedate);
		values.put("PR_Discount", PR_Discount);
		values.put("PR_creditlimit", PR_creditlimit);
		values.put("PR_Paymenyperiod", PR_Paymenyperiod);
		values.put("AC_id", AC_id);
		values.put("UN_id", UN_id);
		values.put("PR_Kvat", PR_Kvat);
		values.put("PS_id", PS_id);
		values.put("SC_id", SC_id);
		values.put("PR_Conversion", PR_Conversion);
		values.put("PR_isdelete", PR_isdelete);
		// Values are placed by column name, so the argument order need not match the table's
		// column order.
		mydb1.insert("PRODUCT_TABLE", null, values);
		// Closes the connection after the insert. The helper opens a new one on the next
		// get...Database call.
		mydb1.close();

	}

	/**
	 * Returns only the pr_id (index 1) of every product, in table order, including rows whose
	 * PR_isdelete marks them deleted.
	 */
	public List<Product_fetch_ids> product_fetch_ids() {
		List<Product_fetch_ids> product_fetch_ids_list = new ArrayList<Product_fetch_ids>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM PRODUCT_TABLE";

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Product_fetch_ids Get_productids = new Product_fetch_ids();
				Get_productids.setPro_id(cursor.getString(1));
				product_fetch_ids_list.add(Get_productids);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return product_fetch_ids_list;
	}

	/**
	 * Counts products with this pr_id whose PR_isdelete equals is_delete. Both are compared as
	 * text, so "0" and "false" are different values. COUNT(*) always yields exactly one row, so
	 * moveToFirst succeeds even on an empty table and 0 comes back.
	 */
	public int get_product_exist(String pr_id, String is_delete) {
		SQLiteDatabase db_get_product_exist = this.getWritableDatabase();

		String selectQuery = "SELECT COUNT(*) FROM PRODUCT_TABLE"
				+ " WHERE pr_id=? AND "
				+ "PR_isdelete= ?";
		Cursor cursor = db_get_product_exist.rawQuery(selectQuery,
				new String[] { pr_id, is_delete });
		int count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getInt(0) == 0) {
				Log.e("EmptyTable", "" + cursor.getInt(0));
			} else {
				count = cursor.getInt(0);
			}
		}
		cursor.close();

		return count;
	}

	/**
	 * Returns server_time from the last row of SERVER_DATE, or "" when the table is empty.
	 */
	public String getServerDateclientdownload() {

		String date_client_download = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM SERVER_DATE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				date_client_download = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return date_client_download;
	}

	/**
	 * Lists the routes of one district. R_Id and R_name are selected by name, so they sit at 0 and
	 * 1 whatever the table layout. The list is created before the query; an exception inside the
	 * try is printed and the routes read so far are returned, never null.
	 */
	public ArrayList<Route> getcorrespondingRoute(String dist_id) {
		ArrayList<Route> arr_prod = null;
		SQLiteDatabase db = this.getReadableDatabase();

		try {

			arr_prod = new ArrayList<Route>();
			Cursor c1 = db
					.rawQuery(
							"SELECT R_Id,R_name FROM ROUTE_TABLE where Di_id=?",
							new String[] { dist_id });

			if (c1 != null) {

				// moveToNext from the cursor's start position, which is before the first row,
				// visits every row, so no moveToFirst is needed.
				while ((c1 != null) && (c1.moveToNext())) {

					Route p_prod = new Route();
					p_prod.setRoute_Id(c1.getString(0));

					p_prod.setRoute_name(c1.getString(1));
					arr_prod.add(p_prod);
					Log.d("first", "first");

				}
			}
			c1.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

	/**
	 * Same pattern as getcorrespondingRoute over DISTRICT_TABLE, filtered on the parent state id
	 * in SE_id, with Di_id and Di_name selected at 0 and 1.
	 */
	public ArrayList<District> getcorrespondingDistrict(String state_id) {
		ArrayList<District> arr_prod = null;
		SQLiteDatabase db = this.getReadableDatabase();

		try {

			arr_prod = new ArrayList<District>();
			Cursor c1 = db
					.rawQuery(
							"SELECT Di_id,Di_name FROM DISTRICT_TABLE where SE_id=?",
							new String[] { state_id });

			if (c1 != null) {

				while ((c1 != null) && (c1.moveToNext())) {

					District p_prod = new District();
					p_prod.setDistrict_Id(c1.getString(0));

					p_prod.setDistrict_name(c1.getString(1));
					arr_prod.add(p_prod);
					Log.d("first", "first");

				}
			}
			c1.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

	/**
	 * Reads every state with SELECT *, so the id and name come from positions 1 and 2. An
	 * exception is printed and the states read so far are returned.
	 */
	public ArrayList<State> getState() {
		ArrayList<State> arr_prod = null;
		SQLiteDatabase db = this.getReadableDatabase();

		try {

			arr_prod = new ArrayList<State>();
			Cursor c1 = db.rawQuery("SELECT * from STATE_TABLE", null);
			if (c1 != null) {

				while ((c1 != null) && (c1.moveToNext())) {

					State p_prod = new State();
					p_prod.setState_Id(c1.getString(1));

					p_prod.setState_name(c1.getString(2));
					arr_prod.add(p_prod);
					Log.d("first", "first");

				}

			}
			c1.close();

			// Closes the helper's connection. The next get...Database call on this helper opens a
			// new one.
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

	
	/**
	 * Returns shopquantity from the last DIRECTSALE_TABLE row for this product, counting rows from
	 * every shop. Returns null, not "", when no row matches, so callers must check for null before
	 * parsing.
	 */
	public String getc_request(String pr_id) {
		String k = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT shopquantity FROM DIRECTSALE_TABLE"
				+ " WHERE Pr_id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pr_id });
		if (cursor.moveToFirst()) {
			do {
				k = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return k;
	}

	/**
	 * Same shape for the qty of PURCHASEREQUEST_TABLE. Returns null when the product has no
	 * request, and the last request wins when there are several.
	 */
	public String getp_request(String pr_id) {

		String k = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT qty FROM PURCHASEREQUEST_TABLE"
				+ " WHERE pr_id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pr_id });
		if (cursor.moveToFirst()) {
			do {
				k = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return k;
	}

	/**
	 * val is bound as text and compared with the integer _id. SQLite applies the column's numeric
	 * affinity to the argument, so "3" matches row 3. Returns that row's Gl_Image text, or null
	 * when no row has the id.
	 */
	public String getadvertisements_image(String val) {

		String k = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT Gl_Image FROM ADD_ADVERTISEMENT_TABLE"
				+ " WHERE _id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { val });
		if (cursor.moveToFirst()) {
			do {
				k = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return k;
	}

	/**
	 * Contains-match on the product name: "%" + Query + "%" means "ice" finds "Rice 5kg" (LIKE
	 * ignores ASCII case by default), and a % or _ typed into Query acts as a wildcard. pr_id != 0
	 * compares the text column with 0 turned into text, so only rows whose pr_id is exactly "0"
	 * drop out. The name goes to setCT_name and the id to setCT_Id.
	 */
	public List<Product_Name_Report> searchProduct_name(String Query) {
		List<Product_Name_Report> productList = new ArrayList<Product_Name_Report>();
		SQLiteDatabase db = this.getReadableDatabase();
		// the search text is bound as an argument, not concatenated into the SQL
		String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_name LIKE ? AND pr_id!=  0 ";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + Query + "%" });
		if (cursor.moveToFirst()) {
			do {
				Product_Name_Report product = new Product_Name_Report();
				product.setCT_name(cursor.getString(2));
				product.setCT_Id(cursor.getString(1));

				productList.add(product);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return productList;
	}

	
	/**
	 * Counts the distinct shops that have at least one orderdetails_tab row. COUNT(DISTINCT) skips
	 * nulls, so rows with a null sh_id add nothing, and an empty table gives 0.
	 */
	public int get_client_table_order_taken_count() {

		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT COUNT(DISTINCT sh_id) FROM orderdetails_tab";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = 0;

		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getInt(0) != 0) {
				count = cursor.getInt(0);
			}
		}
		cursor.close();
		return count;
	}

	/**
	 * Maps a district id to its SE_id (index 3). Returns "" when the district is unknown, and the
	 * last row wins if the id appears twice.
	 */
	public String getStateid(String did) {
		SQLiteDatabase db = this.getReadableDatabase();
		String state_id = "";
		String selectQuery = "SELECT * FROM DISTRICT_TABLE where Di_id=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { did });

		if (cursor.moveToFirst()) {
			do {
				state_id = cursor.getString(3);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return state_id;
	}

	
	
	/**
	 * Sub-categories of one complaint category, matched on Cat_id (index 2), in table order; empty
	 * when the category has none.
	 */
	public ArrayList<CompCat> getcomplaintsubcat(String catpos) {
		ArrayList<CompCat> arr_prod_cat = new ArrayList<CompCat>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM COMPLAINT_SUBCATEGORY_TABLE where Cat_id=?";
		
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catpos });

		if (cursor.moveToFirst()) {
			do {
				CompCat p_cat = new CompCat();
				// Sub-category rows carry the id at index 1, as in the category table, but the name
				// at index 3, not 2: index 2 is the parent Cat_id.
				p_cat.setCat_Id(cursor.getString(1));

				p_cat.setCat_name(cursor.getString(3));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

	/**
	 * Every complaint category, in table order.
	 */
	public ArrayList<CompCat> getcomplaintcategory() {
		ArrayList<CompCat> arr_prod_cat = new ArrayList<CompCat>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM COMPLAINT_CATEGORY_TABLE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				CompCat p_cat = new CompCat();
				p_cat.setCat_Id(cursor.getString(1));

				p_cat.setCat_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

	/**
	 * Lists every product sub-category but packs each row into a ProductCat_mob: SC_id (index 1)
	 * goes to setPC_id and SC_name (index 3) to setPC_name. Each status starts as the string
	 * "false".
	 */
	public ArrayList<ProductCat_mob> getproductsubCategory() {
		ArrayList<ProductCat_mob> arr_prod_cat = new ArrayList<ProductCat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM PRODUCT_SUB_CAT_TABLE";

		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ProductCat_mob p_cat = new ProductCat_mob();
				p_cat.setPC_id(cursor.getString(1));

				p_cat.setPC_name(cursor.getString(3));
				p_cat.setStatus("false");
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

	/**
	 * All product categories, with the id at 1 and the name at 2.
	 */
	public ArrayList<ProductCat_mob> getProductCategory() {
		ArrayList<ProductCat_mob> arr_prod_cat = new ArrayList<ProductCat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Select All Query
		String selectQuery = "SELECT * FROM PRODUCT_CAT_TABLE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ProductCat_mob p_cat = new ProductCat_mob();
				p_cat.setPC_id(cursor.getString(1));

				p_cat.setPC_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Closes the helper's connection; the next get...Database call opens a new one.
		db.close();
		return arr_prod_cat;
	}

	/**
	 * Prefix match: "ric" finds "Rice 5kg" but not "Brown rice", unlike searchProduct_name, which
	 * matches anywhere in the name. The same pr_id != 0 filter removes rows whose pr_id is exactly
	 * "0".
	 */
	public ArrayList<ProductCat_mob> getProductForSearchView(String result) {
		ArrayList<ProductCat_mob> arr_prod_cat = new ArrayList<ProductCat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		// the search text is bound as an argument, not concatenated into the SQL
		String selectQuery = "SELECT * FROM PRODUCT_TABLE"
				+ " where pr_name LIKE ? AND pr_id!=  0";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { result + "%" });
		if (cursor.moveToFirst()) {
			do {
				ProductCat_mob p_cat = new ProductCat_mob();
				p_cat.setPC_id(cursor.getString(1));

				p_cat.setPC_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

	

	/**
	 * All complaint images stored for one shop and product, in insertion order. SH_ID and pr_id
	 * are matched as text.
	 */
	public List<insert_site_image> getAllimageWithshid(String client_id,
			String pr_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<insert_site_image> isms = new ArrayList<insert_site_image>();
		String selectQuery = "SELECT * FROM COMPLAINT_IMAGE_TABLE where "
				+ "SH_ID=? and "
				+ "pr_id=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { client_id, pr_id });
		// On an empty cursor moveToFirst leaves it past the end, so the isAfterLast test ends the
		// loop before any row is read.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			insert_site_image ism = cursorToinsertcomplaint(cursor);
			isms.add(ism);
			cursor.moveToNext();
		}
		cursor.close();
		return isms;
	}

	/**
	 * Inserts an image row with the fixed pi_name "name", then reads it back by the returned row
	 * id, so the returned object carries the id SQLite assigned. If the insert fails, msg is -1,
	 * the read-back finds no row and cursorToinsertcomplaint throws on the empty cursor.
	 */
	public insert_site_image insertcomplaintimage(insert_site_image obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pi_name", "name");
		contentValues.put("pi_file", obj.getlink());
		contentValues.put("pr_id", obj.getPr_id());
		contentValues.put("SH_ID", obj.getsh_id());
		long msg = db.insert("COMPLAINT_IMAGE_TABLE", null, contentValues);

		String selectQuery = "SELECT * FROM COMPLAINT_IMAGE_TABLE where id"
				+ "=" + msg;
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.i("Cursor", "" + cursor.toString());
		cursor.moveToFirst();
		insert_site_image insert_site = cursorToinsertcomplaint(cursor);
		cursor.close();
		return insert_site;
	}

	/**
	 * Maps COMPLAINT_IMAGE_TABLE positions: id 0, pi_name 1 as the file name, pi_file 2 as the
	 * link, pr_id 3, SH_ID 4. The cursor must already sit on a row.
	 */
	private insert_site_image cursorToinsertcomplaint(Cursor cursor) {
		insert_site_image ismg = new insert_site_image();
		ismg.setlink(cursor.getString(2));
		ismg.setPr_id(cursor.getString(3));
		ismg.setfilename(cursor.getString(1));
		ismg.set_id(cursor.getInt(0));
		ismg.setsh_id(cursor.getString(4));
		return ismg;
	}

	/**
	 * Every product's id and name for an auto-complete list, including any row whose pr_id is "0",
	 * which the search methods leave out.
	 */
	public ArrayList<ProductCat_mob> getProductForAutoCompleteView() {
		ArrayList<ProductCat_mob> arr_prod_cat = new ArrayList<ProductCat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Select All Query
		String selectQuery = "SELECT * FROM PRODUCT_TABLE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ProductCat_mob p_cat = new ProductCat_mob();
				p_cat.setPC_id(cursor.getString(1));
				// Log.i throws NullPointerException when the message is null, so a product row
				// with a null pr_id ends this method with that exception.
				Log.i("setpr_id", cursor.getString(1));
				p_cat.setPC_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

	/**
	 * Client type name for a CT_Id, or "" when unknown; the last match wins.
	 */
	public String getType(String CT_Id) {

		String type = "";
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT CT_name FROM CLIENT_TABLE where "
				+ "CT_Id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { CT_Id });
		if (cursor.moveToFirst()) {
			do {
				type = cursor.getString(0);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return type;
	}

	

	
	/**
	 * Filters on SC_id, the sub-category's own id, so only rows carrying that id come back, each
	 * with the id from index 1 and the name from index 3.
	 */
	public ArrayList<CM_Product_sub_Cat_mob> getProductSubCategory(String pc_id) {
		ArrayList<CM_Product_sub_Cat_mob> arr_prod_sub_cat = new ArrayList<CM_Product_sub_Cat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM PRODUCT_SUB_CAT_TABLE"
				+ " where SC_id=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pc_id });
		if (cursor.moveToFirst()) {
			do {
				
				CM_Product_sub_Cat_mob p_sub = new CM_Product_sub_Cat_mob();
				p_sub.setSC_id(cursor.getString(1));

				p_sub.setSC_name(cursor.getString(3));
				arr_prod_sub_cat.add(p_sub);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_sub_cat;
	}

	/**
	 * Two-step lookup from a sub-category to its category name: PC_id at index 2 of the
	 * sub-category row, then PC_name at index 2 of the category row. Example: sub-category "7"
	 * with PC_id "2" and a category row ("2", "Rice") gives "Rice". Returns "" when either step
	 * finds nothing.
	 */
	public String getProductCategory(String sc_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM PRODUCT_SUB_CAT_TABLE"
				+ " where SC_id=?";

		String cat_name = "";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { sc_id });
		if (cursor.moveToFirst()) {
			do {
				String cat_id = cursor.getString(2);
				String selectQuery1 = "SELECT * FROM PRODUCT_CAT_TABLE"
						+ " where PC_id=?";

				// Opened and closed once per outer row, so at most one inner cursor is open at a
				// time alongside the outer one.
				Cursor cursor1 = db.rawQuery(selectQuery1,
						new String[] { cat_id });
				if (cursor1.moveToFirst()) {
					do {

						cat_name = cursor1.getString(2);

					} while (cursor1.moveToNext());
				}
				cursor1.close();
			} while (cursor.moveToNext());
		}
		cursor.close();
		return cat_name;

	}

	public String getProductorderCategory(String sc_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM PRODUCT_SUB_CAT_TABLE"
				+ " where SC_id=?";

		String cat_name = "";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { sc_id });
		if (cursor.moveToFirst()) {
			do {
				cursor.getString(2);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return cat_name;

	}


	  /**
	   * Products of one sub-category that do not yet have a PRODUCTSTOCKRETURN_TABLE row for this
	   * shop. Pr_id and Sh_id name the same columns as pr_id and SH_id, because SQLite column
	   * names ignore case. If any matching stock-return row has a null Pr_id, NOT IN gives null
	   * for every product and the list comes back empty.
	   */
	  public ArrayList<CM_Mob_Products> getProducts(String p_sub_cat_id,String sh_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
	        		+ " and Pr_id NOT IN (select Pr_id from PRODUCTSTOCKRETURN_TABLE where Sh_id=?)";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery,
	        		new String[] {String.valueOf(p_sub_cat_id), String.valueOf(sh_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	// Index 5 of PRODUCT_TABLE is PR_Kvat; that is the value stored through
	            	// setPR_Artno. The same happens in every full-row reader below.
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	
	        return arr_prod;
	    }
	  
	 /**
	  * Same row mapping as getProducts, but leaves out products already entered in
	  * DIRECTSALE_TABLE for this shop, so each product can be added there once per shop.
	  */
	 public ArrayList<CM_Mob_Products> getProductsforDirectSales(String p_sub_cat_id,String sh_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
	        		+ " and Pr_id NOT IN (select Pr_id from DIRECTSALE_TABLE where Sh_id=?)";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery,
	        		new String[] {String.valueOf(p_sub_cat_id), String.valueOf(sh_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));
	
	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	
	        return arr_prod;
	    }
	  
	  /**
	   * Leaves out any product that has a stock-return row for any shop, not just one. Sorts by
	   * name under SQLite's default binary collation, so "Zinc" comes before "apple".
	   */
	  public ArrayList<CM_Mob_Products> getProductsforCFragmentPro(String p_sub_cat_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
		  String selectQuery = "SELECT * FROM PRODUCT_TABLE where SC_id=?"
				  + " and Pr_id NOT IN (select Pr_id from PRODUCTSTOCKRETURN_TABLE) ORDER BY pr_name asc";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(p_sub_cat_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	
	        return arr_prod;
	    }
			
	  /**
	   * Full row for one product id: normally one entry, and an empty list when the id is unknown.
	   * getValues takes get(0) from this list.
	   */
	  public ArrayList<CM_Mob_Products> getProductDescription(String pr_id) {
	        
		  ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
	        
	        // Logs the SQL with its placeholder, not the bound id.
	        Log.d("select query",selectQuery);

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	Log.d("entered with p_name",""+pr_id);
	            	CM_Mob_Products p_prod = new CM_Mob_Products();
	            	
	            	p_prod.setPr_id((cursor.getString(1)));                
	            	p_prod.setPR_name((cursor.getString(2)));                
	            	p_prod.setPR_Desc((cursor.getString(3)));              
	            	p_prod.setPR_code(cursor.getString(4));                
	            	p_prod.setPR_Artno(cursor.getString(5));               
	            	p_prod.setPr_Basicamount(cursor.getString(6));  
	            	p_prod.setPR_MRP(cursor.getString(7));  
	            	p_prod.setPR_instamount(cursor.getString(8));  
	            	p_prod.setPR_Duedate(cursor.getString(9));  
	            	p_prod.setPR_Discount(cursor.getString(10));  
	            	p_prod.setPR_creditlimit(cursor.getString(11));  
	            	p_prod.setPR_Paymenyperiod(cursor.getString(12));  
	            	p_prod.setAC_id(cursor.getString(13));  
	            	p_prod.setUN_id(cursor.getString(14));  
	            	p_prod.setBr_id(cursor.getString(15));  
	            	p_prod.setPS_id(cursor.getString(16));     
	            	p_prod.setSC_id(cursor.getString(17));

	                // Add product to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	
	        return arr_prod;
	    }
	  
	  /**
	   * True when the shop has at least one INSERTORDERENTRY_TABLE row;
	   * If_shid_alreadyExistsInorderentry runs the same query.
	   */
	  public boolean If_row_alreadyExists(String sh_id) {
		   boolean row_exist = false;
		
			    SQLiteDatabase db = this.getReadableDatabase();
			
			    String sql = "select * from INSERTORDERENTRY_TABLE where Sh_id=?";
			    Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(sh_id)});
			    Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
			    
			    	int count = cursor.getCount();
			    	cursor.close();
			    	if( count > 0)
			    	{
			    		row_exist = true;
			    	}
			    	else
			    	{
			    		row_exist = false;
			    	}
			    	
			    return row_exist;
	  }
	  
	  /**
	   * Rebuilds OrderEntry objects from INSERTORDERENTRY_TABLE for one shop, one per row. Indexes
	   * 2 to 21 map in column order, ord_id (1) and Sh_id (22) are skipped, and mobile and email
	   * come from 23 and 24.
	   */
	  public ArrayList<OrderEntry> getOrderEntry(String sh_id) {
		  ArrayList<OrderEntry> arr_prod = new ArrayList<OrderEntry>();

		  // 1. get reference to readable DB
		  SQLiteDatabase db = this.getReadableDatabase();

		  // 2. build query
		  String selectQuery = "SELECT * FROM INSERTORDERENTRY_TABLE where Sh_id=?";

		  Log.d("select query",selectQuery);

		  // 3. go over each row, build data
		  Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id)});

		  if (cursor.moveToFirst()) {
			  do {

				  OrderEntry p_prod = new OrderEntry();

				  p_prod.setremarks(cursor.getString(2));
				  p_prod.setseasonalD(cursor.getString(3));
				  p_prod.setschemeD(cursor.getString(4));
				  p_prod.setquantityD(cursor.getString(5));
				  p_prod.setadditionalD(cursor.getString(6));
				  p_prod.setspecialD(cursor.getString(7));
				  p_prod.setcashD(cursor.getString(8));
				  p_prod.setgrandtotal(cursor.getString(9));
				  p_prod.settotaldiscount(cursor.getString(10));
				  p_prod.setdiscountinRs(cursor.getString(11));
				  p_prod.setfromdate(cursor.getString(12));
				  p_prod.settodate(cursor.getString(13));
				  p_prod.setdeliverymode(cursor.getString(14));
				  p_prod.setDistributor(cursor.getString(15));
				  p_prod.setpaymentmode(cursor.getString(16));
				  p_prod.setMaxCredit(cursor.getString(17));
				  p_prod.settinno(cursor.getString(18));
				  p_prod.setifnotin(cursor.getString(19));
				  p_prod.setSignatureName(cursor.getString(20));
				  p_prod.setSignature(cursor.getString(21)); 
				  
				   p_prod.setmobile(cursor.getString(23));
				   p_prod.setemail(cursor.getString(24));

				// Add order entry to arr_prod
				arr_prod.add(p_prod);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arr_prod;
	    }
	
	  /**
	   * Images of one product: pr_id from index 4, and pi_id, name and file from 1 to 3.
	   */
	  public ArrayList<Product_Image> getProductDImages(String pr_id) {
	        
		  ArrayList<Product_Image> arr_prod = new ArrayList<Product_Image>();
	
	        // 1. get reference to readable DB
	  	    SQLiteDatabase db = this.getReadableDatabase();
	  	        	
	        // 2. build query
	        String selectQuery = "SELECT * FROM SUB_PRODUCT_IMAGE_TABLE where pr_id=?";

	        // 3. go over each row, build data
	        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	
	        if (cursor.moveToFirst()) {
	            do {
	            	
	            	Product_Image p_prod = new Product_Image();
	            	
	            	p_prod.setPr_id((cursor.getString(4)));                
	            	p_prod.setPi_id((cursor.getString(1)));                
	            	p_prod.setPi_name((cursor.getString(2)));                
	            	p_prod.setPi_file((cursor.getString(3)));              

	                // Add image to arr_prod
	                arr_prod.add(p_prod);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	
	        return arr_prod;
	    }
	  
	  /**
	   * Credit periods packed into StockReturntype_mob, CRP_id into srt_id and CRP_Period into
	   * srt_name. The row count is logged after the loop, and the connection is closed before
	   * returning.
	   */
	  public ArrayList<StockReturntype_mob> getMaxCreditLimit() {
				
			  ArrayList<StockReturntype_mob> arr_credit_limit = new ArrayList<StockReturntype_mob>();            
		        
		        // 1. get reference to readable DB  
		        String selectQuery = "SELECT  * FROM MAXCREDITLIST_TABLE";                
		        SQLiteDatabase db = this.getReadableDatabase();            
		        Cursor cursor = db.rawQuery(selectQuery, null);                  
		        
		        // 3. go over each row, build item and add it to list    
		        if (cursor.moveToFirst()) {                
		            do {                   
		            	StockReturntype_mob mb = new StockReturntype_mob();                    
		            	
		            	mb.setSrt_name(cursor.getString(2));
		            	mb.setSrt_id(cursor.getString(1));
		                
		               Log.i("spinner id from db",cursor.getString(1));
		              
		                arr_credit_limit.add(mb);              
		            } while (cursor.moveToNext());            
		        }        
		        
		        int count= cursor.getCount(); 
			    String cou=String.valueOf(count); 
			    System.out.println("getpropcateg count"+cou);   
			    Log.e("getpropcat count",cou);     
		        cursor.close();              
		        db.close();        
		                
		        return arr_credit_limit;        
	 }
	  /**
	   * Distributors as id/name pairs in StockReturntype_mob, the same shape that
	   * getMaxCreditLimit and getStockReturn use.
	   */
	  public ArrayList<StockReturntype_mob> getDistributer() {
			
		  ArrayList<StockReturntype_mob> arr_distributer = new ArrayList<StockReturntype_mob>();            
	        
	        // 1. get reference to readable DB  
	        String selectQuery = "SELECT  * FROM DISTRIBUTORLIST_TABLE";                
	        SQLiteDatabase db = this.getReadableDatabase();            
	        Cursor cursor = db.rawQuery(selectQuery, null);                  
	        
	        // 3. go over each row, build item and add it to list    
	        if (cursor.moveToFirst()) {                
	            do {                   
	            	StockReturntype_mob mb = new StockReturntype_mob();                    
	            	
	            	mb.setSrt_name(cursor.getString(2));
	            	mb.setSrt_id(cursor.getString(1));
	                
	               // Log.i needs a non-null message, so a row with a null Distributer_id makes
	               // this throw.
	               Log.i("spinner id from db",cursor.getString(1));
	              
	                arr_distributer.add(mb);              
	            } while (cursor.moveToNext());            
	        }        
	        
	        int count= cursor.getCount(); 
		    String cou=String.valueOf(count); 
		    System.out.println("getpropcateg count"+cou);   
		    Log.e("getpropcat count",cou);     
	        cursor.close();              
	        db.close();        
	                
	        return arr_distributer;        
 }
	  
	  /**
	   * Live-stock rows for one product (Pr_id at index 3), with the product name from 1, company
	   * quantity from 2 and Sc_id from 4.
	   */
	  public ArrayList<ProductStockDetail> getLiveStockProduct(String pr_id) {
					
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT * FROM LIVESTOCK_TABLE where Pr_id=?";
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ProductStockDetail mb = new ProductStockDetail();                    
			            	
			            	mb.setProduct(cursor.getString(1));
			            	mb.setQuantity(cursor.getString(2));
			                mb.setPr_Id(cursor.getString(3));
			                mb.setSc_Id(cursor.getString(4));
			               Log.i("spinner id from db",cursor.getString(1));
			              
			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
				    cursor.close();              
		        db.close();        

		        return arr_stock;
	  }
	  
	  /**
	   * Every product as an id (index 1) and name (index 2) in ProductStockDetail; quantity and
	   * Sc_id are left unset.
	   */
	  public ArrayList<ProductStockDetail> getProductList() {
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();          
		       
		        // 1. get reference to readable DB  
		        String selectQuery = "SELECT  * FROM PRODUCT_TABLE";                
		        SQLiteDatabase db = this.getReadableDatabase();            
		        Cursor cursor = db.rawQuery(selectQuery, null);                  
		        
		        // 3. go over each row, build item and add it to list    
		        if (cursor.moveToFirst()) {                
		            do {                   
		            	ProductStockDetail mb = new ProductStockDetail();                    
		            	
		            	mb.setPr_Id(cursor.getString(1));
		            	mb.setProduct(cursor.getString(2));
		               
		               Log.i("spinner id from db",cursor.getString(1));
		              
		                arr_stock.add(mb);              
		            } while (cursor.moveToNext());            
		        }        
		        
		        int count= cursor.getCount(); 
			    String cou=String.valueOf(count); 
			    System.out.println("getpropcateg count"+cou);   
			    Log.e("getpropcat count",cou);     
		        cursor.close();              
		        db.close();        
		                
		        return arr_stock;        
	}
	  
	  /**
	   * Same mapping as getLiveStockProduct over every live-stock row.
	   */
	  public ArrayList<ProductStockDetail> getLiveStockList() {
		
		  ArrayList<ProductStockDetail> arr_stock = new ArrayList<ProductStockDetail>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM LIVESTOCK_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ProductStockDetail mb = new ProductStockDetail();                    
			            	
			            	mb.setProduct(cursor.getString(1));
			            	mb.setQuantity(cursor.getString(2));
			                mb.setPr_Id(cursor.getString(3));
			                mb.setSc_Id(cursor.getString(4));
			               Log.i("spinner id from db",cursor.getString(1));
			              
			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        
			                
			        return arr_stock;        
	}
	  
	  	/**
	  	 * Every stored complaint from every shop, with the category, sub-category and product
	  	 * names and the description. Ids and sh_id are not copied.
	  	 */
	  	public ArrayList<ComplaintManager> getComplaintList() {
		
		  ArrayList<ComplaintManager> arr_complaint = new ArrayList<ComplaintManager>();            
			        
			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM COMPLAINT_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  
			        
			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	ComplaintManager mb = new ComplaintManager();                    
			            	
			            	mb.setCategory(cursor.getString(2));
			            	mb.setSubcategory(cursor.getString(4));
			                mb.setDesc(cursor.getString(5));
			                mb.setProduct(cursor.getString(7));
			              
			                arr_complaint.add(mb);              
			            } while (cursor.moveToNext());            
			        }        
			        
			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        
			                
			        return arr_complaint;        
	}
	  	
	  /**
	   * Stock-return reasons as id/name pairs.
	   */
	  public ArrayList<StockReturntype_mob> getStockReturn() {

		  ArrayList<StockReturntype_mob> arr_stock = new ArrayList<StockReturntype_mob>();            

			        // 1. get reference to readable DB  
			        String selectQuery = "SELECT  * FROM STOCKRETURN_TABLE";                
			        SQLiteDatabase db = this.getReadableDatabase();            
			        Cursor cursor = db.rawQuery(selectQuery, null);                  

			        // 3. go over each row, build item and add it to list    
			        if (cursor.moveToFirst()) {                
			            do {                   
			            	StockReturntype_mob mb = new StockReturntype_mob();                    

			            	mb.setSrt_name(cursor.getString(2));
			            	mb.setSrt_id(cursor.getString(1));

			               Log.i("spinner id from db",cursor.getString(1));

			                arr_stock.add(mb);              
			            } while (cursor.moveToNext());            
			        }        

			        int count= cursor.getCount(); 
				    String cou=String.valueOf(count); 
				    System.out.println("getpropcateg count"+cou);   
				    Log.e("getpropcat count",cou);     
			        cursor.close();              
			        db.close();        

			        return arr_stock;        
	}
	  
	   /**
	    * Returns PR_Conversion (index 18) for the product, or "" when it is unknown; the last row
	    * wins if pr_id repeats.
	    */
	   public  String   getprconversion(String pr_id)
	  {
		 
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  unit_rate=(cursor.getString(18));

			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        
	
	  }
	  
	   /**
	    * Same query and column as getunitratebyshid: column 4 of the PRODUCT_PRICE_TRANS_TABLE row for
	    * this shop and product. The last matching row wins, and "" comes back when none match.
	    */
	   public  String   getunitrate1(String sh_id , String pr_id)
		  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_PRICE_TRANS_TABLE where SH_id=? and pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id), String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  unit_rate=(cursor.getString(4));

			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	    
	   /**
	    * Looks in CURRENTSTOCK_TABLE for the product and sub-category pair with no shop filter, so
	    * a row stored for any shop makes this true.
	    */
	   public boolean If_PR_ID_alreadyExistsInCurrentStock(String pr_id,String sc_id) {
		    boolean row_exist = false;

		    SQLiteDatabase db = this.getReadableDatabase();

		    String sql = "select * from CURRENTSTOCK_TABLE where Pr_id=? and Sc_id=?";
		    Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(pr_id), String.valueOf(sc_id)});
		    Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));

		    	int count = cursor.getCount();
		    	cursor.close();
		    	if( count > 0)
		    	{
		    		row_exist = true;
		    	}
		    	else
		    	{
		    		row_exist = false;
		    	}

		    return row_exist;
	   }
	   
	   /**
	    * Sets shopquantity and LastUpdatedDate on rows matched by product and sub-category only,
	    * so every shop's row for that pair takes the new values.
	    */
	   public boolean updateAllCurrentStock(String sc_id,String quantity,String pr_id,String LastUpdated)
		{
			boolean flag = false;                    
			SQLiteDatabase db = this.getWritableDatabase();            
			ContentValues contentValues = new ContentValues();            
			contentValues.put("shopquantity", quantity);
			contentValues.put("LastUpdatedDate",LastUpdated);

			String update_value =String.valueOf( db.update("CURRENTSTOCK_TABLE", contentValues,                    
			"Pr_id = ? AND Sc_id = ?", new String[] {pr_id,sc_id}));
			                   
			if (update_value != null) 
			{
				flag = true;
				Log.i("stck_retn table updated", update_value);
			}
			return flag;			

		}            
	   
	   /**
	    * Inserts a current-stock row, with client_id going into srm_addedBy. Returns the new row
	    * id as text, or "-1" if SQLite rejects the row. Together with
	    * If_PR_ID_alreadyExistsInCurrentStock and updateAllCurrentStock it gives an
	    * insert-or-update sequence.
	    */
	   public  String insertCurrentStock(String pr_id,String sc_id,String PC_id,String sub_cat,String product_name,
			   String code,String quantity,String client_id,String sh_id,String AC_id,String LastUpdated)
	   {
		    SQLiteDatabase db = this.getWritableDatabase();

		    ContentValues contentValues = new ContentValues();
		    contentValues.put("Pr_id", pr_id); 
		    contentValues.put("Sc_id", sc_id); 
		    contentValues.put("PC_id", PC_id);
		    contentValues.put("sub_category_name", sub_cat); 
		    contentValues.put("product_name", product_name);
		    contentValues.put("code", code); 
		    contentValues.put("shopquantity", quantity);
		    contentValues.put("srm_addedBy", client_id); //client id
		    contentValues.put("SH_id", sh_id);
		    contentValues.put("AC_id", AC_id);
		    contentValues.put("LastUpdatedDate", LastUpdated);
		    
		    String msg =String.valueOf(db.insert("CURRENTSTOCK_TABLE",null,contentValues));

		    Log.i("user_location inserted", msg);
		    return msg;	

	   }
	   
	  /**
	   * Returns "" when the product is unknown; the last row wins if pr_id repeats.
	   */
	  public  String   getunitrate(String pr_id)
	  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  // Column 7 is the one getProducts stores through setPR_MRP, so this value
			    	  // does not depend on the shop, unlike the PRODUCT_PRICE_TRANS_TABLE lookups.
			    	  unit_rate=(cursor.getString(7));
			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	  
	   /**
	    * Returns "" when this shop has no price row for the product; with several rows the last
	    * one wins.
	    */
	   public  String   getunitratebyshid(String sh_id,String pr_id)
		  {
		   	SQLiteDatabase db = this.getReadableDatabase();
		   	String unit_rate="";
		   	String selectQuery = "SELECT * FROM PRODUCT_PRICE_TRANS_TABLE where SH_id=? and pr_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(sh_id), String.valueOf(pr_id)});
	        if (cursor.moveToFirst()) 
	        {
	        	do
			      {
			    	  unit_rate=(cursor.getString(4));
			      }while (cursor.moveToNext());                             
			     }
	        cursor.close(); 
	        db.close();
			return unit_rate;        

		  }
	

    // Getting discount percent of a product
    public String getdiscountPercent(String sh_id , String pr_id) {
        // Only pr_id filters the rows. The result is pp_discount from the last price row for the
        // product, whatever its shop or price level, and "" when there is none.
        SQLiteDatabase db = this.getReadableDatabase();
        String discount_percent = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_PRICE_TRANS_TABLE where pr_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                // Column index 6 is the seventh column of PRODUCT_PRICE_TRANS_TABLE.
                discount_percent = cursor.getString(6);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return discount_percent;
    }

    // Getting product size id of a product
    public String getproductsizeid(String pr_id) {
        // PS_id at index 16, or "" when the product is unknown.
        SQLiteDatabase db = this.getReadableDatabase();
        String ps_id = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                ps_id = cursor.getString(16);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return ps_id;
    }


    // Getting product size of a product
    public String getproductsize(String pr_id) {
        // Two-step lookup: the product's PS_id (index 16), then PS_Size (index 2) in
        // SUB_PRODUCT_SIZE_TABLE. Returns "" when either step finds nothing.
        SQLiteDatabase db = this.getReadableDatabase();
        String product_size = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                String ps_id = cursor.getString(16);
                // Select All Query
                String selectQuery1 = "SELECT * FROM SUB_PRODUCT_SIZE_TABLE where PS_id=?";
                Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{String.valueOf(ps_id)});
                if (cursor1.moveToFirst()) {
                    do {
                        product_size = cursor1.getString(2);
                    } while (cursor1.moveToNext());
                }
                cursor1.close();

            } while (cursor.moveToNext());
        }
        cursor.close();

        return product_size;
    }




    // Getting vat amount
    public String getvatamount(String pr_id) {
        // PR_Kvat (index 5) as stored text; callers do any number conversion, and "" means the
        // product is unknown.
        SQLiteDatabase db = this.getReadableDatabase();
        String vat_amount = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                vat_amount = cursor.getString(5);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return vat_amount;
    }




    /**
     * pr_name at index 2, or "" when the id is unknown.
     */
    public String getproduct_name(String pr_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String product_name = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                product_name = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return product_name;
    }

    /**
     * Returns UN_symbol (index 3). A unit row ("4", "Kilogram", "kg") gives "kg", and an unknown
     * id gives "".
     */
    public String getunit_name(String un_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String product_name = "";
        // Select All Query
        String selectQuery = "SELECT * FROM UNIT_TYPE_TABLE where UN_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(un_id)});
        if (cursor.moveToFirst()) {
            do {
                product_name = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return product_name;
    }

    /**
     * BT_name for the bank type id, or "" when unknown.
     */
    public String get_bank_type(String bt_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String product_name = "";
        // Select All Query
        String selectQuery = "SELECT * FROM CLIENT_BANKTYPE_TABLE where BT_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(bt_id)});
        if (cursor.moveToFirst()) {
            do {
                product_name = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return product_name;
    }


    //get expense details
    public List<ExpenseManager1> getExpenseDetails() {
        // Reads every expense and converts its bill path into a Base64 image on the spot, one
        // bitmap decode per row. A missing or unreadable file gives "0" for that row instead of
        // failing the list.
        List<ExpenseManager1> expenseList = new ArrayList<ExpenseManager1>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ADD_EXPENSE_TABLE";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ExpenseManager1 expenseRow = new ExpenseManager1();
                expenseRow.setExp_id(cursor.getString(1));
                expenseRow.setExp_head_id(cursor.getString(2));
                expenseRow.setExp_date(cursor.getString(3));
                expenseRow.setExp_description(cursor.getString(4));
                expenseRow.setExp_amount(cursor.getString(5));
                expenseRow.setExp_added_by(cursor.getString(6));
                expenseRow.setImage(ConvertImage(cursor.getString(7)));

                // Adding expense to list
                expenseList.add(expenseRow);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return expenseList;
    }

    //convert the image at the given file path to a Base64 JPEG string ("0" on failure)
    public String ConvertImage(String file) {
        String convertedImage = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side while decoding, so a 3000x2000 photo comes out
            // 1500x1000, a quarter of the pixels and memory.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            // decodeFile returns null for a missing path or a file it cannot decode. compress on
            // that null then throws, and the catch leaves the "0" result.
            Bitmap myBitmap = BitmapFactory.decodeFile(file,options);
            // Quality 100 is the highest JPEG setting, so the halving above is the only size
            // reduction.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            // Base64.DEFAULT inserts line breaks into the output. Whoever decodes
            // this text must accept them.
            convertedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            Log.i("File", file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }

        return convertedImage;
    }


    //delete from expense list
    public void remove_expense(int id)
    {
        // exp_id is a text column, so SQLite turns the integer literal into text before comparing:
        // id 5 deletes rows whose exp_id is "5".
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from ADD_EXPENSE_TABLE where exp_id=" + id);
    }

    //delete from expense list
    public void delete_expense_list()
    {
        // Empties the whole expense table.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from ADD_EXPENSE_TABLE");
    }



    //delete from visitstatus
    public void delete_visitStatus()
    {
        // Empties the visit list, after which Ifvisitstatusnotempty returns false and getStatus
        // returns "" for every shop.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from VISITSTATUS_TABLE");
    }

    //get expense categories
    public List<ExpenseHead> getAllGet_ExpenseHead() {
        // Every expense head as an ldg_id/ldg_name pair, in table order.
        List<ExpenseHead> expenseHeadList = new ArrayList<ExpenseHead>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM EXPENSE_MANAGER_TABLE";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ExpenseHead expenseHead = new ExpenseHead();
                expenseHead.setLdg_id(cursor.getString(1));
                expenseHead.setLdg_name(cursor.getString(2));
                expenseHeadList.add(expenseHead);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return expenseHeadList;
    }


    //get expense item limit
    public CM_Expence_amount getAllGet_Expenseitem(String uid,String ldg_id) {
        // Returns a CM_Expence_amount whose amount is ea_amount (index 3) from the last row for
        // this user and head. The object is never null, but its amount stays unset when no row
        // exists.
        CM_Expence_amount Expence = new CM_Expence_amount();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM USER_EXPENCE_TABLE_NAME WHERE U_id=? AND ldg_id=?";
       Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uid), String.valueOf(ldg_id)});

        if (cursor.moveToFirst()) {
            do {

                Expence.setEa_Amount(cursor.getString(3));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return Expence;
    }

    // Check if row exists in purchase request
    public boolean IfRowexistsinRetailerRequest(String prid) {
        // True when any purchase request exists for the product, whichever shop made it.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM PURCHASEREQUEST_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(prid)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }


      // Check if row exists in current stock
    public boolean IfRowexistsinCurrentStock() {
        // True when the current-stock table holds any row at all.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM CURRENTSTOCK_TABLE";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }


    // Check if row exists in order table for orders added with client
    public boolean IfRowexistsinOrderTableWithClient() {
        // isNewCient is a text column, so the literal 1 is compared as "1". Rows storing "true" or
        // "01" do not match.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ordermaster_tab where isNewCient=1";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    // Check if row exists in order table
    public boolean IfRowexistsinOrderTable(String Sh_id) {
        // True when the shop has any ordermaster_tab row; If_row_alreadyExistsinmaster runs the
        // same query.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ordermaster_tab where SH_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Sh_id)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    // Check if row exists in order table for orders added without client
    public boolean IfRowexistsinOrderTableWithoutClient() {
        // Same test for rows whose isNewCient is "0".
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ordermaster_tab where isNewCient=0";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }


    // Check if row exists in expense table
    public boolean IfRowexistsinExpenseTable() {
        // True when any expense row is stored.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from ADD_EXPENSE_TABLE";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    //insert expense from offline
    public void add_Expense(ArrayList<ExpenseManager1> em1) {
        // Inserts the elements in list order, each as its own statement, so a rejected row leaves
        // the others in place, and an empty list inserts nothing. Both exp_id and Ldg_id receive
        // getExp_head_id(), so those two columns hold the same value in every row written here.
        SQLiteDatabase mydb = this.getWritableDatabase();
        for (int i = 0; i < em1.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("exp_id", em1.get(i).getExp_head_id());
            values.put("Ldg_id", em1.get(i).getExp_head_id());
            values.put("exp_date", em1.get(i).getExp_date());
            values.put("exp_description", em1.get(i).getExp_description());
            values.put("exp_amount", em1.get(i).getExp_amount());
            values.put("exp_added_by", em1.get(i).getExp_added_by());
            values.put("bill", em1.get(i).getImage());

            mydb.insert("ADD_EXPENSE_TABLE", null, values);
        }
    }


    // Count the product categories

    public int get_no_of_categories() {

        // COUNT(*) returns one row even for an empty table, so moveToFirst succeeds and the result
        // is 0 then.
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT COUNT(*) FROM PRODUCT_CAT_TABLE";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = 0;
        if (cursor != null)
        {
            cursor.moveToFirst();
            if (cursor.getInt(0) != 0) {
                count = cursor.getInt(0);
            }
        }
        cursor.close();

        return count;
    }

    // Check if shid already exists in order entry table
    public boolean If_shid_alreadyExistsInorderentry(String id) {
        // Same query as If_row_alreadyExists.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from INSERTORDERENTRY_TABLE where Sh_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    //Delete Order entry
    public boolean deleteOrderEntry(String sh_id) {
        // Removes every order-entry row for the shop; the deleted-row count is logged.
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String m = String.valueOf(db.delete("INSERTORDERENTRY_TABLE", "Sh_id= ?", new String[]{sh_id}));

        if (m != null) {
            result = true;
            Log.i("row deleted", m);
        }

        return result;
    }


    // Inserting in order entry table
    public String insertOrderEntry(String ord_id, String remarks, String seasonal, String scheme, String qty, String additional, String special, String cash, String grand, String totdis, String disinrs, String fromdate, String todate, String deliverymode, String distributor,String paymentmode, String mcp, String tinno, String ifnotin, String signame, String sig, String sh_id, String mobile, String email) {

        // Values are placed by column name. Their order here matches the table definition, which
        // getOrderEntry reads by position. Returns the row id as text, or "-1" on failure.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ord_id", ord_id);
        contentValues.put("remarks", remarks);
        contentValues.put("seasonal", seasonal);
        contentValues.put("scheme", scheme);
        contentValues.put("quantity", qty);
        contentValues.put("additional", additional);
        contentValues.put("special", special);
        contentValues.put("cash", cash);
        contentValues.put("grand", grand);
        contentValues.put("totdiscount", totdis);
        contentValues.put("discountinrs", disinrs);
        contentValues.put("fromdate", fromdate);
        contentValues.put("todate", todate);
        contentValues.put("deliverymode", deliverymode);
        contentValues.put("distributor", distributor);
        contentValues.put("paymentmode", paymentmode);
        contentValues.put("maxcreditperiod", mcp);
        contentValues.put("tinno", tinno);
        contentValues.put("ifnotin", ifnotin);
        contentValues.put("signame", signame);
        contentValues.put("sig", sig);
        contentValues.put("Sh_id", sh_id);
        contentValues.put("mobile", mobile);
        contentValues.put("email", email);

        String msg = String.valueOf(db.insert("INSERTORDERENTRY_TABLE", null, contentValues));
        Log.i("orderentry inserted", msg);

        return msg;
    }


    //Inserting in complaints table
    public String insertComplaint(String cat_id, String catname, String subcat_id, String subcatname, String desc,String pr_id,String pname,String sh_id) {

        // Stores ids and names together so getComplaintList needs no joins. Returns the row id as
        // text, "-1" on failure.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cat_id", cat_id);
        contentValues.put("cat_name", catname);
        contentValues.put("subcat_id", subcat_id);
        contentValues.put("subcat_name", subcatname);
        contentValues.put("desc", desc);
        contentValues.put("pr_id", pr_id);
        contentValues.put("pr_name", pname);
        contentValues.put("sh_id", sh_id);
        String msg = String.valueOf(db.insert("COMPLAINT_TABLE", null, contentValues));

        Log.i("complaint inserted", msg);

        return msg;
    }


    public String insertStockReturnProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String stock_return,String stock_return_id,String client_id,String sh_id,String AC_id) {


        // Inserts unconditionally. If_PR_ID_alreadyExists and updateAllStockReturn give the update
        // path, so a caller that wants one row per product and sub-category must check first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        contentValues.put("PC_id", PC_id);
        contentValues.put("sub_category_name", sub_cat);
        contentValues.put("product_name", product_name);
        contentValues.put("code", code);
        contentValues.put("quantity", quantity);
        contentValues.put("stock_return", stock_return);
        contentValues.put("stock_return_id",stock_return_id);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        String msg = String.valueOf(db.insert("PRODUCTSTOCKRETURN_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id) {


        // This overload leaves LastUpdatedDate null; the one below fills it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        contentValues.put("PC_id", PC_id);
        contentValues.put("sub_category_name", sub_cat);
        contentValues.put("product_name", product_name);
        contentValues.put("code", code);
        contentValues.put("shopquantity", quantity);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id,String LastUpdated) {


        // Same insert as the overload above, plus LastUpdatedDate, which getCurrentStock-style
        // readers can find at index 11.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        contentValues.put("PC_id", PC_id);
        contentValues.put("sub_category_name", sub_cat);
        contentValues.put("product_name", product_name);
        contentValues.put("code", code);
        contentValues.put("shopquantity", quantity);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        contentValues.put("LastUpdatedDate", LastUpdated);
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProductpavizham(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id) {


        // sc_id, PC_id, sub_cat, product_name and code are accepted but not stored, because the
        // target table has no such columns.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        contentValues.put("shopquantity", quantity);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        // Writes to DIRECTSALE_TABLE_P rather than DIRECTSALE_TABLE, and puts the quantity in the
        // "shopquantity" column.
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE_P", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProductpavizham(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity, String client_id,String sh_id,String AC_id,String LastUpdated) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        // DIRECTSALE_TABLE_P has no LastUpdatedDate column, so this overload stores the same
        // columns as the shorter one above.
        contentValues.put("shopquantity", quantity);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE_P", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    //Delete Order
    public boolean deleteOrder(String sc_id,String pr_id) {
        // Deletes order lines matching the sub-category and product in ordertrans_tab, for every
        // order and shop at once.
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String m = String.valueOf(db.delete("ordertrans_tab", "sc_id= ? AND PR_id= ?", new String[]{sc_id,pr_id}));

        if (m != null) {
            result = true;
            Log.i("row deleted", m);
        }

        return result;
    }


    public ArrayList<CM_Mob_Products> getLiveStockQuantity(String pr_id) {
        // Live-stock rows for the product as CM_Mob_Products: Pr_id from 3, companyquantity from 2
        // through setQ, Sc_id from 4.
        ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM LIVESTOCK_TABLE where Pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});

        if (cursor.moveToFirst()) {
            do {
                CM_Mob_Products p_prod = new CM_Mob_Products();
                p_prod.setPr_id(cursor.getString(3));
                p_prod.setQ(cursor.getString(2));
                p_prod.setSC_id(cursor.getString(4));
                arr_prod.add(p_prod);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arr_prod;
    }

    // to insert products for live stock
    public String insertlivestock(String product,String quantity, String pr_id, String sc_id) {


        // Inserts without checking for an existing row for the product, so repeated calls leave
        // several rows, which getLiveStockQuantity returns together.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Product", product);
        contentValues.put("companyquantity", quantity);
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        String msg = String.valueOf(db.insert("LIVESTOCK_TABLE", null, contentValues));

        Log.i("live stock inserted", msg);

        return msg;
    }

	
	
	public String insertInsertOrderProduct(String pr_id,String sc_id,String PC_id,String sub_cat,String product_name,String code,String quantity,String client_id,String sh_id,String AC_id,String total,String dp,String discountAmount,String unid)
	{
				// total_wt is always stored as "0.0". dp and discountAmount go to dp and da
				// (indices 13 and 14) and unid to index 15, which the insert-order readers return
				// through setdiscamount and setUN_id.
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				
				contentValues.put("Pr_id", pr_id);
				contentValues.put("Sc_id", sc_id); 
				contentValues.put("PC_id", PC_id); 
				contentValues.put("sub_category_name", sub_cat); 
				contentValues.put("product_name", product_name); 
				contentValues.put("code", code);
				contentValues.put("quantity", quantity);
				contentValues.put("srm_addedBy", client_id);
				contentValues.put("SH_id", sh_id);
				contentValues.put("AC_id", AC_id);
				contentValues.put("total_wt", "0.0");
				contentValues.put("total", total);
				contentValues.put("dp", dp);
				contentValues.put("da", discountAmount);
				contentValues.put("unid", unid);
				String msg=String.valueOf(db.insert("INSERTORDER_TABLE", null, contentValues));
				Log.i("order inserted",msg);
				return msg;
	
		
}
	
	
	
	public ArrayList<CM_Mob_Products> getAllStockReturn(String sc_id, String Sh_id) {
		// Stock-return rows for one sub-category and shop: name 5, code 6, quantity 7, return
		// reason 8, return id 9 and Sc_id 2. An empty list comes back when none match.
		CM_Mob_Products p_prod = null;
		 ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		 SQLiteDatabase db = this.getReadableDatabase();
		 
		    String selectQuery = "SELECT * FROM PRODUCTSTOCKRETURN_TABLE where Sc_id=? and SH_id=?";
		 
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { sc_id, Sh_id });
		 
		    
		    if (cursor.moveToFirst()) {
		        do {
		        	p_prod= new CM_Mob_Products();
		        	p_prod.setPr_id(cursor.getString(1));
		        	
					p_prod.setPR_name(cursor.getString(5));
					p_prod.setPR_code(cursor.getString(6));
					p_prod.setQuantity(cursor.getString(7));
					p_prod.setStock_Return(cursor.getString(8));
					p_prod.setStock_Return_Id(cursor.getString(9));
					// Log.i needs a non-null message, so a row with a null stock_return_id makes
					// this method throw.
					Log.i("set srid",cursor.getString(9));
					p_prod.setSC_id(cursor.getString(2));
					arr_prod.add(p_prod);
		          
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    return  arr_prod;
	}



	/**
	 * Joins ordertrans_tab to PRODUCT_TABLE for one shop and builds an OrderDetails for each
	 * joined line, created with the stored context. DISTINCT drops only lines identical in every
	 * selected column, so two lines for the same product with different quantities both appear. An
	 * exception is printed and the lines built so far are returned.
	 */
	public ArrayList<OrderDetails> getDatafromordertrans_tab(String Sh_id) {
		Cursor c1 = null;
		
		 OrderDetails p_prod = null;
		 ArrayList<OrderDetails> arr_prod = null;
		 
		    String selectQuery = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<OrderDetails>();
		    	// Indexes follow the select list: 0 pr_id, 1 pr_name, 2 PR_code, 3 SC_id, 4
		    	// ot_qty, 5 ord_id, 6 ot_total, 7 ot_unit_rate, 8 sh_id, 9
		    	// ot_currentstock, 10 ot_requestedqty, 11 ot_total_weight, 12 PR_Conversion.
		    	selectQuery =  
		    			"SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name,PRODUCT_TABLE.PR_code," +
		    					"PRODUCT_TABLE.SC_id,ordertrans_tab.ot_qty," +
		    					"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    					"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock," +
		    					"ordertrans_tab.ot_requestedqty,ordertrans_tab.ot_total_weight," +
		    					"PRODUCT_TABLE.PR_Conversion FROM PRODUCT_TABLE " +
		    					"INNER JOIN ordertrans_tab on " +
		    					"PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id where ordertrans_tab.sh_id=?";
		    	c1 = db.rawQuery(selectQuery,new String[] { Sh_id });
		    	 
		    	if (c1 != null) {
		    		while(c1.moveToNext() ){
		    			p_prod=new OrderDetails(context);

		    			// default values, then the values read from the row
		    			p_prod.setGross_value("0.0");
		    			// Every field gets a placeholder first, so fields not read from the row
		    			// (VAT, discounts, scheme fields, size and unit names) hold "0" rather
		    			// than null. The row values below overwrite the rest.
		    			p_prod.setDiscountPercent("0");
		    			p_prod.setActualQty("0");
		    			p_prod.setGross_value("0");
		    			p_prod.setVat("0");
		    			p_prod.setVat_amount("0");
		    			p_prod.setDiscount("0");
		    			p_prod.setdiscountinRs("0");
		    			p_prod.setOt_spproduct("0");
		    			p_prod.setSc_id("0");
		    			p_prod.setProd_name("0");
		    			p_prod.setProd_code("0");
		    			p_prod.setOt_discount_product("0");
		    			p_prod.setOt_discout_spoutput("0");
		    			p_prod.setOt_sou_id("0");
		    			p_prod.setOt_is_discount("1");
		    			p_prod.setDiscountPercent("0");
		    			p_prod.setGross_value("0");
		    			p_prod.setVat("0");
		    			p_prod.setTotal_amount("0");
		    			p_prod.setTotal("0");
		    			p_prod.setVat_amount("0");
		    			p_prod.setDiscount("0");
		    			p_prod.setdiscountinRs("0");
		    			p_prod.setQuantity("0");
		    			p_prod.setUnit_rate("0");
		    			p_prod.setPr_id("0000");
		    			p_prod.setQuantity("0");
		    			p_prod.setProd_code("0");
		    			
		    			p_prod.setPs_id("0");
		    			p_prod.setPs_name("0");
		    			p_prod.setUn_id("0");
		    			p_prod.setUn_name("0");
		    			p_prod.setOt_qty("0");

		    			// Several fields share one column: unit rate and price both come from
		    			// ot_unit_rate (7), actual quantity and total weight from ot_total_weight
		    			// (11), and total and gross value from ot_total (6).
		    			p_prod.setPr_id(c1.getString(0));

		    			p_prod.setProd_name(c1.getString(1));

		    			p_prod.setPRConversion(c1.getString(12));
		    			p_prod.setOrd(c1.getString(5));

		    			p_prod.setProd_code(c1.getString(2));

		    			p_prod.setQuantity(c1.getString(4));

		    			p_prod.setTotal(c1.getString(6));

		    			p_prod.setSh_id(c1.getString(8));

		    			p_prod.setUn_id(c1.getString(2));

		    			p_prod.setUnit_rate(c1.getString(7));

		    			p_prod.setPrice(c1.getString(7));

		    			p_prod.setActualQty(c1.getString(11));
		    			p_prod.setTot_weight(c1.getString(11));
		    			p_prod.setCurrentStock(c1.getString(9));
		    			p_prod.setGross_value(c1.getString(6));
		    			p_prod.setRequestedQuantity(c1.getString(10));
		    			p_prod.setSc_id(c1.getString(3));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		}
		    	}
		    	c1.close();
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }
		    return  arr_prod;
	}



	/**
	 * Builds one combined list for a shop. First come the products already in its order lines,
	 * then every other product, each part sorted by name and joined to its price for ct_id and for
	 * pl_id taken from state_id. A product with no price row still appears with a null rate, and
	 * one with several matching price rows appears once per row.
	 */
	public ArrayList<CM_Mob_Products> getValuesfromordertrans_tab(
			String sc_id, String Sh_id, String ct_id, String state_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod = null,p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		    	
		    	// products already in the order, with their price for the given category and state
		    	c1 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name," +
		    			"PRODUCT_TABLE.PR_code,PRODUCT_TABLE.SC_id,ordertrans_tab.ot_qty," +
		    			"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    			"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock,ordertrans_tab.ot_requestedqty," +
		    			"PRODUCT_TABLE.PR_Conversion" +
		    			" FROM PRODUCT_TABLE INNER JOIN ordertrans_tab on PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id " +
		    			"where ordertrans_tab.sh_id=? ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    	
		    	
		    	if (c1 != null) {
		    		
		    		while(c1.moveToNext() ){
		    			p_prod=new CM_Mob_Products();
		    			
		    			
		    			
		    			p_prod.setPr_id(c1.getString(0));
		    			p_prod.setPR_name(c1.getString(1));
		    			p_prod.setOrdid(c1.getString(5));
		    			p_prod.setPR_code(c1.getString(2));
		    			p_prod.setQuantity(c1.getString(4));
		    			p_prod.setTotal(c1.getString(6));
		    			p_prod.setUN_id("0");
		    			p_prod.setPR_MRP("0");
		    			p_prod.setShid(c1.getString(8));
		    			p_prod.setPRConversion(c1.getString(11));
		    			p_prod.setSQuantity("0");
		    			
		    			p_prod.setCQuantity("0");
		    			// pp_rate lands at index 12, right after the twelve columns of the inner
		    			// select (0 to 11). pp_discount follows at 13.
		    			p_prod.setPpRate(c1.getString(12));
		    			
		    			p_prod.setSC_id(c1.getString(3));
		    			
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    			
		    		}
		    	}
		    	c1.close();
		    	
		    	
		    // remaining products that are not in the order
		c2 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE " +
				"where Pr_id NOT IN" +
				" (select PR_id from ordertrans_tab where sh_id=?) " +
				"ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
				" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
  
		    // c2 rows carry PRODUCT_TABLE's 20 columns (0 to 19), so pp_rate sits at 20. Products
		    // in this part have no order quantity or total set.
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();    			
				p_prod_p.setPr_id(c2.getString(1));
				p_prod_p.setPR_name(c2.getString(2));
				p_prod_p.setPR_Desc(c2.getString(3));
				p_prod_p.setPR_code(c2.getString(4));
				p_prod_p.setPR_Artno(c2.getString(5));
				p_prod_p.setPr_Basicamount(c2.getString(6));
				p_prod_p.setPR_MRP(c2.getString(7));
				p_prod_p.setPR_instamount(c2.getString(8));
				p_prod_p.setPR_Duedate(c2.getString(9));
				p_prod_p.setPR_Discount(c2.getString(10));
				p_prod_p.setPR_creditlimit(c2.getString(11));
				p_prod_p.setPR_Paymenyperiod(c2.getString(12));
				p_prod_p.setAC_id(c2.getString(13));
				p_prod_p.setUN_id(c2.getString(14));
				p_prod_p.setBr_id(c2.getString(15));
				p_prod_p.setPS_id(c2.getString(16));
				p_prod_p.setSC_id(c2.getString(17));
				p_prod_p.setPRConversion(c2.getString(18));
		    			p_prod_p.setSQuantity("0");
		    			p_prod_p.setCQuantity("0");
		    			p_prod_p.setPpRate(c2.getString(20));
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    }
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return  arr_prod;
	}



	/**
	 * Runs the same two queries as getValuesfromordertrans_tab. Purchase and stock fields start at
	 * "0", and products already ordered also carry ot_unit_rate as their unit rate. Products
	 * without a price row appear with a null rate.
	 */
	public ArrayList<CM_Mob_Products> getValuesforpurchasefromordertrans_tab(
			String sc_id, String Sh_id, String ct_id, String state_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod_p = null;
		 OrderDetails p_prod = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		 ArrayList<OrderDetails> arr_prod2 = null;
		 // Replaced with a new empty list on every call, before the queries run.
		 order_det_arr = new ArrayList<OrderDetails>();
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		    	arr_prod2 = new ArrayList<OrderDetails>();
		    	c1 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT distinct PRODUCT_TABLE.pr_id,PRODUCT_TABLE.pr_name," +
		    			"PRODUCT_TABLE.PR_code,PRODUCT_TABLE.SC_id,ordertrans_tab.ot_qty," +
		    			"ordertrans_tab.ord_id,ordertrans_tab.ot_total,ordertrans_tab.ot_unit_rate," +
		    			"ordertrans_tab.sh_id,ordertrans_tab.ot_currentstock,ordertrans_tab.ot_requestedqty," +
		    			"PRODUCT_TABLE.PR_Conversion" +
		    			" FROM PRODUCT_TABLE INNER JOIN ordertrans_tab on PRODUCT_TABLE.pr_id=ordertrans_tab.PR_id " +
		    			"where ordertrans_tab.sh_id=? ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    	
		    	
		    	if (c1 != null) {
		    		
		    		while(c1.moveToNext() ){
		    			p_prod_p=new CM_Mob_Products();
		    			p_prod=new OrderDetails(context);
		    				    			
		    			p_prod_p.setPr_id(c1.getString(0));
		    			p_prod_p.setPR_name(c1.getString(1));
		    			p_prod_p.setOrdid(c1.getString(5));
		    			p_prod_p.setPR_code(c1.getString(2));
		    			p_prod_p.setQuantity(c1.getString(4));
		    			p_prod_p.setTotal(c1.getString(6));
		    			p_prod_p.setUN_id("0");
		    			p_prod_p.setUnitRate(c1.getString(7));
		    			p_prod_p.setPR_MRP("0");
		    			p_prod_p.setShid(c1.getString(8));
		    			p_prod_p.setSC_id(c1.getString(3));
		    			p_prod_p.setPRConversion(c1.getString(11));
		    			p_prod_p.setPStock("0");
		    			p_prod_p.setSQuantity("0");
		    			p_prod_p.setPQuantity("0");
		    			p_prod_p.setPpRate(c1.getString(12));
		    			
		    			p_prod.setPr_id(c1.getString(0));
		    			p_prod.setQuantity(c1.getString(4));
		    			p_prod.setTotal(c1.getString(6));
		    			p_prod.setPRConversion(c1.getString(11));
		    			p_prod.setPStock("0");
		    			p_prod.setSQuantity("0");
		    			p_prod.setPQuantity("0");
		    			arr_prod.add(p_prod_p);
		    			arr_prod2.add(p_prod);
		    			Log.d("first", "first");
		    			
		    		}
		    	}
		    	c1.close();
		    	
		 c2 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE " +
		    			"where Pr_id NOT IN" +
		    			" (select PR_id from ordertrans_tab where sh_id=?) " +
		    			"ORDER BY PRODUCT_TABLE.pr_name asc) as a " +
		    			" LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", new String[] { Sh_id, ct_id, state_id });
		    
		    while (c2.moveToNext()){

		    	p_prod_p=new CM_Mob_Products();   
		    	
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));
		    			p_prod_p.setPRConversion(c2.getString(18));
		    			p_prod_p.setPQuantity("0");
		    			p_prod_p.setPStock("0");
		    			p_prod_p.setSQuantity("0"); 
		    			p_prod_p.setPpRate(c2.getString(20));
		    			
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 	
		    	
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    // arr_prod is assigned before anything in the try can throw, so the size logged here
		    // is that of a real list even after an exception.
		    Log.d("@@@@@@@@@@",String.valueOf(arr_prod.size()));
		    return  arr_prod;
	}



	/**
	 * All products of one sub-category as full rows. Unlike getProducts, nothing is excluded.
	 */
	public ArrayList<CM_Mob_Products> getValuesPurchaseRequest(
			String sc_id) {
		Cursor c2=null;
		 CM_Mob_Products p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
          	  arr_prod = new ArrayList<CM_Mob_Products>();

		c2 = db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=?", new String[] { sc_id });
  
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();
		    			
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));

		    				
		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 		    	
		    c2.close();
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return  arr_prod;
	}



	/**
	 * First the sub-category's products already in INSERTORDER_TABLE for any shop, then the
	 * sub-category's products that are not in that table at all. Unlike getValuesforinsertorder,
	 * neither part filters by shop.
	 */
	public ArrayList<CM_Mob_Products> getValuesfornewclientinsertorder(
			String sc_id) {
		Cursor c1 = null,c2=null;
		 CM_Mob_Products p_prod = null,p_prod_p = null;
		 ArrayList<CM_Mob_Products> arr_prod = null;
		    
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<CM_Mob_Products>();
		     	c1 = db.rawQuery("SELECT * FROM INSERTORDER_TABLE where Sc_id=?", new String[] { sc_id });
		    	if (c1 != null) {
		    		while(c1.moveToNext() ){
		    			p_prod=new CM_Mob_Products();

		    			p_prod.setPr_id(c1.getString(1));

		    			p_prod.setPR_name(c1.getString(5));
		    			p_prod.setPR_code(c1.getString(6));
		    			p_prod.setQuantity(c1.getString(7));

		    				p_prod.setTotalwt(c1.getString(11));
		    			p_prod.setTotal(c1.getString(12));

		    				p_prod.setdiscamount(c1.getString(14));
		    				p_prod.setUN_id(c1.getString(15));
		    	
		    			p_prod.setSC_id(c1.getString(2));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		}
		    	}
		    	c1.close();
		    	
		    	
		    	 
		         c2 = db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=? and Pr_id NOT IN (select Pr_id from INSERTORDER_TABLE)", new String[] { sc_id });
		    
		    while (c2.moveToNext()) {

		    	p_prod_p=new CM_Mob_Products();

		    			
		    			p_prod_p.setPr_id(c2.getString(1));
		    			p_prod_p.setPR_name(c2.getString(2));
		    			p_prod_p.setPR_Desc(c2.getString(3));
		    			p_prod_p.setPR_code(c2.getString(4));
		    			p_prod_p.setPR_Artno(c2.getString(5));
		    			p_prod_p.setPr_Basicamount(c2.getString(6));
		    			p_prod_p.setPR_MRP(c2.getString(7));
		    			p_prod_p.setPR_instamount(c2.getString(8));
		    			p_prod_p.setPR_Duedate(c2.getString(9));
		    			p_prod_p.setPR_Discount(c2.getString(10));
		    			p_prod_p.setPR_creditlimit(c2.getString(11));
		    			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
		    			p_prod_p.setAC_id(c2.getString(13));
		    			p_prod_p.setUN_id(c2.getString(14));
		    			p_prod_p.setBr_id(c2.getString(15));
		    			p_prod_p.setPS_id(c2.getString(16));
		    			p_prod_p.setSC_id(c2.getString(17));

		    			arr_prod.add(p_prod_p);
		    			Log.d("last", "last");      
		    } 		    	
		    	
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    }

		    return arr_prod;
	}



	/**
	 * Routes of one district carried in District objects: R_Id goes to setDistrict_Id and R_name
	 * to setDistrict_name. Returns the routes read so far if an exception is printed.
	 */
	public ArrayList<District> getassignedRoute(String district_id) {
		Cursor c1 = null;
		District p_prod = null;
		 ArrayList<District> arr_prod = null;
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	arr_prod = new ArrayList<District>();
		     	c1 = db.rawQuery("SELECT * FROM ROUTE_TABLE where Di_id=?", new String[] { district_id });
		    	if (c1 != null) {

		    		while(c1.moveToNext() ){

		    			p_prod=new District();

		    			p_prod.setDistrict_Id(c1.getString(1));
		    			p_prod.setDistrict_name(c1.getString(2));
		    			arr_prod.add(p_prod);
		    			Log.d("first", "first");
		    		} 

		    	}
		    	c1.close();
		    }
		     catch (Exception e) {
		    	e.printStackTrace();
		    }
	
		    return arr_prod;
	}


	/**
	 * Taluks of one district in District objects, T_id as the id and T_name as the name.
	 */
	public ArrayList<District> getassignedTaluk(String district_id) {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT * FROM TALUK_TABLE where Di_id=?",new String[]{String.valueOf(district_id)});
			if (c1 != null) {
				while (c1.moveToNext()) {
					District p_prod = new District();

					p_prod.setDistrict_Id(c1.getString(1));
					p_prod.setDistrict_name(c1.getString(2));
					arr_prod.add(p_prod);
					Log.d("first", "first");
				}
			}
			c1.close();


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
	/**
	 * Every route as a District id/name pair, with no district filter.
	 */
	public ArrayList<District> getRoute() {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT * FROM ROUTE_TABLE",null);
			if (c1 != null) {
				while (c1.moveToNext()) {
					District p_prod = new District();

					p_prod.setDistrict_Id(c1.getString(1));
					p_prod.setDistrict_name(c1.getString(2));
					arr_prod.add(p_prod);
					Log.d("first", "first");
				}
			}
			c1.close();


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
	/**
	 * Every taluk as a District id/name pair, with no district filter.
	 */
	public ArrayList<District> getTaluk() {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT * FROM TALUK_TABLE",null);
			if (c1 != null) {
				while (c1.moveToNext()) {
					District p_prod = new District();

					p_prod.setDistrict_Id(c1.getString(1));
					p_prod.setDistrict_name(c1.getString(2));
					arr_prod.add(p_prod);
					Log.d("first", "first");
				}
			}
			c1.close();


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}

	/**
	 * Districts that have at least one route. The inner join leaves out districts without routes,
	 * and DISTINCT keeps one entry per district however many routes it has.
	 */
	public ArrayList<District> getassignedDistrict() {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT distinct DISTRICT_TABLE.Di_id,DISTRICT_TABLE.Di_name FROM DISTRICT_TABLE INNER JOIN ROUTE_TABLE ON "+"DISTRICT_TABLE.Di_id = ROUTE_TABLE.Di_id",null);
			if (c1 != null) {
				while (c1.moveToNext()) {
					District p_prod = new District();
					p_prod.setDistrict_Id(c1.getString(0));
					p_prod.setDistrict_name(c1.getString(1));
					arr_prod.add(p_prod);
					Log.d("first", "first");
				}
			}
			c1.close();


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}

	/**
	 * Order lines of one shop and sub-category read straight from ordertrans_tab: PR_id 2, ot_qty
	 * 3, ot_total_weight 7, sc_id 8, prod_name 10, prod_code 11, ot_total 12.
	 */
	public ArrayList<CM_Mob_Products> getNetData(String sc_id,String Sh_id)
	{
		ArrayList<CM_Mob_Products> arr_prod = null;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT * FROM ordertrans_tab where sh_id=? and sc_id=?",new String[]{String.valueOf(Sh_id),String.valueOf(sc_id)});
			if (c1.moveToFirst()) {
				// The body runs for the first row reached by moveToFirst and stops when moveToNext
				// finds no further row, the same effect as a do-while.
				while (true) {
					CM_Mob_Products p_prod = new CM_Mob_Products();

					p_prod.setPr_id(c1.getString(2));
					p_prod.setPR_name(c1.getString(10));
					p_prod.setPR_code(c1.getString(11));
					p_prod.setQuantity(c1.getString(3));
					p_prod.setTotalwt(c1.getString(7));
					p_prod.setTotal(c1.getString(12));
					p_prod.setSC_id(c1.getString(8));



					arr_prod.add(p_prod);
					Log.d("first", "first");

					if (c1.moveToNext() == false)
					{
						break;
					}
				}
			}
			c1.close();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
	/**
	 * Order-in-progress rows for the shop and sub-category come first, then the sub-category's
	 * products this shop has not added yet, so each product appears once in the shop's view.
	 */
	public ArrayList<CM_Mob_Products> getValuesforinsertorder(String sc_id,String Sh_id)
	{
		ArrayList<CM_Mob_Products> arr_prod = null;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			arr_prod = new ArrayList<>();
			Cursor c1= db.rawQuery("SELECT * FROM INSERTORDER_TABLE where Sc_id=? and SH_id=?",new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
			if (c1 != null) {
				while (c1.moveToNext()) {
					CM_Mob_Products p_prod = new CM_Mob_Products();

					p_prod.setPr_id(c1.getString(1));
					p_prod.setPR_name(c1.getString(5));
					p_prod.setPR_code(c1.getString(6));
					p_prod.setQuantity(c1.getString(7));
					p_prod.setTotalwt(c1.getString(11));
					p_prod.setTotal(c1.getString(12));
					p_prod.setdiscamount(c1.getString(14));
					p_prod.setUN_id(c1.getString(15));
					p_prod.setSC_id(c1.getString(2));

					arr_prod.add(p_prod);
					Log.d("first", "first");

				}
			}
			c1.close();
			Cursor c2= db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=? and Pr_id NOT IN (select Pr_id from INSERTORDER_TABLE where Sh_id=?)",new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
			while (c2.moveToNext()) {
				CM_Mob_Products p_prod_p = new CM_Mob_Products();

				p_prod_p.setPr_id(c2.getString(1));
				p_prod_p.setPR_name(c2.getString(2));
				p_prod_p.setPR_Desc(c2.getString(3));
				p_prod_p.setPR_code(c2.getString(4));
				p_prod_p.setPR_Artno(c2.getString(5));
				p_prod_p.setPr_Basicamount(c2.getString(6));
				p_prod_p.setPR_MRP(c2.getString(7));
				p_prod_p.setPR_instamount(c2.getString(8));
				p_prod_p.setPR_Duedate(c2.getString(9));
				p_prod_p.setPR_Discount(c2.getString(10));
				p_prod_p.setPR_creditlimit(c2.getString(11));
				p_prod_p.setPR_Paymenyperiod(c2.getString(12));
				p_prod_p.setAC_id(c2.getString(13));
				p_prod_p.setUN_id(c2.getString(14));
				p_prod_p.setBr_id(c2.getString(15));
				p_prod_p.setPS_id(c2.getString(16));
				p_prod_p.setSC_id(c2.getString(17));


				arr_prod.add(p_prod_p);
				Log.d("last", "last");

			}
			c2.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

	}
	/**
	 * Stock-return rows for the shop and sub-category, each with its unit id fetched from
	 * PRODUCT_TABLE, followed by the sub-category's other products as full rows.
	 */
	public ArrayList<CM_Mob_Products> getValues(String sc_id,String Sh_id)
	{
		ArrayList<CM_Mob_Products> arr_prod = null;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
		arr_prod = new ArrayList<>();
		Cursor c1= db.rawQuery("SELECT * FROM PRODUCTSTOCKRETURN_TABLE where Sc_id=? and SH_id=?",new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
		if (c1 != null) {
			while (c1.moveToNext()) {
				CM_Mob_Products p_prod = new CM_Mob_Products();

				p_prod.setPr_id(c1.getString(1));
				p_prod.setPR_name(c1.getString(5));
				p_prod.setPR_code(c1.getString(6));
				p_prod.setQuantity(c1.getString(7));
				p_prod.setStock_Return(c1.getString(8));
				p_prod.setStock_Return_Id(c1.getString(9));
				Log.i("set srid", c1.getString(9));
				p_prod.setSC_id(c1.getString(2));
				// One extra query per row. get(0) throws when the product is absent from
				// PRODUCT_TABLE, and the catch below then returns only the rows gathered before
				// it.
				p_prod.setUN_id(getProductDescription(c1.getString(1)).get(0).getUN_id());

				arr_prod.add(p_prod);
				Log.d("first", "first");

					}
				}
		c1.close();
		Cursor c2= db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=? and Pr_id NOT IN (select Pr_id from PRODUCTSTOCKRETURN_TABLE where Sh_id=?)",new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
		while (c2.moveToNext()) {
			CM_Mob_Products p_prod_p = new CM_Mob_Products();

			p_prod_p.setPr_id(c2.getString(1));
			p_prod_p.setPR_name(c2.getString(2));
			p_prod_p.setPR_Desc(c2.getString(3));
			p_prod_p.setPR_code(c2.getString(4));
			p_prod_p.setPR_Artno(c2.getString(5));
			p_prod_p.setPr_Basicamount(c2.getString(6));
			p_prod_p.setPR_MRP(c2.getString(7));
			p_prod_p.setPR_instamount(c2.getString(8));
			p_prod_p.setPR_Duedate(c2.getString(9));
			p_prod_p.setPR_Discount(c2.getString(10));
			p_prod_p.setPR_creditlimit(c2.getString(11));
			p_prod_p.setPR_Paymenyperiod(c2.getString(12));
			p_prod_p.setAC_id(c2.getString(13));
			p_prod_p.setUN_id(c2.getString(14));
			p_prod_p.setBr_id(c2.getString(15));
			p_prod_p.setPS_id(c2.getString(16));
			p_prod_p.setSC_id(c2.getString(17));


			arr_prod.add(p_prod_p);
			Log.d("last", "last");

		}
		c2.close();
	}
catch (Exception e) {
    e.printStackTrace();
}
		return arr_prod;

}
		/**
		 * Returns the row id as text. Each call adds a row, even for a shop and order already
		 * present.
		 */
		public String insertnetvalues(String sh_id,
		String sc_id,String ord_id,String totalsum,String grandtotal ,String totalquantity){

	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues contentValues = new ContentValues();
	contentValues.put("sh_id", sh_id);
	contentValues.put("sc_id", sc_id);
	contentValues.put("ord_id", ord_id);
	contentValues.put("totalsum", totalsum);
	contentValues.put("grandtotal", grandtotal);
	contentValues.put("totalqty",totalquantity);
	String msg = String.valueOf(db.insert("NETVALUES_TABLE", null, contentValues));
	Log.i("NETVALUES inserted", msg);
	return msg;
}

	public String insertshoptime(String sh_id,String u_id,String time,String status)
	{
		// status must not be null: equals is called on it after the insert, so a null status
		// throws with the row already stored.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("sh_id", sh_id);
		contentValues.put("u_id", u_id);
		contentValues.put("time", time);
		contentValues.put("status", status);
		String msg = String.valueOf(db.insert("SHOPTIME_TABLE", null, contentValues));
		Log.i("SHOPTIME_TABLE inserted", msg);
		// A shop-out (status "1") also ends the visit in Time_Based: the shop on screen with its
		// location, its last shop-in time and the whole minutes from that shop-in to now; the visit
		// has no order number of its own, so order_no (not null) gets "0".
		if (status.equals("1")) {
			// The subtraction works on Unix seconds from strftime('%s'), and both operands are
			// integers, so /60 truncates: a shop-in 125 seconds earlier gives 2. ORDER BY _id DESC
			// LIMIT 1 picks the latest shop-in row for the shop even when older ones exist.
			Cursor c = db.rawQuery("select time, (strftime('%s', ?) - strftime('%s', time)) / 60 from SHOPTIME_TABLE"
					+ " where sh_id=? and status=? order by _id desc limit 1", new String[] { time, sh_id, "0" });
			if (c.moveToFirst()) {
				// Takes the shop from AddNewClientStat's static list at its static position, so
				// that state must point at this same sh_id. An out-of-range position throws
				// IndexOutOfBoundsException.
				BasicPart1 shop = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos);
				Time_Based t = new Time_Based(context);
				// The Time_Based object is opened, filled, passed to its own Insert and closed, in
				// that order, on each shop-out.
				t.open();
				t.setSh_id(sh_id);
				t.setParty_name(shop.getSH_Name());
				t.setTime(c.getString(0));
				t.setTr_latitude(shop.getSH_GpsE());
				t.setTr_longitude(shop.getSH_GpsN());
				t.setTr_difference(c.getString(1));
				t.setOredr_no("0");
				t.Insert(t);
				t.close();
			}
			c.close();
		}
		return msg;
	}


/**
 * Adds a visited-shop row without checking for an existing one, and returns the row id as text.
 */
public String insertvisitstatus( String id){

	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues contentValues = new ContentValues();
	contentValues.put("sh_id", id);

	String msg = String.valueOf(db.insert("VISITSTATUS_TABLE", null, contentValues));
	Log.i("visitstatus inserted", msg);
	return msg;
}

	public boolean updatevisitstatus( String id){

		boolean b=true;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("sh_id", id);
		String update_value=String.valueOf(db.update("VISITSTATUS_TABLE", contentValues, "sh_id = ?",new String[]{id}));
		if(update_value!=null)
			Log.i("VISITSTATUS_TABLE uptd",update_value);
		else
			b=false;
		return b;
	}

	/**
	 * True when the shop id is in the visit list.
	 */
	public boolean If_shid_alreadyExistsInVisitStatus(String id)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select * from VISITSTATUS_TABLE where sh_id=?";
		Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(id)});
		int count = cursor.getCount();
		cursor.close();

		Log.i("Cursor Count : ", String.valueOf(count));
		if(count>0)
		{

			return true;

		}
		else
		{

			return false;

		}

	}

	/**
	 * Returns the shop id itself when the shop is in the visit list and "" otherwise, so a caller
	 * can compare with the id or test for emptiness.
	 */
	public String getStatus( String id)
	{
		String type="";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct "+ "sh_id"+ " FROM VISITSTATUS_TABLE where sh_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

		if (c.moveToFirst()) {
			do {



				type = c.getString(0);

			} while (c.moveToNext());
		}

		c.close();
		return type;

	}


	/**
	 * True when at least one shop is in the visit list.
	 */
	public boolean Ifvisitstatusnotempty()
	{

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select count(*) from VISITSTATUS_TABLE";

		// count(*) returns a single row; the row count is in its first column
		Cursor cursor = db.rawQuery(sql,null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		Log.i("Cursor Count : ", String.valueOf(count));
		if(count>0)
		{
			cursor.close();
			return true;

		}
		else
		{
			cursor.close();
			return false;

		}

	}

	/**
	 * True when DIRECTSALE_TABLE holds any row, whatever the shop.
	 */
	public boolean Iftablenotempty()
	{

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select count(*) from DIRECTSALE_TABLE";

		// count(*) returns a single row; the row count is in its first column
		Cursor cursor = db.rawQuery(sql,null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		Log.i("Cursor Count : ", String.valueOf(count));
		if(count>0)
		{
			cursor.close();
			return true;

		}
		else
		{
			cursor.close();
			return false;

		}

	}
	/**
	 * Counts DIRECTSALE_TABLE rows for the product from any shop, and answers true when there is
	 * at least one.
	 */
	public boolean Iflivestocktable(String prid)
	{

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select count(*) from DIRECTSALE_TABLE where Pr_id=?";

		// count(*) returns a single row; the row count is in its first column
		Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(prid)});
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		Log.i("Cursor Count : ", String.valueOf(count));
		if(count>0)
		{
			cursor.close();
			return true;

		}
		else
		{
			cursor.close();
			return false;

		}

	}
	/**
	 * True when LIVESTOCK_TABLE holds any row.
	 */
	public boolean Iflivestocktablenotempty()
	{

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select count(*) from LIVESTOCK_TABLE";

		// count(*) returns a single row; the row count is in its first column
		Cursor cursor = db.rawQuery(sql,null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		Log.i("Cursor Count : ", String.valueOf(count));
		if(count>0)
		{
			cursor.close();
			return true;

		}
		else
		{
			cursor.close();
			return false;

		}

	}
	/**
	 * Direct-sale rows matched on Sc_id and Pr_id only, so rows from every shop come back.
	 */
	public ArrayList<CM_Mob_Products> getnetvalues(String sc_id, String prid,String Sh_id) {
		ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where Sc_id=? and Pr_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sc_id),String.valueOf(prid)});
		if (c.moveToFirst()) {
			do {
				CM_Mob_Products p_prod = new CM_Mob_Products();

				p_prod.setPr_id(c.getString(1));
				p_prod.setPR_name(c.getString(5));
				p_prod.setPR_code(c.getString(6));
				p_prod.setQuantity(c.getString(7));
				p_prod.setSC_id(c.getString(2));

				arr_prod.add(p_prod);
			} while (c.moveToNext());
		}
		c.close();
		return arr_prod;
	}
	/**
	 * Same mapping as getnetvalues, narrowed to one shop as well.
	 */
	public ArrayList<CM_Mob_Products> getCurrentStock(String sc_id,String prid,String Sh_id) {
		ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where Sc_id=? and SH_id=? and Pr_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sc_id),String.valueOf(Sh_id),String.valueOf(prid)});
		if (c.moveToFirst()) {
			do {
				CM_Mob_Products p_prod = new CM_Mob_Products();

				p_prod.setPr_id(c.getString(1));
				p_prod.setPR_name(c.getString(5));
				p_prod.setPR_code(c.getString(6));
				p_prod.setQuantity(c.getString(7));
				p_prod.setSC_id(c.getString(2));

				arr_prod.add(p_prod);
			} while (c.moveToNext());
		}
		c.close();
		return arr_prod;
	}

	/**
	 * Every direct-sale row of a shop in one sub-category: id 1, name 5, code 6, shopquantity 7,
	 * Sc_id 2.
	 */
	public ArrayList<CM_Mob_Products> getAllDirectSale(String sc_id,String Sh_id) {
		ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where Sc_id=? and SH_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
		if (c.moveToFirst()) {
			do {
				CM_Mob_Products p_prod = new CM_Mob_Products();

				p_prod.setPr_id(c.getString(1));
				p_prod.setPR_name(c.getString(5));
				p_prod.setPR_code(c.getString(6));
				p_prod.setQuantity(c.getString(7));
				p_prod.setSC_id(c.getString(2));

				arr_prod.add(p_prod);
			} while (c.moveToNext());
		}
		c.close();
		return arr_prod;
	}

	/**
	 * Every state for auto-complete, the id from 1 and the name from 2.
	 */
	public List<State> searchStateForAutoCompleteView(

	) {
		List<State> Get_StateList = new ArrayList<State>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM STATE_TABLE";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				State Get_state = new State();
				Get_state.setState_Id(c.getString(1));
				Get_state.setState_name(c.getString(2));
				Get_StateList.add(Get_state);
			} while (c.moveToNext());
		}
		c.close();
		return Get_StateList;
	}
	/**
	 * Districts of one state for auto-complete, matched on SE_id.
	 */
	public List<District> searchDistrictForAutoCompleteView(String state_id
	) {
		List<District> Get_DistrictList = new ArrayList<District>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM DISTRICT_TABLE where SE_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(state_id)});
		if (c.moveToFirst()) {
			do {
				District Get_district = new District();
				Get_district.setDistrict_Id(c.getString(1));
				Get_district.setDistrict_name(c.getString(2));
				Get_DistrictList.add(Get_district);
			} while (c.moveToNext());
		}
		c.close();
		return Get_DistrictList;
	}
	/**
	 * Routes of one district for auto-complete, matched on Di_id.
	 */
	public List<Route> searchRouteForAutoCompleteView(String dis_id
	) {
		List<Route> Get_RouteList = new ArrayList<Route>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM ROUTE_TABLE where Di_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(dis_id)});
		if (c.moveToFirst()) {
			do {
				Route Get_route = new Route();
				Get_route.setRoute_Id(c.getString(1));
				Get_route.setRoute_name(c.getString(2));
				Get_RouteList.add(Get_route);
			} while (c.moveToNext());
		}
		c.close();
		return Get_RouteList;
	}
	/**
	 * Stock-return rows of a sub-category for every shop; quantities and return fields are not
	 * copied.
	 */
	public ArrayList<CM_Mob_Products> getAllStock(String sc_id) {
		ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM PRODUCTSTOCKRETURN_TABLE where Sc_id=?";
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sc_id)});
		if (c.moveToFirst()) {
			do {
				CM_Mob_Products p_prod = new CM_Mob_Products();

				p_prod.setPr_id(c.getString(1));
				p_prod.setPR_name(c.getString(5));
				p_prod.setPR_code(c.getString(6));
				p_prod.setSC_id(c.getString(2));

				arr_prod.add(p_prod);
			} while (c.moveToNext());
		}
		c.close();
		return arr_prod;
	}
	/**
	 * Matches product and sub-category across all shops, and writes the new quantity, return
	 * reason and return id to each matching row.
	 */
	public boolean updateAllStockReturn(String sc_id,String quantity,String stock_return,String pr_id,String stock_return_id) {

		boolean b=true;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("quantity",quantity);
		contentValues.put("stock_return",stock_return);
		contentValues.put("stock_return_id",stock_return_id);
		String update_value=String.valueOf(db.update("PRODUCTSTOCKRETURN_TABLE", contentValues, "Pr_id = ? AND Sc_id = ?",new String[]{pr_id,sc_id}));
		if(update_value!=null)
			Log.i("stck_retn table updated",update_value);
		else
			b=false;
		return b;
	}
	/**
	 * Same matching for DIRECTSALE_TABLE, setting shopquantity and LastUpdatedDate on every shop's
	 * row for the pair.
	 */
	public boolean updateAllDirectSale(String sc_id,String quantity,String pr_id,String LastUpdated) {
		boolean b=true;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("shopquantity",quantity);
		contentValues.put("LastUpdatedDate",LastUpdated);
		String update_value=String.valueOf(db.update("DIRECTSALE_TABLE", contentValues, "Pr_id = ? AND Sc_id = ?",new String[]{pr_id,sc_id}));
		if(update_value!=null)
			Log.i("stck_retn table updated",update_value);
		else
			b=false;
		return b;
	}

    /**
     * Sets shopquantity on every DIRECTSALE_TABLE_P row with this product, whichever shop it
     * belongs to. The table has no Sc_id or LastUpdatedDate column, so those arguments are not
     * used. Quantity is stored as the given string.
     */
    public boolean updateAllDirectSalePavizham(String sc_id, String Quantity, String pr_id,
                                               String last_updated_date) {
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("shopquantity", Quantity);

        String strFilter = "Pr_id = ?";

        String update_value = String.valueOf(db.update(
                "DIRECTSALE_TABLE_P", values, strFilter, new String[]{
                        pr_id}));

        if (update_value != null) {
            update = true;
            Log.i("stck_retn table updated",
                    update_value);
        } else
            update = false;

        return update;
    }

    /**
     * Updates quantity on the matching INSERTORDER_TABLE rows of every shop.
     */
    public boolean updateAllInsertOrder(String sc_id, String Quantity, String pr_id) {
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("quantity", Quantity);

        String strFilter = "Pr_id = ? AND Sc_id = ?";

        String update_value = String.valueOf(db.update(
                "INSERTORDER_TABLE", values, strFilter, new String[]{
                        pr_id, sc_id}));

        if (update_value != null) {
            update = true;
            Log.i("INSERTORDER_TABLE uptd", update_value);
        } else
            update = false;

        return update;
    }

    /**
     * True when a stock-return row exists for the product and sub-category, from any shop.
     */
    public boolean If_PR_ID_alreadyExists(String prod_id_in,
                                          String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from PRODUCTSTOCKRETURN_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Same test against DIRECTSALE_TABLE.
     */
    public boolean If_PR_ID_alreadyExistsInDirectSale(String prod_id_in, String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from DIRECTSALE_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Like If_PR_ID_alreadyExistsInDirectSale, against DIRECTSALE_TABLE_P, which has no Sc_id
     * column, so only the product id is matched.
     */
    public boolean If_PR_ID_alreadyExistsInDirectSalepavizham(String prod_id_in, String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from DIRECTSALE_TABLE_P where Pr_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Checks INSERTORDER_TABLE for the pair from any shop; If_PR_ID_alreadyExistsInInsertOrder
     * narrows the test to one shop.
     */
    public boolean If_PR_ID_alreadyExistsInInsertOrderfornewclient(String prod_id_in, String sc_id_in) {
        boolean flag = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from INSERTORDER_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            flag = true;
        else
            flag = false;
        return flag;
    }


    /**
     * True only when this shop already has an order line for the product in this sub-category.
     */
    public boolean If_PR_ID_alreadyExistsInInsertOrder(String prod_id_in,
                                                       String sc_id_in, String sh_id_in) {
        boolean flag = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from INSERTORDER_TABLE where Pr_id=?"
                + " and Sc_id=?"
                + " and SH_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in, sh_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            flag = true;
        else
            flag = false;
        return flag;

    }

    /**
     * True when the shop has any direct-sale row.
     */
    public boolean IfRowexistsinDirectSaleTable(String Shop_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where SH_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Shop_id});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * True when the shop has any stock-return row.
     */
    public boolean IfRowexistsinStockTable(String Shop_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM PRODUCTSTOCKRETURN_TABLE where SH_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Shop_id});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }


    /**
     * Matches rows on Pr_id and Sc_id in DIRECTSALE_TABLE, and LastUpdatedDate is not touched.
     */
    public boolean updateAllDirectSale(String sc_id, String Quantity, String pr_id) {
        // Matches every shop's row for the pair.
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("shopquantity", Quantity);

        String strFilter = "Pr_id = ? AND Sc_id = ?";

        String update_value = String.valueOf(db.update(
                "DIRECTSALE_TABLE", values, strFilter, new String[]{
                        pr_id, sc_id}));

        if (update_value != null) {
            update = true;
            Log.i("stck_retn table updated",
                    update_value);
        } else
            update = false;

        return update;
    }

    /**
     * Like updateAllDirectSalePavizham, without the date argument.
     */
    public boolean updateAllDirectSalepavizham(String sc_id, String Quantity, String pr_id) {
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("shopquantity", Quantity);

        String strFilter = "Pr_id = ?";

        String update_value = String.valueOf(db.update(
                "DIRECTSALE_TABLE_P", values, strFilter, new String[]{
                        pr_id}));

        if (update_value != null) {
            update = true;
            Log.i("stck_retn table updated",
                    update_value);
        } else
            update = false;

        return update;
    }



    /**
     * Rate for a client type, product and price level: pp_rate (index 4), or "" when none; the
     * last row wins.
     */
    public String getunitratefromtrans(String ct_val, String pr_id, String state) {

        SQLiteDatabase db = this.getReadableDatabase();
        String returnrate = "";
        String selectQuery = "SELECT * FROM PRODUCT_PRICE_TRANS_TABLE where ct_id=?"
                + " and pr_id=?"
                + " and pl_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ct_val, pr_id, state});
        if (cursor.moveToFirst()) {
            do {
                returnrate = cursor.getString(4);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return returnrate;
    }

    /**
     * pp_discount (index 6) for the same key. The placeholders list pl_id first, so the arguments
     * are bound in the order state, ct_id, pr_id.
     */
    public String gettransdiscountPercent(String ct_id, String pr_id, String state) {

        SQLiteDatabase db = this.getReadableDatabase();
        String returnrate = "";
        String selectQuery = "SELECT * FROM PRODUCT_PRICE_TRANS_TABLE where pl_id=?"
                + " and ct_id=?"
                + " and pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{state, ct_id, pr_id});
        if (cursor.moveToFirst()) {
            do {
                returnrate = cursor.getString(6);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return returnrate;
    }


    /**
     * Finds the schemes that apply to a product for one shop in two steps. First it collects os_id
     * (index 2) from each CM_scheme_client_mob row for the shop, then it reads the
     * CM_scheme_product_mob rows for the product under each id. Example: a shop linked to schemes
     * "4" and "9", with the product listed only under "9", gives one entry carrying os_id "9". A
     * scheme linked twice to the shop is queried twice and its rows appear twice.
     */
    public ArrayList<CM_scheme_output_product_mob> getAllSchemeForProductsnewclientdistributor(
            String pr_id, String shid) {


        ArrayList<CM_scheme_output_product_mob> product_scheme_arr = new ArrayList<CM_scheme_output_product_mob>();
        ArrayList<String> oss = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM CM_scheme_client_mob"
                + " where SH_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{shid});
        if (cursor.moveToFirst()) {
            do {
                oss.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();


        for (int j = 0; j < oss.size(); j++) {

            String selectQuery1 = "SELECT * FROM CM_scheme_product_mob where pr_id=?"
                    + " and os_id=?";


            Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{pr_id, oss.get(j)});
            if (cursor1.moveToFirst()) {
                do {
                    CM_scheme_output_product_mob cm_mob1 = new CM_scheme_output_product_mob(
                            null);
                    // Positions in CM_scheme_product_mob: sp_id 0 goes to setSop_id, os_id 1,
                    // pr_id 2. sp_output at 3 is not read here.
                    cm_mob1.setos_id(cursor1.getString(1));
                    cm_mob1.setSop_id(cursor1.getString(0));
                    cm_mob1.setPr_id(cursor1.getString(2));
                    product_scheme_arr.add(cm_mob1);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        }

        return product_scheme_arr;
    }

    /**
     * Same two-step lookup and mapping as getAllSchemeForProductsnewclientdistributor.
     */
    public ArrayList<CM_scheme_output_product_mob> getAllSchemeForProductsbyshid(
            String pr_id, String shid) {


        ArrayList<CM_scheme_output_product_mob> product_scheme_arr = new ArrayList<CM_scheme_output_product_mob>();
        ArrayList<String> oss = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM CM_scheme_client_mob"
                + " where SH_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{shid});
        if (cursor.moveToFirst()) {
            do {
                oss.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();


        for (int j = 0; j < oss.size(); j++) {

            String selectQuery1 = "SELECT * FROM CM_scheme_product_mob where pr_id=?"
                    + " and os_id=?";


            Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{pr_id, oss.get(j)});
            if (cursor1.moveToFirst()) {
                do {
                    CM_scheme_output_product_mob cm_mob1 = new CM_scheme_output_product_mob(
                            null);
                    cm_mob1.setos_id(cursor1.getString(1));
                    cm_mob1.setSop_id(cursor1.getString(0));
                    cm_mob1.setPr_id(cursor1.getString(2));
                    product_scheme_arr.add(cm_mob1);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        }

        return product_scheme_arr;
    }

    /**
     * Same lookup, but the shop comes from AddNewClientStat's static list at its static position,
     * which must be set before the call.
     */
    public ArrayList<CM_scheme_output_product_mob> getAllSchemeForProducts(
            String pr_id) {


        ArrayList<CM_scheme_output_product_mob> product_scheme_arr = new ArrayList<CM_scheme_output_product_mob>();
        ArrayList<String> oss = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM CM_scheme_client_mob"
                + " where SH_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{
                String.valueOf(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id())});
        if (cursor.moveToFirst()) {
            do {
                oss.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();


        for (int j = 0; j < oss.size(); j++) {

            String selectQuery1 = "SELECT * FROM CM_scheme_product_mob where pr_id=?"
                    + " and os_id=?";


            Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{pr_id, oss.get(j)});
            if (cursor1.moveToFirst()) {
                do {
                    CM_scheme_output_product_mob cm_mob1 = new CM_scheme_output_product_mob(
                            null);
                    cm_mob1.setos_id(cursor1.getString(1));
                    cm_mob1.setSop_id(cursor1.getString(0));
                    cm_mob1.setPr_id(cursor1.getString(2));
                    product_scheme_arr.add(cm_mob1);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        }

        return product_scheme_arr;
    }

    /**
     * All CM_order_scheme_mob rows for a scheme type and os_id, mapped by position from os_id (0)
     * to sch_id (11). The table has no pr_id, so the argument is attached to each object. os_id is
     * not a key there, so several rows can match.
     */
    public ArrayList<CM_order_scheme_mob> getAllCombinationschemes(
            String scht_id, String os_id, String pr_id) {


        ArrayList<CM_order_scheme_mob> product_scheme_arr = new ArrayList<CM_order_scheme_mob>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM CM_order_scheme_mob where scht_id=?"
                + " and os_id=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{scht_id, os_id});
        if (cursor.moveToFirst()) {
            do {

                CM_order_scheme_mob cm_mob1 = new CM_order_scheme_mob(
                        null);
                cm_mob1.setOs_id(cursor.getString(0));
                cm_mob1.setScht_id(cursor.getString(1));
                cm_mob1.setSchu_id(cursor.getString(2));
                cm_mob1.setOs_upper_limit(cursor.getString(3));
                cm_mob1.setOs_lower_limit(cursor.getString(4));
                cm_mob1.setSou_id(cursor.getString(5));
                cm_mob1.setOs_name(cursor.getString(6));
                cm_mob1.setOs_output(cursor.getString(7));
                cm_mob1.setOs_fromdate(cursor.getString(8));
                cm_mob1.setOs_todate(cursor.getString(9));
                cm_mob1.setOs_isactive(cursor.getString(10));
                cm_mob1.setSch_id(cursor.getString(11));
                cm_mob1.setOs_prid(pr_id);
                product_scheme_arr.add(cm_mob1);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return product_scheme_arr;
    }

    /**
     * Returns "1" when the product is listed under the scheme and "0" otherwise.
     */
    public String getAllcombinationProducts(String pr_id, String os_id) {


        ArrayList<String> product_scheme_arr = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        String in_scheme = "0";


        String selectQuery1 = "SELECT * FROM CM_scheme_product_mob where pr_id=?"
                + " and os_id=?";


        Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{pr_id, os_id});
        if (cursor1.moveToFirst()) {
            do {
                in_scheme = "1";
            } while (cursor1.moveToNext());
        }
        cursor1.close();


        return in_scheme;
    }


    /**
     * Reads sch_ismult_limit (index 3) from the last matching scheme. Only the text "true" in any
     * letter case gives true; a missing scheme leaves "" and so gives false.
     */
    public boolean ismultiplelimitcheck(String sch_id, String scht_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String is_mul_limit = "";
        String selectQuery = "SELECT * FROM CM_Scheme_mob where sch_id=?"
                + " and scht_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{sch_id, scht_id});
        if (cursor.moveToFirst()) {
            do {
                is_mul_limit = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (is_mul_limit.equalsIgnoreCase("true"))
            return true;
        else
            return false;
    }

    /**
     * sp_output (index 3) for the product under the scheme, or "" when it is not listed.
     */
    public String getProductDiscountPrice(String prid, String osid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String costprice = "";
        String selectQuery = "SELECT * FROM CM_scheme_product_mob where pr_id=?"
                + " and os_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{prid, osid});
        if (cursor.moveToFirst()) {
            do {
                costprice = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return costprice;
    }

    /**
     * Example: with gr_total "5000", other type-1 schemes on the product with upper limits "900"
     * (output 2) and "6000" (output 3) give a sum of 2. Without the casts, "900" compared as text
     * would sort after "5000" and be left out. ifnull makes the result 0 when no scheme qualifies.
     */
    public String getProductDiscountPriceForCombinationAmount(String prid, String osid, String is_all, String gr_total) {

        SQLiteDatabase db = this.getReadableDatabase();
        String costprice = "";

        // Sum of outputs of other amount schemes (type 1) for this product whose upper limit is below the total
        String selectQuery = "SELECT ifnull(sum(sp_output),0) FROM CM_order_scheme_mob a join " +
                "CM_scheme_product_mob b on a.os_id = b.os_id where scht_id = 1 and pr_id = ? and a.os_id != ? and cast(os_upper_limit as real) < cast(? as real)";

        Log.d("output_discount",selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{prid, osid, gr_total});
        if (cursor.moveToFirst()) {
            do {
                costprice = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return costprice;
    }


    /**
     * scht_name of the scheme type, or "" when unknown.
     */
    public String getSchemetype(String schemetype_all) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sch_type = "";
        String selectQuery = "SELECT * FROM Cm_scheme_type_mob"
                + " where scht_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{schemetype_all});
        if (cursor.moveToFirst()) {
            do {

                sch_type = cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return sch_type;
    }


    /**
     * sch_name of the scheme, or "" when unknown.
     */
    public String getschemenamet(String scheme_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String util = "";
        String selectQuery = "SELECT * FROM CM_Scheme_mob where sch_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{scheme_id});
        if (cursor.moveToFirst()) {
            do {
                util = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return util;
    }


    /**
     * schu_name of the scheme unit, or "" when unknown.
     */
    public String getschemeunit(String scheme_unit) {
        SQLiteDatabase db = this.getReadableDatabase();
        String unit = "";
        String selectQuery = "SELECT * FROM CM_scheme_unit_mob where schu_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{scheme_unit});
        if (cursor.moveToFirst()) {
            do {
                unit = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return unit;
    }

    /**
     * sou_name of the output unit, or "" when unknown.
     */
    public String getdiscounttype(String scheme_disc_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String discount_value = "";
        String selectQuery = "SELECT * FROM CM_scheme_output_unit_mob where sou_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{scheme_disc_id});
        if (cursor.moveToFirst()) {
            do {
                discount_value = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return discount_value;
    }

    /**
     * Counts rows of ADD_CLIENT_BASIC_INFO_TABLE, a table this helper does not create. It reads it
     * through a new DatabaseHelperAddClient built on the stored context. COUNT(*) yields one row,
     * so an empty table gives 0.
     */
    public int get_client_table_count() {
        String countQuery = "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE";
        SQLiteDatabase db = new DatabaseHelperAddClient(context).getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getInt(0) == 0) {
                Log.e("EmptyTable", "" + cursor.getInt(0));
            } else {
                count = cursor.getInt(0);
            }
        }
        cursor.close();
        return count;
    }

    /**
     * Same count, limited to rows whose insert_type is 1.
     */
    public int get_client_table_new_parties_count() {
        String countQuery = "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE insert_type=1";
        SQLiteDatabase db = new DatabaseHelperAddClient(context).getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getInt(0) == 0) {
                Log.e("EmptyTable", "" + cursor.getInt(0));
            } else {
                count = cursor.getInt(0);
            }
        }
        cursor.close();
        return count;
    }


    /**
     * Order lines for a shop joined to product data, including ot_discount (9), ot_total_weight
     * (10) and ot_discount_per (11). Each line becomes a DistributorOrderDetails built with the
     * stored context, and the lines read so far come back if an exception is printed.
     */
    public ArrayList<DistributorOrderDetails> getdistDatafromordertrans_tab(String shop_id) {
        ArrayList<DistributorOrderDetails> arr_prod = null;
        SQLiteDatabase db = this.getReadableDatabase();
        {
            try {

                arr_prod = new ArrayList<DistributorOrderDetails>();
                Cursor c1 = db.rawQuery("SELECT distinct "
                        + "PRODUCT_TABLE.pr_id,"
                        + "PRODUCT_TABLE.pr_name,"
                        + "PRODUCT_TABLE.PR_code,"
                        + "PRODUCT_TABLE.SC_id,"
                        + "ordertrans_tab.ot_qty,"
                        + "ordertrans_tab.ord_id,"
                        + "ordertrans_tab.ot_total,"
                        + "ordertrans_tab.ot_unit_rate,"
                        + "ordertrans_tab.sh_id,"
                        + "ordertrans_tab.ot_discount,"
                        + "ordertrans_tab.ot_total_weight,"
                        + "ordertrans_tab.ot_discount_per"
                        + " FROM PRODUCT_TABLE INNER JOIN "
                        + "ordertrans_tab on "
                        + "PRODUCT_TABLE.pr_id"
                        + "=ordertrans_tab.PR_id where "
                        + "ordertrans_tab.sh_id=?", new String[]{shop_id});
                if (c1 != null) {
                    while (c1.moveToNext()) {

                        DistributorOrderDetails p_prod = new DistributorOrderDetails(context);
                        p_prod.setPr_id(c1.getString(0));
                        p_prod.setProd_name(c1.getString(1));
                        p_prod.setProd_code(c1.getString(2));
                        p_prod.setQuantity(c1.getString(4));
                        p_prod.setTotal(c1.getString(6));
                        p_prod.setSh_id(c1.getString(8));
                        p_prod.setUn_id(c1.getString(2));
                        p_prod.setUnit_rate(c1.getString(7));
                        p_prod.setDiscount(c1.getString(9));
                        p_prod.setTot_weight(c1.getString(10));
                        p_prod.setDiscountPercent(c1.getString(11));
                        p_prod.setSc_id(c1.getString(3));
                        arr_prod.add(p_prod);
                        Log.d("first", "first");


                    }
                }
                c1.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arr_prod;
    }

    /**
     * One entry per ordermaster_tab row for the shop, with column 26 as the name and column 25 as
     * the signature; empty list when none.
     */
    public ArrayList<OrderEntry> getSignature(String shid) {
        ArrayList<OrderEntry> arr_prod = new ArrayList<OrderEntry>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ordermaster_tab where SH_id=?";
        Log.d("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{shid});
        if (cursor.moveToFirst()) {
            do {

                OrderEntry p_prod = new OrderEntry();
                p_prod.setSignatureName(cursor.getString(26));
                p_prod.setSignature(cursor.getString((25)));
                arr_prod.add(p_prod);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr_prod;

    }



    /**
     * True when the shop has any ordermaster_tab row; IfRowexistsinOrderTable runs the same query.
     */
    public boolean If_row_alreadyExistsinmaster(String shid_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from ordermaster_tab where SH_id=?";

        Cursor cursor = db.rawQuery(query_statement, new String[]{shid_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        int count = cursor.getCount();
        cursor.close();
        if (count > 0)
            return true;
        else
            return false;
    }

}
