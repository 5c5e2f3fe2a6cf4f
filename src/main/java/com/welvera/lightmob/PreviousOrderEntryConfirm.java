/*
 * Shows an order-confirmation screen for the line items held in the static list
 * AddNewClientStat.order_det_arr, which is first reloaded from the local OrderDetails store for
 * the selected shop when view_order is set. onCreate binds the rows to MyCustomAdapter2 and sums
 * the per-line totals into fields. It then runs an order-level scheme pass that may write a
 * reduced total into AddNewClientStat.grand_total, and only after that chooses which grand total
 * to display. Six tab fragments sit in a ViewPager below the list. save writes an order master row
 * with one transaction row per line item, inserts or updates each line item, marks the shop's
 * sales activity as ordered and returns to the shop list.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.welvera.lightmob.fragments.PreviousDeclarationFragment;
import com.welvera.lightmob.fragments.PreviousDeliveryDateFragment;
import com.welvera.lightmob.fragments.PreviousDiscountsFragment;
import com.welvera.lightmob.fragments.PreviousPaymentModeFragment;
import com.welvera.lightmob.fragments.PreviousSignatureFragment;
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

public class PreviousOrderEntryConfirm extends android.support.v7.app.AppCompatActivity {

	/**
	 * Menu item ids, used both when building the submenu and as switch labels; being final and
	 * constant-initialised makes them constant expressions, so they can be case labels, and they
	 * must stay distinct.
	 */
	final int edit_order = 1;
	final int scheme_cal_screen = 2;
	final int product_of_month = 3;
	final int credit_limit = 4;
	ListView order_confirm_list;
	/**
	 * Fixed at 100 and read only by the credit limit dialog.
	 */
	double outstanding_due = 100;
	MyCustomAdapter2 dataAdapter2;

	/**
	 * Sum of every line's total. The scheme methods read it as the order amount, and the credit
	 * limit handler overwrites it with the scheme result when one exists.
	 */
	double total_grand_total = 0;

	double d_total_size = 0;
	double d_total_quantity = 0;
	double d_total_rate = 0;
	double d_total_unit_rate = 0;
	double d_total_gross_vale = 0;
	double disc = 0;
	double d_total_vat = 0;
	double d_total_amount = 0;

	/**
	 * Sums the same quantities as d_total_quantity; it is the scheme base when a scheme's schu_id
	 * is "1".
	 */
	double total_kg = 0;
	double d_total_vat_amount = 0;

	Button confirm_bt;
	TextView total_size;

	TextView total_quantity;
	TextView total_rate;
	TextView total_unit_rate;
	TextView total_gross_value;
	TextView disc_per;
	TextView total_vat;

	TextView total_amount;
	TextView total_vat_amount;
	EditText grand_t;

	ArrayList<ordermaster_tab> order_master_arr;

	Button sign_btn;
	/**
	 * getView appends one entry per call, so a row drawn again after scrolling adds another entry.
	 */
	ArrayList<Double> total_hs;

	SlidingTabLayout tabs;
	private ViewPager mPager;
	/**
	 * Both arrays go to ViewPagerAdapter together and hold six entries each in matching order;
	 * change them together.
	 */
	CharSequence[] mTitles = new CharSequence[] { "Comments", "Discounts",
			"Delivery Date", "Mode of Payment", "Declaration", "Signature" };
	Fragment[] mFragment = new Fragment[] { new PreviousCommentsFragment(), new PreviousDiscountsFragment(),
			new PreviousDeliveryDateFragment(), new PreviousPaymentModeFragment(), new PreviousDeclarationFragment(),
			new PreviousSignatureFragment(), };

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

		// Needs mPager and tabs already looked up, which is why it follows the findViewById calls.
		setView();

		// In view mode the shared list is cleared and refilled from the store for the stored uid
		// (default "0") and the shop at basic_for_order[pos]; otherwise the list is used as an
		// earlier screen left it.
		if (AddNewClientStat.view_order) {
			OrderDetails o_det = new OrderDetails(PreviousOrderEntryConfirm.this);
			AddNewClientStat.order_det_arr.clear();
			o_det.open();
			String sh_id = AddNewClientStat.basic_for_order.get(
					AddNewClientStat.pos).getSH_id();

			SharedPreferences pre_data = getSharedPreferences(
					"com.welvera.pavizham", MODE_PRIVATE);

			String uid = pre_data.getString("uid", "0");

			AddNewClientStat.order_det_arr = (ArrayList) o_det
					.getAllRows(uid, sh_id);
			o_det.close();

		}
		// The adapter copies the list at construction and getView reads that copy, so the list
		// must already be loaded at this point.
		dataAdapter2 = new MyCustomAdapter2(PreviousOrderEntryConfirm.this,
				R.layout.fororderscreenmmm, AddNewClientStat.order_det_arr);

		order_confirm_list.setAdapter(dataAdapter2);

		// Each total, quantity and unit rate is parsed as a double; a null or non-numeric value
		// throws here and onCreate fails.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

			// total_amount is overwritten with the parsed total before d_total_amount reads it, so
			// the amount sum always equals the grand total sum: totals "120" and "80.5" give 200.5
			// for both.
			AddNewClientStat.order_det_arr.get(i).setTotal_amount(
					"" + Double.parseDouble(AddNewClientStat.order_det_arr.get(i).getTotal()));

			total_grand_total += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getTotal());

			d_total_quantity += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getQuantity());

			d_total_unit_rate += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getUnit_rate());

			d_total_gross_vale += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getTotal());

			d_total_amount += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getTotal_amount());

			total_kg += Double.parseDouble(AddNewClientStat.order_det_arr.get(i)
					.getQuantity());

		}

		// Must run after the sums, since it reads total_kg and total_grand_total, and before the
		// check below, since it may set AddNewClientStat.grand_total.
		schemeCalculationOverAll();

		// An empty grand_total shows the summed amount; any other value is shown as is, and
		// because the field is static a value written before this screen opened also counts.
		if (AddNewClientStat.grand_total.equalsIgnoreCase("")) {
			grand_t.setText("" + d_total_amount);

			AddNewClientStat.ord_amount = "" + total_grand_total;
			AddNewClientStat.ord_discount = "" + disc;
			AddNewClientStat.ord_discount_amount = ""
					+ d_total_amount;
		} else {
			grand_t.setText("" + AddNewClientStat.grand_total);

			AddNewClientStat.ord_amount = "" + total_grand_total;
			AddNewClientStat.ord_discount = "" + disc;
			AddNewClientStat.ord_discount_amount = ""
					+ (AddNewClientStat.grand_total);
		}

		// Copies whatever text the grand total box ended up with, scheme result or plain sum.
		AddNewClientStat.total_st = grand_t.getText().toString();
		total_quantity.setText("Quantity \n" + d_total_quantity);
		total_rate.setText("Rate \n" + d_total_rate);
		total_gross_value.setText("Gross Value \n" + d_total_gross_vale);
		total_amount.setText("Amount \n" + d_total_amount);

	}

	/**
	 * Attaches the six fragments to the pager and links the tab strip to it; tabs is looked up
	 * again here.
	 */
	private void setView() {

		mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(),
				getSupportFragmentManager(), mTitles, mFragment));

		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		// Setting the ViewPager For the SlidingTabsLayout
		tabs.setViewPager(mPager);
	}

	/**
	 * Lets other code holding this activity switch the visible tab.
	 */
	public void setCurrentItem(final int item, final boolean smoothScroll) {
		mPager.setCurrentItem(item, smoothScroll);
	}

	/**
	 * Uses the shop at basic_for_order[pos] and the values onCreate left in
	 * AddNewClientStat.ord_amount and ord_discount.
	 */
	private void save() {

		SharedPreferences pre = getSharedPreferences("com.welvera.pavizham",
				MODE_PRIVATE);

		int ord_id = pre.getInt("ord_id", 0);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Calendar cal = Calendar.getInstance();

		String formattedDate2 = dateFormat.format(cal.getTime());
		// The stored counter is incremented before use and used as both id and number: a stored 41
		// gives order 42.
		ord_id = ord_id + 1;

		ordermaster_tab o1 = new ordermaster_tab(
				PreviousOrderEntryConfirm.this);

		o1.setOrd_id("" + ord_id);
		o1.setOrd_no("" + ord_id);
		o1.setOrd_date(formattedDate2);
		o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id());
		o1.setOrd_delv_date(formattedDate2);
		SharedPreferences pre_data = getSharedPreferences("com.welvera.pavizham",
				MODE_PRIVATE);

		String uid = pre_data.getString("uid", "0");

		o1.setOrd_addedby(uid);

		// Order date and delivery date are both today in yyyy-MM-dd form.
		o1.setOrd_nature("11");
		o1.setOrd_amount(AddNewClientStat.ord_amount);
		o1.setOrd_discount("0");
		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);

		// One ordertrans_tab per line item, numbered from 1 by list position and tied to the same
		// order id; getDiscount is trimmed, so a null discount throws here.
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {

			ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());

			ot1.setOrd_id("" + ord_id);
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

			o1.getOt().add(ot1);

		}

		order_master_arr.add(o1);

		o1.open();
		Log.i("Call", "Insert ");
		o1.Insert(o1);

		o1.close();

		// Written back only after Insert returns, so the next save continues from this id.
		pre.edit().putInt("ord_id", ord_id).commit();

		OrderDetails od = new OrderDetails(PreviousOrderEntryConfirm.this);
		// For each line item, an existing row with the same product id and sc_id is updated, with
		// a toast each time; otherwise the item is inserted.
		for (OrderDetails tot : AddNewClientStat.order_det_arr) {
			OrderDetails ord = new OrderDetails(PreviousOrderEntryConfirm.this);

			boolean bool = ord.If_PR_ID_alreadyExists(tot.getPr_id(),
					tot.getSc_id());
			ord.open();
			Log.i("bool", String.valueOf(bool));
			if (bool) {
				ord.updateAll(tot);
				Toast.makeText(PreviousOrderEntryConfirm.this,
						"Data Updated Successfully", Toast.LENGTH_LONG).show();
			} else {
				ord.Insert(tot);
			}
			ord.close();
		}

		// Marks the selected shop's sales activity as having an order by updating it with
		// Sa_isOrder "1".
		Sales_activity_mob s_mob = new Sales_activity_mob(
				getApplicationContext());
		s_mob.open();
		s_mob.setSH_id(AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order.get(
				AddNewClientStat.pos).getSH_Name());

		s_mob.setSa_isOrder("1");
		s_mob.Update_order_status_det(s_mob);
		s_mob.close();

		AlertDialog.Builder alert = new AlertDialog.Builder(
				PreviousOrderEntryConfirm.this);
		alert.setTitle("Message");
		alert.setMessage("Order saved successfully");

		// The dialog blocks nothing; save returns as soon as it is shown, and navigation happens
		// only when OK is tapped.
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface di, int arg1) {

				di.cancel();
				// Go back to the shop list in a fresh task
				Intent i = new Intent(PreviousOrderEntryConfirm.this,
						ShopDetailsOrder.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);

			}

		});

		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		SubMenu sub = null;

		// The menu is shown only when not viewing a stored order.
		if (AddNewClientStat.view_order == false) {
			sub = menu.addSubMenu("Edit Order");
			sub.setIcon(R.drawable.ic_action_view_as_list);
			sub.add(0, edit_order, 0, "Edit");
			sub.add(0, credit_limit, 0, "Credit Limit");
			sub.add(0, scheme_cal_screen, 0, "Schemes");
			sub.add(0, product_of_month, 0, "Product of Month");

			MenuItem mi = sub.getItem();
			mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		}

		// Returns true even in view mode, when no items were added.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Log.e("id=", "" + item.getItemId());
		// Handled ids still reach the superclass call after the break.
		switch (item.getItemId()) {
		// scheme_cal_screen and product_of_month have no case. Every id still falls through to the
		// superclass call.
		case edit_order: {
			// Closes this screen so the previous one, where the order was entered, comes back.
			finish();

		}
			break;
		case credit_limit: {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					PreviousOrderEntryConfirm.this);
			alert.setTitle("Credit Limit Details");
			DatabaseHelperAddClient db = new DatabaseHelperAddClient(
					PreviousOrderEntryConfirm.this);

			// The credit limit is the literal "0", so the balance shown is always the negative of
			// total plus due.
			String credit_limit = "0";
			double credit_limit_d = Double.parseDouble(credit_limit);

			// A non-empty grand_total replaces the total_grand_total field itself, so later reads
			// of that field see the scheme total.
			if (AddNewClientStat.grand_total.equalsIgnoreCase("")) {
				total_grand_total = total_grand_total;
			} else {
				total_grand_total = Double
						.parseDouble(AddNewClientStat.grand_total);
			}

			// Balance is limit minus (total plus due): a total of 1900 with due 100 shows 0 - 2000
			// = -2000.
			alert.setMessage("Your Credit limit is " + credit_limit_d
					+ "\nOutstanding due: " + outstanding_due + "\n Total: "
					+ total_grand_total + "\n Balance Credit: " +
			(credit_limit_d - (total_grand_total + outstanding_due)));
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di, int arg1) {

					di.cancel();

				}

			});

			alert.show();
		}

			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Renders one order line per row from its own copy of the list passed in.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<OrderDetails> {
		private ArrayList<OrderDetails> FileNeededList = new ArrayList<OrderDetails>();

		/**
		 * Caches row views on the row's tag so a recycled row skips findViewById.
		 */
		private class ViewHolder {
			TextView h_sl;

			TextView h_prod_name;
			TextView h_total_weight;
			TextView h_quantity;

			TextView h_rate;
			TextView h_unit;
			TextView h_gross_value;

			TextView h_discount;
			TextView h_disc_per;
			TextView h_vat;
			TextView h_vat_amount;
			TextView h_total;

		}

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<OrderDetails> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			PreviousOrderEntryConfirm.MyCustomAdapter2.ViewHolder holder;
			// Only a new row is inflated and has its views looked up; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fororderscreenmmm, null);

				holder = new PreviousOrderEntryConfirm.MyCustomAdapter2.ViewHolder();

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
				holder = (MyCustomAdapter2.ViewHolder) convertView.getTag();
			}

			OrderDetails fileNeededList = FileNeededList.get(position);

			// Serial number is 1-based from the list position.
			holder.h_sl.setText(Integer.toString(position + 1));
			holder.h_prod_name.setText(fileNeededList.getProd_name());
			holder.h_quantity.setText(fileNeededList.getQuantity());
			holder.h_rate.setText(fileNeededList.getUnit_rate());

			// Rounds to two decimals by scaling by 100: 12.3456 becomes 1234.56, rounds to 1235
			// and shows 12.35.
			holder.h_gross_value.setText(""
					+ (Math.round(Double.parseDouble(fileNeededList.getTotal())*
							100.0))/100.0);

			double total_h = Double.parseDouble(fileNeededList
					.getTotal());
			// Shows total_amount, which onCreate set equal to the line total.
			holder.h_total.setText(""
					+ (Math.round(Double.parseDouble(fileNeededList.getTotal_amount())*
							100.0))/100.0);

			total_hs.add(total_h);
			Log.d("total hs size", "" + total_hs.size());

			return convertView;

		}
	}

	/**
	 * Clears the shared line items after the screen closes so the next screen starts with an empty
	 * order.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AddNewClientStat.order_det_arr.clear();
		AddNewClientStat.frontside = false;
	}

	// #### Scheme Calculation Starts Here ####

	public void schemeCalculationOverAll() {
		// Collects order-level schemes for the selected shop: for each scheme-client row of the
		// shop it fetches order-scheme rows matching the literal "4" and that row's os_id, then
		// applies them if any were found.
		CM_order_scheme_mob schmDBobj = null;
		CM_scheme_client_mob schmSH_idDBobj = null;
		try {
			Log.i("Scheme", "Overall Scheme Calculation Called");
			List<CM_scheme_client_mob> schmSHIDList = new ArrayList<CM_scheme_client_mob>();
			List<CM_order_scheme_mob> schmListOverAll = new ArrayList<CM_order_scheme_mob>();
			// For DB
			schmDBobj = new CM_order_scheme_mob(
					PreviousOrderEntryConfirm.this);
			schmDBobj.open();
			Log.i("DB", "Orderr Scheme Table Opened");
			schmSH_idDBobj = new CM_scheme_client_mob(
					this);
			schmSH_idDBobj.open();
			Log.i("DB", "Scheme Client Table Opened");

			schmSHIDList.addAll(schmSH_idDBobj.getAllRowsWithSH_id(AddNewClientStat.basic_for_order
					.get(AddNewClientStat.pos).getSH_id()));

			Iterator<CM_scheme_client_mob> itrInner = schmSHIDList.iterator();
			while (itrInner.hasNext())
			{
				Log.i("Iterator", "schmSHIDList has next");

				// Results from every os_id are gathered into one list before any scheme is
				// applied.
				schmListOverAll.addAll(schmDBobj.getAllRowsWithOSIDnSCHTID("4",
						itrInner.next().getOs_id()));

			}
			if (schmListOverAll.size() > 0) {
				OverAllSchemeConfirm(schmListOverAll);
				Log.i("Scheme called", "Over All Scheme called");

			}

		} catch (Exception e) {
			// Any exception, including a parse error in a later method, is logged and swallowed,
			// so onCreate goes on with whatever grand_total was set before it was thrown.
			Log.e("Exception", "Type is not satisfying : " + e.getMessage());
		} finally {
			// Both tables are closed whether or not the calculation succeeded; the null checks
			// cover a failure before they were created.
			if (schmDBobj != null)
				schmDBobj.close();
			if (schmSH_idDBobj != null)
				schmSH_idDBobj.close();
		}

	}

	// Start of Overall(Order level) Scheme Calculation

	public void OverAllSchemeConfirm(List<CM_order_scheme_mob> schmListOverAll) {

		// Each scheme is tried against the original totals, not the previous scheme's result, so
		// when several pass only the last one's grand_total remains.
		Log.i("Scheme", "Over all Scheme  Called");
		Double total = 0.00;
		Double totalfromedittextKG = total_kg;
		Double totalfromedittextAMT = total_grand_total;
		Iterator<CM_order_scheme_mob> itrSchmList = schmListOverAll.iterator();
		while (itrSchmList.hasNext()) {

			CM_order_scheme_mob cosm = itrSchmList.next();
			// schu_id "1" uses total kilograms and "3" the order amount; any other value keeps the
			// base of the previous scheme, or 0.0 for the first.
			if (cosm.getSchu_id().equalsIgnoreCase("1"))
				total = totalfromedittextKG;
			else if (cosm.getSchu_id().equalsIgnoreCase("3"))
				total = totalfromedittextAMT;

			// Both limits are inclusive: a base of 50 with limits 40 and 60 passes.
			if (total >= Double.parseDouble(cosm.getOs_lower_limit())
					&& total <= Double.parseDouble(cosm.getOs_upper_limit()))
				OverAllSchemeUnit(cosm, total);
			else
				Log.e("Limit", "Limit not satisfying : lower : "
						+ cosm.getOs_lower_limit() + " Upper : "
						+ cosm.getOs_upper_limit());

		}

	}

	public void OverAllSchemeUnit(CM_order_scheme_mob cosm, Double total) {
		// Records the scheme id once in the shared applied list, even when the unit matches
		// neither case below.
		if (!AddNewClientStat.os_id_appl.contains(cosm.getOs_id()))
			AddNewClientStat.os_id_appl.add(cosm.getOs_id());

		Log.i("Scheme", "Over all Unit Called");
		// sou_id 5 applies a percentage and 6 a flat amount; a non-numeric sou_id throws and ends
		// the whole pass through the catch above.
		switch (Integer.parseInt(cosm.getSou_id())) {

		case 5:
			OverAllSchemePercentage(cosm, total);
			break;
		case 6:
			OverAllSchemeAmount(cosm, total);
			break;
		default:
			Log.e("Else case", "Unit is not satisfying");
			break;
		}
	}

	public void OverAllSchemePercentage(CM_order_scheme_mob cosm, Double total) {

		Double totalfromedittextAMT = total_grand_total;
		Log.i("Scheme", "Over all Percentage Called");
		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());
		// The percentage is taken of the order amount. With an amount of 2000 and an output of 5,
		// the percentage is 100.
		Double percentage = totalfromedittextAMT * (Double.parseDouble(cosm.getOs_output()) / 100);
		Double total2 = total - percentage;
		Log.i("Calc", "Calculated Total : " + total2);

		// The scheme's base cancels out, so whatever its unit the result is the order amount less
		// the percentage: 2000 - 100 gives 1900.
		totalfromedittextAMT = totalfromedittextAMT - total + total2;

		// totaloverall keeps the scheme base, kilograms or amount, while percentageoverall holds
		// the amount deducted, not the rate.
		AddNewClientStat.grand_total = totalfromedittextAMT + "";
		AddNewClientStat.totaloverall = total;
		AddNewClientStat.percentageoverall = percentage;
	}

	public void OverAllSchemeAmount(CM_order_scheme_mob cosm, Double total) {

		Log.i("Scheme", "Over all Amount Called");
		Double totalfromedittextAMT = total_grand_total;
		Log.i("Operands", "Total : " + total + "  OutPut : "
				+ cosm.getOs_output());
		// A flat deduction: with an amount of 2000 and an output of 150, the order amount becomes
		// 2000 - total + (total - 150) = 1850, whatever the base.
		Double total2 = total - Double.parseDouble(cosm.getOs_output());
		Log.i("Calc", "Calculated Total : " + total2);
		totalfromedittextAMT = totalfromedittextAMT - total + total2;

		AddNewClientStat.grand_total = totalfromedittextAMT + "";
		AddNewClientStat.totaloverall = total;
		// Stores the flat amount deducted, reusing the field the percentage path fills.
		AddNewClientStat.percentageoverall = Double.parseDouble(cosm
				.getOs_output());

	}

}
