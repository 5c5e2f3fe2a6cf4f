/*
 * Hosts the order confirmation steps in a pager of six pages that the user cannot swipe or tap
 * between, so the page fragments move it through setCurrentItem and setPreviousItem. onCreate sums
 * quantity and line total over AddNewClientStat.order_det_arr and then applies overall schemes: it
 * loads the schemes linked to the selected shop, keeps their rows of type "4", checks each against
 * its inclusive limits on weight or amount, and writes the reduced grand total into
 * AddNewClientStat. save() stores the order header with its lines, inserts or updates each order
 * detail, marks the shop's sales activity as ordered and restarts at ShopDetailsOrder. Shared
 * order state lives in static AddNewClientStat fields that the fragments also read and write.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class DepoConfirm extends AppCompatActivity {
	final int edit_order = 1;
	final int scheme_cal_screen = 2;
	final int product_of_month = 3;
	final int credit_limit = 4;
	double outstanding_due = 100;
	/**
	 * Sum of the line totals from onCreate; both scheme reductions start from it, not from the
	 * total they compared against the limits.
	 */
	double total_grand_total = 0;
	/**
	 * Gets one entry per getView call, so it counts row bindings, not distinct rows.
	 */
	ArrayList<Double> total_hs;
	double d_total_size = 0;
	double d_total_quantity = 0;
	double d_total_rate = 0;
	double d_total_unit_rate = 0;
	double d_total_gross_vale = 0;
	double disc = 0;
	double d_total_vat = 0;
	double d_total_amount = 0;
	double total_kg = 0;
	double d_total_vat_amount = 0;
	/**
	 * Copied from the static field when the activity object is created; later changes to
	 * AddNewClientStat.totaldiscounts are not seen here.
	 */
	String discountinorder = AddNewClientStat.totaldiscounts;

	Button sign_btn;

	private LockableViewPager mPager;
	SlidingTabLayout tabs;
	/**
	 * Titles and fragments share indices: page 0 is comments, page 1 discounts, page 4 delivery
	 * date.
	 */
	CharSequence mTitles[] = { "Comments", "Discounts", "Mode of Payment",
			"Declaration", "Delivery Date", "Signature" };
	Fragment mFragment[] = { new DepoCommentFragment(),
			new DepoDiscountFragment(), new DepoPaymentModeFragment(),
			new DepoDeclerationFragment(), new DepoDeliveryFragment(),
			new DpoSignatureFragment() };

	ArrayList<ordermaster_tab> order_master_arr;
	MyCustomAdapter2 dataAdapter2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retailer_confirm);
		order_master_arr = new ArrayList<ordermaster_tab>();
		getSupportActionBar().hide();
		total_hs = new ArrayList<Double>();

		mPager = (LockableViewPager) findViewById(R.id.pager);
		// With swiping off and tab touches swallowed in setView, pages change only through
		// setCurrentItem or setPreviousItem.
		mPager.setSwipeable(false);
		tabs = (SlidingTabLayout) findViewById(R.id.tabs);

		setView();
		// Quantity and Total are parsed as numbers outside any try, so a non-numeric value fails
		// onCreate. Example: quantities "2" and "3.5" with totals "100" and "250" give total_kg
		// 5.5 and total_grand_total 350, which the scheme step below needs already summed.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getQuantity());
			total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal());
		}
		schemeCalculationOverAll();
	}

	private void setView() {
		mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(),
				getSupportFragmentManager(), mTitles, mFragment));
		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.setViewPager(mPager);
		// The strip's children are the tab views; returning true consumes each touch so a tap
		// never switches page.
		LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;// return true to intercept touch
				}
			});
		}
		// Opens on index 4, the Delivery Date page.
		mPager.setCurrentItem(4);
	}

	/**
	 * setCurrentItem and setPreviousItem do the same thing; both forward to the pager.
	 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		mPager.setCurrentItem(item, smoothScroll);
	}

	public void setPreviousItem(int item, boolean smoothScroll) {
		mPager.setCurrentItem(item, smoothScroll);
	}

	private void save() {
		// The last order number is kept in shared preferences with default 0; the new order uses
		// the next one and it is written back only after the insert, so a stored 7 gives order 8
		// and stores 8.
		int ord_id = this.getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getInt("ord_id", 0);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Calendar cal = Calendar.getInstance();
		String formattedDate2 = dateFormat.format(cal.getTime());

		ord_id++;

		// Order header
		ordermaster_tab o1 = new ordermaster_tab(DepoConfirm.this);

		o1.setOrd_id("" + ord_id);
		o1.setOrd_no("" + ord_id);
		// Order date and delivery date are both set to today's date in yyyy-MM-dd form.
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id());
		o1.setOrd_delv_date(formattedDate2);

		String uid = getSharedPreferences("com.welvera.pavizham",
				Context.MODE_PRIVATE).getString("uid", "0");
		o1.setOrd_addedby(uid);
		o1.setOrd_nature("11");
		o1.setOrd_amount(AddNewClientStat.ord_amount);
		// The discount field is fixed at "0" while the discount amount comes from
		// AddNewClientStat.ord_discount.
		o1.setOrd_discount("0");
		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);

		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
			ot1.setOrd_id("" + ord_id);
			// Line ids are 1-based positions in order_det_arr, each line carrying the header's
			// order id.
			ot1.setOt_id(Integer.toString(i + 1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount(AddNewClientStat.order_det_arr.get(i)
					.getDiscount().trim());
			ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i)
					.getDiscountPercent());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i)
					.getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i)
					.getTot_weight());

			// Lines are attached to the header's getOt list before Insert(o1), which receives the
			// header with its lines.
			o1.getOt().add(ot1);
		}
		order_master_arr.add(o1);
		o1.open();
		Log.i("Call", "Insert ");
		o1.Insert(o1);
		o1.close();
		// commit() writes synchronously, so the next save reads the new number.
		this.getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE)
				.edit().putInt("ord_id", ord_id).commit();

		// Add order details into DB
		new OrderDetails(this);
		for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
			OrderDetails o2 = new OrderDetails(this);

			// Existence is checked by product and scheme id before opening; a matching row is
			// updated with a toast per line, otherwise the detail is inserted.
			boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(),
					to_t.getSc_id());
			o2.open();
			Log.i("bool", String.valueOf(val));
			if (val) {
				o2.updateAll(to_t);
				Toast.makeText(this, "Data Updated Successfully",
						Toast.LENGTH_LONG).show();
			} else {
				o2.Insert(to_t);
			}
			o2.close();
		}

		// change order status
		Sales_activity_mob s_mob = new Sales_activity_mob(
				getApplicationContext());
		s_mob.open();
		s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_Name());
		// Flag "1" is written for this shop through Update_order_status_det.
		s_mob.setSa_isOrder("1");

		s_mob.Update_order_status_det(s_mob);
		s_mob.close();

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Message");
		alert.setMessage("Order saved successfully");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int arg1) {
				di.cancel();

				Intent i = new Intent(DepoConfirm.this,
						ShopDetailsOrder.class);
				// NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from
				// ShopDetailsOrder does not return to this confirmation.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);

			}
		});
		alert.show();

	}

	/**
	 * Rows come from a copy of the list made at construction, so later changes to the caller's
	 * list do not reach getView.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {

		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<OrderDetails> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			TextView h_sl, h_prod_name, h_quantity, h_unit, h_rate,
					h_disc_per, h_gross_value, h_discount, h_vat, h_vat_amount,
					h_total, h_total_weight;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Log.v("ConvertView", String.valueOf(position));

			// A recycled row reuses the holder stored in its tag instead of looking its views up
			// again.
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
				holder.h_gross_value = (TextView) convertView
						.findViewById(R.id.TXT_grossvalue);
				holder.h_total = (TextView) convertView
						.findViewById(R.id.TXT_total);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OrderDetails fileNeededList = FileNeededList.get(position);

			holder.h_sl.setText(Integer.toString(position + 1));

			holder.h_prod_name.setText(fileNeededList.getProd_name());
			holder.h_quantity.setText(fileNeededList.getQuantity());

			holder.h_rate.setText(fileNeededList.getUnit_rate());

			// Rounds to two decimals: a total of 123.456 becomes round(12345.6) = 12346, shown as
			// 123.46; the last column shows Total_amount rounded the same way.
			holder.h_gross_value.setText(""
					+ (Math.round((Double.parseDouble(fileNeededList.getTotal()) * 100)) / 100.0));

			double total_h = Double.parseDouble(fileNeededList.getTotal());

			holder.h_total.setText(""
					+ Math.round(Double.parseDouble(fileNeededList
							.getTotal_amount()) * 100) / 100.0);
			total_hs.add(total_h);
			Log.d("total hs size", "" + total_hs.size());

			return convertView;

		}

	}

	public void schemeCalculationOverAll() {
		CM_order_scheme_mob schmDBobj = null;
		CM_scheme_client_mob schmSH_idDBobj = null;
		try {

			Log.i("Scheme", "Overall Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();

			Iterator<CM_scheme_client_mob> itrInner;

			schmDBobj = new CM_order_scheme_mob(this);
			schmDBobj.open();

			Log.i("DB", "Orderr Scheme Table Opened");
			schmSH_idDBobj = new CM_scheme_client_mob(this);
			schmSH_idDBobj.open();
			Log.i("DB", "Scheme Client Table Opened");

			// schemes assigned to the selected shop
			schmSHIDList.addAll(schmSH_idDBobj
					.getAllRowsWithSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id()));

			// For each scheme linked to the shop, its rows of type "4" are collected, so one shop
			// can contribute rows from several schemes.
			itrInner = schmSHIDList.iterator();

			while (itrInner.hasNext()) {
				Log.i("Iterator", "schmSHIDList has next");
				schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4", itrInner.next().getOs_id())); // 4 for Over All
			}
			if (schmListOverAll.size() > 0) {
				OverAllSchemeConfirm(schmListOverAll);
				Log.i("Scheme called", "Over All Scheme called");
			}

		}

		catch (Exception e) {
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

		// total is not reset per scheme, so a row whose unit is neither "1" nor "3" is compared
		// using the previous row's total, or 0.0 for the first.
		Double total = 0.0;
		Double totalfromedittextKG = total_kg;
		Double totalfromedittextAMT = total_grand_total;

		for (Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll
				.iterator(); itrSchmList.hasNext();) {
			CM_order_scheme_mob cosm = itrSchmList.next();

			if (cosm.getSchu_id().equalsIgnoreCase("1")) // 1 for Weight
			{

				total = totalfromedittextKG;
			} else if (cosm.getSchu_id().equalsIgnoreCase("3")) // 3 for Amount
			{
				total = totalfromedittextAMT;
			}
			// Both limits are inclusive: with limits 500 and 1000, a total of 1000 applies the
			// scheme and 1000.01 does not.
			if (total >= Double.parseDouble(cosm.getOs_lower_limit())
					&& total <= Double.parseDouble(cosm.getOs_upper_limit())) {
				OverAllSchemeUnit(cosm, total);
			} else {
				Log.e("Limit", "Limit not satisfying : lower : "
						+ cosm.getOs_lower_limit() + " Upper : "
						+ cosm.getOs_upper_limit());
			}

		}

	}

	public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
		// The scheme id is recorded once, before the unit check, so it is listed even when the
		// unit is neither 5 nor 6.
		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id())) {
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());
		}
		Log.i("Scheme", "Over all Unit Called");
		// parseInt throws on a non-numeric unit; that reaches the catch in
		// schemeCalculationOverAll and skips the remaining rows.
		switch (Integer.parseInt(cosm.getSou_id())) {
		case 5: // Percentage
			OverAllSchemePercentage(cosm, total);
									
			break;

		case 6: // Amount
			OverAllSchemeAmount(cosm, total);
			break;

		default:
			Log.e("Else case", "Unit is not satisfying");
			break;
		}

	}

	/**
	 * Example: total_grand_total 1000 at 5% gives percentage 50, for a weight scheme as for an
	 * amount scheme, so grand_total becomes 1000 - 50. Each call starts again from
	 * total_grand_total, so when several schemes match, the last one sets grand_total.
	 */
	public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {
		Double totalfromedittextAMT = total_grand_total;
		Log.i("Scheme", "Over all Percentage Called");

		Double discountedTotal;

		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());
		// The percentage is taken of the grand total, not of the compared total.
		Double percentage = totalfromedittextAMT
				* (Double.parseDouble(cosm.getOs_output()) / 100);
		discountedTotal = total - percentage;
		Log.i("Calc", "Calculated Total : " + discountedTotal);
		// Subtracting total and adding total minus percentage cancel out, leaving
		// total_grand_total minus the percentage.
		totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;
		AddNewClientStat.grand_total = "" + totalfromedittextAMT;
		// totaloverall keeps the compared weight or amount and percentageoverall the reduction
		// itself.
		AddNewClientStat.totaloverall = total;
		AddNewClientStat.percentageoverall = percentage;
	}

	public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {
		Log.i("Scheme", "Over all Amount Called");
		// OS_Output is the Amount in this case
		Double totalfromedittextAMT = total_grand_total;

		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());

		// Same cancellation as the percentage case: with total_grand_total 1000 and output 75,
		// grand_total becomes 925 whatever total was, and percentageoverall receives 75 as an
		// amount.
		Double discountedTotal = total - Double.parseDouble(cosm
				.getOs_output());

		Log.i("Calc", "Calculated Total : " + discountedTotal);
		totalfromedittextAMT = totalfromedittextAMT - total + discountedTotal;

		AddNewClientStat.grand_total = "" + totalfromedittextAMT;
		AddNewClientStat.totaloverall = total;
		AddNewClientStat.percentageoverall = Double.parseDouble(cosm
				.getOs_output());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cleared after the default back handling finishes this activity.
		AddNewClientStat.frontside = false;
	}
}
