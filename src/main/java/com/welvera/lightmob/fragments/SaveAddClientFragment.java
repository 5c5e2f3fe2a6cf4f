/*
 * Saves a client, gathered by earlier form tabs in AddNewClientStat's static lists, as one local
 * SQLite row, then offers to take or edit an order for it or to upload it to a SOAP service. Click
 * handlers, dialogs and the Labour_u background task share state through instance fields (_id, db,
 * db1, selectQuery_basic_detail, upload_result). They also share the "com.welvera.pavizham"
 * preferences, where the last client id, ct_val and state_val are kept between saves.
 * AddNewClientStat.from_tab selects one of two flows: insert_type 1 rows sent with
 * InsertClientDetails, or insert_type 2 rows sent with updateClientDetails. Control runs from the
 * save click to the local write, the success dialog and showalert, and from there either to an
 * order form or through uploadClient, Labour_u and alertDialog to Home.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.welvera.lightmob.AddClientDOrderMainForm;
import com.welvera.lightmob.AddClientOrderMainForm;
import com.welvera.lightmob.Home;
import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.Pavizham;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.CM_shop_image_mob;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class SaveAddClientFragment extends Fragment{
	
	Button save_client_btn,back,btnTakeOrder;
	DatabaseHelperAddClient helper;
	/**
	 * db is opened by the save click and used by verification and setlistdata until it is closed
	 * at the end of that click; db1 is opened by uploadClient for Labour_u and closed in its
	 * onPostExecute.
	 */
	SQLiteDatabase db,db1;

	/**
	 * _id is the client id being saved. It starts as the stored "id" preference and is set again
	 * by the save click and by showalert's Yes handler.
	 */
	int _id;

	String Sh_id, CT_ID, SH_isdistributer ; 
	  String state ,state_val,ct_val;
	  int id_val;
	  String SH_ID; 
	  String selectQuery_basic_detail1="";
	  /**
	   * Chosen in onCreateView by the flow and run by Labour_u. Every matching row is uploaded,
	   * not only the one just saved.
	   */
	  String selectQuery_basic_detail="";
	  /**
	   * Holds the result of the SoapNetwork upload; it is written only in Labour_u.doInBackground.
	   */
	  String upload_result="";
	  String uid="";
	  /**
	   * getFromSdcard sets listFile and appends each file's path to filePaths, and setlistdata
	   * reads both by the same index.
	   */
	  File[] listFile;
	  ArrayList<String> filePaths = new ArrayList<String>();
	  ArrayList<CM_shop_image_mob> imagelist = new ArrayList<CM_shop_image_mob>();
	  DatabaseHelperAddClient DBHelper_Retrieve1;
	  private ProgressDialog pDialog;
	  DatabaseHelperAddClient DBHelper;
	   String PC_id;
	   boolean val;
	   double max_amount=30000.00;
	   String AC_id;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.save_add_client_fragment,null);
	

	save_client_btn=(Button)v.findViewById(R.id.save_clent_information_btn);
	back=(Button)v.findViewById(R.id.btnBack);

	DBHelper = new DatabaseHelperAddClient(getActivity());
	
	// Every value comes from the "com.welvera.pavizham" preferences with default 0 or "0"; "id" is
	// read into both _id and id_val.
	_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("id", 0);
	uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
	id_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getInt("id", 0);
	SH_ID = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S", "0");
	ct_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("ct_val", "0");
	state_val = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("state_val","0");
	AC_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id","0");

	// from_tab picks the flow for the whole fragment. Tab saves write insert_type 1 and upload
	// rows not yet ordered (isOrderTaken=0); the other flow writes insert_type 2 and uploads rows
	// marked as edited (add_edit=2).
	if(AddNewClientStat.from_tab){
		selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id not null and insert_type=1 and isOrderTaken=0";

	}else{
		selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id not null and insert_type=2 and add_edit=2";
	}

	
	// Back hands navigation to the host activity, which must implement ClientFormHost or the cast
	// throws ClassCastException.
	back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			  
			((ClientFormHost)getActivity()).setPreviousItem(2,true);
		}
	});
	
	
	// The save handler writes or updates the client row, may import pictures, shows the success
	// dialog, resets the static form lists and stores the new id and client values in preferences.
	save_client_btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opened on each click and closed near its end. verification and setlistdata use this
			// handle, so they only work between here and db.close().
			db = DBHelper.getWritableDatabase();
			

			if (AddNewClientStat.edit_client){
				// An edited client keeps its id. AddNewClientStat.client_id must hold a decimal
				// integer, or parseInt throws NumberFormatException and the click stops before any
				// write.
				_id=Integer.parseInt(AddNewClientStat.client_id);
			}else {
				// New client ids are the last id kept in preferences under "id" plus one, and the
				// result is written back at the end of the save. Example: a stored id of 41 gives
				// this client 42, and 42 is stored so the next new client gets 43. With nothing
				// stored, the default 0 makes the first client 1. After an edit the stored id is the
				// edited client's, so ids a stored client already has are skipped.
				do { _id++; } while (verification("client_id", Integer.toString(_id), "ADD_CLIENT_BASIC_INFO_TABLE"));
			}

			// The count only feeds a log entry when the table is empty; it does not change the
			// flow.
			Cursor basicinfoCur = db.rawQuery("SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE", null);
			if (basicinfoCur != null ) {
				basicinfoCur.moveToFirst();
				if (basicinfoCur.getInt (0) == 0) {
					Log.e("EmptyTable", "" + basicinfoCur.getInt(0));
				}
				basicinfoCur.close();
		}
			
			// && binds tighter than ||, so this passes when both basic lists hold data or whenever
			// an edit is in progress. For example, an edit with both lists empty enters and
			// reaches the branch that only re-marks add_edit.
			if((!AddNewClientStat.basic_info1_arr_stat.isEmpty())&&(!AddNewClientStat.basic_info2_arr_stat.isEmpty())||(AddNewClientStat.edit_client)){
				
				
				if((!AddNewClientStat.basic_info1_arr_stat.isEmpty())&&(!AddNewClientStat.basic_info2_arr_stat.isEmpty())){
					
					      

			      // Before writing, the client's rows in the current flow are marked add_edit=2,
			      // the value the non-tab upload query selects.
			      if (AddNewClientStat.edit_client==true) {
					if(AddNewClientStat.from_tab){
						db.execSQL("update ADD_CLIENT_BASIC_INFO_TABLE set add_edit=2 where client_id="+_id+" " +
								"and insert_type=1");
					}else{
						db.execSQL("update ADD_CLIENT_BASIC_INFO_TABLE set add_edit=2 where client_id="+_id+" and insert_type=2");
					}

				}

				// Each value is taken from element 0 of the static lists filled by earlier tabs.
				// accounts_arr_stat is read as well, so it also needs an element or get(0) throws
				// IndexOutOfBoundsException.
				ContentValues values = new ContentValues();
				values.put("client_id",_id);

				// add_edit is 2 for an edit and 1 for a new client. isOrderTaken is set to 0 only
				// for new tab clients, which is the value the tab upload query selects.
				if (AddNewClientStat.edit_client==true) {
					values.put("add_edit",2);
					if(AddNewClientStat.from_tab){
						values.put("insert_type", "1");
					}else{
						values.put("insert_type", "2");
					}

				}else{
					values.put("add_edit",1);
					if(AddNewClientStat.from_tab){
						values.put("insert_type", "1");
						values.put("isOrderTaken", "0");
					}else{
						values.put("insert_type", "2");
					}

				}
					// newclient_name keeps the party name after the lists are reset further down.
					AddNewClientStat.newclient_name = AddNewClientStat.basic_info1_arr_stat.get(0).getC_party_name().toString();
					values.put("party_name",AddNewClientStat.basic_info1_arr_stat.get(0).getC_party_name().toString());
					values.put("owner_name",AddNewClientStat.basic_info1_arr_stat.get(0).getC_owner_name().toString());
					values.put("owner_mobile",AddNewClientStat.basic_info1_arr_stat.get(0).getC_owner_mob().toString());
					values.put("address",AddNewClientStat.basic_info1_arr_stat.get(0).getC_address().toString());	
					values.put("city",AddNewClientStat.basic_info2_arr_stat.get(0).getC_city().toString());
					values.put("state_id",AddNewClientStat.basic_info2_arr_stat.get(0).getC_state_id().toString());
					values.put("district_id",AddNewClientStat.basic_info2_arr_stat.get(0).getC_district_id().toString());
					values.put("pincode",AddNewClientStat.basic_info2_arr_stat.get(0).getC_pincode().toString());
					values.put("phone_number",AddNewClientStat.basic_info2_arr_stat.get(0).getC_phone().toString());
					values.put("email",AddNewClientStat.basic_info2_arr_stat.get(0).getC_email().toString());
					values.put("website",AddNewClientStat.basic_info2_arr_stat.get(0).getC_website().toString());
					// gpse takes the latitude and gpsn the longitude; Labour_u reads them back
					// under the same column names.
					values.put("gpse", AddNewClientStat.latitude);
					values.put("gpsn", AddNewClientStat.longitude);
					values.put("sh_location", AddNewClientStat.ClientLocations);
					values.put("SH_Qrcode ","1");
					values.put("tin_no",AddNewClientStat.accounts_arr_stat.get(0).getC_tin_no().toString());
					values.put("tan_no",AddNewClientStat.accounts_arr_stat.get(0).getC_tan_no().toString());
					values.put("pan_no",AddNewClientStat.accounts_arr_stat.get(0).getC_pan_no().toString());
					values.put("cst_no",AddNewClientStat.accounts_arr_stat.get(0).getC_cst_no().toString());
					values.put("ecc_no",AddNewClientStat.accounts_arr_stat.get(0).getC_ecc_no().toString());
					values.put("is_interstate",AddNewClientStat.basic_info1_arr_stat.get(0).getC_is_interstate().toString());
					values.put("account_no",AddNewClientStat.accounts_arr_stat.get(0).getC_account_no().toString());
					values.put("bank_name",AddNewClientStat.accounts_arr_stat.get(0).getC_bank_name().toString());
					values.put("branch_name",AddNewClientStat.accounts_arr_stat.get(0).getC_branch_name().toString());
					values.put("ifsc_code",AddNewClientStat.accounts_arr_stat.get(0).getC_ifsc_code().toString());
					values.put("CT_id",AddNewClientStat.basic_info1_arr_stat.get(0).getC_CT_id().toString());
					values.put("CC_id",AddNewClientStat.basic_info1_arr_stat.get(0).getC_CC_Id().toString());
					values.put("distributer",AddNewClientStat.basic_info1_arr_stat.get(0).getC_distributer().toString());
					values.put("credit_limit",AddNewClientStat.accounts_arr_stat.get(0).getC_credit_limit().toString());
					values.put("credit_period",AddNewClientStat.accounts_arr_stat.get(0).getC_credit_period().toString());
					values.put("cheque_period",AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_limit().toString());
					values.put("cheque_date",AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_issued_date().toString());
					values.put("cheque_days",AddNewClientStat.accounts_arr_stat.get(0).getC_cheque_days().toString());
					values.put("SH_Sugestedby",AddNewClientStat.basic_info1_arr_stat.get(0).getC_sugested_by().toString());
					values.put("isdistributer",AddNewClientStat.basic_info1_arr_stat.get(0).getC_isDistributor().toString());

					values.put("pm_id","1");
					values.put("rid",AddNewClientStat.basic_info2_arr_stat.get(0).getC_route_id().toString());
					values.put("addedby",uid);
					values.put("shop_image",AddNewClientStat.basic_info2_arr_stat.get(0).getC_shop_image().toString());
					
					// Passport, licence and visa fields are stored as "0". In Labour_u these "0"
					// image paths reach ConvertImage, where decodeFile finds no image and returns
					// null, compress then throws, and the catch returns "0", so those images are
					// sent as "0".
					values.put("p_number","0");
					values.put("p_details","0");
					values.put("p_issuedate","0");
					values.put("p_validupto","0");
					values.put("p_image","0");
					values.put("i_number","0");
					values.put("i_details","0");
					values.put("i_issuedate","0");
					values.put("i_validupto","0");
					values.put("i_image","0");
					values.put("v_number","0");
					values.put("v_details","0");
					values.put("v_issuedate","0");
					values.put("v_validupto","0");
					values.put("v_image","0");
					values.put("taluk_id", AddNewClientStat.basic_info2_arr_stat.get(0).getTaluk_id());


					// In an edit the row is updated in place when this client_id is already
					// stored, and inserted otherwise. A new client is always inserted with the id
					// found by the loop above.
					if (AddNewClientStat.edit_client==true) {
								   if(verification("client_id", Integer.toString(_id), "ADD_CLIENT_BASIC_INFO_TABLE")){

									   if(AddNewClientStat.from_tab){
										   db.update("ADD_CLIENT_BASIC_INFO_TABLE", values, "client_id=" + _id + " and insert_type=1", null);
									   }else{
										   db.update("ADD_CLIENT_BASIC_INFO_TABLE", values, "client_id=" + _id + " and insert_type=2", null);
									   }

								   }else {
									   db.insert("ADD_CLIENT_BASIC_INFO_TABLE", null, values);
								   }
					}else{
						db.insert("ADD_CLIENT_BASIC_INFO_TABLE", null, values);
					}

					}else {

					// Reached only in an edit whose basic lists are empty; the stored rows are
					// kept and only marked add_edit=2.
					if (AddNewClientStat.edit_client==true){

						if(AddNewClientStat.from_tab){
							db.execSQL("update ADD_CLIENT_BASIC_INFO_TABLE set add_edit=2 where client_id="+_id+" and insert_type=1");
						}else{
							db.execSQL("update ADD_CLIENT_BASIC_INFO_TABLE set add_edit=2 where client_id="+_id+" and insert_type=2");
						}

				}else{
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Basic Information tab one and tab two is mandatory to fill");
					alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface di, int id) {
							di.cancel();
							Intent i = new Intent(getActivity(),
									Pavizham.class);

							getActivity().finish();

							startActivity(i);

						}
					});
					alert.show();
				}}

			  // The success dialog, and for new tab clients the picture import, depend on
			  // party_details1_arr_stat being empty. When it holds data the click ends after the
			  // reset below with no dialog.
			  if(AddNewClientStat.party_details1_arr_stat.isEmpty()){
					
					if(AddNewClientStat.from_tab){
					if(AddNewClientStat.edit_client==false){
					       	  // setlistdata writes through db, so it has to run before db.close()
					       	  // below.
					       	  setlistdata();
					}}
					
					          AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					          alert.setTitle("Alert!!!");
					          alert.setMessage("Client Details stored successfully");
					        
					   
					          alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					   @Override
					          public void onClick(DialogInterface di,int id) {
						              di.cancel();
						              // Then "take order?" (showalert). In the tab flow that waits for a connection; the
						              // other flow asks without checking.
						              if(AddNewClientStat.from_tab){
								              if(hasConnection()){
									             showalert();     
								               }else{
									             Toast.makeText(getActivity(), "Please check your internet Connection", Toast.LENGTH_LONG).show();
								           }
						               }else{
							            showalert();
								      } 
					               }
					             });
					               alert.show();
				  }
			  
				// The dialog's OK handler runs after this close, so showalert and uploadClient
				// open their own database handles instead of using db.
				db.close();
				
				// Every static list is replaced with a new empty one so the next client starts
				// blank. showalert does not read these lists; it takes ids from preferences or
				// basic_for_order.
				AddNewClientStat.basic_info1_arr_stat = new ArrayList<>();
				AddNewClientStat.basic_info2_arr_stat = new ArrayList<>();		
				AddNewClientStat.accounts_arr_stat = new ArrayList<>();
				AddNewClientStat.purchase_arr_stat = new ArrayList<>();
				AddNewClientStat.delivery_detais_arr_stat = new ArrayList<>();
				AddNewClientStat.approved_details_arr_stat = new ArrayList<>();
				AddNewClientStat.payment_terms_arr_stat = new ArrayList<>();	
				AddNewClientStat.hr_details_arr_stat = new ArrayList<>();		
				AddNewClientStat.product_add_arr_stat = new ArrayList<>();
				AddNewClientStat.competitor_add_arr_stat = new ArrayList<>();
				AddNewClientStat.party_details1_arr_stat = new ArrayList<>();
				AddNewClientStat.country_state_arr_stat = new ArrayList<>();
				AddNewClientStat.area_of_operation_arr_stat = new ArrayList<>();
				AddNewClientStat.shop_godown_arr_stat = new ArrayList<>();
				AddNewClientStat.vehicle_shop_arr_stat = new ArrayList<>();
				AddNewClientStat.special_sales_arr_stat = new ArrayList<>();
				AddNewClientStat.promotion_scheme_arr_stat = new ArrayList<>() ;
				AddNewClientStat.sales_and_support_arr_stat1 = new ArrayList<>() ;
				AddNewClientStat.promotion_activity_stat = new ArrayList<>() ;
				AddNewClientStat.sales_and_support_arr_stat2 = new ArrayList<>() ;
				
				//CLIENT FINALISED ARRAYLIST
				AddNewClientStat.product_finalized_arr_stat = new ArrayList<>() ;
				
				AddNewClientStat.help = "";
				AddNewClientStat.distributer = false;
				
				  
				 // The stored _id becomes the base for the next new id and is the value showalert
				 // reads back as id_val.
				 getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putInt("id",_id).commit();
				 getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putInt("id",_id).commit();
				 // showalert reads ct_val and state_val back; there, ct_val "1003" chooses the
				 // order form.
				 getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("ct_val",AddNewClientStat.ct_id).commit();
				 getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("state_val",AddNewClientStat.state_id).commit();
			
				 
			  } else {
				  
			  // Reached when a new client lacks either basic list; OK finishes this activity and
			  // starts Pavizham.
			  AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			  alert.setTitle("Warning !!!");
			  alert.setMessage("Basic Information is mandatory to fill");
			  alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface di, int id) {
			   di.cancel();
			    Intent i = new Intent(getActivity(),Pavizham.class);
			
			    getActivity().finish();
					
			    startActivity(i);
				
			      }
			   });
			  alert.show();
			  } 
			}
			});
			
			return v;
			}
	
	/**
	 * Checks Wi-Fi first, then the active network, then mobile data, and returns true if any of
	 * them is connected. For example, with Wi-Fi off and mobile data on, the active-network check
	 * already succeeds and sets the Wi-Fi flag. The two flags only decide the log tag, not the
	 * result.
	 */
	public boolean hasConnection(){
		   boolean wifiDataAvailable = false;
		   boolean mobileDataAvailable = false;
		   ConnectivityManager conManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		   if(networkInfo!=null&&networkInfo.isConnected())
		   {
		    wifiDataAvailable = true;
		    Log.d("CON","Wifi");
		   }
		   else
		   {
		    networkInfo = conManager.getActiveNetworkInfo();
		    if(networkInfo!=null&&networkInfo.isConnected())
		    {
		     wifiDataAvailable = true;
		     Log.d("CON","Active");
		    }
		    else
		    {
		     networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		     if(networkInfo!=null&&networkInfo.isConnected())
		     {
		     mobileDataAvailable = true;
		     Log.d("CON","Mobile");
		    }
		   }
		  }

		    if(wifiDataAvailable)
		     return true;
		    else if(mobileDataAvailable)
		     return true;
		    else
		     return false;
		   }
	

	
	
	/**
	 * Offers an order for the saved client. When the helper reports no order row for _id it asks
	 * whether to take one; otherwise it asks whether to edit the existing one. Both No buttons
	 * upload the client when a connection exists, or show a toast and go to Home when it does not.
	 */
	public void showalert(){

		 helper = new DatabaseHelperAddClient(getActivity());

		   boolean val=helper.IfOrderRowexistsinClientTable(String.valueOf(_id));

		    if(!val){

		  AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		  alert.setTitle("Alert!!!");
		  alert.setMessage("Do you want to take Order?");

		        alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface di, int id) {

		           di.cancel();

		           // Ids are reloaded from preferences. After a save, "id" holds the saved _id, so
		           // id_val is non-zero unless that id was 0, and the ct_val branch is taken.
		           _id = getActivity()

		           .getSharedPreferences("com.welvera.pavizham",

		          Context.MODE_PRIVATE).getInt("id", 0);

		 		 uid=getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid","0");
		          id_val = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getInt("id", 0);

		          SH_ID = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("S", "0");

		          ct_val = getActivity().getSharedPreferences("com.welvera.pavizham",

		                  Context.MODE_PRIVATE).getString("ct_val","0");

		          state_val = getActivity().getSharedPreferences("com.welvera.pavizham",

		                  Context.MODE_PRIVATE).getString("state_val", "0");

		          //-------HERE ASSIGN THE DATA TO THE VARIABLES-----//

		          if (id_val != 0) {

		           Sh_id = String.valueOf(id_val);

		           CT_ID = String.valueOf(ct_val);

		           state = state_val;

		          } else {

		           // With no stored id the values come from entry AddNewClientStat.pos of
		           // basic_for_order, which must exist or get throws.
		           Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		           CT_ID = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getCT_id();

		           state = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getStateid();

		           SH_isdistributer = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_distributer();

		          }

		          // Client type "1003" opens AddClientOrderMainForm and any other value opens
		          // AddClientDOrderMainForm. Both set SH_ID_new_client to the client id first.
		          if (CT_ID.equals("1003")) {

		           Intent i = new Intent(getActivity(),AddClientOrderMainForm.class);

		           // NEW_TASK with CLEAR_TASK starts the form as the root of a new task and clears
		           // the old task's activities, so Back from the form does not return here.
		           i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		            AddNewClientStat.SH_ID_new_client = Sh_id;

		           getActivity().finish();

		           startActivity(i);

		          }

		          else

		          {

		           Intent i = new Intent(getActivity(),AddClientDOrderMainForm.class);
		           AddNewClientStat.SH_ID_new_client=Sh_id;
		           i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		           getActivity().finish();

		           startActivity(i);}

		         }

		        });

		        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

		            @Override

		            public void onClick(DialogInterface dialog, int which) {

		               dialog.cancel();

		               if(hasConnection()){

		                uploadClient();

		               }else{
		                Toast.makeText(getActivity(), "Please check your internet Connection", Toast.LENGTH_LONG).show();

		                Intent i = new Intent(getActivity(),Home.class);

		                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		                getActivity().finish();

		                startActivity(i);

		               }

		            }

		           });

		        alert.show();

		       }else{

		        

		        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		        alert.setTitle("Alert!!!");

		        alert.setMessage("Do you want to Edit the Order?");

		        

		        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

		            @SuppressWarnings("deprecation")

		            @Override

		            public void onClick(DialogInterface dialog, int which) {

		               dialog.cancel();

		               // order_det_arr is emptied before the order form opens. This branch opens
		               // AddClientOrderMainForm whatever the client type is.
		               AddNewClientStat.order_det_arr.clear();

		                Intent i = new Intent(getActivity(),AddClientOrderMainForm.class);

		                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		              getActivity().finish();

		                startActivity(i);

		            }

		        });

		        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

		            @Override

		            public void onClick(DialogInterface dialog, int which) {

		               dialog.cancel();

		               if(hasConnection()){

		                uploadClient();

		               }else{

		                Toast.makeText(getActivity(), "Please check your internet Connection", Toast.LENGTH_LONG).show();

		                Intent i = new Intent(getActivity(),Home.class);

		                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		                getActivity().finish();

		                startActivity(i);

		               }

		            }

		           });

		        alert.show();

		       }

		
	}


	/**
	 * db1 must be open before the task starts because doInBackground reads it. onPostExecute
	 * closes it, so each call opens a fresh handle.
	 */
	public void uploadClient(){
		 
		   DBHelper_Retrieve1= new DatabaseHelperAddClient(getActivity());
		   db1= DBHelper_Retrieve1.getWritableDatabase();
		   Labour_u task = new Labour_u(); task.execute();
		  }
	
	
	//-------Database verification()--------//

	  public boolean verification(String key_id, String _id_value, String TABLE_NAME)

	    throws SQLException {

	   // Counts the rows whose key_id column equals the bound value and returns true when the
	   // count is above zero. key_id and TABLE_NAME are pasted into the SQL, so they must be
	   // column and table names written in code. The method uses the field db, which has to be
	   // open.
	   boolean verification = false;

	   Cursor c = null;

	   try {

	    String query = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE "

	      + key_id + " " + "= ?";

	    c = db.rawQuery(query, new String[] { _id_value });

	    // An empty result gives -1, which counts as not found.
	    final int count = c.moveToFirst() ? c.getInt(0) : -1;

	    verification = count > 0;

	    }

	    finally {

	     if (c != null) c.close();

	    }

	    return verification;

	    }
	
	
	@Override
		public void onDestroy() {
			
			super.onDestroy();
			// Only the fragment's own pDialog field is checked here. Labour_u shows a dialog kept
			// in its own field and dismisses it in onPostExecute.
			if(pDialog != null){

				if(pDialog.isShowing()){

					pDialog.dismiss();
					pDialog=null;
					 
				}
			}
			
		}

		/**
		 * Shows the upload outcome. Only OK leaves the screen, finishing this activity and
		 * starting Home as a new task.
		 */
		private void alertDialog(String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Information");
		alert.setMessage(message);
		alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int id) {
		di.cancel();
		Intent i = new Intent(getActivity(),
		Home.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getActivity().finish();
		startActivity(i);
		}
		});
		alert.show();
		}



		/**
		 * Runs the upload off the main thread. onPreExecute shows a blocking progress dialog;
		 * doInBackground reads rows from db1, builds the upload list and sends it; onPostExecute
		 * clears the shared upload lists, reports the result and closes db1.
		 */
		public class Labour_u extends AsyncTask<Void, Void, Void> {

			public static final int GET = 1;
			public static final int POST = 2;
			private ProgressDialog pDialog;
			Context context;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// The dialog is created once per task instance; setCancelable(false) keeps it on
				// screen until onPostExecute dismisses it.
				if(pDialog == null){

					pDialog = new ProgressDialog(getActivity());
					pDialog.setMessage("Please wait...");
					pDialog.setCancelable(false);
				}
				pDialog.show();		 }


			 @Override

			protected Void doInBackground(Void... params) {

				try {

					ArrayList<BasicPart1> l_part1 = new ArrayList();

					// Every row matching the flow's query becomes one BasicPart1, including rows
					// saved earlier that are still in the table.
					Cursor  cursor_basic = db1.rawQuery(selectQuery_basic_detail,null);

					if (cursor_basic.moveToFirst()) {

						do {

							BasicPart1 bp = new BasicPart1();

							bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("client_id")));//sh_id

							bp.setSH_Name(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));//shop name

							bp.setSH_Owner(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));// shop owner

							bp.setSH_Address(cursor_basic.getString(cursor_basic.getColumnIndex("address")));// shop address

							bp.setC_name(cursor_basic.getString(cursor_basic.getColumnIndex("city")));

							bp.setDi_id(cursor_basic.getString(cursor_basic.getColumnIndex("district_id")));//shop dist id

							bp.setSH_pin(cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));//shop pincode

							bp.setSH_Phone(cursor_basic.getString(cursor_basic.getColumnIndex("phone_number")));//shop phone num

							bp.setSH_Mobile(cursor_basic.getString(cursor_basic.getColumnIndex("owner_mobile")));

							bp.setSH_Email(cursor_basic.getString(cursor_basic.getColumnIndex("email")));// shop email

							bp.setSH_Website(cursor_basic.getString(cursor_basic.getColumnIndex("website")));  //shop website

							bp.setSH_Qrcode(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Qrcode")));// shop qr code

							bp.setSH_TinNo(cursor_basic.getString(cursor_basic.getColumnIndex("tin_no")));// sh tin no

							bp.setSH_TanNo(cursor_basic.getString(cursor_basic.getColumnIndex("tan_no")));// sh tan no

							bp.setSH_PanNo(cursor_basic.getString(cursor_basic.getColumnIndex("pan_no")));//sh pan num

							bp.setSH_CstNo(cursor_basic.getString(cursor_basic.getColumnIndex("cst_no")));// sh cst_no

							bp.setSh_EccNo(cursor_basic.getString(cursor_basic.getColumnIndex("ecc_no")));// sh ecc_num

							bp.setSH_Isinterstate(cursor_basic.getString(cursor_basic.getColumnIndex("is_interstate")));

							bp.setSH_AccNo(cursor_basic.getString(cursor_basic.getColumnIndex("account_no")));// sh acc

							bp.setSH_BankName(cursor_basic.getString(cursor_basic.getColumnIndex("bank_name")));// sh bankname

							bp.setSH_Branch(cursor_basic.getString(cursor_basic.getColumnIndex("branch_name")));// sh acc branch

							bp.setSH_Ifsc(cursor_basic.getString(cursor_basic.getColumnIndex("ifsc_code")));// sh acc ifsc code

							bp.setCT_id(cursor_basic.getString(cursor_basic.getColumnIndex("CT_id")));

							bp.setCC_Id(cursor_basic.getString(cursor_basic.getColumnIndex("CC_id")));

							bp.setSH_distributer(cursor_basic.getString(cursor_basic.getColumnIndex("distributer")));
							bp.setSH_CreditLimit(cursor_basic.getString(cursor_basic.getColumnIndex("credit_limit")));// sh credit

							bp.setSH_creditPeriod(cursor_basic.getString(cursor_basic.getColumnIndex("credit_period")));

							bp.setpat_cheque_period(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_period")));

							bp.setpat_cheque_date(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_date")));// issue date

							bp.setpat_cheque_days(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_days")));

							bp.setSH_Sugestedby(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Sugestedby")));// suggested by

							bp.setpm_id(cursor_basic.getString(cursor_basic.getColumnIndex("pm_id")));// payment term id

							bp.setSH_isdistributer(cursor_basic.getString(cursor_basic.getColumnIndex("isdistributer")));//sh is distri

							bp.setSH_Addedby(cursor_basic.getString(cursor_basic.getColumnIndex("addedby")));//shop added by

							bp.setR_id(cursor_basic.getString(cursor_basic.getColumnIndex("rid")));//sh route id

							bp.setSH_GpsN(cursor_basic.getString(cursor_basic.getColumnIndex("gpsn")));// sh_gpsn;

							bp.setSH_GpsE(cursor_basic.getString(cursor_basic.getColumnIndex("gpse")));//sh_gpse;

							bp.setSH_Location(cursor_basic.getString(cursor_basic.getColumnIndex("sh_location")));

							bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));// sh_image 1

							bp.setlNumber(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));

							bp.setlDetails(cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));

							bp.setlIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("i_issuedate")));

							bp.setlValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("i_validupto")));

							bp.setFile2(cursor_basic.getString(cursor_basic.getColumnIndex("i_image")));//image license 2

							bp.setpNumber(cursor_basic.getString(cursor_basic.getColumnIndex("p_number")));

							bp.setpDetails(cursor_basic.getString(cursor_basic.getColumnIndex("p_details")));

							bp.setpIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("p_issuedate")));

							bp.setpValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("p_validupto")));

							bp.setFile4(cursor_basic.getString(cursor_basic.getColumnIndex("p_image")));

							bp.setvNumber(cursor_basic.getString(cursor_basic.getColumnIndex("v_number")));

							bp.setvDetails(cursor_basic.getString(cursor_basic.getColumnIndex("v_details")));

							bp.setvIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("v_issuedate")));

							bp.setvValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("v_validupto")));

							bp.setFile3(cursor_basic.getString(cursor_basic.getColumnIndex("v_image")));

							bp.setTaluk_id(cursor_basic.getString(cursor_basic.getColumnIndex("taluk_id")));
							// AC_id comes from preferences read in onCreateView and is the same
							// for every row.
							bp.setAC_id(AC_id);


							// The image columns map as follows: shop_image to File1 and the shop
							// list, i_image to File2 and the licence list, v_image to File3 and
							// the visa list, p_image to File4 and the pass list. Each path is
							// turned into Base64 by ConvertImage on this background thread.
							ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();

							image_client_mob ic_tab = new image_client_mob();

							ic_tab.set_shopimage(ConvertImage(bp.getFile1()));

							si.add(ic_tab);

							bp.setShop(si);//shop image



							ArrayList<image_clientlicense_mob> li = new ArrayList<image_clientlicense_mob>();

							image_clientlicense_mob icl_tab = new image_clientlicense_mob();

							icl_tab.set_limage(ConvertImage(bp.getFile2()));

							li.add(icl_tab);

							bp.setlicense(li);

							ArrayList<image_clientvisa_mob> vi = new ArrayList<image_clientvisa_mob>();

							image_clientvisa_mob icv_tab = new image_clientvisa_mob();

							icv_tab.set_visaimage(ConvertImage(bp.getFile3()));

							vi.add(icv_tab);

							bp.setvisa(vi);



							ArrayList<image_clientpass_mob> pi = new ArrayList<image_clientpass_mob>();

							image_clientpass_mob icp_tab = new image_clientpass_mob();

							icp_tab.set_passimage(ConvertImage(bp.getFile4()));

							pi.add(icp_tab);



							bp.setpass(pi);



							l_part1.add(bp);



						} while (cursor_basic.moveToNext());

					}

					//-------PART 1 DATA-------//

					for (int i = 0; i < l_part1.size(); i++) {

						// Each BasicPart1 is copied into a CM_Mob_ClientDetails and added to the
						// static AddNewClientStat.lk list, which onPostExecute clears. The
						// toString() calls on the first fields throw NullPointerException on a
						// null column; the catch below then ends the task without calling upload.
						CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();

						lk1.setSH_id(l_part1.get(i).getSH_id().toString());

						lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());

						lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());

						lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());

						lk1.setC_name(l_part1.get(i).getC_name().toString());

						lk1.setDi_id(l_part1.get(i).getDi_id().toString());

						lk1.setSH_pin(l_part1.get(i).getSH_pin().toString());

						lk1.setSH_Phone(l_part1.get(i).getSH_Phone().toString());

						lk1.setSH_Mobile(l_part1.get(i).getSH_Mobile().toString());

						lk1.setSH_Email(l_part1.get(i).getSH_Email().toString());

						lk1.setSH_Website(l_part1.get(i).getSH_Website().toString());

						lk1.setSH_Addedby(l_part1.get(i).getSH_Addedby().toString());

						lk1.setR_id(l_part1.get(i).getR_id().toString());

						lk1.setSH_GpsE(l_part1.get(i).getSH_GpsE().toString());

						lk1.setSH_GpsN	(l_part1.get(i).getSH_GpsN().toString());

						lk1.setSH_Location(l_part1.get(i).getSH_Location().toString());

						lk1.setSH_Qrcode(l_part1.get(i).getSH_Qrcode());

						lk1.setSH_TinNo(l_part1.get(i).getSH_TinNo());

						lk1.setSH_TanNo(l_part1.get(i).getSH_TanNo());

						lk1.setSH_PanNo(l_part1.get(i).getSH_PanNo());

						lk1.setSH_CstNo(l_part1.get(i).getSH_CstNo());

						lk1.setSh_EccNo(l_part1.get(i).getSh_EccNo());

						lk1.setSH_Isinterstate(l_part1.get(i).getSH_Isinterstate());

						lk1.setSH_AccNo(l_part1.get(i).getSH_AccNo());

						lk1.setSH_BankName(l_part1.get(i).getSH_BankName());

						lk1.setSH_Branch(l_part1.get(i).getSH_Branch());

						lk1.setSH_Ifsc(l_part1.get(i).getSH_Ifsc());

						lk1.setCT_id(l_part1.get(i).getCT_id());

						lk1.setCC_Id(l_part1.get(i).getCC_Id());

						lk1.setSH_distributer(l_part1.get(i).getSH_distributer());

						lk1.setSH_CreditLimit(l_part1.get(i).getSH_CreditLimit());

						lk1.setSH_creditPeriod(l_part1.get(i).getSH_creditPeriod());

						lk1.setpat_cheque_period(l_part1.get(i).getpat_cheque_period());

						lk1.setpat_cheque_date(l_part1.get(i).getpat_cheque_date());

						lk1.setpat_cheque_days(l_part1.get(i).getpat_cheque_days());

						lk1.setSH_Sugestedby(l_part1.get(i).getSH_Sugestedby());

						lk1.setpm_id(l_part1.get(i).getpm_id());

						lk1.setSH_isdistributer(l_part1.get(i).getSH_isdistributer());



						lk1.setlNumber(l_part1.get(i).getlNumber());

						lk1.setlDetails(l_part1.get(i).getlDetails());

						lk1.setlIssuedOn(l_part1.get(i).getlIssuedOn());

						lk1.setlValidUpto(l_part1.get(i).getlValidUpto());



						lk1.setpNumber(l_part1.get(i).getpNumber());

						lk1.setpDetails(l_part1.get(i).getpDetails());

						lk1.setpIssuedOn(l_part1.get(i).getpIssuedOn());

						lk1.setpValidUpto(l_part1.get(i).getpValidUpto());



						lk1.setvNumber(l_part1.get(i).getvNumber());

						lk1.setvDetails(l_part1.get(i).getvDetails());

						lk1.setvIssuedOn(l_part1.get(i).getvIssuedOn());

						lk1.setvValidUpto(l_part1.get(i).getvValidUpto());



						lk1.setShop(l_part1.get(i).getShop());

						lk1.setlicense(l_part1.get(i).getlicense());

						lk1.setvisa(l_part1.get(i).getvisa());

						lk1.setpass(l_part1.get(i).getpass());

						lk1.setTaluk_id(l_part1.get(i).getTaluk_id());

						lk1.setAC_id(l_part1.get(i).getAC_id());


						AddNewClientStat.lk.add(lk1);

					}

					//-------PART 1 DATA ENDS-------//


						SoapNetwork com1 = new SoapNetwork();

						// from_tab picks the remote method name: InsertClientDetails for tab saves
						// and updateClientDetails otherwise.
						if (AddNewClientStat.from_tab) {
							 upload_result = com1.upload("InsertClientDetails");
						Log.d("result", "result====" + upload_result);

						} else {
							 upload_result = com1.upload("updateClientDetails");
						Log.d("result", "result====" + upload_result);

						}

			 }

			 catch (Exception ex) {

			}

				// Exceptions from reading or uploading are swallowed; onPostExecute still runs and
				// reports through upload_result.
				return null;

			}



			@Override
			protected void onPostExecute(Void result) {

				super.onPostExecute(result);

				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}

				// The shared lists used for this upload are cleared whatever the outcome.
				AddNewClientStat.upload=false;

				AddNewClientStat.lk.clear();
				AddNewClientStat.c_product.clear();
				AddNewClientStat.c_purchase_details.clear();


				try {

					// upload_result is only replaced when com1.upload returns. After any
					// exception in doInBackground it keeps its previous value, and anything other
					// than "1" shows the failure message.
					if ((upload_result.equalsIgnoreCase("1"))) {
						if(AddNewClientStat.from_tab){
							// On success, only the local row of the current _id is removed, and
							// only in the tab flow; rows written by the other flow stay in the
							// table.
							db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 and isOrderTaken=0 and client_id="+_id);

						}

						alertDialog("Data uploaded successfully");

					}

					else

					{

                           alertDialog("Data uploading not successful");

					}

				}

				catch (Exception e) {

					// Any exception while reporting finishes the activity instead of showing a
					// dialog.
					getActivity().finish();

				}

				// db1 is closed here, after the delete that needs it.
				db1.close();

			}

		 }

		 	/**
		 	 * Decodes the file at fp at half width and height (inSampleSize 2, so a 4000×3000
		 	 * photo becomes 2000×1500) and re-encodes it as JPEG at quality 100. It returns the
		 	 * bytes as Base64 with Base64.DEFAULT, which breaks lines every 76 characters. Any
		 	 * failure, including a path with no image, returns "0".
		 	 */
		 	public String ConvertImage(String fp) {

				String image = "0";

				try {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					BitmapFactory.Options options = new BitmapFactory.Options();

					options.inSampleSize = 2;

					options.inPurgeable = true;

					Bitmap bm1 = BitmapFactory.decodeFile(fp, options);

					bm1.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					byte[] b1 = baos.toByteArray();

					image = Base64.encodeToString(b1, Base64.DEFAULT);

					Log.i("File", fp);

				}

				catch (Exception ex) {

					Log.e("Exception", "Ayyo poye  : " + ex.getLocalizedMessage());

				}

				return image;

			}
		 	
		 	
		 	//------collects the paths of the images stored in the pictures folder------//
			  public void getFromSdcard()

			  {

			  Log.e("reading images","prjid"+AddNewClientStat.client_id);

			  Log.e("PRJID", AddNewClientStat.client_id);

			  // Reads the folder "1" under the public Pictures directory. When that path is not a
			  // directory, listFile keeps its earlier value, which is null on first use.
			  File file =new File (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"+"1"+"/");

			  String path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"+"1"+"/";

			  if (file.isDirectory())

			  {

			  listFile = file.listFiles();

			  Log.e("reading images","Suces");

			  for(int i = 0; i < listFile.length; i++)

			  {

			  // Get the path of the image file

			  filePaths.add(listFile[i].getAbsolutePath());

			  Log.e("reading images","Suces2");

			  Log.e("filepath",filePaths.get(i).toString());

			  }

			  }

			  }
			  
			  /**
			   * Stores each picture found by getFromSdcard as a Base64 JPEG row in
			   * ADD_CLIENT_IMAGE_TABLE for _id, with sim_id "1" and the add_edit and insert_type
			   * of the current flow. It writes through db, so the save click calls it before
			   * db.close().
			   */
			  public void setlistdata(){

				    // i tracks the file being processed, so the catch knows where to start
				    // deleting.
				    int i = 0;

				    try {
				    getFromSdcard();
				      
				    Intent intent = new Intent();
				    intent.putExtra("PCODE", AddNewClientStat.client_id);

				    ByteArrayOutputStream baos = null;

				    String file = new String();
				    CM_shop_image_mob  ds = new CM_shop_image_mob();
				    baos = new ByteArrayOutputStream();

				    BitmapFactory.Options options;
				    options = new BitmapFactory.Options();
				  
				    // If listFile is null, length throws here. The catch then fails in its own
				    // loop and that exception is swallowed, so nothing is stored or deleted.
				    for(int j=0;j<listFile.length;j++)
				    {
				      i = j;

				         options.inSampleSize = 2;
				      options.inPurgeable = true;
				      

				      // decodeFile returns null for a file that is not a readable image.
				      // bm.compress then throws, and the catch deletes this file and every later
				      // one.
				      Bitmap bm = BitmapFactory.decodeFile(filePaths.get(j), options);
				      Log.e("files",listFile[j].getAbsolutePath());

				    // baos is reused, so reset() drops the previous image's bytes before each
				    // compress.
				    baos.reset();
				    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				    byte[] b = baos.toByteArray();

				    String encodedImage= Base64.encodeToString(b, Base64.DEFAULT);
				    
				   
				    ContentValues values_godown = new ContentValues();
					
				    values_godown.put("client_id",_id);
					values_godown.put("sim_id","1");
					values_godown.put("sim_file",encodedImage);

					if (AddNewClientStat.edit_client==true) {
						values_godown.put("add_edit", "2");
					}else {
						values_godown.put("add_edit", "1");
					}
					if(AddNewClientStat.from_tab){
						values_godown.put("insert_type", "1");
					}else{
						values_godown.put("insert_type", "2");
					}

						db.insert("ADD_CLIENT_IMAGE_TABLE", null, values_godown);
				      
				    }

				   }
				      catch(Exception e)
				   {
				      try {
				      // i is the file being read when the failure came, so the files already stored
				      // are kept and that file and the ones after it are deleted.
				      for(; i < listFile.length; i++)
				          {

				           listFile[i].delete();

				           Log.e("reading images","Suces2");

				           Log.e("filepath",filePaths.get(i).toString());

				          }
				      } catch (Exception e1) {
				      }

				   }

				  }


		 	
	}
