/*
 * Hosts four product-analysis pages in a ViewPager with a matching row of material tabs, and keeps
 * the two in step. Swiping selects the tab for the current page, and tapping a tab moves the
 * pager. Tabs are built from the adapter's page count and titles, so the titles array given to the
 * adapter decides both.
 */
package com.welvera.lightmob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.SpecialProductAnalysisPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class SpecialProductAnalysis extends AppCompatActivity implements MaterialTabListener{
    MaterialTabHost tabs;
    ViewPager pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_product_analysis);

        CharSequence Titles[] = {"Non Performing","Seasonal","New Products","Product of Month"};


        // Initiate Views
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new SpecialProductAnalysisPageAdapter(this, getSupportFragmentManager(), Titles));
        tabs = (MaterialTabHost)findViewById(R.id.tabs);

        // onPageScrolled also updates the tab, so the highlight follows the pager's current
        // position while a swipe is still under way.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override public void onPageSelected(int position) {
                tabs.setSelectedNavigationItem(position);
            }

            @Override public void onPageScrollStateChanged(int state) {}
        });

        // Tabs are added in adapter order, so a tab's position equals its page index.
        for (int i= 0; i < pager.getAdapter().getCount(); i++){
            tabs.addTab(tabs.newTab().setText(pager.getAdapter().getPageTitle(i)).setTabListener(this));
        }

    }

    /**
     * Relies on that matching order to turn a tab position straight into a page.
     */
    @Override
    public void onTabSelected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }

}
