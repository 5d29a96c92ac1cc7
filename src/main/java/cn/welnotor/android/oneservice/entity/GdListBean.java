/*
 * Only the nested DBean holds data: an int priorityMoney and a String gd2, which stay 0 and null
 * until their setters run.
 */
package cn.welnotor.android.oneservice.entity;

public class GdListBean {

	public static class DBean {

		private int priorityMoney;
		private String gd2;

		public int getPriorityMoney() {
			return priorityMoney;
		}

		public void setPriorityMoney(int priorityMoney) {
			this.priorityMoney = priorityMoney;
		}

		public String getGd2() {
			return gd2;
		}

		public void setGd2(String gd2) {
			this.gd2 = gd2;
		}

	}
}
