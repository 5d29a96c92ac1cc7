/*
 * Holds one reply record entirely as strings: role, createTime, content, id, isAppraise,
 * serviceOveralAssess, freeConsultId and freeConsultReplyId.
 */
package cn.welnotor.android.entity;

public class ConsultReplyContent {

	/**
	 * role is text, and this class defines no allowed values, so callers compare it against
	 * whatever strings the source uses.
	 */
	private String role;
	/**
	 * createTime is a String, unlike the long time in Consult, so ordering replies by it needs
	 * parsing first.
	 */
	private String createTime;
	private String content;
	private String id;
	/**
	 * isAppraise is a string flag, not a boolean, and it is null when unset.
	 */
	private String isAppraise;
	private String serviceOveralAssess;
	private String freeConsultId;
	private String freeConsultReplyId;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsAppraise() {
		return isAppraise;
	}

	public void setIsAppraise(String isAppraise) {
		this.isAppraise = isAppraise;
	}

	public String getServiceOveralAssess() {
		return serviceOveralAssess;
	}

	public void setServiceOveralAssess(String serviceOveralAssess) {
		this.serviceOveralAssess = serviceOveralAssess;
	}

	public String getFreeConsultId() {
		return freeConsultId;
	}

	public void setFreeConsultId(String freeConsultId) {
		this.freeConsultId = freeConsultId;
	}

	public String getFreeConsultReplyId() {
		return freeConsultReplyId;
	}

	public void setFreeConsultReplyId(String freeConsultReplyId) {
		this.freeConsultReplyId = freeConsultReplyId;
	}
}
