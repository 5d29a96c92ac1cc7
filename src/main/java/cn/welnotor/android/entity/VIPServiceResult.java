/*
 * Plain data holder for one VIP service offer: name, image, description, type, a count, a content
 * id and product fields, each with a getter and setter and no checks or derived values. It is
 * Serializable, so an instance can go through Java serialization as long as every field stays
 * serializable.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class VIPServiceResult implements Serializable {

	private String name;
	private String imageApp;
	private String describe;
	private String type;
	/**
	 * Primitive fields such as number and vipContentId read 0 until set, while the String fields
	 * read null.
	 */
	private int number;
	private long vipContentId;
	private String productId;
	/**
	 * The price is kept as text, so callers must parse it before doing any arithmetic with it.
	 */
	private String price;
	private String productName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageApp() {
		return imageApp;
	}

	public void setImageApp(String imageApp) {
		this.imageApp = imageApp;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public long getVipContentId() {
		return vipContentId;
	}

	public void setVipContentId(long vipContentId) {
		this.vipContentId = vipContentId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
