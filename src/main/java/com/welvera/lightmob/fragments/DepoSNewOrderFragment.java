/*
 * Shows an order entry screen for the shop at AddNewClientStat.pos in
 * AddNewClientStat.basic_for_order. Categories load from SQLite into one list, and a category
 * click fills a second list with product rows where the user adds or removes a quantity. Each
 * added row becomes an OrderDetails line in order_det_arr, and the running totals are written both
 * to labels and to static fields of AddNewClientStat. A background task can swap the lines for a
 * previous order fetched through Webservice. The scheme methods match order lines against stored
 * individual, combo and slab schemes and rewrite totals, prices, quantities or discount text. They
 * collect the results in MapOrderList, and AddNewClientStat.order_det_arr is rebuilt from it after
 * each change.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.DepoOrderEntryConfirm;
import com.welvera.lightmob.Previous_orderone_Activity;
import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.ClearableAutoCompleteTextView;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderSum;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rkr.welvera.pavizham.model.CM_Product_Filter;
import rkr.welvera.pavizham.model.order_scheme.CM_combo_product;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_product_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_product_mob;

/**
 * All working state lives in instance fields that the two inner adapters, their click listeners
 * and the scheme methods read and write, so every part of the class works on the same order lines,
 * totals and database helpers. Most methods call getActivity(), so they need the fragment attached
 * to an activity.
 */
public class DepoSNewOrderFragment extends Fragment implements Cloneable {

	/* Declaration of Variables */
	ArrayList<CM_Mob_Products> prod_arr;
	/**
	 * Filled only by the name search button, which stops at the first product whose name equals
	 * the typed text ignoring case, so it holds zero or one product.
	 */
	ArrayList<CM_Mob_Products> prod_arr_search;
	/**
	 * Each category carries a text status, "false" until its products are first loaded and "true"
	 * afterwards; the load paths pick a different query depending on it.
	 */
	ArrayList<ProductCat_mob> prod_cat_arr;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	List<ProductStockDetail> sd_arr;
	List<CM_Product_Filter> listcpf;
	/**
	 * These four lists are index-aligned: entry k of listcosm, list2cspm, list2ccp and list2od all
	 * belong to the same combo scheme that passed ComboSchemeConfirm. They are cleared at the
	 * start of schemeCalculationCombo.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();

	/**
	 * Same index-aligned layout as the four lists above, but for combo schemes that met the
	 * quantity limits and failed the per-product check in ComboSchemeConfirm; they are applied
	 * only when no scheme reached the first set.
	 */
	List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();
	RKRPavizhamSQLiteHelper DBHelper, DBHelper_Retrieve;
	Button save_and_cont_btn, prod_search_btn, prod_name_search_btn,
			btn_loadallproducts;
	Button btnsync;
	ListView cat_list, sub_cat_list;
	ProgressDialog pd;
	Webservice ws;
	MyCustomAdapter dataAdapter;
	MyCustomAdapter2 dataAdapter2;
	ClearableAutoCompleteTextView product_name_text, prod_code_text;
	boolean isClicked = false;
	boolean val;
	SQLiteDatabase db;
	String uid = "", AC_id, Sh_id, CT_id, state, SH_isdistributer,
			ct_val, state_val, stateid;
	int id_val;
	/**
	 * Position of the last clicked category row, set by the category button's listener; stays -1
	 * until a click.
	 */
	int i = -1;
	/**
	 * The order being built, one OrderDetails per product added with the add button; it is loaded
	 * from the stored order table for this shop, shared by reference with
	 * AddNewClientStat.order_det_arr on save, and may be replaced by the previous order task.
	 */
	ArrayList<OrderDetails> order_det_arr;
	ArrayList<OrderDetails> order_view_arr;
	ArrayList<OrderDetails> order_remove_arr;
	RKRPavizhamSQLiteHelper dbt, dbtemp;
	/**
	 * Mirrors the additions to order_det_arr: the add button removes the product's old entry here
	 * and appends the new line, just as it does for order_det_arr.
	 */
	ArrayList<OrderDetails> cmmob_arr;
	ArrayAdapter<String> dataAdapter3, dataadpater4;
	TextView shop_name_text, category_text, max_amt;
	double max_amount = 30000;
	/**
	 * Keeps up to two decimals and drops trailing zeros, so 150.50 shows as "150.5" and 150.00 as
	 * "150".
	 */
	DecimalFormat df = new DecimalFormat("###.##");
	TextView grand_total_text, total_quantity_text, total_text,
			total_discount_text;
	/**
	 * Running sums over order_det_arr: total_quantity adds the quantities and tot adds the line
	 * totals. grand_total is always set equal to tot after each sum.
	 */
	double grand_total = 0.00;
	double total_quantity = 0.00;
	double tot = 0.00;
	double tot_discount = 0.00;
	double grosstotal = 0.00;
	double net_grand_total = 0.00;
	double net_quantity = 0.00;
	double net_tot = 0.00;
	double r_total = 0.00;
	double r_total_quantity = 0.00;
	double r_tot = 0.00;
	double r_tot_discount = 0.00;
	double q_d1 = 0.00;
	double t_d1 = 0.00;
	double td_d1 = 0.00;
	String cal_org_total = "";
	String cal_org_price = "";
	double cal_discount_amount = 0.00;
	double cal_discount_amount_percent = 0.00;
	double cal_discount_amount_number = 0.00;
	double cal_discount_amount_gm = 0.00;
	double cal_discount_amount_amount = 0.00;
	/**
	 * Order lines keyed by product id, or by "0000:" plus the product id for the lines
	 * ComboSchemeKG builds. As a LinkedHashMap it keeps first-insertion order, and replacing an
	 * existing key keeps that key's position, so lists rebuilt from its values follow the order
	 * products were first added.
	 */
	Map<String, OrderDetails> MapOrderList;
	/**
	 * Both hold the last value written by an adapter bind: PC_id is the id of the last category
	 * row drawn and unit_rate the rate of the last product row drawn.
	 */
	String PC_id, unit_rate;
	/* End */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setup order matters below: getsubCategory must run before the category adapter is built,
		// because it replaces prod_cat_arr with a new list object and creates the DBHelper that
		// loads the stored order lines.
		View view = inflater.inflate(
				R.layout.fragment_distributor_snew_order, container, false);
		MapOrderList = new LinkedHashMap<String, OrderDetails>();
		/* Initialize Variables */
		ws = new Webservice();
		sd_arr = new ArrayList<ProductStockDetail>();
		// This static state id is passed to both product loaders; in getAllProductstwo it fills
		// the pl_id condition of the price join.
		stateid = AddNewClientStat.sid;
		System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@" + stateid);
		pd = new ProgressDialog(getActivity());
		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
		save_and_cont_btn = (Button) view
				.findViewById(R.id.save_and_cont_cat_order);
		grand_total_text = (TextView) view.findViewById(R.id.grand_total_order);
		total_quantity_text = (TextView) view
				.findViewById(R.id.total_quantity_sum);
		total_text = (TextView) view.findViewById(R.id.total_sum);
		total_discount_text = (TextView) view
				.findViewById(R.id.total_discount_sum);
		btnsync = (Button) view.findViewById(R.id.btnsync);
		// text view shopname
		shop_name_text = (TextView) view.findViewById(R.id.shop_name);
		shop_name_text
				.setText(AddNewClientStat.basic_for_order.get(
						AddNewClientStat.pos).getSH_Name());
		category_text = (TextView) view.findViewById(R.id.category);
		category_text.setText("No Category Selected");
		max_amt = (TextView) view.findViewById(R.id.max_amt);
		prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
		prod_name_search_btn = (Button) view
				.findViewById(R.id.btn_product_name_search);
		btn_loadallproducts = (Button) view
				.findViewById(R.id.btn_loadallproducts);
		product_name_text = (ClearableAutoCompleteTextView) view
				.findViewById(R.id.btn_prod_name);
		// With a threshold of 1 the product name box offers suggestions after the first typed
		// character; the suggestion list is set each time products are loaded.
		product_name_text.setThreshold(1);
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		cmmob_arr = new ArrayList<OrderDetails>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		order_view_arr = new ArrayList<OrderDetails>();
		order_remove_arr = new ArrayList<OrderDetails>();
		listcpf = new ArrayList<CM_Product_Filter>();

		// Loads the category rows into prod_cat_arr and leaves DBHelper open for the stored order
		// query further down.
		getsubCategory();
		/* End */

		/* Getting values from sharedpreferences */
		uid = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("uid", "0");
		// Every preference read here falls back to "0" (or 0 for the int id) when the key is
		// missing, and the code below treats "0" as no value, for example for prev_ord_id.
		AC_id = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("AC_id", "0");
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		id_val = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getInt("id", 0);
		state_val = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("state_val", "0");


		// Shop, customer type and state come from the selected entry, as in the depot's confirm,
		// wizard and summary screens. The stored id of the last new client is not this shop.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		CT_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getCT_id();
		state = AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getStateid();
		SH_isdistributer = AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getSH_distributer();

		// Publishes the selected shop id as static state so other screens of the order flow see
		// the same shop.
		AddNewClientStat.shopid_arr_stat = Sh_id;
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory,
				prod_cat_arr);
		Log.i("array list category", String.valueOf(prod_cat_arr));
		cat_list.setAdapter(dataAdapter);

		// The credit limit label shows the selected shop's text value as stored, without
		// formatting.
		max_amt.setText(AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getSH_CreditLimit());
		// Starts the order with the lines already stored for this shop, so returning to the screen
		// keeps earlier entries.
		order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));
		SH_isdistributer = AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getSH_distributer();
		// A stored previous order id other than "0" starts the background task, which may replace
		// order_det_arr with that order once it finishes.
		if (!getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("prev_ord_id", "0").equals("0")) {
			new bgrunner().execute();
		}

		// The totals are computed right away from the stored lines, while the background task may
		// still be running. Example: lines with quantities 2 and 3 and totals 100 and 50 give
		// total_quantity 5.0, tot 150.0 and grand_total 150.0.
		for (int k = 0; k < order_det_arr.size(); k++) {
			double quantity_d1 = Double.parseDouble(order_det_arr.get(k)
					.getQuantity());
			double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
			total_quantity += quantity_d1;
			tot += tot_d1;
			grand_total = tot;
		}
		grand_total_text.setText(String.valueOf(grand_total));
		// The confirm and summary screens read these static strings, so they must be updated every
		// time the totals change.
		AddNewClientStat.grand_tot = String.valueOf(grand_total);
		AddNewClientStat.tot_qty = String.valueOf(total_quantity);
		total_quantity_text.setText(String.valueOf(total_quantity));

		total_text.setText(String.valueOf(tot));

		save_and_cont_btn.setOnClickListener(new View.OnClickListener() {
			//Save and continue when clicking the button
			@Override
			public void onClick(View v) {

				// An empty order does nothing on save. Otherwise AddNewClientStat.order_det_arr is
				// made to point at the same list object, so later changes here are seen there too.
				if (!order_det_arr.isEmpty()) {
					AddNewClientStat.order_det_arr = order_det_arr;
					// Only customer type "1006" opens the confirm screen; for any other type the
					// lines are shared but no screen opens.
					if (CT_id.equals("1006")) {
						try {
							 Intent i = new Intent(getActivity(),DepoOrderEntryConfirm.class);
							 // CLEAR_TOP brings an existing confirm activity to the front and
							 // closes the activities above it, instead of stacking a second copy.
							 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							 getActivity().startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
			}
		});
		btnsync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The previous order screen opens only when hasConnection finds a connected
				// network; otherwise a toast is shown.
				if (hasConnection()) {
					//Going to previous order screen when clicking the button
					Intent in_previous_order_one = new Intent(getActivity(),
							Previous_orderone_Activity.class);
					startActivity(in_previous_order_one);
				} else {
					Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
				}
			}
		});
		//Button is used to product search when clicking the button
		prod_name_search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search compares the whole typed text with each product name ignoring case
				// and keeps the first match only. With no match the list shows no rows.
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					if (prod_arr.get(i).getPR_name()
							.equalsIgnoreCase(product_name_text.getText().toString())) {

						prod_arr_search.add(prod_arr.get(i)); // add data in
																// array list
						break;
					}
				}

				// call my custom adapter in the dataadapter2
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.fororderscreen, prod_arr_search);

				Log.i("array list subcat", String.valueOf(prod_arr_search));

				// set data in subcat_list
				sub_cat_list.setAdapter(dataAdapter2);

			}
		});
		//Load All products when clicking the button
		btn_loadallproducts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on the first category whose status is "false" or "true". A "false" category
				// is marked loaded and read from the stored order table; a "true" one uses the
				// query that lists ordered lines first, followed by all other products.
				DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
				prod_arr.clear();
				for (int i = 0; i < prod_cat_arr.size(); i++) {
					Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
					if (prod_cat_arr.get(i).getStatus().equals("false")) {
						//Getting products
						prod_cat_arr.get(i).setStatus("true");
						getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_id,
								stateid);
						break;

					} else {
						if (prod_cat_arr.get(i).getStatus().equals("true")) {
							getAllProductstwo(prod_cat_arr.get(i).getPC_id(),
									CT_id, stateid);
							break;
						}
					}
				}
			}
		});
		return view;
	}

	/************** Custom adapter in prod_sub_cat *********************/
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

		/**
		 * A copy of the list's contents made at construction; getView reads rows from this copy by
		 * position, so later changes to the passed list do not reach it.
		 */
		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();
