/*
 * Holds one leave report row, with from and to dates, leave type name, status, remark and added
 * date as public Strings with plain getter and setter pairs, plus a ProductStockDetail list. Dates
 * stay text, so comparing them or counting days needs parsing. Remark and the remarks accessor
 * hold separate values, because getremarks reads daysremaining and not Remark.
 */
package com.welvera.lightmob.model;

import java.util.List;

	public  class leavereport_mob {

		/**
		 * There is no constructor, so every field is null until set.
		 */
		public String fromdate,todate,Leavetype_name,lv_status,Remark,Leave_added_date,daysremaining,achievementpercentage;
		public String fdate,totalorder,tdate,Order_Taken,reqrunrate;
		public List<ProductStockDetail> psd;

        public String getFromdate() {
            return fromdate;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public void setTodate(String todate) {
            this.todate = todate;
        }

        public String getLeavetype_name() {
            return Leavetype_name;
        }

        public void setLeavetype_name(String leavetype_name) {
            Leavetype_name = leavetype_name;
        }

        public String getLv_status() {
            return lv_status;
        }

        public void setLv_status(String lv_status) {
            this.lv_status = lv_status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getLeave_added_date() {
            return Leave_added_date;
        }

        public void setLeave_added_date(String leave_added_date) {
            Leave_added_date = leave_added_date;
        }

        // remarks and shop address are stored in the daysremaining and achievementpercentage fields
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
