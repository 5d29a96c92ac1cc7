/*
 * Carries one consultation and its answer: the question text and type, the asker's display fields
 * and the anonym and vip flags, the payout state for first, accept and reward, and the reply with
 * its audio and replyTime. Flags come in mixed types: some are booleans, one is an int and some
 * are strings. Each must be read by its own type, and only the boxed field can be null.
 */
package cn.welnotor.android.entity;

public class Consult {

	private long id;
	/**
	 * consultType is an int code; this class does not define its values.
	 */
	private int consultType;
	/**
	 * lawyerReplyCount is a boxed Integer, so it can be null; unboxing it into an int without a
	 * check throws NullPointerException.
	 */
	private Integer lawyerReplyCount;
	private String lawType;
	private String content;
	/**
	 * time is a primitive long, so it reads 0 when unset. This differs from the String times other
	 * entities use.
	 */
	private long time;
	private String title;
	private boolean anonym;
	private String profileImage;
	private String userName;
	/**
	 * isFirst, isAccept and isAward are strings, not booleans, so they are compared as text and
	 * are null when unset.
	 */
	private String isFirst;
	private String firstResult;
	private String isAccept;
	private String isAward;
	private String consultHeat;
	/**
	 * selected and closed are primitive booleans, so an unset value reads as false and cannot be
	 * told apart from an explicit false.
	 */
	private boolean selected;
	private boolean closed;
	/**
	 * firstGiven is an int while acceptGiven and rewardGiven are booleans. Each pairs with a money
	 * string (firstMoney, acceptMoney, rewardMoney), and those amounts need parsing before
	 * arithmetic.
	 */
	private int firstGiven;
	private String firstMoney;
	private boolean acceptGiven;
	private String acceptMoney;
	private boolean rewardGiven;
	private String rewardMoney;
	/**
	 * Audio fields come in sets: audiotocontent, audioLength and audioPath; userContent,
	 * userAudioLength and userAudioPath; and lawyerAudiotocontent. Every length and path is a
	 * String.
	 */
	private String audiotocontent;
	private boolean vip;
	private String audioLength;
	/**
	 * bonusAmount is an int, unlike the money strings, so it can be used in arithmetic directly
	 * and reads 0 when unset.
	 */
	private int bonusAmount;
	private String userContent;
	private String userAudioLength;
	private String userAudioPath;
	private String reply;
	private String audioPath;
	private String lawyerAudiotocontent;
	/**
	 * replyTime, like time, is a primitive long, so an unset value reads as 0.
	 */
	private long replyTime;
	private boolean hiddenQuestions;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getConsultType() {
		return consultType;
	}

	public void setConsultType(int consultType) {
		this.consultType = consultType;
	}

	public Integer getLawyerReplyCount() {
		return lawyerReplyCount;
	}

	public void setLawyerReplyCount(Integer lawyerReplyCount) {
		this.lawyerReplyCount = lawyerReplyCount;
	}

	public String getLawType() {
		return lawType;
	}

	public void setLawType(String lawType) {
		this.lawType = lawType;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getAnonym() {
		return anonym;
	}

	public void setAnonym(boolean anonym) {
		this.anonym = anonym;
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

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}

	public String getIsAccept() {
		return isAccept;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public String getIsAward() {
		return isAward;
	}

	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	public String getConsultHeat() {
		return consultHeat;
	}

	public void setConsultHeat(String consultHeat) {
		this.consultHeat = consultHeat;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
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

	public boolean isAcceptGiven() {
		return acceptGiven;
	}

	public void setAcceptGiven(boolean acceptGiven) {
		this.acceptGiven = acceptGiven;
	}

	public String getAcceptMoney() {
		return acceptMoney;
	}

	public void setAcceptMoney(String acceptMoney) {
		this.acceptMoney = acceptMoney;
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

	public String getAudiotocontent() {
		return audiotocontent;
	}

	public void setAudiotocontent(String audiotocontent) {
		this.audiotocontent = audiotocontent;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public int getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(int bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public String getUserContent() {
		return userContent;
	}

	public void setUserContent(String userContent) {
		this.userContent = userContent;
	}

	public String getUserAudioLength() {
		return userAudioLength;
	}

	public void setUserAudioLength(String userAudioLength) {
		this.userAudioLength = userAudioLength;
	}

	public String getUserAudioPath() {
		return userAudioPath;
	}

	public void setUserAudioPath(String userAudioPath) {
		this.userAudioPath = userAudioPath;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getLawyerAudiotocontent() {
		return lawyerAudiotocontent;
	}

	public void setLawyerAudiotocontent(String lawyerAudiotocontent) {
		this.lawyerAudiotocontent = lawyerAudiotocontent;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	public boolean isHiddenQuestions() {
		return hiddenQuestions;
	}

	public void setHiddenQuestions(boolean hiddenQuestions) {
		this.hiddenQuestions = hiddenQuestions;
	}
}
