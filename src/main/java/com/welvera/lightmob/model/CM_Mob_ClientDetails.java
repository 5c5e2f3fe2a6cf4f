/*
 * Holds one client record as plain mutable state: a run of string fields, four file strings, and
 * lists of related row objects typed ClientProduct_tab, Shop_godown_mob, CM_Payment_terms_tab and
 * others, plus four image lists. Almost every field is public and also has a get/set pair that
 * only reads or assigns, so neither path validates, converts or copies anything. No method depends
 * on another or on call order; a value written through the field or through its setter is what
 * both the field and the getter then return.
 */
package com.welvera.lightmob.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with the first eleven
 * strings empty and every other field null.
 */
public class CM_Mob_ClientDetails {

	/**
	 * SH_id through SH_Website start as empty strings, so their getters return "" rather than null
	 * on a fresh instance; the setters still accept null, and the getters then return null.
	 */
	public String SH_id="";
	public String SH_Name="";
	public String SH_Owner="";
	public String SH_Address="";
	public String C_name="";
	public String Di_id="";
	public String SH_pin="";
	public String SH_Phone="";
	public String SH_Mobile="";
	public String SH_Email="";
	public String SH_Website="";
	/**
	 * From here on the string fields have no initializer and stay null until set, so callers
	 * reading them must handle null, unlike the fields above.
	 */
	public String SH_Qrcode;
	public String SH_TinNo;
	public String SH_TanNo;
	public String SH_PanNo;
	public String SH_CstNo;
	public String Sh_EccNo;
	/**
	 * SH_Isinterstate and SH_isdistributer are strings, not booleans, so any text can be stored
	 * and the reader decides how to interpret it.
	 */
	public String SH_Isinterstate;
	public String SH_AccNo;
	public String SH_BankName;
	public String SH_Branch;
	public String SH_Ifsc;
	public String CT_id;
    public String CC_Id;
    public String SH_distributer;
    public String SH_CreditLimit;
    public String SH_creditPeriod;
    /**
     * pat_cheque_period, pat_cheque_date, pat_cheque_days and pm_id share their names with fields
     * of CM_Payment_terms_tab, but here they are single flat values held beside the pt list, and
     * nothing in this class keeps the two in step.
     */
    public String pat_cheque_period;
    public String pat_cheque_date;
    public String pat_cheque_days;
    public String pm_id;
    public String SH_isdistributer;
    public String SH_Sugestedby;
    public String SH_Addedby;
    public String R_id;
    /**
     * SH_GpsN and SH_GpsE are kept as text, so no numeric range or format is checked.
     */
    public String SH_GpsN;
    public String SH_Location;
    public String SH_GpsE;
    
    /**
     * The four file strings are independent values with plain accessors; nothing in this class
     * ties them to the image lists below.
     */
    public String file1; 
    public String file2; 
    public String file3; 
    public String file4; 
    /**
     * t_id has no access modifier, unlike its neighbours, so code outside
     * com.welvera.lightmob.model reaches it only through getTaluk_id and setTaluk_id, whose names
     * do not match the field.
     */
    String t_id;
    
    /**
     * Three groups share one shape, each with Number, Details, IssuedOn and ValidUpto strings
     * under the l, p and v prefixes; the dates stay as text, so no format and no ordering between
     * IssuedOn and ValidUpto is checked.
     */
    public String lNumber;
    public String lDetails;
    public String lIssuedOn;
    public String lValidUpto;
    public String pNumber;
    public String pDetails;
    public String pIssuedOn;
    public String pValidUpto;
    public String vNumber;
    public String vDetails;
    public String vIssuedOn;
    public String vValidUpto;
    /**
     * ac_id is lower case, but its accessors are getAC_id and setAC_id.
     */
    public String ac_id;
    /**
     * The four image lists start null and are reached through getShop/setShop for profile_image
     * and through getlicense, getvisa and getpass with their setters for the others, not through
     * names built from the field names.
     */
    public List<image_client_mob> profile_image;
    public List<image_clientlicense_mob> license_image;
    public List<image_clientvisa_mob> visa_image;
    public List<image_clientpass_mob> pass_image;

