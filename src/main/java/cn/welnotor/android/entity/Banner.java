/*
 * Holds a single image string, null until set.
 */
package cn.welnotor.android.entity;

public class Banner {

	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
