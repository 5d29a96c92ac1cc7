/*
 * Holds a title, a content text and an img value as plain fields; img is an Integer, so it reads
 * null rather than 0 until set, and unboxing it then throws NullPointerException.
 */
package cn.welnotor.android.entity;

public class OrderGuide {

	private String title;
	private String content;
	private Integer img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getImg() {
		return img;
	}

	public void setImg(Integer img) {
		this.img = img;
	}
}
