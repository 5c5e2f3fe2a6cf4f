/*
 * Holds a product id, a quantity and a stock_return value as strings, along with an Android
 * Context supplied at construction. Only the constructor sets the Context, and no method here uses
 * it.
 */
package com.welvera.lightmob.model;

import android.content.Context;

public class StockReturnDetails {

	public String Pr_id;
	public String Quantity;
	public String stock_return;


	

	/**
	 * The Context is kept as a reference for the object's whole lifetime, and there is no no-arg
	 * constructor, so every instance needs one.
	 */
	Context context;

	public StockReturnDetails(Context context) {

		this.context = context;

		
	}

	public String getPr_id() {
		return Pr_id;
	}

	public void setPr_id(String pr_id) {
		Pr_id = pr_id;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	/**
	 * getStockId and setStockId read and write the field stock_return.
	 */
	public String getStockId() {
		return stock_return;
	}

	public void setStockId(String stock_id) {
		this.stock_return = stock_id;
	}

}
