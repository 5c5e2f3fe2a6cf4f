/*
 * Builds the pages of a purchase request pager: positions 1 to 5 map to fixed fragment types, and
 * position 0 and any position above 5 show a PurchaseCategoryFragment. Page count and tab labels
 * come from the same Titles array, so six titles reach every case and a seventh would add another
 * category page. Pages that leave the screen may be destroyed with their state saved, then rebuilt
 * by a new getItem call.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.NewProductFragment;
import com.welvera.lightmob.fragments.NonPerformingFragment;
import com.welvera.lightmob.fragments.ProductOfMonthFragment;
import com.welvera.lightmob.fragments.PurchaseCategoryFragment;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.fragments.SeasonalFragment;

public class PurchaseRequestPagerAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	Context context;
	FragmentManager fragmentManager;

	public PurchaseRequestPagerAdapter(Context context, FragmentManager fm,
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
			// Allows this fragment's return transition to overlap the entering one rather than run
			// after it.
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
		// Handles position 0 and also any position past 5, for example position 6 when seven
		// titles are given.
		default:
			PurchaseCategoryFragment purchaseCategoryFragment = new PurchaseCategoryFragment();
			fragment = purchaseCategoryFragment;
			purchaseCategoryFragment.setAllowReturnTransitionOverlap(true);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Throws ArrayIndexOutOfBoundsException for a position at or past Titles.length.
		return Titles[position];
	}

	@Override
	public int getCount() {
		return Titles.length;
	}
}
