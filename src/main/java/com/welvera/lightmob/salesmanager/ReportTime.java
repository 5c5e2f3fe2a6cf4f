/*
 * Holds one row of a time report as four text values, readable and writable either through the
 * public fields or through the matching getters and setters.
 */
package com.welvera.lightmob.salesmanager;

public class ReportTime {
	public String SNo;
	public String PartyName;
	public String DtTime;
	/**
	 * Kept as text, so any arithmetic on it needs parsing first.
	 */
	public String Difference_Mints;
	
	public String getSNo() {
		return SNo;
	}
	public void setSNo(String sNo) {
		SNo = sNo;
	}
	public String getPartyName() {
		return PartyName;
	}
	public void setPartyName(String partyName) {
		PartyName = partyName;
	}
	public String getDtTime() {
		return DtTime;
	}
	public void setDtTime(String dtTime) {
		DtTime = dtTime;
	}
	public String getDifference_Mints() {
		return Difference_Mints;
	}
	public void setDifference_Mints(String difference_Mints) {
		Difference_Mints = difference_Mints;
	}
	

}
