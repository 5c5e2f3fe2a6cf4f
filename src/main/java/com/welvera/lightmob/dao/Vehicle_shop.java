/*
 * Describes a vehicle by type id, type label, tonnage and a branding value, all stored as strings
 * with plain getters and setters.
 */
package com.welvera.lightmob.dao;

public class Vehicle_shop {

	String vehicle_type_id,vehicle_type,tonnage,vehicle_branding;

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getTonnage() {
		return tonnage;
	}

	/**
	 * Tonnage is stored as text, with no unit or range enforced here.
	 */
	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}

	public String getVehicle_branding() {
		return vehicle_branding;
	}

	public void setVehicle_branding(String vehicle_branding) {
		this.vehicle_branding = vehicle_branding;
	}

	public String getVehicle_type_id() {
		return vehicle_type_id;
	}

	public void setVehicle_type_id(String vehicle_type_id) {
		this.vehicle_type_id = vehicle_type_id;
	}
	
}
