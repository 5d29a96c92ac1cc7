/*
 * Plain holder for one comment's fields: the author's name, head image and uid, a second user
 * name, the text, two int ids and a creation time. Unlike the article and dynamic entities, it
 * does not implement Serializable, so it cannot be put in an intent extra through putExtra(String,
 * Serializable).
 */
package cn.welnotor.android.act.lawyerweb.entity;

public class CommentEntity {

	private int commentId;
	private String fromHeadPortrait;
	private String content;
	private String toUserName;
	/**
	 * Kept as a raw long, not as formatted text.
	 */
	private long createTime;
	private String fromUserName;
	private int id;
	/**
	 * A long, like the user ids in the other entities, while commentId and id are ints.
	 */
	private long fromUid;

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public String getFromHeadPortrait() {
		return fromHeadPortrait;
	}

	public void setFromHeadPortrait(String fromHeadPortrait) {
		this.fromHeadPortrait = fromHeadPortrait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getFromUid() {
		return fromUid;
	}

	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}
}
