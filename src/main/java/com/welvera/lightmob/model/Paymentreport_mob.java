package com.welvera.lightmob.model;

/**
 * One row of the payment report, every value as text.
 */
public class Paymentreport_mob {

	public String Shop_name;
	public String Shop_type;
	public String Amount;
	public String Payment_mode;
	public String Remarks;
	public String _date;

	public String getShop_name() {
		return Shop_name;
	}

	public void setShop_name(String Shop_name) {
		this.Shop_name = Shop_name;
	}

	public String getShop_type() {
		return Shop_type;
	}

	public void setShop_type(String Shop_type) {
		this.Shop_type = Shop_type;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String Amount) {
		this.Amount = Amount;
	}

	public String getPayment_mode() {
		return Payment_mode;
	}

	public void setPayment_mode(String Payment_mode) {
		this.Payment_mode = Payment_mode;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}

	public String get_date() {
		return _date;
	}

	public void set_date(String _date) {
		this._date = _date;
	}
}
