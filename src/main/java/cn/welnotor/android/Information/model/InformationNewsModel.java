/*
 * Holds one news article record as plain fields, each with a getter and setter, plus a toString
 * that prints every field except favorite. Because the class is Serializable, instances can be
 * written and read back through Java serialization. No setter validates its input and no value is
 * derived from another. Each field therefore holds whatever its setter last received, or the Java
 * default (0, false or null) if it was never set.
 */
package cn.welnotor.android.Information.model;

import java.io.Serializable;

public class InformationNewsModel implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes instances serialized under the old value fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3755253801514041209L;
	private String preview;
	private long logId;
	/**
	 * createTime, updateTime and publishTime are longs, while newTime is an int. Nothing in this
	 * class converts them or checks their unit.
	 */
	private long createTime;
	private int typeId;
	private String faceImgPath;
	private boolean recommend;
	private String source;
	private String title;
	private int channel2Id;
	private String uuid;
	private String wwwUri;
	private int channel3Id;
	private long updateTime;
	private boolean deleted;
	private boolean top;
	private int newTime;
	private int hotNum;
	private long publishTime;
	private boolean publish;
	private long id;
	private int channelId;
	private int views;
	private int status;
	/**
	 * content has no length limit and toString prints it whole, so logging an instance can emit
	 * the full article text.
	 */
	private String content;
	private boolean softTextFlag;
	private String uri;
	private String keyWords;
	/**
	 * muri and mUri are two separate fields despite their similar names. getMuri/setMuri reach
	 * muri, while getmUri/setmUri reach mUri, so the accessor pair must be chosen by its exact
	 * case.
	 */
	private String muri;
	private String mUri;
	private int count;
	private int articleVersion;
	/**
	 * favorite is the only field that toString leaves out, so a logged instance does not show it.
	 */
	private boolean favorite;

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getFaceImgPath() {
		return faceImgPath;
	}

	public void setFaceImgPath(String faceImgPath) {
		this.faceImgPath = faceImgPath;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getChannel2Id() {
		return channel2Id;
	}

	public void setChannel2Id(int channel2Id) {
		this.channel2Id = channel2Id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getWwwUri() {
		return wwwUri;
	}

	public void setWwwUri(String wwwUri) {
		this.wwwUri = wwwUri;
	}

	public int getChannel3Id() {
		return channel3Id;
	}

	public void setChannel3Id(int channel3Id) {
		this.channel3Id = channel3Id;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public int getNewTime() {
		return newTime;
	}

	public void setNewTime(int newTime) {
		this.newTime = newTime;
	}

	public int getHotNum() {
		return hotNum;
	}

	public void setHotNum(int hotNum) {
		this.hotNum = hotNum;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public boolean isPublish() {
		return publish;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSoftTextFlag() {
		return softTextFlag;
	}

	public void setSoftTextFlag(boolean softTextFlag) {
		this.softTextFlag = softTextFlag;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getMuri() {
		return muri;
	}

	public void setMuri(String muri) {
		this.muri = muri;
	}

	/**
	 * The lowercase m after get is what separates this accessor from getMuri above.
	 */
	public String getmUri() {
		return mUri;
	}

	public void setmUri(String mUri) {
		this.mUri = mUri;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getArticleVersion() {
		return articleVersion;
	}

	public void setArticleVersion(int articleVersion) {
		this.articleVersion = articleVersion;
	}

	/**
	 * String fields are wrapped in single quotes, and a null one prints as the word null inside
	 * them, e.g. title='null'. Numbers and booleans are printed bare.
	 */
	@Override
	public String toString() {
		return "InformationNewsModel{" +
				"preview='" + preview + '\'' +
				", logId=" + logId +
				", createTime=" + createTime +
				", typeId=" + typeId +
				", faceImgPath='" + faceImgPath + '\'' +
				", recommend=" + recommend +
				", source='" + source + '\'' +
				", title='" + title + '\'' +
				", channel2Id=" + channel2Id +
				", uuid='" + uuid + '\'' +
				", wwwUri='" + wwwUri + '\'' +
				", channel3Id=" + channel3Id +
				", updateTime=" + updateTime +
				", deleted=" + deleted +
				", top=" + top +
				", newTime=" + newTime +
				", hotNum=" + hotNum +
				", publishTime=" + publishTime +
				", publish=" + publish +
				", id=" + id +
				", channelId=" + channelId +
				", views=" + views +
				", status=" + status +
				", content='" + content + '\'' +
				", softTextFlag=" + softTextFlag +
				", uri='" + uri + '\'' +
				", keyWords='" + keyWords + '\'' +
				", muri='" + muri + '\'' +
				", mUri='" + mUri + '\'' +
				", count=" + count +
				", articleVersion=" + articleVersion +
				'}';
	}
}
