/*
 * Runs the discount step of an order confirmation pager hosted by DepoConfirm. Six percentage
 * fields and one cash amount field drive a live recalculation of the total discount and the grand
 * total, always based on the order total read from AddNewClientStat.grand_tot when the fragment
 * object is built. Text watchers on those seven fields keep shared double fields in step and
 * rewrite the discount and grand total boxes on every edit. onResume refills the boxes from the
 * static orderentry_arr_statOne list, else from the database row for Sh_id, else with zeros.
 * Saving copies the values into static fields and lists on AddNewClientStat, then a dialog sends
 * the pager to item 2.
 */
package com.welvera.lightmob;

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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

public class DepoDiscountFragment extends Fragment{

	/**
	 * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	EditText seasonal;
	Button btsave;
	EditText scheme;
	EditText quantity;
	EditText additional;
	EditText special;

	EditText etDiscountAmount;
	EditText cash;
	Button back;
	EditText discount;
	EditText grandtotal;
	/**
	 * Last parsed values of the quantity, additional, special and cash percentage fields, with
	 * seasonal and scheme kept in mytotseasonal and mytotscheme; each watcher updates only its own
	 * value but sums all six into mytotall, so the others must persist between edits.
	 */
	double myquantity;
	double myadditional;
	double myspecial;
	double mycash;
	double mytotseasonal;
	double mytotscheme;
	double mytotall;
	/**
	 * disc is the percentage part of the discount in currency and discamt the resulting grand
	 * total; every watcher and both helper methods at the end overwrite them.
	 */
	double disc;
	double discamt;
	/**
	 * Both tot and mytotal are read when the fragment object is constructed, so later changes to
	 * AddNewClientStat.grand_tot are not seen here; grand_tot must then hold parseable text, since
	 * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
	 * on null.
	 */
	String tot = AddNewClientStat.grand_tot;
	double mytotal = Double.parseDouble(tot);
	/**
	 * Total discount text captured at construction and shown in the discount box when the view is
	 * first built.
	 */
	String distotal = AddNewClientStat.totaldiscounts;
	String Sh_id;
	/**
	 * Cash amount parsed from etDiscountAmount, taken off on top of the percentage discount in
	 * every recalculation.
	 */
	double mycshdis;

	boolean isTrue;


	ArrayList<OrderEntry> oe;

	RKRPavizhamSQLiteHelper dbm;

