/*
 * Shows a detail screen for one depot shop and turns each button into a launcher for a related
 * screen. The shop is the record at index AddNewClientStat.pos of the shared
 * AddNewClientStat.basic_for_order list. onCreate binds the views, reads the user and account ids
 * from the "com.welvera.pavizham" preferences, copies the selected shop id into static state,
 * fills the labels from the shop record and registers one click listener per button. Most
 * listeners start their target with FLAG_ACTIVITY_CLEAR_TOP. The new-order button also resets the
 * stored previous order id and the static view_order flag. onDestroy closes the database helper
 * opened during onCreate.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds view references and ids read once in onCreate. The only state this screen writes outside
 * itself is the prev_ord_id preference and the static fields of AddNewClientStat.
 */
public class DepoShop extends AppCompatActivity {
    Button new_order_btn;
    Button payment_history_btn;
    Button stock_return_btn;
    Button view_order;
    Button direct_sales_btn;
    Button complaint_btn;
    /**
     * btnStockReturn and stock_return_btn are bound to the same view id, so they are one button
     * under two names and share one click listener slot.
     */
    Button btnStockReturn, btnDirectSale, btn_shop_history;
    Button btnStokeUpdate;
    RKRPavizhamSQLiteHelper DBHelper;
    final int upload_client = 1;
    String test;
    String uid, ac_id;
    String Sh_id;
    ProgressDialog pg;
    Button btnVisitNote, btnModeOfPayment;
    Button Btnfeedback;
    Button btnlivestock;

    RKRPavizhamSQLiteHelper rkr;
    SQLiteDatabase db1, db2;
    RKRPavizhamSQLiteHelper dbtemp;
    Button image;
    String ord_id, result1 = "", shoptest, AC_id;
    TextView sh_no, sh_name, sh_type, sh_balance_credit, sh_oustanding_due, sh_reffered_by, sh_owner_name, sh_owner_no, sh_address, sh_max_credit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depo_shop);
        direct_sales_btn  = (Button)findViewById(R.id.direct_sales_btn);
        complaint_btn  = (Button)findViewById(R.id.complaint_btn);
        btnDirectSale = (Button) findViewById(R.id.btnDirectSale);
        btnStockReturn = (Button) findViewById(R.id.btnStockReturn);
        btn_shop_history = (Button) findViewById(R.id.btn_shop_history);
        // Both preference reads fall back to the string "0" when the key has never been written,
        // so uid and ac_id hold "0" rather than null.
        uid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
        rkr = new RKRPavizhamSQLiteHelper(this);
        // ac_id and AC_id read the same preference key in the same onCreate, so they hold the same
        // value.
        ac_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        stock_return_btn = (Button) findViewById(R.id.btnStockReturn);
        payment_history_btn = (Button) findViewById(R.id.payment_history_btn);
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
        btnVisitNote = (Button)findViewById(R.id.btnVisitNote);
        btnModeOfPayment  = (Button)findViewById(R.id.btnModeOfPayment);

        // Precondition: basic_for_order must already hold an element at index pos when this
        // activity is created, or the lookup fails before any view is filled. The chosen shop id
        // is stored in static AddNewClientStat.SH_ID, which outlives this activity.
        AddNewClientStat.SH_ID = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id() ;
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        AC_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
        Btnfeedback = (Button) findViewById(R.id.Btnfeedback);
        // The type label is fixed text here and is not read from the shop record.
        sh_type.setText("Depo");
        // This helper is kept in a field so that onDestroy can close it; db2 is opened from it
        // once per activity instance.
        dbtemp = new RKRPavizhamSQLiteHelper(this);
        db2 = dbtemp.getWritableDatabase();


        payment_history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DepoShop.this,
                        PaymentHistoryActivity.class);
                // With CLEAR_TOP, if a PaymentHistoryActivity is already in the task, the
                // activities above it are finished and that instance comes to the front instead of
                // a second copy stacking up.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // This listener is later replaced by the stock_return_btn listener, because a view keeps
        // only its last click listener and both fields refer to the same button.
        btnStockReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent sr = new Intent(DepoShop.this,
                        StockReturnForm.class);
                sr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sr);
            }
        });
        // btnDirectSale and direct_sales_btn are separate views, but both open DirectSaleForm with
        // the same flag.
        btnDirectSale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent ds = new Intent(DepoShop.this,
                        DirectSaleForm.class);
                ds.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ds);
            }
        });

        // VISIT NOTE
        btnVisitNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(DepoShop.this,
                        VisitNoteActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // MODE OF PAYMENT
        btnModeOfPayment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(DepoShop.this,
                        PaymentCollectionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // IMAGE
        image = (Button) findViewById(R.id.BtnImage);
        // INVISIBLE hides the stock return button but keeps its space in the layout, unlike GONE,
        // and its listener stays attached.
        stock_return_btn.setVisibility(View.INVISIBLE);
        // btnStokeUpdate
        btnStokeUpdate = (Button)findViewById(R.id.btnStokeUpdate);
        btnStokeUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(DepoShop.this,
                        StockUpdateActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        // btnlivestock
        btnlivestock = (Button)findViewById(R.id.btnlivestock);
        btnlivestock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(DepoShop.this,
                        LiveStockActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Each label repeats the get(pos) lookup, so all of them show the same shop as the one
        // whose id was stored in SH_ID above. The view ids do not match the field names; the
        // pairing in these calls decides which label shows which value.
        sh_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        sh_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        sh_reffered_by.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Sugestedby());
        sh_balance_credit.setText("20000");
        sh_owner_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Owner());
        sh_owner_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Phone());
        sh_address.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Address());
        // The label bound to address_edit_text shows the shop's credit limit.
        sh_max_credit.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_CreditLimit());
        sh_oustanding_due.setText("100");

        direct_sales_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DepoShop.this,
                        DirectSaleForm.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        complaint_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DepoShop.this,
                        ComplaintListing.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btn_shop_history.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_shop_history = new Intent(DepoShop.this,
                        Shop_history_detail.class);
                intent_shop_history.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_shop_history);
            }
        });

        // This is the listener the stock return button finally keeps. It sets no flag, so each tap
        // starts a new StockReturnForm instance even if one is already in the back stack.
        stock_return_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(DepoShop.this, StockReturnForm.class));
            }
        });
        // New order: resets the previous order id and opens the depot order form
        new_order_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The formatted time is only printed to standard output; nothing else in the
                // handler uses it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                System.out.println("time => " + dateFormat.format(cal.getTime()));
                // commit() writes synchronously, so prev_ord_id is already "0" in the preferences
                // when the order form is started.
                getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("prev_ord_id", "0").commit();
                Intent i = new Intent(DepoShop.this,
                        DepoOrderMainForm.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // startActivity only queues the launch, so the new activity is created after this
                // handler returns, and view_order is already false by then.
                AddNewClientStat.view_order = false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DepoShop.this,
                        ImageViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        Btnfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent feedback_intent = new Intent(DepoShop.this, Feedback_send.class);
                // setFlags replaces every flag on the intent; on a fresh intent the result is the
                // same as addFlags with CLEAR_TOP.
                feedback_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(feedback_intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the helper created in onCreate; the null check covers the field not having been
        // set.
        if (dbtemp != null) {
            dbtemp.close();
        }
        super.onDestroy();
    }

}
