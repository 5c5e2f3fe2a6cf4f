/*
 * Shows an order's discount form, restores its values, recomputes the discount and grand total on
 * every edit, and stores the result in shared static state on save. onCreateView fills the fields
 * either from the in-memory entry in AddNewClientStat (when Ord_id is "0") or from the database
 * row for the current shop id. It then parses those values into the numeric fields and only
 * afterwards attaches the text watchers. Each watcher updates one numeric field and recalculates
 * from all of them. The save button turns the six percentage fields into OrderConfirmDetails
 * records plus one OrderEntry, then asks the host activity to move to item 2.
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

import com.welvera.lightmob.OrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class DiscountsFragment extends Fragment {
	Button btsave;
	/**
	 * Read once, when the fragment instance is created, so later changes to
	 * AddNewClientStat.grand_tot do not reach the watchers, which always parse this copy.
	 */
	String tot = AddNewClientStat.grand_tot;
	/**
	 * Parsed at construction, so a null or non-numeric grand_tot fails here, before any view
	 * exists.
	 */
	double mytotal = Double.parseDouble(tot);
	/**
	 * mytotseasonal, mytotscheme and the four fields below hold percentages, mycshdis holds a flat
	 * amount, and disc and discamt hold the last computed discount and grand total.
	 */
	double mytotseasonal , mytotscheme ,mytotall,disc,discamt,mycshdis;
	EditText discount, etDiscountAmount,grandtotal;
	EditText seasonal, scheme, quantity, additional, special, cash;
	ArrayList<OrderEntry> oe;
	RKRPavizhamSQLiteHelper dbm;
	/**
	 * Shop id of the row selected in AddNewClientStat.basic_for_order, used as the database lookup
	 * key.
	 */
	String Sh_id;
	double myquantity;
	double myadditional;
	double myspecial;
	double mycash;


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
		etDiscountAmount = (EditText) view.findViewById(R.id.etDiscountAmount);
		grandtotal = (EditText) view.findViewById(R.id.etgrandtotal);
		grandtotal.setText(AddNewClientStat.grand_tot);
		oe = new ArrayList<OrderEntry>();
		// Needs basic_for_order and pos to be set by earlier screens; a bad pos throws here.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		// Ord_id "0" restores from the in-memory entry saved by the button below; any other value
		// reads the database, where an empty result makes oe.get(0) throw.
		if (AddNewClientStat.Ord_id.equals("0")) {
			seasonal.setText("");
			scheme.setText("");
			quantity.setText("");
			additional.setText("");
			special.setText("");
			cash.setText("");
			discount.setText("0.0");
			// No text watcher is attached yet, so clearing and refilling these fields recalculates
			// nothing. The restored percentages are put in mytotseasonal and the other totals
			// below. With no saved entry, the grand total keeps grand_tot.
			etDiscountAmount.setText("");
			if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {
				seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.getseasonalD());
				scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.getschemeD());
				quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.getquantityD());
				additional.setText(AddNewClientStat.orderentry_arr_statOne
						.get(0).getadditionalD());
				special.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.getspecialD());
				cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.getcashD());
				discount.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
						.gettotaldiscount());
				grandtotal.setText(AddNewClientStat.orderentry_arr_statOne
						.get(0).getgrandtotal());
				etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne
						.get(0).getdiscountinRs());
			}
		} else {
			// Only the first OrderEntry returned for this shop id is used.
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
		// Parsing happens after the fields are filled and before the watchers are attached, so the
		// first edit to any field sums the restored values of the other five.
		mytotseasonal = Util.parseDiscount(seasonal.getText().toString());
		mytotscheme = Util.parseDiscount(scheme.getText().toString());
		myquantity = Util.parseDiscount(quantity.getText().toString());
		myadditional = Util.parseDiscount(additional.getText().toString());
		myspecial = Util.parseDiscount(special.getText().toString());
		mycash = Util.parseDiscount(cash.getText().toString());
		mycshdis = Util.parseDiscount(etDiscountAmount.getText().toString());
		// Rebuilds order_confirm_arr, the static f_ strings and orderentry_arr_statOne from the
		// current field text on every press, replacing earlier contents.
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each non-empty field gets its own record, in seasonal-to-cash order: with
				// seasonal "5" and cash "2", the saved records are "5" with id "1" and "2" with
				// id "6".
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails b1 = new OrderConfirmDetails();
				// val means b1 already holds a filled record. Each later non-empty field first
				// appends that record and then starts a new one, so the last one is still pending
				// after the cash check.
				boolean val = false;
				if (!seasonal.getText().toString().equals("") ){
					b1.setdiscountpercentage(seasonal.getText().toString());
					b1.setdiscountid("1");
					val = true;

				}
				if (!scheme.getText().toString().equals("") ){
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(scheme.getText().toString());
					b1.setdiscountid("2");
					val = true;

				}
				if (!quantity.getText().toString().equals("")){
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(quantity.getText().toString());
					b1.setdiscountid("3");
					val = true;

				}
				if (!additional.getText().toString().equals("")){
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(additional.getText().toString());
					b1.setdiscountid("4");
					val = true;

				}
				if (!special.getText().toString().equals("")){
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(special.getText().toString());
					b1.setdiscountid("5");
					val = true;

				}
				if (!cash.getText().toString().equals("")){
					if (val) {
						AddNewClientStat.order_confirm_arr.add(b1);
						b1 = new OrderConfirmDetails();
					}
					b1.setdiscountpercentage(cash.getText().toString());
					b1.setdiscountid("6");
					val = true;

				}
				// Raw text is copied as is, so empty fields stay empty strings here and in the
				// OrderEntry below.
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

				// Appends the pending record. If all six fields are empty, this adds one record
				// with neither percentage nor id set, so the list is never empty.
				AddNewClientStat.order_confirm_arr.add(b1);

				// A one-element list; the Ord_id "0" branch reads element 0 when the view is
				// created again.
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
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							// Casting getActivity() throws ClassCastException if the fragment is
							// hosted by any activity other than OrderEntryConfirm.
							public void onClick(DialogInterface di, int arg1) {
								((OrderEntryConfirm) getActivity())
										.setCurrentItem(2, true);
								di.cancel();
							}
						});
				alert.show();

			}
		});
		// All six percentage watchers share one formula and differ only in which numeric field
		// they update.
		seasonal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = seasonal.getText().toString();
				// Empty text counts as 0. The grand total reset in this branch is overwritten by
				// the recalculation below.
				if(tv1.equals(""))
					{
					
					mytotseasonal=0;
					grandtotal.setText(String.valueOf(tot));
					}else
						{
					// Non-empty text that does not parse as a double counts as 0.
					mytotseasonal=Util.parseDiscount(tv1);
						}
				  
						// Example: tot "1000", seasonal 5, cash 2 and a flat amount of 50 give
						// mytotall 7, disc 70, discount 120 and grand total 880.
						mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
						// Parses the copy captured at construction, not the current static grand
						// total.
						double mytot = Double.parseDouble(tot);
						disc = (mytotall*mytot)/100;
						discamt = (mytot-(disc+mycshdis));
					// The discount field shows percentage discount plus flat amount, while disc
					// itself keeps only the percentage part.
					discount.setText(String.valueOf(disc+mycshdis));
					grandtotal.setText(String.valueOf(discamt));
					

			}
		});
		// Same recalculation as the seasonal watcher, updating mytotscheme.
		scheme.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = scheme.getText().toString();
				if(tv1.equals(""))
				{
				
				mytotscheme=0;
				grandtotal.setText(String.valueOf(tot));
				}else
					{
				mytotscheme=Util.parseDiscount(tv1);
					}
					  
							mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
							double mytot = Double.parseDouble(tot);
							disc = (mytotall*mytot)/100;
							discamt = (mytot-(disc+mycshdis));
						discount.setText(String.valueOf(disc+mycshdis));
						grandtotal.setText(String.valueOf(discamt));

			}
		});
		
		// Same recalculation, updating myquantity.
		quantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = quantity.getText().toString();
				if(tv1.equals(""))
					{
					myquantity=0;
					grandtotal.setText(String.valueOf(tot));
					}else
						{
					myquantity=Util.parseDiscount(tv1);
						}
					
						mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
						double mytot = Double.parseDouble(tot);
						disc = (mytotall*mytot)/100;
						discamt = (mytot-(disc+mycshdis));
					discount.setText(String.valueOf(disc+mycshdis));
					grandtotal.setText(String.valueOf(discamt));

			}
		});
		
		// Same recalculation, updating myadditional.
		additional.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = additional.getText().toString();
				if(tv1.equals("")){
					myadditional=0;
					grandtotal.setText(String.valueOf(tot));
					}else
						{
					myadditional=Util.parseDiscount(tv1);
						}
					
						mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
						double mytot = Double.parseDouble(tot);
						disc = (mytotall*mytot)/100;
						discamt = (mytot-(disc+mycshdis));
					discount.setText(String.valueOf(disc+mycshdis));
					grandtotal.setText(String.valueOf(discamt));
					

			}
});
		
		// Same recalculation, updating myspecial.
		special.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = special.getText().toString();
				if(tv1.equals(""))
					{
					myspecial=0;
					grandtotal.setText(String.valueOf(tot));
					}else
					{
					myspecial=Util.parseDiscount(tv1);
				}
					
					 mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
						double mytot = Double.parseDouble(tot);
						disc = (mytotall*mytot)/100;
						discamt = (mytot-(disc+mycshdis));
					discount.setText(String.valueOf(disc+mycshdis));
					grandtotal.setText(String.valueOf(discamt));

			}
		});
		
		// Same recalculation, updating mycash; this value is a percentage like the others, unlike
		// etDiscountAmount.
		cash.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = cash.getText().toString();
				if(tv1.equals("")){
					mycash=0;
					grandtotal.setText(String.valueOf(tot));
					}else
						{
					mycash=Util.parseDiscount(tv1);
						}
						
						mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
						double mytot = Double.parseDouble(tot);
						disc = (mytotall*mytot)/100;
						discamt = (mytot-(disc+mycshdis));
					discount.setText(String.valueOf(disc+mycshdis));
					grandtotal.setText(String.valueOf(discamt));
					

			}
		});
		
		// Updates the flat amount, which is subtracted directly rather than applied as a
		// percentage. Example: tot "1000", percentages summing to 7 and an amount of "30" give
		// discount 100 and grand total 900.
		etDiscountAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv1 = etDiscountAmount.getText().toString();
				if(tv1.equals(""))
					{
					mycshdis=0;
					grandtotal.setText(String.valueOf(tot));
					}else
						{
					mycshdis=Util.parseDiscount(tv1);
						}
					
				 // Uses the percentage fields as last set by the watchers, or as parsed in
				 // onCreateView if their fields were not edited since.
				 mytotall=mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
					double mytot = Double.parseDouble(tot);
					disc = (mytotall*mytot)/100;
					discamt = (mytot-(disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));

			}
		});

		return view;

	}

	/**
	 * Adds the seasonal percentage of the current AddNewClientStat.grand_tot to whatever the
	 * discount field already shows. It writes the sum back and sets the grand total to mytotal
	 * minus that sum.
	 */
	void sessions() {
		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {
			// Double.parseDouble throws NumberFormatException on non-numeric text, unlike the
			// parseDiscount calls in the watchers.
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			// An empty static total skips the update entirely; the fields keep their text.
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					// Example: grand_tot "1000", seasonal "10" and an empty discount give disc
					// 100; with discount "20", disc becomes 120 and the grand total 880 (given
					// mytotal 1000).
					disc = (myseasonal * mytot) / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = (myseasonal * mytot) / 100;
					disc = disc + dis1;
				}
				// The percentage base is the freshly read grand_tot, but the subtraction uses
				// mytotal, fixed at construction.
				discamt = mytotal - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));
			}
		}
	}

	/**
	 * Mirrors sessions() for the scheme field, with the two totals swapped. The percentage is
	 * taken of mytotal, fixed at construction, and the sum is subtracted from the freshly parsed
	 * grand_tot.
	 */
	void scheme() {
		String tv1 = scheme.getText().toString();
		String tv2 = grandtotal.getText().toString();
		String dis = discount.getText().toString();
		if (!tv1.equals("")) {
			double myseasonal = Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//", total);
			if (!total.equals("")) {
				double mytot = Double.parseDouble(total);
				if (dis.equals("")) {
					// Example: mytotal 1000 and scheme "5" give disc 50; a discount field showing
					// "20" raises it to 70, so with grand_tot "1000" the grand total becomes 930.
					disc = (mytotal * myseasonal) / 100;
				} else {
					double dis1 = Double.parseDouble(dis);
					disc = (mytotal * myseasonal) / 100;
					disc = disc + dis1;
				}
				// mytot is parsed from the static total at call time, so it can differ from
				// mytotal if grand_tot changed after the fragment was created.
				discamt = mytot - disc;
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));
			}
		}
	}
}
