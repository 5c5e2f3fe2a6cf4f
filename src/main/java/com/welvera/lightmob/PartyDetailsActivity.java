/*
 * Shows a two-page ViewPager under a Material tab bar, with the two kept in step in both
 * directions. Tapping a tab moves the pager to the same position, and a settled or selected page
 * moves the tab highlight. Tabs are built from the adapter's page count and titles, so tab index i
 * always matches page i. The back key asks for confirmation before leaving, and only the Cancel
 * button actually closes the screen.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.PartyDetailsPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class PartyDetailsActivity extends AppCompatActivity implements MaterialTabListener {

    /**
     * Passed to the page adapter; the tab labels are read back through getPageTitle.
     */
    CharSequence Titles[]={"Party Details One","Party Details Two"};

    MaterialTabHost tabs;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);

        initComponents();
        populate();
        setListeners();
    }

    private void initComponents() {
        mPager= (ViewPager)findViewById(R.id.pager);
        tabs = (MaterialTabHost)findViewById(R.id.tabs);
    }

    private void populate() {
        // The adapter must be set before the loop below, which reads its count and page titles.
        mPager.setAdapter(new PartyDetailsPageAdapter(PartyDetailsActivity.this, getSupportFragmentManager(), Titles));

        // Tabs are added in page order, so a tab's position equals its page index, which
        // onTabSelected relies on.
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            tabs.addTab(
                    tabs.newTab()
                            .setText(mPager.getAdapter().getPageTitle(i))
                            .setTabListener(this)
            );
        }
    }

    private void setListeners() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a drag, i is the page at the left edge. The tab highlight is therefore
                // only updated here once the offset is zero and the page has settled.
                if (v == 0) {
                    tabs.setSelectedNavigationItem(i);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the tab for a page chosen programmatically or by a fling.
                tabs.setSelectedNavigationItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it or pressing back again. "Save" only
     * closes the dialog and leaves the activity open, while "Cancel" closes it and finishes the
     * activity.
     */
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Warning !!!")
                .setMessage("Save data")
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int x) {
                        di.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int x) {
                        di.cancel();
                        PartyDetailsActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // Works because tab positions were created in the same order as the pages.
        mPager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
