/*
 * Builds a report of new parties with the total quantity each has ordered. onCreate loads the
 * current user's order detail rows into the shared static list
 * AddNewClientStat.order_det_arr_stock and loads the party rows from the local client database. It
 * then writes a summed quantity string onto each party before handing the list to
 * MyCustomAdapter2, which fills one numbered row per party.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.NewpartyReportModel;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.util.ArrayList;

public class NewPartiesReport extends Activity {

	
	ListView new_parties_list;
	ArrayList<NewpartyReportModel> newpartymodel;
	
	MyCustomAdapter2 dataAdapter2 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_parties_report);
		
		new_parties_list = (ListView) findViewById(R.id.new_party_report);
		newpartymodel = new ArrayList<NewpartyReportModel>();
		
		OrderDetails o_det = new OrderDetails(this);
		o_det.open();
		// The user id comes from the same preferences file the other screens use; when no "uid" is
		// stored, "0" is passed to getAllRows.
		SharedPreferences settings = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
		String uid = settings.getString("uid", "0");
		// Storing the rows in the static AddNewClientStat field leaves them visible to any other
		// code that reads that field after this screen opens.
		AddNewClientStat.order_det_arr_stock = (ArrayList) o_det.getAllRows(uid);
		o_det.close();
		
		DatabaseHelperAddClient d1 = new DatabaseHelperAddClient(this);
		newpartymodel = d1.new_party_report();
			
		// Sum the ordered quantities of each new party
		for(int i=0;i<newpartymodel.size();i++)
		{
			// Matching on sh_id ignores case, and every party is compared with every order row.
			// For example, rows with quantities "2" and "3.5" give 5.5, stored as the text "5.5".
			// A party with no matching row gets "0.0". A quantity that is not a number makes
			// parseDouble throw NumberFormatException.
			double quantity =0.0;
			for(int j = 0;j<AddNewClientStat.order_det_arr_stock.size();j++)
			{
				if(AddNewClientStat.order_det_arr_stock.get(j).getSh_id().equalsIgnoreCase(newpartymodel.get(i).getSh_id()))
				{
					quantity += Double.parseDouble(AddNewClientStat.order_det_arr_stock.get(j).getQuantity());
				}
				
			}
			newpartymodel.get(i).setFirst_order_quantity(quantity+"");
		}
		dataAdapter2 = new MyCustomAdapter2(this, R.layout.fornewpartyreport,
				newpartymodel);
		new_parties_list.setAdapter(dataAdapter2);
		
	}
	/**
	 * Lists report rows in R.layout.fornewpartyreport. getView reads each row from a copy of the
	 * list taken in the constructor, so the list must already be filled before the adapter is
	 * built.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<NewpartyReportModel> {

		private ArrayList<NewpartyReportModel> FileNeededList;

		public MyCustomAdapter2(Context context, int textViewResourceId,
				ArrayList<NewpartyReportModel> ad_list) {
			super(context, textViewResourceId, ad_list);

			this.FileNeededList = new ArrayList<NewpartyReportModel>();
			this.FileNeededList.addAll(ad_list);

		}
		
		/**
		 * Holds the row's TextViews in the view tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		private class ViewHolder {

			TextView h_sl, h_name, h_contact_det, h_party_type, h_party_sub_type,h_credit_cash, h_approved_person,h_amount;
			
		}

		
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;
			if (convertView == null) {
				// getSystemService here is the enclosing Activity's method, because this adapter
				// is an inner class.
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.fornewpartyreport, null);
				holder = new ViewHolder();
				
				holder.h_sl = (TextView) convertView
						.findViewById(R.id.slNo);
				holder.h_name = (TextView) convertView
						.findViewById(R.id.name);
				holder.h_contact_det = (TextView) convertView
						.findViewById(R.id.contact_details);
				holder.h_party_type = (TextView) convertView
						.findViewById(R.id.party_type);
				holder.h_party_sub_type = (TextView) convertView
						.findViewById(R.id.party_subtype);
				holder.h_credit_cash = (TextView) convertView
						.findViewById(R.id.cash_credit);
				holder.h_approved_person = (TextView) convertView
						.findViewById(R.id.approved_person);
				holder.h_amount = (TextView) convertView
						.findViewById(R.id.first_order_quantity);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			NewpartyReportModel fileNeededList = FileNeededList.get(position);

			// The serial number is one-based, so position 0 shows "1".
			holder.h_sl.setText(Integer.toString(position + 1));
			holder.h_name.setText(fileNeededList.getName());
			holder.h_contact_det.setText(fileNeededList.getContact_det());
			holder.h_party_type.setText(fileNeededList.getParty_type());
			holder.h_party_sub_type.setText(fileNeededList.getParty_sub_type());
			holder.h_credit_cash.setText(fileNeededList.getCredit_cash());
			holder.h_approved_person.setText(fileNeededList.getApproed_person());
			// Shows the summed quantity string written in onCreate, not a value read from the
			// database.
			holder.h_amount.setText(fileNeededList.getFirst_order_quantity());

			return convertView;

		}
	
	}

}
