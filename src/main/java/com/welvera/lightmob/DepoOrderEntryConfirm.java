/*
 * Shows the order lines held in the shared AddNewClientStat.order_det_arr, totals them, and writes
 * discount and grand-total strings back into AddNewClientStat fields for the next screen. onCreate
 * sums the lines and fills the summary fields. It then calls schemeCalculationOverAll, which reads
 * the shop's overall schemes from the database and passes each matching one through
 * OverAllSchemeConfirm and OverAllSchemeUnit to the percentage or amount method; both of these
 * overwrite AddNewClientStat.grand_total and append text to the discount field. The adapter draws
 * each row and stores each line's discounted total back into the shared order line. save writes
 * the order master with its lines, the order details and a sales-activity flag, then advances a
 * stored order id.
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

public class DepoOrderEntryConfirm extends AppCompatActivity {

    /**
     * Shows the grand total. onCreate copies its text into AddNewClientStat.total_st before the
     * schemes run, so a scheme that rewrites this field later does not change total_st.
     */
    EditText grand_t;
    TextView tvdis;
    TextView disc_per;
    /**
     * save appends each order master it builds to this list, and nothing else in this class reads
     * it.
     */
    ArrayList<ordermaster_tab> order_master_arr;
    ListView order_confirm_list;
    EditText grand_discount_order;
    TextView total_quantity;
    TextView total_rate;
    TextView total_unit_rate;
    TextView total_gross_value;
    TextView total_vat;
    TextView total_amount;
    TextView total_size;
    TextView total_vat_amount;

    /**
     * Both lists get one entry each time getView draws a row, repeats of the same position
     * included, so they hold per-draw values rather than per-line totals.
     */
    ArrayList<Double> total_hs;
    ArrayList<Double> total_amt;
    MyCustomAdapter2 dataAdapter2;
    final int edit_order = 1;
    final int scheme_cal_screen = 2;
    final int product_of_month = 3;
    final int credit_limit = 4;

    Button continuebtn;
    Button sign_btn;
    double outstanding_due = 100.0;

    /**
     * Sum of the undiscounted line totals from getTotal. The schemes use it as the money basis,
     * including for weight schemes.
     */
    double total_grand_total = 0.0;

    double d_total_size = 0.0;
    double d_total_quantity = 0.0;
    double d_total_rate = 0.0;
    double d_total_unit_rate = 0.0;
    double d_total_gross_vale = 0.0;
    double disc = 0;
    double d_total_vat = 0.0;
    double d_total_amount = 0.0;
    /**
     * Sum of the line quantities, the same figure as d_total_quantity. It is the basis compared
     * with the limits of weight schemes (schu_id 1).
     */
    double total_kg = 0.0;
    double d_total_vat_amount = 0.0;
    /**
     * dicounttotal adds up each line's percent discount and then the rupee discounts;
     * disgrosstotal adds up the discounted line prices before onCreate subtracts dicounttotal from
     * it.
     */
    double dicounttotal = 0, discountperitem = 0, disgrosstotal = 0,discountinrs=0;;
    String discproduct="";
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 12.50 gives "12.5" and 3.456
     * gives "3.46", using the default locale's symbols.
     */
    DecimalFormat df = new DecimalFormat("###.##");//All total fields decimal formating

    @Override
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
        grand_discount_order = (EditText) findViewById(R.id.grand_discount_order);

        total_rate.setVisibility(View.INVISIBLE);

        getSupportActionBar().hide();

        total_hs = new ArrayList<Double>();
        total_amt = new ArrayList<Double>();

        // The adapter reads the same shared line objects that the loop below totals.
        dataAdapter2 = new MyCustomAdapter2(this, R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);
        order_confirm_list.setAdapter(dataAdapter2);

        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

            // Each line's total_amount is copied from its total, so d_total_amount below is the
            // sum of the line totals. The adapter writes the discounted value into total_amount
            // later in getView and leaves total as it is, so this loop sees the same totals each
            // time the screen is opened.
            AddNewClientStat.order_det_arr.get(i).setTotal_amount(Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()) + "");
            // Every field read in this loop goes through Double.parseDouble, so an empty or
            // non-numeric value throws NumberFormatException out of onCreate.
            discountinrs = discountinrs+Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
            total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());

            d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());
            // Because total_amount was just copied from total, this sum matches total_grand_total.
            d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal_amount());

            // Per-unit discount from the line's percent, e.g. unit rate 100 at 10 percent gives
            // 10, and quantity 2 makes discountperitem 20.
            double disprice = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate()) / 100 * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            discountperitem = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity()) * disprice;
            dicounttotal = dicounttotal + discountperitem;
            discproduct = discproduct+" "+AddNewClientStat.order_det_arr.get(i).getOt_discount_product();
            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            double diff = orginalp - disprice;
            double orginalprice = diff * Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
            disgrosstotal =disgrosstotal+ orginalprice;
            AddNewClientStat.grand_total= String.valueOf(df.format(disgrosstotal));

        }
        // Example with one line at rate 100, 10 percent, quantity 2 and a rupee discount of 5:
        // dicounttotal 20 becomes 25, and disgrosstotal 180 becomes 155.
        dicounttotal = dicounttotal+discountinrs;
        disgrosstotal = disgrosstotal - dicounttotal;
        // Rounded to a whole number, so the example stores "25".
        AddNewClientStat.totaldiscounts= String.valueOf(Math.round(dicounttotal));
        // With no discount at all, the field lists the discount products instead of an amount.
        if ( dicounttotal == 0.0){
            grand_discount_order.setText(String.valueOf(discproduct.replace("null","")));
        }else{
            grand_discount_order.setText(String.valueOf(df.format(dicounttotal)));
        }

        // Subtracts the discounts from the sum of line totals; a line total of 200 in the example
        // shows "Amount" with 175.
        double t = d_total_amount - dicounttotal;
        total_amount.setText("Amount \n" + df.format(t));

        // After a non-empty loop grand_total holds the pre-subtraction sum, so the else branch
        // shows 180 in the example, not 155. ord_discount_amount takes a different value in each
        // branch.
        if (AddNewClientStat.grand_total.equalsIgnoreCase("")) {
            grand_t.setText(String.valueOf(df.format(disgrosstotal)));
            AddNewClientStat.ord_amount = total_grand_total + "";
            // disc is never raised above 0 here, so ord_discount is stored as "0.0".
            AddNewClientStat.ord_discount = disc + "";
            AddNewClientStat.ord_discount_amount = d_total_amount + "";

        } else {
            grand_t.setText(AddNewClientStat.grand_total + "");
            AddNewClientStat.ord_amount = total_grand_total + "";
            AddNewClientStat.ord_discount = disc + "";
            AddNewClientStat.ord_discount_amount = dicounttotal + "";
        }


        AddNewClientStat.total_st = grand_t.getText().toString();

        total_quantity.setText("Quantity \n" + d_total_quantity);
        total_rate.setText("Rate \n" + d_total_rate);
        total_gross_value.setText("Gross Value \n" + df.format(d_total_gross_vale));

        // Runs after grand_t and total_st are set, so scheme results reach
        // AddNewClientStat.grand_total and the on-screen fields but not total_st.
        schemeCalculationOverAll();


        continuebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(DepoOrderEntryConfirm.this, DepoConfirm.class);
                // If DepoConfirm is already in the back stack, the activities above it are
                // finished and it comes to the front.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

    }

    /**
     * Builds one order master holding a transaction row per order line, inserts it, advances the
     * stored order id, then inserts or updates each order detail and marks the shop's sales
     * activity as ordered.
     */
    private void save() {
        SharedPreferences savedata = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // The counter starts at 0 when absent, so the first saved order gets id and number 1.
        int ord_id = savedata.getInt("ord_id", 0);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(cal.getTime());
        ord_id = ord_id + 1;

        ordermaster_tab o1 = new ordermaster_tab(this);
        o1.setOrd_id(ord_id + "");
        o1.setOrd_no(ord_id + "");
        o1.setOrd_date(formattedDate2);
        // The shop comes from basic_for_order at index pos, which earlier screens must have set to
        // a valid position.
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        String uid = savedata.getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        // The discount amount column takes ord_discount, which onCreate sets from disc.
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);


        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
            ot1.setOrd_id(ord_id + "");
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
        // The counter is committed only after Insert returns, so an exception during insert leaves
        // the stored id unchanged.
        o1.open();
        Log.i("Call", "Insert ");

        o1.Insert(o1);
        o1.close();
        savedata.edit().putInt("ord_id", ord_id).commit();

        OrderDetails to = new OrderDetails(this);

        // Each line gets its own OrderDetails object; it is updated when a row with the same
        // product id and sc id exists and inserted otherwise, and one toast is shown per update.
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {

            to = new OrderDetails(this);
            // The existence check runs before open() is called on this object.
            boolean val = to.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());

            to.open();
            Log.i("bool",String.valueOf(val));

            if(val) {
                to.updateAll(to_t);
                Toast.makeText(this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
            }else {

                to.Insert(to_t);
            }

            to.close();
        }

        Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());

        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        // Sets the shop's order flag to "1" through Update_order_status_det, keyed by the shop id
        // and name set above.
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Message");
        alert.setMessage("Order saved successfully");

        // OK starts ShopDetailsOrder in a cleared task, so Back cannot return to this order
        // screen.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.cancel();

                Intent i = new Intent(DepoOrderEntryConfirm.this, ShopDetailsOrder.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        alert.show();

    }

    //Scheme Calculation Block Starts Here

    /*
     *  Overall order schemes (condition 4):
     *
     * schu_id = 1 : weight wise, compared against the total quantity
     * schu_id = 3 : amount wise, compared against the total amount
     * sou_id = 5 gives a percentage discount, sou_id = 6 an amount discount
     */

     /*
     * schemeCalculationOverAll() : collects the overall schemes of the shop from the scheme_client and order_scheme tables
     * OverAllSchemeConfirm() : checks each scheme's lower and upper limits
     * OverAllSchemeUnit() : applies the scheme as percentage or amount based on sou_id
     */
    public void schemeCalculationOverAll()	//CREATE DB OBJECTS and called Overall
    {
        // Any exception from the database or from parsing stops the remaining schemes and is only
        // logged.
        try {
            Log.i("Scheme","Overall Scheme Calculation Called");

            List<CM_scheme_client_mob> schmSHIDList = new ArrayList();
            List<CM_order_scheme_mob> schmListOverAll = new ArrayList();

            CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(this);
            schmDBobj.open();
            Log.i("DB","Orderr Scheme Table Opened");

            CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(this);
            schmSH_idDBobj.open();
            Log.i("DB","Scheme Client Table Opened");

            // Takes the shop's scheme-client rows, then for each row's os_id fetches the
            // order-scheme rows of type "4". Two client rows sharing an os_id add that scheme's
            // rows twice.
            schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));

            Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();

            while(itrInner.hasNext())
            {
                Log.i("Iterator","schmSHIDList has next");
                schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id()));
            }
            schmDBobj.close();
            schmSH_idDBobj.close();

            // With no overall scheme for the shop, nothing is applied and the totals from onCreate
            // stay.
            if(schmListOverAll.size() > 0) 	// Overall Scheme DB has data
            {
                OverAllSchemeConfirm(schmListOverAll);
                Log.i("Scheme called","Over All Scheme called");
            }
        }
        catch(Exception e)
        {
            Log.e("Exception","Type is not satisfying : "+e.getMessage());
        }
    }

    /**
     * For each scheme, picks the weight or money basis by schu_id and applies the scheme only when
     * that basis lies within its limits.
     */
    public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll)	//Overall Unit wise Pick
    {
        Log.i("Scheme","Over all Scheme  Called");

        // Declared outside the loop, so a scheme whose schu_id is neither 1 nor 3 reuses the
        // previous scheme's total and sid. For the first scheme these are 0.0 and "".
        Double total = 0.0;
        String sid = "";

        Double totalfromedittextKG = total_kg;
        Double totalfromedittextAMT = total_grand_total;

        Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();

        while(itrSchmList.hasNext())
        {
            CM_order_scheme_mob cosm = itrSchmList.next();

            if(cosm.getSchu_id().equalsIgnoreCase("1"))// KG scheme
            {
                total = totalfromedittextKG;

                sid = "1";

            }
            else if(cosm.getSchu_id().equalsIgnoreCase("3"))// Amount scheme 3
            {
                sid = "3";

                total = totalfromedittextAMT;
            }

            // Both limits are inclusive, e.g. total_kg 50 against limits 10 and 50 applies the
            // scheme.
            if(total >= Double.parseDouble(cosm.getOs_lower_limit()) && total <= Double.parseDouble(cosm.getOs_upper_limit()))
            {
                OverAllSchemeUnit(cosm, total, sid);
            }
            else
            {
                Log.e("Limit","Limit not satisfying : lower : "+cosm.getOs_lower_limit()+" Upper : "+cosm.getOs_upper_limit());
            }
        }
    }

    /**
     * Records the scheme's os_id once in os_id_appl, whatever its sou_id, then dispatches on
     * sou_id.
     */
    public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total, String sid)		//Percentage or Value
    {
        if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
        {
            AddNewClientStat.os_id_appl.add(cosm.getOs_id());
        }

        Log.i("Scheme","Over all Unit Called");

        // A non-numeric sou_id throws here and is caught in schemeCalculationOverAll.
        switch(Integer.parseInt(cosm.getSou_id()))
        {
            case 5:// Percentage
                OverAllSchemePercentage(cosm, total, sid, "5");
                break;

            case 6:// Value
                OverAllSchemeAmount(cosm, total, sid, "6");
                break;

            default:
                Log.e("Else case","Unit is not satisfying");
        }
    }

    /**
     * Applies a percentage overall discount and only updates AddNewClientStat and the discount
     * text; grand_t is left as it is.
     */
    public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total, String sid, String soid)	//Overall KG or AMT Based on sid
    {
        Double totalfromedittextAMT = total;

        Log.i("Scheme","Over all Percentage Called");
        Log.i("Operands","Total : "+total +"  OutPut : "+cosm.getOs_output());

        // find Discount
        Double amount = "1".equals(sid) ? total_grand_total : total;
        Double percentage = amount * (Double.parseDouble(cosm.getOs_output())/100 );
        Double discountedTotal = amount - percentage;

        Log.i("Calc","Calculated Total : "+discountedTotal);

        // The first two terms cancel, so the result is discountedTotal, e.g. amount 1000 at 5
        // percent gives percentage 50 and grand_total "950".
        totalfromedittextAMT = (totalfromedittextAMT - total)+discountedTotal;
        AddNewClientStat.grand_total=""+df.format(totalfromedittextAMT);
        // Each scheme applied recomputes from the undiscounted totals, so with several matches the
        // last one processed decides these values. For weight schemes totaloverall holds
        // kilograms.
        AddNewClientStat.totaloverall = total;
        AddNewClientStat.percentageoverall = percentage;


        // OverAllSchemeUnit passes "5" here, so the percent text is the one appended. Each applied
        // scheme adds another line to the discount text.
        if(sid == "1") // KG scheme
        {
            if(soid == "5")
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" %");
            }
            else
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" RS/-");
            }
        }
        else // Amount scheme
        {
            if(soid == "5")
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" %");

            }
            else
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" RS/-");

            }
        }
    }

    /**
     * Subtracts a fixed rupee amount from the money total and shows the rounded result in grand_t.
     */
    public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total, String sid, String Soid)	//Overall KG or AMT Based on sid
    {
        Log.i("Scheme","Over all Amount Called");
        Double totalfromedittextAMT = total;

        Log.i("Operands","Total : "+total +"  OutPut : "+cosm.getOs_output());

        // find Discount
        Double amount = "1".equals(sid) ? total_grand_total : total;
        // e.g. 1000 with an output of 100 gives 900.
        Double discountedTotal = amount - Double.parseDouble(cosm.getOs_output());
        Log.i("Calc","Calculated Total : "+discountedTotal);

        totalfromedittextAMT = (totalfromedittextAMT - total)+discountedTotal;
        AddNewClientStat.grand_total=""+df.format(totalfromedittextAMT);
        AddNewClientStat.totaloverall = total;
        // Holds the rupee amount, not a percentage, for this unit.
        AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());


        // The caller passes "6", so the rupee branches run, and each of them sets grand_t.
        if(sid == "3") // Amount scheme
        {
            if(Soid == "5")
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" %");
                // Math.round rounds halves upward, e.g. 899.5 shows " 900" with a leading space.
                grand_t.setText(" "+Math.round(totalfromedittextAMT));
            }
            else
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" RS/-");
                grand_t.setText(" "+Math.round(totalfromedittextAMT));
            }
        }
        else // KG scheme
        {
            if(Soid == "5")
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" %");

            }
            else
            {
                grand_discount_order.setText(" + "+grand_discount_order.getText().toString()+"\n "+" Discount Overall : "+cosm.getOs_output()+" RS/-");
                grand_t.setText(" "+Math.round(totalfromedittextAMT));

            }
        }

    }
