/*
 * Holds two strings, CST_id and SH_user_cust, with plain getters and setters that perform no
 * checks.
 */
package com.welvera.lightmob.model;

public class PartyPart1 {

	public String CST_id;
	public String SH_user_cust;

	
	public String getCST_id() {
		return CST_id;
	}

	
	public void setCST_id(String cST_id) {
		CST_id = cST_id;
	}

	
	public String getSH_user_cust() {
		return SH_user_cust;
	}

	
	public void setSH_user_cust(String sH_user_cust) {
		SH_user_cust = sH_user_cust;
	}
	
	
}
