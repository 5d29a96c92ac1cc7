/*
 * Pairs a code with its content text; both are plain strings.
 */
package cn.welnotor.android.voiceorder.bean;

public class MessageModelBean {

	public static class DBean {

		private String code;
		private String content;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}
}
