/*
 * Holds one row of payment-term values as public string fields, each with a get/set pair that only
 * reads or assigns. All fields start null and nothing is parsed, so credit limits, periods, dates
 * and days are kept as whatever text the caller supplied. CM_Mob_ClientDetails keeps a list of
 * this type in its pt field and also has flat fields named pat_cheque_period, pat_cheque_date,
 * pat_cheque_days and pm_id.
 */
package com.welvera.lightmob.model;

public class CM_Payment_terms_tab {

	public String pat_id;
	public String pl_id;
	public String pyt_id;
	public String pm_id;
	public String pat_credit_limit;
	public String pat_credit_period;
	public String pat_cheque_period;
	public String pat_cheque_date;
	public String pat_cheque_days;
	public String ql_id;
	public String SH_id;
	public String pat_payment_day;
	
	
	
	
	public String getPat_id() {
		return pat_id;
	}
	public void setPat_id(String pat_id) {
		this.pat_id = pat_id;
	}
	public String getPl_id() {
		return pl_id;
	}
	public void setPl_id(String pl_id) {
		this.pl_id = pl_id;
	}
	public String getPyt_id() {
		return pyt_id;
	}
	public void setPyt_id(String pyt_id) {
		this.pyt_id = pyt_id;
	}
	public String getPm_id() {
		return pm_id;
	}
	public void setPm_id(String pm_id) {
		this.pm_id = pm_id;
	}
	public String getPat_credit_limit() {
		return pat_credit_limit;
	}
	public void setPat_credit_limit(String pat_credit_limit) {
		this.pat_credit_limit = pat_credit_limit;
	}
	public String getPat_credit_period() {
		return pat_credit_period;
	}
	public void setPat_credit_period(String pat_credit_period) {
		this.pat_credit_period = pat_credit_period;
	}
	public String getPat_cheque_period() {
		return pat_cheque_period;
	}
	public void setPat_cheque_period(String pat_cheque_period) {
		this.pat_cheque_period = pat_cheque_period;
	}
	
	
	
	public String getPat_cheque_date() {
		return pat_cheque_date;
	}
	public void setPat_cheque_date(String pat_cheque_date) {
		this.pat_cheque_date = pat_cheque_date;
	}
	public String getPat_cheque_days() {
		return pat_cheque_days;
	}
	public void setPat_cheque_days(String pat_cheque_days) {
		this.pat_cheque_days = pat_cheque_days;
	}
	public String getQl_id() {
		return ql_id;
	}
	public void setQl_id(String ql_id) {
		this.ql_id = ql_id;
	}
	public String getSH_id() {
		return SH_id;
	}
	public void setSH_id(String sH_id) {
		// Assigns without this because the parameter name differs from SH_id only in the case of
		// its first letter.
		SH_id = sH_id;
	}
	public String getPat_payment_day() {
		return pat_payment_day;
	}
	public void setPat_payment_day(String pat_payment_day) {
		this.pat_payment_day = pat_payment_day;
	}


	
	
}
