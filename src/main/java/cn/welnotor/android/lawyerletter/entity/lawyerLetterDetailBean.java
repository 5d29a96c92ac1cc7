/*
 * The lowercase-named class holds one DBean, which carries a description and a list of
 * ProductListBean, each a product name, an int price and a long id. All fields use plain getters
 * and setters, and the lists are returned as stored, null until set.
 */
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

		/**
		 * One product: name, an int price and a long id.
		 */
		public static class ProductListBean {

			private String name;
			private int price;
			private long id;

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

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

		}

	}
}
