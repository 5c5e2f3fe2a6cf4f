/*
 * Carries sales terms as strings: a price level with its id, a sales discount scheme with its id,
 * the scheme period, a sales target and an amount named rck_amount. Each is exposed through a
 * plain getter and setter.
 */
package com.welvera.lightmob.dao;

public class SalesAndSupport1 {

	/**
	 * The scheme id is declared here beside the price level fields, while the scheme name has its
	 * own field below.
	 */
	String price_level_id,price_level,sales_discount_Scheme_id;

	String sales_scheme_period,sales_target,rck_amount;

	String sales_discount_scheme;

	public String getPrice_level() {
		return price_level;
	}
	public void setPrice_level(String price_level) {
		this.price_level = price_level;
	}
	public String getPrice_level_id() {
		return price_level_id;
	}
	public void setPrice_level_id(String price_level_id) {
		this.price_level_id = price_level_id;
	}

	public String getSales_discount_Scheme_id() {
		return sales_discount_Scheme_id;
	}
	/**
	 * Writes sales_discount_Scheme_id; the parameter name differs, but only this field changes.
	 */
	public void setSales_discount_Scheme_id(String special_discount_Scheme_id) {
		this.sales_discount_Scheme_id = special_discount_Scheme_id;
	}
	public String getSales_scheme_period() {
		return sales_scheme_period;
	}
	public void setSales_scheme_period(String sales_scheme_period) {
		this.sales_scheme_period = sales_scheme_period;
	}
	public String getSales_target() {
		return sales_target;
	}
	/**
	 * The target is stored as text, so no numeric range is enforced.
	 */
	public void setSales_target(String sales_target) {
		this.sales_target = sales_target;
	}

	public String getRck_amount() {
		return rck_amount;
	}
	public void setRck_amount(String rck_amount) {
		this.rck_amount = rck_amount;
	}

	public String getSales_discount_scheme() {
		return sales_discount_scheme;
	}
	public void setSales_discount_scheme(String sales_discount_scheme) {
		this.sales_discount_scheme = sales_discount_scheme;
	}

}
