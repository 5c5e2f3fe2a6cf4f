/*
 * Plain record linking pf_id with SH_id and Pr_id, all as public strings with accessors and no
 * checks.
 */
package com.welvera.lightmob.model;

public class CM_product_finalized_mob {
	
	public String pf_id;
	public String SH_id;
	public String Pr_id;
	public String getPf_id() {
		return pf_id;
	}
	public void setPf_id(String pf_id) {
		this.pf_id = pf_id;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	public String getPr_id() {
		return Pr_id;
	}
	public void setPr_id(String pr_id) {
		Pr_id = pr_id;
	}
	

}
