package com.welvera.lightmob;

/**
 * One stored advertisement: row id, name, title and the Base64 JPEG text of its image.
 */
public class Advertise_fetch {

	int id;
	String name;
	String title;
	String image;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
