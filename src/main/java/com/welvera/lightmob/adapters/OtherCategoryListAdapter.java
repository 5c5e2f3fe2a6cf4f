/*
 * Fills a list view with one row per product, showing a one-based serial number and the product's
 * name, code and MRP. The constructor keeps the caller's list by reference, so getCount and
 * getView read its contents at the moment the list view asks for them.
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
import com.welvera.lightmob.model.CM_Mob_Products;

import java.util.ArrayList;
import java.util.List;

public class OtherCategoryListAdapter extends BaseAdapter {
	
	Context context;
	List<CM_Mob_Products> list = new ArrayList<CM_Mob_Products>();
	
	LayoutInflater inflater;
	public OtherCategoryListAdapter(Context context, List<CM_Mob_Products> thelist) {
		this.context = context;
		this.list = thelist;
		// thelist must not be null, because its size is read here for the log line before any row
		// is built.
		Log.i("Size", "List size in adapter : "+thelist.size());
		
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; each row is built straight from list inside
		// getView.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each call inflates a new row from the layout and fills its four text views from the
		// product at the same position.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.othercategory_fragment_list_adapter,
				parent, false);
		
		CM_Mob_Products prd = list.get(position);
		
		TextView sl = (TextView) itemView.findViewById(R.id.slNo);
		// The serial is the position plus one, so the product at position 0 shows 1. Concatenating
		// with a string hands setText text rather than an int, which setText would treat as a
		// resource id.
		sl.setText(""+(position+1));
		
		TextView prdName = (TextView) itemView.findViewById(R.id.prdName);
		prdName.setText(prd.getPR_name());
		
		TextView prdCode = (TextView) itemView.findViewById(R.id.PrdCode);
		prdCode.setText(prd.getPR_code());
		
		TextView prdPrice = (TextView) itemView.findViewById(R.id.PrdPrice);
		prdPrice.setText(prd.getPR_MRP());
		
		return itemView;
	}
	
}
