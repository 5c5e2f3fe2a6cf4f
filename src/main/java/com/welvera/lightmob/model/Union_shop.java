/*
 * Pairs a u_cid value with one part's SH_part_id, name and rate, all held as package-private
 * Strings. The four-argument constructor fills every field in one step, and the setters store and
 * return values unchanged. The rate is text, so it needs parsing before any arithmetic.
 */
package com.welvera.lightmob.model;

public class Union_shop {
    String u_cid,SH_part_id,SH_part_name,SH_part_rate;

    /**
     * Leaves all four fields null, for filling later through the setters.
     */
    public Union_shop() {

    }
    public Union_shop(String u_cid, String SH_part_id, String SH_part_name, String SH_part_rate) {
        this.u_cid = u_cid;
        this.SH_part_id = SH_part_id;
        this.SH_part_name = SH_part_name;
        this.SH_part_rate = SH_part_rate;
    }

    public String getU_cid() {
        return u_cid;
    }

    public void setU_cid(String u_cid) {
        this.u_cid = u_cid;
    }

    public String getSH_part_id() {
        return SH_part_id;
    }

    public void setSH_part_id(String SH_part_id) {
        this.SH_part_id = SH_part_id;
    }

    public String getSH_part_name() {
        return SH_part_name;
    }

    public void setSH_part_name(String SH_part_name) {
        this.SH_part_name = SH_part_name;
    }

    public String getSH_part_rate() {
        return SH_part_rate;
    }

    public void setSH_part_rate(String SH_part_rate) {
        this.SH_part_rate = SH_part_rate;
    }
}
