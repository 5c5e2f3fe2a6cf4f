package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager over the given fragments, one page each, titled by the matching entry of titles.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	CharSequence Titles[];
	Fragment Pages[];

	public ViewPagerAdapter(Context context, FragmentManager fm, CharSequence mTitles[], Fragment mPages[]) {
		super(fm);
		this.Titles = mTitles;
		this.Pages = mPages;
	}

	@Override
	public Fragment getItem(int position) {
		return Pages[position];
	}

	@Override
	public int getCount() {
		return Pages.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}
}
