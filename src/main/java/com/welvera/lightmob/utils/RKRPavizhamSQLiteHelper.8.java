package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.DistributorOrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import java.util.ArrayList;

import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_product_mob;

/**
 * SQLite helper with query and update methods for the direct sale, insert order,
 * scheme, discount and order data tables.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {
    Context context;

    /**
     * Sets shopquantity and LastUpdatedDate on every DIRECTSALE_TABLE_P row with this product and
     * sc_id, whichever shop it belongs to. Quantity is stored as the given string.
     */
    public boolean updateAllDirectSalePavizham(String sc_id, String Quantity, String pr_id,
                                               String last_updated_date) {
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("shopquantity", Quantity);
        values.put("LastUpdatedDate", last_updated_date);

        String strFilter = "Pr_id = ? AND Sc_id = ?";

        String update_value = String.valueOf(db.update(
                "DIRECTSALE_TABLE_P", values, strFilter, new String[]{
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
     * Sets quantity on every INSERTORDER_TABLE row for this product and sc_id, whichever shop it
     * belongs to.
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
     * True when at least one stock return row has this product and sc_id; the shop is not part of
     * the match.
     */
    public boolean If_PR_ID_alreadyExists(String prod_id_in,
                                          String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from PRODUCTSTOCKRETURN_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * True when DIRECTSALE_TABLE has a row for this product and sc_id in any shop.
     */
    public boolean If_PR_ID_alreadyExistsInDirectSale(String prod_id_in, String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from DIRECTSALE_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * Same check as If_PR_ID_alreadyExistsInDirectSale, against DIRECTSALE_TABLE_P.
     */
    public boolean If_PR_ID_alreadyExistsInDirectSalepavizham(String prod_id_in, String sc_id_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from DIRECTSALE_TABLE_P where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * Matches on product and sc_id only, so a row for any shop counts. The overload below also
     * requires SH_id.
     */
    public boolean If_PR_ID_alreadyExistsInInsertOrderfornewclient(String prod_id_in, String sc_id_in) {
        boolean flag = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from INSERTORDER_TABLE where Pr_id=?"
                + " and Sc_id=?";
        Cursor cursor = db.rawQuery(query_statement, new String[]{prod_id_in, sc_id_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            flag = true;
        else
            flag = false;
        return flag;
    }


    /**
     * True only when the product, sc_id and shop all match one row.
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
        if (cursor.getCount() > 0)
            flag = true;
        else
            flag = false;
        return flag;

    }

    /**
     * True when DIRECTSALE_TABLE has any row for the shop, whatever the product.
     */
    public boolean IfRowexistsinDirectSaleTable(String Shop_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM DIRECTSALE_TABLE where SH_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Shop_id});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * True when the shop has any stock return row, whatever the product.
     */
    public boolean IfRowexistsinStockTable(String Shop_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM PRODUCTSTOCKRETURN_TABLE where SH_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Shop_id});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }


    /**
     * Same row match as updateAllDirectSalePavizham, applied to DIRECTSALE_TABLE, and
     * LastUpdatedDate is not touched.
     */
    public boolean updateAllDirectSale(String sc_id, String Quantity, String pr_id) {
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
     * Like updateAllDirectSalePavizham, but LastUpdatedDate keeps its current value.
     */
    public boolean updateAllDirectSalepavizham(String sc_id, String Quantity, String pr_id) {
        boolean update = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("shopquantity", Quantity);

        String strFilter = "Pr_id = ? AND Sc_id = ?";

        String update_value = String.valueOf(db.update(
                "DIRECTSALE_TABLE_P", values, strFilter, new String[]{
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
     * When several price rows match, the loop keeps the last one read; no match gives "". state is
     * bound to pl_id.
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

        return returnrate;
    }

    /**
     * Same filter as getunitratefromtrans with the conditions in another order, but it reads
     * column 6 instead of 4. The last matching row wins, and "" is returned when none match.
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

        return returnrate;
    }


    /**
     * Same two-step lookup as getAllSchemeForProductsbyshid; shid selects the client schemes.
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
        }

        return product_scheme_arr;
    }

    /**
     * Two-step lookup. It first collects every os_id (column 2) linked to the shop in
     * CM_scheme_client_mob, then the CM_scheme_product_mob rows for pr_id under each. Results are
     * grouped by os_id in the order the client rows come back, and an os_id listed twice for the
     * shop adds its rows twice. Empty list when the shop has no schemes.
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
        }

        return product_scheme_arr;
    }

    /**
     * Same lookup as getAllSchemeForProductsbyshid, but the shop id comes from the basic_for_order
     * entry at AddNewClientStat.pos. That index must point at the client the order is for when
     * this runs.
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
        }

        return product_scheme_arr;
    }

    /**
     * pr_id takes no part in the filter; it is only copied onto each result as os_prid. The
     * indexes 0 to 11 rely on the column order of CM_order_scheme_mob, since the query uses SELECT
     * *.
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

        return product_scheme_arr;
    }

    /**
     * Returns "1" when pr_id has at least one row under os_id in CM_scheme_product_mob, else "0".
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


        return in_scheme;
    }


    /**
     * Column 3 of the last matching CM_Scheme_mob row decides. The comparison with "true" ignores
     * case, and no matching row gives false.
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

        if (is_mul_limit.equalsIgnoreCase("true"))
            return true;
        else
            return false;
    }

    /**
     * Column 3 of the last matching scheme product row; "" when the product is not in that scheme.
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


        return costprice;
    }

    /**
     * Returns the summed sp_output as a string. An aggregate without GROUP BY always yields
     * exactly one row, and ifnull turns an empty sum into 0, so the result is "0", never "", when
     * nothing matches. The osid row itself is left out of the sum, and gr_total is bound as the
     * value compared with os_upper_limit.
     */
    public String getProductDiscountPriceForCombinationAmount(String prid, String osid, String is_all, String gr_total) {

        SQLiteDatabase db = this.getReadableDatabase();
        String costprice = "";

        // Sum of outputs of other amount schemes (type 1) for this product whose upper limit is below the total
        String selectQuery = "SELECT ifnull(sum(sp_output),0) FROM CM_order_scheme_mob a join " +
                "CM_scheme_product_mob b on a.os_id = b.os_id where scht_id = 1 and pr_id = ? and a.os_id != ? and os_upper_limit < ?";

        Log.d("output_discount",selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{prid, osid, gr_total});
        if (cursor.moveToFirst()) {
            do {
                costprice = cursor.getString(0);
            } while (cursor.moveToNext());
        }


        return costprice;
    }


    /**
     * Column 1 of the last scheme type row with this scht_id; "" when none.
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

        return sch_type;
    }


    /**
     * Column 1 of the last CM_Scheme_mob row with this sch_id; "" when none.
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

        return util;
    }


    /**
     * Column 1 of the last unit row with this schu_id; "" when none.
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

        return unit;
    }

    /**
     * Column 1 of the last output unit row with this sou_id; "" when none.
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

        return discount_value;
    }

    /**
     * COUNT(*) always returns one row, so moveToFirst succeeds; an empty table gives 0 after the
     * log line.
     */
    public int get_client_table_count() {
        String countQuery = "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE";
        SQLiteDatabase db = this.getReadableDatabase();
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
        return count;
    }

    /**
     * Counts only rows with insert_type 1; 0 when there are none.
     */
    public int get_client_table_new_parties_count() {
        String countQuery = "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE insert_type=1";
        SQLiteDatabase db = this.getReadableDatabase();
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
        return count;
    }


    /**
     * The indexes below follow the order of the SELECT list, not the table layout, so reordering
     * that list shifts every getString index. DISTINCT drops joined rows that repeat in all twelve
     * columns. Returns an empty list when the shop has no order lines. An exception from the query
     * or the row reads is printed, and the rows read before it are still returned.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arr_prod;
    }

    /**
     * One entry per ordermaster_tab row for the shop, with column 11 as the name and column 10 as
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
                p_prod.setSignatureName(cursor.getString(11));
                p_prod.setSignature(cursor.getString((10)));
                arr_prod.add(p_prod);
            } while (cursor.moveToNext());
        }
        return arr_prod;

    }



    /**
     * True when the shop already has at least one order master row.
     */
    public boolean If_row_alreadyExistsinmaster(String shid_in) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query_statement = "select * from ordermaster_tab where SH_id=?";

        Cursor cursor = db.rawQuery(query_statement, new String[]{shid_in});
        Log.i("Cursor Count : ",
                "" + cursor.getCount());
        if (cursor.getCount() > 0)
            return true;
        else
            return false;
    }

}
