/*
 * Holds one promotion-scheme entry as public String fields with accessors. It keeps the psm_id
 * together with psm_name, SH_id, a target and a period, all stored as text without validation.
 */
package com.welvera.lightmob.model;

public class CM_promotion_scheme_tab {
		
	public String ps_id;
	public String getPs_id() {
		return ps_id;
	}
	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}
	public String getPsm_id() {
		return psm_id;
	}
	public void setPsm_id(String psm_id) {
		this.psm_id = psm_id;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	public String psm_id;
	public String SH_id;
	public String ps_promotion_target;
	public String ps_promotion_period;
	public String getPs_promotion_period() {
		return ps_promotion_period;
	}
	public void setPs_promotion_period(String ps_promotion_period) {
		this.ps_promotion_period = ps_promotion_period;
	}
	public String getPs_promotion_target() {
		return ps_promotion_target;
	}
	public void setPs_promotion_target(String ps_promotion_target) {
		this.ps_promotion_target = ps_promotion_target;
	}
	/**
	 * psm_name sits beside psm_id so that a record can carry both; nothing here keeps the two
	 * consistent.
	 */
	public String psm_name;
	public String getPsm_name() {
		return psm_name;
	}
	public void setPsm_name(String psm_name) {
		this.psm_name = psm_name;
	}

}
