/*
 * Response payload for getVipList: the list of VIP levels, each a VipInfoGeneralModel.
 */
package cn.welnotor.android.xvip.model;

import java.util.List;

public class VIPInfoListWrap {

	private List<VipInfoGeneralModel> tVips;

	public List<VipInfoGeneralModel> gettVips() {
		return tVips;
	}

	public void settVips(List<VipInfoGeneralModel> tVips) {
		this.tVips = tVips;
	}
}
