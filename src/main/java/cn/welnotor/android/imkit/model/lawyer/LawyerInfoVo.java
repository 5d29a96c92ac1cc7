/*
 * Carries a lawyer's full profile: certificate and identity data, personal and contact details,
 * practice history, a review state, and nested area, service-type and audit records. Each field is
 * reached only through a matching getter and setter that store or return it as is, with no
 * validation, copying or derived values. Because the class is Serializable, every object it holds,
 * including the list, must be serializable as well, or writing it throws NotSerializableException.
 * toString prints every field, nested objects through their own toString.
 */
package cn.welnotor.android.imkit.model.lawyer;

import java.io.Serializable;
import java.util.List;

/**
 * 律师的个人资料
 */
public class LawyerInfoVo implements Serializable {

	/**
	 * Fixed serialization id; keep it unchanged so that data written before a field was added
	 * still loads, with the new field at its default.
	 */
	private static final long serialVersionUID = -5172495429564442926L;

	/**
	 * 律师主键ID
	 */
	private long lawyerId;

	/**
	 * 证书类型Id
	 */
	private int certificateTypeId;
	/**
	 * 身份证或者资格证图片
	 */
	private String identifyPicture;

	/**
	 * 目录ID
	 */
	private long directoryId;
	/**
	 * 头像路径
	 */
	private String profileImage;
	
	/**
	 * 是否为男性
	 */
	private boolean male;
	/**
	 * 出生日期
	 */
	private String birthDay;
	/**
	 * 是否公开电话号码
	 */
	private boolean mobilePublic;
	/**
	 * 是否是机构用户
	 */
	private boolean isOrg;
	/**
	 * 是否为律师
	 */
	private boolean isLawyer;
	/**
	 * 执业领域
	 */
	private String socialOccupation;

	/**
	 * 自我描述
	 */
	private String description;

	/**
	 * 教育背景
	 */
	private String educationBackground;
	/**
	 * 工作经验
	 */
	private String workExperience;
	/**
	 * 执业证号
	 */
	private String no;

	/**
	 * 开始执业时间
	 */
	private String startOccupation;
	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 执业机构
	 */
	private String company;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 邮箱地址
	 */
	private String email;

	/**
	 * 是否可回访
	 */
	private boolean safeguard;

	/**
	 * 地名
	 */
	private AreaResponseVo areaResponseVo;

	/**
	 * 状态 0025001: 未提交尚无数据，即未点击提交,0025002:已提交资料,待审核,0025003:已审核通过,0025004审核未通过
	 */
	private int state;

	/** QQ号码 */
	private String qqNumber;
	
	/** 服务类型 */
	private List<UserServiceType> userServiceType;
	
	/** 申请的认证信息 */
	private TabCertificateAuditlog tabCertificateAuditlog;
	/** 头像 */
	private String headPortraitTr;
    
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

	/**
	 * Defaults to false, so a profile that never had this set reads as not male; a primitive has
	 * no third state for unknown.
	 */
	public boolean isMale() {
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	/**
	 * Kept as free text, like startOccupation; nothing here parses or checks the format, so
	 * ordering or comparing dates requires parsing them first.
	 */
	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	/**
	 * Only a flag: getMobile still returns the number whatever this says, and toString prints it
	 * too, so any hiding must happen in the caller.
	 */
	public boolean isMobilePublic() {
		return mobilePublic;
	}

	public void setMobilePublic(boolean mobilePublic) {
		this.mobilePublic = mobilePublic;
	}
	
	/**
	 * The field isOrg with the accessors isOrg and setOrg gives a bean property named org, and
	 * isLawyer likewise gives lawyer; tools that map by field name see the is-prefixed names.
	 */
	public boolean isOrg() {
		return isOrg;
	}

	public void setOrg(boolean isOrg) {
		this.isOrg = isOrg;
	}

	public boolean isLawyer() {
		return isLawyer;
	}

	public void setLawyer(boolean isLawyer) {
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

	/**
	 * Returns the stored reference, or null when it was never set.
	 */
	public AreaResponseVo getAreaResponseVo() {
		return areaResponseVo;
	}

	public void setAreaResponseVo(AreaResponseVo areaResponseVo) {
		this.areaResponseVo = areaResponseVo;
	}

	/**
	 * Any int is accepted. Nothing here ties state to tabCertificateAuditlog: setting one leaves
	 * the other unchanged.
	 */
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

	/**
	 * Returns the same list the setter was given, not a copy, so changes made through either
	 * reference show up in both; null until set.
	 */
	public List<UserServiceType> getUserServiceType() {
		return userServiceType;
	}

	public void setUserServiceType(List<UserServiceType> userServiceType) {
		this.userServiceType = userServiceType;
	}

	public TabCertificateAuditlog getTabCertificateAuditlog() {
		return tabCertificateAuditlog;
	}

	public void setTabCertificateAuditlog(TabCertificateAuditlog tabCertificateAuditlog) {
		this.tabCertificateAuditlog = tabCertificateAuditlog;
	}

	
	public String getHeadPortraitTr() {
		return headPortraitTr;
	}

	public void setHeadPortraitTr(String headPortraitTr) {
		this.headPortraitTr = headPortraitTr;
	}

	/**
	 * Unlike LawyerCardViewVo, this includes mobile, email and the QQ number, so logging it writes
	 * contact data. Null nested values print as null, and the list prints through List.toString,
	 * as in [a, b].
	 */
	@Override
	public String toString() {
		return "LawyerInfoVo{" +
				"lawyerId=" + lawyerId +
				", certificateTypeId=" + certificateTypeId +
				", identifyPicture='" + identifyPicture + '\'' +
				", directoryId=" + directoryId +
				", profileImage='" + profileImage + '\'' +
				", male=" + male +
				", birthDay='" + birthDay + '\'' +
				", mobilePublic=" + mobilePublic +
				", isOrg=" + isOrg +
				", isLawyer=" + isLawyer +
				", socialOccupation='" + socialOccupation + '\'' +
				", description='" + description + '\'' +
				", educationBackground='" + educationBackground + '\'' +
				", workExperience='" + workExperience + '\'' +
				", no='" + no + '\'' +
				", startOccupation='" + startOccupation + '\'' +
				", name='" + name + '\'' +
				", company='" + company + '\'' +
				", mobile='" + mobile + '\'' +
				", email='" + email + '\'' +
				", safeguard=" + safeguard +
				", areaResponseVo=" + areaResponseVo +
				", state=" + state +
				", qqNumber='" + qqNumber + '\'' +
				", userServiceType=" + userServiceType +
				", tabCertificateAuditlog=" + tabCertificateAuditlog +
				", headPortraitTr='" + headPortraitTr + '\'' +
				'}';
	}
}
