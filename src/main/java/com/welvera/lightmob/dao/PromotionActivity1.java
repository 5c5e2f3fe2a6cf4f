/*
 * Wraps one promotion activity string, stored and returned unchanged through a single getter and
 * setter.
 */
package com.welvera.lightmob.dao;

public class PromotionActivity1 {

	String promotion_activity;

	public String getPromotion_activity() {
		return promotion_activity;
	}

	public void setPromotion_activity(String promotion_activity) {
		this.promotion_activity = promotion_activity;
	}
	
	
}
