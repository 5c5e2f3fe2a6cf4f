/*
 * A mutable record of string fields keyed by SH_id. Every field is public and also has a getter
 * and setter that read or assign it with no checks or conversion. Nothing is derived from or
 * shared between fields, so an instance carries only the values its caller stores in it.
 */
package com.welvera.lightmob.model;

public class Clients_tab {
	/**
	 * The first six fields have no initializer, so they start as null, and a caller that reads one
	 * before setting it gets null rather than text.
	 */
	public String SH_id;
	public String SH_Name;
	public String SH_Owner;
	public String SH_Address;
	/**
	 * SH_app_date is kept as free text; nothing here parses it or checks that it is a valid date.
	 */
	public String SH_app_date;
	public String C_id;
	/**
	 * From SH_pin on, each field starts as an empty string, so reading an unset field returns ""
	 * instead of null until something assigns it.
	 */
	public String SH_pin = "";
	public String SH_Phone = "";
	public String SH_Mobile = "";
	public String SH_Email = "";
	public String SH_Website = "";
	/**
	 * SH_GpsN and SH_GpsE are strings too, so any numeric use such as distance math needs the
	 * caller to parse them first.
	 */
	public String SH_GpsN = "";
	public String SH_GpsE = "";
	public String SH_Addedby = "";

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

	public String getSH_app_date() {
		return SH_app_date;
	}

	public void setSH_app_date(String sH_app_date) {
		SH_app_date = sH_app_date;
	}

	public String getC_id() {
		return C_id;
	}

	public void setC_id(String c_id) {
		C_id = c_id;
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

	public String getSH_Addedby() {
		return SH_Addedby;
	}

	public void setSH_Addedby(String sH_Addedby) {
		SH_Addedby = sH_Addedby;
	}

}
