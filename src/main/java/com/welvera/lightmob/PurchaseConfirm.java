/*
 * Confirms a shop's order on a six-page tab pager and applies overall order schemes to its totals.
 * onCreate builds the pager and sums quantity and line totals from AddNewClientStat.order_det_arr.
 * It then runs the scheme chain: schemeCalculationOverAll loads matching schemes,
 * OverAllSchemeConfirm checks each against its limits, and OverAllSchemeUnit picks the flat-amount
 * or percentage rule, which writes the new grand total back into AddNewClientStat. save() writes
 * the order master, its line rows, the per-product order details and the shop's sales activity
 * flag to local tables, then restarts at ShopDetailsOrder. State is shared with other screens
 * through AddNewClientStat's static fields.
 */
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
import com.welvera.lightmob.fragments.PurchaseDeclarationFragment;
import com.welvera.lightmob.fragments.PurchaseDeliveryDateFragment;
import com.welvera.lightmob.fragments.PurchaseDiscountsFragment;
import com.welvera.lightmob.fragments.PurchasePaymentModeFragment;
import com.welvera.lightmob.fragments.PurchaseSignatureFragment;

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

public class PurchaseConfirm extends AppCompatActivity {
     MyCustomAdapter2 dataAdapter2;
     final int edit_order = 1;
     final int scheme_cal_screen = 2;
     final int product_of_month = 3;
     final int credit_limit = 4;
     double outstanding_due=100;
     /**
      * Collects each order master built by save().
      */
     ArrayList<ordermaster_tab> order_master_arr;
     /**
      * Line totals appended by MyCustomAdapter2.getView each time a row is bound.
      */
     ArrayList<Double>  total_hs;
    /**
     * Running sums; total_kg and total_grand_total are summed in onCreate and read by the scheme
     * methods as the weight and amount bases for the scheme limits.
     */
    double total_grand_total=0,d_total_size=0,d_total_quantity=0,d_total_rate=0,d_total_unit_rate=0,d_total_gross_vale=0,disc=0,d_total_vat=0,
            d_total_amount=0,total_kg=0,d_total_vat_amount=0;
     Button sign_btn;
    private LockableViewPager mPager;
    /**
     * Tab titles, matched by index to the fragments in mFragment; both arrays hold six entries and
     * must keep the same length and order.
     */
    CharSequence Titles[]={"Comments","Discounts","Mode of Payment","Declaration","Delivery Date","Signature"};
    SlidingTabLayout tabs;
    /**
     * The fragment instances are created once with the activity and passed to ViewPagerAdapter
     * together with Titles.
     */
    Fragment mFragment[]={new PurchaseCommentsFragment(),new PurchaseDiscountsFragment(),new PurchasePaymentModeFragment(),new PurchaseDeclarationFragment(),new PurchaseDeliveryDateFragment(),new PurchaseSignatureFragment()};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_confirm);
        order_master_arr=new ArrayList<ordermaster_tab>();
        getSupportActionBar().hide();
        total_hs=new ArrayList<Double>();
        mPager = (LockableViewPager) findViewById(R.id.pager);
        mPager.setSwipeable(false);
        tabs = (SlidingTabLayout)findViewById(R.id.tabs);
        // The totals below must be complete before schemeCalculationOverAll runs, because the
        // scheme checks read total_kg and total_grand_total.
        setView();
        // Each line's actual quantity adds to total_kg and its total to total_grand_total; a value
        // that is not numeric makes Double.parseDouble throw here, outside any try.
        for(int i=0;i<AddNewClientStat.order_det_arr.size();i++) {
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getActualQty());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
        }
        schemeCalculationOverAll();


    }

    private void setView() {
        mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(),getSupportFragmentManager(),Titles,mFragment));
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
        // Child 0 of the SlidingTabLayout is taken as the strip that holds one view per tab.
        LinearLayout tabStrip=(LinearLayout) tabs.getChildAt(0);
        // tabs cannot be switched by touch, only programmatically
        for(int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Opens on index 4, the Delivery Date page, rather than on the first tab.
        mPager.setCurrentItem(4);
    }
    /**
     * With tab touches blocked, these public methods are how the visible page changes; both simply
     * move the pager to the index the caller passes.
     */
    public void setCurrentItem(int item,boolean smoothScroll)
    {
        mPager.setCurrentItem(item,smoothScroll);
    }
    public void setPreviousItem(int item,boolean smoothScroll)
    {
        mPager.setCurrentItem(item,smoothScroll);
    }
    /**
     * Persists the confirmed order: an order master with one trans row per line, then each line as
     * an OrderDetails row, then the shop's sales activity marked as ordered, and finally a
     * confirmation dialog.
     */
    private void save() {


        // creating for ord_id
        SharedPreferences sp1=this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // The last used order number is kept in shared preferences and defaults to 0 when absent,
        // so the first saved order gets id 1.
        int ord_id=sp1.getInt("ord_id",0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
//get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        // Both the order date and the delivery date are set to today in yyyy-MM-dd form.
        String formattedDate2 = dateFormat.format(cal.getTime());
        ord_id=ord_id+1;


        ordermaster_tab o1 = new ordermaster_tab(PurchaseConfirm.this);
        o1.setOrd_id(ord_id + "");
        // The incremented counter serves as both the order id and the order number.
        o1.setOrd_no(ord_id + "");
        o1.setOrd_date(formattedDate2);
        // The shop comes from the entry at AddNewClientStat.pos in basic_for_order, the same
        // lookup the scheme calculation uses.
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        SharedPreferences sp=this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // The user id falls back to "0" when no uid is stored.
        String uid=sp.getString("uid","0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        // The order-level discount is fixed at "0", while the discount amount comes from
        // AddNewClientStat.ord_discount.
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        for(int i=0;i<AddNewClientStat.order_det_arr.size();i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
            ot1.setOrd_id(ord_id + "");
            // Trans ids are 1-based within each order: the first line gets 1 and the third gets 3.
            ot1.setOt_id(Integer.toString(i+1));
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
        // The counter is written back only after the insert, and commit() stores it synchronously;
        // the next save reads this value and adds one.
        getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putInt("ord_id", ord_id).commit();
        OrderDetails od1;
        od1 = new OrderDetails(PurchaseConfirm.this);
        boolean val;
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {

            OrderDetails o = new OrderDetails(PurchaseConfirm.this);
            // Existence is checked by product id and scheme id; true sends the line to updateAll,
            // and false sends it to Insert.
            val = o.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());
            o.open();
            Log.i("bool",String.valueOf(val));
            if (val == true) {
                o.updateAll(to_t);

                // A toast is shown for every updated line, so several updated lines produce
                // several toasts.
                Toast.makeText(PurchaseConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();

            } else {
                o.Insert(to_t);


            }
            o.close();
        }
        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // Marks the shop's sales activity as having an order, keyed by the shop id and name set
        // above.
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();
        final AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseConfirm.this);

        alert.setTitle("Message");

        alert.setMessage("Order saved successfully");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                Intent i = new Intent(PurchaseConfirm.this, ShopDetailsOrder.class);
                // NEW_TASK together with CLEAR_TASK drops this activity and everything below it,
                // so pressing back from ShopDetailsOrder cannot return to the confirmed order.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        alert.show();
    }
    /**
     * Client-scheme rows for the shop's SH_id supply os_id values, and for each one the scheme
     * rows fetched with "4" as the first argument are added to one list. Any exception, including
     * a number parse failure in the later steps, is logged and swallowed. Both tables are closed
     * in finally however the block ends.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
            schmDBobj = new CM_order_scheme_mob(PurchaseConfirm.this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(PurchaseConfirm.this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }
            // With no matching scheme nothing is applied, and AddNewClientStat.grand_total is left
            // as it was.
            if (schmListOverAll.size() > 0) {
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called", "Over All Scheme called");
            }
        } catch (Exception e) {
            Log.e("Exception", "Type is not satisfying : " + e.getMessage());
        } finally {
            // The null checks cover a failure that happens before either table object was
            // assigned.
            if (schmDBobj != null) {
                schmDBobj.close();
            }
            if (schmSH_idDBobj != null) {
                schmSH_idDBobj.close();
            }
        }
    }
    /**
     * Each scheme is tested against the order: schu_id "1" compares total_kg and "3" compares
     * total_grand_total. The limits are inclusive, so with lower 500 and upper 2000 a total of
     * 500, 1000 or 2000 applies the scheme and 2001 does not. Every scheme in range is applied, in
     * list order.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {

        Log.i("Scheme", "Over all Scheme  Called");
        Double total = 0.00;
        Double totalfromedittextKG =total_kg;
        Double totalfromedittextAMT=total_grand_total;
        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            CM_order_scheme_mob cosm = itrSchmList.next();
            // Any other schu_id leaves total unchanged, so it is 0.00 for the first scheme, or
            // else the basis of the previous scheme.
            if (cosm.getSchu_id().equalsIgnoreCase("1"))
                total = totalfromedittextKG;
            else if (cosm.getSchu_id().equalsIgnoreCase("3"))
                total = totalfromedittextAMT;

            if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
                OverAllSchemeUnit(cosm, total);
            } else
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());

        }
    }

    /**
     * Records the scheme's os_id in AddNewClientStat.os_id_appl once, skipping duplicates, then
     * dispatches on sou_id: 6 for a fixed amount and 5 for a percentage. Any other number is only
     * logged, but the os_id has already been recorded. A non-numeric sou_id throws, and
     * schemeCalculationOverAll catches it.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        int sclid = Integer.parseInt(cosm.getSou_id());
        switch (sclid) {
            case 6:
                OverAllSchemeAmount(cosm, total);
                break;
            case 5:
                OverAllSchemePercentage(cosm, total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }


    }

    /**
     * Worked example: total_grand_total 1000 and output 10 give percentage 100 and discountedTotal
     * 900, which becomes grand_total. The result is always computed from total_grand_total, so
     * when several schemes apply, only the last one decides grand_total.
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
        Double discountedTotal = totalfromedittextAMT - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = discountedTotal;
        AddNewClientStat.grand_total=totalfromedittextAMT+"";
        // totaloverall keeps the basis the limits were checked against (weight or amount), not the
        // discounted value; percentageoverall keeps the discount as money, not as a rate.
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
    }

    /**
     * Subtracts the scheme's output as a flat amount, and the basis total cancels out. With
     * total_grand_total 1000, total 50 and output 20, discountedTotal is 30 and the result is 1000
     * - 50 + 30 = 980, the same as 1000 - 20. Like the percentage rule it starts from
     * total_grand_total, so the last applied scheme decides grand_total.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {

        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT=total_grand_total;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT =totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total=totalfromedittextAMT+"";
        AddNewClientStat.totaloverall = total;
        // Here percentageoverall receives the flat output amount, for example 20 in the case
        // above.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());

    }



    //**********************LIST VIEW BINDING***************************************************
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {
        /**
         * Rows are read from this copy made at construction, while the base ArrayAdapter keeps the
         * list it was given, so both must hold the same items for getView's positions to match.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();
        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId,ad_list);
            FileNeededList.addAll(ad_list);

        }

        /**
         * Only six of these views are looked up and filled in getView.
         */
        private class ViewHolder {
            TextView h_sl,h_prod_name, h_unit,h_quantity, h_rate, h_gross_value,h_disc_per,h_discount,h_total_weight,h_total,h_vat,h_vat_amount;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder = null;

            // A recycled convertView already carries its holder as its tag, so inflation and view
            // lookups happen only for new rows.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fororderscreenmmm, null);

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

            final OrderDetails fileNeededList = FileNeededList.get(position);
            // Serial numbers are 1-based, so position 0 shows 1.
            holder.h_sl.setText(Integer.toString(position+1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            holder.h_quantity.setText(fileNeededList.getQuantity());
            holder.h_rate.setText(fileNeededList.getUnit_rate());
            // Rounds to two decimals: a total of 12.3456 gives Math.round(1234.56) = 1235, which
            // is shown as 12.35.
            holder.h_gross_value.setText(""+(Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100.0) / 100.0));
            double total_h= Double.parseDouble(fileNeededList.getTotal());

            // The gross value column shows getTotal and the total column shows getTotal_amount;
            // both are rounded the same way.
            holder.h_total.setText(""+(Math.round( Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0) / 100.0));
            // Appends this row's total on every bind, so the list grows again each time a row is
            // redrawn.
            total_hs.add(total_h);
            Log.d("total hs size", "" + total_hs.size());
            return convertView;

        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared frontside flag when leaving the screen.
        AddNewClientStat.frontside=false;
    }
}
