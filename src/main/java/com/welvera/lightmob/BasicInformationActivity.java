package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.BasicInfoPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * Basic information of a client (KnowYourCustomerFragment): the two basic-info pages in a tabbed pager,
 * as PartyDetailsActivity shows the party details. The other client detail screens are this screen
 * with their own titles and pages (adapter()).
 */
public class BasicInformationActivity extends AppCompatActivity implements MaterialTabListener, ClientFormHost {

    CharSequence Titles[] = {"Basic Info One", "Basic Info Two"};

    MaterialTabHost tabs;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);

        mPager = (ViewPager) findViewById(R.id.pager);
        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        mPager.setAdapter(adapter());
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

    PagerAdapter adapter() {
        return new BasicInfoPageAdapter(this, getSupportFragmentManager(), Titles);
    }

    public void setCurrentItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
    }

    public void setPreviousItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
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
