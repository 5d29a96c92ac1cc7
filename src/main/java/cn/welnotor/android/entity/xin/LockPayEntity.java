/*
 * Wraps a nested DBean whose only field is an int totalCost; getD returns null until setD runs.
 */
package cn.welnotor.android.entity.xin;

public class LockPayEntity {

	private DBean d;

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private int totalCost;

		public int getTotalCost() {
			return totalCost;
		}

		public void setTotalCost(int totalCost) {
			this.totalCost = totalCost;
		}

	}
}
