/*
 * Hosts the six order-confirmation steps in a pager that cannot be swiped, and holds the order
 * totals and the overall-scheme discount logic. onCreate builds the pager, then adds up the
 * quantity and total of every line in AddNewClientStat.order_det_arr into total_kg and
 * total_grand_total. Only after that does it run the overall scheme check, because the scheme
 * methods read those two fields. The scheme step loads the schemes linked to the selected shop and
 * keeps those whose weight or amount total falls within limits. It then writes the discounted
 * grand total and related figures back into AddNewClientStat. save() writes a master order record
 * with one transaction per line, updates or inserts order details, marks the shop's sales activity
 * as ordered and returns to ShopDetailsOrder.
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
import com.welvera.lightmob.fragments.RetailerDeclarationFragment;
import com.welvera.lightmob.fragments.RetailerDeliveryDateFragment;
import com.welvera.lightmob.fragments.RetailerDiscountsFragment;
import com.welvera.lightmob.fragments.RetailerPaymentModeFragment;
import com.welvera.lightmob.fragments.RetailerSignatureFragment;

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

public class RetailerConfirm extends AppCompatActivity {

    MyCustomAdapter2 dataAdapter2 = null;
    ArrayList<ordermaster_tab> order_master_arr;
    Button sign_btn;
    ArrayList<Double> total_hs;
    final int edit_order = 1, scheme_cal_screen = 2, product_of_month = 3, credit_limit = 4;
    /**
     * total_kg and total_grand_total start at 0 and are summed in onCreate. The scheme methods
     * read them afterwards.
     */
    double outstanding_due = 100, total_grand_total = 0, d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0, d_total_gross_vale = 0, disc = 0, d_total_vat = 0, d_total_amount = 0, total_kg = 0, d_total_vat_amount = 0;

    /**
     * Takes the value of AddNewClientStat.totaldiscounts when the activity object is created. A
     * later reassignment of that static field is not seen here.
     */
    String discountinorder = AddNewClientStat.totaldiscounts;
    SlidingTabLayout tabs;
    /**
     * Titles and fragments are matched by index: 0 Comments, 1 Discounts, 2 Mode of Payment, 3
     * Declaration, 4 Delivery Date, 5 Signature. Fragments call setCurrentItem with these indexes.
     */
    CharSequence[] mTitles = {"Comments", "Discounts", "Mode of Payment", "Declaration", "Delivery Date", "Signature"};
    private LockableViewPager mPager;
    Fragment[] mFragment = {new RetailerCommentsFragment(), new RetailerDiscountsFragment(), new RetailerPaymentModeFragment(), new RetailerDeclarationFragment(), new RetailerDeliveryDateFragment(), new RetailerSignatureFragment()};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_confirm);

        order_master_arr = new ArrayList<>();
        getSupportActionBar().hide();

        total_hs = new ArrayList<>();
        mPager = (LockableViewPager) findViewById(R.id.pager);
        // Swiping is turned off, and the tab touches are consumed in setView. Together they mean
        // pages change only through setCurrentItem or setPreviousItem.
        mPager.setSwipeable(false);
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

        // Assigning the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
        // Relies on the first child of SlidingTabLayout being the LinearLayout strip that holds
        // one view per tab.
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        // Tabs consume touches so pages can only be changed from code
        for(int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // The pager opens on index 4, Delivery Date, not on Comments.
        mPager.setCurrentItem(4);

    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Works the same as setCurrentItem. The item is an absolute page index, not an offset back
     * from the current page.
     */
    public void setPreviousItem(int item, boolean smoothScroll){
        mPager.setCurrentItem(item,smoothScroll);
    }


    private void save() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // The order counter is kept in shared preferences. A stored 7 gives order id and number 8,
        // and 8 is then written back. With no stored key, the first order gets 1.
        int ord_id = sharedPreferences.getInt("ord_id", 0);


        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();  //Get current Date
        String formattedDate2 = dateFormat.format(cal.getTime());

        ordertrans_tab ot1;
        ord_id++;

        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        SharedPreferences prefs_cust1 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        String uid = prefs_cust1.getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ot1 = new ordertrans_tab(getApplicationContext());

            ot1.setOrd_id("" + ord_id);
            // Transaction ids restart at 1 for each order and follow the order of order_det_arr.
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
            ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
            // trim() requires each line's discount to be non-null.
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

        // Reached only after Insert and close return. commit() writes synchronously before the
        // detail rows are processed.
        getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).edit().putInt("ord_id", ord_id).commit();
        OrderDetails to, to_t;
        Iterator<OrderDetails> itr;
        to = new OrderDetails(this);
        itr = AddNewClientStat.order_det_arr.iterator();
        while (itr.hasNext()) {
            to_t = itr.next();
            to = new OrderDetails(this);
            // A row counts as existing by the pair of product id and Sc_id. An existing row is
            // updated, with a toast for each line; otherwise the row is inserted.
            boolean val = to.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            to.open();
            Log.i("bool", String.valueOf(val));
            if (val) {
                to.updateAll(to_t);
                Toast.makeText(this, "Data Updated Successfully", Toast.LENGTH_LONG).show();

            } else {
                to.Insert(to_t);
            }
            to.close();
        }
        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // "1" is written as the shop's order flag through Update_order_status_det.
        s_mob.setSa_isOrder("1");

        s_mob.Update_order_status_det(s_mob);
        s_mob.close();

        AlertDialog.Builder alert = new AlertDialog.Builder(RetailerConfirm.this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();
                Intent i = new Intent(RetailerConfirm.this, ShopDetailsOrder.class);
                // NEW_TASK together with CLEAR_TASK removes the current task's activities, so Back
                // does not return to these confirmation pages.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);


            }
        });
        alert.show();

    }


    /**
     * Rows are drawn from FileNeededList, a copy of ad_list taken at construction. Later changes
     * to the caller's list do not change the row contents.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        private ArrayList<OrderDetails> FileNeededList = new ArrayList<>();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);

            FileNeededList.addAll(ad_list);


        }

        private class ViewHolder {
            TextView h_sl, h_prod_name, h_unit, h_rate, h_disc_per, h_discount, h_quantity, h_total_weight,
                    h_gross_value, h_vat, h_vat_amount, h_total;

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder;
            // Inflates and caches the row's TextViews only when no recycled view is passed in.
            // Otherwise it reuses the holder stored in the tag.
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
            // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, then shows 12.35.
            // getTotal must parse as a number.
            holder.h_gross_value.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100D) / 100D);
            double total_h = Double.parseDouble(fileNeededList.getTotal());
            holder.h_total.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal_amount()) * 100D) / 100D);
            // Appends on every getView call, so a row that is drawn again after scrolling adds its
            // total again.
            total_hs.add(total_h);
            Log.d("total hs size", "" + total_hs.size());

            return convertView;
        }
    }

    /**
     * Any exception while loading or evaluating schemes is logged and swallowed, so onCreate
     * continues. The finally block closes whichever tables were created, even when an earlier step
     * failed.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");

            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
            Iterator<CM_scheme_client_mob> itrInner = null;
            schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");

            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");

            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                // Each scheme-client row adds the order-scheme rows matched by the literal "4" and
                // its os_id. The results are joined without removing duplicates.
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }

            if (schmListOverAll.size() > 0) {

                OverAllSchemeConfirm(schmListOverAll);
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

    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");

        Iterator<CM_order_scheme_mob> itrSchmList = null;
        // total is not reset on each pass. Schu_id "1" takes the weight total and "3" the amount
        // total. Any other value keeps the previous scheme's total, or 0.0 on the first pass;
        // after a "1" scheme with 50 kg, a "2" scheme is still tested with 50.
        Double total = 0.0, totalfromedittextKG = total_kg, totalfromedittextAMT = total_grand_total;
        CM_order_scheme_mob cosm;
        itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {
                total = totalfromedittextKG;
            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                total = totalfromedittextAMT;
            }

            // Both limits are inclusive: a total of 100 qualifies for limits 100 to 500. A limit
            // that is not numeric throws, and the exception ends the loop in
            // schemeCalculationOverAll.
            if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
                OverAllSchemeUnit(cosm, total);
            } else {
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }
        }


    }

    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
        // The scheme's os_id is recorded once, before its unit is checked, so a scheme with an
        // unknown unit is still recorded.
        if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())){
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }

        Log.i("Scheme", "Over all Unit Called");
        // Sou_id 5 applies a percentage and 6 a fixed amount. Other values are only logged, and a
        // value that is not numeric throws to the caller's catch.
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5:
                OverAllSchemePercentage(cosm, total);
                break;
            case 6:
                OverAllSchemeAmount(cosm, total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
        }
    }

    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
        Double totalfromedittextAMT = total_grand_total;
        double discountedTotal, percentage;
        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // With total_grand_total 1000 and output 5, percentage is 50, for a weight scheme as for
        // an amount scheme, and the grand total drops by 50. Each call starts again from
        // total_grand_total, so when several schemes apply only the last result stays in
        // grand_total.
        percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
        discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;

        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        // totaloverall keeps the weight or amount total that was compared with the limits.
        // percentageoverall keeps the deducted amount, such as 50, not the percent 5.
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
    }

    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;
        double discountedTotal;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // The grand total works out to total_grand_total minus the output, whichever total was
        // compared: 1000 with output 75 gives "925.0". Like the percentage case, it always starts
        // from total_grand_total.
        discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        // For a fixed-amount scheme, percentageoverall holds the amount deducted.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared frontside flag after the default back handling has run.
        AddNewClientStat.frontside = false;
    }
}
