/*
 * Shows a list of rows built from three parallel string lists, one row per index. Each row gives a
 * running number and the three values at that index. The row count comes from order_taken, so list
 * and quantity must hold at least as many entries, or getView throws IndexOutOfBoundsException.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvera.lightmob.R;

import java.util.ArrayList;
import java.util.List;

public class OtherCategoryListAnalysisAdapter extends BaseAdapter{

	LayoutInflater inflater;
	Context context;
	List<String> list=new ArrayList<String>();
	List<String> order_taken=new ArrayList<String>();
	List<String> quantity=new ArrayList<String>();

	public OtherCategoryListAnalysisAdapter(Context context,List<String> list,List<String> order_taken,List<String> quantity) {
		this.context=context;
		this.list=list;
		this.order_taken=order_taken;
		this.quantity=quantity;
		Log.i("Size", "List size in adapter : "+list.size());
	}

	@Override
	public int getCount() {
		return order_taken.size();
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
		// A new row is inflated on every call, and convertView is not reused.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.othercategory_fragment_list_adapter, parent, false);

		String s=order_taken.get(position);
		
		TextView sl = (TextView) itemView.findViewById(R.id.slNo);
		// Position is zero-based, so the first row shows 1.
		sl.setText((position + 1) + "");
		TextView prdName = (TextView) itemView.findViewById(R.id.prdName);
		prdName.setText(list.get(position).toString());
		TextView prdCode = (TextView) itemView.findViewById(R.id.PrdCode);
		// The code column shows order_taken and the price column shows quantity, each read at the
		// same index as the product name.
		prdCode.setText(order_taken.get(position).toString());
		TextView prdPrice = (TextView) itemView.findViewById(R.id.PrdPrice);
		prdPrice.setText(quantity.get(position).toString());

		return itemView;
	}
}
