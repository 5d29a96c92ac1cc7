/*
 * Wraps one LawyerInfoVo together with the figures shown beside it on a yellow-page entry: praise,
 * criticism, favorite, online status and views. The accessors store and return values directly,
 * and toString nests the wrapped profile's own output.
 */
package cn.welnotor.android.imkit.model.lawyer;

import java.io.Serializable;

/**
 * 律师黄页
 *
 */
public class LawyerYellowPageVo  implements Serializable {
	
	private static final long serialVersionUID = -4503969468080164233L;

	/** 律师信息 */
    private LawyerInfoVo lawyerInfoVo;
    /** 支持律师个数 */
    private int praise;
    /** 是否收藏律师 */
    private boolean favorite;
    /** 评论 */
    private float criticism;
    /** 是否在线 */
    private String online;
    /** 浏览数量 */
    private int viewsNumbers;
    
    public LawyerInfoVo getLawyerInfoVo() {
		return lawyerInfoVo;
	}
	public void setLawyerInfoVo(LawyerInfoVo lawyerInfoVo) {
		this.lawyerInfoVo = lawyerInfoVo;
	}
	public int getPraise() {
		return praise;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public boolean isFavorite() {
		return favorite;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	/**
	 * A float here but an int in LawyerCardViewVo, so casting 4.5 across gives 4.
	 */
	public float getCriticism() {
		return criticism;
	}
	public void setCriticism(float criticism) {
		this.criticism = criticism;
	}
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public int getViewsNumbers() {
		return viewsNumbers;
	}
	public void setViewsNumbers(int viewsNumbers) {
		this.viewsNumbers = viewsNumbers;
	}

	@Override
	public String toString() {
		return "LawyerYellowPageVo{" +
				"lawyerInfoVo=" + lawyerInfoVo +
				", praise=" + praise +
				", favorite=" + favorite +
				", criticism=" + criticism +
				", online='" + online + '\'' +
				", viewsNumbers=" + viewsNumbers +
				'}';
	}
}
