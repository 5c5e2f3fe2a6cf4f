/*
 * Keeps four totals as package-private String fields. They can be reached from outside the package
 * only through the getter and setter pairs, which store and return the text unchanged. All four
 * are null until set.
 */
package com.welvera.lightmob.model;

public class Total_mob {

    String tottarget,totorderfrom,totbalance,totreqrunrate;

    public String gettottarget(){
        return tottarget;
    }

    public void settottarget(String qty){
        this.tottarget = qty;
    }

    public String getTotorderfrom() {
        return totorderfrom;
    }

    public void setTotorderfrom(String qty) {
        this.totorderfrom = qty;
    }
    public String getTotbalance() {
        return totbalance;
    }

    public void setTotbalance(String qty) {
        this.totbalance = qty;
    }
    public String getTotreqrunrate() {
        return totreqrunrate;
    }

    public void setTotreqrunrate(String qty) {
        this.totreqrunrate = qty;
    }
}
