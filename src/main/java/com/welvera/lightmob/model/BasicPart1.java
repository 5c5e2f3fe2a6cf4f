/*
 * Holds one record as public String fields plus four lists of image objects, each with a getter
 * and setter that only read or assign it. Nothing is validated, parsed or derived, so values named
 * for limits, periods, dates or pins stay exactly as passed in. Twelve fields start as an empty
 * string and the rest as null, so a caller testing whether a value was supplied has to treat both
 * as absent. Because the fields are public, writing a field directly and calling its setter have
 * the same effect, and no call order is required.
 */
package com.welvera.lightmob.model;

import java.util.List;

/**
 * Shop model class
 */

public class BasicPart1 {

	/**
	 * Starts as an empty string rather than null, as do the fields through SH_Website and Stateid
	 * below; calling a setter with null replaces the empty string with null.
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
	 * From here on, fields have no initializer and stay null until set, except Stateid further
	 * down.
	 */
	public String SH_Qrcode;

	public String SH_TinNo;

	public String SH_TanNo;

	public String SH_PanNo;
	public String SH_CstNo;
	public String Sh_EccNo;
	public String SH_Isinterstate;
	public String SH_AccNo;
	public String SH_BankName;
	public String SH_Branch;

	public String SH_Ifsc;

	public String CT_id;

	public String CC_Id;

	public String SH_distributer;

	/**
	 * Held as text, so comparing it with a number needs parsing by the caller; a blank or
	 * non-numeric value is accepted unchecked.
	 */
	public String SH_CreditLimit;

	public String SH_creditPeriod;

	/**
	 * The three pat_cheque values are independent strings, and nothing here keeps period, date and
	 * days consistent with one another.
	 */
	public String pat_cheque_period;

	public String pat_cheque_date;

	public String pat_cheque_days;

	public String pm_id;

	public String SH_isdistributer;

	public String SH_Sugestedby;

	public String SH_Addedby;

	public String R_id;
	public String SH_GpsN;

