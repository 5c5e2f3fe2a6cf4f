/*
 * Carries one report row as nine strings, reachable both as public fields and through getter and
 * setter pairs that use the same storage. Nothing is validated or converted, and unset values read
 * as null.
 */
package com.welvera.lightmob.dao;

public class NewpartyReportModel {
    public  String name;
    /**
     * These fields are public, so they can be changed directly, and the getters see such writes.
     * Quantity and serial number are kept as text, so any numeric ordering or sum must parse them
     * first.
     */
    public String contact_det, party_type, party_sub_type, credit_cash,approed_person,first_order_quantity,sh_id,slno;

    /**
     * slno is returned exactly as it was set; nothing here assigns or checks it.
     */
    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_det() {
        return contact_det;
    }

    public void setContact_det(String contact_det) {
        this.contact_det = contact_det;
    }

    public String getParty_type() {
        return party_type;
    }

    public void setParty_type(String party_type) {
        this.party_type = party_type;
    }

    public String getParty_sub_type() {
        return party_sub_type;
    }

    public void setParty_sub_type(String party_sub_type) {
        this.party_sub_type = party_sub_type;
    }

    public String getCredit_cash() {
        return credit_cash;
    }

    public void setCredit_cash(String credit_cash) {
        this.credit_cash = credit_cash;
    }

    public String getApproed_person() {
        return approed_person;
    }

    public void setApproed_person(String approed_person) {
        this.approed_person = approed_person;
    }

    public String getFirst_order_quantity() {
        return first_order_quantity;
    }

    public void setFirst_order_quantity(String first_order_quantity) {
        this.first_order_quantity = first_order_quantity;
    }

    public String getSh_id() {
        return sh_id;
    }

    public void setSh_id(String sh_id) {
        this.sh_id = sh_id;
    }
}
