/*
 * Callback for filter-menu choices. Implementers must handle both onSpecialSelect overloads, which
 * differ only in their number of string arguments.
 */
package cn.welnotor.android.iInterface;

/**
 * 筛选菜单中选择条件后的回调接口
 */
public interface OnFilterSelectCallback {
    /**
     * 选择专长的回调
     *
     * @param codeP 专长的一级分类的code
     * @param codeC 专长的二级分类的code
     */
    public void onSpecialSelect(String codeP, String codeC);

    /**
     * 选择地区的回调
     */
    public void onAreaSelect(String codeP, String codeC, String codeA, String codeS);

    /**
     * 选择排序方式的回调
     */
    public void onSortSelect(int sortStatus);

    public void onSpecialSelect(String codes, String specialCase, String empty);
}
