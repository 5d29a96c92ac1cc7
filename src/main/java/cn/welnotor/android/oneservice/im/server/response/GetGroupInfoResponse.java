/*
 * Holds an integer code and one group record with an id, a name, a portrait URI, a member count
 * and a creator id. The code and the member count are ints, so they read 0 when unset. The strings
 * and the result read null until they are set.
 */
package cn.welnotor.android.oneservice.im.server.response;

public class GetGroupInfoResponse {

	private int code;
	private ResultEntity result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public ResultEntity getResult() {
		return result;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public static class ResultEntity {

		private String id;
		private String name;
		private String portraitUri;
		private int memberCount;
		private String creatorId;

		/**
		 * This empty constructor allows the record to be filled through setters.
		 */
		public ResultEntity() {
		}

		/**
		 * Takes memberCount before creatorId. GetGroupResponse.GroupEntity takes its arguments in
		 * the opposite order, so swapping the two classes needs the arguments reordered.
		 */
		public ResultEntity(String id, String name, String portraitUri, int memberCount, String creatorId) {
			this.id = id;
			this.name = name;
			this.portraitUri = portraitUri;
			this.memberCount = memberCount;
			this.creatorId = creatorId;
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

		public int getMemberCount() {
			return memberCount;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public String getCreatorId() {
			return creatorId;
		}

		public void setCreatorId(String creatorId) {
			this.creatorId = creatorId;
		}
	}
}
