/*
 * Shows an order confirmation screen built on the shared static state in AddNewClientStat.
 * onCreate loads the order lines, reading them from the OrderDetails table when an existing order
 * is being viewed, then lists them through MyCustomAdapter2 and sums quantities and amounts. It
 * then runs the overall-scheme chain (schemeCalculationOverAll, OverAllSchemeConfirm,
 * OverAllSchemeUnit, then the percentage or amount handler), which writes a discounted grand total
 * into AddNewClientStat for onCreate to display. save writes the order master with its line rows,
 * upserts the order details, flags the shop's sales activity and returns to ShopDetailsOrder. A
 * six-tab pager hosts the comment, discount, delivery, payment, declaration and signature
 * fragments.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.adapters.ViewPagerAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.fragments.DeclarationFragment;
import com.welvera.lightmob.fragments.DeliveryDateFragment;
import com.welvera.lightmob.fragments.DiscountsFragment;
import com.welvera.lightmob.fragments.PaymentModeFragment;
import com.welvera.lightmob.fragments.SignatureFragment;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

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

public class OrderEntryConfirm extends AppCompatActivity {
    MyCustomAdapter2 dataAdapter2 = null;
    TextView total_quantity, total_rate, total_gross_value, total_amount, total_unit_rate, total_vat, total_vat_amount, disc_per;
    EditText grand_t;
    Button confirm_bt, sign_btn;
    TextView total_size;
    ArrayList<Double> total_hs;
    /**
     * Menu item ids for the submenu built in onCreateOptionsMenu; onOptionsItemSelected switches
     * on them, and only edit_order and credit_limit have a case there.
     */
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;
    /**
     * Fixed outstanding amount used only by the credit-limit dialog's balance sum.
     */
    double outstanding_due = 100.00;
    ArrayList<ordermaster_tab> order_master_arr;
    /**
     * Running sums filled by the loop in onCreate; total_grand_total and total_kg are also the
     * bases the scheme handlers compare against and discount.
     */
    double total_grand_total = 0, d_total_size = 0, d_total_quantity = 0, d_total_rate = 0, d_total_unit_rate = 0, d_total_gross_vale = 0, disc = 0, d_total_vat = 0, d_total_amount = 0, total_kg=0;
    double d_total_vat_amount = 0;
    ListView order_confirm_list;
    SlidingTabLayout tabs;
    /**
     * Parallel to mFragment: the pager adapter pairs them by index, so both arrays must keep the
     * same length and order.
     */
    CharSequence mTitles[] = {"Comments", "Discounts", "Delivery Date", "Mode of Payment", "Declaration", "Signature"};
    Fragment mFragment[] = {new CommentsFragment(), new DiscountsFragment(), new DeliveryDateFragment(), new PaymentModeFragment(), new DeclarationFragment(), new SignatureFragment()};
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_entry_confirmm);
        order_master_arr = new ArrayList<ordermaster_tab>();
        order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
        grand_t = (EditText) findViewById(R.id.grand_total_order);
        total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
        total_rate = (TextView) findViewById(R.id.TXT_total_rate);
        total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
        total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
        total_vat = (TextView) findViewById(R.id.TXT_total_vat);
        total_amount = (TextView) findViewById(R.id.TXT_total_amount);
        total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);
        total_rate.setVisibility(View.INVISIBLE);
        total_hs = new ArrayList<Double>();
        mPager = (ViewPager) findViewById(R.id.pager);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // Called after mPager and tabs are looked up, because setView dereferences both.
        setView();
        // When an existing order is being viewed, the shared line list is replaced with the stored
        // rows for this user and the selected shop; a missing uid preference falls back to "0".
        if (AddNewClientStat.view_order) {
            OrderDetails o_det = new OrderDetails(OrderEntryConfirm.this);
            AddNewClientStat.order_det_arr.clear();
            o_det.open();
            String sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
            String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
            AddNewClientStat.order_det_arr = (ArrayList<OrderDetails>) o_det.getAllRows(uid, sh_id);
            o_det.close();
        }
        dataAdapter2 = new MyCustomAdapter2(OrderEntryConfirm.this, R.layout.fororderscreenmmm,
                AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);
        // Each line's total_amount is overwritten with its parsed total, so d_total_amount,
        // d_total_gross_vale and total_grand_total all end up as the same sum: lines totalling
        // "120.5" and "79.5" give 200.0 for each. Quantity likewise feeds both d_total_quantity
        // and total_kg. A non-numeric string throws NumberFormatException here.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));

            total_grand_total = total_grand_total + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            d_total_quantity = d_total_quantity + Double.parseDouble(AddNewClientStat.order_det_arr.get(
                    i).getQuantity());
            d_total_unit_rate = d_total_unit_rate + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale = d_total_gross_vale + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            d_total_amount = d_total_amount + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
            total_kg = total_kg + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());

        }

        // Must run after the loop, since the scheme handlers read total_grand_total and total_kg;
        // any scheme that applies sets AddNewClientStat.grand_total.
        schemeCalculationOverAll();
        // An empty grand_total means no scheme total was stored, so the plain summed amount is
        // shown and saved as the discount amount. Otherwise the scheme's figure replaces it in
        // both places.
        if (AddNewClientStat.grand_total.equalsIgnoreCase("")) {
            grand_t.setText("" + d_total_amount);
            AddNewClientStat.ord_amount = "" + total_grand_total;
            AddNewClientStat.ord_discount = "" + disc;
            AddNewClientStat.ord_discount_amount = "" + d_total_amount;
        } else {

            grand_t.setText("" + AddNewClientStat.grand_total);
            AddNewClientStat.ord_amount = "" + total_grand_total;
            AddNewClientStat.ord_discount = "" + disc;
            AddNewClientStat.ord_discount_amount = "" + AddNewClientStat.grand_total;

        }
        // total_st keeps whatever the grand-total field shows at this point; a later edit of the
        // field does not update it.
        AddNewClientStat.total_st = grand_t.getText().toString();
        total_quantity.setText("Quantity \n" + d_total_quantity);
        total_rate.setText("Rate \n" + d_total_rate);
        total_gross_value.setText("Gross Value \n" + d_total_gross_vale);
        total_amount.setText("Amount \n" + d_total_amount);
    }

    /**
     * The pager gets all six fragments at once, and the tab strip is bound to it only after the
     * adapter is set.
     */
    private void setView() {
        mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(), getSupportFragmentManager(), mTitles,
                mFragment));
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
    }

    /**
     * Lets hosted fragments move the pager to another tab, for example index 5 for Signature.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    private void save() {

        // The last used order id is read from preferences and the new order takes the next one;
        // with nothing stored, the first order gets id 1. It is used as both order id and order
        // number.
        final int ord_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("ord_id", 0);
        // Order date and delivery date both get today's date as yyyy-MM-dd.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        ordermaster_tab o1 = new ordermaster_tab(OrderEntryConfirm.this);
        o1.setOrd_id(ord_id + 1 + "");
        o1.setOrd_no(ord_id + 1 + "");
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        // One ordertrans_tab row per order line, numbered from 1 in list order and attached to the
        // master, so a single Insert of o1 receives the master and all its lines.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
            ot1.setOrd_id(ord_id + 1 + "");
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
        // The counter is advanced only after the insert has returned, so an exception in Insert
        // leaves the stored id unchanged.
        getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putInt("ord_id", ord_id + 1).commit();
        new OrderDetails(OrderEntryConfirm.this);
        // Upserts each line into the OrderDetails table: an existing row matching the line's PR_id
        // and Sc_id is updated (with a toast per updated line), otherwise a new row is inserted.
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
            OrderDetails o2 = new OrderDetails(OrderEntryConfirm.this);
            boolean val1 = o2.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val1));
            if (val1) {
                o2.updateAll(to_t);
                Toast.makeText(OrderEntryConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            } else
                o2.Insert(to_t);
            o2.close();
        }
        // Marks the selected shop's sales activity as having an order, keyed by the shop id and
        // name.
        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        s_mob.setSa_isOrder("1");//to indicate order is filled
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderEntryConfirm.this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                Intent i = new Intent(OrderEntryConfirm.this, ShopDetailsOrder.class);
                // Clearing the task means Back from ShopDetailsOrder does not return to this
                // already saved screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        alert.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Edit Order submenu is added only while composing; a viewed order gets an empty menu.
        if (!AddNewClientStat.view_order) {
            SubMenu sub = menu.addSubMenu("Edit Order");
            sub.setIcon(R.drawable.ic_action_view_as_list);
            sub.add(0, edit_order, 0, "Edit");
            sub.add(0, credit_limit, 0, "Credit Limit");
            sub.add(0, scheme_cal_screen, 0, "Schemes");
            sub.add(0, product_of_month, 0, "Product of Month");
            sub.getItem().setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("id=", item.getItemId() + "");
        switch (item.getItemId()) {
            case edit_order:
                // Editing just closes this screen, returning to whatever activity launched it.
                finish();
                break;
            case credit_limit:

                AlertDialog.Builder alert = new AlertDialog.Builder(OrderEntryConfirm.this);
                alert.setTitle("Credit Limit Details");
                new DatabaseHelperAddClient(OrderEntryConfirm.this);
                // The credit limit is the constant "0", so the balance is always negative. For a
                // total of 950 the dialog reads 0 − (950 + 100) = −1050.
                String credit_limit = "0";
                double credit_limit_d = Double.parseDouble(credit_limit);
                // A scheme-adjusted grand total, when present, replaces the stored
                // total_grand_total, so later readers of that field see the discounted value.
                if (AddNewClientStat.grand_total.equalsIgnoreCase(""))
                    this.total_grand_total = total_grand_total;
                else {
                    total_grand_total = Double.parseDouble(AddNewClientStat.grand_total);
                }

                alert.setMessage("Your Credit limit is " + credit_limit_d
                        + "\nOutstanding due: " + outstanding_due + "\n Total: " + total_grand_total + "\n Balance Credit: " + (credit_limit_d - (total_grand_total + outstanding_due)));
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.show();
                break;

            default:

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects the overall schemes linked to the selected shop: each client-scheme row's os_id is
     * looked up with scheme type "4", and the results are pooled before any limit checks.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();

            schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }
            // With no matching schemes nothing runs and AddNewClientStat.grand_total keeps its
            // existing value.
            if (schmListOverAll.size() > 0) {
                OverAllSchemeConfirm(schmListOverAll);

                Log.i("Scheme called", "Over All Scheme called");
            }

        } catch (Exception e) {
            Log.e("Exception", "Type is not satisfying : " + e.getMessage());
        } finally {
            if (schmDBobj != null) schmDBobj.close();
            if (schmSH_idDBobj != null) schmSH_idDBobj.close();
        }
    }

    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");

        // total starts at 0 and is carried across iterations, so a scheme whose unit id is neither
        // "1" nor "3" is checked against the previous scheme's base, or 0 for the first.
        Double total = 0d;
        Double totalfromedittextKG = total_kg;					/*total of KG units*/
        Double totalfromedittextAMT = total_grand_total;		/*total of Amount*/

        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            CM_order_scheme_mob cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {
                /*sch_unit is KG*/
                total = totalfromedittextKG;

            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                /*sch_unit is Amt*/
                total = totalfromedittextAMT;
            }

            // Both limits are inclusive: with an amount total of 1000, a scheme with limits 500
            // and 1000 applies, but one with limits 1001 and 2000 does not. Every matching scheme
            // is applied in turn.
            if ((total >= Double.parseDouble(cosm.getOs_lower_limit())) && (total <= Double.parseDouble(cosm.getOs_upper_limit()))) {
                OverAllSchemeUnit(cosm, total);
            } else {
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }
        }
    }

    /**
     * Records each applied scheme id once in os_id_appl, then chooses the handler by the scheme's
     * output unit. A non-numeric unit id throws, and schemeCalculationOverAll catches it.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5:
                /*Percentage*/
                OverAllSchemePercentage(cosm, total);
                break;
            case 6:
                /*Amount*/
                OverAllSchemeAmount(cosm, total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;
        }
    }

    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {

        // Starts from the undiscounted total_grand_total, not from an earlier scheme's result, so
        // when several schemes match, the last one applied sets grand_total.
        Double totalfromedittextAMT = total_grand_total;		/*total of Amount*/

        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        // The percentage is taken of the amount total. With an amount total of 1000 and output 5:
        // percentage = 50, and the grand total becomes 950.
        Double percentage = (totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100));
        Double discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        // The base cancels out, so this is the amount total less the percentage, whatever the
        // scheme's unit: 1000 − 50 = 950.
        totalfromedittextAMT = ((totalfromedittextAMT - total) + discountedTotal);
        AddNewClientStat.grand_total = totalfromedittextAMT + "";
        // totaloverall keeps the scheme's base, KG or amount, and percentageoverall keeps the
        // money deducted, not the rate.
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
    }

    /**
     * Deducts the scheme output as a flat sum from the amount total. The base again cancels out:
     * an amount total of 1000 with output 75 gives 1000 − 75 = 925, whichever unit the base was.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;		/*total of Amount*/
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);

        totalfromedittextAMT = ((totalfromedittextAMT - total) + discountedTotal);
        AddNewClientStat.grand_total = totalfromedittextAMT + "";
        AddNewClientStat.totaloverall = total;
        // For this scheme type, percentageoverall holds the flat amount deducted, not a
        // percentage.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());
    }

    @Override
    public void onBackPressed() {
        // After the activity is finished, the shared line list is emptied and frontside reset, so
        // the next order starts from clean state.
        super.onBackPressed();
        AddNewClientStat.order_det_arr.clear();
        AddNewClientStat.frontside = false;
    }

    /**
     * Row adapter for the confirmation list. It keeps its own copy of the lines given at
     * construction, and getView reads rows from that copy.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder;
            // Rows are inflated once and their views cached in a ViewHolder tag; recycled rows
            // reuse the cached views.
            if (convertView == null) {

                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fororderscreenmmm, null);
                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView
                        .findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView
                        .findViewById(R.id.TXT_product_name);
                holder.h_quantity = (TextView) convertView
                        .findViewById(R.id.TXT_Quantity);
                holder.h_rate = (TextView) convertView
                        .findViewById(R.id.TXT_Rate);
                holder.h_gross_value = (TextView) convertView
                        .findViewById(R.id.TXT_grossvalue);
                holder.h_total = (TextView) convertView
                        .findViewById(R.id.TXT_total);

                convertView.setTag(holder);
              } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetails fileNeededList = this.FileNeededList.get(position);


            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
                holder.h_quantity.setText(fileNeededList.getQuantity());
                holder.h_rate.setText(fileNeededList.getUnit_rate());
                // Gross value and total are rounded to two decimals by scaling by 100 and
                // rounding: 12.3456 becomes 1234.56, then 1235, then 12.35.
                holder.h_gross_value.setText((double) Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100) / 100 + "");
                double total_h = Double.parseDouble(fileNeededList.getTotal());
                holder.h_total.setText((double) Math.round((Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0)) / 100.0 + "");

                // Appends on every call, including when a scrolled-back or recycled row is bound
                // again, so total_hs can hold more entries than there are lines.
                total_hs.add(total_h);
                Log.d("total hs size", total_hs.size() + "");
            return convertView;

        }

        private class ViewHolder {
            TextView h_sl, h_prod_name, h_quantity, h_gross_value, h_rate, h_vat, h_total, h_total_weight;
            TextView h_vat_amount, h_discount, h_disc_per, h_unit;

        }

    }


}