    /**
     * These related-row lists stay null until a setter or a direct assignment fills them, so
     * callers iterating them must check for null first.
     */
    public List<ClientProduct_tab> CP;
    public List<ClientCompetitor_tab> CC;
    public List<ClientCountry_tab> CY;
    public List<Vehicle_shop_tab> VS;
    public List<Shop_godown_mob> SG;
    public List<CM_Payment_terms_tab> pt;
    public List<CM_purchase_details_tab> pd;
    public List<CM_delivery_details_tab> ddt;
    public List<CM_sales_support_tab> sst;
    public List<CM_special_sales_scheme_tab> sss;
    public List<CM_promotion_scheme_tab> pst;
    public List<CM_promotion_activity_tab> pat;
    public List<CM_Approval_details_tab> adt;
    public List<Area_operation_tab> ot;
    
    
    public String getFile1() {
		return file1;
	}
	public void setFile1(String file1) {
		this.file1 = file1;
	}
	public String getFile2() {
		return file2;
	}
	public void setFile2(String file2) {
		this.file2 = file2;
	}
	public String getFile3() {
		return file3;
	}
	public void setFile3(String file3) {
		this.file3 = file3;
	}
	public String getFile4() {
		return file4;
	}
	public void setFile4(String file4) {
		this.file4 = file4;
	}
    
