/*
 * Holds one expense record as public strings (amount, date, description, id and ledger name) plus
 * a list of CM_TempExpHistory_tab entries. Direct field access and the accessors reach the same
 * values.
 */
package com.welvera.lightmob.dao;

import java.util.List;

public class Exp_appr_history {

	public String exp_amount, exp_date, exp_description, exp_id,ldg_name;
	
	public List<CM_TempExpHistory_tab> cmt;


public String getLdg_name()
{
	return ldg_name;
}



public void setLdg_name(String ldg_name)
{
	this.ldg_name=ldg_name;
}


   public String getExp_id()
{
	return exp_id;
}



public void setExp_id(String exp_id)
{
	this.exp_id=exp_id;
}
	
  public String getExp_amount()
{
	return exp_amount;
}



public void setExp_amount(String exp_amount)
{
	this.exp_amount=exp_amount;
}

public String getExp_date()
{
	return exp_date;
}



public void setExp_date(String exp_date)
{
	this.exp_date=exp_date;
}

public String getExp_description()
{
	return exp_description;
}



public void setExp_description(String exp_description)
{
	this.exp_description=exp_description;
}

/**
 * Returns the stored list reference itself, so changes to it show in this object.
 */
public List<CM_TempExpHistory_tab> getCmt()
{
	return cmt;
}



public void setCmt(List<CM_TempExpHistory_tab> cmt)
{
	this.cmt=cmt;
}

}
