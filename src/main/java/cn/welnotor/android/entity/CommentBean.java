/*
 * Holds one comment with its replies: nickname, int id, int commentImgId, commentTime text,
 * commnetAccount, commentContent and a list of ReplyBean.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class CommentBean {

	private String commentNickname;
	private int id;
	/**
	 * commentImgId is an int, not a URL string, so it reads 0 when unset.
	 */
	private int commentImgId;
	/**
	 * commentTime is a String here, unlike the Date in Comment, so it needs parsing for any date
	 * use.
	 */
	private String commentTime;
	private String commnetAccount;
	private String commentContent;
	/**
	 * replyList is stored by reference and stays null, not empty, until set, so callers must check
	 * it before iterating.
	 */
	private List<ReplyBean> replyList;

	public String getCommentNickname() {
		return commentNickname;
	}

	public void setCommentNickname(String commentNickname) {
		this.commentNickname = commentNickname;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCommentImgId() {
		return commentImgId;
	}

	public void setCommentImgId(int commentImgId) {
		this.commentImgId = commentImgId;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getCommnetAccount() {
		return commnetAccount;
	}

	public void setCommnetAccount(String commnetAccount) {
		this.commnetAccount = commnetAccount;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public List<ReplyBean> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<ReplyBean> replyList) {
		this.replyList = replyList;
	}
}
