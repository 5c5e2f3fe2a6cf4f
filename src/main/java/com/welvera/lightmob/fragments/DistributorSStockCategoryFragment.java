/*
 * Shows product categories from the local SQLite store and loads the products of a tapped category
 * into a row list. Each row can record a stock return quantity and return type, updating the
 * stored row for that product and sub-category or inserting a new one. Code and name search boxes
 * narrow the list to the first product whose code or name matches, and their suggestions are
 * rebuilt from prod_arr each time products are loaded. The rest of the class is scheme arithmetic:
 * combo and individual scheme checks compare order lines with scheme rows and limits, then
 * dispatch on the scheme's sou_id to rewrite the price, total, quantity or discount text of
 * OrderDetails objects. Every one of those calculations puts the changed line into MapOrderList,
 * keyed by product id, and then publishes a fresh list of the map's values to the static
 * AddNewClientStat.order_det_arr, so later calls build on what earlier calls left in the map.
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
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds UI widgets, loaded product lists and scheme working lists as plain fields. The click
 * listeners, both adapters and the scheme methods all read and write these fields on one instance,
 * so a change made by one path is seen by the others.
 */
public class DistributorSStockCategoryFragment extends Fragment implements Cloneable {

    AutoCompleteTextView product_name_text, prod_code_text;

