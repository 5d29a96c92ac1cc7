/*
 * Holds one lawyer search result as a numeric id plus a card of display fields, each read and
 * written through a plain getter and setter with no other logic. The card is built along with the
 * outer object, so getLawyerCardInfo returns a card filled with empty strings, zeros and false
 * until setLawyerCardInfo replaces it. Because the card type is an inner class, each card is bound
 * to the result object that created it.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class SearchLawyerResult1 implements Serializable{

	/**
	 * The 0l literal is a long zero with a lowercase suffix; the id reads 0 until setId runs.
	 */
	private long id = 0l;
	
	/**
	 * In a field initializer, new LawyerCardInfo() is implicitly this.new, which ties the card to
	 * this result; code outside the class needs result.new LawyerCardInfo() to build one.
	 */
	private LawyerCardInfo lawyerCardInfo = new LawyerCardInfo();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public LawyerCardInfo getLawyerCardInfo() {
		return lawyerCardInfo;
	}

	/**
	 * Stores the given card as is, including null or a card bound to another result object; after
	 * a null here, getLawyerCardInfo returns null.
	 */
	public void setLawyerCardInfo(LawyerCardInfo lawyerCardInfo) {
		this.lawyerCardInfo = lawyerCardInfo;
	}

	
	
	/**
	 * Non-static inner class: each card holds a hidden reference to its outer SearchLawyerResult1,
	 * and it implements Serializable itself, so Java serialization of the outer object
	 * includes the card field.
	 */
	public class LawyerCardInfo implements Serializable{

		/**
		 * Each boxed and String field starts with a non-null value, so a fresh card reads back 0,
		 * "", 0.0 or false instead of null; the setters still accept null.
		 */
		private Long lawyerId=0l;
		private String headPortrait = "";
		private String lawyerName = "";
		private String organization = "";
		private String online ="";
		private String identityType = "";
		private String province = "";
		private String city = "";
		private String district = "";
		private Double criticism =0.0;
		private Integer praise=0;
		/**
		 * A primitive int with no initializer, so it starts at 0 and can never be null, unlike the
		 * boxed praise count.
		 */
		private int viewsNumbers;
		private Boolean safeguard=false;
		private String professionalLife ="";
		private Boolean isFavorite=false;
		private String lawExpertise = "";
		private String authIdentity="";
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
		public String getIdentityType() {
			return identityType;
		}
		public void setIdentityType(String identityType) {
			this.identityType = identityType;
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
		/**
		 * Pairs with getPraise above; it sits after the view-count accessors.
		 */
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
		 * The accessors keep the field's "is" prefix, giving getIsFavorite and setIsFavorite
		 * rather than isFavorite.
		 */
		public Boolean getIsFavorite() {
			return isFavorite;
		}
		public void setIsFavorite(Boolean isFavorite) {
			this.isFavorite = isFavorite;
		}
		public String getLawExpertise() {
			return lawExpertise;
		}
		public void setLawExpertise(String lawExpertise) {
			this.lawExpertise = lawExpertise;
		}
		public String getAuthIdentity() {
			return authIdentity;
		}
		public void setAuthIdentity(String authIdentity) {
			this.authIdentity = authIdentity;
		}
		
		
	}
}
