/*
 * Runs a direct-sale screen. Category buttons load the products of every subcategory of the tapped
 * category into a second list, code and name searches narrow that list to one product, and an Add
 * button on each row saves that row's quantity to a local SQLite table, inserting a new row or
 * updating an existing one. Beside the UI sit scheme (discount) routines that rewrite order lines
 * held in MapOrderList, keyed by product id, and then copy all of its values into the static
 * AddNewClientStat.order_det_arr. Combo schemes are sorted by ComboSchemeConfirm and applied
 * through ComboSchemeUnit. Individual schemes run from schemeCalculationIndividual through
 * IndividualSchemeConfirm and IndividualSchemeUnit. The calcu_for_sou_* methods and limit_checking
 * take plain strings and numbers and publish their results through static AddNewClientStat fields.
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
 * onCreateView must run before the other methods, because it creates MapOrderList and the working
 * lists and sets DBHelper, which the scheme methods later use for product sizes. The scheme list
 * fields are created with the fragment object.
 */
public class DistributorDirectSaleFragment extends Fragment implements Cloneable{

    Spinner  stock_Retn;
    int selectionPosition;

    /**
     * Backs the category list. A tap on a category button replaces it with a new instance built
     * over prod_cat_arr.
     */
    MyCustomAdapter dataAdapter;
    /**
     * Backs the product list. Every product load or search builds a new instance over the current
     * prod_arr or prod_arr_search, and that instance copies the items it is given.
     */
    MyCustomAdapter2 dataAdapter2;
    /**
     * These two adapters feed the code and name autocomplete fields. They are rebuilt from
     * prod_arr on every product load, so suggestions only cover the products of the category
     * loaded last.
     */
    ArrayAdapter<String>  dataAdapter3;
    ArrayAdapter<String>  dataadpater4;
    ListView cat_list;
    ListView sub_cat_list;

    Button prod_search_btn ;
    Button prod_name_search_btn;
    AutoCompleteTextView prod_code_text;
    AutoCompleteTextView product_name_text;


    /**
     * getsubCategory and getAllProductCategory replace this list with the one the helper returns,
     * not just its contents. The category buttons show whatever getsubCategory returned in
     * onCreateView.
     */
    ArrayList<ProductCat_mob> prod_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> stockR_sub_cat_arr;
    /**
     * Holds the products shown for the chosen category. getAllProductSubCategory clears it once,
     * then each getAllProducts call appends, so it ends up holding the products of all
     * subcategories of that category.
     */
    ArrayList<CM_Mob_Products> prod_arr;
    ArrayList<CM_Mob_Products> stock_arr;
    ArrayList<CM_Mob_Products> stock_temp_arr;

    /**
     * Search result holding zero or one product, because both search loops stop at the first
     * match.
     */
    ArrayList<CM_Mob_Products> prod_arr_search;
    /**
     * Order lines that schemeCalculationIndividual scans for scheme products and getView checks
     * against each shown product. onCreateView starts it empty.
     */
    ArrayList<OrderDetails> order_det_arr;
    ArrayList<StockReturnDetails> stock_return_arr;
    /**
     * Stock return types, loaded once in onCreateView. getView only logs their count and contents.
     */
    ArrayList<StockReturntype_mob> prop;

    List<CM_Product_Filter> listcpf;

    /**
     * Most loaders reassign this to a fresh helper. The scheme methods call
     * DBHelper.getproductsize, so they depend on it already being set, which getsubCategory does
     * during onCreateView.
     */
    RKRPavizhamSQLiteHelper DBHelper;
    /**
     * Each use creates a new helper, and the writable database it opens is stored in db. getView
     * closes that database at once.
     */
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    /**
     * Created once per view. It serves the stock return type query and the direct-sale existence
     * check, insert and update triggered by the Add button.
     */
    RKRPavizhamSQLiteHelper dbtemp;
    SQLiteDatabase db;
    Cursor curser;
    SharedPreferences prefs;
    String pl_id;
    String Sh_id;
    String USER_ID;
    String PC_id;
    String AC_id;
    boolean val;
    /**
     * Position of the category button tapped last. It is -1 until the first tap.
     */
    int i = -1;
    double grand_total = 0;
    double total_quantity = 0;

    /**
     * These two keep the price and total strings passed to the latest calcu_for_sou_* call.
     * calcu_for_sou_amount stores its computed price and total here instead.
     */
    String cal_org_total = "";
    String cal_org_price = "";
    /**
     * Each cal_discount_amount_* field holds the parsed discount from the latest call of the
     * calculation method for its unit, and is overwritten on the next call.
     */
    double cal_discount_amount = 0;
    double cal_discount_amount_percent = 0;
    double cal_discount_amount_number = 0;
    double cal_discount_amount_gm = 0;
    double cal_discount_amount_amount = 0;

    /**
     * Combo schemes that ComboSchemeConfirm found unmet. ComboSchemeConfirm always appends to
     * listcosm, list2cspm, list2ccp and list2od together, so index k in each of the four refers to
     * the same scheme.
     */
    List<CM_order_scheme_mob> listcosm=new ArrayList<CM_order_scheme_mob>();
    String uid = "";

