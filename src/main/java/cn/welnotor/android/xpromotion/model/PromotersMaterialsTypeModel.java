package cn.welnotor.android.xpromotion.model;

public class PromotersMaterialsTypeModel {

	private String id;
	private String num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
