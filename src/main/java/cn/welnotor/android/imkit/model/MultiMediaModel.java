/*
 * Holds one media entry as three strings, type, path and thumb, with plain getters and setters;
 * TenderLawyerReply keeps a list of these.
 */
package cn.welnotor.android.imkit.model;

public class MultiMediaModel {

	private String type;
	private String path;
	private String thumb;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
