/*
 * Holds one sales-analysis row as nine text fields with plain getters and setters. Nothing here
 * computes, validates or converts the values, so counts and totals go in and come out as strings.
 * A getter on a field that was never set returns null.
 */
package com.welvera.lightmob.salesmanager;

public class Report_Sales_Analysis {


	public String SaDate;
	public String TotalNoParties;
	public String NoofPartiesMeet;
	public String NoofPartiesGiveOrder;
	public String NoofNewParties;

	/**
	 * The category counts stand apart from the party counts, and no code here links the two
	 * groups, so whoever fills them must keep them consistent.
	 */
	public String NoofOrderCategories;
	public String NoofNonOrderCataegories;
	/**
	 * Quantity and amount are strings, so summing them means parsing first; Double.parseDouble
	 * throws on an empty or non-numeric value.
	 */
	public String TotalQTY;
	public String TotalAmount;
	
	public String getSaDate() {
		return SaDate;
	}
	public void setSaDate(String saDate) {
		SaDate = saDate;
	}
	public String getTotalNoParties() {
		return TotalNoParties;
	}
	public void setTotalNoParties(String totalNoParties) {
		TotalNoParties = totalNoParties;
	}
	public String getNoofPartiesMeet() {
		return NoofPartiesMeet;
	}
	public void setNoofPartiesMeet(String noofPartiesMeet) {
		NoofPartiesMeet = noofPartiesMeet;
	}
	public String getNoofPartiesGiveOrder() {
		return NoofPartiesGiveOrder;
	}
	public void setNoofPartiesGiveOrder(String noofPartiesGiveOrder) {
		NoofPartiesGiveOrder = noofPartiesGiveOrder;
	}
	public String getNoofNewParties() {
		return NoofNewParties;
	}
	public void setNoofNewParties(String noofNewParties) {
		NoofNewParties = noofNewParties;
	}
	public String getNoofOrderCategories() {
		return NoofOrderCategories;
	}
	public void setNoofOrderCategories(String noofOrderCategories) {
		NoofOrderCategories = noofOrderCategories;
	}
	public String getNoofNonOrderCataegories() {
		return NoofNonOrderCataegories;
	}
	public void setNoofNonOrderCataegories(String noofNonOrderCataegories) {
		NoofNonOrderCataegories = noofNonOrderCataegories;
	}
	public String getTotalQTY() {
		return TotalQTY;
	}
	public void setTotalQTY(String totalQTY) {
		TotalQTY = totalQTY;
	}
	public String getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}
}
