package com.welvera.lightmob;

/**
 * The depot's order summary (DpoSignatureFragment's confirm): RetailerOrderSummary, returning to the
 * depot's shop screen.
 */
public class DepoOrderSmmary extends RetailerOrderSummary {

    @Override
    Class<?> shop() {
        return DepoShop.class;
    }
}
