/*
 * Holds a summary of one lawyer profile as plain fields: an image, a long lawyerId, a name, an
 * organization, identity text, a province, city and district and two more Strings. Only lawyerId
 * is numeric, and it reads 0 until set.
 */
package cn.welnotor.android.entity;

public class UserProbablyVo {

	private String headPortrait;
	private long lawyerId;
	private String lawyerName;
	private String organization;
	private String authIdentity;
	/**
	 * province, city and district are stored independently; nothing checks that they nest.
	 */
	private String province;
	private String city;
	private String district;
	/**
	 * professionalLife is a String, so any numeric comparison needs it parsed first.
	 */
	private String professionalLife;
	/**
	 * online is a String rather than a boolean, so checks must compare its text, and an unset
	 * value is null.
	 */
	private String online;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public long getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(long lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getAuthIdentity() {
		return authIdentity;
	}

	public void setAuthIdentity(String authIdentity) {
		this.authIdentity = authIdentity;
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

	public String getProfessionalLife() {
		return professionalLife;
	}

	public void setProfessionalLife(String professionalLife) {
		this.professionalLife = professionalLife;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}
}
