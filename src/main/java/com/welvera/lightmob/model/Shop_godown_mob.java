/*
 * Describes a godown record linked to an SH_id through public string fields with plain accessors:
 * its id, address, total_square_feet, software_used and pos_billing. Nothing is checked or
 * derived, so values are returned exactly as they were assigned.
 */
package com.welvera.lightmob.model;

public class Shop_godown_mob {
	public String godown_id;
	public String SH_id;
	public String godown_address;
	/**
	 * total_square_feet is text, so an area calculation needs parsing first and must handle a null
	 * or blank value.
	 */
	public String total_square_feet;
	public String software_used;
	/**
	 * pos_billing is a string, not a boolean, so whatever compares it must agree on the exact text
	 * stored.
	 */
	public String pos_billing;

	public String getGodown_id() {
		return godown_id;
	}

	public void setGodown_id(String godown_id) {
		this.godown_id = godown_id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getGodown_address() {
		return godown_address;
	}

	public void setGodown_address(String godown_address) {
		this.godown_address = godown_address;
	}

	public String getTotal_square_feet() {
		return total_square_feet;
	}

	public void setTotal_square_feet(String total_square_feet) {
		this.total_square_feet = total_square_feet;
	}

	public String getSoftware_used() {
		return software_used;
	}

	public void setSoftware_used(String software_used) {
		this.software_used = software_used;
	}

	public String getPos_billing() {
		return pos_billing;
	}

	public void setPos_billing(String pos_billing) {
		this.pos_billing = pos_billing;
	}

}
