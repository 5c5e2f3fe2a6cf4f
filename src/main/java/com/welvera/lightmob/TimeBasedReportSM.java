package com.welvera.lightmob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.ReportTime;

import java.util.ArrayList;

import rkr.welvera.pavizham.model.WebService;

/**
 * Time spent at shops by one sales executive (DistributorReports#time_report_btn for user type 7):
 * SalesAnalysisReportSM's executive and date range, with the web service's shop times.
 */
public class TimeBasedReportSM extends SalesAnalysisReportSM {

	{
		layout = R.layout.activity_time_based_report_sm;
		list = R.id.time_report_list;
	}

	@Override
	ListAdapter search(WebService ws, String from, String to) {
		return new MyCustomAdapter2(this, ws.get_ReportTime(user_id, from, to));
	}

	public class MyCustomAdapter2 extends ArrayAdapter<ReportTime> {

		public MyCustomAdapter2(Context context, ArrayList<ReportTime> ad_list) {
			super(context, R.layout.fortimereport, ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.fortimereport, null);
			}
			ReportTime row = getItem(position);
			((TextView) convertView.findViewById(R.id.slNo)).setText(row.getSNo());
			((TextView) convertView.findViewById(R.id.party_name)).setText(row.getPartyName());
			((TextView) convertView.findViewById(R.id.time)).setText(row.getDtTime());
			((TextView) convertView.findViewById(R.id.time_difference)).setText(row.getDifference_Mints());
			return convertView;
		}
	}
}
