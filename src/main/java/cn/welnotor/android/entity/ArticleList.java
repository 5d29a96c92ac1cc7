/*
 * Wraps a list of Article as result; the setter stores it by reference.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class ArticleList {

	private List<Article> result;

	public List<Article> getResult() {
		return result;
	}

	public void setResult(List<Article> result) {
		this.result = result;
	}
}
