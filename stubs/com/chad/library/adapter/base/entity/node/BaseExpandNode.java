// Stand-in for BaseRecyclerViewAdapterHelper's BaseExpandNode (com.chad.library): a tree list item that is expanded or collapsed.
package com.chad.library.adapter.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {
    private boolean expanded = true;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
