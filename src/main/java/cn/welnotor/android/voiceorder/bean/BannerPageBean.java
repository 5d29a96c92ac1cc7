/*
 * Carries a list d of banner entries. Each entry has a background image, portrait, expertise,
 * identity, name, mobile and a numeric lawyerId.
 */
package cn.welnotor.android.voiceorder.bean;

import java.util.List;

public class BannerPageBean {

	/**
	 * May be null when no list was set; the getter returns it unchanged.
	 */
	private List<BannerPageBean.DBean> d;

	public List<BannerPageBean.DBean> getD() {
		return d;
	}

	public void setD(List<BannerPageBean.DBean> d) {
		this.d = d;
	}

	/**
	 * Plain holder with no checks; every field is stored exactly as it is set.
	 */
	public static class DBean {

		private String backgroundBanner;
		private String headPortraitTr;
		private String lawExpertise;
		/**
		 * lawyerId is a long while the other fields are strings, so the entry can be used as a
		 * numeric id without parsing.
		 */
		private long lawyerId;
		private String authIdentity;
		private String lawyerName;
		/**
		 * Kept as text, with no format checks.
		 */
		private String mobile;

		public String getBackgroundBanner() {
			return backgroundBanner;
		}

		public void setBackgroundBanner(String backgroundBanner) {
			this.backgroundBanner = backgroundBanner;
		}

		public String getHeadPortraitTr() {
			return headPortraitTr;
		}

		public void setHeadPortraitTr(String headPortraitTr) {
			this.headPortraitTr = headPortraitTr;
		}

		public String getLawExpertise() {
			return lawExpertise;
		}

		public void setLawExpertise(String lawExpertise) {
			this.lawExpertise = lawExpertise;
		}

		public long getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(long lawyerId) {
			this.lawyerId = lawyerId;
		}

		public String getAuthIdentity() {
			return authIdentity;
		}

		public void setAuthIdentity(String authIdentity) {
			this.authIdentity = authIdentity;
		}

		public String getLawyerName() {
			return lawyerName;
		}

		public void setLawyerName(String lawyerName) {
			this.lawyerName = lawyerName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

	}
}
