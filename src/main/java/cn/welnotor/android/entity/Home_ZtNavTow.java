/*
 * Pairs exactly two Home_ZtNav values in a fixed-size array.
 */
package cn.welnotor.android.entity;

public class Home_ZtNavTow {
	private Home_ZtNav[] item=new Home_ZtNav[2];

	public Home_ZtNavTow(Home_ZtNav item, Home_ZtNav item1) {
		this.item[0]=item;
		this.item[1]=item1;
	}

	public Home_ZtNav[] getItem() {
		return item;
	}

	public void setItem(Home_ZtNav[] item) {
		this.item = item;
	}


	/**
	 * Only index 0 or 1 is valid; any other index throws ArrayIndexOutOfBoundsException unless
	 * setItem installed a longer array.
	 */
	public Home_ZtNav getItem(int i) {
		return this.item[i];
	}

}
