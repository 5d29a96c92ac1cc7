/*
 * Carries a list d of products. LawyerOrderAdapter reads each entry's name, description, image
 * path, enum type and id to build its rows and order intents.
 */
package cn.welnotor.android.voiceorder.bean;

import java.util.List;

public class productBean {

	private List<DBean> d;

	public List<DBean> getD() {
		return d;
	}

	public void setD(List<DBean> d) {
		this.d = d;
	}

	public static class DBean {

		private String friendName;
		private String name;
		private String description;
		/**
		 * A relative path; LawyerOrderAdapter prefixes it with a base domain and skips loading
		 * when it is null.
		 */
		private String image;
		/**
		 * Passed on unchanged as the "orderType" extra.
		 */
		private String productEnumType;
		/**
		 * Stored as a String, but LawyerOrderAdapter parses it with Long.parseLong, so it must
		 * hold a plain number there.
		 */
		private String id;
		private String htmlUri;
		private int type;

		public String getFriendName() {
			return friendName;
		}

		public void setFriendName(String friendName) {
			this.friendName = friendName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getProductEnumType() {
			return productEnumType;
		}

		public void setProductEnumType(String productEnumType) {
			this.productEnumType = productEnumType;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getHtmlUri() {
			return htmlUri;
		}

		public void setHtmlUri(String htmlUri) {
			this.htmlUri = htmlUri;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
