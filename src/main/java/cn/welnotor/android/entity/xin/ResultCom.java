/*
 * Holds the list of long values in the "d" field of a result.
 */
package cn.welnotor.android.entity.xin;

import java.util.ArrayList;

public class ResultCom {

	private ArrayList<Long> d;

	public ArrayList<Long> getD() {
		return d;
	}

	public void setD(ArrayList<Long> d) {
		this.d = d;
	}

}
