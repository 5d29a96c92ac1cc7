/*
 * Holds one display entry: an int image value plus title and content strings. If unset, img reads
 * as 0 and the strings read as null.
 */
package cn.welnotor.android.entity;

public class AboutAlltheChips {

	private int img;
	private String title;
	private String content;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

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
}
