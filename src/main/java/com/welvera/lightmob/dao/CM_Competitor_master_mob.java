/*
 * Holds one id and name pair; the fields are public, so direct assignment and the setters have the
 * same effect.
 */
package com.welvera.lightmob.dao;

public class CM_Competitor_master_mob {
	public String cmm_id;
	public String cmm_name;

	public String getCmm_id() {
		return cmm_id;
	}

	public void setCmm_id(String cmm_id) {
		this.cmm_id = cmm_id;
	}

	public String getCmm_name() {
		return cmm_name;
	}

	public void setCmm_name(String cmm_name) {
		this.cmm_name = cmm_name;
	}
}
