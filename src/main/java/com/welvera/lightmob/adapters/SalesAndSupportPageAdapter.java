/*
 * Supplies two pager pages: position 1 builds SalesAndSupportFragmentTwo and every other position
 * builds SalesAndSupportFragmentOne. Page count and tab labels both come from the Titles array
 * given to the constructor.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.SalesAndSupportFragmentOne;
import com.welvera.lightmob.fragments.SalesAndSupportFragmentTwo;

public class SalesAndSupportPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	private final Context mContext;
	FragmentManager fragmentManager;
	/**
	 * Created with no looper argument, so its messages are handled on the looper of the thread
	 * that builds the adapter.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Case 0 has no break, so a message with what 0 runs both getItem calls before leaving
			// the switch.
			case 0:
				Fragment newFragment = getItem(1);
			case 1:
				Fragment fragment = getItem(0);
				break;
			default:
				break;
			}
		}
	};

	public SalesAndSupportPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		mContext = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Each call returns a new fragment instance; with three titles, positions 0 and 2 both
		// show SalesAndSupportFragmentOne.
		switch (position) {
		case 1: {
			SalesAndSupportFragmentTwo sales = new SalesAndSupportFragmentTwo();
			sales.setAllowReturnTransitionOverlap(true);
			fragment = sales;
			break;
		}
		default:
			SalesAndSupportFragmentOne payment = new SalesAndSupportFragmentOne();
			fragment = payment;
			payment.setAllowReturnTransitionOverlap(true);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position at or past Titles.length throws ArrayIndexOutOfBoundsException.
		return Titles[position];
	}

	@Override
	public int getCount() {
		return Titles.length;
	}
}
