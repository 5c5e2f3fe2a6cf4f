/*
 * Final order-entry screen that collects payment, bank and delivery details and then saves the
 * whole order to the local database. onCreate binds the views, opens the database, and wires
 * listeners so that typing an advance refreshes the balance, picking a bank type records its id,
 * and touching the date field opens a date picker. Pressing save runs save(), which reads the
 * order lines, totals and schemes from static fields of AddNewClientStat. It builds one master
 * record with its line, scheme and account children and inserts it, then stores the line details
 * and marks the sales activity as ordered. A dialog and the back key both return to Home with the
 * task cleared.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.insert_order.CM_order_account_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.insert_order.scheme_applicable_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class OrderEntryAccountConfirm extends Activity {

	/**
	 * The id is a compile-time constant, which lets onCreateDialog use it as a switch case label.
	 */
	final int DATE_DIALOG_ID = 0;
	TextView total_amount_t,amount_t;
	Spinner mode_of_pay_t,type_t;
	EditText advance_t,bank_t,branch_t,cheque_no_t,dATE,delivery_date,delivery_place;
	Spinner delivery_through;
	Button save_d;
	Calendar cal;
	String bank_type = "",delivery_through_id = "",payment_mode_id = "",selectQuery_delivery_through = "SELECT * FROM DELIVERY_THROUGH_TABLE", selectQuery_banktype = "SELECT * FROM CLIENT_BANKTYPE_TABLE",
			selectQuery_payment_mode = "SELECT * FROM PAYMENT_MODE_TABLE";
	/**
	 * Parallel name and id lists: index i of a name list shown in a spinner matches index i of its
	 * id list.
	 */
	int k = 0;
	String bank_type_id = "";
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	SQLiteDatabase db;
	ArrayList<String> delivery_through_name_arr,  delivery_through_id_arr, bank_type_arr, bank_type_id_arr, payment_mode_name_arr,payment_mode_id_arr;
	ArrayList<rkr.welvera.pavizham.model.insert_order.ordermaster_tab> order_master_arr;
	ArrayList<ordertrans_tab> order_trans_arr;
	ArrayAdapter<String> delivery_through_adapter,bankArrayAdapter,paymentmodeArrayAdapter;
	 ArrayList<String> payment_mode_det;
	 ArrayList<String> account_pur_det;
	 
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, cyear, cmonth,cday);
			break;
		}

		return dialog;
	}

/**
 * Builds the chosen day as text and writes it into dATE, where save() picks it up as the delivery
 * date.
 */
private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

	public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		// Zero-pad single-digit month and day to yyyy-MM-dd
		String date_selected = String.valueOf(year) + "-"
				+ String.valueOf(monthOfYear + 1) + "-"
				+ String.valueOf(dayOfMonth);
		if(monthOfYear + 1<=9){
		 date_selected = String.valueOf(year) + "-0"
				+ String.valueOf(monthOfYear + 1) + "-"
				+ String.valueOf(dayOfMonth);
		}
		if(dayOfMonth<=9){
		 date_selected = String.valueOf(year) + "-"
				+ String.valueOf(monthOfYear + 1) + "-0"
				+ String.valueOf(dayOfMonth);
		}
		
		if(monthOfYear + 1<=9 && dayOfMonth<=9){
			 date_selected = String.valueOf(year) + "-0"
					+ String.valueOf(monthOfYear + 1) + "-0"
					+ String.valueOf(dayOfMonth);
			}
			
			// This field keeps the picked date; save() reads the picked date from dATE.
			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			
			Calendar today = Calendar.getInstance();
			
			dATE.setText(date_selected);
		
	}
};
	
/**
 * Fixed outstanding due, subtracted along with the advance when the balance shown in amount_t is
 * computed.
 */
