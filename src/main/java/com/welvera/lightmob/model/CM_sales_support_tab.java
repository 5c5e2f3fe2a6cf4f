/*
 * Holds one sales-support entry as public String fields with accessors. It groups a target,
 * promotion and scheme periods, a promotion target, and the ids SH_id, pl_id and sd_id, all stored
 * as unchecked text.
 */
package com.welvera.lightmob.model;

public class CM_sales_support_tab {
	
	public String ss_id;
	public String getSs_id() {
		return ss_id;
	}
	public void setSs_id(String ss_id) {
		this.ss_id = ss_id;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	public String getSs_target() {
		return ss_target;
	}
	public void setSs_target(String ss_target) {
		this.ss_target = ss_target;
	}
	public String getSs_promotion_period() {
		return ss_promotion_period;
	}
	public void setSs_promotion_period(String ss_promotion_period) {
		this.ss_promotion_period = ss_promotion_period;
	}
	public String SH_id;
	public String ss_target;
	public String ss_promotion_period;
	public String ss_scheme_period;
	public String getSs_scheme_period() {
		return ss_scheme_period;
	}
	public void setSs_scheme_period(String ss_scheme_period) {
		this.ss_scheme_period = ss_scheme_period;
	}
	public String getSs_promotion_target() {
		return ss_promotion_target;
	}
	public void setSs_promotion_target(String ss_promotion_target) {
		this.ss_promotion_target = ss_promotion_target;
	}
	public String getPl_id() {
		return pl_id;
	}
	public void setPl_id(String pl_id) {
		this.pl_id = pl_id;
	}
	public String getSd_id() {
		return sd_id;
	}
	public void setSd_id(String sd_id) {
		this.sd_id = sd_id;
	}
	/**
	 * These fields come after the accessors that use them; declaration order does not matter in
	 * Java, and all three are public like the rest.
	 */
	public String ss_promotion_target;
	public String pl_id;
	public String sd_id;

}
