/*
 * The outer class has no fields and only nests DBean, which holds callingId, discount_amount, the
 * isvip flag, orderId and a list of ProductsVosBean, each a product name with an int price. Getter
 * and setter names keep the underscore of discount_amount and the "is" of isvip, so bean property
 * names match the field names.
 */
package cn.welnotor.android.lawyerletter.entity;

import java.util.List;

public class OrderDetailsBean {

	/**
	 * Static nested class, so it can be created without an outer OrderDetailsBean.
	 */
	public static class DBean {

		private String callingId;
		/**
		 * The underscore in the name is kept in getDiscount_amount and setDiscount_amount as well.
		 */
		private int discount_amount;
		private boolean isvip;
		private List<ProductsVosBean> productsVos;
		private long orderId;

		public String getCallingId() {
			return callingId;
		}

		public void setCallingId(String callingId) {
			this.callingId = callingId;
		}

		public int getDiscount_amount() {
			return discount_amount;
		}

		public void setDiscount_amount(int discount_amount) {
			this.discount_amount = discount_amount;
		}

		public boolean isIsvip() {
			return isvip;
		}

		public void setIsvip(boolean isvip) {
			this.isvip = isvip;
		}

		public List<ProductsVosBean> getProductsVos() {
			return productsVos;
		}

		public void setProductsVos(List<ProductsVosBean> productsVos) {
			this.productsVos = productsVos;
		}

		public long getOrderId() {
			return orderId;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}

		/**
		 * One product line: a name and an int price.
		 */
		public static class ProductsVosBean {

			private int price;
			private String name;

			public int getPrice() {
				return price;
			}

			public void setPrice(int price) {
				this.price = price;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

		}

	}
}