    /**
     * Product id to order line. Because it is a LinkedHashMap, republishing its values keeps the
     * order in which product ids were first put. A later put for the same id replaces the line but
     * keeps its original slot.
     */
    Map<String, OrderDetails> MapOrderList;
    ListView cat_list, sub_cat_list;
    Button prod_search_btn, prod_name_search_btn;
    ArrayList<ProductCat_mob> prod_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr, stockR_sub_cat_arr;
    /**
     * prod_arr collects products from every sub-category loaded since it was last cleared;
     * prod_arr_search holds the search result, which is never more than one product.
     */
    ArrayList<CM_Mob_Products> prod_arr, stock_arr, stock_temp_arr, prod_arr_search;
    ArrayList<StockReturnDetails> stock_return_arr;
    /**
     * DBHelper and DBHelper_Retrieve are replaced with new helpers by many methods. dbtemp is
     * created once in onCreateView and serves the stock return type list and the row Add button's
     * lookups and writes.
     */
    RKRPavizhamSQLiteHelper DBHelper, DBHelper_Retrieve, dbtemp;
    SQLiteDatabase db;
    /**
     * Suggestion adapters for the code and name boxes, rebuilt whenever products are loaded.
     */
    ArrayAdapter<String> dataAdapter3, dataadpater4;
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Position of the last tapped category button; -1 until a category is tapped.
     */
    int i = -1;
    double grand_total = 0, total_quantity = 0;
    /**
     * cal_org_total and cal_org_price are written by the calcu_for_sou_* methods; AC_id comes from
     * preferences and is stored with each inserted stock return row.
     */
    String AC_id, cal_org_total = "", cal_org_price = "", PC_id;
    /**
     * Each cal_discount_amount* field keeps the parsed discount of the matching calcu_for_sou_*
     * method, so they change independently of one another.
     */
    double cal_discount_amount = 0, cal_discount_amount_percent = 0,
            cal_discount_amount_number = 0, cal_discount_amount_gm = 0, cal_discount_amount_amount = 0;
    String USER_ID, Sh_id, pl_id;
    Cursor curser;
    SharedPreferences prefs;
    /**
     * Stock return types, loaded once in onCreateView. Every row spinner is backed by this list,
     * and spinner position n maps to prop.get(n).
     */
    ArrayList<StockReturntype_mob> prop;
    int selectionPosition;
    List<CM_Product_Filter> listcpf;
    private CM_Mob_Products listItem;
    boolean val;
    ArrayList<OrderDetails> order_det_arr;
    /*Stock Return Variables*/
    Spinner stock_Retn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributor_sstock_category, container, false);
        // A new map on each view creation, so scheme results from a previous view of this fragment
        // are not carried over.
        MapOrderList = new LinkedHashMap<String, OrderDetails>();
        cat_list = (ListView) view.findViewById(R.id.category_list_order);
        sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
        prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
        prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);
        prod_code_text = (AutoCompleteTextView) view.findViewById(R.id.btn_prod_code);
        product_name_text = (AutoCompleteTextView) view.findViewById(R.id.btn_prod_name);
        prod_cat_arr = new ArrayList<ProductCat_mob>();
        prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
        stockR_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
        prod_arr = new ArrayList<CM_Mob_Products>();
        stock_arr = new ArrayList<>();
        stock_temp_arr = new ArrayList<>();
        prod_arr_search = new ArrayList<CM_Mob_Products>();

        order_det_arr = new ArrayList<OrderDetails>();
        stock_return_arr = new ArrayList<StockReturnDetails>();
        prop = new ArrayList<StockReturntype_mob>();
        listcpf = new ArrayList<>();
        // Runs before the category adapter is built because it replaces prod_cat_arr with the
        // helper's list; building the adapter first would leave it showing the old, cleared list.
        getsubCategory();

        cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
        cat_list.setAdapter(dataAdapter);
        // Each preference read falls back to "0". Sh_id filters product and unit rate queries;
        // uid, Sh_id and AC_id are also written into each inserted stock return row.
        Sh_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");
        uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");

        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        Log.i("sh....id", Sh_id);
        Log.i("SRM_ADDEDBy", uid);
        Log.i("Ac_id in fragment", AC_id);
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        // Loaded once; the spinner selection in MyCustomAdapter2 relies on the order of this list.
        prop.addAll(dbtemp.getStockReturn());

        sub_cat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                listItem = prod_arr.get(arg2);


            }
        });


        prod_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive exact match on product code. The loop stops at the first hit,
                // so the result holds zero or one product; no hit leaves an empty list shown.
                // prod_arr itself is not changed, so the full list can still be rebuilt from it.
                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    if (prod_arr.get(i).getPR_code().equalsIgnoreCase(prod_code_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }


                }

                Log.i("sub_cat_array", String.valueOf(prod_arr_search));
                // A new adapter over prod_arr_search replaces the full product list until products
                // are loaded again.
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.stock_return_listitem, prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);
            }
        });

        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same search on product name: case-insensitive, whole string, first match only.
                // With typed text "soap", a product named "SOAP" matches, but "Soap Bar" does not.
                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }


                }

                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.stock_return_listitem, prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);
            }
        });
        return view;
    }

    /*
     * To get all category names for the category list
     */
    public void getsubCategory() {
        // Empties the current list object and then points prod_cat_arr at the list returned by
        // getproductsubCategory, which becomes the category list's data.
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getproductsubCategory();
    }

    /*
     * To get all product category names for the category list
     */

    public void getAllProductCategory() {
        // Same pattern as getsubCategory but fills the category list from getProductCategory; the
        // caller must build a new adapter afterwards to show it.
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory();
    }

    /*
     * To get the sub categories of the selected category and their stock return products
     */
    public void getAllStockReturnSubCategory(String prod_cat_id) {
        // prod_arr is not cleared here, so stock return products accumulate across calls and
        // across categories until getAllProductSubCategory clears it.
        stockR_sub_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        stockR_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
        for (int i = 0; i < stockR_sub_cat_arr.size(); i++) {
            Log.d("haiiii StockRetnsub cat", stockR_sub_cat_arr.get(i).getSC_id());

            // Each call appends to prod_arr and rebuilds all three adapters, so after the last
            // sub-category the list and suggestions cover the whole category.
            getAllStockR(stockR_sub_cat_arr.get(i).getSC_id());


        }
    }

    /*
     * To get stock return products for the selected sub_cat_id
     */
    public void getAllStockR(String prod_sub_cat_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        // Fetches stock return products for one sub-category, filtered by Sh_id, and appends them
        // without removing earlier entries.
        prod_arr.addAll(DBHelper.getAllStockReturn(prod_sub_cat_id, Sh_id));
        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.stock_return_listitem, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        // Suggestion lists run parallel to prod_arr and keep duplicates; two products sharing a
        // code give that code twice in the dropdown.
        ArrayList<String> prod_code = new ArrayList<>();
        ArrayList<String> prod_name = new ArrayList<>();
        for (int i = 0; i < prod_arr.size(); i++) {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }
        dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);
        prod_code_text.setAdapter(dataAdapter3);
        dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
        product_name_text.setAdapter(dataadpater4);
    }

    /*
     * To get the sub categories of the selected category and their products
     */
    public void getAllProductSubCategory(String prod_cat_id) {
        // prod_arr is cleared once before the loop, so switching categories drops the previous
        // category's products. Example: sub-categories holding 2, 0 and 4 products leave prod_arr
        // with 2, 2 and then 6 entries after each getAllProducts call.
        prod_sub_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
        prod_arr.clear();

        for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
            Log.d("haiiii sub cat", prod_sub_cat_arr.get(i).getSC_id());

            getAllProducts(prod_sub_cat_arr.get(i).getSC_id());


        }
    }

    /*
     * To get products for the selected sub_cat_id
     */
    public void getAllProducts(String prod_sub_cat_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        Log.i("prod_arr00000000", String.valueOf(prod_arr.size()));
        // getValues loads the products of one sub-category for the current Sh_id; the before and
        // after sizes are logged around the append.
        prod_arr.addAll(DBHelper.getValues(prod_sub_cat_id, Sh_id));
        Log.i("prod_arr!!!!!!!!", String.valueOf(prod_arr.size()));
        // The list adapter is replaced on every sub-category call; the last replacement is the one
        // left on screen.
        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.stock_return_listitem, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        ArrayList<String> prod_code = new ArrayList<>();
        ArrayList<String> prod_name = new ArrayList<>();
        for (int i = 0; i < prod_arr.size(); i++) {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }
        dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);
        prod_code_text.setAdapter(dataAdapter3);
        dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
        product_name_text.setAdapter(dataadpater4);
    }

    /**********************************************************************
     *
     * Whole Combo Scheme Calculation is done here.
     *
     *
     ************************************************************************/
    List<CM_order_scheme_mob> listcosm = new ArrayList<>();
    String uid = "";
    /**
     * list2cspm, list2ccp and list2od run parallel to listcosm: index k in each belongs to the
     * same scheme, because ComboSchemeConfirm appends to all four together.
     */
    List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<>();
    List<List<CM_combo_product>> list2ccp = new ArrayList<>();
    List<List<OrderDetails>> list2od = new ArrayList<>();
    /**
     * The forcal lists follow the same index rule as the confirmation lists and receive the
     * schemes whose combo products are all covered by order lines.
     */
    List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<>();
    List<List<CM_combo_product>> list2ccpforcal = new ArrayList<>();
    List<List<OrderDetails>> list2odforcal = new ArrayList<>();

    /**
     * Loads the combo product rows of the scheme's os_id and checks each one against every line in
     * MapOrderList, not against listOd. A combo product counts as covered when some line has the
     * same pr_id, compared without case, and a quantity at least cp_quantity. Example: combo needs
     * product 7 with quantity 3; a line for 7 with quantity 5 covers it, one with quantity 2 does
     * not.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
//		Called for Checking all the datails with combo Prn table
        Log.i("Method", "ComboSchemeConfirm Called");
        Boolean flag = false;
        CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
//		Iterating prn of list of Schemes and checking with prid and quantity
        Iterator<CM_combo_product> iter = listComboPrd.iterator();
        while (iter.hasNext()) {
            CM_combo_product ccp = iter.next();
            Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());

            boolean found = false;
            Iterator<OrderDetails> iod = MapOrderList.values().iterator();
            while (iod.hasNext()) {
                OrderDetails od = iod.next();
                Log.i("Iterator", "Map Order List has Next " + od.getPr_id());

                if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    // Both quantities are parsed as doubles, so a non-numeric quantity throws
                    // NumberFormatException out of this method.
                    if (Double.parseDouble(ccp.getCp_quantity()) <= Double.parseDouble(od.getQuantity())) {
                        found = true;    //	Confirmed
                    } else {
                        Log.e("Condition", "Quantity Not Satisfied " + ccp.getCp_quantity() + " : " + od.getQuantity());
                    }
                } else {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());
                }

            }
            if (!found) {
                flag = true;    // Rejected
            }

        }
        // flag becomes true when any combo product has no order line with enough quantity. With
        // no combo rows it stays false and the scheme goes to the calculation lists.
        if (flag) {
//			Adding the specified lists to Confirmation Lists
            listcosm.add(cosm);
            list2cspm.add(listcspm);
            list2ccp.add(listComboPrd);
            list2od.add(listOd);
        } else {
//			Adding the specified lists to Cal Lists
            listcosmforcal.add(cosm);
            list2cspmforcal.add(listcspm);
            list2ccpforcal.add(listComboPrd);
            list2odforcal.add(listOd);
        }
    }

    /**
     * Adds the scheme's os_id to AddNewClientStat.os_id_appl only if it is not already there, then
     * dispatches on sou_id. sou_id must parse as an int; values outside 1 to 6 are only logged.
     * Units 1 and 2 share ComboSchemeKG.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
//		Checking the units in UOS, and calling the specified function relevant to the unit id
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:    //KG
                ComboSchemeKG(listcspm, listOd);
                break;
            case 2:    //liter
                ComboSchemeKG(listcspm, listOd);
                break;
            case 3:    //product
                ComboSchemeProduct(cosm);
                break;
            case 4:    //number
                ComboSchemeNumber(listcspm, listOd);
                break;
            case 5:    //percentage
                ComboSchemePercentage(cosm, listComboPrd, listOd);
                break;
            case 6:    //Rs
                ComboSchemeAmount(cosm, listComboPrd, listOd);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }

    }

    /**
     * Two passes over the same lines. The first takes the first scheme product row for each line
     * in listOd; the second takes the line for each combo product out of MapOrderList. A product
     * present in both passes gets both deductions. Each combo product must already have a line in
     * MapOrderList, and each listOd product must have at least one scheme product row, because
     * get(0) is used.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Combo scheme Amount Called");
//		Combo Scheme for individual product:     price = price - scheme output
        Iterator<OrderDetails> iterListOD = listOd.iterator();
        while (iterListOD.hasNext()) {
            OrderDetails od = iterListOD.next();

//			Getting prid from cspm to calculate
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();

            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");
            // Worked example: price 50 and output 5 give a price of 45; with quantity 2 and
            // product size 0.5 the total becomes 45 * (2 * 0.5) = 45.
            od.setPrice("" + ((Double.parseDouble(od.getPrice())) - (Double.parseDouble(OutputUnitList.get(0).getSp_output()))));

            Log.i("Calc", "Calculated Price : " + od.getPrice());

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            // DBHelper is assigned in getsubCategory during onCreateView, so this runs only after
            // the view exists; the returned size must parse as a double.
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);

            od.setTotal("" + (Double.parseDouble(od.getPrice())) * ((Double.parseDouble(od.getQuantity())) * (Double.parseDouble(prdSize))));

            Log.i("Calc", "Calculated Total : " + od.getTotal());

//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            // Rebuilt on every iteration, so AddNewClientStat.order_det_arr holds a new list of
            // all map values after each line, not only after the loop; the cast holds because the
            // list was created as an ArrayList.
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
//		Combo scheme for all products
//		Iterate list of CCP and take the order detail from MapOrderList          price = price - ccp discount
        Iterator<CM_combo_product> iterListCCP = listComboPrd.iterator();
        while (iterListCCP.hasNext()) {
            CM_combo_product ccp = iterListCCP.next();
            // The line is looked up by the combo product id, so it may be one that the first pass
            // already reduced.
            OrderDetails od = MapOrderList.get(ccp.getPr_id());

            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            od.setPrice("" + ((Double.parseDouble(od.getPrice())) - (Double.parseDouble(ccp.getCp_discount()))));

            Log.i("Calc", "Calculated Price : " + od.getPrice());

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);

            od.setTotal("" + (Double.parseDouble(od.getPrice())) * ((Double.parseDouble(od.getQuantity())) * (Double.parseDouble(prdSize))));
            Log.i("Calc", "Calculated Total : " + od.getTotal());

//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Percentage schemes reduce the total and leave the unit price unchanged. Example: a total of
     * 200 with scheme output 10 becomes 200 - 200 * 10 / 100 = 180; a combo discount of 5 on the
     * same product then gives 180 - 9 = 171.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Percentage Called");
//		Combo Scheme for individual product
        Iterator<OrderDetails> iterListOD = listOd.iterator();
        while (iterListOD.hasNext()) {
            OrderDetails od = iterListOD.next();

//			Getting prid from cspm to calculate
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();

            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " % \n");

            // The total string must already parse as a double; a total set by an earlier scheme
            // step is reduced again, not recomputed from the price.
            od.setTotal("" + ((Double.parseDouble("" + od.getTotal())) -
                            ((Double.parseDouble(od.getTotal())) * ((Double.parseDouble(OutputUnitList.get(0).getSp_output())) / 100))
            ));

            Log.i("Calc", "Calculated Total : " + od.getTotal());

//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
//		Combo scheme for all products
//		Iterate list of CCP and take the order detail from MapOrderList          total = total - total * ccp discount / 100
        Iterator<CM_combo_product> iterListCCP = listComboPrd.iterator();
        while (iterListCCP.hasNext()) {
            CM_combo_product ccp = iterListCCP.next();
            OrderDetails od = MapOrderList.get(ccp.getPr_id());

            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal("" + ((Double.parseDouble("" + od.getTotal())) -
                            (Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100))
            ));
            Log.i("Calc", "Calculated Total : " + od.getTotal());

//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Leaves price, quantity and total alone and only appends text. For each order line, every
     * scheme product row with the same pr_id adds "name : output Number" to the discount, using
     * the first product description row for that id, which must exist.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");

        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();

/*		Here  iterating through OrderDetails and check it with CPSM,
and if satisfied, how much ever free in CPSM is added into order with pr_id.
eg:
Product		Quantity	<---/	Product		Number
	1		1			---\	1			5
	1		1			---/	2			2
	1		1			---/	3			8
									in CPSM, pr_id '1' have 5 nos, pr_id '2' have 2 nos, pr_id '3' have 8 nos					 */

        Iterator<OrderDetails> iterOD = listOd.iterator();
        while (iterOD.hasNext()) {
            OrderDetails od = iterOD.next();
//			Iterating through template scheme list
            Iterator<CM_scheme_product_mob> itercspmDB = listcspm.iterator();
            while (itercspmDB.hasNext()) {
                CM_scheme_product_mob cspm = itercspmDB.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());

//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

    }

    /**
     * Builds one free line per output product of the scheme: quantity is sop_no; price, total,
     * unit rate, gross value and vat are "0"; size and unit names come from the product tables.
     * These lines go into MapOrderList by product id and replace any ordered line for the same
     * product.
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Product Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();        //  Opening

        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();       //  Opening

        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();       //  DB Opening

        // discount accumulates across output products and each new line receives the text so far.
        // Example: outputs A with 2 and B with 1 give A's line "  A : 2" and B's line both
        // entries.
        String discount = "";
        List<OrderDetails> odList = new ArrayList<>();

        Iterator<CM_scheme_output_product_mob> iterId = outputPrdList.iterator();
        while (iterId.hasNext()) {
            CM_scheme_output_product_mob csopmitr = iterId.next();
            // This lookup sits outside the try block, so a product without a description row stops
            // the whole method instead of skipping that product.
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

        } // iterating through cpsom

        Iterator<OrderDetails> iterOdList = odList.iterator();
        while (iterOdList.hasNext()) {
            OrderDetails od = iterOdList.next();
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
        }

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();

            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;


    }

    /**
     * Serves sou_id 1 and 2 and works like ComboSchemeNumber, appending "name : output KG" for
     * each scheme row that matches a line's pr_id. The KG suffix is written for both units.
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");

        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();

        Iterator<OrderDetails> iterOD = listOd.iterator();
//		Here  iterating through OrderDetails and check it with CPSM, and if satisfied, how much ever free in CPSM is added into order with pr_id
//		eg:
//		Product		Quantity	<---/	Product		KG
//			1		1			---\	1			5
//			1		1			---/	2			2
//			1		1			---/	3			8
//											in CPSM, pr_id '1' have 5kg, pr_id '2' have 2kg, pr_id '3' have 8kg

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        while (iterOD.hasNext()) {
            OrderDetails od = iterOD.next();
//			Iterating through template scheme list
            Iterator<CM_scheme_product_mob> itercspmDB = listcspm.iterator();
            while (itercspmDB.hasNext()) {
                CM_scheme_product_mob cspm = itercspmDB.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "KG \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
//			Inserting od and Previous MapOrderList values into MapOrderList
            MapOrderList.put(od.getPr_id(), od);
//			Inserting All MapOrderList into OrderListForUpdate
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
            while (iteratorOrderListForUpdate.hasNext()) {
                OrderDetails odUpdate = iteratorOrderListForUpdate.next();
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

    }

    /**********************************************************************
     *
     * Individual Scheme Methods Here
     *
     *
     ************************************************************************/
    public void schemeCalculationIndividual() {
        try {
            Log.i("Scheme", "Individual Scheme Calculation Called");

//			Creating list of scheme which have sch_id of schmSHList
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

            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");

//				Creating Individual Scheme list whose sch_type is 2
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList.getOs_id()));
            }

