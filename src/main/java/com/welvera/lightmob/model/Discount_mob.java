/*
 * Holds a discount_id and a discount_per value as strings, so any percentage arithmetic needs the
 * caller to parse discount_per first.
 */
package com.welvera.lightmob.model;

public class Discount_mob {
	public String discount_per;
	public String discount_id;
	public String getdiscount_per() {
		return discount_per;
	}

	public void setdiscount_per(String discount_per) {
		this.discount_per = discount_per;
	}
	public String getdiscount_id() {
		return discount_id;
	}

	public void setdiscount_id(String discount_id) {
		this.discount_id = discount_id;
	}

}
