/*
 * Hosts the eight-page add-client flow in a ViewPager with a matching tab host, and a Settings
 * submenu with Help and Home. onCreate runs initComponents, populate and setListeners in that
 * order, since the last two use the pager and tab host found by the first. The adapter receives
 * handler, and any Message sent to it moves the pager to the page numbered by msg.what.
 * setCurrentItem and setPreviousItem make the same move with a choice of smooth scrolling.
 * Choosing Cancel in the Home dialog resets the static AddNewClientStat state before Home opens.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.welvera.lightmob.adapters.HomePageAdapter;
import com.welvera.lightmob.core.AddNewClientStat;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

/**
 * Distributor form: the add-client pages with the KYC forms, the save page and the two KYC/terms
 * menus. Pages can switch the visible page through handler, and menu Home offers to discard
 * everything entered.
 */
public class DistributorPavizham extends AppCompatActivity implements MaterialTabListener, ClientFormHost {


    String SH_ID;
    /**
     * Item ids for the Settings submenu, matched in onOptionsItemSelected; being final ints with
     * constant values lets them serve as switch case labels.
     */
    final int help = 1;
    final int home = 2;
    private ViewPager mPager;
    MaterialTabHost tabs;
    /**
     * Page titles in page order; a title's index is the value to pass to handler or
     * setCurrentItem, for example 5 for "Save Client".
     */
    CharSequence Titles[] = {"BasicInfoOne", "BasicInfoTwo", "Account Details", "KYC Form One", "KYC Form Two", "Save Client",
            "Know Your Customer", "Terms and Conditions"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_pavizham);
        initComponents();
        populate();
        setListeners();
    }

    private void initComponents() {

        mPager = (ViewPager) findViewById(R.id.pager);
        tabs = (MaterialTabHost) this.findViewById(R.id.tabs);
    }

    private void populate() {
        // handler is already built at this point, because field initializers run before onCreate.
        mPager.setAdapter(new HomePageAdapter(DistributorPavizham.this, getSupportFragmentManager(), Titles, handler));
        // Adds one tab per adapter page, each with this activity as listener so taps reach
        // onTabSelected.
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {

            tabs.addTab(tabs.newTab().setText(mPager.getAdapter().getPageTitle(i)).setTabListener(this));
        }
    }
    private void setListeners() {

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                tabs.setSelectedNavigationItem(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Updates the tab during a swipe as well, using the index of the leftmost visible
                // page.
                tabs.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Lets the pages switch the visible page by message: msg.what is the target index, so a
     * message with what = 2 shows "Account Details". The no-argument Handler binds to the thread
     * that builds the activity, the main thread, so the pager is moved there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(msg.what);
        }
    };

    /**
     * Jumps to page param, animating only when smoothScroll is true.
     */
    public void setCurrentItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
    }

    /**
     * Makes the same move as setCurrentItem; the caller supplies the earlier page's index itself.
     */
    public void setPreviousItem(int param, boolean smoothScroll) {
        mPager.setCurrentItem(param, smoothScroll);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The submenu shows as one action-bar icon at all times, with its label when there is
        // room, and Help and Home are its items.
        SubMenu sub = menu.addSubMenu("Settings");
        sub.setIcon(R.drawable.ic_action_view_as_list);
        sub.add(0, help, 0, "Help");
        sub.add(0, home, 0,"Home");
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("id=",""+item.getItemId());
        switch (item.getItemId()) {
            case help:
                Intent help_i=new Intent(DistributorPavizham.this,HelpActivity.class);
                startActivity(help_i);
                break;
            case home:
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        DistributorPavizham.this);
                alert.setTitle("Warning !!!");
                alert.setMessage("Please save");
                // Save Changes only closes the dialog, leaving the user on the form with every
                // entry kept.
                alert.setPositiveButton("Save Changes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();


                            }
                        });

                alert.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // Cancel discards the client being entered: each static list in
                                // AddNewClientStat is replaced with a new empty list, help is
                                // emptied and distributer is set false, so the next form starts
                                // blank.
                                dialog.cancel();
                                Intent i = new Intent(DistributorPavizham.this,
                                        Home.class);
                                AddNewClientStat.basic_info1_arr_stat = new ArrayList<>();
                                AddNewClientStat.basic_info2_arr_stat = new ArrayList<>();
                                AddNewClientStat.accounts_arr_stat = new ArrayList<>();
                                AddNewClientStat.purchase_arr_stat = new ArrayList<>();
                                AddNewClientStat.delivery_detais_arr_stat = new ArrayList<>();
                                AddNewClientStat.approved_details_arr_stat = new ArrayList<>();
                                AddNewClientStat.payment_terms_arr_stat = new ArrayList<>();
                                AddNewClientStat.hr_details_arr_stat = new ArrayList<>();
                                AddNewClientStat.product_add_arr_stat = new ArrayList<>();
                                AddNewClientStat.competitor_add_arr_stat = new ArrayList<>();
                                AddNewClientStat.party_details1_arr_stat = new ArrayList<>();
                                AddNewClientStat.country_state_arr_stat = new ArrayList<>();
                                AddNewClientStat.area_of_operation_arr_stat = new ArrayList<>();
                                AddNewClientStat.shop_godown_arr_stat = new ArrayList<>();
                                AddNewClientStat.vehicle_shop_arr_stat = new ArrayList<>();
                                AddNewClientStat.special_sales_arr_stat = new ArrayList<>();
                                AddNewClientStat.promotion_scheme_arr_stat = new ArrayList<>();
                                AddNewClientStat.sales_and_support_arr_stat1 = new ArrayList<>();
                                AddNewClientStat.promotion_activity_stat = new ArrayList<>();
                                AddNewClientStat.sales_and_support_arr_stat2 = new ArrayList<>();
                                AddNewClientStat.product_finalized_arr_stat = new ArrayList<>();
                                AddNewClientStat.help = "";
                                AddNewClientStat.distributer =false;
                                // Home opens as the root of a new task with the old back stack
                                // cleared, so Back cannot return to this form.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                finish();
                                startActivity(i);

                            }
                        });
                alert.show();
                break;
            default:
                break;
        }

        // Handled and unhandled ids alike go on to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // Tab taps move the pager, the other half of the sync set up in setListeners.
        mPager.setCurrentItem(materialTab.getPosition());

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }




}
