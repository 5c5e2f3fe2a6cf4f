/*
 * Lets the user edit six percentage discounts and one fixed discount amount for an order, and
 * keeps the total discount and grand total fields in step with them. onCreateView binds the views
 * and fills them. When AddNewClientStat.Ord_id is "0" the values come from the in-memory entry
 * written by an earlier save; otherwise they come from the database entry for the order's SH id.
 * It then caches the parsed values and attaches a save handler and one TextWatcher per editable
 * field. The watchers share the cached doubles, so each edit recomputes from all seven values
 * against the base total captured when the fragment was built. Saving copies the field text into
 * AddNewClientStat statics and lists, then a dialog sends the host activity to item 2.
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

import com.welvera.lightmob.PreviousOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class PreviousDiscountsFragment extends Fragment {

	Button btsave;
	EditText seasonal, scheme, quantity, additional, special,grandtotal;
	EditText discount, cash;
	String Sh_id;
	/**
	 * tot keeps the grand_tot string as it was when this object was constructed; every watcher
	 * computes from it, so a later reassignment of the static is not seen here.
	 */
	String tot = AddNewClientStat.grand_tot;
	/**
	 * Parsed during construction, so grand_tot must already hold a number: null throws
	 * NullPointerException and non-numeric text throws NumberFormatException. Only sessions() and
	 * scheme() read mytotal.
	 */
	double mytotal = Double.parseDouble(tot);
	/**
	 * Cached percentage values of the six discount fields; each watcher updates its own one and
	 * reads the other five, so they must match the field text.
	 */
	double mytotseasonal, mytotscheme, myquantity, myadditional, myspecial,
			mycash;
	/**
	 * Starts as an empty list and holds database entries only on the branch where Ord_id is not
	 * "0".
	 */
	ArrayList<OrderEntry> oe;
	/**
	 * disc is the percentage discount as money, mycshdis the fixed amount from etDiscountAmount,
	 * discamt the resulting grand total.
	 */
	double disc, discamt, mycshdis;
	RKRPavizhamSQLiteHelper dbm;
	/**
	 * Sum of the six cached percentages, recomputed by every watcher.
	 */
	double mytotall;
	EditText  etDiscountAmount;

	public PreviousDiscountsFragment() {
		// Required empty public constructor
	}

	/**
	 * Fills every field before attaching any watcher, so loading stored text never triggers a
	 * recalculation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_discounts, container,
				false);

		btsave = (Button) view.findViewById(R.id.btsave);
		seasonal = (EditText) view.findViewById(R.id.tvseasonalD);
		scheme = (EditText) view.findViewById(R.id.tvschemeD);
		quantity = (EditText) view.findViewById(R.id.tvquantityD);
		additional = (EditText) view.findViewById(R.id.tvadditionalD);
		special = (EditText) view.findViewById(R.id.tvspecialD);
		cash = (EditText) view.findViewById(R.id.tvcashD);
		// discount and grandtotal are outputs written by the watchers and carry no watcher of
		// their own.
		discount = (EditText) view.findViewById(R.id.etdiscount);
		etDiscountAmount = (EditText) view.findViewById(R.id.etDiscountAmount);
		grandtotal = (EditText) view.findViewById(R.id.etgrandtotal);

		// Default display of base total and zero discount; both are overwritten when a stored or
		// draft entry is loaded.
		grandtotal.setText(AddNewClientStat.grand_tot);
		discount.setText("0.0");
		oe = new ArrayList<OrderEntry>();

		// SH id of the order at index pos, used for the database lookup below.
		Sh_id = AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_id();

		// Ord_id "0" takes values from the in-memory list written by the save button; any other id
		// loads the stored entry from the database.
		if (AddNewClientStat.Ord_id.equals("0")) {

			// These setText calls run before any watcher is attached, so they never trigger a
			// recalculation. The cached doubles such as mytotseasonal are set from the fields
			// below. With no draft, the total and discount keep the values set above.
			seasonal.setText("");
			scheme.setText("");
			quantity.setText("");
			additional.setText("");
			special.setText("");
			cash.setText("");
			etDiscountAmount.setText("");

			// Only the first entry is read, and the save handler always leaves exactly one there.
			if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {

				seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(
						0).getseasonalD());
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
				etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne
					.get(0).getdiscountinRs());

			}

		} else {

			// getOrderEntry must return at least one entry for Sh_id, since get(0) on an empty
			// ArrayList throws IndexOutOfBoundsException.
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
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
		}
		// Seeds the caches from the loaded text, so the first edit in any one field is summed with
		// the loaded values of the other fields instead of zeros.
		mytotseasonal = Util.parseDiscount(seasonal.getText().toString());
		mytotscheme = Util.parseDiscount(scheme.getText().toString());
		myquantity = Util.parseDiscount(quantity.getText().toString());
		myadditional = Util.parseDiscount(additional.getText().toString());
		myspecial = Util.parseDiscount(special.getText().toString());
		mycash = Util.parseDiscount(cash.getText().toString());
		mycshdis = Util.parseDiscount(etDiscountAmount.getText().toString());

		btsave.setOnClickListener(new View.OnClickListener() {

			// Snapshots the current field text into AddNewClientStat: the confirm list, the f_
			// strings and the single draft entry read back when Ord_id is "0".
			@Override
			public void onClick(View arg0) {
				
				
				// Each save replaces the list, so only the latest save is kept.
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails b1 = new OrderConfirmDetails();
				// val turns true once b1 holds a field; each later non-empty field first adds that
				// pending b1 and then starts a new one.
				boolean val = false;
				
				// Each non-empty field gets its own OrderConfirmDetails, in this order. For
				// example, seasonal "5" and scheme "2" give percentage "5" with id "1" and
				// percentage "2" with id "2".
				if (!seasonal.getText().toString().equals("")) {

					b1.setdiscountpercentage(seasonal.getText().toString());
					b1.setdiscountid("1");
					val = true;
					
				}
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
				
			   // The f_ strings keep the raw text, empty fields included, unlike the confirm list,
			   // which skips empty fields.
			   AddNewClientStat.f_seasonal= seasonal.getText().toString();
			   AddNewClientStat.f_scheme= scheme.getText().toString();
			   AddNewClientStat.f_quantity= quantity.getText().toString();
			   AddNewClientStat.f_additional= additional.getText().toString();
			   AddNewClientStat.f_special= special.getText().toString();
			   AddNewClientStat.f_cash= cash.getText().toString();
			   AddNewClientStat.f_grandtot= grandtotal.getText().toString();
			   AddNewClientStat.f_totaldiscount= discount.getText().toString();
			   AddNewClientStat.f_discountinrs= etDiscountAmount.getText().toString();
			
				// Adds the last pending object. If every field is empty, this is a fresh
				// OrderConfirmDetails with nothing set, so the list always ends with at least one
				// element.
				AddNewClientStat.order_confirm_arr.add(b1);	
				
				// Replaced rather than appended, so it holds exactly one entry: the one get(0)
				// reads when this fragment is next created with Ord_id "0".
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

				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");
				alert.setPositiveButton("OK", new  DialogInterface.OnClickListener() {

					// The host activity must be PreviousOrderEntryConfirm, or the cast throws
					// ClassCastException; OK asks it for item 2 and then closes the dialog.
					@Override
					public void onClick(DialogInterface di, int arg1) {
						((PreviousOrderEntryConfirm) getActivity()).setCurrentItem(2,
								true);
						di.cancel();
					}
				});
				alert.show();
			}
		});

		// Each discount field holds a percentage; the grand total is
		// recomputed from their sum minus the cash discount amount.
		seasonal.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Always computes from the base tot, never from the current grand total, so discounts
			// do not compound. Example with tot "1000": seasonal 5, scheme 2, others empty and an
			// amount of 30 give mytotall 7 and disc 70. The fields then show discount "100.0" and
			// grandtotal "900.0".
			@Override
			public void afterTextChanged(Editable s) {

				String tv1 = seasonal.getText().toString();

				// An empty field counts as 0, and so does text that parses as no number, such as
				// a lone ".".
				if (tv1.equals("")) {
					mytotseasonal = 0;
					grandtotal.setText(String.valueOf(tot));
				} else {
					mytotseasonal = Util.parseDiscount(tv1);
				}

				mytotall = mytotseasonal + mytotscheme + myquantity + mycash
						+ myadditional + myspecial;
			
					double mytot = Double.parseDouble(tot);
					disc = mytotall * mytot / 100;
					discamt = mytot- (disc+mycshdis);					
				
				// The shown total discount combines the percentage part and the fixed amount.
				discount.setText(String.valueOf(disc+mycshdis));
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

			// Same recomputation as the seasonal watcher, with this field's text feeding
			// mytotscheme.
			@Override
			public void afterTextChanged(Editable s) {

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
					discamt = mytot- (disc+mycshdis);

				discount.setText(String.valueOf(disc+mycshdis));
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

			// Same recomputation, with this field's text feeding myquantity.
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
					discamt = mytot- (disc+mycshdis);

				

				discount.setText(String.valueOf(disc+mycshdis));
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

			// Same recomputation, with this field's text feeding myadditional.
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
					discamt = mytot- (disc+mycshdis);
					
				

				discount.setText(String.valueOf(disc+mycshdis));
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

			// Same recomputation, with this field's text feeding myspecial.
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
					discamt = mytot- (disc+mycshdis);

				

				discount.setText(String.valueOf(disc+mycshdis));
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

			// The cash field is a percentage like the other five and is added into mytotall; the
			// fixed amount is held separately in etDiscountAmount.
			@Override
			public void afterTextChanged(Editable s) {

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
					discamt = mytot- (disc+mycshdis);				

				discount.setText(String.valueOf(disc+mycshdis));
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

			// Changes only mycshdis, which is subtracted as it stands rather than as a percentage.
			// With tot 1000 and 7% across the fields, an amount of 50 gives discount "120.0" and
			// grandtotal "880.0".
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
					discamt = mytot- (disc+mycshdis);

				

				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));

			}
		});
		
		
		return view;
	}

	/**
	 * Adds seasonal percent of grand_tot to the discount already shown, then writes mytotal minus
	 * that as the grand total. Example: seasonal "10", grand_tot "1000", mytotal 1000 and discount
	 * "50.0" give disc 150 and grandtotal "850.0".
	 */
	void sessions() {
		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();

		// An empty seasonal field or an empty grand_tot leaves both fields unchanged; non-numeric
		// text makes Double.parseDouble throw NumberFormatException.
		if (!tv1.equals("")) {

			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);

			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				// An empty discount field adds nothing; otherwise its value is added, so each call
				// stacks on the discount already shown.
				if (dis.equals("")) {
					disc = (myseasonal * mytot) / 100;
				} else {

					double dis1 = Double.parseDouble(dis);
					disc = (myseasonal * mytot) / 100;
					disc = disc + dis1;

				}

				discamt = mytotal - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}
		}

	}

	/**
	 * Like sessions(), but takes the percentage of mytotal and subtracts from the current
	 * grand_tot. Example: scheme "5", both totals 1000 and an empty discount give disc 50 and
	 * grandtotal "950.0".
	 */
	void scheme() {
		String tv1 = scheme.getText().toString();
		String total = grandtotal.getText().toString();
		String dis = discount.getText().toString();

		if (!tv1.equals("")) {

			double myseasonal = Double.parseDouble(tv1);
			total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);

			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				// As in sessions(), a non-empty discount field is added on top of the new
				// percentage amount.
				if (dis.equals("")) {
					disc = (mytotal * myseasonal) / 100;
				} else {

					double dis1 = Double.parseDouble(dis);
					disc = (mytotal * myseasonal) / 100;
					disc = disc + dis1;

				}

				discamt = mytot - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));

			}
		}

	}

}
