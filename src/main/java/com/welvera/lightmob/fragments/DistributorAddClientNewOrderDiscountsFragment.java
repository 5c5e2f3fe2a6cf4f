/*
 * Lets the user enter six percentage discounts and one flat amount for a new client's order, and
 * shows the resulting total discount and grand total while they type. Each watcher keeps its
 * parsed value in an instance field, sums the six percentages and applies them to the grand total
 * captured when the fragment was built. onResume fills the fields from the last save in this
 * session, else from a database row keyed by Sh_id, else with zeros; since setText fires the
 * watchers, the shown totals are recomputed. Saving writes the discount list, the raw texts and
 * one OrderEntry into AddNewClientStat, then moves the AddClientConfirm pager to item 2.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.AddClientConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

/**
 * The watchers share state through the instance fields, so each one combines its own new value
 * with the values the other fields last parsed.
 */
public class DistributorAddClientNewOrderDiscountsFragment extends Fragment {
	Button btsave, back;
	EditText seasonal ,scheme, quantity, additional, special, cash, discount, grandtotal, etDiscountAmount;
	/**
	 * Read once when the fragment instance is built, so a later change to
	 * AddNewClientStat.grand_tot never reaches tot or mytotal, which the watchers and the helpers
	 * use as their base.
	 */
	String tot = AddNewClientStat.grand_tot;
	/**
	 * Parsed during field initialisation, so grand_tot must hold number text when the fragment is
	 * constructed, or construction throws.
	 */
	double mytotal = Double.parseDouble(tot);
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	int id;
	String Sh_id;
	ArrayList<OrderEntry> oe;
	/**
	 * disc holds the percentage part of the discount from the last recomputation, and discamt
	 * holds the grand total that results from it.
	 */
	double disc=0,discamt=0;
	/**
	 * mycshdis is the flat amount from etDiscountAmount. It is not part of mytotall, which sums
	 * only the six percentage fields, cash among them.
	 */
	double mytotseasonal=0 ,mytotscheme=0 ,myquantity=0 ,myadditional=0 ,myspecial=0 ,mycash=0 ,mycshdis=0,mytotall;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		View view = inflater
		.inflate(R.layout.fragment_discounts, container, false);

		//Buttons init
		btsave = (Button) view.findViewById(R.id.btsave);
		back = (Button) view.findViewById(R.id.btnBack);

		//EditText init
		 seasonal = (EditText) view.findViewById(R.id.tvseasonalD);
		 scheme = (EditText) view.findViewById(R.id.tvschemeD);
		 quantity = (EditText) view.findViewById(R.id.tvquantityD);
		 additional = (EditText) view.findViewById(R.id.tvadditionalD);
		 special = (EditText) view.findViewById(R.id.tvspecialD);
		 cash = (EditText) view.findViewById(R.id.tvcashD);
		 discount = (EditText)view.findViewById(R.id.etdiscount);
		 etDiscountAmount = (EditText)view.findViewById(R.id.etDiscountAmount);
		 grandtotal = (EditText)view.findViewById(R.id.etgrandtotal);
		 grandtotal.setText(AddNewClientStat.grand_tot);
		 oe = new ArrayList<OrderEntry>();

