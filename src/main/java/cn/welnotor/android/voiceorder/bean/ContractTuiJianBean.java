/*
 * Holds one recommended contract entry: image uri, name, cost, downloadRate and id.
 */
package cn.welnotor.android.voiceorder.bean;

public class ContractTuiJianBean {

	public static class DBean {

		private String imgUri;
		private String name;
		/**
		 * cost is a double while downloadRate and id stay strings, so any formatting happens where
		 * the values are shown.
		 */
		private double cost;
		private String downloadRate;
		private String id;

		public String getImgUri() {
			return imgUri;
		}

		public void setImgUri(String imgUri) {
			this.imgUri = imgUri;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getCost() {
			return cost;
		}

		public void setCost(double cost) {
			this.cost = cost;
		}

		public String getDownloadRate() {
			return downloadRate;
		}

		public void setDownloadRate(String downloadRate) {
			this.downloadRate = downloadRate;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}
}
