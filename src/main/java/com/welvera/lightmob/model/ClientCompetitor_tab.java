/*
 * Plain record holding a CC_name with its CC_Id and SH_id, as public strings with getters and
 * setters and no validation.
 */
package com.welvera.lightmob.model;

public class ClientCompetitor_tab {
	
	public String CC_Id;

	public String getCC_Id() {
		return CC_Id;
	}

	public void setCC_Id(String cC_Id) {
		CC_Id = cC_Id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	

	public String getCC_name() {
		return CC_name;
	}

	public void setCC_name(String cC_name) {
		CC_name = cC_name;
	}

	public String SH_id;
	public String CC_name;
	
	

}
