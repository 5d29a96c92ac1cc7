/*
 * A plain data holder for a two-level service list. Field d holds a list of DBean entries, each
 * with a name, description, type, cost and id, and each may hold a list of ChildsBean sub-entries
 * with their own name, type, cost, docReviewPrice and id. Getters return the stored lists
 * themselves, so changes made through them show up in the bean.
 */
package cn.welnotor.android.oneservice.entity;

import java.util.List;

public class OneServiceBean {

	private List<OneServiceBean.DBean> d;

	public List<OneServiceBean.DBean> getD() {
		return d;
	}

	public void setD(List<OneServiceBean.DBean> d) {
		this.d = d;
	}

	public static class DBean {

		private String serveName;
		private String describe;
		private int serveType;
		private int cost;
		private int id;
		/**
		 * This stays null if setChilds is never called, so loops over getChilds() need a null
		 * check.
		 */
		private List<OneServiceBean.DBean.ChildsBean> childs;

		public String getServeName() {
			return serveName;
		}

		public void setServeName(String serveName) {
			this.serveName = serveName;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public int getServeType() {
			return serveType;
		}

		public void setServeType(int serveType) {
			this.serveType = serveType;
		}

		public int getCost() {
			return cost;
		}

		public void setCost(int cost) {
			this.cost = cost;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public List<OneServiceBean.DBean.ChildsBean> getChilds() {
			return childs;
		}

		public void setChilds(List<OneServiceBean.DBean.ChildsBean> childs) {
			this.childs = childs;
		}

		public static class ChildsBean {

			private String serveName;
			private int serveType;
			private int cost;
			/**
			 * Only the child level has docReviewPrice; the top-level DBean has a cost but no such
			 * field.
			 */
			private int docReviewPrice;
			private int id;

			public String getServeName() {
				return serveName;
			}

			public void setServeName(String serveName) {
				this.serveName = serveName;
			}

			public int getServeType() {
				return serveType;
			}

			public void setServeType(int serveType) {
				this.serveType = serveType;
			}

			public int getCost() {
				return cost;
			}

			public void setCost(int cost) {
				this.cost = cost;
			}

			public int getDocReviewPrice() {
				return docReviewPrice;
			}

			public void setDocReviewPrice(int docReviewPrice) {
				this.docReviewPrice = docReviewPrice;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

		}

	}
}
