/*
 * Stores and reads customer orders in a local SQLite table and carries one order's header values
 * plus its child records in memory. The same class is both the row object and the accessor for the
 * table: the constructor creates the database helper and opens four child tables, and open() must
 * run before most database calls. Insert writes the header row first and, only if that succeeds,
 * writes every entry of the discount, order line, scheme and account lists through the child
 * tables. getAllRows maps each header row through cursorToordermaster_tab, which copies a subset
 * of the columns and attaches order line, scheme and account lists found by ord_no. deleteAll
 * empties the four child tables before the header table.
 */
package rkr.welvera.pavizham.model.insert_order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ordermaster_tab 
{
	public static final String TABLE = "ordermaster_tab";
	/**
	 * Only ord_id is numeric and auto-assigned; every other value, including amounts, quantities,
	 * dates and coordinates, is stored as text. Seven columns are NOT NULL and make an insert fail
	 * when their value is missing. Column names here must match the CM_ constants character for
	 * character, since Insert, the queries and the deletes use only those constants.
	 */
	public static final String DATABASE_CREATE = "create table "+TABLE+"("
			+"ord_id integer primary key autoincrement , " + "ord_no text not null, "
			+ "ord_date text not null, "+ "SH_id text not null, "
			+ "ord_delv_date text not null, "
			+ "ord_addedby text not null, "
			
			+ "ord_nature text not null, "
			+ "ord_amount text not null, " +
			
			"ord_discount text, "
			+"ord_disc_amount text, "
			+"remarks text, "
			
			+"seasonalD text, "
			+"schemeD text, "
			+"quantityD text, "
			+"additionalD text, "
			+"specialD text, "
			+"cashD text, "
						
			+ "grandtotal text, "
			+"totaldiscount text, "
			+"discountinRs text, "
			+"fromdate text, "
			+"todate text, "
			+"paymentmode text, "
			+"tinno text, "
						
			+"ifnotin text, "
			+"ord_Signatue text, "
			+"ord_SignatureName text, "
						
	  	 	+"distributer text, "
	  	 	+"maxcredit text, "
	  	 	+"isNewCient text, "
	  	 	+"ord_totQty text, "
	  	 	+"ord_lat text, "
	  	 	+"ord_lon text, "
	  	 	+"mobile text, "
	  	 	+"email text, "
	  	 	+"ord_discount_overall text, "
	  	 	+"ord_overll_discount text, "
	  	 	+"sou_id text, "
	  	 	+"spoutput text, "
	  	 	+"sp_discount text, "
			+"ord_location text);";
	/**
	 * The order of this array fixes the cursor indices read in cursorToordermaster_tab: ord_id is
	 * 0, ord_no 1, totQty 30, lat 31, lon 32. Adding a column anywhere before the end shifts those
	 * indices. It can name the constants declared below because they are compile-time constants.
	 */
	private String[] allColumns = { CM_ord_id,CM_ord_no, CM_ord_date, CM_SH_id, CM_ord_delv_date,
			CM_ord_addedby,CM_ord_nature,CM_ord_amount, CM_ord_discount, CM_ord_disc_amount,
			 CM_ord_remarks, CM_ord_seasonalD, CM_ord_schemeD, CM_ord_quantityD, CM_ord_additionalD,
			CM_ord_specialD, CM_ord_cashD,	CM_ord_grandtotal,CM_ord_totaldiscount,
			CM_ord_discountinRs,CM_ord_fromdate,
			CM_ord_todate, CM_ord_paymentmode, CM_ord_tinno, CM_ord_ifnotin,
			CM_ord_signature, CM_ord_signame,CM_ord_distributer ,CM_ord_maxcredit,CM_NewClient,
			CM_ord_totQty ,CM_ord_lat ,CM_ord_lon,
			CM_ord_mobile ,CM_ord_email , CM_ord_prcent_overall,CM_ord_overall_disc,CM_ord_sou_id,CM_spoutput,
			CM_sp_discount,CM_sp_Location};
	/**
	 * Column-name constants, shared within the package; each must equal a column name in
	 * DATABASE_CREATE.
	 */
	static final String CM_ord_id="ord_id";
	static final String CM_ord_no="ord_no";
	static final String CM_ord_date="ord_date";
	static final String CM_SH_id="SH_id";
	static final String CM_ord_delv_date="ord_delv_date";
	static final String CM_ord_addedby="ord_addedby";
	static final String CM_ord_nature="ord_nature";
	static final String CM_ord_amount="ord_amount";

	static final String CM_ord_discount="ord_discount";
	static final String CM_ord_disc_amount="ord_disc_amount";
	static final String CM_ord_remarks="remarks";
	
	static final String CM_ord_seasonalD="seasonalD";
	static final String CM_ord_schemeD="schemeD";
	static final String CM_ord_quantityD="quantityD";
	static final String CM_ord_additionalD="additionalD";
	static final String CM_ord_specialD="specialD";
	static final String CM_ord_cashD="cashD";
	
	static final String CM_ord_grandtotal="grandtotal";
	static final String CM_ord_totaldiscount="totaldiscount";
	static final String CM_ord_discountinRs="discountinRs";
	
	static final String CM_ord_fromdate="fromdate";
	static final String CM_ord_todate="todate";
	static final String CM_ord_paymentmode="paymentmode";
	static final String CM_ord_tinno="tinno";
	static final String CM_ord_ifnotin="ifnotin";
	
	static final String CM_ord_signature="ord_Signatue";
	static final String CM_ord_signame="ord_SignatureName";
	static final String CM_ord_distributer="distributer";
	static final String CM_ord_maxcredit="maxcredit";
	static final String CM_NewClient="isNewCient";
	static final String CM_ord_totQty="ord_totQty";
	
	static final String CM_ord_lat="ord_lat";
	static final String CM_ord_lon="ord_lon";
	/**
	 * Filled from PlaceLocation by Insert and placed last in allColumns, at index 40.
	 */
	static final String CM_sp_Location="ord_location";
	
	static final String CM_ord_mobile="mobile";
	static final String CM_ord_email="email";
	/**
	 * Two separate columns: ord_discount_overall receives getOverallpercent() and
	 * ord_overll_discount receives getOrd_overll_discount().
	 */
	static final String CM_ord_prcent_overall="ord_discount_overall";
	static final String CM_ord_overall_disc="ord_overll_discount";	
	
	static final String CM_ord_sou_id="sou_id";
	static final String CM_spoutput="spoutput";
	static final String CM_sp_discount="sp_discount";	
	
	/**
	 * One order's header values, all held as strings, ord_id included; Insert reads them through
	 * the getters, so an unset field is written as null.
	 */
	String ord_id,ord_no,ord_date,SH_id,ord_delv_date,ord_addedby,ord_nature,ord_amount,ord_discount,ord_disc_Amount;
	String lat,lon , PlaceLocation ,tot_qty ,mobile , email,overallpercent , ord_overll_discount,sou_id, spoutput,sp_discount;
	String ord_Signatue,ord_SignatureName;
	String remarks ,seasonalD ,schemeD ,quantityD,additionalD ,specialD ,cashD ;
	String grandtotal,totaldiscount, discountinRs,fromdate, todate, paymentmode, tinno, ifnotin ,distributer ,maxcredit ,newclient ;
	boolean val;
	public String getSpoutput() {
		return spoutput;
	}
	public void setSpoutput(String spoutput) {
		this.spoutput = spoutput;
	}
	public String getSp_discount() {
		return sp_discount;
	}
	public void setSp_discount(String sp_discount) {
		this.sp_discount = sp_discount;
	}
	public String getSou_id() {
		return sou_id;
	}
	public void setSou_id(String sou_id) {
		this.sou_id = sou_id;
	}
	public String getOrd_overll_discount() {
		return ord_overll_discount;
	}
	public void setOrd_overll_discount(String ord_overll_discount) {
		this.ord_overll_discount = ord_overll_discount;
	}
	/**
	 * Child records of the order. Insert writes every entry after the header row; when rows are
	 * read back, ot, sa and oa are filled by ord_no while DD stays as this empty list.
	 */
	List<Discount_mob>DD=new ArrayList<Discount_mob>();
	List<ordertrans_tab>ot=new ArrayList<ordertrans_tab>();
	List<scheme_applicable_tab>sa=new ArrayList<scheme_applicable_tab>();
	List<CM_order_account_mob>oa=new ArrayList<CM_order_account_mob>();
	
	
	// Database fields
		private SQLiteDatabase database;
		Context context;
		private RKRPavizhamSQLiteHelper dbHelper;
		/**
		 * Child table objects, opened in the constructor; Insert and deleteAll act on the calling
		 * instance's copies, not on those of the object passed in.
		 */
		ordertrans_tab otDB;
		Discount_mob dDB;
		scheme_applicable_tab saDB;
		CM_order_account_mob oaDB;
		
		/**
		 * Every instance opens the four child tables, even one built only to carry a row's values,
		 * which is why cursorToordermaster_tab closes them again. The header table itself is not
		 * opened here.
		 */
		public ordermaster_tab(Context context) 
		{
			
			this.context=context;
			dbHelper = new RKRPavizhamSQLiteHelper(context);
			otDB=new ordertrans_tab(context);
			otDB.open();
			dDB=new Discount_mob(context);
			dDB.open();
			saDB=new scheme_applicable_tab(context);
			saDB.open();
			oaDB=new CM_order_account_mob(context);
			oaDB.open();
		}
		
		
		public List<CM_order_account_mob> getOa() {
			return oa;
		}


		public void setOa(List<CM_order_account_mob> oa) {
			this.oa = oa;
		}


		public String getOrd_id() {
			return ord_id;
		}
		public void setOrd_id(String ord_id) {
			this.ord_id = ord_id;
		}
		public String getOrd_no() {
			return ord_no;
		}
		public void setOrd_no(String ord_no) {
			this.ord_no = ord_no;
		}
		public String getOrd_date() {
			return ord_date;
		}
		public void setOrd_date(String ord_date) {
			this.ord_date = ord_date;
		}
		public String getSH_id() {
			return SH_id;
		}
		public void setSH_id(String sH_id) {
			SH_id = sH_id;
		}
		public String getOrd_delv_date() {
			return ord_delv_date;
		}
		public void setOrd_delv_date(String ord_delv_date) {
			this.ord_delv_date = ord_delv_date;
		}
		public String getOrd_addedby() {
			return ord_addedby;
		}
		public void setOrd_addedby(String ord_addedby) {
			this.ord_addedby = ord_addedby;
		}
		
		public String getOrd_nature() {
			return ord_nature;
		}
		public void setOrd_nature(String ord_nature) {
			this.ord_nature = ord_nature;
		}
		
		public String getOrd_amount() {
			return ord_amount;
		}
		public void setOrd_amount(String ord_amount) {
			this.ord_amount = ord_amount;
		}
		
		public String getOrd_discount() {
			return ord_discount;
		}
		
		public void setOrd_discount(String ord_discount) {
			this.ord_discount = ord_discount;
		}
		
		public String getOrd_disc_Amount() {
			return ord_disc_Amount;
		}
		
		public void setOrd_disc_Amount(String ord_disc_Amount) {
			this.ord_disc_Amount = ord_disc_Amount;
		}
		
		public String getSignature() {
			return ord_Signatue;
		}
		
		public void setSignature(String ord_discount) {
			this.ord_Signatue = ord_discount;
		}
		
		public String getSignatureName() {
			return ord_SignatureName;
		}
		
		public void setSignatureName(String ord_discount) {
			this.ord_SignatureName = ord_discount;
		}
		
		
		
		
		public String getremarks() {
			return remarks;
		}
		public void setremarks(String c_party_name) {
			this.remarks = c_party_name;
		}
		
		
		public void setmobile(String c_party_name) {
			this.mobile = c_party_name;
		}
		public String getmobile() {
			return mobile;
		}
		
		public void setemail(String c_party_name) {
			this.email = c_party_name;
		}
		public String getemail() {
			return email;
		}
		
		
		public String getseasonalD() {
			return seasonalD;
		}
		public void setseasonalD(String c_owner_name) {
			this.seasonalD = c_owner_name;
		}
		
		public String getschemeD() {
			return schemeD;
		}
		public void setschemeD(String c_owner_mob) {
			this.schemeD = c_owner_mob;
		}
		
		public String getquantityD() {
			return quantityD;
		}
		public void setquantityD(String c_sugested_by) {
			this.quantityD = c_sugested_by;
		}
		
		public String getadditionalD() {
			return additionalD;
		}
		public void setadditionalD(String c_address) {
			this.additionalD = c_address;
		}
		
		public String getspecialD() {
			return specialD;
		}
		public void setspecialD(String c_is_interstate) {
			this.specialD = c_is_interstate;
		}
		
		public String getcashD() {
			return cashD;
		}
		public void setcashD(String c_CT_id) {
			this.cashD = c_CT_id;
		}
		
		
		public String getgrandtotal() {
			return grandtotal;
		}
		public void setgrandtotal(String c_CC_Id) {
			this.grandtotal = c_CC_Id;
		}
		
		
		public String gettotaldiscount () {
			return totaldiscount;
		}
		public void settotaldiscount (String c_distributer) {
			this.totaldiscount = c_distributer;
		}
		
		
		public String getdiscountinRs() {
			return discountinRs;
		}
		public void setdiscountinRs(String c_isdistributer) {
			this.discountinRs = c_isdistributer;
		}
		
		
		public String getDistributor() {
			return distributer;
		}
		public void setDistributor(String c_isdistributer) {
			this.distributer = c_isdistributer;
		}
		
		public String getMaxCredit() {
			return maxcredit;
		}
		public void setMaxCredit(String c_isdistributer) {
			this.maxcredit = c_isdistributer;
		}
		
		
		public String getIsNewClient() {
			return newclient;
		}
		public void setIsNewClient(String c_isdistributer) {
			this.newclient = c_isdistributer;
		}
		
		
		public String getLat() {
			return lat;
		}
		public void setLat(String c_isdistributer) {
			this.lat = c_isdistributer;
		}
		
		public String getLon() {
			return lon;
		}
		public void setLon(String c_isdistributer) {
			this.lon = c_isdistributer;
		}
		
		
		public String getPlaceLocation() {
			return PlaceLocation;
		}
		public void setPlaceLocation(String Locations) {
			this.PlaceLocation = Locations;
		}
		
		
		public String getTotQty() {
			return tot_qty;
		}
		public void setTotQty(String c_isdistributer) {
			this.tot_qty = c_isdistributer;
		}
		
		public String getfromdate() {
			return fromdate;
		}
		public void setfromdate(String c_isdistributer) {
			this.fromdate = c_isdistributer;
		}
		
		
		public String gettodate() {
			return todate;
		}
		public void settodate(String c_isdistributer) {
			this.todate = c_isdistributer;
		}
		
		
		
		public String getpaymentmode() {
			return paymentmode;
		}
		public void setpaymentmode(String c_isdistributer) {
			this.paymentmode = c_isdistributer;
		}
		
		
		
		public String gettinno() {
			return tinno;
		}
		public void settinno(String c_isdistributer) {
			this.tinno = c_isdistributer;
		}
		
		
		public String getifnotin() {
			return ifnotin;
		}
		public void setifnotin(String c_isdistributer) {
			this.ifnotin = c_isdistributer;
		}
		
		
		
		
		public List<Discount_mob> getD() {
			return DD;
		}


		public void setD(List<Discount_mob> ot) {
			DD = ot;
		}
		
		public List<ordertrans_tab> getOt() {
			return ot;
		}


		public void setOt(List<ordertrans_tab> ot) {
			this.ot = ot;
		}

		
		public List<scheme_applicable_tab> getSa() {
			return sa;
		}


		public void setSa(List<scheme_applicable_tab> sa) {
			this.sa = sa;
		}


		/**
		 * Stored in the ord_discount_overall column, distinct from the ord_overll_discount column
		 * handled by getOrd_overll_discount.
		 */
		public String getOverallpercent() {
			return overallpercent;
		}


		public void setOverallpercent(String overallpercent) {
			this.overallpercent = overallpercent;
		}


		/**
		 * Required before Insert, deleteRow, deleteRowwithshid, deleteAll and getAllRows; it sets
		 * the database field they all use.
		 */
		public void open() throws SQLException 
		{
			database = dbHelper.getWritableDatabase();
		}
		/**
		 * Closes only this table's helper; the four child tables keep their own connections and
		 * are closed through their own objects.
		 */
		public void close() 
		{
			dbHelper.close();
		}
		
		/**
		 * Values come from obj's getters, while the rows are written through this instance's
		 * database and child tables. ord_id is left out so SQLite assigns the next autoincrement
		 * value. The child records are written exactly as they stand in obj's lists, so they must
		 * already hold the keys that tie them to this order.
		 */
		public void Insert(ordermaster_tab obj) {
		    ContentValues values = new ContentValues();
		    
		    values.put(CM_ord_no, obj.getOrd_no());
		    values.put(CM_ord_date, obj.getOrd_date());
		    values.put(CM_SH_id, obj.getSH_id());
		    values.put(CM_ord_delv_date, obj.getOrd_delv_date());
		    values.put(CM_ord_addedby, obj.getOrd_addedby());
		    values.put(CM_ord_nature, obj.getOrd_nature());
		    values.put(CM_ord_amount, obj.getOrd_amount());
		    values.put(CM_ord_discount, obj.getOrd_discount());
		    values.put(CM_ord_disc_amount, obj.getOrd_disc_Amount());
		    values.put(CM_ord_remarks, obj.getremarks());
		    
		    values.put(CM_ord_seasonalD, obj.getseasonalD());
		    values.put(CM_ord_schemeD, obj.getschemeD());
		    values.put(CM_ord_quantityD, obj.getquantityD());
		    values.put(CM_ord_additionalD, obj.getadditionalD());
		    values.put(CM_ord_specialD, obj.getspecialD());
		    values.put(CM_ord_cashD, obj.getcashD());
		    
		    values.put(CM_ord_grandtotal, obj.getgrandtotal());
		    values.put(CM_ord_totaldiscount, obj.gettotaldiscount());
		    values.put(CM_ord_discountinRs, obj.getdiscountinRs());
		    
		    values.put(CM_ord_fromdate, obj.getfromdate());
		    values.put(CM_ord_todate, obj.gettodate());
		    values.put(CM_ord_paymentmode, obj.getpaymentmode());
		    values.put(CM_ord_tinno, obj.gettinno());
		    values.put(CM_ord_ifnotin, obj.getifnotin());
		    
		    values.put(CM_ord_signature, obj.getSignature());
		    values.put(CM_ord_signame, obj.getSignatureName());
		    values.put(CM_ord_prcent_overall, obj.getOverallpercent());
		    
		    values.put(CM_ord_distributer, obj.getDistributor());
		    values.put(CM_ord_maxcredit, obj.getMaxCredit());
		    values.put(CM_NewClient, obj.getIsNewClient());
		    values.put(CM_ord_totQty, obj.getTotQty());
		    
		    values.put(CM_ord_lat, obj.getLat());
		    values.put(CM_ord_lon, obj.getLon());
		    values.put(CM_ord_mobile, obj.getmobile());
		    values.put(CM_ord_email, obj.getemail());	
		    
		    values.put(CM_ord_overall_disc, obj.getOrd_overll_discount());
		    values.put(CM_ord_sou_id, obj.getSou_id());
		    values.put(CM_spoutput, obj.getSpoutput());
		    values.put(CM_sp_discount, obj.getSp_discount());
		    values.put(CM_sp_Location, obj.getPlaceLocation());
		    // The master row goes in first. If a NOT NULL column (ord_no, ord_date, SH_id,
		    // ord_delv_date, ord_addedby, ord_nature, ord_amount) is null, insert returns -1 and
		    // no child rows are written.
		    long insertId = database.insert(TABLE, null, values);
		    // On failure the four lists are skipped entirely; on success each list is written in
		    // order: discounts, order lines, schemes, then accounts.
		    if (insertId != -1) {
		    
		    // Each child Insert call stands alone with no enclosing transaction, so a failure
		    // partway leaves the header row and the earlier child rows in place.
		    Iterator<Discount_mob> disot = obj.getD().iterator();
			while (disot.hasNext())
			{
				Discount_mob ot=disot.next();
				dDB.Insert(ot);
			}
		    Iterator<ordertrans_tab> itrOT = obj.getOt().iterator();
			while (itrOT.hasNext())
			{
				ordertrans_tab ot=itrOT.next();
				otDB.Insert(ot);
			}
			
			Iterator<scheme_applicable_tab> itrSA = obj.getSa().iterator();
			while (itrSA.hasNext())
			{
				scheme_applicable_tab sa=itrSA.next();
				saDB.Insert(sa);
			}
			
			Iterator<CM_order_account_mob> itrOA = obj.getOa().iterator();
			while (itrOA.hasNext())
			{
				CM_order_account_mob oa=itrOA.next();
				oaDB.Insert(oa);
			}
		    
		    
		    }

		    // insertId is the new ord_id, or -1 when the header insert failed.
		    Log.i("InserID", "Inserting :- " + insertId);
		    Cursor cursor = database.query(TABLE,allColumns, CM_ord_id + " = "
					+ insertId, null, null, null, null);
			cursor.close();
		  }
		
		
		/**
		 * Deletes only the header row whose ord_id equals obj's, for example ord_id "7" gives the
		 * clause ord_id = '7'; the child tables are not touched.
		 */
		public void deleteRow(ordermaster_tab obj) 
		{
			 
		    database.delete(TABLE, CM_ord_id + " = ?",
					new String[] { obj.getOrd_id() });
		    System.out.println("Row deleted with id: " + obj.getOrd_id());
		}
		/**
		 * SH_id is not unique in the schema, so this removes every header row sharing obj's SH_id,
		 * possibly several; child rows stay.
		 */
		public void deleteRowwithshid(ordermaster_tab obj) 
		{
			 
		    database.delete(TABLE, CM_SH_id + " = ?",
					new String[] { obj.getSH_id() });
		    System.out.println("Row deleted with id: " + obj.getSH_id());
		}
		
		/**
		 * Clears the discount, order line, scheme and account tables before the header table, so
		 * no child rows remain even if the header delete then fails.
		 */
		public void deleteAll() 
		{
			 dDB.deleteAll();
			 otDB.deleteAll();
			 saDB.deleteAll();
			 oaDB.deleteAll();
		    database.delete(TABLE, null, null);
		    System.out.println("Order Master table Deleted ALL");
		}
		
		
		
		
		/**
		 * This method gets the writable database from this table's helper itself, so it works
		 * without open(). A later close() closes that same helper.
		 */
		public boolean If_SH_ID_alreadyExists(String sh_id) {
			database = dbHelper.getWritableDatabase();
			// a null id matches no row
			if (sh_id == null)
				return false;
		    // The id is passed as a bound argument, so its text is not spliced into the SQL.
		    String sql = "select * from " + TABLE + " where " + CM_SH_id + "=?";
		    Cursor cursor = database.rawQuery(sql, new String[] { sh_id });
		    // Any number of matching rows, one or many, counts as a match.
		    int count = cursor.getCount();
		    cursor.close();
		    Log.i("Cursor Count : ", String.valueOf(count));
		    if(count > 0)
		        return true;
		    return false;
		}
		
		/**
		 * Returns one object per header row, in whatever order SQLite yields since no ordering is
		 * requested. An empty table gives an empty list, because isAfterLast is already true after
		 * moveToFirst finds nothing.
		 */
		public List<ordermaster_tab> getAllRows() {
			List<ordermaster_tab> list = new ArrayList<ordermaster_tab>();

			 Cursor cursor = database.query(TABLE, allColumns, null, null, null,
					null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ordermaster_tab obj = cursorToordermaster_tab(cursor);
				list.add(obj);
				cursor.moveToNext();
			}
			cursor.close();
			return list;
		}
		
		/**
		 * Only columns 0 to 9 and 30 to 32 are copied; remarks, the discount breakdown, totals,
		 * dates, payment details, signature, contact, location and sp fields stay null in the
		 * returned object.
		 */
		private ordermaster_tab cursorToordermaster_tab(Cursor cursor) {
			// Each row builds a full ordermaster_tab, whose constructor opens its four child tables.
			// They are closed again here, as the row only carries values.
			ordermaster_tab obj = new ordermaster_tab(context);
			obj.otDB.close();
			obj.dDB.close();
			obj.saDB.close();
			obj.oaDB.close();
			
			
			// ord_id is read as an integer and turned into a string, for example 12 becomes "12",
			// matching the string form deleteRow binds.
			obj.setOrd_id("" + cursor.getInt(0));
			obj.setOrd_no(cursor.getString(1));
			obj.setOrd_date(cursor.getString(2));
			obj.setSH_id(cursor.getString(3));
			obj.setOrd_delv_date(cursor.getString(4));
			obj.setOrd_addedby(cursor.getString(5));
			obj.setOrd_nature(cursor.getString(6));
			obj.setOrd_amount(cursor.getString(7));
			obj.setOrd_discount(cursor.getString(8));
			obj.setOrd_disc_Amount(cursor.getString(9));
			
			// indices follow the order of allColumns
			obj.setTotQty(cursor.getString(30));
			obj.setLat(cursor.getString(31));
			obj.setLon(cursor.getString(32));

			 // The child lists are read through this instance's child tables, which remain open,
			 // not through obj's closed copies. All three are looked up by ord_no, so rows from
			 // other orders sharing the same ord_no would be returned too.
			 obj.setOt(otDB.getAllRows(obj.getOrd_no()));
			 obj.setSa(saDB.getAllRows(obj.getOrd_no()));
			 obj.setOa(oaDB.getAllRows(obj.getOrd_no()));
			return obj;
		}
}
