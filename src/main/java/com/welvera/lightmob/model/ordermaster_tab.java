/*
 * Holds one order as a mutable set of values: header fields for amounts, discounts, payment,
 * contact and location, plus four lists kept by reference, including the ordertrans_tab lines in
 * Trans. Every scalar is a String and every accessor only assigns or returns its field. No amount,
 * percentage, date or coordinate is parsed, checked or recomputed here, so totals such as
 * grandtotal are whatever a caller stored. Fields stay null until set, and nothing ties one
 * field's value to another's.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class ordermaster_tab {

	/**
	 * Public, so callers may read or replace the line list directly or through get_Trans and
	 * set_Trans; both reach the same reference.
	 */
	public List<ordertrans_tab> Trans;
	/**
	 * Reached through get_D and set_D despite the different name; the list passed in is kept as
	 * is, so later changes the caller makes to it show through the getter.
	 */
	public List<Discount_mob> disc;
	/**
	 * Reached through get_S and set_S, and stored as passed.
	 */
	public List<Signature_mob> sign;
	public List<Declaration_mob> declaration;
	public String Ord_added_by,Ord_nature ;
	/**
	 * Ord_disc_amount is reached through set_disc_amount and get_disc_amount, whose names drop the
	 * Ord_ prefix.
	 */
	public String Ord_amount,Ord_discount,Ord_disc_amount,AC_id,SH_id;
	/**
	 * From here on fields have package access, unlike the public ones above, so code outside this
	 * package reaches them only through the accessors.
	 */
	String discountpercentage,discountid,seasonalD,schemeD,quantityD,
	additionalD,specialD,cashD,grandtotal,totaldiscount,discountinRs,
	fromdate,todate,paymentmode,tinno,ifnotin,signature,remarks,mobile,
	email;
	/**
	 * lat and lon are stored independently, so one can be set while the other stays null.
	 */
	String distributer,maxcredit,tot_qty,PlaceLocation,lat,lon,ord_overall_discount,
	sp_discount,spoutput,sou_id,overallpercent;
	
	
	/**
	 * Stored as given; text such as "12.5" is neither converted to a number nor range-checked
	 * here.
	 */
	public String getOverallpercent() {
		return overallpercent;
	}
	public void setOverallpercent(String overallpercent) {
		this.overallpercent = overallpercent;
	}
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
	public String getOrd_overall_discount() {
		return ord_overall_discount;
	}
	public void setOrd_overall_discount(String ord_overall_discount) {
		this.ord_overall_discount = ord_overall_discount;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getPlaceLocation() {
		return PlaceLocation;
	}
	/**
	 * The parameter is named Locations, but its value goes straight into PlaceLocation.
	 */
	public void setPlaceLocation(String Locations) {
		this.PlaceLocation = Locations;
	}
	public String getTotQty()
	{
		return tot_qty;
	}
	public void setTotQty(String tot_qty) {
		this.tot_qty = tot_qty;
	}
	
	public String get_SH_id() {
		return SH_id;
	}
	public void set_SH_id(String sH_id) {
		this.SH_id = sH_id;
	}
	public void set_ord_addedby(String ord_added_by)
	{
		this.Ord_added_by=ord_added_by;
	}
	public String get_ord_addedby()
	{
		return this.Ord_added_by;
	}
	public void set_ord_nature(String ord_nature)
	{
		this.Ord_nature=ord_nature;
	}
	public String get_ord_nature()
	{
		return this.Ord_nature;
	}
	
	public void set_ord_amount(String ord_amount)
	{
		this.Ord_amount=ord_amount;
	}
	public String get_ord_amount()
	{
		return this.Ord_amount;
	}
	public void set_ord_discount(String ord_discount)
	{
		this.Ord_discount=ord_discount;
	}
	public String get_ord_discount()
	{
		return this.Ord_discount;
	}
	public void set_disc_amount(String disc_amount)
	{
		this.Ord_disc_amount=disc_amount;
	}
	public String get_disc_amount()
	{
		return this.Ord_disc_amount;
	}
	public void set_AC_id(String AC_id)
	{
		this.AC_id=AC_id;
	}
	public String get_AC_id()
	{
		return this.AC_id;
	}
	/**
	 * Returns the stored reference rather than a copy, so adding lines to the result changes this
	 * order's Trans.
	 */
	public List<ordertrans_tab> get_Trans(){
		return(this.Trans);
		}
	public void set_Trans(List<ordertrans_tab> trans){
			this.Trans=trans;
		}
	
	public List<Discount_mob> get_D(){
		return(this.disc);
		}
	public void set_D( List<Discount_mob> disc){
			this.disc=disc;
		}
	
	
	public List<Signature_mob> get_S(){
		return(this.sign);
		}
	public void set_S( List<Signature_mob> sign){
			this.sign=sign;
		}
	
	public List<Declaration_mob> get_Declaration(){
		return(this.declaration);
		}
	public void set_Declaration( List<Declaration_mob> declaration){
			this.declaration=declaration;
		}
	public String getdiscountpercentage(){
		return(this.discountpercentage);
		}
	public void setdiscountpercentage(String discountpercentage){
			this.discountpercentage=discountpercentage;
		}
	
	public String getdiscountid(){
		return(this.discountid);
		}
	public void setdiscountid(String discountid){
			this.discountid=discountid;
		}
	
	/**
	 * seasonalD, schemeD, quantityD, additionalD, specialD and cashD are six independent strings;
	 * totaldiscount and discountinRs are not computed from them here.
	 */
	public String getseasonalD(){
		return(this.seasonalD);
		}
	public void setseasonalD(String seasonalD){
			this.seasonalD=seasonalD;
		}
	
	public String getschemeD(){
		return(this.schemeD);
		}
	public void setschemeD(String schemeD){
			this.schemeD=schemeD;
		}
    
	
	public String getquantityD(){
		return(this.quantityD);
		}
	public void setquantityD(String quantityD){
			this.quantityD=quantityD;
		}
	
	public String getadditionalD(){
		return(this.additionalD);
		}
	public void setadditionalD(String additionalD){
			this.additionalD=additionalD;
		}
	
	public String getspecialD(){
		return(this.specialD);
		}
	public void setspecialD(String specialD){
			this.specialD=specialD;
		}
	
	public String getcashD(){
		return(this.cashD);
		}
	public void setcashD(String cashD){
			this.cashD=cashD;
		}
	
	/**
	 * grandtotal holds only what setgrandtotal last received; it is not derived from Ord_amount,
	 * the discount fields or the Trans lines.
	 */
	public String getgrandtotal(){
		return(this.grandtotal);
		}
	public void setgrandtotal(String grandtotal){
			this.grandtotal=grandtotal;
		}
	public String gettotaldiscount(){
		return(this.totaldiscount);
		}
	public void settotaldiscount(String totaldiscount){
			this.totaldiscount=totaldiscount;
		}
public String getdiscountinRs(){
	return(this.discountinRs);
		}
public void setdiscountinRs(String discountinRs){
		this.discountinRs=discountinRs;
		}
/**
 * fromdate and todate are free text with no format or order check, so a todate earlier than
 * fromdate is kept as given.
 */
public String getfromdate(){
	return(this.fromdate);
		}
public void setfromdate(String fromdate){
		this.fromdate=fromdate;
		}
public String gettodate(){
	return(this.todate);
		}
public void settodate(String todate){
		this.todate=todate;
		}
public String getpaymentmode(){
	return(this.paymentmode);
		}
public void setpaymentmode(String paymentmode){
		this.paymentmode=paymentmode;
		}
public String gettinno(){
	return(this.tinno);
		}
public void settinno(String tinno){
		this.tinno=tinno;
		}
public String getifnotin(){
	return(this.ifnotin);
		}
public void setifnotin(String ifnotin){
		this.ifnotin=ifnotin;
		}

public String getsignature(){
	return(this.signature);
		}
public void setsignature(String signature){
		this.signature=signature;
		}
public String getremarks(){
	return(this.remarks);
		}
public void setremarks(String remarks){
		this.remarks=remarks;
		}
public void setmobile(String mobile){
	this.mobile=mobile;
}
public  String getmobile(){
	return(this.mobile);
}
public void setemail(String email){
	this.email=email;
}
public  String getemail(){
	return(this.email);
}

/**
 * Reads the field spelled distributer.
 */
public String getDistributor()
{
	return(this.distributer);
}
public void setDistributor(String distributer)
{
	this.distributer=distributer;
}

/**
 * maxcredit is text and is not compared with Ord_amount or grandtotal here.
 */
public String getMaxCredit(){
	return(this.maxcredit);
}
public void setMaxCredit(String maxcredit){
	this.maxcredit=maxcredit;
}
}
