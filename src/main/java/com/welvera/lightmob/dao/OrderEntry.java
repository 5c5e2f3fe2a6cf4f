/*
 * Holds one order's header values as plain strings: several kinds of discount, totals, contact
 * details, distributor, credit limit, a date range, payment and delivery modes, remarks, and a
 * signature with its name. Each value has its own getter and setter with no checks, parsing or
 * derived values. A caller that needs a number or a date must convert the string itself. Every
 * field stays null until its setter is called.
 */
package com.welvera.lightmob.dao;

public class OrderEntry {

	/**
	 * Fields have package-private access, so classes in this package can read and write them
	 * without going through the accessors.
	 */
	String seasonalD,schemeD,quantityD,additionalD,specialD,cashD,email,mobile,ord,
	grandtotal,totaldiscount,discountinRs,distributer,maxcredit,fromdate,tinno,ifnotin;
	String todate,paymentmode,deliverymode,remarks,ord_Signatue,ord_SignatureName;

	/**
	 * Returns the value kept in ord_Signatue, the same field that setSignature writes.
	 */
	public String getSignature() {
		return ord_Signatue;
	}

	/**
	 * Stores its argument in ord_Signatue whatever the parameter is called. Throughout this class,
	 * each setter writes the field its method name matches, not the one its parameter name
	 * suggests.
	 */
	public void setSignature(String ord_discount) {
		this.ord_Signatue = ord_discount;
	}

	public String getSignatureName() {
		return ord_SignatureName;
	}

	public void setSignatureName(String ord_discount) {
		this.ord_SignatureName = ord_discount;
	}

	public String getremarks() {
		return remarks;
	}

	public void setremarks(String c_party_name) {
		this.remarks = c_party_name;
	}

	public void setmobile(String c_party_name) {
		this.mobile = c_party_name;
	}



	public String getmobile() {
		return mobile;
	}


	public void setemail(String c_party_name) {
		this.email = c_party_name;
	}



	public String getemail() {
		return email;
	}


	public String getseasonalD() {
		return seasonalD;
	}

	public void setseasonalD(String c_owner_name) {
		this.seasonalD = c_owner_name;
	}

	public String getschemeD() {
		return schemeD;
	}

	public void setschemeD(String c_owner_mob) {
		this.schemeD = c_owner_mob;
	}

	public String getquantityD() {
		return quantityD;
	}

	public void setquantityD(String c_sugested_by) {
		this.quantityD = c_sugested_by;
	}

	public String getadditionalD() {
		return additionalD;
	}

	public void setadditionalD(String c_address) {
		this.additionalD = c_address;
	}

	public String getspecialD() {
		return specialD;
	}

	public void setspecialD(String c_is_interstate) {
		this.specialD = c_is_interstate;
	}


	public String getcashD() {
		return cashD;
	}

	public void setcashD(String c_CT_id) {
		this.cashD = c_CT_id;
	}

	/**
	 * The grand total is stored as given; nothing here computes it from the discount fields or
	 * checks it against them.
	 */
	public String getgrandtotal() {
		return grandtotal;
	}

	public void setgrandtotal(String c_CC_Id) {
		this.grandtotal = c_CC_Id;
	}

	public String gettotaldiscount() {
		return totaldiscount;
	}

	public void settotaldiscount(String c_distributer) {
		this.totaldiscount = c_distributer;
	}

	public String getdiscountinRs() {
		return discountinRs;
	}

	public void setdiscountinRs(String c_isdistributer) {
		this.discountinRs = c_isdistributer;
	}

	/**
	 * The accessor name is spelled Distributor while the field is distributer; both refer to the
	 * same value.
	 */
	public String getDistributor() {
		return distributer;
	}

	public void setDistributor(String c_isdistributer) {
		this.distributer = c_isdistributer;
	}

	public String getMaxCredit() {
		return maxcredit;
	}

	/**
	 * The credit limit stays a string, so no sign or range is enforced here.
	 */
	public void setMaxCredit(String c_isdistributer) {
		this.maxcredit = c_isdistributer;
	}
	/**
	 * fromdate and todate are independent strings; nothing checks their format or that one comes
	 * before the other.
	 */
	public String getfromdate() {
		return fromdate;
	}

	public void setfromdate(String c_isdistributer) {
		this.fromdate = c_isdistributer;
	}
	public String gettodate() {
		return todate;
	}

	public void settodate(String c_isdistributer) {
		this.todate = c_isdistributer;
	}
	public String getpaymentmode() {
		return paymentmode;
	}

	public void setpaymentmode(String c_isdistributer) {
		this.paymentmode = c_isdistributer;
	}
	public String gettinno() {
		return tinno;
	}

	public void settinno(String c_isdistributer) {
		this.tinno = c_isdistributer;
	}
	
	public String getifnotin() {
		return ifnotin;
	}

	public void setifnotin(String c_isdistributer) {
		this.ifnotin = c_isdistributer;
	}


	/**
	 * This setter is declared before its getter, unlike the rest of the class; the order has no
	 * effect.
	 */
	public void setdeliverymode(String c_isdistributer) {
		this.deliverymode = c_isdistributer;
	}
	public String getdeliverymode() {
		return deliverymode;
	}

}
