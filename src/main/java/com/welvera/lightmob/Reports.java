/*
 * Shows a menu of report buttons; each one opens its report screen only when the device has a
 * network connection, and otherwise shows a short toast. onCreate finds the buttons, reads AC_id
 * from shared preferences to pick the action bar icon, and attaches a click listener to each
 * button. The back key opens Home and closes this screen instead of returning to the previous one.
 */
package com.welvera.lightmob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Reports extends AppCompatActivity {
    Button performance_report,secondaryperformance_report, orderreport, orderreport_btn, secondary_delivery_report_btn, complaint_btn, secorderreport_btn, expensereport_btn, leavereport_btn, paymentreport_btn,targetreport_btn,visitnotereport_btn
            ,stock_based,sales_analysis,target_analysis;
    /**
     * Both are read from the same preferences file used by PurchaseRequestOrderMainForm, and each
     * defaults to "0" when missing.
     */
    String utid = "", ac_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Each findViewById here must find a Button in activity_reports, or the setOnClickListener
        // call on it below throws NullPointerException.
        performance_report = (Button) findViewById(R.id.performancereport_btn);
secondaryperformance_report=(Button) findViewById(R.id.secondaryperformance_report);
        orderreport = (Button) findViewById(R.id.orderreport_btn);
secorderreport_btn=(Button) findViewById(R.id.secorderreport_btn);
        secondary_delivery_report_btn=(Button) findViewById(R.id.secondary_delivery_report_btn);
        complaint_btn=(Button) findViewById(R.id.complaint_btn);
        stock_based = (Button) findViewById(R.id.stockbased_btn);
        targetreport_btn = (Button) findViewById(R.id.targetreport_btn);
        expensereport_btn = (Button) findViewById(R.id.expensereport_btn);
        visitnotereport_btn = (Button) findViewById(R.id.visitnotereport_btn);
        leavereport_btn = (Button) findViewById(R.id.leavereport_btn);
        paymentreport_btn = (Button) findViewById(R.id.paymentreport_btn);
        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        ac_id = shared.getString("AC_id", "0");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Only "1", "2" and "3" set an icon; the default "0" or any other value sets none,
        // although home display is still switched on above.
        if(ac_id.equals("1"))
        {
            getSupportActionBar().setIcon(R.drawable.kitex);

        }
        else if(ac_id.equals("2"))
        {
            getSupportActionBar().setIcon(R.drawable.saras);
        }
        else if(ac_id.equals("3"))
        {
            getSupportActionBar().setIcon(R.drawable.anna);
        }


        utid= getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid","0");

// Connectivity is checked when the button is tapped, not once in onCreate, so losing or regaining
// a network between taps changes what the next tap does.
targetreport_btn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (hasConnection()== true)
        {
            // The report screen starts on top of this one without finishing Reports, so Reports
            // stays in the back stack under it.
            Intent intentPRA = new Intent(Reports.this, TargetReportActivity.class);
            startActivity(intentPRA);
        }
        else
        {
                // Nothing is started in this branch; the toast uses the application context and
                // shows for the short duration.
                Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
        }
    }
});
        // Same tap-time check as the target report, leading to ExpenseReportActivity.
        expensereport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentPRA = new Intent(Reports.this, ExpenseReportActivity.class);
                    startActivity(intentPRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The stock button is bound from stockbased_btn, and its screen is StockDetailReport, not
        // a class ending in Activity.
        stock_based.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentPRA = new Intent(Reports.this, StockDetailReport.class);
                    startActivity(intentPRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        visitnotereport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentPRA = new Intent(Reports.this, VisitNoteReportActivity.class);
                    startActivity(intentPRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        performance_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentPRA = new Intent(Reports.this, PerformanceReportActivity.class);
                    startActivity(intentPRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
// Uses the same check as performance_report but opens the secondary screen,
// PerformanceReportSecondaryActivity.
secondaryperformance_report.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (hasConnection()== true)
        {
            Intent intentPRA = new Intent(Reports.this, PerformanceReportSecondaryActivity.class);
            startActivity(intentPRA);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
        }
    }
});
        orderreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentPRA = new Intent(Reports.this, OrderReportActivity.class);
                    startActivity(intentPRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens SecondaryDeliveryReportActivity; a tap without a network only shows the toast.
        secondary_delivery_report_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent intentSDRA = new Intent(Reports.this, SecondaryDeliveryReportActivity.class);
                    startActivity(intentSDRA);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        complaint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent Complaint = new Intent(Reports.this, ComplaintReportActivity.class);
                    startActivity(Complaint);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        secorderreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent sdoa = new Intent(Reports.this, SecOrderReportActivity.class);
                    startActivity(sdoa);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        leavereport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent leave = new Intent(Reports.this, LeaveReportActivity.class);
                    startActivity(leave);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The last button wired here; every listener above follows the same rule of starting its
        // screen only when hasConnection returns true.
        paymentreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasConnection()== true)
                {
                    Intent paymentrepor = new Intent(Reports.this, PaymentReportActivity.class);
                    startActivity(paymentrepor);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please check your internet Connectivity!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returning true consumes the back key, so the default back handling never runs for it; every
     * other key goes to the superclass, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitByBackKeyOne();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * Starts Home and then finishes this screen, so Reports is no longer on the back stack once
     * Home is shown.
     */
    protected void exitByBackKeyOne() {
        Intent i = new Intent(this,Home.class);
        startActivity(i);
        finish();
    }

    /**
     * Same order of checks as in the order screen: Wi-Fi, then the active network, then mobile. A
     * null NetworkInfo for any of them counts as not connected, and the method returns false only
     * if none is connected.
     */
    public boolean hasConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {

            Log.d("CON", "Wifi");
            return true;
        }
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (null != activeNetwork) {

            if (activeNetwork.isConnected()) {

                Log.d("CON", "Active");
                return true;
            }
        }

        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {

            Log.d("CON", "Mobile");
            return true;
        }

        return false;
    }

}
