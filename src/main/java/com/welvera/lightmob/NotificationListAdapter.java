/*
 * Shows notifications as numbered rows. Tapping a row opens NotificationFullViewer with that row's
 * message, and the delete button removes the row from local storage and restarts the Notifications
 * screen that owns this adapter.
 */
package com.welvera.lightmob;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rkr.welvera.pavizham.model.Notification_fetch;

public class NotificationListAdapter extends BaseAdapter {

	List<Notification_fetch> list= new ArrayList<Notification_fetch>();
	Context context;
	LayoutInflater inflater;
	/**
	 * The owning screen, which is finished after a delete so only the restarted copy stays open.
	 */
	Notifications n;
	
	public NotificationListAdapter(Context context,List<Notification_fetch> list,Notifications n) 
	{
		this.context=context;
		// The list is kept by reference, not copied, so getCount follows whatever list the caller
		// passed in.
		this.list=list;
		this.n=n;
		Log.i("list size",""+list.size());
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
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated on every call, and convertView is ignored. Because of this, each
		// row's click listeners always refer to the position they were built for.
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.notification_list_adapter, parent,false);
		
		TextView tvecsno =(TextView) itemView.findViewById(R.id.SnoElearnTextV);
		TextView tvect =(TextView) itemView.findViewById(R.id.ContentElearnTextV);
		Button del=(Button)itemView.findViewById(R.id.NotDelete);
		RelativeLayout container=(RelativeLayout)itemView.findViewById(R.id.NotificationContainer);
		
		tvecsno.setText(""+(position+1));
		tvect.setText(list.get(position).getMessage());
		
		 container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent cal = new Intent(context, NotificationFullViewer.class);
				// The "MSG" key must match the key NotificationFullViewer reads its text from.
				cal.putExtra("MSG",list.get(position).getMessage());
				context.startActivity(cal);
			}
		});
		 
		 del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Notification_fetch dbObj = new Notification_fetch(context);
				dbObj.open();
				// Deletes from the local notification store through Notification_fetch. The
				// in-memory list is not changed, so the visible list is refreshed by restarting
				// the screen.
				dbObj.deleteRow(list.get(position));
				dbObj.close();
				
				// Reopen the notification list and close the current one
				Intent callNotification = new Intent(context, Notifications.class);
                context.startActivity(callNotification);
                n.finish();
				
			}
		});
		return itemView;
	}
}
