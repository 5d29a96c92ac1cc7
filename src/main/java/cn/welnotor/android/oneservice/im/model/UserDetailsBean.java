/*
 * Holds the reply for a single user's details and, unlike the list beans, has no s flag. d carries
 * the user's record (nick name, int id, portrait) and the friendship record (friend id, portrait,
 * remark). It also holds a display name, a friend name, a lawyer flag, a certificate type and an
 * enterprise. The remark sits on the friendship record here, whereas FriendListBean keeps it on
 * the user record.
 */
package cn.welnotor.android.oneservice.im.model;

public class UserDetailsBean {

	/**
	 * Null until set, so check getD before reading any detail.
	 */
	private DBean d;

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private UserDetailsBean.DBean.UserVoBean userVo;
		private String name;
		private boolean lawyerRole;
		private int certificateTypeId;
		private String enterprise;
		/**
		 * Null until set; read it only after a null check.
		 */
		private UserDetailsBean.DBean.UserFriendBean userFriend;
		/**
		 * Kept apart from name, and nothing here relates the two.
		 */
		private String friendName;

		public UserDetailsBean.DBean.UserVoBean getUserVo() {
			return userVo;
		}

		public void setUserVo(UserDetailsBean.DBean.UserVoBean userVo) {
			this.userVo = userVo;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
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

		public UserDetailsBean.DBean.UserFriendBean getUserFriend() {
			return userFriend;
		}

		public void setUserFriend(UserDetailsBean.DBean.UserFriendBean userFriend) {
			this.userFriend = userFriend;
		}

		public String getFriendName() {
			return friendName;
		}

		public void setFriendName(String friendName) {
			this.friendName = friendName;
		}

		public static class UserFriendBean {

			private int friendId;
			/**
			 * Spelled headportrait with a lower-case p, unlike headPortrait on UserVoBean.
			 */
			private String headportrait;
			private String remark;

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

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

		}

		public static class UserVoBean {

			private String nickName;
			private int id;
			private String headPortrait;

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

		}

	}
}
