/*
 * Serializable record of one order agreement with a lawyer: ids, agreement number, signed state,
 * agreed fee, initial payment and creation time, all carried as strings, plus the nested lawyer
 * profile in lawyerMap. Fields start null and change only through the setters.
 */
package cn.welnotor.android.entity.order;

import java.io.Serializable;

public class LawyerOrdMap implements Serializable{
	/**
	 * Explicit stream version; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5347530871023984480L;
	private String id;
	private String ordNo;//协议编号
	private String isSuccess;//是否签约
	/**
	 * Kept as text, so any arithmetic needs parsing first, and the caller must handle a null or
	 * non-numeric value.
	 */
	private String price;//约定的总酬金
	private String lawyerId;
	private String ordId;
	/**
	 * Serialized along with this object, which works because SelectLawyerVo is itself
	 * Serializable.
	 */
	private SelectLawyerVo lawyerMap;
	private String initalPay;
	private String createTime;
	private String serviceButtonShow;//用于判断服务按钮是否显示
	private String orgFlag;//是否为机构看
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrdNo() {
		return ordNo;
	}
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getLawyerId() {
		return lawyerId;
	}
	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}
	public String getOrdId() {
		return ordId;
	}
	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}
	public SelectLawyerVo getLawyerMap() {
		return lawyerMap;
	}
	public void setLawyerMap(SelectLawyerVo lawyerMap) {
		this.lawyerMap = lawyerMap;
	}
	/**
	 * Both static accessors return the same constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getInitalPay() {
		return initalPay;
	}
	public void setInitalPay(String initalPay) {
		this.initalPay = initalPay;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getServiceButtonShow() {
		return serviceButtonShow;
	}
	public void setServiceButtonShow(String serviceButtonShow) {
		this.serviceButtonShow = serviceButtonShow;
	}
	public String getOrgFlag() {
		return orgFlag;
	}
	public void setOrgFlag(String orgFlag) {
		this.orgFlag = orgFlag;
	}
	
	
	
	
}
