/*
 * Holds one article as it moves between screens, and is Serializable so that
 * ArticleDetailActivity.invoke can pass it whole as an intent extra. ArticleDetailActivity builds
 * the page address from pinyin and id, and sends id and userId when praising. ArticleItemNew
 * compares userId with the logged-in user to decide whether the edit arrow shows.
 */
package cn.welnotor.android.act.lawyerweb.entity;

import java.io.Serializable;

public class ArticleDetailEntity implements Serializable {

	private long id;
	private long userId;
	private String pinyin;
	private String userName;
	/**
	 * Treated as HTML on the detail screen; when it is empty there, the body is fetched from the
	 * article page instead.
	 */
	private String content;
	private String headPortrait;
	private String title;
	private boolean fromCollect;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getFromCollect() {
		return fromCollect;
	}

	public void setFromCollect(boolean fromCollect) {
		this.fromCollect = fromCollect;
	}
}
