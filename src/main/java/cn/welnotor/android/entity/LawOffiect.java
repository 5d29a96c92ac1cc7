package cn.welnotor.android.entity;

import java.util.List;

public class LawOffiect {

	private List<Object> address;
	private String province;

	public List<Object> getAddress() {
		return address;
	}

	public void setAddress(List<Object> address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
