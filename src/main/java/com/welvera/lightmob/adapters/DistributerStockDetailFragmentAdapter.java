/*
 * Provides a two-tab view pager whose tabs are labelled "Company" and "Retailer" from a fixed
 * array. The pager asks getCount for the number of tabs, getItem for each page and getPageTitle
 * for each label, so all three must agree on positions 0 and 1.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvera.lightmob.fragments.DistributerStockDetailFragmentOne;
import com.welvera.lightmob.fragments.DistributerStockDetailFragmentTwo;

public class DistributerStockDetailFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Must stay equal to the length of tabTitles and to the number of cases in getItem,
         * because the pager only asks for positions below this count.
         */
        final int PAGE_COUNT = 2;
        private String tabTitles[] = new String[] { "Company", "Retailer" };
        private Context context;

        public DistributerStockDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 each get a new fragment. Any other position falls through and
            // returns null, and the count of 2 keeps the pager within those two positions.
            switch (position) {
            case 0:
                return new DistributerStockDetailFragmentOne();

            case 1:
                return new DistributerStockDetailFragmentTwo();
                
            }
			return null;
            
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
