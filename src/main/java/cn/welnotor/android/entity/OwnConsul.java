/*
 * Holds one consultation record as a mutable bean whose fields are read and written only through
 * getters and setters, with no field derived from another. Defaults are given twice: once in the
 * field initializers and again in the no-argument constructor. Because the constructor runs after
 * the initializers, its values are the ones an instance starts with. The boxed fields (Long,
 * Integer, Boolean) can hold null, while the primitive ones always have a value.
 */
package cn.welnotor.android.entity;

public class OwnConsul {
	
	private long id = 0;
	private String title;
	private String content;
	/**
	 * Boxed Long starting at 0; setTime(null) stores null, and unboxing the result of getTime()
	 * then throws.
	 */
	private Long time = Long.valueOf(0);
	private String lawType;
	private String profileImage;
	/**
	 * lawyerReplyCount starts at 0, but userReplyCount has no initializer, so getUserReplyCount
	 * returns null until it is set.
	 */
	private Integer lawyerReplyCount = 0;
	private String isAccept;
	private String isFirst;
	private String isAward;
	/**
	 * Primitive, so it always holds a number; it is set to 0 both here and in the constructor.
	 */
	private int unreadNo = 0;
	private String userName;
	private String consultHeat;
	private Integer userReplyCount;
	private Boolean anonym = true;
	private String firstResult;
	private Long lastTime = Long.valueOf(0);
	private boolean selected; //点击选中状态
	private String audioLength;
	/**
	 * Exposed as isClosed/setClosed; closeTime is kept separately and does not change when this
	 * flag changes.
	 */
	private boolean isClosed;
	private long closeTime = 0;
	private int bonusAmount; // 悬赏的金额
	private boolean isVip;
	private String audiotocontent; //音频转化的内容
	
	private int changeSumCount;
	private boolean change; //该问题是否被委托过
	private boolean allChange;
	private boolean hiddenQuestions;//是否隐藏问题
	
	/**
	 * The amount fields are ints with no range checks. The first amount pairs with an int
	 * firstGiven, while the accept and reward amounts pair with boolean flags.
	 */
	private int consultType;
	private int firstGiven;
	private int firstMoney;
	private boolean acceptGiven;
	private int acceptMoney;
	private boolean rewardGiven;
	private int rewardMoney;
	/**
	 * Stored on its own and not computed from lawyerReplyCount or userReplyCount, so the three
	 * values can disagree.
	 */
	private int replyCount;

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}

	public int getConsultType() {
		return consultType;
	}

	public void setConsultType(int consultType) {
		this.consultType = consultType;
	}

	public int getFirstGiven() {
		return firstGiven;
	}

	public void setFirstGiven(int firstGiven) {
		this.firstGiven = firstGiven;
	}

	public int getFirstMoney() {
		return firstMoney;
	}

	public void setFirstMoney(int firstMoney) {
		this.firstMoney = firstMoney;
	}

	public boolean isAcceptGiven() {
		return acceptGiven;
	}

	public void setAcceptGiven(boolean acceptGiven) {
		this.acceptGiven = acceptGiven;
	}

	public int getAcceptMoney() {
		return acceptMoney;
	}

	public void setAcceptMoney(int acceptMoney) {
		this.acceptMoney = acceptMoney;
	}

	public boolean isRewardGiven() {
		return rewardGiven;
	}

	public void setRewardGiven(boolean rewardGiven) {
		this.rewardGiven = rewardGiven;
	}

	public int getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(int rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	/**
	 * Reassigns the same defaults the field initializers already set. Because the constructor runs
	 * last, changing a default only in the field declaration has no effect for these seven fields.
	 */
	public OwnConsul() {
		id = 0;
		time = Long.valueOf(0);
		lawyerReplyCount = 0;
		unreadNo = 0;
		anonym = true;
		lastTime = Long.valueOf(0);
		closeTime = 0l;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public String getLawType() {
		return lawType;
	}

	public void setLawType(String lawType) {
		this.lawType = lawType;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public Integer getLawyerReplyCount() {
		return lawyerReplyCount;
	}

	public void setLawyerReplyCount(Integer lawyerReplyCount) {
		this.lawyerReplyCount = lawyerReplyCount;
	}

	public String getIsAccept() {
		return isAccept;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getIsAward() {
		return isAward;
	}

	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	public int getUnreadNo() {
		return unreadNo;
	}

	public void setUnreadNo(int unreadNo) {
		this.unreadNo = unreadNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getConsultHeat() {
		return consultHeat;
	}

	public void setConsultHeat(String consultHeat) {
		this.consultHeat = consultHeat;
	}

	/**
	 * Can return null, since userReplyCount has no default and the constructor does not set it.
	 */
	public Integer getUserReplyCount() {
		return userReplyCount;
	}

	public void setUserReplyCount(Integer userReplyCount) {
		this.userReplyCount = userReplyCount;
	}

	/**
	 * Returns the stored Boolean: true by default, or null if setAnonym(null) was called.
	 */
	public Boolean getAnonym() {
		return anonym;
	}

	public void setAnonym(Boolean anonym) {
		this.anonym = anonym;
	}

	public String getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}

	/**
	 * Boxed Long defaulting to 0; returns null only after setLastTime(null).
	 */
	public Long getLastTime() {
		return lastTime;
	}

	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	/**
	 * Primitive long, so it reads 0 rather than null until a close time is set.
	 */
	public long getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(long closeTime) {
		this.closeTime = closeTime;
	}

	public int getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(int bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public String getAudiotocontent() {
		return audiotocontent;
	}

	public void setAudiotocontent(String audiotocontent) {
		this.audiotocontent = audiotocontent;
	}
	public boolean isAllChange() {
		return allChange;
	}

	public void setAllChange(boolean allChange) {
		this.allChange = allChange;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public boolean isHiddenQuestions() {
		return hiddenQuestions;
	}

	public void setHiddenQuestions(boolean hiddenQuestions) {
		this.hiddenQuestions = hiddenQuestions;
	}

	public int getChangeSumCount() {
		return changeSumCount;
	}

	public void setChangeSumCount(int changeSumCount) {
		this.changeSumCount = changeSumCount;
	}
	
	
}
