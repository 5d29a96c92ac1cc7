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

	}
}
