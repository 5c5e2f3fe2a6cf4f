/*
 * Shows a one-page tabbed form for entering stock returns for the current shop, and uploads the
 * stored returns to a SOAP service. The upload menu item opens a writable database, checks that
 * the current shop has return rows, and starts Labour_u when a network is connected. Labour_u
 * groups every row in PRODUCTSTOCKRETURN_TABLE by shop, adder and account, places the groups in
 * the static AddNewClientStat.main_arr, and makes the upload call. On a reply of "1" it deletes
 * the uploaded shops' rows. db1 is shared between the menu handler and the task, and the task
 * closes it when it finishes.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.StockReturnPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.stockreturnmain_tab;
import com.welvera.lightmob.model.stockreturntrans_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

public class StockReturnForm extends AppCompatActivity implements MaterialTabListener{

	ViewPager pager;
	MaterialTabHost tabs;
	String shop_id,upload_reply;
	/**
	 * Shop id of the client at AddNewClientStat.pos in basic_for_order; that list and index must
	 * be set before this activity starts, because onCreate reads them directly.
	 */
	String Sh_id;
	SQLiteDatabase db1;
	RKRPavizhamSQLiteHelper DBHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_return_form);


		Sh_id= AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		CharSequence Titles[] = { "Category" };
		pager = (ViewPager) findViewById(R.id.pager);


		pager.setAdapter(new StockReturnPageAdapter(StockReturnForm.this,
				getSupportFragmentManager(), Titles));
		// Keeps the tab strip in step with the pager. tabs is assigned below, but the listener
		// reads it only when the pager calls back.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				tabs.setSelectedNavigationItem(i);
			}

			@Override
			public void onPageSelected(int i) {
				tabs.setSelectedNavigationItem(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		tabs = (MaterialTabHost) findViewById(R.id.tabs);

		// One tab per page of the adapter
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			tabs.addTab(tabs.newTab()
					.setText(pager.getAdapter().getPageTitle(i))
					.setTabListener(this));
		}


	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_stock_return_form, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The existence check covers only the current shop, while Labour_u reads every shop's
		// rows. db1 stays open for Labour_u when the upload starts, and it is closed here on
		// either early exit.
		if (id == R.id.upload) {
			DBHelper = new RKRPavizhamSQLiteHelper(StockReturnForm.this);
			db1 = DBHelper.getWritableDatabase();
			RKRPavizhamSQLiteHelper ck=new RKRPavizhamSQLiteHelper(StockReturnForm.this);
			boolean val = ck.IfRowexistsinStockTable(Sh_id);

			{

				if(val)
				{
					if(hasConnection())
					{
						Labour_u uplo = new Labour_u();
						uplo.execute();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
						db1.close();

					}

				}

				else
				{
					Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
					db1.close();

				}



			}
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * The tab callbacks do nothing, so selection flows only from the pager to the tabs.
	 */
	@Override
	public void onTabSelected(MaterialTab materialTab) {

	}

	@Override
	public void onTabReselected(MaterialTab materialTab) {

	}

	@Override
	public void onTabUnselected(MaterialTab materialTab) {

	}



	/**
	 * Uploads all stored stock returns on a background thread behind a progress dialog, then
	 * handles the reply on the UI thread. It depends on onOptionsItemSelected having opened db1,
	 * and it closes db1 when done.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {

		public static final int GET = 1;
		public static final int POST = 2;
		Context context;
		private ProgressDialog pDialog;
		/**
		 * Shop ids of every uploaded group, used for deletion on success; a shop with several
		 * groups appears more than once, which only repeats a delete.
		 */
		ArrayList<String> shop_ids = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(StockReturnForm.this);
			pDialog.setMessage("Please wait...");
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {


			try {
				ArrayList<stockreturnmain_tab> st=new ArrayList<stockreturnmain_tab>();
				stockreturnmain_tab itemss = null;
				ArrayList<stockreturntrans_tab> tt=new ArrayList<stockreturntrans_tab>();


				Log.d("hai2", "hai");
				// DISTINCT runs over three columns, so a shop with rows from two adders yields two
				// entries. The inner loop keeps only the rows that match the entry's adder and
				// account id.
				Cursor cursor_basic = db1.rawQuery("SELECT distinct SH_id,srm_addedBy,AC_id FROM PRODUCTSTOCKRETURN_TABLE" , null);
				if (cursor_basic.moveToFirst()) {
					do {
						// This is overwritten for each group. Every group's SH_id is also kept in
						// shop_ids, and those shops' rows are deleted on success.
						shop_id = cursor_basic.getString(0);
						shop_ids.add(shop_id);
						itemss = new stockreturnmain_tab();
						itemss.set_SH_id(cursor_basic.getString(0));
						itemss.set_srm_added_by(cursor_basic.getString(1));
						itemss.set_AC_id(cursor_basic.getString(2));
						Log.i("shid", cursor_basic.getString(0));
						tt=new ArrayList<stockreturntrans_tab>();
						// All of the shop's rows are fetched again for each group, and the check
						// below filters them down to the rows of this group.
						Cursor cursor_trans = db1.rawQuery("SELECT Pr_id,quantity,stock_return_id,srm_addedBy,AC_id FROM PRODUCTSTOCKRETURN_TABLE where SH_id=?", new String[] { shop_id });
						if(cursor_trans.moveToFirst())
						{
							do {
								if (!TextUtils.equals(cursor_trans.getString(3), cursor_basic.getString(1))
										|| !TextUtils.equals(cursor_trans.getString(4), cursor_basic.getString(2))) {
									continue;
								}


								stockreturntrans_tab item = new stockreturntrans_tab();
								item.set_PR_id(cursor_trans.getString(0));
								item.set_srtn_qnty(cursor_trans.getString(1));
								item.set_srt_id(cursor_trans.getString(2));

								Log.i("prid", cursor_trans.getString(0));
								Log.i("srtnqty", cursor_trans.getString(1));
								Log.i("srt_id ", cursor_trans.getString(2));



								tt.add(item);

								// set_srt is called only when a row matches, so a group with no
								// matching rows never has it set.
								itemss.set_srt(tt);
							} while (cursor_trans.moveToNext());
						}
						cursor_trans.close();

						AddNewClientStat.main_arr.add(itemss);

					} while (cursor_basic.moveToNext());

				}
				cursor_basic.close();
				Log.d("hai4", "hai");
				SoapNetwork com = new SoapNetwork();

				// uploadStockReturn receives only the method name; the static main_arr is filled
				// just above and cleared in onPostExecute once the call has finished.
				upload_reply = com.uploadStockReturn("insert_stockreturn");
				Log.d("result", upload_reply);

			} catch (Exception e) {
				// Any failure while reading or uploading leaves upload_reply null.
				upload_reply = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);


			pDialog.dismiss();
			// Both static lists are cleared whatever the reply, so a retry rebuilds them from the
			// table.
			AddNewClientStat.main_arr.clear();
			AddNewClientStat.trans_arr.clear();
			try

			{
				// A null reply makes equals throw, which falls into the catch below; that sends
				// the user to OrderRouteClients as the root of a new task instead of restarting
				// this form.
				if(upload_reply.equals("1"))
				{
					// Rows are deleted only on a reply of exactly "1"; any other reply keeps them
					// for the next upload.
					for (String id : shop_ids)
						db1.execSQL("delete from PRODUCTSTOCKRETURN_TABLE where SH_id=?", new Object[] { id });
					AlertDialog.Builder alert=new AlertDialog.Builder(StockReturnForm.this);
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Pressing OK finishes this activity and starts a fresh copy of it,
							// which reloads the form.
							Intent i = new Intent(StockReturnForm.this,
									StockReturnForm.class);

							StockReturnForm.this.finish();
							startActivity(i);

						}
					});
					alert.show();


				}
				else{

					AlertDialog.Builder alert=new AlertDialog.Builder(StockReturnForm.this);
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Intent i = new Intent(StockReturnForm.this,
									StockReturnForm.class);

							StockReturnForm.this.finish();
							startActivity(i);

						}
					});
					alert.show();

				}
			}
			catch(Exception e)
			{
				Intent i = new Intent(StockReturnForm.this, OrderRouteClients.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				StockReturnForm.this.finish();
				startActivity(i);

			}
			// The alert does not block, so the database is closed right away, before the user
			// answers the dialog; the delete above has already run by then.
			db1.close();



		}

	}


	/**
	 * Reports whether Wi-Fi, the active network or mobile data is connected, checking in that
	 * order and returning true at the first connected one.
	 */
	public boolean hasConnection() {
		ConnectivityManager CM = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
			return true;
		}

		NetworkInfo activeNetwork = CM.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Log.d("CON", "Active");
			return true;
		}

		NetworkInfo mobile = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.isConnected()) {
			Log.d("CON", "Mobile");
			return true;
		}
		return false;
	}


}
