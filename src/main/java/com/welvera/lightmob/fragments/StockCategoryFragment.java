/*
 * Shows product categories as buttons and, for the tapped category, lists its products with a
 * quantity box and a stock-return reason spinner, and stores each row as a stock-return record.
 * Tapping a category loads its sub-categories, then appends their products into prod_arr, which
 * feeds both the product list and the code and name autocomplete boxes; the two search buttons
 * narrow the list to the first exact match. The Add button on a row updates the record when one
 * already exists for that product and sub-category, and inserts one otherwise. The same class
 * holds scheme and discount routines that rewrite OrderDetails entries in MapOrderList, keyed by
 * product id, and after each change copy the map's values into AddNewClientStat.order_det_arr.
 * Static state in AddNewClientStat (basic_for_order and pos for the shop, os_id_appl,
 * discount_amount, product_discount, unit_rate, total) ties these routines to the rest of the
 * order flow.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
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

public class StockCategoryFragment extends Fragment implements Cloneable{
    /**
     * Left-hand list of category buttons, backed by MyCustomAdapter; it is given a new adapter
     * each time a category is tapped.
     */
    ListView cat_list;
    /**
     * Result of If_PR_ID_alreadyExists for the row whose Add button was pressed last; true leads
     * to an update, false to an insert.
     */
    boolean val;
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;
    Button prod_search_btn,prod_name_search_btn;
    AutoCompleteTextView prod_code_text,product_name_text;
    /**
     * Sh_id comes from the order record at AddNewClientStat.pos, and uid and AC_id come from
     * shared preferences, all in onCreateView. PC_id stays null until a category button is tapped,
     * and it is passed as is to insertStockReturnProduct.
     */
    String Sh_id,USER_ID,AC_id,PC_id;
    /**
     * Set when a row in the product list is tapped; the value is taken from prod_arr at the tapped
     * position.
     */
    private CM_Mob_Products listItem;
    ListView sub_cat_list;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
    /**
     * prod_arr collects the products of every sub-category of the current category and is cleared
     * only in getAllProductSubCategory. prod_arr_search holds the result of the last search
     * button, which is zero or one product.
     */
    ArrayList<CM_Mob_Products> prod_arr,prod_arr_search;
    ArrayList<CM_Mob_Products> stock_arr;
    ArrayList<CM_Mob_Products> stock_temp_arr;
    ArrayList<StockReturnDetails> stock_return_arr;
    List<CM_Product_Filter> listcpf;
    Cursor curser;
    SQLiteDatabase db;
    /**
     * DBHelper is replaced by a new helper in many methods, and some scheme methods read it
     * without assigning it first. dbtemp is created once in onCreateView and handles the
     * stock-return reads and writes.
     */
    RKRPavizhamSQLiteHelper DBHelper,dbtemp,DBHelper_Retrieve;
    ArrayAdapter<String> dataAdapter3, dataadpater4;
    ArrayList<ProductCat_mob> prod_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> stockR_sub_cat_arr;
    int selectionPosition;
    ArrayList<StockReturntype_mob> prop;
    Spinner stock_Retn;
    String pl_id;
    /**
     * Position of the category tapped last, used by MyCustomAdapter to paint that button blue; -1
     * means no category is highlighted. Loops in this class declare their own local i, which hides
     * this field and leaves it unchanged.
     */
    int i=-1;
    double grand_total =0.0;
    double total_quantity=0.0;
    /**
     * The cal_* fields keep the price, total and discount passed to or derived by the
     * calcu_for_sou_* methods, one discount field per unit kind.
     */
    String cal_org_total="";
    String cal_org_price="";
    double cal_discount_amount=0.0;
    double cal_discount_amount_percent=0.0;
    double cal_discount_amount_number=0.0;
    double cal_discount_amount_gm=0.0;
    double cal_discount_amount_amount=0.0;
    String uid="";
    /**
     * One order line per product id. A later put for the same id replaces the earlier line. The
     * LinkedHashMap keeps the order in which ids were first added, and that is the order of the
     * list copied into AddNewClientStat.order_det_arr.
     */
    Map<String, OrderDetails> MapOrderList;
    /**
     * List created empty in onCreateView. schemeCalculationIndividual walks it, and
     * MyCustomAdapter2 uses it to prefill a row's quantity; nothing in this class adds to it.
     */
    ArrayList<OrderDetails> order_det_arr;
    SharedPreferences prefs;
    /**
     * listcosm, list2cspm, list2ccp and list2od run in parallel: index k in each belongs to the
     * same combo scheme. ComboSchemeConfirm appends to all four at once, so their sizes stay
     * equal.
     */
    List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();

    List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();

    /**
     * Same four-list layout as listcosm and its partners, but for combo schemes whose combo
     * products all had an order line with enough quantity.
     */
    List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();

    List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the container only supplies layout parameters, and the
        // fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_stock_category, container, false);
        // A new map is made each time the view is created, so order lines built by an earlier view
        // of this fragment are not carried over.
        MapOrderList = new LinkedHashMap<String, OrderDetails>();
        cat_list = (ListView) view.findViewById(R.id.category_list_order);
        sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
        prod_search_btn = (Button)view.findViewById(R.id.btn_product_search);
        prod_name_search_btn = (Button)view.findViewById(R.id.btn_product_name_search);
        prod_code_text = (AutoCompleteTextView)view.findViewById(R.id.btn_prod_code);
        product_name_text = (AutoCompleteTextView)view.findViewById(R.id.btn_prod_name);

        prod_cat_arr = new ArrayList<ProductCat_mob>();
        prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
        stockR_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
        prod_arr = new ArrayList<CM_Mob_Products>();
        stock_arr = new ArrayList<CM_Mob_Products>();
        stock_temp_arr = new ArrayList<CM_Mob_Products>();
        prod_arr_search=new ArrayList<CM_Mob_Products>();
        order_det_arr = new ArrayList<OrderDetails>();
        stock_return_arr = new ArrayList<StockReturnDetails>();
        prop = new ArrayList<StockReturntype_mob>();
        listcpf = new ArrayList<CM_Product_Filter>();
        // Must run before the adapter is built on the next lines, because it points prod_cat_arr
        // at a new list from the helper; an adapter built earlier would keep the old, emptied
        // list.
        getAllProductCategory();
        cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // MyCustomAdapter copies the categories into its own list when it is built, so later
        // changes to prod_cat_arr reach the screen only through a new adapter.
        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
        cat_list.setAdapter(dataAdapter);
        // The shop id used for product queries and for every inserted stock-return record;
        // basic_for_order must hold an entry at pos before this view is created.
        Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        // Both values come from the same private preferences file, with "0" when a key is absent.
        uid=getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        Log.i("sh....id",Sh_id);
        Log.i("SRM_ADDEDBy",uid);
        Log.i("Ac_id in fragment",AC_id);
        dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
        // Reason types for the spinner in every product row; loaded once here and shared by all
        // rows.
        prop.addAll(dbtemp.getStockReturn());

        sub_cat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                listItem = prod_arr.get(arg2);
            }
        });
        prod_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search by code: the previous result is cleared, codes are compared without
                // regard to case (so "ab12" matches "AB12"), and the break keeps only the first
                // match. No match leaves an empty list on screen.
                prod_arr_search.clear();
                for (int i=0; i<prod_arr.size(); i++)
                {
                    if(prod_arr.get(i).getPR_code().equalsIgnoreCase(prod_code_text.getText().toString()))
                    {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }
                Log.i("sub_cat_array",String.valueOf(prod_arr_search));
                // MyCustomAdapter2 keeps a reference to prod_arr_search rather than a copy, so the
                // next search's clear also empties the list behind this adapter.
                dataAdapter2=new MyCustomAdapter2(getActivity(),R.layout.stock_return_listitem,prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);

            }
        });
        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the code search, but matches the typed product name against each product
                // name, again keeping only the first hit.
                prod_arr_search.clear();
                for (int i=0; i<prod_arr.size(); i++)
                {
                    if(prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString()))
                    {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }
                dataAdapter2=new MyCustomAdapter2(getActivity(),R.layout.stock_return_listitem,prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);


            }
        });


        return view;
    }

    public void getAllProductCategory()
    {

        // Empties the old list object before the field is pointed at the helper's new list, so any
        // adapter still built on the old object sees no categories.
        prod_cat_arr.clear(); // to avoid duplication in search
        // A new helper object is constructed on every call; getAllProductSubCategory and
        // getAllProducts do the same.
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory(); // getting category details from database
    }

    /**
     * Loads the sub-categories of one category, then calls getAllStockR for each. prod_arr is not
     * cleared here, so each call adds to the products already listed.
     */
    public void getAllStockReturnSubCategory(String prod_cat_id) {
        stockR_sub_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        stockR_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
        for (int i = 0; i < stockR_sub_cat_arr.size(); i++) {
            Log.d("haiiii StockRetnsub cat", stockR_sub_cat_arr.get(i).getSC_id());
            getAllStockR(stockR_sub_cat_arr.get(i).getSC_id());
        }
    }
    /**
     * Appends the stock-return products of one sub-category for the current shop, then rebuilds
     * the list adapter and both autocomplete adapters from the whole of prod_arr. When called once
     * per sub-category, the last rebuild covers all of them.
     */
    public void getAllStockR(String prod_sub_cat_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getAllStockReturn(prod_sub_cat_id, Sh_id));

        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.stock_return_listitem, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        // Both lists are filled in prod_arr order, so index k in prod_code and prod_name names the
        // same product.
        ArrayList<String> prod_code = new ArrayList<String>();
        ArrayList<String> prod_name = new ArrayList<String>();
        for (int i = 0; i < prod_arr.size(); i++) {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }

        dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_code);
        prod_code_text.setAdapter(dataAdapter3);

        dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
        product_name_text.setAdapter(dataadpater4);
    }

    /**
     * Finds the sub-category ids of the category with a parameterised query, gathers each one's
     * records into prod_sub_cat_arr, then reloads prod_arr one sub-category at a time through
     * getAllProducts.
     */
    public void getAllProductSubCategory(String prod_cat_id)
    {
        prod_sub_cat_arr.clear(); // to avoid duplication in search
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        curser = DBHelper.getReadableDatabase().rawQuery("SELECT SC_id FROM PRODUCT_SUB_CAT_TABLE where PC_id=?", new String[]{prod_cat_id}); // getting sub category details from data base
        // moveToNext returns false on an empty result, so a category without sub-categories leaves
        // prod_sub_cat_arr empty; getAllProducts is then not called and the list adapter is not
        // rebuilt.
        while (curser.moveToNext()) {
            prod_sub_cat_arr.addAll(DBHelper.getProductSubCategory(curser.getString(0)));
        }
        // Cleared after the sub-categories are gathered and before any product load.
        // getAllProducts only appends, so without this the previous category's products would stay
        // in the list.
        prod_arr.clear(); // to avoid duplication in search
        for(int i=0;i<prod_sub_cat_arr.size();i++)
        {
            Log.d("haiiii sub cat",prod_sub_cat_arr.get(i).getSC_id());
            getAllProducts(prod_sub_cat_arr.get(i).getSC_id());// getting the products based on sub category
        }


    }
    /**
     * Appends the products of one sub-category for shop Sh_id, then rebuilds the list and
     * autocomplete adapters from all of prod_arr, as getAllStockR does. The two log lines show the
     * list size before and after the append.
     */
    public void getAllProducts(String prod_sub_cat_id)
    {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        Log.i("prod_arr00000000",String.valueOf(prod_arr.size()));
        prod_arr.addAll(DBHelper.getValues(prod_sub_cat_id,Sh_id));
        Log.i("prod_arr!!!!!!!!",String.valueOf(prod_arr.size()));
        // The adapter wraps prod_arr itself, so quantities typed in a row are written straight
        // onto the product objects in prod_arr.
        dataAdapter2=new MyCustomAdapter2(getActivity(),R.layout.stock_return_listitem,prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        ArrayList<String> prod_code = new ArrayList<String>();
        ArrayList<String> prod_name = new ArrayList<String>();
        for(int i=0;i<prod_arr.size();i++)
        {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }
        dataAdapter3 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_code);
        prod_code_text.setAdapter(dataAdapter3);

        dataadpater4 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_name);
        product_name_text.setAdapter(dataadpater4);

    }





    /**
     * Sorts a combo scheme into one of two parallel groups: to the pending lists when any combo
     * product has no order line with enough quantity, else to the *forcal lists. An empty combo
     * list leaves flag false.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Method", "ComboSchemeConfirm Called");
        Boolean flag = false;
        // The combo product table is opened before getAllRows reads the combo products of this
        // order scheme.
        CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        // For each combo product, every order line in MapOrderList is checked. found is set only
        // when a line has the same product id and at least the combo quantity. Example: combo
        // quantity "5" and line quantity "3" set flag; "5" and "6" set found.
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
                        // flag is never reset, so one unmet combo product is enough to send the
                        // whole scheme to the pending group.
                        flag = true;
                    }
                } else {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());
                }
            }
            // A combo product with no order line at all also sets flag.
            if (!found) flag = true;
        }
        // Each of the four lists in the chosen group gets one element, keeping index k aligned
        // across them.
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
     * Adds the scheme's os_id to the shared applied list, then dispatches on sou_id as an integer:
     * 1 and 2 go to ComboSchemeKG, 3 to ComboSchemeProduct, 4 to ComboSchemeNumber, 5 to
     * ComboSchemePercentage, 6 to ComboSchemeAmount, and any other value is only logged. A
     * non-numeric sou_id makes Integer.parseInt throw NumberFormatException.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        // The contains check keeps each os_id at most once in os_id_appl, however many times a
        // scheme is applied.
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {//checking the os_id applicable to the order or not os_id added in list
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());  // storing  os_id applicable i e posed list of work for discount/scheme calculation
        }

        Log.i("Scheme", "Over all Unit Called");

        switch (Integer.parseInt(cosm.getSou_id())) {

            case 1: {
                ComboSchemeKG(listcspm, listOd);
                break;
            }

            case 2: {
                ComboSchemeKG(listcspm, listOd);
                break;
            }

            case 3: {
                ComboSchemeProduct(cosm);
                break;
            }
            case 4: {
                ComboSchemeNumber(listcspm, listOd);
                break;
            }
            case 5: {
                ComboSchemePercentage(cosm, listComboPrd, listOd);
                break;
            }

            case 6: {
                ComboSchemeAmount(cosm, listComboPrd, listOd);
                break;
            }
            default: {

                Log.e("Else case", "Unit is not satisfying");
                break;
            }


        }

    }

    /**
     * Two passes. First, for each line in listOd, the first scheme product row for that product
     * and scheme gives a rupee amount, which is subtracted from the unit price before the total is
     * recomputed. Second, each combo product's cp_discount is subtracted the same way from its
     * line in MapOrderList. Example: price 100, output 10, quantity 2, size 0.5 give price 90 and
     * total 90; a combo discount of 5 then gives price 85 and total 85.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Combo scheme Amount Called");
        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            // get(0) below needs at least one matching row; an empty result throws
            // IndexOutOfBoundsException.
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

            // The rupee amount is added to the line's discount text as a new line, and price is
            // reduced; both are kept as strings.
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");//RS amount
            od.setPrice((Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "");
            Log.i("Calc", "Calculated Price : " + od.getPrice());

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();//opening the database
            // The size is read through the DBHelper field, not the helper built just above, so
            // DBHelper must already be assigned; onCreateView does that through
            // getAllProductCategory.
            String prdSize = DBHelper.getproductsize(od.getPr_id());   // get product size by passing product id
            Log.i("Prd Size", "Product size : " + prdSize);
            // Total is price times quantity times product size, all parsed from strings.
            od.setTotal((Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))) + "");

            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            // After each line the shared list is rebuilt from every map value, so
            // AddNewClientStat.order_det_arr holds the whole order and not only the lines changed
            // here.
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            // Assumes each combo product has a line in MapOrderList, as ComboSchemeConfirm checks
            // before placing a scheme in the forcal group; a missing id gives null here.
            OrderDetails od = MapOrderList.get(ccp.getPr_id());//getting order details
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());

            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            od.setPrice((Double.parseDouble(od.getPrice()) - Double.parseDouble(ccp.getCp_discount())) + "");
            Log.i("Calc", "Calculated Price : " + od.getPrice());

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();//opening the database
            String prdSize = DBHelper.getproductsize(od.getPr_id());   // get product size by passing product id
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal((Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))) + "");

            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

    }

    /**
     * Has the same two-pass shape as ComboSchemeAmount, but lowers the line total by a percentage
     * and leaves the price as it is. The reductions compound: total 1000 with a scheme output of
     * 10 gives 900, and a combo discount of 5 then gives 900 - 45 = 855.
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
            // Concatenating "" to getTotal does not change the value; both operands are the
            // current total, so new total = total × (1 - output / 100).
            od.setTotal((Double.parseDouble(od.getTotal() + "") - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100))) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            OrderDetails od = MapOrderList.get(ccp.getPr_id());//getting order details
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());

            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal((Double.parseDouble(od.getTotal() + "") - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100))) + "");
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

    }

    /**
     * Adds one "name : output Number" line to the discount text of each order line for every
     * matching scheme product. Quantity, price and total are left as they are.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();//opening the database
        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                // Product ids are compared without regard to case, and one order line can match
                // several scheme products, each adding its own text line.
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(
                                    od.getDiscount() +
                                    DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "
                                    + cspm.getSp_output() + "Number \n"
                    );
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Adds a free line for each output product of the scheme: quantity sop_no, price, total, unit
     * rate, gross value and VAT all "0", with the unit and size names looked up by product. The
     * discount text builds up, so each new line carries the text of all earlier outputs. Example:
     * outputs A:2 then B:1 give A the text "  A : 2\n" and B the text "  A : 2\n  B : 1\n".
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        ArrayList<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();//opening the database
        String discount = "";
        List<OrderDetails> odList = new ArrayList<OrderDetails>();
        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            // The product lookup and get(0) sit outside the try block, so an output product with
            // no description row ends the method with an exception instead of being skipped.
            CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount += "  " + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            // An exception while filling one OrderDetails skips only that output product; the
            // others are still added.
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
        // put replaces any existing order line with the same product id, so the free line takes
        // the place of that product's ordered line in the map.
        for (OrderDetails od : odList) {
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
        }
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }

    /**
     * Same as ComboSchemeNumber, except that each appended text line ends in "KG" instead of
     * "Number".
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();//opening the database


        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(
                                    od.getDiscount() +
                                    DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "
                                    + cspm.getSp_output() + "KG \n"
                    );
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }

    }

    /**
     * Takes the scheme-client rows for the current shop, loads the order schemes of type "2" for
     * each row's os_id, and for every scheme product and every line in order_det_arr with the same
     * product id calls IndividualSchemeConfirm. Any exception stops the rest of the calculation
     * and is only logged.
     */
    public void schemeCalculationIndividual() {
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


            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2",aSchmSHIDList.getOs_id())); // 2 is an identifier for individual
            }
            for (CM_order_scheme_mob cosm : schmListIndividual) {
                // cosm.getScm().get(0) in the log line throws when a scheme has no products, and
                // the catch then ends the calculation for all remaining schemes.
                Log.i("size","Individual Scheme product list size in scheme : "+cosm.getScm().size()+" with prid : "+cosm.getScm().get(0).getPr_id());
                for(CM_scheme_product_mob cspm : cosm.getScm()){
                // This walks the fragment's own order_det_arr, not AddNewClientStat.order_det_arr,
                // which the scheme methods overwrite.
                for (OrderDetails od : order_det_arr) {
                    Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount "
                    );
                    if(od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                        // IndividualSchemeConfirm loops over the scheme's products again, so a
                        // line is checked once for each matching product entry it meets here.
                        IndividualSchemeConfirm(od, cosm);//checking scheme products for calculation
                    }
                    else {Log.e("Not called","product id not satisfied order prid : "+od.getPr_id()+"scheme prid : "+cspm.getPr_id());}
                }
            }}

        } catch (Exception e) {

            Log.e("Exception", "No Individual scheme : " + e.getLocalizedMessage());
        }
    }
    /**
     * Picks the measure to test from schu_id: 1 and 4 use quantity × product size, 2 uses
     * quantity, 3 and 5 use the line total. It then checks the measure against the scheme's limits
     * and, when they are met, applies the scheme through IndividualSchemeUnit.
     */
    public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
        // Stays 0.0 when schu_id matches none of the cases, and that value is then tested against
        // the limits.
        Double Operand1 = 0.0;
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        for (CM_scheme_product_mob cspm : cosm.getScm()) {
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                switch (Integer.parseInt(cosm.getSchu_id())) {

                    case 1: {
                        Double qnty= Double.parseDouble(od.getQuantity());

                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();//opening the database
                        // As in the combo methods, the size comes from the DBHelper field, not the
                        // helper assigned on the line above.
                        String prdSize = DBHelper.getproductsize(od.getPr_id());   // get product size by passing product id
                        Double prdsizeconverted = Double.parseDouble(prdSize);
                        Operand1 = qnty * prdsizeconverted;
                        break;
                    }
                    case 2: {

                        Double qnty= Double.parseDouble(od.getQuantity());
                        Operand1 = qnty;
                        break;
                    }
                    case 3: {
                        Double qnty= Double.parseDouble(od.getTotal());
                        Operand1 =qnty;
                        break;
                    }
                    case 4: {
                        Double qnty= Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();//opening the database
                        String prdSize = DBHelper.getproductsize(od.getPr_id());   // get product size by passing product id
                        Operand1 = qnty * Double.parseDouble(prdSize);
                        break;
                    }
                    // Case 5 has no break, so after setting Operand1 to the total it falls into
                    // default and also writes the "not satisfied" log line.
                    case 5: {
                        Double qnty= Double.parseDouble(od.getTotal());
                        Operand1 =qnty;
                    }
                    default: {
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                        break;
                    }


                }
                // When the scheme's ismult_limit flag is "true", ignoring case, the measure must
                // lie within the lower and upper limits, both included; if the two limit strings
                // are equal, the scheme applies whatever the measure. Example: limits 10 and 50
                // accept 30 and reject 60; limits "10" and "10" accept 3. Otherwise only the lower
                // limit is checked.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true") ) {
                    if ((Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) && Operand1 <= Double.parseDouble(cosm.getOs_upper_limit())) {

                        IndividualSchemeUnit(cosm, od,Operand1);
                    }
                    else if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
                    {
                        IndividualSchemeUnit(cosm, od,Operand1);
                    }
                    else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }

                } else {
                    if ((Operand1 >= Double.parseDouble(cosm.getOs_lower_limit()))) {
                        IndividualSchemeUnit(cosm, od,Operand1);
                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                }
        }
    }
}

    /**
     * Adds os_id to the shared applied list once, then dispatches on sou_id the same way
     * ComboSchemeUnit does, passing the measured quantity to the KG and percentage handlers.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Unit Called with Sou_id : "+cosm.getSou_id()+" Os_id : "+cosm.getOs_id());
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {//checking the os_id applicable to the order or not os_id added in list
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());  // storing  os_id applicable i e posed list of work for discount/scheme calculation
        }

        switch (Integer.parseInt(cosm.getSou_id())) {

            case 1: {
                IndividualSchemeKG(cosm, od,operand1);
                break;
            }

            case 2: {
                IndividualSchemeKG(cosm, od,operand1);
                break;
            }

            case 3: {
                IndividualSchemeProduct(cosm, od);
                break;
            }
            case 4: {
                IndividualSchemeNumber(cosm, od);
                break;
            }
            case 5: {
                IndividualSchemePercentage(cosm, od,operand1);
                break;
            }

            case 6: {
                IndividualSchemeAmount(cosm, od);
                break;
            }
            default: {

                Log.e("Else case", "Individual scheme Unit is not satisfying");
                break;
            }


        }
    }
    /**
     * Subtracts the scheme's rupee output from the unit price, then recomputes total = price ×
     * quantity × size. Example: price 50, output 5, quantity 4, size 1 give price 45 and total
     * 180. Unlike ComboSchemeAmount, it does not add the amount to the discount text.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setPrice((Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())) + "");
        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();//opening the database
        String prdSize = DBHelper.getproductsize(od.getPr_id());   // get product size by passing product id
        Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
        od.setTotal((Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))) + "");

        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        MapOrderList.put(od.getPr_id(), od);


        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Subtracts a percentage of the line's current total from it. Example: total 500 and output
     * 10 give 450.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od,Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : "+operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // operand1 is used only in the log line above; the reduction is based on the line's
        // current total alone.
        od.setTotal((Double.parseDouble(od.getTotal()) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100))) + "");
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());

        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * The free quantity is the scheme output. When the two limit strings are equal, it is scaled
     * by quantity / lower limit. Example: quantity 25, lower limit 10, output 2 give d = 2.5 and
     * free quantity 5.0, so the quantity becomes "25\n30.0". Otherwise it becomes "25\n27.0". The
     * free amount goes on a new line of the discount text.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od,Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String discount = Double.parseDouble(OutputUnitList.get(0).getSp_output())+"";
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty = (Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()))+"";

        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
        {
            // Double division: limits of "0" give Infinity or NaN here rather than throwing.
            double d = Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty =Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
            discount=disqnty+"";
            qnty  = (Double.parseDouble(od.getQuantity())+disqnty)+"";
        }
        od.setDiscount(od.getDiscount()+
                        "\n"+
                        discount
        );
        od.setQuantity(od.getQuantity()+"\n"+qnty);

        Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Works like IndividualSchemeKG, but when the limits differ the discount text is the output
     * string exactly as stored, not reformatted through parseDouble.
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        String qnty = (Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()))+"";
        String discount = OutputUnitList.get(0).getSp_output();
        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
        {
            double d = Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty =Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
            discount=disqnty+"";
            qnty  = (Double.parseDouble(od.getQuantity())+disqnty)+"";
        }
        od.setDiscount(od.getDiscount()+
                        "\n"+
                        discount
        );
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());

        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Builds discount text listing each output product as "name : count" and sets it as the line's
     * whole discount, replacing any earlier text. When the limits are equal, the count uses
     * integer division: quantity 25, lower limit 10, sop_no 3 give (25 / 10) × 3 = 6.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        ArrayList<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();//opening the database
        String discount = "";
        for(CM_scheme_output_product_mob csopmitr : outputPrdList){
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount+=DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+csopmitr.getSop_no()+"\n";
            if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
            {

                // Integer.parseInt throws NumberFormatException for values such as "25.0", and
                // with equal limits the text is overwritten for each output, so only the last
                // output product remains in it.
                Integer disqnty = (Integer.parseInt(od.getQuantity())/Integer.parseInt(cosm.getOs_lower_limit()))*Integer.parseInt(csopmitr.getSop_no());
                discount=DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()+" : "+disqnty;
            }
        }

        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : "+od.getDiscount());
        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }


    /**
     * Stores the price and total, parses the discount as a double and publishes it as "<value>
     * kg", adding it as a new line of AddNewClientStat.product_discount. Example: discount "2"
     * gives "2.0 kg".
     */
    public void calcu_for_sou_kg(String price, String discount, String total) {
        cal_org_total=total+"";
        cal_org_price=price+"";
        double dis_d=Double.parseDouble(discount);
        Log.d("discount",dis_d+"");
        cal_discount_amount=dis_d;
        AddNewClientStat.discount_amount=cal_discount_amount+" kg";
        AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
        Log.d("cal_amount",cal_discount_amount+"");

    }

    /**
     * Same as calcu_for_sou_kg, with the value kept in cal_discount_amount_gm and labelled "gm".
     */
    public void calcu_for_sou_gm(String price, String discount, String total) {
        cal_org_total=total+"";
        cal_org_price=price+"";
        double dis_d=Double.parseDouble(discount);
        Log.d("discount",dis_d+"");
        cal_discount_amount_gm=dis_d;
        AddNewClientStat.discount_amount=cal_discount_amount_gm+" gm";
        AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
        Log.d("cal_amount",cal_discount_amount_gm+"");
    }

    /**
     * Same again, with the value kept in cal_discount_amount_number and labelled "nos".
     */
    public void calcu_for_sou_number(String price, String discount, String total) {
        cal_org_total=total+"";
        cal_org_price=price+"";
        double dis_d=Double.parseDouble(discount);
        Log.d("discount",dis_d+"");
        cal_discount_amount_number=dis_d;
        AddNewClientStat.discount_amount=cal_discount_amount_number+" nos";
        AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
        Log.d("cal_amount",cal_discount_amount_number+"");

    }

    /**
     * Unit rate = price - price × percent / 100 and total = unit rate × size × quantity, both
     * published to AddNewClientStat. Example: price 200, 10 %, size 0.5, quantity 4 give unit rate
     * 180.0 and total 360.0.
     */
    public void calcu_for_sou_percent(String price, String discount, String total, String p_size, String quantity) {
        cal_org_total=total+"";
        cal_org_price=price+"";

        double dis_d=Double.parseDouble(discount);
        double quantity_d=Double.parseDouble(quantity);
        double p_size_d=Double.parseDouble(p_size);
        double price_d=Double.parseDouble(price);
        Log.d("discount",dis_d+"");

        double unit_rate=price_d-((price_d*dis_d)/100);
        Log.d("price_per",price_d+"");
        Log.d("price_per1",dis_d+"");
        double total_d=unit_rate*p_size_d*quantity_d;
        cal_discount_amount_percent=dis_d;
        AddNewClientStat.discount_amount=cal_discount_amount_percent+" %";
        AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;
        AddNewClientStat.unit_rate=unit_rate+"";
        AddNewClientStat.total=total_d+"";
        Log.d("cal_amount",cal_discount_amount_percent+"");
    }

    /**
     * Subtracts a flat amount from the unit price, then total = quantity × new price × size.
     * Example: price 100, discount 15, size 2, quantity 3 give unit rate 85.0 and total 510.0,
     * published with "15.0 rupees".
     */
    public void calcu_for_sou_amount(String price, String discount,String p_size, String quantity) {
        Log.d("unit price display",price);
        double org_price=Double.parseDouble(price);
        double dis_d=Double.parseDouble(discount);
        double p_size_d=Double.parseDouble(p_size);
        org_price=org_price-Double.parseDouble(discount);
        double org_total=(Double.parseDouble(quantity)*org_price*(p_size_d));
        Log.d("discount",Double.parseDouble(discount)+"");
        cal_org_total=org_total+"";
        cal_org_price=org_price+"";
        cal_discount_amount_amount=dis_d;
        AddNewClientStat.unit_rate=cal_org_price+"";
        AddNewClientStat.total=cal_org_total+"";
        AddNewClientStat.discount_amount=cal_discount_amount_amount+" rupees";
        Log.d("cal_amount",cal_discount_amount_amount+"");
        AddNewClientStat.product_discount=AddNewClientStat.product_discount+"\n"+AddNewClientStat.discount_amount;

    }



    /**
     * The first pass collects the product ids of order lines that have scheme product rows for
     * os_id1. The second pass sums a measure over those lines, chosen by s_uid: "1" quantity ×
     * size name, "2" and "4" quantity, "3" total; any other s_uid adds nothing. order_scheme_list
     * is used only for its size in a log line.
     */
    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list, ArrayList<OrderDetails> order_det, double lower_limit, double upper_limit, String s_uid, boolean is_multiple, String os_id1) {
        double total = 0.0;
        ArrayList<String> pr_ids = new ArrayList<>();
        for (int i = 0; i < order_det.size(); i++) {
            CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
            cm.open();
            // This local prod_arr hides the field of the same name; the field is not touched here.
            ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1);
            cm.close();
            if (!prod_arr.isEmpty()) {
                pr_ids.add(order_det.get(i).getPr_id());
                Log.d("product_name",order_det.get(i).getProd_name());
            }

        }
        Log.d("prids",pr_ids.size()+"");
        Log.d("oredr scheme list",order_scheme_list.size()+"");

        for (int j = 0; j < order_det.size(); j++) {
            if (pr_ids.contains(order_det.get(j).getPr_id())) {
                if (s_uid.equalsIgnoreCase("1")) {
                    // The size name string is parsed as a number, so a non-numeric ps_name throws
                    // NumberFormatException.
                    total += Double.parseDouble(order_det.get(j).getQuantity()) * (Double.parseDouble(order_det.get(j).getPs_name()));
                    Log.d("total amount", total + "");
                } else if (s_uid.equalsIgnoreCase("2")) {
                    total += Double.parseDouble(order_det.get(j).getQuantity());
                } else if (s_uid.equalsIgnoreCase("3")) {
                    total += Double.parseDouble(order_det.get(j).getTotal());
                } else if (s_uid.equalsIgnoreCase("4")) {
                    total += Double.parseDouble(order_det.get(j).getQuantity());
                }

            }
        }
        boolean result;
        Log.d("limit_par", total + " " + lower_limit);
       if (is_multiple) {
                        if ((total >= lower_limit) && total <= upper_limit) {
                            Log.d("limtiple", "ys");
                            result=true;
                        }else{
                           Log.d(" multiple", "no");
           result=false;
       }
        }else{
           if ((total >= lower_limit)) {
               Log.d("limit satisfied", "ys");
               result=true;
           }else{
               Log.d("limit satisfied", "no");
result=false;
           }
       }
        return result;
    }





    /**
     * Draws each category as a button. A tap records PC_id, reloads that category's products and
     * replaces the adapter so the tapped button is painted as selected.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        /**
         * Filled with a copy of the categories passed to the constructor; getView reads rows from
         * this copy.
         */
        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();


        private class ViewHolder {
            Button h_cat_name;

        }
        public MyCustomAdapter(Context context,
                               int textViewResourceId, ArrayList<ProductCat_mob> ad_list)
        {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder;
            // Reuses a recycled row view and its ViewHolder when one is given, and inflates and
            // tags a new one otherwise.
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
            holder.h_cat_name.setText(fileNeededList.getPC_name());
            // Only the button whose position equals the field i is painted Color.BLUE; every other
            // button gets the fixed hex colour, so recycled views do not keep an old highlight.
            if(position==i){
                holder.h_cat_name.setBackgroundColor(Color.BLUE);
            }else {
                holder.h_cat_name.setBackgroundColor(Color.parseColor("#3478B6"));
            }


            // A final copy is needed so the anonymous click listener can use the holder.
            final ViewHolder finalHolder = holder;
            holder.h_cat_name.setOnClickListener(new View.OnClickListener()
                                                 {
                                                     @Override
                                                     public void onClick(View v)
                                                     {
                                                         Log.d("prod_cat",fileNeededList.getPC_id());
                                                         PC_id = fileNeededList.getPC_id();
                                                         finalHolder.h_cat_name.setBackgroundColor(Color.BLUE);
                                                         dataAdapter.notifyDataSetChanged();
                                                         // Products are loaded before i is updated; the
                                                         // adapter built two lines later then redraws every
                                                         // button with the new selection.
                                                         getAllProductSubCategory(fileNeededList.getPC_id());
                                                         i=position;
                                                         Log.i("list of pdt",String.valueOf(prod_cat_arr));
                                                         dataAdapter=new MyCustomAdapter(getActivity(),R.layout.forcategory,prod_cat_arr);
                                                         cat_list.setAdapter(dataAdapter);


                                                     }
                                                 }
            );

            return convertView;
        }
    }

    /**
     * Draws one product row with serial number, sub-category name, name, code, editable quantity,
     * reason spinner and Add button. The list passed in is kept by reference, so row edits change
     * those product objects.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();


        private class ViewHolder {
            TextView h_sl;
            TextView h_sub_cat;
            TextView h_prod_name;
            TextView h_code;
            EditText h_quantity;
            Spinner h_stockreturn;
            Button h_add;
            /**
             * Position of the product currently shown in this recycled view; it is updated on
             * every bind and read by the quantity watcher when the text changes.
             */
            int ref;
        }
        public MyCustomAdapter2(Context context,
                                int textViewResourceId, ArrayList<CM_Mob_Products> ad_list)
        {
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
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            db.close();
            Log.i("prop array count",String.valueOf(prop.size()));
            Log.i("spinner data",String.valueOf(prop));
            ViewHolder holder;
           Log.v("ConvertView", String.valueOf(position));
            if (convertView == null)
               {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.stock_return_listitem, null);
                holder = new ViewHolder();
                holder.h_sl = (TextView)convertView.findViewById(R.id.TXT_sl);
                holder.h_sub_cat = (TextView)convertView.findViewById(R.id.TXT_sub_cat);
                holder.h_prod_name = (TextView)convertView.findViewById(R.id.TXT_product_name);
                holder.h_code = (TextView)convertView.findViewById(R.id.TXT_code);
                holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
                holder.h_stockreturn = (Spinner) convertView.findViewById(R.id.TXT_stock_defect);
                holder.h_add = (Button) convertView.findViewById(R.id.BTN_add);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

          // The product for this row; later listeners use it when the row is clicked or edited.
          final CM_Mob_Products fileNeededList = FileNeededList.get(position);
            holder.ref=position;
            // Each row gets its own spinner adapter over the shared prop list of reason types.
            ArrayAdapter<StockReturntype_mob> data = new ArrayAdapter<StockReturntype_mob>(getActivity(),android.R.layout.simple_spinner_item,prop);
            data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            holder.h_sl.setText(Integer.toString(position + 1));
            String pro_sub_cat_name = "";

            // Linear search of prod_sub_cat_arr for the product's sub-category; the name stays ""
            // when none matches.
            for (int k=0;k<prod_sub_cat_arr.size();k++)
            {
                if(prod_sub_cat_arr.get(k).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
                    pro_sub_cat_name = prod_sub_cat_arr.get(k).getSC_name();
                    break;
                }
            }
            holder.h_quantity.setText(fileNeededList.getQuantity());
            final ViewHolder finalHolder = holder;
            // Every bind adds another watcher to the same EditText, and watchers from earlier
            // binds stay attached. Because ref is updated at the start of each bind, all of them
            // write to the product now shown in the row.
            holder.h_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saving the text on the product object keeps a typed quantity when the row
                    // scrolls away and its view is reused.
                    FileNeededList.get(finalHolder.ref).setQuantity(s.toString());
                }
            });
            holder.h_sub_cat.setText(pro_sub_cat_name);
            holder.h_prod_name.setText(fileNeededList.getPR_name());
            holder.h_code.setText(fileNeededList.getPR_code());
            holder.h_stockreturn.setAdapter(data);
            String id=fileNeededList.getStock_Return_Id();
            int spnposition = prop.indexOf(id);
            Log.i("id",""+fileNeededList.getStock_Return_Id());
            // Selects spinner index id - 1, so prop must be ordered with reason id k at index k -
            // 1; id "3" selects index 2. A null or non-numeric id makes parseInt throw.
            holder.h_stockreturn.setSelection(Integer.parseInt(id)-1);
            Spinner stockreturnSpinner=(Spinner)convertView.findViewById(R.id.TXT_stock_defect);
            StockReturntype_mob selstkrrtn=(StockReturntype_mob)stockreturnSpinner.getSelectedItem();

            // A one-element array lets the anonymous listener store the chosen reason's srt_id for
            // the Add click to read; it stays null until the listener runs.
            final String[] selectionPosition = new String[1];
            holder.h_stockreturn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selectionPosition[0] = prop.get(position).getSrt_id();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // An order line for the same product overrides the stored quantity shown in the box;
            // only the first matching line is used.
            if (!order_det_arr.isEmpty()) {
                for (int m = 0; m < order_det_arr.size(); m++) {
                    if (order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {

                        holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
                        break;
                    }

                }
            }

            DatabaseHelperAddClient pm =  new DatabaseHelperAddClient(getActivity());
            // pl_id is set to "1" right here, so the block below always runs.
            pl_id="1";

            if(!pl_id.equalsIgnoreCase("") && !pl_id.equalsIgnoreCase(null) )
            {
                RKRPavizhamSQLiteHelper db2 = new RKRPavizhamSQLiteHelper(getActivity());
                String unit_rate=db2.getunitrate(fileNeededList.getPr_id());
                if(!unit_rate.equalsIgnoreCase("") && !unit_rate.equalsIgnoreCase(null)){

                    RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
                    // The product size is multiplied by the helper's conversion amount from unit
                    // "5" or "2" to unit "1"; other units keep the raw size.
                    double p_size_d=Double.parseDouble(db2.getproductsize(fileNeededList.getPr_id()));
                    // convert the product size into the base unit
                    if(fileNeededList.getUN_id().equalsIgnoreCase("5")) {
                        double convert_d=Double.parseDouble(r_help.getconvertionamount("5","1"));
                        p_size_d = (p_size_d)*convert_d;
                        Log.d("product size", p_size_d + "" +" "+convert_d);

                    }else if(fileNeededList.getUN_id().equalsIgnoreCase("2")) {
                        double convert_d=Double.parseDouble(r_help.getconvertionamount("2","1"));
                        p_size_d = (p_size_d)*convert_d;
                        Log.d("product size", p_size_d + "" +" "+convert_d);

                    }


                }

            }


           holder.h_add.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // Writes nothing unless the quantity box has text; the value is not checked to
                   // be numeric.
                   if (!finalHolder.h_quantity.getText().toString().equalsIgnoreCase("") && !finalHolder.h_quantity.getText().toString().equalsIgnoreCase(null)) {

                       DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());

                       String pr_id = fileNeededList.getPr_id();
                       String sc_id = fileNeededList.getSC_id();
                       String sub_cat = finalHolder.h_sub_cat.getText().toString();
                       String pdt_name = finalHolder.h_prod_name.getText().toString();
                       String code = finalHolder.h_code.getText().toString();
                       String quantity = finalHolder.h_quantity.getText().toString();
                       // Uses the text form of the selected StockReturntype_mob as the stored
                       // reason label.
                       String stock_return = finalHolder.h_stockreturn.getSelectedItem().toString();
                       Log.i("client_id",String.valueOf(AddNewClientStat.u_id));
                       String stock_return_id=selectionPosition[0];
                       Log.i("srid",stock_return_id);
                       Log.i("inserting", pr_id + " " + sc_id+ sub_cat + pdt_name + code + quantity + stock_return);

                       Log.i("pr_id", pr_id);
                       Log.i("sc_id", sc_id);
                       // The existence check by product id and sub-category id leads to an update
                       // or an insert, so repeated Adds for one pair change a single record.
                       val=dbtemp.If_PR_ID_alreadyExists(fileNeededList.getPr_id(),fileNeededList.getSC_id());
                       Log.i("flag",String.valueOf(val));
                        if(val==true) {
                            dbtemp.updateAllStockReturn (sc_id, quantity, stock_return, pr_id, stock_return_id);
                            Toast.makeText(getActivity(), "Data Updated Successfully", Toast.LENGTH_LONG).show();
                        }
                       else{
                        // The insert also stores the last tapped category (PC_id), the user uid,
                        // the shop Sh_id and AC_id taken in onCreateView.
                        dbtemp.insertStockReturnProduct(pr_id, sc_id, PC_id, sub_cat, pdt_name, code, quantity, stock_return,stock_return_id,uid, Sh_id,AC_id);
                        Toast.makeText(getActivity(), "Data Inserted Successfully", Toast.LENGTH_LONG).show();
                    }
                    } else {
                        // An empty quantity shows a warning dialog whose OK button only dismisses
                        // it.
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
               }
           });
            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only writes a log line with the sizes of AddNewClientStat.order_det_arr_temp and the
        // fragment's order_det_arr when AddNewClientStat.frontside is false.
        if (AddNewClientStat.frontside == false) {
            Log.d("hai","entered"+AddNewClientStat.order_det_arr_temp.size()+" "+order_det_arr.size());
        }

    }



}
