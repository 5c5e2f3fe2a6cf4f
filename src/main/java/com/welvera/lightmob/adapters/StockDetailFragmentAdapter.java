/*
 * Supplies a fixed pair of pager pages, StockDetailFragmentOne and StockDetailFragmentTwo,
 * labelled from a built-in two-entry title array. As a FragmentPagerAdapter it keeps created pages
 * in the fragment manager instead of destroying them when they scroll away.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvera.lightmob.fragments.StockDetailFragmentOne;
import com.welvera.lightmob.fragments.StockDetailFragmentTwo;

public class StockDetailFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Must match the length of tabTitles, since getPageTitle indexes that array directly.
	 */
	final int PAGE_COUNT = 2;
	private String tabTitles[] = new String[] { "Company",
			"Distributer/Retailer" };
	private Context context;

	public StockDetailFragmentAdapter(FragmentManager fm) {
		super(fm);
		context = context;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new StockDetailFragmentOne();
		case 1:
			return new StockDetailFragmentTwo();
		}
		// Reached only for positions other than 0 and 1, which the pager does not request while
		// getCount returns 2.
		return null;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
