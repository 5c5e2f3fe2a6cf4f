/*
 * Holds two parallel groups of five string values, one prefixed p_ and one v_, each reached
 * through its own getter and setter pair. Accessors only store and return references: nothing is
 * parsed, validated or copied, and calls may come in any order. An unset field reads as null.
 */
package com.welvera.lightmob.dao;

public class KYCFormOne {
    /**
     * These fields are package-private, so classes in the same package can read or write them
     * directly without the accessors. Issue and valid-upto dates are kept as text and never
     * parsed.
     */
    String  p_number,p_details,p_issuedate,p_validupto,p_image,
            v_number,v_details,v_issuedate,v_validupto,v_image;

    public String getP_Number() {
        return p_number;
    }
    public void setP_Number(String c_state) {
        this.p_number = c_state;
    }
    public String getP_Details() {
        return p_details;
    }
    public void setP_Details(String c_district) {
        this.p_details = c_district;
    }
    public String getP_IsssueDate() {
        return p_issuedate;
    }
    public void setP_IsssueDate(String c_city) {
        this.p_issuedate = c_city;
    }
    public String getP_ValidUpto() {
        return p_validupto;
    }
    public void setP_ValidUpto(String c_pincode) {
        this.p_validupto = c_pincode;
    }
    public String getP_Image() {
        return p_image;
    }
    public void setP_Image(String c_phone) {
        this.p_image = c_phone;
    }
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
