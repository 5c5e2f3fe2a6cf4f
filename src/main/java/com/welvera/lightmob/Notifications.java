/*
 * Lists locally stored notifications and refreshes them from the server when the screen opens.
 * onCreate first shows the current list, which is empty on first open. CallSync then, on a
 * background task, asks the web service to fetch notifications for the saved user id and device
 * id, reloads every stored row into the shared list field, and sends those rows back through
 * resp_notification_mob. onPostExecute then rebuilds the adapter from the refreshed list.
 */
package com.welvera.lightmob;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.welvera.lightmob.core.AddNewClientStat;

import java.util.ArrayList;
import java.util.List;

import rkr.welvera.pavizham.model.Notification_fetch;
import rkr.welvera.pavizham.model.WebService;

public class Notifications extends ActionBarActivity {

	ListView LN;
	NotificationListAdapter adapter;
	/**
	 * Shared between the background task, which replaces it, and UpdateList, which hands it to a
	 * new adapter on the UI thread.
	 */
	List<Notification_fetch> list= new ArrayList<Notification_fetch>();
	
	/**
	 * Built during field initialisation with this activity as its context, before onCreate runs.
	 */
	WebService ws = new WebService(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
		
		LN=(ListView)findViewById(R.id.ListNotifications);
		
		// The first call shows the list before the sync finishes. CallSync then calls UpdateList
		// again once the server round trip is done.
		UpdateList();
		
		CallSync(LN);
	}
	
	
	public void CallSync(View v) {
		
		
		new AsyncTask<Object, Object, Integer>()
		{

			@Override
			protected Integer doInBackground(Object... params)
			{
				Integer result = 0;
				
				
				try{
										
						SharedPreferences setting = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
						String uid=setting.getString("uid", "0");
						
						// Fetches notifications from the server for this user and device. The rows
						// are read back from the local Notification_fetch table just below.
						ws.fetch_notification_mob(uid, Notifications.this,AddNewClientStat.TELEPHONE_ID);
						
						Notification_fetch dbObj = new Notification_fetch(Notifications.this);
	     				dbObj.open();
	     				list = dbObj.getAllRows();
	     				dbObj.close();
	     				// Report the stored notifications back to the server
	     				if(list.size()>0)
	     				{
	     					result = ws.resp_notification_mob(list);
	     				}
				
					
				}
				catch (Exception e) 
				{
					// Any failure in the fetch, the database read or the reply leaves result at 0,
					// and the list keeps whatever was last assigned to it.
					Log.e("Execption",String.valueOf(e.getMessage()),e);
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(Integer r) 
			{
				
				// Runs on the UI thread after doInBackground, so the adapter sees the list
				// assigned there.
				UpdateList();
			}
			
		}.execute(null,null, null);
	
		
	}

	public void UpdateList()
	{
		try 
		{
			// Passing this as the owning screen lets the adapter finish this activity after a
			// delete.
			NotificationListAdapter adapter= new NotificationListAdapter(this, list,this);
			LN.setAdapter(adapter);
		} 
		catch (Exception e) 
		{
			Log.e("Exception","Notification :- "+e.getMessage());
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		int id = item.getItemId();
		
		
		return super.onOptionsItemSelected(item);
	}
}
