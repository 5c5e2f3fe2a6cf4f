/*
 * Holds three public string identifiers, CP_Id, SH_id and PR_id, each readable and writable either
 * directly as a field or through its matching getter and setter.
 */
package com.welvera.lightmob.model;

public class ClientProduct_tab {

	public String CP_Id;
	public String SH_id;
	public String PR_id;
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
