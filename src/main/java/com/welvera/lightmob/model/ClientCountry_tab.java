/*
 * Plain record holding CCY_id, SH_id and SE_id as public strings with getters and setters; values
 * are stored unchanged.
 */
package com.welvera.lightmob.model;

public class ClientCountry_tab {
	
public String CCY_id;
	
	
	public String getCCY_id() {
		return CCY_id;
	}

	public void setCCY_id(String cCY_id) {
		CCY_id = cCY_id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getSE_id() {
		return SE_id;
	}

	public void setSE_id(String sE_id) {
		SE_id = sE_id;
	}

	public String SH_id;
	public String SE_id;

}
