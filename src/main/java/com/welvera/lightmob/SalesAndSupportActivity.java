package com.welvera.lightmob;

import android.support.v4.view.PagerAdapter;

import com.welvera.lightmob.adapters.SalesAndSupportPageAdapter;

/**
 * Sales and support terms of a client (TermsAndConditionFragment) in BasicInformationActivity's tabbed
 * pager.
 */
public class SalesAndSupportActivity extends BasicInformationActivity {

    {
        Titles = new CharSequence[] {"Sales and Support One", "Sales and Support Two"};
    }

    @Override
    PagerAdapter adapter() {
        return new SalesAndSupportPageAdapter(this, getSupportFragmentManager(), Titles);
    }
}
