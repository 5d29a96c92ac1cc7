/*
 * Plain Serializable data holder for one mail item: sender and recipient ids, nicknames and
 * pictures, a title, content, an int file field and a creation time, plus the two booleans
 * selected and isRead. Every accessor only reads or writes its own field, with no validation and
 * no derived values.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class WelnotorMail implements Serializable {

	private int id;
	private String fromPic;
	private String toPic;
	private String title;
	private String nicknameOfFromUser;
	private long createTime;
	private int file;
	private String content;
	/**
	 * User ids are ints here, and toUserId and fromUserId read 0 until they are set.
	 */
	private int toUserId;
	private int fromUserId;
	private String nicknameOftoUser;
	/**
	 * Both selected and isRead start false, and nothing here sets them from the other fields.
	 */
	private boolean selected;
	private boolean isRead;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFromPic() {
		return fromPic;
	}

	public void setFromPic(String fromPic) {
		this.fromPic = fromPic;
	}

	public String getToPic() {
		return toPic;
	}

	public void setToPic(String toPic) {
		this.toPic = toPic;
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

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getFile() {
		return file;
	}

	public void setFile(int file) {
		this.file = file;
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

	public int getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getNicknameOftoUser() {
		return nicknameOftoUser;
	}

	public void setNicknameOftoUser(String nicknameOftoUser) {
		this.nicknameOftoUser = nicknameOftoUser;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The accessors are getIsRead and setIsRead rather than an is-prefixed getter, so bean
	 * introspection names this property isRead.
	 */
	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
