/*
 * Models the reply that AddFriend parses with Gson: a success flag, a list of entries, and a
 * message that is shown when the flag is false.
 */
package cn.welnotor.android.oneservice.im.server.response;

import java.util.List;

public class FriendInvitationResponse {

	private boolean s;
	private List<DBean> d;
	private String m;

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public List<DBean> getD() {
		return d;
	}

	public void setD(List<DBean> d) {
		this.d = d;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	/**
	 * Declares no fields, so AddFriend only checks that the list is non-empty and passes on its
	 * first element.
	 */
	public static class DBean {
	}
}
