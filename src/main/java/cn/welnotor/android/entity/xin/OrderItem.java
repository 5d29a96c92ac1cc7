package cn.welnotor.android.entity.xin;

public class OrderItem {

	private String orderNo;
	private String orderTitle;
	private long createTime;
	private int lawyerCount;
	private String orderType;
	private boolean faceService;
	private String areaName;
	private int stateId;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getLawyerCount() {
		return lawyerCount;
	}

	public void setLawyerCount(int lawyerCount) {
		this.lawyerCount = lawyerCount;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public boolean isFaceService() {
		return faceService;
	}

	public void setFaceService(boolean faceService) {
		this.faceService = faceService;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}
}
