package com.welvera.lightmob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.Report_Target_Analysis;

import java.util.ArrayList;

import rkr.welvera.pavizham.model.WebService;

/**
 * Target against actual of one sales executive (DistributorReports#target_report_btn for user type 7):
 * SalesAnalysisReportSM's executive and date range, with the web service's target rows.
 */
public class TargetAnalysisReportSM extends SalesAnalysisReportSM {

	{
		layout = R.layout.activity_target_analysis_report_sm;
		list = R.id.target_analysis_report_list;
	}

	@Override
	ListAdapter search(WebService ws, String from, String to) {
		return new MyCustomAdapter2(this, ws.get_Report_Target_Analysis(user_id, from, to));
	}

	public class MyCustomAdapter2 extends ArrayAdapter<Report_Target_Analysis> {

		public MyCustomAdapter2(Context context, ArrayList<Report_Target_Analysis> ad_list) {
			super(context, R.layout.fortargetanalysisreportsm, ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.fortargetanalysisreportsm, null);
			}
			Report_Target_Analysis row = getItem(position);
			((TextView) convertView.findViewById(R.id.slNo)).setText(Integer.toString(position + 1));
			((TextView) convertView.findViewById(R.id.datee)).setText(row.getSaDate());
			((TextView) convertView.findViewById(R.id.target_no_parties_visit)).setText(row.getTargetNoPartiestoVisit());
			((TextView) convertView.findViewById(R.id.actaul_parties)).setText(row.getActualParties());
			((TextView) convertView.findViewById(R.id.variation_parties)).setText(row.getVariationParties());
			((TextView) convertView.findViewById(R.id.target_of_sales_quantity)).setText(row.getTargetofsalesQTY());
			((TextView) convertView.findViewById(R.id.actual_sales_quantity)).setText(row.getActualQty());
			((TextView) convertView.findViewById(R.id.variation_sales_quantity)).setText(row.getVariationQty());
			((TextView) convertView.findViewById(R.id.target_sales_amount)).setText(row.getTargetofsalesamount());
			((TextView) convertView.findViewById(R.id.actual_sales_Amount)).setText(row.getAcualAmount());
			((TextView) convertView.findViewById(R.id.variation_sales_amount)).setText(row.getVariationAmount());
			return convertView;
		}
	}
}
