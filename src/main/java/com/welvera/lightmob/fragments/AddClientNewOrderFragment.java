/*
 * Builds a sales order for one shop. It lists product categories, loads each category's products
 * with prices from the local SQLite database, and keeps the entered quantities in order_det_arr as
 * one line per product. Each add or remove recomputes the quantity and money totals and copies
 * them into static fields of AddNewClientStat. The save button runs SchemeCalnew to stamp scheme
 * discount percentages onto the lines and then opens AddClientOrderEntryConfirm. The individual
 * and combo scheme methods work on MapOrderList, which is keyed by product id, and after each
 * change they republish its values as AddNewClientStat.order_det_arr.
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
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.AddClientOrderEntryConfirm;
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
 * Fields are shared by onCreateView, the two inner adapters and the scheme methods. Most are first
 * set in onCreateView, so the other methods expect the view to have been created.
 */
public class AddClientNewOrderFragment extends Fragment implements Cloneable{

    ListView cat_list,sub_cat_list;
    TextView shop_name_text;
    Button save_and_cont_btn,prod_search_btn,btn_loadallproducts,prod_name_search_btn;
    /**
     * Filled by getsubCategory. Each entry carries a status string, "false" or "true", which
     * decides whether getAllProducts or getAllProductstwo loads that category's products.
     */
    ArrayList<ProductCat_mob> prod_cat_arr;
    ArrayList<CM_Product_sub_Cat_mob> prod_sub_cat_arr;
    /**
     * prod_arr backs the product list on screen. prod_arr_search holds the result of the name
     * search, which is at most one product.
     */
    ArrayList<CM_Mob_Products> prod_arr, prod_arr_search;
    ArrayAdapter<String> dataAdapter3,dataadpater4;
    ClearableAutoCompleteTextView product_name_text;
    /**
     * order_det_arr holds the order lines, one per product id after an add. cmmob_arr gets the
     * same OrderDetails objects appended and removed by product id.
     */
    ArrayList<OrderDetails> order_det_arr,cmmob_arr,order_remove_arr;
    MyCustomAdapter dataAdapter;
    MyCustomAdapter2 dataAdapter2;
    List<CM_Product_Filter> listcpf;
    /**
     * id_val comes from the "id" preference. Any value other than 0 makes the shop id, customer
     * type and state come from preferences instead of AddNewClientStat.basic_for_order.
     */
    int id,id_val;
    /**
     * Sh_id, CT_ID and state feed the saved-lines query, the product price join and every line
     * built by the add button.
     */
    String Sh_id,state,CT_ID,unit_rate,SH_isdistributer;
    String PC_id,ct_val,state_val,AC_id,uid="",SH_ID;
    double max_amount=30000,net_grand_total,net_quantity,net_tot;
    /**
     * Set to the adapter position of the last category button tapped.
     */
    int i=-1;
    TextView category_text,grand_total_text,total_quantity_text,total_text,total_discount_text,max_amt;

    /**
     * grand_total, total_quantity and tot are rebuilt from order_det_arr on load, add and remove,
     * and grand_total is always set equal to tot. grosstotal is summed only in the add handler.
     */
    double grand_total=0,total_quantity=0,tot=0,tot_discount=0,grosstotal=0,r_total,r_total_quantity,r_tot,r_tot_discount;
    /**
     * A LinkedHashMap is created in onCreateView, so iteration keeps the order in which product
     * ids were first put in. The scheme methods rebuild AddNewClientStat.order_det_arr from its
     * values in that order.
     */
    Map<String,OrderDetails> MapOrderList;
    RKRPavizhamSQLiteHelper dbtemp;
    /**
     * DBHelper is reassigned by many methods. The first assignment happens in getsubCategory, and
     * later calls such as getproductsize rely on it being set.
     */
    RKRPavizhamSQLiteHelper DBHelper,DBHelper_Retrieve;
    double q_d1=0, t_d1=0, td_d1=0;
    String cal_org_total="",cal_org_price="";
    /**
     * Written by the calcu_for_sou_* methods, one field per discount unit, so each keeps the last
     * discount applied in its own unit.
     */
    double cal_discount_amount=0,cal_discount_amount_percent=0,cal_discount_amount_number=0,cal_discount_amount_gm=0,cal_discount_amount_amount=0;
    SQLiteDatabase db;

    boolean val;
    /**
     * Two parallel groups of four lists: listcosm and friends for schemes whose combo products
     * ComboSchemeConfirm finds met, the forcal lists for the rest. The same index names the same scheme in
     * all four lists of a group.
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
     * Inflates the order screen and binds its views. It then loads categories, works out the shop,
     * restores that shop's saved lines into order_det_arr, shows their totals and wires the three
     * buttons. The order of steps matters because the adapter and the saved-lines query both
     * depend on getsubCategory having run.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order,container,false);
        // Created here and nowhere else, so the scheme methods that read or put into MapOrderList
        // expect the fragment view to exist already.
        MapOrderList = new LinkedHashMap<>();
        cat_list= (ListView)view.findViewById(R.id.category_list_order);
        sub_cat_list=(ListView)view.findViewById(R.id.sub_category_list_oredr);
        save_and_cont_btn=(Button)view.findViewById(R.id.save_and_cont_cat_order);
        grand_total_text= (TextView)view.findViewById(R.id.grand_total_order);
        total_quantity_text=(TextView)view.findViewById(R.id.total_quantity_sum);
        total_text = (TextView)view.findViewById(R.id.total_sum);
        total_discount_text = (TextView)view.findViewById(R.id.total_discount_sum);
        shop_name_text = (TextView)view.findViewById(R.id.shop_name);
        cmmob_arr = new ArrayList<>();

        // The shop name is read from a static field rather than from the database or the
        // arguments.
        shop_name_text.setText(AddNewClientStat.newclient_name);

        prod_search_btn= (Button)view.findViewById(R.id.btn_product_search);
        prod_name_search_btn=(Button)view.findViewById(R.id.btn_product_name_search);
        btn_loadallproducts=(Button)view.findViewById(R.id.btn_loadallproducts);
        product_name_text= (ClearableAutoCompleteTextView)view.findViewById(R.id.btn_prod_name);
        // A threshold of 1 makes name suggestions appear after the first typed character.
        product_name_text.setThreshold(1);
        max_amt= (TextView) view.findViewById(R.id.max_amt);
        category_text=(TextView)view.findViewById(R.id.category);
        category_text.setText("No Category Selected");

        prod_cat_arr = new ArrayList<>();
        prod_sub_cat_arr = new ArrayList<>();
        prod_arr = new ArrayList<>();
        prod_arr_search = new ArrayList<>();
        order_det_arr = new ArrayList<>();
        order_remove_arr = new ArrayList<>();
        listcpf=new ArrayList<>();
        // Must run before the category adapter is built below, because it replaces prod_cat_arr.
        // It also assigns DBHelper, which the saved-lines query further down uses.
        getsubCategory();

        // All six values come from the same private preferences file. Missing string keys default
        // to "0" and the int key defaults to 0.
        uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        id_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("id", 0);
        SH_ID = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("S","0");
        ct_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("ct_val", "0");
        state_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("state_val", "0");

        // A nonzero id from preferences wins. Otherwise the shop comes from the static
        // basic_for_order list at AddNewClientStat.pos, and only that branch also sets
        // SH_isdistributer.
        if(id_val!=0)
        {
            Sh_id = String.valueOf(id_val);
            CT_ID = String.valueOf(ct_val);
            state = state_val;
        }
        else
        {
            Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
            CT_ID = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getCT_id();
            state = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getStateid();
            SH_isdistributer=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_distributer();

        }

        // Single choice mode lets only one category row be checked at a time.
        cat_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // MyCustomAdapter copies prod_cat_arr into its own list when constructed, so later changes
        // to prod_cat_arr are not seen by its getView.
        dataAdapter = new MyCustomAdapter(getActivity(),R.layout.forcategory, prod_cat_arr);
        Log.i("array list category", String.valueOf(prod_cat_arr));
        cat_list.setAdapter(dataAdapter);
        // Restores the lines already saved for this shop. It uses the DBHelper that getsubCategory
        // set just above.
        order_det_arr.addAll(DBHelper.getDatafromordertrans_tab(Sh_id));
        // Sums the quantity and total of every restored line; grand_total simply follows tot. For
        // example, lines (2, 50.0) and (3, 75.0) give total_quantity 5.0 and tot 125.0. A
        // non-numeric quantity or total throws NumberFormatException here.
        for(int k=0; k<order_det_arr.size();k++)
        {
            double quantity_d1=Double.parseDouble(order_det_arr.get(k).getQuantity());
            double tot_d1=Double.parseDouble(order_det_arr.get(k).getTotal());

            total_quantity=total_quantity + quantity_d1;
            tot=tot+tot_d1;
            grand_total=tot;
        }

        // Totals are shown and stored as the plain text of a double, so 125 appears as "125.0".
        grand_total_text.setText(String.valueOf(grand_total));
        AddNewClientStat.grand_tot=String.valueOf(grand_total);
        AddNewClientStat.tot_qty=String.valueOf(total_quantity);

        total_quantity_text.setText(String.valueOf(total_quantity));
        total_text.setText(String.valueOf(tot));
        max_amt.setText("0");



        // Does nothing while the order is empty, and also does nothing unless CT_ID is exactly
        // "1003". In that case it publishes the lines, stamps scheme discounts on them and opens
        // the confirm screen.
        save_and_cont_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!order_det_arr.isEmpty())
                {
                    AddNewClientStat.order_det_arr=order_det_arr;
                    if(CT_ID.equals("1003"))
                    {
                        try
                        {
                            ArrayList<OrderDetails>  order_det_arr_SchemeCalnew;
                            // SchemeCalnew changes the same OrderDetails objects in place and
                            // returns the list it was given. After this,
                            // AddNewClientStat.order_det_arr and order_det_arr still refer to one
                            // list.
                            order_det_arr_SchemeCalnew= SchemeCalnew(AddNewClientStat.order_det_arr,Sh_id);
                            AddNewClientStat.order_det_arr=order_det_arr_SchemeCalnew;
                            Intent i = new Intent(getActivity(), AddClientOrderEntryConfirm.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing
                            // AddClientOrderEntryConfirm in the task are finished instead of a
                            // second copy being stacked.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(i);

                        } catch (ParseException e)
                        {
                            // A ParseException is only printed, and the confirm screen is then not
                            // opened.
                            e.printStackTrace();
                        }


                    }
                }
            }
        });

        // Looks for a product whose name equals the typed text, ignoring case, and keeps only the
        // first match. If nothing matches, the list is shown empty. Each click builds a new
        // adapter over prod_arr_search.
        prod_name_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prod_arr_search.clear();
                for (int i = 0; i < prod_arr.size(); i++) {
                    if (prod_arr.get(i).getPR_name().equalsIgnoreCase(product_name_text.getText().toString())) {
                        prod_arr_search.add(prod_arr.get(i));
                        break;
                    }
                }
                dataAdapter2 = new MyCustomAdapter2(getActivity(), R.layout.fororderscreen, prod_arr_search);
                Log.i("array list subcat", String.valueOf(prod_arr_search));
                sub_cat_list.setAdapter(dataAdapter2);
            }
        });

        // Walks the categories in order and acts only on the first one whose status is "false" or
        // "true". A "false" category is marked "true" and loaded with getAllProducts. A "true" one
        // is loaded with getAllProductstwo, which lists every product not yet ordered.
        btn_loadallproducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
                // Clearing first matters because getAllProducts appends to prod_arr instead of
                // replacing it.
                prod_arr.clear();
                for (int i = 0; i < prod_cat_arr.size(); i++) {
                    Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
                    if (prod_cat_arr.get(i).getStatus().equals("false")) {
                        prod_cat_arr.get(i).setStatus("true");
                        getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_ID, state);
                        break;
                    }
                    else if (prod_cat_arr.get(i).getStatus().equals("true")) {
                        getAllProductstwo(prod_cat_arr.get(i).getPC_id(), CT_ID, state);
                        break;
                    }
                }

            }
        });


        return view;
    }

    /**
     * Replaces prod_cat_arr with a new list from the database. The clear only empties the old list
     * object, which any earlier adapter may still reference.
     */
    public void getsubCategory()
    {
        prod_cat_arr.clear();
        {

            DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

            prod_cat_arr = DBHelper.getproductsubCategory();

        }
    }

