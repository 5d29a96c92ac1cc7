/*
 * Wraps a list of Zt under the "d" field; serializing it also needs the runtime list and its Zt
 * elements to be serializable.
 */
package cn.welnotor.android.entity.xin;

import java.io.Serializable;
import java.util.List;

public class ZtResult implements Serializable {

	private List<Zt> d;

	public List<Zt> getD() {
		return d;
	}

	public void setD(List<Zt> d) {
		this.d = d;
	}
}
