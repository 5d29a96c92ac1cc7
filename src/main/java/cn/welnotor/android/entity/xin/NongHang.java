/*
 * Pairs a success flag, which is false by default, with a String result that is null until set.
 */
package cn.welnotor.android.entity.xin;

public class NongHang {

	private boolean success;
	private String result;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
