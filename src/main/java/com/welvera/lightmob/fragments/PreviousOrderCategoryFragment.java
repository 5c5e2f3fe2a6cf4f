/*
 * Lets a user revise an order for the shop selected in AddNewClientStat, starting from the lines
 * already stored for that shop in the local SQLite tables. Clicking a category fills a product
 * list whose rows take a quantity. The add and remove buttons rebuild order_det_arr and recount
 * the totals, and add also lowers an on-screen credit balance. Save and continue copies the lines
 * into AddNewClientStat.order_det_arr and opens PreviousOrderEntryConfirm. The scheme methods
 * apply individual and combo offers to OrderDetails, keep the results in MapOrderList and
 * republish its values as AddNewClientStat.order_det_arr; the calcu_for_sou methods write single
 * discount figures into AddNewClientStat.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.PreviousOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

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
 * Screen state lives in fields shared by onCreateView, the two adapters and their click listeners.
 * A button handler in one row therefore changes order_det_arr and the totals that every other row
 * and the footer read.
 */
public class PreviousOrderCategoryFragment extends Fragment implements Cloneable {

	ListView cat_list, sub_cat_list;
	MyCustomAdapter dataAdapter;
	MyCustomAdapter2 dataAdapter2;
	Button save_and_cont_btn;
	TextView grand_total_text, total_quantity_text, total_text,
			total_discount_text;
	TextView max_amt;
	Button prod_search_btn, prod_name_search_btn;
	AutoCompleteTextView prod_code_text, product_name_text;
	/**
	 * Sh_id is read from the selected entry of AddNewClientStat.basic_for_order. It keys the
	 * stored order lines, the discount percent lookup and each new line; uid and AC_id fall back
	 * to "0" when the preferences lack them.
	 */
	String uid = "", PC_id, AC_id, Sh_id;
	/**
	 * Set to the position of the last category button clicked; stays -1 until a click.
	 */
	int i = -1;
	/**
	 * max_amount starts at 30000 and is lowered by each added line's total, acting as the
	 * remaining credit shown in max_amt. grand_total, total_quantity and tot are recomputed from
	 * order_det_arr after every add or remove.
	 */
	double max_amount = 30000, grand_total = 0, total_quantity = 0, tot = 0,
			tot_discount = 0, r_total = 0, r_total_quantity = 0, r_tot = 0,
			r_tot_discount = 0, q_d1 = 0, t_d1 = 0, td_d1 = 0;
	/**
	 * Written by the calcu_for_sou methods: the price and total they were given, or, for the
	 * amount case, the reduced price and the new total.
	 */
	String cal_org_total = "", cal_org_price = "";
	/**
	 * Each field keeps the last discount value parsed by its own calcu_for_sou method.
	 */
	double cal_discount_amount = 0, cal_discount_amount_percent = 0,
			cal_discount_amount_number = 0, cal_discount_amount_gm = 0,
			cal_discount_amount_amount = 0;

	ArrayList<ProductCat_mob> prod_cat_arr;
	ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
	/**
	 * prod_arr gathers the products of every sub-category of the clicked category; prod_arr_search
	 * holds at most one product, found by code or by name.
	 */
	ArrayList<CM_Mob_Products> prod_arr, prod_arr_search;
	/**
	 * order_det_arr is the working order; the add handler drops a product's earlier line before
	 * appending the new one.
	 */
	ArrayList<OrderDetails> order_det_arr, order_remove_arr;
	List<CM_Product_Filter> listcpf;
	/**
	 * sd_arr entries are compared against each product row by sub-category and product id to
	 * prefill the quantity box.
	 */
	List<ProductStockDetail> sd_arr;
	/**
	 * DBHelper is first created in getsubCategory during onCreateView; the scheme methods read
	 * product sizes through it, so they depend on that having run.
	 */
	RKRPavizhamSQLiteHelper DBHelper, DBHelper_Retrieve, dbtemp;
	SQLiteDatabase db;
	ArrayAdapter<String> dataAdapter3, dataadpater4;
	/**
	 * Holds scheme-adjusted lines keyed by product id. The LinkedHashMap keeps first-insertion
	 * order, so putting a product again replaces its line in place. After each change the values
	 * are copied out as AddNewClientStat.order_det_arr.
	 */
	Map<String, OrderDetails> MapOrderList;
	Webservice ws;
	ProgressDialog pd;
	boolean val;

	/**
	 * Parallel lists filled by ComboSchemeConfirm: the scheme, its scheme products, its combo
	 * products and its order lines sit at the same index. The plain lists hold combos whose
	 * conditions were not all met; the forcal lists hold those that were fully met.
	 */
	List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>(),
			listcosmforcal = new ArrayList<CM_order_scheme_mob>();
	List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>(),
			list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
	List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>(),
			list2ccpforcal = new ArrayList<List<CM_combo_product>>();
	List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>(),
			list2odforcal = new ArrayList<List<OrderDetails>>();

	/**
	 * Inflates the layout, binds views, loads categories and the shop's stored order lines, and
	 * shows their totals. It then wires the save button and both search buttons before starting
	 * bgrunner.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_purchase_category,
				container, false);

		// Created here, before any scheme method can run, so puts never hit a null map.
		MapOrderList = new LinkedHashMap<String, OrderDetails>();

		cat_list = (ListView) view.findViewById(R.id.category_list_order);
		sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
		save_and_cont_btn = (Button) view.findViewById(R.id.save_and_cont_cat_order);
		grand_total_text = (TextView) view.findViewById(R.id.grand_total_order);
		total_quantity_text = (TextView) view.findViewById(R.id.total_quantity_sum);
		total_text = (TextView) view.findViewById(R.id.total_sum);
		total_discount_text = (TextView) view.findViewById(R.id.total_discount_sum);
		max_amt = (TextView) view.findViewById(R.id.max_amt);
		prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
		prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);
		prod_code_text = (AutoCompleteTextView) view.findViewById(R.id.btn_prod_code);
		product_name_text = (AutoCompleteTextView) view.findViewById(R.id.btn_prod_name);
		prod_cat_arr = new ArrayList<ProductCat_mob>();
		prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
		prod_arr = new ArrayList<CM_Mob_Products>();
		prod_arr_search = new ArrayList<CM_Mob_Products>();
		order_det_arr = new ArrayList<OrderDetails>();
		order_remove_arr = new ArrayList<OrderDetails>();
		listcpf = new ArrayList<CM_Product_Filter>();
		sd_arr = new ArrayList<ProductStockDetail>();
		ws = new Webservice();
		// Created before bgrunner runs, because its onPreExecute shows this dialog and its
		// onPostExecute dismisses it.
		pd = new ProgressDialog(getActivity());
		// Must run before the stored lines are loaded below, since it creates DBHelper. It must
		// also run before MyCustomAdapter is built, since it replaces prod_cat_arr with the list
		// the adapter copies.
		getsubCategory();
		uid = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");
		AC_id = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("AC_id", "0");
		// Reading this index throws if AddNewClientStat.pos is outside basic_for_order.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory,prod_cat_arr);
		Log.i("array list category", String.valueOf(prod_cat_arr));
		cat_list.setAdapter(dataAdapter);
		max_amt.setText(Double.toString(max_amount));
		// Starts from the lines already stored for this shop; each quantity and total must parse
		// as a number, or parseDouble throws NumberFormatException.
		order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));
		// Sums the stored lines: quantities 2 and 3 with totals 100 and 150 give total_quantity 5,
		// tot 250 and grand_total 250. No discount is subtracted, so grand_total equals tot.
		for (int k = 0; k < order_det_arr.size(); k++) {

			double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());
			double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
			total_quantity += quantity_d1;
			tot += tot_d1;
			grand_total = tot;

		}
		grand_total_text.setText(String.valueOf(grand_total));
		// Published for other screens through the shared static field.
		AddNewClientStat.grand_tot = String.valueOf(grand_total);
		total_quantity_text.setText(String.valueOf(total_quantity));
		total_text.setText(String.valueOf(tot));
		save_and_cont_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no lines in the order, the button does nothing.
				if (!order_det_arr.isEmpty()) {
					// os_id_appl is cleared before the confirm screen, so scheme ids are gathered
					// afresh there. AddNewClientStat.order_det_arr is refilled with clone()
					// copies.
					AddNewClientStat.os_id_appl.clear();
					AddNewClientStat.order_det_arr.clear();
					for (OrderDetails bb : order_det_arr) {
						AddNewClientStat.order_det_arr.add(bb.clone());
					}

					Log.d("size_order_det", order_det_arr.size() + " sec"
							+ AddNewClientStat.order_det_arr.size() + " "
							+ AddNewClientStat.order_det_arr_temp.size());

					Intent i = new Intent(getActivity(),
							PreviousOrderEntryConfirm.class);
					getActivity().startActivity(i);
				}

			}
		});

		// bgrunner does no work of its own. It shows the progress dialog, then calls setList on
		// the main thread, which displays prod_arr_search.
		new bgrunner().execute();


		prod_search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finds the first product whose code equals the typed text, ignoring case; an
				// empty or unknown code yields an empty list. prod_arr is filled only after a
				// category click, so a search before that finds nothing.
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					if (prod_arr.get(i).getPR_code()
							.equalsIgnoreCase(prod_code_text.getText().toString())) {
						prod_arr_search.add(prod_arr.get(i));
						break;
					}

				}
				// A new adapter is set each time because MyCustomAdapter2 copies its list when it
				// is built.
				dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.subretailerfororderscreen, prod_arr_search);
				Log.i("array list subcat", String.valueOf(prod_arr_search));
				sub_cat_list.setAdapter(dataAdapter2);
			}
		});


		prod_name_search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same lookup as the code search, matched against the whole product name, ignoring
				// case.
				prod_arr_search.clear();
				for (int i = 0; i < prod_arr.size(); i++) {
					if (prod_arr
							.get(i)
							.getPR_name()
							.equalsIgnoreCase(
									product_name_text.getText().toString())) {
						prod_arr_search.add(prod_arr.get(i));
						break;
					}

				}
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.subretailerfororderscreen, prod_arr_search);
				Log.i("array list subcat", String.valueOf(prod_arr_search));
				sub_cat_list.setAdapter(dataAdapter2);

			}
		});

		return view;
	}

	// ******************** For getting PC_id starts ************************//
	public void getsubCategory() {
		// Replaces prod_cat_arr with the helper's result; clear only empties the old list, which
		// the assignment then discards.
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getproductsubCategory();
	}

