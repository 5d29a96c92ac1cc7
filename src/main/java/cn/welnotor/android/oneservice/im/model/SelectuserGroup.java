/*
 * Holds a group-list reply: a flag s and a list d of groups. Each group has an id, a name, a
 * portrait, a member count, an owner flag for the current user and its member list. Each member
 * repeats an owner flag, a lawyer flag, a certificate type and an enterprise, and wraps a user
 * record with remark, long id, nick name and portrait. membersCount and members are set
 * separately, and nothing here keeps them in step.
 */
package cn.welnotor.android.oneservice.im.model;

import java.util.List;

public class SelectuserGroup {

	private List<SelectuserGroup.DBean> d;
	private boolean s;

	public List<SelectuserGroup.DBean> getD() {
		return d;
	}

	public void setD(List<SelectuserGroup.DBean> d) {
		this.d = d;
	}

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public static class DBean {

		private boolean isGroupOwner;
		private String groupId;
		private String groupName;
		private String groupHeadPortrait;
		/**
		 * Stored as its own number and not derived from members, so the two may disagree, for
		 * example a count of 5 with only 3 members listed.
		 */
		private int membersCount;
		/**
		 * Null until set, so check it before iterating.
		 */
		private List<SelectuserGroup.DBean.MembersBean> members;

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

		public int getMembersCount() {
			return membersCount;
		}

		public void setMembersCount(int membersCount) {
			this.membersCount = membersCount;
		}

		public List<SelectuserGroup.DBean.MembersBean> getMembers() {
			return members;
		}

		public void setMembers(List<SelectuserGroup.DBean.MembersBean> members) {
			this.members = members;
		}

		public static class MembersBean {

			private UserCentreBean userCentre;
			/**
			 * A flag for each member, separate from the group-level isGroupOwner on DBean.
			 */
			private boolean isGroupOwner;
			private boolean lawyerRole;
			private int certificateTypeId;
			private String enterprise;

			public UserCentreBean getUserCentre() {
				return userCentre;
			}

			public void setUserCentre(UserCentreBean userCentre) {
				this.userCentre = userCentre;
			}

			public boolean isIsGroupOwner() {
				return isGroupOwner;
			}

			public void setIsGroupOwner(boolean isGroupOwner) {
				this.isGroupOwner = isGroupOwner;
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

				private String remark;
				/**
				 * A long here, while the other user beans keep ids as int or String.
				 */
				private long id;
				private String nickName;
				private String headPortrait;

				public String getRemark() {
					return remark;
				}

				public void setRemark(String remark) {
					this.remark = remark;
				}

				public long getId() {
					return id;
				}

				public void setId(long id) {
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
}
