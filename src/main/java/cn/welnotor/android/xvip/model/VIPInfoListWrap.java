package cn.welnotor.android.xvip.model;

public class VIPInfoListWrap {

	private String tVips;

	public String getTVips() {
		return tVips;
	}

	public void setTVips(String tVips) {
		this.tVips = tVips;
	}
}
