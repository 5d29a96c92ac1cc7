/*
 * Plain data holders: an AdBean carries lists of AdvertPage and IndexSkin entries, each holding a
 * picture URL plus either a download flag or a type string.
 */
package cn.welnotor.android.act;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class only groups the nested types; it has no state and is not Serializable itself.
 */
public class Bean {

	/**
	 * Serializable along with its nested types, so it can travel in an Intent or Bundle; both
	 * lists stay null until they are set.
	 */
	public static class AdBean implements Serializable {

		private List<AdvertPage> advertPage;
		private List<IndexSkin> indexSkin;

		public List<AdvertPage> getAdvertPage() {
			return advertPage;
		}

		public void setAdvertPage(List<AdvertPage> advertPage) {
			this.advertPage = advertPage;
		}

		public List<IndexSkin> getIndexSkin() {
			return indexSkin;
		}

		public void setIndexSkin(List<IndexSkin> indexSkin) {
			this.indexSkin = indexSkin;
		}

		public static class AdvertPage implements Serializable {

			private String picUrl;
			private boolean download;

			public String getPicUrl() {
				return picUrl;
			}

			public void setPicUrl(String picUrl) {
				this.picUrl = picUrl;
			}

			public boolean getDownload() {
				return download;
			}

			public void setDownload(boolean download) {
				this.download = download;
			}

		}

		public static class IndexSkin implements Serializable {

			private String type;
			private String picUrl;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getPicUrl() {
				return picUrl;
			}

			public void setPicUrl(String picUrl) {
				this.picUrl = picUrl;
			}

		}

	}
}
