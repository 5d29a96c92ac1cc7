package cn.welnotor.android.oneservice.im.server.response;

import java.util.List;

public class GetBlackListResponse {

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

		private String displayName;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public static class UserEntity {

		}

	}
}
