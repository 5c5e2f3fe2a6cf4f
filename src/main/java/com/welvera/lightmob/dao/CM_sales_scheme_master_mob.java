/*
 * Holds one id and name pair; the public fields and their plain accessors read and write the same
 * storage.
 */
package com.welvera.lightmob.dao;

public class CM_sales_scheme_master_mob {
	public String ssm_id;
	public String ssm_name;

	public String getSsm_id() {
		return ssm_id;
	}

	public void setSsm_id(String ssm_id) {
		this.ssm_id = ssm_id;
	}

	public String getSsm_name() {
		return ssm_name;
	}

	public void setSsm_name(String ssm_name) {
		this.ssm_name = ssm_name;
	}
}
