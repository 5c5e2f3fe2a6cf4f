/*
 * Holds one id and name pair as public Strings, read and written either directly or through the
 * getters and setters, which add no checks.
 */
package com.welvera.lightmob.dao;

public class CM_promotion_scheme_master_mob {
    public String psm_id;
    public String psm_name;

    public String getPsm_id() {
        return psm_id;
    }

    public void setPsm_id(String psm_id) {
        this.psm_id = psm_id;
    }

    public String getPsm_name() {
        return psm_name;
    }

    public void setPsm_name(String psm_name) {
        this.psm_name = psm_name;
    }
}