//Scheme Calculation Block Ends Here



    @Override
    public void onBackPressed() {
        // Clears the shared frontside flag after the default Back handling.
        super.onBackPressed();
        AddNewClientStat.frontside = false;
    }

    /**
     * Draws one row per order line from its own copy of the list and stores each line's discounted
     * total into that line while drawing.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

        private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

        public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<OrderDetails> ad_list) {
            super(context, textViewResourceId, ad_list);

            // Rows are read from this copy taken at construction. Items added to the source list
            // later are not shown, but the copied items are the same objects, so setTotal_amount
            // in getView changes the shared order data.
            FileNeededList.addAll(ad_list);

        }


        /**
         * Caches the row's view lookups so a recycled row is not searched again.
         */
        private class ViewHolder {
            TextView h_sl;
            TextView h_vat;
            TextView h_unit;
            TextView h_disc_per;
            TextView h_prod_name;
            TextView h_quantity;
            TextView h_rate;
            TextView h_discount;
            TextView h_total_weight;
            TextView h_gross_value;
            TextView h_vat_amount;
            TextView h_total;

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            // A new row is inflated only when the list has no recycled view to reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            OrderDetails fileNeededList = FileNeededList.get(position);
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_prod_name.setText(fileNeededList.getProd_name());
            // The quantity column shows quantity times PRConversion to one decimal, e.g. 4 times
            // 0.5 shows "2.0"; the weight column shows the raw quantity.
            double prconversion =Double.parseDouble(fileNeededList.getPRConversion());
            double cval = Double.parseDouble(fileNeededList.getQuantity()) * prconversion;
            DecimalFormat thre = new DecimalFormat("#0.0");
            String cvalt = thre.format(cval);
            holder.h_quantity.setText(cvalt);
            holder.h_rate.setText(fileNeededList.getUnit_rate());
            // totoalprice and disorginalprice come out equal; rate 100 at 10 percent for quantity
            // 2 gives 180 for both.
            double disprice = Double.parseDouble(fileNeededList.getUnit_rate()) / 100 * Double.parseDouble(fileNeededList.getDiscountPercent());
            double newprice = Double.parseDouble(fileNeededList.getUnit_rate()) - disprice;
            double totoalprice = newprice * Double.parseDouble(fileNeededList.getQuantity());
            double diff = Double.parseDouble(fileNeededList.getUnit_rate()) - disprice;
            double disorginalprice = diff * Double.parseDouble(fileNeededList.getQuantity());
            // Keeps the discounted value in the line's total amount; the line total stays as
            // entered, so the screen opened again sums the same totals.
            fileNeededList.setTotal_amount(String.valueOf(totoalprice));

            holder.h_discount.setText(fileNeededList.getDiscountPercent());
            holder.h_gross_value.setText(df.format(Double.parseDouble(fileNeededList.getGross_value()) * 100 / 100));


            holder.h_total_weight.setText(fileNeededList.getQuantity());

            // The undiscounted line total, collected for each row drawn.
            double total_h=Double.parseDouble(fileNeededList.getTotal());

            holder.h_total.setText(df.format(disorginalprice));

            // These grow with every draw, so their sizes follow how often rows were drawn, not the
            // number of lines.
            total_hs.add(total_h);
            total_amt.add(disorginalprice);

            Log.d("total hs size", total_hs.size() + "");
            return convertView;

        }

    }

}