//			Iterating through Individual Scheme List
            Iterator<CM_order_scheme_mob> iteratorCspmOSMList = schmListIndividual.iterator();
            while (iteratorCspmOSMList.hasNext()) {
                CM_order_scheme_mob cosm = iteratorCspmOSMList.next();
                // get(0) throws when a scheme has no products, which ends the calculation for all
                // remaining schemes through the outer catch.
                Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + cosm.getScm().get(0).getPr_id());
//				iterating through order details list to check preexistence in cspm

                Iterator<CM_scheme_product_mob> iterCSOM = cosm.getScm().iterator();
                while (iterCSOM.hasNext()) {
                    CM_scheme_product_mob cspm = iterCSOM.next();
                    Iterator<OrderDetails> iterOD = order_det_arr.iterator();
                    while (iterOD.hasNext()) {
                        OrderDetails od = iterOD.next();
                        Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount ");
                        if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                            // IndividualSchemeConfirm walks the scheme's product list again. If a
                            // pr_id appears k times in that list, it is called k times and each
                            // call applies the scheme k times.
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
     * Computes Operand1 from the line according to schu_id, then tests it against the scheme's
     * limits before applying the unit calculation. Units 1 and 4 use quantity times product size,
     * unit 2 uses quantity, and units 3 and 5 use the line total. Any other schu_id leaves
     * Operand1 at 0.
     */
    public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
//		Variable to check quantity
        Double Operand1 = Double.valueOf(0);

//		Iterating prn of scheme and checking with prid and quantity
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        Iterator<CM_scheme_product_mob> iterListCSPMList = cosm.getScm().iterator();
        while (iterListCSPMList.hasNext()) {
            CM_scheme_product_mob cspm = iterListCSPMList.next();
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {    //	if the ordered product is in the scheme

//				Choosing scheme unit ID, based on the ID, quantity has to be checked
                switch (Integer.parseInt(cosm.getSchu_id())) {
                    case 1:
                        Double qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();
                        // Example for this case: quantity 4 with product size 0.5 gives Operand1 =
                        // 2.
                        String prdSize = DBHelper.getproductsize(od.getPr_id());
                        Double prdsizeconverted = Double.parseDouble(prdSize);
                        Operand1 = qnty * prdsizeconverted;    // quantity * product size

                        break;
                    case 2:
                        Double qnt = Double.parseDouble(od.getQuantity());
                        Operand1 = qnt;
                        break;
                    case 3:
                        Double qntt = Double.parseDouble(od.getTotal());
                        Operand1 = qntt;
                        break;
                    case 4:
                        Double qk = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();
                        String prdSize1 = DBHelper.getproductsize(od.getPr_id());
                        Operand1 = qk * Double.parseDouble(prdSize1);
                        break;
                    case 5:
                        Double qntttt = Double.parseDouble(od.getTotal());
                        Operand1 = qntttt;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                        break;
                }
                // The multiple-limit flag is the string "true", compared without case. With it,
                // Operand1 must lie between the lower and upper limits inclusive, unless the two
                // limit strings are equal, in which case the scheme applies whatever Operand1 is.
                // Example: limits 10 and 20 with Operand1 25 are rejected here but accepted in the
                // other branch, which checks only the lower limit.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if ((Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) &&
                            (Operand1 <= Double.parseDouble(cosm.getOs_upper_limit()))) {

                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                } // is Multiple
                else {
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) {

                        IndividualSchemeUnit(cosm, od, Operand1);

                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                } // Not Multiple


            }
        }
    }

    /**
     * Same os_id bookkeeping and sou_id dispatch as ComboSchemeUnit, passing Operand1 on to the
     * units that take it. sou_id must parse as an int.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id() + " Os_id : " + cosm.getOs_id());
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:    //KG
                IndividualSchemeKG(cosm, od, operand1);
                break;
            case 2:    //liter
                IndividualSchemeKG(cosm, od, operand1);
                break;
            case 3:    //product
                IndividualSchemeProduct(cosm, od);
                break;
            case 4:    //number
                IndividualSchemeNumber(cosm, od);
                break;
            case 5:    //percentage
                IndividualSchemePercentage(cosm, od, operand1);
                break;
            case 6:    //Rs
                IndividualSchemeAmount(cosm, od);
                break;
            default:
                Log.e("Else case", "Individual scheme Unit is not satisfying");
                break;
        }
    }

    /**
     * Subtracts the first scheme product row's output from the unit price, then recomputes the
     * total as price * quantity * product size. Unlike the combo version, no discount text is
     * added. Example: price 80, output 10, quantity 3, size 1 give 70 and 210.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");

//		Getting prid from cspm to calculate
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();

        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();

        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        od.setPrice("" + ((Double.parseDouble(od.getPrice())) - (Double.parseDouble(OutputUnitList.get(0).getSp_output()))));

        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String prdSize = DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);

        od.setTotal("" + (Double.parseDouble(od.getPrice())) * ((Double.parseDouble(od.getQuantity())) * (Double.parseDouble(prdSize))));                                    // price * quantity * product size

        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());

        //			Inserting od and Previous MapOrderList values into MapOrderList
        MapOrderList.put(od.getPr_id(), od);
        //			Inserting All MapOrderList into OrderListForUpdate
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }

    /**
     * Reduces the total by the first scheme row's output as a percent; operand1 is only logged.
     * Example: total 500 with output 4 becomes 500 - 20 = 480.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");

//		Getting prid from cspm to calculate
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();

        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();

        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        od.setTotal("" + ((Double.parseDouble(od.getTotal())) -
                ((Double.parseDouble(od.getTotal())) * ((Double.parseDouble(OutputUnitList.get(0).getSp_output())) / 100))));

        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());

        //			Inserting od and Previous MapOrderList values into MapOrderList
        MapOrderList.put(od.getPr_id(), od);
        //			Inserting All MapOrderList into OrderListForUpdate
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }

    /**
     * Free quantity equals the first scheme row's output. When the lower and upper limit strings
     * are equal, it is scaled by quantity / lower limit in double arithmetic. Example: quantity
     * 12, limit 5, output 2 give 2.4 * 2 = 4.8 free and a new quantity of 16.8.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");

//		Getting prid from cspm to calculate
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();

        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();

        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        String discount = "" + Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty = (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "";
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            double d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * d;
            discount = "" + disqnty;
            qnty = (Double.parseDouble(od.getQuantity()) + disqnty) + "";
        }

        od.setDiscount(od.getDiscount() + "\n" + discount);
        // Quantity becomes the old value, a line break and the new value, such as "12\n16.8", so
        // it no longer parses as a number; calculations that read it as a number must run before
        // this.
        od.setQuantity(od.getQuantity() + "\n" + qnty);

        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());

        //			Inserting od and Previous MapOrderList values into MapOrderList
        MapOrderList.put(od.getPr_id(), od);
        //			Inserting All MapOrderList into OrderListForUpdate
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Same scheme as IndividualSchemeKG. When no scaling applies, the discount is the raw output
     * string, so it keeps the stored formatting rather than a parsed double.
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");

//		Getting prid from cspm to calculate
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();

        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();

        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        // Example without scaling: quantity 6 and output 1 give "7.0"; the line's quantity text
        // then reads "6\n7.0".
        String qnty = (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "";
        String discount = OutputUnitList.get(0).getSp_output();
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            double d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * d;
            discount = "" + disqnty;
            qnty = (Double.parseDouble(od.getQuantity()) + disqnty) + "";
        }

        od.setDiscount(od.getDiscount() + "\n" + discount);
        od.setQuantity(od.getQuantity() + "\n" + qnty);

        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());

        //			Inserting od and Previous MapOrderList values into MapOrderList
        MapOrderList.put(od.getPr_id(), od);
        //			Inserting All MapOrderList into OrderListForUpdate
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Builds the discount text from the scheme's output products and replaces the line's discount,
     * instead of appending to it. Quantity and price are untouched.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Product Called");


        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();        //  Opening

        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();       //  Opening

        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();       //  DB Opening

        String discount = "";
        Iterator<CM_scheme_output_product_mob> iterId = outputPrdList.iterator();
        while (iterId.hasNext()) {
            CM_scheme_output_product_mob csopmitr = iterId.next();

            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount = discount + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";

            // With equal limit strings, integer division applies: quantity 12, limit 5 and sop_no
            // 2 give 12 / 5 * 2 = 4. The text is overwritten on each output product, so only the
            // last one remains. All three values must be integer strings; "12.0" throws
            // NumberFormatException.
            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                Integer disqnty = Integer.parseInt(od.getQuantity()) / Integer.parseInt(cosm.getOs_lower_limit())
                        * Integer.parseInt(csopmitr.getSop_no());
                discount = (DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()
                        + " : " + disqnty);
            }
        }

        od.setDiscount(discount);

        Log.i("Calc", "Individual Scheme Calculated Discount : " + od.getDiscount());

        //			Inserting od and Previous MapOrderList values into MapOrderList
        MapOrderList.put(od.getPr_id(), od);

        //			Inserting All MapOrderList into OrderListForUpdate
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator<OrderDetails> iteratorOrderListForUpdate = MapOrderList.values().iterator();
        while (iteratorOrderListForUpdate.hasNext()) {
            OrderDetails odUpdate = iteratorOrderListForUpdate.next();

            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }


    /**********************************************************************
     *
     * AMOUNT
     *
     *
     ************************************************************************/

    public void calcu_for_sou_kg(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);

        cal_discount_amount = dis_d;

        AddNewClientStat.discount_amount = cal_discount_amount + " kg";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;

        Log.d("cal_amount", "" + cal_discount_amount);
    }

    /**
     * Same as calcu_for_sou_kg with a " gm" suffix and its own discount field, so the kg figure is
     * left as it was.
     */
    public void calcu_for_sou_gm(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);

        cal_discount_amount_gm = dis_d;

        AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;

        Log.d("cal_amount", "" + cal_discount_amount_gm);
    }

    /**
     * Same pattern with a " nos" suffix; price and total are not recalculated.
     */
    public void calcu_for_sou_number(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);

        cal_discount_amount_number = dis_d;

        AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;

        Log.d("cal_amount", "" + cal_discount_amount_number);
    }

    /**
     * Unit rate is the price less the discount percent, and the total is unit rate * size *
     * quantity. Example: price 100, discount 10, size 0.5, quantity 4 give 90 and 180.
     * cal_org_total keeps the total passed in, while AddNewClientStat.total gets the new one.
     */
    public void calcu_for_sou_percent(String price, String discount, String total, String p_size, String quantity) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        double quantity_d = Double.parseDouble(quantity);
        double p_size_d = Double.parseDouble(p_size);
        double price_d = Double.parseDouble(price);

        Log.d("discount", "" + dis_d);
        double unit_rate = price_d - (price_d * dis_d / 100);
        Log.d("price_per", "" + price_d);
        Log.d("price_per1", "" + dis_d);
        double total_d = (unit_rate * p_size_d) * quantity_d;

        cal_discount_amount_percent = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
        AddNewClientStat.unit_rate = unit_rate + "";
        AddNewClientStat.total = total_d + "";

        Log.d("cal_amount", "" + cal_discount_amount_percent);
    }

    /**
     * Subtracts a fixed amount from the price and multiplies by quantity and size. Example: price
     * 100, discount 5, quantity 4, size 0.5 give 95 and 190. Here cal_org_price and cal_org_total
     * hold the discounted values, unlike the other calcu methods.
     */
    public void calcu_for_sou_amount(String price, String discount, String p_size, String quantity) {
        Log.d("unit price display", price);
        double org_price = Double.parseDouble(price);
        double dis_d = Double.parseDouble(discount);
        double p_size_d = Double.parseDouble(p_size);
        org_price = org_price - Double.parseDouble(discount);
        double org_total = (Double.parseDouble(quantity) * org_price) * p_size_d;
        Log.d("discount", "" + Double.parseDouble(discount));

        cal_org_total = "" + org_total;
        cal_org_price = "" + org_price;

        cal_discount_amount_amount = dis_d;
        AddNewClientStat.unit_rate = cal_org_price + "";
        AddNewClientStat.total = cal_org_total + "";

        AddNewClientStat.discount_amount = cal_discount_amount_amount + " rupees";
        Log.d("cal_amount", "" + cal_discount_amount_amount);
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
    }

    /**********************************************************************
     *
     * OVERALL
     *
     *
     ************************************************************************/

    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,
                                  ArrayList<OrderDetails> order_det,
                                  double lower_limit, double upper_limit, String s_uid, boolean is_multiple, String os_id1) {
        double total = 0;
        boolean result;
        ArrayList<String> pr_ids = new ArrayList<String>();
        for (int i = 0; i < order_det.size(); i++) {

            CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
            cm.open();
            // Opens and closes the scheme product table once per order line; an empty result
            // leaves the line out of the sum.
            ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1);

            cm.close();
            if (!prod_arr.isEmpty()) {

                pr_ids.add(order_det.get(i).getPr_id());
                Log.d("product_name", order_det.get(i).getProd_name());
            }

        }
        Log.d("prids", "" + pr_ids.size());
        Log.d("oredr scheme list", "" + order_scheme_list.size());
        for (int j = 0; j < order_det.size(); j++) {
            if (pr_ids.contains(order_det.get(j).getPr_id())) {
                // s_uid "1" adds quantity * ps_name, which must parse as a number; "2" and "4" add
                // quantity; "3" adds the total; any other value adds nothing. Example with "1":
                // lines of 2 * 0.5 and 3 * 1 sum to 4, which passes limits 3 and 5.
                if (s_uid.equalsIgnoreCase("1")) {
                    total = total + ((Double.parseDouble(order_det.get(j).getQuantity())) * (Double.parseDouble(order_det.get(j).getPs_name())));

                    Log.d("total amount", "" + total);
                } else if (s_uid.equalsIgnoreCase("2")) {
                    total = total + ((Double.parseDouble(order_det.get(j).getQuantity())));
                } else if (s_uid.equalsIgnoreCase("3")) {
                    total = total + ((Double.parseDouble(order_det.get(j).getTotal())));
                } else if (s_uid.equalsIgnoreCase("4")) {
                    total = total + ((Double.parseDouble(order_det.get(j).getQuantity())));
                }

            }
        }
        // compare

        Log.d("limit_par", total + " " + lower_limit);

        // With is_multiple, the sum must lie between the limits inclusive; otherwise only the
        // lower limit is checked, so 25 fails limits 10 and 20 here but passes without
        // is_multiple.
        if (is_multiple) {
            if (total >= lower_limit && total <= upper_limit) {
                Log.d("limtiple", "ys");
                result = true;
            } else {
                Log.d(" multiple", "no");
                result = false;
            }
        } else {
            if (total >= lower_limit) {
                Log.d("limit satisfied", "ys");
                result = true;
            } else {
                Log.d("limit satisfied", "no");
                result = false;
            }
        }
        return result;
    }

    /**********************************************************************
     *
     * Miscell
     *
     *
     ************************************************************************/

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the sizes of the temporary and local order lists when frontside is false.
        if (!AddNewClientStat.frontside) {
            Log.d("hai", "entered" + AddNewClientStat.order_det_arr_temp.size() + " " + order_det_arr.size());
        }
    }

    /**
     * To close the key pad
     */
    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    //---------Adapter for Product Category List-----------------------

    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {
        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView",
                    String.valueOf(position));
            ViewHolder holder;

            // Views are recycled through the ViewHolder tag; the text and click listener are
            // rebound on every call, so a recycled button acts for its current position.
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
            final ProductCat_mob fileNeededList = FileNeededList
                    .get(position);

            holder.h_cat_name.setText(fileNeededList.getPC_name());
            holder.h_cat_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Log.d("prod_cat", fileNeededList.getPC_id());
                    // PC_id is kept for the stock return insert, so rows added later carry the
                    // category tapped last.
                    PC_id = fileNeededList.getPC_id();
                    dataAdapter.notifyDataSetChanged();
                    // Clears prod_arr and loads every product of this category, which replaces the
                    // product list adapter and both suggestion lists.
                    getAllProductSubCategory(fileNeededList.getPC_id());
                    i = position;
                    Log.i("list of pdt", String.valueOf(prod_cat_arr));
                    // A new adapter is built from prod_cat_arr as it stands after the click.
                    dataAdapter = new MyCustomAdapter(
                            getActivity(), R.layout.forcategory,
                            prod_cat_arr);

                    cat_list.setAdapter(dataAdapter);

                }
            });


            return convertView;

        }

        private class ViewHolder {
            Button h_cat_name;

        }

    }


    /**
     * Keeps the list it is given rather than a copy, so getCount and getItem follow changes to
     * that list, such as prod_arr or prod_arr_search.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();


        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<CM_Mob_Products> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList = ad_list;
        }


        @Override
        public int getCount() {
            return FileNeededList.size();
        }

        @Override
        public CM_Mob_Products getItem(int position) {
            return FileNeededList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            db.close();
            Log.i("prop array count", String.valueOf(prop.size()));
            Log.i("spinner data", String.valueOf(prop));
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.stock_return_listitem, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView
                        .findViewById(R.id.TXT_sl);
                holder.h_sub_cat = (TextView) convertView
                        .findViewById(R.id.TXT_sub_cat);
                holder.h_prod_name = (TextView) convertView
                        .findViewById(R.id.TXT_product_name);
                holder.h_code = (TextView) convertView
                        .findViewById(R.id.TXT_code);


                holder.h_quantity = (EditText) convertView
                        .findViewById(R.id.TXT_quantity);

                holder.h_stockreturn = (Spinner) convertView
                        .findViewById(R.id.TXT_stock_defect);

                holder.h_add = (Button) convertView.findViewById(R.id.BTN_add);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CM_Mob_Products fileNeededList = FileNeededList
                    .get(position);

            // A new spinner adapter over the shared prop list on each bind, so every row offers
            // the same return types in the same order.
            final ArrayAdapter<StockReturntype_mob> data = new ArrayAdapter<StockReturntype_mob>(getActivity(),
                    android.R.layout.simple_spinner_item,
                    prop);

            data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


            holder.h_sl.setText(Integer.toString(position + 1));

            // Looks up the sub-category name in prod_sub_cat_arr, which getAllProductSubCategory
            // fills; with no match the column shows an empty string.
            String pro_sub_cat_name = "";
            for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
                if (prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
                    pro_sub_cat_name = prod_sub_cat_arr.get(i).getSC_name();
                    break;
                }
            }
            // The product's stored quantity is shown first; a matching order line below overrides
            // it.
            if (fileNeededList.getQuantity() != null) {
                holder.h_quantity.setText(FileNeededList.get(position).getQuantity());
            } else {
                holder.h_quantity.setText("");
            }
            holder.h_sub_cat.setText(pro_sub_cat_name);

            holder.h_prod_name.setText(fileNeededList.getPR_name());
            holder.h_code.setText(fileNeededList.getPR_code());

            //Sets the data behind this spinner.
            holder.h_stockreturn.setAdapter(data);
            final String stockReturnId = fileNeededList.getStock_Return_Id();
            prop.indexOf(stockReturnId);
            Log.i("id", "" + fileNeededList.getStock_Return_Id());
            // The stock return id must parse as an int, and id n selects spinner position n - 1,
            // so prop must be ordered with ids 1, 2, 3 and so on. Example: id "3" selects
            // prop.get(2); a null id throws.
            holder.h_stockreturn.setSelection(Integer.parseInt(stockReturnId) - 1);

            final Spinner mySpinner = (Spinner) convertView.findViewById(R.id.TXT_stock_defect);

            final StockReturntype_mob selectedItem = (StockReturntype_mob) mySpinner.getSelectedItem();
            // A one-slot array lets the listener store the chosen srt_id where the Add click can
            // read it. It is created per bind and stays null until the listener fires.
            final String selectionPosition[] = new String[1];
            holder.h_stockreturn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    selectionPosition[0] = prop.get(position).getSrt_id();  //If list contain objects
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            // Takes the quantity from the first order line with the same pr_id. Lines checked
            // before the match clear the field, so with no match it ends empty; with no order
            // lines the product's own quantity stays.
            if (!order_det_arr.isEmpty()) {
                for (int m = 0; m < order_det_arr.size(); m++) {
                    if (order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                        holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
                        break;
                    } else {
                        holder.h_quantity.setText("");
                    }
                }
            }

            new RKRPavizhamSQLiteHelper(getActivity());
            pl_id = "1";

            if (!pl_id.equalsIgnoreCase("") && !pl_id.equalsIgnoreCase(null)) {
                RKRPavizhamSQLiteHelper rateHelper = new RKRPavizhamSQLiteHelper(getActivity());
                String unit_rate = rateHelper.getunitratebyshid(Sh_id, fileNeededList.getPr_id());
                if (!unit_rate.equalsIgnoreCase("") && !unit_rate.equalsIgnoreCase(null)) {
                    new RKRPavizhamSQLiteHelper(getActivity());
                    String prdsize = rateHelper.getproductsize(fileNeededList.getPr_id());
                    Double prd_size = Double.parseDouble("0");
                }

            }

            // A final copy of the holder for the click listener; it reads whatever the recycled
            // row's widgets show at click time.
            final ViewHolder holder1 = holder;
            holder.h_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only an empty quantity is rejected, with a dialog, and nothing is written;
                    // any other text, numeric or not, is saved as typed.
                    if (holder1.h_quantity.getText().toString().equalsIgnoreCase("") || holder1.h_quantity.getText().toString().equalsIgnoreCase(null)) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Warning !!!");
                        alert.setMessage("Enter a valid Quantity");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int arg1) {
                                di.cancel();
                            }
                        });
                        alert.show();

                    } else {

                        closeKeyboard(getActivity(),
                                holder1.h_quantity.getWindowToken());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(
                                getActivity());
                        String pr_id = fileNeededList.getPr_id();
                        String sc_id = fileNeededList.getSC_id();

                        /*Get Values of Widgets*/
                        String sub_cat = holder1.h_sub_cat.getText().toString();
                        String pdt_name = holder1.h_prod_name.getText().toString();
                        String code = holder1.h_code.getText().toString();
                        String quantity = holder1.h_quantity.getText().toString();
                        // The selected type's toString text is saved next to its id from the
                        // spinner listener.
                        String stock_return = holder1.h_stockreturn.getSelectedItem().toString();
                        Log.i("client_id", String.valueOf(AddNewClientStat.u_id));
                        String stock_return_id = selectionPosition[0];
                        Log.i("srid", stock_return_id);


                        Log.i("inserting", pr_id + " " + sc_id + sub_cat + pdt_name + code + quantity + stock_return);

                        Log.i("pr_id", pr_id);
                        Log.i("sc_id", sc_id);


                        // An existing row is matched on pr_id and sc_id together. A match updates
                        // quantity and return type; otherwise a new row is inserted with PC_id,
                        // uid, Sh_id and AC_id, so repeated Add taps on one product edit a single
                        // row.
                        val = dbtemp.If_PR_ID_alreadyExists(fileNeededList.getPr_id(), fileNeededList.getSC_id()); //CHECKING "PR_ID" IS ALRAEADY EXISTS
                        Log.i("flag", String.valueOf(val));
                        if (val == true) {

                            dbtemp.updateAllStockReturn(sc_id, quantity, stock_return, pr_id, stock_return_id);
                            Toast.makeText(getActivity(),
                                    "Data Updated Successfully", Toast.LENGTH_LONG)
                                    .show();

                        } else {

                            dbtemp.insertStockReturnProduct(pr_id, sc_id, PC_id, sub_cat, pdt_name, code, quantity, stock_return, stock_return_id,
                                    uid,
                                    Sh_id,
                                    AC_id);

                            Toast.makeText(getActivity(),
                                    "Data Inserted Successfully", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            });


            return convertView;
        }

        /**
         * Holds the row widgets so a recycled view skips the findViewById lookups.
         */
        private class ViewHolder {
            TextView h_sl, h_sub_cat, h_prod_name, h_code;
            EditText h_quantity;
            Button h_add;
            Spinner h_stockreturn;

        }
    }

}
