/*
 * Supplies the pages of a swipeable pager: position 1 builds PartyDetailsFragmentTwo and every
 * other position builds PartyDetailsFragmentOne. The page count and the tab labels both come from
 * the Titles array passed in, so its length decides how many pages exist.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.PartyDetailsFragmentOne;
import com.welvera.lightmob.fragments.PartyDetailsFragmentTwo;

public class PartyDetailsPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	private final Context mContext;
	FragmentManager fragmentManager;
	/**
	 * A Handler built with no looper argument runs its messages on the looper of the thread that
	 * creates the adapter.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Fragment newFragment = getItem(1);
				break;
			default:
				break;
			}
		}
	};

	public PartyDetailsPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		mContext = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Each call returns a new fragment; with three titles, positions 0 and 2 both get
		// PartyDetailsFragmentOne.
		switch (position) {
		case 1: {
			PartyDetailsFragmentTwo sales = new PartyDetailsFragmentTwo();
			sales.setAllowReturnTransitionOverlap(true);
			fragment = sales;
			break;
		}
		default:
			PartyDetailsFragmentOne payment = new PartyDetailsFragmentOne();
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
