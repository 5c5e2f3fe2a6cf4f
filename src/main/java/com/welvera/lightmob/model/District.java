/*
 * Pairs a District_Id with a District_name, and toString returns only the name, so anything that
 * turns the object into text shows the name and keeps the id for lookup.
 */
package com.welvera.lightmob.model;

public class District {

	public String District_Id;
	public String District_name;

	public String getDistrict_Id() {
		return District_Id;
	}

	public void setDistrict_Id(String district_Id) {
		District_Id = district_Id;
	}

	public String getDistrict_name() {
		return District_name;
	}

	public void setDistrict_name(String district_name) {
		District_name = district_name;
	}

	@Override
	public String toString() {
		return District_name;
	}

	public District(String District_Id, String District_name) {
		this.District_Id = District_Id;
		this.District_name = District_name;
	}

	/**
	 * The no-arg constructor leaves both fields null, so toString returns null until a name is
	 * set.
	 */
	public District() {
	}

}
