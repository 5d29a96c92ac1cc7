package cn.welnotor.android.adapter;

/**
 * Lets one adapter use several row layouts: each item maps to a type, and each type maps to a
 * layout id.
 */
public interface MultiItemTypeSupport<T> {
    /**
     * 根据数据源返回item的类型
     * @param position
     * @param t
     */
    int getItemViewType(int position, T t);

    /**
     * 一种类型对应一个布局Id，根据类型返回对应的布局id
     * @param itemType
     * @return 布局ID
     */
    int getLayoutId(int itemType);

}
