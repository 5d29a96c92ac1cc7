/*
 * Holds one record of an amount with two status flags as plain fields; approval and finished are
 * independent booleans that default to false, and amount is text that must be parsed before any
 * arithmetic.
 */
package cn.welnotor.android.entity;

public class Mytreasure {

	private String createTime;
	private String amount;
	private boolean approval;
	private boolean finished;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public boolean isApproval() {
		return approval;
	}

	public void setApproval(boolean approval) {
		this.approval = approval;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
