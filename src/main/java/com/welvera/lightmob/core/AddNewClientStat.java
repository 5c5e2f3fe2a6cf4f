/*
 * Holds state shared by many screens in public static fields, so data such as client details,
 * order entries, stock returns and images can pass between them without going through intents.
 * Every field lives as long as the class is loaded. Nothing in this class clears or resets a
 * field, so a value stays until other code overwrites or empties it. The one method sends a
 * broadcast carrying a text message under a fixed action and extra key.
 */
package com.welvera.lightmob.core;

import android.content.Context;
import android.content.Intent;

import com.welvera.lightmob.dao.Accounts;
import com.welvera.lightmob.dao.ApprovedDetails1;
import com.welvera.lightmob.dao.BasicInfo1;
import com.welvera.lightmob.dao.BasicInfo2;
import com.welvera.lightmob.dao.CountryState1;
import com.welvera.lightmob.dao.DeliveryDetails1;
import com.welvera.lightmob.dao.DistributorOrderDetails;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.dao.HRDetails;
import com.welvera.lightmob.dao.KYCFormOne;
import com.welvera.lightmob.dao.KYCFormTwo;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.dao.OrderSum;
import com.welvera.lightmob.dao.PartyDetails1;
import com.welvera.lightmob.dao.PaymentTerms1;
import com.welvera.lightmob.dao.Products1;
import com.welvera.lightmob.dao.PromotionActivity1;
import com.welvera.lightmob.dao.Purchase;
import com.welvera.lightmob.dao.SalesAndSupport1;
import com.welvera.lightmob.dao.SalesAndSupport2;
import com.welvera.lightmob.dao.Shop_godown_tab;
import com.welvera.lightmob.dao.Vehicle_shop;
import com.welvera.lightmob.model.Area_operation_tab;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Approval_details_tab;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.CM_Payment_terms_tab;
import com.welvera.lightmob.model.CM_delivery_details_tab;
import com.welvera.lightmob.model.CM_product_finalized_mob;
import com.welvera.lightmob.model.CM_promotion_activity_tab;
import com.welvera.lightmob.model.CM_promotion_scheme_tab;
import com.welvera.lightmob.model.CM_purchase_details_tab;
import com.welvera.lightmob.model.CM_sales_support_tab;
import com.welvera.lightmob.model.CM_shop_image_mob;
import com.welvera.lightmob.model.CM_special_sales_scheme_tab;
import com.welvera.lightmob.model.ClientCompetitor_tab;
import com.welvera.lightmob.model.ClientCountry_tab;
import com.welvera.lightmob.model.ClientProduct_tab;
import com.welvera.lightmob.model.Complaint_Tab;
import com.welvera.lightmob.model.Current_stock_mob;
import com.welvera.lightmob.model.Direct_Sale_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.Shop_godown_mob;
import com.welvera.lightmob.model.Vehicle_shop_tab;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.model.shoptime_tab;
import com.welvera.lightmob.model.stockreturnmain_tab;
import com.welvera.lightmob.model.stockreturntrans_tab;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AddNewClientStat {

    /**
     * The extra key that displayMessage stores the message under, so a receiver reads the text
     * back with this same key.
     */
    public static final String EXTRA_MESSAGE = "message";

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * The action on the intent sent by displayMessage. A receiver's filter must match this exact
     * string to get the message.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.welvera.data.Gcm.DISPLAY_MESSAGE";

    public static final String TAG = "GCM";

    /**
     * A boxed Boolean, not a primitive. It starts as false so unboxing it in a condition works,
     * but it would throw NullPointerException if any code set it to null.
     */
    public static Boolean edit_client=false;

    /**
     * Coordinates are stored as text and start empty. Double.parseDouble on an empty string throws
     * NumberFormatException, so code that parses these must check for empty first.
     */
    public static String latitude="";
    public static String longitude="";

    public static String lat="";
    public static String lon="";

    public static String Locations="";
    public static String ClientLocations="";
    /**
     * Identifiers are kept as strings and start empty, and readers receive an empty string until
     * some screen assigns a value.
     */
    public static String SH_ID="";
    public static String client_id="";

    /**
     * These flags all start false, and whatever value one screen sets is what every later reader
     * sees.
     */
    public static boolean from_tab=false;

    public static boolean upload=false;
    public static boolean distributer=false;

    public static String ct_id="";
    public static boolean showclient=false;
    public static String u_id="";
    public static String state_id="";
    public static String sid="";
    public static String Sh_name="";
    public static String newclient_name="";

    /**
     * Each list is created once, when the class loads. The fields are not final, so code can
     * either change the list in place or swap in a new list. Anything still holding the old list
     * will not see a swapped-in one.
     */
    public static ArrayList<OrderConfirmDetails> order_confirm_arr=new ArrayList<OrderConfirmDetails>();
    public static ArrayList<Current_stock_mob> ds_arr1=new ArrayList<Current_stock_mob>();


    /**
     * Each *_arr_stat list keeps its entries across screens until other code clears it, so an add
     * that is never cleared shows up the next time the list is read.
     */
    public static ArrayList<BasicInfo1> basic_info1_arr_stat = new ArrayList<BasicInfo1>();
    public static ArrayList<OrderEntry> orderentry_arr_stat = new ArrayList<OrderEntry>();
    /**
     * These five OrderEntry lists, plus orderentry_arrsig_stat, are separate instances. Adding to
     * one has no effect on the others even though they hold the same type.
     */
    public static ArrayList<OrderEntry> orderentry_arr_statOne = new ArrayList<OrderEntry>();
    public static ArrayList<OrderEntry> orderentry_arr_stattwo = new ArrayList<OrderEntry>();
    public static ArrayList<OrderEntry> orderentry_arr_statthree = new ArrayList<OrderEntry>();
    public static ArrayList<OrderEntry> orderentry_arr_statfour = new ArrayList<OrderEntry>();
    public static ArrayList<OrderEntry> orderentry_arrsig_stat = new ArrayList<OrderEntry>();
    public static ArrayList<ExpenseManager1> expense_arr = new ArrayList<ExpenseManager1>();
    public static ArrayList<OrderSum> ordersum_arr_stat = new ArrayList<OrderSum>();
    public static ArrayList<BasicInfo2> basic_info2_arr_stat = new ArrayList<BasicInfo2>();
    public static ArrayList<Accounts> accounts_arr_stat = new ArrayList<Accounts>();
    public static ArrayList<KYCFormOne> KYCOne_arr_stat = new ArrayList<KYCFormOne>();
    public static ArrayList<KYCFormTwo> KYCTwo_arr_stat = new ArrayList<KYCFormTwo>();
    public static ArrayList<Purchase> purchase_arr_stat = new ArrayList<Purchase>();
    public static ArrayList<DeliveryDetails1> delivery_detais_arr_stat = new ArrayList<DeliveryDetails1>();
    public static ArrayList<ApprovedDetails1> approved_details_arr_stat = new ArrayList<ApprovedDetails1>();
    public static ArrayList<PaymentTerms1> payment_terms_arr_stat = new ArrayList<PaymentTerms1>();
    public static ArrayList<HRDetails> hr_details_arr_stat = new ArrayList<HRDetails>();
    public static ArrayList<Products1> product_add_arr_stat = new ArrayList<Products1>();
    /**
     * product_add_arr_stat, competitor_add_arr_stat, area_of_operation_arr_stat and
     * product_finalized_arr_stat all hold Products1. Only the field used tells their contents
     * apart, so putting an item in the wrong field is not caught by the compiler.
     */
    public static ArrayList<Products1> competitor_add_arr_stat = new ArrayList<Products1>();
    public static ArrayList<PartyDetails1> party_details1_arr_stat = new ArrayList<PartyDetails1>();
    public static ArrayList<CountryState1> country_state_arr_stat = new ArrayList<CountryState1>();
    public static ArrayList<Products1> area_of_operation_arr_stat = new ArrayList<Products1>();
    public static ArrayList<Shop_godown_tab> shop_godown_arr_stat = new ArrayList<Shop_godown_tab>();
    public static ArrayList<Vehicle_shop> vehicle_shop_arr_stat = new ArrayList<Vehicle_shop>();
    /**
     * The same element types also appear in the c_ lists below, as c_special_sales and
     * c_promotion_scheme. Those are different list objects, so filling one pair does not fill the
     * other.
     */
    public static ArrayList<CM_special_sales_scheme_tab> special_sales_arr_stat = new ArrayList<CM_special_sales_scheme_tab>();
    public static ArrayList<CM_promotion_scheme_tab> promotion_scheme_arr_stat = new ArrayList<CM_promotion_scheme_tab>();
    public static ArrayList<SalesAndSupport1> sales_and_support_arr_stat1 = new ArrayList<SalesAndSupport1>();
    public static ArrayList<PromotionActivity1> promotion_activity_stat = new ArrayList<PromotionActivity1>();
    public static ArrayList<SalesAndSupport2> sales_and_support_arr_stat2 = new ArrayList<SalesAndSupport2>();
    public static ArrayList<Products1> product_finalized_arr_stat = new ArrayList<Products1>();



    public static String help="";

    public static ArrayList<DistributorOrderDetails> distorder_det_arr=new ArrayList<DistributorOrderDetails>();

    public static ArrayList<CM_Mob_ClientDetails> lk=new ArrayList<CM_Mob_ClientDetails>();
    public static ArrayList<image_client_mob> ic=new ArrayList<image_client_mob>();
    public static ArrayList<image_clientlicense_mob> icl=new ArrayList<image_clientlicense_mob>();
    public static ArrayList<image_clientvisa_mob> icv=new ArrayList<image_clientvisa_mob>();
    public static ArrayList<image_clientpass_mob> icp=new ArrayList<image_clientpass_mob>();
    public static ArrayList<ProductStockDetail> target_arr=new ArrayList<ProductStockDetail>();

    public static ArrayList<stockreturnmain_tab> main_arr=new ArrayList<stockreturnmain_tab>();
    public static ArrayList<stockreturntrans_tab> trans_arr=new ArrayList<stockreturntrans_tab>();
    public static ArrayList<shoptime_tab> shoptime_arr=new ArrayList<shoptime_tab>();
    public static ArrayList<ordermaster_tab> ordermain_arr=new ArrayList<ordermaster_tab>();
    public static ArrayList<ordertrans_tab> ordertrans_arr=new ArrayList<ordertrans_tab>();
    public static ArrayList<Complaint_Tab> comp_arr=new ArrayList<Complaint_Tab>();
    public static ArrayList<Direct_Sale_mob> ds_arr=new ArrayList<Direct_Sale_mob>();

    /**
     * The c_ lists hold types from the model package, while the *_arr_stat lists above hold dao
     * types. Matching data in the two groups is kept in separate lists, not shared.
     */
    public static ArrayList<ClientProduct_tab> c_product=new ArrayList<ClientProduct_tab>();
    public static ArrayList<ClientCompetitor_tab> c_competitor=new ArrayList<ClientCompetitor_tab>();
    public static ArrayList<ClientCountry_tab> c_country=new ArrayList<ClientCountry_tab>();
    public static ArrayList<Vehicle_shop_tab> c_vehicle=new ArrayList<Vehicle_shop_tab>();
    public static ArrayList<Shop_godown_mob> c_godown=new ArrayList<Shop_godown_mob>();
    public static ArrayList<CM_Payment_terms_tab> c_payment_terms=new ArrayList<CM_Payment_terms_tab>();
    public static ArrayList<CM_purchase_details_tab> c_purchase_details=new ArrayList<CM_purchase_details_tab>();
    public static ArrayList<CM_delivery_details_tab> c_delivery_details=new ArrayList<CM_delivery_details_tab>();
    public static ArrayList<CM_sales_support_tab> c_sales_support=new ArrayList<CM_sales_support_tab>();
    public static ArrayList<CM_special_sales_scheme_tab> c_special_sales=new ArrayList<CM_special_sales_scheme_tab>();
    public static ArrayList<CM_promotion_scheme_tab> c_promotion_scheme=new ArrayList<CM_promotion_scheme_tab>();
    public static ArrayList<CM_promotion_activity_tab> c_promotion_activity=new ArrayList<CM_promotion_activity_tab>();
    public static ArrayList<CM_Approval_details_tab> c_approval_details=new ArrayList<CM_Approval_details_tab>();
    public static ArrayList<Area_operation_tab> c_area_of_operation=new ArrayList<Area_operation_tab>();
    public static ArrayList<CM_product_finalized_mob> c_product_finalized=new ArrayList<CM_product_finalized_mob>();
    public static ArrayList<CM_shop_image_mob> c_shop_image=new ArrayList<CM_shop_image_mob>();

    public static ArrayList<String> os_id_appl=new ArrayList<String>();


    public static String date_selected="";
    /**
     * These identifiers start at "1" rather than empty, so a reader gets "1" until a screen
     * assigns another value.
     */
    public static String approval_id="1";
    public static String delivery_id="1";
    public static String sales_id="1";
    public static String purchase_id="1";
    public static String payment_id="1";

    public static ArrayList<BasicPart1> basic_for_order =new ArrayList<BasicPart1>();
    /**
     * order_det_arr, order_det_arr_temp and order_det_arr_stock are three independent lists of the
     * same type. Copying items between them copies references, so changing an OrderDetails object
     * through one list is visible through the others.
     */
    public static ArrayList<OrderDetails> order_det_arr = new ArrayList<OrderDetails>();
    public static ArrayList<OrderDetails> order_det_arr_temp=new ArrayList<OrderDetails>();
    public static ArrayList<OrderDetails> order_det_arr_stock = new ArrayList<OrderDetails>();
    /**
     * frontside is the only boolean field here that starts true.
     */
    public static boolean frontside=true;



    public static String SH_ID_new_client="";



    public static String prid="";
    public static String ctype="";
    /**
     * Kept as the string "0", not a number, so comparing it needs equals("0") rather than ==0.
     */
    public static String ShDistributor="0";
    /**
     * A plain int that starts at 0. Every screen that reads or writes it shares the same single
     * value.
     */
    public static int pos=0;

    /**
     * order_arr and ordermain_arr are two separate lists, even though both hold ordermaster_tab.
     */
    public static ArrayList<ordermaster_tab> order_arr = new ArrayList<ordermaster_tab>();
    /**
     * The f_ fields keep order form entries as text and start empty. Any numeric ones such as
     * f_quantity or f_grandtot must be parsed before doing arithmetic with them.
     */
    public static String f_remarks = "";
    public static String f_mobile = "";
    public static String f_email = "";
    public static String f_seasonal = "";
    public static String f_scheme = "";
    public static String f_quantity = "";
    public static String f_additional = "";
    public static String f_special = "";
    public static String f_cash = "";
    public static String f_grandtot = "";
    public static String f_totaldiscount = "";
    public static String f_discountinrs = "";
    public static String f_fromdate = "";
    public static String f_todate = "";
    public static String f_deliverymode = "";
    public static String f_deliverymodeid = "";
    public static String f_distributer = "";
    public static String f_maxcredit = "";
    public static String f_paymentmode ="";
    public static String f_tinno = "";
    public static String grandtext = "";
    public static String f_ifnotin = "";
    public static String f_signame = "";
    public static String f_sig = "";
    public static String Ord_id = "";
    /**
     * Despite the name this is a single String starting at "0", not a list.
     */
    public static String shopid_arr_stat="0";

    /**
     * These amount fields start as "0", with unit_rate as "0.00", so parsing them before any input
     * gives zero rather than throwing.
     */
    public static String discount_amount="0";
    public static String unit_rate="0.00";
    public static String total="0";
    public static String product_discount="";
    public static String productname="";
    public static String ord_overall_discount="0";
    public static String grand_total="";
    public static String scheme_i="0";
    /**
     * Boxed Doubles starting at 0.00. Arithmetic on them unboxes, so they must never be set to
     * null.
     */
    public static Double totaloverall=0.00;
    public static Double percentageoverall=0.00;
    public static String total_st="";
    public static String grand_tot="";
    public static String tot_qty="";
    public static String totaldiscounts="";
    public static boolean view_order=false;

    public static String TELEPHONE_ID="";


    /**
     * The pattern writes a four-digit year, then a two-digit month and a two-digit day, joined by
     * hyphens and zero-padded. So the third month prints as 03. A single instance is shared by
     * every caller.
     */
    public static SimpleDateFormat dateformattosend = new SimpleDateFormat("yyyy-MM-dd");
    public static String ord_amount="";
    public static String ord_discount="";
    public static String ord_discount_amount="";
    public static String ord_overall_sou_id="";
    public static String ord_overall_spoutput="";




    /**
     * The message is stored on a new intent under EXTRA_MESSAGE and sent through the given context
     * with sendBroadcast. Every registered receiver whose filter matches DISPLAY_MESSAGE_ACTION
     * gets it. A null message is stored as a null extra, which the receiver must handle.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
