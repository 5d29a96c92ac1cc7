/*
 * Holds a lawyer's profile: the nested LawyerInfoVo with identity, contact, location and
 * qualification fields, plus counters and lists such as online consults, products, praise and
 * criticism. The nested AreaResponseVoBean carries province, city and district, and ServiceType
 * carries one service name. ConsultLawyer extends this class with its own fields. Primitive and
 * boxed types are mixed, so whether a field can be null differs from field to field.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class LawyerDetail {

	/**
	 * lawyerInfoVo is null until set, so reading nested fields through it needs a null check
	 * first.
	 */
	private LawyerInfoVo lawyerInfoVo;
	/**
	 * online is a String rather than a boolean, so it is compared as text.
	 */
	private String online;
	private String pinyin;
	private boolean favorite;
	/**
	 * praise is a boxed Integer and criticism a boxed Double, so either may be null; unboxing
	 * either without a check throws NullPointerException.
	 */
	private Integer praise;
	private int viewsNumbers;
	private Double criticism;
	/**
	 * onlineConsultList holds full Consult objects, is stored by reference, and is null, not
	 * empty, until set.
	 */
	private List<Consult> onlineConsultList;
	/**
	 * products is typed List<Object>, so each element must be cast or inspected before use.
	 */
	private List<Object> products;
	/**
	 * serviceProviderCount, videocount and consultCount are primitive ints that read 0 when unset,
	 * while favoritesNum is kept as a String.
	 */
	private int serviceProviderCount;
	private int videocount;
	/**
	 * alllist is a single String, not a List.
	 */
	private String alllist;
	private int consultCount;
	private String favoritesNum;
	private String support;

	public LawyerInfoVo getLawyerInfoVo() {
		return lawyerInfoVo;
	}

	public void setLawyerInfoVo(LawyerInfoVo lawyerInfoVo) {
		this.lawyerInfoVo = lawyerInfoVo;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public Integer getPraise() {
		return praise;
	}

	public void setPraise(Integer praise) {
		this.praise = praise;
	}

	public int getViewsNumbers() {
		return viewsNumbers;
	}

	public void setViewsNumbers(int viewsNumbers) {
		this.viewsNumbers = viewsNumbers;
	}

	public Double getCriticism() {
		return criticism;
	}

	public void setCriticism(Double criticism) {
		this.criticism = criticism;
	}

	public List<Consult> getOnlineConsultList() {
		return onlineConsultList;
	}

	public void setOnlineConsultList(List<Consult> onlineConsultList) {
		this.onlineConsultList = onlineConsultList;
	}

	public List<Object> getProducts() {
		return products;
	}

	public void setProducts(List<Object> products) {
		this.products = products;
	}

	public int getServiceProviderCount() {
		return serviceProviderCount;
	}

	public void setServiceProviderCount(int serviceProviderCount) {
		this.serviceProviderCount = serviceProviderCount;
	}

	public int getVideocount() {
		return videocount;
	}

	public void setVideocount(int videocount) {
		this.videocount = videocount;
	}

	public String getAlllist() {
		return alllist;
	}

	public void setAlllist(String alllist) {
		this.alllist = alllist;
	}

	public int getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}

	public String getFavoritesNum() {
		return favoritesNum;
	}

	public void setFavoritesNum(String favoritesNum) {
		this.favoritesNum = favoritesNum;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	/**
	 * Static nested class with the lawyer's own details; because it is static, it is created
	 * without a LawyerDetail instance.
	 */
	public static class LawyerInfoVo {

		private String name;
		private String profileImage;
		private String description;
		private String company;
		/**
		 * startOccupation, birthDay and the other date-like fields here are strings, so any date
		 * use needs parsing.
		 */
		private String startOccupation;
		private String email;
		/**
		 * userServiceType is a list of ServiceType, stored by reference and null until set.
		 */
		private List<ServiceType> userServiceType;
		/**
		 * lawyerId is a long here, unlike the String lawyerId in ConsultLawyer.
		 */
		private long lawyerId;
		/**
		 * isOrg is read through getIsOrg, and mobilePublic and safeguard likewise through
		 * get-prefixed getters rather than is-prefixed ones.
		 */
		private boolean isOrg;
		/**
		 * male is a boxed Boolean, so it has three states: true, false, and null when unset.
		 */
		private Boolean male;
		private String birthDay;
		private String mobile;
		/**
		 * mobilePublic sits beside mobile; this class stores both but applies no rule between
		 * them.
		 */
		private boolean mobilePublic;
		private AreaResponseVoBean areaResponseVo;
		private String no;
		private String workExperience;
		private String socialOccupation;
		private String educationBackground;
		private String otherCertificate;
		/**
		 * certificateTypeId and active are boxed Integer values that may be null; unboxing them
		 * needs a check first.
		 */
		private Integer certificateTypeId;
		/**
		 * address is free text kept apart from the coordinates, and nothing here keeps the two
		 * consistent.
		 */
		private String address;
		/**
		 * latitude and longitude are primitive doubles, so an unset location reads as 0.0, 0.0;
		 * LawAddress2 keeps its coordinates as strings instead.
		 */
		private double latitude;
		private double longitude;
		/**
		 * elegantPhotos is a single String, not a list.
		 */
		private String elegantPhotos;
		private Integer active;
		private boolean safeguard;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getProfileImage() {
			return profileImage;
		}

		public void setProfileImage(String profileImage) {
			this.profileImage = profileImage;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getStartOccupation() {
			return startOccupation;
		}

		public void setStartOccupation(String startOccupation) {
			this.startOccupation = startOccupation;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public List<ServiceType> getUserServiceType() {
			return userServiceType;
		}

		public void setUserServiceType(List<ServiceType> userServiceType) {
			this.userServiceType = userServiceType;
		}

		public long getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(long lawyerId) {
			this.lawyerId = lawyerId;
		}

		public boolean getIsOrg() {
			return isOrg;
		}

		public void setIsOrg(boolean isOrg) {
			this.isOrg = isOrg;
		}

		public Boolean getMale() {
			return male;
		}

		public void setMale(Boolean male) {
			this.male = male;
		}

		public String getBirthDay() {
			return birthDay;
		}

		public void setBirthDay(String birthDay) {
			this.birthDay = birthDay;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public boolean getMobilePublic() {
			return mobilePublic;
		}

		public void setMobilePublic(boolean mobilePublic) {
			this.mobilePublic = mobilePublic;
		}

		public AreaResponseVoBean getAreaResponseVo() {
			return areaResponseVo;
		}

		public void setAreaResponseVo(AreaResponseVoBean areaResponseVo) {
			this.areaResponseVo = areaResponseVo;
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		public String getWorkExperience() {
			return workExperience;
		}

		public void setWorkExperience(String workExperience) {
			this.workExperience = workExperience;
		}

		public String getSocialOccupation() {
			return socialOccupation;
		}

		public void setSocialOccupation(String socialOccupation) {
			this.socialOccupation = socialOccupation;
		}

		public String getEducationBackground() {
			return educationBackground;
		}

		public void setEducationBackground(String educationBackground) {
			this.educationBackground = educationBackground;
		}

		public String getOtherCertificate() {
			return otherCertificate;
		}

		public void setOtherCertificate(String otherCertificate) {
			this.otherCertificate = otherCertificate;
		}

		public Integer getCertificateTypeId() {
			return certificateTypeId;
		}

		public void setCertificateTypeId(Integer certificateTypeId) {
			this.certificateTypeId = certificateTypeId;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public String getElegantPhotos() {
			return elegantPhotos;
		}

		public void setElegantPhotos(String elegantPhotos) {
			this.elegantPhotos = elegantPhotos;
		}

		public Integer getActive() {
			return active;
		}

		public void setActive(Integer active) {
			this.active = active;
		}

		public boolean getSafeguard() {
			return safeguard;
		}

		public void setSafeguard(boolean safeguard) {
			this.safeguard = safeguard;
		}

		/**
		 * Static nested holder for an area as the province, city and district strings.
		 */
		public static class AreaResponseVoBean {

			private String province;
			private String city;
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
		 * Static nested holder for one service type name; userServiceType keeps a list of these.
		 */
		public static class ServiceType {

			private String name;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

		}

	}
}
