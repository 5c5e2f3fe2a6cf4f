/*
 * Holds the text values of one complaint row, such as TicketNo, the dates, names and Comp_status,
 * for reading back through getters. Each field has no access modifier, so code outside this
 * package can reach them only through the getters and setters.
 */
package com.welvera.lightmob.model;

public class Complaint_details {
    /**
     * Package-private fields, unlike the public-field models in this package; a caller in another
     * package must go through the accessors.
     */
    String TicketNo;
    /**
     * ComplaintDate and SolvedDate are stored as text, so sorting or date arithmetic needs parsing
     * by the caller, and SolvedDate stays null until it is set.
     */
    String ComplaintDate;
    String PR_Name;
    String SH_Name;
    String SubCategory_name;
    String Category_name;
    /**
     * Comp_Status is free text; this class checks no set of allowed values.
     */
    String Comp_Status;
    String SolvedDate;
    String Comp_description;

    public String getComp_description() {
        return Comp_description;
    }

    public void setComp_description(String comp_description) {
        Comp_description = comp_description;
    }

    public String getCategory_name() {
        return Category_name;
    }

    public void setCategory_name(String category_name) {
        Category_name = category_name;
    }

    public String getSubCategory_name() {
        return SubCategory_name;
    }

    public void setSubCategory_name(String subCategory_name) {
        SubCategory_name = subCategory_name;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }

    public String getComplaintDate() {
        return ComplaintDate;
    }

    public void setComplaintDate(String complaintDate) {
        ComplaintDate = complaintDate;
    }

    public String getComp_Status() {
        return Comp_Status;
    }

    public void setComp_Status(String comp_Status) {
        Comp_Status = comp_Status;
    }

    /**
     * Explicit no-arg constructor that sets nothing, so every field starts null until its setter
     * is called.
     */
    public Complaint_details(){

    }

    public String getSH_Name() {
        return SH_Name;
    }

    public void setSH_Name(String SH_Name) {
        this.SH_Name = SH_Name;
    }

    public String getPR_Name() {
        return PR_Name;
    }

    public void setPR_Name(String PR_Name) {
        this.PR_Name = PR_Name;
    }

    public String getSolvedDate() {
        return SolvedDate;
    }

    public void setSolvedDate(String solvedDate) {
        SolvedDate = solvedDate;
    }
}
