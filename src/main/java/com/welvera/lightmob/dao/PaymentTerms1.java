/*
 * Groups a party's payment terms as strings. These cover payment type and mode with their ids, the
 * term, cheque days, credit period, cheque issue date, credit and cheque limits, and a price level
 * and quantity used, each with its id. Every field has a plain getter and setter with no parsing
 * or checks. Numeric and date values stay as text, and a field reads null until it is set.
 */
package com.welvera.lightmob.dao;

public class PaymentTerms1 {

	/**
	 * Ids and labels travel as separate fields, such as c_payment_type_id beside c_payment_type. A
	 * caller that sets one must also set the other to keep them matched.
	 */
	String c_payment_type_id,c_payment_type,c_payment_mode_id,c_payment_mode,c_payment_term,c_cheque_days,c_credit_period;

	/**
	 * Limits and the cheque date are strings, so comparing them with amounts or dates needs
	 * conversion by the caller.
	 */
	String c_cheque_issued_date,c_credit_limit,c_cheque_limit,c_quantity_used_id;

	String c_price_level_id,c_price_level,c_quantity_used;

	public String getC_payment_type() {
		return c_payment_type;
	}
	public void setC_payment_type(String c_payment_type) {
		this.c_payment_type = c_payment_type;
	}
	public String getC_payment_type_id() {
		return c_payment_type_id;
	}
	public void setC_payment_type_id(String c_payment_type_id) {
		this.c_payment_type_id = c_payment_type_id;
	}
	public String getC_price_level() {
		return c_price_level;
	}
	public void setC_price_level(String c_price_level) {
		this.c_price_level = c_price_level;
	}
	public String getC_price_level_id() {
		return c_price_level_id;
	}
	public void setC_price_level_id(String c_price_level_id) {
		this.c_price_level_id = c_price_level_id;
	}
	public String getC_payment_mode() {
		return c_payment_mode;
	}
	public void setC_payment_mode(String c_payment_mode) {
		this.c_payment_mode = c_payment_mode;
	}
	public String getC_payment_mode_id() {
		return c_payment_mode_id;
	}
	public void setC_payment_mode_id(String c_payment_mode_id) {
		this.c_payment_mode_id = c_payment_mode_id;
	}

	/**
	 * The credit limit and cheque limit are independent; nothing here compares them or relates
	 * them to the credit period.
	 */
	public String getC_credit_limit() {
		return c_credit_limit;
	}
	public void setC_credit_limit(String c_credit_limit) {
		this.c_credit_limit = c_credit_limit;
	}
	public String getC_quantity_used() {
		return c_quantity_used;
	}
	public void setC_quantity_used(String c_quantity_used) {
		this.c_quantity_used = c_quantity_used;
	}

	public String getC_cheque_days() {
		return c_cheque_days;
	}
	public void setC_cheque_days(String c_cheque_days) {
		this.c_cheque_days = c_cheque_days;
	}
	public String getC_credit_period() {
		return c_credit_period;
	}
	public void setC_credit_period(String c_credit_period) {
		this.c_credit_period = c_credit_period;
	}

	/**
	 * The cheque issue date is kept in whatever format the caller supplies.
	 */
	public String getC_cheque_issued_date() {
		return c_cheque_issued_date;
	}
	public void setC_cheque_issued_date(String c_cheque_issued_date) {
		this.c_cheque_issued_date = c_cheque_issued_date;
	}

	public String getC_quantity_used_id() {
		return c_quantity_used_id;
	}
	public void setC_quantity_used_id(String c_quantity_used_id) {
		this.c_quantity_used_id = c_quantity_used_id;
	}
	public String getC_cheque_limit() {
		return c_cheque_limit;
	}
	public void setC_cheque_limit(String c_cheque_limit) {
		this.c_cheque_limit = c_cheque_limit;
	}
	public String getC_payment_term() {
		return c_payment_term;
	}
	public void setC_payment_term(String c_payment_term) {
		this.c_payment_term = c_payment_term;
	}

}
