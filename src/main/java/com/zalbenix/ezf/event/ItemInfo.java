/*
 * Holds one item's title, code, price, image, link and description, all set through the
 * constructor, each readable and replaceable through its own accessor. The fields are
 * package-private, so code in the same package can also reach them without the accessors.
 */
package com.zalbenix.ezf.event;

public class ItemInfo {
	public String getTitle() {
		return title;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	String title;
	String code;

	/**
	 * Every argument is stored as given, with no checks, so null strings pass straight through.
	 */
	public ItemInfo(String title, String code, double price, String image, String url, String desc) {
		this.title = title;
		this.code = code;
		this.price = price;
		this.image = image;
		this.url = url;
		this.desc = desc;

	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * price is a double, so fractional amounts may carry binary rounding error.
	 */
	double price;
	String image;
	String url;
	String desc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