	/**
	 * Putting both strings in the arguments Bundle lets them survive fragment recreation, after
	 * which onCreate reads them back.
	 */
	public static DepoDiscountFragment newInstance(String param1, String param2) {
		DepoDiscountFragment fragment = new DepoDiscountFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public DepoDiscountFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment comes from the bare constructor rather than
		// newInstance, which leaves both params null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discounts, container, false);
		btsave =(Button)view.findViewById(R.id.btsave);
		seasonal = (EditText)view.findViewById(R.id.tvseasonalD);
		scheme = (EditText)view.findViewById(R.id.tvschemeD);
		quantity = (EditText)view.findViewById(R.id.tvquantityD);
		additional = (EditText)view.findViewById(R.id.tvadditionalD);
		special = (EditText)view.findViewById(R.id.tvspecialD);
		cash = (EditText)view.findViewById(R.id.tvcashD);
		back=(Button)view.findViewById(R.id.btnBack);
		discount = (EditText)view.findViewById(R.id.etdiscount);
		etDiscountAmount=(EditText)view.findViewById(R.id.etDiscountAmount);
		grandtotal= (EditText)view.findViewById(R.id.etgrandtotal);
		// Both boxes are filled before any watcher is attached, so no recalculation runs yet;
		// every branch of onResume later replaces them.
		grandtotal.setText(AddNewClientStat.grand_tot);
		discount.setText(distotal);
		oe = new ArrayList<OrderEntry>();
		// AddNewClientStat.pos must be a valid index into basic_for_order or get throws
		// IndexOutOfBoundsException; the id keys the database lookup in onResume.
		Sh_id =   AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		// The host activity must be a DepoConfirm for this cast to succeed.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((DepoConfirm)getActivity()).setPreviousItem(0, true);
				
			}
		});

		// Saving stores the text of each box as typed; numeric parsing happens only in the
		// watchers.
		btsave.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {
				// A new list is built on every save, so only the latest save is kept, with one
				// entry for each discount field that is set.
				AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
				OrderConfirmDetails orderConfirm = new 	OrderConfirmDetails();
				// val means orderConfirm holds a filled entry not yet in the list; each later set
				// field first adds that entry and starts a new object, and the check after cash
				// adds the last one. For example seasonal "5", cash "2" and the rest "0" give two
				// entries: 5 with id 1 and 2 with id 6.
				boolean val = false;
				// Fields that are empty or "0" are skipped. Each other field, in the order
				// seasonal, scheme, quantity, additional, special, cash, gets its own entry with
				// ids 1 to 6.
				if(!seasonal.getText().toString().equals("0") && !seasonal.getText().toString().equals("")){

					orderConfirm.setdiscountpercentage(seasonal.getText().toString());
					orderConfirm.setdiscountid("1");
					val = true;
				}
				// The checks compare exact text, so a value such as "0.0" or "00" counts as set
				// and produces an entry.
				if(!scheme.getText().toString().equals("0") && !scheme.getText().toString().equals("")){
					if(val) {
						AddNewClientStat.order_confirm_arr.add(orderConfirm);
						orderConfirm = new OrderConfirmDetails();
					}
					orderConfirm.setdiscountpercentage(scheme.getText().toString());
					orderConfirm.setdiscountid("2");
					val = true;
				}
				if(!quantity.getText().toString().equals("0") && !quantity.getText().toString().equals("")){
					if(val) {
						AddNewClientStat.order_confirm_arr.add(orderConfirm);
						orderConfirm = new OrderConfirmDetails();
					}
					orderConfirm.setdiscountpercentage(quantity.getText().toString());
					orderConfirm.setdiscountid("3");
					val = true;
				}
				if(!additional.getText().toString().equals("0") && !additional.getText().toString().equals("")){
					if(val) {
						AddNewClientStat.order_confirm_arr.add(orderConfirm);
						orderConfirm = new OrderConfirmDetails();
					}
					orderConfirm.setdiscountpercentage(additional.getText().toString());
					orderConfirm.setdiscountid("4");
					val = true;
				}
				if(!special.getText().toString().equals("0") && !special.getText().toString().equals("")){
					if(val) {
						AddNewClientStat.order_confirm_arr.add(orderConfirm);
						orderConfirm = new OrderConfirmDetails();
					}
					orderConfirm.setdiscountpercentage(special.getText().toString());
					orderConfirm.setdiscountid("5");
					val = true;
				}
				if(!cash.getText().toString().equals("0") && !cash.getText().toString().equals("")){
					if(val) {
						AddNewClientStat.order_confirm_arr.add(orderConfirm);
						orderConfirm = new OrderConfirmDetails();
					}
					orderConfirm.setdiscountpercentage(cash.getText().toString());
					orderConfirm.setdiscountid("6");
					val = true;
				}
				if(val) {
					AddNewClientStat.order_confirm_arr.add(orderConfirm);
				}else{
					// When no field is set, an entry is still added with percentage "0"
					// and id "1".
					orderConfirm.setdiscountpercentage("0");
					orderConfirm.setdiscountid("1");
					AddNewClientStat.order_confirm_arr.add(orderConfirm);
				}
				// These copies keep the raw text, so an empty box stays empty here, whereas the
				// OrderEntry built below stores "0" for it.
				AddNewClientStat.f_seasonal = seasonal.getText().toString();
				AddNewClientStat.f_scheme = scheme.getText().toString();
				AddNewClientStat.f_quantity = quantity.getText().toString();
				AddNewClientStat.f_additional = additional.getText().toString();
				AddNewClientStat.f_special = special.getText().toString();
				AddNewClientStat.f_cash = cash.getText().toString();
				AddNewClientStat.f_grandtot = grandtotal.getText().toString();
				AddNewClientStat.f_totaldiscount = discount.getText().toString();
				AddNewClientStat.f_discountinrs=etDiscountAmount.getText().toString();

				// A fresh one-element list replaces the previous one; onResume treats a non-empty
				// list as saved state and refills every box from its first element before trying
				// the database.
				AddNewClientStat.orderentry_arr_statOne=new ArrayList<OrderEntry>();
				OrderEntry orderEntry = new OrderEntry();

				if(!seasonal.getText().toString().equals(""))
				{
					orderEntry.setseasonalD(seasonal.getText().toString());

				}
				else
				{
					orderEntry.setseasonalD("0");
				}
				if(!scheme.getText().toString().equals(""))
				{
					orderEntry.setschemeD(scheme.getText().toString());
				}
				else
				{
					orderEntry.setschemeD("0");
				}
				if(!quantity.getText().toString().equals(""))
				{
					orderEntry.setquantityD(quantity.getText().toString());
				}
				else
				{
					orderEntry.setquantityD("0");
				}
				if(!additional.getText().toString().equals(""))
				{
					orderEntry.setadditionalD(additional.getText().toString());
				}
				else
				{
					orderEntry.setadditionalD("0");
				}
				if(!special.getText().toString().equals(""))
				{
					orderEntry.setspecialD(special.getText().toString());
				}
				else
				{
					orderEntry.setspecialD("0");
				}
				if(!cash.getText().toString().equals(""))
				{
					orderEntry.setcashD(cash.getText().toString());
				}
				else
				{
					orderEntry.setcashD("0");
				}
				// grandtotal and discount are stored as shown on screen, that is, as last computed
				// by the watchers or as refilled by onResume.
				if(!grandtotal.getText().toString().equals(""))
				{
					orderEntry.setgrandtotal(grandtotal.getText().toString());
				}
				else
				{
					orderEntry.setgrandtotal("0");
				}
				if(!discount.getText().toString().equals(""))
				{
					orderEntry.settotaldiscount(discount.getText().toString());
				}
				else
				{
					orderEntry.settotaldiscount("0");
				}
				if(!etDiscountAmount.getText().toString().equals(""))
				{
					orderEntry.setdiscountinRs(etDiscountAmount.getText().toString());
				}
				else
				{
					orderEntry.setdiscountinRs("0");
				}

				// The single OrderEntry holds all nine values in one object, unlike
				// order_confirm_arr, which has one object per set percentage.
				AddNewClientStat.orderentry_arr_statOne.add(orderEntry);
				// Alert Dialog Box
				AlertDialog.Builder	alert = new AlertDialog.Builder(getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please Select Mode of Payment");

				// Only OK moves the DepoConfirm pager to item 2; every value is stored before the
				// dialog appears, so dismissing it another way keeps the save but stays on this
				// page.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						((DepoConfirm)getActivity()).setCurrentItem(2, true);
						dialog.cancel();
					}

				});//ok

				alert.show();


			}
		});



		seasonal.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Empty text, or text that does not parse as a double, counts as 0.
			public void afterTextChanged(Editable s) {
				String tv1 = seasonal.getText().toString();
				if(tv1.equals("")){
					mytotseasonal =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					mytotseasonal =Util.parseDiscount(tv1);
				}

				// All six percentages are summed and applied to one base, so they add rather than
				// stack: 10 and 5 on a total of 200 give 15*200/100 = 30, not 10% and then 5% of
				// what remains.
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				// tot is the construction-time order total, so the base never drifts with the
				// grand total box and repeated edits never compound.
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				// mycshdis comes from the etDiscountAmount watcher and is taken off after the
				// percentage part.
				discamt =  (mytot - (disc+mycshdis));
				// Shows the percentage part of the discount plus mycshdis.
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));


			}
		});

		// Same recalculation as the seasonal watcher, with this field's value kept in mytotscheme.
		scheme.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				String tv1 = scheme.getText().toString();
				if(tv1.equals("")){
					mytotscheme =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					mytotscheme =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		// Same recalculation, with the quantity percentage kept in myquantity.
		quantity.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				String tv1 = quantity.getText().toString();
				if(tv1.equals("")){
					myquantity =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					myquantity =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		// Same recalculation, with the additional percentage kept in myadditional.
		additional.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				String tv1 = additional.getText().toString();
				if(tv1.equals("")){
					myadditional =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					myadditional =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		// Same recalculation, with the special percentage kept in myspecial.
		special.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				String tv1 = special.getText().toString();
				if(tv1.equals("")){
					myspecial =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					myspecial =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));

			}
		});

		// Despite its name, this box is a percentage like the other five and is summed into
		// mytotall; the cash amount in currency comes from etDiscountAmount.
		cash.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				String tv1 = cash.getText().toString();
				if(tv1.equals("")){
					mycash =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					mycash =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = (mytotall*mytot)/100.0;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(disc+mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		// Changes only mycshdis; the percentage sum is rebuilt from the six stored values rather
		// than reparsed from their boxes.
		etDiscountAmount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				String tv1 = etDiscountAmount.getText().toString();
				if(tv1.equals("")){
					mycshdis =0;
					grandtotal.setText(String.valueOf(tot));
				}
				else {
					mycshdis =Util.parseDiscount(tv1);
				}
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				// With tot "1000", percentage fields adding to 7 and a cash amount of 30, disc is
				// 7*1000/100 = 70.
				disc = (mytotall*mytot)/100.0;
				// As in the percentage watchers, the discount field here shows the percentage
				// part plus the cash amount. Using the figures above, that is 70 + 30 = 100, with
				// a grand total of 900.
				double discount_val = (mytotall*mytot)/100.0+mycshdis;
				discamt =  (mytot - (disc+mycshdis));
				discount.setText(String.valueOf(discount_val));
				grandtotal.setText(String.valueOf(discamt));
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Saved state in memory takes priority over the database row, and the database row over
		// zeros.
		if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {

			seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getseasonalD());
			scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getschemeD());
			quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getquantityD());
			additional.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getadditionalD());
			special.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getspecialD());
			cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getcashD());
			discount.setText(AddNewClientStat.orderentry_arr_statOne.get(0).gettotaldiscount());
			grandtotal.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getgrandtotal());
			// Each setText on a watched box fires its watcher, and etDiscountAmount is set last,
			// so its watcher recomputes discount and grandtotal from all seven values and replaces
			// the two figures set just above.
			etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getdiscountinRs());
		}else {
			// A helper is created on each resume that finds nothing in memory;
			// If_row_alreadyExists guards getOrderEntry, and only the first returned row is used.
			dbm=new RKRPavizhamSQLiteHelper(getActivity());
			isTrue=dbm.If_row_alreadyExists(Sh_id);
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
				// With every box at "0", the etDiscountAmount watcher ends by showing discount
				// "0.0" and the grand total as tot in double form, for example "1000.0" when tot
				// is "1000".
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
	 * Adds the seasonal percentage of grand_tot to whatever the discount box already shows and
	 * subtracts the sum from the construction-time mytotal. With seasonal "5", grand_tot "1000"
	 * and discount "20", disc is 50 + 20 = 70 and the grand total becomes 930; a second call adds
	 * 50 to 70 again. Non-numeric seasonal or discount text throws NumberFormatException.
	 */
	void sessions() {
		String tv1 = seasonal.getText().toString();
		String dis = discount.getText().toString();
		if(!tv1.equals("")) {

			double myseasonal =  Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//",total);
			if(!total.equals("")){
				double mytot  =  Double.parseDouble(total);


				if(dis.equals(""))
				{
					disc = (myseasonal*mytot)/100.0;
				}
				else
				{
					double dis1 = Double.parseDouble(dis);
					disc = (myseasonal*mytot)/100.0;
					disc +=dis1;
				}

				discamt =  (mytotal - disc);
				discount.setText(String.valueOf(disc));
				grandtotal.setText(String.valueOf(discamt));
			}
		}
	}
	/**
	 * Same accumulation as sessions for the scheme field, except that the percentage is taken of
	 * mytotal and the sum is subtracted from grand_tot, so the two methods differ only when
	 * grand_tot has changed since construction. Empty scheme text or an empty grand_tot leaves
	 * both boxes untouched.
	 */
	void scheme() {

		String tv1 = scheme.getText().toString();
		String gtotal = grandtotal.getText().toString();
		String dis = discount.getText().toString();

		if(!tv1.equals("")) {



			double myseasonal =  Double.parseDouble(tv1);
			String total = AddNewClientStat.grand_tot;
			Log.i("total,,,//",total);
			if(!total.equals("")){
				double mytot  =  Double.parseDouble(total);


				if(dis.equals(""))
				{
					disc = (mytotal*myseasonal)/100.0;

				}
				else
				{

					double dis1 = Double.parseDouble(dis);
					disc = (mytotal*myseasonal)/100.0;
					disc +=dis1;


				}

				discamt =  (mytot - disc);

				discount.setText(String.valueOf(disc));

				grandtotal.setText(String.valueOf(discamt));
			}
		}

	}

	
}
