/*
 * Holds one list of OrderItem, named result here instead of d, and null until set.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class OrderList_ItemBean {

	private List<OrderItem> result;

	public List<OrderItem> getResult() {
		return result;
	}

	public void setResult(List<OrderItem> result) {
		this.result = result;
	}
}
