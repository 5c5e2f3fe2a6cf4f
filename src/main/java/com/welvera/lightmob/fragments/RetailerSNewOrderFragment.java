/*
 * Drives an order entry screen for the shop at index pos of AddNewClientStat.basic_for_order:
 * categories and products come from the local SQLite database, each product row takes a quantity,
 * and added rows are kept in order_det_arr while running totals are shown and copied into
 * AddNewClientStat. When a prev_ord_id other than "0" is stored in the com.welvera.pavizham
 * preferences, bgrunner replaces those rows with that order fetched through Webservice. Saving
 * with customer type 1003 clones the rows into AddNewClientStat.order_det_arr and runs
 * SchemeCalnew, schemeCalculationCombo and schemeCalculationIndividual in that order, then opens
 * RetailerOrderEntryConfirm. The scheme passes share MapOrderList, a pr_id-keyed map that the
 * combo pass rebuilds and every unit method rewrites and republishes to
 * AddNewClientStat.order_det_arr. The calcu_for_sou methods write discount text and prices into
 * AddNewClientStat, limit_checking tests a scheme's limits, and hasConnection gates the sync
 * button.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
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

import com.welvera.lightmob.Previous_orderone_Activity;
import com.welvera.lightmob.R;
import com.welvera.lightmob.RetailerOrderEntryConfirm;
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
 * A Fragment whose fields carry the whole order state: category and product lists for display,
 * order_det_arr for the rows being ordered, the running totals, and the scheme lists that the save
 * path fills and reads. Several helpers reassign these fields rather than fill them in place.
 */
