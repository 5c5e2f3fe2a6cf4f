/*
 * Records a godown's address, total square feet, software used and a POS billing value as strings,
 * each with a plain getter and setter.
 */
package com.welvera.lightmob.dao;

public class Shop_godown_tab {

	String godown_address,total_square_feet,software_used,pos_billing;

	public String getGodown_address() {
		return godown_address;
	}

	public void setGodown_address(String godown_address) {
		this.godown_address = godown_address;
	}

	public String getTotal_square_feet() {
		return total_square_feet;
	}

	/**
	 * Square footage stays a string, so a caller must parse it before doing any arithmetic.
	 */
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
