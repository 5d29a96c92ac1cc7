/*
 * Holds a home-screen skin description as plain strings: a list of Tab entries, a fileRoot and a
 * tabBg value, and five separate page objects, Page1 to Page5, each with its own string fields.
 * Nothing is computed, validated or defaulted. Every setter stores the reference it is given and
 * every getter hands it back, so an unset field reads as null. The page classes share no base type
 * even where their fields match, so code that reads a common field such as notificationBg or
 * btnMsg has to go through each page type separately.
 */
package cn.welnotor.android.entity;

import java.util.ArrayList;

/**
 * fileRoot and tabBg sit beside the page objects as standalone strings; nothing in this class
 * combines fileRoot with any other value.
 */
public class HomeSkinEntity {

	/**
	 * The list is kept by reference: getTab returns the same ArrayList that setTab stored, so
	 * adding or removing entries through the getter changes this entity; it stays null until
	 * setTab is called.
	 */
	private ArrayList<Tab> tab;
	private String fileRoot;
	private String tabBg;

	public ArrayList<Tab> getTab() {
		return tab;
	}

	public void setTab(ArrayList<Tab> tab) {
		this.tab = tab;
	}

	/**
	 * Each page slot is null until its setter runs, so on a fresh entity a chained read such as
	 * getPage3().getBtnMsg() throws NullPointerException.
	 */
	private Page1 page1;
	private Page2 page2;
	private Page3 page3;
	private Page4 page4;
	private Page5 page5;

	public void setPage1(Page1 page1) {
		this.page1 = page1;
	}

	public Page1 getPage1() {
		return page1;
	}

	public void setPage2(Page2 page2) {
		this.page2 = page2;
	}

	public Page2 getPage2() {
		return page2;
	}

	public void setPage3(Page3 page3) {
		this.page3 = page3;
	}

	public Page3 getPage3() {
		return page3;
	}

	public void setPage4(Page4 page4) {
		this.page4 = page4;
	}

	public Page4 getPage4() {
		return page4;
	}

	public void setPage5(Page5 page5) {
		this.page5 = page5;
	}

	public Page5 getPage5() {
		return page5;
	}

	public String getFileRoot() {
		return fileRoot;
	}

	public void setFileRoot(String fileRoot) {
		this.fileRoot = fileRoot;
	}

	public String getTabBg() {
		return tabBg;
	}

	public void setTabBg(String tabBg) {
		this.tabBg = tabBg;
	}

	/**
	 * Four independent strings for one tab; nothing checks that a choose value comes with its
	 * colorChoose counterpart, so any of the four may be null on its own.
	 */
	public static class Tab {

		private String choose;

		public void setChoose(String choose) {
			this.choose = choose;
		}

		public String getChoose() {
			return choose;
		}

		private String notChoose;

		public void setNotChoose(String notChoose) {
			this.notChoose = notChoose;
		}

		public String getNotChoose() {
			return notChoose;
		}

		private String colorChoose;

		public void setColorChoose(String colorChoose) {
			this.colorChoose = colorChoose;
		}

		public String getColorChoose() {
			return colorChoose;
		}

		private String colorNotChoose;

		public void setColorNotChoose(String colorNotChoose) {
			this.colorNotChoose = colorNotChoose;
		}

		public String getColorNotChoose() {
			return colorNotChoose;
		}


	}

	/**
	 * Page1 holds eight strings, the most among Page1 to Page4; business1Bg, business2Bg,
	 * mainBusinessBg and businessBg are separate fields with no precedence between them here.
	 */
	public static class Page1 {

		private String notificationBg;

		public void setNotificationBg(String notificationBg) {
			this.notificationBg = notificationBg;
		}

		public String getNotificationBg() {
			return notificationBg;
		}

		private String btnScan;

		public void setBtnScan(String btnScan) {
			this.btnScan = btnScan;
		}

		public String getBtnScan() {
			return btnScan;
		}

		private String btnShare;

		public void setBtnShare(String btnShare) {
			this.btnShare = btnShare;
		}

		public String getBtnShare() {
			return btnShare;
		}

		private String business1Bg;

