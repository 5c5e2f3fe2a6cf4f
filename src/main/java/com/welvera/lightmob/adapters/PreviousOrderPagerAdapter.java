/*
 * Builds the pages of a swipeable pager: positions 1 to 5 map to fixed fragment types, and
 * position 0, like any position above 5, gets a PreviousOrderCategoryFragment. The number of pages
 * and their tab labels both come from the Titles array, so a caller needs six titles to reach
 * every case. As a FragmentStatePagerAdapter it lets pages that leave the screen be destroyed with
 * their state saved, and it calls getItem again when they return.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.PreviousOrderCategoryFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;

public class PreviousOrderPagerAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	Context context;
	FragmentManager fragmentManager;

	public PreviousOrderPagerAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		this.context = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 1: {
			NonPerformingFragment nonPerforming = new NonPerformingFragment();
			// Lets this fragment's return transition overlap the entering one instead of waiting
			// for it to finish.
			nonPerforming.setAllowReturnTransitionOverlap(true);
			fragment = nonPerforming;
			break;
		}
		case 2: {
			SeasonalFragment seasonal = new SeasonalFragment();
			seasonal.setAllowReturnTransitionOverlap(true);
			fragment = seasonal;
			break;
		}
		case 3: {
			NewProductFragment newProduct = new NewProductFragment();
			newProduct.setAllowReturnTransitionOverlap(true);
			fragment = newProduct;
			break;
		}
		case 4: {
			ProductOfMonthFragment monthProduct = new ProductOfMonthFragment();
			monthProduct.setAllowReturnTransitionOverlap(true);
			fragment = monthProduct;
			break;
		}
		case 5: {
			SchemeFragment scheme = new SchemeFragment();
			scheme.setAllowReturnTransitionOverlap(true);
			fragment = scheme;
			break;
		}
		// Reached for position 0 and for any position above 5, for example position 6 with seven
		// titles.
		default:
			PreviousOrderCategoryFragment categoryFragmentProduct = new PreviousOrderCategoryFragment();
			fragment = categoryFragmentProduct;
			categoryFragmentProduct.setAllowReturnTransitionOverlap(true);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles needs an entry for every position below getCount, which holds because getCount
		// returns its length.
		return Titles[position];
	}

	@Override
	public int getCount() {
		return Titles.length;
	}
}
