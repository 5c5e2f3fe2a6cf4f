/*
 * Carries summed order figures (grand total, quantity and net total) as strings, together with
 * three identifiers, through public fields and matching accessors.
 */
package com.welvera.lightmob.dao;

public class OrderSum {
	/**
	 * The fields are public, so callers may bypass the accessors; both routes read and write the
	 * same value.
	 */
	public String grand_sum,qty_sum,tot_sum,sc_id,ord_id,sh_id;	
	
	/**
	 * getNetTotal and setNetTotal work on tot_sum, while the NetGrandTotal pair maps to grand_sum.
	 */
	public String getNetTotal() {
		return tot_sum;
	}
	public void setNetTotal(String total) {
		this.tot_sum=total;
	}
	
	public String getNetGrandTotal() {
		return grand_sum;
	}
	public void setNetGrandTotal(String total) {
		this.grand_sum=total;
	}
	public String getNetQuantity() {
		return qty_sum;
	}
	public void setNetQuantity(String total) {
		this.qty_sum=total;
	}
	
	public String getsc_id()
	{
		return sc_id;
	}
	public void setsc_id(String total) {
		this.sc_id=total;
	}
	
	
	public String getord_id()
	{
		return ord_id;
	}
	public void setord_id(String total) {
		this.ord_id=total;
	}
	
	public String getSh_id() {
		return sh_id;
	}
	public void setSh_id(String total) {
		this.sh_id=total;			
	}

}
