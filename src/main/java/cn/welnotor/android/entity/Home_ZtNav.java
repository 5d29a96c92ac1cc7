/*
 * Holds one entry: an int id, a title, the three icon strings icon1 to icon3, and zhongchou as an
 * int.
 */
package cn.welnotor.android.entity;

public class Home_ZtNav {

	private int id;
	private String title;
	private String icon3;
	private String icon2;
	private String icon1;
	/**
	 * zhongchou is a primitive int, so it reads 0 when unset; this class assigns its values no
	 * meaning.
	 */
	private int zhongchou;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon3() {
		return icon3;
	}

	public void setIcon3(String icon3) {
		this.icon3 = icon3;
	}

	public String getIcon2() {
		return icon2;
	}

	public void setIcon2(String icon2) {
		this.icon2 = icon2;
	}

	public String getIcon1() {
		return icon1;
	}

	public void setIcon1(String icon1) {
		this.icon1 = icon1;
	}

	public int getZhongchou() {
		return zhongchou;
	}

	public void setZhongchou(int zhongchou) {
		this.zhongchou = zhongchou;
	}
}
