/*
 * Supplies a pager whose page at position 1 is an HrFragment and whose page at every other
 * position is an InfrastructureFragment. The tab count and labels come from the titles array
 * passed in. Each page is built fresh on request, and the state pager may call getItem again to
 * rebuild a page it has destroyed.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvera.lightmob.fragments.HrFragment;
import com.welvera.lightmob.fragments.InfrastructureFragment;

public class InfrastructureHRPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length sets the page count, so passing two titles gives exactly the infrastructure and
     * HR pages.
     */
    CharSequence Titles[]; 
    private final Context mContext;
    FragmentManager fragmentManager;
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getItem(1);
            }
        }
    };

    public InfrastructureHRPageAdapter(Context context, FragmentManager fm, CharSequence mTitles[]) {
        super(fm);

        this.Titles = mTitles;
        this.mContext = context;
        this.fragmentManager=fm;
    }


    @Override
    public Fragment getItem(int position) {

        if(position == 1){

            
            HrFragment hrFragment = new HrFragment();
                    hrFragment.setAllowReturnTransitionOverlap(true);
            return hrFragment;
            
        }else {
            
            // Reached for position 0 and for any position other than 1, so with more than two
            // titles the later tabs repeat this fragment.
            InfrastructureFragment tab1 = new InfrastructureFragment();
            tab1.setAllowReturnTransitionOverlap(true);
            return tab1;
            
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below Titles.length, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return Titles.length;
    }
}
