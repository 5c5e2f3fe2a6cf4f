/*
 * Shows two pages in a ViewPager with a matching MaterialTabHost and keeps both on the same page.
 * onCreate first finds the views, then sets the adapter and creates the tabs, then attaches the
 * page listener. Selecting a tab moves the pager, and moving the pager highlights the tab. The
 * back key asks for confirmation before the screen closes.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvera.lightmob.adapters.PurchaseDetailsPageAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * "Account Details" and "Purchase Details" pager whose MaterialTabHost and ViewPager are kept in
 * sync in both directions.
 */
public class PurchaseDetailsActivity extends AppCompatActivity  implements MaterialTabListener, ClientFormHost {
    private ViewPager mPager;
    MaterialTabHost tabs;
    CharSequence Titles[] = {"Account Details", "Purchase Details"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        initComponents();
        populate();
        setListeners();
    }

    private void initComponents() {
        mPager = (ViewPager)findViewById(R.id.pager);
        tabs = (MaterialTabHost)findViewById(R.id.tabs);
    }

    private void populate() {
        // Titles go to PurchaseDetailsPageAdapter, and one tab is added per page using the
        // adapter's titles, so tab i stands for page i.
        mPager.setAdapter(new PurchaseDetailsPageAdapter(PurchaseDetailsActivity.this,getSupportFragmentManager(),Titles));
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            // This activity is the listener for every tab, so selecting a tab reaches
            // onTabSelected.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a drag is in progress, position is the page at the left edge, so the
                // highlighted tab follows the drag before the page settles.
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
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so only the dialog can close the screen. The dialog
        // cannot be dismissed by back or an outside touch: Save only closes it and stays on this
        // screen, and Cancel closes it and finishes the activity.
        new AlertDialog.Builder(PurchaseDetailsActivity.this)
                .setTitle("Warning !!!")
                .setMessage("Save data")
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();

                    }

                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                finish();
                            }
                        }).show();
    }

    /**
     * Both methods move the pager to the given page, and the tab follows through the page change
     * listener.
     */
    public void setCurrentItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
    }

    public void setPreviousItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // Covers the tab-to-page direction of the sync; the page listener covers the other
        // direction.
        mPager.setCurrentItem(materialTab.getPosition());

    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
