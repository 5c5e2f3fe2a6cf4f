package com.welvera.lightmob.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.BasicInfoFragmentOne;
import com.welvera.lightmob.fragments.BasicInfoFragmentTwo;

public class BasicInfoPageAdapter extends FragmentStatePagerAdapter {
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter, so that
	 * thread must have one. Message.what is taken as the page position.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getItem(msg.what);
		}
	};

	CharSequence Titles[];
	// This will Store the Titles of the Tabs which are Going to be passed when
	// ViewPagerAdapter is created

	FragmentManager fragmentManager;
	Context context;

	// Build a Constructor and assign the passed Values to appropriate values in
	// the class
	public BasicInfoPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		this.context = context;
		this.fragmentManager = fm;

	}

	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Only position 1 gives the second page. Position 0 and every other value give the first
		// page.
		switch (position) {
		case 1:
			BasicInfoFragmentTwo tab1 = new BasicInfoFragmentTwo();
			fragment = tab1;
			tab1.setAllowReturnTransitionOverlap(true);
			break;

		default:
			BasicInfoFragmentOne tab00 = new BasicInfoFragmentOne();
			fragment = tab00;
			tab00.setAllowReturnTransitionOverlap(true);
		}
		return fragment;
	}

	// This method return the titles for the Tabs in the Tab Strip

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles fixes the tab count. A third title would show another copy of the first page.
		return Titles[position];
	}

	// This method return the Number of tabs for the tabs Strip

	@Override
	public int getCount() {
		return Titles.length;
	}

}