	public String getSH_id() {
		return SH_id;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * bare assignment reaches the field without this; the same pattern runs through the other SH_
	 * setters.
	 */
	public void setSH_id(String sH_id) {
		SH_id = sH_id;
	}
	public String getSH_Name() {
		return SH_Name;
	}
	public void setSH_Name(String sH_Name) {
		SH_Name = sH_Name;
	}
	public String getSH_Owner() {
		return SH_Owner;
	}
	public void setSH_Owner(String sH_Owner) {
		SH_Owner = sH_Owner;
	}
	public String getSH_Address() {
		return SH_Address;
	}
	public void setSH_Address(String sH_Address) {
		SH_Address = sH_Address;
	}
	public String getC_name() {
		return C_name;
	}
	public void setC_name(String c_name) {
		C_name = c_name;
	}
	public String getDi_id() {
		return Di_id;
	}
	public void setDi_id(String di_id) {
		Di_id = di_id;
	}
	public String getSH_pin() {
		return SH_pin;
	}
	public void setSH_pin(String sH_pin) {
		SH_pin = sH_pin;
	}
	public String getSH_Phone() {
		return SH_Phone;
	}
	public void setSH_Phone(String sH_Phone) {
		SH_Phone = sH_Phone;
	}
	public String getSH_Mobile() {
		return SH_Mobile;
	}
	public void setSH_Mobile(String sH_Mobile) {
		SH_Mobile = sH_Mobile;
	}
	public String getSH_Email() {
		return SH_Email;
	}
	public void setSH_Email(String sH_Email) {
		SH_Email = sH_Email;
	}
	public String getSH_Website() {
		return SH_Website;
	}
	public void setSH_Website(String sH_Website) {
		SH_Website = sH_Website;
	}
	public String getSH_Qrcode() {
		return SH_Qrcode;
	}
	public void setSH_Qrcode(String sH_Qrcode) {
		SH_Qrcode = sH_Qrcode;
	}
	public String getSH_TinNo() {
		return SH_TinNo;
	}
	public void setSH_TinNo(String sH_TinNo) {
		SH_TinNo = sH_TinNo;
	}
	public String getSH_TanNo() {
		return SH_TanNo;
	}
	public void setSH_TanNo(String sH_TanNo) {
		SH_TanNo = sH_TanNo;
	}
	public String getSH_PanNo() {
		return SH_PanNo;
	}
	public void setSH_PanNo(String sH_PanNo) {
		SH_PanNo = sH_PanNo;
	}
	public String getSH_CstNo() {
		return SH_CstNo;
	}
	public void setSH_CstNo(String sH_CstNo) {
		SH_CstNo = sH_CstNo;
	}
	/**
	 * Sh_EccNo is the only field here with a lower-case h in its prefix, and its accessors follow
	 * that spelling as getSh_EccNo and setSh_EccNo.
	 */
	public String getSh_EccNo() {
		return Sh_EccNo;
	}
	public void setSh_EccNo(String sh_EccNo) {
		Sh_EccNo = sh_EccNo;
	}
	public String getSH_Isinterstate() {
		return SH_Isinterstate;
	}
	public void setSH_Isinterstate(String sH_Isinterstate) {
		SH_Isinterstate = sH_Isinterstate;
	}
	public String getSH_AccNo() {
		return SH_AccNo;
	}
	public void setSH_AccNo(String sH_AccNo) {
		SH_AccNo = sH_AccNo;
	}
	public String getSH_BankName() {
		return SH_BankName;
	}
	public void setSH_BankName(String sH_BankName) {
		SH_BankName = sH_BankName;
	}
	public String getSH_Branch() {
		return SH_Branch;
	}
	public void setSH_Branch(String sH_Branch) {
		SH_Branch = sH_Branch;
	}
	public String getSH_Ifsc() {
		return SH_Ifsc;
	}
	public void setSH_Ifsc(String sH_Ifsc) {
		SH_Ifsc = sH_Ifsc;
	}
	public String getCT_id() {
		return CT_id;
	}
	public void setCT_id(String cT_id) {
		CT_id = cT_id;
	}
	public String getCC_Id() {
		return CC_Id;
	}
	public void setCC_Id(String cC_Id) {
		CC_Id = cC_Id;
	}
	public String getSH_distributer() {
		return SH_distributer;
	}
	public void setSH_distributer(String sH_distributer) {
		SH_distributer = sH_distributer;
	}
	public String getSH_CreditLimit() {
		return SH_CreditLimit;
	}
	public void setSH_CreditLimit(String sH_CreditLimit) {
		SH_CreditLimit = sH_CreditLimit;
	}
	public String getSH_creditPeriod() {
		return SH_creditPeriod;
	}
	public void setSH_creditPeriod(String sH_creditPeriod) {
		SH_creditPeriod = sH_creditPeriod;
	}
	/**
	 * The pat_cheque and pm_id accessors continue in lower case after get and set, unlike the
	 * capitalised pattern elsewhere in the class; the s-prefixed parameter keeps the bare
	 * assignment pointed at the field.
	 */
	public String getpat_cheque_period() {
		return pat_cheque_period;
	}
	public void setpat_cheque_period(String spat_cheque_period) {
		pat_cheque_period = spat_cheque_period;
	}
	
	public String getpat_cheque_date() {
		return pat_cheque_date;
	}
	public void setpat_cheque_date(String spat_cheque_date) {
		pat_cheque_date = spat_cheque_date;
	}
	
	
	public String getpat_cheque_days() {
		return pat_cheque_days;
	}
	public void setpat_cheque_days(String spat_cheque_days) {
		pat_cheque_days = spat_cheque_days;
	}
	public String getpm_id() {
		return pm_id;
	}
	public void setpm_id(String spm_id) {
		pm_id = spm_id;
	}
	
	
	public String getSH_isdistributer() {
		return SH_isdistributer;
	}
	public void setSH_isdistributer(String sH_isdistributer) {
		SH_isdistributer = sH_isdistributer;
	}
	public String getSH_Sugestedby() {
		return SH_Sugestedby;
	}
	public void setSH_Sugestedby(String sH_Sugestedby) {
		SH_Sugestedby = sH_Sugestedby;
	}
	/**
	 * Returns t_id; the class has no field named Taluk_id.
	 */
	public String getTaluk_id() {
		return t_id;
	}
	public void setTaluk_id(String t_id) {
		this.t_id = t_id;
	}
	
	public String getSH_Addedby() {
		return SH_Addedby;
	}
	public void setSH_Addedby(String sH_Addedby) {
		SH_Addedby = sH_Addedby;
	}
	
	public String getR_id() {
		return R_id;
	}
	public void setR_id(String r_id) {
		R_id = r_id;
	}
	public String getSH_GpsN() {
		return SH_GpsN;
	}
	public void setSH_GpsN(String sH_GpsN) {
		SH_GpsN = sH_GpsN;
	}
	public String getSH_Location() {
		return SH_Location;
	}
	public void setSH_Location(String sH_Location) {
		SH_Location = sH_Location;
	}
	public String getSH_GpsE() {
		return SH_GpsE;
	}
	public void setSH_GpsE(String sH_GpsE) {
		SH_GpsE = sH_GpsE;
	}
	
	
	public String getlNumber() {
		return lNumber;
	}
	public void setlNumber(String lNumber) {
		this.lNumber = lNumber;
	}
	public String getlDetails() {
		return lDetails;
	}
	public void setlDetails(String lDetails) {
		this.lDetails = lDetails;
	}
	public String getlIssuedOn() {
		return lIssuedOn;
	}
	public void setlIssuedOn(String lIssuedOn) {
		this.lIssuedOn = lIssuedOn;
	}
	public String getlValidUpto() {
		return lValidUpto;
	}
	public void setlValidUpto(String lValidUpto) {
		this.lValidUpto = lValidUpto;
	}
	public String getpNumber() {
		return pNumber;
	}
	public void setpNumber(String pNumber) {
		this.pNumber = pNumber;
	}
	public String getpDetails() {
		return pDetails;
	}
	public void setpDetails(String pDetails) {
		this.pDetails = pDetails;
	}
	public String getpIssuedOn() {
		return pIssuedOn;
	}
	public void setpIssuedOn(String pIssuedOn) {
		this.pIssuedOn = pIssuedOn;
	}
	public String getpValidUpto() {
		return pValidUpto;
	}
	public void setpValidUpto(String pValidUpto) {
		this.pValidUpto = pValidUpto;
	}
	public String getvNumber() {
		return vNumber;
	}
	public void setvNumber(String vNumber) {
		this.vNumber = vNumber;
	}
	public String getvDetails() {
		return vDetails;
	}
	public void setvDetails(String vDetails) {
		this.vDetails = vDetails;
	}
	public String getvIssuedOn() {
		return vIssuedOn;
	}
	public void setvIssuedOn(String vIssuedOn) {
		this.vIssuedOn = vIssuedOn;
	}
	public String getvValidUpto() {
		return vValidUpto;
	}
	public void setvValidUpto(String vValidUpto) {
		this.vValidUpto = vValidUpto;
	}
	public String getAC_id() {
		return ac_id;
	}
	public void setAC_id(String ac) {
		this.ac_id = ac;
	}
	
	
	
	
	public List<ClientProduct_tab> getCP() {
		return CP;
	}
	/**
	 * Stores the caller's list reference as is, so later changes made through that reference show
	 * up here, and the getter hands back that same object for callers to change in place; every
	 * list setter below works the same way.
	 */
	public void setCP(List<ClientProduct_tab> cP) {
		CP = cP;
	}
	public List<ClientCompetitor_tab> getCC() {
		return CC;
	}
	public void setCC(List<ClientCompetitor_tab> cC) {
		CC = cC;
	}
	public List<ClientCountry_tab> getCY() {
		return CY;
	}
	public void setCY(List<ClientCountry_tab> cY) {
		CY = cY;
	}
	public List<Vehicle_shop_tab> getVS() {
		return VS;
	}
	public void setVS(List<Vehicle_shop_tab> vS) {
		VS = vS;
	}
	public List<Shop_godown_mob> getSG() {
		return SG;
	}
	public void setSG(List<Shop_godown_mob> sG) {
		SG = sG;
	}
	public List<CM_Payment_terms_tab> getPt() {
		return pt;
	}
	public void setPt(List<CM_Payment_terms_tab> pt) {
		this.pt = pt;
	}
	public List<CM_purchase_details_tab> getPd() {
		return pd;
	}
	public void setPd(List<CM_purchase_details_tab> pd) {
		this.pd = pd;
	}
	public List<CM_delivery_details_tab> getDdt() {
		return ddt;
	}
	public void setDdt(List<CM_delivery_details_tab> ddt) {
		this.ddt = ddt;
	}
	public List<CM_sales_support_tab> getSst() {
		return sst;
	}
	public void setSst(List<CM_sales_support_tab> sst) {
		this.sst = sst;
	}
	public List<CM_special_sales_scheme_tab> getSss() {
		return sss;
	}
	public void setSss(List<CM_special_sales_scheme_tab> sss) {
		this.sss = sss;
	}
	public List<CM_promotion_scheme_tab> getPst() {
		return pst;
	}
	public void setPst(List<CM_promotion_scheme_tab> pst) {
		this.pst = pst;
	}
	public List<CM_promotion_activity_tab> getPat() {
		return pat;
	}
	public void setPat(List<CM_promotion_activity_tab> pat) {
		this.pat = pat;
	}
	public List<CM_Approval_details_tab> getAdt() {
		return adt;
	}
	public void setAdt(List<CM_Approval_details_tab> adt) {
		this.adt = adt;
	}
	public List<Area_operation_tab> getOt() {
		return ot;
	}
	public void setOt(List<Area_operation_tab> ot) {
		this.ot = ot;
	}
	/**
	 * Returns profile_image, the list held under the Shop accessor name.
	 */
	public List<image_client_mob> getShop() {
		return profile_image;
	}
	/**
	 * Assigns profile_image; the parameter name cP is reused by all four image setters and has no
	 * link to the CP field.
	 */
	public void setShop(List<image_client_mob> cP) {
		profile_image = cP;
	}
	
	
	public List<image_clientlicense_mob> getlicense() {
		return license_image;
	}
	public void setlicense(List<image_clientlicense_mob> cP) {
		license_image = cP;
	}
	public List<image_clientvisa_mob> getvisa() {
		return visa_image;
	}
	public void setvisa(List<image_clientvisa_mob> cP) {
		visa_image = cP;
	}
	public List<image_clientpass_mob> getpass() {
		return pass_image;
	}
	public void setpass(List<image_clientpass_mob> cP) {
		pass_image = cP;
	}

	
}
