/*
 * Leaf BaseNode holding only a name; getChildNode returns null, marking it as having no children,
 * and the class is Serializable.
 */
package cn.welnotor.android.xorders.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class ProductDetailChild extends BaseNode implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public List<BaseNode> getChildNode() {
		return null;
	}
}
