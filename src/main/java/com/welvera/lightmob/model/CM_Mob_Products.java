/*
 * Carries one product line as plain strings plus a list of Product_Image: identifiers, prices,
 * discounts, quantities, stock and totals, each with get/set pairs that only read or assign. Most
 * fields are public, but reqqty, squantity, pquantity, cquantity, pstock, currentstock and
 * prconversion are package-private and are reached from outside only through accessors whose names
 * differ from the fields. Amounts and quantities stay as text, so no arithmetic, parsing or range
 * check happens here. The one method with logic is getStock_Return_Id, which fills in a default
 * when no value has been set.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class CM_Mob_Products {

	public List<Product_Image> img;
	public String  Pr_id;
	public String  PR_name;
	/**
	 * Each comma list declares several fields with the same modifier and type; sh_id and ord_id
	 * are reached through setShid/getShid and setOrdid/getOrdid.
	 */
	public String  PR_Desc,sh_id,ord_id;
	public String  UN_id,actquantity;
	/**
	 * These four have no access modifier, so they are package-private; outside the package use
	 * getRequestedQuantity, getSQuantity, getPQuantity and getCQuantity and their setters.
	 */
	String  reqqty,squantity,pquantity,cquantity;
	public String  PR_code;
	public String  AC_id;
	public String  PR_Artno;
	public String  pr_Basicamount;
	public String  PR_MRP;
	public String  PR_instamount;
	public String  PR_Duedate;
	public String  PR_Discount;
	public String  PR_creditlimit;
	public String  PR_Paymenyperiod;
	public String  Br_id;
	public String  SC_id;
	public String  PS_id;
	public String  discount;
	/**
	 * discount_percent has two accessor pairs, getDiscount_percent/setDiscount_percent and
	 * getDiscountPercent/setDiscountPercent, and both read and write this same field, so a value
	 * set through one is returned by the other.
	 */
	public String  discount_percent,unitrate;
	public String  quantity;
	public String  dp;
	/**
	 * q, t, tw and da are reached through getQ, getTotal, getTotalwt and getdiscamount and their
	 * setters, not through names built from the fields.
	 */
	public String  q;
	String  pstock;
	public String  t;
	public String  tw;
	public String  da;
	public String  stock_retn;
	public String  stock_retn_id;
	String currentstock;
	public String ppDiscount;
	public String ppRate;
	
	
	
	public String getPpDiscount() {
		return ppDiscount;
	}
	public void setPpDiscount(String ppDiscount) {
		this.ppDiscount = ppDiscount;
	}
	
	
	public String getPpRate() {
		return ppRate;
	}
	public void setPpRate(String ppRate) {
		this.ppRate = ppRate;
	}
	
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getDiscount_percent() {
		return discount_percent;
	}
	public void setDiscount_percent(String discount_percent) {
		this.discount_percent = discount_percent;
	}
	public String getPr_id() {
		return Pr_id;
	}
	public void setPr_id(String pr_id) {
		Pr_id = pr_id;
	}
	public String getPR_name() {
		return PR_name;
	}
	public void setPR_name(String pR_name) {
		PR_name = pR_name;
	}
	public String getPR_Desc() {
		return PR_Desc;
	}
	public void setPR_Desc(String pR_Desc) {
		PR_Desc = pR_Desc;
	}
	public String getUN_id() {
		return UN_id;
	}
	public void setUN_id(String uN_id) {
		UN_id = uN_id;
	}
	public String getUnitRate() {
		return unitrate;
	}
	/**
	 * Writes unitrate despite the parameter name uN_id; UN_id is left untouched.
	 */
	public void setUnitRate(String uN_id) {
		unitrate = uN_id;
	}
	public String getPR_code() {
		return PR_code;
	}
	public void setPR_code(String pR_code) {
		PR_code = pR_code;
	}
	public String getAC_id() {
		return AC_id;
	}
	public void setAC_id(String aC_id) {
		AC_id = aC_id;
	}
	public String getPR_Artno() {
		return PR_Artno;
	}
	public void setPR_Artno(String pR_Artno) {
		PR_Artno = pR_Artno;
	}
	public String getPr_Basicamount() {
		return pr_Basicamount;
	}
	public void setPr_Basicamount(String pr_Basicamount) {
		this.pr_Basicamount = pr_Basicamount;
	}
	public String getPR_MRP() {
		return PR_MRP;
	}
	public void setPR_MRP(String pR_MRP) {
		PR_MRP = pR_MRP;
	}
	public String getPR_instamount() {
		return PR_instamount;
	}
	public void setPR_instamount(String pR_instamount) {
		PR_instamount = pR_instamount;
	}
	public String getPR_Duedate() {
		return PR_Duedate;
	}
	public void setPR_Duedate(String pR_Duedate) {
		PR_Duedate = pR_Duedate;
	}
	public String getPR_Discount() {
		return PR_Discount;
	}
	public void setPR_Discount(String pR_Discount) {
		PR_Discount = pR_Discount;
	}
	public String getPR_creditlimit() {
		return PR_creditlimit;
	}
	public void setPR_creditlimit(String pR_creditlimit) {
		PR_creditlimit = pR_creditlimit;
	}
	public String getPR_Paymenyperiod() {
		return PR_Paymenyperiod;
	}
	public void setPR_Paymenyperiod(String pR_Paymenyperiod) {
		PR_Paymenyperiod = pR_Paymenyperiod;
	}
	public String getBr_id() {
		return Br_id;
	}
	public void setBr_id(String br_id) {
		Br_id = br_id;
	}
	public String getSC_id() {
		return SC_id;
	}
	public void setSC_id(String sC_id) {
		SC_id = sC_id;
	}
	public List<Product_Image> getImg() {
		return img;
	}
	public void setImg(List<Product_Image> img) {
		this.img = img;
	}
	public String getPS_id() {
		return PS_id;
	}
	public void setPS_id(String pS_id) {
		PS_id = pS_id;
	}
	
	public void setQuantity(String qty){
		this.quantity=qty;
	}
	
	public String getQuantity(){
		return this.quantity;
	}
	
	public String getCurrentStock(){
		return this.currentstock;
	}
	public void setCurrentStock(String currentStock){
		this.currentstock=currentStock;
	}
	
	public String getRequestedQuantity(){
		return this.reqqty;
	}
	public void setRequestedQuantity(String requestedQuantity){
		this.reqqty=requestedQuantity;
	}
	
	/**
	 * prconversion is declared here, between methods, and is package-private like the other fields
	 * without a modifier.
	 */
	String prconversion;
	public String getPRConversion(){
		return this.prconversion;
	}
	public void setPRConversion(String prConversion){
		this.prconversion=prConversion;
	}
	
	public String getDiscountPercent(){
		return this.discount_percent;
	}
	public void setDiscountPercent(String discount_per){
		this.discount_percent=discount_per;
	}
	
	public void setQ(String qty){
		this.q=qty;
	}
	
	public String getQ(){
		return this.q;
	}
	
	public void setTotalwt(String qty){
		this.tw=qty;
	}
	
	public String getTotalwt(){
		return this.tw;
	}
	public void setTotal(String qty){
		this.t=qty;
	}
	
	public String getTotal(){
		return this.t;
	}
	
	public void setdiscamount(String qty){
		this.da=qty;
	}
	
	public String getdiscamount(){
		return this.da;
	}

	
	public void setStock_Return(String str){
		this.stock_retn=str;
	}
	
	public String getStock_Return(){
		return this.stock_retn;
	}
	
	public void setOrdid(String qty){
		this.ord_id=qty;
	}
	
	public String getOrdid(){
		return this.ord_id;
	}
	
	public void setShid(String qty){
		this.sh_id=qty;
	}
	
	public String getShid(){
		return this.sh_id;
	}
	
public void setActualQty(String qty){
		
		this.actquantity = qty;
	}
	
	public String getActualQty(){
		
		return this.actquantity;
	}
	
	public String getPStock(){
		return this.pstock;
	}
	public void setPStock(String pStock){
		this.pstock=pStock;
	}
	

	public String getPQuantity(){
		return this.pquantity;
	}
	public void setPQuantity(String pQuantity){
		this.pquantity=pQuantity;
	}
	

	public String getSQuantity(){
		return this.squantity;
	}
	public void setSQuantity(String sQuantity){
		this.squantity=sQuantity;
	}
	

	public String getCQuantity(){
		return this.cquantity;
	}
	public void setCQuantity(String cQuantity){
		this.cquantity=cQuantity;
	}
	
	
	public void setStock_Return_Id(String str_id){
		this.stock_retn_id=str_id;
	}
	
	// Defaults to "1" when no return id has been set
	public String getStock_Return_Id(){
		// The getter writes the default into the field, so after a first read with no value set,
		// direct reads of the public stock_retn_id also see "1". An empty string is kept as is,
		// and setting null later brings the default back on the next read.
		if(stock_retn_id==null)
			this.stock_retn_id="1";
		return this.stock_retn_id;
	}
	
}
