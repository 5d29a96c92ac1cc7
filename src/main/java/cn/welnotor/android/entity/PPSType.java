/*
 * Forms a tree of coded, named nodes, each holding its own children list plus an id, a separate
 * pid and a select flag. Nothing here links pid to a parent's id, so keeping them consistent is up
 * to whoever builds the tree.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing fields changes it, and older serialized forms then fail to deserialize.
 */
public class PPSType implements Serializable {

	private String code;
	private String name;
	private List<PPSType> children;
	private String id;
	private boolean select;
	private String pid;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PPSType> getChildren() {
		return children;
	}

	public void setChildren(List<PPSType> children) {
		this.children = children;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
