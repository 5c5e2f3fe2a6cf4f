/*
 * Holds one outstanding-bill row as text: Co_id, the bill number, date, amount and balance, a
 * party name and a discount amount. The fields are package-private, and the getters and setters
 * use lowercase underscore names such as get_bill_balance, so callers must use those exact names.
 */
package com.welvera.lightmob.model;

public class Tally_customer_outstanding_mob {

	/**
	 * The fields have no access modifier, so outside this package they are reachable only through
	 * the accessors.
	 */
	String Co_id;
	String Bill_number;
	String Bill_date;
	/**
	 * Bill_amount, Bill_balance and Discount_amount are strings, and nothing relates them, so any
	 * check such as a balance not exceeding the amount needs parsing by the caller.
	 */
	String Bill_amount;
	String Bill_balance;
	String Party_name;
	String Discount_amount;

	public void set_co_id(String _co_id) {
		this.Co_id = _co_id;
	}

	public void set_bill_number(String _Bill_number) {
		this.Bill_number = _Bill_number;
	}

	public void set_bill_date(String _Bill_date) {
		this.Bill_date = _Bill_date;
	}

	public void set_bill_amount(String _Bill_amount) {
		this.Bill_amount = _Bill_amount;
	}

	public void set_bill_balance(String _Bill_balance) {
		this.Bill_balance = _Bill_balance;
	}

	public void set_party_name(String _Party_name) {
		this.Party_name = _Party_name;
	}

	public void set_discount_amount(String _Discount_amount) {
		this.Discount_amount = _Discount_amount;
	}

	public String get_co_id() {
		return Co_id;
	}

	public String get_bill_number() {
		return Bill_number;
	}

	public String get_bill_date() {
		return Bill_date;
	}

	public String get_bill_amount() {
		return Bill_amount;
	}

	public String get_bill_balance() {
		return Bill_balance;
	}

	public String get_party_name() {
		return Party_name;
	}

	public String get_discount_amount() {
		return Discount_amount;
	}

}
