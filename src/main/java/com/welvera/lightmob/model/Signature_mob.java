/*
 * Holds a signature_file and a signature_name as public strings, each with a plain getter and
 * setter.
 */
package com.welvera.lightmob.model;

public class Signature_mob {
	public String signature_file;
	public String signature_name;
	public String getsignature_file() {
		return signature_file;
	}

	public void setsignature_file(String signature_file) {
		this.signature_file = signature_file;
	}
	public String getsignature_name() {
		return signature_name;
	}

	public void setsignature_name(String signature_name) {
		this.signature_name = signature_name;
	}

}
