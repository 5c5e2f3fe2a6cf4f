package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.InfrastructureHRPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * Infrastructure and HR details of a client (KnowYourCustomerFragment) in a tabbed pager, as
 * PartyDetailsActivity shows the party details.
 */
public class InfrastructureHrDetailsActivity extends AppCompatActivity implements MaterialTabListener {

    CharSequence Titles[] = {"Infrastructure", "HR Details"};

    MaterialTabHost tabs;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);

        mPager = (ViewPager) findViewById(R.id.pager);
        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        mPager.setAdapter(new InfrastructureHRPageAdapter(InfrastructureHrDetailsActivity.this, getSupportFragmentManager(), Titles));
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
