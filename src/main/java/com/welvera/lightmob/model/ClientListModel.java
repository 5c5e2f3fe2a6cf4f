/*
 * Row model for a client list, carrying a serial number, a name, a category, an address and two
 * phone numbers as strings. Its fields are package-private. A caller outside the package reads and
 * changes them through the accessors, after setting all of them at once in the constructor.
 */
package com.welvera.lightmob.model;

public class ClientListModel 
{
	String SlNo;
	String ClientName;
	String Category;
	String Address;
	String MobNo;
	String LandLine;
	
	/**
	 * This is the only constructor, so every instance needs all six values in this order: slNo,
	 * clientName, category, address, mobNo, landLine. Nulls are accepted and stored unchanged.
	 */
	public ClientListModel(String slNo, String clientName, String category,
			String address, String mobNo, String landLine) {
		super();
		SlNo = slNo;
		ClientName = clientName;
		Category = category;
		Address = address;
		MobNo = mobNo;
		LandLine = landLine;
	}
	public String getSlNo() {
		return SlNo;
	}
	public void setSlNo(String slNo) {
		SlNo = slNo;
	}
	public String getClientName() {
		return ClientName;
	}
	public void setClientName(String clientName) {
		ClientName = clientName;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getMobNo() {
		return MobNo;
	}
	public void setMobNo(String mobNo) {
		MobNo = mobNo;
	}
	public String getLandLine() {
		return LandLine;
	}
	public void setLandLine(String landLine) {
		LandLine = landLine;
	}
	
	
}
