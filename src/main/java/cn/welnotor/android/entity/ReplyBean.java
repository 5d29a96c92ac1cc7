/*
 * Holds one reply as an int id, a replyNickname, the reply text and a commentNickname, with no
 * logic; id reads 0 and the Strings read null until set.
 */
package cn.welnotor.android.entity;

public class ReplyBean {

	private int id;
	private String replyNickname;
	private String replyContent;
	private String commentNickname;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReplyNickname() {
		return replyNickname;
	}

	public void setReplyNickname(String replyNickname) {
		this.replyNickname = replyNickname;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getCommentNickname() {
		return commentNickname;
	}

	public void setCommentNickname(String commentNickname) {
		this.commentNickname = commentNickname;
	}
}
