/*
 * Holds a list of FileVo entries, where each entry is a whole URL string paired with a long id.
 */
package cn.welnotor.android.entity.xin;

import java.util.List;

public class FileDirectoryVo {

	/**
	 * The files list is null until set, and the getter returns the stored list itself rather than
	 * a copy.
	 */
	private List<FileDirectoryVo.FileVo> files;

	public List<FileDirectoryVo.FileVo> getFiles() {
		return files;
	}

	public void setFiles(List<FileDirectoryVo.FileVo> files) {
		this.files = files;
	}

	public static class FileVo {

		private String wholeUrl;
		private long id;

		public String getWholeUrl() {
			return wholeUrl;
		}

		public void setWholeUrl(String wholeUrl) {
			this.wholeUrl = wholeUrl;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

	}
}