String outstanding_due = "100";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_entry_account_confirm);
		total_amount_t=(TextView)findViewById(R.id.total_amount_account_oe);
		mode_of_pay_t=(Spinner)findViewById(R.id.mode_of_pay_oe);
		advance_t=(EditText)findViewById(R.id.advance_collected_oe);
		
		amount_t=(TextView)findViewById(R.id.amount_oe);
		type_t=(Spinner)findViewById(R.id.type_oe);
		bank_t=(EditText)findViewById(R.id.bank_oe);
		branch_t=(EditText)findViewById(R.id.branch_oe);
		cheque_no_t=(EditText)findViewById(R.id.cheque_no_neft_no);
		dATE=(EditText)findViewById(R.id.edt_delivery_date);
		delivery_place=(EditText)findViewById(R.id.edt_delivery_place);
		delivery_through = (Spinner)findViewById(R.id.edt_delivery_through);
		save_d=(Button)findViewById(R.id.order_entry_last_save);
		
		delivery_through_name_arr = new ArrayList<String>();
		delivery_through_id_arr = new ArrayList<String>();
		order_master_arr = new ArrayList<rkr.welvera.pavizham.model.insert_order.ordermaster_tab>();
		
		 bank_type_arr=new ArrayList<String>();
		 bank_type_id_arr=  new ArrayList<String>();
		 payment_mode_name_arr=new ArrayList<String>();
		 payment_mode_id_arr=new ArrayList<String>();
		 
		 // This writable handle stays open for the whole activity and is closed in onDestroy.
		 DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this);
		 db = DBHelper_Retrieve.getWritableDatabase();
		 
		 // Each spinner shows the list object it is given, so the spinner reflects whatever that
		 // list holds.
		 bankArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, bank_type_arr);
		 type_t.setAdapter(bankArrayAdapter);
		
		 delivery_through_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, delivery_through_name_arr); 
		 delivery_through.setAdapter(delivery_through_adapter);
		 
		 paymentmodeArrayAdapter= new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, payment_mode_name_arr);
		 mode_of_pay_t.setAdapter(paymentmodeArrayAdapter);
		 
		
		 
		 // The order total was worked out on an earlier screen and is passed in through the static
		 // AddNewClientStat.total_st.
		 total_amount_t.setText(AddNewClientStat.total_st);
		 payment_mode_det = new ArrayList<String>();
		 account_pur_det= new ArrayList<String>();
		DatabaseHelperAddClient dd= new DatabaseHelperAddClient(this);
		RKRPavizhamSQLiteHelper dbb = new RKRPavizhamSQLiteHelper(this);
		
		advance_t.addTextChangedListener(new TextWatcher(){
		    public void afterTextChanged(Editable s) {
		     }
		    public void  beforeTextChanged(CharSequence s, int start, int count, int after){}
		    // Balance = total - (outstanding due + advance). With a total of 1000 and an advance
		    // of 200 it shows 1000 - (100 + 200) = 700.0. Text that does not parse, including an
		    // empty field, counts as an advance of 0.
		    public void  onTextChanged  (CharSequence s, int start, int before, int count){
		    	double advance_d = 0;
		    	try{
		    	 advance_d = Double.parseDouble(s.toString());
		    	}catch(Exception e){
		    		
		    	}
                   amount_t.setText(""+(Double.parseDouble(AddNewClientStat.total_st)-(Double.parseDouble(outstanding_due)+advance_d)));
		    }   
		    });
		
		type_t.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3)
		{
		// The selected position indexes bank_type_id_arr, which must line up one-to-one with the
		// names shown in type_t.
		int position = type_t.getSelectedItemPosition();
		bank_type_id =bank_type_id_arr.get(position);

		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{
		}
		});
		
		save_d.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			save();
			
		}

		});
		
		// Returning false lets the EditText handle the touch as usual. showDialog creates the
		// picker through onCreateDialog only the first time, so the picker starts on the day of
		// that first touch.
		dATE.setOnTouchListener(new View.OnTouchListener()  {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	      
	        	showDialog(DATE_DIALOG_ID);             
	             
	        return false;  
	        }
	    });
			
	}

	/**
	 * Order numbers come from the counter "ord_id" in shared preferences, plus one. The same
	 * number is used as the order id and order number, and it is copied into every child record.
	 */
	private void save() {
		SharedPreferences settings = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		int ord_id = settings.getInt("ord_id", 0);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		String formattedDate2 = dateFormat.format(cal.getTime());
		ord_id ++;
		ordermaster_tab o1 = new ordermaster_tab(OrderEntryAccountConfirm.this);
		o1.setOrd_id(""+ord_id);
		o1.setOrd_no(""+ord_id);
		o1.setOrd_date(formattedDate2);
		// The shop id comes from the customer entry that AddNewClientStat.pos selects in
		// basic_for_order.
		o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
		o1.setOrd_delv_date(formattedDate2);
		SharedPreferences settings2 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		String uid = settings2.getString("uid", "0");
		o1.setOrd_addedby(uid);
		o1.setOrd_nature("11");
		o1.setOrd_amount(AddNewClientStat.ord_amount);
		o1.setOrd_discount("0");
		o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
		// Each order line gets a transaction row, numbered 1, 2, 3 and so on in list order within
		// this order.
		for(int i=0; i<AddNewClientStat.order_det_arr.size(); i++){
			ordertrans_tab ot1 = new ordertrans_tab(getApplicationContext());
			ot1.setOrd_id(""+ord_id);
			ot1.setOt_id(Integer.toString(i+1));
			ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
			ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
			ot1.setOt_discount(AddNewClientStat.order_det_arr.get(i).getDiscount().trim());
			ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
			ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
			o1.getOt().add(ot1);
		}

		// Each applicable scheme id becomes a scheme row, also numbered from 1 within this order.
		for(int j=0;j<AddNewClientStat.os_id_appl.size();j++){
			Log.i("Loop", "Sa Loop Entered ");
			scheme_applicable_tab sc1 = new scheme_applicable_tab(getApplicationContext());
			sc1.setOrd_id(""+ord_id);
			sc1.setOs_id(AddNewClientStat.os_id_appl.get(j));
			sc1.setSa_id(Integer.toString(j+1));
			o1.getSa().add(sc1);
			Log.i("Loop", "Sa Loop Entered "+o1.getSa().toString());
		}
		
		String date;
		if (dATE.getText().toString().equalsIgnoreCase(null) || dATE.getText().toString().equalsIgnoreCase("")) {
			date = formattedDate2;
		}else{
			date = dATE.getText().toString();
		}
		o1.setOrd_delv_date(date);
		String advance;
		// An empty advance field is stored as "0" rather than as empty text.
		if (advance_t.getText().toString().equalsIgnoreCase(null) || advance_t.getText().toString().equalsIgnoreCase("")) {
			advance = "0";
		}else{
			advance = advance_t.getText().toString();
		}
		// Exactly one account row, with id "1", carries the payment mode, the bank details and the
		// delivery details. Its ids come from the fields set by the spinner listeners and stay
		// empty unless those listeners set them.
		rkr.welvera.pavizham.model.insert_order.CM_order_account_mob cm = new CM_order_account_mob(getApplicationContext());
		cm.setOa_id("1");
		cm.setOrd_id(""+ord_id);
		cm.setPm_id(payment_mode_id);
		cm.setOa_advance(advance);
		cm.setBT_id(bank_type_id);
		cm.setOa_bank(bank_t.getText().toString());
		cm.setOa_branch(branch_t.getText().toString());
		cm.setOa_chequeno(cheque_no_t.getText().toString());
		cm.setOa_delivery_date(date);
		cm.setOa_delivery_place(delivery_place.getText().toString());
		cm.setDh_id(delivery_through_id);
		o1.getOa().add(cm);
		order_master_arr.add(o1);
		
		// open, Insert and close write the master record together with the trans, scheme and
		// account rows it holds.
		o1.open();
		Log.i("Call", "Insert ");
		o1.Insert(o1);
		o1.close();
		// The counter is written only after Insert returns, so if Insert throws, the next save
		// reuses the same number.
		settings.edit().putInt("ord_id", ord_id).commit();
		// Every order line is also written on its own through OrderDetails, which opens and closes
		// its own connection for each row.
		for(OrderDetails to_t : AddNewClientStat.order_det_arr){
			
			OrderDetails o2 = new OrderDetails(this);
			o2.open();
			o2.Insert(to_t);
			o2.close();
			
		}
		// Marks the current shop's sales activity as ordered ("1"), using the same shop as the
		// order master.
		Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
		s_mob.open();
		s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
		s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		s_mob.setSa_isOrder("1");
		s_mob.Update_order_status_det(s_mob);
		s_mob.close();
		
		final AlertDialog.Builder alert = new AlertDialog.Builder(OrderEntryAccountConfirm.this);
		 alert.setTitle("Message");
		 alert.setMessage("Order saved successfully");
		 alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		
		 public void onClick(DialogInterface di, int arg1) {
			di.cancel();
			// NEW_TASK with CLEAR_TASK removes the order-entry screens from the back stack, so
			// back from Home does not lead back into this flow.
			Intent i = new Intent(OrderEntryAccountConfirm.this, Home.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			
			}

	
		 });
		 alert.show();
	
		
	}


	@Override
	protected void onDestroy() {
		// Closes the handle opened in onCreate and then its helper. The helpers created inside
		// save() are opened and closed there.
		db.close();
		DBHelper_Retrieve.close();
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed(); // Comment this super call to avoid app closing on
								// back press
		Intent i = new Intent(OrderEntryAccountConfirm.this, Home.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}
}
