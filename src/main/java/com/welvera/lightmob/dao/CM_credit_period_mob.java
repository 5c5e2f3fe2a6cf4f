/*
 * Holds one id and name pair as public Strings; the setters only assign, so writing the fields
 * directly is equivalent.
 */
package com.welvera.lightmob.dao;

public class CM_credit_period_mob {
	public String cpr_id;
	public String cpr_name;

	public String getCpr_id() {
		return cpr_id;
	}

	public void setCpr_id(String cpr_id) {
		this.cpr_id = cpr_id;
	}

	public String getCpr_name() {
		return cpr_name;
	}

	public void setCpr_name(String cpr_name) {
		this.cpr_name = cpr_name;
	}
}
