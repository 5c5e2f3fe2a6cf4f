package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.State;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's local SQLite tables. Most readers use SELECT * and read columns by
 * position, so each getString index depends on the table's column order, and changing a table's
 * columns shifts every index below.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper
{

	/**
	 * Taluk rows are returned as District objects. Column 0 is skipped, id comes from column 1 and
	 * name from column 2. An unknown district id gives an empty list.
	 */
	public ArrayList<District> getassignedTaluk(String district_id) {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			// The list is created inside the try, so a failure while reading rows returns the rows
			// read so far rather than null.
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


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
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


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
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


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}

	/**
	 * Returns only districts that have at least one route.
	 */
	public ArrayList<District> getassignedDistrict() {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<District> arr_prod = null;
		try {
			arr_prod = new ArrayList<>();
			// The join yields one row per route, and distinct collapses them to one row per
			// district. The explicit column list is why the indices here are 0 and 1, not 1 and 2.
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


		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}

	public ArrayList<CM_Mob_Products> getNetData(String sc_id,String Sh_id)
	{
		ArrayList<CM_Mob_Products> arr_prod = null;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			arr_prod = new ArrayList<>();
			// Arguments are given as Sh_id then sc_id, in the same order as the placeholders,
			// which is the reverse of the parameter order.
			Cursor c1= db.rawQuery("SELECT * FROM ordertrans_tab where sh_id=? and sc_id=?",new String[]{String.valueOf(Sh_id),String.valueOf(sc_id)});
			// moveToFirst guards the empty result. The loop then ends on the first failed
			// moveToNext, so each row is read exactly once.
			if (c1.moveToFirst()) {
				while (true) {
					CM_Mob_Products p_prod = new CM_Mob_Products();

					p_prod.setPr_id(c1.getString(1));
					p_prod.setPR_name(c1.getString(5));
					p_prod.setPR_code(c1.getString(6));
					p_prod.setQuantity(c1.getString(3));
					p_prod.setTotalwt(c1.getString(11));
					p_prod.setTotal(c1.getString(12));
					p_prod.setSC_id(c1.getString(2));



					arr_prod.add(p_prod);
					Log.d("first", "first");

					if (c1.moveToNext() == false)
					{
						break;
					}
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;
	}
	/**
	 * Builds one list: rows already saved in INSERTORDER_TABLE for this Sc_id and shop come first,
	 * followed by catalogue products for Sc_id not yet in it.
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
					// Quantity comes from column 7 here, while getNetData reads it from column 3
					// of ordertrans_tab.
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
			// The subquery filters by Sh_id alone, so a product saved for this shop under any
			// Sc_id is left out of the catalogue part.
			Cursor c2= db.rawQuery("SELECT * FROM PRODUCT_TABLE where SC_id=? and Pr_id NOT IN (select Pr_id from INSERTORDER_TABLE where Sh_id=?)",new String[]{String.valueOf(sc_id),String.valueOf(Sh_id)});
			while (c2.moveToNext()) {
				CM_Mob_Products p_prod_p = new CM_Mob_Products();

				// PRODUCT_TABLE columns 1 to 17 map one to one onto the product fields, in table
				// order.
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
	 * Same two-part list as getValuesforinsertorder, built from PRODUCTSTOCKRETURN_TABLE: saved
	 * stock-return rows first, then the remaining catalogue products.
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

				arr_prod.add(p_prod);
				Log.d("first", "first");

					}
				}
		// Catalogue products already having a stock-return row for this shop, under any Sc_id, are
		// excluded.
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
	}
catch (Exception e) {
    e.printStackTrace();
}
		return arr_prod;

}
		/**
		 * All values are stored as given, as text. The return value is the new row id as a string,
		 * or "-1" when SQLiteDatabase.insert fails.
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

	/**
	 * Returns the new row id as a string, or "-1" on failure.
	 */
	public String insertshoptime(String sh_id,String u_id,String time,String status)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("sh_id", sh_id);
		contentValues.put("u_id", u_id);
		contentValues.put("time", time);
		contentValues.put("status", status);
		String msg = String.valueOf(db.insert("SHOPTIME_TABLE", null, contentValues));
		Log.i("SHOPTIME_TABLE inserted", msg);
		return msg;
	}


/**
 * Stores only the shop id. Calling it twice for the same shop adds two rows unless the table
 * forbids it, so callers can check If_shid_alreadyExistsInVisitStatus first.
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
		// The value written is the same id used in the where clause, so matching rows keep their
		// content. The logged value is the number of rows matched.
		String abc=String.valueOf(db.update("VISITSTATUS_TABLE", contentValues, "sh_id = ?",new String[]{id}));
		if(abc!=null)
			Log.i("VISITSTATUS_TABLE uptd",abc);
		else
			b=false;
		return b;
	}

	/**
	 * True when at least one VISITSTATUS_TABLE row has this shop id.
	 */
	public boolean If_shid_alreadyExistsInVisitStatus(String id)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "select * from VISITSTATUS_TABLE where sh_id=?";
		Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(id)});
		int count = cursor.getCount();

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
	 * Returns the shop id itself when it has a visit row, otherwise "". Because of distinct there
	 * is at most one row, so the loop sets type at most once.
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
	 * Checks DIRECTSALE_TABLE, not LIVESTOCK_TABLE, for any row with this product id.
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
	 * Matches on Sc_id and Pr_id only. Reads the same columns as getCurrentStock and
	 * getAllDirectSale.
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
		return arr_prod;
	}
	public ArrayList<CM_Mob_Products> getCurrentStock(String sc_id,String prid,String Sh_id) {
		ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where Sc_id=? and SH_id=? and Pr_id=?";
		// Arguments follow the placeholder order sc_id, Sh_id, prid, which differs from the
		// parameter order.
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
		return arr_prod;
	}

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
		return arr_prod;
	}

	/**
	 * Takes no filter and returns every state, with id from column 1 and name from column 2.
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
		return Get_StateList;
	}
	public List<District> searchDistrictForAutoCompleteView(String state_id
	) {
		List<District> Get_DistrictList = new ArrayList<District>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Districts belong to a state through SE_id. An unknown state id gives an empty list.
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
		return Get_DistrictList;
	}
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
		return Get_RouteList;
	}
	/**
	 * Matches by Sc_id only, so rows for every shop are included.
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
		return arr_prod;
	}
	public boolean updateAllStockReturn(String sc_id,String quantity,String stock_return,String pr_id,String stock_return_id) {

		boolean b=true;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("quantity",quantity);
		contentValues.put("stock_return",stock_return);
		contentValues.put("stock_return_id",stock_return_id);
		// Updates every row for this product and Sc_id, across all shops. The placeholder order is
		// pr_id then sc_id. The logged value is the number of rows changed.
		String abc=String.valueOf(db.update("PRODUCTSTOCKRETURN_TABLE", contentValues, "Pr_id = ? AND Sc_id = ?",new String[]{pr_id,sc_id}));
		if(abc!=null)
			Log.i("stck_retn table updated",abc);
		else
			b=false;
		return b;
	}
	public boolean updateAllDirectSale(String sc_id,String quantity,String pr_id,String LastUpdated) {
		boolean b=true;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// The quantity argument goes into the shopquantity column. Like the method above, it
		// changes all rows with this Pr_id and Sc_id.
		contentValues.put("shopquantity",quantity);
		contentValues.put("LastUpdatedDate",LastUpdated);
		String abc=String.valueOf(db.update("DIRECTSALE_TABLE", contentValues, "Pr_id = ? AND Sc_id = ?",new String[]{pr_id,sc_id}));
		if(abc!=null)
			Log.i("stck_retn table updated",abc);
		else
			b=false;
		return b;
	}
}
