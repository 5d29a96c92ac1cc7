/*
 * Holds one message entry: a creation time as a long, count and content as strings, and an int
 * type.
 */
package cn.welnotor.android.voiceorder.bean;

public class MessageListBean {

	public static class DBean {

		private long createTime;
		/**
		 * count is a String, so any numeric use needs parsing.
		 */
		private String count;
		private String content;
		/**
		 * Defaults to 0 when never set.
		 */
		private int type;

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
