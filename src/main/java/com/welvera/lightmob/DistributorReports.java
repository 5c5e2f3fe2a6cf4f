/*
 * Shows a menu of report buttons and opens the matching report screen for each. onCreate reads the
 * user type utid once from shared preferences, defaulting to "0", and most click listeners check
 * it. For "7" those buttons open a separate screen whose class name ends in SM or SalesManager;
 * for any other value they open the default screen. The stock detail and order report buttons open
 * the same screen for every user type.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DistributorReports extends Activity {

    Button stock_based,stock_detailreport_btn,sales_analysis,new_parties,time_report;
    Button target_analysis,orderreport_btn,sales_activity_report,special_product;
    /**
     * User type code; it starts empty but is overwritten in onCreate before any click can be
     * handled.
     */
    String utid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributorreports);
        stock_detailreport_btn=(Button) findViewById(R.id.stock_detailreport_btn);
        stock_based=(Button) findViewById(R.id.stock_report_btn);
        sales_analysis=(Button) findViewById(R.id.sales_report_btn);
        target_analysis=(Button)findViewById(R.id.target_report_btn);
        orderreport_btn=(Button)findViewById(R.id.orderreport_btn);
        new_parties=(Button)findViewById(R.id.new_parties_report_btn);
        time_report=(Button)findViewById(R.id.time_report_btn);
        sales_activity_report=(Button)findViewById(R.id.sales_activity_report);
        special_product=(Button)findViewById(R.id.special_product_report_btn);



        SharedPreferences prefs = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // The equalsIgnoreCase("7") checks below act as a plain equals for this digit, so any
        // other value, including the default "0", takes the non-7 branch.
        utid = prefs.getString("utid","0");

        stock_based.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For utid "7" this opens StockBasedReportSM, otherwise StockBasedReport; the same
                // two-way choice repeats for the sales, target, new parties, time and special
                // product buttons.
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,StockBasedReportSM.class));
                }else {
                    startActivity(new Intent(DistributorReports.this, StockBasedReport.class));
                }
            }
        });
        stock_detailreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same detail screen whatever utid holds.
                startActivity(new Intent(DistributorReports.this,DistributorStockDetailReportOne.class));
            }
        });
        sales_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,SalesAnalysisReportSM.class));
                }else {
                    startActivity(new Intent(DistributorReports.this, SalesAnalysisReport.class));
                }
            }
        });
        target_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,TargetAnalysisReportSM.class));
                }else {
                    // Outside type "7" this button opens TargetSettings rather than an analysis
                    // report.
                    startActivity(new Intent(DistributorReports.this, TargetSettings.class));
                }
            }
        });

        orderreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order report ignores utid.
                startActivity(new Intent(DistributorReports.this,OrderReport.class));

            }
        });
        new_parties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,NewPartiesReportSM.class));
                }else {
                    startActivity(new Intent(DistributorReports.this,NewPartiesReport.class));
                }
            }
        });
        time_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,TimeBasedReportSM.class));
                }else {
                    startActivity(new Intent(DistributorReports.this,TimeReport.class));
                }
            }
        });
        special_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utid.equalsIgnoreCase("7")){
                    startActivity(new Intent(DistributorReports.this,SpecialProductAnalysisSM.class));
                }else {
                    startActivity(new Intent(DistributorReports.this,SpecialProductAnalysis.class));
                }
            }
        });
        sales_activity_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button acts only for utid "7"; for any other value a click starts nothing.
                if (utid.equalsIgnoreCase("7")) {
                    startActivity(new Intent(DistributorReports.this, SalesActivityReportSalesManager.class));
                }
            }
        });

    }
}
