/*
 * Serializable entry with a date, headline, preview, path, periodical number, a cover image field
 * f_image and three numbered image and title pairs, all as strings.
 */
package cn.welnotor.android.entity.xin;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * removing members changes it and stops earlier serialized instances from reading back.
 */
public class BigDataItem implements Serializable {
	private String date;
	private String f_image;
	private String headline;
	/**
	 * Each image_0N pairs with imageTitle_0N by suffix only; the class does not require both of a
	 * pair to be set.
	 */
	private String image_01;
	private String image_02;
	private String image_03;
	private String path;
	/**
	 * Kept as text, so ordering by it is lexical unless parsed: "10" sorts before "9".
	 */
	private String periodicalNumber;
	private String preview;
	private String imageTitle_01;
	private String imageTitle_02;
	private String imageTitle_03;

	public String getImageTitle_01() {
		return imageTitle_01;
	}

	public void setImageTitle_01(String imageTitle_01) {
		this.imageTitle_01 = imageTitle_01;
	}

	public String getImageTitle_02() {
		return imageTitle_02;
	}

	public void setImageTitle_02(String imageTitle_02) {
		this.imageTitle_02 = imageTitle_02;
	}

	public String getImageTitle_03() {
		return imageTitle_03;
	}

	public void setImageTitle_03(String imageTitle_03) {
		this.imageTitle_03 = imageTitle_03;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getF_image() {
		return f_image;
	}

	public void setF_image(String f_image) {
		this.f_image = f_image;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getImage_01() {
		return image_01;
	}

	public void setImage_01(String image_01) {
		this.image_01 = image_01;
	}

	public String getImage_02() {
		return image_02;
	}

	public void setImage_02(String image_02) {
		this.image_02 = image_02;
	}

	public String getImage_03() {
		return image_03;
	}

	public void setImage_03(String image_03) {
		this.image_03 = image_03;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public void setPeriodicalNumber(String periodicalNumber) {
		this.periodicalNumber = periodicalNumber;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	@Override
	public String toString() {
		// Lists every field except the three imageTitle fields, so titles do not show in log
		// output.
		return "BigDataItem [date=" + date + ", f_image=" + f_image + ", headline=" + headline + ", image_01=" + image_01 + ", image_02=" + image_02 + ", image_03=" + image_03 + ", path=" + path + ", periodicalNumber=" + periodicalNumber + ", preview=" + preview + "]";
	}

}
