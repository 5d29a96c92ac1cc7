package cn.welnotor.android.oneservice.im.server.response;

import java.util.List;

public class GetGroupMemberResponse {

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

		private int status;
		private String displayName;
		private int role;
		private GroupEntity group;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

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

		public static class UserEntity {

		}

	}
}
