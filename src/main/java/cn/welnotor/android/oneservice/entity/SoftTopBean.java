/*
 * A Serializable data holder with two lists of the same DBean type, list and d, which are set and
 * read independently; nothing here copies one into the other. DBean is Serializable too, so a
 * whole bean or a single item can go into an Intent or Bundle as a Serializable extra.
 */
package cn.welnotor.android.oneservice.entity;

import java.io.Serializable;
import java.util.List;

public class SoftTopBean implements Serializable {

	/**
	 * Both lists stay null until their setters run, so callers reading one must not assume the
	 * other was filled.
	 */
	private List<DBean> list;
	private List<SoftTopBean.DBean> d;

	public List<DBean> getList() {
		return list;
	}

	public void setList(List<DBean> list) {
		this.list = list;
	}

	public List<SoftTopBean.DBean> getD() {
		return d;
	}

	public void setD(List<SoftTopBean.DBean> d) {
		this.d = d;
	}

	public static class DBean implements Serializable {

		private String uri;
		private String faceImgPath;
		private String title;
		private long publishTime;
		private String preview;
		private long id;
		/**
		 * Because this field is a boolean, its getter is isTop() rather than getTop().
		 */
		private boolean top;
		private int mCount;
		private long createTime;

		public String getUri() {
			return uri;
		}

		public void setUri(String uri) {
			this.uri = uri;
		}

		public String getFaceImgPath() {
			return faceImgPath;
		}

		public void setFaceImgPath(String faceImgPath) {
			this.faceImgPath = faceImgPath;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public long getPublishTime() {
			return publishTime;
		}

		public void setPublishTime(long publishTime) {
			this.publishTime = publishTime;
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

		public boolean isTop() {
			return top;
		}

		public void setTop(boolean top) {
			this.top = top;
		}

		public int getmCount() {
			return mCount;
		}

		public void setmCount(int mCount) {
			this.mCount = mCount;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

	}
}
