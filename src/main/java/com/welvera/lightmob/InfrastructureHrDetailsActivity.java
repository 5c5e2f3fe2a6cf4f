package com.welvera.lightmob;

import android.support.v4.view.PagerAdapter;

import com.welvera.lightmob.adapters.InfrastructureHRPageAdapter;

/**
 * Infrastructure and HR details of a client (KnowYourCustomerFragment) in BasicInformationActivity's
 * tabbed pager.
 */
public class InfrastructureHrDetailsActivity extends BasicInformationActivity {

    {
        Titles = new CharSequence[] {"Infrastructure", "HR Details"};
    }

    @Override
    PagerAdapter adapter() {
        return new InfrastructureHRPageAdapter(this, getSupportFragmentManager(), Titles);
    }
}
