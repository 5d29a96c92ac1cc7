/*
 * Expandable tree node used by a node-based list adapter. It is a named group whose children are
 * the entries of its productList, and it starts collapsed. getChildNode rebuilds the child list
 * from productList each time the adapter asks for it.
 */
package cn.welnotor.android.xorders.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OssListItem extends BaseExpandNode implements Serializable {

    private static final long serialVersionUID = 1613389744329865942L;
    private String name;
    private List<ProductDetailChild> productList;
    private List<BaseNode> childNode = new ArrayList<>();

    public OssListItem() {
        setExpanded(false);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductDetailChild> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailChild> productList) {
        this.productList = productList;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    @Override
    public String toString() {
        return "OssList{" +
                "name='" + name + '\'' +
                ", productList=" + productList +
                '}';
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Clearing first stops repeated calls from piling up duplicate children. It also means a
        // list given to setChildNode is replaced by productList's entries. A null productList
        // makes the loop throw NullPointerException.
        childNode.clear();
        for (ProductDetailChild item : this.productList) {
            childNode.add(item);
        }
        return childNode;
    }
}
