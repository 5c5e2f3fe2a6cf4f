/*
 * Lets the user browse product categories read from a local SQLite store, list the products of a
 * category, find one by exact code or name, enter a quantity and save it as a current-stock row
 * that is updated if present and inserted otherwise. It also holds scheme-discount routines that
 * change OrderDetails lines kept in MapOrderList and republish them to the static
 * AddNewClientStat.order_det_arr. Combo schemes go through ComboSchemeConfirm, which sorts them
 * into met and unmet parallel lists, and then ComboSchemeUnit, which dispatches on the scheme's
 * unit id. Individual schemes run schemeCalculationIndividual, then IndividualSchemeConfirm, then
 * IndividualSchemeUnit, then a per-unit method. onCreateView must run first because it creates the
 * lists, the map and DBHelper, which later calls rely on.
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
 * Keeps the widgets, product lists, scheme work lists and derived discount values that the view
 * setup, both adapters and the scheme routines share.
 */
public class CurrentStockFragment extends Fragment implements Cloneable{
	ListView cat_list, sub_cat_list;
	
	/**
	 * Categories shown in the left list; the loaders replace this reference with the helper's
	 * result, and the adapter keeps its own copy taken at construction.
	 */
	ArrayList<ProductCat_mob> prod_cat_arr;
	
	/**
	 * prod_sub_cat_arr holds the sub-categories of the last clicked category, and each product row
	 * looks up its sub-category name here.
	 */
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr, stockR_sub_cat_arr ;
	/**
	 * prod_arr holds every product of the current category, built up across its sub-categories;
	 * the list, both searches and the autocomplete suggestions all read it, and prod_arr_search
	 * holds at most one search hit.
	 */
	ArrayList<CM_Mob_Products> prod_arr,stock_arr, stock_temp_arr,  prod_arr_search;
	/**
	 * Order lines scanned by schemeCalculationIndividual and used to pre-fill row quantities;
	 * onCreateView creates it empty.
	 */
	ArrayList<OrderDetails> order_det_arr;
	
	/**
	 * Stock return types, loaded once in onCreateView through dbtemp.
	 */
	ArrayList<StockReturntype_mob> prop;
	ArrayList<StockReturnDetails>stock_return_arr;
	MyCustomAdapter dataAdapter;
	MyCustomAdapter2 dataAdapter2;
	
	ArrayAdapter<String> dataAdapter3 ;
	ArrayAdapter<String> dataadpater4 ;
	
	
	RKRPavizhamSQLiteHelper DBHelper,DBHelper_Retrieve;
	
	Cursor curser;
	/**
	 * Order lines keyed by product id; a LinkedHashMap keeps first-insertion order and a put on an
	 * existing key keeps its place, so every rebuilt AddNewClientStat.order_det_arr lists lines in
	 * a stable order.
	 */
	Map<String, OrderDetails> MapOrderList;
	SQLiteDatabase db;
	SharedPreferences prefs;
	
	AutoCompleteTextView prod_code_text, product_name_text;
	int selectionPosition;
	Button prod_name_search_btn, prod_search_btn;
	Spinner stock_Retn;
	/**
	 * PC_id is set when a category button is clicked and is saved with each inserted stock row;
	 * Sh_id is the shop of the selected client entry.
	 */
	String PC_id, AC_id, Sh_id;
    String USER_ID;
	boolean val;
	/**
	 * Position of the last clicked category; stays -1 until a click.
	 */
	int i = -1;
	double grand_total=0, total_quantity=0;
	String cal_org_total = "", cal_org_price = "";
	/**
	 * Last discount figure recorded by each calcu_for_sou_* method, one field per unit kind, with
	 * cal_discount_amount used for kg.
	 */
	double cal_discount_amount = 0, cal_discount_amount_percent = 0,cal_discount_amount_number = 0, cal_discount_amount_gm = 0, cal_discount_amount_amount = 0; 
	/**
	 * Parallel lists for combo schemes whose condition was not met: entry k of each list belongs
	 * to the same scheme, so they must always be appended together.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
	String uid = "";
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();
	
	/**
	 * Same parallel layout as the lists above, filled with combo schemes whose every combo product
	 * was found in the order with enough quantity.
	 */
	List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();
	
	/**
	 * Price list id, set to "1" each time a product row is bound.
	 */
	String pl_id;
	/**
	 * Created in onCreateView; supplies the stock return types and does the current-stock lookup,
	 * update and insert behind the Add button.
	 */
	RKRPavizhamSQLiteHelper dbtemp;
    List<CM_Product_Filter> listcpf;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_direct_sale,container, false);
		
		// A new map per view creation, so order lines from an earlier view are not carried over.
		MapOrderList =  new LinkedHashMap<String, OrderDetails>();
		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
		
		prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
		prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);
		
		prod_code_text =(AutoCompleteTextView) view.findViewById(R.id.btn_prod_code);
		product_name_text = (AutoCompleteTextView)view.findViewById(R.id.btn_prod_name);
	
		prod_cat_arr = new ArrayList<ProductCat_mob>();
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
	
		// Categories must be loaded before the adapter is built, since the adapter copies the list
		// when it is constructed; this call also sets DBHelper, which the scheme routines use to
		// read product sizes.
		getsubCategory();
	
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
		cat_list.setAdapter(dataAdapter);
		
		// Requires AddNewClientStat.pos to be a valid index into basic_for_order, otherwise this
		// throws IndexOutOfBoundsException.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		// uid and AC_id come from a private preferences file and fall back to "0" when the key is
		// absent; both are saved with each inserted stock row.
		uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
	    		.getString("uid","0");
		
		AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
	    		.getString("AC_id","0");

		  
		Log.i("sh....id", Sh_id);
		Log.i("SRM_ADDEDBy", uid);
		Log.i("Ac_id in fragment", AC_id);


		dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
		// Return types are loaded once per view creation and are not refreshed afterwards.
		prop.addAll(dbtemp.getStockReturn());

		prod_search_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {	
            	// Clears the previous hit, then keeps only the first product whose code equals the
            	// typed text ignoring case, so "ab12" finds "AB12". Until a category is clicked
            	// prod_arr is empty and the result is an empty list.
            	prod_arr_search.clear();
            	
            	for(int i=0;i<prod_arr.size();i++)
            	{
            		if(prod_arr.get(i).getPR_code().equalsIgnoreCase(prod_code_text.getText().toString()))
            		{
            			prod_arr_search.add(prod_arr.get(i));
            			break;            		
            		}
            	}
            	
            	Log.i("sub_cat_array", String.valueOf(prod_arr_search));
            	// The single hit replaces the category's product list; clicking a category again
            	// rebuilds the full list.
            	dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.direct_sale_listitem, prod_arr_search);           
            	sub_cat_list.setAdapter(dataAdapter2); 
            }
        });	
		 
		prod_name_search_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {	
            	// Same single-hit search as the code search, matching the whole product name
            	// ignoring case; a partial name finds nothing.
            	prod_arr_search.clear();
            	
            	for(int i=0;i<prod_arr.size();i++)
            	{

            		if(prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString()))
            		{
            			prod_arr_search.add(prod_arr.get(i));
            			break;            		
            		}
            	}
            	        	
            	dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.direct_sale_listitem, prod_arr_search);           
            	sub_cat_list.setAdapter(dataAdapter2); 
            }
        });	
		
		return view;    
	}
	
	/**
	 * clear() only empties the old list object, because the field is then pointed at the list the
	 * helper returns; DBHelper is also reassigned here.
	 */
	public void getsubCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr= DBHelper.getproductsubCategory();
	}
	
	/**
	 * Same pattern as getsubCategory, but loads the list from getProductCategory.
	 */
	public void getAllProductCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr= DBHelper.getProductCategory();
	}
	
	/**
	 * For each sub-category of the category, calls getAllStockR; prod_arr is not cleared here, so
	 * these products are added to whatever is already listed.
	 */
	public void getAllStockReturnSubCategory(String prod_cat_id) {
		stockR_sub_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		stockR_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
		for(int i=0;i < stockR_sub_cat_arr.size(); i++){
		  Log.d("haiiii StockRetnsub cat", stockR_sub_cat_arr.get(i).getSC_id());
	    	getAllStockR(stockR_sub_cat_arr.get(i).getSC_id());
	    }
	}
	
	/**
	 * Appends the stock-return products of one sub-category for the current shop, then rebuilds
	 * the list and both autocomplete adapters from the whole of prod_arr, so after the last
	 * sub-category they cover every product loaded so far.
	 */
	public void getAllStockR(String prod_sub_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_arr.addAll(DBHelper.getAllStockReturn(prod_sub_cat_id, Sh_id));
		
		dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.direct_sale_listitem, prod_arr);           
	    sub_cat_list.setAdapter(dataAdapter2);
		
	    ArrayList<String> prod_code = new ArrayList<String>();
	    ArrayList<String> prod_name = new ArrayList<String>();
	    
	    for(int i=0; i<prod_arr.size();i++)
		{
    		prod_code.add((prod_arr.get(i).getPR_code()));     	
    		prod_name.add((prod_arr.get(i).getPR_name()));     	
		}
	    
	    // Suggestions are the codes and names of prod_arr in list order; they are rebuilt on each
	    // call rather than updated.
	    dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);
    	prod_code_text.setAdapter(dataAdapter3);
    	  	
    	dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
    	product_name_text.setAdapter(dataadpater4);
	}
	
	
