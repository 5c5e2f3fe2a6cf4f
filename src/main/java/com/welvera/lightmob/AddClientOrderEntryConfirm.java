/*
 * Builds the order confirmation screen from the shared order lines in
 * AddNewClientStat.order_det_arr. onCreate totals quantities, gross values, per-unit percentage
 * discounts and discounted amounts, then runs the shop's overall schemes. Those schemes may
 * replace the shared grand total before it is shown and copied into the order fields of
 * AddNewClientStat. MyCustomAdapter2 draws one row per line and writes each line's discounted
 * total back into it. save builds an order master with one transaction per line, inserts it,
 * inserts or updates the lines, marks the shop's sales activity as ordered and then returns to
 * ShopDetailsOrder.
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

public class AddClientOrderEntryConfirm extends AppCompatActivity{
	ListView order_confirm_list;
	/**
	 * Collects the order masters that save builds.
	 */
	ArrayList<ordermaster_tab> order_master_arr;
	EditText grand_t, grand_discount_order;

	TextView total_quantity, total_rate, total_unit_rate,
			total_gross_value, total_vat, total_amount,total_vat_amount, total_size;
	Button continuebtn,sign_btn;
	MyCustomAdapter2 dataAdapter2;
	final int edit_order = 1;
	final int scheme_cal_screen = 2;
	final int product_of_month = 3;
	final int credit_limit = 4;
	double outstanding_due = 100.00;
	/**
	 * Keeps at most one decimal digit, so 1234.56 is shown as 1234.6.
	 */
	DecimalFormat df = new DecimalFormat("###.#");
	/**
	 * Sum of every line's undiscounted Total; the overall scheme methods compute their percentage
	 * and flat discounts from this value.
	 */
	double total_grand_total = 0;

	TextView disc_per;
	double d_total_size = 0.00;

	double d_total_quantity = 0.00;

	double d_total_rate = 0.00;
	double d_total_unit_rate = 0.00;

	double d_total_gross_vale = 0.00;
	double disc = 0.00;
	double d_total_vat = 0.00;
	double d_total_amount = 0.00;


	/**
	 * Sum of every line's quantity; OverAllSchemeConfirm uses it as the scheme basis when Schu_id
	 * is "1".
	 */
	double total_kg = 0.00;
	double d_total_vat_amount =0.00;

	/**
	 * Gets one line Total appended every time the adapter draws a row, so it grows with each
	 * redraw.
	 */
	ArrayList<Double> total_hs;
	/**
	 * Money value of the percentage discounts over all lines; onCreate adds discountinrs to it
	 * after the loop.
	 */
	double dicounttotal= 0.0;
	double discountperitem = 0.0;
	/**
	 * Sum over lines of (unit rate minus per-unit discount) times quantity, i.e. the order value
	 * after percentage discounts.
	 */
	double disgrosstotal = 0.0;
	double discountinrs=0.0;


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

		grand_discount_order = (EditText)findViewById(R.id.grand_discount_order);

		total_rate.setVisibility(View.INVISIBLE);
		
		getSupportActionBar().hide();

		// Created before the adapter because getView appends to it as soon as rows are drawn.
		total_hs = new ArrayList<Double>();
		dataAdapter2 = new MyCustomAdapter2(AddClientOrderEntryConfirm.this,
				R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);
		order_confirm_list.setAdapter(dataAdapter2);
		// Every numeric field is parsed with Double.parseDouble. An empty or non-numeric value
		// throws NumberFormatException and aborts onCreate. The adapter's getView writes into each
		// line's Total_amount and leaves Total as it is, so this loop reads the same totals when
		// the screen is built again.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			AddNewClientStat.order_det_arr.get(i).setTotal_amount(
					""
							+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));
			discountinrs+=Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getdiscountinRs());
				total_grand_total = total_grand_total
						+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
				d_total_quantity = d_total_quantity
						+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
				total_kg = total_kg
						+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
		d_total_unit_rate = d_total_unit_rate
				+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
		d_total_gross_vale = d_total_gross_vale
				+ Double
				.parseDouble(AddNewClientStat.order_det_arr.get(i).getGross_value());

				 d_total_amount =
							d_total_amount+ Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
									.getTotal_amount());

			// Per-unit discount is unit rate divided by 100 times the percent: rate 200 at 5
			// percent gives 10, and a quantity of 3 gives a line discount of 30.
			double disprice=Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate())/100*Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
			discountperitem=Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity())*disprice;
			dicounttotal=dicounttotal+discountperitem;

			// Rewritten on every pass, so after the loop it holds the rounded sum of percentage
			// discounts only, without the discountinrs amounts added below.
			AddNewClientStat.totaldiscounts=String.valueOf(Math.round(dicounttotal));

            double orginalp = Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			double diff =orginalp-disprice;
			// Continuing the example, (200 - 10) * 3 = 570 is added to disgrosstotal.
			double orginalprice=diff*Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
			disgrosstotal=disgrosstotal+orginalprice;

			// Overwritten on each pass, so after the loop it holds the unrounded disgrosstotal
			// unless a scheme below replaces it.
			AddNewClientStat.grand_total=String.valueOf(disgrosstotal);

		}


		// Scheme Checking
		dicounttotal=dicounttotal+discountinrs;
		// The cast drops the fraction after rounding, so 152.6 is shown as 153.
		grand_discount_order.setText(String.valueOf((int)Math.round(dicounttotal)));
        // Must run after the loop because it reads total_kg and total_grand_total. A matching
        // scheme overwrites AddNewClientStat.grand_total with a value derived from the
        // undiscounted total_grand_total.
        schemeCalculationOverAll();



			// The shared total is empty only if no line set it in the loop and no scheme applied;
			// only then is the locally formatted disgrosstotal shown.
			if(AddNewClientStat.grand_total.equalsIgnoreCase(""))
			{
				grand_t.setText(String.valueOf(df.format(disgrosstotal)));
				AddNewClientStat.ord_amount = ""+total_grand_total;
				AddNewClientStat.ord_discount = ""+disc;
				AddNewClientStat.ord_discount_amount = ""+d_total_amount;
			}
			else {
				// Shows the shared string as stored, either the raw disgrosstotal double or a
				// scheme result such as "900.0".
				grand_t.setText(""+AddNewClientStat.grand_total);
				AddNewClientStat.ord_amount = ""+total_grand_total;
				AddNewClientStat.ord_discount = ""+disc;
				AddNewClientStat.ord_discount_amount = ""+ dicounttotal;
				}



		// Copies whichever grand total ended up in the field, so it matches what the user sees.
		AddNewClientStat.total_st=grand_t.getText().toString();

		total_quantity.setText("Quantity \n" +d_total_quantity);
		total_rate.setText("Rate \n" + d_total_rate);

		total_gross_value.setText("Gross Value \n" + Math.round(d_total_gross_vale));
		// The Amount summary uses the percentage-discounted total, not any scheme-adjusted grand
		// total.
		total_amount.setText("Amount \n" + Math.round(disgrosstotal));


		// Only this button moves on to AddClientConfirm.
		continuebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddClientOrderEntryConfirm.this,
						AddClientConfirm.class);
				startActivity(i);
			}
		});

	}

	private void save() {
		SharedPreferences shrdpref = getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE);
		// The last used order id is kept in shared preferences and starts at 0, so the first order
		// saved gets id 1.
		int ord_id = shrdpref.getInt("ord_id", 0);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		String formattedDate2 = dateFormat.format(cal.getTime());
		ord_id++;
		ordermaster_tab o1 = new ordermaster_tab(AddClientOrderEntryConfirm.this);
		// Order id and order number are both the incremented counter.
		o1.setOrd_id("" + ord_id);
		o1.setOrd_no("" + ord_id);
		o1.setOrd_date(formattedDate2);
		// The shop is the AddNewClientStat.basic_for_order entry selected by AddNewClientStat.pos.
		o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
		o1.setOrd_delv_date(formattedDate2);

		// Falls back to "0" when no uid has been stored.
		String uid=getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");

		o1.setOrd_addedby(uid);
		o1.setOrd_nature("11");

		o1.setOrd_amount(AddNewClientStat.ord_amount);
			o1.setOrd_discount("0");

		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(
					getApplicationContext());
			ot1.setOrd_id("" + ord_id);
			// Transaction ids are numbered from 1 in list order within each order.
			ot1.setOt_id(Integer.toString(i+1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount(AddNewClientStat.order_det_arr.get(i).getDiscount().trim());
			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
			// Each line is attached to the master's transaction list, so the single Insert below
			// receives the master together with its lines.
			o1.getOt().add(ot1);

		}
		order_master_arr.add(o1);

			o1.open();
			Log.i("Call", "Insert ");
			o1.Insert(o1);
			o1.close();

			// The counter is stored only after Insert returns, so an exception during the insert
			// leaves the stored id unchanged.
			SharedPreferences.Editor e = shrdpref.edit();
			e.putInt("ord_id", ord_id);
			e.commit();

			OrderDetails to = new OrderDetails(AddClientOrderEntryConfirm.this);
			for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
				OrderDetails o1_to = new OrderDetails(
						AddClientOrderEntryConfirm.this);
				// The existence check on product id and sc_id runs before open, and its result
				// decides between updating and inserting the stored line.
				boolean val = o1_to.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());

				o1_to.open();
				Log.i("bool",String.valueOf(val));
				if(val) {
					o1_to.updateAll(to_t);
					Toast.makeText(AddClientOrderEntryConfirm.this, "Data Updated Successfully", Toast.LENGTH_LONG).show();
				}
				else
				{
					o1_to.Insert(to_t);
				}
				o1_to.close();
			}
			Sales_activity_mob s_mob = new Sales_activity_mob(
					getApplicationContext());
			s_mob.open();
			s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
			s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
			// Marks the selected shop's sales activity as having an order.
			s_mob.setSa_isOrder("1");

			s_mob.Update_order_status_det(s_mob);

			s_mob.close();
			
			AlertDialog.Builder alert = new AlertDialog.Builder(AddClientOrderEntryConfirm.this);
			alert.setTitle("Message");
			alert.setMessage("Order saved successfully");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface di, int arg1) {
					di.cancel();
					Intent i = new Intent(AddClientOrderEntryConfirm.this, ShopDetailsOrder.class);
					// CLEAR_TASK with NEW_TASK drops the existing back stack, so Back from
					// ShopDetailsOrder does not return to this screen.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			});
			alert.show();

	}

	/**
	 * Draws each order line with a ViewHolder, and stores the line's discounted total in the line
	 * while doing so.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {
		/**
		 * Holds its own list of the same line objects, so rows read the lines as they were when
		 * the adapter was created, while edits to those objects still show.
		 */
		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
								ArrayList<OrderDetails> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			TextView h_sl, h_prod_name, h_quantity, h_rate, h_discount,
					h_total_weight;
			TextView h_gross_value, h_vat, h_vat_amount, h_unit, h_total;

			TextView h_disc_per;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));
			// A recycled row already carries its ViewHolder in its tag, so the lookups are done
			// once per inflated view.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fororderscreenmmm, null);
				holder = new ViewHolder();
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl);
				holder.h_prod_name = (TextView) convertView
						.findViewById(R.id.TXT_product_name);
				holder.h_quantity = (TextView) convertView
						.findViewById(R.id.TXT_Quantity);
				holder.h_rate = (TextView) convertView
						.findViewById(R.id.TXT_Rate);
				holder.h_discount = (TextView) convertView
						.findViewById(R.id.TXT_Discount);
				holder.h_total_weight = (TextView) convertView
						.findViewById(R.id.TXT_totalwt);
				holder.h_gross_value = (TextView) convertView
						.findViewById(R.id.TXT_grossvalue);
				holder.h_total = (TextView) convertView
						.findViewById(R.id.TXT_total);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			OrderDetails fileNeededList = FileNeededList.get(position);
			holder.h_sl.setText(Integer.toString(position + 1));
			holder.h_prod_name.setText(fileNeededList.getProd_name());

			// The displayed quantity is quantity times PRConversion: a quantity of 4 with
			// conversion 0.5 shows "2.0".
			double prconversion=Double.parseDouble(fileNeededList.getPRConversion());
			double cval=Double.parseDouble(fileNeededList.getQuantity())*prconversion;
			DecimalFormat thre = new DecimalFormat("#0.0");
			String cvalt = thre.format(cval);
			holder.h_quantity.setText(cvalt);
			holder.h_rate.setText(fileNeededList.getUnit_rate());

			// Same per-unit discount formula as onCreate; the line total and the displayed total
			// are both (rate minus discount) times quantity.
			double disprice=Double.parseDouble(fileNeededList.getUnit_rate())/100*Double.parseDouble(fileNeededList.getDiscountPercent());
			double newprice = Double.parseDouble(fileNeededList.getUnit_rate())-disprice;
			double totoalprice= newprice*Double.parseDouble(fileNeededList.getQuantity());
			double diff =Double.parseDouble(fileNeededList.getUnit_rate())-disprice;
			double disorginalprice =diff*Double.parseDouble(fileNeededList.getQuantity());
			// This stores the discounted line total in the order line's total amount each time the
			// row is drawn.
			fileNeededList.setTotal_amount(String.valueOf(totoalprice));
			holder.h_discount.setText(fileNeededList.getDiscountPercent());
			// Rounds the gross value to two decimals, so 123.456 becomes 123.46.
			holder.h_gross_value.setText("" + Math.round(Double.parseDouble(fileNeededList.getGross_value())*100.0)/100.0);
			// The weight column shows the raw quantity, not the converted one.
			holder.h_total_weight.setText(fileNeededList.getQuantity());
			double total_h = Double.parseDouble(fileNeededList.getTotal());
			// Shows the discounted line total rounded to a whole number, e.g. 570.4 becomes 570.
			holder.h_total.setText("" + Math.round(disorginalprice));
			total_hs.add(total_h);
			Log.d("total hs size", "" + total_hs.size());

			return convertView;
		}

	}
	
	//Scheme Calculation
		
		/*Method for calculating the schemes included for this shop -  (OverAllSchemeCalculation)*/
		public void schemeCalculationOverAll() {
			// Gathers the overall schemes linked to the selected shop. Any exception here or in
			// the methods it calls is logged and ignored, so onCreate goes on with the unadjusted
			// total.
			try
			{
				Log.i("Scheme","Overall Scheme Calculation Called");
				List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
				List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
				
				CM_order_scheme_mob schmDBobj = new CM_order_scheme_mob(this);
				schmDBobj.open();
				
				Log.i("DB","Orderr Scheme Table Opened");
				
				CM_scheme_client_mob schmSH_idDBobj = new CM_scheme_client_mob(this);
				schmSH_idDBobj.open();
				
				Log.i("DB","Scheme Client Table Opened");

				// Each scheme-client row for the shop's SH_id gives one os_id, and each os_id is
				// looked up with scheme type "4".
				schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));
				Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
				
				while(itrInner.hasNext()){
					Log.i("Iterator","schmSHIDList has next");
					schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4",itrInner.next().getOs_id()));
				}
				schmSH_idDBobj.close();
				schmDBobj.close();
				// With no matching schemes the shared grand total keeps the value set by the
				// onCreate loop.
				if(schmListOverAll.size()>0){
					OverAllSchemeConfirm(schmListOverAll);
					Log.i("Scheme called","Over All Scheme called");
					}
			}
			catch(Exception e)
			{
				// Non-numeric limits, units or outputs thrown by parseDouble or parseInt in the
				// scheme methods also end up here.
				Log.e("Exception","Type is not satisfying : "+e.getMessage());
			}
			
		}
		
		/**
		 * Picks the basis for each scheme and applies the scheme only when the basis lies within
		 * its lower and upper limits, both inclusive. Schu_id "1" uses total_kg, "3" uses
		 * total_grand_total, and any other value keeps the basis from the previous scheme (0.0 for
		 * the first). For example, 12 units against limits 10 to 20 applies the scheme. Every
		 * applied scheme is computed from total_grand_total again, so when several apply, the last
		 * one decides the shared grand total.
		 */
		public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll){
			
			Log.i("Scheme","Over all Scheme  Called");
			
			Double total = 0.000;
			Double totalfromedittextKG = total_kg;
			Double totalfromedittextAMT = total_grand_total;
			Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
			
			while(itrSchmList.hasNext()){
				CM_order_scheme_mob cosm= itrSchmList.next();
				
				if(cosm.getSchu_id().equalsIgnoreCase("1"))
				{
					total = totalfromedittextKG;
				}
				else if(cosm.getSchu_id().equalsIgnoreCase("3"))
				{
					total = totalfromedittextAMT;
				}
				if(total>=Double.parseDouble(cosm.getOs_lower_limit()) && total<=Double.parseDouble(cosm.getOs_upper_limit()))
				{
					OverAllSchemeUnit(cosm, total);
				}
				else
					Log.e("Limit","Limit not satisfying : lower : "+cosm.getOs_lower_limit()+" Upper : "+cosm.getOs_upper_limit());
			}
			
		}
		
		/**
		 * Records the scheme's os_id in the shared applied list without duplicates, then chooses
		 * the discount kind by Sou_id: 5 is a percentage, 6 is a flat amount, and other values
		 * apply nothing.
		 */
		public void OverAllSchemeUnit(CM_order_scheme_mob cosm,Double total)
		{
			if(!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
			Log.i("Scheme","Over all Unit Called");
			switch(Integer.parseInt(cosm.getSou_id()))
			{
			case 5: OverAllSchemePercentage(cosm,total);
					break;
			case 6: OverAllSchemeAmount(cosm,total);
					break;
			default : Log.e("Else case","Unit is not satisfying");
			}
		}
		
		/**
		 * Takes the percentage from total_grand_total whatever the basis was.
		 */
		public void OverAllSchemePercentage(CM_order_scheme_mob cosm,Double total)
		{
			Double totalfromedittextAMT = total_grand_total;
			Log.i("Scheme","Over all Percentage Called");
			
			Log.i("Operands","Total : "+total+"  OutPut : "+cosm.getOs_output());
			Double percentage = totalfromedittextAMT*(Double.parseDouble(cosm.getOs_output())/100);
			Double discountedTotal = total-percentage;
			Log.i("Calc","Calculated Total : "+discountedTotal);
			// Since total is subtracted and then added back, the result is total_grand_total minus
			// percentage: 1000 with an output of 10 gives 100 off and a grand total of "900.0".
			totalfromedittextAMT=totalfromedittextAMT-total+discountedTotal;
			AddNewClientStat.grand_total =""+totalfromedittextAMT;
			AddNewClientStat.totaloverall = total;
		    AddNewClientStat.percentageoverall = percentage;
		}
		
		/**
		 * Subtracts the scheme output as a flat amount: 1000 with an output of 50 leaves "950.0",
		 * whether the basis was weight or amount.
		 */
		public void OverAllSchemeAmount(CM_order_scheme_mob cosm,Double total)
		{
			Log.i("Scheme","Over all Amount Called");
			Double totalfromedittextAMT = total_grand_total;
			Log.i("Operands","Total : "+total+"  OutPut : "+cosm.getOs_output());
			Double discountedTotal = total-Double.parseDouble(cosm.getOs_output());
			Log.i("Calc","Calculated Total : "+discountedTotal);
			totalfromedittextAMT=totalfromedittextAMT-total+discountedTotal;
			AddNewClientStat.grand_total =""+totalfromedittextAMT;
			AddNewClientStat.totaloverall = total;
		    // For flat schemes the field named percentageoverall holds the amount taken off, not a
		    // percentage.
		    AddNewClientStat.percentageoverall = Double.parseDouble(cosm.getOs_output());
		}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Clears the shared frontside flag after the default back handling finishes this screen.
		AddNewClientStat.frontside = false;
	}
}
