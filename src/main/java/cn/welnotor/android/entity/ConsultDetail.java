/*
 * Groups one OwnConsultReplyHead with two LawyerReply arrays, userReply and lawyerReply. No field
 * has an initializer, so each stays null until its setter runs.
 */
package cn.welnotor.android.entity;

/**
 * 包括详情和整个的回复流程
 *
 */
public class ConsultDetail {
	/**
	 * 咨询本身
	 */
	private OwnConsultReplyHead consult;
	/**
	 * 咨询本身的评论(追问)
	 */
	private LawyerReply[] userReply;
	/**
	 * 律师回复
	 */
	private LawyerReply[] lawyerReply;

	public OwnConsultReplyHead getConsult() {
		return consult;
	}

	public void setConsult(OwnConsultReplyHead consult) {
		this.consult = consult;
	}

	public LawyerReply[] getUserReply() {
		return userReply;
	}

	public void setUserReply(LawyerReply[] userReply) {
		this.userReply = userReply;
	}

	public LawyerReply[] getLawyerReply() {
		return lawyerReply;
	}

	public void setLawyerReply(LawyerReply[] lawyerReply) {
		this.lawyerReply = lawyerReply;
	}

}
