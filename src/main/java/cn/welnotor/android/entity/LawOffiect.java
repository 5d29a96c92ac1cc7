/*
 * Groups one province name with the list of LawAddress2 entries under it; the setter stores the
 * list by reference.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.dao.LawAddress2;
import java.util.List;

public class LawOffiect {

	private List<LawAddress2> address;
	private String province;

	public List<LawAddress2> getAddress() {
		return address;
	}

	public void setAddress(List<LawAddress2> address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
