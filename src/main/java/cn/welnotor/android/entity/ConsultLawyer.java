/*
 * Extends LawyerDetail with four strings: lawyerId, name, verifyIdEntity and orgFlag.
 */
package cn.welnotor.android.entity;

public class ConsultLawyer extends LawyerDetail {

	/**
	 * lawyerId is a String here, while LawyerInfoVo keeps its own long lawyerId. The name field is
	 * likewise separate from LawyerInfoVo's name.
	 */
	private String lawyerId;
	private String name;
	private String verifyIdEntity;
	private String orgFlag;

	public String getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVerifyIdEntity() {
		return verifyIdEntity;
	}

	public void setVerifyIdEntity(String verifyIdEntity) {
		this.verifyIdEntity = verifyIdEntity;
	}

	public String getOrgFlag() {
		return orgFlag;
	}

	public void setOrgFlag(String orgFlag) {
		this.orgFlag = orgFlag;
	}
}
