/*
 * Holds a user's message notification settings as independent flags and strings, each with a plain
 * accessor pair and no logic tying one setting to another. Booleans start false and the three
 * String fields start null until a setter runs. One setter name is overloaded, so the argument
 * type decides which field changes.
 */
package cn.welnotor.android.entity;

public class UserMessageSetting {
	private boolean on;
	/**
	 * The flag isSound and the String sound share the setter name setSound: setSound(true) changes
	 * this flag, while setSound("x") changes the sound field.
	 */
	private boolean isSound;
	private boolean isQuake;
	private String sound;
	private boolean showAlert;
	/**
	 * Both bounds are kept as raw strings; nothing here parses them, checks their format or checks
	 * that the start comes before the end.
	 */
	private String freeTimeStart;
	private String freeTimeEnd;

	private boolean remindHtlmail;
	private boolean remindConsult;
	private boolean remindNews;
	private boolean sealTalk;
	private boolean remindWealth;

	private boolean smsConsult;
	private boolean smsWealth;

	private boolean remindLawyerOrder;
	/**
	 * Not linked to freeTimeStart or freeTimeEnd; changing one leaves the others as they were.
	 */
	private boolean free;

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	/**
	 * Reads the boolean flag; getSound returns the String field instead.
	 */
	public boolean isSound() {
		return isSound;
	}

	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}

	public boolean isQuake() {
		return isQuake;
	}

	public void setQuake(boolean isQuake) {
		this.isQuake = isQuake;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public boolean isShowAlert() {
		return showAlert;
	}

	public void setShowAlert(boolean showAlert) {
		this.showAlert = showAlert;
	}

	public String getFreeTimeStart() {
		return freeTimeStart;
	}

	public void setFreeTimeStart(String freeTimeStart) {
		this.freeTimeStart = freeTimeStart;
	}

	public String getFreeTimeEnd() {
		return freeTimeEnd;
	}

	public void setFreeTimeEnd(String freeTimeEnd) {
		this.freeTimeEnd = freeTimeEnd;
	}

	public boolean isRemindHtlmail() {
		return remindHtlmail;
	}

	public void setRemindHtlmail(boolean remindHtlmail) {
		this.remindHtlmail = remindHtlmail;
	}

	public boolean isRemindConsult() {
		return remindConsult;
	}

	public void setRemindConsult(boolean remindConsult) {
		this.remindConsult = remindConsult;
	}

	public boolean isRemindNews() {
		return remindNews;
	}

	public void setRemindNews(boolean remindNews) {
		this.remindNews = remindNews;
	}

	public boolean isSealTalk() {
		return sealTalk;
	}

	public void setSealTalk(boolean sealTalk) {
		this.sealTalk = sealTalk;
	}

	public boolean isRemindWealth() {
		return remindWealth;
	}

	public void setRemindWealth(boolean remindWealth) {
		this.remindWealth = remindWealth;
	}

	public boolean isSmsConsult() {
		return smsConsult;
	}

	public void setSmsConsult(boolean smsConsult) {
		this.smsConsult = smsConsult;
	}

	public boolean isSmsWealth() {
		return smsWealth;
	}

	public void setSmsWealth(boolean smsWealth) {
		this.smsWealth = smsWealth;
	}

	public boolean isRemindLawyerOrder() {
		return remindLawyerOrder;
	}

	public void setRemindLawyerOrder(boolean remindLawyerOrder) {
		this.remindLawyerOrder = remindLawyerOrder;
	}

	public boolean isFree() {
		return free;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

}
