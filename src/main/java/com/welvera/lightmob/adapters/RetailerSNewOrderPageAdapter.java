/*
 * Builds the pages of a new-order pager. Position 0 shows RetailerSNewOrderFragment, and positions
 * 1 to 5 show non-performing, seasonal, new product, product-of-month and scheme fragments. Page
 * count and tab labels both come from the Titles array passed to the constructor. As a
 * FragmentStatePagerAdapter it may destroy off-screen pages, saving their state, and it calls
 * getItem again to rebuild them.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.RetailerSNewOrderFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;

public class RetailerSNewOrderPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	Context context;
	FragmentManager fragmentManager;

	public RetailerSNewOrderPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		this.context = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Each case sets fragment and then breaks; a position with no case, such as 6, falls to
		// the default.
		switch (position) {
		case 1: {
			NonPerformingFragment nonPerforming = new NonPerformingFragment();
			nonPerforming.setAllowReturnTransitionOverlap(true);
			fragment = nonPerforming;
		}
			// The break sits after the block rather than inside it, which has the same effect of
			// leaving the switch.
			break;
		case 2: {
			SeasonalFragment seasonal = new SeasonalFragment();
			seasonal.setAllowReturnTransitionOverlap(true);
			fragment = seasonal;
		}
			break;
		case 3: {
			NewProductFragment newProduct = new NewProductFragment();
			newProduct.setAllowReturnTransitionOverlap(true);
			fragment = newProduct;
		}
			break;
		case 4: {
			ProductOfMonthFragment monthProduct = new ProductOfMonthFragment();
			monthProduct.setAllowReturnTransitionOverlap(true);
			fragment = monthProduct;
		}
			break;
		case 5: {
			SchemeFragment scheme = new SchemeFragment();
			scheme.setAllowReturnTransitionOverlap(true);
			fragment = scheme;
		}
			break;
		// Handles position 0 and any position above 5.
		default: {
			RetailerSNewOrderFragment categoryFragmentProduct = new RetailerSNewOrderFragment();
			fragment = categoryFragmentProduct;
			categoryFragmentProduct.setAllowReturnTransitionOverlap(true);
			break;
		}
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	@Override
	public int getCount() {
		// Ties the page count to the title count so that every page has a label.
		return Titles.length;
	}
}