    /**
     * Same shape as getsubCategory, but fills prod_cat_arr from the product category query.
     */
    public void getAllProductCategory() {

        prod_cat_arr.clear();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_cat_arr = DBHelper.getProductCategory();

    }

    /**
     * Called when a category button is tapped. It finds the entry with this id and chooses the
     * loader by its status. The first tap on a category marks it "true" and uses getAllProducts,
     * and later taps use getAllProductstwo. If no entry has the id, prod_arr is left cleared and
     * no adapter is rebuilt.
     */
    public void getAllProductSubCategory(String prod_cat_id)
    {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

        prod_arr.clear();
        for (int i = 0; i < prod_cat_arr.size(); i++) {
            Log.d("haiiii sub cat", prod_cat_arr.get(i).getPC_id());
            if (prod_cat_arr.get(i).getStatus().equals("false")) {
                if (prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
                    prod_cat_arr.get(i).setStatus("true");
                    getAllProducts(prod_cat_arr.get(i).getPC_id(), CT_ID, state);
                    break;
                }
            }
            else if (prod_cat_arr.get(i).getStatus().equals("true")) {
                if (prod_cat_arr.get(i).getPC_id().equals(prod_cat_id)) {
                    getAllProductstwo(prod_cat_arr.get(i).getPC_id(), CT_ID, state);
                    break;
                }
            }
        }
    }

    /**
     * Builds the product list in two parts. First come the already-ordered lines, turned back into
     * products so their quantities and totals show. Then come every other product from
     * PRODUCT_TABLE, left-joined with their price row for the given customer type and state. The
     * result replaces the list adapter and the name suggestions.
     */
    public void getAllProductstwo(String prod_sub_cat_id, String ct_id,String state_id)
    {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());

        // Joins the ordered product ids with commas, so ids 12 and 15 give "12,15". With no
        // ordered lines dat stays empty, and SQLite treats NOT IN () as true for every row, so all
        // products load.
        String dat="";
        for(int i=0; i<order_det_arr.size();i++)
        {
            if(i==order_det_arr.size()-1)
            {
                dat=dat+order_det_arr.get(i).getPr_id().toString();
            }
            else
            {
                dat=dat+order_det_arr.get(i).getPr_id().toString()+",";
            }
        }

        // The ordered unit rate is used as MRP and as the price rate, so an ordered row shows the
        // price it was ordered at rather than the current list price.
        for(int p=0;p < order_det_arr.size();p++)
        {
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

        SQLiteDatabase db=DBHelper.getReadableDatabase();
        // Columns are read by position: a.* comes first and the joined price columns follow it.
        // The indices below therefore depend on PRODUCT_TABLE's column order. The left join keeps
        // products with no price row, and their price comes back null.
        Cursor c2= db.rawQuery("select a.*,pp_rate,pp_discount from (SELECT * FROM PRODUCT_TABLE where Pr_id NOT IN ("+ dat +")) as a" +
                "  LEFT OUTER JOIN PRODUCT_PRICE_TRANS_TABLE d on a.pr_id=d.pr_id and d.ct_id="+ ct_id +" and pl_id="+ state_id +"",null);
        while(c2.moveToNext())
        {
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
            // Products that are not in the order start with zero shop and company stock
            // quantities.
            p_prod_p.setSQuantity("0");
            p_prod_p.setCQuantity("0");
            p_prod_p.setPpRate(c2.getString(20));

            prod_arr.add(p_prod_p);
            Log.d("last","last");
        }


        dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.fororderscreen, prod_arr);
        sub_cat_list.setAdapter(dataAdapter2);

        getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("pr_id","0");
        ArrayList<String> prod_code=new ArrayList<String>();
        ArrayList<String> prod_name=new ArrayList<String>();

        // Collects codes and names in list order. Only the name adapter is attached to the search
        // box, which matches the name comparison made by the search button.
        for(int i=0; i<prod_arr.size();i++)
        {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }

