/*
 * Describes a release with a numeric code, a display name, the two flags market and web, a url, an
 * md5 string, content text and isForce.
 */
package cn.welnotor.android.entity;

public class AppVersion {

	/**
	 * code is an int, so versions order numerically; name is free text.
	 */
	private int code;
	private String name;
	private boolean market;
	private boolean web;
	private String url;
	private String md5;
	private String content;
	/**
	 * isForce is a String, not a boolean like market and web, so callers compare its text; it is
	 * null when unset.
	 */
	private String isForce;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isMarket() {
		return market;
	}

	public void setMarket(boolean market) {
		this.market = market;
	}

	public boolean isWeb() {
		return web;
	}

	public void setWeb(boolean web) {
		this.web = web;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsForce() {
		return isForce;
	}

	public void setIsForce(String isForce) {
		this.isForce = isForce;
	}
}
