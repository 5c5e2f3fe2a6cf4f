/*
 * Holds one delivery-details record as public String fields with matching getters and setters.
 * Every value is kept as text, including the ids, the rate and the two distance fields, so any
 * arithmetic needs parsing first.
 */
package com.welvera.lightmob.model;

public class CM_delivery_details_tab {
	
/**
 * Fields are public, so direct writes and the setters change the same storage; no setter checks or
 * converts its input.
 */
public String det_id;
	public String lt_id;
	public String do_id;
	public String dt_id;
	public String dh_id;
	public String dpd_id;
	/**
	 * Kept as text; a value such as "12.50" stays exactly as given, with no rounding.
	 */
	public String dd_union_rate;
	public String dd_place;
	public String dd_address;
	public String dd_shop;
	/**
	 * Both distance fields are plain strings, with no unit or number format enforced here.
	 */
	public String dd_sdistance;
	public String dd_ncity;
	public String dd_ndistance;
	/**
	 * SH_id also appears in most other record classes in this document, under the same name.
	 */
	public String SH_id;
	
	/**
	 * dd_id is declared apart from the other fields but behaves like them, with a getter and
	 * setter below.
	 */
	public String dd_id;
	
	
	public String getDd_id() {
		return dd_id;
	}
	public void setDd_id(String dd_id) {
		this.dd_id = dd_id;
	}
	public String getDt_id() {
		return dt_id;
	}
	public void setDt_id(String dt_id) {
		this.dt_id = dt_id;
	}
	public String getDh_id() {
		return dh_id;
	}
	public void setDh_id(String dh_id) {
		this.dh_id = dh_id;
	}
	public String getDpd_id() {
		return dpd_id;
	}
	public void setDpd_id(String dpd_id) {
		this.dpd_id = dpd_id;
	}
	public String getDet_id() {
		return det_id;
	}
	public void setDet_id(String det_id) {
		this.det_id = det_id;
	}
	public String getLt_id() {
		return lt_id;
	}
	public void setLt_id(String lt_id) {
		this.lt_id = lt_id;
	}
	public String getDo_id() {
		return do_id;
	}
	public void setDo_id(String do_id) {
		this.do_id = do_id;
	}
	public String getDd_union_rate() {
		return dd_union_rate;
	}
	public void setDd_union_rate(String dd_union_rate) {
		this.dd_union_rate = dd_union_rate;
	}
	public String getDd_place() {
		return dd_place;
	}
	public void setDd_place(String dd_place) {
		this.dd_place = dd_place;
	}
	public String getDd_address() {
		return dd_address;
	}
	public void setDd_address(String dd_address) {
		this.dd_address = dd_address;
	}
	public String getDd_shop() {
		return dd_shop;
	}
	public void setDd_shop(String dd_shop) {
		this.dd_shop = dd_shop;
	}
	public String getDd_sdistance() {
		return dd_sdistance;
	}
	public void setDd_sdistance(String dd_sdistance) {
		this.dd_sdistance = dd_sdistance;
	}
	public String getDd_ncity() {
		return dd_ncity;
	}
	public void setDd_ncity(String dd_ncity) {
		this.dd_ncity = dd_ncity;
	}
	public String getDd_ndistance() {
		return dd_ndistance;
	}
	public void setDd_ndistance(String dd_ndistance) {
		this.dd_ndistance = dd_ndistance;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}

}
