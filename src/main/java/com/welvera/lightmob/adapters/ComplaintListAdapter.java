/*
 * Fills a list view with complaint records, one row per element of the list passed in. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag and copies the text fields
 * across. It cuts the complaint and solved dates to their first ten characters and maps the status
 * string to "solved" or "pending".
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.Complaint_details;

import java.util.List;

public class ComplaintListAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	Context context;
	List<Complaint_details> list;

	public ComplaintListAdapter(Context context, int complaint_report_listitem,
			List<Complaint_details> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.complaint_details_list_item, null);
			holder = new ViewHolder();

			holder.Comp_description = (TextView) convertView.findViewById(R.id.Comp_description);
			holder.Category_name = (TextView) convertView.findViewById(R.id.Category_name);
			holder.SubCategory_name = (TextView) convertView.findViewById(R.id.SubCategory_name);
			holder.TicketNo = (TextView) convertView.findViewById(R.id.TicketNo);
			holder.ComplaintDate = (TextView) convertView.findViewById(R.id.ComplaintDate);
			holder.Comp_Status = (TextView) convertView.findViewById(R.id.Comp_Status);
			holder.SH_Name = (TextView) convertView.findViewById(R.id.SH_Name);
			holder.PR_Name = (TextView) convertView.findViewById(R.id.PR_Name);
			holder.SolvedDate = (TextView) convertView.findViewById(R.id.SolvedDate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Complaint_details cpr = list.get(position);

		holder.Comp_description.setText(cpr.getComp_description());
		// Concatenating "" means a null category shows as the text "null" rather than an empty
		// field.
		holder.Category_name.setText(cpr.getCategory_name() + "");
		holder.SubCategory_name.setText(cpr.getSubCategory_name() + "");
		holder.TicketNo.setText(cpr.getTicketNo());

		String complaintDate = cpr.getComplaintDate();
		// substring(0, 10) keeps the first ten characters; a shorter value throws
		// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
		holder.ComplaintDate.setText(complaintDate
				.substring(0, 10));

		String statusText;
		// Only the exact lowercase string "true" counts as solved; any other value, such as "True"
		// or "false", shows as pending, and a null status throws.
		if (cpr.getComp_Status().equals("true")) {
			
			statusText = "solved";
		} else {
			statusText = "pending";
		}
		holder.Comp_Status.setText(statusText);
		holder.SH_Name.setText(cpr.getSH_Name());
		holder.PR_Name.setText(cpr.getPR_Name());

		// The solved date is read only for solved rows, so a pending record's date is never cut.
		if (statusText.equals("solved")) {
			
			String solvedDate = cpr.getSolvedDate();
			holder.SolvedDate.setText(solvedDate
				.substring(0, 10));
		}else {
			
			// This branch must always set the text, because a recycled row would otherwise keep
			// the previous record's solved date.
			holder.SolvedDate.setText("----/--/--");
		}

		return convertView;
	}

	private class ViewHolder {
		TextView Comp_description, Category_name, SubCategory_name, TicketNo,
				ComplaintDate, Comp_Status, SH_Name, PR_Name, SolvedDate;

	}

}
