/*
 * Shows the shop picked at AddNewClientStat.pos in AddNewClientStat.basic_for_order, and sends
 * each button to another screen. The upload menu item runs Labour_u. It reads this shop's saved
 * orders, their lines and their discounts from local SQLite into AddNewClientStat.ordermain_arr.
 * It then calls SoapNetwork.uploadNewOrder, and on a reply of "1" it deletes those local rows.
 * Back asks whether to shop out. A yes stores a shop-out time row, and when online runs worker_u,
 * which loads every SHOPTIME_TABLE row into AddNewClientStat.shoptime_arr, calls uploadshoptime
 * and clears the table on "1". Each task fills its static list just before its network call and
 * clears it in onPostExecute.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.Discount_mob;
import com.welvera.lightmob.model.Signature_mob;
import com.welvera.lightmob.model.ordermaster_tab;
import com.welvera.lightmob.model.ordertrans_tab;
import com.welvera.lightmob.model.shoptime_tab;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RetailerShop extends AppCompatActivity{

	Button stock_return_btn,payment_history_btn,new_order_btn,complaint_btn;
	Button direct_sales_btn,btnStokeUpdate,btnlivestock,view_order,image,btn_shop_history,btnDirectSale,btnStockReturn;
	/**
	 * The field names, not the layout ids, tell what each view shows. For example, sh_no is bound
	 * to R.id.owner_name_edit_text and receives the shop id.
	 */
	TextView sh_name,sh_no,sh_type,sh_reffered_by,sh_balance_credit,sh_owner_name,sh_owner_no,sh_address,sh_max_credit;
	TextView sh_oustanding_due;
	/**
	 * Both come from the "com.welvera.pavizham" preferences and default to "0". ac_id chooses
	 * which shop-out dialog exitByBackKey shows.
	 */
	String uid, ac_id;
	RKRPavizhamSQLiteHelper rkr;
	Button btnVisitNote,btnModeOfPayment;
	/**
	 * AC_id holds the same preference as ac_id and is copied into every uploaded order. ord_id is
	 * overwritten for each order row in Labour_u and keys that order's line and discount queries.
	 */
	String AC_id,ord_id;
	RKRPavizhamSQLiteHelper DBHelper;
	RKRPavizhamSQLiteHelper dbtemp;
	/**
	 * db1 is opened only when an order upload starts and is closed at the end of
	 * Labour_u.onPostExecute.
	 */
	SQLiteDatabase db1,db2;
	Button Btnfeedback;
	/**
	 * Created on the first worker_u run and reused after that; onDestroy dismisses it if it is
	 * still showing.
	 */
	ProgressDialog pg;
	/**
	 * Reply from uploadshoptime. It stays null when that call throws, so the "1" check in worker_u
	 * fails and the time rows are kept.
	 */
	String shoptest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retailer_shop);

		direct_sales_btn=(Button)findViewById(R.id.direct_sales_btn);
		complaint_btn=(Button)findViewById(R.id.complaint_btn);
		btnDirectSale=(Button)findViewById(R.id.btnDirectSale);
		btnStockReturn=(Button)findViewById(R.id.btnStockReturn);
		btn_shop_history=(Button)findViewById(R.id.btn_shop_history);
		uid = (getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE)).getString("uid", "0");
		rkr=new RKRPavizhamSQLiteHelper(this);
		ac_id = (getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE)).getString("AC_id", "0");
		
		// Uses the same view id as btnStockReturn, so both fields refer to one button.
		stock_return_btn=(Button)findViewById(R.id.btnStockReturn);
		payment_history_btn=(Button)findViewById(R.id.payment_history_btn);
		new_order_btn=(Button)findViewById(R.id.new_oredr_btn);

		sh_name = (TextView) findViewById(R.id.party_name_edit_text);
		sh_no = (TextView) findViewById(R.id.owner_name_edit_text);
		sh_type = (TextView) findViewById(R.id.owner_dob_name_edit_text);
		sh_reffered_by = (TextView) findViewById(R.id.owner_mobile_name_edit_text);
		sh_balance_credit = (TextView) findViewById(R.id.application_date_name_edit_text);
		sh_owner_name = (TextView) findViewById(R.id.recomendedby_name_edit_text);
		sh_owner_no = (TextView) findViewById(R.id.date_of_joining_edit_text);
		sh_address = (TextView) findViewById(R.id.building_no_edit_text);
		sh_max_credit = (TextView) findViewById(R.id.address_edit_text);
		sh_oustanding_due = (TextView) findViewById(R.id.address_tttt_edit_text);
		btnVisitNote=(Button)findViewById(R.id.btnVisitNote);

		btnModeOfPayment=(Button)findViewById(R.id.btnModeOfPayment);
		// The position must be a valid index in basic_for_order before this screen opens, or get()
		// throws and onCreate fails. The static SH_ID keeps its value after this activity ends.
		AddNewClientStat.SH_ID=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		AC_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		Btnfeedback=(Button)findViewById(R.id.Btnfeedback);
		// The type label is fixed text and is not read from the shop record.
		sh_type.setText("Retailer");
		dbtemp = new RKRPavizhamSQLiteHelper(RetailerShop.this);
		// db2 is opened once per activity instance and closed at the end of
		// worker_u.onPostExecute, or in onDestroy when no shop-out upload ran.
		db2 = dbtemp.getWritableDatabase();
		// Most buttons here start their screen with FLAG_ACTIVITY_CLEAR_TOP. If that activity is
		// already in the back stack, the activities above it are closed instead of a second copy
		// being stacked.
		payment_history_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RetailerShop.this, PaymentHistoryActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		btnStockReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sr=new Intent(RetailerShop.this,StockReturnForm.class);
				sr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(sr);
			}
		});

		btnDirectSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ds=new Intent(RetailerShop.this,DirectSaleForm.class);
				ds.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ds);
			}
		});
		btnVisitNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RetailerShop.this, VisitNoteActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		btnModeOfPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RetailerShop.this, PaymentCollectionActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		image = (Button) findViewById(R.id.BtnImage);
		// Hides the button shared with btnStockReturn. A view that is not visible gets no touch
		// events, so neither listener set on it can fire.
		stock_return_btn.setVisibility(View.INVISIBLE);
		btnStokeUpdate = (Button) findViewById(R.id.btnStokeUpdate);
		btnStokeUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RetailerShop.this,StockUpdateActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		btnlivestock=(Button)findViewById(R.id.btnlivestock);
		btnlivestock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RetailerShop.this, LiveStockActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		sh_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		sh_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
		sh_reffered_by.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Sugestedby());
		// The balance credit here, and the outstanding due below, are fixed literals and are not
		// read from the shop record.
		sh_balance_credit.setText("20000");
		sh_owner_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Owner());
		sh_owner_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Phone());
		sh_address.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Address());
		sh_max_credit.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_CreditLimit());
		sh_oustanding_due.setText("100");


		// Uses a different view from btnDirectSale but opens the same DirectSaleForm.
		direct_sales_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RetailerShop.this,DirectSaleForm.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		complaint_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RetailerShop.this,ComplaintListing.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		btn_shop_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_shop_history = new Intent(RetailerShop.this, Shop_history_detail.class);
				intent_shop_history.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_shop_history);
			}
		});
		// Replaces the listener set earlier on btnStockReturn, because both fields name one view
		// and a View holds only one click listener. This one does not add CLEAR_TOP.
		stock_return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RetailerShop.this,StockReturnForm.class);
				startActivity(i);
			}
		});


 
		new_order_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The formatted time is only printed and is never stored.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				System.out.println("time => " + dateFormat.format(cal.getTime()));
				(getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE)).edit().putString("prev_ord_id", "0").commit();
				Intent i = new Intent(RetailerShop.this,RetailerOrderMainForm.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// startActivity only queues the launch. The static flag is therefore already false
				// by the time the form's onCreate runs on the main thread.
				AddNewClientStat.view_order = false;
			}
		});



		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RetailerShop.this,ImageViewActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		Btnfeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent feedback_intent=new Intent(RetailerShop.this,Feedback_send.class);
				// setFlags replaces all flags instead of adding to them. On a freshly built intent
				// the result matches addFlags.
				feedback_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(feedback_intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.order_main_form, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		int id = item.getItemId();

		// The order upload opens db1 and starts Labour_u only when the helper reports order rows
		// for this shop and a network is connected. Otherwise it only shows a toast.
		if(id==R.id.itemupload){
			RKRPavizhamSQLiteHelper helper=new RKRPavizhamSQLiteHelper(this);

			boolean val=helper.IfRowexistsinOrderTable(Sh_id);
			if(val){
				if(hasConnection()){
					DBHelper = new RKRPavizhamSQLiteHelper(RetailerShop.this);
					db1 = DBHelper.getWritableDatabase();
					Labour_u task = new Labour_u();
					task.execute();

				}
				else{

					Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();

				}
			}
			else{

				Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
			}
		}
		else	if(id==R.id.itemhelp){
			Intent in=new Intent(RetailerShop.this,HelpActivity.class);
			startActivity(in);
			finish();
		}
		// The superclass result is returned for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Dismissing pg avoids a leaked window if the activity is destroyed while the shop-out
		// upload dialog is still up.
		super.onDestroy();
		if (pg != null && pg.isShowing()) {
			pg.dismiss();
			pg = null;
		}
		// The isOpen check matters because worker_u.onPostExecute may already have closed db2.
		if (db2 != null && db2.isOpen()) {
			db2.close();
		}
	}

	/**
	 * Tries Wi-Fi, then the active network, then mobile, and logs the first one found connected.
	 * It returns false only when all three are null or disconnected. A connected network does not
	 * prove that the server can be reached.
	 */
	public boolean hasConnection() {
		boolean ret = true;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			Log.d("CON", "Wifi");
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					Log.d("CON", "Mobile");
				} else {
					ret = false;
				}
			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drops any entries left in order_det_arr each time this screen comes back to the front.
		AddNewClientStat.order_det_arr.clear();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the default finish never runs. The activity leaves only
		// through the shop-out dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {


		// ac_id "1", "2" and "3" change only the dialog's title and icon; their Yes handlers are
		// identical. For any other value, including the default "0", no dialog appears and Back
		// does nothing.
		if(ac_id.equals("1")){
			new AlertDialog.Builder(this)
					.setTitle("Sales Tracking")
					.setIcon(R.drawable.kitex)
					.setCancelable(false)
					.setMessage("Do you want to Shop Out?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Calendar c = Calendar.getInstance();
									SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String datetime = df.format(c.getTime());
									// The shop-out time is stored locally before any network
									// check, with status "1". worker_u sends every row of
									// SHOPTIME_TABLE, so a row stored while offline goes out with
									// the next online shop-out.
									rkr.insertshoptime(Sh_id, uid, datetime, "1");
									if(hasConnection()){
										uploadData();
									} else {
										Intent i = new Intent(RetailerShop.this, OrderRouteClients.class);
										startActivity(i);
										finish();
									}
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).show();
		}
		else if(ac_id.equals("2")){

			new AlertDialog.Builder(this)
					.setTitle("Shopline")
					.setIcon(R.drawable.saras)
					.setCancelable(false)
					.setMessage("Do you want to Shop Out?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Calendar c = Calendar.getInstance();
									SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String datetime = df.format(c.getTime());
									rkr.insertshoptime(Sh_id, uid, datetime, "1");
									if(hasConnection()){
										uploadData();
									} else {
										Intent i = new Intent(RetailerShop.this, OrderRouteClients.class);
										startActivity(i);
										finish();
									}
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).show();

		}
		else if(ac_id.equals("3")){
			new AlertDialog.Builder(this)
					.setTitle("Shopline")
					.setIcon(R.drawable.anna)
					.setCancelable(false)
					.setMessage("Do you want to Shop Out?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Calendar c = Calendar.getInstance();
									SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String datetime = df.format(c.getTime());
									rkr.insertshoptime(Sh_id, uid, datetime, "1");
									if(hasConnection()){
										uploadData();
									} else {
										Intent i = new Intent(RetailerShop.this, OrderRouteClients.class);
										startActivity(i);
										finish();
									}
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).show();
		}
	}
	/**
	 * Decodes the file at half width and height (inSampleSize 2 turns 4000x3000 into 2000x1500).
	 * It re-encodes that as JPEG at quality 100 and returns it as Base64 with the DEFAULT flags,
	 * which insert line breaks. If any step throws, for example when decodeFile returns null for a
	 * missing path, the result stays "0".
	 */
	public String ConvertImage(String file){
		String img_str = "0";
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();


			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[]	b = baos.toByteArray();
			img_str=Base64.encodeToString(b, Base64.DEFAULT);
			Log.i("File",file);
		}
		catch (Exception e)
		{
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}
		return img_str;
	}
	/**
	 * A new worker_u is built on each call because an AsyncTask instance can run execute only
	 * once.
	 */
	private void uploadData(){
			worker_u task = new worker_u();
			task.execute();
	}
	public class worker_u extends AsyncTask<Void, Void, Void> {

		Context context;
		public static final int GET = 1;
		public static final int POST = 2;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is built once and then only shown again on later runs.
			if (pg == null) {
				pg = new ProgressDialog(RetailerShop.this);
				pg.setMessage("Loading...");
				pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pg.setIndeterminate(true);
				pg.setCancelable(false);

			}
			pg.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try{

				// Reads the whole table, not just this shop. Columns 1 to 4 feed shop id, user,
				// time and status, and column 0 is skipped.
				Cursor cursor_basic = db2.rawQuery(
						"SELECT * FROM SHOPTIME_TABLE", null);
				if (cursor_basic.moveToFirst()) {
					do{
						shoptime_tab main_tab=new shoptime_tab();
						main_tab.setsh_id(cursor_basic.getString(1));
						main_tab.setu_id(cursor_basic.getString(2));
						main_tab.settime(cursor_basic.getString(3));
						main_tab.setstatus(cursor_basic.getString(4));
						// Rows pile up in the static list until onPostExecute clears it.
						AddNewClientStat.shoptime_arr.add(main_tab);

					} while (cursor_basic.moveToNext());
				}
				cursor_basic.close();
				Log.d("hai4","hai");

				SoapNetwork com = new SoapNetwork();
				shoptest=com.uploadshoptime("Insert_shop_in_out");
				Log.d("result",shoptest);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pg.dismiss();
			AddNewClientStat.shoptime_arr.clear();

			try {
				// Only a reply of "1" deletes the time rows; any other reply keeps them for the
				// next shop-out. Both outcomes go on to OrderRouteClients.
				if("1".equals(shoptest)){
					db2.execSQL("delete from SHOPTIME_TABLE");
				}
				Intent i = new Intent(RetailerShop.this, OrderRouteClients.class);
				// finish and startActivity both only queue work, so calling finish first still
				// lets the route screen start.
				finish();

				RetailerShop.this.startActivity(i);

			} catch (Exception e) {

			}
			// Closing db2 here is why onDestroy checks isOpen before closing it again.
			db2.close();

		}
	}
	/**
	 * Sh_id is filled in onCreate from the selected shop and filters every query and delete in
	 * Labour_u. upload_reply holds the server reply, or "0" after an exception.
	 */
	String	upload_reply,Sh_id;
	public class Labour_u extends AsyncTask<Void, Void, Void> {

		Context context;
		public static final int GET = 1;
		public static final int POST = 2;
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// A new dialog is built on each run and dismissed in onPostExecute.
			pDialog = new ProgressDialog(RetailerShop.this);
			pDialog.setMessage("Please wait...");
			pDialog.show();

		}

		// Collects every saved order of this shop with its lines and discounts, then uploads them
		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				ArrayList<ordermaster_tab> basics1=new ArrayList<ordermaster_tab>();
				ArrayList<ordertrans_tab> basics2=new ArrayList<ordertrans_tab>();
				Log.d("hai2","hai");

				// Columns are read by index, so these getString positions depend on the column
				// order of ordermaster_tab.
				Cursor cursor_basic = db1.rawQuery(
						"SELECT * FROM ordermaster_tab where SH_id=?", new String[]{Sh_id});
				if (cursor_basic.moveToFirst()) {
					do{

						// Column 0 is the order key that the line and discount queries below match
						// on.
						ord_id=(cursor_basic.getString(0));
						ordermaster_tab main_tab=new ordermaster_tab();
						main_tab.set_SH_id(cursor_basic.getString(3));
						main_tab.set_ord_addedby(cursor_basic.getString(5));
						main_tab.set_ord_nature((cursor_basic.getString(6)));
						main_tab.set_ord_amount(cursor_basic.getString(7));
						main_tab.set_ord_discount(cursor_basic.getString(9));
						main_tab.setremarks(cursor_basic.getString(10));
						main_tab.setseasonalD(cursor_basic.getString(11));
						main_tab.setschemeD(cursor_basic.getString(12));
						main_tab.setquantityD(cursor_basic.getString(13));
						main_tab.setadditionalD(cursor_basic.getString(14));
						main_tab.setspecialD(cursor_basic.getString(15));
						main_tab.setcashD(cursor_basic.getString(16));
						main_tab.setgrandtotal(cursor_basic.getString(17));
						main_tab.settotaldiscount(cursor_basic.getString(18));
						main_tab.setdiscountinRs(cursor_basic.getString(19));
						main_tab.setfromdate(cursor_basic.getString(20));
						main_tab.settodate(cursor_basic.getString(21));
						main_tab.setpaymentmode(cursor_basic.getString(22));
						main_tab.settinno(cursor_basic.getString(23));
					// Column 24 is used twice: as raw text here, and as the image path converted
					// for the declaration below.
					main_tab.setifnotin(cursor_basic.getString(24));
						ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
						Signature_mob ic_tab=new Signature_mob();
						ic_tab.setsignature_name(cursor_basic.getString(26));
						// Column 25 is a file path whose image is sent as Base64. Column 26 is
						// used as both the signature name and the signature field.
						ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
						si.add(ic_tab);
						main_tab.set_S(si);
						ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
						Declaration_mob Dc_tab=new Declaration_mob();
						Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24)));
						Di.add(Dc_tab);
						main_tab.set_Declaration(Di);
						main_tab.setDistributor(cursor_basic.getString(27));
						main_tab.setMaxCredit(cursor_basic.getString(28));
						main_tab.setsignature(cursor_basic.getString(26));
						main_tab.setTotQty(cursor_basic.getString(30));
						main_tab.setLat(cursor_basic.getString(31));
						main_tab.setLon(cursor_basic.getString(32));
						main_tab.setmobile(cursor_basic.getString(33));
						main_tab.setemail(cursor_basic.getString(34));

						// The account id comes from the preferences, not from the order row.
						main_tab.set_AC_id(AC_id);
						Log.i("shid",cursor_basic.getString(3));
						ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
						// Lines are matched on both the order id and the shop id.
						Cursor cursor_trans = db1.rawQuery(
								"SELECT * FROM ordertrans_tab where ord_id=? and sh_id=?", new String[]{ord_id, Sh_id});
						if (cursor_trans.moveToFirst()) {
							do{
								ordertrans_tab trans_tab=new ordertrans_tab();
								trans_tab.set_pr_id(cursor_trans.getString(2));
								trans_tab.set_ot_qnty(cursor_trans.getString(3));
								trans_tab.set_ot_unitrate(cursor_trans.getString(6));
								trans_tab.set_ot_totalweight(cursor_trans.getString(7));
								trans_tab.set_ot_discountrate(cursor_trans.getString(4));
								trans_tab.set_ot_discountper(cursor_trans.getString(5));
								trans_tab.set_ot_currentstock(cursor_trans.getString(13));
								trans_tab.set_ot_requestedqty(cursor_trans.getString(14));
								Log.i("prid",cursor_trans.getString(2));
								Log.i("otqty",cursor_trans.getString(3));
								tt.add(trans_tab);
								// The same list is set on each pass. An order with no lines never
								// has set_Trans called, and likewise for discounts below.
								main_tab.set_Trans(tt);

							} while (cursor_trans.moveToNext());
						}
						cursor_trans.close();
						ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
						Cursor d_trans = db1.rawQuery(
								"SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?", new String[]{ord_id, Sh_id});
						if (d_trans.moveToFirst()) {
							do{
								Discount_mob tab=new Discount_mob();
								tab.setdiscount_id(d_trans.getString(1));
								tab.setdiscount_per(d_trans.getString(2));
								Log.i("did",d_trans.getString(1));
								Log.i("dqty",d_trans.getString(2));
								dm.add(tab);
								main_tab.set_D(dm);

							} while (d_trans.moveToNext());

						}
						d_trans.close();
						// Every order of this shop is appended to the static list. onPostExecute
						// clears it whatever the reply.
						AddNewClientStat.ordermain_arr.add(main_tab);

					} while (cursor_basic.moveToNext());
				}
				cursor_basic.close();
				Log.d("hai4","hai");
				SoapNetwork com = new SoapNetwork();
				// A reply of "1" counts as success in onPostExecute.
				upload_reply=com.uploadNewOrder("insert_order");
				Log.d("result",upload_reply);
			} catch (Exception e) {
				// Forcing "0" makes onPostExecute show the failure message and keep the local
				// rows.
				Log.e("Upload", "Order upload failed", e);
				upload_reply = "0";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			AddNewClientStat.ordermain_arr.clear();
			// ordertrans_arr is cleared as well, although this task never fills it.
			AddNewClientStat.ordertrans_arr.clear();

			try {
				// On success, all of this shop's rows are deleted from the four order tables; rows
				// of other shops stay.
				if(upload_reply.equals("1")){
					db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
					db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});
					db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?", new Object[]{Sh_id});
					db1.execSQL("delete from Discount_mob where Sh_id=?", new Object[]{Sh_id});

					AlertDialog.Builder alert = new AlertDialog.Builder(RetailerShop.this);
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di,
											int arg1) {
							di.cancel();
							// OK finishes this activity and starts a fresh RetailerShop. That
							// instance rereads AddNewClientStat.pos, so the same shop is shown
							// again.
							Intent i = new Intent(RetailerShop.this,RetailerShop.class);
							finish();
							startActivity(i);
						}
					});
					alert.show();

				}
				else {
					AlertDialog.Builder alert = new AlertDialog.Builder(RetailerShop.this);
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di, int arg1) {
									di.cancel();
									// The failure path also restarts this shop screen, leaving the
									// unsent rows for another upload.
									Intent i = new Intent(RetailerShop.this,RetailerShop.class);

									finish();
									startActivity(i);
								}
							});

					alert.show();
				}

				} catch (Exception e) {

				// Reached only if building or showing a dialog throws. NEW_TASK together with
				// CLEAR_TASK makes the route screen the only activity in its task.
				Intent i = new Intent(RetailerShop.this, OrderRouteClients.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				finish();
				RetailerShop.this.startActivity(i);


			}
			// db1 is closed after the deletes, so a later upload opens it again through the menu
			// handler.
			db1.close();

		}
	}

}
