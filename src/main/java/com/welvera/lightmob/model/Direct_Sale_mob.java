/*
 * Carries SH_id, Pr_id, Qty, AC_id and updateddate as public strings, with underscore-prefixed
 * accessors that store and return them unchanged.
 */
package com.welvera.lightmob.model;

public class Direct_Sale_mob {

	public String SH_id;
	public String Pr_id;
	public String Qty;
	public String AC_id;
	public String updateddate;

	public String get_SH_id() {
		return SH_id;
	}

	public void set_SH_id(String _SH_id) {
		this.SH_id = _SH_id;
	}

	public void set_Pr_id(String _Pr_id) {
		this.Pr_id = _Pr_id;
	}

	public String get_Pr_id() {
		return Pr_id;
	}

	/**
	 * The quantity accessors map to the field Qty, a string, so a caller must parse it before
	 * adding or comparing.
	 */
	public void set_Quantity(String _Quantity) {
		this.Qty = _Quantity;
	}

	public String get_Quantity() {
		return Qty;
	}

	public void set_AC_id(String _AC_id) {
		this.AC_id = _AC_id;
	}

	public String get_AC_id() {
		return AC_id;
	}

	public void set_updatedDate(String _updateddate) {
		this.updateddate = _updateddate;
	}

	public String get_updatedDate() {
		return updateddate;
	}

}