    /*COmbo Scheme*/
    List<List<CM_scheme_product_mob>> list2cspm=new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccp=new ArrayList<List<CM_combo_product>>();
    /**
     * A LinkedHashMap keeps first-insertion order, so the copy into AddNewClientStat.order_det_arr
     * lists products in the order they first entered the map. Putting an existing product id
     * replaces its value without moving it. Scheme methods that touch it before onCreateView throw
     * NullPointerException.
     */
    Map<String, OrderDetails> MapOrderList;
    List<List<OrderDetails>> list2od=new ArrayList<List<OrderDetails>>();
    /**
     * Combo schemes whose combo products were all found with enough quantity. These four lists are
     * appended together in the same way as listcosm and its partners, so one index means one
     * scheme.
     */
    List<CM_order_scheme_mob> listcosmforcal=new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspmforcal=new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccpforcal=new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2odforcal=new ArrayList<List<OrderDetails>>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_distributor_direct_sale, container, false);
        MapOrderList = new LinkedHashMap<String , OrderDetails>();
        cat_list = (ListView) view.findViewById(R.id.category_list_order);
        sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
        prod_search_btn = (Button) view.findViewById(R.id.btn_product_search);
        prod_name_search_btn = (Button)view.findViewById(R.id.btn_product_name_search);

        prod_code_text=(AutoCompleteTextView)view.findViewById(R.id.btn_prod_code);
        product_name_text = (AutoCompleteTextView) view.findViewById(R.id.btn_prod_name);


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
        listcpf=new ArrayList<CM_Product_Filter>();


        // The categories must be loaded before the adapter is built, because MyCustomAdapter
        // copies the list's items at construction and getsubCategory swaps prod_cat_arr for a new
        // list.
        getsubCategory();
        cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
        cat_list.setAdapter(dataAdapter);


        // All three values come from the same private preferences file, and a missing key yields
        // "0". Sh_id filters product queries, while uid and AC_id are stored with each inserted
        // sale row.
        Sh_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");
        uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");

        Log.i("sh....id", Sh_id);
        Log.i("SRM_ADDEDBy", uid);
        Log.i("Ac_id in fragment", AC_id);
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());

        // Filled once per created view. The list is never cleared here, so it holds exactly the
        // rows returned by this one query.
        prop.addAll(dbtemp.getStockReturn());

        // Code search compares the typed text with each loaded product's code, ignoring case, and
        // keeps only the first match. For example, "ab12" finds a product coded "AB12". With no
        // match, or before any category has been loaded, an empty list is shown.
        prod_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                prod_arr_search.clear();

                for (int l=0;l<prod_arr.size();l++)


                { if (prod_arr.get(l).getPR_code().equalsIgnoreCase(prod_code_text.getText().toString()))
                    { prod_arr_search.add(prod_arr.get(l));
                        break;}

                }

                Log.i("sub_cat_array", String.valueOf(prod_arr_search));

                // A fresh adapter over the search result replaces the full product list. Tapping a
                // category again restores the full list.
                dataAdapter2 =new MyCustomAdapter2(getActivity(), R.layout.direct_sale_listitem, prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);



            }
        });

        // Name search works the same way on the product name. The whole name must match, so a
        // partial name finds nothing.
        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                prod_arr_search.clear();

                for (int l=0;l<prod_arr.size();l++)


                { if (prod_arr.get(l).getPR_name().equalsIgnoreCase(product_name_text.getText().toString()))
                    { prod_arr_search.add(prod_arr.get(l));
                        break;}

                }

                dataAdapter2 =new MyCustomAdapter2(getActivity(), R.layout.direct_sale_listitem, prod_arr_search);
                sub_cat_list.setAdapter(dataAdapter2);



            }
        });


        return view;


    }

    /**
     * Replaces prod_cat_arr with the rows from getproductsubCategory and leaves DBHelper set,
     * which the scheme methods later rely on.
     */
    public void getsubCategory(){

        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getproductsubCategory();

    }



    /**
     * Same as getsubCategory, but fills prod_cat_arr from getProductCategory.
     */
    public void getAllProductCategory(){
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory();

    }

    /**
     * Loads the subcategories of a category into stockR_sub_cat_arr and calls getAllStockR for
     * each one. Unlike getAllProductSubCategory, it does not clear prod_arr first, so stock return
     * products are appended to whatever is already listed.
     */
    public void getAllStockReturnSubCategory(String prod_cat_id){
        stockR_sub_cat_arr.clear();

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        stockR_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);

            for (int i = 0; i < stockR_sub_cat_arr.size(); i++) {
                Log.d("haiiii StockRetnsub cat", stockR_sub_cat_arr.get(i).getSC_id());
                getAllStockR(stockR_sub_cat_arr.get(i).getSC_id());


            }

    }

    /**
     * Appends one subcategory's stock return products, then rebuilds the list and both suggestion
     * adapters from the whole prod_arr. With three subcategories the adapters are rebuilt three
     * times, and the last build shows everything.
     */
    public void getAllStockR(String prod_sub_cat_id)
    {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getAllStockReturn(prod_sub_cat_id,Sh_id));

        dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.direct_sale_listitem,prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        ArrayList<String> prod_code=new ArrayList<String>();
        ArrayList<String> prod_name=new ArrayList<String>();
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
     * Clears prod_arr once, then makes one getAllProducts call per subcategory in the order
     * returned. For example, subcategories holding 2, 0 and 4 products leave 6 rows. With no
     * subcategories, prod_arr is left empty and no adapter is rebuilt.
     */
    public void getAllProductSubCategory(String prod_cat_id){
        prod_sub_cat_arr.clear();

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);

        prod_arr.clear();

        for(int i=0;i<prod_sub_cat_arr.size();i++)
        {
            Log.d("haiiii sub cat",prod_sub_cat_arr.get(i).getSC_id());
            getAllProducts(prod_sub_cat_arr.get(i).getSC_id());


        }


    }


    /**
     * Appends the getAllDirectSale rows first, then the getProductsforDirectSales rows for the
     * same subcategory and shop. Both results are added exactly as returned.
     */
    public void getAllProducts(String prod_sub_cat_id){

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getAllDirectSale(prod_sub_cat_id,Sh_id));

        prod_arr.addAll(DBHelper.getProductsforDirectSales(prod_sub_cat_id,Sh_id));

        Log.i("prod_arr", String.valueOf(prod_arr));
        dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.direct_sale_listitem,prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);

        // Code and name suggestions are built position by position from prod_arr, so both lists
        // have one entry per loaded product.
        ArrayList<String> prod_code=new ArrayList<String>();
        ArrayList<String> prod_name=new ArrayList<String>();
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



    // scheme operations

    public void ComboSchemeConfirm(CM_order_scheme_mob cosm,List<CM_scheme_product_mob>listcspm, List<OrderDetails> listOd) {
        // Loads the combo's required products for this os_id, checks each against the order lines
        // now in MapOrderList, and files the scheme with its three lists into one of the two
        // parallel list sets.
        Log.i("Method", "ComboSchemeConfirm Called");

        CM_combo_product ccpDBobj;
        Boolean flag = false;

        ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();

        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        // flag becomes true when any combo product has no order line with enough quantity. With
        // no combo rows it stays false, and the scheme goes to the calculation lists.
        for (CM_combo_product ccp : listComboPrd) {
            Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());
            boolean found = false;
            for (OrderDetails od : MapOrderList.values()) {
                Log.i("Iterator", "Map Order List has Next " + od.getPr_id());
                if (ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {

                    // Quantities are compared as decimals. A combo needing 5 against an order line
                    // of "4.5" sets flag. A non-numeric string throws NumberFormatException, which
                    // is not caught in this method.
                    if (Double.parseDouble(ccp.getCp_quantity()) <= Double.parseDouble(od.getQuantity())) {
                        found=true;

                    } else {
                        Log.e("Condition", "Quantity Not Satisfied " + ccp.getCp_quantity() + " : " + od.getQuantity());
                        flag = true;

                    }
                } else {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());

                }
            }
            // found is still false when no order line carries this product id, or when every line
            // that carries it is below the required quantity.
            if (!found) flag = true;
        }
        if (flag) {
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
     * Dispatches one combo scheme by its sou_id to the routine that applies it to the order lines.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm,List<CM_scheme_product_mob>listcspm,List<CM_combo_product>listComboPrd, List<OrderDetails> listOd) {


        // Records each applied os_id in the shared list once. Repeating a scheme does not add a
        // second entry.
        if (! AddNewClientStat.os_id_appl.contains(cosm.getOs_id())){
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");

        // sou_id 1 and 2 both go to the KG routine, 3 adds free products, 4 adds number text, 5
        // applies a percentage and 6 applies an amount. Other values are only logged, and a
        // non-numeric sou_id throws NumberFormatException.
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
                ComboSchemePercentage(cosm, listComboPrd ,listOd);
                break;
            case 6:

                ComboSchemeAmount(cosm, listComboPrd, listOd);

                break;
            default:
                Log.e("Else case", "Unit is not satisfying");

        }
    }


    /**
     * Runs two passes over the order. The first subtracts each line's scheme output from its unit
     * price. The second subtracts each combo product's cp_discount from the line with that product
     * id. After each change the total becomes price × quantity × product size, so a product
     * present in both passes gets both reductions.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) {

        Log.i("Scheme", "Combo scheme Amount Called");

        OrderDetails od;
        for (OrderDetails odObj : listOd) {
            od = odObj;
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            // get(0) needs at least one scheme product row for this product and os_id. An empty
            // result throws IndexOutOfBoundsException, so every order line passed in must be a
            // scheme product.
            Log.i("Operands" , "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            // Adds " RS" and a line break after the amount, so a line's discount text grows by one
            // line for each reduction applied.
            od.setDiscount(od.getDiscount()+OutputUnitList.get(0).getSp_output()+" RS \n");
            od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
            Log.i("Calc","Calculated Price : "+od.getPrice());

            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();

            // Uses DBHelper, not the helper just created, so DBHelper must already be set.
            // Example: price 100 less output 10 gives 90.0, and with quantity 2 and size 0.5 the
            // total is 90.0.
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size","Product size : "+prdSize);
            od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
            Log.i("Calc","Calculated Total : "+od.getTotal());

            // The whole map is copied into the static list after every line, so the static list
            // always reflects the latest state of each line.
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }


        CM_combo_product ccp = null;
        for (CM_combo_product ccpobj : listComboPrd) {
            ccp = ccpobj;
            // get returns null when the combo product id has no entry in MapOrderList.
            // ComboSchemeConfirm puts a scheme on the calculation lists only when every combo
            // product has an order line.
            od = MapOrderList.get(ccp.getPr_id());

            Log.i("Operands" , "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            // Acts on the price already lowered in the first pass. With price 90 and cp_discount 5
            // the price becomes 85.0, and the total is recomputed from it.
            od.setPrice("" + (Double.parseDouble(od.getPrice() ) -Double.parseDouble(ccp.getCp_discount())));
            Log.i("Calc","Calculated Price : "+od.getPrice());


            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();

            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size","Product size : "+prdSize);
            od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
            Log.i("Calc","Calculated Total : "+od.getTotal());


            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }


    }

    /**
     * Works on each line's total, not its price, and every reduction applies to the total as it
     * stands. A line in both passes is reduced twice and the effect compounds: 1000 at 10% then 5%
     * gives 900.0, then 855.0.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) {
        Log.i("Scheme", "Percentage Called");


        OrderDetails od = null;
        for (OrderDetails odObj : listOd) {
            od = odObj;
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands" , "Price : " + od.getTotal() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getDiscount()+OutputUnitList.get(0).getSp_output()+" % \n");
            // Computes total − total × p/100. For example, 1000 with an output of 10 gives 900.0.
            // Only the total changes; price and quantity stay as they were.
            od.setTotal("" + (Double.parseDouble( "" +od.getTotal() ) - Double.parseDouble(od.getTotal())*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100)));
            Log.i("Calc","Calculated Total : "+od.getTotal());


            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }


        CM_combo_product ccp = null;
        for (CM_combo_product ccpobj : listComboPrd) {
            ccp = ccpobj;
            // Same reduction using the combo product's cp_discount. The line is looked up by
            // product id, so it must already be in MapOrderList.
            od = MapOrderList.get(ccp.getPr_id());

            Log.i("Operands" , "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal("" + (Double.parseDouble( "" +od.getTotal() ) -Double.parseDouble(od.getTotal())*(Double.parseDouble(ccp.getCp_discount())/100)));
            Log.i("Calc","Calculated Total : "+od.getTotal());


            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }


    }

    /**
     * Changes no price, quantity or total. For each scheme product matching a line, it appends
     * "name : output Number" to that line's discount text, taking the name from the first product
     * description row.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob>listcspm, List<OrderDetails> listOd) {


        Log.i("Scheme", "KG or liter Called");

        CM_scheme_product_mob cspmDB;

        cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();

        OrderDetails od;
        CM_scheme_product_mob cspm = null;
        // DBHelper is replaced here by a new helper, and later scheme methods that read product
        // sizes use this one.
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();

        for (OrderDetails odObj : listOd) {
            od = odObj;
            for (CM_scheme_product_mob cspmObj : listcspm) {
                cspm = cspmObj;
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }

            }
            Log.i("Calc","Calculated Quantity : "+od.getDiscount());


            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }
    }



    /**
     * Adds one free line for each output product of the scheme: quantity sop_no, price, total,
     * unit rate, gross value and VAT all "0". Each line is put into MapOrderList under its own
     * product id, so it replaces any ordered line for the same product. The discount text
     * accumulates, so with outputs A:2 then B:1, line B's text lists both A and B.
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
        List<OrderDetails> odList = new ArrayList<OrderDetails>();

        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            // get(0) sits outside the try, so an output product with no description row throws out
            // of the method before any line reaches the map.
            CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));

            discount = discount + "  " + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()
                    + " : " + csopmitr.getSop_no() + "\n";

            // A failure while filling a line is logged and that product gets no line, but its text
            // has already been added to the discount string used by later lines.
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




        // The map is updated only after every line has been built, and then copied once into the
        // static list.
        for (OrderDetails od : odList) {
            Log.i("Calc","Calculated Discount : "+od.getDiscount());

            MapOrderList.put(od.getPr_id(), od);
        }

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }


    /*Scheme for kg or liter*/
    public void ComboSchemeKG(List<CM_scheme_product_mob>listcspm,List<OrderDetails> listOd) {


        // Same as ComboSchemeNumber, with "KG" appended instead of "Number". Both sou_id 1 and 2
        // end here.
        Log.i("Scheme", "KG or liter Called");

        CM_scheme_product_mob cspmDB;

        cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();

        OrderDetails od;
        CM_scheme_product_mob cspm = null;

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();

        for (OrderDetails odObj : listOd) {
            od = odObj;
            for (CM_scheme_product_mob cspmObj : listcspm) {
                cspm = cspmObj;
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "KG \n");
                }

            }
            Log.i("Calc","Calculated Quantity : "+od.getDiscount());


            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }

    }


    //Calculation for scheme
    public void schemeCalculationIndividual(){

        // Takes the client at AddNewClientStat.pos, finds its scheme-client rows by SH_id,
        // collects the order schemes for each os_id, and calls IndividualSchemeConfirm for every
        // order line whose product id matches a scheme product. Any exception, such as a bad pos
        // or an empty list, is logged and ends all remaining scheme work.
        try {
            Log.i("Scheme", "Individual Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListIndividual = new ArrayList<CM_order_scheme_mob>();
            CM_scheme_product_mob SchmPr_idobjDB;
            CM_order_scheme_mob schmDBobj;
            CM_scheme_client_mob schmSH_idDBobj;


            SchmPr_idobjDB = new CM_scheme_product_mob(getActivity());
            SchmPr_idobjDB.open();
            Log.i("DB", "Individual Scheme Product Table Opened");
            schmDBobj = new CM_order_scheme_mob(getActivity());
            schmDBobj.open();
            Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
            schmSH_idDBobj.open();
            Log.i("DB", "Individual Scheme Scheme Client Table Opened");
            // basic_for_order and pos must be set, and pos must be inside the list; otherwise the
            // catch below ends the calculation.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));


            for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");

                // A fixed "2" is passed along with each os_id, and results for all of the client's
                // os_ids go into one list.
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList.getOs_id()));

            }

            for (CM_order_scheme_mob cosm : schmListIndividual) {
                // The log line calls getScm().get(0), so a scheme with no products throws here,
                // and the outer catch skips every scheme after it.
                Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + cosm.getScm().get(0).getPr_id());

                for (CM_scheme_product_mob cspm : cosm.getScm()) {

                    for (OrderDetails od : order_det_arr) {
                        Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount ");

                        if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {

                            IndividualSchemeConfirm(od, cosm);
                        } else {
                            Log.e("Not called", "product id not satisfied " + "order prid : " + od.getPr_id() + "scheme prid : " + cspm.getPr_id());
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.e("Exception", "No Individual scheme : " + e.getLocalizedMessage());
        }


    }

    // Method that confirms Individual Scheme
    public  void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm){
        // Compares the scheme's limits with a measure of the order line and calls
        // IndividualSchemeUnit when they are met. csmdbObj supplies the scheme's multiple-limit
        // setting.
        Log.i("Scheme","Individual scheme Quntity Called");
        Double Operand1=0.0;

        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();

        CM_scheme_product_mob cspm;
        Iterator<CM_scheme_product_mob> itrCSPM = cosm.getScm().iterator();
        while(itrCSPM.hasNext()) {
            cspm = itrCSPM.next();
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                // schu_id 1 and 4 use quantity × product size, 2 uses quantity, and 3 uses the
                // line total. For example, quantity 4 with size 0.5 gives 2.0. For a schu_id
                // outside 1 to 5, Operand1 stays 0.0.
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
                        qnty = Double.parseDouble(od.getQuantity());
                        Operand1 = qnty;
                        break;
                    case 3:
                        qnty = Double.parseDouble(od.getTotal());
                        Operand1 = qnty;
                        break;
                    case 4:
                        qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();

                        String prdSize1 = DBHelper.getproductsize(od.getPr_id());
                        Operand1 = qnty * Double.parseDouble(prdSize1);
                        break;
                    case 5:
                        qnty = Double.parseDouble(od.getTotal());
                        Operand1 = qnty;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                }

                // With multiple limits ("true", case ignored) the measure must fall inside the
                // inclusive range. Otherwise only the lower limit counts. For example, 2.0 with
                // limits 1 and 3 applies.
                if(csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {

                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit()) && Operand1 <= Double.parseDouble(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm,od,Operand1);

                    } else if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
                        IndividualSchemeUnit(cosm,od,Operand1);

                    }
                    else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");

                    }

                }else {

                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) {
                        IndividualSchemeUnit(cosm,od,Operand1);

                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");

                    }
                }
            }
        }

    }

    // Unit Selection Method for Individual Scheme
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm,OrderDetails od,Double operand1){
        // Shares ComboSchemeUnit's sou_id mapping and records os_id once in os_id_appl. operand1
        // is passed only to the KG and percentage routines.
        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id() + " Os_id : " + cosm.getOs_id());

        if ( !AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }


        // A non-numeric sou_id throws NumberFormatException, which schemeCalculationIndividual's
        // catch absorbs.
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

        }
    }

    /**
     * Subtracts the first scheme product row's output from the unit price, then sets total = price
     * × quantity × size. Unlike the combo version, it does not add to the discount text. Example:
     * price 50, output 5, quantity 2, size 1 gives total 90.0.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od){
        Log.i("Scheme", "Individual Scheme Amount Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands" , "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
        Log.i("Calc","Individual Scheme Calculated Price : "+od.getPrice());

        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        String prdSize = DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size","Individual Scheme Product size : "+prdSize);
        od.setTotal(""+Double.parseDouble(od.getPrice())*(Double.parseDouble(od.getQuantity())*Double.parseDouble(prdSize)));
        Log.i("Calc","Individual Scheme Calculated Total : "+od.getTotal());


        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Reduces the total using the first scheme product row's output. operand1 is only logged, and
     * the discount text is left unchanged.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od, Double operand1){
        Log.i("Scheme", "Individual Scheme Percentage Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands" , "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // The reduction is computed from the existing total and subtracted from it. With a total
        // of 1000 and 10%, the total becomes 900.0.
        od.setTotal("" + (Double.parseDouble(od.getTotal()) - Double.parseDouble(od.getTotal())*(Double.parseDouble(OutputUnitList.get(0).getSp_output())/100)));
        Log.i("Calc","Individual Scheme Calculated Total : "+od.getTotal());


        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }


    // Individual Kg Scheme
    public void IndividualSchemeKG(CM_order_scheme_mob cosm,OrderDetails od, Double operand1){

        // Adds free quantity. By default the output is added to the ordered quantity, so quantity
        // 10 with output 2 gives "10\n12.0" and a discount line "2.0". Afterwards the quantity
        // field holds two lines, so parsing it as a number again would throw
        // NumberFormatException.
        Log.i("Scheme", "Individual Scheme KG or liter Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands" , "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String discount = ""+Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc","Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty = "" +(Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        // equal limits: discount scales with the ordered quantity
        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())){
            double d = 0;
            // Example: quantity 10, equal limits of 5 and output 2 give d = 2.0 and a free amount
            // of 4.0, so the quantity text becomes "10\n14.0".
            d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output())*d;
            discount = ""+disqnty;
            qnty = ""+ (Double.parseDouble(od.getQuantity()) + disqnty);

        }
        // Both fields keep their old text and add the new value on a new line.
        od.setDiscount(od.getDiscount()+"\n"+discount);
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc","Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());

        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }

    // Individual Number Scheme
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od){

        // Same as the KG routine, except that the default discount text is the raw output string,
        // not the parsed number. Quantity 10 with output "3" gives "10\n13.0" and a discount line
        // "3".
        Log.i("Scheme", "Individual Scheme Number Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands" , "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // Quantity must be a plain number here. A line already changed by the KG or Number routine
        // contains a line break, and parsing it throws NumberFormatException.
        String qnty = "" + (Double.parseDouble( od.getQuantity() ) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        String discount = OutputUnitList.get(0).getSp_output();
        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            double d = 0;
            d = Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit());
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * d;
            discount = ""+disqnty;
            qnty = ""+(Double.parseDouble(od.getQuantity()) + disqnty);
        }
        od.setDiscount(od.getDiscount()+"\n"+discount);
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc","Individual Scheme Calculated Discout : "+od.getDiscount()+" quantity : "+od.getQuantity());

        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

    }

    // Individual Product Scheme
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od){
        // Builds the discount text from the scheme's output products, one "name : count" line
        // each. The text replaces the line's earlier discount instead of being appended to it, and
        // price, quantity and total are left unchanged.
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

        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));

            discount = discount + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()
                    + " : " + csopmitr.getSop_no() + "\n";

            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                // Integer arithmetic truncates: quantity 7, limit 3 and count 2 give 7 / 3 = 2,
                // times 2 = 4. This branch overwrites the text on each pass, so only the last
                // output product remains. A value like "7.0" throws NumberFormatException.
                Integer disqnty = Integer.parseInt(od.getQuantity()) / Integer.parseInt(cosm.getOs_lower_limit())* Integer.parseInt(csopmitr.getSop_no());
                discount = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name()
                        + " : " + disqnty;
            }


        }


            // The whole discount text of the line is replaced.
            od.setDiscount(discount);

            Log.i("Calc","Individual Scheme Calculated Discount : "+od.getDiscount());


        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();

        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }


    //calculation methods

    public void calcu_for_sou_kg(String price,String discount,String total) {


        // Stores price and total unchanged, parses the discount, and appends "<value> kg" as a new
        // line to AddNewClientStat.product_discount. For example, "2" adds "2.0 kg", so each call
        // grows that text by one line.
        cal_org_total = ""+total;
        cal_org_price = ""+price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount =  dis_d;
        AddNewClientStat.discount_amount= cal_discount_amount + " kg";
        AddNewClientStat.product_discount= AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount",""+cal_discount_amount);



    }

    /**
     * Same as calcu_for_sou_kg, but stores the value in the gram field and appends " gm".
     */
    public void calcu_for_sou_gm(String price,String discount,String total) {


        cal_org_total = ""+total;
        cal_org_price = ""+price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_gm =  dis_d;
        AddNewClientStat.discount_amount= cal_discount_amount_gm + " gm";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount",""+cal_discount_amount_gm);



    }

    /**
     * Same as calcu_for_sou_kg, but stores the value in the number field and appends " nos".
     */
    public void calcu_for_sou_number(String price,String discount,String total) {


        cal_org_total = ""+total;
        cal_org_price = ""+price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_number =  dis_d;
        AddNewClientStat.discount_amount= cal_discount_amount_number + " nos";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount",""+cal_discount_amount_number);



    }




    /**
     * Computes the discounted unit rate and total and publishes both. The total argument is only
     * stored, not used in the sum.
     */
    public  void calcu_for_sou_percent(String price,String discount,String total,String p_size,String quantity){
        cal_org_total = ""+total;
        cal_org_price = ""+price;

        double dis_d = Double.parseDouble(discount);
        double quantity_d = Double.parseDouble(quantity);
        double p_size_d = Double.parseDouble(p_size);
        double price_d = Double.parseDouble(price);
        Log.d("discount",""+dis_d);
        // Example: price 200 with 10 gives 180.0. Size 0.5 and quantity 4 then give a total of
        // 360.0.
        double unit_rate = price_d - (price_d*dis_d/100);
        Log.d("price_per", "" + price_d);
        Log.d("price_per1",""+dis_d);
        double total_d = unit_rate * p_size_d  * quantity_d;
        cal_discount_amount_percent = dis_d;
        AddNewClientStat.discount_amount=  cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;
        AddNewClientStat.unit_rate=""+unit_rate;
        AddNewClientStat.total = ""+total_d;

        Log.d("cal_amount",""+cal_discount_amount_percent);


    }


    /**
     * Subtracts the discount from the price, then multiplies by quantity and size. For example,
     * 200 − 20 = 180.0, and with quantity 4 and size 0.5 the total is 360.0. Both results also go
     * to AddNewClientStat.
     */
    public void calcu_for_sou_amount(String price,String discount,String p_size,String quantity) {
        Log.d("unit price display", price);
        double org_price = Double.parseDouble(price);
        double dis_d = Double.parseDouble(discount);
        double p_size_d = Double.parseDouble(p_size);
        org_price = org_price - Double.parseDouble(discount);
        double org_total = Double.parseDouble(quantity)*org_price*p_size_d ;
        Log.d("discount", "" + Double.parseDouble(discount));
        cal_org_total = "" + org_total;
        cal_org_price = "" + org_price;
        cal_discount_amount_amount =  dis_d;
        AddNewClientStat.unit_rate=""+cal_org_price;
        AddNewClientStat.total=""+cal_org_total;
        AddNewClientStat.discount_amount=  cal_discount_amount_amount + " rupees";

        Log.d("cal_amount",""+cal_discount_amount_amount);
        AddNewClientStat.product_discount = AddNewClientStat.product_discount + "\n" + AddNewClientStat.discount_amount;

    }

    /**
     * Returns whether the summed measure of the order lines that belong to os_id1's scheme meets
     * the limits. order_scheme_list is only used for logging.
     */
    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list,ArrayList<OrderDetails> order_det , double lower_limit , double upper_limit , String s_uid , boolean is_multiple,String os_id1 ){

        double total = 0;

        ArrayList<String> pr_ids=new ArrayList<String>();

        // First pass: a line counts when the scheme product table has a row for its product id and
        // os_id1. The local prod_arr hides the field of the same name.
        for(int i = 0;i<order_det.size();i++)
        {
            CM_scheme_product_mob cm=new CM_scheme_product_mob(getActivity());
            cm.open();
            ArrayList<CM_scheme_product_mob>prod_arr=(ArrayList<CM_scheme_product_mob>)cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(),os_id1);
            cm.close();
            if(!prod_arr.isEmpty())
            {
                pr_ids.add(order_det.get(i).getPr_id());
                Log.d("product_name",order_det.get(i).getProd_name());
            }


        }

        Log.d("prids",""+pr_ids.size());
        Log.d("oredr scheme list",""+order_scheme_list.size());
        for(int j=0;j<order_det.size();j++)
        {

            if(pr_ids.contains(order_det.get(j).getPr_id())){

                // s_uid "1" adds quantity × ps_name, "2" and "4" add quantity, and "3" adds the
                // line total. Any other s_uid adds nothing, so the sum stays 0. Example: with "1",
                // lines of 3 × 0.5 and 2 × 1 give 3.5.
                if (s_uid.equalsIgnoreCase("1"))
                {
                    total = total + ((Double.parseDouble(order_det.get(j).getQuantity()) * Double.parseDouble(order_det.get(j).getPs_name())));
                    Log.d("total amount", "" + total);

                }
                else if (s_uid.equalsIgnoreCase("2")) {
                    total = total + (Double.parseDouble(order_det.get(j).getQuantity()));
                }
                else if (s_uid.equalsIgnoreCase("3")) {
                    total = total + (Double.parseDouble(order_det.get(j).getTotal()));
                }
                else if (s_uid.equalsIgnoreCase("4")) {
                    total = total + (Double.parseDouble(order_det.get(j).getQuantity()));
                }
            }
        }

        Log.d("limit_par",""+total+" "+lower_limit);
        // When multiple limits apply, the sum must lie in the inclusive range, so 3.5 with limits
        // 3 and 5 returns true. Otherwise reaching the lower limit is enough.
        if (is_multiple) {
            if ((total >= lower_limit) && ((total <=  upper_limit))) {
                Log.d("limtiple", "ys");
                return  true;

            } else {
                Log.d(" multiple","no");
                return false;
            }
        } else {

            if (total >= lower_limit) {
                Log.d("limit satisfied","ys");
                return true;

            } else {
                Log.d("limit satisfied","no");
                return  false;
            }
        }



    }



    /**
     * Only logs sizes when frontside is false. AddNewClientStat.order_det_arr_temp must then be
     * non-null.
     */
    @Override
    public void onResume(){
        super.onResume();

        if (AddNewClientStat.frontside == false){
            Log.d("hai","entered"+AddNewClientStat.order_det_arr_temp.size()+" "+order_det_arr.size());

        }
    }


    /**
     * Product row adapter. getView reads from its own copy, while ArrayAdapter takes the row count
     * from the list passed to the constructor.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();
        ArrayList<CM_Mob_Products> plist;


        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<CM_Mob_Products> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
            plist = new ArrayList<CM_Mob_Products>();
            plist.addAll(ad_list);


        }

        private class ViewHolder {
            TextView h_sl;
            TextView h_sub_cat;
            TextView h_prod_name;
            TextView h_code;
            EditText h_quantity;
            Button h_add;

        }

        /**
         * Fills one product row and wires its Add button. Rows are recycled, so every field and
         * the listener are set again on each call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call creates a helper and opens and closes a writable database before the row
            // is built.
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            db.close();

            Log.i("prop array count", String.valueOf(prop.size()));
            Log.i("spinner data", String.valueOf(prop));

            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.direct_sale_listitem, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_sub_cat = (TextView) convertView.findViewById(R.id.TXT_sub_cat);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_code = (TextView) convertView.findViewById(R.id.TXT_code);
                holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
                holder.h_add = (Button) convertView.findViewById(R.id.BTN_add);
                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }



            // Reads from the adapter's copy, so later changes to the source list do not change
            // rows already built.
            final CM_Mob_Products fileNeededList = FileNeededList.get(position);

            holder.h_sl.setText(Integer.toString(position + 1));

            String pro_sub_cat_name = "";
            // Finds the subcategory name by SC_id in prod_sub_cat_arr. Products from getAllStockR
            // come from other subcategory lists and may show an empty name.
            for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
                if (prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
                    pro_sub_cat_name = prod_sub_cat_arr.get(i).getSC_name();
                    break;
                }
            }

            // Sets the quantity to an empty string when the product has none, so a recycled row
            // does not keep the previous row's input.
            if (fileNeededList.getQuantity() != null) {
                holder.h_quantity.setText(fileNeededList.getQuantity());
            } else {
                holder.h_quantity.setText("");
            }

            holder.h_sub_cat.setText(pro_sub_cat_name);
            holder.h_prod_name.setText(fileNeededList.getPR_name());
            holder.h_code.setText(fileNeededList.getPR_code());


            if (!order_det_arr.isEmpty()) {
                for (int m = 0; m < order_det_arr.size(); m++) {
                    if (order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {

                        break;

                    }


                }
            }

            new RKRPavizhamSQLiteHelper(getActivity());
            pl_id = "1";
            if (!pl_id.equalsIgnoreCase("") && !pl_id.equalsIgnoreCase(null)) {
                RKRPavizhamSQLiteHelper db1 = new RKRPavizhamSQLiteHelper(getActivity());
                String unit_rate = db1.getunitratebyshid(Sh_id, fileNeededList.getPr_id());
                if (!unit_rate.equalsIgnoreCase("") && !unit_rate.equalsIgnoreCase(null)) {

                    RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
                    String product_size = db1.getproductsize(fileNeededList.getPr_id());
                    double p_size_d = Double.parseDouble("0");
                    if (fileNeededList.getUN_id().equalsIgnoreCase("5")) {
                        double convert_d = Double.parseDouble(r_help.getconvertionamount("5", "1"));
                        p_size_d = p_size_d * convert_d;
                        Log.d("product size", "" + p_size_d + " " + convert_d);

                    }
                    else if (fileNeededList.getUN_id().equalsIgnoreCase("2")) {
                        double convert_d = Double.parseDouble(r_help.getconvertionamount("2", "1"));
                        p_size_d = p_size_d * convert_d;
                        Log.d("product size", "" + p_size_d + " " + convert_d);

                    }


                }
            }

            // A final copy lets the listener read this row's quantity field. The listener is
            // replaced on each getView, so it always saves the product the row shows now.
            final ViewHolder holder1 = holder;
            holder.h_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a non-empty quantity is saved, and the text is stored as typed, digits
                    // or not. An empty field shows the warning dialog instead.
                    if (!holder1.h_quantity.getText().toString().equalsIgnoreCase("") && !holder1.h_quantity.getText().toString().equalsIgnoreCase(null)) {
                        DistributorDirectSaleFragment.closeKeyboard(getActivity(), holder1.h_quantity.getWindowToken());


                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        // Reads the row's values from the button's parent, which must be a
                        // LinearLayout holding these views; any other parent type throws
                        // ClassCastException.
                        LinearLayout rl = (LinearLayout) v.getParent();
                        TextView tv = (TextView) rl.findViewById(R.id.TXT_sub_cat);
                        TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
                        TextView tv2 = (TextView) rl.findViewById(R.id.TXT_code);
                        TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);

                        Spinner spinner = (Spinner) rl.findViewById(R.id.TXT_stock_defect);

                        String pr_id = fileNeededList.getPr_id();
                        String sc_id = fileNeededList.getSC_id();
                        String sub_cat = tv.getText().toString();
                        String pdt_name = tv1.getText().toString();
                        String code = tv2.getText().toString();
                        String quantity = tv3.getText().toString();
                        Log.i("client_id", String.valueOf(AddNewClientStat.u_id));
                        Log.i("inserting", pr_id + " " + sc_id + sub_cat + pdt_name + code + quantity);
                        Log.i("pr_id", pr_id);
                        Log.i("sc_id", sc_id);

                        // Insert-or-update keyed on product and subcategory ids. Tapping Add twice
                        // for one product updates its quantity instead of adding a second row, and
                        // PC_id is the category tapped last.
                        val = dbtemp.If_PR_ID_alreadyExistsInDirectSale(fileNeededList.getPr_id(), fileNeededList.getSC_id());

                        Log.i("flag", String.valueOf(val));

                        if(val) {
                            dbtemp.updateAllDirectSale(sc_id,quantity,pr_id);

                            Toast.makeText(getActivity(),"Data Updated Successfully",Toast.LENGTH_LONG).show();


                        }else {

                            dbtemp.insertDirectSaleProduct(pr_id, sc_id, PC_id,sub_cat, pdt_name, code, quantity, uid, Sh_id, AC_id);

                            Toast.makeText(getActivity(), "Data Inserted Successfully", Toast.LENGTH_LONG).show();
                        }



                    }
                    else {

                        // The dialog has one OK button that only dismisses it; nothing is saved.
                        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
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


    /**
     * Category adapter. Each row is a button whose tap loads that category's products into the
     * product list.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);


        }

        private class ViewHolder {
            Button h_cat_name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.forcategory, null);

                holder = new ViewHolder();
                holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads from the copy made at construction, like the product adapter.
            final ProductCat_mob fileNeededList = FileNeededList.get(position);

            holder.h_cat_name.setText(fileNeededList.getPC_name());
            // A tap stores the category id for later inserts, reloads prod_arr for it, records the
            // position, and rebuilds this adapter over prod_cat_arr.
            holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("prod_cat", fileNeededList.getPC_id());
                    PC_id = fileNeededList.getPC_id();
                    dataAdapter.notifyDataSetChanged();

                    getAllProductSubCategory(fileNeededList.getPC_id());
                    i = position;
                    Log.i("list of pdt", String.valueOf(prod_cat_arr));
                    dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
                    cat_list.setAdapter(dataAdapter);

                }
            });



            return convertView;
        }
    }

    /**
     * Hides the soft keyboard for the given window token. Flag 0 applies no extra hide conditions.
     */
    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }
}
