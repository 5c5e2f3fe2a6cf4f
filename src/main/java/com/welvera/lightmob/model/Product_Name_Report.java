/*
 * Pairs a CT_Id with a CT_name, and toString returns only the name, so anything that turns the
 * object into text shows the name.
 */
package com.welvera.lightmob.model;

public class Product_Name_Report {
	public String CT_Id;
	public String CT_name;

	public String getCT_name() {
		return CT_name;
	}

	public void setCT_name(String CT_name) {
		this.CT_name = CT_name;
	}

	public String getCT_Id() {
		return CT_Id;
	}

	public void setCT_Id(String CT_Id) {
		this.CT_Id = CT_Id;
	}

	public Product_Name_Report(String CT_Id, String CT_name) {
		this.CT_Id = CT_Id;
		this.CT_name = CT_name;
	}

	/**
	 * The no-arg constructor leaves both fields null, so toString returns null until CT_name is
	 * set.
	 */
	public Product_Name_Report() {
	}

	@Override
	public String toString() {

		return CT_name;
	}
}
