/*
 * Holds an ldg_id and ldg_name pair as public strings, reachable directly or through the
 * accessors.
 */
package com.welvera.lightmob.dao;

public class ExpenseHead {
	public String ldg_id, ldg_name;


public String getLdg_id()
{
	return ldg_id;
}



public void setLdg_id(String ldg_id)
{
	this.ldg_id=ldg_id;
}

  public String getLdg_name()
{
	return ldg_name;
}



public void setLdg_name(String ldg_name)
{
	this.ldg_name=ldg_name;
}

}
