/*
 * Payload for getMyVipInfo: the current user's VIP state together with the general list of VIP
 * levels, built from the same models as VIPInfoListWrap.
 */
package cn.welnotor.android.xvip.model;

import java.util.List;

public class VIPInfoMyWrap {

	private VipInfoUserModel userVipInfo;
	private List<VipInfoGeneralModel> vipInfo;

	public VipInfoUserModel getUserVipInfo() {
		return userVipInfo;
	}

	public void setUserVipInfo(VipInfoUserModel userVipInfo) {
		this.userVipInfo = userVipInfo;
	}

	public List<VipInfoGeneralModel> getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(List<VipInfoGeneralModel> vipInfo) {
		this.vipInfo = vipInfo;
	}
}
