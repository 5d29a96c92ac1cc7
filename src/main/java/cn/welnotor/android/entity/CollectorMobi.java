/*
 * Holds one collected item as ten strings. The class is Serializable, so an instance can be
 * written whole with Java serialization, for example into an Android Bundle.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

/**
 * Every field is a String, so serializing an instance needs no other Serializable types.
 */
public class CollectorMobi implements Serializable {

	/**
	 * The fields date, preview, image, headline, uri, faceImgPath and title match
	 * CollectNewsDetail by name; path, id and icon are extra here.
	 */
	private String date;
	private String preview;
	private String image;
	private String headline;
	/**
	 * path and uri are separate strings, and nothing here ties one to the other.
	 */
	private String path;
	private String id;
	private String uri;
	private String faceImgPath;
	private String icon;
	private String title;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getFaceImgPath() {
		return faceImgPath;
	}

	public void setFaceImgPath(String faceImgPath) {
		this.faceImgPath = faceImgPath;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
