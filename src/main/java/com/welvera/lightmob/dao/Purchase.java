/*
 * Holds a party's purchase details and contact as strings. These are the purchase type and period
 * with their ids, a support value, and a contact person's name, phone, email and designation with
 * its id. Each field has one getter and one setter that store and return the value unchanged.
 */
package com.welvera.lightmob.dao;

public class Purchase {

	/**
	 * Type and period each come as an id and a label; the class keeps them side by side without
	 * linking them.
	 */
	String c_purchase_type_id,c_purchase_type,c_purchase_period_id,c_purchase_period,c_purchase_support;

	/**
	 * Phone and email are stored without validation, so any format or an empty value is accepted.
	 */
	String c_contact_person,c_phone_number,c_email,c_designation_id,c_designation;

	public String getC_purchase_type() {
		return c_purchase_type;
	}
	public void setC_purchase_type(String c_purchase_type) {
		this.c_purchase_type = c_purchase_type;
	}
	public String getC_purchase_type_id() {
		return c_purchase_type_id;
	}
	public void setC_purchase_type_id(String c_purchase_type_id) {
		this.c_purchase_type_id = c_purchase_type_id;
	}
	public String getC_purchase_period() {
		return c_purchase_period;
	}
	public void setC_purchase_period(String c_purchase_period) {
		this.c_purchase_period = c_purchase_period;
	}
	public String getC_purchase_period_id() {
		return c_purchase_period_id;
	}
	public void setC_purchase_period_id(String c_purchase_period_id) {
		this.c_purchase_period_id = c_purchase_period_id;
	}
	public String getC_purchase_support() {
		return c_purchase_support;
	}
	public void setC_purchase_support(String c_purchase_support) {
		this.c_purchase_support = c_purchase_support;
	}

	/**
	 * The contact fields describe one person, but calling one setter does not reset or check the
	 * others.
	 */
	public String getC_contact_person() {
		return c_contact_person;
	}
	public void setC_contact_person(String c_contact_person) {
		this.c_contact_person = c_contact_person;
	}
	public String getC_designation() {
		return c_designation;
	}
	public void setC_designation(String c_designation) {
		this.c_designation = c_designation;
	}
	public String getC_designation_id() {
		return c_designation_id;
	}
	public void setC_designation_id(String c_designation_id) {
		this.c_designation_id = c_designation_id;
	}
	public String getC_email() {
		return c_email;
	}
	public void setC_email(String c_email) {
		this.c_email = c_email;
	}
	public String getC_phone_number() {
		return c_phone_number;
	}
	public void setC_phone_number(String c_phone_number) {
		this.c_phone_number = c_phone_number;
	}
}
