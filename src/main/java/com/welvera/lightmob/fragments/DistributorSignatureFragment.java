/*
 * Shows the shop's signature image, launches signature capture, and on confirmation writes the
 * whole order collected in AddNewClientStat to the local database. The image comes from the
 * in-memory signature list when it has an entry, otherwise from the stored order entry for the
 * shop. onResume, which runs after onCreateView, shows the confirm button when the in-memory list
 * has an entry or a stored order entry exists for the shop. Confirming clears the per-page
 * in-memory lists, runs save() and restarts ShopDetailsOrder as a fresh task. save() takes the
 * next order id from shared preferences, builds the order master with its discount and transaction
 * children, replaces an earlier order for the same shop, upserts the order detail rows and marks
 * the shop's sales activity as ordered.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvera.lightmob.CaptureSignature;
import com.welvera.lightmob.R;
import com.welvera.lightmob.ShopDetailsOrder;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class DistributorSignatureFragment extends Fragment{
	public int count          = 1;
	/**
	 * Request code for CaptureSignature, matched in onActivityResult.
	 */
	public static final int SIGNATURE_ACTIVITY = 1;
	public static String tempDir;
	public String current = null;
	RKRPavizhamSQLiteHelper dbm,dbtemp;
	Button btnconfirm;
	boolean isTrue;
	String Sh_id;
	ImageView iv;
	private String uniqueId;
	private Bitmap mBitmap;
	private EditText yourName;
	View mView;
	LinearLayout mContent;
	Button mClear, mGetSign, mCancel, sign_btn;
	File mypath;
	Bitmap bitmap;
	ArrayList<OrderEntry> oe;
	ArrayList<ordermaster_tab> order_master_arr;

	public DistributorSignatureFragment() {
		//a public empty constructor
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


    	View view = inflater.inflate(R.layout.fragment_signature, container, false);
		sign_btn = (Button) view.findViewById(R.id.sign_btn);
		iv=(ImageView)view.findViewById(R.id.ivimage);
		 btnconfirm=(Button)view.findViewById(R.id.btnconfirm);
		order_master_arr =new ArrayList<ordermaster_tab>();
		dbtemp=new RKRPavizhamSQLiteHelper(getActivity());
		// Hidden until a signature or a saved order is known; onCreateView or onResume make it
		// visible.
		btnconfirm.setVisibility(View.INVISIBLE);
		oe=new ArrayList<OrderEntry>();
		Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		// An Ord_id other than "0" means an existing order is being edited, so the stored entry's
		// signature file is loaded and confirm is enabled.
		if(!AddNewClientStat.Ord_id.equals("0"))
		{
			   dbm=new RKRPavizhamSQLiteHelper(getActivity());
				oe=dbm.getOrderEntry(Sh_id);
										btnconfirm.setVisibility(View.VISIBLE);
									File imgFile = new  File(oe.get(0).getSignature());
										Log.i("file path",String.valueOf(imgFile));
									// decodeFile runs only when the path exists on disk; otherwise
									// the image view keeps no image from here.
									if(imgFile.exists()){
									    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
									    iv.setImageBitmap(myBitmap);
									}
			
		}
		btnconfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatabaseHelperAddClient mydbcommon=new DatabaseHelperAddClient(getActivity());
				Double nettotal=Double.parseDouble("0");
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Message");
				alert.setMessage("Do you want to save the order?");
			
				
				alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di,int arg1) {
					
					// These lists hold per-page state, and save() reads none of them. Clearing
					// them before it therefore does not change what is saved, and the next order
					// starts with empty pages.
					AddNewClientStat.orderentry_arr_stat.clear(); AddNewClientStat.orderentry_arr_statOne.clear(); 
					AddNewClientStat.orderentry_arr_stattwo.clear();
					AddNewClientStat.orderentry_arr_statthree.clear(); AddNewClientStat.orderentry_arr_statfour.clear(); 
					AddNewClientStat.orderentry_arrsig_stat.clear();
					
					save();
					di.cancel();
					Intent i=new Intent(getActivity(), ShopDetailsOrder.class);
				// NEW_TASK with CLEAR_TASK removes the order pages from the back stack, so Back
				// cannot return to an already saved order.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
		});	
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface di,int arg1) 
			{
			di.cancel();
			}
			});
	alert.show();
			}
		});
		
		sign_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), CaptureSignature.class);
				// Started through the host activity, so the result is delivered to the activity's
				// onActivityResult with request code SIGNATURE_ACTIVITY.
				getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
			}
		});
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs when returning from signature capture, and an in-memory signature
		// takes precedence over the database.
		if(!AddNewClientStat.orderentry_arrsig_stat.isEmpty()){
			
			btnconfirm.setVisibility(View.VISIBLE);
			File imgFile = new  File(AddNewClientStat.orderentry_arrsig_stat.get(0).getSignature());
								Log.i("file path",String.valueOf(imgFile));
					if(imgFile.exists()){
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						iv.setImageBitmap(myBitmap);
					}
			
		}	
		else
		{
			dbm=new RKRPavizhamSQLiteHelper(getActivity());
			oe=dbm.getOrderEntry(Sh_id);

			// With no in-memory signature, confirm is enabled only if an order entry row exists
			// for the shop; without one, the image is cleared.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			btnconfirm.setVisibility(isTrue ? View.VISIBLE : View.INVISIBLE);
				if(isTrue)
				{
					oe=dbm.getOrderEntry(Sh_id);
					File imgFile = new  File(oe.get(0).getSignature());
								Log.i("file path",String.valueOf(imgFile));
					if(imgFile.exists()){
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						iv.setImageBitmap(myBitmap);
					}
				}
				else {
					iv.setImageDrawable(null);
				}
		}
	}
	
	private void save() {
		    // Last used order id, or 0 if none was stored. It is incremented below and written
		    // back only after the order master is inserted: a stored 41 makes this order 42, and
		    // 42 is then saved for the next order.
		    int ord_id = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getInt("ord_id",0);
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal2 = Calendar.getInstance();
			String formattedDate2 = dateFormat2.format(cal2.getTime());
			++ord_id;
			OrderConfirmDetails myoc;
			myoc = new OrderConfirmDetails();
			ordermaster_tab o1 = new ordermaster_tab(getActivity()); 

			// The same counter value serves as both order id and order number.
			o1.setOrd_id("" + ord_id);
			o1.setOrd_no("" + ord_id);
			// Order date and delivery date are both today's date in yyyy-MM-dd form.
			o1.setOrd_date(formattedDate2);
			o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
			o1.setOrd_delv_date(formattedDate2);
			String uid = getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getString("uid", "0");
			o1.setOrd_addedby(uid);
			o1.setOrd_nature("11");
			o1.setOrd_amount(AddNewClientStat.ord_amount);
			o1.setOrd_discount("0");
			o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
			o1.setremarks(AddNewClientStat.f_remarks);
			o1.setseasonalD(AddNewClientStat.f_seasonal);
			o1.setschemeD(AddNewClientStat.f_scheme);
			o1.setquantityD(AddNewClientStat.f_quantity);
			o1.setadditionalD(AddNewClientStat.f_additional);
			o1.setspecialD(AddNewClientStat.f_special);
			o1.setcashD(AddNewClientStat.f_cash);
			o1.setgrandtotal(AddNewClientStat.f_grandtot);
			o1.settotaldiscount(AddNewClientStat.f_totaldiscount);
			o1.setdiscountinRs(AddNewClientStat.f_discountinrs);
			o1.setfromdate(AddNewClientStat.f_fromdate);
			o1.settodate(AddNewClientStat.f_todate);
			o1.setpaymentmode(AddNewClientStat.f_paymentmode);
			o1.settinno(AddNewClientStat.f_tinno);
			o1.setifnotin(AddNewClientStat.f_ifnotin);
			if(!AddNewClientStat.f_distributer.equals("0")){

				o1.setDistributor(AddNewClientStat.f_distributer);
			}
			else{
				o1.setDistributor("0");
			}
			o1.setMaxCredit(AddNewClientStat.f_maxcredit);
			o1.setSignature(AddNewClientStat.f_sig);
			o1.setSignatureName(AddNewClientStat.f_signame);
			// Net totals are inserted only when an order summary exists, and only from its first
			// element, keyed by the new order id.
			if(!AddNewClientStat.ordersum_arr_stat.isEmpty()){
				dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(), AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), 
						String.valueOf(ord_id), AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(),
						AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
			}
			// Stores the values gathered on the earlier pages as an order entry for this order id
			// and shop.
			dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
					AddNewClientStat.f_quantity,AddNewClientStat.f_additional,AddNewClientStat.f_special,AddNewClientStat.f_cash,
					AddNewClientStat.f_grandtot,AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs,AddNewClientStat.f_fromdate, AddNewClientStat.f_todate,
					AddNewClientStat.f_deliverymodeid,AddNewClientStat.f_distributer,AddNewClientStat.f_paymentmode,AddNewClientStat.f_maxcredit
					,AddNewClientStat.f_tinno,AddNewClientStat.f_ifnotin,AddNewClientStat.f_signame,AddNewClientStat.f_sig,Sh_id,AddNewClientStat.f_mobile,
					AddNewClientStat.f_email);
			int k;
			// Discount children are numbered from 1 by list position, so index 0 gets Ot_id "1".
			for(k=0;k<AddNewClientStat.order_confirm_arr.size();k++)
			{
				Discount_mob ot1 = new Discount_mob(getActivity());

				ot1.setOt_id(Integer.toString(k + 1));
				ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(k).getdiscountpercentage());
				ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(k).getdiscountid());


				o1.getD().add(ot1);
			}
			// Each order line becomes a transaction child carrying the new order id and a 1-based
			// line number.
			for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
				ordertrans_tab ot1 = new ordertrans_tab(getActivity());
				ot1.setOrd_id("" + ord_id);
				ot1.setOt_id(Integer.toString(i + 1));
				ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
				ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
				ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
				ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
				ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
				ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
				ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
				ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());
								o1.getOt().add(ot1);
			}
			order_master_arr.add(o1);
			// The master object opens its own database connection. open() comes before the
			// existence check, the delete and the insert, and close() follows them.
			o1.open();
			Log.i("Call", "Insert ");
			isTrue = o1.If_SH_ID_alreadyExists(o1.getSH_id());
			// an existing order for this shop is replaced by the new one
			if(isTrue)
			{
				o1.deleteRowwithshid(o1);
				ordertrans_tab ot1=new ordertrans_tab(getActivity());
				o1.Insert(o1);
				Toast.makeText(getActivity(), "Data deleted Successfully", Toast.LENGTH_LONG).show();
			}
				else
				{
					o1.Insert(o1); 	
				}
			o1.close();

			// commit() writes the advanced counter synchronously, so the next save() starts after
			// this order id.
			getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).edit().putInt("ord_id", ord_id).commit();
			OrderDetails o2=new OrderDetails(getActivity());

			// Each detail row is updated when its product and scheme id pair is already stored and
			// inserted otherwise, so saving again does not duplicate a product line.
			for(OrderDetails to_t : AddNewClientStat.order_det_arr ) {
				OrderDetails o3=new OrderDetails(getActivity());
				boolean val = o3.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
				o3.open();
				Log.i("bool", String.valueOf(val));
				if (val) {
					o3.updateAll(to_t);
					Toast.makeText(getActivity(), "Data Updated Successfully", Toast.LENGTH_LONG).show();
				} else {
					o3.Insert(to_t);
				}
				o3.close();


			}
			// Marks the shop's sales activity as having an order by setting Sa_isOrder to "1".
			Sales_activity_mob s_mob =new Sales_activity_mob(getActivity());
			s_mob.open();
			s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
			s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
			s_mob.setSa_isOrder("1");
			s_mob.Update_order_status_det(s_mob);
			s_mob.close();
		}



			

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the signature request is handled. On RESULT_OK it reads the status extra and
            // stores the "data" extra in the bitmap field.
            switch(requestCode) {
            	case (SIGNATURE_ACTIVITY) :
                		if (resultCode == Activity.RESULT_OK) {
                		Bundle bundle = data.getExtras();
                		String status  = bundle.getString("status");
                	
                	if (data.getExtras() != null) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                        
                    }
                	// Because equalsIgnoreCase is used, "DONE" or "Done" also triggers the success
                	// toast.
                	if(status.equalsIgnoreCase("done")){
                		Toast toast = Toast.makeText(getActivity(), "Signature capture successful!", Toast.LENGTH_SHORT);
                		toast.setGravity(Gravity.TOP, 105, 50);
                		toast.show(); 
                		
                	}
                }
                break;
                	
            }
    }

		 	 	

}
