/*
 * Pairs a Route_Id with a Route_name, and toString returns only the name, so anything that turns
 * the object into text shows the name while the id stays available.
 */
package com.welvera.lightmob.model;

public class Route {

	public String Route_Id;
	public String Route_name;

	public String getRoute_Id() {
		return Route_Id;
	}

	public void setRoute_Id(String route_Id) {
		Route_Id = route_Id;
	}

	public String getRoute_name() {
		return Route_name;
	}

	public void setRoute_name(String route_name) {
		Route_name = route_name;
	}

	@Override
	public String toString() {
		return Route_name;
	}

	public Route(String Route_Id, String Route_name) {
		this.Route_Id = Route_Id;
		this.Route_name = Route_name;
	}

	/**
	 * The no-arg constructor leaves both fields null, so toString returns null until Route_name is
	 * set.
	 */
	public Route() {
	}

}
