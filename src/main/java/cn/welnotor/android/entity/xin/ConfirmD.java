/*
 * Wraps a list of ConfirmOrder under d; the field is package-private, so same-package code can
 * read it directly.
 */
package cn.welnotor.android.entity.xin;

import cn.welnotor.android.entity.ConfirmOrder;

import java.util.List;

public class ConfirmD {
	List<ConfirmOrder> d;

	public List<ConfirmOrder> getD() {
		return d;
	}

	public void setD(List<ConfirmOrder> d) {
		this.d = d;
	}
}
