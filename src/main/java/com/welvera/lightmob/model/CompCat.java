/*
 * Pairs a Cat_Id with a Cat_name, and toString returns only the name, so anything that turns the
 * object into text shows the name while the id stays available.
 */
package com.welvera.lightmob.model;

public class CompCat {

	public String Cat_Id;
	public String Cat_name;

	public String getCat_Id() {
		return Cat_Id;
	}

	public void setCat_Id(String cat_Id) {
		Cat_Id = cat_Id;
	}

	public String getCat_name() {
		return Cat_name;
	}

	public void setCat_name(String cat_name) {
		Cat_name = cat_name;
	}

	@Override
	public String toString() {
		return Cat_name;
	}

	public CompCat(String Cat_Id, String Cat_name) {
		this.Cat_Id = Cat_Id;
		this.Cat_name = Cat_name;
	}

	/**
	 * The no-arg constructor leaves both fields null, so toString returns null until Cat_name is
	 * set.
	 */
	public CompCat() {
	}

}
