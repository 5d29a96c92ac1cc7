/*
 * Plain data holder for one entry: a title, a creation time, a source, a face image path, a uri, a
 * preview, a String id, a channel name and a list of outside URIs.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class Zt {

	private String title;
	private long createTime;
	private String source;
	private String faceImgPath;
	/**
	 * The uri field holds a single link while outsideUri holds any number of links, each wrapped
	 * in an OutsideUriBean; nothing here keeps the two consistent.
	 */
	private String uri;
	private String preview;
	private String id;
	private String channelName;
	/**
	 * The outsideUri list is null until set, and the getter returns the stored list itself, so
	 * callers must check for null before iterating.
	 */
	private List<OutsideUriBean> outsideUri;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public List<OutsideUriBean> getOutsideUri() {
		return outsideUri;
	}

	public void setOutsideUri(List<OutsideUriBean> outsideUri) {
		this.outsideUri = outsideUri;
	}

	/**
	 * Static nested wrapper around one uri String, so each outside link in the list is an object
	 * rather than a plain String.
	 */
	public static class OutsideUriBean {

		private String uri;

		public String getUri() {
			return uri;
		}

		public void setUri(String uri) {
			this.uri = uri;
		}

	}
}
