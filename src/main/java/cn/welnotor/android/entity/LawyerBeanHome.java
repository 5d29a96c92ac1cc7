/*
 * Serializable holder for a lawyers list and otherCity, a list of ArrayList<LawyerBean> groups.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LawyerBeanHome implements Serializable {
	private static final long serialVersionUID = 512924059205906325L;
	private List<LawyerBean> lawyers;
	private List<ArrayList<LawyerBean>> otherCity;

	public LawyerBeanHome() {
	}
	
	
	public List<LawyerBean> getLawyers() {
		return lawyers;
	}
	public void setLawyers(List<LawyerBean> lawyers) {
		this.lawyers = lawyers;
	}
	public List<ArrayList<LawyerBean>> getOtherCity() {
		return otherCity;
	}
	public void setOtherCity(List<ArrayList<LawyerBean>> otherCity) {
		this.otherCity = otherCity;
	}


	/**
	 * lawyers prints bare but otherCity prints in quotes: with no lawyers and one empty group, the
	 * result is LawyerBeanHome{lawyers=[], otherCity='[[]]'}; each LawyerBean prints through its
	 * own toString.
	 */
	@Override
	public String toString() {
		return "LawyerBeanHome{" +
				"lawyers=" + lawyers +
				", otherCity='" + otherCity + '\'' +
				'}';
	}
}
