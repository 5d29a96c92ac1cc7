/*
 * Holds one order of a merged payment. Its only value is ext02, which MergePayAdapter reads as
 * cents. A nested card type keeps alias, cardNo, cardEndTime and cardValue, all as strings.
 */
package cn.welnotor.android.voiceorder.bean;

public class MergeOrderBean {

	public static class DBean {

		/**
		 * MergePayAdapter divides this by 100.0, so 250 shows as 2.5元.
		 */
		private int ext02;

		public int getExt02() {
			return ext02;
		}

		public void setExt02(int ext02) {
			this.ext02 = ext02;
		}

		public static class GeneralCardsBean {

			private String alias;
			private String cardNo;
			private String cardEndTime;
			/**
			 * Kept as text, so it must be parsed before any arithmetic.
			 */
			private String cardValue;

			public String getAlias() {
				return alias;
			}

			public void setAlias(String alias) {
				this.alias = alias;
			}

			public String getCardNo() {
				return cardNo;
			}

			public void setCardNo(String cardNo) {
				this.cardNo = cardNo;
			}

			public String getCardEndTime() {
				return cardEndTime;
			}

			public void setCardEndTime(String cardEndTime) {
				this.cardEndTime = cardEndTime;
			}

			public String getCardValue() {
				return cardValue;
			}

			public void setCardValue(String cardValue) {
				this.cardValue = cardValue;
			}

		}

	}
}
