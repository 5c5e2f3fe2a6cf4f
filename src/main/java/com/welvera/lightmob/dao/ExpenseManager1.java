/*
 * Carries one expense entry as public strings: id, head id, date, description, amount and
 * added-by, plus an image string and a list of image_client_mob. Accessors store and return values
 * unchanged, null included, with no parsing of amount or date.
 */
package com.welvera.lightmob.dao;

import com.welvera.lightmob.model.image_client_mob;

import java.util.List;

public class ExpenseManager1 {
	
	public String exp_id, exp_head_id, exp_date, exp_description, exp_amount,exp_added_by;
	public String img;
	public List<image_client_mob> profile_image;

	public String getExp_id() {
		return exp_id;
	}

	public void setExp_id(String exp_id) {
		this.exp_id = exp_id;
	}

	public String getExp_head_id() {
		return exp_head_id;
	}

	public void setExp_head_id(String exp_head_id) {
		this.exp_head_id = exp_head_id;
	}

	public String getExp_date() {
		return exp_date;
	}

	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}

	public String getExp_description() {
		return exp_description;
	}

	public void setExp_description(String exp_description) {
		this.exp_description = exp_description;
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
	
	/**
	 * getImage and setImage read and write the img field.
	 */
	public String getImage()
    {
        return img;
    }



    public void setImage(String img)
    {
        this.img=img;
    }

    
    /**
     * getShop and setShop read and write profile_image. The list is stored and returned as the
     * same reference, not copied.
     */
    public List<image_client_mob> getShop()
    {
        return profile_image;
    }



    public void setShop(List<image_client_mob> profile_image)
    {
        this.profile_image=profile_image;
    }

}
