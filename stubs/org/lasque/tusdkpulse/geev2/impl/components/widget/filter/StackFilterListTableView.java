// Stand-in for TuSDK's stacked filter list: a table of filter cells of the width it is given.
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;

public class StackFilterListTableView extends TuSdkTableView<GroupFilterItem, StackFilterItemView> {
    private boolean displaySelectionIcon;
    private int filterCellWidth;

    public StackFilterListTableView(Context context) {
        super(context);
    }

    public StackFilterListTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackFilterListTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplaySelectionIcon(boolean displaySelectionIcon) {
        this.displaySelectionIcon = displaySelectionIcon;
    }

    public void setFilterCellWidth(int filterCellWidth) {
        this.filterCellWidth = filterCellWidth;
    }

    @Override
    protected void onViewCreated(StackFilterItemView view, ViewGroup parent, int viewType) {
        if (filterCellWidth > 0) {
            view.setWidth(TuSdkContext.dip2px(filterCellWidth));
        }
    }
}
