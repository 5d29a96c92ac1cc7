package cn.welnotor.android.entity;

import java.util.List;

public class LawZhuantiBean {

	private String title;
	private int id;
	private List<LawZhuantiBean> childs;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<LawZhuantiBean> getChilds() {
		return childs;
	}

	public void setChilds(List<LawZhuantiBean> childs) {
		this.childs = childs;
	}
}
