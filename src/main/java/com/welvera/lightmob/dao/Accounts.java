/*
 * Holds a set of account values for one party as plain String fields. Each field is read and
 * written through a matching getter and setter that do no checks or conversion. The class has only
 * the default constructor, so every field starts null and stays null until its setter is called.
 */
package com.welvera.lightmob.dao;

public class Accounts {
	/**
	 * Limit-like and day-count values such as this one are stored as text, so any caller that
	 * needs arithmetic must parse them and handle null or non-numeric strings itself.
	 */
	String c_credit_limit;
	String c_cheque_days;
	public String getC_payment_mode() {
		return c_payment_mode;
	}

	public void setC_payment_mode(String c_payment_mode) {
		this.c_payment_mode = c_payment_mode;
	}

	public String getC_payment_mode_id() {
		return c_payment_mode_id;
	}

	public void setC_payment_mode_id(String c_payment_mode_id) {
		this.c_payment_mode_id = c_payment_mode_id;
	}

	/**
	 * The payment mode is kept twice, as a display value and as c_payment_mode_id. The two setters
	 * are independent, so a caller that changes one must also set the other to keep them in step.
	 */
	String c_payment_mode;
	String c_payment_mode_id;
	String c_credit_period;
	String c_tin_no;
	String c_tan_no;
	String c_cst_no;
	String c_ecc_no;
	String c_pan_no;
	String c_account_no;
	String c_bank_name;
	String c_branch_name;
	String c_ifsc_code;

	public String getC_credit_limit() {
		return c_credit_limit;
	}

	public void setC_credit_limit(String c_credit_limit) {
		this.c_credit_limit = c_credit_limit;
	}

	public String getC_cheque_days() {
		return c_cheque_days;
	}

	public void setC_cheque_days(String c_cheque_days) {
		this.c_cheque_days = c_cheque_days;
	}

	public String getC_credit_period() {
		return c_credit_period;
	}

	public void setC_credit_period(String c_credit_period) {
		this.c_credit_period = c_credit_period;
	}

	/**
	 * One statement declares two package-private fields. Like the rest, they can be read or
	 * written by other classes in this package without going through the accessors.
	 */
	String c_cheque_issued_date, c_cheque_limit;

	public String getC_cheque_issued_date() {
		return c_cheque_issued_date;
	}

	public void setC_cheque_issued_date(String c_cheque_issued_date) {
		this.c_cheque_issued_date = c_cheque_issued_date;
	}

	public String getC_cheque_limit() {
		return c_cheque_limit;
	}

	public void setC_cheque_limit(String c_cheque_limit) {
		this.c_cheque_limit = c_cheque_limit;
	}

	public String getC_tin_no() {
		return c_tin_no;
	}

	public void setC_tin_no(String c_tin_no) {
		this.c_tin_no = c_tin_no;
	}

	public String getC_tan_no() {
		return c_tan_no;
	}

	public void setC_tan_no(String c_tan_no) {
		this.c_tan_no = c_tan_no;
	}

	public String getC_cst_no() {
		return c_cst_no;
	}

	public void setC_cst_no(String c_cst_no) {
		this.c_cst_no = c_cst_no;
	}

	public String getC_ecc_no() {
		return c_ecc_no;
	}

	public void setC_ecc_no(String c_ecc_no) {
		this.c_ecc_no = c_ecc_no;
	}

	public String getC_pan_no() {
		return c_pan_no;
	}

	public void setC_pan_no(String c_pan_no) {
		this.c_pan_no = c_pan_no;
	}

	public String getC_account_no() {
		return c_account_no;
	}

	public void setC_account_no(String c_account_no) {
		this.c_account_no = c_account_no;
	}

	public String getC_bank_name() {
		return c_bank_name;
	}

	public void setC_bank_name(String c_bank_name) {
		this.c_bank_name = c_bank_name;
	}

	public String getC_branch_name() {
		return c_branch_name;
	}

	public void setC_branch_name(String c_branch_name) {
		this.c_branch_name = c_branch_name;
	}

	public String getC_ifsc_code() {
		return c_ifsc_code;
	}

	public void setC_ifsc_code(String c_ifsc_code) {
		this.c_ifsc_code = c_ifsc_code;
	}
}
