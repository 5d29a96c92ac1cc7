/*
 * Plain holder that pairs a long id with a String articleId; it has no logic, and articleId is
 * null until set.
 */
package cn.welnotor.android.entity;

public class ZhuantiStateBean {

	private long id;
	private String articleId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
}
