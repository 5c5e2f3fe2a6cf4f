/*
 * Lets the user enter six percentage discounts and a flat amount against an order's grand total,
 * and shows the total discount and discounted grand total as they type. On save, it publishes the
 * entries into the shared static fields of AddNewClientStat. The grand total is read once, in the
 * constructor, so every recompute starts from that fixed base rather than from the displayed
 * total. onCreateView restores the field text first from the snapshot in orderentry_arr_statOne,
 * and otherwise from the database row for the selected Sh_id; only after that does it attach the
 * watchers. The save button rebuilds both order_confirm_arr and that snapshot, which is what a
 * later onCreateView restores.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class DistributorDiscountsFragment extends Fragment {
	Button btsave;
	EditText seasonal;
	EditText scheme;
	EditText quantity;
	EditText additional;
	EditText special;
	EditText cash;
	EditText discount;
	EditText etDiscountAmount;
	EditText grandtotal;
	/**
	 * disc holds the last percentage discount in money and discamt the last discounted total;
	 * every discount watcher overwrites both.
	 */
	double disc, discamt;
	double mytotal;
	/**
	 * Running value of each field, updated only by that field's own watcher, so any watcher can
	 * sum all six percentages without re-reading the other fields; mytotall is that sum and
	 * mycshdis is the flat amount.
	 */
	double myspecial, myadditional, mycash, myquantity, mytotscheme,
			mytotseasonal, mytotall,mycshdis;
	/**
	 * tot is the grand total text captured at construction and used as the base of every
	 * recompute; Sh_id keys the database lookup.
	 */
	String tot, Sh_id;
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	ArrayList<OrderEntry> oe;

	/**
	 * AddNewClientStat.grand_tot must be set and numeric before this fragment is built:
	 * Double.parseDouble throws NullPointerException on null and NumberFormatException on empty or
	 * non-numeric text.
	 */
	public DistributorDiscountsFragment() {
		tot = AddNewClientStat.grand_tot;
		mytotal = Double.parseDouble(tot);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discounts, container,
				false);

		btsave = (Button) view.findViewById(R.id.btsave);
		seasonal = (EditText) view.findViewById(R.id.tvseasonalD);
		scheme = (EditText) view.findViewById(R.id.tvschemeD);
		quantity = (EditText) view.findViewById(R.id.tvquantityD);
		additional = (EditText) view.findViewById(R.id.tvadditionalD);
		special = (EditText) view.findViewById(R.id.tvspecialD);
		cash = (EditText) view.findViewById(R.id.tvcashD);
		discount = (EditText) view.findViewById(R.id.etdiscount);
		etDiscountAmount = (EditText)view.findViewById(R.id.etDiscountAmount);
		grandtotal = (EditText) view.findViewById(R.id.etgrandtotal);

		// These defaults hold only when neither branch below restores values. The no-saved-row
		// branch clears the discount fields but keeps these two.
		grandtotal.setText(AddNewClientStat.grand_tot);
		discount.setText("0.0");
		oe = new ArrayList<OrderEntry>();
		// Requires basic_for_order to hold an entry at index pos; the Sh_id of that entry selects
		// the saved database row.
		Sh_id = AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id();
		// Values stored by the save button below take priority over the database row, so
		// re-creating the view shows what was last saved here.
		if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {
			seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getseasonalD());
			scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getschemeD());
			quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getquantityD());
			additional
					.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
							.getadditionalD());
			special.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getspecialD());
			cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getcashD());
			discount.setText(AddNewClientStat.orderentry_arr_statOne
					.get(0).gettotaldiscount());
			grandtotal.setText(AddNewClientStat.orderentry_arr_statOne
					.get(0).getgrandtotal());
			etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getdiscountinRs());
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {

				// Only the first entry returned for this Sh_id is shown.
				oe = dbm.getOrderEntry(Sh_id);

				seasonal.setText(oe.get(0).getseasonalD());
				scheme.setText(oe.get(0).getschemeD());
				quantity.setText(oe.get(0).getquantityD());
				additional.setText(oe.get(0).getadditionalD());
				special.setText(oe.get(0).getspecialD());
				cash.setText(oe.get(0).getcashD());
				discount.setText(oe.get(0).gettotaldiscount());
				grandtotal.setText(oe.get(0).getgrandtotal());
				etDiscountAmount.setText(oe.get(0).getdiscountinRs());
			} else {
				seasonal.setText("");
				scheme.setText("");
				quantity.setText("");
				additional.setText("");
				special.setText("");
				cash.setText("");
				etDiscountAmount.setText("");

			}
		}

		// Fields are filled before any watcher is attached, so restored values fire no recompute.
		// Each running percentage and the flat amount start from the restored field text.
		mytotseasonal = Util.parseDiscount(seasonal.getText().toString());
		mytotscheme = Util.parseDiscount(scheme.getText().toString());
		myquantity = Util.parseDiscount(quantity.getText().toString());
		myadditional = Util.parseDiscount(additional.getText().toString());
		myspecial = Util.parseDiscount(special.getText().toString());
		mycash = Util.parseDiscount(cash.getText().toString());
		mycshdis = Util.parseDiscount(etDiscountAmount.getText().toString());
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new list on each click, so repeated saves replace the previous entries instead
				// of appending to them.
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails b1 = new OrderConfirmDetails();

				// Each non-empty field gets its own entry with its percentage and id, in this
				// order (seasonal 1 up to cash 6).
				boolean val = false;
				if (!seasonal.getText().toString().equals("")) {
					b1.setdiscountpercentage(seasonal.getText().toString());
					b1.setdiscountid("1");
					val = true;
				}

				// The pending b1 is appended only once a later non-empty field needs a new object.
				// For example, with seasonal and cash filled, b1 holds seasonal with id 1 until
				// the cash check appends it, and the cash entry is appended after the chain.
				if (!scheme.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(scheme.getText().toString());
					b1.setdiscountid("2");
					val = true;
				}

				if (!quantity.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(quantity.getText().toString());
					b1.setdiscountid("3");
					val = true;
				}

				if (!additional.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(additional.getText().toString());
					b1.setdiscountid("4");
					val = true;
				}

				if (!special.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(special.getText().toString());
					b1.setdiscountid("5");
					val = true;
				}

				if (!cash.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(cash.getText().toString());
					b1.setdiscountid("6");
					val = true;
				}
				// These copy the raw text, empty fields included, whereas the list above skips
				// empty fields.
				AddNewClientStat.f_seasonal = seasonal.getText().toString();
				AddNewClientStat.f_scheme = scheme.getText().toString();
				AddNewClientStat.f_quantity = quantity.getText().toString();
				AddNewClientStat.f_additional = additional.getText().toString();

				AddNewClientStat.f_special = special.getText().toString();
				AddNewClientStat.f_cash = cash.getText().toString();
				AddNewClientStat.f_grandtot = grandtotal.getText().toString();
				AddNewClientStat.f_totaldiscount = discount.getText().toString();
				AddNewClientStat.f_discountinrs=etDiscountAmount.getText().toString();

				// Appends the last pending entry; if every field is empty, this adds one entry
				// with no percentage or id set.
				AddNewClientStat.order_confirm_arr.add(b1);
				// Replacing the snapshot list makes the next onCreateView restore exactly these
				// values.
				AddNewClientStat.orderentry_arr_statOne = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();

				o1.setseasonalD(seasonal.getText().toString());
				o1.setschemeD(scheme.getText().toString());
				o1.setquantityD(quantity.getText().toString());
				o1.setadditionalD(additional.getText().toString());
				o1.setspecialD(special.getText().toString());
				o1.setcashD(cash.getText().toString());
				o1.setgrandtotal(grandtotal.getText().toString());
				o1.settotaldiscount(discount.getText().toString());
				o1.setdiscountinRs(etDiscountAmount.getText().toString());
				AddNewClientStat.orderentry_arr_statOne.add(o1);

				// The dialog only informs the user; OK just closes it and nothing else depends on
				// it.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int arg1) {

								di.cancel();

							}
						});

				alert.show();
			}
		});

		// Also fires on each programmatic setText, including every recompute by the discount
		// watchers, so grandtext follows later changes; the restored initial text is not copied
		// because it was set before this watcher was added.
		grandtotal.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				AddNewClientStat.grandtext = grandtotal.getText().toString();
			}
		});

		// Each discount field recomputes the total percentage discount and the
		// grand total, less the flat discount amount.
		seasonal.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = seasonal.getText().toString();
				if (tv1.equals("")) {
					mytotseasonal = 0;
					// Immediately overwritten by the recompute below. With all percentages and the
					// flat amount at zero, that recompute yields tot as a double string, for
					// example "1000" becomes "1000.0".
					grandtotal.setText(String.valueOf(tot));
				} else {
					mytotseasonal = Util.parseDiscount(tv1);
				}
				// Example: tot 1000, seasonal 5, scheme 2 and flat amount 50 give mytotall 7 and
				// disc 70, so discount shows 120.0 and the grand total shows 880.0.
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				// Parsing tot instead of the grandtotal field keeps discounts from compounding:
				// changing seasonal from 5 to 10 gives 10% of the original base, not of the
				// already reduced total.
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				// Nothing clamps the result, so percentages summing over 100, or a flat amount
				// larger than the remainder, make the grand total negative.
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		scheme.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same recompute as the seasonal watcher, with only the scheme percentage
				// refreshed from its field.
				String tv1 = scheme.getText().toString();
				if (tv1.equals("")) {
					mytotscheme = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					mytotscheme = Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		quantity.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same recompute, refreshing only the quantity percentage; the others keep their
				// last stored values.
				String tv1 = quantity.getText().toString();
				if (tv1.equals("")) {
					myquantity = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					myquantity = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		additional.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same recompute, refreshing only the additional percentage.
				String tv1 = additional.getText().toString();
				if (tv1.equals("")) {
					myadditional = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					myadditional = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		special.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same recompute, refreshing only the special percentage.
				String tv1 = special.getText().toString();
				if (tv1.equals("")) {
					myspecial = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					myspecial = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}

		});

		cash.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same recompute, refreshing only the cash percentage, which is a percentage of
				// tot like the others and is separate from the flat amount.
				String tv1 = cash.getText().toString();
				if (tv1.equals("")) {
					mycash = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					mycash = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}

		});
		
		etDiscountAmount.addTextChangedListener(new TextWatcher() 
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The amount is subtracted after the percentage discount, and an empty field
				// counts as 0. Text that does not parse as a double also counts as 0.
				String tv1 = etDiscountAmount.getText().toString();
				if (tv1.equals("")) {
					mycshdis = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					mycshdis = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				// Here only the flat amount changes while the percentages stay. For example, at 7%
				// of 1000, moving the amount from 50 to 80 makes the discount 150.0 and the grand
				// total 850.0.
				discamt = mytot - (disc+mycshdis);
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}

		});

		return view;
	}

	/**
	 * Takes the seasonal percentage of grand_tot, adds it to whatever the discount field already
	 * shows, and subtracts the result from the constructor's mytotal. It does nothing when
	 * seasonal or grand_tot is empty. Example: discount "20", seasonal 5 and total 1000 give disc
	 * 70 and grand total 930.0.
	 */
	void sessions() {

		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {
			// Unlike the watchers, this parses with Double.parseDouble, so non-numeric text throws
			// NumberFormatException instead of counting as zero.
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					disc = myseasonal * mytot / 100;
				} else {
					double dis1 = Double.parseDouble(dis);

					disc = myseasonal * mytot / 100;
					disc = disc + dis1;
				}
				discamt = mytotal - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}
		}
	}

	/**
	 * Works like sessions for the scheme field, except that the percentage is taken of mytotal
	 * while the subtraction uses the freshly parsed grand_tot. The two agree only while grand_tot
	 * still equals its value at construction.
	 */
	void scheme() {
		String tv1 = scheme.getText().toString();
		grandtotal.getText().toString();
		String dis = discount.getText().toString();

		if (!tv1.equals("")) {
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					// Example: mytotal 1000, scheme 2 and an empty discount field give disc 20 and
					// grand total 980.0.
					disc = mytotal * myseasonal / 100;
				} else {
					double dis1 = Double.parseDouble(dis);

					disc = mytotal * myseasonal / 100;
					disc = disc + dis1;

				}
				discamt = mytot - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}
		}
	}
}