ArrayList<CM_Mob_Products> shopstock=new ArrayList<CM_Mob_Products>();
ArrayList<CM_Mob_Products> companystock=new ArrayList<CM_Mob_Products>();

		/**
		 * ArrayAdapter keeps the passed list for its count, while the rows themselves come from
		 * FileNeededList.
		 */
		public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<CM_Mob_Products> ad_list) {

			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		// sub cat viewholder
		private class ViewHolder {
			TextView h_sl;
			TextView h_prod_name;
			TextView h_discount_percent;
			TextView TXT_actualquantity;
			TextView h_discount_amount;
			TextView h_total;
			TextView h_total_weight;
			TextView h_price;
			EditText h_quantity;
			TextView h_shopstock;
			TextView h_companystock;
			TextView h_code;
			ImageButton h_add;
			ImageButton h_remove;

		}

		// custom adapter in prod_sub_cat
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			final ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag. Every field is set again
			// further down, because a reused row still shows the previous product's values.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fororderscreen, null);

				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.TXT_product_name);

				holder.h_price = (TextView) convertView
						.findViewById(R.id.TXT_price);
				holder.h_quantity = (EditText) convertView
						.findViewById(R.id.TXT_quantity);
				holder.h_total = (TextView) convertView
						.findViewById(R.id.TXT_total);
				holder.h_shopstock = (TextView) convertView
						.findViewById(R.id.TXT_shopstock);
				holder.h_companystock = (TextView) convertView
						.findViewById(R.id.TXT_companystock);
				holder.TXT_actualquantity = (TextView) convertView
						.findViewById(R.id.TXT_actualquantity);
				holder.h_add = (ImageButton) convertView
						.findViewById(R.id.BTN_add);
				holder.h_remove = (ImageButton) convertView
						.findViewById(R.id.BTN_remove);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The model object for this position; the add and remove listeners below capture it
			// and write quantity and total back into it.
			final CM_Mob_Products fileNeededList = FileNeededList.get(position);
			// setting data in text view
			holder.h_sl.setText(Integer.toString(position + 1));

			for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
				if (prod_sub_cat_arr.get(i).getSC_id()
						.equalsIgnoreCase(fileNeededList.getSC_id())) {
					String sc_name = prod_sub_cat_arr.get(i).getSC_name();
					break;
				}

			}
			String p;
			double prconversion, pri;
			double quantalert;
			double cval;
			double cquantity;
			// Shows the entered quantity and its converted value, quantity × PRConversion in
			// "#0.00". Example: quantity "3" with conversion "0.5" shows 1.50; a missing or empty
			// quantity clears both fields.
			if (fileNeededList.getQuantity() != null) {
				prconversion = Double.parseDouble(fileNeededList
						.getPRConversion());
				p = fileNeededList.getQuantity();
				if (!p.equals("")) {
					cval = Double.parseDouble(p) * prconversion;
					DecimalFormat thre = new DecimalFormat("#0.00");
					String cvalt = thre.format(cval);
					holder.h_quantity.setText(fileNeededList.getQuantity());
					holder.TXT_actualquantity.setText(cvalt);
				} else {
					holder.h_quantity.setText("");
					holder.TXT_actualquantity.setText("");
				}
			} else {
				holder.h_quantity.setText("");
				holder.TXT_actualquantity.setText("");
			}
			if (fileNeededList.getTotal() != null) {
				holder.h_total.setText(fileNeededList.getTotal());
			} else {
				holder.h_total.setText("");
			}
			holder.h_prod_name.setText(fileNeededList.getPR_name());

			// Missing stock values show as "0" so the add button can store them as text in the new
			// line.
			if (fileNeededList.getSQuantity() != null) {
				holder.h_shopstock.setText(fileNeededList.getSQuantity());
			} else {
				holder.h_shopstock.setText("0");
			}
			if (fileNeededList.getCQuantity() != null) {
				holder.h_companystock.setText(fileNeededList.getCQuantity());
			} else {

				holder.h_companystock.setText("0");
			}
			Log.i("scid", fileNeededList.getSC_id());

			// Every bind writes its product id to preferences, so the stored "pr_id" ends up as
			// the product of the last row drawn.
			getActivity()
					.getSharedPreferences("com.welvera.pavizham",
							Context.MODE_PRIVATE).edit()
					.putString("pr_id", fileNeededList.getPr_id()).commit();

			// A line already in the order overrides the model values for this row. The loop blanks
			// the fields for each non-matching line and stops at the first match, so the fields
			// end blank when the product is not ordered.
			if (!order_det_arr.isEmpty()) {
				for (int m = 0; m < order_det_arr.size(); m++) {

					if (order_det_arr.get(m).getPr_id()
							.equalsIgnoreCase(fileNeededList.getPr_id())) {
						System.out.println("#####$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "
								+ order_det_arr.get(m).getPRConversion());
						quantalert = Double.parseDouble(order_det_arr.get(m)
								.getPRConversion().trim());
						cquantity = Double.parseDouble(order_det_arr.get(m)
								.getQuantity()) * quantalert;

						DecimalFormat thre = new DecimalFormat("#0.00");
						String cvalt = thre.format(cquantity);
						holder.h_quantity.setText(order_det_arr.get(m)
								.getQuantity());
						holder.TXT_actualquantity.setText(cvalt);
						holder.h_total.setText(order_det_arr.get(m).getTotal());
						break;

					} else {
						holder.h_quantity.setText("");
						holder.TXT_actualquantity.setText("");
						holder.h_total.setText("");
					}
				}
			}

			for (int j = 0; j < order_view_arr.size(); j++) {
				if (order_view_arr.get(j).getPr_id()
						.equalsIgnoreCase(fileNeededList.getPr_id())) {
					order_view_arr.remove(j);
				}
			}
			
			// A product with no price row gets rate "0". The price view shows "0" and becomes
			// focusable for a zero rate, and shows the rate otherwise; "Not Set" appears only for
			// an empty rate.
			if(fileNeededList.getPpRate()!=null)
			{
				unit_rate=fileNeededList.getPpRate();
			}
			else
			{
				unit_rate="0";
			}



				if (!unit_rate.equalsIgnoreCase("")
						&& !unit_rate.equalsIgnoreCase(null)) {
					if (Double.parseDouble(unit_rate) == 0) {
						holder.h_price.setText("0");
						holder.h_price.setFocusable(true);
					} else {
						holder.h_price.setText(unit_rate);
						holder.h_price.setFocusable(false);
					}

					RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(
							getActivity());
					if (fileNeededList.getPS_id() != null) {
						Double.parseDouble(fileNeededList.getPS_id());
					}
					pri = Double.parseDouble(holder.h_price.getText()
							.toString());

				} else {
					holder.h_price.setText("Not Set");
					holder.h_price.setFocusable(false);
				}

			

			// A final copy of the holder for the listeners below. Because views are recycled, the
			// listeners act on whatever the row's views show at click time.
			final ViewHolder holder1 = holder;
			holder.h_remove.setOnClickListener(new View.OnClickListener() {
				double price;

				@Override
				public void onClick(final View v) {
					// An empty quantity field means there is nothing to remove, so only a message
					// dialog is shown.
					if (holder1.h_quantity.getText().toString().equals("")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert.setTitle("Message");
						alert.setMessage("Nothing to remove!!");
						alert.setPositiveButton("Ok",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface di, int arg1) {
										di.cancel();
									}
								});
						alert.show();

					} else {

						if (holder1.h_price.getText().toString()
								.equals("Not Set")) {

							price = 0;
						} else {
							price = Double.parseDouble(holder1.h_price
									.getText().toString());
						}

						DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
								getActivity());
						dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
						LinearLayout rl = (LinearLayout) v.getParent();

						TextView tv1 = (TextView) rl
								.findViewById(R.id.TXT_product_name);
						TextView tv3 = (TextView) rl
								.findViewById(R.id.TXT_quantity);
						TextView tv5 = (TextView) rl
								.findViewById(R.id.TXT_total);
						String pr_id = fileNeededList.getPr_id();
						String sc_id = fileNeededList.getSC_id();
						String pdt_name = tv1.getText().toString();
						String quantity = tv3.getText().toString();
						String total = tv5.getText().toString();
						final String unit_id = fileNeededList.getUN_id();
						Log.i("inserting", pr_id + " " + sc_id + pdt_name
								+ quantity);

						Log.i("pr_id", pr_id);
						Log.i("sc_id", sc_id);

						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert.setTitle("Message");
						alert.setMessage("Are you sure you want to delete?");
						alert.setPositiveButton("Yes",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface di, int arg1) {

										// On confirmation the model row is cleared and the first
										// order line with this product id is removed, then the
										// totals are recomputed from the remaining lines.
										holder1.TXT_actualquantity.setText("");
										fileNeededList.setQuantity("");
										fileNeededList.setTotal("");
										dataAdapter2.notifyDataSetChanged();
										Log.i("pridccc", fileNeededList.getPr_id());
										for (int j = 0; j < order_det_arr.size(); j++) {
											if (order_det_arr.get(j).getPr_id()
													.equalsIgnoreCase(fileNeededList.getPr_id())) {
												order_det_arr.remove(j);
												break;
											}
										}

										holder1.h_quantity.setText("");

										grand_total = 0;
										total_quantity = 0;
										tot = 0;
										tot_discount = 0;

										// The sums are built by subtracting each line and negating
										// at the end, which gives the same positive totals.
										// Example: remaining quantities 2 and 3 give -5, which
										// becomes 5.0. With no lines left every total stays 0.
										for (int k = 0; k < order_det_arr
												.size(); k++) {
											double quantity_d1 = Double
													.parseDouble(order_det_arr
															.get(k)
															.getQuantity());
											double tot_d1 = Double
													.parseDouble(order_det_arr
															.get(k).getTotal());
											total_quantity = total_quantity
													- quantity_d1;
											tot = tot - tot_d1;
											grand_total = tot;
											Log.i("total_quantity",
													"" + total_quantity);
											Log.i("tot", "" + tot);
											Log.i("grand_total", "" + grand_total);
										}
										// Flips the negative sums back to positive before they are
										// shown and copied to AddNewClientStat.
										total_quantity = -total_quantity;
										tot = -tot;
										grand_total = -grand_total;
										grand_total_text.setText(String
												.valueOf(grand_total));
										AddNewClientStat.grand_tot = String
												.valueOf(grand_total);
										AddNewClientStat.tot_qty = String
												.valueOf(total_quantity);
										total_quantity_text.setText(String
												.valueOf(total_quantity));
										total_text.setText(String.valueOf(tot));

										holder1.h_total.setText("");
										holder1.TXT_actualquantity.setText("");
										holder1.h_quantity.setText("");

										notifyDataSetChanged();
										di.cancel();
									}
								});
						alert.setNegativeButton("No",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface di, int arg1) {
										di.cancel();
									}
								});
						alert.show();
					}
				}
			});
			holder.h_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adding needs a shown price that is neither "Not Set" nor "0", and a quantity
					// that is neither empty nor "0". A quantity that is not a number makes the
					// Double.parseDouble calls below throw NumberFormatException.
					if (!holder1.h_price.getText().toString().equals("Not Set")
							&& !holder1.h_price.getText().toString()
									.equals("0")) {

						Log.i("arraylst order details",
								String.valueOf(order_det_arr));
						if (!holder1.h_quantity.getText().toString()
								.equalsIgnoreCase("")
								&& !holder1.h_quantity.getText().toString()
										.equalsIgnoreCase(null)
								&& !holder1.h_quantity.getText().toString()
										.equalsIgnoreCase("0")) {
							closeKeyboard(getActivity(), holder1.h_quantity
									.getWindowToken());
							// The actual quantity view first gets the raw entered quantity so it
							// can be parsed below; the row shows quantity × conversion only after
							// the list redraws.
							holder1.TXT_actualquantity.setText(holder1.h_quantity.getText().toString());
							Log.i("arraylst order details",
									String.valueOf(order_det_arr));
							
							// Drops the product's existing entries from order_det_arr and
							// cmmob_arr before the new line is added, so adding again replaces the
							// quantity instead of adding to it.
							for (int j = 0; j < order_det_arr
									.size(); j++) {
								if (order_det_arr.get(j).getPr_id()
										.equalsIgnoreCase(fileNeededList.getPr_id())) {
									order_det_arr.remove(j);
								}
							}
							
							for (int j = 0; j < cmmob_arr.size(); j++) {
								if (cmmob_arr.get(j).getPr_id()
										.equalsIgnoreCase(fileNeededList.getPr_id())) {
									cmmob_arr.remove(j);
								}
							}
							OrderDetails oe1 = new OrderDetails(getActivity());

							RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(
									getActivity());
							String p_size_id = "";

							// Size id, VAT amount and unit name come from SQLite lookups on this
							// product and its unit; only the size id and unit name are stored in
							// the line.
							p_size_id = db.getproductsizeid(fileNeededList.getPr_id());
							
							String p_vat=db.getvatamount(fileNeededList.getPr_id());
							
							
							String unit_id = fileNeededList.getUN_id();
							String unit_name = db.getunit_name(unit_id); // taking
																			// unit
																			// name
																			// from
																			// the
																			// unit_id

							double quantity_d = Double
									.parseDouble(holder1.h_quantity.getText()
											.toString());

							double price = 0.00;

							String pr_dimension = "";

							if (fileNeededList.getPS_id() != null) {
								pr_dimension = fileNeededList.getPS_id();
								Log.i("prdimension", pr_dimension);
								Log.i("prdimension_dbl",
										String.valueOf(Double
												.parseDouble(pr_dimension)));
							}

							price = Double.parseDouble(holder1.h_price
									.getText().toString());

							RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(
									getActivity());
							double prconversion = Double.parseDouble(fileNeededList
									.getPRConversion());

							double p_actual_quantity = Double
									.parseDouble(holder1.TXT_actualquantity
											.getText().toString());

							// The line total ignores conversions up to 1. Example: quantity 4 at
							// price 25 gives 100.00 for conversion 0.5 or 1, and 4 × 25 × 2 =
							// 200.00 for conversion 2.
							if (prconversion <= 1) {

								double total1 = quantity_d * price;
								DecimalFormat threeZeroes = new DecimalFormat(
										"#0.00");
								String tw = threeZeroes.format(total1);
								holder1.h_total.setText(tw);

								oe1.setTotal(String.valueOf(tw));

							} else {
								double total1 = quantity_d * price
										* prconversion;
								DecimalFormat threeZeroes = new DecimalFormat(
										"#0.00");
								String tw = threeZeroes.format(total1);

								holder1.h_total.setText(tw);

								oe1.setTotal(String.valueOf(tw));
							}
							r_help.close();
							Log.d("psize", pr_dimension);

							// Discount, VAT and percent fields start at "0"; the scheme methods
							// fill them in later.
							oe1.setGross_value("0.0");

							 oe1.setDiscountPercent("0");
							oe1.setGross_value("0");
							oe1.setVat("0");
							oe1.setVat_amount("0");
							oe1.setDiscount("0");
							oe1.setdiscountinRs("0");

							oe1.setPr_id(fileNeededList.getPr_id());
							oe1.setSc_id(fileNeededList.getSC_id());
							oe1.setSh_id(Sh_id);
							oe1.setProd_name(fileNeededList.getPR_name());
							oe1.setProd_code(fileNeededList.getPR_code());
							oe1.setCurrentStock(holder1.h_shopstock.getText()
									.toString());
							oe1.setDiscountPercent("0");
							// Gross value is always quantity × shown price, without the
							// conversion: 4 × 25 gives "100.00" whatever the conversion.
							double quant=Double.parseDouble(holder1.h_quantity.getText().toString());
							double orgpr=Double.parseDouble(holder1.h_price.getText().toString());
							double grossprice=quant*orgpr;
							DecimalFormat thgr = new DecimalFormat("#0.00");
							String grr = thgr.format(grossprice);
							oe1.setGross_value(grr);
							
							// Actual quantity and total weight both hold quantity × conversion,
							// for example 4 × 0.5 = "2.00", and the scheme limit checks later sum
							// this value.
							double cval = quant
									* prconversion;
							DecimalFormat thre = new DecimalFormat("#0.00");
							String cvalt = thre.format(cval);
							oe1.setQuantity(String.valueOf(quant));
							oe1.setActualQty(String.valueOf(cvalt));
							oe1.setTot_weight(String.valueOf(cvalt));

							oe1.setPRConversion(fileNeededList.getPRConversion());
							oe1.setProd_code(fileNeededList.getPR_code());
							oe1.setProd_name(fileNeededList.getPR_name());
							oe1.setPs_id(p_size_id);
							oe1.setUnit_rate(holder1.h_price.getText().toString());
							oe1.setUn_id(fileNeededList.getUN_id());
							// Records the row's order id, or "0" when the product does not come
							// from an earlier order, in the static state for the confirm flow.
							if(fileNeededList.getOrdid()!=null)
							AddNewClientStat.Ord_id =fileNeededList.getOrdid();
							else
							AddNewClientStat.Ord_id ="0";
							oe1.setUn_name(unit_name);
							oe1.setSQuantity(holder1.h_shopstock.getText()
									.toString());
							oe1.setCQuantity(holder1.h_companystock.getText()
									.toString());
							order_det_arr.add(oe1);
							cmmob_arr.add(oe1);

							// All totals are rebuilt from every line, including gross, so the
							// labels always match order_det_arr after an add.
							grosstotal=0;
							grand_total = 0;
							total_quantity = 0;
							tot = 0;

							for (int k = 0; k < order_det_arr.size(); k++) {
								double quantity_d1 = Double
										.parseDouble(order_det_arr.get(k)
												.getQuantity());
								double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
								double totgross = Double.parseDouble(order_det_arr.get(k).getGross_value());
								grosstotal=grosstotal+totgross;
								total_quantity = total_quantity + quantity_d1;
								tot = tot + tot_d1;

								grand_total = tot;

							}

							// The grand total is formatted twice: "#0.00" first, then df. Example:
							// 150.5 becomes "150.50", then "150.5" on the label and in
							// AddNewClientStat.grand_tot.
							DecimalFormat grandt = new DecimalFormat("#0.00");
							String twtgrand = grandt.format(grand_total);

							grand_total_text.setText(df.format(Double
									.parseDouble(twtgrand)));
							AddNewClientStat.grand_tot = String.valueOf(df
									.format(grand_total));
							AddNewClientStat.tot_qty = String.valueOf(df
									.format(total_quantity));

							DecimalFormat grandq = new DecimalFormat("#0.00");
							String twtgrandq = grandq.format(total_quantity);
							total_quantity_text.setText(String
									.valueOf(twtgrandq));
							String t = grandt.format(tot);
							total_text.setText(String.valueOf(t));

							DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
									getActivity());
							dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
							LinearLayout rl = (LinearLayout) v.getParent();

							TextView tv1 = (TextView) rl
									.findViewById(R.id.TXT_product_name);
							TextView tv3 = (TextView) rl
									.findViewById(R.id.TXT_quantity);
							TextView view = (TextView) rl
									.findViewById(R.id.TXT_total);
							String pr_id = fileNeededList.getPr_id();
							String sc_id = fileNeededList.getSC_id();
							String pdt_name = tv1.getText().toString();
							String quantity = tv3.getText().toString();
							fileNeededList.getUN_id();
							Log.i("inserting", pr_id + " " + sc_id + pdt_name
									+ quantity);

							Log.i("pr_id", pr_id);
							Log.i("sc_id", sc_id);

							// The summary list is replaced with a single entry holding the label
							// texts just set, tagged with this row's subcategory and the shop.
							AddNewClientStat.ordersum_arr_stat = new ArrayList<OrderSum>();
							OrderSum os1 = new OrderSum();

							
							
							os1.setNetTotal(total_text.getText().toString());
							os1.setNetGrandTotal(grand_total_text.getText().toString());
							os1.setNetQuantity(total_quantity_text.getText().toString());

							os1.setsc_id(fileNeededList.getSC_id());
							os1.setSh_id(Sh_id);

							AddNewClientStat.ordersum_arr_stat.add(os1);
							notifyDataSetChanged();
						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									getActivity());
							alert.setTitle("Warning !!!");
							alert.setMessage("Enter a valid Quantity");
							alert.setPositiveButton("OK",
									new AlertDialog.OnClickListener() {

										@Override
										public void onClick(DialogInterface di, int arg1) {
											di.cancel();

										}
									});
							alert.show();
						}

					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert.setTitle("Information");
						alert.setMessage("price is not set");
						alert.setPositiveButton("OK",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface di, int arg1) {
										holder1.h_quantity.setText("");
										di.cancel();

									}
								});
						alert.show();
					}

				}

			});

			return convertView;
		}
	}

	/************** Custom adapter in prod_cat *********************/
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

		/**
		 * Copy of the category list taken at construction; rows are read from it by position.
		 */
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductCat_mob> ad_list) {

			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		// category viewholder
		private class ViewHolder {
			Button h_cat_name;
		}

		// custom adapter in prod_cat
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder;
			// Recycled rows reuse their holder. The click listener is set again on each bind, so
			// it always refers to the category now shown.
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
			// Each bind overwrites the shared PC_id, so it holds the id of the last category row
			// drawn, not the one selected.
			PC_id = fileNeededList.getPC_id();
			holder.h_cat_name.setText(fileNeededList.getPC_name());
			// load the products of the selected category
			holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click shows the category name, loads its products and records its row
					// position in the field i.
					Log.d("prod_cat", fileNeededList.getPC_id());
					category_text.setText(fileNeededList.getPC_name());
					getAllProductSubCategory(fileNeededList.getPC_id());
					i = position;
				}
			});

			return convertView;
		}
	}

	// set listview
	private void setList() {
		// Rebuilds the product list from prod_arr; called after the previous order task finishes.
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		dataAdapter2.notifyDataSetChanged();
	}
	
	public void getsubCategory(){
		// Clearing the list and then replacing the field with the helper's new list means any
		// adapter built on the old object would keep the emptied list, so this must run before the
		// category adapter is created.
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}
	/********************* get category from sqlite **********************/

	public void getAllProductCategory() {
		// Same replace pattern as getsubCategory, but reading the category table through
		// getProductCategory.
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}

	/********************* get sub category from sqlite **********************/

	public void getAllProductSubCategory(String prod_cat_id) {
		// Clears the shown products, then looks for the category with the given id. On its first
		// load the status flips to "true" and products come from the stored order table; on later
		// loads they come from the query that lists ordered lines first. No match leaves the list
		// empty.
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.clear();
		for (int i = 0; i < prod_cat_arr.size(); i++) {
			Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
			if (prod_cat_arr.get(i).getStatus().equals("false")) {
				if (prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
					prod_cat_arr.get(i).setStatus("true");
					getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_id,
							stateid);
					break;

				}

			} else {
				if (prod_cat_arr.get(i).getStatus().equals("true")) {
					if (prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
						
						getAllProductstwo(prod_cat_arr.get(i).getPC_id(),
								CT_id, stateid);
						break;

					}

				}
			}
		}
	}

	/********************* get products from sqlite query2 **********************/

	// get products from sqlite
	public void getAllProductstwo(String prod_sub_cat_id, String ct_id,
			String state_id) {
		// The resulting list starts with one row per order line, carrying its quantity and total,
		// followed by every PRODUCT_TABLE product not already in the order, with its price from
		// the price table.
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

		// Builds one "?" per order line for the NOT IN list. Example: three lines give "?,?,?",
		// and their ids become the first three arguments.
		StringBuilder prIdPlaceholders = new StringBuilder();
		List<String> queryArgs = new ArrayList<String>();
		for (int i = 0; i < order_det_arr.size(); i++) {
			if (i > 0) {
				prIdPlaceholders.append(",");
			}
			prIdPlaceholders.append("?");
			queryArgs.add(order_det_arr.get(i).getPr_id().toString());
		}
		// The two arguments after the product ids fill d.ct_id=? and pl_id=? in that order,
		// matching their positions in the SQL text.
		queryArgs.add(String.valueOf(ct_id));
		queryArgs.add(String.valueOf(state_id));

		// Ordered lines become product rows with their quantity, total and rate, so getView shows
		// them filled in and the add button can change them.
		for (int p = 0; p < order_det_arr.size(); p++) {
			CM_Mob_Products p_prod_p = new CM_Mob_Products();
			p_prod_p.setPr_id(order_det_arr.get(p).getPr_id());
			p_prod_p.setPR_name(order_det_arr.get(p).getProd_name());
			p_prod_p.setOrdid(order_det_arr.get(p).getOrd());
			p_prod_p.setPR_code(order_det_arr.get(p).getProd_code());
			p_prod_p.setQuantity(order_det_arr.get(p).getQuantity());
			p_prod_p.setCurrentStock(order_det_arr.get(p).getCurrentStock());
			p_prod_p.setTotal(order_det_arr.get(p).getTotal());
			p_prod_p.setUN_id(order_det_arr.get(p).getUn_id());
			p_prod_p.setUnitRate(order_det_arr.get(p).getUnit_rate());
			p_prod_p.setPR_MRP(order_det_arr.get(p).getUnit_rate());
			p_prod_p.setShid(order_det_arr.get(p).getSh_id());
			p_prod_p.setActualQty(order_det_arr.get(p).getActualQty());
			p_prod_p.setSC_id(order_det_arr.get(p).getSc_id());
			p_prod_p.setPRConversion(order_det_arr.get(p).getPRConversion());
			p_prod_p.setSQuantity(order_det_arr.get(p).getSQuantity());
			p_prod_p.setCQuantity(order_det_arr.get(p).getCQuantity());
			p_prod_p.setPpRate(order_det_arr.get(p).getUnit_rate());
			
			prod_arr.add(p_prod_p);
		}
		Cursor c2;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		// The LEFT OUTER JOIN keeps products with no price row for this customer type and state;
		// their pp_rate is null, and getView then treats it as rate "0".
		c2=db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE where Pr_id NOT IN (" + prIdPlaceholders +")) as a  LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=? and pl_id=?", queryArgs.toArray(new String[queryArgs.size()]));
		
		// The column indexes follow PRODUCT_TABLE's column order as selected by a.*, followed by
		// the joined pp_rate and pp_discount.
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
			p_prod_p.setPRConversion(c2.getString(18));
			// Products not yet ordered start with shop and company stock "0".
			p_prod_p.setSQuantity("0");
			p_prod_p.setCQuantity("0");
			p_prod_p.setPpRate(c2.getString(20));
			prod_arr.add(p_prod_p);
			
			Log.d("last", "last");

		}
		c2.close();
		// A fresh adapter is built each time, so its row copy matches the newly built prod_arr.
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);

		String pridval = getActivity()
				.getSharedPreferences("com.welvera.pavizham",
						Context.MODE_PRIVATE)
				.getString("pr_id", "0");
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {
			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}
		// The name box suggests exactly the product names just loaded, in list order.
		dataadpater4 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);
	}


	// get products from sqlite
	public void getAllProducts(String prod_sub_cat_id, String ct_id,
			String state_id) {
		// Appends to prod_arr, which the category click paths clear first; the stored order helper
		// picks this category's products for the shop, customer type and state.
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id,Sh_id, ct_id,
				state_id));
		// Products loaded this way replace the list view's adapter, and the name suggestions below
		// are rebuilt to match.
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);

		String pridval = getActivity()
				.getSharedPreferences("com.welvera.pavizham",
						Context.MODE_PRIVATE)
				.getString("pr_id", "0");
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {
			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}
		dataadpater4 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);

		
	}

	/**
	 * Decides which of the two index-aligned list sets a combo scheme joins. The flag stays true
	 * only when every combo product is in MapOrderList with at least its cp_quantity. A true flag
	 * files the scheme under listcosm; a false flag files it under the *forcal lists.
	 */
	public void ComboSchemeConfirm(CM_order_scheme_mob cosm,
			List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
		Log.i("Method", "ComboSchemeConfirm Called");
		// The flag starts true, so a scheme with no combo product rows is confirmed.
		Boolean flag = true;
		CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
		ccpDBobj.open();
		List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm
				.getOs_id());
		Iterator iterCCP = listComboPrd.iterator();
		while (iterCCP.hasNext()) {
			// Combo Product List
			CM_combo_product ccp = (CM_combo_product) iterCCP.next();
			Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());
			// Ordered Product List in the order
			boolean found = false;
			// Looks for the combo product among all mapped order lines. Example: the combo needs 2
			// of product A and the order has 1, so 2 > 1 clears the flag; equal quantities keep
			// it.
			Iterator iterMOL = MapOrderList.values().iterator();
			while (iterMOL.hasNext()) {
				OrderDetails od = (OrderDetails) iterMOL.next();
				Log.i("Iterator", "Map Order List has Next " + od.getPr_id());
				if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {
					found = true;
					if (Double.parseDouble(ccp.getCp_quantity()) > Double
							.parseDouble(od.getQuantity())) {
						Log.e("Condition",
								"Quantity Not Satisfied " + ccp.getCp_quantity()
										+ " : " + od.getQuantity());
						flag = false;
					}

				} else {
					Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id()
							+ " : " + od.getPr_id());
				}

			}
			// A combo product missing from the order also clears the flag.
			if (!found)
				flag = false;

		}
		// The four adds keep each set index-aligned; schemeCalculationCombo reads them back by a
		// shared index.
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
	 * Records the scheme id once in AddNewClientStat.os_id_appl, then dispatches on the scheme's
	 * output unit.
	 */
	public void ComboSchemeUnit(CM_order_scheme_mob cosm,
			List<CM_scheme_product_mob> listcspm,
			List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		Log.i("Scheme", "Over all Unit Called");
		// Units 1 and 2 both build free-quantity lines and pass the unit on as text; 3 adds free
		// products; 4 zeroes the matched lines; 5 applies percentages; 6 applies rupee amounts. A
		// unit that is not an integer makes parseInt throw.
		switch (Integer.parseInt(cosm.getSou_id())) {
		case 1:
			ComboSchemeKG(listcspm, listOd, "1");
			break;
		case 2:
			ComboSchemeKG(listcspm, listOd, "2");
			break;
		case 3:
			ComboSchemeProduct(cosm, "3");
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
	 * Each order line of the scheme loses the first matching scheme row's output from its unit
	 * rate. Then each combo product found in MapOrderList loses its cp_discount as well. The
	 * listOd lines are the same objects as the map values, so a product in both lists gets both
	 * deductions.
	 */
	public void ComboSchemeAmount(CM_order_scheme_mob cosm,
			List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
		Log.i("Scheme", "Combo scheme Amount Called");
		Iterator iterOd = listOd.iterator();
		while (iterOd.hasNext()) {
			OrderDetails od = (OrderDetails) iterOd.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList = cspm
					.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			cspm.close();
			Log.i("Size", "Output Unit List size : "
					+ OutputUnitList.size());
			Log.i("Operands",
					"Price : " + od.getUnit_rate() + "  OutPut : "
							+ OutputUnitList.get(0).getSp_output());
            // The discount text is reset and then built as "0 <output> RS". An empty scheme row
            // list makes get(0) throw IndexOutOfBoundsException.
            od.setDiscount("0");
			od.setDiscount(od.getDiscount() + " " + OutputUnitList.get(0).getSp_output()
					+ " RS"+" \n");
			od.setUnit_rate(String.valueOf((Double.parseDouble(od
					.getUnit_rate()) - Double.parseDouble(OutputUnitList
					.get(0).getSp_output()))));
			Log.i("Calc", "Calculated Price : "
					+ od.getPrice());
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			String prdSize = od.getPRConversion();
			Log.i("Prd Size", "Product size : " + prdSize);
			od.setdiscountinRs("0");
			od.setdiscountinRs(OutputUnitList.get(0).getSp_output());
			od.setDiscountPercent("0");
			// Total = reduced rate × quantity × conversion. Example: rate 50, output 5, quantity
			// 4, conversion 0.5 give 45 × 2 = 90.0.
			od.setTotal(String.valueOf((Double
					.parseDouble(od.getUnit_rate())) * (Double
					.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
			Log.i("Calc",
					"Calculated Total : " + od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			Iterator iter = MapOrderList.values().iterator();
			while (iter.hasNext()) {
				OrderDetails odUpdate = (OrderDetails) iter.next();
				orderListForUpdate.add(odUpdate);
			}
			// Rebuilds the static order list as a new list of all map values in map order after
			// every line changes.
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}

		
		Iterator iterCCP = listComboPrd.iterator();
		while (iterCCP.hasNext()) {
			// Combo Product List
			CM_combo_product ccp = (CM_combo_product) iterCCP.next();
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			if (od != null) {
				Log.i(
						"Operands",
						"Price : " + od.getTotal() + "  OutPut : "
								+ ccp.getCp_discount());
                od.setDiscount("0");
				od.setDiscount(od.getDiscount() + " " + ccp.getCp_discount() + " RS"+" \n");
				// The second deduction applies to the already reduced rate: 45 minus a cp_discount
				// of 3 gives 42, and the total becomes 42 × quantity × conversion.
				od.setUnit_rate(String.valueOf((Double.parseDouble(od.getUnit_rate()) - Double.parseDouble(ccp
						.getCp_discount()))));
				Log.i("Calc", "Calculated Price : "
						+ od.getPrice());
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				String prdSize = od.getPRConversion();
				Log.i("Prd Size", "Product size : " + prdSize);
				od.setdiscountinRs("0");
				od.setdiscountinRs(ccp.getCp_discount());

				od.setTotal(String.valueOf((Double
						.parseDouble(od.getUnit_rate())) * (Double.parseDouble(od
						.getQuantity()) * Double.parseDouble(prdSize))));
				Log.i("Calc", "Calculated Total : "
						+ od.getTotal());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
				Iterator iter = MapOrderList.values().iterator();
				while (iter.hasNext()) {
					OrderDetails odUpdate = (OrderDetails) iter.next();
					orderListForUpdate.add(odUpdate);
				}
				AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
			}
		}
	}

	/**
	 * Applies the scheme row's percentage to each line's total, then a second percentage from
	 * cp_discount to each combo product that is in MapOrderList.
	 */
	public void ComboSchemePercentage(CM_order_scheme_mob cosm,
			List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
		Log.i("Scheme", "Percentage Called");
		Iterator iterOd = listOd.iterator();
		while (iterOd.hasNext()) {
			OrderDetails od = (OrderDetails) iterOd.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList = cspm
					.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Output Unit List size : "
					+ OutputUnitList.size());
			Log.i("Operands",
					"Price : " + od.getTotal() + "  OutPut : "
							+ OutputUnitList.get(0).getSp_output());
			String orgTotal = od.getTotal();
			od.setTotal("0");
			od.setVat_amount("0");
			od.setDiscountPercent(OutputUnitList.get(0).getSp_output());
			od.setVat("0");
			od.setDiscount(od.getDiscount() + " " + OutputUnitList.get(0).getSp_output()
					+ " %"+" \n");
			// Removes "null" from the discount text, which appears when the earlier discount was
			// null and was joined into the string.
			od.setDiscount(od.getDiscount().replace("null", ""));
			// Total becomes total − total × output / 100. Example: total 200 and output 10 give
			// 180.0.
			od.setTotal(String.valueOf((Double.parseDouble(""
					+ orgTotal)) - (Double.parseDouble(orgTotal))
					* (Double.parseDouble(OutputUnitList.get(0)
							.getSp_output()) / 100)));
			Log.i("Calc",
					"Calculated Total : " + od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			Iterator iter = MapOrderList.values().iterator();
			while (iter.hasNext()) {
				OrderDetails odUpdate = (OrderDetails) iter.next();
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
		Iterator iterCCP = listComboPrd.iterator();
		while (iterCCP.hasNext()) {
			// Combo Product List
			CM_combo_product ccp = (CM_combo_product) iterCCP.next();
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			if (od != null) {
				// The discount text is replaced by the combo percentage; cp_discount must be
				// whole-number text for Integer.parseInt.
				od.setDiscount(" " + Integer.parseInt(ccp.getCp_discount())
						+ " %"+" \n");
				// The second percentage uses the already reduced total: 180.0 with cp_discount 5
				// gives 171.0.
				od.setTotal(String.valueOf((Double.parseDouble(""
						+ od.getTotal())) - (Double.parseDouble(od.getTotal()))
						* (Double.parseDouble(ccp.getCp_discount()) / 100)));
				Log.i(
						"Calc",
						"Calculated Total : "
								+ od.getTotal());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
				Iterator iter = MapOrderList.values().iterator();
				while (iter.hasNext()) {
					OrderDetails odUpdate = (OrderDetails) iter.next();
					orderListForUpdate.add(odUpdate);
				}
				AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
			}
		}
	}

	/**
	 * Lines whose product appears in the scheme products have every money, stock and weight field
	 * zeroed and a "<name> : <output>Number" note added to their discount; Quantity keeps its
	 * value.
	 */
	public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,
			List<OrderDetails> listOd) {
		Log.i("Scheme", "KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper.getWritableDatabase();
		Iterator iterod = listOd.iterator();
		while (iterod.hasNext()) {
			OrderDetails od=(OrderDetails)iterod.next();
			Iterator iterPP = listcspm.iterator();
			while (iterPP.hasNext()) {
				CM_scheme_product_mob cspm = (CM_scheme_product_mob) iterPP
						.next();
				// A product listed twice among the scheme products adds its note twice.
				if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
					od.setTotal("0");
					od.setActualQty("0");
					od.setGross_value("0");
					od.setVat_amount("0");
					od.setDiscountPercent("0");
					od.setPQuantity("0");
					od.setSQuantity("0");
					od.setTot_weight("0");	
					od.setGross_value("0");
					od.setVat("0");
					od.setTotal("0");
					od.setTotal_amount("0");
					od.setUnit_rate("0");
					od.setPrice("0");
					od.setUnit_rate("0");
					od.setDiscountPercent("0");
					od.setDiscount(od.getDiscount()
							+ DBHelper.getProductDescription(
									cspm.getPr_id()).get(0).getPR_name() + " : "
							+ cspm.getSp_output() + "Number"+" \n");
				}
			}
			Log.i("Calc", "Calculated Quantity : "
					+ od.getDiscount());
			// Every line of the scheme, matched or not, is put back into MapOrderList under its
			// product id before the static list is rebuilt.
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			iterPP = MapOrderList.values().iterator();
			while (iterPP.hasNext()) {
				OrderDetails odUpdate = (OrderDetails) iterPP.next();
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
	}

	/**
	 * Builds one free line per output product of the scheme, with pr_id "0000", quantity sop_no,
	 * ps_id set to the output product id and ot_sou_id set to the unit.
	 */
	public void ComboSchemeProduct(CM_order_scheme_mob cosm, String souid) {
		Log.i("Scheme", "Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(
				getActivity());
		csopm.open();
		List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm
				.getOs_id());
		Iterator iterOutputPrd = outputPrdList.iterator();
		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		String discount= "";
		List<OrderDetails> odList = new ArrayList<OrderDetails>();
		while (iterOutputPrd.hasNext()) {
			CM_scheme_output_product_mob csopmitr = (CM_scheme_output_product_mob) iterOutputPrd
					.next();

			// This lookup sits outside the try, so an output product id with no product row ends
			// the whole method.
			CM_Mob_Products product = DBHelper_Retrieve
					.getProductDescription(csopmitr.getPr_id()).get(0);
			PrdDetailsList.add(DBHelper_Retrieve
					.getProductDescription(csopmitr.getPr_id()));
				// The discount text keeps growing as the loop runs. Example: outputs X with 2 and
				// Y with 1 give "  X : 2\n  Y : 1\n", so each line holds the text gathered up to
				// its own product.
				discount = discount
					+ "  "
					+ DBHelper_Retrieve
							.getProductDescription(csopmitr.getPr_id()).get(0)
							.getPR_name() + " : " + csopmitr.getSop_no()+"\n";

			// Inside the try, a failure drops only the current output product's line and the loop
			// goes on.
			try {

				OrderDetails od = new OrderDetails(getActivity());
				od.setProd_name("0");
				od.setProd_code("0");
				od.setOt_spproduct("0");
				od.setOt_discount_product("0");
				od.setOt_discout_spoutput("0");
				od.setOt_sou_id("0");
				od.setOt_is_discount("1");
				od.setDiscountPercent("0");
				od.setGross_value("0");
				od.setVat("0");
				od.setTotal_amount("0");
				od.setTotal("0");
				od.setVat_amount("0");
				od.setDiscount("0");
				od.setdiscountinRs("0");
				od.setQuantity("0");
				od.setUnit_rate("0");
				od.setPr_id("0000");
				od.setQuantity("0");
				od.setProd_code("0");
				od.setPs_id("0");
				od.setPs_name("0");
				od.setUn_id("0");
				od.setUn_name("0");
				od.setOt_spproduct("0");
				od.setOt_discount_product("0");
				od.setOt_discout_spoutput("0");
				od.setOt_sou_id("0");
				od.setOt_is_discount("1");
					
					// The gathered text stays in ot_discount_product; the discount field is set
					// back to "0" a few lines further down.
					od.setDiscount(discount);
					
					od.setActualQty(String.valueOf(0));
					od.setDiscountPercent("0");
					od.setGross_value("0");
					od.setVat("0");
					od.setTotal_amount("0");
					od.setTotal("0");
					od.setVat_amount("0");
					od.setDiscount("0");
					od.setdiscountinRs("0");
					od.setUnit_rate("0");
					od.setOt_qty("0");
					od.setCurrentStock("0");
					od.setRequestedQuantity("0");
					od.setQuantity(csopmitr.getSop_no());
					od.setProd_code(product.getPR_code());
					od.setProd_name(product.getPR_name());
					od.setPs_id(DBHelper_Retrieve.getproductsizeid(product.getPr_id()));
					od.setPs_name(DBHelper_Retrieve.getproductsize(product.getPr_id()));
					od.setUn_id(product.getUN_id());
					od.setUn_name(DBHelper_Retrieve.getunit_name(product.getUN_id()));
					od.setOt_discount_product(discount);
					od.setSh_id(Sh_id);
					od.setQuantity(csopmitr.getSop_no());
					od.setOt_discout_spoutput(csopmitr.getSop_no());
					od.setPs_id(csopmitr.getPr_id());
					od.setTot_weight(csopmitr.getSop_no());
					od.setOt_sou_id(souid);
					
					odList.add(od);
					
			} catch (Exception e) {
				Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
			}
		}
		Iterator iterPP = odList.iterator();

		while (iterPP.hasNext()) {
			OrderDetails od = (OrderDetails) iterPP
					.next();
			Log.i("Calc", "Calculated Discount : "
					+ od.getDiscount());
			// Every line built here is keyed "0000", so each one replaces the previous one in
			// MapOrderList and only the last output product's line remains.
			MapOrderList.put(od.getPr_id(), od);
		}
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		iterPP = MapOrderList.values().iterator();
		while (iterPP.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iterPP.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		
	}

	/**
	 * Builds one line per scheme product with pr_id "0000", quantity and weight set to sp_output,
	 * and the product id in ps_name and ps_id. The try wraps the whole loop, so the first failure
	 * drops every remaining product. Each line is keyed in MapOrderList by "0000" and its product
	 * id, so the lines do not replace one another.
	 */
	public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,
			List<OrderDetails> listOd, String souid) {
		Log.i("Scheme", "KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper.getWritableDatabase();
		List<OrderDetails> odList = new ArrayList<OrderDetails>();
			try {
				
				
				Iterator iterPrd = listcspm.iterator();
				while (iterPrd.hasNext()) {
			
				
										CM_scheme_product_mob cspm = (CM_scheme_product_mob) iterPrd
											.next();
				
				OrderDetails od = new OrderDetails(getActivity());
			
				od.setOt_spproduct("0");
				od.setSc_id("0");
				od.setProd_name("0");
				od.setProd_code("0");
				od.setOt_discount_product("0");
				od.setOt_discout_spoutput("0");
				od.setOt_sou_id("0");
				od.setOt_is_discount("1");
				od.setDiscountPercent("0");
				od.setGross_value("0");
				od.setVat("0");
				od.setTotal_amount("0");
				od.setTotal("0");
				od.setVat_amount("0");
				od.setDiscount("0");
				od.setdiscountinRs("0");
				od.setQuantity("0");
				od.setUnit_rate("0");
				od.setPr_id("0000");
				od.setQuantity("0");
				od.setProd_code("0");
				od.setPs_id("0");
				od.setPs_name("0");
				od.setUn_id("0");
				od.setUn_name("0");
				od.setOt_qty("0");
				od.setTot_weight("0");
				od.setCurrentStock("0");
				od.setRequestedQuantity("0");
				od.setSh_id(Sh_id);
				od.setPs_name(cspm.getPr_id());
				od.setTot_weight(cspm.getSp_output());
				
				
				
				
				// The free line is named after the scheme product it is for, which must have a
				// product description row or the whole loop stops in the catch.
				od.setProd_name(DBHelper
						.getProductDescription(cspm.getPr_id()).get(0)
						.getPR_name());
				
				
				od.setQuantity(cspm.getSp_output());
				od.setOt_discout_spoutput(cspm.getSp_output());
				od.setOt_sou_id(souid);
				od.setPs_id(cspm.getPr_id());
				
				odList.add(od);
				
				}
			} catch (Exception e) {
				Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
			}
		
		Iterator iterPP = odList.iterator();

		while (iterPP.hasNext()) {
			OrderDetails od = (OrderDetails) iterPP
					.next();
			Log.i("Calc", "Calculated Discount : "
					+ od.getDiscount());
			MapOrderList.put(od.getPr_id() + ":" + od.getPs_id(), od);
		}
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		iterPP = MapOrderList.values().iterator();
		while (iterPP.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iterPP.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		
	}

	/**
	 * For the selected shop, collects the scheme-client rows, loads each one's type "2" order
	 * schemes, and for every scheme product runs IndividualSchemeConfirm on each order line with
	 * the same product id.
	 */
	public void schemeCalculationIndividual() {
		try {
			Log.i("Scheme", "Individual Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();

			CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(
					getActivity());
			SchmPr_idobjDB.open();
			Log.i("DB", "Individual Scheme Product Table Opened");
			CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
			schmDBobj.open();
			Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
			CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
			schmSH_idDBobj.open();
			Log.i("DB", "Individual Scheme Scheme Client Table Opened");

			// Schemes are selected through the shop id of the selected order entry, read afresh
			// here instead of from Sh_id.
			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order
					.get(AddNewClientStat.pos).getSH_id()));
			Iterator iterschmSHIDList = schmSHIDList.iterator();
			while (iterschmSHIDList.hasNext()) {
				CM_scheme_client_mob schmSHIDobj = (CM_scheme_client_mob) iterschmSHIDList
						.next();
				Log.i("Iterator",
						"Individual Scheme schmSHIDList has next");
				schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID(
						"2", schmSHIDobj.getOs_id()));
			}
			Iterator iterschmListIndividual = schmListIndividual.iterator();
			while (iterschmListIndividual.hasNext()) {
				CM_order_scheme_mob cosm = (CM_order_scheme_mob) iterschmListIndividual
						.next();
				// A scheme with no products makes get(0) throw here. The outer catch then ends
				// processing of every remaining scheme and logs "No Individual scheme".
				Log.i("size",
						"Individual Scheme product list size in scheme : "
								+ cosm.getScm().size()
								+ " with prid : "
								+ cosm.getScm().get(0).getPr_id());
				Iterator iterscm = cosm.getScm().iterator();
				while (iterscm.hasNext()) {
					CM_scheme_product_mob cspm = (CM_scheme_product_mob) iterscm
							.next();
					// Goes over order_det_arr, not MapOrderList, so the lines checked are the ones
					// entered on this screen.
					Iterator iterOrderdet = order_det_arr.iterator();
					while (iterOrderdet.hasNext()) {
						OrderDetails od = (OrderDetails) iterOrderdet
								.next();
						Log.i("Order",
								"Individual Scheme Have order for Individual Scheme Discount ");
						if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
							IndividualSchemeConfirm(od, cosm);
						} else {
							Log.e("Not called", "product id not satisfied order prid : "
									+ od.getPr_id() + "scheme prid : "
									+ cspm.getPr_id());
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception in the whole pass lands here, so a failure on one scheme skips all the
			// schemes after it.
			Log.e("Exception",
					"No Individual scheme : " + e.getLocalizedMessage());
		}
	}

	public void IndividualSchemeConfirm(OrderDetails od,
			CM_order_scheme_mob cosm) {
		Log.i("Scheme", "Individual scheme Quntity Called");
		Double Operand1 = 0.0;
		CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
		csmdbObj.open();

		Iterator iterProdtc = cosm.getScm().iterator();
		while (iterProdtc.hasNext()) {
			CM_scheme_product_mob cspm = (CM_scheme_product_mob) iterProdtc
					.next();

			if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
				// Fix Operand for Scheme
				switch (Integer.parseInt(cosm.getSchu_id())) {

				// The operand depends on the scheme unit: 1 and 4 use the actual quantity, 2 the
				// entered quantity, 3 and 5 the line total. Any other unit leaves it at 0.0.
				case 1:
					Double qnty = Double.parseDouble(od.getActualQty());
					Operand1 = qnty;
					break;
				case 2:
					qnty = Double.parseDouble(od.getQuantity());
					Operand1 = qnty;
					break;

				case 3:
					qnty = Double.parseDouble(od.getTotal());
					Operand1 = qnty;
					break;

				case 4:
					qnty = Double.parseDouble(od.getActualQty());
					Operand1 = qnty;
					break;

				// Case 5 sets the operand and then runs the default branch, so it also writes the
				// error log while keeping the total as the operand.
				case 5:
					qnty = Double.parseDouble(od.getTotal());
					Operand1 = qnty;
					// falls through to the default log

				default:
					Log.e("SCHU_id",
							"Individual Scheme Schu_id not satisfied : "
									+ cosm.getSchu_id());
					break;
				}

				// For multiple-limit schemes the operand must lie within the inclusive range.
				// Example: limits 10 and 20 accept 15 and reject 25.
				if (csmdbObj.getWithSch_id(cosm.getSch_id())
						.getSch_ismult_limit().equalsIgnoreCase("true")) {
					if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())
							&& Operand1 <= Double.parseDouble(cosm
									.getOs_upper_limit())) {
						// Call Individual scheme for Output for the mentioned
						// product
						IndividualSchemeUnit(cosm, od, Operand1);
					} else if (cosm.getOs_lower_limit().equalsIgnoreCase(
							cosm.getOs_upper_limit())) {
						// Equal limit texts accept any operand, and the KG, number and product
						// outputs then scale by operand ÷ limit. Example: limits "10" and "10"
						// with quantity 25 give a factor of 2.5.
						IndividualSchemeUnit(cosm, od, Operand1);
					} else {
						Log.e("Else case", "Individual Scheme Operand 1 : "
								+ Operand1 + "  Lower Limit : "
								+ cosm.getOs_lower_limit());
						Log.e("Else case",
								"Individual scheme Quntity is not satisfying");
					}
				} else {
					// Other schemes only need the operand to reach the lower limit; there is no
					// upper bound.
					if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) {
						IndividualSchemeUnit(cosm, od, Operand1);
					} else {
						Log.e("Else case", "Individual Scheme Operand 1 : "
								+ Operand1 + "  Lower Limit : "
								+ cosm.getOs_lower_limit());
						Log.e("Else case",
								"Individual scheme Quntity is not satisfying");
					}
				}

			}
		}
	}

	/**
	 * Records the scheme id once in AddNewClientStat.os_id_appl, then dispatches on the output
	 * unit; units 1 and 2 both go to IndividualSchemeKG.
	 */
	public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od,
			Double operand1) {
		Log.i("Scheme", "Individual Unit Called with Sou_id : "
				+ cosm.getSou_id() + " Os_id : " + cosm.getOs_id());
		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		// A non-integer output unit makes parseInt throw, and schemeCalculationIndividual's catch
		// stops the pass.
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
	 * Lowers the line's price, not its unit rate, by the first scheme row's output, then
	 * recomputes the total from that price.
	 */
	public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
		Log.i("Scheme", "Individual Scheme Amount Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands",
				"Individual Scheme Price : " + od.getPrice()
						+ "  OutPut : " + OutputUnitList.get(0).getSp_output());
		// Example: price 50 with output 5 gives 45.0; an empty scheme row list makes get(0) throw.
		od.setPrice(String.valueOf((Double.parseDouble(od.getPrice())) - Double
				.parseDouble(OutputUnitList.get(0).getSp_output())));
		Log.i("Calc", "Individual Scheme Calculated Price : "
				+ od.getPrice());
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		// The product size comes through the DBHelper field, so that helper must already exist;
		// onCreateView creates it through getsubCategory.
		String prdSize = DBHelper.getproductsize(od.getPr_id());
		Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);

		// Total = reduced price × quantity × size. Example: 45 × 4 × 0.5 = 90.0.
		od.setTotal(String.valueOf((Double.parseDouble(od.getPrice())) * (Double
				.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
		Log.i("Calc", "Individual Scheme Calculated Total : "
				+ od.getTotal());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator iter = MapOrderList.values().iterator();
		while (iter.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Total becomes total − total × sp_output / 100, so 200 with 10 gives 180.0.
	 */
	public void IndividualSchemePercentage(CM_order_scheme_mob cosm,
			OrderDetails od, Double operand1) {
		Log.i("Scheme", "Individual Scheme Percentage Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands",
				"Individual Scheme Price : " + operand1 + "  OutPut : "
						+ OutputUnitList.get(0).getSp_output());
		od.setTotal(String.valueOf((Double.parseDouble("" + od.getTotal()))
				- (Double.parseDouble(od.getTotal()))
				* (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100)));
		Log.i(
				"Calc",
				"Individual Scheme Calculated Total : "
						+ od.getTotal());
		// The line is stored under its product id, replacing any earlier entry for the same
		// product while keeping its place in the map.
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator iter = MapOrderList.values().iterator();
		while (iter.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Adds free quantity. The discount and quantity fields each get a second line after "\n": the
	 * free amount, and the quantity including it.
	 */
	public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od,
			Double operand1) {
		Log.i("Scheme", "Individual Scheme KG or liter Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands",
				"Individual Scheme Quantity : " + operand1 + "  OutPut : "
						+ OutputUnitList.get(0).getSp_output());
		// Without equal limits the free amount is the output itself. Example: quantity 12 with
		// output 2 gives discount "2.0" and quantity "14.0".
		String discount = ""
				+ Double.parseDouble(OutputUnitList.get(0).getSp_output());

		Log.i("Calc", "Individual Scheme Calculated Quantity : "
				+ od.getDiscount());
		String qnty = ""
				+ (Double.parseDouble(od.getQuantity()) + Double
						.parseDouble(OutputUnitList.get(0).getSp_output()));
		// With equal limits the free amount scales with quantity ÷ limit. Example: quantity 25,
		// limit 10 and output 2 give 2.5 × 2 = 5.0 free and 30.0 in total.
		if (cosm.getOs_lower_limit().equalsIgnoreCase(
				cosm.getOs_upper_limit())) {
			double d = Double.parseDouble(od.getQuantity())
					/ Double.parseDouble(cosm.getOs_lower_limit());
			Double disqnty = Double.parseDouble(OutputUnitList.get(0)
					.getSp_output())
					* d;
			discount = ""
					+ disqnty;
			qnty = ""
					+ (Double.parseDouble(od.getQuantity()) + disqnty);
		}
		od.setDiscount(od.getDiscount() + "\n" + discount);

		// After this the quantity field holds two lines, such as "25\n30.0", and no longer parses
		// as a single number.
		od.setQuantity(od.getQuantity() + "\n" + qnty);

		Log.i("Calc", "Individual Scheme Calculated Discout : "
				+ od.getDiscount() + " quantity : " + od.getQuantity());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator iter = MapOrderList.values().iterator();
		while (iter.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Works like IndividualSchemeKG, except that without equal limits the discount keeps the
	 * output's original text, such as "2", instead of its double form "2.0".
	 */
	public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
		Log.i("Scheme", "Individual Scheme Number Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands",
				"Individual Scheme Quantity : " + od.getQuantity()
						+ "  OutPut : "
						+ OutputUnitList.get(0).getSp_output());
		String qnty = ""
				+ (Double.parseDouble(od.getQuantity()) + Double
						.parseDouble(OutputUnitList.get(0).getSp_output()));
		String discount = OutputUnitList.get(0).getSp_output();
		// With equal limits the free number scales with quantity ÷ limit. Example: quantity 20,
		// limit 10 and output 3 give 6.0 free and a total of 26.0.
		if (cosm.getOs_lower_limit().equalsIgnoreCase(
				cosm.getOs_upper_limit())) {
			double d = Double.parseDouble(od.getQuantity())
					/ Double.parseDouble(cosm.getOs_lower_limit());
			Double disqnty = Double.parseDouble(OutputUnitList.get(0)
					.getSp_output())
					* d;
			discount = ""
					+ disqnty;
			qnty = ""
					+ (Double.parseDouble(od.getQuantity()) + disqnty);
		}
		od.setDiscount(od.getDiscount() + "\n" + discount);

		od.setQuantity(od.getQuantity() + "\n" + qnty);

		Log.i("Calc", "Individual Scheme Calculated Discout : "
				+ od.getDiscount() + " quantity : " + od.getQuantity());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator iter = MapOrderList.values().iterator();
		while (iter.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * When both limits are equal, the free count uses integer division. Example: quantity 7, lower
	 * 5, sop 2 gives 7 / 5 = 1, × 2 = 2. The quantity is truncated to a whole number, so "7.0"
	 * counts as 7; the limit and sop must be whole-number text. With equal limits the discount
	 * text is replaced, so only the last output product remains.
	 */
	public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
		Log.i("Scheme", "Individual Scheme Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(
				getActivity());
		csopm.open();
		List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm
				.getOs_id());
		Iterator iterOutputPrd = outputPrdList.iterator();
		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		String discount = "";
		while (iterOutputPrd.hasNext()) {
			CM_scheme_output_product_mob csopmitr = (CM_scheme_output_product_mob) iterOutputPrd
					.next();

			PrdDetailsList.add(DBHelper_Retrieve
					.getProductDescription(csopmitr.getPr_id()));
			// Without equal limits each output product adds a "<name> : <sop>\n" entry to the
			// text.
			discount = discount
					+ DBHelper_Retrieve
							.getProductDescription(csopmitr.getPr_id()).get(0)
							.getPR_name() + " : " + csopmitr.getSop_no()+"\n";
			if (cosm.getOs_lower_limit().equalsIgnoreCase(
					cosm.getOs_upper_limit())) {
				// The cast binds to the parsed quantity before the division, so the division is
				// between whole numbers.
				Integer disqnty = (int) Double.parseDouble(od.getQuantity())
						/ Integer.parseInt(cosm.getOs_lower_limit())
						* Integer.parseInt(csopmitr.getSop_no());
				discount = DBHelper_Retrieve
						.getProductDescription(csopmitr.getPr_id()).get(0)
						.getPR_name() + " : " + disqnty;
			}
		}
		// The line's discount text is replaced, not appended to, so earlier discount text on this
		// line is lost.
		od.setDiscount(discount);

		Log.i("Calc", "Individual Scheme Calculated Discount : "
				+ od.getDiscount());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator iter = MapOrderList.values().iterator();
		while (iter.hasNext()) {
			OrderDetails odUpdate = (OrderDetails) iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Keeps the price and total texts and the kg discount, then adds a "<value> kg" entry to the
	 * static product_discount text. Example: "2" gives "2.0 kg". A null product_discount becomes
	 * "null" in the joined string.
	 */
	public void calcu_for_sou_kg(String price, String discount, String total) {
		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble("" + discount);
		Log.d("discount", "" + dis_d);
		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount + " kg";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount);

	}

	/**
	 * Same as the kg variant, but the value goes to the gm field and the entry ends in " gm".
	 */
	public void calcu_for_sou_gm(String price, String discount, String total) {
		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble("" + discount);
		Log.d("discount", "" + dis_d);
		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount_gm);
	}

	/**
	 * Same pattern, with the value held in the number field and shown with the suffix " nos".
	 */
	public void calcu_for_sou_number(String price, String discount, String total) {
		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble("" + discount);
		Log.d("discount", "" + dis_d);
		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount_number);
	}

	/**
	 * Works out a discounted unit rate and total and publishes both as static text along with the
	 * "%" entry.
	 */
	public void calcu_for_sou_percent(String price, String discount,
			String total, String p_size, String quantity) {
		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble("" + discount);
		double quantity_d = Double.parseDouble(quantity);
		double p_size_d = Double.parseDouble(p_size);
		double price_d = Double.parseDouble(price);

		Log.d("discount", "" + dis_d);

		// Example: price 100, discount 10, size 0.5, quantity 4 give a rate of 90.0 and a total of
		// 90 × 0.5 × 4 = 180.0.
		double unit_rate = price_d - (price_d * dis_d / 100);
		Log.d("price_per", "" + price_d);
		Log.d("price_per1", "" + dis_d);
		double total_d = unit_rate * p_size_d * quantity_d;
		cal_discount_amount_percent = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		AddNewClientStat.unit_rate = "" + unit_rate;
		AddNewClientStat.total = "" + total_d;
		Log.d("cal_amount", "" + cal_discount_amount_percent);

	}

	/**
	 * Takes the rupee discount off the price before computing the total, then publishes the rate,
	 * total and a "<value> rupees" entry.
	 */
	public void calcu_for_sou_amount(String price, String discount,
			String p_size, String quantity) {
		Log.d("unit price display", price);
		double org_price = Double.parseDouble(price);
		double dis_d = Double.parseDouble("" + discount);
		double p_size_d = Double.parseDouble(p_size);
		// Example: price 100, discount 5, quantity 4, size 0.5 give a price of 95.0 and a total of
		// 4 × 95 × 0.5 = 190.0.
		org_price = org_price - Double.parseDouble("" + discount);
		double org_total = Double.parseDouble(quantity) * org_price * p_size_d;
		Log.d("discount", "" + Double.parseDouble("" + discount));
		cal_org_total = "" + org_total;
		cal_org_price = "" + org_price;
		cal_discount_amount_amount = dis_d;
		AddNewClientStat.unit_rate = "" + cal_org_price;
		AddNewClientStat.total = "" + cal_org_total;
		AddNewClientStat.discount_amount = cal_discount_amount_amount
				+ " rupees";
		Log.d("cal_amount", "" + cal_discount_amount_amount);
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
	}

	/**
	 * Decides whether the order reaches a scheme's limits. It sums a unit-dependent measure over
	 * the lines whose products belong to os_id1 and compares the sum with the limits;
	 * order_scheme_list is used only for a log line.
	 */
	public boolean limit_checking(
			ArrayList<CM_order_scheme_mob> order_scheme_list,
			ArrayList<OrderDetails> order_det, double lower_limit,
			double upper_limit, String s_uid, boolean is_multiple, String os_id1) {
		double total = 0;
		ArrayList<String> pr_ids = new ArrayList<String>();
		// A line counts only when the scheme product table has a row for its product under os_id1;
		// the local prod_arr here hides the field of the same name.
		for (int i = 0; i < order_det.size(); i++) {
			CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
			cm.open();
			ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm
					.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1);
			cm.close();
			if (!prod_arr.isEmpty()) {
				pr_ids.add(order_det.get(i).getPr_id());
				Log.d("product_name", order_det.get(i).getProd_name());
			}
		}
		Log.d("prids", "" + pr_ids.size());
		Log.d("oredr scheme list", "" + order_scheme_list.size());

		// Unit "1" adds quantity × ps_name, so 4 with "0.5" adds 2.0. Units "2" and "4" add the
		// quantity and "3" the total; any other unit adds nothing and leaves the sum at 0.
		for (int j = 0; j < order_det.size(); j++) {
			if (pr_ids.contains(order_det.get(j).getPr_id())) {
				if (s_uid.equalsIgnoreCase("1")) {
					total = total
							+ (Double.parseDouble(order_det.get(j)
									.getQuantity()) * Double
									.parseDouble(order_det.get(j).getPs_name()));
					Log.d("total amount", "" + total);
				} else if (s_uid.equalsIgnoreCase("2")) {
					total = total
							+ Double.parseDouble(order_det.get(j).getQuantity());
				} else if (s_uid.equalsIgnoreCase("3")) {
					total = total
							+ Double.parseDouble(order_det.get(j).getTotal());
				} else if (s_uid.equalsIgnoreCase("4")) {
					total = total
							+ Double.parseDouble(order_det.get(j).getQuantity());
				}
			}
		}
		boolean check = false;
		Log.d("limit_par", "" + total + " " + lower_limit);
		// Multiple-limit schemes need lower ≤ total ≤ upper; others only need total ≥ lower.
		if (is_multiple) {
			if (total >= lower_limit && total <= upper_limit) {
				// scheme can be applied
				check = true;
				Log.d("limtiple", "ys");
			} else {
				Log.d(" multiple", "no");
				check = false;
			}
		} else {
			if (total >= lower_limit) {
				// scheme can be applied
				check = true;
				Log.d("limit satisfied", "ys");
			} else {
				Log.d("limit satisfied", "no");
				check = false;
			}
		}
		return check;
	}

	/**
	 * Reports true when Wi-Fi, then the active network, then mobile data is connected, checked in
	 * that order. It is false only when none of the three is present and connected.
	 */
	public boolean hasConnection() {

		boolean value = false;

		final ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			value = true;
			Log.d("CON", "Wifi");
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

			if (activeNetwork != null && activeNetwork.isConnected()) {
				value = true;
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobile = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

				if (mobile != null && mobile.isConnected()) {
					value = true;
					Log.d("CON", "Mobile");
				} else {
					value = false;
				}
			}
		}

		return value;
	}

	/**
	 * Fetches the previous order named in preferences off the UI thread and, on success, makes it
	 * the current order.
	 */
	public class bgrunner extends AsyncTask<String, String, String> {
		ArrayList<OrderDetails> fetched;

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only a successful fetch replaces order_det_arr. The product list is redrawn and the
			// dialog closed even after a failure.
			if ("1".equals(result))
				order_det_arr = fetched;
			setList();
			pd.dismiss();
		}

		@Override
		public String doInBackground(String... params) {
			// Any exception during the fetch is logged and reported as "0", so the current lines
			// are kept.
			try {
				String prev_ord_id = getActivity()
						.getSharedPreferences("com.welvera.pavizham",
								Context.MODE_PRIVATE).getString("prev_ord_id",
								"0");
				fetched = ws.getPreviousOrder(prev_ord_id,
						getActivity());
				Log.i("sucess", "in Fragment One");

				return "1";
			} catch (Exception ex) {
				Log.e("Execption", "Sync Error : " + ex.getMessage());
				return "0";
			}
		}

		@Override
		public void onPreExecute() {
			// The non-cancelable progress dialog blocks input until onPostExecute dismisses it.
			pd.show();
			pd.setMessage("Loading Data..Please wait");
			pd.setCancelable(false);
			super.onPreExecute();
		}
	}

	/**
	 * Only logs the sizes of the temporary and current order lists when the front-side flag is
	 * false; nothing is reloaded.
	 */
	@Override
	public void onResume() {

		super.onResume();

		if (!AddNewClientStat.frontside) {
			Log.d("hai",
					"entered" + AddNewClientStat.order_det_arr_temp.size()
							+ " " + order_det_arr.size());

		}
	}

	/**
	 * Hides the soft keyboard attached to the given window token, with no extra flags.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
		InputMethodManager mgr = (InputMethodManager) c
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * Main scheme calculations
	 *
	 * @throws ParseException
	 */
	private ArrayList<OrderDetails> SchemeCalnew(
			ArrayList<OrderDetails> order_det_arr, String sh_id)
			throws ParseException {
		// Applies slab schemes of type 1 for customer type 1003 by writing sp_output into the
		// DiscountPercent of matching lines.
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(
				getActivity().getBaseContext());

		Calendar c = Calendar.getInstance();
		c.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String toDate = df.format(c.getTime());
		SQLiteDatabase database = DBHelper.getWritableDatabase();

		// The list passed in is changed in place and returned; the temp name refers to the same
		// object.
		ArrayList<OrderDetails> order_det_arr_temp = order_det_arr;
		// One placeholder and one argument per order line, so the product query can limit matches
		// to ordered products.
		StringBuilder prIdPlaceholders = new StringBuilder();
		List<String> prIdArgs = new ArrayList<String>();
		for (int i = 0; i < order_det_arr.size(); i++) {
			if (i > 0) {
				prIdPlaceholders.append(",");
			}
			prIdPlaceholders.append("?");
			prIdArgs.add(order_det_arr.get(i).getPr_id().toString());
		}

		// Each scheme is first checked on its combined quantity, then product by product when no
		// slab fits the combined amount.
		Cursor cursorscheme = database
				.rawQuery(
						"SELECT sch_id,sch_name FROM CM_Scheme_mob WHERE CT_id=1003 AND scht_id=1",
						null);
		if (cursorscheme.moveToFirst()) {
			do {
				// The combined quantity restarts at 0 for each scheme.
				double qantity = 0;

				// Lists the distinct scheme products that are in the order; the scheme id is the
				// first argument, followed by the product ids.
				String Query = "SELECT DISTINCT A.pr_id FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id JOIN CM_Scheme_mob C ON b.sch_id=C.sch_id JOIN CM_Scheme_type_mob D ON C.scht_id==D.scht_id WHERE D.scht_id=1 AND C.CT_id=1003 AND C.sch_id=?"
						+ " AND A.Pr_id IN ("
						+ prIdPlaceholders
						+ ")";
				List<String> queryArgs = new ArrayList<String>();
				queryArgs.add(cursorscheme.getString(0));
				queryArgs.addAll(prIdArgs);
				Cursor cursor = database.rawQuery(Query,
						queryArgs.toArray(new String[queryArgs.size()]));
				// Sums ActualQty over the order lines of those products. Example: A at 3 and B at
				// 2 give 5, and a slab of 4 to 10 then sets both lines' percent.
				if (cursor.moveToFirst()) {
					do {
						String prid = cursor.getString(0).toString();
						for (OrderDetails bb : order_det_arr_temp) {
							if (bb.getPr_id().equals(prid))
								qantity = qantity
										+ Double.parseDouble(bb.getActualQty());
						}
					} while (cursor.moveToNext());
				}

				// Finds this scheme's slabs whose limits, read as real numbers, enclose the
				// combined quantity.
				String Query1 = "SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="
						+ cursorscheme.getString(0)
						+ " AND cast(os_lower_limit as real) <="
						+ qantity
						+ " AND  "
						+ qantity
						+ " <= cast(os_upper_limit as real)  AND os_fromdate  >= "
						+ toDate
						+ " AND "
						+ toDate + " <= os_todate ";
				Cursor cursor1 = database.rawQuery(Query1, null);
				if (cursor1.moveToFirst()) {
					do {
						String Query2 = "SELECT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN CM_Order_Scheme_mob B ON A.os_id=B.os_id WHERE B.sch_id="
								+ cursorscheme.getString(0)
								+ " AND A.os_id="
								+ cursor1.getString(4);
						// Every scheme product of the matched slab sets the percent on the order
						// lines with its id; a later slab overwrites an earlier one.
						Cursor cursor2 = database.rawQuery(Query2, null);

						if (cursor2.moveToFirst()) {
							do {
								for (OrderDetails bb : order_det_arr_temp) {
									if (bb.getPr_id().equals(
											cursor2.getString(0))) {
										bb.setDiscountPercent(cursor2
												.getString(1));
									}
								}
							} while (cursor2.moveToNext());
						}
					} while (cursor1.moveToNext());
				} else {
					// With no slab for the combined quantity, each scheme product in the order is
					// tested alone on its own actual quantity.
					String querysingle = "SELECT DISTINCT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id WHERE scht_id=1 AND sch_id="
							+ cursorscheme.getString(0);
					Cursor cursorsingle = database
							.rawQuery(querysingle, null);
					if (cursorsingle.moveToFirst()) {
						do {
							String prid = cursorsingle.getString(0).toString();
							for (OrderDetails bb : order_det_arr_temp) {
								if (bb.getPr_id().equals(prid)) {

									// Example: a product with actual quantity 6 and a slab of 5 to
									// 10 gets the sp_output from the product's scheme row, not
									// from the slab row.
									double qantity1 = Double
											.parseDouble(bb.getActualQty());

									String Querysinglelim = "SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="
											+ cursorscheme.getString(0)
											+ " AND cast(os_lower_limit as real)  <="
											+ qantity1
											+ " AND  "
											+ qantity1
											+ " <= cast(os_upper_limit as real)  AND os_fromdate  >= "
											+ toDate
											+ " AND "
											+ toDate
											+ " <= os_todate ";
									Cursor cursorlim = database.rawQuery(
											Querysinglelim, null);
									if (cursorlim.moveToFirst()) {
										do {
											for (OrderDetails cc : order_det_arr_temp) {
												if (cc.getPr_id()
														.equals(cursorsingle
																.getString(0)
																.toString())) {
													cc.setDiscountPercent(cursorsingle
															.getString(1)
															.toString());
												}
											}

										} while (cursorlim.moveToNext());
									}
								}
							}
						} while (cursorsingle.moveToNext());
					}
				}
			} while (cursorscheme.moveToNext());
		}

		return order_det_arr_temp;
	}

	/**
	 * Main Combo scheme calculation
	 *
	 * @param order_det_arr
	 */
	public void schemeCalculationCombo(ArrayList<OrderDetails> order_det_arr) {
		// The eight scheme lists are cleared, but MapOrderList is not, so lines from earlier calls
		// stay in it and a line with the same product id replaces the old one.
		listcosm.clear();
		list2cspm.clear();
		list2ccp.clear();
		list2od.clear();

		listcosmforcal.clear();
		list2cspmforcal.clear();
		list2ccpforcal.clear();
		list2odforcal.clear();
		Log.i("Scheme", "Combo Scheme Calculation Called");
		List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
		List<CM_order_scheme_mob> schmCombowithSHID = new ArrayList<CM_order_scheme_mob>();

		CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
		SchmPr_idobjDB.open();
		Log.i("DB", "Product Table Opened");
		CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
		schmDBobj.open();
		Log.i("DB", "Orderr Scheme Table Opened");
		CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
		schmSH_idDBobj.open();
		Log.i("DB", "Scheme Client Table Opened");
		CM_Scheme_mob csmDBobj = new CM_Scheme_mob(getActivity());
		csmDBobj.open();
		Log.i("DB", "CM_Scheme_mob Table Opened");
		// Only schemes linked to the selected shop through the scheme-client table are considered.
		schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id()));

		Iterator iterord = order_det_arr.iterator();
		while (iterord.hasNext()) {
			OrderDetails order_item = (OrderDetails) iterord.next();
			Log.i("Iterator", "order_det_arr has next");
			MapOrderList.put(order_item.getPr_id(), order_item);
		}
		Iterator iterschmSHIDList = schmSHIDList.iterator();
		while (iterschmSHIDList.hasNext()) {
			CM_scheme_client_mob schmSHIDobj = (CM_scheme_client_mob) iterschmSHIDList
					.next();
			Log.i("Iterator", "schmSHIDList has next");
			// Type "3" order schemes are the combo ones handled here.
			schmCombowithSHID.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID(
					"3", schmSHIDobj.getOs_id()));

		}
		Iterator iterschmCombowithSHID = schmCombowithSHID.iterator();
		while (iterschmCombowithSHID.hasNext()) {
			CM_order_scheme_mob cosm = (CM_order_scheme_mob) iterschmCombowithSHID
					.next();
			Log.i("Iterator", "schmCombowithSHID has next");
			// For each scheme product, the first mapped order line with the same id joins listOd.
			// A scheme qualifies for the limit test if at least one of its products is ordered.
			List<CM_scheme_product_mob> cmboPrd = SchmPr_idobjDB.getAllRows(cosm
					.getOs_id());

			Iterator itrprd = cmboPrd.iterator();
			Boolean flag = false;
			List<OrderDetails> listOd = new ArrayList<OrderDetails>();
			while (itrprd.hasNext()) {
				Log.i("Iterator", "cmboPrd has next");
				CM_scheme_product_mob cspm = (CM_scheme_product_mob) itrprd
						.next();
				flag = false;

				Iterator iterMOd = MapOrderList.values().iterator();
				while (iterMOd.hasNext()) {
					OrderDetails od = (OrderDetails) iterMOd.next();
					Log.i("Iterator", "MapOrderList has next");
					if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
						flag = true;
						listOd.add(od);
						break;
					} else {
						Log.e("Condition",
								"No product ordered " + cspm.getPr_id()
										+ " : " + od.getPr_id());
					}
				}

			}
			// The sum uses ActualQty, which the add button sets to quantity × conversion. Unlike
			// the individual schemes, equal limit texts get no special case here.
			if (listOd.size() > 0) {
				Double totalQuntity = 0.0d;

				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				Iterator iterOd = listOd.iterator();
				while (iterOd.hasNext()) {
					OrderDetails od = (OrderDetails) iterOd
							.next();
					String prdSize = od.getPRConversion();

					Log.i("Prd Size", "Product size : " + prdSize);
					totalQuntity += Double.parseDouble(od.getActualQty());

				}
				if (csmDBobj.getWithSch_id(cosm.getSch_id())
						.getSch_ismult_limit().equalsIgnoreCase("true")) {
					if (totalQuntity >= Double.parseDouble(cosm
							.getOs_lower_limit())
							&& totalQuntity <= Double.parseDouble(cosm
									.getOs_upper_limit())) {
						Log.e("Condition", "Quntity satisfied : "
								+ totalQuntity);
						ComboSchemeConfirm(cosm, cmboPrd, listOd);
					} else {
						Log.e("Condition", "Quntity not satisfied : "
								+ totalQuntity);
					}
				} else {
					if (totalQuntity >= Double.parseDouble(cosm
							.getOs_lower_limit())) {
						Log.e("Condition", "Quntity satisfied : "
								+ totalQuntity);
						ComboSchemeConfirm(cosm, cmboPrd, listOd);
					} else {
						Log.e("Condition", "Quntity not satisfied : "
								+ totalQuntity);
					}
				}
			}
		}
		// Confirmed schemes are applied when any exist. Otherwise the schemes that passed the
		// limits but failed the per-product check in ComboSchemeConfirm are applied.
		if (listcosm.size() > 0)
			for (int index = 0; index < listcosm.size(); index++) {
				ComboSchemeUnit(listcosm.get(index), list2cspm.get(index),
						list2ccp.get(index), list2od.get(index));
			}
		else
			for (int index = 0; index < listcosmforcal.size(); index++) {
				ComboSchemeUnit(listcosmforcal.get(index),
						list2cspmforcal.get(index), list2ccpforcal.get(index),
						list2odforcal.get(index));
			}

		// The four scheme tables opened at the start are closed only here.
		csmDBobj.close();
		SchmPr_idobjDB.close();
		schmDBobj.close();
		schmSH_idDBobj.close();
	}

}
