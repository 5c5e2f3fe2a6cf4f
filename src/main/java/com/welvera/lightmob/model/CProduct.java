/*
 * Links CP_Id, SH_id and PR_id; its fields are package-private, so code outside this package can
 * reach them only through the accessors.
 */
package com.welvera.lightmob.model;

public class CProduct {

	String CP_Id;
	String SH_id;
	String PR_id;
	
	
	public String getCP_Id() {
		return CP_Id;
	}

	public void setCP_Id(String cP_Id) {
		CP_Id = cP_Id;
	}

	
	

	
	
	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getPR_id() {
		return PR_id;
	}

	public void setPR_id(String pR_id) {
		PR_id = pR_id;
	}
	
	
	
	
	
}
