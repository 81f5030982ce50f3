package com.ixvinor.deliveryanything.data.modelcontroller;

/**
 * One cell of the category grid: the category's name and its image. The image is the category's
 * img_name as the server sends it, handed to AQuery as an address; a bare name that is no
 * address shows no picture.
 */
public class PostTaskModel {
	private String name;
	private String imageId;

	/**
	 * @param tag not kept; callers pass null.
	 */
	public PostTaskModel(String name, String imageId, Object tag) {
		this.name = name;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public String getImageId() {
		return imageId;
	}
}
