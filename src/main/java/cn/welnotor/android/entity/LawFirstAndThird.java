/*
 * Holds a top-level entry with an int id, a title, an icon and a list of LawZhuantiBean children.
 * Because LawZhuantiBean inherits its own childs list, the data can nest further.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class LawFirstAndThird {

	private int id;
	private String title;
	private String icon;
	private List<LawZhuantiBean> childs;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<LawZhuantiBean> getChilds() {
		return childs;
	}

	public void setChilds(List<LawZhuantiBean> childs) {
		this.childs = childs;
	}
}
