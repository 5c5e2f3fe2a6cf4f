/*
 * Order-entry screen: the user taps a category, the products of all its sub-categories appear in a
 * second list, and each row lets the user type a quantity and add or remove an order line. Running
 * totals and a remaining balance stay on screen. Order lines live in order_det_arr, and the totals
 * are summed again from that list after every add, remove or product load. The save button copies
 * the lines into AddNewClientStat and opens OrderEntryConfirm. The scheme methods read scheme rows
 * from SQLite tables and apply them to lines held in MapOrderList, changing price, total, quantity
 * or discount text, and after each change they publish a snapshot of the map to
 * AddNewClientStat.order_det_arr. The calcu_for_sou_* and limit_checking methods take all their
 * inputs as arguments and write their results to fields and AddNewClientStat.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.OrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.DecimalFormat;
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

/**
 * Most state sits in package-private fields shared by onCreateView, the scheme methods and the two
 * inner adapters, which read and write them through CategoryFragment.this.
 */
public class CategoryFragment extends Fragment implements Cloneable {
    /**
     * MyCustomAdapter.getView rewrites PC_id for every category row it draws, so the field ends up
     * holding the id of the last row drawn, not of the row that was clicked.
     */
    String PC_id;
    /**
     * uid and AC_id are read from shared preferences in onCreateView and fall back to "0" when the
     * key is missing.
     */
    String uid = "";
    String AC_id;
    /**
     * Rows shown as category buttons; getsubCategory points this field at a new list, so it has to
     * run before MyCustomAdapter copies it.
     */
    ArrayList<ProductCat_mob> prod_cat_arr;
    /**
     * Products of every sub-category of the last clicked category; the two search buttons and both
     * auto-complete lists look only at this list.
     */
    ArrayList<CM_Mob_Products> prod_arr;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
    /**
     * Holds the result of a search, which is at most one product because both search loops stop at
     * the first match.
     */
    ArrayList<CM_Mob_Products> prod_arr_search;
    ListView cat_list;
    ListView sub_cat_list;
    Button save_and_cont_btn;
    RKRPavizhamSQLiteHelper DBHelper;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Taken from AddNewClientStat.basic_for_order at AddNewClientStat.pos; product loads, unit
     * rates and discount percents are all looked up with it.
     */
    String Sh_id;
    TextView total_text, total_quantity_text, total_discount_text, grand_total_text, max_amt;
    /**
     * Position of the last clicked category button; it stays -1 until one is clicked.
     */
    int i = -1;
    /**
     * Remaining balance shown in max_amt, starting at 30000. Adding a line subtracts quantity ×
     * price and removing one adds it back, and the value may drop below zero.
     */
    double max_amount = 30000;
    /**
     * grand_total, total_quantity and tot are rebuilt from order_det_arr after each add, remove or
     * product load, and grand_total ends equal to tot each time.
     */
    double grand_total = 0.0;
    double total_quantity = 0.0;
    double tot = 0.0;
    double tot_discount = 0.0;
    double r_total = 0.0;
    double r_total_quantity = 0.0;
    double r_tot = 0.0;
    double r_tot_discount = 0.0;
    double q_d1 = 0.0, t_d1 = 0.0, td_d1 = 0.0;
    /**
     * The fragment's working list of order lines; the add handler drops any line with the same
     * pr_id before it appends the new one.
     */
    ArrayList<OrderDetails> order_det_arr;
    ArrayList<OrderDetails> order_remove_arr;
    List<CM_Product_Filter> listcpf;
    SQLiteDatabase db;
    RKRPavizhamSQLiteHelper dbtemp;
    AutoCompleteTextView prod_code_text, product_name_text;
    ArrayAdapter<String> dataAdapter3;
    ArrayAdapter<String> dataadpater4;
    Button prod_search_btn, prod_name_search_btn;
    String cal_org_total = "";
    String cal_org_price = "";
    double cal_discount_amount = 0.0,
            cal_discount_amount_percent = 0,
            cal_discount_amount_number = 0,
            cal_discount_amount_gm = 0,
            cal_discount_amount_amount = 0.0;
    boolean val;
    /**
     * A LinkedHashMap, so snapshots of its values keep insertion order, and put on an existing key
     * replaces the line without moving it.
     */
    Map<String, OrderDetails> MapOrderList;
    /**
     * Four parallel lists that ComboSchemeConfirm appends to together, so index k of each refers
     * to the same scheme; these hold schemes whose combo products are not all met.
     */
    List<CM_order_scheme_mob> listcosm = new ArrayList<>();
    List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<>();
    List<List<CM_combo_product>> list2ccp = new ArrayList<>();
    List<List<OrderDetails>> list2od = new ArrayList<>();
    /**
     * The same four parallel lists for schemes whose combo products are all met by lines in
     * MapOrderList, or that have no combo products at all.
     */
    List<CM_order_scheme_mob> listcosmforcal = new ArrayList<>();
    List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<>();
    List<List<CM_combo_product>> list2ccpforcal = new ArrayList<>();
    List<List<OrderDetails>> list2odforcal = new ArrayList<>();

