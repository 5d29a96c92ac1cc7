/*
 * Pairs an int itemId with an itemCount held as a String, so using the count as a number requires
 * parsing.
 */
package cn.welnotor.android.entity.xin;

public class OrderServiceItem {

	private int itemId;
	private String itemCount;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemCount() {
		return itemCount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}
}
