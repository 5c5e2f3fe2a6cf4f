/*
 * Holds a product category's PC_id and PC_name plus two separate status strings. toString returns
 * PC_name, so anything that turns the object into text shows the name.
 */
package com.welvera.lightmob.model;

public class ProductCat_mob {
	public String PC_id;
	public String PC_name;
	public String status;
	public String pstatus;
	public String getPC_id() {
		return PC_id;
	}

	public void setPC_id(String pC_id) {
		PC_id = pC_id;
	}

	public String getPC_name() {
		return PC_name;
	}

	public void setPC_name(String pC_name) {
		PC_name = pC_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * getPurchaseStatus and setPurchaseStatus read and write the field pstatus, which is separate
	 * from status.
	 */
	public String getPurchaseStatus() {
		return pstatus;
	}

	public void setPurchaseStatus(String pstatus) {
		this.pstatus = pstatus;
	}

	@Override
	public String toString() {
		return PC_name;
	}

}
