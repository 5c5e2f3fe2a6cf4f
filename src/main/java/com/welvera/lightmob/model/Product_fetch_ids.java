package com.welvera.lightmob.model;

/**
 * A product id held locally. toString returns the id, which is what the product refresh request sends.
 */
public class Product_fetch_ids {

	String pro_id;

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	@Override
	public String toString() {
		return pro_id;
	}
}
