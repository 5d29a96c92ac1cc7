/*
 * Holds one follow-up entry: a long createTime, text, audio fields and media fields, with the same
 * media fields as ReplyContent but no ids or user names. Nothing links mediaList to videoUrl, img
 * or fmImgUrl, so each may be set on its own.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import java.util.List;

public class UserPursue {

	/**
	 * createTime is a primitive long, so an entry never given one reads 0.
	 */
	private long createTime;
	private String content;
	private String audiotocontent;
	private String audioLength;
	private String audioPath;
	/**
	 * setMediaList and setImg keep the caller's list references rather than copies, so changes
	 * made later to those lists show through the getters.
	 */
	private List<DynamicDetailEntity.MediaList> mediaList;
	private String videoUrl;
	private List<String> img;
	private String fmImgUrl;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public List<DynamicDetailEntity.MediaList> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<DynamicDetailEntity.MediaList> mediaList) {
		this.mediaList = mediaList;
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
