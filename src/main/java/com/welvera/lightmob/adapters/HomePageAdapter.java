/*
 * Drives a tabbed pager of up to eight pages. They are basic info in two parts, purchase details,
 * two KYC pages, SaveAddClientFragment, then KnowYourCustomerFragment and
 * TermsAndConditionFragment. Each getItem call builds a new fragment, which the state pager may
 * request again after it destroys an off-screen page and saves that page's state. Tab labels and
 * the page count come from the caller's titles array. The constructor also stores the caller's
 * Handler in the handler field.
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
import com.welvera.lightmob.fragments.KnowYourCustomerFragment;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;
import com.welvera.lightmob.fragments.SaveAddClientFragment;
import com.welvera.lightmob.fragments.TermsAndConditionFragment;

/**
 * The page count is the titles array length, and getItem covers positions 0 to 7. The titles must
 * follow getItem's order: SaveAddClientFragment at position 5, then the KYC and terms menus.
 */
public class HomePageAdapter extends FragmentStatePagerAdapter {

     /**
      * Held by reference, so if the caller changes the array's entries later, the labels that
      * getPageTitle returns change with it.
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

    public HomePageAdapter(Context context, FragmentManager fm, CharSequence mTitles[], Handler handler) {
        super(fm);

        this.Titles = mTitles;
        this.mContext = context;
        this.fragmentManager=fm;
        // The caller's handler is kept in the field only, since none of the fragments built in
        // getItem receive it here.
        this.handler = handler;
    }


    @Override
    public Fragment getItem(int position) {

        // Positions 1 to 7 get distinct fragments, and each call builds a new instance. Position
        // 0, and anything above 7, yields BasicInfoFragmentOne.
        if(position == 1){

            BasicInfoFragmentTwo basicInfoFragmentTwo = new BasicInfoFragmentTwo();
                    				basicInfoFragmentTwo.setAllowReturnTransitionOverlap(true);
            return basicInfoFragmentTwo;

        }else if(position == 2){

            PurchaseDetailsFragmentOne purchaseDetailsFragmentOne= new PurchaseDetailsFragmentOne();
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
        else if(position == 5){
            
            SaveAddClientFragment saveAddClientFragment = new SaveAddClientFragment();
            saveAddClientFragment.setAllowReturnTransitionOverlap(true);
            return saveAddClientFragment;
        }
        else if(position == 6){
            // Unlike the other branches, positions 6 and 7 skip setAllowReturnTransitionOverlap,
            // so these two fragments keep their default setting.
            return new KnowYourCustomerFragment();
        }
        else if(position == 7){
            return new TermsAndConditionFragment();
        }
        else {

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
        // The count comes from the caller's titles. Dropping the last title removes the last page,
        // but dropping a title from the middle shifts every later label onto the wrong fragment.
        return Titles.length;
    }
}
