/*
 * Holds a client type's id and name as public Strings. toString returns only the name, so any text
 * shown through toString is the name.
 */
package com.welvera.lightmob.model;

public class client_type {
    public String CT_Id;
    public String CT_name;

    public String getCT_Id() {
        return CT_Id;
    }

    public void setCT_Id(String CT_Id) {
        this.CT_Id = CT_Id;
    }

    public String getCT_name() {
        return CT_name;
    }

    public void setCT_name(String CT_name) {
        this.CT_name = CT_name;
    }
    /**
     * Returns CT_name as it is, which is null when no name was set.
     */
    @Override
    public String toString() {
        return CT_name;
    }
    public client_type(String CT_Id, String CT_name) {
        this.CT_Id = CT_Id;
        this.CT_name = CT_name;
    }

    public client_type(){

    }
}
