/*
 * Records a shop id, user id, time and status as Strings, together with a list of
 * ProductStockDetail entries; all are public and also have plain accessors.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class shoptime_tab {

	public String sh_id,u_id,time,status;
	public List<ProductStockDetail> psd;

	public String getsh_id() {
		return sh_id;
	}
	public void setsh_id(String sh_id) {
		this.sh_id= sh_id;
	}

	public String getu_id() {
		return u_id;
	}
	public void setu_id(String u_id) {
		this.u_id= u_id;
	}

	public String gettime() {
		return time;
	}
	public void settime(String time) {
		this.time= time;
	}

	public String getstatus() {
		return status;
	}
	public void setstatus(String status) {
		this.status= status;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are shared.
	 */
	public List<ProductStockDetail> getpsd(){
		return this.psd;
	}
	public void setpsd(List<ProductStockDetail> psd){
		this.psd=psd;
	}


}
