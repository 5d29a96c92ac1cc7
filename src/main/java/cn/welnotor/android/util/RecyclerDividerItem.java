/*
 * Adds a divider under list rows through the app's DividerItemDecoration.
 */
package cn.welnotor.android.util;

import android.content.Context;

import cn.welnotor.android.view.DividerItemDecoration;

/**
 * 列表行下的分割线, 参数顺序为 (高度, 颜色)
 */
public class RecyclerDividerItem extends DividerItemDecoration {

    public RecyclerDividerItem(Context context) {
        super(context);
    }

    public RecyclerDividerItem(Context context, int size, int color) {
        // The parent constructor receives color before size, the reverse of this constructor's
        // order.
        super(context, color, size);
    }
}
