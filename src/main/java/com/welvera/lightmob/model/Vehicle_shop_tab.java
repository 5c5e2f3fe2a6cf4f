/*
 * Holds one vehicle row keyed by vehicle_id and tied to SH_id, with type, tonnage and branding,
 * all as public Strings. The getter and setter pairs pass values through unchanged, so code may
 * use either them or the fields directly. Unlike Vehicle_shop, the type is kept in vehicle_type
 * rather than in an id field.
 */
package com.welvera.lightmob.model;

public class Vehicle_shop_tab {
    public String vehicle_id;
    public String SH_id;
    public String vehicle_type;
    public String tonnage;
    public String vehicle_branding;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getSH_id() {
        return SH_id;
    }

    public void setSH_id(String SH_id) {
        this.SH_id = SH_id;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getVehicle_branding() {
        return vehicle_branding;
    }

    public void setVehicle_branding(String vehicle_branding) {
        this.vehicle_branding = vehicle_branding;
    }
}
