/*
 * Carries one new-party report row as seven text fields, and the getters and setters read and
 * write those same public fields, so both access paths always see the same value.
 */
package com.welvera.lightmob.salesmanager;

public class Report_New_Parties {
	
	public String SaDate;
	public String Name;
	public String ContactDetails;
	public String Typeofpartycategory;
	public String TypeofParty;
	public String cerditorcash;
	/**
	 * Kept as text even though it reads like a quantity; nothing here converts or checks it.
	 */
	public String FirstOrderQty;
	
	public String getSaDate() {
		return SaDate;
	}
	public void setSaDate(String saDate) {
		SaDate = saDate;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getContactDetails() {
		return ContactDetails;
	}
	public void setContactDetails(String contactDetails) {
		ContactDetails = contactDetails;
	}
	public String getTypeofpartycategory() {
		return Typeofpartycategory;
	}
	public void setTypeofpartycategory(String typeofpartycategory) {
		Typeofpartycategory = typeofpartycategory;
	}
	public String getTypeofParty() {
		return TypeofParty;
	}
	public void setTypeofParty(String typeofParty) {
		TypeofParty = typeofParty;
	}
	public String getCerditorcash() {
		return cerditorcash;
	}
	public void setCerditorcash(String cerditorcash) {
		// The this. prefix is needed because the parameter has the same name as the field; without
		// it the assignment would copy the parameter onto itself and leave the field unchanged.
		this.cerditorcash = cerditorcash;
	}
	public String getFirstOrderQty() {
		return FirstOrderQty;
	}
	public void setFirstOrderQty(String firstOrderQty) {
		FirstOrderQty = firstOrderQty;
	}
	
}