		public void setBusiness1Bg(String business1Bg) {
			this.business1Bg = business1Bg;
		}

		public String getBusiness1Bg() {
			return business1Bg;
		}

		private String business2Bg;

		public void setBusiness2Bg(String business2Bg) {
			this.business2Bg = business2Bg;
		}

		public String getBusiness2Bg() {
			return business2Bg;
		}

		private String btnMsg;
		private String mainBusinessBg;
		private String businessBg;

		public String getBtnMsg() {
			return btnMsg;
		}

		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}

		public String getMainBusinessBg() {
			return mainBusinessBg;
		}

		public void setMainBusinessBg(String mainBusinessBg) {
			this.mainBusinessBg = mainBusinessBg;
		}

		public String getBusinessBg() {
			return businessBg;
		}

		public void setBusinessBg(String businessBg) {
			this.businessBg = businessBg;
		}
	}

	public static class Page2 {
		private String notificationBg;

		public void setNotificationBg(String notificationBg) {
			this.notificationBg = notificationBg;
		}

		public String getNotificationBg() {
			return notificationBg;
		}

		private String treasureBg;

		public void setTreasureBg(String treasureBg) {
			this.treasureBg = treasureBg;
		}

		public String getTreasureBg() {
			return treasureBg;
		}

		private String contractBg;

		public String getBtnMsg() {
			return btnMsg;
		}

		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}

		/**
		 * This field is declared after the getBtnMsg and setBtnMsg methods that use it; Java lets
		 * methods refer to fields declared later in the class, so moving this line changes
		 * nothing.
		 */
		private String btnMsg;

		public String getContractBg() {
			return contractBg;
		}

		public void setContractBg(String contractBg) {
			this.contractBg = contractBg;
		}


	}

	/**
	 * Page3 and Page4 have the same two fields, notificationBg and btnMsg, yet they are distinct
	 * types, so a value of one cannot be assigned where the other is expected.
	 */
	public static class Page3 {
		private String notificationBg;

		public void setNotificationBg(String notificationBg) {
			this.notificationBg = notificationBg;
		}

		public String getNotificationBg() {
			return notificationBg;
		}

		private String btnMsg;

		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}

		public String getBtnMsg() {
			return btnMsg;
		}
	}

	public static class Page4 {
		private String notificationBg;

		public void setNotificationBg(String notificationBg) {
			this.notificationBg = notificationBg;
		}

		public String getNotificationBg() {
			return notificationBg;
		}

		private String btnMsg;

		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}

		public String getBtnMsg() {
			return btnMsg;
		}
	}

	/**
	 * Page5 holds nine strings; notificationBg and notificationUnLoginBg are stored side by side,
	 * and nothing here chooses between them.
	 */
	public static class Page5 {
		private String notificationBg;

		public void setNotificationBg(String notificationBg) {
			this.notificationBg = notificationBg;
		}

		public String getNotificationBg() {
			return notificationBg;
		}

		private String notificationUnLoginBg;

		public void setNotificationUnLoginBg(String notificationUnLoginBg) {
			this.notificationUnLoginBg = notificationUnLoginBg;
		}

		public String getNotificationUnLoginBg() {
			return notificationUnLoginBg;
		}

		private String btnSet;

		public void setBtnSet(String btnSet) {
			this.btnSet = btnSet;
		}

		public String getBtnSet() {
			return btnSet;
		}

		private String lawName;

		public void setLawName(String lawName) {
			this.lawName = lawName;
		}

		public String getLawName() {
			return lawName;
		}

		private String lawIdentity;

		public void setLawIdentity(String lawIdentity) {
			this.lawIdentity = lawIdentity;
		}

		public String getLawIdentity() {
			return lawIdentity;
		}

		private String loginText;

		public void setLoginText(String loginText) {
			this.loginText = loginText;
		}

		public String getLoginText() {
			return loginText;
		}

		private String btnQR;

		public void setBtnQR(String btnQR) {
			this.btnQR = btnQR;
		}

		public String getBtnQR() {
			return btnQR;
		}

		private String btnMsg;

		public String getBtnMsg() {
			return btnMsg;
		}

		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}

		private String userName;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