	/**
	 * Returns Stateid, which is declared after this method and starts as an empty string.
	 */
	public String getStateid() {
		return Stateid;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in Stateid.
	 */
	public void setStateid(String sH_Address) {
		Stateid = sH_Address;
	}

	public String Stateid="";
	public String SH_GpsE;

	public String getSH_id() {
		return SH_id;
	}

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
	 * Accessors for this field and the next three put a lowercase name right after get or set,
	 * unlike the SH_ pairs above. Code that looks accessors up by name must use these exact
	 * spellings.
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

	public String getSH_GpsE() {
		return SH_GpsE;
	}

	public void setSH_GpsE(String sH_GpsE) {
		SH_GpsE = sH_GpsE;
	}


	/**
	 * SH_Location is separate from SH_GpsN and SH_GpsE, so setting one does not update the others.
	 */
	public String SH_Location;

	public String getSH_Location() {
		return SH_Location;
	}

	public void setSH_Location(String sh_Location) {
		SH_Location = sh_Location;
	}


	/**
	 * Three parallel groups, l, p and v, each with Number, Details, IssuedOn and ValidUpto. The
	 * dates are plain strings, and nothing checks that ValidUpto falls after IssuedOn.
	 */
	public String	lNumber;
	public String	lDetails;
	public String	lIssuedOn;
	public String	lValidUpto;
	public String	pNumber;
	public String	pDetails;
	public String	pIssuedOn;
	public String	pValidUpto;
	public String	vNumber;
	public String	vDetails;
	public String	vIssuedOn;
	public String	vValidUpto;
	// taluk id, exposed through getTaluk_id / setTaluk_id
	String	t_id;
	/**
	 * file1 to file4 are plain strings; this class does not open, read or check any file.
	 */
	public String	file1;
	public String file2;

	public String file3;

	public String getFile2() {
		return file2;
	}

	public void setFile2(String sH_GpsE) {
		file2 = sH_GpsE;
	}

	public String getFile3() {
		return file3;
	}

	public void setFile3(String sH_GpsE) {
		file3 = sH_GpsE;
	}

	/**
	 * Reads file4, which is declared just below; field position has no effect on access.
	 */
	public String getFile4() {
		return file4;
	}

	public void setFile4(String sH_GpsE) {
		file4 = sH_GpsE;
	}

	public String file4;
	public String remarks;

	public String getlNumber() {
		return lNumber;
	}

	public void setlNumber(String sH_GpsE) {
		lNumber = sH_GpsE;
	}
	public String getlDetails() {

		return lDetails;
	}
	public void setlDetails(String sH_GpsE) {

		lDetails = sH_GpsE;
	}
	public String getlIssuedOn() {
		return lIssuedOn;
	}

	public void setlIssuedOn(String sH_GpsE) {

		lIssuedOn = sH_GpsE;
	}
	public String getlValidUpto() {

		return lValidUpto;
	}
	public void setlValidUpto(String sH_GpsE) {

		lValidUpto = sH_GpsE;
	}
	public  String getpNumber() {

		return pNumber;
	}
	public void setpNumber(String sH_GpsE) {

		pNumber = sH_GpsE;
	}
	public String getpDetails() {
		return pDetails;
	}

	public void setpDetails(String sH_GpsE) {

		pDetails = sH_GpsE;

	}
	public String getpIssuedOn() {
		return pIssuedOn;
	}

	public void setpIssuedOn(String sH_GpsE) {

		pIssuedOn = sH_GpsE;
	}
	public String getpValidUpto() {

		return pValidUpto;


	}
	public void setpValidUpto(String sH_GpsE) {

		pValidUpto = sH_GpsE;
	}

	public String getvNumber() {
		return vNumber;
	}

	public void setvNumber(String sH_GpsE) {
		vNumber = sH_GpsE;
	}
	public String getvDetails() {
		return vDetails;

	}
	public void setvDetails(String sH_GpsE) {

		vDetails = sH_GpsE;
	}
	public String getvIssuedOn() {
		return vIssuedOn;

	}
	public void setvIssuedOn(String sH_GpsE) {

		vIssuedOn = sH_GpsE;
	}
	public String getvValidUpto() {

		return vValidUpto;
	}
	public void setvValidUpto(String sH_GpsE) {

		vValidUpto = sH_GpsE; 
	}

	/**
	 * The accessor names say Taluk, but the field is t_id. Outside the package, this pair is the
	 * route to it.
	 */
	public String getTaluk_id() {
		return t_id;
	}
	public void setTaluk_id(String sH_GpsE) {
		t_id = sH_GpsE;
	}

	public String getFile1() {
		return file1;
	}

	public void setFile1(String sH_GpsE) {

		file1 = sH_GpsE;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String sH_GpsE) {
		remarks = sH_GpsE;
	}

	/**
	 * ac_id pairs with getAC_id and setAC_id, whose capitalisation differs from the field name.
	 */
	public String ac_id;

	public String getAC_id() {
		return ac_id;
	}

	public void setAC_id(String ac) {
		ac_id = ac;
	}

	/**
	 * The four image lists start null, so callers must check before iterating. Each setter stores
	 * the list reference it receives, so the caller's later changes to that list show through the
	 * getter.
	 */
	public List<image_client_mob> profile_image;
	public List<image_clientlicense_mob>  license_image;
	public List<image_clientvisa_mob> visa_image;
	public List<image_clientpass_mob> pass_image;

	/**
	 * getShop and setShop read and write profile_image, so the accessor name does not match the
	 * field.
	 */
	public List<image_client_mob> getShop() {
		return profile_image;
	}


	public void setShop(List<image_client_mob> cP) {
		this.profile_image = cP;
	}


	public List<image_clientlicense_mob> getlicense() {
		return license_image;
	}


	public void setlicense(List<image_clientlicense_mob> cP) {
		this.license_image = cP;
	}

	public List<image_clientvisa_mob> getvisa() {
		return visa_image;
	}


	public void setvisa(List<image_clientvisa_mob> cP) {
		this.visa_image = cP;
	}

	public List<image_clientpass_mob> getpass() {
		return pass_image;
	}


	public void setpass(List<image_clientpass_mob> cP) {
		this.pass_image = cP;
	}

}
