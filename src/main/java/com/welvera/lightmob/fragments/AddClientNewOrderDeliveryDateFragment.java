/*
 * Delivery step of the order flow: the user picks from and to dates and a delivery mode, either
 * company direct or through a distributor chosen from the list read by DatabaseHelperAddClient.
 * Initial values come from the saved step list orderentry_arr_stattwo, else from the database row
 * for the shop, else from today's date and the shop's ShDistributor. The spinner listeners write
 * the mode and distributor into the shared static f_ fields. The static DatePickerFragment writes
 * dates through the static EditTexts and date strings. Save requires both dates, stores them with
 * the mode in the f_ fields and a one-entry list, then moves the pager on.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.AddClientDConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.StockReturntype_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static com.welvera.lightmob.core.AddNewClientStat.*;

public class AddClientNewOrderDeliveryDateFragment extends Fragment {
	/**
	 * Static so the nested static DatePickerFragment can set them; they refer to the views of the
	 * latest onCreateView.
	 */
	static EditText edtTxtFromDate;
	static EditText edtTxtToDate;
	ArrayList<OrderEntry> oe;
	TextView tvdist;
	Spinner deliverymode;
	Spinner spDistributor;
	Button back;
	ArrayList<StockReturntype_mob> prop;
	String item;
	DatabaseHelperAddClient helper;
	/**
	 * fromDate and toDate hold yyyy-MM-dd while the fields show dd-MM-yyyy. Both start as today
	 * and change through the picker, or take the saved dates that the fields are restored with.
	 */
	static String fromDate;
	static String toDate;
	 Button btsave;
	  int id;
	  String Sh_id;
	  RKRPavizhamSQLiteHelper dbm;
	  RKRPavizhamSQLiteHelper dbtemp;
	  boolean isTrue;
	  String[] selectionPosition;
	@Override
	public View onCreateView(final LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delivery_date,container, false);
		// Position 0 is company direct and 1 is through distributor; the saved mode ids "0" and
		// "1" are used directly as these positions.
		String[] stringarray = new String[] { "Company Direct","Through Distributor" };
		selectionPosition = new String[1];
		deliverymode=(Spinner) view.findViewById(R.id.spDeliveryMode);
		spDistributor=(Spinner) view.findViewById(R.id.spDistributor);
		tvdist=(TextView)view.findViewById(R.id.tvdist);
		back=(Button)view.findViewById(R.id.btnBack);
		
		id=getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getInt("id", 0);
		if(id!=0)
		{
			Sh_id=String.valueOf(id);
		}
		else
		{
			Sh_id=basic_for_order.get(pos).getSH_id();
		}
		btsave=(Button)view.findViewById(R.id.btsave);
		prop=new ArrayList<StockReturntype_mob>();
		
			dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
			helper=new DatabaseHelperAddClient(getActivity());
			// The order of prop fixes the distributor spinner positions; saved distributors are
			// matched to it by getSrt_id.
			prop.addAll(helper.getDistributer());
		edtTxtFromDate =(EditText) view.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate =(EditText)view.findViewById(R.id.edtTxtToDate);
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		 final SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		final Calendar cal = Calendar.getInstance();
		fromDate=dateFormat.format(cal.getTime());
		toDate=dateFormat.format(cal.getTime());
		oe= new ArrayList<OrderEntry>();
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, stringarray);
				spinnerArrayAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				deliverymode.setAdapter(spinnerArrayAdapter); 
				
				ArrayAdapter<StockReturntype_mob> distadapter = new ArrayAdapter<StockReturntype_mob>(
						getActivity(), android.R.layout.simple_spinner_item,
						prop);
				distadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDistributor.setAdapter(distadapter); 
		 if(!orderentry_arr_stattwo.isEmpty())
			{
				 edtTxtFromDate.setText(orderentry_arr_stattwo.get(0).getfromdate());
				 edtTxtToDate.setText(orderentry_arr_stattwo.get(0).gettodate());
				 // Save sets f_fromdate and f_todate together with this list, so these are the
				 // yyyy-MM-dd forms of the dates shown.
				 fromDate=f_fromdate;
				 toDate=f_todate;
				 // The text "null" leaves the default selection; any other non-numeric mode makes
				 // Integer.parseInt throw NumberFormatException.
				 if(!orderentry_arr_stattwo.get(0).getdeliverymode().equals("null")){
				 deliverymode.setSelection(Integer.parseInt(orderentry_arr_stattwo.get(0).getdeliverymode()));}
				 if(!orderentry_arr_stattwo.get(0).getDistributor().equals("null")){
						 // No match leaves the default selection; with duplicate ids the last
						 // match wins.
						 for (int i = 0; i < prop.size(); i++) {
						 	if (orderentry_arr_stattwo.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
						 		spDistributor.setSelection(i);
						 	}
						 }}
		    }  
		 else
			{
		 dbm = new RKRPavizhamSQLiteHelper(getActivity());
		 isTrue=dbm.If_row_alreadyExists(Sh_id);
			
			if(isTrue)
			{
				oe=dbm.getOrderEntry(Sh_id);
				edtTxtFromDate.setText(oe.get(0).getfromdate());
				edtTxtToDate.setText(oe.get(0).gettodate());
				fromDate=oe.get(0).getfromdate();
				toDate=oe.get(0).gettodate();
				Log.i("val.....", oe.get(0).getdeliverymode());
				// An empty mode falls back to position 0; a non-numeric mode makes Integer.valueOf
				// throw.
				if(!oe.get(0).getdeliverymode().equals("")){
					deliverymode.setSelection(Integer.valueOf(oe.get(0).getdeliverymode()));}
				else 
				{
					deliverymode.setSelection(0);	
				}
				// "0", "null" and "" all mean no distributor and select the first entry.
				if(oe.get(0).getDistributor().equals("0")||oe.get(0).getDistributor().equals("null")||oe.get(0).getDistributor().equals("")){
					spDistributor.setSelection(0);}
				else
				{
					for (int i = 0; i < prop.size(); i++) {
						if (oe.get(0).getDistributor().equals(prop.get(i).getSrt_id())) {
							spDistributor.setSelection(i);
						}
					}
				}
			}
			else
			{
				edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
				 edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
				// A shop distributor of "0" means company direct.
				if(ShDistributor.equals("0"))
				{ 
					deliverymode.setSelection(0);
					spDistributor.setSelection(0);
				}
				else
				{
					// Linear search: i ends equal to prop.size() when no id matches, and then
					// position 0 is used.
					int i=0;
			        while (i<prop.size()) {
			            if (ShDistributor.equals(prop.get(i).getSrt_id())) {
			                break;
			            }
			            i++;
			        }
			      
				    deliverymode.setSelection(1);
				    spDistributor.setSelection(i < prop.size() ? i : 0);
				   spDistributor.setVisibility(View.VISIBLE);
				
				}
			}
			
			}
		
		
		// The f_ mode and distributor fields are written only by these listeners, so save stores
		// whatever they last set.
		deliverymode
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
						item = (String) deliverymode
								.getSelectedItem();
						if (item.equals("Company Direct")) {
							
							tvdist.setVisibility(View.INVISIBLE);
							spDistributor.setVisibility(View.INVISIBLE);
							f_distributer="0";
							f_deliverymode="Company Direct";
							f_deliverymodeid="0";

						} else if (item.equals("Through Distributor")) 
						{

							tvdist.setVisibility(View.VISIBLE);
							spDistributor.setVisibility(View.VISIBLE);
							// Position -1 means the distributor list is empty; the warning is
							// shown and the f_ fields keep their previous values.
							int post=spDistributor.getSelectedItemPosition();
							if(post!=-1){
							f_distributer=prop.get(post).getSrt_id();
							f_deliverymode="Through Distributor";
							f_deliverymodeid="1";
							// The distributor listener is installed only once through-distributor
							// is chosen, and it is replaced on each such selection.
							spDistributor
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent,
										View view, int position,
										long id) {
									// This reads the spinner's current position rather than the
									// position parameter; prop must still match the adapter
									// contents.
									int pos=spDistributor.getSelectedItemPosition();
									selectionPosition[0] = prop
											.get(pos).getSrt_id();
									f_distributer=selectionPosition[0];
									f_deliverymode="Through Distributor";
									f_deliverymodeid="1";

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});
						}
							else
							{
								AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
								alert.setTitle("Warning !!!");
								alert.setMessage("No Disrtibutor");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,int whichButton)
									{
										dialog.cancel();
									}
								});
								alert.show();
							}
						}
					}
					@Override
					public void onNothingSelected(
							AdapterView<?> parent) {
						tvdist.setVisibility(View.INVISIBLE);
						spDistributor.setVisibility(View.INVISIBLE);
					}
				});
		setListeners();
		return view;
}
	private void setListeners() {
		
		edtTxtFromDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Mode 1 makes the picker set the from date, and mode 2 the to date.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});
		
		edtTxtToDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");

			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((AddClientDConfirm) getActivity()).setPreviousItem(3, true);
				
				
			}
		});
		
	
		
		btsave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only empty text is rejected; the fields start filled, so this mainly catches a
				// saved entry with blank dates.
				if(edtTxtFromDate.getText().toString().equals("")||edtTxtToDate.getText().toString().equals("")){
					
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						alert.setTitle("Warning !!!");
						alert.setMessage("Please Select Delivery Date");
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.cancel();
							}
						});
						alert.show();
					
				}
				else
				{
					// The f_ fields get the yyyy-MM-dd values, while the stored entry keeps the
					// dd-MM-yyyy field text.
					f_fromdate=fromDate;
					f_todate=toDate;
				
					// Replaced with one entry, which onCreateView reads back on return to this
					// page.
					orderentry_arr_stattwo=new ArrayList<OrderEntry>();
					OrderEntry o1= new OrderEntry();
					o1.setfromdate(edtTxtFromDate.getText().toString());
					o1.settodate(edtTxtToDate.getText().toString());
					// The id "0" or "1" is stored, not the mode label, because restore parses it
					// as a spinner position.
					o1.setdeliverymode(f_deliverymodeid);
					o1.setDistributor(f_distributer);
					orderentry_arr_stattwo.add(o1);
				
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Signature");
					// OK moves the pager to page 5, the signature step named in the message.
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							((AddClientDConfirm) getActivity()).setCurrentItem(5, true);
							dialog.cancel();
						}
					});
					alert.show();
				}
		}
		
		});
	}
	/**
	 * The mode is kept in a field and the saved state, not in arguments. The lint check for
	 * non-default fragment constructors is suppressed.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		/**
		 * Picker mode: 1 for the from date, 2 for the to date; any other value makes onDateSet
		 * change nothing.
		 */
		int  i;
		public DatePickerFragment(int  i) {
			this.i = i;
		}

		/**
		 * The fragment manager recreates the picker through this constructor after a turn; i then
		 * comes back from the saved state.
		 */
		public DatePickerFragment() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("i", i);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// The saved mode is read back with the current i as the fallback.
				i = savedInstanceState.getInt("i", i);
			}
			// The dialog always opens at today's date, not at the date in the field.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);

		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String m, d;
			// Month and day are padded to two digits: monthOfYear 2 and dayOfMonth 5 give m "03"
			// and d "05". That is stored as year-03-05 and shown as 05-03-year.
			if ((monthOfYear + 1) >= 10 && dayOfMonth >= 10) {

				d = String.valueOf(dayOfMonth);
				m = String.valueOf(monthOfYear + 1);
			} else {
				if ((monthOfYear + 1) < 10) {
					m = "0" + (monthOfYear + 1);
				} else
					m = String.valueOf(monthOfYear + 1);
				if (dayOfMonth < 10) {
					d = "0" + dayOfMonth;
				} else
					d = String.valueOf(dayOfMonth);

			}
			// The stored string is year-first while the field shows day-first, matching the two
			// formats set up in onCreateView.
			if (i == 1) {
				
				fromDate = year+"-"+m+"-"+d;
				edtTxtFromDate.setText(d+"-"+m+"-"+year);
			} else if (i == 2) {
				toDate = year+"-"+m+"-"+d;
				edtTxtToDate.setText(d+"-"+m+"-"+year);
		
			}
		}
	}
}
