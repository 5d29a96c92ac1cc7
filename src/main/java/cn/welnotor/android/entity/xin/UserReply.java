package cn.welnotor.android.entity.xin;

/**
 * 二级评论回复实体
 * */
public class UserReply {
	private int id;// 回复id
	private String isAward;// 该回复是否被当前用户点赞
	private String ipProvince;// 该用户登录的城市
	private String ipDisable;// ip是否被屏蔽
	private String identity;// 用户身份
	private int replyPeopleId;// 回复人Id
	private String profileImage;// 用户头像
	private String userName;// 用户名

	private String content;// 回复人的内容
	private long time;// 回复时间
	private String consultHeat;// 咨询热点
	private int source;// 评论人来源
	private int lawyerReplyCount;// 律师回复该评论数量
	private int userReplyCount;// 用户回复该评论数量
	/**
	 * May be null when the server sends no extra users; callers should check before iterating.
	 */
	private SecondUserList[] list;// 更多的用户列表

	/**
	 * @return 返回id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            设置id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return 返回replyPeopleId
	 */
	public int getReplyPeopleId() {
		return replyPeopleId;
	}

	/**
	 * @param replyPeopleId
	 *            设置replyPeopleId
	 */
	public void setReplyPeopleId(int replyPeopleId) {
		this.replyPeopleId = replyPeopleId;
	}

	/**
	 * @return 返回lawyerReplyCount
	 */
	public int getLawyerReplyCount() {
		return lawyerReplyCount;
	}

	/**
	 * @param lawyerReplyCount
	 *            设置lawyerReplyCount
	 */
	public void setLawyerReplyCount(int lawyerReplyCount) {
		this.lawyerReplyCount = lawyerReplyCount;
	}

	/**
	 * @return 返回source
	 */
	public int getSource() {
		return source;
	}

	/**
	 * @param source
	 *            设置source
	 */
	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * @return 返回userReplyCount
	 */
	public int getUserReplyCount() {
		return userReplyCount;
	}

	/**
	 * @param userReplyCount
	 *            设置userReplyCount
	 */
	public void setUserReplyCount(int userReplyCount) {
		this.userReplyCount = userReplyCount;
	}

	/**
	 * @return 返回content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            设置content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return 返回profileImage
	 */
	public String getProfileImage() {
		return profileImage;
	}

	/**
	 * @param profileImage
	 *            设置profileImage
	 */
	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	/**
	 * @return 返回isAward
	 */
	public String getIsAward() {
		return isAward;
	}

	/**
	 * @param isAward
	 *            设置isAward
	 */
	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	/**
	 * @return 返回ipProvince
	 */
	public String getIpProvince() {
		return ipProvince;
	}

	/**
	 * @param ipProvince
	 *            设置ipProvince
	 */
	public void setIpProvince(String ipProvince) {
		this.ipProvince = ipProvince;
	}

	/**
	 * @return 返回ipDisable
	 */
	public String getIpDisable() {
		return ipDisable;
	}

	/**
	 * @param ipDisable
	 *            设置ipDisable
	 */
	public void setIpDisable(String ipDisable) {
		this.ipDisable = ipDisable;
	}

	/**
	 * @return 返回identity
	 */
	public String getIdentity() {
		return identity;
	}

	/**
	 * @param identity
	 *            设置identity
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * @return 返回userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            设置userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return 返回consultHeat
	 */
	public String getConsultHeat() {
		return consultHeat;
	}

	/**
	 * @param consultHeat
	 *            设置consultHeat
	 */
	public void setConsultHeat(String consultHeat) {
		this.consultHeat = consultHeat;
	}

	/**
	 * @return 返回time
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @param time
	 *            设置time
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @return 返回list
	 */
	public SecondUserList[] getList() {
		return list;
	}

	/**
	 * @param list
	 *            设置list
	 */
	public void setList(SecondUserList[] list) {
		this.list = list;
	}

}
