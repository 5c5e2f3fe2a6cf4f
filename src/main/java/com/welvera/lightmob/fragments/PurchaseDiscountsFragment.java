/*
 * Collects six percentage discounts and one flat amount for the current order, keeps a running
 * total discount and grand total on screen, and passes the results to the rest of the order flow
 * through static fields of AddNewClientStat. On creation and on resume the fields are filled from
 * the in-memory entry in orderentry_arr_statOne if one exists, otherwise from the database row for
 * Sh_id, otherwise with blanks or zeros. A text watcher on each input recomputes the totals from
 * tot and the cached numbers. Save rebuilds order_confirm_arr and orderentry_arr_statOne from the
 * field texts, then a dialog moves the host PurchaseConfirm pager to page 2, while Back moves it
 * to page 0.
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

import com.welvera.lightmob.PurchaseConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class PurchaseDiscountsFragment extends Fragment {
	EditText seasonal;
	EditText scheme;
	EditText quantity;
	EditText additional;
	EditText special;
	EditText cash;
	Button btsave, back;
	EditText discount;
	EditText grandtotal;
	/**
	 * Percentage part of the discount in currency from the last recomputation; discamt holds the
	 * grand total that goes with it.
	 */
	double disc;
	double discamt;
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	ArrayList<OrderEntry> oe;
	String Sh_id;
	/**
	 * Read once from AddNewClientStat.grand_tot when the fragment object is built, so every
	 * watcher works from that snapshot and not from later changes to the static.
	 */
	String tot = AddNewClientStat.grand_tot;
	EditText etDiscountAmount;
	/**
	 * Numbers cached by the watchers: six percentages, their sum in mytotall, and the flat amount
	 * in mycshdis; each watcher refreshes only its own value.
	 */
	double mytotseasonal, mytotscheme, myquantity, mycash, myadditional,
			myspecial, mytotall, mycshdis;
	/**
	 * Parsed at construction, so grand_tot must already hold a number then, or Double.parseDouble
	 * throws and the fragment cannot be created.
	 */
	double mytotal = Double.parseDouble(tot);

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
		oe = new ArrayList<OrderEntry>();
		// The id of the selected entry, used as the key for the database lookup whenever no
		// in-memory entry exists.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		// An entry kept by an earlier save takes priority over the database, so edits survive
		// moving between pager pages; only element 0 is read.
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
			// Watchers are not yet registered here, so these setText calls leave the cached
			// numbers at 0 until onResume sets the texts again.
			grandtotal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
					.getgrandtotal());
			etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne
					.get(0).getdiscountinRs());
		} else {
			// The helper is created only on this path; onResume builds its own when needed.
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);

			if (isTrue) {
				// Only the first row returned for Sh_id is shown.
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
				discount.setText("");
				grandtotal.setText("");
				etDiscountAmount.setText("");
			}
		}
		// Assumes the host activity is PurchaseConfirm; with any other host the cast throws
		// ClassCastException.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((PurchaseConfirm) getActivity()).setPreviousItem(0, true);
			}
		});

		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaced on each save rather than appended to, so saving twice does not
				// duplicate entries.
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails b1 = new OrderConfirmDetails();
				boolean val = false;
				// Fields that are empty or "0" are skipped. Each other field, in the order
				// seasonal, scheme, quantity, additional, special, cash, gets its own entry with
				// ids 1 to 6.
				if (!seasonal.getText().toString().equals("0") && !seasonal.getText().toString().equals("")) {
					b1.setdiscountpercentage(seasonal.getText().toString());
					b1.setdiscountid("1");
					val = true;
				}
				if (!scheme.getText().toString().equals("0") && !scheme.getText().toString().equals("")) {
					// The pending entry is added only once a later non-empty field needs a fresh
					// object, so b1 always holds the last pending entry. Example: seasonal "5",
					// scheme "", quantity "0", cash "2" gives entries (5, "1") and (2, "6"). The
					// skip test compares strings, so "0.0" or "00" still produces an entry.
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

				// When no field is set, order_confirm_arr holds one entry: a zero percentage with
				// id "1".
				if (val)
					AddNewClientStat.order_confirm_arr.add(b1);
				else {
					b1.setdiscountpercentage("0");
					b1.setdiscountid("1");
					AddNewClientStat.order_confirm_arr.add(b1);
				}
				// discounts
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

				// to hold orderEntry discount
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

				// Everything is stored before the dialog appears; OK only moves the pager to page
				// 2 and cancels the dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please Select Mode of payment");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								((PurchaseConfirm) getActivity())
										.setCurrentItem(2, true);
								dialog.cancel();

							}
						});
				alert.show();
			}
		});
		// Every watcher recomputes from the six cached percentages plus the flat amount. Each one
		// updates only its own cached value and relies on the others from earlier calls. A
		// non-numeric entry counts as 0.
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
				// Reads the field rather than the Editable argument; both hold the same text
				// inside afterTextChanged.
				String tv1 = seasonal.getText().toString();

				if (tv1.equals("")) {
					mytotseasonal = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {

					mytotseasonal = Util.parseDiscount(tv1);

				}
				// Percentages are summed and applied once to the original total, not compounded
				// one after another.
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				// Parsed again on every change; a non-numeric tot throws here on each keystroke.
				double mytot = Double.parseDouble(tot);

				// Example: tot "1000", seasonal 5, scheme 3, others 0, flat amount 20 gives
				// mytotall 8, disc 80.0, discount 100.0 and grand total 900.0.
				disc = mytotall * mytot / 100;

				// The grand total can become negative when the percentages exceed 100 or the flat
				// amount exceeds the rest; nothing limits it.
				discamt = mytot - (disc + mycshdis);
				// As in the etDiscountAmount watcher, the discount shown includes the flat amount.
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
				String tv1 = scheme.getText().toString();

				if (tv1.equals("")) {
					mytotscheme = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {

					// Same computation as the seasonal watcher, with only mytotscheme refreshed
					// from this field.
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

					// Same computation, with only myquantity refreshed.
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

					// Same computation, with only myadditional refreshed.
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
					// Same computation, with only myspecial refreshed.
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

					// Same computation, with only mycash refreshed; this field is a percentage
					// like the others, unlike etDiscountAmount.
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

					// The flat amount is added directly, not taken as a percentage of tot.
					mycshdis = Util.parseDiscount(tv1);

				}
				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
				double mytot = Double.parseDouble(tot);

				disc = mytotall * mytot / 100;
				// shown discount includes the flat amount in Rs
				double discount_val = (mytotall * mytot / 100)+ mycshdis;

				discamt = mytot - (disc + mycshdis);
				discount.setText(String.valueOf(discount_val));
				grandtotal.setText(String.valueOf(discamt));

			}
		});
		return view;
	}

	/**
	 * Watchers are registered by now, so each setText below fires its watcher. The six percentage
	 * texts refresh the cached numbers, then discount and grandtotal get the stored values, and
	 * finally setting etDiscountAmount recomputes both, so the totals shown end up computed from
	 * tot and not the stored strings.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
			etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne
					.get(0).getdiscountinRs());

		} else {
			// Reached only when no in-memory entry exists, such as before the first save on this
			// page.
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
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
				// Unlike onCreateView, this path fills "0"; save skips "0" the same way it skips
				// empty text.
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
	 * Adds the seasonal percentage of grand_tot to whatever discount currently shows and subtracts
	 * the sum from mytotal. Example: grand_tot 1000, seasonal 5, discount showing 20 gives disc
	 * 70.0 and grand total 930.0. The inputs go through Double.parseDouble, so non-numeric text
	 * throws instead of counting as 0.
	 */
	void sessions() {
		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {

			double myseasonal = Double.parseDouble(tv1);

			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);

				// An empty discount field means no earlier amount to add to.
				if (dis.equals("")) {
					disc = myseasonal * mytot / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = myseasonal * mytot / 100;
					disc = disc + dis1;
				}

				// Subtracts from mytotal, the construction-time value, not from the freshly parsed
				// grand_tot used for the percentage.
				discamt = mytotal - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));
			}
		}
	}

	/**
	 * The name matches the scheme field; Java keeps methods and fields apart, so both exist.
	 * Unlike sessions(), the percentage is taken of mytotal and the result is subtracted from the
	 * freshly parsed grand_tot.
	 */
	void scheme() {
		String tv1 = scheme.getText().toString();
		String gts = grandtotal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {

			double myseasonal = Double.parseDouble(tv1);

			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);

				if (dis.equals("")) {
					// Example: mytotal 1000, scheme 3, discount field empty gives disc 30.0 and
					// grand total 970.0 when grand_tot is still 1000.
					disc = mytotal * myseasonal / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = mytotal * myseasonal / 100;
					// Any discount already shown is added on, so calling this twice without
					// clearing the field counts the scheme amount twice.
					disc = disc + dis1;
				}

				discamt = mytot - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));
			}
		}
	}
}
