/*
 * Holds one order line, kept in ordermaster_tab's Trans list. It carries a product id, quantity,
 * rate, weight, discount, stock and requested quantity, plus Ot_is_discount and the sp_discount,
 * spoutput and sou_id values that the order header also has. All values are Strings, set and read
 * without conversion.
 */
package com.welvera.lightmob.model;

public class ordertrans_tab {

	/**
	 * The Ot_ fields and PR_id are public; get_ot_qnty and set_ot_qnty reach Ot_qty despite the
	 * different spelling.
	 */
	public String Ot_id,PR_id,Ot_qty,Ot_unit_rate,Ot_total_weight,Ot_discount_rate,Ot_discount_per,
	Ot_currentstock,Ot_requestedqty;
	/**
	 * Package access, so code outside the package reaches it only through getOt_is_discount and
	 * setOt_is_discount; the setter assigns without "this." because the parameter name differs in
	 * case.
	 */
	String Ot_is_discount;
	/**
	 * These share names with fields on ordermaster_tab but are stored per line, and nothing here
	 * copies them from or to the header.
	 */
	String sp_discount,spoutput,sou_id;
	
	public String getSou_id() {
		return sou_id;
	}



	public void setSou_id(String sou_id) {
		this.sou_id = sou_id;
	}



	public String getSpoutput() {
		return spoutput;
	}



	public void setSpoutput(String spoutput) {
		this.spoutput = spoutput;
	}



	public String getSp_discount() {
		return sp_discount;
	}



	public void setSp_discount(String sp_discount) {
		this.sp_discount = sp_discount;
	}



	public String getOt_is_discount() {
		return Ot_is_discount;
	}



	public void setOt_is_discount(String ot_is_discount) {
		Ot_is_discount = ot_is_discount;
	}



	public String get_ot_id()
	{
		return this.Ot_id;
	}	
	public void set_ot_id(String ot_id)
	{
		this.Ot_id=ot_id;
	}	
	
	
	public void set_pr_id(String pr_id)
	{
		this.PR_id=pr_id;
	}
	public String get_pr_id()
	{
		return this.PR_id;
	}
	
	public String get_ot_qnty()
	{
		return this.Ot_qty;
	}
	public void set_ot_qnty(String ot_qty)
	{
		this.Ot_qty=ot_qty;
	}
	
	public String get_ot_unitrate()
	{
		return this.Ot_unit_rate;
	}
	public void set_ot_unitrate(String unitrate)
	{
		this.Ot_unit_rate=unitrate;
	}
	public String get_ot_totalweight()
	{
		return this.Ot_total_weight;
	}
	public void set_ot_totalweight(String totalweight)
	{
		this.Ot_total_weight=totalweight;
	}
	public String get_ot_discountrate()
	{
		return this.Ot_discount_rate;
	}
	public void set_ot_discountrate(String discountrate)
	{
		this.Ot_discount_rate=discountrate;
	}
	public String get_ot_discountper()
	{
		return this.Ot_discount_per;
	}
	public void set_ot_discountper(String discountper)
	{
		this.Ot_discount_per=discountper;
	}
	public String get_ot_currentstock()
	{
		return this.Ot_currentstock;
	}
	public void set_ot_currentstock(String currentstock)
	{
		this.Ot_currentstock=currentstock;
	}
	
	public String get_ot_requestedqty()
	{
		return this.Ot_requestedqty;
	}
	public void set_ot_requestedqty(String requestedqty)
	{
		this.Ot_requestedqty=requestedqty;
	}
	
}
