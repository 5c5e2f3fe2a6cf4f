/*
 * Shows the confirmation screen for an order being built for a shop, reading its lines from the
 * shared static list in AddNewClientStat. onCreate binds those lines to MyCustomAdapter2, sums
 * quantities, totals and per-line discounts, then runs the overall scheme lookup, which may
 * replace the grand total with a scheme-adjusted one, and writes the figures back into
 * AddNewClientStat fields for the next screen. The continue button moves on to AddClientDConfirm.
 * save writes the order master, its lines, the order details and the shop's order status to the
 * local tables, then returns to ShopDetailsOrder in a fresh task.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * All totals are instance fields filled once in onCreate; the scheme methods read total_kg and
 * total_grand_total, so they must run only after the summing loop has finished.
 */
public class AddClientDOrderEntryConfirm extends AppCompatActivity {
    ListView order_confirm_list;
    MyCustomAdapter2 dataAdapter2;
    /**
     * Gets one VAT-inclusive line total each time the adapter binds a row, so its size grows with
     * every bind, not with the number of lines.
     */
    ArrayList<Double> total_hs;

    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;

    /**
     * Prints at most one decimal and drops a trailing zero: 1234.56 becomes "1234.6" and 250.0
     * becomes "250".
     */
    DecimalFormat df = new DecimalFormat("###.#");

    EditText grand_t,grand_discount_order;
    TextView total_quantity,total_rate,total_gross_value,total_amount,total_vat;
    TextView disc_per,total_vat_amount;
    double outstanding_due = 100;
    /**
     * total_grand_total is the sum of line totals before the percentage discount, and it is the
     * base every scheme calculation starts from.
     */
    double total_grand_total = 0,d_total_size = 0,d_total_quantity = 0,d_total_rate = 0,d_total_unit_rate = 0,d_total_gross_vale = 0,disc = 0,d_total_vat = 0,d_total_amount = 0;
    /**
     * total_kg is the plain sum of line quantities, used as the scheme measure when a scheme's
     * schu_id is "1".
     */
    double total_kg = 0,d_total_vat_amount = 0;

