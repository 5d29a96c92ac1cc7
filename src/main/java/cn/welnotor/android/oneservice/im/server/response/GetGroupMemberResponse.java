/*
 * Holds an integer code and a list of group member entries. Each entry holds a display name, an
 * integer role and a nested user with an id, a nickname and a portrait URI. The role is an int and
 * reads 0 when unset, which cannot be told apart from a real 0. The list, the display name and the
 * user read null until they are set.
 */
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

		/**
		 * The display name sits on the entry, separate from the user's nickname, so the two can
		 * differ.
		 */
		private String displayName;
		private int role;
		private UserEntity user;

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

		public UserEntity getUser() {
			return user;
		}

		public void setUser(UserEntity user) {
			this.user = user;
		}

		public static class UserEntity {

			private String id;
			private String nickname;
			private String portraitUri;

			/**
			 * This empty constructor allows the user record to be filled through setters. The full
			 * constructor takes the fields in the order id, nickname, portraitUri.
			 */
			public UserEntity() {
			}

			public UserEntity(String id, String nickname, String portraitUri) {
				this.id = id;
				this.nickname = nickname;
				this.portraitUri = portraitUri;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public String getPortraitUri() {
				return portraitUri;
			}

			public void setPortraitUri(String portraitUri) {
				this.portraitUri = portraitUri;
			}
		}
	}
}