public class RetailerSNewOrderFragment extends Fragment implements
		Cloneable{
	ListView cat_list, sub_cat_list;
	Button btn_loadallproducts, save_and_cont_btn, prod_search_btn,prod_name_search_btn,btnsync;
	Webservice ws;
	TextView category_text,shop_name_text,grand_total_text,total_quantity_text,total_text,total_discount_text,max_amt;
	/**
	 * dataAdapter2 is rebuilt each time prod_arr is reloaded; the row handlers call
	 * notifyDataSetChanged on it to redraw rows from order_det_arr.
	 */
	MyCustomAdapter dataAdapter = null;
	MyCustomAdapter2 dataAdapter2 = null;
	ProgressDialog pd;
	boolean isClicked = false;
	String uid = "";
	ArrayAdapter<String> dataAdapter3 ,dataadpater4;
	int i = -1;
	double max_amount = 30000;
	/**
	 * Formats with at most two decimals and drops trailing zeros: 150.5 becomes "150.5" and 150.0
	 * becomes "150". Used for the grand total text and the AddNewClientStat totals after an add.
	 */
	DecimalFormat df=new DecimalFormat("###.##");
    ClearableAutoCompleteTextView product_name_text,prod_code_text;
    /**
     * Running totals rebuilt from order_det_arr after load, add and remove; each loop sets
     * grand_total to tot, so the two end equal.
     */
    double grand_total=0,total_quantity=0,tot=0,tot_discount=0,grosstotal=0,net_grand_total=0,net_quantity=0,net_tot=0;
	double r_total = 0, r_total_quantity = 0, r_tot = 0, r_tot_discount = 0,q_d1=0,t_d1=0,td_d1=0;
	/**
	 * Rows of the order being built. They start as the shop's saved order transactions, bgrunner
	 * may replace them with a previous order, and the add handler removes rows with the same pr_id
	 * before appending a new one.
	 */
	ArrayList<OrderDetails> order_det_arr;
	/**
	 * cmmob_arr receives the same OrderDetails object as order_det_arr on each add and drops it on
	 * a re-add; order_view_arr is only pruned while product rows bind.
	 */
	ArrayList<OrderDetails> order_view_arr,order_remove_arr,cmmob_arr;
	/**
	 * prod_arr backs the product list; prod_arr_search holds the result of the name search, at
	 * most one product.
	 */
	ArrayList<CM_Mob_Products> prod_arr,prod_arr_search;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	List<CM_Product_Filter> listcpf;
	ArrayList<ProductCat_mob> prod_cat_arr;	
	List<ProductStockDetail> sd_arr;
	/**
	 * Keyed by product id. Being a LinkedHashMap, putting an existing key replaces the row but
	 * keeps its first position, so lists rebuilt from values() keep the original row order, and
	 * each free-goods row put under "0000" overwrites the previous one.
	 */
	Map<String,OrderDetails> MapOrderList;
	RKRPavizhamSQLiteHelper DBHelper,dbt,DBHelper_Retrieve,dbtemp;
	String unit_rate,PC_id, Sh_id, AC_id,CT_id, SH_isdistributer,stateid;
	SQLiteDatabase db;
	boolean val;
	String cal_org_total="",cal_org_price="";
    double cal_discount_amount = 0,cal_discount_amount_percent = 0,cal_discount_amount_number = 0,cal_discount_amount_gm = 0,cal_discount_amount_amount = 0;
    /**
     * Four parallel lists: entry n of each belongs to the same qualifying combo scheme, namely the
     * scheme, its scheme products, its combo products and the ordered rows that matched.
     * ComboSchemeConfirm appends to all four together, so their sizes stay equal and
     * schemeCalculationCombo reads them with one index.
     */
    List<CM_order_scheme_mob> listcosm=new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspm=new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccp=new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2od=new ArrayList<List<OrderDetails>>();
    /**
     * Same layout as the lists above, for combo schemes whose flag ended true (a combo product
     * not met) in ComboSchemeConfirm. They are applied only when listcosm is empty.
     */
    List<CM_order_scheme_mob> listcosmforcal=new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspmforcal=new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccpforcal=new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2odforcal=new ArrayList<List<OrderDetails>>();
    

	/**
	 * Inflates the screen, binds the widgets, loads categories and the shop's saved rows, shows
	 * their totals and wires the save, sync, search and load-all buttons.
	 * AddNewClientStat.basic_for_order, pos and sid must be set before the view is created, since
	 * shop name, id, credit limit, distributor flag, customer type and state id are read from them
	 * here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_distributor_snew_order, container, false);
		MapOrderList=new LinkedHashMap<String,OrderDetails>();
		ws=new Webservice();
		sd_arr=new ArrayList<ProductStockDetail>();
		// Used as the price list id when products are read with their prices, both in
		// getAllProductstwo and getValuesfromordertrans_tab.
		stateid=AddNewClientStat.sid;
		pd = new ProgressDialog(getActivity());
		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
		save_and_cont_btn = (Button) view.findViewById(R.id.save_and_cont_cat_order);
		grand_total_text=(TextView)view.findViewById(R.id.grand_total_order);
		total_quantity_text=(TextView)view.findViewById(R.id.total_quantity_sum);
		total_text=(TextView)view.findViewById(R.id.total_sum);
		total_discount_text=(TextView)view.findViewById(R.id.total_discount_sum);
		btnsync=(Button)view.findViewById(R.id.btnsync);
		shop_name_text=(TextView)view.findViewById(R.id.shop_name);
		shop_name_text.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		category_text=(TextView)view.findViewById(R.id.category);
		category_text.setText("No Category Selected");
		max_amt=(TextView)view.findViewById(R.id.max_amt);
		prod_search_btn=(Button)view.findViewById(R.id.btn_product_search);
		prod_name_search_btn=(Button)view.findViewById(R.id.btn_product_name_search);
		btn_loadallproducts=(Button)view.findViewById(R.id.btn_loadallproducts);
		product_name_text=(ClearableAutoCompleteTextView)view.findViewById(R.id.btn_prod_name);
		// A threshold of 1 makes name suggestions appear after the first typed character.
		product_name_text.setThreshold(1);
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		cmmob_arr = new ArrayList<OrderDetails>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		order_view_arr = new ArrayList<OrderDetails>();
		order_remove_arr = new ArrayList<OrderDetails>();	
		listcpf=new ArrayList<CM_Product_Filter>();
		// Must run before the category adapter is built and before the saved rows are read: it
		// replaces prod_cat_arr with the list from the database, and it is the only assignment of
		// DBHelper in this method before DBHelper.getDatafromordertrans_tab is called below.
		getsubCategory();
		uid = getActivity().getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("uid", "0");
		SharedPreferences adhan = getActivity().getSharedPreferences(
				"com.welvera.pavizham", Context.MODE_PRIVATE);
		AC_id = adhan.getString("AC_id", "0");
		// Sh_id is also published as AddNewClientStat.shopid_arr_stat and is written into every
		// order row the add handler builds.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		AddNewClientStat.shopid_arr_stat=Sh_id;	
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The adapter copies prod_cat_arr when built, so categories loaded later only show after a
		// new adapter is set.
		dataAdapter = new MyCustomAdapter(getActivity(),
				R.layout.forcategory, prod_cat_arr);
		Log.i("array list category", String.valueOf(prod_cat_arr));
		cat_list.setAdapter(dataAdapter);
		max_amt.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_CreditLimit());
		// Starts from the rows already stored for this shop, so earlier entries reappear with
		// their totals.
		order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));	
		SH_isdistributer = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_distributer();
		CT_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getCT_id();
		// bgrunner runs asynchronously, so the totals computed just below still come from the
		// database rows loaded above, not from the fetched order.
		if(!getActivity().getSharedPreferences(
					"com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0").equals("0"))
		{
			new bgrunner().execute();
		}
		// Sums Quantity and Total of every row; both must parse as numbers. Example: rows with
		// quantity "2.0", total "100.00" and quantity "3.0", total "50.50" give total_quantity 5.0
		// and tot 150.5, shown as "5.0" and "150.5". An empty list leaves all three at 0.0.
		for(int k=0;k<order_det_arr.size();k++)
		{
			double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());		
			double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
			total_quantity = total_quantity + quantity_d1;
			tot = tot + tot_d1;
			grand_total=tot;
		}
		grand_total_text.setText(String.valueOf(grand_total));
		AddNewClientStat.grand_tot=String.valueOf(grand_total);
		AddNewClientStat.tot_qty=String.valueOf(total_quantity);
		total_quantity_text.setText(String.valueOf(total_quantity));
		total_text.setText(String.valueOf(tot));
		save_and_cont_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing for an empty order. The rows are cloned into
				// AddNewClientStat.order_det_arr so SchemeCalnew and the combo pass edit copies,
				// and os_id_appl is cleared so it collects only the order scheme ids applied in
				// this run.
				if (!order_det_arr.isEmpty()) {
					AddNewClientStat.order_det_arr.clear();
					AddNewClientStat.os_id_appl.clear();
					for (OrderDetails bb : order_det_arr) {
						AddNewClientStat.order_det_arr.add(bb.clone());
					}
					// Scheme calculation
					if (CT_id.equals("1003")) {

						// Scheme calculation and the confirm screen run only for customer type
						// "1003"; other types leave the click without effect. SchemeCalnew sets
						// discount percents first, schemeCalculationCombo then rebuilds
						// MapOrderList from those rows, and schemeCalculationIndividual writes
						// into that same map. A ParseException skips the confirm screen.
						try {
							ArrayList<OrderDetails> order_det_arr_SchemeCalnew = SchemeCalnew(AddNewClientStat.order_det_arr, Sh_id);
							// SchemeCalnew returns the list it was given, edited in place, so this
							// keeps the same list object.
							AddNewClientStat.order_det_arr=order_det_arr_SchemeCalnew;
							schemeCalculationCombo(AddNewClientStat.order_det_arr);
							schemeCalculationIndividual();
							// FLAG_ACTIVITY_CLEAR_TOP reuses a confirm activity already in the
							// task, finishing the activities above it, instead of stacking another
							// copy.
							Intent i = new Intent(getActivity(),
									RetailerOrderEntryConfirm.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							getActivity().startActivity(i);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} 
			
				}
			}

		});
		
		// Opens Previous_orderone_Activity only when hasConnection finds a connected network;
		// otherwise a toast is shown and nothing else changes.
		btnsync.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0)
			{
				if(hasConnection())
				   {
						Intent in_previous_order_one = new Intent(getActivity(), Previous_orderone_Activity.class);
				       startActivity(in_previous_order_one);
				    }
				    else
				    {
				    	Toast.makeText(getActivity() , "No internet connection", Toast.LENGTH_LONG).show();
				    }
			}
		});
		// Shows only the first product whose name equals the typed text, ignoring case; partial
		// text matches nothing and leaves the list empty. The search covers prod_arr, so products
		// of categories not loaded yet are not found.
		prod_name_search_btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString()))
					{
						prod_arr_search.add(prod_arr.get(i));
						break;
					}
				}
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.fororderscreen, prod_arr_search);
				Log.i("array list subcat", String.valueOf(prod_arr_search));
				sub_cat_list.setAdapter(dataAdapter2);
			}
		});
		// Every branch breaks, so only the first category whose status is exactly "false" or
		// "true" is loaded: "false" is switched to "true" and read by getAllProducts, "true" goes
		// through getAllProductstwo. prod_arr is cleared first, so the list shows only this load.
		btn_loadallproducts.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        DBHelper=new RKRPavizhamSQLiteHelper(getActivity());
		        prod_arr.clear();
		        for (int i = 0; i < prod_cat_arr.size(); i++) {
		            Log.d("haiiii sub cat",prod_cat_arr.get(i).getPC_id());
		            if (prod_cat_arr.get(i).getStatus().equals("false")) {
		                prod_cat_arr.get(i).setStatus("true");
		                getAllProducts(prod_cat_arr.get(i).getPC_id(),CT_id,stateid);
		                break;
		            } else if(prod_cat_arr.get(i).getStatus().equals("true")){
		                getAllProductstwo(prod_cat_arr.get(i).getPC_id(),CT_id,stateid);
		                break;
		            }
		        }
		    }
		});    
		
		
		return view;
	}
	/**
	 * Rebinds the product list to prod_arr after bgrunner finishes, so rows bound afterwards read
	 * their quantities from the fetched order_det_arr.
	 */
	private void setList() {
		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		dataAdapter2.notifyDataSetChanged();
	}
	
	/**
	 * Fetches the order stored under prev_ord_id on a worker thread while a non-cancelable
	 * progress dialog covers the screen. doInBackground returns "1" on success and "0" after any
	 * exception; onPostExecute ignores the result, so the list is rebound and the dialog dismissed
	 * either way.
	 */
	public class bgrunner extends AsyncTask<String, String, String> {
		public bgrunner() {
		}
		
		@Override
		public String doInBackground(String... params) {
			String s = "1";
			try
			{
				String prev_ord_id=getActivity().getSharedPreferences(
						"com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0");
				// order_det_arr is replaced from the worker thread; the totals already on screen
				// are not recomputed after the fetch.
				order_det_arr=ws.getPreviousOrder(prev_ord_id,getActivity());
				Log.i("sucess", "in Fragment One");
			}catch(Exception ex)
			{
				Log.e("Execption", "Sync Error : " + ex.getMessage());
				s = "0";
			}
			return s;			
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			setList();
			pd.dismiss();
		}

		@Override
		public void onPreExecute() {
			pd.show();
			pd.setMessage("Loading Data..Please wait");
			pd.setCancelable(false);
			super.onPreExecute();
		}

	}
	/**
	 * Replaces prod_cat_arr with the list from getproductsubCategory and leaves DBHelper pointing
	 * at the new helper; the clear only empties the list object being replaced.
	 */
	public void getsubCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}	

	/**
	 * Same as getsubCategory, reading getProductCategory instead.
	 */
	public void getAllProductCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}

	/**
	 * Loads the products of the clicked category into prod_arr. Only the category whose PC_id
	 * equals prod_cat_id is touched: its first load marks it "true" and reads getAllProducts, and
	 * any later click uses getAllProductstwo, which lists the ordered products first and then the
	 * other products.
	 */
	public void getAllProductSubCategory(String prod_cat_id) {
		DBHelper=new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.clear();
		for (int i = 0; i < prod_cat_arr.size(); i++) {
			Log.d("haiiii sub cat",prod_cat_arr.get(i).getPC_id());
			if (prod_cat_arr.get(i).getStatus().equals("false")&&prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
				prod_cat_arr.get(i).setStatus("true");
				getAllProducts(prod_cat_arr.get(i).getPC_id(),CT_id,stateid);
				break;
			} else if(prod_cat_arr.get(i).getStatus().equals("true")&&prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)){
				getAllProductstwo(prod_cat_arr.get(i).getPC_id(),CT_id,stateid);
				break;
			}
		}
	}

	public void getAllProductstwo(String prod_sub_cat_id,String ct_id,String state_id) {
	    DBHelper=new RKRPavizhamSQLiteHelper(getActivity());	  
		String dat = "";
		// Builds the comma-separated id list for the NOT IN clause. Example: ordered ids 12, 15
		// and 20 give "12,15,20". The ids are pasted into the SQL as written, so they must be
		// numeric text.
		for(int i=0;i<order_det_arr.size();i++){
	    	if(i == order_det_arr.size()-1){
	    		 dat = dat + order_det_arr.get(i).getPr_id().toString();
	    	} else{
	    		dat = dat+order_det_arr.get(i).getPr_id().toString()+",";
	    	}
	    }	   
        	// Each ordered row becomes a display product carrying its quantity, total, stock and
        	// order id, with its unit rate used as MRP and price, so these rows show what was
        	// ordered.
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
	        SQLiteDatabase db=DBHelper.getReadableDatabase();
	        // The LEFT OUTER JOIN keeps products with no price row for this customer type and
	        // state; their pp_rate comes back null and the row then binds with price "0".
	        Cursor c2=db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE where Pr_id NOT IN ("+ dat +"))"+
	           		 " as a  LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id="+ct_id+" and pl_id="+state_id,null);	            		
	    	
	        while(c2.moveToNext()){
				CM_Mob_Products p_prod_p = new CM_Mob_Products();
				// Columns are read by position from a.* and the joined price columns, so any
				// change to the column order of PRODUCT_TABLE shifts these indexes; index 20 is
				// taken as the price.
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
				// Products not in the order start with zero shop and company stock.
				p_prod_p.setSQuantity("0");
				p_prod_p.setCQuantity("0");
				p_prod_p.setPpRate(c2.getString(20));
				prod_arr.add(p_prod_p);
				Log.d("last", "last");
	        }
			// The list and the autocomplete used by the name search are rebuilt from the same
			// prod_arr, so suggestions match the products now listed.
			dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.fororderscreen, prod_arr);
			sub_cat_list.setAdapter(dataAdapter2);
			String abc_value=getActivity().getSharedPreferences(
					"com.welvera.pavizham", Context.MODE_PRIVATE).getString("pr_id", "0");
			ArrayList<String> prod_code = new ArrayList<String>();
			ArrayList<String> prod_name = new ArrayList<String>();
			for (int i = 0; i < prod_arr.size(); i++) 
			{
				prod_code.add(prod_arr.get(i).getPR_code());
				prod_name.add(prod_arr.get(i).getPR_name());
			}		
			dataadpater4 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, prod_name);
			product_name_text.setAdapter(dataadpater4);
			return;	      
	 }	
	
	/**
	 * Appends, rather than replaces, the category's products read for this shop, customer type and
	 * state; callers clear prod_arr first. The list and autocomplete adapters are rebuilt from
	 * prod_arr afterwards.
	 */
	public void getAllProducts(String prod_sub_cat_id,String ct_id,String state_id) {
		DBHelper=new RKRPavizhamSQLiteHelper(getActivity());			
		prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id, Sh_id,ct_id,state_id));
		dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.fororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);
		String abc_value=getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("pr_id", "0");
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {
			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}
		dataadpater4 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);
		return;
	}

	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {
		/**
		 * A copy of the list taken at construction; rows bind from it, not from prod_cat_arr.
		 */
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			Button h_cat_name;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));
			ViewHolder holder = null;
			// Views are recycled through the ViewHolder, so the text and listener are set on every
			// bind.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forcategory, null);
				holder = new ViewHolder();
				holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ProductCat_mob fileNeededList = FileNeededList.get(position);
			// PC_id is overwritten on each bind, so it holds whichever category row was drawn
			// last, not the one clicked.
			PC_id = fileNeededList.getPC_id();
			holder.h_cat_name.setText(fileNeededList.getPC_name());
			
				// A click sets the category label, loads that category's products and stores the
				// row position in the fragment field i.
				holder.h_cat_name.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Log.d("prod_cat", fileNeededList.getPC_id());
						category_text.setText(fileNeededList.getPC_name());
						getAllProductSubCategory(fileNeededList.getPC_id());
						i = position;
					}
				});
			return convertView;
		}
	}
	
	/**
	 * Binds one product row with price, stocks, a quantity entry and add and remove buttons. Rows
	 * read from a copy of the list taken at construction; quantity, actual quantity and total come
	 * from order_det_arr when the product is in the order.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {
		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();
		ArrayList<CM_Mob_Products> shopstock = new ArrayList<CM_Mob_Products>();
		ArrayList<CM_Mob_Products> companystock = new ArrayList<CM_Mob_Products>();
		public MyCustomAdapter2(Context context, int textViewResourceId,ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}
		private class ViewHolder {
			TextView h_sl, h_prod_name, h_price,h_total,
			h_discount_amount, h_discount_percent,h_code,h_total_weight,h_shopstock,h_companystock;
			ImageButton h_add, h_remove;
			EditText h_quantity;
			TextView TXT_actualquantity;

		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {		
			
			Log.v("ConvertView", String.valueOf(position));
			final ViewHolder holder;
			
			// Views are recycled, so each field below must be set on every bind, blanks included,
			// or a reused row would show another product's values.
			if (convertView == null) 
			{		
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fororderscreen, null);
				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
				holder.h_price = (TextView) convertView.findViewById(R.id.TXT_price);
				holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
				holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
				holder.h_shopstock = (TextView) convertView.findViewById(R.id.TXT_shopstock);
				holder.h_companystock = (TextView) convertView.findViewById(R.id.TXT_companystock);
				holder.TXT_actualquantity=(TextView)convertView.findViewById(R.id.TXT_actualquantity);
				holder.h_add = (ImageButton) convertView.findViewById(R.id.BTN_add);
				holder.h_remove=(ImageButton)convertView.findViewById(R.id.BTN_remove);				
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The listeners set below are created anew on each bind, so they act on the product
			// last bound to this view.
			final CM_Mob_Products fileNeededList = FileNeededList.get(position);		
			
			// Serial numbers are one-based.
			holder.h_sl.setText(Integer.toString(position + 1));
			for(int i=0;i<prod_sub_cat_arr.size();i++){
				
				if(prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())){
					
					String sub_cat_name = prod_sub_cat_arr.get(i).getSC_name();
					
					break;
				}
			}
			
			if(fileNeededList.getTotal()!=null){
				
				holder.h_total.setText(fileNeededList.getTotal());				
			}
			else{
				
				holder.h_total.setText("");
			}			
			holder.h_prod_name.setText(fileNeededList.getPR_name());
			
			if(fileNeededList.getSQuantity()!=null){
			holder.h_shopstock.setText(fileNeededList.getSQuantity());
			}
			else{
				holder.h_shopstock.setText("0");
			}
			
			if(fileNeededList.getCQuantity()!=null){
			holder.h_companystock.setText(fileNeededList.getCQuantity());
			}
			else{
				holder.h_companystock.setText("0");
			}
			
			Log.i("scid", fileNeededList.getSC_id());
			// Stores the bound product's id under "pr_id" on every bind, committed synchronously;
			// after a scroll it holds the last row drawn.
			getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).edit().putString("pr_id",fileNeededList.getPr_id()).commit();	
			
		
			// Fills quantity, actual quantity and total from this product's order row.
			// Non-matching rows clear the fields, so with no match they end blank, and the break
			// keeps a match's values. Example: quantity "4.0" with conversion "0.5" shows actual
			// quantity "2.00".
			if(!order_det_arr.isEmpty()){
				
				for(int m=0;m<order_det_arr.size();m++){
					
					if(order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())){
						
						
				        double prconversion=Double.parseDouble(order_det_arr.get(m).getPRConversion().trim());
				        double cval=Double.parseDouble(order_det_arr.get(m).getQuantity())*prconversion;
				        DecimalFormat thre=new DecimalFormat("#0.00");
				      	String cvalt=thre.format(cval);  
						holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
						holder.TXT_actualquantity.setText(cvalt);

					    holder.h_total.setText(order_det_arr.get(m).getTotal());
						break;
					}				
					else{
						holder.h_quantity.setText("");
						holder.TXT_actualquantity.setText("");

					   holder.h_total.setText("");
					}
				}
			} else {
				holder.h_quantity.setText("");
			}
			// Drops this product from order_view_arr whenever its row is drawn.
			for (int j = 0; j < order_view_arr.size(); j++) 
			{
				if (order_view_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) 
				{
					order_view_arr.remove(j);
				}
			}

			// The price comes from the joined pp_rate; a missing rate becomes "0".
			if (fileNeededList.getPpRate() != null) {
				unit_rate = fileNeededList.getPpRate();
			} else {
				unit_rate = "0";
			}
			
			// An empty rate shows "Not Set". Any numeric zero, such as "0.00", is shown as exactly
			// "0", the text the add handler refuses, and that field stays focusable; other rates
			// are shown as stored and made not focusable.
			if (unit_rate.equalsIgnoreCase("") || unit_rate.equalsIgnoreCase(null)) {
			    holder.h_price.setText("Not Set");
				holder.h_price.setFocusable(false);				
			} else {
				if (Double.parseDouble(unit_rate) == 0) {					
					holder.h_price.setText("0");
					holder.h_price.setFocusable(true);
				} else {
					holder.h_price.setText(unit_rate);
					holder.h_price.setFocusable(false);
				}
		
				
				
				new RKRPavizhamSQLiteHelper(getActivity());
				if(fileNeededList.getPS_id() != null){
					double p_prod_dimension = Double.parseDouble(fileNeededList.getPS_id());
				}
				double p_product_org= Double.parseDouble(holder.h_price.getText().toString());
				
			}		
			
			// Removes this product from the order after a confirmation; an empty quantity field
			// only shows a message.
			holder.h_remove.setOnClickListener(new OnClickListener(){	
			
				double price=0.0;
				
				public void onClick(View v){
			
					if(holder.h_quantity.getText().toString().equals(""))
					
					{
					
						 AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					
			 				
				     alert.setTitle("Message");
	                    
			    		alert.setMessage("Nothing to remove!!");

						alert.setPositiveButton("Ok",

						  new DialogInterface.OnClickListener(){
						
						  public void onClick(DialogInterface di, int arg1) {
						  di.cancel();
						
						  }

		                    });
						alert.show();
					}
					else{
					if(holder.h_price.getText().toString().equals("Not Set"))
					{
						price=0.0;
					}
					else
					{
						price=Double.parseDouble(holder.h_price.getText().toString());
					}
					
					
			
					DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
					dbtemp = new RKRPavizhamSQLiteHelper(getActivity());			
				
					// The button's parent must be the LinearLayout holding the row's text views,
					// or the cast and lookups fail.
					final LinearLayout rl=(LinearLayout)v.getParent();
					final TextView tv1=(TextView)rl.findViewById(R.id.TXT_product_name);
					final TextView tv3=(TextView)rl.findViewById(R.id.TXT_quantity);
					TextView tv5=(TextView)rl.findViewById(R.id.TXT_total);
			
					final String pr_id=fileNeededList.getPr_id();
					final String sc_id=fileNeededList.getSC_id();
					final String pdt_name=tv1.getText().toString();
					final String quantity=tv3.getText().toString();
					final String pdttotal=tv5.getText().toString();
					String un_id=fileNeededList.getUN_id();
			
					Log.i("inserting", pr_id + " " + sc_id 
							+ pdt_name + quantity);	
			
					Log.i("pr_id", pr_id);
			
					Log.i("sc_id", sc_id);	
			
					 AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			 				
				     alert.setTitle("Message");
	                    
			    		alert.setMessage("Are you sure you want to delete?");

						alert.setPositiveButton("Yes",

						  new DialogInterface.OnClickListener(){
						
						  // Clears the product's quantity and total, removes its order row and
						  // recomputes the totals from the remaining rows. tot_discount is reset
						  // to zero and not recomputed.
						  public void onClick(DialogInterface di, int arg1) {
							  holder.TXT_actualquantity.setText("");
							  fileNeededList.setQuantity("");
							  fileNeededList.setTotal("");
							  dataAdapter2.notifyDataSetChanged();
							  Log.i("pridccc", fileNeededList.getPr_id());			
							  // Only the first row with this product id is removed.
							  for (int j = 0; j < order_det_arr.size(); j++) {
									if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList
														.getPr_id())) 
									{
										order_det_arr
												.remove(j);
										break;
									}
								}
							holder.h_quantity.setText("");
						grand_total=0;
						total_quantity=0;
						tot=0;
						tot_discount=0;
						// Example: remaining totals 100 and 50.5 leave tot at −150.5 here and
						// 150.5 after the sign flip. Unlike the add path, the results are shown
						// unformatted, such as "150.5" and "5.0".
						for(int k=0;k<order_det_arr.size();k++)
						{
				        double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());		        		
				        double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());				
				
				        total_quantity = total_quantity - quantity_d1;
				        tot = tot - tot_d1;
				        grand_total=tot;
				
				        Log.i("total_quantity", "" + total_quantity);
				        Log.i("tot", "" + tot);
				        Log.i("grand_total", "" + grand_total);
						}
				
				        // totals were summed as negatives above
				        total_quantity=-(total_quantity);
						tot=-(tot);
						grand_total=-(grand_total);
			
						grand_total_text.setText(String.valueOf(grand_total));
						AddNewClientStat.grand_tot=String.valueOf(grand_total);
						AddNewClientStat.tot_qty=String.valueOf(total_quantity);
			    		total_quantity_text.setText(String.valueOf(total_quantity));
						total_text.setText(String.valueOf(tot));
						holder.h_total.setText("");
						holder.TXT_actualquantity.setText("");
							holder.h_quantity.setText("");
							notifyDataSetChanged();
							di.cancel();
			
					    }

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
				}			
			
				});

			// Adds or replaces this product's order row from the typed quantity and the shown
			// price, then recomputes the totals. A price shown as "Not Set" or "0" is refused and
			// the quantity cleared; an empty or "0" quantity gets a warning.
			holder.h_add.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
				 if(holder.h_price.getText().toString().equals("Not Set") || holder.h_price.getText().toString().equals("0"))
						
					   {
						 AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					 		
					     alert.setTitle("Information");
						
						 alert.setMessage("price is not set");
						
						 alert.setPositiveButton("OK",
						
	                     new DialogInterface.OnClickListener() {
						
						 public void onClick(DialogInterface di,                      			 
											    int arg1) {
										holder.h_quantity.setText("");
									di.cancel();
						
					                            }

							});	
									 alert.show();
						
					   } 
				    else {
				    	
				    	Log.i("arraylst order details", String.valueOf(order_det_arr));
				    	if(holder.h_quantity.getText().toString().equalsIgnoreCase("") || holder.h_quantity.getText().toString().equalsIgnoreCase(null)|| holder.h_quantity.getText().toString().equalsIgnoreCase("0")){

				    		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			 				
				     				alert.setTitle("Warning !!!");
				     				alert.setMessage("Enter a valid Quantity");
				     				alert.setPositiveButton("OK",
				     						new DialogInterface.OnClickListener() {
				     				
				     					public void onClick(DialogInterface di,int arg1) {
				     					di.cancel();
				     				    }
				    					});
				     				alert.show();

						
				    	}
					    
					    else {
					    	
					    	// Hides the keyboard opened by the quantity field before the row is
					    	// built.
					    	closeKeyboard(getActivity(),holder.h_quantity.getWindowToken());
					    	
					    	// Temporarily the raw quantity; the rebind at the end recomputes it as
					    	// quantity × conversion from the new row. It is parsed below, so it
					    	// must be numeric.
					    	holder.TXT_actualquantity.setText(holder.h_quantity.getText().toString());
					    	
							Log.i("arraylst order details", String.valueOf(order_det_arr));	
							
							
			    			// Earlier rows for this product are dropped from both lists so the new
			    			// row replaces them.
			    			for (int j = 0; j < order_det_arr.size(); j++) {
								if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) 
								{
									order_det_arr.remove(j);
								}
							}
							for (int j = 0; j < cmmob_arr.size(); j++) {
								if (cmmob_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) 
								{
									cmmob_arr.remove(j);
								}
							}
							OrderDetails oe1 = new OrderDetails(getActivity());
							
							RKRPavizhamSQLiteHelper db2 = new RKRPavizhamSQLiteHelper(getActivity());
									
								String pr_dimension = "",p_size_id = "";				
							
								p_size_id = db2.getproductsizeid(fileNeededList.getPr_id());				
							
								String vatamount = db2.getvatamount(fileNeededList.getPr_id());							
								
								String unit_name = db2.getunit_name(fileNeededList.getUN_id());							
								
								// The quantity text must parse as a number; a non-numeric entry
								// throws here before any row is added.
								double quantity_d = Double.parseDouble(holder.h_quantity.getText().toString());
								
								double prdimension_dbl = 1;
								if (fileNeededList.getPS_id() == null) 
								{
								}
								else
								{
									pr_dimension = fileNeededList.getPS_id();
									Log.i("prdimension", pr_dimension);
									prdimension_dbl = Double.parseDouble(pr_dimension);
									Log.i("prdimension_dbl", String.valueOf(prdimension_dbl));
								}
								
								// The shown price is numeric here, since "Not Set" was refused
								// above.
								double price = Double.parseDouble(holder.h_price.getText().toString());
								RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
								
								 // PRConversion must be numeric text; it scales both the total and
								 // the actual quantity.
								 double prconversion=Double.parseDouble(fileNeededList.getPRConversion());
							
						        double cval=Double.parseDouble(holder.TXT_actualquantity.getText().toString());
						        
						        // A conversion of 1 or less charges quantity × price; above 1 the
						        // product is also multiplied by the conversion. Example: quantity
						        // 3 and price 40 give "120.00" with conversion 0.5 and "240.00"
						        // with conversion 2.
						        if(prconversion<=1)
						        {
						        double total=(quantity_d*price);
						        
						        DecimalFormat threeZeroes = new DecimalFormat("#0.00");
						        String tw=threeZeroes.format(total);			       
						        holder.h_total.setText(tw);	
						        oe1.setTotal(String.valueOf(tw));
						        }
						        else
						        {
						        	double total=((quantity_d*price)* prconversion);						        
							        DecimalFormat threeZeroes = new DecimalFormat("#0.00");
								    String tw=threeZeroes.format(total);			       
								    holder.h_total.setText(tw);	
								    oe1.setTotal(String.valueOf(tw));
						        }
								r_help.close();
																
							
								Log.d("psize", pr_dimension);		
							
							// Tax and discount fields start at zero for the scheme passes to fill
							// on save; gross value is set again below.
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
							oe1.setCurrentStock(holder.h_shopstock.getText().toString());
							oe1.setDiscountPercent("0");	
							
							double quant=Double.parseDouble(holder.h_quantity.getText().toString());
							
							double orgpr=Double.parseDouble(holder.h_price.getText().toString());	
							
							
							// Gross value is quantity × shown price without the conversion, e.g. 3
							// × 40 = "120.00".
							double grossprice=quant*orgpr;
							DecimalFormat thgr=new DecimalFormat("#0.00");
							String grr=thgr.format(grossprice);							
							oe1.setGross_value(grr);	
							
							
							
							// Actual quantity is quantity × conversion, formatted to two decimals,
							// e.g. 3 × 2 = "6.00"; it is stored as both ActualQty and Tot_weight,
							// and the scheme passes sum ActualQty.
							double cv=quant*prconversion;
					        DecimalFormat thre=new DecimalFormat("#0.00");
					      	String cvalt=thre.format(cv);  
					      	
							// Quantity is stored as a double's text, so a typed "3" becomes "3.0".
							oe1.setQuantity(String.valueOf(quant));
							oe1.setActualQty(String.valueOf(cvalt));
							oe1.setTot_weight(String.valueOf(cvalt));				
							oe1.setPRConversion(fileNeededList.getPRConversion());
							oe1.setProd_code(fileNeededList.getPR_code());
							oe1.setProd_name(fileNeededList.getPR_name());
							oe1.setPs_id(p_size_id);							
							oe1.setUnit_rate(holder.h_price.getText().toString());
							oe1.setUn_id(fileNeededList.getUN_id());							
							// AddNewClientStat.Ord_id takes this product's order id when it
							// carries one, else "0", overwriting whatever an earlier add set.
							if(fileNeededList.getOrdid()!=null)
							{
							AddNewClientStat.Ord_id=fileNeededList.getOrdid();			
							}
							else
							{
							AddNewClientStat.Ord_id="0";
							}
							oe1.setUn_name(unit_name);
							oe1.setSQuantity(holder.h_shopstock.getText().toString());
							oe1.setCQuantity(holder.h_companystock.getText().toString());
							// The same object goes into both lists, so later edits to it show in
							// each.
							order_det_arr.add(oe1);	
							cmmob_arr.add(oe1);											

							// Totals are rebuilt over every row, so each row's Quantity, Total and
							// Gross_value must parse.
							grosstotal=0;
							grand_total=0;
							total_quantity=0;
							tot=0;
							for(int k=0;k<order_det_arr.size();k++)
							{
					        double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());		        		
					        double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
					        double totgross = Double.parseDouble(order_det_arr.get(k).getGross_value());
					        
					        grosstotal=grosstotal+totgross;
					        total_quantity = total_quantity + quantity_d1;
					        tot = tot + tot_d1;
					        grand_total=tot;					         
							}
			    		    // The grand total goes through "#0.00" and then df, so 150.5 shows as
			    		    // "150.5" while the total shows "150.50" and the quantity "5.00".
			    		    DecimalFormat grandt=new DecimalFormat("#0.00");
							String twtgrand=grandt.format(grand_total);			
							grand_total_text.setText(df.format(Double.parseDouble(twtgrand)));
							AddNewClientStat.grand_tot=String.valueOf(df.format(grand_total));
							AddNewClientStat.tot_qty=String.valueOf(df.format(total_quantity));
							DecimalFormat grandq=new DecimalFormat("#0.00");
							String twtgrandq=grandq.format(total_quantity);	
			        		total_quantity_text.setText(String.valueOf(twtgrandq));
							String t=grandt.format(tot);	
							total_text.setText(String.valueOf(t));
			
							DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
							dbtemp = new RKRPavizhamSQLiteHelper(getActivity());			
						
							final LinearLayout rl=(LinearLayout)v.getParent();
							final TextView tv1=(TextView)rl.findViewById(R.id.TXT_product_name);
							final TextView tv3=(TextView)rl.findViewById(R.id.TXT_quantity);
							final TextView tv5=(TextView)rl.findViewById(R.id.TXT_total);
					
							final String pr_id1=fileNeededList.getPr_id();
							final String sc_id=fileNeededList.getSC_id();
							final String pdt_name=tv1.getText().toString();
							final String quantity=tv3.getText().toString();
							String un_id=fileNeededList.getUN_id();
					
							Log.i("inserting", pr_id1 + " " + sc_id 
									+ pdt_name + quantity);	
					
							Log.i("pr_id", pr_id1);
					
							Log.i("sc_id", sc_id);
							
							
							
							// The order summary is replaced with a single entry built from the
							// texts just shown, tagged with this product's sub category and the
							// shop.
							AddNewClientStat.ordersum_arr_stat=new ArrayList<OrderSum>();
							
					  		OrderSum os1=new OrderSum();
					  		
							os1.setNetTotal(total_text.getText().toString());
							os1.setNetGrandTotal(grand_total_text.getText().toString());
							os1.setNetQuantity(total_quantity_text.getText().toString());
					  		os1.setsc_id(fileNeededList.getSC_id());
					  		os1.setSh_id(Sh_id);
					  		AddNewClientStat.ordersum_arr_stat.add(os1);	
					  		
					  		// Rebinding redraws every row from order_det_arr, which sets this
					  		// row's actual quantity and total from the new order row.
					  		notifyDataSetChanged();				  		
						    }
				    }
				}				
			});			
			return convertView;
	}
}	
		
		@Override
		public void onResume() {
		    super.onResume();
		    
		    // Only logs the list sizes when AddNewClientStat.frontside is false; no state changes.
		    if (!AddNewClientStat.frontside) {
				
				Log.d("hai", "entered"+AddNewClientStat.order_det_arr_temp.size()+" "+order_det_arr.size());
				
			}
		}
		
		/**
		 * Hides the soft keyboard of the window that owns windowToken, using the input method
		 * service of the given context.
		 */
		public static void  closeKeyboard(Context c, IBinder windowToken) {
		    InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		    mgr.hideSoftInputFromWindow(windowToken, 0);
		}
		
		
		
		
		/**
		 * Sets DiscountPercent on order rows from scheme type 1 of customer type 1003 and returns
		 * the list it was given, edited in place. For each such scheme it sums the ActualQty of
		 * the ordered products the scheme covers and looks for order schemes whose limits contain
		 * that sum; each ordered product under a match gets its sp_output as percent. If none
		 * matches, each ordered product of the scheme is tested alone on its own ActualQty.
		 */
		private ArrayList<OrderDetails> SchemeCalnew(ArrayList<OrderDetails> order_det_arr, String sh_id) throws ParseException {

			 RKRPavizhamSQLiteHelper DBHelper= new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
			 Calendar c = Calendar.getInstance();
			 c.getTime();
			 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");	 
			 String toDate = df.format(c.getTime());	
			 String Query = "";
			 SQLiteDatabase database = DBHelper.getWritableDatabase();
			 Cursor cursorsingle;
			 Cursor cursorlim;
			 Cursor cursor2;
			 Cursor cursor1;
			 Cursor cursor;
			 Cursor cursorscheme;
			 // An alias, not a copy: edits through order_det_arr_temp change the caller's list.
			 ArrayList<OrderDetails> order_det_arr_temp=order_det_arr;
			
			
			 
			 // Same comma-separated id list as in getAllProductstwo, restricting scheme products
			 // to the ordered ones.
			 String dat = "";
			 for(int i=0;i< order_det_arr.size();i++){
			    	if(i == order_det_arr.size()-1){
			    		 dat = dat + order_det_arr.get(i).getPr_id().toString();
			    	} else{
			    		dat = dat+order_det_arr.get(i).getPr_id().toString()+",";
			    	}
			    }	
			 String querysingle="";
			 String Querysinglelim="";
			 String Query2="";
			 String Query1="";
			 
			 String querysch="SELECT sch_id,sch_name FROM CM_Scheme_mob WHERE CT_id=1003 AND scht_id=1";			
             cursorscheme=database.rawQuery(querysch, null);
             // Schemes are processed one after another, so a product covered by several takes the
             // percent set by the last one processed.
             if(cursorscheme.moveToFirst())
             {
            	 do
            	 {
			 // The combined quantity restarts at zero for every scheme.
			 double qantity=0.0;
		     Query="SELECT DISTINCT A.pr_id FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id JOIN CM_Scheme_mob C ON b.sch_id=C.sch_id JOIN CM_Scheme_type_mob D ON C.scht_id==D.scht_id WHERE D.scht_id=1 AND C.CT_id=1003 AND C.sch_id="+cursorscheme.getString(0)+" AND A.Pr_id IN ("+ dat +")";
		     cursor=database.rawQuery(Query, null);
		     if(cursor.moveToFirst())
			  {
		    	 do
			  {
		    		String prid=cursor.getString(0).toString();			
				// Adds the ActualQty of each order row for the scheme product found. Example:
				// products A and B with actual quantities "6.00" and "4.00" give 10.0.
				for(OrderDetails bb : order_det_arr_temp)
				{
					if(bb.getPr_id().equals(prid))
					{
						qantity=qantity+Double.parseDouble(bb.getActualQty());
					}
				}
			  } while (cursor.moveToNext());
			  }
		    
		       // Matches the combined quantity against each order scheme's limits, inclusive at
		       // both ends, with the limits cast to real; e.g. 10.0 falls in a slab from 5 to 15.
		       // The query also carries conditions on os_fromdate and os_todate.
		       Query1="SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="+cursorscheme.getString(0)+" AND cast(os_lower_limit as real) <="+qantity+" AND  "+qantity+" <= cast(os_upper_limit as real)  AND os_fromdate  >= "+toDate+" AND "+toDate+" <= os_todate ";
			   cursor1=database.rawQuery(Query1, null);
			   if(cursor1.moveToFirst()){
				   do{
					// For each matching slab, every ordered product listed under it takes
					// sp_output as its discount percent; where slabs overlap, the last row read
					// wins.
					Query2="SELECT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN CM_Order_Scheme_mob B ON A.os_id=B.os_id WHERE B.sch_id="+cursorscheme.getString(0)+" AND A.os_id="+cursor1.getString(4);
				    cursor2=database.rawQuery(Query2, null);
				    if(cursor2.moveToFirst())
				    	{			    	
				    	do
				    	{	
					    	for(OrderDetails bb : order_det_arr_temp)
					       {
					    		if(bb.getPr_id().equals(cursor2.getString(0)))
						    	{
					    			bb.setDiscountPercent(cursor2.getString(1));
						    	}
					       }				    	
				    	}while(cursor2.moveToNext());
				    	}
					}while(cursor1.moveToNext());
			   }
			   else
			   {
				   // No slab fits the combined quantity: the scheme's products are listed with the
				   // sp_output of every order scheme they appear under, and each ordered one is
				   // checked against the limits on its own.
				   querysingle="SELECT DISTINCT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id WHERE scht_id=1 AND sch_id="+cursorscheme.getString(0);			
				   cursorsingle=database.rawQuery(querysingle, null);
				   if(cursorsingle.moveToFirst())
					  {
					  do
					  {
					  String prid=cursorsingle.getString(0).toString();	
					   for(OrderDetails bb : order_det_arr_temp)
					   {
						   if(bb.getPr_id().equals(prid))
						   {
						    double qantity1=Double.parseDouble(bb.getActualQty());
						    // Example: product A alone with ActualQty 6.0 against a slab from 5 to
						    // 15 matches, so A takes the sp_output of the current product row;
						    // rows read later for the same product overwrite it.
						    Querysinglelim="SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="+cursorscheme.getString(0)+" AND cast(os_lower_limit as real)  <="+qantity1+" AND  "+qantity1+" <= cast(os_upper_limit as real)  AND os_fromdate  >= "+toDate+" AND "+toDate+" <= os_todate ";
						    cursorlim=database.rawQuery(Querysinglelim, null);
						    if(cursorlim.moveToFirst())
						    {
						    	do{
						    		for(OrderDetails cc : order_det_arr_temp)
									   {
										  if(cc.getPr_id().equals(cursorsingle.getString(0).toString()))
										  {
											  cc.setDiscountPercent(cursorsingle.getString(1).toString());
										  }
									   }						    		
						    	}while(cursorlim.moveToNext());
						    }
						   }
					   }					
					  }while(cursorsingle.moveToNext());
					  }
			   }
            	 }while(cursorscheme.moveToNext());
             }
	         return order_det_arr_temp;
	        }

		
		

		
		/**
		 * Applies combo schemes (type 3) to the given rows. It rebuilds MapOrderList, gathers the
		 * type 3 order schemes linked to the shop's scheme client rows, and for each collects the
		 * ordered rows whose product is a scheme product. Their ActualQty sum is checked against
		 * the limits and qualifying schemes go to ComboSchemeConfirm. Finally the listcosm group
		 * is applied, or the fallback group when listcosm is empty; each unit method republishes
		 * AddNewClientStat.order_det_arr from the map.
		 */
		public void schemeCalculationCombo(ArrayList<OrderDetails> order_det_arr)
		{
			// All eight lists are emptied so each save starts with no qualifying schemes left from
			// an earlier run.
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
			// MapOrderList is cleared here, so it holds only this run's rows.
			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
			//Maping all the element of the List to the Map
			MapOrderList.clear();
			for (OrderDetails anOrder_det_arr : order_det_arr) {
				Log.i("Iterator", "order_det_arr has next");
				MapOrderList.put(anOrder_det_arr.getPr_id(), anOrder_det_arr);
			}
			// Combo schemes (scheme type 3) of the shop's scheme clients
			for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
				Log.i("Iterator", "schmSHIDList has next");
				schmCombowithSHID.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("3", aSchmSHIDList.getOs_id()));
			}
			for (CM_order_scheme_mob aSchmCombowithSHID : schmCombowithSHID) 
			{
				Log.i("Iterator", "schmCombowithSHID has next");
				List<CM_scheme_product_mob> cmboPrd = SchmPr_idobjDB.getAllRows(aSchmCombowithSHID.getOs_id());
				Iterator<CM_scheme_product_mob> itrprd = cmboPrd.iterator();

				Boolean flag = false;
				List<OrderDetails> listOd = new ArrayList<OrderDetails>();
				//Product id of Combo scheme is compared with the ordered product ids
				while (itrprd.hasNext()) 
				{
					// Each scheme product adds at most one ordered row, the first in map order
					// with its id.
					Log.i("Iterator", "cmboPrd has next");
					CM_scheme_product_mob cspm = itrprd.next();
					flag = false;
					for (OrderDetails orderDetails : MapOrderList.values()) 
					{
						Log.i("Iterator", "MapOrderList has next");
						if (cspm.getPr_id().equalsIgnoreCase(orderDetails.getPr_id())) 
						{
							flag = true;
							listOd.add(orderDetails);
							break;
						} else {
							Log.e("Condition","No product ordered " + cspm.getPr_id()+ " : " + orderDetails.getPr_id());
						}
					}
				}
				// Schemes with no ordered product are skipped.
				if (listOd.size() > 0) {
					Double totalQuntity = 0.0;
					DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
					db = DBHelper_Retrieve.getWritableDatabase();
					for (OrderDetails od : listOd) 
					{
						String prdSize = od.getPRConversion();
						Log.i("Prd Size", "Product size : " + prdSize);

						// ActualQty must parse; the sum is quantity × conversion over the matched
						// rows.
						totalQuntity = totalQuntity+ (Double.parseDouble(od.getActualQty()));
					}
					// Multiple limit of the combo scheme set from the back end will
					// be considered
					
					
					if (csmDBobj.getWithSch_id(aSchmCombowithSHID.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {

						// With the multiple limit flag "true" the sum must lie within both limits,
						// inclusive; otherwise only the lower limit counts. Example: limits 10 and
						// 20 with matched actual quantities 8 and 5 give 13, which qualifies
						// either way; 25 qualifies only when the flag is not "true".
						if (totalQuntity >= Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit())&& totalQuntity <= Double.parseDouble(aSchmCombowithSHID.getOs_upper_limit())) 
						{
							Log.e("Condition", "Quntity satisfied : " + totalQuntity);
							ComboSchemeConfirm(aSchmCombowithSHID, cmboPrd,listOd);
						} 
						else
						{
							Log.e("Condition", "Quntity not satisfied : "+ totalQuntity);
						}
					}
					else
					{
								if(totalQuntity>=Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit()))
								{
									Log.e("Condition", "Quntity satisfied : " + totalQuntity);
									ComboSchemeConfirm(aSchmCombowithSHID,cmboPrd,listOd);
								}
								else
								{
									Log.e("Condition", "Quntity not satisfied : " + totalQuntity);
								}
					}
				}
			}			
			
			// Schemes whose combo products are all met come first. The forcal group is applied
			// only when no scheme landed in listcosm.
			if(listcosm.size()>0)
			{
				// Entry i5 of the four parallel lists belongs to one scheme, so they are read with
				// a single index.
				for(int i5=0;i5<listcosm.size();i5++)
				{
					ComboSchemeUnit(listcosm.get(i5),list2cspm.get(i5),list2ccp.get(i5),list2od.get(i5));
				}
			}
			else
			{
			    for(int i5=0;i5<listcosmforcal.size();i5++)
				{
					ComboSchemeUnit(listcosmforcal.get(i5),list2cspmforcal.get(i5),list2ccpforcal.get(i5),list2odforcal.get(i5));
				}				
			}
			csmDBobj.close();				
		}
		
		/**
		 * Sorts a qualifying combo scheme into one of two groups. flag ends true when a combo
		 * product has no order row with at least its quantity; such a scheme goes to the forcal
		 * group, and a scheme whose combo products are all met goes to listcosm.
		 */
		public void ComboSchemeConfirm(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd) 
		{
			Log.i("Method", "ComboSchemeConfirm Called");
			
			Boolean flag = false;
			CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
			ccpDBobj.open();
			List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
			for (CM_combo_product ccp : listComboPrd) 
			{
				Log.i("Itertor", "listComboPrd has next "+ ccp.getPr_id());
				boolean found = false;
				// Scans every order row for each combo product, so a product ordered under one id
				// but short on quantity still sets flag even if found.
				for (OrderDetails od : MapOrderList.values()) 
				{
					Log.i("Iterator", "Map Order List has Next "+ od.getPr_id());
					if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id()))
					{
						// Compares the required quantity with the ordered Quantity, not ActualQty.
						// Example: cp_quantity "5" against an order quantity "3.0" sets flag,
						// sending the scheme to the fallback group.
						if (Double.parseDouble(ccp.getCp_quantity()) <= Double.parseDouble(od.getQuantity())) 
						{
							found = true;
						} else {
							Log.e("Condition", "Quantity Not Satisfied "
									+ ccp.getCp_quantity() + " : "
									+ od.getQuantity());
							flag = true;
						}
					} 
					else 
					{
						Log.e("Condition ", "PRid s Not equal "
								+ ccp.getPr_id() + " : " + od.getPr_id());
					}
				}
				// A combo product that is not ordered at all also sets flag.
				if (!found)
					flag = true;
			}
			if (!flag) 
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
		 * Records the scheme's os_id once in os_id_appl and dispatches on sou_id: 1 and 2 both go
		 * to ComboSchemeKG with their own code, 3 to ComboSchemeProduct, 4 to Number, 5 to
		 * Percentage and 6 to Amount; other numbers are only logged. sou_id must be integer text,
		 * or parseInt throws NumberFormatException.
		 */
		public void ComboSchemeUnit(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) 
		{
			if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) 
			{
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
			}
			Log.i("Scheme", "Over all Unit Called");
			switch (Integer.parseInt(cosm.getSou_id())) 
			{
			case 1:// KG
				ComboSchemeKG(listcspm,listOd, "1");
				break;
			case 2:// Liter
				ComboSchemeKG(listcspm,listOd, "2");
				break;
			case 3:// Product
				ComboSchemeProduct(cosm, "3");
				break;
			case 4:// Number
				ComboSchemeNumber(listcspm,listOd);
				break;
			case 5:// Percentage
				ComboSchemePercentage(cosm, listComboPrd,listOd);
				break;
			case 6:// Amount
				ComboSchemeAmount(cosm, listComboPrd,listOd);
				break;
			default:
				Log.e("Else case", "Unit is not satisfying");
				break;
			}
		 }

		/**
		 * Lowers unit rates by fixed rupee amounts. Each matched row first loses the first
		 * sp_output found for it under this os_id, its total becoming new rate × quantity ×
		 * PRConversion; then each combo product present in the map loses its cp_discount the same
		 * way. A product in both groups is reduced twice.
		 */
		public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) 
		{
			Log.i("Scheme", "Combo scheme Amount Called");
			
				for(OrderDetails od : listOd)
				{
				CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
				cspm.open();
				// At least one scheme product row must exist for this product and os_id, since
				// get(0) reads the first.
				List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
				cspm.close();
				Log.i("Size", "Output Unit List size : "+ OutputUnitList.size());
				Log.i("Operands", "Price : " + od.getUnit_rate()
						+ "  OutPut : " + OutputUnitList.get(0).getSp_output());
				// Discount is reset before the amount is appended, giving text such as "0 5 RS
				// \n".
				od.setDiscount("0");
				od.setDiscount(od.getDiscount()+" "+(OutputUnitList.get(0).getSp_output()+" RS \n"));
				// Example: rate "50" with output "5", quantity "4.0" and conversion "0.5" give
				// rate "45.0" and total 45 × 4 × 0.5 = "90.0".
				od.setUnit_rate(String.valueOf(Double.parseDouble(od.getUnit_rate())
						- Double.parseDouble(OutputUnitList
								.get(0).getSp_output())));
				Log.i("Calc",
						"Calculated Price : "
								+ od.getPrice());
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
						getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				String prdSize = od.getPRConversion();
				Log.i("Prd Size", "Product size : " + prdSize);
				od.setdiscountinRs("0");
				od.setdiscountinRs(OutputUnitList
						.get(0).getSp_output());
				od.setDiscountPercent("0");
				od.setTotal(
						String.valueOf(Double.parseDouble(od.getUnit_rate())
								* (Double.parseDouble(od.getQuantity()) * Double
										.parseDouble(prdSize))));
				Log.i("Calc",
						"Calculated Total : "
								+ od.getTotal());
				// Putting under the same pr_id keeps the row's place in the map, so the
				// republished list keeps the original order.
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
				for (OrderDetails odUpdate : MapOrderList.values()) {
					orderListForUpdate.add(odUpdate);
				}
				AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
			}
				for(CM_combo_product ccp : listComboPrd)
				{
				OrderDetails od = MapOrderList.get(ccp.getPr_id());
					if(od!=null)
					{
						Log.i("Operands", "Price : " + od.getTotal()
								+ "  OutPut : " + ccp.getCp_discount());
						// The combo amount replaces the earlier discount text, e.g. "0 3 RS \n";
						// with rate 45.0 and cp_discount 3 the rate becomes 42.0 and the total is
						// recomputed from it.
						od.setDiscount("0");
						od.setDiscount(od.getDiscount()+" "+(ccp.getCp_discount()+" RS \n"));
						od.setUnit_rate(String.valueOf(Double.parseDouble(od.getUnit_rate())
								- Double.parseDouble(ccp.getCp_discount())));
						Log.i("Calc",
								"Calculated Price : "
										+ od.getPrice());
						DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
								getActivity());
						db = DBHelper_Retrieve.getWritableDatabase();
						String prdSize = od.getPRConversion();
						Log.i("Prd Size", "Product size : " + prdSize);
						od.setdiscountinRs("0");
						od.setdiscountinRs(ccp.getCp_discount());
						od.setTotal(
								String.valueOf(Double.parseDouble(od.getUnit_rate())
										* (Double.parseDouble(od.getQuantity()) * Double
												.parseDouble(prdSize))));
						Log.i("Calc",
								"Calculated Total : "
										+ od.getTotal());
						MapOrderList.put(od.getPr_id(), od);
						List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
						for (OrderDetails odUpdate : MapOrderList.values()) {
							orderListForUpdate.add(odUpdate);
						}
						AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
					}
				}
				
			}
		

		/**
		 * Cuts totals by percentages. Each matched row's total is reduced by the first sp_output
		 * for it under this os_id, with VAT and VAT amount set to zero; then each combo product in
		 * the map is reduced again by its cp_discount percent. The cuts compound: 200 less 10
		 * percent is 180.0, and 5 percent more gives 171.0.
		 */
		public void ComboSchemePercentage(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) 
		{
			Log.i("Scheme", "Percentage Called");

				for(OrderDetails od:listOd)
				{
					CM_scheme_product_mob cspm = new CM_scheme_product_mob(
						getActivity());
					cspm.open();
					List<CM_scheme_product_mob> OutputUnitList = cspm
							.getAllRowsWithPr_id(od.getPr_id(),
									cosm.getOs_id());
					Log.i("Size", "Output Unit List size : "
							+ OutputUnitList.size());
					Log.i("Operands", "Price : " + od.getTotal()
							+ "  OutPut : " + OutputUnitList.get(0).getSp_output());
	    
				String orgTotal = od.getTotal();
				od.setTotal(String.valueOf("0"));
				od.setVat_amount(String.valueOf("0"));
				od.setDiscountPercent(OutputUnitList.get(0).getSp_output());
				od.setVat(String.valueOf("0"));
				od.setDiscount(od.getDiscount()+" "+(OutputUnitList.get(0).getSp_output()+" % \n"));
				// A null earlier discount concatenates as the text "null", which this strips.
				od.setDiscount(od.getDiscount().replace("null", ""));
				// Total = original − original × percent / 100. Example: "200.0" with 10 gives
				// "180.0".
				od.setTotal(String.valueOf(Double.parseDouble(""+orgTotal)
						- (Double.parseDouble(orgTotal)) * ((Double.parseDouble(OutputUnitList
										.get(0).getSp_output()) / 100))));
				Log.i("Calc",
						"Calculated Total : "
								+ od.getTotal());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
				for (OrderDetails odUpdate : MapOrderList.values()) {
					orderListForUpdate.add(odUpdate);
				}
				AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
			}
				for(CM_combo_product ccp : listComboPrd)
				{
				OrderDetails od = MapOrderList.get(ccp.getPr_id());
					if(od!=null)
					{
						// Replaces the discount text with the combo percentage, which must be
						// integer text for parseInt, e.g. " 5 % \n".
						od.setDiscount(" "+(Integer
								.parseInt(ccp.getCp_discount())+" % \n"));
						od.setTotal(String.valueOf(Double.parseDouble(""+od.getTotal())
								- (Double.parseDouble(od.getTotal())) * ((Double.parseDouble(ccp.getCp_discount()) / 100))));
						Log.i("Calc",
								"Calculated Total : "
										+ od.getTotal());
						MapOrderList.put(od.getPr_id(), od);
						List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
						for (OrderDetails odUpdate : MapOrderList.values()) {
							orderListForUpdate.add(odUpdate);
						}
						AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
					}
				}
			
		}

		/**
		 * Makes each matched row that is a scheme product free: rates, totals, VAT, ActualQty and
		 * stock fields become "0" while Quantity is kept, and "<name> : <sp_output>Number \n" is
		 * appended to the discount text. Other matched rows are republished unchanged.
		 */
		public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd) 
		{			
			Log.i("Scheme", "KG or liter Called");
			CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(
					getActivity());
			cspmDB.open();
			DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper.getWritableDatabase();
				for(OrderDetails od:listOd)
				{
					for(CM_scheme_product_mob cspm : listcspm)
					{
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
							// The product name comes from the first getProductDescription row, so
							// the product must exist there.
							od.setDiscount(od.getDiscount()+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+(cspm.getSp_output()+"Number \n"));
							
						}
					}				
				
					Log.i("Calc",
							"Calculated Quantity : "
									+ od.getDiscount());
					MapOrderList.put(od.getPr_id(), od);
					List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
					for (OrderDetails odUpdate : MapOrderList.values()) {
						orderListForUpdate.add(odUpdate);
					}
					AddNewClientStat.order_det_arr= (ArrayList<OrderDetails>) orderListForUpdate;
				}
		}

		/**
		 * Adds free-goods rows for every output product of the order scheme, each with the output
		 * product's code, name and unit, sop_no as Quantity, Tot_weight and Ot_discout_spoutput,
		 * souid as Ot_sou_id and the output product's id in Ps_id. All rows use pr_id "0000", so
		 * only the last one built stays in MapOrderList, at the position the first "0000" row
		 * took. A row that throws while built is logged and left out.
		 */
		public void ComboSchemeProduct(CM_order_scheme_mob cosm, String souid) 
		{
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
			List<OrderDetails> odList = new ArrayList<OrderDetails>();
			for (CM_scheme_output_product_mob csopmitr : outputPrdList) 
			{
				CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
				PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
				// Text accumulates across outputs, so row n carries the lines of outputs 1 to n.
				// Example: outputs X with 2 and Y with 1 give "  X : 2\n" and then "  X : 2\n  Y :
				// 1\n".
				discount = discount	+ "  "+ (DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+ " : "+ (csopmitr.getSop_no() + "\n"));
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
					od.setDiscount(discount);
					od.setActualQty(String.valueOf(0));					
					od.setDiscountPercent("0");
					od.setGross_value("0");
					od.setVat("0");
					od.setTotal_amount("0");
					od.setTotal("0");
					od.setVat_amount("0");
					// Discount ends as "0" because this follows setDiscount(discount); the
					// free-goods text survives only in Ot_discount_product.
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
					// Ps_id ends as the output product's id, replacing the size id set above.
					od.setPs_id(csopmitr.getPr_id());
					od.setTot_weight(csopmitr.getSop_no());
					od.setOt_sou_id(souid);

					odList.add(od);
				} catch (Exception e) {
					Log.e("Exception",
							" entho patti : " + e.getLocalizedMessage());
				}
			}
			for (OrderDetails od : odList) 
			{
				Log.i("Calc", "Calculated Discount : " + od.getDiscount());
				MapOrderList.put(od.getPr_id(), od);
			}
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
           
		}

		/**
		 * Adds one free-quantity row per scheme product of the combo, with sp_output as Quantity,
		 * Tot_weight and Ot_discout_spoutput and the scheme product's id in Ps_id and Ps_name. The
		 * rows use pr_id "0000", the key ComboSchemeProduct also uses, so each put replaces the
		 * previous free row and only the last remains. The try wraps the whole loop: an exception
		 * ends it, keeping the rows already built.
		 */
		public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd, String souid) 
		{
			Log.i("Scheme", "KG or liter Called");
			CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(
					getActivity());
			cspmDB.open();
			DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper.getWritableDatabase();
			List<OrderDetails> odList = new ArrayList<OrderDetails>();
			try {
				for (CM_scheme_product_mob cspm : listcspm)
				{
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
					// The product must exist in getProductDescription, since its first row
					// supplies the name.
					od.setProd_name(DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name());
					od.setQuantity(cspm.getSp_output());
					od.setOt_discout_spoutput(cspm.getSp_output());
					od.setOt_sou_id(souid);
					od.setPs_id(cspm.getPr_id());
					
					odList.add(od);
				}
			} catch (Exception e) {
				Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
			}
			for (OrderDetails od : odList) 
			{
				Log.i("Calc", "Calculated Discount : " + od.getDiscount());
				MapOrderList.put(od.getPr_id(), od);
			}
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
		}

		
		
		/**
		 * Applies individual schemes (type 2) linked to the shop's scheme client rows. It walks
		 * each scheme product of each scheme against the fragment's own order_det_arr, not the
		 * cloned rows, and hands every ordered match to IndividualSchemeConfirm. The unit methods
		 * put these rows into MapOrderList under their pr_id, replacing the entry with that key at
		 * its position. Any exception ends the whole pass and is only logged.
		 */
		public void schemeCalculationIndividual() 
		{
			try {
				Log.i("Scheme", "Individual Scheme Calculation Called");
				List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
				List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
				CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(
						getActivity());
				SchmPr_idobjDB.open();
				Log.i("DB", "Individual Scheme Product Table Opened");
				CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(
						getActivity());
				schmDBobj.open();
				Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
				CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(
						getActivity());
				schmSH_idDBobj.open();
				Log.i("DB", "Individual Scheme Scheme Client Table Opened");
				schmSHIDList.addAll(schmSH_idDBobj
						.getAllRowsWithSH_id(AddNewClientStat.basic_for_order
								.get(AddNewClientStat.pos).getSH_id()));
				for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) 
				{
					Log.i("Iterator",
							"Individual Scheme schmSHIDList has next");
					schmListIndividual.addAll(schmDBobj
							.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList
									.getOs_id()));
				}
				// Match the products of each individual scheme against the
				// ordered products
				for (CM_order_scheme_mob cosm : schmListIndividual) 
				{
					// An order scheme with an empty product list makes get(0) throw here, which
					// ends the pass through the catch below.
					Log.i("size",
							"Individual Scheme product list size in scheme : "
									+ cosm.getScm().size()
									+ " with prid : "
									+ cosm.getScm().get(0).getPr_id());
					for (CM_scheme_product_mob cspm : cosm.getScm()) 
					{
						for (OrderDetails od : order_det_arr) 
						{
							Log.i("Order",
									"Individual Scheme Have order for Individual Scheme Discount ");
							if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) 
							{
								IndividualSchemeConfirm(od, cosm);
							} 
							else 
							{
								Log.e("Not called","product id not satisfied order prid : "
															+ od.getPr_id()
															+ "scheme prid : "
															+ cspm.getPr_id());
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e("Exception", "No Individual scheme : "
						+ e.getLocalizedMessage());

			}
		}

		/**
		 * Picks the value to test by schu_id: 1 and 4 use ActualQty, 2 uses Quantity, 3 and 5 use
		 * Total; other ids leave it 0.0 and are logged. With the multiple limit flag "true" the
		 * value must lie within both limits, or the limits must be equal text; without the flag
		 * only the lower limit is checked. Example: limits 10 and 20 with value 25 apply only
		 * without the flag.
		 */
		public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) 
		{
			Log.i("Scheme", "Individual scheme Quntity Called");
			Double Operand1 = 0.0;
			CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
			csmdbObj.open();
			for (CM_scheme_product_mob cspm : cosm.getScm()) 
			{
				if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) 
				{
					switch (Integer.parseInt(cosm.getSchu_id())) 
					{
					case 1:
						Operand1 = Double.parseDouble(od.getActualQty());
						break;
					case 2:
						Operand1 = Double.parseDouble(od.getQuantity());
						break;
					case 3:
						Operand1 = Double.parseDouble(od.getTotal());
						break;
					case 4:
	                    Operand1 = Double.parseDouble(od.getActualQty());
	                    break;
	                case 5:
	                    Operand1 = Double.parseDouble(od.getTotal());
	                    // no break: falls through to the log below
					default:
						Log.e("SCHU_id",
								"Individual Scheme Schu_id not satisfied : "
										+ cosm.getSchu_id());
						break;
					}
					if ( 
							csmdbObj.getWithSch_id(cosm.getSch_id())
									.getSch_ismult_limit().equalsIgnoreCase("true")) 
					{
						if (Operand1 >= (Double.parseDouble(cosm
								.getOs_lower_limit()))
								&& Operand1 <= (Double.parseDouble(cosm
										.getOs_upper_limit()))) 
						{
			
							IndividualSchemeUnit(cosm, od, Operand1);
						}
						else if (cosm.getOs_lower_limit().equalsIgnoreCase(
								cosm.getOs_upper_limit())) 
						{
							// Equal limits apply whatever the value; the unit methods then scale
							// their output by quantity ÷ limit. Example: limits "10" and "10" with
							// value 3.0 still apply.
							IndividualSchemeUnit(cosm, od, Operand1);
						} 
						else 
						{
							Log.e("Else case",
									"Individual Scheme Operand 1 : "
											+ Operand1 + "  Lower Limit : "
											+ cosm.getOs_lower_limit());
							Log.e("Else case",
									"Individual scheme Quntity is not satisfying");
						}
					} 
					else 
					{
						if (Operand1 >= (Double.parseDouble(cosm
								.getOs_lower_limit()))) 
						{
							IndividualSchemeUnit(cosm, od, Operand1);
						} 
						else 
						{
							Log.e("Else case",
									"Individual Scheme Operand 1 : "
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
		 * Records os_id once in os_id_appl and dispatches on sou_id as ComboSchemeUnit does: 1 and
		 * 2 go to IndividualSchemeKG, 3 to Product, 4 to Number, 5 to Percentage and 6 to Amount;
		 * other values are only logged.
		 */
		public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) 
		{
			Log.i("Scheme", "Individual Unit Called with Sou_id : "
					+ cosm.getSou_id() + " Os_id : " + cosm.getOs_id());
			if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
				AddNewClientStat.os_id_appl.add(cosm.getOs_id());
			}
			switch (Integer.parseInt(cosm.getSou_id())) {
			case 1:
				// KG
				IndividualSchemeKG(cosm, od, operand1);
				break;
			case 2:
				// Liter
				IndividualSchemeKG(cosm, od, operand1);
				break;
			case 3:
				// Product
				IndividualSchemeProduct(cosm, od);
				break;
			case 4:
				// Number
				IndividualSchemeNumber(cosm, od);
				break;
			case 5:
				// Percent
				IndividualSchemePercentage(cosm, od, operand1);
				break;
			case 6:
				// Amount
				IndividualSchemeAmount(cosm, od);
				break;
			default:
				Log.e("Else case",
						"Individual scheme Unit is not satisfying");
				break;
			}
		}

		/**
		 * Lowers Price by the first sp_output for this product and os_id and recomputes Total as
		 * price × Quantity × product size. Example: price 50 with output 5, quantity 4.0 and size
		 * 0.5 give price 45.0 and total 90.0.
		 */
		public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) 
		{
			Log.i("Scheme", "Individual Scheme Amount Called");
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList = cspm
					.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Individual Scheme Output Unit List size : "
					+ OutputUnitList.size());
			Log.i("Operands",
					"Individual Scheme Price : " + od.getPrice()
							+ "  OutPut : "
							+ OutputUnitList.get(0).getSp_output());
			od.setPrice(""+(Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList
							.get(0).getSp_output())));
			Log.i("Calc", "Individual Scheme Calculated Price : "
					+ od.getPrice());
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			// The size is read through the field DBHelper, the helper assigned last, and must
			// parse as a number.
			String prdSize = DBHelper.getproductsize(od.getPr_id());
			Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
			od.setTotal(""+Double.parseDouble(od.getPrice())
					* (Double.parseDouble(od.getQuantity()) * Double
							.parseDouble(prdSize)));
			Log.i("Calc", "Individual Scheme Calculated Total : "
					+ od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
		}

		public void IndividualSchemePercentage(CM_order_scheme_mob cosm,
				OrderDetails od, Double operand1) 
		{
			Log.i("Scheme", "Individual Scheme Percentage Called");

			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			// Only the total changes below; operand1 is used only in the log.
			List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
			cspm.close();
			Log.i("Size", "Individual Scheme Output Unit List size : "
					+ OutputUnitList.size());
			Log.i("Operands",
					"Individual Scheme Price : " + operand1
							+ "  OutPut : "+ OutputUnitList.get(0).getSp_output());

			// Total = current total − current total × percent / 100. Example: a total of 500 and
			// 10 percent give 450.0.
			od.setTotal(String.valueOf(Double.parseDouble(od.getTotal())- (Double.parseDouble(od.getTotal())) * ((Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100))));
			Log.i("Calc", "Individual Scheme Calculated Total : "+ od.getTotal());

			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
		}

		/**
		 * Adds free quantity. The free amount is appended to the discount after a newline; the
		 * quantity stays the ordered one, so it still parses as a number.
		 */
		public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) 
		{
			Log.i("Scheme", "Individual Scheme KG or liter Called");
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			// The first scheme product row for this product and os_id gives the free output, so at
			// least one must exist.
			List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
			cspm.close();
			Log.i("Size", "Individual Scheme Output Unit List size : "+ OutputUnitList.size());
			Log.i("Operands", "Individual Scheme Quantity : "+ operand1+ "  OutPut : "+ OutputUnitList.get(0).getSp_output());
			
			
			 // With unequal limits the free amount is sp_output as a double's text, e.g. "2"
			 // becomes "2.0".
			 String discount=""+Double.parseDouble(OutputUnitList.get(0).getSp_output());
             Log.i("Calc","Individual Scheme Calculated Quantity : "+ od.getDiscount());
             String qnty=""+(Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
			  // Equal lower and upper limits make the free quantity pro rata. Example: quantity
			  // 25.0, limit 10 and output 2 give 2.5 × 2 = 5.0 free, noted in the discount text.
			  if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
				  double d=Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
				  Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
				  discount=""+disqnty;
				  qnty=""+(Double.parseDouble(od.getQuantity())+disqnty);
			  }
			  // The discount gains a newline and the free amount; Quantity is set back to itself,
			  // so the ordered quantity stays as it was.
			  od.setDiscount(od.getDiscount()+"\n"+discount);
			  od.setQuantity(od.getQuantity());
			  

			Log.i("Calc", "Individual Scheme Calculated Discout : "
					+ od.getDiscount()+" quantity : "+od.getQuantity());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
		}

		/**
		 * Follows the same rule as IndividualSchemeKG, but keeps the raw sp_output text as the
		 * discount when the limits differ. Example: quantity 20.0 and output 3 add "\n3" to the
		 * discount and leave the quantity at 20.0.
		 */
		public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
			Log.i("Scheme", "Individual Scheme Number Called");

			CM_scheme_product_mob cspm = new CM_scheme_product_mob(
					getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList = cspm
					.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Individual Scheme Output Unit List size : "
					+ OutputUnitList.size());
			Log.i("Operands",
					"Individual Scheme Quantity : "
							+ od.getQuantity() + "  OutPut : "
							+ OutputUnitList.get(0).getSp_output());
			String qnty=""+(Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
			  // With unequal limits the raw sp_output text is used; equal limits scale it by
			  // quantity ÷ limit, e.g. quantity 25.0, limit 10 and output 3 give "7.5".
			  String discount = OutputUnitList.get(0).getSp_output();
			  if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
				  double d=Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
				  Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
				  discount=""+disqnty;
				  qnty=""+(Double.parseDouble(od.getQuantity())+disqnty);
			  }
			  od.setDiscount(od.getDiscount()+"\n"+discount);
			  od.setQuantity(od.getQuantity());
			  Log.i("Calc", "Individual Scheme Calculated Discout : "
					  				+ od.getDiscount()+" quantity : "+od.getQuantity());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
			
		}

		/**
		 * Writes the scheme's free products into the row's Discount text, one "<name> :
		 * <sop_no>\n" line per output product. With equal limits each output instead replaces the
		 * whole text with "<name> : k", k being quantity ÷ limit in integer division times sop_no,
		 * so only the last output's line remains. Example: quantity "25", limit "10" and sop_no
		 * "2" give k = 2 × 2 = 4.
		 */
		public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) 
		{
			Log.i("Scheme", "Individual Scheme Product Called");
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
			csopm.open();
			List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
			List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			String discount = "";
			for (CM_scheme_output_product_mob csopmitr : outputPrdList) 
			{
				PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
				discount = discount
						+ (DBHelper_Retrieve.getProductDescription(
								csopmitr.getPr_id()).get(0).getPR_name() + " : " + (csopmitr
								.getSop_no() + "\n"));
				//if Scheme Lower limit & uppar limit is same then for each application this discount will be applied.
				if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
				{
				// Integer arithmetic: quantity, limit and sop_no must be integer text, and the
				// division truncates, so 25 / 10 is 2.
				Integer disqnty=(Integer.parseInt(od.getQuantity())/Integer.parseInt(cosm.getOs_lower_limit()))*Integer.parseInt(csopmitr.getSop_no());
				discount = (DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : "+disqnty);
				
				}
			}
			od.setDiscount(discount);
			Log.i("Calc", "Individual Scheme Calculated Discount : "
					+ od.getDiscount());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for (OrderDetails odUpdate : MapOrderList.values()) {
				orderListForUpdate.add(odUpdate);
			}
			AddNewClientStat.order_det_arr=(ArrayList<OrderDetails>)orderListForUpdate;
		}
		
		
	
	    /**
	     * Records price and total as text, sets AddNewClientStat.discount_amount to the parsed
	     * discount followed by " kg", and appends it on a new line to product_discount. Example:
	     * discount "2" gives "2.0 kg".
	     */
	    public void calcu_for_sou_kg(String price,String discount,String total)
	    {
	    	cal_org_total=""+total;
	    	cal_org_price=""+price;
	    	double dis_d=Double.parseDouble(discount);
	    	Log.d("discount",""+dis_d);
	    	 cal_discount_amount=dis_d;
		   
	    	AddNewClientStat.discount_amount=cal_discount_amount+" kg";
	    	AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	    	
	    	Log.d("cal_amount",""+cal_discount_amount);
	    	
	    }
	    
	    
	    /**
	     * Same as calcu_for_sou_kg with " gm" and its own field, e.g. "250" gives "250.0 gm".
	     */
	    public void calcu_for_sou_gm(String price,String discount,String total)
	    {
	    	
	    	cal_org_total=""+total;
	    	cal_org_price=""+price;
	    	double dis_d=Double.parseDouble(discount);
	    	Log.d("discount",""+dis_d);
	    	 cal_discount_amount_gm=dis_d;
		   
	    	AddNewClientStat.discount_amount=cal_discount_amount_gm+" gm";
	    	AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	    	
	    	Log.d("cal_amount",""+cal_discount_amount_gm);
	    	
	    }
	    
	    
	    /**
	     * Same as calcu_for_sou_kg with " nos", e.g. "3" gives "3.0 nos".
	     */
	    public void calcu_for_sou_number(String price,String discount,String total)
	    {
	    	
	    	cal_org_total=""+total;
	    	cal_org_price=""+price;
	    	
	    	double dis_d=Double.parseDouble(discount);
	    	Log.d("discount",""+dis_d);
	    	
	    	cal_discount_amount_number=dis_d;
		   
	    	AddNewClientStat.discount_amount=cal_discount_amount_number+" nos";
	    	AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	    	
	    	Log.d("cal_amount",""+cal_discount_amount_number);
	    	
	    }
	    
	    
	    /**
	     * Applies a percentage to the unit price and recomputes the line total, storing both in
	     * AddNewClientStat along with the discount text. Example: price 100, percent 10, size 0.5
	     * and quantity 4 give rate 90.0 and total 180.0.
	     */
	    public void calcu_for_sou_percent(String price,String discount,String total,String p_size,String quantity)
	    {
	    	
	    	cal_org_total=""+total;
	    	cal_org_price=""+price;
	    	
	    	double dis_d=Double.parseDouble(discount);
	    	double quantity_d=Double.parseDouble(quantity);
	    	double p_size_d=Double.parseDouble(p_size);
	    	double price_d=Double.parseDouble(price);
	    	double unit_rate,total_d;
	    	
	    	
	    	Log.d("discount",""+dis_d);
	    	
	    	unit_rate=price_d-(price_d*dis_d)/100;
	    	Log.d("price_per",""+price_d);
	    	Log.d("price_per1",""+dis_d);
	    	
	    	total_d=unit_rate*p_size_d*quantity_d;
	    	
	    	
	    	cal_discount_amount_percent=dis_d;
		   
	    	
	    	
	    	AddNewClientStat.discount_amount=cal_discount_amount_percent+" %";
	    	AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	    	AddNewClientStat.unit_rate=""+unit_rate;
	    	AddNewClientStat.total=""+total_d;
	    	
	    	Log.d("cal_amount",""+cal_discount_amount_percent);
	    	
	    }
	    
	    /**
	     * Subtracts a rupee amount from the unit price and recomputes the total as quantity × new
	     * price × size, storing both in AddNewClientStat. Example: price 50, discount 5, size 0.5
	     * and quantity 4 give 45.0 and 90.0, with discount text "5.0 rupees".
	     */
	    public void calcu_for_sou_amount(String price,String discount,String p_size,String quantity)
	    {
	    	
	       Log.d("unit price display",price);
	       
	    	
            double org_price=Double.parseDouble(price);
	    	double dis_d=Double.parseDouble(discount);
	    	double p_size_d=Double.parseDouble(p_size);
	    	org_price=org_price-Double.parseDouble(discount);
	    	
	    	
	    	double org_total=Double.parseDouble(quantity)*(org_price)* p_size_d;
	    	
		   Log.d("discount",""+Double.parseDouble(discount));
	    	
	    	cal_org_total=""+ org_total;
	    	cal_org_price=""+org_price;
	    	
	    	cal_discount_amount_amount=dis_d;
	    	
	    	AddNewClientStat.unit_rate=""+cal_org_price;
	    	AddNewClientStat.total=""+cal_org_total;
	    	AddNewClientStat.discount_amount=cal_discount_amount_amount+" rupees";
	    	
	    	
	    	Log.d("cal_amount",""+cal_discount_amount_amount);
	    	AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	    }
	    
	    /**
	     * Returns whether the order meets a scheme's limits. It keeps the ids of order rows that
	     * have a scheme product row under os_id, opening and closing the scheme product table per
	     * row, then sums those rows by s_uid: "1" adds Quantity × Ps_name, "2" and "4" Quantity,
	     * "3" Total; other codes add nothing. With is_multiple the sum must lie between the
	     * limits, inclusive, else it must reach lower_limit. order_scheme_list is only logged.
	     */
	    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,
				ArrayList<OrderDetails> order_det,double lower_limit,double upper_limit,
				String s_uid,boolean is_multiple,String os_id)
	    {
	    	
	    	double total=0.0;
	    	
	    	boolean limit_satisfied=false;
	    	 ArrayList<String> pr_ids=new ArrayList<String>();
	    	for(int i=0;i<order_det.size();i++){
				CM_scheme_product_mob cm=new CM_scheme_product_mob(getActivity());
				cm.open();
				ArrayList<CM_scheme_product_mob> prod_arr=(ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(),os_id);
				cm.close();
				if(!prod_arr.isEmpty()){
					
					pr_ids.add(order_det.get(i).getPr_id());
					Log.d("product_name", order_det.get(i).getProd_name());
				}	
			}
	    	Log.d("prids",""+pr_ids.size());
	    	Log.d("oredr scheme list",""+order_scheme_list.size());
	    	
	    	for(int j=0;j<order_det.size();j++)
	    	{
	    		if(pr_ids.contains(order_det.get(j).getPr_id()))
	    		{
	    		if(s_uid.equalsIgnoreCase("1")){
	    		   // Example: quantity "4.0" with Ps_name "0.5" adds 2.0; Ps_name must parse as a
	    		   // number.
	    		   total = total +(Double.parseDouble(order_det.get(j).getQuantity())*Double.parseDouble(order_det.get(j).getPs_name()));
	    		   Log.d("total amount",""+total);
		    	}
				else if(s_uid.equalsIgnoreCase("2")){
					 total =  total + Double.parseDouble(order_det.get(j).getQuantity());
				}
				else if(s_uid.equalsIgnoreCase("3")){
					total =  total + Double.parseDouble(order_det.get(j).getTotal());
				}
				else if(s_uid.equalsIgnoreCase("4")){
					total = total +Double.parseDouble(order_det.get(j).getQuantity());
				} 
	    		}			
	    	}	
	    	
            Log.d("limit_par",total+" "+lower_limit);
			
			if(is_multiple)
			{
				
				if(total >= lower_limit && total <= upper_limit)
				{
					Log.d("limtiple", "ys");
					limit_satisfied = true;
				}
				else
				{
					Log.d(" multiple", "no");
					limit_satisfied = false;
				}
			}
			else
			{
				if(total >= lower_limit)
				{
					Log.d("limit satisfied", "ys");
					limit_satisfied = true;
					
				}
				else
				{
					Log.d("limit satisfied", "no");
					limit_satisfied = false;
				}
			}
			return limit_satisfied;		
		}
	    
	    
	    /**
	     * Reports a connection when Wi-Fi, then the active network, then mobile data is connected,
	     * checked in that order; any one suffices, and missing network info counts as not
	     * connected.
	     */
	    public boolean hasConnection(){
	    	
	    	boolean has_connection=false;
	    	
	    	ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    		  
	    		  NetworkInfo wifi_network =cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    	  
		    	  if (wifi_network != null && wifi_network.isConnected()) 
		    	  {	    		 
		    		  has_connection=true;
		    		  Log.d("CON", "Wifi");
		    	  }
		    	  else
		    	  {
		    		  NetworkInfo activenetwork=cm.getActiveNetworkInfo();
		    		  if(activenetwork != null && activenetwork.isConnected())
		    		  {	    		  
		    			  has_connection=true;
		    			  Log.d("CON", "Active");
		    		  }
		    		  else
		    		  {
		    			  NetworkInfo mobilenetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    			  if(mobilenetwork != null && mobilenetwork.isConnected())
		    			  {
		    				  has_connection=true;
		    				  Log.d("CON", "Mobile");
		    			  }
		    		  }
		    	  }
	    	  
	    	return has_connection;
	    	
		}
		

}
