/*
 * Plain data holder for one comment: the author's nickname and head image, a praise value, a
 * creation time, the content, a praise-state flag and a long id.
 */
package cn.welnotor.android.entity.xin;

public class BigDataComment {

	private String nickname;
	private String headImage;
	/**
	 * The praise value is held as a String, so counting or incrementing it requires parsing first.
	 */
	private String praise;
	private long createTime;
	private String content;
	/**
	 * The praiseState flag starts false and is independent of praise; nothing here keeps the two
	 * in step.
	 */
	private boolean praiseState;
	private long id;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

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

	public boolean isPraiseState() {
		return praiseState;
	}

	public void setPraiseState(boolean praiseState) {
		this.praiseState = praiseState;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
