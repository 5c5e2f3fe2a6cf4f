package com.welvera.lightmob.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import com.welvera.lightmob.dao.ExpenseHead;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.model.CM_Expence_amount;
import com.welvera.lightmob.model.CM_Mob_Products;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper over the app's local SQLite tables. Every lookup reads columns by position, so adding or
 * reordering a table column shifts the values these methods return.
 */
public class RKRPavizhamSQLiteHelper extends SQLiteOpenHelper {

    // Getting discount percent of a product
    public String getdiscountPercent(String sh_id , String pr_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String discount_percent = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_PRICE_TABLE where pr_id=?";

        // String.valueOf turns a null id into the text "null", so the bound argument is never null
        // and the query just finds no rows for it. The sh_id argument takes no part in the lookup.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        // When several rows match, the loop keeps overwriting, so the last row's value is
        // returned. With no match the result stays the empty string.
        if (cursor.moveToFirst()) {
            do {
                // Column index 6 is the seventh column of PRODUCT_PRICE_TABLE.
                discount_percent = cursor.getString(6);
            } while (cursor.moveToNext());
        }

        return discount_percent;
    }

    // Getting product size id of a product
    public String getproductsizeid(String pr_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String ps_id = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                // Column index 16 holds the size id, which getproductsize also uses to reach
                // SUB_PRODUCT_SIZE_TABLE.
                ps_id = cursor.getString(16);

            } while (cursor.moveToNext());
        }

        return ps_id;
    }


    // Getting product size of a product
    public String getproductsize(String pr_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String product_size = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                // The size is found in two steps: the size id from PRODUCT_TABLE column 16, then
                // the size text from SUB_PRODUCT_SIZE_TABLE column 2.
                String ps_id = cursor.getString(16);
                // Select All Query
                String selectQuery1 = "SELECT * FROM SUB_PRODUCT_SIZE_TABLE where PS_id=?";
                Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{String.valueOf(ps_id)});
                if (cursor1.moveToFirst()) {
                    do {
                        product_size = cursor1.getString(2);
                    } while (cursor.moveToNext());
                }

            } while (cursor.moveToNext());
        }

        return product_size;
    }




    // Getting vat amount
    public String getvatamount(String pr_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String vat_amount = "";
        // Select All Query
        String selectQuery = "SELECT * FROM PRODUCT_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});
        if (cursor.moveToFirst()) {
            do {
                // The value is returned as the stored text, not parsed, so callers must convert it
                // to a number themselves.
                vat_amount = cursor.getString(5);
            } while (cursor.moveToNext());
        }

        return vat_amount;
    }




    /**
     * Returns the name in column 2 of the last matching product, or "" if pr_id is not found.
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

        return product_name;
    }

    /**
     * Returns column 3 of the last matching unit row, or "" when un_id is unknown.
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

        return product_name;
    }

    /**
     * Returns column 2 of the last matching bank type row, or "" when bt_id is unknown.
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

        return product_name;
    }


    //get expense details
    public List<ExpenseManager1> getExpenseDetails() {
        List<ExpenseManager1> Get_RouteList = new ArrayList<ExpenseManager1>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ADD_EXPENSE_TABLE";
        // Builds one ExpenseManager1 per stored row. Reading starts at column 1, so column 0 is
        // not copied.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ExpenseManager1 Get_route = new ExpenseManager1();
                Get_route.setExp_id(cursor.getString(1));
                Get_route.setExp_head_id(cursor.getString(2));
                Get_route.setExp_date(cursor.getString(3));
                Get_route.setExp_description(cursor.getString(4));
                Get_route.setExp_amount(cursor.getString(5));
                Get_route.setExp_added_by(cursor.getString(6));
                // Column 7 is handled as an image file path and replaced by its Base64 JPEG text,
                // or "0" if the file cannot be decoded.
                Get_route.setImage(ConvertImage(cursor.getString(7)));

                // Adding route to list
                Get_RouteList.add(Get_route);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return Get_RouteList;
    }

    //convert the image at the given file path to a Base64 JPEG string ("0" on failure)
    public String ConvertImage(String file) {
        String convertedImage = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves both width and height. For example, a 4000x3000 photo
            // decodes as 2000x1500, a quarter of the pixels, which keeps memory and output size
            // down.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            // decodeFile returns null for a missing or unreadable file. The compress call then
            // throws, the catch below handles it, and "0" is returned.
            Bitmap myBitmap = BitmapFactory.decodeFile(file,options);
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output. Whoever decodes
            // this text must accept them.
            convertedImage = Base64.encodeToString(byteArrayImage, 0);
            Log.i("File", file);
        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
        }

        return convertedImage;
    }


    //delete from expense list
    public void remove_expense(int id)
    {
        // getReadableDatabase normally hands back the same writable connection, which is what lets
        // the delete statements here run.
        SQLiteDatabase db = this.getReadableDatabase();
        // id is an int, so the concatenated statement can only contain a number.
        db.execSQL("delete from ADD_EXPENSE_TABLE where exp_id=" + id);
    }

    //delete from expense list
    public void delete_expense_list()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Removes every stored expense, not just ones already sent.
        db.execSQL("delete from ADD_EXPENSE_TABLE");
    }



    //delete from visitstatus
    public void delete_visitStatus()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from VISITSTATUS_TABLE");
    }

    //get expense categories
    public List<ExpenseHead> getAllGet_ExpenseHead() {
        List<ExpenseHead> Get_RouteList = new ArrayList<ExpenseHead>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM EXPENSE_MANAGER_TABLE";
        // Column 1 becomes the ledger id and column 2 its name. The list is empty when the table
        // has no rows.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ExpenseHead Get_route = new ExpenseHead();
                Get_route.setLdg_id(cursor.getString(1));
                Get_route.setLdg_name(cursor.getString(2));
                Get_RouteList.add(Get_route);
            } while (cursor.moveToNext());
        }

        return Get_RouteList;
    }


    //get expense item limit
    public CM_Expence_amount getAllGet_Expenseitem(String uid,String ldg_id) {
        // With no matching row, the returned object is still non-null but its amount is never set.
        CM_Expence_amount Expence = new CM_Expence_amount();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM USER_EXPENCE_TABLE_NAME WHERE U_id=? AND ldg_id=?";
       // The expense limit is keyed by both user and ledger. If several rows match, the last one's
       // column 3 wins.
       Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uid), String.valueOf(ldg_id)});

        if (cursor.moveToFirst()) {
            do {

                Expence.setEa_Amount(cursor.getString(3));

            } while (cursor.moveToNext());
        }

        return Expence;
    }

    // Check if row exists in purchase request
    public boolean IfRowexistsinRetailerRequest(String prid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM PURCHASEREQUEST_TABLE where pr_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(prid)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        // getCount walks the whole result, so any number of matches above zero yields true.
        return cursor.getCount() > 0;
    }


      // Check if row exists in current stock
    public boolean IfRowexistsinCurrentStock() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM DIRECTSALE_TABLE";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }


    // Check if row exists in order table for orders added with client
    public boolean IfRowexistsinOrderTableWithClient() {
        SQLiteDatabase db = this.getReadableDatabase();
        // isNewCient=1 selects orders entered together with a new client, and isNewCient=0 the
        // rest.
        String sql = "SELECT * FROM ordermaster_tab where isNewCient=1";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }

    // Check if row exists in order table
    public boolean IfRowexistsinOrderTable(String Sh_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ordermaster_tab where SH_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Sh_id)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }

    // Check if row exists in order table for orders added without client
    public boolean IfRowexistsinOrderTableWithoutClient() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM ordermaster_tab where isNewCient=0";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }


    // Check if row exists in expense table
    public boolean IfRowexistsinExpenseTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from ADD_EXPENSE_TABLE";
        Cursor cursor = db.rawQuery(sql, null);
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }

    //insert expense from offline
    public void add_Expense(ArrayList<ExpenseManager1> em1) {
        // Each item is inserted on its own, with no transaction. insert reports failure as -1
        // instead of throwing, so one bad row does not stop the remaining ones.
        SQLiteDatabase mydb = this.getWritableDatabase();
        for (int i = 0; i < em1.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("exp_id", em1.get(i).getExp_head_id());
            values.put("Ldg_id", em1.get(i).getExp_head_id());
            values.put("exp_date", em1.get(i).getExp_date());
            values.put("exp_description", em1.get(i).getExp_description());
            values.put("exp_amount", em1.get(i).getExp_amount());
            values.put("exp_added_by", em1.get(i).getExp_added_by());
            // The bill is stored exactly as getImage returns it, for example the Base64 text from
            // ConvertImage or "0".
            values.put("bill", em1.get(i).getImage());

            mydb.insert("ADD_EXPENSE_TABLE", null, values);
        }
    }


    // Count the product categories

    public int get_no_of_categories() {

        SQLiteDatabase db = this.getReadableDatabase();

        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives
        // 0.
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

        return count;
    }

    // Check if shid already exists in order entry table
    public boolean If_shid_alreadyExistsInorderentry(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from INSERTORDERENTRY_TABLE where Sh_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        Log.i("Cursor Count : ", String.valueOf(cursor.getCount()));
        return cursor.getCount() > 0;
    }

    //Delete Order entry
    public boolean deleteOrderEntry(String sh_id) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns the number of rows removed, which is turned into text here, for example
        // "0" when no row had this Sh_id.
        String m = String.valueOf(db.delete("INSERTORDERENTRY_TABLE", "Sh_id= ?", new String[]{sh_id}));

        if (m != null) {
            result = true;
            Log.i("row deleted", m);
        }

        return result;
    }


    // Inserting in order entry table
    public String insertOrderEntry(String ord_id, String remarks, String seasonal, String scheme, String qty, String additional, String special, String cash, String grand, String totdis, String disinrs, String fromdate, String todate, String deliverymode, String distributor,String paymentmode, String mcp, String tinno, String ifnotin, String signame, String sig, String sh_id, String mobile, String email) {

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

        // insert returns the new row id, or -1 on failure, and the caller receives that as text
        // such as "-1".
        String msg = String.valueOf(db.insert("INSERTORDERENTRY_TABLE", null, contentValues));
        Log.i("orderentry inserted", msg);

        return msg;
    }


    //Inserting in complaints table
    public String insertComplaint(String cat_id, String catname, String subcat_id, String subcatname, String desc,String pr_id,String pname,String sh_id) {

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
        // The result is the new row id as text, or "-1" if the insert failed.
        String msg = String.valueOf(db.insert("COMPLAINT_TABLE", null, contentValues));

        Log.i("complaint inserted", msg);

        return msg;
    }


    /**
     * Stores one returned product line. client_id is written to the srm_addedBy column.
     */
    public String insertStockReturnProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String stock_return,String stock_return_id,String client_id,String sh_id,String AC_id) {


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
        // The result is the new row id as text, or "-1" when the insert fails.
        String msg = String.valueOf(db.insert("PRODUCTSTOCKRETURN_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id) {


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
        // This overload leaves LastUpdatedDate unset, so the column takes its table default. Use
        // the overload below to record it.
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProduct(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id,String LastUpdated) {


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
        // Only this overload records the last-update value passed in by the caller.
        contentValues.put("LastUpdatedDate", LastUpdated);
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProductpavizham(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity,String client_id,String sh_id,String AC_id) {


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
        // Writes to DIRECTSALE_TABLE_P rather than DIRECTSALE_TABLE, and puts the quantity in the
        // "quantity" column.
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE_P", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    // to insert products for current stock
    public String insertDirectSaleProductpavizham(String pr_id, String sc_id, String PC_id, String sub_cat, String product_name, String code,String quantity, String client_id,String sh_id,String AC_id,String LastUpdated) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        contentValues.put("PC_id", PC_id);
        contentValues.put("sub_category_name", sub_cat);
        contentValues.put("product_name", product_name);
        contentValues.put("code", code);
        // Unlike the shorter overload above, this one puts the quantity in "shopquantity" and also
        // sets LastUpdatedDate.
        contentValues.put("shopquantity", quantity);
        contentValues.put("srm_addedBy", client_id);
        contentValues.put("SH_id", sh_id);
        contentValues.put("AC_id", AC_id);
        contentValues.put("LastUpdatedDate", LastUpdated);
        String msg = String.valueOf(db.insert("DIRECTSALE_TABLE_P", null, contentValues));

        Log.i("user_location inserted", msg);

        return msg;
    }

    //Delete Order
    public boolean deleteOrder(String sc_id,String pr_id) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Both sc_id and PR_id must match for a row to be removed, and m holds the count of
        // removed rows as text.
        String m = String.valueOf(db.delete("ordertrans_tab", "sc_id= ? AND PR_id= ?", new String[]{sc_id,pr_id}));

        if (m != null) {
            result = true;
            Log.i("row deleted", m);
        }

        return result;
    }


    public ArrayList<CM_Mob_Products> getLiveStockQuantity(String pr_id) {
        ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM LIVESTOCK_TABLE where Pr_id=?";
        // Returns one entry per matching row, and an empty list when pr_id has no live stock.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pr_id)});

        if (cursor.moveToFirst()) {
            do {
                CM_Mob_Products p_prod = new CM_Mob_Products();
                // Column 3 is read as the product id, column 2 as the quantity and column 4 as the
                // Sc_id.
                p_prod.setPr_id(cursor.getString(3));
                p_prod.setQ(cursor.getString(2));
                p_prod.setSC_id(cursor.getString(4));
                arr_prod.add(p_prod);
            } while (cursor.moveToNext());
        }

        return arr_prod;
    }

    // to insert products for live stock
    public String insertlivestock(String product,String quantity, String pr_id, String sc_id) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Product", product);
        // The quantity is stored under companyquantity, and getLiveStockQuantity reads it back by
        // position.
        contentValues.put("companyquantity", quantity);
        contentValues.put("Pr_id", pr_id);
        contentValues.put("Sc_id", sc_id);
        // The result is the new row id as text, or "-1" on failure.
        String msg = String.valueOf(db.insert("LIVESTOCK_TABLE", null, contentValues));

        Log.i("live stock inserted", msg);

        return msg;
    }
}
