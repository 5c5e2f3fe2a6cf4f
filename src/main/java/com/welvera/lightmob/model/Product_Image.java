package com.welvera.lightmob.model;

/**
 * One product image: its id, name, the Base64 JPEG text (pi_file) and the product it belongs to.
 */
public class Product_Image {

	public String pi_id;
	public String pi_name;
	public String pi_file;
	public String pr_id;

	public void setPi_id(String pi_id) {
		this.pi_id = pi_id;
	}

	public void setPi_name(String pi_name) {
		this.pi_name = pi_name;
	}

	public String getPi_file() {
		return pi_file;
	}

	public void setPi_file(String pi_file) {
		this.pi_file = pi_file;
	}

	public void setPr_id(String pr_id) {
		this.pr_id = pr_id;
	}
}
