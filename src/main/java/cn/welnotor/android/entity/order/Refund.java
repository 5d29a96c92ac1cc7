package cn.welnotor.android.entity.order;

public class Refund {

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
