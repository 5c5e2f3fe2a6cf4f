/*
 * Builds the order confirmation screen for a retailer order from the line items in
 * AddNewClientStat.order_det_arr. onCreate totals those items, takes off per-item percentage and
 * rupee discounts, and writes the resulting amounts back into AddNewClientStat fields for later
 * screens. It then looks up the selected shop's overall schemes. When the order's quantity or
 * amount total falls inside a scheme's range, a percentage or flat discount updates the stored
 * grand total and the discount text. The list adapter draws each item and rewrites its total
 * amount with the discounted line total, and save stores the order, its lines, product details and
 * the shop's order status.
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

public class RetailerOrderEntryConfirm extends AppCompatActivity {

    ListView order_confirm_list;
    MyCustomAdapter2 dataAdapter2;

    TextView total_vat, total_quantity, total_rate, total_unit_rate, total_gross_value, total_vat_amount, total_amount;
    EditText grand_t, grand_discount_order;
    Button continuebtn,sign_btn;
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;
    ArrayList<ordermaster_tab> order_master_arr;
    TextView disc_per,tvdis;
    ArrayList<Double> total_hs;

    /**
     * Running totals filled by the onCreate loop; total_kg and total_grand_total are also read
     * later by the scheme methods as their quantity and amount bases.
     */
    double outstanding_due = 100;
    double total_grand_total = 0.0, d_total_size = 0.0, d_total_quantity = 0.0, d_total_rate = 0.0, d_total_unit_rate = 0.0,
            d_total_gross_vale = 0.0, disc = 0.0, d_total_vat = 0.0, d_total_amount = 0.0,
            total_kg = 0.0, d_total_vat_amount = 0.0;
    /**
     * dicounttotal ends as the percentage discounts plus the summed rupee discounts; disgrosstotal
     * is the net line total with that combined discount then taken off.
     */
    double dicounttotal =0.0,discountperitem=0.0,disgrosstotal =0.0,discountinrs=0.0;
    ArrayList<Double> total_amt;
    String discproduct ="";
    /**
     * Prints at most two decimals and drops trailing zeros, so 950.0 shows as "950" and 12.456 as
     * "12.46".
     */
    DecimalFormat df = new DecimalFormat("###.##");

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_order_entry_confirm);

        order_master_arr = new ArrayList<ordermaster_tab>();
        order_confirm_list = (ListView) findViewById(R.id.order_entry_confirm_list);
        continuebtn = (Button) findViewById(R.id.continuebtn);
        grand_t = (EditText) findViewById(R.id.grand_total_order);
        total_quantity = (TextView) findViewById(R.id.TXT_total_quantity);
        total_rate = (TextView) findViewById(R.id.TXT_total_rate);
        total_unit_rate = (TextView) findViewById(R.id.TXT_total_unit_rate);
        total_gross_value = (TextView) findViewById(R.id.TXT_total_gross_value);
        total_vat = (TextView) findViewById(R.id.TXT_total_vat);
        total_amount = (TextView) findViewById(R.id.TXT_total_amount);
        total_vat_amount = (TextView) findViewById(R.id.TXT_total_vat_amount);
        grand_discount_order=(EditText)findViewById(R.id.grand_discount_order);

        total_rate.setVisibility(View.INVISIBLE);
        getSupportActionBar().hide();

        total_hs = new ArrayList<Double>();
        total_amt = new ArrayList<Double>();

        // The adapter copies the list's references when it is built, but rows are drawn only after
        // onCreate returns, so getView's writes to each item's total amount come after the loop
        // below.
        dataAdapter2 = new MyCustomAdapter2(this, R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);

        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            // Resets total amount to the plain total, so d_total_amount sums undiscounted totals.
            // For example, a total of "500" becomes "500.0".
            AddNewClientStat.order_det_arr.get(i).setTotal_amount("" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));

            // Rupee amounts are summed here and added to the percentage discount once the loop
            // ends.
            discountinrs += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
            d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());

            // discount per unit derived from the item's discount percentage
            double disprice = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate()) / 100 * Double.parseDouble
                    (AddNewClientStat.order_det_arr.get(i).getDiscountPercent());

            // Example: unit rate 200 and 10 percent give a disprice of 20; with quantity 3 the
            // item's discount is 60.
            discountperitem=(disprice)*Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());

            dicounttotal+=discountperitem;
            // A null product name is appended as the text "null"; the replace below strips it
            // before display.
            discproduct = discproduct +" "+ AddNewClientStat.order_det_arr.get(i).getOt_discount_product();

            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff =orginalp - disprice;
            // Continuing the example, (200 - 20) * 3 = 540 is the item's net value.
            double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal +=orginalprice;
            // This is overwritten on every pass, so it ends holding the formatted net total after
            // the last item, before rupee discounts. It keeps its earlier value when the list is
            // empty.
            AddNewClientStat.grand_total = String.valueOf(df.format(disgrosstotal));
        }

        dicounttotal +=discountinrs;
        // Example: rupee discounts of 10 make dicounttotal 70 and disgrosstotal 540 - 70 = 470.
        disgrosstotal -=dicounttotal;
        AddNewClientStat.totaldiscounts =String.valueOf(Math.round(dicounttotal));

        // With no discount of either kind, the field lists the items' discount products instead of
        // an amount.
        if(dicounttotal == 0.0){
            grand_discount_order.setText(String.valueOf(discproduct.replace("null","")));
        }else {
            grand_discount_order.setText(String.valueOf(df.format(dicounttotal)));
        }

        // The shown amount is the summed totals less the combined discount, for example 600 - 70 =
        // 530.
        double t = d_total_amount-dicounttotal;

        total_amount.setText("Amount \n" + df.format(t));
        // Once the loop has run, grand_total holds the net total. The else branch then shows 540
        // in the example, while the first branch would show 470, which has the rupee discounts
        // taken off.
        if(AddNewClientStat.grand_total.equalsIgnoreCase(""))
        {
            grand_t.setText(String.valueOf(df.format(disgrosstotal)));

            AddNewClientStat.ord_amount = "" + total_grand_total;
            // disc is never changed in this class, so this stores "0.0".
            AddNewClientStat.ord_discount = "" + disc;
            AddNewClientStat.ord_discount_amount = "" + d_total_amount;
        }
        else{
            grand_t.setText(""+AddNewClientStat.grand_total);

            AddNewClientStat.ord_amount = "" + total_grand_total;
            AddNewClientStat.ord_discount = "" + disc;
            AddNewClientStat.ord_discount_amount = "" + dicounttotal;
        }
        // This is captured before schemeCalculationOverAll runs, so any grand total that a scheme
        // later writes into grand_t is not reflected here.
        AddNewClientStat.total_st = grand_t.getText().toString();


        total_quantity.setText("Quantity \n" + d_total_quantity);
        total_rate.setText("Rate \n" + d_total_rate);
        total_gross_value.setText("Gross Value \n" + df.format(d_total_gross_vale));


        // Runs after the discount field is filled, because the scheme methods prefix and extend
        // that field's current text.
        schemeCalculationOverAll();

        continuebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(RetailerOrderEntryConfirm.this, RetailerConfirm.class);
                // CLEAR_TOP reuses an existing RetailerConfirm in the stack and finishes the
                // activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


    }

    /**
     * Writes the order master with one transaction per item, inserts or updates each item's
     * details, and flags the shop's sales activity as ordered. It then shows a dialog whose OK
     * leads back to ShopDetailsOrder.
     */
    private void save() {

        // The last used order id is kept in shared preferences; the default of 0 makes the first
        // order id 1.
        final int maxid = (getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("ord_id", 0));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        int ord_id = maxid;
        ord_id++;
        ordermaster_tab o1 = new ordermaster_tab(RetailerOrderEntryConfirm.this);
        o1.setOrd_id("" + ord_id);

        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        // The shop is the basic_for_order entry at index AddNewClientStat.pos, the same one the
        // scheme lookup uses.
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        String uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        // The disc amount column receives ord_discount, which onCreate sets from disc.
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);

        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
            ot1.setOrd_id("" + ord_id);
            // Transaction ids are 1-based positions within this order.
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

        // The new id is stored only after Insert returns, so an exception during the insert leaves
        // the counter unchanged; commit writes it synchronously.
        getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit()
                .putInt("ord_id", ord_id).commit();


        OrderDetails base = new OrderDetails(RetailerOrderEntryConfirm.this);

        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
            OrderDetails o = new OrderDetails(this);
            boolean val;
            // Items are keyed by product id and sc id: an existing row is updated (with a toast
            // for each one), otherwise a new row is inserted.
            val = o.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());

            o.open();
            Log.i("bool", String.valueOf(val));
            if (val) {
                o.updateAll(to_t);


                Toast.makeText(RetailerOrderEntryConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            }
            else {
                o.Insert(to_t);
            }
            o.close();
        }


        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // Setting isOrder to "1" marks this shop's sales activity as having an order.
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();

        AlertDialog.Builder alert = new AlertDialog.Builder(RetailerOrderEntryConfirm.this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();
                Intent i = new Intent(RetailerOrderEntryConfirm.this, ShopDetailsOrder.class);
                // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to the order
                // screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        });


        alert.show();
    }


    /**
     * Collects the type "4" schemes linked to the selected shop and passes them to
     * OverAllSchemeConfirm. Both tables are opened here and closed in the finally block.
     */
    public void schemeCalculationOverAll() {
        CM_order_scheme_mob schmDBobj = null;
        CM_scheme_client_mob schmSH_idDBobj = null;
        try{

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

            // collect the overall (type "4") schemes for every scheme linked to this shop
            for (Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator(); itrInner.hasNext(); ) {
                Log.i("Iterator", "schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }

            if(schmListOverAll.size()>0){
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called", "Over All Scheme called");
            }


        }catch(Exception e){
            Log.e("Exception","Type is not satisfying : "+e.getMessage());
            return;
        }finally{
            if (schmDBobj != null) schmDBobj.close();
            if (schmSH_idDBobj != null) schmSH_idDBobj.close();
        }


    }

    /**
     * For each scheme, picks a base by schu id ("1" uses the summed quantity, "3" the summed
     * total) and applies the scheme when that base lies within its limits.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {
        Log.i("Scheme", "Over all Scheme  Called");
        String sid="";
        Double total=0.0;
        Double totalfromedittextKG = total_kg;
        Double totalfromedittextAMT = total_grand_total;
        CM_order_scheme_mob cosm;
        for (Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator(); itrSchmList.hasNext(); ) {
            cosm = itrSchmList.next();

          // Any other schu id keeps total and sid from the previous scheme; for the first scheme
          // they stay 0.0 and "".
          if (cosm.getSchu_id().equalsIgnoreCase("1")) {
                    total = totalfromedittextKG;
                    sid="1";
                } else if (cosm.getSchu_id().equalsIgnoreCase("3")) {
                    sid="3";
                    total = totalfromedittextAMT;
                }

                // Bounds are inclusive: with limits 10 and 50, a quantity of exactly 50 still
                // applies the scheme.
                if (total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit())) {
                    OverAllSchemeUnit(cosm, total, sid);
                } else {
                    Log.e("Limit","Limit not satisfying : lower : "+cosm.getOs_lower_limit()+" Upper : "+cosm.getOs_upper_limit());
                }

        }

    }

    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total, String sid) {

        // Records each applied scheme id once, even if the same scheme matches again.
        if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())){
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }

        Log.i("Scheme", "Over all Unit Called");
        // sou id 5 means a percentage discount and 6 a flat amount; a non-numeric value throws
        // back to schemeCalculationOverAll.
        switch (Integer.parseInt(cosm.getSou_id())) {

            case 5:
                OverAllSchemePercentage(cosm, total, sid, "5");
                break;
            case 6:
                OverAllSchemeAmount(cosm, total, sid, "6");
                break;
            default:
                Log.e("Else case", "Unit is not satisfying");
        }

    }


    /**
     * Example: total_grand_total 1000 and output 5 give percentage 50. The total cancels in the
     * sum below, so grand_total becomes "950" whichever base matched. grand_t is not touched, so
     * the shown grand total keeps its onCreate value.
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total, String sid, String soid) {
        Log.i("Scheme", "Over all Percentage Called");
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
        Double discountedTotal = total - percentage;
        Log.i("Calc", "Calculated Total : " + discountedTotal);

        // totalfromedittextAMT starts as the amount total, so this evaluates to that amount less
        // the percentage.
        totalfromedittextAMT = totalfromedittextAMT - (total) + discountedTotal;
        AddNewClientStat.grand_total = ""+(df.format(totalfromedittextAMT));
        AddNewClientStat.totaloverall = total;
        // percentageoverall receives the computed discount amount, 50 in the example, not the
        // rate.
        AddNewClientStat.percentageoverall = percentage;

        // These == checks compare string references. sid and soid hold literals from this class,
        // so they match the literals written here. Both sid branches build the same text, and each
        // applied scheme prefixes " + " and appends one more line.
        if(sid =="1"){
        if(soid =="5"){
            grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output()
            + " %");}

        else{
            grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output() + " RS/-");
        }
        }else{
            if(soid =="5"){
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output()
                        + " %");}

            else{
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output() + " RS/-");
            }

        }
    }

    /**
     * Takes the scheme output off as a flat amount. Example: a total of 1000 with output 100 gives
     * a grand total of 900. As above, total cancels, so the result is total_grand_total minus the
     * output.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total, String sid, String Soid) {
        Log.i("Scheme", "Over all Amount Called");
        Double totalfromedittextAMT = total_grand_total;
        Log.i("Operands", "Total : " + total + "  OutPut : " + cosm.getOs_output());
        Double discountedTotal = total - (Double.parseDouble(cosm.getOs_output()));
        Log.i("Calc", "Calculated Total : " + discountedTotal);

        totalfromedittextAMT = totalfromedittextAMT - (total) + discountedTotal;
        AddNewClientStat.grand_total = ""+(df.format(totalfromedittextAMT));
        AddNewClientStat.totaloverall = total;
        // For flat schemes, the output amount itself is stored here.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());

        // OverAllSchemeUnit passes "6", which selects the RS/- label and sets grand_t to the
        // rounded new total for either sid; a "5" with a sid other than "3" leaves grand_t
        // unchanged.
        if(sid =="3"){
            if(Soid =="5"){
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output()
                        + " %");
                grand_t.setText(" "+Math.round(totalfromedittextAMT));
            }else{
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output() + " RS/-");
                grand_t.setText(" "+Math.round(totalfromedittextAMT));
            }
        }else{
            if(Soid =="5"){
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output()
                        + " %");

            }else{
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+ "\n " + " Discount Overall : "+cosm.getOs_output() + " RS/-");
                grand_t.setText(" "+Math.round(totalfromedittextAMT));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after the default back handling so the flag is false once this screen is left.
        AddNewClientStat.frontside = false;
    }

    /**
     * Draws one row per order item from its own copy of the list, recomputing the discounted line
     * total for each.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        /**
         * Filled once in the constructor, so items added to the shared list afterwards are not
         * drawn.
         */
        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);
            FileNeededList.addAll(ad_list);
        }

        private class ViewHolder {
            TextView h_sl, h_prod_name, h_quantity, h_rate, h_discount, h_disc_per,
                    h_total_weight,h_gross_value, h_unit, h_vat, h_vat_amount, h_total;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            // A new row view is inflated only when there is no recycled one; the ViewHolder kept
            // as its tag avoids repeated lookups.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fororderscreenmmm, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
                holder.h_prod_name = (TextView) convertView.findViewById(R.id.TXT_product_name);
                holder.h_quantity = (TextView) convertView.findViewById(R.id.TXT_Quantity);
                holder.h_rate = (TextView) convertView.findViewById(R.id.TXT_Rate);
                holder.h_discount = (TextView) convertView.findViewById(R.id.TXT_Discount);
                holder.h_total_weight = (TextView) convertView.findViewById(R.id.TXT_totalwt);
                holder.h_gross_value = (TextView) convertView.findViewById(R.id.TXT_grossvalue);
                holder.h_total = (TextView) convertView.findViewById(R.id.TXT_total);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetails FileNeeded = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(FileNeeded.getProd_name());

            // The shown quantity is scaled by the item's conversion factor: quantity 3 with
            // conversion 0.5 shows "1.5".
            double prconversion = Double.parseDouble(FileNeeded.getPRConversion());
            double cval = Double.parseDouble(FileNeeded.getQuantity()) * prconversion;

            DecimalFormat thre = new DecimalFormat("#0.0");
            String cvalt = thre.format(cval);
            holder.h_quantity.setText(cvalt);

            holder.h_rate.setText(FileNeeded.getUnit_rate());

            // Uses the same discount formula as onCreate, so the row total matches the per-item
            // net value summed there: 540 in the earlier example.
            double disprice = Double.parseDouble(FileNeeded.getUnit_rate()) / 100 * Double.parseDouble(FileNeeded.getDiscountPercent());

            double newprice = Double.parseDouble(FileNeeded.getUnit_rate()) - disprice;
            double totoalprice = (newprice) * Double.parseDouble(FileNeeded.getQuantity());

            double diff = Double.parseDouble(FileNeeded.getUnit_rate()) - disprice;
            double disorginalprice = diff * Double.parseDouble(FileNeeded.getQuantity());
            // The net line total is written into the shared order item's total amount. Total is
            // left as it is, so onCreate sums the same totals when the screen is built again.
            FileNeeded.setTotal_amount(String.valueOf(totoalprice));

            holder.h_discount.setText(FileNeeded.getDiscountPercent());
            holder.h_gross_value.setText(df.format(Double.parseDouble
                    (FileNeeded.getGross_value())*100 / 100));
            // The total weight cell shows the raw quantity, unscaled.
            holder.h_total_weight.setText(FileNeeded.getQuantity());

            double total_h = Double.parseDouble(FileNeeded.getTotal());

            holder.h_total.setText(df.format(disorginalprice));

            // getView runs each time a row is drawn, including when rows are redrawn on scroll, so
            // these lists gain an entry per draw rather than one per item.
            total_hs.add(total_h);
            total_amt.add(disorginalprice);

            Log.d("total hs size", "" + total_hs.size());
            return convertView;
        }

    }


}
