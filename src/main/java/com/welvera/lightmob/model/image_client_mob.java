/*
 * Wraps one shop image String, which set_shopimage stores and get_shopimage returns unchanged.
 */
package com.welvera.lightmob.model;

public class image_client_mob {
	public String Shop_image;
		public void set_shopimage(final String image){
			Shop_image=image;
		}
		public String  get_shopimage() {
			return Shop_image;
		}

}
