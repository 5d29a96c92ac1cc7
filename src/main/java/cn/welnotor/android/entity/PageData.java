/*
 * Holds one page of results: the element list plus page number, size and count, all stored as
 * given. pageCount is not computed from pageSize or the list length, nothing checks pageNo against
 * it, and unset ints read 0. T is erased at runtime, so the element type cannot be recovered from
 * an instance alone.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class PageData<T> {

	private List<T> list;
	private Integer t;
	private int pageNo;
	private int pageSize;
	private int pageCount;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public Integer getT() {
		return t;
	}

	public void setT(Integer t) {
		this.t = t;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
