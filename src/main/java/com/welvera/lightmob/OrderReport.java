package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.adapters.OrderReportFragmentAdapter;

/**
 * Distributor order report (DistributorReports#orderreport_btn): the "Date" and "Client and Date" pages
 * of OrderReportFragmentAdapter under a tab strip.
 */
public class OrderReport extends AppCompatActivity {

    ViewPager mPager;
    SlidingTabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_tabs);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new OrderReportFragmentAdapter(getSupportFragmentManager()));
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
    }
}
