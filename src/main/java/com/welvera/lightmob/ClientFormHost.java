package com.welvera.lightmob;

/**
 * A screen that hosts the add/edit-client pages (Pavizham, DistributorPavizham and the KYC detail
 * screens). The pages move its pager through these two methods.
 */
public interface ClientFormHost {

    void setCurrentItem(int param, boolean smoothScroll);

    void setPreviousItem(int param, boolean smoothScroll);
}
