/*
 * Runs the order-entry screen for one shop. It lists product categories and shows each product
 * with its price, shop stock and requested quantity. The user adds or removes order lines, and the
 * screen keeps running quantity and amount totals both on screen and in AddNewClientStat. Order
 * lines live in order_det_arr: they are seeded from the shop's locally saved lines, and a previous
 * order fetched by the Webservice in an AsyncTask can replace them. On save, the lines are cloned
 * into AddNewClientStat.order_det_arr and passed through three scheme passes in a fixed order:
 * per-line combination schemes, combo schemes, then individual schemes. The later passes share
 * MapOrderList, keyed by product id, and republish AddNewClientStat.order_det_arr from it. After
 * that the confirmation activity is started.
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
 * Nearly all state sits in package-private fields that onCreateView, the two list adapters, the
 * AsyncTasks and the scheme methods all read and overwrite. A change to one list or total is
 * therefore seen by every other path on the same fragment instance.
 */
public class PurchaseCategoryFragment extends Fragment implements Cloneable {

    Button btn_loadallproducts;
    /**
     * DBHelper is reassigned by the category loaders, the product loaders and several scheme
     * methods. onCreateView depends on getsubCategory having set it before the saved order lines
     * are read. IndividualSchemeAmount reads it without assigning it, so some earlier call must
     * have set it.
     */
    RKRPavizhamSQLiteHelper DBHelper, DBHelper_Retrieve, dbtemp;
    ArrayList<ProductCat_mob> prod_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
    /**
     * prod_arr backs both the product list and the name autocomplete. The loaders append to it, so
     * a caller that wants a fresh list clears it first. prod_arr_search holds at most one product:
     * the first exact name match found by the search button.
     */
    ArrayList<CM_Mob_Products> prod_arr, prod_arr_search;
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Working order lines for the shop. Adding a product first removes any line with the same
     * product id, so a normal add leaves one line per product. All on-screen totals are summed
     * from this list, and save clones it into the shared list.
     */
    ArrayList<OrderDetails> order_det_arr;
    ListView cat_list, sub_cat_list;
    Button save_and_cont_btn, prod_search_btn, btnsync, prod_name_search_btn;
    TextView total_quantity_text, total_text, grand_total_text, total_discount_text, category_text, shop_name_text;
    /**
     * Totals are rebuilt from order_det_arr after every add or remove. total_quantity sums the
     * entered quantities, tot sums the line totals, and grand_total ends equal to tot. rtot is
     * reset to zero on those paths and then shown as the requested total.
     */
    double total_quantity = 0, tot = 0, rtot = 0, tot_discount = 0, r_total = 0, r_total_quantity = 0, r_tot = 0, r_tot_discount = 0, q_d1 = 0, t_d1 = 0, td_d1 = 0;
    double grand_total = 0;
    ClearableAutoCompleteTextView prod_code_text, product_name_text;
    /**
     * Formats with at most two decimals and drops trailing zeros, so 100.0 prints as "100" and
     * 12.5 as "12.5". The scheme helpers also use it to round a discount before parsing the text
     * back to a number.
     */
    DecimalFormat df = new DecimalFormat("###.##");
    int count = 1;
    /**
     * Holds the position of the last category button tapped; it stays -1 until the first tap.
     */
    int i = -1;
    boolean val;
    SQLiteDatabase db;
    /**
     * unit_rate is overwritten by MyCustomAdapter2.getView for every row it binds. It therefore
     * holds the rate of the most recently drawn row, not the rate of any particular product.
     */
    String stateid, unit_rate, Sh_id, SH_isdistributer, CT_id, PC_id, AC_id;
    String uid = "";
    TextView max_amt;
    double max_amount = 30000;
    TextView requestedtotal;
    Webservice ws;
    ProgressDialog pd;
    ArrayAdapter<String> dataAdapter3, dataadpater4;

    List<ProductStockDetail> sd_arr; //Product stock detail array
    String cal_org_total = "", cal_org_price = "";
    double cal_discount_amount = 0, cal_discount_amount_percent = 0, cal_discount_amount_number = 0, cal_discount_amount_gm = 0, cal_discount_amount_amount = 0;

    /**
     * Order lines keyed by product id, kept in insertion order. schemeCalculationCombo refills it
     * from the cloned lines. Each scheme method puts changed or free lines back and then rebuilds
     * AddNewClientStat.order_det_arr from the values, so a later put under an existing key
     * replaces that line.
     */
    Map<String, OrderDetails> MapOrderList;
    List<CM_Product_Filter> listcpf;
    int pos;
    /**
     * Holds combo schemes whose quantity limit was met but whose combo products were not all
     * ordered in enough quantity. Index n in listcosm, list2cspm, list2ccp and list2od belongs to
     * the same scheme. If this list is non-empty after the combo pass, no combo scheme is applied.
     */
    List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();

