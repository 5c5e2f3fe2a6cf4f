/*
 * Holds an Srt_id, an Srt_name and a D_name, and toString returns Srt_name, so anything that turns
 * the object into text shows that name.
 */
package com.welvera.lightmob.model;

public class StockReturntype_mob {
	public String Srt_id;
	public String Srt_name;
	public String D_name;
	public String getSrt_id() {
		return Srt_id;
	}

	public void setSrt_id(String srt_id) {
		Srt_id = srt_id;
	}

	public String getSrt_name() {
		return Srt_name;
	}

	public void setSrt_name(String srt_name) {
		Srt_name = srt_name;
	}

	@Override
	public String toString() {
		return Srt_name;
	}
	/**
	 * getDefault and setDefault read and write the field D_name.
	 */
	public String getDefault() {
		return D_name;
	}

	public void setDefault(String d_name) {
		D_name = d_name;
	}
}
