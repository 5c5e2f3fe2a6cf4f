/*
 * Carries three String values, Ao_id, SH_id and Ao_name, as public fields with plain getters and
 * setters; all start null and nothing is validated.
 */
package com.welvera.lightmob.model;

public class Area_operation_tab {
	public String Ao_id;

	public String SH_id;

	public String Ao_name;

	public String getAo_id() {
		return Ao_id;
	}

	public void setAo_id(String ao_id) {
		Ao_id = ao_id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getAo_name() {
		return Ao_name;
	}

	public void setAo_name(String ao_name) {
		Ao_name = ao_name;
	}
}
