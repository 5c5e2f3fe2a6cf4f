/*
 * Holds the same five v_ string fields as KYCFormOne under the same accessor names, but shares no
 * type with it. Moving values between the two means calling each getter and setter in turn, and
 * unset fields read as null.
 */
package com.welvera.lightmob.dao;

public class KYCFormTwo {
    String
            v_number,v_details,v_issuedate,v_validupto,v_image;

    public String getV_Number() {
        return v_number;
    }
    public void setV_Number(String c_state) {
        this.v_number = c_state;
    }
    public String getV_Details() {
        return v_details;
    }
    public void setV_Details(String c_district) {
        this.v_details = c_district;
    }
    public String getV_IsssueDate() {
        return v_issuedate;
    }
    public void setV_IsssueDate(String c_city) {
        this.v_issuedate = c_city;
    }
    public String getV_ValidUpto() {
        return v_validupto;
    }
    public void setV_ValidUpto(String c_pincode) {
        this.v_validupto = c_pincode;
    }
    public String getV_Image() {
        return v_image;
    }
    public void setV_Image(String c_phone) {
        this.v_image = c_phone;
    }
}
