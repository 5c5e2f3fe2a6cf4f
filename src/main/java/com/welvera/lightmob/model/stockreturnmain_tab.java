/*
 * Holds one stock return header, with its lines in the Srt list of stockreturntrans_tab entries,
 * plus date, status, delete flag, creator and number values and the SH_id, AC_id and Aprt_id
 * values. All fields are public, the scalars are Strings, and the accessors copy values without
 * checks.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class stockreturnmain_tab {
	
	public List<stockreturntrans_tab> Srt;
	public String Srm_id,Srm_date,SH_id,Srm_status,Srm_isdelete,AC_id,Srm_added_by,Srm_no,Aprt_id ;
	
	
	public String get_srm_id()
	{
		return this.Srm_id;
	}
	public void set_srm_id(String srm_id)
	{
		this.Srm_id=srm_id;
	}

	public void set_srm_date(String srm_date)
	{
		this.Srm_date=srm_date;
	}
	public String get_srm_date()
	{
		return this.Srm_date;
	}
	
	public String get_SH_id() {
		return SH_id;
	}
	public void set_SH_id(String sH_id) {
		this.SH_id = sH_id;
	}
	
	public void set_srm_status(String srm_status)
	{
		this.Srm_status=srm_status;
	}
	public String get_srm_status()
	{
		return this.Srm_status;
	}
	public void set_srm_isdelete(String srm_isdelete)
	{
		this.Srm_isdelete=srm_isdelete;
	}
	public String get_srm_isdelete()
	{
		return this.Srm_isdelete;
	}
	public void set_AC_id(String AC_id)
	{
		this.AC_id=AC_id;
	}
	public String get_AC_id()
	{
		return this.AC_id;
	}
	public void set_srm_added_by(String srm_added_by)
	{
		this.Srm_added_by=srm_added_by;
	}
	public String get_srm_added_by()
	{
		return this.Srm_added_by;
	}
	/**
	 * Srm_no has a setter but no getter, so it can be read back only through the public field.
	 */
	public void set_srm_no(String srm_no)
	{
		this.Srm_no=srm_no;
	}
	
	public void set_aprt_id(String aprt_id)
	{
		this.Aprt_id=aprt_id;
	}
	public String get_aprt_id()
	{
		return this.Aprt_id;
	}
	
	/**
	 * Returns the same list that set_srt stored, so lines added through it belong to this return.
	 */
	public List<stockreturntrans_tab> get_srt(){
		return(this.Srt);
		}
	public void set_srt(List<stockreturntrans_tab> srt){
			this.Srt=srt;
		}
	
	
}
