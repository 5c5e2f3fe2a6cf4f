/*
 * Stores basic party and owner details as package-private Strings with plain accessors. Several
 * accessor names differ from the field they touch, so callers must use the exact method names
 * shown.
 */
package com.welvera.lightmob.dao;

public class BasicInfo1 {
	String c_party_name;
	public String getC_owner_mob() {
		return c_owner_mob;
	}

	public void setC_owner_mob(String c_owner_mob) {
		this.c_owner_mob = c_owner_mob;
	}

	public String getC_sugested_by() {
		return c_sugested_by;
	}

	public void setC_sugested_by(String c_sugested_by) {
		this.c_sugested_by = c_sugested_by;
	}

	String c_owner_name;
	String c_owner_mob;
	String c_sugested_by;
	
	
	
	
	public String getC_party_name() {
		return c_party_name;
	}

	public void setC_party_name(String c_party_name) {
		this.c_party_name = c_party_name;
	}

	public String getC_owner_name() {
		return c_owner_name;
	}

	public void setC_owner_name(String c_owner_name) {
		this.c_owner_name = c_owner_name;
	}

	String c_address;


	public String getC_address() {
		return c_address;
	}

	public void setC_address(String c_address) {
		this.c_address = c_address;
	}

	public String getC_is_interstate() {
		return c_is_interstate;
	}

	public void setC_is_interstate(String c_is_interstate) {
		this.c_is_interstate = c_is_interstate;
	}

	/**
	 * Flag-like values such as this one are held as String, so which spellings count as true or
	 * false is left to the caller.
	 */
	String c_is_interstate;
	/**
	 * Three similar fields exist. c_is_distributor is reached through getC_isDistributor and
	 * setC_isDistributor, c_isdistributer through getC_is_distributer and setC_is_distributer, and
	 * c_distributer through its own pair. Writing one leaves the other two unchanged.
	 */
	String c_is_distributor;

	public String getC_isDistributor() {
		return c_is_distributor;
	}

	public void setC_isDistributor(String c_is_distributor) {
		this.c_is_distributor = c_is_distributor;
	}

	String c_CT_id;

	public String getC_CT_id() {
		return c_CT_id;
	}

	public void setC_CT_id(String c_CT_id) {
		this.c_CT_id = c_CT_id;
	}

	public String getC_CC_Id() {
		return c_CC_Id;
	}

	public void setC_CC_Id(String c_CC_Id) {
		this.c_CC_Id = c_CC_Id;
	}

	String c_CC_Id;
	String c_distributer;

	public String getC_distributer() {
		return c_distributer;
	}

	public void setC_distributer(String value) {
		this.c_distributer = value;
	}

	String c_isdistributer;

	public String getC_is_distributer() {
		return c_isdistributer;
	}

	public void setC_is_distributer(String value) {
		this.c_isdistributer = value;
	}

}
