/*
 * Wraps one special sales string, which is set and returned unchanged through its single accessor
 * pair.
 */
package com.welvera.lightmob.dao;

public class SpecialSalesScheme1 {

	String special_sales;
	
	public String getSpecial_sales()
	{
		return special_sales;
	}
	
	public void setSpecial_sales(String c_party_name)
	{
		this.special_sales=c_party_name;
	}

}
