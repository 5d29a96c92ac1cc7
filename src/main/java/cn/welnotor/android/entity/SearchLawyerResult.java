/*
 * Describes one lawyer search result as a Serializable bean. Its string fields default to empty
 * text and its numeric and flag fields to zero or false, so a fresh instance holds no nulls. The
 * class has two constructors: an empty one and a fourteen-argument one that fills a subset of the
 * fields. The favorite flag has two accessor pairs. toString prints every field, including
 * increaseId, which has no accessors.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class SearchLawyerResult implements Serializable{

	/**
	 * A fixed serial version keeps previously serialized instances readable after member changes.
	 * Without it, such changes could alter the computed identifier and cause an
	 * InvalidClassException when deserializing.
	 */
	private static final long serialVersionUID = -785831678066305804L;
	/**
	 * The boxed types let setters store null despite the non-null defaults; for example,
	 * setCriticism(null) makes getCriticism return null and toString print criticism=null.
	 */
	private Long lawyerId = 0L;
	private String headPortrait = "";
	private String lawyerName = "";
	private String organization = "";
	private String online = "";
	private String authIdentity = "";
	private String province = "";
	private String city = "";
	private String district = "";
	private Double criticism = 0.0;
	private Integer praise = 0;
	private Boolean safeguard = false;
	private String professionalLife = "";
	/**
	 * Primitive boolean reached through both isFavorite/setFavorite and
	 * getIsFavorite/setIsFavorite.
	 */
	private boolean isFavorite = false;
	private String lawExpertise = "";
	/**
	 * These four primitive fields have no initializer and start at 0 or false; the long
	 * constructor does not set them.
	 */
	private boolean isFriend;
	private int viewsNumbers;
	private int active;
	private int increaseId;
	public SearchLawyerResult() {
		super();
	}
	
	/**
	 * Sets fourteen fields from its arguments, autoboxing the primitive ones into the wrapper
	 * fields. organization, isFriend, viewsNumbers, active and increaseId keep their defaults.
	 * safeguard is passed last but assigned right after praise; since each assignment is
	 * independent, the order makes no difference.
	 */
	public SearchLawyerResult(long lawyerId, String headPortrait,
			String lawyerName, String online, String authIdentity,
			String province, String city, String district, double criticism,
			int praise, String professionalLife, boolean isFavorite,
			String lawExpertise, boolean safeguard) {
		super();
		this.lawyerId = lawyerId;
		this.headPortrait = headPortrait;
		this.lawyerName = lawyerName;
		this.online = online;
		this.authIdentity = authIdentity;
		this.province = province;
		this.city = city;
		this.district = district;
		this.criticism = criticism;
		this.praise = praise;
		this.safeguard = safeguard;
		this.professionalLife = professionalLife;
		this.isFavorite = isFavorite;
		this.lawExpertise = lawExpertise;
	}
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	public Long getLawyerId() {
		return lawyerId;
	}
	public void setLawyerId(Long lawyerId) {
		this.lawyerId = lawyerId;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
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
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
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
	public Double getCriticism() {
		return criticism;
	}
	public void setCriticism(Double criticism) {
		this.criticism = criticism;
	}
	public Integer getPraise() {
		return praise;
	}
	public int getViewsNumbers() {
		return viewsNumbers;
	}
	public void setViewsNumbers(int viewsNumbers) {
		this.viewsNumbers = viewsNumbers;
	}
	public void setPraise(Integer praise) {
		this.praise = praise;
	}
	public Boolean getSafeguard() {
		return safeguard;
	}
	public void setSafeguard(Boolean safeguard) {
		this.safeguard = safeguard;
	}
	public String getProfessionalLife() {
		return professionalLife;
	}
	public void setProfessionalLife(String professionalLife) {
		this.professionalLife = professionalLife;
	}
	/**
	 * Boxes the same primitive field that isFavorite reads, so it never returns null.
	 */
	public Boolean getIsFavorite() {
		return isFavorite;
	}
	/**
	 * Unboxes the argument into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setIsFavorite(Boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	public String getLawExpertise() {
		return lawExpertise;
	}
	public void setLawExpertise(String lawExpertise) {
		this.lawExpertise = lawExpertise;
	}
	public boolean isFriend() {
		return isFriend;
	}
	/**
	 * Assigns without this. because the parameter name friend differs from the field name
	 * isFriend.
	 */
	public void setFriend(boolean friend) {
		isFriend = friend;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	/**
	 * Builds the text in field-declaration order and quotes string values. For example, an
	 * instance from the empty constructor prints lawyerId=0, criticism=0.0, praise=0,
	 * safeguard=false and '' for each string.
	 */
	@Override
	public String toString() {
		return "SearchLawyerResult{" +
				"lawyerId=" + lawyerId +
				", headPortrait='" + headPortrait + '\'' +
				", lawyerName='" + lawyerName + '\'' +
				", organization='" + organization + '\'' +
				", online='" + online + '\'' +
				", authIdentity='" + authIdentity + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", district='" + district + '\'' +
				", criticism=" + criticism +
				", praise=" + praise +
				", safeguard=" + safeguard +
				", professionalLife='" + professionalLife + '\'' +
				", isFavorite=" + isFavorite +
				", lawExpertise='" + lawExpertise + '\'' +
				", isFriend=" + isFriend +
				", viewsNumbers=" + viewsNumbers +
				", active=" + active +
				", increaseId=" + increaseId +
				'}';
	}
}
