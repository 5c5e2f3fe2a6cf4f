/*
 * Builds a local stock report by loading the order rows stored for the saved user id, filling in
 * each row's VAT and gross amounts, and listing them. onCreate writes the computed amounts back
 * onto the shared static list in AddNewClientStat before it hands that list to the adapter. As
 * each row is drawn, getView looks up the row's category in the product database and shows the
 * gross amount rounded to two decimals.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class StockBasedReport extends Activity {

	ListView stock_report_list;
	MyCustomAdapter2 dataAdapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_based_report);

		stock_report_list = (ListView) findViewById(R.id.stock_report_order);

		OrderDetails o_det = new OrderDetails(this);
		o_det.open();
		SharedPreferences share = getSharedPreferences(
				"com.welvera.pavizham", MODE_PRIVATE);
		// With no uid saved, "0" is passed to getAllRows.
		String uid = share.getString("uid", "0");
		AddNewClientStat.order_det_arr_stock = (ArrayList<OrderDetails>) o_det.getAllRows(uid);
		o_det.close();

		// VAT is a percentage of the net total: a total of 200 with a vat of 5 gives a vat amount
		// of 200 * 5 / 100 = 10.0 and a total amount of 210.0, and both are stored as strings. A
		// total or vat that is not a number makes parseDouble throw, which stops onCreate.
		for(int i=0;i<AddNewClientStat.order_det_arr_stock.size();i++) {
			AddNewClientStat.order_det_arr_stock.get(i).setVat_amount(""+((Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal())) * Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat())/100));
			AddNewClientStat.order_det_arr_stock.get(i).setTotal_amount(""+ (Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getTotal()) + Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(i).getVat_amount())));
		}
		
		dataAdapter2 = new MyCustomAdapter2(this,R.layout.forstockbasedreport, AddNewClientStat.order_det_arr_stock);
		stock_report_list.setAdapter(dataAdapter2);

	}

	/**
	 * Rows are read from a copy of the list taken at construction, and getView inflates its own
	 * row layout rather than relying on the resource passed to the superclass.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<OrderDetails> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {
			TextView h_sl;
			TextView h_category;
			TextView h_prod_name;
			TextView h_quantity;
			TextView h_amount;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// A recycled row already carries its ViewHolder as a tag, so the view lookups run only
			// for newly inflated rows.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forstockbasedreport, null);

				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.slNo);
				holder.h_category = (TextView) convertView
						.findViewById(R.id.cat_name);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.prod_name);
				holder.h_quantity = (TextView) convertView
						.findViewById(R.id.quantity);
				holder.h_amount = (TextView) convertView
						.findViewById(R.id.amount);

				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}

			final OrderDetails fileNeededList = FileNeededList.get(position);

			holder.h_sl.setText(Integer.toString(position + 1));

			// Category Name
			RKRPavizhamSQLiteHelper db2 = new RKRPavizhamSQLiteHelper(
					StockBasedReport.this);
			ArrayList<CM_Mob_Products> pd1 = new ArrayList<CM_Mob_Products>();

			// The first description row for the product supplies the sub-category id used to look
			// up the category name.
			pd1 = db2
					.getProductDescription(fileNeededList.getPr_id());
			String cat = db2.getProductCategory(pd1.get(0).getSC_id());

			holder.h_category.setText(cat);

			holder.h_prod_name.setText(fileNeededList.getProd_name());
			holder.h_quantity.setText(fileNeededList.getQuantity());
			// Multiplying by 100, rounding and dividing keeps at most two decimals: 210.456
			// becomes 21045.6, rounds to 21046 and shows as 210.46, while a whole value shows as
			// 210.0.
			holder.h_amount.setText(""+Math.round(Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0)/100.0);

			return convertView;

		}

	}
}
