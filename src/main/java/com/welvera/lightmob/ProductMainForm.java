/*
 * Sets up a two-page swipe screen whose pages come from ProductMainPageAdapter, and keeps its tab
 * strip in step with the pager in both directions. Swiping the pager selects the matching tab, and
 * tapping a tab moves the pager to that tab's position. The tabs are built after the adapter is
 * set, one per adapter page, with titles read back from the adapter, so tab index and page index
 * always line up.
 */
package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.ProductMainPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class ProductMainForm extends AppCompatActivity implements MaterialTabListener {

    ViewPager pager;
    MaterialTabHost tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_main_form);

        // The order of this array sets the page order handed to the adapter: index 0 is "Category"
        // and index 1 is "New Products".
        CharSequence[] Titles = {"Category","New Products"};

        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new ProductMainPageAdapter(this,getSupportFragmentManager(),Titles));

        tabs = (MaterialTabHost) findViewById(R.id.tabs);
        // Keeps the pager and tabs in sync; during a drag, onPageScrolled reports the leftmost
        // visible page, so the selected tab follows that page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after setAdapter, since getAdapter() would be null before it; the activity listens
        // to every tab, so taps reach onTabSelected.
        for (int i =0;i<pager.getAdapter().getCount();i++){
            tabs.addTab(
                    tabs.newTab().setText(pager.getAdapter().getPageTitle(i)).setTabListener(this));

        }

    }


    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // A tab's position equals the pager page index because the tabs were added in adapter
        // order.
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
