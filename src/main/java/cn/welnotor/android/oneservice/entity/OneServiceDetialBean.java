package cn.welnotor.android.oneservice.entity;

import java.io.Serializable;
import java.util.List;

public class OneServiceDetialBean implements Serializable {

	private OrderPayDetailVoBean orderPayDetailVo;
	private OrderBean order;
	private long createTime;
	private List<Object> orderPayInfo;
	private String orderNo;
	private String serviceType;
	private int audioLength;
	private List<OneServiceDetialBean.FileVoBean> files;
	private String orderTitle;
	private boolean isDirect;
	private String tradingPlace;
	private String serviceName;
	private int stateId;
	private long serviceEndTime;
	private List<LawyerServiceAchieveBean> lawyarServiceList;
	private OneServiceDetialBean.OrderMediateBean orderMediate;
	private OrderRefundBean orderRefund;
	private OneServiceDetialBean.OrderAppraiseBean orderAppraise;
	private LawyerYellowPageVoBean lawyerYellowPageVo;
	private String recordPath;
	private String id;
	private long prdId;
	private List<Object> productsVos;
	private long fileid;

	public OrderPayDetailVoBean getOrderPayDetailVo() {
		return orderPayDetailVo;
	}

	public void setOrderPayDetailVo(OrderPayDetailVoBean orderPayDetailVo) {
		this.orderPayDetailVo = orderPayDetailVo;
	}

	public OrderBean getOrder() {
		return order;
	}

	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public List<Object> getOrderPayInfo() {
		return orderPayInfo;
	}

	public void setOrderPayInfo(List<Object> orderPayInfo) {
		this.orderPayInfo = orderPayInfo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}

	public List<OneServiceDetialBean.FileVoBean> getFiles() {
		return files;
	}

