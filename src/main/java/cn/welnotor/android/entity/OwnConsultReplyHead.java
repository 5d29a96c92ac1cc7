/*
 * Holds the header of one consultation thread as a flat set of mutable fields with getters and
 * setters and no logic. Flags come in mixed forms: some are primitive booleans that default to
 * false, some are Strings such as isFirst and isAccept whose content is not checked here, one is
 * an int and one a nullable Boolean. Times are longs that read 0 until set, while money amounts
 * are Strings apart from the int bonusAmount.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class OwnConsultReplyHead {

	private int consultType;
	/**
	 * Boxed Boolean, so it has three states: true, false and null when never set; assigning
	 * getAnonym() to a boolean auto-unboxes and throws NullPointerException in the null case, so
	 * test for null first.
	 */
	private Boolean anonym;
	private boolean hiddenQuestions;
	private int lawyerReplyCount;
	/**
	 * Kept as a String, not a boolean, with getter getIsFirst; nothing here limits its content, so
	 * an absent value is null rather than false, and comparisons must use equals, not ==.
	 */
	private String isFirst;
	private String id;
	private boolean closed;
	/**
	 * questionerId is an int while questioner is a String, and the two are set separately, so
	 * nothing here ensures they describe the same person.
	 */
	private int questionerId;
	private String isAccept;
	/**
	 * lastTime, time, closeTime, respondTime and endTime are all primitive longs, so an unset one
	 * reads 0; code comparing or formatting them has to treat 0 as missing rather than as a real
	 * value.
	 */
	private long lastTime;
	private String firstResult;
	private String profileImage;
	private String userName;
	private String ipProvince;
	private String ipDisable;
	private String title;
	private String content;
	private long time;
	private String lawType;
	/**
	 * bonusAmount is an int, while firstMoney, acceptMoney and rewardMoney are Strings, so a total
	 * across them needs the Strings parsed first; for example "12.50" cannot be added to an int
	 * without conversion.
	 */
	private int bonusAmount;
	private long closeTime;
	private boolean acceptGiven;
	/**
	 * audioLength is a String here, whereas the field of the same name in LightingOrderItem is an
	 * int, so only this one needs parsing.
	 */
	private String audioLength;
	private String audioPath;
	private String questioner;
	private String isReply;
	private String ipCountry;
	private String ipCity;
	private String isAward;
	private long respondTime;
	/**
	 * firstGiven is an int, whereas acceptGiven and rewardGiven are booleans; this class places no
	 * limit on which ints it holds.
	 */
	private int firstGiven;
	private String firstMoney;
	private String acceptMoney;
	private long endTime;
	private boolean rewardGiven;
	private String rewardMoney;
	private int userReplyCount;
	private String videoUrl;
	/**
	 * setImg keeps the caller's list reference, not a copy, so edits made to that list after the
	 * call are visible through getImg.
	 */
	private List<String> img;
	private String fmImgUrl;

	public int getConsultType() {
		return consultType;
	}

	public void setConsultType(int consultType) {
		this.consultType = consultType;
	}

	public Boolean getAnonym() {
		return anonym;
	}

	public void setAnonym(Boolean anonym) {
		this.anonym = anonym;
	}

	public boolean isHiddenQuestions() {
		return hiddenQuestions;
	}

	public void setHiddenQuestions(boolean hiddenQuestions) {
		this.hiddenQuestions = hiddenQuestions;
	}

	public int getLawyerReplyCount() {
		return lawyerReplyCount;
	}

	public void setLawyerReplyCount(int lawyerReplyCount) {
		this.lawyerReplyCount = lawyerReplyCount;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public int getQuestionerId() {
		return questionerId;
	}

	public void setQuestionerId(int questionerId) {
		this.questionerId = questionerId;
	}

	public String getIsAccept() {
		return isAccept;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIpProvince() {
		return ipProvince;
	}

	public void setIpProvince(String ipProvince) {
		this.ipProvince = ipProvince;
	}

	public String getIpDisable() {
		return ipDisable;
	}

	public void setIpDisable(String ipDisable) {
		this.ipDisable = ipDisable;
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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getLawType() {
		return lawType;
	}

	public void setLawType(String lawType) {
		this.lawType = lawType;
	}

	public int getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(int bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public long getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(long closeTime) {
		this.closeTime = closeTime;
	}

	public boolean isAcceptGiven() {
		return acceptGiven;
	}

	public void setAcceptGiven(boolean acceptGiven) {
		this.acceptGiven = acceptGiven;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getQuestioner() {
		return questioner;
	}

	public void setQuestioner(String questioner) {
		this.questioner = questioner;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	public String getIpCountry() {
		return ipCountry;
	}

	public void setIpCountry(String ipCountry) {
		this.ipCountry = ipCountry;
	}

	public String getIpCity() {
		return ipCity;
	}

	public void setIpCity(String ipCity) {
		this.ipCity = ipCity;
	}

	public String getIsAward() {
		return isAward;
	}

	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	public long getRespondTime() {
		return respondTime;
	}

	public void setRespondTime(long respondTime) {
		this.respondTime = respondTime;
	}

	public int getFirstGiven() {
		return firstGiven;
	}

	public void setFirstGiven(int firstGiven) {
		this.firstGiven = firstGiven;
	}

	public String getFirstMoney() {
		return firstMoney;
	}

	public void setFirstMoney(String firstMoney) {
		this.firstMoney = firstMoney;
	}

	public String getAcceptMoney() {
		return acceptMoney;
	}

	public void setAcceptMoney(String acceptMoney) {
		this.acceptMoney = acceptMoney;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean isRewardGiven() {
		return rewardGiven;
	}

	public void setRewardGiven(boolean rewardGiven) {
		this.rewardGiven = rewardGiven;
	}

	public String getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public int getUserReplyCount() {
		return userReplyCount;
	}

	public void setUserReplyCount(int userReplyCount) {
		this.userReplyCount = userReplyCount;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<String> getImg() {
		return img;
	}

	public void setImg(List<String> img) {
		this.img = img;
	}

	public String getFmImgUrl() {
		return fmImgUrl;
	}

	public void setFmImgUrl(String fmImgUrl) {
		this.fmImgUrl = fmImgUrl;
	}
}
