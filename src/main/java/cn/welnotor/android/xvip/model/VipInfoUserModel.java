/*
 * Plain getter and setter holder for the current user's VIP state. It records whether the user is
 * a VIP, the level by id and name, two times held as longs, several integer prices, two counts
 * kept as text, and the rights list. Nothing here computes or checks values; their meaning comes
 * from whatever fills and reads them.
 */
package cn.welnotor.android.xvip.model;

import java.util.List;

public class VipInfoUserModel {

	private boolean vip;
	private String vipName;
	/**
	 * Stored as a raw long; this class fixes neither its unit nor its epoch.
	 */
	private long vipExpiryDate;
	private int vipId;
	private long vipActiveTime;
	private int renewPrice;
	private int price;
	/**
	 * These counts are strings, unlike the int prices, so callers must convert them before doing
	 * arithmetic.
	 */
	private String contractNum;
	private String smsNum;
	/**
	 * Same element type as the rights list in VipInfoGeneralModel.
	 */
	private List<VIPRights> valList;
	private int lgPrice2;
	private int lgPrice3;

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public long getVipExpiryDate() {
		return vipExpiryDate;
	}

	public void setVipExpiryDate(long vipExpiryDate) {
		this.vipExpiryDate = vipExpiryDate;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public long getVipActiveTime() {
		return vipActiveTime;
	}

	public void setVipActiveTime(long vipActiveTime) {
		this.vipActiveTime = vipActiveTime;
	}

	public int getRenewPrice() {
		return renewPrice;
	}

	public void setRenewPrice(int renewPrice) {
		this.renewPrice = renewPrice;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getContractNum() {
		return contractNum;
	}

	public void setContractNum(String contractNum) {
		this.contractNum = contractNum;
	}

	public String getSmsNum() {
		return smsNum;
	}

	public void setSmsNum(String smsNum) {
		this.smsNum = smsNum;
	}

	public List<VIPRights> getValList() {
		return valList;
	}

	public void setValList(List<VIPRights> valList) {
		this.valList = valList;
	}

	public int getLgPrice2() {
		return lgPrice2;
	}

	public void setLgPrice2(int lgPrice2) {
		this.lgPrice2 = lgPrice2;
	}

	public int getLgPrice3() {
		return lgPrice3;
	}

	public void setLgPrice3(int lgPrice3) {
		this.lgPrice3 = lgPrice3;
	}
}
