/*
 * Plain data holder for a promoter material type: a name, a count and an id kept as text, and a
 * checked flag that callers can change through setChecked.
 */
package cn.welnotor.android.xpromotion.model;

public class PromotersMaterialsTypeModel {

	private String name;
	private boolean checked;
	private String num;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
