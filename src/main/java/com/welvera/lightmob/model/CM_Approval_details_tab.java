/*
 * Holds one record of public String fields: the ids ad_id, pr_id, af_id, ds_id, rs_id and SH_id,
 * plus five ad_-prefixed values. Each field has a plain getter and setter, starts null, and
 * accepts any string, null included, with no checks.
 */
package com.welvera.lightmob.model;

public class CM_Approval_details_tab {

	public String ad_id;

	public String pr_id;

	public String getAd_id() {
		return ad_id;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public String getPr_id() {
		return pr_id;
	}

	public void setPr_id(String pr_id) {
		this.pr_id = pr_id;
	}

	public String getAf_id() {
		return af_id;
	}

	public void setAf_id(String af_id) {
		this.af_id = af_id;
	}

	public String getDs_id() {
		return ds_id;
	}

	public void setDs_id(String ds_id) {
		this.ds_id = ds_id;
	}

	public String getRs_id() {
		return rs_id;
	}

	public void setRs_id(String rs_id) {
		this.rs_id = rs_id;
	}

	/**
	 * These fields are declared after the accessors that use them, and Java resolves fields
	 * regardless of their position.
	 */
	public String af_id;

	public String ds_id;
	
	public String rs_id;

	/**
	 * Kept as a String like every field here, so any numeric meaning must be parsed and
	 * range-checked by the caller.
	 */
	public String ad_price_level;

	public String getAd_price_level() {
		return ad_price_level;
	}

	public void setAd_price_level(String ad_price_level) {
		this.ad_price_level = ad_price_level;
	}

	public String getAd_vehicle_branding() {
		return ad_vehicle_branding;
	}

	public void setAd_vehicle_branding(String ad_vehicle_branding) {
		this.ad_vehicle_branding = ad_vehicle_branding;
	}

	public String getAd_software_intg() {
		return ad_software_intg;
	}

	public void setAd_software_intg(String ad_software_intg) {
		this.ad_software_intg = ad_software_intg;
	}

	public String getAd_pos_intg() {
		return ad_pos_intg;
	}

	public void setAd_pos_intg(String ad_pos_intg) {
		this.ad_pos_intg = ad_pos_intg;
	}

	public String getAd_remarks() {
		return ad_remarks;
	}

	public void setAd_remarks(String ad_remarks) {
		this.ad_remarks = ad_remarks;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	/**
	 * The remaining ad_ values and SH_id are independent of the ids above; setting one never
	 * changes another.
	 */
	public String ad_vehicle_branding;

	public String ad_software_intg;

	public String ad_pos_intg;

	public String ad_remarks;

	public String SH_id;

}
