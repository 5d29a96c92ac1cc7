package cn.welnotor.android.oneservice.entity;

import java.util.List;

public class ConsultBean {

	private DBean d;

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private List<Object> productList;

		public List<Object> getProductList() {
			return productList;
		}

		public void setProductList(List<Object> productList) {
			this.productList = productList;
		}

	}
}
