/*
 * Pairs a content text with a java.util.Date; the getter returns the stored Date object itself, so
 * mutating it changes this entry.
 */
package cn.welnotor.android.entity;

import java.util.Date;

public class ProjectProgress {

	private Date createTime;
	private String content;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
