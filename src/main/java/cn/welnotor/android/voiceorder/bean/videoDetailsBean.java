/*
 * Holds the details of one video: the collection flag, collectcut and commencut as strings, the
 * author's portrait, name, certificate type id, company and numeric authorid, and the title.
 */
package cn.welnotor.android.voiceorder.bean;

public class videoDetailsBean {

	public static class DBean {

		/**
		 * A boolean read through isCollection; it defaults to false.
		 */
		private boolean collection;
		/**
		 * collectcut and commencut are kept as text, not numbers.
		 */
		private String collectcut;
		private String commencut;
		private String headPortrait;
		private String name;
		/**
		 * An int id while authorid is a long.
		 */
		private int certificateTypeId;
		private String company;
		private long authorid;
		private String title;

		public boolean isCollection() {
			return collection;
		}

		public void setCollection(boolean collection) {
			this.collection = collection;
		}

		public String getCollectcut() {
			return collectcut;
		}

		public void setCollectcut(String collectcut) {
			this.collectcut = collectcut;
		}

		public String getCommencut() {
			return commencut;
		}

		public void setCommencut(String commencut) {
			this.commencut = commencut;
		}

		public String getHeadPortrait() {
			return headPortrait;
		}

		public void setHeadPortrait(String headPortrait) {
			this.headPortrait = headPortrait;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCertificateTypeId() {
			return certificateTypeId;
		}

		public void setCertificateTypeId(int certificateTypeId) {
			this.certificateTypeId = certificateTypeId;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public long getAuthorid() {
			return authorid;
		}

		public void setAuthorid(long authorid) {
			this.authorid = authorid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
