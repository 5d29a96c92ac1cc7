/*
 * Holds one article's detail as seven strings: title, faceImgPath, uri, preview, date, headline
 * and image. Any field that is unset reads as null.
 */
package cn.welnotor.android.entity;

public class CollectNewsDetail {

	private String title;
	private String faceImgPath;
	/**
	 * uri is kept as a plain String, not an android.net.Uri, so callers must parse it when needed.
	 */
	private String uri;
	private String preview;
	/**
	 * date is text, so ordering by it needs parsing first.
	 */
	private String date;
	private String headline;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFaceImgPath() {
		return faceImgPath;
	}

	public void setFaceImgPath(String faceImgPath) {
		this.faceImgPath = faceImgPath;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
