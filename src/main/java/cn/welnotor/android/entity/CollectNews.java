/*
 * Holds one saved news item as five strings: time, title, picturePath, url and content. Every
 * field is null until set, and time stays text, so any ordering by it needs parsing.
 */
package cn.welnotor.android.entity;

public class CollectNews {

	private String time;
	private String title;
	private String picturePath;
	private String url;
	private String content;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
