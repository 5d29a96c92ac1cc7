/*
 * Holds the parsed reply of a list request: a flag s and a list d whose entries each wrap one
 * user's id, nick name and portrait address. All values are reached only through getters and
 * setters.
 */
package cn.welnotor.android.oneservice.im.model;

import java.util.List;

public class BlackBean {

	private boolean s;
	/**
	 * Stays null until set, so callers must check it before iterating.
	 */
	private List<BlackBean.DBean> d;

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public List<BlackBean.DBean> getD() {
		return d;
	}

	public void setD(List<BlackBean.DBean> d) {
		this.d = d;
	}

	public static class DBean {

		private UserCentreBean userCentre;

		public UserCentreBean getUserCentre() {
			return userCentre;
		}

		public void setUserCentre(UserCentreBean userCentre) {
			this.userCentre = userCentre;
		}

		public static class UserCentreBean {

			/**
			 * The id is a String here, while FriendListBean and SelectuserGroup keep user ids as
			 * int and long.
			 */
			private String id;
			private String nickName;
			private String headPortrait;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public String getHeadPortrait() {
				return headPortrait;
			}

			public void setHeadPortrait(String headPortrait) {
				this.headPortrait = headPortrait;
			}

		}

	}
}
