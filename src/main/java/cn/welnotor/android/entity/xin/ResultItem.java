/*
 * Holds one comment together with its replies and a reply count, with getters and setters for each
 * of the three.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class ResultItem {
	private int replyCount;
	private BigDataComment comment;
	private List<BigDataReply> reply;
	public int getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public BigDataComment getComment() {
		return comment;
	}
	public void setComment(BigDataComment comment) {
		this.comment = comment;
	}
	public List<BigDataReply> getReply() {
		return reply;
	}
	public void setReply(List<BigDataReply> reply) {
		this.reply = reply;
	}
	@Override
	public String toString() {
		// The text form shows only comment and reply; replyCount is left out.
		return "ResultItem [comment=" + comment + ", reply=" + reply + "]";
	}

}
