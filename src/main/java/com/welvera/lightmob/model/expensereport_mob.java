/*
 * Holds one expense report row as public String fields and a ProductStockDetail list, each with a
 * getter and setter pair that stores or returns the field unchanged. Because of the field reuse
 * noted below, code that reads daysremaining, achievementpercentage or balance directly gets
 * remarks, address or employee name. One object also can't hold both a remarks value and a days
 * value.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class expensereport_mob {

    /**
     * amount and the other figures stay text, so totals must parse them before adding.
     */
    public String date,amount,exname,daysremaining,achievementpercentage,balance,reqrunrate;
    public String fdate,totalorder,tdate,Order_Taken,target,expense;
    public List<ProductStockDetail> psd;

    public String getexpense(){
        return expense;
    }

    public void setexpense(String value){
        this.expense = value;
    }

    public String getdate(){
        return date;
    }

    public void setdate(String qty){
        this.date = qty;
    }

    public String getamount(){
        return amount;
    }

    public void setamount(String qty){
        this.amount = qty;
    }

    public String getexname(){
        return exname;
    }
    public void setexname(String qty){
        this.exname = qty;
    }

    // remarks, shop address and employee name are stored in the daysremaining, achievementpercentage and balance fields
    public String getremarks(){
        return daysremaining;
    }
    public void setremarks(String qty){
        this.daysremaining = qty;
    }
    public String getshopaddr(){
        return achievementpercentage;
    }
    public void setshopaddr(String qty){
        this.achievementpercentage = qty;
    }
    public String getemp_name(){
        return balance;
    }
    public void setemp_name(String qty){
        this.balance = qty;
    }
    public String getReqrunrate(){
        return reqrunrate;
    }
    public void setReqrunrate(String qty){
        this.reqrunrate = qty;
    }


    public String getFdate() {
        return fdate;
    }

    public void setFdate(String qty) {
        this.fdate = qty;
    }
    public String getTotalorder() {
        return totalorder;
    }
    public void setTotalorder(String qty) {
        this.totalorder = qty;
    }
    public String getTdate() {
        return tdate;
    }
    public void setTdate(String qty) {
        this.tdate = qty;
    }
    public String getOrder_Taken() {
        return Order_Taken;
    }
    public void setOrder_Taken(String qty) {
        this.Order_Taken = qty;
    }
    /**
     * Returns the list object that setpsd stored, so changes made through either reference are
     * shared.
     */
    public List<ProductStockDetail> getpsd() {
        return psd;
    }
    public void setpsd(List<ProductStockDetail> psdList) {
        this.psd = psdList;
    }
}
