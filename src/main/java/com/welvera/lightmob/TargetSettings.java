/*
 * Shows one summary row comparing stored targets with actual figures. All of the work runs in
 * onCreate. It reads the target rows, loads the user's order lines into the shared static
 * AddNewClientStat.order_det_arr_stock, and computes VAT and totals for each line. Along the way
 * it collects the distinct categories of the ordered products and counts parties from the client
 * tables. Target, actual and variation values for parties, quantity and amount are filled in only
 * when at least one target row exists.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

import rkr.welvera.pavizham.model.order_scheme.Target_settings_mob;

public class TargetSettings extends Activity {

    ListView sales_analysis_report_list;
    TextView h_sl, h_target_no_parties, h_actual_no_parties, h_variation_no_parties;
    TextView h_target_sales_qty, h_actual_sales_qty, h_variation_sales_qty;
    TextView h_target_saels_amount, h_actual_sales_amount, h_variation_sales_amount;
    /**
     * Distinct category names of the products in the loaded order lines.
     */
    ArrayList<String> prod_cat=new ArrayList<String>();
    ArrayList<Target_settings_mob> target_setting_arr;
    StockBasedReport.MyCustomAdapter2 dataAdapter2;

    /**
     * Totals over all order lines, starting from zero for each new activity instance.
     */
    double d_total_quantity=0,d_total_amount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_settings);

        h_sl = (TextView) findViewById(R.id.slNo);
        h_target_no_parties = (TextView) findViewById(R.id.target_no_parties_visit);
        h_actual_no_parties = (TextView) findViewById(R.id.actaul_parties);
        h_variation_no_parties = (TextView) findViewById(R.id.variation_parties);
        h_target_sales_qty = (TextView) findViewById(R.id.target_of_sales_quantity);
        h_actual_sales_qty = (TextView) findViewById(R.id.actual_sales_quantity);
        h_variation_sales_qty = (TextView) findViewById(R.id.variation_sales_quantity);
        h_target_saels_amount = (TextView) findViewById(R.id.target_sales_amount);
        h_actual_sales_amount = (TextView) findViewById(R.id.actual_sales_Amount);
        h_variation_sales_amount = (TextView) findViewById(R.id.variation_sales_amount);

        //----------Get target values from data base----------------------------------------

        target_setting_arr=new ArrayList<Target_settings_mob>();

        Target_settings_mob tsetting = new Target_settings_mob(
                getApplicationContext());
        tsetting.open();
        // Only row 0 is read below. An empty table leaves the targets unshown.
        target_setting_arr = (ArrayList<Target_settings_mob>) tsetting.getAllRows();
        tsetting.close();

        //------------------------------------------------------------------------------------
        //------------Get Order_details from Order_deatils-------------------------------------------------

        OrderDetails o_det=new OrderDetails(this);
        o_det.open();
        String uid = getSharedPreferences("com.welvera.pavizham", Activity.MODE_PRIVATE).getString("uid", "0");
        // The loaded lines are stored in a static list shared with other code, and the loop below
        // writes VAT and total amounts into those shared objects.
        AddNewClientStat.order_det_arr_stock=(ArrayList) o_det.getAllRows(uid);
        o_det.close();

        //---------------Get the total amount and quantity of products to prepare order bookings-------------------------------------------------

        for (int i = 0; i <AddNewClientStat. order_det_arr_stock.size(); i++) {
            // VAT is total times rate over 100: total 100 at rate 5 gives vat_amount 5.0 and
            // total_amount 105.0, both stored as strings. Total, VAT and quantity must parse as
            // numbers, or NumberFormatException is thrown.
            AddNewClientStat.order_det_arr_stock.get(i).setVat_amount((Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal()) * Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat())) / 100 + "");
            AddNewClientStat.order_det_arr_stock.get(i).setTotal_amount((Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal()) + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat_amount())) + "");
            d_total_amount=d_total_amount+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal_amount());
            d_total_quantity = d_total_quantity + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getQuantity());

        ///////////////////get the category of products to which the order taken//////////////////
            RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(this);
            ArrayList<CM_Mob_Products> arr_prod = new ArrayList<>();

            // Each ordered product needs at least one description row, since only the first row's
            // sub-category is used to find its category.
            arr_prod = db.getProductDescription(AddNewClientStat.order_det_arr_stock.get(i).getPr_id());

            // The contains check adds a category only the first time it is seen, so no_order below
            // counts distinct categories.
            if (prod_cat.isEmpty()) {
                prod_cat.add(db.getProductCategory(arr_prod.get(0).getSC_id()));
            } else {
                if (!prod_cat.contains(db.getProductCategory(arr_prod.get(0).getSC_id())))
                    prod_cat.add(db.getProductCategory(arr_prod.get(0).getSC_id()));
            }
        }

        h_sl.setText("1");

        DatabaseHelperAddClient count_db = new DatabaseHelperAddClient(this);
        // The party and category counts come from separate helper instances over the local tables.
        int total_parties = count_db.get_client_table_count();

        RKRPavizhamSQLiteHelper count_db1 = new RKRPavizhamSQLiteHelper(getApplicationContext());
        int no_parties_give_order = count_db1.get_client_table_order_taken_count();

        DatabaseHelperAddClient count_db2 = new DatabaseHelperAddClient(this);
        int new_parties = count_db2.get_client_table_new_parties_count();

        int existing_parties=total_parties-new_parties;

        RKRPavizhamSQLiteHelper count_db3 = new RKRPavizhamSQLiteHelper(this);
        int total_categories = count_db3.get_no_of_categories();

        int no_order=prod_cat.size();

        int remaining_categories=total_categories-no_order;

        // All values below read row 0, so they are set only when at least one target row exists.
        if (!target_setting_arr.isEmpty()) {
        h_target_no_parties.setText(target_setting_arr.get(0).getTs_no_parties_to_visit());
        h_actual_no_parties.setText(no_parties_give_order + "");
        // Target minus actual: a target of "10" with 4 ordering parties shows 6, and a negative
        // value means the target was exceeded. The stored target must be an integer string for
        // parseInt.
        int variation_p = (Integer.parseInt(target_setting_arr.get(0).getTs_no_parties_to_visit())) - no_parties_give_order;
        h_variation_no_parties.setText(variation_p + "");

        h_target_sales_qty.setText(target_setting_arr.get(0).getTs_sales_qty());
        h_actual_sales_qty.setText(d_total_quantity + "");
        double variation_q = Double.parseDouble(target_setting_arr.get(0).getTs_sales_qty()) - d_total_quantity;
        h_variation_sales_qty.setText(variation_q + "");

        // Rounds to two decimals: 1234.567 becomes 123456.7, rounds to 123457 and shows as
        // 1234.57.
        h_target_saels_amount.setText(Math.round(Double.parseDouble(target_setting_arr.get(0).getTs_sales_amount()) * 100.0) / 100.0 + "");
        h_actual_sales_amount.setText(Math.round(d_total_amount * 100.0) / 100.0 + "");
        // The amount variation is not rounded, unlike the two amounts shown above it.
        double variation_sales = Double.parseDouble(target_setting_arr.get(0).getTs_sales_amount()) - d_total_amount;
        h_variation_sales_amount.setText(variation_sales + "");
        }

    }

}
