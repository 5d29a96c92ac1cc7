/*
 * Carries one reply record as a plain mutable bean. Every member is a field with its own getter
 * and setter, and no accessor reads another field, so fields can be set in any order. Several
 * fields start with defaults instead of null: time and lastTime at 0, list as an empty ArrayList,
 * anonym as true and cancleRed as 0. getCancleRed is the only accessor that returns something
 * other than the stored value. Counts and amounts are numbers, while most of the yes/no markers
 * are kept as raw strings.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class LawyerReply {

	/**
	 * Exposed as isSelect/setSelect; starts false and is not tied to any other field.
	 */
	private boolean isSelect;
	private int consultType;
	/**
	 * Unlike acceptGiven and rewardGiven, which are booleans, firstGiven is an int, so code that
	 * checks it must compare a number rather than test a flag.
	 */
	private int firstGiven;
	/**
	 * The three money amounts are plain ints with no unit or range checks here; each starts at 0
	 * and is independent of its matching given field.
	 */
	private int firstMoney;
	private boolean acceptGiven;
	private int acceptMoney;
	private boolean rewardGiven;
	private int rewardMoney;
	private long id;
	private long replyPeopleId;
	private int lawyerReplyCount;
	private int source;
	private int praise;
	private int userReplyCount;
	/**
	 * These markers are kept as text, not booleans, so their getters return whatever string was
	 * set, or null if none was.
	 */
	private String ipDisable;
	private String isAward;
	private String ipProvince;
	private String profileImage;
	private String userName;
	private String content;
	private String isAccept;
	private String isFirst;
	private String isPraise;
	private String identity;
	private String consultHeat;
	/**
	 * Null until setImg is called, unlike list, which starts empty.
	 */
	private List<String> img;
	/**
	 * Defaults to 0, which is also what getTime returns when no time was set.
	 */
	private long time = 0;
	/**
	 * Starts as an empty ArrayList, so getList returns a non-null list unless setList(null) is
	 * called.
	 */
	private List<ReplyContent> list = new ArrayList<ReplyContent>();
	private UserProbablyVo lawyerCardViewVo;
	/**
	 * Boxed Boolean defaulting to true; setAnonym(null) stores null, and unboxing that result
	 * throws a NullPointerException.
	 */
	private Boolean anonym = true;
	private String mark;
	/**
	 * Boxed so it can take null from setCancleRed; the getter turns a stored null back into 0.
	 */
	private Integer cancleRed = 0;
	private String deleteUser;
	private String firstResult;
	/**
	 * Boxed Long defaulting to 0; unlike cancleRed, its getter passes a stored null straight
	 * through.
	 */
	private Long lastTime = 0l;
	private String audioLength;
	private String audioPath;
	private String audiotocontent;
	private String fmImgUrl;
	private String videoUrl;
	/**
	 * Package-private rather than private, so other classes in this package can read or replace it
	 * directly; null until set.
	 */
	List<DynamicDetailEntity.MediaList> mediaList;


	public List<DynamicDetailEntity.MediaList> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<DynamicDetailEntity.MediaList> mediaList) {
		this.mediaList = mediaList;
	}

	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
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
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getReplyPeopleId() {
		return replyPeopleId;
	}
	public void setReplyPeopleId(long replyPeopleId) {
		this.replyPeopleId = replyPeopleId;
	}
	public int getLawyerReplyCount() {
		return lawyerReplyCount;
	}
	public void setLawyerReplyCount(int lawyerReplyCount) {
		this.lawyerReplyCount = lawyerReplyCount;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public int getPraise() {
		return praise;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public int getUserReplyCount() {
		return userReplyCount;
	}
	public void setUserReplyCount(int userReplyCount) {
		this.userReplyCount = userReplyCount;
	}
	public String getIpDisable() {
		return ipDisable;
	}
	public void setIpDisable(String ipDisable) {
		this.ipDisable = ipDisable;
	}
	public String getIsAward() {
		return isAward;
	}
	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}
	public String getIpProvince() {
		return ipProvince;
	}
	public void setIpProvince(String ipProvince) {
		this.ipProvince = ipProvince;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getIdentity() {
		return identity;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	public String getConsultHeat() {
		return consultHeat;
	}
	public void setConsultHeat(String consultHeat) {
		this.consultHeat = consultHeat;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * Returns the stored list itself, so adding to or clearing the result changes this reply's
	 * list.
	 */
	public List<ReplyContent> getList() {
		return list;
	}
	/**
	 * Replaces the list reference; later changes made through the caller's reference to the passed
	 * list also show through getList.
	 */
	public void setList(List<ReplyContent> list) {
		this.list = list;
	}
	public UserProbablyVo getLawyerCardViewVo() {
		return lawyerCardViewVo;
	}
	public void setLawyerCardViewVo(UserProbablyVo lawyerCardViewVo) {
		this.lawyerCardViewVo = lawyerCardViewVo;
	}
	/**
	 * Returns the boxed value as stored, so the result is null after setAnonym(null).
	 */
	public Boolean getAnonym() {
		return anonym;
	}
	public void setAnonym(Boolean anonym) {
		this.anonym = anonym;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	/**
	 * Maps a null field to 0, so unboxing the result never throws. For example, after
	 * setCancleRed(null) this returns 0, while after setCancleRed(3) it returns 3.
	 */
	public Integer getCancleRed() {
		if(null == cancleRed){
			return 0;
		}
		return cancleRed;
	}
	public void setCancleRed(Integer cancleRed) {
		this.cancleRed = cancleRed;
	}
	public String getDeleteUser() {
		return deleteUser;
	}
	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}
	public String getFirstResult() {
		return firstResult;
	}
	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}
	/**
	 * Returns null if setLastTime(null) was called; there is no fallback to 0 as in getCancleRed.
	 */
	public Long getLastTime() {
		return lastTime;
	}
	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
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

	public String getAudiotocontent() {
		return audiotocontent;
	}

	public void setAudiotocontent(String audiotocontent) {
		this.audiotocontent = audiotocontent;
	}

	public String getFmImgUrl() {
		return fmImgUrl;
	}

	public void setFmImgUrl(String fmImgUrl) {
		this.fmImgUrl = fmImgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Returns the stored list reference, or null before setImg is called.
	 */
	public List<String> getImg() {
		return img;
	}

	public void setImg(List<String> img) {
		this.img = img;
	}
}
