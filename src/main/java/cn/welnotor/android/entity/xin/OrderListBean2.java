/*
 * Has the same shape as D: one list of OrderItem in the field d, null until set.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class OrderListBean2 {

	private List<OrderItem> d;

	public List<OrderItem> getD() {
		return d;
	}

	public void setD(List<OrderItem> d) {
		this.d = d;
	}
}
