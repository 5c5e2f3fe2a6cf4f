/*
 * Hosts a four-step client form in a pager that the user cannot swipe or switch by tapping tabs.
 * Pages change only through setCurrentItem and setPreviousItem. Draft form data lives in static
 * lists on AddNewClientStat. Both the menu's Home item and the back key show a confirmation
 * dialog. Choosing Cancel wipes that shared draft and starts a fresh task, either Home or
 * SelectEditClient, so the user cannot navigate back into the form. The options menu also offers a
 * Help screen.
 */
package com.welvera.lightmob;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.welvera.lightmob.Tablayout.SlidingTabLayout;
import com.welvera.lightmob.adapters.LockableViewPager;
import com.welvera.lightmob.adapters.ViewPagerAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.BasicInfoFragmentOne;
import com.welvera.lightmob.fragments.BasicInfoFragmentTwo;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;
import com.welvera.lightmob.fragments.SaveAddClientFragment;

import java.util.ArrayList;

public class Pavizham extends AppCompatActivity implements ClientFormHost {
    /**
     * Item ids used both when adding the menu items and in the switch in onOptionsItemSelected.
     */
    final int help = 1;
    final int home = 2;
    SlidingTabLayout tabs;
    private LockableViewPager mPager;
    /**
     * Paired by index with mFragment, so both arrays must keep the same length and order.
     */
    CharSequence mTitles[]={"BasicInfoOne","BasicInfoTwo","Account Details","Save Client"};

    String SH_ID;

    /**
     * Created once, when the activity instance is constructed, and handed to the adapter in
     * setView.
     */
    Fragment[] mFragment =
            {
                    new BasicInfoFragmentOne(),
                    new BasicInfoFragmentTwo(),
                    new PurchaseDetailsFragmentOne(),
                    new SaveAddClientFragment(),
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pavizham);

        initComponents();
        setView();
    }

    private void initComponents() {
        mPager = (LockableViewPager) findViewById(R.id.pager);
        // With swiping off, the user cannot drag past a step; only code calling setCurrentItem
        // moves the pager.
        mPager.setSwipeable(false);
    }

    private void setView() {
        mPager.setAdapter(new ViewPagerAdapter(getApplicationContext(), getSupportFragmentManager(),mTitles,mFragment));
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(mPager);

        //disable touch on tabs - starts
        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        for ( int i = 0; i < slidingTabStrip.getChildCount(); ++i ) {
            View v = slidingTabStrip.getChildAt( i );
            v.setOnTouchListener( new View.OnTouchListener() {
                @Override
                public boolean onTouch( View v, MotionEvent event ) {
                    return true;
                }
            } );
        }
        //disable touch on tabs - ends
    }

    /**
     * Jumps to the absolute page index given, for example 2 for the third step.
     */
    public void setCurrentItem(int param,boolean smoothScroll){
        mPager.setCurrentItem(param,smoothScroll);
    }

    /**
     * Behaves exactly like setCurrentItem; the caller passes the target index itself, for example
     * 1 to return from page 2.
     */
    public void setPreviousItem(int param,boolean smoothScroll){
        mPager.setCurrentItem(param,smoothScroll);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, help, 0, "Help").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, home, 0, "Home").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent help_i;
        int id = item.getItemId();
        Log.e("id=",""+id);
        switch (id) {
            case help:
                help_i = new Intent(this,HelpActivity.class);
                startActivity(help_i);
                break;
            case home:
                alert();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirmation shown from the Home menu item. "Save Changes" only dismisses the dialog and
     * keeps the form open, while "Cancel" discards the draft and goes Home.
     */
    private void alert(){
        new AlertDialog.Builder(this)
                .setTitle("Warning !!!")
                .setMessage("Please save")
                .setPositiveButton("Save Changes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int x) {
                        di.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int x) {
                        di.cancel();
                        Intent i = new Intent(Pavizham.this, Home.class);

                        // Each static draft list is replaced with a new empty one, and the help
                        // text and distributer flag are reset, so the next form starts blank.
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
                        AddNewClientStat.distributer = false;

                        // NEW_TASK plus CLEAR_TASK drops the existing back stack, so pressing back
                        // from Home cannot return to this form.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(i);
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Uses the framework AlertDialog builder, unlike alert(), which uses the support one; the
        // behaviour is the same apart from the destination.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle("Warning !!!");
        alert.setMessage("Please save");
        alert.setPositiveButton("Save Changes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int x) {
                di.cancel();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int x) {
                di.cancel();
                // Matches the Home path in alert(), including the full draft reset, except that
                // the user goes to SelectEditClient instead.
                Intent i = new Intent(Pavizham.this, SelectEditClient.class);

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
                AddNewClientStat.distributer = false;

                // Clears the task for the same reason as in alert(): the discarded form must not
                // stay on the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
            }
        });
        alert.show();
    }
}
