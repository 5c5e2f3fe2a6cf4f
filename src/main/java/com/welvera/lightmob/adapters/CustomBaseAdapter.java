package com.welvera.lightmob.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvera.lightmob.Advertise_fetch;
import com.welvera.lightmob.R;

import java.util.ArrayList;

/**
 * Advertisement list: each row shows the advertisement's image (decoded from its Base64 text) and name.
 */
public class CustomBaseAdapter extends BaseAdapter {

	Context context;
	ArrayList<Advertise_fetch> advertise_arr;

	public CustomBaseAdapter(Context context, ArrayList<Advertise_fetch> advertise_arr) {
		this.context = context;
		this.advertise_arr = advertise_arr;
	}

	@Override
	public int getCount() {
		return advertise_arr.size();
	}

	@Override
	public Object getItem(int position) {
		return advertise_arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.advertise_list_item, parent, false);
		}
		Advertise_fetch advertise = advertise_arr.get(position);
		((TextView) convertView.findViewById(R.id.advertise_title)).setText(advertise.getName());
		byte[] imageData = Base64.decode(advertise.getImage(), Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		((ImageView) convertView.findViewById(R.id.advertise_image)).setImageBitmap(bitmap);
		return convertView;
	}
}
