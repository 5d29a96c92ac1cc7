/*
 * A plain data holder. The outer class has no fields; its nested DBean carries a legal document's
 * fields, all Strings, plus a nested LawDocumentBean with its own title, publishDate and id. Dates
 * and ids are kept as Strings and are not parsed, so any format checks or conversions fall to the
 * code that reads them.
 */
package cn.welnotor.android.oneservice.entity;

public class LawRulerBean {

	public static class DBean {

		private String title;
		private String publisher;
		private String publishDate;
		private String introduce;
		/**
		 * id is a String here, while other beans in this package use int or long ids, so comparing
		 * ids across them needs a conversion.
		 */
		private String id;
		private String documentNo;
		private String effectiveDate;
		private String expirationDate;
		private String source;
		private String category;
		private String content;
		private String imguri;
		/**
		 * This is null until setLawDocument is called, so callers that read its fields must check
		 * it first.
		 */
		private LawDocumentBean lawDocument;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPublisher() {
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public String getIntroduce() {
			return introduce;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getDocumentNo() {
			return documentNo;
		}

		public void setDocumentNo(String documentNo) {
			this.documentNo = documentNo;
		}

		public String getEffectiveDate() {
			return effectiveDate;
		}

		public void setEffectiveDate(String effectiveDate) {
			this.effectiveDate = effectiveDate;
		}

		public String getExpirationDate() {
			return expirationDate;
		}

		public void setExpirationDate(String expirationDate) {
			this.expirationDate = expirationDate;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImguri() {
			return imguri;
		}

		public void setImguri(String imguri) {
			this.imguri = imguri;
		}

		public LawDocumentBean getLawDocument() {
			return lawDocument;
		}

		public void setLawDocument(LawDocumentBean lawDocument) {
			this.lawDocument = lawDocument;
		}

		/**
		 * A smaller record nested inside DBean, holding only title, publishDate and id, all
		 * Strings.
		 */
		public static class LawDocumentBean {

			private String title;
			private String publishDate;
			private String id;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getPublishDate() {
				return publishDate;
			}

			public void setPublishDate(String publishDate) {
				this.publishDate = publishDate;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

		}

	}
}
