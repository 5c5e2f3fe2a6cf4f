/*
 * Carries one row of an order report: order totals, quantity, distributor and shop names,
 * attendance and visit values, and a list of ProductStockDetail entries. All fields are public,
 * the scalars are Strings, and the accessors only copy values in and out.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class orderreport_tab {

	/**
	 * Several accessors touch fields with unrelated names: getshopname uses scname, getvisitnote
	 * uses ufname, getdate uses target, getremarks uses daysremaining and getshopaddr uses
	 * achievementpercentage. A value set with setdate is therefore read back from the public field
	 * target.
	 */
	public String ord_total_amount,attendance,target,achievementpercentage,daysremaining,
	ord_total_disc_amount,shname,Order_Taken,total_qty,dist_name,scname,ufname,shopvisit;
	/**
	 * Kept by reference; getpsd hands back the same list, so changes made through either side are
	 * shared.
	 */
	public List<ProductStockDetail> psd;
	
	public String getattendance() {
		return attendance;
	}
	public void setattendance(String attendance) {
		this.attendance = attendance;
	}
	public String getshopvisit() {
		return shopvisit;
	}
	public void setshopvisit(String shopvisit) {
		this.shopvisit= shopvisit;
	}
	public String getshopname() {
		return scname;
	}
	public void setshopname(String scname) {
		this.scname= scname;
	}
	public String getvisitnote() {
		return ufname;
	}
	public void setvisitnote(String ufname) {
		this.ufname= ufname;
	}
	public String getdate() {
		return target;
	}
	public void setdate(String target) {
		this.target= target;
	}
	public String getremarks() {
		return daysremaining;
	}
	public void setremarks(String daysremaining) {
		this.daysremaining= daysremaining;
	}
	public String getshopaddr() {
		return achievementpercentage;
	}
	public void setshopaddr(String achievementpercentage) {
		this.achievementpercentage= achievementpercentage;
	}
	
	
	
	
	public List<ProductStockDetail> getpsd(){
		return this.psd;
		}
	public void setpsd(List<ProductStockDetail> psd){
		this.psd=psd;
		}
	
	public String getshname(){
		return this.shname;
	}
	public void setshname(String shname){
		this.shname=shname;
	}
	
	public String getord_total_amount(){
		return this.ord_total_amount;
	}
	public void setord_total_amount(String ord_total_amount){
		this.ord_total_amount=ord_total_amount;
	}
	
	/**
	 * The discounted total is stored apart from ord_total_amount; neither is derived from the
	 * other or from psd.
	 */
	public String getord_total_disc_amount(){
		return this.ord_total_disc_amount;
	}
	public void setord_total_disc_amount(String ord_total_disc_amount){
		this.ord_total_disc_amount=ord_total_disc_amount;
	}
	
	
	public String gettotal_qty(){
		return this.total_qty;
	}
	public void settotal_qty(String total_qty){
		this.total_qty=total_qty;
	}
 
	
	 public String getdist_name(){
			return(this.dist_name);
				}
			public void setdist_name(String dist_name){
					this.dist_name=dist_name;
				}	
			
	 public String getOrder_Taken(){
					return(this.Order_Taken);
						}
					public void setOrder_Taken(String Order_Taken){
							this.Order_Taken=Order_Taken;
						}	
	
	
	
	
	
	
	
	
	 
}
