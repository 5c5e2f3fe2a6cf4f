/*
 * Holds a godown id, address and square-feet value in package-private fields, set through the
 * three-argument constructor or the setters. toString returns sq_sqrft, so anything that turns the
 * object into text shows the area value rather than the id or address.
 */
package com.welvera.lightmob.model;

public class Shop_godown_tab {
    
   String sg_id;
   String sg_address;
    String sq_sqrft;
    
    public Shop_godown_tab(){
    	
    }

	/**
	 * The arguments are taken in the order id, address, sqft, so swapping them silently stores
	 * values in the wrong fields.
	 */
	public Shop_godown_tab(String id,String Address,String sqft){	    	
	this.sg_id=id;
	this.sg_address=Address;
	this.sq_sqrft=sqft;
   	   	
   }
	public String getSg_id() {
		return sg_id;
	}
	public void setSg_id(String sg_id) {
		this.sg_id = sg_id;
	}
	public String getSg_address() {
		return sg_address;
	}
	public void setSg_address(String sg_address) {
		this.sg_address = sg_address;
	}
	public String getSq_sqrft() {
		return sq_sqrft;
	}
	public void setSq_sqrft(String sq_sqrft) {
		this.sq_sqrft = sq_sqrft;
	}
    
	/**
	 * toString returns sq_sqrft, so it returns null when the no-arg constructor was used and no
	 * area has been set.
	 */
	@Override
	public String toString() {
	return sq_sqrft;
	}
}
