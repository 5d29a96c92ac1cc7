/*
 * Pairs an integer status code with a text message; both start at 0 and null until set.
 */
package cn.welnotor.android.entity.xin;

public class Result {
	// status
	// 0: 进行中; 
	// 1: 提交成功  具体判断，
	// -1: 连接失败;
	// -2: 数据问题;
	private int mcode;
	
	String msg;

	public int getMcode() {
		return mcode;
	}

	public void setMcode(int mcode) {
		this.mcode = mcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
