/*
 * Fills a list view with bill records, one row per element of the list given to the constructor,
 * which is held by reference. getCount reports that list's size. getView inflates the row layout
 * only when no recycled view is offered and caches its text views in a ViewHolder stored as the
 * view's tag. It then copies one record's party name, amounts, bill number, date and discount into
 * those views.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.Tally_customer_outstanding_mob;

import java.util.List;

public class AccounttListAdapter extends BaseAdapter {
	Context context;
	List<Tally_customer_outstanding_mob> list;

	LayoutInflater inflater;

	public AccounttListAdapter(Context context, int customer_outstanding_listitem,
			List<Tally_customer_outstanding_mob> list) {
		this.context = context;
		this.list = list;
		// Calling size() here means a null list throws at construction.
		Log.i("list", list + "size" + list.size());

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

		// A null convertView means there is no recycled row to reuse, so a new row is inflated and
		// its views are looked up once.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.customer_outstanding_listitem, null);
			holder = new ViewHolder();

			holder.shopname = (TextView) convertView.findViewById(R.id.txtshpnm);
			holder.billamt = (TextView) convertView.findViewById(R.id.txtbillamt);
			holder.balac = (TextView) convertView.findViewById(R.id.txtbalence);
			holder.billNumber = (TextView) convertView.findViewById(R.id.txtbillNumber);
			holder.billDate = (TextView) convertView.findViewById(R.id.txtbilldate);
			holder.discount = (TextView) convertView.findViewById(R.id.txtdiscountAmt);

			// The holder rides on the view's tag, so a recycled row skips findViewById entirely.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Tally_customer_outstanding_mob cpr = list.get(position);
		Log.i("party name in ala", cpr.get_party_name());

		holder.shopname.setText(cpr.get_party_name());
		// Appending "" turns the amount into a String before setText, whatever type the getter
		// returns.
		holder.billamt.setText(cpr.get_bill_amount() + "");
		holder.balac.setText(cpr.get_bill_balance() + "");
		holder.billNumber.setText(cpr.get_bill_number());
		holder.billDate.setText(cpr.get_bill_date());
		holder.discount.setText(cpr.get_discount_amount());

		return convertView;
	}

	private class ViewHolder {

		TextView shopname, billamt, balac, billNumber, billDate, discount;
		Button recipt;

	}

}
