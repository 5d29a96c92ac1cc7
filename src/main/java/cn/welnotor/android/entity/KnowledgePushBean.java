/*
 * Holds one item: uri, title, preview, id, uuid, source and icon as strings, createTime and
 * publishTime as nullable Long values, plus recommend, views and channelId.
 */
package cn.welnotor.android.entity;

public class KnowledgePushBean {

	private String uri;
	private String title;
	private String preview;
	/**
	 * id is a String, and uuid is a second, separate string; this class enforces no link between
	 * the two.
	 */
	private String id;
	private String uuid;
	/**
	 * createTime and publishTime are boxed Long values, so either may be null; unboxing one into a
	 * long without a check throws NullPointerException.
	 */
	private Long createTime;
	private String source;
	private boolean recommend;
	/**
	 * views and channelId are primitive ints, so unset values read as 0, unlike the nullable time
	 * fields.
	 */
	private int views;
	private Long publishTime;
	private String icon;
	private int channelId;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public Long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
