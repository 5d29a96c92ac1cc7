/*
 * Carries one lawyer record as twenty-four String fields with matching getters and setters, and
 * nothing else: no explicit constructor, no validation, no equals or toString. Every value,
 * including ones that read like numbers or flags such as serviceQuality, isCert or online, is kept
 * as text exactly as set, so callers have to parse or compare strings themselves. Unlike
 * LawyerBean, it is not Serializable.
 */
package cn.welnotor.android.entity;

public class Lawyer {

	private String name;

	private String mobile;

	private String province;

	private String city;

	private String district;

	private String email;

	private String role;

	/**
	 * lawyerId is a String here but a long in LawyerBean, so moving a record between the two means
	 * converting, for example "42" to 42L; Long.parseLong throws NumberFormatException on a
	 * non-numeric id.
	 */
	private String lawyerId;

	private String profileImage;

	private String welnotorMailId;

	/**
	 * The four service fields are strings, so sorting or averaging them needs a numeric parse
	 * first; compared as text, "10" orders before "9".
	 */
	private String serviceEfficiency;

	private String serviceQuality;

	private String serviceAttitude;

	private String serviceOveralAsses;

	private String occupation;

	private String lawyerServiceTypeId;

	private String patternShip;

	private String socialOccupation;

	/**
	 * Flag-like fields here (isCert, online, orgFlag, isFavorite) hold text rather than booleans,
	 * so a test has to compare against whatever string the data uses, and the value is null when
	 * nothing was set.
	 */
	private String isCert;

	private String online;
	
	private String verifyIdentity;
	
	private String favoritesId;
	
	private String orgFlag;
	
	private String isFavorite;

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

	public String getVerifyIdentity() {
		return verifyIdentity;
	}

	public void setVerifyIdentity(String verifyIdentity) {
		this.verifyIdentity = verifyIdentity;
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

	/**
	 * This getter is named getIsFavorite because the field is a String, so JavaBeans tools see a
	 * property called isFavorite; LawyerBean's boolean isFavorite()/setFavorite pair exposes a
	 * property called favorite instead.
	 */
	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

}
