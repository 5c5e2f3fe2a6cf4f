/*
 * Holds one row of a target report as public String fields plus a list of ProductStockDetail. Each
 * getter and setter pair reads or writes its field directly, with no parsing, checks or defaults.
 * Because every field is public, code can also skip the accessors, and both routes see the same
 * value. Quantities such as target, balance, achievementpercentage and reqrunrate stay as text, so
 * any arithmetic on them must parse them first.
 */
package com.welvera.lightmob.model;

import java.util.List;

public class Target_mob {

    /**
     * No constructor fills these fields, so each stays null until its setter runs or it is
     * assigned directly.
     */
    public String attendance,scname,ufname,shopvisit,daysremaining,achievementpercentage,balance,reqrunrate;
    public String fdate,totalorder,tdate,Order_Taken,target;
    public List<ProductStockDetail> psd;

    public String getattendance(){
        return attendance;
    }

    public void setattendance(String value){
        this.attendance = value;
    }

    public String getshopvisit(){
        return shopvisit;
    }

    public void setshopvisit(String qty){
        this.shopvisit = qty;
    }

    public String getscname(){
        return scname;
    }

    public void setscname(String qty){
        this.scname = qty;
    }

    public String getufname(){
        return ufname;
    }
    public void setufname(String qty){
        this.ufname = qty;
    }

    public String gettarget(){
        return target;
    }
    public void settarget(String qty){
        this.target = qty;
    }
    public String getdaysremaining(){
        return daysremaining;
    }
    public void setdaysremaining(String qty){
        this.daysremaining = qty;
    }
    public String getachievementpercentage(){
        return achievementpercentage;
    }
    public void setachievementpercentage(String qty){
        this.achievementpercentage = qty;
    }
    public String getbalance(){
        return balance;
    }
    public void setbalance(String qty){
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
     * Returns the same list object that setpsd received, so a change made through either reference
     * shows in both.
     */
    public List<ProductStockDetail> getpsd() {
        return psd;
    }
    public void setpsd(List<ProductStockDetail> psdList) {
        this.psd = psdList;
    }
}
