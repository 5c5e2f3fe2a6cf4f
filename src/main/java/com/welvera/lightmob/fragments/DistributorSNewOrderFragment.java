/*
 * Lets a distributor build an order for the shop whose id is stored in shared preferences.
 * Categories come from the local SQLite helper, picking one fills the product list, and each row's
 * add button turns the typed quantity into an OrderDetails line in order_det_arr while the header
 * totals are recounted. On save the lines are cloned into the static
 * AddNewClientStat.order_det_arr and passed through three scheme passes (combination, combo,
 * individual) that rewrite prices, totals and discount text and append free-goods lines; then the
 * confirm screen starts. MapOrderList, keyed by product id, is the working copy the combo and
 * individual passes update, and each update rebuilds the shared list from its values. A stored
 * previous-order id makes a background task load that order's lines and recount the totals.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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

import com.welvera.lightmob.DistributorOrderEntryConfirm;
import com.welvera.lightmob.Previous_orderone_ActivityDist;
import com.welvera.lightmob.PurchaseOrderEntryConfirm;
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
import java.util.Date;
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
 * All order-entry state lives in instance fields shared by the click listeners, the two adapters
 * and the scheme methods, so a method here often reads a value another method left behind, such as
 * DBHelper, MapOrderList or the running totals.
 */