        dataAdapter3= new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_code);
        dataadpater4= new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_name);
        product_name_text.setAdapter(dataadpater4);


    }

    /**
     * Appends, rather than replaces, the rows that the saved-order query returns for the category,
     * shop, customer type and state. Both callers clear prod_arr first. The adapter and the name
     * suggestions are then rebuilt from the whole list.
     */
    public void getAllProducts(String prod_sub_cat_id, String ct_id,String state_id)
    {
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        prod_arr.addAll(DBHelper.getValuesfromordertrans_tab(prod_sub_cat_id, Sh_id,ct_id,state_id));

        dataAdapter2 = new MyCustomAdapter2(getActivity(),R.layout.fororderscreen, prod_arr);

        sub_cat_list.setAdapter(dataAdapter2);

        getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("pr_id","0");
        ArrayList<String> prod_code=new ArrayList<String>();
        ArrayList<String> prod_name=new ArrayList<String>();

        for(int i=0; i<prod_arr.size();i++)
        {
            prod_code.add(prod_arr.get(i).getPR_code());
            prod_name.add(prod_arr.get(i).getPR_name());
        }

        dataAdapter3= new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_code);
        dataadpater4= new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,prod_name);
        product_name_text.setAdapter(dataadpater4);
    }

    /**
     * Sorts a combo scheme that already passed its limit into one of two groups. flag false (every
     * combo product ordered in its quantity) adds it to listcosm and its parallel lists; true adds
     * it to the forcal lists.
     */
    public void ComboSchemeConfirm(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd)
    {
        Log.i("Method","ComboSchemeConfirm Called");
        Boolean flag=false;
        // Loads the combo product rows of this order scheme by os_id. Each row names a product and
        // the quantity of it that must be ordered.
        CM_combo_product ccpDBobj=new CM_combo_product(getActivity());
        ccpDBobj.open();
        List<CM_combo_product> listComboPrd=ccpDBobj.getAllRows(cosm.getOs_id());
        Iterator<CM_combo_product> itrprd=listComboPrd.iterator();
        // flag becomes true when a combo product has no map entry with at least its quantity. An
        // empty combo list leaves it false.
        while(itrprd.hasNext())
        {
            CM_combo_product ccp=itrprd.next();
            Log.i("Itertor","listComboPrd has next "+ccp.getPr_id());
            boolean found=false;
            // Every map entry is checked. A matching product with at least the combo quantity sets
            // found, while a matching one with less sets flag at once. For example, a combo
            // needing 5 of a product ordered 3 times puts the scheme in the forcal group.
            Iterator iter = MapOrderList.values().iterator();
            while (iter.hasNext())
            {
                OrderDetails od=(OrderDetails)iter.next();
                Log.i("Iterator","Map Order List has Next "+od.getPr_id());
                if(ccp.getPr_id().equalsIgnoreCase(od.getPr_id()))
                {
                    if(Double.parseDouble(ccp.getCp_quantity()) <= Double.parseDouble(od.getQuantity()))
                    {
                        found=true;
                    }
                    else
                    {
                        Log.e("Condition","Quantity Not Satisfied "+ccp.getCp_quantity()+" : "+od.getQuantity());
                        flag=true;
                    }
                }
                else
                {
                    Log.e("Condition ","PRid s Not equal "+ccp.getPr_id()+" : "+od.getPr_id());
                }
            }
            if(!found)
                flag=true;
        }
        // The four lists of the chosen group each receive one element here, keeping the same index
        // for the same scheme.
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
     * Records the scheme id in AddNewClientStat.os_id_appl once, because the contains check stops
     * duplicates. It then dispatches on the output unit id: 1 and 2 go to KG, 3 to free products,
     * 4 to number, 5 to percentage and 6 to amount. A non-numeric sou_id throws
     * NumberFormatException.
     */
    public void ComboSchemeUnit(CM_order_scheme_mob cosm,List<CM_scheme_product_mob> listcspm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd)
    {
        if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
        {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme","Over all Unit Called");
        switch(Integer.parseInt(cosm.getSou_id()))
        {
            case 1: ComboSchemeKG(listcspm,listOd);
                break;
            case 2: ComboSchemeKG(listcspm,listOd);
                break;
            case 3: ComboSchemeProduct(cosm);
                break;
            case 4: ComboSchemeNumber(listcspm,listOd);
                break;
            case 5: ComboSchemePercentage(cosm, listComboPrd, listOd);
                break;
            case 6: ComboSchemeAmount(cosm, listComboPrd, listOd);
                break;
            default : Log.e("Else case","Unit is not satisfying");
                break;
        }
    }




    /**
     * Takes money off the price in two passes. First, each scheme line loses the sp_output of its
     * first scheme product row. Then each combo product's line loses its cp_discount. A product in
     * both lists gets both cuts. For example, price 100, sp_output 5, quantity 2 and size 0.5 give
     * price 95 and total 95.0, and a cp_discount of 3 then gives price 92 and total 92.0.
     */
    public void ComboSchemeAmount(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) {
        Log.i("Scheme", "Combo scheme Amount Called");
        Iterator<OrderDetails> itrOd = listOd.iterator();
        while (itrOd.hasNext()) {
            OrderDetails od = itrOd.next();
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            // Only the first row returned for this product and scheme is used, so the scheme is
            // expected to have at least one row for every line passed in. An empty list throws at
            // the get(0) below.
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " RS \n");
            od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            // The total is rebuilt from the reduced price times quantity times product size, not
            // reduced from the old total.
            od.setTotal("" + Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            // Putting the line back under its product id keeps the map current. The published
            // order list is then rebuilt from all map values after every line, in map order.
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        Iterator<CM_combo_product> itrCP=listComboPrd.iterator();
        while(itrCP.hasNext()) {
            CM_combo_product ccp=itrCP.next();
            // Each combo product is expected to have a line in MapOrderList. The group with flag
            // false in ComboSchemeConfirm guarantees one, but for a product with no line this get
            // returns null.
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " RS \n");
            od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(ccp.getCp_discount())));
            Log.i("Calc", "Calculated Price : " + od.getPrice());
            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
            db = DBHelper_Retrieve.getWritableDatabase();
            String prdSize = DBHelper.getproductsize(od.getPr_id());
            Log.i("Prd Size", "Product size : " + prdSize);
            od.setTotal("" + Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);

            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Takes a percentage off each line's total in two passes, the scheme product output and then
     * the combo product's cp_discount. Price is left unchanged. For example, a total of 200 with
     * 10 then 5 becomes 180 and then 171.
     */
    public void ComboSchemePercentage(CM_order_scheme_mob cosm,List<CM_combo_product> listComboPrd,List<OrderDetails> listOd) {
        Log.i("Scheme", "Percentage Called");
        Iterator<OrderDetails> itrOd = listOd.iterator();
        while (itrOd.hasNext()) {
            OrderDetails od = itrOd.next();
            CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
            cspm.open();
            List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(), cosm.getOs_id());
            cspm.close();
            Log.i("Size", "Output Unit List size : " + OutputUnitList.size());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
            od.setDiscount(od.getDiscount() + OutputUnitList.get(0).getSp_output() + " % \n");
            // The new total equals the total times (1 - output / 100), computed from the total the
            // line already holds, so repeated schemes compound.
            od.setTotal("" + (Double.parseDouble(""+od.getTotal()) - Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100)));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
        Iterator<CM_combo_product> itrCP=listComboPrd.iterator();
        while(itrCP.hasNext()) {
            CM_combo_product ccp=itrCP.next();
            OrderDetails od = MapOrderList.get(ccp.getPr_id());
            Log.i("Operands", "Price : " + od.getTotal() + "  OutPut : " + ccp.getCp_discount());
            od.setDiscount(od.getDiscount() + ccp.getCp_discount() + " % \n");
            od.setTotal("" + (Double.parseDouble(""+od.getTotal()) - Double.parseDouble(od.getTotal()) * (Double.parseDouble(ccp.getCp_discount()) / 100)));
            Log.i("Calc", "Calculated Total : " + od.getTotal());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Leaves quantity, price and total alone. For every scheme product matching the line it
     * appends the product name and sp_output followed by "Number" to the discount text, then
     * republishes the order list.
     */
    public void ComboSchemeNumber(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        Iterator<OrderDetails> itrOd = listOd.iterator();
        while (itrOd.hasNext()) {
            OrderDetails od = itrOd.next();
            Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();

            while (itrcspm.hasNext()) {
                CM_scheme_product_mob cspm = itrcspm.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    // The product name comes from the first description row, so the product must
                    // exist in the product table.
                    List<CM_Mob_Products> prdList = DBHelper.getProductDescription(cspm.getPr_id());
                    CM_Mob_Products product = prdList.get(0);
                    od.setDiscount(od.getDiscount() + product.getPR_name() + " : " + cspm.getSp_output() + "Number \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }

    /**
     * Adds the scheme's free products as new zero-priced lines. For each output product it builds
     * a line with quantity sop_no and rates, gross and VAT of "0", plus size, unit and names from
     * the product tables. The lines are put into MapOrderList by product id, so a free product
     * that is also ordered replaces the ordered line in the map.
     */
    public void ComboSchemeProduct(CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        Iterator<CM_scheme_output_product_mob> itrOPL = outputPrdList.iterator();
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        // The discount text accumulates across the loop, so each new line carries the text of all
        // output products read so far, each preceded by two spaces.
        String discount = "";
        List<OrderDetails> odList = new ArrayList<OrderDetails>();
        while(itrOPL.hasNext()){
            CM_scheme_output_product_mob csopmitr = itrOPL.next();
            // The lookups before the try are outside it, so a product missing from the product
            // table stops the method. Failures inside the try are only logged and skip that one
            // free line.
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
            }
            catch (Exception e)
            {
                Log.e("Exception", " entho patti : " + e.getLocalizedMessage());
            }
        }
        Iterator<OrderDetails> itrod = odList.iterator();
        while(itrod.hasNext())
        {
            OrderDetails od = itrod.next();
            Log.i("Calc", "Calculated Discount : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);

        }
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator iter=MapOrderList.values().iterator();
        while(iter.hasNext())
        {
            OrderDetails odUpdate=(OrderDetails)iter.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Like ComboSchemeNumber, but the appended text ends in "KG". It changes only the discount
     * text of lines whose product is in the scheme, then republishes the order list.
     */
    public void ComboSchemeKG(List<CM_scheme_product_mob> listcspm,List<OrderDetails> listOd) {
        Log.i("Scheme", "KG or liter Called");
        CM_scheme_product_mob cspmDB = new CM_scheme_product_mob(getActivity());
        cspmDB.open();
        DBHelper = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper.getWritableDatabase();
        Iterator<OrderDetails> itrOd = listOd.iterator();
        while (itrOd.hasNext()) {
            OrderDetails od = itrOd.next();
            Iterator<CM_scheme_product_mob> itrcspm = listcspm.iterator();

            while (itrcspm.hasNext()) {
                CM_scheme_product_mob cspm = itrcspm.next();
                if (cspm.getPr_id().equalsIgnoreCase(od.getPr_id())) {
                    List<CM_Mob_Products> prdList = DBHelper.getProductDescription(cspm.getPr_id());
                    CM_Mob_Products product = prdList.get(0);
                    od.setDiscount(od.getDiscount() + product.getPR_name() + " : " + cspm.getSp_output() + "KG \n");
                }
            }
            Log.i("Calc", "Calculated Quantity : " + od.getDiscount());
            MapOrderList.put(od.getPr_id(), od);
            List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
            Iterator iter=MapOrderList.values().iterator();
            while(iter.hasNext())
            {
                OrderDetails odUpdate=(OrderDetails)iter.next();
                orderListForUpdate.add(odUpdate);
            }
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
        }
    }








    /**
     * Applies individual schemes to the current lines. It loads the scheme-client rows for the
     * shop at AddNewClientStat.pos and gathers their order schemes of type "2". Every scheme
     * product is then paired with every order line of the same product id and passed to
     * IndividualSchemeConfirm. It walks order_det_arr itself, not MapOrderList.
     */
    public void schemeCalculationIndividual()
    {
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


            // The shop id comes from basic_for_order at AddNewClientStat.pos, not from Sh_id, so
            // this needs that static list to be filled even when the shop came from preferences.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));

            Iterator<CM_scheme_client_mob> itrScSH = schmSHIDList.iterator();
            while (itrScSH.hasNext()) {
                Log.i("Iterator", "Individual Scheme schmSHIDList has next");
                CM_scheme_client_mob sch = itrScSH.next();
                schmListIndividual.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("2", sch.getOs_id()));
            }

            Iterator<CM_order_scheme_mob> itrcom = schmListIndividual.iterator();
            while (itrcom.hasNext()) {
                CM_order_scheme_mob cosm = itrcom.next();
                // getScm().get(0) throws for a scheme with no products. The outer catch then logs
                // it and stops all remaining schemes.
                Log.i("size", "Individual Scheme product list size in scheme : " + cosm.getScm().size() + " with prid : " + cosm.getScm().get(0).getPr_id());
                for (CM_scheme_product_mob cspm : cosm.getScm()) {
                    Iterator iter = order_det_arr.iterator();
                    while (iter.hasNext()) {
                        OrderDetails od = (OrderDetails) iter.next();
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
        catch (Exception e)
        {
            Log.e("Exception","No Individual scheme : "+e.getLocalizedMessage());
        }
    }



    /**
     * Measures the line in the scheme's unit, checks it against the scheme's limits and applies
     * the scheme through IndividualSchemeUnit when they are met. The measure by schu_id is 1 or 4
     * for quantity times product size, 2 for quantity, and 3 or 5 for the line total. Other values
     * leave Operand1 at 0.0.
     */
    public void IndividualSchemeConfirm(OrderDetails od,CM_order_scheme_mob cosm) {
        Log.i("Scheme", "Individual scheme Quntity Called");
        Double Operand1 = 0.0;
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        Iterator<CM_scheme_product_mob> itrSCPM = cosm.getScm().iterator();
        while (itrSCPM.hasNext()) {
            CM_scheme_product_mob cspm = itrSCPM.next();
            if (od.getPr_id().equalsIgnoreCase(cspm.getPr_id()))
            {
                switch (Integer.parseInt(cosm.getSchu_id())) {
                    case 1:
                        Double qnty = Double.parseDouble(od.getQuantity());
                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                        db = DBHelper_Retrieve.getWritableDatabase();
                        // Uses the field DBHelper, so it must already be set; onCreateView sets it
                        // through getsubCategory.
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
                        prdSize = DBHelper.getproductsize(od.getPr_id());
                        Operand1 = qnty * Double.parseDouble(prdSize);
                        break;
                    case 5:
                        qnty = Double.parseDouble(od.getTotal());
                        Operand1 = qnty;
                    default:
                        Log.e("SCHU_id", "Individual Scheme Schu_id not satisfied : " + cosm.getSchu_id());
                }

                // With multiple limits, the measure must lie between the lower and upper limits
                // inclusive. For example, with limits 10 and 20, quantity 3 and size 5 give 15,
                // which qualifies. Limits that are equal as text apply whatever the measure, and
                // "10" and "10.0" count as different. Without multiple limits only the lower limit
                // is checked.
                if (csmdbObj.getWithSch_id(cosm.getSch_id()).getSch_ismult_limit().equalsIgnoreCase("true")) {
                    if (Operand1 >= Double.parseDouble(cosm.getOs_lower_limit()) && Operand1 <= Double.parseDouble(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit())) {
                        IndividualSchemeUnit(cosm, od, Operand1);
                    } else
                    {
                        Log.e("Else case", "Individual Scheme Operand 1 : " + Operand1 + "  Lower Limit : " + cosm.getOs_lower_limit());
                        Log.e("Else case", "Individual scheme Quntity is not satisfying");
                    }
                } else {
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
     * Records the scheme id once in AddNewClientStat.os_id_appl and dispatches on sou_id the same
     * way as ComboSchemeUnit. Operand1 is passed on only to the KG and percentage handlers.
     */
    public void IndividualSchemeUnit(CM_order_scheme_mob cosm,OrderDetails od,Double operand1) {
        Log.i("Scheme", "Individual Unit Called with Sou_id : " + cosm.getSou_id()+" Os_id : "+ cosm.getOs_id());
        if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
        {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        switch (Integer.parseInt(cosm.getSou_id()))
        {
            case 1: IndividualSchemeKG(cosm,od, operand1);
                break;
            case 2: IndividualSchemeKG(cosm,od,operand1);
                break;
            case 3: IndividualSchemeProduct(cosm,od);
                break;
            case 4: IndividualSchemeNumber(cosm,od);
                break;
            case 5: IndividualSchemePercentage(cosm,od, operand1);
                break;
            case 6: IndividualSchemeAmount(cosm,od);
                break;
            default:
                Log.e("Else case", "Individual scheme Unit is not satisfying");
        }
    }

    /**
     * Takes the first scheme row's sp_output off the unit price and rebuilds the total as price
     * times quantity times product size. For example, price 50, output 5, quantity 4 and size 1
     * give price 45 and total 180.0.
     */
    public void IndividualSchemeAmount(CM_order_scheme_mob cosm,OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Amount Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands","Individual Scheme Price : " + od.getPrice() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setPrice("" + (Double.parseDouble(od.getPrice()) - Double.parseDouble(OutputUnitList.get(0).getSp_output())));
        Log.i("Calc", "Individual Scheme Calculated Price : " + od.getPrice());
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String prdSize = DBHelper.getproductsize(od.getPr_id());
        Log.i("Prd Size", "Individual Scheme Product size : " + prdSize);
        od.setTotal("" + Double.parseDouble(od.getPrice()) * (Double.parseDouble(od.getQuantity()) * Double.parseDouble(prdSize)));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        MapOrderList.put(od.getPr_id(), od);

        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values())
        {
            orderListForUpdate.add(odUpdate);
        }
        // The published list is rebuilt from every map value, so it also carries lines that this
        // scheme did not touch.
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * The new total is the old total less its percentage, so a total of 200 with 10 gives 180.
     */
    public void IndividualSchemePercentage(CM_order_scheme_mob cosm,OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme Percentage Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        // Only the first scheme product row found for this product and scheme is used.
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Price : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        od.setTotal("" + (Double.parseDouble(od.getTotal()) - Double.parseDouble(od.getTotal()) * (Double.parseDouble(OutputUnitList.get(0).getSp_output()) / 100)));
        Log.i("Calc", "Individual Scheme Calculated Total : " + od.getTotal());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Adds the scheme output as extra quantity. Normally the bonus is sp_output itself. When the
     * limits are equal as text, it scales as sp_output times quantity divided by the lower limit.
     * For example, output 1, quantity 12 and limit 5 give 2.4, so the new quantity is 14.4, with
     * no rounding.
     */
    public void IndividualSchemeKG(CM_order_scheme_mob cosm,OrderDetails od, Double operand1) {
        Log.i("Scheme", "Individual Scheme KG or liter Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + operand1 + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String discount=""+Double.parseDouble(OutputUnitList.get(0).getSp_output());
        Log.i("Calc", "Individual Scheme Calculated Quantity : " + od.getDiscount());
        String qnty=""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
        {
            Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output()) * (Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit()));
            discount=""+disqnty;
            qnty=""+(Double.parseDouble(od.getQuantity())+disqnty);
        }
        od.setDiscount(od.getDiscount()+"\n"+discount);
        // The quantity becomes two lines, the old value and the new one. After this,
        // Double.parseDouble on the line's quantity throws NumberFormatException.
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount() +" quantity : "+od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Same rule as IndividualSchemeKG. Without equal limits, the discount text is the raw
     * sp_output text rather than a reformatted double, and the quantity also ends up holding the
     * old and new values on two lines.
     */
    public void IndividualSchemeNumber(CM_order_scheme_mob cosm,OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Number Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        List<CM_scheme_product_mob> OutputUnitList = cspm.getAllRowsWithPr_id(od.getPr_id(),cosm.getOs_id());
        cspm.close();
        Log.i("Size", "Individual Scheme Output Unit List size : " + OutputUnitList.size());
        Log.i("Operands", "Individual Scheme Quantity : " + od.getQuantity() + "  OutPut : " + OutputUnitList.get(0).getSp_output());
        String qnty=""+(Double.parseDouble(od.getQuantity())+Double.parseDouble(OutputUnitList.get(0).getSp_output()));
        String discount=OutputUnitList.get(0).getSp_output();

        if(cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
        {
            Double disqnty=Double.parseDouble(OutputUnitList.get(0).getSp_output()) * (Double.parseDouble(od.getQuantity())/Double.parseDouble(cosm.getOs_lower_limit()));
            discount=""+disqnty;
            qnty=""+(Double.parseDouble(od.getQuantity())+disqnty);
        }
        od.setDiscount(od.getDiscount()+"\n"+discount);
        od.setQuantity(od.getQuantity()+"\n"+qnty);
        Log.i("Calc", "Individual Scheme Calculated Discout : " + od.getDiscount()+" quantity : "+od.getQuantity());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        for (OrderDetails odUpdate : MapOrderList.values()) {
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }

    /**
     * Lists the scheme's free products as discount text on the line. Each output product adds
     * "name : count" on its own line. With equal limits the text is replaced by one product with
     * count equal to quantity / lower limit * sop_no, in integer arithmetic. So quantity 12, limit
     * 5 and count 2 give 4, and only the last output product remains in the text.
     */
    public void IndividualSchemeProduct(CM_order_scheme_mob cosm,OrderDetails od) {
        Log.i("Scheme", "Individual Scheme Product Called");
        CM_scheme_product_mob cspm = new CM_scheme_product_mob(getActivity());
        cspm.open();
        CM_scheme_output_product_mob csopm = new CM_scheme_output_product_mob(getActivity());
        csopm.open();
        List<CM_scheme_output_product_mob> outputPrdList = csopm.getAllRows(cosm.getOs_id());
        Iterator<CM_scheme_output_product_mob> itrOPL = outputPrdList.iterator();
        List<ArrayList<CM_Mob_Products>> PrdDetailsList = new ArrayList<ArrayList<CM_Mob_Products>>();
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();
        String discount = "";

        while (itrOPL.hasNext())
        {
            CM_scheme_output_product_mob csopmitr = itrOPL.next();
            PrdDetailsList.add(DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()));
            discount = discount + DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + csopmitr.getSop_no() + "\n";

            if (cosm.getOs_lower_limit().equalsIgnoreCase(cosm.getOs_upper_limit()))
            {
                // Integer.parseInt accepts only whole-number text, so a quantity stored as "12.0",
                // the form the add button writes, throws NumberFormatException here.
                Integer disqnty = Integer.parseInt(od.getQuantity()) / (Integer.parseInt(cosm.getOs_lower_limit())) * Integer.parseInt(csopmitr.getSop_no());
                discount = DBHelper_Retrieve.getProductDescription(csopmitr.getPr_id()).get(0).getPR_name() + " : " + disqnty;
            }
        }
        // Replaces the line's earlier discount text instead of appending to it.
        od.setDiscount(discount);
        Log.i("Calc", "Individual Scheme Calculated Discount : " + od.getDiscount());
        MapOrderList.put(od.getPr_id(), od);
        List<OrderDetails> orderListForUpdate = new ArrayList<OrderDetails>();
        Iterator iter=MapOrderList.values().iterator();
        while(iter.hasNext())
        {
            OrderDetails odUpdate=(OrderDetails)iter.next();
            orderListForUpdate.add(odUpdate);
        }
        AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) orderListForUpdate;
    }



    
    
    
    /**
     * Keeps the price and total as text and stores the discount in its own field. It appends the
     * discount with " kg" to AddNewClientStat.product_discount, so 2 gives "2.0 kg" on a new line.
     */
    public void calcu_for_sou_kg(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount + " kg";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+ AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + cal_discount_amount);
    }

    /**
     * Same as calcu_for_sou_kg but stores the value in the gram field and appends it with " gm".
     */
    public void calcu_for_sou_gm(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_gm = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount_gm + " gm";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+ AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + cal_discount_amount_gm );
    }

    /**
     * Same as calcu_for_sou_kg but stores the value in the number field and appends it with "
     * nos".
     */
    public void calcu_for_sou_number(String price, String discount, String total) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        Log.d("discount", "" + dis_d);
        cal_discount_amount_number = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount_number + " nos";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+ AddNewClientStat.discount_amount;
        Log.d("cal_amount", "" + cal_discount_amount_number );
    }

    /**
     * The unit rate is price less the percentage, and the total is that rate times product size
     * times quantity. For example, price 100, 10 percent, size 0.5 and quantity 4 give rate 90.0
     * and total 180.0, both stored in AddNewClientStat.
     */
    public void calcu_for_sou_percent(String price, String discount, String total, String p_size, String quantity) {
        cal_org_total = "" + total;
        cal_org_price = "" + price;
        double dis_d = Double.parseDouble(discount);
        double quantity_d=Double.parseDouble(quantity);
        double p_size_d = Double.parseDouble(p_size);
        double price_d = Double.parseDouble(price);
        Log.d("discount", "" + dis_d);
        double unit_rate=price_d- (price_d * dis_d)/ 100.00;
        Log.d("price_per",""+price_d);
        Log.d("price_per1",""+dis_d);

        double total_d=unit_rate * p_size_d * quantity_d;

        cal_discount_amount_percent = dis_d;
        AddNewClientStat.discount_amount = cal_discount_amount_percent + " %";
        AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+ AddNewClientStat.discount_amount;
        AddNewClientStat.unit_rate=""+ unit_rate;
        AddNewClientStat.total=""+total_d;

        Log.d("cal_amount", "" + cal_discount_amount_percent );
    }

    /**
     * The unit rate is price less the discount, and the total is quantity times that rate times
     * size. For example, price 100, discount 5, quantity 4 and size 0.5 give rate 95.0 and total
     * 190.0. Unlike the other calcu methods, it overwrites cal_org_price and cal_org_total with
     * the discounted values.
     */
    public void calcu_for_sou_amount(String price, String discount, String p_size, String quantity) {
        Log.d("unit price display", price);
        double org_price = Double.parseDouble(price);
        double dis_d = Double.parseDouble(discount);
        double p_size_d = Double.parseDouble(p_size);
        org_price = org_price - Double.parseDouble(discount);
        double org_total = Double.parseDouble(quantity) * org_price * p_size_d;
        Log.d("discount", "" + Double.parseDouble(discount));

        cal_org_total = "" + org_total;
        cal_org_price = "" + org_price;
        cal_discount_amount_amount = dis_d;
        AddNewClientStat.unit_rate = "" + cal_org_price;
        AddNewClientStat.total = "" + cal_org_total;
        AddNewClientStat.discount_amount = cal_discount_amount_amount + " rupees";
        Log.d("cal_amount", "" + cal_discount_amount_amount);
        AddNewClientStat.product_discount = AddNewClientStat.product_discount+"\n"+ AddNewClientStat.discount_amount;

    }


    /**
     * Returns whether the ordered products in scheme os_id1 reach the limits. It sums the lines of
     * those products in the unit that s_uid names. order_scheme_list is only used for logging.
     * With is_multiple the sum must fall within lower and upper inclusive, otherwise it only has
     * to reach lower.
     */
    public boolean limit_checking(ArrayList<CM_order_scheme_mob> order_scheme_list, ArrayList<OrderDetails> order_det, double lower_limit, double upper_limit, String s_uid, boolean is_multiple,String os_id1) {
        double total = 0.0;
        ArrayList<String> pr_ids = new ArrayList<>();
        //collect the ordered products that belong to the scheme
        for (int i = 0; i < order_det.size(); i++) {
            // Opens and closes the scheme product table once per order line. A line counts as in
            // the scheme if any row matches its product and os_id1.
            CM_scheme_product_mob cm = new CM_scheme_product_mob(getActivity());
            cm.open();
            ArrayList<CM_scheme_product_mob> prod_arr = (ArrayList<CM_scheme_product_mob>) cm.getAllRowsWithPr_id(order_det.get(i).getPr_id(),os_id1);
            cm.close();
            if (!prod_arr.isEmpty()) {
                pr_ids.add(order_det.get(i).getPr_id());
                Log.d("product_name", order_det.get(i).getProd_name());
            }
        }
        Log.d("prids", "" + pr_ids.size());
        Log.d("oredr scheme list", "" + order_scheme_list.size());
        // Each order line is counted once even if its product id was collected twice. For unit
        // "1", quantity times Ps_name as a number is added, so quantities 3 and 4 with sizes "0.5"
        // and "1" give 5.5. Units "2" and "4" add quantity, "3" adds the line total, and any other
        // unit leaves the sum at 0.0.
        for (int j = 0; j < order_det.size(); j++) {
            if (pr_ids.contains(order_det.get(j).getPr_id())) {

                if (s_uid.equalsIgnoreCase("1")) {
                    total = total + (Double.parseDouble(order_det.get(j).getQuantity()) * Double.parseDouble(order_det.get(j).getPs_name()));
                    Log.d("total amount",""+total);
                } else if (s_uid.equalsIgnoreCase("2")) {
                    total = total + (Double.parseDouble(order_det.get(j).getQuantity()));
                } else if (s_uid.equalsIgnoreCase("3")) {
                    total = total + (Double.parseDouble(order_det.get(j).getTotal()));
                } else if (s_uid.equalsIgnoreCase("4")) {
                    total = total + (Double.parseDouble(order_det.get(j).getQuantity()));
                }

            }
        }
        Log.d("limit_par", total + " " + lower_limit);
        if (is_multiple) {
            if (total >= lower_limit && total <= upper_limit) {
                Log.d("limtiple", "ys");
                return true;
            } else {
                Log.d(" multiple", "no");
                return false;
            }
        } else {
            if (total >= lower_limit) {
                Log.d("limit satisfied", "ys");
                return true;
            } else {
                Log.d("limit satisfied", "no");
                return false;
            }
        }
    }


    /**
     * Only logs sizes when AddNewClientStat.frontside is false. It does not reload lines or totals
     * on return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AddNewClientStat.frontside) {
            Log.d("hai", "entered" + AddNewClientStat.order_det_arr_temp.size() + " " + order_det_arr.size());

        }
    }


    /**
     * Hides the soft keyboard attached to the given window token, with no hide flags.
     */
    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }



    /**
     * Stamps each line with the discount percent of the slab it falls into. Only schemes for
     * customer type 1003 with scheme type 1 are looked at. The ordered weights of a scheme's
     * products are added together and matched against its slabs. When no slab fits, each product's
     * own quantity is tried instead. A later scheme overwrites the percent an earlier one set. The
     * input list is changed in place and returned.
     */
    private ArrayList<OrderDetails>  SchemeCalnew(ArrayList<OrderDetails> order_det_arr,String sh_id) throws ParseException {
        // A local helper shadows the DBHelper field, so this method does not depend on
        // getsubCategory having run.
        RKRPavizhamSQLiteHelper   DBHelper =new RKRPavizhamSQLiteHelper(getActivity().getBaseContext());
        Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as yyyy-MM-dd text is placed into the slab queries' date conditions.
        String toDate = df.format(c.getTime());


        SQLiteDatabase database = DBHelper.getWritableDatabase();

        // Not a copy, only a second name for the same list, so every setDiscountPercent below
        // changes the caller's lines.
        ArrayList<OrderDetails>   order_det_arr_temp = order_det_arr;


        // The same comma-joined id list as in getAllProductstwo. An empty order gives IN (), which
        // matches no product, so the summed weight stays 0.0.
        String dat="";

        for(int i=0; i<order_det_arr.size();i++)
        {
            if(i==order_det_arr.size()-1)
            {
                dat=dat+order_det_arr.get(i).getPr_id().toString();
            }
            else
            {
                dat=dat+order_det_arr.get(i).getPr_id().toString()+",";
            }
        }


        Cursor cursorscheme = database.rawQuery("SELECT sch_id,sch_name FROM CM_Scheme_mob WHERE CT_id=1003 AND scht_id=1",null);
        if (cursorscheme.moveToFirst()) {
           do{
               double qantity=0.0;
               // Lists the distinct ordered products of this scheme. For each of them the weight
               // of every line with that id is added. For example, product A weighing 4.0 and
               // product B weighing 6.0 sum to 10.0.
               String Query = "SELECT DISTINCT A.pr_id FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id JOIN CM_Scheme_mob C ON b.sch_id=C.sch_id JOIN CM_Scheme_type_mob D ON C.scht_id==D.scht_id WHERE D.scht_id=1 AND C.CT_id=1003 AND C.sch_id="+cursorscheme.getString(0)+" AND A.Pr_id IN ("+dat+")";
               Cursor cursor= database.rawQuery(Query,null);
               if (cursor.moveToFirst()) {
                   do{
                       String prid=cursor.getString(0).toString();
                       for(OrderDetails bb : order_det_arr_temp){
                           if(bb.getPr_id().equals(prid)){
                               qantity=qantity+Double.parseDouble(bb.getTot_weight());
                           }
                       }
                   } while(cursor.moveToNext());

               }
               // Picks the slabs whose lower and upper limits, read as real numbers, enclose the
               // summed weight and that also pass the date conditions.
               String Query1 ="SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="+cursorscheme.getString(0)+" AND cast(os_lower_limit as real) <="+qantity+" AND  "+qantity+" <= cast(os_upper_limit as real)  AND os_fromdate  >= "+ toDate +" AND "+toDate+" <= os_todate ";
               Cursor cursor1 = database.rawQuery(Query1,null);
               if(cursor1.moveToFirst())
               {
                   do{
                       // For each matching slab, every scheme product row in it sets the discount
                       // percent of the lines for that product to sp_output. Lines of products
                       // outside the order are untouched.
                       String Query2 = "SELECT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN CM_Order_Scheme_mob B ON A.os_id=B.os_id WHERE B.sch_id="+cursorscheme.getString(0)+" AND A.os_id="+cursor1.getString(4);
                       Cursor cursor2  = database.rawQuery(Query2,null);
                       if(cursor2.moveToFirst())
                       {
                           do{
                               for(OrderDetails bb : order_det_arr_temp){
                                   if(bb.getPr_id().equals(cursor2.getString(0))){
                                       bb.setDiscountPercent(cursor2.getString(1));
                                   }
                               }
                           }while(cursor2.moveToNext());

                       }
                   }while(cursor1.moveToNext());

               }
               else{
                   // Fallback when no slab fits the combined weight. Every product row of the
                   // scheme is checked on its own against the slabs, using each ordered line's
                   // quantity rather than its weight.
                   String querysingle = "SELECT DISTINCT A.pr_id,A.sp_output FROM CM_scheme_product_mob A JOIN  CM_Order_Scheme_mob B ON A.os_id =B.os_id WHERE scht_id=1 AND sch_id="+cursorscheme.getString(0);
                   Cursor cursorsingle= database.rawQuery(querysingle,null);
                   if (cursorsingle.moveToFirst()) {
                       do{
                           String prid=cursorsingle.getString(0).toString();
                           for(OrderDetails bb : order_det_arr_temp){
                               if(bb.getPr_id().equals(prid)){
                                   double qantity1=Double.parseDouble(bb.getQuantity());
                                   // Same slab test as above, applied to one line's quantity. Any
                                   // matching slab gives that product the sp_output of the scheme
                                   // product row being read.
                                   String Querysinglelim = "SELECT os_upper_limit,os_lower_limit,os_fromdate,os_todate,os_id FROM CM_Order_Scheme_mob WHERE sch_id="+cursorscheme.getString(0)+" AND cast(os_lower_limit as real)  <="+qantity1+" AND  "+qantity1+" <= cast(os_upper_limit as real)  AND os_fromdate  >= "+ toDate +" AND "+toDate+" <= os_todate ";
                                   Cursor cursorlim = database.rawQuery(Querysinglelim,null);
                                   if(cursorlim.moveToFirst()){
                                       do{
                                           // Sets the percent on every line with this product id,
                                           // not only on the line whose quantity was tested.
                                           for(OrderDetails cc  :  order_det_arr_temp){
                                               if(cc.getPr_id().equals(cursorsingle.getString(0).toString())){
                                                   cc.setDiscountPercent(cursorsingle.getString(1).toString());
                                               }
                                           }
                                       }while(cursorlim.moveToNext());
                                   }

                               }
                           }
                       } while(cursorsingle.moveToNext());

                   }


               }
           }while(cursorscheme.moveToNext());

        }
        return order_det_arr_temp;
    }


    /**
     * Finds the combo schemes (type "3") of the shop at AddNewClientStat.pos and checks each
     * scheme's ordered lines against its limits. Each scheme that passes goes to
     * ComboSchemeConfirm, and the resulting groups are then applied through ComboSchemeUnit.
     * Because of the clears at the start, it can be run again on new lines.
     */
    public void schemeCalculationCombo(ArrayList<OrderDetails> order_det_arr) {
        //Clearing values from a previous calculation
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

        schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));


        // MapOrderList is keyed by pr_id and is cleared here, so it holds only this run's lines.
        MapOrderList.clear();
        Iterator iter = order_det_arr.iterator();
        while (iter.hasNext()) {
            OrderDetails anOrder_det_arr = (OrderDetails)iter.next();
            Log.i("Iterator", "order_det_arr has next");
            MapOrderList.put(anOrder_det_arr.getPr_id(), anOrder_det_arr);
        }
        iter=schmSHIDList.iterator();
        while(iter.hasNext())
        {
            CM_scheme_client_mob aSchmSHIDList = (CM_scheme_client_mob)iter.next();
            Log.i("Iterator", "schmSHIDList has next");
            // Gathers the combo order schemes for each scheme-client row of the shop, so a scheme
            // linked twice appears twice.
            schmCombowithSHID.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("3", aSchmSHIDList.getOs_id()));
        }


        Iterator<CM_order_scheme_mob> itrcom = schmCombowithSHID.iterator();
        while (itrcom.hasNext()) {
            CM_order_scheme_mob aSchmCombowithSHID = itrcom.next();
            Log.i("Iterator", "schmCombowithSHID has next");
            List<CM_scheme_product_mob> cmboPrd = SchmPr_idobjDB.getAllRows(aSchmCombowithSHID.getOs_id());
            Iterator<CM_scheme_product_mob> itrprd = cmboPrd.iterator();
            Boolean flag = false;
            List<OrderDetails> listOd = new ArrayList<OrderDetails>();
            // For each scheme product, only the first map line with the same product id, ignoring
            // case, goes into listOd. Since the map is keyed by product id, there is at most one
            // per id.
            while (itrprd.hasNext()) {
                Log.i("Iterator", "cmboPrd has next");
                CM_scheme_product_mob cspm = itrprd.next();
                flag = false;
                iter = MapOrderList.values().iterator();
                while (iter.hasNext()) {
                    OrderDetails orderDetails = (OrderDetails) iter.next();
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

            // Schemes with none of their products ordered are skipped. Otherwise the tot_weight of
            // the gathered lines is summed. For example, 2.5 and 1.5 give 4.0.
            if (listOd.size() > 0) {
                Double totalQuntity = 0.0;
                DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                db = DBHelper_Retrieve.getWritableDatabase();
                iter = listOd.iterator();
                while (iter.hasNext()) {
                    OrderDetails od = (OrderDetails) iter.next();
                    String prdSize = od.getPRConversion();
                    Log.i("Prd Size", "Product size : " + prdSize);
                    totalQuntity = totalQuntity + Double.parseDouble(od.getTot_weight());
                }
                // Same limit rule as IndividualSchemeConfirm: with multiple limits the sum must
                // lie within lower and upper inclusive, otherwise it only has to reach lower.
                // Unlike the individual case, equal limits get no special treatment.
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

        // Schemes whose combo products are all met take priority. The forcal group, whose combo
        // quantities are not all met, is applied only when no scheme met them all.
        if(listcosm.size() >0)
        {
            for (int i = 0; i < listcosm.size(); i++)
            {
                ComboSchemeUnit(listcosm.get(i), list2cspm.get(i), list2ccp.get(i), list2od.get(i));
            }
        }
        else
        {
            for (int i = 0; i < listcosmforcal.size(); i++)
            {
                ComboSchemeUnit(listcosmforcal.get(i), list2cspmforcal.get(i), list2ccpforcal.get(i), list2odforcal.get(i));
            }
        }
        csmDBobj.close();
    }




    /**
     * Shows one button per category. getView reads its own copy of the list taken at construction,
     * while the row count comes from the list handed to ArrayAdapter.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        private ArrayList<ProductCat_mob> FileNeededList = new ArrayList<>();

        public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup p) {

            Log.v("ConvertView", String.valueOf(position));
            final ViewHolder holder;
            // The row layout is inflated once per recycled view, and the button is kept in a
            // ViewHolder tag so reused rows skip findViewById.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.forcategory, null);


                holder = new ViewHolder();
                holder.h_cat_name = (Button)convertView.findViewById(R.id.prod_cat);
                convertView.setTag(holder);

            }
            else {

                holder = (ViewHolder) convertView.getTag();
            }

            final ProductCat_mob fileNeededList = FileNeededList.get(position);

            // PC_id ends up holding the id of the row drawn last, not the category that was
            // tapped.
            PC_id = fileNeededList.getPC_id();

            holder.h_cat_name.setText(fileNeededList.getPC_name());
            // A tap shows the category name, loads its products through getAllProductSubCategory
            // and records the row position in i.
            holder.h_cat_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("prod_cat",fileNeededList.getPC_id());
                    category_text.setText(fileNeededList.getPC_name());
                    getAllProductSubCategory(fileNeededList.getPC_id());
                    i=position;
                }
            });
            return convertView;
        }

        private class ViewHolder {
            Button h_cat_name;

        }
    }

    /**
     * Shows one product row with serial number, name, price, editable quantity, converted
     * quantity, total and stock. Its add and remove buttons change order_det_arr and the
     * fragment's totals. getView reads its own copy of the list taken at construction.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Mob_Products> {

        private ArrayList<CM_Mob_Products> FileNeededList = new ArrayList<CM_Mob_Products>();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<CM_Mob_Products> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));
            final ViewHolder holder;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fororderscreen, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_price = (TextView) convertView.findViewById(R.id.TXT_price);
                holder.h_quantity = (EditText) convertView.findViewById(R.id.TXT_quantity);
                holder.TXT_actualquantity = (TextView) convertView.findViewById(R.id.TXT_actualquantity);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
                holder.h_shopstock=(TextView)convertView.findViewById(R.id.TXT_shopstock);
                holder.h_companystock=(TextView)convertView.findViewById(R.id.TXT_companystock);
                holder.h_add = (ImageButton) convertView.findViewById(R.id.BTN_add);
                holder.h_remove = (ImageButton) convertView.findViewById(R.id.BTN_remove);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final CM_Mob_Products fileNeededList = FileNeededList.get(position);

            // The serial number counts from 1, so position 0 shows "1".
            holder.h_sl.setText(Integer.toString(position+1));

            String SC_id_str = "";

            for(int i=0; i<prod_sub_cat_arr.size();i++)
            {
                if(prod_sub_cat_arr.get(i).getSC_id().equalsIgnoreCase(fileNeededList.getSC_id()))
                {
                    SC_id_str=prod_sub_cat_arr.get(i).getSC_name();
                    break;
                }
            }


            // The converted quantity is quantity times PRConversion with one decimal, so 4 times
            // 0.25 shows "1.0". A null or empty quantity blanks both fields. A null PRConversion
            // throws here when a quantity is present.
            if(fileNeededList.getQuantity()!=null)
            {
                double prconversion=Double.parseDouble(fileNeededList.getPRConversion());
                String p=fileNeededList.getQuantity();
                if(!p.equals(""))
                {
                    double cval=Double.parseDouble(p)*prconversion;
                    DecimalFormat thre = new DecimalFormat("#0.0");
                    String cvalt=thre.format(cval);
                    holder.h_quantity.setText((fileNeededList.getQuantity()));
                    holder.TXT_actualquantity.setText(cvalt);

                }
                else
                {
                    holder.h_quantity.setText("");
                    holder.TXT_actualquantity.setText("");
                }
            }
            else
            {
                holder.h_quantity.setText("");
                holder.TXT_actualquantity.setText("");
            }



            if(fileNeededList.getTotal()!=null)
                holder.h_total.setText(fileNeededList.getTotal());
            else
                holder.h_total.setText("");

            holder.h_prod_name.setText(fileNeededList.getPR_name());

            // The shop stock label shows the fixed text "1000" whenever SQuantity is set, and the
            // add button later saves this label text as the line's SQuantity.
            if(fileNeededList.getSQuantity()!=null)
                holder.h_shopstock.setText("1000");
            else
                holder.h_shopstock.setText("0");

            if(fileNeededList.getCQuantity()!=null)
                holder.h_companystock.setText(fileNeededList.getCQuantity());
            else
                holder.h_companystock.setText("0");

            // Values from order_det_arr override the product's own. Lines before the match blank
            // the fields, and the matching line then fills them with its quantity, converted
            // quantity to two decimals and total. With no match, the last line leaves them blank.
            if(!order_det_arr.isEmpty())
            {
                for (int m = 0; m < order_det_arr.size(); m++)
                {
                    if (order_det_arr.get(m).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
                    {
                        System.out.println("#####$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "+order_det_arr.get(m).getPRConversion());
                        double prconversion = Double.parseDouble(order_det_arr.get(m).getPRConversion().trim());
                        double cval = Double.parseDouble(order_det_arr.get(m).getQuantity()) * prconversion;
                        DecimalFormat thre = new DecimalFormat("#0.00");
                        String cvalt = thre.format(cval);
                        holder.h_quantity.setText(order_det_arr.get(m).getQuantity());
                        holder.TXT_actualquantity.setText(cvalt);
                        holder.h_total.setText(order_det_arr.get(m).getTotal());
                        break;
                    }
                    else
                    {
                        holder.h_quantity.setText("");
                        holder.TXT_actualquantity.setText("");
                        holder.h_total.setText("");
                    }
                }
            }

            new RKRPavizhamSQLiteHelper(getActivity());

            // A null price rate is treated as "0". An empty rate shows "Not Set" and cannot be
            // focused. Zero shows "0" and can be focused. Any other rate shows as is and cannot be
            // focused. equalsIgnoreCase(null) is always false, so only the empty check decides
            // "Not Set".
            if(fileNeededList.getPpRate()!=null)
                unit_rate=fileNeededList.getPpRate();
            else
                unit_rate="0";

            Log.i("price log",unit_rate);
            Log.i("pr....",fileNeededList.getPr_id());

            if(unit_rate.equalsIgnoreCase("") || unit_rate.equalsIgnoreCase(null))
            {
                holder.h_price.setText("Not Set");
                holder.h_price.setFocusable(false);
            }
            else
            {
                if(Double.parseDouble(unit_rate)==0.0)
                {
                    holder.h_price.setText("0");
                    holder.h_price.setFocusable(true);
                }
                else
                {
                    holder.h_price.setText(unit_rate);
                    holder.h_price.setFocusable(false);
                }

                new RKRPavizhamSQLiteHelper(getActivity());
                // the product size and the shown price are only parsed, which fails on non-numeric values
                if(fileNeededList.getPS_id()!=null)
                {
                    Double.parseDouble(fileNeededList.getPS_id());
                }

                String pri = holder.h_price.getText().toString();

                if(pri.equalsIgnoreCase("") || pri.equalsIgnoreCase(null) || pri.equalsIgnoreCase("Not Set"))
                {
                    Double.parseDouble(holder.h_price.getText().toString());
                }

                Double.parseDouble(holder.h_price.getText().toString());
            }

            // Removing asks for confirmation unless the quantity field is empty. The price parsed
            // first and the views read from the row are only logged.
            holder.h_remove.setOnClickListener(new View.OnClickListener()
            {

                double price;
                @Override
                public void onClick(View v)
                {
                    if (holder.h_quantity.getText().toString().equals(""))
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Message");
                        alert.setMessage("Nothing to remove!!");
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface di, int arg1)
                            {
                                di.cancel();
                            }
                        });
                        alert.show();
                    }
                    else
                    {
                        if(holder.h_price.getText().toString().equals("Not Set"))
                        {
                            price = 0.0;
                        }
                        else
                        {
                            // Any price text other than "Not Set" must parse as a number, or the
                            // click throws NumberFormatException.
                            price = Double.parseDouble(holder.h_price.getText().toString());
                        }

                        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());

                        dbtemp= new  RKRPavizhamSQLiteHelper(getActivity());
                        // The button's direct parent in the row layout must be a LinearLayout that
                        // contains the name, quantity and total views, or this cast fails.
                        LinearLayout rl=(LinearLayout)v.getParent();

                        TextView tv1=(TextView)rl.findViewById(R.id.TXT_product_name);
                        TextView tv3=(TextView)rl.findViewById(R.id.TXT_quantity);
                        TextView tv5=(TextView)rl.findViewById(R.id.TXT_total);

                        String pr_id=fileNeededList.getPr_id();
                        String sc_id=fileNeededList.getSC_id();
                        String pdt_name=tv1.getText().toString();
                        String quantity=tv3.getText().toString();
                        String t=tv5.getText().toString();
                        String units=fileNeededList.getUN_id();

                        Log.i("inserting",pr_id+" "+sc_id+pdt_name+quantity);
                        Log.i("pr_id",pr_id);
                        Log.i("sc_id",sc_id);

                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Message");
                        alert.setMessage("Are you sure you want to delete?");

                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface di, int arg1)
                            {
                                // Blanking the product object keeps the row empty when it is
                                // redrawn, because getView reads the quantity and total from this
                                // same object.
                                fileNeededList.setQuantity("");
                                fileNeededList.setTotal("");

                                dataAdapter2.notifyDataSetChanged();



                                Log.i("pridccc",fileNeededList.getPr_id());

                                // Removes only the first line with this product id. The add button
                                // keeps at most one line per id, so that is normally the only one.
                                for(int j=0; j<order_det_arr.size();j++)
                                {
                                    if(order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id()))
                                    {
                                        order_det_arr.remove(j);
                                        break;
                                    }
                                }
                                holder.h_quantity.setText("");
                                holder.TXT_actualquantity.setText("");
                                // The totals are rebuilt from the remaining lines. They are
                                // subtracted into negative sums and then negated, which gives the
                                // plain sums. For example, remaining quantities 2 and 3 give -5
                                // and then 5.0.
                                grand_total=0;total_quantity=0;tot=0;tot_discount=0;

                                for(int k=0; k<order_det_arr.size();k++)
                                {
                                    double quantity_d1=Double.parseDouble(order_det_arr.get(k).getQuantity());
                                    double tot_d1=Double.parseDouble(order_det_arr.get(k).getTotal());

                                    total_quantity=total_quantity-quantity_d1;
                                    tot=tot-tot_d1;
                                    grand_total=tot;
                                    Log.i("total_quantity", ""+total_quantity);
                                    Log.i("tot", ""+tot);
                                    Log.i("grand_total", ""+grand_total);
                                }
                                total_quantity=-total_quantity;
                                tot=-tot;
                                grand_total=-grand_total;
                                grand_total_text.setText(String.valueOf(grand_total));
                                AddNewClientStat.grand_tot=String.valueOf(grand_total);
                                AddNewClientStat.tot_qty=String.valueOf(total_quantity);

                                total_quantity_text.setText(String.valueOf(total_quantity));
                                total_text.setText(String.valueOf(tot));
                                holder.h_total.setText("");
                                holder.h_quantity.setText("");
                                notifyDataSetChanged();
                                di.cancel();
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface di, int arg1)
                            {
                                di.cancel();
                            }
                        });
                        alert.show();


                    }
                }
            });

            // Adding checks for a set price and a usable quantity. It then replaces any line for
            // this product with a freshly built OrderDetails and recomputes every total. Finally
            // it replaces AddNewClientStat.ordersum_arr_stat with a single summary.
            holder.h_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    if(holder.h_price.getText().toString().equals("Not Set"))
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Information");
                        alert.setMessage("price is not set");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.cancel();
                            }
                        });
                        alert.show();
                    }
                    else
                    {
                        Log.i("arraylst order details", String.valueOf(order_det_arr));
                        // Blank and "0" are refused, but text such as "0.0" or "00" passes this
                        // check. equalsIgnoreCase(null) never matches.
                        if ((holder.h_quantity.getText().toString().equalsIgnoreCase("")) || ((holder.h_quantity.getText().toString().equalsIgnoreCase(null)))|| ((holder.h_quantity.getText().toString().equalsIgnoreCase("0"))))
                        {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle("Warning !!!");
                            alert.setMessage("Enter a valid Quantity");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.cancel();
                                }
                            });
                            alert.show();
                        }
                        else
                        {

                            closeKeyboard(getActivity(), holder.h_quantity.getWindowToken());               //close keyboard upon adding a product

                            Log.i("arraylst order details", String.valueOf(order_det_arr));
                            // Removes existing lines with this product id before adding the new
                            // one, so one add keeps at most one line per product.
                            for (int j = 0; j < order_det_arr.size(); j++) {
                                if (order_det_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                                    order_det_arr.remove(j);
                                }
                            }

                            for (int j = 0; j < cmmob_arr.size(); j++) {
                                if (cmmob_arr.get(j).getPr_id().equalsIgnoreCase(fileNeededList.getPr_id())) {
                                    cmmob_arr.remove(j);
                                }
                            }

                            OrderDetails oe1 = new OrderDetails(getActivity());
                            RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(getActivity());

                            double quantity_d = 0;
                            String pr_dimension = "";
                            // Non-numeric quantity text throws NumberFormatException and ends the
                            // click with no change made.
                            quantity_d = Double.parseDouble(holder.h_quantity.getText().toString());


                            if (fileNeededList.getPS_id() != null) {
                                pr_dimension = fileNeededList.getPS_id();
                                Log.i("prdimension", pr_dimension);

                                // The size id is parsed only for the log, so a non-numeric PS_id
                                // also throws here.
                                Log.i("prdimension_dbl", String.valueOf(Double.parseDouble(pr_dimension)));
                            }

                            double price = 0;
                            price = Double.parseDouble(holder.h_price.getText().toString());

                            r_help = new RKRPavizhamSQLiteHelper(getActivity());
                            // Total for the row is quantity times unit price with one decimal, so
                            // 4 at 25.5 shows "102.0".
                            double total = quantity_d * price;
                            DecimalFormat threeZeroes = new DecimalFormat("#0.0");
                            String tw = threeZeroes.format(total);

                            holder.h_total.setText(tw);
                            r_help.close();

                            Log.d("psize", pr_dimension);

                            // Gross value, discount percent, total and tot_weight are assigned
                            // more than once. The last assignment wins, so they end as the
                            // computed values set further down.
                            oe1.setGross_value("0.0");
                            oe1.setDiscountPercent("0");

                            oe1.setGross_value("0");
                            oe1.setVat("0");
                            oe1.setVat_amount("0");
                            oe1.setDiscount("0");
                            oe1.setdiscountinRs(String.valueOf(0));
                            oe1.setPr_id(fileNeededList.getPr_id());
                            oe1.setSc_id(fileNeededList.getSC_id());
                            oe1.setSh_id(Sh_id);
                            oe1.setProd_name(fileNeededList.getPR_name());
                            oe1.setProd_code(fileNeededList.getPR_code());
                            oe1.setCurrentStock(holder.h_shopstock.getText().toString());
                            oe1.setDiscountPercent("0");
                            oe1.setGross_value("0");
                            oe1.setTotal("0");

                            oe1.setTot_weight("0");

                            // The converted quantity is quantity times PRConversion, stored as
                            // both the actual quantity and tot_weight. For example, 4 times 0.5
                            // gives "2.0", which SchemeCalnew and schemeCalculationCombo later sum
                            // as the line's weight.
                            double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
                            double quant = Double.parseDouble(holder.h_quantity.getText().toString());
                            double orgpr = Double.parseDouble(holder.h_price.getText().toString());
                            double grossprice = quant * orgpr;
                            DecimalFormat thgr = new DecimalFormat("#0.0");
                            String grr = thgr.format(grossprice);
                            oe1.setGross_value(grr);

                            double cval = quant * prconversion;
                            DecimalFormat thre = new DecimalFormat("#0.0");
                            String cvalt = thre.format(cval);


                            // The quantity is stored as the text of a double, so 4 becomes "4.0".
                            oe1.setQuantity(String.valueOf(quant));
                            oe1.setActualQty(String.valueOf(cvalt));
                            oe1.setTot_weight(String.valueOf(cvalt));
                            double tt = (Double.parseDouble(holder.h_price.getText().toString())) * (quant);
                            DecimalFormat threZeroes = new DecimalFormat("#0.0");
                            oe1.setTotal(String.valueOf(threZeroes.format(tt)));




                            oe1.setPRConversion(fileNeededList.getPRConversion());
                            oe1.setProd_code(fileNeededList.getPR_code());
                            oe1.setProd_name(fileNeededList.getPR_name());
                            oe1.setUnit_rate(holder.h_price.getText().toString());
                            oe1.setUn_id(fileNeededList.getUN_id());

                            // Only rows rebuilt from order lines in getAllProductstwo carry an
                            // Ord_id. Otherwise "0" is stored in the static field.
                            if(fileNeededList.getOrdid()!=null)
                                AddNewClientStat.Ord_id = fileNeededList.getOrdid();
                            else
                                AddNewClientStat.Ord_id = "0";

                            oe1.setSQuantity(holder.h_shopstock.getText().toString());
                            oe1.setCQuantity(holder.h_companystock.getText().toString());
                            // The same object goes into both lists, so later edits to it show in
                            // each.
                            order_det_arr.add(oe1);
                            cmmob_arr.add(oe1);
                            grosstotal=0;
                            grand_total=0;total_quantity=0;tot=0;
                            double totgross;




                            // All totals, gross included, are rebuilt from every line after the
                            // add. grand_total again equals tot.
                            for(int k=0; k<order_det_arr.size();k++)
                            {
                                double quantity_d1=Double.parseDouble(order_det_arr.get(k).getQuantity());
                                double tot_d1=Double.parseDouble(order_det_arr.get(k).getTotal());
                                totgross=Double.parseDouble(order_det_arr.get(k).getGross_value());

                                grosstotal=grosstotal+totgross;
                                total_quantity=total_quantity+quantity_d1;
                                tot=tot+tot_d1;
                                grand_total=tot;

                            }


                            DecimalFormat grandt = new DecimalFormat("#0.0");
                            String twtgrand = grandt.format(grand_total);

                            // The display shows the grand total rounded to one decimal. The static
                            // field keeps the unrounded double.
                            grand_total_text.setText(Double.toString(Double.parseDouble(twtgrand)));
                            AddNewClientStat.grand_tot=String.valueOf(grand_total);
                            AddNewClientStat.tot_qty=String.valueOf(total_quantity);


                            DecimalFormat grandq = new DecimalFormat("#0.0");
                            String twtgrandq = grandq.format(total_quantity);

                            total_quantity_text.setText(String.valueOf(twtgrandq));
                            String t = grandt.format(tot);
                            total_text.setText(String.valueOf(t));

                            DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
                            dbtemp= new  RKRPavizhamSQLiteHelper(getActivity());
                            LinearLayout rl=(LinearLayout)v.getParent();
                            TextView tv1=(TextView)rl.findViewById(R.id.TXT_product_name);
                            TextView tv3=(TextView)rl.findViewById(R.id.TXT_quantity);
                            TextView tv5=(TextView)rl.findViewById(R.id.TXT_total);
                            String pr_id=fileNeededList.getPr_id();
                            String sc_id=fileNeededList.getSC_id();
                            String pdt_name=tv1.getText().toString();
                            String quantity=tv3.getText().toString();
                            String units=fileNeededList.getUN_id();

                            Log.i("inserting",pr_id+" "+sc_id+pdt_name+quantity);
                            Log.i("pr_id",pr_id);
                            Log.i("sc_id",sc_id);

                            // A new list with one summary replaces any earlier one. Its values are
                            // read back from the rounded text shown on screen.
                            AddNewClientStat.ordersum_arr_stat=new ArrayList<OrderSum>();
                            OrderSum os1 = new OrderSum();

                            os1.setNetTotal(total_text.getText().toString());
                            os1.setNetGrandTotal(grand_total_text.getText().toString());
                            os1.setNetQuantity(total_quantity_text.getText().toString());
                            os1.setsc_id(fileNeededList.getSC_id());
                            os1.setSh_id(Sh_id);

                            AddNewClientStat.ordersum_arr_stat.add(os1);
                            // Redrawing makes getView read order_det_arr again, which shows the
                            // new line's quantity and total in this row.
                            notifyDataSetChanged();

                        }

                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the views of one inflated row so that getView can refill them without searching
         * the layout again.
         */
        private class ViewHolder {
            TextView h_sl;
            TextView h_prod_name;
            TextView h_price;
            EditText h_quantity;
            TextView TXT_actualquantity;
            TextView h_total;
            TextView h_shopstock;
            TextView h_companystock;
            ImageButton h_add;
            ImageButton h_remove;
            TextView h_total_weight;
            TextView h_discount_percent;
            TextView h_discount_amount;

        }
    }


}
