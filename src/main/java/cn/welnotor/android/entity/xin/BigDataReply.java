/*
 * Plain data holder for one reply: a long id plus nickname, head image, sname and content Strings,
 * with no logic.
 */
package cn.welnotor.android.entity.xin;

public class BigDataReply {

	private long id;
	private String nickname;
	private String headImage;
	/**
	 * The sname field is stored and returned as given; nothing here derives it from nickname.
	 */
	private String sname;
	private String content;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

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

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
