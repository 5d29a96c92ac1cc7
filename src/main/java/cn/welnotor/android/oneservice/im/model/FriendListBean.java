package cn.welnotor.android.oneservice.im.model;

import java.util.List;

public class FriendListBean {

	private List<FriendListBean.DBean> d;
	private boolean s;

	public List<FriendListBean.DBean> getD() {
		return d;
	}

	public void setD(List<FriendListBean.DBean> d) {
		this.d = d;
	}

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public static class DBean {

	}
}
