package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.SalesAndSupportPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * Sales and support terms of a client (TermsAndConditionFragment) in a tabbed pager, as
 * PartyDetailsActivity shows the party details.
 */
public class SalesAndSupportActivity extends AppCompatActivity implements MaterialTabListener {

    CharSequence Titles[] = {"Sales and Support One", "Sales and Support Two"};

    MaterialTabHost tabs;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);

        mPager = (ViewPager) findViewById(R.id.pager);
        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        mPager.setAdapter(new SalesAndSupportPageAdapter(SalesAndSupportActivity.this, getSupportFragmentManager(), Titles));
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            tabs.addTab(tabs.newTab().setText(mPager.getAdapter().getPageTitle(i)).setTabListener(this));
        }
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                tabs.setSelectedNavigationItem(i);
            }
        });
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        mPager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
