/*
 * Holds a list of CollectorMobi; toString prints "list=null" until the list is set.
 */
package cn.welnotor.android.entity.xin;

import cn.welnotor.android.entity.CollectorMobi;

import java.util.List;

public class NewCollectorMobi {
	private List<CollectorMobi> list;

	public List<CollectorMobi> getList() {
		return list;
	}

	public void setList(List<CollectorMobi> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "NewCollectorMobi [list=" + list + "]";
	}
}
