/*
 * Holds the text values of one order row: its id, date and number, SH_id and SH_Name, who added
 * it, the totals and the names DistName and U_Fname. The values are only stored and read back, and
 * no total is computed here.
 */
package com.welvera.lightmob.model;

public class Secondary_Delivary_Report {

    /**
     * The fields have no access modifier, so code outside this package must use the getters and
     * setters.
     */
    String ord_id;
    /**
     * ord_date is plain text; nothing here parses or orders it.
     */
    String ord_date;
    String ord_no;
    String Sh_id;
    String SH_Name;
    String Ord_addedby;
    /**
     * TotalDiscAmt and TotalAmount are strings, and nothing links them, so a net amount must be
     * derived by the caller after parsing both.
     */
    String TotalDiscAmt;
    String TotalAmount;
    String DistName;
    String U_Fname;

    public String getSH_Name() {
        return SH_Name;
    }

    public void setSH_Name(String SH_Name) {
        this.SH_Name = SH_Name;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getOrd_date() {
        return ord_date;
    }

    public void setOrd_date(String ord_date) {
        this.ord_date = ord_date;
    }

    public String getOrd_no() {
        return ord_no;
    }

    public void setOrd_no(String ord_no) {
        this.ord_no = ord_no;
    }

    public String getSh_id() {
        return Sh_id;
    }

    public void setSh_id(String sh_id) {
        Sh_id = sh_id;
    }

    public String getOrd_addedby() {
        return Ord_addedby;
    }

    public void setOrd_addedby(String ord_addedby) {
        Ord_addedby = ord_addedby;
    }

    public String getU_Fname() {
        return U_Fname;
    }

    public void setU_Fname(String u_Fname) {
        U_Fname = u_Fname;
    }

    public String getTotalDiscAmt() {
        return TotalDiscAmt;
    }

    public void setTotalDiscAmt(String totalDiscAmt) {
        TotalDiscAmt = totalDiscAmt;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getDistName() {
        return DistName;
    }

    public void setDistName(String distName) {
        DistName = distName;
    }


}
