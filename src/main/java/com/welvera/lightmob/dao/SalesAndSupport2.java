/*
 * Holds a promotion scheme period and a promotion target as two strings with plain accessors.
 * Neither value is parsed, and both stay null until their setters run.
 */
package com.welvera.lightmob.dao;

public class SalesAndSupport2 {

	String promotion_scheme_period,promotion_target;

	public String getPromotion_scheme_period() {
		return promotion_scheme_period;
	}
	public void setPromotion_scheme_period(String promotion_scheme_period) {
		this.promotion_scheme_period = promotion_scheme_period;
	}
	public String getPromotion_target() {
		return promotion_target;
	}
	public void setPromotion_target(String promotion_target) {
		this.promotion_target = promotion_target;
	}

}
