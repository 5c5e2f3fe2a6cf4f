/*
 * Builds a one-row summary of the orders stored locally for the user id held in preferences. It
 * loads those order rows into the static list AddNewClientStat.order_det_arr_stock, writes each
 * row's VAT and total amount into it, sums quantity and amount, and collects the distinct product
 * categories ordered. It then reads client and category counts from the local database helpers and
 * writes every figure to its text view.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class SalesAnalysisReport extends Activity {
	StockBasedReport.MyCustomAdapter2 dataAdapter2;
	ListView sales_analysis_report_list;
	TextView h_sl,h_total_no_parties,h_no_parties_meet,h_no_parties_give_order,h_no_new_parties,h_no_order_categories,h_no_non_order_categories,h_total_quantity,h_total_amount;
	ArrayList<String> prod_cat = new ArrayList<String>();
	/**
	 * Running totals summed over the order rows in onCreate; both start at zero and are only added
	 * to.
	 */
	double d_total_quantity=0.0,d_total_amount=0.0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_analysis_report);
		h_sl=(TextView)findViewById(R.id.slNo);
		h_total_no_parties=(TextView)findViewById(R.id.tot_no_parties);
		h_no_parties_meet=(TextView)findViewById(R.id.tot_no_of_parties_meet);
		h_no_parties_give_order=(TextView)findViewById(R.id.no_of_parties_give_order);
		h_no_new_parties=(TextView)findViewById(R.id.no_of_new_prties);
		h_no_order_categories=(TextView)findViewById(R.id.no_of_order_categories);
		h_no_non_order_categories=(TextView)findViewById(R.id.no_of_non_order_categories);
		h_total_quantity=(TextView)findViewById(R.id.total_quantity);
		h_total_amount=(TextView)findViewById(R.id.total_amount);
		OrderDetails o_det = new OrderDetails(this);
		o_det.open();
		SharedPreferences settings = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		String uid = settings.getString("uid","0");
		// Replaces the shared static order list with the rows for the stored uid; the loop below
		// then writes VAT and total amount into those same row objects.
		AddNewClientStat.order_det_arr_stock = (ArrayList) o_det.getAllRows(uid);
		o_det.close();
		for(int i=0;i<AddNewClientStat.order_det_arr_stock.size();i++){
			// VAT is the total times the rate divided by 100, and the total amount adds it back,
			// so a total of 200 at rate 5 gives VAT 10.0 and an amount of 210.0. The total, rate
			// and quantity must each parse as a double, or NumberFormatException ends onCreate.
			AddNewClientStat.order_det_arr_stock.get(i).setVat_amount((Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal())*Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat())/100)+"");
			AddNewClientStat.order_det_arr_stock.get(i).setTotal_amount((Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal())+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat_amount()))+"");
			// The grand total sums amounts that already include VAT.
			d_total_amount=d_total_amount+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal_amount());
			d_total_quantity=d_total_quantity+Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getQuantity());
			RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(this);
			ArrayList<CM_Mob_Products> arr_prod = new ArrayList<CM_Mob_Products>();
			arr_prod=db.getProductDescription(AddNewClientStat.order_det_arr_stock.get(i).getPr_id());
			// Collect each distinct product category that has been ordered
			if(prod_cat.isEmpty()){
			// Only the first product row for the order's product id gives its category, so that
			// lookup needs at least one row.
			prod_cat.add((db.getProductCategory(arr_prod.get(0).getSC_id())));
			}
			else{
				// contains compares category strings with equals, so each category is added only
				// the first time it appears.
				if(prod_cat.contains(db.getProductCategory(arr_prod.get(0).getSC_id()))){
					
				}
				else{
				prod_cat.add((db.getProductCategory(arr_prod.get(0).getSC_id())));
				}
			}
		}
		// The report has a single summary row, so its serial is fixed.
		h_sl.setText("1");
		DatabaseHelperAddClient db2 = new DatabaseHelperAddClient(this);
		int total_parties = db2.get_client_table_count();
		RKRPavizhamSQLiteHelper db3 = new RKRPavizhamSQLiteHelper(this.getApplicationContext());
		int no_parties_give_order = db3.get_client_table_order_taken_count();
		int new_parties = db2.get_client_table_new_parties_count();
		RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(this);
		int total_categories = db.get_no_of_categories(); 
		int no_order=prod_cat.size();
		// Categories with no order are the total count less the distinct ordered ones: 12
		// categories with 4 ordered gives 8.
		int no_non_oreder=total_categories-no_order;

		h_total_no_parties.setText(total_parties+"");
		h_no_parties_meet.setText(no_parties_give_order+"");
		h_no_parties_give_order.setText(no_parties_give_order+"");
		h_no_new_parties.setText(new_parties+"");
		h_no_order_categories.setText(no_order+"");
		h_no_non_order_categories.setText(no_non_oreder+"");
		// Both doubles are shown through string concatenation with no rounding, so 210 shows as
		// 210.0.
		h_total_quantity.setText(d_total_quantity+"");
		h_total_amount.setText(d_total_amount+"");
	}
	

}
