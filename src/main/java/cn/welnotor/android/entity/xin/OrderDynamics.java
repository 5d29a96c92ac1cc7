/*
 * Holds one order event record: ids for the event, order, user and operator, type and state codes,
 * and ext-prefixed extras such as a lawyer name, money, a remark, an assessment, and platform and
 * reason ids. Each accessor reads or writes one field with no checks, and unset fields keep Java
 * defaults.
 */
package cn.welnotor.android.entity.xin;

/**
 * Not Serializable, unlike OrderDetailBean1.OrderDynamicsBean, so default Java object
 * serialization rejects its instances.
 */
public class OrderDynamics {

	private long id;
	private long orderId;
	private long userId;
	private int typeId;
	private boolean isSystem;
	private int orderStateId;
	/**
	 * Plain int; nothing here filters or orders entries by this level.
	 */
	private int showLevel;
	private int extPreOrderStateId;
	private String extLawyerName;// 变更到律师
	private int extMoney;// 价格
	private long operator;
	private boolean deleted;
	private long createTime;// dateline 时间
	private String extContext;  // 备注
	private String extUserAssess;// 评论
	private long extPlatformId;  // 平台
	private int extRevokeReasonId; // 取消原因
	private int extRefundReasonId; //提出申请 和 拒绝退款 ；
	private long extRefundId ;//提出申请 和 拒绝退款
	
	
	public int getExtRefundReasonId() {
		return extRefundReasonId;
	}
	public void setExtRefundReasonId(int extRefundReasonId) {
		this.extRefundReasonId = extRefundReasonId;
	}
	public long getExtPlatformId() {
		return extPlatformId;
	}
	public void setExtPlatformId(long extPlatformId) {
		this.extPlatformId = extPlatformId;
	}
	public long getExtRefundId() {
		return extRefundId;
	}
	public void setExtRefundId(long extRefundId) {
		this.extRefundId = extRefundId;
	}
	public String getExtUserAssess() {
		return extUserAssess;
	}
	public void setExtUserAssess(String extUserAssess) {
		this.extUserAssess = extUserAssess;
	}
	public String getExtContext() {
		return extContext;
	}
	public void setExtContext(String extContext) {
		this.extContext = extContext;
	}
	public int getExtRevokeReasonId() {
		return extRevokeReasonId;
	}
	public void setExtRevokeReasonId(int extRevokeReasonId) {
		this.extRevokeReasonId = extRevokeReasonId;
	}
	public int getExtMoney() {
		return extMoney;
	}
	public void setExtMoney(int extMoney) {
		this.extMoney = extMoney;
	}
	public String getExtLawyerName() {
		return extLawyerName;
	}
	public void setExtLawyerName(String extLawyerName) {
		this.extLawyerName = extLawyerName;
	}
	/**
	 * The accessor pair is named isSystem/setSystem, which differs from the isIsSystem style of
	 * the nested bean for the same field.
	 */
	public boolean isSystem() {
		return isSystem;
	}
	public void setSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	public int getExtPreOrderStateId() {
		return extPreOrderStateId;
	}
	public void setExtPreOrderStateId(int extPreOrderStateId) {
		this.extPreOrderStateId = extPreOrderStateId;
	}
	public long getId() {
		return id;
	}
	public long getOperator() {
		return operator;
	}
	public void setOperator(long operator) {
		this.operator = operator;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * Overload taking an int, which Java widens into the long field. A call such as setOrderId(5)
	 * binds here and stores 5L, the same result as the long overload.
	 */
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public int getOrderStateId() {
		return orderStateId;
	}
	public void setOrderStateId(int orderStateId) {
		this.orderStateId = orderStateId;
	}
	public int getShowLevel() {
		return showLevel;
	}
	public void setShowLevel(int showLevel) {
		this.showLevel = showLevel;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	
	
}