    /**
     * Builds the screen, loads the category buttons and wires the save and search buttons; product
     * rows load only when a category button is clicked.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_category_fragment, container, false);
        // The map starts empty each time the view is created; in this class the scheme methods are
        // what fill it.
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
        // These lists are created before getsubCategory runs, because that method calls clear on
        // prod_cat_arr.
        prod_cat_arr = new ArrayList<ProductCat_mob>();
        prod_sub_cat_arr = new ArrayList<CM_Product_sub_Cat_mob>();
        prod_arr = new ArrayList<CM_Mob_Products>();
        prod_arr_search = new ArrayList<CM_Mob_Products>();
        order_det_arr = new ArrayList<OrderDetails>();
        order_remove_arr = new ArrayList<OrderDetails>();
        listcpf = new ArrayList<CM_Product_Filter>();
        // Must run before the category adapter below is built: it replaces prod_cat_arr with the
        // rows read from the database, and the adapter copies whatever list it is given.
        getsubCategory();

        uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");

        // Read before any product row can be drawn, since both adapters and every product load use
        // this Sh_id.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // Clicks do not come through the list's choice handling; each row holds a Button whose
        // listener is set in MyCustomAdapter.getView.
        cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataAdapter = new MyCustomAdapter(getActivity(),
                R.layout.forcategory, prod_cat_arr);
        android.util.Log.i("array list category", String.valueOf(prod_cat_arr));
        cat_list.setAdapter(dataAdapter);
        // Shows the starting balance before any line has been added.
        max_amt.setText(Double.toString(max_amount));

        save_and_cont_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no order lines the button does nothing. Otherwise os_id_appl is emptied, so
                // scheme ids start over. The shared list is cleared and a clone of every line is
                // put in it, so pressing again does not repeat the lines.
                if (!order_det_arr.isEmpty()) {
                    // The shared grand_total string is blanked here, while grand_tot keeps the
                    // last total this fragment wrote.
                    AddNewClientStat.grand_total = "";

                    AddNewClientStat.os_id_appl.clear();
                    AddNewClientStat.order_det_arr.clear();

                    for (OrderDetails bb : order_det_arr) {
                        AddNewClientStat.order_det_arr.add(bb.clone());
                    }

                    Log.d("size_order_det", order_det_arr.size() + " sec" + AddNewClientStat.order_det_arr.size() + " " + AddNewClientStat.order_det_arr_temp.size());
                    // OrderEntryConfirm is started only after the shared list has been refilled.
                    Intent i = new Intent(getActivity(), OrderEntryConfirm.class);
                    getActivity().startActivity(i);
                }
            }
        });

        prod_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Searches only prod_arr, the products of the last clicked category, and compares
                // each code case-insensitively with the whole typed text; the first match ends the
                // loop, so zero or one product is shown.
                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    if (prod_arr.get(i).getPR_code().equalsIgnoreCase(prod_code_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }
                // A new adapter replaces the product list with the search result; clicking a
                // category again brings back the full list.
                dataAdapter2 = new MyCustomAdapter2(getActivity(),
                        R.layout.subretailerfororderscreen, prod_arr_search);
                android.util.Log.i("array list subcat", String.valueOf(prod_arr_search));
                sub_cat_list.setAdapter(dataAdapter2);
            }
        });

        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same search as the code button, matched on the product name instead.
                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }
                dataAdapter2 = new MyCustomAdapter2(getActivity(),
                        R.layout.subretailerfororderscreen, prod_arr_search);
                android.util.Log.i("array list subcat", String.valueOf(prod_arr_search));
                sub_cat_list.setAdapter(dataAdapter2);
            }
        });
        return view;
    }

    /**
     * The clear empties the old list object, and then the field is pointed at the list returned by
     * getproductsubCategory; these rows become the category buttons.
     */
    public void getsubCategory() {
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getproductsubCategory();
    }

    /**
     * Uses the same replace-the-field pattern with getProductCategory; an adapter already built
     * over the old list keeps its own copy, so the buttons on screen do not change.
     */
    public void getAllProductCategory() {
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory();
    }

    /**
     * prod_arr is cleared once here, and then getAllProducts appends the products of each
     * sub-category in turn, so the list ends up holding every product of prod_cat_id. Every
     * sub-category gets the same fixed ct_id and state_id strings.
     */
    public void getAllProductSubCategory(String prod_cat_id) {
        prod_sub_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_sub_cat_arr = DBHelper.getProductSubCategory(prod_cat_id);
        prod_arr.clear();
        for (int i = 0; i < prod_sub_cat_arr.size(); i++) {
            Log.d("haiiii sub cat", prod_sub_cat_arr.get(i).getSC_id());
            getAllProducts(prod_sub_cat_arr.get(i).getSC_id(), "2", "3");
        }

    }

