/*
 * Holds a client type and a client subtype, each as a name and id pair, plus a users value. All
 * are strings, set and read through plain accessors with no validation.
 */
package com.welvera.lightmob.dao;

public class PartyDetails1 {

	/**
	 * Names and ids are stored in separate fields, and nothing keeps a name consistent with its
	 * id.
	 */
	String client_type_name;
	String client_type_id;

	String client_subtype_name;

	String client_subtype_id;

	/**
	 * users is a single string that is stored and returned exactly as given.
	 */
	String users;

	public String getClient_type_name() {
		return client_type_name;
	}
	public void setClient_type_name(String client_type_name) {
		this.client_type_name = client_type_name;
	}
	public String getClient_type_id() {
		return client_type_id;
	}
	public void setClient_type_id(String client_type_id) {
		this.client_type_id = client_type_id;
	}
	
	public String getClient_subtype_name() {
		return client_subtype_name;
	}
	public void setClient_subtype_name(String client_subtype_name) {
		this.client_subtype_name = client_subtype_name;
	}
	public String getClient_subtype_id() {
		return client_subtype_id;
	}
	public void setClient_subtype_id(String client_subtype_id) {
		this.client_subtype_id = client_subtype_id;
	}

	public String getUsers() {
		return users;
	}
	public void setUsers(String users) {
		this.users = users;
	}

}
