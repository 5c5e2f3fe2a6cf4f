/*
 * Supplies pages for a product pager: position 1 shows NewProductFragment and every other position
 * shows CategoryFragmentProduct. Page count and tab labels both come from the Titles array, so two
 * titles give one page of each.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.CategoryFragmentProduct;
import com.welvera.lightmob.fragments.NewProductFragment;

public class ProductMainPageAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	Context context;
	FragmentManager fragmentManager;

	public ProductMainPageAdapter(Context context, FragmentManager fm,
			CharSequence mTitles[]) {
		super(fm);
		this.Titles = mTitles;
		this.context = context;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// With three titles, position 2 falls to the default and shows a second
		// CategoryFragmentProduct.
		switch (position) {
		case 1: {
			NewProductFragment newProduct = new NewProductFragment();
			newProduct.setAllowReturnTransitionOverlap(true);
			fragment = newProduct;
			break;
		}
		default:
			CategoryFragmentProduct categoryFragmentProduct = new CategoryFragmentProduct();
			fragment = categoryFragmentProduct;
			categoryFragmentProduct.setAllowReturnTransitionOverlap(true);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	@Override
	public int getCount() {
		// Tied to the title count, so getPageTitle never indexes past the array.
		return Titles.length;
	}
}
