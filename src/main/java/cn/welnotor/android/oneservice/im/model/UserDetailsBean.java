package cn.welnotor.android.oneservice.im.model;

public class UserDetailsBean {

	private DBean d;

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private String groupId;
		private boolean isGroupOwner;
		private String membersCount;
		private String groupHeadPortrait;
		private String groupName;
		private boolean lawyerRole;
		private UserDetailsBean.DBean.UserVoBean userVo;
		private String name;
		private int certificateTypeId;
		private int enterprise;
		private UserDetailsBean.DBean.UserFriendBean userFriend;
		private int friendName;

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public boolean isIsGroupOwner() {
			return isGroupOwner;
		}

		public void setIsGroupOwner(boolean isGroupOwner) {
			this.isGroupOwner = isGroupOwner;
		}

		public String getMembersCount() {
			return membersCount;
		}

		public void setMembersCount(String membersCount) {
			this.membersCount = membersCount;
		}

		public String getGroupHeadPortrait() {
			return groupHeadPortrait;
		}

		public void setGroupHeadPortrait(String groupHeadPortrait) {
			this.groupHeadPortrait = groupHeadPortrait;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public boolean isLawyerRole() {
			return lawyerRole;
		}

		public void setLawyerRole(boolean lawyerRole) {
			this.lawyerRole = lawyerRole;
		}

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

		public int getCertificateTypeId() {
			return certificateTypeId;
		}

		public void setCertificateTypeId(int certificateTypeId) {
			this.certificateTypeId = certificateTypeId;
		}

		public int getEnterprise() {
			return enterprise;
		}

		public void setEnterprise(int enterprise) {
			this.enterprise = enterprise;
		}

		public UserDetailsBean.DBean.UserFriendBean getUserFriend() {
			return userFriend;
		}

		public void setUserFriend(UserDetailsBean.DBean.UserFriendBean userFriend) {
			this.userFriend = userFriend;
		}

		public int getFriendName() {
			return friendName;
		}

		public void setFriendName(int friendName) {
			this.friendName = friendName;
		}

		public static class MembersBean {

		}

		public static class UserCentreBean {

			private String remark;
			private String id;
			private String headPortrait;
			private String nickName;

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getHeadPortrait() {
				return headPortrait;
			}

			public void setHeadPortrait(String headPortrait) {
				this.headPortrait = headPortrait;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

		}

		public static class UserFriendBean {

			private int friendId;
			private int headportrait;
			private String remark;

			public int getFriendId() {
				return friendId;
			}

			public void setFriendId(int friendId) {
				this.friendId = friendId;
			}

			public int getHeadportrait() {
				return headportrait;
			}

			public void setHeadportrait(int headportrait) {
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

			private int id;
			private String nickName;
			private int headPortrait;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public int getHeadPortrait() {
				return headPortrait;
			}

			public void setHeadPortrait(int headPortrait) {
				this.headPortrait = headPortrait;
			}

		}

	}
}
