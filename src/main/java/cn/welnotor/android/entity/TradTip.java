/*
 * Holds a title and content with a select flag; select is a primitive boolean that reads false
 * until set, so a new tip starts unselected.
 */
package cn.welnotor.android.entity;

public class TradTip {

	private String title;
	private String content;
	private boolean select;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
