/*
 * Lets the user narrow a distributor stock detail report by client or by product and shows the
 * result in one list. Both AutoCompleteTextViews are filled from local database tables, and on
 * creation bgrunner loads the report for the shop id kept in preferences. Picking a client saves
 * its id as "ClientPosition" in the preferences and reruns bgrunner with it. Picking a product
 * runs bgrunnerTwo, which pairs the product id with that saved client id. Both tasks write sd_arr
 * and render into the same list view, so the task that finishes last decides what is shown.
 */
package com.welvera.lightmob.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.R;
import com.welvera.lightmob.adapters.StockDetailReportListAdapter;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class DistributerStockDetailFragmentTwo extends Fragment {
	AutoCompleteTextView actClient,actProduct;
	ListView clientList;
	StockDetailReportListAdapter dataAdapter;
	RKRPavizhamSQLiteHelper DBHelper;
	Spinner pdt;
	/**
	 * Ids of the last picked client and product; posC is also persisted so bgrunnerTwo can read
	 * it.
	 */
	String posC,posP;
	
	DatabaseHelperAddClient dh;
	 ArrayList<ProductCat_mob> prod_cat_arr=new ArrayList<ProductCat_mob>();
	 List<ProductStockDetail> sd_arr;
	 /**
	  * Backing list of the client adapter; setAutoCompleteContentForClient refills this same
	  * object.
	  */
	 List<client_type> items = new ArrayList<client_type>();
	 SearchView shopNameSearch;
	 String u_id,AC_id,Sh_id;;
	 Webservice ws;
	 ProgressDialog pd;

	 //---added for Alert Dailog---
	 AlertDialogManager alt = new AlertDialogManager();

	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_stock_detail_fragment_two, container, false);
		
		sd_arr=new ArrayList<ProductStockDetail>();
		pd=new ProgressDialog(getActivity());
		actClient = (AutoCompleteTextView) v.findViewById(R.id.spnOrderClient);
		actProduct = (AutoCompleteTextView) v.findViewById(R.id.spnOrderProduct);
		// A threshold of 1 shows suggestions after the first typed character.
		actClient.setThreshold(1);
		actProduct.setThreshold(1);
		 // Both helpers clear their fields before addAll, so a recreated view does not append
		 // duplicate entries.
		 setAutoCompleteContentForClient();
		 setAutoCompleteContentForProduct();
        
		clientList = (ListView)v.findViewById(R.id.listView1);
       
   
         ws=new Webservice();
        
        AC_id=this.getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");		
		 Sh_id=this.getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("S","0");		
		 
		 // Loads the shop's report before any client or product is picked.
		 new bgrunner().execute(Sh_id);
		actClient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			 // Items come from the client_type list set up in setAutoCompleteContentForClient,
			 // which is why this cast holds.
			 client_type item = (client_type)parent.getItemAtPosition(position);
			  posC=item.getCT_Id();
		  	 Log.i("client position", posC);
			
		     SharedPreferences sp=DistributerStockDetailFragmentTwo.this.getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE);
			 // commit writes synchronously, so the id is stored before a later product pick reads
			 // it. Being in preferences, it outlives this fragment, and later sessions start from
			 // the last picked client.
			 sp.edit().putString("ClientPosition",posC).commit();
		  	
			// Client picks reload through the same task as the initial load, with the client id in
			// place of the shop id.
			new bgrunner().execute(posC);
		}
	});
		
		actProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				ProductCat_mob item
			     = (ProductCat_mob)parent.getItemAtPosition(position);
			    // For an ArrayAdapter the item id is the position, so this id is only logged; the
			    // query uses PC_id.
			    id = parent.getItemIdAtPosition(position);
			    posP=item.getPC_id();
			    Log.i("pdt id", ""+posP);
			    
			    Log.i("item name", ""+item);
			    Log.i("...id", ""+id);
			 
				// The client filter is not passed here; bgrunnerTwo reads it from preferences
				// itself.
				new bgrunnerTwo().execute(posP);
			}
		});
		
		return v;
	}

		 /**
		  * Wraps the current sd_arr in a new adapter; bgrunner calls it only after a "1" result.
		  */
		 private void setListForClient() {
			dataAdapter = new StockDetailReportListAdapter(getActivity(),
					R.layout.stockdetailreport_listitem, sd_arr);

			clientList.setAdapter(dataAdapter);
					

		}
	 
	 /**
	  * Same rendering as setListForClient, called by bgrunnerTwo after a successful product query.
	  */
	 private void setListForProduct() {
			dataAdapter = new StockDetailReportListAdapter(getActivity(),
					R.layout.stockdetailreport_listitem, sd_arr);

			clientList.setAdapter(dataAdapter);
			dataAdapter.notifyDataSetChanged();		

		}
	 
	 //setting up data for client AutoCompleteTextView
		public void setAutoCompleteContentForClient() {
			dh = new DatabaseHelperAddClient(getActivity());
			items.clear();
			items.addAll(dh.searchClientForAutoCompleteView());

       

		// ArrayAdapter shows each client_type through its toString, so that method decides the
		// suggestion text.
		ArrayAdapter<client_type> data = new ArrayAdapter<client_type>(this.getActivity(),
				android.R.layout.select_dialog_item, items);
		Log.i("spinner data n frag one", String.valueOf(data));
		actClient.setAdapter(data);

	}
			
			//setting up data for product AutoCompleteTextView
			public void setAutoCompleteContentForProduct() {
				DBHelper=new RKRPavizhamSQLiteHelper(getActivity());
				prod_cat_arr.clear();
				prod_cat_arr.addAll(DBHelper.getProductForAutoCompleteView());
			
			
				// Suggestion text for products likewise comes from ProductCat_mob.toString.
				ArrayAdapter<ProductCat_mob> data = new ArrayAdapter<ProductCat_mob>(getActivity(),
				android.R.layout.select_dialog_item, prod_cat_arr);
				Log.i("spinner data n frag one", String.valueOf(data));
				actProduct.setAdapter(data);

			}
	 
	 /**
	  * Cursor adapter that takes each row's text from the constructor's list at the cursor's
	  * position and looks up the TextView inside the bound view on each bind.
	  */
	 public class SearchViewAdapter extends CursorAdapter {
		   
		    private List items;
		    private TextView text;
		   
		    public SearchViewAdapter(Context context, Cursor cursor, List items) {
		        super(context, cursor, false);
		        this.items = items;
		    }
		   
		    @Override
		    public void bindView(View view, Context context, Cursor cursor) {
		        ((TextView) view.findViewById(R.id.text)).setText(items.get(cursor.getPosition()).toString());
		    }
		   
		    @Override
		    public View newView(Context context, Cursor cursor, ViewGroup parent) {
		        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View view = inflater.inflate(R.layout.item, parent, false);
		       
		        text = (TextView) view.findViewById(R.id.text);
		   
		        return view;
		    }
		}
	 
	 /**
	  * Fetches the report for the picked product and the client saved under "ClientPosition". A
	  * failure shows a toast and leaves the list as it was.
	  */
	 public class bgrunnerTwo extends  AsyncTask<String, String, String>{

			@Override
			public void onPostExecute(String result) {
				super.onPostExecute(result);
				// Turned during the load: this page, and its dialog's window, went with the old screen.
				if (getActivity() == null) {
					return;
				}
				pd.dismiss();
				// doInBackground returns only "0" or "1". On "0" the message below is shown instead
				// of the list.
				if (result == null || "0".equals(result)) {
				 		  
					 
					Toast.makeText(
							DistributerStockDetailFragmentTwo.this.getActivity(),
							"Sorry Could'nt connect to Server.please try again : ", Toast.LENGTH_LONG)
							.show();
				} else {
				
				setListForProduct();
				}
			
			}   	  	

			@Override
			public String doInBackground(String... ids) {
				String res="0";
				
				// client chosen last in the client field, "0" if none
				SharedPreferences sp=DistributerStockDetailFragmentTwo.this.getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE);
				String posC=sp.getString("ClientPosition","0");
				try {
					
					sd_arr=ws.getDistributorStockDetailReport(posC,ids[0],AC_id, getActivity());
					
					Log.i("sucess", "in detail report");
					res="1";

				} catch (Exception e) {
					Log.e("Execption", "Sync Error : " + e.getMessage());

					res="0";
				}

				return res;

			}
			@Override
			public void onPreExecute() {
				
				pd.show();
				pd.setMessage("Loading Data..Please wait");
				pd.setCancelable(false);
				super.onPreExecute();
				
			}

		}
	 
	 /**
	  * Fetches the report for a shop or client id together with AC_id. It runs at view creation
	  * with Sh_id and again after each client pick.
	  */
	 public class bgrunner extends  AsyncTask<String, String, String>{

			@Override
			public void onPostExecute(String result) {
				super.onPostExecute(result);
				// Turned during the load: this page, and its dialog's window, went with the old screen.
				if (getActivity() == null) {
					return;
				}
				pd.dismiss();
				
				// res is always "0" or "1". setListForClient runs only after "1".
				if (result == null || "0".equals(result)) {
		      		  
					 
					Toast.makeText(
							DistributerStockDetailFragmentTwo.this.getActivity(),
							"Sorry Could'nt connect to Server.please try again : ", Toast.LENGTH_LONG)
							.show();
				} else {
					setListForClient();
			}
			}   	  	

			@Override
			public String doInBackground(String... ids) {
				String res="0";
				try {
					
					// sd_arr changes only when this call returns; on an exception the old rows
					// stay and res stays "0".
					sd_arr=ws.getDistributorStockDetailReportforclient(ids[0],AC_id,getActivity());
					
					Log.i("sucess", "in detail report");
					res="1";

				} catch (Exception e) {
					Log.e("Execption", "Sync Error : " + e.getMessage());

					res="0";
				}

				return res;

			}
			@Override
			public void onPreExecute() {
				
				pd.show();
				pd.setMessage("Loading Data..Please wait");
				pd.setCancelable(false);
				super.onPreExecute();
				
			}

		}
	
}
