/*
 * Wraps a single string, declaration_file, exposed both as a public field and through its
 * accessors.
 */
package com.welvera.lightmob.model;

public class Declaration_mob{
	public String  declaration_file;
	public String getdeclaration_file() {
		return declaration_file;
	}

	public void setdeclaration_file(String declaration_file) {
		this.declaration_file = declaration_file;
	}
}
