/*
 * A plain data holder: field d holds a DBean, whose list holds products that each have a name and
 * an int price. Getters return the stored list itself, and unset fields stay null or 0.
 */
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

		private List<ProductListBean> productList;

		public List<ProductListBean> getProductList() {
			return productList;
		}

		public void setProductList(List<ProductListBean> productList) {
			this.productList = productList;
		}

		public static class ProductListBean {

			private String name;
			private int price;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getPrice() {
				return price;
			}

			public void setPrice(int price) {
				this.price = price;
			}

		}

	}
}
