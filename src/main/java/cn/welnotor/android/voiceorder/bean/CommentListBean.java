/*
 * Holds one comment: its text, a creation time kept as a long, and the commenter's nickname and
 * image path.
 */
package cn.welnotor.android.voiceorder.bean;

public class CommentListBean {

	public static class DBean {

		private String content;
		/**
		 * Stored as a raw long; nothing in this class formats or converts it.
		 */
		private long createtime;
		private String observerNickName;
		/**
		 * A path kept as plain text, with nothing here to resolve it.
		 */
		private String observerImgPath;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public long getCreatetime() {
			return createtime;
		}

		public void setCreatetime(long createtime) {
			this.createtime = createtime;
		}

		public String getObserverNickName() {
			return observerNickName;
		}

		public void setObserverNickName(String observerNickName) {
			this.observerNickName = observerNickName;
		}

		public String getObserverImgPath() {
			return observerImgPath;
		}

		public void setObserverImgPath(String observerImgPath) {
			this.observerImgPath = observerImgPath;
		}

	}
}