	/**
	 * Same as getsubCategory, but loads from getProductCategory.
	 */
	public void getAllProductCategory() {
		prod_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_cat_arr = DBHelper.getProductCategory();
	}

	// ******************** For getting PC_id ends ************************//

	// ******************* For getting SC_id starts **********************//
	public void getAllProductSubCategory(String prod_cat_id) {
		// Rebuilds prod_arr for one category: clears it, then appends the products of each
		// sub-category of prod_cat_id through getAllProducts. prod_sub_cat_arr is replaced too, so
		// row sub-category names come from the last category clicked.
		prod_sub_cat_arr.clear();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
		// Cleared once here and not in getAllProducts, so products of all sub-categories
		// accumulate; a category with three sub-categories ends with all three groups in prod_arr.
		prod_arr.clear();
		for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
			Log.d("haiiii sub cat", prod_sub_cat_arr.get(i).getSC_id());
			getAllProducts(prod_sub_cat_arr.get(i).getSC_id());

		}

	}

	// ******************* For getting SC_id ends **********************//

	// ******************** For getting prod_arr starts ********************//
	public void getAllProducts(String prod_sub_cat_id) {

		// Appends the products for prod_sub_cat_id and this shop, then rebuilds the product
		// adapter and both autocomplete adapters from the whole of prod_arr. It is called once per
		// sub-category, so only the last rebuild shows the full category.
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

		// The helper receives the sub-category, the shop and the literal arguments "2" and "3" as
		// given.
		prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id,Sh_id, "2", "3"));

		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.subretailerfororderscreen, prod_arr);
		sub_cat_list.setAdapter(dataAdapter2);

		// Suggestions list the code and name of every product in prod_arr, so they cover only the
		// category currently loaded.
		ArrayList<String> prod_code = new ArrayList<String>();
		ArrayList<String> prod_name = new ArrayList<String>();
		for (int i = 0; i < prod_arr.size(); i++) {
			prod_code.add(prod_arr.get(i).getPR_code());
			prod_name.add(prod_arr.get(i).getPR_name());
		}

		dataAdapter3 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, prod_code);
		prod_code_text.setAdapter(dataAdapter3);
		dataadpater4 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, prod_name);
		product_name_text.setAdapter(dataadpater4);

	}

	// ******************** For getting prod_arr ends ********************//

	public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {

		// Sorts one combo scheme by whether the current order satisfies it. A combo product is met
		// when some line in MapOrderList has the same product id, ignoring case, and a quantity of
		// at least cp_quantity. If any combo product is unmet, the scheme and its lists go to
		// listcosm and its companions. If all are met, or the scheme has no combo products, they
		// go to the forcal lists. Example: A needs 2 and B needs 1, and the map holds only A at 3;
		// B is unmet, so the scheme lands in listcosm.
		Log.i("Method", "ComboSchemeConfirm Called");
		Boolean flag = false;

		// Reads the combo rows for the scheme's os_id; the lists appended below keep this result,
		// so the four lists stay aligned by index.
		CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
		ccpDBobj.open();
		List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());

		for (CM_combo_product ccp : listComboPrd) {
			Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());
			boolean met = false;
			// Scans every map value instead of stopping at a match; met stays true once any line
			// passes.
			Iterator<OrderDetails> iter2 = MapOrderList.values().iterator();
			while (iter2.hasNext()) {
				OrderDetails od = iter2.next();
				Log.i("Iterator", "Map Order List has Next " + od.getPr_id());
				if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {
					// Both quantities are parsed as doubles, so 2 and 2.0 compare equal;
					// non-numeric text throws.
					if (Double.parseDouble(ccp.getCp_quantity()) <= Double
							.parseDouble(od.getQuantity()))
						met = true;
					else {
						Log.e("Condition", "Quantity Not Satisfied "
								+ ccp.getCp_quantity() + " : " + od.getQuantity());
					}
				} else {
					Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : "
							+ od.getPr_id());
				}

			}
			if (!met)
				flag = true;
		}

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
	 * Records the scheme's os_id once in AddNewClientStat.os_id_appl, then dispatches on sou_id: 1
	 * and 2 go to ComboSchemeKG, 3 to ComboSchemeProduct, 4 to ComboSchemeNumber, 5 to
	 * ComboSchemePercentage and 6 to ComboSchemeAmount. Other numbers are only logged, and a
	 * non-numeric sou_id makes Integer.parseInt throw.
	 */
	public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {

		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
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
		}
	}

	/**
	 * Applies flat price reductions in two passes. First each order line loses the first sp_output
	 * found for its product and this scheme; then each combo product's line loses its cp_discount.
	 * After each reduction the total is recomputed as price times quantity times product size, so
	 * a product in both lists is reduced twice. Example: price 50, output 5, quantity 4 and size
	 * 0.5 give price 45 and total 90; a cp_discount of 3 then gives 42 and 84.
	 */
	public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd)
	{
		Log.i("Scheme", "Combo scheme Amount Called");
		

		for(OrderDetails od : listOd)
		{
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
			
			cspm.open();
			// get(0) below needs at least one scheme product row for this product and os_id; an
			// empty list throws IndexOutOfBoundsException.
			List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
			cspm.close();
			Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
			Log.i("Operands", "Price : " + od.getPrice() +"  OutPut : " + OutputUnitList.get(0).getSp_output());
			// The discount text grows by one line per reduction, for example "5 RS" and then "3
			// RS".
			od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");
			
			od.setPrice(
					"" + (Double.parseDouble(od.getPrice())
									- Double.parseDouble(OutputUnitList.get(0).getSp_output())));
			Log.i("Calc", "Calculated Price : " + od.getPrice());
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
					getActivity());
			db = DBHelper_Retrieve
					.getWritableDatabase();
			DBHelper_Retrieve.close();

			// getproductsize goes through the DBHelper field, not the helper opened just above.
			String prdSize = DBHelper.getproductsize(od.getPr_id());
			Log.i("Prd Size", "Product size : " + prdSize);
			// Size scales quantity to the pricing unit: quantity 4 with size 0.5 prices 2 units.
			od.setTotal("" + (Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
			Log.i("Calc", "Calculated Total : " + od.getTotal());
			
			// Storing by product id replaces any earlier line for that product. The whole map is
			// then copied into a fresh ArrayList, which is why the cast to ArrayList succeeds.
			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
		for (CM_combo_product ccp : listComboPrd)
		{

			// The line is looked up by the combo product's id; a combo product with no line in
			// MapOrderList gives null here, and the next call throws NullPointerException.
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			
			Log.i("Operands", "Price : " + od.getTotal() +"  OutPut : " + ccp.getCp_discount());
			od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
			
			od.setPrice("" + (Double.parseDouble(od.getPrice())
					- Double.parseDouble(ccp.getCp_discount())));
			
			Log.i("Calc", "Calculated Price : " + od.getPrice());
			
			DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
					getActivity());
			db = DBHelper_Retrieve
					.getWritableDatabase();			 
			String prdSize = DBHelper.getproductsize(od.getPr_id());
			Log.i("Prd Size", "Product size : " + prdSize);

			od.setTotal(
					"" + (Double.parseDouble(od.getPrice())
							* (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
			
			Log.i("Calc", "Calculated Total : " + od.getTotal());

			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
	}	

	/**
	 * Lowers totals, not prices, by percentages: first each order line by its scheme product's
	 * sp_output, then each combo product's line by its cp_discount. Reductions compound on the
	 * current total: 200 less 10 percent is 180, and a further 5 percent gives 171. Each step
	 * appends the percentage to the line's discount text and republishes MapOrderList.
	 */
	public void ComboSchemePercentage(
			CM_order_scheme_mob cosm,
			List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
		Log.i("Scheme", "Percentage Called");

		for (OrderDetails od : listOd) {
			CM_scheme_product_mob cspm = new CM_scheme_product_mob(
					getActivity());

			cspm.open();

			List<CM_scheme_product_mob> OutputUnitList = cspm
					.getAllRowsWithPr_id(od.getPr_id(),
							cosm.getOs_id());

			Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
			Log.i("Operands",
					"Price : " + od.getTotal() + "  OutPut : "
							+ OutputUnitList.get(0).getSp_output());

			od.setDiscount(od.getDiscount()
					+ OutputUnitList.get(0).getSp_output() + " % \n");

			// Computes total minus total times p over 100; the leading empty string only turns the
			// value into a String for parsing.
			od.setTotal(""
					+ (Double.parseDouble(""+od.getTotal())
							- (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList
									.get(0).getSp_output()) / 100))));

			Log.i("Calc", "Calculated Total : " + od.getTotal());

			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

		}
		for (CM_combo_product ccp : listComboPrd) {

			// A combo product missing from MapOrderList yields null, and the log line that follows
			// throws NullPointerException.
			OrderDetails od = MapOrderList.get(ccp.getPr_id());
			Log.i("Operands",
					"Price : " + od.getTotal() + "  OutPut : "
							+ ccp.getCp_discount());
			od.setDiscount(od.getDiscount() + ccp.getCp_discount()
					+ " % \n");
			od.setTotal(""
					+ (Double.parseDouble(""+od.getTotal())
							- (Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp
									.getCp_discount()) / 100))));
			Log.i("Calc", "Calculated Total : " + od.getTotal());

			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}

	}

	/**
	 * Changes no amounts. For each order line, every scheme product with the same product id
	 * appends "name : output Number" to the discount text, with the name read from
	 * getProductDescription. The line is then stored in MapOrderList and the list republished,
	 * even when nothing matched.
	 */
	public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,
			List<OrderDetails> listOd)
	{
		Log.i("Scheme", "KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper.getWritableDatabase();
		
		for (OrderDetails od : listOd)
		{
			for (Iterator<CM_scheme_product_mob> iter = listcspm.iterator(); iter.hasNext();)
			{

				CM_scheme_product_mob cspm = iter.next();
				if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id()))
				{
					// get(0) needs a product description row for the id; without one it throws
					// IndexOutOfBoundsException.
					od.setDiscount(od.getDiscount()
							+ DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()
							+ " : "
							+ cspm.getSp_output() + "Number \n");
				}
			}

			Log.i("Calc",
					"Calculated Quantity : "
							+ od.getDiscount()
							);

			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
	}

	/**
	 * Adds free products as new order lines. For each output product of the scheme, it builds an
	 * OrderDetails with quantity sop_no and zero price, total, unit rate, gross value and VAT.
	 * Each goes into MapOrderList by product id, replacing any ordered line for the same product,
	 * before the list is republished.
	 */
	public void ComboSchemeProduct(CM_order_scheme_mob cosm)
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

		// discount accumulates across output products, and each new line takes the text so far:
		// outputs X:1 then Y:2 give X the text "  X : 1\n" and give Y both lines.
		String discount = "";

		List<OrderDetails> odList = new ArrayList<OrderDetails>();
		for (Iterator<CM_scheme_output_product_mob> iter = outputPrdList.iterator(); iter.hasNext();)
		{
			CM_scheme_output_product_mob csopmitr = iter.next();
			// This lookup sits outside the try, so a product with no description row ends the
			// method with an exception. Failures inside the try only skip that line, after
			// discount has already grown.
			CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);

			PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
			discount = discount + "  " + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : "
					+ csopmitr.getSop_no() + "\n";

			try
			{
				OrderDetails od = new OrderDetails(getActivity());
				od.setDiscount(discount);
				od.setPr_id(csopmitr.getPr_id());
				od.setQuantity(csopmitr.getSop_no());
				od.setTotal("0");
				od.setPrice("0");
				od.setProd_code(product.getPR_code());
				od.setProd_name(product.getPR_name());
				// Size id and size name are read from the helper by product id.
				od.setPs_id(DBHelper_Retrieve.getproductsizeid(product.getPr_id()));
				od.setPs_name(DBHelper_Retrieve.getproductsize(product.getPr_id()));
				od.setUnit_rate("0");
				od.setUn_id(product.getUN_id());
				od.setUn_name(DBHelper_Retrieve.getunit_name(product.getUN_id()));
				od.setGross_value("0");
				od.setVat("0");
				odList.add(od);
			}
			catch (Exception e)
			{
				Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
			}
		}

		for (Iterator<OrderDetails> iter = odList.iterator(); iter.hasNext();)
		{
			OrderDetails od = iter.next();
			Log.i("Calc", "Calculated Discount : " + od.getDiscount());

			MapOrderList.put(od.getPr_id(),od);
		}	
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for(OrderDetails odUpdate : MapOrderList.values()){
			orderListForUpdate.add(odUpdate);

		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Works like ComboSchemeNumber but labels each appended discount line with "KG"; no quantity,
	 * price or total changes.
	 */
	public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,
			List<OrderDetails> listOd) {
		Log.i("Scheme", "KG or liter Called");
		CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(
				getActivity());
		cspmDB.open();
		DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper
				.getWritableDatabase();
		for (OrderDetails od : listOd) {
			for (Iterator<CM_scheme_product_mob> iter = listcspm.iterator(); iter
					.hasNext();) {

				CM_scheme_product_mob cspm = iter.next();
				if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
					od.setDiscount(
							od.getDiscount()
									+ DBHelper
											.getProductDescription(
													cspm.getPr_id()).get(0)
											.getPR_name() + " : "
									+ cspm.getSp_output() + "KG \n");
				}
			}
			Log.i("Calc",
					"Calculated Quantity : "
							+ od.getDiscount());

			MapOrderList.put(od.getPr_id(),od);
			List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
			for(OrderDetails odUpdate : MapOrderList.values()){
				orderListForUpdate.add(odUpdate);

			}

			AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		}
	}

	/**
	 * Finds individual schemes for the current shop and tries each one against the order. It reads
	 * the scheme-client rows for the shop's SH_id, then collects the order schemes returned by
	 * getAllRowsWithOSIDnSCHTID with "2" and each os_id. For every scheme product and every line
	 * of order_det_arr with the same product id, it calls IndividualSchemeConfirm, so a line is
	 * tried once per matching scheme product of each scheme.
	 */
	public void schemeCalculationIndividual() {
		try {
			Log.i("Scheme",
					"Individual Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
			CM_scheme_product_mob SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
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
			// Uses the same expression that set Sh_id in onCreateView, evaluated again here.
			schmSHIDList.addAll(schmSH_idDBobj
					.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
			for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
				Log.i(
						"Iterator",
						"Individual Scheme schmSHIDList has next");
				schmListIndividual.addAll(schmDBobj
						.getAllRowsWithOSIDnSCHTID("2",
								aSchmSHIDList.getOs_id()));
			}


			for (CM_order_scheme_mob cosm : schmListIndividual) {
				// The log reads getScm().get(0), so a scheme with no scheme products throws here,
				// and the catch below then stops all remaining schemes.
				Log.i(
						"size",
						"Individual Scheme product list size in scheme : "
								+ cosm.getScm().size() + " with prid : "
								+ cosm.getScm().get(0).getPr_id());
				for (CM_scheme_product_mob cspm : cosm.getScm()) {
					Iterator<OrderDetails> iter = order_det_arr.iterator();
					while (iter.hasNext()) {
						OrderDetails od = iter.next();
						Log.i("Order",
								"Individual Scheme Have order for Individual Scheme Discount ");
						if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
							IndividualSchemeConfirm(od, cosm);
						} else {
							Log.e(
									"Not called",
									"product id not satisfied order prid : "
											+ od.getPr_id() + "scheme prid : "
											+ cspm.getPr_id());
						}
					}
				}
			}
		} catch (Exception e) {
				// Any exception, including parse errors from the called methods, is logged and
				// ends the whole calculation; changes already made to lines and to MapOrderList
				// remain.
				Log.e("Exception",	"No Individual scheme : "	+ e.getLocalizedMessage());
		}
	}

	/**
	 * Measures the line in the scheme's schu_id unit and applies the scheme when the measure meets
	 * its limits. Units 1 and 4 use quantity times product size, 2 uses plain quantity and 3 the
	 * line total. If the scheme's sch_ismult_limit text is "true" in any case, the measure must
	 * lie within the lower and upper limits inclusive, or the two limit strings must be equal,
	 * which accepts any measure. Otherwise only the lower limit applies. Example: quantity 10,
	 * size 0.5 and unit 1 give 5, which passes limits 2 to 8.
	 */
	public void IndividualSchemeConfirm(OrderDetails od,
			CM_order_scheme_mob cosm) {
		Log.i("Scheme",
				"Individual scheme Quntity Called");
		// An unmatched schu_id leaves Operand1 at 0.0, and it is still tested against the limits.
		Double Operand1 = 0.0;
		CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
		csmdbObj.open();
		// This loop repeats the product match the caller already made, so the scheme applies once
		// per scheme product row carrying this line's id.
		for (CM_scheme_product_mob cspm : cosm.getScm()) {
			if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
				switch (Integer.parseInt(cosm.getSchu_id())) {

				case 1 : {
					Double qnty = Double.parseDouble(od
							.getQuantity());
					DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
							getActivity());
					db = DBHelper_Retrieve
							.getWritableDatabase();
					// Size is read through the DBHelper field; non-numeric size text throws in
					// parseDouble.
					String prdSize = DBHelper.getproductsize(od.getPr_id());

					Double prdsizeconverted = Double
							.parseDouble(prdSize);
					Operand1 = qnty * prdsizeconverted;
				}
					break;

				case 2 : {
					Double qnty = Double.parseDouble(od
							.getQuantity());
					Operand1 = qnty;
				}
					break;

				case 3 : {
					Double qnty = Double.parseDouble(od.getTotal());
					Operand1 = qnty;
				}
					break;

				case 4 : {
					Double qnty = Double.parseDouble(od
							.getQuantity());

					DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
							getActivity());
					db = DBHelper_Retrieve
							.getWritableDatabase();
					String prdSize = DBHelper.getproductsize(od
							.getPr_id());
					Operand1 = qnty * Double.parseDouble(prdSize);

				}
					break;

				case 5 : {
					Double qnty = Double.parseDouble(od.getTotal());
					Operand1 = qnty;
				}

				default : {
					Log.e("SCHU_id",
							"Individual Scheme Schu_id not satisfied : "
									+ cosm.getSchu_id());
				}
					break;
				}

				// The scheme row is fetched by sch_id on each pass, and the limit strings are
				// parsed at each check, so non-numeric limits throw.
				if (csmdbObj
						.getWithSch_id(cosm.getSch_id())
						.getSch_ismult_limit()
						.equalsIgnoreCase("true")) {

					if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())
							&& Operand1 <= Double.parseDouble(cosm.getOs_upper_limit()))
						IndividualSchemeUnit(cosm, od, Operand1);
					else if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
						IndividualSchemeUnit(cosm, od, Operand1);
					else {
						Log.e("Else case", "Individual Scheme Operand 1 : "
								+ Operand1 + "  Lower Limit : "
								+ cosm.getOs_lower_limit());
						Log
								.e("Else case",
										"Individual scheme Quntity is not satisfying");
					}

				} else {
					if (Operand1 >= Double.parseDouble(cosm
							.getOs_lower_limit()))
						IndividualSchemeUnit(cosm, od, Operand1);
					else {
						Log.e("Else case", "Individual Scheme Operand 1 : "
								+ Operand1 + "  Lower Limit : "
								+ cosm.getOs_lower_limit());
						Log
								.e("Else case",
										"Individual scheme Quntity is not satisfying");
					}

				}
			}
		}
	
	}

	/**
	 * Records os_id once in AddNewClientStat.os_id_appl, then dispatches on sou_id with the same
	 * mapping as ComboSchemeUnit, but for a single line. operand1 reaches only the KG and
	 * percentage handlers.
	 */
	public void IndividualSchemeUnit(CM_order_scheme_mob cosm,
			OrderDetails od, Double operand1) {
		Log.i("Scheme",
				"Individual Unit Called with Sou_id : " + cosm.getSou_id()
						+ " Os_id : " + cosm.getOs_id());
		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());

		switch (Integer.parseInt(cosm.getSou_id())) {

		case 1 :
			IndividualSchemeKG(cosm, od, operand1);
			break;

		case 2 :
			IndividualSchemeKG(cosm, od, operand1);
			break;
		case 3 :
			IndividualSchemeProduct(cosm, od);
			break;
		case 4 :
			IndividualSchemeNumber(cosm, od);
			break;
		case 5 :
			IndividualSchemePercentage(cosm, od, operand1);
			break;
		case 6 :
			IndividualSchemeAmount(cosm, od);
			break;
		default :
			Log
					.e(
							"Else case",
							"Individual scheme Unit is not satisfying");
			break;
		}

	}

	/**
	 * Takes the first sp_output for this product and scheme off the price and recomputes the total
	 * as price times quantity times size: price 50, output 5, quantity 4 and size 0.5 give 45 and
	 * 90. Unlike ComboSchemeAmount, it leaves the discount text unchanged.
	 */
	public void IndividualSchemeAmount(CM_order_scheme_mob cosm,
			OrderDetails od) {
		Log.i("Scheme", "Individual Scheme Amount Called");

		CM_scheme_product_mob cspm = new CM_scheme_product_mob(
				getActivity());
		cspm.open();

		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(),
						cosm.getOs_id());

		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands", "Individual Scheme Price : " + od.getPrice()
				+ "  OutPut : "
				+ OutputUnitList.get(0).getSp_output());

		od.setPrice(
				"" + (Double.parseDouble(od.getPrice()) - Double
						.parseDouble(OutputUnitList.get(0)
								.getSp_output())));
		Log.i("Calc", "Individual Scheme Calculated Price : "	+ od.getPrice());

		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();

		String prdSize = DBHelper.getproductsize(od.getPr_id());
		Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
		od.setTotal("" + (Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
		Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
		
		// Storing and republishing makes the reduced line part of AddNewClientStat.order_det_arr.
		MapOrderList.put(od.getPr_id(), od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for (OrderDetails odUpdate : MapOrderList.values()) {
			orderListForUpdate.add(odUpdate);
		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * The new total is the current total minus a percentage of it, whatever unit
	 * IndividualSchemeConfirm used for the limits. A total of 200 and 10 give 180.
	 */
	public void IndividualSchemePercentage(CM_order_scheme_mob cosm,			OrderDetails od, Double operand1)
	{
		// operand1 is only logged. The first sp_output row must exist, or get(0) throws, and the
		// price is left unchanged.
		Log.i("Scheme",
				"Individual Scheme Percentage Called");
		
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(
				getActivity());
		cspm.open();
		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(),
						cosm.getOs_id());

		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands", "Individual Scheme Price : " + operand1
				+ "  OutPut : "
				+ OutputUnitList.get(0).getSp_output());

		od.setTotal(""
				+ (Double.parseDouble(od.getTotal()) - (Double
						.parseDouble(od.getTotal()) * (Double
								.parseDouble(OutputUnitList.get(0)
										.getSp_output()) / 100))));
		
		Log.i("Calc", "Individual Scheme Calculated Total : "
				+ od.getTotal());

		MapOrderList.put(od.getPr_id(),od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for(OrderDetails odUpdate : MapOrderList.values()){
			orderListForUpdate.add(odUpdate);

		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
	}

	/**
	 * Adds free quantity. By default the bonus is the first sp_output, so quantity 12 with output
	 * 2 gives 14.0. When the lower and upper limit strings are equal, the bonus scales with how
	 * many times the quantity holds the limit: quantity 12, limit 6 and output 2 give d 2, bonus 4
	 * and new quantity 16.0.
	 */
	public void IndividualSchemeKG(CM_order_scheme_mob cosm,
			OrderDetails od, Double operand1) {
		Log.i("Scheme",
				"Individual Scheme KG or liter Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(
				getActivity());
		cspm.open();

		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(),
						cosm.getOs_id());

		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands", "Individual Scheme Quantity : " + operand1
				+ "  OutPut : "
				+ OutputUnitList.get(0).getSp_output());

		// Parsing and concatenating again writes the output as a double, so "2" is recorded as
		// "2.0".
		String discount = "" + Double.parseDouble(OutputUnitList.get(0)
				.getSp_output());
		Log.i("Calc",
				"Individual Scheme Calculated Quantity : "
						+ od.getDiscount());

		String qnty = ""
				+ (Double.parseDouble(od.getQuantity()) + Double
						.parseDouble(OutputUnitList.get(0)
								.getSp_output()));

		if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
			// Adjusting the Quantity
			double d = Double.parseDouble(od.getQuantity())
					/ Double.parseDouble(cosm.getOs_lower_limit());

			Double disqnty = Double.parseDouble(OutputUnitList.get(0)
					.getSp_output())
					* d;

			discount = "" + disqnty;

			qnty = ""
					+ (Double.parseDouble(od.getQuantity()) + disqnty);
		}

		// Both fields gain a new line instead of being replaced: quantity "12" becomes "12\n16.0",
		// so afterwards the quantity holds two values separated by a line break.
		od.setDiscount(od.getDiscount() + "\n" + discount);
		od.setQuantity(od.getQuantity() + "\n" + qnty);
		Log.i("Calc",
				"Individual Scheme Calculated Discout : "
						+ od.getDiscount() + " quantity : " + od.getQuantity());

		MapOrderList.put(od.getPr_id(),od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for(OrderDetails odUpdate : MapOrderList.values()){
			orderListForUpdate.add(odUpdate);

		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

	}

	/**
	 * Applies the same bonus rule as IndividualSchemeKG, but the default discount text is
	 * sp_output as stored rather than parsed again.
	 */
	public void IndividualSchemeNumber(CM_order_scheme_mob cosm,
			OrderDetails od) {
		Log.i("Scheme",
				"Individual Scheme Number Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(
				getActivity());
		cspm.open();

		List<CM_scheme_product_mob> OutputUnitList = cspm
				.getAllRowsWithPr_id(od.getPr_id(),
						cosm.getOs_id());

		Log.i("Size",
				"Individual Scheme Output Unit List size : "
						+ OutputUnitList.size());
		Log.i("Operands", "Individual Scheme Quantity : "
				+ od.getQuantity() + "  OutPut : "
				+ OutputUnitList.get(0).getSp_output());

		String qnty = ""
				+ (Double.parseDouble(od.getQuantity()) + Double
						.parseDouble(OutputUnitList.get(0)
								.getSp_output()));

		String discount = OutputUnitList.get(0).getSp_output();

		if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
			// Adjusting the Quantity
			double d = Double.parseDouble(od.getQuantity())
					/ Double.parseDouble(cosm.getOs_lower_limit());

			Double disqnty = Double.parseDouble(OutputUnitList.get(0)
					.getSp_output())
					* d;

			discount = "" + disqnty;

			qnty = ""
					+ (Double.parseDouble(od.getQuantity()) + disqnty);
		}

		od.setDiscount(od.getDiscount() + "\n" + discount);
		od.setQuantity(od.getQuantity() + "\n" + qnty);
		Log.i("Calc",
				"Individual Scheme Calculated Discout : "
						+ od.getDiscount() + " quantity : " + od.getQuantity());

		MapOrderList.put(od.getPr_id(),od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for(OrderDetails odUpdate : MapOrderList.values()){
			orderListForUpdate.add(odUpdate);

		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

	}

	/**
	 * Writes the scheme's free products into the line's discount text, replacing whatever it held.
	 * Each output product adds "name : sop_no". When the limit strings are equal, the count scales
	 * by whole multiples using integer division: quantity 13, limit 5 and sop_no 2 give 13/5 = 2,
	 * times 2 = 4. The text is then reset to that product alone, so with several output products
	 * only the last remains.
	 */
	public void IndividualSchemeProduct(CM_order_scheme_mob cosm,
			OrderDetails od) {
		Log.i("Scheme",
				"Individual Scheme Product Called");
		CM_scheme_product_mob cspm = new CM_scheme_product_mob(
				getActivity());
		cspm.open();

		CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(
				getActivity());
		csopm.open();

		List<CM_scheme_output_product_mob> outputPrdList = csopm
				.getAllRows(cosm.getOs_id());

		List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
		
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		
		String discount = "";
		for (Iterator<CM_scheme_output_product_mob> iter = outputPrdList.iterator(); iter.hasNext();)
		{
			CM_scheme_output_product_mob csopmitr = iter.next();

			PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));

			discount = discount
					+ DBHelper_Retrieve.getProductDescription(
							csopmitr.getPr_id()).get(0).getPR_name() + " : "
					+ csopmitr.getSop_no() + "\n";

			if ((cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))){

				// Adjusting the Quantity
				Integer disqnty = Integer.parseInt(od.getQuantity())
						/ Integer.parseInt(cosm.getOs_lower_limit())
						* Integer.parseInt(csopmitr.getSop_no());
				discount = DBHelper_Retrieve.getProductDescription(
						csopmitr.getPr_id()).get(0).getPR_name()
						+ " : " + disqnty;

			}

		}

		od.setDiscount(discount);

		Log.i("Calc",
				"Individual Scheme Calculated Discount : "
						+ od.getDiscount());
		MapOrderList.put(od.getPr_id(),od);
		List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
		for(OrderDetails odUpdate : MapOrderList.values()){
			orderListForUpdate.add(odUpdate);

		}

		AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
		
	}

	/**
	 * Stores the given price and total as text, parses the discount and appends it with a " kg"
	 * suffix to AddNewClientStat.product_discount: discount "2" adds "\n2.0 kg".
	 * AddNewClientStat.discount_amount keeps only the latest suffixed text.
	 */
	public void calcu_for_sou_kg(String price, String discount, String total) {
		cal_org_total = "" + total;
		cal_org_price = "" + price;
		double dis_d = Double.parseDouble(discount);
		Log.d("discount", "" + dis_d);
		cal_discount_amount = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount + " kg";
		AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

		Log.d("cal_amount", "" + cal_discount_amount);
	}

	/**
	 * Same as calcu_for_sou_kg, with a " gm" suffix and cal_discount_amount_gm.
	 */
	public void calcu_for_sou_gm(String price, String discount, String total) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;

		double dis_d = Double.parseDouble(discount);
		Log.d("discount", "" + dis_d);

		cal_discount_amount_gm = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
		AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

		Log.d("cal_amount", "" + cal_discount_amount_gm);

	}

	/**
	 * Same pattern again, with a " nos" suffix and cal_discount_amount_number.
	 */
	public void calcu_for_sou_number(String price, String discount, String total) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;

		double dis_d = Double.parseDouble(discount);
		Log.d("discount", "" + dis_d);

		cal_discount_amount_number = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
		AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

		Log.d("cal_amount", "" + cal_discount_amount_number);

	}

	/**
	 * Reduces the unit rate by a percentage and recomputes the total: price 100, discount 10, size
	 * 0.5 and quantity 4 give unit rate 90 and total 90 × 0.5 × 4 = 180. Both are written as text
	 * to AddNewClientStat.unit_rate and total. cal_org_total keeps the total passed in, not the
	 * new one.
	 */
	public void calcu_for_sou_percent(String price, String discount,
			String total, String p_size, String quantity) {

		cal_org_total = "" + total;
		cal_org_price = "" + price;

		double dis_d = Double.parseDouble(discount);
		double quantity_d = Double.parseDouble(quantity);
		double p_size_d = Double.parseDouble(p_size);
		double price_d = Double.parseDouble(price);

		Log.d("discount", "" + dis_d);

		double unit_rate = price_d - ((price_d * dis_d) / 100);
		Log.d("price_per", "" + price_d);
		Log.d("price_per1", "" + dis_d);
		double total_d = unit_rate * p_size_d * quantity_d;

		cal_discount_amount_percent = dis_d;
		AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
		AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

		AddNewClientStat.unit_rate = "" + unit_rate;
		AddNewClientStat.total = "" + total_d;
		Log.d("cal_amount", "" + cal_discount_amount_percent);

	}

	/**
	 * Takes a flat amount off the price and recomputes the total: price 100, discount 5, quantity
	 * 4 and size 0.5 give price 95 and total 190. The new values go to cal_org_price,
	 * cal_org_total and AddNewClientStat, and " rupees" is appended to product_discount.
	 */
	public void calcu_for_sou_amount(String price, String discount,
			String p_size, String quantity) {

		Log.d("unit price display", price);

		double org_price = Double.parseDouble(price);
		double dis_d = Double.parseDouble(discount);
		double p_size_d = Double.parseDouble(p_size);
		org_price = org_price - Double.parseDouble(discount);
		double org_total = Double.parseDouble(quantity)* org_price * p_size_d;

		Log.d("discount", "" + Double.parseDouble(discount));
		cal_org_total = "" + org_total;
		cal_org_price = "" + org_price;

		cal_discount_amount_amount = dis_d;

		AddNewClientStat.unit_rate = "" + cal_org_price;
		AddNewClientStat.total = "" + cal_org_total;
		AddNewClientStat.discount_amount = cal_discount_amount_amount + " rupees";
		Log.d("cal_amount", "" + cal_discount_amount_amount);
		AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
	}

	/**
	 * Tests whether the lines that belong to scheme os_id1 reach its limits. A first pass keeps
	 * the product ids that have scheme product rows for os_id1. A second pass sums those lines by
	 * s_uid: "1" adds quantity times ps_name parsed as a number, "2" and "4" add quantity, "3"
	 * adds the total, and any other value adds nothing. With is_multiple the sum must lie within
	 * lower_limit and upper_limit; otherwise it must reach lower_limit. order_scheme_list is only
	 * logged.
	 */
	public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,ArrayList<OrderDetails> order_det, double lower_limit,double upper_limit, String s_uid, boolean is_multiple,String os_id1)
	{
		boolean m = true;
		double total = 0;
		ArrayList<String> pr_ids = new ArrayList<String>();
		for (int i = 0; i < order_det.size(); i++)
		{
			CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
			cm.open();
			// This local prod_arr shadows the field of the same name.
			ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(),os_id1);
			cm.close();
			if (!prod_arr.isEmpty()) {
				pr_ids.add(order_det.get(i).getPr_id());
				Log.d("product_name", order_det.get(i).getProd_name());
			}

		}
		Log.d("prids", "" + pr_ids.size());
		Log.d("oredr scheme list", "" + order_scheme_list.size());

		for (int j = 0; j < order_det.size(); j++) {

			// Example: with s_uid "1", line A (quantity 4, ps_name 0.5) in the scheme and line B
			// outside it sum to 2, which passes limits 1 to 3.
			if (pr_ids.contains(order_det.get(j).getPr_id())) {
					if (s_uid.equalsIgnoreCase("1")) {
						total += Double.parseDouble(order_det.get(j)
								.getQuantity())
								* Double.parseDouble(order_det.get(j)
										.getPs_name());
						Log.d("total amount", "" + total);

					} else if (s_uid.equalsIgnoreCase("2")) {
						total += Double.parseDouble(order_det.get(j)
								.getQuantity());
						
					} else if (s_uid.equalsIgnoreCase("3")) {
						total += Double
								.parseDouble(order_det.get(j).getTotal());
					} else if (s_uid.equalsIgnoreCase("4")) {
						total += Double.parseDouble(order_det.get(j)
								.getQuantity());
					}
				}
			
		}
		
		// With no matching lines the sum stays 0, so any positive lower limit fails.
		Log.d("limit_par", total + " " + lower_limit);
			// lower limit && upper limit checking
			if (is_multiple) {
				if (total >= lower_limit && total <= upper_limit) {
					Log.d("limtiple", "ys");
					m = true;
				} else {
					Log.d(" multiple", "no");
					m = false;
				}
			} else {
				if (total >= lower_limit) {
					m = true;
					Log.d("limit satisfied", "ys");
				} else {
					m = false;
					Log.d("limit satisfied", "no");
				}
			}
		
		return m;
	}

	/**
	 * Only logs sizes when AddNewClientStat.frontside is false; no state is reloaded on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!AddNewClientStat.frontside) {

			Log.d("hai",
					"entered" + AddNewClientStat.order_det_arr_temp.size() + " "
							+ order_det_arr.size());
		}

	}

	/**
	 * Shows prod_arr_search in a new adapter; bgrunner calls this when it finishes.
	 */
	private void setList() {

		dataAdapter2 = new MyCustomAdapter2(getActivity(),
				R.layout.subretailerfororderscreen, prod_arr_search);
		Log.i("array list subcat", String.valueOf(prod_arr_search));
		sub_cat_list.setAdapter(dataAdapter2);

	}

	// ******************* For Arraylist category starts
			// *******************//
	public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

		/**
		 * The adapter draws from its own copy of the list made in the constructor, so later
		 * changes to prod_cat_arr appear only through a new adapter.
		 */
		private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductCat_mob> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			Button h_cat_name;
		}

		/**
		 * Reuses a recycled row through its ViewHolder tag and binds the category name to the
		 * button. PC_id is set to whichever row was drawn last, not the one clicked. A click loads
		 * that category's products through getAllProductSubCategory and records its position in i.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.forcategory, null);

				holder = new ViewHolder();
				holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ProductCat_mob fileNeededList = FileNeededList.get(position);
			PC_id = fileNeededList.getPC_id();
			holder.h_cat_name.setText(fileNeededList.getPC_name());
			holder.h_cat_name.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Log.d("prod_cat", fileNeededList.getPC_id());
					getAllProductSubCategory(fileNeededList.getPC_id());
					i = position;

				}
			});
			return convertView;

		}

	}


	// ******************** For Arraylist category ends ********************//

	// ********************* For Arraylist subcategory starts
					// *************************//
	public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

		/**
		 * Rows come from a copy taken at construction, which is why each reload or search builds a
		 * new MyCustomAdapter2.
		 */
		private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

		public MyCustomAdapter2(Context context, int textViewResourceId,ArrayList<CM_Mob_Products> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			TextView h_sl, h_sub_cat, h_prod_name, h_code, h_price,h_discount_percent,h_total_weight;
			EditText h_quantity;
			TextView h_total;
			TextView h_discount_amount;
			ImageButton h_add, h_remove;
		}

		/**
		 * Binds one product row: serial number, sub-category name, code, any quantity and total
		 * from order_det_arr, and the unit rate from the helper. It then attaches add and remove
		 * handlers that edit order_det_arr and recount the footer totals.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));
			final ViewHolder holder;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.subretailerfororderscreen,
						null);

				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);

				holder.h_sub_cat = (TextView) convertView.findViewById(R.id.TXT_sub_cat);
				holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
				holder.h_code = (TextView) convertView.findViewById(R.id.TXT_code);
				holder.h_price = (TextView) convertView.findViewById(R.id.TXT_price);
				holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
				holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
				holder.h_add = (ImageButton) convertView.findViewById(R.id.BTN_add);

				holder.h_remove = (ImageButton) convertView.findViewById(R.id.BTN_remove);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final CM_Mob_Products fileNeededList = FileNeededList.get(position);
			// Serial numbers are 1-based.
			holder.h_sl.setText(Integer.toString(position + 1));

			String pro_sub_cat_name = "";
			// The name stays empty when the product's sub-category is not in prod_sub_cat_arr.
			for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
				if (prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
					pro_sub_cat_name = prod_sub_cat_arr.get(i).getSC_name();
					break;
				}
			}

			// Cleared first because a recycled row may still show another product's values.
			holder.h_quantity.setText("");
			holder.h_total.setText("");
			for (int y = 0; y < sd_arr.size(); y++) {
				if (sd_arr.get(y).getSc_Id()
						.equals(fileNeededList.getSC_id())
						&& sd_arr.get(y).getPr_Id()
								.equals(fileNeededList.getPr_id())) {
					holder.h_quantity.setText(sd_arr.get(y).getQuantity());
				} else {
					holder.h_quantity.setText("0");
				}
			}

			holder.h_sub_cat.setText(pro_sub_cat_name);
			holder.h_prod_name.setText(fileNeededList.getPR_name());
			holder.h_code.setText(fileNeededList.getPR_code());
			// A line already in the order overrides the box with its stored quantity and total, so
			// entries survive scrolling and adapter rebuilds.
			if(!order_det_arr.isEmpty())
			{
				for(int m=0;m<order_det_arr.size();m++)
				{
					if(order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
					{
			holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
			holder.h_total.setText(order_det_arr.get(m).getTotal());
						break;
					}
					else holder.h_total.setText("");
				}
				
			}
			RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getActivity());
			// Both values are read from the database each time a row is drawn; discount_percent is
			// used later by the add handler.
			final String unit_rate = db.getunitrate(fileNeededList.getPr_id());
			final String discount_percent = db.getdiscountPercent(Sh_id, fileNeededList.getPr_id());
			Log.i("price log", unit_rate);
			Log.i("sh_id", Sh_id);
			Log.i("pr....", fileNeededList.getPr_id());
			// An empty unit rate marks the price "Not Set" and disables it; the add handler
			// refuses such rows, and remove treats their price as 0. A rate of 0 leaves the price
			// enabled, and any other rate is shown read-only.
			if (unit_rate.equalsIgnoreCase("") || unit_rate.equalsIgnoreCase(null)) {
				holder.h_price.setText("Not Set");
				holder.h_price.setFocusable(false);
				holder.h_price.setEnabled(false);

			} else {

				if (Double.parseDouble(unit_rate) == 0) {
					holder.h_price.setText("0");
					holder.h_price.setFocusable(true);
					holder.h_price.setEnabled(true);
				} else {
					holder.h_price.setText(unit_rate);
					holder.h_price.setFocusable(false);
					holder.h_price.setEnabled(false);

				}
				RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
				double p_dimension;
				if (fileNeededList.getPS_id() != null) {
					p_dimension = Double.parseDouble(fileNeededList.getPS_id());
				}
				double total = Double.parseDouble(holder.h_price.getText().toString());
			}

			// Remove deletes the product's stored row by sub-category and product id, drops its
			// lines from order_det_arr and recomputes the footer totals.
			holder.h_remove.setOnClickListener(new OnClickListener() {
				double price;

				@Override
				public void onClick(View v) {
					
					if(holder.h_price.getText().toString().equals("Not Set"))
					{
						price =0.0;
					}
					else{
						 price = Double.parseDouble(holder.h_price.getText().toString());

					}
					DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
							getActivity());
					dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
					// Reads the row's fields through the button's parent, which must be the
					// LinearLayout that holds them.
					LinearLayout rl = (LinearLayout) v.getParent();
				    TextView tv = (TextView) rl.findViewById(R.id.TXT_sub_cat);
				    TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
				    TextView tv2 = (TextView) rl.findViewById(R.id.TXT_code);
					TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);

					TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);

					String pr_id = fileNeededList.getPr_id();
					String sc_id = fileNeededList.getSC_id();
					String sub_cat = tv.getText().toString();
					String pdt_name = tv1.getText().toString();
					String code = tv2.getText().toString();
					String quantity = tv3.getText().toString();
					String total = tv5.getText().toString();
					String unit_id = fileNeededList.getUN_id();

					Log.i("inserting", "" + pr_id + " " + sc_id + sub_cat
							+ pdt_name + code + quantity);
					Log.i("pr_id", pr_id);
					Log.i("sc_id", sc_id);
					// On a successful delete the adapter is refreshed; the lines are removed from
					// the in-memory list afterwards in either case.
					boolean b = dbtemp.deleteOrder(sc_id, pr_id);
					if (b == true) {
						for (int j = 0; j < order_det_arr.size(); j++) {

							if (order_det_arr.get(j).getPr_id()
									.equalsIgnoreCase(fileNeededList.getPr_id())) {
								order_det_arr.remove(j);
							}

						}
						dataAdapter2.notifyDataSetChanged();

						holder.h_quantity.setText("");
					}
					for (int j = 0; j < order_det_arr.size(); j++) {
						if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
							order_det_arr.remove(j);
						}
					}

					grand_total = 0.0;
					total_quantity = 0.0;
					tot = 0.0;
					tot_discount = 0.0;

					// Subtracts each line and then negates: quantities 2 and 3 reach -5 and become
					// 5, and totals 100 and 150 give 250.
					for (int k = 0; k < order_det_arr.size(); k++) {

						double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());
						double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
						total_quantity = total_quantity - quantity_d1;
						tot = tot - tot_d1;
						grand_total = tot;
						Log.i("total_quantity", "" + total_quantity);
						Log.i("tot", "" + tot);
						Log.i("grand_total", "" + grand_total);

					}
					total_quantity = -total_quantity;
					tot = -tot;
					grand_total = -grand_total;

					grand_total_text.setText(String.valueOf(grand_total));
					AddNewClientStat.grand_tot = String.valueOf(grand_total);
					total_quantity_text.setText(String.valueOf(total_quantity));
					total_text.setText(String.valueOf(tot));
					holder.h_total.setText("");
					holder.h_quantity.setText("");
					// max_amount itself is not changed here, only shown again.
					max_amt.setText(Double.toString(max_amount));
					MyCustomAdapter2.this.notifyDataSetChanged();
				}
			});

			// Add replaces the product's line with one built from the typed quantity and the shown
			// price.
			holder.h_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(holder.h_price.getText().toString().equals("Not Set"))
					{
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						alert.setTitle("Information");
						alert.setMessage("price is not set");
						alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface di,int arg1) {
									di.cancel();
								}
							});
						alert.show();
					}
					else
					{

						Log.i("arraylst order details",String.valueOf(order_det_arr));

						// Only an empty box is caught here; non-numeric text throws
						// NumberFormatException when it is parsed below.
						if ((holder.h_quantity.getText().toString().equalsIgnoreCase(""))|| (holder.h_quantity.getText().toString().equalsIgnoreCase(null)))
						{
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						alert.setTitle("Warning !!!");
						alert.setMessage("Enter a valid Quantity");
						alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface di,	int arg1) {
									di.cancel();
								}
							});
						alert.show();
					}
					else {
						Log.i("arraylst order details",String.valueOf(order_det_arr));
						// Drops the product's earlier line before the new one is appended.
						for (int j = 0; j < order_det_arr.size(); j++) {

							if (order_det_arr.get(j).getPr_id()
									.equalsIgnoreCase(fileNeededList.getPr_id())) {
								order_det_arr.remove(j);
							}
						}
				
						DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
						dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
						LinearLayout rl = (LinearLayout) v.getParent();
						TextView tv = (TextView) rl.findViewById(R.id.TXT_sub_cat);
						TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
						TextView tv2 = (TextView) rl.findViewById(R.id.TXT_code);
						TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);

						TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);

						String pr_id = fileNeededList.getPr_id();
						String sc_id = fileNeededList.getSC_id();
						String sub_cat = tv.getText().toString();
						String pdt_name = tv1.getText().toString();
						String code = tv2.getText().toString();
						String quantity = tv3.getText().toString();
						tv5.getText().toString();
						String unit_id = fileNeededList.getUN_id();

						Log.i("inserting", "" + pr_id + " " + sc_id + sub_cat
								+ pdt_name + code + quantity);
						Log.i("pr_id", pr_id);
						Log.i("sc_id", sc_id);

						Log.i("flag", "" + val);
						OrderDetails oe1 = new OrderDetails(
								getActivity());

						RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getActivity());
						String pr_dimension = "",p_size_id="";
						double p_dimension = 0, totWt = 0,cal_total;
						p_size_id = db.getproductsizeid(fileNeededList.getPr_id());
						String unitId= db.getvatamount(fileNeededList.getPr_id());
						
						String unit_name = db.getunit_name(fileNeededList.getUN_id());

						double quantity_d = Double.parseDouble(holder.h_quantity.getText().toString());
						if (fileNeededList.getPS_id() != null) {
							pr_dimension = fileNeededList.getPS_id();
							Log.i("prdimension", pr_dimension);

							p_dimension = Double.parseDouble(pr_dimension);
							Log.i("prdimension_dbl", "" + p_dimension);

						}
						double price = Double.parseDouble(holder.h_price.getText().toString());
						double total ;

							RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());

							Log.d("un_id", "" + fileNeededList.getUN_id());
							// totWt is computed only for unit ids "11" and "13"; the line itself
							// stores "0.0" as its weight.
							if (fileNeededList.getUN_id().equals("11")) {
								totWt = p_dimension * quantity_d;

								Log.i("totalwt11", "" + totWt);

							} else if (fileNeededList.getUN_id().equals("13")) {
								totWt = (p_dimension / 1000) * quantity_d;
								Log.i("totalwt13", "" + totWt);

							}

							// The line total is quantity times price, with no size factor:
							// quantity 3 at 40 gives 120.0.
							total = quantity_d * price;

							DecimalFormat threeZeroes = new DecimalFormat("#0.000");

							threeZeroes.format(totWt);

							holder.h_total.setText(Double.toString(total));

							// Lowers the balance by this line's total: 30000 less 120 leaves
							// 29880. Below zero the order is still accepted after a warning, and
							// the label keeps its previous value.
							max_amount = max_amount - total;

							if (max_amount < 0) {

								AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
								alert.setTitle("Information");
								alert.setMessage("Credit balance " + "exhausted.You can take order at your own risk");
								alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface di,	int arg1) {
											di.cancel();
										}
									});
								alert.show();
							}

							else {
								max_amt.setText(Double.toString(max_amount));
							}

						 // discount_percent must parse as a number here; otherwise the handler
						 // throws before the line is added.
						 cal_total = total*Double.parseDouble(discount_percent)/100;

						r_help.close();
						Log.d("psize", pr_dimension);
						// The stored total is the text just written to the row, such as "120.0",
						// so the totals recomputed below parse it back.
						oe1.setPr_id(fileNeededList.getPr_id());
						oe1.setSh_id(Sh_id);
						oe1.setQuantity(holder.h_quantity.getText().toString());
						oe1.setTotal(holder.h_total.getText().toString());
						oe1.setProd_code(fileNeededList.getPR_code());
						oe1.setProd_name(fileNeededList.getPR_name());
						oe1.setPs_id(p_size_id);
						oe1.setUnit_rate(holder.h_price.getText().toString());
						oe1.setUn_id(fileNeededList.getUN_id());
						oe1.setUn_name(unit_name);
						oe1.setGross_value("0");
						oe1.setVat("0");
						oe1.setTot_weight("0.0");
						// The add handler stores nothing through the helper; the line lives in
						// order_det_arr until save copies it.
						order_det_arr.add(oe1);
						

						grand_total = 0.0;
						total_quantity = 0.0;
						tot = 0.0;
						tot_discount = 0.0;

						// Recounts from all lines rather than adjusting by a difference: lines of
						// 120 and 90 give tot and grand_total 210.
						for (int k = 0; k < order_det_arr.size(); k++) {

							double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());
							double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
							total_quantity = total_quantity + quantity_d1;
							tot = tot + tot_d1;
							grand_total = tot;

						}

						grand_total_text.setText(Double.toString(grand_total));
						AddNewClientStat.grand_tot = String.valueOf(grand_total);
						total_quantity_text.setText(String.valueOf(total_quantity));
						total_text.setText(String.valueOf(tot));
						
						MyCustomAdapter2.this.notifyDataSetChanged();
					}
						
					}

				}
			});

			return convertView;

		}

	}

	/**
	 * Shows a non-cancelable progress dialog and does nothing in the background but return "1". On
	 * completion it calls setList and dismisses the dialog on the main thread.
	 */
	public class bgrunner extends AsyncTask<String, String, String> {
		@Override
		public String doInBackground(String... arg0) {
			String s;
			try {

				Log.i("sucess", "in Fragment One");
				s = "1";

			} catch (Exception ex) {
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

}
