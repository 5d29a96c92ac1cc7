/*
 * Serializable profile of one lawyer: name, contact details, location, rating scores, occupation
 * code, office id and several status flags. Every field is a String, including numeric codes and
 * flags, so comparisons must be done on text, and every field stays null until its setter is
 * called. LawyerOrdMap embeds one of these as lawyerMap.
 */
package cn.welnotor.android.entity.order;

import java.io.Serializable;

public class SelectLawyerVo implements Serializable {
	/**
	 * Explicit stream version; changing it breaks reading instances serialized under the old
	 * value.
	 */
	private static final long serialVersionUID = 7509569858796541087L;
	private String name;
	/**
	 * Test presence with a null-and-empty check rather than null alone, since the rule above
	 * treats an empty value as not favourited.
	 */
	private String favoritesId;//收藏该律师的ID,为空,则没有收藏
	private String mobile;
	private String profileImage;
	private String province;
	private String city;
	private String district;
	private String email;
	private String role;
	private String lawyerId;
	private String welnotorMailId;
	/**
	 * The four rating fields are text, so parse them before averaging or sorting; compared as
	 * text, "10" sorts before "9".
	 */
	private String serviceEfficiency;//服务效率
	private String serviceQuality;//服务质量
	private String serviceAttitude;//服务态度
	private String serviceOveralAsses;//综合评价
	/**
	 * Compare the code as a string, for example "1".equals(getOccupation()), which also copes with
	 * a null value.
	 */
	private String occupation;//职业信息,0,仲裁员,1:专职律师,2:兼职律师,3:法律顾问
	/**
	 * Because the field is a String, the not-found sentinel must be matched as text, e.g.
	 * "-99999999".equals(id), not numerically.
	 */
	private String lawyerServiceTypeId;//律所ID 必有,没找到为-99999999 
	private String patternShip;//执业身份说明 
	private String socialOccupation;//社会职务说明
	private String isCert;//是否通过认证
	/**
	 * Flag values are the strings "0" and "1"; a null field matches neither.
	 */
	private String online;//是否在线,0:不在线,1:在线
	private String verifyIdEntity;//是否VIP主页
	/**
	 * Independent of LawyerOrdMap.orgFlag; setting one does not update the other.
	 */
	private String orgFlag;//是否为机构看
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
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
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getLawyerId() {
		return lawyerId;
	}
	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}
	public String getProfileImage() {
		return profileImage;
	}
	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}
	public String getWelnotorMailId() {
		return welnotorMailId;
	}
	public void setWelnotorMailId(String welnotorMailId) {
		this.welnotorMailId = welnotorMailId;
	}
	public String getServiceEfficiency() {
		return serviceEfficiency;
	}
	public void setServiceEfficiency(String serviceEfficiency) {
		this.serviceEfficiency = serviceEfficiency;
	}
	public String getServiceQuality() {
		return serviceQuality;
	}
	public void setServiceQuality(String serviceQuality) {
		this.serviceQuality = serviceQuality;
	}
	public String getServiceAttitude() {
		return serviceAttitude;
	}
	public void setServiceAttitude(String serviceAttitude) {
		this.serviceAttitude = serviceAttitude;
	}
	public String getServiceOveralAsses() {
		return serviceOveralAsses;
	}
	public void setServiceOveralAsses(String serviceOveralAsses) {
		this.serviceOveralAsses = serviceOveralAsses;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public String getLawyerServiceTypeId() {
		return lawyerServiceTypeId;
	}
	public void setLawyerServiceTypeId(String lawyerServiceTypeId) {
		this.lawyerServiceTypeId = lawyerServiceTypeId;
	}
	public String getPatternShip() {
		return patternShip;
	}
	public void setPatternShip(String patternShip) {
		this.patternShip = patternShip;
	}
	public String getSocialOccupation() {
		return socialOccupation;
	}
	public void setSocialOccupation(String socialOccupation) {
		this.socialOccupation = socialOccupation;
	}
	public String getIsCert() {
		return isCert;
	}
	public void setIsCert(String isCert) {
		this.isCert = isCert;
	}
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	/**
	 * Two static accessors return the same constant; being static, neither is an instance
	 * property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getVerifyIdEntity() {
		return verifyIdEntity;
	}
	public void setVerifyIdEntity(String verifyIdEntity) {
		this.verifyIdEntity = verifyIdEntity;
	}
	public String getFavoritesId() {
		return favoritesId;
	}
	public void setFavoritesId(String favoritesId) {
		this.favoritesId = favoritesId;
	}
	public String getOrgFlag() {
		return orgFlag;
	}
	public void setOrgFlag(String orgFlag) {
		this.orgFlag = orgFlag;
	}
	
	
	

}
