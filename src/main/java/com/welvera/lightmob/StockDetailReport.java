package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.adapters.StockDetailFragmentAdapter;

/**
 * Stock detail report (Reports#stockbased_btn): the "Company" and "Distributer/Retailer" pages of
 * StockDetailFragmentAdapter under a tab strip. The other tabbed reports are this screen with their own
 * pages (adapter()).
 */
public class StockDetailReport extends AppCompatActivity {

    ViewPager mPager;
    SlidingTabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_tabs);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(adapter());
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
    }

    PagerAdapter adapter() {
        return new StockDetailFragmentAdapter(getSupportFragmentManager());
    }
}