    /**
     * Appends one sub-category's products and then rebuilds everything derived from prod_arr: the
     * product adapter, the totals and both auto-complete lists. Inside the loop above this work is
     * repeated for each sub-category, and what the last call leaves behind is what stays.
     */
    public void getAllProducts(String prod_sub_cat_id, String ct_id, String state_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id, Sh_id, ct_id, state_id));
        dataAdapter2 = new MyCustomAdapter2(getActivity(),
                R.layout.subretailerfororderscreen, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        // Totals are summed from order_det_arr, not from the products shown, so they cover lines
        // from every category. For example, lines with quantity 2 and total 100 and with quantity
        // 1 and total 40 give total_quantity 3.0 and tot 140.0.
        grand_total = 0;
        total_quantity = 0;
        tot = 0;
        tot_discount = 0;

        for (int k = 0; k < order_det_arr.size(); k++) {
            double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());
            double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());
            total_quantity += quantity_d1;
            tot += tot_d1;
            grand_total = tot;
        }

        grand_total_text.setText(Double.toString(grand_total));
        // The shared grand_tot mirrors the on-screen grand total as a string, for example "140.0".
        AddNewClientStat.grand_tot = String.valueOf(grand_total);
        total_quantity_text.setText(String.valueOf(total_quantity));
        total_text.setText(String.valueOf(tot));

        // Code and name suggestions are built in prod_arr order, so entry n of each list belongs
        // to product n.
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
     * Sorts one combo scheme into one of the two list groups. flag becomes true when any combo
     * product has no line in MapOrderList with enough quantity. An empty combo list leaves flag
     * false and sends the scheme to the forcal group.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Method", "ComboSchemeConfirm Called");
        Boolean flag = false;
        // The combo rows read here for the scheme's os_id are stored with the scheme in list2ccp
        // or list2ccpforcal, whichever group it lands in.
        CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        for (CM_combo_product ccp : listComboPrd) {
            Log.i("Itertor", "listComboPrd has next " + ccp.getPr_id());
            boolean found = false;
            // Because the map is keyed on pr_id, at most one line can match a combo product. found
            // is set only when that line's quantity is at least cp_quantity: with cp_quantity 5, a
            // line of 3 sets flag and a line of 5 or more counts as found.
            for (OrderDetails od : MapOrderList.values()) {
                Log.i("Iterator", "Map Order List has Next " + od.getPr_id());
                if (!ccp.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());
                } else if (Double.parseDouble(ccp.getCp_quantity()) > Double.parseDouble(od.getQuantity())) {
                    Log.e("Condition", "Quantity Not Satisfied " + ccp.getCp_quantity() + " : " + od.getQuantity());
                    flag = Boolean.valueOf(true);
                } else {
                    found = true;
                }
            }
            // A combo product with no matching line at all also sets flag.
            if (!found) flag = true;
        }
        // The four adds on each branch keep the parallel lists in step, so none of them may be
        // skipped or reordered apart from the others.
        if (flag.booleanValue()) {
            listcosm.add(cosm);
            list2cspm.add(listcspm);
            list2ccp.add(listComboPrd);
            list2od.add(listOd);
            return;
        }
        listcosmforcal.add(cosm);
        list2cspmforcal.add(listcspm);
        list2ccpforcal.add(listComboPrd);
        list2odforcal.add(listOd);
    }

    /**
     * The contains check keeps os_id_appl free of duplicates when a scheme is applied more than
     * once; the save button clears that list, so ids gathered before a save are dropped.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        // Integer.parseInt throws NumberFormatException on a blank or non-numeric sou_id before
        // any line changes, but by then the os_id has already been recorded.
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:
                ComboSchemeKG(listcspm, listOd);
                return;
            case 2:
                ComboSchemeKG(listcspm, listOd);
                return;
            case 3:
                ComboSchemeProduct(cosm);
                return;
            case 4:
                ComboSchemeNumber(listcspm, listOd);
                return;
            case 5:
                ComboSchemePercentage(cosm, listComboPrd, listOd);
                return;
            case 6:
                ComboSchemeAmount(cosm, listComboPrd, listOd);
                return;
            default:
                Log.e("Else case", "Unit is not satisfying");
                return;
        }
    }

    /**
     * Makes two passes over the map. Each listOd line first loses its scheme product's sp_output
     * from the unit price, and then each combo product's line loses cp_discount, so a line in both
     * passes is cut twice. Total is recomputed each time as price × quantity × product size: price
     * 200, sp_output 20, quantity 3 and size 2 give price 180 and total 1080, and a cp_discount of
     * 10 then gives 170 and 1020.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {
        Log.i("Scheme", "Combo scheme Amount Called");
        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            // Only the first row is used; an empty result makes get(0) throw
            // IndexOutOfBoundsException.
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            // Discount text grows line by line, with text such as "20 RS \n" appended after
            // whatever the line already held.
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");
            od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            this.db = this.DBHelper_Retrieve.getWritableDatabase();
            String prdSize = this.DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal("" + (Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            // Putting the same object back keeps its place in the map; the published snapshot is
            // then rebuilt from all map values, not only this line.
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            // The line is read back from the map, so this pass sees prices already cut by the
            // first loop. ComboSchemeConfirm puts a scheme in the forcal group only when every
            // combo product has a line; without one, get returns null and the next line throws.
            OrderDetails od = this.MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(ccp.getCp_discount())));
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            this.db = this.DBHelper_Retrieve.getWritableDatabase();
            String prdSize = this.DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal("" + (Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
    }

    /**
     * Works on the line total, not the price. Each listOd line is cut by its scheme product's
     * sp_output percent, and then each combo product's line by cp_discount percent, compounding
     * when a line is in both: total 1000 at 10 and then 5 percent gives 900 and then 855. Price
     * and quantity are left unchanged.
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
            // The discount text gains an entry such as "10 % \n".
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " % \n");
            od.setTotal("" + (Double.parseDouble("" + od.getTotal()) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100.0d))));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
        for (CM_combo_product ccp : listComboPrd) {
            // As in ComboSchemeAmount, each combo product needs a line in MapOrderList, or get
            // returns null.
            OrderDetails od = this.MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal("" + (Double.parseDouble("" + od.getTotal()) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100.0d))));
     //MapOrderList: 이 맵리스트는 OrderDetails 객체들을 저장하고 있으며, 각 객체는 특정 pr_id를 키로 가집니다.
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
    }

    /**
     * Changes no amounts. For each line it appends the product name and sp_output followed by
     * "Number" to the discount text, once per matching scheme product, and then republishes the
     * map; quantity and total stay as entered.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        this.DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        this.db = this.DBHelper.getWritableDatabase();
        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    // The name comes from the first row of getProductDescription, so the product
                    // has to exist in the product table.
                    od.setDiscount(od.getDiscount() + this.DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate =  new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
    }

    /**
     * Adds a free line for each output product of the scheme: the quantity is sop_no, and price,
     * unit rate and total are "0", while size and unit come from the product table. The lines go
     * into the map under the output product's pr_id, replacing any line already there for that
     * product, and the map is republished once at the end.
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList();
        this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        this.db = this.DBHelper_Retrieve.getWritableDatabase();
        String discount = "";
        List<OrderDetails> odList = new ArrayList();
        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            CM_Mob_Products product = this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            // discount keeps growing across output products, so each new line's text lists every
            // output product handled so far; the second line, for example, shows the first
            // product's name and count as well as its own.
            discount = discount + "  " + this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            // A failing lookup inside the try drops only that output product's line; the product
            // lookup at the top of the loop sits outside it, and a failure there ends the method.
            try {
                OrderDetails od = new OrderDetails(getActivity());
                od.setDiscount(discount);
                od.setPr_id(csopmitr.getPr_id());
                od.setQuantity(csopmitr.getSop_no());
                od.setTotal("0");
                od.setPrice("0");
                od.setProd_code(product.getPR_code());
                od.setProd_name(product.getPR_name());
                od.setPs_id(this.DBHelper_Retrieve.getproductsizeid(product.getPr_id()));
                od.setPs_name(this.DBHelper_Retrieve.getproductsize(product.getPr_id()));
                od.setUnit_rate("0");
                od.setUn_id(product.getUN_id());
                od.setUn_name(this.DBHelper_Retrieve.getunit_name(product.getUN_id()));
                od.setGross_value("0");
                od.setVat("0");
                odList.add(od);
            } catch (Exception e) {
                Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
            }
        }
        for (OrderDetails od2 : odList) {
            Log.i("Calc", "Calculated Discount : " + od2.getDiscount());
            this.MapOrderList.put(od2.getPr_id(), od2);
        }
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * Same as ComboSchemeNumber except that the appended text ends in "KG"; sou_id 1 and 2 both
     * lead here.
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        this.DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        this.db = this.DBHelper.getWritableDatabase();
        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    od.setDiscount(od.getDiscount() + this.DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "KG \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            this.MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList();
            for (OrderDetails odUpdate : this.MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
        }
    }

    /**
     * Finds the schemes linked to the current shop's SH_id, keeps those read with the fixed "2"
     * argument, and for every pair of scheme product and order line with the same pr_id hands the
     * line to IndividualSchemeConfirm, which may change it in place.
     */
    public void schemeCalculationIndividual() {
        try {
            Log.i("Scheme", "Individual Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList();
            List<CM_order_scheme_mob> schmListIndividual = new ArrayList();
            new CM_scheme_product_mob(getActivity()).open();
            Log.i("DB", "Individual Scheme Product Table Opened");
            CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(getActivity());
            schmDBobj.open();
            Log.i("DB", "Individual Scheme Orderr Scheme Table Opened");
            CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(getActivity());
            schmSH_idDBobj.open();
            Log.i("DB", "Individual Scheme Scheme Client Table Opened");
            // Scheme-client rows for the shop; each one gives an os_id whose order schemes are
            // gathered next.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList.getOs_id()));
            }
            for (CM_order_scheme_mob cosm : schmListIndividual) {
                // The log call reads getScm().get(0), so a scheme with no products throws here and
                // the catch below ends the pass.
                Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + cosm.getScm().get(0).getPr_id());
                for (CM_scheme_product_mob cspm : cosm.getScm()) {
                    // Lines from order_det_arr are passed as the same objects, so scheme changes
                    // land on the fragment's own lines as well as in MapOrderList.
                    for (OrderDetails od : this.order_det_arr) {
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
            // Any exception ends the whole pass with only this log line; changes already made to
            // earlier lines stay.
            Log.e("Exception", "No Individual scheme : " + e.getLocalizedMessage());
        }
    }

    /**
     * Measures the line in the scheme's schu_id terms into Operand1, checks it against the
     * scheme's limits and calls IndividualSchemeUnit when they are met. The loop acts once for
     * each scheme product carrying the line's pr_id.
     */
    public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
        Double Operand1 = Double.valueOf(0.0d);
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        for (CM_scheme_product_mob cspm : cosm.getScm()) {
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                Double qnty;
                // schu_id 1 and 4 use quantity × product size, 2 uses quantity, and 3 and 5 use
                // the line total. Case 5 runs on into the default log line but keeps the total,
                // and any other value leaves Operand1 at 0. For example, quantity 4 of size 2.5
                // gives 10 under 1 or 4.
                switch (Integer.parseInt(cosm.getSchu_id())) {
                    case 1:
                        qnty = Double.valueOf(Double.parseDouble(od.getQuantity()));
                        this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        this.db = this.DBHelper_Retrieve.getWritableDatabase();
                        Operand1 = Double.valueOf(qnty.doubleValue() * Double.parseDouble(this.DBHelper.getproductsize(od.getPr_id())));
                        break;
                    case 2:
                        qnty = Double.valueOf(Double.parseDouble(od.getQuantity()));
                        Operand1 = qnty;
                        break;
                    case 3:
                        qnty = Double.valueOf(Double.parseDouble(od.getTotal()));
                        Operand1 = qnty;
                        break;
                    case 4:
                        qnty = Double.valueOf(Double.parseDouble(od.getQuantity()));
                        this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        this.db = this.DBHelper_Retrieve.getWritableDatabase();
                        Operand1 = Double.valueOf(qnty.doubleValue() * Double.parseDouble(this.DBHelper.getproductsize(od.getPr_id())));
                        break;
                    case 5:
                        qnty = Double.valueOf(Double.parseDouble(od.getTotal()));
                        Operand1 = qnty;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                        break;
                }
                // When sch_ismult_limit is "true" the value must fall between lower and upper
                // inclusive, except that equal lower and upper strings pass whatever Operand1 is.
                // Otherwise only the lower limit applies. With lower 5 and upper 10, an Operand1
                // of 12 fails the range, but lower 5 and upper 5 lets it through.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if (Operand1.doubleValue() >= Double.parseDouble(cosm.getOs_lower_limit()) && Operand1.doubleValue() <= Double.parseDouble(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                } else if (Operand1.doubleValue() >= Double.parseDouble(cosm.getOs_lower_limit())) {
                    IndividualSchemeUnit(cosm, od, Operand1);
                } else {
                    Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                    Log.e("Else case", "Individual scheme Quntity is not satisfying");
                }
            }
        }
    }

    /**
     * Does the same os_id bookkeeping and sou_id routing as ComboSchemeUnit for a single line;
     * operand1 reaches only the KG and percentage handlers, which use it only in log lines.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id() + " Os_id : " + cosm.getOs_id());
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 1:
                IndividualSchemeKG(cosm, od, operand1);
                return;
            case 2:
                IndividualSchemeKG(cosm, od, operand1);
                return;
            case 3:
                IndividualSchemeProduct(cosm, od);
                return;
            case 4:
                IndividualSchemeNumber(cosm, od);
                return;
            case 5:
                IndividualSchemePercentage(cosm, od, operand1);
                return;
            case 6:
                IndividualSchemeAmount(cosm, od);
                return;
            default:
                Log.e("Else case", "Individual scheme Unit is not satisfying");
                return;
        }
    }

    /**
     * Cuts the unit price by the first scheme product row's sp_output and recomputes the total as
     * price × quantity × product size; unlike ComboSchemeAmount it appends no discount text. For
     * example, price 200, sp_output 20, quantity 3 and size 2 give price 180 and total 1080.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        // Needs at least one row for this pr_id and os_id; get(0) throws on an empty result.
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());
        this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        this.db = this.DBHelper_Retrieve.getWritableDatabase();
        String prdSize = this.DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
        // quantity must still be one plain number here. After IndividualSchemeKG or
        // IndividualSchemeNumber it holds two values joined by a newline, which Double.parseDouble
        // rejects.
        od.setTotal("" + (Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize))));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        this.MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * The line total less its percentage, total × (1 − p/100). 500 at 10 percent gives 450.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        // Uses the same first-row rule as the other handlers; the result replaces the line total
        // and leaves price and quantity unchanged.
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setTotal("" + (Double.parseDouble(od.getTotal()) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100.0d))));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        this.MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * Records a free amount as text instead of changing numbers: discount gains a new line holding
     * the free amount, and quantity gains a new line holding the quantity plus that amount.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String discount = "" + Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty = "" + (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        // When the lower and upper limits are the same string, the free amount scales with the
        // ordered quantity as sp_output × quantity / lower. For example, sp_output 1, quantity 12
        // and lower 5 give 2.4 free and 14.4 in all; with unequal limits the figures would be 1.0
        // and 13.0.
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            Double disqnty = Double.valueOf(Double.parseDouble(OutputUnitList.get(0).getSp_output()) * (Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit())));
            discount = "" + disqnty;
            qnty = "" + (Double.parseDouble(od.getQuantity()) + disqnty.doubleValue());
        }
        od.setDiscount(od.getDiscount() + "\n" + discount);
        // quantity becomes two values joined by a newline, such as "12\n14.4": first the ordered
        // quantity, then the quantity with the free amount.
        od.setQuantity(od.getQuantity() + "\n" + qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        this.MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * Uses the same calculation and text layout as IndividualSchemeKG. The only difference is that
     * without equal limits the discount is the sp_output string as stored, for example "2" rather
     * than "2.0".
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String qnty = "" + (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        String discount = OutputUnitList.get(0).getSp_output();
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            Double disqnty = Double.valueOf(Double.parseDouble(OutputUnitList.get(0).getSp_output()) * (Double.parseDouble(od.getQuantity()) / Double.parseDouble(cosm.getOs_lower_limit())));
            discount = "" + disqnty;
            qnty = "" + (Double.parseDouble(od.getQuantity()) + disqnty.doubleValue());
        }
        od.setDiscount(od.getDiscount() + "\n" + discount);
        od.setQuantity(od.getQuantity() + "\n" + qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        this.MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * Replaces the line's discount text with the scheme's output products as name : count lines;
     * unlike ComboSchemeProduct, it adds no free line to the order.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList();
        this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        this.db = this.DBHelper_Retrieve.getWritableDatabase();
        String discount = "";
        for (CM_scheme_output_product_mob csopmitr : outputPrdList) {
            PrdDetailsList.add(this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount = discount + this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            // With equal limits the count scales by integer division as (quantity / lower) ×
            // sop_no, and discount is overwritten each time, so only the last output product
            // remains. Quantity 12, lower 5 and sop_no 2 give 2 × 2 = 4, and Integer.parseInt
            // throws on a quantity such as "12.0".
            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                discount = this.DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + Integer.valueOf((Integer.parseInt(od.getQuantity()) / Integer.parseInt(cosm.getOs_lower_limit())) * Integer.parseInt(csopmitr.getSop_no()));
            }
        }
        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : " + od.getDiscount());
        this.MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList();
        for (OrderDetails odUpdate : this.MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList) orderListForUpdate;
    }

    /**
     * Keeps price and total as given, stores the discount as a number and publishes it with a unit
     * suffix, so Double.toString turns "2" into "2.0 kg". product_discount gains a new line on
     * each call, so repeated calls stack entries.
     */
    public void calcu_for_sou_kg(String price, String discount, String total) {
        this.cal_org_total = "" + total;
        this.cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        this.cal_discount_amount = dis_d;
        AddNewClientStat.discount_amount = this.cal_discount_amount + " kg";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + this.cal_discount_amount);
    }

    /**
     * Same as calcu_for_sou_kg, with a " gm" suffix and its own field.
     */
    public void calcu_for_sou_gm(String price, String discount, String total) {
        this.cal_org_total = "" + total;
        this.cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        this.cal_discount_amount_gm = dis_d;
        AddNewClientStat.discount_amount = this.cal_discount_amount_gm + " gm";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + this.cal_discount_amount_gm);
    }

    /**
     * Same as calcu_for_sou_kg, with a " nos" suffix and its own field.
     */
    public void calcu_for_sou_number(String price, String discount, String total) {
        this.cal_org_total = "" + total;
        this.cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        this.cal_discount_amount_number = dis_d;
        AddNewClientStat.discount_amount = this.cal_discount_amount_number + " nos";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + this.cal_discount_amount_number);
    }

    /**
     * Takes discount as a percent off the unit price and rebuilds the total as unit rate × size ×
     * quantity. cal_org_price and cal_org_total keep the undiscounted inputs, while
     * AddNewClientStat.unit_rate and total receive the new values. For example, price 200,
     * discount 10, size 2 and quantity 3 give unit rate 180.0 and total 1080.0.
     */
    public void calcu_for_sou_percent(String price, String discount, String total, String p_size, String quantity) {
        this.cal_org_total = "" + total;
        this.cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        double quantity_d = Double.parseDouble(quantity);
        double p_size_d = Double.parseDouble(p_size);
        double price_d = Double.parseDouble(price);
        Log.d("discount", "" + dis_d);
        double unit_rate = price_d - ((price_d * dis_d) / 100.0d);
        Log.d("price_per", "" + price_d);
        Log.d("price_per1", "" + dis_d);
        double total_d = (unit_rate * p_size_d) * quantity_d;
        this.cal_discount_amount_percent = dis_d;
        AddNewClientStat.discount_amount = this.cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        AddNewClientStat.unit_rate = "" + unit_rate;
        AddNewClientStat.total = "" + total_d;
        Log.d("cal_amount", "" + this.cal_discount_amount_percent);
    }

    /**
     * Subtracts discount from the price and rebuilds the total as quantity × price × size; here
     * cal_org_price and cal_org_total hold the discounted values, unlike in calcu_for_sou_percent.
     * Price 200, discount 20, quantity 3 and size 2 give 180.0 and 1080.0, with discount_amount
     * "20.0 rupees".
     */
    public void calcu_for_sou_amount(String price, String discount, String p_size, String quantity) {
        Log.d("unit price display", price);
        double org_price = Double.parseDouble(price);
        double dis_d = Double.parseDouble(discount);
        double p_size_d = Double.parseDouble(p_size);
        org_price -= Double.parseDouble(discount);
        double org_total = (Double.parseDouble(quantity) * org_price) * p_size_d;
        Log.d("discount", "" + Double.parseDouble(discount));
        this.cal_org_total = "" + org_total;
        this.cal_org_price = "" + org_price;
        this.cal_discount_amount_amount = dis_d;
        AddNewClientStat.unit_rate = "" + this.cal_org_price;
        AddNewClientStat.total = "" + this.cal_org_total;
        AddNewClientStat.discount_amount = this.cal_discount_amount_amount + " rupees";
        Log.d("cal_amount", "" + this.cal_discount_amount_amount);
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
    }

    /**
     * Tests whether the order lines covered by scheme os_id1 reach its limits, measured in s_uid
     * terms; order_scheme_list only goes to the log.
     */
    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list, ArrayList<OrderDetails> order_det, double lower_limit, double upper_limit, String s_uid, boolean is_multiple, String os_id1) {
        double total = 0.0d;
        boolean val2 = true;
        ArrayList<String> pr_ids = new ArrayList();
        // In the first pass a line counts as covered when the scheme product table has a row for
        // its pr_id and os_id1.
        for (int i = 0; i < order_det.size(); i++) {
            CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
            cm.open();
            ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1);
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
                // s_uid "1" sums quantity × ps_name, "2" and "4" sum quantity, "3" sums line
                // totals, and any other value leaves total at 0. With "1", lines of 3 × "2" and 1
                // × "5" give 11.
                if (s_uid.equalsIgnoreCase("1")) {
                    total += Double.parseDouble(order_det.get(j).getQuantity()) * Double.parseDouble(order_det.get(j).getPs_name());
                    Log.d("total amount", "" + total);
                } else if (s_uid.equalsIgnoreCase("2")) {
                    total += Double.parseDouble(order_det.get(j).getQuantity());
                } else if (s_uid.equalsIgnoreCase("3")) {
                    total += Double.parseDouble(order_det.get(j).getTotal());
                } else if (s_uid.equalsIgnoreCase("4")) {
                    total += Double.parseDouble(order_det.get(j).getQuantity());
                }
            }
        }
        Log.d("limit_par", total + " " + lower_limit);
        // When is_multiple is set the total must satisfy lower ≤ total ≤ upper; otherwise it only
        // has to reach lower. For a total of 11, lower 10 and upper 20 pass either way, while
        // lower 5 and upper 8 fail only when is_multiple is set.
        if (is_multiple) {
            if (total < lower_limit || total > upper_limit) {
                Log.d(" multiple", "no");
                val2 = false;
            } else {
                Log.d("limtiple", "ys");
            }
        } else if (total >= lower_limit) {
            Log.d("limit satisfied", "ys");
        } else {
            Log.d("limit satisfied", "no");
            val2 = false;
        }
        return val2;
    }

    /**
     * Apart from the super call, it only writes a debug line with both list sizes when
     * AddNewClientStat.frontside is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AddNewClientStat.frontside) {
            Log.d("hai", "entered" + AddNewClientStat.order_det_arr_temp.size() + " " + this.order_det_arr.size());
        }
    }

    /**
     * Row adapter for products; each row has a quantity entry and add and remove buttons whose
     * handlers keep order_det_arr, the totals and the balance in step.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {
        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<CM_Mob_Products> ad_list) {
            super(context, textViewResourceId, ad_list);
            // The adapter keeps its own copy of the list taken at construction, and getView reads
            // only that copy, so later changes to prod_arr show up only through a new adapter.
            this.FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            final ViewHolder holder;
            // Holder reuse: a row's views are looked up once when it is inflated and kept in its
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(CategoryFragment.this.getActivity()).inflate(R.layout.subretailerfororderscreen, null);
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
            // Row content comes from the copy at this position, not from getItem.
            final CM_Mob_Products fileNeededList = this.FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));

            String pro_sub_cat_name = "";
            // The sub-category name comes from a linear search of prod_sub_cat_arr; a product
            // whose SC_id is not there shows an empty name.
            for (int i = 0; i < CategoryFragment.this.prod_sub_cat_arr.size(); i++) {
                if (CategoryFragment.this.prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id())) {
                    pro_sub_cat_name = CategoryFragment.this.prod_sub_cat_arr.get(i).getSC_name();
                    break;
                }
            }

            if (fileNeededList.getQuantity() != null) {
                holder.h_quantity.setText(fileNeededList.getQuantity());
            } else {
                holder.h_quantity.setText("");
            }

            holder.h_sub_cat.setText(pro_sub_cat_name);
            holder.h_prod_name.setText(fileNeededList.getPR_name());
            holder.h_code.setText(fileNeededList.getPR_code());

            // An existing order line for the product overrides the product's own quantity and
            // fills in the total, so rows redrawn after scrolling or reloading show what was
            // added.
            if (!CategoryFragment.this.order_det_arr.isEmpty()) {
                for (int m = 0; m < CategoryFragment.this.order_det_arr.size(); m++) {
                    if (CategoryFragment.this.order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                        holder.h_quantity.setText(CategoryFragment.this.order_det_arr.get(m).getQuantity());
                        holder.h_total.setText(CategoryFragment.this.order_det_arr.get(m).getTotal());
                        break;
                    }
                }
            }
            RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(
                    CategoryFragment.this.getActivity());

            // Unit rate and discount percent are read on every draw of the row; discount_percent
            // is parsed only when the add button is pressed.
            final String unit_rate = db.getunitratebyshid(
                    CategoryFragment.this.Sh_id, fileNeededList.getPr_id());
            final String discount_percent = db.getdiscountPercent(
                    CategoryFragment.this.Sh_id, fileNeededList.getPr_id());
            Log.i("price log", unit_rate);
            Log.i("sh_id", CategoryFragment.this.Sh_id);
            Log.i("pr....", fileNeededList.getPr_id());

            // A zero rate leaves the price field enabled, a nonzero rate disables it, and an empty
            // rate shows "Not Set", which both button handlers test for by that exact text.
            if (!unit_rate.equalsIgnoreCase("")
                    && !unit_rate.equalsIgnoreCase(null)) {

                if (Double.parseDouble(unit_rate) == 0) {
                    holder.h_price.setText("0");
                    holder.h_price.setFocusable(true);
                    holder.h_price.setEnabled(true);
                } else {
                    holder.h_price.setText(unit_rate);
                    holder.h_price.setFocusable(false);
                    holder.h_price.setEnabled(false);
                }

                new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());

                if (fileNeededList.getPS_id() != null) {
                    Double.parseDouble(fileNeededList.getPS_id());
                }

                Double.parseDouble(holder.h_price.getText().toString());
            } else {
                holder.h_price.setText("Not Set");
                holder.h_price.setFocusable(false);
                holder.h_price.setEnabled(false);
            }

            // holder1 and fileNeededList are captured by the listeners below; both listeners are
            // set again on every getView call, so a recycled row acts on the product it now shows.
            final ViewHolder holder1 = holder;

            // The remove handler deletes the stored order row, drops the in-memory line, rebuilds
            // the totals and returns the row's amount to the balance.
            holder.h_remove.setOnClickListener(new View.OnClickListener() {
                double price;

                @Override
                public void onClick(View v) {

                    // The quantity must parse, so an empty field throws NumberFormatException
                    // before anything is removed; price falls back to 0 when the field shows "Not
                    // Set".
                    double quantity_d = Double.parseDouble(holder1.h_quantity.getText().toString());
                    if (holder1.h_price.getText().toString().equals("Not Set")) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(holder1.h_price.getText().toString());
                    }
                    CategoryFragment.this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());
                    CategoryFragment.this.dbtemp = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());
                    // The row's views are also reached through the button's parent layout; their
                    // texts feed only the log lines below.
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
                    fileNeededList.getUN_id();
                    Log.i("inserting", pr_id + " " + sc_id + sub_cat + pdt_name + code + quantity);
                    Log.i("pr_id", pr_id);
                    Log.i("sc_id", sc_id);
                    // deleteOrder removes the stored row for sc_id and pr_id. The toast and
                    // clearing the field depend on it returning true, but the in-memory line below
                    // is dropped either way.
                    boolean b = CategoryFragment.this.dbtemp.deleteOrder(sc_id, pr_id);
                    if (b) {
                        Toast.makeText(CategoryFragment.this.getActivity(), "Order Removed Successfully",
                                Toast.LENGTH_LONG).show();
                        holder1.h_quantity.setText("");
                    }

                    // Drops this product's line from order_det_arr.
                    for (int j = 0; j < CategoryFragment.this.order_det_arr.size(); j++) {
                        if (CategoryFragment.this.order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                            CategoryFragment.this.order_det_arr.remove(j);
                        }
                    }

                    CategoryFragment.this.grand_total = 0.0;
                    CategoryFragment.this.total_quantity = 0.0;
                    CategoryFragment.this.tot = 0.0;
                    CategoryFragment.this.tot_discount = 0.0;

                    // Totals are rebuilt by subtracting each line and negating at the end, which
                    // gives the plain sums; totals of 100 and 50 go to −100, then −150, then 150.
                    for (int k = 0; k < CategoryFragment.this.order_det_arr.size(); k++) {
                        double quantity_d1 = Double.parseDouble(CategoryFragment.this.order_det_arr.get(k).getQuantity());
                        double tot_d1 = Double.parseDouble(CategoryFragment.this.order_det_arr.get(k).getTotal());
                        CategoryFragment.this.total_quantity = CategoryFragment.this.total_quantity - quantity_d1;
                        CategoryFragment.this.tot = CategoryFragment.this.tot - tot_d1;
                        CategoryFragment.this.grand_total = CategoryFragment.this.tot;
                        Log.i("total_quantity", "" + CategoryFragment.this.total_quantity);
                        Log.i("tot", "" + CategoryFragment.this.tot);
                        Log.i("grand_total", "" + CategoryFragment.this.grand_total);
                    }
                    CategoryFragment.this.total_quantity = -CategoryFragment.this.total_quantity;
                    CategoryFragment.this.tot = -CategoryFragment.this.tot;
                    CategoryFragment.this.grand_total = -CategoryFragment.this.grand_total;

                    CategoryFragment.this.grand_total_text.setText(String.valueOf(CategoryFragment.this.grand_total));
                    AddNewClientStat.grand_tot = String.valueOf(CategoryFragment.this.grand_total);
                    CategoryFragment.this.total_quantity_text.setText(String.valueOf(CategoryFragment.this.total_quantity));
                    CategoryFragment.this.total_text.setText(String.valueOf(CategoryFragment.this.tot));
                    holder1.h_total.setText("");
                    holder1.h_quantity.setText("");
                    // The balance gets back quantity × price for the removed row, using the
                    // quantity read before the field was cleared; 3 × 50 adds 150.
                    double total = quantity_d * price;
                    CategoryFragment.this.max_amount = CategoryFragment.this.max_amount + total;
                    CategoryFragment.this.max_amt.setText(Double.toString(CategoryFragment.this.max_amount));
                    MyCustomAdapter2.this.notifyDataSetChanged();
                }
            });

            // The add handler checks price and quantity, replaces the product's line, charges the
            // balance and rebuilds the totals.
            holder.h_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With no price set, only an information dialog is shown and nothing is added.
                    if (holder1.h_price.getText().toString().equals("Not Set")) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                CategoryFragment.this.getActivity());

                        alert.setTitle("Information");
                        alert.setMessage("price is not set");

                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface di, int arg1) {
                                        di.cancel();
                                    }
                                });
                        alert.show();

                    } else {

                        Log.i("arraylst order details", String
                                .valueOf(CategoryFragment.this.order_det_arr));

                        // An empty quantity leads to the warning dialog in the outer else branch.
                        if (!holder1.h_quantity.getText().toString().equalsIgnoreCase("")) {
                            if (!holder1.h_quantity.getText().toString().equalsIgnoreCase(null)) {

                                Log.i(
                                        "arraylst order details",
                                        String.valueOf(CategoryFragment.this.order_det_arr));

                                // Any earlier line for the same product is dropped first, so
                                // adding again replaces the line instead of creating a second one.
                                for (int j = 0; j < CategoryFragment.this.order_det_arr.size(); j++) {
                                    if (CategoryFragment.this.order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {

                                        CategoryFragment.this.order_det_arr.remove(j);
                                    }
                                }
                                CategoryFragment.this.DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());
                                CategoryFragment.this.dbtemp = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());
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
                                fileNeededList.getUN_id();

                                Log.i(	"inserting",
                                        pr_id + " " + sc_id + sub_cat + pdt_name
                                                + code + quantity);
                                Log.i("pr_id", pr_id);
                                Log.i("sc_id", sc_id);

                                OrderDetails oe1 = new OrderDetails(CategoryFragment.this.getActivity());

                                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());

                                String pr_dimension = "";
                                double p_dimension = 0;
                                String p_size_id = db.getproductsizeid(fileNeededList.getPr_id());
                                db.getvatamount(fileNeededList.getPr_id());
                                String unit_name = db.getunit_name(fileNeededList.getUN_id());
                                // parseDouble throws on text that is not a number, such as "abc",
                                // before any order state changes.
                                double quantity_d = Double.parseDouble(holder1.h_quantity.getText().toString());

                                // PS_id is parsed as a number and used as p_dimension; when it is
                                // null, p_dimension stays 0.
                                if (fileNeededList.getPS_id() != null) {

                                    pr_dimension = fileNeededList.getPS_id();
                                    Log.i("prdimension", pr_dimension);
                                    p_dimension = Double.parseDouble(pr_dimension);
                                    Log.i("prdimension_dbl", String.valueOf(p_dimension));
                                }

                                double totWt = 0.0;
                                double price = Double.parseDouble(holder1.h_price.getText().toString());

                                RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(CategoryFragment.this.getActivity());

                                Log.d("un_id", "" + fileNeededList.getUN_id());

                                // For UN_id "11", totWt is p_dimension × quantity; for "13",
                                // p_dimension is divided by 1000 first; other ids leave it at 0.
                                // With p_dimension 500 and quantity 4 the results are 2000 and
                                // 2.0.
                                if (fileNeededList.getUN_id().equals("11")) {
                                    totWt = p_dimension * quantity_d;
                                    Log.i("totalwt11", String.valueOf(totWt));
                                } else if (fileNeededList.getUN_id().equals("13")) {

                                    totWt = (p_dimension / 1000) * quantity_d;
                                    Log.i("totalwt13", String.valueOf(totWt));
                                }

                                // The line total is quantity × price with no size factor, unlike
                                // the scheme handlers; 3 × 50 gives 150.0.
                                double total_amount_limit_check = (quantity_d * price);
                                double total = quantity_d * price;

                                DecimalFormat threeZeroes = new DecimalFormat("#0.000");
                                threeZeroes.format(totWt);
                                holder1.h_total.setText(Double.toString(total));
                                // The balance is reduced before the check. A negative result shows
                                // a warning, but the line is still added, and max_amt keeps
                                // showing its previous value.
                                CategoryFragment.this.max_amount = CategoryFragment.this.max_amount - total;

                                if (CategoryFragment.this.max_amount < 0) {

                                    AlertDialog.Builder alert = new AlertDialog.Builder(CategoryFragment.this.getActivity());

                                    alert.setTitle("Information");
                                    alert.setMessage("Credit balance exhausted.You can take order at your own risk");

                                    alert.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface di, int arg1) {
                                                    di.cancel();
                                                }
                                            });
                                    alert.show();

                                } else {
                                    CategoryFragment.this.max_amt.setText(Double
                                            .toString(CategoryFragment.this.max_amount));
                                }

                                // discount_percent must parse as a number here, or the add stops
                                // with NumberFormatException after the balance has already been
                                // reduced.
                                double discount_per = Double
                                        .parseDouble(discount_percent);
                                double discount_amount_total = total_amount_limit_check
                                        * discount_per / 100;
                                r_help.close();
                                Log.d("psize", pr_dimension);
                                // The new line stores the text of the quantity and total fields,
                                // so later sums parse these strings; tot_weight is stored as
                                // "0.0", and gross value and VAT as "0".
                                oe1.setPr_id(fileNeededList.getPr_id());
                                oe1.setSh_id(CategoryFragment.this.Sh_id);
                                oe1.setQuantity(holder1.h_quantity.getText().toString());
                                oe1.setTotal(holder1.h_total.getText().toString());
                                oe1.setProd_code(fileNeededList.getPR_code());
                                oe1.setProd_name(fileNeededList.getPR_name());
                                oe1.setPs_id(p_size_id);
                                oe1.setUnit_rate(holder1.h_price.getText().toString());
                                oe1.setUn_id(fileNeededList.getUN_id());
                                oe1.setUn_name(unit_name);
                                oe1.setGross_value("0");
                                oe1.setVat("0");
                                oe1.setTot_weight("0.0");
                                // As in the other order forms: a product of a stored order carries its order id, a new one "0".
                                AddNewClientStat.Ord_id = fileNeededList.getOrdid() != null ? fileNeededList.getOrdid() : "0";
                                CategoryFragment.this.order_det_arr.add(oe1);
                                CategoryFragment.this.grand_total = 0.0;
                                CategoryFragment.this.total_quantity = 0.0;
                                CategoryFragment.this.tot = 0.0;
                                CategoryFragment.this.tot_discount = 0.0;

                                // Totals are summed again over the whole list after the add; lines
                                // with totals 150.0 and 40.0 give 190.0.
                                for (int k = 0; k < CategoryFragment.this.order_det_arr
                                        .size(); k++) {
                                    double quantity_d1 = Double
                                            .parseDouble(CategoryFragment.this.order_det_arr.get(k)
                                                    .getQuantity());
                                    double tot_d1 = Double
                                            .parseDouble(CategoryFragment.this.order_det_arr.get(k)
                                                    .getTotal());
                                    CategoryFragment.this.total_quantity = CategoryFragment.this.total_quantity
                                            + quantity_d1;
                                    CategoryFragment.this.tot = CategoryFragment.this.tot + tot_d1;
                                    CategoryFragment.this.grand_total = CategoryFragment.this.tot;
                                }

                                CategoryFragment.this.grand_total_text.setText(Double
                                        .toString(CategoryFragment.this.grand_total));
                                AddNewClientStat.grand_tot = String.valueOf(CategoryFragment.this.grand_total);
                                CategoryFragment.this.total_quantity_text.setText(String.valueOf(CategoryFragment.this.total_quantity));
                                CategoryFragment.this.total_text.setText(String.valueOf(CategoryFragment.this.tot));
                            }
                            // The redraw makes every row reload its quantity and total from
                            // order_det_arr.
                            MyCustomAdapter2.this.notifyDataSetChanged();

                        } else {


                            AlertDialog.Builder alert = new AlertDialog.Builder(CategoryFragment.this.getActivity());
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
                }
            });
            return convertView;

        }

        /**
         * Holds one product row's views so getView looks them up only when the row is first
         * inflated.
         */
        private class ViewHolder {
            TextView h_sl;
            TextView h_sub_cat;
            TextView h_prod_name;
            TextView h_code;
            TextView h_price;
            EditText h_quantity;
            TextView h_total;
            TextView h_discount_percent;
            TextView h_discount_amount;
            TextView h_total_weight;
            ImageButton h_add;
            ImageButton h_remove;
        }
    }

    /**
     * Adapter for the category column: each row is a single Button whose click loads that
     * category's products.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            // Copy of the list taken at construction; getView reads only this copy.
            FileNeededList.addAll(ad_list);

        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder;
            if (convertView == null) {


                convertView = LayoutInflater.from(CategoryFragment.this.getActivity()).inflate(R.layout.forcategory, null);
                holder = new ViewHolder();

                holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final ProductCat_mob fileNeededList = FileNeededList
                    .get(position);

            // PC_id follows each row as it is drawn, so after a full draw it holds the id of the
            // last row drawn; the click handler uses fileNeededList instead.
            CategoryFragment.this.PC_id = fileNeededList.getPC_id();

            holder.h_cat_name.setText(fileNeededList.getPC_name());

            holder.h_cat_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    Log.d("prod_cat", fileNeededList.getPC_id());
                    // Reloads prod_arr and the product list for this category, then records the
                    // button's position in i.
                    getAllProductSubCategory(fileNeededList.getPC_id());
                    CategoryFragment.this.i = position;
                }
            });

            return convertView;

        }

        private class ViewHolder {

            Button h_cat_name;
        }

    }
}
