/*
 * Serializable data object extending Result. It holds a title, a cause, a payment state, times,
 * money amounts and a list of lawyer offers. Apart from getters and setters, only getShengyu
 * computes anything: a count of remaining days as text, derived from endTime.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;
import cn.welnotor.android.util.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 全部碎片
 */
public class AlltheChips extends Result implements Serializable {

	private String address;// 案由
	private String title;// 案由
	private String proPurpose;// 标题
	private String state;// 是否支付
	/**
	 * getShengyu passes this straight to new Date(long), so it is read as epoch milliseconds.
	 */
	private long endTime;// 到期时间
	private int delayTime;// 延迟时间
	private int praisecnt;// 点击量
	private long creatTime;// 创建时间
	private long money;// 费用
	private long id;// 编号
	private String lawClass;// 案由ID
	private String lawClassName;//案由名称
	private String overviewUrl;//获取问题详情HTML地址
	private String coverUrl;//封面

	public String getLawClassName() {
		return lawClassName;
	}

	public void setLawClassName(String lawClassName) {
		this.lawClassName = lawClassName;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getLawClass() {
		return lawClass;
	}

	public void setLawClass(String lawClass) {
		this.lawClass = lawClass;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Returns DateUtil.daysBetween(now, endTime) minus one as text, or "0" when that is negative,
	 * and "" on ParseException. For example, 5 days gives "4" and 0 days gives "0". Each of the
	 * two daysBetween calls builds its own new Date() for now.
	 */
	public String getShengyu() {
		try {
			return DateUtil.daysBetween(new Date(), new Date(endTime)) - 1 < 0 ? "0"
					: ""
					+ (DateUtil.daysBetween(new Date(), new Date(endTime)) - 1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getProPurpose() {
		return proPurpose;
	}

	public void setProPurpose(String proPurpose) {
		this.proPurpose = proPurpose;
	}

	public String getOverviewUrl() {
		return overviewUrl;
	}
	public void setOverviewUrl(String overviewUrl) {
		this.overviewUrl = overviewUrl;
	}
	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getPraisecnt() {
		return praisecnt;
	}

	public void setPraisecnt(int praisecnt) {
		this.praisecnt = praisecnt;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * alreadPay is a double, unlike the long money and averageOffer fields, so it can hold
	 * fractional amounts.
	 */
	private long averageOffer;// 平均报价
	private double alreadPay;// 已经支付金额
	private long userId;



	public long getAverageOffer() {
		return averageOffer;
	}

	public void setAverageOffer(long averageOffer) {
		this.averageOffer = averageOffer;
	}

	public double getAlreadPay() {
		return alreadPay;
	}

	public void setAlreadPay(double alreadPay) {
		this.alreadPay = alreadPay;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}


    /**
     * Has no initializer and is set only through setLawyerOffers, so it can be null.
     */
    private List<LawyerOffers> lawyerOffers;

	public List<LawyerOffers> getLawyerOffers() {
		return lawyerOffers;
	}

	public void setLawyerOffers(List<LawyerOffers> lawyerOffers) {
		this.lawyerOffers = lawyerOffers;
	}

	/**
	 * A non-static inner class, so each LawyerOffers holds a reference to its enclosing
	 * AlltheChips. Java serialization writes that outer object too, which works because
	 * AlltheChips is Serializable as well.
	 */
	public class LawyerOffers implements Serializable {
		private long lawyerId;
		private int crfProId;
		private long lawyerOffer;

		public long getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(long lawyerId) {
			this.lawyerId = lawyerId;
		}

		public int getCrfProId() {
			return crfProId;
		}

		public void setCrfProId(int crfProId) {
			this.crfProId = crfProId;
		}

		public long getLawyerOffer() {
			return lawyerOffer;
		}

		public void setLawyerOffer(long lawyerOffer) {
			this.lawyerOffer = lawyerOffer;
		}
	}
}
