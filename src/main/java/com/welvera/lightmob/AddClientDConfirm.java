package com.welvera.lightmob;

import android.support.v4.app.Fragment;

import com.welvera.lightmob.fragments.AddClientNewOrderDeclarationFragment;
import com.welvera.lightmob.fragments.AddClientNewOrderDeliveryDateFragment;
import com.welvera.lightmob.fragments.AddClientNewOrderDiscountsFragment;
import com.welvera.lightmob.fragments.AddClientNewOrderPaymentModeFragment;
import com.welvera.lightmob.fragments.AddClientNewOrderSignatureFragment;

/**
 * Confirmation steps of a new non-retailer client's first order (opened by
 * AddClientDOrderEntryConfirm): AddClientConfirm's pager holding the AddClientNewOrder* pages, in
 * the order their own setCurrentItem/setPreviousItem indices follow.
 */
public class AddClientDConfirm extends AddClientConfirm {
    {
        mTitles = new CharSequence[]{"Comments", "Discounts", "Mode of Payment", "Declaration", "Delivery Date", "Signature"};
        mFragment = new Fragment[]{new AddClientNewOrderCommentsFragment(), new AddClientNewOrderDiscountsFragment(),
                new AddClientNewOrderPaymentModeFragment(), new AddClientNewOrderDeclarationFragment(),
                new AddClientNewOrderDeliveryDateFragment(), new AddClientNewOrderSignatureFragment()};
    }
}
