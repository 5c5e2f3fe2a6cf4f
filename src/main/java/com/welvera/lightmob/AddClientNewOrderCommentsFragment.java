/*
 * Shows the remarks, mobile and email fields for a client order and saves them into the shared
 * static state in AddNewClientStat. The fields are prefilled from the in-memory order entry if one
 * exists, otherwise from the database row for the current shop id. On save, phone and email are
 * validated, and blank fields become "Nil" or "0" in both the static fields and a single
 * OrderEntry. The user is then sent to page 1 of the hosting AddClientConfirm.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class AddClientNewOrderCommentsFragment extends Fragment {
	EditText tvRemarks;
	EditText tvmobile,tvmailid;
	Button btsave;
	String Sh_id,phone,email;
	boolean isTrue;
    RKRPavizhamSQLiteHelper dbm;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    int id;
    ArrayList<OrderEntry> oe;
	
	 public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
		 
		 View view=inflater.inflate(R.layout.fragment_comments, container, false);
		 tvRemarks=(EditText) view.findViewById(R.id.tvRemarks);
		 tvmobile=(EditText) view.findViewById(R.id.tvmobile);
		 tvmailid=(EditText) view.findViewById(R.id.tvmailid);
		 btsave=(Button) view.findViewById(R.id.btsave);
		 
		 SharedPreferences preferences =getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
				id=preferences.getInt("id", 0);
				
				// getInt returns the default 0 when no id is stored, so the selected client's
				// SH_id is used instead.
				if(id!=0){
					Sh_id=String.valueOf(id);

				}else{
					 Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
					
				}
		 

		 oe = new ArrayList<OrderEntry>();
		// The in-memory entry takes priority over the database, so values saved earlier in the
		// session reappear when the view is recreated.
		if(!AddNewClientStat.orderentry_arr_stat.isEmpty()){
			tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());
			tvmobile.setText(AddNewClientStat.orderentry_arr_stat.get(0).getmobile());
			tvmailid.setText(AddNewClientStat.orderentry_arr_stat.get(0).getemail());
		}else{
			 AddNewClientStat.orderentry_arr_stat.clear();
			 dbm  = new RKRPavizhamSQLiteHelper(getActivity());
			 isTrue=dbm.If_row_alreadyExists(Sh_id);
			 if(isTrue){
			  // Only the first returned entry is used to fill the fields.
			  oe=dbm.getOrderEntry(Sh_id);
			  tvRemarks.setText(oe.get(0).getremarks());
			  tvmobile.setText(oe.get(0).getmobile());
			  tvmailid.setText(oe.get(0).getemail());
			}else{
			 tvRemarks.setText("");
			 tvmobile.setText("");
			 tvmailid.setText("");
			}
		}

			btsave.setOnClickListener(new Button.OnClickListener(){
			  public void onClick(View v) {
			  
				  // The list is replaced only after validation, so a rejected entry keeps the
				  // previously saved one.
				  OrderEntry b1=new OrderEntry();
				  phone=tvmobile.getText().toString();
				  email=tvmailid.getText().toString();
				  
				  // Empty fields pass. A non-empty phone must be exactly ten digits, so "98765
				  // 43210" fails because of the space. The phone is checked first, so only its
				  // error shows when both fields are invalid.
				  if(!phone.equals("") && !phone.matches("[0-9]{10}")){
						tvmobile.setError("Invalid mobile number");
				  }else if(!email.equals("") && !email.matches(emailPattern)){
						tvmailid.setError("Invalid email");
				  }else{

					  if(tvRemarks.getText().toString().equals("")){
							AddNewClientStat.f_remarks="Nil";
							b1.setremarks("Nil");
						}else{
							AddNewClientStat.f_remarks=tvRemarks.getText().toString();
							b1.setremarks(tvRemarks.getText().toString());
						}
						
						// "0" stands for a missing mobile number, and email below uses the same
						// convention.
						if(tvmobile.getText().toString().equals("")){
							AddNewClientStat.f_mobile="0";
							b1.setmobile("0");
						}else{
							AddNewClientStat.f_mobile=tvmobile.getText().toString();
							b1.setmobile(tvmobile.getText().toString());
						}
						
						if(tvmailid.getText().toString().equals("")){
							AddNewClientStat.f_email="0";
							b1.setemail("0");
						}else{
							AddNewClientStat.f_email=tvmailid.getText().toString();
							b1.setemail(tvmailid.getText().toString());
						}
						
						AddNewClientStat.orderentry_arr_stat = new ArrayList<OrderEntry>();
						AddNewClientStat.orderentry_arr_stat.add(b1);
						
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				 		  alert.setTitle("Saved successfully !!!");

				 		 alert.setMessage("Please fill Discounts if any");

				 		  // OK moves the host's pager to item 1 with smooth scrolling. The cast
				 		  // assumes the fragment is attached to AddClientConfirm.
				 		  alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				 		      @Override
				 		      public void onClick(DialogInterface dialog,int arg1) {
				 		    	((AddClientConfirm) getActivity()).setCurrentItem(1, true);
				 		    	
				 		    	  dialog.cancel();
				 		      }
				 		  });
				 		  alert.show();
					  
				  }
			  }
			  });
			   
			  return view;
			 }
		 
	
	
	
	 }
