/*
 * The outer class declares no fields of its own and only encloses the static nested DBean. DBean
 * holds one news entry: a url, an image, a headline, a preview, a long id, date text and a type
 * id, each with plain accessors.
 */
package cn.welnotor.android.entity.xin;

public class CollectNews2 {

	public static class DBean {

		/**
		 * The accessors are getMUrl and setMUrl, so bean introspection derives the property name
		 * MUrl rather than mUrl.
		 */
		private String mUrl;
		private String image;
		private String headline;
		private String preview;
		private long id;
		private String date;
		private int typeId;

		public String getMUrl() {
			return mUrl;
		}

		public void setMUrl(String mUrl) {
			this.mUrl = mUrl;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getHeadline() {
			return headline;
		}

		public void setHeadline(String headline) {
			this.headline = headline;
		}

		public String getPreview() {
			return preview;
		}

		public void setPreview(String preview) {
			this.preview = preview;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

	}
}
