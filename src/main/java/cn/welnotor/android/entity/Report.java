/*
 * Holds one record entirely as Strings, including time and money, so nothing is parsed or
 * validated here and any arithmetic or date comparison needs conversion first. lawyerId and userId
 * are Strings too, unlike the long lawyerId in UserProbablyVo.
 */
package cn.welnotor.android.entity;

public class Report {

	private String time;
	private String des;
	private String money;
	private String content;
	private String type;
	private String no;
	private String lawyerId;
	private String userId;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
