/*
 * Shows the full text of one notification, passed in the "MSG" intent extra.
 */
package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class NotificationFullViewer extends ActionBarActivity {
	
	TextView msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_full_viewer);
		
		msg=(TextView)findViewById(R.id.NotificationViwer);
		
		// If the intent has no extras, getExtras returns null. The exception that follows is
		// logged, and the TextView keeps its layout text.
		try{
			
			Bundle bndl = getIntent().getExtras();
			String m1 = bndl.getString("MSG");
			
			msg.setText(m1);
			
			
		}catch(Exception e)
		{
			Log.i("Exception","Notification Viwer "+e.getMessage());
		}
		
	}

	/**
	 * Returns true without inflating any items, so no menu entries are shown.
	 */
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
