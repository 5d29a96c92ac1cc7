/*
 * Plain data holder for one mail's full view. It has the sender, title, content, file and time
 * fields found in WelnotorMail, but no recipient id, no recipient nickname and no selected or read
 * flags, and it adds a list of attachments. It is not Serializable, and the nested Attachment
 * pairs a uri with a numeric file id.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class WelnotorMailDetail {

	private String fromPic;
	private String toPic;
	private String title;
	private String nicknameOfFromUser;
	private long createTime;
	private int file;
	private String content;
	private int fromUserId;
	private int id;
	/**
	 * The attachment list stays null until setAttachment runs, so callers that iterate it must
	 * check for null first. The getter returns the stored list itself, so changes made through it
	 * show up in this object.
	 */
	private List<WelnotorMailDetail.Attachment> attachment;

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

	public int getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<WelnotorMailDetail.Attachment> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<WelnotorMailDetail.Attachment> attachment) {
		this.attachment = attachment;
	}

	/**
	 * Because it is static, an Attachment can be created without an enclosing WelnotorMailDetail;
	 * its fileId reads 0 until set.
	 */
	public static class Attachment {

		private String uri;
		private long fileId;

		public String getUri() {
			return uri;
		}

		public void setUri(String uri) {
			this.uri = uri;
		}

		public long getFileId() {
			return fileId;
		}

		public void setFileId(long fileId) {
			this.fileId = fileId;
		}

	}
}
