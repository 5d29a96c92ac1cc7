/*
 * Comment count and favourite flag added to the fields inherited from Result.
 */
package cn.welnotor.android.entity.xin;

public class CommentNum extends Result {
	private int Commentcount = 0;
	/**
	 * Boxed, so it stays null when unset, and unboxing it then throws NullPointerException.
	 */
	private Boolean isFavorite;

	public int getCommentcount() {
		return Commentcount;
	}

	public void setCommentcount(int commentcount) {
		Commentcount = commentcount;
	}

	public Boolean getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(Boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

}
