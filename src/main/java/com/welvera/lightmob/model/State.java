package com.welvera.lightmob.model;

public class State {

	public String State_Id;
	public String State_name;

	public String getState_Id() {
		return State_Id;
	}

	public void setState_Id(String state_Id) {
		State_Id = state_Id;
	}

	public String getState_name() {
		return State_name;
	}

	public void setState_name(String state_name) {
		State_name = state_name;
	}

	/**
	 * Returns only State_name, which is what a spinner or list over State shows.
	 */
	@Override
	public String toString() {
		return State_name;
	}
}
