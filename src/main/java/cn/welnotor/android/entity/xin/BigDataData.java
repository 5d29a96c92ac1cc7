/*
 * Holds the list of BigDataItem entries; toString prints it through the list's own toString.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class BigDataData {//一期一会
	private List<BigDataItem> list;

	public List<BigDataItem> getList() {
		return list;
	}

	public void setList(List<BigDataItem> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "BigDataData [list=" + list + "]";
	}

}
