/*
 * Carries a list d of entries. Each has an id, title, content, reply and a status flag, plus
 * createTime, replyTime and updateTime held as longs.
 */
package cn.welnotor.android.voiceorder.dao;

import java.util.List;

public class FeedBean {

	/**
	 * May be null when never set.
	 */
	private List<FeedBean.DBean> d;

	public List<FeedBean.DBean> getD() {
		return d;
	}

	public void setD(List<FeedBean.DBean> d) {
		this.d = d;
	}

	/**
	 * Plain holder; no field is checked or derived from another.
	 */
	public static class DBean {

		private String id;
		private String content;
		private long createTime;
		/**
		 * A boolean read through isStatus; it defaults to false.
		 */
		private boolean status;
		/**
		 * All three times are raw longs; nothing in this class formats them.
		 */
		private long replyTime;
		private String title;
		private long updateTime;
		private String reply;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public boolean isStatus() {
			return status;
		}

		public void setStatus(boolean status) {
			this.status = status;
		}

		public long getReplyTime() {
			return replyTime;
		}

		public void setReplyTime(long replyTime) {
			this.replyTime = replyTime;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public long getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}

		public String getReply() {
			return reply;
		}

		public void setReply(String reply) {
			this.reply = reply;
		}

	}
}
