/*
 * Only the nested DBean carries data: six String fields, wa1 to wa6, and an int hbmoney, each with
 * plain accessors. This class is separate from ConsultBean.DBean.ProductListBean, a nested class
 * with the same simple name, so the imports decide which one the code gets.
 */
package cn.welnotor.android.oneservice.entity;

public class ProductListBean {

	public static class DBean {

		private String wa4;
		private String wa1;
		private String wa2;
		private String wa3;
		private int hbmoney;
		private String wa5;
		private String wa6;

		public String getWa4() {
			return wa4;
		}

		public void setWa4(String wa4) {
			this.wa4 = wa4;
		}

		public String getWa1() {
			return wa1;
		}

		public void setWa1(String wa1) {
			this.wa1 = wa1;
		}

		public String getWa2() {
			return wa2;
		}

		public void setWa2(String wa2) {
			this.wa2 = wa2;
		}

		public String getWa3() {
			return wa3;
		}

		public void setWa3(String wa3) {
			this.wa3 = wa3;
		}

		public int getHbmoney() {
			return hbmoney;
		}

		public void setHbmoney(int hbmoney) {
			this.hbmoney = hbmoney;
		}

		public String getWa5() {
			return wa5;
		}

		public void setWa5(String wa5) {
			this.wa5 = wa5;
		}

		public String getWa6() {
			return wa6;
		}

		public void setWa6(String wa6) {
			this.wa6 = wa6;
		}

	}
}
