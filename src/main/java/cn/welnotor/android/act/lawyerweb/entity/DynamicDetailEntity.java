/*
 * Holds one lawyer dynamic with its author, counters, flags, images and media. It implements
 * Serializable, and so does the nested MediaList, so a whole entity with its media can travel in
 * an intent extra. ArticleDetailActivity.praise also names this class as the type its reply is
 * parsed into, and DynamicItem reads collect to set its collect button.
 */
package cn.welnotor.android.act.lawyerweb.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailEntity implements Serializable {

	private String headPortrait;
	private String content;
	/**
	 * These counters and collectCount are strings, so they can go into a TextView as they arrive.
	 * Arithmetic on them needs parsing first, as ArticleDetailActivity.praise does with its count
	 * label.
	 */
	private String readCount;
	private String pointPraiseCount;
	private String commentCount;
	/**
	 * createTime and updateTime are raw long values, not formatted text.
	 */
	private long createTime;
	private int certificateTypeId;
	private String userName;
	private String praiseDescription;
	private boolean status;
	/**
	 * Read by DynamicItem.setData to set the collect button's selected state.
	 */
	private boolean collect;
	/**
	 * A flag separate from the pointPraiseCount string; nothing in this class keeps the two in
	 * step.
	 */
	private boolean pointPraise;
	/**
	 * Holds MediaList items, which are Serializable. The list object itself must also be of a
	 * serializable type for the entity to pass through an intent.
	 */
	private List<MediaList> mediaList;
	private long id;
	private long userId;
	/**
	 * An int here, while MediaList.type is a String; the two are unrelated fields.
	 */
	private int type;
	private String picurl;
	private String timespan;
	/**
	 * Nine fixed image fields, img1 to img9, each a separate string with no array behind them, so
	 * code that walks them has to read each getter in turn.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String img6;
	private String img7;
	private String img8;
	private String img9;
	private long updateTime;
	private String reason;
	private String collectCount;
	private String url;
	/**
	 * The same pinyin field as in ArticleDetailEntity, where it forms part of the article page
	 * address.
	 */
	private String pinyin;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public String getPointPraiseCount() {
		return pointPraiseCount;
	}

	public void setPointPraiseCount(String pointPraiseCount) {
		this.pointPraiseCount = pointPraiseCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getCertificateTypeId() {
		return certificateTypeId;
	}

	public void setCertificateTypeId(int certificateTypeId) {
		this.certificateTypeId = certificateTypeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPraiseDescription() {
		return praiseDescription;
	}

	public void setPraiseDescription(String praiseDescription) {
		this.praiseDescription = praiseDescription;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public boolean isPointPraise() {
		return pointPraise;
	}

	public void setPointPraise(boolean pointPraise) {
		this.pointPraise = pointPraise;
	}

	public List<MediaList> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<MediaList> mediaList) {
		this.mediaList = mediaList;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getTimespan() {
		return timespan;
	}

	public void setTimespan(String timespan) {
		this.timespan = timespan;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public String getImg6() {
		return img6;
	}

	public void setImg6(String img6) {
		this.img6 = img6;
	}

	public String getImg7() {
		return img7;
	}

	public void setImg7(String img7) {
		this.img7 = img7;
	}

	public String getImg8() {
		return img8;
	}

	public void setImg8(String img8) {
		this.img8 = img8;
	}

	public String getImg9() {
		return img9;
	}

	public void setImg9(String img9) {
		this.img9 = img9;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	/**
	 * A static nested class, so it can be created and serialized without an outer entity. Each
	 * item carries a type string, a thumb and a path.
	 */
	public static class MediaList implements Serializable {

		private String type;
		private String thumb;
		private String path;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

	}
}
