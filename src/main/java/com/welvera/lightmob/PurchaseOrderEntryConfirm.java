/*
 * Shows the confirmation screen for an order whose line items sit in the shared static list
 * AddNewClientStat.order_det_arr. onCreate totals those items, fills a list and summary fields,
 * then runs the overall-scheme lookup. That lookup can rewrite the grand total, the discount text
 * and several AddNewClientStat fields through a chain of methods: schemeCalculationOverAll,
 * OverAllSchemeConfirm, OverAllSchemeUnit, then the percentage or amount method. save() writes an
 * order master row with one transaction row per item, upserts each item, marks the shop's sales
 * activity as ordered and sends the user to ShopDetailsOrder. Leaving with Back clears the shared
 * item list.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;

import java.text.DecimalFormat;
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

public class PurchaseOrderEntryConfirm extends AppCompatActivity {

    /**
     * Summary views filled once in onCreate; total_rate is hidden right after it is found.
     */
    TextView total_quantity, total_rate, total_unit_rate, total_gross_value, total_vat, total_vat_amount, total_amount;
    Button confirm_bt, continuebtn;
    ArrayList<ordermaster_tab> order_master_arr;
    ListView order_confirm_list;
    EditText grand_t;
    final int edit_order = 1, scheme_cal_screen = 2, product_of_month = 3, credit_limit = 4;
    MyCustomAdapter2 dataAdapter2;
    double disprice = 0.0;
    double outstanding_due = 100;
    double total_grand_total = 0.00;
    /**
     * Running sums built by the item loop in onCreate; total_kg sums getActualQty and is the
     * figure weight-based schemes are tested against.
     */
    double total_kg = 0.00, d_total_size = 0.00, discountinrs = 0.00, d_total_quantity = 0.00, d_total_rate = 0.00, d_total_unit_rate = 0.00, d_total_gross_vale = 0.00;
    double disc = 0.00;
    double d_total_vat = 0.00, d_total_amount = 0.00, d_total_vat_amount = 0.00;
    /**
     * Gets one VAT-inclusive rounded total appended on every getView call, so a row drawn again is
     * added again.
     */
    ArrayList<Double> total_hs;
    /**
     * dicounttotal is the sum of price times quantity (times conversion) over all items, i.e. the
     * discounted order value used by the schemes.
     */
    double dicounttotal = 0.00, tot = 0.00;
    TextView total_size, disc_per;
    EditText grand_discount_order;
    double totamtaftrcombo = 0.00, discountperitem = 0.00;
    Button sign_btn;
    double disgrosstotal = 0.00;
    SlidingTabLayout tabs;
    String discproduct = "";
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 12.50 shows as "12.5" and 3.456
     * as "3.46".
     */
    DecimalFormat df = new DecimalFormat("###.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puchase_order_entry_confirm);

        order_master_arr = new ArrayList<>();
        order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
        grand_t = (EditText) findViewById(R.id.grand_total_order);
        grand_discount_order = (EditText) findViewById(R.id.grand_discount_order);
        total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
        continuebtn = (Button) findViewById(R.id.order_entry_confirm_btn);
        total_rate = (TextView) findViewById(R.id.TXT_total_rate);
        total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
        total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
        total_vat = (TextView) findViewById(R.id.TXT_total_vat);
        total_amount = (TextView) findViewById(R.id.TXT_total_amount);
        total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);
        total_rate.setVisibility(View.INVISIBLE);
        total_hs = new ArrayList<Double>();

        // The adapter is built on the shared item list; its getView later rewrites each item's
        // total.
        dataAdapter2 = new MyCustomAdapter2(this, R.layout.purchasefororderscreenmmm, AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);

        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            // Normalises the stored total amount to Double's string form, e.g. "12" becomes
            // "12.0", before it is summed on the line below.
            AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));
            discountinrs += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getActualQty());
            d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
            d_total_vat_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getVat_amount());
            // disprice holds the per-unit price actually charged for the current item; it is
            // reused below for both the line value and the price difference.
            disprice = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getPrice());

            double pcnversion = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getPRConversion());
            // A conversion of 1 or less counts as none, e.g. price 10, quantity 3 gives 30; with
            // conversion 12 the same line gives 360.
            if (pcnversion <= 1) {

                discountperitem = disprice * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());


            } else {
                discountperitem = disprice * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * pcnversion;
            }

            dicounttotal = dicounttotal + discountperitem;
            discproduct = discproduct + " " + AddNewClientStat.order_det_arr.get(i).getOt_discount_product();

            // "#0.00" always keeps two decimals, so a running total of 30 is stored as "30.00".
            DecimalFormat threZeroes = new DecimalFormat("#0.00");
            String twt = threZeroes.format(dicounttotal);
            // Rewritten on every pass, so after the loop these shared fields hold the full
            // formatted sum of all items.
            AddNewClientStat.totaldiscounts = String.valueOf(twt);

            // Adds the per-line saving, e.g. unit rate 12 and price 10 at quantity 3 adds 6;
            // unlike the line value above, conversion is not applied here.
            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal += orginalprice;
            AddNewClientStat.grand_total = twt;


        }


        // The saving total also takes in each item's rupee discount before it replaces
        // total_grand_total two lines below.
        disgrosstotal = disgrosstotal + discountinrs;
        total_grand_total = total_grand_total - dicounttotal;
        // With no priced value at all the field lists the items' discount-product texts with
        // "null" removed; otherwise it shows the order value.
        if (dicounttotal == 0.0) {

            grand_discount_order.setText(String.valueOf(discproduct.replace("null", "")));
        } else {
            grand_discount_order.setText(df.format(dicounttotal));
        }

        // Read before the scheme methods run, so it holds whatever grand_t contained at inflation,
        // not a scheme result.
        AddNewClientStat.total_st = grand_t.getText().toString();
        total_grand_total = disgrosstotal;

        total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
        total_rate.setText("Rate \n" + Math.round(d_total_rate));
        total_gross_value.setText("Gross Value \n" + df.format(d_total_gross_vale));
        total_amount.setText("Amount \n" + AddNewClientStat.totaldiscounts);

        // Any matching overall scheme may now append to grand_discount_order and overwrite grand_t
        // and AddNewClientStat.grand_total.
        schemeCalculationOverAll();
        // Captured after the schemes ran, so it includes any appended "Discount Overall" text;
        // when no scheme set grand_t, that same text is copied into it.
        AddNewClientStat.ord_overall_discount = grand_discount_order.getText().toString();
        if (grand_t.getText().toString().equals("")) {
            grand_t.setText(AddNewClientStat.ord_overall_discount);
        }

        continuebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP brings an existing PurchaseConfirm instance forward, closing
                // activities above it, instead of stacking a new one.
                Intent i = new Intent(PurchaseOrderEntryConfirm.this, PurchaseConfirm.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Stores the confirmed order and then tells the user; the master insert, item upserts and
     * sales-activity update run in that order on the UI thread.
     */
    private void save()

    {
        // The last used order id is kept in shared preferences; the new order takes the next
        // number and it is written back only after the insert returns.
        int ord_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("ord_id", 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        ordermaster_tab o1;
        ordertrans_tab ot1;
        ord_id = ord_id + 1;
        {
            o1 = new ordermaster_tab(PurchaseOrderEntryConfirm.this);
            o1.setOrd_id("" + ord_id);
            o1.setOrd_no("" + ord_id);
            o1.setOrd_date(formattedDate2);
            // AddNewClientStat.pos picks the current shop from basic_for_order; that entry's SH_id
            // links the order, the scheme lookup and the sales activity.
            o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
            o1.setOrd_delv_date(formattedDate2);

            String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
            o1.setOrd_addedby(uid);
            o1.setOrd_nature("11");
            o1.setOrd_amount(AddNewClientStat.ord_amount);
            o1.setOrd_discount("0");
            o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
            // Builds one transaction row per item, numbered from 1 in list order and all tied to
            // the same order id; they are inserted together with the master.
            for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
                ot1 = new ordertrans_tab(getApplicationContext());
                ot1.setOrd_id("" + ord_id);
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
            // Saved last, so an exception during the insert leaves the counter unchanged and the
            // same id is tried next time.
            getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putInt("ord_id", ord_id).commit();
        }

        // to_t's first value is replaced on every pass; each item is checked by product id and sc
        // id to choose between update and insert.
        OrderDetails o2, to_t = new OrderDetails(this);
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            to_t = AddNewClientStat.order_det_arr.get(i);
            o2 = new OrderDetails(this);
            boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));

            if (val == true) {
                o2.updateAll(to_t);
                // A toast is shown for every updated item, so several updated items queue several
                // toasts.
                Toast.makeText(this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            } else {
                o2.Insert(to_t);
            }
            o2.close();
        }

        // Flags the current shop's sales activity as having an order, using the same shop entry as
        // the master row.
        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();

                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from
                // ShopDetailsOrder does not return to this order.
                Intent i = new Intent(PurchaseOrderEntryConfirm.this, ShopDetailsOrder.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        alert.show();
    }

    /**
     * Finds the overall schemes that apply to the current shop: the shop's scheme-client rows give
     * os_ids, and each os_id is looked up with "4" as the first argument. Any exception, including
     * a number parse failure deeper in the chain, is only logged and leaves the screen with
     * whatever was set before it. Both tables are closed in finally, even if the second open
     * fails.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try {
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
            schmDBobj = new CM_order_scheme_mob(PurchaseOrderEntryConfirm.this);
            schmDBobj.open();
            Log.i("DB", "Orderr Scheme Table Opened");
            schmSH_idDBobj = new CM_scheme_client_mob(PurchaseOrderEntryConfirm.this);
            schmSH_idDBobj.open();
            Log.i("DB", "Scheme Client Table Opened");
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }
            // An empty result leaves every total and text as onCreate set them.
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

    /**
     * Tests each scheme's inclusive lower and upper limits against either the order weight or the
     * order value, chosen per scheme. Schu_id "1" uses total_kg and "3" uses dicounttotal; any
     * other id reuses total and sid from the previous scheme, starting at 0.00 and "". Every
     * scheme within its limits is applied in turn, but each is given dicounttotal, not the
     * previous result, so the last match decides grand_t while every match appends to the discount
     * text.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");
        Double total = 0.00, totalfromedittextKG, totalfromedittextAMT, totalNewAmnt;
        String sid = "";
        totalfromedittextKG = 0.00;
        totalfromedittextKG = total_kg;
        totalfromedittextAMT = 0.00;
        totalfromedittextAMT = dicounttotal;
        totalNewAmnt = dicounttotal;

        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()) {
            CM_order_scheme_mob cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")) {
                total = totalfromedittextKG;
                sid = "1";
            } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                sid = "3";
                total = totalfromedittextAMT;
            }


            // Both limits are inclusive, e.g. a 0 to 500 kg band accepts exactly 500; a
            // non-numeric limit throws and ends the whole loop via the caller's catch.
            if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
                OverAllSchemeUnit(cosm, totalNewAmnt, sid);

            } else {
                Log.e("Limit", "Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }
        }
    }

    /**
     * Records the scheme id as applied only once, then picks the calculation by sou_id: 5 for a
     * percentage and 6 for a fixed rupee amount; other ids only log.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total, String sid) {
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }

        Log.i("Scheme", "Over all Unit Called");

        switch (Integer.parseInt(cosm.getSou_id())) {
            case 5: //%
                OverAllSchemePercentage(cosm, total, sid, "5");
                break;
            case 6: //Rs/-
                OverAllSchemeAmount(cosm, total, sid, "6");
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
                break;

        }

    }

    /**
     * Takes a percentage off the given total, e.g. total 1000 with output 5 gives percentage 50
     * and discountedTotal 950. grand_total becomes "950.0" and grand_t shows " 950". The four
     * branches store the same values; soid only chooses the "%" or "RS/-" label. The caller always
     * passes "5".
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total, String sid, String soid) {
        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double percentage = (total * (Double.parseDouble(cosm.getOs_output()) / 100)), discountedTotal = total - percentage, totalfromedittextAMT;
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        totalfromedittextAMT = 0.00;
        totalfromedittextAMT = discountedTotal;
        // The unformatted double goes into the shared grand_total string, replacing the "#0.00"
        // text written by onCreate.
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;
        if (sid == "1") {
            if (soid == "5") {
                AddNewClientStat.ord_overall_sou_id = "5";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                // Prepends " + " and appends a line to the current text, so each applied scheme
                // grows the field.
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " %");
                grand_t.setText(" " + df.format(totalfromedittextAMT));
            } else {
                AddNewClientStat.ord_overall_sou_id = "6";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " RS/-");
                grand_t.setText(" " + df.format(totalfromedittextAMT));

            }
        } else {
            if (soid == "5") {
                AddNewClientStat.ord_overall_sou_id = "5";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " %");
                grand_t.setText(" " + df.format(totalfromedittextAMT));

            } else {
                AddNewClientStat.ord_overall_sou_id = "6";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " RS/-");
                grand_t.setText(" " + df.format(totalfromedittextAMT));

            }

        }

    }

    /**
     * Subtracts a fixed rupee amount: total 1000 with output 100 gives 900, since
     * totalfromedittextAMT is set to total and then changed by minus total plus discountedTotal.
     * percentageoverall receives the rupee amount itself. The caller always passes "6" as Soid.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total, String sid, String Soid) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = 0.00;
        totalfromedittextAMT = total;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double discountedTotal = total - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc", "Calculated Total : " + discountedTotal);
        // Equivalent to taking discountedTotal directly; a result below zero is kept as is.
        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());
        // With sid "3" the value-based band matched; both labels here also update grand_t.
        if (sid == "3") {
            if (Soid == "5") {
                AddNewClientStat.ord_overall_sou_id = "5";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " %");
                grand_t.setText(" " + df.format(totalfromedittextAMT));
            } else {
                AddNewClientStat.ord_overall_sou_id = "6";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " RS/-");
                grand_t.setText(" " + df.format(totalfromedittextAMT));

            }
        } else {
            // In this sid branch the "%" label path changes only the discount text and leaves
            // grand_t as it was.
            if (Soid == "5") {
                AddNewClientStat.ord_overall_sou_id = "5";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " %");
            } else {
                AddNewClientStat.ord_overall_sou_id = "6";
                AddNewClientStat.ord_overall_spoutput = cosm.getOs_output();
                grand_discount_order.setText(" + " + grand_discount_order.getText().toString() + "\n  Discount Overall : " + cosm.getOs_output() + " RS/-");
                grand_t.setText(" " + df.format(totalfromedittextAMT));

            }

        }

    }

    @Override
    public void onBackPressed() {
        // The shared item list and flag are reset after the activity finishes, so the next order
        // starts with no items.
        super.onBackPressed();
        AddNewClientStat.order_det_arr.clear();
        AddNewClientStat.frontside = false;
    }


    /**
     * Draws one row per order item and, as a side effect, rewrites each item's total to its
     * charged line value.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        /**
         * Holds the same OrderDetails objects as the shared list at construction time; rows read
         * from this copy, so setTotal below changes the shared items too.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);

        }

        private class ViewHolder {
            TextView h_sl, h_discount, h_prod_name, h_quantity, h_unit,
                    h_currentstock, h_disc_per, h_requestedqty, TXT_Discount;
            TextView h_rate, h_size, h_unit_rate, h_gross_value, h_vat, h_vat_amount, h_total, h_total_weight;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            final ViewHolder holder;
            // Inflates a row only when no recycled view is offered; the ViewHolder kept as the tag
            // spares later findViewById calls.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.purchasefororderscreenmmm, null);

                holder = new ViewHolder();

                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_quantity = (TextView) convertView.findViewById(R.id.TXT_Quantity);
                holder.h_unit = (TextView) convertView.findViewById(R.id.TXT_unit);
                holder.h_rate = (TextView) convertView.findViewById(R.id.TXT_Rate);
                holder.h_size = (TextView) convertView.findViewById(R.id.TXT_size);
                holder.h_unit_rate = (TextView) convertView.findViewById(R.id.TXT_unitrate);
                holder.h_discount = (TextView) convertView.findViewById(R.id.TXT_Discount);
                holder.h_gross_value = (TextView) convertView.findViewById(R.id.TXT_grossvalue);
                holder.h_vat = (TextView) convertView.findViewById(R.id.TXT_vat);
                holder.h_vat_amount = (TextView) convertView.findViewById(R.id.TXT_vat_amount);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);
                holder.h_total_weight = (TextView) convertView.findViewById(R.id.TXT_total_weight);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getView runs after onCreate's summing loop, so the total written below is not part
            // of the totals already shown on this screen.
            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            holder.h_quantity.setText(fileNeededList.getQuantity());
            holder.h_unit.setText(fileNeededList.getUn_name());
            holder.h_rate.setText(fileNeededList.getUnit_rate());
            holder.h_size.setText(fileNeededList.getPs_name());
            holder.h_unit_rate.setText(df.format(Double.parseDouble(fileNeededList.getUnit_rate())));
            holder.h_discount.setText(fileNeededList.getDiscountPercent());
            holder.h_vat.setText(fileNeededList.getVat());
            holder.h_total_weight.setText(fileNeededList.getTot_weight());
            double vat12 = Double.parseDouble(fileNeededList.getVat());
            // Rounds the stored total to a whole number, then adds VAT as a percentage, e.g. 99.6
            // rounds to 100 and 5% VAT makes 105 for total_hs.
            double total22 = Double.parseDouble(String.valueOf(Math.round(Double.parseDouble(fileNeededList.getTotal()))));

            // Rounds to two places before formatting, e.g. 12.345 becomes 1234.5, rounds to 1235
            // and shows "12.35".
            holder.h_vat_amount.setText(df.format(Math.round(Double.parseDouble(fileNeededList.getVat_amount()) * 100) / 100.0));

            total22 = total22 + (total22 * vat12) / 100;
            holder.h_total.setText(df.format((Double.parseDouble(fileNeededList.getTotal_amount()) * 100) / 100));

            double newprice = Double.parseDouble(fileNeededList.getPrice());
            double prcversion = Double.parseDouble(fileNeededList.getPRConversion());
            double oldprice = Double.parseDouble(fileNeededList.getUnit_rate());
            // Uses the same conversion rule as onCreate: total is quantity times charged price,
            // gross is quantity times unit rate, each times conversion when it is above 1.
            // Quantity 3, price 10, unit rate 12 shows 30 and 36.
            if (prcversion <= 1) {
                double totoalprice = Double.parseDouble(fileNeededList.getQuantity()) * newprice;
                double gprice = Double.parseDouble(fileNeededList.getQuantity()) * oldprice;
                holder.h_total.setText(df.format(totoalprice));
                holder.h_gross_value.setText(df.format(gprice));
                fileNeededList.setTotal(String.valueOf(totoalprice));

            } else {
                double totoalprice = Double.parseDouble(fileNeededList.getQuantity()) * newprice * prcversion;
                double gprice = Double.parseDouble(fileNeededList.getQuantity()) * oldprice * prcversion;
                holder.h_gross_value.setText(df.format(gprice));
                holder.h_total.setText(df.format(totoalprice));
                fileNeededList.setTotal(String.valueOf(totoalprice));

            }
            // Replaces the percentage set earlier in this method, so the row finally shows the
            // discount text without "null".
            holder.h_discount.setText(fileNeededList.getDiscount().replace("null", ""));
            // Replaces the total weight set earlier, so the row finally shows the actual quantity.
            holder.h_total_weight.setText(fileNeededList.getActualQty());


            total_hs.add(total22);
            Log.d("total hs size", total_hs.size() + "");
            return convertView;
        }
    }

}