    Button continuebtn;
    Button sign_btn;
    TextView total_unit_rate;
    ArrayList<ordermaster_tab> order_master_arr;
    /**
     * dicounttotal collects each line's percentage discount and, after the loop, the rupee
     * discounts too; disgrosstotal is the sum of the discounted line values.
     */
    double dicounttotal=0,discountperitem=0,disgrosstotal=0,discountinrs=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_order_entry_confirm);
        order_master_arr = new ArrayList<ordermaster_tab>();
        order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
        grand_t = (EditText) findViewById(R.id.grand_total_order);
        grand_discount_order=(EditText) findViewById(R.id.grand_discount_order);
        total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
        continuebtn =(Button) findViewById(R.id.continuebtn);

        total_rate = (TextView) findViewById(R.id.TXT_total_rate);
        total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);

        total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
        total_vat = (TextView) findViewById(R.id.TXT_total_vat);
        total_amount = (TextView) findViewById(R.id.TXT_total_amount);
        total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);

        total_rate.setVisibility(View.INVISIBLE);
        total_hs = new ArrayList<Double>();
        getSupportActionBar().hide();

        total_hs = new ArrayList<>();
        // getView reads lines from a copy of this list taken here; the copy holds the same line
        // objects, so a change getView makes to a line is seen through order_det_arr as well.
        dataAdapter2 = new MyCustomAdapter2(AddClientDOrderEntryConfirm.this, R.layout.purchasefororderscreenmmm, AddNewClientStat.order_det_arr);

        order_confirm_list.setAdapter(dataAdapter2);
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            // Rewrites the line's total amount from its total in double form, so "570" becomes
            // "570.0", before it is summed into d_total_amount.
            AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));
            // Every field is parsed as a number; an empty or non-numeric value throws
            // NumberFormatException here and stops onCreate.
            discountinrs+=Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());
            // Per-unit discount from the line's percentage: rate 80 at 10 percent gives 8, so with
            // quantity 4 the line adds 32 to dicounttotal and 288 to disgrosstotal.
            double disprice = (Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate()) / 100) * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * disprice;
            dicounttotal += discountperitem;
            DecimalFormat threZeroes = new DecimalFormat("#0.0");
            String twt=threZeroes.format(dicounttotal);
            // Rewritten on every pass; the text that stays is the one set after the loop, which
            // also includes the rupee discounts.
            grand_discount_order.setText(String.valueOf(((int)Math.round(dicounttotal))));
            // Holds only the percentage discounts, to one decimal, without the rupee discounts
            // added after the loop.
            AddNewClientStat.totaldiscounts=String.valueOf(twt);
            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal += orginalprice;
            // Overwritten each pass with the running sum, so after the loop it holds the
            // discounted total of all lines unless a scheme replaces it next.
            AddNewClientStat.grand_total =String.valueOf(disgrosstotal);
        }
        // Rupee discounts are added once, after all percentage discounts, so the discount box
        // shows both as a whole number: 32 plus 15 shows 47.
        dicounttotal+=discountinrs;
        grand_discount_order.setText(String.valueOf(((int)Math.round(dicounttotal))));
        // A matching scheme sets AddNewClientStat.grand_total to total_grand_total minus the
        // scheme reduction, so that figure no longer reflects the per-line percentage discounts.
        schemeCalculationOverAll();
        // Empty only when the loop had no lines and no scheme matched, leaving the earlier value
        // of the shared field; otherwise the stored grand total is shown rounded to a whole
        // number.
        if(AddNewClientStat.grand_total.equalsIgnoreCase("")){
            grand_t.setText(String.valueOf(df.format(disgrosstotal)));
            AddNewClientStat.ord_amount = "" + Math.round(total_grand_total);
            AddNewClientStat.ord_discount = "" + Math.round(disc);
            AddNewClientStat.ord_discount_amount = "" + Math.round(d_total_amount);
        }else {
            grand_t.setText("" + Math.round(Double.parseDouble(AddNewClientStat.grand_total)));
            AddNewClientStat.ord_amount = "" + Math.round(total_grand_total);
            AddNewClientStat.ord_discount = "" + Math.round(disc);
            // ord_discount_amount differs by branch: the rounded d_total_amount when the grand
            // total was empty, the rounded combined discount otherwise.
            AddNewClientStat.ord_discount_amount = "" + Math.round(dicounttotal);
        }

        // Takes the figure as shown on screen, so total_st is whole in the else branch and may
        // carry one decimal in the empty case.
        AddNewClientStat.total_st =grand_t.getText().toString();
        total_quantity.setText("Quantity \n" + Math.round(d_total_quantity));
        total_rate.setText("Rate \n" + Math.round(d_total_rate));
        total_gross_value.setText("Gross Value \n" + Math.round(d_total_gross_vale));
        total_amount.setText("Amount \n" + Math.round(disgrosstotal));
        // Continuing only opens AddClientDConfirm; nothing is written to the database on this
        // path.
        continuebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddClientDOrderEntryConfirm.this,AddClientDConfirm.class);
                startActivity(i);

            }
        });
    }
    /**
     * The order number comes from a counter in shared preferences: a stored 41 gives order id and
     * number 42, and 42 is stored back only after the master Insert returns, so a failure before
     * that reuses the same number next time.
     */
    private void save() {
        int ord_id;
        SharedPreferences pref = this.getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        ord_id = pref.getInt("ord_id", 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        ord_id += 1;
        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id(""+ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        // The shop is the basic_for_order entry at AddNewClientStat.pos; the sales activity update
        // below uses the same index, so pos must still point at this shop.
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        // The master keeps discount "0" and puts ord_discount into the discount amount field.
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
            ot1.setOrd_id(""+ord_id);
            // Line ids restart at 1 for each order and follow the list order.
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
            ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
            ot1.setOt_discount(AddNewClientStat.order_det_arr.get(i).getDiscount().trim());
            ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
            // Lines are attached before Insert is called, so Insert receives the master with all
            // its lines in place.
            o1.getOt().add(ot1);
        }
        order_master_arr.add(o1);
        o1.open();
        Log.i("Call","Insert ");
        o1.Insert(o1);
        o1.close();
        // commit writes the counter synchronously, so the next order reads the new value even if
        // the app stops right after.
        getSharedPreferences("com.welvera.pavizham",MODE_PRIVATE).edit().putInt("ord_id",ord_id).commit();
        new OrderDetails(this);
        for(OrderDetails to_t: AddNewClientStat.order_det_arr)
        {
            OrderDetails o2= new OrderDetails(this);
            // Existence is checked by product and sc id before open is called; a stored line is
            // updated and shows a toast, any other is inserted.
            boolean val =o2.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));
            if (val == true) {
                o2.updateAll(to_t);
                Toast.makeText(AddClientDOrderEntryConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();

            }
            else {
                o2.Insert(to_t);
            }
            o2.close();
        }

        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // Marks the shop's activity with an order flag of "1", keyed by the shop's SH id and name.
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();

        // Show save message
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();
                Intent i = new Intent(AddClientDOrderEntryConfirm.this,ShopDetailsOrder.class);
                // NEW_TASK with CLEAR_TASK drops this screen and every earlier one from the back
                // stack, so back from ShopDetailsOrder cannot return to the saved order.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        alert.show();
    }


    /***********
     * SCHEME CALCULATION
     **/
    public void schemeCalculationOverAll(){
        // Both handles start as null so the finally block closes only the tables that were
        // constructed.
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try{
            Log.i("Scheme", "Overall Scheme Calculation Called");
            List<CM_scheme_client_mob> schmSHIDList = new ArrayList<>();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList<>();
            schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open();
            Log.i("DB","Orderr Scheme Table Opened");

            schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB","Scheme Client Table Opened");

            // Collects every scheme linked to this shop, then for each fetches the order-scheme
            // rows under key "4" and that scheme's os id, merging them into one list.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
            while (itrInner.hasNext()){
                Log.i("Iterator","schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4",itrInner.next().getOs_id()));
            }
            if(schmListOverAll.size() > 0){
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called", "Over All Scheme called");
            }
        }catch (Exception e){
            Log.e("Exception", "Type is not satisfying : " + e.getMessage());
        }finally {
            if (schmDBobj != null) {
                schmDBobj.close();
            }
            if (schmSH_idDBobj != null) {
                schmSH_idDBobj.close();
            }
        }
    }

    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll){
        Log.i("Scheme", "Over all Scheme  Called");
        // total is not reset per scheme: a row whose schu_id is neither "1" nor "3" is tested
        // against the previous row's measure, or 0 for the first row.
        Double total = 0.0;

        Double totalfromedittextKG = total_kg;
        Double totalfromedittextAMT = total_grand_total;

        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
        while (itrSchmList.hasNext()){
            CM_order_scheme_mob cosm = itrSchmList.next();
            if (cosm.getSchu_id().equalsIgnoreCase("1")){
                total = totalfromedittextKG;
            }else if (cosm.getSchu_id().equalsIgnoreCase("3")){
                total = totalfromedittextAMT;
            }
            // Both limits are inclusive: with limits 500 and 1000, totals of exactly 500 and 1000
            // both apply.
            if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())){
                // Each matching scheme recomputes the grand total from total_grand_total, so when
                // several match, the last one in the list decides AddNewClientStat.grand_total.
                OverAllSchemeUnit(cosm,total);
            }else {
                Log.e("Limit","Limit not satisfying : lower : " + cosm.getOs_lower_limit() + " Upper : " + cosm.getOs_upper_limit());
            }
        }
    }
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total){
        // Records the scheme id only once, even when it matches again on a later run.
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())){
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }
        Log.i("Scheme", "Over all Unit Called");
        // sou_id picks the kind of reduction: 5 takes a percentage, 6 a fixed amount; any other
        // value only logs, yet the id is still recorded above.
        switch (Integer.parseInt(cosm.getSou_id())){
            case 5 :
                OverAllSchemePercentage(cosm,total);
                break;
            case 6:
                OverAllSchemeAmount(cosm,total);
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
        }
    }
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total){
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Scheme", "Over all Percentage Called");
        Log.i("Operands","Total : " + total + "  OutPut : " + cosm.getOs_output());
        // The percentage is always taken of total_grand_total, even when the measure is quantity.
        // Subtracting total and adding discountedTotal cancels out, leaving total_grand_total
        // minus the percentage: 1000 at 10 percent gives "900.0", whatever total is.
        Double percentage = totalfromedittextAMT *(Double.parseDouble(cosm.getOs_output()) / 100);
        Double discountedTotal = total - percentage;
        Log.i("Calc","Calculated Total : " + discountedTotal);

        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total = "" + totalfromedittextAMT;
        AddNewClientStat.totaloverall=total;
        // percentageoverall holds the reduction amount, 100 in that example, not the rate.
        AddNewClientStat.percentageoverall=percentage;
    }

    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total){

        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;

        Log.i("Operands","Total : " + total + "  OutPut : " + cosm.getOs_output());
        // The same cancelling as the percentage case leaves total_grand_total minus the scheme
        // output: 1000 with an output of 50 gives "950.0".
        Double discountedTotal = (total - Double.parseDouble(cosm.getOs_output()));
        Log.i("Calc","Calculated Total : " + discountedTotal);


        totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
        AddNewClientStat.grand_total = totalfromedittextAMT + "";
        AddNewClientStat.totaloverall=total;
        // Here percentageoverall gets the flat reduction itself.
        AddNewClientStat.percentageoverall=Double.parseDouble(cosm.getOs_output());
    }


    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        /**
         * Filled once in the constructor; getView reads rows from here by position.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId,ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        /**
         * Caches a row's views in the row's tag so a recycled row skips the lookups; only the
         * fields looked up in getView are ever set.
         */
        private class ViewHolder {


            TextView h_sl;
            TextView h_prod_name;
            TextView h_quantity;
            TextView h_unit;
            TextView h_rate;
            TextView h_size;
            TextView h_unit_rate;
            TextView h_discount;
            TextView h_gross_value;
            TextView h_vat;
            TextView TXT_Discount;
            TextView h_total_weight;

            TextView h_total;
            TextView h_vat_amount;
            TextView h_disc_per;
            TextView h_requestedqty;
            TextView h_currentstock;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; otherwise its holder
            // comes back from the tag.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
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
                holder.h_total_weight=(TextView)convertView.findViewById(R.id.TXT_total_weight);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));

            holder.h_prod_name.setText(fileNeededList.getProd_name());

            // Shown quantity is the order quantity times the product conversion, to one decimal: 3
            // at 0.5 shows "1.5".
            double prconversion = Double.parseDouble(fileNeededList.getPRConversion());
            double cval = Double.parseDouble(fileNeededList.getQuantity()) * prconversion;
            DecimalFormat thre = new DecimalFormat("#0.0");
            String cvalt = thre.format(cval);
            holder.h_quantity.setText(cvalt);

            holder.h_unit.setText(fileNeededList.getUn_name());

            holder.h_rate.setText(fileNeededList.getUnit_rate());
            holder.h_size.setText(fileNeededList.getPs_name());

            holder.h_unit_rate.setText("" + Math.round(Double.parseDouble(fileNeededList.getUnit_rate())));

            // Set to the percentage here, then replaced by the discount text further down.
            holder.h_discount.setText(fileNeededList.getDiscountPercent());

            // Multiplying by 100, rounding and dividing keeps two decimals: 123.456 shows as
            // 123.46. The rounded gross value set below replaces it.
            holder.h_gross_value.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal()) * 100.00) / 100.00);
            holder.h_vat.setText(fileNeededList.getVat());
            holder.h_total_weight.setText(fileNeededList.getTot_weight());

            double vat_h = Double.parseDouble(fileNeededList.getVat());
            // total_h starts from the line total rounded to a whole number, then gets the VAT
            // percent added: 500 at 5 percent gives 525.
            double total_h = Double.parseDouble(String.valueOf(Math.round(Double.parseDouble(fileNeededList.getTotal()))));

            holder.h_vat_amount.setText("" + Math.round(Double.parseDouble(fileNeededList.getVat_amount()) * 100.00) / 100.00);
            total_h = total_h + total_h * vat_h / 100;
            holder.h_total.setText("" + Math.round(Double.parseDouble(fileNeededList.getTotal_amount()) * 100.0) / 100.0);

            double disprice = (Double.parseDouble(fileNeededList.getUnit_rate()) / 100) * Double.parseDouble(fileNeededList.getDiscountPercent());
            double newprice = Double.parseDouble(fileNeededList.getUnit_rate()) - disprice;
            double totoalprice = newprice * Double.parseDouble(fileNeededList.getQuantity());
            double orginalp = Double.parseDouble(fileNeededList.getUnit_rate());
            double diff = orginalp - disprice;
            double disorginalprice = diff * Double.parseDouble(fileNeededList.getQuantity());
            // Keeps the rounded discounted amount in the line's total amount: rate 200, 5
            // percent, quantity 3 gives "570". The line total stays as entered, so the screen
            // rebuilt sums the same totals as onCreate did the first time.
            fileNeededList.setTotal_amount(String.valueOf(Math.round(totoalprice)));

            // These later setText calls replace the discount, gross value, weight and total set
            // earlier in this method, so they decide what the row finally shows.
            holder.h_discount.setText(fileNeededList.getDiscount());
            holder.h_gross_value.setText("" + Math.round(Double.parseDouble(fileNeededList.getGross_value()) * 100.0) / 100.0);
            holder.h_total_weight.setText(fileNeededList.getActualQty());
            // Adds on every bind, so scrolling back to a row adds its total again.
            total_hs.add(total_h);
            // Shows the rounded discounted line value, computed like onCreate's disgrosstotal
            // term: rate 80, 10 percent, quantity 4 shows 288.
            holder.h_total.setText("" + Math.round(disorginalprice));
            Log.d("total hs size", "" + total_hs.size());

            return convertView;

        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared frontside flag as the screen closes.
        AddNewClientStat.frontside=false;
    }
}
