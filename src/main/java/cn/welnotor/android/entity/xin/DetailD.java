/*
 * Wraps one OrderDetailBean in the field d, which is null until setD runs.
 */
package cn.welnotor.android.entity.xin;

public class DetailD {

	private OrderDetailBean d;

	public OrderDetailBean getD() {
		return d;
	}

	public void setD(OrderDetailBean d) {
		this.d = d;
	}
}
