package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.adapters.LockableViewPager;
import com.welvera.lightmob.adapters.ViewPagerAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderDeclarationFragment;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderDeliveryDateFragment;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderDiscountsFragment;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderPaymentModeFragment;
import com.welvera.lightmob.fragments.DistributorAddClientNewOrderSignatureFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class AddClientConfirm extends AppCompatActivity {

    Button sign_btn;
    private LockableViewPager mPager;

    SlidingTabLayout tabs;

    ArrayList<ordermaster_tab> order_master_arr;
    MyCustomAdapter2 dataAdapter2;
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;
    double outstanding_due = 100;
    double total_grand_total = 0.0;
    ArrayList<Double> total_hs;
    double d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0, d_total_gross_vale = 0, disc = 0, d_total_vat = 0, d_total_amount = 0.0, total_kg = 0.0, d_total_vat_amount = 0;

    CharSequence[] mTitles = {"Comments", "Discounts", "Delivery Date", "Mode of Payment", "Declaration", "Signature"};

    /**
     * Each page here pairs by index with a title in mTitles, and page indexes passed to
     * setCurrentItem follow this order.
     */
    Fragment mFragment[] = {new AddClientNewOrderCommentsFragment(), new DistributorAddClientNewOrderDiscountsFragment(),
            new DistributorAddClientNewOrderDeliveryDateFragment(), new DistributorAddClientNewOrderPaymentModeFragment()
            , new DistributorAddClientNewOrderDeclarationFragment(), new DistributorAddClientNewOrderSignatureFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_confirm);
        order_master_arr = new ArrayList<>();

        getSupportActionBar().hide();

        total_hs = new ArrayList<>();
        mPager = (LockableViewPager) findViewById(R.id.pager);
        // Swiping is off and tab taps are consumed below, so pages change only through
        // setCurrentItem or setPreviousItem.
        mPager.setSwipeable(false);
        /**
         * Sliding Tab
         */
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        setView();
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
        }
        schemeCalculationOverAll();
    }

    private void setView() {

        mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(), getSupportFragmentManager(), mTitles, mFragment));

        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so tapping a tab never switches the page.
                    return true;
                }
            });
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * This moves to whatever index it is given, exactly like setCurrentItem. The caller supplies
     * the earlier index.
     */
    public void setPreviousItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Saves the order header, its lines, the per-product details and the shop's order status, then
     * returns to the shop screen.
     */
    private void save() {

        SharedPreferences myPrefs = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        int ord_id = myPrefs.getInt("ord_id", 0);

        String formattedDate2;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        formattedDate2 = dateFormat.format(cal.getTime());

        // The next order number is the stored counter plus one. For example, a stored 41 gives
        // order 42, and 42 is used as both order id and order number.
        ord_id += 1;

        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);

        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        // Order date and delivery date are both set to today, formatted as yyyy-MM-dd.
        o1.setOrd_delv_date(formattedDate2);
        // The user id falls back to "0" when none is stored.
        String uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");

        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);


        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());

            ot1.setOrd_id("" + ord_id);
            // Line ids restart at 1 for each order.
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());

            ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
            ot1.setOt_discount(AddNewClientStat.order_det_arr.get(i).getDiscount().trim());

            ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
            o1.getOt().add(ot1);
        }

        order_master_arr.add(o1);
        o1.open();
        Log.i("Call", "Insert ");
        o1.Insert(o1);
        o1.close();
        myPrefs = this.getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // The counter is written back only after the insert, and commit writes synchronously, so
        // the next save starts from this order's number.
        myPrefs.edit().putInt("ord_id", ord_id).commit();
        OrderDetails to_o = new OrderDetails(this);

        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {

            OrderDetails o2 = new OrderDetails(this);
            // A product row is matched on both pr_id and sc_id. A match is updated, otherwise a
            // new row is inserted.
            boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));
            if (val) {
                o2.updateAll(to_t);
                // This toast appears once for every updated line.
                Toast.makeText(AddClientConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            } else {
                o2.Insert(to_t);
            }

            o2.close();
        }


        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // Marks the shop's sales activity as having produced an order.
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();


        android.app.AlertDialog.Builder alert = new AlertDialog.Builder(AddClientConfirm.this);
        alert.setTitle("Message");

        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();
                Intent i = new Intent(AddClientConfirm.this, ShopDetailsOrder.class);
                // Clearing the task keeps Back from returning to this confirmation screen after
                // saving.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        alert.show();
    }


    /*
     * Initiate Over-All Scheme Calculation Based on Lower Limit, Upper Limit & Percentage / Amount Parameters, From Database
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;    // Order Scheme DB Object
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();    // Scheme Particulars From Client Mob
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();    // Order Scheme Particulars as List
            schmDBobj = new CM_order_scheme_mob(this);    // Order Scheme DB Object
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");
            // pos selects the current shop in basic_for_order. Every scheme linked to that shop's
            // SH_id is collected.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));    // List of all Scheme Particulars with the shop's SH_id
            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));    // Retrive Over All Scheme List (SCHTID 4) with each OS_ID present in schmSHIDList
            }
            if (schmListOverAll.size() > 0) {
                OverAllSchemeConfirm(schmListOverAll);    // Calling Over-All Scheme
                Log.i("Scheme called", "Over All Scheme called");
            }
        } catch (Exception e) {
            Log.e("Exception", "Type is not satisfying : " + e.getMessage());
        } finally {
            if (schmDBobj != null) {
                schmDBobj.close();
            }
            if (schmSH_idDBobj != null) {
                schmSH_idDBobj.close();
            }
        }
    }


    /*
     * Picks the total (weight or amount) for each scheme.
     * Checking if Total satisfying Lower & Upper Limit
     * If True, called "OverAllSchemeUnit" method.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {

        Log.i("Scheme", "Over all Scheme  Called");

        // If a scheme's SCHU_Id is neither 1 nor 3, total keeps the previous scheme's value, or
        // 0.0 for the first one.
        Double total = 0.0;
        Double totalfromedittextKG = total_kg, totalfromedittextAMT = total_grand_total;    // Total weight and total amount of the order
        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            CM_order_scheme_mob cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {    // Caluclation Should Be Based on "KG" (SCHU_Id = 1)
                total = totalfromedittextKG;
            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {    // Caluclation Should Be Based on "AMOUNT" (SCHU_Id = 3)
                total = totalfromedittextAMT;
            }
            // Both limits are inclusive. With limits 100 and 500, a total of exactly 500
            // qualifies.
            if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {    // Total satisfying the Lower & Upper Limit
                // Each qualifying scheme recomputes from total_grand_total rather than the
                // previous result, so the last qualifying scheme decides grand_total.
                OverAllSchemeUnit(cosm, total);
            } else {
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }
        }
    }


    /*
     * Based on SOU_id chooses whether percentage and amount scheme should be calculated
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
        // Each OS_Id is recorded only once, however many times it qualifies.
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());    // Remembering applied OS_Id
        }
        Log.i("Scheme", "Over all Unit Called");
        // A non-numeric SOU_Id throws here, and the caller's catch handles it.
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5:    // Scheme Calculation Should be based on "Percentage"
                OverAllSchemePercentage(cosm, total);
                break;
            case 6:    // Scheme Calculation Should be based on "Amount"
                OverAllSchemeAmount(cosm, total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }


    /*
     * Percentage Calculation
     * <p/>
     * Formulae Percentage Deduction : ( Total Amount - ( X% * Total Amount ) ) [ That is Total Amount - X% Amount of Total Amount ]
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
        Double totalfromedittextAMT = total_grand_total; // Total amount of the order
        Log.i("Scheme", "Over all Percentage Called");

        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // Example: total 2000 with output 5 gives a deduction of 100, so discountedTotal is 1900.
        Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
        Double discountedTotal = totalfromedittextAMT - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        // Net effect is the grand total lowered by the deduction. With a grand total of 2000, the
        // example above gives 1900.
        totalfromedittextAMT = discountedTotal; // Modified Total Amount
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
    }


    /*
     * Amount Calculation
     * <p/>
     * Formulae Amount Deduction : ( Total Amount - Y ) [ That is Total Amount - Y Amount ]
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total; // Total amount of the order
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // Example: total 2000 with output 150 gives 1850, so the grand total drops by 150.
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output()); // Total - Y Amount is subtracting from total amount
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal; // Modified Total Amount
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        // For amount schemes this field holds the flat deduction, not a percentage.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());
    }

    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        /**
         * getView reads this list, which was filled once at construction. Items added to the
         * passed list later do not appear here.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        private class ViewHolder {

            TextView h_prod_name;
            TextView h_disc_per;
            TextView h_vat, h_discount;
            TextView h_quantity;
            TextView h_rate, h_sl;
            TextView h_vat_amount;
            TextView h_unit;
            TextView h_gross_value;
            TextView h_total;
            TextView h_total_weight;

        }

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            // Only the views looked up here are bound. The other ViewHolder fields stay null.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fororderscreenmmm, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);

                holder.h_quantity = (TextView) convertView.findViewById(R.id.TXT_Quantity);
                holder.h_rate = (TextView) convertView.findViewById(R.id.TXT_Rate);
                holder.h_gross_value = (TextView) convertView.findViewById(R.id.TXT_grossvalue);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            holder.h_quantity.setText(fileNeededList.getQuantity());
            holder.h_rate.setText(fileNeededList.getUnit_rate());
            // Rounds to two decimals. For example, 10.126 becomes 1012.6, then 1013, then 10.13.
            holder.h_gross_value.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100.0) / 100.0);
            double total_h = Double.parseDouble(fileNeededList.getTotal());
            holder.h_total.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0) / 100.0);
            // An entry is added every time a row is bound, including re-binding while scrolling,
            // so the list can hold more entries than rows.
            total_hs.add(total_h);
            Log.d("total hs size", "" + total_hs.size());
            return convertView;


        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the front-side flag once the screen is left with Back.
        AddNewClientStat.frontside = false;
    }

}
