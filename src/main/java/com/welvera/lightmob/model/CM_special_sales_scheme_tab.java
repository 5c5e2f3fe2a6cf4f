/*
 * Holds one special-sales-scheme entry as public String fields with accessors: ids, a scheme
 * period, a target and ssm_name, all kept as unchecked text.
 */
package com.welvera.lightmob.model;

public class CM_special_sales_scheme_tab {
	public String ssc_id;
	public String getSsc_id() {
		return ssc_id;
	}

	public void setSsc_id(String ssc_id) {
		this.ssc_id = ssc_id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getSsm_id() {
		return ssm_id;
	}

	public void setSsm_id(String ssm_id) {
		this.ssm_id = ssm_id;
	}

	public String getSsc_scheme_period() {
		return ssc_scheme_period;
	}

	public void setSsc_scheme_period(String ssc_scheme_period) {
		this.ssc_scheme_period = ssc_scheme_period;
	}

	public String getSsc_target() {
		return ssc_target;
	}

	public void setSsc_target(String ssc_target) {
		this.ssc_target = ssc_target;
	}

	public String getSsm_name() {
		return ssm_name;
	}

	public void setSsm_name(String ssm_name) {
		this.ssm_name = ssm_name;
	}

	public String SH_id;
	public String ssm_id;
	public String ssc_scheme_period;
	public String ssc_target;
	/**
	 * ssm_name travels alongside ssm_id; nothing here keeps the two consistent.
	 */
	public String ssm_name;
	

}
