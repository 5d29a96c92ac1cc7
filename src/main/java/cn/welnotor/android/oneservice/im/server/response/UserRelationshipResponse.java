package cn.welnotor.android.oneservice.im.server.response;

import java.util.List;

public class UserRelationshipResponse {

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

		public static class UserEntity {

		}

	}
}
