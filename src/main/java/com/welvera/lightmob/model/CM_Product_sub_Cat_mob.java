/*
 * Plain holder for one sub-category row, reached through public fields or accessors; toString
 * returns SC_name, so any widget that shows items by toString displays the name.
 */
package com.welvera.lightmob.model;

public class CM_Product_sub_Cat_mob {
	
	public String SC_id;
	public String getSC_id() {
		return SC_id;
	}

	public void setSC_id(String sC_id) {
		SC_id = sC_id;
	}

	public String getPC_id() {
		return PC_id;
	}

	public void setPC_id(String pC_id) {
		PC_id = pC_id;
	}

	public String getSC_name() {
		return SC_name;
	}

	public void setSC_name(String sC_name) {
		SC_name = sC_name;
	}

	public String status;
	public String PC_id;
	public String SC_name;
	
	@Override
	public String toString() {
		
		return this.getSC_name();
	}
}
