/*
 * Shows the routes stored in the local database in a spinner and, on search, loads that route's
 * clients into the shared static list AddNewClientStat.basic_for_order. It then lists those
 * clients with any feedback already saved for them. The search click fills the client list and
 * reloads every sales-activity row. Only after that is a new MyCustomAdapter built over both. Each
 * row's edit button saves that row's texts through Sales_activity_mob, reloads the rows and
 * rebuilds the adapter, so the list redraws with the stored values.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class FeedBack extends Activity 
{
	Spinner route_spn;
	ArrayList<BasicPart1> basic_arr;	
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	ArrayAdapter<String> routeArrayAdapter;
	/**
	 * These lists are parallel: index i in each describes the same route, which lets a spinner
	 * position be turned into a route id.
	 */
	ArrayList<String> route_id_arr,route_name_arr;
	ArrayList<Sales_activity_mob> sales_activity_list;
	String selectQuery_route = "SELECT * FROM ROUTE_TABLE";
	/**
	 * Stays "" until the spinner reports a selection, so a search before that queries clients
	 * whose rid equals the empty string.
	 */
	String route_id="";
	SQLiteDatabase db,db1;
	Cursor cursor_client = null;
	Button get_client_btn;
	ListView list_client_details;
	MyCustomAdapter dataAdapter;
	String uid="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		route_spn = (Spinner) findViewById(R.id.route_name_feedback_spn);
		list_client_details = (ListView) findViewById(R.id.feedback_report_order);		
		route_id_arr = new ArrayList<String>();
		route_name_arr = new ArrayList<String>();
		basic_arr = new ArrayList<BasicPart1>();
		sales_activity_list = new ArrayList<Sales_activity_mob>();
		// The static list is shared with other screens (Feedback_send reads an entry from it by
		// AddNewClientStat.pos); it is reset here and again on every search.
		AddNewClientStat.basic_for_order = new ArrayList<BasicPart1>();
		/************************************route spinner********************************************/
				routeArrayAdapter = new ArrayAdapter<String>(FeedBack.this,android.R.layout.simple_list_item_1, route_name_arr);
				route_spn.setAdapter(routeArrayAdapter);
				/******************************* fetching route id and name *******************************************/
				DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(FeedBack.this);
				// This handle is only used to read the routes and is closed right after the loop.
				db = DBHelper_Retrieve.getWritableDatabase();
				uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("U_id", "0");
				
				route_name_arr.clear();
				route_id_arr.clear();
				Cursor cursor_route = db.rawQuery(selectQuery_route,null);
				if(cursor_route.moveToFirst())
				{
					do
					{      	
						// Routes are de-duplicated by name (column 2), and the first row's id
						// (column 1) is kept. For example, rows (5, "North") and (7, "North")
						// leave one "North" entry mapped to id 5.
						if(!(route_name_arr.contains(cursor_route.getString(2))))
						{
							route_name_arr.add(cursor_route.getString(2));
							route_id_arr.add(cursor_route.getString(1));
						}
					}while(cursor_route.moveToNext());
					// The adapter wraps route_name_arr itself, so it must be notified to show the
					// items added after setAdapter.
					routeArrayAdapter.notifyDataSetChanged();
					Log.d("size","" + route_name_arr.size());
				}
				cursor_route.close();
				db.close();

				route_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
					{
						// The position indexes route_id_arr directly because both lists were
						// filled in step.
						int route_pos = route_spn.getSelectedItemPosition();
						route_id = route_id_arr.get(route_pos).toString();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) 
					{
					}
				});

				get_client_btn = (Button) findViewById(R.id.search_feedback_btn);
				get_client_btn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						DBHelper_Retrieve1 = new DatabaseHelperAddClient(FeedBack.this);
						db1 = DBHelper_Retrieve1.getWritableDatabase();
						AddNewClientStat.basic_for_order  = new ArrayList<BasicPart1>();
						/******************************* fetching clients of the selected route *******************************************/
						String selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where rid = ?";

						// Each matching row becomes a BasicPart1 read by fixed column positions,
						// so any change to the table's column order has to be mirrored in the
						// getString indexes below.
						cursor_client = db1.rawQuery(selectQuery_basic_detail,new String[]{route_id});
						if(cursor_client.moveToFirst())
						{
							do
							{      	
								BasicPart1 bp = new BasicPart1();

								bp.setSH_id(cursor_client.getString(1));
								bp.setSH_Name(cursor_client.getString(2));
								bp.setSH_Owner(cursor_client.getString(3));
								bp.setSH_Address(cursor_client.getString(10));
								bp.setC_name(cursor_client.getString(6));
								bp.setDi_id(cursor_client.getString(16));
								bp.setSH_pin(cursor_client.getString(17));
								bp.setSH_Phone(cursor_client.getString(18));
								bp.setSH_Mobile(cursor_client.getString(19));
								bp.setSH_Email(cursor_client.getString(20));
								bp.setSH_Website(cursor_client.getString(21));
								bp.setSH_Qrcode(cursor_client.getString(4));
								bp.setSH_TinNo(cursor_client.getString(8));
								bp.setSH_TanNo(cursor_client.getString(7));
								bp.setSH_PanNo(cursor_client.getString(9));
								bp.setSH_CstNo(cursor_client.getString(9));
								bp.setSh_EccNo(cursor_client.getString(9));
								bp.setSH_Isinterstate(cursor_client.getString(9));
								bp.setSH_AccNo(cursor_client.getString(9));
								bp.setSH_BankName(cursor_client.getString(9));
								bp.setSH_Branch(cursor_client.getString(9));
								bp.setSH_Ifsc(cursor_client.getString(9));
								bp.setCT_id(cursor_client.getString(9));
								bp.setCC_Id(cursor_client.getString(9));
								bp.setSH_distributer(cursor_client.getString(9));
								bp.setSH_CreditLimit(cursor_client.getString(9));
								bp.setSH_creditPeriod(cursor_client.getString(9));
								bp.setpat_cheque_period(cursor_client.getString(9));
								bp.setpat_cheque_date(cursor_client.getString(9));
								bp.setpat_cheque_days(cursor_client.getString(9));
								bp.setSH_Sugestedby(cursor_client.getString(9));
								bp.setpm_id(cursor_client.getString(9));
								bp.setSH_isdistributer(cursor_client.getString(9));
								bp.setSH_Addedby(cursor_client.getString(25));
								bp.setR_id(cursor_client.getString(24));
								bp.setSH_GpsN(cursor_client.getString(23));
								bp.setSH_GpsE(cursor_client.getString(22));
								AddNewClientStat.basic_for_order.add(bp);
							}while(cursor_client.moveToNext());
						}
						cursor_client.close();

							db1.close();
							
							// Every stored sales-activity row is loaded, not only this route's;
							// getView matches them to clients by SH id.
							Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
							s_mob.open();
							sales_activity_list = (ArrayList<Sales_activity_mob>) s_mob.getAllRows();
							s_mob.close();

							// This is reached on every search, so a route without clients empties the list.
							dataAdapter = new MyCustomAdapter(FeedBack.this, R.layout.fororderclient, 
									AddNewClientStat.basic_for_order);  
							list_client_details.setAdapter(dataAdapter);
					}
				});
	}

	/**
	 * Builds one row per client with a serial number, the owner name and three editable feedback
	 * fields, plus a button that saves that row.
	 */
	public class MyCustomAdapter extends ArrayAdapter<BasicPart1> 
	{  
		private ArrayList<BasicPart1> FileNeededList = new ArrayList<BasicPart1>();  
		
		public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<BasicPart1> ad_list) 
		{  
			super(context, textViewResourceId, ad_list);        
			// Copies the elements into its own list, so later changes to the passed list reach
			// getView only when a new adapter is built, as the save handler does.
			this.FileNeededList.addAll(ad_list);   
		}   

		private class ViewHolder 
		{   
			TextView h_sl,client_name,h_marketing_activity,h_customer_complaint;
			Button select;
			EditText h_remarks;
		}   

		@Override  
		public View getView(final int position, View convertView, ViewGroup parent) 
		{  
			Log.v("ConvertView", String.valueOf(position));   
			ViewHolder holder = null;   
			// Recycled rows reuse the ViewHolder kept in their tag. R.layout.forfeedback is
			// inflated whatever resource id was given to the constructor.
			if (convertView == null) 
			{  
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
				convertView = vi.inflate(R.layout.forfeedback, null); 
				holder = new ViewHolder();   
				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sl); 
				holder.client_name = (TextView) convertView.findViewById(R.id.TXT_shop_name); 
				holder.h_marketing_activity = (TextView) convertView.findViewById(R.id.TXT_marketing_activity_status);
				holder.h_customer_complaint = (TextView) convertView.findViewById(R.id.TXT_customer_complaint);
				holder.h_remarks = (EditText) convertView.findViewById(R.id.TXT_remarks);
				holder.select = (Button) convertView.findViewById(R.id.BTN_edit);
				convertView.setTag(holder);  
			} 
			else 
			{  
				holder = (ViewHolder) convertView.getTag();  
			}  
			final BasicPart1 fileNeededList = FileNeededList.get(position);  
			// The serial number is 1-based: position 0 shows "1".
			holder.h_sl.setText(Integer.toString(position + 1));
			holder.client_name.setText(fileNeededList.getSH_Owner().toString());
			
			// show the stored feedback of this client, a "0" value meaning none
			for(Sales_activity_mob s_m : sales_activity_list)
			{
				// The scan stops at the first activity row with the same SH id, compared
				// case-insensitively. Each non-matching row met before that blanks the three
				// fields, so text left in a recycled view is cleared first.
				if(s_m.getSH_id().equalsIgnoreCase(fileNeededList.getSH_id()))
				{
					if(s_m.getSa_mkt_act_status().equalsIgnoreCase("0"))
					{
						holder.h_marketing_activity.setText("");
					}
					else
					{
						holder.h_marketing_activity.setText(s_m.getSa_mkt_act_status());
					}
					if(s_m.getSa_cust_complainant().equalsIgnoreCase("0"))
					{
						holder.h_customer_complaint.setText("");
					}
					else
					{
						holder.h_customer_complaint.setText(s_m.getSa_cust_complainant());
					}
					if(s_m.getSa_Remarks().equalsIgnoreCase("0"))
					{
						holder.h_remarks.setText("");
					}
					else
					{
						holder.h_remarks.setText(s_m.getSa_Remarks());
					}
					break;
				}
				else
				{
					holder.h_marketing_activity.setText("");
					holder.h_customer_complaint.setText("");
					holder.h_remarks.setText("");
				}
			}

			// A final copy lets the click handler read this row's views when tapped, picking up
			// whatever the user has typed by then.
			final ViewHolder holder1 = holder;
			holder.select.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					Sales_activity_mob s_mob = new Sales_activity_mob(getApplicationContext());
					s_mob.open();
					s_mob.setSH_id(fileNeededList.getSH_id());
					s_mob.setSH_name(fileNeededList.getSH_Name());
					s_mob.setSa_mkt_act_status(holder1.h_marketing_activity.getText().toString());
					s_mob.setSa_cust_complainant(holder1.h_customer_complaint.getText().toString());
					s_mob.setSa_Remarks(holder1.h_remarks.getText().toString());
					s_mob.Update_feedback_det(s_mob);
					// The rows are reloaded before the adapter is rebuilt below, so the redrawn
					// list shows the values just saved.
					sales_activity_list = (ArrayList<Sales_activity_mob>) s_mob.getAllRows();
					s_mob.close();

					AlertDialog.Builder alert = new AlertDialog.Builder(FeedBack.this);
					alert.setTitle("FeedBack");
					alert.setMessage("Added Succesfully");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() 
					{

						@Override
						public void onClick(DialogInterface di, int which) 
						{
							di.cancel();

						}
					});
					alert.show();
					// A fresh adapter copies basic_for_order again and redraws every row against
					// the reloaded sales_activity_list.
					dataAdapter = new MyCustomAdapter(FeedBack.this, R.layout.fororderclient, 
							AddNewClientStat.basic_for_order);  
					list_client_details.setAdapter(dataAdapter);
				}
			});
			return convertView;  
		}  
	}
}
