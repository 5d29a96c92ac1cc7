/*
 * Pairs one ConsultLawyer with the list of ConsultReplyContent for that lawyer. Both start null,
 * and setReplyContentList stores the given list itself without copying it.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class ConsultListItem {
	/**
	 * 回复内容
	 */
	private List<ConsultReplyContent> replyContentList;

	/**
	 * 回复内容的律师
	 */
	private ConsultLawyer lawyer;

	public List<ConsultReplyContent> getReplyContentList() {
		return replyContentList;
	}

	public void setReplyContentList(
			List<ConsultReplyContent> replyContentList) {
		this.replyContentList = replyContentList;
	}

	public ConsultLawyer getLawyer() {
		return lawyer;
	}

	public void setLawyer(ConsultLawyer lawyer) {
		this.lawyer = lawyer;
	}
	
	
}
