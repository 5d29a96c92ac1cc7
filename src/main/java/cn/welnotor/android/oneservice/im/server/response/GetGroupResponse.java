/*
 * Holds an integer code and a list of entries, each pairing an integer role with a group record.
 * The group record has an id, a name, a portrait URI, a creator id and a member count. The ints
 * read 0 and the references read null until they are set. Callers should check the list and each
 * group for null before reading them.
 */
package cn.welnotor.android.oneservice.im.server.response;

import java.util.List;

public class GetGroupResponse {

	private int code;
	private List<ResultEntity> result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	public static class ResultEntity {

		/**
		 * Belongs to the entry, not to the group record, so the same group can appear with a
		 * different role in another entry.
		 */
		private int role;
		private GroupEntity group;

		public int getRole() {
			return role;
		}

		public void setRole(int role) {
			this.role = role;
		}

		public GroupEntity getGroup() {
			return group;
		}

		public void setGroup(GroupEntity group) {
			this.group = group;
		}

		public static class GroupEntity {

			private String id;
			private String name;
			private String portraitUri;
			private String creatorId;
			private int memberCount;

			/**
			 * This empty constructor allows the group record to be filled through setters.
			 */
			public GroupEntity() {
			}

			/**
			 * Takes creatorId before memberCount. GetGroupInfoResponse.ResultEntity takes its
			 * arguments in the opposite order, so moving values between the two classes needs
			 * care.
			 */
			public GroupEntity(String id, String name, String portraitUri, String creatorId, int memberCount) {
				this.id = id;
				this.name = name;
				this.portraitUri = portraitUri;
				this.creatorId = creatorId;
				this.memberCount = memberCount;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPortraitUri() {
				return portraitUri;
			}

			public void setPortraitUri(String portraitUri) {
				this.portraitUri = portraitUri;
			}

			public String getCreatorId() {
				return creatorId;
			}

			public void setCreatorId(String creatorId) {
				this.creatorId = creatorId;
			}

			public int getMemberCount() {
				return memberCount;
			}

			public void setMemberCount(int memberCount) {
				this.memberCount = memberCount;
			}
		}
	}
}
