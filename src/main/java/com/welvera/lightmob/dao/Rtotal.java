/*
 * Wraps a single total string, rtot, which is read with getRtotal and written with setRtotal.
 */
package com.welvera.lightmob.dao;

public class Rtotal {

	String rtot;
	
	public String getRtotal()
	{
		return rtot;
	}
	
	public void setRtotal(String c_party_name)
	{
		this.rtot=c_party_name;
	}

}
