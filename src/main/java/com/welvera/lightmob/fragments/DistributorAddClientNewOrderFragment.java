/*
 * Builds an order for one shop from locally stored products: a category list, a product list whose
 * rows take a quantity, and running totals for quantity, total and grand total. Products come from
 * SQLite through RKRPavizhamSQLiteHelper. A category's first load uses a helper query; later loads
 * run a raw query that lists the current order lines first and then the remaining products with
 * their price for CT_ID and state. Row add and remove buttons edit order_det_arr and recompute the
 * totals, which are also copied to static fields of AddNewClientStat for the confirm screen. The
 * scheme methods rewrite an order line's discount text, price, quantity or total and publish the
 * lines to AddNewClientStat.order_det_arr, the combo and individual ones through the pr_id-keyed
 * MapOrderList. Several helpers pass results through shared fields, so DBHelper must be set before
 * they run, and each calcu_for_sou_ call must come before the read of AddNewClientStat.unit_rate
 * or total.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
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

import com.welvera.lightmob.AddClientDOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.ClearableAutoCompleteTextView;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderSum;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * Fragment that owns the order screen's state. onCreateView calls setRetainInstance(true), so
 * these fields live on across a configuration change while the views are rebuilt.
 */
public class DistributorAddClientNewOrderFragment extends Fragment implements
		Cloneable {

	ClearableAutoCompleteTextView product_name_text;
	Button prod_name_search_btn;
	/**
	 * dataadpater4 holds the product names offered as suggestions in the search box; dataAdapter3
	 * is built from product codes alongside it each time products load.
	 */
	ArrayAdapter<String> dataAdapter3,dataadpater4;
	ListView cat_list;

	ListView sub_cat_list;
	MyCustomAdapter dataAdapter;
	MyCustomAdapter2 dataAdapter2;
	int id;
	Button save_and_cont_btn, btn_loadallproducts;
	String CT_ID, AC_id, uid = "";
	String PC_id;
	String SH_ID;
	double max_amount = 30000;
	TextView grand_total_text, shop_name_text, total_quantity_text,
			total_text, total_discount_text, max_amt, category_text;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	/**
	 * Products shown in the lower list. The load methods rebuild it and the name search reads it,
	 * so only products already loaded can be found by name.
	 */
	ArrayList<CM_Mob_Products> prod_arr;
	ArrayList<CM_Mob_Products> prod_arr_search;
	ArrayList<ProductCat_mob> prod_cat_arr;
	/**
	 * Reassigned by most loaders. Code that calls DBHelper.getproductsize or getProductDescription
	 * needs onCreateView to have run first, because getsubCategory assigns this field there.
	 */
	RKRPavizhamSQLiteHelper DBHelper;
	List<CM_Product_Filter> listcpf;
	/**
	 * Extra record of the lines added through the row buttons; the add handler drops earlier
	 * entries for the same pr_id before appending the new one.
	 */
	ArrayList<OrderDetails> cmmob_arr;
	/**
	 * Current order lines. They are seeded from the lines saved for Sh_id, and the add button
	 * keeps one line per product by removing earlier lines for that pr_id before appending.
	 * order_remove_arr is created empty next to it.
	 */
	ArrayList<OrderDetails> order_det_arr,order_remove_arr;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	String SH_isdistributer;
	RKRPavizhamSQLiteHelper dbtemp;
	/**
	 * Keyed by pr_id. A LinkedHashMap keeps the order in which keys first went in, and putting an
	 * existing key replaces the value without moving it, so every list rebuilt from values()
	 * follows first-insertion order.
	 */
	Map<String,OrderDetails> MapOrderList ;
	boolean val;

	/**
	 * Position of the category row tapped last; set in MyCustomAdapter's click handler.
	 */
	int i = -1;
	/**
	 * The running totals; both row buttons reset them and sum them again from order_det_arr.
	 */
	double grand_total = 0;
	double total_quantity = 0;
	double tot = 0;
	double tot_discount = 0;
	double grosstotal = 0;
	/**
	 * cal_org_total and cal_org_price are written by the calcu_for_sou_ methods. unit_rate is
	 * shared by every row of MyCustomAdapter2 and is overwritten each time a row is drawn.
	 */
	String cal_org_total = "", cal_org_price = "",unit_rate;
	/**
	 * Reset to 0 for each order line at the start of the combination-scheme loop, so one line's
	 * discount never carries over to the next.
	 */
	double cal_discount_amount = 0, cal_discount_amount_percent = 0,
			cal_discount_amount_number = 0, cal_discount_amount_gm = 0,
			cal_discount_amount_amount = 0;

	/**
	 * Four lists kept parallel by index: entry n of each belongs to the same scheme.
	 * ComboSchemeConfirm fills them for combo schemes whose product quantities are not met.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();

	/**
	 * Parallel to each other in the same way, filled with combo schemes whose every combo product
	 * is present in the order with enough quantity.
	 */
	List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();
	
	/**
	 * Sh_id is the shop whose saved lines are loaded and which is stamped on each new line; state
	 * and ct_val/state_val feed the price lookup.
	 */
	String Sh_id,state;
	int id_val;
	String ct_val,state_val;
	

	public DistributorAddClientNewOrderFragment() {
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the view this method
		// returns.
		View view = inflater.inflate(R.layout.activitydisrtibutorordernewclient,
				container, false);
		setRetainInstance(true);
		// A new map on each view creation, so scheme results stored in it start empty every time
		// the screen is built.
		MapOrderList = new LinkedHashMap<String,OrderDetails>();

		cat_list = (ListView) view.findViewById(R.id.category_list_order);

		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);

		save_and_cont_btn = (Button) view.findViewById(R.id.save_and_cont_cat_order);

		grand_total_text = (TextView) view.findViewById(R.id.grand_total_order);
		total_quantity_text = (TextView) view.findViewById(R.id.total_quantity_sum);
		total_text = (TextView) view.findViewById(R.id.total_sum);
		total_discount_text = (TextView) view.findViewById(R.id.total_discount_sum);
		shop_name_text = (TextView) view.findViewById(R.id.shop_name);
		btn_loadallproducts = (Button) view.findViewById(R.id.btn_loadallproducts);
		cmmob_arr = new ArrayList<OrderDetails>();
				// The shop name comes from the static AddNewClientStat, which has to be filled
				// before this screen opens.
				shop_name_text.setText(AddNewClientStat.newclient_name);

		prod_name_search_btn = ((Button) view.findViewById(R.id.btn_product_name_search));
		product_name_text = ((ClearableAutoCompleteTextView) view.findViewById(R.id.btn_prod_name));
		// Threshold 1 makes suggestions appear after the first typed character.
		product_name_text.setThreshold(1);

		max_amt = (TextView) view.findViewById(R.id.max_amt);

		category_text = (TextView) view.findViewById(R.id.category);
		category_text.setText("No Category Selected");

		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		order_remove_arr = new ArrayList<OrderDetails>();

		listcpf = new ArrayList<CM_Product_Filter>();

		getsubCategory();

		// All values come from the same private preference file; a missing key gives "0", or 0 for
		// the int id.
		uid = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("uid", "0");
		AC_id = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("AC_id", "0");
		id_val = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getInt("id", 0);

		SH_ID = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("S", "0");
		
		
		ct_val = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("ct_val", "0");
		state_val = getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("state_val", "0");

		// A non-zero id in preferences selects the shop from preferences, e.g. id 42 gives Sh_id
		// "42". Otherwise the entry at AddNewClientStat.pos in basic_for_order is used, so pos has
		// to be in range. SH_isdistributer is set only in that second branch.
		if (id_val != 0) {
			Sh_id = String.valueOf(id_val);
			CT_ID = String.valueOf(ct_val);
			state = state_val;

		} else {
			Sh_id = AddNewClientStat.basic_for_order.get(
					AddNewClientStat.pos).getSH_id();
			CT_ID = AddNewClientStat.basic_for_order.get(
					AddNewClientStat.pos).getCT_id();
			state = AddNewClientStat.basic_for_order.get(
					AddNewClientStat.pos).getStateid();
			SH_isdistributer = AddNewClientStat.basic_for_order.get(
					AddNewClientStat.pos).getSH_distributer();
		}

		// Only one category row can be checked at a time.
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		dataAdapter = new MyCustomAdapter(getActivity(),
				R.layout.forcategory, prod_cat_arr);
		Log.i("array list category",String.valueOf(prod_cat_arr));
		cat_list.setAdapter(dataAdapter);
		
		// Lines already saved for this shop become the starting order, so the totals and rows
		// reflect earlier entry.
		order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));

		// For example, saved lines with quantity 2, total 40 and quantity 3, total 60 give
		// total_quantity 5.0 and tot 100.0. grand_total just mirrors tot, because no discount is
		// taken off here.
		for (int k = 0; k < order_det_arr.size(); k++) {
			double quantity_d1 = Double.parseDouble(
					order_det_arr.get(k).getQuantity());
			double tot_d1 = Double.parseDouble(order_det_arr.get(
					k).getTotal());

			total_quantity = total_quantity + quantity_d1;
			tot = tot + tot_d1;
			grand_total = tot;
		}
		grand_total_text.setText(String.valueOf(grand_total));
		AddNewClientStat.grand_tot = String.valueOf(grand_total);
		AddNewClientStat.tot_qty = String.valueOf(total_quantity);
		total_quantity_text.setText(String.valueOf(total_quantity));
		total_text.setText(String.valueOf(tot));
		max_amt.setText("0");
		
		save_and_cont_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no order lines the button does nothing.
				if (!order_det_arr.isEmpty()) {
					
					// Stores the same list object, so later edits to order_det_arr are also seen
					// through AddNewClientStat.
					AddNewClientStat.order_det_arr = order_det_arr;
					// The confirm screen opens only when CT_ID equals "1004"; for any other CT_ID
					// the click has no visible effect.
					if(CT_ID.equals("1004")){
						Intent i = new Intent(getActivity(),
								AddClientDOrderEntryConfirm.class);
						// If the confirm activity is already in the task, CLEAR_TOP finishes the
						// activities above it instead of stacking a new copy on top.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getActivity().startActivity(i);
					}
				}
			}
		});

		btn_loadallproducts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
				// Cleared first so a repeated click does not show products twice;
				// getAllProductstwo then adds the order lines back at the top.
				prod_arr.clear();

				// Only the first category whose status is "false" or "true" is used, because both
				// branches break. Categories with any other status are passed over.
				for (int i = 0; i < prod_cat_arr.size(); i++) {
					Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
					// A "false" status marks a category not loaded yet. It is switched to "true"
					// and loaded through the helper query, so later clicks take the raw-query path
					// that also lists ordered lines.
					if (prod_cat_arr.get(i).getStatus().equals("false")) {
						prod_cat_arr.get(i).setStatus("true");
						getAllProducts(prod_cat_arr.get(i).getPC_id(),
								CT_ID,state);
						break;

					} else if (prod_cat_arr.get(i).getStatus().equals("true")) {

						getAllProductstwo(prod_cat_arr.get(i).getPC_id(),
								CT_ID,state);
						break;
					}
				}
			}
		});
		
		
		prod_name_search_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					// Matches the whole name, ignoring case, and keeps only the first hit; a
					// partial name finds nothing and shows an empty list.
					if ((prod_arr.get(i).getPR_name()).equalsIgnoreCase(product_name_text.getText().toString())) {
						prod_arr_search.add(prod_arr.get(i));
						break;
					}
				}

				// A new adapter is needed because MyCustomAdapter2 draws from a copy of the list
				// it was given.
				dataAdapter2 = new MyCustomAdapter2(
						getActivity(),
						R.layout.fororderscreen,
						prod_arr_search);
				Log.i("array list subcat",String.valueOf(prod_arr_search));
				sub_cat_list.setAdapter(dataAdapter2);
			}
		});

		return view;
	}

	public void getsubCategory() {
		// clear() empties the old list object, and then the field is pointed at the list the
		// helper returns.
		prod_cat_arr.clear();
		
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}

	public void getAllProductCategory() {
		prod_cat_arr.clear();

		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}

	/**
	 * Same choice as the load-all button, but only for the category whose PC_id matches. With no
	 * match prod_arr stays empty and the product list keeps its previous adapter.
	 */
	public void getAllProductSubCategory(String prod_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.clear();

		for (int i = 0; i < prod_cat_arr.size(); i++) {
			Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());

			if (prod_cat_arr.get(i).getStatus().equals("false")
					&& prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
				prod_cat_arr.get(i).setStatus("true");
				getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_ID, state);
				break;

			} else if (prod_cat_arr.get(i).getStatus().equals("true")
					&& prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
				getAllProductstwo(prod_cat_arr.get(i).getPC_id(),CT_ID, state);
				break;
			}
		}
	}

	public void getAllProductstwo(String prod_sub_cat_id, String ct_id,
			String state_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

		// Builds a comma-separated id list for the NOT IN filter; order lines with ids 5 and 7
		// give "5,7". No comma follows the last id.
		String dat = "";

		for (int i = 0; i < order_det_arr.size(); i++) {
			if (i == order_det_arr.size() - 1) {
				dat = dat + order_det_arr.get(i).getPr_id().toString();

			} else {
				dat = dat + order_det_arr.get(i).getPr_id().toString() + ",";
			}
		}
		// Order lines are turned into product rows first, carrying their quantity, total and
		// stock, so entered values show at the top. MRP and PpRate both take the line's unit rate.
		for (int p = 0; p < order_det_arr.size(); p++) {
			CM_Mob_Products p_prod_p = new CM_Mob_Products();
			p_prod_p.setPr_id(order_det_arr.get(p).getPr_id());
			p_prod_p.setPR_name(order_det_arr.get(p).getProd_name());
			p_prod_p.setOrdid(order_det_arr.get(p).getOrd());
			p_prod_p.setPR_code(order_det_arr.get(p).getProd_code());
			p_prod_p.setQuantity(order_det_arr.get(p).getQuantity());
			p_prod_p.setTotal(order_det_arr.get(p).getTotal());
			p_prod_p.setUN_id(order_det_arr.get(p).getUn_id());
			p_prod_p.setUnitRate(order_det_arr.get(p).getUnit_rate());
			p_prod_p.setPR_MRP(order_det_arr.get(p).getUnit_rate());
			p_prod_p.setShid(order_det_arr.get(p).getSh_id());
			p_prod_p.setSC_id(order_det_arr.get(p).getSc_id());
			p_prod_p.setPRConversion(order_det_arr.get(p).getPRConversion());
			p_prod_p.setSQuantity(order_det_arr.get(p).getSQuantity());
			p_prod_p.setCQuantity(order_det_arr.get(p).getCQuantity());
			p_prod_p.setPpRate(order_det_arr.get(p).getUnit_rate());

			prod_arr.add(p_prod_p);
			
		}

		// ct_id and state_id are pasted into the SQL unquoted, so they must be numeric text. With
		// no order lines dat is empty and the filter reads NOT IN (), which SQLite accepts as true
		// for every row.
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor c2 = db
				.rawQuery(
						"select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE where Pr_id NOT IN ("
								+ dat
								+ ")) as a  LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id="
								+ ct_id + " and pl_id=" + state_id, null);
		// The column positions follow PRODUCT_TABLE's column order through a.*; pp_rate comes from
		// the joined price table, and the LEFT JOIN leaves it null when no price row matches. New
		// rows start with shop and company stock "0".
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
			p_prod_p.setSQuantity("0");
			p_prod_p.setCQuantity("0");
			p_prod_p.setPpRate(c2.getString(20));
			prod_arr.add(p_prod_p);

			Log.d("last", "last");

		}

		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);

		getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("pr_id", "0");

		// The names feed the search box's suggestions, so only products loaded here can be
		// suggested.
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {

			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}
		
		dataAdapter3 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, prod_code);
		dataadpater4 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);

	}
	
	/**
	 * Appends rather than replaces, so the caller must clear prod_arr first; both callers do.
	 */
	public void getAllProducts(String prod_sub_cat_id, String ct_id,
			String state_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id, Sh_id, ct_id,  state_id));
		

		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);

		getActivity()
				.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.getString("pr_id", "0");

		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {

			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}
		
		dataAdapter3 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, prod_code);
		dataadpater4 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);

	}
	
    /**
     * Sorts one combo scheme by whether the order in MapOrderList holds each of its combo products
     * in at least the required quantity. The result goes to either the pending lists or the forcal
     * lists, with scheme, product list, combo list and order lines added at the same index.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm,List<CM_scheme_product_mob>  listcspm,List<OrderDetails> listOd){
        Log.i("Method", "ComboSchemeConfirm Called");

        // flag becomes true when any combo product has no map line with enough quantity. With no
        // combo rows it stays false and the scheme goes to the calculation lists.
        boolean flag = false;
        CM_combo_product ccpDBobj = new CM_combo_product(this.getActivity());
        ccpDBobj.open();
        // Combo products of this scheme, matched to order lines by pr_id.
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        Iterator<CM_combo_product> ccpiterator = listComboPrd.iterator();

        while (ccpiterator.hasNext()){
            CM_combo_product ccp  = ccpiterator.next();
            Log.i("Itertor", "listComboPrd has next "+ccp.getPr_id());
            boolean found = false;
            Iterator<OrderDetails>  odlitr = MapOrderList.values().iterator();
            while (odlitr.hasNext()){
                OrderDetails od = odlitr.next();
                Log.i("Iterator", "Map Order List has Next " +od.getPr_id());

                if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())){
                    // For example, a combo needing 5 of a product is met by an order line with
                    // quantity 6, but a line with 4 sets flag even if another line for the same
                    // pr_id has enough.
                    if (Double.parseDouble(ccp.getCp_quantity())<=Double.parseDouble(od.getQuantity())){
                        found = true;
                    }
                    else {
                        Log.e("Condition", "Quantity Not Satisfied "+ccp.getCp_quantity()+" : "+od.getQuantity());
                        flag = true;
                    }
                }
                else {
                    Log.e("Condition ", "PRid s Not equal "+ccp.getPr_id()+" : "+od.getPr_id());
                }
            }
            // A combo product with no order line of the same pr_id also marks the scheme as not
            // met.
            if (!found) flag = true;
        }

        if (flag){
            listcosm.add(cosm);
            list2cspm.add(listcspm);
            list2ccp.add(listComboPrd);
            list2od.add(listOd);
        }
        else {
            listcosmforcal.add(cosm);
            list2cspmforcal.add(listcspm);
            list2ccpforcal.add(listComboPrd);
            list2odforcal.add(listOd);
        }
    }

    /**
     * Records the scheme's os_id once in AddNewClientStat.os_id_appl and then picks the handler by
     * Sou_id. Non-numeric Sou_id text makes parseInt throw NumberFormatException.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        Log.i("Scheme", "Over all Unit Called");

        switch (Integer.parseInt(cosm.getSou_id())){
            //KG
            case 1:
                ComboSchemeKG(listcspm,listOd);
                break;
                //Liter
            case 2:
                ComboSchemeKG(listcspm,listOd);
                break;
                //Product
            case 3:
                ComboSchemeProduct(cosm);
                break;
                //Number
            case 4:
                ComboSchemeNumber(listcspm,listOd) ;
                break;
                //Percentage
            case 5:
                ComboSchemePercentage(cosm, listComboPrd, listOd);
                break;
                //Amount
            case 6:
                ComboSchemeAmount(cosm, listComboPrd, listOd);
                break;

            default:
                Log.e("Else case", "Unit is not satisfying");

        }

    }
    /**
     * Takes a fixed amount off the unit price in two passes: first the scheme-product output for
     * each given order line, then each combo product's own discount on its mapped line. Each pass
     * recomputes the total and republishes the order.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
        Log.i("Scheme", "Combo scheme Amount Called");

        Iterator<OrderDetails> odlitr =listOd.iterator();
        while (odlitr.hasNext()){
            OrderDetails od = odlitr.next();
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
            cspm.open();
            // get(0) below needs at least one scheme-product row for this pr_id and os_id.
            List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : "+OutputUnitList.size());

            Log.i("Operands", "Price : "+od.getPrice()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
            // The discount text grows by one line per applied amount, tagged " RS".
            od.setDiscount(od.getDiscount()+OutputUnitList.get(0).getSp_output()+" RS \n");
            // New price = price − output; for example 50 − 5 gives 45.0.
            od.setPrice(""+(Double.parseDouble(od.getPrice())-Double.parseDouble(OutputUnitList.get(0).getSp_output())));
            Log.i("Calc", "Calculated Price : "+od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
            db= DBHelper_Retrieve.getWritableDatabase();
            // Uses the DBHelper field, not the helper just created, so DBHelper must already be
            // set.
            String prdSize= DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : "+prdSize);
            // Total = price × quantity × product size; price 45, quantity 2 and size 0.5 give
            // 45.0.
            od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
            Log.i("Calc", "Calculated Total : "+od.getTotal());

            // The map is republished as a fresh list after every line, so
            // AddNewClientStat.order_det_arr is current even if a later line throws.
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

        Iterator<CM_combo_product> ccpiterator = listComboPrd.iterator();
        while (ccpiterator.hasNext()){
            CM_combo_product ccp  = ccpiterator.next();
            // Each combo product needs a line in MapOrderList under its pr_id; the price cut is
            // applied to that line.
            OrderDetails od = MapOrderList.get(ccp.getPr_id()) ;
            Log.i("Operands", "Price : "+od.getTotal()+"  OutPut : "+ccp.getCp_discount());
            od.setDiscount(od.getDiscount()+ccp.getCp_discount()+" RS \n");
            od.setPrice(""+(Double.parseDouble(od.getPrice())-Double.parseDouble(ccp.getCp_discount())));
            Log.i("Calc", "Calculated Price : "+od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
            db= DBHelper_Retrieve.getWritableDatabase();
            String prdSize= DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : "+prdSize);
            od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
            Log.i("Calc", "Calculated Total : "+od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Cuts each line's total by a percentage, first by the scheme-product output and then by each
     * combo product's discount. The cuts compound: a total of 200 at 10 % becomes 180, and a
     * further 5 % combo discount makes it 171.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
        Log.i("Scheme", "Percentage Called");

        Iterator<OrderDetails> odlitr =listOd.iterator();
        while (odlitr.hasNext()){
            OrderDetails od = odlitr.next();
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : "+OutputUnitList.size());

            Log.i("Operands", "Price : "+od.getTotal()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
            // Records the applied percentage in the discount text, tagged " %".
            od.setDiscount(od.getDiscount()+OutputUnitList.get(0).getSp_output()+" % \n");
            od.setTotal(""+(Double.parseDouble(""+od.getTotal())-(Double.parseDouble(od.getTotal())*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100))));
            Log.i("Calc", "Calculated Total : "+od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

        Iterator<CM_combo_product> ccpiterator = listComboPrd.iterator();
        while (ccpiterator.hasNext()){
            CM_combo_product ccp  = ccpiterator.next();
            OrderDetails od = MapOrderList.get(ccp.getPr_id()) ;
            Log.i("Operands", "Price : "+od.getTotal()+"  OutPut : "+ccp.getCp_discount());
            od.setDiscount(od.getDiscount()+ccp.getCp_discount()+" % \n");
            od.setTotal(""+(Double.parseDouble(""+od.getTotal())-(Double.parseDouble(od.getTotal())*(Double.parseDouble(ccp.getCp_discount())/100))));
            Log.i("Calc", "Calculated Total : "+od.getTotal());

            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Changes no price or quantity. For each order line it appends "<product name> :
     * <output>Number" to the discount text for every scheme product with the same pr_id, then
     * republishes the order.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(this.getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db= DBHelper.getWritableDatabase();

        Iterator<OrderDetails> odlitr =listOd.iterator();
        while (odlitr.hasNext()){
            OrderDetails od = odlitr.next();

            Iterator<CM_scheme_product_mob> cspmitr =listcspm.iterator();
            while (cspmitr.hasNext()){
                CM_scheme_product_mob cspm = cspmitr.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id()))
                    od.setDiscount(od.getDiscount()+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() +" : "+cspm.getSp_output()+"Number \n");
            }
            Log.i("Calc", "Calculated Quantity : "+od.getDiscount());
            MapOrderList.put(od.getPr_id(),od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
    /**
     * Adds a free line to the order for each output product of the scheme, with quantity set to
     * that product's sop_no and price, total, unit rate, gross value and vat all "0".
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm){
        Log.i("Scheme", "Product Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        CM_scheme_output_product_mob  csopm = new CM_scheme_output_product_mob(this.getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList= csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        // The discount text is built up across the loop, so each free line carries the entries of
        // all output products handled so far. Outputs X of 2 and Y of 1 give X the text "  X : 2"
        // and Y both entries.
        String discount ="";

        List<OrderDetails> odList = new ArrayList<OrderDetails>();
        Iterator<CM_scheme_output_product_mob> csopmitrr = outputPrdList.iterator();
        while (csopmitrr.hasNext()){
            CM_scheme_output_product_mob csopmitr = csopmitrr.next();
            CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount= discount+"  "+DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";

            // A failure while building one free line is logged and that line is left out; the
            // others still go in.
            try {
                OrderDetails od = new OrderDetails(DistributorAddClientNewOrderFragment.this.getActivity());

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
            }
            catch (Exception e){
                Log.e("Exception"," entho patti : "+e.getLocalizedMessage());
            }
        }
        Iterator<OrderDetails> odListItr= odList.iterator();
        while (odListItr.hasNext()){
            OrderDetails od = odListItr.next();
            Log.i("Calc", "Calculated Discount : "+od.getDiscount());
            // Putting by pr_id replaces an existing line for the same product, so a free product
            // already ordered takes the place of that order line in the map.
            MapOrderList.put(od.getPr_id(), od);
        }
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Same flow as ComboSchemeNumber, but the appended entry ends in "KG".
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(this.getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db= DBHelper.getWritableDatabase();

        Iterator<OrderDetails> odlitr =listOd.iterator();
        while (odlitr.hasNext()){
            OrderDetails od = odlitr.next();

            Iterator<CM_scheme_product_mob> cspmitr =listcspm.iterator();
            while (cspmitr.hasNext()){
                CM_scheme_product_mob cspm = cspmitr.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id()))
                    od.setDiscount(od.getDiscount()+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() +" : "+cspm.getSp_output()+"KG \n");
            }
            Log.i("Calc", "Calculated Quantity : "+od.getDiscount());
            MapOrderList.put(od.getPr_id(),od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
            while (listorderItr.hasNext()){
                OrderDetails odUpdate = listorderItr.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }
	
	/**
	 * Applies individual schemes of type "2" that are linked to the selected shop, for every order
	 * line whose pr_id appears among a scheme's products. Any exception, such as get(0) on a
	 * scheme with no products, is logged and ends the whole pass.
	 */
	public void schemeCalculationIndividual(){
        try {
            Log.i("Scheme", "Individual Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
            CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
            SchmPr_idobjDB.open();
            Log.i("DB", "Individual Scheme Product Table Opened");
            CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
            schmDBobj.open();
            Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
            CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
            schmSH_idDBobj.open();
            Log.i("DB", "Individual Scheme Scheme Client Table Opened");

            // The shop is looked up through basic_for_order at pos, not through Sh_id, so pos has
            // to point at a valid entry.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));

            Iterator<CM_scheme_client_mob> schmSHIDitr =schmSHIDList.iterator();
            while (schmSHIDitr.hasNext()){
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");
                CM_scheme_client_mob schmSHIDobj = schmSHIDitr.next();
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", schmSHIDobj.getOs_id()));
            }
            Iterator<CM_order_scheme_mob> cosmitr = schmListIndividual.iterator();
            while (cosmitr.hasNext()){
                CM_order_scheme_mob cosm = cosmitr.next();
                Log.i("size", "Individual Scheme product list size in scheme : "+cosm.getScm().size()+" with prid : "+cosm.getScm().get(0).getPr_id());
                Iterator<CM_scheme_product_mob> cspmitr = cosm.getScm().iterator();
                while (cspmitr.hasNext()){
                    CM_scheme_product_mob cspm = cspmitr.next();

                    // Every order line is checked against every scheme product, so a line is
                    // confirmed once for each scheme product that shares its pr_id.
                    Iterator<OrderDetails> oditr = order_det_arr.iterator();
                    while (oditr.hasNext()){
                        OrderDetails od = oditr.next();
                        Log.i("Order","Individual Scheme Have order for Individual Scheme Discount ");
                        if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())){
                            IndividualSchemeConfirm(od,cosm);
                        }
                        else {
                            Log.e("Not called", "product id not satisfied order prid : "+od.getPr_id()+"scheme prid : "+cspm.getPr_id());
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.e("Exception", "No Individual scheme : "+e.getLocalizedMessage());
        }
    }
    /**
     * Works out the measure the scheme's limits are checked against, based on Schu_id, and applies
     * the scheme when that measure is within the limits.
     */
    public void IndividualSchemeConfirm(OrderDetails od,CM_order_scheme_mob cosm){
        Log.i("Scheme", "Individual scheme Quntity Called");

        // Stays 0.0 when Schu_id matches no case, which then only passes a lower limit of 0 or
        // less.
        Double Operand1=0.0;
        CM_Scheme_mob csmdbObj= new CM_Scheme_mob(this.getActivity());
        csmdbObj.open();

        Iterator<CM_scheme_product_mob> cspmitr = cosm.getScm().iterator();
        while (cspmitr.hasNext()){
            CM_scheme_product_mob cspm = cspmitr.next();
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())){
                switch (Integer.parseInt(cosm.getSchu_id())){
                    case 1:
                        // Case 1 uses quantity × product size, e.g. quantity 4 of size 0.5 gives
                        // 2.0. Case 2 uses plain quantity, and cases 3 and 5 use the line total.
                        Double qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
                        db= DBHelper_Retrieve.getWritableDatabase();
                        String prdSize= DBHelper.getproductsize(od.getPr_id());
                        Double prdsizeconverted = Double.parseDouble(prdSize);
                        Operand1= qnty*prdsizeconverted;
                        break;
                    case 2:
                        qnty = Double.parseDouble(od.getQuantity());
                        Operand1= qnty;
                        break;
                    case 3:
                        qnty = Double.parseDouble(od.getTotal());
                        Operand1= qnty;
                        break;
                    case 4:
                        qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
                        db= DBHelper_Retrieve.getWritableDatabase();
                        String prdSize1= DBHelper.getproductsize(od.getPr_id());
                        Operand1= qnty*Double.parseDouble(prdSize1);
                        break;
                    case 5:
                        Double qntyamt = Double.parseDouble(od.getTotal());
                        Operand1= qntyamt;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : "+cosm.getSchu_id());
                }
                // Schemes flagged as multiple-limit need the measure between the lower and upper
                // limits; otherwise reaching the lower limit is enough.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")){
                    if (Operand1>=Double.parseDouble(cosm.getOs_lower_limit())&&Operand1<=Double.parseDouble(cosm.getOs_upper_limit())){
                        IndividualSchemeUnit(cosm,od,Operand1);
                    }
                    else if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
                        IndividualSchemeUnit(cosm,od,Operand1);
                    }
                    else {
                        Log.e("Else case", "Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                }
                else {
                    if (Operand1>=Double.parseDouble(cosm.getOs_lower_limit())){
                        IndividualSchemeUnit(cosm,od,Operand1);
                    }
                    else {
                        Log.e("Else case", "Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                }
            }
        }
    }
    /**
     * Records the scheme's os_id once and sends the line to the handler for its Sou_id; cases 1
     * and 2 share the KG handler.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
        Log.i("Scheme", "Individual Unit Called with Sou_id : "+cosm.getSou_id()+" Os_id : "+cosm.getOs_id());
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());

        switch (Integer.parseInt(cosm.getSou_id())){
            //KG
            case 1:
                IndividualSchemeKG(cosm, od,operand1);
                break;
            //Liter
            case 2:
                IndividualSchemeKG(cosm, od,operand1);
                break;
            //Product
            case 3:
                IndividualSchemeProduct(cosm, od);
                break;
            //Number
            case 4:
                IndividualSchemeNumber(cosm, od);
                break;
            //Percentage
            case 5:
                IndividualSchemePercentage(cosm, od,operand1);
                break;
            //Amount
            case 6:
                IndividualSchemeAmount(cosm, od);
                break;
            default:
                Log.e("Else case", "Individual scheme Unit is not satisfying");

        }
    }
    /**
     * New price = price − output, and total = new price × quantity × size. Price 50, output 5,
     * quantity 2 and size 0.5 give price 45.0 and total 45.0. Unlike the combo version, no
     * discount text is added.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm,OrderDetails od){
        Log.i("Scheme", "Individual Scheme Amount Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());

        Log.i("Operands", "Individual Scheme Price : "+od.getPrice()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
        od.setPrice(""+(Double.parseDouble(od.getPrice())-Double.parseDouble(OutputUnitList.get(0).getSp_output())));
        Log.i("Calc", "Individual Scheme Calculated Price : "+od.getPrice());
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
        db= DBHelper_Retrieve.getWritableDatabase();
        String prdSize= DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : "+prdSize);
        od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
        Log.i("Calc", "Individual Scheme Calculated Total : "+od.getTotal());

        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    public void IndividualSchemePercentage(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        // get(0) below needs at least one scheme-product row for this pr_id and os_id.
        List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());

        Log.i("Operands", "Individual Scheme Price : "+operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());
        // New total = total − total × pct / 100. For example, total 200 at 10 % gives 180.
        od.setTotal(""+(Double.parseDouble(od.getTotal())-(Double.parseDouble(od.getTotal())*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100))));
        Log.i("Calc", "Individual Scheme Calculated Total : "+od.getTotal());

        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Adds free quantity to a line and records it as an extra line of text in both the discount
     * and the quantity fields.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
        Log.i("Scheme", "Individual Scheme KG or liter Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());

        Log.i("Operands", "Individual Scheme Quantity : "+operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());
        String discount = ""+Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc", "Individual Scheme Calculated Quantity : "+od.getDiscount());
        // By default the free amount is the scheme output added once; quantity 10 with output 2
        // gives 12.0.
        String qnty = ""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));

        // When both limits are the same text, the free amount scales with the quantity. Quantity
        // 10, limit 5 and output 2 give d 2.0 and a free amount of 4.0, so quantity 14.0.
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
            double d = Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
            discount = ""+disqnty;
            qnty = ""+(Double.parseDouble(od.getQuantity())+disqnty);
        }
        od.setDiscount(od.getDiscount()+"\n"+discount);
        // The quantity field becomes two lines, e.g. "10" then "14.0", so code that later parses
        // it as one number would throw.
        od.setQuantity(od.getQuantity()+"\n"+qnty);

        Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Same free-quantity rule as IndividualSchemeKG. With quantity 9, equal limits of 3 and output
     * 1, the free amount is 3.0 and the new quantity 12.0; with unequal limits the output is added
     * once.
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm,OrderDetails od){
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList= cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());

        Log.i("Operands", "Individual Scheme Quantity : "+od.getQuantity()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
        String qnty = ""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        String discount= OutputUnitList.get(0).getSp_output();
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
            double d = Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
            discount = ""+disqnty;
            qnty = ""+(Double.parseDouble(od.getQuantity())+disqnty);
        }
        od.setDiscount(od.getDiscount()+"\n"+discount);
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());

        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
    /**
     * Writes the free products of the scheme into the line's discount text, one "<name> : <count>"
     * entry per output product; price and quantity are left as they are.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm,OrderDetails od){
        Log.i("Scheme", "Individual Scheme Product Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(this.getActivity());
        cspm.open();
        CM_scheme_output_product_mob  csopm = new CM_scheme_output_product_mob(this.getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList= csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this.getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String discount ="";

        Iterator<CM_scheme_output_product_mob> csopmitrr = outputPrdList.iterator();
        while (csopmitrr.hasNext()){
            CM_scheme_output_product_mob csopmitr = csopmitrr.next();
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            // Entries are appended, and the whole text replaces the line's discount at the end.
            discount= discount+DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() +" : "+csopmitr.getSop_no()+"\n";

            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){

                // Integer division drops the remainder: quantity 7, limit 3 and sop_no 2 give (7 /
                // 3) × 2 = 4. parseInt needs whole-number text here, such as "7" and not "7.0". In
                // this branch discount holds only the current output product's entry.
                Integer disqnty = (Integer.parseInt(od.getQuantity())/Integer.parseInt(cosm.getOs_lower_limit()))*Integer.parseInt(csopmitr.getSop_no());
                discount = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() +" : "+disqnty;
            }
        }
        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : "+od.getDiscount());

        MapOrderList.put(od.getPr_id(),od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> listorderItr =MapOrderList.values().iterator();
        while (listorderItr.hasNext()){
            OrderDetails odUpdate = listorderItr.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }
	/**
	 * Stores the scheme output as a kg discount and appends "\n<value> kg" to
	 * AddNewClientStat.product_discount; output "2" adds "2.0 kg". Price and total are only copied
	 * into cal_org_price and cal_org_total.
	 */
	public void calcu_for_sou_kg(String price, String discount, String total) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble(discount);

		Log.d("discount", "" + dis_d);

		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount + " kg";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount);
	}
	/**
	 * Same as calcu_for_sou_kg, but the value goes to cal_discount_amount_gm and the entry ends in
	 * " gm".
	 */
	public void calcu_for_sou_gm(String price, String discount, String total) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble(discount);

		Log.d("discount", "" + dis_d);

		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount_gm);
	}
	/**
	 * Same as calcu_for_sou_kg, but the value goes to cal_discount_amount_number and the entry
	 * ends in " nos".
	 */
	public void calcu_for_sou_number(String price, String discount, String total) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble(discount);

		Log.d("discount", "" + dis_d);

		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		Log.d("cal_amount", "" + cal_discount_amount_number);
	}

	// for percentage
	public void calcu_for_sou_percent(String price, String discount,
			String total, String p_size,String quantity) {

		// The total argument is only copied into cal_org_total; the new total is worked out from
		// price, size and quantity.
		cal_org_total = "" + total;

		cal_org_price = "" + price;

		double dis_d = Double.parseDouble(discount);
		
		double quantity_d=Double.parseDouble(quantity);

		double p_size_d = Double.parseDouble(p_size);

		double price_d = Double.parseDouble(price);

		Log.d("discount", "" + dis_d);

		// Unit rate = price − price × pct / 100, and total = unit rate × size × quantity. Price
		// 100 at 10 % with size 0.5 and quantity 4 gives unit rate 90.0 and total 180.0.
		double unit_rate = price_d - ((price_d * (dis_d)) / 100);

		Log.d("price_per", "" + price_d);
		Log.d("price_per1", "" + dis_d);
		double total_d=(unit_rate*p_size_d)*quantity_d;


		cal_discount_amount_percent = dis_d;

		AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";

		AddNewClientStat.product_discount = AddNewClientStat.product_discount
				+ "\n" + AddNewClientStat.discount_amount;
		
		// The results leave only through these static fields, which the caller reads right after
		// this call.
		AddNewClientStat.unit_rate=""+unit_rate;

		AddNewClientStat.total = "" + total_d;


		Log.d("cal_amount", "" + cal_discount_amount_percent);
	}

	// for amount
	public void calcu_for_sou_amount(String price, String discount,
			String p_size,String quantity) {

		// Takes a fixed amount off the unit price and works out a new total, passing both back
		// through AddNewClientStat.
		Log.d("unit price display", price);

		double org_price = Double.parseDouble(price);

		double dis_d = Double.parseDouble(discount);
				
		double p_size_d = Double.parseDouble(p_size);
	

		// Price 100 with discount 15 becomes 85.0; with quantity 4 and size 0.5 the total is 85 ×
		// 4 × 0.5 = 170.0.
		org_price = org_price - Double.parseDouble(discount);

		double org_total = (Double.parseDouble(quantity))
				* (org_price)*p_size_d;

		Log.d("discount", "" + Double.parseDouble(discount));
				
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
	 * Sums one measure over the order lines that belong to scheme os_id1 and checks it against the
	 * limits. order_scheme_list is only used for logging.
	 */
	public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,ArrayList<OrderDetails> order_det,
			double lower_limit,double upper_limit,String s_uid,boolean is_multiple,String os_id1){

		double total =0;
		ArrayList<String> pr_ids = new ArrayList<String>();

		// A line counts toward the scheme only if the scheme-product table has a row for its pr_id
		// under os_id1.
		for(int i=0;i<order_det.size();i++){

			CM_scheme_product_mob cm = new CM_scheme_product_mob(this.getActivity());
			cm.open();

			ArrayList<CM_scheme_product_mob> prod_arr= (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id() ,os_id1);
			cm.close();

			if(!prod_arr.isEmpty()){

				pr_ids.add(order_det.get(i).getPr_id());
				Log.d("product_name",order_det.get(i).getProd_name());

			}


		}

		Log.d("prids", ""+pr_ids.size());
		Log.d("oredr scheme list",""+order_scheme_list.size());

		for(int j=0;j<order_det.size();j++){

			if(pr_ids.contains(order_det.get(j).getPr_id())){

				// Schu_id "1" adds quantity × Ps_name, "2" and "4" add quantity, and "3" adds the
				// line total; any other Schu_id adds nothing and leaves the sum at 0.
				if(s_uid.equalsIgnoreCase("1")){

					total=total+Double.parseDouble(order_det.get(j).getQuantity())*Double.parseDouble(order_det.get(j).getPs_name());
					Log.d("total amount",""+total);

				}
				else if(s_uid.equalsIgnoreCase("2")){


					total=total+Double.parseDouble(order_det.get(j).getQuantity());

				}

				else if(s_uid.equalsIgnoreCase("3")){


					total=total+Double.parseDouble(order_det.get(j).getTotal());

				}

				else if(s_uid.equalsIgnoreCase("4")){

					total=total+Double.parseDouble(order_det.get(j).getQuantity());

				}

			}

		}

		Log.d("limit_par", total+" "+lower_limit);

		// For example, lines of quantity 4 with Ps_name 0.5 and quantity 2 with Ps_name 1 under
		// Schu_id "1" sum to 4.0. That passes limits 3 to 5 in multiple mode, and passes any lower
		// limit up to 4 otherwise.
		if(is_multiple){

			if(total>=lower_limit && total<=upper_limit){

				Log.d("limtiple", "ys");
				return true;
			}
			else{
				Log.d(" multiple", "no");

				return false;
		}

		}

		else{

			if(total>=lower_limit){
				Log.d("limit satisfied","ys");
				return true;

			}
			else{
				Log.d("limit satisfied","no");
				return false;
			}

		}


	}

	@Override
	public void onResume() {
		super.onResume();

		// Only logs the sizes of the temporary and current order lists when frontside is false;
		// nothing on screen changes.
		if(!AddNewClientStat.frontside){
			Log.d("hai","entered"+AddNewClientStat.order_det_arr_temp.size()+" "+order_det_arr.size());

		}
	}

	/**
	 * Hides the soft keyboard shown for the view that owns windowToken.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
		InputMethodManager mgr = (InputMethodManager) c
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(windowToken, 0);
	}

	// Applies the combination schemes of each order line and writes the result into AddNewClientStat.order_det_arr
	public ArrayList<OrderDetails> get_combination_schemesdistributor(ArrayList<OrderDetails> order_det_arr) {

		ArrayList<CM_order_scheme_mob> order_scheme_list2 = new ArrayList<CM_order_scheme_mob>();
		// The same list object as the argument, so every change below also changes the caller's
		// lines.
		ArrayList<OrderDetails> order_det_arr1 = order_det_arr;
		AddNewClientStat.product_discount = "";
		RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());

		for (int i = 0; i < order_det_arr1.size(); i++) {

			cal_discount_amount = 0;
			cal_discount_amount_percent = 0;
			cal_discount_amount_number = 0;
			cal_discount_amount_gm = 0;
			cal_discount_amount_amount = 0;

			Log.d("loop starts", "" + order_det_arr1.get(i).getProd_name());

			// Finds the scheme outputs linked to this product and to the new client's
			// SH_ID_new_client, then gathers the combination schemes of type "1" for each.
			ArrayList<CM_scheme_output_product_mob> scheme_output_list = r_help
					.getAllSchemeForProductsnewclientdistributor(order_det_arr1.get(i).getPr_id(),
							AddNewClientStat.SH_ID_new_client);
			ArrayList<CM_order_scheme_mob> order_scheme_list = new ArrayList<CM_order_scheme_mob>();

			for (int j = 0; j < scheme_output_list.size(); j++) {
				order_scheme_list.addAll(r_help.getAllCombinationschemes("1",
						scheme_output_list.get(j).getos_id(), scheme_output_list.get(j).getPr_id()));
			}

			order_scheme_list2.clear();
			ArrayList<String> os_ids = new ArrayList<String>();
			ArrayList<CM_order_scheme_mob> pop_list = new ArrayList<CM_order_scheme_mob>();

			// Keeps only the schemes for which the helper reports "1" for this product.
			for (int k = 0; k < order_scheme_list.size(); k++) {
				if (r_help.getAllcombinationProducts(order_det_arr1.get(i).getPr_id(),
						order_scheme_list.get(k).getOs_id()).equalsIgnoreCase("1")) {
					pop_list.add(order_scheme_list.get(k));
				}
			}

			// keep each scheme only once
			for (int m = 0; m < pop_list.size(); m++) {
				if (!os_ids.contains(pop_list.get(m).getOs_id())) {
					order_scheme_list2.add(pop_list.get(m));
					os_ids.add(pop_list.get(m).getOs_id());
					Log.d("os_id", "" + pop_list.get(m).getOs_id());
				}
			}

			// The line's own discount text is the starting point, and each applied scheme appends
			// to it.
			AddNewClientStat.product_discount = order_det_arr1.get(i).getDiscount();
			Log.d("print product discount", "" + AddNewClientStat.product_discount);

			for (int k = 0; k < order_scheme_list2.size(); k++) {

				Log.d("loop2", "val" + k);

				double upper_limit = Double.parseDouble(order_scheme_list2.get(k).getOs_upper_limit());
				double lower_limt = Double.parseDouble(order_scheme_list2.get(k).getOs_lower_limit());
				String sou_id = order_scheme_list2.get(k).getSou_id();

				boolean b;
				// Schemes flagged as multiple-limit need the summed measure inside both limits;
				// the rest need only the lower limit.
				if (r_help.ismultiplelimitcheck(order_scheme_list2.get(k).getSch_id(),
						order_scheme_list2.get(k).getScht_id())) {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit,
							order_scheme_list2.get(k).getSchu_id(), true, order_scheme_list2.get(k).getOs_id());
				} else {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit,
							order_scheme_list2.get(k).getSchu_id(), false, order_scheme_list2.get(k).getOs_id());
				}

				if (b) {

					// An applied os_id is recorded once in AddNewClientStat.os_id_appl.
					if (!AddNewClientStat.os_id_appl.contains(order_scheme_list2.get(k).getOs_id())) {
						AddNewClientStat.os_id_appl.add(order_scheme_list2.get(k).getOs_id());
					}

					Log.d("schu_id amount", order_scheme_list2.get(k).getSchu_id());
					Log.d("sou_id3 ", "" + sou_id);

					switch (sou_id) {
					case "3": {
						Log.d("sou_id product ", "" + sou_id);
						CM_scheme_output_product_mob op = new CM_scheme_output_product_mob(getActivity());
						op.open();
						ArrayList<CM_scheme_output_product_mob> op1 = (ArrayList<CM_scheme_output_product_mob>) op
								.getAllRows(order_scheme_list2.get(k).getOs_id());
						String discount = "";
						DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

						for (int n = 0; n < op1.size(); n++) {
							int product_no;
							// With equal limits the free count scales with the ordered size.
							// Ps_name 1, quantity 10 and limit 4 give value 2, the int cast
							// dropping the .5, so sop_no 3 gives 6 items. With unequal limits
							// sop_no is used as is.
							if (upper_limit == lower_limt) {
								int value = (int) (Double.parseDouble(order_det_arr1.get(i).getPs_name())
										* Double.parseDouble(order_det_arr1.get(i).getQuantity()) / lower_limt);
								product_no = Integer.parseInt(op1.get(n).getSop_no()) * value;
							} else {
								product_no = Integer.parseInt(op1.get(n).getSop_no());
							}
							discount = discount + product_no + " "
									+ DBHelper.getproduct_name(op1.get(n).getPr_id()) + "\n";
						}

						AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + discount;
						// replaceAll removes the text "null" that appears when a null discount was
						// joined into the string.
						order_det_arr1.get(i).setDiscount(AddNewClientStat.product_discount.replaceAll("null", ""));
						// AddNewClientStat.order_det_arr must have an element at index i, since
						// lines are written back to it by their position in the argument list.
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					case "1": {
						Log.d("sou_id kg ", "" + sou_id);
						calcu_for_sou_kg(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
										order_scheme_list2.get(k).getOs_id()),
								order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						// Besides the discount text, the kg case also stores the same text as the
						// line's quantityD, and the gm case below stores it as cashD.
						order_det_arr1.get(i).setquantityD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					case "2": {
						Log.d("sou_id gm ", "" + sou_id);
						calcu_for_sou_gm(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
										order_scheme_list2.get(k).getOs_id()),
								order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setcashD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					case "4": {
						Log.d("sou_id no ", "" + sou_id);
						// The number case passes the unit rate where the kg and gm cases pass the
						// price; only the discount text changes.
						calcu_for_sou_number(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
										order_scheme_list2.get(k).getOs_id()),
								order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					case "5": {
						Log.d("sou_id percent ", "" + sou_id);
						String discountper = r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
								order_scheme_list2.get(k).getOs_id());
						order_det_arr1.get(i).setDiscountPercent(discountper);
						// calcu_for_sou_percent has to run before the reads of
						// AddNewClientStat.unit_rate and total on the next lines, because it is
						// what sets them.
						calcu_for_sou_percent(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
										order_scheme_list2.get(k).getOs_id()),
								order_det_arr1.get(i).getTotal(), order_det_arr1.get(i).getPs_name(),
								order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setDiscountPercent(discountper);
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					case "6": {
						Log.d("sou_id amount ", "" + sou_id);
						// Same order rule as the percent case: the call writes the new unit rate
						// and total that the next lines copy into the order line.
						calcu_for_sou_amount(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),
										order_scheme_list2.get(k).getOs_id()),
								order_det_arr1.get(i).getPs_name(), order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
					default:
						break;
					}
				}
			}
		}
		return AddNewClientStat.order_det_arr;
	}

	/**
	 * Holds one product row's views so a recycled row does not need findViewById again.
	 * h_discount_percent, h_discount_amount and h_total_weight are not looked up in getView.
	 */
	private class ViewHolder {
		TextView h_sl;
		TextView h_prod_name;
		TextView h_price;
		TextView h_discount_percent, h_discount_amount;
		EditText h_quantity;
		TextView TXT_actualquantity;
		TextView h_total;
		TextView h_total_weight;
		TextView h_shopstock;
		TextView h_companystock;
		ImageButton h_add;
		ImageButton h_remove;
	}

	/**
	 * Draws one product row and wires its add and remove buttons, which edit order_det_arr and the
	 * screen totals.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

		/**
		 * A copy of the list given at construction; getView reads rows from it, so products added
		 * to the original later need a new adapter.
		 */
		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// A null convertView means no row to reuse, so the layout is inflated and its views
			// cached in a ViewHolder tag.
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
				holder.TXT_actualquantity = (TextView) convertView
						.findViewById(R.id.TXT_actualquantity);
				holder.h_total = (TextView) convertView
						.findViewById(R.id.TXT_total);
				holder.h_shopstock = (TextView) convertView
						.findViewById(R.id.TXT_shopstock);
				holder.h_companystock = (TextView) convertView
						.findViewById(R.id.TXT_companystock);
				holder.h_add = (ImageButton) convertView
						.findViewById(R.id.BTN_add);
				holder.h_remove = (ImageButton) convertView
						.findViewById(R.id.BTN_remove);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final CM_Mob_Products fileNeededList = FileNeededList.get(position);

			holder.h_sl.setText(Integer.toString(position + 1));
			for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
				if (prod_sub_cat_arr.get(i).getSC_id()
						.equalsIgnoreCase(fileNeededList.getSC_id())) {
					prod_sub_cat_arr.get(i).getSC_name();
					break;
				}
			}

			// Actual quantity = quantity × PRConversion shown with "#0.0"; quantity 3 with
			// conversion 0.5 shows 1.5. Null or empty quantity leaves both fields blank.
			if (fileNeededList.getQuantity() != null) {

				double prconversion=Double.parseDouble(fileNeededList.getPRConversion());
				String p=fileNeededList.getQuantity();
				if(!p.equals("")){
				double cval=Double.parseDouble(fileNeededList.getQuantity())*prconversion;

				DecimalFormat thre = new DecimalFormat("#0.0");
				String cvalt = thre.format(cval);
				holder.h_quantity.setText(fileNeededList.getQuantity());
				holder.TXT_actualquantity.setText(cvalt);

				}
				else{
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

			// Missing stock values show as "0".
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

			// When order lines exist they win over the product's own values: a line with this
			// pr_id sets quantity, actual quantity ("#0.00") and total, and otherwise the three
			// fields end blank.
			if (!order_det_arr.isEmpty()) {
				for (int m = 0; m < order_det_arr.size(); m++) {

					if (order_det_arr.get(m).getPr_id()
							.equalsIgnoreCase(fileNeededList.getPr_id())) {
						
						System.out.println("#####$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "+order_det_arr.get(m).getPRConversion());
						
						double prconversion = Double.parseDouble(order_det_arr.get(m).getPRConversion().trim());
						double cval = Double.parseDouble(order_det_arr.get(m).getQuantity())*prconversion;
						DecimalFormat thre = new DecimalFormat("#0.00");
						String cvalt = thre.format(cval);

						holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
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

			RKRPavizhamSQLiteHelper db2=new RKRPavizhamSQLiteHelper(
					getActivity());
			
			// The rate comes from the product's PpRate, with null treated as "0".
			if(fileNeededList.getPpRate()!=null){
			unit_rate=fileNeededList.getPpRate();
			}
			else{
			unit_rate="0";
			}
			db2.gettransdiscountPercent(CT_ID,fileNeededList.getPr_id(),state);
			Log.i("price log",unit_rate);
			Log.i("pr....",fileNeededList.getPr_id());
			// A zero rate shows "0" and leaves the price focusable; a non-zero rate is shown and
			// made not focusable; an empty rate shows "Not Set".
			if(!unit_rate.equalsIgnoreCase("")&&!unit_rate.equalsIgnoreCase(null)){
			if(Double.parseDouble(unit_rate)==0){
				holder.h_price.setText("0");
				holder.h_price.setFocusable(true);
			}
			else{
				holder.h_price.setText(unit_rate);
				holder.h_price.setFocusable(false);
			}

			new RKRPavizhamSQLiteHelper(getActivity());

			if(fileNeededList.getPS_id()!=null){
				Double.parseDouble(fileNeededList.getPS_id());
			}

			String pri = holder.h_price.getText().toString();
			if (pri.equalsIgnoreCase("") || pri.equalsIgnoreCase(null)
					|| pri.equalsIgnoreCase("Not Set")) {
				Double.parseDouble(holder.h_price.getText().toString());
			}
			Double.parseDouble(holder.h_price.getText().toString());
			}
			else{
				holder.h_price.setText("Not Set");
				holder.h_price.setFocusable(false);
			}

			// A final copy so the click listeners below can reach this row's views.
			final ViewHolder holder1 = holder;

			holder.h_remove.setOnClickListener(new View.OnClickListener() {
				double price;
				public void onClick(View v) {
					// An empty quantity means the product is not in the order, so only a message
					// is shown.
					if (holder1.h_quantity.getText().toString().equals("")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert.setTitle("Message");
						alert.setMessage("Nothing to remove!!");
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int arg1) {
										di.cancel();
									}
								});
						alert.show();
					} else {
						// A "Not Set" price counts as 0 here so the parse below is never reached
						// with that text.
						if(holder1.h_price.getText().toString().equals("Not Set")){
							price=0;
						}
						else{
						 price = Double.parseDouble(holder1.h_price.getText().toString());
						}
						DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
						dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
						LinearLayout rl = (LinearLayout) v.getParent();
						TextView tv1 = (TextView) rl
								.findViewById(R.id.TXT_product_name);
						TextView tv3 = (TextView) rl
								.findViewById(R.id.TXT_quantity);
						TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);
						final String pr_id = fileNeededList.getPr_id();
						final String sc_id = fileNeededList.getSC_id();
						final String pdt_name = tv1.getText().toString();
						final String quantity = tv3.getText().toString();
						tv5.getText().toString();
						fileNeededList.getUN_id();

						Log.i("inserting", pr_id + " " + sc_id + pdt_name
								+ quantity);

						Log.i("pr_id",pr_id);
						Log.i("sc_id",sc_id);
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert.setTitle("Message");
						alert.setMessage("Are you sure you want to delete?");
						alert.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int arg1) {

										// Clears the product row's own quantity and total so the
										// row draws empty after notifyDataSetChanged.
										fileNeededList.setQuantity("");
										fileNeededList.setTotal("");

										dataAdapter2.notifyDataSetChanged();

										Log.i("pridccc",fileNeededList.getPr_id());

										// Removes only the first order line with this product's
										// pr_id.
										for(int j=0;j<order_det_arr.size();j++){

											if(order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())){

												order_det_arr.remove(j);


												break;
				 			    				}
				        }
										holder1.h_quantity.setText("");
										holder1.TXT_actualquantity.setText("");

										grand_total = 0;
										total_quantity = 0;
										tot = 0;
										tot_discount = 0;

										// Sums run downward and are negated after the loop.
										// Remaining lines of quantity 2 and 3 take total_quantity
										// to −5, which becomes 5.0.
										for (int k = 0; k < order_det_arr
												.size(); k++) {

											double quantity_d = Double
													.parseDouble(order_det_arr
															.get(k).getQuantity());
											double tot_d = Double
													.parseDouble(order_det_arr
															.get(k).getTotal());
											
											total_quantity = total_quantity
													- quantity_d;
											tot = tot - tot_d;
											grand_total = tot;

											Log.i("total_quantity",
													"" + total_quantity);
											Log.i("tot", "" + tot);
											Log.i("grand_total", "" + grand_total);
										}
										// the sums were accumulated negatively above
										total_quantity=-total_quantity;
										tot=-tot;
										grand_total=-grand_total;



										// The totals are written both to the screen and to
										// AddNewClientStat for the confirm screen.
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

										MyCustomAdapter2.this.notifyDataSetChanged();
										di.cancel();
									};
								});
						alert.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int arg1) {
										di.cancel();
									}
								});
						alert.show();
					}
				};
			});
			holder.h_add.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// A product without a price cannot be added; only an alert is shown.
							if(holder1.h_price.getText().toString().equals("Not Set")){
								AlertDialog.Builder alert = new AlertDialog.Builder(
										getActivity());
								alert.setTitle("Information");
								alert.setMessage("price is not set");
								alert.setPositiveButton(
										"OK",
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface di, int arg1) {

												di.cancel();
											}
										});

								alert.show();

							}
							else{
								Log.i("arraylst order details",String.valueOf(order_det_arr));
								// Empty text and a plain "0" are refused, but text such as "0.0"
								// passes. Non-numeric text makes the parse below throw
								// NumberFormatException.
								if(!holder1.h_quantity.getText().toString().equalsIgnoreCase("")&&!holder1.h_quantity.getText().toString().equalsIgnoreCase(null)&&!holder1.h_quantity.getText().toString().equalsIgnoreCase("0")){
									
									closeKeyboard(
											getActivity(),
											holder1.h_quantity.getWindowToken());
									
									  Log.i("arraylst order details",String.valueOf(order_det_arr));
									  
			                          // Drops earlier lines for this product so the new line
			                          // replaces them rather than adding a second one.
			                          for(int j=0;j<order_det_arr.size();j++){
			                        	  
					 			    	if(order_det_arr.get(j).getPr_id()
										.equalsIgnoreCase(fileNeededList.getPr_id())){
					 			    	
					 			    	order_det_arr.remove(j);
					 			    	
					 			    	}
					        }	
			                  	
			             	  
			             	  for(int j=0;j<cmmob_arr.size();j++){
		                        	  
						 			    if(cmmob_arr.get(j).getPr_id()
											.equalsIgnoreCase(fileNeededList.getPr_id())){
						 			    	
						 			    cmmob_arr.remove(j);
						 			    	
						 			    }
			  			     }	
						 	
						OrderDetails oe1 = new OrderDetails(getActivity());
							new RKRPavizhamSQLiteHelper(
									getActivity());

							String pr_dimension="";
							double quantity_d =Double
								.parseDouble(holder1.h_quantity.getText()
										.toString());
							
							if(fileNeededList.getPS_id()!=null){
							  pr_dimension = fileNeededList.getPS_id();
							  Log.i("prdimension",pr_dimension);
							  Log.i("prdimension_dbl",String.valueOf(Double.parseDouble(pr_dimension)));
							}
							
							
							double price = Double.parseDouble(holder1.h_price.getText().toString());

							RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());

							// Total = quantity × price shown with "#0.0"; quantity 3 at price 12.5
							// shows 37.5.
							double total=quantity_d*price;

							DecimalFormat threeZeroes = new DecimalFormat("#0.0");

							String tw = threeZeroes.format(total);

							holder1.h_total.setText(tw);
							r_help.close();

							Log.d("psize", pr_dimension+"");

							// The new line starts with zero discount, vat and gross value; gross
							// value and total are then set from quantity × price.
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
							oe1.setCurrentStock(holder1.h_shopstock.getText().toString());
							oe1.setDiscountPercent("0");
							oe1.setGross_value("0");
							oe1.setTotal("0");

							double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
							double quant=Double.parseDouble(holder1.h_quantity.getText().toString());

							double orgpr=Double.parseDouble(holder1.h_price.getText().toString());

							double grossprice=quant*orgpr;

							DecimalFormat thgr = new DecimalFormat("#0.0");
							String grr = thgr.format(grossprice);

							oe1.setGross_value(grr);


							// Actual quantity = quantity × PRConversion with one decimal; 3 × 0.5
							// gives "1.5".
							double cval=quant*prconversion;

							DecimalFormat thre = new DecimalFormat("#0.0");
							String cvalt = thre.format(cval);


							// The quantity is stored through String.valueOf(double), so "3"
							// becomes "3.0".
							oe1.setQuantity(String.valueOf(quant));
							oe1.setActualQty(String.valueOf(cvalt));



							double tt=Double
									.parseDouble(holder1.h_price
											.getText().toString())*quant;
							
							DecimalFormat threZeroes = new DecimalFormat("#0.0");
							oe1.setTotal(String.valueOf(threZeroes.format(tt)));
							oe1.setPRConversion(fileNeededList.getPRConversion());
							oe1.setProd_code(fileNeededList.getPR_code());
							oe1.setProd_name(fileNeededList.getPR_name());
							oe1.setPs_id("0");
							oe1.setUnit_rate(holder1.h_price.getText().toString());
							oe1.setUn_id(fileNeededList.getUN_id());
							// A product that came from a saved order line carries its order id
							// into AddNewClientStat.Ord_id; otherwise Ord_id is reset to "0".
							if(fileNeededList.getOrdid()!=null){
								AddNewClientStat.Ord_id=fileNeededList.getOrdid();
							}
							else{
								AddNewClientStat.Ord_id="0";
							}
							oe1.setUn_name("0");
							oe1.setSQuantity(holder1.h_shopstock.getText().toString());
							oe1.setCQuantity(holder1.h_companystock.getText().toString());
							
							oe1.setTot_weight("");
							order_det_arr.add(oe1);
							
							cmmob_arr.add(oe1);

							 // Totals are rebuilt from every order line. Lines totalling 37.5 and
							 // 20 give tot and grand_total 57.5; grosstotal sums gross values the
							 // same way.
							 grosstotal=0;
							grand_total = 0;
							total_quantity = 0;
							tot = 0;

							
							for (int k = 0; k < order_det_arr
									.size(); k++) {

									double quantity_d1 = Double
										.parseDouble(order_det_arr
												.get(k).getQuantity());
									double tot_d1 = Double
										.parseDouble(order_det_arr
												.get(k).getTotal());
									double totgross = Double.parseDouble(order_det_arr
									.get(k).getGross_value());
									
									grosstotal=grosstotal+totgross;
							
									total_quantity = total_quantity
										+ quantity_d1;
									
									tot = tot + tot_d1;
									grand_total = tot;

							}
							
							DecimalFormat grandt = new DecimalFormat("#0.0");
							String twtgrand = grandt.format(grand_total);
							
							// Rounded to one decimal through DecimalFormat and then shown as a
							// double, so 57.5 shows as "57.5" and 60 as "60.0".
							grand_total_text.setText(Double.toString(Double.parseDouble(twtgrand)));
							AddNewClientStat.grand_tot = String
									.valueOf(grand_total);

							AddNewClientStat.tot_qty = String
									.valueOf(total_quantity);
							DecimalFormat grandq = new DecimalFormat("#0.0");
							String twtgrandq = grandq.format(total_quantity);
							
							
							total_quantity_text.setText(String
									.valueOf(twtgrandq));
							String t = grandt.format(tot);
							
							total_text.setText(String.valueOf(t));


						    	DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
								dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
								LinearLayout rl = (LinearLayout) v.getParent();
								TextView tv1 = (TextView) rl
										.findViewById(R.id.TXT_product_name);
								TextView tv3 = (TextView) rl
										.findViewById(R.id.TXT_quantity);
								TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);
								final String pr_id = fileNeededList.getPr_id();
								final String sc_id = fileNeededList.getSC_id();
								final String pdt_name = tv1.getText().toString();
								final String quantity = tv3.getText().toString();
								fileNeededList.getUN_id();

								Log.i("inserting", pr_id + " " + sc_id + pdt_name
										+ quantity);

								Log.i("pr_id",pr_id);
								Log.i("sc_id",sc_id);

								// A new list replaces the old one each time, holding a single sum
								// built from the on-screen totals.
								AddNewClientStat.ordersum_arr_stat = new ArrayList<OrderSum>();


								OrderSum os1= new OrderSum();
								os1.setNetTotal(total_text.getText().toString());
								os1.setNetGrandTotal(grand_total_text.getText().toString());
								os1.setNetQuantity(total_quantity_text.getText().toString());

								os1.setsc_id(fileNeededList.getSC_id());
								os1.setSh_id(Sh_id);

								AddNewClientStat.ordersum_arr_stat.add(os1);

						// Redraws the rows so the list shows the new line's values from
						// order_det_arr.
						MyCustomAdapter2.this.notifyDataSetChanged();
					}
									else{
										
										 AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
								            alert.setTitle("Warning !!!");
								            alert.setMessage("Enter a valid Quantity");
								            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

								                public void onClick(DialogInterface di, int arg1)
								                {

								                   di.cancel();
								                }
								            });

								            alert.show();

										
										
									}
								}
						}});

			return convertView;
		}

	}

	/**
	 * Draws the category buttons; a tap shows the category name and loads that category's
	 * products.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The row layout used is forcategoryd, while the adapter was constructed with
				// forcategory.
				convertView = vi.inflate(R.layout.forcategoryd, null);

				// This ViewHolder is the nested class below, which holds only the category button.
				holder = new ViewHolder();
				holder.h_cat_name = (Button) convertView
						.findViewById(R.id.prod_catd);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ProductCat_mob fileNeededList = FileNeededList.get(position);
			// PC_id ends up holding the id of whichever row was drawn most recently, not the one
			// tapped.
			PC_id = fileNeededList.getPC_id();

			holder.h_cat_name.setText(fileNeededList.getPC_name());

			holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Log.d("prod_cat", fileNeededList.getPC_id());
					
					category_text.setText(fileNeededList.getPC_name());
					getAllProductSubCategory(fileNeededList.getPC_id());

					// Remembers the tapped row's position in the fragment field i.
					i = position;

				};
			});
			return convertView;
		}

		/**
		 * The nested holder caches just the category button of a recycled row.
		 */
		private class ViewHolder {
			Button h_cat_name;
		}

	}
}
