/*
 * Serializable lawyer record that mixes typed values: a long id, a double criticism, int praise,
 * increaseId and viewsNumbers, several booleans, and strings for names, places and mobile. Apart
 * from accessors, its only behaviour is toString, which lists every field.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class LawyerBean implements Serializable{
	/**
	 * Java serialization accepts streams written by earlier builds of this class only while this
	 * number stays the same; changing it makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6556184697298674198L;
	/***律师Id**/
	private long lawyerId;
	/***律师头像**/
	private String headPortrait;
	/***律师名称**/
	private String lawyerName;
	/***证件标识**/
	private String authIdentity;
	
	
	/**
	 * online stays a String here, matching Lawyer, while most other flags in this class are
	 * booleans.
	 */
	private String online;
	
	/***律师省**/
	private String province;
	/***律师市**/
	private String city;
	/***律师区**/
	private String district;
	
	/***律师批评**/
	private double criticism;
	/***律师表扬**/
	private int praise;
	/***律师维护**/
	private boolean safeguard;
	/***律师说明**/
	private String professionalLife;
	/***律师是否收藏**/
	private boolean isFavorite;
	/***律师专业**/
	private String lawExpertise;
	/***律师标识**/
	private boolean isLawyer;
	private boolean isQualified;
	private boolean isFriend;
	private int increaseId;
	
	private boolean mobilePublic;
	
	private String mobile;
	
	private int viewsNumbers;
	
	
	
	public int getViewsNumbers() {
		return viewsNumbers;
	}

	public void setViewsNumbers(int viewsNumbers) {
		this.viewsNumbers = viewsNumbers;
	}


	/**
	 * This is the only constructor and it assigns nothing, so primitives start at 0, 0.0 or false
	 * and strings at null; an unset value cannot be told apart from a real zero or false.
	 */
	public LawyerBean() {


	}
	
	
	/**
	 * Builds the text by concatenation in field order, wrapping strings in single quotes, so an
	 * unset bean prints lawyerId=0, headPortrait='null', criticism=0.0, safeguard=false and so on.
	 * A new field has to be added here by hand.
	 */
	@Override
	public String toString() {
		return "LawyerBean{" +
				"lawyerId=" + lawyerId +
				", headPortrait='" + headPortrait + '\'' +
				", lawyerName='" + lawyerName + '\'' +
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
				", isLawyer=" + isLawyer +
				", isQualified=" + isQualified +
				", isFriend=" + isFriend +
				", increaseId=" + increaseId +
				", mobilePublic=" + mobilePublic +
				", mobile='" + mobile + '\'' +
				", online='" + online + '\'' +
				", viewsNumbers=" + viewsNumbers +
				'}';
	}

	public long getLawyerId() {
		return lawyerId;
	}
	public void setLawyerId(long lawyerId) {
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
	public double getCriticism() {
		return criticism;
	}
	public void setCriticism(double criticism) {
		this.criticism = criticism;
	}
	public int getPraise() {
		return praise;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public boolean isSafeguard() {
		return safeguard;
	}
	public void setSafeguard(boolean safeguard) {
		this.safeguard = safeguard;
	}
	public String getProfessionalLife() {
		return professionalLife;
	}
	public void setProfessionalLife(String professionalLife) {
		this.professionalLife = professionalLife;
	}
	/**
	 * The boolean field isFavorite gets the accessor pair isFavorite()/setFavorite, so bean tools
	 * see a property named favorite; the same holds for isLawyer, isQualified and isFriend.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getLawExpertise() {
		return lawExpertise;
	}
	public void setLawExpertise(String lawExpertise) {
		this.lawExpertise = lawExpertise;
	}
	public boolean isLawyer() {
		return isLawyer;
	}
	public void setLawyer(boolean isLawyer) {
		this.isLawyer = isLawyer;
	}
	public boolean isQualified() {
		return isQualified;
	}
	public void setQualified(boolean isQualified) {
		this.isQualified = isQualified;
	}
	public boolean isFriend() {
		return isFriend;
	}
	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
	public int getIncreaseId() {
		return increaseId;
	}
	public void setIncreaseId(int increaseId) {
		this.increaseId = increaseId;
	}
	public boolean isMobilePublic() {
		return mobilePublic;
	}
	public void setMobilePublic(boolean mobilePublic) {
		this.mobilePublic = mobilePublic;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}

}
