/*
 * Holds a friend-list reply: a flag s and a list d with one entry per friend. Each entry pairs the
 * user's own record (nick name, int id, portrait, remark) with the friendship record (user name,
 * friend id, portrait). It adds a display name, a lawyer flag, a certificate type number and an
 * enterprise. The nested classes share names with those in the other reply beans but are separate
 * types, so values must be copied field by field between them.
 */
package cn.welnotor.android.oneservice.im.model;

import java.util.List;

public class FriendListBean {

	/**
	 * Null until set, so an absent list and an empty one are different states for callers.
	 */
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

		private String name;
		private UserCentreBean userCentre;
		private UserFriendBean userFriend;
		private boolean lawyerRole;
		/**
		 * Defaults to 0 when never set; the meaning of each number is not defined here.
		 */
		private int certificateTypeId;
		private String enterprise;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public UserCentreBean getUserCentre() {
			return userCentre;
		}

		public void setUserCentre(UserCentreBean userCentre) {
			this.userCentre = userCentre;
		}

		public UserFriendBean getUserFriend() {
			return userFriend;
		}

		public void setUserFriend(UserFriendBean userFriend) {
			this.userFriend = userFriend;
		}

		public boolean isLawyerRole() {
			return lawyerRole;
		}

		public void setLawyerRole(boolean lawyerRole) {
			this.lawyerRole = lawyerRole;
		}

		public int getCertificateTypeId() {
			return certificateTypeId;
		}

		public void setCertificateTypeId(int certificateTypeId) {
			this.certificateTypeId = certificateTypeId;
		}

		public String getEnterprise() {
			return enterprise;
		}

		public void setEnterprise(String enterprise) {
			this.enterprise = enterprise;
		}

		public static class UserCentreBean {

			private String nickName;
			/**
			 * An int here, while SelectuserGroup's member id is a long, so moving ids between the
			 * two needs a conversion.
			 */
			private int id;
			private String headPortrait;
			private String remark;

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getHeadPortrait() {
				return headPortrait;
			}

			public void setHeadPortrait(String headPortrait) {
				this.headPortrait = headPortrait;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

		}

		public static class UserFriendBean {

			private String username;
			private int friendId;
			/**
			 * Spelled headportrait with a lower-case p, unlike headPortrait on UserCentreBean, so
			 * the two getters differ in name.
			 */
			private String headportrait;

			public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public int getFriendId() {
				return friendId;
			}

			public void setFriendId(int friendId) {
				this.friendId = friendId;
			}

			public String getHeadportrait() {
				return headportrait;
			}

			public void setHeadportrait(String headportrait) {
				this.headportrait = headportrait;
			}

		}

	}
}
