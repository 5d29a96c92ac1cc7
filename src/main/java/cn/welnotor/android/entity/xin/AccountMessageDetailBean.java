/*
 * Account binding details layered on the fields inherited from Result: bound mobile and email,
 * user names, and boolean flags for email, mobile and WeChat binding and for whether a user name
 * is set.
 */
package cn.welnotor.android.entity.xin;

public class AccountMessageDetailBean extends Result {

	/**
	 * Kept separately from mobileStatus; nothing here ties the two together, so a flag can be true
	 * while the number is null.
	 */
	private String boundMobile;// 已绑定的手机号码
	private String boundEmail;// 已绑定的邮箱
	private String userName;// 第三方用户名或手机用户名等
	/**
	 * Primitive flags default to false when a value is never set.
	 */
	private boolean emailStatus; // 是否绑定邮箱
	private boolean isSetUserName; // 是否设置用户名，手机注册时未设置用户名需后台返回
	private boolean mobileStatus;// 是否绑定手机
	private String thirdName;// 第三方昵称
	private boolean bindWeChat;// 是否绑定了微信

	public boolean isBindWeChat() {
		return bindWeChat;
	}

	public void setBindWeChat(boolean bindWeChat) {
		this.bindWeChat = bindWeChat;
	}

	public String getThirdName() {
		return thirdName;
	}

	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	public boolean isMobileStatus() {
		return mobileStatus;
	}

	public void setMobileStatus(boolean mobileStatus) {
		this.mobileStatus = mobileStatus;
	}

	/**
	 * Getter isSetUserName and setter setSetUserName describe a bean property named setUserName,
	 * not isSetUserName.
	 */
	public boolean isSetUserName() {
		return isSetUserName;
	}

	public void setSetUserName(boolean isSetUserName) {
		this.isSetUserName = isSetUserName;
	}

	public boolean isEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(boolean emailStatus) {
		this.emailStatus = emailStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBoundEmail() {
		return boundEmail;
	}

	public void setBoundEmail(String boundEmail) {
		this.boundEmail = boundEmail;
	}

	public String getBoundMobile() {
		return boundMobile;
	}

	public void setBoundMobile(String boundMobile) {
		this.boundMobile = boundMobile;
	}

}
