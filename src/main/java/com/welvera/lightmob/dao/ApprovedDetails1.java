/*
 * Carries the approved selections for one record as String pairs of a shown value and its
 * identifier, plus flags and remarks, with a plain getter and setter for each field. Nothing links
 * a value to its id, so setting one never changes the other. All fields stay null until assigned.
 */
package com.welvera.lightmob.dao;

public class ApprovedDetails1 {
	/**
	 * The _id fields sit beside their value fields for area, product, damage settlement and return
	 * settlement. A caller filling this object must set both halves of each pair, because a getter
	 * returns whatever was last stored, including null.
	 */
	String c_area_finalized_id;
	String c_product_finalized;
	String c_product_finalized_id;
	String c_area_finalized;
	String c_damage_settlement_id;
	String c_damage_settlement;
	String c_return_settlement;
	String c_return_settlement_id;
	/**
	 * This field and the four after it have no id partner and are stored exactly as given, with no
	 * trimming or validation.
	 */
	String c_price_level;
	String c_vehicle_branding;
	String c_software_integration;
	String c_POS_integration;
	String c_remarks;

	public String getC_product_finalized() {
		return c_product_finalized;
	}

	public void setC_product_finalized(String c_product_finalized) {
		this.c_product_finalized = c_product_finalized;
	}

	public String getC_product_finalized_id() {
		return c_product_finalized_id;
	}

	public void setC_product_finalized_id(String c_product_finalized_id) {
		this.c_product_finalized_id = c_product_finalized_id;
	}

	public String getC_area_finalized() {
		return c_area_finalized;
	}

	public void setC_area_finalized(String c_area_finalized) {
		this.c_area_finalized = c_area_finalized;
	}

	public String getC_area_finalized_id() {
		return c_area_finalized_id;
	}

	public void setC_area_finalized_id(String c_area_finalized_id) {
		this.c_area_finalized_id = c_area_finalized_id;
	}

	public String getC_damage_settlement() {
		return c_damage_settlement;
	}

	public void setC_damage_settlement(String c_damage_settlement) {
		this.c_damage_settlement = c_damage_settlement;
	}

	public String getC_damage_settlement_id() {
		return c_damage_settlement_id;
	}

	public void setC_damage_settlement_id(String c_damage_settlement_id) {
		this.c_damage_settlement_id = c_damage_settlement_id;
	}

	public String getC_return_settlement() {
		return c_return_settlement;
	}

	public void setC_return_settlement(String c_return_settlement) {
		this.c_return_settlement = c_return_settlement;
	}

	public String getC_return_settlement_id() {
		return c_return_settlement_id;
	}

	public void setC_return_settlement_id(String c_return_settlement_id) {
		this.c_return_settlement_id = c_return_settlement_id;
	}

	public String getC_price_level() {
		return c_price_level;
	}

	public void setC_price_level(String c_price_level) {
		this.c_price_level = c_price_level;
	}

	public String getC_vehicle_branding() {
		return c_vehicle_branding;
	}

	public void setC_vehicle_branding(String c_vehicle_branding) {
		this.c_vehicle_branding = c_vehicle_branding;
	}

	public String getC_software_integration() {
		return c_software_integration;
	}

	public void setC_software_integration(String c_software_integration) {
		this.c_software_integration = c_software_integration;
	}

	/**
	 * The getter and setter keep the field's upper-case POS segment exactly, unlike the lower-case
	 * style of the other accessor names in this class.
	 */
	public String getC_POS_integration() {
		return c_POS_integration;
	}

	public void setC_POS_integration(String c_POS_integration) {
		this.c_POS_integration = c_POS_integration;
	}

	public String getC_remarks() {
		return c_remarks;
	}

	public void setC_remarks(String c_remarks) {
		this.c_remarks = c_remarks;
	}
}
