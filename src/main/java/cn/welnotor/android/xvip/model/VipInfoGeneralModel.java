/*
 * One VIP level as sent by the server: an integer id and price, a name, a text value, and the list
 * of VIPRights it carries.
 */
package cn.welnotor.android.xvip.model;

import java.util.List;

public class VipInfoGeneralModel {

	private int id;
	private int price;
	private String name;
	private String val;
	/**
	 * Same element type as the rights list in VipInfoUserModel.
	 */
	private List<VIPRights> valList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public List<VIPRights> getValList() {
		return valList;
	}

	public void setValList(List<VIPRights> valList) {
		this.valList = valList;
	}
}
