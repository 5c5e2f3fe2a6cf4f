package com.welvera.lightmob.model;

/**
 * Describes one product line as text: name, quantity, shop name, code, price, stock and the ids
 * Pr_id and Sc_id. Every field is public and also has a plain accessor, and nothing is computed
 * from the other fields.
 */
public class ProductStockDetail {

	public String Product;
	public String Quantity;
	public String ShopName;
	public String Code;
	/**
	 * Price, Quantity and Stock are strings, so comparing them or adding them up needs parsing
	 * first.
	 */
	public String Price;
	public String Stock;
	public String Pr_id;
	public String Sc_id;


	/**
	 * The id accessors are spelled getPr_Id, setPr_Id, getSc_Id and setSc_Id, with a capital I,
	 * while the fields are Pr_id and Sc_id.
	 */
	public String getPr_Id() {
		return Pr_id;
	}

	public void setPr_Id(String pr_Id) {
		this.Pr_id = pr_Id;
	}

	public String getSc_Id() {
		return Sc_id;
	}

	public void setSc_Id(String sc_Id) {
		this.Sc_id = sc_Id;
	}

	public String getProduct() {
		return Product;
	}

	public void setProduct(String product) {
		Product = product;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getStock() {
		return Stock;
	}

	public void setStock(String stock) {
		Stock = stock;
	}
}
