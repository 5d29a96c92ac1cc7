/*
 * Holds an integer code and one user record with an id, a name and a portrait URI. The user's
 * label field here is called name, while the other user records in these responses use nickname.
 * Unset fields read 0 or null.
 */
package cn.welnotor.android.oneservice.im.server.response;

public class GetUserInfoByIdResponse {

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

		/**
		 * This empty constructor allows the record to be filled through setters. The full
		 * constructor takes the fields in the order id, name, portraitUri.
		 */
		public ResultEntity() {
		}

		public ResultEntity(String id, String name, String portraitUri) {
			this.id = id;
			this.name = name;
			this.portraitUri = portraitUri;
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
	}
}
