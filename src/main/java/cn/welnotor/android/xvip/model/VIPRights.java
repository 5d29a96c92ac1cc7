/*
 * One right listed under a VIP level or under a user's VIP state: a count kept as text and two
 * free-text remarks, one of them for rebates.
 */
package cn.welnotor.android.xvip.model;

public class VIPRights {

	private String num;
	private String rebateRemark;
	private String remark;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getRebateRemark() {
		return rebateRemark;
	}

	public void setRebateRemark(String rebateRemark) {
		this.rebateRemark = rebateRemark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
