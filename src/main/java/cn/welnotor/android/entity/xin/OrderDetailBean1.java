/*
 * Holds one order's detail as a tree of plain data holders. The outer object carries the order's
 * own scalar fields and references to a nested order record, a list of order-event entries, a
 * lawyer listing (with profile, area and service-type entries), an appraisal and a mediation
 * record. Nothing here computes or validates; each accessor reads or writes exactly one field, so
 * values are whatever the filling code supplies. All nested types are static and Serializable, so
 * the whole tree can go through Java serialization together, provided the List instances put in
 * are serializable too. No call order is needed, and any field never set keeps its Java default.
 */
package cn.welnotor.android.entity.xin;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes every field,
 * including the nested objects and the list.
 */
public class OrderDetailBean1 implements Serializable{
	/**
	 * Nested order record. Its orderNo, userId, stateId and other same-named fields are stored
	 * apart from the top-level ones, and nothing here keeps the two copies in step.
	 */
	private OrderBean order;
	/**
	 * Null until set. The getter returns this same List reference, not a copy, so edits made
	 * through it change this object.
	 */
	private List<OrderDynamicsBean> orderDynamics;
	private LawyerYellowPageVoBean lawyerYellowPageVo;
	private OrderAppraise orderAppraise;
	private String orderTitle;
	private String currLawyerOpinion;
	/**
	 * Left at 0 when never set, which reads the same as an explicit id of 0.
	 */
	private long id;
	private long userId;
	private String orderNo;
	private String orderType;
	/**
	 * createTime, updateTime, dealTime and payTime are raw long values; this class does no unit
	 * conversion or formatting on them.
	 */
	private long createTime;
	private long updateTime;
	/**
	 * Numeric state code with no range check; the default 0 cannot be told apart from an explicit
	 * 0.
	 */
	private int stateId;
	private long dealTime;
	private int urgentTypeId;// 0 紧急 1 不紧急
	private String userPhone;
	private String userName;
	/**
	 * nameShow and phoneShow are stored flags only: getUserName and getUserPhone return the values
	 * whatever these flags say, so any hiding is up to callers.
	 */
	private boolean nameShow;
	private boolean phoneShow;
	/**
	 * Because the field itself is named isFaceService, its accessors come out as
	 * isIsFaceService/setIsFaceService; isDirect and isCdvShow follow the same pattern.
	 */
	private boolean isFaceService;
	private boolean isDirect;
	private int lawyerCount;
	private boolean isCdvShow;
	private String releasePerson;
	private long payTime;
	/**
	 * Whole-number amount: an int holds no fraction and tops out at Integer.MAX_VALUE, and its
	 * unit is whatever the source supplies.
	 */
	private int currLawyerPrice;
	private int audioLength;//语音文件长度
	private String audioUri;//语音文件地址
	/**
	 * Has a getter but no setter in this class, so it can only be filled by something that writes
	 * the private field directly, such as deserialization.
	 */
	private String tradingPlace;
	/**
	 * Null unless set; callers reading mediation data must check for that first.
	 */
	private OrderMediateBean orderMediate;
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public long getDealTime() {
		return dealTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public int getUrgentTypeId() {
		return urgentTypeId;
	}

	public void setUrgentTypeId(int urgentTypeId) {
		this.urgentTypeId = urgentTypeId;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isNameShow() {
		return nameShow;
	}

	public void setNameShow(boolean nameShow) {
		this.nameShow = nameShow;
	}

	public boolean isPhoneShow() {
		return phoneShow;
	}

	public void setPhoneShow(boolean phoneShow) {
		this.phoneShow = phoneShow;
	}

	public boolean isIsFaceService() {
		return isFaceService;
	}

	public void setIsFaceService(boolean isFaceService) {
		this.isFaceService = isFaceService;
	}

	public boolean isIsDirect() {
		return isDirect;
	}

	public void setIsDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public int getLawyerCount() {
		return lawyerCount;
	}

	public void setLawyerCount(int lawyerCount) {
		this.lawyerCount = lawyerCount;
	}

	public boolean isIsCdvShow() {
		return isCdvShow;
	}

	public void setIsCdvShow(boolean isCdvShow) {
		this.isCdvShow = isCdvShow;
	}

	public String getReleasePerson() {
		return releasePerson;
	}

	public void setReleasePerson(String releasePerson) {
		this.releasePerson = releasePerson;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public int getCurrLawyerPrice() {
		return currLawyerPrice;
	}

	public void setCurrLawyerPrice(int currLawyerPrice) {
		this.currLawyerPrice = currLawyerPrice;
	}

	public String getCurrLawyerOpinion() {
		return currLawyerOpinion;
	}

	public void setCurrLawyerOpinion(String currLawyerOpinion) {
		this.currLawyerOpinion = currLawyerOpinion;
	}

	public OrderBean getOrder() {
		return order;
	}

	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public OrderAppraise getOrderAppraise() {
		return orderAppraise;
	}

	public void setOrderAppraise(OrderAppraise orderAppraise) {
		this.orderAppraise = orderAppraise;
	}

	public LawyerYellowPageVoBean getLawyerYellowPageVo() {
		return lawyerYellowPageVo;
	}

	public void setLawyerYellowPageVo(LawyerYellowPageVoBean lawyerYellowPageVo) {
		this.lawyerYellowPageVo = lawyerYellowPageVo;
	}

	public OrderMediateBean getOrderMediate() {
		return orderMediate;
	}

	public void setOrderMediate(OrderMediateBean orderMediate) {
		this.orderMediate = orderMediate;
	}

	public int getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}

	public String getAudioUri() {
		return audioUri;
	}

	public void setAudioUri(String audioUri) {
		this.audioUri = audioUri;
	}

	public List<OrderDynamicsBean> getOrderDynamics() {
		return orderDynamics;
	}

	public void setOrderDynamics(List<OrderDynamicsBean> orderDynamics) {
		this.orderDynamics = orderDynamics;
	}

	/**
	 * Mediation record for the order: a text reason and note, a creation time, an attend flag and
	 * a whole-number refund amount.
	 */
	public static class OrderMediateBean implements Serializable{
		private String reason;
		private String bsNote;
		private long createTime;
		/**
		 * Named isAttend, so its accessors become isIsAttend/setIsAttend.
		 */
		private boolean isAttend;
		/**
		 * Plain int with no check against the order's totalCost or any other amount.
		 */
		private int refundMoney;

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String getBsNote() {
			return bsNote;
		}

		public void setBsNote(String bsNote) {
			this.bsNote = bsNote;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public boolean isIsAttend() {
			return isAttend;
		}

		public void setIsAttend(boolean isAttend) {
			this.isAttend = isAttend;
		}

		public int getRefundMoney() {
			return refundMoney;
		}

		public void setRefundMoney(int refundMoney) {
			this.refundMoney = refundMoney;
		}
	}


	/**
	 * Appraisal record. It links to a lawyer, a user and an order by long ids, and holds a text, a
	 * reply text and four int scores.
	 */
	public static class OrderAppraise implements Serializable{
		private long lawyerId;
		private long createTime;
		private String content;
		private String lawyerReply;
		/**
		 * Stored flag only; nothing in this class filters out or hides a record whose deleted is
		 * true.
		 */
		private boolean deleted;
		private int serviceEfficiency;
		private int serviceQuality;
		/**
		 * The score fields are plain ints with no bounds, so any value, including a negative one,
		 * is kept as given.
		 */
		private int serviceOveralAssess;
		private long userId;
		private int serviceAttitude;
		private long id;
		private long orderId;

		public long getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(long lawyerId) {
			this.lawyerId = lawyerId;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLawyerReply() {
			return lawyerReply;
		}

		public void setLawyerReply(String lawyerReply) {
			this.lawyerReply = lawyerReply;
		}

		public boolean isDeleted() {
			return deleted;
		}

		public void setDeleted(boolean deleted) {
			this.deleted = deleted;
		}

		public int getServiceEfficiency() {
			return serviceEfficiency;
		}

		public void setServiceEfficiency(int serviceEfficiency) {
			this.serviceEfficiency = serviceEfficiency;
		}

		public int getServiceQuality() {
			return serviceQuality;
		}

		public void setServiceQuality(int serviceQuality) {
			this.serviceQuality = serviceQuality;
		}

		public int getServiceOveralAssess() {
			return serviceOveralAssess;
		}

		public void setServiceOveralAssess(int serviceOveralAssess) {
			this.serviceOveralAssess = serviceOveralAssess;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public int getServiceAttitude() {
			return serviceAttitude;
		}

		public void setServiceAttitude(int serviceAttitude) {
			this.serviceAttitude = serviceAttitude;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getOrderId() {
			return orderId;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}
	}

	/**
	 * Order record nested in the detail. It repeats several top-level fields under the same names
	 * and adds lawyerId, totalCost and direcotryId.
	 */
	public static class OrderBean implements Serializable{
		private long lawyerId;
		private String orderNo;
		private long userId;
		private boolean isDirect;
		private String userName;
		/**
		 * Whole-number int like the other amounts here; no relation to currLawyerPrice or refund
		 * fields is enforced.
		 */
		private int totalCost;
		private long id;
		private int stateId;
		private String userPhone;
		private String orderType;
		private boolean nameShow;
		private boolean phoneShow;
		/**
		 * Spelled as it stands, and getDirecotryId/setDirecotryId match that spelling, whereas
		 * LawyerInfoVoBean uses directoryId.
		 */
		private long direcotryId;

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public long getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(long lawyerId) {
			this.lawyerId = lawyerId;
		}

		public int getTotalCost() {
			return totalCost;
		}

		public void setTotalCost(int totalCost) {
			this.totalCost = totalCost;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public boolean isIsDirect() {
			return isDirect;
		}

		public void setIsDirect(boolean isDirect) {
			this.isDirect = isDirect;
		}

		public String getUserPhone() {
			return userPhone;
		}

		public void setUserPhone(String userPhone) {
			this.userPhone = userPhone;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public int getStateId() {
			return stateId;
		}

		public void setStateId(int stateId) {
			this.stateId = stateId;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public boolean isPhoneShow() {
			return phoneShow;
		}

		public void setPhoneShow(boolean phoneShow) {
			this.phoneShow = phoneShow;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public boolean isNameShow() {
			return nameShow;
		}

		public void setNameShow(boolean nameShow) {
			this.nameShow = nameShow;
		}

		public long getDirecotryId() {
			return direcotryId;
		}

		public void setDirecotryId(long direcotryId) {
			this.direcotryId = direcotryId;
		}
	}


	/**
	 * Lawyer listing entry: a favorite flag, a nested profile object, an int praise value, a float
	 * criticism value and the online status as text.
	 */
	public static class LawyerYellowPageVoBean implements Serializable{
		private boolean favorite;
		private LawyerInfoVoBean lawyerInfoVo;
		private int praise;
		private float criticism;
		/**
		 * Kept as a String rather than a boolean, and the class does not interpret it.
		 */
		private String online;

		public LawyerInfoVoBean getLawyerInfoVo() {
			return lawyerInfoVo;
		}

		public void setLawyerInfoVo(LawyerInfoVoBean lawyerInfoVo) {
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

		public float getCriticism() {
			return criticism;
		}

		/**
		 * Takes an int, which Java widens to float on assignment. So values set here are whole
		 * numbers, for example 4 is stored as 4.0f, while getCriticism returns a float.
		 */
		public void setCriticism(int criticism) {
			this.criticism = criticism;
		}

		public String getOnline() {
			return online;
		}

		public void setOnline(String online) {
			this.online = online;
		}


		/**
		 * Lawyer profile nested under the listing: image references, identity and certificate
		 * data, biography texts, contact details, an area object and a list of service types.
		 */
		public static class LawyerInfoVoBean implements Serializable{
			private String headPortrait;
			private String headPortraitTr;
			private long lawyerId;
			private int certificateTypeId;
			private String identifyPicture;
			private long directoryId;
			private String profileImage;
			private boolean male;
			/**
			 * Kept as a String, as is startOccupation; neither is parsed or format-checked here.
			 */
			private String birthDay;
			/**
			 * Stored beside mobile, but getMobile returns the number whatever this flag says, so
			 * honoring it is left to callers.
			 */
			private boolean mobilePublic;
			/**
			 * isOrg and isLawyer get accessors named isIsOrg/setIsOrg and isIsLawyer/setIsLawyer
			 * after their field names.
			 */
			private boolean isOrg;
			private boolean isLawyer;
			private String socialOccupation;
			private String description;
			private String educationBackground;
			private String workExperience;
			private String no;
			private String startOccupation;
			private String name;
			private String company;
			private String mobile;
			private String email;
			private boolean safeguard;
			/**
			 * Null until set, so reading city or province needs a null check on this first.
			 */
			private AreaResponseVoBean areaResponseVo;
			private int state;
			private String qqNumber;
			/**
			 * Returned by reference, not copied, as with orderDynamics; the list may also be null.
			 */
			private List<UserServiceTypeBean> userServiceType;

			public String getHeadPortrait() {
				return headPortrait;
			}

			public void setHeadPortrait(String headPortrait) {
				this.headPortrait = headPortrait;
			}

			public String getHeadPortraitTr() {
				return headPortraitTr;
			}

			public void setHeadPortraitTr(String headPortraitTr) {
				this.headPortraitTr = headPortraitTr;
			}

			public long getLawyerId() {
				return lawyerId;
			}

			public void setLawyerId(long lawyerId) {
				this.lawyerId = lawyerId;
			}

			public int getCertificateTypeId() {
				return certificateTypeId;
			}

			public void setCertificateTypeId(int certificateTypeId) {
				this.certificateTypeId = certificateTypeId;
			}

			public String getIdentifyPicture() {
				return identifyPicture;
			}

			public void setIdentifyPicture(String identifyPicture) {
				this.identifyPicture = identifyPicture;
			}

			public long getDirectoryId() {
				return directoryId;
			}

			public void setDirectoryId(long directoryId) {
				this.directoryId = directoryId;
			}

			public String getProfileImage() {
				return profileImage;
			}

			public void setProfileImage(String profileImage) {
				this.profileImage = profileImage;
			}

			public boolean isMale() {
				return male;
			}

			public void setMale(boolean male) {
				this.male = male;
			}

			public String getBirthDay() {
				return birthDay;
			}

			public void setBirthDay(String birthDay) {
				this.birthDay = birthDay;
			}

			public boolean isMobilePublic() {
				return mobilePublic;
			}

			public void setMobilePublic(boolean mobilePublic) {
				this.mobilePublic = mobilePublic;
			}

			public boolean isIsOrg() {
				return isOrg;
			}

			public void setIsOrg(boolean isOrg) {
				this.isOrg = isOrg;
			}

			public boolean isIsLawyer() {
				return isLawyer;
			}

			public void setIsLawyer(boolean isLawyer) {
				this.isLawyer = isLawyer;
			}

			public String getSocialOccupation() {
				return socialOccupation;
			}

			public void setSocialOccupation(String socialOccupation) {
				this.socialOccupation = socialOccupation;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public String getEducationBackground() {
				return educationBackground;
			}

			public void setEducationBackground(String educationBackground) {
				this.educationBackground = educationBackground;
			}

			public String getWorkExperience() {
				return workExperience;
			}

			public void setWorkExperience(String workExperience) {
				this.workExperience = workExperience;
			}

			public String getNo() {
				return no;
			}

			public void setNo(String no) {
				this.no = no;
			}

			public String getStartOccupation() {
				return startOccupation;
			}

			public void setStartOccupation(String startOccupation) {
				this.startOccupation = startOccupation;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getCompany() {
				return company;
			}

			public void setCompany(String company) {
				this.company = company;
			}

			public String getMobile() {
				return mobile;
			}

			public void setMobile(String mobile) {
				this.mobile = mobile;
			}

			public String getEmail() {
				return email;
			}

			public void setEmail(String email) {
				this.email = email;
			}

			public boolean isSafeguard() {
				return safeguard;
			}

			public void setSafeguard(boolean safeguard) {
				this.safeguard = safeguard;
			}

			public AreaResponseVoBean getAreaResponseVo() {
				return areaResponseVo;
			}

			public void setAreaResponseVo(AreaResponseVoBean areaResponseVo) {
				this.areaResponseVo = areaResponseVo;
			}

			public int getState() {
				return state;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getQqNumber() {
				return qqNumber;
			}

			public void setQqNumber(String qqNumber) {
				this.qqNumber = qqNumber;
			}

			public List<UserServiceTypeBean> getUserServiceType() {
				return userServiceType;
			}

			public void setUserServiceType(List<UserServiceTypeBean> userServiceType) {
				this.userServiceType = userServiceType;
			}

			/**
			 * Three text parts of a location; the class never joins or checks them.
			 */
			public static class AreaResponseVoBean implements Serializable{
				private String city;
				private String province;
				private String district;

				public String getProvince() {
					return province;
				}

				public void setProvince(String province) {
					this.province = province;
				}

				public String getCity() {
					return city;
				}

				public void setCity(String city) {
					this.city = city;
				}

				public String getDistrict() {
					return district;
				}

				public void setDistrict(String district) {
					this.district = district;
				}
			}

			/**
			 * Service-type entry with an int id, a name and a deleted flag. The flag is stored
			 * only and does not take the entry out of the enclosing list.
			 */
			public static class UserServiceTypeBean implements Serializable{
				private String name;
				private boolean deleted;
				private int id;

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public boolean isDeleted() {
					return deleted;
				}

				public void setDeleted(boolean deleted) {
					this.deleted = deleted;
				}

				public int getId() {
					return id;
				}

				public void setId(int id) {
					this.id = id;
				}
			}
		}
	}

	/**
	 * Serializable event entry. It shares the id, type and state fields of OrderDynamics but adds
	 * money, refund, operator-name and wallet fields, and lacks showLevel and the platform and
	 * reason ids of that class.
	 */
	public static class OrderDynamicsBean implements Serializable{
		private long id;
		private long orderId;
		private long userId;
		private int typeId;
		/**
		 * Named isSystem, so its accessors here are isIsSystem/setIsSystem, while OrderDynamics
		 * exposes the same field as isSystem/setSystem.
		 */
		private boolean isSystem;
		private int orderStateId;
		private int extPreOrderStateId;
		/**
		 * extMoney, extPreMoney and extRefundMoney are independent ints; nothing stops, say,
		 * extRefundMoney from exceeding extMoney.
		 */
		private int extMoney;
		private String extOperatorName;
		private int extPreMoney;
		private int extRefundMoney;

		private long operator;
		private String extUserName;
		private boolean deleted;
		private long createTime;
		private boolean extMoneySelected;
		/**
		 * Long id that is 0 when unset; nothing here looks it up or checks it.
		 */
		private long walletBatchId;
		private float extRefundProp;

		public long getOperator() {
			return operator;
		}

		public void setOperator(long operator) {
			this.operator = operator;
		}

		public int getExtMoney() {
			return extMoney;
		}

		public void setExtMoney(int extMoney) {
			this.extMoney = extMoney;
		}

		public int getOrderStateId() {
			return orderStateId;
		}

		public void setOrderStateId(int orderStateId) {
			this.orderStateId = orderStateId;
		}


		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public boolean isIsSystem() {
			return isSystem;
		}

		public void setIsSystem(boolean isSystem) {
			this.isSystem = isSystem;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}


		public int getExtRefundMoney() {
			return extRefundMoney;
		}

		public void setExtRefundMoney(int extRefundMoney) {
			this.extRefundMoney = extRefundMoney;
		}

		public int getExtPreMoney() {
			return extPreMoney;
		}

		public void setExtPreMoney(int extPreMoney) {
			this.extPreMoney = extPreMoney;
		}


		public boolean isDeleted() {
			return deleted;
		}

		public void setDeleted(boolean deleted) {
			this.deleted = deleted;
		}

		public String getExtUserName() {
			return extUserName;
		}

		public void setExtUserName(String extUserName) {
			this.extUserName = extUserName;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public boolean isExtMoneySelected() {
			return extMoneySelected;
		}

		public void setExtMoneySelected(boolean extMoneySelected) {
			this.extMoneySelected = extMoneySelected;
		}

		public long getOrderId() {
			return orderId;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}

		public String getExtOperatorName() {
			return extOperatorName;
		}

		public void setExtOperatorName(String extOperatorName) {
			this.extOperatorName = extOperatorName;
		}


		public int getExtPreOrderStateId() {
			return extPreOrderStateId;
		}

		public void setExtPreOrderStateId(int extPreOrderStateId) {
			this.extPreOrderStateId = extPreOrderStateId;
		}


		public long getWalletBatchId() {
			return walletBatchId;
		}

		public void setWalletBatchId(long walletBatchId) {
			this.walletBatchId = walletBatchId;
		}

		public float getExtRefundProp() {
			return extRefundProp;
		}

		/**
		 * Takes an int that Java widens into the float field: 1 becomes 1.0f, and fractions such
		 * as 0.5 cannot be passed in through this setter.
		 */
		public void setExtRefundProp(int extRefundProp) {
			this.extRefundProp = extRefundProp;
		}
	}
	/**
	 * Declared to return CharSequence, though the field is a String, so callers needing String
	 * methods must cast or call toString.
	 */
	public CharSequence getTradingPlace() {
		return tradingPlace;
	}
}
