/*
 * Holds the delivery terms for one record as package-private Strings, most of them paired as a
 * shown value and an _id. The getters and setters only read and assign, so nothing keeps a pair
 * consistent. Every field is null until set.
 */
package com.welvera.lightmob.dao;

public class DeliveryDetails1 {
	/**
	 * c_union_rate and the distance fields are numbers kept as text. Any caller computing with
	 * them must parse the string and handle null or bad input.
	 */
	String c_union_rate;
	String c_delivery_order_id;
	String c_delivery_address;
	String c_nearest_shop_distance;
	String c_nearest_city_distance;
	String c_delivery_time_id;
	String c_delivery_order;
	String c_nearest_shop;
	String c_nearest_city;
	String c_unloading_term_id;
	/**
	 * One statement declares two fields. c_delivery_time pairs with c_delivery_time_id, declared
	 * above, but the two are set independently.
	 */
	String c_unloading_term, c_delivery_time;

	public String getC_delivery_type() {
		return c_delivery_type;
	}

	public void setC_delivery_type(String c_delivery_type) {
		this.c_delivery_type = c_delivery_type;
	}

	public String getC_delivery_type_id() {
		return c_delivery_type_id;
	}

	public void setC_delivery_type_id(String c_delivery_type_id) {
		this.c_delivery_type_id = c_delivery_type_id;
	}

	/**
	 * The type, through and period pairs are each declared together, right after their accessors.
	 * Instance fields without initializers behave the same wherever they appear in the class, so
	 * this order does not affect the accessors.
	 */
	String c_delivery_type, c_delivery_type_id;

	public String getC_delivery_through() {
		return c_delivery_through;
	}

	public void setC_delivery_through(String c_delivery_through) {
		this.c_delivery_through = c_delivery_through;
	}

	public String getC_delivery_through_id() {
		return c_delivery_through_id;
	}

	public void setC_delivery_through_id(String c_delivery_through_id) {
		this.c_delivery_through_id = c_delivery_through_id;
	}

	String c_delivery_through, c_delivery_through_id;
	/**
	 * c_delivery_place has no id partner, unlike the neighbouring delivery fields.
	 */
	String c_delivery_place;

	public String getC_delivery_period() {
		return c_delivery_period;
	}

	public void setC_delivery_period(String c_delivery_period) {
		this.c_delivery_period = c_delivery_period;
	}

	public String getC_delivery_period_id() {
		return c_delivery_period_id;
	}

	public void setC_delivery_period_id(String c_delivery_period_id) {
		this.c_delivery_period_id = c_delivery_period_id;
	}

	String c_delivery_period, c_delivery_period_id;

	public String getC_delivery_time() {
		return c_delivery_time;
	}

	public void setC_delivery_time(String c_delivery_time) {
		this.c_delivery_time = c_delivery_time;
	}

	public String getC_union_rate() {
		return c_union_rate;
	}

	public void setC_union_rate(String c_union_rate) {
		this.c_union_rate = c_union_rate;
	}

	public String getC_delivery_order() {
		return c_delivery_order;
	}

	public void setC_delivery_order(String c_delivery_order) {
		this.c_delivery_order = c_delivery_order;
	}

	public String getC_delivery_order_id() {
		return c_delivery_order_id;
	}

	public void setC_delivery_order_id(String c_delivery_order_id) {
		this.c_delivery_order_id = c_delivery_order_id;
	}

	public String getC_delivery_place() {
		return c_delivery_place;
	}

	public void setC_delivery_place(String c_delivery_place) {
		this.c_delivery_place = c_delivery_place;
	}

	public String getC_delivery_address() {
		return c_delivery_address;
	}

	public void setC_delivery_address(String c_delivery_address) {
		this.c_delivery_address = c_delivery_address;
	}

	/**
	 * The nearest shop and the nearest city each have a separate distance field. Updating the name
	 * does not clear or change the stored distance.
	 */
	public String getC_nearest_shop() {
		return c_nearest_shop;
	}

	public void setC_nearest_shop(String c_nearest_shop) {
		this.c_nearest_shop = c_nearest_shop;
	}

	public String getC_nearest_shop_distance() {
		return c_nearest_shop_distance;
	}

	public void setC_nearest_shop_distance(String c_nearest_shop_distance) {
		this.c_nearest_shop_distance = c_nearest_shop_distance;
	}

	public String getC_nearest_city() {
		return c_nearest_city;
	}

	public void setC_nearest_city(String c_nearest_city) {
		this.c_nearest_city = c_nearest_city;
	}

	public String getC_delivery_time_id() {
		return c_delivery_time_id;
	}

	public void setC_delivery_time_id(String c_delivery_time_id) {
		this.c_delivery_time_id = c_delivery_time_id;
	}

	public String getC_nearest_city_distance() {
		return c_nearest_city_distance;
	}

	public void setC_nearest_city_distance(String c_nearest_city_distance) {
		this.c_nearest_city_distance = c_nearest_city_distance;
	}

	/**
	 * c_unloading_term and c_unloading_term_id form the last pair. A caller that sets a new term
	 * must also set its id, or the two getters return values that no longer match.
	 */
	public String getC_unloading_term() {
		return c_unloading_term;
	}

	public void setC_unloading_term(String c_unloading_term) {
		this.c_unloading_term = c_unloading_term;
	}

	public String getC_unloading_term_id() {
		return c_unloading_term_id;
	}

	public void setC_unloading_term_id(String c_unloading_term_id) {
		this.c_unloading_term_id = c_unloading_term_id;
	}
}
