package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.welvera.lightmob.Route_fetch_ids;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CompCat;
import com.welvera.lightmob.model.District;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.Product_Name_Report;
import com.welvera.lightmob.model.Product_fetch_ids;
import com.welvera.lightmob.model.Route;
import com.welvera.lightmob.model.State;
import com.welvera.lightmob.model.insert_site_image;
import java.util.ArrayList;
import java.util.List;

/**
 * Database helper methods that read, insert, update and delete rows in the
 * route, product, district, state, complaint and image tables.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {
	public List<Route_fetch_ids> route_ids() {
		List<Route_fetch_ids> Get_Routeids_list = new ArrayList<Route_fetch_ids>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM ROUTE_TABLE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Route_fetch_ids Get_routeids = new Route_fetch_ids();
				// Column index 1 is read by position, so this depends on the column order of
				// ROUTE_TABLE. An empty table gives an empty list.
				Get_routeids.setIds(cursor.getString(1));
				Get_Routeids_list.add(Get_routeids);
			} while (cursor.moveToNext());
		}
		return Get_Routeids_list;
	}

	public void delete_product_exist(String PR_ID) {
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("delete from PRODUCT_TABLE where pr_id=?",
				new Object[] { PR_ID });
	}

	
	/**
	 * Rewrites every product column of the rows matching PR_Id. pr_id is put back with the same
	 * value it is matched on.
	 */
	public String update_product_exist(String PR_Id,
			String pr_name, String PR_Desc,
			String PR_code, String pr_Basicamount, String PR_MRP,
			String PR_instamount, String PR_Duedate, String PR_Discount,
			String PR_creditlimit, String PR_Paymenyperiod, String AC_id,
			String UN_id, String PR_Kvat, String PS_id, String SC_id,
			String PR_Conversion, String PR_isdelete) {

		String abc;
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

		abc = String.valueOf(db.update("PRODUCT_TABLE", values, "pr_id = ?",
				new String[] { PR_Id }));

		if (abc != null) {
			Log.i("product table updated", abc);
			a = "1";

		} else {
			a = "0";
		}

		return a;

	}

	/**
	 * Nothing checks for an existing pr_id here, so a second call with the same PR_Id adds another
	 * row unless the table schema rejects it.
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
		mydb1.insert("PRODUCT_TABLE", null, values);
		// Closing the handle is allowed because the helper opens a new one on the next
		// get...Database call.
		mydb1.close();

	}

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

		return product_fetch_ids_list;
	}

	/**
	 * Counts rows that match both the product id and the delete flag. The result is 0 when none
	 * match.
	 */
	public int get_product_exist(String SH_Id, String is_delete) {
		SQLiteDatabase db_get_client_exist = this.getWritableDatabase();

		String selectQuery = "SELECT COUNT(*) FROM PRODUCT_TABLE"
				+ " WHERE pr_id=? AND "
				+ "PR_isdelete= ?";
		Cursor cursor = db_get_client_exist.rawQuery(selectQuery,
				new String[] { SH_Id, is_delete });
		int count = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getInt(0) == 0) {
				Log.e("EmptyTable", "" + cursor.getInt(0));
			} else {
				count = cursor.getInt(0);
			}
		}

		return count;
	}

	public String getServerDateclientdownload() {

		String date_client_download = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM SERVER_DATE";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				// Each row overwrites the value, so the first column of the last row wins. An
				// empty table gives "".
				date_client_download = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return date_client_download;
	}

	/**
	 * The list is created before the query, so this never returns null. After an exception it
	 * holds the rows read so far.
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

				// A fresh cursor sits before the first row, so the first moveToNext already lands
				// on row one.
				while ((c1 != null) && (c1.moveToNext())) {

					Route p_prod = new Route();
					p_prod.setRoute_Id(c1.getString(0));

					p_prod.setRoute_name(c1.getString(1));
					arr_prod.add(p_prod);
					Log.d("first", "first");

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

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

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

	/**
	 * Column index 0 is skipped. The id and name come from indexes 1 and 2.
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

			// The handle is closed after reading; the next get...Database call reopens it.
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr_prod;

		
	}

	
	/**
	 * Returns the value from the last matching row, or null when the product has no row.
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
		return k;
	}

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
		return k;
	}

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
		return k;
	}

	/**
	 * Substring match, so "oil" is bound as "%oil%". A % or _ typed by the user acts as a
	 * wildcard. Rows with pr_id 0 are left out.
	 */
	public List<Product_Name_Report> searchProduct_name(String Query) {
		List<Product_Name_Report> Get_RouteList = new ArrayList<Product_Name_Report>();
		SQLiteDatabase db = this.getReadableDatabase();
		// the search text is bound as an argument, not concatenated into the SQL
		String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_name LIKE ? AND pr_id!=  0 ";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + Query + "%" });
		if (cursor.moveToFirst()) {
			do {
				Product_Name_Report Get_route = new Product_Name_Report();
				Get_route.setCT_name(cursor.getString(2));
				Get_route.setCT_Id(cursor.getString(1));

				Get_RouteList.add(Get_route);
			} while (cursor.moveToNext());
		}
		return Get_RouteList;
	}

	
	/**
	 * Counts each sh_id once however many order rows it has. An empty table gives 0.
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
		return count;
	}

	/**
	 * The state id is read from column index 3 of the last matching district. "" means the
	 * district was not found.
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

	
	
	public ArrayList<CompCat> getcomplaintsubcat(String catpos) {
		ArrayList<CompCat> arr_prod_cat = new ArrayList<CompCat>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM COMPLAINT_SUBCATEGORY_TABLE where Cat_id=?";
		
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catpos });

		if (cursor.moveToFirst()) {
			do {
				CompCat p_cat = new CompCat();
				// Sub-category rows carry the id at index 2 and the name at index 3, not at 1 and
				// 2 as in the category table.
				p_cat.setCat_Id(cursor.getString(2));

				p_cat.setCat_name(cursor.getString(3));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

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
				// Every entry starts with status "false" regardless of stored data.
				p_cat.setStatus("false");
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_prod_cat;
	}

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
		// The handle is closed here; the next get...Database call reopens it.
		db.close();
		return arr_prod_cat;
	}

	public ArrayList<ProductCat_mob> getProductForSearchView(String result) {
		ArrayList<ProductCat_mob> arr_prod_cat = new ArrayList<ProductCat_mob>();
		SQLiteDatabase db = this.getReadableDatabase();

		// the search text is bound as an argument, not concatenated into the SQL
		String selectQuery = "SELECT * FROM PRODUCT_TABLE"
				+ " where pr_name LIKE ? AND pr_id!=  0";
		// Prefix match, so "ab" is bound as "ab%" and finds "abc" but not "cab".
		Cursor cursor = db.rawQuery(selectQuery, new String[] { result + "%" });
		if (cursor.moveToFirst()) {
			do {
				ProductCat_mob p_cat = new ProductCat_mob();
				p_cat.setPC_id(cursor.getString(1));

				p_cat.setPC_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		return arr_prod_cat;
	}

	

	public List<insert_site_image> getAllimageWithshid(String client_id,
			String pr_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<insert_site_image> isms = new ArrayList<insert_site_image>();
		String selectQuery = "SELECT * FROM COMPLAINT_IMAGE_TABLE where "
				+ "SH_ID=? and "
				+ "pr_id=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { client_id, pr_id });
		cursor.moveToFirst();
		// An empty cursor reports isAfterLast as true, so no row is mapped and an empty list comes
		// back.
		while (!cursor.isAfterLast()) {
			insert_site_image ism = cursorToinsertcomplaint(cursor);
			isms.add(ism);
			cursor.moveToNext();
		}
		cursor.close();
		return isms;
	}

	/**
	 * The file name is stored as the literal "name", not taken from obj. The row is then read back
	 * by the row id that insert returns, which only finds it while "id" is the table's rowid
	 * column.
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
	 * Maps columns by position, so COMPLAINT_IMAGE_TABLE must keep the order id, pi_name, pi_file,
	 * pr_id, SH_ID. This matches the keys written in insertcomplaintimage, where pi_name lands at
	 * index 1 and pi_file at index 2.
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
	 * Unlike the search methods, this keeps rows with pr_id 0.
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
				Log.i("setpr_id", cursor.getString(1));
				p_cat.setPC_name(cursor.getString(2));
				arr_prod_cat.add(p_cat);
			} while (cursor.moveToNext());
		}
		return arr_prod_cat;
	}

	/**
	 * Returns CT_name for the given CT_Id, or "" when no client row matches.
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
	 * The argument is matched against SC_id. The id comes from index 1 and the name from index 3.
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
		return arr_prod_sub_cat;
	}

	/**
	 * Two-step lookup. The sub-category row's column 2 gives a category id, and that category's
	 * column 2 gives the name. Later matches overwrite earlier ones, and "" comes back when either
	 * lookup finds nothing.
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

				Cursor cursor1 = db.rawQuery(selectQuery1,
						new String[] { cat_id });
				if (cursor1.moveToFirst()) {
					do {

						cat_name = cursor1.getString(2);

					} while (cursor1.moveToNext());
				}
			} while (cursor.moveToNext());
		}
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
		return cat_name;

	}

}
