/*
 * Pairs a name with a path String; neither is checked or resolved here.
 */
package cn.welnotor.android.entity;

public class Rule {

	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
