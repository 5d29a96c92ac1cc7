/*
 * Carries one mail message as mutable fields with getters and setters, nothing computed or
 * checked; Strings stay null and booleans stay false until set.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class MailEntity {

	private String id;
	private String toPic;
	private String fromPic;
	private String title;
	private String nicknameOfFromUser;
	/**
	 * createTime is kept as a String in whatever text form it was set with, so any ordering by it
	 * compares text unless it is parsed first.
	 */
	private String createTime;
	/**
	 * The primitive file flag defaults to false, and nothing keeps it consistent with
	 * attachmentPath, which is set separately.
	 */
	private boolean file;
	private List<String> attachmentPath;
	private String content;
	private String toUserId;
	private String fromUserId;
	private boolean read;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getToPic() {
		return toPic;
	}

	public void setToPic(String toPic) {
		this.toPic = toPic;
	}

	public String getFromPic() {
		return fromPic;
	}

	public void setFromPic(String fromPic) {
		this.fromPic = fromPic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNicknameOfFromUser() {
		return nicknameOfFromUser;
	}

	public void setNicknameOfFromUser(String nicknameOfFromUser) {
		this.nicknameOfFromUser = nicknameOfFromUser;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isFile() {
		return file;
	}

	public void setFile(boolean file) {
		this.file = file;
	}

	public List<String> getAttachmentPath() {
		return attachmentPath;
	}

	/**
	 * The setter stores the caller's list itself rather than a copy, so later changes to that list
	 * show through getAttachmentPath; it may also be null.
	 */
	public void setAttachmentPath(List<String> attachmentPath) {
		this.attachmentPath = attachmentPath;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	/**
	 * The accessor is getRead rather than isRead; the primitive value reads false until setRead is
	 * called.
	 */
	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
