/*
 * Holds one node of a tree of typed entries: an id, a display name, a parent id, child nodes of
 * the same class and a selection flag. Name and parent id are trimmed when set, while the id and
 * the child list are stored exactly as given.
 */
package cn.welnotor.android.oneservice.optimize.bean;

import java.util.List;

public class CommonTypeBean {
    private String id;
    private String name;
    private String pid;
    private List<CommonTypeBean> children;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name stays null; otherwise leading and trailing whitespace is removed, so " Civil
        // " is stored as "Civil".
        this.name = name == null ? null : name.trim();
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid == null ? null : pid.trim();
    }

    public List<CommonTypeBean> getChildren() {
        return children;
    }

    public void setChildren(List<CommonTypeBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
