package cn.welnotor.android.entity.order;

/**
 * Not Serializable, so an AppOrderViewVo holding a non-null lawyerAppraise fails Java
 * serialization.
 */
public class LawyerAppraise {

	/**律师抢单的订单ID**/
	private String id;
	/**服务态度**/
	private Integer serviceAttitude;
	/**服务质量**/
	private Integer serviceQuality;
	/**服务效率**/
	private Integer serviceEfficiency;
	/**服务总体评分**/
	private Integer serviceOveralAssess;
	/** 评论消息**/
	private String content;
	/**被评论律师的ID**/
	private String lawyerId;

	/**评论的时间**/
	private String createTime;/**评论的用户ID**/
	private String userId;

	/**订单的编号**/
	private String ordNo;

	/**
	 * <pre>
	 * 获取律师抢单的订单ID
	 * </pre>
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * <pre>
	 * 设置律师抢单的订单ID
	 * </pre>
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * <pre>
	 * 服务效率
	 * </pre>
	 * @return the serviceEfficiency
	 */
	public Integer getServiceEfficiency() {
		return serviceEfficiency;
	}

	/**
	 * <pre>
	 * 服务效率
	 * </pre>
	 * @param serviceEfficiency the serviceEfficiency to set
	 */
	public void setServiceEfficiency(Integer serviceEfficiency) {
		this.serviceEfficiency = serviceEfficiency;
	}

	/**
	 * <pre>
	 * 服务质量
	 * </pre>
	 * @return the serviceQuality
	 */
	public Integer getServiceQuality() {
		return serviceQuality;
	}

	/**
	 * <pre>
	 * 服务质量
	 * </pre>
	 * @param serviceQuality the serviceQuality to set
	 */
	public void setServiceQuality(Integer serviceQuality) {
		this.serviceQuality = serviceQuality;
	}

	/**
	 * <pre>
	 * 服务态度
	 * </pre>
	 * @return the serviceAttitude
	 */
	public Integer getServiceAttitude() {
		return serviceAttitude;
	}

	/**
	 * <pre>
	 * 服务态度
	 * </pre>
	 * @param serviceAttitude the serviceAttitude to set
	 */
	public void setServiceAttitude(Integer serviceAttitude) {
		this.serviceAttitude = serviceAttitude;
	}

	/**
	 * <pre>
	 * 总体评分
	 * </pre>
	 * @return the serviceOveralAssess
	 */
	public Integer getServiceOveralAssess() {
		return serviceOveralAssess;
	}

	/**
	 * <pre>
	 * 总体评分
	 * </pre>
	 * @param serviceOveralAssess the serviceOveralAssess to set
	 */
	public void setServiceOveralAssess(Integer serviceOveralAssess) {
		this.serviceOveralAssess = serviceOveralAssess;
	}

	/**
	 * <pre>
	 * 评论消息
	 * </pre>
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * <pre>
	 * 评论消息
	 * </pre>
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * <pre>
	 * 被评论律师的ID
	 * </pre>
	 * @return the lawyerId
	 */
	public String getLawyerId() {
		return lawyerId;
	}

	/**
	 * <pre>
	 * 被评论律师的ID
	 * </pre>
	 * @param lawyerId the lawyerId to set
	 */
	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	/**
	 * <pre>
	 * 评论的时间
	 * </pre>
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * <pre>
	 * 评论的时间
	 * </pre>
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * <pre>
	 * 评论的用户ID
	 * </pre>
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * <pre>
	 * 评论的用户ID
	 * </pre>
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * <pre>
	 *获取订单的编号
	 * </pre>
	 * @return the ordNo
	 */
	public String getOrdNo() {
		return ordNo;
	}

	/**
	 * <pre>
	 * 设置订单的编号
	 * </pre>
	 * @param ordNo the ordNo to set
	 */
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}


	
}
