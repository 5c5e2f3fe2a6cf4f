/*
 * Lists the stored advertisements from the SQLite helper through CustomBaseAdapter and opens
 * Advertisement_Largeview for the tapped entry. The back key is taken over to open Home and finish
 * this screen instead of only popping it.
 */
package com.welvera.lightmob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvera.lightmob.adapters.CustomBaseAdapter;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
	 RKRPavizhamSQLiteHelper DBHelper;
	 ListView listView ;
	  List<RowItem> rowItems;
	  ArrayList<Advertise_fetch> advertise_arr = new ArrayList<Advertise_fetch>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise_main);
		
		listView = (ListView)findViewById(R.id.listView2);
		
		 DBHelper = new RKRPavizhamSQLiteHelper(this);
           // Replaces the empty list created with the field by the rows read from the database.
           advertise_arr = DBHelper.getadvertisements();
           CustomBaseAdapter adapter = new CustomBaseAdapter(this, advertise_arr);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(this);
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their default handling; returning true stops the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKeyOne();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKeyOne() {

		Intent i = new Intent(this,Home.class);
		startActivity(i);
		this.finish();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent_advertisement=new Intent(this,Advertisement_Largeview.class);
		Bundle mBundle=new Bundle();
		// The id passed on is the list position plus one, so the first row sends "1".
		mBundle.putString("Image_id",String.valueOf(position+1));
	    intent_advertisement.putExtras(mBundle);
		startActivity(intent_advertisement);
		
	}
	
	
	
	
}
