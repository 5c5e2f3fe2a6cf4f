/*
 * An Android fragment for entering direct-sale quantities for the shop chosen in AddNewClientStat,
 * with a set of scheme (offer) calculators for order lines. It loads product categories from the
 * local SQLite helper into a button list. Tapping a category fills prod_arr with that category's
 * products and rebuilds the product list and the code/name suggestion adapters, which the two
 * search buttons then filter. Each product row saves its typed quantity through dbtemp, updating
 * the stored row if it already exists and inserting it otherwise. The scheme methods rewrite
 * OrderDetails held in MapOrderList, keyed by Pr_id, and after each change copy the map's values
 * into AddNewClientStat.order_det_arr, so onCreateView must run before any of them.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.StockReturnDetails;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rkr.welvera.pavizham.model.CM_Product_Filter;
import rkr.welvera.pavizham.model.order_scheme.CM_combo_product;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_product_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_product_mob;

public class DirectSaleFragment extends Fragment implements Cloneable {
	/**
	 * Position of the category button tapped last, set in its click handler; stays -1 until a
	 * category is tapped.
	 */
	int i = -1;
	double grand_total = 0;
	double total_quantity = 0;
	String AC_id;
	/**
	 * The cal_ fields hold the inputs or results of the latest calcu_for_sou_* call; the two
	 * string fields take the price and total that call was given or produced.
	 */
	String cal_org_total = "";
	String cal_org_price = "";
	double cal_discount_amount = 0;
	double cal_discount_amount_percent = 0;
	double cal_discount_amount_number = 0;
	double cal_discount_amount_gm = 0;
	double cal_discount_amount_amount = 0;
	String PC_id;
	String USER_ID;
	String pl_id;
	/**
	 * Database handle from the most recent getWritableDatabase call; several methods overwrite it,
	 * so it only ever refers to the last one opened.
	 */
	SQLiteDatabase db;
	/**
	 * Read from the "com.welvera.pavizham" preferences in onCreateView, falling back to "0", and
	 * stored with every inserted direct-sale row.
	 */
	String uid = "";
	/*------------Declaration for spinner list------------*/
	ArrayList<StockReturntype_mob> prop;
	/**
	 * Suggestion adapters for the code and name fields; rebuilt from prod_arr each time a loader
	 * appends products, so suggestions always follow the current list.
	 */
	ArrayAdapter<String> dataAdapter3;
	ArrayAdapter<String> dataadpater4;
	AutoCompleteTextView prod_code_text;
	AutoCompleteTextView product_name_text;
	Button prod_name_search_btn;
	/**
	 * Builds the screen in a fixed order: find the views, create every list, load the categories,
	 * attach the category adapter, read the shop and user ids, then wire the two search buttons.
	 * The lists have to exist before getsubCategory runs, because it clears prod_cat_arr first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_direct_sale, container, false);
		// A new map is made for each view; the scheme methods write into it, so none of them may
		// run before this line.
		MapOrderList = new LinkedHashMap<String, OrderDetails>();
		/*----------Assigning Fields-----------*/
		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		// Despite its id, this list shows product rows through MyCustomAdapter2, not sub
		// categories.
		sub_cat_list = (ListView) view
				.findViewById(R.id.sub_category_list_oredr);
		prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
		prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);
		prod_code_text = (AutoCompleteTextView)view.findViewById(R.id.btn_prod_code);
		product_name_text = (AutoCompleteTextView)view.findViewById(R.id.btn_prod_name);
		/*----Declaring Array lists----*/
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		// All these lists start empty; prod_arr stays empty until a category is tapped, so
		// searches done before that find nothing.
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		stockR_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		stock_arr = new ArrayList<CM_Mob_Products>();
		stock_temp_arr = new ArrayList<CM_Mob_Products>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		stock_return_arr = new ArrayList<StockReturnDetails>();
		prop = new ArrayList<StockReturntype_mob>();
		listcpf = new ArrayList<CM_Product_Filter>();

		/*------Method to call the category details----*/
		getsubCategory();
		// getsubCategory, called just above, swaps prod_cat_arr for the helper's list, so the
		// adapter below must be built after it to see those categories.
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		/*----Assigning Adapter to the list of categories-----*/
		dataAdapter = new MyCustomAdapter(getActivity(),
				R.layout.forcategory, prod_cat_arr);
		// MyCustomAdapter copies the list in its constructor, so later changes to prod_cat_arr do
		// not show until a new adapter is set.
		cat_list.setAdapter(dataAdapter);
		// The shop id is the SH_id of the record at AddNewClientStat.pos; it filters product
		// queries and goes into every inserted row.
		Sh_id = (AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id());
		uid = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("uid", "0");
		AC_id = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("AC_id", "0");
		Log.i("sh....id", Sh_id);
		Log.i("SRM_ADDEDBy", uid);
		Log.i("Ac_id in fragment", AC_id);
		
		// dbtemp lives as long as the fragment and serves the add button's exists, update and
		// insert calls.
		dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
		prop.addAll(dbtemp.getStockReturn());

		/*----Listener for Product Search Button-----*/
		prod_search_btn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The code search is a case-insensitive exact match over prod_arr that stops at
				// the first hit, so the result has at most one product; for example "ab12" finds a
				// product coded "AB12". With no hit, an empty list is shown. Clearing first
				// matters because the same list object is reused for each search.
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					if (prod_arr.get(i).getPR_code()
							.equalsIgnoreCase(prod_code_text.getText().toString()))
					{
						prod_arr_search.add(prod_arr.get(i));
						break;
					}
				}
				Log.i("sub_cat_array", String.valueOf(prod_arr_search));
				/*----Assigning Adapter to the list of sub categories-----*/
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.direct_sale_listitem, prod_arr_search);
				// A new adapter is set rather than notifying the old one, since MyCustomAdapter2
				// works on its own copy taken when it is built.
				sub_cat_list.setAdapter(dataAdapter2);
			}
		});
		/*----Listener for Product name Search Button-----*/
		prod_name_search_btn.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
					 	// Same rule as the code search but on the product name: the first
					 	// case-insensitive exact match is shown alone, or an empty list if nothing
					 	// matches.
					 	prod_arr_search.clear();
					 	for (int i = 0; i < prod_arr.size(); i++) 
					 	{
								if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())) 
								{
									prod_arr_search.add(prod_arr.get(i));
									break;
								}
					  }

				/*----Assigning Adapter to the list of sub categories-----*/
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.direct_sale_listitem, prod_arr_search);
				sub_cat_list.setAdapter(dataAdapter2);
				
				}
		});

		
		return view;
	}

	/**
	 * Clearing empties the list object the field holds at that moment; the field then points to
	 * the new list the helper returns.
	 */
	public void getsubCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}

	/**
	 * Same pattern as getsubCategory, but fills prod_cat_arr from getProductCategory.
	 */
	public void getAllProductCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}
	/**
	 * Loads the stock-return rows for each sub category of one category. Unlike
	 * getAllProductSubCategory, prod_arr is not cleared here, so rows from earlier loads stay in
	 * it and the new ones are added after them.
	 */
	public void getAllStockReturnSubCategory(String prod_cat_id) {
		stockR_sub_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		stockR_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
		for (int i = 0; i < stockR_sub_cat_arr.size(); i++) {
			Log.d("haiiii StockRetnsub cat", stockR_sub_cat_arr.get(i)
					.getSC_id());
			getAllStockR(stockR_sub_cat_arr.get(i).getSC_id());

		}
	}
	/**
	 * Appends the stock-return rows of one sub category for the current shop to prod_arr, then
	 * rebuilds the product list and both suggestion lists. Because the caller loops over sub
	 * categories, the views are reset once per sub category; only the last reset shows every row.
	 */
	public void getAllStockR(String prod_sub_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.addAll(DBHelper.getAllStockReturn(prod_sub_cat_id,Sh_id));
		
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.direct_sale_listitem, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		
		// suggestion lists for the code and name search fields
		ArrayList<String> prod_code=new ArrayList<>();
		// Suggestions follow prod_arr order, one entry per product, so a code or name that appears
		// twice is also suggested twice.
		ArrayList<String> prod_name=new ArrayList<>();
		for (int k=0;k<prod_arr.size();k++){
			prod_code.add(prod_arr.get(k).getPR_code());
			prod_name.add(prod_arr.get(k).getPR_name());
		}
		dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);

		prod_code_text.setAdapter(dataAdapter3);

		dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);

		product_name_text.setAdapter(dataadpater4);

	}
	/**
	 * Loads every product of one category: prod_arr is cleared once before the loop and each sub
	 * category then appends its products. For example, with two sub categories holding 3 and 2
	 * products, the list ends with 5 rows. prod_sub_cat_arr is kept so the row adapter can show
	 * sub category names.
	 */
	public void getAllProductSubCategory(String prod_cat_id) {
		prod_sub_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
		prod_arr.clear();
		for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
			Log.d("haiiii sub cat", prod_sub_cat_arr.get(i).getSC_id());
			getAllProducts(prod_sub_cat_arr.get(i).getSC_id());

		}
	}

	/**
	 * Appends two helper queries for the sub category and shop, first getAllDirectSale and then
	 * getProductsforDirectSales, so the first query's rows are listed ahead of the second's. Each
	 * call resets the list and suggestion adapters to the grown prod_arr.
	 */
	public void getAllProducts(String prod_sub_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.addAll(DBHelper
				.getAllDirectSale(prod_sub_cat_id, Sh_id));
		prod_arr.addAll(DBHelper.getProductsforDirectSales(
				prod_sub_cat_id, Sh_id));
		Log.i("prod_arr", String.valueOf(prod_arr));
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.direct_sale_listitem, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		
		
		// suggestion lists for the code and name search fields
				ArrayList<String> prod_code=new ArrayList<>();
				// Rebuilt from the whole of prod_arr, not just the rows added by this call, so the
				// suggestions cover every sub category loaded so far.
				ArrayList<String> prod_name=new ArrayList<>();
				for (int k=0;k<prod_arr.size();k++){
					prod_code.add(prod_arr.get(k).getPR_code());
					prod_name.add(prod_arr.get(k).getPR_name());
				}
				dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);

				prod_code_text.setAdapter(dataAdapter3);

				dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);

				product_name_text.setAdapter(dataadpater4);

	}

	// adapter for category
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {
		/**
		 * Category adapter: each row is a button showing PC_name, and tapping it loads that
		 * category's products. Rows read from this private copy made at construction, not from
		 * prod_cat_arr.
		 */
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();
		/**
		 * Holds the row's button so a recycled row skips findViewById.
		 */
		private class ViewHolder {
			Button h_cat_name;
		}
		public MyCustomAdapter(Context context, int textViewResourceId,
		ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}
		@Override
		public View getView(final int position, View convertView,
		ViewGroup parent) {
			ViewHolder holder;
			Log.v("ConvertView", String.valueOf(position));
			// A null convertView means a new row is inflated and its holder stored as the tag;
			// otherwise the recycled row's holder is read back from the tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// The listener is set again on every bind, replacing the one on a recycled button, so
			// a tap always acts on the category this row shows now.
			holder.h_cat_name.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("prod_cat", fileNeededList.getPC_id());
					// PC_id is remembered because the add button stores it with each inserted
					// direct-sale row.
					PC_id = fileNeededList.getPC_id();
					dataAdapter.notifyDataSetChanged();
					// Replaces the shown products with this category's products, through the
					// clear-then-append path in getAllProductSubCategory.
					getAllProductSubCategory(fileNeededList.getPC_id());
					i = position;
					Log.i("list of pdt", String.valueOf(prod_cat_arr));
				}
			});
			return convertView;
		}
	}
	/**
	 * Product row adapter: each row shows serial number, sub category name, name, code and an
	 * editable quantity, with an add button that saves the row. Typed quantities are written back
	 * to the product objects in FileNeededList; addAll copies references, so these are the same
	 * objects held in prod_arr.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {
		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();
		ArrayList<CM_Mob_Products> plist;
		private class ViewHolder {
			TextView h_sl;
			TextView h_sub_cat;
			TextView h_prod_name;
			TextView h_code;
			EditText h_quantity;
			Button h_add;
			/**
			 * The position this holder currently shows; the quantity watcher reads it at edit
			 * time, because a recycled holder moves between positions.
			 */
			int ref;
		}
		public MyCustomAdapter2(Context context, int textViewResourceId,
		ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
			plist = new ArrayList<CM_Mob_Products>();
			plist.addAll(ad_list);
		}
		@Override
		public View getView(final int position, View convertView,
		android.view.ViewGroup parent) {
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			db.close();
			
			Log.i("prop array count", String.valueOf(prop.size()));
			Log.i("spinner data", String.valueOf(prop));
			
			final ViewHolder holder;
			Log.v("ConvertView", String.valueOf(position));
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.direct_sale_listitem, null);
				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_sub_cat = (TextView) convertView
				.findViewById(R.id.TXT_sub_cat);
				holder.h_prod_name = (TextView) convertView
				.findViewById(R.id.TXT_product_name);
				holder.h_code = (TextView) convertView
				.findViewById(R.id.TXT_code);
				holder.h_quantity = (EditText) convertView
				.findViewById(R.id.TXT_quantity);
				holder.h_add = (Button) convertView.findViewById(R.id.BTN_add);
				convertView.setTag(holder);
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final CM_Mob_Products fileNeededList = FileNeededList.get(position);
			// ref must be updated before the setText below, since setText fires the watchers
			// already on this field and they write into FileNeededList.get(ref); with the old
			// value, the previous row's product would receive this row's quantity.
			holder.ref = position;
			// Serial numbers start at 1 for position 0.
			holder.h_sl.setText(Integer.toString(position + 1));
			// The sub category name is looked up in prod_sub_cat_arr by SC_id; if it is not found,
			// for example after a stock-return load that leaves that list untouched, the row shows
			// an empty string.
			String pro_sub_cat_name = "";
			for (int j = 0; j < prod_sub_cat_arr.size(); j++) {
				if (prod_sub_cat_arr.get(j).getSC_id()
				.equalsIgnoreCase(fileNeededList.getSC_id())) {
					pro_sub_cat_name = prod_sub_cat_arr.get(j).getSC_name();
					break;
				}
			}
			
			// Restores whatever the product object holds, so a quantity typed earlier reappears
			// when the row is scrolled back into view.
			holder.h_quantity.setText(fileNeededList.getQuantity());
			final ViewHolder holder1 = holder;
			// Every bind adds one more watcher to the same EditText; they all read the same
			// holder, so all of them write the current text into the product at the current ref.
			holder.h_quantity.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start,
				int before, int count) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					FileNeededList.get(holder1.ref).setQuantity(s.toString());
				}
			});
			holder.h_sub_cat.setText(pro_sub_cat_name);
			holder.h_prod_name.setText(fileNeededList.getPR_name());
			holder.h_code.setText(fileNeededList.getPR_code());
			/*--------To reterive the quantity already present in order list------*/
			if(!order_det_arr.isEmpty())
			{
			// A line in order_det_arr with the same Pr_id (case-insensitive) overrides the
			// quantity set above; only the first matching line is used.
			for(int m=0;m<order_det_arr.size();m++)
			{
				if(order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
				{
					holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
					break;
				}
			}
			}
			// Reads a unit rate for price list "1" and, when that rate is not empty, the product
			// size as a number. For UN_id "5" or "2" the size is multiplied by the helper's
			// conversion amount to unit "1"; for example, a size of 500 and an amount of 0.001
			// give 0.5.
			RKRPavizhamSQLiteHelper r_help;
			String unit_rate;
			r_help = new RKRPavizhamSQLiteHelper(getActivity());
			pl_id = "1";
			if (!pl_id.equalsIgnoreCase("")
			&& !pl_id.equalsIgnoreCase(null)) {

				RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(
				
				getActivity());
				unit_rate = db.getunitrate1(pl_id, fileNeededList.getPr_id());

				if (!unit_rate.equalsIgnoreCase("")
				&& !unit_rate.equalsIgnoreCase(null)) {
					r_help = new RKRPavizhamSQLiteHelper(getActivity());
					// parseDouble throws NumberFormatException if the stored size is not numeric
					// text, and that would stop the row from being bound.
					double p_size_d = Double.parseDouble(db
					.getproductsize(fileNeededList.getPr_id()));
					if (fileNeededList.getUN_id().equalsIgnoreCase("5")) {
						double convert_d = Double.parseDouble(r_help
						.getconvertionamount("5", "1"));
						p_size_d = convert_d * p_size_d;
						Log.d("product size", "" + p_size_d + " "
						+ convert_d);
					}

					else if (fileNeededList.getUN_id().equalsIgnoreCase("2")) {
						double convert_d = Double.parseDouble(r_help
						.getconvertionamount("2", "1"));
						p_size_d = convert_d * p_size_d;
						Log.d("product size", "" + p_size_d + " "
						+ convert_d);
					}
				}
			}
			// Only the exact texts "" and "0" are refused with a warning dialog; any other text,
			// such as "0.0" or "00", is saved as typed.
			holder.h_add.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					/*----Code to avoid null qty to be submitted----*/
								if(holder1.h_quantity.getText().toString().equalsIgnoreCase("") || holder1.h_quantity.getText().toString().equalsIgnoreCase(null)||holder1.h_quantity.getText().toString().equalsIgnoreCase("0"))    
									{
								
											AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		
											alert.setTitle("Warning !!!");
											alert.setMessage("Enter a valid Quantity");
		
											alert.setPositiveButton("OK",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface di, int arg1) {
															di.cancel();
														}
													});
		
											alert.show();
									}
					
								else
								{
					
						// The keyboard is hidden using the quantity field's window token before
						// the database work starts.
						closeKeyboard(getActivity(), holder1.h_quantity.getWindowToken());
		
									DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
	
									// The row views are found through the button's parent, which
									// only works while the button sits directly in the same
									// LinearLayout as these views in direct_sale_listitem.
									LinearLayout rl = (LinearLayout) v.getParent();
									TextView tv = (TextView) rl.findViewById(R.id.TXT_sub_cat);
									TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
									TextView tv2 = (TextView) rl.findViewById(R.id.TXT_code);
									TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
									Spinner spinner = (Spinner) rl.findViewById(R.id.TXT_stock_defect);
		
									// The ids come from the bound product object, while the names,
									// code and quantity are read from what the row's views
									// display.
									String pr_id = fileNeededList.getPr_id();
									String sc_id = fileNeededList.getSC_id();
								
									 String sub_cat = tv.getText().toString();
									 String pdt_name = tv1.getText().toString();
									 String code = tv2.getText().toString();
									 String quantity = tv3.getText().toString();
									 Log.i("client_id", String.valueOf(AddNewClientStat.u_id));
									 Log.i("inserting",pr_id + " " + sc_id + sub_cat + pdt_name + code + quantity);
									 Log.i("pr_id", pr_id);
									 Log.i("sc_id", sc_id);
		
									 // Update if the product is already saved, otherwise insert
		
									 val = dbtemp.If_PR_ID_alreadyExistsInDirectSale(fileNeededList.getPr_id(), fileNeededList.getSC_id());
									// A row that already exists for this Pr_id and SC_id is
									// updated with the new quantity, so pressing add twice for one
									// product updates it instead of storing it twice.
									Log.i("flag", String.valueOf(val));
									if (val)
									{
		
											dbtemp.updateAllDirectSale(sc_id, quantity, pr_id);
											Toast.makeText(getActivity(), "Data Updated Successfully", Toast.LENGTH_LONG).show();
		
									}
									else
									{
											// A new row takes the category last tapped (PC_id),
											// the user id, the shop id and the AC_id from
											// preferences along with the displayed product fields.
											dbtemp.insertDirectSaleProduct(pr_id,
											sc_id,PC_id,sub_cat, pdt_name, code,
											quantity, uid, Sh_id,AC_id);
											Toast.makeText(getActivity(), "Data Inserted Successfully", Toast.LENGTH_LONG).show();
					
									}
								}
				
				}
			}); 
			return convertView;
		}
	}
	/**
	 * Decides whether the order meets a combo scheme. For each combo product it scans every line
	 * in MapOrderList: the product counts as found only when a line with the same Pr_id has a
	 * quantity at least Cp_quantity, and a matching line with less sets flag. For example, a combo
	 * needing 2 of A and 1 of B against lines A=3 and B=0.5 fails on B. Quantities are parsed as
	 * doubles, so non-numeric text throws.
	 */
	public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Method", "ComboSchemeConfirm Called");
        Boolean flag = false;
        CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        for (CM_combo_product ccp : listComboPrd) {
            Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());
            boolean found = false;
            for (OrderDetails od : MapOrderList.values()) {
                Log.i("Iterator", "Map Order List has Next " + od.getPr_id());
                if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    if (Double.parseDouble(ccp.getCp_quantity()) <= Double.parseDouble(od.getQuantity())) {
                        found = true;
                    } else {
                        Log.e("Condition", "Quantity Not Satisfied " + ccp.getCp_quantity() + " : " + od.getQuantity());
                        flag = true;
                    }
                } else {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());
                }
            }
            if (!found) flag = true;
        }
        // A failing scheme goes to the first four lists and a passing one to the forcal lists; in
        // each group the scheme, its products, its combo products and its order lines are added at
        // the same index, so the lists stay parallel.
        if (flag) {
            listcosm.add(cosm);
            list2cspm.add(listcspm);
            list2ccp.add(listComboPrd);
            list2od.add(listOd);
        } else {
            listcosmforcal.add(cosm);
            list2cspmforcal.add(listcspm);
            list2ccpforcal.add(listComboPrd);
            list2odforcal.add(listOd);
        }
    }
    /**
     * Records the scheme's Os_id in AddNewClientStat.os_id_appl once, skipping it if already
     * there, then dispatches on Sou_id: 1 and 2 both take the KG path, 3 product, 4 number, 5
     * percentage, 6 amount. Any other number is only logged, and non-numeric text makes parseInt
     * throw.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:
                ComboSchemeKG(listcspm, listOd);
                break;
            case 2:
                ComboSchemeKG(listcspm, listOd);
                break;
            case 3:
                ComboSchemeProduct(cosm);
                break;
            case 4:
                ComboSchemeNumber(listcspm, listOd);
                break;
            case 5:
                ComboSchemePercentage(cosm, listComboPrd, listOd);
                break;
            case 6:
                ComboSchemeAmount(cosm, listComboPrd, listOd);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }
    /**
     * Two passes over the map. First, for each given line, the first scheme-product row for its
     * Pr_id gives an amount taken off the unit price; second, each combo product's Cp_discount is
     * taken off its line's price. Each time the total becomes price × quantity × product size,
     * e.g. price 50 less 5 with quantity 4 and size 0.5 gives 45 × 2 = 90. A line in both lists is
     * cut twice.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Combo scheme Amount Called");
        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            // get(0) needs at least one scheme-product row for this Pr_id and Os_id; an empty
            // result throws IndexOutOfBoundsException.
            Log.i("Operands", "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");
            od.setPrice(Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output()) +"");
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal(Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            // put replaces the line under its Pr_id; LinkedHashMap keeps a key's first position
            // when it is put again, so the rebuilt list keeps the order in which products were
            // first added.
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            // The cast holds because an ArrayList is built just above; the shared list is replaced
            // after every line, so it always matches the map.
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            // Every combo product must already have a line in the map; get returns null otherwise
            // and the next line fails on it.
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            od.setPrice(Double.parseDouble(od.getPrice()) - Double.parseDouble(ccp.getCp_discount()) +"");
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal(Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Takes percentages off each line's total and leaves the price alone: first the scheme-product
     * output, then the combo product's Cp_discount. Each cut applies to the already reduced total,
     * so they compound: 200 less 10 % is 180, then less 5 % is 171, not 170.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Percentage Called");
        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " % \n");
            od.setTotal(Double.parseDouble(od.getTotal() + "") - Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal(Double.parseDouble(od.getTotal() + "") - Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Changes no price, quantity or total; for every scheme product matching the line's Pr_id it
     * only appends "<product name> : <output>Number" and a newline to the line's discount text.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    // getProductDescription must return at least one product for the Pr_id, or
                    // get(0) throws.
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Adds a free line for each output product of the scheme, with the given count as quantity and
     * zero price, total, unit rate, gross value and vat. The discount text keeps growing across
     * the loop, so the nth line's discount lists the first n products: with outputs X:2 and Y:1,
     * X's line shows X only and Y's line shows both.
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String discount = "";
        List<OrderDetails> odList = new ArrayList<>();
        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            // This lookup is outside the try, so a product with no description stops the whole
            // method; failures inside the try skip only that line, though its text is already in
            // discount.
            CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount = discount + "  " + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            try {
                OrderDetails od = new OrderDetails(getActivity());
                od.setDiscount(discount);
                od.setPr_id(csopmitr.getPr_id());
                od.setQuantity(csopmitr.getSop_no());
                od.setTotal("0");
                od.setPrice("0");
                od.setProd_code(product.getPR_code());
                od.setProd_name(product.getPR_name());
                od.setPs_id(DBHelper_Retrieve.getproductsizeid(product.getPr_id()));
                od.setPs_name(DBHelper_Retrieve.getproductsize(product.getPr_id()));
                od.setUnit_rate("0");
                od.setUn_id(product.getUN_id());
                od.setUn_name(DBHelper_Retrieve.getunit_name(product.getUN_id()));
                od.setGross_value("0");
                od.setVat("0");
                odList.add(od);
            } catch (Exception e) {
                Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
            }
        }
        for (OrderDetails od : odList) {
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            // put under the output product's Pr_id replaces any ordered line for that same product
            // with the free line.
            MapOrderList.put(od.getPr_id(), od);
        }
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Same as ComboSchemeNumber except the appended text ends in "KG"; quantities and totals stay
     * unchanged.
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "KG \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Finds the schemes linked to the current shop through the scheme-client table, then keeps the
     * rows getAllRowsWithOSIDnSCHTID returns for "2" and each Os_id. Each pair of scheme product
     * and order_det_arr line with the same Pr_id goes to IndividualSchemeConfirm. Any exception is
     * logged and ends the whole pass.
     */
    public void schemeCalculationIndividual() {
        try {
            Log.i("Scheme", "Individual Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<>();
            List<CM_order_scheme_mob> schmListIndividual = new ArrayList<>();
            CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
            SchmPr_idobjDB.open();
            Log.i("DB", "Individual Scheme Product Table Opened");
            CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
            schmDBobj.open();
            Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
            CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
            schmSH_idDBobj.open();
            Log.i("DB", "Individual Scheme Scheme Client Table Opened");
            // reterieve Sh _id
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            // One query per scheme-client row, so a scheme linked twice to the shop is collected
            // twice and checked twice.
            for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList.getOs_id()));
            }
            for (CM_order_scheme_mob cosm : schmListIndividual) {
                // This log calls get(0), so a scheme with no products throws here, and the catch
                // below turns that into a log and ends the pass.
                Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + (cosm.getScm().get(0)).getPr_id());
                for (CM_scheme_product_mob cspm : cosm.getScm()) {
                    // This loop reads the fragment's order_det_arr, not MapOrderList or the shared
                    // AddNewClientStat list.
                    for (OrderDetails od : order_det_arr) {
                        Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount ");
                        if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                            IndividualSchemeConfirm(od, cosm);
                        } else {
                            Log.e("Not called", "product id not satisfied order prid : " + od.getPr_id() + "scheme prid : " + cspm.getPr_id());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "No Individual scheme : " + e.getLocalizedMessage());
        }
    }
    /**
     * Measures the line by the scheme's Schu_id and applies the scheme when that measure is within
     * its limits. Schu_id 1 and 4 use quantity × product size, 2 uses quantity, 3 and 5 use the
     * line total; any other value leaves 0.0. The outer loop runs the check once for each scheme
     * product with this Pr_id, so a repeated product row applies the scheme again.
     */
    public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
        Double Operand1 = 0.0;
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        for (CM_scheme_product_mob cspm : cosm.getScm()) {
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                switch (Integer.parseInt(cosm.getSchu_id())) {
                    case 1:
                        Double qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();
                        String prdSize = DBHelper.getproductsize(od.getPr_id());
                        Double prdsizeconverted = Double.parseDouble(prdSize);
                        Operand1 = qnty * prdsizeconverted;
                        break;
                    case 2:
                        Double qnty1 = Double.parseDouble(od.getQuantity());
                        Operand1 = qnty1;
                        break;
                    case 3:
                        Double qnty2 = Double.parseDouble(od.getTotal());
                        Operand1 = qnty2;
                        break;
                    case 4:
                        Double qnty3 = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();
                        String prdSize1 = DBHelper.getproductsize(od.getPr_id());
                        Operand1 = qnty3 * Double.parseDouble(prdSize1);
                        break;
                    case 5:
                        Double qnty4 = Double.parseDouble(od.getTotal());
                        Operand1 = qnty4;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                        break;
                }
                // With Sch_ismult_limit "true" (any case) the measure must lie in the inclusive
                // range, e.g. quantity 10 × size 0.5 = 5 passes 2 to 8. The range check is skipped
                // when the two limit strings are equal; "5" and "5.0" do not count as equal.
                // Otherwise only the lower limit applies.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit()) && Operand1 <= Double.parseDouble(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                            IndividualSchemeUnit(cosm, od, Operand1);
                        } else {
                            Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                            Log.e("Else case", "Individual scheme Quntity is not satisfying");
                        }
                    }
                } else {
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                }
            }
        }
    }
    /**
     * Same Os_id bookkeeping and Sou_id dispatch as ComboSchemeUnit, but for one order line; the
     * measure is passed on only to the KG and percentage paths.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        // Sou_id = Scheme Output units
        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id() + " Os_id : " + cosm.getOs_id());
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:
                IndividualSchemeKG(cosm, od, operand1);
                break;
            case 2:
                IndividualSchemeKG(cosm, od, operand1);
                break;
            case 3:
                IndividualSchemeProduct(cosm, od);
                break;
            case 4:
                IndividualSchemeNumber(cosm, od);
                break;
            case 5:
                IndividualSchemePercentage(cosm, od, operand1);
                break;
            case 6:
                IndividualSchemeAmount(cosm, od);
                break;
            default:
                Log.e("Else case", "Individual scheme Unit is not satisfying");
                break;
        }
    }
    /**
     * Subtracts the first scheme-product output from the unit price and recomputes total as price
     * × quantity × product size, e.g. 40 less 4 with quantity 5 and size 1 gives 180. Unlike the
     * combo version, nothing is added to the discount text.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setPrice(Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())+"");
        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String prdSize = DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
        od.setTotal(Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)) + "");
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Needs at least one scheme-product row for the line; the measure is only logged, and the
     * price is left unchanged.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // The percentage is taken off the stored total, so 200 at 10 % gives 180.
        od.setTotal(Double.parseDouble(od.getTotal()) - Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100) + "");
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Adds the output as free quantity: by default once, but when the limits are equal, scaled by
     * quantity ÷ limit. For quantity 12, limits "6" and "6" and output 1 this gives 2.0 free and
     * 14.0 in all. The line then holds two-line texts, discount "…\n2.0" and quantity "12\n14.0".
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // Parsed and reprinted, so an output of "1" is shown as "1.0".
        String discount = Double.parseDouble(OutputUnitList.get(0).getSp_output()) + "";
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty = (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "";
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            double d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * d;
            discount = disqnty + "";
            qnty = (Double.parseDouble(od.getQuantity()) + disqnty) + "";
        }
        od.setDiscount(od.getDiscount() + "\n" + discount);
        od.setQuantity(od.getQuantity() + "\n" + qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Same arithmetic as IndividualSchemeKG; without equal limits the discount keeps the output
     * exactly as stored, e.g. "1" rather than "1.0".
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String qnty = (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "";
        String discount = OutputUnitList.get(0).getSp_output();
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            double d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * d;
            discount = disqnty + "";
            qnty = (Double.parseDouble(od.getQuantity()) + disqnty) + "";
        }
        od.setDiscount(od.getDiscount() + "\n" + discount);
        od.setQuantity(od.getQuantity() + "\n" + qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Sets the line's discount text to the output products' names and counts, replacing the text
     * it had. When the limits are equal, the count uses integer division, e.g. quantity 7 ÷ 3 × 2
     * = 4, and each pass overwrites the text, so only the last output product remains. parseInt
     * needs whole-number text, and "7.0" throws.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        // to reterive output products
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String discount = "";
        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount = discount + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                Integer disqnty = Integer.parseInt((od.getQuantity())) / Integer.parseInt(cosm.getOs_lower_limit()) * Integer.parseInt(csopmitr.getSop_no());
                discount = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + disqnty;
            }
        }
        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : " + od.getDiscount());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
	/**
	 * Stores the given price and total as text and parses only the discount, e.g. "2" gives "2.0
	 * kg". That text becomes AddNewClientStat.discount_amount and is also added after a newline to
	 * product_discount, so repeated calls build up one line each.
	 */
	public void calcu_for_sou_kg(String price, String discount, String total) {
		cal_org_total = total + "";
		cal_org_price = price + "";
		double dis_d = Double.parseDouble(discount);
		Log.d("discount", dis_d + "");

		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount + " kg";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
		+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", cal_discount_amount + "");

	}

	/**
	 * Same as calcu_for_sou_kg but keeps the value in cal_discount_amount_gm and adds the " gm"
	 * suffix.
	 */
	public void calcu_for_sou_gm(String price, String discount, String total) {
		cal_org_total = total + "";
		cal_org_price = price + "";
		double dis_d = Double.parseDouble(discount);
		Log.d("discount", dis_d + "");
		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
		+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", cal_discount_amount_gm + "");
	}

	/**
	 * Same pattern with cal_discount_amount_number and the " nos" suffix.
	 */
	public void calcu_for_sou_number(String price, String discount, String total) {
		cal_org_total = total + "";
		cal_org_price = price + "";
		double dis_d = Double.parseDouble(discount);
		Log.d("discount", dis_d + "");
		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
		+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", cal_discount_amount_number + "");
	}

	/**
	 * Unit rate is price less the percentage of price, and total is unit rate × size × quantity.
	 * For example, price 100 at 10 % gives 90, and with size 0.5 and quantity 4 the total is 180.
	 * Both go to AddNewClientStat, while cal_org_price and cal_org_total keep the undiscounted
	 * inputs.
	 */
	public void calcu_for_sou_percent(String price, String discount, String total,
									  String p_size, String quantity) {
		cal_org_total = total + "";
		cal_org_price = price + "";
		double dis_d = Double.parseDouble(discount);
		double quantity_d = Double.parseDouble(quantity);
		double p_size_d = Double.parseDouble(p_size);
		double price_d = Double.parseDouble(price);

		Log.d("discount", dis_d + "");

		double unit_rate = price_d - ((price_d * dis_d) / 100);
		Log.d("price_per", price_d + "");
		Log.d("price_per1", dis_d + "");

		double total_d = unit_rate * p_size_d * quantity_d;

		cal_discount_amount_percent = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";

		AddNewClientStat.product_discount = AddNewClientStat.product_discount
		+ "\n" + AddNewClientStat.discount_amount;
		AddNewClientStat.unit_rate = unit_rate + "";
		AddNewClientStat.total = total_d + "";
		Log.d("cal_amount", cal_discount_amount_percent + "");
	}

	/**
	 * Takes the discount off the unit price before computing total = quantity × price × size;
	 * price 50 less 5 with size 2 and quantity 3 gives 45 and 270. Here cal_org_price and
	 * cal_org_total hold the discounted figures, unlike in calcu_for_sou_percent.
	 */
	public void calcu_for_sou_amount(String price, String discount, String p_size, String quantity) {

		Log.d("unit price display", price);
		double org_price = Double.parseDouble(price);

		double dis_d = Double.parseDouble(discount);
		double p_size_d = Double.parseDouble(p_size);
		org_price -= Double.parseDouble(discount);

		double org_total = Double.parseDouble(quantity) * org_price * p_size_d;
		Log.d("discount", Double.parseDouble(discount) + "");
		cal_org_total = org_total + "";
		cal_org_price = org_price + "";
		cal_discount_amount_amount = dis_d;
		AddNewClientStat.unit_rate = cal_org_price + "";
		AddNewClientStat.total = cal_org_total + "";
		AddNewClientStat.discount_amount = cal_discount_amount_amount
		+ " rupees";
		Log.d("cal_amount", cal_discount_amount_amount + "");
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
		+ "\n" + AddNewClientStat.discount_amount;
	}

	public boolean limit_checking(
	ArrayList<CM_order_scheme_mob> order_scheme_list,
	ArrayList<OrderDetails> order_det, double lower_limit,
	double upper_limit, String s_uid, boolean is_multiple,
	String os_id1)
	{
		boolean flag = true;

		double total = 0;
		ArrayList<String> pr_ids = new ArrayList<String>();
		for (int i = 0; i < order_det.size(); i++) {
			CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
			cm.open();
			// This local list hides the prod_arr field inside the method; the table is opened and
			// closed once for each order line.
			ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm
			.getAllRowsWithPr_id(order_det.get(i).getPr_id(),
			os_id1);

			cm.close();
			if(!prod_arr.isEmpty())
			{
			pr_ids.add(order_det.get(i).getPr_id());
			Log.d("product_name", order_det.get(i).getProd_name());
			}
		}
		Log.d("prids", "" + pr_ids.size());
		Log.d("oredr scheme list", "" + order_scheme_list.size());
		for (int j = 0; j < order_det.size(); j++) 
		{
			// Every order line whose Pr_id is in pr_ids is counted, so two lines for one product
			// both add to the total.
			if (pr_ids.contains(order_det.get(j).getPr_id())) 
			{
				if (s_uid.equalsIgnoreCase("1")) 
				{
					total = total + Double.parseDouble(order_det.get(j).getQuantity()) * 
						Double.parseDouble(order_det.get(j).getPs_name());

					Log.d("total amount", total + "");
				}

				else if (s_uid.equalsIgnoreCase("2")) 
				{
					total = total + Double.parseDouble(order_det.get(j).getQuantity());
				} 
				else if (s_uid.equalsIgnoreCase("3")) 
				{
					total = total + Double.parseDouble(order_det.get(j).getTotal());
				} 
				else if (s_uid.equalsIgnoreCase("4")) 
				{
					total = total + Double.parseDouble(order_det.get(j).getQuantity());
				}
			}
		}
		Log.d("limit_par", total + " " + lower_limit);
		// With is_multiple both limits are inclusive; without it only the lower limit applies, so
		// a total of 0 passes when the lower limit is 0.
		if (is_multiple) {
			if (total >= lower_limit && total <= upper_limit) 
			{
				flag = true;
				Log.d("limtiple", "ys");
			} 
			else 
			{
				Log.d(" multiple", "no");
				flag = false;
			}
		} else 
		{


			if (total >= lower_limit) {

				flag = true;
				Log.d("limit satisfied", "ys");
			} else {
				Log.d("limit satisfied", "no");
				flag = false;
			}

		}
		return flag;
	}

	/**
	 * Hides the soft keyboard for the given window token, passing no flags.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
		InputMethodManager mgr = (InputMethodManager) c
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * Only logs the sizes of the temporary and local order lists when AddNewClientStat.frontside
	 * is false; it changes no state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!AddNewClientStat.frontside) {
			Log.d("hai","entered" +  AddNewClientStat.order_det_arr_temp.size()+ " " + order_det_arr.size());

		}
	}
	/*-------Declaration-----------*/
	ListView cat_list;

	/**
	 * Shows product rows; each loader and each search replaces its adapter.
	 */
	ListView sub_cat_list;
	

	Button prod_search_btn;

	/**
	 * Category adapter set once in onCreateView and refreshed when a category button is tapped.
	 */
	MyCustomAdapter dataAdapter;

	MyCustomAdapter2 dataAdapter2;

	ArrayList<ProductCat_mob> prod_cat_arr;

	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;

	ArrayList<CM_Product_sub_Cat_mob> stockR_sub_cat_arr;
	
	/**
	 * Shared product list behind the rows and both searches; category loads clear it first, while
	 * stock-return loads only append.
	 */
	ArrayList<CM_Mob_Products> prod_arr;

	ArrayList<CM_Mob_Products> stock_arr;

	ArrayList<CM_Mob_Products> stock_temp_arr;

	/**
	 * Reused for every search; cleared at the start of each button press.
	 */
	ArrayList<CM_Mob_Products> prod_arr_search;

	/**
	 * Created empty in onCreateView; the row adapter reads it to prefill quantities, and
	 * schemeCalculationIndividual reads it to pick lines.
	 */
	ArrayList<OrderDetails> order_det_arr;

	ArrayList<StockReturnDetails> stock_return_arr;

	String Sh_id;

	Cursor curser;

	/**
	 * DBHelper is first set by getsubCategory in onCreateView and replaced by each loader, and the
	 * scheme methods read product sizes through it; DBHelper_Retrieve and dbtemp are set where
	 * they are used or in onCreateView.
	 */
	RKRPavizhamSQLiteHelper DBHelper, DBHelper_Retrieve,dbtemp;
	int selectionPosition;
	/**
	 * Order lines keyed by Pr_id, in first-insertion order; the scheme methods write every change
	 * here before copying it to AddNewClientStat.order_det_arr.
	 */
	Map<String, OrderDetails> MapOrderList;
	/**
	 * Result of the last exists check in the add button; true selects update over insert.
	 */
	boolean val;
	List<CM_Product_Filter> listcpf;
	Spinner stock_Retn;
	/**
	 * Combo schemes that failed ComboSchemeConfirm, with their products, combo products and order
	 * lines at the same index in the next three lists.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<>();
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<>();
	List<List<OrderDetails>> list2od = new ArrayList<>();
	/**
	 * Combo schemes that passed ComboSchemeConfirm, kept in the same parallel layout as the
	 * failing group.
	 */
	List<CM_order_scheme_mob> listcosmforcal = new ArrayList<>();
	List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<>();
	List<List<CM_combo_product>> list2ccpforcal = new ArrayList<>();
	List<List<OrderDetails>> list2odforcal = new ArrayList<>();
	SharedPreferences prefs;
}
