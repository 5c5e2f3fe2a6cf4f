/*
 * Holds three String ids, set together by the three-argument constructor or one at a time after
 * the no-argument constructor leaves them null.
 */
package com.welvera.lightmob.model;

public class CCountry {

	String CCY_Id;

	String SH_id;

	String CY_id;

	public CCountry(String cCY_Id, String sH_id, String cY_id) {
		CCY_Id = cCY_Id;
		SH_id = sH_id;
		CY_id = cY_id;
	}

	public CCountry() {
	}

	public String getCCY_Id() {
		return CCY_Id;
	}

	/**
	 * Writes CCY_Id, the field that getCCY_Id returns, even though the method name says CC_Id.
	 */
	public void setCC_Id(String cC_Id) {
		CCY_Id = cC_Id;
	}

	public String getSH_id() {
		return SH_id;
	}

	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

	public String getCY_id() {
		return CY_id;
	}

	public void setCY_id(String cY_id) {
		CY_id = cY_id;
	}

}
