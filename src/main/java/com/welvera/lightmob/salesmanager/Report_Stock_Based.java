/*
 * Holds one stock-based report row as five text fields with getters and setters; the accessors
 * come in a different order from the fields, but each one pairs with its own field.
 */
package com.welvera.lightmob.salesmanager;

public class Report_Stock_Based {
	
	public String SaDate;
	public String CatagoryName;
	public String ProductName;
	/**
	 * Qty and Amount are text, so callers must parse them before doing any arithmetic.
	 */
	public String Qty;
	public String Amount;
	
	public String getCatagoryName() {
		return CatagoryName;
	}
	public void setCatagoryName(String catagoryName) {
		CatagoryName = catagoryName;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getSaDate() {
		return SaDate;
	}
	public void setSaDate(String saDate) {
		SaDate = saDate;
	}
	public String getQty() {
		return Qty;
	}
	public void setQty(String qty) {
		Qty = qty;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
}
