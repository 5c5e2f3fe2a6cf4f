/*
 * Backs a tabbed pager of five pages built fresh on request: BasicInfoFragmentOne and
 * BasicInfoFragmentTwo, then purchase details, then KYCFragment and KYCFragmentTwo. The titles
 * array passed in sets the number of tabs and their labels, and it must follow the order of
 * positions used in getItem. The constructor also takes a Handler and stores it in the handler
 * field.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.BasicInfoFragmentOne;
import com.welvera.lightmob.fragments.BasicInfoFragmentTwo;
import com.welvera.lightmob.fragments.KYCFragment;
import com.welvera.lightmob.fragments.KYCFragmentTwo;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;

public class DistributorHomePageAdapter extends FragmentStatePagerAdapter {

     /**
      * Held by reference, so its length is the page count and each entry labels the page at the
      * same index.
      */
     CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
     private final Context mContext;
     FragmentManager fragmentManager;
    /**
     * This default handler exists only until the constructor assigns the caller's handler to the
     * same field.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            handler.sendEmptyMessage(msg.what);
        }
    };

    public DistributorHomePageAdapter(Context context, FragmentManager fm, CharSequence mTitles[], Handler handler) {
        super(fm);

        this.Titles = mTitles;
        this.mContext = context;
        this.fragmentManager=fm;
        this.handler = handler;
    }


    @Override
    public Fragment getItem(int position) {

        // Positions 1 to 4 map to their own fragments, and each call creates a new instance, which
        // the state pager may request again after destroying a page.
        if(position == 1){

            BasicInfoFragmentTwo basicInfoFragmentTwo = new BasicInfoFragmentTwo();
            basicInfoFragmentTwo.setAllowReturnTransitionOverlap(true);
            return basicInfoFragmentTwo;

        }else if(position == 2){

            PurchaseDetailsFragmentOne purchaseDetailsFragmentOne = new PurchaseDetailsFragmentOne();
            purchaseDetailsFragmentOne.setAllowReturnTransitionOverlap(true);
            return purchaseDetailsFragmentOne;
        }
        else if(position == 3){

            KYCFragment kycFragment = new KYCFragment();
            kycFragment.setAllowReturnTransitionOverlap(true);
            return kycFragment;

        }
        else if(position == 4){

            KYCFragmentTwo kycFragmenttwo = new KYCFragmentTwo();
            kycFragmenttwo.setAllowReturnTransitionOverlap(true);
            return kycFragmenttwo;
        }
        else {

            // Reached for position 0 and for any position above 4.
            BasicInfoFragmentOne tab1 = new BasicInfoFragmentOne();
            tab1.setAllowReturnTransitionOverlap(true);
            return tab1;
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below Titles.length, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return Titles.length;
    }
}
