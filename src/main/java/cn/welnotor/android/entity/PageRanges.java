/*
 * Pairs a string id with a page-range string, both null until their setters run; nothing here
 * parses the range text.
 */
package cn.welnotor.android.entity;

public class PageRanges {
	private String id;
	private String pageRange;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPageRange() {
		return pageRange;
	}
	public void setPageRange(String pageRange) {
		this.pageRange = pageRange;
	}
	
}
