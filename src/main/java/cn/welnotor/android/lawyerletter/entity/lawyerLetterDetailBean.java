package cn.welnotor.android.lawyerletter.entity;

import java.util.List;

public class lawyerLetterDetailBean {

	private DBean d;

	public DBean getD() {
		return d;
	}

	public void setD(DBean d) {
		this.d = d;
	}

	public static class DBean {

		private String description;
		private List<ProductListBean> productList;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public List<ProductListBean> getProductList() {
			return productList;
		}

		public void setProductList(List<ProductListBean> productList) {
			this.productList = productList;
		}

		public static class ProductListBean {

		}

	}
}
