/*
 * Holds three string values, c_no_driver, c_no_office_staff and c_no_field_staff, in
 * package-private fields, so code outside the package goes through the accessors. Values are
 * stored and returned unchanged, null included.
 */
package com.welvera.lightmob.dao;

public class HRDetails {
	

String c_no_driver, c_no_office_staff,  c_no_field_staff;


           public String getC_no_driver(){
                                     return c_no_driver;
                                    
          }

              public void setC_no_driver(String c_no_driver){
                           this.c_no_driver=c_no_driver;
                          
       }
     


 public String getC_no_office_staff(){
          return c_no_office_staff;
         
}

 public void setC_no_office_staff(String c_no_office_staff){
this.c_no_office_staff=c_no_office_staff;

}



public String getC_no_field_staff(){
       return c_no_field_staff;
      
}

 public void setC_no_field_staff(String c_no_field_staff){
this.c_no_field_staff=c_no_field_staff;

}


}
