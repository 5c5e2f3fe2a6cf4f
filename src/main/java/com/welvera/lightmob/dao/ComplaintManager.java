/*
 * Carries one entry's category, subcategory, description, product, amount, adder, image and image
 * list. The fields are public, and several accessors use names other than their fields.
 */
package com.welvera.lightmob.dao;

import com.welvera.lightmob.model.image_client_mob;

import java.util.List;

public class ComplaintManager {
	public String cat_name;
	public String subcat_name;
	public String desc;
	public String pr_name;
	public String exp_amount;
	public String exp_added_by;
	public String img;

	/**
	 * getCategory and setCategory work on cat_name, in the same way that getSubcategory,
	 * getProduct and getImage map to subcat_name, pr_name and img.
	 */
	public String getCategory() {
		return cat_name;
	}

	public void setCategory(String category) {
		this.cat_name = category;
	}

	public String getSubcategory() {
		return subcat_name;
	}

	public void setSubcategory(String subcategory) {
		this.subcat_name = subcategory;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProduct() {
		return pr_name;
	}

	public void setProduct(String product) {
		this.pr_name = product;
	}

	public String getExp_amount() {
		return exp_amount;
	}

	public void setExp_amount(String exp_amount) {
		this.exp_amount = exp_amount;
	}

	public String getExp_added_by() {
		return exp_added_by;
	}

	public void setExp_added_by(String exp_added_by) {
		this.exp_added_by = exp_added_by;
	}

	public String getImage() {
		return img;
	}

	public void setImage(String image) {
		this.img = image;
	}

	public List<image_client_mob> profile_image;

	public List<image_client_mob> getShop() {
		return profile_image;
	}

	/**
	 * The setter stores the caller's list reference itself, so later changes to that list are
	 * visible here, and a null list is kept as null.
	 */
	public void setShop(List<image_client_mob> profile_image) {
		this.profile_image = profile_image;
	}
}
