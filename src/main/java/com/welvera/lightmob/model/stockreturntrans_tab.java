/*
 * Holds one stock return line: its Srtn_id and Srt_id, the Sh_id and PR_id it refers to, a
 * quantity and a status, all public Strings with plain accessors.
 */
package com.welvera.lightmob.model;

public class stockreturntrans_tab {

	/**
	 * Srtn_qnty is text, so a quantity like "5" must be parsed by whoever totals or compares
	 * returned stock.
	 */
	public String Srtn_id,Sh_id,Srtn_qnty,PR_id,Srtn_status,Srt_id;
	
	public String get_srtn_id()
	{
		return this.Srtn_id;
	}	
	public void set_srtn_id(String srtn_id)
	{
		this.Srtn_id=srtn_id;
	}
	

	public void set_Sh_id(String sh_id)
	{
		this.Sh_id=sh_id;
	}
	public String get_Sh_id()
	{
		return this.Sh_id;
	}

	public String get_srtn_qnty()
	{
		return this.Srtn_qnty;
	}
	public void set_srtn_qnty(String srtn_qnty)
	{
		this.Srtn_qnty=srtn_qnty;
	}
	
	public void set_PR_id(String pr_id)
	{
		this.PR_id=pr_id;
	}
	public String get_PR_id()
	{
		return this.PR_id;
	}
	public void set_srtn_status(String srtn_status)
	{
		this.Srtn_status=srtn_status;
	}
	public String get_srtn_status()
	{
		return this.Srtn_status;
	}
	
	
	public void set_srt_id(String srt_id)
	{
		this.Srt_id=srt_id;
	}
	public String get_srt_id()
	{
		return this.Srt_id;
	}
	
	
}
