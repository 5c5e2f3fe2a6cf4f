/*
 * Runs the discount step of an order. The six percentage fields and the flat amount each have a
 * TextWatcher that adds up all percentages, applies them to the order total in tot, and writes the
 * total discount and the net grand total back to the screen. Save copies every field into
 * AddNewClientStat: a list of non-zero discounts with ids 1 to 6, one OrderEntry snapshot, and raw
 * strings. It then asks the host RetailerConfirm to move to page 2. onResume refills the fields
 * from that snapshot, or else from the database row for Sh_id, or else with zeros.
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
import com.welvera.lightmob.RetailerConfirm;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class RetailerDiscountsFragment extends Fragment {

	EditText grandtotal, seasonal, scheme, quantity, additional, special,
			cash, discount, etDiscountAmount;
	Button btsave, back;
	/**
	 * tot and distotal copy the AddNewClientStat values once, when the fragment object is created;
	 * tot is never reassigned, so the watchers always work from that first grand total.
	 */
	String tot = AddNewClientStat.grand_tot;
	String distotal = AddNewClientStat.totaldiscounts;
	boolean isTrue;
	double mytotall = 0;
	/**
	 * Parsed during construction, so grand_tot must already hold a number then, since
	 * Double.parseDouble throws on null or non-numeric text; it is read by sessions() and
	 * scheme().
	 */
	double mytotal = Double.parseDouble(tot);
	/**
	 * Each percentage watcher updates only its own one of these six fields, then sums all six, so
	 * a value stays counted until its own field changes again.
	 */
	double mytotseasonal = 0;
	double mytotscheme = 0;
	double myquantity = 0;
	double myadditional = 0;
	double myspecial = 0;
	double mycash = 0;
	/**
	 * disc is the percentage part in currency, mycshdis the flat amount from etDiscountAmount, and
	 * discamt the total left after both.
	 */
	double disc, discamt, mycshdis;
	ArrayList<OrderEntry> oe;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;

	public RetailerDiscountsFragment() {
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
		back = (Button) view.findViewById(R.id.btnBack);
		discount = (EditText) view.findViewById(R.id.etdiscount);
		etDiscountAmount = (EditText) view
				.findViewById(R.id.etDiscountAmount);
		grandtotal = (EditText) view.findViewById(R.id.etgrandtotal);

		grandtotal.setText(AddNewClientStat.grand_tot);
		discount.setText(distotal);
		oe = new ArrayList<OrderEntry>();

		// Sh_id is the key onResume uses for the database lookup; basic_for_order must hold an
		// entry at pos when the view is built.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((RetailerConfirm)getActivity()).setPreviousItem(0, true);

			}

		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new list on every save, so pressing save again replaces the earlier discounts
				// rather than appending to them.
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails b1 = new OrderConfirmDetails();
				boolean val = false;

				// Fields that are empty or "0" are skipped; each other field gets its own entry
				// (ids 1 to 6).
				if (!seasonal.getText().toString().equals("0") && !seasonal.getText().toString().equals("")) {

					b1.setdiscountpercentage(seasonal.getText().toString());
					b1.setdiscountid("1");

					val = true;
				}

				if (!scheme.getText().toString().equals("0") && !scheme.getText().toString().equals("")) {
					// b1 is held back until the next non-skipped field or the end; for example,
					// seasonal 5, scheme empty and cash 2 give entries (1,"5") and (6,"2"). The
					// test compares exact strings, so "0.0" is not skipped.
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(scheme.getText().toString());
					b1.setdiscountid("2");

					val = true;
				}

				if (!quantity.getText().toString().equals("0") && !quantity.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(quantity.getText().toString());
					b1.setdiscountid("3");

					val = true;
				}

				if (!additional.getText().toString().equals("0") && !additional.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}

					b1.setdiscountpercentage(additional.getText().toString());
					b1.setdiscountid("4");

					val = true;
				}

				if (!special.getText().toString().equals("0") && !special.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(special.getText().toString());
					b1.setdiscountid("5");

					val = true;
				}

				if (!cash.getText().toString().equals("0") && !cash.getText().toString().equals("")) {
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(cash.getText().toString());
					b1.setdiscountid("6");

					val = true;
				}

				// With no discount set the list holds one entry: id "1" at "0".
				if (val) {
					AddNewClientStat.order_confirm_arr.add(b1);
				} else {
					b1.setdiscountpercentage("0");
					b1.setdiscountid("1");
					AddNewClientStat.order_confirm_arr.add(b1);
				}

				// These keep the raw text, empty strings included, unlike the OrderEntry below.
				AddNewClientStat.f_seasonal = seasonal.getText().toString();
				AddNewClientStat.f_scheme = scheme.getText().toString();
				AddNewClientStat.f_quantity = quantity.getText().toString();
				AddNewClientStat.f_additional = additional.getText().toString();
				AddNewClientStat.f_special = special.getText().toString();
				AddNewClientStat.f_cash = cash.getText().toString();
				AddNewClientStat.f_grandtot = grandtotal.getText().toString();
				AddNewClientStat.f_totaldiscount = discount.getText()
						.toString();
				AddNewClientStat.f_discountinrs = etDiscountAmount.getText()
						.toString();

				AddNewClientStat.orderentry_arr_statOne = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();

				// Empty fields become "0", but a typed "0" is kept as is, so all nine values are
				// always present in the snapshot, zeros included.
				if (!seasonal.getText().toString().equals(""))
					o1.setseasonalD(seasonal.getText().toString());
				else
					o1.setseasonalD("0");
				if (!scheme.getText().toString().equals(""))
					o1.setschemeD(scheme.getText().toString());
				else
					o1.setschemeD("0");
				if (!quantity.getText().toString().equals(""))
					o1.setquantityD(quantity.getText().toString());
				else
					o1.setquantityD("0");
				if (!additional.getText().toString().equals(""))
					o1.setadditionalD(additional.getText().toString());
				else
					o1.setadditionalD("0");
				if (!special.getText().toString().equals(""))
					o1.setspecialD(special.getText().toString());
				else
					o1.setspecialD("0");
				if (!cash.getText().toString().equals(""))
					o1.setcashD(cash.getText().toString());
				else
					o1.setcashD("0");
				if (!grandtotal.getText().toString().equals(""))
					o1.setgrandtotal(grandtotal.getText().toString());
				else
					o1.setgrandtotal("0");
				if (!discount.getText().toString().equals(""))
					o1.settotaldiscount(discount.getText().toString());
				else
					o1.settotaldiscount("0");
				if (!etDiscountAmount.getText().toString().equals(""))
					o1.setdiscountinRs(etDiscountAmount.getText().toString());
				else
					o1.setdiscountinRs("0");

				// A single entry; onResume reads it back with get(0) whenever the list is not
				// empty.
				AddNewClientStat.orderentry_arr_statOne.add(o1);

				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please Select Mode of payment");

				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int arg1) {
								
								((RetailerConfirm)getActivity()).setCurrentItem(2, true);
								
								di.cancel();
							}
						});
				alert.show();

			}
		});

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
					grandtotal.setText(String.valueOf(tot));
				} else {
					// Text that does not parse as a double, such as a lone "." or "-", counts as 0.
					mytotseasonal = Util.parseDiscount(tv1);
				}
				// Percentages are added, not compounded, so 5 and 3 act as one 8 percent discount
				// on tot.
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				// Example: tot "1000", seasonal 5 and scheme 3 give mytotall 8 and disc 8*1000/100
				// = 80; with 100 in etDiscountAmount, discamt = 1000 - (80 + 100) = 820.
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc + mycshdis);

				// Shows the percentage part plus mycshdis, 100 in the example, as the
				// etDiscountAmount watcher does.
				discount.setText(String.valueOf(disc + mycshdis));
				// This overwrites the tot set in the empty branch above, so the field ends as
				// discamt in both cases.
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		// Same computation as the seasonal watcher, with only mytotscheme changed; the quantity,
		// additional, special and cash watchers below follow the same pattern for their own field.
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
				String tv1 = scheme.getText().toString();
				if (tv1.equals("")) {
					mytotscheme = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					// Like seasonal, this relies on Util.parseDiscount for text that is not a
					// number.
					mytotscheme = Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc + mycshdis);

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
				discamt = mytot - (disc + mycshdis);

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
				discamt = mytot - (disc + mycshdis);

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
				discamt = mytot - (disc + mycshdis);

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
				String tv1 = cash.getText().toString();
				if (tv1.equals("")) {
					mycash = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					// cash is a percentage like the other five; the flat currency discount comes
					// only from etDiscountAmount.
					mycash = Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);
				disc = mytotall * mytot / 100;
				discamt = mytot - (disc + mycshdis);

				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));

			}
		});

		// Changes only mycshdis and leaves the six percentages as the other watchers last stored
		// them.
		etDiscountAmount.addTextChangedListener(new TextWatcher() {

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

				// Shown total discount includes the flat discount amount
				double discount_val = (mytotall * mytot / 100) + mycshdis;

				discamt = mytot - (disc + mycshdis);

				discount.setText(String.valueOf(discount_val));
				grandtotal.setText(String.valueOf(discamt));

			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// A non-empty snapshot means save was pressed earlier, and it takes priority over the
		// database.
		if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {
			seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getseasonalD());
			scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getschemeD());
			quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getquantityD());
			additional.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getadditionalD());
			special.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getspecialD());
			cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getcashD());
			discount.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.gettotaldiscount());
			grandtotal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getgrandtotal());
			// EditText.setText fires the TextWatchers, so each line above recomputes discount and
			// grandtotal from tot. This last call runs the etDiscountAmount watcher, so the two
			// restored totals end up replaced by a fresh computation.
			etDiscountAmount
					.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
							.getdiscountinRs());

		} else {

			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// Checked first so that getOrderEntry is only asked for a row that exists; the code
			// then reads only element 0.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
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

				// Each setText here also runs its watcher. Because etDiscountAmount is set last,
				// the shown discount and grandtotal come from its recomputation, not from the "0"
				// written just before.
				seasonal.setText("0");
				scheme.setText("0");
				quantity.setText("0");
				additional.setText("0");
				special.setText("0");
				cash.setText("0");
				discount.setText("0");
				grandtotal.setText("0");
				etDiscountAmount.setText("0");
			}
		}
	}

	/**
	 * Applies the seasonal percentage to grand_tot and adds whatever number is already in the
	 * discount field. For example, total 1000, seasonal 5 and discount 20 give disc = 50 + 20 = 70
	 * and grandtotal 1000 - 70 = 930. Non-numeric seasonal or discount text makes
	 * Double.parseDouble throw.
	 */
	void sessions() {
		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			// Skipping an empty total avoids a parse failure; the grand total is then left
			// unchanged.
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					disc = myseasonal * mytot / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = myseasonal * mytot / 100;
					disc += dis1;
				}

				// Subtracts from mytotal, the value parsed at construction, not from the freshly
				// parsed mytot, so the two differ if grand_tot has changed since then.
				discamt = mytotal - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}

		}
	}

	/**
	 * Same steps as sessions() for the scheme field, but the roles of the totals are swapped: the
	 * percentage is taken of mytotal, and the result is subtracted from the freshly parsed
	 * grand_tot. grandTxt is read but not used in the calculation.
	 */
	void scheme() {
		String tv1 = scheme.getText().toString();
		String grandTxt = grandtotal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					disc = mytotal * myseasonal / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = mytotal * myseasonal / 100;
					// The existing discount text is added on top, so calling this twice in a row
					// counts the scheme amount twice.
					disc += dis1;
				}

				discamt = mytot - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}

		}
	}

}
