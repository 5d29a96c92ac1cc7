/*
 * Holds the list d of LawOffiect; with no setter, d stays null unless filled reflectively.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.entity.LawOffiect;

import java.util.List;

/**
 * 名录接口的返回：按省份分组的机构
 */
public class LawOfferAddress {

	private List<LawOffiect> d;

	public List<LawOffiect> getD() {
		return d;
	}
}
