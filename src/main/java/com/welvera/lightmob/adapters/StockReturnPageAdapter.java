/*
 * Shows six stock-related fragment screens in a view pager, creating a new fragment for a page
 * whenever the pager asks for one. The pager calls getItem for a page's fragment, getPageTitle for
 * its label and getCount for the number of pages, and the last two both read the title array given
 * to the constructor.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;
import com.welvera.lightmob.fragments.StockCategoryFragment;

public class StockReturnPageAdapter extends FragmentStatePagerAdapter {
    /**
     * The array's length is the page count, so it also sets which positions getItem will be asked
     * for.
     */
    CharSequence Titles[];

    Context context;

    FragmentManager fragmentManager;

    public StockReturnPageAdapter(Context context, FragmentManager fm, CharSequence mTitles[]) {
        super(fm);
        this.Titles = mTitles;
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // The default branch catches position 0 and any position outside 1 to 5. So position 0
        // gives a StockCategoryFragment, position 4 gives a ProductOfMonthFragment, and a seventh
        // title would make page 6 a second StockCategoryFragment.
        switch (position) {
            default:
                f = new StockCategoryFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;
            case 1:
                f = new NonPerformingFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;
            case 2:
                f = new SeasonalFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;
            case 3:
                f = new NewProductFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;
            case 4:
                f = new ProductOfMonthFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;
            case 5:
                f = new SchemeFragment();
                f.setAllowReturnTransitionOverlap(true);
                break;

        }

        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return Titles.length;
    }


}