		// A stored id of 0 is taken as absent, because 0 is the default that getInt returns when
		// the key is missing.
		SharedPreferences pref= getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE);
		id = pref.getInt("id",0);
		if(id!=0)
		{		
		Sh_id = String.valueOf(id);
		}
		else
		{
		// This fallback needs AddNewClientStat.basic_for_order to be filled and pos to be a valid
		// index before the view is created.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		}	
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((AddClientConfirm) getActivity()).setPreviousItem(0, true);
			}

		});

		btsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					// Replaced on every save, so only the latest save is kept.
					AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
					// Each discount type that is set gets its own entry: 1 seasonal, 2 scheme, 3 quantity, 4 additional, 5 special, 6 cash
					OrderConfirmDetails b1 = new OrderConfirmDetails();
					// True while b1 holds a filled entry that has not yet been added. The next set
					// type first adds it, then starts a fresh object. For example, seasonal "5",
					// scheme "0" and cash "2" give two entries: ("5", "1") and ("2", "6").
					boolean val = false;
					// An empty field or the exact text "0" counts as no discount. "0.0" is taken
					// as a set discount.
					if(!seasonal.getText().toString().equals("0") && !seasonal.getText().toString().equals("")){
						b1.setdiscountpercentage(seasonal.getText().toString());
						b1.setdiscountid("1");
						val = true;
					}
					if(!scheme.getText().toString().equals("0") && !scheme.getText().toString().equals("")){
						if(val) {
							AddNewClientStat.order_confirm_arr.add(b1);
							b1 = new OrderConfirmDetails();
						}
						b1.setdiscountpercentage(scheme.getText().toString());
						b1.setdiscountid("2");
						val = true;
					}
					if(!quantity.getText().toString().equals("0") && !quantity.getText().toString().equals("")){
						if(val) {
							AddNewClientStat.order_confirm_arr.add(b1);
							b1 = new OrderConfirmDetails();
						}
						b1.setdiscountpercentage(quantity.getText().toString());
						b1.setdiscountid("3");
						val = true;
					}
					if(!additional.getText().toString().equals("0") && !additional.getText().toString().equals("")){
						if(val) {
							AddNewClientStat.order_confirm_arr.add(b1);
							b1 = new OrderConfirmDetails();
						}
						b1.setdiscountpercentage(additional.getText().toString());
						b1.setdiscountid("4");
						val = true;
					}
					if(!special.getText().toString().equals("0") && !special.getText().toString().equals("")){
						if(val) {
							AddNewClientStat.order_confirm_arr.add(b1);
							b1 = new OrderConfirmDetails();
						}
						b1.setdiscountpercentage(special.getText().toString());
						b1.setdiscountid("5");
						val = true;
					}
					if(!cash.getText().toString().equals("0") && !cash.getText().toString().equals("")){
						if(val) {
							AddNewClientStat.order_confirm_arr.add(b1);
							b1 = new OrderConfirmDetails();
						}
						b1.setdiscountpercentage(cash.getText().toString());
						b1.setdiscountid("6");
						val = true;
					}
					// When no type is set, a zero-percent entry with id 1 is still added, so
					// the list is never empty after saving.
					if(val)
						AddNewClientStat.order_confirm_arr.add(b1);
                 else
                    {
                        b1.setdiscountpercentage("0");
                        b1.setdiscountid("1");
                        AddNewClientStat.order_confirm_arr.add(b1);
                    }


					// The raw texts are copied unchanged, so an empty field stays empty here,
					// unlike in the OrderEntry built below.
					AddNewClientStat.f_seasonal = seasonal.getText().toString();

					AddNewClientStat.f_scheme = scheme.getText().toString();
					AddNewClientStat.f_quantity = quantity.getText().toString();
					AddNewClientStat.f_additional = additional.getText().toString();
					AddNewClientStat.f_special = special.getText().toString();
					AddNewClientStat.f_cash = cash.getText().toString();
					// grandtotal and discount hold whatever the watchers last wrote, such as
					// "900.0", and not what the user typed.
					AddNewClientStat.f_grandtot= grandtotal.getText().toString();
					AddNewClientStat.f_totaldiscount= discount.getText().toString();
					AddNewClientStat.f_discountinrs = etDiscountAmount.getText().toString();
					
					
					// A new list with one OrderEntry replaces the old one on every save. onResume
					// reads element 0 of this list back before it looks at the database.
					AddNewClientStat.orderentry_arr_statOne = new ArrayList<OrderEntry>();
					
					// Unlike the discount list, this entry keeps "0" values and only turns empty
					// text into "0", so onResume can restore every field.
					OrderEntry o1 = new OrderEntry();
					if(!seasonal.getText().toString().equals(""))
					o1.setseasonalD(seasonal.getText().toString());
					else
					o1.setseasonalD("0");
					if(!scheme.getText().toString().equals(""))
					o1.setschemeD(scheme.getText().toString());
					else
					o1.setschemeD("0");
					if(!quantity.getText().toString().equals(""))
					o1.setquantityD(quantity.getText().toString());
					else
					o1.setquantityD("0");
					if(!additional.getText().toString().equals(""))
					o1.setadditionalD(additional.getText().toString());
					else
					o1.setadditionalD("0");
					if(!special.getText().toString().equals(""))
					o1.setspecialD(special.getText().toString());
					else
					o1.setspecialD("0");
					if(!cash.getText().toString().equals(""))
					o1.setcashD(cash.getText().toString());
					else
					o1.setcashD("0");
					if(!grandtotal.getText().toString().equals(""))
					o1.setgrandtotal(grandtotal.getText().toString());
					else
					o1.setgrandtotal("0");
					if(!discount.getText().toString().equals(""))
					o1.settotaldiscount(discount.getText().toString());
					else
					o1.settotaldiscount("0");
					if(!etDiscountAmount.getText().toString().equals(""))
					o1.setdiscountinRs(etDiscountAmount.getText().toString());
					else
					o1.setdiscountinRs("0");
					AddNewClientStat.orderentry_arr_statOne.add(o1);

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Delivery Date");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int arg1) {
									((AddClientConfirm) getActivity()).setCurrentItem(2, true);
									di.cancel();
								}
							});
					alert.show();
				}
			
		});
		seasonal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = seasonal.getText().toString();
			// The else covers only the parse. The recomputation below runs in both cases, so the
			// reset of grandtotal to tot is immediately overwritten. Text that Double.parseDouble
			// rejects, such as a lone ".", counts as 0.
			if(tv1.equals(""))
			{
				mytotseasonal = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
				mytotseasonal = Util.parseDiscount(tv1);
					// The same recomputation runs in every watcher. For example, with tot "1000",
					// seasonal 5 and scheme 3, mytotall is 8, so disc is 80. With a flat amount of
					// 20, discount shows 100.0 and grandtotal shows 900.0.
					mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
					// tot is parsed again on every keystroke; mytotal holds the same value but is
					// not used here.
					double mytot = Double.parseDouble(tot);
					
					disc = ((mytotall * mytot)/100);
					discamt = mytot - (disc + mycshdis);
					
					
					// As in the flat-amount watcher, the discount field shows the percentage
					// part plus the flat amount.
					discount.setText(String.valueOf(disc + mycshdis));
					grandtotal.setText(String.valueOf(discamt));
			
			}
			
			});
		
		scheme.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = scheme.getText().toString();
			if(tv1.equals(""))
			{
				// Clearing this field drops only its own share to zero; the other percentages keep
				// the values they last parsed.
				mytotscheme = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				mytotscheme = Util.parseDiscount(tv1);
				
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				// Because mytotall can pass 100, disc can exceed the base, and grandtotal then
				// shows a negative number.
				double mytot = Double.parseDouble(tot);
				
				disc = ((mytotall * mytot)/100);
				discamt = mytot - (disc + mycshdis);
				
				
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});
		
		quantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = quantity.getText().toString();
			if(tv1.equals(""))
			{
				// The empty case works as in the other watchers: the reset of grandtotal to tot is
				// overwritten by the recomputation that follows.
				myquantity = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				myquantity = Util.parseDiscount(tv1);
				
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				
				disc = ((mytotall * mytot)/100);
				discamt = mytot - (disc + mycshdis);
				
				
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});
		
		additional.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = additional.getText().toString();
			if(tv1.equals(""))
			{
				// Each watcher reads its own EditText rather than the Editable it receives; both
				// hold the same text when afterTextChanged runs.
				myadditional = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				myadditional = Util.parseDiscount(tv1);
				
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				
				disc = ((mytotall * mytot)/100);
	              discamt = mytot - (disc + mycshdis);			
	
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});
		
		special.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = special.getText().toString();
			if(tv1.equals(""))
			{
				myspecial = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				myspecial = Util.parseDiscount(tv1);
				
				// The flat amount is taken from mycshdis as last parsed by the etDiscountAmount
				// watcher, so it still applies while this field is being edited.
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				disc = ((mytotall * mytot)/100);
	              discamt = mytot - (disc + mycshdis);			
	
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});
		
		cash.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = cash.getText().toString();
			if(tv1.equals(""))
			{
				// cash is summed into mytotall and applied as a percentage of tot, separate from
				// the flat amount in etDiscountAmount.
				mycash = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				mycash = Util.parseDiscount(tv1);
				
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				
				disc = ((mytotall * mytot)/100);
	              discamt = mytot - (disc + mycshdis);			
	
				discount.setText(String.valueOf(disc + mycshdis));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});
		
		
		etDiscountAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			String tv1 = etDiscountAmount.getText().toString();
			if(tv1.equals(""))
			{
				// An empty flat amount counts as 0, so only the percentage part is taken off tot.
				mycshdis = 0;
				grandtotal.setText(String.valueOf(tot));
			}
			else
					
				mycshdis = Util.parseDiscount(tv1);
				
				mytotall = mytotseasonal+mytotscheme+myquantity+mycash+myadditional+myspecial;
				double mytot = Double.parseDouble(tot);
				
				disc = ((mytotall * mytot)/100);
				// Total discount shown here includes the flat amount on top of the percentage discounts
				double y = ((mytotall * mytot)/100) + mycshdis;
	              // This matches the other watchers: discamt takes both the percentage part and
	              // the flat amount off tot.
	              discamt = mytot - (disc + mycshdis);			
	
				discount.setText(String.valueOf(y));
				grandtotal.setText(String.valueOf(discamt));
			
			
			}
			
			});

		return view;
	}

	/**
	 * Runs after onCreateView has attached the watchers, so each setText below fires a
	 * recomputation. Stored discount and grandtotal texts are overwritten when etDiscountAmount is
	 * set last.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A save made earlier in this session takes priority over the database, so returning to
		// this page shows what was last saved.
		if(!AddNewClientStat.orderentry_arr_statOne.isEmpty())
		{
			seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getseasonalD());
			scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getschemeD());
			quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getquantityD());
			additional.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getadditionalD());
			special.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getspecialD());
			cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getcashD());
			discount.setText(AddNewClientStat.orderentry_arr_statOne.get(0).gettotaldiscount());
			grandtotal.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getgrandtotal());
			// Set last, so its watcher rewrites discount and grandtotal from all the restored
			// fields and the restored flat amount.
			etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne.get(0).getdiscountinRs());
		}
		else
		{
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// Sh_id was fixed in onCreateView, either from the stored preference id or from the
			// selected basic_for_order entry.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if(isTrue == true)
			{
				// oe.get(0) needs the database to return at least one row whenever
				// If_row_alreadyExists reports true.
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
			else
			{
				seasonal.setText("0");
				scheme.setText("0");
				quantity.setText("0");
				additional.setText("0");
				special.setText("0");
				cash.setText("0");
				discount.setText("0");
				// This "0" does not stay: setting etDiscountAmount next fires its watcher, which
				// with every field at zero shows tot, so "1000" ends as "1000.0".
				grandtotal.setText("0");
				etDiscountAmount.setText("0");
			}
		}
	}
	
	/**
	 * Applies only the seasonal percentage to AddNewClientStat.grand_tot as it is now, adds it to
	 * the number text already in discount, and subtracts the sum from mytotal. For example,
	 * seasonal 10, grand_tot "500", mytotal 500 and discount "20" give disc 70 and grandtotal
	 * "430.0".
	 */
	void sessions()
	{
	String tv1 = seasonal.getText().toString();
	String dis = discount.getText().toString();
	 if(!tv1.equals(""))
{
		double myseasonal = Double.parseDouble(tv1);
		String total = AddNewClientStat.grand_tot;
		Log.i("total,,,//", total);
		// An empty grand_tot skips the computation, but an empty seasonal field skips the method
		// before grand_tot is read.
		if (!total.equals("")){
			double mytot = Double.parseDouble(total);
			if(dis.equals(""))
			{
				 disc =((myseasonal * mytot)/100);
				
			}
			else
			{
				 // The discount text must parse as a number here; the watchers write text of the
				 // form "100.0", which does.
				 double dis1 = Double.parseDouble(dis);
				
			 disc =((myseasonal * mytot)/100);
				disc = disc+dis1;
			}
			 discamt = mytotal-disc;
			
			discount.setText(String.valueOf(disc));
			grandtotal.setText(String.valueOf(discamt));
			}
		}
	
	}
	/**
	 * Works like sessions but with the scheme field: the percentage is applied to mytotal, and the
	 * result is subtracted from the current grand_tot. For example, scheme 4, mytotal 1000,
	 * grand_tot "1000" and an empty discount give disc 40 and grandtotal "960.0".
	 */
	void scheme()
	{
	String tv1 = scheme.getText().toString();
	grandtotal.getText().toString();
	String dis = discount.getText().toString();
	 if(!tv1.equals(""))
{
		double myseasonal = Double.parseDouble(tv1);
		String total = AddNewClientStat.grand_tot;
		Log.i("total,,,//", total);
		if (!total.equals("")){
			double mytot = Double.parseDouble(total);
			if(dis.equals(""))
			{
				 disc =((mytotal * myseasonal)/100);
				
			}
			else
			{
				 double dis1 = Double.parseDouble(dis);
				
			 disc =((mytotal * myseasonal)/100);
				// The text already in discount is added on top, so calling this twice without
				// clearing discount counts the scheme share twice.
				disc = disc+dis1;
			}
			 discamt = mytot-disc;
			
			discount.setText(String.valueOf(disc));
			grandtotal.setText(String.valueOf(discamt));
			
	
			}
		}
	
	}

}
