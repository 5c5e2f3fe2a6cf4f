/*
 * Plain record tying sim_id and sim_file to an SH_id, all as public strings with accessors and no
 * checks.
 */
package com.welvera.lightmob.model;

public class CM_shop_image_mob {
	
	public String sim_id;
	public String sim_file;
	public String getSim_id() {
		return sim_id;
	}
	public void setSim_id(String sim_id) {
		this.sim_id = sim_id;
	}
	public String getSim_file() {
		return sim_file;
	}
	public void setSim_file(String sim_file) {
		this.sim_file = sim_file;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	public String SH_id;

}
