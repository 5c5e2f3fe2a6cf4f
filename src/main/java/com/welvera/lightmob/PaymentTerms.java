/*
 * Shows and edits one client's payment terms: payment type, price level, payment mode, quantity
 * limit, credit, cheque and payment-day settings. onCreate loads five lookup tables into paired
 * name/id lists and binds them to spinners. It then preselects values either from
 * ADD_CLIENT_PAYMENT_TERMS_TABLE, when AddNewClientStat.edit_client is set, or from the first
 * entry of AddNewClientStat.payment_terms_arr_stat. Selection listeners keep the *_id strings in
 * step with the spinners, and the payment mode also decides which layout groups are visible. Save
 * turns the current widget state into one PaymentTerms1, puts it in the static list, confirms and
 * closes the screen.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.PaymentTerms1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentTerms extends Activity {
	/**
	 * credit_period_et and cheque_issue_date_et are spinners, not text fields. They and
	 * payment_days_spn all draw their items from credit_period_name_arr.
	 */
	Spinner payment_type_spn,price_level_spn,payment_mode_spn,quantity_used_spn,payment_days_spn,credit_period_et,cheque_issue_date_et;
	EditText credit_limit_et,cheque_limit_et,cheque_days_et;
	Calendar cal;
	/**
	 * Request code passed to showDialog whenever the cheque issue spinner is touched.
	 */
	final int DATE_DIALOG_ID = 0;
	/**
	 * Each name list is paired with an id list of the same length, so index i in one matches index
	 * i in the other. Column 2 of a lookup row fills the name list and column 1 fills the id list.
	 */
	ArrayList<String> payment_type_name_arr,payment_type_id_arr,price_level_name_arr,price_level_id_arr,payment_mode_name_arr,payment_mode_id_arr,
	quantity_used_name_arr,quantity_used_id_arr,credit_period_name_arr,credit_period_id_arr;
	/**
	 * Opens the lookup-table database, which is read and closed within onCreate.
	 * DBHelper_Retrieve1 and db1 open the stored client payment terms, and only in edit mode.
	 */
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	SQLiteDatabase db;
	SQLiteDatabase db1;
	ArrayAdapter<String> paymenttypeArrayAdapter,pricelevelArrayAdapter,paymentmodeArrayAdapter,quantityusedArrayAdapter,creditperiodArrayAdapter,paymentdayArrayAdapter,
	chequeissuedayArrayAdapter;
	/**
	 * quantity_used_id is set only here; payment mode "2" saves the id of the selected quantity.
	 */
	String payment_type_id="",price_level_id="",payment_mode_id="",quantity_used_id="1";
	Button save;
	LinearLayout linear_cheque1,linear_cheque2,linear_credit1,linear_credit2,linear_online;
	/**
	 * Every lookup query selects all columns, and the code reads them by position (1 = id, 2 =
	 * name), so the column order of these tables matters.
	 */
	String selectQuery_payment_terms="",selectQuery_payment_type = "SELECT * FROM " + "PAYMENT_TYPE_TABLE",selectQuery_price_level="SELECT * FROM " + "PRICE_LEVEL_TABLE",
			selectQuery_payment_mode="SELECT * FROM " + "PAYMENT_MODE_TABLE",selectQuery_quantity_limit="SELECT * FROM " + "QUANTITY_LIMIT_TABLE",
			selectQuery_credit_period="SELECT * FROM " + "CREDIT_PERIOD_TABLE";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_payment_terms);
		payment_type_spn=(Spinner) findViewById(R.id.payment_type_spinner);
		price_level_spn=(Spinner) findViewById(R.id.price_level_spinner);
		payment_mode_spn=(Spinner) findViewById(R.id.payment_mode_spinner);
		quantity_used_spn=(Spinner) findViewById(R.id.quantity_used_spinner);
		payment_days_spn=(Spinner) findViewById(R.id.payment_days_text);
		credit_limit_et=(EditText) findViewById(R.id.credit_limit_edit_text);
		credit_period_et=(Spinner) findViewById(R.id.credit_period_edit_text);
		cheque_limit_et=(EditText) findViewById(R.id.cheque_limit_edit_text);
		cheque_issue_date_et=(Spinner) findViewById(R.id.cheque_issued_date);
		cheque_days_et=(EditText) findViewById(R.id.cheque_days_edit_text);
		linear_cheque1=(LinearLayout) findViewById(R.id.linear_cheque1);
		linear_cheque2=(LinearLayout) findViewById(R.id.linear_cheque2);
		linear_credit1=(LinearLayout) findViewById(R.id.linear_credit1);
		linear_credit2=(LinearLayout) findViewById(R.id.linear_credit2);
		linear_online=(LinearLayout) findViewById(R.id.linear_payment2);
		save=(Button) findViewById(R.id.payment_terms_save_btn);
		
		payment_type_name_arr=new ArrayList<String>();
		payment_type_id_arr=new ArrayList<String>();
		price_level_name_arr=new ArrayList<String>();
		price_level_id_arr=new ArrayList<String>();
		payment_mode_name_arr=new ArrayList<String>();
		payment_mode_id_arr=new ArrayList<String>();
		quantity_used_name_arr=new ArrayList<String>();
		quantity_used_id_arr=new ArrayList<String>();
		credit_period_name_arr=new ArrayList<String>();
		credit_period_id_arr=new ArrayList<String>();
		
		// Each adapter wraps its list directly rather than a copy, so rows added later show up
		// once notifyDataSetChanged is called.
		paymenttypeArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,payment_type_name_arr);
		pricelevelArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,price_level_name_arr);
		paymentmodeArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,payment_mode_name_arr);
		quantityusedArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,quantity_used_name_arr);
		creditperiodArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,credit_period_name_arr);
		// The cheque issue day and payment days adapters share credit_period_name_arr with the
		// credit period adapter, so all three spinners offer the same choices.
		chequeissuedayArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,credit_period_name_arr);
		paymentdayArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,credit_period_name_arr);
		
		payment_type_spn.setAdapter(paymenttypeArrayAdapter);
		payment_mode_spn.setAdapter(paymentmodeArrayAdapter);
		price_level_spn.setAdapter(pricelevelArrayAdapter);
		quantity_used_spn.setAdapter(quantityusedArrayAdapter);
		credit_period_et.setAdapter(creditperiodArrayAdapter);
		cheque_issue_date_et.setAdapter(chequeissuedayArrayAdapter);
		payment_days_spn.setAdapter(paymentdayArrayAdapter);
		
		// All groups start visible; the payment mode listener hides the ones that do not apply
		// once a mode is selected.
		linear_cheque1.setVisibility(View.VISIBLE);
		linear_cheque2.setVisibility(View.VISIBLE);
		linear_credit1.setVisibility(View.VISIBLE);
		linear_credit2.setVisibility(View.VISIBLE);
		linear_online.setVisibility(View.VISIBLE);
		
		DBHelper_Retrieve=new RKRPavizhamSQLiteHelper(this);
		// This one connection serves all five lookup reads below and is closed after the last of
		// them.
		db = DBHelper_Retrieve.getWritableDatabase();
		
		Cursor cursor_payment_type = db.rawQuery(selectQuery_payment_type, null);    
        
        // looping through all rows and adding to list
        if (cursor_payment_type.moveToFirst()) {
            do { 
                
            	// Rows are deduplicated by name, and only the first row's id is kept, which keeps
            	// the two lists aligned. Example: rows (id "1", "Cash") and (id "5", "Cash") give
            	// names ["Cash"] and ids ["1"].
            	if(payment_type_name_arr.contains(cursor_payment_type.getString(2))==false){
            		payment_type_name_arr.add(cursor_payment_type.getString(2));
            		payment_type_id_arr.add(cursor_payment_type.getString(1));
            	} 
            } while (cursor_payment_type.moveToNext());
            Log.d("size", ""+payment_type_name_arr.size());
            // Refresh the spinner only when the table had at least one row; an empty table leaves
            // the spinner with no items.
            paymenttypeArrayAdapter.notifyDataSetChanged();
        }
        cursor_payment_type.close();
        Cursor cursor_price_level = db.rawQuery(selectQuery_price_level, null);    
        
        // looping through all rows and adding to list
        if (cursor_price_level.moveToFirst()) {
            do { 
                
            	if(price_level_name_arr.contains(cursor_price_level.getString(2))==false){
            		price_level_name_arr.add(cursor_price_level.getString(2));
            		price_level_id_arr.add(cursor_price_level.getString(1));
            	} 
            } while (cursor_price_level.moveToNext());
            Log.d("size", ""+price_level_name_arr.size());
            pricelevelArrayAdapter.notifyDataSetChanged();
        }
        cursor_price_level.close();
        
        Cursor cursor_payment_mode = db.rawQuery(selectQuery_payment_mode, null);    
        
        // looping through all rows and adding to list
        if (cursor_payment_mode.moveToFirst()) {
            do { 
                
            	if(payment_mode_name_arr.contains(cursor_payment_mode.getString(2))==false){
            		payment_mode_name_arr.add(cursor_payment_mode.getString(2));
            		payment_mode_id_arr.add(cursor_payment_mode.getString(1));
            	} 
            } while (cursor_payment_mode.moveToNext());
            Log.d("size", ""+payment_mode_name_arr.size());
            paymentmodeArrayAdapter.notifyDataSetChanged();
        }
        cursor_payment_mode.close();
        
        Cursor cursor_quantity_limit = db.rawQuery(selectQuery_quantity_limit, null);    
        
        // looping through all rows and adding to list
        if (cursor_quantity_limit.moveToFirst()) {
            do { 
                
            	if(quantity_used_name_arr.contains(cursor_quantity_limit.getString(2))==false){
            		quantity_used_name_arr.add(cursor_quantity_limit.getString(2));
            		quantity_used_id_arr.add(cursor_quantity_limit.getString(1));
            	} 
            } while (cursor_quantity_limit.moveToNext());
            Log.d("size", ""+quantity_used_name_arr.size());
            quantityusedArrayAdapter.notifyDataSetChanged();
        }
        cursor_quantity_limit.close();
        
        Cursor cursor_credit_period = db.rawQuery(selectQuery_credit_period, null);    
        
        // looping through all rows and adding to list
        if (cursor_credit_period.moveToFirst()) {
            do { 
                
            	if(credit_period_name_arr.contains(cursor_credit_period.getString(2))==false){
            		credit_period_name_arr.add(cursor_credit_period.getString(2));
            		credit_period_id_arr.add(cursor_credit_period.getString(1));
            	} 
            } while (cursor_credit_period.moveToNext());
            Log.d("size", ""+credit_period_name_arr.size());
            creditperiodArrayAdapter.notifyDataSetChanged();
            // The two other adapters built on credit_period_name_arr each need their own refresh,
            // or their spinners would keep showing stale content.
            chequeissuedayArrayAdapter.notifyDataSetChanged();
            paymentdayArrayAdapter.notifyDataSetChanged();
        }
        cursor_credit_period.close();
        db.close();
	
     // implementation of spinner item selected listener for payment type
     	payment_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
     	@Override
     	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
     			long arg3) {
     		
     		// The selected position indexes the id list, which relies on both lists having been
     		// filled in the same order. The selected id is kept in payment_type_id for the save
     		// handler.
     		int position = payment_type_spn.getSelectedItemPosition();
				payment_type_id = payment_type_id_arr.get(position).toString();
		
     	}

     	@Override
     	public void onNothingSelected(AdapterView<?> arg0) {
     		
     	}
     		});
     	
     	price_level_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         	@Override
         	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
         			long arg3) {
         		
         		// Same pattern as payment type: the selected position is mapped to its price level
         		// id.
         		int position = price_level_spn.getSelectedItemPosition();
    				price_level_id = price_level_id_arr.get(position).toString();
    		
         	}

         	@Override
         	public void onNothingSelected(AdapterView<?> arg0) {
         		
         	}
         		});
     	
     	payment_mode_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         	@Override
         	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
         			long arg3) {
         		
         		// The mode id picks the visible groups: "1" hides all five, "2" shows only the
         		// credit groups, "3" only the cheque groups, and "4" only linear_online. Any other
         		// id leaves visibility as it was.
         		int position = payment_mode_spn.getSelectedItemPosition();
    				payment_mode_id = payment_mode_id_arr.get(position).toString();
    				if(payment_mode_id.equalsIgnoreCase("1")){
    					linear_cheque1.setVisibility(View.GONE);
    					linear_cheque2.setVisibility(View.GONE);
    					linear_credit1.setVisibility(View.GONE);
    					linear_credit2.setVisibility(View.GONE);
    					linear_online.setVisibility(View.GONE);
    				}
    				else if(payment_mode_id.equalsIgnoreCase("2")){
    					linear_cheque1.setVisibility(View.GONE);
    					linear_cheque2.setVisibility(View.GONE);
    					linear_online.setVisibility(View.GONE);
    					linear_credit1.setVisibility(View.VISIBLE);
    					linear_credit2.setVisibility(View.VISIBLE);
    				}
    				else if(payment_mode_id.equalsIgnoreCase("3")){
    					linear_cheque1.setVisibility(View.VISIBLE);
    					linear_cheque2.setVisibility(View.VISIBLE);
    					linear_credit1.setVisibility(View.GONE);
    					linear_credit2.setVisibility(View.GONE);
    					linear_online.setVisibility(View.GONE);
    				}
    				else if(payment_mode_id.equalsIgnoreCase("4")){
    					linear_cheque1.setVisibility(View.GONE);
    					linear_cheque2.setVisibility(View.GONE);
    					linear_credit1.setVisibility(View.GONE);
    					linear_credit2.setVisibility(View.GONE);
    					linear_online.setVisibility(View.VISIBLE);
    				}
		
         	}

         	@Override
         	public void onNothingSelected(AdapterView<?> arg0) {
         		
         	}
         		});
     	
     	// On edit screen
     			if (AddNewClientStat.edit_client == true) {
     				DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
     				db1 = DBHelper_Retrieve1.getWritableDatabase();
     				
     				// from_tab chooses which saved copy to load: rows with insert_type=1 when
     				// true, insert_type=2 otherwise.
     				if(AddNewClientStat.from_tab==true){
    					selectQuery_payment_terms = "SELECT * FROM "+ "ADD_CLIENT_PAYMENT_TERMS_TABLE" +" where client_id="+AddNewClientStat.client_id+" and insert_type=1";
    				}
    				else{
    					selectQuery_payment_terms = "SELECT * FROM "+ "ADD_CLIENT_PAYMENT_TERMS_TABLE" +" where client_id="+AddNewClientStat.client_id+" and insert_type=2";
    				}
     				Cursor cursor_payment_terms = db1.rawQuery(selectQuery_payment_terms, null);
     				// looping through all rows and adding to list
     				if (cursor_payment_terms.moveToFirst()) {
     					// Every matching row is applied to the same widgets, so with several rows
     					// the last one's values are the ones left on screen.
     					do {

     						// A stored value is turned into a spinner position with indexOf on the
     						// list it is stored as. Payment type (column 2) and credit period (13)
     						// are matched against id lists. Price level (4), payment mode (6) and
     						// quantity (9) are matched against name lists. Both the cheque issue
     						// day and the payment days positions come from column 14. indexOf
     						// gives -1 when the value is absent.
     						int payment_type_pos = payment_type_id_arr.indexOf(cursor_payment_terms.getString(2));
     						int price_level_pos = price_level_name_arr.indexOf(cursor_payment_terms.getString(4));
     						int payment_mode_pos = payment_mode_name_arr.indexOf(cursor_payment_terms.getString(6));
     						int quantity_used_pos = quantity_used_name_arr.indexOf(cursor_payment_terms.getString(9));
     						int credit_period_pos = credit_period_id_arr.indexOf(cursor_payment_terms.getString(13));
     						int cheque_issued_day_pos = credit_period_id_arr.indexOf(cursor_payment_terms.getString(14));
     						int payment_days = credit_period_id_arr.indexOf(cursor_payment_terms.getString(14));
     						
     						payment_type_spn.setSelection(payment_type_pos);
     						price_level_spn.setSelection(price_level_pos);
     						payment_mode_spn.setSelection(payment_mode_pos);
     						quantity_used_spn.setSelection(quantity_used_pos);
     						credit_limit_et.setText(cursor_payment_terms.getString(8));
     						credit_period_et.setSelection(credit_period_pos);
     						cheque_limit_et.setText(cursor_payment_terms.getString(11));
     						cheque_issue_date_et.setSelection(cheque_issued_day_pos);
     						cheque_days_et.setText(cursor_payment_terms.getString(12));
     						payment_days_spn.setSelection(payment_days);
     						// Column 15 is kept in the static AddNewClientStat.payment_id so other
     						// screens can refer to the loaded payment terms.
     						AddNewClientStat.payment_id=cursor_payment_terms.getString(15);
     					} while (cursor_payment_terms.moveToNext());
     				}
     				cursor_payment_terms.close();
     				db1.close();
     		// Edit screen end
     			}
     			else{
     				// When not editing, the screen restores the entry stored by an earlier save on
     				// this screen, if one exists. Types, price level, quantity and mode are
     				// matched by id. Credit period, cheque issue day and payment term are matched
     				// by name, because the save handler stores the spinner text for those.
     				if(AddNewClientStat.payment_terms_arr_stat.isEmpty()==false){
     					int payment_type_pos = payment_type_id_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_payment_type_id().toString());
			     		int price_level_pos=price_level_id_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_price_level_id().toString());
			        	int quantity_used_pos=quantity_used_id_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_quantity_used_id().toString());
			        	int payment_mode_pos=payment_mode_id_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_payment_mode_id().toString());
			        	int credit_period_pos=credit_period_name_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_credit_period().toString());
     		    		int cheque_issue_day_pos=credit_period_name_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_cheque_issued_date().toString());
     		    		int payment_days=credit_period_name_arr.indexOf(AddNewClientStat.payment_terms_arr_stat.get(0).getC_payment_term().toString());
     		    			payment_type_spn.setSelection(payment_type_pos);
     			        	price_level_spn.setSelection(price_level_pos);
     				     	quantity_used_spn.setSelection(quantity_used_pos);
     				     	payment_mode_spn.setSelection(payment_mode_pos);
     				    	credit_limit_et.setText(AddNewClientStat.payment_terms_arr_stat.get(0).getC_credit_limit().toString());
     				    	credit_period_et.setSelection(credit_period_pos);
     				    	cheque_limit_et.setText(AddNewClientStat.payment_terms_arr_stat.get(0).getC_cheque_limit().toString());
     				    	cheque_issue_date_et.setSelection(cheque_issue_day_pos);
     				    	cheque_days_et.setText(AddNewClientStat.payment_terms_arr_stat.get(0).getC_cheque_days().toString());
     				    	payment_days_spn.setSelection(payment_days);
     				}
     			}
     	
     	// Gathers the screen into one PaymentTerms1 and stores it only in
     	// AddNewClientStat.payment_terms_arr_stat.
     	save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//********************getting payment terms data********************************
		    		
		    		PaymentTerms1 p1 = new PaymentTerms1();
		    		
		    		// A fresh list is made on every save, so it holds exactly one entry, and the
		    		// restore path above reads that entry at index 0.
		    		AddNewClientStat.payment_terms_arr_stat=new ArrayList<PaymentTerms1>();
		    		
		    		// Each mode fills only the fields that belong to it and writes "0" into the
		    		// rest. Mode 1 uses the empty string for the quantity name instead. The first
		    		// test is a plain if, but the ids are distinct strings, so at most one branch
		    		// runs.
		    		if(payment_mode_id.equalsIgnoreCase("1")){
		    			p1.setC_credit_limit("0");
		    			p1.setC_credit_period("0");
		    			p1.setC_quantity_used("");
		    			p1.setC_quantity_used_id("0");
		    			p1.setC_cheque_days("0");
		    			p1.setC_cheque_issued_date("0");
		    			p1.setC_cheque_limit("0");
		    			p1.setC_payment_term("0");
		    		}
		    		// Credit mode takes the credit limit as typed, the credit period name, and the
		    		// quantity name together with its id. The id is read from quantity_used_id_arr
		    		// at the spinner's position. Example: position 2 stores
		    		// quantity_used_id_arr.get(2).
		    		if(payment_mode_id.equalsIgnoreCase("2")){
		    			p1.setC_credit_limit(credit_limit_et.getText().toString());
		    			p1.setC_credit_period(credit_period_et.getSelectedItem().toString());
		    			p1.setC_quantity_used(quantity_used_spn.getSelectedItem().toString());
		    			p1.setC_quantity_used_id(quantity_used_id_arr.get(quantity_used_spn.getSelectedItemPosition()));
		    			p1.setC_cheque_days("0");
		    			p1.setC_cheque_issued_date("0");
		    			p1.setC_cheque_limit("0");
		    			p1.setC_payment_term("0");
		    		}
		        	else if(payment_mode_id.equalsIgnoreCase("3")){
		        		// Cheque mode stores the typed cheque days and limit, plus the selected
		        		// name of the cheque issue day.
		        		p1.setC_cheque_days(cheque_days_et.getText().toString());
		    			p1.setC_cheque_issued_date(cheque_issue_date_et.getSelectedItem().toString());
		    			p1.setC_cheque_limit(cheque_limit_et.getText().toString());
		    			p1.setC_credit_limit("0");
		    			p1.setC_credit_period("0");
		    			p1.setC_quantity_used("0");
		    			p1.setC_quantity_used_id("0");
		    			p1.setC_payment_term("0");
		        	}
		        	else if(payment_mode_id.equalsIgnoreCase("4")){
		        		p1.setC_cheque_days("0");
		    			p1.setC_cheque_issued_date("0");
		    			p1.setC_cheque_limit("0");
		    			p1.setC_credit_limit("0");
		    			p1.setC_credit_period("0");
		    			p1.setC_quantity_used("0");
		    			p1.setC_quantity_used_id("0");
		    			// Mode 4 keeps only the payment term, which is the name selected in the
		    			// payment days spinner.
		    			p1.setC_payment_term(payment_days_spn.getSelectedItem().toString());
		        	}
		    		
		    		
		    		// These fields are set for every mode. Names come from each spinner's selected
		    		// item, and ids come from the fields the selection listeners keep current.
		    		p1.setC_payment_mode(payment_mode_spn.getSelectedItem().toString());
		    		p1.setC_payment_mode_id(payment_mode_id);
		    		p1.setC_payment_type(payment_type_spn.getSelectedItem().toString());
		    		p1.setC_payment_type_id(payment_type_id);
		    		p1.setC_price_level(price_level_spn.getSelectedItem().toString());
		    		p1.setC_price_level_id(price_level_id);
		    		
		    		AddNewClientStat.payment_terms_arr_stat.add(p1);
		    		
		    		// Reads back the entry just added, which is always at index 0.
		    		Log.d("payment terms", AddNewClientStat.payment_terms_arr_stat.get(0).getC_credit_limit().toString());
		    		
		    		//***the end getting payment terms data********************************
		    		
		    		 AlertDialog.Builder alert = new AlertDialog.Builder(PaymentTerms.this);
		    			// OK dismisses the dialog and finishes the activity. The entry has already
		    			// been placed in the static list, so the next screen can read it after
		    			// this one closes.
		    			alert.setTitle("Warning !!!");
		    			alert.setMessage("Payment Terms saved succesfully");
		    			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					dialog.cancel();
		    					finish();
		    					
		    				}});
		    				alert.show();
				}
			});
     	
     	// onTouch runs for each touch event of a gesture, not once per tap. Returning false lets
     	// the spinner handle the touch as well, so its own dropdown still opens.
     	cheque_issue_date_et.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});
	}
	
	/**
	 * Back does not leave the screen at once; it asks first. Calling super would finish the
	 * activity before the user answers.
	 */
	@Override
	public void onBackPressed() {
	    
		final android.app.AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Warning !!!");
			alert.setMessage("Save data");
			// "Save" only dismisses the dialog and keeps the user on this screen so they can press
			// the save button.
			alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
				// "Cancel" closes the screen and leaves AddNewClientStat.payment_terms_arr_stat as
				// it was before this visit.
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					finish();
					
				}
			});
				alert.show();
	            // DO NOT CALL SUPER #########important
	}

}
