/*
 * Holds a category: classificationName, an int count and a long id. The class is Serializable, and
 * since every field is a String or a primitive, Java serialization needs nothing more.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class ContractCategoreEntity implements Serializable {

	private String classificationName;
	private int count;
	private long id;

	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
