/*
 * Holds only a childs list of LawZhuantiBean, which subclasses this type, so the lists nest
 * recursively.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class LawZhuantiFitstTitleBean {

	private List<LawZhuantiBean> childs;

	public List<LawZhuantiBean> getChilds() {
		return childs;
	}

	public void setChilds(List<LawZhuantiBean> childs) {
		this.childs = childs;
	}
}
