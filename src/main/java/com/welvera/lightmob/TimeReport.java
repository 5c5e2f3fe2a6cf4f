package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import rkr.welvera.pavizham.model.order_scheme.Time_Based;

/**
 * Time spent at shops (DistributorReports#time_report_btn): lists the rows of the local Time_Based
 * table with their party, time and difference, as NewPartiesReport lists its local rows.
 */
public class TimeReport extends Activity {

	ListView time_report_list;
	ArrayList<Time_Based> time_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_report);

		time_report_list = (ListView) findViewById(R.id.time_report_list);
		Time_Based t_based = new Time_Based(this);
		t_based.open();
		time_list = (ArrayList<Time_Based>) t_based.getAllRows();
		t_based.close();
		time_report_list.setAdapter(new MyCustomAdapter2(this, time_list));
	}

	public class MyCustomAdapter2 extends ArrayAdapter<Time_Based> {

		public MyCustomAdapter2(Context context, ArrayList<Time_Based> ad_list) {
			super(context, R.layout.fortimereport, ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.fortimereport, null);
			}
			Time_Based row = getItem(position);
			((TextView) convertView.findViewById(R.id.slNo)).setText(Integer.toString(position + 1));
			((TextView) convertView.findViewById(R.id.party_name)).setText(row.getParty_name());
			((TextView) convertView.findViewById(R.id.time)).setText(row.getTime());
			((TextView) convertView.findViewById(R.id.time_difference)).setText(row.getTr_difference());
			return convertView;
		}
	}
}
