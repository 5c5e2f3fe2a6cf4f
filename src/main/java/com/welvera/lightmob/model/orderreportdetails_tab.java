/*
 * Carries one product-level row of an order report: product name, quantity, unit rate and total
 * quantity, alongside the same shop, visit, attendance and distributor fields as orderreport_tab,
 * plus a ProductStockDetail list. All fields are public, the scalars are Strings, and the
 * accessors only assign or return.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class orderreportdetails_tab {
	
	/**
	 * ord_total_amount has no accessor and is reached only as a public field. The shop and visit
	 * accessors map onto differently named fields; for example, setshopaddr writes
	 * achievementpercentage and getremarks reads daysremaining.
	 */
	public String ord_total_amount,attendance,target,achievementpercentage,daysremaining,
	product_name,qnty,prdunitrate,total_qty,Order_Taken,dist_name,scname,ufname,shopvisit;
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
	public void setpsd( List<ProductStockDetail> psd){
			this.psd=psd;
		}
	
public String getproduct_name(){
		return(this.product_name);
			}
		public void setproduct_name(String product_name){
				this.product_name=product_name;
			}	
 
 public String getqnty(){
	return(this.qnty);
		}
	public void setqnty(String qnty){
			this.qnty=qnty;
		}	
 
 
 /**
  * No line total is worked out from qnty and prdunitrate: a quantity of "3" at a rate of "40"
  * yields no stored 120 unless a caller sets one somewhere.
  */
 public String getprdunitrate(){
		return(this.prdunitrate);
			}
		public void setprdunitrate(String prdunitrate){
				this.prdunitrate=prdunitrate;
			}	
 
 	 public String gettotal_qty(){
			return(this.total_qty);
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
