/*
 * Wraps one pass image String, which set_passimage stores and get_passimage returns unchanged.
 */
package com.welvera.lightmob.model;

public class image_clientpass_mob {
	public String pass_image;
		public void set_passimage(final String image){
			pass_image=image;
		}
		public String  get_passimage() {
			return pass_image;
		}

}
