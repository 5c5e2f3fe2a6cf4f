package com.welvera.lightmob.dao;

/**
 * A country and state pair picked in the party details form.
 */
public class CountryState1 {

	String country_id;
	String country_name;
	String state_id;
	String state_name;

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public void setState_id(String state_id) {
		this.state_id = state_id;
	}

	public String getState_name() {
		return state_name;
	}

	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
}
