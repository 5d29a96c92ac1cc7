/*
 * Plain data holder for one order row: a title, an area name, an order number, a creation time, an
 * order type, a lawyer count, a faceService flag and a state id. It is the element type of the
 * lists held by D, OrderListBean2 and OrderList_ItemBean.
 */
package cn.welnotor.android.entity.xin;

public class OrderItem {

	private String orderTitle;
	private String areaName;
	private String orderNo;
	private long createTime;
	private String orderType;
	/**
	 * The lawyerCount field reads 0 until set and is not tied to faceService.
	 */
	private int lawyerCount;
	private boolean faceService;
	/**
	 * The stateId is a bare int that reads 0 until set; nothing here maps it to a label or checks
	 * its range.
	 */
	private int stateId;

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getLawyerCount() {
		return lawyerCount;
	}

	public void setLawyerCount(int lawyerCount) {
		this.lawyerCount = lawyerCount;
	}

	public boolean isFaceService() {
		return faceService;
	}

	public void setFaceService(boolean faceService) {
		this.faceService = faceService;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}
}
