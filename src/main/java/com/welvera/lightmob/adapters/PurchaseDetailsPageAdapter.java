package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentTwo;

/**
 * Pages of PurchaseDetailsActivity: account details, then purchase details. The page count and
 * titles come from the titles array passed in.
 */
public class PurchaseDetailsPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];

	public PurchaseDetailsPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 1) {
			return new PurchaseDetailsFragmentTwo();
		}
		return new PurchaseDetailsFragmentOne();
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
