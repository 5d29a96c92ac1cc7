/*
 * Holds a single name string with its getter and setter.
 */
package cn.welnotor.android.imkit.model.lawyer;

public class UserServiceType {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
