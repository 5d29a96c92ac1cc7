/*
 * Plain getter and setter holder for a promoter's profile: an online invitation code, an integer
 * type and status that are not interpreted here, and QR code data held both as one string and as a
 * list.
 */
package cn.welnotor.android.xpromotion.model;

import java.util.List;

public class PromotersProfileModel {

	private String onlineInvitationCode;
	private int promoterType;
	private int status;
	/**
	 * Not kept in step with qrCode; each setter updates only its own field.
	 */
	private List<String> qrCodesString;
	private String qrCode;

	public String getOnlineInvitationCode() {
		return onlineInvitationCode;
	}

	public void setOnlineInvitationCode(String onlineInvitationCode) {
		this.onlineInvitationCode = onlineInvitationCode;
	}

	public int getPromoterType() {
		return promoterType;
	}

	public void setPromoterType(int promoterType) {
		this.promoterType = promoterType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<String> getQrCodesString() {
		return qrCodesString;
	}

	public void setQrCodesString(List<String> qrCodesString) {
		this.qrCodesString = qrCodesString;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
}
