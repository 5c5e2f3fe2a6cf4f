/*
 * Carries one visit or performance summary: attendance, totalorder, fdate and tdate, reqrunrate,
 * target, achievement, days remaining, balance, Order_Taken, shop and visit values, and a
 * ProductStockDetail list. Each scalar is a public String that is set and read as is, and nothing
 * here derives one value from another.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class visitnote_mob {
	
	/**
	 * Several accessors point at other fields: getemp_name and setemp_name use balance, getdate
	 * uses target, getremarks uses daysremaining, getshopaddr uses achievementpercentage,
	 * getshopname uses scname and getvisitnote uses ufname. Code that reads the public fields
	 * directly must use these field names.
	 */
	public String attendance,totalorder,tdate,fdate,reqrunrate,target,achievementpercentage,daysremaining,
	balance,Order_Taken,scname,ufname,shopvisit;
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

 public String getemp_name()
	{
		return this.balance;
	}
	public void setemp_name(String balance)
	{
		this.balance=balance;
	}

public String getReqrunrate()
{
	return this.reqrunrate;
}
public void setReqrunrate(String reqrunrate)
{
	this.reqrunrate=reqrunrate;
}

public List<ProductStockDetail> getpsd(){
	return this.psd;
	}
public void setpsd(List<ProductStockDetail> psd){
		this.psd=psd;
	}
/**
 * fdate and tdate are separate strings with no format or order check, so a date range is only as
 * valid as what the caller stored.
 */
public String getFdate()
{
	return this.fdate;
}
public void setFdate(String fdate)
{
	this.fdate=fdate;
}
public String getTotalorder()
{
	return this.totalorder;
}
public void setTotalorder(String totalorder)
{
	this.totalorder=totalorder;
}
public String getTdate()
{
	return this.tdate;
}
public void setTdate(String tdate)
{
	this.tdate=tdate;
}
 
 public String getOrder_Taken(){
	return(this.Order_Taken);
		}
	public void setOrder_Taken(String Order_Taken){
			this.Order_Taken=Order_Taken;
		}	
	
	
	

	
	
	
	
	
	

}
