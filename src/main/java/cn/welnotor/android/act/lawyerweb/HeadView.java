/*
 * Builds a bare full-width View, one pixel tall, with AbsListView layout params so a ListView can
 * take it as a header or footer.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class HeadView {

    public static View getHeadView(Context context) {
        View middle = new View(context);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        middle.setLayoutParams(params);
        return middle;
    }
}