	public void setFiles(List<OneServiceDetialBean.FileVoBean> files) {
		this.files = files;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public boolean isIsDirect() {
		return isDirect;
	}

	public void setIsDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public String getTradingPlace() {
		return tradingPlace;
	}

	public void setTradingPlace(String tradingPlace) {
		this.tradingPlace = tradingPlace;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public long getServiceEndTime() {
		return serviceEndTime;
	}

	public void setServiceEndTime(long serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}

	public List<LawyerServiceAchieveBean> getLawyarServiceList() {
		return lawyarServiceList;
	}

	public void setLawyarServiceList(List<LawyerServiceAchieveBean> lawyarServiceList) {
		this.lawyarServiceList = lawyarServiceList;
	}

	public OneServiceDetialBean.OrderMediateBean getOrderMediate() {
		return orderMediate;
	}

	public void setOrderMediate(OneServiceDetialBean.OrderMediateBean orderMediate) {
		this.orderMediate = orderMediate;
	}

	public OrderRefundBean getOrderRefund() {
		return orderRefund;
	}

	public void setOrderRefund(OrderRefundBean orderRefund) {
		this.orderRefund = orderRefund;
	}

	public OneServiceDetialBean.OrderAppraiseBean getOrderAppraise() {
		return orderAppraise;
	}

	public void setOrderAppraise(OneServiceDetialBean.OrderAppraiseBean orderAppraise) {
		this.orderAppraise = orderAppraise;
	}

	public LawyerYellowPageVoBean getLawyerYellowPageVo() {
		return lawyerYellowPageVo;
	}

	public void setLawyerYellowPageVo(LawyerYellowPageVoBean lawyerYellowPageVo) {
		this.lawyerYellowPageVo = lawyerYellowPageVo;
	}

	public String getRecordPath() {
		return recordPath;
	}

	public void setRecordPath(String recordPath) {
		this.recordPath = recordPath;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getPrdId() {
		return prdId;
	}

	public void setPrdId(long prdId) {
		this.prdId = prdId;
	}

	public List<Object> getProductsVos() {
		return productsVos;
	}

	public void setProductsVos(List<Object> productsVos) {
		this.productsVos = productsVos;
	}

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public static class FileVoBean implements Serializable {

		private String wholeUrl;
		private String name;
		private String fileSize;
		private long id;

		public String getWholeUrl() {
			return wholeUrl;
		}

		public void setWholeUrl(String wholeUrl) {
			this.wholeUrl = wholeUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFileSize() {
			return fileSize;
		}

		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

	}

	public static class LawyerServiceAchieveBean implements Serializable {

		private long createTime;
		private String content;
		private List<OneServiceDetialBean.FileVoBean> lawyerFileVoList;

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public List<OneServiceDetialBean.FileVoBean> getLawyerFileVoList() {
			return lawyerFileVoList;
		}

		public void setLawyerFileVoList(List<OneServiceDetialBean.FileVoBean> lawyerFileVoList) {
			this.lawyerFileVoList = lawyerFileVoList;
		}

	}

	public static class LawyerYellowPageVoBean implements Serializable {

		private LawyerInfoVoBean lawyerInfoVo;

		public LawyerInfoVoBean getLawyerInfoVo() {
			return lawyerInfoVo;
		}

		public void setLawyerInfoVo(LawyerInfoVoBean lawyerInfoVo) {
			this.lawyerInfoVo = lawyerInfoVo;
		}

		public static class LawyerInfoVoBean implements Serializable {

			private String lawyerId;
			private String profileImage;

			public String getLawyerId() {
				return lawyerId;
			}

			public void setLawyerId(String lawyerId) {
				this.lawyerId = lawyerId;
			}

			public String getProfileImage() {
				return profileImage;
			}

			public void setProfileImage(String profileImage) {
				this.profileImage = profileImage;
			}

		}

	}

	public static class OrderAppraiseBean implements Serializable {

		private String serviceEfficiency;
		private String serviceAttitude;
		private String serviceQuality;
		private String content;
		private String lawyerReply;

		public String getServiceEfficiency() {
			return serviceEfficiency;
		}

		public void setServiceEfficiency(String serviceEfficiency) {
			this.serviceEfficiency = serviceEfficiency;
		}

		public String getServiceAttitude() {
			return serviceAttitude;
		}

		public void setServiceAttitude(String serviceAttitude) {
			this.serviceAttitude = serviceAttitude;
		}

		public String getServiceQuality() {
			return serviceQuality;
		}

		public void setServiceQuality(String serviceQuality) {
			this.serviceQuality = serviceQuality;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLawyerReply() {
			return lawyerReply;
		}

		public void setLawyerReply(String lawyerReply) {
			this.lawyerReply = lawyerReply;
		}

	}

	public static class OrderBean implements Serializable {

		private String signer;
		private String expectEffect;
		private String coreIssue;
		private String description;
		private String concreteProblems;
		private boolean isvip;
		private Integer ossVersion;
		private int orderVersion;
		private String orderNo;
		private int totalCost;
		private String id;
		private String userPhone;

		public String getSigner() {
			return signer;
		}

		public void setSigner(String signer) {
			this.signer = signer;
		}

		public String getExpectEffect() {
			return expectEffect;
		}

		public void setExpectEffect(String expectEffect) {
			this.expectEffect = expectEffect;
		}

		public String getCoreIssue() {
			return coreIssue;
		}

		public void setCoreIssue(String coreIssue) {
			this.coreIssue = coreIssue;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getConcreteProblems() {
			return concreteProblems;
		}

		public void setConcreteProblems(String concreteProblems) {
			this.concreteProblems = concreteProblems;
		}

		public boolean isIsvip() {
			return isvip;
		}

		public void setIsvip(boolean isvip) {
			this.isvip = isvip;
		}

		public Integer getOssVersion() {
			return ossVersion;
		}

		public void setOssVersion(Integer ossVersion) {
			this.ossVersion = ossVersion;
		}

		public int getOrderVersion() {
			return orderVersion;
		}

		public void setOrderVersion(int orderVersion) {
			this.orderVersion = orderVersion;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public int getTotalCost() {
			return totalCost;
		}

		public void setTotalCost(int totalCost) {
			this.totalCost = totalCost;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUserPhone() {
			return userPhone;
		}

		public void setUserPhone(String userPhone) {
			this.userPhone = userPhone;
		}

	}

	public static class OrderMediateBean implements Serializable {

		private String bsNote;
		private int refundMoney;

		public String getBsNote() {
			return bsNote;
		}

		public void setBsNote(String bsNote) {
			this.bsNote = bsNote;
		}

		public int getRefundMoney() {
			return refundMoney;
		}

		public void setRefundMoney(int refundMoney) {
			this.refundMoney = refundMoney;
		}

	}

	public static class OrderPayDetailVoBean implements Serializable {

		private List<OrderMakeupfeeListBean> orderMakeupfeeList;

		public List<OrderMakeupfeeListBean> getOrderMakeupfeeList() {
			return orderMakeupfeeList;
		}

		public void setOrderMakeupfeeList(List<OrderMakeupfeeListBean> orderMakeupfeeList) {
			this.orderMakeupfeeList = orderMakeupfeeList;
		}

		public static class OrderMakeupfeeListBean implements Serializable {

		}

	}

	public static class OrderRefundBean implements Serializable {

		private int reason;
		private long createTime;
		private int money;
		private double prop;

		public int getReason() {
			return reason;
		}

		public void setReason(int reason) {
			this.reason = reason;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getMoney() {
			return money;
		}

		public void setMoney(int money) {
			this.money = money;
		}

		public double getProp() {
			return prop;
		}

		public void setProp(double prop) {
			this.prop = prop;
		}

	}
}
