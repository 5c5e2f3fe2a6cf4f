/*
 * Builds the pages of a special-product analysis pager. Position 1 shows seasonal analysis, 2
 * shows new product analysis and 3 shows product-of-month analysis. Position 0, like any other
 * position, shows non-performing analysis. Page count and tab labels come from the Titles array,
 * so four titles give one page of each type.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.NewProductFragmentAnalysis;
import com.welvera.lightmob.fragments.NonPerformingFragmentAnalysis;
import com.welvera.lightmob.fragments.ProductOfMonthFragmentAnalysis;
import com.welvera.lightmob.fragments.SeasonalFragmentAnalysis;

public class SpecialProductAnalysisPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	Context context;
	FragmentManager fragmentManager;

	public SpecialProductAnalysisPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		this.context = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Positions above 3, for example 4 with five titles, reach the default and show another
		// non-performing page.
		switch (position) {
		case 1: {
			SeasonalFragmentAnalysis seasonalFragmentAnalysis = new SeasonalFragmentAnalysis();
			// Allows the fragment's return transition to overlap the entering one.
			seasonalFragmentAnalysis.setAllowReturnTransitionOverlap(true);
			fragment = seasonalFragmentAnalysis;
			break;
		}
		case 2: {
			NewProductFragmentAnalysis newProductFragmentAnalysis = new NewProductFragmentAnalysis();
			newProductFragmentAnalysis.setAllowReturnTransitionOverlap(true);
			fragment = newProductFragmentAnalysis;
			break;
		}
		case 3: {
			ProductOfMonthFragmentAnalysis productOfMonthFragmentAnalysis = new ProductOfMonthFragmentAnalysis();
			productOfMonthFragmentAnalysis.setAllowReturnTransitionOverlap(true);
			fragment = productOfMonthFragmentAnalysis;
			break;
		}

		default:
			NonPerformingFragmentAnalysis nonPerformingFragmentAnalysis = new NonPerformingFragmentAnalysis();
			fragment = nonPerformingFragmentAnalysis;
			nonPerformingFragmentAnalysis.setAllowReturnTransitionOverlap(true);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles must cover every position below getCount, which holds because getCount returns
		// its length.
		return Titles[position];
	}

	@Override
	public int getCount() {
		return Titles.length;
	}
}
