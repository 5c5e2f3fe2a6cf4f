package com.welvera.lightmob;

/**
 * A route id held locally. toString returns the id, which is what the client refresh request sends.
 */
public class Route_fetch_ids {

	String ids;

	public void setIds(String ids) {
		this.ids = ids;
	}

	@Override
	public String toString() {
		return ids;
	}
}
