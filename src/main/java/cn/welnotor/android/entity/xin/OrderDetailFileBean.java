/*
 * Pairs a String id with a wholeUrl string; unlike FileDirectoryVo.FileVo, the id here is text
 * rather than a long.
 */
package cn.welnotor.android.entity.xin;

public class OrderDetailFileBean {

	private String id;
	private String wholeUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWholeUrl() {
		return wholeUrl;
	}

	public void setWholeUrl(String wholeUrl) {
		this.wholeUrl = wholeUrl;
	}
}
