/*
 * Holds a flag s and a nested DBean whose only field is the string no; d stays null until it is
 * set.
 */
package cn.welnotor.android.lawyerletter.entity;

public class SaveLawyerPhoneDao {

	private boolean s;
	private DBean d;

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private String no;

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

	}
}
