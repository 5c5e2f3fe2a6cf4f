package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.DepoSNewOrderFragment;
import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;

/**
 * Depot pager whose first tab is the DepoS order form, followed by five product lists. Titles sets
 * the tab count, and positions past 5 fall back to a new order form.
 */
public class DepoSNewOrderPageAdapter extends FragmentStatePagerAdapter {
	CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
	
	FragmentManager fragmentManager;
	Context context;
    // Build a Constructor and assign the passed Values to appropriate values in the class
	public DepoSNewOrderPageAdapter(Context context, FragmentManager fm,CharSequence mTitles[] ) { 	
       // Pages that leave the screen are destroyed and only their state is kept. getItem runs
       // again when they return, so it must build a new fragment each time.
       super(fm);
       this.Titles = mTitles;
       this.context = context;
       this.fragmentManager = fm;
      
     }

    // This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
    	Fragment fragment;
        switch(position){
        case 0:
        	DepoSNewOrderFragment tab0 = new DepoSNewOrderFragment();
        	fragment = tab0;
        	// Allows the return transition to begin before the exit transition finishes.
        	tab0.setAllowReturnTransitionOverlap(true);
        	break;
        case 1:
        	NonPerformingFragment tab1 =new NonPerformingFragment();
            fragment = tab1;
            tab1.setAllowReturnTransitionOverlap(true);
        	break;
        case 2:
        	SeasonalFragment tab2 = new SeasonalFragment();
        	fragment = tab2;
        	tab2.setAllowReturnTransitionOverlap(true);
            break;
        case 3:
        	NewProductFragment tab3 = new NewProductFragment();
        	fragment = tab3;
        	tab3.setAllowReturnTransitionOverlap(true);
        	break;
        case 4:
        	ProductOfMonthFragment tab4 = new ProductOfMonthFragment();
        	fragment = tab4;
        	tab4.setAllowReturnTransitionOverlap(true);
        	break;
        case 5:
        	SchemeFragment tab5 = new SchemeFragment();
        	fragment = tab5;
        	tab5.setAllowReturnTransitionOverlap(true);
        	break;
        default:
        	DepoSNewOrderFragment tab00 = new DepoSNewOrderFragment();
        	  fragment =tab00;
        	  tab00.setAllowReturnTransitionOverlap(true);
        }
		return fragment;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles gives labels and count together. An index at or past its length throws, and extra
        // titles beyond six repeat the order form.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return Titles.length;
    }
    
}
