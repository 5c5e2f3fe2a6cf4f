/*
 * Collects a complaint's identifiers, category and subcategory ids, date and description as public
 * strings, plus a list of Declaration_mob entries. Accessor names mix styles, such as get_SH_id,
 * setPr_id and setu_id, so callers must use each name exactly as written.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class Complaint_Tab {

	public String AC_id;
	public String SH_id;
	public String Pr_id;
	public String u_id;
	public String category_id;
	public String subcat_id;
	/**
	 * sdate is plain text; no date format is checked or enforced here.
	 */
	public String sdate;
	public String desc;
	/**
	 * The list is stored and returned by reference, so changes a caller makes to it after set_img
	 * also show through get_img.
	 */
	public List<Declaration_mob> dec;


	public String get_SH_id() {
		return SH_id;
	}

	public void set_SH_id(String _SH_id) {
		this.SH_id = _SH_id;
	}

	public void set_AC_id(String _AC_id) {
		this.AC_id = _AC_id;
	}

	public String get_AC_id() {
		return AC_id;
	}

	public void setPr_id(String _Pr_id) {
		this.Pr_id = _Pr_id;
	}

	public String getPr_id() {
		return Pr_id;
	}

	public void setu_id(String u_id) {
		this.u_id = u_id;
	}

	public String getu_id() {
		return u_id;
	}

	public void setcategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getcategory_id() {
		return category_id;
	}



	public void setsubcat_id(String subcat_id) {
		this.subcat_id = subcat_id;
	}
	public String getsubcat_id() {
		return subcat_id;
	}

	
	public void setdesc(String desc) {
		this.desc = desc;
	}
	public String getdesc() {
		return desc;
	}

	public void setsdate(String sdate) {
		this.sdate = sdate;
	}
	public String getsdate() {
		return sdate;
	}

	/**
	 * get_img and set_img read and write dec, the list of Declaration_mob entries.
	 */
	public List<Declaration_mob> get_img() {
		return dec;
	}

	public void set_img(List<Declaration_mob> dec) {
		this.dec = dec;
	}


}
