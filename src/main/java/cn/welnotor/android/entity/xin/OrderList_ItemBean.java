package cn.welnotor.android.entity.xin;

import java.util.List;

public class OrderList_ItemBean {

	private List<Object> result;

	public List<Object> getResult() {
		return result;
	}

	public void setResult(List<Object> result) {
		this.result = result;
	}
}
