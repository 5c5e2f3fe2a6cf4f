/*
 * Links three String ids, CC_Id, SH_id and Comp_id, held in package-private fields with plain
 * getters and setters; all start null.
 */
package com.welvera.lightmob.model;

public class CCompetitor {

	String CC_Id;

	String SH_id;

	String Comp_id;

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

	public String getComp_id() {
		return Comp_id;
	}

	public void setComp_id(String comp_id) {
		Comp_id = comp_id;
	}

}
