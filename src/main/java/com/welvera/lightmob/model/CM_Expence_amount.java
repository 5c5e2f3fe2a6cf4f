/*
 * Holds four public String fields, ea_id, U_id, ea_Amount and ldg_id, each with a plain getter and
 * setter.
 */
package com.welvera.lightmob.model;

/**
 * Expence model class
 */

public class CM_Expence_amount {
	public String ea_id;

	public String U_id;

	/**
	 * The amount is a String, so arithmetic needs parsing by the caller, and no sign or format
	 * check happens here.
	 */
	public String ea_Amount;

	public String ldg_id;

	public String getEa_id() {
		return ea_id;
	}

	public void setEa_id(String ea_id) {
		this.ea_id = ea_id;
	}

	public String getU_id() {
		return U_id;
	}

	public void setU_id(String u_id) {
		U_id = u_id;
	}

	public String getEa_Amount() {
		return ea_Amount;
	}

	public void setEa_Amount(String ea_Amount) {
		this.ea_Amount = ea_Amount;
	}

	public String getLdg_id() {
		return ldg_id;
	}

	public void setLdg_id(String ldg_id) {
		this.ldg_id = ldg_id;
	}

}
