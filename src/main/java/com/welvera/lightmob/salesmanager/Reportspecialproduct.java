package com.welvera.lightmob.salesmanager;

/**
 * One row of the special product report. Every field is a String.
 */
public class Reportspecialproduct {

	public String SaDate;
	public String ProductId;
	public String ProductType;
	public String ProductName;
	public String COrderTaken;
	public String CQuantity;

	public String getSaDate() {
		return SaDate;
	}

	public void setSaDate(String SaDate) {
		this.SaDate = SaDate;
	}

	public void setProductId(String ProductId) {
		this.ProductId = ProductId;
	}

	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String ProductType) {
		this.ProductType = ProductType;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String ProductName) {
		this.ProductName = ProductName;
	}

	public String getCOrderTaken() {
		return COrderTaken;
	}

	public void setCOrderTaken(String COrderTaken) {
		this.COrderTaken = COrderTaken;
	}

	public String getCQuantity() {
		return CQuantity;
	}

	public void setCQuantity(String CQuantity) {
		this.CQuantity = CQuantity;
	}
}
