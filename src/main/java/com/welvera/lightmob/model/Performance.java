/*
 * Gathers a set of counts and totals as strings, such as Order_Taken, the three ShopVisited values
 * and several Total fields, together with a list of ProductStockDetail rows in psd. Each value is
 * set from outside and returned unchanged. Nothing here sums the values or checks them against
 * each other, so any relation between the totals must be kept by whatever fills the object.
 */
package com.welvera.lightmob.model;

import java.util.ArrayList;

public class Performance {
	public String Order_Taken;
	/**
	 * psd starts null; getpsd returns null until setpsd is called, and the list is held by
	 * reference, so later changes to it are visible here.
	 */
	public ArrayList<ProductStockDetail> psd;

	public String ShopVisitedC;

	public String ShopVisitedT;

	public String ShopVisitedN;
	/**
	 * ExistOrdAmt alone has no access modifier, so outside this package it can be reached only
	 * through getExistOrdAmt and setExistOrdAmt.
	 */
	String ExistOrdAmt;
	public String TotalOAmnt;
	public String TotalONAmnt;
	public String TotalOCAmnt;

	public String TotalCollPay;
	/**
	 * Numeric totals are kept as text, for example "12" for Total_Quantity, so adding them
	 * requires parsing, and the caller must handle a null or blank value.
	 */
	public String Total_Quantity;

	public String getTotal_Quantity() {
		return Total_Quantity;
	}

	public void setTotal_Quantity(String total_Quantity) {
		Total_Quantity = total_Quantity;
	}

	public String getTotalCollPay() {
		return TotalCollPay;
	}

	public void setTotalCollPay(String totalCollPay) {
		TotalCollPay = totalCollPay;
	}

	public String getTotalOAmnt() {
		return TotalOAmnt;
	}

	public void setTotalOAmnt(String totalOAmnt) {
		TotalOAmnt = totalOAmnt;
	}

	public String getTotalONAmnt() {
		return TotalONAmnt;
	}

	public void setTotalONAmnt(String totalONAmnt) {
		TotalONAmnt = totalONAmnt;
	}

	public String getTotalOCAmnt() {
		return TotalOCAmnt;
	}

	public void setTotalOCAmnt(String totalOCAmnt) {
		TotalOCAmnt = totalOCAmnt;
	}

	public String getShopVisitedN() {
		return ShopVisitedN;
	}

	public void setShopVisitedN(String shopVisitedN) {
		ShopVisitedN = shopVisitedN;
	}

	public String getShopVisitedT() {
		return ShopVisitedT;
	}

	public void setShopVisitedT(String shopVisitedT) {
		ShopVisitedT = shopVisitedT;
	}

	public String getExistOrdAmt() {
		return ExistOrdAmt;
	}

	public void setExistOrdAmt(String existOrdAmt) {
		this.ExistOrdAmt = existOrdAmt;
	}

	public String getShopVisitedC() {
		return ShopVisitedC;
	}

	public void setShopVisitedC(String shopVisitedC) {
		ShopVisitedC = shopVisitedC;
	}

	public String getOrder_Taken() {
		return Order_Taken;
	}

	public void setOrder_Taken(String order_Taken) {
		Order_Taken = order_Taken;
	}

	public ArrayList<ProductStockDetail> getpsd() {
		return psd;
	}

	public void setpsd(ArrayList<ProductStockDetail> psd) {
		this.psd = psd;
	}

}
