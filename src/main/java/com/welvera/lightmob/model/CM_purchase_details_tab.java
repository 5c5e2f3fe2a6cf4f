/*
 * Holds one set of purchase details as public String fields with getters and setters. These cover
 * tax and account numbers, bank and billing data, contact fields, and several ids such as BT_Id,
 * PP_id, PT_Id, DES_id and SH_id. No accessor validates, trims or converts its value, so whatever
 * a caller stores is returned unchanged.
 */
package com.welvera.lightmob.model;

public class CM_purchase_details_tab {

	public String pdr_id;
	/**
	 * Held as strings, so leading zeros and letters in these numbers are kept exactly as given.
	 */
	public String pdr_TinNo;
	public String pdr_PanNo;
	/**
	 * The account and bank fields are independent strings; nothing ties the name to the number or
	 * the branch.
	 */
	public String pdr_AccNo;
	public String pdr_AccName;
	public String pdr_BankName;
	public String pdr_Branch;
	public String pdr_Bill_name;
	public String pdr_Bill_address;
	/**
	 * Stored as text with no length or format check.
	 */
	public String pdr_ifsc_code;
	/**
	 * These three ids are bare strings, with no lookup or check against any table here.
	 */
	public String BT_Id;
	public String PP_id;
	public String PT_Id;
	public String pdr_purchase_support;
	public String pdr_Pcontact_person;
	/**
	 * SH_id follows the same field name used by most other record classes in this document.
	 */
	public String DES_id;
	public String SH_id;
	
	public String getPdr_id() {
		return pdr_id;
	}
	public void setPdr_id(String pdr_id) {
		this.pdr_id = pdr_id;
	}
	public String getPdr_TinNo() {
		return pdr_TinNo;
	}
	public void setPdr_TinNo(String pdr_TinNo) {
		this.pdr_TinNo = pdr_TinNo;
	}
	public String getPdr_PanNo() {
		return pdr_PanNo;
	}
	public void setPdr_PanNo(String pdr_PanNo) {
		this.pdr_PanNo = pdr_PanNo;
	}
	public String getPdr_AccNo() {
		return pdr_AccNo;
	}
	public void setPdr_AccNo(String pdr_AccNo) {
		this.pdr_AccNo = pdr_AccNo;
	}
	public String getPdr_AccName() {
		return pdr_AccName;
	}
	public void setPdr_AccName(String pdr_AccName) {
		this.pdr_AccName = pdr_AccName;
	}
	public String getPdr_BankName() {
		return pdr_BankName;
	}
	public void setPdr_BankName(String pdr_BankName) {
		this.pdr_BankName = pdr_BankName;
	}
	public String getPdr_Branch() {
		return pdr_Branch;
	}
	public void setPdr_Branch(String pdr_Branch) {
		this.pdr_Branch = pdr_Branch;
	}
	public String getPdr_Bill_name() {
		return pdr_Bill_name;
	}
	public void setPdr_Bill_name(String pdr_Bill_name) {
		this.pdr_Bill_name = pdr_Bill_name;
	}
	public String getPdr_Bill_address() {
		return pdr_Bill_address;
	}
	public void setPdr_Bill_address(String pdr_Bill_address) {
		this.pdr_Bill_address = pdr_Bill_address;
	}
	public String getPdr_ifsc_code() {
		return pdr_ifsc_code;
	}
	public void setPdr_ifsc_code(String pdr_ifsc_code) {
		this.pdr_ifsc_code = pdr_ifsc_code;
	}
	public String getBT_Id() {
		return BT_Id;
	}
	public void setBT_Id(String bT_Id) {
		BT_Id = bT_Id;
	}
	public String getPP_id() {
		return PP_id;
	}
	public void setPP_id(String pP_id) {
		PP_id = pP_id;
	}
	public String getPT_Id() {
		return PT_Id;
	}
	public void setPT_Id(String pT_Id) {
		PT_Id = pT_Id;
	}
	public String getPdr_purchase_support() {
		return pdr_purchase_support;
	}
	public void setPdr_purchase_support(String pdr_purchase_support) {
		this.pdr_purchase_support = pdr_purchase_support;
	}
	public String getPdr_Pcontact_person() {
		return pdr_Pcontact_person;
	}
	public void setPdr_Pcontact_person(String pdr_Pcontact_person) {
		this.pdr_Pcontact_person = pdr_Pcontact_person;
	}
	public String getDES_id() {
		return DES_id;
	}
	public void setDES_id(String dES_id) {
		DES_id = dES_id;
	}
	public String getPdr_email() {
		return pdr_email;
	}
	public void setPdr_email(String pdr_email) {
		this.pdr_email = pdr_email;
	}
	public String getPdr_phone() {
		return pdr_phone;
	}
	public void setPdr_phone(String pdr_phone) {
		this.pdr_phone = pdr_phone;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	/**
	 * Declared after their accessors; Java field order has no effect, so these behave like the
	 * fields above.
	 */
	public String pdr_email;
	public String pdr_phone;
	
}
