package cn.welnotor.android.oneservice.im.model;

import java.util.List;

public class BlackBean {

	private boolean s;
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

		private String name;
		private UserCentreBean userCentre;
		private UserFriendBean userFriend;
		private boolean lawyerRole;
		private String certificateTypeId;
		private String enterprise;
		private boolean isGroupOwner;
		private String groupId;
		private String groupName;
		private String groupHeadPortrait;
		private String membersCount;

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

		public String getCertificateTypeId() {
			return certificateTypeId;
		}

		public void setCertificateTypeId(String certificateTypeId) {
			this.certificateTypeId = certificateTypeId;
		}

		public String getEnterprise() {
			return enterprise;
		}

		public void setEnterprise(String enterprise) {
			this.enterprise = enterprise;
		}

		public boolean isIsGroupOwner() {
			return isGroupOwner;
		}

		public void setIsGroupOwner(boolean isGroupOwner) {
			this.isGroupOwner = isGroupOwner;
		}

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public String getGroupHeadPortrait() {
			return groupHeadPortrait;
		}

		public void setGroupHeadPortrait(String groupHeadPortrait) {
			this.groupHeadPortrait = groupHeadPortrait;
		}

		public String getMembersCount() {
			return membersCount;
		}

		public void setMembersCount(String membersCount) {
			this.membersCount = membersCount;
		}

		public static class UserCentreBean {

			private String id;
			private String headPortrait;
			private String nickName;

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

		}

	}
}
