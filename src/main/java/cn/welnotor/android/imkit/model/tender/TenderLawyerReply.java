/*
 * Holds one reply on an order: its ids, price, text content, audio fields, a list of media entries
 * and the replying lawyer's card. Replies nest: list holds child replies of the same type and pid
 * is a long id, so a reply and its children form a tree. LawyerCardViewVoBean is the nested card
 * with the lawyer's picture, name, identity, place, years of practice, expertise and organization,
 * all strings except its long lawyerId. Every getter returns the stored field itself, so lists
 * come back as the same objects and are null until set.
 */
package cn.welnotor.android.imkit.model.tender;

import cn.welnotor.android.imkit.model.MultiMediaModel;
import java.util.List;

public class TenderLawyerReply {

	private long id;
	private int price;
	private long orderId;
	/**
	 * Entries of type MultiMediaModel, each with its own type, path and thumb strings.
	 */
	private List<MultiMediaModel> mediaList;
	private LawyerCardViewVoBean lawyerCardViewVo;
	/**
	 * Kept as a long; nothing in this class formats or converts it.
	 */
	private long createTime;
	/**
	 * audioLength is a String here, not a number, so any arithmetic on it needs parsing first.
	 */
	private String audioLength;
	private String audioPath;
	private String audioContent;
	private String content;
	/**
	 * Child replies of the same type, which makes the reply tree; it is null when none were set.
	 */
	private List<TenderLawyerReply> list;
	private long pid;
	/**
	 * An int here, while the card's lawyerId is a long, so the two are separate fields with
	 * separate setters.
	 */
	private int lawyerId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public List<MultiMediaModel> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<MultiMediaModel> mediaList) {
		this.mediaList = mediaList;
	}

	public LawyerCardViewVoBean getLawyerCardViewVo() {
		return lawyerCardViewVo;
	}

	public void setLawyerCardViewVo(LawyerCardViewVoBean lawyerCardViewVo) {
		this.lawyerCardViewVo = lawyerCardViewVo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getAudioContent() {
		return audioContent;
	}

	public void setAudioContent(String audioContent) {
		this.audioContent = audioContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<TenderLawyerReply> getList() {
		return list;
	}

	public void setList(List<TenderLawyerReply> list) {
		this.list = list;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public int getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(int lawyerId) {
		this.lawyerId = lawyerId;
	}

	/**
	 * Static nested class, so instances can be built without an outer reply.
	 */
	public static class LawyerCardViewVoBean {

		private String headPortrait;
		/**
		 * A long, unlike the int lawyerId on the outer reply.
		 */
		private long lawyerId;
		private String lawyerName;
		private String authIdentity;
		private String city;
		private String province;
		private String district;
		private String professionalLife;
		private String lawExpertise;
		private String organization;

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

		public String getAuthIdentity() {
			return authIdentity;
		}

		public void setAuthIdentity(String authIdentity) {
			this.authIdentity = authIdentity;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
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

		public String getOrganization() {
			return organization;
		}

		public void setOrganization(String organization) {
			this.organization = organization;
		}

	}
}
