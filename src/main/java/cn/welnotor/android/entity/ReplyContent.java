/*
 * Holds one reply entry as plain mutable fields: sender and target identities, text, audio fields
 * and several media fields, with getters and setters and no logic. Nothing ties the fields to one
 * another, so a reply may carry mediaList together with videoUrl or img, or none of them.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import java.util.List;

public class ReplyContent {

	/**
	 * id is a long while toUserId is an int, so the two cannot be assumed to share a range;
	 * createTime is also a long and reads 0 until set.
	 */
	private long id;
	private long createTime;
	/**
	 * audiotocontent is kept apart from content, and this class never fills either one from the
	 * other.
	 */
	private String audiotocontent;
	private String audioLength;
	private String audioPath;
	private String mark;
	private String content;
	private int toUserId;
	private String toUserName;
	private String toIdentity;
	/**
	 * Elements are the nested MediaList type of DynamicDetailEntity; the list reference is stored
	 * as given and may be null.
	 */
	private List<DynamicDetailEntity.MediaList> mediaList;
	private String identity;
	private String userName;
	private String videoUrl;
	/**
	 * setImg keeps the caller's list reference rather than a copy, so later edits to that list
	 * show up through getImg.
	 */
	private List<String> img;
	private String fmImgUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getAudiotocontent() {
		return audiotocontent;
	}

	public void setAudiotocontent(String audiotocontent) {
		this.audiotocontent = audiotocontent;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getToUserId() {
		return toUserId;
	}

	public void setToUserId(int toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getToIdentity() {
		return toIdentity;
	}

	public void setToIdentity(String toIdentity) {
		this.toIdentity = toIdentity;
	}

	public List<DynamicDetailEntity.MediaList> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<DynamicDetailEntity.MediaList> mediaList) {
		this.mediaList = mediaList;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<String> getImg() {
		return img;
	}

	public void setImg(List<String> img) {
		this.img = img;
	}

	public String getFmImgUrl() {
		return fmImgUrl;
	}

	public void setFmImgUrl(String fmImgUrl) {
		this.fmImgUrl = fmImgUrl;
	}
}
