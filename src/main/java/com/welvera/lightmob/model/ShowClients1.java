package com.welvera.lightmob.model;

/**
 * One client row of the edit-client lists: id, name, owner, mobile and status.
 */
public class ShowClients1 {
	String c_name, c_id, c_owner, c_mobile, c_status;

	public String getC_name() {
		return c_name;
	}
	public void setC_name(String n) {
		c_name = n;
	}
	public String getC_id() {
		return c_id;
	}
	public void setC_id(String n) {
		c_id = n;
	}
	public String getC_owner() {
		return c_owner;
	}
	public void setC_owner(String n) {
		c_owner = n;
	}
	public String getC_mobile() {
		return c_mobile;
	}
	public void setC_mobile(String n) {
		c_mobile = n;
	}
	public String getC_status() {
		return c_status;
	}
	public void setC_status(String n) {
		c_status = n;
	}
}
