/*
 * Plain data holder for one exercise entry with image, title, title colour, text and path, all
 * Strings that read null until their setters run; it has no logic and is not Serializable.
 */
package cn.welnotor.android.entity;

public class WelnotorExercise {

	private String image;
	private String title;
	private String title_color;
	private String text;
	private String path;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_color() {
		return title_color;
	}

	/**
	 * The underscore in the field name carries into the accessor pair getTitle_color and
	 * setTitle_color.
	 */
	public void setTitle_color(String title_color) {
		this.title_color = title_color;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
