/*
 * Wraps a single comment count kept as a String, so it must be parsed before it can be counted or
 * compared numerically.
 */
package cn.welnotor.android.entity;

public class NewsInfo {

	private String commentCount;

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
}
