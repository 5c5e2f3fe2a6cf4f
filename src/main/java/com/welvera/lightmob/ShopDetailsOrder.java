/*
 * Shows the details of the shop at AddNewClientStat.pos in AddNewClientStat.basic_for_order, and
 * its buttons open the other per-shop screens. The upload menu item opens db1 and runs Labour_u.
 * Labour_u reads each locally saved order of this shop, with its item and discount rows, into
 * AddNewClientStat.ordermain_arr and calls SoapNetwork.uploadNewOrder. On a reply of "1" it
 * deletes those local rows, then restarts this screen. Back asks whether to shop out: yes stores a
 * shop-time row, runs worker_u on db2 when a network is up, and moves to the route client list.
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
import java.util.List;

/**
 * Needs AddNewClientStat.pos to point at a valid entry of AddNewClientStat.basic_for_order before
 * it starts, because onCreate reads that entry for the shop id and for most of the shown fields.
 */
public class ShopDetailsOrder extends AppCompatActivity {
    /**
     * Used only to insert the shop-out time row, through the helper's own method. The shop-time
     * upload reads and clears its rows through db2, which comes from dbtemp instead.
     */
    RKRPavizhamSQLiteHelper rkr;
    /**
     * Opened afresh each time the upload menu item passes its checks, and closed at the end of
     * Labour_u.onPostExecute, so it is only valid while that task runs.
     */
    SQLiteDatabase db1;
    RKRPavizhamSQLiteHelper DBHelper;
    RKRPavizhamSQLiteHelper dbtemp;
    SQLiteDatabase db2;
    /**
     * Spinner for worker_u. It is created only when the field is still null and kept for later
     * runs, and worker_u.onPostExecute dismisses it.
     */
    ProgressDialog pg;
    Button btnDirectSale,btnStockReturn,Btnfeedback;
    Button btnStokeUpdate,btnShopHistory;
    Button purchaserequest_btn,complaint_btn,direct_sales_btn,stock_return_btn,image,btnVisitNote,btnModeOfPayment;
    Button payment_history_btn, new_order_btn,view_order,db_button,btnlivestock;
    /**
     * Id of the shown shop. It filters the order, item and discount queries and deletes, and it is
     * stored with each shop-out time row.
     */
    String Sh_id;
    /**
     * AC_id is put into each uploaded order, and ac_id picks the shop-out dialog. Both read the
     * same preference key and fall back to "0".
     */
    String AC_id,ac_id;
    /**
     * User id stored with each shop-out row; it is "0" when the preference has not been stored.
     */
    String uid;
    final int upload_client=1;
    /**
     * Id of the order row Labour_u is on, taken from column 0, so the item and discount queries
     * fetch only that order's rows.
     */
    String ord_id;
    /**
     * Reply of the shop-time upload. It stays null if worker_u fails before the call returns, and
     * then onPostExecute keeps the table's rows.
     */
    String shoptest   ;
    String upload_reply   ;
    String result1="";
    TextView sh_name,sh_no,sh_type,sh_reffered_by,sh_balance_credit;
    TextView sh_owner_name,sh_owner_no,sh_address,sh_max_credit,sh_oustanding_due;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details_order);
        btnDirectSale = (Button) findViewById(R.id.btnDirectSale);
        btnStockReturn = (Button) findViewById(R.id.btnStockReturn);
        Btnfeedback = (Button) findViewById(R.id.Btnfeedback);
        btnStokeUpdate = (Button) findViewById(R.id.btnStokeUpdate);
        complaint_btn = (Button) findViewById(R.id.complaint_btn);
        btnShopHistory = (Button) findViewById(R.id.btnShopHistory);

        direct_sales_btn = (Button) findViewById(R.id.direct_sales_btn);
        stock_return_btn = (Button) findViewById(R.id.stock_return_btn);
        payment_history_btn=(Button)findViewById(R.id.payment_history_btn) ;



        purchaserequest_btn = (Button) findViewById(R.id.purchaserequest_btn);
        new_order_btn = (Button) findViewById(R.id.new_oredr_btn);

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
        view_order=(Button)findViewById(R.id.view_oredr_btn);
        image=(Button)findViewById(R.id.BtnImage);
        btnVisitNote = (Button)findViewById(R.id.btnVisitNote);
        btnModeOfPayment = (Button)findViewById(R.id.btnModeOfPayment);

       // Hides this entry. btnStockReturn opens the same StockReturnForm, but with
       // FLAG_ACTIVITY_CLEAR_TOP.
       stock_return_btn.setVisibility(View.INVISIBLE);

        btnlivestock = (Button)findViewById(R.id.btnlivestock);
        /** Get the Selected Sh_id */

        AddNewClientStat.SH_ID = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        // Read once here, so later changes to AddNewClientStat.pos don't change which shop this
        // instance works on. The line above also publishes the same id in AddNewClientStat.SH_ID.
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        /**  Storing AC_id **/
        SharedPreferences sp = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // Same preference key as ac_id below. With the default "0", the back key shows no shop-out
        // dialog.
        AC_id = sp.getString("AC_id", "0");
        SharedPreferences sp1 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        uid = sp1.getString("uid", "0");
        /** Open Database **/
        dbtemp = new RKRPavizhamSQLiteHelper(this);
        // rkr and dbtemp are separate helper instances over the same context.
        rkr = new RKRPavizhamSQLiteHelper(this);
        // db2 stays open until the shop-time upload finishes and closes it, or until help or an
        // offline shop-out leaves the screen.
        db2 = dbtemp.getWritableDatabase();
        SharedPreferences sp2 = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        ac_id = sp2.getString("AC_id", "0");
        purchaserequest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so prev_ord_id is already reset to "0" when the
                // purchase request form starts.
                getSharedPreferences("com.welvera.pavizham",MODE_PRIVATE).edit().putString("prev_ord_id","0").commit();
                Intent i = new Intent(ShopDetailsOrder.this, PurchaseRequestOrderMainForm.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the form is already in this task, the screens
                // above it are closed and it comes back, instead of a new copy stacking on top of
                // them.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        view_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without CLEAR_TOP, so it opens on top of this screen.
                startActivity(new Intent(ShopDetailsOrder.this, PurchaseRequest.class));
            }
        });

        complaint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ShopDetailsOrder.this,ComplaintListing.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnStockReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sr = new Intent(ShopDetailsOrder.this, StockReturnForm.class);
                sr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sr);
            }
        });
        btnDirectSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ds = new Intent(ShopDetailsOrder.this, DirectSaleForm.class);
                ds.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ds);
            }
        });
        Btnfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedback_intent=new Intent(ShopDetailsOrder.this,Feedback_send.class);
                feedback_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(feedback_intent);
            }
        });
        btnStokeUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ShopDetailsOrder.this, StockUpdateActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btnShopHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 Intent intent_shop_history=new Intent(ShopDetailsOrder.this,Shop_history_detail.class);
                intent_shop_history.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_shop_history);
            }
        });
        payment_history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShopDetailsOrder.this, PaymentHistoryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btnlivestock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShopDetailsOrder.this, LiveStockActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btnVisitNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShopDetailsOrder.this, VisitNoteActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btnModeOfPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShopDetailsOrder.this, PaymentCollectionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        // Shop name, id, referrer, owner, phone, address and credit limit come from the selected
        // entry. The type, balance credit and outstanding due lines show fixed texts.
        sh_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        sh_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        sh_type.setText("Distributor");
        sh_reffered_by.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Sugestedby());
        sh_balance_credit.setText("20000");
        sh_owner_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Owner());
        sh_owner_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Phone());
        sh_address.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Address());
        sh_max_credit.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_CreditLimit());
        sh_oustanding_due.setText("100");

        direct_sales_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent current_stock_intent = new Intent(ShopDetailsOrder.this, CurrentStockForm.class);
                current_stock_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(current_stock_intent);

            }
        });
        stock_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts StockReturnForm without CLEAR_TOP. The button is set INVISIBLE above, and
                // an invisible view gets no clicks.
                startActivity(new Intent(ShopDetailsOrder.this, StockReturnForm.class));

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cal = new Intent(ShopDetailsOrder.this, ImageViewActivity.class);
                cal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cal);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_main_form, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.itemupload)
        {
            RKRPavizhamSQLiteHelper helper = new RKRPavizhamSQLiteHelper(this);
            // Checks this shop's local orders first, so with nothing to send the network is not
            // checked and no task runs.
            boolean val =  helper.IfRowexistsinOrderTable(Sh_id);

            if (val) {
                if(hasConnection()) {
                    DBHelper = new RKRPavizhamSQLiteHelper(this);
                    // Kept in db1 for Labour_u, which closes it once the reply is handled.
                    db1 = DBHelper.getWritableDatabase();
                    Labour_u task = new Labour_u();
                    task.execute();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
            }


        }

        else if (id == R.id.itemhelp) {
            Intent helpActivity = new Intent(
                    ShopDetailsOrder.this,
                    HelpActivity.class);
            startActivity(helpActivity);
            // Leaving through help closes db2 here, since neither the shop-out dialog nor worker_u
            // runs on this path.
            db2.close();
            finish();
        }

        // Handled and unhandled items alike are also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Checks Wi-Fi, then the active network, then mobile data, and sets the flag at the first one
     * that is connected. It returns false when none is, including when each NetworkInfo lookup
     * returns null.
     */
    public boolean hasConnection() {
        int hasConnectionFlag = 0;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
            hasConnectionFlag = 1;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                hasConnectionFlag = 1;
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                    hasConnectionFlag = 1;
                }
            }
        }

        if (hasConnectionFlag == 1)
            return true;
        else

            return false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the shared order detail list each time this screen returns to the front, so it
        // starts empty whenever the screen is shown again.
        AddNewClientStat.order_det_arr.clear();
    }

    /**
     * Back is consumed in every case and opens only the shop-out dialog. If ac_id is not "1", "2"
     * or "3", nothing happens and the screen stays.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rv;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitByBackKey();
                rv = true;
                break;

            default:
                rv = super.onKeyDown(keyCode, event);
                break;

        }

        return rv;
    }

    /**
     * The three branches differ only in the dialog icon chosen by ac_id. The dialog can't be
     * cancelled, so the user must pick Yes or No, and No just closes it.
     */
    protected void exitByBackKey() {

        if (ac_id.equals("1"))

            new AlertDialog.Builder(this)
                    .setTitle("Pavizham")
                    .setIcon(R.drawable.kitex)
                    .setCancelable(false)
                    .setMessage("Do you want to Shop Out?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {

                            // Local time with second precision: 2:15 and 9 seconds in the
                            // afternoon gives the time part 14:15:09.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String datetime = df.format(c.getTime());



                            // Stored before any upload, so the row stays in the local table when
                            // offline. A later worker_u run reads all rows, including this one.
                            rkr.insertshoptime( Sh_id,uid,datetime,"1");
                            // Online, worker_u reads and then closes db2 while the next screen
                            // starts. Offline, db2 is closed here because no task will use it.
                            if(hasConnection())
                                uploadData();
                            else
                                db2.close();
                            // Moves on and finishes without waiting for the upload task; worker_u
                            // still shows its results through pg and db2.
                            startActivity(new Intent(ShopDetailsOrder.this, OrderRouteClients.class));

                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).show();



        else if (ac_id.equals("2"))

            new AlertDialog.Builder(this)
                    .setTitle("Pavizham")
                    .setIcon(R.drawable.saras)
                    .setCancelable(false)
                    .setMessage("Do you want to Shop Out?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {

                            // Same steps as the first branch; only the icon differs.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String datetime = df.format(c.getTime());


                            rkr.insertshoptime( Sh_id,uid,datetime,"1");
                            if(hasConnection())
                                uploadData();
                            else
                                db2.close();
                            startActivity(new Intent(ShopDetailsOrder.this, OrderRouteClients.class));

                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).show();


        else if (ac_id.equals("3"))

            new AlertDialog.Builder(this)
                    .setTitle("Pavizham")
                    .setIcon(R.drawable.anna)
                    .setCancelable(false)
                    .setMessage("Do you want to Shop Out?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                            // Same steps again, with the third icon.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String datetime = df.format(c.getTime());



                            rkr.insertshoptime( Sh_id, uid, datetime, "1");
                            if(hasConnection())
                                uploadData();
                            else
                                db2.close();
                            startActivity(new Intent(ShopDetailsOrder.this, OrderRouteClients.class));

                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).show();


    }

    /**
     * Starts worker_u. It reads db2, so it has to run while db2 is still open, as the shop-out
     * dialog ensures by closing db2 only on the offline path.
     */
    private void uploadData() {

        worker_u task = new worker_u();
        task.execute(new Void[]{});
    }
    /**
     * Turns an image file path into Base64 JPEG text for the upload. It returns "0" when anything
     * fails, so each caller gets a string.
     */
    public String ConvertImage(String file)
    {
        String convertedImage = "0";
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options options=new BitmapFactory.Options();
            // inSampleSize 2 halves each side: a 3000x2000 photo decodes as 1500x1000, a quarter
            // of the pixels.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            // decodeFile returns null for a missing or undecodable file, so compress throws and
            // the catch leaves the result at "0".
            Bitmap myBitmap = BitmapFactory.decodeFile(file,options);
            // Quality 100 is the least lossy JPEG setting, so most of the size saving comes from
            // the sampling above.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] imageBytes = baos.toByteArray();
            // Base64.DEFAULT adds a line break every 76 output characters.
            convertedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            Log.i("File", file);

        } catch (Exception e) {
            Log.e("Exception", "Ayyo poye  : "+e.getLocalizedMessage());
        }
        return convertedImage;
    }
    /**
     * Builds the order payload from db1 for Sh_id and sends it in the background, then applies the
     * reply on the UI thread. db1 must be open before execute.
     */
    public class Labour_u extends AsyncTask<Void, Void, Void> {

        Context context;
        public static final int GET = 1;
        public static final int POST = 2;

        private ProgressDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Shown on the UI thread before the background work and dismissed in onPostExecute.
            pDialog = new ProgressDialog(ShopDetailsOrder.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                List<ordermaster_tab> OrderMain = new ArrayList<ordermaster_tab>();
                List<ordertrans_tab> OrderTrans = new ArrayList<ordertrans_tab>();
                Log.d("hai2", "hai");
                // Each master row of this shop becomes one ordermaster_tab in
                // AddNewClientStat.ordermain_arr, along with its own item and discount rows.
                Cursor cursor_basic = db1.rawQuery("SELECT * FROM ordermaster_tab where SH_id=?", new String[]{Sh_id});
                if (cursor_basic.moveToFirst()) {
                    do {

                        ord_id = cursor_basic.getString(0);
                        ordermaster_tab main_tab = new ordermaster_tab();

                        // Columns are read by position, so these indexes follow the column order
                        // of ordermaster_tab. Columns 1, 2, 4, 8 and 29 are not copied.
                        main_tab.set_SH_id(cursor_basic.getString(3));
                main_tab.set_ord_addedby(cursor_basic.getString(5));
                main_tab.set_ord_nature(cursor_basic.getString(6));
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
                main_tab.setifnotin(cursor_basic.getString(24));


                        // Signature name, total quantity, latitude, longitude, mobile, email
                        main_tab.setsignature(cursor_basic.getString(26));
                        main_tab.setTotQty(cursor_basic.getString(30));
                        main_tab.setLat(cursor_basic.getString(31));
                        main_tab.setLon(cursor_basic.getString(32));
                        main_tab.setmobile(cursor_basic.getString(33));
                        main_tab.setemail(cursor_basic.getString(34));

                        // One-element list: the name from column 26 and the image at the file path
                        // in column 25, sent as Base64 text or "0".
                        ArrayList<Signature_mob> si = new ArrayList<Signature_mob>();
                        Signature_mob ic_tab = new Signature_mob();
                        ic_tab.setsignature_name(cursor_basic.getString(26));
                        ic_tab.setsignature_file(ConvertImage(cursor_basic.getString(25)));
                        si.add(ic_tab);
                        main_tab.set_S(si);

                        ArrayList<Declaration_mob> Di = new ArrayList<Declaration_mob>();
                        Declaration_mob Dc_tab = new Declaration_mob();
                        // The declaration image path is read from column 24, the same column sent
                        // through setifnotin above.
                        Dc_tab.setdeclaration_file(ConvertImage(cursor_basic.getString(24)));
                        Di.add(Dc_tab);
                        main_tab.set_Declaration(Di);
                        main_tab.setDistributor(cursor_basic.getString(27));
                        main_tab.setMaxCredit(cursor_basic.getString(28));
                        // Taken from preferences rather than from the row, so each order carries
                        // the account stored now.
                        main_tab.set_AC_id(AC_id);

                Log.i("shid", cursor_basic.getString(3));


                        ArrayList<ordertrans_tab> tt = new ArrayList<ordertrans_tab>();
                        // Item rows are matched on both order id and shop id.
                        Cursor cursor_trans = db1.rawQuery("SELECT * FROM ordertrans_tab where ord_id=? and sh_id=?", new String[]{ord_id, Sh_id});
                        if (cursor_trans.moveToFirst()) {
                            do {
                                ordertrans_tab trans_tab = new ordertrans_tab();

                                trans_tab.set_pr_id(cursor_trans.getString(2));

                                trans_tab.set_ot_qnty(cursor_trans.getString(3));
                                trans_tab.set_ot_unitrate(cursor_trans.getString(6));
                                trans_tab.set_ot_totalweight(cursor_trans.getString(7));
                                // Discount rate and percent come from columns 4 and 5, before the
                                // unit rate in 6. Columns 8 to 12 are not copied.
                                trans_tab.set_ot_discountrate(cursor_trans.getString(4));
                                trans_tab.set_ot_discountper(cursor_trans.getString(5));

                                trans_tab.set_ot_currentstock(cursor_trans.getString(13));
                                trans_tab.set_ot_requestedqty(cursor_trans.getString(14));

                                Log.i("prid", cursor_trans.getString(2));
                                Log.i("otqty", cursor_trans.getString(3));

                                tt.add(trans_tab);
                                // Each row passes the same growing list again, so the order ends
                                // up holding all its items. An order with no item rows never gets
                                // set_Trans called.
                                main_tab.set_Trans(tt);

                            } while (cursor_trans.moveToNext());

                        }
                        cursor_trans.close();

                        ArrayList<Discount_mob> dm = new ArrayList<Discount_mob>();
                        // Discount rows are matched the same way; columns 1 and 2 hold the
                        // discount id and percent, and set_D follows the same pattern as
                        // set_Trans.
                        Cursor d_trans = db1.rawQuery("SELECT * FROM Discount_mob where Ord_id=? and Sh_id=?", new String[]{ord_id, Sh_id});
                        if (d_trans.moveToFirst()) {
                            do {
                                Discount_mob tab = new Discount_mob();

                                tab.setdiscount_id(d_trans.getString(1));
                                tab.setdiscount_per(d_trans.getString(2));

                                Log.i("did", d_trans.getString(1));
                                Log.i("dqty", d_trans.getString(2));

                                dm.add(tab);
                                main_tab.set_D(dm);

                            } while (d_trans.moveToNext());

                        }
                        d_trans.close();

                        // The shared list is cleared in onPostExecute whatever the reply, so a
                        // retry rebuilds it from the database instead of sending orders twice.
                        AddNewClientStat.ordermain_arr.add(main_tab);
                    }
                    while (cursor_basic.moveToNext());
                }
                cursor_basic.close();
                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // upload_reply holds the server reply, and "1" means accepted. Any exception in this
                // method leaves upload_reply empty, so the upload counts as failed.
                upload_reply = com1.uploadNewOrder("insert_order");

                // Log.d with a null message throws, which also lands in the catch below.
                Log.d("result", upload_reply);
            }

            catch (Exception e) {
                upload_reply = "";
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first, so the result dialog appears without the spinner over it.
            pDialog.dismiss();
            // Both shared lists are emptied before the reply is checked.
            AddNewClientStat.ordermain_arr.clear();
            AddNewClientStat.ordertrans_arr.clear();
            try {
                // If upload_reply is null this call throws, the catch swallows it and no dialog is shown;
                // db1 is still closed below.
                if(upload_reply.equals("1"))
                {
                    // Rows of this shop are deleted from all four order tables only on a "1"
                    // reply. On any other reply they stay, so the menu upload can be repeated.
                    db1.execSQL("delete from ordertrans_tab where sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from ordermaster_tab where SH_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from INSERTORDERENTRY_TABLE where Sh_id=?", new Object[]{Sh_id});
                    db1.execSQL("delete from Discount_mob where Sh_id=?", new Object[]{Sh_id});

                    AlertDialog.Builder alert = new AlertDialog.Builder(ShopDetailsOrder.this);
                    alert.setTitle("Information");
                    alert.setMessage("Data uploaded successfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            // OK starts a fresh instance of this screen and finishes this one, so
                            // the shop is read again from AddNewClientStat.
                            Intent i = new Intent(ShopDetailsOrder.this, ShopDetailsOrder.class);
                            startActivity(i);
                            ShopDetailsOrder.this.finish();
                        }
                    });
                    alert.show();

                }
                else {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(ShopDetailsOrder.this);
                    alert.setTitle("Information");
                    alert.setMessage("Uploading not successfull");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                            // The failure path restarts the screen the same way, with the unsent
                            // rows still stored.
                            Intent i = new Intent(ShopDetailsOrder.this, ShopDetailsOrder.class);
                            startActivity(i);
                            ShopDetailsOrder.this.finish();
                        }
                    });
                    alert.show();
                }
            }
            catch (Exception e){}
            // Runs right after the dialog is shown, before the user taps OK. Any deletes have
            // already finished by then.
            db1.close();

        }
    }

    /**
     * Uploads all rows of SHOPTIME_TABLE, for every shop and not only this one. The shop-out
     * dialog has already opened the route client list.
     */
    public class worker_u extends AsyncTask<Void, Void, Void> {

        Context context;
        public static final int GET = 1;
        public static final int POST = 2;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built only once per activity, so its settings are applied once.
            if (pg == null) {
                pg = new ProgressDialog(ShopDetailsOrder.this);
                pg.setMessage("Loading...");
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.setIndeterminate(true);
                pg.setCancelable(false);
            }


        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Reads every row, taking columns 1 to 4 as shop id, user id, time and status;
                // column 0 is not sent.
                Cursor cursor_basic = db2.rawQuery("SELECT * FROM SHOPTIME_TABLE", null);
                if (cursor_basic.moveToFirst()) {
                    do {

                        shoptime_tab main_tab = new shoptime_tab();

                        main_tab.setsh_id(cursor_basic.getString(1));
                        main_tab.setu_id(cursor_basic.getString(2));
                        main_tab.settime(cursor_basic.getString(3));
                        main_tab.setstatus(cursor_basic.getString(4));
                        // Rows collect in the static AddNewClientStat.shoptime_arr before
                        // uploadshoptime is called, and onPostExecute clears that list.
                        AddNewClientStat.shoptime_arr.add(main_tab);
                    }
                    while (cursor_basic.moveToNext());
                }
                Log.d("hai4", "hai");
                SoapNetwork com1 = new SoapNetwork();
                // If this call or the read before it throws, the empty catch below leaves shoptest
                // unassigned.
                shoptest = com1.uploadshoptime("Insert_shop_in_out");

                Log.d("result", shoptest);
            }

            catch (Exception e) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // pg always exists by now, because onPreExecute creates it when the field is null.
            pg.dismiss();
            AddNewClientStat.shoptime_arr.clear();
            try {
                // A null shoptest makes equals throw; the catch swallows it, and every row stays
                // in the table.
                if(shoptest.equals("1"))
                {
                    // On success the whole table is cleared, rows of other shops included, which
                    // matches the full read in doInBackground.
                    db2.execSQL("delete from SHOPTIME_TABLE");


                }
            }
            catch (Exception e){}
            // Closed whatever the reply, ending the db2 connection opened in onCreate.
            db2.close();

        }
    }
}
