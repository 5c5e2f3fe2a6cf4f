/*
 * Holds one vehicle record tied to SH_id and VT_id, with cv_id, cv_num_vehicle, cv_isbrand and
 * Tonnage kept as package-private Strings. The setters store values and the getters return them
 * unchanged. There is no constructor, so every field is null until set, and cv_isbrand is text, so
 * any flag test must work on its string form.
 */
package com.welvera.lightmob.model;

public class Vehicle_shop {
    String cv_id,cv_num_vehicle,cv_isbrand;
    String SH_id,VT_id;
    String Tonnage;

    public String getCv_id() {
        return cv_id;
    }

    public void setCv_id(String cv_id) {
        this.cv_id = cv_id;
    }

    public String getCv_num_vehicle() {
        return cv_num_vehicle;
    }

    public void setCv_num_vehicle(String cv_num_vehicle) {
        this.cv_num_vehicle = cv_num_vehicle;
    }

    public String getCv_isbrand() {
        return cv_isbrand;
    }

    public void setCv_isbrand(String cv_isbrand) {
        this.cv_isbrand = cv_isbrand;
    }



    public String getTonnage() {
        return Tonnage;
    }

    /**
     * Needs no this. because the field's capital T keeps it apart from the parameter tonnage.
     */
    public void setTonnage(String tonnage) {
        Tonnage = tonnage;
    }

    public String getSH_id() {
        return SH_id;
    }

    public void setSH_id(String SH_id) {
        this.SH_id = SH_id;
    }

    public String getVT_id() {
        return VT_id;
    }

    public void setVT_id(String VT_id) {
        this.VT_id = VT_id;
    }
}