public class DistributorSNewOrderFragment extends Fragment implements
		java.lang.Cloneable {
	ListView cat_list, sub_cat_list;
	Button save_and_cont_btn, prod_name_search_btn, prod_search_btn, btnsync;
	ArrayList<ProductCat_mob> prod_cat_arr;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	/**
	 * prod_arr backs the product list shown for the chosen category. prod_arr_search holds the
	 * result of the name search, which is at most one product because that search stops at its
	 * first match.
	 */
	ArrayList<CM_Mob_Products> prod_arr, prod_arr_search;
	MyCustomAdapter dataAdapter;
	TextView requestedtotal;
	/**
	 * order_det_arr holds the lines the user has entered. The add handler first drops lines with
	 * the same pr_id and then appends the new one, and the remove handler drops them again, so
	 * these lines drive both the header totals and the quantities shown in each product row.
	 */
	ArrayList<OrderDetails> order_det_arr, order_remove_arr;
	TextView shop_name_text, category_text, grand_total_text, total_quantity_text, total_text, total_discount_text, max_amt;
	ClearableAutoCompleteTextView prod_code_text;
	ClearableAutoCompleteTextView product_name_text;
	SQLiteDatabase db;
	ArrayAdapter<String> dataAdapter3;
	/**
	 * Filled only by schemeCalculationCombo from the cloned lines and then rewritten by every
	 * combo and individual scheme method. Because it is a LinkedHashMap, rebuilding the shared
	 * list from its values keeps the first-insertion order of the product ids.
	 */
	Map<String, OrderDetails> MapOrderList;
	/**
	 * These ids come from shared preferences, and "0" is stored when a key is missing. PC_id is
	 * overwritten by the category adapter each time it draws a row, so it holds the id of the last
	 * row drawn.
	 */
	String uid = "", PC_id, Sh_id, AC_id, SH_isdistributer, CT_id;
	MyCustomAdapter2 dataAdapter2;
	DecimalFormat df = new DecimalFormat("###.#");
	/**
	 * DBHelper is reassigned by the category and product loaders. onCreateView depends on
	 * getsubCategory having set it before the saved lines are loaded, and IndividualSchemeConfirm
	 * and IndividualSchemeAmount read product sizes through it.
	 */
	RKRPavizhamSQLiteHelper DBHelper,DBHelper_Retrieve,dbtemp;
	/**
	 * Shared by the add and remove handlers of every row.
	 */
	int count = 1;
	/**
	 * addflag gates the add button: focusing a quantity field sets it, and any add click clears
	 * it. Each add therefore needs the quantity field to be focused again first.
	 */
	boolean addflag=true,val;
	/**
	 * Position of the last clicked category row. It stays -1 until the first click.
	 */
	int i = -1;
	List<ProductStockDetail> sd_arr;
	/**
	 * Running sums for the header. showTotals only adds onto total_quantity and tot, so they must
	 * be zeroed before any full recount. The add and remove handlers zero them before they
	 * recount.
	 */
	double max_amount = 30000, grand_total = 0.0, total_quantity = 0.0, tot = 0.0, rtot = 0.0, tot_discount = 0.0, r_total = 0.0,r_total_quantity = 0.0,r_tot = 0.0, r_tot_discount = 0.0;
	double q_d1 = 0.0, t_d1 = 0.0, td_d1 = 0.0;
	Webservice ws;
	ArrayAdapter<String> dataadpater4;
	ProgressDialog pd;
	List<CM_Product_Filter> listcpf;
	/**
	 * The forcal lists mirror the four lists above. Both groups are cleared at the start of
	 * schemeCalculationCombo and filled by ComboSchemeConfirm, so they describe only the most
	 * recent save.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();
	List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();

	/**
	 * Creates the screen in a fixed order: it inflates the views, loads the categories (which also
	 * sets DBHelper), builds the category adapter, loads the shop's saved lines, starts the
	 * previous-order fetch when one is stored, draws the totals and only then wires the buttons.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_purchase_category,container, false);
		// A fresh map each time the view is created, so lines from an earlier view are not carried
		// over.
		MapOrderList = new LinkedHashMap<String, OrderDetails>();
		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
		save_and_cont_btn  = (Button) view.findViewById(R.id.save_and_cont_cat_order);
		grand_total_text = (TextView) view.findViewById(R.id.grand_total_order);
		total_quantity_text = (TextView) view.findViewById(R.id.total_quantity_sum);
		total_text = (TextView) view.findViewById(R.id.total_sum);
		total_discount_text = (TextView) view.findViewById(R.id.total_discount_sum);
		requestedtotal = (TextView) view.findViewById(R.id.requestedtotal);
		btnsync = (Button) view.findViewById(R.id.btnsync);
		shop_name_text = (TextView) view.findViewById(R.id.shop_name);
		category_text = (TextView) view.findViewById(R.id.category);
		category_text.setText("No Category Selected");
		max_amt = (TextView) view.findViewById(R.id.max_amt);
		prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);
		product_name_text = (ClearableAutoCompleteTextView) view.findViewById(R.id.btn_prod_name);
		// Suggestions appear after a single typed character.
		product_name_text.setThreshold(1);
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		order_remove_arr = new ArrayList<OrderDetails>();
		listcpf = new ArrayList<CM_Product_Filter>();
		sd_arr = new ArrayList<ProductStockDetail>();
		ws = new Webservice();
		pd = new ProgressDialog(getActivity());
		// Must run before the adapter is built below and before the saved lines are loaded,
		// because it replaces prod_cat_arr with a new list and assigns DBHelper, which is used for
		// the load.
		getsubCategory();
	    // All three ids are read from the same preferences file. A missing key yields "0", and a
	    // shop id of "0" is still used as-is in the queries below.
	    uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
	    AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		Sh_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");
		// Publishes the shop id through the static holder so other screens see the same shop.
		AddNewClientStat.shopid_arr_stat = Sh_id;
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
		Log.i("array list category", String.valueOf(prod_cat_arr));
		cat_list.setAdapter(dataAdapter);
		// Seeds the order with the lines already stored for this shop in the order transaction
		// table, so showTotals below counts them.
		order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));
	    // "0" is the default when no previous order id is stored. In that case nothing is fetched
	    // and the locally stored lines stand.
	    if(getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0").equals("0")){
	    	
	    }
	    else{
	    	// The previous order is fetched in the background and later replaces order_det_arr.
	    	// The totals computed below come from the locally loaded rows; bgrunner recomputes
	    	// them from the fetched lines when it finishes.
	    	new bgrunner().execute();
	    }
		showTotals();
		

		
		// On save, the lines are copied and every scheme pass works on the copies. The confirm
		// activity then reads the results from AddNewClientStat.
		save_and_cont_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty order makes the save button do nothing. No message is shown.
				if(order_det_arr.isEmpty())
				{
					
				}
				else{
					// Cleared so that the list of applied scheme ids describes only this save.
					// Each scheme method adds its os_id the first time it applies.
					AddNewClientStat.os_id_appl.clear();
					// The shared list is rebuilt from clones on every save, so the scheme passes
					// edit copies rather than the rows shown in this list.
					AddNewClientStat.order_det_arr.clear();
					for ( OrderDetails bb :order_det_arr ) {
					    AddNewClientStat.order_det_arr.add(bb.clone());
					}
					// This local variable hides the field of the same name. The method returns
					// AddNewClientStat.order_det_arr itself, so the assignment on the next line
					// stores the same list object back.
					ArrayList<OrderDetails> order_det_arr = get_combination_schemesdistributor(AddNewClientStat.order_det_arr);
					AddNewClientStat.order_det_arr = order_det_arr;
					
					// Order matters. Combination schemes run first, then combo schemes on the
					// shared list, then individual schemes. The individual pass walks the
					// shared list, so it changes the clones rather than this fragment's own
					// rows.
					schemeCalculationCombo(AddNewClientStat.order_det_arr);
					schemeCalculationIndividual();
					     
					Intent i = new Intent(getActivity(),
							DistributorOrderEntryConfirm.class);
					
					// If the confirm activity is already in the task, the activities above it are
					// closed instead of a second copy being stacked.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getActivity().startActivity(i);
					
					
				}

			}

		});
		
		btnsync.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				// The previous-order screen is only opened while some network is connected.
				// Otherwise a long toast is shown.
				if (hasConnection()) {
					Intent in_previous_order_one = new Intent(getActivity(), Previous_orderone_ActivityDist.class);
					startActivity(in_previous_order_one);
				}  else {
					Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
				}
			}
			

		});
		
		// Filters the product list down to the product whose name was typed or picked from the
		// autocomplete.
		prod_name_search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				prod_arr_search.clear();
				
				// The match is exact apart from letter case and stops at the first hit. A partial
				// name finds nothing, which leaves the list empty.
				for(int i=0;i<prod_arr.size();i++){
					
						if(prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())){
							prod_arr_search.add(prod_arr.get(i));
							break;
						}
				}
				
				
				// A new adapter is built because the adapter copies its list when constructed and
				// would not see the changed search result otherwise.
				dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.purchasefororderscreen, prod_arr_search);
				Log.i("array list subcat", String.valueOf(prod_arr_search));
				sub_cat_list.setAdapter(dataAdapter2);	
			}

		});
		
		return view;
	}

	private void SchemeCal(ArrayList<OrderDetails> order_det_arr_temp,String sh_id) {
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
		SQLiteDatabase database = DBHelper.getWritableDatabase();

		String Query = "SELECT C.os_id,C.os_upper_limit,C.os_lower_limit,C.os_fromdate,C.os_todate,C.schu_id,C.sou_id"
				+ " FROM CM_Scheme_type_mob A" + " JOIN CM_Scheme_mob B ON A.scht_id==B.scht_id" + " JOIN "
				+ "  CM_Order_Scheme_mob C  ON C.sch_id==B.sch_id" + " WHERE C.scht_id=1 AND B.CT_Id=1003";
		Cursor cursor = database.rawQuery(Query, null);
		if (cursor.moveToFirst()) {
			do {
				String upperlim = cursor.getString(1).toString();
				String lowerlim = cursor.getString(2).toString();
				String fromlim = cursor.getString(3).toString();
				String tolim = cursor.getString(4).toString();
				String osid = cursor.getString(0).toString();
				String sou_id = cursor.getString(5).toString();
				String schu_id = cursor.getString(6).toString();
				String Query1 = "SELECT A.sop_id,A.pr_id,A.sop_no,A.  CM_scheme_output_product_mob A"
						+ " JOIN CM_Order_Scheme_mob B WHERE B.os_id=" + osid
						+ "  AND B.os_upper_limit=" + upperlim + " AND B.os_lower_limit="
						+ lowerlim;
				Cursor cursor1 = database.rawQuery(Query1, null);
				if (cursor1.moveToFirst()) {
					do {
					} while (cursor1.moveToNext());
				}
			} while (cursor.moveToNext());
		}

	}

	
	
	private ArrayList<OrderDetails> SchemeCalnew(ArrayList<OrderDetails> order_det_arr,String sh_id) throws ParseException {
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
		Calendar c = Calendar.getInstance();
		Date dttoday = c.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
		String formattedDate = df.format(c.getTime());
		SQLiteDatabase database = DBHelper.getWritableDatabase();
		ArrayList<OrderDetails> order_det_arr_temp = order_det_arr;
		
		String dat = "";
		for (int i = 0; i < order_det_arr.size(); i++) {
			if (i == order_det_arr.size() - 1) {
				dat = dat + order_det_arr.get(i).getPr_id().toString();
			} else {
				dat = dat + order_det_arr.get(i).getPr_id().toString() + ",";
			}
		}

		// Check the scheme for the scheme type combination
		Cursor cursorscheme = database.rawQuery("SELECT sch_id"
				+ " FROM CM_Scheme_mob WHERE CT_id=1003 AND scht_id=1", null);
		if (cursorscheme.moveToFirst()) {
			do {
				String Query = "SELECT DISTINCT A.pr_id "
						+ "FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id JOIN CM_Scheme_mob C ON b.sch_id=C.sch_id JOIN CM_Scheme_type_mob D ON C.scht_id==D.scht_id "
						+ "WHERE D.scht_id=1 "
						+ "AND C.CT_id=1003 AND C.sch_id="+cursorscheme.getString(0)+" AND A.Pr_id IN (" + dat + ")";
				double qantity=0.0;
				Cursor cursor = database.rawQuery(Query, null);
				if (cursor.moveToFirst()) {
					do {
						String prid = cursor.getString(0).toString();
						for(OrderDetails bb: order_det_arr_temp)
						{
							if(bb.getPr_id().equals(prid))
							{
								qantity=qantity+Double.parseDouble(bb.getCQuantity());
							}
						}
					} while (cursor.moveToNext());
				}
				 String Query1="SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id" +
			     		" FROM CM_Order_Scheme_mob WHERE sch_id=1"
			     	                 	+" AND os_upper_limit >="+qantity+"AND os_lower_limit <="+qantity+"AND os_todate >= "+dttoday+"(?, 'YYYY-MM-DD')"
			     	                 	+"AND os_fromdate <="+dttoday+"(?, 'YYYY-MM-DD')";
			     cursor = database.rawQuery(Query1, null);
			     if (cursor.moveToFirst()) {
					do {
			     	    String Query2="SELECT A.pr_id,A.sp_output" +
			     	    		" FROM CM_scheme_product_mob A JOIN CM_Order_Scheme_mob B ON A.os_id=B.os_id" +
			     	    		" WHERE B.sch_id="+
			     	    		cursorscheme.getString(0)+"A.os_id="+cursor.getString(4);
			     	    Cursor cursor2 = database.rawQuery(Query2, null);
			     		if (cursor2.moveToFirst()) {
			     			do {
			     				for(OrderDetails bb: order_det_arr_temp)
			     				{
			     					if(bb.getPr_id().equals(cursor2.getString(0)))
			     					{
			     						bb.setDiscountPercent(cursor2.getString(1));
			     					}
			     				}
			     			}while (cursor2.moveToNext());	
			     		}
					}while (cursor.moveToNext());
			     	    
			     }
			}while (cursorscheme.moveToNext());			
		}
		return order_det_arr_temp;
	}
	/**
	 * Clears the old list object, then replaces the field with a new list from the helper. An
	 * adapter built before this call keeps the old list, which is why onCreateView builds the
	 * category adapter afterwards.
	 */
	public void getsubCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}

	/**
	 * Works like getsubCategory but loads the categories from getProductCategory.
	 */
	public void getAllProductCategory(){
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}
	
	/**
	 * The status string on each ProductCat_mob records whether the category was opened before. On
	 * the first visit it is "false", so it is switched to "true" and getAllProducts appends the
	 * stored rows. Later visits go to getAllProductstwo. If no category has the id, prod_arr is
	 * left empty.
	 */
	public void getAllProductSubCategory(String prod_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.clear();
		for (int i = 0; i < prod_cat_arr.size(); i++) {
			Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
			if (prod_cat_arr.get(i).getStatus().equals("false") && prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
				prod_cat_arr.get(i).setStatus("true");
				getAllProducts(prod_cat_arr.get(i).getPC_id());
				break;
			} else if (prod_cat_arr.get(i).getStatus().equals("true") && prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
				getAllProductstwo(prod_cat_arr.get(i).getPC_id());
				break;
			}

		}

	}

	/**
	 * Builds the product list for a category. The products already in the order come first and
	 * keep their entered quantity and total; the rest of the category follows, with request and
	 * stock figures attached, and the autocomplete is refilled from the combined list.
	 */
	public void getAllProductstwo(String prod_sub_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		CM_Mob_Products p_prod_p = null;
		String dat = "";
		// Joins the ordered product ids with commas for the SQL IN clause. For example, ids 7, 9
		// and 12 give "7,9,12".
		for (int i = 0; i < order_det_arr.size(); i++) {
			if (i == order_det_arr.size() - 1) {
				dat = dat + order_det_arr.get(i).getPr_id().toString();
			} else {
				dat = dat + order_det_arr.get(i).getPr_id().toString() + ",";
			}
		}
		// Each order line becomes a product row that carries the line's quantity, total and order
		// id, so the adapter shows what was entered. PR_MRP and PpRate both take the line's unit
		// rate.
		for (int p = 0; p < order_det_arr.size(); p++) {
			p_prod_p = new CM_Mob_Products();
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
			p_prod_p.setPStock(order_det_arr.get(p).getPStock());
			p_prod_p.setSQuantity(order_det_arr.get(p).getSQuantity());
			p_prod_p.setPQuantity(order_det_arr.get(p).getPQuantity());
			p_prod_p.setPpRate(order_det_arr.get(p).getUnit_rate());
			prod_arr.add(p_prod_p);

		}
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		
		// Selects the category's products that are not yet in the order, sorted by name. Each is
		// left-joined with this shop's purchase request row (qty, stock) and direct-sale row
		// (shopquantity), so a product without those rows still appears, with nulls. With no order
		// lines the list is empty; SQLite accepts an empty IN list, so every product of the
		// category is returned.
		Cursor c2 = db
				.rawQuery(
						"select c.*,shopquantity from(select a.*,qty,stock from (SELECT * FROM PRODUCT_TABLE where SC_id="+prod_sub_cat_id+" and Pr_id NOT IN ("+dat+") ORDER BY PRODUCT_TABLE.pr_name asc) as a LEFT OUTER JOIN PURCHASEREQUEST_TABLE as b on a.Pr_id =b.pr_id and b.sh_id="+Sh_id+") as c LEFT OUTER JOIN DIRECTSALE_TABLE on c.Pr_id=DIRECTSALE_TABLE.Pr_id and SH_id="+Sh_id,
						null);

		while (c2.moveToNext()) {
			p_prod_p = new CM_Mob_Products();
			// Index 0 is skipped and indices 1 to 18 follow PRODUCT_TABLE's column order. The
			// three joined values land at 19, 20 and 21 only while that table has exactly 19
			// columns, so adding a column would shift them.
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
			p_prod_p.setPQuantity(c2.getString(19));
			p_prod_p.setPStock(c2.getString(20));
			p_prod_p.setSQuantity(c2.getString(21));
			prod_arr.add(p_prod_p);
			Log.d("last", "last");
		}
		c2.close();
		// getView inflates purchasefororderscreen itself, so the layout id passed here does not
		// change how the rows look.
		dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		// Codes and names are collected in parallel, but only the names feed the autocomplete
		// below.
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {
			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}

		dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);
	}
	
	/**
	 * Appends the stored rows for the category and shop to prod_arr. It relies on the caller
	 * having cleared prod_arr, as getAllProductSubCategory does.
	 */
	public void getAllProducts(String prod_sub_cat_id) {
		
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
			prod_arr.addAll(DBHelper.getValuesforpurchasefromordertrans_tab(prod_sub_cat_id, Sh_id, "1", "2"));
			dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.purchasefororderscreen, prod_arr);
			sub_cat_list.setAdapter(dataAdapter2);
			ArrayList<String> prod_code = new ArrayList<String>();
			ArrayList<String> prod_name = new ArrayList<String>();
			for (int i = 0; i < prod_arr.size(); i++) {
				prod_code.add(prod_arr.get(i).getPR_code());
				prod_name.add(prod_arr.get(i).getPR_name());
			}

			dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
			product_name_text.setAdapter(dataadpater4);
		
	}
	
	/**
	 * Loads the scheme's combo products by os_id and checks each one against MapOrderList using
	 * the line quantity. For example, combo rows A needing 5 and B needing 2, with a map line A at
	 * 6 and no B line, give found true for A and false for B, so the scheme lands in the forcal
	 * group.
	 */
	public void ComboSchemeConfirm(CM_order_scheme_mob cosm , List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
		Log.i("Method","ComboSchemeConfirm Called");
		Boolean flag = false;
		CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
		ccpDBobj.open();
		List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
		ccpDBobj.close();
		Iterator<CM_combo_product> itr = listComboPrd.iterator(); 
		
		while(itr.hasNext()){
			CM_combo_product ccp = itr.next();
			Log.i("Itertor", "listComboPrd has next "+ccp.getPr_id());
			// flag becomes true when a combo product has no map entry with at least its
			// cp_quantity. An empty combo list leaves flag false.
			boolean found = false;
			Iterator<OrderDetails> itrprd1 = MapOrderList.values().iterator();
			while(itrprd1.hasNext()){
				OrderDetails od = itrprd1.next();
				Log.i("Iterator" , "Map Order List has Next "+od.getPr_id());
				if(ccp.getPr_id().equalsIgnoreCase(od.getPr_id()))
				{
					// Both values are parsed as doubles, and a non-numeric quantity on either side
					// throws NumberFormatException out of the whole combo pass.
					if(Double.parseDouble(ccp.getCp_quantity())<=Double.parseDouble(od.getQuantity()))
					{
						found = true;
						
					}
					else
					{
						Log.e("Condition","Quantity Not Satisfied "+ccp.getCp_quantity()+" : "+od.getQuantity());
						flag = true;
					}
				}
				else
				{
					Log.e("Condition ","PRid s Not equal "+ccp.getPr_id()+" : "+od.getPr_id());
				}

			
			}
			if(!found)
				flag = true;
		}
		// false puts the scheme into the listcosm group and true into the listcosmforcal group.
		// The four lists of each group are parallel, so index n in each refers to the same scheme
		// and the same lists must always be appended together.
		if(!flag)
		{
			listcosm.add(cosm);
			list2cspm.add(listcspm);
			list2ccp.add(listComboPrd);
			list2od.add(listOd);
		}
		else
		{
			listcosmforcal.add(cosm);
			list2cspmforcal.add(listcspm);
			list2ccpforcal.add(listComboPrd);
			list2odforcal.add(listOd);
			
		}
	}
	
	/**
	 * Records the scheme as applied, once per os_id, and then dispatches on the output unit id.
	 * Units 1 and 2 share the weight handler and differ only in the unit id stored on the free
	 * lines.
	 */
	public void ComboSchemeUnit(CM_order_scheme_mob cosm , List<CM_scheme_product_mob> listcspm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
		{
			AddNewClientStat.os_id_appl.add(cosm.getOs_id()); 
		}
		Log.i("Scheme","Over all Unit Called");
		// sou_id must be an integer string. A value outside 1 to 6 only logs, and the scheme is
		// still recorded as applied above.
		switch (Integer.parseInt(cosm.getSou_id())){
		case 1: 
			ComboSchemeKG(listcspm,listOd,"1");
			break;
		case 2: 
			ComboSchemeKG(listcspm,listOd,"2");
			break;
		case 3: 
			ComboSchemeProduct(cosm,"3");
			break;
		case 4:  
			ComboSchemeNumber(listcspm,listOd);
			break;
		case 5:  
			ComboSchemePercentage(cosm,listComboPrd,listOd);
			break;
		case 6: 
			ComboSchemeAmount(cosm,listComboPrd,listOd);
			break;
		default:
			Log.e("Else case","Unit is not satisfying");
		}
		
	}
	
	/**
	 * Evaluates every combo scheme linked to this shop against the given lines. The steps run in
	 * this order: index the lines by product id, gather the shop's combo schemes, match each
	 * scheme's products to ordered lines, check the summed weight against the limits, split the
	 * passing schemes into the two groups, and apply one group.
	 */
	public void schemeCalculationCombo(ArrayList<OrderDetails> order_det_arr){
		// These clears make repeated saves start from empty groups. Without them the schemes from
		// an earlier save would be applied again.
		listcosm.clear();
		list2cspm.clear();
		list2ccp.clear();
		list2od.clear();
		
		listcosmforcal.clear();
		list2cspmforcal.clear();
		list2ccpforcal.clear();
		list2odforcal.clear();
		
		Log.i("Scheme","Combo Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();		
			List<CM_order_scheme_mob> schmCombowithSHID = new ArrayList<CM_order_scheme_mob>();
			

			CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
			SchmPr_idobjDB.open();
			Log.i("DB","Product Table Opened");
			CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
			schmDBobj.open();
			Log.i("DB","Orderr Scheme Table Opened");
			CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
			schmSH_idDBobj.open();
			Log.i("DB","Scheme Client Table Opened");
			CM_Scheme_mob csmDBobj = new CM_Scheme_mob(getActivity());
			csmDBobj.open();
			Log.i("DB","CM_Scheme_mob Table Opened");
			
			
			
			// Each scheme-client row ties one os_id to this shop.
			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(Sh_id));
			
			
			MapOrderList.clear();
			Iterator<OrderDetails> iter = order_det_arr.iterator();          //order_det_arr is the array list which contains all the product order details
			while(iter.hasNext()){
				OrderDetails anOrder_det_arr = iter.next();
				
				Log.i("Iterator","order_det_arr has next");
				// MapOrderList is keyed by pr_id. A repeated pr_id keeps the later line in the
				// earlier position. The map is cleared above, so it holds only this save's lines.
				MapOrderList.put(anOrder_det_arr.getPr_id(), anOrder_det_arr);
			}
			
			Iterator<CM_scheme_client_mob> iterscldb = schmSHIDList.iterator();           // Gives list of all OS_Ids for a Shop
			while(iterscldb.hasNext()){
				CM_scheme_client_mob aSchmSHIDList = iterscldb.next();
				Log.i("Iterator","schmSHIDList has next");
				// Each client row adds its own query result, so an os_id listed twice for the shop
				// is evaluated twice.
				schmCombowithSHID.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("3",aSchmSHIDList.getOs_id()));  //Combo Scheme for all OSIDs
			}
			
			
			Iterator<CM_order_scheme_mob> iterScm = schmCombowithSHID.iterator(); //List of all Combo Scheme for all OSIDs
			while(iterScm.hasNext()){
				CM_order_scheme_mob aSchmCombowithSHID = iterScm.next();
				Log.i("Iterator","schmCombowithSHID has next");
				
				// All products listed for this combo scheme. For each of them, at most one ordered
				// line is collected, because the search breaks at the first equal pr_id.
				List<CM_scheme_product_mob> cmboPrd = SchmPr_idobjDB.getAllRows(aSchmCombowithSHID.getOs_id());
				Iterator<CM_scheme_product_mob> itrprd = cmboPrd.iterator();
				Boolean added = false;
				List<OrderDetails> listOd = new ArrayList<OrderDetails>();
				while(itrprd.hasNext())
				{
					Log.i("Iterator","cmboPrd has next");
					
					CM_scheme_product_mob cspm = itrprd.next();
					added=false;
					Iterator<OrderDetails> itrprd1 = MapOrderList.values().iterator();
					while(itrprd1.hasNext())
					{
						Log.i("Iterator","MapOrderList has next");
						
						OrderDetails od = itrprd1.next();
						
						if(cspm.getPr_id().equalsIgnoreCase(od.getPr_id()))
						{
							added = true;
							listOd.add(od);
							break;
						}
						else
						{
							Log.e("Condition","No product ordered "+cspm.getPr_id()+" : "+od.getPr_id());
						}
						
						
					}
				}
				
				
				// A scheme with none of its products in the order is skipped entirely.
				if(listOd.size()>0){
					
					Double totalQuntity = 0.0;                   /* Quntity of the Combo scheme product in order */
					DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
					db=DBHelper_Retrieve.getWritableDatabase();
					
					Iterator<OrderDetails> itr = listOd.iterator();
					while(itr.hasNext()){
						OrderDetails od = itr.next();
						String prdSize = od.getPRConversion();
						
						Log.i("Prd Size","Product size : "+prdSize);
						// The limits are checked against summed tot_weight, not quantity. For
						// example, lines with tot_weight 4.0 and 8.0 give 12.0. With limits 10 to
						// 20 both branches pass; a total of 25 would pass only the branch that
						// checks the lower limit alone.
						totalQuntity=totalQuntity+Double.parseDouble(od.getTot_weight());
					}
					
										
				
				
					// "true" in sch_ismult_limit, in any letter case, makes the check use both
					// limits; any other value uses the lower limit only.
					if(csmDBobj.getWithSch_id(aSchmCombowithSHID.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true"))
					{
						if((totalQuntity>=Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit())) && (totalQuntity<=Double.parseDouble(aSchmCombowithSHID.getOs_upper_limit())))
						{
							/* Operation depending on the Unit (SOU_ID) */
							Log.e("Condition", "Quntity satisfied : "+totalQuntity);
							ComboSchemeConfirm(aSchmCombowithSHID, cmboPrd,listOd);
						}
						else
						{
							Log.e("Condition", "Quntity not satisfied : "+totalQuntity);
						}
					}
					else
					{
						if(totalQuntity>=Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit()))
						{
							/* Operation depending on the Unit (SOU_ID) */
							Log.e("Condition", "Quntity satisfied : "+totalQuntity);
							ComboSchemeConfirm(aSchmCombowithSHID, cmboPrd,listOd);							
						}
						else
						{
							Log.e("Condition", "Quntity not satisfied : "+totalQuntity);
						}
					}
				}
			}
			
			// Only one group is applied. If any scheme had every combo product met, only those
			// schemes run; the partly met schemes run only when no scheme was fully met. With one
			// full and one partial scheme, just the full one is applied.
			if(listcosm.size()>0){
				for(int n = 0;n<listcosm.size();n++)
				{
					ComboSchemeUnit(listcosm.get(n),list2cspm.get(n),list2ccp.get(n),list2od.get(n));
				}
			}
			else
			{
				for(int n = 0;n<listcosmforcal.size();n++)
				{
					ComboSchemeUnit(listcosmforcal.get(n),list2cspmforcal.get(n),list2ccpforcal.get(n),list2odforcal.get(n));
				}
			}
			// The scheme table helpers are closed here.
			csmDBobj.close();
			SchmPr_idobjDB.close();
			schmDBobj.close();
			schmSH_idDBobj.close();
		
	}
	
	/**
	 * Gives each scheme line a rupee discount from its scheme-product row, then overrides it with
	 * the combo discount for lines that are also combo products. The total is recomputed as
	 * unit_rate × quantity × PRConversion without subtracting the rupees, which travel in
	 * discountinRs instead.
	 */
	public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		Log.i("Scheme","Combo scheme Amount Called");
		
		Iterator<OrderDetails> itr = listOd.iterator();
		while(itr.hasNext()){
			OrderDetails od = itr.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			// The row for this product and scheme is expected to exist. An empty result throws
			// IndexOutOfBoundsException at get(0).
			List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
			cspm.close();
			Log.i("Size","Output Unit List size : "+OutputUnitList.size());
			Log.i("Operands","Price : "+od.getUnit_rate()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
			od.setDiscount("0");
			od.setDiscount(od.getDiscount()+" "+OutputUnitList.get(0).getSp_output()+" RS \n");

		    Log.i("Calc","Calculated Price : "+od.getPrice());
		    
		    /* code for total */
		    DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
			db=DBHelper_Retrieve.getWritableDatabase();
			String prdSize = od.getPRConversion();
			Log.i("Prd Size","Product size : "+prdSize);
		    od.setdiscountinRs("0");
		    od.setdiscountinRs(OutputUnitList.get(0).getSp_output());
		    od.setDiscountPercent("0");
		    // For example, unit_rate 40, quantity 5 and PRConversion 2 give a total of 400.0.
		    od.setTotal(""+Double.parseDouble(od.getUnit_rate())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize))); 
		    Log.i("Calc","Calculated Total : "+od.getTotal());
		    MapOrderList.put(od.getPr_id(), od);
		   
		    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		    Iterator<OrderDetails> iter = MapOrderList.values().iterator();
			while(iter.hasNext()){
				OrderDetails odUpdate = iter.next();
				orderListForUpdate.add(odUpdate);
			}
			// After every line the shared list is rebuilt from the map values, so it also keeps
			// the lines no scheme touched.
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
		}
		
		
		

		// A combo product without an order line is skipped. For a line that has one, the rupee
		// figure set above is replaced by cp_discount.
		Iterator<CM_combo_product> itrccp = listComboPrd.iterator();
		while(itrccp.hasNext()){
			
			CM_combo_product ccp = itrccp.next();
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			
			if(od!=null)
			{
				Log.i("Operands","Price : "+od.getTotal()+"  OutPut : "+ccp.getCp_discount());
				od.setDiscount("0");
			    od.setDiscount(od.getDiscount()+" "+ccp.getCp_discount()+" RS \n");
			    Log.i("Calc","Calculated Price : "+od.getPrice());
			    /* code for total */
			    DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
				db=DBHelper_Retrieve.getWritableDatabase();
				String prdSize = od.getPRConversion();
				Log.i("Prd Size","Product size : "+prdSize);
			    od.setdiscountinRs("0");
			    od.setdiscountinRs(ccp.getCp_discount());
			    od.setTotal(""+Double.parseDouble(od.getUnit_rate())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize))); 
			    Log.i("Calc","Calculated Total : "+od.getTotal());
			    
			    MapOrderList.put(od.getPr_id(), od);
			    
			    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			    Iterator<OrderDetails> iter = MapOrderList.values().iterator();
				while(iter.hasNext()){
					OrderDetails odUpdate = iter.next();
					orderListForUpdate.add(odUpdate);
				}
				AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
			}
			
		}
	}
	
	/**
	 * Cuts each scheme line's total by its scheme percentage and then cuts combo-product lines
	 * again by cp_discount, so a line that is both is reduced twice. For example, a total of 1000
	 * with 10% becomes 900.0, and a further 5% gives 855.0. VAT fields are zeroed.
	 */
	public void ComboSchemePercentage(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		Log.i("Scheme","Percentage Called");
		Iterator<OrderDetails> itr = listOd.iterator();
		while(itr.hasNext()){
			OrderDetails od = itr.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
			Log.i("Size","Output Unit List size : "+OutputUnitList.size());
			Log.i("Operands","Price : "+od.getTotal()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
			// The old total is kept before it is zeroed, because the new total is computed from
			// it.
			String odTotal = od.getTotal();
			od.setTotal("0");
			od.setVat_amount("0");
			od.setDiscountPercent(OutputUnitList.get(0).getSp_output());
			od.setVat("0");
			
			od.setDiscount(od.getDiscount()+" "+OutputUnitList.get(0).getSp_output()+" % \n");
			od.setDiscount(od.getDiscount().replace("null",""));
			od.setTotal(""+(Double.parseDouble(""+odTotal)-(Double.parseDouble(""+odTotal)*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100))));
			Log.i("Calc","Calculated Total : "+od.getTotal());
			
			MapOrderList.put(od.getPr_id(), od);
		    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			Iterator<OrderDetails> iter = MapOrderList.values().iterator();
			while(iter.hasNext()){
				OrderDetails odUpdate = iter.next();
				orderListForUpdate.add(odUpdate);
				
			}
			
		    
		    
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
		    
		}

		Iterator<CM_combo_product> itrccp = listComboPrd.iterator();
		while(itrccp.hasNext()){
			
			CM_combo_product ccp = itrccp.next();
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			
			if(od!=null)
			{
			    // The combo discount text replaces the whole discount text. Integer.parseInt means
			    // a fractional cp_discount such as "2.5" throws, even though the total below would
			    // accept it.
			    od.setDiscount(" "+
			    		(Integer.parseInt(ccp.getCp_discount()))+" % \n");
			    od.setTotal(""+(Double.parseDouble("" + od.getTotal())-(Double.parseDouble(""+od.getTotal())*(Double.parseDouble(ccp.getCp_discount())/100))));
				Log.i("Calc","Calculated Total : "+od.getTotal());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
				Iterator<OrderDetails> iter = MapOrderList.values().iterator();
				while(iter.hasNext()){
					OrderDetails odUpdate = iter.next();
					orderListForUpdate.add(odUpdate);
					
				}
				AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
			}

		}
	}
	
	
	/**
	 * Lines whose product is in the scheme have their money, weight and stock fields zeroed, so
	 * they add nothing to totals, while the quantity field is left as entered. The scheme output
	 * is recorded in the discount text as the product's name, " : ", the output and "Number".
	 */
	public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
		Log.i("Scheme","KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db=DBHelper.getWritableDatabase();
		
		Iterator<OrderDetails> itr = listOd.iterator();
		while(itr.hasNext())
		{
			OrderDetails od = itr.next();
			Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();
			while(itrcspm.hasNext()){
				CM_scheme_product_mob cspm = itrcspm.next();
				if(cspm.getPr_id().equalsIgnoreCase(od.getPr_id()))
				{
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
					// The product must exist in the helper's product table. An empty description
					// list throws IndexOutOfBoundsException.
					od.setDiscount(od.getDiscount()+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+cspm.getSp_output()+"Number \n");
				}
			}
			
			
		    Log.i("Calc","Calculated Quantity : "+od.getDiscount());
		    MapOrderList.put(od.getPr_id(), od);
		    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			Iterator<OrderDetails> iter = MapOrderList.values().iterator();
			while(iter.hasNext()){
				OrderDetails odUpdate = iter.next();
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
		}
	}
	
	/**
	 * Adds one free-goods line per output product of the scheme. Each line carries pr_id "0000",
	 * quantity and tot_weight equal to sop_no, and the output product's id in ps_id. The scheme's
	 * existing lines are left unchanged.
	 */
	public void ComboSchemeProduct(CM_order_scheme_mob cosm,String souid){
		Log.i("Scheme","Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
		csopm.open();
		List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
	    db=DBHelper_Retrieve.getWritableDatabase();
	    String discount="";
	    List<OrderDetails> odList = new ArrayList<OrderDetails>();
		for(CM_scheme_output_product_mob csopmitr : outputPrdList){
			CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
			PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
			// The text grows with each output product, so the second free line's
			// ot_discount_product lists both products. With outputs of 2 and 1, it holds two name
			// : count entries.
			discount = discount+"  " +DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";
			try{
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
		    od.setDiscount(discount); 
		    od.setActualQty(String.valueOf(0));
		    od.setDiscountPercent("0");
		    od.setGross_value("0");
		    od.setVat("0");
		    od.setTotal_amount("0");
		    od.setTotal("0");
		    od.setVat_amount("0");
		    // This resets the discount set a few lines above to "0", so the accumulated text
		    // survives only in ot_discount_product.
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
			// This overrides the size id set above, so ps_id ends up as the output product's id,
			// which the map key uses.
			od.setPs_id(csopmitr.getPr_id());
			od.setTot_weight(csopmitr.getSop_no());
			od.setOt_sou_id(souid);
			// The try covers one output row. A failing row is logged and skipped, and the other
			// rows still produce lines.
			odList.add(od);
			}catch(Exception ex)
			{
				Log.e("Exception", " entho patti : "+ex.getLocalizedMessage());
			}
		}	
		
		Iterator<OrderDetails> iter = odList.iterator();
		while(iter.hasNext()){
			OrderDetails od = iter.next();
		    Log.i("Calc","Calculated Discount : "+od.getDiscount());
		    // All free lines use the pr_id "0000", so each is keyed with its product id (ps_id)
		    // and does not replace the one before it.
		    MapOrderList.put(od.getPr_id() + ":" + od.getPs_id(), od);
		}
		
		
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
	    iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
			
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	
	/**
	 * Adds one free line per product of the scheme, with the scheme output as both quantity and
	 * tot_weight and the unit id given by the caller in ot_sou_id. Unlike the product variant, a
	 * single try covers the whole loop, so a failure keeps the lines built before it and drops the
	 * rest.
	 */
	public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd,String souid){
		Log.i("Scheme","KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db=DBHelper.getWritableDatabase();
		List<OrderDetails> odList = new ArrayList<OrderDetails>();
		
		try{
		Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();
		while(itrcspm.hasNext()){
			CM_scheme_product_mob cspm = itrcspm.next();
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
			// ps_name and ps_id both hold the scheme product id, and the map key below depends on
			// ps_id.
			od.setPs_name(cspm.getPr_id());
			od.setTot_weight(cspm.getSp_output());
			od.setProd_name(DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name());
			od.setQuantity(cspm.getSp_output());
			od.setOt_discout_spoutput(cspm.getSp_output());
			od.setOt_sou_id(souid);
			od.setPs_id(cspm.getPr_id());
			odList.add(od);
		}
		}catch(Exception ex)
		{
			Log.e("Exception", " entho patti : "+ex.getLocalizedMessage());
		}
		
		Iterator<OrderDetails> iter = odList.iterator();
			while(iter.hasNext()){
				OrderDetails od = iter.next();
			    Log.i("Calc","Calculated Discount : "+od.getDiscount());
			    // Every line here has the pr_id "0000", so each is keyed with its product id
			    // (ps_id) and all of them stay in MapOrderList.
			    MapOrderList.put(od.getPr_id() + ":" + od.getPs_id(), od);
			}
			
		
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
	    iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
			
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	
	/**
	 * Applies individual schemes to each line of the shared list whose product the scheme lists.
	 * Any exception, such as a scheme with an empty product list failing at the get(0) in the log
	 * call below, ends the whole pass. Lines processed before the exception keep their changes.
	 */
	public void schemeCalculationIndividual(){
			Log.i("Scheme","Individual Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();		
			List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
			
		try{
			CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
			SchmPr_idobjDB.open();
			Log.i("DB","Individual Scheme Product Table Opened");
			CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
			schmDBobj.open();
			Log.i("DB","Individual Scheme Orderr Scheme Table Opened");
			CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
			schmSH_idDBobj.open();
			Log.i("DB","Individual Scheme Scheme Client Table Opened");
			
			
			
			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(Sh_id));
			
			Iterator<CM_scheme_client_mob> itercm = schmSHIDList.iterator();           // Gives list of all OS_Ids for a Shop
			while(itercm.hasNext()){
				CM_scheme_client_mob aSchmSHIDList = itercm.next();
				
				Log.i("Iterator","Individual Scheme schmSHIDList has next");
				schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2",aSchmSHIDList.getOs_id()));  //Individual Scheme (scheme type 2) for all OSIDs
			}
			
			Iterator<CM_order_scheme_mob> itrscheme = schmListIndividual.iterator();
			while(itrscheme.hasNext()){
				CM_order_scheme_mob cosm = itrscheme.next();
				
				// getScm is expected to hold at least one product. An empty list throws here and
				// stops the pass.
				Log.i("size","Individual Scheme product list size in scheme : "+cosm.getScm().size()+" with prid : "+cosm.getScm().get(0).getPr_id());
				
				Iterator<CM_scheme_product_mob>itrcspm = cosm.getScm().iterator();
				while(itrcspm.hasNext()){
					CM_scheme_product_mob cspm = itrcspm.next();
					
					// The scheme methods replace AddNewClientStat.order_det_arr with a new list,
					// but this iterator keeps walking the list it started on. The lines are the
					// same objects in both, so later schemes see earlier changes.
					Iterator<OrderDetails> itrcosm = AddNewClientStat.order_det_arr.iterator();
					while(itrcosm.hasNext()){
						OrderDetails od = itrcosm.next();
						
						Log.i("Order","Individual Scheme Have order for Individual Scheme Discount ");
						if(od.getPr_id().equalsIgnoreCase(cspm.getPr_id())){
							// A line can match several schemes, and each works on what the
							// previous one left. For example, two percentage schemes of 10% and 5%
							// on a total of 1000 give 900.0 and then 855.0.
							IndividualSchemeConfirm(od,cosm);
						}
						else{
							Log.e("Not called","product id not satisfied order prid : "+od.getPr_id()+"scheme prid : "+cspm.getPr_id());
						}
					}
				}
			}
			
		}catch(Exception ex){
			Log.e("Exception","No Individual scheme : "+ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Picks the measure the scheme's limits apply to from schu_id, checks it against the limits,
	 * and passes it to IndividualSchemeUnit when they are met.
	 */
	public void IndividualSchemeConfirm(OrderDetails od,CM_order_scheme_mob cosm){
		Log.i("Scheme","Individual scheme Quntity Called");
		Double Operand1=0.0;
		CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
		csmdbObj.open();
		Iterator<CM_scheme_product_mob>itrcspm = cosm.getScm().iterator();
		while(itrcspm.hasNext()){
			CM_scheme_product_mob cspm = itrcspm.next();
			
			if(od.getPr_id().equalsIgnoreCase(cspm.getPr_id()))
			{
				// Units 1 and 4 use quantity × product size, unit 2 uses quantity, and units 3 and
				// 5 use the line total. For example, quantity 4 and size "0.5" give 2.0. The size
				// is read through the DBHelper field.
				switch (Integer.parseInt(cosm.getSchu_id())){
				case 1:
					Double qnty =Double.parseDouble(od.getQuantity());
					DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
					db=DBHelper_Retrieve.getWritableDatabase();
					String prdSize = DBHelper.getproductsize(od.getPr_id());
					Double prdsizeconverted = Double.parseDouble(prdSize);
					Operand1=(qnty*prdsizeconverted);
					break;
				case 2:
					qnty = Double.parseDouble(od.getQuantity());
					Operand1=qnty;
					break;
				case 3:
					qnty =Double.parseDouble(od.getTotal()); 
					Operand1=qnty;
					break;
				case 4:
					qnty =Double.parseDouble(od.getQuantity());
				    DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
					db=DBHelper_Retrieve.getWritableDatabase();
					prdSize = DBHelper.getproductsize(od.getPr_id());
					Operand1=qnty*Double.parseDouble(prdSize);
					break;
				// There is no break here, so unit 5 also runs the default branch and logs, but
				// Operand1 keeps the total. For an unknown unit Operand1 stays 0.0 and is still
				// compared, so a lower limit of 0 lets it through.
				case 5:
					qnty =Double.parseDouble(od.getTotal());
					Operand1=qnty; 
				
				default:
					Log.e("SCHU_id","Individual Scheme Schu_id not satisfied : "+cosm.getSchu_id());
				}
				// With both limits in use, limits of 10 and 20 accept an operand of 15 and reject
				// 25.
				if(csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true"))
				{
					if((Operand1>=Double.parseDouble(cosm.getOs_lower_limit())) && (Operand1<=Double.parseDouble(cosm.getOs_upper_limit())))
					{
						/* Operation depending on the Unit (SOU_ID) */
						IndividualSchemeUnit(cosm,od,Operand1);
					}
					else if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
					{
						/* Operation depending on the Unit (SOU_ID) */
						IndividualSchemeUnit(cosm,od,Operand1);
					}
					else
					{
						Log.e("Else case","Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
						Log.e("Else case","Individual scheme Quntity is not satisfying");
					}
				}
				else
				{
					// With only the lower limit in use, any operand of at least the lower limit
					// applies. For example, 25 passes a lower limit of 10.
					if(Operand1>=Double.parseDouble(cosm.getOs_lower_limit()))
					{
						/* Operation depending on the Unit (SOU_ID) */
						IndividualSchemeUnit(cosm,od,Operand1);
								
					}
					else
					{
						Log.e("Else case","Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
						Log.e("Else case","Individual scheme Quntity is not satisfying");
					}
				}
			}
		}
	}
	
	/**
	 * Records the scheme once in the applied list and dispatches on the output unit id. Units 1
	 * and 2 both add weight text, and an id outside 1 to 6 only logs.
	 */
	public void IndividualSchemeUnit(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
		Log.i("Scheme","Individual Unit Called with Sou_id : "+cosm.getSou_id()+" Os_id : "+cosm.getOs_id());
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
		{
			AddNewClientStat.os_id_appl.add(cosm.getOs_id()); 
		}
		switch (Integer.parseInt(cosm.getSou_id())){
		case 1: 
			IndividualSchemeKG(cosm,od,operand1);
			break;
		case 2: 
			IndividualSchemeKG(cosm,od,operand1);
			break;
		case 3: 
			IndividualSchemeProduct(cosm,od);
			break;
		case 4:  
			IndividualSchemeNumber(cosm,od);
			break;
		case 5:  
			IndividualSchemePercentage(cosm,od,operand1);
			break;
		case 6: 
			IndividualSchemeAmount(cosm,od);
			break;
		default:
				Log.e("Else case","Individual scheme Unit is not satisfying");
		}
		
	}
	
	
	/**
	 * Lowers the price by the scheme's rupee output and recomputes the total from it. For example,
	 * price 100, output 10, quantity 3 and size 1 give price 90.0 and total 270.0.
	 */
	public void IndividualSchemeAmount(CM_order_scheme_mob cosm,OrderDetails od){
		Log.i("Scheme","Individual Scheme Amount Called");
		
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
		
		Log.i("Size","Individual Scheme Output Unit List size : "+OutputUnitList.size());
		Log.i("Operands","Individual Scheme Price : "+od.getPrice()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
	    od.setPrice(""+(Double.parseDouble(od.getPrice())-Double.parseDouble(OutputUnitList.get(0).getSp_output())));
	    Log.i("Calc","Individual Scheme Calculated Price : "+od.getPrice());
	    
	    /* code for total */
	    DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
		db=DBHelper_Retrieve.getWritableDatabase();
		String prdSize = DBHelper.getproductsize(od.getPr_id());
		Log.i("Prd Size","Individual Scheme Product size : "+prdSize);
	    
	    od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize))); 
	    Log.i("Calc","Individual Scheme Calculated Total : "+od.getTotal());
	    
	    
	    MapOrderList.put(od.getPr_id(), od);
	    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator<OrderDetails> iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	
	/**
	 * The percentage comes from the first scheme-product row for this product and os_id. operand1
	 * is only logged. After the change, the shared list is rebuilt from the map.
	 */
	public void IndividualSchemePercentage(CM_order_scheme_mob cosm,OrderDetails od, Double operand1){
		Log.i("Scheme","Individual Scheme Percentage Called");
		
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
		Log.i("Size","Individual Scheme Output Unit List size : "+OutputUnitList.size());
		Log.i("Operands","Individual Scheme Price : "+operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());

	    // The new total is the old total less its percentage. For example, with a total of 500
	    // and 10%, the result is 450.0.
	    od.setTotal(""+(Double.parseDouble(od.getTotal())-(Double.parseDouble(od.getTotal())*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100))));
		Log.i("Calc","Individual Scheme Calculated Total : "+od.getTotal());
	    
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator<OrderDetails> iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	
	/**
	 * Adds the free weight to the line's discount text. The quantity itself is left as ordered.
	 */
	public void IndividualSchemeKG(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
		Log.i("Scheme","Individual Scheme KG or liter Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
		Log.i("Size","Individual Scheme Output Unit List size : "+OutputUnitList.size());
		Log.i("Operands","Individual Scheme Quantity : "+operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());
		// Without equal limits the free amount is the output reformatted as a double, so "2"
		// becomes "2.0".
		String discount=""+(Double.parseDouble(OutputUnitList.get(0).getSp_output()));
	    Log.i("Calc","Individual Scheme Calculated Quantity : "+od.getDiscount());
		String qnty = ""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));
		
		// With equal limits the benefit scales per full slab. Quantity 10, limit 5 and output 2
		// give d = 2 and a free amount of 4.0.
		if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
			// d is not rounded. Quantity 7 with a limit of 5 gives 1.4, and with an output of 2
			// the free amount is 2.8.
			double d=Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
			Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
			discount=""+disqnty;
			qnty =""+(Double.parseDouble(od.getQuantity())+disqnty);
		
		}
		
	    // The new entry goes on its own line after the existing discount text.
	    od.setDiscount(od.getDiscount()+"\n"+discount);
	    // The free amount goes into the discount text; the quantity stays the ordered one, so it
	    // still parses as a number.
	    od.setQuantity(od.getQuantity());
		Log.i("Calc","Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
	    
	    
	    MapOrderList.put(od.getPr_id(), od);
	    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator<OrderDetails> iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	/**
	 * Works like the weight handler, but without equal limits the output text is appended exactly
	 * as stored, so "2" stays "2".
	 */
	public void IndividualSchemeNumber(CM_order_scheme_mob cosm,OrderDetails od){
		Log.i("Scheme","Individual Scheme Number Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
		Log.i("Size","Individual Scheme Output Unit List size : "+OutputUnitList.size());
		Log.i("Operands","Individual Scheme Quantity : "+od.getQuantity()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
		
		String qnty = ""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));
		String discount=OutputUnitList.get(0).getSp_output();
		
		if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
			// Quantity 10, a limit of 5 and an output of 3 give d = 2.0 and a free count of 6.0.
			double d=Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
			Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
			discount=""+disqnty;
			qnty =""+(Double.parseDouble(od.getQuantity())+disqnty);
		
		}
		
		od.setDiscount(od.getDiscount()+"\n"+discount);
	    // As with the weight case, the quantity stays the ordered one.
	    od.setQuantity(od.getQuantity());
	    Log.i("Calc","Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
			    
	    MapOrderList.put(od.getPr_id(), od);
	    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		Iterator<OrderDetails> iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	/**
	 * Writes one name : count entry per output product into the discount text. The text replaces
	 * any earlier discount on the line.
	 */
	public void IndividualSchemeProduct(CM_order_scheme_mob cosm,OrderDetails od){
		Log.i("Scheme","Individual Scheme Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
		csopm.open();
		List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
	    db=DBHelper_Retrieve.getWritableDatabase();
	    String discount="";
		Iterator<CM_scheme_output_product_mob> itropp = outputPrdList.iterator();
		while(itropp.hasNext()){
			CM_scheme_output_product_mob csopmitr = itropp.next();
			PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
			// Without equal limits the counts are sop_no as stored, one entry per output product.
			discount = discount+DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";
			
			if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
				// This is integer division. Quantity 11, limit 5 and output 2 give (11 / 5) × 2 =
				// 4. The quantity is truncated to a whole number, so "10.0" counts as 10.
				Integer disqnty=((int) Double.parseDouble(od.getQuantity())/Integer.parseInt(cosm.getOs_lower_limit()))*Integer.parseInt(csopmitr.getSop_no());
				// With equal limits this assignment replaces all the text built so far, so only
				// the last output product's entry remains.
				discount=DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+disqnty;
			
			}
		}	
		
		od.setDiscount(discount); 
	    Log.i("Calc","Individual Scheme Calculated Discount : "+od.getDiscount());
	    MapOrderList.put(od.getPr_id(), od);
	    List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
	    Iterator<OrderDetails> iter = MapOrderList.values().iterator();
		while(iter.hasNext()){
			OrderDetails odUpdate = iter.next();
			orderListForUpdate.add(odUpdate);
		}
		AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>) orderListForUpdate;
	}
	
	
	
	/**
	 * Working values for the calcu_for_sou methods. get_combination_schemesdistributor zeroes the
	 * discount amounts before each line, and the last value set is read only through the static
	 * fields those methods set.
	 */
	String cal_org_total="",cal_org_price="";
	double cal_discount_amount=0.0,cal_discount_amount_percent=0.0,cal_discount_amount_number=0.0,cal_discount_amount_gm=0.0,cal_discount_amount_amount=0.0;
	
	/**
	 * Records a weight discount in kilograms by appending it to AddNewClientStat.product_discount
	 * on a new line. For example, a discount of "2" appends "2.0 kg". Price and total are only
	 * kept in the cal_org fields.
	 */
	public void calcu_for_sou_kg(String price,String discount,String total)
	{
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount+" kg";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount);
	}
	
	/**
	 * Same as the kilogram case but appends the amount with " gm".
	 */
	public void calcu_for_sou_gm(String price,String discount,String total)
	{
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm+" gm";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount_gm);
	}
	
	/**
	 * Same as the kilogram case but appends the count with " nos".
	 */
	public void calcu_for_sou_number(String price,String discount,String total)
	{
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number+" nos";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount_number);
	}
	
	/**
	 * Lowers the unit rate by the percentage and recomputes the total as the new rate × quantity.
	 * For example, price 200, 10% and quantity 3 give a unit rate of 180.0 and a total of 540.0.
	 * Both values are left in AddNewClientStat for the caller to copy onto the line.
	 */
	public void calcu_for_sou_percent(String price,String discount,String total,String p_size,String quantity )
	{
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		double dis_q = Double.parseDouble(quantity);
		double price_d = Double.parseDouble(price);
		Log.d("discount",""+dis_d);
		double unit_rate = price_d - ((price_d*dis_d)/100);
		
		Log.d("price_per",""+price_d);
		Log.d("price_per1",""+dis_d);
		
		cal_discount_amount_percent = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_percent+" %";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		AddNewClientStat.unit_rate = ""+unit_rate;
		AddNewClientStat.total = ""+(unit_rate*dis_q);
		Log.d("cal_amount",""+cal_discount_amount_percent);
	}
	

	/**
	 * Takes the rupee discount off the unit rate and recomputes the total as the reduced rate ×
	 * quantity. For example, price 200, discount 15 and quantity 4 give 185.0 and 740.0. The
	 * amount with " rupees" is appended to product_discount.
	 */
	public void calcu_for_sou_amount(String price,String discount, String p_size, String quantity)
	{
		double org_price = Double.parseDouble(price);
		double dis_d = Double.parseDouble(discount);
		
		org_price = org_price - Double.parseDouble(discount);
		Log.d("discount",""+Double.parseDouble(discount));
		cal_org_price = ""+org_price;
		cal_discount_amount_amount = dis_d;
		AddNewClientStat.unit_rate = ""+cal_org_price;
		AddNewClientStat.total = ""+(org_price*Double.parseDouble(quantity));
		AddNewClientStat.discount_amount = cal_discount_amount_amount+" rupees";
		Log.d("cal_amount",""+cal_discount_amount_amount);
		AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	}
	
	/**
	 * Decides whether the ordered lines that belong to scheme os_id1 reach its limits. A line
	 * counts when the scheme-product table has a row for its product and this scheme, and a
	 * separate database open and close is done for each line.
	 */
	public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,ArrayList<OrderDetails> order_det,double lower_limit,double upper_limit,String s_uid,boolean is_multiple,String os_id1)
	{
		double total = 0;
		ArrayList<String> pr_ids = new ArrayList<String>();
		for(int i=0;i<order_det.size();i++)
		{ 
			ArrayList<CM_scheme_product_mob> prod_arr=new ArrayList<CM_scheme_product_mob>();
			CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
			cm.open();
			prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(),os_id1);
			cm.close();
			if(!prod_arr.isEmpty())
			{
				pr_ids.add(order_det.get(i).getPr_id());
				Log.d("product_name",order_det.get(i).getProd_name());
			}
		}
		Log.d("prids",""+pr_ids.size());
		Log.d("oredr scheme list",""+order_scheme_list.size());
	    // For units 1, 2 and 4 the quantities are summed; for unit 3 the totals are summed; any
	    // other unit adds nothing. A pr_id that appears on two lines is counted twice.
	    for(int j = 0;j<order_det.size();j++)
	    {
	    	if(pr_ids.contains(order_det.get(j).getPr_id()))
	    	{
	    		if(s_uid.equalsIgnoreCase("1"))
	 		   {
	 			  total = total + Double.parseDouble(order_det.get(j).getQuantity()); 
	 			 Log.d("total amount",""+total);
	 		   }
	 		   else if(s_uid.equalsIgnoreCase("2"))
	 		   {
	 			  total = total + Double.parseDouble(order_det.get(j).getQuantity());
	 		   }
	 		   else if(s_uid.equalsIgnoreCase("3"))
	 		   {
	 			  total = total + Double.parseDouble(order_det.get(j).getTotal());
	 		   }
	 		   else if(s_uid.equalsIgnoreCase("4"))
	 		   {
	 			  total = total + Double.parseDouble(order_det.get(j).getQuantity());
	 		   }
	    	}
	    	
	    }
	    Log.d("limit_par",""+total+" "+lower_limit);
	    // For example, unit 3 with line totals 300 and 500 sums to 800. That passes a lower limit
	    // of 500, but fails when both limits are checked and the upper limit is 700.
	    if(is_multiple)
	    {
	    	if(total>=lower_limit && total <=upper_limit)
	    	{
	    		Log.d("limtiple","ys");
	    		return true;
	    	}
	    	else
	    	{
	    		Log.d(" multiple","no");
	    		return false;
	    	}
	    }
	    else
	    {
	    	if(total>=lower_limit)
	    	{
	    		Log.d("limit satisfied","ys");
	    		return true;
	    	}
	    	else
	    	{
	    		Log.d("limit satisfied","no");
	    		return false;
	    	}
	    }
	}
	
	/**
	 * Applies combination schemes line by line for this shop. For each line it gathers candidate
	 * schemes, keeps those the helper reports as fully ordered, drops repeated os_ids, and then
	 * runs each scheme whose limits are met. It writes both through order_det_arr1 and through
	 * AddNewClientStat.order_det_arr at the same index, which assumes the two lists have the same
	 * size and order; in the save path they are one list.
	 */
	public ArrayList<OrderDetails> get_combination_schemesdistributor(ArrayList<OrderDetails> order_det_arr) {
		ArrayList<CM_order_scheme_mob> order_scheme_list2 = new ArrayList<CM_order_scheme_mob>();
		ArrayList<OrderDetails> order_det_arr1 = order_det_arr;
		AddNewClientStat.product_discount = "";
		RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
		// The discount amounts are zeroed for each line so an amount from the previous line is not
		// reused.
		for (int i = 0; i < order_det_arr1.size(); i++) {
			cal_discount_amount = 0.0;
			cal_discount_amount_percent = 0.0;
			cal_discount_amount_number = 0.0;
			cal_discount_amount_gm = 0.0;
			cal_discount_amount_amount = 0.0;
			Log.d("loop starts", "" + order_det_arr1.get(i).getProd_name());
			// Scheme outputs that involve this product and this shop. For each of them, the type
			// "1" combination schemes are collected.
			ArrayList<CM_scheme_output_product_mob> scheme_output_list = r_help
					.getAllSchemeForProductsbyshid(order_det_arr1.get(i).getPr_id(), Sh_id);
			ArrayList<CM_order_scheme_mob> order_scheme_list = new ArrayList<>();
			for (int j = 0; j < scheme_output_list.size(); j++) {
				order_scheme_list.addAll(r_help.getAllCombinationschemes("1", scheme_output_list.get(j).getos_id(),
						scheme_output_list.get(j).getPr_id()));
			}
			order_scheme_list2.clear();
			ArrayList<String> os_ids = new ArrayList<String>();
			ArrayList<CM_order_scheme_mob> pop_list = new ArrayList<CM_order_scheme_mob>();
			// Only schemes for which the helper returns "1" for this product are kept.
			for (int k = 0; k < order_scheme_list.size(); k++) {
				// check products ordered combination for order scheme
				if (r_help.getAllcombinationProducts(order_det_arr1.get(i).getPr_id(), order_scheme_list.get(k).getOs_id()).equalsIgnoreCase("1")) {
					pop_list.add(order_scheme_list.get(k));
				}
			}

			// The first occurrence of each os_id wins, so a scheme is applied to a line at most
			// once.
			for (int m = 0; m < pop_list.size(); m++) {
				if (!os_ids.contains(pop_list.get(m).getOs_id())) {
					order_scheme_list2.add(pop_list.get(m));
					os_ids.add(pop_list.get(m).getOs_id());
					Log.d("os_id", "" + pop_list.get(m).getOs_id());
				}
			}
			// The line's existing discount text is the starting point. Each satisfied scheme for
			// this line appends to it, so several schemes build up one text.
			AddNewClientStat.product_discount = order_det_arr1.get(i).getDiscount();
			Log.d("print product discount", "" + AddNewClientStat.product_discount);
			for (int k = 0; k < order_scheme_list2.size(); k++) {
				Log.d("loop2", "val" + k);
				double upper_limit = Double.parseDouble(order_scheme_list2.get(k).getOs_upper_limit());
				double lower_limt = Double.parseDouble(order_scheme_list2.get(k).getOs_lower_limit());
				String sou_id = order_scheme_list2.get(k).getSou_id();
				boolean b;
				if (r_help.ismultiplelimitcheck(order_scheme_list2.get(k).getSch_id(), order_scheme_list2.get(k).getScht_id())) {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), true,
							order_scheme_list2.get(k).getOs_id());
				} else {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), false,
							order_scheme_list2.get(k).getOs_id());
				}

				if (b) {
					if (!AddNewClientStat.os_id_appl.contains(order_scheme_list2.get(k).getOs_id())) {
						AddNewClientStat.os_id_appl.add(order_scheme_list2.get(k).getOs_id());
					}
					Log.d("schu_id amount", order_scheme_list2.get(k).getSchu_id());

					Log.d("sou_id3 ", "" + sou_id);
					switch (sou_id) {
					case "3":
						Log.d("sou_id product ", "" + sou_id);
						CM_scheme_output_product_mob op = new CM_scheme_output_product_mob(getActivity());
						op.open();
						ArrayList<CM_scheme_output_product_mob> op1 = (ArrayList<CM_scheme_output_product_mob>) op.getAllRows(order_scheme_list2.get(k).getOs_id());
						String discount = "";
						int product_no = 0;
						DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
						for (int n = 0; n < op1.size(); n++) {
							product_no = 0;
							// For a per-slab scheme the free count uses ps_name as a number. For
							// example, ps_name 0.5, quantity 20 and limit 5 give (int)(0.5 × 20 /
							// 5) = 2, and a sop_no of 3 gives 6 free units.
							if (upper_limit == lower_limt) {
								int value = (int) (Double.parseDouble(order_det_arr1.get(i).getPs_name())
										* Double.parseDouble(order_det_arr1.get(i).getQuantity()) / lower_limt);
								product_no = Integer.parseInt(op1.get(n).getSop_no()) * value;
							} else {
								product_no = Integer.parseInt(op1.get(n).getSop_no());
							}
							discount = discount + product_no + " " + DBHelper.getproduct_name(op1.get(n).getPr_id()) + "\n";
						}
						AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + discount;
						// Any literal "null" in the text, such as one left from a null starting
						// discount, is removed before it is stored.
						order_det_arr1.get(i).setDiscount(AddNewClientStat.product_discount.replaceAll("null", ""));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "1":
						Log.d("sou_id kg ", "" + sou_id);
						// The kilogram text goes to both the discount and quantityD fields, and
						// the gram text further down goes to cashD. Price and total stay as they
						// were.
						calcu_for_sou_kg(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setquantityD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "2":
						Log.d("sou_id gm ", "" + sou_id);
						calcu_for_sou_gm(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setcashD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "4":

						Log.d("sou_id no ", "" + sou_id);
						// The count case is handed the unit rate instead of the price, which only
						// affects the cal_org_price kept by calcu_for_sou_number.
						calcu_for_sou_number(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					// The percentage is stored on the line before and after the calculation, and
					// the reduced unit rate becomes the line's price.
					case "5":
						Log.d("sou_id percent ", "" + sou_id);
						String discountper = r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id());
						order_det_arr1.get(i).setDiscountPercent(discountper);
						calcu_for_sou_percent(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal(),
								order_det_arr1.get(i).getPs_name(), order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setDiscountPercent(discountper);
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					// The reduced unit rate becomes the price and the total is recomputed from the
					// line's quantity.
					case "6":
						Log.d("sou_id amount ", "" + sou_id);
						calcu_for_sou_amount(order_det_arr1.get(i).getUnit_rate(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getPs_name(),
								order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
				}
			}
		}
		// This is the shared list, so in the save path the caller gets back the same object it
		// passed in.
		return AddNewClientStat.order_det_arr;
	}
	
	
	/**
	 * Repeats the distributor variant on AddNewClientStat.order_det_arr with these differences:
	 * schemes are looked up by product only, without the shop; every unit is handed the line
	 * price; "null" text is not stripped; quantityD and cashD are not set; and nothing is
	 * returned.
	 */
	public void get_combination_schemes() {
		ArrayList<CM_order_scheme_mob> order_scheme_list2 = new ArrayList<CM_order_scheme_mob>();
		ArrayList<OrderDetails> order_det_arr1 = AddNewClientStat.order_det_arr;
		AddNewClientStat.product_discount = "";
		RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
		for (int i = 0; i < order_det_arr1.size(); i++) {
			cal_discount_amount = 0.0;
			cal_discount_amount_percent = 0.0;
			cal_discount_amount_number = 0.0;
			cal_discount_amount_gm = 0.0;
			cal_discount_amount_amount = 0.0;
			Log.d("loop starts", "" + order_det_arr1.get(i).getProd_name());
			ArrayList<CM_scheme_output_product_mob> scheme_output_list = r_help
					.getAllSchemeForProducts(order_det_arr1.get(i).getPr_id());
			ArrayList<CM_order_scheme_mob> order_scheme_list = new ArrayList<>();
			for (int j = 0; j < scheme_output_list.size(); j++) {
				order_scheme_list.addAll(r_help.getAllCombinationschemes("1", scheme_output_list.get(j).getos_id(),
						scheme_output_list.get(j).getPr_id()));
			}
			order_scheme_list2.clear();
			ArrayList<String> os_ids = new ArrayList<String>();
			ArrayList<CM_order_scheme_mob> pop_list = new ArrayList<CM_order_scheme_mob>();
			for (int k = 0; k < order_scheme_list.size(); k++) {
				// check products ordered combination for order scheme
				if (r_help.getAllcombinationProducts(order_det_arr1.get(i).getPr_id(), order_scheme_list.get(k).getOs_id()).equalsIgnoreCase("1")) {
					pop_list.add(order_scheme_list.get(k));
				}
			}

			for (int m = 0; m < pop_list.size(); m++) {
				if (!os_ids.contains(pop_list.get(m).getOs_id())) {
					order_scheme_list2.add(pop_list.get(m));
					os_ids.add(pop_list.get(m).getOs_id());
					Log.d("os_id", "" + pop_list.get(m).getOs_id());
				}
			}
			AddNewClientStat.product_discount = order_det_arr1.get(i).getDiscount();
			Log.d("print product discount", "" + AddNewClientStat.product_discount);
			for (int k = 0; k < order_scheme_list2.size(); k++) {
				Log.d("loop2", "val" + k);
				double upper_limit = Double.parseDouble(order_scheme_list2.get(k).getOs_upper_limit());
				double lower_limt = Double.parseDouble(order_scheme_list2.get(k).getOs_lower_limit());
				String sou_id = order_scheme_list2.get(k).getSou_id();
				boolean b;
				if (r_help.ismultiplelimitcheck(order_scheme_list2.get(k).getSch_id(), order_scheme_list2.get(k).getScht_id())) {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), true,
							order_scheme_list2.get(k).getOs_id());
				} else {
					b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), false,
							order_scheme_list2.get(k).getOs_id());
				}

				if (b) {
					if (!AddNewClientStat.os_id_appl.contains(order_scheme_list2.get(k).getOs_id())) {
						AddNewClientStat.os_id_appl.add(order_scheme_list2.get(k).getOs_id());
					}
					Log.d("schu_id amount", order_scheme_list2.get(k).getSchu_id());

					Log.d("sou_id3 ", "" + sou_id);
					switch (sou_id) {
					case "3":
						Log.d("sou_id product ", "" + sou_id);
						CM_scheme_output_product_mob op = new CM_scheme_output_product_mob(getActivity());
						op.open();
						ArrayList<CM_scheme_output_product_mob> op1 = (ArrayList<CM_scheme_output_product_mob>) op.getAllRows(order_scheme_list2.get(k).getOs_id());
						String discount = "";
						int product_no = 0;
						DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
						for (int n = 0; n < op1.size(); n++) {
							product_no = 0;
							if (upper_limit == lower_limt) {
								int value = (int) (Double.parseDouble(order_det_arr1.get(i).getPs_name())
										* Double.parseDouble(order_det_arr1.get(i).getQuantity()) / lower_limt);
								product_no = Integer.parseInt(op1.get(n).getSop_no()) * value;
							} else {
								product_no = Integer.parseInt(op1.get(n).getSop_no());
							}
							discount = discount + product_no + " " + DBHelper.getproduct_name(op1.get(n).getPr_id()) + "\n";
						}
						AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + discount;
						order_det_arr1.get(i).setDiscount(AddNewClientStat.product_discount);
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "1":
						Log.d("sou_id kg ", "" + sou_id);
						calcu_for_sou_kg(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "2":
						Log.d("sou_id gm ", "" + sou_id);
						calcu_for_sou_gm(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "4":

						Log.d("sou_id no ", "" + sou_id);
						calcu_for_sou_number(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "5":
						Log.d("sou_id percent ", "" + sou_id);
						calcu_for_sou_percent(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal(),
								order_det_arr1.get(i).getPs_name(), order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount);
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					case "6":
						Log.d("sou_id amount ", "" + sou_id);
						calcu_for_sou_amount(order_det_arr1.get(i).getPrice(),
								r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getPs_name(),
								order_det_arr1.get(i).getQuantity());
						order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount);
						order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
						order_det_arr1.get(i).setTotal(AddNewClientStat.total);
						order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
						order_det_arr1.set(i, order_det_arr1.get(i));
						AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
						break;
					}
				}
			}
		}
	}
	
	
	/**
	 * Runs the distributor combination pass on the shared list, marks scheme_i as "1" and opens
	 * the purchase confirm screen. The parameter is not read; the shared list is used instead.
	 */
	public void OtherSchemes(ArrayList<OrderDetails> order_det_arr) {
		get_combination_schemesdistributor(AddNewClientStat.order_det_arr);
		AddNewClientStat.scheme_i = "1";
		Intent i = new Intent(getContext().getApplicationContext(), PurchaseOrderEntryConfirm.class);
		startActivity(i);
		Log.i("nadakuvo", "Ethu nadakkum");
				
	}
	
	
	/**
	 * Checks Wi-Fi first, then the active network, then mobile, and returns true at the first one
	 * that reports connected. A null NetworkInfo, as on a device without that radio, is skipped.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Log.d("CON", "Active");
			return true;
		}

		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.isConnected()) {
			Log.d("CON", "Mobile");
			return true;
		}

		return false;
	}

	/**
	 * When AddNewClientStat.frontside is false, only a log line with the two list sizes is
	 * written. The screen state is not changed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AddNewClientStat.frontside == false) {
			Log.d("hai", "entered" + AddNewClientStat.order_det_arr_temp.size() + " " + order_det_arr.size());
		}
	}

	
	
	/**
	 * Adds the order lines to total_quantity and tot and shows them. grand_total always equals
	 * tot here. For example, lines with quantities 2 and 3 and totals 100 and 150 give
	 * total_quantity 5.0 and tot = grand_total = 250.0. A quantity or total that is not numeric
	 * throws NumberFormatException.
	 */
	private void showTotals() {
		for (int k = 0; k < order_det_arr.size(); k++) {
	        double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());
	        double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
	        total_quantity = total_quantity + quantity_d1;
	        tot = tot + tot_d1;
	        grand_total = tot;

	       }
		// These values are written unformatted, so a total of 250 shows as "250.0". The add
		// handler later writes the same fields through df.
		grand_total_text.setText(String.valueOf(grand_total));
		AddNewClientStat.grand_tot=String.valueOf(grand_total);
        AddNewClientStat.tot_qty=String.valueOf(total_quantity);
		total_quantity_text.setText(String.valueOf(total_quantity));
		total_text.setText(String.valueOf(tot));
	}

/**
 * Created and run once from onCreateView when a previous order id is stored. The progress dialog
 * stays up until the fetched lines have replaced the order and the totals are redrawn.
 */
public class bgrunner extends AsyncTask<String, String, String> {
        ArrayList<OrderDetails> fetched;
        
        @Override
        public String doInBackground(String... params) {
            String s = "";
            try {
            	String prev_ord_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0");
            	// A successful fetch replaces order_det_arr on the UI thread in onPostExecute. On an
            	// exception it is left as it was and "0" is returned.
            	fetched = ws.getPreviousOrder(prev_ord_id, getActivity());
            	Log.i("sucess", "in Fragment One");
            	
                s = "1";
            } catch (Exception ex) {
                s = "0";
                Log.e("Execption", "Sync Error : " + ex.getMessage());
            }
            return (s);
        }

        // -- called before the task is executed
        @Override
        public void onPreExecute() {
        	// The dialog is shown before its message is set and cannot be cancelled, so the screen
        	// stays blocked until onPostExecute dismisses it.
        	pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

        // -- called as soon as doInBackground method completes
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if ("1".equals(result))
                order_det_arr = fetched;
            // Redraws the product list from prod_arr. The order lines themselves are shown through
            // each row's lookup in order_det_arr.
            setList();
            // These sums are zeroed first because showTotals adds onto them. Without this, the
            // lines counted in onCreateView would be counted again on top of the fetched ones.
            total_quantity = 0.0;
            tot = 0.0;
            grand_total = 0.0;
            showTotals();
            pd.dismiss();
        }

    }



/**
 * Fetches a previous order by shop id and assigns it to order_det_arr from the background thread.
 * On an exception the old lines stay. Only the product list is redrawn afterwards, not the totals.
 */
public class bgrunnertwo extends AsyncTask<String, String, String> {

	@Override
	public String doInBackground(String... params) {
		String s = "";
		try {
			
			order_det_arr = ws.getPreviousOrder(Sh_id, getActivity());
			Log.i("sucess", "in Fragment One");
			
			s = "1";
		} catch (Exception ex) {
			s = "0";
			Log.e("Execption", "Sync Error : " + ex.getMessage());
		}
		return (s);
	}

	// -- called before the task is executed
	@Override
	public void onPreExecute() {
		pd.show();
		pd.setMessage("Loading Data..Please wait");
		pd.setCancelable(false);
		super.onPreExecute();
	}

	// -- called as soon as doInBackground method completes
	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		setList();
		pd.dismiss();
	}

}

/**
 * A new adapter is built each time because the adapter copies prod_arr when it is constructed.
 */
private void setList() {
	
	dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.purchasefororderscreen, prod_arr);
	sub_cat_list.setAdapter(dataAdapter2); 
	dataAdapter2.notifyDataSetChanged();
}


	/**
	 * Category list adapter. Each row is a button that loads that category's products into the
	 * second list.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);

			// The rows are drawn from this copy, so later changes to the caller's list appear only
			// after a new adapter is built.
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			Button h_cat_name;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));
			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forcategory, null);

				holder = new ViewHolder();
				holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ProductCat_mob fileNeededList = FileNeededList.get(position);
			// Set while drawing, so PC_id follows the last row drawn during scrolling, not the
			// category that was clicked.
			PC_id = fileNeededList.getPC_id();
			holder.h_cat_name.setText(fileNeededList.getPC_name());
			holder.h_cat_name.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("prod_cat", fileNeededList.getPC_id());
					category_text.setText(fileNeededList.getPC_name());
					// The category name is shown first, then the products are loaded through the
					// first-visit or later-visit path, and the clicked position is stored in the
					// field i.
					getAllProductSubCategory(fileNeededList.getPC_id());
					i = position;
				}
			});

			return convertView;

		}
	}

	
	/**
	 * Product row adapter. Each row shows the shop's unit rate, request and stock figures and any
	 * entered quantity, and its add and remove buttons edit order_det_arr and the header totals.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

		public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			TextView h_prod_name, h_price, h_total, h_discount_amount, h_discount_percent, h_sl,h_total_weight,h_rtotal;
			EditText h_quantity;
			ImageButton h_add, h_remove;
			TextView h_shopstock,h_requestedqty,h_actualqty;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));
			final ViewHolder holder;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.purchasefororderscreen, null);

				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
				holder.h_price = (TextView) convertView.findViewById(R.id.TXT_price);
				holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
				holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
				holder.h_shopstock = (TextView)convertView.findViewById(R.id.TXT_shopstock); 
				holder.h_requestedqty = (TextView)convertView.findViewById(R.id.TXT_requestedqty);
				holder.h_actualqty = (TextView)convertView.findViewById(R.id.TXT_actualqty);
				holder.h_add = (ImageButton) convertView.findViewById(R.id.BTN_add);
				holder.h_remove = (ImageButton) convertView.findViewById(R.id.BTN_remove);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final CM_Mob_Products fileNeededList = FileNeededList.get(position);
			holder.h_sl.setText(Integer.toString(position + 1));
			RKRPavizhamSQLiteHelper db2 = new RKRPavizhamSQLiteHelper(getActivity());
			// The rate is looked up per shop and product each time a row is drawn. The add handler
			// captures it for the line's total and gross value.
			final String unit_rate = db2.getunitratebyshid(Sh_id, fileNeededList.getPr_id());
			String product_discount = db2.getdiscountPercent(Sh_id, fileNeededList.getPr_id());
			Double unitrate_d ;
			// An empty rate shows "Not Set", which both button handlers check for. A rate that
			// parses to 0.0, such as "0.00", is shown as "0".
			if(unit_rate.equalsIgnoreCase(null) || unit_rate.equalsIgnoreCase(""))
			{
				holder.h_price.setText("Not Set");
			}
			else
			{
				if (Double.parseDouble(unit_rate) == 0.0) {
					holder.h_price.setText("0");
				} else {
					holder.h_price.setText(unit_rate);
				}
				new RKRPavizhamSQLiteHelper(getActivity());
				double psize = 1.0;
				if(fileNeededList.getPS_id() != null)
				{
				 psize = Double.parseDouble(fileNeededList.getPS_id());
				}	
				unitrate_d = (psize * Double.parseDouble(holder.h_price.getText().toString()));

			}
			
			for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
				if (prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
					
					String subcat_name = prod_sub_cat_arr.get(i).getSC_name();
					break;
				}
			}

			// The product row's own quantity and total are shown first. An order line for the same
			// product overrides them further down.
			if (fileNeededList.getQuantity() != null) {
				holder.h_quantity.setText(fileNeededList.getQuantity());
			} else {
				holder.h_quantity.setText("");
			}

			if (fileNeededList.getTotal() != null) {		
				holder.h_total.setText(fileNeededList.getTotal());
			} else {		
				holder.h_total.setText("");
			}
			
			if(fileNeededList.getSQuantity()!=null){
				holder.h_shopstock.setText(fileNeededList.getSQuantity());
				
			}
			else{
				holder.h_shopstock.setText("0");
				
			}
			
			List<String> valuesList = new ArrayList<String>();

			// request covers this row only, and requestedtotal is set on every bind. The header
			// therefore shows the last drawn row's requested quantity × price, for example 4 × 25
			// = 100.0.
			double request = 0.0;
			
			if(fileNeededList.getPQuantity()!=null){
				holder.h_requestedqty.setText(fileNeededList.getPQuantity());
				double qty = Double.parseDouble(fileNeededList.getPQuantity());
				String pri = holder.h_price.getText().toString();
				if(pri.equals("Not Set")){
					
				}
				else{
					double price = Double.parseDouble(holder.h_price.getText().toString());
				    double val1 = qty*price;
					request= (request+val1);
				}
				
			
			}
			else{
				holder.h_requestedqty.setText("0");
				request= (request+0);
			}
			requestedtotal.setText(String.valueOf(request));
			
			holder.h_prod_name.setText(fileNeededList.getPR_name());

			
			// commit writes the product id synchronously each time a row is drawn, so the stored
			// id is that of the last row drawn.
			getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("pr_id", fileNeededList.getPr_id()).commit();

			// The loop looks for the order line with this product. Rows before a match clear the
			// actual-quantity and total fields, and a match fills them with the line's values and
			// stops.
			if (!order_det_arr.isEmpty()) {

				for (int m = 0; m < order_det_arr.size(); m++) {
					if (order_det_arr.get(m).getPr_id()
							.equalsIgnoreCase(fileNeededList.getPr_id())) {
						holder.h_quantity.setText(order_det_arr.get(m)
								.getQuantity());
						holder.h_total.setText(order_det_arr.get(m).getTotal());
						holder.h_actualqty.setText(order_det_arr.get(m).getActualQty());
						
						
						break;
					} else {
						holder.h_actualqty.setText("");
						holder.h_total.setText("");	
					}
				}
			}

			 // Asks for confirmation, then empties the row, drops the matching order lines and
			 // recounts the header totals from what remains. An empty quantity field only shows a
			 // message.
			 holder.h_remove.setOnClickListener(new OnClickListener() {
			 double price;

			 @Override
			 public void onClick(View v) {
					if (holder.h_quantity.getText().toString().equals("")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());

						alert.setTitle("Message");
						alert.setMessage("Nothing to remove!!");
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface di,
											int arg1) {

										di.cancel();
									}
								});
						alert.show();
					} else {
						if (holder.h_price.getText().toString().equals("Not Set")) {
							price = 0.0;	
						} else {
							price = Double.parseDouble(holder.h_price.getText().toString());

						}
						DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
						dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
						LinearLayout rl = (LinearLayout) v.getParent();
						TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
						TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
						TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);

						final String pr_id = fileNeededList.getPr_id();
						final String sc_id = fileNeededList.getSC_id();
						final String pdt_name = tv1.getText().toString();
						final String quantity = tv3.getText().toString();
						final String total = tv5.getText().toString();
						final String un_id = fileNeededList.getUN_id();

						Log.i("inserting", pr_id + " " + sc_id + pdt_name + quantity);
						Log.i("pr_id", pr_id);
						Log.i("sc_id", sc_id);
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());

						alert.setTitle("Message");
						alert.setMessage("Are you sure you want to delete?");
						alert.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface di,
											int arg1) {
										fileNeededList.setQuantity("");
										fileNeededList.setTotal("");
										holder.h_actualqty.setText("");
										dataAdapter2.notifyDataSetChanged();
										// Drops the lines whose pr_id equals this product's,
										// comparing without regard to case.
										for (int j = 0; j < order_det_arr
												.size(); j++) {
											if (order_det_arr.get(j).getPr_id()
													.equalsIgnoreCase(
															fileNeededList
																	.getPr_id())) {
												order_det_arr.remove(j);
											}
										}

										// The remaining lines are summed as negatives and then
										// negated. For example, quantities 2 and 3 with totals 100
										// and 150 give -5 and -250, which are shown as 5.0 and
										// 250.0.
										grand_total = 0.0;
										total_quantity = 0.0;
										tot = 0.0;
										rtot = 0.0;
										tot_discount = 0.0;
										for (int k = 0; k < order_det_arr
												.size(); k++) {
											double quantity_d1 = Double
													.parseDouble(order_det_arr
															.get(k)
															.getQuantity());
											double tot_d1 = Double
													.parseDouble(order_det_arr
															.get(k)
															.getTotal());

											double rtot_d1 =  Double
											.parseDouble(order_det_arr
													.get(k)
													.getRTotal());
											total_quantity = total_quantity
													- quantity_d1;
											rtot = rtot - rtot_d1;
											tot = tot - tot_d1;
											grand_total = tot;
											Log.i("total_quantity", ""
													+ total_quantity);
											Log.i("tot", "" + tot);
											Log.i("grand_total", ""
													+ grand_total);
										}
										total_quantity = -total_quantity;
										tot = -tot;
										grand_total = -grand_total;
										grand_total_text.setText(String
												.valueOf(grand_total));
										AddNewClientStat.grand_tot=String.valueOf(grand_total);
								        AddNewClientStat.tot_qty=String.valueOf(total_quantity);
										total_quantity_text.setText(String
												.valueOf(total_quantity));
										requestedtotal.setText(String.valueOf(rtot));
										total_text.setText(String.valueOf(tot));
										holder.h_total.setText("");
										holder.h_quantity.setText("");
										MyCustomAdapter2.this.notifyDataSetChanged();
										di.cancel();

									}

								});
						alert.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface di,
											int arg1) {
										di.cancel();
									}
								});
						alert.show();
					}
			 }
			 });

			
			 // Focusing the quantity field arms the add button once. See addflag.
			 holder.h_quantity.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							addflag = true;
						}
						
					}
				});
			

			
			 holder.h_quantity.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
			
			
			
			// Validates the price and quantity, replaces this product's order line with a new one
			// built from the row, recounts the header totals and publishes them with a one-entry
			// OrderSum list.
			holder.h_add.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				  // Only the first click after the quantity field gains focus passes this check. A
				  // second click without refocusing does nothing.
				  if(addflag){
					addflag = false;
					if(holder.h_price.getText().toString().equals("Not Set")){
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

						alert.setTitle("Information");
						alert.setMessage("price is not set");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di, int arg1) {
									di.cancel();

								
							}
						});
						alert.show();
					}
				else{	
					Log.i("arraylst order details", String.valueOf(order_det_arr));
					if (holder.h_quantity.getText().toString().equalsIgnoreCase("") || holder.h_quantity.getText().toString().equalsIgnoreCase(null)){
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

			
						alert.setTitle("Warning !!!");
						alert.setMessage("Enter a valid Quantity");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di, int arg1) {
									di.cancel();

								
							}
						});
						alert.show();
					}	
					else{
				    	closeKeyboard(getActivity(),holder.h_quantity.getWindowToken());
						Log.i("arraylst order details", String.valueOf(order_det_arr));
							// Any earlier line for this product is dropped first, so adding again
							// replaces the quantity instead of adding a second line.
							for(int j=0;j<order_det_arr.size();j++){
								if(order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
								{
									order_det_arr.remove(j);
								}
							}
						    DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(getActivity());
							dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
							LinearLayout rl = (LinearLayout) v.getParent();
							TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
							TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
							TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);

							String pr_id = fileNeededList.getPr_id();
							String sc_id = fileNeededList.getSC_id();
							String pdt_name = tv1.getText().toString();
							String quantity = tv3.getText().toString();
							String total = tv5.getText().toString();
							String uun_id = fileNeededList.getUN_id();
							
							Log.i("inserting", pr_id+" "+sc_id+pdt_name+quantity);
							Log.i("pr_id", pr_id);
							Log.i("sc_id", sc_id);
							
							// getView fills the stock field with the stock quantity or "0", so the
							// else branch is reached only if that field was left empty.
							if(!holder.h_shopstock.getText().toString().equals("")){
								
								double requestedqty = Double.parseDouble(holder.h_requestedqty.getText().toString());
								double qty=Double.parseDouble(holder.h_quantity.getText().toString());
								double stock = Double.parseDouble(holder.h_shopstock.getText().toString());
								
								double actualqty;
								
								// For example, requested 5, quantity 3 and stock 10 give -2, which
								// is shown as 2.0. With requested "0", quantity 8 and stock 3 the
								// result is 5.0. A requested value such as "0.0" takes the first
								// branch, which gives the same result here.
								if(!holder.h_requestedqty.getText().toString().equals("0")){
									actualqty = requestedqty+qty-stock;
								}
								else{
									actualqty = qty - stock;
								}
								
								if(actualqty<0)
								{
									actualqty = -actualqty;
									holder.h_actualqty.setText(String.valueOf(actualqty));
								}
								else
								{
									holder.h_actualqty.setText(String.valueOf(actualqty));
								}
								
							}
							else{
								holder.h_actualqty.setText("0");
							}
							
							OrderDetails oe1 = new OrderDetails(getActivity());
							RKRPavizhamSQLiteHelper db2 = new RKRPavizhamSQLiteHelper(getActivity());
							
							
							double quantity_d, total_d, price_d = 1.0;
							
							String pr_dimension = "";  
							String p_size_id = db2.getproductsizeid(fileNeededList.getPr_id());
							db2.getvatamount(fileNeededList.getPr_id());
							String unit_name = db2.getunit_name(fileNeededList.getUN_id());
							oe1.setActualQty("0");

							quantity_d = Double.parseDouble(holder.h_quantity.getText().toString());
							
							Double.parseDouble(holder.h_requestedqty.getText().toString());
							
							if(fileNeededList.getPS_id()!=null){
								pr_dimension = fileNeededList.getPS_id();
								Log.i("prdimension", pr_dimension);
								Log.i("prdimension_dbl",String.valueOf(Double.parseDouble(pr_dimension)));
							}
							
							price_d = Double.parseDouble(holder.h_price.getText().toString());
							RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
							
							// The row briefly shows the unconverted quantity × price. The
							// notifyDataSetChanged call at the end redraws the row, and getView
							// then shows the line's converted total.
							double total_price = ((quantity_d)*price_d);
							total_d = total_price;
							DecimalFormat threeZeroes = new DecimalFormat("#0.0");
							String roundDouble = threeZeroes.format(total_d);
							holder.h_total.setText(Double.toString(total_d));					
							r_help.close();
							Log.d("psize",pr_dimension);
							oe1.setUnit_rate(unit_rate);
							oe1.setPr_id(fileNeededList.getPr_id());
							oe1.setSc_id(fileNeededList.getSC_id());
							oe1.setSh_id(Sh_id);
			
							
							// PRConversion must be numeric. A null or empty value throws before
							// the line is added.
							double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
							double quant=Double.parseDouble(holder.h_quantity.getText().toString());
							
							oe1.setActualQty(String.valueOf(quant));
							
							oe1.setDiscountPercent("0");
							oe1.setGross_value("0");													
							oe1.setVat("0");
							oe1.setVat_amount("0");
							oe1.setDiscount("0");
							oe1.setdiscountinRs("0");
							// The stored quantity is converted. For example, 3 entered with
							// PRConversion 12 gives quantity and tot_weight 36.0, and with a rate
							// of 2.5 a total formatted as "90.0". The gross value below stays
							// unconverted at 7.5.
							double cval = quant*prconversion;
							oe1.setQuantity(String.valueOf(cval));
							oe1.setTot_weight(String.valueOf(cval));
							double tt = Double.parseDouble(unit_rate)*cval;
							DecimalFormat threeZeroes1 = new DecimalFormat("#0.0");
							
							oe1.setTotal(String.valueOf(threeZeroes1.format(tt)));
							oe1.setGross_value(String.valueOf((quant*Double.parseDouble(unit_rate))));
							
							oe1.setPRConversion(fileNeededList.getPRConversion());
							oe1.setProd_code(fileNeededList.getPR_code());
							oe1.setProd_name(fileNeededList.getPR_name());
							if(!holder.h_shopstock.getText().toString().equals("")){
								oe1.setCurrentStock(holder.h_shopstock.getText().toString());
							}
							else
							{
								oe1.setCurrentStock("0");
							}
							
							if(!holder.h_requestedqty.getText().toString().equals("")){
								oe1.setRequestedQuantity(holder.h_requestedqty.getText().toString());
							}
							else{
								oe1.setRequestedQuantity("0");
							}
			
							oe1.setPs_id(p_size_id);
							// This overrides the captured rate set above with the displayed text.
							// They differ only when the rate parsed to zero and "0" is shown.
							oe1.setUnit_rate(holder.h_price.getText().toString());
		
							oe1.setUn_id(fileNeededList.getUN_id());
							
							// Rows built from existing order lines carry their order id. Rows from
							// the product query have none, so "0" is published.
							if(fileNeededList.getOrdid() != null)
							{
								AddNewClientStat.Ord_id = fileNeededList.getOrdid();
							}
							else
							{
								AddNewClientStat.Ord_id = "0";
							}
							
							oe1.setUn_name(unit_name);
							oe1.setPQuantity(holder.h_requestedqty.getText().toString());
							oe1.setSQuantity(holder.h_shopstock.getText().toString());
							// This is the last of the three actual-quantity assignments on this
							// line, so the value shown in the row is what is stored.
							oe1.setActualQty(holder.h_actualqty.getText().toString());
							
							order_det_arr.add(oe1);
							
							grand_total = 0.0;
							total_quantity = 0.0;
							tot = 0.0;
							rtot = 0.0;
							tot_discount = 0.0;
							// A full recount over every line, not an increment. The sums were
							// zeroed above for that reason.
							for (int k = 0; k < order_det_arr.size(); k++) {
								double quantity_d1 = Double
										.parseDouble(order_det_arr.get(k)
												.getQuantity());
								double tot_d1 = Double
										.parseDouble(order_det_arr.get(k)
												.getTotal());
								total_quantity = total_quantity + quantity_d1;
								tot =  tot + tot_d1;
								grand_total = tot;
							}
							grand_total_text.setText(Double.toString(grand_total));
							// df drops a trailing .0, so 250.0 is published as "250" and 12.34 as
							// "12.3", while the grand total field shows "250.0".
							AddNewClientStat.grand_tot=String.valueOf(df.format(grand_total));
					        AddNewClientStat.tot_qty=String.valueOf(df.format(total_quantity));
							total_quantity_text.setText(String.valueOf(df
									.format(total_quantity)));
							total_text.setText(String.valueOf(df.format(tot)));
							requestedtotal.setText(String.valueOf(df.format(rtot)));
							// The summary list is recreated on every add. It holds one entry with
							// the header texts and the sub-category of the row just added.
							AddNewClientStat.ordersum_arr_stat = new ArrayList<OrderSum>();
							OrderSum os1=new OrderSum();
							os1.setNetTotal(total_text.getText().toString());
							os1.setNetGrandTotal(grand_total_text.getText().toString());
							os1.setNetQuantity(total_quantity_text.getText().toString());
							os1.setsc_id(fileNeededList.getSC_id());
							os1.setSh_id(Sh_id);
							
							AddNewClientStat.ordersum_arr_stat.add(os1);
						
							MyCustomAdapter2.this.notifyDataSetChanged();
						
					}
					
				}
								
				}
				// Runs after every click, whether or not the line was added, so the next add needs
				// the quantity field to be focused again.
				holder.h_quantity.clearFocus();
				addflag = false;
				}				
		});
		return convertView;
	}

	}
	
	
	/**
	 * Hides the soft keyboard attached to the given window token. A flags value of 0 means no
	 * extra conditions are set.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
	    InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	    mgr.hideSoftInputFromWindow(windowToken, 0);
	}
	
}
