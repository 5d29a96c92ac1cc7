/*
 * Holds a single picUrl string, null until set.
 */
package cn.welnotor.android.entity;

public class BannerHomeByBoss {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
