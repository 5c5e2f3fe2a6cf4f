/*
 * Pairs a shop id with its name.
 */
package com.welvera.lightmob.model;

public class shop_name_report {
	
	public String CT_Id,CT_name;

	
	public String getCT_name(){
		return (this.CT_name);
	}
	public void setCT_name(String CT_name){
		this.CT_name=CT_name;
	}
    
	public String getCT_Id(){
		return (this.CT_Id);
	}
	public void setCT_Id(String CT_Id){
		this.CT_Id=CT_Id;
	}
	
	 public shop_name_report(String CT_Id,String CT_name){
		 this.CT_Id=CT_Id;
		 this.CT_name=CT_name;
	 }
	 
	 public shop_name_report(){
		 
	 }
	 
	 
	 /**
	  * Returns only CT_name, so anything that displays these objects through toString shows the
	  * name and not the id; after the no-argument constructor it returns null.
	  */
	 public String toString()
		{
			return CT_name;
		}
}
