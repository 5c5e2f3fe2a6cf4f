/*
 * Shows product categories from the local SQLite helper in one list and, when a category button is
 * tapped, lists the products of all that category's subcategories in a second list, where each
 * row's add button opens a product screen. Category data flows from the helper into prod_cat_arr
 * and MyCustomAdapter. A tap calls getAllProductSubCategory, which fills prod_sub_cat_arr and,
 * through getAllProducts, appends to prod_arr and rebinds MyCustomAdapter2. Both adapters copy
 * their list when built, so each reload builds a new adapter. The back key asks for confirmation
 * and returns to one of three screens, chosen from the stored shop and user type values.
 */
package com.welvera.lightmob;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class CategoryFragmentpro extends AppCompatActivity {
	ArrayList<CM_Mob_Products> prod_arr;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	/**
	 * Overwritten by MyCustomAdapter.getView with each row it binds, so it holds the id of the
	 * most recently drawn row, not of the tapped one.
	 */
	String PC_id;
	RKRPavizhamSQLiteHelper DBHelper;
	MyCustomAdapter dataAdapter;
	ListView cat_list,sub_cat_list;
	MyCustomAdapter2 dataAdapter2;
	Button save_and_cont_btn;
	/**
	 * Position of the last tapped category row; stays -1 until a category is tapped.
	 */
	int i = -1;
	ArrayList<ProductCat_mob> prod_cat_arr;
	/**
	 * Read once in onCreate from shared preferences, both defaulting to "0"; onKeyDown uses them
	 * to pick the back destination.
	 */
	String SH_ID, utid;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_fragment_pro);
		cat_list = (ListView) findViewById(R.id.category_list_order);
		sub_cat_list = (ListView)  findViewById(R.id.sub_category_list_oredr);
		save_and_cont_btn=(Button)findViewById(R.id.save_and_cont_cat_order);
		SharedPreferences sh = getSharedPreferences("com.welvera.pavizham",
				MODE_PRIVATE);

		SH_ID = sh.getString("S", "0");

		utid = sh.getString("utid", "0");
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr=new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr=new ArrayList<CM_Mob_Products>();
		// Must run before the adapter is built: getsubCategory replaces prod_cat_arr with the
		// helper's list, and the adapter has to receive that list, not the empty one created
		// above.
		getsubCategory();
		dataAdapter = new MyCustomAdapter(this,
				R.layout.forcategory, prod_cat_arr);
		cat_list.setAdapter(dataAdapter);
	}

	/**
	 * Loads the rows for the category list via getproductsubCategory; the result is stored in
	 * prod_cat_arr as ProductCat_mob items, which MyCustomAdapter shows as category buttons.
	 */
	public void getsubCategory() {
		this.prod_cat_arr.clear();
		this.DBHelper = new RKRPavizhamSQLiteHelper(this);
		this.prod_cat_arr = this.DBHelper.getproductsubCategory();
	}

	public void getAllProductCategory() {
		this.prod_cat_arr.clear();
		this.DBHelper = new RKRPavizhamSQLiteHelper(this);
		this.prod_cat_arr = this.DBHelper.getProductCategory();
	}

	/**
	 * Loads the subcategories of one category and collects their products into prod_arr. Example:
	 * a category with three subcategories clears prod_arr once, then three getAllProducts calls
	 * each append and rebind, so the list ends with all three groups' products in subcategory
	 * order.
	 */
	public void getAllProductSubCategory(String prod_cat_id) {
		this.prod_sub_cat_arr.clear();
		this.DBHelper = new RKRPavizhamSQLiteHelper(this);
		this.prod_sub_cat_arr = this.DBHelper
				.getProductSubCategory(prod_cat_id);
		// prod_arr is cleared only when subcategories were found; for a category with none, the
		// product list keeps showing the previous category's products.
		if (!this.prod_sub_cat_arr.isEmpty()) {
			this.prod_arr.clear();
		}
		for (int i = 0; i < this.prod_sub_cat_arr.size(); i++) {

			Log.d("haiiii sub cat",prod_sub_cat_arr.get(i).getSC_id());
			getAllProducts(prod_sub_cat_arr.get(i).getSC_id());			
		}		
	}

	/**
	 * Back is consumed by returning true, so the activity is not finished directly and the dialog
	 * decides. SH_ID "0" with utid "10" goes to SalesExecutive, SH_ID "0" with any other utid goes
	 * to Home, and any other SH_ID goes to DistributorStockistActivity. Other keys fall through to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SH_ID.equals("0")) {
				if (utid.equals("10")) {
					exitByBackKeyOne();
				} else {
					exitByBackKeyTwo();
				}
			} else {
				exitByBackKeyThree();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Yes opens the target screen and finishes this one so it leaves the back stack; No only lets
	 * the dialog close.
	 */
	protected void exitByBackKeyOne() {
		new AlertDialog.Builder(this)
		.setMessage("Do you want to go back?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            		Intent i = new Intent(CategoryFragmentpro.this,
        					SalesExecutive.class);
        			startActivity(i);
        			CategoryFragmentpro.this.finish();
            }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        })
        .show();
	}

	/**
	 * Same confirmation as exitByBackKeyOne, returning to Home.
	 */
	protected void exitByBackKeyTwo() {
		new AlertDialog.Builder(this)
		.setMessage("Do you want to go back?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				Intent i = new Intent(CategoryFragmentpro.this,
						Home.class);
				startActivity(i);
				CategoryFragmentpro.this.finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}

		})
		.show();
	}
	/**
	 * Same confirmation as exitByBackKeyOne, returning to DistributorStockistActivity.
	 */
	protected void exitByBackKeyThree() {
		new AlertDialog.Builder(this)
		.setMessage("Do you want to go back?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				Intent i = new Intent(CategoryFragmentpro.this,
						DistributorStockistActivity.class);
				startActivity(i);
				CategoryFragmentpro.this.finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}

		})
		.show();
	}
	/**
	 * Appends one subcategory's products to prod_arr and builds a fresh MyCustomAdapter2, since
	 * each adapter copies the list when constructed and would not show later additions; with
	 * several subcategories the adapter is rebuilt once per subcategory, and the last one shows
	 * them all.
	 */
	public void getAllProducts(String prod_sub_cat_id) {
		this.DBHelper = new RKRPavizhamSQLiteHelper(this);
		this.prod_arr.addAll(this.DBHelper
				.getProductsforCFragmentPro(prod_sub_cat_id));
		this.dataAdapter2 = new MyCustomAdapter2(this,
				R.layout.forproductscreen, this.prod_arr);
		sub_cat_list.setAdapter(this.dataAdapter2);
	}	
	
	/**
	 * Renders each category as a button; tapping it loads that category's products into the second
	 * list.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

		/**
		 * Copy of the list taken at construction; getView reads rows from this copy, so later
		 * changes to prod_cat_arr do not reach this adapter.
		 */
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();
		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			Button h_cat_name;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			Log.v("ConvertView", String.valueOf(position));

			// A recycled row already has its button cached in the tag, so inflation and lookup
			// happen only for new rows.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forcategory, null);

				holder = new ViewHolder();

				holder.h_cat_name = (Button) convertView
						.findViewById(R.id.prod_cat);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ProductCat_mob fileNeededList = FileNeededList.get(position);

			holder.h_cat_name.setText(fileNeededList.getPC_name());
			PC_id=fileNeededList.getPC_id();
			// The listener is set on every bind so that a recycled button acts on the category now
			// shown in it, not on the row it was built for.
			holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Log.d("prod_cat",fileNeededList.getPC_id());
					getAllProductSubCategory(fileNeededList.getPC_id());																												
					i = position;
					Log.i("list of pdt", String.valueOf(prod_cat_arr));
				}
			});

			return convertView;
		}

	}
	/**
	 * Lists products with a serial number, name, code and MRP, plus an add button that opens
	 * Product_Display.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		public class ViewHolder {
			TextView h_sl;
			TextView h_prod_name;
			TextView h_code;
			TextView h_price;
			Button h_add;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			Log.v("ConvertView", String.valueOf(position));

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forproductscreen, null);

				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.TXT_product_name);
				holder.h_code = (TextView) convertView
						.findViewById(R.id.TXT_code);
				holder.h_price = (TextView) convertView
						.findViewById(R.id.TXT_price);
				holder.h_add = (Button) convertView
						.findViewById(R.id.BTN_add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final CM_Mob_Products fileNeededList = FileNeededList.get(position);
			// Serial numbers are 1-based: position 0 shows "1".
			holder.h_sl.setText(Integer.toString(position + 1));
			for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
				if (prod_sub_cat_arr.get(i).getSC_id()
						.equalsIgnoreCase(fileNeededList.getSC_id())) {
					prod_sub_cat_arr.get(i)
							.getSC_name();
					
					break;
				}

			}
			

			holder.h_prod_name.setText(fileNeededList.getPR_name());


			holder.h_code.setText(fileNeededList.getPR_code());

			holder.h_price.setText(fileNeededList.getPR_MRP());
			holder.h_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(CategoryFragmentpro.this,Product_Display.class);
					
					// The product id is handed over through the static AddNewClientStat.prid
					// rather than the Intent, which carries no extras, so it is set before
					// startActivity.
					String prid=fileNeededList.getPr_id();
					AddNewClientStat.prid=prid;
					
					startActivity(mIntent);
					

				}
			});
			return convertView;
		}
	}
}
