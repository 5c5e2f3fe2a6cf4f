/*
 * Wraps one visa image String, which set_visaimage stores and get_visaimage returns unchanged.
 */
package com.welvera.lightmob.model;

public class image_clientvisa_mob {
	public String visa_image;
	public void set_visaimage(final String image){
		visa_image=image;
	}
	public String  get_visaimage() {
		return visa_image;
	}

}
