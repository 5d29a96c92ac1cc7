// Stand-in for TuSDK's stacked filter bar base: a plain layout holding the group and filter lists; with no filter engine, filters have nothing to configure.
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdkpulse.core.view.TuSdkRelativeLayout;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItemViewBase;

public abstract class StackFilterBarBase extends TuSdkRelativeLayout implements StackFilterGroupTableView.StackFilterGroupTableViewDelegate {
    private GroupFilterItem selectedItem;

    public StackFilterBarBase(Context context) {
        super(context);
    }

    public StackFilterBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackFilterBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract <T extends StackFilterGroupTableView> T getStackFilterGroupTableView();

    public abstract <T extends StackFilterListTableView> T getStackFilterListTableView();

    public boolean isEnableFilterConfig() {
        return false;
    }

    public void onFilterItemSeleced(GroupFilterItem item, GroupFilterItemViewBase itemView) {
        selectedItem = item;
    }
}
