/*
 * Wraps one promotion scheme string, stored and returned unchanged by its accessor pair.
 */
package com.welvera.lightmob.dao;

public class PromotionScheme1 {

	String promotion_Scheme;

	public String getPromotion_Scheme() {
		return promotion_Scheme;
	}
	public void setPromotion_Scheme(String promotion_Scheme) {
		this.promotion_Scheme = promotion_Scheme;
	}
	
}
