/*
 * Holds the data shown on a lawyer's card: contact details, location, expertise, view and rating
 * numbers, and several yes/no flags. Each field has a getter and a setter that read or write it
 * directly, with no checks, defaults or derived values, so an object holds exactly what the last
 * setter call or deserialization put there. toString builds a one-line dump of most fields for
 * logging.
 */
package cn.welnotor.android.imkit.model.lawyer;

import java.io.Serializable;

public class LawyerCardViewVo implements Serializable {
	/**
	 * Fixed stream id for Java serialization: while it stays the same, data written with an older
	 * field layout still loads, with added fields left at their defaults; changing a field's type
	 * instead makes reading fail.
	 */
	private static final long serialVersionUID = 5112494922650799291L;
	
	/** 手机号码 */
	private String mobile;
	/** 头像 */
	private String headPortraitTr;
	/** 律师Id */
    private long lawyerId;
    /**
     * A bare int with no range check. LawyerYellowPageVo keeps a field of the same name as a
     * float, so a value copied from there must be narrowed, and 4.5 would become 4.
     */
    private int criticism;
    /** 支持 */
    private int support;
    /**
     * Like support, an int with no bound that reads 0 when never set.
     */
    private int praise;
    /** 头像 */
    private String headPortrait;
    /** 律师姓名 */
    private String lawyerName;
    /** 所在机构 */
    private String organization;
    /** 在线状态 0:下线  1:在线 */
    private String online;
    /** 认证身份 */
    private String authIdentity;
    /** 省份 */
    private String province;
    /** 市 */
    private String city;
    /** 县区 */
    private String district;
    /** 执业生涯(执岗) */
    private String professionalLife;
    /** 执业领域 */
    private String lawExpertise;
    /** 执业领域拉丁*/
    private String lawExpertiseEn;
    /** 首字母拼音 */
    private String pinyin;
    /** 语言 */
    private String language;
    /** 国籍 */
    private String nationality;
    /** 浏览量 */
    private long viewsNumbers;
    /** 浏览量自增Id */
    private long increaseId;
    /**
     * A primitive boolean, so a value that was never set reads as false rather than null; the same
     * holds for the three flags below.
     */
    private boolean safeguard;
    /** 是否收藏过 */
    private boolean isFavorite;
    /** 是否为律师 */
    private boolean isLawyer;
    /** 是否成为合格律师 */
    private boolean isQualified;
    
   

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Independent of getHeadPortrait: the two are separate fields, and setting one never changes
	 * the other.
	 */
	public String getHeadPortraitTr() {
		return headPortraitTr;
	}

	public void setHeadPortraitTr(String headPortraitTr) {
		this.headPortraitTr = headPortraitTr;
	}

	/**
	 * Reads 0 when never set, which a caller cannot tell apart from a real id of 0.
	 */
	public long getLawyerId() {
        return lawyerId;
    }
    public void setLawyerId(long lawyerId) {
        this.lawyerId = lawyerId;
    }
    public int getCriticism() {
        return criticism;
    }
    public void setCriticism(int criticism) {
        this.criticism = criticism;
    }
    public int getSupport() {
        return support;
    }
    public void setSupport(int support) {
        this.support = support;
    }
    public int getPraise() {
        return praise;
    }
    public void setPraise(int praise) {
        this.praise = praise;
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
    /**
     * Returns the raw string with no check, so it may be null or any text; comparing as
     * "1".equals(getOnline()) avoids a NullPointerException when it was never set.
     */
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
    public String getProfessionalLife() {
        return professionalLife;
    }
    public void setProfessionalLife(String professionalLife) {
        this.professionalLife = professionalLife;
    }
    public String getLawExpertise() {
        return lawExpertise;
    }
    public void setLawExpertise(String lawExpertise) {
        this.lawExpertise = lawExpertise;
    }
    public String getLawExpertiseEn() {
        return lawExpertiseEn;
    }
    public void setLawExpertiseEn(String lawExpertiseEn) {
        this.lawExpertiseEn = lawExpertiseEn;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public String getLanguage() {
        return language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public String getNationality() {
        return nationality;
    }
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    /**
     * A long here, while LawyerYellowPageVo keeps view counts as int, so copying across needs a
     * narrowing cast; 2147483648L cast to int becomes -2147483648.
     */
    public long getViewsNumbers() {
        return viewsNumbers;
    }
    public void setViewsNumbers(long viewsNumbers) {
        this.viewsNumbers = viewsNumbers;
    }
    public long getIncreaseId() {
        return increaseId;
    }
    public void setIncreaseId(long increaseId) {
        this.increaseId = increaseId;
    }
    public boolean isSafeguard() {
        return safeguard;
    }
    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }
    /**
     * The field is named isFavorite but the accessors are isFavorite and setFavorite, so
     * bean-style tools see a property called favorite, while tools that map fields by name see
     * isFavorite; the same split applies to isLawyer and isQualified.
     */
    public boolean isFavorite() {
        return isFavorite;
    }
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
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

	/**
	 * Prints fields in declaration order from lawyerId on, leaving out mobile and headPortraitTr,
	 * so any new field must be added here by hand to show up. String values are wrapped in single
	 * quotes, so an unset one prints as headPortrait='null', the same as the text null.
	 */
	@Override
    public String toString() {
        return "LawyerProfileModel{" +
                "lawyerId=" + lawyerId +
                ", criticism=" + criticism +
                ", support=" + support +
                ", praise=" + praise +
                ", headPortrait='" + headPortrait + '\'' +
                ", lawyerName='" + lawyerName + '\'' +
                ", organization='" + organization + '\'' +
                ", online='" + online + '\'' +
                ", authIdentity='" + authIdentity + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", professionalLife='" + professionalLife + '\'' +
                ", lawExpertise='" + lawExpertise + '\'' +
                ", lawExpertiseEn='" + lawExpertiseEn + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", language='" + language + '\'' +
                ", nationality='" + nationality + '\'' +
                ", viewsNumbers=" + viewsNumbers +
                ", increaseId=" + increaseId +
                ", safeguard=" + safeguard +
                ", isFavorite=" + isFavorite +
                ", isLawyer=" + isLawyer +
                ", isQualified=" + isQualified +
                '}';
    }
}
