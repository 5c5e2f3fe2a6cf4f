package com.welvera.lightmob.dao;

/**
 * Second page of the basic client details (address, contact, route, taluk and shop photo path), all held as Strings.
 */
public class BasicInfo2 {

	String c_city;
	String c_district;
	String c_district_id;
	String c_email;
	String c_phone;
	String c_pincode;
	String c_route_id;
	String c_route_name;
	String c_shop_image;
	String c_state;
	String c_state_id;
	String c_website;
	String taluk_id;
	String taluk_name;

	public String getC_city() {
		return c_city;
	}

	public void setC_city(String c_city) {
		this.c_city = c_city;
	}

	public String getC_district() {
		return c_district;
	}

	public void setC_district(String c_district) {
		this.c_district = c_district;
	}

	public String getC_district_id() {
		return c_district_id;
	}

	public void setC_district_id(String c_district_id) {
		this.c_district_id = c_district_id;
	}

	public String getC_email() {
		return c_email;
	}

	public void setC_email(String c_email) {
		this.c_email = c_email;
	}

	public String getC_phone() {
		return c_phone;
	}

	public void setC_phone(String c_phone) {
		this.c_phone = c_phone;
	}

	public String getC_pincode() {
		return c_pincode;
	}

	public void setC_pincode(String c_pincode) {
		this.c_pincode = c_pincode;
	}

	public String getC_route_id() {
		return c_route_id;
	}

	public void setC_route_id(String c_route_id) {
		this.c_route_id = c_route_id;
	}

	public String getC_route_name() {
		return c_route_name;
	}

	public void setC_route_name(String c_route_name) {
		this.c_route_name = c_route_name;
	}

	public String getC_shop_image() {
		return c_shop_image;
	}

	public void setC_shop_image(String c_shop_image) {
		this.c_shop_image = c_shop_image;
	}

	public String getC_state() {
		return c_state;
	}

	public void setC_state(String c_state) {
		this.c_state = c_state;
	}

	public String getC_state_id() {
		return c_state_id;
	}

	public void setC_state_id(String c_state_id) {
		this.c_state_id = c_state_id;
	}

	public String getC_website() {
		return c_website;
	}

	public void setC_website(String c_website) {
		this.c_website = c_website;
	}

	public String getTaluk_id() {
		return taluk_id;
	}

	public void setTaluk_id(String taluk_id) {
		this.taluk_id = taluk_id;
	}

	public String getTaluk_name() {
		return taluk_name;
	}

	public void setTaluk_name(String taluk_name) {
		this.taluk_name = taluk_name;
	}

}
