/*
 * Plain data holder for a user's profile: a name, a main scope, an address, a head portrait, an
 * audit status, a QQ number, an area name and two role flags.
 */
package cn.welnotor.android.entity.xin;

public class UserInfoBean {

	private String name;
	private String mainScope;
	private String address;
	private String headPortrait;
	/**
	 * The auditStatus, isLawyer and isOrg fields are boxed types that stay null until set.
	 * Unboxing them, as in if (bean.getIsLawyer()), throws NullPointerException when a value is
	 * unset, while Boolean.TRUE.equals(bean.getIsLawyer()) treats null as false.
	 */
	private Integer auditStatus;
	private Boolean isLawyer;
	private String qqNumber;
	private String areaName;
	private Boolean isOrg;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMainScope() {
		return mainScope;
	}

	public void setMainScope(String mainScope) {
		this.mainScope = mainScope;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	/**
	 * These getters use the get prefix, which is the form bean introspection recognises for a
	 * Boolean object as opposed to a primitive boolean.
	 */
	public Boolean getIsLawyer() {
		return isLawyer;
	}

	public void setIsLawyer(Boolean isLawyer) {
		this.isLawyer = isLawyer;
	}

	public String getQqNumber() {
		return qqNumber;
	}

	public void setQqNumber(String qqNumber) {
		this.qqNumber = qqNumber;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Boolean getIsOrg() {
		return isOrg;
	}

	public void setIsOrg(Boolean isOrg) {
		this.isOrg = isOrg;
	}
}
