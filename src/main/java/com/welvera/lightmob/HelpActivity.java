package com.welvera.lightmob;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.util.ArrayList;

/**
 * Shows the help text downloaded by Gethelp into ADD_CLIENT_HELP_TABLE, one entry a row.
 */
public class HelpActivity extends AppCompatActivity {
	ListView help_list;
	ArrayList<String> help_arr = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		help_list = (ListView) findViewById(R.id.help_list);

		DatabaseHelperAddClient DBHelper = new DatabaseHelperAddClient(this);
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT sp_data FROM ADD_CLIENT_HELP_TABLE", null);
		while (cursor.moveToNext()) {
			help_arr.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		help_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, help_arr));
	}
}
