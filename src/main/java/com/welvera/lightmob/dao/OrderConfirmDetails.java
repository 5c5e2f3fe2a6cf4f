/*
 * Holds an order confirmation as seventeen strings, each with its own getter and setter that store
 * and return the reference unchanged. Discount parts, totals, dates and payment fields are all
 * text. Nothing here adds up discounts, checks that fromdate comes before todate, or requires any
 * call order, and unset fields read as null.
 */
package com.welvera.lightmob.dao;

public class OrderConfirmDetails {
    /**
     * These fields are package-private, so classes in this package may bypass the accessors. Every
     * value, percentages and amounts included, must be parsed by the caller before any arithmetic.
     */
    String discountpercentage,discountid,seasonalD,schemeD,quantityD,additionalD,specialD,cashD,grandtotal,totaldiscount,discountinRs,fromdate,todate,paymentmode,tinno,ifnotin,signature;
    public String getdiscountpercentage() {
        return discountpercentage;
    }
    public void setdiscountpercentage(String c_party_name) {
        this.discountpercentage = c_party_name;
    }
    public String getdiscountid() {
        return discountid;
    }
    public void setdiscountid(String c_party_name) {
        this.discountid = c_party_name;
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
    public String getgrandtotal() {
        return grandtotal;
    }
    public void setgrandtotal(String c_CC_Id) {
        this.grandtotal = c_CC_Id;
    }
    /**
     * totaldiscount does not depend on the discount fields above: setting seasonalD or cashD
     * leaves it unchanged, so a caller must set it to match them.
     */
    public String gettotaldiscount() { return totaldiscount;}
    public void settotaldiscount(String c_distributer) {
        this.totaldiscount = c_distributer;
    }
    /**
     * discountinRs and discountpercentage are stored with no link between them; for example,
     * setting discountpercentage to "10" leaves discountinRs as it was.
     */
    public String getdiscountinRs() { return discountinRs;}
    public void setdiscountinRs(String c_isdistributer) {
        this.discountinRs = c_isdistributer;
    }
    public String getfromdate() { return fromdate;}
    public void setfromdate(String c_isdistributer) {
        this.fromdate = c_isdistributer;
    }
    public String gettodate() { return todate;}
    public void settodate(String c_isdistributer) {
        this.todate = c_isdistributer;
    }
    public String getpaymentmode() { return paymentmode;}
    public void setpaymentmode(String c_isdistributer) {
        this.paymentmode = c_isdistributer;
    }
    public String gettinno() { return tinno;}
    public void settinno(String c_isdistributer) {
        this.tinno = c_isdistributer;
    }
    public String getifnotin() { return ifnotin;}
    public void setifnotin(String c_isdistributer) {
        this.ifnotin = c_isdistributer;
    }
    public String getsignature() { return signature;}
    public void setsignature(String c_isdistributer) {
        this.signature = c_isdistributer;
    }
}
