/*
 * Holds one entry with content text, the lawyer's name and portrait, and a creation time kept as a
 * long.
 */
package cn.welnotor.android.voiceorder.bean;

public class OrderztBean {

	public static class DBean {

		private String content;
		private String lawyerName;
		private String lawyerHeadportrait;
		/**
		 * Stored as a raw long; nothing here formats it.
		 */
		private long createTime;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLawyerName() {
			return lawyerName;
		}

		public void setLawyerName(String lawyerName) {
			this.lawyerName = lawyerName;
		}

		public String getLawyerHeadportrait() {
			return lawyerHeadportrait;
		}

		public void setLawyerHeadportrait(String lawyerHeadportrait) {
			this.lawyerHeadportrait = lawyerHeadportrait;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

	}
}
