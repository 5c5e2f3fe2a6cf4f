/*
 * Wraps one license image String, which set_limage stores and get_limage returns unchanged.
 */
package com.welvera.lightmob.model;

public class image_clientlicense_mob {
	public String license_image;
	public void set_limage(final String image){
		license_image=image;
	}
	public String  get_limage() {
		return license_image;
	}

}
