/*
 * Holds one history entry as public String fields with matching accessors; all fields start null.
 */
package com.welvera.lightmob.dao;

public class CM_TempExpHistory_tab {
	public String Ex_hID;

	public String getEx_hID() {
		return Ex_hID;
	}

	public void setEx_hID(String ex_hID) {
		// No this. is needed because the parameter differs from the field only in case. Java names
		// are case-sensitive, so the parameter does not shadow the field.
		Ex_hID = ex_hID;
	}

	public String getExA_Date() {
		return ExA_Date;
	}

	public void setExA_Date(String exA_Date) {
		ExA_Date = exA_Date;
	}

	public String getEx_Status() {
		return Ex_Status;
	}

	public void setEx_Status(String ex_Status) {
		Ex_Status = ex_Status;
	}

	public String getExA_Status() {
		return ExA_Status;
	}

	public void setExA_Status(String exA_Status) {
		ExA_Status = exA_Status;
	}

	public String ExA_Date;
	public String Ex_Status;
	public String ExA_Status;
	public String getExp_id() {
		return exp_id;
	}

	public void setExp_id(String exp_id) {
		this.exp_id = exp_id;
	}

	public String exp_id;

}