    /**
     * Holds combo schemes that passed both the limit check and the combo-product check, with the
     * four lists kept parallel by index. ComboSchemeUnit is called once per index, and only when
     * listcosm stayed empty.
     */
    List<CM_order_scheme_mob> listcosmforcal = new ArrayList<CM_order_scheme_mob>();
    List<List<CM_scheme_product_mob>> list2cspmforcal = new ArrayList<List<CM_scheme_product_mob>>();
    List<List<CM_combo_product>> list2ccpforcal = new ArrayList<List<CM_combo_product>>();
    List<List<OrderDetails>> list2odforcal = new ArrayList<List<OrderDetails>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_category, container, false);

        // A new map is made for each created view, so scheme results from an earlier view of this
        // fragment do not carry over.
        MapOrderList = new LinkedHashMap<String, OrderDetails>();
        stateid = AddNewClientStat.sid;
        cat_list = (ListView) view.findViewById(R.id.category_list_order);
        sub_cat_list = (ListView) view.findViewById(R.id.sub_category_list_oredr);
        save_and_cont_btn = (Button) view.findViewById(R.id.save_and_cont_cat_order);
        grand_total_text = (TextView) view.findViewById(R.id.grand_total_order);
        total_quantity_text = (TextView) view.findViewById(R.id.total_quantity_sum);
        total_text = (TextView) view.findViewById(R.id.total_sum);
        total_discount_text = (TextView) view.findViewById(R.id.total_discount_sum);
        requestedtotal = (TextView) view.findViewById(R.id.requestedtotal);
        btnsync = (Button) view.findViewById(R.id.btnsync);
        shop_name_text = (TextView) view.findViewById(R.id.shop_name);
        btn_loadallproducts = (Button) view.findViewById(R.id.btn_loadallproducts);

        // AddNewClientStat.basic_for_order and pos must already point at the selected shop. The
        // shop name, id, distributor flag, CT_id and credit limit below are all read from that one
        // entry.
        shop_name_text.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());

        category_text = (TextView) view.findViewById(R.id.category);
        category_text.setText("No Category Selected");
        max_amt = (TextView) view.findViewById(R.id.max_amt);
        prod_name_search_btn = (Button) view.findViewById(R.id.btn_product_name_search);

        product_name_text = (ClearableAutoCompleteTextView) view.findViewById(R.id.btn_prod_name);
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
        // dialog message
        pd = new ProgressDialog(getActivity());

        // Must run before the category adapter is built, because MyCustomAdapter copies the list
        // when it is constructed. It also sets DBHelper, which is used below to read the saved
        // order lines.
        getsubCategory();

        // Both preference reads fall back to "0" when no value has been stored.
        uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        AddNewClientStat.shopid_arr_stat = Sh_id;
        SH_isdistributer = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_distributer();

        CT_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getCT_id();

        // Single choice mode lets only one category row be marked as selected at a time.
        cat_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        dataAdapter = new MyCustomAdapter(getActivity(), R.layout.forcategory, prod_cat_arr);
        Log.i("array list category", String.valueOf(prod_cat_arr));

        cat_list.setAdapter(dataAdapter);

        max_amt.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_CreditLimit());
        // Seeds the order with the lines saved locally for this shop; the totals below are summed
        // from these lines.
        order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));
        // A stored prev_ord_id other than "0" starts bgrunner. That task fetches the previous
        // order in the background and swaps it into order_det_arr. The totals that follow are
        // computed now from the locally saved lines, without waiting for the task.
        if (!getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0").equals("0")) {
            new bgrunner().execute();
        }

        // Quantity and total are stored as strings and must parse as numbers. For example, lines
        // of 2 at 100.0 and 3 at 50.0 give total_quantity 5.0, and tot and grand_total 150.0.
        for (int k = 0; k < order_det_arr.size(); k++) {
            double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());

            double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());

            total_quantity += quantity_d1;
            tot += tot_d1;
            grand_total = tot;

        }
        grand_total_text.setText(String.valueOf(grand_total));
        AddNewClientStat.grand_tot = String.valueOf(grand_total);
        AddNewClientStat.tot_qty = String.valueOf(total_quantity);
        total_quantity_text.setText(String.valueOf(total_quantity));
        total_text.setText(String.valueOf(tot));



        save_and_cont_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty order does nothing: no scheme pass runs and the confirmation screen is
                // not opened.
                if (!order_det_arr.isEmpty()) {

                    Intent i;
                    // The shared line list and the applied-scheme id list are cleared, then filled
                    // with clones. The scheme passes change those copies, and the lines shown on
                    // this screen keep their entered values.
                    AddNewClientStat.order_det_arr.clear();
                    AddNewClientStat.os_id_appl.clear();
                    for (OrderDetails bb : order_det_arr) {
                        AddNewClientStat.order_det_arr.add(bb.clone());
                    }

                    // The combination pass returns AddNewClientStat.order_det_arr itself, and the
                    // combo pass reads that list. The individual pass then walks this fragment's
                    // own order_det_arr lines. When a line matches, it is put into MapOrderList
                    // under its product id, replacing the clone stored there.
                    ArrayList<OrderDetails> order_det_arr = get_combination_schemesdistributor(AddNewClientStat.order_det_arr);
                    AddNewClientStat.order_det_arr = order_det_arr;
                    schemeCalculationCombo(AddNewClientStat.order_det_arr);
                    schemeCalculationIndividual();
                    i = new Intent(getActivity(), PurchaseOrderEntryConfirm.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing confirmation activity in the task
                    // is brought forward and any activities above it are closed.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(i);

                }

            }
        });
        btnsync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the previous-order screen only when hasConnection reports a connected
                // network; otherwise it shows a long toast.
                if (hasConnection()) {
                    Intent in_previous_order_one = new Intent(getActivity(), Previous_orderone_ActivityDist.class);
                    startActivity(in_previous_order_one);
                } else {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                }

            }
        });

        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result list is rebuilt on every tap, so an earlier search result never
                // lingers.
                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    // The match is on the whole product name, ignoring case, and stops at the
                    // first hit. A partial name, or a name not present in prod_arr, leaves the
                    // list empty.
                    if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }

                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.purchasefororderscreen, prod_arr_search);
                Log.i("array list subcat", String.valueOf(prod_arr_search));

                sub_cat_list.setAdapter(dataAdapter2);

            }
        });

        btn_loadallproducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears prod_arr, then handles only the first category whose status is "false" or
                // "true", and stops there. A first-time category is marked "true" and loaded with
                // getAllProducts. A category already marked goes through getAllProductstwo, which
                // lists the ordered lines first and then every product not yet ordered.
                DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
                prod_arr.clear();
                for (int i = 0; i < prod_cat_arr.size(); i++) {
                    Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
                    if (prod_cat_arr.get(i).getStatus().equals("false")) {

                        prod_cat_arr.get(i).setStatus("true");
                        getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_id, stateid);
                        break;
                    } else if (prod_cat_arr.get(i).getStatus().equals("true")) {
                        getAllProductstwo(prod_cat_arr.get(i).getPC_id(), CT_id, stateid);
                        break;
                    }


                }
            }

        });

        return view;
    }

    ArrayList<OrderDetails> order_remove_arr;



    private void SchemeCal(ArrayList<OrderDetails> order_det_arr_temp, String sh_id) {
        RKRPavizhamSQLiteHelper DBHelper;
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
        SQLiteDatabase database = DBHelper.getWritableDatabase();

        String Query = "SELECT C.os_id,C.os_upper_limit,C.os_lower_limit,C.os_fromdate,C.os_todate,C.schu_id,C.sou_id FROM CM_Scheme_type_mob A JOIN CM_Scheme_mob B ON A.scht_id==B.scht_id JOIN   CM_Order_Scheme_mob C  ON C.sch_id==B.sch_id WHERE C.scht_id=1 AND B.CT_Id=1003";
        Cursor cursor = database.rawQuery(Query, null);

        if (cursor.moveToFirst()) {
            do {

                String upperlim = cursor.getString(1).toString();
                String lowerlim = cursor.getString(2).toString();
                String fromdate = cursor.getString(3).toString();
                String todate = cursor.getString(4).toString();
                String osid = cursor.getString(0).toString();
                String unit_id = cursor.getString(5).toString();
                String scu_id = cursor.getString(6).toString();
                //sou_id=1, for kg  ; sou_id=2 for per gram; sou_id=3 for product; sou_id=4 for product number ;sou_id=5 for percentage; sou_id=6 for fixed

                String Query1 = "SELECT A.sop_id,A.pr_id,A.sop_no,A.  CM_scheme_output_product_mob A JOIN CM_Order_Scheme_mob B WHERE B.os_id=" + osid + "  AND B.os_upper_limit=" + upperlim + " AND B.os_lower_limit=" + lowerlim;
                Cursor cursor1 = database.rawQuery(Query1, null);
                if(cursor1.moveToFirst())
                {
                    do{

                    }while(cursor1.moveToNext());
                }

            } while (cursor.moveToNext());
        }

    }

    private ArrayList<OrderDetails> SchemeCalnew(ArrayList<OrderDetails> order_det_arr, String sh_id) throws ParseException {
        RKRPavizhamSQLiteHelper DBHelper;
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
        Calendar c = Calendar.getInstance();
        Date dttoday = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(c.getTime());
        SQLiteDatabase database = DBHelper.getWritableDatabase();
        ArrayList<OrderDetails> order_det_arr_temp = order_det_arr;
        String dat = "";
        for (int i = 0; i < order_det_arr.size(); i++) {
            if (i == (order_det_arr.size() - 1)) {
                dat = dat + order_det_arr.get(i).getPr_id().toString();
            } else {
                dat = dat + order_det_arr.get(i).getPr_id().toString() + ",";
            }
        }


        Cursor cursorscheme = database.rawQuery("SELECT sch_id FROM CM_Scheme_mob WHERE CT_id=1003 AND scht_id=1", null);
        if (cursorscheme.moveToFirst()) {
            do {

                double qantity = 0;
                String Query = "SELECT DISTINCT A.pr_id FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id JOIN CM_Scheme_mob C ON b.sch_id=C.sch_id JOIN CM_Scheme_type_mob D ON C.scht_id==D.scht_id WHERE D.scht_id=1 AND C.CT_id=1003 AND C.sch_id=" + cursorscheme.getString(0) + " AND A.Pr_id IN (" + dat + ")";

                Cursor cursor = database.rawQuery(Query, null);
                if (cursor.moveToFirst()) {
                    do {

                        String prid = cursor.getString(0).toString();

                        for (OrderDetails bb : order_det_arr_temp) {

                            if (bb.getPr_id().equals(prid)) {
                                qantity += Double.parseDouble(bb.getCQuantity());
                            }
                        }

                    } while (cursor.moveToNext());
                }
                String Query1 = "SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id=1 AND os_upper_limit >=" + qantity + "AND os_lower_limit <=" + qantity + "AND os_todate >= " + dttoday + "(?, 'YYYY-MM-DD')" + "AND os_fromdate <=" + dttoday + "(?, 'YYYY-MM-DD')";
                Cursor cursor1 = database.rawQuery(Query1, null);
                if (cursor1.moveToFirst()) {
                    do {
                        String Query2 = "SELECT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN CM_Order_Scheme_mob B ON A.os_id=B.os_id WHERE B.sch_id=" + cursorscheme.getString(0) + "A.os_id=" + cursor1.getString(4);
                        Cursor cursor2 = database.rawQuery(Query2, null);
                        if (cursor2.moveToFirst()) {
                            do {
                                for (OrderDetails bb : order_det_arr_temp) {
                                    if (bb.getPr_id().equals(cursor2.getString(0))) {
                                        bb.setDiscountPercent(cursor2.getString(1));
                                    }
                                }

                            } while (cursor2.moveToNext());

                        }

                    } while (cursor1.moveToNext());
                }


            } while (cursorscheme.moveToNext());
        }
        return order_det_arr_temp;
    }

    public void getsubCategory() {
        // prod_cat_arr is then replaced by the helper's list rather than refilled, so clear()
        // empties only the old list object. An adapter built earlier keeps its own copy.
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getproductsubCategory();
    }


    public void getAllProductCategory() {
        // Same pattern as getsubCategory, but the list comes from the helper's product category
        // query.
        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory();
    }

    /**
     * Looks up the tapped category by id and handles only that entry. On the first visit the
     * category is marked "true" and its products are appended with getAllProducts. Later visits go
     * through getAllProductstwo. prod_arr is cleared first, so the list starts empty each time.
     */
    public void getAllProductSubCategory(String prod_cat_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.clear();
        for (int i = 0; i < prod_cat_arr.size(); i++) {
            Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
            if (prod_cat_arr.get(i).getStatus().equals("false") && prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {

                prod_cat_arr.get(i).setStatus("true");
                getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_id, stateid);
                break;
            } else if (prod_cat_arr.get(i).getStatus().equals("true") && prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
                getAllProductstwo(prod_cat_arr.get(i).getPC_id(), CT_id, stateid);
                break;
            }


        }
    }

    /**
     * Fills prod_arr in two parts: first a row for each current order line, then every product in
     * the product table whose id is not among the ordered ones. The category id passed in is not
     * used in the query. This method does not clear prod_arr, so callers clear it first.
     */
    public void getAllProductstwo(String prod_sub_cat_id, String ct_id, String state_id) {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        String dat = "";
        // Builds a comma-separated id list for the SQL NOT IN clause; for example, ordered ids 5
        // and 9 give "5,9". Ids are joined into the SQL text unquoted.
        for (int i = 0; i < order_det_arr.size(); i++) {
            if (i == (order_det_arr.size() - 1)) {
                dat = dat + order_det_arr.get(i).getPr_id().toString();
            } else {
                dat = dat + order_det_arr.get(i).getPr_id().toString() + ",";
            }
        }
        // Ordered products come first and carry their entered quantity and total. The line's unit
        // rate is copied into both MRP and pp rate, so the row shows the rate that was entered.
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
            p_prod_p.setPStock(order_det_arr.get(p).getPStock());
            p_prod_p.setSQuantity(order_det_arr.get(p).getSQuantity());
            p_prod_p.setPQuantity(order_det_arr.get(p).getPQuantity());
            p_prod_p.setPpRate(order_det_arr.get(p).getUnit_rate());

            prod_arr.add(p_prod_p);

        }
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        // Left-joins each unordered product to its price for this customer type and state. Columns
        // are then read by position, so the product table's column order and the joined pp_rate
        // column must stay where these indexes expect them.
        Cursor c2 = db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE where Pr_id NOT IN (" + dat + ")) as a  LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id=" + ct_id + " and pl_id=" + state_id, null);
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
            // Products not yet ordered start with zero requested quantity, stock and shop
            // quantity. The row then shows 0 in those fields and contributes 0 to the requested
            // total.
            p_prod_p.setPQuantity("0");

            p_prod_p.setPStock("0");
            p_prod_p.setSQuantity("0");
            p_prod_p.setPpRate(c2.getString(20));

            prod_arr.add(p_prod_p);
            Log.d("last", "last");
        }

        Log.d("@@@!!_arraySize", String.valueOf(prod_arr.size()));
        // The layout id given here only reaches the ArrayAdapter base class.
        // MyCustomAdapter2.getView always inflates purchasefororderscreen, so the rows look the
        // same whichever id is passed.
        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.fororderscreen, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        ArrayList<String> prod_code = new ArrayList<String>();

        ArrayList<String> prod_name = new ArrayList<String>();
        for (int i = 0; i < prod_arr.size(); i++) {

            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());

        }

        // Feeds every product name in prod_arr to the name box. With the threshold of 1 set in
        // onCreateView, suggestions appear after one typed character.
        dataadpater4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, prod_name);
        product_name_text.setAdapter(dataadpater4);


    }

    /**
     * Appends the helper's purchase rows for the category and shop to prod_arr without clearing
     * it. It then rebuilds the product adapter and the name suggestions from the whole list.
     */
    public void getAllProducts(String prod_sub_cat_id, String ct_id, String state_id) {

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getValuesforpurchasefromordertrans_tab(prod_sub_cat_id, Sh_id, ct_id, state_id));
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
     * Category list adapter. Each row is one button that shows the category name and loads that
     * category's products when tapped.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<ProductCat_mob>();

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            // The list is copied once at construction. Later changes to prod_cat_arr are not seen
            // by this adapter unless a new one is built.
            FileNeededList.addAll(ad_list);

        }

        private class ViewHolder {
            Button h_cat_name;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            Log.v("ConvertView", String.valueOf(position));
            // Inflates a row only when there is no view to recycle. Otherwise it reuses the holder
            // stored in the view's tag, so findViewById runs once per row view.
            if (convertView == null) {//for the first time
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.forcategory, null);

                holder = new ViewHolder();
                holder.h_cat_name = (Button) convertView.findViewById(R.id.prod_cat);


                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            final ProductCat_mob fileNeededList = FileNeededList.get(position);

            // PC_id is overwritten on every bind, so it ends up holding the id of whichever row
            // was drawn last.
            PC_id = fileNeededList.getPC_id();
            holder.h_cat_name.setText(fileNeededList.getPC_name());
            // The listener captures this row's category. Because it is re-set on every bind, a
            // recycled button always acts for the category it currently shows.
            holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
                @Override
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
     * Product list adapter. Each row shows price, line total, shop stock, requested quantity,
     * entered quantity and converted quantity, with add and remove buttons that change
     * order_det_arr and the screen totals.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {
        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

        private class ViewHolder {
            TextView h_sl;
            TextView h_prod_name;
            TextView h_price;
            EditText h_quantity;
            TextView h_total_weight;

            TextView h_total;
            ImageButton h_add;
            ImageButton h_remove;
            TextView h_discount_percent;
            TextView h_discount_amount;
            TextView h_shopstock;
            TextView h_requestedqty;
            TextView TXT_actualquantity;
        }


        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<CM_Mob_Products> ad_list) {
            super(context, textViewResourceId, ad_list);
            // Like MyCustomAdapter, it copies the list at construction. Replacing prod_arr
            // afterwards needs a new adapter, as setList and the loaders do.
            FileNeededList.addAll(ad_list);
            System.out.println("@@@@@@@@@@@@@AAAAAAAAAAAA " + FileNeededList.size());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            Log.v("ConvertView", String.valueOf(position));
            // Always inflates purchasefororderscreen for a new row, whatever layout id was passed
            // to the constructor. Recycled rows reuse their holder.
            if (convertView == null) {//for the first time
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.purchasefororderscreen, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_price = (TextView) convertView.findViewById(R.id.TXT_price);
                holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
                holder.TXT_actualquantity = (TextView) convertView.findViewById(R.id.TXT_actualqty);
                holder.h_shopstock = (TextView) convertView.findViewById(R.id.TXT_shopstock);
                holder.h_requestedqty = (TextView) convertView.findViewById(R.id.TXT_requestedqty);
                holder.h_add = (ImageButton) convertView.findViewById(R.id.BTN_add);
                holder.h_remove = (ImageButton) convertView.findViewById(R.id.BTN_remove);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            final CM_Mob_Products fileNeededList = FileNeededList.get(position);

            // The serial number shown is the 1-based list position.
            holder.h_sl.setText(Integer.toString(position + 1));

            new RKRPavizhamSQLiteHelper(getActivity());

            // A missing pp rate becomes "0". The shared unit_rate field is left holding this row's
            // rate.
            if (fileNeededList.getPpRate() != null) {
                unit_rate = fileNeededList.getPpRate();

            } else {
                unit_rate = "0";

            }
            // An empty rate shows "Not Set". A rate that parses to zero shows "0", and any other
            // rate is shown as stored, so "12.50" stays "12.50". The add button refuses both "Not
            // Set" and "0".
            if (!unit_rate.equalsIgnoreCase("") && !unit_rate.equalsIgnoreCase(null)) {
                if (Double.parseDouble(unit_rate) == 0) {
                    holder.h_price.setText("0");

                } else {
                    holder.h_price.setText(unit_rate);

                }

                new RKRPavizhamSQLiteHelper(getActivity());
                Double psize = 0.00;
                if (fileNeededList.getPS_id() != null) {
                    psize = Double.parseDouble(fileNeededList.getPS_id());
                } else {
                    psize = 0.00;
                }
                Double price = Double.parseDouble(holder.h_price.getText().toString());
            } else {
                holder.h_price.setText("Not Set");


            }


            // A recycled row would otherwise keep the previous product's total, so a missing total
            // is shown as empty text.
            if (fileNeededList.getTotal() != null) {
                holder.h_total.setText(fileNeededList.getTotal());
            } else {
                holder.h_total.setText("");
            }


            // Missing shop stock is shown as "0", so later parsing of this field in the add
            // handler does not fail on empty text.
            if (fileNeededList.getSQuantity() != null) {
                holder.h_shopstock.setText(fileNeededList.getSQuantity());
            } else {
                holder.h_shopstock.setText("0");
            }

            // request starts at zero on every bind and holds only this row's requested quantity
            // times price. For example, 3 requested at 10.0 gives 30.0, and the shared
            // requested-total label is set to that row's value.
            List<Double> requestedita = new ArrayList<Double>();
            double request = 0.0;
            if (fileNeededList.getPQuantity() != null) {
                holder.h_requestedqty.setText(fileNeededList.getPQuantity());
                double qty = Double.parseDouble(fileNeededList.getPQuantity());
                String pri = holder.h_price.getText().toString();
                if (!pri.equals("Not Set")) {
                    double price = Double.parseDouble(holder.h_price.getText().toString());
                    double val = qty * price;
                    request += val;

                }
            } else {
                holder.h_requestedqty.setText("0");
                request += 0.00;
            }


            requestedtotal.setText(String.valueOf(request));


            holder.h_prod_name.setText(fileNeededList.getPR_name());

            // Writes this row's product id to shared preferences with commit() on every bind, so
            // the stored value is that of the last row drawn.
            getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("pr_id", fileNeededList.getPr_id()).commit();

            // Finds the order line for this product, if any, and shows its quantity, converted
            // quantity and total. Entries checked before a match clear those fields, so a recycled
            // row does not keep another product's values.
            if (!order_det_arr.isEmpty()) {
                for (int m = 0; m < order_det_arr.size(); m++) {


                    if (order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                        System.out.println("#####$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ " + order_det_arr.get(m).getPRConversion());
                        double prconversion = Double.parseDouble(order_det_arr.get(m).getPRConversion().trim());
                        double quant = Double.parseDouble(order_det_arr.get(m).getQuantity());

                        // The converted quantity is the entered quantity times the product's
                        // conversion, shown with two decimals; for example, 3 × 0.5 shows "1.50".
                        // The conversion string is trimmed before parsing.
                        double cval = quant * prconversion;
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
            } else {
                holder.h_quantity.setText("");
            }

            // A final copy of the holder lets the click listeners below reach this row's views.
            final ViewHolder viewHolder = holder;

            (holder.h_remove).setOnClickListener(new View.OnClickListener() {
                double price;


                @Override
                public void onClick(View v) {

                    // An empty quantity field means this product has no line to remove, so only a
                    // message is shown.
                    if (viewHolder.h_quantity.getText().toString().equals("")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Message");
                        alert.setMessage("Nothing to remove!!");
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int arg1) {


                                di.cancel();
                            }
                        });
                        alert.show();
                    } else {
                        if (viewHolder.h_price.getText().toString().equals("Not Set")) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(viewHolder.h_price.getText().toString());
                        }

                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
                        LinearLayout rl = (LinearLayout) v.getParent();
                        TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);

                        TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
                        TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);
                        String pr_id = fileNeededList.getPr_id();
                        String sc_id = fileNeededList.getSC_id();
                        String pdt_name = tv1.getText().toString();
                        String quantity = tv3.getText().toString();
                        String total = tv5.getText().toString();
                        String un_id = fileNeededList.getUN_id();
                        Log.i("inserting", pr_id + " " + sc_id + pdt_name + quantity);


                        Log.i("pr_id", pr_id);
                        Log.i("sc_id", sc_id);

                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Message");
                        alert.setMessage("Are you sure you want to delete?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int arg1) {

                                // Clears the product's cached quantity and total, so the row shows
                                // empty fields after the list redraws.
                                fileNeededList.setQuantity("");
                                fileNeededList.setTotal("");

                                dataAdapter2.notifyDataSetChanged();

                                // Drops the order line or lines for this product, matched on
                                // product id ignoring case.
                                for (int j = 0; j < order_det_arr.size(); j++) {

                                    if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                                        order_det_arr.remove(j);
                                    }

                                }

                                // The totals are rebuilt by subtracting each remaining line from
                                // zero and flipping the sign afterwards. For example, remaining
                                // quantities 2 and 3 give -5, which becomes 5.
                                grand_total = 0;
                                total_quantity = 0;
                                tot = 0;
                                rtot = 0;
                                tot_discount = 0;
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
                                AddNewClientStat.tot_qty = String.valueOf(total_quantity);
                                total_quantity_text.setText(String.valueOf(total_quantity));
                                // rtot was reset to zero above, so the requested-total label shows
                                // 0.0 after a removal.
                                requestedtotal.setText(String.valueOf(rtot));
                                total_text.setText(String.valueOf(tot));

                                // Clears the row's fields directly as well, because the data
                                // change alone does not reset the quantity the user typed.
                                viewHolder.h_total.setText("");
                                viewHolder.h_quantity.setText("");
                                viewHolder.TXT_actualquantity.setText("");
                                notifyDataSetChanged();

                                di.cancel();
                            }
                        });


                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int arg1) {

                                di.cancel();
                            }
                        });

                        alert.show();
                    }

                }

            });
            (holder.h_add).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Adding requires a set, non-zero price and a non-empty quantity. The quantity
                    // text must parse as a number, because it is read with Double.parseDouble
                    // further down.
                    if (!viewHolder.h_price.getText().toString().equals("Not Set")) {

                        if (!viewHolder.h_price.getText().toString().equals("0")) {

                            Log.i("arraylst order details", String.valueOf(order_det_arr));
                            if (!viewHolder.h_quantity.getText().toString().equalsIgnoreCase("") && !viewHolder.h_quantity.getText().toString().equalsIgnoreCase(null)) {
                                // Hides the soft keyboard before the row is rebuilt.
                                closeKeyboard(getActivity(), viewHolder.h_quantity.getWindowToken());
                                Log.i("arraylst order details", String.valueOf(order_det_arr));


                                // Drops any earlier line for this product, so adding again
                                // replaces the quantity instead of adding to it.
                                for (int j = 0; j < order_det_arr.size(); j++) {

                                    if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                                        order_det_arr.remove(j);
                                    }

                                }
                                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                                dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
                                LinearLayout rl = (LinearLayout) v.getParent();
                                TextView tv1 = (TextView) rl.findViewById(R.id.TXT_product_name);
                                TextView tv3 = (TextView) rl.findViewById(R.id.TXT_quantity);
                                TextView tv5 = (TextView) rl.findViewById(R.id.TXT_total);
                                String pr_id = fileNeededList.getPr_id();
                                String sc_id = fileNeededList.getSC_id();
                                String pdt_name = tv1.getText().toString();
                                String quantity = tv3.getText().toString();
                                String total = tv5.getText().toString();
                                String un_id = fileNeededList.getUN_id();
                                Log.i("inserting", pr_id + " " + sc_id + pdt_name + quantity);

                                Log.i("pr_id", pr_id);
                                Log.i("sc_id", sc_id);


                                double requestedqty = 0;
                                double qty = 0;
                                double stock = 0;
                                double val = 0.0;
                                if (!(viewHolder.h_shopstock.getText().toString().equals(""))) {


                                    requestedqty = Double.parseDouble(viewHolder.h_requestedqty.getText().toString());
                                    qty = Double.parseDouble(viewHolder.h_quantity.getText().toString());
                                    stock = Double.parseDouble(viewHolder.h_shopstock.getText().toString());

                                    if (!(viewHolder.h_requestedqty.getText().toString().equals("0"))) {
                                        val = requestedqty + qty - stock;

                                    } else {
                                        val = qty - stock;
                                    }


                                }


                                OrderDetails oe1 = new OrderDetails(getActivity());
                                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getActivity());
                                String pr_dimension = "";
                                String p_size_id = db.getproductsizeid(fileNeededList.getPr_id());
                                String unit_name = db.getunit_name(fileNeededList.getUN_id());
                                double quantity_d;
                                double price;
                                double request;
                                // Both the entered and the requested quantity are parsed here. The
                                // requested field always holds a value, because getView sets it to
                                // the stored value or "0".
                                quantity_d = Double.parseDouble(viewHolder.h_quantity.getText().toString());
                                request = Double.parseDouble(viewHolder.h_requestedqty.getText().toString());

                                if (fileNeededList.getPS_id() != null) {
                                    pr_dimension = (fileNeededList.getPS_id());
                                    Log.i("prdimension", pr_dimension);
                                    Log.i("prdimension_dbl", String.valueOf(Double.parseDouble(pr_dimension)));
                                }

                                price = Double.parseDouble(viewHolder.h_price.getText().toString());
                                RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());
                                double prconversion = Double.parseDouble(fileNeededList.getPRConversion());

                                // A conversion of 1 or less uses quantity times price; a larger
                                // conversion multiplies by it as well. For example, 4 at 25.0
                                // gives "100.00", and with conversion 2 gives "200.00". The same
                                // text becomes both total and gross value.
                                if (prconversion <= 1) {
                                    double total_amount = quantity_d * price;
                                    DecimalFormat threeZeroes = new DecimalFormat("#0.00");
                                    String tw = threeZeroes.format(total_amount);
                                    viewHolder.h_total.setText(tw);
                                    oe1.setTotal(String.valueOf(tw));
                                    oe1.setGross_value(String.valueOf(tw));
                                } else {
                                    double total_amount = (quantity_d * price) * prconversion;
                                    DecimalFormat threeZeroes = new DecimalFormat("#0.00");
                                    String tw = threeZeroes.format(total_amount);
                                    viewHolder.h_total.setText(tw);
                                    oe1.setTotal(String.valueOf(tw));
                                    oe1.setGross_value(String.valueOf(tw));

                                }
                                r_help.close();

                                Log.d("psize", pr_dimension);
                                // A fresh line starts with every discount, VAT and scheme field at
                                // zero or "false"; the scheme passes fill them in later.
                                oe1.setOt_discount_product("0");
                                oe1.setOt_discout_spoutput("0");
                                oe1.setOt_sou_id("0");
                                oe1.setOt_is_discount("false");
                                oe1.setOt_spproduct("0");
                                oe1.setDiscountPercent("0");
                                oe1.setVat("0");

                                oe1.setVat_amount("0");
                                oe1.setDiscount("0");
                                oe1.setdiscountinRs("0");
                                oe1.setOt_qty("0");
                                oe1.setTot_weight("0");

                                // This shared-field value is replaced a few lines below by the
                                // price shown in the row, which is what the line keeps.
                                oe1.setUnit_rate(unit_rate);
                                oe1.setPr_id(fileNeededList.getPr_id());
                                oe1.setSc_id(fileNeededList.getSC_id());
                                oe1.setSh_id(Sh_id);

                                double quant = Double.parseDouble(viewHolder.h_quantity.getText().toString());


                                // The actual quantity and total weight are the entered quantity
                                // times the conversion; for example, 4 × 0.5 gives "2.00" and 2.0.
                                double cval = quant * prconversion;
                                DecimalFormat thre = new DecimalFormat("#0.00");
                                String cvalt = thre.format(cval);
                                oe1.setQuantity(String.valueOf(quant));
                                oe1.setActualQty(String.valueOf(cvalt));
                                oe1.setTot_weight(String.valueOf(cval));
                                oe1.setPRConversion(fileNeededList.getPRConversion());

                                oe1.setProd_code(fileNeededList.getPR_code());

                                oe1.setProd_name(fileNeededList.getPR_name());
                                // An empty stock or requested field is stored as "0", so later
                                // parsing of these fields does not fail on empty text.
                                if (!(viewHolder.h_shopstock.getText().toString().equals(""))) {
                                    oe1.setCurrentStock(viewHolder.h_shopstock.getText().toString());
                                } else {
                                    oe1.setCurrentStock("0");
                                }
                                if (!(viewHolder.h_requestedqty.getText().toString().equals(""))) {
                                    oe1.setRequestedQuantity(viewHolder.h_requestedqty.getText().toString());
                                } else {
                                    oe1.setRequestedQuantity("0");
                                }

                                oe1.setPs_id(p_size_id);
                                oe1.setPrice(viewHolder.h_price.getText().toString());
                                oe1.setUnit_rate(viewHolder.h_price.getText().toString());
                                oe1.setUn_id(fileNeededList.getUN_id());

                                // The shared order id takes this product's order id when it has
                                // one, and "0" otherwise. The last add decides the value.
                                if (fileNeededList.getOrdid() != null) {
                                    AddNewClientStat.Ord_id = fileNeededList.getOrdid();

                                } else {
                                    AddNewClientStat.Ord_id = "0";
                                }


                                oe1.setUn_name(unit_name);

                                oe1.setPQuantity(viewHolder.h_requestedqty.getText().toString());
                                oe1.setSQuantity(viewHolder.h_shopstock.getText().toString());

                                order_det_arr.add(oe1);


                                // All totals are recomputed from the whole list rather than
                                // adjusted by this line alone. This keeps them right when the add
                                // replaced an earlier line for the same product.
                                grand_total = 0;
                                total_quantity = 0;
                                tot = 0;
                                rtot = 0;
                                tot_discount = 0;
                                for (int k = 0; k < order_det_arr.size(); k++) {
                                    double quantity_d1 = Double.parseDouble(order_det_arr.get(k).getQuantity());

                                    double tot_d1 = Double.parseDouble(order_det_arr.get(k).getTotal());


                                    total_quantity = total_quantity + quantity_d1;

                                    tot = tot + tot_d1;


                                    grand_total = tot;

                                }

                                // The grand total label uses Double.toString, so it keeps a
                                // trailing ".0". The other labels and the shared strings go
                                // through the "###.##" format, so 150.0 shows as "150" there.
                                grand_total_text.setText(Double.toString(grand_total));
                                AddNewClientStat.grand_tot = String.valueOf(df.format(grand_total));


                                AddNewClientStat.tot_qty = String.valueOf(df.format(total_quantity));

                                total_quantity_text.setText(String.valueOf(df.format(total_quantity)));
                                total_text.setText(String.valueOf(df.format(tot)));

                                requestedtotal.setText(String.valueOf(df.format(rtot)));


                                // The shared sum list is replaced by a new one-item list on each
                                // add. It holds the label texts just set, plus the category and
                                // shop of the product added last.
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

                                // The quantity field was empty, so no line is changed.
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setTitle("Warning !!!");
                                alert.setMessage("Enter a valid Quantity");
                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface di, int arg1) {


                                        di.cancel();
                                    }
                                });

                                alert.show();
                            }

                        } else {

                            // Reached when the price shows "0"; the message is the same as for an
                            // unset price.
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle("Information");
                            alert.setMessage("price is not set");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                }
                            });

                            alert.show();
                        }
                    } else {

                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Information");
                        alert.setMessage("price is not set");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
     * Loads the previous order whose id is stored under prev_ord_id. The dialog is shown first and
     * dismissed after the list is rebuilt.
     */
    public class bgrunner extends AsyncTask<String, String, String> {

        @Override
        public void onPostExecute(String result) {
            // The status string is ignored, so the list is rebuilt from prod_arr and the dialog
            // dismissed whether or not the fetch succeeded.
            super.onPostExecute(result);

            setList();
            pd.dismiss();


        }

        @Override
        public void onPreExecute() {

            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String status = "";
            try {

                String prev_ord_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("prev_ord_id", "0");
                // Replaces order_det_arr with the fetched list, on the background thread. If the
                // call throws, the old list stays and only the error is logged.
                order_det_arr = ws.getPreviousOrder(prev_ord_id, getActivity());
                Log.i("sucess", "in Fragment One");
                status = "1";

            } catch (Exception ex) {
                Log.e("Execption", "Sync Error : " + ex.getMessage());
                status = "0";
            }
            return status;
        }

    }

    /**
     * Same flow as bgrunner, except the previous order is requested with the shop id instead of
     * the stored previous-order id.
     */
    public class bgrunnertwo extends AsyncTask<String, String, String> {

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

        @Override
        public String doInBackground(String... params) {
            String status = "";
            try {


                order_det_arr = ws.getPreviousOrder(Sh_id, getActivity());
                Log.i("sucess", "in Fragment One");
                status = "1";

            } catch (Exception ex) {
                Log.e("Execption", "Sync Error : " + ex.getMessage());
                status = "0";
            }
            return status;
        }

    }

    /**
     * Checks whether every combo product of a scheme is ordered in at least its required quantity,
     * looking the lines up in MapOrderList. For example, a combo needing 5 of a product ordered at
     * 3 fails. The scheme is then filed into the blocked lists or the to-apply lists.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Method", "ComboSchemeConfirm Called");

        Boolean flag = false;

        CM_combo_product ccpDBobj = new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd = ccpDBobj.getAllRows(cosm.getOs_id());
        // flag becomes true when a combo product has no map entry with at least its quantity. An
        // empty combo product list leaves flag false.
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
                        flag = true;
                    }

                } else {
                    Log.e("Condition ", "PRid s Not equal " + ccp.getPr_id() + " : " + od.getPr_id());
                }

            }
            if (!found) {
                flag = true;
            }
        }

        // A failed check files the scheme, its scheme products, its combo products and its matched
        // lines into the blocked lists; a passed check files them into the forcal lists. Both keep
        // the four lists aligned by index.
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

    public void ComboSchemeUnit(CM_order_scheme_mob cosm, List<CM_scheme_product_mob> listcspm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd) {

        // Records the scheme id once in the shared applied list, even if its sou_id matches no
        // case below.
        if (!(AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }


        Log.i("Scheme", "Over all Unit Called");
        // Dispatches on the scheme's sou_id: 1 and 2 both go to ComboSchemeKG with their own id, 3
        // adds free products, 4 is a number reward, 5 a percentage and 6 a fixed amount. Other
        // values are only logged. The id must be a numeric string.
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
                ComboSchemePercentage(cosm, listComboPrd, listOd, "5");
                break;
            case 6:
                ComboSchemeAmount(cosm, listComboPrd, listOd, "6");
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }

    public void schemeCalculationCombo(ArrayList<OrderDetails> order_det_arr) {
        // Clears both sets of parallel lists so results from an earlier save do not mix with this
        // run.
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
        List<CM_scheme_product_mob> cmboPrd = new ArrayList<CM_scheme_product_mob>();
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

        // Scheme-client rows are looked up for the shop currently selected in AddNewClientStat.
        schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));

        // Lines are keyed by pr_id, and a second line with the same pr_id replaces the first.
        // MapOrderList is cleared first, so entries from earlier runs do not stay.
        MapOrderList.clear();
        for (OrderDetails anOrder_det_arr : order_det_arr) {
            Log.i("Iterator", "order_det_arr has next");
            MapOrderList.put(anOrder_det_arr.getPr_id(), anOrder_det_arr);

        }


        // For each scheme linked to the shop, collects its order schemes with scheme type id "3";
        // these are the combo schemes.
        for (CM_scheme_client_mob aSchmSHIDList : schmSHIDList) {
            Log.i("Iterator", "schmSHIDList has next");
            schmCombowithSHID.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("3", aSchmSHIDList.getOs_id()));
        }


        for (CM_order_scheme_mob aSchmCombowithSHID : schmCombowithSHID) {
            Log.i("Iterator", "schmCombowithSHID has next");
            cmboPrd = SchmPr_idobjDB.getAllRows(aSchmCombowithSHID.getOs_id());
            Iterator<CM_scheme_product_mob> itrprd = cmboPrd.iterator();
            Boolean flag = false;
            List<OrderDetails> listOd = new ArrayList<OrderDetails>();
            while (itrprd.hasNext()) {
                Log.i("Iterator", "cmboPrd has next");
                CM_scheme_product_mob cspm = itrprd.next();
                // Collects the ordered line for each product of the scheme, taking the first map
                // entry with a matching id and ignoring case. A scheme with none of its products
                // ordered is skipped.
                flag = false;

                for (OrderDetails orderDetails : MapOrderList.values()) {
                    Log.i("Iterator", "MapOrderList has next");
                    if (cspm.getPr_id().equalsIgnoreCase(orderDetails.getPr_id())) {
                        flag = true;
                        listOd.add(orderDetails);
                        break;
                    } else {
                        Log.e("Condition", "No product ordered " + cspm.getPr_id() + " : " + orderDetails.getPr_id());
                    }
                }
            }

            if (listOd.size() > 0) {
                Double totalQuntity = 0.0;
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                // The quantity compared with the limits is the sum of the actual quantities, that
                // is, quantity times conversion. For example, 2.5 and 1.5 give 4.0.
                for (OrderDetails od : listOd) {
                    String prdSize = od.getPRConversion();

                    Log.i("Prd Size", "Product size : " + prdSize);
                    totalQuntity += Double.parseDouble(od.getActualQty());
                }

                // With the scheme's multiple-limit flag "true", the sum must lie within the lower
                // and upper limits inclusive, so 4.0 fits 3 to 10. Otherwise only the lower limit
                // applies. Either way, a passing scheme still goes through the combo-product
                // check.
                if (csmDBobj.getWithSch_id(aSchmCombowithSHID.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if (totalQuntity >= Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit()) && totalQuntity <= Double.parseDouble(aSchmCombowithSHID.getOs_upper_limit())) {
                        Log.e("Condition", "Quntity satisfied : " + totalQuntity);
                        ComboSchemeConfirm(aSchmCombowithSHID, cmboPrd, listOd);

                    } else {
                        Log.e("Condition", "Quntity not satisfied : " + totalQuntity);
                    }
                } else {
                    if (totalQuntity >= Double.parseDouble(aSchmCombowithSHID.getOs_lower_limit())) {
                        Log.e("Condition", "Quntity satisfied : " + totalQuntity);
                        ComboSchemeConfirm(aSchmCombowithSHID, cmboPrd, listOd);

                    } else {
                        Log.e("Condition", "Quntity not satisfied : " + totalQuntity);
                    }
                }
            }
        }

        // Schemes are applied only if no limit-passing scheme failed its combo-product check. A
        // single unmet combo blocks all of them. When applied, they run in the order they were
        // found.
        if (listcosm.size() <= 0) {
            for (int index = 0; index < listcosmforcal.size(); index++) {
                ComboSchemeUnit(listcosmforcal.get(index), list2cspmforcal.get(index), list2ccpforcal.get(index), list2odforcal.get(index));
            }
        }

        // Of the four table helpers opened here, only this one is closed.
        csmDBobj.close();

    }

    /**
     * For each matched line, it reads the fixed discount from the first scheme product row for
     * that product and scheme, and stores it in the discount, rupee-discount and output fields.
     * The total is then recomputed without subtracting the discount. Combo products that have an
     * ordered line get the combo discount the same way.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd, String souid) {
        Log.i("Scheme", "Combo scheme Amount Called");

        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            // Expects at least one scheme product row for the product and scheme; get(0) on an
            // empty list throws.
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getUnit_rate() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

            od.setOt_discout_spoutput(OutputUnitList.get(0).getSp_output());
            od.setOt_sou_id(souid);

            od.setDiscount(OutputUnitList.get(0).getSp_output());
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String psize = od.getPRConversion();
            Log.i("Prd Size", "Product size : " + psize);
            od.setdiscountinRs("0");
            od.setdiscountinRs(OutputUnitList.get(0).getSp_output());
            od.setOt_discout_spoutput(OutputUnitList.get(0).getSp_output());
            od.setDiscountPercent("0");

            // The total is rate times quantity times conversion; for example, 10 × 4 × 0.5 gives
            // "20.0". The conversion string is read through the local psize.
            od.setTotal(""+ (Double.parseDouble(od.getUnit_rate()) * (Double.parseDouble(od.getQuantity())*Double.parseDouble(psize))));

            Log.i("Calc", "Calculated Total : " + od.getTotal());

            // After each line, the shared list is rebuilt from the whole map, so it holds every
            // keyed line, changed or not.
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }


        // Only combo products that have a line in the map get the combo discount; the others are
        // skipped.
        for (CM_combo_product ccp : listComboPrd) {
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            if (od != null) {

                Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
                od.setDiscount(ccp.getCp_discount());
                Log.i("Calc", "Calculated Price : " + od.getPrice());
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                String psize = od.getPRConversion();
                Log.i("Prd Size", "Product size : " + psize);
                od.setdiscountinRs("0");

                od.setdiscountinRs(ccp.getCp_discount());

                od.setTotal(""+ (Double.parseDouble(od.getUnit_rate()) * (Double.parseDouble(od.getQuantity())*Double.parseDouble(psize))));

                Log.i("Calc", "Calculated Total : " + od.getTotal());

                MapOrderList.put(od.getPr_id(), od);
                List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
                for (OrderDetails odUpdate : MapOrderList.values()) {
                    orderListForUpdate.add(odUpdate);
                }

                AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;


            }
        }

    }

    /**
     * Cuts each matched line's total by the scheme percentage, then cuts it again by the combo
     * product's own percentage. Each updated line is put back into the map, and the shared list is
     * republished.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm, List<CM_combo_product> listComboPrd, List<OrderDetails> listOd, String souid) {
        Log.i("Scheme", "Percentage Called");

        for (OrderDetails od : listOd) {
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + OutputUnitList.get(0).getSp_output());


            // Keeps the original total, because the line's total is set to "0" before the
            // discounted value is written.
            String orgTotal = od.getTotal();
            od.setTotal("0");


            od.setVat_amount("0");
            od.setDiscountPercent(OutputUnitList.get(0).getSp_output());
            od.setVat("0");
            od.setOt_discout_spoutput(OutputUnitList.get(0).getSp_output());
            od.setOt_sou_id(souid);

            // The discount first takes the scheme output, then is replaced by the line's combo
            // discount text with every "null" removed.
            od.setDiscount("" + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getComboDiscount().replace("null", ""));

            // Total minus total × p / 100: "200.00" at 10 gives "180.0".
            od.setTotal("" + ((Double.parseDouble("" + orgTotal)) - (Double.parseDouble(orgTotal) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100))));
            Log.i("Calc", "Calculated Total : " + od.getTotal());

            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (OrderDetails odUpdate : MapOrderList.values()) {
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;

        }


        for (CM_combo_product ccp : listComboPrd) {
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            if (od != null) {

                od.setDiscount(" " + Double.parseDouble(ccp.getCp_discount()));
                // The combo percentage applies to the already reduced total, so 180.0 at 5 gives
                // "171.0". The discount text gets a leading space.
                od.setTotal("" + ((Double.parseDouble("" + od.getTotal())) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100))));
                Log.i("Calc", "Calculated Total : " + od.getTotal());

                MapOrderList.put(od.getPr_id(), od);
                List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
                for (OrderDetails odUpdate : MapOrderList.values()) {
                    orderListForUpdate.add(odUpdate);
                }

                AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;


            }
        }


    }

    /**
     * For each matched line whose product belongs to the scheme, zeroes the money, quantity and
     * weight fields. It then appends the free count to the discount text as "<product name> :
     * <output>Number" followed by a newline.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();


        for (OrderDetails od : listOd) {
            for (CM_scheme_product_mob cspm : listcspm) {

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
                    od.setPrice("0.00");
                    od.setDiscountPercent("0");
                    // The product name is taken from the first row of the product description
                    // lookup, so that lookup must return at least one row. A discount that was
                    // still null is turned into the text "null" by the concatenation.
                    od.setDiscount(od.getDiscount() + DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            // Puts the line back under its product id and republishes the shared list from the
            // map.
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            for (Iterator<OrderDetails> iterator = MapOrderList.values().iterator(); iterator.hasNext(); ) {
                OrderDetails odUpdate = iterator.next();
                orderListForUpdate.add(odUpdate);
            }

            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Builds one free line for each output product of the scheme, with the product's code, name,
     * size and unit, and the output count as quantity. It then adds these lines to the map and
     * republishes the shared list.
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm, String souid) {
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

        for (Iterator<CM_scheme_output_product_mob> iterator = outputPrdList.iterator(); iterator.hasNext(); ) {
            CM_scheme_output_product_mob csopmitr = iterator.next();
            CM_Mob_Products product = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0);
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            // Each output product adds "  <name> : <count>" and a newline to the running text.
            // Every later free line therefore carries the names of all products handled before it.
            discount += "  " + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";
            try {
                // A failure while building one free line is logged and only that line is skipped;
                // the loop continues with the next output product.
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
                od.setPrice("0.00");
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
                od.setOt_is_discount("true");
                // This discount text is overwritten by "0" a few setters later. The accumulated
                // text survives only in the discount-product field.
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
                od.setPrice("0.00");
                od.setOt_qty("0");
                od.setCurrentStock("0");
                od.setRequestedQuantity("0");
                // The free quantity is the output count as stored; no pro-rating against the
                // limits happens here.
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
                // The size id is overwritten with the output product's id, so the free product's
                // id is carried in that field.
                od.setPs_id(csopmitr.getPr_id());
                od.setTot_weight(csopmitr.getSop_no());
                od.setOt_sou_id(souid);
                odList.add(od);
            } catch (Exception e) {
                Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
            }
        }

        // Every free line has product id "0000", so each put replaces the previous one and only
        // the last free line remains in the map.
        for (Iterator<OrderDetails> iterator = odList.iterator(); iterator.hasNext(); ) {
            OrderDetails od = iterator.next();
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
        }

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (Iterator<OrderDetails> iterator = MapOrderList.values().iterator(); iterator.hasNext(); ) {
            OrderDetails odUpdate = iterator.next();
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Builds a free line for each scheme product, taking the product name from its description and
     * the scheme output as quantity and weight. The free product's id goes into the size id and
     * size name fields. The lines are then put into the map, and the shared list is republished.
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm, List<OrderDetails> listOd, String souid) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();

        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();


        List<OrderDetails> odList = new ArrayList<OrderDetails>();
        // The whole loop is in one try, so an exception on one scheme product drops that line and
        // every line after it.
        try {

            for (CM_scheme_product_mob cspm : listcspm) {

                OrderDetails od = new OrderDetails(getActivity());
                od.setOt_spproduct("0");
                od.setSc_id("0");
                od.setProd_name("0");
                od.setProd_code("0");
                od.setOt_discount_product("0");
                od.setOt_discout_spoutput("0");
                od.setOt_sou_id("0");
                od.setOt_is_discount("true");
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
                od.setPrice("0.00");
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

        for (Iterator<OrderDetails> iterator = odList.iterator(); iterator.hasNext(); ) {
            OrderDetails od = iterator.next();
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            // The free lines all use product id "0000", so each put replaces the previous one and
            // the map keeps the last.
            MapOrderList.put(od.getPr_id(), od);
        }

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (Iterator<OrderDetails> iterator = MapOrderList.values().iterator(); iterator.hasNext(); ) {
            OrderDetails odUpdate = iterator.next();
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Applies individual schemes, the type "2" schemes linked to the shop. Each order line whose
     * product appears in a scheme's product list is sent to IndividualSchemeConfirm.
     */
    public void schemeCalculationIndividual() {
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
            schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", aSchmSHIDList.getOs_id()));
        }

        for (CM_order_scheme_mob cosm : schmListIndividual) {
            // The log line reads the first scheme product, so each individual scheme must have at
            // least one product row or get(0) throws.
            Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + cosm.getScm().get(0).getPr_id());
            for (CM_scheme_product_mob cspm : cosm.getScm()) {
                // Walks the fragment's own order_det_arr, not the cloned shared list. A line that
                // appears in two matching schemes is handled once for each.
                for (OrderDetails od : order_det_arr) {
                    Log.i("Order", "Individual Scheme Have order for Individual Scheme Discount ");
                    if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                        IndividualSchemeConfirm(od, cosm);
                    } else {
                        Log.e("Not called", "product id not satisfied order prid : " + od.getPr_id() + "scheme prid : " + cspm.getPr_id());
                    }
                }
            }
        }
    }

    /**
     * Chooses what to measure from schu_id, compares it with the scheme limits, and calls
     * IndividualSchemeUnit when they are met. It loops over the scheme's products, so a product
     * listed twice is checked twice.
     */
    public void IndividualSchemeConfirm(OrderDetails od, CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
        // Declared outside the loop, so an unknown schu_id keeps the value from an earlier match,
        // or 0.0 if there was none.
        Double Operand1 = 0.0;
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        for (CM_scheme_product_mob cspm : cosm.getScm()) {
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id())) {
                // schu_id 1 and 4 measure the actual quantity, 2 the entered quantity, and 3 and 5
                // the line total. The id must be a numeric string.
                switch (Integer.parseInt(cosm.getSchu_id())) {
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
                        // falls through to the log below

                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                        break;
                }

                // With the multiple-limit flag "true", the measure must fall within the limits
                // inclusive. If it does not, but the two limit strings are equal, the scheme still
                // applies, and the unit method pro-rates it. Without the flag, the lower limit
                // alone decides.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit()) && Operand1 <= Double.parseDouble(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                            IndividualSchemeUnit(cosm, od, Operand1);
                        } else {
                            Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                            Log.e("Else case", "Individual scheme Quntity is not satisfying");
                        }

                    }
                } else {
                    // For example, quantity 12 against a lower limit of 10 applies; 8 does not.
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                }
            }
        }
    }

    /**
     * Records the scheme id once in the shared applied list, then dispatches on sou_id. Ids 1 and
     * 2 both use IndividualSchemeKG; 3 to 6 go to product, number, percentage and amount. Other
     * values are only logged.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {

        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id() + " Os_id : " + cosm.getOs_id());

        if (!(AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }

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
     * Lowers the line price by the scheme's fixed amount, then recomputes the total as new price
     * times quantity times product size.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        // Expects at least one scheme product row for this product and scheme; get(0) throws on an
        // empty list.
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());



        // For example, price 50.0 less output 5 gives "45.0".
        od.setPrice("" + ((Double.parseDouble(od.getPrice())) - (Double.parseDouble(OutputUnitList.get(0).getSp_output()))));

        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        // The size comes from DBHelper, which must already be set by an earlier call; the size
        // text must parse as a number.
        String psize = DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : " + psize);
        // With price 45.0, quantity 4 and size 1, the total becomes "180.0".
        od.setTotal("" + ((Double.parseDouble(od.getPrice())) * ((Double.parseDouble(od.getQuantity())) * (Double.parseDouble(psize)))));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());

        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Total = total - total x p / 100, so 200 at 10 gives 180.0.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // Without pro-rating, the discount text is the output percentage as a double, so "10"
        // becomes "10.0".
        String discount = "" + Double.parseDouble(OutputUnitList.get(0).getSp_output());


        od.setTotal("" + ((Double.parseDouble(od.getTotal())) - (Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100))));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());

        // With equal lower and upper limit strings, the discount scales with the quantity. For
        // example, quantity 12, limit 6 and output 10 give "20.0".
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            Double disqnty = ((Double.parseDouble(od.getQuantity())) / (Double.parseDouble(cosm.getOs_lower_limit()))) * Double.parseDouble(OutputUnitList.get(0).getSp_output());
            discount = disqnty + "";
        }

        od.setDiscount("" + discount);


        od.setQuantity(od.getQuantity());

        // Puts the line back under its product id and republishes the shared list from the map.
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Records a free quantity on the line as discount text ending in " Kg". The quantity is left
     * unchanged, and the line is written back to the map before the shared list is republished.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm, OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");

        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        // Without pro-rating, the discount is the output as a double; output 1 gives "1.0 Kg".
        String discount = "" + Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String quantityPlusOutput = "" + (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));

        // With equal limit strings, the output scales by quantity over the limit. For example,
        // output 1, quantity 12 and limit 6 give "2.0 Kg".
        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * ((Double.parseDouble(od.getQuantity())) / (Double.parseDouble(cosm.getOs_lower_limit())));
            discount = disqnty + "";
            String quantityPlusDiscount = "" + ((Double.parseDouble(od.getQuantity())) + disqnty);
        }

        od.setDiscount(discount + " Kg");

        od.setQuantity(od.getQuantity());
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Builds discount text naming each free output product and its count, stores it on the line,
     * and republishes the shared list from the map.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm, OrderDetails od) {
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

        for (Iterator<CM_scheme_output_product_mob> iterator = outputPrdList.iterator(); iterator.hasNext(); ) {
            CM_scheme_output_product_mob csopmitr = iterator.next();
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            // Each output product adds "<name> : <count>" and a newline.
            discount += DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";

            // With equal limit strings, the text is replaced by this product's name and a
            // pro-rated count, with no newline. When there are several output products, only the
            // last one's text is kept.
            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                // Integer.parseInt needs the quantity, the lower limit and the count to be plain
                // whole-number strings. The division truncates, so quantity 13, limit 6 and count
                // 1 give 2.
                Integer disqnty = (Integer.parseInt(od.getQuantity())) / (Integer.parseInt(cosm.getOs_lower_limit())) * Integer.parseInt(csopmitr.getSop_no());
                discount = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + disqnty;
            }
        }
        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : " + od.getDiscount());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (Iterator<OrderDetails> iterator = MapOrderList.values().iterator(); iterator.hasNext(); ) {
            OrderDetails odUpdate = iterator.next();
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Appends a newline and the free count to the discount; the quantity stays the ordered one,
     * as in IndividualSchemeKG. Example: quantity "4.0" with output 1 adds "\n1" to the discount
     * and leaves the quantity at "4.0".
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm, OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        // Expects at least one scheme product row for this product and scheme; get(0) throws on an
        // empty list.
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());

        String qnty = "" + (Double.parseDouble(od.getQuantity()) + Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        String discount = OutputUnitList.get(0).getSp_output();

        if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
            // With equal limits, output 2, quantity 12 and limit 6 give 4.0 free.
            Double disqnty = Double.parseDouble(OutputUnitList.get(0).getSp_output()) * ((Double.parseDouble(od.getQuantity())) / (Double.parseDouble(cosm.getOs_lower_limit())));
            discount = disqnty + "";
            qnty = "" + ((Double.parseDouble(od.getQuantity())) + disqnty);
        }

        // A discount that was still null becomes the text "null" before the newline.
        od.setDiscount(od.getDiscount() + "\n" + discount);
        od.setQuantity(od.getQuantity());
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() + " quantity : " + od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }

        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }


    /**
     * Keeps the original price and total, stores the kilogram discount, and appends it to the
     * running product discount text. For example, discount "2" sets the shared amount to "2.0 kg"
     * and adds "\n2.0 kg". The discount text must parse as a number.
     */
    public void calcu_for_sou_kg(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount = (dis_d);
        AddNewClientStat.discount_amount = cal_discount_amount + " kg";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

        Log.d("cal_amount", "" + cal_discount_amount);
    }


    /**
     * Same as the kilogram helper with a " gm" suffix; discount "500" adds "\n500.0 gm" to the
     * product discount text.
     */
    public void calcu_for_sou_gm(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_gm = (dis_d);
        AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + cal_discount_amount_gm);
    }


    /**
     * Same as the kilogram helper with a " nos" suffix; discount "3" adds "\n3.0 nos".
     */
    public void calcu_for_sou_number(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_number = (dis_d);

        AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;

        Log.d("cal_amount", "" + cal_discount_amount_number);
    }


    /**
     * Works out a percentage price cut and stores the new unit rate in AddNewClientStat. The
     * discount and dper are added together and rounded with df. The quantity is parsed too, so it
     * must be numeric.
     */
    public void calcu_for_sou_percent(String price, String dper, String discount, String total, String p_size, String quantity, String sPricec) {
        cal_org_price = "" + price;
        cal_org_total = "" + total;
        double dd = Double.parseDouble(discount) + Double.parseDouble(dper);
        String dis_d = df.format(dd);

        Double.parseDouble(quantity);
        double price_d = Double.parseDouble(price);
        Log.d("discount", "" + dis_d);
        // The cut is the percentage of price; for example, 10 percent of 200 is 20.0.
        double percent = ((Double.parseDouble(dis_d) * price_d) / 100);
        Log.d("price_per", "" + price_d);
        Log.d("price_per1", "" + dis_d);
        cal_discount_amount_percent = Double.parseDouble(dis_d);
        AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        // The cut is taken from sPricec, not from price. The get_combination_schemesdistributor
        // passes the line's unit rate as price and its price as sPricec. For example, 200 − 20
        // gives "180.0".
        String rate = String.valueOf(Double.parseDouble(sPricec) - Double.parseDouble(df.format(percent)));
        AddNewClientStat.unit_rate = rate;
        Log.d("cal_amount", "" + cal_discount_amount_percent);
    }


    /**
     * Variant of the percentage helper without dper, taking the cut from price itself. For
     * example, price 200 at 10 percent sets the shared unit rate to "180.0" and the discount
     * amount to "10.0 %".
     */
    public void calcu_for_sou_percentNew(String price, String discount, String total, String p_size, String quantity) {
        cal_org_price = "" + price;
        cal_org_total = "" + total;
        double dis_d = Double.parseDouble(discount);

        double qty = Double.parseDouble(quantity);
        double price_d = Double.parseDouble(price);
        Log.d("discount", "" + dis_d);
        double percent = ((price_d * dis_d) / 100);
        Log.d("price_per", "" + price_d);
        Log.d("price_per1", "" + dis_d);
        cal_discount_amount_percent = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount;
        String rate = String.valueOf(Double.parseDouble(price) - Double.parseDouble(df.format(percent)));
        AddNewClientStat.unit_rate = rate;
        Log.d("cal_amount", "" + cal_discount_amount_percent);
    }


    /**
     * Takes a fixed amount off the price and stores it as the shared unit rate. For example, price
     * 50, discount 5 and dper 0 give "45.0", discount amount "5.0", and "\n5.0 rupees" added to
     * the product discount text.
     */
    public void calcu_for_sou_amount(String price, String dper, String discount, String p_size, String quantity) {
        double org_price = Double.parseDouble(price);
        try {
            double dd = Double.parseDouble(discount) + Double.parseDouble(dper);
            String dis_d = df.format(dd);
            org_price = org_price - Double.parseDouble(dis_d);
            Log.d("discount", "" + dis_d);
            cal_org_price = "" + org_price;
            cal_discount_amount_amount = Double.parseDouble(dis_d);
            AddNewClientStat.unit_rate = ""+ cal_org_price;
            AddNewClientStat.discount_amount = "" + cal_discount_amount_amount;
            Log.d("cal_amount", "" + cal_discount_amount_amount);
            AddNewClientStat.product_discount += "\n" + AddNewClientStat.discount_amount + " rupees";
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("###############" + discount);
        }
    }

    /**
     * Decides whether an order meets one scheme's limit. It sums a measure over the order lines
     * whose product has a scheme product row for os_id1, then compares the sum with the limits.
     */
    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list, ArrayList<OrderDetails> order_det, double lower_limit, double upper_limit, String s_uid, boolean is_multiple, String os_id1) {
        double total = 0;
        ArrayList<CM_scheme_product_mob> prod_arr;

        ArrayList<String> pr_ids = new ArrayList<>();//product ids


        CM_scheme_product_mob cm;
        // Opens and closes a scheme-product table helper for each order line to test membership.
        // Lines with the same product id are each counted.
        for (int i = 0; i < order_det.size(); i++) {
            cm = new CM_scheme_product_mob(getActivity());
            cm.open();
            prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(), os_id1);
            cm.close();
            if (!prod_arr.isEmpty()) {
                pr_ids.add(order_det.get(i).getPr_id());
                Log.d("product_name", order_det.get(i).getProd_name());

            }


        }

        Log.d("prids", "" + pr_ids.size());
        Log.d("oredr scheme list", "" + order_scheme_list.size());

        // s_uid "1" and "4" sum the actual quantity, "2" the entered quantity and "3" the line
        // total. Any other id adds nothing, so the total stays 0.
        for (int j = 0; j < order_det.size(); j++) {
            if (pr_ids.contains(order_det.get(j).getPr_id())) {
                if (s_uid.equalsIgnoreCase("1")) {
                    total += Double.parseDouble(order_det.get(j).getActualQty());
                    Log.d("total amount", "" + total);
                } else if (s_uid.equalsIgnoreCase("2")) {
                    total = total + Double.parseDouble(order_det.get(j).getQuantity());

                } else if (s_uid.equalsIgnoreCase("3")) {
                    total += Double.parseDouble(order_det.get(j).getTotal());

                } else if (s_uid.equalsIgnoreCase("4")) {
                    total += Double.parseDouble(order_det.get(j).getActualQty());

                }

            }

        }

        Log.d("limit_par", total + " " + lower_limit);

        boolean result;
        // For example, quantities 4 and 6 with limits 10 to 20 pass when is_multiple is true. With
        // is_multiple false and a lower limit of 12 they fail.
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

    /**
     * Applies per-line combination schemes of type "1" and returns the shared list. For each line,
     * it finds the schemes whose outputs involve the product, keeps the ones the helper confirms
     * for it, checks each scheme's limit, and writes the reward by sou_id into the line's discount
     * fields.
     */
    public ArrayList<OrderDetails> get_combination_schemesdistributor(ArrayList<OrderDetails> order_det_arr) {

        ArrayList<CM_order_scheme_mob> order_scheme_list2 = new ArrayList<CM_order_scheme_mob>();
        // This is the same list object as the argument. When called from the save button, that is
        // AddNewClientStat.order_det_arr itself, so any line appended to it is also visited by
        // this loop.
        ArrayList<OrderDetails> order_det_arr1 = order_det_arr;

        AddNewClientStat.product_discount = "";
        RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());

        for (int i = 0; i < order_det_arr1.size(); i++) {
            // The per-line discount values are reset so one line's figures cannot leak into the
            // next.
            cal_discount_amount = 0;
            cal_discount_amount_percent = 0;
            cal_discount_amount_number = 0;
            cal_discount_amount_gm = 0;
            cal_discount_amount_amount = 0;
            Log.d("loop starts", "" + order_det_arr1.get(i).getProd_name());
            ArrayList<CM_scheme_output_product_mob> scheme_output_list = r_help.getAllSchemeForProducts(order_det_arr1.get(i).getPr_id());

            ArrayList<CM_order_scheme_mob> order_scheme_list = new ArrayList<CM_order_scheme_mob>();
            for (int j = 0; j < scheme_output_list.size(); j++) {
                order_scheme_list.addAll(r_help.getAllCombinationschemes("1", scheme_output_list.get(j).getos_id(), scheme_output_list.get(j).getPr_id()));
            }
            order_scheme_list2.clear();
            ArrayList<String> os_ids = new ArrayList<String>();
            ArrayList<CM_order_scheme_mob> pop_list = new ArrayList<CM_order_scheme_mob>();
            // Keeps only the schemes for which the helper returns "1" for this product.
            for (int k = 0; k < order_scheme_list.size(); k++) {
                if (r_help.getAllcombinationProducts(order_det_arr1.get(i).getPr_id(), order_scheme_list.get(k).getOs_id()).equalsIgnoreCase("1")) {
                    pop_list.add(order_scheme_list.get(k));
                }
            }
            // Removes duplicate scheme ids while keeping the first occurrence.
            for (int m = 0; m < pop_list.size(); m++) {
                if (!os_ids.contains(pop_list.get(m).getOs_id())) {
                    order_scheme_list2.add(pop_list.get(m));
                    os_ids.add(pop_list.get(m).getOs_id());
                    Log.d("os_id", "" + pop_list.get(m).getOs_id());
                }
            }

            // The running discount text starts from the line's current discount. The sou helpers
            // append to it, and the result is written back to the line.
            AddNewClientStat.product_discount = order_det_arr1.get(i).getDiscount();
            Log.d("print product discount", "" + AddNewClientStat.product_discount);


            for (int k = 0; k < order_scheme_list2.size(); k++) {
                Log.d("loop2", "val" + k);
                double upper_limit = Double.parseDouble(order_scheme_list2.get(k).getOs_upper_limit());
                double lower_limt = Double.parseDouble(order_scheme_list2.get(k).getOs_lower_limit());
                String sou_id = order_scheme_list2.get(k).getSou_id();
                boolean b = false;
                // The helper's multiple-limit answer selects between the range check and the
                // lower-limit-only check.
                if (r_help.ismultiplelimitcheck(order_scheme_list2.get(k).getSch_id(), order_scheme_list2.get(k).getScht_id())) {
                    b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), true, order_scheme_list2.get(k).getOs_id());
                } else {
                    b = limit_checking(order_scheme_list2, order_det_arr1, lower_limt, upper_limit, order_scheme_list2.get(k).getSchu_id(), false, order_scheme_list2.get(k).getOs_id());
                }


                // A passing scheme's id is recorded once in the shared applied list before its
                // reward is applied.
                if (b) {

                    if (!(AddNewClientStat.os_id_appl.contains(order_scheme_list2.get(k).getOs_id()))) {
                        AddNewClientStat.os_id_appl.add(order_scheme_list2.get(k).getOs_id());
                    }
                    Log.d("schu_id amount", order_scheme_list2.get(k).getSchu_id());
                    Log.d("sou_id3 ", "" + sou_id);
                    switch (sou_id) {
                        case "3":
                            Log.d("sou_id product ", "" + sou_id);

                            CM_scheme_output_product_mob op = new CM_scheme_output_product_mob(getActivity());
                            op.open();
                            ArrayList<CM_scheme_output_product_mob> op1 = (ArrayList<CM_scheme_output_product_mob>) op.getAllRows(order_scheme_list.get(k).getOs_id());
                            String discount = "";
                            DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
                            int product_no = 0;
                            for (int n = 0; n < op1.size(); n++) {

                                // With equal limits, the free count scales. The size-name value
                                // times the quantity, divided by the limit and cut to an int, is
                                // multiplied by the output count. For example, size 1, quantity
                                // 12.0 and limit 6 give 2, and count 1 gives 2. The output count
                                // must be a whole-number string.
                                if (upper_limit == lower_limt) {
                                    int value = (int) (Double.parseDouble((order_det_arr1.get(i).getPs_name()))  * Double.parseDouble((order_det_arr1.get(i).getQuantity())) / lower_limt);
                                    product_no = Integer.parseInt(op1.get(n).getSop_no()) * Integer.parseInt(String.valueOf(value));
                                } else {
                                    product_no = Integer.parseInt(op1.get(n).getSop_no());
                                }

                                // Each output product adds "<count> <name>" and a newline. The
                                // shared product name ends up as the last output product's name.
                                discount += product_no + " " + DBHelper.getproduct_name(op1.get(n).getPr_id()) + "\n";
                                AddNewClientStat.productname = DBHelper.getproduct_name(op1.get(n).getPr_id());

                            }

                            AddNewClientStat.product_discount += "\n" + discount;
                            // Every "null" is removed from the discount text before it is stored
                            // on the line.
                            order_det_arr1.get(i).setDiscount(AddNewClientStat.product_discount.replaceAll("null", ""));
                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));

                            ArrayList<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
                            try{
                            // Builds one free line with product id "0000" and the last computed
                            // count as quantity. It is added to the shared list, not to
                            // MapOrderList.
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
                            od.setPrice("0.00");
                            od.setPr_id("0000");
                            od.setProd_code("0");
                            od.setPs_id("0");
                            od.setPs_name("0");
                            od.setUn_id("0");
                            od.setUn_name("0");
                            od.setOt_spproduct("0");
                            od.setOt_discount_product("0");
                            od.setOt_discout_spoutput("0");
                            od.setOt_sou_id("0");
                            od.setOt_is_discount("true");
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
                            od.setPrice("0.00");
                            od.setOt_qty("0");
                            od.setCurrentStock("0");
                            od.setRequestedQuantity("0");
                            od.setQuantity(String.valueOf(product_no));
                            od.setProd_code("0");
                            od.setProd_name(AddNewClientStat.productname);
                            od.setPs_id("0");
                            od.setPs_name("0");
                            od.setUn_id("0");
                            od.setUn_name("0");
                            od.setOt_discount_product(discount);
                            od.setSh_id(Sh_id);
                            od.setOt_discout_spoutput("0");
                            od.setPs_id("0");
                            od.setTot_weight("0");
                            od.setPRConversion("0");
                            od.setOt_sou_id("0");
                            orderListForUpdate.add(od);
                        }catch (Exception e){
                            Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
                        }

                            AddNewClientStat.order_det_arr.addAll(orderListForUpdate);

                            break;
                        case "1":
                            Log.d("sou_id kg ", "" + sou_id);
                            // The kilogram discount comes from the helper's discount price for
                            // this product and scheme. The appended text is stored both as the
                            // discount and in quantityD.
                            calcu_for_sou_kg(order_det_arr1.get(i).getPrice(),r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()),order_det_arr1.get(i).getTotal());

                            order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setquantityD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setProd_name((order_det_arr1.get(i).getProd_name()));
                            order_det_arr1.set(i, order_det_arr1.get(i));

                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
                            break;
                        case "2":
                            Log.d("sou_id gm ", "" + sou_id);
                            // The gram discount text is stored both as the discount and in cashD.
                            calcu_for_sou_gm(order_det_arr1.get(i).getPrice(),r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()),order_det_arr1.get(i).getTotal());

                            order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setcashD("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
                            order_det_arr1.set(i, order_det_arr1.get(i));

                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
                            break;

                        case "4":
                            Log.d("sou_id no ", "" + sou_id);

                            // The number reward passes the unit rate as the price. Only the
                            // discount text changes.
                            calcu_for_sou_number(order_det_arr1.get(i).getUnit_rate() ,r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()),order_det_arr1.get(i).getTotal());
                            order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setProd_name(order_det_arr1.get(i).getProd_name());
                            order_det_arr1.set(i, order_det_arr1.get(i));
                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
                            break;
                        case "5":
                            Log.d("sou_id percent ", "" + sou_id);
                            String dper = "0";
                            String discountper = r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id());

                            // The percentage is the helper's discount price plus "0", stored with
                            // df as the line's discount percent; "10" becomes "10".
                            double d6 = Double.parseDouble(dper) + Double.parseDouble(discountper);
                            order_det_arr1.get(i).setDiscountPercent(df.format(d6));
                            calcu_for_sou_percent(order_det_arr1.get(i).getUnit_rate(), dper, r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(), order_scheme_list2.get(k).getOs_id()), order_det_arr1.get(i).getTotal(), order_det_arr1.get(i).getPs_name(),order_det_arr1.get(i).getQuantity(),order_det_arr1.get(i).getPrice());

                            order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));
                            order_det_arr1.get(i).setDiscountPercent(df.format(d6));
                            order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
                            // The price takes the new shared unit rate. The total takes whatever
                            // AddNewClientStat.total holds, because nothing in this method assigns
                            // it.
                            order_det_arr1.get(i).setTotal(AddNewClientStat.total);
                            order_det_arr1.get(i).setProd_name((order_det_arr1.get(i).getProd_name()));
                            order_det_arr1.set(i, order_det_arr1.get(i));

                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));
                            break;
                        case "6":
                            Log.d("sou_id amount ", "" + sou_id);
                            String dpert = "0";
                            Log.d("sou_id amount ", "" + dpert);
                            // The fixed amount is taken from the line price. As in the percentage
                            // case, the total is copied from AddNewClientStat.total.
                            calcu_for_sou_amount(order_det_arr1.get(i).getPrice(),dpert,r_help.getProductDiscountPrice(order_det_arr1.get(i).getPr_id(),order_scheme_list2.get(k).getOs_id()),order_det_arr1.get(i).getPs_name(),order_det_arr1.get(i).getQuantity());

                            order_det_arr1.get(i).setDiscount("" + AddNewClientStat.product_discount.replaceAll("null", ""));

                            order_det_arr1.get(i).setPrice(AddNewClientStat.unit_rate);
                            order_det_arr1.get(i).setTotal(AddNewClientStat.total);
                            order_det_arr1.get(i).setProd_name((order_det_arr1.get(i).getProd_name()));
                            order_det_arr1.set(i, order_det_arr1.get(i));

                            AddNewClientStat.order_det_arr.set(i, order_det_arr1.get(i));

                            break;
                        default:
                            break;

                    }

                }

            }

        }

        // Returns the shared list. When the save button's clones were passed in, this is the list
        // that was changed, plus any appended free lines.
        return AddNewClientStat.order_det_arr;

    }

    /**
     * Runs the combination scheme pass on the shared list, ignoring the argument. It then marks
     * the scheme flag "1" and opens the confirmation screen with an intent built from the
     * application context.
     */
    public void OtherSchemes(ArrayList<OrderDetails> order_det_arr) {

        get_combination_schemesdistributor(AddNewClientStat.order_det_arr);
        AddNewClientStat.scheme_i = "1";
        Intent i = new Intent(getContext().getApplicationContext(), PurchaseOrderEntryConfirm.class);

        startActivity(i);
        Log.i("nadakuvo", "Ethu nadakkum");

    }


    /**
     * Reports a connection when Wi-Fi, the active network, or mobile data reports itself
     * connected, checked in that order. It returns false only when all three checks fail.
     */
    public boolean hasConnection() {
        boolean connectivity = true;
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");

        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");

            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    connectivity = false;
                }
            }
        }

        return connectivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the sizes of the shared temporary list and the order list when the front-side
        // flag is false.
        if (!(AddNewClientStat.frontside)) {
            Log.d("hai", "entered" + AddNewClientStat.order_det_arr_temp.size() + " " + order_det_arr.size());
        }
    }

    /**
     * Rebuilds the product adapter from prod_arr. A new adapter is needed because MyCustomAdapter2
     * copies its list when it is constructed.
     */
    private void setList() {
        dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.purchasefororderscreen, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);
        dataAdapter2.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard for the window that owns the token. Flag 0 requests no extra hide
     * behaviour.
     */
    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

}
