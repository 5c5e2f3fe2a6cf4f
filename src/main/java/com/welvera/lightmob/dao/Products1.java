package com.welvera.lightmob.dao;

/**
 * A product picked in the client forms: id and name.
 */
public class Products1 {

	String product_id;
	String product_name;

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
}
