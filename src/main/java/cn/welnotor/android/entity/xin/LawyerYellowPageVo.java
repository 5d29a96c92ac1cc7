/*
 * Wraps a single UserProbablyVo under data, which stays null until set.
 */
package cn.welnotor.android.entity.xin;

import cn.welnotor.android.entity.UserProbablyVo;

public class LawyerYellowPageVo {
	private UserProbablyVo data;

	public UserProbablyVo getData() {
		return data;
	}

	public void setData(UserProbablyVo data) {
		this.data = data;
	}

}
