/*
 * Groups a list of ConfirmOrder items and a list of Entrust items with a flag string. All three
 * start null, and the accessors only store and return them.
 */
package cn.welnotor.android.entity;

import java.util.List;

/**
 * 委托订单和确认订单解析实体类
 * @ClassName: Orders
 */
public class Orders {

	private List<ConfirmOrder> confirmOrders;
	private List<Entrust> deputeOrders;
	/**
	 * Free-form text; nothing in this class interprets it.
	 */
	private String flag;
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public List<ConfirmOrder> getConfirmOrders() {
		return confirmOrders;
	}
	public void setConfirmOrders(List<ConfirmOrder> confirmOrders) {
		this.confirmOrders = confirmOrders;
	}
	public List<Entrust> getDeputeOrders() {
		return deputeOrders;
	}
	public void setDeputeOrders(List<Entrust> deputeOrders) {
		this.deputeOrders = deputeOrders;
	}
	
}