/**
 * Clears prod_arr once, then each sub-category appends to it; with two sub-categories of 3 and 2
 * products the list adapter is rebuilt twice and ends with 5 rows.
 */
public void getAllProductSubCategory(String prod_cat_id) {
		prod_sub_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
		prod_arr.clear();
		for(int i=0; i<prod_sub_cat_arr.size(); i++) {
	    	Log.d("haiiii sub cat", prod_sub_cat_arr.get(i).getSC_id());
	    	getAllProducts(prod_sub_cat_arr.get(i).getSC_id());
	    }
	}
	
	
	
	public void getAllProducts(String prod_sub_cat_id) {
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		
		// Appends two query results for the sub-category and shop, the direct-sale entries first
		// and then the products for direct sales.
		prod_arr.addAll(DBHelper.getAllDirectSale(prod_sub_cat_id, Sh_id));
		prod_arr.addAll(DBHelper.getProductsforDirectSales(prod_sub_cat_id, Sh_id));

		Log.i("prod_arr", String.valueOf(prod_arr));
		dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.direct_sale_listitem, prod_arr);           
	    sub_cat_list.setAdapter(dataAdapter2);
		
	    ArrayList<String> prod_code = new ArrayList<String>();
	    ArrayList<String> prod_name = new ArrayList<String>();
	    
	    for(int i=0; i<prod_arr.size();i++)
		{
    		prod_code.add((prod_arr.get(i).getPR_code()));     	
    		prod_name.add((prod_arr.get(i).getPR_name()));     	
		}
	    
	    dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);
    	prod_code_text.setAdapter(dataAdapter3);
    	  	
    	dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
    	product_name_text.setAdapter(dataadpater4);

	}
	
	/**********************************DIFFERENT SCHEME CALCULATION****************************************/
	
	public void ComboSchemeConfirm(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd ){
		// Checks each combo product of the scheme against every line in MapOrderList; flag becomes
		// true when a combo product has no line with the same id or its line holds less than the
		// required quantity. For example, if the combo needs 2 of P1 and 1 of P2 and the map holds
		// P1 with 3 and no P2, P2 is not found and the scheme goes to the unmet lists.
		Log.i("Method", "ComboSchemeConfirm Called");
		Boolean flag=false;
		CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
		ccpDBobj.open();
		List<CM_combo_product> listComboPrd=ccpDBobj.getAllRows(cosm.getOs_id());
		Iterator<CM_combo_product> itr1 = listComboPrd.iterator();
		while(itr1.hasNext()){
			CM_combo_product ccp= itr1.next();
			Log.i("Itertor", "listComboPrd has next "+ccp.getPr_id());
			boolean found=false;
			Iterator<OrderDetails> itr2 = MapOrderList.values().iterator();
				while(itr2.hasNext()){
					OrderDetails od = itr2.next();
					Log.i("Iterator", "Map Order List has Next "+od.getPr_id());
					if(ccp.getPr_id().equalsIgnoreCase(od.getPr_id())){
						// Quantities are compared as doubles; text that does not parse, such as a
						// quantity already turned into two lines by IndividualSchemeKG, throws
						// NumberFormatException.
						if(Double.parseDouble(ccp.getCp_quantity())<=Double.parseDouble(od.getQuantity())){
							found=true;
						}
						else{
							Log.e("Condition", "Quantity Not Satisfied "+ccp.getCp_quantity()+" : "+od.getQuantity());
							flag=true;
						}
					}else{
						Log.e("Condition ", "PRid s Not equal "+ccp.getPr_id()+" : "+od.getPr_id());
					}
				}	
				if(!found){
					flag=true;
				}
		}
		
		// All four lists of the chosen group are appended together so their indexes stay aligned.
		if(flag){
			listcosm.add(cosm);
			list2cspm.add(listcspm);
			list2ccp.add(listComboPrd);
			list2od.add(listOd);
		}else{
			listcosmforcal.add(cosm);
			list2cspmforcal.add(listcspm);
			list2ccpforcal.add(listComboPrd);
			list2odforcal.add(listOd);
			
		}
		
	}
	
	public void ComboSchemeUnit(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		// Records the scheme id once in the static applied list, then dispatches on sou_id; 1 and
		// 2 both go to ComboSchemeKG, which only labels the text "KG". Integer.parseInt throws on
		// a non-numeric id, and an unknown number only logs and changes nothing.
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
		AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		Log.i("Scheme", "Over all Unit Called");
		switch (Integer.parseInt(cosm.getSou_id())){
			case 1:
				//KG
				ComboSchemeKG(listcspm, listOd);
				
				break;
			case 2:
				//Liter
				ComboSchemeKG(listcspm, listOd);

				break;
			case 3:
				//Product 
				ComboSchemeProduct(cosm);
				
				break;
			case 4:
				//Number
				ComboSchemeNumber(listcspm, listOd);
				
				break;
			case 5:
				//Percentage
				ComboSchemePercentage(cosm, listComboPrd, listOd);
				
				break;
			case 6:
				//Amount
				ComboSchemeAmount(cosm, listComboPrd, listOd);
				break;
			default:
				Log.e("Else case", "Unit is not satisfying");
				break;
		}
	}
	
	public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		Log.i("Scheme", "Combo scheme Amount Called");
		// First pass: each given line has its unit price lowered by the scheme output of the first
		// scheme-product row for that product and scheme, gets an "RS" note, and has its total
		// recomputed as price × quantity × product size. Price 50 with output 5, quantity 4 and
		// size 0.5 gives 45 and 45 × 2 = 90.
		Iterator<OrderDetails> itrod = listOd.iterator();
		while(itrod.hasNext()){
			OrderDetails od =  itrod.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			// get(0) requires at least one scheme-product row for this product and scheme,
			// otherwise it throws IndexOutOfBoundsException.
			List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Output Unit List size : "+OutputUnitList.size());
			Log.i("Operands", "Price : "+ od.getPrice()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
			cspm.close();
			od.setDiscount(od.getDiscount() +OutputUnitList.get(0).getSp_output()+" RS \n");
			od.setPrice(""+ (Double.parseDouble(od.getPrice()) - Double.parseDouble( OutputUnitList.get(0).getSp_output() ) ) );
			Log.i("Calc", "Calculated Price : "+od.getPrice());
			
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			// Product size is read through DBHelper, which the category load in onCreateView sets,
			// so that load must have run first.
			String prdSize=DBHelper.getproductsize(od.getPr_id());
			Log.i("Prd Size", "Product size : "+prdSize);
			od.setTotal(""+(((Double.parseDouble(od.getPrice()))*(( Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)) ))));
			
			Log.i("Calc", "Calculated Total : "+od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
			// The static list is rebuilt from the whole map after each line, so it also carries
			// lines this scheme did not touch.
			for(OrderDetails odupdate: MapOrderList.values()){
				OrderListforupdate.add(odupdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
		}
		
		// Second pass: each combo product's own line is lowered by that product's cp_discount, so
		// a product that is both a scheme product and a combo product gets both reductions in
		// turn.
		Iterator<CM_combo_product> itrccp = listComboPrd.iterator();
			while(itrccp.hasNext()){
				CM_combo_product ccp = itrccp.next();
				// get returns null when a combo product has no line; ComboSchemeConfirm puts a
				// scheme in the met lists only when every combo product was found, which keeps
				// this lookup non-null for those schemes.
				OrderDetails od = MapOrderList.get(ccp.getPr_id());
				Log.i("Operands", "Price : " + od.getTotal()+"  OutPut : "+ccp.getCp_discount());
				od.setDiscount(od.getDiscount()+ ccp.getCp_discount()+" RS \n");
				od.setPrice(""+ (Double.parseDouble(od.getPrice()) - Double.parseDouble( ccp.getCp_discount() ) ) );
				Log.i("Calc", "Calculated Price : " + od.getPrice());

				
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				String prdSize=DBHelper.getproductsize(od.getPr_id());
				Log.i("Prd Size", "Product size : "+prdSize);
				od.setTotal(""+(((Double.parseDouble(od.getPrice()))*((Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)) )))); 

				Log.i("Calc", "Calculated Total : "+od.getTotal());
				
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
				for(OrderDetails odupdate: MapOrderList.values()){
					OrderListforupdate.add(odupdate);
				}
				AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
				
			}
				
		
		
		
	}

	public void ComboSchemePercentage(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd){
		Log.i("Scheme", "Percentage Called");
		// Same two passes as ComboSchemeAmount, but each pass takes a percentage off the line
		// total and leaves the unit price unchanged; a total of 200 with a scheme output of 10
		// becomes 180, and a combo discount of 5 then makes it 171.
		Iterator<OrderDetails> itrod = listOd.iterator();
		while(itrod.hasNext()){
			OrderDetails od =  itrod.next();
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Output Unit List size : "+OutputUnitList.size());
			Log.i("Operands", "Price : "+ od.getTotal()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
			od.setDiscount(od.getDiscount()+ OutputUnitList.get(0).getSp_output()+" % \n");
			od.setTotal(""+ (Double.parseDouble(""+od.getTotal()) - ( Double.parseDouble(od.getTotal()) * ( Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100 ) ) ) );
			Log.i("Calc", "Calculated Total : "+od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
			for(OrderDetails odupdate: MapOrderList.values()){
				OrderListforupdate.add(odupdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
		}
		
		Iterator<CM_combo_product> itrccp = listComboPrd.iterator();
			while(itrccp.hasNext()){
				CM_combo_product ccp = itrccp.next();
				OrderDetails od = MapOrderList.get(ccp.getPr_id());
				Log.i("Operands", "Price : " + od.getTotal()+"  OutPut : "+ccp.getCp_discount());
				od.setDiscount(od.getDiscount()+ ccp.getCp_discount()+" % \n");
				od.setTotal(""+(Double.parseDouble(""+od.getTotal()) - ( Double.parseDouble(od.getTotal()) * ( Double.parseDouble(ccp.getCp_discount()) / 100 ) )));
				Log.i("Calc", "Calculated Total : " + od.getTotal());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
				for(OrderDetails odupdate: MapOrderList.values()){
					OrderListforupdate.add(odupdate);
				}
				AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
				
			}
				
		
		
		
	}
	
	public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
		// Only appends notes of the form product name, scheme output and "Number" to the discount
		// text; quantity, price and total stay as they are.
		Log.i("Scheme", "KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper.getWritableDatabase();
			Iterator<OrderDetails> itrod = listOd.iterator();
			while(itrod.hasNext()){
				OrderDetails od =  itrod.next();
				Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();
				while(itrcspm.hasNext()){
					CM_scheme_product_mob cspm = itrcspm.next();
					if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
						// The name is taken from the first product-description row; an empty
						// result throws IndexOutOfBoundsException.
						od.setDiscount(od.getDiscount()+ DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+cspm.getSp_output()+"Number \n");
					
					}
				}
				Log.i("Calc", "Calculated Quantity : "+od.getDiscount());
				MapOrderList.put(od.getPr_id(), od);
				List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
				for(OrderDetails odupdate: MapOrderList.values()){
					OrderListforupdate.add(odupdate);
				}
				AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
				
			}
				
		
		
		
	}

	
	public void ComboSchemeProduct(CM_order_scheme_mob cosm){
		// Adds free-product lines: each output product of the scheme becomes a line with its
		// sop_no as quantity and zero price, total, unit rate, gross value and VAT.
		Log.i("Scheme", "Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
		csopm.open();
		List<CM_scheme_output_product_mob> outputPrdList=csopm.getAllRows(cosm.getOs_id());
		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
			Iterator<CM_scheme_output_product_mob> itrcosm = outputPrdList.iterator();
			// discount accumulates across output products, so the k-th new line's text lists the
			// first k output products.
			String discount="";
			List<OrderDetails> odList=new ArrayList<OrderDetails>();
			while(itrcosm.hasNext()){
				CM_scheme_output_product_mob csopmitr = itrcosm.next();
				// This lookup sits outside the try block, so a product with no description row
				// ends the whole method before the map is updated.
				CM_Mob_Products product =DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
				PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
				discount=discount+"  "+DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";
			try{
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
			}catch (Exception e) {
				Log.e("Exception", " entho patti : "+e.getLocalizedMessage());
			}
			
			}
			Iterator<OrderDetails> itrod = odList.iterator();
			while(itrod.hasNext()){
				OrderDetails od =  itrod.next();
				Log.i("Calc", "Calculated Discount : "+od.getDiscount());
				// Keyed by the output product's id, so a free line replaces any ordered line for
				// the same product.
				MapOrderList.put(od.getPr_id(), od);
			}
			List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
			for(OrderDetails odupdate: MapOrderList.values()){
				OrderListforupdate.add(odupdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
			
		
		
		
	}

public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd){
	// Same text-only annotation as ComboSchemeNumber but labelled "KG"; it is used for both unit
	// ids 1 and 2.
	Log.i("Scheme", "KG or liter Called");
	CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
	cspmDB.open();
	DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
	db = DBHelper.getWritableDatabase();
	
		Iterator<OrderDetails> itrod = listOd.iterator();
		while(itrod.hasNext()){
			OrderDetails od =  itrod.next();
			Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();
			while(itrcspm.hasNext()){
				CM_scheme_product_mob cspm = itrcspm.next();
				if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
					od.setDiscount(od.getDiscount()+ DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+cspm.getSp_output()+"KG \n");
					
					
					
				}
			}
			Log.i("Calc", "Calculated Quantity : "+od.getDiscount());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
			for(OrderDetails odupdate: MapOrderList.values()){
				OrderListforupdate.add(odupdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
		}
			
	
	
	
}


	 /****************************************INDIVIDUAL SCHEME CALCULATION STARTS HERE *****************************************************/
	/**
	 * Applies the individual schemes of the current shop to the matching order lines.
	 */
	public void schemeCalculationIndividual(){
		try{
		Log.i("Scheme", "Individual Scheme Calculation Called");
		// Collects the client rows of the current shop, then the order schemes of type "2" for
		// each of them, then for every scheme product and every order line with the same product
		// id calls IndividualSchemeConfirm. Any exception ends the whole pass, and lines already
		// changed stay changed.
		List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
		List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
		
				CM_scheme_product_mob SchmPr_idobjDB= new CM_scheme_product_mob(getActivity());
				SchmPr_idobjDB.open();
				Log.i("DB", "Individual Scheme Product Table Opened");
				CM_order_scheme_mob schmDBobj= new CM_order_scheme_mob(getActivity());
				schmDBobj.open();
				Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
				CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
				schmSH_idDBobj.open();
				Log.i("DB", "Individual Scheme Scheme Client Table Opened");
				
				schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
				Iterator<CM_scheme_client_mob> itrschmindex = schmSHIDList.iterator();
				while(itrschmindex.hasNext()){
					CM_scheme_client_mob schmShidobj= itrschmindex.next();
					Log.i("Iterator", "Individual Scheme schmSHIDList has next");
					schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2",schmShidobj.getOs_id()));
				}
				
			
			
			Iterator<CM_order_scheme_mob> itrcosm = schmListIndividual.iterator();
			while(itrcosm.hasNext()){
				CM_order_scheme_mob cosm = itrcosm.next();
				// getScm().get(0) in this log throws for a scheme with no products, and the catch
				// below then ends the pass.
				Log.i("size", "Individual Scheme product list size in scheme : "+cosm.getScm().size()+" with prid : "+cosm.getScm().get(0).getPr_id());
				Iterator<CM_scheme_product_mob> itrCSPM = cosm.getScm().iterator();
				while(itrCSPM.hasNext()){
					CM_scheme_product_mob cspm =  itrCSPM.next();
					// Scans the order_det_arr field, not MapOrderList, so lines added only to the
					// map are not checked.
					Iterator<OrderDetails> itrod=order_det_arr.iterator();
					while(itrod.hasNext()){
						OrderDetails od = itrod.next();
						Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount ");
						if(od.getPr_id().equalsIgnoreCase(cspm.getPr_id())){
							IndividualSchemeConfirm(od, cosm);
						}else{
							Log.e("Not called", "product id not satisfied order prid : "+od.getPr_id()+"scheme prid : "+cspm.getPr_id());
						}
						
					}
			
				}
				
			}
			
		}catch (Exception e) {
			Log.e("Exception", "No Individual scheme : "+e.getLocalizedMessage());
		}
		
	}
	
	
	/**
	 * This method is to confirm condition for adding Individual scheme
	 * @param od <i>Order Details Recently added</i>
	 * @param cosm <i>Order Scheme Details Recently added</i>
	 */
	public void IndividualSchemeConfirm(OrderDetails od,CM_order_scheme_mob cosm){
		Log.i("Scheme", "Individual scheme Quntity Called");
		// Declared outside the loop, so a product whose schu_id matches no case keeps the previous
		// product's measure, or 0.0 if it is the first.
		Double Operand1=0.0;
		CM_Scheme_mob csmdbObj=new CM_Scheme_mob(getActivity());
		csmdbObj.open();
		Iterator<CM_scheme_product_mob> itrCSPM = cosm.getScm().iterator();
		while(itrCSPM.hasNext()){
		CM_scheme_product_mob cspm =  itrCSPM.next();
		if(od.getPr_id().equalsIgnoreCase(cspm.getPr_id())){
		// Picks the measure by schu_id: 1 and 4 use quantity × product size, 2 uses quantity, and
		// 3 and 5 use the line total; quantity 4 with size 0.5 gives 2.0.
		switch (Integer.parseInt(cosm.getSchu_id())){
		
			case 1:
				//Quantity in Kg
				Double  qnty=Double.parseDouble(od.getQuantity());
				
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				String prdSize=DBHelper.getproductsize(od.getPr_id());
				Double prdsizeconverted=Double.parseDouble(prdSize);
				Operand1=qnty*prdsizeconverted;
				break;
				
			case 2:
				//Quantity Liters
				qnty=Double.parseDouble(od.getQuantity());
				Operand1=qnty;
				break;
			case 3:
				//Value in Rupees
				qnty=Double.parseDouble(od.getTotal());
				Operand1=qnty;
				break;
				
			case 4:
				//Quantity in number
				qnty=Double.parseDouble(od.getQuantity());
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
				db = DBHelper_Retrieve.getWritableDatabase();
				prdSize=DBHelper.getproductsize(od.getPr_id());
				Operand1=qnty*Double.parseDouble(prdSize);	
				break;
				
			case 5:
				//Value in %, falls through to the default log
				qnty=Double.parseDouble(od.getTotal());
				Operand1=qnty;
				
			default: 
				Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : "+cosm.getSchu_id());
				break;
		}
		// When the scheme's multiple-limit flag is "true" in any letter case, the measure must lie
		// within the inclusive lower–upper range: with limits 10 and 20, 15 applies and 25 does
		// not. Equal limit strings apply at any measure, and the KG, Number and Product paths then
		// scale the free amount by quantity ÷ lower limit.
		if(csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")){
			if((Operand1>=(Double.parseDouble(cosm.getOs_lower_limit())))&&(Operand1<=(Double.parseDouble(cosm.getOs_upper_limit())))){
			IndividualSchemeUnit(cosm, od, Operand1);
			}else{
				if((cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))){
					IndividualSchemeUnit(cosm, od, Operand1);
				}else{
					Log.e("Else case", "Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
					Log.e("Else case", "Individual scheme Quntity is not satisfying");
				}
			}
		}else{
		// Without the flag only the lower limit is checked, so a measure of 25 applies against a
		// lower limit of 10 whatever the upper limit is.
		if((Operand1>=(Double.parseDouble(cosm.getOs_lower_limit())))){
			IndividualSchemeUnit(cosm, od, Operand1);
		}else{
			Log.e("Else case", "Individual Scheme Operand 1 : "+Operand1+"  Lower Limit : "+cosm.getOs_lower_limit());
			Log.e("Else case", "Individual scheme Quntity is not satisfying");
		}
		
		}
		}
	}
	
	}
	
	/**
	 * This method is for differentiating Operand to calculate
	 * @param cosm <i>Order Scheme Details Recently added</i>
	 * @param od <i>Order Details Recently added</i>
	 * @param operand1 <i>Operand to display the scheme</i>
	 */
	
	public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od,Double operand1){
		Log.i("Scheme", "Individual Unit Called with Sou_id : "+cosm.getSou_id()+" Os_id : "+cosm.getOs_id());
		
		// Adds the scheme id to the static applied list only once, whichever unit it dispatches
		// to.
		if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
		AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		
		// Uses the same unit mapping as ComboSchemeUnit; operand1 reaches only the KG and
		// Percentage paths, and both use it just for logging.
		switch (Integer.parseInt(cosm.getSou_id())){
			case 1:
				//KG
				IndividualSchemeKG(cosm, od,operand1);
				
				break;
			case 2:
				//Liter
				IndividualSchemeKG(cosm, od,operand1);

				break;
			case 3:
				//Product 
				IndividualSchemeProduct(cosm, od);
				
				break;
			case 4:
				//Number
				IndividualSchemeNumber(cosm, od);
				
				break;
			case 5:
				//Percentage
				IndividualSchemePercentage(cosm, od,operand1);
				
				break;
			case 6:
				//Amount
				IndividualSchemeAmount(cosm, od);
				break;
			default:
				Log.e("Else case", "Individual scheme Unit is not satisfying");
				break;
		}
	}
	/**
	 * This method used to implement discount in the form of Amount
	 * @param cosm <i>Order Scheme Details Recently added</i>
	 * @param od <i>Order Details Recently added</i>
	 */
	public void IndividualSchemeAmount(CM_order_scheme_mob cosm,OrderDetails od ){
		Log.i("Scheme", "Individual Scheme Amount Called");
		
			// Lowers the unit price by the scheme output and recomputes total = price × quantity ×
			// product size; price 50, output 5, quantity 4 and size 0.5 give 45 and 90. Unlike the
			// combo version it adds no discount note.
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			cspm.open();
			List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
			Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());
			Log.i("Operands", "Individual Scheme Price : "+ od.getPrice()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
			od.setPrice(""+ (Double.parseDouble(od.getPrice()) - Double.parseDouble( OutputUnitList.get(0).getSp_output() ) ) );
			
			Log.i("Calc", "Individual Scheme Calculated Price : "+od.getPrice());
			
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();
			// Size is read through DBHelper, which is set during the category load in
			// onCreateView.
			String prdSize=DBHelper.getproductsize(od.getPr_id());
			Log.i("Prd Size", "Individual Scheme Product size : "+prdSize);
			od.setTotal(""+(((Double.parseDouble(od.getPrice()))*(( Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)) ))));
			
			Log.i("Calc", "Individual Scheme Calculated Total : "+od.getTotal());
			MapOrderList.put(od.getPr_id(), od);
			List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
			for(OrderDetails odupdate: MapOrderList.values()){
				OrderListforupdate.add(odupdate);
			}
			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
					
		
		
		
	}
/**
 * This method used to implement discount in the form of Percentage (%)
 * @param cosm <i>Order Scheme Details Recently added</i>
 * @param od <i>Order Details Recently added</i>
 * @param operand1 <i>Operand to display the scheme</i>
 */

	
	public void IndividualSchemePercentage(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
		Log.i("Scheme", "Individual Scheme Percentage Called");
		
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
		Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());
		Log.i("Operands", "Individual Scheme Price : "+ operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());
		// Subtracts the percentage of the line total from the line total, so 200 at 10% gives
		// 180.
		od.setTotal(""+ (Double.parseDouble(od.getTotal()) - (Double.parseDouble(od.getTotal()) * ( (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100 )) )));
		
		Log.i("Calc", "Individual Scheme Calculated Total : "+od.getTotal());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
		for(OrderDetails odupdate: MapOrderList.values()){
			OrderListforupdate.add(odupdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
			
		
	}
	
/**
 * This method used to implement discount in the form of KG or liters
 * @param cosm <i>Order Scheme Details Recently added</i>
 * @param od <i>Order Details Recently added</i>
 * @param operand1 <i>Operand to display the scheme</i>
 */
	
public void IndividualSchemeKG(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
	Log.i("Scheme", "Individual Scheme KG or liter Called");
	// By default the free amount is the scheme output written as a double and the new quantity is
	// quantity + output, so quantity 4 with output 1 gives "1.0" and 5.0.
	CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
	cspm.open();
	List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
	Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());
	Log.i("Operands", "Individual Scheme Quantity : "+ operand1+"  OutPut : "+OutputUnitList.get(0).getSp_output());
	String discount=""+Double.parseDouble(OutputUnitList.get(0).getSp_output());
	
	Log.i("Calc", "Individual Scheme Calculated Quantity : "+od.getDiscount());
	String qnty=""+ (Double.parseDouble(od.getQuantity()) + Double.parseDouble( OutputUnitList.get(0).getSp_output()) );
	// Equal limits make the free amount proportional: quantity 4, lower limit 2 and output 1 give
	// d = 2, a free amount of 2.0 and a new quantity of 6.0.
	if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
		double d= Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
		Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
		discount=""+disqnty;
		qnty =""+(Double.parseDouble(od.getQuantity())+disqnty);
	}
	// Both fields become two lines: the quantity keeps its original value first and the new total
	// second, such as "4\n6.0", so later numeric parsing of that quantity throws
	// NumberFormatException.
	od.setDiscount(od.getDiscount()+ "\n"+discount);
	od.setQuantity(od.getQuantity()+"\n"+qnty);
	
 Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
	MapOrderList.put(od.getPr_id(), od);
	List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
	for(OrderDetails odupdate: MapOrderList.values()){
		OrderListforupdate.add(odupdate);
	}
	AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
	
}

/**
 * This method used to implement discount in the form of Number
 * @param cosm <i>Order Scheme Details Recently added</i>
 * @param od <i>Order Details Recently added</i>
 */
public void IndividualSchemeNumber(CM_order_scheme_mob cosm,OrderDetails od){
	Log.i("Scheme", "Individual Scheme Number Called");
	
	CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
	cspm.open();
	List<CM_scheme_product_mob> OutputUnitList=cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
	Log.i("Size", "Individual Scheme Output Unit List size : "+OutputUnitList.size());
	Log.i("Operands", "Individual Scheme Quantity : "+ od.getQuantity()+"  OutPut : "+OutputUnitList.get(0).getSp_output());
	// Same arithmetic as IndividualSchemeKG, except the default discount text is the raw output
	// string, such as "2" rather than "2.0".
	String qnty=""+ (Double.parseDouble(od.getQuantity()) + Double.parseDouble( OutputUnitList.get(0).getSp_output()) );
	String discount=OutputUnitList.get(0).getSp_output();
	
	if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
		double d= Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
		Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
		discount=""+disqnty;
		qnty =""+(Double.parseDouble(od.getQuantity())+disqnty);
	}
	
	od.setDiscount(od.getDiscount()+ "\n"+discount);
	od.setQuantity(od.getQuantity()+"\n"+qnty);
	
	Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
	MapOrderList.put(od.getPr_id(), od);
	List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
	for(OrderDetails odupdate: MapOrderList.values()){
		OrderListforupdate.add(odupdate);
	}
	AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
	
}

/**
 * This method used to implement discount in the form of Product
 * @param cosm <i>Order Scheme Details Recently added</i>
 * @param od <i>Order Details Recently added</i>
 */
public void IndividualSchemeProduct(CM_order_scheme_mob cosm,OrderDetails od){
	Log.i("Scheme", "Individual Scheme Product Called");
	// Builds a "name : count" note for each output product of the scheme and replaces the line's
	// discount text with it; the quantity, price and total are not changed.
	CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
	cspm.open();
	CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
	csopm.open();
	List<CM_scheme_output_product_mob> outputPrdList=csopm.getAllRows(cosm.getOs_id());
	List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
	DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
	db = DBHelper_Retrieve.getWritableDatabase();
		Iterator<CM_scheme_output_product_mob> itrcosm = outputPrdList.iterator();
		String discount="";
		while(itrcosm.hasNext()){
			CM_scheme_output_product_mob csopmitr = itrcosm.next();
			PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
			discount=discount+DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";
			// With equal limits the count is computed in integers and discount is overwritten with
			// that single product's note, so the text holds only the last output product.
			if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
				// Integer division runs left to right: quantity 5, lower limit 2 and sop_no 3 give
				// 5/2 = 2 and then 6. Integer.parseInt needs whole numbers, so a quantity such as
				// "2.5" throws NumberFormatException.
				Integer disqnty=Integer.parseInt(od.getQuantity())/Integer.parseInt(cosm.getOs_lower_limit())*Integer.parseInt(csopmitr.getSop_no());
				discount=DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+disqnty;
			}
		}
		
		od.setDiscount(discount);
		
		Log.i("Calc", "Individual Scheme Calculated Discount : "+od.getDiscount());
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> OrderListforupdate= new ArrayList<OrderDetails>();	
		for(OrderDetails odupdate: MapOrderList.values()){
			OrderListforupdate.add(odupdate);
		}
		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) OrderListforupdate;
		
	
	
}

	 /****************************************INDIVIDUAL SCHEME CALCULATION ENDS HERE *****************************************************/
	/**
	 * Records the discount in kg and appends it to product_discount
	 */
	public void calcu_for_sou_kg(String price,String discount, String total)
	{
		// Keeps price and total as given; Double.parseDouble throws on a non-numeric discount, and
		// each call adds one more line to the static product_discount.
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount+" kg";
    	AddNewClientStat.product_discount =AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount);

	} 

	/**
	 * Records the discount in gm and appends it to product_discount
	 */
	public void calcu_for_sou_gm(String price,String discount, String total)
	{
		// Same as the kg version, but records the figure in cal_discount_amount_gm with a "gm"
		// label.
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm+" gm";
    	AddNewClientStat.product_discount =AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount_gm);

	}


	/**
	 * Records the discount in numbers and appends it to product_discount
	 */
	public void calcu_for_sou_number(String price,String discount, String total)
	{
		// Same as the kg version, but records the figure in cal_discount_amount_number with a
		// "nos" label.
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount",""+dis_d);
		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number+" nos";
    	AddNewClientStat.product_discount =AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
		Log.d("cal_amount",""+cal_discount_amount_number);

	}

	/**
	 * To calcuate unit price, total amount & product_discount when Percentage is selected
	 */
	public void calcu_for_sou_percent(String price, String discount, String total, String p_size, String quantity)
	{
		cal_org_total = ""+total;
		cal_org_price = ""+price;
		double dis_d = Double.parseDouble(discount);
		double quantity_d = Double.parseDouble(quantity);
		double p_size_d = Double.parseDouble(p_size);
		double price_d = Double.parseDouble(price);
		Log.d("discount",""+dis_d);
		// Price 100 with discount 10 gives a unit rate of 90; with size 0.5 and quantity 4 the
		// total is 90 × 0.5 × 4 = 180.
		double unit_rate = (price_d - ((price_d*dis_d)/100));
		Log.d("price_per",""+price_d);
		Log.d("price_per1",""+dis_d);
		double total_d = unit_rate*p_size_d*quantity_d;
		cal_discount_amount_percent= dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_percent+" %";
		AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
		AddNewClientStat.unit_rate = ""+unit_rate;
		// cal_org_total keeps the total that was passed in, while AddNewClientStat.total gets the
		// discounted one.
		AddNewClientStat.total = ""+total_d;
		Log.d("cal_amount", "" + cal_discount_amount_percent);

	}


	/**
	 * To calcuate unit price, total amount & product_discount when Amount is selected
	 */
	public void calcu_for_sou_amount(String price, String discount, String p_size,String quantity)
	{
		Log.d("unit price display",price);
		
		double org_price = Double.parseDouble(price);
		double dis_d = Double.parseDouble(discount);
		double p_size_d = Double.parseDouble(p_size);
		// Price 100 with discount 5 gives 95; with quantity 2 and size 0.5 the total is 2 × 95 ×
		// 0.5 = 95.
		org_price = org_price -  Double.parseDouble(discount);
		double org_total = (Double.parseDouble(quantity) * org_price * p_size_d);
		Log.d("discount",""+Double.parseDouble(discount));
		cal_org_total = ""+org_total;
		cal_org_price= ""+org_price;
		cal_discount_amount_amount = dis_d;
		AddNewClientStat.unit_rate = ""+cal_org_price;
		AddNewClientStat.total = ""+cal_org_total;
		AddNewClientStat.discount_amount = cal_discount_amount_amount+" rupees";
		Log.d("cal_amount",""+cal_discount_amount_amount);
		AddNewClientStat.product_discount =AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
	}

	public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list, ArrayList<OrderDetails> order_det,double lower_limit, double upper_limit, String s_uid, boolean is_multiple, String os_id1)
	{
		// Sums a measure over the order lines whose product has a scheme-product row for os_id1:
		// "1" adds quantity × ps_name, "2" and "4" add quantity, "3" adds the total, and any other
		// s_uid adds nothing. With is_multiple the sum must lie in the inclusive range, otherwise
		// it only has to reach lower_limit; order_scheme_list is only logged.
		double total = 0;
		ArrayList<String> pr_ids = new ArrayList<String>();
		for(int i = 0; i < order_det.size(); i++)
		{
			CM_scheme_product_mob cm  = new CM_scheme_product_mob(getActivity());
			cm.open();
			// The result is cast to ArrayList, so the helper must return one or this throws
			// ClassCastException.
			ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1); 
			cm.close();
			if(!prod_arr.isEmpty()){

				pr_ids.add(order_det.get(i).getPr_id());
				Log.d("product_name", order_det.get(i).getProd_name());
			}
		}

		Log.d("prids", ""+pr_ids.size());
		Log.d("oredr scheme list", ""+order_scheme_list.size());

		for(int j = 0; j < order_det.size(); j++)
		{
			// The check is per line, so two lines of the same product are both counted.
			if(pr_ids.contains(order_det.get(j).getPr_id())){


				if(s_uid.equalsIgnoreCase("1")){
					// ps_name holds the size as text; quantity 3 with size 0.5 adds 1.5.
					total = total+(Double.parseDouble(order_det.get(j).getQuantity())*Double.parseDouble(order_det.get(j).getPs_name()));
					Log.d("total amount", ""+total);
				}
				else if(s_uid.equalsIgnoreCase("2"))
				{
					total = total+Double.parseDouble(order_det.get(j).getQuantity());
				}
				else if(s_uid.equalsIgnoreCase("3"))
				{
					total = total+Double.parseDouble(order_det.get(j).getTotal());
				}
				else if(s_uid.equalsIgnoreCase("4"))
				{
					total = total+Double.parseDouble(order_det.get(j).getQuantity());
				}


			}
		}
		Log.d("limit_par", ""+total+" "+lower_limit);
		if(is_multiple)
		{
			if(total >= lower_limit && total <= upper_limit)
			{
				Log.d("limtiple", "ys");
				return true;
			}
			else
			{
				Log.d(" multiple", "no");
				return false;
			}
		}
		else
		{
			if(total >= lower_limit )
			{
				Log.d("limit satisfied", "ys");
				return true;
			}
			else
			{
				Log.d("limit satisfied", "no");
				return false;
			}
		}
	} 

	/**
	 * Shows each category as a button, working from a copy of the list taken at construction, so
	 * later changes to prod_cat_arr appear only in a new adapter.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			Button h_cat_name;

		}  

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			final ViewHolder holder;
			// Inflates a row only when no recycled view is offered, and keeps the button in a tag
			// holder so it is not looked up again.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater)getActivity().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forcategory, null);

				holder = new ViewHolder();

				holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);
				convertView.setTag(holder);
			} 

			else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ProductCat_mob fileNeededList = FileNeededList.get(position); 
			holder.h_cat_name.setText(fileNeededList.getPC_name());

			// The listener is replaced on every bind, so its closure always refers to the category
			// now shown in the row.
			holder.h_cat_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {    
					Log.d("prod_cat", fileNeededList.getPC_id());
					PC_id = fileNeededList.getPC_id();
					// Redraws the categories, then reloads the product list for the clicked
					// category, replacing any search result.
					dataAdapter.notifyDataSetChanged();
					getAllProductSubCategory(fileNeededList.getPC_id());
					i = position;
    				Log.i("list of pdt", String.valueOf(prod_cat_arr));
				}
			});
			
			return convertView;

		}

	}

	/**
	 * Shows product rows with a quantity editor and an Add button; FileNeededList holds the same
	 * product objects, whose quantities the editor writes back into.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {


		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();
		ArrayList<CM_Mob_Products> plist;
		
		public MyCustomAdapter2(Context context, int textViewResourceId,ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
			plist = new ArrayList<CM_Mob_Products>();
			plist.addAll(ad_list);
		}

		private class ViewHolder {
			/**
			 * Position the row shows now, updated on every bind so that the one watcher attached
			 * to a recycled view writes to the current product.
			 */
			int ref;
			TextView h_sl;
			TextView h_sub_cat;
			TextView h_prod_name;
			EditText h_quantity;
			/**
			 * Guards against adding a second watcher when a view is recycled.
			 */
			boolean watching;
			Button h_add;
			TextView h_code;
		}  

		@Override
		public View getView(final int position, View convertView,final ViewGroup parent) {
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
			db = DBHelper_Retrieve.getWritableDatabase();	

			db.close();
			Log.i("prop array count", String.valueOf(prop.size()));
			Log.i("spinner data", String.valueOf(prop));
			Log.v("ConvertView", String.valueOf(position));

			final ViewHolder holder;
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater)getActivity().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.direct_sale_listitem, null);

				holder = new ViewHolder();
				
				holder.h_sl = (TextView)convertView.findViewById(R.id.TXT_sl);
				holder.h_sub_cat = (TextView)convertView.findViewById(R.id.TXT_sub_cat);
				holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
				holder.h_code = (TextView)convertView.findViewById(R.id.TXT_code);
				holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
				holder.h_add = (Button) convertView.findViewById(R.id.BTN_add);

				convertView.setTag(holder);
			} 

			else {
				holder = (ViewHolder) convertView.getTag();
			}

			final CM_Mob_Products fileNeededList = FileNeededList.get(position); 
			// ref must be set before the setText calls below, because setText fires the watcher,
			// which writes through ref; in the other order the new text would be stored in the
			// previously shown product.
			holder.ref = position;
			holder.h_sl.setText(Integer.toString(position + 1));
			String pro_sub_cat_name = "";

			// Linear lookup of the sub-category name; it stays empty when the product's
			// sub-category is not in prod_sub_cat_arr.
			for(int i2 = 0; i2 < prod_sub_cat_arr.size(); i2++)
			{
				if(prod_sub_cat_arr.get(i2).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id()))
				{
					pro_sub_cat_name = prod_sub_cat_arr.get(i2).getSC_name();
					break;
				}

			}

			holder.h_quantity.setText(fileNeededList.getQuantity());

			if(!holder.watching){
			holder.watching = true;

			holder.h_quantity.addTextChangedListener(new TextWatcher() 
			{ 			     	

				@Override
				public void afterTextChanged(Editable s){
					FileNeededList.get(holder.ref).setQuantity(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after) 

				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start,int before, int count) 

				{

				}

			}); 

			}
			holder.h_sub_cat.setText(pro_sub_cat_name);
			holder.h_prod_name.setText(fileNeededList.getPR_name());
			holder.h_code.setText(fileNeededList.getPR_code());

			// An existing order line for the product overrides the shown quantity, and through the
			// watcher that value is also written into the product object.
			if(!order_det_arr.isEmpty())
			{
				for(int m = 0; m < order_det_arr.size(); m++)
				{
					if(order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
					{
						holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
						break;
					}
				}
			}


			RKRPavizhamSQLiteHelper db1 = new RKRPavizhamSQLiteHelper(getActivity());
			pl_id = "1";


			if(pl_id.equalsIgnoreCase("")||pl_id.equalsIgnoreCase(null)){
			}
			else{

				db1 = new RKRPavizhamSQLiteHelper(getActivity());
				String unit_rate = db1.getunitrate1(pl_id, fileNeededList.getPr_id());
				if(unit_rate.equalsIgnoreCase("")||	unit_rate.equalsIgnoreCase(null)){
				}
				else{

					RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
					double p_size_d = Double.parseDouble(db1.getproductsize(fileNeededList.getPr_id()));

					if(fileNeededList.getUN_id().equalsIgnoreCase("5"))
					{
						double convert_d = Double.parseDouble(r_help.getconvertionamount("5","1"));
						p_size_d = p_size_d*convert_d;
						Log.d("product size", ""+p_size_d+" "+convert_d);	
					}
					else if(fileNeededList.getUN_id().equalsIgnoreCase("2"))
					{
						double convert_d = Double.parseDouble(r_help.getconvertionamount("2","1"));
						p_size_d = p_size_d*convert_d;
						Log.d("product size", ""+p_size_d+" "+convert_d);	
					}
				}
			}


			holder.h_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {    
					// Empty text or exactly "0" is rejected with a dialog; values such as "00" or
					// "0.0" pass this check.
					if(holder.h_quantity.getText().toString().equalsIgnoreCase("")|| holder.h_quantity.getText().toString().equalsIgnoreCase(null) || holder.h_quantity.getText().toString().equalsIgnoreCase("0"))
					{
						AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
						alert.setTitle("Warning !!!");
						alert.setMessage("Enter a valid Quantity");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int arg1) {		
								dialog.cancel();
							}
						});
						alert.show();
					}
					else
					{
						// Hides the soft keyboard before saving.
						closeKeyboard(getActivity(), holder.h_quantity.getWindowToken());

						DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());

						// Reads the row's text back through the button's parent, so the button's
						// direct parent must be a LinearLayout that contains these ids, or the
						// cast or the lookups fail.
						LinearLayout rl = (LinearLayout) v.getParent();
						TextView tv = (TextView) rl.findViewById(R.id.TXT_sub_cat);
						TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
						TextView tv2 = (TextView) rl.findViewById(R.id.TXT_code);		 
						TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
						Spinner spinner = (Spinner)rl.findViewById(R.id.TXT_stock_defect);

						String pr_id;	
						String sc_id;
						String sub_cat;
						String pdt_name;
						String code;
						String quantity;

						pr_id = fileNeededList.getPr_id();
						sc_id = fileNeededList.getSC_id();
						sub_cat = tv.getText().toString();			
						pdt_name = tv1.getText().toString();
						code = tv2.getText().toString();
						quantity = tv3.getText().toString();
						// Timestamp in device local time with milliseconds, stored as the row's
						// last-updated value.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
						Calendar calendar = Calendar.getInstance();
						String LastUpdated=dateFormat.format(calendar.getTime());
						Log.d("date", ""+LastUpdated);
						Log.i("client_id", String.valueOf(AddNewClientStat.u_id));
						Log.i("inserting", pr_id+" "+sc_id+sub_cat+pdt_name+code+quantity);
						Log.i("pr_id", pr_id);
						Log.i("sc_id", sc_id);
		
						// Upsert keyed by product id and sub-category id: an existing row gets
						// only its quantity and timestamp updated, while a new row also carries
						// the category, names, code, user, shop and account ids.
						val=dbtemp.If_PR_ID_alreadyExistsInCurrentStock(fileNeededList.getPr_id(),fileNeededList.getSC_id());
						Log.i("flag", String.valueOf(val));

						if(val) {
							dbtemp.updateAllCurrentStock(sc_id, quantity, pr_id, LastUpdated);
							Toast.makeText(getActivity(), "Data Updated Successfully", Toast.LENGTH_LONG).show();
						}
		
						else{
							dbtemp.insertCurrentStock(pr_id, sc_id, PC_id,sub_cat, pdt_name, code, quantity, uid, Sh_id, AC_id, LastUpdated);
							Toast.makeText(getActivity(), "Data Inserted Successfully", Toast.LENGTH_LONG).show();
						}
					}

				}					

			});

			return convertView;

		}

	}

@Override
public void onResume() {
		// Beyond the base call, it only logs list sizes, and only when AddNewClientStat.frontside
		// is false.
		super.onResume();  // Always call the superclass method first
		if(!AddNewClientStat.frontside)
		{
			Log.d("hai", "entered"+AddNewClientStat.order_det_arr_temp.size() + " "+order_det_arr.size());
		}
		
	}

/**
 * Hides the soft keyboard of the window that owns the token; flag 0 sets no extra conditions, and
 * being static it needs no fragment instance.
 */
public static void closeKeyboard(Context c, IBinder windowToken) {
    InputMethodManager mgr = (InputMethodManager) c
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    mgr.hideSoftInputFromWindow(windowToken, 0);
}
}
