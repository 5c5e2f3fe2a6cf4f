/*
 * Hosts six order-entry pages in a swipeable pager with matching tabs, and uploads the saved
 * orders of the current shop to a SOAP service from the menu. The shop id comes from the selected
 * entry in AddNewClientStat.basic_for_order and the account id from shared preferences. Both are
 * read in onCreate and later spliced into the upload queries. The upload menu item opens the
 * database and runs Labour_u. Labour_u reads ordermaster_tab rows, with their ordertrans_tab and
 * Discount_mob rows, into AddNewClientStat.ordermain_arr before calling uploadNewOrder. On the
 * reply "1" the local rows for the shop are deleted.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvera.lightmob.adapters.DepoSNewOrderPageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.DepoSNewOrderFragment;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DepoOrderMainForm extends AppCompatActivity implements MaterialTabListener {
	SQLiteDatabase db1;
	
	/**
	 * Sh_id and AC_id are set in onCreate. ord_id and upload_reply are written by the background
	 * task, and upload_reply is read back in onPostExecute.
	 */
	String Sh_id,AC_id,ord_id,upload_reply;
	RKRPavizhamSQLiteHelper DBHelper;
	ViewPager pager;
	MaterialTabHost tabs;
	/**
	 * Page captions handed to the page adapter; the tabs built in onCreate take their text from
	 * the adapter's getPageTitle.
	 */
	CharSequence Titles[] = { "Category", "Non Performing",  "Seasonal", "New Products",
			"Focus Productt ", "Scheme" };

	Fragment mFragment[] = {new DepoSNewOrderFragment(), new NonPerformingFragment(),
			new SeasonalFragment(), new NewProductFragment(),
			new ProductOfMonthFragment(),new SchemeFragment()};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distributor_order_main_form);
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (MaterialTabHost) findViewById(R.id.tabs);

		DepoSNewOrderPageAdapter adapter = new DepoSNewOrderPageAdapter(this,getSupportFragmentManager(), Titles);
	
		pager.setAdapter(adapter);

		// AC_id falls back to "0" when no account id has been stored.
		SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
		AC_id = sp.getString("AC_id", "0");
		// Relies on AddNewClientStat.pos pointing at a valid entry in basic_for_order. Every query
		// and delete in this screen is scoped to that one shop.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		getSupportActionBar().hide();
		// Both scrolling and settling update the tab strip, so the highlighted tab follows the
		// pager during a drag as well as after it.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				tabs.setSelectedNavigationItem(position);
			}

			@Override
			public void onPageSelected(int position) {
				tabs.setSelectedNavigationItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Adds one tab per adapter page. Each tab's listener drives the pager through
		// onTabSelected, which pairs with the page listener above to keep tab and page in step.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			tabs.addTab(tabs.newTab().setText(pager.getAdapter().getPageTitle(i)).setTabListener(this));
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish(); 
		    
	}

	@Override
	public void onTabSelected(MaterialTab materialTab) {
		// Tab positions equal pager indices because the tabs were added in adapter order.
		pager.setCurrentItem(materialTab.getPosition());

		if (materialTab.getPosition() == 5) {

		}
	}

	@Override
	public void onTabReselected(MaterialTab materialTab) {

	}

	@Override
	public void onTabUnselected(MaterialTab materialTab) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.retailer_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the upload item is handled here; every other item goes to the default handling.
		if (item.getItemId() == R.id.itemupload) {
			if (hasConnection()) {

				// Each upload opens a fresh helper and writable database, and the task closes db1
				// at the end of onPostExecute.
				DBHelper = new RKRPavizhamSQLiteHelper (this);
				db1 = DBHelper.getWritableDatabase();
				Labour_u task1 = new Labour_u();
				task1.execute();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please check your internet Connectivity!!!",
						Toast.LENGTH_SHORT).show();
			}
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Checks Wi-Fi first, then the active network, then mobile data, and returns true at the first
	 * one reported connected. It returns false when none is connected, including when a lookup
	 * yields null.
	 */
	public boolean hasConnection() {
		boolean connect=false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Log.d("CON", "Active");
			return true;
		}

		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			Log.d("CON", "Mobile");
			return true;
		}
		return connect;
	}
	/**
	 * Runs the upload off the UI thread. onPreExecute shows a progress dialog, doInBackground
	 * gathers the shop's rows and sends them, and onPostExecute acts on upload_reply on the UI
	 * thread.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void>

	{	public static final int GET = 1;
		public static final int POST = 2;
		private ProgressDialog pDialog;

		Context context;

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DepoOrderMainForm.this);
			pDialog.setMessage("Please wait...");
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Log.d("hai2", "hai");
				String Basic_query = "SELECT * FROM ordermaster_tab where SH_id="
						+ Sh_id;

				// Columns are read by index, so the code depends on the column order of
				// ordermaster_tab. For example, index 0 is taken as the order id that keys the
				// child queries.
				Cursor cursor_basic = db1.rawQuery(Basic_query, null);
				if (cursor_basic.moveToFirst()) {
					do {
						// ord_id holds the current master row's id and selects the transaction and
						// discount rows belonging to that order.
						ord_id=cursor_basic.getString(0);
						ordermaster_tab om=new ordermaster_tab();
						
						om.set_SH_id(cursor_basic.getString(3));
						om.set_ord_addedby(cursor_basic.getString(5));
						om.set_ord_nature(cursor_basic.getString(6));
						om.set_ord_amount(cursor_basic.getString(7));
						om.set_ord_discount(cursor_basic.getString(9));
						om.setremarks(cursor_basic.getString(10));
						om.setgrandtotal(cursor_basic.getString(17));
						om.settotaldiscount(cursor_basic.getString(18));
						om.setdiscountinRs(cursor_basic.getString(19));
						om.setfromdate(cursor_basic.getString(20));
						om.settodate(cursor_basic.getString(21));
						om.setpaymentmode(cursor_basic.getString(22));
						om.settinno(cursor_basic.getString(23));
						om.setifnotin(cursor_basic.getString(24));
						// Each order carries a one-element signature list. Column 25 is treated as
						// an image path and sent as Base64 text, or as "0" when ConvertImage
						// fails.
						ArrayList<Signature_mob> si=new ArrayList<Signature_mob>();
						Signature_mob ic_tab=new Signature_mob();						
						
						ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
					
						si.add(ic_tab);
						om.set_S(si);
						
						om.setDistributor(cursor_basic.getString(27));
						om.setMaxCredit(cursor_basic.getString(28));
						// The account id comes from shared preferences, not from the stored row.
						om.set_AC_id(AC_id);
						Log.i("shid",cursor_basic.getString(3));
						// tt is built per order, and set_Trans is given the same list on every
						// row, so the order ends up holding all its lines. It stays unset when no
						// line matches.
						ArrayList<ordertrans_tab> tt=new ArrayList<ordertrans_tab>();
						String order_trans_query = "SELECT * FROM ordertrans_tab where ord_id="+ord_id+" and sh_id="+Sh_id;

						Cursor cursor_trans = db1.rawQuery(order_trans_query,
								null);
						if (cursor_trans.moveToFirst()) {
							do {
								ordertrans_tab t=new ordertrans_tab();
								
								t.set_pr_id(cursor_trans.getString(2));
								t.set_ot_qnty(cursor_trans.getString(3));
								t.set_ot_unitrate(cursor_trans.getString(6));
								t.set_ot_totalweight(cursor_trans.getString(7));
								t.set_ot_discountrate(cursor_trans.getString(4));
								t.set_ot_discountper(cursor_trans.getString(5));
								Log.i("prid",cursor_trans.getString(2));
								Log.i("otqty",cursor_trans.getString(3));
								tt.add(t);
								om.set_Trans(tt);
								} while (cursor_trans.moveToNext());
							}
						cursor_trans.close();
						// Discounts follow the same pattern: set_D is only reached when at least
						// one Discount_mob row matches both ids.
						ArrayList<Discount_mob> dm=new ArrayList<Discount_mob>();
						String discount_query = "SELECT * FROM Discount_mob where Ord_id="+ord_id+" and Sh_id="+Sh_id;
						Cursor d_trans = db1.rawQuery(discount_query,
								null);
						if (d_trans.moveToFirst()) {
							do {
								Discount_mob tab=new Discount_mob();
								
								tab.setdiscount_id(d_trans.getString(1));
								tab.setdiscount_per(d_trans.getString(2));
								Log.i("did",d_trans.getString(1));
								Log.i("dqty",d_trans.getString(2));
								dm.add(tab);
								om.set_D(dm);
							} while (d_trans.moveToNext());
						}
						d_trans.close();

						// Orders accumulate in the shared static list, which onPostExecute empties
						// whatever the outcome.
						AddNewClientStat.ordermain_arr.add(om);
						}while (cursor_basic.moveToNext());
					}
					cursor_basic.close();
					Log.d("hai4", "hai");
					SoapNetwork com1 = new SoapNetwork();
					String method = "insert_order";
					// upload_reply is only assigned here. If anything above throws, upload_reply stays null, and
					// onPostExecute then takes its catch branch.
					upload_reply = com1.uploadNewOrder(method);
					Log.d("result", upload_reply);
			
			} catch (Exception e) {
				// Any failure, including one during the database reads, is only logged. The task
				// still returns normally, so onPostExecute runs.
				Log.e("Upload", "Order upload failed", e);
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismiss the progress dialog
			pDialog.dismiss();
			// The shared lists are cleared before the reply is checked, so a later upload starts
			// from freshly read rows rather than appending to old ones.
			AddNewClientStat.ordermain_arr.clear();
		AddNewClientStat.ordertrans_arr.clear();
			try
			{
				// Only the exact reply "1" counts as success. Any other non-null reply shows the
				// failure dialog and keeps the local rows.
				if (upload_reply.equals("1")) {
					// Success removes every local row of this shop from the four order tables, so
					// the same orders are not sent again.
					db1.execSQL("delete from ordertrans_tab where sh_id="+Sh_id);
					db1.execSQL("delete from ordermaster_tab where SH_id="+Sh_id);
					db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id="+Sh_id);
					db1.execSQL("delete from Discount_mob where Sh_id="+Sh_id);
					AlertDialog.Builder alert = new AlertDialog.Builder(DepoOrderMainForm.this);

					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									// Restarts the screen by finishing this instance and starting
									// a new one of the same class.
									Intent i = new Intent(DepoOrderMainForm.this,DepoOrderMainForm.class);
									finish();
									startActivity(i);

								}
							});

					alert.show();
				}
				else
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(DepoOrderMainForm.this);

					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									// The failure path restarts the screen the same way, with the
									// shop's rows left in place for another attempt.
									Intent i = new Intent(DepoOrderMainForm.this,DepoOrderMainForm.class);
									finish();
									startActivity(i);
								}
							});

					alert.show();
				}
			 }
			 catch(Exception e)
			 {
				 // Reached when upload_reply is null. The cleared task keeps Back from returning to this
				 // screen.
				 Intent i = new Intent(DepoOrderMainForm.this,
					 		OrderRouteClients.class);
					 		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					 				| Intent.FLAG_ACTIVITY_NEW_TASK);
					 		Toast.makeText(getApplicationContext(),
					 				"Uploading not successfull",
					 				Toast.LENGTH_SHORT).show();
					 		finish(); 
					 		startActivity(i);
					 	}
					 
			 					


		// Reached after either dialog branch or the catch. A later upload opens a new database
		// through onOptionsItemSelected.
		db1.close();
	}
		
	}
	
	/**
	 * Decodes the image at half width and height (inSampleSize 2, so 2000x1500 becomes 1000x750),
	 * re-encodes it as JPEG at quality 100 and returns the bytes as Base64 text with the DEFAULT
	 * line breaks. It returns "0" when any step fails, for instance when decodeFile yields null
	 * for an unreadable path and compress then throws.
	 */
	public String ConvertImage(String file_path) {
		String strFile = "0";
		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
			android.graphics.BitmapFactory.Options options2 = new android.graphics.BitmapFactory.Options();
			options2.inSampleSize =2;
			options2.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file_path,options2);			
			
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] b = baos.toByteArray();
			strFile = Base64.encodeToString(b, Base64.DEFAULT);
			

			Log.i("File", file_path);
		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}
		return strFile;
	}
}
