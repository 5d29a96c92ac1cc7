/*
 * Callback reporting a menu selection as a type, an index and an arbitrary object.
 */
package cn.welnotor.android.iInterface;

/**
 * 筛选菜单的选择接口
 */
public interface ISelectCallback {
    public void onSelect(int type, int index, Object o);
}
