/*
 * Feeds a tabbed pager by mapping each tab position to a new fragment. Position 0 is
 * CategoryFragment, and positions 1 to 5 are the non-performing, seasonal, new-product,
 * product-of-the-month and scheme fragments. The tab count and labels come from the titles array
 * passed in, so its order must match the position mapping in getItem. As a
 * FragmentStatePagerAdapter, it may destroy off-screen pages and save their state, and it calls
 * getItem again to rebuild them.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.CategoryFragment;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;

public class NewOrderPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles are supplied by the caller and held by reference. The array's length sets the page
     * count, and each entry labels the tab at the same index.
     */
    CharSequence Titles[]; 
    Context context;
    FragmentManager fragmentManager;
    public NewOrderPageAdapter(Context context, FragmentManager fm, CharSequence mTitles[]) {
        super(fm);

        this.Titles = mTitles;
        this.context=context;
        this.fragmentManager=fm;
    }


    @Override
    public Fragment getItem(int position) {

        // Each call builds a new instance, so a rebuilt page starts as a fresh fragment.
        if(position == 1){

            
            NonPerformingFragment nonPerformingFragment = new NonPerformingFragment();
                    nonPerformingFragment.setAllowReturnTransitionOverlap(true);
            return nonPerformingFragment;

        }else if(position == 2){
            
            SeasonalFragment seasonalFragment = new SeasonalFragment();
            seasonalFragment.setAllowReturnTransitionOverlap(true);
            return seasonalFragment;
        }
        else if(position == 3){
            
            NewProductFragment newProductFragment = new NewProductFragment();
            newProductFragment.setAllowReturnTransitionOverlap(true);
            return newProductFragment;
            
        }
        else if(position == 4){
            
            ProductOfMonthFragment productOfMonthFragment = new ProductOfMonthFragment();
            productOfMonthFragment.setAllowReturnTransitionOverlap(true);
            return productOfMonthFragment;
        }
        else if(position == 5){
            
            SchemeFragment schemeFragment = new SchemeFragment();
            schemeFragment.setAllowReturnTransitionOverlap(true);
            return schemeFragment;
            
        }
        else {
            
            // Reached for position 0 and for any position above 5, so extra titles repeat
            // CategoryFragment.
            CategoryFragment tab1 = new CategoryFragment();
            tab1.setAllowReturnTransitionOverlap(true);
            return tab1;
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below Titles.length, otherwise the array access throws.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return Titles.length;
    }
}
