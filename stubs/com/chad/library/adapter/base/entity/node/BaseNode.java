// Stand-in for BaseRecyclerViewAdapterHelper's BaseNode (com.chad.library): an item of a tree list, with its child items.
package com.chad.library.adapter.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}
